/*
 * Builds the node classes for the IO primitives declared in IOPrimitiveNodes. Each nested factory
 * turns a RubyNode[] of child expressions into a node that evaluates those children in order and
 * then calls the matching primitive method on its superclass. Nodes whose arguments are all
 * DynamicObject follow one fixed path and throw UnsupportedSpecializationException when a child
 * yields anything else. Nodes with int or long arguments keep a chain of SpecializationNode links:
 * the chain starts uninitialized, installs a specialization on the first call whose values pass
 * its guards, and falls through to the next link when later values fail. Per-child Class fields on
 * the root node remember whether a child last produced an Integer (or, for the truncate nodes, a
 * Long), so later calls can use the unboxed executeInteger or executeLong path until a mismatch
 * widens them to Object.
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

import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;
import org.jruby.truffle.language.RubyTypes;
import com.oracle.truffle.api.profiles.BranchProfile;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.nodes.Node.Child;
import org.jruby.truffle.core.rubinius.IOPrimitiveNodes.IOReopenPathPrimitiveNode;
import org.jruby.truffle.core.rubinius.IOPrimitiveNodes.IOWriteNonBlockPrimitiveNode;
import org.jruby.truffle.core.rubinius.IOPrimitiveNodes.IOWritePrimitiveNode;

/**
 * Groups one nested NodeFactory per IO primitive. The outer class keeps no state of its own, and
 * each nested factory keeps only its own lazily created singleton.
 */
@GeneratedBy(IOPrimitiveNodes.class)
public final class IOPrimitiveNodesFactory {

    /**
     * Returns the eighteen factory singletons in a fixed order, each obtained through its
     * getInstance, so the first call here also builds any factory that does not exist yet.
     * Arrays.asList gives a fixed-size list: callers can read or replace entries but cannot add or
     * remove them.
     */
    public static List<NodeFactory<? extends IOPrimitiveNodes.IOPrimitiveArrayArgumentsNode>> getFactories() {
        return Arrays.asList(IOAllocatePrimitiveNodeFactory.getInstance(), IOConnectPipeNodeFactory.getInstance(), IOOpenPrimitiveNodeFactory.getInstance(), IOTruncatePrimitiveNodeFactory.getInstance(), IOFTruncatePrimitiveNodeFactory.getInstance(), IOFNMatchPrimitiveNodeFactory.getInstance(), IOEnsureOpenPrimitiveNodeFactory.getInstance(), IOSocketReadNodeFactory.getInstance(), IOReadIfAvailableNodeFactory.getInstance(), IOReopenPrimitiveNodeFactory.getInstance(), IOReopenPathPrimitiveNodeFactory.getInstance(), IOWritePrimitiveNodeFactory.getInstance(), IOWriteNonBlockPrimitiveNodeFactory.getInstance(), IOClosePrimitiveNodeFactory.getInstance(), IOSeekPrimitiveNodeFactory.getInstance(), AcceptNodeFactory.getInstance(), IOSysReadPrimitiveNodeFactory.getInstance(), IOSelectPrimitiveNodeFactory.getInstance());
    }

    /**
     * Factory for the allocate primitive: a node with a single child, one fixed execution path and
     * no specialization chain.
     */
    @GeneratedBy(IOPrimitiveNodes.IOAllocatePrimitiveNode.class)
    public static final class IOAllocatePrimitiveNodeFactory implements NodeFactory<IOPrimitiveNodes.IOAllocatePrimitiveNode> {

        /**
         * Holds the instance returned by getInstance; it stays null until the first call.
         */
        private static IOAllocatePrimitiveNodeFactory iOAllocatePrimitiveNodeFactoryInstance;

        /**
         * Private so that instances come only from getInstance.
         */
        private IOAllocatePrimitiveNodeFactory() {
        }

