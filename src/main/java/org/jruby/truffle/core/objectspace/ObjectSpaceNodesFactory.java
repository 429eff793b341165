/*
 * Builds the executable nodes behind four ObjectSpace core methods and hands them to the builtin
 * registry through NodeFactory singletons. Each factory checks the create signature and wraps the
 * RubyNode[] argument children in a node subclass. For three of the four, that subclass keeps a
 * chain of specialization links. A call enters at specialization_, and each link tests its guard
 * and then either calls the matching method on the root node or passes the already evaluated
 * arguments on to the next link. The chain starts as one uninitialized link and grows through
 * createNext as new argument shapes arrive. The undefine-finalizer node has no chain: it always
 * evaluates its one child and calls undefineFinalizer.
 */
package org.jruby.truffle.core.objectspace;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.BranchProfile;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;
import org.jruby.truffle.language.objects.ObjectIDOperations;
import org.jruby.truffle.language.objects.ReadObjectFieldNode;

@GeneratedBy(ObjectSpaceNodes.class)
@SuppressWarnings("unused")
public final class ObjectSpaceNodesFactory {

    /**
     * Returns the four factory singletons in a fixed order. Each one is made on its first
     * getInstance call, so asking for the list also creates any factory not yet requested.
     */
    public static List<NodeFactory<? extends CoreMethodArrayArgumentsNode>> getFactories() {
        return Arrays.asList(
            ID2RefNodeFactory.getInstance(),
            EachObjectNodeFactory.getInstance(),
            DefineFinalizerNodeFactory.getInstance(),
            UndefineFinalizerNodeFactory.getInstance());
    }

    /**
     * Factory for the object-id lookup node. The only state it holds is the lazily created
     * singleton, so every caller of getInstance shares one instance.
     */
    @GeneratedBy(ObjectSpaceNodes.ID2RefNode.class)
    public static final class ID2RefNodeFactory implements NodeFactory<ObjectSpaceNodes.ID2RefNode> {

        @Override
        public Class<ObjectSpaceNodes.ID2RefNode> getNodeClass() {
            return ObjectSpaceNodes.ID2RefNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One RubyNode child is evaluated per call: the id argument.
            return Arrays.asList(RubyNode.class
                   );
        }

        @Override
        public List getNodeSignatures() {
            // Exactly one constructor shape is offered, taking the children as a RubyNode[].
            // createNode checks its arguments against this shape.
            return Arrays.asList(Arrays.asList(
                RubyNode[].class));
        }

        @Override
        public ObjectSpaceNodes.ID2RefNode createNode(Object... arguments) {
            // Accepts a single argument that is either null or a RubyNode[]. For example,
            // createNode(new RubyNode[] {a}) builds a node, while createNode(a, b) or createNode()
            // throws IllegalArgumentException.
            if (arguments.length == 1 && ((arguments[0] == null || arguments[0] instanceof RubyNode[]))) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ObjectSpaceNodes.ID2RefNode> getInstance() {
            // The instance is created on first request and reused on every later call.
            if (iD2RefNodeFactoryInstance == null) {
                iD2RefNodeFactoryInstance = new ID2RefNodeFactory();
            }
            return iD2RefNodeFactoryInstance;
        }

        private ID2RefNodeFactory() {
        }

        /**
         * Builds the node directly, without the argument checks done in createNode.
         */
        public static ObjectSpaceNodes.ID2RefNode create(RubyNode[] arguments) { return new ID2RefNodeGen(arguments); }

        private static ID2RefNodeFactory iD2RefNodeFactoryInstance;

        @GeneratedBy(ObjectSpaceNodes.ID2RefNode.class)
        @SuppressWarnings({"unused", "cast", "hiding"})
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class ID2RefNodeGen extends ObjectSpaceNodes.ID2RefNode implements SpecializedNode {

            // Records the primitive type last seen from the argument child. It is null before the
            // first run, then int.class, long.class or Object.class. Because it is
            // compilation-final, compiled code treats it as a constant, and the first change away
            // from null goes through transferToInterpreterAndInvalidate.
            @CompilationFinal private Class<?> arguments0Type_;
            // Head of the specialization chain. Every execute variant of this node goes through
            // it, and the library replaces it as links are added or merged.
            @Child private BaseNode_ specialization_;
            @Child private RubyNode arguments0_;

            private ID2RefNodeGen(RubyNode[] arguments) {
                // The chain starts with only the uninitialized link, so the first call always
                // selects a specialization from the actual argument value.
                this.specialization_ = UninitializedNode_.create(this);
                // If the array is null or empty, the child is left null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            // Reports the cost of the current chain head, which reflects how far the node has
            // specialized.
            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            // Every execute variant below simply forwards to the chain head. Which link actually
            // does the work depends on what has been specialized so far.
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            // The typed variants return the unboxed result when the active link produces that
            // type. Otherwise they throw UnexpectedResultException, which carries the actual
            // value.
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeDynamicObject(frameValue);
            }

            public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeBoolean(frameValue);
            }

            public double executeDouble(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeDouble(frameValue);
            }

            public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeLong(frameValue);
            }

