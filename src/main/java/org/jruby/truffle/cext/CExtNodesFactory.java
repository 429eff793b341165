/*
 * Builds the Truffle nodes behind a set of C-extension core methods. getFactories hands out one
 * lazily created singleton NodeFactory per node class, and each factory's create wraps its
 * RubyNode operands in a concrete node subclass. Most numeric nodes keep a chain of
 * SpecializationNode objects that starts as a single uninitialized node: the first value seen
 * makes createNext pick a specialization, and a value every specialization rejects falls through
 * to the uninitialized tail, which may add another entry and put a polymorphic head in front.
 * Those nodes also cache in arguments0Type_ whether their operand first produced an int, a long or
 * something else, so later runs call the matching typed execute method, and they drop to Object
 * for good once that guess fails. The other nodes check operand types directly in execute and
 * throw an UnsupportedSpecializationException, built by a helper that invalidates compiled code
 * the first time, when a value does not fit.
 */
package org.jruby.truffle.cext;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import org.jruby.truffle.cext.CExtNodes.INT2FIXNode;
import org.jruby.truffle.cext.CExtNodes.UINT2NUMNode;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.language.objects.MetaClassNode;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import org.jruby.truffle.language.RubyGuards;
import com.oracle.truffle.api.frame.MaterializedFrame;
import com.oracle.truffle.api.profiles.ConditionProfile;
import org.jruby.truffle.cext.CExtNodes.BlockGivenNode;
import org.jruby.truffle.cext.CExtNodes.GetBlockNode;
import org.jruby.truffle.cext.CExtNodes.ToRubyStringNode;
import org.jruby.truffle.language.NotProvided;

/**
 * Acts only as a namespace for the nested factory classes and for getFactories, which is the
 * single place that lists them together.
 */
@GeneratedBy(CExtNodes.class)
public final class CExtNodesFactory {

    /**
     * Returns one factory for each node class below, 27 in all, so a caller can register every
     * C-extension core method from one list.
     */
    public static List<NodeFactory<? extends CoreMethodNode>> getFactories() {
        // Each getInstance call builds its factory on first use, so calling this method creates
        // every singleton. The raw NodeFactory[] array is wrapped by Arrays.asList, which gives a
        // fixed-size list backed by that array: set works, add and remove throw
        // UnsupportedOperationException.
        return Arrays.asList(new NodeFactory[]{NUM2INTNodeFactory.getInstance(), NUM2UINTNodeFactory.getInstance(),
                NUM2LONGNodeFactory.getInstance(), NUM2ULONGNodeFactory.getInstance(), NUM2DBLNodeFactory.getInstance(),
                FIX2INTNodeFactory.getInstance(), FIX2UINTNodeFactory.getInstance(), FIX2LONGNodeFactory.getInstance(),
                INT2NUMNodeFactory.getInstance(), INT2FIXNodeFactory.getInstance(), UINT2NUMNodeFactory.getInstance(),
                LONG2NUMNodeFactory.getInstance(), ULONG2NUMNodeFactory.getInstance(),
                LONG2FIXNodeFactory.getInstance(), CLASSOFNodeFactory.getInstance(), Long2IntFactory.getInstance(),
                StringPointerNodeFactory.getInstance(), ToRubyStringNodeFactory.getInstance(),
                BlockGivenNodeFactory.getInstance(), GetBlockNodeFactory.getInstance(),
                ConstGetFromNodeFactory.getInstance(), IOHandleNodeFactory.getInstance(),
                CextModuleFunctionNodeFactory.getInstance(), CallerFrameVisibilityNodeFactory.getInstance(),
                AdaptRDataNodeFactory.getInstance(), ToNativeHandleNodeFactory.getInstance(),
                FromNativeHandleNodeFactory.getInstance()});
    }

    /**
     * Factory for NUM2INTNode: hands out the singleton through getInstance and builds
     * NUM2INTNodeGen instances, the only concrete subclass it creates.
     */
    @GeneratedBy(CExtNodes.NUM2INTNode.class)
    public static final class NUM2INTNodeFactory implements NodeFactory<CExtNodes.NUM2INTNode> {

        /**
         * Holds the shared factory once getInstance has run; it is null before the first call.
         */
        private static NUM2INTNodeFactory nUM2INTNodeFactoryInstance;

        /**
         * Private so that instances come only from getInstance.
         */
        private NUM2INTNodeFactory() {
        }

        @Override
        public Class<CExtNodes.NUM2INTNode> getNodeClass() {
            // Reports the abstract node type this factory produces, not the concrete
            // NUM2INTNodeGen class.
            return CExtNodes.NUM2INTNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One operand per execution: the node evaluates a single RubyNode child each time it
            // runs.
            return Arrays.asList(new Class[]{RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            // Lists the accepted constructor shapes; here the only one is a single RubyNode[]
            // holding the operand nodes.
            return Arrays.asList(new List[]{Arrays.asList(new Class[]{RubyNode[].class})});
        }

        @Override
        public CExtNodes.NUM2INTNode createNode(Object... arguments) {
            // Accepts exactly one argument that is null or a RubyNode[]. For example
            // createNode(new RubyNode[]{n}) builds a node whose operand is n, createNode((Object)
            // null) builds one with no operand child, and createNode(a, b) or a String argument
            // falls through to the exception.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                // Casting null to RubyNode[] is legal, and the constructor turns a null array into
                // a null operand.
                return create((RubyNode[]) arguments[0]);
            }
            // Thrown for any argument count other than one or for a non-array argument.
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<CExtNodes.NUM2INTNode> getInstance() {
            // Creates the factory on the first call and returns the same object afterwards.
            if (nUM2INTNodeFactoryInstance == null) {
                nUM2INTNodeFactoryInstance = new NUM2INTNodeFactory();
            }
            return nUM2INTNodeFactoryInstance;
        }

        public static CExtNodes.NUM2INTNode create(RubyNode[] arguments) {
            // Every node starts unspecialized; the constructor installs only the uninitialized
            // chain head.
            return new NUM2INTNodeGen(arguments);
        }

        /**
         * Concrete NUM2INTNode whose behaviour lives in a chain of SpecializationNode objects
         * hanging off specialization_; the public execute methods only forward to the chain head.
         */
        @GeneratedBy(CExtNodes.NUM2INTNode.class)
        public static final class NUM2INTNodeGen extends CExtNodes.NUM2INTNode implements SpecializedNode {

            /**
             * Type cache for the operand: null before the first run, then int.class, long.class or
             * Object.class. It only moves from null to a concrete class and from int or long to
             * Object.class, and being compilation-final it is treated as constant by compiled
             * code, which is why every write goes through a deopt path.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;

            /**
             * The single operand node; specializations read it directly for typed execution and
             * through executeArguments0_ for cached execution.
             */
            @Node.Child private RubyNode arguments0_;

            /**
             * Head of the specialization chain; the DSL base replaces it as the node specializes,
             * so never cache a reference to it across executions.
             */
            @Node.Child private BaseNode_ specialization_;

            /**
             * Common base of every entry in the chain. It evaluates the operand, dispatches on the
             * value and supplies the DSL base with the hooks it needs to grow the chain.
             */
            @GeneratedBy(CExtNodes.NUM2INTNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Back-reference to the owning node, used to reach the operand child, the type
                 * cache and num2int itself.
                 */
                @CompilerDirectives.CompilationFinal protected NUM2INTNodeGen root;

                /**
                 * The index orders entries in the chain: 0 for the polymorphic head, 1 and 2 for
                 * the int and long specializations, Integer.MAX_VALUE for the uninitialized tail,
                 * which keeps it last.
                 */
                BaseNode_(NUM2INTNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // Re-points this entry at a copied owner; deepCopy relies on this through
                    // SpecializationNode.updateRoot.
                    this.root = (NUM2INTNodeGen) root;
                }

                // Executes the argument child, remembering the first seen primitive type for later executions.
                protected final Object executeArguments0_(Frame frameValue) {
                    // Read once into a local so that every branch below compares against the same
                    // snapshot of the cache.
                    Class<?> arguments0Type_ = root.arguments0Type_;
                    try {
                        // Typed path chosen after the first run saw an Integer; executeInteger
                        // throws UnexpectedResultException when the child now yields something
                        // else, caught at the bottom.
                        if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == long.class) {
                            return root.arguments0_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // Writing the compilation-final cache is only valid in the
                            // interpreter, so compiled code depending on the old value is
                            // discarded first.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            // Starts as Object.class so that if execute throws, the finally block
                            // still records the generic type and later runs do not retry this
                            // first-run path.
                            Class<?> _type = Object.class;
                            try {
                                // First run: evaluate generically and classify the result. For
                                // example an Integer 5 records int.class, a Long 5L records
                                // long.class, and a Ruby object records Object.class.
                                Object _value = root.arguments0_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                // The value is returned as produced; classification only affects
                                // how later runs evaluate the child.
                                return _value;
                            } finally {
                                // Runs even when the child throws, so the cache is never left null
                                // after the first attempt.
                                root.arguments0Type_ = _type;
                            }
                        } else {
                            // Object.class means a typed guess failed before or the first value
                            // was not primitive; the child is always evaluated generically from
                            // then on.
                            return root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A typed guess was wrong, so the cache is downgraded to Object.class
                        // permanently and the value carried by the exception is returned, letting
                        // this call finish without evaluating the child twice.
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Chooses the specialization for a value no existing entry accepted. Integer
                 * checks come first, so an Integer 7 gets the int specialization even though the
                 * long one could also take it, while a Long 7L gets the long one; a value neither
                 * check accepts yields null, meaning no specialization fits.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        return Num2int0Node_.create(root, arguments0Value);
                    } else if (RubyTypesGen.isImplicitLong(arguments0Value)) {
                        return Num2int1Node_.create(root, arguments0Value);
                    } else {
                        return null;
                    }
                }

                /**
                 * Used by the DSL base when the chain must hold more than one specialization; the
                 * polymorphic entry goes in front of them.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final Node[] getSuppliedChildren() {
                    // Exposes the operand child to the DSL base, for instance when it reports a
                    // value that no specialization accepts.
                    return new Node[]{root.arguments0_};
                }

                protected final NUM2INTNodeFactory.NUM2INTNodeGen.BaseNode_ getNext() {
                    // Next entry in the chain; the last real specialization's next is the
                    // uninitialized tail.
                    return (NUM2INTNodeFactory.NUM2INTNodeGen.BaseNode_) next;
                }

                /**
                 * Dispatch on an operand that has already been evaluated; each entry either
                 * handles the value or passes it down through getNext.
                 */
                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    // Evaluates the operand exactly once and then dispatches, so entries further
                    // down never re-run the child.
                    final Object arguments0Value_ = executeArguments0_(frameValue);
                    return executeInt_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    // Unboxes the Integer produced by execute; entries with a typed fast path
                    // override this.
                    return (Integer) execute(frameValue);
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // Lets the DSL base re-dispatch an already evaluated operand through this
                    // entry, for example right after inserting a new specialization for it.
                    return executeInt_((VirtualFrame) frameValue, arguments0Value);
                }

            }

            /**
             * Specialization for num2int(int): accepts values that RubyTypesGen reports as
             * implicitly int, remembering which source class produced them.
             */
            @GeneratedBy(methodName = "num2int(int)", value = CExtNodes.NUM2INTNode.class)
            private static final class Num2int0Node_ extends NUM2INTNodeFactory.NUM2INTNodeGen.BaseNode_ {

                /**
                 * Source class of the first accepted value, fixed at creation; it picks how the
                 * operand is read on the fast path and is part of the identity checked by isSame.
                 */
                private final Class<?> arguments0ImplicitType;

                Num2int0Node_(NUM2INTNodeFactory.NUM2INTNodeGen root, Object arguments0Value) {
                    // Index 1 places this entry ahead of the long specialization in the chain.
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    final int arguments0Value_;
                    try {
                        // When the source is int itself the child is asked for an int directly,
                        // skipping boxing and the shared type cache.
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            // Any other source class goes through the cached evaluation and then
                            // expectImplicitInteger, which throws when the value cannot be
                            // converted to int.
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The operand is already evaluated, so the value that failed the guard is
                        // passed down the chain instead of evaluating the child a second time,
                        // which could repeat side effects.
                        return getNext().executeInt_(frameValue, ex.getResult());
                    }
                    // Guard passed: the converted int goes to the node's own num2int(int).
                    return root.num2int(arguments0Value_);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Routes the generic entry point through the typed path so that boxing happens
                    // only once, at the end.
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    // Accepts the value only if it converts to int from the same source class
                    // recorded at creation; otherwise the next entry gets the unchanged value.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        return root.num2int(arguments0Value_);
                    } else {
                        return getNext().executeInt_(frameValue, arguments0Value);
                    }
                }

                static NUM2INTNodeFactory.NUM2INTNodeGen.BaseNode_ create(NUM2INTNodeFactory.NUM2INTNodeGen root, Object arguments0Value) {
                    return new Num2int0Node_(root, arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    }
                    // Two int specializations count as the same only if they were built from the
                    // same source class, so one created from an int source and one from another
                    // implicit source can sit in the chain together.
                    return this.arguments0ImplicitType == ((NUM2INTNodeFactory.NUM2INTNodeGen.Num2int0Node_) other).arguments0ImplicitType;
                }

            }

            /**
             * Specialization for num2int(long): reached by values that are implicitly long but
             * were not taken by the int entry, such as a Long operand.
             */
            @GeneratedBy(methodName = "num2int(long)", value = CExtNodes.NUM2INTNode.class)
            private static final class Num2int1Node_ extends NUM2INTNodeFactory.NUM2INTNodeGen.BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Num2int1Node_(NUM2INTNodeFactory.NUM2INTNodeGen root, Object arguments0Value) {
                    // Index 2 keeps this entry behind the int specialization.
                    super(root, 2);
                    // Records whether the accepted value came in as a long or as another implicit
                    // source; the executeInt branches below depend on it.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    final long arguments0Value_;
                    try {
                        // Long source: ask the child for a long directly.
                        if (arguments0ImplicitType == long.class) {
                            arguments0Value_ = root.arguments0_.executeLong(frameValue);
                        } else {
                            // Int source: the child is read as an int and widened, so an operand
                            // yielding 42 reaches num2int(long) as 42L.
                            if (arguments0ImplicitType == int.class) {
                                int arguments0Integer__ = root.arguments0_.executeInteger(frameValue);
                                arguments0Value_ = RubyTypes.promoteToLong(arguments0Integer__);
                            } else {
                                // Other sources use the cached evaluation plus expectImplicitLong,
                                // which throws UnexpectedResultException for a value it cannot
                                // treat as long.
                                Object arguments0Value__ = executeArguments0_(frameValue);
                                arguments0Value_ = RubyTypesGen.expectImplicitLong(arguments0Value__, arguments0ImplicitType);
                            }
                        }
                    } catch (UnexpectedResultException ex) {
                        // A failed read forwards the value carried by the exception down the chain
                        // without re-running the child.
                        return getNext().executeInt_(frameValue, ex.getResult());
                    }
                    // Narrowing to int, and any range check that needs, is left to num2int(long).
                    return root.num2int(arguments0Value_);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    // Same shape as the int entry: convert when the recorded source class matches,
                    // otherwise pass the value on unchanged.
                    if (RubyTypesGen.isImplicitLong(arguments0Value, arguments0ImplicitType)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, arguments0ImplicitType);
                        return root.num2int(arguments0Value_);
                    } else {
                        return getNext().executeInt_(frameValue, arguments0Value);
                    }
                }

                static NUM2INTNodeFactory.NUM2INTNodeGen.BaseNode_ create(NUM2INTNodeFactory.NUM2INTNodeGen root, Object arguments0Value) {
                    return new Num2int1Node_(root, arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    }
                    // Long specializations with different source classes are kept as separate
                    // entries.
                    return this.arguments0ImplicitType == ((NUM2INTNodeFactory.NUM2INTNodeGen.Num2int1Node_) other).arguments0ImplicitType;
                }

            }

            /**
             * Head entry used once the chain holds several specializations; it only evaluates the
             * operand and hands it to the entries behind it.
             */
            @GeneratedBy(CExtNodes.NUM2INTNode.class)
            private static final class PolymorphicNode_ extends NUM2INTNodeFactory.NUM2INTNodeGen.BaseNode_ {

