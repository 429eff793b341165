/*
 * Builds the Truffle AST nodes for two object primitives: one that computes an object ID, and one
 * that takes two argument nodes and calls objectInfect on both values. The ID node keeps a chain
 * of specialization nodes headed by specialization_. It starts uninitialized, and each new kind of
 * argument value adds a link chosen by createNext. The links cover nil, true, false, int, long,
 * double and non-nil DynamicObject arguments. Each link either handles the value or passes it to
 * getNext(). The root node holds the chain's shared state: the cached child result type and the
 * flag that excludes the overflow-checking long path. The infect node has no specialization; it
 * evaluates both children and delegates.
 */
package org.jruby.truffle.core.rubinius;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.ConditionProfile;
import com.oracle.truffle.api.source.SourceSection;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;
import org.jruby.truffle.language.objects.ReadObjectFieldNode;
import org.jruby.truffle.language.objects.WriteObjectFieldNode;

@GeneratedBy(ObjectPrimitiveNodes.class)
public final class ObjectPrimitiveNodesFactory {

    /**
     * Returns the shared instance of each of the two factories, the ID factory first, so callers
     * can register both primitives from one list.
     */
    public static List<com.oracle.truffle.api.dsl.NodeFactory<? extends RubiniusPrimitiveArrayArgumentsNode>> getFactories() {
        return Arrays.<NodeFactory<? extends RubiniusPrimitiveArrayArgumentsNode>>asList(ObjectIDPrimitiveNodeFactory.getInstance(), ObjectInfectPrimitiveNodeFactory.getInstance());
    }

    /**
     * Factory for the object ID primitive. Its one creation signature takes an array of argument
     * nodes, of which only the first is used.
     */
    @GeneratedBy(ObjectPrimitiveNodes.ObjectIDPrimitiveNode.class)
    public static final class ObjectIDPrimitiveNodeFactory extends com.oracle.truffle.api.dsl.internal.NodeFactoryBase<ObjectPrimitiveNodes.ObjectIDPrimitiveNode> {

        private static ObjectIDPrimitiveNodeFactory objectIDPrimitiveNodeFactoryInstance;

        private ObjectIDPrimitiveNodeFactory() {
            // Passes the node class, the child types (a single RubyNode) and the one accepted
            // constructor signature (RubyNode[]) to the base factory for reflective creation.
            super(ObjectPrimitiveNodes.ObjectIDPrimitiveNode.class, new Class<?>[]{RubyNode.class}, new Class<?>[][]{{RubyNode[].class}});
        }

        @Override
        public ObjectPrimitiveNodes.ObjectIDPrimitiveNode createNode(Object... arguments) {
            // Accepts exactly one argument, which must be a RubyNode[] or null. A null array is
            // allowed and leaves the node without a child; any other shape throws
            // IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static com.oracle.truffle.api.dsl.NodeFactory<ObjectPrimitiveNodes.ObjectIDPrimitiveNode> getInstance() {
            // The instance is created lazily on the first call and reused afterwards, so the first
            // caller pays the construction cost.
            if (objectIDPrimitiveNodeFactoryInstance == null) {
                objectIDPrimitiveNodeFactoryInstance = new ObjectIDPrimitiveNodeFactory();
            }
            return objectIDPrimitiveNodeFactoryInstance;
        }

        public static ObjectPrimitiveNodes.ObjectIDPrimitiveNode create(RubyNode[] arguments) {
            return new ObjectIDPrimitiveNodeGen(arguments);
        }

        /**
         * Concrete ID node. It owns the argument child and the state shared by the whole chain,
         * and every execute variant forwards to whichever specialization currently heads the
         * chain.
         */
        @GeneratedBy(ObjectPrimitiveNodes.ObjectIDPrimitiveNode.class)
        public static final class ObjectIDPrimitiveNodeGen extends ObjectPrimitiveNodes.ObjectIDPrimitiveNode implements com.oracle.truffle.api.dsl.internal.SpecializedNode {

            /**
             * Child that produces the value whose ID is computed. Specializations read it through
             * root when the value has to be evaluated here rather than passed in.
             */
            @com.oracle.truffle.api.nodes.Node.Child private RubyNode arguments0_;

