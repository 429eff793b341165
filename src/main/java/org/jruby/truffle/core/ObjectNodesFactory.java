/*
 * Builds the nodes behind four object primitives and hands them out through NodeFactory
 * singletons, which getFactories collects. Each factory checks the RubyNode array passed to
 * createNode and builds a node that evaluates those argument children and then runs the matching
 * ObjectNodes method. The object-id node keeps a self-rewriting chain of specialization nodes
 * under its specialization_ child. The first value seen picks a case for nil, false, true, int,
 * long, double, a non-nil DynamicObject or anything else, and later values are tried against that
 * chain in order. The instance-variable get and set nodes use the same kind of chain with one
 * DynamicObject case, while the infect node calls its method directly with no chain.
 */
package org.jruby.truffle.core;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.ConditionProfile;

import java.util.Arrays;

import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;
import org.jruby.truffle.language.objects.ObjectIVarGetNode;
import org.jruby.truffle.language.objects.ObjectIVarSetNode;
import org.jruby.truffle.language.objects.ReadObjectFieldNode;
import org.jruby.truffle.language.objects.WriteObjectFieldNode;

/**
 * Holds only static members and nested types, and acts as a namespace for the four primitive
 * factories; nothing in the shown code creates an instance of it.
 */
@GeneratedBy(org.jruby.truffle.core.ObjectNodes.class)
public final class ObjectNodesFactory {

    /**
     * Returns the singleton of each of the four factories, in the order id, infect, ivar get, ivar
     * set. Every call builds a new fixed-size list, and each getInstance call in it creates its
     * factory on first use.
     */
    public static java.util.List<NodeFactory<? extends org.jruby.truffle.builtins.PrimitiveArrayArgumentsNode>> getFactories() {
        return Arrays.<NodeFactory<? extends org.jruby.truffle.builtins.PrimitiveArrayArgumentsNode>>asList(ObjectIDPrimitiveNodeFactory.getInstance(), ObjectInfectPrimitiveNodeFactory.getInstance(), ObjectIVarGetPrimitiveNodeFactory.getInstance(), ObjectIVarSetPrimitiveNodeFactory.getInstance());
    }


    /**
     * Describes and builds ObjectIDPrimitiveNode instances; the only instance is the one held in
     * objectIDPrimitiveNodeFactoryInstance.
     */
    @GeneratedBy(org.jruby.truffle.core.ObjectNodes.ObjectIDPrimitiveNode.class)
    public static final class ObjectIDPrimitiveNodeFactory implements NodeFactory<org.jruby.truffle.core.ObjectNodes.ObjectIDPrimitiveNode> {

        /**
         * Private so that getInstance, and the static create method for direct use, are the only
         * ways to get a factory or a node.
         */
        private ObjectIDPrimitiveNodeFactory() {
        }

