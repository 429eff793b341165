package org.jruby.truffle.extra;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.extra.TrufflePosixNodes.SetEuidNode;
import org.jruby.truffle.extra.TrufflePosixNodes.SetReuidNode;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(TrufflePosixNodes.class)
public final class TrufflePosixNodesFactory {

    @GeneratedBy(SetEuidNode.class)
    public static final class SetEuidNodeFactory implements NodeFactory<SetEuidNode> {

        private SetEuidNodeFactory() {
        }

        private static SetEuidNodeFactory setEuidNodeFactoryInstance;

        public Class<SetEuidNode> getNodeClass() {
            return SetEuidNode.class;
        }

        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        public SetEuidNode createNode(Object... arguments) {
            // The only accepted form is a single argument that is a RubyNode[] or null; any other
            // count or type is rejected with an exception.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The instance is created lazily without any synchronization, so two threads racing here
         * could each create a factory; they behave the same.
         */
        public static NodeFactory<SetEuidNode> getInstance() {
            if (setEuidNodeFactoryInstance == null) {
                setEuidNodeFactoryInstance = new SetEuidNodeFactory();
            }
            return setEuidNodeFactoryInstance;
        }

        public static SetEuidNode create(RubyNode[] arguments) {
            return new SetEuidNodeGen(arguments);
        }

        @GeneratedBy(SetEuidNode.class)
        public static final class SetEuidNodeGen extends SetEuidNode implements SpecializedNode {

            @Child private RubyNode arguments0_;

            @CompilationFinal private Class<?> arguments0Type_;

            @Child private BaseNode_ specialization_;

            private SetEuidNodeGen(RubyNode[] arguments) {
                // Missing entries become null children: a null array or an empty array leaves
                // arguments0_ unset, and nothing here checks for that.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            public int executeInteger(VirtualFrame frameValue) {
                return specialization_.executeInt(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            /**
             * After a deep copy the specialization chain still points to the old root, so
             * updateRoot sets each node's root to the copy.
             */
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(SetEuidNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected SetEuidNodeGen root;

                BaseNode_(SetEuidNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (SetEuidNodeGen)root;
                }

                /**
                 * The children are reported to the specialization machinery in argument order.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    return executeInt_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    // The cast unboxes the result, so a non-Integer result would throw
                    // ClassCastException here.
                    return (int) this.execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // Only values that RubyTypesGen accepts as implicit integers get a seteuid
                    // specialization. Returning null leaves any other argument to the base
                    // SpecializationNode's fallback handling.
                    if ((RubyTypesGen.isImplicitInteger(arguments0Value))) {
                        return SeteuidNode_.create(root, arguments0Value);
                    } else {
                        return null;
                    }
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
                        // Once an Integer has been seen, the child is asked for a primitive int so
                        // no boxing happens; if it then returns something else, it throws
                        // UnexpectedResultException and the catch below widens the cached type.
                        if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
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
            }

            @GeneratedBy(SetEuidNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SetEuidNodeGen root) {
                    // Integer.MAX_VALUE is the index of the uninitialized node, so it sorts after
                    // every real specialization in the chain and is always tried last.
                    super(root, Integer.MAX_VALUE);
                }

                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    return (int) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(SetEuidNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(SetEuidNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SetEuidNodeGen root) {
                    // Index 0 puts the polymorphic node ahead of the real specializations, which
                    // have index 1, so it heads the chain when more than one is installed.
                    super(root, 0);
                }

                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                /**
                 * This evaluates the argument once at the head of the chain and passes the value
                 * down. Each specialization below then tests the value without running the child
                 * again.
                 */
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    return getNext().executeInt_(frameValue, arguments0Value_);
                }

                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(SetEuidNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "seteuid(int)", value = SetEuidNode.class)
            private static final class SeteuidNode_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                SeteuidNode_(SetEuidNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    // The exact implicit-integer source class of the first argument is captured
                    // here. Arguments that would convert from a different class fail the test
                    // below and fall through to the next node.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                /**
                 * Two seteuid nodes count as the same only when they convert from the same source
                 * class, so one node is kept per implicit type.
                 */
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments0ImplicitType == ((SeteuidNode_)other).arguments0ImplicitType;
                }

                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        // When the captured source is already int, the child is asked for a
                        // primitive directly. Otherwise the generic value is fetched and converted
                        // with the captured class.
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_((VirtualFrame) frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frameValue, ex.getResult());
                    }
                    return root.seteuid(arguments0Value_);
                }

                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        return root.seteuid(arguments0Value_);
                    }
                    // Anything this node cannot convert is passed down the chain, and in the end
                    // reaches the uninitialized node, which may install a new specialization.
                    return getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(SetEuidNodeGen root, Object arguments0Value) {
                    return new SeteuidNode_(root, arguments0Value);
                }
            }
        }
    }

    @GeneratedBy(SetReuidNode.class)
    public static final class SetReuidNodeFactory implements NodeFactory<SetReuidNode> {

        private SetReuidNodeFactory() {
        }

        private static SetReuidNodeFactory setReuidNodeFactoryInstance;

        public Class<SetReuidNode> getNodeClass() {
            return SetReuidNode.class;
        }

        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        public SetReuidNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<SetReuidNode> getInstance() {
            if (setReuidNodeFactoryInstance == null) {
                setReuidNodeFactoryInstance = new SetReuidNodeFactory();
            }
            return setReuidNodeFactoryInstance;
        }

        public static SetReuidNode create(RubyNode[] arguments) {
            return new SetReuidNodeGen(arguments);
        }

        @GeneratedBy(SetReuidNode.class)
        public static final class SetReuidNodeGen extends SetReuidNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            @CompilationFinal private Class<?> arguments0Type_;
            @CompilationFinal private Class<?> arguments1Type_;

            @Child private BaseNode_ specialization_;

            /**
             * Each child is taken by position from the array. If the array has fewer than two
             * entries, the missing child is left null.
             */
            private SetReuidNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            public int executeInteger(VirtualFrame frameValue) {
                return specialization_.executeInt(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(SetReuidNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected SetReuidNodeGen root;

                BaseNode_(SetReuidNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (SetReuidNodeGen)root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_};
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
                    this.execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    return (int) this.execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // A setreuid specialization is created only when both arguments are implicit
                    // integers. If either one is not, null is returned and the fallback takes
                    // over.
                    if ((RubyTypesGen.isImplicitInteger(arguments0Value) && RubyTypesGen.isImplicitInteger(arguments1Value))) {
                        return SetreuidNode_.create(root, arguments0Value, arguments1Value);
                    } else {
                        return null;
                    }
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

            @GeneratedBy(SetReuidNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SetReuidNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return (int) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SetReuidNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(SetReuidNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SetReuidNodeGen root) {
                    super(root, 0);
                }

                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    // Both arguments are evaluated once, first then second, before dispatching
                    // down the chain. This keeps the side effects of the child nodes in
                    // left-to-right order.
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SetReuidNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "setreuid(int, int)", value = SetReuidNode.class)
            private static final class SetreuidNode_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                SetreuidNode_(SetReuidNodeGen root, Object arguments0Value, Object arguments1Value) {
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                public boolean isSame(SpecializationNode other) {
                    // The node identity covers the source classes of both arguments. For example,
                    // int paired with long, and long paired with int, give two distinct nodes.
                    return super.isSame(other) && this.arguments0ImplicitType == ((SetreuidNode_) other).arguments0ImplicitType && this.arguments1ImplicitType == ((SetreuidNode_) other).arguments1ImplicitType;
                }

                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_((VirtualFrame) frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_((VirtualFrame) frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_((VirtualFrame) frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The first argument has already been converted to int. It is passed on
                        // boxed, together with the second argument's raw value, so neither child
                        // runs again.
                        return getNext().executeInt_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.setreuid(arguments0Value_, arguments1Value_);
                }

                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Both arguments must match the captured source classes. If one matches and
                    // the other does not, the call is still passed on unchanged.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType) && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        return root.setreuid(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SetReuidNodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new SetreuidNode_(root, arguments0Value, arguments1Value);
                }
            }
        }
    }

}
