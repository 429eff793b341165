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

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(TrufflePosixNodes.class)
public final class TrufflePosixNodesFactory {

    @GeneratedBy(TrufflePosixNodes.SetpgidNode.class)
    public static final class SetpgidNodeFactory implements NodeFactory<TrufflePosixNodes.SetpgidNode> {
        private static SetpgidNodeFactory setpgidNodeFactoryInstance;

        private SetpgidNodeFactory() {
        }

        @Override
        public Class<TrufflePosixNodes.SetpgidNode> getNodeClass() {
            return TrufflePosixNodes.SetpgidNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                RubyNode.class,
                RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                    RubyNode[].class));
        }

        @Override
        public TrufflePosixNodes.SetpgidNode createNode(Object... arguments) {
            // A single null argument is accepted and reaches create, producing a node whose
            // children are both null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<TrufflePosixNodes.SetpgidNode> getInstance() {
            // The instance is created lazily without synchronization. Concurrent first calls may
            // build separate factories; each is stateless, so either result behaves the same.
            if (setpgidNodeFactoryInstance == null) {
                setpgidNodeFactoryInstance = new SetpgidNodeFactory();
            }
            return setpgidNodeFactoryInstance;
        }

        public static TrufflePosixNodes.SetpgidNode create(RubyNode[] arguments) {
            return new SetpgidNodeGen(arguments);
        }

        @GeneratedBy(TrufflePosixNodes.SetpgidNode.class)
        public static final class SetpgidNodeGen extends TrufflePosixNodes.SetpgidNode implements SpecializedNode {
            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;

            @Child private BaseNode_ specialization_;

            private SetpgidNodeGen(RubyNode[] arguments) {
                // Missing or short argument arrays leave the children null instead of throwing
                // here. Executing such a node later will fail when the null child is dereferenced.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                specialization_ = UninitializedNode_.create(this);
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
                // After copying, the specialization chain's root references must point at the copy
                // rather than at the original node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(TrufflePosixNodes.SetpgidNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected SetpgidNodeGen root;

                BaseNode_(SetpgidNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (SetpgidNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Children are supplied in declaration order, arguments0_ then arguments1_,
                    // matching the two RubyNode entries in getExecutionSignature.
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    // This unboxing cast assumes execute returns an Integer. Every executeInt_
                    // result in this class is an int, so that holds.
                    return (int) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // setpgid is only selected when both values are implicitly convertible to int.
                    // Returning null leaves no specialization for other types, so the DSL
                    // machinery handles that failure outside this class.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value) && RubyTypesGen.isImplicitInteger(arguments1Value)) {
                        return TrufflePosixNodesFactory.SetpgidNodeFactory.SetpgidNodeGen.SetpgidNode_.create(root, arguments0Value, arguments1Value);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return TrufflePosixNodesFactory.SetpgidNodeFactory.SetpgidNodeGen.PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = root.arguments0Type_;
                    try {
                        if (arguments0Type_ == int.class) {
                            // Once the first value seen was an Integer, the child is asked for a
                            // primitive int. If it later yields something else, executeInteger
                            // throws UnexpectedResultException, and the catch below widens the
                            // cached type to Object for good.
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            if (arguments0Type_ == null) {
                                // The first execution deoptimizes so the compiled code is
                                // discarded before arguments0Type_ changes. Since the field is
                                // CompilationFinal, a compiled body would otherwise keep using the
                                // stale null.
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                Class<?> type__ = Object.class;
                                try {
                                    Object value__ = root.arguments0_.execute((VirtualFrame) frameValue);
                                    if (value__ instanceof Integer) {
                                        type__ = int.class;
                                    } else {
                                        type__ = Object.class;
                                    }
                                    return value__;
                                } finally {
                                    root.arguments0Type_ = type__;
                                }
                            }
                            return root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Widening is one-way: after a non-int result, this argument is always
                        // executed through the generic execute method and the boxed value is
                        // returned from the exception.
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            // This mirrors executeArguments0_ for the second argument, with its
                            // own cached type, so each argument specializes independently.
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            if (arguments1Type_ == null) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                Class<?> type__ = Object.class;
                                try {
                                    Object value__ = root.arguments1_.execute((VirtualFrame) frameValue);
                                    if (value__ instanceof Integer) {
                                        type__ = int.class;
                                    } else {
                                        type__ = Object.class;
                                    }
                                    return value__;
                                } finally {
                                    root.arguments1Type_ = type__;
                                }
                            }
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(TrufflePosixNodes.SetpgidNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SetpgidNodeGen root) {
                    // Integer.MAX_VALUE sorts the uninitialized node last in the specialization
                    // chain, so it is only reached when no earlier node accepts the values.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return (int) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SetpgidNodeGen root) {
                    return new TrufflePosixNodesFactory.SetpgidNodeFactory.SetpgidNodeGen.UninitializedNode_(root);
                }
            }

            @GeneratedBy(TrufflePosixNodes.SetpgidNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SetpgidNodeGen root) {
                    // Index 0 places the polymorphic node at the head of the chain, in front of
                    // every concrete specialization.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return getNext().executeInt_((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SetpgidNodeGen root) {
                    return new TrufflePosixNodesFactory.SetpgidNodeFactory.SetpgidNodeGen.PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "setpgid(int, int)", value = TrufflePosixNodes.SetpgidNode.class)
            private static final class SetpgidNode_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                SetpgidNode_(SetpgidNodeGen root, Object arguments0Value, Object arguments1Value) {
                    super(root, 1);
                    // The concrete source class of each implicit int is captured when this node is
                    // created. Later executions accept only that same class, so a different source
                    // type falls through to getNext() and may trigger respecialization.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two SetpgidNode_ instances count as duplicates only when both captured
                    // implicit types match. Without this check, a second node for different source
                    // types would be merged away.
                    return super.isSame(other) && arguments0ImplicitType == ((TrufflePosixNodesFactory.SetpgidNodeFactory.SetpgidNodeGen.SetpgidNode_) other).arguments0ImplicitType && arguments1ImplicitType == ((TrufflePosixNodesFactory.SetpgidNodeFactory.SetpgidNodeGen.SetpgidNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    int arguments0Value_;
                    int arguments1Value_;
                    try {
                        // The unboxed fast path is used only when the captured type is int itself.
                        // Other implicit sources go through the generic executor and are then
                        // converted by expectImplicitInteger.
                        if (this.arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), arguments1Value);
                    }
                    try {
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.setpgid(arguments0Value_, arguments1Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // This is the slow entry for values already computed. It applies the same type
                    // guard as executeInt and otherwise defers to the next node in the chain.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, this.arguments0ImplicitType) && RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, this.arguments0ImplicitType);
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        return root.setpgid(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SetpgidNodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new TrufflePosixNodesFactory.SetpgidNodeFactory.SetpgidNodeGen.SetpgidNode_(root, arguments0Value, arguments1Value);
                }
            }
        }
    }
}