            /**
             * Remembers the primitive type the child last produced, so later evaluations can call
             * the matching typed execute method. null means no value has been seen yet;
             * Object.class means the typed path was given up.
             */
            @CompilationFinal private Class<?> arguments0Type_;
            /**
             * Becomes true once objectIDSmallFixnumOverflow throws ArithmeticException. From then
             * on createNext sends long values to ObjectID2Node_ instead of the overflow-checking
             * node.
             */
            @CompilationFinal private boolean excludeObjectIDSmallFixnumOverflow_;

            /**
             * Head of the specialization chain. It begins as an UninitializedNode_ and is
             * rewritten as new argument kinds are seen.
             */
            @com.oracle.truffle.api.nodes.Node.Child private BaseNode_ specialization_;

            private ObjectIDPrimitiveNodeGen(RubyNode[] arguments) {
                // Only element 0 is kept. A null or empty array leaves the child null, which only
                // works if execution always goes through executeObjectID with a value already
                // computed.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                // Reports the cost of the chain rather than a fixed value, so tools see whether
                // the node is uninitialized, monomorphic or polymorphic.
                return specialization_.getNodeCost();
            }

            @Override
            public Object executeObjectID(VirtualFrame frameValue, Object arguments0Value) {
                return specialization_.execute1(frameValue, arguments0Value);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute0(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeLong(frameValue);
            }

            @Override
            public com.oracle.truffle.api.dsl.internal.SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public com.oracle.truffle.api.nodes.Node deepCopy() {
                // After the copy, updateRoot re-points each specialization's root field (through
                // setRoot) to the new node, so the copy does not read the original's child or
                // cached type.
                return com.oracle.truffle.api.dsl.internal.SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Unboxes a Long result. For any other result it throws UnexpectedResultException
             * carrying the value, so a caller of executeLong can recover the boxed object; for
             * example, a Double result is handed back unchanged inside the exception.
             */
            private static final long expectLong(Object value) throws UnexpectedResultException {
                if (value instanceof Long) {
                    return (long) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            /**
             * Common base of every link in the chain. It holds the root back-reference and the
             * shared helpers for evaluating the child with the cached or implicit type.
             */
            @GeneratedBy(ObjectPrimitiveNodes.ObjectIDPrimitiveNode.class)
            private abstract static class BaseNode_ extends com.oracle.truffle.api.dsl.internal.SpecializationNode {

                /**
                 * Back-reference to the owning node, used for the child, the cached type, the
                 * exclusion flag and the primitive methods themselves. It is reassigned when the
                 * tree is copied.
                 */
                @CompilationFinal protected ObjectIDPrimitiveNodeGen root;

                BaseNode_(ObjectIDPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(com.oracle.truffle.api.nodes.Node root) {
                    this.root = (ObjectIDPrimitiveNodeGen) root;
                }

                @Override
                protected final com.oracle.truffle.api.nodes.Node[] getSuppliedChildren() {
                    // Gives the specialization library the root's child so it can treat it as this
                    // chain's input when rewriting.
                    return new Node[]{root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute1((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute1(VirtualFrame frameValue, Object arguments0Value);

                /**
                 * Default evaluation: compute the child value first, then dispatch on it. Links
                 * that can read the child with a typed execute override this.
                 */
                public Object execute0(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    return execute1(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute0(frameValue);
                }

                /**
                 * Default long path. It runs the generic path and unboxes, so a non-long ID, if
                 * any link returns one, comes back through UnexpectedResultException.
                 */
                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectLong(execute0(frameValue));
                }

                /**
                 * Picks the specialization for the first value that no existing link accepts. The
                 * order of the tests decides the choice. Nil is tested first and non-nil
                 * DynamicObject last, so nil never reaches the field-based path. Integer is tested
                 * before long, so an Integer 5 gets ObjectID1Node_. A Long 5 first gets the
                 * overflow-checking node, or ObjectID2Node_ once the exclusion flag is set. A true
                 * value gets ObjectIDTrueNode_ and false gets ObjectIDFalseNode_. Returning null
                 * means no specialization guard matches the value.
                 */
                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (root.isNil(arguments0Value)) {
                        return ObjectID0Node_.create(root);
                    } else if (arguments0Value instanceof Boolean) {
                        boolean arguments0Value_ = (boolean) arguments0Value;
                        {
                            if (arguments0Value_) {
                                return ObjectIDTrueNode_.create(root);
                            }
                        }
                        return ObjectIDFalseNode_.create(root);
                    } else if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        return ObjectID1Node_.create(root, arguments0Value);
                    } else if (RubyTypesGen.isImplicitLong(arguments0Value)) {
                        if (!root.excludeObjectIDSmallFixnumOverflow_) {
                            return ObjectIDSmallFixnumOverflowNode_.create(root, arguments0Value);
                        }
                        // Each new ObjectID2Node_ gets its own counting profile, so the branch
                        // statistics are per call site and are not shared between nodes.
                        ConditionProfile smallProfile6 = ConditionProfile.createCountingProfile();
                        return ObjectID2Node_.create(root, arguments0Value, smallProfile6);
                    } else if (RubyTypesGen.isImplicitDouble(arguments0Value)) {
                        return ObjectID3Node_.create(root, arguments0Value);
                    } else if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!root.isNil(arguments0Value_)) {
                            // Fresh read and write field nodes are created for each new
                            // DynamicObject link and become that link's children, so their state
                            // is local to it.
                            ReadObjectFieldNode readObjectIdNode8 = root.createReadObjectIDNode();
                            WriteObjectFieldNode writeObjectIdNode8 = root.createWriteObjectIDNode();
                            return ObjectID4Node_.create(root, readObjectIdNode8, writeObjectIdNode8);
                        }
                    }
                    return null;
                }

                /**
                 * Used by the library once a second specialization is added; the polymorphic node
                 * then heads the chain and forwards to the links after it.
                 */
                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Reads the child as a long according to the implicit source type recorded when
                 * the link was created. A long is read directly, and an int is read and widened
                 * (int 7 becomes 7L). Any other type goes through the generic path and an implicit
                 * conversion, which throws UnexpectedResultException if the value does not fit.
                 */
                protected final long executeArguments0Long_(Frame frameValue, Class<?> arguments0ImplicitType) throws UnexpectedResultException {
                    if (arguments0ImplicitType == long.class) {
                        return root.arguments0_.executeLong((VirtualFrame) frameValue);
                    } else if (arguments0ImplicitType == int.class) {
                        return RubyTypes.promoteToLong(root.arguments0_.executeInteger((VirtualFrame) frameValue));
                    } else {
                        Object arguments0Value_ = this.executeArguments0_(frameValue);
                        return RubyTypesGen.expectImplicitLong(arguments0Value_, arguments0ImplicitType);
                    }
                }

                /**
                 * Evaluates the child with the execute method that matches the cached type, which
                 * avoids boxing once the type is stable. The first evaluation, while the cache is
                 * still null, runs the generic execute and records the type of the result.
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
                            // The cached type is a compilation-final field that is about to
                            // change, so compiled code that relied on it must be dropped before
                            // the write.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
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
                                // The write is in finally, so the cache is set even if the child
                                // throws. In that case _type still holds its initial Object.class
                                // and the generic path is used from then on.
                                root.arguments0Type_ = _type;
                            }
                        } else {
                            return root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A typed read produced a value of another type. The cache switches
                        // permanently to the generic Object path, and the value the child actually
                        // produced is returned from the exception.
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            /**
             * Tail of every chain. Its execute1 calls uninitialized, which asks createNext for a
             * matching link and inserts it, then runs the value through it.
             */
            @GeneratedBy(ObjectPrimitiveNodes.ObjectIDPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ObjectIDPrimitiveNodeGen root) {
                    // Index Integer.MAX_VALUE sorts this node after every real specialization, so
                    // it always stays last in the chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(ObjectIDPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(ObjectPrimitiveNodes.ObjectIDPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                /**
                 * Index 0 places this node ahead of every specialization, so it sits at the head
                 * of the chain and forwards everything to getNext().
                 */
                PolymorphicNode_(ObjectIDPrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public com.oracle.truffle.api.dsl.internal.SpecializationNode merge(com.oracle.truffle.api.dsl.internal.SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Merges the new link with super.merge and then with polymorphicMerge, so
                    // adding a specialization keeps this node at the head instead of replacing the
                    // chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object execute1(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().execute1(frameValue, arguments0Value);
                }

                static BaseNode_ create(ObjectIDPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Handles nil arguments. Any value for which isNil is false is passed on to the next
             * link.
             */
            @GeneratedBy(methodName = "objectID(Object)", value = ObjectPrimitiveNodes.ObjectIDPrimitiveNode.class)
            private static final class ObjectID0Node_ extends BaseNode_ {

                ObjectID0Node_(ObjectIDPrimitiveNodeGen root) {
                    super(root, 1);
                }

                /**
                 * Evaluates the child generically, because nil has no primitive form. A non-nil
                 * value falls through to the next link and must produce a long there, or the
                 * result comes back boxed in UnexpectedResultException.
                 */
                @Override
                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    if (root.isNil(arguments0Value_)) {
                        return root.objectID(arguments0Value_);
                    }
                    return expectLong(getNext().execute1(frameValue, arguments0Value_));
                }

                @Override
                public Object execute1(VirtualFrame frameValue, Object arguments0Value) {
                    if (root.isNil(arguments0Value)) {
                        return root.objectID(arguments0Value);
                    }
                    return getNext().execute1(frameValue, arguments0Value);
                }

                static BaseNode_ create(ObjectIDPrimitiveNodeGen root) {
                    return new ObjectID0Node_(root);
                }

            }

            /**
             * Handles the boolean true. It reads the child with executeBoolean so the value stays
             * unboxed while the child keeps producing booleans.
             */
            @GeneratedBy(methodName = "objectIDTrue(boolean)", value = ObjectPrimitiveNodes.ObjectIDPrimitiveNode.class)
            private static final class ObjectIDTrueNode_ extends BaseNode_ {

                ObjectIDTrueNode_(ObjectIDPrimitiveNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    try {
                        return executeLong(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    boolean arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The child produced a non-boolean. Its boxed result is forwarded down the
                        // chain without evaluating the child a second time.
                        return expectLong(getNext().execute1(frameValue, ex.getResult()));
                    }
                    {
                        if (arguments0Value_) {
                            return root.objectIDTrue(arguments0Value_);
                        }
                    }
                    // The value is false, which this link does not cover, so it is passed on.
                    // Usually the false node or the uninitialized tail handles it next.
                    return expectLong(getNext().execute1(frameValue, arguments0Value_));
                }

                @Override
                public Object execute1(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof Boolean) {
                        boolean arguments0Value_ = (boolean) arguments0Value;
                        if (arguments0Value_) {
                            return root.objectIDTrue(arguments0Value_);
                        }
                    }
                    return getNext().execute1(frameValue, arguments0Value);
                }

                static BaseNode_ create(ObjectIDPrimitiveNodeGen root) {
                    return new ObjectIDTrueNode_(root);
                }

            }

            /**
             * Handles the boolean false; it mirrors ObjectIDTrueNode_ with the test inverted.
             */
            @GeneratedBy(methodName = "objectIDFalse(boolean)", value = ObjectPrimitiveNodes.ObjectIDPrimitiveNode.class)
            private static final class ObjectIDFalseNode_ extends BaseNode_ {

                ObjectIDFalseNode_(ObjectIDPrimitiveNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    try {
                        return executeLong(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    boolean arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return expectLong(getNext().execute1(frameValue, ex.getResult()));
                    }
                    if (!arguments0Value_) {
                        return root.objectIDFalse(arguments0Value_);
                    }
                    return expectLong(getNext().execute1(frameValue, arguments0Value_));
                }

                @Override
                public Object execute1(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof Boolean) {
                        boolean arguments0Value_ = (boolean) arguments0Value;
                        if (!arguments0Value_) {
                            return root.objectIDFalse(arguments0Value_);
                        }
                    }
                    return getNext().execute1(frameValue, arguments0Value);
                }

                static BaseNode_ create(ObjectIDPrimitiveNodeGen root) {
                    return new ObjectIDFalseNode_(root);
                }

            }

            /**
             * Handles values that convert implicitly to int. The source type seen when the link
             * was created is kept, so a link made from an Integer only accepts that same source
             * type.
             */
            @GeneratedBy(methodName = "objectID(int)", value = ObjectPrimitiveNodes.ObjectIDPrimitiveNode.class)
            private static final class ObjectID1Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                ObjectID1Node_(ObjectIDPrimitiveNodeGen root, Object arguments0Value) {
                    super(root, 4);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                @Override
                public boolean isSame(com.oracle.truffle.api.dsl.internal.SpecializationNode other_) {
                    // Two int links are the same only if they came from the same source type. This
                    // lets links for different implicit sources live side by side in the chain.
                    return super.isSame(other_) && this.arguments0ImplicitType == ((ObjectID1Node_) other_).arguments0ImplicitType;
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    try {
                        return executeLong(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    int arguments0Value_;
                    try {
                        // Fast path: when the recorded source is int itself, the child's typed
                        // executeInteger is used. Otherwise the value is evaluated generically and
                        // converted from the recorded source type.
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return expectLong(getNext().execute1(frameValue, ex.getResult()));
                    }
                    return root.objectID(arguments0Value_);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        return root.objectID(arguments0Value_);
                    }
                    return getNext().execute1(frameValue, arguments0Value);
                }

                static BaseNode_ create(ObjectIDPrimitiveNodeGen root, Object arguments0Value) {
                    return new ObjectID1Node_(root, arguments0Value);
                }

            }

            /**
             * First choice for long values. It calls the overflow-checking primitive and, on
             * ArithmeticException, removes itself from the chain for good.
             */
            @GeneratedBy(methodName = "objectIDSmallFixnumOverflow(long)", value = ObjectPrimitiveNodes.ObjectIDPrimitiveNode.class)
            private static final class ObjectIDSmallFixnumOverflowNode_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                ObjectIDSmallFixnumOverflowNode_(ObjectIDPrimitiveNodeGen root, Object arguments0Value) {
                    super(root, 5);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                }

                @Override
                public boolean isSame(com.oracle.truffle.api.dsl.internal.SpecializationNode other_) {
                    return super.isSame(other_) && this.arguments0ImplicitType == ((ObjectIDSmallFixnumOverflowNode_) other_).arguments0ImplicitType;
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    try {
                        return executeLong(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    long arguments0Value_;
                    try {
                        // Reads the value as a long; an int source is widened by
                        // executeArguments0Long_. A value that is not a long is forwarded to the
                        // rest of the chain.
                        arguments0Value_ = executeArguments0Long_(frameValue, arguments0ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        return expectLong(getNext().execute1(frameValue, ex.getResult()));
                    }
                    try {
                        return root.objectIDSmallFixnumOverflow(arguments0Value_);
                    } catch (ArithmeticException ex) {
                        // The flag must be set before remove, because removing this link triggers
                        // re-execution with the same value. createNext then sees the flag and
                        // builds ObjectID2Node_ instead of rebuilding this node. For example, a
                        // long that overflows goes to ObjectID2Node_ immediately, as do all later
                        // longs.
                        root.excludeObjectIDSmallFixnumOverflow_ = true;
                        return expectLong(this.remove("threw rewrite exception", frameValue, arguments0Value_));
                    }
                }

                @Override
                public Object execute1(VirtualFrame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitLong(arguments0Value, arguments0ImplicitType)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, arguments0ImplicitType);
                        try {
                            return root.objectIDSmallFixnumOverflow(arguments0Value_);
                        } catch (ArithmeticException ex) {
                            root.excludeObjectIDSmallFixnumOverflow_ = true;
                            return this.remove("threw rewrite exception", frameValue, arguments0Value_);
                        }
                    }
                    return getNext().execute1(frameValue, arguments0Value);
                }

                static BaseNode_ create(ObjectIDPrimitiveNodeGen root, Object arguments0Value) {
                    return new ObjectIDSmallFixnumOverflowNode_(root, arguments0Value);
                }

            }

            /**
             * General long path, used after overflow was seen. The primitive receives a counting
             * ConditionProfile, named smallProfile, along with the value.
             */
            @GeneratedBy(methodName = "objectID(long, ConditionProfile)", value = ObjectPrimitiveNodes.ObjectIDPrimitiveNode.class)
            private static final class ObjectID2Node_ extends BaseNode_ {

                private final ConditionProfile smallProfile;
                private final Class<?> arguments0ImplicitType;

                ObjectID2Node_(ObjectIDPrimitiveNodeGen root, Object arguments0Value, ConditionProfile smallProfile) {
                    super(root, 6);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                    this.smallProfile = smallProfile;
                }

                @Override
                public boolean isSame(com.oracle.truffle.api.dsl.internal.SpecializationNode other_) {
                    return super.isSame(other_) && this.arguments0ImplicitType == ((ObjectID2Node_) other_).arguments0ImplicitType;
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        // Both int and long sources are read through the shared helper. A mismatch
                        // sends the boxed value down the chain without evaluating the child again.
                        arguments0Value_ = executeArguments0Long_(frameValue, arguments0ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute1(frameValue, ex.getResult());
                    }
                    return root.objectID(arguments0Value_, smallProfile);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitLong(arguments0Value, arguments0ImplicitType)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, arguments0ImplicitType);
                        return root.objectID(arguments0Value_, smallProfile);
                    }
                    return getNext().execute1(frameValue, arguments0Value);
                }

                static BaseNode_ create(ObjectIDPrimitiveNodeGen root, Object arguments0Value, ConditionProfile smallProfile) {
                    return new ObjectID2Node_(root, arguments0Value, smallProfile);
                }

            }

            /**
             * Handles values that convert implicitly to double, keyed, like the other numeric
             * links, on the source type recorded at creation.
             */
            @GeneratedBy(methodName = "objectID(double)", value = ObjectPrimitiveNodes.ObjectIDPrimitiveNode.class)
            private static final class ObjectID3Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                ObjectID3Node_(ObjectIDPrimitiveNodeGen root, Object arguments0Value) {
                    super(root, 7);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments0Value);
                }

                @Override
                public boolean isSame(com.oracle.truffle.api.dsl.internal.SpecializationNode other_) {
                    return super.isSame(other_) && this.arguments0ImplicitType == ((ObjectID3Node_) other_).arguments0ImplicitType;
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    double arguments0Value_;
                    try {
                        // A typed executeDouble is used only when the recorded source is double.
                        // Other implicit sources are evaluated generically and then converted.
                        if (arguments0ImplicitType == double.class) {
                            arguments0Value_ = root.arguments0_.executeDouble(frameValue);
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitDouble(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute1(frameValue, ex.getResult());
                    }
                    return root.objectID(arguments0Value_);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitDouble(arguments0Value, arguments0ImplicitType)) {
                        double arguments0Value_ = RubyTypesGen.asImplicitDouble(arguments0Value, arguments0ImplicitType);
                        return root.objectID(arguments0Value_);
                    }
                    return getNext().execute1(frameValue, arguments0Value);
                }

                static BaseNode_ create(ObjectIDPrimitiveNodeGen root, Object arguments0Value) {
                    return new ObjectID3Node_(root, arguments0Value);
                }

            }

            /**
             * Handles non-nil DynamicObject arguments. It passes the primitive its own field read
             * and write nodes, which are adopted as children of this link.
             */
            @GeneratedBy(methodName = "objectID(DynamicObject, ReadObjectFieldNode, WriteObjectFieldNode)", value = ObjectPrimitiveNodes.ObjectIDPrimitiveNode.class)
            private static final class ObjectID4Node_ extends BaseNode_ {

                @com.oracle.truffle.api.nodes.Node.Child private ReadObjectFieldNode readObjectIdNode;
                @com.oracle.truffle.api.nodes.Node.Child private WriteObjectFieldNode writeObjectIdNode;

                ObjectID4Node_(ObjectIDPrimitiveNodeGen root, ReadObjectFieldNode readObjectIdNode, WriteObjectFieldNode writeObjectIdNode) {
                    super(root, 8);
                    this.readObjectIdNode = readObjectIdNode;
                    this.writeObjectIdNode = writeObjectIdNode;
                }

                @Override
                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        // A typed read of the child as a DynamicObject. Any other result is
                        // forwarded with its boxed value.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return expectLong(getNext().execute1(frameValue, ex.getResult()));
                    }
                    // The non-nil guard is checked again here, so a nil that arrives as a
                    // DynamicObject still falls through to the next link.
                    if (!root.isNil(arguments0Value_)) {
                        return root.objectID(arguments0Value_, readObjectIdNode, writeObjectIdNode);
                    }
                    return expectLong(getNext().execute1(frameValue, arguments0Value_));
                }

                @Override
                public Object execute1(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!root.isNil(arguments0Value_)) {
                            return root.objectID(arguments0Value_, readObjectIdNode, writeObjectIdNode);
                        }
                    }
                    return getNext().execute1(frameValue, arguments0Value);
                }

                static BaseNode_ create(ObjectIDPrimitiveNodeGen root, ReadObjectFieldNode readObjectIdNode, WriteObjectFieldNode writeObjectIdNode) {
                    return new ObjectID4Node_(root, readObjectIdNode, writeObjectIdNode);
                }

            }

        }
    }

