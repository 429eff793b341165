/*
 * Builds and registers Truffle AST nodes for sixteen Rubinius IO primitives. Each node is reached
 * through a singleton factory that checks a three-value creation signature (context, source
 * section, child node array) before building it. A node evaluates its child argument nodes left to
 * right and passes the typed values to an operation method on its parent class in
 * IOPrimitiveNodes. Nodes whose arguments are all DynamicObject use one fixed path that throws
 * UnsupportedSpecializationException for any other value, invalidating compiled code the first
 * time. Nodes taking integer or long arguments instead keep a self-rewriting specialization chain,
 * plus per-child type profiles that choose int, long or generic child execution.
 */
package org.jruby.truffle.nodes.rubinius;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypes;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;

/**
 * Holds one nested factory per IO primitive and is only used through static members. Each factory
 * class in turn nests the node class it builds, so a factory and its node stay paired by type.
 */
@GeneratedBy(IOPrimitiveNodes.class)
public final class IOPrimitiveNodesFactory {

    /**
     * Collects every factory singleton, sixteen in this order. Each getInstance call creates its
     * factory the first time, so one call here initializes them all. Arrays.asList gives a
     * fixed-size list backed by the array: replacing an element works, but adding or removing
     * throws UnsupportedOperationException.
     */
    public static List<NodeFactory<? extends RubiniusPrimitiveNode>> getFactories() {
        return Arrays.<NodeFactory<? extends RubiniusPrimitiveNode>>asList(IOAllocatePrimitiveNodeFactory.getInstance(), IOConnectPipeNodeFactory.getInstance(), IOOpenPrimitiveNodeFactory.getInstance(), IOTruncatePrimitiveNodeFactory.getInstance(), IOFTruncatePrimitiveNodeFactory.getInstance(), IOFNMatchPrimitiveNodeFactory.getInstance(), IOEnsureOpenPrimitiveNodeFactory.getInstance(), IOReadIfAvailableNodeFactory.getInstance(), IOReopenPrimitiveNodeFactory.getInstance(), IOReopenPathPrimitiveNodeFactory.getInstance(), IOWritePrimitiveNodeFactory.getInstance(), IOClosePrimitiveNodeFactory.getInstance(), IOSeekPrimitiveNodeFactory.getInstance(), AcceptNodeFactory.getInstance(), IOSysReadPrimitiveNodeFactory.getInstance(), IOSelectPrimitiveNodeFactory.getInstance());
    }

    /**
     * Factory for the allocate primitive. Its node takes one child argument and has no alternative
     * specializations, so this factory builds the single fixed node class below.
     */
    @GeneratedBy(IOPrimitiveNodes.IOAllocatePrimitiveNode.class)
    public static final class IOAllocatePrimitiveNodeFactory extends NodeFactoryBase<IOPrimitiveNodes.IOAllocatePrimitiveNode> {

        /**
         * Lazily filled singleton; it stays null until the first getInstance call and is not reset
         * afterwards.
         */
        private static IOAllocatePrimitiveNodeFactory iOAllocatePrimitiveNodeFactoryInstance;

        private IOAllocatePrimitiveNodeFactory() {
            // Tells NodeFactoryBase three things: the node class, the child types (one RubyNode
            // per argument, here one) and the only accepted creation signature, which is context,
            // source section and the array of child nodes. createNode below enforces the same
            // signature by hand.
            super(IOPrimitiveNodes.IOAllocatePrimitiveNode.class, new Class<?>[] {
                RubyNode.class
            }, new Class<?>[][] {
                new Class<?>[] {
                    RubyContext.class, SourceSection.class, RubyNode[].class
                }
            });
        }

        @Override
        public IOPrimitiveNodes.IOAllocatePrimitiveNode createNode(Object... arguments) {
            // Accepts exactly three values whose types match the signature. Each may be null,
            // because null passes every instanceof-or-null test. For example (context, null, new
            // RubyNode[] {child}) builds a node, while passing only (context, section), or a
            // RubyNode where the array belongs, throws IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Returns the shared factory, creating it on the first call; later calls get the same
         * object, so factories can be compared by identity.
         */
        public static NodeFactory<IOPrimitiveNodes.IOAllocatePrimitiveNode> getInstance() {
            if (iOAllocatePrimitiveNodeFactoryInstance == null) {
                iOAllocatePrimitiveNodeFactoryInstance = new IOAllocatePrimitiveNodeFactory();
            }
            return iOAllocatePrimitiveNodeFactoryInstance;
        }

        /**
         * Typed entry point used by createNode and callable directly; it skips the runtime
         * signature check because the parameter types already enforce it.
         */
        public static IOPrimitiveNodes.IOAllocatePrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new IOAllocatePrimitiveNodeFactory.IOAllocatePrimitiveNodeGen(context, sourceSection, arguments);
        }

        /**
         * Node for allocate: evaluates its one child as a DynamicObject and hands it, with the
         * frame, to allocate on the parent class. There is only one path, so any other kind of
         * value ends in UnsupportedSpecializationException.
         */
        @GeneratedBy(IOPrimitiveNodes.IOAllocatePrimitiveNode.class)
        public static final class IOAllocatePrimitiveNodeGen extends IOPrimitiveNodes.IOAllocatePrimitiveNode {

            @Child private RubyNode arguments0_;

            @CompilationFinal private boolean seenUnsupported0;

            private IOAllocatePrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Takes the first array entry when there is one; a null array or an empty one
                // leaves the field null. The nested test returns either the entry itself or null,
                // so in effect this is index-in-range ? arguments[0] : null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] != null ? arguments[0] : null : null;
            }

            @Override
            public NodeCost getCost() {
                // There is one fixed path with no rewriting, so the cost is reported as
                // monomorphic whatever has executed.
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Asks the child for a DynamicObject directly. If the child produced something else,
             * it throws UnexpectedResultException carrying the real value, and that value is
             * reported as unsupported rather than converted.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return allocate(frameValue, arguments0Value_);
            }

