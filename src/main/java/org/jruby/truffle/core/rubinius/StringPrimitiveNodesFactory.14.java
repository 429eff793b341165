package org.jruby.truffle.core.rubinius;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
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

    @GeneratedBy(StringPrimitiveNodes.StringCharacterIndexPrimitiveNode.class)
    public static final class StringCharacterIndexPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringCharacterIndexPrimitiveNode> {

        private static StringCharacterIndexPrimitiveNodeFactory stringCharacterIndexPrimitiveNodeFactoryInstance;

        private StringCharacterIndexPrimitiveNodeFactory() {
            super(StringPrimitiveNodes.StringCharacterIndexPrimitiveNode.class, new Class<?>[]{RubyNode.class, RubyNode.class, RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyNode[].class}});
        }

        @Override
        public StringPrimitiveNodes.StringCharacterIndexPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create(((RubyNode[]) arguments[0]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringPrimitiveNodes.StringCharacterIndexPrimitiveNode> getInstance() {
            if (stringCharacterIndexPrimitiveNodeFactoryInstance == null) {
                stringCharacterIndexPrimitiveNodeFactoryInstance = new StringCharacterIndexPrimitiveNodeFactory();
            }
            return stringCharacterIndexPrimitiveNodeFactoryInstance;
        }

        public static StringPrimitiveNodes.StringCharacterIndexPrimitiveNode create(RubyNode[] arguments) {
            return new StringCharacterIndexPrimitiveNodeGen(arguments);
        }

        @GeneratedBy(StringPrimitiveNodes.StringCharacterIndexPrimitiveNode.class)
        public static final class StringCharacterIndexPrimitiveNodeGen extends StringPrimitiveNodes.StringCharacterIndexPrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
            @Node.Child private BaseNode_ specialization_;

            private StringCharacterIndexPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frame) {
                return specialization_.execute(frame);
            }

            @Override
            public void executeVoid(VirtualFrame frame) {
                specialization_.executeVoid(frame);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringPrimitiveNodes.StringCharacterIndexPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected StringCharacterIndexPrimitiveNodeGen root;

                BaseNode_(StringCharacterIndexPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (StringCharacterIndexPrimitiveNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{this.root.arguments0_, this.root.arguments1_, this.root.arguments2_};
                }

                @Override
                public final Object acceptAndExecute(Frame frame, Object receiverValue, Object targetValue, Object positionValue) {
                    return this.execute_((VirtualFrame) frame, receiverValue, targetValue, positionValue);
                }

                public abstract Object execute_(VirtualFrame frame, Object receiver, Object target, Object position);

                public Object execute(VirtualFrame frame) {
                    Object receiverValue_ = this.root.arguments0_.execute(frame);
                    Object targetValue_ = this.root.arguments1_.execute(frame);
                    Object positionValue_ = this.executeArguments2_(frame);
                    return this.execute_(frame, receiverValue_, targetValue_, positionValue_);
                }

                public void executeVoid(VirtualFrame frame) {
                    this.execute(frame);
                }

                protected final SpecializationNode createNext(Frame frame, Object receiverValue, Object targetValue, Object positionValue) {
                    if (receiverValue instanceof DynamicObject) {
                        if (targetValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(positionValue)) {
                            DynamicObject targetValue_ = (DynamicObject) targetValue;
                            if (RubyGuards.isRubyString(targetValue_)) {
                                    return StringCharacterIndexNode_.create(this.root, positionValue);
                            }
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }

                protected final Object executeArguments2_(Frame frame) {
                    Class<?> positionType_ = this.root.arguments2Type_;
                    try {
                        if (positionType_ == int.class) {
                            return this.root.arguments2_.executeInteger((VirtualFrame) frame);
                        } else if (positionType_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = this.root.arguments2_.execute((VirtualFrame) frame);
                                if (value instanceof Integer) {
                                    type = int.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                this.root.arguments2Type_ = type;
                            }
                        } else {
                            return this.root.arguments2_.execute((VirtualFrame) frame);
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(StringPrimitiveNodes.StringCharacterIndexPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StringCharacterIndexPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frame, Object receiver, Object target, Object position) {
                    return uninitialized(frame, receiver, target, position);
                }

                static BaseNode_ create(StringCharacterIndexPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(StringPrimitiveNodes.StringCharacterIndexPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(StringCharacterIndexPrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object receiver, Object target, Object position) {
                    return polymorphicMerge(newNode, super.merge(newNode, frame, receiver, target, position));
                }

                @Override
                public Object execute_(VirtualFrame frame, Object receiver, Object target, Object position) {
                    return this.getNext().execute_(frame, receiver, target, position);
                }

                static BaseNode_ create(StringCharacterIndexPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "stringCharacterIndex(DynamicObject, DynamicObject, int)", value = StringPrimitiveNodes.StringCharacterIndexPrimitiveNode.class)
            private static final class StringCharacterIndexNode_ extends BaseNode_ {

                private final Class<?> arguments2ImplicitType;

                StringCharacterIndexNode_(StringCharacterIndexPrimitiveNodeGen root, Object positionValue) {
                    super(root, 1);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(positionValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    }
                    StringCharacterIndexNode_ typedOther = (StringCharacterIndexNode_) other;
                    return this.arguments2ImplicitType == typedOther.arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frame) {
                    DynamicObject receiverValue_;
                    try {
                        receiverValue_ = this.root.arguments0_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        Object targetValue_ = this.root.arguments1_.execute(frame);
                        Object positionValue_ = this.executeArguments2_(frame);
                        return this.getNext().execute_(frame, ex.getResult(), targetValue_, positionValue_);
                    }
                    DynamicObject targetValue_;
                    try {
                        targetValue_ = this.root.arguments1_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        Object positionValue_ = this.executeArguments2_(frame);
                        return this.getNext().execute_(frame, receiverValue_, ex.getResult(), positionValue_);
                    }
                    int positionValue_;
                    try {
                        if (this.arguments2ImplicitType == int.class) {
                            positionValue_ = this.root.arguments2_.executeInteger(frame);
                        } else {
                            Object positionValue__ = this.executeArguments2_(frame);
                            positionValue_ = RubyTypesGen.expectImplicitInteger(positionValue__, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().execute_(frame, receiverValue_, targetValue_, ex.getResult());
                    }
                    if (RubyGuards.isRubyString(targetValue_)) {
                        return this.root.stringCharacterIndex(receiverValue_, targetValue_, positionValue_);
                    }
                    return this.getNext().execute_(frame, receiverValue_, targetValue_, positionValue_);
                }

                @Override
                public Object execute_(VirtualFrame frame, Object receiver, Object target, Object position) {
                    if (receiver instanceof DynamicObject && target instanceof DynamicObject && RubyTypesGen.isImplicitInteger(position, this.arguments2ImplicitType)) {
                        DynamicObject receiverValue_ = (DynamicObject) receiver;
                        DynamicObject targetValue_ = (DynamicObject) target;
                        int positionValue_ = RubyTypesGen.asImplicitInteger(position, this.arguments2ImplicitType);
                        if (RubyGuards.isRubyString(targetValue_)) {
                            return this.root.stringCharacterIndex(receiverValue_, targetValue_, positionValue_);
                        }
                    }
                    return this.getNext().execute_(frame, receiver, target, position);
                }

                static BaseNode_ create(StringCharacterIndexPrimitiveNodeGen root, Object positionValue) {
                    return new StringCharacterIndexNode_(root, positionValue);
                }

            }
        }

    }
    @GeneratedBy(StringPrimitiveNodes.StringByteIndexPrimitiveNode.class)
    public static final class StringByteIndexPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringByteIndexPrimitiveNode> {

        private static StringByteIndexPrimitiveNodeFactory stringByteIndexPrimitiveNodeFactoryInstance;

        private StringByteIndexPrimitiveNodeFactory() {
            super(StringPrimitiveNodes.StringByteIndexPrimitiveNode.class, new Class<?>[]{RubyNode.class, RubyNode.class, RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyNode[].class}});
        }

        @Override
        public StringPrimitiveNodes.StringByteIndexPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create(((RubyNode[]) arguments[0]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringPrimitiveNodes.StringByteIndexPrimitiveNode> getInstance() {
            if (stringByteIndexPrimitiveNodeFactoryInstance == null) {
                stringByteIndexPrimitiveNodeFactoryInstance = new StringByteIndexPrimitiveNodeFactory();
            }
            return stringByteIndexPrimitiveNodeFactoryInstance;
        }

        public static StringPrimitiveNodes.StringByteIndexPrimitiveNode create(RubyNode[] arguments) {
            return new StringByteIndexPrimitiveNodeGen(arguments);
        }

        @GeneratedBy(StringPrimitiveNodes.StringByteIndexPrimitiveNode.class)
        public static final class StringByteIndexPrimitiveNodeGen extends StringPrimitiveNodes.StringByteIndexPrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
            @Node.Child private BaseNode_ specialization_;

            private StringByteIndexPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frame) {
                return specialization_.execute(frame);
            }

            @Override
            public void executeVoid(VirtualFrame frame) {
                specialization_.executeVoid(frame);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringPrimitiveNodes.StringByteIndexPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected StringByteIndexPrimitiveNodeGen root;

                BaseNode_(StringByteIndexPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (StringByteIndexPrimitiveNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{this.root.arguments0_, this.root.arguments1_, this.root.arguments2_};
                }

                @Override
                public final Object acceptAndExecute(Frame frame, Object receiverValue, Object targetValue, Object positionValue) {
                    return this.execute_((VirtualFrame) frame, receiverValue, targetValue, positionValue);
                }

                public abstract Object execute_(VirtualFrame frame, Object receiver, Object target, Object position);

                public Object execute(VirtualFrame frame) {
                    Object receiverValue_ = this.root.arguments0_.execute(frame);
                    Object targetValue_ = this.executeArguments1_(frame);
                    Object positionValue_ = this.executeArguments2_(frame);
                    return this.execute_(frame, receiverValue_, targetValue_, positionValue_);
                }

                public void executeVoid(VirtualFrame frame) {
                    this.execute(frame);
                }

                protected final SpecializationNode createNext(Frame frame, Object receiverValue, Object targetValue, Object positionValue) {
                    if (receiverValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(positionValue)) {
                        DynamicObject receiverValue_ = (DynamicObject) receiverValue;
                        if (RubyTypesGen.isImplicitInteger(targetValue)) {
                                if (StringGuards.isSingleByteOptimizable(receiverValue_)) {
                                    ConditionProfile indexTooLargeProfile_ = ConditionProfile.createBinaryProfile();
                                    return StringByteIndexSingleByteNode_.create(this.root, targetValue, positionValue, indexTooLargeProfile_);
                                } else {
                                    ConditionProfile indexTooLargeProfile__ = ConditionProfile.createBinaryProfile();
                                    ConditionProfile invalidByteProfile_ = ConditionProfile.createBinaryProfile();
                                    return StringByteIndex0Node_.create(this.root, targetValue, positionValue, indexTooLargeProfile__, invalidByteProfile_);
                                }
                        } else if (targetValue instanceof DynamicObject) {
                            DynamicObject targetValue_ = (DynamicObject) targetValue;
                            if (RubyGuards.isRubyString(targetValue_)) {
                                    ConditionProfile emptyPatternProfile_ = ConditionProfile.createBinaryProfile();
                                    ConditionProfile brokenCodeRangeProfile_ = ConditionProfile.createBinaryProfile();
                                    return StringByteIndex1Node_.create(this.root, positionValue, emptyPatternProfile_, brokenCodeRangeProfile_);
                            }
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }

                protected final Object executeArguments1_(Frame frame) {
                    Class<?> targetType_ = this.root.arguments1Type_;
                    try {
                        if (targetType_ == int.class) {
                            return this.root.arguments1_.executeInteger((VirtualFrame) frame);
                        } else if (targetType_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = this.root.arguments1_.execute((VirtualFrame) frame);
                                if (value instanceof Integer) {
                                    type = int.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                this.root.arguments1Type_ = type;
                            }
                        } else {
                            return this.root.arguments1_.execute((VirtualFrame) frame);
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final Object executeArguments2_(Frame frame) {
                    Class<?> positionType_ = this.root.arguments2Type_;
                    try {
                        if (positionType_ == int.class) {
                            return this.root.arguments2_.executeInteger((VirtualFrame) frame);
                        } else if (positionType_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = this.root.arguments2_.execute((VirtualFrame) frame);
                                if (value instanceof Integer) {
                                    type = int.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                this.root.arguments2Type_ = type;
                            }
                        } else {
                            return this.root.arguments2_.execute((VirtualFrame) frame);
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(StringPrimitiveNodes.StringByteIndexPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StringByteIndexPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frame, Object receiver, Object target, Object position) {
                    return uninitialized(frame, receiver, target, position);
                }

                static BaseNode_ create(StringByteIndexPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(StringPrimitiveNodes.StringByteIndexPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(StringByteIndexPrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object receiver, Object target, Object position) {
                    return polymorphicMerge(newNode, super.merge(newNode, frame, receiver, target, position));
                }

                @Override
                public Object execute_(VirtualFrame frame, Object receiver, Object target, Object position) {
                    return this.getNext().execute_(frame, receiver, target, position);
                }

                static BaseNode_ create(StringByteIndexPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

        }
    }

}
