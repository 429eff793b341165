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

    @GeneratedBy(TrufflePosixNodes.Dup2Node.class)
    public static final class Dup2NodeFactory implements NodeFactory<TrufflePosixNodes.Dup2Node> {

        private static Dup2NodeFactory dup2NodeFactoryInstance;

        private Dup2NodeFactory() {}

        @Override
        public Class<TrufflePosixNodes.Dup2Node> getNodeClass() {
            return TrufflePosixNodes.Dup2Node.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public TrufflePosixNodes.Dup2Node createNode(Object... arguments) {
            // A null array is accepted and handled like an empty one by the constructor.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TrufflePosixNodes.Dup2Node> getInstance() {
            // Lazy creation without synchronization; two threads racing here may each build an
            // instance, and either one works because the factory keeps no state.
            if (dup2NodeFactoryInstance == null) {
                dup2NodeFactoryInstance = new Dup2NodeFactory();
            }
            return dup2NodeFactoryInstance;
        }

        public static TrufflePosixNodes.Dup2Node create(RubyNode[] arguments) {
            return new Dup2NodeGen(arguments);
        }

        @GeneratedBy(TrufflePosixNodes.Dup2Node.class)
        public static final class Dup2NodeGen extends TrufflePosixNodes.Dup2Node implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;

            @Child private BaseNode_ specialization_;

            private Dup2NodeGen(RubyNode[] arguments) {
                // Missing or short argument arrays leave the child null rather than failing here.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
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
                return specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After a copy the specialization nodes must point at the new root, not the
                // original.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(TrufflePosixNodes.Dup2Node.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected Dup2NodeGen root;

                BaseNode_(Dup2NodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // Used when the tree is copied so the chain points at the copied root.
                    this.root = (Dup2NodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Order matches the execution signature: first argument, then second.
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    return executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                    return;
                }

                public int executeInt(VirtualFrame frameValue) {
                    // Dup2 always yields an int, so the generic result can be cast without a
                    // check.
                    return (int) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Dup2Node_ is the only specialization; it applies only when both values
                    // convert implicitly to int, and otherwise null is returned.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value) && RubyTypesGen.isImplicitInteger(arguments1Value)) {
                        return Dup2Node_.create(root, arguments0Value, arguments1Value);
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
                    try {
                        if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // First execution of this child: leave compiled code, then record
                            // whether it produced an Integer so later runs can call executeInteger
                            // directly.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments0_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments0Type_ = _type;
                            }
                        } else {
                            return root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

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
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(TrufflePosixNodes.Dup2Node.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(Dup2NodeGen root) {
                    // Integer.MAX_VALUE places the uninitialized node last in the chain, so the
                    // concrete specializations are tried before it.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Each call specializes the node from the values it receives and returns the
                    // result of the new specialization.
                    return (int) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(Dup2NodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(TrufflePosixNodes.Dup2Node.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(Dup2NodeGen root) {
                    // Index 0 places the polymorphic node at the head of the chain, ahead of every
                    // specialization.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue,
                        Object arguments0Value, Object arguments1Value) {
                    // Folds a newly created specialization into the existing chain instead of
                    // replacing it.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    // Evaluates both children once, then passes the values through the chain
                    // starting with the first specialization.
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(Dup2NodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "dup2(int, int)", value = TrufflePosixNodes.Dup2Node.class)
            private static final class Dup2Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                Dup2Node_(Dup2NodeGen root, Object arguments0Value, Object arguments1Value) {
                    super(root, 1);
                    // The implicit source class of each argument is fixed at creation; a later
                    // value of another implicit class fails the check and goes on to the next
                    // node.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two instances count as the same specialization only if both cached implicit
                    // classes match, so each distinct class pair gets its own node.
                    return super.isSame(other) && arguments0ImplicitType == ((Dup2Node_) other).arguments0ImplicitType && arguments1ImplicitType == ((Dup2Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        // When the cached source class is int, the child can be asked for an int
                        // directly and no conversion is needed.
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The first argument failed its cached type, so the second is still
                        // evaluated here before handing both to the next specialization; skipping
                        // it would drop the second child's side effects.
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The first argument was already evaluated and converted, so it is passed
                        // on as an int rather than evaluated again.
                        return getNext().executeInt_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.dup2(arguments0Value_, arguments1Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Generic entry for values already evaluated: convert only if both still match
                    // the cached classes, otherwise delegate down the chain.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType) && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        return root.dup2(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(Dup2NodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new Dup2Node_(root, arguments0Value, arguments1Value);
                }

            }

        }

    }

}
