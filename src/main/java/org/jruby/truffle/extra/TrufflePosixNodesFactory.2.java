package org.jruby.truffle.extra;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(TrufflePosixNodes.class)
public final class TrufflePosixNodesFactory {

    @GeneratedBy(TrufflePosixNodes.ChmodNode.class)
    public static final class ChmodNodeFactory implements NodeFactory<TrufflePosixNodes.ChmodNode> {
        private static ChmodNodeFactory chmodNodeFactoryInstance;

        private ChmodNodeFactory() {
        }

        @Override
        public Class<TrufflePosixNodes.ChmodNode> getNodeClass() {
            return TrufflePosixNodes.ChmodNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // The execution signature is two RubyNode children: the path and the mode.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(RubyNode[].class));
        }

        @Override
        public TrufflePosixNodes.ChmodNode createNode(Object... arguments) {
            // Only a single RubyNode[] argument, or null, is accepted. A null array ends up giving
            // both child slots null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) (RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazy creation with no synchronization. Racing threads can each build a factory, and
         * every one of them behaves the same.
         */
        public static NodeFactory<TrufflePosixNodes.ChmodNode> getInstance() {
            if (chmodNodeFactoryInstance == null) {
                chmodNodeFactoryInstance = new ChmodNodeFactory();
            }
            return chmodNodeFactoryInstance;
        }

        public static TrufflePosixNodes.ChmodNode create(RubyNode[] arguments) {
            return new ChmodNodeGen(arguments);
        }

        @GeneratedBy(TrufflePosixNodes.ChmodNode.class)
        public static final class ChmodNodeGen extends TrufflePosixNodes.ChmodNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Child private BaseNode_ specialization_;

            private ChmodNodeGen(RubyNode[] arguments) {
                // Missing array entries become null children. Executing such a node would fail
                // when the child is read, so callers must supply two arguments.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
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
            public com.oracle.truffle.api.dsl.internal.SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After a deep copy, the specialization chain's root references point back at the
                // copy, not at the original node.
                return com.oracle.truffle.api.dsl.internal.SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(TrufflePosixNodes.ChmodNode.class)
            private abstract static class BaseNode_ extends com.oracle.truffle.api.dsl.internal.SpecializationNode {

                /**
                 * Not final, because setRoot rebinds it when the tree is copied.
                 */
                @CompilerDirectives.CompilationFinal protected ChmodNodeGen root;

                BaseNode_(ChmodNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ChmodNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_, root.arguments1_ };
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    // The cast unboxes an Integer. If a non-int result ever reached this point, it
                    // would throw ClassCastException.
                    return (int) execute(frameValue);
                }

                /**
                 * Picks the specialization for new argument values. It only matches when the first
                 * value is a Ruby string and the second converts implicitly to int. Otherwise it
                 * returns null and the argument values are not handled.
                 */
                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyString(arguments0Value_)) {
                            return ChmodNode_.create(root, arguments1Value);
                        }

                    }
                    return null;
                }

                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Reads the second argument using the type seen on the first execution: int reads
                 * it unboxed via executeInteger, Object reads it boxed, and null means no type has
                 * been recorded yet.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // First execution only: drops compiled code, runs the child
                            // generically, then records the type it produced so later reads can
                            // take the int path.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type_ = Object.class;
                            try {
                                Object value_ = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (value_ instanceof Integer) {
                                    type_ = int.class;
                                } else {
                                    type_ = Object.class;
                                }
                                return value_;
                            } finally {
                                root.arguments1Type_ = type_;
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

            @GeneratedBy(TrufflePosixNodes.ChmodNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ChmodNodeGen root) {
                    // Integer.MAX_VALUE as the index keeps the uninitialized node last in the
                    // chain, after every real specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Hands the call to the DSL's uninitialized path, which builds a
                    // specialization from createNext and then executes it.
                    return (int) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ChmodNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(TrufflePosixNodes.ChmodNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ChmodNodeGen root) {
                    // Index 0 puts the polymorphic node at the head of the chain once more than
                    // one specialization exists.
                    super(root, 0);
                }

                @Override
                public com.oracle.truffle.api.dsl.internal.SpecializationNode merge(com.oracle.truffle.api.dsl.internal.SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ChmodNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "chmod(DynamicObject, int)", value = TrufflePosixNodes.ChmodNode.class)
            private static final class ChmodNode_ extends BaseNode_ {

                /**
                 * The implicit-cast source type recorded when this node was created. Values of
                 * other source types fail the guard and go to the next node.
                 */
                private final Class<?> arguments1ImplicitType;

                ChmodNode_(ChmodNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(com.oracle.truffle.api.dsl.internal.SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((ChmodNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        // Reads unboxed only when the implicit source type is exactly int. Any
                        // other implicit source type is read generically and then converted to
                        // int.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Both values are already evaluated, so the fallback receives them instead
                        // of running the children a second time.
                        return getNext().executeInt_(frameValue, arguments0Value_, ex.getResult());
                    }
                    if (RubyGuards.isRubyString(arguments0Value_)) {
                        return root.chmod(arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_);
                    }
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Generic entry, used when the caller already holds the values. It checks the
                    // same guards as executeInt and hands anything that does not match down the
                    // chain.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        if (RubyGuards.isRubyString(arguments0Value_)) {
                            return root.chmod(arguments0Value_, arguments1Value_);
                        }

                    }
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ChmodNodeGen root, Object arguments1Value) {
                    return new ChmodNode_(root, arguments1Value);
                }
            }
        }
    }
}
