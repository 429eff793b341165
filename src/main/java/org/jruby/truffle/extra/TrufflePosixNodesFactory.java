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

import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(TrufflePosixNodes.class)
public final class TrufflePosixNodesFactory {

    public static List<NodeFactory<? extends CoreMethodArrayArgumentsNode>> getFactories() {
        // This order is the order in which the factories are handed out to whoever registers these
        // core methods.
        return Arrays.<NodeFactory<? extends CoreMethodArrayArgumentsNode>>asList(AccessNodeFactory.getInstance(), ChmodNodeFactory.getInstance(), ChownNodeFactory.getInstance(), DupNodeFactory.getInstance(), Dup2NodeFactory.getInstance(), FchmodNodeFactory.getInstance(), FsyncNodeFactory.getInstance(), FchownNodeFactory.getInstance(), GetEGIDNodeFactory.getInstance(), GetenvNodeFactory.getInstance(), GetEUIDNodeFactory.getInstance(), GetGIDNodeFactory.getInstance(), GetGroupsNodeFactory.getInstance(), GetRLimitNodeFactory.getInstance(), GetUIDNodeFactory.getInstance(), MemsetNodeFactory.getInstance(), MkfifoNodeFactory.getInstance(), ReadlinkNodeFactory.getInstance(), SetenvNodeFactory.getInstance(), LchmodNodeFactory.getInstance(), LinkNodeFactory.getInstance(), UnlinkNodeFactory.getInstance(), UmaskNodeFactory.getInstance(), UnsetenvNodeFactory.getInstance(), UtimesNodeFactory.getInstance(), MkdirNodeFactory.getInstance(), ChdirNodeFactory.getInstance(), GetPriorityNodeFactory.getInstance(), SetgidNodeFactory.getInstance(), SetpgidNodeFactory.getInstance(), SetPriorityNodeFactory.getInstance(), SetResuidNodeFactory.getInstance(), SetEuidNodeFactory.getInstance(), SetReuidNodeFactory.getInstance(), SetRLimitNodeFactory.getInstance(), SetRuidNodeFactory.getInstance(), SetUidNodeFactory.getInstance(), SetSidNodeFactory.getInstance(), FlockNodeFactory.getInstance(), MajorNodeFactory.getInstance(), MinorNodeFactory.getInstance(), RenameNodeFactory.getInstance(), RmdirNodeFactory.getInstance(), GetcwdNodeFactory.getInstance(), ErrnoNodeFactory.getInstance(), ErrnoAssignNodeFactory.getInstance(), FcntlNodeFactory.getInstance(), GetpgidNodeFactory.getInstance(), GetpgrpNodeFactory.getInstance(), IsATTYNodeFactory.getInstance(), GetppidNodeFactory.getInstance(), SendNodeFactory.getInstance(), SymlinkNodeFactory.getInstance(), GetAddrInfoNodeFactory.getInstance(), ConnectNodeFactory.getInstance(), FreeAddrInfoNodeFactory.getInstance(), GetNameInfoNodeFactory.getInstance(), ShutdownNodeFactory.getInstance(), SocketNodeFactory.getInstance(), SetSockOptNodeFactory.getInstance(), BindNodeFactory.getInstance(), ListenNodeFactory.getInstance(), GetHostNameNodeFactory.getInstance(), GetPeerNameNodeFactory.getInstance(), GetSockNameNodeFactory.getInstance(), GetSockOptNodeFactory.getInstance(), CloseNodeFactory.getInstance(), KillNodeFactory.getInstance());
    }

    @GeneratedBy(TrufflePosixNodes.AccessNode.class)
    public static final class AccessNodeFactory implements NodeFactory<TrufflePosixNodes.AccessNode> {

        private static AccessNodeFactory accessNodeFactoryInstance;

        private AccessNodeFactory() {
        }

        @Override
        public Class<TrufflePosixNodes.AccessNode> getNodeClass() {
            return TrufflePosixNodes.AccessNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two RubyNode children are executed: the path value and the integer mode passed to
            // access.
            return Arrays.<Class>asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.<List>asList(Arrays.<Class>asList(RubyNode[].class));
        }

