/*
 * Builds the Truffle AST nodes behind a set of Rubinius-style VM primitives: catch/throw, exit,
 * signal watching, waiting on a process, class and module queries, configuration lookup and
 * timing. Every primitive gets a lazily created factory that checks a reflective argument list and
 * builds a concrete node subclass holding the argument expressions as child nodes. Most nodes
 * evaluate their children in a fixed order, check the values against typed execute methods or Ruby
 * guards, call the primitive's method on the superclass, and raise
 * UnsupportedSpecializationException when a value does not fit. The exit, watch-signal and
 * wait-pid nodes instead keep a chain of SpecializationNode objects that starts uninitialized and
 * grows as argument types are observed, so later calls run only the checks that earlier values
 * needed. getFactories exposes every factory as one list for registration.
 */
package org.jruby.truffle.core.rubinius;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.DSLMetadata;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.RubyContext;
import org.jruby.truffle.core.rubinius.VMPrimitiveNodes.CatchNode;
import org.jruby.truffle.core.rubinius.VMPrimitiveNodes.ThrowNode;
import org.jruby.truffle.core.rubinius.VMPrimitiveNodes.TimeNode;
import org.jruby.truffle.core.rubinius.VMPrimitiveNodes.TimesNode;
import org.jruby.truffle.core.rubinius.VMPrimitiveNodes.VMExitPrimitiveNode;
import org.jruby.truffle.core.rubinius.VMPrimitiveNodes.VMExtendedModulesNode;
import org.jruby.truffle.core.rubinius.VMPrimitiveNodes.VMGCStartPrimitiveNode;
import org.jruby.truffle.core.rubinius.VMPrimitiveNodes.VMGetConfigItemPrimitiveNode;
import org.jruby.truffle.core.rubinius.VMPrimitiveNodes.VMGetConfigSectionPrimitiveNode;
import org.jruby.truffle.core.rubinius.VMPrimitiveNodes.VMGetModuleNamePrimitiveNode;
import org.jruby.truffle.core.rubinius.VMPrimitiveNodes.VMGetUserHomePrimitiveNode;
import org.jruby.truffle.core.rubinius.VMPrimitiveNodes.VMObjectClassPrimitiveNode;
import org.jruby.truffle.core.rubinius.VMPrimitiveNodes.VMObjectEqualPrimitiveNode;
import org.jruby.truffle.core.rubinius.VMPrimitiveNodes.VMObjectKindOfPrimitiveNode;
import org.jruby.truffle.core.rubinius.VMPrimitiveNodes.VMObjectRespondToPrimitiveNode;
import org.jruby.truffle.core.rubinius.VMPrimitiveNodes.VMObjectSingletonClassObjectPrimitiveNode;
import org.jruby.truffle.core.rubinius.VMPrimitiveNodes.VMObjectSingletonClassPrimitiveNode;
import org.jruby.truffle.core.rubinius.VMPrimitiveNodes.VMRaiseExceptionPrimitiveNode;
import org.jruby.truffle.core.rubinius.VMPrimitiveNodes.VMSetClassPrimitiveNode;
import org.jruby.truffle.core.rubinius.VMPrimitiveNodes.VMSetModuleNamePrimitiveNode;
import org.jruby.truffle.core.rubinius.VMPrimitiveNodes.VMWaitPidPrimitiveNode;
import org.jruby.truffle.core.rubinius.VMPrimitiveNodes.VMWatchSignalPrimitiveNode;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

/**
 * Groups one nested factory per primitive node class of VMPrimitiveNodes; the outer class holds no
 * state and exists only as a namespace plus the getFactories entry point.
 */
@GeneratedBy(VMPrimitiveNodes.class)
public final class VMPrimitiveNodesFactory {

    /**
     * Returns a fixed-size list of 22 factory singletons, one per nested factory class, each
     * obtained through its own getInstance so repeated calls return the same factory objects
     * rather than new ones.
     */
    public static List<NodeFactory<? extends RubiniusPrimitiveArrayArgumentsNode>> getFactories() {
        // Arrays.asList wraps the array directly, so the returned list cannot grow or shrink;
        // callers that iterate it see the factories in exactly this order.
        return Arrays.asList(CatchNodeFactory.getInstance(), VMGCStartPrimitiveNodeFactory.getInstance(),
                VMExitPrimitiveNodeFactory.getInstance(), VMExtendedModulesNodeFactory.getInstance(),
                VMGetModuleNamePrimitiveNodeFactory.getInstance(), VMGetUserHomePrimitiveNodeFactory.getInstance(),
                VMObjectClassPrimitiveNodeFactory.getInstance(), VMObjectEqualPrimitiveNodeFactory.getInstance(),
                VMObjectKindOfPrimitiveNodeFactory.getInstance(), VMObjectRespondToPrimitiveNodeFactory.getInstance(),
                VMObjectSingletonClassPrimitiveNodeFactory.getInstance(), VMRaiseExceptionPrimitiveNodeFactory.getInstance(),
                VMSetModuleNamePrimitiveNodeFactory.getInstance(), VMObjectSingletonClassObjectPrimitiveNodeFactory.getInstance(),
                ThrowNodeFactory.getInstance(), TimeNodeFactory.getInstance(),
                TimesNodeFactory.getInstance(), VMWatchSignalPrimitiveNodeFactory.getInstance(),
                VMGetConfigItemPrimitiveNodeFactory.getInstance(), VMGetConfigSectionPrimitiveNodeFactory.getInstance(),
                VMWaitPidPrimitiveNodeFactory.getInstance(), VMSetClassPrimitiveNodeFactory.getInstance());
    }

    /**
     * Factory for the catch primitive; its nodes take a context, a source section and two argument
     * expressions, and always run the same single code path.
     */
    @GeneratedBy(VMPrimitiveNodes.CatchNode.class)
    public static final class CatchNodeFactory extends NodeFactoryBase<CatchNode> {

        /**
         * Holds the one factory instance; it stays null until the first getInstance call creates
         * it.
         */
        private static CatchNodeFactory catchNodeFactoryInstance;

        /**
         * Creates the factory on first use and returns the same object afterwards; there is no
         * eager initialization, so loading the outer class does not build any factory.
         */
        public static NodeFactory<CatchNode> getInstance() {
            if (catchNodeFactoryInstance == null) {
                catchNodeFactoryInstance = new CatchNodeFactory();
            }
            return catchNodeFactoryInstance;
        }

        /**
         * Direct, typed entry point used when the caller already has the context, source section
         * and argument expressions; createNode funnels reflective calls here too.
         */
        public static CatchNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new CatchNodeGen(context, sourceSection, arguments);

        }

