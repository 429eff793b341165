/*
 * Builds and registers the nodes for twenty TimeNodes operations. Each nested factory keeps one
 * shared instance and creates a node that evaluates its child nodes, checks their values and calls
 * the operation method the node inherits. Single-shape nodes call one method and throw
 * UnsupportedSpecializationException when a value does not fit. Nodes with several shapes delegate
 * to a chain of specialization nodes that starts uninitialized and grows as new value types
 * appear. Each chain reads and widens per-child type profiles kept on its root node, and fallback
 * paths pass on values already computed, so each child runs once per execution, in order.
 */
package org.jruby.truffle.core.time;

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

import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;
import org.jruby.truffle.language.SnippetNode;

/**
 * Serves only as a holder. Its sole members are getFactories and the nested factory classes, and
 * it keeps no instance state of its own, so callers reach everything through static methods.
 */
@GeneratedBy(TimeNodes.class)
public final class TimeNodesFactory {

    /**
     * Returns a fixed-size list from Arrays.asList with one factory per operation, twenty in all.
     * Each entry comes from the matching getInstance, so every call builds a new list but fills it
     * with the same factory objects. Adding an operation means adding both a nested factory and an
     * entry here.
     */
    public static List<NodeFactory<? extends RubyNode>> getFactories() {
        return Arrays.<NodeFactory<? extends RubyNode>>asList(org.jruby.truffle.core.time.TimeNodesFactory.InitializeCopyNodeFactory.getInstance(), org.jruby.truffle.core.time.TimeNodesFactory.InternalGMTNodeFactory.getInstance(), org.jruby.truffle.core.time.TimeNodesFactory.InternalOffsetNodeFactory.getInstance(), org.jruby.truffle.core.time.TimeNodesFactory.LocalTimeNodeFactory.getInstance(), org.jruby.truffle.core.time.TimeNodesFactory.AddInternalNodeFactory.getInstance(), org.jruby.truffle.core.time.TimeNodesFactory.DupInternalNodeFactory.getInstance(), org.jruby.truffle.core.time.TimeNodesFactory.GmTimeNodeFactory.getInstance(), org.jruby.truffle.core.time.TimeNodesFactory.GmtNodeFactory.getInstance(), org.jruby.truffle.core.time.TimeNodesFactory.InternalOffsetCoreNodeFactory.getInstance(), org.jruby.truffle.core.time.TimeNodesFactory.AllocateNodeFactory.getInstance(), org.jruby.truffle.core.time.TimeNodesFactory.TimeSNowPrimitiveNodeFactory.getInstance(), org.jruby.truffle.core.time.TimeNodesFactory.TimeSSpecificPrimitiveNodeFactory.getInstance(), org.jruby.truffle.core.time.TimeNodesFactory.TimeSecondsPrimitiveNodeFactory.getInstance(), org.jruby.truffle.core.time.TimeNodesFactory.TimeUSecondsPrimitiveNodeFactory.getInstance(), org.jruby.truffle.core.time.TimeNodesFactory.TimeDecomposePrimitiveNodeFactory.getInstance(), org.jruby.truffle.core.time.TimeNodesFactory.TimeStrftimePrimitiveNodeFactory.getInstance(), org.jruby.truffle.core.time.TimeNodesFactory.TimeSFromArrayPrimitiveNodeFactory.getInstance(), org.jruby.truffle.core.time.TimeNodesFactory.TimeNSecondsPrimitiveNodeFactory.getInstance(), org.jruby.truffle.core.time.TimeNodesFactory.TimeSetNSecondsPrimitiveNodeFactory.getInstance(), org.jruby.truffle.core.time.TimeNodesFactory.TimeUTCOffsetPrimitiveNodeFactory.getInstance());
    }

    /**
     * Creates a two-child node that calls initializeCopy only when both children yield
     * DynamicObjects and the second also passes RubyGuards.isRubyTime. Every other input is
     * reported as unsupported.
     */
    @GeneratedBy(TimeNodes.InitializeCopyNode.class)
    public static final class InitializeCopyNodeFactory implements NodeFactory<TimeNodes.InitializeCopyNode> {

        /**
         * Shared factory instance. It stays null until the first getInstance call creates it and
         * is never reset afterwards.
         */
        private static org.jruby.truffle.core.time.TimeNodesFactory.InitializeCopyNodeFactory initializeCopyNodeFactoryInstance;

        /**
         * Private, so code outside this class obtains the factory through getInstance and nodes
         * through create or createNode.
         */
        private InitializeCopyNodeFactory() {
        }

        @Override
        public Class<TimeNodes.InitializeCopyNode> getNodeClass() {
            return TimeNodes.InitializeCopyNode.class;
        }