        @Override
        public TrufflePosixNodes.AccessNode createNode(Object... arguments) {
            // A single argument is accepted, which is either a RubyNode array or null. A null
            // array yields a node whose two children are both null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The instance is created lazily without synchronization, so concurrent first calls may
         * each build their own factory. The factory holds no per-instance state, so any of them
         * behaves the same.
         */
        public static NodeFactory<TrufflePosixNodes.AccessNode> getInstance() {
            if (accessNodeFactoryInstance == null) {
                accessNodeFactoryInstance = new AccessNodeFactory();
            }
            return accessNodeFactoryInstance;
        }

        public static TrufflePosixNodes.AccessNode create(RubyNode[] arguments) {
            return new AccessNodeFactory.AccessNodeGen(arguments);
        }

        @GeneratedBy(TrufflePosixNodes.AccessNode.class)
        public static final class AccessNodeGen extends TrufflePosixNodes.AccessNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;

            @Node.Child private AccessNodeFactory.AccessNodeGen.BaseNode_ specialization_;

            private AccessNodeGen(RubyNode[] arguments) {
                // Missing entries, from a short or null array, leave the corresponding child null
                // instead of throwing.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = AccessNodeFactory.AccessNodeGen.UninitializedNode_.create(this);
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
                return specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After a deep copy, the specialization chain's root fields still point at the old
                // node, so they are rebound to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(TrufflePosixNodes.AccessNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected AccessNodeFactory.AccessNodeGen root;

                BaseNode_(AccessNodeFactory.AccessNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (AccessNodeFactory.AccessNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    return this.executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * The int result comes from executeInt_, so the cast unboxes the Integer that
                 * execute returned.
                 */
                public int executeInt(VirtualFrame frameValue) {
                    return (int) execute(frameValue);
                }

                /**
                 * Chooses the specialization for the values just seen. Only a Ruby String first
                 * argument with an implicit integer second argument matches; returning null tells
                 * the specialization framework that nothing fits.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyString(arguments0Value_)) {
                            return AccessNodeFactory.AccessNodeGen.AccessNode_.create(root, arguments1Value);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return AccessNodeFactory.AccessNodeGen.PolymorphicNode_.create(root);
                }

                protected final AccessNodeFactory.AccessNodeGen.BaseNode_ getNext() {
                    return (AccessNodeFactory.AccessNodeGen.BaseNode_) next;
                }

                /**
                 * Reads the second argument using the type seen on the first run: once int.class
                 * is recorded, executeInteger is called so an int comes back without boxing, and
                 * anything else uses the generic execute.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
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
                        }
                        return root.arguments1_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(TrufflePosixNodes.AccessNode.class)
            private static final class UninitializedNode_ extends AccessNodeFactory.AccessNodeGen.BaseNode_ {

                UninitializedNode_(AccessNodeFactory.AccessNodeGen root) {
                    // Integer.MAX_VALUE puts the uninitialized node last in the chain, so it only
                    // runs when no other specialization accepted the values, and it triggers
                    // specialization through uninitialized.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return (int) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static AccessNodeFactory.AccessNodeGen.BaseNode_ create(AccessNodeFactory.AccessNodeGen root) {
                    return new AccessNodeFactory.AccessNodeGen.UninitializedNode_(root);
                }

            }

            @GeneratedBy(TrufflePosixNodes.AccessNode.class)
            private static final class PolymorphicNode_ extends AccessNodeFactory.AccessNodeGen.BaseNode_ {

                PolymorphicNode_(AccessNodeFactory.AccessNodeGen root) {
                    // Index 0 puts the polymorphic node at the head of the chain once more than
                    // one specialization is installed.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                /**
                 * Evaluates both children once here and then hands the values to the chain, so the
                 * specializations behind it never re-execute the children.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    return this.getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static AccessNodeFactory.AccessNodeGen.BaseNode_ create(AccessNodeFactory.AccessNodeGen root) {
                    return new AccessNodeFactory.AccessNodeGen.PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "access(DynamicObject, int)", value = TrufflePosixNodes.AccessNode.class)
            private static final class AccessNode_ extends AccessNodeFactory.AccessNodeGen.BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                AccessNode_(AccessNodeFactory.AccessNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    // The implicit integer source class is fixed from the first value that
                    // matched. Later values of another implicit class fail the guards and fall
                    // through to the next node in the chain.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two access specializations are the same only if they also convert the second
                    // argument from the same implicit class; otherwise the framework keeps both in
                    // the chain.
                    if (!super.isSame(other)) {
                        return false;
                    }
                    return this.arguments1ImplicitType == ((AccessNodeFactory.AccessNodeGen.AccessNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    // If the first child cannot produce a DynamicObject, the second argument must
                    // still be evaluated exactly once before handing both values down the chain,
                    // so the children run in the same order as on the normal path.
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return this.getNext().executeInt_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        // When the implicit class is int itself, the unboxed executeInteger path
                        // is used; any other implicit class goes through the generic read and is
                        // then converted.
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeInt_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // A DynamicObject that is not a Ruby String fails the guard and is delegated
                    // instead of reaching access.
                    if (RubyGuards.isRubyString(arguments0Value_)) {
                        return root.access(arguments0Value_, arguments1Value_);
                    } else {
                        return this.getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_);
                    }
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        if (RubyGuards.isRubyString(arguments0Value_)) {
                            return root.access(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static AccessNodeFactory.AccessNodeGen.BaseNode_ create(AccessNodeFactory.AccessNodeGen root, Object arguments1Value) {
                    return new AccessNodeFactory.AccessNodeGen.AccessNode_(root, arguments1Value);
                }

            }

        }

    }

}