        /**
         * Registers with NodeFactoryBase the node class, the two child expression types it
         * evaluates, and the single accepted constructor signature (context, source section,
         * argument array), which createNode then enforces.
         */
        private CatchNodeFactory() {
            super(CatchNode.class, new Class<?>[] { RubyNode.class, RubyNode.class }, new Class<?>[][]{ new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class }});
        }

        @Override
        public CatchNode createNode(Object... arguments) {
            // Accepts exactly three arguments; each may be null or of the matching type, so a call
            // with a wrong count or any mistyped entry falls through to the exception below.
            if (arguments.length == 3) {
                if (arguments[0] == null || arguments[0] instanceof RubyContext) {
                    if (arguments[1] == null || arguments[1] instanceof SourceSection) {
                        if (arguments[2] == null || arguments[2] instanceof RubyNode[]) {
                            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
                        }
                    }
                }
            }
            // Reached for any argument list that does not match the one registered signature, for
            // example two arguments or a String where the context belongs.
            throw new IllegalArgumentException("Invalid create signature.");
        }
        /**
         * Concrete catch node: evaluates the first child as any value and the second as a
         * DynamicObject, then calls doCatch with the frame and both values.
         */
        @GeneratedBy(VMPrimitiveNodes.CatchNode.class)
        public static final class CatchNodeGen extends CatchNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            /**
             * Becomes true on the first rejected argument; being compilation-final, compiled code
             * treats it as a constant, so the deoptimization below is triggered only once.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            /**
             * Copies up to the first two entries of the argument array into child fields; a null
             * or shorter array leaves the missing children null, and extra entries are ignored.
             */
            private CatchNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            /**
             * Reports a single fixed code path, since this node has no specialization chain to
             * grow.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The first child is evaluated before the second so its value is already available
                // when the second child's type check fails and both values must go into the error.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                DynamicObject arguments1Value_;
                try {
                    // Asks the child for a DynamicObject directly; a child that produces something
                    // else throws UnexpectedResultException carrying the real value instead of
                    // returning it.
                    arguments1Value_ = this.arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Converts a non-DynamicObject second argument into an
                    // UnsupportedSpecializationException that records both child nodes and both
                    // evaluated values.
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                return doCatch(frameValue, arguments0Value_, arguments1Value_);
            }

            /**
             * Runs the full evaluation for its side effects and drops the result, so doCatch is
             * still called when the value is not needed.
             */
            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Builds the exception describing which children produced which values; the caller
             * throws it, so this method itself never throws.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value_, Object arguments1Value_) {
                // On the first rejection, control leaves compiled code and any compiled version is
                // invalidated before the flag flips; later rejections skip this and only allocate
                // the exception.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { this.arguments0_, this.arguments1_ }, new Object[] { arguments0Value_, arguments1Value_ });
            }

        }
    }

    /**
     * Factory for the GC-start primitive, whose nodes take only an argument array and evaluate no
     * child expressions.
     */
    @GeneratedBy(VMPrimitiveNodes.VMGCStartPrimitiveNode.class)
    public static final class VMGCStartPrimitiveNodeFactory extends NodeFactoryBase<VMGCStartPrimitiveNode> {

        private static VMGCStartPrimitiveNodeFactory vMGCStartPrimitiveNodeFactoryInstance;

        public static NodeFactory<VMGCStartPrimitiveNode> getInstance() {
            if (vMGCStartPrimitiveNodeFactoryInstance == null) {
                vMGCStartPrimitiveNodeFactoryInstance = new VMGCStartPrimitiveNodeFactory();
            }
            return vMGCStartPrimitiveNodeFactoryInstance;
        }

        /**
         * Builds the node from an argument array that the node does not read.
         */
        public static VMGCStartPrimitiveNode create(RubyNode[] arguments) {
            return new VMGCStartPrimitiveNodeGen(arguments);

        }

        private VMGCStartPrimitiveNodeFactory() {
            // Uses the empty class array as the execution signature because the node has no
            // children to evaluate; the only constructor signature is a single RubyNode array.
            super(VMGCStartPrimitiveNode.class, DSLMetadata.EMPTY_CLASS_ARRAY, new Class<?>[][]{ new Class<?>[] { RubyNode[].class }});
        }

        @Override
        public VMGCStartPrimitiveNode createNode(Object... arguments) {
            // Accepts one argument that is null or a RubyNode array; anything else is rejected
            // below.
            if (arguments.length == 1) {
                if (arguments[0] == null || arguments[0] instanceof RubyNode[]) {
                    return create((RubyNode[]) arguments[0]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }
        /**
         * Node that calls vmGCStart on every execution without reading any arguments.
         */
        @GeneratedBy(VMPrimitiveNodes.VMGCStartPrimitiveNode.class)
        public static final class VMGCStartPrimitiveNodeGen extends VMGCStartPrimitiveNode {

            /**
             * The argument array is accepted to match the shared constructor signature but is
             * ignored, so passing null or an empty array makes no difference.
             */
            private VMGCStartPrimitiveNodeGen(RubyNode[] arguments) {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // No child values are evaluated, so the frame is not used and the primitive runs
                // directly.
                return vmGCStart();
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

        }
    }

    /**
     * Factory for the exit primitive; its nodes evaluate one argument and pick between an integer
     * path and a general object path at run time.
     */
    @GeneratedBy(VMPrimitiveNodes.VMExitPrimitiveNode.class)
    public static final class VMExitPrimitiveNodeFactory extends NodeFactoryBase<VMExitPrimitiveNode> {

        private static VMExitPrimitiveNodeFactory vMExitPrimitiveNodeFactoryInstance;

        public static NodeFactory<VMExitPrimitiveNode> getInstance() {
            if (vMExitPrimitiveNodeFactoryInstance == null) {
                vMExitPrimitiveNodeFactoryInstance = new VMExitPrimitiveNodeFactory();
            }
            return vMExitPrimitiveNodeFactoryInstance;
        }

        public static VMExitPrimitiveNode create(RubyNode[] arguments) {
            return new VMExitPrimitiveNodeGen(arguments);

        }

        private VMExitPrimitiveNodeFactory() {
            // Declares one child expression for execution and a constructor taking only the
            // argument array, without context or source section.
            super(VMExitPrimitiveNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][]{ new Class<?>[] { RubyNode[].class }});
        }

        @Override
        public VMExitPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1) {
                if (arguments[0] == null || arguments[0] instanceof RubyNode[]) {
                    return create((RubyNode[]) arguments[0]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }
        /**
         * Exit node built on a specialization chain: it forwards every execute call to the current
         * head of the chain, which starts uninitialized and is replaced as argument types are
         * seen.
         */
        @GeneratedBy(VMPrimitiveNodes.VMExitPrimitiveNode.class)
        public static final class VMExitPrimitiveNodeGen extends VMExitPrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            /**
             * Remembers how the argument child has produced values so far: null before the first
             * run, int.class while every value was an Integer, and Object.class once any other
             * value appeared; it never goes back to int.class.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            /**
             * Current head of the specialization chain; it is a child node so replacing it
             * rewrites the tree, and all execution goes through it.
             */
            @Node.Child private BaseNode_ specialization_;

            private VMExitPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Starts with only the uninitialized node, so the first execution decides which
                // specialization to install.
                this.specialization_ = UninitializedNode_.create(this);
            }

            /**
             * Cost comes from the chain head, so it changes as the node moves from uninitialized
             * to one or more specializations.
             */
            @Override
            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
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

            /**
             * After copying the tree, updateRoot re-points each copied chain node's root at the
             * new copy, otherwise the copy would keep evaluating the original node's children.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Common base for every link of the exit chain; each link either handles the value or
             * passes it to the next link through getNext.
             */
            @GeneratedBy(VMPrimitiveNodes.VMExitPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Back-reference to the owning exit node, used to reach its child expression, its
                 * cached argument type and its vmExit method; compilation-final so compiled code
                 * treats it as constant.
                 */
                @CompilerDirectives.CompilationFinal protected VMExitPrimitiveNodeGen root;

                BaseNode_(VMExitPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Called by the SpecializationNode machinery during copying to rebind the link to
                 * a new owner; the cast requires that owner to be an exit node.
                 */
                protected final void setRoot(Node root_) {
                    this.root = (VMExitPrimitiveNodeGen) root_;
                }

                /**
                 * Lists the child expressions this chain evaluates, in argument order, so the base
                 * class can report them in errors and rewrites.
                 */
                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_ };
                }

                /**
                 * Lets the base class run the chain with an already evaluated value, for instance
                 * right after installing a new specialization, without evaluating the child a
                 * second time.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value_) {
                    return execute_((VirtualFrame) frameValue, arguments0Value_);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                /**
                 * Default path for links that do not override execute: evaluate the argument once
                 * through the type cache, then dispatch on the value via execute_.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Chooses the specialization for a value: any value RubyTypesGen accepts as an
                 * implicit integer gets the integer link; every other value yields null, which
                 * leaves it to the fallback link.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value_) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value_)) {
                        return VmExitNode_.create(root, arguments0Value_);
                    }
                    return null;
                }

                /**
                 * Supplies the link used when createNext finds nothing, so this primitive accepts
                 * any argument instead of failing with an unsupported-specialization error.
                 */
                protected final SpecializationNode createFallback() {
                    return FallbackNode_.create(root);
                }

                /**
                 * Supplies the head link that the base class installs once more than one
                 * specialization is active in the chain.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Evaluates the argument according to the cached type in root.arguments0Type_,
                 * reading it once into a local so one call uses a consistent decision.
                 */
                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = root.arguments0Type_;
                    try {
                        // Once only Integers have been seen, the child is asked for a primitive
                        // int, which avoids boxing the value.
                        if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // First evaluation: the cache is still empty, so execution leaves
                            // compiled code before the cache is written, otherwise compiled code
                            // would keep the stale null decision.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = root.arguments0_.execute((VirtualFrame) frameValue);
                                if (value instanceof Integer) {
                                    type = int.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                // Written in finally so the cache is filled even if the child
                                // throws; in that case the default Object.class is stored, as the
                                // type was never determined.
                                root.arguments0Type_ = type;
                            }
                        }
                        return root.arguments0_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The child produced a non-int after ints were seen, for example "x" after
                        // 3; the cache drops to Object.class for good and the value the exception
                        // carries is returned unchanged.
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }
            /**
             * Placeholder link present before any execution; it has no guards of its own.
             */
            @GeneratedBy(VMPrimitiveNodes.VMExitPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(VMExitPrimitiveNodeGen root) {
                    // Uses the largest int value as its index, above the fallback, integer and
                    // polymorphic links.
                    super(root, 2147483647);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_) {
                    // Hands the evaluated value to the inherited uninitialized routine, which uses
                    // createNext and createFallback to build the link for this value, links it
                    // into the chain and runs it.
                    return uninitialized(frameValue, arguments0Value_);
                }

                static BaseNode_ create(VMExitPrimitiveNodeGen root_) {
                    return new UninitializedNode_(root_);
                }

            }
            /**
             * Head link used once the chain holds more than one specialization; it handles nothing
             * itself and simply starts the walk along the chain.
             */
            @GeneratedBy(VMPrimitiveNodes.VMExitPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(VMExitPrimitiveNodeGen root) {
                    // Index 0, the lowest of all exit links.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value_) {
                    // Lets the base class merge the new link into the existing chain first, then
                    // applies polymorphicMerge so this link stays in front of the combined chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_) {
                    // Starts dispatch at the first real specialization behind this head; each link
                    // either handles the value or passes it on.
                    return getNext().execute_(frameValue, arguments0Value_);
                }

                static BaseNode_ create(VMExitPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }
            /**
             * Integer specialization of exit: handles values that RubyTypesGen can turn into an
             * int and calls vmExit with that int.
             */
            @GeneratedBy(methodName = "vmExit(int)", value = VMExitPrimitiveNode.class)
            private static final class VmExitNode_ extends BaseNode_ {

                /**
                 * The implicit-integer source class seen when this link was created; the link only
                 * accepts later values of that same class, so a different source type needs its
                 * own link.
                 */
                private final Class<?> arguments0ImplicitType;

                VmExitNode_(VMExitPrimitiveNodeGen root, Object arguments0Value_) {
                    super(root, 1);
                    // Recorded once from the value that caused this link to be built, for example
                    // int.class when the first argument was an Integer.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value_);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two integer links count as the same only when their recorded source class
                    // matches, so the base class does not add a duplicate for the same class but
                    // keeps separate links for different ones.
                    return super.isSame(other) && this.arguments0ImplicitType == ((VmExitNode_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        // When the source class is int itself the child can be asked for an int
                        // directly, skipping boxing and conversion.
                        if (this.arguments0ImplicitType == int.class) {
                            arguments0Value_ = this.root.arguments0_.executeInteger(frameValue);
                        } else {
                            // For any other source class, the value is evaluated through the
                            // shared type cache and then converted; expectImplicitInteger throws
                            // UnexpectedResultException if the value is not of the recorded class.
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A value this link cannot convert goes, unchanged, to the next link, so
                        // the child is still evaluated only once per call.
                        return getNext().execute_(frameValue, ex.getResult());
                    }
                    return this.root.vmExit(arguments0Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_) {
                    // Handles a value that was already evaluated; when it matches the recorded
                    // source class it is converted to int and passed to vmExit, otherwise the next
                    // link gets it.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value_, this.arguments0ImplicitType)) {
                        int arguments0Value__ = RubyTypesGen.asImplicitInteger(arguments0Value_, this.arguments0ImplicitType);
                        return this.root.vmExit(arguments0Value__);
                    }
                    return getNext().execute_(frameValue, arguments0Value_);
                }

                static BaseNode_ create(VMExitPrimitiveNodeGen root, Object arguments0Value_) {
                    return new VmExitNode_(root, arguments0Value_);
                }

            }
            /**
             * Catch-all exit link: calls vmExit with the raw object for any value that no other
             * specialization of exit would accept.
             */
            @GeneratedBy(methodName = "vmExit(Object)", value = VMExitPrimitiveNode.class)
            private static final class FallbackNode_ extends BaseNode_ {

                FallbackNode_(VMExitPrimitiveNodeGen root) {
                    // Index Integer.MAX_VALUE minus one, just below the uninitialized link and
                    // above the integer link.
                    super(root, 2147483646);
                }

                /**
                 * Kept out of compiled code as a boundary call, because it builds and discards a
                 * speculative specialization just to test the value.
                 */
                @CompilerDirectives.TruffleBoundary
                private boolean guardFallback(Object arguments0Value_) {
                    // True exactly when createNext would return null, i.e. the value is not an
                    // implicit integer; the frame is passed as null because createNext here does
                    // not read it.
                    return createNext(null, arguments0Value_) == null;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_) {
                    // A value that is not an implicit integer goes to vmExit(Object); an
                    // integer-like value that reaches this link is passed on so the chain can
                    // create or use the integer link.
                    if (guardFallback(arguments0Value_)) {
                        return this.root.vmExit(arguments0Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_);
                }

                static BaseNode_ create(VMExitPrimitiveNodeGen root) {
                    return new FallbackNode_(root);
                }

            }
        }
    }

    /**
     * Factory for the extended-modules primitive; its nodes take context, source section and one
     * argument expression.
     */
    @GeneratedBy(VMPrimitiveNodes.VMExtendedModulesNode.class)
    public static final class VMExtendedModulesNodeFactory extends NodeFactoryBase<VMExtendedModulesNode> {

        private static VMExtendedModulesNodeFactory vMExtendedModulesNodeFactoryInstance;

        public static NodeFactory<VMExtendedModulesNode> getInstance() {
            if (vMExtendedModulesNodeFactoryInstance == null) {
                vMExtendedModulesNodeFactoryInstance = new VMExtendedModulesNodeFactory();
            }
            return vMExtendedModulesNodeFactoryInstance;
        }

        public static VMExtendedModulesNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new VMExtendedModulesNodeGen(context, sourceSection, arguments);

        }

        private VMExtendedModulesNodeFactory() {
            super(VMExtendedModulesNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][]{ new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class }});
        }

        @Override
        public VMExtendedModulesNode createNode(Object... arguments) {
            if (arguments.length == 3) {
                if (arguments[0] == null || arguments[0] instanceof RubyContext) {
                    if (arguments[1] == null || arguments[1] instanceof SourceSection) {
                        if (arguments[2] == null || arguments[2] instanceof RubyNode[]) {
                            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
                        }
                    }
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }
        /**
         * Node that evaluates its single argument as any value and passes it, with the frame, to
         * vmExtendedModules; it performs no type checks, so it cannot raise an
         * unsupported-specialization error itself.
         */
        @GeneratedBy(VMPrimitiveNodes.VMExtendedModulesNode.class)
        public static final class VMExtendedModulesNodeGen extends VMExtendedModulesNode {

            @Node.Child private RubyNode arguments0_;

            private VMExtendedModulesNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The argument is evaluated exactly once per execution, before the primitive runs.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                return vmExtendedModules(frameValue, arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

        }
    }

    /**
     * Factory for the get-module-name primitive, whose nodes need only the argument array.
     */
    @GeneratedBy(VMPrimitiveNodes.VMGetModuleNamePrimitiveNode.class)
    public static final class VMGetModuleNamePrimitiveNodeFactory extends NodeFactoryBase<VMGetModuleNamePrimitiveNode> {

        private static VMGetModuleNamePrimitiveNodeFactory vMGetModuleNamePrimitiveNodeFactoryInstance;

        public static NodeFactory<VMGetModuleNamePrimitiveNode> getInstance() {
            if (vMGetModuleNamePrimitiveNodeFactoryInstance == null) {
                vMGetModuleNamePrimitiveNodeFactoryInstance = new VMGetModuleNamePrimitiveNodeFactory();
            }
            return vMGetModuleNamePrimitiveNodeFactoryInstance;
        }

        public static VMGetModuleNamePrimitiveNode create(RubyNode[] arguments) {
            return new VMGetModuleNamePrimitiveNodeGen(arguments);

        }

        private VMGetModuleNamePrimitiveNodeFactory() {
            super(VMGetModuleNamePrimitiveNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][]{ new Class<?>[] { RubyNode[].class }});
        }

        @Override
        public VMGetModuleNamePrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1) {
                if (arguments[0] == null || arguments[0] instanceof RubyNode[]) {
                    return create((RubyNode[]) arguments[0]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }
        /**
         * Node that requires its single argument to be a DynamicObject before calling
         * vmGetModuleName.
         */
        @GeneratedBy(VMPrimitiveNodes.VMGetModuleNamePrimitiveNode.class)
        public static final class VMGetModuleNamePrimitiveNodeGen extends VMGetModuleNamePrimitiveNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private VMGetModuleNamePrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Any non-DynamicObject result is caught here; no further guard is applied to
                    // the object before the call.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The exception records the child and the offending value, for example an
                    // Integer where a module object was expected.
                    throw unsupported(ex.getResult());
                }
                return vmGetModuleName(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value_) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { this.arguments0_ }, new Object[] { arguments0Value_ });
            }

        }
    }

    /**
     * Factory for the get-user-home primitive; nodes take only the argument array.
     */
    @GeneratedBy(VMPrimitiveNodes.VMGetUserHomePrimitiveNode.class)
    public static final class VMGetUserHomePrimitiveNodeFactory extends NodeFactoryBase<VMGetUserHomePrimitiveNode> {

        private static VMGetUserHomePrimitiveNodeFactory vMGetUserHomePrimitiveNodeFactoryInstance;

        public static NodeFactory<VMGetUserHomePrimitiveNode> getInstance() {
            if (vMGetUserHomePrimitiveNodeFactoryInstance == null) {
                vMGetUserHomePrimitiveNodeFactoryInstance = new VMGetUserHomePrimitiveNodeFactory();
            }
            return vMGetUserHomePrimitiveNodeFactoryInstance;
        }

        public static VMGetUserHomePrimitiveNode create(RubyNode[] arguments) {
            return new VMGetUserHomePrimitiveNodeGen(arguments);

        }

        private VMGetUserHomePrimitiveNodeFactory() {
            super(VMGetUserHomePrimitiveNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][]{ new Class<?>[] { RubyNode[].class }});
        }

        @Override
        public VMGetUserHomePrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1) {
                if (arguments[0] == null || arguments[0] instanceof RubyNode[]) {
                    return create((RubyNode[]) arguments[0]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }
        /**
         * Node that accepts only a DynamicObject that is a Ruby string and calls vmGetUserHome
         * with it.
         */
        @GeneratedBy(VMPrimitiveNodes.VMGetUserHomePrimitiveNode.class)
        public static final class VMGetUserHomePrimitiveNodeGen extends VMGetUserHomePrimitiveNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private VMGetUserHomePrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // A second check after the type check: the object must pass
                // RubyGuards.isRubyString, so any other Ruby object, such as a symbol or array, is
                // rejected even though it is a DynamicObject.
                if (RubyGuards.isRubyString(arguments0Value_)) {
                    return vmGetUserHome(arguments0Value_);
                }
                // Both failure routes, a non-DynamicObject or a non-string object, end in the same
                // exception, which carries whatever value the child produced.
                throw unsupported(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value_) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { this.arguments0_ }, new Object[] { arguments0Value_ });
            }

        }
    }

    /**
     * Factory for the object-class primitive with context, source section and one argument
     * expression.
     */
    @GeneratedBy(VMPrimitiveNodes.VMObjectClassPrimitiveNode.class)
    public static final class VMObjectClassPrimitiveNodeFactory extends NodeFactoryBase<VMObjectClassPrimitiveNode> {

        private static VMObjectClassPrimitiveNodeFactory vMObjectClassPrimitiveNodeFactoryInstance;

        public static NodeFactory<VMObjectClassPrimitiveNode> getInstance() {
            if (vMObjectClassPrimitiveNodeFactoryInstance == null) {
                vMObjectClassPrimitiveNodeFactoryInstance = new VMObjectClassPrimitiveNodeFactory();
            }
            return vMObjectClassPrimitiveNodeFactoryInstance;
        }

        public static VMObjectClassPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new VMObjectClassPrimitiveNodeGen(context, sourceSection, arguments);

        }

        private VMObjectClassPrimitiveNodeFactory() {
            super(VMObjectClassPrimitiveNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][]{ new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class }});
        }

        @Override
        public VMObjectClassPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 3) {
                if (arguments[0] == null || arguments[0] instanceof RubyContext) {
                    if (arguments[1] == null || arguments[1] instanceof SourceSection) {
                        if (arguments[2] == null || arguments[2] instanceof RubyNode[]) {
                            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
                        }
                    }
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }
        /**
         * Node that passes its argument, unchecked, with the frame, to vmObjectClass.
         */
        @GeneratedBy(VMPrimitiveNodes.VMObjectClassPrimitiveNode.class)
        public static final class VMObjectClassPrimitiveNodeGen extends VMObjectClassPrimitiveNode {

            @Node.Child private RubyNode arguments0_;

            private VMObjectClassPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Any value, including primitive wrappers such as Integer, reaches vmObjectClass
                // unchanged.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                return vmObjectClass(frameValue, arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

        }
    }

    /**
     * Factory for the object-equality primitive taking two argument expressions.
     */
    @GeneratedBy(VMPrimitiveNodes.VMObjectEqualPrimitiveNode.class)
    public static final class VMObjectEqualPrimitiveNodeFactory extends NodeFactoryBase<VMObjectEqualPrimitiveNode> {

        private static VMObjectEqualPrimitiveNodeFactory vMObjectEqualPrimitiveNodeFactoryInstance;

        public static NodeFactory<VMObjectEqualPrimitiveNode> getInstance() {
            if (vMObjectEqualPrimitiveNodeFactoryInstance == null) {
                vMObjectEqualPrimitiveNodeFactoryInstance = new VMObjectEqualPrimitiveNodeFactory();
            }
            return vMObjectEqualPrimitiveNodeFactoryInstance;
        }

        public static VMObjectEqualPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new VMObjectEqualPrimitiveNodeGen(context, sourceSection, arguments);

        }

        private VMObjectEqualPrimitiveNodeFactory() {
            super(VMObjectEqualPrimitiveNode.class, new Class<?>[] { RubyNode.class, RubyNode.class }, new Class<?>[][]{ new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class }});
        }

        @Override
        public VMObjectEqualPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 3) {
                if (arguments[0] == null || arguments[0] instanceof RubyContext) {
                    if (arguments[1] == null || arguments[1] instanceof SourceSection) {
                        if (arguments[2] == null || arguments[2] instanceof RubyNode[]) {
                            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
                        }
                    }
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }
        /**
         * Node that compares two arbitrary values through vmObjectEqual and returns a primitive
         * boolean.
         */
        @GeneratedBy(VMPrimitiveNodes.VMObjectEqualPrimitiveNode.class)
        public static final class VMObjectEqualPrimitiveNodeGen extends VMObjectEqualPrimitiveNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            private VMObjectEqualPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The generic entry boxes the boolean from executeBoolean, so both entry points
                // share one evaluation path.
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Calls executeBoolean directly so evaluation still happens for side effects
                // without boxing a result that is dropped.
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                // Left argument is evaluated before the right; both are taken as plain objects, so
                // no value is ever rejected here.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                return vmObjectEqual(frameValue, arguments0Value_, arguments1Value_);
            }

        }
    }

    /**
     * Factory for the kind-of primitive with two argument expressions.
     */
    @GeneratedBy(VMPrimitiveNodes.VMObjectKindOfPrimitiveNode.class)
    public static final class VMObjectKindOfPrimitiveNodeFactory extends NodeFactoryBase<VMObjectKindOfPrimitiveNode> {

        private static VMObjectKindOfPrimitiveNodeFactory vMObjectKindOfPrimitiveNodeFactoryInstance;

        public static NodeFactory<VMObjectKindOfPrimitiveNode> getInstance() {
            if (vMObjectKindOfPrimitiveNodeFactoryInstance == null) {
                vMObjectKindOfPrimitiveNodeFactoryInstance = new VMObjectKindOfPrimitiveNodeFactory();
            }
            return vMObjectKindOfPrimitiveNodeFactoryInstance;
        }

        public static VMObjectKindOfPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new VMObjectKindOfPrimitiveNodeGen(context, sourceSection, arguments);

        }

        private VMObjectKindOfPrimitiveNodeFactory() {
            super(VMObjectKindOfPrimitiveNode.class, new Class<?>[] { RubyNode.class, RubyNode.class }, new Class<?>[][]{ new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class }});
        }

        @Override
        public VMObjectKindOfPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 3) {
                if (arguments[0] == null || arguments[0] instanceof RubyContext) {
                    if (arguments[1] == null || arguments[1] instanceof SourceSection) {
                        if (arguments[2] == null || arguments[2] instanceof RubyNode[]) {
                            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
                        }
                    }
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }
        /**
         * Node that checks whether a value relates to a given module object via vmObjectKindOf;
         * the second argument must be a DynamicObject.
         */
        @GeneratedBy(VMPrimitiveNodes.VMObjectKindOfPrimitiveNode.class)
        public static final class VMObjectKindOfPrimitiveNodeGen extends VMObjectKindOfPrimitiveNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private VMObjectKindOfPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                // The first argument accepts any value and is evaluated before the second, so it
                // can be reported alongside a rejected second argument.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                DynamicObject arguments1Value_;
                try {
                    arguments1Value_ = this.arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Raised when the second argument is not a DynamicObject, for example kind_of
                    // with 5 as the module, recording both values.
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                return vmObjectKindOf(arguments0Value_, arguments1Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value_, Object arguments1Value_) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { this.arguments0_, this.arguments1_ }, new Object[] { arguments0Value_, arguments1Value_ });
            }

        }
    }

    /**
     * Factory for the respond-to primitive, whose nodes evaluate three argument expressions.
     */
    @GeneratedBy(VMPrimitiveNodes.VMObjectRespondToPrimitiveNode.class)
    public static final class VMObjectRespondToPrimitiveNodeFactory extends NodeFactoryBase<VMObjectRespondToPrimitiveNode> {

        private static VMObjectRespondToPrimitiveNodeFactory vMObjectRespondToPrimitiveNodeFactoryInstance;

        public static NodeFactory<VMObjectRespondToPrimitiveNode> getInstance() {
            if (vMObjectRespondToPrimitiveNodeFactoryInstance == null) {
                vMObjectRespondToPrimitiveNodeFactoryInstance = new VMObjectRespondToPrimitiveNodeFactory();
            }
            return vMObjectRespondToPrimitiveNodeFactoryInstance;
        }

        public static VMObjectRespondToPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new VMObjectRespondToPrimitiveNodeGen(context, sourceSection, arguments);

        }

        private VMObjectRespondToPrimitiveNodeFactory() {
            // The execution signature lists three child expressions, matching the three children
            // the node holds.
            super(VMObjectRespondToPrimitiveNode.class, new Class<?>[] { RubyNode.class, RubyNode.class, RubyNode.class }, new Class<?>[][]{ new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class }});
        }

        @Override
        public VMObjectRespondToPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 3) {
                if (arguments[0] == null || arguments[0] instanceof RubyContext) {
                    if (arguments[1] == null || arguments[1] instanceof SourceSection) {
                        if (arguments[2] == null || arguments[2] instanceof RubyNode[]) {
                            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
                        }
                    }
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }
        /**
         * Node that evaluates an object, a name and a boolean flag, then calls vmObjectRespondTo
         * with the frame and all three.
         */
        @GeneratedBy(VMPrimitiveNodes.VMObjectRespondToPrimitiveNode.class)
        public static final class VMObjectRespondToPrimitiveNodeGen extends VMObjectRespondToPrimitiveNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private VMObjectRespondToPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                // Children run strictly left to right: object, then name, then the flag.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                boolean arguments2Value_;
                try {
                    // The flag must come back as a primitive boolean; a child yielding anything
                    // else, such as nil, throws UnexpectedResultException with that value.
                    arguments2Value_ = this.arguments2_.executeBoolean(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The error carries all three values, with the raw non-boolean third value in
                    // last position.
                    throw unsupported(arguments0Value_, arguments1Value_, ex.getResult());
                }
                return vmObjectRespondTo(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value_, Object arguments1Value_, Object arguments2Value_) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { this.arguments0_, this.arguments1_, this.arguments2_ }, new Object[] { arguments0Value_, arguments1Value_, arguments2Value_ });
            }

        }
    }

    /**
     * Factory for the singleton-class primitive with context, source section and one argument.
     */
    @GeneratedBy(VMPrimitiveNodes.VMObjectSingletonClassPrimitiveNode.class)
    public static final class VMObjectSingletonClassPrimitiveNodeFactory extends NodeFactoryBase<VMObjectSingletonClassPrimitiveNode> {

        private static VMObjectSingletonClassPrimitiveNodeFactory vMObjectSingletonClassPrimitiveNodeFactoryInstance;

        public static NodeFactory<VMObjectSingletonClassPrimitiveNode> getInstance() {
            if (vMObjectSingletonClassPrimitiveNodeFactoryInstance == null) {
                vMObjectSingletonClassPrimitiveNodeFactoryInstance = new VMObjectSingletonClassPrimitiveNodeFactory();
            }
            return vMObjectSingletonClassPrimitiveNodeFactoryInstance;
        }

        public static VMObjectSingletonClassPrimitiveNode create(RubyContext context, SourceSection sourceSection,
                        RubyNode[] arguments) {
            return new VMObjectSingletonClassPrimitiveNodeGen(context, sourceSection, arguments);

        }

        private VMObjectSingletonClassPrimitiveNodeFactory() {
            super(VMObjectSingletonClassPrimitiveNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][]{ new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class }});
        }

        @Override
        public VMObjectSingletonClassPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 3) {
                if (arguments[0] == null || arguments[0] instanceof RubyContext) {
                    if (arguments[1] == null || arguments[1] instanceof SourceSection) {
                        if (arguments[2] == null || arguments[2] instanceof RubyNode[]) {
                            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
                        }
                    }
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }
        /**
         * Node that passes its argument, unchecked and without the frame, to
         * vmObjectSingletonClass.
         */
        @GeneratedBy(VMPrimitiveNodes.VMObjectSingletonClassPrimitiveNode.class)
        public static final class VMObjectSingletonClassPrimitiveNodeGen extends VMObjectSingletonClassPrimitiveNode {

            @Node.Child private RubyNode arguments0_;

            private VMObjectSingletonClassPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // No type check is applied here, so any argument value is accepted.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                return vmObjectSingletonClass(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

        }
    }

    /**
     * Factory for the raise-exception primitive with context, source section and one argument.
     */
    @GeneratedBy(VMPrimitiveNodes.VMRaiseExceptionPrimitiveNode.class)
    public static final class VMRaiseExceptionPrimitiveNodeFactory extends NodeFactoryBase<VMRaiseExceptionPrimitiveNode> {

        private static VMRaiseExceptionPrimitiveNodeFactory vMRaiseExceptionPrimitiveNodeFactoryInstance;

        public static NodeFactory<VMRaiseExceptionPrimitiveNode> getInstance() {
            if (vMRaiseExceptionPrimitiveNodeFactoryInstance == null) {
                vMRaiseExceptionPrimitiveNodeFactoryInstance = new VMRaiseExceptionPrimitiveNodeFactory();
            }
            return vMRaiseExceptionPrimitiveNodeFactoryInstance;
        }

        public static VMRaiseExceptionPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new VMRaiseExceptionPrimitiveNodeGen(context, sourceSection, arguments);

        }

        private VMRaiseExceptionPrimitiveNodeFactory() {
            super(VMRaiseExceptionPrimitiveNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][]{ new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class }});
        }

        @Override
        public VMRaiseExceptionPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 3) {
                if (arguments[0] == null || arguments[0] instanceof RubyContext) {
                    if (arguments[1] == null || arguments[1] instanceof SourceSection) {
                        if (arguments[2] == null || arguments[2] instanceof RubyNode[]) {
                            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
                        }
                    }
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }
        /**
         * Node that accepts only a DynamicObject passing the Ruby exception guard and hands it to
         * vmRaiseException.
         */
        @GeneratedBy(VMPrimitiveNodes.VMRaiseExceptionPrimitiveNode.class)
        public static final class VMRaiseExceptionPrimitiveNodeGen extends VMRaiseExceptionPrimitiveNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private VMRaiseExceptionPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // Beyond being a DynamicObject, the value must satisfy RubyGuards.isRubyException;
                // a string object, for instance, fails here.
                if (RubyGuards.isRubyException(arguments0Value_)) {
                    return vmRaiseException(arguments0Value_);
                }
                // A DynamicObject that is not an exception is reported with the same exception
                // type as a non-DynamicObject value.
                throw unsupported(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value_) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { this.arguments0_ }, new Object[] { arguments0Value_ });
            }

        }
    }

    /**
     * Factory for the set-module-name primitive, built from the argument array alone.
     */
    @GeneratedBy(VMPrimitiveNodes.VMSetModuleNamePrimitiveNode.class)
    public static final class VMSetModuleNamePrimitiveNodeFactory extends NodeFactoryBase<VMSetModuleNamePrimitiveNode> {

        private static VMSetModuleNamePrimitiveNodeFactory vMSetModuleNamePrimitiveNodeFactoryInstance;

        public static NodeFactory<VMSetModuleNamePrimitiveNode> getInstance() {
            if (vMSetModuleNamePrimitiveNodeFactoryInstance == null) {
                vMSetModuleNamePrimitiveNodeFactoryInstance = new VMSetModuleNamePrimitiveNodeFactory();
            }
            return vMSetModuleNamePrimitiveNodeFactoryInstance;
        }

        public static VMSetModuleNamePrimitiveNode create(RubyNode[] arguments) {
            return new VMSetModuleNamePrimitiveNodeGen(arguments);

        }

        private VMSetModuleNamePrimitiveNodeFactory() {
            super(VMSetModuleNamePrimitiveNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][]{ new Class<?>[] { RubyNode[].class }});
        }

        @Override
        public VMSetModuleNamePrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1) {
                if (arguments[0] == null || arguments[0] instanceof RubyNode[]) {
                    return create((RubyNode[]) arguments[0]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }
        /**
         * Node that forwards one unchecked argument value to vmSetModuleName.
         */
        @GeneratedBy(VMPrimitiveNodes.VMSetModuleNamePrimitiveNode.class)
        public static final class VMSetModuleNamePrimitiveNodeGen extends VMSetModuleNamePrimitiveNode {

            @Node.Child private RubyNode arguments0_;

            /**
             * Unlike the context-taking nodes, this constructor passes nothing to the superclass;
             * only the first argument expression is kept.
             */
            private VMSetModuleNamePrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The child is evaluated once per execution and its value passed through as is.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                return vmSetModuleName(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

        }
    }

    /**
     * Factory for the singleton-class-object primitive, built from the argument array alone.
     */
    @GeneratedBy(VMPrimitiveNodes.VMObjectSingletonClassObjectPrimitiveNode.class)
    public static final class VMObjectSingletonClassObjectPrimitiveNodeFactory extends
                    NodeFactoryBase<VMObjectSingletonClassObjectPrimitiveNode> {

        private static VMObjectSingletonClassObjectPrimitiveNodeFactory vMObjectSingletonClassObjectPrimitiveNodeFactoryInstance;

        public static NodeFactory<VMObjectSingletonClassObjectPrimitiveNode> getInstance() {
            if (vMObjectSingletonClassObjectPrimitiveNodeFactoryInstance == null) {
                vMObjectSingletonClassObjectPrimitiveNodeFactoryInstance = new VMObjectSingletonClassObjectPrimitiveNodeFactory();
            }
            return vMObjectSingletonClassObjectPrimitiveNodeFactoryInstance;
        }

        public static VMObjectSingletonClassObjectPrimitiveNode create(RubyNode[] arguments) {
            return new VMObjectSingletonClassObjectPrimitiveNodeGen(arguments);

        }

        private VMObjectSingletonClassObjectPrimitiveNodeFactory() {
            super(VMObjectSingletonClassObjectPrimitiveNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][]{ new Class<?>[] { RubyNode[].class }});
        }

        @Override
        public VMObjectSingletonClassObjectPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1) {
                if (arguments[0] == null || arguments[0] instanceof RubyNode[]) {
                    return create((RubyNode[]) arguments[0]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }
        /**
         * Node that forwards one unchecked argument value to vmSingletonClassObject.
         */
        @GeneratedBy(VMPrimitiveNodes.VMObjectSingletonClassObjectPrimitiveNode.class)
        public static final class VMObjectSingletonClassObjectPrimitiveNodeGen extends VMObjectSingletonClassObjectPrimitiveNode {

            @Node.Child private RubyNode arguments0_;

            private VMObjectSingletonClassObjectPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // No frame is passed; the primitive sees only the evaluated value.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                return vmSingletonClassObject(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

        }
    }

    /**
     * Factory for the throw primitive with two argument expressions and no context parameter.
     */
    @GeneratedBy(VMPrimitiveNodes.ThrowNode.class)
    public static final class ThrowNodeFactory extends NodeFactoryBase<ThrowNode> {

        private static ThrowNodeFactory throwNodeFactoryInstance;

        public static NodeFactory<ThrowNode> getInstance() {
            if (throwNodeFactoryInstance == null) {
                throwNodeFactoryInstance = new ThrowNodeFactory();
            }
            return throwNodeFactoryInstance;
        }

        public static ThrowNode create(RubyNode[] arguments) {
            return new ThrowNodeGen(arguments);

        }

        private ThrowNodeFactory() {
            // Two children are declared for execution while the only constructor takes just the
            // argument array.
            super(ThrowNode.class, new Class<?>[] { RubyNode.class, RubyNode.class }, new Class<?>[][]{ new Class<?>[] { RubyNode[].class }});
        }

        @Override
        public ThrowNode createNode(Object... arguments) {
            if (arguments.length == 1) {
                if (arguments[0] == null || arguments[0] instanceof RubyNode[]) {
                    return create((RubyNode[]) arguments[0]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }
        /**
         * Node that evaluates a tag and a value and passes both unchecked to doThrow.
         */
        @GeneratedBy(VMPrimitiveNodes.ThrowNode.class)
        public static final class ThrowNodeGen extends ThrowNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            private ThrowNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The first child runs before the second, so side effects of the tag expression
                // happen before those of the value expression.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                return doThrow(arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

        }
    }

    /**
     * Factory for the time primitive, whose nodes evaluate no arguments.
     */
    @GeneratedBy(VMPrimitiveNodes.TimeNode.class)
    public static final class TimeNodeFactory extends NodeFactoryBase<TimeNode> {

        private static TimeNodeFactory timeNodeFactoryInstance;

        public static NodeFactory<TimeNode> getInstance() {
            if (timeNodeFactoryInstance == null) {
                timeNodeFactoryInstance = new TimeNodeFactory();
            }
            return timeNodeFactoryInstance;
        }

        public static TimeNode create(RubyNode[] arguments) {
            return new TimeNodeGen(arguments);

        }

        private TimeNodeFactory() {
            // Empty execution signature: the node has no children to evaluate.
            super(TimeNode.class, DSLMetadata.EMPTY_CLASS_ARRAY, new Class<?>[][]{ new Class<?>[] { RubyNode[].class }});
        }

        @Override
        public TimeNode createNode(Object... arguments) {
            if (arguments.length == 1) {
                if (arguments[0] == null || arguments[0] instanceof RubyNode[]) {
                    return create((RubyNode[]) arguments[0]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }
        /**
         * Node that returns time() as a primitive long.
         */
        @GeneratedBy(VMPrimitiveNodes.TimeNode.class)
        public static final class TimeNodeGen extends TimeNode {

            private TimeNodeGen(RubyNode[] arguments) {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The generic entry boxes the long from executeLong, keeping one evaluation path.
                return executeLong(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeLong(frameValue);
            }

            @Override
            public long executeLong(VirtualFrame frameValue) {
                // Calls time() directly; there are no arguments to evaluate and none of them can
                // be rejected.
                return time();
            }

        }
    }

    /**
     * Factory for the times primitive, whose nodes evaluate no arguments.
     */
    @GeneratedBy(VMPrimitiveNodes.TimesNode.class)
    public static final class TimesNodeFactory extends NodeFactoryBase<TimesNode> {

        private static TimesNodeFactory timesNodeFactoryInstance;

        public static NodeFactory<TimesNode> getInstance() {
            if (timesNodeFactoryInstance == null) {
                timesNodeFactoryInstance = new TimesNodeFactory();
            }
            return timesNodeFactoryInstance;
        }

        public static TimesNode create(RubyNode[] arguments) {
            return new TimesNodeGen(arguments);

        }

        private TimesNodeFactory() {
            super(TimesNode.class, DSLMetadata.EMPTY_CLASS_ARRAY, new Class<?>[][]{ new Class<?>[] { RubyNode[].class }});
        }

        @Override
        public TimesNode createNode(Object... arguments) {
            if (arguments.length == 1) {
                if (arguments[0] == null || arguments[0] instanceof RubyNode[]) {
                    return create((RubyNode[]) arguments[0]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }
        /**
         * Node that calls times() each time it runs; the argument array passed to the constructor
         * is ignored.
         */
        @GeneratedBy(VMPrimitiveNodes.TimesNode.class)
        public static final class TimesNodeGen extends TimesNode {

            private TimesNodeGen(RubyNode[] arguments) {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The result of times() is returned unchanged as an object.
                return times();
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

        }
    }

    /**
     * Factory for the watch-signal primitive; nodes take two argument expressions and choose among
     * three handlers based on the second value.
     */
    @GeneratedBy(VMPrimitiveNodes.VMWatchSignalPrimitiveNode.class)
    public static final class VMWatchSignalPrimitiveNodeFactory extends NodeFactoryBase<VMWatchSignalPrimitiveNode> {

        private static VMWatchSignalPrimitiveNodeFactory vMWatchSignalPrimitiveNodeFactoryInstance;

        public static NodeFactory<VMWatchSignalPrimitiveNode> getInstance() {
            if (vMWatchSignalPrimitiveNodeFactoryInstance == null) {
                vMWatchSignalPrimitiveNodeFactoryInstance = new VMWatchSignalPrimitiveNodeFactory();
            }
            return vMWatchSignalPrimitiveNodeFactoryInstance;
        }

        public static VMWatchSignalPrimitiveNode create(RubyNode[] arguments) {
            return new VMWatchSignalPrimitiveNodeGen(arguments);

        }

        private VMWatchSignalPrimitiveNodeFactory() {
            super(VMWatchSignalPrimitiveNode.class, new Class<?>[] { RubyNode.class, RubyNode.class }, new Class<?>[][]{ new Class<?>[] { RubyNode[].class }});
        }

        @Override
        public VMWatchSignalPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1) {
                if (arguments[0] == null || arguments[0] instanceof RubyNode[]) {
                    return create((RubyNode[]) arguments[0]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }
        /**
         * Watch-signal node driven by a specialization chain; every entry point, including
         * executeBoolean, goes through the current chain head.
         */
        @GeneratedBy(VMPrimitiveNodes.VMWatchSignalPrimitiveNode.class)
        public static final class VMWatchSignalPrimitiveNodeGen extends VMWatchSignalPrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            /**
             * Current chain head; starts uninitialized and is rewritten as string/string,
             * string/nil or string/proc argument pairs appear.
             */
            @Node.Child private BaseNode_ specialization_;

            private VMWatchSignalPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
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
            public boolean executeBoolean(VirtualFrame frameValue) {
                // Boolean entry lets callers that need a boolean avoid boxing when the chain head
                // provides its own boolean path.
                return this.specialization_.executeBoolean(frameValue);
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
             * Base for the watch-signal chain links; unlike the exit chain it has no fallback, so
             * a pair that matches no specialization is not handled by any link.
             */
            @GeneratedBy(VMPrimitiveNodes.VMWatchSignalPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected VMWatchSignalPrimitiveNodeGen root;

                BaseNode_(VMWatchSignalPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root_) {
                    this.root = (VMWatchSignalPrimitiveNodeGen) root_;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Both argument expressions are reported in order, first the signal value and
                    // then the handler value.
                    return new Node[] { root.arguments0_, root.arguments1_ };
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value_, Object arguments1Value_) {
                    // Runs the chain with values already evaluated, returning the boolean boxed as
                    // an object.
                    return executeBoolean_((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                }

                public abstract boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_);

                /**
                 * Default evaluation: both children are evaluated as plain objects with no type
                 * cache, then the pair is dispatched.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public boolean executeBoolean(VirtualFrame frameValue) {
                    // Goes through execute and unboxes; links that override executeBoolean avoid
                    // this round trip.
                    return (boolean)execute(frameValue);
                }

                /**
                 * Picks a specialization for the pair, testing in order string/string, string/nil,
                 * then string/proc; the first argument must always be a DynamicObject that is a
                 * Ruby string.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value_, Object arguments1Value_) {
                    if (arguments0Value_ instanceof DynamicObject) {
                        DynamicObject arguments0Value__ = (DynamicObject) arguments0Value_;
                        if (arguments1Value_ instanceof DynamicObject) {
                            DynamicObject arguments1Value__ = (DynamicObject) arguments1Value_;
                            // Both values strings: the string/string link, for example a signal
                            // name together with a command string.
                            if (RubyGuards.isRubyString(arguments0Value__) && RubyGuards.isRubyString(arguments1Value__)) {
                                return WatchSignal0Node_.create(root);
                            }
                        }
                        // Tested after string/string: the second value is checked with isNil on
                        // the owning node, which takes any object, so no DynamicObject check
                        // precedes it.
                        if (RubyGuards.isRubyString(arguments0Value__) && this.root.isNil(arguments1Value_)) {
                            return WatchSignal1Node_.create(root);
                        }
                        if (arguments1Value_ instanceof DynamicObject) {
                            DynamicObject arguments1Value__ = (DynamicObject) arguments1Value_;
                            // Only a proc as the second value selects the proc handler, which
                            // calls watchSignalProc instead of watchSignal.
                            if (RubyGuards.isRubyString(arguments0Value__) && RubyGuards.isRubyProc(arguments1Value__)) {
                                return WatchSignalProcNode_.create(root);
                            }
                        }
                    }
                    // Any other pair, for example an Integer first value or a string with an
                    // array, yields no specialization.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }
            /**
             * Placeholder link that turns the first evaluated pair into a real specialization.
             */
            @GeneratedBy(VMPrimitiveNodes.VMWatchSignalPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(VMWatchSignalPrimitiveNodeGen root) {
                    // Largest int index, above the three specialized links at 1 to 3 and the
                    // polymorphic head at 0.
                    super(root, 2147483647);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_) {
                    // The inherited uninitialized routine builds and installs a link via
                    // createNext and returns its result as an object, which is unboxed here.
                    return (boolean) uninitialized(frameValue, arguments0Value_, arguments1Value_);
                }

                static BaseNode_ create(VMWatchSignalPrimitiveNodeGen root_) {
                    return new UninitializedNode_(root_);
                }

            }
            /**
             * Head link used once the chain holds several watch-signal specializations; it only
             * starts the walk.
             */
            @GeneratedBy(VMPrimitiveNodes.VMWatchSignalPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(VMWatchSignalPrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value_, Object arguments1Value_) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value_, arguments1Value_));
                }

                /**
                 * Overrides the boolean entry so a chain with several links evaluates both
                 * children once and dispatches without boxing.
                 */
                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return getNext().executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_) {
                    // Already-evaluated pairs go straight to the first real link behind the head.
                    return getNext().executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                }

                static BaseNode_ create(VMWatchSignalPrimitiveNodeGen root_) {
                    return new PolymorphicNode_(root_);
                }

            }
            /**
             * String/string link of watch-signal; calls watchSignal when both values are Ruby
             * strings.
             */
            @GeneratedBy(methodName = "watchSignal(DynamicObject, DynamicObject)", value = VMWatchSignalPrimitiveNode.class)
            private static final class WatchSignal0Node_ extends BaseNode_ {

                WatchSignal0Node_(VMWatchSignalPrimitiveNodeGen root) {
                    super(root, 1);
                }

                /**
                 * Asks each child for a DynamicObject in turn; when a typed evaluation fails the
                 * values are handed on so the next link decides, and each child still runs exactly
                 * once.
                 */
                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The first child failed its type check, so the second child is evaluated
                        // generically here, because the next link needs both values and the second
                        // has not run yet.
                        Object arguments1Value = this.root.arguments1_.execute(frameValue);
                        return getNext().executeBoolean_(frameValue, ex.getResult(), arguments1Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = this.root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Only the second value failed, so the already typed first value and the
                        // raw second value go to the next link.
                        return getNext().executeBoolean_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // Both are DynamicObjects, but both must also be Ruby strings; a string with a
                    // proc, for example, is passed on to the proc link.
                    if ((RubyGuards.isRubyString(arguments0Value_) && RubyGuards.isRubyString(arguments1Value_))) {
                        return this.root.watchSignal(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_) {
                    // For already-evaluated values, both must be DynamicObjects before the string
                    // guards apply; anything else is passed along unchanged.
                    if ((arguments0Value_ instanceof DynamicObject) && (arguments1Value_ instanceof DynamicObject)) {
                        DynamicObject arguments0Value__ = (DynamicObject) arguments0Value_;
                        DynamicObject arguments1Value__ = (DynamicObject) arguments1Value_;
                        if ((RubyGuards.isRubyString(arguments0Value__) && RubyGuards.isRubyString(arguments1Value__))) {
                            return this.root.watchSignal(arguments0Value__, arguments1Value__);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                }

                static BaseNode_ create(VMWatchSignalPrimitiveNodeGen root) {
                    return new WatchSignal0Node_(root);
                }

            }
            /**
             * String/nil link of watch-signal; calls watchSignal with the nil value as the
             * handler.
             */
            @GeneratedBy(methodName = "watchSignal(DynamicObject, Object)", value = VMWatchSignalPrimitiveNode.class)
            private static final class WatchSignal1Node_ extends BaseNode_ {

                WatchSignal1Node_(VMWatchSignalPrimitiveNodeGen root) {
                    super(root, 2);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.root.arguments1_.execute(frameValue);
                        return getNext().executeBoolean_(frameValue, ex.getResult(), arguments1Value);
                    }
                    // The second value is evaluated generically because nil need not be a
                    // DynamicObject; isNil on the owning node decides instead.
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    // Matches only a Ruby string paired with nil; a string with another string is
                    // left to the other links.
                    if ((RubyGuards.isRubyString(arguments0Value_) && this.root.isNil(arguments1Value_))) {
                        return this.root.watchSignal(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_) {
                    // Only the first value needs a DynamicObject check here; the second goes to
                    // isNil as any object.
                    if (arguments0Value_ instanceof DynamicObject) {
                        DynamicObject arguments0Value__ = (DynamicObject) arguments0Value_;
                        if ((RubyGuards.isRubyString(arguments0Value__) && this.root.isNil(arguments1Value_))) {
                            return this.root.watchSignal(arguments0Value__, arguments1Value_);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                }

                static BaseNode_ create(VMWatchSignalPrimitiveNodeGen root) {
                    return new WatchSignal1Node_(root);
                }

            }
            /**
             * String/proc link of watch-signal; calls watchSignalProc when the second value is a
             * Ruby proc.
             */
            @GeneratedBy(methodName = "watchSignalProc(DynamicObject, DynamicObject)", value = VMWatchSignalPrimitiveNode.class)
            private static final class WatchSignalProcNode_ extends BaseNode_ {

                WatchSignalProcNode_(VMWatchSignalPrimitiveNodeGen root) {
                    super(root, 3);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.root.arguments1_.execute(frameValue);
                        return getNext().executeBoolean_(frameValue, ex.getResult(), arguments1Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = this.root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // Both values are DynamicObjects; the first must be a string and the second
                    // must pass RubyGuards.isRubyProc.
                    if ((RubyGuards.isRubyString(arguments0Value_) && RubyGuards.isRubyProc(arguments1Value_))) {
                        return this.root.watchSignalProc(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_) {
                    // Pre-evaluated pairs need both values as DynamicObjects before the string and
                    // proc guards run; otherwise the next link gets them.
                    if ((arguments0Value_ instanceof DynamicObject) && (arguments1Value_ instanceof DynamicObject)) {
                        DynamicObject arguments0Value__ = (DynamicObject) arguments0Value_;
                        DynamicObject arguments1Value__ = (DynamicObject) arguments1Value_;
                        if ((RubyGuards.isRubyString(arguments0Value__) && RubyGuards.isRubyProc(arguments1Value__))) {
                            return this.root.watchSignalProc(arguments0Value__, arguments1Value__);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                }

                static BaseNode_ create(VMWatchSignalPrimitiveNodeGen root) {
                    return new WatchSignalProcNode_(root);
                }

            }
        }
    }

    /**
     * Factory for the config-item primitive, built from the argument array alone.
     */
    @GeneratedBy(VMPrimitiveNodes.VMGetConfigItemPrimitiveNode.class)
    public static final class VMGetConfigItemPrimitiveNodeFactory extends NodeFactoryBase<VMGetConfigItemPrimitiveNode> {

        private static VMGetConfigItemPrimitiveNodeFactory vMGetConfigItemPrimitiveNodeFactoryInstance;

        public static NodeFactory<VMGetConfigItemPrimitiveNode> getInstance() {
            if (vMGetConfigItemPrimitiveNodeFactoryInstance == null) {
                vMGetConfigItemPrimitiveNodeFactoryInstance = new VMGetConfigItemPrimitiveNodeFactory();
            }
            return vMGetConfigItemPrimitiveNodeFactoryInstance;
        }

        public static VMGetConfigItemPrimitiveNode create(RubyNode[] arguments) {
            return new VMGetConfigItemPrimitiveNodeGen(arguments);

        }

        private VMGetConfigItemPrimitiveNodeFactory() {
            super(VMGetConfigItemPrimitiveNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][]{ new Class<?>[] { RubyNode[].class }});
        }

        @Override
        public VMGetConfigItemPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1) {
                if (arguments[0] == null || arguments[0] instanceof RubyNode[]) {
                    return create((RubyNode[]) arguments[0]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }
        /**
         * Node that looks up a configuration item through get, accepting only a Ruby string key.
         */
        @GeneratedBy(VMPrimitiveNodes.VMGetConfigItemPrimitiveNode.class)
        public static final class VMGetConfigItemPrimitiveNodeGen extends VMGetConfigItemPrimitiveNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private VMGetConfigItemPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // The key must be a DynamicObject that passes isRubyString, for example a string
                // naming a setting; a symbol or number is rejected.
                if (RubyGuards.isRubyString(arguments0Value_)) {
                    return get(arguments0Value_);
                }
                // A non-string DynamicObject raises the same exception as a non-DynamicObject
                // value, carrying the rejected key.
                throw unsupported(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value_) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { this.arguments0_ }, new Object[] { arguments0Value_ });
            }

        }
    }

    /**
     * Factory for the config-section primitive, built from the argument array alone.
     */
    @GeneratedBy(VMPrimitiveNodes.VMGetConfigSectionPrimitiveNode.class)
    public static final class VMGetConfigSectionPrimitiveNodeFactory extends NodeFactoryBase<VMGetConfigSectionPrimitiveNode> {

        private static VMGetConfigSectionPrimitiveNodeFactory vMGetConfigSectionPrimitiveNodeFactoryInstance;

        public static NodeFactory<VMGetConfigSectionPrimitiveNode> getInstance() {
            if (vMGetConfigSectionPrimitiveNodeFactoryInstance == null) {
                vMGetConfigSectionPrimitiveNodeFactoryInstance = new VMGetConfigSectionPrimitiveNodeFactory();
            }
            return vMGetConfigSectionPrimitiveNodeFactoryInstance;
        }

        public static VMGetConfigSectionPrimitiveNode create(RubyNode[] arguments) {
            return new VMGetConfigSectionPrimitiveNodeGen(arguments);

        }

        private VMGetConfigSectionPrimitiveNodeFactory() {
            super(VMGetConfigSectionPrimitiveNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][]{ new Class<?>[] { RubyNode[].class }});
        }

        @Override
        public VMGetConfigSectionPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1) {
                if (arguments[0] == null || arguments[0] instanceof RubyNode[]) {
                    return create((RubyNode[]) arguments[0]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }
        /**
         * Node that fetches a configuration section through getSection, accepting only a Ruby
         * string argument.
         */
        @GeneratedBy(VMPrimitiveNodes.VMGetConfigSectionPrimitiveNode.class)
        public static final class VMGetConfigSectionPrimitiveNodeGen extends VMGetConfigSectionPrimitiveNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private VMGetConfigSectionPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // Same guard as the config-item node: a DynamicObject that is a Ruby string; other
                // values end in the exception below.
                if (RubyGuards.isRubyString(arguments0Value_)) {
                    return getSection(arguments0Value_);
                }
                throw unsupported(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value_) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { this.arguments0_ }, new Object[] { arguments0Value_ });
            }

        }
    }

    /**
     * Factory for the wait-pid primitive with two argument expressions.
     */
    @GeneratedBy(VMPrimitiveNodes.VMWaitPidPrimitiveNode.class)
    public static final class VMWaitPidPrimitiveNodeFactory extends NodeFactoryBase<VMWaitPidPrimitiveNode> {

        private static VMWaitPidPrimitiveNodeFactory vMWaitPidPrimitiveNodeFactoryInstance;

        public static NodeFactory<VMWaitPidPrimitiveNode> getInstance() {
            if (vMWaitPidPrimitiveNodeFactoryInstance == null) {
                vMWaitPidPrimitiveNodeFactoryInstance = new VMWaitPidPrimitiveNodeFactory();
            }
            return vMWaitPidPrimitiveNodeFactoryInstance;
        }

        public static VMWaitPidPrimitiveNode create(RubyNode[] arguments) {
            return new VMWaitPidPrimitiveNodeGen(arguments);

        }

        private VMWaitPidPrimitiveNodeFactory() {
            super(VMWaitPidPrimitiveNode.class, new Class<?>[] { RubyNode.class, RubyNode.class }, new Class<?>[][]{ new Class<?>[] { RubyNode[].class }});
        }

        @Override
        public VMWaitPidPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1) {
                if (arguments[0] == null || arguments[0] instanceof RubyNode[]) {
                    return create((RubyNode[]) arguments[0]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }
        /**
         * Wait-pid node built on a specialization chain, keeping separate type caches for its
         * integer and boolean arguments.
         */
        @GeneratedBy(VMPrimitiveNodes.VMWaitPidPrimitiveNode.class)
        public static final class VMWaitPidPrimitiveNodeGen extends VMWaitPidPrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            /**
             * Caches how the first argument has been produced: null before the first run,
             * int.class while only Integers appeared, Object.class after anything else.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            /**
             * Same scheme for the second argument with boolean.class: set while only Booleans
             * appeared, Object.class once another value showed up.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Node.Child private BaseNode_ specialization_;

            private VMWaitPidPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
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

            @GeneratedBy(VMPrimitiveNodes.VMWaitPidPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected VMWaitPidPrimitiveNodeGen root;

                BaseNode_(VMWaitPidPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root_) {
                    this.root = (VMWaitPidPrimitiveNodeGen) root_;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_, root.arguments1_ };
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value_, Object arguments1Value_) {
                    return execute_((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * Every link implements dispatch over already-evaluated first and second values.
                 */
                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_);

                public Object execute(VirtualFrame frameValue) {
                    // The first argument is evaluated before the second, each through its own type
                    // cache.
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Only an implicit integer paired with a Boolean selects the waitPID link, for
                 * example 42 and true; any other pair yields null and no link is built, since this
                 * chain has no fallback.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value_, Object arguments1Value_) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value_) && arguments1Value_ instanceof Boolean) {
                        return WaitPIDNode_.create(root, arguments0Value_);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Evaluates the first argument through its cached type; the flow matches the exit
                 * node's cache but stores into this node's own field.
                 */
                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = root.arguments0Type_;
                    try {
                        if (arguments0Type_ == int.class) {
                            // Cached as int: the child is asked for a primitive int, which throws
                            // UnexpectedResultException if a different value arrives.
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // First evaluation leaves compiled code before the cache is written so
                            // no compiled code depends on the empty state.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = root.arguments0_.execute((VirtualFrame) frameValue);
                                if (value instanceof Integer) {
                                    type = int.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                // Filled in finally so the cache is set even when the child
                                // throws, defaulting to Object.class.
                                root.arguments0Type_ = type;
                            }
                        }
                        return root.arguments0_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // A non-int after ints moves the cache to Object.class permanently and
                        // returns the carried value.
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Evaluates the second argument through its own cache, following the same states
                 * but with boolean and Boolean.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == boolean.class) {
                            // Cached as boolean: the child returns a primitive boolean, which is
                            // boxed here because this method returns an object.
                            return root.arguments1_.executeBoolean((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = root.arguments1_.execute((VirtualFrame) frameValue);
                                // Only a Boolean value sets the cache to boolean.class; nil or an
                                // Integer leaves it at Object.class.
                                if (value instanceof Boolean) {
                                    type = boolean.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                root.arguments1Type_ = type;
                            }
                        }
                        return root.arguments1_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // A non-boolean after booleans, for example nil after true, drops the
                        // cache to Object.class and returns the carried value.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }
            /**
             * Placeholder wait-pid link that installs a real specialization on first use.
             */
            @GeneratedBy(VMPrimitiveNodes.VMWaitPidPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(VMWaitPidPrimitiveNodeGen root) {
                    super(root, 2147483647);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_) {
                    // The inherited uninitialized routine chooses via createNext; a pair that is
                    // not an integer with a Boolean has no link to run.
                    return uninitialized(frameValue, arguments0Value_, arguments1Value_);
                }

                static BaseNode_ create(VMWaitPidPrimitiveNodeGen root_) {
                    return new UninitializedNode_(root_);
                }

            }
            /**
             * Head link installed once more than one wait-pid specialization exists; it only
             * forwards to the chain.
             */
            @GeneratedBy(VMPrimitiveNodes.VMWaitPidPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(VMWaitPidPrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value_, Object arguments1Value_) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value_, arguments1Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_) {
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                static BaseNode_ create(VMWaitPidPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }
            /**
             * Single wait-pid specialization: converts the first value to int, takes the second as
             * a primitive boolean, and calls waitPID.
             */
            @GeneratedBy(methodName = "waitPID(int, boolean)", value = VMWaitPidPrimitiveNode.class)
            private static final class WaitPIDNode_ extends BaseNode_ {

                /**
                 * The implicit-integer source class captured from the first value; later first
                 * values must have the same class to use this link.
                 */
                private final Class<?> arguments0ImplicitType;

                WaitPIDNode_(VMWaitPidPrimitiveNodeGen root, Object arguments0Value_) {
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value_);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Links for different source classes stay distinct, so each class seen gets
                    // its own entry.
                    return super.isSame(other) && this.arguments0ImplicitType == ((WaitPIDNode_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        // With int as the source class the child yields an int directly; otherwise
                        // the value comes through the cache and is converted with
                        // expectImplicitInteger.
                        if (this.arguments0ImplicitType == int.class) {
                            arguments0Value_ = this.root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // When the first value cannot be used, the second child is still
                        // evaluated, through its type cache, so the next link receives both values
                        // and each child runs once.
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    boolean arguments1Value_;
                    try {
                        // The second child is asked for a boolean directly, without consulting
                        // arguments1Type_; a non-boolean throws and is handed on with the int
                        // already obtained.
                        arguments1Value_ = this.root.arguments1_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return this.root.waitPID(arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_) {
                    // Pre-evaluated values must be an implicit integer of the recorded class and a
                    // Boolean; for example 42 and false pass, while 42 and nil go to the next
                    // link.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value_, this.arguments0ImplicitType) && arguments1Value_ instanceof Boolean) {
                        int arguments0Value__ = RubyTypesGen.asImplicitInteger(arguments0Value_, this.arguments0ImplicitType);
                        boolean arguments1Value__ = (boolean) arguments1Value_;
                        return this.root.waitPID(arguments0Value__, arguments1Value__);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                static BaseNode_ create(VMWaitPidPrimitiveNodeGen root, Object arguments0Value_) {
                    return new WaitPIDNode_(root, arguments0Value_);
                }

            }
        }
    }

    /**
     * Factory for the set-class primitive with two argument expressions.
     */
    @GeneratedBy(VMPrimitiveNodes.VMSetClassPrimitiveNode.class)
    public static final class VMSetClassPrimitiveNodeFactory extends NodeFactoryBase<VMSetClassPrimitiveNode> {

        private static VMSetClassPrimitiveNodeFactory vMSetClassPrimitiveNodeFactoryInstance;

        public static NodeFactory<VMSetClassPrimitiveNode> getInstance() {
            if (vMSetClassPrimitiveNodeFactoryInstance == null) {
                vMSetClassPrimitiveNodeFactoryInstance = new VMSetClassPrimitiveNodeFactory();
            }
            return vMSetClassPrimitiveNodeFactoryInstance;
        }

        public static VMSetClassPrimitiveNode create(RubyNode[] arguments) {
            return new VMSetClassPrimitiveNodeGen(arguments);

        }

        private VMSetClassPrimitiveNodeFactory() {
            super(VMSetClassPrimitiveNode.class, new Class<?>[] { RubyNode.class, RubyNode.class }, new Class<?>[][]{ new Class<?>[] { RubyNode[].class }});
        }

        @Override
        public VMSetClassPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1) {
                if (arguments[0] == null || arguments[0] instanceof RubyNode[]) {
                    return create((RubyNode[]) arguments[0]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }
        /**
         * Node that changes an object's class through setClass; both arguments must be
         * DynamicObjects and the second must be a Ruby class.
         */
        @GeneratedBy(VMPrimitiveNodes.VMSetClassPrimitiveNode.class)
        public static final class VMSetClassPrimitiveNodeGen extends VMSetClassPrimitiveNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private VMSetClassPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // The object is evaluated first and must be a DynamicObject; no further guard
                    // applies to it.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child is still evaluated when the first fails, so the error can
                    // report both values.
                    Object arguments1Value = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                DynamicObject arguments1Value_;
                try {
                    arguments1Value_ = this.arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                // The target must pass RubyGuards.isRubyClass; a module or other DynamicObject is
                // rejected.
                if (RubyGuards.isRubyClass(arguments1Value_)) {
                    return setClass(arguments0Value_, arguments1Value_);
                }
                // Reached when both values are DynamicObjects but the second is not a class,
                // recording both values in the exception.
                throw unsupported(arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value_, Object arguments1Value_) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { this.arguments0_, this.arguments1_ }, new Object[] { arguments0Value_, arguments1Value_ });
            }

        }
    }
}