            /**
             * Runs the full evaluation and drops the result; allocate still runs, so this does not
             * skip the operation.
             */
            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Builds the exception but does not throw it, so the caller writes throw
             * unsupported(...) and the compiler sees that the path ends. Only the first call
             * invalidates compiled code; later calls find the flag set and skip the transfer. The
             * exception carries the child node and the offending value for error reporting.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {
                        this.arguments0_
                }, new Object[] {
                        arguments0Value
                });
            }
        }
    }

    /**
     * Factory for the pipe-connecting primitive, whose node takes two children and returns a
     * boolean.
     */
    @GeneratedBy(IOPrimitiveNodes.IOConnectPipeNode.class)
    public static final class IOConnectPipeNodeFactory extends NodeFactoryBase<IOPrimitiveNodes.IOConnectPipeNode> {

        private static IOConnectPipeNodeFactory iOConnectPipeNodeFactoryInstance;

        private IOConnectPipeNodeFactory() {
            // Registers two RubyNode children under the same three-value creation signature used
            // by every factory in this holder.
            super(IOPrimitiveNodes.IOConnectPipeNode.class, new Class<?>[] {
                RubyNode.class, RubyNode.class
            }, new Class<?>[][] {
                new Class<?>[] {
                    RubyContext.class, SourceSection.class, RubyNode[].class
                }
            });
        }

        @Override
        public IOPrimitiveNodes.IOConnectPipeNode createNode(Object... arguments) {
            // Same three-value check as the other factories: (context, section, childArray)
            // passes, and any other count, or a non-null value of the wrong type, throws
            // IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Shared instance, created on the first request and reused after that.
         */
        public static NodeFactory<IOPrimitiveNodes.IOConnectPipeNode> getInstance() {
            if (iOConnectPipeNodeFactoryInstance == null) {
                iOConnectPipeNodeFactoryInstance = new IOConnectPipeNodeFactory();
            }
            return iOConnectPipeNodeFactoryInstance;
        }

        public static IOPrimitiveNodes.IOConnectPipeNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new IOConnectPipeNodeFactory.IOConnectPipeNodeGen(context, sourceSection, arguments);
        }

        /**
         * Node for connectPipe: both children must produce DynamicObject values. Anything else is
         * reported through unsupported, together with both argument values.
         */
        @GeneratedBy(IOPrimitiveNodes.IOConnectPipeNode.class)
        public static final class IOConnectPipeNodeGen extends IOPrimitiveNodes.IOConnectPipeNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            /**
             * One flag covers both children, so whichever argument fails first, compiled code is
             * invalidated only once.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private IOConnectPipeNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                // Each child is picked by position. With a one-element array arguments1_ stays
                // null; with a null or empty array both fields do.
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] != null ? arguments[0] : null : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] != null ? arguments[1] : null : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * The generic entry boxes the boolean from executeBoolean, so typed and untyped
             * callers follow the same evaluation.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Evaluates and discards the boolean; connectPipe still runs.
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // The first child is evaluated typed. If it is not a DynamicObject, the catch
                    // still executes the second child, so both argument expressions run exactly
                    // once and in order before the failure is raised. This keeps side effects the
                    // same as on the normal path.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object arguments1Value = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                DynamicObject arguments1Value_;
                try {
                    arguments1Value_ = arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child failed after the first succeeded. The computed first value
                    // goes along with the unexpected second one, so the exception reports both.
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                // Reached only when both values are DynamicObject; no further guard applies.
                return connectPipe(arguments0Value_, arguments1Value_);
            }

            /**
             * Returns the exception for the caller to throw, invalidating compiled code only on
             * the first unsupported case. The two arrays pair each child node with the value it
             * produced, in argument order.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {
                        this.arguments0_, this.arguments1_
                }, new Object[] {
                        arguments0Value, arguments1Value
                });
            }
        }
    }

    /**
     * Factory for the open primitive: three children (a string and two integers) and an int
     * result, backed by a specialization chain rather than a fixed path.
     */
    @GeneratedBy(IOPrimitiveNodes.IOOpenPrimitiveNode.class)
    public static final class IOOpenPrimitiveNodeFactory extends NodeFactoryBase<IOPrimitiveNodes.IOOpenPrimitiveNode> {

        private static IOOpenPrimitiveNodeFactory iOOpenPrimitiveNodeFactoryInstance;

        private IOOpenPrimitiveNodeFactory() {
            // Three RubyNode children, in the order the node consumes them: the string first, then
            // the two integer arguments.
            super(IOPrimitiveNodes.IOOpenPrimitiveNode.class, new Class<?>[] {
                RubyNode.class, RubyNode.class, RubyNode.class
            }, new Class<?>[][] {
                new Class<?>[] {
                    RubyContext.class, SourceSection.class, RubyNode[].class
                }
            });
        }

        @Override
        public IOPrimitiveNodes.IOOpenPrimitiveNode createNode(Object... arguments) {
            // Three-value signature check: null entries pass, and a wrong type or count throws
            // IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Returns the cached factory, building it once.
         */
        public static NodeFactory<IOPrimitiveNodes.IOOpenPrimitiveNode> getInstance() {
            if (iOOpenPrimitiveNodeFactoryInstance == null) {
                iOOpenPrimitiveNodeFactoryInstance = new IOOpenPrimitiveNodeFactory();
            }
            return iOOpenPrimitiveNodeFactoryInstance;
        }

        public static IOPrimitiveNodes.IOOpenPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new IOOpenPrimitiveNodeFactory.IOOpenPrimitiveNodeGen(context, sourceSection, arguments);
        }

        /**
         * Node for open. Calls go through specialization_, the head of a chain of
         * SpecializationNode links. The chain starts as UninitializedNode_ and is rewritten once
         * values are seen: into OpenNode_ for (Ruby string, integer, integer), and with a
         * PolymorphicNode_ head if more than one link is needed.
         */
        @GeneratedBy(IOPrimitiveNodes.IOOpenPrimitiveNode.class)
        public static final class IOOpenPrimitiveNodeGen extends IOPrimitiveNodes.IOOpenPrimitiveNode implements SpecializedNode {

            /**
             * Children in argument order. The chain links do not own them; they read them through
             * root.
             */
            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;

            @CompilationFinal private Class<?> arguments1Type_;
            @CompilationFinal private Class<?> arguments2Type_;

            @Child private BaseNode_ specialization_;

            private IOOpenPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] != null ? arguments[0] : null : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] != null ? arguments[1] : null : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] != null ? arguments[2] : null : null;
                // Every node starts uninitialized and the first execution decides which
                // specialization to install, so creating a node does no specialization work until
                // it runs.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The cost depends on the chain (uninitialized, monomorphic with one link, or
                // polymorphic), as reported by the current head.
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Every execution entry forwards to the current head, which may have been replaced
                // since the last call.
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                // Typed int entry. The head's executeInt either runs a typed path directly or
                // unboxes the result of its generic execute.
                return specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                // Exposes the chain head for the SpecializedNode contract, so the specialization
                // machinery can inspect or rewrite it.
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // A plain deep copy would leave each copied link's root pointing at the original
                // node. updateRoot walks the copied chain and calls setRoot, so the copy reads its
                // own children and profiles.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Common base for every link of the chain. Each link reaches the owning node through
             * root and evaluates children through it. When its own guards fail, it passes the
             * already evaluated values to next, so no child runs twice.
             */
            @GeneratedBy(IOPrimitiveNodes.IOOpenPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected IOOpenPrimitiveNodeGen root;

                /**
                 * The int passed to SpecializationNode orders the links in the chain. This code
                 * uses Integer.MAX_VALUE for the uninitialized tail, 0 for the polymorphic head
                 * and 1 upward for real specializations.
                 */
                BaseNode_(IOOpenPrimitiveNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    // Called while a copied tree is being fixed up; the cast relies on the copy
                    // being the same node class as the original.
                    this.root = (IOOpenPrimitiveNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Hands the specialization machinery the three child nodes in argument order,
                    // for uses such as building an unsupported-specialization report. The array
                    // length matches the number of children.
                    Node[] result = new Node[3];
                    result[0] = this.root.arguments0_;
                    result[1] = this.root.arguments1_;
                    result[2] = this.root.arguments2_;
                    return result;
                }

                /**
                 * Entry used by the specialization machinery with values that are already
                 * evaluated. It routes them to this link's typed executeInt_ and boxes the int on
                 * the way out.
                 */
                @Override
                public final Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return executeInt_((VirtualFrame) frame, arguments0Value, arguments1Value, arguments2Value);
                }

                /**
                 * Each link implements this with pre-evaluated values: it runs its operation if
                 * the values fit its guards, and otherwise passes them to next.
                 */
                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                public Object execute(VirtualFrame frameValue) {
                    // Generic evaluation: the string child runs without type expectation, while
                    // the two integer children go through their profiles. Evaluation is left to
                    // right, so argument side effects keep source order.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    return executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // Evaluates and discards the result; the operation still runs.
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    // Unboxes the Integer returned by the generic path. Links with a typed path
                    // override executeInt and so avoid boxing.
                    return (int) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Picks a specialization for freshly seen values. Example: a Ruby string,
                    // Integer 0 and Integer 420 pass the type test and the string guard, so an
                    // OpenNode_ is built with int recorded for both integer arguments. A
                    // DynamicObject that is not a Ruby string yields null, which tells the
                    // machinery that no specialization fits.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value) && RubyTypesGen.isImplicitInteger(arguments2Value)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyString(arguments0Value_)) {
                            return OpenNode_.create(root, arguments1Value, arguments2Value);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    // Supplies the head used once a second specialization has to coexist with the
                    // first.
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    // Returns the next link, cast back to this base type so its typed executeInt_
                    // can be called.
                    return (BaseNode_) this.next;
                }

                /**
                 * Evaluates the first integer child using the recorded profile. It makes a typed
                 * executeInteger call when int has been seen, uses generic execute once the
                 * profile is Object, and makes a one-time profiling run while nothing is recorded.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    final Class<?> arguments1Type = root.arguments1Type_;
                    try {
                        if (arguments1Type == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            if (arguments1Type == null) {
                                // On the first execution, control transfers to the interpreter and
                                // compiled code that assumed the old profile is invalidated before
                                // the field changes. The child is then executed generically and
                                // its result class recorded: Integer gives int.class, anything
                                // else Object.class.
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
                                    // The profile is written in finally, so even if the child
                                    // throws, the field leaves the null state holding
                                    // Object.class, the default set before the call.
                                    root.arguments1Type_ = _type;
                                }
                            } else {
                                return root.arguments1_.execute((VirtualFrame) frameValue);
                            }
                        }
                    } catch (UnexpectedResultException ex) {
                        // The child returned something other than an int despite the int profile.
                        // The profile widens to Object so later runs use generic execution, and
                        // the actual value is returned unchanged.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Same profiling scheme as executeArguments1_, applied to the third child with its
                 * own profile field, so the two integer arguments are tracked independently.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    final Class<?> arguments2Type = root.arguments2Type_;
                    try {
                        if (arguments2Type == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            if (arguments2Type == null) {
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
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            /**
             * Tail of every chain. Reaching it means no installed link accepted the values, so it
             * hands them to uninitialized, which builds a link through createNext and runs it.
             */
            @GeneratedBy(IOPrimitiveNodes.IOOpenPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(IOOpenPrimitiveNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized link ordered after every real
                    // specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // uninitialized returns the operation's result as Object; the cast unboxes it
                    // to int for this typed path.
                    return (int) uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(IOOpenPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * Chain head installed once more than one specialization is needed. It evaluates the
             * children itself and then walks the links after it.
             */
            @GeneratedBy(IOPrimitiveNodes.IOOpenPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(IOOpenPrimitiveNodeGen root) {
                    // Index 0 keeps the polymorphic head in front of the specialization links,
                    // which are numbered from 1.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Passes the standard merge result through polymorphicMerge together with the
                    // new link; this is how a further specialization joins a chain that is already
                    // polymorphic.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                /**
                 * Typed entry for the polymorphic head. It evaluates the three children once, the
                 * integers through their profiles, and dispatches to the first real link's
                 * executeInt_, so the int result is never boxed.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    return ((BaseNode_) next).executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The head has no guards of its own, so it forwards pre-evaluated values
                    // straight down the chain.
                    return ((BaseNode_) next).executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(IOOpenPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Specialization for open(DynamicObject, int, int). It applies while the string
             * argument is a Ruby string and both other arguments convert to int under the implicit
             * classes recorded when the link was built.
             */
            @GeneratedBy(methodName = "open(DynamicObject, int, int)", value = IOPrimitiveNodes.IOOpenPrimitiveNode.class)
            private static final class OpenNode_ extends BaseNode_ {

                /**
                 * Implicit source classes for the two integer arguments, fixed when this link is
                 * built. They decide between a direct int child call and conversion from another
                 * class.
                 */
                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                OpenNode_(IOOpenPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    super(root, 1);
                    // For a first call with Integer 0 and Integer 438, both fields become
                    // int.class, so later executions call executeInteger on the children without
                    // boxing.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two OpenNode_ links count as the same only if both recorded implicit classes
                    // match, so the chain can hold separate links for one method with different
                    // source types.
                    return super.isSame(other) && arguments1ImplicitType == ((OpenNode_) other).arguments1ImplicitType && arguments2ImplicitType == ((OpenNode_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // The generic entry boxes the result of the typed path.
                    return executeInt(frameValue);
                }

                /**
                 * Typed fast path: each child is asked for the exact type this link expects. When
                 * one fails, the children to its right are still evaluated generically and all
                 * values go to next, so no child runs twice and none is skipped.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The string child did not produce a DynamicObject, but both integer
                        // children still run before the values are handed on.
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return ((BaseNode_) next).executeInt_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    int arguments1Value_;
                    try {
                        // With int recorded, the child is asked for an int directly. Otherwise the
                        // generic value is read and converted by expectImplicitInteger under the
                        // recorded class. Any UnexpectedResultException from either route is
                        // caught below.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The second argument failed, but the third child still executes so the
                        // hand-off sees all three values.
                        Object arguments2Value = executeArguments2_(frameValue);
                        return ((BaseNode_) next).executeInt_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The third argument failed after the first two succeeded; the converted
                        // int and the unexpected value go on together.
                        return ((BaseNode_) next).executeInt_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // The string guard is checked last, after every child has run. A DynamicObject
                    // that is not a Ruby string goes to next along with its typed siblings.
                    if (RubyGuards.isRubyString(arguments0Value_)) {
                        return this.root.open(arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return ((BaseNode_) next).executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                }

                /**
                 * Path for values evaluated elsewhere, such as by the polymorphic head. It repeats
                 * the type tests with the recorded implicit classes, converts with
                 * asImplicitInteger and applies the string guard; any mismatch goes to next.
                 */
                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        if (RubyGuards.isRubyString(arguments0Value_)) {
                            return this.root.open(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return ((BaseNode_) next).executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                /**
                 * Builds the link from the values that triggered it, so their classes become the
                 * recorded implicit types.
                 */
                static BaseNode_ create(IOOpenPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new OpenNode_(root, arguments1Value, arguments2Value);
                }
            }
        }
    }

    /**
     * Factory for the path-based truncate primitive: a string and a length converted to long, with
     * an int result.
     */
    @GeneratedBy(IOPrimitiveNodes.IOTruncatePrimitiveNode.class)
    public static final class IOTruncatePrimitiveNodeFactory extends NodeFactoryBase<IOPrimitiveNodes.IOTruncatePrimitiveNode> {

        private static IOTruncatePrimitiveNodeFactory iOTruncatePrimitiveNodeFactoryInstance;

        private IOTruncatePrimitiveNodeFactory() {
            // Two RubyNode children: the string first, then the length.
            super(IOPrimitiveNodes.IOTruncatePrimitiveNode.class, new Class<?>[] {
                RubyNode.class, RubyNode.class
            }, new Class<?>[][] {
                new Class<?>[] {
                    RubyContext.class, SourceSection.class, RubyNode[].class
                }
            });
        }

        @Override
        public IOPrimitiveNodes.IOTruncatePrimitiveNode createNode(Object... arguments) {
            // Three-value creation check shared with the other factories.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Singleton accessor, created lazily.
         */
        public static NodeFactory<IOPrimitiveNodes.IOTruncatePrimitiveNode> getInstance() {
            if (iOTruncatePrimitiveNodeFactoryInstance == null) {
                iOTruncatePrimitiveNodeFactoryInstance = new IOTruncatePrimitiveNodeFactory();
            }
            return iOTruncatePrimitiveNodeFactoryInstance;
        }

        public static IOPrimitiveNodes.IOTruncatePrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new IOTruncatePrimitiveNodeFactory.IOTruncatePrimitiveNodeGen(context, sourceSection, arguments);
        }

        /**
         * Node for truncate(DynamicObject, long). Its chain specializes once the first argument is
         * a Ruby string and the length is an implicit long, a category that includes int values
         * promoted to long.
         */
        @GeneratedBy(IOPrimitiveNodes.IOTruncatePrimitiveNode.class)
        public static final class IOTruncatePrimitiveNodeGen extends IOPrimitiveNodes.IOTruncatePrimitiveNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            /**
             * Profile for the length child. It is null before the first run, then holds int.class,
             * long.class or Object.class.
             */
            @CompilationFinal private Class<?> arguments1Type_;

            @Child private BaseNode_ specialization_;

            private IOTruncatePrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] != null ? arguments[0] : null : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] != null ? arguments[1] : null : null;
                // Starts uninitialized; the first execution either installs TruncateNode_ or finds
                // no fit.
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
                // Typed int entry into the chain; the int is the value returned by truncate.
                return specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Copies the tree, then repoints each copied link's root at the copy through
                // setRoot.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base link for truncate. Links share the children and the length profile through
             * root, and a link whose guards fail passes the evaluated values to next.
             */
            @GeneratedBy(IOPrimitiveNodes.IOTruncatePrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected IOTruncatePrimitiveNodeGen root;

                BaseNode_(IOTruncatePrimitiveNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (IOTruncatePrimitiveNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Both children in argument order, for the specialization machinery's use.
                    Node[] result = new Node[2];
                    result[0] = this.root.arguments0_;
                    result[1] = this.root.arguments1_;
                    return result;
                }

                /**
                 * Entry for already evaluated values; it routes them to this link's int-typed
                 * handler and boxes the result.
                 */
                @Override
                public final Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value) {
                    return executeInt_((VirtualFrame) frame, arguments0Value, arguments1Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    // Generic evaluation of both children, the length through its profile.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    return (int) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Specializes only when the first argument is a DynamicObject that is a Ruby
                    // string and the length is an implicit long. Example: a string with Integer
                    // 4096 qualifies and records int as the implicit class. A length whose class
                    // has no implicit conversion to long returns null.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitLong(arguments1Value)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyString(arguments0Value_)) {
                            return TruncateNode_.create(root, arguments1Value);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }

                /**
                 * Three-way profile for the length child: typed int, typed long or generic, plus a
                 * one-time profiling run while the field is unset.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    final Class<?> arguments1Type = root.arguments1Type_;
                    try {
                        if (arguments1Type == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            // With the long profile, the child is asked for a long directly.
                            if (arguments1Type == long.class) {
                                return root.arguments1_.executeLong((VirtualFrame) frameValue);
                            } else {
                                // On the first run, compiled code is invalidated and the child
                                // executed generically. Integer is recorded as int.class, Long as
                                // long.class and anything else as Object.class; finally guarantees
                                // the field is set even if the child throws.
                                if (arguments1Type == null) {
                                    CompilerDirectives.transferToInterpreterAndInvalidate();
                                    Class<?> _type = Object.class;
                                    try {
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
                                        root.arguments1Type_ = _type;
                                    }
                                } else {
                                    return root.arguments1_.execute((VirtualFrame) frameValue);
                                }
                            }
                        }
                    } catch (UnexpectedResultException ex) {
                        // The typed call returned a different type, so the profile widens to
                        // Object to stop retrying, and the real value is passed on.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            /**
             * Uninitialized tail for truncate. It has the machinery build a link from the values,
             * runs it and unboxes the int result.
             */
            @GeneratedBy(IOPrimitiveNodes.IOTruncatePrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(IOTruncatePrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return (int) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IOTruncatePrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * Polymorphic head for truncate; it evaluates both children once and dispatches down
             * the chain.
             */
            @GeneratedBy(IOPrimitiveNodes.IOTruncatePrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(IOTruncatePrimitiveNodeGen root) {
                    super(root, 0);
                }

                /**
                 * Routes the standard merge result through polymorphicMerge with the new link.
                 */
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                /**
                 * Typed dispatch: evaluates the string and the length, then calls the first link's
                 * executeInt_, keeping the int unboxed.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return ((BaseNode_) next).executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return ((BaseNode_) next).executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IOTruncatePrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Specialization for truncate(DynamicObject, long). The length may arrive as int or
             * long and is widened to long.
             */
            @GeneratedBy(methodName = "truncate(DynamicObject, long)", value = IOPrimitiveNodes.IOTruncatePrimitiveNode.class)
            private static final class TruncateNode_ extends BaseNode_ {

                /**
                 * Implicit source class of the length, recorded from the first value: int.class
                 * for an Integer, long.class for a Long.
                 */
                private final Class<?> arguments1ImplicitType;

                TruncateNode_(IOTruncatePrimitiveNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Links for the same method are distinct only when their recorded length
                    // classes differ.
                    return super.isSame(other) && arguments1ImplicitType == ((TruncateNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                /**
                 * Typed path: the first argument as DynamicObject, then the length by its recorded
                 * class. A failure on either hands the evaluated values to next.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The first argument was not a DynamicObject, but the length child still
                        // runs so both arguments are evaluated once.
                        Object arguments1Value = executeArguments1_(frameValue);
                        return ((BaseNode_) next).executeInt_(frameValue, ex.getResult(), arguments1Value);
                    }
                    long arguments1Value_;
                    try {
                        // Three ways to get the long: a direct executeLong when long was recorded;
                        // executeInteger then promoteToLong when int was recorded, so Integer 100
                        // becomes 100L; otherwise the generic value converted under the recorded
                        // class.
                        if (arguments1ImplicitType == long.class) {
                            arguments1Value_ = root.arguments1_.executeLong(frameValue);
                        } else {
                            if (arguments1ImplicitType == int.class) {
                                arguments1Value_ = RubyTypes.promoteToLong(root.arguments1_.executeInteger(frameValue));
                            } else {
                                Object arguments1Value__ = executeArguments1_(frameValue);
                                arguments1Value_ = RubyTypesGen.expectImplicitLong(arguments1Value__, arguments1ImplicitType);
                            }
                        }
                    } catch (UnexpectedResultException ex) {
                        // The length did not fit, so the evaluated first argument and the
                        // unexpected length go to next.
                        return ((BaseNode_) next).executeInt_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // String guard, checked after both children have run; a DynamicObject that is
                    // not a Ruby string goes on with its length.
                    if (RubyGuards.isRubyString(arguments0Value_)) {
                        return this.root.truncate(arguments0Value_, arguments1Value_);
                    } else {
                        return ((BaseNode_) next).executeInt_(frameValue, arguments0Value_, arguments1Value_);
                    }
                }

                /**
                 * Path for already evaluated values. It checks the first value's class and whether
                 * the length converts under the recorded class, converts with asImplicitLong, then
                 * applies the string guard.
                 */
                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        if (RubyGuards.isRubyString(arguments0Value_)) {
                            return this.root.truncate(arguments0Value_, arguments1Value_);
                        }
                    }
                    return ((BaseNode_) next).executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                /**
                 * Builds the link with the class of the triggering length as its implicit type.
                 */
                static BaseNode_ create(IOTruncatePrimitiveNodeGen root, Object arguments1Value) {
                    return new TruncateNode_(root, arguments1Value);
                }
            }
        }
    }

    /**
     * Factory for ftruncate: an object and a length widened to long, with an int result. Unlike
     * the path-based truncate, its specialization checks no string guard on the first argument.
     */
    @GeneratedBy(IOPrimitiveNodes.IOFTruncatePrimitiveNode.class)
    public static final class IOFTruncatePrimitiveNodeFactory extends NodeFactoryBase<IOPrimitiveNodes.IOFTruncatePrimitiveNode> {

        private static IOFTruncatePrimitiveNodeFactory iOFTruncatePrimitiveNodeFactoryInstance;

        private IOFTruncatePrimitiveNodeFactory() {
            // Two RubyNode children: the object and the length.
            super(IOPrimitiveNodes.IOFTruncatePrimitiveNode.class, new Class<?>[] {
                RubyNode.class, RubyNode.class
            }, new Class<?>[][] {
                new Class<?>[] {
                    RubyContext.class, SourceSection.class, RubyNode[].class
                }
            });
        }

        @Override
        public IOPrimitiveNodes.IOFTruncatePrimitiveNode createNode(Object... arguments) {
            // Same three-value signature check as every factory here.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Cached singleton accessor.
         */
        public static NodeFactory<IOPrimitiveNodes.IOFTruncatePrimitiveNode> getInstance() {
            if (iOFTruncatePrimitiveNodeFactoryInstance == null) {
                iOFTruncatePrimitiveNodeFactoryInstance = new IOFTruncatePrimitiveNodeFactory();
            }
            return iOFTruncatePrimitiveNodeFactoryInstance;
        }

        public static IOPrimitiveNodes.IOFTruncatePrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new IOFTruncatePrimitiveNodeFactory.IOFTruncatePrimitiveNodeGen(context, sourceSection, arguments);
        }

        /**
         * Node for ftruncate(VirtualFrame, DynamicObject, long); it passes the frame on to the
         * operation.
         */
        @GeneratedBy(IOPrimitiveNodes.IOFTruncatePrimitiveNode.class)
        public static final class IOFTruncatePrimitiveNodeGen extends IOPrimitiveNodes.IOFTruncatePrimitiveNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            /**
             * Length profile: null, int.class, long.class or Object.class.
             */
            @CompilationFinal private Class<?> arguments1Type_;

            @Child private BaseNode_ specialization_;

            private IOFTruncatePrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] != null ? arguments[0] : null : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] != null ? arguments[1] : null : null;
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
            public int executeInteger(VirtualFrame frameValue) {
                // Int entry point, forwarding to the chain head.
                return specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Deep copy with each link's root redirected to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base link for ftruncate; it shares the children and the profile through root.
             */
            @GeneratedBy(IOPrimitiveNodes.IOFTruncatePrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected IOFTruncatePrimitiveNodeGen root;

                BaseNode_(IOFTruncatePrimitiveNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (IOFTruncatePrimitiveNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Children in argument order, for the specialization machinery.
                    Node[] result = new Node[2];
                    result[0] = this.root.arguments0_;
                    result[1] = this.root.arguments1_;
                    return result;
                }

                /**
                 * Routes pre-evaluated values to this link's int handler.
                 */
                @Override
                public final Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value) {
                    return executeInt_((VirtualFrame) frame, arguments0Value, arguments1Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    // Generic evaluation of both children, in order.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    return (int) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Any DynamicObject with an implicit-long length creates the link, with no
                    // further guard. Example: an object with Integer 0 builds FtruncateNode_ with
                    // int as its length class.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitLong(arguments1Value)) {
                        return FtruncateNode_.create(root, arguments1Value);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }

                /**
                 * Same three-way length profile as the truncate node: int, long or generic, with a
                 * profiling first run.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    final Class<?> arguments1Type = root.arguments1Type_;
                    try {
                        if (arguments1Type == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            if (arguments1Type == long.class) {
                                return root.arguments1_.executeLong((VirtualFrame) frameValue);
                            } else {
                                // On the first execution, compiled code is invalidated and the
                                // child executed generically. Integer is recorded as int.class,
                                // Long as long.class and anything else as Object.class, with the
                                // field written in finally.
                                if (arguments1Type == null) {
                                    CompilerDirectives.transferToInterpreterAndInvalidate();
                                    Class<?> _type = Object.class;
                                    try {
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
                                        root.arguments1Type_ = _type;
                                    }
                                } else {
                                    return root.arguments1_.execute((VirtualFrame) frameValue);
                                }
                            }
                        }
                    } catch (UnexpectedResultException ex) {
                        // The typed call did not give the profiled type, so the profile switches
                        // to Object and the real value is returned.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            /**
             * Uninitialized tail: builds a link for the values and unboxes the int result.
             */
            @GeneratedBy(IOPrimitiveNodes.IOFTruncatePrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(IOFTruncatePrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return (int) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IOFTruncatePrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * Polymorphic head: evaluates the children once and forwards down the chain.
             */
            @GeneratedBy(IOPrimitiveNodes.IOFTruncatePrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(IOFTruncatePrimitiveNodeGen root) {
                    super(root, 0);
                }

                /**
                 * Routes the standard merge result through polymorphicMerge with the new link.
                 */
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                /**
                 * Typed polymorphic dispatch that keeps the int unboxed.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return ((BaseNode_) next).executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return ((BaseNode_) next).executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IOFTruncatePrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Specialization for ftruncate with the length widened to long and no guard beyond the
             * types.
             */
            @GeneratedBy(methodName = "ftruncate(VirtualFrame, DynamicObject, long)", value = IOPrimitiveNodes.IOFTruncatePrimitiveNode.class)
            private static final class FtruncateNode_ extends BaseNode_ {

                /**
                 * Recorded implicit class of the length, taken from the first value seen.
                 */
                private final Class<?> arguments1ImplicitType;

                FtruncateNode_(IOFTruncatePrimitiveNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Links match only when their recorded length classes are equal.
                    return super.isSame(other) && arguments1ImplicitType == ((FtruncateNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                /**
                 * Typed path: on a failure the remaining child still runs and all values go to
                 * next.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return ((BaseNode_) next).executeInt_(frameValue, ex.getResult(), arguments1Value);
                    }
                    long arguments1Value_;
                    try {
                        // With long recorded this calls executeLong. With int recorded it calls
                        // executeInteger then promoteToLong, so Integer 512 becomes 512L.
                        // Otherwise the generic value is converted under the recorded class.
                        if (arguments1ImplicitType == long.class) {
                            arguments1Value_ = root.arguments1_.executeLong(frameValue);
                        } else {
                            if (arguments1ImplicitType == int.class) {
                                arguments1Value_ = RubyTypes.promoteToLong(root.arguments1_.executeInteger(frameValue));
                            } else {
                                Object arguments1Value__ = executeArguments1_(frameValue);
                                arguments1Value_ = RubyTypesGen.expectImplicitLong(arguments1Value__, arguments1ImplicitType);
                            }
                        }
                    } catch (UnexpectedResultException ex) {
                        return ((BaseNode_) next).executeInt_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // Both values fit and there is no guard, so ftruncate runs with the frame and
                    // its int is returned unboxed.
                    return this.root.ftruncate(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * Path for already evaluated values: a type test and conversion with
                 * asImplicitLong. There is no guard, so a fitting pair always runs ftruncate.
                 */
                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        return this.root.ftruncate(frameValue, arguments0Value_, arguments1Value_);
                    } else {
                        return ((BaseNode_) next).executeInt_(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(IOFTruncatePrimitiveNodeGen root, Object arguments1Value) {
                    return new FtruncateNode_(root, arguments1Value);
                }
            }
        }
    }

    /**
     * Factory for fnmatch: two strings and an integer, with a boolean result.
     */
    @GeneratedBy(IOPrimitiveNodes.IOFNMatchPrimitiveNode.class)
    public static final class IOFNMatchPrimitiveNodeFactory extends NodeFactoryBase<IOPrimitiveNodes.IOFNMatchPrimitiveNode> {

        private static IOFNMatchPrimitiveNodeFactory iOFNMatchPrimitiveNodeFactoryInstance;

        private IOFNMatchPrimitiveNodeFactory() {
            // Three RubyNode children: the two string arguments in order, then the integer.
            super(IOPrimitiveNodes.IOFNMatchPrimitiveNode.class, new Class<?>[] {
                RubyNode.class, RubyNode.class, RubyNode.class
            }, new Class<?>[][] {
                new Class<?>[] {
                    RubyContext.class, SourceSection.class, RubyNode[].class
                }
            });
        }

        @Override
        public IOPrimitiveNodes.IOFNMatchPrimitiveNode createNode(Object... arguments) {
            // Three-value signature check.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Singleton accessor.
         */
        public static NodeFactory<IOPrimitiveNodes.IOFNMatchPrimitiveNode> getInstance() {
            if (iOFNMatchPrimitiveNodeFactoryInstance == null) {
                iOFNMatchPrimitiveNodeFactoryInstance = new IOFNMatchPrimitiveNodeFactory();
            }
            return iOFNMatchPrimitiveNodeFactoryInstance;
        }

        public static IOPrimitiveNodes.IOFNMatchPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new IOFNMatchPrimitiveNodeFactory.IOFNMatchPrimitiveNodeGen(context, sourceSection, arguments);
        }

        /**
         * Node for fnmatch(DynamicObject, DynamicObject, int), returning boolean. Only the integer
         * child is profiled; the shared path evaluates both string children generically.
         */
        @GeneratedBy(IOPrimitiveNodes.IOFNMatchPrimitiveNode.class)
        public static final class IOFNMatchPrimitiveNodeGen extends IOPrimitiveNodes.IOFNMatchPrimitiveNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;

            /**
             * Profile for the integer child only: null, int.class or Object.class.
             */
            @CompilationFinal private Class<?> arguments2Type_;

            @Child private BaseNode_ specialization_;

            private IOFNMatchPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] != null ? arguments[0] : null : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] != null ? arguments[1] : null : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] != null ? arguments[2] : null : null;
                // Uninitialized until the first run.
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
                // Boolean entry; the head either runs a typed boolean path or unboxes a generic
                // result.
                return specialization_.executeBoolean(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Deep copy with roots redirected to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base link for fnmatch; it shares the three children and the integer profile through
             * root.
             */
            @GeneratedBy(IOPrimitiveNodes.IOFNMatchPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected IOFNMatchPrimitiveNodeGen root;

                BaseNode_(IOFNMatchPrimitiveNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (IOFNMatchPrimitiveNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // The three children in argument order.
                    Node[] result = new Node[3];
                    result[0] = this.root.arguments0_;
                    result[1] = this.root.arguments1_;
                    result[2] = this.root.arguments2_;
                    return result;
                }

                /**
                 * Routes pre-evaluated values to the boolean handler and boxes the result on
                 * return.
                 */
                @Override
                public final Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return executeBoolean_((VirtualFrame) frame, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                public Object execute(VirtualFrame frameValue) {
                    // Generic evaluation, left to right: the two string arguments plainly, the
                    // integer through its profile.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    return executeBoolean_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public boolean executeBoolean(VirtualFrame frameValue) {
                    // Unboxes the Boolean produced by the generic path.
                    return (boolean) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The first two values must both be DynamicObject Ruby strings and the third
                    // an implicit integer. Example: two strings and Integer 0 build FnmatchNode_
                    // with int recorded. A value that is not a Ruby string in either of the first
                    // two places returns null.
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
                    return (BaseNode_) this.next;
                }

                /**
                 * Two-way profile for the integer: typed int or generic. The profiling first run
                 * invalidates compiled code and records int.class for an Integer, Object.class
                 * otherwise.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    final Class<?> arguments2Type = root.arguments2Type_;
                    try {
                        if (arguments2Type == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            if (arguments2Type == null) {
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
                                    // Written in finally, so the profile leaves null even when the
                                    // child throws.
                                    root.arguments2Type_ = _type;
                                }
                            } else {
                                return root.arguments2_.execute((VirtualFrame) frameValue);
                            }
                        }
                    } catch (UnexpectedResultException ex) {
                        // A non-int result broke the int profile, so the profile widens to Object
                        // and the value is returned.
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            /**
             * Uninitialized tail; it unboxes the boolean returned by the link it builds.
             */
            @GeneratedBy(IOPrimitiveNodes.IOFNMatchPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(IOFNMatchPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return (boolean) uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(IOFNMatchPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * Polymorphic head for fnmatch.
             */
            @GeneratedBy(IOPrimitiveNodes.IOFNMatchPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(IOFNMatchPrimitiveNodeGen root) {
                    super(root, 0);
                }

                /**
                 * Routes the standard merge result through polymorphicMerge with the new link.
                 */
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                /**
                 * Typed boolean dispatch: evaluates all three children once, then calls the first
                 * link's executeBoolean_.
                 */
                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    return ((BaseNode_) next).executeBoolean_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return ((BaseNode_) next).executeBoolean_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(IOFNMatchPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Specialization for fnmatch. It applies while both first arguments are Ruby strings
             * and the third converts to int under the recorded class.
             */
            @GeneratedBy(methodName = "fnmatch(DynamicObject, DynamicObject, int)", value = IOPrimitiveNodes.IOFNMatchPrimitiveNode.class)
            private static final class FnmatchNode_ extends BaseNode_ {

                /**
                 * Recorded implicit class of the integer argument.
                 */
                private final Class<?> arguments2ImplicitType;

                FnmatchNode_(IOFNMatchPrimitiveNodeGen root, Object arguments2Value) {
                    super(root, 1);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Links are distinct only when their recorded integer classes differ.
                    return super.isSame(other) && arguments2ImplicitType == ((FnmatchNode_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeBoolean(frameValue);
                }

                /**
                 * Typed path: each child is asked for its exact type in order. On any failure the
                 * children to the right still run and every value goes to next.
                 */
                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The first argument was not a DynamicObject, but the second child and the
                        // profiled integer are still evaluated.
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return ((BaseNode_) next).executeBoolean_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The second argument failed, but the integer child still runs before the
                        // hand-off.
                        Object arguments2Value = executeArguments2_(frameValue);
                        return ((BaseNode_) next).executeBoolean_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        // With int recorded this is a direct executeInteger. Otherwise the generic
                        // value is converted with expectImplicitInteger. A mismatch from either is
                        // caught below.
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return ((BaseNode_) next).executeBoolean_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // Both string guards are checked after all children ran; if either fails, the
                    // typed values go to next.
                    if (RubyGuards.isRubyString(arguments0Value_) && RubyGuards.isRubyString(arguments1Value_)) {
                        return this.root.fnmatch(arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return ((BaseNode_) next).executeBoolean_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                }

                /**
                 * Path for already evaluated values, repeating the type tests, the conversion and
                 * both string guards.
                 */
                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        if (RubyGuards.isRubyString(arguments0Value_) && RubyGuards.isRubyString(arguments1Value_)) {
                            return this.root.fnmatch(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return ((BaseNode_) next).executeBoolean_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(IOFNMatchPrimitiveNodeGen root, Object arguments2Value) {
                    return new FnmatchNode_(root, arguments2Value);
                }
            }
        }
    }

    /**
     * Factory for ensure-open: one object child and no specializations.
     */
    @GeneratedBy(IOPrimitiveNodes.IOEnsureOpenPrimitiveNode.class)
    public static final class IOEnsureOpenPrimitiveNodeFactory extends NodeFactoryBase<IOPrimitiveNodes.IOEnsureOpenPrimitiveNode> {

        private static IOEnsureOpenPrimitiveNodeFactory iOEnsureOpenPrimitiveNodeFactoryInstance;

        private IOEnsureOpenPrimitiveNodeFactory() {
            // One RubyNode child.
            super(IOPrimitiveNodes.IOEnsureOpenPrimitiveNode.class, new Class<?>[] {
                RubyNode.class
            }, new Class<?>[][] {
                new Class<?>[] {
                    RubyContext.class, SourceSection.class, RubyNode[].class
                }
            });
        }

        @Override
        public IOPrimitiveNodes.IOEnsureOpenPrimitiveNode createNode(Object... arguments) {
            // Three-value signature check.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily created singleton.
         */
        public static NodeFactory<IOPrimitiveNodes.IOEnsureOpenPrimitiveNode> getInstance() {
            if (iOEnsureOpenPrimitiveNodeFactoryInstance == null) {
                iOEnsureOpenPrimitiveNodeFactoryInstance = new IOEnsureOpenPrimitiveNodeFactory();
            }
            return iOEnsureOpenPrimitiveNodeFactoryInstance;
        }

        public static IOPrimitiveNodes.IOEnsureOpenPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new IOEnsureOpenPrimitiveNodeFactory.IOEnsureOpenPrimitiveNodeGen(context, sourceSection, arguments);
        }

        /**
         * Fixed node: one DynamicObject argument passed with the frame to ensureOpen. Other values
         * raise UnsupportedSpecializationException.
         */
        @GeneratedBy(IOPrimitiveNodes.IOEnsureOpenPrimitiveNode.class)
        public static final class IOEnsureOpenPrimitiveNodeGen extends IOPrimitiveNodes.IOEnsureOpenPrimitiveNode {

            @Child private RubyNode arguments0_;

            /**
             * Set on the first unsupported value, so compiled code is invalidated only once.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private IOEnsureOpenPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // First child, or null if the array is null or empty.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] != null ? arguments[0] : null : null;
            }

            @Override
            public NodeCost getCost() {
                // Single path, always reported monomorphic.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                // Typed child evaluation; a value that is not a DynamicObject becomes an
                // unsupported error carrying the actual value.
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // ensureOpen receives the frame, and its Object result is returned as is.
                return ensureOpen(frameValue, arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Evaluates and discards the result; ensureOpen still runs.
                execute(frameValue);
            }

            /**
             * Returns the exception for throwing and invalidates compiled code on first use only.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {
                        this.arguments0_
                }, new Object[] {
                        arguments0Value
                });
            }
        }
    }

    /**
     * Factory for read-if-available: an object and an int, with a generic Object result.
     */
    @GeneratedBy(IOPrimitiveNodes.IOReadIfAvailableNode.class)
    public static final class IOReadIfAvailableNodeFactory extends NodeFactoryBase<IOPrimitiveNodes.IOReadIfAvailableNode> {

        private static IOReadIfAvailableNodeFactory iOReadIfAvailableNodeFactoryInstance;

        private IOReadIfAvailableNodeFactory() {
            // Two RubyNode children.
            super(IOPrimitiveNodes.IOReadIfAvailableNode.class, new Class<?>[] {
                RubyNode.class, RubyNode.class
            }, new Class<?>[][] {
                new Class<?>[] {
                    RubyContext.class, SourceSection.class, RubyNode[].class
                }
            });
        }

        @Override
        public IOPrimitiveNodes.IOReadIfAvailableNode createNode(Object... arguments) {
            // Three-value signature check.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Singleton accessor.
         */
        public static NodeFactory<IOPrimitiveNodes.IOReadIfAvailableNode> getInstance() {
            if (iOReadIfAvailableNodeFactoryInstance == null) {
                iOReadIfAvailableNodeFactoryInstance = new IOReadIfAvailableNodeFactory();
            }
            return iOReadIfAvailableNodeFactoryInstance;
        }

        public static IOPrimitiveNodes.IOReadIfAvailableNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new IOReadIfAvailableNodeFactory.IOReadIfAvailableNodeGen(context, sourceSection, arguments);
        }

        /**
         * Node for readIfAvailable(DynamicObject, int). It exposes only generic execute and
         * executeVoid, since the result is an Object. The chain specializes on any DynamicObject
         * with an implicit-integer second argument.
         */
        @GeneratedBy(IOPrimitiveNodes.IOReadIfAvailableNode.class)
        public static final class IOReadIfAvailableNodeGen extends IOPrimitiveNodes.IOReadIfAvailableNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            /**
             * Profile for the int child: null, int.class or Object.class.
             */
            @CompilationFinal private Class<?> arguments1Type_;

            @Child private BaseNode_ specialization_;

            private IOReadIfAvailableNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] != null ? arguments[0] : null : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] != null ? arguments[1] : null : null;
                // Uninitialized until the first call.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Forwards to the current chain head.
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
                // Deep copy with roots redirected to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base link; execute_ works on evaluated values and returns Object.
             */
            @GeneratedBy(IOPrimitiveNodes.IOReadIfAvailableNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected IOReadIfAvailableNodeGen root;

                BaseNode_(IOReadIfAvailableNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (IOReadIfAvailableNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Both children, in order.
                    Node[] result = new Node[2];
                    result[0] = this.root.arguments0_;
                    result[1] = this.root.arguments1_;
                    return result;
                }

                /**
                 * Routes pre-evaluated values to execute_; no boxing is needed because the result
                 * is already an Object.
                 */
                @Override
                public final Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frame, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    // Generic path: the object child plainly, the int child through its profile.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // No guard beyond the types: a DynamicObject with Integer 64 builds
                    // ReadIfAvailableNode_ with int recorded. A first value that is not a
                    // DynamicObject gives null.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value)) {
                        return ReadIfAvailableNode_.create(root, arguments1Value);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }

                /**
                 * Two-way profile as elsewhere: typed int or generic, with a profiling first run
                 * that invalidates compiled code.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    final Class<?> arguments1Type = root.arguments1Type_;
                    try {
                        if (arguments1Type == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            if (arguments1Type == null) {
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
                                    // The finally write ensures the recorded class is never left
                                    // null.
                                    root.arguments1Type_ = _type;
                                }
                            } else {
                                return root.arguments1_.execute((VirtualFrame) frameValue);
                            }
                        }
                    } catch (UnexpectedResultException ex) {
                        // The typed call failed, so the profile widens to Object and the real
                        // value continues.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            /**
             * Uninitialized tail, returning whatever the built link produces.
             */
            @GeneratedBy(IOPrimitiveNodes.IOReadIfAvailableNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(IOReadIfAvailableNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IOReadIfAvailableNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * Polymorphic head. It does not override execute, so the inherited generic evaluation
             * runs first and execute_ then forwards the values.
             */
            @GeneratedBy(IOPrimitiveNodes.IOReadIfAvailableNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(IOReadIfAvailableNodeGen root) {
                    super(root, 0);
                }

                /**
                 * Routes the standard merge result through polymorphicMerge with the new link.
                 */
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return ((BaseNode_) next).execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IOReadIfAvailableNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Specialization for readIfAvailable with the count converted to int.
             */
            @GeneratedBy(methodName = "readIfAvailable(DynamicObject, int)", value = IOPrimitiveNodes.IOReadIfAvailableNode.class)
            private static final class ReadIfAvailableNode_ extends BaseNode_ {

                /**
                 * Recorded implicit class of the count.
                 */
                private final Class<?> arguments1ImplicitType;

                ReadIfAvailableNode_(IOReadIfAvailableNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Links differ only by their recorded count class.
                    return super.isSame(other) && arguments1ImplicitType == ((ReadIfAvailableNode_) other).arguments1ImplicitType;
                }

                /**
                 * Typed path: the object, then the count. If either fails, the remaining child
                 * still runs and all evaluated values go to next.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return ((BaseNode_) next).execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        // A direct int call when int was recorded, otherwise the generic value
                        // converted under the recorded class.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return ((BaseNode_) next).execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // There is no guard, so the operation runs once both values have the right
                    // types.
                    return this.root.readIfAvailable(arguments0Value_, arguments1Value_);
                }

                /**
                 * Path for already evaluated values: a type test and conversion, then
                 * readIfAvailable; a mismatch goes to next.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        return this.root.readIfAvailable(arguments0Value_, arguments1Value_);
                    }
                    return ((BaseNode_) next).execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IOReadIfAvailableNodeGen root, Object arguments1Value) {
                    return new ReadIfAvailableNode_(root, arguments1Value);
                }
            }
        }
    }

    /**
     * Factory for reopen: two object children and no specializations.
     */
    @GeneratedBy(IOPrimitiveNodes.IOReopenPrimitiveNode.class)
    public static final class IOReopenPrimitiveNodeFactory extends NodeFactoryBase<IOPrimitiveNodes.IOReopenPrimitiveNode> {

        private static IOReopenPrimitiveNodeFactory iOReopenPrimitiveNodeFactoryInstance;

        private IOReopenPrimitiveNodeFactory() {
            // Two RubyNode children.
            super(IOPrimitiveNodes.IOReopenPrimitiveNode.class, new Class<?>[] {
                RubyNode.class, RubyNode.class
            }, new Class<?>[][] {
                new Class<?>[] {
                    RubyContext.class, SourceSection.class, RubyNode[].class
                }
            });
        }

        @Override
        public IOPrimitiveNodes.IOReopenPrimitiveNode createNode(Object... arguments) {
            // Three-value signature check.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Singleton accessor.
         */
        public static NodeFactory<IOPrimitiveNodes.IOReopenPrimitiveNode> getInstance() {
            if (iOReopenPrimitiveNodeFactoryInstance == null) {
                iOReopenPrimitiveNodeFactoryInstance = new IOReopenPrimitiveNodeFactory();
            }
            return iOReopenPrimitiveNodeFactoryInstance;
        }

        public static IOPrimitiveNodes.IOReopenPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new IOReopenPrimitiveNodeFactory.IOReopenPrimitiveNodeGen(context, sourceSection, arguments);
        }

        /**
         * Fixed node: both arguments must be DynamicObject, and reopen receives them with the
         * frame.
         */
        @GeneratedBy(IOPrimitiveNodes.IOReopenPrimitiveNode.class)
        public static final class IOReopenPrimitiveNodeGen extends IOPrimitiveNodes.IOReopenPrimitiveNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            /**
             * One unsupported flag shared by both children.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private IOReopenPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Children taken by position; a short array leaves the later field null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] != null ? arguments[0] : null : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] != null ? arguments[1] : null : null;
            }

            @Override
            public NodeCost getCost() {
                // Always monomorphic.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The first child failed, but the second child still runs so both arguments
                    // are evaluated once before the error.
                    Object arguments1Value = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                DynamicObject arguments1Value_;
                try {
                    arguments1Value_ = arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child failed; the good first value and the bad second go into the
                    // exception.
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                // No guard beyond the two types.
                return reopen(frameValue, arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Evaluates and discards the result; reopen still runs.
                execute(frameValue);
            }

            /**
             * Returns the exception; the first call invalidates compiled code.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {
                        this.arguments0_, this.arguments1_
                }, new Object[] {
                        arguments0Value, arguments1Value
                });
            }
        }
    }

    /**
     * Factory for reopen-by-path: an object, a string and an int.
     */
    @GeneratedBy(IOPrimitiveNodes.IOReopenPathPrimitiveNode.class)
    public static final class IOReopenPathPrimitiveNodeFactory extends NodeFactoryBase<IOPrimitiveNodes.IOReopenPathPrimitiveNode> {

        private static IOReopenPathPrimitiveNodeFactory iOReopenPathPrimitiveNodeFactoryInstance;

        private IOReopenPathPrimitiveNodeFactory() {
            // Three RubyNode children: the object, the string and the integer.
            super(IOPrimitiveNodes.IOReopenPathPrimitiveNode.class, new Class<?>[] {
                RubyNode.class, RubyNode.class, RubyNode.class
            }, new Class<?>[][] {
                new Class<?>[] {
                    RubyContext.class, SourceSection.class, RubyNode[].class
                }
            });
        }

        @Override
        public IOPrimitiveNodes.IOReopenPathPrimitiveNode createNode(Object... arguments) {
            // Three-value signature check.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Singleton accessor.
         */
        public static NodeFactory<IOPrimitiveNodes.IOReopenPathPrimitiveNode> getInstance() {
            if (iOReopenPathPrimitiveNodeFactoryInstance == null) {
                iOReopenPathPrimitiveNodeFactoryInstance = new IOReopenPathPrimitiveNodeFactory();
            }
            return iOReopenPathPrimitiveNodeFactoryInstance;
        }

        public static IOPrimitiveNodes.IOReopenPathPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new IOReopenPathPrimitiveNodeFactory.IOReopenPathPrimitiveNodeGen(context, sourceSection, arguments);
        }

        /**
         * Node for reopenPath(VirtualFrame, DynamicObject, DynamicObject, int), with a generic
         * Object result. Its guard checks only that the second argument is a Ruby string; the
         * first just needs to be a DynamicObject.
         */
        @GeneratedBy(IOPrimitiveNodes.IOReopenPathPrimitiveNode.class)
        public static final class IOReopenPathPrimitiveNodeGen extends IOPrimitiveNodes.IOReopenPathPrimitiveNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;

            /**
             * Profile for the integer child only.
             */
            @CompilationFinal private Class<?> arguments2Type_;

            @Child private BaseNode_ specialization_;

            private IOReopenPathPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] != null ? arguments[0] : null : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] != null ? arguments[1] : null : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] != null ? arguments[2] : null : null;
                // Starts uninitialized.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Forwards to the chain head.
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
                // Deep copy that fixes each link's root.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base link for reopenPath.
             */
            @GeneratedBy(IOPrimitiveNodes.IOReopenPathPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected IOReopenPathPrimitiveNodeGen root;

                BaseNode_(IOReopenPathPrimitiveNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (IOReopenPathPrimitiveNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Children in argument order.
                    Node[] result = new Node[3];
                    result[0] = this.root.arguments0_;
                    result[1] = this.root.arguments1_;
                    result[2] = this.root.arguments2_;
                    return result;
                }

                /**
                 * Routes already evaluated values to execute_.
                 */
                @Override
                public final Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return execute_((VirtualFrame) frame, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                public Object execute(VirtualFrame frameValue) {
                    // Generic path: the two object children plainly, the integer through its
                    // profile.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The first value is only type-tested; the string guard applies to the second.
                    // Example: an object, a string and Integer 0 build ReopenPathNode_, while the
                    // same call with a second value that is not a Ruby string returns null.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments2Value)) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            return ReopenPathNode_.create(root, arguments2Value);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }

                /**
                 * Integer profiling as elsewhere: the first run invalidates compiled code and
                 * records int.class or Object.class in finally.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    final Class<?> arguments2Type = root.arguments2Type_;
                    try {
                        if (arguments2Type == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            if (arguments2Type == null) {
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
                        }
                    } catch (UnexpectedResultException ex) {
                        // The typed call failed, so the profile widens and the actual value
                        // continues.
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            /**
             * Uninitialized tail.
             */
            @GeneratedBy(IOPrimitiveNodes.IOReopenPathPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(IOReopenPathPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(IOReopenPathPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * Polymorphic head: the inherited generic execute runs, then execute_ forwards the
             * values.
             */
            @GeneratedBy(IOPrimitiveNodes.IOReopenPathPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(IOReopenPathPrimitiveNodeGen root) {
                    super(root, 0);
                }

                /**
                 * Routes the standard merge result through polymorphicMerge with the new link.
                 */
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return ((BaseNode_) next).execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(IOReopenPathPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Specialization that applies while the second argument is a Ruby string and the third
             * converts to int.
             */
            @GeneratedBy(methodName = "reopenPath(VirtualFrame, DynamicObject, DynamicObject, int)", value = IOPrimitiveNodes.IOReopenPathPrimitiveNode.class)
            private static final class ReopenPathNode_ extends BaseNode_ {

                /**
                 * Recorded implicit class of the integer.
                 */
                private final Class<?> arguments2ImplicitType;

                ReopenPathNode_(IOReopenPathPrimitiveNodeGen root, Object arguments2Value) {
                    super(root, 1);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Links differ by their recorded integer class.
                    return super.isSame(other) && arguments2ImplicitType == ((ReopenPathNode_) other).arguments2ImplicitType;
                }

                /**
                 * Typed path that evaluates each child in turn. On a failure, the remaining
                 * children still run before the evaluated values pass to next.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return ((BaseNode_) next).execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        return ((BaseNode_) next).execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        // A direct int call or a converted generic value; a mismatch is caught
                        // below.
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return ((BaseNode_) next).execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // Only the second argument's string guard is checked.
                    if (RubyGuards.isRubyString(arguments1Value_)) {
                        return this.root.reopenPath(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return ((BaseNode_) next).execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                }

                /**
                 * Path for already evaluated values: type tests, conversion and the string guard
                 * on the second argument.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            return this.root.reopenPath(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return ((BaseNode_) next).execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(IOReopenPathPrimitiveNodeGen root, Object arguments2Value) {
                    return new ReopenPathNode_(root, arguments2Value);
                }
            }
        }
    }

    /**
     * Factory for write: two object children with an int result.
     */
    @GeneratedBy(IOPrimitiveNodes.IOWritePrimitiveNode.class)
    public static final class IOWritePrimitiveNodeFactory extends NodeFactoryBase<IOPrimitiveNodes.IOWritePrimitiveNode> {

        private static IOWritePrimitiveNodeFactory iOWritePrimitiveNodeFactoryInstance;

        private IOWritePrimitiveNodeFactory() {
            // Two RubyNode children.
            super(IOPrimitiveNodes.IOWritePrimitiveNode.class, new Class<?>[] {
                RubyNode.class, RubyNode.class
            }, new Class<?>[][] {
                new Class<?>[] {
                    RubyContext.class, SourceSection.class, RubyNode[].class
                }
            });
        }

        @Override
        public IOPrimitiveNodes.IOWritePrimitiveNode createNode(Object... arguments) {
            // Three-value signature check.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Singleton accessor.
         */
        public static NodeFactory<IOPrimitiveNodes.IOWritePrimitiveNode> getInstance() {
            if (iOWritePrimitiveNodeFactoryInstance == null) {
                iOWritePrimitiveNodeFactoryInstance = new IOWritePrimitiveNodeFactory();
            }
            return iOWritePrimitiveNodeFactoryInstance;
        }

        public static IOPrimitiveNodes.IOWritePrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new IOWritePrimitiveNodeFactory.IOWritePrimitiveNodeGen(context, sourceSection, arguments);
        }

        /**
         * Fixed node for write. Unlike the other fixed nodes it also applies a guard: the second
         * argument must be a Ruby string, and any other value is reported as unsupported.
         */
        @GeneratedBy(IOPrimitiveNodes.IOWritePrimitiveNode.class)
        public static final class IOWritePrimitiveNodeGen extends IOPrimitiveNodes.IOWritePrimitiveNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            /**
             * One flag for every unsupported outcome, whether from a wrong type or a failed guard.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private IOWritePrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Children taken by position.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] != null ? arguments[0] : null : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] != null ? arguments[1] : null : null;
            }

            @Override
            public NodeCost getCost() {
                // Single path, reported monomorphic.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The generic entry boxes the int.
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Evaluates and discards the result; write still runs.
                executeInteger(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The first child failed, but the second still runs before the error.
                    Object arguments1Value = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                DynamicObject arguments1Value_;
                try {
                    arguments1Value_ = arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child was not a DynamicObject.
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                // Guard, applied after both children ran. For example, a DynamicObject that is not
                // a Ruby string leads to the unsupported exception with both values instead of
                // calling write.
                if (RubyGuards.isRubyString(arguments1Value_)) {
                    return write(arguments0Value_, arguments1Value_);
                } else {
                    throw unsupported(arguments0Value_, arguments1Value_);
                }
            }

            /**
             * Returns the exception and invalidates compiled code once.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {
                        this.arguments0_, this.arguments1_
                }, new Object[] {
                        arguments0Value, arguments1Value
                });
            }
        }
    }

    /**
     * Factory for close: one object child, int result.
     */
    @GeneratedBy(IOPrimitiveNodes.IOClosePrimitiveNode.class)
    public static final class IOClosePrimitiveNodeFactory extends NodeFactoryBase<IOPrimitiveNodes.IOClosePrimitiveNode> {

        private static IOClosePrimitiveNodeFactory iOClosePrimitiveNodeFactoryInstance;

        private IOClosePrimitiveNodeFactory() {
            // One RubyNode child.
            super(IOPrimitiveNodes.IOClosePrimitiveNode.class, new Class<?>[] {
                RubyNode.class
            }, new Class<?>[][] {
                new Class<?>[] {
                    RubyContext.class, SourceSection.class, RubyNode[].class
                }
            });
        }

        @Override
        public IOPrimitiveNodes.IOClosePrimitiveNode createNode(Object... arguments) {
            // Three-value signature check.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Singleton accessor.
         */
        public static NodeFactory<IOPrimitiveNodes.IOClosePrimitiveNode> getInstance() {
            if (iOClosePrimitiveNodeFactoryInstance == null) {
                iOClosePrimitiveNodeFactoryInstance = new IOClosePrimitiveNodeFactory();
            }
            return iOClosePrimitiveNodeFactoryInstance;
        }

        public static IOPrimitiveNodes.IOClosePrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new IOClosePrimitiveNodeFactory.IOClosePrimitiveNodeGen(context, sourceSection, arguments);
        }

        /**
         * Fixed node that passes one DynamicObject and the frame to close and returns its int.
         */
        @GeneratedBy(IOPrimitiveNodes.IOClosePrimitiveNode.class)
        public static final class IOClosePrimitiveNodeGen extends IOPrimitiveNodes.IOClosePrimitiveNode {

            @Child private RubyNode arguments0_;

            /**
             * Flag for the first unsupported value.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private IOClosePrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // First child, or null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] != null ? arguments[0] : null : null;
            }

            @Override
            public NodeCost getCost() {
                // Always monomorphic.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Boxes the int from the typed path.
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Evaluates and discards the result; close still runs.
                executeInteger(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                // Typed evaluation; any other value becomes an unsupported error.
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return close(frameValue, arguments0Value_);
            }

            /**
             * Returns the exception and invalidates compiled code once.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {
                        this.arguments0_
                }, new Object[] {
                        arguments0Value
                });
            }
        }
    }

    /**
     * Factory for seek: an object and two integers, with an int result.
     */
    @GeneratedBy(IOPrimitiveNodes.IOSeekPrimitiveNode.class)
    public static final class IOSeekPrimitiveNodeFactory extends NodeFactoryBase<IOPrimitiveNodes.IOSeekPrimitiveNode> {

        private static IOSeekPrimitiveNodeFactory iOSeekPrimitiveNodeFactoryInstance;

        private IOSeekPrimitiveNodeFactory() {
            // Three RubyNode children.
            super(IOPrimitiveNodes.IOSeekPrimitiveNode.class, new Class<?>[] {
                RubyNode.class, RubyNode.class, RubyNode.class
            }, new Class<?>[][] {
                new Class<?>[] {
                    RubyContext.class, SourceSection.class, RubyNode[].class
                }
            });
        }

        @Override
        public IOPrimitiveNodes.IOSeekPrimitiveNode createNode(Object... arguments) {
            // Three-value signature check.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Singleton accessor.
         */
        public static NodeFactory<IOPrimitiveNodes.IOSeekPrimitiveNode> getInstance() {
            if (iOSeekPrimitiveNodeFactoryInstance == null) {
                iOSeekPrimitiveNodeFactoryInstance = new IOSeekPrimitiveNodeFactory();
            }
            return iOSeekPrimitiveNodeFactoryInstance;
        }

        public static IOPrimitiveNodes.IOSeekPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new IOSeekPrimitiveNodeFactory.IOSeekPrimitiveNodeGen(context, sourceSection, arguments);
        }

        /**
         * Node for seek(VirtualFrame, DynamicObject, int, int). Both integer children are profiled
         * independently, and the specialization has no guard beyond the types.
         */
        @GeneratedBy(IOPrimitiveNodes.IOSeekPrimitiveNode.class)
        public static final class IOSeekPrimitiveNodeGen extends IOPrimitiveNodes.IOSeekPrimitiveNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;

            /**
             * Independent profiles for the two integer children.
             */
            @CompilationFinal private Class<?> arguments1Type_;
            @CompilationFinal private Class<?> arguments2Type_;

            @Child private BaseNode_ specialization_;

            private IOSeekPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] != null ? arguments[0] : null : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] != null ? arguments[1] : null : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] != null ? arguments[2] : null : null;
                // Starts uninitialized.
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
                // Typed int entry.
                return specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Deep copy that fixes each link's root.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base link for seek.
             */
            @GeneratedBy(IOPrimitiveNodes.IOSeekPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected IOSeekPrimitiveNodeGen root;

                BaseNode_(IOSeekPrimitiveNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (IOSeekPrimitiveNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Three children in argument order.
                    Node[] result = new Node[3];
                    result[0] = this.root.arguments0_;
                    result[1] = this.root.arguments1_;
                    result[2] = this.root.arguments2_;
                    return result;
                }

                /**
                 * Routes already evaluated values to the int handler.
                 */
                @Override
                public final Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return executeInt_((VirtualFrame) frame, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                public Object execute(VirtualFrame frameValue) {
                    // Generic evaluation: the object, then both integers through their profiles.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    return executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    // Unboxes the generic result.
                    return (int) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Any DynamicObject plus two implicit integers builds SeekNode_. Example:
                    // Integer 10 and Integer 0 record int for both. There is no guard, so only the
                    // types decide.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value) && RubyTypesGen.isImplicitInteger(arguments2Value)) {
                        return SeekNode_.create(root, arguments1Value, arguments2Value);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }

                /**
                 * Profiling for the second child, following the same first-run and widening rules
                 * as the other nodes.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    final Class<?> arguments1Type = root.arguments1Type_;
                    try {
                        if (arguments1Type == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            if (arguments1Type == null) {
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
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * The same scheme for the third child, with its own field.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    final Class<?> arguments2Type = root.arguments2Type_;
                    try {
                        if (arguments2Type == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            if (arguments2Type == null) {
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
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            /**
             * Uninitialized tail that unboxes the int.
             */
            @GeneratedBy(IOPrimitiveNodes.IOSeekPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(IOSeekPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return (int) uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(IOSeekPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * Polymorphic head for seek.
             */
            @GeneratedBy(IOPrimitiveNodes.IOSeekPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(IOSeekPrimitiveNodeGen root) {
                    super(root, 0);
                }

                /**
                 * Routes the standard merge result through polymorphicMerge with the new link.
                 */
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                /**
                 * Typed dispatch: one evaluation of each child, with the result kept unboxed.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    return ((BaseNode_) next).executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return ((BaseNode_) next).executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(IOSeekPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Specialization for seek, with both integers converted under their recorded classes.
             */
            @GeneratedBy(methodName = "seek(VirtualFrame, DynamicObject, int, int)", value = IOPrimitiveNodes.IOSeekPrimitiveNode.class)
            private static final class SeekNode_ extends BaseNode_ {

                /**
                 * Implicit classes recorded from the first two integer values.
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
                    // Links count as the same only when both recorded classes match.
                    return super.isSame(other) && arguments1ImplicitType == ((SeekNode_) other).arguments1ImplicitType && arguments2ImplicitType == ((SeekNode_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                /**
                 * Typed path: each failure still runs the remaining children before all values go
                 * to next.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The first argument failed, but both integer children still run.
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return ((BaseNode_) next).executeInt_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    int arguments1Value_;
                    try {
                        // Second argument: a direct int call or a conversion; a failure is caught
                        // below.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The third child is still evaluated when the second failed.
                        Object arguments2Value = executeArguments2_(frameValue);
                        return ((BaseNode_) next).executeInt_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return ((BaseNode_) next).executeInt_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // All types fit and there is no guard, so seek runs with the frame.
                    return this.root.seek(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                /**
                 * Path for already evaluated values: type tests, then conversion; a mismatch goes
                 * to next.
                 */
                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        return this.root.seek(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return ((BaseNode_) next).executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                    }
                }

                static BaseNode_ create(IOSeekPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new SeekNode_(root, arguments1Value, arguments2Value);
                }
            }
        }
    }

    /**
     * Factory for accept: one object child, int result.
     */
    @GeneratedBy(IOPrimitiveNodes.AcceptNode.class)
    public static final class AcceptNodeFactory extends NodeFactoryBase<IOPrimitiveNodes.AcceptNode> {

        private static AcceptNodeFactory acceptNodeFactoryInstance;

        private AcceptNodeFactory() {
            // One RubyNode child.
            super(IOPrimitiveNodes.AcceptNode.class, new Class<?>[] {
                RubyNode.class
            }, new Class<?>[][] {
                new Class<?>[] {
                    RubyContext.class, SourceSection.class, RubyNode[].class
                }
            });
        }

        @Override
        public IOPrimitiveNodes.AcceptNode createNode(Object... arguments) {
            // Three-value signature check.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Singleton accessor.
         */
        public static NodeFactory<IOPrimitiveNodes.AcceptNode> getInstance() {
            if (acceptNodeFactoryInstance == null) {
                acceptNodeFactoryInstance = new AcceptNodeFactory();
            }
            return acceptNodeFactoryInstance;
        }

        public static IOPrimitiveNodes.AcceptNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new AcceptNodeFactory.AcceptNodeGen(context, sourceSection, arguments);
        }

        /**
         * Fixed node that passes one DynamicObject to accept, without the frame.
         */
        @GeneratedBy(IOPrimitiveNodes.AcceptNode.class)
        public static final class AcceptNodeGen extends IOPrimitiveNodes.AcceptNode {

            @Child private RubyNode arguments0_;

            /**
             * Flag for the first unsupported value.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private AcceptNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // First child, or null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] != null ? arguments[0] : null : null;
            }

            @Override
            public NodeCost getCost() {
                // Monomorphic.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Boxes the int.
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Evaluates and discards the result; accept still runs.
                executeInteger(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                // Typed evaluation; other values are reported as unsupported.
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return accept(arguments0Value_);
            }

            /**
             * Returns the exception and invalidates compiled code once.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {
                        this.arguments0_
                }, new Object[] {
                        arguments0Value
                });
            }
        }
    }

    /**
     * Factory for sysread: an object and an int, with a DynamicObject result.
     */
    @GeneratedBy(IOPrimitiveNodes.IOSysReadPrimitiveNode.class)
    public static final class IOSysReadPrimitiveNodeFactory extends NodeFactoryBase<IOPrimitiveNodes.IOSysReadPrimitiveNode> {

        private static IOSysReadPrimitiveNodeFactory iOSysReadPrimitiveNodeFactoryInstance;

        private IOSysReadPrimitiveNodeFactory() {
            // Two RubyNode children.
            super(IOPrimitiveNodes.IOSysReadPrimitiveNode.class, new Class<?>[] {
                RubyNode.class, RubyNode.class
            }, new Class<?>[][] {
                new Class<?>[] {
                    RubyContext.class, SourceSection.class, RubyNode[].class
                }
            });
        }

        @Override
        public IOPrimitiveNodes.IOSysReadPrimitiveNode createNode(Object... arguments) {
            // Three-value signature check.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Singleton accessor.
         */
        public static NodeFactory<IOPrimitiveNodes.IOSysReadPrimitiveNode> getInstance() {
            if (iOSysReadPrimitiveNodeFactoryInstance == null) {
                iOSysReadPrimitiveNodeFactoryInstance = new IOSysReadPrimitiveNodeFactory();
            }
            return iOSysReadPrimitiveNodeFactoryInstance;
        }

        public static IOPrimitiveNodes.IOSysReadPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new IOSysReadPrimitiveNodeFactory.IOSysReadPrimitiveNodeGen(context, sourceSection, arguments);
        }

        /**
         * Node for sysread(VirtualFrame, DynamicObject, int). It offers a typed
         * executeDynamicObject entry because its result is a DynamicObject.
         */
        @GeneratedBy(IOPrimitiveNodes.IOSysReadPrimitiveNode.class)
        public static final class IOSysReadPrimitiveNodeGen extends IOPrimitiveNodes.IOSysReadPrimitiveNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            /**
             * Profile for the int child.
             */
            @CompilationFinal private Class<?> arguments1Type_;

            @Child private BaseNode_ specialization_;

            private IOSysReadPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] != null ? arguments[0] : null : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] != null ? arguments[1] : null : null;
                // Starts uninitialized.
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
                // Typed entry; the head either runs its typed path or casts the generic result.
                return specialization_.executeDynamicObject(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Deep copy that fixes each link's root.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base link for sysread.
             */
            @GeneratedBy(IOPrimitiveNodes.IOSysReadPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected IOSysReadPrimitiveNodeGen root;

                BaseNode_(IOSysReadPrimitiveNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (IOSysReadPrimitiveNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Children in argument order.
                    Node[] result = new Node[2];
                    result[0] = this.root.arguments0_;
                    result[1] = this.root.arguments1_;
                    return result;
                }

                /**
                 * Routes already evaluated values to the DynamicObject handler.
                 */
                @Override
                public final Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value) {
                    return executeDynamicObject_((VirtualFrame) frame, arguments0Value, arguments1Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    // Generic evaluation: the object, then the int through its profile.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    // Casts the generic result; no unboxing is involved because DynamicObject is a
                    // reference type.
                    return (DynamicObject) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Any DynamicObject with an implicit-integer count builds SysreadNode_; for
                    // Integer 1024 the recorded class is int.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value)) {
                        return SysreadNode_.create(root, arguments1Value);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }

                /**
                 * Profiling for the count child, with the one-time invalidating first run.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    final Class<?> arguments1Type = root.arguments1Type_;
                    try {
                        if (arguments1Type == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            if (arguments1Type == null) {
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
                        }
                    } catch (UnexpectedResultException ex) {
                        // The profile widens to Object and the real value continues.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            /**
             * Uninitialized tail that casts the built link's result.
             */
            @GeneratedBy(IOPrimitiveNodes.IOSysReadPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(IOSysReadPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IOSysReadPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * Polymorphic head: it inherits the generic execute and forwards the evaluated values.
             */
            @GeneratedBy(IOPrimitiveNodes.IOSysReadPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(IOSysReadPrimitiveNodeGen root) {
                    super(root, 0);
                }

                /**
                 * Routes the standard merge result through polymorphicMerge with the new link.
                 */
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return ((BaseNode_) next).executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IOSysReadPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Specialization for sysread, with the count converted to int.
             */
            @GeneratedBy(methodName = "sysread(VirtualFrame, DynamicObject, int)", value = IOPrimitiveNodes.IOSysReadPrimitiveNode.class)
            private static final class SysreadNode_ extends BaseNode_ {

                /**
                 * Recorded implicit class of the count.
                 */
                private final Class<?> arguments1ImplicitType;

                SysreadNode_(IOSysReadPrimitiveNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Links differ by their recorded count class.
                    return super.isSame(other) && arguments1ImplicitType == ((SysreadNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // The generic entry reuses the typed path.
                    return executeDynamicObject(frameValue);
                }

                /**
                 * Typed path: the object, then the count. If either fails, all evaluated values
                 * are handed on.
                 */
                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return ((BaseNode_) next).executeDynamicObject_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        // A direct int call or a converted value; a mismatch is caught below.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return ((BaseNode_) next).executeDynamicObject_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // There is no guard, so sysread runs with the frame once both types fit.
                    return this.root.sysread(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * Path for already evaluated values: a type test and conversion, then sysread;
                 * otherwise next.
                 */
                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        return this.root.sysread(frameValue, arguments0Value_, arguments1Value_);
                    }
                    return ((BaseNode_) next).executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IOSysReadPrimitiveNodeGen root, Object arguments1Value) {
                    return new SysreadNode_(root, arguments1Value);
                }
            }
        }
    }

    /**
     * Factory for select: four children, an Object result and three alternative specializations.
     */
    @GeneratedBy(IOPrimitiveNodes.IOSelectPrimitiveNode.class)
    public static final class IOSelectPrimitiveNodeFactory extends NodeFactoryBase<IOPrimitiveNodes.IOSelectPrimitiveNode> {

        private static IOSelectPrimitiveNodeFactory iOSelectPrimitiveNodeFactoryInstance;

        private IOSelectPrimitiveNodeFactory() {
            // Four RubyNode children: three object positions, then a last position that may hold
            // an object or an integer.
            super(IOPrimitiveNodes.IOSelectPrimitiveNode.class, new Class<?>[] {
                RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class
            }, new Class<?>[][] {
                new Class<?>[] {
                    RubyContext.class, SourceSection.class, RubyNode[].class
                }
            });
        }

        @Override
        public IOPrimitiveNodes.IOSelectPrimitiveNode createNode(Object... arguments) {
            // Three-value signature check.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Singleton accessor.
         */
        public static NodeFactory<IOPrimitiveNodes.IOSelectPrimitiveNode> getInstance() {
            if (iOSelectPrimitiveNodeFactoryInstance == null) {
                iOSelectPrimitiveNodeFactoryInstance = new IOSelectPrimitiveNodeFactory();
            }
            return iOSelectPrimitiveNodeFactoryInstance;
        }

        public static IOPrimitiveNodes.IOSelectPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new IOSelectPrimitiveNodeFactory.IOSelectPrimitiveNodeGen(context, sourceSection, arguments);
        }

        /**
         * Node for select. Its chain can hold up to three specializations. One is for four objects
         * (a Ruby array first, then three values passing isNil). The other two take an integer
         * last: one with an array first and nil values second and third, one with nil first, an
         * array second and nil third. Only the last child is profiled.
         */
        @GeneratedBy(IOPrimitiveNodes.IOSelectPrimitiveNode.class)
        public static final class IOSelectPrimitiveNodeGen extends IOPrimitiveNodes.IOSelectPrimitiveNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            @Child private RubyNode arguments3_;

            /**
             * Profile for the fourth child: null, int.class or Object.class.
             */
            @CompilationFinal private Class<?> arguments3Type_;

            @Child private BaseNode_ specialization_;

            private IOSelectPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] != null ? arguments[0] : null : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] != null ? arguments[1] : null : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] != null ? arguments[2] : null : null;
                this.arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] != null ? arguments[3] : null : null;
                // Starts uninitialized.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Forwards to the chain head.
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
                // Deep copy that fixes each link's root.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base link for select.
             */
            @GeneratedBy(IOPrimitiveNodes.IOSelectPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected IOSelectPrimitiveNodeGen root;

                BaseNode_(IOSelectPrimitiveNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (IOSelectPrimitiveNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // The four children in argument order.
                    Node[] result = new Node[4];
                    result[0] = this.root.arguments0_;
                    result[1] = this.root.arguments1_;
                    result[2] = this.root.arguments2_;
                    result[3] = this.root.arguments3_;
                    return result;
                }

                /**
                 * Routes already evaluated values to execute_.
                 */
                @Override
                public final Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return execute_((VirtualFrame) frame, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value);

                public Object execute(VirtualFrame frameValue) {
                    // Generic evaluation of all four children, the last through its profile.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = root.arguments2_.execute(frameValue);
                    Object arguments3Value_ = executeArguments3_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Chooses among the three specializations once the first three values are
                    // DynamicObject. Examples: an array then three nil values gives Select0Node_;
                    // an array, nil, nil, Integer 5 gives Select1Node_; nil, an array, nil,
                    // Integer 5 gives SelectNilReadablesNode_. Anything else, such as an array in
                    // the third place, returns null.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments2Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        if (arguments3Value instanceof DynamicObject) {
                            DynamicObject arguments3Value_ = (DynamicObject) arguments3Value;
                            if (RubyGuards.isRubyArray(arguments0Value_) && root.isNil(arguments1Value_) && root.isNil(arguments2Value_) && root.isNil(arguments3Value_)) {
                                return Select0Node_.create(root);
                            }
                        }
                        // Also reached when the fourth value was a DynamicObject whose guards
                        // failed. isImplicitInteger rejects such a value, so only integers reach
                        // the two int-based choices, which are tried in this order.
                        if (RubyTypesGen.isImplicitInteger(arguments3Value)) {
                            if (RubyGuards.isRubyArray(arguments0Value_) && root.isNil(arguments1Value_) && root.isNil(arguments2Value_)) {
                                return Select1Node_.create(root, arguments3Value);
                            } else if (root.isNil(arguments0Value_) && RubyGuards.isRubyArray(arguments1Value_) && root.isNil(arguments2Value_)) {
                                return SelectNilReadablesNode_.create(root, arguments3Value);
                            }
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }

                /**
                 * Profiling for the fourth child only.
                 */
                protected final Object executeArguments3_(Frame frameValue) {
                    final Class<?> arguments3Type = root.arguments3Type_;
                    try {
                        if (arguments3Type == int.class) {
                            return root.arguments3_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            if (arguments3Type == null) {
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
                        }
                    } catch (UnexpectedResultException ex) {
                        // The profile widens and the real value continues.
                        root.arguments3Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            /**
             * Uninitialized tail.
             */
            @GeneratedBy(IOPrimitiveNodes.IOSelectPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(IOSelectPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(IOSelectPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * Polymorphic head: the inherited execute runs, then the values are forwarded.
             */
            @GeneratedBy(IOPrimitiveNodes.IOSelectPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(IOSelectPrimitiveNodeGen root) {
                    super(root, 0);
                }

                /**
                 * Routes the standard merge result through polymorphicMerge with the new link.
                 */
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return ((BaseNode_) next).execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(IOSelectPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Specialization for select with four objects. It has no typed execute override, so
             * the inherited generic evaluation feeds its execute_ guard check.
             */
            @GeneratedBy(methodName = "select(DynamicObject, DynamicObject, DynamicObject, DynamicObject)", value = IOPrimitiveNodes.IOSelectPrimitiveNode.class)
            private static final class Select0Node_ extends BaseNode_ {

                Select0Node_(IOSelectPrimitiveNodeGen root) {
                    // Index 1 makes this the first of the select specializations in chain order.
                    super(root, 1);
                }

                /**
                 * Requires all four values to be DynamicObject, the first a Ruby array and the
                 * other three passing isNil; otherwise the values go to next.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments2Value instanceof DynamicObject && arguments3Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        DynamicObject arguments3Value_ = (DynamicObject) arguments3Value;
                        if (RubyGuards.isRubyArray(arguments0Value_) && root.isNil(arguments1Value_) && root.isNil(arguments2Value_) && root.isNil(arguments3Value_)) {
                            return this.root.select(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                        }
                    }
                    return ((BaseNode_) next).execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(IOSelectPrimitiveNodeGen root) {
                    return new Select0Node_(root);
                }
            }

            /**
             * Specialization for select whose last argument converts to int, with an array first
             * and nil values second and third.
             */
            @GeneratedBy(methodName = "select(DynamicObject, DynamicObject, DynamicObject, int)", value = IOPrimitiveNodes.IOSelectPrimitiveNode.class)
            private static final class Select1Node_ extends BaseNode_ {

                /**
                 * Recorded implicit class of the last argument.
                 */
                private final Class<?> arguments3ImplicitType;

                Select1Node_(IOSelectPrimitiveNodeGen root, Object arguments3Value) {
                    // Index 2 orders this link after Select0Node_.
                    super(root, 2);
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments3Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Links differ by their recorded class.
                    return super.isSame(other) && arguments3ImplicitType == ((Select1Node_) other).arguments3ImplicitType;
                }

                /**
                 * Typed path over four children: whenever one fails, every child to its right
                 * still runs before the values go to next.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        return ((BaseNode_) next).execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        return ((BaseNode_) next).execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value);
                    }
                    DynamicObject arguments2Value_;
                    try {
                        arguments2Value_ = root.arguments2_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments3Value = executeArguments3_(frameValue);
                        return ((BaseNode_) next).execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value);
                    }
                    int arguments3Value_;
                    try {
                        // A direct int call or a converted value; a mismatch is caught below.
                        if (arguments3ImplicitType == int.class) {
                            arguments3Value_ = root.arguments3_.executeInteger(frameValue);
                        } else {
                            Object arguments3Value__ = executeArguments3_(frameValue);
                            arguments3Value_ = RubyTypesGen.expectImplicitInteger(arguments3Value__, arguments3ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return ((BaseNode_) next).execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult());
                    }
                    // Guards, applied after evaluation: an array first, and nil second and third.
                    if (RubyGuards.isRubyArray(arguments0Value_) && root.isNil(arguments1Value_) && root.isNil(arguments2Value_)) {
                        return this.root.select(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                    } else {
                        return ((BaseNode_) next).execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                    }
                }

                /**
                 * Path for already evaluated values, repeating the type tests, the conversion and
                 * the guards.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments2Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments3Value, arguments3ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        int arguments3Value_ = RubyTypesGen.asImplicitInteger(arguments3Value, arguments3ImplicitType);
                        if (RubyGuards.isRubyArray(arguments0Value_) && root.isNil(arguments1Value_) && root.isNil(arguments2Value_)) {
                            return this.root.select(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                        }
                    }
                    return ((BaseNode_) next).execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(IOSelectPrimitiveNodeGen root, Object arguments3Value) {
                    return new Select1Node_(root, arguments3Value);
                }
            }

            /**
             * Specialization for selectNilReadables: nil first, an array second, nil third, and
             * the last converted to int.
             */
            @GeneratedBy(methodName = "selectNilReadables(DynamicObject, DynamicObject, DynamicObject, int)", value = IOPrimitiveNodes.IOSelectPrimitiveNode.class)
            private static final class SelectNilReadablesNode_ extends BaseNode_ {

                private final Class<?> arguments3ImplicitType;

                SelectNilReadablesNode_(IOSelectPrimitiveNodeGen root, Object arguments3Value) {
                    // Index 3 makes this the last of the select specializations.
                    super(root, 3);
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments3Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Links differ by their recorded class.
                    return super.isSame(other) && arguments3ImplicitType == ((SelectNilReadablesNode_) other).arguments3ImplicitType;
                }

                /**
                 * Typed path with the same shape as Select1Node_'s; only the guard differs.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        return ((BaseNode_) next).execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        return ((BaseNode_) next).execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value);
                    }
                    DynamicObject arguments2Value_;
                    try {
                        arguments2Value_ = root.arguments2_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments3Value = executeArguments3_(frameValue);
                        return ((BaseNode_) next).execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value);
                    }
                    int arguments3Value_;
                    try {
                        if (arguments3ImplicitType == int.class) {
                            arguments3Value_ = root.arguments3_.executeInteger(frameValue);
                        } else {
                            Object arguments3Value__ = executeArguments3_(frameValue);
                            arguments3Value_ = RubyTypesGen.expectImplicitInteger(arguments3Value__, arguments3ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return ((BaseNode_) next).execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult());
                    }
                    // Guard: nil first, an array second, nil third.
                    if (root.isNil(arguments0Value_) && RubyGuards.isRubyArray(arguments1Value_) && root.isNil(arguments2Value_)) {
                        return this.root.selectNilReadables(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                    } else {
                        return ((BaseNode_) next).execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                    }
                }

                /**
                 * Path for already evaluated values: type tests, conversion and this link's guard,
                 * otherwise next.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments2Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments3Value, arguments3ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        int arguments3Value_ = RubyTypesGen.asImplicitInteger(arguments3Value, arguments3ImplicitType);
                        if (root.isNil(arguments0Value_) && RubyGuards.isRubyArray(arguments1Value_) && root.isNil(arguments2Value_)) {
                            return this.root.selectNilReadables(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                        }
                    }
                    return ((BaseNode_) next).execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(IOSelectPrimitiveNodeGen root, Object arguments3Value) {
                    return new SelectNilReadablesNode_(root, arguments3Value);
                }
            }
        }
    }
}