                PolymorphicNode_(NUM2INTNodeFactory.NUM2INTNodeGen root) {
                    // Index 0 keeps the polymorphic entry at the front of the chain.
                    super(root, 0);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    // Evaluates the operand once through the type cache so that each entry behind
                    // it can test the same value without evaluating the child again.
                    Object arguments0Value = executeArguments0_(frameValue);
                    return getNext().executeInt_(frameValue, arguments0Value);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    // Holds no logic of its own; every value goes straight to the next entry.
                    return getNext().executeInt_(frameValue, arguments0Value);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Lets the DSL base fold a newly created specialization into the chain while
                    // this polymorphic head stays in front.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                static NUM2INTNodeFactory.NUM2INTNodeGen.BaseNode_ create(NUM2INTNodeFactory.NUM2INTNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Tail of every chain; reaching it means no installed specialization accepted the
             * value.
             */
            @GeneratedBy(CExtNodes.NUM2INTNode.class)
            private static final class UninitializedNode_ extends NUM2INTNodeFactory.NUM2INTNodeGen.BaseNode_ {

                UninitializedNode_(NUM2INTNodeFactory.NUM2INTNodeGen root) {
                    // Integer.MAX_VALUE sorts this entry after every real specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    // SpecializationNode.uninitialized selects and installs a specialization
                    // through createNext and returns that specialization's Object result, which is
                    // unboxed here to satisfy the int signature.
                    return (Integer) uninitialized(frameValue, arguments0Value);
                }

                static NUM2INTNodeFactory.NUM2INTNodeGen.BaseNode_ create(NUM2INTNodeFactory.NUM2INTNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            /**
             * Builds the node in its unspecialized state: operand child set, specialization chain
             * with only the uninitialized tail.
             */
            private NUM2INTNodeGen(RubyNode[] arguments) {
                // Only the first element is used; a null or empty array leaves the operand child
                // null, and executing such a node would then fail on the first read of
                // arguments0_.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // The chain must exist before the first execute, since every entry point forwards
                // to it.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The cost follows the chain head, so tools see uninitialized, monomorphic or
                // polymorphic state as the node specializes.
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // All behaviour lives in the chain; the node only forwards to its head.
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                // Uses the chain's executeInt, which for a specialized head reads the operand with
                // a typed call and avoids boxing.
                return specialization_.executeInt(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                // Exposes the chain head through the SpecializedNode interface.
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // A plain deep copy would leave the copied chain entries pointing at the old owner
                // through root; updateRoot re-points them, using setRoot, at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

        }

    }

    /**
     * Factory for NUM2UINTNode; same structure as the NUM2INT factory but with a single
     * specialization for implicitly int operands.
     */
    @GeneratedBy(CExtNodes.NUM2UINTNode.class)
    public static final class NUM2UINTNodeFactory implements NodeFactory<CExtNodes.NUM2UINTNode> {

        private NUM2UINTNodeFactory() {
        }

        @Override
        public Class<CExtNodes.NUM2UINTNode> getNodeClass() {
            return CExtNodes.NUM2UINTNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One operand per execution.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(new Class<?>[]{RubyNode[].class}));
        }

        @Override
        public CExtNodes.NUM2UINTNode createNode(Object... arguments) {
            // Exactly one argument, null or a RubyNode[], is accepted; anything else throws below.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Holds the shared factory after the first getInstance call and is null before it.
         */
        private static NUM2UINTNodeFactory nUM2UINTNodeFactoryInstance;

        public static NodeFactory<CExtNodes.NUM2UINTNode> getInstance() {
            // Built on first request and reused for every later call.
            if (nUM2UINTNodeFactoryInstance == null) {
                nUM2UINTNodeFactoryInstance = new NUM2UINTNodeFactory();
            }
            return nUM2UINTNodeFactoryInstance;
        }

        public static CExtNodes.NUM2UINTNode create(RubyNode[] arguments) {
            // New nodes always start with an uninitialized chain.
            return new NUM2UINTNodeGen(arguments);
        }

        /**
         * Concrete NUM2UINTNode that forwards every execute call to its specialization chain.
         */
        @GeneratedBy(CExtNodes.NUM2UINTNode.class)
        public static final class NUM2UINTNodeGen extends CExtNodes.NUM2UINTNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            /**
             * Operand type cache with the states null, int.class and Object.class; unlike NUM2INT
             * it never records long.class, because the only specialization wants int.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;

            /**
             * Head of the chain, replaced as the node specializes.
             */
            @Child private BaseNode_ specialization_;

            private NUM2UINTNodeGen(RubyNode[] arguments) {
                // The first array element becomes the operand; a null or empty array leaves it
                // null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                // Reports the cost of the current chain head.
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
                // Typed entry point routed to the chain's executeInt, which reads the operand as
                // int when the specialization allows it.
                return specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Re-points the copied chain at the new owner so that root does not still refer to
                // the original node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base of the NUM2UINT chain entries, holding the owner reference and the shared
             * operand evaluation.
             */
            @GeneratedBy(CExtNodes.NUM2UINTNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected NUM2UINTNodeGen root;

                protected final void setRoot(com.oracle.truffle.api.nodes.Node root) {
                    // Called through updateRoot after a deep copy to re-point this entry at the
                    // copy.
                    this.root = (NUM2UINTNodeGen) root;
                }

                protected final com.oracle.truffle.api.nodes.Node[] getSuppliedChildren() {
                    // Supplies the operand child to the DSL base.
                    return new com.oracle.truffle.api.nodes.Node[]{root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // Re-dispatches an evaluated operand, used by the DSL base once a new entry is
                    // inserted.
                    return executeInt_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    // Evaluates the operand once and dispatches the value down the chain.
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    return executeInt_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    // Casting Object to int unboxes an Integer; a result of any other type would
                    // throw ClassCastException here.
                    return (int) execute(frameValue);
                }

                /**
                 * The index orders entries: 0 polymorphic, 1 the int specialization,
                 * Integer.MAX_VALUE the uninitialized tail.
                 */
                BaseNode_(NUM2UINTNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Only implicitly int values get a specialization; for example a Long 5L or a Ruby
                 * object makes this return null, so no entry is created for it.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        return Num2uintNode_.create(root, arguments0Value);
                    } else {
                        return null;
                    }
                }

                protected final SpecializationNode createPolymorphic() {
                    // Used by the DSL base when a second entry must join the chain.
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                protected final Object executeArguments0_(Frame frameValue) {
                    // Snapshot of the cache so that every branch sees one value.
                    Class<?> arguments0Type_ = root.arguments0Type_;
                    try {
                        // After an Integer was first seen, the child is asked for an int; a later
                        // non-int makes it throw and the catch below downgrades the cache.
                        if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // The cache is compilation-final, so compiled code is invalidated
                            // before it is written.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            // Defaults to Object.class so a throwing child still leaves the cache
                            // set in the finally block.
                            Class<?> _type = Object.class;
                            try {
                                // First run: only an Integer result earns the int fast path;
                                // everything else, a Long included, records Object.class.
                                Object _value = root.arguments0_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Records the classification whether or not execute completed
                                // normally.
                                root.arguments0Type_ = _type;
                            }
                        } else {
                            // Generic evaluation once the cache holds Object.class.
                            return root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Wrong typed guess: fall back to generic evaluation forever and return
                        // the value the exception carried.
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(CExtNodes.NUM2UINTNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    // Hands the value to the DSL base to pick and install a specialization, then
                    // unboxes the Object result to int.
                    return (int) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(NUM2UINTNodeGen root) {
                    return new UninitializedNode_(root);
                }

                UninitializedNode_(NUM2UINTNodeGen root) {
                    // Integer.MAX_VALUE keeps the tail behind every specialization.
                    super(root, Integer.MAX_VALUE);
                }

            }

            @GeneratedBy(CExtNodes.NUM2UINTNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Merges a new specialization into the chain behind this polymorphic head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                public int executeInt(VirtualFrame frameValue) {
                    // Evaluates the operand once and lets the entries behind decide which one
                    // handles it.
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    return getNext().executeInt_(frameValue, arguments0Value_);
                }

                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    // Pure pass-through; the polymorphic head never handles a value itself.
                    return getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(NUM2UINTNodeGen root) {
                    return new PolymorphicNode_(root);
                }

                PolymorphicNode_(NUM2UINTNodeGen root) {
                    // Index 0 keeps this entry at the front of the chain.
                    super(root, 0);
                }

            }

            /**
             * Specialization for num2uint(int), created for the first implicitly int operand.
             */
            @GeneratedBy(methodName = "num2uint(int)", value = CExtNodes.NUM2UINTNode.class)
            private static final class Num2uintNode_ extends BaseNode_ {

                /**
                 * Source class of the accepted value; it picks the read path and separates entries
                 * in isSame.
                 */
                private final Class<?> arguments0ImplicitType;

                public boolean isSame(SpecializationNode other) {
                    // Entries match only when they share the index and the recorded source class.
                    return super.isSame(other) && arguments0ImplicitType == ((Num2uintNode_) other).arguments0ImplicitType;
                }

                public Object execute(VirtualFrame frameValue) {
                    // The generic entry point runs the typed path and boxes the int result once.
                    return executeInt(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        // Int source: read the child as int directly, without touching the type
                        // cache.
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            // Other source: cached evaluation followed by conversion, which throws
                            // UnexpectedResultException when the value is not implicitly int.
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The value that failed is passed down the chain; the child is not
                        // evaluated again.
                        return getNext().executeInt_(frameValue, ex.getResult());
                    }
                    // Unsigned handling of the int is left to num2uint.
                    return root.num2uint(arguments0Value_);
                }

                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    // Guard for values already evaluated, such as those coming from the
                    // polymorphic head: convert if the source class matches, else pass along.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        return root.num2uint(arguments0Value_);
                    } else {
                        return getNext().executeInt_(frameValue, arguments0Value);
                    }
                }

                /**
                 * The parameter named arguments1Value carries the operand value whose source class
                 * the new entry records.
                 */
                static BaseNode_ create(NUM2UINTNodeGen root, Object arguments1Value) {
                    return new Num2uintNode_(root, arguments1Value);
                }

                Num2uintNode_(NUM2UINTNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    // Fixes the source class at creation; the entry never changes it later.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

            }

        }

    }

    /**
     * Factory for NUM2LONGNode; like NUM2INT it has int and long specializations, but every entry
     * returns a long.
     */
    @GeneratedBy(CExtNodes.NUM2LONGNode.class)
    public static final class NUM2LONGNodeFactory implements NodeFactory<CExtNodes.NUM2LONGNode> {

        private NUM2LONGNodeFactory() {
        }

        @Override
        public Class<CExtNodes.NUM2LONGNode> getNodeClass() {
            return CExtNodes.NUM2LONGNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One operand per execution.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(new Class<?>[]{RubyNode[].class}));
        }

        @Override
        public CExtNodes.NUM2LONGNode createNode(Object... arguments) {
            // Same single RubyNode[] (or null) construction rule as the other one-operand
            // factories.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Shared factory, null until the first getInstance call.
         */
        private static NUM2LONGNodeFactory nUM2LONGNodeFactoryInstance;

        public static NodeFactory<CExtNodes.NUM2LONGNode> getInstance() {
            // Created lazily on first request.
            if (nUM2LONGNodeFactoryInstance == null) {
                nUM2LONGNodeFactoryInstance = new NUM2LONGNodeFactory();
            }
            return nUM2LONGNodeFactoryInstance;
        }

        public static CExtNodes.NUM2LONGNode create(RubyNode[] arguments) {
            // A fresh node starts with only the uninitialized chain entry.
            return new NUM2LONGNodeGen(arguments);
        }

        /**
         * Concrete NUM2LONGNode; all execute calls forward to the specialization chain.
         */
        @GeneratedBy(CExtNodes.NUM2LONGNode.class)
        public static final class NUM2LONGNodeGen extends CExtNodes.NUM2LONGNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            /**
             * Operand type cache: null, int.class, long.class or Object.class, with the same
             * one-way changes as in NUM2INT.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;

            @Child private BaseNode_ specialization_;

            private NUM2LONGNodeGen(RubyNode[] arguments) {
                // Takes the first operand node; a null or empty array leaves it null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                // Reports the cost of the current chain head.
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
            public long executeLong(VirtualFrame frameValue) {
                // Typed entry point; specialized entries return num2long results without boxing.
                return specialization_.executeLong(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Keeps the copied chain's root references pointing at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base of the NUM2LONG chain entries; dispatch here returns long values.
             */
            @GeneratedBy(CExtNodes.NUM2LONGNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected NUM2LONGNodeGen root;

                protected final void setRoot(com.oracle.truffle.api.nodes.Node root) {
                    // Re-points this entry at a copied owner during deepCopy.
                    this.root = (NUM2LONGNodeGen) root;
                }

                protected final com.oracle.truffle.api.nodes.Node[] getSuppliedChildren() {
                    // Supplies the operand child to the DSL base.
                    return new com.oracle.truffle.api.nodes.Node[]{root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // Re-dispatch of an already evaluated operand, as used by the DSL base.
                    return executeLong_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract long executeLong_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    // The operand is evaluated once; the chain only sees the resulting value.
                    return executeLong_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public long executeLong(VirtualFrame frameValue) {
                    // Unboxes a Long; a result of any other type throws ClassCastException.
                    return (long) execute(frameValue);
                }

                /**
                 * Index 0 for the polymorphic head, 1 and 2 for the int and long specializations,
                 * Integer.MAX_VALUE for the tail.
                 */
                BaseNode_(NUM2LONGNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Int is tried before long, so an Integer 3 gets num2long(int) and a Long 3L gets
                 * num2long(long); any value neither check accepts gives null, meaning no
                 * specialization exists for it.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        return Num2long0Node_.create(root, arguments0Value);
                    } else {
                        if (RubyTypesGen.isImplicitLong(arguments0Value)) {
                            return Num2long1Node_.create(root, arguments0Value);
                        } else {
                            return null;
                        }
                    }
                }

                protected final SpecializationNode createPolymorphic() {
                    // Called by the DSL base when a second specialization must join the chain.
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                protected final Object executeArguments0_(Frame frameValue) {
                    // Snapshot of the type cache for this evaluation.
                    Class<?> arguments0Type_ = root.arguments0Type_;
                    try {
                        // Typed read after an Integer was seen first; a different later result
                        // throws and the cache is downgraded below.
                        if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == long.class) {
                            return root.arguments0_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // First run: invalidate compiled code, because the compilation-final
                            // cache is about to change.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                // Classify the first value: Integer becomes int.class, Long
                                // becomes long.class, anything else Object.class.
                                Object _value = root.arguments0_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    if (_value instanceof Long) {
                                        _type = long.class;
                                    } else {
                                        _type = Object.class;
                                    }
                                }
                                return _value;
                            } finally {
                                // Set even if the child threw, in which case the default
                                // Object.class is recorded.
                                root.arguments0Type_ = _type;
                            }
                        } else {
                            // Generic read once the cache holds Object.class.
                            return root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A failed typed read switches to Object.class for good and returns the
                        // value that came with the exception.
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(CExtNodes.NUM2LONGNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                public long executeLong_(VirtualFrame frameValue, Object arguments0Value) {
                    // The DSL base picks and installs a specialization and returns its boxed
                    // result, unboxed here to long.
                    return (long) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(NUM2LONGNodeGen root) {
                    return new UninitializedNode_(root);
                }

                UninitializedNode_(NUM2LONGNodeGen root) {
                    // Integer.MAX_VALUE keeps this tail entry behind all others.
                    super(root, Integer.MAX_VALUE);
                }

            }

            @GeneratedBy(CExtNodes.NUM2LONGNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Folds a new specialization into the chain behind the polymorphic head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                public long executeLong(VirtualFrame frameValue) {
                    // Evaluates once through the cache and hands the value to the specializations
                    // behind.
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    return getNext().executeLong_(frameValue, arguments0Value_);
                }

                public long executeLong_(VirtualFrame frameValue, Object arguments0Value) {
                    // Pass-through with no logic of its own.
                    return getNext().executeLong_(frameValue, arguments0Value);
                }

                static BaseNode_ create(NUM2LONGNodeGen root) {
                    return new PolymorphicNode_(root);
                }

                PolymorphicNode_(NUM2LONGNodeGen root) {
                    // Index 0 keeps this head at the front of the chain.
                    super(root, 0);
                }

            }

            /**
             * Specialization for num2long(int).
             */
            @GeneratedBy(methodName = "num2long(int)", value = CExtNodes.NUM2LONGNode.class)
            private static final class Num2long0Node_ extends BaseNode_ {

                /**
                 * Source class recorded from the first accepted value.
                 */
                private final Class<?> arguments0ImplicitType;

                public boolean isSame(SpecializationNode other) {
                    // Same index and same source class are required for two entries to count as
                    // one.
                    return super.isSame(other) && arguments0ImplicitType == ((Num2long0Node_) other).arguments0ImplicitType;
                }

                public Object execute(VirtualFrame frameValue) {
                    // Runs the typed path and boxes its long result once.
                    return executeLong(frameValue);
                }

                public long executeLong(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        // Int source: the child is read as an int directly.
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            // Other sources: cached evaluation, then conversion that throws if the
                            // value is not implicitly int.
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Passes the value that failed down the chain rather than re-evaluating
                        // the child.
                        return getNext().executeLong_(frameValue, ex.getResult());
                    }
                    // The int argument is handed to num2long(int), which produces the long result.
                    return root.num2long(arguments0Value_);
                }

                public long executeLong_(VirtualFrame frameValue, Object arguments0Value) {
                    // Checks values from upstream entries against the recorded source class before
                    // converting.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        return root.num2long(arguments0Value_);
                    } else {
                        return getNext().executeLong_(frameValue, arguments0Value);
                    }
                }

                /**
                 * The arguments1Value parameter is the operand value whose source class the new
                 * entry remembers.
                 */
                static BaseNode_ create(NUM2LONGNodeGen root, Object arguments1Value) {
                    return new Num2long0Node_(root, arguments1Value);
                }

                Num2long0Node_(NUM2LONGNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

            }

            /**
             * Specialization for num2long(long); it also serves ints whose recorded source class
             * is int, by widening them.
             */
            @GeneratedBy(methodName = "num2long(long)", value = CExtNodes.NUM2LONGNode.class)
            private static final class Num2long1Node_ extends BaseNode_ {

                /**
                 * Source class recorded at creation; it picks one of the three read paths below.
                 */
                private final Class<?> arguments0ImplicitType;

                public boolean isSame(SpecializationNode other) {
                    // Entries built from different source classes stay separate in the chain.
                    return super.isSame(other) && arguments0ImplicitType == ((Num2long1Node_) other).arguments0ImplicitType;
                }

                public Object execute(VirtualFrame frameValue) {
                    return executeLong(frameValue);
                }

                public long executeLong(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        // Long source: read the child as long.
                        if (arguments0ImplicitType == long.class) {
                            arguments0Value_ = root.arguments0_.executeLong(frameValue);
                        } else {
                            // Int source: read as int and widen, so an operand yielding -1 arrives
                            // as -1L.
                            if (arguments0ImplicitType == int.class) {
                                arguments0Value_ = RubyTypes.promoteToLong(root.arguments0_.executeInteger(frameValue));
                            } else {
                                // Other sources: cached evaluation and conversion, which throws
                                // UnexpectedResultException when the value is not implicitly long.
                                Object arguments0Value__ = executeArguments0_(frameValue);
                                arguments0Value_ = RubyTypesGen.expectImplicitLong(arguments0Value__, arguments0ImplicitType);
                            }
                        }
                    } catch (UnexpectedResultException ex) {
                        // Forwards the unconverted value down the chain without evaluating the
                        // child again.
                        return getNext().executeLong_(frameValue, ex.getResult());
                    }
                    return root.num2long(arguments0Value_);
                }

                public long executeLong_(VirtualFrame frameValue, Object arguments0Value) {
                    // Guard for values already evaluated elsewhere: convert when the source class
                    // matches, otherwise pass the value on.
                    if (RubyTypesGen.isImplicitLong(arguments0Value, arguments0ImplicitType)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, arguments0ImplicitType);
                        return root.num2long(arguments0Value_);
                    } else {
                        return getNext().executeLong_(frameValue, arguments0Value);
                    }
                }

                /**
                 * The arguments1Value parameter supplies the value whose source class is recorded.
                 */
                static BaseNode_ create(NUM2LONGNodeGen root, Object arguments1Value) {
                    return new Num2long1Node_(root, arguments1Value);
                }

                Num2long1Node_(NUM2LONGNodeGen root, Object arguments0Value) {
                    super(root, 2);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                }

            }

        }

    }

    /**
     * Factory for NUM2ULONGNode; it has a single specialization for implicitly int operands, and
     * the node's result is a long.
     */
    @GeneratedBy(CExtNodes.NUM2ULONGNode.class)
    public static final class NUM2ULONGNodeFactory implements NodeFactory<CExtNodes.NUM2ULONGNode> {

        /**
         * Shared factory instance, null until first requested.
         */
        private static NUM2ULONGNodeFactory nUM2ULONGNodeFactoryInstance;

        private NUM2ULONGNodeFactory() {
        }

        @Override
        public Class<CExtNodes.NUM2ULONGNode> getNodeClass() {
            return CExtNodes.NUM2ULONGNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One operand per execution.
            return Arrays.asList(
                    RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // Construction takes one RubyNode[] of operand nodes.
            return Arrays.asList(
                    Arrays.asList(
                            RubyNode[].class));
        }

        @Override
        public CExtNodes.NUM2ULONGNode createNode(Object... arguments) {
            // Inverted form of the usual check: rejects any call that does not pass exactly one
            // argument that is null or a RubyNode[].
            if (arguments.length != 1 || (arguments[0] != null && !(arguments[0] instanceof RubyNode[]))) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create((RubyNode[]) arguments[0]);
        }

        public static NodeFactory<CExtNodes.NUM2ULONGNode> getInstance() {
            // Created lazily on first request and reused afterwards.
            if (nUM2ULONGNodeFactoryInstance == null) {
                nUM2ULONGNodeFactoryInstance = new NUM2ULONGNodeFactory();
            }
            return nUM2ULONGNodeFactoryInstance;
        }

        public static CExtNodes.NUM2ULONGNode create(RubyNode[] arguments) {
            // Every node starts unspecialized.
            return new NUM2ULONGNodeGen(arguments);
        }

        /**
         * Concrete NUM2ULONGNode forwarding every execute call to its specialization chain.
         */
        @GeneratedBy(CExtNodes.NUM2ULONGNode.class)
        public static final class NUM2ULONGNodeGen extends CExtNodes.NUM2ULONGNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            /**
             * Operand type cache limited to null, int.class and Object.class, since the one
             * specialization takes int.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            @Node.Child private BaseNode_ specialization_;

            private NUM2ULONGNodeGen(RubyNode[] arguments) {
                // The first element becomes the operand; a null or empty array gives a null child.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Cost of whatever entry currently heads the chain.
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
            public long executeLong(VirtualFrame frameValue) {
                // Typed long entry point into the chain.
                return specialization_.executeLong(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Re-points copied chain entries at the copied node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base of the NUM2ULONG chain entries.
             */
            @GeneratedBy(CExtNodes.NUM2ULONGNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected NUM2ULONGNodeGen root;

                BaseNode_(NUM2ULONGNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // Used by updateRoot after a deep copy.
                    this.root = (NUM2ULONGNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Supplies the operand child to the DSL base.
                    return new Node[]{root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // Re-dispatch hook for an already evaluated operand.
                    return executeLong_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract long executeLong_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    // Evaluates the operand once, then dispatches the value.
                    return this.executeLong_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public long executeLong(VirtualFrame frameValue) {
                    // Unboxes a Long result; another type throws ClassCastException.
                    return (long) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // Only implicitly int values get an entry; a Long operand or a Ruby object
                    // leads to null here, meaning no specialization applies.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        return Num2ulongNode_.create(root, arguments0Value);
                    } else {
                        return null;
                    }
                }

                protected final SpecializationNode createPolymorphic() {
                    // Polymorphic head used once more than one entry is needed.
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                protected final Object executeArguments0_(Frame frameValue) {
                    // One read of the cache per evaluation.
                    Class<?> arguments0Type_ = root.arguments0Type_;
                    try {
                        // Int fast path learned from the first run.
                        if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // The compilation-final cache is about to change, so compiled code is
                            // invalidated first.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                // Only an Integer first value earns int.class; every other result
                                // records Object.class.
                                Object value = root.arguments0_.execute((VirtualFrame) frameValue);
                                if (value instanceof Integer) {
                                    type = int.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                // Always records a type, even when execute threw.
                                root.arguments0Type_ = type;
                            }
                        } else {
                            // Generic read after the cache settled on Object.class.
                            return root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Wrong typed guess: permanent generic fallback, returning the value
                        // carried by the exception.
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(CExtNodes.NUM2ULONGNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(NUM2ULONGNodeGen root) {
                    // Integer.MAX_VALUE places the tail after every specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value) {
                    // Selection and installation of a specialization are delegated to the DSL
                    // base; its boxed result is unboxed to long here.
                    return (long) this.uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(NUM2ULONGNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(CExtNodes.NUM2ULONGNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(NUM2ULONGNodeGen root) {
                    // Index 0 keeps the polymorphic head in front.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Merges new entries behind the polymorphic head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public long executeLong(VirtualFrame frameValue) {
                        // One evaluation of the operand shared by all entries behind this one.
                        Object arguments0Value_ = this.executeArguments0_(frameValue);
                        return getNext().executeLong_(frameValue, arguments0Value_);
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value) {
                    // Pass-through only.
                    return getNext().executeLong_(frameValue, arguments0Value);
                }

                static BaseNode_ create(NUM2ULONGNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Specialization for num2ulong(int): takes an int operand and returns the node's long
             * result.
             */
            @GeneratedBy(methodName = "num2ulong(int)", value = CExtNodes.NUM2ULONGNode.class)
            private static final class Num2ulongNode_ extends BaseNode_ {

                /**
                 * Source class fixed from the first accepted value.
                 */
                private final Class<?> arguments0ImplicitType;

                Num2ulongNode_(NUM2ULONGNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    // Index 1 is the only specialization slot in this chain.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Same index and same source class make two entries the same.
                    return super.isSame(other) && arguments0ImplicitType == ((Num2ulongNode_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Typed path with a single box at the end.
                    return executeLong(frameValue);
                }

                @Override
                public long executeLong(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        // Int source: direct int read of the child.
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            // Other sources: cached evaluation plus conversion, which throws
                            // UnexpectedResultException on a non-int value.
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A rejected value continues down the chain without the child running
                        // again.
                        return getNext().executeLong_(frameValue, ex.getResult());
                    }
                    // The int is passed to num2ulong, which yields the long result.
                    return root.num2ulong(arguments0Value_);
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value) {
                    // Guard for upstream values: convert on a matching source class, otherwise
                    // pass on.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        return root.num2ulong(arguments0Value_);
                    } else {
                        return getNext().executeLong_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(NUM2ULONGNodeGen root, Object arguments0Value) {
                    return new Num2ulongNode_(root, arguments0Value);
                }

            }

        }

    }

    /**
     * Factory for NUM2DBLNode; one specialization for implicitly int operands, producing a double.
     */
    @GeneratedBy(CExtNodes.NUM2DBLNode.class)
    public static final class NUM2DBLNodeFactory implements NodeFactory<CExtNodes.NUM2DBLNode> {

        /**
         * Shared factory, null until the first getInstance call.
         */
        private static NUM2DBLNodeFactory nUM2DBLNodeFactoryInstance;

        private NUM2DBLNodeFactory() {
        }

        @Override
        public Class<CExtNodes.NUM2DBLNode> getNodeClass() {
            return CExtNodes.NUM2DBLNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One operand per execution.
            return Arrays.asList(
                    RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(
                            RubyNode[].class));
        }

        @Override
        public CExtNodes.NUM2DBLNode createNode(Object... arguments) {
            // Rejects anything but a single null or RubyNode[] argument.
            if (arguments.length != 1 || (arguments[0] != null && !(arguments[0] instanceof RubyNode[]))) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create((RubyNode[]) arguments[0]);
        }

        public static NodeFactory<CExtNodes.NUM2DBLNode> getInstance() {
            // Lazily created singleton.
            if (nUM2DBLNodeFactoryInstance == null) {
                nUM2DBLNodeFactoryInstance = new NUM2DBLNodeFactory();
            }
            return nUM2DBLNodeFactoryInstance;
        }

        public static CExtNodes.NUM2DBLNode create(RubyNode[] arguments) {
            // Nodes start with an uninitialized chain.
            return new NUM2DBLNodeGen(arguments);
        }

        /**
         * Concrete NUM2DBLNode forwarding to its specialization chain.
         */
        @GeneratedBy(CExtNodes.NUM2DBLNode.class)
        public static final class NUM2DBLNodeGen extends CExtNodes.NUM2DBLNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            /**
             * Operand type cache: null, int.class or Object.class.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            @Node.Child private BaseNode_ specialization_;

            private NUM2DBLNodeGen(RubyNode[] arguments) {
                // First array element is the operand, or null for a null or empty array.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Cost of the current chain head.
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
            public double executeDouble(VirtualFrame frameValue) {
                // Typed double entry point into the chain.
                return specialization_.executeDouble(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Re-points copied entries at the copied node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base of the NUM2DBL chain entries; dispatch returns a double.
             */
            @GeneratedBy(CExtNodes.NUM2DBLNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected NUM2DBLNodeGen root;

                BaseNode_(NUM2DBLNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // Called through updateRoot after deepCopy.
                    this.root = (NUM2DBLNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Operand child for the DSL base.
                    return new Node[]{root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // Re-dispatch hook used by the DSL base.
                    return executeDouble_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract double executeDouble_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    // Single evaluation of the operand followed by dispatch.
                    return this.executeDouble_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public double executeDouble(VirtualFrame frameValue) {
                    // Unboxes a Double; any other result type throws ClassCastException.
                    return (double) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // Only implicitly int values are specialized; a Double operand such as 1.5 is
                    // not accepted by this check, so null is returned for it as for any other
                    // non-int value.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        return Num2dblNode_.create(root, arguments0Value);
                    } else {
                        return null;
                    }
                }

                protected final SpecializationNode createPolymorphic() {
                    // Polymorphic head for chains holding more than one entry.
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                protected final Object executeArguments0_(Frame frameValue) {
                    // One cache read per evaluation.
                    Class<?> arguments0Type_ = root.arguments0Type_;
                    try {
                        // Int fast path after an Integer was seen first.
                        if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // Invalidate before writing the compilation-final cache.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                // Classifies the first value: Integer gives int.class, anything
                                // else Object.class.
                                Object value = root.arguments0_.execute((VirtualFrame) frameValue);
                                if (value instanceof Integer) {
                                    type = int.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                // Recorded even when the child threw.
                                root.arguments0Type_ = type;
                            }
                        } else {
                            // Generic read after a fallback.
                            return root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Failed typed read: settle on Object.class and return the carried value.
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(CExtNodes.NUM2DBLNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(NUM2DBLNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    // The DSL base picks and installs a specialization; its boxed result is
                    // unboxed to double.
                    return (double) this.uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(NUM2DBLNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(CExtNodes.NUM2DBLNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(NUM2DBLNodeGen root) {
                    // Index 0 keeps this at the front of the chain.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // New entries join behind the polymorphic head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                        // Evaluate once, then let the specializations behind choose.
                        Object arguments0Value_ = this.executeArguments0_(frameValue);
                        return getNext().executeDouble_(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    // No handling here; values go to the next entry.
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(NUM2DBLNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Specialization for num2dbl(int).
             */
            @GeneratedBy(methodName = "num2dbl(int)", value = CExtNodes.NUM2DBLNode.class)
            private static final class Num2dblNode_ extends BaseNode_ {

                /**
                 * Source class taken from the first accepted value.
                 */
                private final Class<?> arguments0ImplicitType;

                Num2dblNode_(NUM2DBLNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    // Fixed at creation and used by both read paths below.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Entries with different source classes remain distinct.
                    return super.isSame(other) && arguments0ImplicitType == ((Num2dblNode_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Runs the typed path and boxes the double result once.
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        // Int source: direct int read.
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            // Other sources: cached evaluation plus conversion that throws on a
                            // non-int value.
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The rejected value goes down the chain instead of re-evaluating the
                        // child.
                        return getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    // num2dbl turns the int into the double result.
                    return root.num2dbl(arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    // Guard for upstream values against the recorded source class.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        return root.num2dbl(arguments0Value_);
                    } else {
                        return getNext().executeDouble_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(NUM2DBLNodeGen root, Object arguments0Value) {
                    return new Num2dblNode_(root, arguments0Value);
                }

            }

        }

    }

    /**
     * Factory for FIX2INTNode, with one specialization for implicitly int operands returning an
     * int.
     */
    @GeneratedBy(CExtNodes.FIX2INTNode.class)
    public static final class FIX2INTNodeFactory implements NodeFactory<CExtNodes.FIX2INTNode> {

        private FIX2INTNodeFactory() {
        }

        @Override
        public CExtNodes.FIX2INTNode createNode(Object... arguments) {
            // Only a single null or RubyNode[] argument is accepted.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<CExtNodes.FIX2INTNode> getNodeClass() {
            // Reports the abstract node type produced.
            return CExtNodes.FIX2INTNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One operand per execution.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        /**
         * Shared factory, null until the first getInstance call.
         */
        private static FIX2INTNodeFactory fIX2INTNodeFactoryInstance;

        public static NodeFactory<CExtNodes.FIX2INTNode> getInstance() {
            // Created on first request and reused afterwards.
            if (fIX2INTNodeFactoryInstance == null) {
                fIX2INTNodeFactoryInstance = new FIX2INTNodeFactory();
            }
            return fIX2INTNodeFactoryInstance;
        }

        public static CExtNodes.FIX2INTNode create(RubyNode[] arguments) {
            // Nodes start unspecialized.
            return new FIX2INTNodeGen(arguments);
        }

        /**
         * Concrete FIX2INTNode whose behaviour is held in its specialization chain.
         */
        @GeneratedBy(CExtNodes.FIX2INTNode.class)
        public static final class FIX2INTNodeGen extends CExtNodes.FIX2INTNode implements SpecializedNode {

            /**
             * Operand type cache: null, int.class or Object.class.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;

            /**
             * Chain head, replaced as the node specializes.
             */
            @Node.Child private BaseNode_ specialization_;
            @Node.Child private RubyNode arguments0_;

            private FIX2INTNodeGen(RubyNode[] arguments) {
                // The same null/empty check as elsewhere, written the other way round: a null or
                // empty array gives a null operand.
                this.arguments0_ = arguments == null || 0 >= arguments.length ? null : arguments[0];
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Cost of the current head.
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
                // Typed int entry point into the chain.
                return specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Re-points the copied chain at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base of the FIX2INT chain entries.
             */
            @GeneratedBy(CExtNodes.FIX2INTNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                protected @CompilerDirectives.CompilationFinal FIX2INTNodeGen root;

                BaseNode_(FIX2INTNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // Used by updateRoot after deepCopy.
                    this.root = (FIX2INTNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Operand child for the DSL base.
                    return new Node[] { root.arguments0_ };
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // Re-dispatch hook for evaluated operands.
                    return executeInt_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    // One evaluation, then dispatch.
                    return executeInt_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    // Casts to Integer and unboxes; a non-Integer result throws
                    // ClassCastException.
                    return (int) (Integer) this.execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // Only implicitly int values get an entry; a Long operand returns null here,
                    // so no FIX2INT specialization handles it.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        return Fix2intNode_.create(root, arguments0Value);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    // Polymorphic head when more entries are needed.
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                protected final Object executeArguments0_(Frame frameValue) {
                    // One cache read per evaluation.
                    Class<?> arguments0Type_ = root.arguments0Type_;

                    try {

                        if (arguments0Type_ == int.class) {
                            // Int fast path after an Integer first run.
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // Compiled code is invalidated before the compilation-final cache is
                            // written.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;

                            try {
                                Object _value = root.arguments0_.execute((VirtualFrame) frameValue);
                                // Only an Integer earns int.class; a Long, for instance, records
                                // Object.class.
                                _type = _value instanceof Integer ? int.class : Object.class;
                                return _value;
                            } finally {
                                // Always set, even when the child threw.
                                root.arguments0Type_ = _type;
                            }
                        } else {
                            // Generic evaluation after fallback.
                            return root.arguments0_.execute((VirtualFrame) frameValue);
                        }

                    } catch (UnexpectedResultException ex) {
                        // Typed guess failed: Object.class from now on, and the carried value is
                        // returned.
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(CExtNodes.FIX2INTNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(FIX2INTNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    // The DSL base installs a specialization and returns its boxed result, unboxed
                    // to int.
                    return (int) (Integer) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(FIX2INTNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(CExtNodes.FIX2INTNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(FIX2INTNodeGen root) {
                    // Index 0 puts the polymorphic head first.
                    super(root, 0);
                }

                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // New entries merge in behind the head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                public int executeInt(VirtualFrame frameValue) {
                    // Evaluate once for all entries behind the head.
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    return getNext().executeInt_(frameValue, arguments0Value_);
                }

                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    // Pass-through.
                    return getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(FIX2INTNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Specialization for fix2int(int).
             */
            @GeneratedBy(methodName = "fix2int(int)", value = CExtNodes.FIX2INTNode.class)
            private static final class Fix2intNode_ extends BaseNode_ {

                /**
                 * Source class recorded from the first accepted value.
                 */
                private final Class<?> arguments0ImplicitType;

                Fix2intNode_(FIX2INTNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                public boolean isSame(SpecializationNode other) {
                    // Same index and same source class make two entries equal.
                    return super.isSame(other) && arguments0ImplicitType == ((Fix2intNode_) other).arguments0ImplicitType;
                }

                public Object execute(VirtualFrame frameValue) {
                    // Typed path, boxed once at the end.
                    return executeInt(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    int arguments0Value_;

                    try {
                        // Int source: direct int read.
                        if (this.arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            // Other sources: cached evaluation, then conversion that throws when
                            // the value is not implicitly int.
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Rejected values continue down the chain without a second child
                        // evaluation.
                        return getNext().executeInt_(frameValue, ex.getResult());
                    }

                    // The int goes to fix2int.
                    return root.fix2int(arguments0Value_);
                }

                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    // Upstream values are converted only when their source class matches.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, this.arguments0ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, this.arguments0ImplicitType);
                        return root.fix2int(arguments0Value_);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(FIX2INTNodeGen root, Object arguments0Value) {
                    return new Fix2intNode_(root, arguments0Value);
                }

            }
        }
    }

    /**
     * Factory for FIX2UINTNode; int and long specializations whose results are passed around as
     * Object, so the two paths can return different Java types.
     */
    @GeneratedBy(CExtNodes.FIX2UINTNode.class)
    public static final class FIX2UINTNodeFactory implements NodeFactory<CExtNodes.FIX2UINTNode> {

        private FIX2UINTNodeFactory() {
        }

        @Override
        public CExtNodes.FIX2UINTNode createNode(Object... arguments) {
            // Exactly one null or RubyNode[] argument is accepted.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<CExtNodes.FIX2UINTNode> getNodeClass() {
            return CExtNodes.FIX2UINTNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One operand per execution.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        /**
         * Shared factory, null until the first getInstance call.
         */
        private static FIX2UINTNodeFactory fIX2UINTNodeFactoryInstance;

        public static NodeFactory<CExtNodes.FIX2UINTNode> getInstance() {
            // Created lazily and then reused.
            if (fIX2UINTNodeFactoryInstance == null) {
                fIX2UINTNodeFactoryInstance = new FIX2UINTNodeFactory();
            }
            return fIX2UINTNodeFactoryInstance;
        }

        public static CExtNodes.FIX2UINTNode create(RubyNode[] arguments) {
            // Fresh nodes start unspecialized.
            return new FIX2UINTNodeGen(arguments);
        }

        /**
         * Concrete FIX2UINTNode; its typed entry points can throw UnexpectedResultException
         * because the chain's result type depends on which specialization ran.
         */
        @GeneratedBy(CExtNodes.FIX2UINTNode.class)
        public static final class FIX2UINTNodeGen extends CExtNodes.FIX2UINTNode implements SpecializedNode {

            /**
             * Operand type cache: null, int.class, long.class or Object.class.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;

            @Node.Child private BaseNode_ specialization_;
            @Node.Child private RubyNode arguments0_;

            private FIX2UINTNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the operand null.
                this.arguments0_ = arguments == null || 0 >= arguments.length ? null : arguments[0];
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Cost of the current chain head.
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
            public int executeInteger(VirtualFrame frameValue) throws UnexpectedResultException {
                // Asks for an int; when the specialization that ran returned something else, the
                // caller gets that value inside UnexpectedResultException.
                return specialization_.executeInt(frameValue);
            }

            @Override
            public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                // Long counterpart of executeInteger, failing the same way when the result is not
                // a Long.
                return specialization_.executeLong(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Re-points copied entries at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Converts a boxed result to int or throws UnexpectedResultException carrying the
             * value, so a caller expecting an int still receives the actual result.
             */
            private static int expectInteger(Object value) throws UnexpectedResultException {
                if (value instanceof Integer) {
                    return (int) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            /**
             * Same as expectInteger but for Long; for example an Integer 5 is rejected and travels
             * inside the exception.
             */
            private static long expectLong(Object value) throws UnexpectedResultException {
                if (value instanceof Long) {
                    return (long) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            /**
             * Base of the FIX2UINT chain entries; dispatch returns Object because the two
             * specializations return different primitive types.
             */
            @GeneratedBy(CExtNodes.FIX2UINTNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                protected @CompilerDirectives.CompilationFinal FIX2UINTNodeGen root;

                BaseNode_(FIX2UINTNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // Called by updateRoot after deepCopy.
                    this.root = (FIX2UINTNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Operand child for the DSL base.
                    return new Node[] { root.arguments0_ };
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // Re-dispatch hook returning the boxed result.
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                /**
                 * Dispatch on an evaluated operand, returning the boxed result of whichever entry
                 * accepts it.
                 */
                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    // Evaluates once and dispatches.
                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    // The boxed result must be an Integer; otherwise UnexpectedResultException
                    // carries it to the caller.
                    return FIX2UINTNodeGen.expectInteger(this.execute(frameValue));
                }

                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    // The boxed result must be a Long; otherwise it is delivered through
                    // UnexpectedResultException.
                    return FIX2UINTNodeGen.expectLong(this.execute(frameValue));
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // Int is checked before long: an Integer 9 gets fix2uint(int) and a Long 9L
                    // gets fix2uint(long); values that are neither yield null.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        return Fix2uint0Node_.create(root, arguments0Value);
                    } else if (RubyTypesGen.isImplicitLong(arguments0Value)) {
                        return Fix2uint1Node_.create(root, arguments0Value);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    // Polymorphic head for chains with more than one entry.
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                protected final Object executeArguments0_(Frame frameValue) {
                    // One cache read per evaluation.
                    Class<?> arguments0Type_ = root.arguments0Type_;

                    try {

                        // Int fast path after an Integer first run.
                        if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == long.class) {
                            return root.arguments0_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // The compilation-final cache changes below, so compiled code is
                            // invalidated first.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;

                            try {
                                Object _value = root.arguments0_.execute((VirtualFrame) frameValue);
                                // Nested conditional classification: Integer gives int.class, Long
                                // gives long.class, anything else Object.class.
                                _type = _value instanceof Integer ? int.class : _value instanceof Long ? long.class : Object.class;
                                return _value;
                            } finally {
                                // Always recorded, even when the child threw.
                                root.arguments0Type_ = _type;
                            }
                        } else {
                            // Generic read after the cache settled on Object.class.
                            return root.arguments0_.execute((VirtualFrame) frameValue);
                        }

                    } catch (UnexpectedResultException ex) {
                        // Wrong typed guess: downgrade permanently and return the carried value.
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(CExtNodes.FIX2UINTNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(FIX2UINTNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // Returns the boxed result directly, since this chain's dispatch type is
                    // Object.
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(FIX2UINTNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(CExtNodes.FIX2UINTNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(FIX2UINTNodeGen root) {
                    // Index 0 keeps the polymorphic head in front.
                    super(root, 0);
                }

                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Merges new entries behind the polymorphic head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // Hands every value to the next entry unchanged.
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(FIX2UINTNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Specialization for fix2uint(int), returning an int.
             */
            @GeneratedBy(methodName = "fix2uint(int)", value = CExtNodes.FIX2UINTNode.class)
            private static final class Fix2uint0Node_ extends BaseNode_ {

                /**
                 * Source class of the accepted value, fixed at creation.
                 */
                private final Class<?> arguments0ImplicitType;

                Fix2uint0Node_(FIX2UINTNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                public boolean isSame(SpecializationNode other) {
                    // Entries built from different source classes stay separate.
                    return super.isSame(other) && arguments0ImplicitType == ((Fix2uint0Node_) other).arguments0ImplicitType;
                }

                /**
                 * The generic path never fails: if the typed path throws, the value inside the
                 * exception is the real result and is returned as is.
                 */
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeInt(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                /**
                 * Int result path; it may throw when a later entry in the chain handled the value
                 * and returned a non-int.
                 */
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    int arguments0Value_;

                    try {
                        // Int source: direct int read.
                        if (this.arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            // Other sources: cached evaluation plus conversion to int, which
                            // throws on a mismatch.
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The rejected value goes down the chain; if the entry that takes it
                        // returns a Long, say from fix2uint(long), expectInteger wraps that Long
                        // in UnexpectedResultException for the caller.
                        return FIX2UINTNodeGen.expectInteger(getNext().execute_(frameValue, ex.getResult()));
                    }

                    // Guard passed: the int result of fix2uint(int).
                    return root.fix2uint(arguments0Value_);
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // Boxed dispatch: convert on a matching source class, otherwise pass the value
                    // to the next entry.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, this.arguments0ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, this.arguments0ImplicitType);
                        return root.fix2uint(arguments0Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(FIX2UINTNodeGen root, Object arguments0Value) {
                    return new Fix2uint0Node_(root, arguments0Value);
                }

            }

            /**
             * Specialization for fix2uint(long), returning a long; int sources are widened first.
             */
            @GeneratedBy(methodName = "fix2uint(long)", value = CExtNodes.FIX2UINTNode.class)
            private static final class Fix2uint1Node_ extends BaseNode_ {

                /**
                 * Source class of the first accepted value.
                 */
                private final Class<?> arguments0ImplicitType;

                Fix2uint1Node_(FIX2UINTNodeGen root, Object arguments0Value) {
                    super(root, 2);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                }

                public boolean isSame(SpecializationNode other) {
                    // Only entries with the same index and source class count as the same.
                    return super.isSame(other) && arguments0ImplicitType == ((Fix2uint1Node_) other).arguments0ImplicitType;
                }

                /**
                 * Like the int entry, returns the value carried by the exception when the typed
                 * path cannot produce a long.
                 */
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeLong(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                /**
                 * Long result path; it throws when the value ends up handled elsewhere in the
                 * chain and the result is not a Long.
                 */
                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    long arguments0Value_;

                    try {
                        // Long source: direct long read.
                        if (this.arguments0ImplicitType == long.class) {
                            arguments0Value_ = root.arguments0_.executeLong(frameValue);
                        } else if (this.arguments0ImplicitType == int.class) {
                            arguments0Value_ = RubyTypes.promoteToLong(root.arguments0_.executeInteger(frameValue));
                        } else {
                            // Other sources: cached evaluation and conversion to long, which
                            // throws on a mismatch.
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitLong(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Forwards the rejected value; a non-Long result from the entry that takes
                        // it is wrapped in UnexpectedResultException by expectLong.
                        return FIX2UINTNodeGen.expectLong(getNext().execute_(frameValue, ex.getResult()));
                    }

                    return root.fix2uint(arguments0Value_);
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // Boxed dispatch guarded by the recorded source class.
                    if (RubyTypesGen.isImplicitLong(arguments0Value, this.arguments0ImplicitType)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, this.arguments0ImplicitType);
                        return root.fix2uint(arguments0Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(FIX2UINTNodeGen root, Object arguments0Value) {
                    return new Fix2uint1Node_(root, arguments0Value);
                }

            }
        }
    }

    /**
     * Factory for FIX2LONGNode, with one specialization for implicitly int operands producing a
     * long.
     */
    @GeneratedBy(CExtNodes.FIX2LONGNode.class)
    public static final class FIX2LONGNodeFactory implements NodeFactory<CExtNodes.FIX2LONGNode> {

        /**
         * Shared factory, null until the first getInstance call.
         */
        private static FIX2LONGNodeFactory fIX2LONGNodeFactoryInstance;

        private FIX2LONGNodeFactory() {
        }

        @Override
        public Class<CExtNodes.FIX2LONGNode> getNodeClass() {
            return CExtNodes.FIX2LONGNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One operand per execution.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public CExtNodes.FIX2LONGNode createNode(Object... arguments) {
            // Only a single null or RubyNode[] argument is accepted.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<CExtNodes.FIX2LONGNode> getInstance() {
            // Lazily created singleton.
            if (fIX2LONGNodeFactoryInstance == null) {
                fIX2LONGNodeFactoryInstance = new FIX2LONGNodeFactory();
            }
            return fIX2LONGNodeFactoryInstance;
        }

        public static CExtNodes.FIX2LONGNode create(RubyNode[] arguments) {
            // Nodes start unspecialized.
            return new FIX2LONGNodeGen(arguments);
        }

        /**
         * Concrete FIX2LONGNode forwarding every call to its chain.
         */
        @GeneratedBy(CExtNodes.FIX2LONGNode.class)
        public static final class FIX2LONGNodeGen extends CExtNodes.FIX2LONGNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            /**
             * Operand type cache: null, int.class or Object.class.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            @Node.Child private BaseNode_ specialization_;

            private FIX2LONGNodeGen(RubyNode[] arguments) {
                // First element as operand; a null or empty array gives a null child.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                // Cost of the current chain head.
                return this.specialization_.getNodeCost();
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
            public long executeLong(VirtualFrame frame) {
                // Typed long entry point into the chain.
                return specialization_.executeLong(frame);
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // Re-points the copied chain at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base of the FIX2LONG chain entries.
             */
            @GeneratedBy(CExtNodes.FIX2LONGNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected FIX2LONGNodeGen root;

                BaseNode_(FIX2LONGNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // Used by updateRoot after deepCopy.
                    this.root = (FIX2LONGNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Operand child for the DSL base.
                    return new Node[] { root.arguments0_ };
                }

                public final Object acceptAndExecute(Frame frame, Object argument) {
                    // Re-dispatch hook for evaluated operands.
                    return executeLong_((VirtualFrame) frame, argument);
                }

                public abstract long executeLong_(VirtualFrame frame, Object argument);

                public Object execute(VirtualFrame frame) {
                    // Single evaluation, then dispatch.
                    Object argument = executeArguments0_(frame);
                    return executeLong_(frame, argument);
                }

                public void executeVoid(VirtualFrame frame) {
                    execute(frame);
                }

                public long executeLong(VirtualFrame frame) {
                    // Unboxes a Long; another type throws ClassCastException.
                    return (long) execute(frame);
                }

                protected final SpecializationNode createNext(Frame frame, Object argument) {
                    // Only implicitly int operands are specialized; a Long operand makes this
                    // return null.
                    if (RubyTypesGen.isImplicitInteger(argument)) {
                        return Fix2longNode_.create(root, argument);
                    }

                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    // Polymorphic head for multi-entry chains.
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                // Evaluates the argument child, remembering on first use which primitive type it produced.
                protected final Object executeArguments0_(Frame frame) {
                    // The cache is read once so every check below sees one value.
                    final Class<?> argumentType = root.arguments0Type_;
                    try {
                        if (argumentType == int.class) {
                            // Int fast path after an Integer first run; other results throw and
                            // are caught below.
                            return root.arguments0_.executeInteger((VirtualFrame) frame);
                        }

                        if (argumentType == null) {
                            // The compilation-final cache changes next, so compiled code is
                            // invalidated first.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                // Only an Integer earns int.class; all other first values record
                                // Object.class.
                                Object value = root.arguments0_.execute((VirtualFrame) frame);
                                if (value instanceof Integer) {
                                    type = int.class;
                                } else {
                                    type = Object.class;
                                }

                                return value;
                            } finally {
                                // Always recorded, even if the child threw.
                                root.arguments0Type_ = type;
                            }
                        } else {
                            // Generic read once the cache is Object.class.
                            return root.arguments0_.execute((VirtualFrame) frame);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Failed typed read: switch to Object.class for good and return the
                        // carried value.
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(CExtNodes.FIX2LONGNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(FIX2LONGNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public long executeLong_(VirtualFrame frame, Object argument) {
                    // The DSL base installs a specialization and returns its result boxed; it is
                    // unboxed to long here.
                    return (long) uninitialized(frame, argument);
                }

                static BaseNode_ create(FIX2LONGNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(CExtNodes.FIX2LONGNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(FIX2LONGNodeGen root) {
                    // Index 0 keeps the polymorphic head first.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode other, Frame frame, Object argument) {
                    // New entries merge in behind the head.
                    return polymorphicMerge(other, super.merge(other, frame, argument));
                }

                @Override
                public long executeLong(VirtualFrame frame) {
                    // One evaluation shared by the entries behind.
                    Object argument = executeArguments0_(frame);
                    return getNext().executeLong_(frame, argument);
                }

                @Override
                public long executeLong_(VirtualFrame frame, Object argument) {
                    // Pass-through.
                    return getNext().executeLong_(frame, argument);
                }

                static BaseNode_ create(FIX2LONGNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Specialization for fix2long(int).
             */
            @GeneratedBy(methodName = "fix2long(int)", value = CExtNodes.FIX2LONGNode.class)
            private static final class Fix2longNode_ extends BaseNode_ {

                /**
                 * Source class of the first accepted value.
                 */
                private final Class<?> arguments0ImplicitType;

                Fix2longNode_(FIX2LONGNodeGen root, Object argument) {
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(argument);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Equal only with the same index and source class.
                    return super.isSame(other) && this.arguments0ImplicitType == ((Fix2longNode_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frame) {
                    // Typed path, boxed once.
                    return executeLong(frame);
                }

                @Override
                public long executeLong(VirtualFrame frame) {
                    final int argument;

                    try {
                        // Int source: direct int read.
                        if (arguments0ImplicitType == int.class) {
                            argument = root.arguments0_.executeInteger(frame);
                        } else {
                            // Other sources: cached evaluation and conversion, which throws on a
                            // non-int value.
                            final Object genericValue = executeArguments0_(frame);
                            argument = RubyTypesGen.expectImplicitInteger(genericValue, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The rejected value moves down the chain without re-evaluating the child.
                        return getNext().executeLong_(frame, ex.getResult());
                    }

                    // fix2long widens the int into the long result.
                    return root.fix2long(argument);
                }

                @Override
                public long executeLong_(VirtualFrame frame, Object argument) {
                    // Upstream values are converted only on a matching source class.
                    if (RubyTypesGen.isImplicitInteger(argument, arguments0ImplicitType)) {
                        final int argumentInt = RubyTypesGen.asImplicitInteger(argument, arguments0ImplicitType);
                        return root.fix2long(argumentInt);
                    }
                    return getNext().executeLong_(frame, argument);
                }

                static BaseNode_ create(FIX2LONGNodeGen root, Object argument) {
                    return new Fix2longNode_(root, argument);
                }
            }
        }
    }

    /**
     * Factory for INT2NUMNode; int and long specializations whose results travel as Object, much
     * like FIX2UINT.
     */
    @GeneratedBy(CExtNodes.INT2NUMNode.class)
    public static final class INT2NUMNodeFactory implements NodeFactory<CExtNodes.INT2NUMNode> {

        /**
         * Shared factory, null until the first getInstance call.
         */
        private static INT2NUMNodeFactory iNT2NUMNodeFactoryInstance;

        private INT2NUMNodeFactory() {
        }

        @Override
        public Class<CExtNodes.INT2NUMNode> getNodeClass() {
            return CExtNodes.INT2NUMNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One operand per execution.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public CExtNodes.INT2NUMNode createNode(Object... arguments) {
            // Exactly one null or RubyNode[] argument is accepted.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<CExtNodes.INT2NUMNode> getInstance() {
            // Created lazily and reused.
            if (iNT2NUMNodeFactoryInstance == null) {
                iNT2NUMNodeFactoryInstance = new INT2NUMNodeFactory();
            }
            return iNT2NUMNodeFactoryInstance;
        }

        public static CExtNodes.INT2NUMNode create(RubyNode[] arguments) {
            // Nodes start with an uninitialized chain.
            return new INT2NUMNodeGen(arguments);
        }

        /**
         * Concrete INT2NUMNode; its typed entry points may throw UnexpectedResultException because
         * the result type depends on which specialization handled the value.
         */
        @GeneratedBy(CExtNodes.INT2NUMNode.class)
        public static final class INT2NUMNodeGen extends CExtNodes.INT2NUMNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            /**
             * Operand type cache: null, int.class, long.class or Object.class.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            @Node.Child private BaseNode_ specialization_;

            private INT2NUMNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the operand null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                // Cost of the current head.
                return this.specialization_.getNodeCost();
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
            public int executeInteger(VirtualFrame frame) throws UnexpectedResultException {
                // Int request; a non-Integer result reaches the caller inside
                // UnexpectedResultException.
                return specialization_.executeInt(frame);
            }

            @Override
            public long executeLong(VirtualFrame frame) throws UnexpectedResultException {
                // Long request; a non-Long result reaches the caller inside
                // UnexpectedResultException.
                return specialization_.executeLong(frame);
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // Re-points the copied chain at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Unwraps an Integer or throws UnexpectedResultException carrying the value.
             */
            private static int expectInteger(Object value) throws UnexpectedResultException {
                if (value instanceof Integer) {
                    return (int) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            /**
             * Unwraps a Long or throws UnexpectedResultException carrying the value.
             */
            private static long expectLong(Object value) throws UnexpectedResultException {
                if (value instanceof Long) {
                    return (long) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            /**
             * Base of the INT2NUM chain entries; results are boxed because int2num(int) and
             * int2num(long) may return different types.
             */
            @GeneratedBy(CExtNodes.INT2NUMNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected INT2NUMNodeGen root;

                BaseNode_(INT2NUMNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // Used by updateRoot after deepCopy.
                    this.root = (INT2NUMNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Operand child for the DSL base.
                    return new Node[] { root.arguments0_ };
                }

                public final Object acceptAndExecute(Frame frame, Object argument) {
                    // Re-dispatch hook returning the boxed result.
                    return execute_((VirtualFrame) frame, argument);
                }

                public abstract Object execute_(VirtualFrame frame, Object argument);

                public Object execute(VirtualFrame frame) {
                    Object argument = executeArguments0_(frame);
                    // Evaluate once, dispatch the value.
                    return execute_(frame, argument);
                }

                public void executeVoid(VirtualFrame frame) {
                    execute(frame);
                }

                public int executeInt(VirtualFrame frame) throws UnexpectedResultException {
                    // An Integer result is unwrapped; anything else is thrown back inside
                    // UnexpectedResultException.
                    return expectInteger(execute(frame));
                }

                public long executeLong(VirtualFrame frame) throws UnexpectedResultException {
                    // A Long result is unwrapped; anything else is thrown back inside
                    // UnexpectedResultException.
                    return expectLong(execute(frame));
                }

                protected final SpecializationNode createNext(Frame frame, Object argument) {
                    // An Integer such as 12 gets int2num(int); since this test runs first, only
                    // values it rejects reach the long test.
                    if (RubyTypesGen.isImplicitInteger(argument)) {
                        return Int2num0Node_.create(root, argument);
                    }

                    // A Long such as 12L gets int2num(long); a value neither test accepts makes
                    // the method return null.
                    if (RubyTypesGen.isImplicitLong(argument)) {
                        return Int2num1Node_.create(root, argument);
                    }

                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    // Polymorphic head for multi-entry chains.
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                // Evaluates the argument child, remembering on first use which primitive type it produced.
                protected final Object executeArguments0_(Frame frame) {
                    // One cache read per evaluation.
                    final Class<?> argumentType = root.arguments0Type_;
                    try {
                        if (argumentType == int.class) {
                            // Int fast path learned from the first run.
                            return root.arguments0_.executeInteger((VirtualFrame) frame);
                        }

                        if (argumentType == long.class) {
                            // Long fast path learned from the first run.
                            return root.arguments0_.executeLong((VirtualFrame) frame);
                        }

                        if (argumentType == null) {
                            // The compilation-final cache is about to change, so compiled code is
                            // invalidated first.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                // Classify the first result as int.class, long.class or
                                // Object.class.
                                Object value = root.arguments0_.execute((VirtualFrame) frame);
                                if (value instanceof Integer) {
                                    type = int.class;
                                } else if (value instanceof Long) {
                                    type = long.class;
                                } else {
                                    type = Object.class;
                                }

                                return value;
                            } finally {
                                // Recorded even when the child threw.
                                root.arguments0Type_ = type;
                            }
                        } else {
                            // Generic evaluation after fallback.
                            return root.arguments0_.execute((VirtualFrame) frame);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Typed guess failed: Object.class permanently, returning the carried
                        // value.
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(CExtNodes.INT2NUMNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(INT2NUMNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frame, Object argument) {
                    // Returns the boxed result from the DSL base unchanged, matching the Object
                    // dispatch type.
                    return uninitialized(frame, argument);
                }

                static BaseNode_ create(INT2NUMNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(CExtNodes.INT2NUMNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(INT2NUMNodeGen root) {
                    // Index 0 keeps the head in front.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode other, Frame frame, Object argument) {
                    // New entries merge in behind the head.
                    return polymorphicMerge(other, super.merge(other, frame, argument));
                }

                @Override
                public Object execute_(VirtualFrame frame, Object argument) {
                    // Pass-through.
                    return getNext().execute_(frame, argument);
                }

                static BaseNode_ create(INT2NUMNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Specialization for int2num(int), whose typed path returns an int.
             */
            @GeneratedBy(methodName = "int2num(int)", value = CExtNodes.INT2NUMNode.class)
            private static final class Int2num0Node_ extends BaseNode_ {

                /**
                 * Source class of the accepted value, fixed at creation.
                 */
                private final Class<?> arguments0ImplicitType;

                Int2num0Node_(INT2NUMNodeGen root, Object argument) {
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(argument);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Entries match only with equal index and source class.
                    return super.isSame(other) && this.arguments0ImplicitType == ((Int2num0Node_) other).arguments0ImplicitType;
                }

                /**
                 * Never fails: when the typed path throws, the exception holds the real result and
                 * that is returned.
                 */
                @Override
                public Object execute(VirtualFrame frame) {
                    try {
                        return executeInt(frame);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                /**
                 * The typed int path throws when the value ends up handled elsewhere in the chain
                 * and the result is not an Integer.
                 */
                @Override
                public int executeInt(VirtualFrame frame) throws UnexpectedResultException {
                    final int argument;

                    try {
                        // Int source: direct int read.
                        if (arguments0ImplicitType == int.class) {
                            argument = root.arguments0_.executeInteger(frame);
                        } else {
                            // Other sources: cached evaluation plus conversion, throwing on a
                            // non-int value.
                            final Object genericValue = executeArguments0_(frame);
                            argument = RubyTypesGen.expectImplicitInteger(genericValue, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The rejected value continues down the chain; a non-Integer result from
                        // the entry that takes it comes back wrapped in UnexpectedResultException.
                        return expectInteger(getNext().execute_(frame, ex.getResult()));
                    }

                    // Guard passed: the int result of int2num(int).
                    return root.int2num(argument);
                }

                @Override
                public Object execute_(VirtualFrame frame, Object argument) {
                    // Boxed dispatch guarded by the recorded source class.
                    if (RubyTypesGen.isImplicitInteger(argument, arguments0ImplicitType)) {
                        final int argumentInt = RubyTypesGen.asImplicitInteger(argument, arguments0ImplicitType);
                        return root.int2num(argumentInt);
                    }
                    return getNext().execute_(frame, argument);
                }

                static BaseNode_ create(INT2NUMNodeGen root, Object argument) {
                    return new Int2num0Node_(root, argument);
                }
            }

            /**
             * Specialization for int2num(long), also taking int sources by widening them.
             */
            @GeneratedBy(methodName = "int2num(long)", value = CExtNodes.INT2NUMNode.class)
            private static final class Int2num1Node_ extends BaseNode_ {

                /**
                 * Source class of the first accepted value.
                 */
                private final Class<?> arguments0ImplicitType;

                Int2num1Node_(INT2NUMNodeGen root, Object argument) {
                    super(root, 2);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(argument);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Entries built from different source classes are kept apart.
                    return super.isSame(other) && this.arguments0ImplicitType == ((Int2num1Node_) other).arguments0ImplicitType;
                }

                /**
                 * Returns the value carried by the exception when the typed path cannot produce a
                 * long.
                 */
                @Override
                public Object execute(VirtualFrame frame) {
                    try {
                        return executeLong(frame);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                /**
                 * Long result path; it may throw when another entry handles the value and returns
                 * something other than a Long.
                 */
                @Override
                public long executeLong(VirtualFrame frame) throws UnexpectedResultException {
                    final long argument;

                    try {
                        // Long source: direct long read.
                        if (arguments0ImplicitType == long.class) {
                            argument = root.arguments0_.executeLong(frame);
                        } else if (arguments0ImplicitType == int.class) {
                            argument = RubyTypes.promoteToLong(root.arguments0_.executeInteger(frame));
                        } else {
                            // Other sources: cached evaluation and conversion, throwing when the
                            // value is not implicitly long.
                            final Object genericValue = executeArguments0_(frame);
                            argument = RubyTypesGen.expectImplicitLong(genericValue, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Forwards the rejected value; a non-Long result from down the chain is
                        // wrapped by expectLong.
                        return expectLong(getNext().execute_(frame, ex.getResult()));
                    }

                    // Guard passed: the long result of int2num(long).
                    return root.int2num(argument);
                }

                @Override
                public Object execute_(VirtualFrame frame, Object argument) {
                    // Boxed dispatch guarded by the recorded source class.
                    if (RubyTypesGen.isImplicitLong(argument, arguments0ImplicitType)) {
                        final long argumentLong = RubyTypesGen.asImplicitLong(argument, arguments0ImplicitType);
                        return root.int2num(argumentLong);
                    }
                    return getNext().execute_(frame, argument);
                }

                static BaseNode_ create(INT2NUMNodeGen root, Object argument) {
                    return new Int2num1Node_(root, argument);
                }
            }
        }
    }

    /**
     * Factory for INT2FIXNode; same int and long layout as INT2NUM, with the shared singleton
     * field and creation methods placed after the node class.
     */
    @GeneratedBy(INT2FIXNode.class)
    public static final class INT2FIXNodeFactory implements NodeFactory<INT2FIXNode> {

        @Override
        public Class<INT2FIXNode> getNodeClass() {
            // Reports the abstract node type produced.
            return INT2FIXNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One operand per execution.
            return Arrays.asList(
                    RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // Construction takes one RubyNode[] of operand nodes.
            return Arrays.asList(
                    Arrays.asList(
                            RubyNode[].class));
        }

        /**
         * Concrete INT2FIXNode; typed entry points can throw UnexpectedResultException because
         * results are passed along as Object.
         */
        @GeneratedBy(INT2FIXNode.class)
        @SuppressWarnings("unused")
        public static final class INT2FIXNodeGen extends INT2FIXNode implements SpecializedNode {

            /**
             * The single operand node.
             */
            @Child private RubyNode arguments0_;
            /**
             * Head of the specialization chain, replaced as the node specializes.
             */
            @Child private BaseNode_ specialization_;

            /**
             * Operand type cache: null, int.class, long.class or Object.class.
             */
            @CompilationFinal private Class<?> arguments0Type_;

            private INT2FIXNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the operand null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // The chain starts as the uninitialized entry only.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Cost of the current chain head.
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
            public int executeInteger(VirtualFrame frameValue) throws UnexpectedResultException {
                // Int request; a result of another type reaches the caller through
                // UnexpectedResultException.
                return specialization_.executeInt(frameValue);
            }

            @Override
            public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                // Long request; a result of another type reaches the caller through
                // UnexpectedResultException.
                return specialization_.executeLong(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Re-points the copied chain at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Unwraps an Integer or throws with the value attached.
             */
            private static int expectInteger(Object value) throws UnexpectedResultException {
                if (value instanceof Integer) {
                    return ((Integer) value).intValue();
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            /**
             * Unwraps a Long or throws with the value attached.
             */
            private static long expectLong(Object value) throws UnexpectedResultException {
                if (value instanceof Long) {
                    return ((Long) value).longValue();
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            /**
             * Base of the INT2FIX chain entries; dispatch returns Object.
             */
            @GeneratedBy(INT2FIXNode.class)
            private static abstract class BaseNode_ extends SpecializationNode {

                /**
                 * Owner reference used to reach the operand, the cache and int2fix.
                 */
                @CompilationFinal protected INT2FIXNodeGen root;

                /**
                 * Index orders the chain: 0 polymorphic, 1 int, 2 long, Integer.MAX_VALUE
                 * uninitialized.
                 */
                BaseNode_(INT2FIXNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // Used by updateRoot after deepCopy.
                    this.root = (INT2FIXNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Operand child for the DSL base.
                    return new Node[] {root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // Re-dispatch hook returning the boxed result.
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    // Evaluate once, dispatch the value.
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    // Non-Integer results are thrown back inside UnexpectedResultException.
                    return expectInteger(execute(frameValue));
                }

                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    // Non-Long results are thrown back inside UnexpectedResultException.
                    return expectLong(execute(frameValue));
                }

                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // int int2fix(int)
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        // Because the int test comes first, an Integer 4 always gets the int entry
                        // even though the long entry could widen it.
                        return Int2fix0Node_.create(root, arguments0Value);
                    }
                    // long int2fix(long)
                    if (RubyTypesGen.isImplicitLong(arguments0Value)) {
                        // A Long 4L gets the long entry; a value rejected by both tests returns
                        // null below.
                        return Int2fix1Node_.create(root, arguments0Value);
                    }

                    return null;
                }

                @Override
                protected final SpecializationNode createPolymorphic() {
                    // Polymorphic head for multi-entry chains.
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                protected final Object executeArguments0_(Frame frameValue) {
                    // One cache read per evaluation.
                    Class<?> arguments0Type_ = this.root.arguments0Type_;
                    try {
                        // expects int
                        if (arguments0Type_ == int.class) {
                            // Typed int read; a different later result throws and is handled by
                            // the catch.
                            return this.root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        }
                        // expects long
                        if (arguments0Type_ == long.class) {
                            // Typed long read; a different later result throws and is handled by
                            // the catch.
                            return this.root.arguments0_.executeLong((VirtualFrame) frameValue);
                        }
                        // expects anything
                        if (arguments0Type_ == null) {
                            // The compilation-final cache is about to be written, so compiled code
                            // is invalidated first.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            // Starts as Object.class so a throwing child still leaves a settled
                            // cache.
                            Class<?> _type = Object.class;
                            try {
                                // First result decides the cache: Integer gives int.class, Long
                                // gives long.class, other values Object.class.
                                Object _value = this.root.arguments0_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Runs even if the child threw.
                                this.root.arguments0Type_ = _type;
                            }
                        }

                        // expects implicitly nothing
                        return this.root.arguments0_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Typed guess failed: generic evaluation from now on, returning the value
                        // carried by the exception.
                        this.root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(INT2FIXNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(INT2FIXNodeGen root) {
                    // Integer.MAX_VALUE keeps the tail last.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // The DSL base picks and installs a specialization and returns its boxed
                    // result.
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(INT2FIXNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(INT2FIXNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(INT2FIXNodeGen root) {
                    // Index 0 keeps the head in front.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // New entries merge in behind the head.
                    return polymorphicMerge(newNode, (super.merge(newNode, frameValue, arguments0Value)));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // Pass-through.
                    return this.getNext().execute_(frameValue, arguments0Value);
                }


                static BaseNode_ create(INT2FIXNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Specialization for int2fix(int), whose typed path returns an int.
             */
            @GeneratedBy(methodName = "int2fix(int)", value = INT2FIXNode.class)
            private static final class Int2fix0Node_ extends BaseNode_ {

                /**
                 * Source class of the accepted value.
                 */
                private final Class<?> arguments0ImplicitType;

                Int2fix0Node_(INT2FIXNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Equal only with the same index and source class.
                    return super.isSame(other) && this.arguments0ImplicitType == ((Int2fix0Node_) other).arguments0ImplicitType;
                }

                /**
                 * Never fails: a thrown exception carries the real result, which is returned.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeInt(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                /**
                 * Int result path; it throws when the value ends up handled by another entry that
                 * returns a non-Integer.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    int arguments0Value_;
                    try {
                        // implicit conversion to int for arguments0
                        if (this.arguments0ImplicitType == int.class) {
                            arguments0Value_ = this.root.arguments0_.executeInteger(frameValue);
                        } else {
                            // Other sources: cached evaluation and conversion, throwing on a
                            // non-int value.
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Forwards the rejected value; a non-Integer result is wrapped in
                        // UnexpectedResultException by expectInteger.
                        return expectInteger(getNext().execute_(frameValue, ex.getResult()));
                    }

                    // Guard passed: the int result of int2fix(int).
                    return this.root.int2fix(arguments0Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // check for int
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, this.arguments0ImplicitType)) {
                        // Convert and call int2fix(int) when the recorded source class matches.
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, this.arguments0ImplicitType);
                        return this.root.int2fix(arguments0Value_);
                    }

                    // Any other value goes to the next entry.
                    return this.getNext().execute_(frameValue, arguments0Value);
                }

                /**
                 * Builds the int entry for the value that reached createNext.
                 */
                static BaseNode_ create(INT2FIXNodeGen root, Object arguments0Value) {
                    return new Int2fix0Node_(root, arguments0Value);
                }

            }

            /**
             * Specialization for int2fix(long), which also takes int sources by widening.
             */
            @GeneratedBy(methodName = "int2fix(long)", value = INT2FIXNode.class)
            private static final class Int2fix1Node_ extends BaseNode_ {

                /**
                 * Source class recorded from the first accepted value.
                 */
                private final Class<?> arguments0ImplicitType;

                Int2fix1Node_(INT2FIXNodeGen root, Object arguments0Value) {
                    super(root, 2);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Entries with different source classes remain distinct.
                    return super.isSame(other) && this.arguments0ImplicitType == ((Int2fix1Node_) other).arguments0ImplicitType;
                }

                /**
                 * Returns the exception's value when the typed long path cannot produce a long.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeLong(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                /**
                 * Long result path; it throws when another entry handles the value and returns a
                 * non-Long.
                 */
                @Override
                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    long arguments0Value_;
                    try {
                        // implicit conversion to long for arguments0
                        if (this.arguments0ImplicitType == long.class) {
                            arguments0Value_ = this.root.arguments0_.executeLong(frameValue);

                        // implicit conversion to long for arguments0
                        } else if (this.arguments0ImplicitType == int.class) {
                            // An int operand of 8 is widened and handled as 8L.
                            arguments0Value_ = RubyTypes.promoteToLong(this.root.arguments0_.executeInteger(frameValue));
                        } else {
                            // Other sources: cached evaluation and conversion to long, throwing on
                            // a mismatch.
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitLong(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Forwards the rejected value; a non-Long result is wrapped by expectLong.
                        return expectLong(getNext().execute_(frameValue, ex.getResult()));
                    }

                    // Guard passed: the long result of int2fix(long).
                    return this.root.int2fix(arguments0Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // check for long
                    if (RubyTypesGen.isImplicitLong(arguments0Value, this.arguments0ImplicitType)) {
                        // Convert and call int2fix(long) when the recorded source class matches.
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, this.arguments0ImplicitType);
                        return this.root.int2fix(arguments0Value_);
                    }

                    // Any other value goes to the next entry.
                    return this.getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(INT2FIXNodeGen root, Object arguments0Value) {
                    return new Int2fix1Node_(root, arguments0Value);
                }

            }

        }

        /**
         * Shared factory, null until the first getInstance call.
         */
        private static INT2FIXNodeFactory iNT2FIXNodeFactoryInstance;

        /**
         * Private so that instances come only from getInstance.
         */
        private INT2FIXNodeFactory() {
        }

        @Override
        public INT2FIXNode createNode(Object... arguments) {
            // Only a single null or RubyNode[] argument is accepted; anything else throws.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<INT2FIXNode> getInstance() {
            // Created on first request and reused.
            if (iNT2FIXNodeFactoryInstance == null) {
                iNT2FIXNodeFactoryInstance = new INT2FIXNodeFactory();
            }
            return iNT2FIXNodeFactoryInstance;
        }

        public static INT2FIXNode create(RubyNode[] arguments) {
            // Every new node starts unspecialized.
            return new INT2FIXNodeFactory.INT2FIXNodeGen(arguments);
        }

    }

    /**
     * Factory for UINT2NUMNode, with a single specialization for implicitly int operands returning
     * an int; the singleton field and creation methods follow the node class.
     */
    @GeneratedBy(UINT2NUMNode.class)
    public static final class UINT2NUMNodeFactory implements NodeFactory<UINT2NUMNode> {

        @Override
        public Class<UINT2NUMNode> getNodeClass() {
            // Reports the abstract node type produced.
            return UINT2NUMNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One operand per execution.
            return Arrays.asList(
                    RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // Construction takes one RubyNode[] of operand nodes.
            return Arrays.asList(
                    Arrays.asList(
                            RubyNode[].class));
        }

        /**
         * Concrete UINT2NUMNode forwarding every call to its specialization chain.
         */
        @GeneratedBy(UINT2NUMNode.class)
        @SuppressWarnings("unused")
        public static final class UINT2NUMNodeGen extends UINT2NUMNode implements SpecializedNode {

            /**
             * The single operand node.
             */
            @Child private RubyNode arguments0_;
            /**
             * Head of the chain, replaced as the node specializes.
             */
            @Child private BaseNode_ specialization_;

            /**
             * Operand type cache: null, int.class or Object.class.
             */
            @CompilationFinal private Class<?> arguments0Type_;

            private UINT2NUMNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the operand null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Cost of the current head.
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
                // Typed int entry point into the chain.
                return specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Re-points copied entries at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base of the UINT2NUM chain entries.
             */
            @GeneratedBy(UINT2NUMNode.class)
            private static abstract class BaseNode_ extends SpecializationNode {

                /**
                 * Owner reference giving access to the operand, the cache and uint2num.
                 */
                @CompilationFinal protected UINT2NUMNodeGen root;

                /**
                 * Index orders the chain: 0 polymorphic, 1 the int entry, Integer.MAX_VALUE
                 * uninitialized.
                 */
                BaseNode_(UINT2NUMNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // Used by updateRoot after deepCopy.
                    this.root = (UINT2NUMNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Operand child for the DSL base.
                    return new Node[] {root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // Re-dispatch hook for evaluated operands.
                    return executeInt_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    // Evaluate once, dispatch the value.
                    return executeInt_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    // Unboxes an Integer; another type throws ClassCastException.
                    return ((Integer) execute(frameValue)).intValue();
                }

                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // int uint2num(int)
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        // Only implicitly int values get an entry; anything else, a Long included,
                        // makes createNext return null.
                        return Uint2numNode_.create(root, arguments0Value);
                    }

                    return null;
                }

                @Override
                protected final SpecializationNode createPolymorphic() {
                    // Polymorphic head for multi-entry chains.
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                protected final Object executeArguments0_(Frame frameValue) {
                    // One cache read per evaluation.
                    Class<?> arguments0Type_ = this.root.arguments0Type_;
                    try {
                        // expects int
                        if (arguments0Type_ == int.class) {
                            // Typed int read after an Integer first run.
                            return this.root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        }
                        // expects anything
                        if (arguments0Type_ == null) {
                            // The compilation-final cache is about to change, so compiled code is
                            // invalidated first.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                // Only an Integer first value earns int.class.
                                Object _value = this.root.arguments0_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Recorded even when the child threw.
                                this.root.arguments0Type_ = _type;
                            }
                        }

                        // expects implicitly nothing
                        return this.root.arguments0_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Failed typed read: generic from now on, returning the carried value.
                        this.root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(UINT2NUMNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(UINT2NUMNodeGen root) {
                    // Integer.MAX_VALUE keeps the tail last.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    // The DSL base installs a specialization and returns its boxed result, unboxed
                    // to int.
                    return ((Integer) uninitialized(frameValue, arguments0Value)).intValue();
                }

                static BaseNode_ create(UINT2NUMNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(UINT2NUMNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(UINT2NUMNodeGen root) {
                    // Index 0 keeps the head in front.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // New entries merge in behind the head.
                    return polymorphicMerge(newNode, (super.merge(newNode, frameValue, arguments0Value)));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    // One evaluation shared by the entries behind.
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    return this.getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    // Pass-through.
                    return this.getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(UINT2NUMNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Specialization for uint2num(int).
             */
            @GeneratedBy(methodName = "uint2num(int)", value = UINT2NUMNode.class)
            private static final class Uint2numNode_ extends BaseNode_ {

                /**
                 * Source class of the accepted value.
                 */
                private final Class<?> arguments0ImplicitType;

                Uint2numNode_(UINT2NUMNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Equal only with the same index and source class.
                    return super.isSame(other) && this.arguments0ImplicitType == ((Uint2numNode_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Typed path, boxed once.
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        // implicit conversion to int for arguments0
                        if (this.arguments0ImplicitType == int.class) {
                            arguments0Value_ = this.root.arguments0_.executeInteger(frameValue);
                        } else {
                            // Other sources: cached evaluation and conversion, throwing on a
                            // non-int value.
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The rejected value goes down the chain without the child running again.
                        return getNext().executeInt_(frameValue, ex.getResult());
                    }

                    // Guard passed: the int result of uint2num.
                    return this.root.uint2num(arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    // check for int
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, this.arguments0ImplicitType)) {
                        // Convert and call uint2num when the recorded source class matches.
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, this.arguments0ImplicitType);
                        return this.root.uint2num(arguments0Value_);
                    }

                    // Any other value goes to the next entry.
                    return this.getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(UINT2NUMNodeGen root, Object arguments0Value) {
                    return new Uint2numNode_(root, arguments0Value);
                }

            }

        }

        /**
         * Shared factory, null until the first getInstance call.
         */
        private static UINT2NUMNodeFactory uINT2NUMNodeFactoryInstance;

        private UINT2NUMNodeFactory() {
        }

        @Override
        public UINT2NUMNode createNode(Object... arguments) {
            // Only a single null or RubyNode[] argument is accepted.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<UINT2NUMNode> getInstance() {
            // Created lazily and reused.
            if (uINT2NUMNodeFactoryInstance == null) {
                uINT2NUMNodeFactoryInstance = new UINT2NUMNodeFactory();
            }
            return uINT2NUMNodeFactoryInstance;
        }

        public static UINT2NUMNode create(RubyNode[] arguments) {
            // Nodes start with an uninitialized chain.
            return new UINT2NUMNodeFactory.UINT2NUMNodeGen(arguments);
        }

    }

    /**
     * Factory for LONG2NUMNode, with one specialization for implicitly long operands, int sources
     * widened, returning a long.
     */
    @GeneratedBy(CExtNodes.LONG2NUMNode.class)
    public static final class LONG2NUMNodeFactory implements NodeFactory<CExtNodes.LONG2NUMNode> {

        private LONG2NUMNodeFactory() {
        }

        @Override
        public Class<CExtNodes.LONG2NUMNode> getNodeClass() {
            return CExtNodes.LONG2NUMNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One operand per execution.
            return Arrays.asList(new Class[]{RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            // Construction takes one RubyNode[] of operand nodes.
            return Arrays.asList(new List[]{
                        Arrays.asList(new Class[]{
                            RubyNode[].class
                        })
                    });
        }

        @Override
        public CExtNodes.LONG2NUMNode createNode(Object... arguments) {
            // Only a single null or RubyNode[] argument is accepted.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Shared factory, null until the first getInstance call.
         */
        private static LONG2NUMNodeFactory lONG2NUMNodeFactoryInstance;

        public static NodeFactory<CExtNodes.LONG2NUMNode> getInstance() {
            // Created on first request and reused.
            if (lONG2NUMNodeFactoryInstance == null) {
                lONG2NUMNodeFactoryInstance = new LONG2NUMNodeFactory();
            }
            return lONG2NUMNodeFactoryInstance;
        }

        public static CExtNodes.LONG2NUMNode create(RubyNode[] arguments) {
            // Nodes start unspecialized.
            return new LONG2NUMNodeGen(arguments);
        }

        /**
         * Concrete LONG2NUMNode forwarding to its specialization chain.
         */
        @GeneratedBy(CExtNodes.LONG2NUMNode.class)
        public static final class LONG2NUMNodeGen extends CExtNodes.LONG2NUMNode implements SpecializedNode {

            @Child private RubyNode arguments0_;

            /**
             * Operand type cache: null, int.class, long.class or Object.class.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;

            @Child private BaseNode_ specialization_;

            private LONG2NUMNodeGen(RubyNode[] arguments) {
                // The RubyNode cast is redundant on a RubyNode[] element; a null or empty array
                // leaves the operand null.
                this.arguments0_ = arguments != null &&  0 < arguments.length ? (RubyNode)arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                // Cost of the current head.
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
            public long executeLong(VirtualFrame frameValue) {
                // Typed long entry point into the chain.
                return specialization_.executeLong(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Re-points copied entries at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base of the LONG2NUM chain entries.
             */
            @GeneratedBy(CExtNodes.LONG2NUMNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                protected @CompilerDirectives.CompilationFinal LONG2NUMNodeGen root;

                /**
                 * The depth argument orders the chain: 0 polymorphic, 1 the long entry,
                 * Integer.MAX_VALUE uninitialized.
                 */
                BaseNode_(LONG2NUMNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // Used by updateRoot after deepCopy.
                    this.root = (LONG2NUMNodeGen)root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Operand child for the DSL base.
                    return new Node[]{root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // Re-dispatch hook for evaluated operands.
                    return executeLong_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract long executeLong_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    // Evaluate once, dispatch the value.
                    return executeLong_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public long executeLong(VirtualFrame frameValue) {
                    // Unboxes a Long; another type throws ClassCastException.
                    return (Long) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // There is no separate int specialization, so an Integer operand such as 6
                    // reaches this long entry when isImplicitLong accepts it, and is then widened
                    // on every call; values it rejects yield null.
                    if (RubyTypesGen.isImplicitLong(arguments0Value)) {
                        return Long2numNode_.create(root, arguments0Value);
                    } else {
                        return null;
                    }
                }

                protected final SpecializationNode createPolymorphic() {
                    // Polymorphic head for multi-entry chains.
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                protected final Object executeArguments0_(Frame frameValue) {
                    // One cache read per evaluation.
                    Class<?> arguments0Type_ = root.arguments0Type_;

                    try {
                        if (arguments0Type_ == int.class) {
                            // Typed int read after an Integer first run.
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);

                        } else if (arguments0Type_ == long.class) {
                            // Typed long read after a Long first run.
                            return root.arguments0_.executeLong((VirtualFrame) frameValue);

                        } else if (arguments0Type_ == null) {
                            // The compilation-final cache is written next, so compiled code is
                            // invalidated first.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                // Classifies the first result as int.class, long.class or
                                // Object.class.
                                Object value = root.arguments0_.execute((VirtualFrame) frameValue);

                                if (value instanceof Integer) {
                                    _type = int.class;
                                } else if (value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                return value;
                            } finally {
                                // Recorded even when the child threw.
                                root.arguments0Type_ = _type;
                            }
                        }

                        // Generic read once the cache is Object.class.
                        return root.arguments0_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Failed typed read: permanent Object.class, returning the carried value.
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(CExtNodes.LONG2NUMNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(LONG2NUMNodeGen root) {
                    // Integer.MAX_VALUE keeps the tail last.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value) {
                    // The DSL base installs a specialization and returns its boxed result, unboxed
                    // to long.
                    return (Long) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(LONG2NUMNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(CExtNodes.LONG2NUMNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(LONG2NUMNodeGen root) {
                    // Index 0 keeps the head in front.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // New entries merge in behind the head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public long executeLong(VirtualFrame frameValue) {
                    // One evaluation shared by the entries behind.
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    return getNext().executeLong_(frameValue, arguments0Value_);
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value) {
                    // Pass-through.
                    return getNext().executeLong_(frameValue, arguments0Value);
                }

                static BaseNode_ create(LONG2NUMNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Specialization for long2num(long).
             */
            @GeneratedBy(methodName = "long2num(long)", value = CExtNodes.LONG2NUMNode.class)
            private static final class Long2numNode_ extends BaseNode_ {

                /**
                 * Source class of the accepted value; it picks one of three read paths.
                 */
                private final Class<?> arguments0ImplicitType;

                Long2numNode_(LONG2NUMNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Entries built from different source classes are kept apart.
                    return super.isSame(other) && arguments0ImplicitType == ((Long2numNode_)other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Typed path, boxed once.
                    return executeLong(frameValue);
                }

                @Override
                public long executeLong(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        // Long source: direct long read.
                        if (arguments0ImplicitType == long.class) {
                            arguments0Value_ = root.arguments0_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = RubyTypes.promoteToLong(root.arguments0_.executeInteger((VirtualFrame) frameValue));
                        } else {
                            // Other sources: cached evaluation and conversion, throwing when the
                            // value is not implicitly long.
                            Object ex_arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitLong(ex_arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex_) {
                        // The rejected value goes down the chain without re-evaluating the child.
                        return getNext().executeLong_(frameValue, ex_.getResult());
                    }
                    // Guard passed: long2num's long result.
                    return root.long2num(arguments0Value_);
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value) {
                    // Convert and call long2num when the source class matches; otherwise pass the
                    // value on.
                    if (RubyTypesGen.isImplicitLong(arguments0Value, this.arguments0ImplicitType))  {
                        long arguments0Value_ = (long) RubyTypesGen.asImplicitLong(arguments0Value, this.arguments0ImplicitType);
                        return root.long2num(arguments0Value_);
                    } else {
                        return getNext().executeLong_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(LONG2NUMNodeGen root, Object arguments0Value) {
                    return new Long2numNode_(root, arguments0Value);
                }

            }

        }
    }

    /**
     * Factory for ULONG2NUMNode, laid out like LONG2NUM: one specialization for implicitly long
     * operands, producing a long.
     */
    @GeneratedBy(CExtNodes.ULONG2NUMNode.class)
    public static final class ULONG2NUMNodeFactory implements NodeFactory<CExtNodes.ULONG2NUMNode> {

        private ULONG2NUMNodeFactory() {
        }

        @Override
        public Class<CExtNodes.ULONG2NUMNode> getNodeClass() {
            return CExtNodes.ULONG2NUMNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One operand per execution.
            return Arrays.asList(new Class[]{RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            // Construction takes one RubyNode[] of operand nodes.
            return Arrays.asList(new List[]{
                        Arrays.asList(new Class[]{
                            RubyNode[].class
                        })
                    });
        }

        @Override
        public CExtNodes.ULONG2NUMNode createNode(Object... arguments) {
            // Only a single null or RubyNode[] argument is accepted.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Shared factory, null until the first getInstance call.
         */
        private static ULONG2NUMNodeFactory uLONG2NUMNodeFactoryInstance;

        public static NodeFactory<CExtNodes.ULONG2NUMNode> getInstance() {
            // Created lazily and reused.
            if (uLONG2NUMNodeFactoryInstance == null) {
                uLONG2NUMNodeFactoryInstance = new ULONG2NUMNodeFactory();
            }
            return uLONG2NUMNodeFactoryInstance;
        }

        public static CExtNodes.ULONG2NUMNode create(RubyNode[] arguments) {
            // Nodes start unspecialized.
            return new ULONG2NUMNodeGen(arguments);
        }

        /**
         * Concrete ULONG2NUMNode forwarding to its specialization chain.
         */
        @GeneratedBy(CExtNodes.ULONG2NUMNode.class)
        public static final class ULONG2NUMNodeGen extends CExtNodes.ULONG2NUMNode implements SpecializedNode {

            @Child private RubyNode arguments0_;

            /**
             * Operand type cache: null, int.class, long.class or Object.class.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;

            @Child private BaseNode_ specialization_;

            private ULONG2NUMNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the operand null.
                this.arguments0_ = arguments != null &&  0 < arguments.length ? (RubyNode)arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                // Cost of the current head.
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
            public long executeLong(VirtualFrame frameValue) {
                // Typed long entry point into the chain.
                return specialization_.executeLong(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Re-points copied entries at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base of the ULONG2NUM chain entries.
             */
            @GeneratedBy(CExtNodes.ULONG2NUMNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                protected @CompilerDirectives.CompilationFinal ULONG2NUMNodeGen root;

                /**
                 * The depth argument orders the chain: 0 polymorphic, 1 the long entry,
                 * Integer.MAX_VALUE uninitialized.
                 */
                BaseNode_(ULONG2NUMNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // Used by updateRoot after deepCopy.
                    this.root = (ULONG2NUMNodeGen)root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Operand child for the DSL base.
                    return new Node[]{root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // Re-dispatch hook for evaluated operands.
                    return executeLong_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract long executeLong_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    // Evaluate once, dispatch the value.
                    return executeLong_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public long executeLong(VirtualFrame frameValue) {
                    // Unboxes a Long; another type throws ClassCastException.
                    return (Long) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // The only entry is for implicitly long values, int sources included when
                    // isImplicitLong accepts them; other values yield null.
                    if (RubyTypesGen.isImplicitLong(arguments0Value)) {
                        return Ulong2numNode_.create(root, arguments0Value);
                    } else {
                        return null;
                    }
                }

                protected final SpecializationNode createPolymorphic() {
                    // Polymorphic head for multi-entry chains.
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                protected final Object executeArguments0_(Frame frameValue) {
                    // One cache read per evaluation.
                    Class<?> arguments0Type_ = root.arguments0Type_;

                    try {
                        if (arguments0Type_ == int.class) {
                            // Typed int read after an Integer first run.
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);

                        } else if (arguments0Type_ == long.class) {
                            // Typed long read after a Long first run.
                            return root.arguments0_.executeLong((VirtualFrame) frameValue);

                        } else if (arguments0Type_ == null) {
                            // Compiled code is invalidated before the compilation-final cache
                            // changes.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                // First result decides the cache: int.class, long.class or
                                // Object.class.
                                Object value = root.arguments0_.execute((VirtualFrame) frameValue);

                                if (value instanceof Integer) {
                                    _type = int.class;
                                } else if (value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                return value;
                            } finally {
                                // Recorded even when the child threw.
                                root.arguments0Type_ = _type;
                            }
                        }

                        // Generic read after fallback.
                        return root.arguments0_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Failed typed read: permanent Object.class, returning the carried value.
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(CExtNodes.ULONG2NUMNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ULONG2NUMNodeGen root) {
                    // Integer.MAX_VALUE keeps the tail last.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value) {
                    // The DSL base installs a specialization and returns its boxed result, unboxed
                    // to long.
                    return (Long) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(ULONG2NUMNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(CExtNodes.ULONG2NUMNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ULONG2NUMNodeGen root) {
                    // Index 0 keeps the head first.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // New entries merge in behind the head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public long executeLong(VirtualFrame frameValue) {
                    // One evaluation shared by the entries behind.
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    return getNext().executeLong_(frameValue, arguments0Value_);
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value) {
                    // Pass-through.
                    return getNext().executeLong_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ULONG2NUMNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Specialization for ulong2num(long).
             */
            @GeneratedBy(methodName = "ulong2num(long)", value = CExtNodes.ULONG2NUMNode.class)
            private static final class Ulong2numNode_ extends BaseNode_ {

                /**
                 * Source class of the accepted value.
                 */
                private final Class<?> arguments0ImplicitType;

                Ulong2numNode_(ULONG2NUMNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Equal only with the same index and source class.
                    return super.isSame(other) && arguments0ImplicitType == ((Ulong2numNode_)other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Typed path, boxed once.
                    return executeLong(frameValue);
                }

                @Override
                public long executeLong(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        // Long source: direct long read.
                        if (arguments0ImplicitType == long.class) {
                            arguments0Value_ = root.arguments0_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = RubyTypes.promoteToLong(root.arguments0_.executeInteger((VirtualFrame) frameValue));
                        } else {
                            // Other sources: cached evaluation and conversion, throwing on a
                            // mismatch.
                            Object ex_arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitLong(ex_arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex_) {
                        // The rejected value continues down the chain without re-evaluation.
                        return getNext().executeLong_(frameValue, ex_.getResult());
                    }
                    // Guard passed: ulong2num's long result.
                    return root.ulong2num(arguments0Value_);
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value) {
                    // Convert and call ulong2num on a matching source class, otherwise pass the
                    // value on.
                    if (RubyTypesGen.isImplicitLong(arguments0Value, this.arguments0ImplicitType))  {
                        long arguments0Value_ = (long) RubyTypesGen.asImplicitLong(arguments0Value, this.arguments0ImplicitType);
                        return root.ulong2num(arguments0Value_);
                    } else {
                        return getNext().executeLong_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(ULONG2NUMNodeGen root, Object arguments0Value) {
                    return new Ulong2numNode_(root, arguments0Value);
                }

            }

        }
    }

    /**
     * Factory for LONG2FIXNode, again with one specialization for implicitly long operands
     * returning a long.
     */
    @GeneratedBy(CExtNodes.LONG2FIXNode.class)
    public static final class LONG2FIXNodeFactory implements NodeFactory<CExtNodes.LONG2FIXNode> {

        /**
         * Shared factory, null until the first getInstance call.
         */
        private static LONG2FIXNodeFactory lONG2FIXNodeFactoryInstance;

        private LONG2FIXNodeFactory() {
        }

        @Override
        public Class<CExtNodes.LONG2FIXNode> getNodeClass() {
            return CExtNodes.LONG2FIXNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One operand per execution.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public CExtNodes.LONG2FIXNode createNode(Object... arguments) {
            // Only a single null or RubyNode[] argument is accepted.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<CExtNodes.LONG2FIXNode> getInstance() {
            // Created lazily and reused.
            if (lONG2FIXNodeFactoryInstance == null) {
                lONG2FIXNodeFactoryInstance = new LONG2FIXNodeFactory();
            }
            return lONG2FIXNodeFactoryInstance;
        }

        public static CExtNodes.LONG2FIXNode create(RubyNode[] arguments) {
            // Nodes start unspecialized.
            return new LONG2FIXNodeGen(arguments);
        }

        /**
         * Concrete LONG2FIXNode forwarding to its specialization chain.
         */
        @GeneratedBy(CExtNodes.LONG2FIXNode.class)
        public static final class LONG2FIXNodeGen extends CExtNodes.LONG2FIXNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            /**
             * Operand type cache: null, int.class, long.class or Object.class.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;

            @Child private BaseNode_ specialization_;

            private LONG2FIXNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the operand null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                // Cost of the current head.
                return specialization_.getNodeCost();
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
            public long executeLong(VirtualFrame frameValue) {
                // Typed long entry point into the chain.
                return this.specialization_.executeLong(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // Re-points copied entries at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base of the LONG2FIX chain entries.
             */
            @GeneratedBy(CExtNodes.LONG2FIXNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected LONG2FIXNodeGen root;

                /**
                 * Index orders the chain: 0 polymorphic, 1 the long entry, Integer.MAX_VALUE
                 * uninitialized.
                 */
                BaseNode_(LONG2FIXNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // Used by updateRoot after deepCopy.
                    this.root = (LONG2FIXNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Operand child for the DSL base.
                    return new Node[]{root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // Re-dispatch hook for evaluated operands.
                    return executeLong_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract long executeLong_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    // Evaluate once, dispatch the value.
                    return executeLong_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public long executeLong(VirtualFrame frameValue) {
                    // Unboxes a Long; another type throws ClassCastException.
                    return (Long) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // Implicitly long values, int sources included when accepted, get the single
                    // entry; all others return null.
                    if (RubyTypesGen.isImplicitLong(arguments0Value)) {
                        return Long2fixNode_.create(root, arguments0Value);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    // Polymorphic head for multi-entry chains.
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                // Records the type of the first value seen so later calls can use a typed execute.
                protected final Object executeArguments0_(Frame frameValue) {
                    // The cache is read once for the whole evaluation.
                    Class<?> arguments0Type_ = root.arguments0Type_;
                    try {
                        // Typed int read; a mismatch throws into the catch below.
                        if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == long.class) {
                            return root.arguments0_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // Invalidate compiled code before the compilation-final cache changes.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                // Integer gives int.class, Long gives long.class, anything else
                                // Object.class.
                                Object _value = root.arguments0_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Recorded even when the child threw.
                                root.arguments0Type_ = _type;
                            }
                        } else {
                            // Generic read once settled on Object.class.
                            return root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Failed typed read: permanent Object.class, returning the carried value.
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(CExtNodes.LONG2FIXNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(LONG2FIXNodeGen root) {
                    // Integer.MAX_VALUE keeps the tail last.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value) {
                    // The DSL base installs a specialization and returns its boxed result, unboxed
                    // to long.
                    return (Long) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(LONG2FIXNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(CExtNodes.LONG2FIXNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(LONG2FIXNodeGen root) {
                    super(root, 0 /* polymorphic */);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // New entries merge in behind the head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public long executeLong(VirtualFrame frameValue) {
                    // One evaluation shared by the entries behind.
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    return getNext().executeLong_(frameValue, arguments0Value_);
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value) {
                    // Pass-through.
                    return getNext().executeLong_(frameValue, arguments0Value);
                }

                static BaseNode_ create(LONG2FIXNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Specialization for long2fix(long).
             */
            @GeneratedBy(methodName = "long2fix(long)", value = CExtNodes.LONG2FIXNode.class)
            private static final class Long2fixNode_ extends BaseNode_ {

                /**
                 * Source class of the accepted value.
                 */
                private final Class<?> arguments0ImplicitType;

                Long2fixNode_(LONG2FIXNodeGen root, Object arguments0Value) {
                    super(root, 1 /* this specialization's index */);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Entries built from different source classes stay separate.
                    return super.isSame(other) && arguments0ImplicitType == ((Long2fixNode_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Typed path, boxed once.
                    return executeLong(frameValue);
                }

                @Override
                public long executeLong(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        // Long source: direct long read.
                        if (arguments0ImplicitType == long.class) {
                            arguments0Value_ = root.arguments0_.executeLong(frameValue);
                        } else if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = RubyTypes.promoteToLong(root.arguments0_.executeInteger(frameValue));
                        } else {
                            // Other sources: cached evaluation and conversion, throwing when the
                            // value is not implicitly long.
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitLong(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The rejected value moves down the chain without re-evaluating the child.
                        return getNext().executeLong_(frameValue, ex.getResult());
                    }
                    // Guard passed: long2fix's long result.
                    return root.long2fix(arguments0Value_);
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value) {
                    // Convert and call long2fix on a matching source class; otherwise pass the
                    // value on.
                    if (RubyTypesGen.isImplicitLong(arguments0Value, arguments0ImplicitType)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, arguments0ImplicitType);
                        return root.long2fix(arguments0Value_);
                    }
                    return getNext().executeLong_(frameValue, arguments0Value);
                }

                static BaseNode_ create(LONG2FIXNodeGen root, Object arguments0Value) {
                    return new Long2fixNode_(root, arguments0Value);
                }
            }

        }
    }

    /**
     * Factory for CLASSOFNode, which has one specialization for DynamicObject operands and no
     * operand type cache.
     */
    @GeneratedBy(CExtNodes.CLASSOFNode.class)
    public static final class CLASSOFNodeFactory implements NodeFactory<CExtNodes.CLASSOFNode> {

        /**
         * Shared factory, null until the first getInstance call.
         */
        private static CLASSOFNodeFactory cLASSOFNodeFactoryInstance;

        private CLASSOFNodeFactory() {
        }

        @Override
        public Class<CExtNodes.CLASSOFNode> getNodeClass() {
            return CExtNodes.CLASSOFNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One operand per execution.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public CExtNodes.CLASSOFNode createNode(Object... arguments) {
            // Only a single null or RubyNode[] argument is accepted.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<CExtNodes.CLASSOFNode> getInstance() {
            // Created lazily and reused.
            if (cLASSOFNodeFactoryInstance == null) {
                cLASSOFNodeFactoryInstance = new CLASSOFNodeFactory();
            }
            return cLASSOFNodeFactoryInstance;
        }

        public static CExtNodes.CLASSOFNode create(RubyNode[] arguments) {
            // Nodes start unspecialized.
            return new CLASSOFNodeGen(arguments);
        }

        /**
         * Concrete CLASSOFNode; its chain holds at most the class_of entry in front of the
         * uninitialized tail.
         */
        @GeneratedBy(CExtNodes.CLASSOFNode.class)
        public static final class CLASSOFNodeGen extends CExtNodes.CLASSOFNode implements SpecializedNode {

            /**
             * The operand node, always evaluated generically because the specialization tests the
             * value with instanceof.
             */
            @Child private RubyNode arguments0_;

            /**
             * Head of the chain.
             */
            @Child private BaseNode_ specialization_;

            private CLASSOFNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the operand null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                // Cost of the current head.
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Generic execution through the chain; no typed entry points are offered.
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // Re-points copied entries at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base of the CLASSOF chain entries; dispatch returns a DynamicObject.
             */
            @GeneratedBy(CExtNodes.CLASSOFNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Owner reference used to reach the operand and class_of.
                 */
                @CompilerDirectives.CompilationFinal protected CLASSOFNodeGen root;

                /**
                 * Index 1 for the class_of entry, Integer.MAX_VALUE for the uninitialized tail.
                 */
                BaseNode_(CLASSOFNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // Used by updateRoot after deepCopy.
                    this.root = (CLASSOFNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Operand child for the DSL base.
                    return new Node[]{root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // Re-dispatch hook for evaluated operands.
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    // Evaluates the operand generically once, then dispatches.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // Only a DynamicObject gets an entry; a boxed Integer or any other Java object
                    // makes this return null.
                    if (arguments0Value instanceof DynamicObject) {
                        // Each new class_of entry owns its own MetaClassNode child, which class_of
                        // receives on every call.
                        MetaClassNode metaClassNode1 = MetaClassNode.create();
                        return Class_ofNode_.create(root, metaClassNode1);
                    }
                    return null;
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            /**
             * Tail entry for values no specialization accepted.
             */
            @GeneratedBy(CExtNodes.CLASSOFNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(CLASSOFNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    // The DSL base installs a specialization and returns its result, cast to
                    // DynamicObject.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(CLASSOFNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * Specialization for class_of(DynamicObject, MetaClassNode).
             */
            @GeneratedBy(methodName = "class_of(DynamicObject, MetaClassNode)", value = CExtNodes.CLASSOFNode.class)
            private static final class Class_ofNode_ extends BaseNode_ {

                /**
                 * Child node handed to class_of; it is adopted as part of this entry, so it moves
                 * with the entry if the chain is rewritten.
                 */
                @Child private MetaClassNode metaClassNode;

                Class_ofNode_(CLASSOFNodeGen root, MetaClassNode metaClassNode) {
                    super(root, 1 /* this specialization's index */);
                    this.metaClassNode = metaClassNode;
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // class_of works out the DynamicObject's class with the help of the
                        // metaClassNode child.
                        return root.class_of(arguments0Value_, metaClassNode);
                    }
                    // A non-DynamicObject goes to the next entry, normally the uninitialized tail.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(CLASSOFNodeGen root, MetaClassNode metaClassNode) {
                    return new Class_ofNode_(root, metaClassNode);
                }
            }

        }
    }

    /**
     * Factory for Long2Int, which splits its long specializations by whether fitsIntoInteger
     * accepts the value.
     */
    @GeneratedBy(CExtNodes.Long2Int.class)
    public static final class Long2IntFactory implements NodeFactory<CExtNodes.Long2Int> {

        private Long2IntFactory() {
        }

        @Override
        public Class<CExtNodes.Long2Int> getNodeClass() {
            // Reports the abstract node type produced.
            return CExtNodes.Long2Int.class;
        }

        @Override
        public List getExecutionSignature() {
            // One operand per execution.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // Construction takes one RubyNode[] of operand nodes.
            return Arrays.asList(
                    Arrays.asList(
                            RubyNode[].class));
        }

        @Override
        public CExtNodes.Long2Int createNode(Object... arguments) {
            // Only a single null or RubyNode[] argument is accepted.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<CExtNodes.Long2Int> getInstance() {
            // Created lazily and reused.
            if (long2IntFactoryInstance == null) {
                long2IntFactoryInstance = new Long2IntFactory();
            }
            return long2IntFactoryInstance;
        }

        public static CExtNodes.Long2Int create(RubyNode[] arguments) {
            // Nodes start unspecialized.
            return new Long2IntNodeGen(arguments);
        }

        /**
         * Shared factory, null until the first getInstance call.
         */
        private static Long2IntFactory long2IntFactoryInstance;

        /**
         * Concrete Long2Int node forwarding to a chain that can hold an int entry and two long
         * entries with opposite range guards.
         */
        @GeneratedBy(CExtNodes.Long2Int.class)
        public static final class Long2IntNodeGen extends CExtNodes.Long2Int implements SpecializedNode {

            private Long2IntNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the operand null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // The chain begins with the uninitialized tail only.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Cost of the current head.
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
            public int executeInteger(VirtualFrame frameValue) {
                // Typed int entry point; every Long2Int entry returns an int.
                return this.specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // Re-points copied entries at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * The single operand node.
             */
            @Node.Child private RubyNode arguments0_;
            /**
             * Operand type cache: null, int.class, long.class or Object.class.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;

            /**
             * Head of the chain.
             */
            @Node.Child private BaseNode_ specialization_;

            /**
             * Base of the Long2Int chain entries.
             */
            @GeneratedBy(CExtNodes.Long2Int.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected Long2IntNodeGen root;

                /**
                 * Index orders the chain: 0 polymorphic, 1 int, 2 in-range long, 3 out-of-range
                 * long, Integer.MAX_VALUE uninitialized.
                 */
                BaseNode_(Long2IntNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    // Used by updateRoot after deepCopy.
                    this.root = (Long2IntNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Operand child for the DSL base.
                    return new Node[]{root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // Re-dispatch hook for evaluated operands.
                    return executeInt_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    final Object arguments0Value_ = this.executeArguments0_(frameValue);
                    // Evaluate once, dispatch the value.
                    return executeInt_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    // Unboxes an Integer; another type throws ClassCastException.
                    return (int) (Integer) this.execute(frameValue);
                }

                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // An Integer is handled by long2fix(int) without any range check.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        return Long2fixNode_.create(root, arguments0Value);
                    }
                    if (RubyTypesGen.isImplicitLong(arguments0Value)) {
                        // Converts the value once so the range guard can pick one of the two long
                        // entries.
                        long arguments0ValueLong = RubyTypesGen.asImplicitLong(arguments0Value);
                        if (root.fitsIntoInteger(arguments0ValueLong)) {
                            // A long that fitsIntoInteger accepts goes to the in-range entry.
                            return Long2fixInRangeNode_.create(root, arguments0Value);
                        }
                        {
                            // Otherwise the out-of-range entry is built; since the two guards are
                            // opposite, a node that sees both kinds of long ends up with both
                            // entries behind a polymorphic head.
                            return Long2fixOutOfRangeNode_.create(root, arguments0Value);
                        }
                    }
                    // Values that are neither implicitly int nor implicitly long get no entry.
                    return null;
                }

                @Override
                protected final SpecializationNode createPolymorphic() {
                    // Polymorphic head for multi-entry chains.
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }

                /**
                 * Reads the operand as a long according to an entry's recorded source class,
                 * shared by both long entries. Long source reads directly, int source widens, and
                 * other sources go through the cache, throwing UnexpectedResultException when the
                 * value is not implicitly long.
                 */
                protected final long executeArguments0Long_(Frame frameValue, Class<?> arguments0ImplicitType) throws UnexpectedResultException {
                    if (arguments0ImplicitType == long.class) {
                        return root.arguments0_.executeLong((VirtualFrame) frameValue);
                    }
                    if (arguments0ImplicitType == int.class) {
                        // An int operand of 10 comes back as 10L.
                        return RubyTypes.promoteToLong(root.arguments0_.executeInteger((VirtualFrame) frameValue));
                    } else {
                        final Object arguments0Value_ = this.executeArguments0_(frameValue);
                        return RubyTypesGen.expectImplicitLong(arguments0Value_, arguments0ImplicitType);
                    }
                }

                // Executes the child with the type seen on the first run; falls back to Object once a guess fails.
                protected final Object executeArguments0_(Frame frameValue) {
                    // One cache read per evaluation.
                    Class<?> arguments0Type = root.arguments0Type_;
                    try {
                        if (arguments0Type == int.class) {
                            // Typed int read after an Integer first run.
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments0Type == long.class) {
                            // Typed long read after a Long first run.
                            return root.arguments0_.executeLong((VirtualFrame) frameValue);
                        }
                        if (arguments0Type == null) {
                            // Compiled code is invalidated before the compilation-final cache
                            // changes.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                // First result decides the cache: int.class, long.class or
                                // Object.class.
                                Object _value = root.arguments0_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else
                                if (_value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Recorded even when the child threw.
                                root.arguments0Type_ = _type;
                            }
                        }
                        // Generic read once the cache is Object.class.
                        return root.arguments0_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Failed typed read: permanent Object.class, returning the carried value.
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            /**
             * Specialization named long2fix(int): takes implicitly int operands and calls long2fix
             * with the int.
             */
            @GeneratedBy(methodName = "long2fix(int)", value = CExtNodes.Long2Int.class)
            private static final class Long2fixNode_ extends BaseNode_ {

                /**
                 * Source class of the accepted value.
                 */
                private final Class<?> arguments0ImplicitType;

                Long2fixNode_(Long2IntNodeGen root, Object arguments0Value) {
                    super(root, 1);

                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Equal only with the same index and source class.
                    return super.isSame(other) && arguments0ImplicitType == ((Long2fixNode_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Typed path, boxed once.
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        // Int source: direct int read.
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            // Other sources: cached evaluation and conversion, throwing on a
                            // non-int value.
                            final Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The rejected value goes down the chain without re-evaluating the child.
                        return getNext().executeInt_(frameValue, ex.getResult());
                    }
                    // Guard passed: long2fix's int result.
                    return root.long2fix(arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    // Convert and call long2fix on a matching source class; otherwise pass the
                    // value on.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        return root.long2fix(arguments0Value_);
                    }
                    return this.getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(Long2IntNodeGen root, Object arguments0Value) {
                    return new Long2fixNode_(root, arguments0Value);
                }

            }

            /**
             * Specialization for long2fixInRange(long), guarded by fitsIntoInteger returning true.
             */
            @GeneratedBy(methodName = "long2fixInRange(long)", value = CExtNodes.Long2Int.class)
            private static final class Long2fixInRangeNode_ extends BaseNode_ {

                /**
                 * Source class of the first accepted value, passed to executeArguments0Long_.
                 */
                private final Class<?> arguments0ImplicitType;

                Long2fixInRangeNode_(Long2IntNodeGen root, Object arguments0Value) {
                    super(root, 2);

                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Entries with different source classes stay separate.
                    return super.isSame(other) && arguments0ImplicitType == ((Long2fixInRangeNode_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Typed path, boxed once.
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        // Reads the operand as a long through the shared helper.
                        arguments0Value_ = this.executeArguments0Long_(frameValue, arguments0ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        // A value that cannot be read as long goes down the chain in its original
                        // form.
                        return getNext().executeInt_(frameValue, ex.getResult());
                    }
                    // The range guard is rechecked on every call because the type check alone does
                    // not fix which long entry applies.
                    if (root.fitsIntoInteger(arguments0Value_)) {
                        return root.long2fixInRange(arguments0Value_);
                    } else {
                        // A long that fails the guard is boxed and passed on, where the
                        // out-of-range entry or the uninitialized tail can take it.
                        return getNext().executeInt_(frameValue, arguments0Value_);
                    }
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    // Requires both the source-class match and the range guard; either failing
                    // sends the value to the next entry.
                    if (RubyTypesGen.isImplicitLong(arguments0Value, arguments0ImplicitType)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, arguments0ImplicitType);
                        if (root.fitsIntoInteger(arguments0Value_)) {
                            return root.long2fixInRange(arguments0Value_);
                        }
                    }
                    return this.getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(Long2IntNodeGen root, Object arguments0Value) {
                    return new Long2fixInRangeNode_(root, arguments0Value);
                }

            }

            /**
             * Specialization for long2fixOutOfRange(long), guarded by fitsIntoInteger returning
             * false.
             */
            @GeneratedBy(methodName = "long2fixOutOfRange(long)", value = CExtNodes.Long2Int.class)
            private static final class Long2fixOutOfRangeNode_ extends BaseNode_ {

                /**
                 * Source class of the first accepted value.
                 */
                private final Class<?> arguments0ImplicitType;

                Long2fixOutOfRangeNode_(Long2IntNodeGen root, Object arguments0Value) {
                    super(root, 3);

                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Entries with different source classes stay separate.
                    return super.isSame(other) && arguments0ImplicitType == ((Long2fixOutOfRangeNode_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Typed path, boxed once.
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        // Reads the operand as a long through the shared helper.
                        arguments0Value_ = this.executeArguments0Long_(frameValue, arguments0ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        // Values that cannot be read as long go down the chain unchanged.
                        return getNext().executeInt_(frameValue, ex.getResult());
                    }
                    // Negated range guard: this entry only handles longs that fitsIntoInteger
                    // rejects.
                    if (!root.fitsIntoInteger(arguments0Value_)) {
                        return root.long2fixOutOfRange(arguments0Value_);
                    } else {
                        // A long that does fit is boxed and handed on, for example to the in-range
                        // entry.
                        return getNext().executeInt_(frameValue, arguments0Value_);
                    }
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    // Requires the source-class match and a failed range check before calling
                    // long2fixOutOfRange.
                    if (RubyTypesGen.isImplicitLong(arguments0Value, arguments0ImplicitType)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, arguments0ImplicitType);
                        if (!root.fitsIntoInteger(arguments0Value_)) {
                            return root.long2fixOutOfRange(arguments0Value_);
                        }
                    }
                    return this.getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(Long2IntNodeGen root, Object arguments0Value) {
                    return new Long2fixOutOfRangeNode_(root, arguments0Value);
                }

            }

            @GeneratedBy(CExtNodes.Long2Int.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(Long2IntNodeGen root) {
                    // Integer.MAX_VALUE keeps the tail last.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    // The DSL base installs a specialization and returns its boxed result, unboxed
                    // to int.
                    return (int) (Integer) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(Long2IntNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(CExtNodes.Long2Int.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(Long2IntNodeGen root) {
                    // Index 0 keeps the head first.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // New entries merge in behind the head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    // One evaluation shared by the entries behind.
                    final Object arguments0Value_ = this.executeArguments0_(frameValue);
                    return this.getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    // Pass-through.
                    return this.getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(Long2IntNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

        }
    }

    /**
     * Factory for StringPointerNode, whose node checks its operand directly instead of keeping a
     * specialization chain.
     */
    @GeneratedBy(CExtNodes.StringPointerNode.class)
    public static final class StringPointerNodeFactory implements NodeFactory<CExtNodes.StringPointerNode> {

        private StringPointerNodeFactory() {
        }

        @Override
        public Class<CExtNodes.StringPointerNode> getNodeClass() {
            // Reports the abstract node type produced.
            return CExtNodes.StringPointerNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One operand per execution.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // Construction takes one RubyNode[] of operand nodes.
            return Arrays.asList(
                    Arrays.asList(
                            RubyNode[].class));
        }

        @Override
        public CExtNodes.StringPointerNode createNode(Object... arguments) {
            // Only a single null or RubyNode[] argument is accepted.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<CExtNodes.StringPointerNode> getInstance() {
            // Created lazily and reused.
            if (stringPointerNodeFactoryInstance == null) {
                stringPointerNodeFactoryInstance = new StringPointerNodeFactory();
            }
            return stringPointerNodeFactoryInstance;
        }

        public static CExtNodes.StringPointerNode create(RubyNode[] arguments) {
            // Builds the node directly; there is no specialization state to set up.
            return new StringPointerNodeGen(arguments);
        }

        /**
         * Shared factory, null until the first getInstance call.
         */
        private static StringPointerNodeFactory stringPointerNodeFactoryInstance;

        /**
         * Concrete StringPointerNode that accepts only Ruby string DynamicObjects and rejects
         * everything else with an exception.
         */
        @GeneratedBy(CExtNodes.StringPointerNode.class)
        public static final class StringPointerNodeGen extends CExtNodes.StringPointerNode {

            private StringPointerNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the operand null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // Always monomorphic: this node has a single code path and never rewrites itself.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;

                try {

                    // Asks the child for a DynamicObject; a different value type arrives through
                    // UnexpectedResultException.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // A non-DynamicObject cannot be handled, so the value the child actually
                    // produced is reported.
                    throw unsupported(ex.getResult());
                }

                // Of all DynamicObjects, only Ruby strings reach stringPointer.
                if (RubyGuards.isRubyString(arguments0Value_)) {
                    return stringPointer(arguments0Value_);
                }

                // Any other DynamicObject, a Ruby array for instance, is rejected with the same
                // exception.
                throw unsupported(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Result is discarded; the node is still evaluated for its effects and its checks.
                execute(frameValue);
                return;
            }

            /**
             * Builds, but does not throw, the exception so callers can write throw
             * unsupported(...) and the compiler sees the branch end.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                // On the first rejection, compiled code that assumed no rejection is invalidated
                // before the compilation-final flag is set; later rejections skip this.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // Reports this node, its operand child and the rejected value.
                return new UnsupportedSpecializationException(this, new Node[]{arguments0_}, arguments0Value);
            }

            /**
             * The single operand node.
             */
            @Node.Child private RubyNode arguments0_;
            /**
             * False until the first rejection, then true for the rest of the node's life.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

        }
    }

    /**
     * Factory for ToRubyStringNode, whose chain has one entry for StringCharPointerAdapter values
     * and one for Ruby string DynamicObjects.
     */
    @GeneratedBy(ToRubyStringNode.class)
    public static final class ToRubyStringNodeFactory implements NodeFactory<ToRubyStringNode> {

        private ToRubyStringNodeFactory() {
        }

        @Override
        public Class<ToRubyStringNode> getNodeClass() {
            // Reports the abstract node type produced.
            return ToRubyStringNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One operand per execution.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // Construction takes one RubyNode[] of operand nodes.
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public ToRubyStringNode createNode(Object... arguments) {
            // Only a single null or RubyNode[] argument is accepted.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ToRubyStringNode> getInstance() {
            // Created lazily and reused.
            if (toRubyStringNodeFactoryInstance == null) {
                toRubyStringNodeFactoryInstance = new ToRubyStringNodeFactory();
            }

            return toRubyStringNodeFactoryInstance;
        }

        public static ToRubyStringNode create(RubyNode[] arguments) {
            // Nodes start unspecialized.
            return new ToRubyStringNodeGen(arguments);
        }

        /**
         * Shared factory, null until the first getInstance call.
         */
        private static ToRubyStringNodeFactory toRubyStringNodeFactoryInstance;

        /**
         * Concrete ToRubyStringNode forwarding to its specialization chain; it has no operand type
         * cache because both entries test reference types.
         */
        @GeneratedBy(ToRubyStringNode.class)
        public static final class ToRubyStringNodeGen extends ToRubyStringNode implements SpecializedNode {

            /**
             * The single operand node, always evaluated generically.
             */
            @Child private RubyNode arguments0_;
            @Child private BaseNode_ specialization_;

            private ToRubyStringNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the operand null.
                this.arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Cost of the current head.
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Generic execution through the chain.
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
                // Re-points copied entries at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base of the ToRubyString chain entries; dispatch returns a DynamicObject.
             */
            @GeneratedBy(ToRubyStringNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected ToRubyStringNodeGen root;

                /**
                 * Index orders the chain: 0 polymorphic, 1 the adapter entry, 2 the Ruby string
                 * entry, Integer.MAX_VALUE uninitialized.
                 */
                BaseNode_(ToRubyStringNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // Used by updateRoot after deepCopy.
                    this.root = (ToRubyStringNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Operand child for the DSL base.
                    return new Node[]{root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value_) {
                    // Re-dispatch hook for evaluated operands.
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value_);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value_);

                public Object execute(VirtualFrame frameValue) {
                    // Evaluates the operand generically once, then dispatches.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value_) {
                    // A StringCharPointerAdapter is tested first and gets the adapter entry.
                    if (arguments0Value_ instanceof StringCharPointerAdapter) {
                        return ToRubyString0Node_.create(root);
                    }
                    // Otherwise only a DynamicObject that is a Ruby string gets an entry.
                    if (arguments0Value_ instanceof DynamicObject) {
                        DynamicObject arguments0Value__ = (DynamicObject) arguments0Value_;
                        if (RubyGuards.isRubyString(arguments0Value__)) {
                            return ToRubyString1Node_.create(root);
                        }
                    }
                    // Anything else, including a non-string DynamicObject, yields null.
                    return null;
                }

                @Override
                protected final SpecializationNode createPolymorphic() {
                    // Polymorphic head once both entries are in use.
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(ToRubyStringNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ToRubyStringNodeGen root) {
                    // Integer.MAX_VALUE keeps the tail last.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value_) {
                    // The DSL base installs a specialization and returns its result, cast to
                    // DynamicObject.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value_);
                }

                static BaseNode_ create(ToRubyStringNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(ToRubyStringNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ToRubyStringNodeGen root) {
                    // Index 0 keeps the head first.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value_) {
                    // New entries merge in behind the head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value_));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value_) {
                    // Pass-through.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value_);
                }

                static BaseNode_ create(ToRubyStringNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Specialization for toRubyString(StringCharPointerAdapter).
             */
            @GeneratedBy(methodName = "toRubyString(StringCharPointerAdapter)", value = ToRubyStringNode.class)
            private static final class ToRubyString0Node_ extends BaseNode_ {

                ToRubyString0Node_(ToRubyStringNodeGen root) {
                    // Index 1 puts this entry ahead of the Ruby string entry.
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value_) {
                    if (arguments0Value_ instanceof StringCharPointerAdapter) {
                        StringCharPointerAdapter arguments0Value__ = (StringCharPointerAdapter) arguments0Value_;
                        // The adapter is converted by the node's toRubyString overload for
                        // adapters.
                        return root.toRubyString(arguments0Value__);
                    } else {
                        // Any other value goes to the next entry.
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_);
                    }
                }

                static BaseNode_ create(ToRubyStringNodeGen root) {
                    return new ToRubyString0Node_(root);
                }

            }

            /**
             * Specialization for toRubyString(DynamicObject), guarded by isRubyString.
             */
            @GeneratedBy(methodName = "toRubyString(DynamicObject)", value = ToRubyStringNode.class)
            private static final class ToRubyString1Node_ extends BaseNode_ {

                ToRubyString1Node_(ToRubyStringNodeGen root) {
                    // Index 2 keeps this entry behind the adapter entry.
                    super(root, 2);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value_) {
                    if (arguments0Value_ instanceof DynamicObject) {
                        DynamicObject arguments0Value__ = (DynamicObject) arguments0Value_;
                        if (RubyGuards.isRubyString(arguments0Value__)) {
                            // A Ruby string is handed to the DynamicObject overload of
                            // toRubyString.
                            return root.toRubyString(arguments0Value__);
                        }
                    }
                    // Non-DynamicObjects and non-string objects go to the next entry.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value_);
                }

                static BaseNode_ create(ToRubyStringNodeGen root) {
                    return new ToRubyString1Node_(root);
                }

            }

        }
    }

    /**
     * Factory for BlockGivenNode, whose chain handles a MaterializedFrame operand or a NotProvided
     * operand.
     */
    @GeneratedBy(BlockGivenNode.class)
    public static final class BlockGivenNodeFactory implements NodeFactory<BlockGivenNode> {

        private BlockGivenNodeFactory() {
        }

        @Override
        public Class<BlockGivenNode> getNodeClass() {
            // Reports the abstract node type produced.
            return BlockGivenNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One operand per execution.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // Construction takes one RubyNode[] of operand nodes.
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public BlockGivenNode createNode(Object... arguments) {
            // Only a single null or RubyNode[] argument is accepted.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BlockGivenNode> getInstance() {
            // Created lazily and reused.
            if (blockGivenNodeFactoryInstance == null) {
                blockGivenNodeFactoryInstance = new BlockGivenNodeFactory();
            }

            return blockGivenNodeFactoryInstance;
        }

        public static BlockGivenNode create(RubyNode[] arguments) {
            // Nodes start unspecialized.
            return new BlockGivenNodeGen(arguments);
        }

        /**
         * Shared factory, null until the first getInstance call.
         */
        private static BlockGivenNodeFactory blockGivenNodeFactoryInstance;

        /**
         * Concrete BlockGivenNode forwarding to its specialization chain; every entry returns an
         * int.
         */
        @GeneratedBy(BlockGivenNode.class)
        public static final class BlockGivenNodeGen extends BlockGivenNode implements SpecializedNode {

            /**
             * The single operand node, evaluated generically because entries test reference types.
             */
            @Child private RubyNode arguments0_;
            @Child private BaseNode_ specialization_;

            private BlockGivenNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the operand null.
                this.arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Cost of the current head.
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
                // Typed int entry point into the chain.
                return specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Re-points copied entries at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Narrows a generic value to MaterializedFrame, or throws UnexpectedResultException
             * carrying it so the caller can pass the value down the chain.
             */
            private static MaterializedFrame expectMaterializedFrame(Object value) throws UnexpectedResultException {
                if (value instanceof MaterializedFrame) {
                    return (MaterializedFrame) value;
                }
                throw new UnexpectedResultException(value);
            }

            /**
             * Base of the BlockGiven chain entries.
             */
            @GeneratedBy(BlockGivenNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected BlockGivenNodeGen root;

                /**
                 * Index orders the chain: 0 polymorphic, 1 the frame entry, 2 the NotProvided
                 * entry, Integer.MAX_VALUE uninitialized.
                 */
                BaseNode_(BlockGivenNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // Used by updateRoot after deepCopy.
                    this.root = (BlockGivenNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Operand child for the DSL base.
                    return new Node[]{root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value_) {
                    // Re-dispatch hook for evaluated operands.
                    return executeInt_((VirtualFrame) frameValue, arguments0Value_);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value_);

                public Object execute(VirtualFrame frameValue) {
                    // Evaluates the operand generically once, then dispatches.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return executeInt_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    // Casts the boxed result to int; a non-Integer would throw ClassCastException.
                    return (int) execute(frameValue);
                }

                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value_) {
                    // A MaterializedFrame gets an entry with its own fresh binary
                    // ConditionProfile, which then goes to blockGiven on every call.
                    if (arguments0Value_ instanceof MaterializedFrame) {
                        ConditionProfile blockProfile1 = ConditionProfile.createBinaryProfile();
                        return BlockGiven0Node_.create(root, blockProfile1);
                    }
                    // A NotProvided value gets the profile-free entry.
                    if (arguments0Value_ instanceof NotProvided) {
                        return BlockGiven1Node_.create(root);
                    }
                    // Any other operand yields null.
                    return null;
                }

                @Override
                protected final SpecializationNode createPolymorphic() {
                    // Polymorphic head once both entries are in use.
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(BlockGivenNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(BlockGivenNodeGen root) {
                    // Integer.MAX_VALUE keeps the tail last.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value_) {
                    // The DSL base installs a specialization and returns its boxed result, cast to
                    // int.
                    return (int) uninitialized(frameValue, arguments0Value_);
                }

                static BaseNode_ create(BlockGivenNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BlockGivenNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(BlockGivenNodeGen root) {
                    // Index 0 keeps the head first.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value_) {
                    // New entries merge in behind the head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value_));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    // Evaluates the child generically once, so the entries behind can each test
                    // the same value.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value_) {
                    // Pass-through.
                    return getNext().executeInt_(frameValue, arguments0Value_);
                }

                static BaseNode_ create(BlockGivenNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Specialization for blockGiven(MaterializedFrame, ConditionProfile).
             */
            @GeneratedBy(methodName = "blockGiven(MaterializedFrame, ConditionProfile)", value = BlockGivenNode.class)
            private static final class BlockGiven0Node_ extends BaseNode_ {

                /**
                 * Profile created for this entry in createNext and reused by every call that
                 * reaches it.
                 */
                private final ConditionProfile blockProfile;

                BlockGiven0Node_(BlockGivenNodeGen root, ConditionProfile blockProfile) {
                    super(root, 1);
                    this.blockProfile = blockProfile;
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    MaterializedFrame arguments0Value_;
                    try {
                        // Executes generically and narrows; a non-frame value is thrown with the
                        // exception and caught below.
                        arguments0Value_ = expectMaterializedFrame(root.arguments0_.execute(frameValue));
                    } catch (UnexpectedResultException ex) {
                        // The non-frame value goes down the chain without the child running again.
                        return getNext().executeInt_(frameValue, ex.getResult());
                    }
                    // Guard passed: blockGiven with the frame and this entry's profile.
                    return root.blockGiven(arguments0Value_, this.blockProfile);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value_) {
                    // Boxed dispatch: frames are handled here, anything else is passed on.
                    if (arguments0Value_ instanceof MaterializedFrame) {
                        MaterializedFrame arguments0Value__ = (MaterializedFrame) arguments0Value_;
                        return root.blockGiven(arguments0Value__, this.blockProfile);
                    } else {
                        return getNext().executeInt_(frameValue, arguments0Value_);
                    }
                }

                static BaseNode_ create(BlockGivenNodeGen root, ConditionProfile blockProfile) {
                    return new BlockGiven0Node_(root, blockProfile);
                }

            }

            /**
             * Specialization for blockGiven(NotProvided).
             */
            @GeneratedBy(methodName = "blockGiven(NotProvided)", value = BlockGivenNode.class)
            private static final class BlockGiven1Node_ extends BaseNode_ {

                BlockGiven1Node_(BlockGivenNodeGen root) {
                    super(root, 2);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    NotProvided arguments0Value_;
                    try {
                        // Asks the child for a NotProvided value; any other value arrives through
                        // UnexpectedResultException.
                        arguments0Value_ = root.arguments0_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The other value goes down the chain unchanged.
                        return getNext().executeInt_(frameValue, ex.getResult());
                    }
                    return root.blockGiven(arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value_) {
                    // Boxed dispatch: NotProvided is handled here, anything else is passed on.
                    if (arguments0Value_ instanceof NotProvided) {
                        NotProvided arguments0Value__ = (NotProvided) arguments0Value_;
                        return root.blockGiven(arguments0Value__);
                    } else {
                        return getNext().executeInt_(frameValue, arguments0Value_);
                    }
                }

                static BaseNode_ create(BlockGivenNodeGen root) {
                    return new BlockGiven1Node_(root);
                }

            }

        }
    }

    /**
     * Factory for GetBlockNode, whose node evaluates no operand at all.
     */
    @GeneratedBy(GetBlockNode.class)
    public static final class GetBlockNodeFactory implements NodeFactory<GetBlockNode> {

        private GetBlockNodeFactory() {
        }

        @Override
        public Class<GetBlockNode> getNodeClass() {
            // Reports the abstract node type produced.
            return GetBlockNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Empty execution signature: the node reads no operand values.
            return Arrays.asList();
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // Construction still takes a RubyNode[], to match the other core-method factories.
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public GetBlockNode createNode(Object... arguments) {
            // Only a single null or RubyNode[] argument is accepted, though its contents are
            // unused.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<GetBlockNode> getInstance() {
            // Created lazily and reused.
            if (getBlockNodeFactoryInstance == null) {
                getBlockNodeFactoryInstance = new GetBlockNodeFactory();
            }

            return getBlockNodeFactoryInstance;
        }

        public static GetBlockNode create(RubyNode[] arguments) {
            // The array is passed on and ignored by the constructor.
            return new GetBlockNodeGen(arguments);
        }

        /**
         * Shared factory, null until the first getInstance call.
         */
        private static GetBlockNodeFactory getBlockNodeFactoryInstance;

        /**
         * Concrete GetBlockNode whose execute just returns getBlock().
         */
        @GeneratedBy(GetBlockNode.class)
        public static final class GetBlockNodeGen extends GetBlockNode {

            /**
             * Keeps the common constructor shape but stores nothing from the array.
             */
            private GetBlockNodeGen(RubyNode[] arguments) {
            }

            @Override
            public NodeCost getCost() {
                // Always monomorphic, since there is no specialization state.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The frame is not consulted; the result comes entirely from getBlock.
                return getBlock();
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Result discarded.
                execute(frameValue);
            }

        }
    }

    /**
     * Factory for ConstGetFromNode, the one node here built from two separate RubyNode operands
     * instead of an array.
     */
    @GeneratedBy(CExtNodes.ConstGetFromNode.class)
    public static final class ConstGetFromNodeFactory implements NodeFactory<CExtNodes.ConstGetFromNode> {

        /**
         * Shared factory, null until the first getInstance call.
         */
        private static ConstGetFromNodeFactory constGetFromNodeFactoryInstance;

        private ConstGetFromNodeFactory() {
        }

        @Override
        public Class<CExtNodes.ConstGetFromNode> getNodeClass() {
            return CExtNodes.ConstGetFromNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two operands per execution: the module and the name.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // Construction takes two RubyNode arguments rather than a RubyNode[].
            return Arrays.asList(
                    Arrays.asList(RubyNode.class, RubyNode.class));
        }

        @Override
        public CExtNodes.ConstGetFromNode createNode(Object... arguments) {
            // Exactly two arguments, each null or a RubyNode; for example createNode(moduleNode,
            // nameNode) works, while a single RubyNode[] is rejected.
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<CExtNodes.ConstGetFromNode> getInstance() {
            // Created lazily and reused.
            if (constGetFromNodeFactoryInstance == null) {
                constGetFromNodeFactoryInstance = new ConstGetFromNodeFactory();
            }
            return constGetFromNodeFactoryInstance;
        }

        public static CExtNodes.ConstGetFromNode create(RubyNode module, RubyNode name) {
            // The first argument is the module operand, the second the name operand.
            return new ConstGetFromNodeGen(module, name);
        }

        /**
         * Concrete ConstGetFromNode that requires a DynamicObject module and a java.lang.String
         * name and throws for anything else.
         */
        @GeneratedBy(CExtNodes.ConstGetFromNode.class)
        public static final class ConstGetFromNodeGen extends CExtNodes.ConstGetFromNode {

            /**
             * Operand producing the module.
             */
            @Node.Child private RubyNode module_;
            /**
             * Operand producing the name, stored after coerceToString.
             */
            @Node.Child private RubyNode name_;

            /**
             * False until the first rejection, then true for good.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ConstGetFromNodeGen(RubyNode module, RubyNode name) {
                this.module_ = module;
                // The name node is not stored directly but replaced with whatever coerceToString
                // returns for it, and that node is the one executed later.
                this.name_ = coerceToString(name);
            }

            public NodeCost getCost() {
                // Always monomorphic, since there is no specialization state.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject module_Value;
                try {
                    // The module is evaluated first, as a DynamicObject.
                    module_Value = module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Even when the module is wrong, the name operand is still evaluated so the
                    // exception can report both values.
                    Object name_Value = name_.execute(frameValue);
                    throw unsupported(ex.getResult(), name_Value);
                }
                String name_Value_;
                try {
                    // The name must come back as a java.lang.String; any other result is reported
                    // together with the module.
                    name_Value_ = expectString(name_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    throw unsupported(module_Value, ex.getResult());
                }
                // Both operands passed: the constant lookup runs with the current frame.
                return constGetFrom(frameValue, module_Value, name_Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Result discarded.
                execute(frameValue);
                return;
            }

            /**
             * Builds the exception for the caller to throw; the first call invalidates compiled
             * code before setting the compilation-final flag.
             */
            private UnsupportedSpecializationException unsupported(Object module_Value, Object name_Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // Reports both operand nodes and both values, in module, name order.
                return new UnsupportedSpecializationException(this, new Node[] {this.module_, this.name_}, module_Value, name_Value);
            }

            /**
             * Accepts only a java.lang.String and throws with the value attached otherwise.
             */
            private static String expectString(Object value) throws UnexpectedResultException {
                if (value instanceof String) {
                    return (String) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }
        }
    }

    /**
     * Factory for IOHandleNode, whose node accepts only Ruby IO objects and returns an int.
     */
    @GeneratedBy(CExtNodes.IOHandleNode.class)
    public static final class IOHandleNodeFactory implements NodeFactory<CExtNodes.IOHandleNode> {

        /**
         * Shared factory, null until the first getInstance call.
         */
        private static IOHandleNodeFactory iOHandleNodeFactoryInstance;

        private IOHandleNodeFactory() {
        }

        @Override
        public Class<CExtNodes.IOHandleNode> getNodeClass() {
            return CExtNodes.IOHandleNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One operand per execution.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // Construction takes one RubyNode[] of operand nodes.
            return Arrays.asList(
                    Arrays.asList(RubyNode[].class));
        }

        @Override
        public CExtNodes.IOHandleNode createNode(Object... arguments) {
            // Only a single null or RubyNode[] argument is accepted.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<CExtNodes.IOHandleNode> getInstance() {
            // Created lazily and reused.
            if (iOHandleNodeFactoryInstance == null) {
                iOHandleNodeFactoryInstance = new IOHandleNodeFactory();
            }
            return iOHandleNodeFactoryInstance;
        }

        public static CExtNodes.IOHandleNode create(RubyNode[] arguments) {
            // Builds the node directly; there is no specialization chain.
            return new IOHandleNodeGen(arguments);
        }

        /**
         * Concrete IOHandleNode; all execution paths end in executeInteger.
         */
        @GeneratedBy(CExtNodes.IOHandleNode.class)
        public static final class IOHandleNodeGen extends CExtNodes.IOHandleNode {

            @Node.Child private RubyNode arguments0_;

            /**
             * False until the first rejection, then true for good.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private IOHandleNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the operand null.
                this.arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
            }

            public NodeCost getCost() {
                // Always monomorphic.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The int result is boxed for the generic entry point.
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Still runs the checks and ioHandle; only the result is dropped.
                executeInteger(frameValue);
                return;
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject io_Value;
                try {
                    // The operand must be a DynamicObject; another type arrives through
                    // UnexpectedResultException.
                    io_Value = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // A non-DynamicObject is reported as unsupported.
                    throw unsupported(ex.getResult());
                }
                // Only DynamicObjects that isRubyIO accepts reach ioHandle.
                if (RubyGuards.isRubyIO(io_Value)) {
                    return ioHandle(io_Value);
                }
                // Any other DynamicObject is rejected as well.
                throw unsupported(io_Value);
            }

            /**
             * Builds the exception; the first call invalidates compiled code before the
             * compilation-final flag is set.
             */
            private UnsupportedSpecializationException unsupported(Object io_Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, io_Value);
            }
        }
    }

    /**
     * Factory for CextModuleFunctionNode, whose node takes a module and a symbol from a
     * two-element operand array.
     */
    @GeneratedBy(CExtNodes.CextModuleFunctionNode.class)
    public static final class CextModuleFunctionNodeFactory implements NodeFactory<CExtNodes.CextModuleFunctionNode> {

        /**
         * Shared factory, null until the first getInstance call.
         */
        private static CextModuleFunctionNodeFactory cextModuleFunctionNodeFactoryInstance;

        private CextModuleFunctionNodeFactory() {
        }

        @Override
        public Class<CExtNodes.CextModuleFunctionNode> getNodeClass() {
            return CExtNodes.CextModuleFunctionNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two operands per execution: the module and the name.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // Construction takes one RubyNode[], whose first two elements are used.
            return Arrays.asList(
                    Arrays.asList(RubyNode[].class));
        }

        @Override
        public CExtNodes.CextModuleFunctionNode createNode(Object... arguments) {
            // Only a single null or RubyNode[] argument is accepted.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<CExtNodes.CextModuleFunctionNode> getInstance() {
            // Created lazily and reused.
            if (cextModuleFunctionNodeFactoryInstance == null) {
                cextModuleFunctionNodeFactoryInstance = new CextModuleFunctionNodeFactory();
            }
            return cextModuleFunctionNodeFactoryInstance;
        }

        public static CExtNodes.CextModuleFunctionNode create(RubyNode[] arguments) {
            // Builds the node directly; there is no specialization chain.
            return new CextModuleFunctionNodeGen(arguments);
        }

        /**
         * Concrete CextModuleFunctionNode requiring a Ruby module and a Ruby symbol.
         */
        @GeneratedBy(CExtNodes.CextModuleFunctionNode.class)
        public static final class CextModuleFunctionNodeGen extends CExtNodes.CextModuleFunctionNode {

            /**
             * Operand for the module, element 0 of the array.
             */
            @Node.Child private RubyNode arguments0_;
            /**
             * Operand for the name, element 1 of the array.
             */
            @Node.Child private RubyNode arguments1_;

            /**
             * False until the first rejection, then true for good.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private CextModuleFunctionNodeGen(RubyNode[] arguments) {
                this.arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
                // Elements past the array's end become null, so a one-element array leaves the
                // name operand null.
                this.arguments1_ = (arguments != null && 1 < arguments.length) ? arguments[1] : null;
            }

            public NodeCost getCost() {
                // Always monomorphic.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject module_Value;
                try {
                    // The module is evaluated first, as a DynamicObject.
                    module_Value = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The name is still evaluated when the module fails, so both values appear in
                    // the exception.
                    Object name_Value = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), name_Value);
                }
                DynamicObject name_Value;
                try {
                    // The name must also be a DynamicObject.
                    name_Value = arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(module_Value, ex.getResult());
                }
                // Both type guards must hold: a module that isRubyModule accepts and a name that
                // isRubySymbol accepts.
                if (RubyGuards.isRubyModule(module_Value) && RubyGuards.isRubySymbol(name_Value)) {
                    // The frame is passed on along with the module and the symbol.
                    return cextModuleFunction(frameValue, module_Value, name_Value);
                }
                // Well-typed DynamicObjects that fail either guard are rejected too.
                throw unsupported(module_Value, name_Value);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Result discarded.
                execute(frameValue);
                return;
            }

            /**
             * Builds the exception; the first call invalidates compiled code before the
             * compilation-final flag is set.
             */
            private UnsupportedSpecializationException unsupported(Object module_Value, Object name_Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // Reports both operand nodes and both values, in module, name order.
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, module_Value, name_Value);
            }
        }
    }

    /**
     * Factory for CallerFrameVisibilityNode, whose node takes a Ruby symbol and returns a boolean.
     */
    @GeneratedBy(CExtNodes.CallerFrameVisibilityNode.class)
    public static final class CallerFrameVisibilityNodeFactory implements NodeFactory<CExtNodes.CallerFrameVisibilityNode> {

        /**
         * Shared factory, null until the first getInstance call.
         */
        private static CallerFrameVisibilityNodeFactory callerFrameVisibilityNodeFactoryInstance;

        private CallerFrameVisibilityNodeFactory() {
        }

        @Override
        public Class<CExtNodes.CallerFrameVisibilityNode> getNodeClass() {
            return CExtNodes.CallerFrameVisibilityNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One operand per execution.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // Construction takes one RubyNode[] of operand nodes.
            return Arrays.asList(
                    Arrays.asList(RubyNode[].class));
        }

        @Override
        public CExtNodes.CallerFrameVisibilityNode createNode(Object... arguments) {
            // Only a single null or RubyNode[] argument is accepted.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<CExtNodes.CallerFrameVisibilityNode> getInstance() {
            // Created lazily and reused.
            if (callerFrameVisibilityNodeFactoryInstance == null) {
                callerFrameVisibilityNodeFactoryInstance = new CallerFrameVisibilityNodeFactory();
            }
            return callerFrameVisibilityNodeFactoryInstance;
        }

        public static CExtNodes.CallerFrameVisibilityNode create(RubyNode[] arguments) {
            // Builds the node directly; there is no specialization chain.
            return new CallerFrameVisibilityNodeGen(arguments);
        }

        /**
         * Concrete CallerFrameVisibilityNode; all execution paths end in executeBoolean.
         */
        @GeneratedBy(CExtNodes.CallerFrameVisibilityNode.class)
        public static final class CallerFrameVisibilityNodeGen extends CExtNodes.CallerFrameVisibilityNode {

            @Node.Child private RubyNode arguments0_;

            /**
             * False until the first rejection, then true for good.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private CallerFrameVisibilityNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the operand null.
                this.arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
            }

            public NodeCost getCost() {
                // Always monomorphic.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The boolean result is boxed for the generic entry point.
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs the checks and the call; the result is dropped.
                executeBoolean(frameValue);
                return;
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject symbol_Value;
                try {
                    // The operand must be a DynamicObject; another type arrives through
                    // UnexpectedResultException.
                    symbol_Value = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // A non-DynamicObject is reported as unsupported.
                    throw unsupported(ex.getResult());
                }
                // Only Ruby symbols reach callerFrameVisibility.
                if (RubyGuards.isRubySymbol(symbol_Value)) {
                    return callerFrameVisibility(symbol_Value);
                }
                // A DynamicObject that is not a symbol is rejected.
                throw unsupported(symbol_Value);
            }

            /**
             * Builds the exception; the first call invalidates compiled code before the
             * compilation-final flag is set.
             */
            private UnsupportedSpecializationException unsupported(Object symbol_Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, symbol_Value);
            }
        }
    }

    /**
     * Factory for AdaptRDataNode, whose node passes any DynamicObject to adaptRData.
     */
    @GeneratedBy(CExtNodes.AdaptRDataNode.class)
    public static final class AdaptRDataNodeFactory implements NodeFactory<CExtNodes.AdaptRDataNode> {

        /**
         * Shared factory, null until the first getInstance call.
         */
        private static AdaptRDataNodeFactory adaptRDataNodeFactoryInstance;

        private AdaptRDataNodeFactory() {
        }

        @Override
        public Class<CExtNodes.AdaptRDataNode> getNodeClass() {
            return CExtNodes.AdaptRDataNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One operand per execution.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // Construction takes one RubyNode[] of operand nodes.
            return Arrays.asList(
                    Arrays.asList(RubyNode[].class));
        }

        @Override
        public CExtNodes.AdaptRDataNode createNode(Object... arguments) {
            // Only a single null or RubyNode[] argument is accepted.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<CExtNodes.AdaptRDataNode> getInstance() {
            // Created lazily and reused.
            if (adaptRDataNodeFactoryInstance == null) {
                adaptRDataNodeFactoryInstance = new AdaptRDataNodeFactory();
            }
            return adaptRDataNodeFactoryInstance;
        }

        public static CExtNodes.AdaptRDataNode create(RubyNode[] arguments) {
            // Builds the node directly; there is no specialization chain.
            return new AdaptRDataNodeGen(arguments);
        }

        /**
         * Concrete AdaptRDataNode; its only check is that the operand is a DynamicObject.
         */
        @GeneratedBy(CExtNodes.AdaptRDataNode.class)
        public static final class AdaptRDataNodeGen extends CExtNodes.AdaptRDataNode {

            @Node.Child private RubyNode arguments0_;

            /**
             * False until the first rejection, then true for good.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private AdaptRDataNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the operand null.
                this.arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
            }

            public NodeCost getCost() {
                // Always monomorphic.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject value_Value;
                try {
                    // The operand must be a DynamicObject; another type arrives through
                    // UnexpectedResultException.
                    value_Value = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // A non-DynamicObject is reported as unsupported.
                    throw unsupported(ex.getResult());
                }
                // No further guard: any DynamicObject goes straight to adaptRData.
                return adaptRData(value_Value);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Result discarded.
                execute(frameValue);
                return;
            }

            /**
             * Builds the exception; the first call invalidates compiled code before the
             * compilation-final flag is set.
             */
            private UnsupportedSpecializationException unsupported(Object value_Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, value_Value);
            }
        }
    }

    /**
     * Factory for ToNativeHandleNode, whose node turns a DynamicObject into a long through
     * toNativeHandle.
     */
    @GeneratedBy(CExtNodes.ToNativeHandleNode.class)
    public static final class ToNativeHandleNodeFactory implements NodeFactory<CExtNodes.ToNativeHandleNode> {

        /**
         * Shared factory, null until the first getInstance call.
         */
        private static ToNativeHandleNodeFactory toNativeHandleNodeFactoryInstance;

        private ToNativeHandleNodeFactory() {
        }

        @Override
        public Class<CExtNodes.ToNativeHandleNode> getNodeClass() {
            return CExtNodes.ToNativeHandleNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One operand per execution.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // Construction takes one RubyNode[] of operand nodes.
            return Arrays.asList(
                    Arrays.asList(RubyNode[].class));
        }

        @Override
        public CExtNodes.ToNativeHandleNode createNode(Object... arguments) {
            // Only a single null or RubyNode[] argument is accepted.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<CExtNodes.ToNativeHandleNode> getInstance() {
            // Created lazily and reused.
            if (toNativeHandleNodeFactoryInstance == null) {
                toNativeHandleNodeFactoryInstance = new ToNativeHandleNodeFactory();
            }
            return toNativeHandleNodeFactoryInstance;
        }

        public static CExtNodes.ToNativeHandleNode create(RubyNode[] arguments) {
            // Builds the node directly; there is no specialization chain.
            return new ToNativeHandleNodeGen(arguments);
        }

        /**
         * Concrete ToNativeHandleNode; all execution paths end in executeLong.
         */
        @GeneratedBy(CExtNodes.ToNativeHandleNode.class)
        public static final class ToNativeHandleNodeGen extends CExtNodes.ToNativeHandleNode {

            @Node.Child private RubyNode arguments0_;

            /**
             * False until the first rejection, then true for good.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ToNativeHandleNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the operand null.
                this.arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
            }

            public NodeCost getCost() {
                // Always monomorphic.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The long result is boxed for the generic entry point.
                return executeLong(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs the check and toNativeHandle; the result is dropped.
                executeLong(frameValue);
                return;
            }

            @Override
            public long executeLong(VirtualFrame frameValue) {
                DynamicObject value_Value;
                try {
                    // The operand must be a DynamicObject; another type arrives through
                    // UnexpectedResultException.
                    value_Value = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // A non-DynamicObject is reported as unsupported.
                    throw unsupported(ex.getResult());
                }
                // Any DynamicObject is accepted without a further guard.
                return toNativeHandle(value_Value);
            }

            /**
             * Builds the exception; the first call invalidates compiled code before the
             * compilation-final flag is set.
             */
            private UnsupportedSpecializationException unsupported(Object value_Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, value_Value);
            }
        }
    }

    /**
     * Factory for FromNativeHandleNode, the reverse of ToNativeHandle: one specialization for
     * implicitly long operands that returns a DynamicObject.
     */
    @GeneratedBy(CExtNodes.FromNativeHandleNode.class)
    public static final class FromNativeHandleNodeFactory implements NodeFactory<CExtNodes.FromNativeHandleNode> {

        /**
         * Shared factory, null until the first getInstance call.
         */
        private static FromNativeHandleNodeFactory fromNativeHandleNodeFactoryInstance;

        private FromNativeHandleNodeFactory() {
        }

        @Override
        public Class<CExtNodes.FromNativeHandleNode> getNodeClass() {
            return CExtNodes.FromNativeHandleNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One operand per execution.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // Construction takes one RubyNode[] of operand nodes.
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public CExtNodes.FromNativeHandleNode createNode(Object... arguments) {
            // Only a single null or RubyNode[] argument is accepted.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<CExtNodes.FromNativeHandleNode> getInstance() {
            // Created lazily and reused.
            if (fromNativeHandleNodeFactoryInstance == null) {
                fromNativeHandleNodeFactoryInstance = new FromNativeHandleNodeFactory();
            }
            return fromNativeHandleNodeFactoryInstance;
        }

        public static CExtNodes.FromNativeHandleNode create(
                RubyNode[] arguments) {
            // Nodes start unspecialized.
            return new FromNativeHandleNodeGen(arguments);
        }

        /**
         * Concrete FromNativeHandleNode forwarding to its specialization chain.
         */
        @GeneratedBy(CExtNodes.FromNativeHandleNode.class)
        public static final class FromNativeHandleNodeGen extends CExtNodes.FromNativeHandleNode implements SpecializedNode {

            /**
             * The single operand node.
             */
            @Node.Child
            private RubyNode arguments0_;

            /**
             * Operand type cache: null, int.class, long.class or Object.class.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;

            /**
             * Head of the chain.
             */
            @Node.Child
            private BaseNode_ specialization_;

            private FromNativeHandleNodeGen(
                    RubyNode[] arguments) {
                // A null or empty array leaves the operand null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                // Cost of the current head.
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(
                    VirtualFrame frameValue) {
                // All behaviour lives in the chain.
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(
                    VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public DynamicObject executeDynamicObject(
                    VirtualFrame frameValue) {
                // Typed DynamicObject entry point into the chain.
                return specialization_.executeDynamicObject(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Re-points copied entries at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base of the FromNativeHandle chain entries; dispatch returns a DynamicObject.
             */
            @GeneratedBy(CExtNodes.FromNativeHandleNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected FromNativeHandleNodeGen root;

                /**
                 * Index orders the chain: 0 polymorphic, 1 the long entry, Integer.MAX_VALUE
                 * uninitialized.
                 */
                BaseNode_(FromNativeHandleNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // Used by updateRoot after deepCopy.
                    this.root = (FromNativeHandleNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Operand child for the DSL base.
                    return new Node[] { root.arguments0_ };
                }

                public final Object acceptAndExecute(
                        Frame frameValue, Object arguments0Value) {
                    // Re-dispatch hook for evaluated operands.
                    return this.executeDynamicObject_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract DynamicObject executeDynamicObject_(
                        VirtualFrame frameValue, Object arguments0Value);

                public Object execute(
                        VirtualFrame frameValue) {
                    // Evaluate once, dispatch the value.
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_);
                }

                public void executeVoid(
                        VirtualFrame frameValue) {
                    // Result discarded.
                    execute(frameValue);
                    return;
                }

                public DynamicObject executeDynamicObject(
                        VirtualFrame frameValue) {
                    // Casts the chain's result to DynamicObject.
                    return (DynamicObject) execute(frameValue);
                }

                protected final SpecializationNode createNext(
                        Frame frameValue, Object arguments0Value) {
                    SpecializationNode result;
                    // Only implicitly long values, int sources included when accepted, get an
                    // entry; for example a Long handle value 1024L qualifies, while a Ruby object
                    // leaves result null.
                    if (RubyTypesGen.isImplicitLong(arguments0Value)) {
                        result = FromNativeHandleNode_.create(root, arguments0Value);
                    } else {
                        result = null;
                    }

                    return result;
                }

                protected final SpecializationNode createPolymorphic() {
                    // Polymorphic head for multi-entry chains.
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                protected final Object executeArguments0_(
                        Frame frameValue) {
                    // One cache read per evaluation.
                    Class<?> arguments0Type_ = root.arguments0Type_;
                    try {
                        // Typed int read after an Integer first run.
                        if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == long.class) {
                            return root.arguments0_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // Compiled code is invalidated before the compilation-final cache
                            // changes.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                // First result decides the cache: int.class, long.class or
                                // Object.class.
                                Object _value = root.arguments0_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Recorded even when the child threw.
                                root.arguments0Type_ = (_type);
                            }
                        } else {
                            // Generic read once settled on Object.class.
                            return root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // quickened type assumption failed -> reset quickening, return result
                        root.arguments0Type_ = Object.class;
                        // The exception carries the value the child actually produced; returning
                        // it lets this call finish without evaluating the child again.
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(CExtNodes.FromNativeHandleNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(FromNativeHandleNodeGen root) {
                    // Integer.MAX_VALUE keeps the tail last.
                    super(root, Integer.MAX_VALUE);
                }

                public DynamicObject executeDynamicObject_(
                        VirtualFrame frameValue, Object arguments0Value) {
                    // The DSL base installs a specialization and returns its result, cast to
                    // DynamicObject.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(FromNativeHandleNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(CExtNodes.FromNativeHandleNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(FromNativeHandleNodeGen root) {
                    // Index 0 keeps the head first.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value
                    ) {
                    // New entries merge in behind the head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                public DynamicObject executeDynamicObject_(
                        VirtualFrame frameValue, Object arguments0Value) {
                    // Pass-through.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(FromNativeHandleNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Specialization for fromNativeHandle(long).
             */
            @GeneratedBy(methodName = "fromNativeHandle(long)", value = CExtNodes.FromNativeHandleNode.class)
            private static final class FromNativeHandleNode_ extends BaseNode_ {

                /**
                 * Source class of the first accepted value; it picks one of three read paths.
                 */
                private final Class<?> arguments0ImplicitType;

                FromNativeHandleNode_(FromNativeHandleNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    // Fixed at creation from the value that reached createNext.
                    arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Entries built from different source classes stay separate.
                    return super.isSame(other) && arguments0ImplicitType == ((FromNativeHandleNode_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(
                        VirtualFrame frameValue) {
                    // Routes the generic entry point through the typed DynamicObject path.
                    return executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(
                        VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        // Long source: direct long read.
                        if (this.arguments0ImplicitType == long.class) {
                            arguments0Value_ = root.arguments0_.executeLong((VirtualFrame) frameValue); // implicit
                        } else if (this.arguments0ImplicitType == int.class) {
                            arguments0Value_ = RubyTypes.promoteToLong(root.arguments0_.executeInteger((VirtualFrame) frameValue)); // implicitTrusted
                        } else {
                            // Other sources: cached evaluation and conversion, throwing when the
                            // value is not implicitly long.
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitLong(arguments0Value__, this.arguments0ImplicitType); // implicit
                        }
                    } catch (UnexpectedResultException ex) {
                        // The rejected value goes down the chain without re-evaluating the child.
                        return getNext().executeDynamicObject_(frameValue, ex.getResult());
                    }
                    // Guard passed: fromNativeHandle maps the long to its DynamicObject.
                    return root.fromNativeHandle(arguments0Value_);
                }

                public DynamicObject executeDynamicObject_(
                        VirtualFrame frameValue, Object arguments0Value) {
                    // Boxed dispatch: convert and look up on a matching source class, otherwise
                    // pass the value on.
                    if (RubyTypesGen.isImplicitLong(arguments0Value, this.arguments0ImplicitType)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, this.arguments0ImplicitType);
                        return root.fromNativeHandle(arguments0Value_);
                    }

                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(FromNativeHandleNodeGen root, Object arguments0Value) {
                    return new FromNativeHandleNode_(root, arguments0Value);
                }

            }

        }
    }

}