    /**
     * Factory for the infect primitive. Unlike the ID factory, its node is built with a context, a
     * source section and two argument nodes.
     */
    @GeneratedBy(ObjectPrimitiveNodes.ObjectInfectPrimitiveNode.class)
    public static final class ObjectInfectPrimitiveNodeFactory extends com.oracle.truffle.api.dsl.internal.NodeFactoryBase<ObjectPrimitiveNodes.ObjectInfectPrimitiveNode> {

        private static ObjectInfectPrimitiveNodeFactory objectInfectPrimitiveNodeFactoryInstance;

        private ObjectInfectPrimitiveNodeFactory() {
            // Declares two RubyNode children and one constructor signature: a RubyContext, a
            // SourceSection and a RubyNode[].
            super(ObjectPrimitiveNodes.ObjectInfectPrimitiveNode.class, new Class<?>[]{RubyNode.class, RubyNode.class}, new Class<?>[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ObjectPrimitiveNodes.ObjectInfectPrimitiveNode createNode(Object... arguments) {
            // Requires exactly three arguments of the declared types, each of which may be null.
            // Anything else is rejected with IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static com.oracle.truffle.api.dsl.NodeFactory<ObjectPrimitiveNodes.ObjectInfectPrimitiveNode> getInstance() {
            // Lazily creates the single shared factory on the first call, like the ID factory.
            if (objectInfectPrimitiveNodeFactoryInstance == null) {
                objectInfectPrimitiveNodeFactoryInstance = new ObjectInfectPrimitiveNodeFactory();
            }
            return objectInfectPrimitiveNodeFactoryInstance;
        }

        public static ObjectPrimitiveNodes.ObjectInfectPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ObjectInfectPrimitiveNodeGen(context, sourceSection, arguments);
        }

        /**
         * Infect node with no specialization chain. It always evaluates both children generically
         * and calls objectInfect.
         */
        @GeneratedBy(ObjectPrimitiveNodes.ObjectInfectPrimitiveNode.class)
        public static final class ObjectInfectPrimitiveNodeGen extends ObjectPrimitiveNodes.ObjectInfectPrimitiveNode {

            @com.oracle.truffle.api.nodes.Node.Child private RubyNode arguments0_;
            @com.oracle.truffle.api.nodes.Node.Child private RubyNode arguments1_;

            private ObjectInfectPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Elements 0 and 1 become the two children. A shorter or null array leaves the
                // missing children null, and execute would then fail when it evaluates them.
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                // The cost is fixed at MONOMORPHIC because this node never rewrites.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The first argument is evaluated before the second, so any side effects in the
                // child nodes happen in argument order.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                return objectInfect(arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs the full evaluation, including objectInfect, and discards the result, so
                // the effects still happen when the value is unused.
                this.execute(frameValue);
            }
        }
    }
}
