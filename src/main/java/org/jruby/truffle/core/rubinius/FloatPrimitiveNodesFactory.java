/*
 * Builds the tree nodes for three float primitives, dToA, floatSignBit and round, each of which
 * evaluates one child argument node. getFactories hands out one lazily created factory per
 * primitive; each factory checks the argument shape of a reflective createNode call and builds a
 * node that holds the argument child and a chain of specialization nodes. The chain starts
 * uninitialized; on first execution the argument is evaluated, and if it passes
 * RubyTypesGen.isImplicitDouble a specialization that calls the primitive's method is installed.
 * Values that a specialization does not accept are passed down the chain. A per-node cached
 * argument type, double or Object, decides whether the child is asked for an unboxed double or a
 * boxed value.
 */
package org.jruby.truffle.core.rubinius;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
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
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

/**
 * Nests one factory class per primitive; each nested factory owns its node class and that node's
 * specialization chain, and the three share no state.
 */
@GeneratedBy(FloatPrimitiveNodes.class)
public final class FloatPrimitiveNodesFactory {

    /**
     * The list order is fixed: dToA, then sign bit, then round; each getInstance call creates its
     * factory the first time it is asked.
     */
    public static List<NodeFactory<? extends RubiniusPrimitiveArrayArgumentsNode>> getFactories() {
        return Arrays.<NodeFactory<? extends RubiniusPrimitiveArrayArgumentsNode>>asList(org.jruby.truffle.core.rubinius.FloatPrimitiveNodesFactory.FloatDToAPrimitiveNodeFactory.getInstance(), org.jruby.truffle.core.rubinius.FloatPrimitiveNodesFactory.FloatSignBitNodeFactory.getInstance(), org.jruby.truffle.core.rubinius.FloatPrimitiveNodesFactory.FloatRoundPrimitiveNodeFactory.getInstance());
    }

    @GeneratedBy(FloatPrimitiveNodes.FloatDToAPrimitiveNode.class)
    public static final class FloatDToAPrimitiveNodeFactory extends NodeFactoryBase<FloatPrimitiveNodes.FloatDToAPrimitiveNode> {

        /**
         * Stays null until the first getInstance call, which stores the single instance that later
         * calls return.
         */
        private static FloatDToAPrimitiveNodeFactory floatDToAPrimitiveNodeFactoryInstance;

        private FloatDToAPrimitiveNodeFactory() {
            // Declares the node class, one RubyNode child, and the one constructor shape that
            // createNode accepts: a single RubyNode[].
            super(FloatPrimitiveNodes.FloatDToAPrimitiveNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][] { new Class<?>[] { RubyNode[].class } });
        }

        @Override
        public FloatPrimitiveNodes.FloatDToAPrimitiveNode createNode(Object... arguments) {
            // Exactly one argument is accepted, and it must be null or a RubyNode[]; for example,
            // two arguments or a lone String throw IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<FloatPrimitiveNodes.FloatDToAPrimitiveNode> getInstance() {
            if (org.jruby.truffle.core.rubinius.FloatPrimitiveNodesFactory.FloatDToAPrimitiveNodeFactory.floatDToAPrimitiveNodeFactoryInstance == null) {
                org.jruby.truffle.core.rubinius.FloatPrimitiveNodesFactory.FloatDToAPrimitiveNodeFactory.floatDToAPrimitiveNodeFactoryInstance = new org.jruby.truffle.core.rubinius.FloatPrimitiveNodesFactory.FloatDToAPrimitiveNodeFactory();
            }
            return org.jruby.truffle.core.rubinius.FloatPrimitiveNodesFactory.FloatDToAPrimitiveNodeFactory.floatDToAPrimitiveNodeFactoryInstance;
        }

        /**
         * Builds a node directly without going through the factory instance; only the array's
         * first element becomes the evaluated child.
         */
        public static FloatPrimitiveNodes.FloatDToAPrimitiveNode create(RubyNode[] arguments) {
            return new FloatPrimitiveNodesFactory.FloatDToAPrimitiveNodeFactory.FloatDToAPrimitiveNodeGen(arguments);
        }