        @Override
        public Class<IOPrimitiveNodes.IOAllocatePrimitiveNode> getNodeClass() {
            return IOPrimitiveNodes.IOAllocatePrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One RubyNode child, matching the one argument that allocate receives.
            return Arrays.<Class<?>>asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // A single constructor shape that takes a RubyNode[]; createNode below accepts only
            // that shape.
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public IOPrimitiveNodes.IOAllocatePrimitiveNode createNode(Object... arguments) {
            // Accepts exactly one argument, which may be a RubyNode[] or null. A null array
            // reaches the constructor, which then leaves the child null. Any other count or type,
            // for example two arrays, raises IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<IOPrimitiveNodes.IOAllocatePrimitiveNode> getInstance() {
            // The first call builds the factory and stores it; every later call returns that same
            // object.
            if (iOAllocatePrimitiveNodeFactoryInstance == null) {
                iOAllocatePrimitiveNodeFactoryInstance = new IOAllocatePrimitiveNodeFactory();
            }
            return iOAllocatePrimitiveNodeFactoryInstance;
        }

        /**
         * Typed entry point that skips the argument checks createNode performs.
         */
        public static IOPrimitiveNodes.IOAllocatePrimitiveNode create(RubyNode[] arguments) {
            return new IOAllocatePrimitiveNodeGen(arguments);
        }

        /**
         * Node with one fixed path: it evaluates its child as a DynamicObject and calls allocate,
         * and throws UnsupportedSpecializationException for any other value.
         */
        @GeneratedBy(IOPrimitiveNodes.IOAllocatePrimitiveNode.class)
        public static final class IOAllocatePrimitiveNodeGen extends IOPrimitiveNodes.IOAllocatePrimitiveNode {

            /**
             * Child expression whose value becomes the argument to allocate.
             */
            @Node.Child private RubyNode arguments0_;
            /**
             * Set on the first unsupported value. It is CompilationFinal, so compiled code may
             * treat it as a constant until it flips.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private IOAllocatePrimitiveNodeGen(RubyNode[] arguments) {
                // Only the first element is taken. A null or empty array leaves the child null,
                // and any extra elements are ignored.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // Reported as MONOMORPHIC because the node has a single path that never changes
                // shape.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // executeDynamicObject lets the child hand back the object without a type test
                    // here. When the child produces something else, it throws
                    // UnexpectedResultException carrying the actual value.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The value that failed the type check is handed to unsupported, so the
                    // exception reports it next to the child that produced it.
                    throw unsupported(ex.getResult());
                }
                // The frame is passed through because allocate takes it as its first parameter.
                return allocate(frameValue, arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs the full allocation and drops the result; a void context has no cheaper
                // path.
                execute(frameValue);
            }

            /**
             * Builds the exception but does not throw it. Callers write throw unsupported(...),
             * which ends their control flow as far as Java is concerned.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    // Changing a CompilationFinal field requires invalidating compiled code that
                    // assumed the old value, so only the first failure deoptimizes; later failures
                    // skip this step.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The exception lists the child node next to the value it produced, so the error
                // can name which argument was wrong.
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }
        }
    }

    /**
     * Factory for connectPipe: a node with two children, one fixed path and a boolean result.
     */
    @GeneratedBy(IOPrimitiveNodes.IOConnectPipeNode.class)
    public static final class IOConnectPipeNodeFactory implements NodeFactory<IOPrimitiveNodes.IOConnectPipeNode> {

        private static IOConnectPipeNodeFactory iOConnectPipeNodeFactoryInstance;

        private IOConnectPipeNodeFactory() {
        }

        @Override
        public Class<IOPrimitiveNodes.IOConnectPipeNode> getNodeClass() {
            return IOPrimitiveNodes.IOConnectPipeNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two RubyNode children, one for each DynamicObject parameter of connectPipe.
            return Arrays.<Class<?>>asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public IOPrimitiveNodes.IOConnectPipeNode createNode(Object... arguments) {
            // Same check as the other factories: exactly one argument, either a RubyNode[] or
            // null; anything else raises IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<IOPrimitiveNodes.IOConnectPipeNode> getInstance() {
            // Created on the first call; later calls share the one instance.
            if (iOConnectPipeNodeFactoryInstance == null) {
                iOConnectPipeNodeFactoryInstance = new IOConnectPipeNodeFactory();
            }
            return iOConnectPipeNodeFactoryInstance;
        }

        public static IOPrimitiveNodes.IOConnectPipeNode create(RubyNode[] arguments) {
            return new IOConnectPipeNodeGen(arguments);
        }

        /**
         * Evaluates both children as DynamicObject and returns the boolean from connectPipe. A
         * value of any other type in either position ends in UnsupportedSpecializationException.
         */
        @GeneratedBy(IOPrimitiveNodes.IOConnectPipeNode.class)
        public static final class IOConnectPipeNodeGen extends IOPrimitiveNodes.IOConnectPipeNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private IOConnectPipeNodeGen(RubyNode[] arguments) {
                // Missing positions stay null; for example, a one-element array leaves arguments1_
                // null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Routes through executeBoolean, so a generic caller receives the boolean boxed.
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Makes the full call for its effect and discards the boolean.
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // The first child is evaluated before the second, and every path below keeps
                    // that order.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Even after the first child fails, the second child still runs. This keeps
                    // each child evaluated exactly once per call, and lets the exception report
                    // both values.
                    Object arguments1Value = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                DynamicObject arguments1Value_;
                try {
                    arguments1Value_ = this.arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The first child has already succeeded here, so its DynamicObject is reported
                    // together with the second child's unexpected value.
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                return connectPipe(arguments0Value_, arguments1Value_);
            }

            /**
             * Shared by both failure paths; the first call deoptimizes and sets seenUnsupported0.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The node array and the value array line up by index: position 0 pairs
                // arguments0_ with its value, and position 1 pairs arguments1_ with its value.
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, new Object[] {arguments0Value, arguments1Value});
            }
        }
    }

    /**
     * Factory for open. Its node specializes on a first argument that is a Ruby string and two
     * further arguments that are implicitly convertible to int.
     */
    @GeneratedBy(IOPrimitiveNodes.IOOpenPrimitiveNode.class)
    public static final class IOOpenPrimitiveNodeFactory implements NodeFactory<IOPrimitiveNodes.IOOpenPrimitiveNode> {

        private static IOOpenPrimitiveNodeFactory iOOpenPrimitiveNodeFactoryInstance;

        private IOOpenPrimitiveNodeFactory() {
        }

        @Override
        public Class<IOPrimitiveNodes.IOOpenPrimitiveNode> getNodeClass() {
            return IOPrimitiveNodes.IOOpenPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Three children, matching open(DynamicObject, int, int).
            return Arrays.<Class<?>>asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public IOPrimitiveNodes.IOOpenPrimitiveNode createNode(Object... arguments) {
            // Accepts one RubyNode[] or null and rejects every other shape.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<IOPrimitiveNodes.IOOpenPrimitiveNode> getInstance() {
            if (iOOpenPrimitiveNodeFactoryInstance == null) {
                iOOpenPrimitiveNodeFactoryInstance = new IOOpenPrimitiveNodeFactory();
            }
            return iOOpenPrimitiveNodeFactoryInstance;
        }

        public static IOPrimitiveNodes.IOOpenPrimitiveNode create(RubyNode[] arguments) {
            return new IOOpenPrimitiveNodeGen(arguments);
        }

        /**
         * Node for open, built on a chain of SpecializationNode links. The chain begins
         * uninitialized and installs an OpenNode_ for the implicit int types seen first. It adds a
         * polymorphic head if later calls need a second OpenNode_ with other implicit types.
         */
        @GeneratedBy(IOPrimitiveNodes.IOOpenPrimitiveNode.class)
        public static final class IOOpenPrimitiveNodeGen extends IOPrimitiveNodes.IOOpenPrimitiveNode implements SpecializedNode {

            /**
             * Must produce a DynamicObject that passes RubyGuards.isRubyString for the open
             * specialization to apply.
             */
            @Node.Child private RubyNode arguments0_;
            /**
             * The second and third children supply the two int parameters of open.
             */
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            /**
             * Records what the second child last produced: null before the first evaluation,
             * int.class after an Integer, and Object.class after anything else or after a failed
             * int read. Once it is Object.class, it never goes back to int.class.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            /**
             * Plays the same role as arguments1Type_ for the third child, and is updated
             * independently of it.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
            /**
             * Head of the specialization chain. Every execute method delegates here, and the
             * runtime replaces this link as the chain grows.
             */
            @Node.Child private BaseNode_ specialization_;

            private IOOpenPrimitiveNodeGen(RubyNode[] arguments) {
                // Children are taken by position; any position the array lacks stays null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                // The chain starts as a single UninitializedNode_, so the first execution decides
                // which specialization to build.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Cost follows the chain: uninitialized before the first call, then monomorphic or
                // polymorphic as specializations are added.
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Generic entry: the current chain head evaluates the children and returns the int
                // from open, boxed.
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                // Integer entry for parents that want the raw int; the chain's executeInt supplies
                // it.
                return specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                // Exposes the chain head so the runtime can inspect and rewrite it.
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After copying, updateRoot walks the copied chain and calls setRoot on each link,
                // so their root fields point at the copy rather than at this node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Common base for every link in the chain. It owns child evaluation, the type-caching
             * helpers, and the createNext rule that picks a specialization from argument values.
             */
            @GeneratedBy(IOPrimitiveNodes.IOOpenPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Back-reference to the owning node, used to reach its children, its cached types
                 * and the open method.
                 */
                @CompilerDirectives.CompilationFinal protected IOOpenPrimitiveNodeGen root;

                BaseNode_(IOOpenPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Called while a copied tree is being rewired. The cast holds because this chain
                 * belongs only to this node class.
                 */
                protected final void setRoot(Node root) {
                    this.root = (IOOpenPrimitiveNodeGen) root;
                }

                /**
                 * Lists the three children in argument order, which the runtime uses when it
                 * reports values that no specialization accepts.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {this.root.arguments0_, this.root.arguments1_, this.root.arguments2_};
                }

                /**
                 * Runtime entry for values that are already evaluated: the frame is cast to
                 * VirtualFrame and the call goes to this link's own test-and-dispatch.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                /**
                 * Each link tests the given values against its guards, and either calls open or
                 * passes the values to the next link.
                 */
                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                /**
                 * Generic evaluation: the first child through plain execute, the other two through
                 * the type-caching helpers, then a single dispatch with all three values.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    return executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    // Unboxes the generic result, which comes from the int that open returns,
                    // boxed on the execute path.
                    return (int) execute(frameValue);
                }

                /**
                 * Picks the specialization for these values, and all four checks must hold. For
                 * example, a Ruby string with Integer 0 and Integer 420 yields an OpenNode_ that
                 * records int.class for both ints. A first value that fails isRubyString, or an
                 * int position that isImplicitInteger rejects, returns null, meaning no
                 * specialization fits.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            if (RubyTypesGen.isImplicitInteger(arguments2Value)) {
                                if (RubyGuards.isRubyString(arguments0Value_)) {
                                    return OpenNode_.create(this.root, arguments1Value, arguments2Value);
                                }
                            }
                        }
                    }
                    return null;
                }

                /**
                 * Head link used once the chain holds more than one specialization, for example
                 * two OpenNode_ links with different implicit source types.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                /**
                 * The next link in the chain; the last link is the UninitializedNode_.
                 */
                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Evaluates the second child using the type stored in arguments1Type_. Example:
                 * the first call yields Integer 7, so the type becomes int.class and later calls
                 * use executeInteger. If a later call yields a DynamicObject instead,
                 * executeInteger throws with that object as its result, the type drops to
                 * Object.class, and the object is returned.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = this.root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            // Fast path, taken once the child has produced an Integer before.
                            return this.root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments1Type_ == null) {
                            // arguments1Type_ is CompilationFinal, so compiled code must be
                            // invalidated before the field is written.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type$ = Object.class;
                            try {
                                Object value$ = this.root.arguments1_.execute((VirtualFrame) frameValue);
                                // Only an exact Integer earns the int fast path. Any other value,
                                // including a Long, records Object.class.
                                if (value$ instanceof Integer) {
                                    type$ = int.class;
                                }
                                else type$ = Object.class;
                                return value$;
                            } finally {
                                this.root.arguments1Type_ = type$;
                            }
                        }
                        // State Object.class: plain execute with no type expectation.
                        return this.root.arguments1_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // A failed int read widens the cache permanently to Object.class and
                        // returns the value the child actually produced.
                        this.root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Same caching scheme as executeArguments1_, applied to the third child and its
                 * own arguments2Type_ field.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = this.root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return this.root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments2Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type$ = Object.class;
                            try {
                                Object value$ = this.root.arguments2_.execute((VirtualFrame) frameValue);
                                if (value$ instanceof Integer) {
                                    type$ = int.class;
                                }
                                else type$ = Object.class;
                                return value$;
                            } finally {
                                this.root.arguments2Type_ = type$;
                            }
                        }
                        return this.root.arguments2_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            /**
             * Last link of every chain. It has no guards of its own and builds a specialization
             * from whatever values reach it.
             */
            @GeneratedBy(IOPrimitiveNodes.IOOpenPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(IOOpenPrimitiveNodeGen root) {
                    // An index of Integer.MAX_VALUE keeps this link after every real
                    // specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // uninitialized asks createNext for a link that matches these values, splices
                    // it into the chain and runs it. The cast unboxes the int result.
                    return (int) uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(IOOpenPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * Head link installed once more than one specialization exists; it forwards everything
             * down the chain.
             */
            @GeneratedBy(IOPrimitiveNodes.IOOpenPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(IOOpenPrimitiveNodeGen root) {
                    // Index 0 keeps this link in front of all specializations.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Combines the new link with the existing chain through the runtime's
                    // polymorphic merge.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    // Evaluates the children once at the head and passes the same values down, so
                    // no link below has to run a child again to test its guards.
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Values that are already evaluated go unchanged to the first real
                    // specialization.
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(IOOpenPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Specialization for a string path with two implicit ints. It remembers the source
             * class each int arrived as, and evaluates the children with matching typed calls.
             */
            @GeneratedBy(methodName = "open(DynamicObject, int, int)", value = IOPrimitiveNodes.IOOpenPrimitiveNode.class)
            private static final class OpenNode_ extends BaseNode_ {

                /**
                 * Source class of the second argument when this link was created, for example
                 * int.class for an Integer. It is used both to choose executeInteger and to
                 * convert values in executeInt_.
                 */
                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                OpenNode_(IOOpenPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    // Index 1 places this link between the polymorphic head and the uninitialized
                    // tail.
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two OpenNode_ links count as the same only when both implicit source classes
                    // match. A link built for different source types is therefore added as a new
                    // specialization rather than merged away.
                    return super.isSame(other) && this.arguments1ImplicitType == ((OpenNode_) other).arguments1ImplicitType && this.arguments2ImplicitType == ((OpenNode_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // The generic call goes through executeInt, so the int result is boxed once
                    // here.
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // A first value that is not a DynamicObject aborts the typed path with
                        // UnexpectedResultException carrying that value.
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The second and third children still run before the fallback, which keeps
                        // each child evaluated exactly once and in order.
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    int arguments1Value_;
                    try {
                        // When the second argument was first seen as an Integer, the child is
                        // asked for an int directly.
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = this.root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            // Otherwise the value comes from the caching helper and is converted.
                            // expectImplicitInteger throws UnexpectedResultException when the
                            // value no longer fits the recorded source class.
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The first value is kept, the third child is still evaluated, and the
                        // full set of values goes to the next link.
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().executeInt_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        if (this.arguments2ImplicitType == int.class) {
                            arguments2Value_ = this.root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Both ints are already unboxed here; Java boxes them again for the Object
                        // parameters of executeInt_.
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // The string guard runs only after all three children have been evaluated, so
                    // a failing guard never skips a child.
                    if (RubyGuards.isRubyString(arguments0Value_)) {
                        return this.root.open(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    // A DynamicObject that is not a Ruby string reaches the next link; in a chain
                    // with one specialization, that is the uninitialized tail.
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Applies the same guards as createNext to values that are already evaluated,
                    // converting each int through its recorded implicit source class.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType)) {
                            int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                            if (RubyTypesGen.isImplicitInteger(arguments2Value, this.arguments2ImplicitType)) {
                                int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, this.arguments2ImplicitType);
                                if (RubyGuards.isRubyString(arguments0Value_)) {
                                    return this.root.open(arguments0Value_, arguments1Value_, arguments2Value_);
                                }
                            }
                        }
                    }
                    // Any failed check passes the unchanged values down the chain.
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(IOOpenPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new OpenNode_(root, arguments1Value, arguments2Value);
                }
            }
        }
    }

    /**
     * Factory for truncate. Its node specializes on a first argument that is a Ruby string and a
     * second argument implicitly convertible to long.
     */
    @GeneratedBy(IOPrimitiveNodes.IOTruncatePrimitiveNode.class)
    public static final class IOTruncatePrimitiveNodeFactory implements NodeFactory<IOPrimitiveNodes.IOTruncatePrimitiveNode> {

        private static IOTruncatePrimitiveNodeFactory iOTruncatePrimitiveNodeFactoryInstance;

        private IOTruncatePrimitiveNodeFactory() {
        }

        @Override
        public Class<IOPrimitiveNodes.IOTruncatePrimitiveNode> getNodeClass() {
            return IOPrimitiveNodes.IOTruncatePrimitiveNode.class;
        }

        @SuppressWarnings("unchecked")
        @Override
        public List getExecutionSignature() {
            // Two children, matching truncate(DynamicObject, long).
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @SuppressWarnings("unchecked")
        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(
                    new Class<?>[] {RubyNode[].class}));
        }

        @Override
        public IOPrimitiveNodes.IOTruncatePrimitiveNode createNode(Object... arguments) {
            // A count other than one fails immediately.
            if (arguments.length != 1) {
                throw new IllegalArgumentException("Invalid create signature.");
            } else self: {
                Object arguments0 = arguments[0];
                // A non-null value that is not a RubyNode[] breaks out of the labelled block to
                // the final throw; null falls through to create.
                if (arguments0 != null && !(arguments0 instanceof RubyNode[])) {
                    break self;
                }
                return create((RubyNode[]) arguments0);
            }
            // Reached only through break self, and uses the same message as the count failure
            // above.
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<IOPrimitiveNodes.IOTruncatePrimitiveNode> getInstance() {
            if (iOTruncatePrimitiveNodeFactoryInstance == null) {
                iOTruncatePrimitiveNodeFactoryInstance = new IOTruncatePrimitiveNodeFactory();
            }
            return iOTruncatePrimitiveNodeFactoryInstance;
        }

        public static IOPrimitiveNodes.IOTruncatePrimitiveNode create(RubyNode[] arguments) {
            return new IOTruncatePrimitiveNodeFactory.IOTruncatePrimitiveNodeGen(arguments);
        }

        /**
         * Node for truncate, with the same chain structure as the open node, except that the
         * cached type of its second child can be int, long or Object.
         */
        @GeneratedBy(IOPrimitiveNodes.IOTruncatePrimitiveNode.class)
        public static final class IOTruncatePrimitiveNodeGen extends IOPrimitiveNodes.IOTruncatePrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            /**
             * null before the first evaluation, then int.class, long.class or Object.class
             * according to what the second child produced.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;

            @Node.Child private BaseNode_ specialization_;

            private IOTruncatePrimitiveNodeGen(RubyNode[] arguments) {
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // The chain starts as one UninitializedNode_, which builds the truncate link on
                // first use.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frame) {
                return specialization_.execute(frame);
            }

            @Override
            public void executeVoid(VirtualFrame frame) {
                specialization_.executeVoid(frame);
            }

            @Override
            public int executeInteger(VirtualFrame frame) {
                // Unboxes the int result of the chain for callers that want it directly.
                return specialization_.executeInt(frame);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Rewires each copied link to the copied root through setRoot.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(IOPrimitiveNodes.IOTruncatePrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Back-reference used to reach the children, arguments1Type_ and truncate.
                 */
                @CompilerDirectives.CompilationFinal protected IOTruncatePrimitiveNodeFactory.IOTruncatePrimitiveNodeGen root;

                BaseNode_(IOTruncatePrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (IOTruncatePrimitiveNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Children in argument order, used in error reports.
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frame, Object value0, Object value1) {
                    // Runtime entry for values that are already evaluated; it goes straight to
                    // this link's test-and-dispatch.
                    return executeInt_((VirtualFrame) frame, value0, value1);
                }

                public abstract int executeInt_(VirtualFrame frame, Object value0, Object value1);

                /**
                 * The first child is read generically and the second through the three-way type
                 * cache, followed by one dispatch.
                 */
                public Object execute(VirtualFrame frame) {
                    Object value0 = root.arguments0_.execute(frame);
                    Object value1 = executeArguments1_(frame);
                    return executeInt_(frame, value0, value1);
                }

                public void executeVoid(VirtualFrame frame) {
                    execute(frame);
                }

                public int executeInt(VirtualFrame frame) {
                    // The boxed result is cast to Integer and unboxed; the value comes from the
                    // int that truncate returns.
                    return (Integer) execute(frame);
                }

                /**
                 * Accepts a DynamicObject that passes isRubyString together with a second value
                 * that isImplicitLong accepts. Example: a Ruby string with Integer 100 builds a
                 * TruncateNode_ that records int.class and later widens the value to 100L. A first
                 * value that fails isRubyString returns null.
                 */
                protected final SpecializationNode createNext(Frame frame, Object arg0, Object arg1) {
                    if (arg0 instanceof DynamicObject && RubyTypesGen.isImplicitLong(arg1)) {
                        DynamicObject argument0Object_ = (DynamicObject) arg0;
                        if (RubyGuards.isRubyString(argument0Object_)) {
                            return TruncateNode_.create(root, arg1);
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

                /**
                 * Evaluates the second child by its remembered type, which here distinguishes int
                 * from long. Example: if the first result is a Long, long.class is recorded and
                 * later calls use executeLong. If a later typed read cannot supply its type, it
                 * throws, the cache drops to Object.class, and the actual value is returned.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> type = root.arguments1Type_;
                    try {
                        if (type == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (type == long.class) {
                            return root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (type == null) {
                            // The cache field is CompilationFinal, so compiled code is invalidated
                            // before the first write.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            type = Object.class;
                            try {
                                Object arg = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (arg instanceof Integer) {
                                    type = int.class;
                                } else if (arg instanceof Long) {
                                    type = long.class;
                                } else {
                                    type = Object.class;
                                }
                                return arg;
                            } finally {
                                // Recorded in finally, so a child that throws leaves Object.class
                                // behind.
                                root.arguments1Type_ = type;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException e) {
                        // Any failed typed read widens the cache permanently.
                        root.arguments1Type_ = Object.class;
                        return e.getResult();
                    }
                }
            }

            /**
             * Tail link that builds a truncate specialization from the first values it sees.
             */
            @GeneratedBy(IOPrimitiveNodes.IOTruncatePrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(IOTruncatePrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frame, Object value0, Object value1) {
                    // The cast to Integer unboxes the int returned by the newly installed link.
                    return (Integer) uninitialized(frame, value0, value1);
                }

                static BaseNode_ create(IOTruncatePrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * Head link, needed once the chain holds two or more TruncateNode_ links with
             * different implicit types.
             */
            @GeneratedBy(IOPrimitiveNodes.IOTruncatePrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(IOTruncatePrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object arg0, Object arg1) {
                    return polymorphicMerge(newNode, super.merge(newNode, frame, arg0, arg1));
                }

                @Override
                public int executeInt(VirtualFrame frame) {
                    // The children are evaluated once here, and the values then travel down the
                    // chain.
                    Object value0 = root.arguments0_.execute(frame);
                    Object value1 = executeArguments1_(frame);
                    return getNext().executeInt_(frame, value0, value1);
                }

                @Override
                public int executeInt_(VirtualFrame frame, Object value0, Object value1) {
                    return getNext().executeInt_(frame, value0, value1);
                }

                static BaseNode_ create(IOTruncatePrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Specialization for a string with an implicit long; the long may arrive as an int and
             * be widened.
             */
            @GeneratedBy(methodName = "truncate(DynamicObject, long)", value = IOPrimitiveNodes.IOTruncatePrimitiveNode.class)
            private static final class TruncateNode_ extends BaseNode_ {

                /**
                 * Source class of the second argument when the link was created: long.class,
                 * int.class, or another class accepted by the implicit conversion.
                 */
                private final Class<?> arguments1ImplicitType;

                TruncateNode_(IOTruncatePrimitiveNodeGen root, Object arg1) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arg1);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Links that differ only in the recorded source class count as distinct, so a
                    // link fed by int and a link fed by long can both sit in the chain.
                    return super.isSame(other) && arguments1ImplicitType == ((TruncateNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frame) {
                    return executeInt(frame);
                }

                @Override
                public int executeInt(VirtualFrame frame) {
                    DynamicObject argument0Value;
                    try {
                        // A first value that is not a DynamicObject aborts to the fallback after
                        // the second child has been evaluated.
                        argument0Value = root.arguments0_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException e) {
                        Object arg1Value_ = executeArguments1_(frame);
                        return getNext().executeInt_(frame, e.getResult(), arg1Value_);
                    }
                    long argument1Value;
                    try {
                        // There are three ways to read the long: directly when the source was a
                        // Long, widened from executeInteger when it was an Integer, or through the
                        // cache and expectImplicitLong otherwise.
                        if (arguments1ImplicitType == long.class) {
                            argument1Value = root.arguments1_.executeLong(frame);
                        } else {
                            if (arguments1ImplicitType == int.class) {
                                // Example: Integer 100 becomes 100L here, so truncate always
                                // receives a long.
                                argument1Value = RubyTypes.promoteToLong(root.arguments1_.executeInteger(frame));
                            } else {
                                Object arg1Value_ = executeArguments1_(frame);
                                argument1Value = RubyTypesGen.expectImplicitLong(arg1Value_, arguments1ImplicitType);
                            }
                        }
                    } catch (UnexpectedResultException e) {
                        // The first value is kept, and the unexpected second value is passed on
                        // without conversion.
                        return getNext().executeInt_(frame, argument0Value, e.getResult());
                    }
                    // The string guard runs after both children are evaluated; a failing guard
                    // sends the boxed long down the chain.
                    if (RubyGuards.isRubyString(argument0Value)) {
                        return root.truncate(argument0Value, argument1Value);
                    }
                    return getNext().executeInt_(frame, argument0Value, argument1Value);
                }

                @Override
                public int executeInt_(VirtualFrame frame, Object arg0, Object arg1) {
                    // Same rule as createNext, converting through the recorded source class with
                    // asImplicitLong.
                    if (arg0 instanceof DynamicObject && RubyTypesGen.isImplicitLong(arg1, arguments1ImplicitType)) {
                        DynamicObject argument0Value = (DynamicObject) arg0;
                        long argument1Value = RubyTypesGen.asImplicitLong(arg1, arguments1ImplicitType);
                        if (RubyGuards.isRubyString(argument0Value)) {
                            return root.truncate(argument0Value, argument1Value);
                        }
                    }
                    return getNext().executeInt_(frame, arg0, arg1);
                }

                static BaseNode_ create(IOTruncatePrimitiveNodeGen root, Object arg1) {
                    return new TruncateNode_(root, arg1);
                }
            }
        }
    }

    /**
     * Factory for ftruncate. Its node takes any DynamicObject with an implicit long and has no
     * string guard.
     */
    @GeneratedBy(IOPrimitiveNodes.IOFTruncatePrimitiveNode.class)
    public static final class IOFTruncatePrimitiveNodeFactory implements NodeFactory<IOPrimitiveNodes.IOFTruncatePrimitiveNode> {

        private IOFTruncatePrimitiveNodeFactory() {
        }

        @Override
        public IOPrimitiveNodes.IOFTruncatePrimitiveNode createNode(Object... arguments) {
            // Accepts one RubyNode[] or null; every other shape is rejected.
            if (arguments.length == 1 /* only explicit arguments */ && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.language.RubyNode[])) {
                return create((org.jruby.truffle.language.RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<IOPrimitiveNodes.IOFTruncatePrimitiveNode> getNodeClass() {
            return IOPrimitiveNodes.IOFTruncatePrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two children, matching ftruncate(DynamicObject, long).
            return Arrays.<Class<? extends RubyNode>>asList(org.jruby.truffle.language.RubyNode.class, org.jruby.truffle.language.RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList(org.jruby.truffle.language.RubyNode[].class));
        }

        public static NodeFactory<IOPrimitiveNodes.IOFTruncatePrimitiveNode> getInstance() {
            // Created on the first call and shared by every later one.
            if (iOFTruncatePrimitiveNodeFactoryInstance == null) {
                iOFTruncatePrimitiveNodeFactoryInstance = new IOFTruncatePrimitiveNodeFactory();
            }
            return iOFTruncatePrimitiveNodeFactoryInstance;
        }

        /**
         * Node for ftruncate, with the same chain structure as the truncate node. It differs in
         * that the first argument only has to be a DynamicObject.
         */
        @GeneratedBy(IOPrimitiveNodes.IOFTruncatePrimitiveNode.class)
        public static final class IOFTruncatePrimitiveNodeGen extends IOPrimitiveNodes.IOFTruncatePrimitiveNode implements SpecializedNode {

            /**
             * The same int/long/Object cache that the truncate node uses for its second child.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;

            private IOFTruncatePrimitiveNodeGen(RubyNode[] arguments) {
                // Children are taken by position; missing positions stay null.
                arguments0_ = arguments != null && 0 < arguments.length ? (RubyNode) arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? (RubyNode) arguments[1] : null;
                specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                // Unboxed int from the chain.
                return specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Rewires the root references in the copied links.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Child whose DynamicObject becomes the first argument to ftruncate.
             */
            @Node.Child private RubyNode arguments0_;
            /**
             * Child for the long argument; arguments1Type_ steers how it is evaluated.
             */
            @Node.Child private RubyNode arguments1_;
            /**
             * Head of the chain, which is an UninitializedNode_ at first.
             */
            @Node.Child private BaseNode_ specialization_;

            @GeneratedBy(IOPrimitiveNodes.IOFTruncatePrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Back-reference to the owning node, used to reach its children, its cache and
                 * ftruncate.
                 */
                @CompilerDirectives.CompilationFinal protected IOFTruncatePrimitiveNodeGen root;

                BaseNode_(IOFTruncatePrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (IOFTruncatePrimitiveNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Values that are already evaluated go straight to this link's
                    // test-and-dispatch.
                    return this.executeInt_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    return this.executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    // Unboxes the boxed int returned by execute.
                    return (int) this.execute(frameValue);
                }

                /**
                 * Unlike the truncate rule, any DynamicObject is accepted here with no string
                 * check; the second value must pass isImplicitLong. Example: an object with
                 * Integer 0 builds an FtruncateNode_ that records int.class.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && org.jruby.truffle.language.RubyTypesGen.isImplicitLong(arguments1Value)) {
                        return FtruncateNode_.create(root, arguments1Value);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Same int/long/Object caching as in the truncate node, applied to this node's own
                 * arguments1Type_.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = this.root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return this.root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == long.class) {
                            return this.root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // The cache field is CompilationFinal, so compiled code is invalidated
                            // before it is written.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments1_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Recorded in finally, so a child that throws leaves Object.class
                                // behind.
                                this.root.arguments1Type_ = _type;
                            }
                        }
                        return this.root.arguments1_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // A failed typed read switches the child to generic reads for the life of
                        // the node.
                        this.root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            /**
             * Tail link that builds an FtruncateNode_ from the first values it sees.
             */
            @GeneratedBy(IOPrimitiveNodes.IOFTruncatePrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(IOFTruncatePrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Unboxes the int returned by the installed link.
                    return (int) this.uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IOFTruncatePrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            /**
             * Head link, needed once two FtruncateNode_ links with different source classes exist.
             */
            @GeneratedBy(IOPrimitiveNodes.IOFTruncatePrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(IOFTruncatePrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    // The children run once here, and their values are passed down.
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    return this.getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IOFTruncatePrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Specialization for any DynamicObject plus an implicit long.
             */
            @GeneratedBy(methodName = "ftruncate(DynamicObject, long)", value = IOPrimitiveNodes.IOFTruncatePrimitiveNode.class)
            private static final class FtruncateNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                FtruncateNode_(IOFTruncatePrimitiveNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = org.jruby.truffle.language.RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Different source classes make distinct links.
                    return super.isSame(other) && this.arguments1ImplicitType == ((FtruncateNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return this.executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // A first value that is not a DynamicObject falls back after the second
                        // child has been evaluated.
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return this.getNext().executeInt_(frameValue, ex.getResult(), arguments1Value);
                    }
                    long arguments1Value_;
                    try {
                        if (this.arguments1ImplicitType == long.class) {
                            arguments1Value_ = this.root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (this.arguments1ImplicitType == int.class) {
                            // An int source is widened to long with promoteToLong; for example, 64
                            // becomes 64L.
                            arguments1Value_ = org.jruby.truffle.language.RubyTypes.promoteToLong(this.root.arguments1_.executeInteger((VirtualFrame) frameValue));
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            // Other source classes go through the cache and are converted,
                            // throwing UnexpectedResultException if the value no longer fits.
                            arguments1Value_ = org.jruby.truffle.language.RubyTypesGen.expectImplicitLong(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeInt_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // No guard remains after evaluation, so ftruncate runs as soon as both values
                    // have the right types.
                    return this.root.ftruncate(arguments0Value_, arguments1Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Type checks only, matching createNext; values that fail are passed on.
                    if (arguments0Value instanceof DynamicObject && org.jruby.truffle.language.RubyTypesGen.isImplicitLong(arguments1Value, this.arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = org.jruby.truffle.language.RubyTypesGen.asImplicitLong(arguments1Value, this.arguments1ImplicitType);
                        return this.root.ftruncate(arguments0Value_, arguments1Value_);
                    }
                    return this.getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IOFTruncatePrimitiveNodeGen root, Object arguments1Value) {
                    return new FtruncateNode_(root, arguments1Value);
                }

            }

        }

        /**
         * Typed entry point that skips the checks createNode performs.
         */
        public static IOPrimitiveNodes.IOFTruncatePrimitiveNode create(RubyNode[] arguments) {
            return new IOFTruncatePrimitiveNodeGen(arguments);
        }

        /**
         * Instance storage for getInstance; null until the first call.
         */
        private static IOFTruncatePrimitiveNodeFactory iOFTruncatePrimitiveNodeFactoryInstance;

    }

    /**
     * Factory for fnmatch. Its node takes two Ruby strings and an implicit int, and returns a
     * boolean.
     */
    @GeneratedBy(IOPrimitiveNodes.IOFNMatchPrimitiveNode.class)
    public static final class IOFNMatchPrimitiveNodeFactory implements NodeFactory<IOPrimitiveNodes.IOFNMatchPrimitiveNode> {

        private IOFNMatchPrimitiveNodeFactory() {
        }

        @Override
        public Class<IOPrimitiveNodes.IOFNMatchPrimitiveNode> getNodeClass() {
            return IOPrimitiveNodes.IOFNMatchPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Three children, matching fnmatch(DynamicObject, DynamicObject, int).
            return Arrays.<Class<?>>asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public IOPrimitiveNodes.IOFNMatchPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Instance storage for getInstance; null until the first call.
         */
        private static IOFNMatchPrimitiveNodeFactory iOFNMatchPrimitiveNodeFactoryInstance;

        public static NodeFactory<IOPrimitiveNodes.IOFNMatchPrimitiveNode> getInstance() {
            if (iOFNMatchPrimitiveNodeFactoryInstance == null) {
                iOFNMatchPrimitiveNodeFactoryInstance = new IOFNMatchPrimitiveNodeFactory();
            }
            return iOFNMatchPrimitiveNodeFactoryInstance;
        }

        public static IOPrimitiveNodes.IOFNMatchPrimitiveNode create(RubyNode[] arguments) {
            return new IOFNMatchPrimitiveNodeGen(arguments);
        }

        /**
         * Node for fnmatch with a specialization chain. Only the third child has a cached type;
         * the first two are read as objects.
         */
        @GeneratedBy(IOPrimitiveNodes.IOFNMatchPrimitiveNode.class)
        public static final class IOFNMatchPrimitiveNodeGen extends IOPrimitiveNodes.IOFNMatchPrimitiveNode implements SpecializedNode {

            /**
             * First string argument; both this child and the second must pass isRubyString.
             */
            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            /**
             * Type cache for the third child: null, int.class or Object.class.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
            /**
             * Head of the chain, replaced by the runtime as specializations are added.
             */
            @Child private BaseNode_ specialization_;

            private IOFNMatchPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                // The chain begins uninitialized.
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
                // The chain returns the boolean from fnmatch unboxed.
                return specialization_.executeBoolean(frameValue);
            }
            @Override
            public SpecializationNode getSpecializationNode() { return specialization_; }
            /**
             * Rewires the copied chain to point at the copy.
             */
            @Override
            public Node deepCopy() { return SpecializationNode.updateRoot(super.deepCopy()); }

            @GeneratedBy(IOPrimitiveNodes.IOFNMatchPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected IOFNMatchPrimitiveNodeGen root;

                /**
                 * The index orders the links: 0 for the polymorphic head, 1 for FnmatchNode_, and
                 * Integer.MAX_VALUE for the tail.
                 */
                BaseNode_(IOFNMatchPrimitiveNodeGen root, int index) { super(index); this.root = root; }

                protected final void setRoot(Node root) { this.root = (IOFNMatchPrimitiveNodeGen) root; }
                /**
                 * Three children in argument order, used in error reports.
                 */
                @Override protected final Node[] getSuppliedChildren() { return new Node[] { root.arguments0_, root.arguments1_, root.arguments2_ }; }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Values that are already evaluated dispatch to executeBoolean_.
                    return executeBoolean_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }
                public abstract boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                public Object execute(VirtualFrame frameValue) {
                    // The first two children are read with plain execute because they have no
                    // cached type; only the third goes through executeArguments2_.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    return executeBoolean_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public boolean executeBoolean(VirtualFrame frameValue) {
                    // Unboxes the Boolean that execute returns.
                    return (boolean) execute(frameValue);
                }

                /**
                 * All of these must hold: two DynamicObjects that are both Ruby strings, and a
                 * third value accepted as an implicit int. Example: two strings and Integer 0
                 * build an FnmatchNode_ that records int.class. A string paired with a non-string
                 * object gives null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments2Value)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyString(arguments0Value_) && RubyGuards.isRubyString(arguments1Value_)) {
                            return FnmatchNode_.create(root, arguments2Value);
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

                protected final Object executeArguments2_(Frame frameValue) {
// Reads the third child by its cached type. Only the int fast path sits inside the try, so a
// failed executeInteger widens the cache to Object.class. The first-evaluation branch records
// int.class or Object.class in its finally block.
Class<?> arguments2Type_ = root.arguments2Type_;
try {
    if (arguments2Type_ == int.class) {
        return root.arguments2_.executeInteger((VirtualFrame) frameValue);
    }
} catch (UnexpectedResultException ex) {
    root.arguments2Type_ = Object.class;
    return ex.getResult();
}
if (arguments2Type_ == null) {
    // The cache field is CompilationFinal, so compiled code is invalidated before the write.
    CompilerDirectives.transferToInterpreterAndInvalidate();
    Class<?> _type = Object.class;
    try {
        Object _value = root.arguments2_.execute((VirtualFrame) frameValue);
        if (_value instanceof Integer) {
            _type = int.class;
        } else {
            _type = Object.class;
        }
        return _value;
    } finally {
        // Recorded in finally, so a child that throws leaves Object.class.
        root.arguments2Type_ = _type;
    }
}
// State Object.class: read generically.
return root.arguments2_.execute((VirtualFrame) frameValue);

                }
            }

            /**
             * Tail link that builds an FnmatchNode_ from the first values it sees.
             */
            @GeneratedBy(IOPrimitiveNodes.IOFNMatchPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(IOFNMatchPrimitiveNodeGen root) { super(root, Integer.MAX_VALUE); }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Unboxes the Boolean returned by the installed link.
                    return (boolean) uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(IOFNMatchPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            /**
             * Head link, needed once more than one FnmatchNode_ is required.
             */
            @GeneratedBy(IOPrimitiveNodes.IOFNMatchPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(IOFNMatchPrimitiveNodeGen root) { super(root, 0); }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    // The children run once here, and their values are passed down.
                    Object arguments0Value__ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value__ = this.root.arguments1_.execute(frameValue);
                    Object arguments2Value__ = this.executeArguments2_(frameValue);
                    return getNext().executeBoolean_(frameValue, arguments0Value__, arguments1Value__, arguments2Value__);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return getNext().executeBoolean_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(IOFNMatchPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Specialization for two strings and an implicit int.
             */
            @GeneratedBy(methodName = "fnmatch(DynamicObject, DynamicObject, int)", value = IOPrimitiveNodes.IOFNMatchPrimitiveNode.class)
            private static final class FnmatchNode_ extends BaseNode_ {

                private final Class<?> arguments2ImplicitType;

                FnmatchNode_(IOFNMatchPrimitiveNodeGen root, Object arguments2Value) {
                    super(root, 1);
                    // Records the source class of the third argument when the link is created.
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Links are distinct when their recorded source classes differ.
                    if (!super.isSame(other)) return false;
                    return arguments2ImplicitType == ((FnmatchNode_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeBoolean(frameValue);
                }
                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    DynamicObject arguments0Value__;
                    try {
                        // Typed read of the first child; on a mismatch, the second and third
                        // children still run before the fallback.
                        arguments0Value__ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value__ = this.root.arguments1_.execute(frameValue);
                        Object arguments2Value__ = this.executeArguments2_(frameValue);
                        return getNext().executeBoolean_(frameValue, ex.getResult(), arguments1Value__, arguments2Value__);
                    }
                    DynamicObject arguments1Value__;
                    try {
                        // The second child is read as a DynamicObject; a mismatch keeps the first
                        // value and still evaluates the third child.
                        arguments1Value__ = this.root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value__ = this.executeArguments2_(frameValue);
                        return getNext().executeBoolean_(frameValue, arguments0Value__, ex.getResult(), arguments2Value__);
                    }
                    int arguments2Value__;
                    try {
                        // An Integer source gives a direct int read; other sources go through the
                        // cache and expectImplicitInteger.
                        if (arguments2ImplicitType == int.class){
                            arguments2Value__ = this.root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value___ = this.executeArguments2_(frameValue);
                            arguments2Value__ = RubyTypesGen.expectImplicitInteger(arguments2Value___, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, arguments0Value__, arguments1Value__, ex.getResult());
                    }
                    // Both strings are checked together after all three children have been
                    // evaluated; a failure boxes the int and passes everything on.
                    if (RubyGuards.isRubyString(arguments0Value__) && RubyGuards.isRubyString(arguments1Value__)) {
                        return root.fnmatch(arguments0Value__, arguments1Value__, arguments2Value__);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value__, arguments1Value__, arguments2Value__);
                }
                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Rechecks the types and the string guards on values that are already
                    // evaluated.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        if (RubyGuards.isRubyString(arguments0Value_) && RubyGuards.isRubyString(arguments1Value_)) {
                            return root.fnmatch(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(IOFNMatchPrimitiveNodeGen root, Object arguments2Value) {
                    return new FnmatchNode_(root, arguments2Value);
                }

            }
        }

    }

    /**
     * Factory for ensureOpen: a node with one child that returns a DynamicObject, with a single
     * specialization and no polymorphic head.
     */
    @GeneratedBy(IOPrimitiveNodes.IOEnsureOpenPrimitiveNode.class)
    public static final class IOEnsureOpenPrimitiveNodeFactory implements NodeFactory<IOPrimitiveNodes.IOEnsureOpenPrimitiveNode> {

        private IOEnsureOpenPrimitiveNodeFactory() {
        }

        @Override
        public Class<IOPrimitiveNodes.IOEnsureOpenPrimitiveNode> getNodeClass() {
            return IOPrimitiveNodes.IOEnsureOpenPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One child.
            return Arrays.<Class<?>>asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public IOPrimitiveNodes.IOEnsureOpenPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Instance storage for getInstance; null until the first call.
         */
        private static IOEnsureOpenPrimitiveNodeFactory iOEnsureOpenPrimitiveNodeFactoryInstance;

        public static NodeFactory<IOPrimitiveNodes.IOEnsureOpenPrimitiveNode> getInstance() {
            if (iOEnsureOpenPrimitiveNodeFactoryInstance == null) {
                iOEnsureOpenPrimitiveNodeFactoryInstance = new IOEnsureOpenPrimitiveNodeFactory();
            }
            return iOEnsureOpenPrimitiveNodeFactoryInstance;
        }

        public static IOPrimitiveNodes.IOEnsureOpenPrimitiveNode create(RubyNode[] arguments) {
            return new IOEnsureOpenPrimitiveNodeGen(arguments);
        }

        /**
         * Node for ensureOpen. Its chain's only specialization is EnsureOpenNode_, which carries
         * the BranchProfile passed to ensureOpen.
         */
        @GeneratedBy(IOPrimitiveNodes.IOEnsureOpenPrimitiveNode.class)
        public static final class IOEnsureOpenPrimitiveNodeGen extends IOPrimitiveNodes.IOEnsureOpenPrimitiveNode implements SpecializedNode {

            /**
             * Child whose DynamicObject is passed to ensureOpen.
             */
            @Child private RubyNode arguments0_;
            @Child private BaseNode_ specialization_;

            private IOEnsureOpenPrimitiveNodeGen(RubyNode[] arguments) {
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
                // The generic result is the DynamicObject that ensureOpen returns.
                return specialization_.execute(frameValue);
            }
            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }
            @Override
            public SpecializationNode getSpecializationNode() { return specialization_; }
            @Override
            public Node deepCopy() { return SpecializationNode.updateRoot(super.deepCopy()); }

            @GeneratedBy(IOPrimitiveNodes.IOEnsureOpenPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected IOEnsureOpenPrimitiveNodeGen root;

                BaseNode_(IOEnsureOpenPrimitiveNodeGen root, int index) { super(index); this.root = root; }

                protected final void setRoot(Node root) { this.root = (IOEnsureOpenPrimitiveNodeGen) root; }
                /**
                 * The single child, reported in errors.
                 */
                @Override protected final Node[] getSuppliedChildren() { return new Node[] { root.arguments0_ }; }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // A value that is already evaluated dispatches to executeDynamicObject_.
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value);
                }
                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    // The child is read generically; the type check happens in
                    // executeDynamicObject_.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Any DynamicObject qualifies. Each new EnsureOpenNode_ gets a fresh
                 * BranchProfile, so its profile reflects only the calls that pass through that
                 * link.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        BranchProfile errorProfile1 = BranchProfile.create();
                        return EnsureOpenNode_.create(root, errorProfile1);
                    }
                    return null;
                }

                /**
                 * The next link; for this chain, that is the uninitialized tail.
                 */
                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            /**
             * Tail link that installs the EnsureOpenNode_ on first use.
             */
            @GeneratedBy(IOPrimitiveNodes.IOEnsureOpenPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(IOEnsureOpenPrimitiveNodeGen root) { super(root, Integer.MAX_VALUE); }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    // The cast holds because ensureOpen returns a DynamicObject.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(IOEnsureOpenPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            /**
             * Specialization that holds the BranchProfile ensureOpen uses for its error branch.
             */
            @GeneratedBy(methodName = "ensureOpen(VirtualFrame, DynamicObject, BranchProfile)", value = IOPrimitiveNodes.IOEnsureOpenPrimitiveNode.class)
            private static final class EnsureOpenNode_ extends BaseNode_ {

                /**
                 * Set once, in createNext, and final afterwards.
                 */
                private final BranchProfile errorProfile;

                EnsureOpenNode_(IOEnsureOpenPrimitiveNodeGen root, BranchProfile errorProfile) {
                    super(root, 1);
                    this.errorProfile = errorProfile;
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // The frame goes to ensureOpen along with the value and this link's
                        // profile.
                        return root.ensureOpen(frameValue, arguments0Value_, this.errorProfile);
                    }
                    // A value that is not a DynamicObject passes to the tail, where createNext
                    // also rejects it.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(IOEnsureOpenPrimitiveNodeGen root, BranchProfile errorProfile) {
                    return new EnsureOpenNode_(root, errorProfile);
                }

            }
        }

    }

    /**
     * Factory for socketRead: four children, a DynamicObject followed by three implicit ints.
     */
    @GeneratedBy(IOPrimitiveNodes.IOSocketReadNode.class)
    public static final class IOSocketReadNodeFactory implements NodeFactory<IOPrimitiveNodes.IOSocketReadNode> {

        private IOSocketReadNodeFactory() {
        }

        @Override
        public Class<IOPrimitiveNodes.IOSocketReadNode> getNodeClass() {
            return IOPrimitiveNodes.IOSocketReadNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Four children, matching socketRead(DynamicObject, int, int, int).
            return Arrays.asList(new Class<?>[] { RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class });
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List<?>[] { Arrays.asList(new Class<?>[] { RubyNode[].class }) });
        }

        @Override
        public IOPrimitiveNodes.IOSocketReadNode createNode(Object... args) {
            // Exactly one RubyNode[] or null; anything else raises IllegalArgumentException.
            if (args.length == 1 && (args[0] == null || args[0] instanceof RubyNode[])) {
                return create((RubyNode[]) args[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Instance storage for getInstance; null until the first call.
         */
        private static IOSocketReadNodeFactory iOSocketReadNodeFactoryInstance;

        public static NodeFactory<IOPrimitiveNodes.IOSocketReadNode> getInstance() {
            if (iOSocketReadNodeFactoryInstance == null) {
                iOSocketReadNodeFactoryInstance = new IOSocketReadNodeFactory();
            }
            return iOSocketReadNodeFactoryInstance;
        }

        public static IOPrimitiveNodes.IOSocketReadNode create(RubyNode[] arguments) {
            return new IOSocketReadNodeGen(arguments);
        }

        /**
         * Node for socketRead with a specialization chain; each of the three int children has its
         * own type cache.
         */
        @GeneratedBy(IOPrimitiveNodes.IOSocketReadNode.class)
        public static final class IOSocketReadNodeGen extends IOPrimitiveNodes.IOSocketReadNode implements SpecializedNode {

            /**
             * The DynamicObject argument; no further guard applies to it.
             */
            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            @Child private RubyNode arguments3_;
            /**
             * Cache for the second child: null, int.class or Object.class.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            /**
             * Independent caches for the third and fourth children, with the same three states.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments3Type_;
            @Child private BaseNode_ specialization_;

            private IOSocketReadNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
                // The chain starts uninitialized.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Generic entry only; socketRead returns Object, so the node offers no typed int
                // entry.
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
                // Rewires each copied link to the copy through setRoot.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(IOPrimitiveNodes.IOSocketReadNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected IOSocketReadNodeGen root;

                /**
                 * The depth parameter is the link's index within the chain.
                 */
                BaseNode_(IOSocketReadNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (IOSocketReadNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Four children in argument order, used in error reports.
                    return new Node[] { root.arguments0_, root.arguments1_, root.arguments2_, root.arguments3_ };
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Values that are already evaluated dispatch to execute_.
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value);

                public Object execute(VirtualFrame frameValue) {
                    // The first child is read generically and the other three through their own
                    // caches, in order.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                     Object arguments1Value_ = this.executeArguments1_(frameValue);
                     Object arguments2Value_ = this.executeArguments2_(frameValue);
                     Object arguments3Value_ = this.executeArguments3_(frameValue);
                     return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * A DynamicObject followed by three values, each accepted as an implicit int,
                 * builds a SocketReadNode_ that records all three source classes. Example: an
                 * object with Integers 0, 1024 and 0 gives a link that records int.class three
                 * times. If any test fails, the result is null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    {
                        if (arguments0Value instanceof DynamicObject && (RubyTypesGen.isImplicitInteger(arguments1Value)) && (RubyTypesGen.isImplicitInteger(arguments2Value)) && (RubyTypesGen.isImplicitInteger(arguments3Value))) {
                            return SocketReadNode_.create(root, arguments1Value, arguments2Value, arguments3Value);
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

                /**
                 * Same caching scheme for the second child: executeInteger while int.class is
                 * cached, generic execute with type recording on first use, and permanent widening
                 * to Object.class when a typed read fails.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments1Type_ == null) {
                            // The cache field is CompilationFinal, so compiled code is invalidated
                            // before the write.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments1Type_ = _type;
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
                 * The same caching scheme for the third child, stored in arguments2Type_.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments2Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments2_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments2Type_ = _type;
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
                 * The same caching scheme for the fourth child, stored in arguments3Type_.
                 */
                protected final Object executeArguments3_(Frame frameValue) {
                    Class<?> arguments3Type_ = root.arguments3Type_;
                    try {
                        if (arguments3Type_ == int.class) {
                            return root.arguments3_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments3Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments3_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments3Type_ = _type;
                            }
                        } else {
                            return root.arguments3_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments3Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            /**
             * Tail link that builds the SocketReadNode_ from the first values it sees.
             */
            @GeneratedBy(IOPrimitiveNodes.IOSocketReadNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(IOSocketReadNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // The result is returned as Object without a cast, since socketRead returns
                    // Object.
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(IOSocketReadNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            /**
             * Head link, needed once two SocketReadNode_ links with different source classes
             * exist.
             */
            @GeneratedBy(IOPrimitiveNodes.IOSocketReadNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(IOSocketReadNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Forwards the values to the first real specialization.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(IOSocketReadNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Specialization for a DynamicObject and three implicit ints.
             */
            @GeneratedBy(value = IOPrimitiveNodes.IOSocketReadNode.class, methodName = "socketRead(DynamicObject, int, int, int)")
            private static final class SocketReadNode_ extends BaseNode_ {

                /**
                 * Source class of the second argument when the link was created.
                 */
                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;
                private final Class<?> arguments3ImplicitType;

                SocketReadNode_(IOSocketReadNodeGen root, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments3Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two links count as the same only if all three source classes match.
                    return super.isSame(other) && arguments1ImplicitType == ((SocketReadNode_) other).arguments1ImplicitType && arguments2ImplicitType == ((SocketReadNode_) other).arguments2ImplicitType && arguments3ImplicitType == ((SocketReadNode_) other).arguments3ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // Typed read of the first child.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // On a mismatch, the three int children still run, each through its cache,
                        // before the fallback.
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        Object arguments3Value = this.executeArguments3_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value);
                    }
                    int arguments1Value_;
                    try {
                        // When the source was int, the value is read as an int directly; otherwise
                        // it is read through the cache and converted. Either branch may throw
                        // UnexpectedResultException.
                        arguments1Value_ = this.arguments1ImplicitType == int.class ? root.arguments1_.executeInteger(frameValue) : RubyTypesGen.expectImplicitInteger(executeArguments1_(frameValue), this.arguments1ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        // The third and fourth children still run before the fallback.
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        Object arguments3Value = this.executeArguments3_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value);
                    }
                    int arguments2Value_;
                    try {
                        arguments2Value_ = this.arguments2ImplicitType == int.class ? root.arguments2_.executeInteger(frameValue) : RubyTypesGen.expectImplicitInteger(executeArguments2_(frameValue), this.arguments2ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        // The fourth child still runs before the fallback.
                        Object arguments3Value = this.executeArguments3_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value);
                    }
                    int arguments3Value_;
                    try {
                        arguments3Value_ = this.arguments3ImplicitType == int.class ? root.arguments3_.executeInteger(frameValue) : RubyTypesGen.expectImplicitInteger(executeArguments3_(frameValue), this.arguments3ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        // All four children have run by now; the converted values are boxed again
                        // for the fallback.
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult());
                    }
                    // No guard remains beyond the types, so the call happens once all four values
                    // convert.
                    return root.socketRead(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // The same tests as createNext, made against the recorded source classes.
                    if (arguments0Value instanceof DynamicObject && (RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments2Value, this.arguments2ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments3Value, this.arguments3ImplicitType))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, this.arguments2ImplicitType);
                        int arguments3Value_ = RubyTypesGen.asImplicitInteger(arguments3Value, this.arguments3ImplicitType);
                        return root.socketRead(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                    }
                }

                static BaseNode_ create(IOSocketReadNodeGen root, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return new SocketReadNode_(root, arguments1Value, arguments2Value, arguments3Value);
                }
            }
        }
    }

    /**
     * Factory for readIfAvailable: a DynamicObject and an implicit int.
     */
    @GeneratedBy(IOPrimitiveNodes.IOReadIfAvailableNode.class)
    public static final class IOReadIfAvailableNodeFactory implements NodeFactory<IOPrimitiveNodes.IOReadIfAvailableNode> {

        private static IOReadIfAvailableNodeFactory iOReadIfAvailableNodeFactoryInstance;

        private IOReadIfAvailableNodeFactory() {
        }

        @Override
        public Class<IOPrimitiveNodes.IOReadIfAvailableNode> getNodeClass() {
            return IOPrimitiveNodes.IOReadIfAvailableNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two children, matching readIfAvailable(DynamicObject, int).
            return Arrays.asList(new Class[] {RubyNode.class, RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[] {Arrays.asList(new Class[] {RubyNode[].class})});
        }

        @Override
        public IOPrimitiveNodes.IOReadIfAvailableNode createNode(Object... arguments) {
            // A single RubyNode[] or null passes; anything else is rejected.
            if ((arguments.length == 1 && (arguments[0] instanceof RubyNode[] || arguments[0] == null))) {
                return create((((RubyNode[]) arguments[0])));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<IOPrimitiveNodes.IOReadIfAvailableNode> getInstance() {
            if (iOReadIfAvailableNodeFactoryInstance == null) {
                iOReadIfAvailableNodeFactoryInstance = new IOReadIfAvailableNodeFactory();
            }
            return iOReadIfAvailableNodeFactoryInstance;
        }

        public static IOPrimitiveNodes.IOReadIfAvailableNode create(RubyNode[] arguments) {
            return new IOReadIfAvailableNodeFactory.IOReadIfAvailableNodeGen(arguments);
        }

        /**
         * Node for readIfAvailable, with a specialization chain and a type cache for the second
         * child.
         */
        @GeneratedBy(IOPrimitiveNodes.IOReadIfAvailableNode.class)
        public static final class IOReadIfAvailableNodeGen extends IOPrimitiveNodes.IOReadIfAvailableNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            /**
             * Cache states: null before the first evaluation, then int.class or Object.class.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Node.Child private BaseNode_ specialization_;

            private IOReadIfAvailableNodeGen(RubyNode[] arguments) {
                this.arguments0_ = ((arguments != null && arguments.length > 0) ? arguments[0] : null);
                this.arguments1_ = ((arguments != null && arguments.length > 1) ? arguments[1] : null);
                // The chain starts uninitialized.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Generic entry; the chain evaluates both children.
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
                // Rewires the copied chain to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(IOPrimitiveNodes.IOReadIfAvailableNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected IOReadIfAvailableNodeGen root;

                BaseNode_(IOReadIfAvailableNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = ((IOReadIfAvailableNodeGen) root);
                }

                protected final Node[] getSuppliedChildren() {
                    // Both children in argument order, used in error reports.
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Values that are already evaluated dispatch to execute_.
                    return execute_(((VirtualFrame) frameValue), arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    // The first child is read generically and the second through its cache.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * A DynamicObject with a value accepted as an implicit int builds a
                 * ReadIfAvailableNode_. Example: an object with Integer 16 records int.class.
                 * Anything else returns null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    {
                        if (arguments0Value instanceof DynamicObject) {
                            if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                                return ReadIfAvailableNode_.create(root, arguments1Value);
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

                // Records the type seen for the second argument on first execution and reuses it afterwards.
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger(((VirtualFrame) frameValue));
                        }
                        if (arguments1Type_ == null) {
                            // Writing the CompilationFinal cache requires compiled code to be
                            // invalidated first.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments1_.execute(((VirtualFrame) frameValue));
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Recorded in finally even if the child throws, which leaves
                                // Object.class.
                                root.arguments1Type_ = _type;
                            }
                        }
                        return root.arguments1_.execute(((VirtualFrame) frameValue));
                    } catch (UnexpectedResultException ex) {
                        // A failed int read switches the child to generic reads for the life of
                        // the node.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }
            /**
             * Tail link that builds the ReadIfAvailableNode_ from the first values it sees.
             */
            @GeneratedBy(IOPrimitiveNodes.IOReadIfAvailableNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(IOReadIfAvailableNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The result is returned as Object, unchanged.
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IOReadIfAvailableNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }
            /**
             * Head link, needed once more than one ReadIfAvailableNode_ exists.
             */
            @GeneratedBy(IOPrimitiveNodes.IOReadIfAvailableNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(IOReadIfAvailableNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Forwards to the first real specialization.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IOReadIfAvailableNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }
            /**
             * Specialization for a DynamicObject and an implicit int.
             */
            @GeneratedBy(methodName = "readIfAvailable(DynamicObject, int)", value = IOPrimitiveNodes.IOReadIfAvailableNode.class)
            private static final class ReadIfAvailableNode_ extends BaseNode_ {

                /**
                 * Source class of the second argument when the link was created.
                 */
                private final Class<?> arguments1ImplicitType;

                ReadIfAvailableNode_(IOReadIfAvailableNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Different source classes make distinct links.
                    return super.isSame(other) && arguments1ImplicitType == ((ReadIfAvailableNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // Typed read of the first child; on a mismatch, the second child is still
                        // evaluated before the fallback.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        // A direct int read when the source was Integer; otherwise a cached read
                        // with conversion.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The first value is kept, and the unexpected second value is passed on
                        // without conversion.
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // No further guard, so readIfAvailable runs once both values have their types.
                    return root.readIfAvailable(arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The same tests made on values that are already evaluated.
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                            return root.readIfAvailable(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IOReadIfAvailableNodeGen root, Object arguments1Value) {
                    return new ReadIfAvailableNode_(root, arguments1Value);
                }

            }

        }
    }

    /**
     * Factory for reopen: a node with two children and one fixed path.
     */
    @GeneratedBy(IOPrimitiveNodes.IOReopenPrimitiveNode.class)
    public static final class IOReopenPrimitiveNodeFactory implements NodeFactory<IOPrimitiveNodes.IOReopenPrimitiveNode> {

        private static IOReopenPrimitiveNodeFactory iOReopenPrimitiveNodeFactoryInstance;

        private IOReopenPrimitiveNodeFactory() {
        }

        @Override
        public Class<IOPrimitiveNodes.IOReopenPrimitiveNode> getNodeClass() {
            return IOPrimitiveNodes.IOReopenPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two children, matching reopen's two DynamicObject parameters.
            return Arrays.asList(new Class[] {RubyNode.class, RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[] {Arrays.asList(new Class[] {RubyNode[].class})});
        }

        @Override
        public IOPrimitiveNodes.IOReopenPrimitiveNode createNode(Object... arguments) {
            if ((arguments.length == 1 && (arguments[0] instanceof RubyNode[] || arguments[0] == null))) {
                return create((((RubyNode[]) arguments[0])));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<IOPrimitiveNodes.IOReopenPrimitiveNode> getInstance() {
            if (iOReopenPrimitiveNodeFactoryInstance == null) {
                iOReopenPrimitiveNodeFactoryInstance = new IOReopenPrimitiveNodeFactory();
            }
            return iOReopenPrimitiveNodeFactoryInstance;
        }

        public static IOPrimitiveNodes.IOReopenPrimitiveNode create(RubyNode[] arguments) {
            return new IOReopenPrimitiveNodeFactory.IOReopenPrimitiveNodeGen(arguments);
        }

        /**
         * Node for reopen. Both children are read as DynamicObject and passed, together with the
         * frame, to reopen; any other value raises UnsupportedSpecializationException.
         */
        @GeneratedBy(IOPrimitiveNodes.IOReopenPrimitiveNode.class)
        public static final class IOReopenPrimitiveNodeGen extends IOPrimitiveNodes.IOReopenPrimitiveNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            /**
             * Set on the first unsupported value, so only that call deoptimizes.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private IOReopenPrimitiveNodeGen(RubyNode[] arguments) {
                // Missing positions stay null.
                this.arguments0_ = ((arguments != null && arguments.length > 0) ? arguments[0] : null);
                this.arguments1_ = ((arguments != null && arguments.length > 1) ? arguments[1] : null);
            }

            public NodeCost getCost() {
                // A single path, so the cost is fixed.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // The first child is evaluated first, on every path.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child still runs, so both values appear in the exception and each
                    // child is evaluated exactly once.
                    Object arguments1Value = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                DynamicObject arguments1Value_;
                try {
                    arguments1Value_ = arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The first value is kept and reported with the unexpected second value.
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                // The frame is passed because reopen takes it.
                return reopen(frameValue, arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs the full call and discards the result.
                execute(frameValue);
            }

            /**
             * The first call flips the CompilationFinal flag after invalidating compiled code.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // Children and values line up by position.
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_}, new Object[] {arguments0Value, arguments1Value});
            }

        }
    }

    /**
     * Factory for reopenPath: a DynamicObject, a Ruby string and an implicit int.
     */
    @GeneratedBy(IOPrimitiveNodes.IOReopenPathPrimitiveNode.class)
    public static final class IOReopenPathPrimitiveNodeFactory implements NodeFactory<IOReopenPathPrimitiveNode> {

        private static IOReopenPathPrimitiveNodeFactory iOReopenPathPrimitiveNodeFactoryInstance;

        private IOReopenPathPrimitiveNodeFactory() {
        }

        @Override
        public Class<IOReopenPathPrimitiveNode> getNodeClass() {
            return IOReopenPathPrimitiveNode.class;
        }

        @SuppressWarnings("unchecked")
        @Override
        public List getExecutionSignature() {
            // Three children, matching reopenPath's three value parameters.
            return Arrays.<Class<?>>asList(
                    RubyNode.class,
                    RubyNode.class,
                    RubyNode.class);
        }

        @SuppressWarnings("unchecked")
        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(RubyNode[].class));
        }

        @Override
        public IOReopenPathPrimitiveNode createNode(Object... arguments) {
            // Exactly one RubyNode[] or null; anything else is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<IOReopenPathPrimitiveNode> getInstance() {
            if (iOReopenPathPrimitiveNodeFactoryInstance == null) {
                iOReopenPathPrimitiveNodeFactoryInstance = new IOReopenPathPrimitiveNodeFactory();
            }
            return iOReopenPathPrimitiveNodeFactoryInstance;
        }

        public static IOReopenPathPrimitiveNode create(RubyNode[] arguments) {
            return new IOReopenPathPrimitiveNodeGen(arguments);
        }

        /**
         * Node for reopenPath with a specialization chain; only the third child has a type cache.
         */
        @GeneratedBy(IOPrimitiveNodes.IOReopenPathPrimitiveNode.class)
        public static final class IOReopenPathPrimitiveNodeGen extends IOReopenPathPrimitiveNode implements SpecializedNode {

            /**
             * First argument, which can be any DynamicObject.
             */
            @Child private RubyNode arguments0_;
            /**
             * Second argument, which must pass isRubyString.
             */
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;

            /**
             * Cache for the third child: null, int.class or Object.class.
             */
            @CompilationFinal private java.lang.Class<?> arguments2Type_;
            @Child private BaseNode_ specialization_;

            private IOReopenPathPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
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
                // Rewires the copied chain to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(IOPrimitiveNodes.IOReopenPathPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected IOReopenPathPrimitiveNodeGen root;

                BaseNode_(IOReopenPathPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (IOReopenPathPrimitiveNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Three children in argument order, used in error reports.
                    return new Node[]{
                        root.arguments0_, root.arguments1_, root.arguments2_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Values that are already evaluated dispatch to execute_.
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                public Object execute(VirtualFrame frameValue) {
                    // The first two children are read generically and the third through its cache.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = this.executeArguments2_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Requires two DynamicObjects, a third value that is an implicit int, and a second
                 * value that passes isRubyString; the first value has no string check. Example: an
                 * object, a string and Integer 0 build a ReopenPathNode_ that records int.class.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof DynamicObject) {
                            if (RubyTypesGen.isImplicitInteger(arguments2Value)) {
                                DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                                if (RubyGuards.isRubyString(arguments1Value_)) {
                                    return ReopenPathNode_.create(root, arguments2Value);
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

                /**
                 * The same caching scheme for the third child: int fast path, recording on first
                 * use, permanent widening after a failed int read.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    java.lang.Class<?> arguments2Type_ = root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments2Type_ == null) {
                            // The cache field is CompilationFinal, so compiled code is invalidated
                            // before the write.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            java.lang.Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments2_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Recorded in finally, so a child that throws leaves Object.class.
                                root.arguments2Type_ = _type;
                            }
                        } else {
                            return root.arguments2_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Widens to Object.class and returns the value actually produced.
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            /**
             * Tail link that builds the ReopenPathNode_ from the first values it sees.
             */
            @GeneratedBy(IOPrimitiveNodes.IOReopenPathPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(IOReopenPathPrimitiveNodeGen root) {
                    super(root, java.lang.Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The result is returned as Object.
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(IOReopenPathPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * Head link, needed once more than one ReopenPathNode_ exists.
             */
            @GeneratedBy(IOPrimitiveNodes.IOReopenPathPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(IOReopenPathPrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Forwards to the first real specialization.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(IOReopenPathPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Specialization for an object, a string and an implicit int, called with the frame.
             */
            @GeneratedBy(methodName = "reopenPath(VirtualFrame, DynamicObject, DynamicObject, int)", value = IOReopenPathPrimitiveNode.class)
            private static final class ReopenPathNode_ extends BaseNode_ {

                /**
                 * Source class of the third argument when the link was created.
                 */
                private final java.lang.Class<?> arguments2ImplicitType;

                ReopenPathNode_(IOReopenPathPrimitiveNodeGen root, Object arguments2Value) {
                    super(root, 1);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Different source classes make distinct links.
                    return super.isSame(other) && arguments2ImplicitType == ((ReopenPathNode_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // Typed read of the first child.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // On a mismatch, the second and third children are still evaluated before
                        // the fallback.
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }

                    DynamicObject arguments1Value_;
                    try {
                        // Typed read of the second child; a mismatch keeps the first value and
                        // still evaluates the third.
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }

                    int arguments2Value_;
                    try {
                        // A direct int read when the source was Integer; otherwise a cached read
                        // with conversion.
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = this.executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }

                    // The string guard runs after all three children; a failure boxes the int and
                    // passes everything on.
                    if (RubyGuards.isRubyString(arguments1Value_)) {
                        // The frame is passed because reopenPath takes it.
                        return root.reopenPath(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The same tests made on values that are already evaluated.
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof DynamicObject) {
                            if (RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                                DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                                DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                                int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                                if (RubyGuards.isRubyString(arguments1Value_)) {
                                    return root.reopenPath(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                                }
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(IOReopenPathPrimitiveNodeGen root, Object arguments2Value) {
                    return new ReopenPathNode_(root, arguments2Value);
                }
            }
        }
    }

    /**
     * Factory for write: a DynamicObject and a Ruby string, one fixed path and an int result.
     */
    @GeneratedBy(IOPrimitiveNodes.IOWritePrimitiveNode.class)
    public static final class IOWritePrimitiveNodeFactory implements NodeFactory<IOWritePrimitiveNode> {

        private static IOWritePrimitiveNodeFactory iOWritePrimitiveNodeFactoryInstance;

        private IOWritePrimitiveNodeFactory() {
        }

        @Override
        public Class<IOWritePrimitiveNode> getNodeClass() {
            return IOWritePrimitiveNode.class;
        }

        @SuppressWarnings("unchecked")
        @Override
        public List getExecutionSignature() {
            // Two children, matching write's two parameters.
            return Arrays.<Class<?>>asList(
                    RubyNode.class,
                    RubyNode.class);
        }

        @SuppressWarnings("unchecked")
        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(RubyNode[].class));
        }

        @Override
        public IOWritePrimitiveNode createNode(Object... arguments) {
            // Exactly one RubyNode[] or null; anything else is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<IOWritePrimitiveNode> getInstance() {
            if (iOWritePrimitiveNodeFactoryInstance == null) {
                iOWritePrimitiveNodeFactoryInstance = new IOWritePrimitiveNodeFactory();
            }
            return iOWritePrimitiveNodeFactoryInstance;
        }

        public static IOWritePrimitiveNode create(RubyNode[] arguments) {
            return new IOWritePrimitiveNodeGen(arguments);
        }

        /**
         * Node for write with no chain. Both children are read as DynamicObject and the second
         * must pass isRubyString; every failure raises UnsupportedSpecializationException.
         */
        @GeneratedBy(IOPrimitiveNodes.IOWritePrimitiveNode.class)
        public static final class IOWritePrimitiveNodeGen extends IOWritePrimitiveNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            /**
             * Set on the first unsupported call, so only that call deoptimizes.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private IOWritePrimitiveNodeGen(RubyNode[] arguments) {
                // Missing positions stay null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                // A single path, so the cost is fixed.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Boxes the int from executeInteger.
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs the write and discards the count.
                executeInteger(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                /**
                 * @see org.jruby.truffle.core.rubinius.IOPrimitiveNodes.IOWritePrimitiveNode#write
                 */

                DynamicObject arguments0Value_;
                try {
                    // Typed read of the first child.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child is still evaluated, so the exception reports both values.
                    Object arguments1Value = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }

                DynamicObject arguments1Value_;
                try {
                    arguments1Value_ = arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The first value is kept and reported with the unexpected second value.
                    throw unsupported(arguments0Value_, ex.getResult());
                }

                // The string check runs after both children have been evaluated.
                if (RubyGuards.isRubyString(arguments1Value_)) {
                    return write(arguments0Value_, arguments1Value_);
                }
                // A DynamicObject that is not a Ruby string is rejected here too, and reported
                // with both values.
                throw unsupported(arguments0Value_, arguments1Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The values are passed as varargs and line up with the child array by position.
                return new UnsupportedSpecializationException(this, new Node[] { this.arguments0_, this.arguments1_ }, arguments0Value, arguments1Value);
            }
        }
    }

    /**
     * Factory for writeNonBlock, shaped like the write factory.
     */
    @GeneratedBy(IOPrimitiveNodes.IOWriteNonBlockPrimitiveNode.class)
    public static final class IOWriteNonBlockPrimitiveNodeFactory implements NodeFactory<IOWriteNonBlockPrimitiveNode> {

        private static IOWriteNonBlockPrimitiveNodeFactory iOWriteNonBlockPrimitiveNodeFactoryInstance;

        private IOWriteNonBlockPrimitiveNodeFactory() {
        }

        @Override
        public Class<IOWriteNonBlockPrimitiveNode> getNodeClass() {
            return IOWriteNonBlockPrimitiveNode.class;
        }

        @SuppressWarnings("unchecked")
        @Override
        public List getExecutionSignature() {
            // Two children, matching writeNonBlock's two parameters.
            return Arrays.<Class<?>>asList(
                    RubyNode.class,
                    RubyNode.class);
        }

        @SuppressWarnings("unchecked")
        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(RubyNode[].class));
        }

        @Override
        public IOWriteNonBlockPrimitiveNode createNode(Object... arguments) {
            // Exactly one RubyNode[] or null; anything else is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<IOWriteNonBlockPrimitiveNode> getInstance() {
            if (iOWriteNonBlockPrimitiveNodeFactoryInstance == null) {
                iOWriteNonBlockPrimitiveNodeFactoryInstance = new IOWriteNonBlockPrimitiveNodeFactory();
            }
            return iOWriteNonBlockPrimitiveNodeFactoryInstance;
        }

        public static IOWriteNonBlockPrimitiveNode create(RubyNode[] arguments) {
            return new IOWriteNonBlockPrimitiveNodeGen(arguments);
        }

        /**
         * Node for writeNonBlock with the same fixed path as the write node: two DynamicObjects,
         * the second a Ruby string, otherwise UnsupportedSpecializationException.
         */
        @GeneratedBy(IOPrimitiveNodes.IOWriteNonBlockPrimitiveNode.class)
        public static final class IOWriteNonBlockPrimitiveNodeGen extends IOWriteNonBlockPrimitiveNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            /**
             * Set on the first unsupported call, so only that call deoptimizes.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private IOWriteNonBlockPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Missing positions stay null.
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                // A single path, so the cost is fixed.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Boxes the int from executeInteger.
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs the call and discards the int.
                executeInteger(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                /**
                 * @see org.jruby.truffle.core.rubinius.IOPrimitiveNodes.IOWriteNonBlockPrimitiveNode#writeNonBlock
                 */

                DynamicObject arguments0Value_;
                try {
                    // Typed read of the first child.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child still runs, so both values are reported.
                    Object arguments1Value = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }

                DynamicObject arguments1Value_;
                try {
                    arguments1Value_ = arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The first value is kept and reported with the unexpected second value.
                    throw unsupported(arguments0Value_, ex.getResult());
                }

                // The string check runs after both children are evaluated.
                if (RubyGuards.isRubyString(arguments1Value_)) {
                    return writeNonBlock(arguments0Value_, arguments1Value_);
                }
                // A second value that is not a string is rejected along with the first value.
                throw unsupported(arguments0Value_, arguments1Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // Children and values line up by position.
                return new UnsupportedSpecializationException(this, new Node[] { this.arguments0_, this.arguments1_ }, arguments0Value, arguments1Value);
            }
        }
    }

    /**
     * Factory for close: a node with one child, a fixed path and an int result.
     */
    @GeneratedBy(IOPrimitiveNodes.IOClosePrimitiveNode.class)
    public static final class IOClosePrimitiveNodeFactory implements NodeFactory<IOPrimitiveNodes.IOClosePrimitiveNode> {

        private IOClosePrimitiveNodeFactory() {
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One constructor shape, taking a RubyNode[].
            return Arrays.asList(
                Arrays.asList(
                    RubyNode[].class));
        }

        @Override
        public List getExecutionSignature() {
            // One child, matching close's one value parameter.
            return Arrays.<Class<?>>asList(
                RubyNode.class);
        }

        @Override
        public Class<IOPrimitiveNodes.IOClosePrimitiveNode> getNodeClass() {
            return IOPrimitiveNodes.IOClosePrimitiveNode.class;
        }

        @Override
        public IOPrimitiveNodes.IOClosePrimitiveNode createNode(Object... arguments) {
            // Exactly one RubyNode[] or null; anything else is rejected.
            if (arguments.length == 1 && ((arguments[0] instanceof RubyNode[]) || arguments[0] == null)) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<IOPrimitiveNodes.IOClosePrimitiveNode> getInstance() {
            // Created on the first call and shared afterwards.
            if (iOClosePrimitiveNodeFactoryInstance == null) {
                iOClosePrimitiveNodeFactoryInstance = new IOClosePrimitiveNodeFactory();
            }
            return iOClosePrimitiveNodeFactoryInstance;
        }

        /**
         * Explicitly null at first; getInstance fills it on first use.
         */
        private static IOClosePrimitiveNodeFactory iOClosePrimitiveNodeFactoryInstance = null;

        public static IOPrimitiveNodes.IOClosePrimitiveNode create(RubyNode[] arguments) {
            return new IOClosePrimitiveNodeGen(arguments);
        }

        /**
         * Node for close. It reads its child as DynamicObject and passes it with the frame to
         * close; any other value raises UnsupportedSpecializationException.
         */
        @GeneratedBy(IOPrimitiveNodes.IOClosePrimitiveNode.class)
        public static final class IOClosePrimitiveNodeGen extends IOPrimitiveNodes.IOClosePrimitiveNode {
    
            @Node.Child private RubyNode arguments0_;
            /**
             * Set on the first unsupported value, so only that call deoptimizes.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;
    
            private IOClosePrimitiveNodeGen(RubyNode[] arguments) {
                // The child stays null when the array is null or empty.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }
    
            @Override
            public NodeCost getCost() {
                // A single path, so the cost is fixed.
                return NodeCost.MONOMORPHIC;
            }
    
            @Override
            public Object execute(VirtualFrame frameValue) {
                // Boxes the int from executeInteger.
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs close and discards the int.
                executeInteger(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Typed read of the only child.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // There is only one child, so nothing else needs evaluating before the throw.
                    throw unsupported(ex.getResult());
                }
                // The frame is passed because close takes it.
                return close(frameValue, arguments0Value_);
            }

            /**
             * The first call invalidates compiled code and sets the flag.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The single child paired with its value.
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }
        }
    }
    /**
     * Factory for seek: a DynamicObject and two implicit ints, with an int result.
     */
    @GeneratedBy(IOPrimitiveNodes.IOSeekPrimitiveNode.class)
    public static final class IOSeekPrimitiveNodeFactory implements NodeFactory<IOPrimitiveNodes.IOSeekPrimitiveNode> {

        private IOSeekPrimitiveNodeFactory() {
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                    RubyNode[].class));
        }

        @Override
        public List getExecutionSignature() {
            // Three children, matching seek(DynamicObject, int, int).
            return Arrays.<Class<?>>asList(
                RubyNode.class,
                RubyNode.class,
                RubyNode.class);
        }

        @Override
        public Class<IOPrimitiveNodes.IOSeekPrimitiveNode> getNodeClass() {
            return IOPrimitiveNodes.IOSeekPrimitiveNode.class;
        }

        @Override
        public IOPrimitiveNodes.IOSeekPrimitiveNode createNode(Object... arguments) {
            // Exactly one RubyNode[] or null; anything else is rejected.
            if (arguments.length == 1 && ((arguments[0] instanceof RubyNode[]) || arguments[0] == null)) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<IOPrimitiveNodes.IOSeekPrimitiveNode> getInstance() {
            // Created on the first call and shared afterwards.
            if (iOSeekPrimitiveNodeFactoryInstance == null) {
                iOSeekPrimitiveNodeFactoryInstance = new IOSeekPrimitiveNodeFactory();
            }
            return iOSeekPrimitiveNodeFactoryInstance;
        }

        /**
         * Explicitly null at first; getInstance fills it.
         */
        private static IOSeekPrimitiveNodeFactory iOSeekPrimitiveNodeFactoryInstance = null;

        public static IOPrimitiveNodes.IOSeekPrimitiveNode create(RubyNode[] arguments) {
            return new IOSeekPrimitiveNodeGen(arguments);
        }

        /**
         * Node for seek, with a specialization chain and type caches for its two int children.
         */
        @GeneratedBy(IOPrimitiveNodes.IOSeekPrimitiveNode.class)
        public static final class IOSeekPrimitiveNodeGen extends IOPrimitiveNodes.IOSeekPrimitiveNode implements SpecializedNode {
    
            /**
             * The DynamicObject first argument; no further guard applies to it.
             */
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            /**
             * Head of the chain, an UninitializedNode_ at first.
             */
            @Node.Child private BaseNode_ specialization_;
            /**
             * Cache for the second child: null, int.class or Object.class.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            /**
             * Independent cache for the third child, with the same states.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
    
            private IOSeekPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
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
            public int executeInteger(VirtualFrame frameValue) {
                // The unboxed int from the chain.
                return specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Rewires the copied chain to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(IOPrimitiveNodes.IOSeekPrimitiveNode.class)
            private static abstract class BaseNode_ extends SpecializationNode {
    
                @CompilerDirectives.CompilationFinal protected IOSeekPrimitiveNodeGen root;
    
                /**
                 * The depth parameter is the link's index within the chain.
                 */
                BaseNode_(IOSeekPrimitiveNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }
    
                protected final void setRoot(Node root) {
                    this.root = (IOSeekPrimitiveNodeGen) root;
                }
    
                @Override
                protected final Node[] getSuppliedChildren() {
                    // Three children in argument order, used in error reports.
                    return new Node[] {this.root.arguments0_, this.root.arguments1_, this.root.arguments2_};
                }

                /**
                 * Each link's own test-and-dispatch on values that are already evaluated.
                 */
                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Values that are already evaluated dispatch to executeInt_.
                    return executeInt_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }
    
                public Object execute(VirtualFrame frameValue) {
                    // The first child is read generically and the other two through their caches.
                    Object arguments0Value = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value = executeArguments1_(frameValue);
                    Object arguments2Value = executeArguments2_(frameValue);
                    return executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    // The cast to Integer unboxes the result, which comes from the int that seek
                    // returns.
                    return (Integer) execute(frameValue);
                }

                /**
                 * A DynamicObject and two values accepted as implicit ints. Example: an object
                 * with Integers 10 and 0 builds a SeekNode_ that records int.class twice.
                 * Otherwise the result is null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value) && RubyTypesGen.isImplicitInteger(arguments2Value)) {
                        return SeekNode_.create(this.root, arguments1Value, arguments2Value);
                    } else {
                        return null;
                    }
                }
    
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }
    
                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
    
                /**
                 * The cached read of the second child: int fast path, recording on first use, and
                 * widening after a failed typed read.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type = this.root.arguments1Type_;
                    try {
                        if (arguments1Type == int.class) {
                            return this.root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type == null){
                            // The cache field is CompilationFinal, so compiled code is invalidated
                            // before the write.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments1_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Recorded in finally, so a child that throws leaves Object.class.
                                this.root.arguments1Type_ = _type;
                            }
                        } else {
                            return this.root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Widens permanently and returns the value actually produced.
                        this.root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
    
                /**
                 * The same scheme for the third child and arguments2Type_.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type = this.root.arguments2Type_;
                    try {
                        if (arguments2Type == int.class) {
                            return this.root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments2Type == null){
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments2_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Recorded in finally, so a child that throws leaves Object.class.
                                this.root.arguments2Type_ = _type;
                            }
                        } else {
                            return this.root.arguments2_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Widens permanently and returns the value actually produced.
                        this.root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }
    
            /**
             * Tail link that builds the SeekNode_ from the first values it sees.
             */
            @GeneratedBy(IOPrimitiveNodes.IOSeekPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {
    
                UninitializedNode_(IOSeekPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Unboxes the int returned by the installed link.
                    return (int) uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(IOSeekPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }
    
            /**
             * Head link, needed once more than one SeekNode_ exists.
             */
            @GeneratedBy(IOPrimitiveNodes.IOSeekPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {
    
                PolymorphicNode_(IOSeekPrimitiveNodeGen root) {
                    super(root, 0);
                }
    
                static BaseNode_ create(IOSeekPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }
    
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Merges new links through the runtime's polymorphic merge.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }
    
                @Override
                public int executeInt(VirtualFrame frameValue) {
                    // The children run once here, and their values are passed down.
                    Object arguments0Value = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value = executeArguments1_(frameValue);
                    Object arguments2Value = executeArguments2_(frameValue);
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Forwards to the first real specialization.
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

            }
    
            /**
             * Specialization for a DynamicObject and two implicit ints.
             */
            @GeneratedBy(methodName = "seek(DynamicObject, int, int)", value = IOPrimitiveNodes.IOSeekPrimitiveNode.class)
            private static final class SeekNode_ extends BaseNode_ {
    
                /**
                 * Source class of the second argument when the link was created.
                 */
                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;
    
                SeekNode_(IOSeekPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }
    
                @Override
                public boolean isSame(SpecializationNode other) {
                    // Links count as the same only if both source classes match.
                    return super.isSame(other) && this.arguments1ImplicitType == ((SeekNode_) other).arguments1ImplicitType && this.arguments2ImplicitType == ((SeekNode_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // Typed read of the first child; on a mismatch, the other two children are
                        // still evaluated.
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    int arguments1Value_;
                    try {
                        // A direct int read when the source was Integer; otherwise a cached read
                        // with conversion.
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = this.root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The third child is still evaluated before the fallback.
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().executeInt_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        if (this.arguments2ImplicitType == int.class) {
                            arguments2Value_ = this.root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The converted second value is boxed again for the fallback.
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // No guard beyond the types.
                    return this.root.seek(arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The same tests as createNext, against the recorded source classes.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, this.arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, this.arguments2ImplicitType);
                        return this.root.seek(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }
    
                static BaseNode_ create(IOSeekPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new SeekNode_(root, arguments1Value, arguments2Value);
                }
            }
        }
    }
    /**
     * Factory for accept: a node with one child and an int result.
     */
    @GeneratedBy(IOPrimitiveNodes.AcceptNode.class)
    public static final class AcceptNodeFactory implements NodeFactory<IOPrimitiveNodes.AcceptNode> {

        private AcceptNodeFactory() {
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One constructor shape, taking a RubyNode[].
            return Arrays.asList(
                Arrays.asList(
                    RubyNode[].class));
        }

        @Override
        public List getExecutionSignature() {
            // One child, matching accept's one parameter.
            return Arrays.<Class<?>>asList(
                RubyNode.class);
        }

        @Override
        public Class<IOPrimitiveNodes.AcceptNode> getNodeClass() {
            return IOPrimitiveNodes.AcceptNode.class;
        }

        @Override
        public IOPrimitiveNodes.AcceptNode createNode(Object... arguments) {
            // Exactly one RubyNode[] or null; anything else is rejected.
            if (arguments.length == 1 && ((arguments[0] instanceof RubyNode[]) || arguments[0] == null)) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<IOPrimitiveNodes.AcceptNode> getInstance() {
            // Created on the first call and shared afterwards.
            if (acceptNodeFactoryInstance == null) {
                acceptNodeFactoryInstance = new AcceptNodeFactory();
            }
            return acceptNodeFactoryInstance;
        }

        /**
         * Explicitly null at first; getInstance fills it.
         */
        private static AcceptNodeFactory acceptNodeFactoryInstance = null;

        public static IOPrimitiveNodes.AcceptNode create(RubyNode[] arguments) {
            return new AcceptNodeGen(arguments);
        }

        /**
         * Node for accept. It reads its child as DynamicObject and calls accept; any other value
         * raises UnsupportedSpecializationException.
         */
        @GeneratedBy(IOPrimitiveNodes.AcceptNode.class)
        public static final class AcceptNodeGen extends IOPrimitiveNodes.AcceptNode {
    
            @Node.Child private RubyNode arguments0_;
            /**
             * Set on the first unsupported value, so only that call deoptimizes.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;
    
            private AcceptNodeGen(RubyNode[] arguments) {
                // The child stays null when the array is null or empty.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }
    
            @Override
            public NodeCost getCost() {
                // A single path, so the cost is fixed.
                return NodeCost.MONOMORPHIC;
            }
    
            @Override
            public Object execute(VirtualFrame frameValue) {
                // Boxes the int from executeInteger.
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs accept and discards the int.
                executeInteger(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Typed read of the only child.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // There is only one child, so the exception is thrown at once.
                    throw unsupported(ex.getResult());
                }
                // accept receives only the object, not the frame.
                return accept(arguments0Value_);
            }

            /**
             * The first call invalidates compiled code and sets the flag.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The single child paired with its value.
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }
        }
    }

    /**
     * Factory for sysread: a DynamicObject and an implicit int, returning a DynamicObject.
     */
    @GeneratedBy(IOPrimitiveNodes.IOSysReadPrimitiveNode.class)
    public static final class IOSysReadPrimitiveNodeFactory implements NodeFactory<IOPrimitiveNodes.IOSysReadPrimitiveNode> {

        /**
         * Instance storage for getInstance; null until the first call.
         */
        private static IOSysReadPrimitiveNodeFactory iOSysReadPrimitiveNodeFactoryInstance;


        private IOSysReadPrimitiveNodeFactory() {
        }

        @Override
        public Class<IOPrimitiveNodes.IOSysReadPrimitiveNode> getNodeClass() {
            return IOPrimitiveNodes.IOSysReadPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two children, matching sysread(DynamicObject, int).
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[]{RubyNode[].class})});
        }

        @Override
        public IOPrimitiveNodes.IOSysReadPrimitiveNode createNode(Object... arguments) {
            // Exactly one RubyNode[] or null; anything else is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<IOPrimitiveNodes.IOSysReadPrimitiveNode> getInstance() {
            if (iOSysReadPrimitiveNodeFactoryInstance == null) {
                iOSysReadPrimitiveNodeFactoryInstance = new IOSysReadPrimitiveNodeFactory();
            }
            return iOSysReadPrimitiveNodeFactoryInstance;
        }

        public static IOPrimitiveNodes.IOSysReadPrimitiveNode create(RubyNode[] arguments) {
            return new IOSysReadPrimitiveNodeFactory.IOSysReadPrimitiveNodeGen(arguments);
        }

        /**
         * Node for sysread, with a specialization chain and a type cache for the int child; its
         * typed entry is executeDynamicObject.
         */
        @GeneratedBy(IOPrimitiveNodes.IOSysReadPrimitiveNode.class)
        public static final class IOSysReadPrimitiveNodeGen extends IOPrimitiveNodes.IOSysReadPrimitiveNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            /**
             * Cache for the second child: null, int.class or Object.class.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            /**
             * Head of the chain, an UninitializedNode_ at first.
             */
            @Child private BaseNode_ specialization_;

            private IOSysReadPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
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
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                // The typed entry delegates to the chain's executeDynamicObject.
                return specialization_.executeDynamicObject(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Rewires the copied chain to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(IOPrimitiveNodes.IOSysReadPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected IOSysReadPrimitiveNodeFactory.IOSysReadPrimitiveNodeGen root;

                /**
                 * The depth parameter is the link's index within the chain.
                 */
                BaseNode_(IOSysReadPrimitiveNodeFactory.IOSysReadPrimitiveNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (IOSysReadPrimitiveNodeFactory.IOSysReadPrimitiveNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Both children in argument order, used in error reports.
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Values that are already evaluated dispatch to executeDynamicObject_.
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);


                public Object execute(VirtualFrame frameValue) {
                    // The first child is read generically and the second through its cache.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    // The cast holds because sysread returns a DynamicObject.
                    return (DynamicObject)execute(frameValue);
                }

                /**
                 * A DynamicObject with a value accepted as an implicit int builds a SysreadNode_.
                 * Example: an object with Integer 4096 records int.class. Otherwise the result is
                 * null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value)) {
                        return SysreadNode_.create(root, arguments1Value);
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
                 * The cached read of the second child: int fast path, recording on first use, and
                 * permanent widening after a failed typed read.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // The cache field is CompilationFinal, so compiled code is invalidated
                            // before the write.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> resultType = Object.class;
                            try {
                                Object $result = root.arguments1_.execute((VirtualFrame) frameValue);
                                if ($result instanceof Integer) {
                                    resultType = int.class;
                                } else {
                                    resultType = Object.class;
                                }
                                return $result;
                            } finally {
                                // Recorded in finally, so a child that throws leaves Object.class.
                                root.arguments1Type_ = resultType;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Widens permanently and returns the value actually produced.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            /**
             * Tail link that builds the SysreadNode_ from the first values it sees.
             */
            @GeneratedBy(IOPrimitiveNodes.IOSysReadPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(IOSysReadPrimitiveNodeFactory.IOSysReadPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The cast holds because the installed link returns the DynamicObject from
                    // sysread.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IOSysReadPrimitiveNodeFactory.IOSysReadPrimitiveNodeGen root) {
                    return new IOSysReadPrimitiveNodeFactory.IOSysReadPrimitiveNodeGen.UninitializedNode_(root);
                }
            }

            /**
             * Head link, needed once more than one SysreadNode_ exists.
             */
            @GeneratedBy(IOPrimitiveNodes.IOSysReadPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(IOSysReadPrimitiveNodeFactory.IOSysReadPrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Merges new links through the runtime's polymorphic merge.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Forwards to the first real specialization.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IOSysReadPrimitiveNodeFactory.IOSysReadPrimitiveNodeGen root) {
                    return new IOSysReadPrimitiveNodeFactory.IOSysReadPrimitiveNodeGen.PolymorphicNode_(root);
                }
            }

            // Specialization for sysread with a length that is implicitly convertible to int.
            @GeneratedBy(methodName = "sysread(DynamicObject, int)", value = IOPrimitiveNodes.IOSysReadPrimitiveNode.class)
            private static final class SysreadNode_ extends BaseNode_ {

                /**
                 * Source class of the second argument when the link was created.
                 */
                private final Class<?> arguments1ImplicitType;

                SysreadNode_(IOSysReadPrimitiveNodeFactory.IOSysReadPrimitiveNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    // Recorded from the value that caused this link to be built.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Different source classes make distinct links.
                    return super.isSame(other) && this.arguments1ImplicitType == ((SysreadNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // The generic call takes the typed path and returns its DynamicObject.
                    return executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // Typed read of the first child; on a mismatch, the second child is still
                        // evaluated before the fallback.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        // A direct int read when the source was Integer; otherwise a cached read
                        // with conversion.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The first value is kept, and the unexpected second value is passed on
                        // without conversion.
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // No further guard, so sysread runs once both values have their types.
                    return root.sysread(arguments0Value_, arguments1Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The loop body runs once: it either returns the result of sysread or breaks
                    // straight to the fallback below.
                    while (true) {
                        if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType)) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                            return root.sysread(arguments0Value_, arguments1Value_);
                        }
                        break;
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IOSysReadPrimitiveNodeFactory.IOSysReadPrimitiveNodeGen root, Object arguments1Value) {
                    return new IOSysReadPrimitiveNodeFactory.IOSysReadPrimitiveNodeGen.SysreadNode_(root, arguments1Value);
                }
            }
        }
    }

    /**
     * Factory for select: three DynamicObject sets and a timeout that is either nil or an implicit
     * int.
     */
    @GeneratedBy(IOPrimitiveNodes.IOSelectPrimitiveNode.class)
    public static final class IOSelectPrimitiveNodeFactory implements NodeFactory<IOPrimitiveNodes.IOSelectPrimitiveNode> {

        private static IOSelectPrimitiveNodeFactory iOSelectPrimitiveNodeFactoryInstance;


        private IOSelectPrimitiveNodeFactory() {
        }

        @Override
        public Class<IOPrimitiveNodes.IOSelectPrimitiveNode> getNodeClass() {
            return IOPrimitiveNodes.IOSelectPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Four children, matching select's four parameters.
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[]{RubyNode[].class})});
        }

        @Override
        public IOPrimitiveNodes.IOSelectPrimitiveNode createNode(Object... arguments) {
            // Exactly one RubyNode[] or null; anything else is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<IOPrimitiveNodes.IOSelectPrimitiveNode> getInstance() {
            // Created on the first call and shared afterwards.
            if (iOSelectPrimitiveNodeFactoryInstance == null) {
                iOSelectPrimitiveNodeFactoryInstance = new IOSelectPrimitiveNodeFactory();
            }
            return iOSelectPrimitiveNodeFactoryInstance;
        }

        public static IOPrimitiveNodes.IOSelectPrimitiveNode create(RubyNode[] arguments) {
            return new IOSelectPrimitiveNodeFactory.IOSelectPrimitiveNodeGen(arguments);
        }

        /**
         * Node for select with five kinds of specialization: a select for a nil timeout, and four
         * int-timeout variants chosen by which sets are arrays. Besides execution from a frame, it
         * offers executeSelect, which takes values that are already evaluated and runs them
         * through the chain's execute1 path.
         */
        @GeneratedBy(IOPrimitiveNodes.IOSelectPrimitiveNode.class)
        public static final class IOSelectPrimitiveNodeGen extends IOPrimitiveNodes.IOSelectPrimitiveNode implements SpecializedNode {

            /**
             * The first three children are read generically; only the timeout child has a type
             * cache.
             */
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @Node.Child private RubyNode arguments3_;
            /**
             * Timeout cache: null before the first evaluation, then int.class or Object.class. A
             * nil timeout records Object.class.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments3Type_;
            /**
             * Head of the chain, an UninitializedNode_ at first.
             */
            @Child private BaseNode_ specialization_;

            private IOSelectPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
                // The chain starts uninitialized.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object executeSelect(DynamicObject arguments0Value, DynamicObject arguments1Value, DynamicObject arguments2Value, Object arguments3Value) {
                // Entry for callers that already hold evaluated values: no child runs, and the
                // values go to the chain's execute1.
                return specialization_.execute1(arguments0Value, arguments1Value, arguments2Value, arguments3Value);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Entry from a frame: the chain's execute0 evaluates all four children.
                return specialization_.execute0(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // The void entry evaluates and dispatches through execute0, then drops the result.
                specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Rewires the copied chain to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(IOPrimitiveNodes.IOSelectPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected IOSelectPrimitiveNodeFactory.IOSelectPrimitiveNodeGen root;

                /**
                 * The depth parameter is the link's index within the chain.
                 */
                BaseNode_(IOSelectPrimitiveNodeFactory.IOSelectPrimitiveNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (IOSelectPrimitiveNodeFactory.IOSelectPrimitiveNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Four children in argument order, used in error reports.
                    return new Node[]{root.arguments0_, root.arguments1_, root.arguments2_, root.arguments3_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // The frame is dropped because no select link takes one.
                    return execute_(arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                /**
                 * The test-and-dispatch without a frame that every link implements.
                 */
                public abstract Object execute_(Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value);


                /**
                 * Base behavior: the typed values are handed to execute_ as plain objects. The
                 * specialized links override this method so they can skip the DynamicObject
                 * checks.
                 */
                public Object execute1(DynamicObject arguments0Value, DynamicObject arguments1Value, DynamicObject arguments2Value, Object arguments3Value) {
                    return execute_(arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                /**
                 * The three set children are read generically and the timeout through its cache,
                 * followed by one dispatch.
                 */
                public Object execute0(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = root.arguments2_.execute(frameValue);
                    Object arguments3Value_ = executeArguments3_(frameValue);
                    return execute_(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // Evaluates and dispatches, discarding the result.
                    execute0(frameValue);
                }

                /**
                 * Order matters: a nil timeout selects the general select specialization before
                 * any int timeout checks. With an int timeout, a call where exactly one of the
                 * three sets is an array and the other two nil or empty takes that set's
                 * specialization, checked readables, then writables, then errorables; any other
                 * call (more than one array, or no array) takes selectAny.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Example: an array for readables, nil for the other two sets and Integer 100
                    // as the timeout build a SelectReadablesNode_ that records int.class. The same
                    // sets with a nil timeout build a SelectNode_. A DynamicObject timeout that is
                    // not nil and not an implicit int returns null.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments2Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        if (arguments3Value instanceof DynamicObject) {
                            DynamicObject arguments3Value_ = (DynamicObject) arguments3Value;
                            // isNil comes from the node class; only a nil timeout leads to the
                            // general select.
                            if (root.isNil(arguments3Value_)) {
                                return SelectNode_.create(root);
                            }
                        }
                        if (RubyTypesGen.isImplicitInteger(arguments3Value)) {
                            if (RubyGuards.isRubyArray(arguments0Value_) && root.isNilOrEmpty(arguments1Value_) && root.isNilOrEmpty(arguments2Value_)) {
                                return SelectReadablesNode_.create(root, arguments3Value);
                            }
                            if (root.isNilOrEmpty(arguments0Value_) && RubyGuards.isRubyArray(arguments1Value_) && root.isNilOrEmpty(arguments2Value_)) {
                                return SelectWritablesNode_.create(root, arguments3Value);
                            }
                            if (root.isNilOrEmpty(arguments0Value_) && root.isNilOrEmpty(arguments1Value_) && RubyGuards.isRubyArray(arguments2Value_)) {
                                return SelectErrorablesNode_.create(root, arguments3Value);
                            }
                            // Reached with an int timeout when none of the three single-array
                            // patterns matched.
                            return SelectAnyNode_.create(root, arguments3Value);
                        }
                    }
                    // Sets that are not DynamicObjects, or a timeout that is neither nil nor an
                    // int, end here.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * The cached read of the timeout: int fast path, recording on first use, and
                 * permanent widening after a failed typed read.
                 */
                protected final Object executeArguments3_(Frame frameValue) {
                    Class<?> arguments3Type_ = root.arguments3Type_;
                    try {
                        if (arguments3Type_ == int.class) {
                            return root.arguments3_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments3Type_ == null) {
                            // The cache field is CompilationFinal, so compiled code is invalidated
                            // before the write.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> resultType = Object.class;
                            try {
                                Object $result = root.arguments3_.execute((VirtualFrame) frameValue);
                                if ($result instanceof Integer) {
                                    resultType = int.class;
                                } else {
                                    resultType = Object.class;
                                }
                                return $result;
                            } finally {
                                // Recorded in finally, so a child that throws leaves Object.class.
                                root.arguments3Type_ = resultType;
                            }
                        } else {
                            return root.arguments3_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Widens permanently and returns the value actually produced.
                        root.arguments3Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            /**
             * Tail link that builds a select specialization from the first values it sees.
             */
            @GeneratedBy(IOPrimitiveNodes.IOSelectPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(IOSelectPrimitiveNodeFactory.IOSelectPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // A null frame is passed because execute_ carries no frame, and select's
                    // createNext does not read it.
                    return uninitialized(null, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(IOSelectPrimitiveNodeFactory.IOSelectPrimitiveNodeGen root) {
                    return new IOSelectPrimitiveNodeFactory.IOSelectPrimitiveNodeGen.UninitializedNode_(root);
                }
            }

            /**
             * Head link, needed once the chain holds more than one specialization, for example a
             * readables link and a writables link.
             */
            @GeneratedBy(IOPrimitiveNodes.IOSelectPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(IOSelectPrimitiveNodeFactory.IOSelectPrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Merges new links through the runtime's polymorphic merge.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value));
                }

                @Override
                public Object execute_(Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Forwards to the first real specialization.
                    return getNext().execute_(arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(IOSelectPrimitiveNodeFactory.IOSelectPrimitiveNodeGen root) {
                    return new IOSelectPrimitiveNodeFactory.IOSelectPrimitiveNodeGen.PolymorphicNode_(root);
                }
            }

            // Specialization used when the timeout is nil.
            @GeneratedBy(methodName = "select(DynamicObject, DynamicObject, DynamicObject, DynamicObject)", value = IOPrimitiveNodes.IOSelectPrimitiveNode.class)
            private static final class SelectNode_ extends BaseNode_ {

                /**
                 * Index 1 orders this link ahead of the int-timeout links, whose indices run from
                 * 2 to 5.
                 */
                SelectNode_(IOSelectPrimitiveNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute1(DynamicObject readables, DynamicObject writables, DynamicObject errorables, Object timeout) {
                    // Only a DynamicObject timeout that isNil accepts reaches select; an int
                    // timeout falls through to the next link's execute1.
                    if (timeout instanceof DynamicObject) {
                        DynamicObject timeout_ = (DynamicObject) timeout;
                        if (root.isNil(timeout_)) {
                            return root.select(readables, writables, errorables, timeout_);
                        }
                    }
                    return getNext().execute1(readables, writables, errorables, timeout);
                }

                @Override
                public Object execute_(Object readables, Object writables, Object errorables, Object timeout) {
                    // Four DynamicObject checks, then the nil test on the timeout.
                    if (readables instanceof DynamicObject && writables instanceof DynamicObject && errorables instanceof DynamicObject && timeout instanceof DynamicObject) {
                        DynamicObject readables_ = (DynamicObject) readables;
                        DynamicObject writables_ = (DynamicObject) writables;
                        DynamicObject errorables_ = (DynamicObject) errorables;
                        DynamicObject timeout_ = (DynamicObject) timeout;
                        if (root.isNil(timeout_)) {
                            return root.select(readables_, writables_, errorables_, timeout_);
                        }
                    }
                    return getNext().execute_(readables, writables, errorables, timeout);
                }

                static BaseNode_ create(IOSelectPrimitiveNodeGen root) {
                    return new SelectNode_(root);
                }
            }

            /**
             * Specialization for an int timeout where readables is an array and the other two sets
             * are nil or empty.
             */
            @GeneratedBy(methodName = "selectReadables(DynamicObject, DynamicObject, DynamicObject, int)", value = IOPrimitiveNodes.IOSelectPrimitiveNode.class)
            private static final class SelectReadablesNode_ extends BaseNode_ {

                /**
                 * Source class of the timeout when the link was created.
                 */
                private final Class<?> arguments3ImplicitType;

                SelectReadablesNode_(IOSelectPrimitiveNodeGen root, Object timeout) {
                    // Index 2, after the nil-timeout link.
                    super(root, 2);
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(timeout);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Different timeout source classes make distinct links.
                    return super.isSame(other) && this.arguments3ImplicitType == ((SelectReadablesNode_) other).arguments3ImplicitType;
                }

                /**
                 * Typed evaluation from a frame: each set child is read as a DynamicObject, then
                 * the timeout as an int. Any mismatch still runs the remaining children and passes
                 * all the values to the next link.
                 */
                @Override
                public Object execute0(VirtualFrame executeValue) {
                    // Starts as null; either assigned below or the method has already returned.
                    DynamicObject readables_ = null;
                    try {
                        readables_ = root.arguments0_.executeDynamicObject(executeValue);
                    } catch (UnexpectedResultException readables) {
                        Object writables = root.arguments1_.execute(executeValue);
                        Object errorables = root.arguments2_.execute(executeValue);
                        Object timeout = executeArguments3_(executeValue);
                        return getNext().execute_(readables.getResult(), writables, errorables, timeout);
                    }
                    DynamicObject writables_ = null;
                    try {
                        writables_ = root.arguments1_.executeDynamicObject(executeValue);
                    } catch (UnexpectedResultException readables) {
                        Object errorables = root.arguments2_.execute(executeValue);
                        Object timeout = executeArguments3_(executeValue);
                        return getNext().execute_(readables_, readables.getResult(), errorables, timeout);
                    }
                    DynamicObject errorables_ = null;
                    try {
                        errorables_ = root.arguments2_.executeDynamicObject(executeValue);
                    } catch (UnexpectedResultException readables) {
                        Object timeout = executeArguments3_(executeValue);
                        return getNext().execute_(readables_, writables_, readables.getResult(), timeout);
                    }
                    // Zero is only an initial value; it is overwritten by the read below or the
                    // method returns.
                    int timeout_ = 0;
                    try {
                        // A direct int read when the source was Integer; otherwise a cached read
                        // with conversion.
                        if (arguments3ImplicitType == int.class) {
                            timeout_ = root.arguments3_.executeInteger(executeValue);
                        } else {
                            Object timeout = executeArguments3_(executeValue);
                            timeout_ = RubyTypesGen.expectImplicitInteger(timeout, arguments3ImplicitType);
                        }
                    } catch (UnexpectedResultException readables) {
                        // The unconverted timeout goes on with the three sets.
                        return getNext().execute_(readables_, writables_, errorables_, readables.getResult());
                    }
                    // The array guards run last, after every child has been evaluated.
                    if (RubyGuards.isRubyArray(readables_) && root.isNilOrEmpty(writables_) && root.isNilOrEmpty(errorables_)) {
                        return root.selectReadables(readables_, writables_, errorables_, timeout_);
                    }
                    return getNext().execute_(readables_, writables_, errorables_, timeout_);
                }

                @Override
                public Object execute1(DynamicObject readables, DynamicObject writables, DynamicObject errorables, Object timeout) {
                    // On the execute1 path the sets are already DynamicObjects, so only the
                    // timeout and the guards are tested.
                    if (RubyTypesGen.isImplicitInteger(timeout, arguments3ImplicitType)) {
                        int timeout_ = RubyTypesGen.asImplicitInteger(timeout, arguments3ImplicitType);
                        if (RubyGuards.isRubyArray(readables) && root.isNilOrEmpty(writables) && root.isNilOrEmpty(errorables)) {
                            return root.selectReadables(readables, writables, errorables, timeout_);
                        }
                    }
                    // Falls to the next link's execute1, keeping the typed values.
                    return getNext().execute1(readables, writables, errorables, timeout);
                }

                @Override
                public Object execute_(Object readables, Object writables, Object errorables, Object timeout) {
                    // Full type checks on values that are not yet typed.
                    if (readables instanceof DynamicObject && writables instanceof DynamicObject && errorables instanceof DynamicObject) {
                        DynamicObject readables_ = (DynamicObject) readables;
                        DynamicObject writables_ = (DynamicObject) writables;
                        DynamicObject errorables_ = (DynamicObject) errorables;
                        if (RubyTypesGen.isImplicitInteger(timeout, arguments3ImplicitType)) {
                            int timeout_ = RubyTypesGen.asImplicitInteger(timeout, arguments3ImplicitType);
                            if (RubyGuards.isRubyArray(readables_) && root.isNilOrEmpty(writables_) && root.isNilOrEmpty(errorables_)) {
                                return root.selectReadables(readables_, writables_, errorables_, timeout_);
                            }
                        }
                    }
                    return getNext().execute_(readables, writables, errorables, timeout);
                }

                static BaseNode_ create(IOSelectPrimitiveNodeGen root, Object timeout) {
                    return new SelectReadablesNode_(root, timeout);
                }
            }

            /**
             * Specialization for an int timeout where writables is an array and the other two sets
             * are nil or empty.
             */
            @GeneratedBy(methodName = "selectWritables(DynamicObject, DynamicObject, DynamicObject, int)", value = IOPrimitiveNodes.IOSelectPrimitiveNode.class)
            private static final class SelectWritablesNode_ extends BaseNode_ {

                private final Class<?> arguments3ImplicitType;

                SelectWritablesNode_(IOSelectPrimitiveNodeGen root, Object timeout) {
                    // Index 3, after the readables link.
                    super(root, 3);
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(timeout);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments3ImplicitType == ((SelectWritablesNode_) other).arguments3ImplicitType;
                }

                /**
                 * The same typed evaluation as the readables link; only the final guard differs.
                 */
                @Override
                public Object execute0(VirtualFrame executeValue) {
                    DynamicObject readables_ = null;
                    try {
                        readables_ = root.arguments0_.executeDynamicObject(executeValue);
                    } catch (UnexpectedResultException readables) {
                        Object writables = root.arguments1_.execute(executeValue);
                        Object errorables = root.arguments2_.execute(executeValue);
                        Object timeout = executeArguments3_(executeValue);
                        return getNext().execute_(readables.getResult(), writables, errorables, timeout);
                    }
                    DynamicObject writables_ = null;
                    try {
                        writables_ = root.arguments1_.executeDynamicObject(executeValue);
                    } catch (UnexpectedResultException readables) {
                        Object errorables = root.arguments2_.execute(executeValue);
                        Object timeout = executeArguments3_(executeValue);
                        return getNext().execute_(readables_, readables.getResult(), errorables, timeout);
                    }
                    DynamicObject errorables_ = null;
                    try {
                        errorables_ = root.arguments2_.executeDynamicObject(executeValue);
                    } catch (UnexpectedResultException readables) {
                        Object timeout = executeArguments3_(executeValue);
                        return getNext().execute_(readables_, writables_, readables.getResult(), timeout);
                    }
                    int timeout_ = 0;
                    try {
                        if (arguments3ImplicitType == int.class) {
                            timeout_ = root.arguments3_.executeInteger(executeValue);
                        } else {
                            Object timeout = executeArguments3_(executeValue);
                            timeout_ = RubyTypesGen.expectImplicitInteger(timeout, arguments3ImplicitType);
                        }
                    } catch (UnexpectedResultException readables) {
                        return getNext().execute_(readables_, writables_, errorables_, readables.getResult());
                    }
                    // Writables must be an array, while readables and errorables must satisfy
                    // isNilOrEmpty.
                    if (root.isNilOrEmpty(readables_) && RubyGuards.isRubyArray(writables_) && root.isNilOrEmpty(errorables_)) {
                        return root.selectWritables(readables_, writables_, errorables_, timeout_);
                    }
                    return getNext().execute_(readables_, writables_, errorables_, timeout_);
                }

                @Override
                public Object execute1(DynamicObject readables, DynamicObject writables, DynamicObject errorables, Object timeout) {
                    // On the execute1 path only the timeout and the guards are tested.
                    if (RubyTypesGen.isImplicitInteger(timeout, arguments3ImplicitType)) {
                        int timeout_ = RubyTypesGen.asImplicitInteger(timeout, arguments3ImplicitType);
                        if (root.isNilOrEmpty(readables) && RubyGuards.isRubyArray(writables) && root.isNilOrEmpty(errorables)) {
                            return root.selectWritables(readables, writables, errorables, timeout_);
                        }
                    }
                    return getNext().execute1(readables, writables, errorables, timeout);
                }

                @Override
                public Object execute_(Object readables, Object writables, Object errorables, Object timeout) {
                    // Full type checks on values that are not yet typed.
                    if (readables instanceof DynamicObject && writables instanceof DynamicObject && errorables instanceof DynamicObject) {
                        DynamicObject readables_ = (DynamicObject) readables;
                        DynamicObject writables_ = (DynamicObject) writables;
                        DynamicObject errorables_ = (DynamicObject) errorables;
                        if (RubyTypesGen.isImplicitInteger(timeout, arguments3ImplicitType)) {
                            int timeout_ = RubyTypesGen.asImplicitInteger(timeout, arguments3ImplicitType);
                            if (root.isNilOrEmpty(readables_) && RubyGuards.isRubyArray(writables_) && root.isNilOrEmpty(errorables_)) {
                                return root.selectWritables(readables_, writables_, errorables_, timeout_);
                            }
                        }
                    }
                    return getNext().execute_(readables, writables, errorables, timeout);
                }

                static BaseNode_ create(IOSelectPrimitiveNodeGen root, Object timeout) {
                    return new SelectWritablesNode_(root, timeout);
                }
            }

            /**
             * Specialization for an int timeout where errorables is an array and the other two
             * sets are nil or empty.
             */
            @GeneratedBy(methodName = "selectErrorables(DynamicObject, DynamicObject, DynamicObject, int)", value = IOPrimitiveNodes.IOSelectPrimitiveNode.class)
            private static final class SelectErrorablesNode_ extends BaseNode_ {

                private final Class<?> arguments3ImplicitType;

                SelectErrorablesNode_(IOSelectPrimitiveNodeGen root, Object timeout) {
                    // Index 4, after the writables link.
                    super(root, 4);
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(timeout);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments3ImplicitType == ((SelectErrorablesNode_) other).arguments3ImplicitType;
                }

                /**
                 * The same typed evaluation as the readables link; only the final guard differs.
                 */
                @Override
                public Object execute0(VirtualFrame executeValue) {
                    DynamicObject readables_ = null;
                    try {
                        readables_ = root.arguments0_.executeDynamicObject(executeValue);
                    } catch (UnexpectedResultException readables) {
                        Object writables = root.arguments1_.execute(executeValue);
                        Object errorables = root.arguments2_.execute(executeValue);
                        Object timeout = executeArguments3_(executeValue);
                        return getNext().execute_(readables.getResult(), writables, errorables, timeout);
                    }
                    DynamicObject writables_ = null;
                    try {
                        writables_ = root.arguments1_.executeDynamicObject(executeValue);
                    } catch (UnexpectedResultException readables) {
                        Object errorables = root.arguments2_.execute(executeValue);
                        Object timeout = executeArguments3_(executeValue);
                        return getNext().execute_(readables_, readables.getResult(), errorables, timeout);
                    }
                    DynamicObject errorables_ = null;
                    try {
                        errorables_ = root.arguments2_.executeDynamicObject(executeValue);
                    } catch (UnexpectedResultException readables) {
                        Object timeout = executeArguments3_(executeValue);
                        return getNext().execute_(readables_, writables_, readables.getResult(), timeout);
                    }
                    int timeout_ = 0;
                    try {
                        if (arguments3ImplicitType == int.class) {
                            timeout_ = root.arguments3_.executeInteger(executeValue);
                        } else {
                            Object timeout = executeArguments3_(executeValue);
                            timeout_ = RubyTypesGen.expectImplicitInteger(timeout, arguments3ImplicitType);
                        }
                    } catch (UnexpectedResultException readables) {
                        return getNext().execute_(readables_, writables_, errorables_, readables.getResult());
                    }
                    // Errorables must be an array, while readables and writables must satisfy
                    // isNilOrEmpty.
                    if (root.isNilOrEmpty(readables_) && root.isNilOrEmpty(writables_) && RubyGuards.isRubyArray(errorables_)) {
                        return root.selectErrorables(readables_, writables_, errorables_, timeout_);
                    }
                    return getNext().execute_(readables_, writables_, errorables_, timeout_);
                }

                @Override
                public Object execute1(DynamicObject readables, DynamicObject writables, DynamicObject errorables, Object timeout) {
                    // On the execute1 path only the timeout and the guards are tested.
                    if (RubyTypesGen.isImplicitInteger(timeout, arguments3ImplicitType)) {
                        int timeout_ = RubyTypesGen.asImplicitInteger(timeout, arguments3ImplicitType);
                        if (root.isNilOrEmpty(readables) && root.isNilOrEmpty(writables) && RubyGuards.isRubyArray(errorables)) {
                            return root.selectErrorables(readables, writables, errorables, timeout_);
                        }
                    }
                    return getNext().execute1(readables, writables, errorables, timeout);
                }

                @Override
                public Object execute_(Object readables, Object writables, Object errorables, Object timeout) {
                    // Full type checks on values that are not yet typed.
                    if (readables instanceof DynamicObject && writables instanceof DynamicObject && errorables instanceof DynamicObject) {
                        DynamicObject readables_ = (DynamicObject) readables;
                        DynamicObject writables_ = (DynamicObject) writables;
                        DynamicObject errorables_ = (DynamicObject) errorables;
                        if (RubyTypesGen.isImplicitInteger(timeout, arguments3ImplicitType)) {
                            int timeout_ = RubyTypesGen.asImplicitInteger(timeout, arguments3ImplicitType);
                            if (root.isNilOrEmpty(readables_) && root.isNilOrEmpty(writables_) && RubyGuards.isRubyArray(errorables_)) {
                                return root.selectErrorables(readables_, writables_, errorables_, timeout_);
                            }
                        }
                    }
                    return getNext().execute_(readables, writables, errorables, timeout);
                }

                static BaseNode_ create(IOSelectPrimitiveNodeGen root, Object timeout) {
                    return new SelectErrorablesNode_(root, timeout);
                }
            }

            /**
             * Catch-all for int timeouts: any three DynamicObjects are accepted, with no array
             * guards. Example: readables and writables both arrays with Integer 0 as the timeout.
             */
            @GeneratedBy(methodName = "selectAny(DynamicObject, DynamicObject, DynamicObject, int)", value = IOPrimitiveNodes.IOSelectPrimitiveNode.class)
            private static final class SelectAnyNode_ extends BaseNode_ {

                private final Class<?> arguments3ImplicitType;

                SelectAnyNode_(IOSelectPrimitiveNodeGen root, Object timeout) {
                    // Index 5 places this link last among the real links, so the more specific
                    // int-timeout links are tried first.
                    super(root, 5);
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(timeout);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Different timeout source classes make distinct links.
                    return super.isSame(other) && this.arguments3ImplicitType == ((SelectAnyNode_) other).arguments3ImplicitType;
                }

                @Override
                public Object execute_(Object readables, Object writables, Object errorables, Object timeout) {
                    // Type checks only. This link overrides neither execute0 nor execute1, so both
                    // paths reach this method through the base versions.
                    if (readables instanceof DynamicObject && writables instanceof DynamicObject && errorables instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitInteger(timeout, arguments3ImplicitType)) {
                            int timeout_ = RubyTypesGen.asImplicitInteger(timeout, arguments3ImplicitType);
                            // The casts hold because of the instanceof tests above.
                            return root.selectAny((DynamicObject) readables, (DynamicObject) writables, (DynamicObject) errorables, timeout_);
                        }
                    }
                    // Values that fail the checks go to the next link.
                    return getNext().execute_(readables, writables, errorables, timeout);
                }

                static BaseNode_ create(IOSelectPrimitiveNodeGen root, Object timeout) {
                    return new SelectAnyNode_(root, timeout);
                }
            }

        }
    }
}