        @Override
        public Class<org.jruby.truffle.core.ObjectNodes.ObjectIDPrimitiveNode> getNodeClass() {
            return org.jruby.truffle.core.ObjectNodes.ObjectIDPrimitiveNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            // One RubyNode per evaluated argument; the id primitive evaluates a single child,
            // matching arguments0_ in the node below.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public java.util.List getNodeSignatures() {
            // The one accepted constructor form is a single RubyNode array, which is the shape
            // createNode checks for.
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public ObjectNodes.ObjectIDPrimitiveNode createNode(Object... arguments) {
            // Accepts exactly one argument that is null or a RubyNode array. A null array passes
            // this check and yields a node whose arguments0_ child is null. Anything else, such as
            // two loose RubyNode values, raises IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the factory the first time it is asked for and returns the same object on every
         * later call.
         */
        public static NodeFactory<org.jruby.truffle.core.ObjectNodes.ObjectIDPrimitiveNode> getInstance() {
            if (objectIDPrimitiveNodeFactoryInstance == null) {
                objectIDPrimitiveNodeFactoryInstance = new ObjectIDPrimitiveNodeFactory();
            }
            return objectIDPrimitiveNodeFactoryInstance;
        }

        /**
         * Builds the node directly from the argument array, bypassing the signature check that
         * createNode applies.
         */
        public static org.jruby.truffle.core.ObjectNodes.ObjectIDPrimitiveNode create(RubyNode[] arguments) {
            return new ObjectIDPrimitiveNodeGen(arguments);
        }

        /**
         * Filled lazily by getInstance; it stays null until the first call.
         */
        private static ObjectIDPrimitiveNodeFactory objectIDPrimitiveNodeFactoryInstance;


        /**
         * The runnable id node. It owns the argument child and the head of the specialization
         * chain, and every execute method delegates to that chain head. The chain reads its shared
         * state through the root field: arguments0_, the recorded result type and the overflow
         * exclusion flag.
         */
        @GeneratedBy(org.jruby.truffle.core.ObjectNodes.ObjectIDPrimitiveNode.class)
        public static final class ObjectIDPrimitiveNodeGen extends org.jruby.truffle.core.ObjectNodes.ObjectIDPrimitiveNode implements com.oracle.truffle.api.dsl.internal.SpecializedNode {

            /**
             * The single argument expression. Chain nodes read it through root rather than holding
             * their own copy.
             */
            @Child private RubyNode arguments0_;
            /**
             * Result-type feedback for arguments0_. It is null before the first evaluation, then
             * boolean, double, int or long when that first value had one of those boxed types, and
             * Object once the value type is mixed. executeArguments0_ reads and updates it.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            // Set once objectIDSmallFixnumOverflow has thrown, so later values use the profiled long path
            @CompilerDirectives.CompilationFinal private boolean excludeObjectIDSmallFixnumOverflow_;
            /**
             * Head of the specialization chain. It starts as UninitializedNode_ and is replaced as
             * the chain is rewritten, so code must always go through this field rather than cache
             * the head.
             */
            @Child private BaseNode_ specialization_;

            private ObjectIDPrimitiveNodeGen(RubyNode[] arguments) {
                // Missing or short input leaves the child null instead of throwing. For example, a
                // zero-length array gives a null arguments0_, so evaluation would fail later
                // rather than here.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // The chain begins with only the uninitialized node, so no specialization exists
                // until the first value has been executed.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Reports the cost of the current chain head, so the answer changes as
                // specializations are added, rewritten or merged.
                return specialization_.getNodeCost();
            }

            @Override
            public Object executeObjectID(Object arguments0Value) {
                // Entry point for a caller that already has the argument value. It skips
                // arguments0_ and goes straight to the chain's value-based execute1.
                return specialization_.execute1(arguments0Value);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Evaluates the argument child through the chain's execute0, which lets a
                // specialization choose a typed read such as executeInteger or executeBoolean.
                return specialization_.execute0(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                // Lets a long-expecting caller avoid boxing when the active specialization yields
                // a long. It throws UnexpectedResultException carrying the value when the result
                // is not a Long, for example the result of objectIDNil.
                return specialization_.executeLong(frameValue);
            }

            public com.oracle.truffle.api.dsl.internal.SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copy still has chain nodes whose root points at the old node, so updateRoot
                // is run on the copy to re-point them through setRoot. Without it, a copied node
                // would read arguments0_ and the flags of the node it was copied from.
                return com.oracle.truffle.api.dsl.internal.SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Unboxes a Long result. Any other value, including null, is wrapped in
             * UnexpectedResultException so the caller can still take the boxed value from
             * getResult.
             */
            private static long expectLong(Object value) throws UnexpectedResultException {
                if (value instanceof Long) {
                    return (long) value;
                }
                throw new UnexpectedResultException(value);
            }

            /**
             * Common base for every link in the id chain. It evaluates the argument, chooses which
             * specialization a value needs, and passes unmatched values on to the next link.
             */
            @GeneratedBy(org.jruby.truffle.core.ObjectNodes.ObjectIDPrimitiveNode.class)
            private abstract static class BaseNode_ extends com.oracle.truffle.api.dsl.internal.SpecializationNode {

                /**
                 * Back-reference to the owning node through which the shared child and flags are
                 * reached. It is reassigned only through setRoot.
                 */
                @CompilerDirectives.CompilationFinal protected ObjectIDPrimitiveNodeGen root;

                BaseNode_(ObjectIDPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ObjectIDPrimitiveNodeGen) root;
                }

                /**
                 * Exposes the argument child to the SpecializationNode machinery; the array is
                 * built fresh on each call.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                /**
                 * Value-based entry used by the chain machinery. The frame is ignored because id
                 * computation works on the value alone.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute1(arguments0Value);
                }

                /**
                 * Each link either handles the value or passes it on to getNext(); the
                 * uninitialized tail specializes instead.
                 */
                public abstract Object execute1(Object arguments0Value);

                /**
                 * Default path: evaluate the argument with type feedback, then dispatch on the
                 * boxed value. Links with a typed fast path override this or executeLong.
                 */
                public Object execute0(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    return this.execute1(arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    this.execute0(frameValue);
                }

                /**
                 * Runs the generic path and unboxes. Specializations whose natural result is a
                 * long override this to read the argument with a typed execute and avoid boxing.
                 */
                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectLong(this.execute0(frameValue));
                }

                /**
                 * Chooses the specialization for a value, testing in a fixed order: nil, false,
                 * true, int, long with overflow check, long with profile, double, then non-nil
                 * DynamicObject. Returning null means no case fits, and FallbackNode_ relies on
                 * that through guardFallback. The frame is unused, which is why the fallback
                 * passes null.
                 */
                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // Nil is tested before every other case, so a nil value never reaches the
                    // DynamicObject branch below.
                    if (root.isNil(arguments0Value)) {
                        return ObjectIDNilNode_.create(root);
                    }
                    // False and true get separate specializations, so a site that only ever sees
                    // one of them holds only that node.
                    if (arguments0Value instanceof Boolean) {
                        if (!((boolean) arguments0Value)) {
                            return ObjectIDFalseNode_.create(root);
                        }
                    }
                    if (arguments0Value instanceof Boolean) {
                        if ((boolean) arguments0Value) {
                            return ObjectIDTrueNode_.create(root);
                        }
                    }
                    // int is tested before long. Because isImplicitLong can also accept an int
                    // through promotion, moving this test would route int values to the long cases
                    // instead.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        return ObjectID0Node_.create(root, arguments0Value);
                    }
                    // The overflow-checked long case is chosen only until
                    // objectIDSmallFixnumOverflow has thrown once at this node. After that the
                    // flag keeps it out, and the next test picks the profiled long case.
                    if (RubyTypesGen.isImplicitLong(arguments0Value) && !root.excludeObjectIDSmallFixnumOverflow_) {
                        return ObjectIDSmallFixnumOverflowNode_.create(root, arguments0Value);
                    }
                    if (RubyTypesGen.isImplicitLong(arguments0Value)) {
                        // A fresh counting profile is created for each new ObjectID1Node_, so
                        // branch counts are per specialization and not shared between sites.
                        ConditionProfile smallProfile6 = ConditionProfile.createCountingProfile();
                        return ObjectID1Node_.create(root, arguments0Value, smallProfile6);
                    }
                    if (RubyTypesGen.isImplicitDouble(arguments0Value)) {
                        return ObjectID2Node_.create(root, arguments0Value);
                    }
                    // The nil check is repeated because a DynamicObject can still be nil. The read
                    // and write field nodes are created only when this case is actually chosen.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!root.isNil(arguments0Value_)) {
                            ReadObjectFieldNode readObjectIdNode8 = root.createReadObjectIDNode();
                            WriteObjectFieldNode writeObjectIdNode8 = root.createWriteObjectIDNode();
                            return ObjectID3Node_.create(root, readObjectIdNode8, writeObjectIdNode8);
                        }
                    }
                    // Covers every value that no case above accepts.
                    return null;
                }