        /**
         * One RubyNode entry for each child the node evaluates, two here, even though both
         * children arrive packed in a single array.
         */
        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        /**
         * The one accepted constructor shape is a lone RubyNode[]. createNode checks its arguments
         * against exactly this shape and rejects any other.
         */
        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public TimeNodes.InitializeCopyNode createNode(java.lang.Object... arguments) {
            // Exactly one argument is accepted, and it must be null or a RubyNode[]. A null array
            // is allowed and produces a node whose two children are null. Two separate RubyNode
            // arguments, for example, fail this test.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            // Reached for any other argument count or type; nothing is created in that case.
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Creates the factory on the first call and returns that same object on every later call,
         * so all users share one instance.
         */
        public static NodeFactory<TimeNodes.InitializeCopyNode> getInstance() {
            if (initializeCopyNodeFactoryInstance == null) {
                initializeCopyNodeFactoryInstance = new org.jruby.truffle.core.time.TimeNodesFactory.InitializeCopyNodeFactory();
            }

            return initializeCopyNodeFactoryInstance;
        }

        /**
         * Builds a fresh node for each call; the factory itself keeps no per-node state, so nodes
         * never share children or flags.
         */
        public static TimeNodes.InitializeCopyNode create(RubyNode[] arguments) {
            return new org.jruby.truffle.core.time.TimeNodesFactory.InitializeCopyNodeFactory.InitializeCopyNodeGen(arguments);
        }

        /**
         * Single-shape node: both children are read as DynamicObjects, the second must pass
         * isRubyTime, and every other combination ends in an UnsupportedSpecializationException.
         * It has no specialization chain and never replaces itself.
         */
        @GeneratedBy(TimeNodes.InitializeCopyNode.class)
        public static final class InitializeCopyNodeGen extends TimeNodes.InitializeCopyNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private InitializeCopyNodeGen(RubyNode[] arguments) {
                // A null array, or one shorter than two entries, leaves the missing children null;
                // entries past index 1 are ignored without any error.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                // Reports a single fixed shape, since this node has no chain that could grow.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public java.lang.Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Requests a DynamicObject directly. If the child produces anything else it
                    // throws UnexpectedResultException carrying the value it actually produced, so
                    // that value is not lost.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child still runs after the first one failed, so its side effects
                    // happen in the same order as on success and the exception can report both
                    // inputs.
                    java.lang.Object arguments1Value = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                DynamicObject arguments1Value_;
                try {
                    arguments1Value_ = arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The first value is already typed here; the second child's real value is
                    // taken from the exception rather than by running the child again.
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                // Both values are DynamicObjects at this point, but only a second value passing
                // isRubyTime reaches initializeCopy. Any other DynamicObject, such as one failing
                // that guard, falls through to the throw below.
                if ((RubyGuards.isRubyTime(arguments1Value_))) {
                    return initializeCopy(arguments0Value_, arguments1Value_);
                }
                // Reports both typed values, so the exception shows exactly which objects failed
                // the guard.
                throw unsupported(arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs the full path and discards the result, so a type mismatch still throws even
                // when the caller ignores the value.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(java.lang.Object arguments0Value, java.lang.Object arguments1Value) {
                // Returns the exception for the caller to throw. Only the first call deoptimizes
                // and flips the flag; later unsupported inputs skip the invalidation because the
                // flag is already true.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The exception pairs each child node with the value it produced, in argument
                // order, so the error can name both children.
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }

        }
    }

    /**
     * Creates a one-child node whose operation yields a primitive boolean; its constructor takes
     * the child directly rather than in an array.
     */
    @GeneratedBy(TimeNodes.InternalGMTNode.class)
    public static final class InternalGMTNodeFactory implements NodeFactory<TimeNodes.InternalGMTNode> {

        /**
         * Shared instance, null until getInstance first runs.
         */
        private static org.jruby.truffle.core.time.TimeNodesFactory.InternalGMTNodeFactory internalGMTNodeFactoryInstance;

        private InternalGMTNodeFactory() {
        }

        @Override
        public Class<TimeNodes.InternalGMTNode> getNodeClass() {
            return TimeNodes.InternalGMTNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One child, so a single RubyNode entry.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // Unlike most factories here, the constructor takes one RubyNode rather than an array
            // of them.
            return Arrays.asList(Arrays.asList(RubyNode.class));
        }

        @Override
        public TimeNodes.InternalGMTNode createNode(java.lang.Object... arguments) {
            // The lone argument must be a RubyNode or null; a RubyNode[] fails the instanceof test
            // and ends in IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode)) {
                return create((RubyNode) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Lazily creates the shared factory on the first call; later calls return the same object.
         */
        public static NodeFactory<TimeNodes.InternalGMTNode> getInstance() {
            if (internalGMTNodeFactoryInstance == null) {
                internalGMTNodeFactoryInstance = new org.jruby.truffle.core.time.TimeNodesFactory.InternalGMTNodeFactory();
            }

            return internalGMTNodeFactoryInstance;
        }

        public static TimeNodes.InternalGMTNode create(RubyNode self) {
            return new org.jruby.truffle.core.time.TimeNodesFactory.InternalGMTNodeFactory.InternalGMTNodeGen(self);
        }

        /**
         * Single-shape node that evaluates one child as a DynamicObject and returns the boolean
         * from internalGMT; any other child value is reported as unsupported.
         */
        @GeneratedBy(TimeNodes.InternalGMTNode.class)
        public static final class InternalGMTNodeGen extends TimeNodes.InternalGMTNode {

            @Node.Child private RubyNode self_;
            /**
             * Set by the first unsupported input; compiled code treats it as constant until
             * unsupported invalidates that code.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private InternalGMTNodeGen(RubyNode self) {
                // The child is stored as given; a null child is accepted here and only matters
                // once the node runs.
                this.self_ = self;
            }

            @Override
            public NodeCost getCost() {
                // Fixed shape, because there is no chain to rewrite.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public java.lang.Object execute(VirtualFrame frameValue) {
                // The generic entry boxes the boolean returned by executeBoolean, so all three
                // entry points share one path and one set of checks.
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs the child and internalGMT for their effects and drops the boolean, still
                // throwing on a mismatch.
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject selfValue_;
                try {
                    // Any DynamicObject is accepted; there is no further guard before internalGMT.
                    selfValue_ = self_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // With a single child, the exception carries just the one mismatching value.
                    throw unsupported(ex.getResult());
                }
                return internalGMT(selfValue_);
            }

            private UnsupportedSpecializationException unsupported(java.lang.Object selfValue) {
                if (!seenUnsupported0) {
                    // Deoptimizes once so compiled code that assumed no unsupported input is
                    // discarded before the flag changes.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.self_}, selfValue);
            }

        }
    }

    /**
     * Creates a one-child node that passes a DynamicObject to internalOffset and returns its
     * result as an Object; the child is given directly, not in an array.
     */
    @GeneratedBy(TimeNodes.InternalOffsetNode.class)
    public static final class InternalOffsetNodeFactory implements NodeFactory<TimeNodes.InternalOffsetNode> {

        /**
         * Shared instance, created on the first getInstance call.
         */
        private static org.jruby.truffle.core.time.TimeNodesFactory.InternalOffsetNodeFactory internalOffsetNodeFactoryInstance;

        private InternalOffsetNodeFactory() {
        }

        @Override
        public Class<TimeNodes.InternalOffsetNode> getNodeClass() {
            return TimeNodes.InternalOffsetNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // The constructor takes one RubyNode, not an array.
            return Arrays.asList(Arrays.asList(RubyNode.class));
        }

        @Override
        public TimeNodes.InternalOffsetNode createNode(java.lang.Object... arguments) {
            // Accepts one argument that is a RubyNode or null; any other shape throws
            // IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode)) {
                return create((RubyNode) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<TimeNodes.InternalOffsetNode> getInstance() {
            // First call creates the factory; every later call returns it unchanged.
            if (internalOffsetNodeFactoryInstance == null) {
                internalOffsetNodeFactoryInstance = new org.jruby.truffle.core.time.TimeNodesFactory.InternalOffsetNodeFactory();
            }

            return internalOffsetNodeFactoryInstance;
        }

        public static TimeNodes.InternalOffsetNode create(RubyNode self) {
            return new org.jruby.truffle.core.time.TimeNodesFactory.InternalOffsetNodeFactory.InternalOffsetNodeGen(self);
        }

        /**
         * Single-shape node; its only guard is the DynamicObject type of its one child.
         */
        @GeneratedBy(TimeNodes.InternalOffsetNode.class)
        public static final class InternalOffsetNodeGen extends TimeNodes.InternalOffsetNode {

            @Node.Child private RubyNode self_;
            /**
             * Records whether an unsupported input has been seen, so the invalidation in
             * unsupported happens at most once.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private InternalOffsetNodeGen(RubyNode self) {
                this.self_ = self;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public java.lang.Object execute(VirtualFrame frameValue) {
                DynamicObject selfValue_;
                try {
                    // A child yielding anything other than a DynamicObject throws, and its value
                    // is reported through unsupported.
                    selfValue_ = self_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // The result is returned as an Object; this node offers no typed entry point.
                return internalOffset(selfValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Same path as execute with the result dropped.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(java.lang.Object selfValue) {
                if (!seenUnsupported0) {
                    // Invalidates compiled code once, before the @CompilationFinal flag changes.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.self_}, selfValue);
            }

        }
    }

    /**
     * Creates a two-child node whose operation has two shapes, one for a NotProvided second
     * argument and one for a second argument that is implicitly a long; a specialization chain
     * picks between them at run time.
     */
    @GeneratedBy(TimeNodes.LocalTimeNode.class)
    public static final class LocalTimeNodeFactory implements NodeFactory<TimeNodes.LocalTimeNode> {

        /**
         * Shared instance, null until the first call to getInstance.
         */
        private static org.jruby.truffle.core.time.TimeNodesFactory.LocalTimeNodeFactory localTimeNodeFactoryInstance;

        private LocalTimeNodeFactory() {
        }

        @Override
        public Class<TimeNodes.LocalTimeNode> getNodeClass() {
            return TimeNodes.LocalTimeNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // One constructor shape, a RubyNode[] holding both children.
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public TimeNodes.LocalTimeNode createNode(java.lang.Object... arguments) {
            // Exactly one argument, null or a RubyNode[]; anything else throws
            // IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<TimeNodes.LocalTimeNode> getInstance() {
            // Created on first use and reused afterwards.
            if (localTimeNodeFactoryInstance == null) {
                localTimeNodeFactoryInstance = new org.jruby.truffle.core.time.TimeNodesFactory.LocalTimeNodeFactory();
            }

            return localTimeNodeFactoryInstance;
        }

        public static TimeNodes.LocalTimeNode create(RubyNode[] arguments) {
            return new org.jruby.truffle.core.time.TimeNodesFactory.LocalTimeNodeFactory.LocalTimeNodeGen(arguments);
        }

        /**
         * Root node of the chain. Every execute call is forwarded to specialization_, which is
         * replaced as new argument shapes appear. The root owns the children and the second
         * child's type profile, which all chain members share through their root field.
         */
        @GeneratedBy(TimeNodes.LocalTimeNode.class)
        public static final class LocalTimeNodeGen extends TimeNodes.LocalTimeNode implements SpecializedNode {

            /**
             * First child, always read first and never profiled.
             */
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            /**
             * Type profile of the second child: null before its first run, then int.class,
             * long.class or Object.class. Object.class is the final state, after which the child
             * is only run generically.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Node.Child private LocalTimeNodeGen.BaseNode_ specialization_;

            private LocalTimeNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // The chain starts with only an uninitialized member, which builds a real
                // specialization on first execution.
                this.specialization_ = LocalTimeNodeGen.UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Cost follows the current chain, so the reported value changes as specializations
                // are added.
                return specialization_.getNodeCost();
            }

            @Override
            public java.lang.Object execute(VirtualFrame frameValue) {
                // All entry points delegate to the chain head; the root itself tests nothing.
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                // Typed entry for parents wanting a DynamicObject; it is delegated to the chain
                // like the others.
                return specialization_.executeDynamicObject(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                // Gives the DSL runtime access to the chain head so it can inspect and rewrite it.
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // A plain copy would leave the copied chain members' root fields pointing at the
                // original node; updateRoot walks the copy and repoints them through setRoot, so
                // the copy reads its own children and profile.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Common base of every chain member. Each member holds the root to reach the shared
             * children and profile, tests its own guards, and hands the values to getNext() when
             * they fail.
             */
            @GeneratedBy(TimeNodes.LocalTimeNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected LocalTimeNodeGen root;

                /**
                 * The index ranks this member among the others: the uninitialized member uses
                 * Integer.MAX_VALUE, the polymorphic head 0, and the two localtime shapes 1 and 2.
                 */
                BaseNode_(LocalTimeNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // Called after a copy so this member uses the copied root's children and
                    // profile.
                    this.root = (LocalTimeNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Lists the children in argument order for the DSL runtime, which uses them,
                    // for example, when reporting values no member can handle.
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                public final java.lang.Object acceptAndExecute(Frame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value) {
                    // Lets the DSL runtime run this member on values already computed, so children
                    // are not evaluated again after the chain has changed.
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                /**
                 * Each member implements this with its own guards on boxed values and falls
                 * through to getNext() when they fail.
                 */
                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value);

                /**
                 * Generic path: the first child runs untyped and the second through its profile,
                 * then both values travel down the chain.
                 */
                public java.lang.Object execute(VirtualFrame frameValue) {
                    java.lang.Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    java.lang.Object arguments1Value_ = executeArguments1_(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    // The cast holds because both localtime shapes return a DynamicObject.
                    return (DynamicObject) execute(frameValue);
                }

                /**
                 * Picks the specialization to insert for these values. Example: a DynamicObject
                 * with NotProvided gives Localtime0Node_; with Integer 3600 it gives
                 * Localtime1Node_ recording int.class. A first value that is not a DynamicObject,
                 * or a second that is neither NotProvided nor implicitly a long, gives null,
                 * meaning no shape fits.
                 */
                protected final SpecializationNode createNext(Frame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        // NotProvided is tested first, so a missing argument never reaches the
                        // long check.
                        if (arguments1Value instanceof NotProvided) {
                            return LocalTimeNodeGen.Localtime0Node_.create(root);
                        }
                        if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            return LocalTimeNodeGen.Localtime1Node_.create(root, arguments1Value);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    // Used once the chain must hold several specializations; the polymorphic
                    // member becomes the head and forwards to those behind it.
                    return LocalTimeNodeGen.PolymorphicNode_.create(root);
                }

                protected final LocalTimeNodeGen.BaseNode_ getNext() {
                    // next is inherited from SpecializationNode; every member of this chain is a
                    // BaseNode_, so the cast holds.
                    return (LocalTimeNodeGen.BaseNode_) next;
                }

                // Executes the second argument, remembering on first use whether it yields int, long or another object.
                protected final java.lang.Object executeArguments1_(Frame frameValue) {
                    // Read once into a local so all branches test the same profile value even if
                    // another path writes the field.
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            // Typed calls avoid boxing. If the child yields another type it
                            // throws, and the catch below widens the profile to Object.
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == long.class) {
                            return root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // First run: compiled code must be invalidated because a
                            // @CompilationFinal field is about to change.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                // Runs generically once and records the class of the boxed result.
                                // Example: Integer 5 records int.class, Long 5 records long.class,
                                // a String records Object.class.
                                Object value = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (value instanceof Integer) {
                                    type = int.class;
                                } else if (value instanceof Long) {
                                    type = long.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                // Written in finally, so the profile leaves its null state even if
                                // the child throws; in that case it records Object.class, the
                                // initial value of type.
                                root.arguments1Type_ = type;
                            }
                        } else {
                            // The profile is Object, so from now on only the generic execute is
                            // used.
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Widening is one-way. Example: an int profile whose child later yields a
                        // Long throws at executeInteger, records Object.class here and returns the
                        // Long, so the caller still receives the value.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }
            /**
             * Last member of the chain. Reaching it means no specialization in front accepted the
             * values; uninitialized then builds one through createNext, adds it to the chain and
             * runs it on these values.
             */
            @GeneratedBy(TimeNodes.LocalTimeNode.class)
            private static final class UninitializedNode_ extends LocalTimeNodeGen.BaseNode_ {

                UninitializedNode_(LocalTimeNodeGen root) {
                    // Integer.MAX_VALUE keeps this member behind every specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value) {
                    // The cast relies on every inserted specialization returning a DynamicObject.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static LocalTimeNodeGen.BaseNode_ create(LocalTimeNodeGen root) {
                    return new LocalTimeNodeGen.UninitializedNode_(root);
                }

            }
            /**
             * Head placed in front once the chain holds more than one specialization; it tests
             * nothing itself and forwards every call.
             */
            @GeneratedBy(TimeNodes.LocalTimeNode.class)
            private static final class PolymorphicNode_ extends LocalTimeNodeGen.BaseNode_ {

                PolymorphicNode_(LocalTimeNodeGen root) {
                    // Index 0 ranks it ahead of the specializations.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value) {
                    // Adds a newly built specialization behind this head and lets polymorphicMerge
                    // settle the resulting chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value) {
                    // Forwards unchanged; the members behind it check types in order.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static LocalTimeNodeGen.BaseNode_ create(LocalTimeNodeGen root) {
                    return new LocalTimeNodeGen.PolymorphicNode_(root);
                }

            }
            /**
             * Handles a NotProvided second argument. It keeps BaseNode_'s generic execute, so both
             * children run untyped before its guard is tested.
             */
            @GeneratedBy(methodName = "localtime(VirtualFrame, DynamicObject, NotProvided)", value = TimeNodes.LocalTimeNode.class)
            private static final class Localtime0Node_ extends LocalTimeNodeGen.BaseNode_ {

                Localtime0Node_(LocalTimeNodeGen root) {
                    // Index 1 places this shape ahead of Localtime1Node_ at 2.
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value) {
                    // Both tests are needed because values can arrive boxed from the generic path
                    // or forwarded by earlier members, with any types.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        org.jruby.truffle.language.NotProvided arguments1Value_ = (org.jruby.truffle.language.NotProvided) arguments1Value;
                        // This shape also receives the frame, unlike the long shape.
                        return root.localtime(frameValue, arguments0Value_, arguments1Value_);
                    }
                    // Any other combination continues down the chain toward the uninitialized
                    // member.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static LocalTimeNodeGen.BaseNode_ create(LocalTimeNodeGen root) {
                    return new LocalTimeNodeGen.Localtime0Node_(root);
                }

            }
            /**
             * Handles a second argument that is implicitly a long. Whether it arrived as an int or
             * a long is fixed when the node is built and decides the typed call used on later
             * runs.
             */
            @GeneratedBy(methodName = "localtime(DynamicObject, long)", value = TimeNodes.LocalTimeNode.class)
            private static final class Localtime1Node_ extends LocalTimeNodeGen.BaseNode_ {

                /**
                 * Class the second value had when this node was built, as reported by
                 * getImplicitLongClass.
                 */
                private final Class<?> arguments1ImplicitType;

                Localtime1Node_(LocalTimeNodeGen root, java.lang.Object arguments1Value) {
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two Localtime1 nodes with different recorded classes are not the same, so an
                    // int-fed and a long-fed version can both sit in the chain.
                    return super.isSame(other) && this.arguments1ImplicitType == ((LocalTimeNodeGen.Localtime1Node_) other).arguments1ImplicitType;
                }

                @Override
                public java.lang.Object execute(VirtualFrame frameValue) {
                    // Overrides the generic path so this shape uses the typed reads below and
                    // avoids boxing.
                    return executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // Typed read of the first child. On a mismatch the second child still runs
                        // through its profile and both values go down the chain.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        java.lang.Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value);
                    }
                    long arguments1Value_;
                    try {
                        // Example: built from Integer 60, the recorded class is int.class, so
                        // executeInteger gives 60 and promoteToLong gives 60L. A child that later
                        // yields a Long makes executeInteger throw, and the Long goes down the
                        // chain.
                        if (arguments1ImplicitType == long.class) {
                            arguments1Value_ = root.arguments1_.executeLong(frameValue);
                        } else if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = RubyTypes.promoteToLong(root.arguments1_.executeInteger(frameValue));
                        } else {
                            // For any other recorded class the value goes through the profile, and
                            // expectImplicitLong converts it or throws if it no longer has that
                            // form.
                            java.lang.Object arguments1ValueRaw = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitLong(arguments1ValueRaw, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The first value is already a DynamicObject; it is passed on with the
                        // second child's raw value from the exception.
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // Both values fit, so the typed call passes a primitive long without boxing.
                    return root.localtime(arguments0Value_, arguments1Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value) {
                    // Same guard as the typed path but on values already computed, used when a
                    // member in front forwards them.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_;
                        arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        return root.localtime(arguments0Value_, arguments1Value_);
                    }
                    // A mismatch here sends the values on toward the uninitialized member.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static LocalTimeNodeGen.BaseNode_ create(LocalTimeNodeGen root, java.lang.Object arguments1Value) {
                    return new LocalTimeNodeGen.Localtime1Node_(root, arguments1Value);
                }

            }
        }
    }

    /**
     * Creates a three-child node with one shape: a DynamicObject followed by two values that are
     * implicitly longs.
     */
    @GeneratedBy(TimeNodes.AddInternalNode.class)
    public static final class AddInternalNodeFactory implements NodeFactory<TimeNodes.AddInternalNode> {

        /**
         * Private, so the only instance is the one getInstance creates.
         */
        private AddInternalNodeFactory() {
        }

        @Override
        public Class<TimeNodes.AddInternalNode> getNodeClass() {
            return TimeNodes.AddInternalNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Three children, three entries, all supplied in one array.
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(RubyNode[].class));
        }

        @Override
        public TimeNodes.AddInternalNode createNode(Object... arguments) {
            // One argument, null or a RubyNode[]; a null array yields three null children.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<TimeNodes.AddInternalNode> getInstance() {
            // Lazy creation on the first call; the same object is returned after that.
            if (addInternalNodeFactoryInstance == null) {
                addInternalNodeFactoryInstance = new AddInternalNodeFactory();
            }
            return addInternalNodeFactoryInstance;
        }

        /**
         * Declared after its use in getInstance; static fields are visible throughout the class
         * regardless of order.
         */
        private static AddInternalNodeFactory addInternalNodeFactoryInstance;

        public static TimeNodes.AddInternalNode create(RubyNode[] arguments) {
            // A new node per call; the type profiles and chain live on that node.
            return new AddInternalNodeGen(arguments);
        }

        /**
         * Implementation for {@link TimeNodes.AddInternalNode}.
         */
        @GeneratedBy(TimeNodes.AddInternalNode.class)
        public static final class AddInternalNodeGen extends TimeNodes.AddInternalNode implements SpecializedNode {

            /**
             * Children in argument order; every path evaluates them in this order.
             */
            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;

            /**
             * Type profiles for the second and third children; the first child is always read as a
             * DynamicObject and has none.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
            /**
             * Chain head; replaced in place as specializations are added.
             */
            @Child private BaseNode_ specialization_;

            private AddInternalNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Index 2 is read only if the array has at least three entries; otherwise the
                // third child is null.
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                // The chain starts uninitialized and builds its specialization on first execution.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Reflects the current chain, so it changes once a specialization is added.
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Every entry point defers to the chain head.
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                return specialization_.executeDynamicObject(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Repoints the copied chain at the copied root; without it copied members would
                // read the original node's children and profiles.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base of every chain member for this operation; members reach children and profiles
             * through root.
             */
            @GeneratedBy(TimeNodes.AddInternalNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected AddInternalNodeGen root;

                BaseNode_(AddInternalNodeGen root, int index) {
                    // The index ranks the member: Integer.MAX_VALUE for the uninitialized member,
                    // 0 for the polymorphic head, 1 for the single specialization.
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    // Called when the tree is copied so this member follows the new root.
                    this.root = (AddInternalNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // The three children in argument order, reported to the DSL runtime.
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue,Object arguments0Value,Object arguments1Value,Object arguments2Value) {
                    // Runs dispatch on values already computed, without evaluating children again.
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                /**
                 * Implemented by each member with its own guards on boxed values.
                 */
                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                /**
                 * Generic path: children run in order 0, 1, 2, the last two through their
                 * profiles, before any guard is checked.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    // The cast holds because addInternal returns a DynamicObject.
                    return (DynamicObject) execute(frameValue);
                }

                /**
                 * The only shape needs a DynamicObject and two implicit longs. Example: (object,
                 * Integer 5, Long 7) builds AddInternalNode_ recording int.class for the second
                 * value and long.class for the third; any other combination returns null.
                 */
                protected final SpecializationNode createNext(Frame frameValue,Object arguments0Value,Object arguments1Value,Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject) && (RubyTypesGen.isImplicitLong(arguments1Value)) && (RubyTypesGen.isImplicitLong(arguments2Value))) {
                        return AddInternalNode_.create(root, arguments1Value, arguments2Value);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    // Makes the polymorphic head used once several AddInternalNode_ versions are
                    // needed, for example one fed ints and one fed longs.
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    // Narrows the inherited next field; every member here is a BaseNode_.
                    return (BaseNode_) next;
                }

                /**
                 * Profiles the second child: null until the first run, then int, long or Object.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    // A local copy so all branches test one value.
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            // Typed read without boxing while the profile says int.
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == long.class) {
                            return root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                        	// First run: invalidate compiled code because a @CompilationFinal
                        	// field is about to be written.
                        	CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                // Executes generically and records the class of what came back.
                                // Example: Integer 3 records int.class.
                                Object _value = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type =  Object.class;
                                }
                                return _value;
                            } finally {
                                // Written in finally so a throwing child still leaves the null
                                // state, recording Object.class.
                                root.arguments1Type_ = _type;
                            }
                        } else {
                            // Profile is Object, so the child runs generically from now on.
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // quickening has finally failed, we can only generalize now
                        root.arguments1Type_ = Object.class;
                        // The value that broke the typed read is still returned to the caller.
                        return ex.getResult();
                    }
                }

                /**
                 * Profiles the third child on its own, so one child can stay typed after the other
                 * has gone generic.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            // int profile: typed read without boxing.
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments2Type_ == long.class) {
                            // long profile: typed read without boxing.
                            return root.arguments2_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments2Type_ == null) {
                        	// First run of the third child: invalidate before the profile is
                        	// written.
                        	CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                // Example: Long 9 here records long.class; a Double records
                                // Object.class.
                                Object _value = root.arguments2_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type =  Object.class;
                                }
                                return _value;
                            } finally {
                                // Stored even when the child throws, so the profile never stays
                                // null after a run.
                                root.arguments2Type_ = _type;
                            }
                        } else {
                            // Generic from now on.
                            return root.arguments2_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // quickening has finally failed, we can only generalize now
                        root.arguments2Type_ = Object.class;
                        // The value that broke the typed read is returned, so nothing is lost.
                        return ex.getResult();
                    }
                }

            }

            /**
             * Last member of the chain. Values that reach it were rejected by every member in
             * front, so uninitialized builds a new member and runs it.
             */
            @GeneratedBy(TimeNodes.AddInternalNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(AddInternalNodeGen root) {
                    // Integer.MAX_VALUE keeps it behind every specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The cast relies on addInternal's DynamicObject result.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(AddInternalNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            /**
             * Chain head once more than one specialization exists; it checks nothing and forwards.
             */
            @GeneratedBy(TimeNodes.AddInternalNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(AddInternalNodeGen root) {
                    // Index 0 ranks it first.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode,Frame frameValue,Object arguments0Value,Object arguments1Value,Object arguments2Value) {
                    // Inserts a new specialization behind this head and lets polymorphicMerge
                    // settle the chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Forwards the values unchanged to the first specialization.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(AddInternalNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * The only specialization. It records, for each of the two long arguments, whether it
             * arrived as an int or a long, and uses that to pick typed reads.
             */
            @GeneratedBy(methodName = "addInternal(DynamicObject, long, long)", value = TimeNodes.AddInternalNode.class)
            private static final class AddInternalNode_ extends BaseNode_ {

                /**
                 * Recorded class of the second value at creation, from getImplicitLongClass.
                 */
                private final Class<?> arguments1ImplicitType;
                /**
                 * Recorded class of the third value at creation.
                 */
                private final Class<?> arguments2ImplicitType;

                AddInternalNode_(AddInternalNodeGen root, Object arguments1Value, Object arguments2Value) {
                    super(root, 1);
                    // The class recorded here decides which typed read later runs use.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitLongClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Nodes differing in either recorded class count as different, so both can sit
                    // in the chain together.
                    return super.isSame(other) && arguments1ImplicitType == ((AddInternalNode_) other).arguments1ImplicitType && arguments2ImplicitType == ((AddInternalNode_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Uses the typed path below instead of the generic one.
                    return executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // Typed read of the first child.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // On a mismatch the second and third children still run through their
                        // profiles before all three values go down the chain.
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }

                    long arguments1Value_;
                    try {
                        // Example: with int.class recorded and a child yielding 2, executeInteger
                        // returns 2 and promoteToLong makes it 2L.
                        if (arguments1ImplicitType == long.class) {
                            arguments1Value_ = root.arguments1_.executeLong(frameValue);
                        } else if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = RubyTypes.promoteToLong(root.arguments1_.executeInteger(frameValue));
                        } else {
                            // Other recorded forms go through the profile and expectImplicitLong,
                            // which throws if the value no longer fits.
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitLong(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The third child has not run yet, so it runs now; every child is still
                        // evaluated once.
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }

                    long arguments2Value_;
                    try {
                        if (arguments2ImplicitType == long.class) {
                            // long form: typed read, no conversion needed.
                            arguments2Value_ = root.arguments2_.executeLong(frameValue);
                        } else if (arguments2ImplicitType == int.class) {
                            // int form: read as an int and widened to long.
                            arguments2Value_ = RubyTypes.promoteToLong(root.arguments2_.executeInteger(frameValue));
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitLong(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Earlier values are typed; only the third comes raw from the exception.
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }

                    // All three fit, so the operation receives the object and two primitive longs.
                    return root.addInternal(arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Same guards as the typed path, applied to values already computed by a
                    // member in front.
                    if ((arguments0Value instanceof DynamicObject) && (RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) && (RubyTypesGen.isImplicitLong(arguments2Value, arguments2ImplicitType))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        long arguments2Value_ = RubyTypesGen.asImplicitLong(arguments2Value, arguments2ImplicitType);
                        return root.addInternal(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    // Values that fail go on toward the uninitialized member.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(AddInternalNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new AddInternalNode_(root, arguments1Value, arguments2Value);
                }

            }

        }

    }

    /**
     * Creates a two-child node that requires both children to be DynamicObjects and adds no
     * further guard before calling dup.
     */
    @GeneratedBy(TimeNodes.DupInternalNode.class)
    public static final class DupInternalNodeFactory implements NodeFactory<TimeNodes.DupInternalNode> {

        /**
         * Private; the single instance comes from getInstance.
         */
        private DupInternalNodeFactory() {
        }

        @Override
        public Class<TimeNodes.DupInternalNode> getNodeClass() {
            return TimeNodes.DupInternalNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two children, both supplied in one array.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(RubyNode[].class));
        }

        @Override
        public TimeNodes.DupInternalNode createNode(Object... arguments) {
            // One argument, null or a RubyNode[]; anything else is rejected with
            // IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<TimeNodes.DupInternalNode> getInstance() {
            // Created lazily on first use and then reused.
            if (dupInternalNodeFactoryInstance == null) {
                dupInternalNodeFactoryInstance = new DupInternalNodeFactory();
            }
            return dupInternalNodeFactoryInstance;
        }

        private static DupInternalNodeFactory dupInternalNodeFactoryInstance;

        public static TimeNodes.DupInternalNode create(RubyNode[] arguments) {
            // Each call builds a separate node with its own flag.
            return new DupInternalNodeGen(arguments);
        }

        /**
         * Implementation for {@link TimeNodes.DupInternalNode}.
         */
        @GeneratedBy(TimeNodes.DupInternalNode.class)
        public static final class DupInternalNodeGen extends TimeNodes.DupInternalNode {

            /**
             * First child, read as a DynamicObject.
             */
            @Child private RubyNode arguments0_;
            /**
             * Second child, also read as a DynamicObject.
             */
            @Child private RubyNode arguments1_;

            /**
             * Records that an unsupported input has been seen, so invalidation happens only once.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private DupInternalNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // A shorter or null array leaves the second child null.
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                // One fixed shape; no chain exists.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Typed read; a mismatch throws with the real value.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child still runs, keeping evaluation order and letting the
                    // exception show both inputs.
                    Object arguments1Value = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                DynamicObject arguments1Value_;
                try {
                    arguments1Value_ = arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // First value typed, second taken raw from the exception.
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                // Unlike the initializeCopy node, any two DynamicObjects reach dup.
                return dup(arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Same path as execute; the result is dropped.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                	// Invalidates only on the first unsupported input.
                	CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // Pairs each child with its value for the exception.
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_}, arguments0Value, arguments1Value);
            }

        }

    }

    /**
     * Creates a one-child node that passes a DynamicObject to gmtime.
     */
    @GeneratedBy(TimeNodes.GmTimeNode.class)
    public static final class GmTimeNodeFactory implements NodeFactory<TimeNodes.GmTimeNode> {

        /**
         * Private; instances come from getInstance.
         */
        private GmTimeNodeFactory() {
        }

        @Override
        public Class<TimeNodes.GmTimeNode> getNodeClass() {
            return TimeNodes.GmTimeNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // The constructor takes an array even though only its first entry is used.
            return Arrays.asList(
                    Arrays.asList(RubyNode[].class));
        }

        @Override
        public TimeNodes.GmTimeNode createNode(Object... arguments) {
            // Exactly one argument, null or a RubyNode[].
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<TimeNodes.GmTimeNode> getInstance() {
            // Lazily created shared factory.
            if (gmTimeNodeFactoryInstance == null) {
                gmTimeNodeFactoryInstance = new GmTimeNodeFactory();
            }
            return gmTimeNodeFactoryInstance;
        }

        private static GmTimeNodeFactory gmTimeNodeFactoryInstance;

        public static TimeNodes.GmTimeNode create(RubyNode[] arguments) {
            return new GmTimeNodeGen(arguments);
        }

        /**
         * Implementation for {@link TimeNodes.GmTimeNode}.
         */
        @GeneratedBy(TimeNodes.GmTimeNode.class)
        public static final class GmTimeNodeGen extends TimeNodes.GmTimeNode {

            /**
             * The only child.
             */
            @Child private RubyNode arguments0_;

            /**
             * Flag set by the first unsupported input.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private GmTimeNodeGen(RubyNode[] arguments) {
                // Only index 0 is read; other entries are ignored, and a null or empty array
                // leaves the child null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // Fixed shape.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Any DynamicObject passes; anything else throws with the real value.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // Result returned as an Object; no typed entry exists.
                return gmtime(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                	// Deoptimizes once before the flag changes.
                	CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, arguments0Value);
            }

        }

    }

    /**
     * Factory for the node that evaluates one child to a DynamicObject and returns the boolean
     * from isGmt.
     */
    @GeneratedBy(TimeNodes.GmtNode.class)
    public static final class GmtNodeFactory implements NodeFactory<TimeNodes.GmtNode> {

        /**
         * Private; obtain the factory through getInstance.
         */
        private GmtNodeFactory() {}

        @Override
        public Class<TimeNodes.GmtNode> getNodeClass() {
            return TimeNodes.GmtNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // Same array-based constructor shape as the other one-child factories.
            return Arrays.asList(
                    Arrays.asList(RubyNode[].class));
        }

        @Override
        public TimeNodes.GmtNode createNode(Object... arguments) {
            // One argument, null or a RubyNode[]; otherwise IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Shared instance; null until first requested.
         */
        private static GmtNodeFactory gmtNodeFactoryInstance;

        public static NodeFactory<TimeNodes.GmtNode> getInstance() {
            // Creates the instance on first use, then returns it unchanged.
            if (gmtNodeFactoryInstance == null) {
                gmtNodeFactoryInstance = new GmtNodeFactory();
            }
            return gmtNodeFactoryInstance;
        }

        public static TimeNodes.GmtNode create(RubyNode[] arguments) {
            return new GmtNodeGen(arguments);
        }

        @GeneratedBy(TimeNodes.GmtNode.class)
        public static final class GmtNodeGen extends TimeNodes.GmtNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private GmtNodeGen(RubyNode[] arguments) {
        // A null or empty array leaves the child null.
        arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // Single fixed shape.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The generic entry point runs the boolean path and boxes the result of isGmt.
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // The child and isGmt still run for their effects. Only the boolean is dropped.
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // A child yielding anything but a DynamicObject throws, and the value is
                    // reported as unsupported.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Only one child, so only one value is reported.
                    throw unsupported(ex.getResult());
                }
                return isGmt(arguments0Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    // Only the first unsupported input triggers invalidation.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { this.arguments0_ }, arguments0Value);
            }

        }
    }

    /**
     * Creates a one-child node that passes a DynamicObject to internalOffset, taking its child
     * from an array rather than as a lone RubyNode.
     */
    @GeneratedBy(TimeNodes.InternalOffsetCoreNode.class)
    public static final class InternalOffsetCoreNodeFactory implements NodeFactory<TimeNodes.InternalOffsetCoreNode> {

        /**
         * Private; obtain the factory through getInstance.
         */
        private InternalOffsetCoreNodeFactory() {}

        @Override
        public Class<TimeNodes.InternalOffsetCoreNode> getNodeClass() {
            return TimeNodes.InternalOffsetCoreNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // One constructor shape, a RubyNode[].
            return Arrays.asList(
                    Arrays.asList(RubyNode[].class));
        }

        @Override
        public TimeNodes.InternalOffsetCoreNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                // Null is accepted and yields a node with a null child.
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Shared instance, created by the first getInstance call.
         */
        private static InternalOffsetCoreNodeFactory internalOffsetCoreNodeFactoryInstance;

        public static NodeFactory<TimeNodes.InternalOffsetCoreNode> getInstance() {
            // Lazily creates the factory, then reuses it.
            if (internalOffsetCoreNodeFactoryInstance == null) {
                internalOffsetCoreNodeFactoryInstance = new InternalOffsetCoreNodeFactory();
            }
            return internalOffsetCoreNodeFactoryInstance;
        }

        public static TimeNodes.InternalOffsetCoreNode create(RubyNode[] arguments) {
            return new InternalOffsetCoreNodeGen(arguments);
        }

        /**
         * Evaluates one child as a DynamicObject and returns internalOffset's result. Any other child
         * value is reported as unsupported.
         */
        @GeneratedBy(TimeNodes.InternalOffsetCoreNode.class)
        public static final class InternalOffsetCoreNodeGen extends TimeNodes.InternalOffsetCoreNode {

            @Node.Child private RubyNode arguments0_;
            /**
             * Set once an unsupported input has been seen.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private InternalOffsetCoreNodeGen(RubyNode[] arguments) {
        // Only the first array entry is read.
        arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // No chain; one fixed shape.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Typed read; a mismatch throws with the actual value.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return internalOffset(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs the full path, dropping the result.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    // Deoptimizes on the first unsupported input only.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { this.arguments0_ }, arguments0Value);
            }

        }
    }

    /**
     * Creates a one-child node that passes a DynamicObject to allocate.
     */
    @GeneratedBy(TimeNodes.AllocateNode.class)
    public static final class AllocateNodeFactory implements NodeFactory<TimeNodes.AllocateNode> {

        /**
         * Private; obtain the factory through getInstance.
         */
        private AllocateNodeFactory() {}

        @Override
        public Class<TimeNodes.AllocateNode> getNodeClass() {
            return TimeNodes.AllocateNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(RubyNode[].class));
        }

        @Override
        public TimeNodes.AllocateNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                // One argument, null or a RubyNode[].
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Shared instance, null until first requested.
         */
        private static AllocateNodeFactory allocateNodeFactoryInstance;

        public static NodeFactory<TimeNodes.AllocateNode> getInstance() {
            // Created on the first call and reused afterwards.
            if (allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance = new AllocateNodeFactory();
            }
            return allocateNodeFactoryInstance;
        }

        public static TimeNodes.AllocateNode create(RubyNode[] arguments) {
            return new AllocateNodeGen(arguments);
        }

        @GeneratedBy(TimeNodes.AllocateNode.class)
        public static final class AllocateNodeGen extends TimeNodes.AllocateNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private AllocateNodeGen(RubyNode[] arguments) {
        // Only index 0 is used.
        arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Any DynamicObject is accepted; no further guard.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // Returned as an Object, with no typed entry.
                return allocate(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    // Invalidates once, on the first unsupported input.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { this.arguments0_ }, arguments0Value);
            }

        }
    }

    /**
     * Creates a one-child node that passes the frame and a DynamicObject to timeSNow.
     */
    @GeneratedBy(TimeNodes.TimeSNowPrimitiveNode.class)
    public static final class TimeSNowPrimitiveNodeFactory implements NodeFactory<TimeNodes.TimeSNowPrimitiveNode> {

        /**
         * Private; obtain the factory through getInstance.
         */
        private TimeSNowPrimitiveNodeFactory() {}

        @Override
        public Class<TimeNodes.TimeSNowPrimitiveNode> getNodeClass() {
            return TimeNodes.TimeSNowPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(RubyNode[].class));
        }

        @Override
        public TimeNodes.TimeSNowPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                // One argument, null or a RubyNode[]; otherwise IllegalArgumentException.
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static TimeSNowPrimitiveNodeFactory timeSNowPrimitiveNodeFactoryInstance;

        public static NodeFactory<TimeNodes.TimeSNowPrimitiveNode> getInstance() {
            // Lazily created shared factory.
            if (timeSNowPrimitiveNodeFactoryInstance == null) {
                timeSNowPrimitiveNodeFactoryInstance = new TimeSNowPrimitiveNodeFactory();
            }
            return timeSNowPrimitiveNodeFactoryInstance;
        }

        public static TimeNodes.TimeSNowPrimitiveNode create(RubyNode[] arguments) {
            return new TimeSNowPrimitiveNodeGen(arguments);
        }

        @GeneratedBy(TimeNodes.TimeSNowPrimitiveNode.class)
        public static final class TimeSNowPrimitiveNodeGen extends TimeNodes.TimeSNowPrimitiveNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private TimeSNowPrimitiveNodeGen(RubyNode[] arguments) {
        // Only the first entry is read.
        arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // A non-DynamicObject child value throws and is reported.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // The frame is passed along, unlike most single-shape operations here.
                return timeSNow(frameValue, arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    // Invalidation happens only the first time.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { this.arguments0_ }, arguments0Value);
            }

        }
    }

    /**
     * Creates a five-child node whose operation has three shapes, chosen by the fourth, boolean
     * argument and by the form of the fifth.
     */
    @GeneratedBy(TimeNodes.TimeSSpecificPrimitiveNode.class)
    public static final class TimeSSpecificPrimitiveNodeFactory implements NodeFactory<TimeNodes.TimeSSpecificPrimitiveNode> {

        /**
         * Private; obtain the factory through getInstance.
         */
        private TimeSSpecificPrimitiveNodeFactory() {}

        @Override
        public Class<TimeNodes.TimeSSpecificPrimitiveNode> getNodeClass() {
            return TimeNodes.TimeSSpecificPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Five children, all supplied in one array.
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(RubyNode[].class));
        }

        @Override
        public TimeNodes.TimeSSpecificPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                // One argument, null or a RubyNode[]; a null array yields five null children.
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static TimeSSpecificPrimitiveNodeFactory timeSSpecificPrimitiveNodeFactoryInstance;

        public static NodeFactory<TimeNodes.TimeSSpecificPrimitiveNode> getInstance() {
            // Lazily created and reused.
            if (timeSSpecificPrimitiveNodeFactoryInstance == null) {
                timeSSpecificPrimitiveNodeFactoryInstance = new TimeSSpecificPrimitiveNodeFactory();
            }
            return timeSSpecificPrimitiveNodeFactoryInstance;
        }

        public static TimeNodes.TimeSSpecificPrimitiveNode create(RubyNode[] arguments) {
            return new TimeSSpecificPrimitiveNodeGen(arguments);
        }

        /**
         * Root of the chain. It forwards every execution to specialization_ and owns the five
         * children and the four type profiles that chain members share.
         */
        @GeneratedBy(TimeNodes.TimeSSpecificPrimitiveNode.class)
        public static final class TimeSSpecificPrimitiveNodeGen extends TimeNodes.TimeSSpecificPrimitiveNode implements SpecializedNode {

            /**
             * First child; always read as a DynamicObject, so it has no profile.
             */
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @Node.Child private RubyNode arguments3_;
            @Node.Child private RubyNode arguments4_;
            /**
             * Profile of the second child: int, long or Object once set.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            /**
             * Profile of the third child: only int or Object, since every shape takes this
             * argument as an int.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
            /**
             * Profile of the fourth child: only boolean or Object.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments3Type_;
            /**
             * Profile of the fifth child: int, long or Object.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments4Type_;

            /**
             * Chain head, replaced in place as shapes are added.
             */
            @Node.Child private BaseNode_ specialization_;

            private TimeSSpecificPrimitiveNodeGen(RubyNode[] arguments) {
        arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
        arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
        arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
        arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
        // Children past the array's end stay null; index 4 needs a five-entry array.
        arguments4_ = arguments != null && 4 < arguments.length ? arguments[4] : null;
                // Starts with only the uninitialized member.
                this.specialization_ = TimeSSpecificPrimitiveNodeFactory.TimeSSpecificPrimitiveNodeGen.UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Follows the chain, so the reported cost changes as shapes are added.
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // All entry points defer to the chain head.
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                return specialization_.executeDynamicObject(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Repoints copied chain members at the copied root so they read the copy's
                // children and profiles.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Last member of the chain; it has createNext pick a shape that fits the values, adds
             * it, and runs it.
             */
            @GeneratedBy(TimeNodes.TimeSSpecificPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(TimeSSpecificPrimitiveNodeGen root) {
                    // 2147483647 is Integer.MAX_VALUE, keeping this member behind every shape.
                    super(root, 2147483647);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // The cast relies on every shape returning a DynamicObject.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(TimeSSpecificPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            /**
             * Base of every chain member for this operation; each reaches children and profiles
             * through root.
             */
            @GeneratedBy(TimeNodes.TimeSSpecificPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected TimeSSpecificPrimitiveNodeGen root;

                /**
                 * The index ranks members: 0 for the polymorphic head, 1 to 3 for the UTC, nil and
                 * long shapes, Integer.MAX_VALUE for the uninitialized member.
                 */
                BaseNode_(TimeSSpecificPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // Called when the tree is copied.
                    this.root = (TimeSSpecificPrimitiveNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The five children in argument order, for the DSL runtime.
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_, root.arguments3_, root.arguments4_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // Dispatches values already computed without running children again.
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                /**
                 * Each member tests its guards on boxed values and forwards to getNext() on
                 * failure.
                 */
                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value);

                /**
                 * Generic path: children run strictly in order 0 to 4, the last four through their
                 * profiles, before dispatch.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    Object arguments3Value_ = executeArguments3_(frameValue);
                    Object arguments4Value_ = executeArguments4_(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    // The cast holds because all three shapes return a DynamicObject.
                    return (DynamicObject) execute(frameValue);
                }

                // Picks the specialization that matches the given argument values, or null if none does.
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // Every shape needs a DynamicObject first, an implicit long second, an
                    // implicit int third and a Boolean fourth; only the fourth and fifth values
                    // separate them.
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            if (RubyTypesGen.isImplicitInteger(arguments2Value)) {
                                if ((arguments3Value instanceof Boolean)) {
                                    boolean arguments3Value_ = (boolean) (Boolean) arguments3Value;
                                    // A true fourth value always selects the UTC shape, whatever
                                    // the fifth value is.
                                    if ((arguments3Value_)) {
                                        return TimeSSpecificUTCNode_.create(root, arguments1Value, arguments2Value);
                                    }
                                    // With false, a fifth value for which isNil holds selects
                                    // TimeSSpecific0Node_. Example: (object, 10L, 0, false, nil).
                                    if (root.isNil(arguments4Value)) {
                                        return TimeSSpecific0Node_.create(root, arguments1Value, arguments2Value);
                                    }
                                    // Otherwise a fifth value that is implicitly a long selects
                                    // TimeSSpecific1Node_. Example: (object, 10L, 0, false,
                                    // Integer 3600) records int.class for the fifth value.
                                    if ((RubyTypesGen.isImplicitLong(arguments4Value))) {
                                        if (!(arguments3Value_)) {
                                            return TimeSSpecific1Node_.create(root, arguments1Value, arguments2Value, arguments4Value);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // No shape fits, for example a fourth value that is not a Boolean, or a false
                    // one with a fifth value that is neither nil nor implicitly a long.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    // Creates the head used once more than one shape is in the chain.
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    // Narrows the inherited next field.
                    return (BaseNode_) next;
                }

                /**
                 * Typed read of the second child by its recorded form: long reads directly, int
                 * reads and widens, anything else goes through the profile and expectImplicitLong.
                 * It throws UnexpectedResultException with the real value when the form no longer
                 * matches.
                 */
                protected final long executeArguments1Long_(Frame frameValue, Class<?> arguments1ImplicitType) throws UnexpectedResultException {
                    if (arguments1ImplicitType == long.class) {
                        return root.arguments1_.executeLong((VirtualFrame) frameValue);
                    } else if (arguments1ImplicitType == int.class) {
                        return RubyTypes.promoteToLong(root.arguments1_.executeInteger((VirtualFrame) frameValue));
                    } else {
                        Object arguments1Value_ = executeArguments1_(frameValue);
                        return RubyTypesGen.expectImplicitLong(arguments1Value_, arguments1ImplicitType);
                    }
                }

                /**
                 * Profiles the second child: null until the first run, then int, long or Object.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == long.class) {
                            return root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // First run: invalidate because the profile is about to change.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                // Records the class of the boxed result. Example: Long 10 gives
                                // long.class.
                                Object _value = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Written in finally, so a throwing child still records
                                // Object.class.
                                root.arguments1Type_ = _type;
                            }
                        } else {
                            // Profile is Object, so the child runs generically from now on.
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A typed read failed, so the profile widens for good while the value is
                        // still returned.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Profiles only int, with no long branch, since this argument is an int in every
                 * shape.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments2Type_ == null) {
                            // First run: invalidate before writing the profile.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments2_.execute((VirtualFrame) frameValue);
                                // Anything but an Integer records Object.class; a Long here is not
                                // treated as an int.
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Stored even if the child throws.
                                root.arguments2Type_ = _type;
                            }
                        } else {
                            return root.arguments2_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Widens for good after a failed typed read.
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Profiles boolean through executeBoolean; any other value widens to Object.
                 */
                protected final Object executeArguments3_(Frame frameValue) {
                    Class<?> arguments3Type_ = root.arguments3Type_;
                    try {
                        if (arguments3Type_ == boolean.class) {
                            // Typed boolean read while the profile says boolean.
                            return root.arguments3_.executeBoolean((VirtualFrame) frameValue);
                        } else if (arguments3Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments3_.execute((VirtualFrame) frameValue);
                                // Only a Boolean records boolean.class.
                                if (_value instanceof Boolean) {
                                    _type = boolean.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Written in finally so the profile leaves null after any first
                                // run.
                                root.arguments3Type_ = _type;
                            }
                        } else {
                            return root.arguments3_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Once a non-boolean shows up, the child runs generically for good.
                        root.arguments3Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Profiles the fifth child as int, long or Object, since one shape takes it as a
                 * long.
                 */
                protected final Object executeArguments4_(Frame frameValue) {
                    Class<?> arguments4Type_ = root.arguments4Type_;
                    try {
                        if (arguments4Type_ == int.class) {
                            return root.arguments4_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments4Type_ == long.class) {
                            return root.arguments4_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments4Type_ == null) {
                            // First run: invalidate, then record the type.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments4_.execute((VirtualFrame) frameValue);
                                // Example: nil records Object.class, Integer 3600 records
                                // int.class.
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Stored in finally, even if the child throws.
                                root.arguments4Type_ = _type;
                            }
                        } else {
                            return root.arguments4_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Widens permanently after a failed typed read.
                        root.arguments4Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            /**
             * Head once the chain holds several shapes; it checks nothing and forwards every call.
             */
            @GeneratedBy(TimeNodes.TimeSSpecificPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(TimeSSpecificPrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // Adds a new shape behind this head and lets polymorphicMerge settle the
                    // chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // Forwards unchanged to the first shape.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(TimeSSpecificPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Handles a true fourth argument; the fifth is passed on as an untyped Object.
             */
            @GeneratedBy(methodName = "timeSSpecificUTC(DynamicObject, long, int, boolean, Object)", value = TimeNodes.TimeSSpecificPrimitiveNode.class)
            private static final class TimeSSpecificUTCNode_ extends BaseNode_ {

                /**
                 * Recorded form of the second value, from getImplicitLongClass.
                 */
                private final Class<?> arguments1ImplicitType;
                /**
                 * Recorded form of the third value, from getImplicitIntegerClass.
                 */
                private final Class<?> arguments2ImplicitType;

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Equal only if the base check and both recorded forms match, so different
                    // forms can sit in the chain side by side.
                    if (!super.isSame(other)) {
                        return false;
                    }
                    if (arguments1ImplicitType != ((TimeSSpecificUTCNode_) other).arguments1ImplicitType) {
                        return false;
                    }
                    if (arguments2ImplicitType != ((TimeSSpecificUTCNode_) other).arguments2ImplicitType) {
                        return false;
                    }
                    return true;
                }

                TimeSSpecificUTCNode_(TimeSSpecificPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    // Index 1 puts the UTC shape ahead of the two false shapes.
                    super(root, 1);
                    arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                    arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Uses the typed path below instead of the generic one.
                    return executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // Typed read of the first child.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // On a mismatch the other four children still run through their profiles
                        // before all values go down the chain.
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = executeArguments4_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                    }
                    long arguments1Value_;
                    try {
                        // Reads the second child by its recorded form; a changed form throws.
                        arguments1Value_ = executeArguments1Long_(frameValue, arguments1ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        // The remaining three children run before the values are passed on, so
                        // none is skipped.
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = executeArguments4_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value, arguments4Value);
                    }
                    int arguments2Value_;
                    try {
                        // int form: typed read without boxing.
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            // Other forms go through the profile and expectImplicitInteger, which
                            // throws if the value no longer fits.
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The fourth and fifth children still run before handing off.
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = executeArguments4_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value, arguments4Value);
                    }
                    boolean arguments3Value_;
                    try {
                        // Typed boolean read; a non-boolean throws with its value.
                        arguments3Value_ = root.arguments3_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Only the fifth child is left to run before handing off.
                        Object arguments4Value = executeArguments4_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult(), arguments4Value);
                    }
                    // The fifth child is profiled but never converted, because this shape takes it
                    // as an Object.
                    Object arguments4Value_ = executeArguments4_(frameValue);
                    // Only true is this shape's case; false goes with the typed values to the next
                    // member.
                    if ((arguments3Value_)) {
                        return root.timeSSpecificUTC(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // Same guards as the typed path, in argument order, applied to values a member
                    // in front forwarded.
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if ((RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType))) {
                            long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                            if ((RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType))) {
                                int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                                if ((arguments3Value instanceof Boolean)) {
                                    boolean arguments3Value_ = (boolean) (Boolean) arguments3Value;
                                    if ((arguments3Value_)) {
                                        return root.timeSSpecificUTC(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value);
                                    }
                                }
                            }
                        }
                    }
                    // Any failed guard sends the values on down the chain.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(TimeSSpecificPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new TimeSSpecificUTCNode_(root, arguments1Value, arguments2Value);
                }
            }

            /**
             * Handles a false fourth argument with a fifth value for which isNil holds; the fifth
             * is passed as an Object.
             */
            @GeneratedBy(methodName = "timeSSpecific(VirtualFrame, DynamicObject, long, int, boolean, Object)", value = TimeNodes.TimeSSpecificPrimitiveNode.class)
            private static final class TimeSSpecific0Node_ extends BaseNode_ {

                /**
                 * Recorded form of the second value.
                 */
                private final Class<?> arguments1ImplicitType;
                /**
                 * Recorded form of the third value.
                 */
                private final Class<?> arguments2ImplicitType;

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Equal only when both recorded forms match as well.
                    if (!super.isSame(other)) {
                        return false;
                    }
                    if (arguments1ImplicitType != ((TimeSSpecific0Node_) other).arguments1ImplicitType) {
                        return false;
                    }
                    if (arguments2ImplicitType != ((TimeSSpecific0Node_) other).arguments2ImplicitType) {
                        return false;
                    }
                    return true;
                }

                TimeSSpecific0Node_(TimeSSpecificPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    // Index 2 places this shape after the UTC shape and before the long shape.
                    super(root, 2);
                    arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                    arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Uses the typed path instead of the generic one.
                    return executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The remaining four children still run through their profiles before the
                        // values move on.
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = executeArguments4_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                    }
                    long arguments1Value_;
                    try {
                        // Second child read by its recorded form.
                        arguments1Value_ = executeArguments1Long_(frameValue, arguments1ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        // Children 2 to 4 still run before handing off.
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = executeArguments4_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value, arguments4Value);
                    }
                    int arguments2Value_;
                    try {
                        // int form: typed read.
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The fourth and fifth children still run before handing off.
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = executeArguments4_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value, arguments4Value);
                    }
                    boolean arguments3Value_;
                    try {
                        // Typed boolean read.
                        arguments3Value_ = root.arguments3_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments4Value = executeArguments4_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult(), arguments4Value);
                    }
                    // The fifth child is profiled but left as an Object.
                    Object arguments4Value_ = executeArguments4_(frameValue);
                    // Both conditions must hold. Example: false with a fifth value 3600 is passed
                    // on, where TimeSSpecific1Node_ can accept it; true is passed on toward the
                    // UTC shape.
                    if (!((arguments3Value_)) && root.isNil(arguments4Value_)) {
                        return root.timeSSpecific(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // Guards in argument order on values already computed.
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if ((RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType))) {
                            long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                            if ((RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType))) {
                                int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                                if ((arguments3Value instanceof Boolean)) {
                                    boolean arguments3Value_ = (boolean) (Boolean) arguments3Value;
                                    // Same combined condition as the typed path.
                                    if (!((arguments3Value_)) && root.isNil(arguments4Value)) {
                                        return root.timeSSpecific(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value);
                                    }
                                }
                            }
                        }
                    }
                    // Failing values continue down the chain.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(TimeSSpecificPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new TimeSSpecific0Node_(root, arguments1Value, arguments2Value);
                }
            }

            /**
             * Handles a false fourth argument with a fifth value that is implicitly a long; it
             * records three forms, for the second, third and fifth values.
             */
            @GeneratedBy(methodName = "timeSSpecific(VirtualFrame, DynamicObject, long, int, boolean, long)", value = TimeNodes.TimeSSpecificPrimitiveNode.class)
            private static final class TimeSSpecific1Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;
                /**
                 * Recorded form of the fifth value, from getImplicitLongClass.
                 */
                private final Class<?> arguments4ImplicitType;

                TimeSSpecific1Node_(TimeSSpecificPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value, Object arguments4Value) {
                    // Index 3 places it last among the shapes.
                    super(root, 3);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                    this.arguments4ImplicitType = RubyTypesGen.getImplicitLongClass(arguments4Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Equal only if all three recorded forms match.
                    return super.isSame(other) && arguments1ImplicitType == ((TimeSSpecific1Node_) other).arguments1ImplicitType && arguments2ImplicitType == ((TimeSSpecific1Node_) other).arguments2ImplicitType && arguments4ImplicitType == ((TimeSSpecific1Node_) other).arguments4ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Uses the typed path below.
                    return executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // All guards are tested before any conversion, so a value is converted only
                    // once every check has passed.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType) && arguments3Value instanceof Boolean && RubyTypesGen.isImplicitLong(arguments4Value, arguments4ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        boolean arguments3Value_ = (Boolean) arguments3Value;
                        long arguments4Value_ = RubyTypesGen.asImplicitLong(arguments4Value, arguments4ImplicitType);
                        // A true flag belongs to the UTC shape and goes on down the chain.
                        if (!arguments3Value_) {
                            return root.timeSSpecific(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // Typed read of the first child.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // On a mismatch the other four children still run through their profiles.
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        Object arguments3Value = this.executeArguments3_(frameValue);
                        Object arguments4Value = this.executeArguments4_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                    }
                    long arguments1Value_;
                    try {
                        // Second child by recorded form; a changed form throws.
                        arguments1Value_ = this.executeArguments1Long_(frameValue, arguments1ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        // Children 2 to 4 still run before handing off.
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        Object arguments3Value = this.executeArguments3_(frameValue);
                        Object arguments4Value = this.executeArguments4_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value, arguments4Value);
                    }
                    int arguments2Value_;
                    try {
                        // int form: typed read.
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = this.executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The fourth and fifth children still run.
                        Object arguments3Value = this.executeArguments3_(frameValue);
                        Object arguments4Value = this.executeArguments4_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value, arguments4Value);
                    }
                    boolean arguments3Value_;
                    try {
                        // Typed boolean read.
                        arguments3Value_ = root.arguments3_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Only the fifth child is left to run.
                        Object arguments4Value = this.executeArguments4_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult(), arguments4Value);
                    }
                    long arguments4Value_;
                    try {
                        // long form: direct typed read.
                        if (arguments4ImplicitType == long.class) {
                            arguments4Value_ = root.arguments4_.executeLong(frameValue);
                        } else if (arguments4ImplicitType == int.class) {
                            // int form: read and widened. Example: 3600 becomes 3600L.
                            arguments4Value_ = RubyTypes.promoteToLong(root.arguments4_.executeInteger(frameValue));
                        } else {
                            // Any other form goes through the profile and expectImplicitLong.
                            Object arguments4Value__ = this.executeArguments4_(frameValue);
                            arguments4Value_ = RubyTypesGen.expectImplicitLong(arguments4Value__, arguments4ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The first four values are typed; the fifth comes raw from the exception.
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, ex.getResult());
                    }
                    // True belongs to the UTC shape, so the typed values are passed on.
                    if (!arguments3Value_) {
                        return root.timeSSpecific(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                static BaseNode_ create(TimeSSpecificPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value, Object arguments4Value) {
                    return new TimeSSpecific1Node_(root, arguments1Value, arguments2Value, arguments4Value);
                }

            }

        }
    }

    /**
     * Creates a one-child node that passes a DynamicObject to timeSeconds and returns a primitive
     * long.
     */
    @GeneratedBy(TimeNodes.TimeSecondsPrimitiveNode.class)
    public static final class TimeSecondsPrimitiveNodeFactory implements NodeFactory<TimeNodes.TimeSecondsPrimitiveNode> {

        /**
         * Shared instance, null until first requested.
         */
        private static TimeSecondsPrimitiveNodeFactory timeSecondsPrimitiveNodeFactoryInstance;

        private TimeSecondsPrimitiveNodeFactory() {
        }

        @Override
        public Class<TimeNodes.TimeSecondsPrimitiveNode> getNodeClass() {
            return TimeNodes.TimeSecondsPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Built from explicit Class arrays; the contents match the other one-child factories.
            return Arrays.asList(new Class[] {RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[] {Arrays.asList(new Class[] {RubyNode[].class})});
        }

        @Override
        public TimeNodes.TimeSecondsPrimitiveNode createNode(Object... arguments) {
            // One argument, null or a RubyNode[].
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<TimeNodes.TimeSecondsPrimitiveNode> getInstance() {
            // Lazily created, then reused.
            if (timeSecondsPrimitiveNodeFactoryInstance == null) {
                timeSecondsPrimitiveNodeFactoryInstance = new TimeNodesFactory.TimeSecondsPrimitiveNodeFactory();
            }
            return timeSecondsPrimitiveNodeFactoryInstance;
        }

        public static TimeNodes.TimeSecondsPrimitiveNode create(RubyNode[] arguments) {
            return new TimeSecondsPrimitiveNodeGen(arguments);
        }

        @GeneratedBy(TimeNodes.TimeSecondsPrimitiveNode.class)
        public static final class TimeSecondsPrimitiveNodeGen extends TimeNodes.TimeSecondsPrimitiveNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private TimeSecondsPrimitiveNodeGen(RubyNode[] arguments) {
                // Only the first entry is read.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            /**
             * Primary entry: execute and executeVoid both go through it, so the long is boxed only
             * when execute is used.
             */
            @Override
            public long executeLong(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // A non-DynamicObject throws with its value, which is then reported.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return timeSeconds(arguments0Value_);
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Boxes the long from executeLong.
                return executeLong(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs the child and timeSeconds and drops the long.
                executeLong(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    // Invalidates only the first time.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // Values passed as an explicit Object[], paired with the children in order.
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }

        }
    }

    /**
     * Creates a one-child node that passes a DynamicObject to timeUSeconds and returns a primitive
     * long.
     */
    @GeneratedBy(TimeNodes.TimeUSecondsPrimitiveNode.class)
    public static final class TimeUSecondsPrimitiveNodeFactory implements NodeFactory<TimeNodes.TimeUSecondsPrimitiveNode> {

        /**
         * Shared instance, null until first requested.
         */
        private static TimeUSecondsPrimitiveNodeFactory timeUSecondsPrimitiveNodeFactoryInstance;

        private TimeUSecondsPrimitiveNodeFactory() {
        }

        @Override
        public Class<TimeNodes.TimeUSecondsPrimitiveNode> getNodeClass() {
            return TimeNodes.TimeUSecondsPrimitiveNode.class;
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
        public TimeNodes.TimeUSecondsPrimitiveNode createNode(Object... arguments) {
            // One argument, null or a RubyNode[]; otherwise IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<TimeNodes.TimeUSecondsPrimitiveNode> getInstance() {
            // Created on the first call and reused afterwards.
            if (timeUSecondsPrimitiveNodeFactoryInstance == null) {
                timeUSecondsPrimitiveNodeFactoryInstance = new TimeNodesFactory.TimeUSecondsPrimitiveNodeFactory();
            }
            return timeUSecondsPrimitiveNodeFactoryInstance;
        }

        public static TimeNodes.TimeUSecondsPrimitiveNode create(RubyNode[] arguments) {
            return new TimeUSecondsPrimitiveNodeGen(arguments);
        }

        @GeneratedBy(TimeNodes.TimeUSecondsPrimitiveNode.class)
        public static final class TimeUSecondsPrimitiveNodeGen extends TimeNodes.TimeUSecondsPrimitiveNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private TimeUSecondsPrimitiveNodeGen(RubyNode[] arguments) {
                // Index 0 only; other entries are ignored.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            /**
             * Primary entry; the other execute methods call it.
             */
            @Override
            public long executeLong(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Typed read of the only child.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return timeUSeconds(arguments0Value_);
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Boxes the long for callers wanting an Object.
                return executeLong(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeLong(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    // Invalidation happens on the first unsupported input only.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }

        }
    }

    /**
     * Creates a one-child node that passes a DynamicObject to timeDecompose and returns its result
     * as an Object.
     */
    @GeneratedBy(TimeNodes.TimeDecomposePrimitiveNode.class)
    public static final class TimeDecomposePrimitiveNodeFactory implements NodeFactory<TimeNodes.TimeDecomposePrimitiveNode> {

        /**
         * Shared instance, null until first requested.
         */
        private static TimeDecomposePrimitiveNodeFactory timeDecomposePrimitiveNodeFactoryInstance;

        private TimeDecomposePrimitiveNodeFactory() {
        }

        @Override
        public Class<TimeNodes.TimeDecomposePrimitiveNode> getNodeClass() {
            return TimeNodes.TimeDecomposePrimitiveNode.class;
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
        public TimeNodes.TimeDecomposePrimitiveNode createNode(Object... arguments) {
            // One argument, null or a RubyNode[].
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<TimeNodes.TimeDecomposePrimitiveNode> getInstance() {
            // Lazily creates the factory, then reuses it.
            if (timeDecomposePrimitiveNodeFactoryInstance == null) {
                timeDecomposePrimitiveNodeFactoryInstance = new TimeNodesFactory.TimeDecomposePrimitiveNodeFactory();
            }
            return timeDecomposePrimitiveNodeFactoryInstance;
        }

        public static TimeNodes.TimeDecomposePrimitiveNode create(RubyNode[] arguments) {
            return new TimeDecomposePrimitiveNodeGen(arguments);
        }

        @GeneratedBy(TimeNodes.TimeDecomposePrimitiveNode.class)
        public static final class TimeDecomposePrimitiveNodeGen extends TimeNodes.TimeDecomposePrimitiveNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private TimeDecomposePrimitiveNodeGen(RubyNode[] arguments) {
                // Only the first entry is used.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Typed read; any other value throws and is reported.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return timeDecompose(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Same path with the result discarded.
                execute(frameValue);
            }

            public NodeCost getCost() {
                // A single fixed shape.
                return NodeCost.MONOMORPHIC;
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    // Invalidates once before the flag changes.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }

        }
    }

    /**
     * Creates a two-child node that passes two DynamicObjects to timeStrftime, the second only if
     * it passes isRubyString.
     */
    @GeneratedBy(TimeNodes.TimeStrftimePrimitiveNode.class)
    public static final class TimeStrftimePrimitiveNodeFactory implements NodeFactory<TimeNodes.TimeStrftimePrimitiveNode> {

        /**
         * Shared instance, null until first requested.
         */
        private static TimeStrftimePrimitiveNodeFactory timeStrftimePrimitiveNodeFactoryInstance;

        private TimeStrftimePrimitiveNodeFactory() {
        }

        @Override
        public Class<TimeNodes.TimeStrftimePrimitiveNode> getNodeClass() {
            return TimeNodes.TimeStrftimePrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two children, supplied together in one array.
            return Arrays.asList(new Class[] {RubyNode.class, RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[] {Arrays.asList(new Class[] {RubyNode[].class})});
        }

        @Override
        public TimeNodes.TimeStrftimePrimitiveNode createNode(Object... arguments) {
            // One argument, null or a RubyNode[].
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<TimeNodes.TimeStrftimePrimitiveNode> getInstance() {
            // Created lazily, then reused.
            if (timeStrftimePrimitiveNodeFactoryInstance == null) {
                timeStrftimePrimitiveNodeFactoryInstance = new TimeNodesFactory.TimeStrftimePrimitiveNodeFactory();
            }
            return timeStrftimePrimitiveNodeFactoryInstance;
        }

        public static TimeNodes.TimeStrftimePrimitiveNode create(RubyNode[] arguments) {
            return new TimeStrftimePrimitiveNodeGen(arguments);
        }

        @GeneratedBy(TimeNodes.TimeStrftimePrimitiveNode.class)
        public static final class TimeStrftimePrimitiveNodeGen extends TimeNodes.TimeStrftimePrimitiveNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private TimeStrftimePrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // A one-entry array leaves the second child null.
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Typed read of the first child.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child still runs, so both inputs appear in the exception.
                    Object arguments1Value = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                DynamicObject arguments1Value_;
                try {
                    arguments1Value_ = arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // First value typed; second taken from the exception.
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                // A DynamicObject that fails isRubyString also reaches the throw below.
                if (RubyGuards.isRubyString(arguments1Value_)) {
                    return timeStrftime(arguments0Value_, arguments1Value_);
                }
                throw unsupported(arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Full path with the result dropped.
                execute(frameValue);
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    // Invalidates only on the first unsupported input.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_}, new Object[] {arguments0Value, arguments1Value});
            }

        }
    }

    /**
     * Creates an eleven-child node whose operation has three shapes, picked by the types at
     * positions 1 and 7, the boolean at position 9 and the value at position 10.
     */
    @GeneratedBy(TimeNodes.TimeSFromArrayPrimitiveNode.class)
    public static final class TimeSFromArrayPrimitiveNodeFactory implements NodeFactory<TimeNodes.TimeSFromArrayPrimitiveNode> {

        @Override
        public Class<TimeNodes.TimeSFromArrayPrimitiveNode> getNodeClass() {
            return TimeNodes.TimeSFromArrayPrimitiveNode.class;
        }

        /**
         * Shared instance, null until getInstance first runs.
         */
        private static TimeSFromArrayPrimitiveNodeFactory timeSFromArrayPrimitiveNodeFactoryInstance;

        @Override
        public List getExecutionSignature() {
            // Eleven children, all supplied in one array.
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(RubyNode[].class));
        }

        @Override
        public TimeNodes.TimeSFromArrayPrimitiveNode createNode(Object... arguments) {
            // One argument, null or a RubyNode[]; otherwise IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }


        public static NodeFactory<TimeNodes.TimeSFromArrayPrimitiveNode> getInstance() {
            // Lazily created and reused.
            if (timeSFromArrayPrimitiveNodeFactoryInstance == null) {
                timeSFromArrayPrimitiveNodeFactoryInstance = new TimeSFromArrayPrimitiveNodeFactory();
            }
            return timeSFromArrayPrimitiveNodeFactoryInstance;
        }

        public static TimeNodes.TimeSFromArrayPrimitiveNode create(RubyNode[] arguments) {
            // A new node per call; the profiles and chain live on it.
            return new TimeSFromArrayPrimitiveNodeGen(arguments);
        }

        /**
         * Root of the chain. It owns eleven children and nine type profiles and forwards every
         * execution to specialization_.
         */
        @GeneratedBy(TimeNodes.TimeSFromArrayPrimitiveNode.class)
        public static final class TimeSFromArrayPrimitiveNodeGen extends TimeNodes.TimeSFromArrayPrimitiveNode implements SpecializedNode {

            /**
             * First child, always read as a DynamicObject, so it has no profile.
             */
            @Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @Node.Child private RubyNode arguments3_;
            @Node.Child private RubyNode arguments4_;
            @Node.Child private RubyNode arguments5_;
            @Node.Child private RubyNode arguments6_;
            @Node.Child private RubyNode arguments7_;
            @Node.Child private RubyNode arguments8_;
            @Node.Child private RubyNode arguments9_;
            /**
             * Last child; it has no profile and is run with plain execute or read as a
             * DynamicObject.
             */
            @Node.Child private RubyNode arguments10_;
            /**
             * Profiles for children 1 to 8 track only int or Object.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments3Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments4Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments5Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments6Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments7Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments8Type_;
            /**
             * Profile for child 9 tracks boolean or Object.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments9Type_;

            @Node.Child private BaseNode_ specialization_;

            private TimeSFromArrayPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
                this.arguments4_ = arguments != null && 4 < arguments.length ? arguments[4] : null;
                this.arguments5_ = arguments != null && 5 < arguments.length ? arguments[5] : null;
                this.arguments6_ = arguments != null && 6 < arguments.length ? arguments[6] : null;
                this.arguments7_ = arguments != null && 7 < arguments.length ? arguments[7] : null;
                this.arguments8_ = arguments != null && 8 < arguments.length ? arguments[8] : null;
                this.arguments9_ = arguments != null && 9 < arguments.length ? arguments[9] : null;
                // Index 10 is read only if the array has eleven entries; shorter arrays leave the
                // trailing children null.
                this.arguments10_ = arguments != null && 10 < arguments.length ? arguments[10] : null;
                // The chain starts with only the uninitialized member.
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                // Follows the chain, so the cost changes as shapes are added.
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Every entry point defers to the chain head.
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                return specialization_.executeDynamicObject(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Repoints copied chain members at the copied root.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base of every chain member for this operation; members reach the children and
             * profiles through root.
             */
            @GeneratedBy(TimeNodes.TimeSFromArrayPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected TimeSFromArrayPrimitiveNodeGen root;

                BaseNode_(TimeSFromArrayPrimitiveNodeGen root, int index) {
                    // The index ranks members: 0 for the polymorphic head, 1 to 3 for the three
                    // shapes, Integer.MAX_VALUE for the uninitialized member.
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // Called when the tree is copied.
                    this.root = (TimeSFromArrayPrimitiveNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The eleven children in argument order, for the DSL runtime.
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_, root.arguments3_, root.arguments4_, root.arguments5_, root.arguments6_, root.arguments7_, root.arguments8_, root.arguments9_, root.arguments10_};
                }

                /**
                 * Takes varargs because of the argument count and reads indexes 0 to 10, so args_
                 * must hold at least eleven values.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object... args_) {
                    return executeDynamicObject_((VirtualFrame) frameValue, args_[0], args_[1], args_[2], args_[3], args_[4], args_[5], args_[6], args_[7], args_[8], args_[9], args_[10]);
                }

                /**
                 * Each member tests its guards on boxed values and forwards to getNext() on
                 * failure.
                 */
                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value, Object arguments6Value, Object arguments7Value, Object arguments8Value, Object arguments9Value, Object arguments10Value);

                /**
                 * Generic path: children run in order 0 to 10, children 1 to 9 through their
                 * profiles, before dispatch.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    Object arguments2Value_ = this.executeArguments2_(frameValue);
                    Object arguments3Value_ = this.executeArguments3_(frameValue);
                    Object arguments4Value_ = this.executeArguments4_(frameValue);
                    Object arguments5Value_ = this.executeArguments5_(frameValue);
                    Object arguments6Value_ = this.executeArguments6_(frameValue);
                    Object arguments7Value_ = this.executeArguments7_(frameValue);
                    Object arguments8Value_ = this.executeArguments8_(frameValue);
                    Object arguments9Value_ = this.executeArguments9_(frameValue);
                    // Child 10 has no profile and always runs generically here.
                    Object arguments10Value_ = this.root.arguments10_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, arguments7Value_, arguments8Value_, arguments9Value_, arguments10Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    // The cast holds because all three shapes return a DynamicObject.
                    return (DynamicObject) execute(frameValue);
                }

                /**
                 * Chooses the shape to insert from eleven values. The shapes differ in positions
                 * 1, 7, 9 and 10; the other positions are checked the same way for all three.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object... args_) {
                    // Common precondition: a DynamicObject at 0, implicit ints at 2 to 6 and 8,
                    // and a Boolean at 9.
                    if (args_[0] instanceof DynamicObject && RubyTypesGen.isImplicitInteger(args_[2]) && RubyTypesGen.isImplicitInteger(args_[3]) && RubyTypesGen.isImplicitInteger(args_[4]) && RubyTypesGen.isImplicitInteger(args_[5]) && RubyTypesGen.isImplicitInteger(args_[6]) && RubyTypesGen.isImplicitInteger(args_[8]) && args_[9] instanceof Boolean) {
                        boolean arguments9Value_ = (Boolean) args_[9];
                        // With implicit ints at 1 and 7 as well, one of the two integer shapes may
                        // fit.
                        if (RubyTypesGen.isImplicitInteger(args_[1]) && RubyTypesGen.isImplicitInteger(args_[7])) {
                            if (args_[10] instanceof DynamicObject) {
                                DynamicObject arguments10Value_ = (DynamicObject) args_[10];
                                // False at 9 and a DynamicObject at 10 for which isNil fails
                                // selects TimeSFromArray0Node_, together with a new SnippetNode
                                // that the shape will own.
                                if (!arguments9Value_ && !root.isNil(arguments10Value_)) {
                                    SnippetNode snippetNode__ = new SnippetNode();
                                    return TimeSFromArray0Node_.create(root, args_[1], args_[2], args_[3], args_[4], args_[5], args_[6], args_[7], args_[8], snippetNode__);
                                }
                            }
                            // Otherwise true at 9, a non-DynamicObject at 10 or a nil at 10
                            // selects TimeSFromArray1Node_, which takes position 10 untyped.
                            if (arguments9Value_ || !RubyGuards.isDynamicObject(args_[10]) || root.isNil(args_[10])) {
                                return TimeSFromArray1Node_.create(root, args_[1], args_[2], args_[3], args_[4], args_[5], args_[6], args_[7], args_[8]);
                            }
                        }
                        // If position 1 or 7 is not an Integer by isInteger, the fallback shape
                        // takes both as Objects. Example: a Double 1.5 at position 1 fits neither
                        // integer shape and lands here.
                        if (!RubyGuards.isInteger(args_[1]) || !RubyGuards.isInteger(args_[7])) {
                            return TimeSFromArrayFallbackNode_.create(root, args_[2], args_[3], args_[4], args_[5], args_[6], args_[8]);
                        }
                    }
                    // No shape fits, for example when position 9 is not a Boolean.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    // Creates the head used once more than one shape is in the chain.
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    // Narrows the inherited next field.
                    return (BaseNode_) next;
                }

                /**
                 * Profiles child 1: null until the first run, then int or Object.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type__ = this.root.arguments1Type_;
                    try {
                        if (arguments1Type__ == int.class) {
                            return this.root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type__ == null) {
                            // First run: invalidate before the profile changes.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                // Integer records int.class; any other value, a Long included,
                                // records Object.class.
                                Object value = this.root.arguments1_.execute((VirtualFrame) frameValue);
                                if (value instanceof Integer) {
                                    type = int.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                // Written in finally so a throwing child still leaves the null
                                // state.
                                this.root.arguments1Type_ = type;
                            }
                        } else {
                            return this.root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A failed typed read widens the profile for good and still returns the
                        // value.
                        this.root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Profiles child 2 with the same int-or-Object scheme.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type__ = this.root.arguments2Type_;
                    try {
                        if (arguments2Type__ == int.class) {
                            return this.root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments2Type__ == null) {
                            // First run of child 2: invalidate, run generically, record.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = this.root.arguments2_.execute((VirtualFrame) frameValue);
                                if (value instanceof Integer) {
                                    type = int.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                // Stored even if the child throws.
                                this.root.arguments2Type_ = type;
                            }
                        } else {
                            return this.root.arguments2_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Profiles child 3, int or Object.
                 */
                protected final Object executeArguments3_(Frame frameValue) {
                    Class<?> arguments3Type__ = this.root.arguments3Type_;
                    try {
                        if (arguments3Type__ == int.class) {
                            return this.root.arguments3_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments3Type__ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = this.root.arguments3_.execute((VirtualFrame) frameValue);
                                if (value instanceof Integer) {
                                    type = int.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                // Recorded in finally after the first run.
                                this.root.arguments3Type_ = type;
                            }
                        } else {
                            return this.root.arguments3_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments3Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Profiles child 4, int or Object.
                 */
                protected final Object executeArguments4_(Frame frameValue) {
                    Class<?> arguments4Type__ = this.root.arguments4Type_;
                    try {
                        if (arguments4Type__ == int.class) {
                            return this.root.arguments4_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments4Type__ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = this.root.arguments4_.execute((VirtualFrame) frameValue);
                                if (value instanceof Integer) {
                                    type = int.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                // Recorded in finally after the first run.
                                this.root.arguments4Type_ = type;
                            }
                        } else {
                            return this.root.arguments4_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments4Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Profiles child 5, int or Object.
                 */
                protected final Object executeArguments5_(Frame frameValue) {
                    Class<?> arguments5Type__ = this.root.arguments5Type_;
                    try {
                        if (arguments5Type__ == int.class) {
                            return this.root.arguments5_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments5Type__ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = this.root.arguments5_.execute((VirtualFrame) frameValue);
                                if (value instanceof Integer) {
                                    type = int.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                // Recorded in finally after the first run.
                                this.root.arguments5Type_ = type;
                            }
                        } else {
                            return this.root.arguments5_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments5Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Profiles child 6, int or Object.
                 */
                protected final Object executeArguments6_(Frame frameValue) {
                    Class<?> arguments6Type__ = this.root.arguments6Type_;
                    try {
                        if (arguments6Type__ == int.class) {
                            return this.root.arguments6_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments6Type__ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = this.root.arguments6_.execute((VirtualFrame) frameValue);
                                if (value instanceof Integer) {
                                    type = int.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                // Recorded in finally after the first run.
                                this.root.arguments6Type_ = type;
                            }
                        } else {
                            return this.root.arguments6_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments6Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Profiles child 7, int or Object; a non-int here can lead to the fallback shape.
                 */
                protected final Object executeArguments7_(Frame frameValue) {
                    Class<?> arguments7Type__ = this.root.arguments7Type_;
                    try {
                        if (arguments7Type__ == int.class) {
                            return this.root.arguments7_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments7Type__ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = this.root.arguments7_.execute((VirtualFrame) frameValue);
                                if (value instanceof Integer) {
                                    type = int.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                // Recorded in finally after the first run.
                                this.root.arguments7Type_ = type;
                            }
                        } else {
                            return this.root.arguments7_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments7Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Profiles child 8, int or Object.
                 */
                protected final Object executeArguments8_(Frame frameValue) {
                    Class<?> arguments8Type__ = this.root.arguments8Type_;
                    try {
                        if (arguments8Type__ == int.class) {
                            return this.root.arguments8_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments8Type__ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = this.root.arguments8_.execute((VirtualFrame) frameValue);
                                if (value instanceof Integer) {
                                    type = int.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                // Recorded in finally after the first run.
                                this.root.arguments8Type_ = type;
                            }
                        } else {
                            return this.root.arguments8_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments8Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Profiles child 9 as boolean or Object.
                 */
                protected final Object executeArguments9_(Frame frameValue) {
                    Class<?> arguments9Type__ = this.root.arguments9Type_;
                    try {
                        if (arguments9Type__ == boolean.class) {
                            // Typed boolean read while the profile says boolean.
                            return this.root.arguments9_.executeBoolean((VirtualFrame) frameValue);
                        } else if (arguments9Type__ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = this.root.arguments9_.execute((VirtualFrame) frameValue);
                                // Only a Boolean records boolean.class.
                                if (value instanceof Boolean) {
                                    type = boolean.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                // Recorded in finally after the first run.
                                this.root.arguments9Type_ = type;
                            }
                        } else {
                            return this.root.arguments9_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A non-boolean switches this child to generic runs for good.
                        this.root.arguments9Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            /**
             * Last member. Values reaching it were rejected by every shape in front, so
             * uninitialized builds a new shape and runs it.
             */
            @GeneratedBy(TimeNodes.TimeSFromArrayPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(TimeSFromArrayPrimitiveNodeGen root) {
                    // Integer.MAX_VALUE keeps it behind every shape.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value, Object arguments6Value, Object arguments7Value, Object arguments8Value, Object arguments9Value, Object arguments10Value) {
                    // Packs the eleven values into an array for the varargs form of uninitialized;
                    // the cast relies on every shape returning a DynamicObject.
                    return (DynamicObject) this.uninitialized(frameValue, new Object[] {arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value});
                }

                static BaseNode_ create(TimeSFromArrayPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            /**
             * Head once several shapes are in the chain; it forwards every call.
             */
            @GeneratedBy(TimeNodes.TimeSFromArrayPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(TimeSFromArrayPrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object... args_) {
                    // Copies the first eleven varargs into a new array before merging the new
                    // shape behind this head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, new Object[] {args_[0], args_[1], args_[2], args_[3], args_[4], args_[5], args_[6], args_[7], args_[8], args_[9], args_[10]}));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value, Object arguments6Value, Object arguments7Value, Object arguments8Value, Object arguments9Value, Object arguments10Value) {
                    // Forwards unchanged to the first shape.
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                }

                static BaseNode_ create(TimeSFromArrayPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Handles false at position 9 with a DynamicObject at 10 for which isNil fails. It
             * reads positions 1 to 8 as ints and owns a SnippetNode that it passes to the
             * operation.
             */
            @GeneratedBy(methodName = "timeSFromArray(VirtualFrame, DynamicObject, int, int, int, int, int, int, int, int, boolean, DynamicObject, SnippetNode)", value = TimeNodes.TimeSFromArrayPrimitiveNode.class)
            private static final class TimeSFromArray0Node_ extends BaseNode_ {

                @Child private SnippetNode snippetNode;
                /**
                 * Recorded forms of positions 1 to 8, from getImplicitIntegerClass.
                 */
                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;
                private final Class<?> arguments3ImplicitType;
                private final Class<?> arguments4ImplicitType;
                private final Class<?> arguments5ImplicitType;
                private final Class<?> arguments6ImplicitType;
                private final Class<?> arguments7ImplicitType;
                private final Class<?> arguments8ImplicitType;

                TimeSFromArray0Node_(TimeSFromArrayPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value, Object arguments6Value, Object arguments7Value, Object arguments8Value, SnippetNode snippetNode) {
                    // Index 1 puts this shape ahead of TimeSFromArray1Node_ and the fallback.
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments3Value);
                    this.arguments4ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments4Value);
                    this.arguments5ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments5Value);
                    this.arguments6ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments6Value);
                    this.arguments7ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments7Value);
                    this.arguments8ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments8Value);
                    // The snippet node made in createNext is stored and reused on every later
                    // call.
                    this.snippetNode = snippetNode;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Equal only if all eight recorded forms match.
                    return (super.isSame(other) && this.arguments1ImplicitType == ((TimeSFromArray0Node_) other).arguments1ImplicitType && this.arguments2ImplicitType == ((TimeSFromArray0Node_) other).arguments2ImplicitType && this.arguments3ImplicitType == ((TimeSFromArray0Node_) other).arguments3ImplicitType && this.arguments4ImplicitType == ((TimeSFromArray0Node_) other).arguments4ImplicitType && this.arguments5ImplicitType == ((TimeSFromArray0Node_) other).arguments5ImplicitType && this.arguments6ImplicitType == ((TimeSFromArray0Node_) other).arguments6ImplicitType && this.arguments7ImplicitType == ((TimeSFromArray0Node_) other).arguments7ImplicitType && this.arguments8ImplicitType == ((TimeSFromArray0Node_) other).arguments8ImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Uses the typed path below.
                    return executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // Typed read of child 0.
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // On a mismatch the other ten children still run, nine through profiles
                        // and child 10 untyped, before the values go down the chain.
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = executeArguments4_(frameValue);
                        Object arguments5Value = executeArguments5_(frameValue);
                        Object arguments6Value = executeArguments6_(frameValue);
                        Object arguments7Value = executeArguments7_(frameValue);
                        Object arguments8Value = executeArguments8_(frameValue);
                        Object arguments9Value = executeArguments9_(frameValue);
                        Object arguments10Value = this.root.arguments10_.execute(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                    }
                    int arguments1Value_;
                    try {
                        // int form: typed read without boxing.
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = this.root.arguments1_.executeInteger(frameValue);
                        } else {
                            // Other forms go through the profile and expectImplicitInteger, which
                            // throws if the value no longer fits.
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Children 2 to 10 still run before handing off.
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = executeArguments4_(frameValue);
                        Object arguments5Value = executeArguments5_(frameValue);
                        Object arguments6Value = executeArguments6_(frameValue);
                        Object arguments7Value = executeArguments7_(frameValue);
                        Object arguments8Value = executeArguments8_(frameValue);
                        Object arguments9Value = executeArguments9_(frameValue);
                        Object arguments10Value = this.root.arguments10_.execute(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                    }
                    int arguments2Value_;
                    try {
                        // int form for child 2.
                        if (this.arguments2ImplicitType == int.class) {
                            arguments2Value_ = this.root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Children 3 to 10 still run before handing off.
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = executeArguments4_(frameValue);
                        Object arguments5Value = executeArguments5_(frameValue);
                        Object arguments6Value = executeArguments6_(frameValue);
                        Object arguments7Value = executeArguments7_(frameValue);
                        Object arguments8Value = executeArguments8_(frameValue);
                        Object arguments9Value = executeArguments9_(frameValue);
                        Object arguments10Value = this.root.arguments10_.execute(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value, arguments4Value, arguments5Value, arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                    }
                    int arguments3Value_;
                    try {
                        // int form for child 3.
                        if (this.arguments3ImplicitType == int.class) {
                            arguments3Value_ = this.root.arguments3_.executeInteger(frameValue);
                        } else {
                            Object arguments3Value__ = executeArguments3_(frameValue);
                            arguments3Value_ = RubyTypesGen.expectImplicitInteger(arguments3Value__, this.arguments3ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Children 4 to 10 still run before handing off.
                        Object arguments4Value = executeArguments4_(frameValue);
                        Object arguments5Value = executeArguments5_(frameValue);
                        Object arguments6Value = executeArguments6_(frameValue);
                        Object arguments7Value = executeArguments7_(frameValue);
                        Object arguments8Value = executeArguments8_(frameValue);
                        Object arguments9Value = executeArguments9_(frameValue);
                        Object arguments10Value = this.root.arguments10_.execute(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult(), arguments4Value, arguments5Value, arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                    }
                    int arguments4Value_;
                    try {
                        // int form for child 4.
                        if (this.arguments4ImplicitType == int.class) {
                            arguments4Value_ = this.root.arguments4_.executeInteger(frameValue);
                        } else {
                            Object arguments4Value__ = executeArguments4_(frameValue);
                            arguments4Value_ = RubyTypesGen.expectImplicitInteger(arguments4Value__, this.arguments4ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Children 5 to 10 still run.
                        Object arguments5Value = executeArguments5_(frameValue);
                        Object arguments6Value = executeArguments6_(frameValue);
                        Object arguments7Value = executeArguments7_(frameValue);
                        Object arguments8Value = executeArguments8_(frameValue);
                        Object arguments9Value = executeArguments9_(frameValue);
                        Object arguments10Value = this.root.arguments10_.execute(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, ex.getResult(), arguments5Value, arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                    }
                    int arguments5Value_;
                    try {
                        // int form for child 5.
                        if (this.arguments5ImplicitType == int.class) {
                            arguments5Value_ = this.root.arguments5_.executeInteger(frameValue);
                        } else {
                            Object arguments5Value__ = executeArguments5_(frameValue);
                            arguments5Value_ = RubyTypesGen.expectImplicitInteger(arguments5Value__, this.arguments5ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Children 6 to 10 still run.
                        Object arguments6Value = executeArguments6_(frameValue);
                        Object arguments7Value = executeArguments7_(frameValue);
                        Object arguments8Value = executeArguments8_(frameValue);
                        Object arguments9Value = executeArguments9_(frameValue);
                        Object arguments10Value = this.root.arguments10_.execute(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, ex.getResult(), arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                    }
                    int arguments6Value_;
                    try {
                        // int form for child 6.
                        if (this.arguments6ImplicitType == int.class) {
                            arguments6Value_ = this.root.arguments6_.executeInteger(frameValue);
                        } else {
                            Object arguments6Value__ = executeArguments6_(frameValue);
                            arguments6Value_ = RubyTypesGen.expectImplicitInteger(arguments6Value__, this.arguments6ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Children 7 to 10 still run.
                        Object arguments7Value = executeArguments7_(frameValue);
                        Object arguments8Value = executeArguments8_(frameValue);
                        Object arguments9Value = executeArguments9_(frameValue);
                        Object arguments10Value = this.root.arguments10_.execute(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, ex.getResult(), arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                    }
                    int arguments7Value_;
                    try {
                        // int form for child 7.
                        if (this.arguments7ImplicitType == int.class) {
                            arguments7Value_ = this.root.arguments7_.executeInteger(frameValue);
                        } else {
                            Object arguments7Value__ = executeArguments7_(frameValue);
                            arguments7Value_ = RubyTypesGen.expectImplicitInteger(arguments7Value__, this.arguments7ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Children 8 to 10 still run.
                        Object arguments8Value = executeArguments8_(frameValue);
                        Object arguments9Value = executeArguments9_(frameValue);
                        Object arguments10Value = this.root.arguments10_.execute(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, ex.getResult(), arguments8Value, arguments9Value, arguments10Value);
                    }
                    int arguments8Value_;
                    try {
                        // int form for child 8.
                        if (this.arguments8ImplicitType == int.class) {
                            arguments8Value_ = this.root.arguments8_.executeInteger(frameValue);
                        } else {
                            Object arguments8Value__ = executeArguments8_(frameValue);
                            arguments8Value_ = RubyTypesGen.expectImplicitInteger(arguments8Value__, this.arguments8ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Children 9 and 10 still run.
                        Object arguments9Value = executeArguments9_(frameValue);
                        Object arguments10Value = this.root.arguments10_.execute(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, arguments7Value_, ex.getResult(), arguments9Value, arguments10Value);
                    }
                    boolean arguments9Value_;
                    try {
                        // Typed boolean read of child 9.
                        arguments9Value_ = this.root.arguments9_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Only child 10 is left to run.
                        Object arguments10Value = this.root.arguments10_.execute(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, arguments7Value_, arguments8Value_, ex.getResult(), arguments10Value);
                    }
                    DynamicObject arguments10Value_;
                    try {
                        // Child 10 is read as a DynamicObject, since this shape requires one.
                        arguments10Value_ = this.root.arguments10_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // All ten earlier values are typed; child 10's comes raw from the
                        // exception.
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, arguments7Value_, arguments8Value_, arguments9Value_, ex.getResult());
                    }
                    // Example: true at 9, or a nil at 10, is passed on, where TimeSFromArray1Node_
                    // can accept it.
                    if ((!arguments9Value_ && !this.root.isNil(arguments10Value_))) {
                        return this.root.timeSFromArray(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, arguments7Value_, arguments8Value_, arguments9Value_, arguments10Value_, this.snippetNode);
                    } else {
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, arguments7Value_, arguments8Value_, arguments9Value_, arguments10Value_);
                    }
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value, Object arguments6Value, Object arguments7Value, Object arguments8Value, Object arguments9Value, Object arguments10Value) {
                    // The same guards on values a member in front forwarded; all eleven are
                    // checked before any is converted.
                    if (((arguments0Value instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments2Value, this.arguments2ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments3Value, this.arguments3ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments4Value, this.arguments4ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments5Value, this.arguments5ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments6Value, this.arguments6ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments7Value, this.arguments7ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments8Value, this.arguments8ImplicitType)) && (arguments9Value instanceof Boolean) && (arguments10Value instanceof DynamicObject))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, this.arguments2ImplicitType);
                        int arguments3Value_ = RubyTypesGen.asImplicitInteger(arguments3Value, this.arguments3ImplicitType);
                        int arguments4Value_ = RubyTypesGen.asImplicitInteger(arguments4Value, this.arguments4ImplicitType);
                        int arguments5Value_ = RubyTypesGen.asImplicitInteger(arguments5Value, this.arguments5ImplicitType);
                        int arguments6Value_ = RubyTypesGen.asImplicitInteger(arguments6Value, this.arguments6ImplicitType);
                        int arguments7Value_ = RubyTypesGen.asImplicitInteger(arguments7Value, this.arguments7ImplicitType);
                        int arguments8Value_ = RubyTypesGen.asImplicitInteger(arguments8Value, this.arguments8ImplicitType);
                        boolean arguments9Value_ = (Boolean) arguments9Value;
                        DynamicObject arguments10Value_ = (DynamicObject) arguments10Value;
                        // Same condition as the typed path.
                        if ((!arguments9Value_ && !this.root.isNil(arguments10Value_))) {
                            return this.root.timeSFromArray(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, arguments7Value_, arguments8Value_, arguments9Value_, arguments10Value_, this.snippetNode);
                        }
                    }
                    // Values that fail continue down the chain.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                }

                static BaseNode_ create(TimeSFromArrayPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value, Object arguments6Value, Object arguments7Value, Object arguments8Value, SnippetNode snippetNode) {
                    return new TimeSFromArray0Node_(root, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value, arguments7Value, arguments8Value, snippetNode);
                }

            }

            /**
             * Handles true at position 9, or a position 10 that is nil or not a DynamicObject;
             * positions 1 to 8 are ints and position 10 is passed untyped.
             */
            @GeneratedBy(methodName = "timeSFromArray(VirtualFrame, DynamicObject, int, int, int, int, int, int, int, int, boolean, Object)", value = TimeNodes.TimeSFromArrayPrimitiveNode.class)
            private static final class TimeSFromArray1Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;
                private final Class<?> arguments3ImplicitType;
                private final Class<?> arguments4ImplicitType;
                private final Class<?> arguments5ImplicitType;
                private final Class<?> arguments6ImplicitType;
                private final Class<?> arguments7ImplicitType;
                private final Class<?> arguments8ImplicitType;

                TimeSFromArray1Node_(TimeSFromArrayPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value, Object arguments6Value, Object arguments7Value, Object arguments8Value) {
                    // Index 2 places it after TimeSFromArray0Node_ and before the fallback.
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments3Value);
                    this.arguments4ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments4Value);
                    this.arguments5ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments5Value);
                    this.arguments6ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments6Value);
                    this.arguments7ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments7Value);
                    this.arguments8ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments8Value);
                }

                @Override
                public boolean isSame(SpecializationNode other_) {
                    // Equal only if all eight recorded forms match.
                    return super.isSame(other_) && arguments1ImplicitType == ((TimeSFromArray1Node_) other_).arguments1ImplicitType && arguments2ImplicitType == ((TimeSFromArray1Node_) other_).arguments2ImplicitType && arguments3ImplicitType == ((TimeSFromArray1Node_) other_).arguments3ImplicitType && arguments4ImplicitType == ((TimeSFromArray1Node_) other_).arguments4ImplicitType && arguments5ImplicitType == ((TimeSFromArray1Node_) other_).arguments5ImplicitType && arguments6ImplicitType == ((TimeSFromArray1Node_) other_).arguments6ImplicitType && arguments7ImplicitType == ((TimeSFromArray1Node_) other_).arguments7ImplicitType && arguments8ImplicitType == ((TimeSFromArray1Node_) other_).arguments8ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Uses the typed path below.
                    return this.executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex_) {
                        // On a mismatch the other ten children still run before the values move
                        // on.
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        Object arguments3Value = this.executeArguments3_(frameValue);
                        Object arguments4Value = this.executeArguments4_(frameValue);
                        Object arguments5Value = this.executeArguments5_(frameValue);
                        Object arguments6Value = this.executeArguments6_(frameValue);
                        Object arguments7Value = this.executeArguments7_(frameValue);
                        Object arguments8Value = this.executeArguments8_(frameValue);
                        Object arguments9Value = this.executeArguments9_(frameValue);
                        Object arguments10Value = root.arguments10_.execute(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, ex_.getResult(), arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                    }
                    int arguments1Value_;
                    try {
                        // int form: typed read.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex_) {
                        // Children 2 to 10 still run before handing off.
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        Object arguments3Value = this.executeArguments3_(frameValue);
                        Object arguments4Value = this.executeArguments4_(frameValue);
                        Object arguments5Value = this.executeArguments5_(frameValue);
                        Object arguments6Value = this.executeArguments6_(frameValue);
                        Object arguments7Value = this.executeArguments7_(frameValue);
                        Object arguments8Value = this.executeArguments8_(frameValue);
                        Object arguments9Value = this.executeArguments9_(frameValue);
                        Object arguments10Value = root.arguments10_.execute(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, ex_.getResult(), arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                    }
                    int arguments2Value_;
                    try {
                        // int form for child 2.
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = this.executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex_) {
                        Object arguments3Value = this.executeArguments3_(frameValue);
                        Object arguments4Value = this.executeArguments4_(frameValue);
                        Object arguments5Value = this.executeArguments5_(frameValue);
                        Object arguments6Value = this.executeArguments6_(frameValue);
                        Object arguments7Value = this.executeArguments7_(frameValue);
                        Object arguments8Value = this.executeArguments8_(frameValue);
                        Object arguments9Value = this.executeArguments9_(frameValue);
                        Object arguments10Value = root.arguments10_.execute(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, ex_.getResult(), arguments3Value, arguments4Value, arguments5Value, arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                    }
                    int arguments3Value_;
                    try {
                        // int form for child 3.
                        if (arguments3ImplicitType == int.class) {
                            arguments3Value_ = root.arguments3_.executeInteger(frameValue);
                        } else {
                            Object arguments3Value__ = this.executeArguments3_(frameValue);
                            arguments3Value_ = RubyTypesGen.expectImplicitInteger(arguments3Value__, arguments3ImplicitType);
                        }
                    } catch (UnexpectedResultException ex_) {
                        Object arguments4Value = this.executeArguments4_(frameValue);
                        Object arguments5Value = this.executeArguments5_(frameValue);
                        Object arguments6Value = this.executeArguments6_(frameValue);
                        Object arguments7Value = this.executeArguments7_(frameValue);
                        Object arguments8Value = this.executeArguments8_(frameValue);
                        Object arguments9Value = this.executeArguments9_(frameValue);
                        Object arguments10Value = root.arguments10_.execute(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex_.getResult(), arguments4Value, arguments5Value, arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                    }
                    int arguments4Value_;
                    try {
                        // int form for child 4.
                        if (arguments4ImplicitType == int.class) {
                            arguments4Value_ = root.arguments4_.executeInteger(frameValue);
                        } else {
                            Object arguments4Value__ = this.executeArguments4_(frameValue);
                            arguments4Value_ = RubyTypesGen.expectImplicitInteger(arguments4Value__, arguments4ImplicitType);
                        }
                    } catch (UnexpectedResultException ex_) {
                        Object arguments5Value = this.executeArguments5_(frameValue);
                        Object arguments6Value = this.executeArguments6_(frameValue);
                        Object arguments7Value = this.executeArguments7_(frameValue);
                        Object arguments8Value = this.executeArguments8_(frameValue);
                        Object arguments9Value = this.executeArguments9_(frameValue);
                        Object arguments10Value = root.arguments10_.execute(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, ex_.getResult(), arguments5Value, arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                    }
                    int arguments5Value_;
                    try {
                        // int form for child 5.
                        if (arguments5ImplicitType == int.class) {
                            arguments5Value_ = root.arguments5_.executeInteger(frameValue);
                        } else {
                            Object arguments5Value__ = this.executeArguments5_(frameValue);
                            arguments5Value_ = RubyTypesGen.expectImplicitInteger(arguments5Value__, arguments5ImplicitType);
                        }
                    } catch (UnexpectedResultException ex_) {
                        Object arguments6Value = this.executeArguments6_(frameValue);
                        Object arguments7Value = this.executeArguments7_(frameValue);
                        Object arguments8Value = this.executeArguments8_(frameValue);
                        Object arguments9Value = this.executeArguments9_(frameValue);
                        Object arguments10Value = root.arguments10_.execute(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, ex_.getResult(), arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                    }
                    int arguments6Value_;
                    try {
                        // int form for child 6.
                        if (arguments6ImplicitType == int.class) {
                            arguments6Value_ = root.arguments6_.executeInteger(frameValue);
                        } else {
                            Object arguments6Value__ = this.executeArguments6_(frameValue);
                            arguments6Value_ = RubyTypesGen.expectImplicitInteger(arguments6Value__, arguments6ImplicitType);
                        }
                    } catch (UnexpectedResultException ex_) {
                        Object arguments7Value = this.executeArguments7_(frameValue);
                        Object arguments8Value = this.executeArguments8_(frameValue);
                        Object arguments9Value = this.executeArguments9_(frameValue);
                        Object arguments10Value = root.arguments10_.execute(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, ex_.getResult(), arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                    }
                    int arguments7Value_;
                    try {
                        // int form for child 7.
                        if (arguments7ImplicitType == int.class) {
                            arguments7Value_ = root.arguments7_.executeInteger(frameValue);
                        } else {
                            Object arguments7Value__ = this.executeArguments7_(frameValue);
                            arguments7Value_ = RubyTypesGen.expectImplicitInteger(arguments7Value__, arguments7ImplicitType);
                        }
                    } catch (UnexpectedResultException ex_) {
                        Object arguments8Value = this.executeArguments8_(frameValue);
                        Object arguments9Value = this.executeArguments9_(frameValue);
                        Object arguments10Value = root.arguments10_.execute(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, ex_.getResult(), arguments8Value, arguments9Value, arguments10Value);
                    }
                    int arguments8Value_;
                    try {
                        // int form for child 8.
                        if (arguments8ImplicitType == int.class) {
                            arguments8Value_ = root.arguments8_.executeInteger(frameValue);
                        } else {
                            Object arguments8Value__ = this.executeArguments8_(frameValue);
                            arguments8Value_ = RubyTypesGen.expectImplicitInteger(arguments8Value__, arguments8ImplicitType);
                        }
                    } catch (UnexpectedResultException ex_) {
                        Object arguments9Value = this.executeArguments9_(frameValue);
                        Object arguments10Value = root.arguments10_.execute(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, arguments7Value_, ex_.getResult(), arguments9Value, arguments10Value);
                    }
                    boolean arguments9Value_;
                    try {
                        // Typed boolean read of child 9.
                        arguments9Value_ = root.arguments9_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex_) {
                        Object arguments10Value = root.arguments10_.execute(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, arguments7Value_, arguments8Value_, ex_.getResult(), arguments10Value);
                    }
                    // Child 10 runs untyped, since this shape accepts any value there.
                    Object arguments10Value_ = root.arguments10_.execute(frameValue);
                    // The exact negation of this shape's own condition: false at 9 with a
                    // DynamicObject at 10 that is not nil belongs to TimeSFromArray0Node_, so it
                    // is passed on.
                    if (!arguments9Value_ && RubyGuards.isDynamicObject(arguments10Value_) && !root.isNil(arguments10Value_)) {
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, arguments7Value_, arguments8Value_, arguments9Value_, arguments10Value_);
                    }
                    // Position 10 goes to the operation as an Object.
                    return root.timeSFromArray(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, arguments7Value_, arguments8Value_, arguments9Value_, arguments10Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value, Object arguments6Value, Object arguments7Value, Object arguments8Value, Object arguments9Value, Object arguments10Value) {
                    // Guards for positions 0 to 9; position 10 is tested in the condition below.
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType) && RubyTypesGen.isImplicitInteger(arguments3Value, arguments3ImplicitType) && RubyTypesGen.isImplicitInteger(arguments4Value, arguments4ImplicitType) && RubyTypesGen.isImplicitInteger(arguments5Value, arguments5ImplicitType) && RubyTypesGen.isImplicitInteger(arguments6Value, arguments6ImplicitType) && RubyTypesGen.isImplicitInteger(arguments7Value, arguments7ImplicitType) && RubyTypesGen.isImplicitInteger(arguments8Value, arguments8ImplicitType) && ((arguments9Value instanceof Boolean))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        int arguments3Value_ = RubyTypesGen.asImplicitInteger(arguments3Value, arguments3ImplicitType);
                        int arguments4Value_ = RubyTypesGen.asImplicitInteger(arguments4Value, arguments4ImplicitType);
                        int arguments5Value_ = RubyTypesGen.asImplicitInteger(arguments5Value, arguments5ImplicitType);
                        int arguments6Value_ = RubyTypesGen.asImplicitInteger(arguments6Value, arguments6ImplicitType);
                        int arguments7Value_ = RubyTypesGen.asImplicitInteger(arguments7Value, arguments7ImplicitType);
                        int arguments8Value_ = RubyTypesGen.asImplicitInteger(arguments8Value, arguments8ImplicitType);
                        boolean arguments9Value_ = (boolean) ((Boolean) arguments9Value);
                        // Example: true with anything at 10, or false with nil at 10, is accepted;
                        // false with a non-nil DynamicObject continues down the chain.
                        if (arguments9Value_ || !RubyGuards.isDynamicObject(arguments10Value) || root.isNil(arguments10Value)) {
                            return root.timeSFromArray(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, arguments7Value_, arguments8Value_, arguments9Value_, arguments10Value);
                        }
                    }
                    // Failing values move on down the chain.
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                }

                static BaseNode_ create(TimeSFromArrayPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value, Object arguments6Value, Object arguments7Value, Object arguments8Value) {
                    return new TimeSFromArray1Node_(root, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value, arguments7Value, arguments8Value);
                }
            }

            /**
             * Handles a position 1 or 7 that is not an Integer; those two are passed as Objects,
             * so no form is recorded for them.
             */
            @GeneratedBy(methodName = "timeSFromArrayFallback(VirtualFrame, DynamicObject, Object, int, int, int, int, int, Object, int, boolean, Object)", value = TimeNodes.TimeSFromArrayPrimitiveNode.class)
            private static final class TimeSFromArrayFallbackNode_ extends BaseNode_ {

                /**
                 * Recorded forms of positions 2 to 6 and 8, the int arguments of this shape.
                 */
                private final Class<?> arguments2ImplicitType;
                private final Class<?> arguments3ImplicitType;
                private final Class<?> arguments4ImplicitType;
                private final Class<?> arguments5ImplicitType;
                private final Class<?> arguments6ImplicitType;
                private final Class<?> arguments8ImplicitType;

                TimeSFromArrayFallbackNode_(TimeSFromArrayPrimitiveNodeGen root, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value, Object arguments6Value, Object arguments8Value) {
                    // Index 3 places it last among the shapes.
                    super(root, 3);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments3Value);
                    this.arguments4ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments4Value);
                    this.arguments5ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments5Value);
                    this.arguments6ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments6Value);
                    this.arguments8ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments8Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Equal only if all six recorded forms match.
                    return super.isSame(other) && arguments2ImplicitType == ((TimeSFromArrayFallbackNode_) other).arguments2ImplicitType
                               && arguments3ImplicitType == ((TimeSFromArrayFallbackNode_) other).arguments3ImplicitType
                               && arguments4ImplicitType == ((TimeSFromArrayFallbackNode_) other).arguments4ImplicitType
                               && arguments5ImplicitType == ((TimeSFromArrayFallbackNode_) other).arguments5ImplicitType
                               && arguments6ImplicitType == ((TimeSFromArrayFallbackNode_) other).arguments6ImplicitType
                               && arguments8ImplicitType == ((TimeSFromArrayFallbackNode_) other).arguments8ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frame) {
                    // Uses the typed path below.
                    return executeDynamicObject(frame);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frame) {
                    DynamicObject arg0Value;
                    try {
                        // Typed read of child 0.
                        arg0Value = root.arguments0_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        // On a mismatch all ten other children still run before handing off.
                        Object arg1Value = executeArguments1_(frame);
                        Object arg2Value = executeArguments2_(frame);
                        Object arg3Value = executeArguments3_(frame);
                        Object arg4Value = executeArguments4_(frame);
                        Object arg5Value = executeArguments5_(frame);
                        Object arg6Value = executeArguments6_(frame);
                        Object arg7Value = executeArguments7_(frame);
                        Object arg8Value = executeArguments8_(frame);
                        Object arg9Value = executeArguments9_(frame);
                        Object arg10Value = root.arguments10_.execute(frame);
                        return getNext().executeDynamicObject_(frame, ex.getResult(), arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value, arg7Value, arg8Value, arg9Value, arg10Value);
                    }
                    // Child 1 is profiled but never converted, because this shape takes it as an
                    // Object.
                    Object arg1Value = executeArguments1_(frame);
                    int arg2Value;
                    try {
                        // int form for child 2.
                        if (arguments2ImplicitType == int.class) {
                            arg2Value = root.arguments2_.executeInteger(frame);
                        } else {
                            Object arg2Value_ = executeArguments2_(frame);
                            arg2Value = RubyTypesGen.expectImplicitInteger(arg2Value_, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Children 3 to 10 still run before handing off.
                        Object arg3Value = executeArguments3_(frame);
                        Object arg4Value = executeArguments4_(frame);
                        Object arg5Value = executeArguments5_(frame);
                        Object arg6Value = executeArguments6_(frame);
                        Object arg7Value = executeArguments7_(frame);
                        Object arg8Value = executeArguments8_(frame);
                        Object arg9Value = executeArguments9_(frame);
                        Object arg10Value = root.arguments10_.execute(frame);
                        return getNext().executeDynamicObject_(frame, arg0Value, arg1Value, ex.getResult(), arg3Value, arg4Value, arg5Value, arg6Value, arg7Value, arg8Value, arg9Value, arg10Value);
                    }
                    int arg3Value;
                    try {
                        // int form for child 3.
                        if (arguments3ImplicitType == int.class) {
                            arg3Value = root.arguments3_.executeInteger(frame);
                        } else {
                            Object arg3Value_ = executeArguments3_(frame);
                            arg3Value = RubyTypesGen.expectImplicitInteger(arg3Value_, arguments3ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arg4Value = executeArguments4_(frame);
                        Object arg5Value = executeArguments5_(frame);
                        Object arg6Value = executeArguments6_(frame);
                        Object arg7Value = executeArguments7_(frame);
                        Object arg8Value = executeArguments8_(frame);
                        Object arg9Value = executeArguments9_(frame);
                        Object arg10Value = root.arguments10_.execute(frame);
                        return getNext().executeDynamicObject_(frame, arg0Value, arg1Value, arg2Value, ex.getResult(), arg4Value, arg5Value, arg6Value, arg7Value, arg8Value, arg9Value, arg10Value);
                    }
                    int arg4Value;
                    try {
                        // int form for child 4.
                        if (arguments4ImplicitType == int.class) {
                            arg4Value = root.arguments4_.executeInteger(frame);
                        } else {
                            Object arg4Value_ = executeArguments4_(frame);
                            arg4Value = RubyTypesGen.expectImplicitInteger(arg4Value_, arguments4ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arg5Value = executeArguments5_(frame);
                        Object arg6Value = executeArguments6_(frame);
                        Object arg7Value = executeArguments7_(frame);
                        Object arg8Value = executeArguments8_(frame);
                        Object arg9Value = executeArguments9_(frame);
                        Object arg10Value = root.arguments10_.execute(frame);
                        return getNext().executeDynamicObject_(frame, arg0Value, arg1Value, arg2Value, arg3Value, ex.getResult(), arg5Value, arg6Value, arg7Value, arg8Value, arg9Value, arg10Value);
                    }
                    int arg5Value;
                    try {
                        // int form for child 5.
                        if (arguments5ImplicitType == int.class) {
                            arg5Value = root.arguments5_.executeInteger(frame);
                        } else {
                            Object arg5Value_ = executeArguments5_(frame);
                            arg5Value = RubyTypesGen.expectImplicitInteger(arg5Value_, arguments5ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arg6Value = executeArguments6_(frame);
                        Object arg7Value = executeArguments7_(frame);
                        Object arg8Value = executeArguments8_(frame);
                        Object arg9Value = executeArguments9_(frame);
                        Object arg10Value = root.arguments10_.execute(frame);
                        return getNext().executeDynamicObject_(frame, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, ex.getResult(), arg6Value, arg7Value, arg8Value, arg9Value, arg10Value);
                    }
                    int arg6Value;
                    try {
                        // int form for child 6.
                        if (arguments6ImplicitType == int.class) {
                            arg6Value = root.arguments6_.executeInteger(frame);
                        } else {
                            Object arg6Value_ = executeArguments6_(frame);
                            arg6Value = RubyTypesGen.expectImplicitInteger(arg6Value_, arguments6ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arg7Value = executeArguments7_(frame);
                        Object arg8Value = executeArguments8_(frame);
                        Object arg9Value = executeArguments9_(frame);
                        Object arg10Value = root.arguments10_.execute(frame);
                        return getNext().executeDynamicObject_(frame, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, ex.getResult(), arg7Value, arg8Value, arg9Value, arg10Value);
                    }
                    // Child 7, like child 1, is profiled but left as an Object.
                    Object arg7Value = executeArguments7_(frame);
                    int arg8Value;
                    try {
                        // int form for child 8.
                        if (arguments8ImplicitType == int.class) {
                            arg8Value = root.arguments8_.executeInteger(frame);
                        } else {
                            Object arg8Value_ = executeArguments8_(frame);
                            arg8Value = RubyTypesGen.expectImplicitInteger(arg8Value_, arguments8ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arg9Value = executeArguments9_(frame);
                        Object arg10Value = root.arguments10_.execute(frame);
                        return getNext().executeDynamicObject_(frame, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value, arg7Value, ex.getResult(), arg9Value, arg10Value);
                    }
                    boolean arg9Value;
                    try {
                        // Typed boolean read of child 9.
                        arg9Value = root.arguments9_.executeBoolean(frame);
                    } catch (UnexpectedResultException ex) {
                        Object arg10Value = root.arguments10_.execute(frame);
                        return getNext().executeDynamicObject_(frame, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value, arg7Value, arg8Value, ex.getResult(), arg10Value);
                    }
                    // Child 10 runs untyped.
                    Object arg10Value = root.arguments10_.execute(frame);
                    // If both positions turn out to be Integers, this shape defers, so an integer
                    // shape further down, or one the uninitialized member builds, handles them.
                    // Example: Integer 0 at both positions is passed on.
                    if (RubyGuards.isInteger(arg1Value) && RubyGuards.isInteger(arg7Value)) {
                        return getNext().executeDynamicObject_(frame, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value, arg7Value, arg8Value, arg9Value, arg10Value);
                    } else {
                        return root.timeSFromArrayFallback(frame, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value, arg7Value, arg8Value, arg9Value, arg10Value);
                    }
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frame, Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value, Object arg4Value, Object arg5Value, Object arg6Value, Object arg7Value, Object arg8Value, Object arg9Value, Object arg10Value) {
                    // Guards for the int and boolean positions; positions 1, 7 and 10 are not
                    // checked here.
                    if ((arg0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arg2Value, arguments2ImplicitType) && RubyTypesGen.isImplicitInteger(arg3Value, arguments3ImplicitType) && RubyTypesGen.isImplicitInteger(arg4Value, arguments4ImplicitType) && RubyTypesGen.isImplicitInteger(arg5Value, arguments5ImplicitType) && RubyTypesGen.isImplicitInteger(arg6Value, arguments6ImplicitType) && RubyTypesGen.isImplicitInteger(arg8Value, arguments8ImplicitType) && ((arg9Value instanceof Boolean))) {
                        DynamicObject arg0Value_ = (DynamicObject) arg0Value;
                        int arg2Value_ = RubyTypesGen.asImplicitInteger(arg2Value, arguments2ImplicitType);
                        int arg3Value_ = RubyTypesGen.asImplicitInteger(arg3Value, arguments3ImplicitType);
                        int arg4Value_ = RubyTypesGen.asImplicitInteger(arg4Value, arguments4ImplicitType);
                        int arg5Value_ = RubyTypesGen.asImplicitInteger(arg5Value, arguments5ImplicitType);
                        int arg6Value_ = RubyTypesGen.asImplicitInteger(arg6Value, arguments6ImplicitType);
                        int arg8Value_ = RubyTypesGen.asImplicitInteger(arg8Value, arguments8ImplicitType);
                        boolean arg9Value_ = (Boolean) arg9Value;
                        // Same deferral as the typed path when positions 1 and 7 are both
                        // Integers.
                        if (RubyGuards.isInteger(arg1Value) && RubyGuards.isInteger(arg7Value)) {
                            return getNext().executeDynamicObject_(frame, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value, arg7Value, arg8Value, arg9Value, arg10Value);
                        } else {
                            // Positions 1, 7 and 10 go to the operation as Objects.
                            return root.timeSFromArrayFallback(frame, arg0Value_, arg1Value, arg2Value_, arg3Value_, arg4Value_, arg5Value_, arg6Value_, arg7Value, arg8Value_, arg9Value_, arg10Value);
                        }
                    }
                    return getNext().executeDynamicObject_(frame, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value, arg7Value, arg8Value, arg9Value, arg10Value);
                }

                static BaseNode_ create(TimeSFromArrayPrimitiveNodeGen root, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value, Object arguments6Value, Object arguments8Value) {
                    return new TimeSFromArrayFallbackNode_(root, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value, arguments8Value);
                }
            }

        }

    }

    /**
     * Creates a one-child node that passes a DynamicObject to timeNSeconds and returns a primitive
     * long.
     */
    @GeneratedBy(TimeNodes.TimeNSecondsPrimitiveNode.class)
    public static final class TimeNSecondsPrimitiveNodeFactory implements NodeFactory<TimeNodes.TimeNSecondsPrimitiveNode> {

        /**
         * Shared instance, null until first requested.
         */
        private static TimeNSecondsPrimitiveNodeFactory timeNSecondsPrimitiveNodeFactoryInstance;

        private TimeNSecondsPrimitiveNodeFactory() {
        }

        /**
         * Typed as List<List<Class<?>>>; the content matches the other one-child factories.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                    RubyNode[].class));
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                RubyNode.class);
        }

        @Override
        public Class<TimeNodes.TimeNSecondsPrimitiveNode> getNodeClass() {
            return TimeNodes.TimeNSecondsPrimitiveNode.class;
        }

        @Override
        public TimeNodes.TimeNSecondsPrimitiveNode createNode(Object... arguments) {
            // One argument, null or a RubyNode[].
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TimeNodes.TimeNSecondsPrimitiveNode> getInstance() {
            // Lazily created, then reused.
            if (timeNSecondsPrimitiveNodeFactoryInstance == null) {
                timeNSecondsPrimitiveNodeFactoryInstance = new TimeNSecondsPrimitiveNodeFactory();
            }
            return timeNSecondsPrimitiveNodeFactoryInstance;
        }

        public static TimeNodes.TimeNSecondsPrimitiveNode create(RubyNode[] arguments) {
            return new TimeNSecondsPrimitiveNodeGen(arguments);
        }

        @GeneratedBy(TimeNodes.TimeNSecondsPrimitiveNode.class)
        public static final class TimeNSecondsPrimitiveNodeGen extends TimeNodes.TimeNSecondsPrimitiveNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private TimeNSecondsPrimitiveNodeGen(RubyNode[] arguments) {
                // Only the first entry is read.
                this.arguments0_ = (arguments != null && 0 < arguments.length ? arguments[0] : null);
            }

            @Override
            public NodeCost getCost() {
                // A single fixed shape.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                // Boxes the long from executeLong.
                return executeLong(frame);
            }

            @Override
            public void executeVoid(VirtualFrame frame) {
                executeLong(frame);
            }

            /**
             * Primary entry, used by execute and executeVoid.
             */
            @Override
            public long executeLong(VirtualFrame frame) {
                DynamicObject arg0Value_1;
                try {
                    // A non-DynamicObject throws and is reported through unsupported.
                    arg0Value_1 = arguments0_.executeDynamicObject(frame);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return timeNSeconds(arg0Value_1);
            }

            private UnsupportedSpecializationException unsupported(Object arg0Value) {
                if (!seenUnsupported0) {
                    // Invalidates only on the first unsupported input.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arg0Value});
            }

        }

    }

    /**
     * Creates a two-child node that passes a DynamicObject and an implicit int to timeSetNSeconds
     * and returns a primitive long.
     */
    @GeneratedBy(TimeNodes.TimeSetNSecondsPrimitiveNode.class)
    public static final class TimeSetNSecondsPrimitiveNodeFactory implements NodeFactory<TimeNodes.TimeSetNSecondsPrimitiveNode> {

        /**
         * Private; obtain the factory through getInstance.
         */
        private TimeSetNSecondsPrimitiveNodeFactory() {
        }

        @Override
        public Class<TimeNodes.TimeSetNSecondsPrimitiveNode> getNodeClass() {
            return TimeNodes.TimeSetNSecondsPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two children, supplied in one array.
            return Arrays.asList(RubyNode.class,RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public TimeNodes.TimeSetNSecondsPrimitiveNode createNode(Object... arguments) {
            // One argument, null or a RubyNode[].
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }  else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TimeNodes.TimeSetNSecondsPrimitiveNode> getInstance() {
            // Created on the first call, then reused.
            if (timeSetNSecondsPrimitiveNodeFactoryInstance == null) {
                timeSetNSecondsPrimitiveNodeFactoryInstance = new TimeSetNSecondsPrimitiveNodeFactory();
            }
            return timeSetNSecondsPrimitiveNodeFactoryInstance;
        }

        /**
         * Declared after getInstance; static fields are visible throughout the class.
         */
        private static TimeSetNSecondsPrimitiveNodeFactory timeSetNSecondsPrimitiveNodeFactoryInstance;

        public static TimeNodes.TimeSetNSecondsPrimitiveNode create(RubyNode[] arguments) {
            return new TimeSetNSecondsPrimitiveNodeGen(arguments);
        }

        /**
         * Root of the chain. It owns both children and the second child's profile and forwards
         * every execution to specialization_.
         */
        @GeneratedBy(TimeNodes.TimeSetNSecondsPrimitiveNode.class)
        public static final class TimeSetNSecondsPrimitiveNodeGen extends TimeNodes.TimeSetNSecondsPrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            /**
             * Profile of the second child: int or Object once set.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            /**
             * Chain head, replaced as the chain grows.
             */
            @Node.Child private BaseNode_ specialization_;

            private TimeSetNSecondsPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // The chain starts with only the uninitialized member.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                // Follows the chain's current cost.
                return this.specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frame_) {
                return this.specialization_.execute(frame_);
            }

            @Override
            public void executeVoid(VirtualFrame frame_) {
                this.specialization_.executeVoid(frame_);
            }

            @Override
            public long executeLong(VirtualFrame frame_)  {
                // The long entry delegates too, so a typed caller gets the chain's long.
                return this.specialization_.executeLong(frame_);
            }

            @Override
            public com.oracle.truffle.api.dsl.internal.SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public com.oracle.truffle.api.nodes.Node deepCopy() {
                // Repoints copied chain members at the copied root.
                return com.oracle.truffle.api.dsl.internal.SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base of every chain member; members reach children and the profile through root.
             */
            @GeneratedBy(TimeNodes.TimeSetNSecondsPrimitiveNode.class)
            private abstract static class BaseNode_ extends com.oracle.truffle.api.dsl.internal.SpecializationNode {
                @CompilerDirectives.CompilationFinal protected TimeSetNSecondsPrimitiveNodeGen root;

                /**
                 * The depth argument is passed to SpecializationNode as the member's index, as in
                 * the other chains.
                 */
                BaseNode_(TimeNodesFactory.TimeSetNSecondsPrimitiveNodeFactory.TimeSetNSecondsPrimitiveNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(com.oracle.truffle.api.nodes.Node root) {
                    // Called when the tree is copied.
                    this.root = (TimeNodesFactory.TimeSetNSecondsPrimitiveNodeFactory.TimeSetNSecondsPrimitiveNodeGen) root;
                }

                protected final com.oracle.truffle.api.nodes.Node[] getSuppliedChildren() {
                    // The two children in argument order, for the DSL runtime.
                    return new com.oracle.truffle.api.nodes.Node[]{root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value) {
                    // Boxes the long from executeLong_ for the DSL runtime.
                    return executeLong_((VirtualFrame) frame, arguments0Value, arguments1Value);
                }

                /**
                 * Each member implements this with guards on boxed values and falls through to
                 * getNext().
                 */
                public abstract long executeLong_(VirtualFrame frame, Object arguments0Value, Object arguments1Value);

                /**
                 * Generic path: child 0 runs untyped, child 1 through its profile.
                 */
                public Object execute(VirtualFrame frame) {
                    Object arguments0Value_ = root.arguments0_.execute(frame);
                    Object arguments1Value_ = this.executeArguments1_(frame);
                    return executeLong_(frame, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frame) {
                    this.execute(frame);
                }

                public long executeLong(VirtualFrame frame)  {
                    // Unboxes the result of execute; every path here produces a long.
                    return (long) this.execute(frame);
                }

                /**
                 * Only one shape. Example: a DynamicObject and Integer 500 build
                 * TimeSetNSecondsNode_ recording int.class; a first value that is not a
                 * DynamicObject gives null.
                 */
                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createNext(Frame frame, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value)) {
                        return TimeSetNSecondsNode_.create(root, arguments1Value);
                    }
                    return null;
                }

                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createPolymorphic() {
                    // Creates the head used once more than one version is needed.
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    // Narrows the inherited next field.
                    return (BaseNode_)next;
                }

                /**
                 * Profiles the second child as int or Object only.
                 */
                protected final Object executeArguments1_(Frame frame) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return (int) root.arguments1_.executeInteger((VirtualFrame) frame);
                        } else if (arguments1Type_ == null) {
                            // First run: invalidate before the profile changes.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = (Object) root.arguments1_.execute((VirtualFrame) frame);
                                // Integer records int.class; anything else records Object.class.
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Stored in finally even if the child throws.
                                root.arguments1Type_ = _type;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frame);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Widens for good after a failed typed read.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            /**
             * Last member: builds and runs a new version when nothing in front accepts the values.
             */
            @GeneratedBy(TimeNodes.TimeSetNSecondsPrimitiveNode.class)
            private final static class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(TimeNodesFactory.TimeSetNSecondsPrimitiveNodeFactory.TimeSetNSecondsPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                public long executeLong_(VirtualFrame frame, Object arguments0Value, Object arguments1Value)  {
                    // The result comes back boxed from uninitialized and is unboxed to long.
                    return (Long) uninitialized(frame, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(TimeNodesFactory.TimeSetNSecondsPrimitiveNodeFactory.TimeSetNSecondsPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            /**
             * Head once several versions are in the chain; it forwards every call.
             */
            @GeneratedBy(TimeNodes.TimeSetNSecondsPrimitiveNode.class)
            private final static class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(TimeNodesFactory.TimeSetNSecondsPrimitiveNodeFactory.TimeSetNSecondsPrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public com.oracle.truffle.api.dsl.internal.SpecializationNode merge(com.oracle.truffle.api.dsl.internal.SpecializationNode newNode, Frame frame, Object arguments0Value, Object arguments1Value) {
                    // Adds a new version behind this head and lets polymorphicMerge settle the
                    // chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frame, arguments0Value, arguments1Value));
                }

                /**
                 * Returns the long without boxing: children run here and go straight to the next
                 * member's executeLong_.
                 */
                public long executeLong(VirtualFrame frame)  {
                    Object arguments0Value_ = root.arguments0_.execute(frame);
                    Object arguments1Value_ = this.executeArguments1_(frame);
                    return getNext().executeLong_(frame, arguments0Value_, arguments1Value_);
                }

                public long executeLong_(VirtualFrame frame, Object arguments0Value, Object arguments1Value)  {
                    // Forwards the values unchanged.
                    return getNext().executeLong_(frame, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(TimeNodesFactory.TimeSetNSecondsPrimitiveNodeFactory.TimeSetNSecondsPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * The only version; records whether the second value had int form when built.
             */
            @GeneratedBy(methodName = "timeSetNSeconds(DynamicObject, int)", value = TimeNodes.TimeSetNSecondsPrimitiveNode.class)
            private final static class TimeSetNSecondsNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                TimeSetNSecondsNode_(TimeNodesFactory.TimeSetNSecondsPrimitiveNodeFactory.TimeSetNSecondsPrimitiveNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    // getImplicitIntegerClass records the form used for later typed reads.
                    arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(com.oracle.truffle.api.dsl.internal.SpecializationNode other) {
                    // Versions with different recorded forms are distinct chain members.
                    return super.isSame(other) && this.arguments1ImplicitType == ((TimeSetNSecondsNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frame)  {
                    // Boxes the typed result.
                    return executeLong(frame);
                }

                @Override
                public long executeLong(VirtualFrame frame)  {
                    DynamicObject arguments0Value_;
                    try {
                        // Typed read of child 0; on a mismatch child 1 still runs before handing
                        // off.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frame);
                        return getNext().executeLong_(frame, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        // int form: typed read without boxing.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger((VirtualFrame) frame);
                        } else {
                            // Other forms go through the profile and expectImplicitInteger.
                            Object arguments1Value__ = this.executeArguments1_(frame);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // First value typed; second taken from the exception.
                        return getNext().executeLong_(frame, arguments0Value_, ex.getResult());
                    }
                    // Both fit, so the call receives the object and a primitive int.
                    return root.timeSetNSeconds(arguments0Value_, arguments1Value_);
                }

                @Override
                public long executeLong_(VirtualFrame frame, Object arguments0Value, Object arguments1Value)  {
                    // Same guards on values already computed.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        return root.timeSetNSeconds(arguments0Value_, arguments1Value_);
                    }
                    // Failing values go toward the uninitialized member.
                    return getNext().executeLong_(frame, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(TimeNodesFactory.TimeSetNSecondsPrimitiveNodeFactory.TimeSetNSecondsPrimitiveNodeGen root, Object arguments1Value) {
                    return new TimeSetNSecondsNode_(root, arguments1Value);
                }

            }
        }
    }

    /**
     * Creates a one-child node that passes a DynamicObject to timeUTCOffset and returns its result
     * as an Object.
     */
    @GeneratedBy(TimeNodes.TimeUTCOffsetPrimitiveNode.class)
    public static final class TimeUTCOffsetPrimitiveNodeFactory implements NodeFactory<TimeNodes.TimeUTCOffsetPrimitiveNode> {

        /**
         * Private; obtain the factory through getInstance.
         */
        private TimeUTCOffsetPrimitiveNodeFactory() {
        }

        @Override
        public Class<TimeNodes.TimeUTCOffsetPrimitiveNode> getNodeClass() {
            return TimeNodes.TimeUTCOffsetPrimitiveNode.class;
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
        public TimeNodes.TimeUTCOffsetPrimitiveNode createNode(Object... arguments) {
            // One argument, null or a RubyNode[].
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }  else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TimeNodes.TimeUTCOffsetPrimitiveNode> getInstance() {
            // Created lazily, then reused.
            if (timeUTCOffsetPrimitiveNodeFactoryInstance == null) {
                timeUTCOffsetPrimitiveNodeFactoryInstance = new TimeUTCOffsetPrimitiveNodeFactory();
            }
            return timeUTCOffsetPrimitiveNodeFactoryInstance;
        }

        /**
         * Shared instance; declared after getInstance, which is fine for static fields.
         */
        private static TimeUTCOffsetPrimitiveNodeFactory timeUTCOffsetPrimitiveNodeFactoryInstance;

        public static TimeNodes.TimeUTCOffsetPrimitiveNode create(RubyNode[] arguments) {
            return new TimeUTCOffsetPrimitiveNodeGen(arguments);
        }

        @GeneratedBy(TimeNodes.TimeUTCOffsetPrimitiveNode.class)
        public static final class TimeUTCOffsetPrimitiveNodeGen extends TimeNodes.TimeUTCOffsetPrimitiveNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private TimeUTCOffsetPrimitiveNodeGen(RubyNode[] arguments) {
                // Only the first entry is read.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                // A single fixed shape.
                return com.oracle.truffle.api.nodes.NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frame)  {
                DynamicObject arguments0Value_;
                try {
                    // Typed read of the only child.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frame);
                } catch (UnexpectedResultException ex) {
                    throw this.unsupported(ex.getResult());
                }
                // Any DynamicObject reaches timeUTCOffset; there is no further guard.
                return timeUTCOffset(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frame) {
                // Full path with the result discarded.
                this.execute(frame);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    // Invalidates once, before the flag changes.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{this.arguments0_}, new Object[]{arguments0Value});
            }
        }
    }
}
