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

/**
 * Factory for SocketNode. It builds SocketNodeGen instances, whose behaviour is chosen at run time
 * from the types of their three child results.
 */
@GeneratedBy(TrufflePosixNodes.class)
public final class TrufflePosixNodesFactory {

    @GeneratedBy(TrufflePosixNodes.SocketNode.class)
    public static final class SocketNodeFactory implements NodeFactory<TrufflePosixNodes.SocketNode> {

        private static SocketNodeFactory socketNodeFactoryInstance;

        private SocketNodeFactory() {
        }

        public Class<TrufflePosixNodes.SocketNode> getNodeClass() {
            return TrufflePosixNodes.SocketNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // The three entries match the three RubyNode children that SocketNodeGen executes, in
            // argument order.
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public TrufflePosixNodes.SocketNode createNode(Object... arguments) {
            // A null array is accepted and yields a node whose three children are all null. Any
            // other shape, including extra arguments, is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TrufflePosixNodes.SocketNode> getInstance() {
            // The instance is created on first use and reused afterwards. The check and the
            // assignment are not synchronized.
            if (socketNodeFactoryInstance == null) {
                socketNodeFactoryInstance = new SocketNodeFactory();
            }
            return socketNodeFactoryInstance;
        }

        public static TrufflePosixNodes.SocketNode create(RubyNode[] arguments) {
            return new TrufflePosixNodesFactory.SocketNodeFactory.SocketNodeGen(arguments);
        }


        @GeneratedBy(TrufflePosixNodes.SocketNode.class)
        public static final class SocketNodeGen extends TrufflePosixNodes.SocketNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;

            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;

            @Node.Child private BaseNode_ specialization_;

            private SocketNodeGen(RubyNode[] arguments) {
                // Missing trailing entries leave the matching child null, so a shorter array gives
                // a node with fewer usable inputs. Index 0 is the first argument passed on to
                // getnameinfo.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;

                // Every node starts uninitialized. The first execution picks a specialization from
                // the actual argument values.
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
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
            public int executeInteger(VirtualFrame frameValue) {
                // This delegates to executeInt on the current specialization, so the result stays
                // an unboxed int when the chain allows it.
                return this.specialization_.executeInt(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copy still points at the old root through each specialization's root field.
                // updateRoot rebinds those fields to the new copy, so the copy does not read the
                // original's children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(TrufflePosixNodes.SocketNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Every specialization reads children and cached types through this back-pointer.
                 * It is compilation-final, so it is only replaced through setRoot when a tree is
                 * copied.
                 */
                @CompilerDirectives.CompilationFinal protected SocketNodeGen root;

                BaseNode_(SocketNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (SocketNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The order must match the arguments0, 1, 2 order used everywhere else.
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    Object arguments2Value_ = this.executeArguments2_(frameValue);
                    return this.executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    // The boxed result is unboxed here, so a non-Integer result fails at this
                    // cast.
                    return (int) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The getnameinfo specialization applies only when all three values can be
                    // taken as implicit integers. If any one cannot, no specialization is created.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value) && RubyTypesGen.isImplicitInteger(arguments1Value) && RubyTypesGen.isImplicitInteger(arguments2Value)) {
                        return GetnameinfoNode_.create(root, arguments0Value, arguments1Value, arguments2Value);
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
                        // Once a child has been seen to return an Integer, it is executed through
                        // executeInteger to avoid boxing.
                        if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // The cached type field is compilation-final, so it is first set in
                            // the interpreter. Any compiled code that read the old value is
                            // invalidated.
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
                                // This is done in finally, so the field leaves the null state even
                                // if the child throws. Each child therefore goes through this
                                // profiling branch at most once.
                                root.arguments0Type_ = _type;
                            }
                        } else {
                            return root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The widening is permanent, which stops a child whose result type changes
                        // from thrashing between the two paths.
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

                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments2Type_ == null) {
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
                    } catch (UnexpectedResultException ex) {
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }
            @GeneratedBy(TrufflePosixNodes.SocketNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SocketNodeGen root) {
                    // The largest index keeps the uninitialized node at the end of the chain,
                    // after any specialization that has been built.
                    super(root, Integer.MAX_VALUE);
                }

                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // uninitialized specializes the chain for these values and then runs it. The
                    // int cast relies on the chosen path returning an Integer.
                    return (int) uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(SocketNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }
            @GeneratedBy(TrufflePosixNodes.SocketNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SocketNodeGen root) {
                    // Index 0 puts the polymorphic node at the head of the chain, ahead of the
                    // getnameinfo node (index 1).
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // A newly added specialization is merged into the chain behind this node, not
                    // in place of it.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    // Each child is evaluated exactly once here. The values are then passed down
                    // the chain, so no later specialization runs a child a second time.
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    Object arguments2Value_ = this.executeArguments2_(frameValue);
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(SocketNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }
            @GeneratedBy(methodName = "getnameinfo(int, int, int)", value = TrufflePosixNodes.SocketNode.class)
            private static final class GetnameinfoNode_ extends BaseNode_ {

                /**
                 * These record which implicit-integer source class each argument had when the node
                 * was built. Later values are converted with the same rule.
                 */
                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                GetnameinfoNode_(SocketNodeGen root, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes count as the same specialization only if they share all three
                    // implicit source types. A different source class gives a separate chain
                    // entry.
                    return super.isSame(other) &&
                                this.arguments0ImplicitType == ((GetnameinfoNode_)other).arguments0ImplicitType &&
                                this.arguments1ImplicitType == ((GetnameinfoNode_)other).arguments1ImplicitType &&
                                this.arguments2ImplicitType == ((GetnameinfoNode_)other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // The generic entry forwards to the int path, which boxes the result only
                    // once, at the end.
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {

                    int arguments0Value_;
                    try {
                        // The fast path is taken only if the argument was first seen as an int.
                        // Other implicit sources go through the generic evaluation and a checked
                        // conversion.
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Argument 0 could not be converted. The remaining children are still
                        // evaluated, in order, so each runs exactly once before the chain falls
                        // back to a later specialization.
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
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
                        // Argument 0 is already an int and is passed as-is. Only argument 2 still
                        // needs evaluating before the fallback.
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return getNext().executeInt_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }

                    int arguments2Value_;
                    try {
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = this.executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // All three children have now run, so the fallback receives the finished
                        // values and does not re-execute any of them.
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }

                    // This is reached only when all three values have been converted with the
                    // recorded implicit types.
                    return root.getnameinfo(arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Values reaching this node from earlier in the chain are checked against the
                    // recorded types here. Anything that fails the check goes to the next node.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType) && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        return root.getnameinfo(arguments0Value_, arguments1Value_, arguments2Value_);
                    }

                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(SocketNodeGen root, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return new GetnameinfoNode_(root, arguments0Value, arguments1Value, arguments2Value);
                }

            }
        }
    }
}