                /**
                 * Supplies the catch-all link used for values that createNext rejects.
                 */
                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createFallback() {
                    return FallbackNode_.create(root);
                }

                /**
                 * Supplies the link that heads the chain once it holds more than one
                 * specialization.
                 */
                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                /**
                 * Links are always BaseNode_ subclasses within this node, so the cast of the
                 * inherited next field holds.
                 */
                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Evaluates the argument while learning its type. The first run goes to the
                 * interpreter, executes generically and records the boxed type. Later runs call
                 * the matching typed execute. If that typed call throws, the type is widened to
                 * Object for good and the value it carried is returned. For example, first value
                 * Integer 5 records int; a later Long from executeInteger widens to Object.
                 */
                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = root.arguments0Type_;
                    try {
                        if (arguments0Type_ == boolean.class) {
                            return root.arguments0_.executeBoolean((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == double.class) {
                            return root.arguments0_.executeDouble((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == long.class) {
                            return root.arguments0_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // Recording the type changes a CompilationFinal field, so compiled
                            // code that relied on the old value is invalidated before the change.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            // Starts as Object so that if execute throws, the finally block still
                            // records a generic type and the next call takes the generic branch
                            // rather than this one.
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments0_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Boolean) {
                                    _type = boolean.class;
                                } else if (_value instanceof Double) {
                                    _type = double.class;
                                } else if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Runs whether execute returns or throws, so the null state is
                                // left after at most one evaluation.
                                root.arguments0Type_ = _type;
                            }
                        } else {
                            // Reached once arguments0Type_ is Object; from then on every
                            // evaluation is boxed.
                            return root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Widening is one-way. Nothing in this code sets the type back to a
                        // primitive class, so a site that once sees a mixed type stays boxed.
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Reads the argument as a long for a long specialization whose implicit source
                 * type was fixed when it was created. A long source is read directly, an int
                 * source is read and promoted, and any other source goes through the generic read
                 * and is converted or rejected with UnexpectedResultException.
                 */
                protected final long executeArguments0Long_(Frame frameValue, Class<?> arguments0ImplicitType) throws com.oracle.truffle.api.nodes.UnexpectedResultException {
                    if (arguments0ImplicitType == long.class) {
                        return root.arguments0_.executeLong((VirtualFrame) frameValue);
                    } else if (arguments0ImplicitType == int.class) {
                        // Promotion keeps the numeric value; for example, int 7 reaches the long
                        // specialization as 7L.
                        return RubyTypes.promoteToLong(root.arguments0_.executeInteger((VirtualFrame) frameValue));
                    } else {
                        Object arguments0Value_ = this.executeArguments0_(frameValue);
                        return RubyTypesGen.expectImplicitLong(arguments0Value_, arguments0ImplicitType);
                    }
                }

            }

            /**
             * Tail of every chain. Executing it hands the value to the inherited uninitialized
             * method, which is where createNext is consulted and the chain can grow.
             */
            @GeneratedBy(org.jruby.truffle.core.ObjectNodes.ObjectIDPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ObjectIDPrimitiveNodeGen root) {
                    // Takes Integer.MAX_VALUE, the largest int index, while the specializations
                    // below use 1 to 8.
                    super(root, 0x7FFFFFFF);
                }

                @Override
                public Object execute1(Object arguments0Value) {
                    // No frame exists on this path, so null is passed; createNext ignores the
                    // frame.
                    return this.uninitialized(null, arguments0Value);
                }

                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    // Same as execute1 but reached from a long-expecting caller, and the result is
                    // unboxed with expectLong.
                    return expectLong(this.uninitialized(frameValue, arguments0Value_));
                }

                static BaseNode_ create(ObjectIDPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            /**
             * Chain head once several specializations coexist. It handles no value itself and
             * forwards everything down the chain.
             */
            @GeneratedBy(org.jruby.truffle.core.ObjectNodes.ObjectIDPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ObjectIDPrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public com.oracle.truffle.api.dsl.internal.SpecializationNode merge(com.oracle.truffle.api.dsl.internal.SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Merges through the base class first, then lets polymorphicMerge adjust the
                    // chain to the polymorphic shape.
                    com.oracle.truffle.api.dsl.internal.SpecializationNode result = super.merge(newNode, frameValue, arguments0Value);
                    return this.polymorphicMerge(newNode, result);
                }

                @Override
                public Object execute1(Object arguments0Value) {
                    // Every value goes to the first real specialization behind this head.
                    return this.getNext().execute1(arguments0Value);
                }

                static BaseNode_ create(ObjectIDPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Handles nil through objectIDNil; every non-nil value is passed to the next link.
             */
            @GeneratedBy(methodName = "objectIDNil(Object)", value = org.jruby.truffle.core.ObjectNodes.ObjectIDPrimitiveNode.class)
            private static final class ObjectIDNilNode_ extends BaseNode_ {

                ObjectIDNilNode_(ObjectIDPrimitiveNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute1(Object arguments0Value) {
                    // Only values for which root.isNil holds are handled here.
                    if (root.isNil(arguments0Value)) {
                        return root.objectIDNil(arguments0Value);
                    } else {
                        return this.getNext().execute1(arguments0Value);
                    }
                }

                /**
                 * The nil result is returned as a long here; a non-nil value is forwarded, and its
                 * result must be a Long or UnexpectedResultException is thrown.
                 */
                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    if (root.isNil(arguments0Value_)) {
                        return root.objectIDNil(arguments0Value_);
                    } else {
                        return expectLong(this.getNext().execute1(arguments0Value_));
                    }
                }

                static BaseNode_ create(ObjectIDPrimitiveNodeGen root) {
                    return new ObjectIDNilNode_(root);
                }

            }

            /**
             * Handles the boolean true through objectIDTrue. Its natural result is a long, so
             * execute0 is routed through the typed executeLong.
             */
            @GeneratedBy(methodName = "objectIDTrue(boolean)", value = org.jruby.truffle.core.ObjectNodes.ObjectIDPrimitiveNode.class)
            private static final class ObjectIDTrueNode_ extends BaseNode_ {

                ObjectIDTrueNode_(ObjectIDPrimitiveNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    try {
                        return this.executeLong(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public Object execute1(Object arguments0Value) {
                    if (arguments0Value instanceof Boolean) {
                        boolean arguments0Value_ = (boolean) arguments0Value;
                        if ((boolean) arguments0Value) {
                            return root.objectIDTrue(arguments0Value_);
                        }
                    }
                    return this.getNext().execute1(arguments0Value);
                }

                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    boolean arguments0Value_;
                    try {
                        // Reads the argument as a boolean directly, bypassing the recorded type
                        // feedback used by executeArguments0_.
                        arguments0Value_ = root.arguments0_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // A non-boolean value is recovered from the exception and sent down the
                        // chain.
                        return expectLong(this.getNext().execute1(ex.getResult()));
                    }
                    if ((boolean) arguments0Value_) {
                        return root.objectIDTrue(arguments0Value_);
                    } else {
                        // A false value reaching this node goes down the chain, where a false
                        // specialization or the uninitialized tail can take it.
                        return expectLong(this.getNext().execute1(arguments0Value_));
                    }
                }

                static BaseNode_ create(ObjectIDPrimitiveNodeGen root) {
                    return new ObjectIDTrueNode_(root);
                }

            }

            /**
             * Mirror of the true node for the boolean false, calling objectIDFalse and forwarding
             * true and non-boolean values down the chain.
             */
            @GeneratedBy(methodName = "objectIDFalse(boolean)", value = org.jruby.truffle.core.ObjectNodes.ObjectIDPrimitiveNode.class)
            private static final class ObjectIDFalseNode_ extends BaseNode_ {

                ObjectIDFalseNode_(ObjectIDPrimitiveNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    try {
                        return this.executeLong(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public Object execute1(Object arguments0Value) {
                    if (arguments0Value instanceof Boolean) {
                        boolean arguments0Value_ = (boolean) arguments0Value;
                        if (!(boolean) arguments0Value) {
                            return root.objectIDFalse(arguments0Value_);
                        }
                    }
                    return this.getNext().execute1(arguments0Value);
                }

                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    boolean arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // A non-boolean value is recovered from the exception and sent on
                        // unchanged.
                        return expectLong(this.getNext().execute1(ex.getResult()));
                    }
                    if (!(boolean) arguments0Value_) {
                        return root.objectIDFalse(arguments0Value_);
                    } else {
                        return expectLong(this.getNext().execute1(arguments0Value_));
                    }
                }

                static BaseNode_ create(ObjectIDPrimitiveNodeGen root) {
                    return new ObjectIDFalseNode_(root);
                }

            }

            /**
             * Handles int values through objectID(int), remembering which source type counted as
             * an int when it was created.
             */
            @GeneratedBy(methodName = "objectID(int)", value = org.jruby.truffle.core.ObjectNodes.ObjectIDPrimitiveNode.class)
            private static final class ObjectID0Node_ extends BaseNode_ {

                /**
                 * The source class accepted as an int for this node, taken from the first value;
                 * values from another source type are not matched here.
                 */
                private final Class<?> arguments0ImplicitType;

                ObjectID0Node_(ObjectIDPrimitiveNodeGen root, Object arguments0Value) {
                    super(root, 4);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    try {
                        return this.executeLong(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public Object execute1(Object arguments0Value) {
                    // Matches only values of the remembered source type, then converts them to int
                    // before the call.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, this.arguments0ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, this.arguments0ImplicitType);
                        return root.objectID(arguments0Value_);
                    }
                    return this.getNext().execute1(arguments0Value);
                }

                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    int arguments0Value_;
                    try {
                        // The int source reads the child unboxed; any other source type reads
                        // through the feedback path and then converts or rejects the value.
                        if (this.arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A value that cannot be read as an int of the remembered kind is
                        // forwarded down the chain, and the result must still unbox to a long.
                        return expectLong(this.getNext().execute1(ex.getResult()));
                    }
                    return root.objectID(arguments0Value_);
                }

                @Override
                public boolean isSame(com.oracle.truffle.api.dsl.internal.SpecializationNode other) {
                    // Two int nodes are the same only if they also share the source type, so nodes
                    // for different sources are kept apart.
                    return super.isSame(other) && arguments0ImplicitType == ((ObjectID0Node_) other).arguments0ImplicitType;
                }

                static BaseNode_ create(ObjectIDPrimitiveNodeGen root, Object arguments0Value) {
                    return new ObjectID0Node_(root, arguments0Value);
                }

            }

            /**
             * Handles long values through objectIDSmallFixnumOverflow until that method throws
             * ArithmeticException. It then marks the root so the chain rebuild picks the profiled
             * long case for the same value.
             */
            @GeneratedBy(methodName = "objectIDSmallFixnumOverflow(long)", value = org.jruby.truffle.core.ObjectNodes.ObjectIDPrimitiveNode.class)
            private static final class ObjectIDSmallFixnumOverflowNode_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                ObjectIDSmallFixnumOverflowNode_(ObjectIDPrimitiveNodeGen root, Object arguments0Value) {
                    super(root, 5);
                    // Fixed at creation from the first value: a long, or a smaller type that
                    // converts to long.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    try {
                        return this.executeLong(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public Object execute1(Object arguments0Value) {
                    // Matched values are converted to long using the remembered source type before
                    // the call.
                    if (RubyTypesGen.isImplicitLong(arguments0Value, this.arguments0ImplicitType)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, this.arguments0ImplicitType);
                        try {
                            return root.objectIDSmallFixnumOverflow(arguments0Value_);
                        } catch (ArithmeticException ex) {
                            // The flag is set before remove so that createNext, run again during
                            // the rewrite, skips this case; otherwise it would rebuild this same
                            // node.
                            root.excludeObjectIDSmallFixnumOverflow_ = true;
                            // Removes this link and re-executes with the long value, so the
                            // current call still returns an id through the replacement rather than
                            // failing.
                            return this.remove("threw rewrite exception", null, arguments0Value_);
                        }
                    }
                    return this.getNext().execute1(arguments0Value);
                }

                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    long arguments0Value_;
                    try {
                        // Reads the value through the shared long reader; an unexpected type is
                        // forwarded down the chain.
                        arguments0Value_ = this.executeArguments0Long_(frameValue, this.arguments0ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        return expectLong(this.getNext().execute1(ex.getResult()));
                    }
                    try {
                        return root.objectIDSmallFixnumOverflow(arguments0Value_);
                    } catch (ArithmeticException ex__) {
                        root.excludeObjectIDSmallFixnumOverflow_ = true;
                        // Same rewrite as execute1 but with the frame; the replacement result is
                        // unboxed and must be a Long.
                        return expectLong(this.remove("threw rewrite exception", frameValue, arguments0Value_));
                    }
                }

                @Override
                public boolean isSame(com.oracle.truffle.api.dsl.internal.SpecializationNode other) {
                    // Specializations count as equal only when the implicit source type also
                    // matches.
                    return super.isSame(other) && arguments0ImplicitType == ((ObjectIDSmallFixnumOverflowNode_) other).arguments0ImplicitType;
                }

                static BaseNode_ create(ObjectIDPrimitiveNodeGen root, Object arguments0Value) {
                    return new ObjectIDSmallFixnumOverflowNode_(root, arguments0Value);
                }

            }

            /**
             * Handles long values through objectID(long, ConditionProfile). It is used once the
             * overflow-checked case has been excluded for this node.
             */
            @GeneratedBy(methodName = "objectID(long, ConditionProfile)", value = org.jruby.truffle.core.ObjectNodes.ObjectIDPrimitiveNode.class)
            private static final class ObjectID1Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                /**
                 * Counting profile created in createNext and passed to every objectID call of this
                 * link.
                 */
                private final ConditionProfile smallProfile;

                ObjectID1Node_(ObjectIDPrimitiveNodeGen root, Object arguments0Value, ConditionProfile smallProfile) {
                    super(root, 6);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                    this.smallProfile = smallProfile;
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        // Overrides execute0, not executeLong. Long callers use the base
                        // executeLong, which calls execute0 and then unboxes with expectLong.
                        arguments0Value_ = this.executeArguments0Long_(frameValue, this.arguments0ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().execute1(ex.getResult());
                    }
                    // Only values the shared reader accepts for the remembered type reach this
                    // call; everything else went down the chain above.
                    return root.objectID(arguments0Value_, smallProfile);
                }

                @Override
                public Object execute1(Object arguments0Value) {
                    if (RubyTypesGen.isImplicitLong(arguments0Value, this.arguments0ImplicitType)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, this.arguments0ImplicitType);
                        return root.objectID(arguments0Value_, this.smallProfile);
                    }
                    return this.getNext().execute1(arguments0Value);
                }

                @Override
                public boolean isSame(com.oracle.truffle.api.dsl.internal.SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((ObjectID1Node_) other).arguments0ImplicitType;
                }

                static BaseNode_ create(ObjectIDPrimitiveNodeGen root, Object arguments0Value, ConditionProfile smallProfile) {
                    return new ObjectID1Node_(root, arguments0Value, smallProfile);
                }

            }

            /**
             * Handles double values through objectID(double), remembering the implicit source type
             * of the first double.
             */
            @GeneratedBy(methodName = "objectID(double)", value = org.jruby.truffle.core.ObjectNodes.ObjectIDPrimitiveNode.class)
            private static final class ObjectID2Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                ObjectID2Node_(ObjectIDPrimitiveNodeGen root, Object arguments0Value) {
                    super(root, 7);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments0Value);
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    double arguments0Value_;
                    try {
                        // A double source reads the child unboxed; any other source type reads
                        // with feedback and then converts or rejects.
                        if (this.arguments0ImplicitType == double.class) {
                            arguments0Value_ = root.arguments0_.executeDouble(frameValue);
                        } else {
                            // expectImplicitDouble throws UnexpectedResultException when the value
                            // does not fit the remembered type, which sends it down the chain.
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitDouble(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().execute1(ex.getResult());
                    }
                    return root.objectID(arguments0Value_);
                }

                @Override
                public Object execute1(Object arguments0Value) {
                    if (RubyTypesGen.isImplicitDouble(arguments0Value, this.arguments0ImplicitType)) {
                        double arguments0Value_ = RubyTypesGen.asImplicitDouble(arguments0Value, this.arguments0ImplicitType);
                        return root.objectID(arguments0Value_);
                    }
                    return this.getNext().execute1(arguments0Value);
                }

                @Override
                public boolean isSame(com.oracle.truffle.api.dsl.internal.SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((ObjectID2Node_) other).arguments0ImplicitType;
                }

                static BaseNode_ create(ObjectIDPrimitiveNodeGen root, Object arguments0Value) {
                    return new ObjectID2Node_(root, arguments0Value);
                }

            }

            /**
             * Handles non-nil DynamicObject values. It owns the field reader and writer passed to
             * objectID, so each instance of this link keeps its own pair.
             */
            @GeneratedBy(methodName = "objectID(DynamicObject, ReadObjectFieldNode, WriteObjectFieldNode)", value = org.jruby.truffle.core.ObjectNodes.ObjectIDPrimitiveNode.class)
            private static final class ObjectID3Node_ extends BaseNode_ {

                /**
                 * Declared as children so they belong to this link and are replaced or copied
                 * along with it.
                 */
                @Child private ReadObjectFieldNode readObjectIdNode;
                @Child private WriteObjectFieldNode writeObjectIdNode;

                ObjectID3Node_(ObjectIDPrimitiveNodeGen root, ReadObjectFieldNode readObjectIdNode, WriteObjectFieldNode writeObjectIdNode) {
                    super(root, 8);
                    this.readObjectIdNode = readObjectIdNode;
                    this.writeObjectIdNode = writeObjectIdNode;
                }

                /**
                 * Reads the argument as a DynamicObject; anything else is forwarded and its result
                 * must unbox to a long.
                 */
                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return expectLong(this.getNext().execute1(ex.getResult()));
                    }
                    // A nil DynamicObject is forwarded, which keeps nil on the objectIDNil path
                    // even when it reaches this node.
                    if (!root.isNil(arguments0Value_)) {
                        return root.objectID(arguments0Value_, this.readObjectIdNode, this.writeObjectIdNode);
                    } else {
                        return expectLong(this.getNext().execute1(arguments0Value_));
                    }
                }

                @Override
                public Object execute1(Object arguments0Value) {
                    // The same two checks as createNext, so only values that chose this case are
                    // handled here.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!root.isNil(arguments0Value_)) {
                            return root.objectID(arguments0Value_, this.readObjectIdNode, this.writeObjectIdNode);
                        }
                    }
                    return this.getNext().execute1(arguments0Value);
                }

                static BaseNode_ create(ObjectIDPrimitiveNodeGen root, ReadObjectFieldNode readObjectIdNode, WriteObjectFieldNode writeObjectIdNode) {
                    return new ObjectID3Node_(root, readObjectIdNode, writeObjectIdNode);
                }

            }

            /**
             * Catch-all link that sends values with no specialization to objectID(Object). Values
             * that some specialization would take are passed on instead, so the chain can still
             * specialize them.
             */
            @GeneratedBy(methodName = "objectID(Object)", value = org.jruby.truffle.core.ObjectNodes.ObjectIDPrimitiveNode.class)
            private static final class FallbackNode_ extends BaseNode_ {

                FallbackNode_(ObjectIDPrimitiveNodeGen root) {
                    // One below the uninitialized index, the second-largest index used here.
                    super(root, 0x7FFFFFFE);
                }

                /**
                 * Asks createNext whether any specialization fits and treats null as a match. The
                 * boundary keeps this decision out of compiled code.
                 */
                @CompilerDirectives.TruffleBoundary
                private boolean guardFallback(Object arguments0Value) {
                    return this.createNext(null, arguments0Value) == null;
                }

                @Override
                public Object execute1(Object arguments0Value) {
                    // Only values no specialization accepts are handled here; for example, a value
                    // that is not nil, boolean, numeric or DynamicObject.
                    if (this.guardFallback(arguments0Value)) {
                        return root.objectID(arguments0Value);
                    }
                    return this.getNext().execute1(arguments0Value);
                }

                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    // Evaluates the child with type feedback, then applies the same guard; other
                    // values go on and must produce a Long.
                    if (this.guardFallback(arguments0Value_)) {
                        return root.objectID(arguments0Value_);
                    }
                    return expectLong(this.getNext().execute1(arguments0Value_));
                }

                static BaseNode_ create(ObjectIDPrimitiveNodeGen root) {
                    return new FallbackNode_(root);
                }

            }
        }
    }

    /**
     * Describes and builds ObjectInfectPrimitiveNode instances; this node has no specialization
     * chain.
     */
    @GeneratedBy(org.jruby.truffle.core.ObjectNodes.ObjectInfectPrimitiveNode.class)
    public static final class ObjectInfectPrimitiveNodeFactory implements NodeFactory<org.jruby.truffle.core.ObjectNodes.ObjectInfectPrimitiveNode> {

        private ObjectInfectPrimitiveNodeFactory() {
        }

        @Override
        public Class<org.jruby.truffle.core.ObjectNodes.ObjectInfectPrimitiveNode> getNodeClass() {
            return org.jruby.truffle.core.ObjectNodes.ObjectInfectPrimitiveNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            // Two evaluated children, matching arguments0_ and arguments1_.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public java.util.List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public ObjectNodes.ObjectInfectPrimitiveNode createNode(Object... arguments) {
            // Same check as the other factories: one argument, null or a RubyNode array.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<org.jruby.truffle.core.ObjectNodes.ObjectInfectPrimitiveNode> getInstance() {
            if (objectInfectPrimitiveNodeFactoryInstance == null) {
                objectInfectPrimitiveNodeFactoryInstance = new ObjectInfectPrimitiveNodeFactory();
            }
            return objectInfectPrimitiveNodeFactoryInstance;
        }

        public static org.jruby.truffle.core.ObjectNodes.ObjectInfectPrimitiveNode create(RubyNode[] arguments) {
            return new ObjectInfectPrimitiveNodeGen(arguments);
        }

        private static ObjectInfectPrimitiveNodeFactory objectInfectPrimitiveNodeFactoryInstance;


        /**
         * Fixed-shape node that always evaluates both children and calls objectInfect with the
         * boxed values.
         */
        @GeneratedBy(org.jruby.truffle.core.ObjectNodes.ObjectInfectPrimitiveNode.class)
        public static final class ObjectInfectPrimitiveNodeGen extends org.jruby.truffle.core.ObjectNodes.ObjectInfectPrimitiveNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            private ObjectInfectPrimitiveNodeGen(RubyNode[] arguments) {
                // Children past the end of the array, or from a null array, are left null.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                // Always monomorphic, since no specialization can be added.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The first child is evaluated before the second, and both before objectInfect
                // runs, so side effects happen in argument order.
                Object arguments0Value_ = arguments0_.execute(frameValue);
                Object arguments1Value_ = arguments1_.execute(frameValue);
                return objectInfect(arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // The result of objectInfect is discarded, but both children and the method still
                // run.
                execute(frameValue);
            }

        }
    }

    /**
     * Describes and builds ObjectIVarGetPrimitiveNode instances.
     */
    @GeneratedBy(org.jruby.truffle.core.ObjectNodes.ObjectIVarGetPrimitiveNode.class)
    public static final class ObjectIVarGetPrimitiveNodeFactory implements NodeFactory<org.jruby.truffle.core.ObjectNodes.ObjectIVarGetPrimitiveNode> {

        private ObjectIVarGetPrimitiveNodeFactory() {
        }

        @Override
        public Class<org.jruby.truffle.core.ObjectNodes.ObjectIVarGetPrimitiveNode> getNodeClass() {
            return org.jruby.truffle.core.ObjectNodes.ObjectIVarGetPrimitiveNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            // Two evaluated children: arguments0_ and arguments1_.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public java.util.List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public ObjectNodes.ObjectIVarGetPrimitiveNode createNode(Object... arguments) {
            // Same check as the other factories: one argument, null or a RubyNode array.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<org.jruby.truffle.core.ObjectNodes.ObjectIVarGetPrimitiveNode> getInstance() {
            if (objectIVarGetPrimitiveNodeFactoryInstance == null) {
                objectIVarGetPrimitiveNodeFactoryInstance = new ObjectIVarGetPrimitiveNodeFactory();
            }
            return objectIVarGetPrimitiveNodeFactoryInstance;
        }

        public static org.jruby.truffle.core.ObjectNodes.ObjectIVarGetPrimitiveNode create(RubyNode[] arguments) {
            return new ObjectIVarGetPrimitiveNodeGen(arguments);
        }

        private static ObjectIVarGetPrimitiveNodeFactory objectIVarGetPrimitiveNodeFactoryInstance;


        /**
         * Get node with a specialization chain whose single case is taken when both arguments are
         * DynamicObject values.
         */
        @GeneratedBy(org.jruby.truffle.core.ObjectNodes.ObjectIVarGetPrimitiveNode.class)
        public static final class ObjectIVarGetPrimitiveNodeGen extends org.jruby.truffle.core.ObjectNodes.ObjectIVarGetPrimitiveNode implements com.oracle.truffle.api.dsl.internal.SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            /**
             * Starts as UninitializedNode_ and is replaced by the chain rewrite, so access always
             * goes through this field.
             */
            @Child private BaseNode_ specialization_;

            private ObjectIVarGetPrimitiveNodeGen(RubyNode[] arguments) {
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            /**
             * Both children are evaluated inside the chain's execute, not here.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            public com.oracle.truffle.api.dsl.internal.SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // Re-points the copied chain's root at the copy, as in the id node.
                return com.oracle.truffle.api.dsl.internal.SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(org.jruby.truffle.core.ObjectNodes.ObjectIVarGetPrimitiveNode.class)
            private abstract static class BaseNode_ extends com.oracle.truffle.api.dsl.internal.SpecializationNode {

                @CompilerDirectives.CompilationFinal protected ObjectIVarGetPrimitiveNodeGen root;

                BaseNode_(ObjectIVarGetPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ObjectIVarGetPrimitiveNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Exposes both argument children to the chain machinery, in argument order.
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                /**
                 * Value-based entry used by the chain machinery; the frame is cast and passed on
                 * because execute_ takes it.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Evaluates both children generically, left to right, with no type feedback, then
                 * dispatches on the two boxed values.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return this.execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                }

                /**
                 * The only case needs both arguments to be DynamicObject; it creates the
                 * ObjectIVarGetNode child at that moment.
                 */
                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        ObjectIVarGetNode iVarGetNode1 = root.createObjectIVarGetNode();
                        return IvarGetNode_.create(root, iVarGetNode1);
                    }
                    // Any other pair, for example a non-DynamicObject first argument, yields no
                    // specialization.
                    return null;
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            /**
             * Tail of the get chain; executing it hands the values to the inherited uninitialized
             * method with the frame.
             */
            @GeneratedBy(org.jruby.truffle.core.ObjectNodes.ObjectIVarGetPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ObjectIVarGetPrimitiveNodeGen root) {
                    // Integer.MAX_VALUE, while the single specialization uses 1.
                    super(root, 0x7FFFFFFF);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ObjectIVarGetPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            /**
             * Calls ivarGet with both objects and its own ObjectIVarGetNode, held as a child of
             * this link.
             */
            @GeneratedBy(methodName = "ivarGet(DynamicObject, DynamicObject, ObjectIVarGetNode)", value = org.jruby.truffle.core.ObjectNodes.ObjectIVarGetPrimitiveNode.class)
            private static final class IvarGetNode_ extends BaseNode_ {

                @Child private ObjectIVarGetNode iVarGetNode;

                IvarGetNode_(ObjectIVarGetPrimitiveNodeGen root, ObjectIVarGetNode iVarGetNode) {
                    super(root, 1);
                    this.iVarGetNode = iVarGetNode;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Repeats the createNext test so a pair that does not fit goes down the chain
                    // instead of being cast.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        return root.ivarGet(arguments0Value_, arguments1Value_, this.iVarGetNode);
                    }
                    // Forwards the frame and all values unchanged.
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ObjectIVarGetPrimitiveNodeGen root, ObjectIVarGetNode iVarGetNode) {
                    return new IvarGetNode_(root, iVarGetNode);
                }

            }
        }
    }