        @GeneratedBy(FloatPrimitiveNodes.FloatDToAPrimitiveNode.class)
        public static final class FloatDToAPrimitiveNodeGen extends FloatPrimitiveNodes.FloatDToAPrimitiveNode implements SpecializedNode {

            /**
             * The single evaluated child; any array elements after the first are never read.
             */
            @Node.Child private RubyNode arguments0_;

            /**
             * Null until the child first runs, then double.class or Object.class; being
             * compilation-final, compiled code treats it as a constant, so changing it requires
             * invalidation first.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;

            /**
             * Head of the specialization chain; every execute variant on this node delegates to
             * it, and it is replaced as the chain is rewritten.
             */
            @Node.Child private BaseNode_ specialization_;

            private FloatDToAPrimitiveNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the child null rather than throwing here.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Starting with the uninitialized node means the first execution chooses a
                // specialization from the actual argument value.
                this.specialization_ = FloatPrimitiveNodesFactory.FloatDToAPrimitiveNodeFactory.FloatDToAPrimitiveNodeGen.UninitializedNode_.create(this);
            }

            /**
             * Cost is read from the current chain head, so it reflects whether the node is still
             * uninitialized, specialized or polymorphic.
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
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                return specialization_.executeDynamicObject(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // updateRoot runs setRoot on the copied chain, pointing each specialization at the
                // copy so it evaluates the copy's child rather than the original's.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(FloatPrimitiveNodes.FloatDToAPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Back-reference used to reach the child, the cached argument type and the dToA
                 * method; setRoot rebinds it after copying.
                 */
                @CompilerDirectives.CompilationFinal protected FloatDToAPrimitiveNodeGen root;

                /**
                 * The index orders nodes in the chain: the uninitialized node uses
                 * Integer.MAX_VALUE so it stays last, polymorphic uses 0 so it leads, and the dToA
                 * specialization uses 1.
                 */
                BaseNode_(FloatDToAPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (FloatDToAPrimitiveNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Exposes the argument child so the chain machinery can see which children
                    // feed the specializations.
                    return new Node[] { root.arguments0_ };
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // Entry for a value that is already evaluated; it goes straight to the typed
                    // executor so the child is not run again.
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value);
                }