            // Exposes the chain head to the library code that inspects and rewrites specialized
            // nodes.
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // A plain deep copy would leave each copied link's root field pointing at the old
                // node. updateRoot re-points the links at the copy through setRoot.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            // The expect helpers unbox a result of the expected type or throw
            // UnexpectedResultException carrying the original value. For example, expectLong(Long
            // 7) returns 7, while expectLong on a DynamicObject throws, and callers can still
            // return that object through ex.getResult().
            private static DynamicObject expectDynamicObject(Object value) throws UnexpectedResultException {
                if (value instanceof DynamicObject) {
                    return (DynamicObject) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            private static boolean expectBoolean(Object value) throws UnexpectedResultException {
                if (value instanceof Boolean) {
                    return (boolean) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            private static double expectDouble(Object value) throws UnexpectedResultException {
                if (value instanceof Double) {
                    return (double) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            private static long expectLong(Object value) throws UnexpectedResultException {
                if (value instanceof Long) {
                    return (long) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            // Common base of every link in the ID2Ref chain. It evaluates the argument child,
            // handles the boxed and typed execute entry points, and holds the guard order in
            // createNext that decides which link to add for a new value.
            @GeneratedBy(ObjectSpaceNodes.ID2RefNode.class)
            private static abstract class BaseNode_ extends SpecializationNode {

                /**
                 * Back-reference to the owning node. Links read the child, the type cache and the
                 * specialization methods through it.
                 */
                @CompilationFinal protected ID2RefNodeGen root;

                BaseNode_(ID2RefNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Called when a copied tree needs its links to point at the new owner.
                 */
                protected final void setRoot(Node root) {
                    this.root = (ID2RefNodeGen) root;
                }

                /**
                 * Gives the library the child nodes this chain evaluates, here just the single
                 * argument.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {
                        root.arguments0_        };
                }

                /**
                 * Lets library code run this link on an argument that has already been evaluated.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return this.execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                /**
                 * Evaluates the child exactly once, then runs this link's guard logic on the boxed
                 * value. Links that only override execute_ rely on this path.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    return this.execute_(frameValue, arguments0Value_);
                }

                /**
                 * The result is discarded. The child and the selected specialization still run for
                 * their side effects.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                    return;
                }

                /**
                 * Typed results come from the boxed execute followed by a type check. Links that
                 * can produce an unboxed result directly override these.
                 */
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectDynamicObject(this.execute(frameValue));
                }

                public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectBoolean(this.execute(frameValue));
                }

                public double executeDouble(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectDouble(this.execute(frameValue));
                }

                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectLong(this.execute(frameValue));
                }

                /**
                 * Guards are tried in a fixed order: the nil, true and false ids first, then small
                 * fixnum ids, then basic-object ids, and only for non-long values the two Bignum
                 * cases. For example, a long that equals none of the three constants but passes
                 * isSmallFixnumID gets an Id2RefSmallIntNode_. The implicit type of the value is
                 * captured in the new link.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // An Integer or Long argument counts as an implicit long, and an int is
                    // widened to long before the comparisons.
                    if (RubyTypesGen.isImplicitLong(arguments0Value)) {
                        long arguments0Value_ = (long) RubyTypesGen.asImplicitLong(arguments0Value);
                        if (arguments0Value_ == ObjectIDOperations.NIL) {
                            return Id2RefNilNode_.create(root, arguments0Value);
                        }
                        if (arguments0Value_ == ObjectIDOperations.TRUE) {
                            return Id2RefTrueNode_.create(root, arguments0Value);
                        }
                        if (arguments0Value_ == ObjectIDOperations.FALSE) {
                            return Id2RefFalseNode_.create(root, arguments0Value);
                        }
                        if (ObjectIDOperations.isSmallFixnumID(arguments0Value_)) {
                            return Id2RefSmallIntNode_.create(root, arguments0Value);
                        }
                        if (ObjectIDOperations.isBasicObjectID(arguments0Value_)) {
                                // Each basic-object link gets its own ReadObjectFieldNode, stored
                                // as a child of that link.
                                ReadObjectFieldNode readObjectIdNode5 = root.createReadObjectIDNode();
                                return Id2RefNode_.create(root, arguments0Value, readObjectIdNode5);
                        }
                    }
                    // The Bignum cases are reached only when the argument was not an implicit
                    // long. Both require a Bignum, and then either isLargeFixnumID or isFloatID on
                    // the root node.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyBignum(arguments0Value_) && root.isLargeFixnumID(arguments0Value_)) {
                            return Id2RefLargeFixnumNode_.create(root);
                        }
                        if (RubyGuards.isRubyBignum(arguments0Value_) && root.isFloatID(arguments0Value_)) {
                            return Id2RefFloatNode_.create(root);
                        }
                    }
                    // Null means none of the guards accepted the value.
                    return null;
                }

                /**
                 * Supplies the link the library places at the head of the chain once it holds
                 * several specializations.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Reads the argument as a long using the implicit type a link captured when it was
                 * created. A long source is read directly, and an int source is read as int and
                 * promoted. Any other source goes through the generic read, and expectImplicitLong
                 * then checks the value against that captured type.
                 */
                protected final long executeArguments0Long_(Frame frameValue, Class<?> arguments0ImplicitType) throws UnexpectedResultException {
                    if (arguments0ImplicitType == long.class) {
                        return root.arguments0_.executeLong((VirtualFrame) frameValue);
                    }
                    if (arguments0ImplicitType == int.class) {
                        return RubyTypes.promoteToLong(root.arguments0_.executeInteger((VirtualFrame) frameValue));
                    }
                    Object arguments0Value_ = (Object) this.executeArguments0_(frameValue);
                    return RubyTypesGen.expectImplicitLong(arguments0Value_, arguments0ImplicitType);
                }

                /**
                 * Evaluates the argument child using the type profile in root.arguments0Type_.
                 * Once int or long has been seen, the child's typed execute is used and the value
                 * comes back boxed. Worked example: the first call returns Integer 5, so the
                 * profile becomes int.class. A later call whose child yields a Bignum makes
                 * executeInteger throw, the profile drops to Object.class, and the Bignum from the
                 * exception is returned.
                 */
                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = root.arguments0Type_;
                    try {
                        if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments0Type_ == long.class) {
                            return root.arguments0_.executeLong((VirtualFrame) frameValue);
                        }
                        if (arguments0Type_ == null) {
                            // Leaving the unprofiled state changes a compilation-final field, so
                            // compiled code built on the old null value must be invalidated first.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type_ = Object.class;
                            try {
                                Object value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                                if (value_ instanceof Integer) {
                                    type_ = int.class;
                                } else if (value_ instanceof Long) {
                                    type_ = long.class;
                                } else {
                                    type_ = Object.class;
                                }
                                return value_;
                            } finally {
                                root.arguments0Type_ = type_;
                            }
                        }
                        return root.arguments0_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            // Tail link of the chain. It hands values it cannot handle to the library's
            // uninitialized(), which uses createNext to build and insert a matching
            // specialization.
            @GeneratedBy(ObjectSpaceNodes.ID2RefNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ID2RefNodeGen root) {
                    // The largest possible index makes this link sort after the specializations,
                    // whose indices run from 1 to 7.
                    super(root, java.lang.Integer.MAX_VALUE);
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(ID2RefNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            // Head link used once the chain holds more than one specialization. It does no
            // checking of its own and always passes the value to the next link.
            @GeneratedBy(ObjectSpaceNodes.ID2RefNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ID2RefNodeGen root) {
                    // Index 0 places this link before every specialization.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Lets the library merge a new specialization into the chain and then
                    // rearrange it for the polymorphic state.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // Forwards unchanged. The guards are all in the links that follow.
                    return this.getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ID2RefNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            // Link for the id equal to ObjectIDOperations.NIL. Its typed execute reads the
            // argument as a long and falls through to the next link when the read or the guard
            // fails.
            @GeneratedBy(methodName = "id2RefNil(long)",
                         value = ObjectSpaceNodes.ID2RefNode.class)
            private static final class Id2RefNilNode_ extends BaseNode_ {

                /**
                 * The int or long source type this link was created for. It is fixed at
                 * construction and used both for reading the argument and for comparing links in
                 * isSame.
                 */
                private final Class<?> arguments0ImplicitType;

                Id2RefNilNode_(ID2RefNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    // The type is taken from the value that triggered the creation of this link.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two links of this kind count as the same only if they were created for the
                    // same source type. For example, one built from an Integer value (int.class)
                    // differs from one built from a Long value (long.class).
                    return super.isSame(other) && this.arguments0ImplicitType == ((Id2RefNilNode_) other).arguments0ImplicitType;
                }

                /**
                 * Fast path: reads the argument as a long with no boxing. If the read fails, the
                 * value carried by the exception goes down the chain instead of being evaluated
                 * again.
                 */
                public Object execute(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        arguments0Value_ = executeArguments0Long_(frameValue, this.arguments0ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().execute_(frameValue, ex.getResult());
                    }
                    // The read succeeded but the guard may still fail. In that case the value is
                    // boxed and passed on to the next link.
                    if (arguments0Value_ == ObjectIDOperations.NIL) {
                        return root.id2RefNil(arguments0Value_);
                    }
                    return this.getNext().execute_(frameValue, arguments0Value_);
                }

                /**
                 * Boxed path, used when an earlier link has already evaluated the argument. It
                 * applies the same type check and guard as execute.
                 */
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitLong(arguments0Value, this.arguments0ImplicitType)) {
                        long arguments0Value_ = (long) RubyTypesGen.asImplicitLong(arguments0Value, this.arguments0ImplicitType);
                        if (arguments0Value_ == ObjectIDOperations.NIL) {
                            return root.id2RefNil(arguments0Value_);
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ID2RefNodeGen root, Object arguments0Value) {
                    return new Id2RefNilNode_(root, arguments0Value);
                }

            }

            // Link for the id equal to ObjectIDOperations.TRUE. id2RefTrue returns a primitive
            // boolean, so the fast path goes through executeBoolean.
            @GeneratedBy(methodName = "id2RefTrue(long)",
                         value = ObjectSpaceNodes.ID2RefNode.class)
            private static final class Id2RefTrueNode_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Id2RefTrueNode_(ID2RefNodeGen root, Object arguments0Value) {
                    super(root, 2);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments0ImplicitType == ((Id2RefTrueNode_) other).arguments0ImplicitType;
                }

                /**
                 * The boxed entry point reuses executeBoolean. If a later link returns a
                 * non-boolean, expectBoolean throws, and its carried value is returned here
                 * unchanged.
                 */
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
                    long arguments0Value_;
                    try {
                        arguments0Value_ = executeArguments0Long_(frameValue, this.arguments0ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        // The unboxed value belongs to another link. That link's result is checked
                        // as a boolean, and anything else escapes as UnexpectedResultException for
                        // the caller to handle.
                        return expectBoolean(this.getNext().execute_(frameValue, ex.getResult()));
                    }
                    if (arguments0Value_ == ObjectIDOperations.TRUE) {
                        return root.id2RefTrue(arguments0Value_);
                    }
                    return expectBoolean(this.getNext().execute_(frameValue, arguments0Value_));
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitLong(arguments0Value, this.arguments0ImplicitType)) {
                        long arguments0Value_ = (long) RubyTypesGen.asImplicitLong(arguments0Value, this.arguments0ImplicitType);
                        if (arguments0Value_ == ObjectIDOperations.TRUE) {
                            return root.id2RefTrue(arguments0Value_);
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ID2RefNodeGen root, Object arguments0Value) {
                    return new Id2RefTrueNode_(root, arguments0Value);
                }

            }

            // Link for the id equal to ObjectIDOperations.FALSE. It is built exactly like the true
            // link but calls id2RefFalse.
            @GeneratedBy(methodName = "id2RefFalse(long)",
                         value = ObjectSpaceNodes.ID2RefNode.class)
            private static final class Id2RefFalseNode_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Id2RefFalseNode_(ID2RefNodeGen root, Object arguments0Value) {
                    super(root, 3);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments0ImplicitType == ((Id2RefFalseNode_) other).arguments0ImplicitType;
                }

                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                /**
                 * If the guard fails, the value is passed on, and a non-boolean answer from a
                 * later link surfaces through UnexpectedResultException.
                 */
                public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
                    long arguments0Value_;
                    try {
                        arguments0Value_ = executeArguments0Long_(frameValue, this.arguments0ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        return expectBoolean(this.getNext().execute_(frameValue, ex.getResult()));
                    }
                    if (arguments0Value_ == ObjectIDOperations.FALSE) {
                        return root.id2RefFalse(arguments0Value_);
                    }
                    return expectBoolean(this.getNext().execute_(frameValue, arguments0Value_));
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitLong(arguments0Value, this.arguments0ImplicitType)) {
                        long arguments0Value_ = (long) RubyTypesGen.asImplicitLong(arguments0Value, this.arguments0ImplicitType);
                        if (arguments0Value_ == ObjectIDOperations.FALSE) {
                            return root.id2RefFalse(arguments0Value_);
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ID2RefNodeGen root, Object arguments0Value) {
                    return new Id2RefFalseNode_(root, arguments0Value);
                }

            }

            // Link for ids accepted by isSmallFixnumID. id2RefSmallInt returns a long, so the fast
            // path goes through executeLong.
            @GeneratedBy(methodName = "id2RefSmallInt(long)",
                         value = ObjectSpaceNodes.ID2RefNode.class)
            private static final class Id2RefSmallIntNode_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Id2RefSmallIntNode_(ID2RefNodeGen root, Object arguments0Value) {
                    super(root, 4);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments0ImplicitType == ((Id2RefSmallIntNode_) other).arguments0ImplicitType;
                }

                /**
                 * If a later link returns something other than a Long, the exception carries it,
                 * and it is returned here boxed.
                 */
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeLong(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    long arguments0Value_;
                    try {
                        arguments0Value_ = executeArguments0Long_(frameValue, this.arguments0ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        return expectLong(this.getNext().execute_(frameValue, ex.getResult()));
                    }
                    // The argument is already known to be a long here. This guard only decides
                    // whether this link or a later one answers.
                    if (ObjectIDOperations.isSmallFixnumID(arguments0Value_)) {
                        return root.id2RefSmallInt(arguments0Value_);
                    }
                    return expectLong(this.getNext().execute_(frameValue, arguments0Value_));
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitLong(arguments0Value, this.arguments0ImplicitType)) {
                        long arguments0Value_ = (long) RubyTypesGen.asImplicitLong(arguments0Value, this.arguments0ImplicitType);
                        if (ObjectIDOperations.isSmallFixnumID(arguments0Value_)) {
                            return root.id2RefSmallInt(arguments0Value_);
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ID2RefNodeGen root, Object arguments0Value) {
                    return new Id2RefSmallIntNode_(root, arguments0Value);
                }

            }

            // Link for ids accepted by isBasicObjectID. It resolves the id through the root's
            // id2Ref, using the field-reading child this link owns.
            @GeneratedBy(methodName = "id2Ref(long, ReadObjectFieldNode)",
                         value = ObjectSpaceNodes.ID2RefNode.class)
            private static final class Id2RefNode_ extends BaseNode_ {

                /**
                 * Child created in createNext for this link alone. It is passed to id2Ref on every
                 * match.
                 */
                @Child private ReadObjectFieldNode readObjectIdNode;

                private final Class<?> arguments0ImplicitType;

                Id2RefNode_(ID2RefNodeGen root, Object arguments0Value, ReadObjectFieldNode readObjectIdNode) {
                    super(root, 5);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                    this.readObjectIdNode = readObjectIdNode;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments0ImplicitType == ((Id2RefNode_) other).arguments0ImplicitType;
                }

                /**
                 * The boxed entry reuses executeDynamicObject. A non-DynamicObject result from a
                 * later link comes back through the exception and is returned as is.
                 */
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                    long arguments0Value_;
                    try {
                        arguments0Value_ = executeArguments0Long_(frameValue, this.arguments0ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        return expectDynamicObject(this.getNext().execute_(frameValue, ex.getResult()));
                    }
                    // Only ids that pass isBasicObjectID reach id2Ref. Other longs continue down
                    // the chain.
                    if (ObjectIDOperations.isBasicObjectID(arguments0Value_)) {
                        return root.id2Ref(arguments0Value_, this.readObjectIdNode);
                    }
                    return expectDynamicObject(this.getNext().execute_(frameValue, arguments0Value_));
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitLong(arguments0Value, this.arguments0ImplicitType)) {
                        long arguments0Value_ = (long) RubyTypesGen.asImplicitLong(arguments0Value, this.arguments0ImplicitType);
                        if (ObjectIDOperations.isBasicObjectID(arguments0Value_)) {
                            return root.id2Ref(arguments0Value_, this.readObjectIdNode);
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ID2RefNodeGen root, Object arguments0Value, ReadObjectFieldNode readObjectIdNode) {
                    return new Id2RefNode_(root, arguments0Value, readObjectIdNode);
                }

            }

            // Link for a Bignum argument that the root's isLargeFixnumID accepts. It has no typed
            // fast path, so it is reached through the base execute, which evaluates the argument
            // with the shared type profile.
            @GeneratedBy(methodName = "id2RefLargeFixnum(DynamicObject)",
                         value = ObjectSpaceNodes.ID2RefNode.class)
            private static final class Id2RefLargeFixnumNode_ extends BaseNode_ {

                Id2RefLargeFixnumNode_(ID2RefNodeGen root) {
                    super(root, 6);
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Both guards must hold: the Bignum check first, then the root's own
                        // isLargeFixnumID test.
                        if (RubyGuards.isRubyBignum(arguments0Value_) && root.isLargeFixnumID(arguments0Value_)) {
                            return root.id2RefLargeFixnum(arguments0Value_);
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ID2RefNodeGen root) {
                    return new Id2RefLargeFixnumNode_(root);
                }

            }

            // Link for a Bignum argument that the root's isFloatID accepts. id2RefFloat returns a
            // double, so this link also has an executeDouble fast path.
            @GeneratedBy(methodName = "id2RefFloat(DynamicObject)",
                         value = ObjectSpaceNodes.ID2RefNode.class)
            private static final class Id2RefFloatNode_ extends BaseNode_ {

                Id2RefFloatNode_(ID2RefNodeGen root) {
                    super(root, 7);
                }

                /**
                 * The argument is read directly as a DynamicObject, bypassing the int/long type
                 * profile. A value of another type is still passed down the chain through the
                 * exception.
                 */
                public double executeDouble(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return expectDouble(this.getNext().execute_(frameValue, ex.getResult()));
                    }
                    if (RubyGuards.isRubyBignum(arguments0Value_) && root.isFloatID(arguments0Value_)) {
                        return root.id2RefFloat(arguments0Value_);
                    }
                    // The value was a DynamicObject but failed the Bignum or float-id test. A
                    // later link's result must be a Double, or UnexpectedResultException is
                    // thrown.
                    return expectDouble(this.getNext().execute_(frameValue, arguments0Value_));
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyBignum(arguments0Value_) && root.isFloatID(arguments0Value_)) {
                            return root.id2RefFloat(arguments0Value_);
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ID2RefNodeGen root) {
                    return new Id2RefFloatNode_(root);
                }

            }

        }
    }

    /**
     * Factory for the each-object node, which takes two argument children. Like the other
     * factories, it keeps one lazily created shared instance.
     */
    @GeneratedBy(ObjectSpaceNodes.EachObjectNode.class)
    public static final class EachObjectNodeFactory implements NodeFactory<ObjectSpaceNodes.EachObjectNode> {

        @Override
        public Class<ObjectSpaceNodes.EachObjectNode> getNodeClass() {
            return ObjectSpaceNodes.EachObjectNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two RubyNode children are evaluated per call, in this order.
            return Arrays.asList(RubyNode.class
                   ,
RubyNode.class                   );
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(
                RubyNode[].class));
        }

        @Override
        public ObjectSpaceNodes.EachObjectNode createNode(Object... arguments) {
            // Same check as the other factories: one argument that is null or a RubyNode[].
            if (arguments.length == 1 && ((arguments[0] == null || arguments[0] instanceof RubyNode[]))) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ObjectSpaceNodes.EachObjectNode> getInstance() {
            if (eachObjectNodeFactoryInstance == null) {
                eachObjectNodeFactoryInstance = new EachObjectNodeFactory();
            }
            return eachObjectNodeFactoryInstance;
        }

        private EachObjectNodeFactory() {
        }

        public static ObjectSpaceNodes.EachObjectNode create(RubyNode[] arguments) { return new EachObjectNodeGen(arguments); }

        private static EachObjectNodeFactory eachObjectNodeFactoryInstance;

        @GeneratedBy(ObjectSpaceNodes.EachObjectNode.class)
        @SuppressWarnings({"unused", "cast", "hiding"})
        public static final class EachObjectNodeGen extends ObjectSpaceNodes.EachObjectNode implements SpecializedNode {

            // Head of the each-object specialization chain, followed by the two argument children.
            @Child private BaseNode_ specialization_;
            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            private EachObjectNodeGen(RubyNode[] arguments) {
                this.specialization_ = UninitializedNode_.create(this);
                // With a one-element array, arguments1_ stays null. Both children are evaluated on
                // every call, so the array has to supply two.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            // The integer result comes straight from the chain's int path.
            public int executeInteger(VirtualFrame frameValue) {
                return specialization_.executeInt(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            // Common base of the each-object links. Every link's result is an int, and the boxed
            // paths box it.
            @GeneratedBy(ObjectSpaceNodes.EachObjectNode.class)
            private static abstract class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected EachObjectNodeGen root;

                BaseNode_(EachObjectNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (EachObjectNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {
                        root.arguments0_,
                        root.arguments1_        };
                }

                /**
                 * Runs the chain on already evaluated arguments and returns the int result boxed.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.executeInt_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Evaluates arguments0 before arguments1, each exactly once, then runs the guards
                 * on the boxed values.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return this.executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                    return;
                }

                /**
                 * Unboxes the boxed result, which the int-returning executeInt_ always produces as
                 * an Integer.
                 */
                public int executeInt(VirtualFrame frameValue) {
                    return (int) this.execute(frameValue);
                }

                /**
                 * Both shapes require the second argument to be a DynamicObject. A NotProvided
                 * first argument selects EachObject0Node_, and a DynamicObject first argument that
                 * passes isRubyModule selects EachObject1Node_.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments1Value instanceof DynamicObject) {
                        if (arguments0Value instanceof NotProvided) {
                            return EachObject0Node_.create(root);
                        }
                        if (arguments0Value instanceof DynamicObject) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            if (RubyGuards.isRubyModule(arguments0Value_)) {
                                return EachObject1Node_.create(root);
                            }
                        }
                    }
                    // Any other combination, such as a first argument that is a non-module
                    // DynamicObject, matches neither guard.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            // Tail link. It passes both values to the library's uninitialized() and unboxes the
            // Integer that comes back.
            @GeneratedBy(ObjectSpaceNodes.EachObjectNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(EachObjectNodeGen root) {
                    super(root, java.lang.Integer.MAX_VALUE);
                }

                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return (int) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachObjectNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            // Head link once both each-object shapes are in use. It adds no checks of its own.
            @GeneratedBy(ObjectSpaceNodes.EachObjectNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(EachObjectNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                /**
                 * Evaluates both children once, in order, and then hands both values to the first
                 * real link.
                 */
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return this.getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachObjectNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            // Link for a call without a first argument (NotProvided). Its executeInt reads both
            // children in their typed forms.
            @GeneratedBy(methodName = "eachObject(VirtualFrame, NotProvided, DynamicObject)",
                         value = ObjectSpaceNodes.EachObjectNode.class)
            private static final class EachObject0Node_ extends BaseNode_ {

                EachObject0Node_(EachObjectNodeGen root) {
                    super(root, 1);
                }

                /**
                 * Typed fast path. Each child is read with its expected type, and a failure in
                 * either read sends the values down the chain.
                 */
                public int executeInt(VirtualFrame frameValue) {
                    NotProvided arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The first read failed, but the second child must still run, so that both
                        // values reach the next link and the evaluation order stays the same.
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        return this.getNext().executeInt_(frameValue, ex.getResult(), arguments1Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The first value was already read as NotProvided. It is passed along with
                        // the unexpected second value.
                        return this.getNext().executeInt_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.eachObject(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * Boxed path. This shape has no guard beyond the two type checks.
                 */
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof NotProvided && arguments1Value instanceof DynamicObject) {
                        NotProvided arguments0Value_ = (NotProvided) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        return root.eachObject(frameValue, arguments0Value_, arguments1Value_);
                    }
                    return this.getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachObjectNodeGen root) {
                    return new EachObject0Node_(root);
                }

            }

            // Link for a DynamicObject first argument that passes isRubyModule, together with a
            // DynamicObject second argument.
            @GeneratedBy(methodName = "eachObject(VirtualFrame, DynamicObject, DynamicObject)",
                         value = ObjectSpaceNodes.EachObjectNode.class)
            private static final class EachObject1Node_ extends BaseNode_ {

                EachObject1Node_(EachObjectNodeGen root) {
                    super(root, 2);
                }

                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        return this.getNext().executeInt_(frameValue, ex.getResult(), arguments1Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeInt_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // The module guard is checked only after both children have been read. A
                    // failure passes both values on without evaluating them again.
                    if (RubyGuards.isRubyModule(arguments0Value_)) {
                        return root.eachObject(frameValue, arguments0Value_, arguments1Value_);
                    }
                    return this.getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * Boxed path, with the same type checks and the same module guard as executeInt.
                 */
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyModule(arguments0Value_)) {
                            return root.eachObject(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachObjectNodeGen root) {
                    return new EachObject1Node_(root);
                }

            }

        }
    }

    /**
     * Factory for the define-finalizer node, which takes two argument children. It keeps one
     * lazily created shared instance.
     */
    @GeneratedBy(ObjectSpaceNodes.DefineFinalizerNode.class)
    public static final class DefineFinalizerNodeFactory implements NodeFactory<ObjectSpaceNodes.DefineFinalizerNode> {

        @Override
        public Class<ObjectSpaceNodes.DefineFinalizerNode> getNodeClass() {
            return ObjectSpaceNodes.DefineFinalizerNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class
                   ,
RubyNode.class                   );
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(
                RubyNode[].class));
        }

        @Override
        public ObjectSpaceNodes.DefineFinalizerNode createNode(Object... arguments) {
            if (arguments.length == 1 && ((arguments[0] == null || arguments[0] instanceof RubyNode[]))) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ObjectSpaceNodes.DefineFinalizerNode> getInstance() {
            if (defineFinalizerNodeFactoryInstance == null) {
                defineFinalizerNodeFactoryInstance = new DefineFinalizerNodeFactory();
            }
            return defineFinalizerNodeFactoryInstance;
        }

        private DefineFinalizerNodeFactory() {
        }

        public static ObjectSpaceNodes.DefineFinalizerNode create(RubyNode[] arguments) { return new DefineFinalizerNodeGen(arguments); }

        private static DefineFinalizerNodeFactory defineFinalizerNodeFactoryInstance;

        @GeneratedBy(ObjectSpaceNodes.DefineFinalizerNode.class)
        @SuppressWarnings({"unused", "cast", "hiding"})
        public static final class DefineFinalizerNodeGen extends ObjectSpaceNodes.DefineFinalizerNode implements SpecializedNode {

            // Chain head followed by the two argument children. This chain reaches at most one
            // specialization, and it supplies no polymorphic link.
            @Child private BaseNode_ specialization_;
            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            private DefineFinalizerNodeGen(RubyNode[] arguments) {
                this.specialization_ = UninitializedNode_.create(this);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ObjectSpaceNodes.DefineFinalizerNode.class)
            private static abstract class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected DefineFinalizerNodeGen root;

                BaseNode_(DefineFinalizerNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (DefineFinalizerNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {
                        root.arguments0_,
                        root.arguments1_        };
                }

                /**
                 * Runs the chain on already evaluated arguments. Every link here returns a
                 * DynamicObject.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Evaluates arguments0 before arguments1, each exactly once, then dispatches
                 * through the chain.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return this.executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                    return;
                }

                /**
                 * The only guard is that the first argument is a DynamicObject. Each new link gets
                 * its own BranchProfile, which is passed to defineFinalizer on every matching
                 * call.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        BranchProfile errorProfile1 = BranchProfile.create();
                        return DefineFinalizerNode_.create(root, errorProfile1);
                    }
                    // Any other first argument gives no specialization.
                    return null;
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            // Tail link. It passes both values to the library's uninitialized() and casts the
            // result to DynamicObject.
            @GeneratedBy(ObjectSpaceNodes.DefineFinalizerNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(DefineFinalizerNodeGen root) {
                    super(root, java.lang.Integer.MAX_VALUE);
                }

                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(DefineFinalizerNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            // Link that calls defineFinalizer with the frame, the first argument, the second
            // argument and this link's profile.
            @GeneratedBy(methodName = "defineFinalizer(VirtualFrame, DynamicObject, Object, BranchProfile)",
                         value = ObjectSpaceNodes.DefineFinalizerNode.class)
            private static final class DefineFinalizerNode_ extends BaseNode_ {

                /**
                 * Profile owned by this link and handed to defineFinalizer on every call.
                 */
                private final BranchProfile errorProfile;

                DefineFinalizerNode_(DefineFinalizerNodeGen root, BranchProfile errorProfile) {
                    super(root, 1);
                    this.errorProfile = errorProfile;
                }

                /**
                 * Only the first argument is type-checked. The second is passed as a plain Object
                 * whatever its type.
                 */
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        return root.defineFinalizer(frameValue, arguments0Value_, arguments1Value, this.errorProfile);
                    }
                    // A first argument that is not a DynamicObject goes on to the next link.
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(DefineFinalizerNodeGen root, BranchProfile errorProfile) {
                    return new DefineFinalizerNode_(root, errorProfile);
                }

            }

        }
    }

    /**
     * Factory for the undefine-finalizer node, which takes one argument child. Its node does not
     * use a specialization chain.
     */
    @GeneratedBy(ObjectSpaceNodes.UndefineFinalizerNode.class)
    public static final class UndefineFinalizerNodeFactory implements NodeFactory<ObjectSpaceNodes.UndefineFinalizerNode> {

        @Override
        public Class<ObjectSpaceNodes.UndefineFinalizerNode> getNodeClass() {
            return ObjectSpaceNodes.UndefineFinalizerNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class
                   );
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(
                RubyNode[].class));
        }

        @Override
        public ObjectSpaceNodes.UndefineFinalizerNode createNode(Object... arguments) {
            if (arguments.length == 1 && ((arguments[0] == null || arguments[0] instanceof RubyNode[]))) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ObjectSpaceNodes.UndefineFinalizerNode> getInstance() {
            if (undefineFinalizerNodeFactoryInstance == null) {
                undefineFinalizerNodeFactoryInstance = new UndefineFinalizerNodeFactory();
            }
            return undefineFinalizerNodeFactoryInstance;
        }

        private UndefineFinalizerNodeFactory() {
        }

        public static ObjectSpaceNodes.UndefineFinalizerNode create(RubyNode[] arguments) { return new UndefineFinalizerNodeGen(arguments); }

        private static UndefineFinalizerNodeFactory undefineFinalizerNodeFactoryInstance;

        /**
         * Node with no chain: each execution evaluates the child and calls undefineFinalizer on
         * the result.
         */
        @GeneratedBy(ObjectSpaceNodes.UndefineFinalizerNode.class)
        @SuppressWarnings({"unused", "cast", "hiding"})
        public static final class UndefineFinalizerNodeGen extends ObjectSpaceNodes.UndefineFinalizerNode {

            @Child private RubyNode arguments0_;

            private UndefineFinalizerNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            // The cost is reported as monomorphic because there is only one execution path.
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            // The child is evaluated on every call, and its boxed value is passed to
            // undefineFinalizer with no type check.
            public Object execute(VirtualFrame frameValue) {
                Object arguments0Value_ = arguments0_.execute(frameValue);
                return undefineFinalizer(arguments0Value_);
            }

            // The result is discarded, but the child and undefineFinalizer still run.
            public void executeVoid(VirtualFrame frameValue) {
                this.execute(frameValue);
            }

        }
    }

}
