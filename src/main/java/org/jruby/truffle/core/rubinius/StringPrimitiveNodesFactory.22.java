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

    @GeneratedBy(StringPrimitiveNodes.StringSplicePrimitiveNode.class)
    public static final class StringSplicePrimitiveNodeFactory
            extends NodeFactoryBase<StringPrimitiveNodes.StringSplicePrimitiveNode> {

        @GeneratedBy(StringPrimitiveNodes.StringSplicePrimitiveNode.class)
        public static final class StringSplicePrimitiveNodeGen extends StringPrimitiveNodes.StringSplicePrimitiveNode
                implements SpecializedNode {

            @Node.Child
            private RubyNode arguments0_;

            @Node.Child
            private RubyNode arguments1_;

            @Node.Child
            private RubyNode arguments2_;

            @Node.Child
            private RubyNode arguments3_;

            @Node.Child
            private RubyNode arguments4_;

            @GeneratedBy(methodName =
                    "spliceBuffer(DynamicObject, DynamicObject, int, int, DynamicObject, ConditionProfile, ConditionProfile)",
                    value = StringPrimitiveNodes.StringSplicePrimitiveNode.class)
            private static final class SpliceBufferNode_ extends BaseNode_ {

            private final Class<?> arguments2ImplicitType;

            private final Class<?> arguments3ImplicitType;

            private final ConditionProfile sameCodeRangeProfile;

            private final ConditionProfile brokenCodeRangeProfile;

            SpliceBufferNode_(StringSplicePrimitiveNodeGen root, Object arguments2Value, Object arguments3Value, ConditionProfile sameCodeRangeProfile, ConditionProfile brokenCodeRangeProfile) {
                super(root, 0x4);
                this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                this.arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments3Value);
                this.sameCodeRangeProfile = sameCodeRangeProfile;
                this.brokenCodeRangeProfile = brokenCodeRangeProfile;
            }

            @Override
            public boolean isSame(SpecializationNode other) {
                return super.isSame(other)
                    && this.arguments2ImplicitType == ((SpliceBufferNode_) other).arguments2ImplicitType
                    && this.arguments3ImplicitType == ((SpliceBufferNode_) other).arguments3ImplicitType;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                try {
                    return executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    return ex.getResult();
                }
            }

            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    return StringSplicePrimitiveNodeGen.expectDynamicObject(getNext().execute_(frameValue, ex.getResult(), root.arguments1_.execute(frameValue), executeArguments2_(frameValue), executeArguments3_(frameValue), root.arguments4_.execute(frameValue)));
                }
                DynamicObject arguments1Value_;
                try {
                    arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    return StringSplicePrimitiveNodeGen.expectDynamicObject(getNext().execute_(frameValue, arguments0Value_, ex.getResult(), executeArguments2_(frameValue), executeArguments3_(frameValue), root.arguments4_.execute(frameValue)));
                }
                int arguments2Value_;
                try {
                    if (this.arguments2ImplicitType == int.class) {
                        arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                    } else {
                        Object arguments2Value__ = executeArguments2_(frameValue);
                        arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, this.arguments2ImplicitType);
                    }
                } catch (UnexpectedResultException ex) {
                    return StringSplicePrimitiveNodeGen.expectDynamicObject(getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), executeArguments3_(frameValue), root.arguments4_.execute(frameValue)));
                }
                int arguments3Value_;
                try {
                    if (this.arguments3ImplicitType == int.class) {
                        arguments3Value_ = root.arguments3_.executeInteger(frameValue);
                    } else {
                        Object arguments3Value__ = executeArguments3_(frameValue);
                        arguments3Value_ = RubyTypesGen.expectImplicitInteger(arguments3Value__, this.arguments3ImplicitType);
                    }
                } catch (UnexpectedResultException ex) {
                    return StringSplicePrimitiveNodeGen.expectDynamicObject(getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult(), root.arguments4_.execute(frameValue)));
                }
                DynamicObject arguments4Value_;
                try {
                    arguments4Value_ = root.arguments4_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    return StringSplicePrimitiveNodeGen.expectDynamicObject(getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, ex.getResult()));
                }
                if ((
                        !(root.indexAtEitherBounds(arguments0Value_, arguments2Value_)) &&
                            RubyGuards.isRubyString(arguments1Value_) &&
                            RubyGuards.isRubyEncoding(arguments4Value_) &&
                            root.isRopeBuffer(arguments0Value_)) &&
                        StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                    return root.spliceBuffer(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, this.sameCodeRangeProfile, this.brokenCodeRangeProfile);
                }
                return StringSplicePrimitiveNodeGen.expectDynamicObject(getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_));
            }

            @Override
            public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                if ((arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments2Value, this.arguments2ImplicitType) && RubyTypesGen.isImplicitInteger(arguments3Value, this.arguments3ImplicitType) && arguments4Value instanceof DynamicObject)) {
                    DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                    DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                    int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, this.arguments2ImplicitType);
                    int arguments3Value_ = RubyTypesGen.asImplicitInteger(arguments3Value, this.arguments3ImplicitType);
                    DynamicObject arguments4Value_ = (DynamicObject) arguments4Value;
                    if ((
                            !(root.indexAtEitherBounds(arguments0Value_, arguments2Value_)) &&
                                RubyGuards.isRubyString(arguments1Value_) &&
                                RubyGuards.isRubyEncoding(arguments4Value_) &&
                                root.isRopeBuffer(arguments0Value_)) &&
                            StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                        return root.spliceBuffer(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, this.sameCodeRangeProfile, this.brokenCodeRangeProfile);
                    }
                }
                return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
            }

            static BaseNode_ create(StringSplicePrimitiveNodeGen root, Object arguments2Value, Object arguments3Value, ConditionProfile sameCodeRangeProfile, ConditionProfile brokenCodeRangeProfile) {
                return new SpliceBufferNode_(root, arguments2Value, arguments3Value, sameCodeRangeProfile, brokenCodeRangeProfile);
            }

            } // SpliceBufferNode_

        } // StringSplicePrimitiveNodeGen

    } // StringSplicePrimitiveNodeFactory

    @GeneratedBy(StringPrimitiveNodes.StringToInumPrimitiveNode.class)
    public static final class StringToInumPrimitiveNodeFactory
            extends NodeFactoryBase<StringPrimitiveNodes.StringToInumPrimitiveNode> {

        @GeneratedBy(StringPrimitiveNodes.StringToInumPrimitiveNode.class)
        public static final class StringToInumPrimitiveNodeGen extends StringPrimitiveNodes.StringToInumPrimitiveNode
                implements SpecializedNode {

            @GeneratedBy(StringPrimitiveNodes.StringToInumPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

            UninitializedNode_(StringToInumPrimitiveNodeGen root) {
                super(root, Integer.MAX_VALUE);
            }

            @Override
            public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
            }

            static BaseNode_ create(StringToInumPrimitiveNodeGen root) {
                return new UninitializedNode_(root);
            }

            } // UninitializedNode_

            @GeneratedBy(methodName =
                    "stringToInum(DynamicObject, int, boolean)",
                    value = StringPrimitiveNodes.StringToInumPrimitiveNode.class)
            private static final class StringToInumNode_ extends BaseNode_ {

            private final Class<?> arguments1ImplicitType;

            StringToInumNode_(StringToInumPrimitiveNodeGen root, Object arguments1Value) {
                super(root, 0x1);
                this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
            }

            @Override
            public boolean isSame(SpecializationNode other) {
                return super.isSame(other)
                    && this.arguments1ImplicitType == ((StringToInumNode_) other).arguments1ImplicitType;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    return getNext().execute_(frameValue, ex.getResult(), executeArguments1_(frameValue), executeArguments2_(frameValue));
                }
                int arguments1Value_;
                try {
                    if (this.arguments1ImplicitType == int.class) {
                        arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                    } else {
                        Object arguments1Value__ = executeArguments1_(frameValue);
                        arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, this.arguments1ImplicitType);
                    }
                } catch (UnexpectedResultException ex) {
                    return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), executeArguments2_(frameValue));
                }
                boolean arguments2Value_;
                try {
                    arguments2Value_ = root.arguments2_.executeBoolean(frameValue);
                } catch (UnexpectedResultException ex) {
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                }
                return root.stringToInum(arguments0Value_, arguments1Value_, arguments2Value_);
            }

            @Override
            public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                if ((arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType) && arguments2Value instanceof Boolean)) {
                    DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                    int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                    boolean arguments2Value_ = (boolean) arguments2Value;
                    return root.stringToInum(arguments0Value_, arguments1Value_, arguments2Value_);
                }
                return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
            }

            static BaseNode_ create(StringToInumPrimitiveNodeGen root, Object arguments1Value) {
                return new StringToInumNode_(root, arguments1Value);
            }

            } // StringToInumNode_

            @GeneratedBy(StringPrimitiveNodes.StringToInumPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

            PolymorphicNode_(StringToInumPrimitiveNodeGen root) {
                super(root, 0);
            }

            @Override
            public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                return polymorphicMerge(newNode, super.merge(newNode, frame, arguments0Value, arguments1Value, arguments2Value));
            }

            @Override
            public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
            }

            static BaseNode_ create(StringToInumPrimitiveNodeGen root) {
                return new PolymorphicNode_(root);
            }

            } // PolymorphicNode_

        @Node.Child
        private RubyNode arguments1_;

        @Node.Child
        private RubyNode arguments0_;

        @Node.Child
        private RubyNode arguments2_;

        @CompilerDirectives.CompilationFinal
        private Class<?> arguments1Type_;

        @CompilerDirectives.CompilationFinal
        private Class<?> arguments2Type_;
            private StringToInumPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

        @Node.Child
        private BaseNode_ specialization_;

        @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringPrimitiveNodes.StringToInumPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

            @CompilerDirectives.CompilationFinal
            protected StringToInumPrimitiveNodeGen root;

            BaseNode_(StringToInumPrimitiveNodeGen root, int index) {
                super(index);
                this.root = root;
            }

            protected final void setRoot(Node root) {
                this.root = (StringToInumPrimitiveNodeGen) root;
            }

            protected final Node[] getSuppliedChildren() {
                return new Node[] {
                    root.arguments0_,
                    root.arguments1_,
                    root.arguments2_
                };
            }

            public final Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                return this.execute_((VirtualFrame) frame, arguments0Value, arguments1Value, arguments2Value);
            }

            public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

            public Object execute(VirtualFrame frameValue) {
                Object arguments0Value_ = root.arguments0_.execute(frameValue);
                Object arguments1Value_ = executeArguments1_(frameValue);
                Object arguments2Value_ = executeArguments2_(frameValue);
                return this.execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
            }

            public void executeVoid(VirtualFrame frameValue) {
                this.execute(frameValue);
            }

            protected final SpecializationNode createNext(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value) && arguments2Value instanceof Boolean) {
                    return StringPrimitiveNodesFactory.StringToInumPrimitiveNodeFactory.StringToInumPrimitiveNodeGen.StringToInumNode_.create(root, arguments1Value);
                } else {
                    return null;
                }
            }

            protected final SpecializationNode createPolymorphic() {
                return StringPrimitiveNodesFactory.StringToInumPrimitiveNodeFactory.StringToInumPrimitiveNodeGen.PolymorphicNode_.create(root);
            }

            protected final BaseNode_ getNext() {
                return (BaseNode_)this.next;
            }

            protected final Object executeArguments1_(Frame frame) {
                Class<?> arguments1Type_ = root.arguments1Type_;
                try {
                    if (arguments1Type_ == int.class) {
                        return root.arguments1_.executeInteger((VirtualFrame) frame);
                    } else if (arguments1Type_ == null) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        Class<?> type = Object.class;
                        try {
                            Object value = root.arguments1_.execute((VirtualFrame) frame);
                            if (value instanceof Integer) {
                                type = int.class;
                            } else {
                                type = Object.class;
                            }
                            return value;
                        } finally {
                            root.arguments1Type_ = type;
                        }
                    } else {
                        return root.arguments1_.execute((VirtualFrame) frame);
                    }
                } catch (UnexpectedResultException ex) {
                    root.arguments1Type_ = Object.class;
                    return ex.getResult();
                }
            }

            protected final Object executeArguments2_(Frame frame) {
                Class<?> arguments2Type_ = root.arguments2Type_;
                try {
                    if (arguments2Type_ == boolean.class) {
                        return root.arguments2_.executeBoolean((VirtualFrame) frame);
                    } else if (arguments2Type_ == null) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        Class<?> type = Object.class;
                        try {
                            Object value = root.arguments2_.execute((VirtualFrame) frame);
                            if (value instanceof Boolean) {
                                type = boolean.class;
                            } else {
                                type = Object.class;
                            }
                            return value;
                        } finally {
                            root.arguments2Type_ = type;
                        }
                    } else {
                        return root.arguments2_.execute((VirtualFrame) frame);
                    }
                } catch (UnexpectedResultException ex) {
                    root.arguments2Type_ = Object.class;
                    return ex.getResult();
                }
            }

            } // BaseNode_

        } // StringToInumPrimitiveNodeGen

        private StringToInumPrimitiveNodeFactory() {
            super(StringPrimitiveNodes.StringToInumPrimitiveNode.class, new Class<?>[] {
                    RubyNode.class,
                    RubyNode.class,
                    RubyNode.class
                }
                , new Class<?>[][] {
                    new Class<?>[] {
                        RubyNode[].class
                    }
                });
        }

        @Override
        public StringPrimitiveNodes.StringToInumPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }
        private static StringToInumPrimitiveNodeFactory stringToInumPrimitiveNodeFactoryInstance;

        public static NodeFactory<StringPrimitiveNodes.StringToInumPrimitiveNode> getInstance() {
            if (stringToInumPrimitiveNodeFactoryInstance == null) {
                stringToInumPrimitiveNodeFactoryInstance = new StringToInumPrimitiveNodeFactory();
            }
            return stringToInumPrimitiveNodeFactoryInstance;
        }
        public static StringPrimitiveNodes.StringToInumPrimitiveNode create(RubyNode[] arguments) { return new StringToInumPrimitiveNodeGen(arguments); }
    }

}
