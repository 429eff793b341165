package org.jruby.truffle.core.rubinius;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.ConditionProfile;
import org.jruby.truffle.core.string.StringGuards;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(StringPrimitiveNodes.class)
public final class StringPrimitiveNodesFactory {

    @GeneratedBy(StringPrimitiveNodes.StringPreviousByteIndexPrimitiveNode.class)
    public static final class StringPreviousByteIndexPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringPreviousByteIndexPrimitiveNode> {

        @GeneratedBy(StringPrimitiveNodes.StringPreviousByteIndexPrimitiveNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class StringPreviousByteIndexPrimitiveNodeGen extends StringPrimitiveNodes.StringPreviousByteIndexPrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            @GeneratedBy(methodName = "stringPreviousByteIndex(DynamicObject, int)", value = StringPrimitiveNodes.StringPreviousByteIndexPrimitiveNode.class)
            private static final class StringPreviousByteIndexNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                StringPreviousByteIndexNode_(StringPreviousByteIndexPrimitiveNodeGen root, Object arguments1Value) {
                    super(root, 5);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(com.oracle.truffle.api.dsl.internal.SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    }
                    return arguments1ImplicitType == ((StringPreviousByteIndexNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    if ((arguments1Value_ > 0 && !StringGuards.isSingleByteOptimizable(arguments0Value_)) && !StringGuards.isFixedWidthEncoding(arguments0Value_)) {
                        return root.stringPreviousByteIndex(arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        if ((arguments1Value_ > 0 && !StringGuards.isSingleByteOptimizable(arguments0Value_)) && !StringGuards.isFixedWidthEncoding(arguments0Value_)) {
                            return root.stringPreviousByteIndex(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StringPreviousByteIndexPrimitiveNodeGen root, Object arguments1Value) {
                    return new StringPreviousByteIndexNode_(root, arguments1Value);
                }

            }
        }
    }

    @GeneratedBy(StringPrimitiveNodes.StringCopyFromPrimitiveNode.class)
    public static final class StringCopyFromPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringCopyFromPrimitiveNode> {

        private static StringCopyFromPrimitiveNodeFactory stringCopyFromPrimitiveNodeFactoryInstance;

        private StringCopyFromPrimitiveNodeFactory() {
            super(StringPrimitiveNodes.StringCopyFromPrimitiveNode.class, new Class<?>[]{RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class}, new Class<?>[][]{{RubyNode[].class}});
        }

        @Override
        public StringPrimitiveNodes.StringCopyFromPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringPrimitiveNodes.StringCopyFromPrimitiveNode> getInstance() {
            if (stringCopyFromPrimitiveNodeFactoryInstance == null) {
                stringCopyFromPrimitiveNodeFactoryInstance = new StringCopyFromPrimitiveNodeFactory();
            }
            return stringCopyFromPrimitiveNodeFactoryInstance;
        }

        public static StringPrimitiveNodes.StringCopyFromPrimitiveNode create(RubyNode[] arguments) {
            return new StringCopyFromPrimitiveNodeGen(arguments);
        }

        @GeneratedBy(StringPrimitiveNodes.StringCopyFromPrimitiveNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class StringCopyFromPrimitiveNodeGen extends StringPrimitiveNodes.StringCopyFromPrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @Node.Child private RubyNode arguments3_;
            @Node.Child private RubyNode arguments4_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments3Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments4Type_;
            @Node.Child private BaseNode_ specialization_;

            private StringCopyFromPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
                this.arguments4_ = arguments != null && 4 < arguments.length ? arguments[4] : null;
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
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                return specialization_.executeDynamicObject(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringPrimitiveNodes.StringCopyFromPrimitiveNode.class)
            private abstract static class BaseNode_ extends com.oracle.truffle.api.dsl.internal.SpecializationNode {

                @CompilerDirectives.CompilationFinal protected StringCopyFromPrimitiveNodeGen root;

                BaseNode_(StringCopyFromPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (StringCopyFromPrimitiveNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_, root.arguments2_, root.arguments3_, root.arguments4_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    Object arguments3Value_ = executeArguments3_(frameValue);
                    Object arguments4Value_ = executeArguments4_(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    return (DynamicObject) execute(frameValue);
                }

                @Override
                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createNext(final Frame frameValue, final Object arguments0Value, final Object arguments1Value, final Object arguments2Value, final Object arguments3Value, final Object arguments4Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments2Value) && RubyTypesGen.isImplicitInteger(arguments3Value) && RubyTypesGen.isImplicitInteger(arguments4Value)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value);
                        int arguments3Value_ = RubyTypesGen.asImplicitInteger(arguments3Value);
                        int arguments4Value_ = RubyTypesGen.asImplicitInteger(arguments4Value);
                        if (RubyGuards.isRubyString(arguments1Value_) && arguments3Value_ >= 0 && (!root.offsetTooLarge(arguments2Value_, arguments1Value_)) && (!root.offsetTooLargeRaw(arguments4Value_, arguments0Value_))) {
                            {
                                ConditionProfile negativeStartOffsetProfile1 = ConditionProfile.createBinaryProfile();
                                ConditionProfile sizeTooLargeInReplacementProfile1 = ConditionProfile.createBinaryProfile();
                                ConditionProfile negativeDestinationOffsetProfile1 = ConditionProfile.createBinaryProfile();
                                ConditionProfile sizeTooLargeInStringProfile1 = ConditionProfile.createBinaryProfile();
                                return StringCopyFromNode_.create(root, arguments2Value, arguments3Value, arguments4Value, negativeStartOffsetProfile1, sizeTooLargeInReplacementProfile1, negativeDestinationOffsetProfile1, sizeTooLargeInStringProfile1);
                            }
                        } else if (RubyGuards.isRubyString(arguments1Value_) && (arguments3Value_ < 0 || root.offsetTooLarge(arguments2Value_, arguments1Value_) || root.offsetTooLargeRaw(arguments4Value_, arguments0Value_))) {
                            {
                                return StringCopyFromWithNegativeSizeNode_.create(root, arguments2Value, arguments3Value, arguments4Value);
                            }
                        }
                    }
                    return null;
                }

                @Override
                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments2Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                final Object _value = root.arguments2_.execute((VirtualFrame) frameValue);
                                _type = _value instanceof Integer ? int.class : Object.class;
                                return _value;
                            } finally {
                                root.arguments2Type_ = _type;
                            }
                        }
                        return root.arguments2_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final Object executeArguments3_(Frame frameValue) {
                    Class<?> arguments3Type_ = root.arguments3Type_;
                    try {
                        if (arguments3Type_ == int.class) {
                            return root.arguments3_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments3Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                final Object _value = root.arguments3_.execute((VirtualFrame) frameValue);
                                _type = _value instanceof Integer ? int.class : Object.class;
                                return _value;
                            } finally {
                                root.arguments3Type_ = _type;
                            }
                        }
                        return root.arguments3_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        root.arguments3Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final Object executeArguments4_(Frame frameValue) {
                    Class<?> arguments4Type_ = root.arguments4Type_;
                    try {
                        if (arguments4Type_ == int.class) {
                            return root.arguments4_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments4Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                final Object _value = root.arguments4_.execute((VirtualFrame) frameValue);
                                _type = _value instanceof Integer ? int.class : Object.class;
                                return _value;
                            } finally {
                                root.arguments4Type_ = _type;
                            }
                        }
                        return root.arguments4_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        root.arguments4Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(StringPrimitiveNodes.StringCopyFromPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StringCopyFromPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(StringCopyFromPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(StringPrimitiveNodes.StringCopyFromPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(StringCopyFromPrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(final SpecializationNode newNode, final Frame frameValue, final Object arguments0Value, final Object arguments1Value, final Object arguments2Value, final Object arguments3Value, final Object arguments4Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(StringCopyFromPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }
        }
    }
}