    /**
     * Describes and builds ObjectIVarSetPrimitiveNode instances.
     */
    @GeneratedBy(org.jruby.truffle.core.ObjectNodes.ObjectIVarSetPrimitiveNode.class)
    public static final class ObjectIVarSetPrimitiveNodeFactory implements NodeFactory<org.jruby.truffle.core.ObjectNodes.ObjectIVarSetPrimitiveNode> {

        private ObjectIVarSetPrimitiveNodeFactory() {
        }

        @Override
        public Class<org.jruby.truffle.core.ObjectNodes.ObjectIVarSetPrimitiveNode> getNodeClass() {
            return org.jruby.truffle.core.ObjectNodes.ObjectIVarSetPrimitiveNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            // Three evaluated children: two objects and the value to store.
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public java.util.List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public ObjectNodes.ObjectIVarSetPrimitiveNode createNode(Object... arguments) {
            // Same check as the other factories: one argument, null or a RubyNode array.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<org.jruby.truffle.core.ObjectNodes.ObjectIVarSetPrimitiveNode> getInstance() {
            if (objectIVarSetPrimitiveNodeFactoryInstance == null) {
                objectIVarSetPrimitiveNodeFactoryInstance = new ObjectIVarSetPrimitiveNodeFactory();
            }
            return objectIVarSetPrimitiveNodeFactoryInstance;
        }

        public static org.jruby.truffle.core.ObjectNodes.ObjectIVarSetPrimitiveNode create(RubyNode[] arguments) {
            return new ObjectIVarSetPrimitiveNodeGen(arguments);
        }

        private static ObjectIVarSetPrimitiveNodeFactory objectIVarSetPrimitiveNodeFactoryInstance;


        /**
         * Set node with a specialization chain whose single case requires the first two arguments
         * to be DynamicObject values; the third may be anything.
         */
        @GeneratedBy(org.jruby.truffle.core.ObjectNodes.ObjectIVarSetPrimitiveNode.class)
        public static final class ObjectIVarSetPrimitiveNodeGen extends org.jruby.truffle.core.ObjectNodes.ObjectIVarSetPrimitiveNode implements com.oracle.truffle.api.dsl.internal.SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            @Child private BaseNode_ specialization_;

            private ObjectIVarSetPrimitiveNodeGen(RubyNode[] arguments) {
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // An array of fewer than three nodes leaves the missing children null.
                arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // All three children are evaluated inside the chain's execute.
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            public com.oracle.truffle.api.dsl.internal.SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // Re-points the copied chain's root at the copy, as in the id node.
                return com.oracle.truffle.api.dsl.internal.SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(org.jruby.truffle.core.ObjectNodes.ObjectIVarSetPrimitiveNode.class)
            private abstract static class BaseNode_ extends com.oracle.truffle.api.dsl.internal.SpecializationNode {

                @CompilerDirectives.CompilationFinal protected ObjectIVarSetPrimitiveNodeGen root;

                BaseNode_(ObjectIVarSetPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ObjectIVarSetPrimitiveNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Exposes all three argument children to the chain machinery, in argument
                    // order.
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return this.execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                /**
                 * Evaluates the three children generically, left to right, then dispatches on the
                 * boxed values.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = root.arguments2_.execute(frameValue);
                    return this.execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                }

                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Only the first two arguments are tested; the third is never checked, so any
                    // stored value, including null, is accepted.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        ObjectIVarSetNode iVarSetNode1 = root.createObjectIVarSetNode();
                        return IvarSetNode_.create(root, iVarSetNode1);
                    }
                    // Any pair of first two arguments that are not both DynamicObject yields no
                    // specialization.
                    return null;
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(org.jruby.truffle.core.ObjectNodes.ObjectIVarSetPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                /**
                 * Tail of the set chain, using the largest int index; executing it hands all
                 * values and the frame to the inherited uninitialized method.
                 */
                UninitializedNode_(ObjectIVarSetPrimitiveNodeGen root) {
                    super(root, 0x7FFFFFFF);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return this.uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(ObjectIVarSetPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            /**
             * Calls ivarSet with both objects, the value and its own ObjectIVarSetNode child.
             */
            @GeneratedBy(methodName = "ivarSet(DynamicObject, DynamicObject, Object, ObjectIVarSetNode)", value = org.jruby.truffle.core.ObjectNodes.ObjectIVarSetPrimitiveNode.class)
            private static final class IvarSetNode_ extends BaseNode_ {

                @Child private ObjectIVarSetNode iVarSetNode;

                IvarSetNode_(ObjectIVarSetPrimitiveNodeGen root, ObjectIVarSetNode iVarSetNode) {
                    super(root, 1);
                    this.iVarSetNode = iVarSetNode;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Matches the createNext test; a pair that does not fit goes down the chain
                    // with all three values.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // The third value is passed through untyped, exactly as the child produced
                        // it.
                        return root.ivarSet(arguments0Value_, arguments1Value_, arguments2Value, this.iVarSetNode);
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(ObjectIVarSetPrimitiveNodeGen root, ObjectIVarSetNode iVarSetNode) {
                    return new IvarSetNode_(root, iVarSetNode);
                }

            }
        }
    }
}