                /**
                 * Takes the argument already evaluated so that each node down the chain can test
                 * the same value without re-running the child.
                 */
                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    // The child is evaluated once here, then the value is handed to whichever node
                    // heads the chain.
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    // The cast holds because every path ends in dToA, which returns a
                    // DynamicObject.
                    return (DynamicObject) execute(frameValue);
                }

                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // The only specialization is DToANode_, chosen when the value is an implicit
                    // double; for any other value null is returned, meaning no specialization
                    // fits.
                    if (RubyTypesGen.isImplicitDouble(arguments0Value)) {
                        return FloatPrimitiveNodesFactory.FloatDToAPrimitiveNodeFactory.FloatDToAPrimitiveNodeGen.DToANode_.create(root, arguments0Value);
                    }

                    return null;
                }

                @Override
                protected final SpecializationNode createPolymorphic() {
                    // Used when the chain holds more than one specialization, for instance two
                    // DToANode_ entries that recorded different implicit source classes.
                    return FloatPrimitiveNodesFactory.FloatDToAPrimitiveNodeFactory.FloatDToAPrimitiveNodeGen.PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Evaluates the child according to the cached type. Example: on the first run the
                 * child returns Double 1.5, so the type becomes double.class and later runs call
                 * executeDouble without boxing; if executeDouble then throws
                 * UnexpectedResultException because the child produced some other value, the type
                 * widens to Object.class and the value carried by the exception is returned.
                 */
                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = root.arguments0Type_;
                    try {
                        if (arguments0Type_ == double.class) {
                            return root.arguments0_.executeDouble((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // The cached type is compilation-final and about to be written, so
                            // compiled code depending on it is discarded first.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments0_.execute((VirtualFrame) frameValue);
                                if ((_value instanceof Double)) {
                                    _type = double.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Written in a finally block so that the type is recorded even if
                                // the child throws; in that case the type stays Object.class.
                                root.arguments0Type_ = _type;
                            }
                        } else {
                            // Object.class state: the child is always run through the boxed
                            // execute, so no UnexpectedResultException is expected here.
                            return root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Once widened to Object.class the type never narrows back to
                        // double.class.
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(FloatPrimitiveNodes.FloatDToAPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(FloatDToAPrimitiveNodeGen root) {
                    // Integer.MAX_VALUE keeps this node at the end of the chain, so it is reached
                    // only when no earlier node accepts the value.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    // uninitialized asks the chain machinery to build a node through createNext,
                    // link it into the chain and run it on this value; the cast matches dToA's
                    // DynamicObject result.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(FloatDToAPrimitiveNodeGen root) {
                    return new FloatPrimitiveNodesFactory.FloatDToAPrimitiveNodeFactory.FloatDToAPrimitiveNodeGen.UninitializedNode_(root);
                }
            }

            @GeneratedBy(FloatPrimitiveNodes.FloatDToAPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(FloatDToAPrimitiveNodeGen root) {
                    // Index 0 places the polymorphic node at the head of the chain, in front of
                    // the specializations.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // The base merge result is passed through polymorphicMerge, which can switch
                    // the chain to polymorphic form when a second specialization joins.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    // Holds no logic of its own; it forwards the evaluated value to the first
                    // specialization behind it.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(FloatDToAPrimitiveNodeGen root) {
                    return new FloatPrimitiveNodesFactory.FloatDToAPrimitiveNodeFactory.FloatDToAPrimitiveNodeGen.PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "dToA(double)", value = FloatPrimitiveNodes.FloatDToAPrimitiveNode.class)
            private static final class DToANode_ extends BaseNode_ {

                /**
                 * The class whose implicit conversion produced the double when this node was
                 * created; later values must convert from the same class to be accepted here.
                 */
                private final Class<?> arguments0ImplicitType;

                DToANode_(FloatDToAPrimitiveNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes count as the same only if they also recorded the same implicit
                    // class, so a value from a different source class adds a new chain entry
                    // rather than reusing this one.
                    return super.isSame(other) && arguments0ImplicitType == ((FloatPrimitiveNodesFactory.FloatDToAPrimitiveNodeFactory.FloatDToAPrimitiveNodeGen.DToANode_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    double arguments0Value_;
                    try {
                        // Fast path: a double-sourced node asks the child for an unboxed double
                        // directly, skipping the cached-type helper.
                        if (arguments0ImplicitType == double.class) {
                            arguments0Value_ = root.arguments0_.executeDouble(frameValue);
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            // expectImplicitDouble throws UnexpectedResultException when the value
                            // does not convert from the recorded class, which sends it to the
                            // catch below.
                            arguments0Value_ = RubyTypesGen.expectImplicitDouble(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The mismatching value that was already evaluated is passed down the
                        // chain, so the child is not run a second time.
                        return getNext().executeDynamicObject_(frameValue, ex.getResult());
                    }
                    return root.dToA(arguments0Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    // Re-checks the value against the recorded class; a value that fails goes to
                    // the next node and can end at the uninitialized node, which may add a new
                    // specialization.
                    if (RubyTypesGen.isImplicitDouble(arguments0Value, arguments0ImplicitType)) {
                        double arguments0Value_ = RubyTypesGen.asImplicitDouble(arguments0Value, arguments0ImplicitType);
                        return root.dToA(arguments0Value_);
                    } else {
                        return getNext().executeDynamicObject_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(FloatDToAPrimitiveNodeGen root, Object arguments0Value) {
                    return new FloatPrimitiveNodesFactory.FloatDToAPrimitiveNodeFactory.FloatDToAPrimitiveNodeGen.DToANode_(root, arguments0Value);
                }
            }
        }
    }

    @GeneratedBy(FloatPrimitiveNodes.FloatSignBitNode.class)
    public static final class FloatSignBitNodeFactory extends NodeFactoryBase<FloatPrimitiveNodes.FloatSignBitNode> {

        /**
         * Stays null until the first getInstance call, which stores the single instance that later
         * calls return.
         */
        private static FloatSignBitNodeFactory floatSignBitNodeFactoryInstance;

        private FloatSignBitNodeFactory() {
            // Same constructor shape as the dToA factory: one RubyNode child supplied as a
            // RubyNode[].
            super(FloatPrimitiveNodes.FloatSignBitNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][] { new Class<?>[] { RubyNode[].class } });
        }

        @Override
        public FloatPrimitiveNodes.FloatSignBitNode createNode(Object... arguments) {
            // Only a single null or RubyNode[] argument is accepted; any other shape throws
            // IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<FloatPrimitiveNodes.FloatSignBitNode> getInstance() {
            if (org.jruby.truffle.core.rubinius.FloatPrimitiveNodesFactory.FloatSignBitNodeFactory.floatSignBitNodeFactoryInstance == null) {
                org.jruby.truffle.core.rubinius.FloatPrimitiveNodesFactory.FloatSignBitNodeFactory.floatSignBitNodeFactoryInstance = new org.jruby.truffle.core.rubinius.FloatPrimitiveNodesFactory.FloatSignBitNodeFactory();
            }
            return org.jruby.truffle.core.rubinius.FloatPrimitiveNodesFactory.FloatSignBitNodeFactory.floatSignBitNodeFactoryInstance;
        }

        public static FloatPrimitiveNodes.FloatSignBitNode create(RubyNode[] arguments) {
            return new FloatPrimitiveNodesFactory.FloatSignBitNodeFactory.FloatSignBitNodeGen(arguments);
        }

        @GeneratedBy(FloatPrimitiveNodes.FloatSignBitNode.class)
        public static final class FloatSignBitNodeGen extends FloatPrimitiveNodes.FloatSignBitNode implements SpecializedNode {

            /**
             * The single evaluated child, taken from the first array element; later elements are
             * ignored.
             */
            @Node.Child private RubyNode arguments0_;

            /**
             * Null, then double.class or Object.class after the first evaluation; it is read by
             * executeArguments0_ on every run.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;

            /**
             * Chain head; execute, executeVoid and executeBoolean all go through it.
             */
            @Node.Child private BaseNode_ specialization_;

            private FloatSignBitNodeGen(RubyNode[] arguments) {
                // A null or empty argument array leaves the child null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = FloatPrimitiveNodesFactory.FloatSignBitNodeFactory.FloatSignBitNodeGen.UninitializedNode_.create(this);
            }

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
                return specialization_.executeBoolean(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After copying, updateRoot rebinds each specialization's root to the copy through
                // setRoot.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(FloatPrimitiveNodes.FloatSignBitNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Gives the chain access to the child, the cached type and floatSignBit.
                 */
                @CompilerDirectives.CompilationFinal protected FloatSignBitNodeGen root;

                /**
                 * Indexes order the chain: Integer.MAX_VALUE for uninitialized, 0 for polymorphic,
                 * and 1 for the sign-bit specialization.
                 */
                BaseNode_(FloatSignBitNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (FloatSignBitNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_ };
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // Routes an already evaluated value to the boolean executor so that the child
                    // is not evaluated again.
                    return executeBoolean_((VirtualFrame) frameValue, arguments0Value);
                }

                /**
                 * The boolean result stays unboxed along the chain, matching floatSignBit's
                 * boolean return.
                 */
                public abstract boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    return executeBoolean_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public boolean executeBoolean(VirtualFrame frameValue) {
                    // Unboxes the result of execute; this only holds because every specialization
                    // returns a boolean.
                    return (Boolean) execute(frameValue);
                }

                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // A value is specialized only if it counts as an implicit double; for any
                    // other value null is returned and no specialization is added.
                    if (RubyTypesGen.isImplicitDouble(arguments0Value)) {
                        return FloatPrimitiveNodesFactory.FloatSignBitNodeFactory.FloatSignBitNodeGen.FloatSignBitNode_.create(root, arguments0Value);
                    }

                    return null;
                }

                @Override
                protected final SpecializationNode createPolymorphic() {
                    // Installed when several FloatSignBitNode_ entries with different implicit
                    // classes must share the chain.
                    return FloatPrimitiveNodesFactory.FloatSignBitNodeFactory.FloatSignBitNodeGen.PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Same three-state evaluation as the other primitives: a cached double.class calls
                 * executeDouble, null probes the child once and records the type, and Object.class
                 * uses the boxed execute.
                 */
                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = root.arguments0Type_;
                    try {
                        if (arguments0Type_ == double.class) {
                            return root.arguments0_.executeDouble((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // Invalidates compiled code before the compilation-final type field is
                            // written.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments0_.execute((VirtualFrame) frameValue);
                                if ((_value instanceof Double)) {
                                    _type = double.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Recorded in finally, so a throwing child still sets the type,
                                // leaving it at Object.class.
                                root.arguments0Type_ = _type;
                            }
                        } else {
                            return root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Falling back from double.class to Object.class is permanent for this
                        // node.
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(FloatPrimitiveNodes.FloatSignBitNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(FloatSignBitNodeGen root) {
                    // The largest index keeps this node as the chain's last fallback.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    // Builds and links a specialization for this value through createNext, runs
                    // it, and unboxes the Boolean it returns.
                    return (Boolean) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(FloatSignBitNodeGen root) {
                    return new FloatPrimitiveNodesFactory.FloatSignBitNodeFactory.FloatSignBitNodeGen.UninitializedNode_(root);
                }
            }

            @GeneratedBy(FloatPrimitiveNodes.FloatSignBitNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(FloatSignBitNodeGen root) {
                    // Index 0 keeps the polymorphic head in front of every specialization.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // The merged chain is passed through polymorphicMerge so that adding a second
                    // entry can turn the chain polymorphic.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    // The argument is evaluated once at the polymorphic head and then passed down,
                    // so a specialization that rejects it does not trigger a second evaluation.
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    return getNext().executeBoolean_(frameValue, arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    // Forwards an already evaluated value to the first specialization behind this
                    // head.
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(FloatSignBitNodeGen root) {
                    return new FloatPrimitiveNodesFactory.FloatSignBitNodeFactory.FloatSignBitNodeGen.PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "floatSignBit(double)", value = FloatPrimitiveNodes.FloatSignBitNode.class)
            private static final class FloatSignBitNode_ extends BaseNode_ {

                /**
                 * The implicit source class seen at creation; only values converting from that
                 * class are handled here.
                 */
                private final Class<?> arguments0ImplicitType;

                FloatSignBitNode_(FloatSignBitNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Entries with different implicit classes are kept apart rather than treated
                    // as duplicates.
                    return super.isSame(other) && arguments0ImplicitType == ((FloatPrimitiveNodesFactory.FloatSignBitNodeFactory.FloatSignBitNodeGen.FloatSignBitNode_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Delegates to executeBoolean so that the boxed path shares the typed logic.
                    return executeBoolean(frameValue);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    double arguments0Value_;
                    try {
                        // When the recorded class is double.class, the child is asked directly for
                        // an unboxed double.
                        if (arguments0ImplicitType == double.class) {
                            arguments0Value_ = root.arguments0_.executeDouble(frameValue);
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            // expectImplicitDouble throws UnexpectedResultException for a value
                            // that does not convert from the recorded class.
                            arguments0Value_ = RubyTypesGen.expectImplicitDouble(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The value that was already produced continues down the chain instead of
                        // the child being run again.
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    return root.floatSignBit(arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    // The value is accepted only if it converts from the recorded class; otherwise
                    // the next node decides.
                    if (RubyTypesGen.isImplicitDouble(arguments0Value, arguments0ImplicitType)) {
                        double arguments0Value_ = RubyTypesGen.asImplicitDouble(arguments0Value, arguments0ImplicitType);
                        return root.floatSignBit(arguments0Value_);
                    } else {
                        return getNext().executeBoolean_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(FloatSignBitNodeGen root, Object arguments0Value) {
                    return new FloatPrimitiveNodesFactory.FloatSignBitNodeFactory.FloatSignBitNodeGen.FloatSignBitNode_(root, arguments0Value);
                }
            }
        }
    }

    @GeneratedBy(FloatPrimitiveNodes.FloatRoundPrimitiveNode.class)
    public static final class FloatRoundPrimitiveNodeFactory extends NodeFactoryBase<FloatPrimitiveNodes.FloatRoundPrimitiveNode> {

        /**
         * Stays null until the first getInstance call creates and stores the single instance.
         */
        private static FloatRoundPrimitiveNodeFactory floatRoundPrimitiveNodeFactoryInstance;

        private FloatRoundPrimitiveNodeFactory() {
            // Unlike the other two factories, the one accepted constructor shape is RubyContext,
            // SourceSection and RubyNode[], in that order.
            super(FloatPrimitiveNodes.FloatRoundPrimitiveNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public FloatPrimitiveNodes.FloatRoundPrimitiveNode createNode(Object... arguments) {
            // Exactly three arguments are required, each null or of its listed type in order; for
            // example, passing only a RubyNode[] throws IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<FloatPrimitiveNodes.FloatRoundPrimitiveNode> getInstance() {
            if (org.jruby.truffle.core.rubinius.FloatPrimitiveNodesFactory.FloatRoundPrimitiveNodeFactory.floatRoundPrimitiveNodeFactoryInstance == null) {
                org.jruby.truffle.core.rubinius.FloatPrimitiveNodesFactory.FloatRoundPrimitiveNodeFactory.floatRoundPrimitiveNodeFactoryInstance = new org.jruby.truffle.core.rubinius.FloatPrimitiveNodesFactory.FloatRoundPrimitiveNodeFactory();
            }
            return org.jruby.truffle.core.rubinius.FloatPrimitiveNodesFactory.FloatRoundPrimitiveNodeFactory.floatRoundPrimitiveNodeFactoryInstance;
        }

        /**
         * Context and source section go to the superclass constructor; only the first array
         * element becomes the evaluated child.
         */
        public static FloatPrimitiveNodes.FloatRoundPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new FloatPrimitiveNodesFactory.FloatRoundPrimitiveNodeFactory.FloatRoundPrimitiveNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(FloatPrimitiveNodes.FloatRoundPrimitiveNode.class)
        public static final class FloatRoundPrimitiveNodeGen extends FloatPrimitiveNodes.FloatRoundPrimitiveNode implements SpecializedNode {

            /**
             * The single evaluated child; any array entries after the first are ignored.
             */
            @Node.Child private RubyNode arguments0_;

            /**
             * Cached child result type, null until the first run, then double.class or
             * Object.class.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;

            /**
             * Chain head; this node has only the boxed execute and executeVoid, both of which
             * delegate here.
             */
            @Node.Child private BaseNode_ specialization_;

            private FloatRoundPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                // Context and source section must reach the superclass before the child and the
                // chain are set up.
                super(context, sourceSection);
                // A null or empty argument array leaves the child null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = FloatPrimitiveNodesFactory.FloatRoundPrimitiveNodeFactory.FloatRoundPrimitiveNodeGen.UninitializedNode_.create(this);
            }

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
                // updateRoot points each copied specialization at the copy so it reads the copy's
                // child.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(FloatPrimitiveNodes.FloatRoundPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Back-reference used to reach the child, the cached type and round.
                 */
                @CompilerDirectives.CompilationFinal protected FloatRoundPrimitiveNodeGen root;

                /**
                 * The index fixes chain order: MAX_VALUE for uninitialized, 0 for polymorphic, and
                 * 1 for the round specialization.
                 */
                BaseNode_(FloatRoundPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (FloatRoundPrimitiveNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_ };
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // An already evaluated value goes straight to execute_, so the child is not
                    // run again.
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                /**
                 * Results stay boxed as Object along this chain, since round is reached only
                 * through Object-returning executors.
                 */
                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    // Evaluates the child once and passes the value to the current chain head.
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // Only implicit-double values get a RoundNode_; for any other value null is
                    // returned and nothing is added.
                    if (RubyTypesGen.isImplicitDouble(arguments0Value)) {
                        return FloatPrimitiveNodesFactory.FloatRoundPrimitiveNodeFactory.FloatRoundPrimitiveNodeGen.RoundNode_.create(root, arguments0Value);
                    }

                    return null;
                }

                @Override
                protected final SpecializationNode createPolymorphic() {
                    // Used once more than one RoundNode_, each with its own implicit class, share
                    // the chain.
                    return FloatPrimitiveNodesFactory.FloatRoundPrimitiveNodeFactory.FloatRoundPrimitiveNodeGen.PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Evaluates the child by cached type. Example: if the first value is Double 2.5,
                 * the type becomes double.class; a later UnexpectedResultException from
                 * executeDouble widens it to Object.class and returns the carried value.
                 */
                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = root.arguments0Type_;
                    try {
                        if (arguments0Type_ == double.class) {
                            return root.arguments0_.executeDouble((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // The type field is compilation-final, so compiled code is invalidated
                            // before it changes.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments0_.execute((VirtualFrame) frameValue);
                                if ((_value instanceof Double)) {
                                    _type = double.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Set in finally, so the type is recorded even when the child
                                // throws, in which case it stays Object.class.
                                root.arguments0Type_ = _type;
                            }
                        } else {
                            return root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // After widening, this node never returns to the unboxed double path.
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(FloatPrimitiveNodes.FloatRoundPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(FloatRoundPrimitiveNodeGen root) {
                    // Integer.MAX_VALUE keeps this node last, where it catches values that no
                    // specialization accepted.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // Lets the chain machinery create, link and run a specialization for this
                    // value; the result is returned without a cast.
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(FloatRoundPrimitiveNodeGen root) {
                    return new FloatPrimitiveNodesFactory.FloatRoundPrimitiveNodeFactory.FloatRoundPrimitiveNodeGen.UninitializedNode_(root);
                }
            }

            @GeneratedBy(FloatPrimitiveNodes.FloatRoundPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(FloatRoundPrimitiveNodeGen root) {
                    // Index 0 places this node at the chain head.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // polymorphicMerge receives the base merge result and can switch the chain to
                    // polymorphic form.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // Passes the evaluated value to the first specialization behind the head.
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(FloatRoundPrimitiveNodeGen root) {
                    return new FloatPrimitiveNodesFactory.FloatRoundPrimitiveNodeFactory.FloatRoundPrimitiveNodeGen.PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "round(double)", value = FloatPrimitiveNodes.FloatRoundPrimitiveNode.class)
            private static final class RoundNode_ extends BaseNode_ {

                /**
                 * The class whose implicit conversion produced the double at creation; values from
                 * other classes are rejected here.
                 */
                private final Class<?> arguments0ImplicitType;

                RoundNode_(FloatRoundPrimitiveNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Equality also requires the same implicit class, so values from different
                    // source classes get separate entries.
                    return super.isSame(other) && arguments0ImplicitType == ((FloatPrimitiveNodesFactory.FloatRoundPrimitiveNodeFactory.FloatRoundPrimitiveNodeGen.RoundNode_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    double arguments0Value_;
                    try {
                        // A double-sourced node reads an unboxed double straight from the child.
                        if (arguments0ImplicitType == double.class) {
                            arguments0Value_ = root.arguments0_.executeDouble(frameValue);
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            // expectImplicitDouble throws UnexpectedResultException when the value
                            // does not convert from the recorded class.
                            arguments0Value_ = RubyTypesGen.expectImplicitDouble(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // On a mismatch the already evaluated value moves down the chain, so the
                        // child is not evaluated again.
                        return getNext().execute_(frameValue, ex.getResult());
                    }
                    return root.round(arguments0Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // Checks the value against the recorded implicit class before converting it;
                    // failing values go to the next node, ending at the uninitialized node.
                    if (RubyTypesGen.isImplicitDouble(arguments0Value, arguments0ImplicitType)) {
                        double arguments0Value_ = RubyTypesGen.asImplicitDouble(arguments0Value, arguments0ImplicitType);
                        return root.round(arguments0Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(FloatRoundPrimitiveNodeGen root, Object arguments0Value) {
                    return new FloatPrimitiveNodesFactory.FloatRoundPrimitiveNodeFactory.FloatRoundPrimitiveNodeGen.RoundNode_(root, arguments0Value);
                }
            }
        }
    }
}
