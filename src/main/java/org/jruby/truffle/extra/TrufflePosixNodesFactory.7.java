package org.jruby.truffle.extra;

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
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(TrufflePosixNodes.class)
public final class TrufflePosixNodesFactory {

    @GeneratedBy(TrufflePosixNodes.GetGIDNode.class)
    public static final class GetGIDNodeFactory implements NodeFactory<TrufflePosixNodes.GetGIDNode> {

        private static GetGIDNodeFactory getGIDNodeFactoryInstance;

        private GetGIDNodeFactory() {
        }

        @Override
        public Class<TrufflePosixNodes.GetGIDNode> getNodeClass() {
            return TrufflePosixNodes.GetGIDNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // An empty signature means this node evaluates no child nodes.
            return Arrays.<Class<?>>asList();
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public TrufflePosixNodes.GetGIDNode createNode(Object... arguments) {
            // The only accepted form is a single RubyNode[] or null. Any other count or type is
            // rejected, so callers must wrap the children in one array.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazy initialization with no synchronization: concurrent first calls may build separate
         * instances. That is harmless because the factory holds no state.
         */
        public static NodeFactory<TrufflePosixNodes.GetGIDNode> getInstance() {
            if (getGIDNodeFactoryInstance == null) {
                getGIDNodeFactoryInstance = new GetGIDNodeFactory();
            }
            return getGIDNodeFactoryInstance;
        }

        public static TrufflePosixNodes.GetGIDNode create(RubyNode[] arguments) {
            return new GetGIDNodeGen(arguments);
        }

        @GeneratedBy(TrufflePosixNodes.GetGIDNode.class)
        public static final class GetGIDNodeGen extends TrufflePosixNodes.GetGIDNode {

            /**
             * Constructor arguments are ignored; this node has no children and reads its value
             * with no input.
             */
            private GetGIDNodeGen(RubyNode[] arguments) {
            }

            public NodeCost getCost() {
                // With no children or specializations, the cost is fixed at MONOMORPHIC.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Routed through executeInteger so the boxed and void paths share one call to
                // getGID.
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeInteger(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                return getGID();
            }

        }
    }

    @GeneratedBy(TrufflePosixNodes.GetGroupsNode.class)
    public static final class GetGroupsNodeFactory implements NodeFactory<TrufflePosixNodes.GetGroupsNode> {

        private static GetGroupsNodeFactory getGroupsNodeFactoryInstance;

        private GetGroupsNodeFactory() {
        }

        @Override
        public Class<TrufflePosixNodes.GetGroupsNode> getNodeClass() {
            return TrufflePosixNodes.GetGroupsNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.<Class<?>>asList();
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public TrufflePosixNodes.GetGroupsNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TrufflePosixNodes.GetGroupsNode> getInstance() {
            if (getGroupsNodeFactoryInstance == null) {
                getGroupsNodeFactoryInstance = new GetGroupsNodeFactory();
            }
            return getGroupsNodeFactoryInstance;
        }

        public static TrufflePosixNodes.GetGroupsNode create(RubyNode[] arguments) {
            return new GetGroupsNodeGen(arguments);
        }

        @GeneratedBy(TrufflePosixNodes.GetGroupsNode.class)
        public static final class GetGroupsNodeGen extends TrufflePosixNodes.GetGroupsNode {

            private GetGroupsNodeGen(RubyNode[] arguments) {
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // getgroups yields an Object, so there is no primitive execute path; executeVoid
                // simply discards the result.
                return getgroups();
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

        }
    }

    @GeneratedBy(TrufflePosixNodes.GetRLimitNode.class)
    public static final class GetRLimitNodeFactory implements NodeFactory<TrufflePosixNodes.GetRLimitNode> {

        private static GetRLimitNodeFactory getRLimitNodeFactoryInstance;

        private GetRLimitNodeFactory() {
        }

        @Override
        public Class<TrufflePosixNodes.GetRLimitNode> getNodeClass() {
            return TrufflePosixNodes.GetRLimitNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two children: the first must be an integer, the second a Ruby pointer, as required
            // by getrlimit(int, DynamicObject).
            return Arrays.<Class<?>>asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public TrufflePosixNodes.GetRLimitNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TrufflePosixNodes.GetRLimitNode> getInstance() {
            if (getRLimitNodeFactoryInstance == null) {
                getRLimitNodeFactoryInstance = new GetRLimitNodeFactory();
            }
            return getRLimitNodeFactoryInstance;
        }

        public static TrufflePosixNodes.GetRLimitNode create(RubyNode[] arguments) {
            return new GetRLimitNodeGen(arguments);
        }

        @GeneratedBy(TrufflePosixNodes.GetRLimitNode.class)
        public static final class GetRLimitNodeGen extends TrufflePosixNodes.GetRLimitNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            @Node.Child private BaseNode_ specialization_;

            private GetRLimitNodeGen(RubyNode[] arguments) {
                // A missing or short array leaves a child null. A null arguments0_ or arguments1_
                // fails with NullPointerException on first execution, not at construction.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every node starts uninitialized and specializes on its first execution from the
                // values it actually sees.
                this.specialization_ = UninitializedNode_.create(this);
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
            public int executeInteger(VirtualFrame frameValue) {
                return specialization_.executeInt(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // A copied tree still has specialization nodes whose root field points at the
                // original; updateRoot repoints them at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(TrufflePosixNodes.GetRLimitNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected GetRLimitNodeGen root;

                BaseNode_(GetRLimitNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (GetRLimitNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Order must match the execution signature (arguments0_, arguments1_) so
                    // specialization uses line up with the child slots.
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    // The unboxing cast assumes every specialization of this node yields an
                    // Integer; any other result would throw ClassCastException.
                    return (Integer) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Both guards of getrlimit(int, DynamicObject) must hold: an implicit integer
                    // first argument and a Ruby pointer second argument. Returning null means no
                    // specialization matches, so the specialization machinery handles the failure.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value) && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyPointer(arguments1Value_)) {
                            return GetrlimitNode_.create(root, arguments0Value);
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

                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = root.arguments0Type_;
                    // The first execution observes the child's result type and caches it in
                    // arguments0Type_; later runs call executeInteger directly when that result
                    // was an Integer, avoiding boxing.
                    try {
                        if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // Changing a CompilationFinal field requires leaving compiled code and
                            // invalidating it, so this must run before arguments0Type_ is written.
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
                                root.arguments0Type_ = type;
                            }
                        } else {
                            return root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(TrufflePosixNodes.GetRLimitNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(GetRLimitNodeGen root) {
                    // Integer.MAX_VALUE places the uninitialized node at the end of the
                    // specialization chain, so it only runs when no earlier specialization accepts
                    // the values.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return (Integer) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GetRLimitNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(TrufflePosixNodes.GetRLimitNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(GetRLimitNodeGen root) {
                    // Index 0 puts the polymorphic node at the head of the chain. It only
                    // dispatches and never matches on its own.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // polymorphicMerge rewrites this node in place when a new specialization is
                    // added, rather than replacing the chain head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    // Children are evaluated once here, then the chain is walked with the values
                    // already computed so no child runs twice.
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GetRLimitNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "getrlimit(int, DynamicObject)", value = TrufflePosixNodes.GetRLimitNode.class)
            private static final class GetrlimitNode_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                GetrlimitNode_(GetRLimitNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    // The implicit-integer source class is fixed at creation, so a value arriving
                    // from another implicit type fails the guard below and falls through to the
                    // next node.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two getrlimit specializations count as the same only if they also agree on
                    // the implicit integer class; this lets one chain hold a separate instance per
                    // source type.
                    return super.isSame(other) && arguments0ImplicitType == ((GetrlimitNode_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    int arguments0Value_;
                    // Fast path: if the first argument was an int when specialized, read it
                    // unboxed. An unexpected result falls through to the next node with the raw
                    // value.
                    try {
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The second child has not run yet, so it is evaluated here before
                        // delegating. This keeps argument evaluation order (first, then second)
                        // and runs each child once.
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), arguments1Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The first argument is already converted, so it is passed in its int form
                        // while the unexpected second value goes along unchanged.
                        return getNext().executeInt_(frameValue, arguments0Value_, ex.getResult());
                    }
                    if (RubyGuards.isRubyPointer(arguments1Value_)) {
                        return root.getrlimit(arguments0Value_, arguments1Value_);
                    }
                    // The guard failed on a value that was still a DynamicObject, so the next node
                    // in the chain gets a chance; it may respecialize or become polymorphic.
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType) && arguments1Value instanceof DynamicObject) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyPointer(arguments1Value_)) {
                            return root.getrlimit(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GetRLimitNodeGen root, Object arguments0Value) {
                    return new GetrlimitNode_(root, arguments0Value);
                }

            }
        }

    }

    @GeneratedBy(TrufflePosixNodes.GetUIDNode.class)
    public static final class GetUIDNodeFactory implements NodeFactory<TrufflePosixNodes.GetUIDNode> {

        private static GetUIDNodeFactory getUIDNodeFactoryInstance;

        private GetUIDNodeFactory() {
        }

        @Override
        public Class<TrufflePosixNodes.GetUIDNode> getNodeClass() {
            return TrufflePosixNodes.GetUIDNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.<Class<?>>asList();
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public TrufflePosixNodes.GetUIDNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TrufflePosixNodes.GetUIDNode> getInstance() {
            if (getUIDNodeFactoryInstance == null) {
                getUIDNodeFactoryInstance = new GetUIDNodeFactory();
            }
            return getUIDNodeFactoryInstance;
        }

        public static TrufflePosixNodes.GetUIDNode create(RubyNode[] arguments) {
            return new GetUIDNodeGen(arguments);
        }

        @GeneratedBy(TrufflePosixNodes.GetUIDNode.class)
        public static final class GetUIDNodeGen extends TrufflePosixNodes.GetUIDNode {

            private GetUIDNodeGen(RubyNode[] arguments) {
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeInteger(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                return getUID();
            }

        }
    }

}
