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
import org.jruby.truffle.core.rubinius.StringPrimitiveNodes.StringSplicePrimitiveNode;
import org.jruby.truffle.core.string.StringGuards;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(StringPrimitiveNodes.class)
public final class StringPrimitiveNodesFactory {

    @GeneratedBy(StringSplicePrimitiveNode.class)
    public static final class StringSplicePrimitiveNodeFactory extends NodeFactoryBase<StringSplicePrimitiveNode> {

        private static StringSplicePrimitiveNodeFactory stringSplicePrimitiveNodeFactoryInstance;

        @Override
        public StringSplicePrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) (RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringSplicePrimitiveNode> getInstance() {
            if (stringSplicePrimitiveNodeFactoryInstance == null) {
                stringSplicePrimitiveNodeFactoryInstance = new StringSplicePrimitiveNodeFactory();
            }
            return stringSplicePrimitiveNodeFactoryInstance;
        }

        public static StringSplicePrimitiveNode create(RubyNode[] arguments ) {
            return new StringSplicePrimitiveNodeGen(arguments);
        }

        @GeneratedBy(StringSplicePrimitiveNode.class)
        public static final class StringSplicePrimitiveNodeGen extends StringSplicePrimitiveNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
            @Child private RubyNode arguments3_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments3Type_;
            @Child private RubyNode arguments4_;
            @Child private BaseNode_ specialization_;

            private StringSplicePrimitiveNodeGen(RubyNode[] arguments) {
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
                arguments4_ = arguments != null && 4 < arguments.length ? arguments[4] : null;
                specialization_ = UninitializedNode_.create(this);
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
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeDynamicObject(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public com.oracle.truffle.api.nodes.Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            private static DynamicObject expectDynamicObject(Object value) throws UnexpectedResultException {
                if (value instanceof DynamicObject) {
                    return (DynamicObject) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            @GeneratedBy(StringSplicePrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected StringSplicePrimitiveNodeGen root;

                BaseNode_(StringSplicePrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (StringSplicePrimitiveNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_, root.arguments3_, root.arguments4_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    Object arguments3Value_ = executeArguments3_(frameValue);
                    Object arguments4Value_ = root.arguments4_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectDynamicObject(execute(frameValue));
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    if (arguments0Value instanceof DynamicObject
                            && arguments1Value instanceof DynamicObject
                            && RubyTypesGen.isImplicitInteger(arguments2Value)
                            && RubyTypesGen.isImplicitInteger(arguments3Value)
                            && arguments4Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value);
                        DynamicObject arguments4Value_ = (DynamicObject) arguments4Value;
                        if (root.indexAtStartBound(arguments2Value_)
                                && RubyGuards.isRubyString(arguments1Value_)
                                && RubyGuards.isRubyEncoding(arguments4Value_)) {
                            return SplicePrependNode_.create(root, arguments2Value, arguments3Value);
                        }
                        if (root.indexAtEndBound(arguments0Value_, arguments2Value_)
                                && RubyGuards.isRubyString(arguments1Value_)
                                && RubyGuards.isRubyEncoding(arguments4Value_)) {
                            return SpliceAppendNode_.create(root, arguments2Value, arguments3Value);
                        }
                        if (!root.indexAtEitherBounds(arguments0Value_, arguments2Value_)
                                && RubyGuards.isRubyString(arguments1Value_)
                                && RubyGuards.isRubyEncoding(arguments4Value_)
                                && !root.isRopeBuffer(arguments0Value_)) {
                            ConditionProfile insertStringIsEmptyProfile3 = ConditionProfile.createBinaryProfile();
                            ConditionProfile splitRightIsEmptyProfile3 = ConditionProfile.createBinaryProfile();
                            return SpliceNode_.create(root, arguments2Value, arguments3Value, insertStringIsEmptyProfile3, splitRightIsEmptyProfile3);
                        }
                        if (!root.indexAtEitherBounds(arguments0Value_, arguments2Value_)
                                && RubyGuards.isRubyString(arguments1Value_)
                                && RubyGuards.isRubyEncoding(arguments4Value_)
                                && root.isRopeBuffer(arguments0Value_)
                                && StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                            ConditionProfile sameCodeRangeProfile4 = ConditionProfile.createBinaryProfile();
                            ConditionProfile brokenCodeRangeProfile4 = ConditionProfile.createBinaryProfile();
                            return SpliceBufferNode_.create(root, arguments2Value, arguments3Value, sameCodeRangeProfile4, brokenCodeRangeProfile4);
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

                protected final Object executeArguments3_(Frame frameValue) {
                    Class<?> arguments3Type_ = root.arguments3Type_;
                    try {
                        if (arguments3Type_ == int.class) {
                            return root.arguments3_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments3Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments3_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments3Type_ = _type;
                            }
                        } else {
                            return root.arguments3_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments3Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }
            @GeneratedBy(methodName = "splicePrepend(DynamicObject, DynamicObject, int, int, DynamicObject)", value = StringSplicePrimitiveNode.class)
            private static final class SplicePrependNode_ extends BaseNode_ {

                private final Class<?> arguments2ImplicitType;
                private final Class<?> arguments3ImplicitType;

                SplicePrependNode_(StringSplicePrimitiveNodeGen root, Object arguments2Value, Object arguments3Value) {
                    super(root, 1);
                    arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                    arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments3Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other)
                            && arguments2ImplicitType == ((SplicePrependNode_) other).arguments2ImplicitType
                            && arguments3ImplicitType == ((SplicePrependNode_) other).arguments3ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = root.arguments4_.execute(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = root.arguments4_.execute(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value, arguments4Value);
                    }
                    int arguments2Value_;
                    try {
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = root.arguments4_.execute(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value, arguments4Value);
                    }
                    int arguments3Value_;
                    try {
                        if (arguments3ImplicitType == int.class) {
                            arguments3Value_ = root.arguments3_.executeInteger(frameValue);
                        } else {
                            Object arguments3Value__ = executeArguments3_(frameValue);
                            arguments3Value_ = RubyTypesGen.expectImplicitInteger(arguments3Value__, arguments3ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments4Value = root.arguments4_.execute(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult(), arguments4Value);
                    }
                    DynamicObject arguments4Value_;
                    try {
                        arguments4Value_ = root.arguments4_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, ex.getResult());
                    }
                    if (root.indexAtStartBound(arguments2Value_)
                            && RubyGuards.isRubyString(arguments1Value_)
                            && RubyGuards.isRubyEncoding(arguments4Value_)) {
                        return root.splicePrepend(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    if (arguments0Value instanceof DynamicObject
                            && arguments1Value instanceof DynamicObject
                            && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)
                            && RubyTypesGen.isImplicitInteger(arguments3Value, arguments3ImplicitType)
                            && arguments4Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        int arguments3Value_ = RubyTypesGen.asImplicitInteger(arguments3Value, arguments3ImplicitType);
                        DynamicObject arguments4Value_ = (DynamicObject) arguments4Value;
                        if (root.indexAtStartBound(arguments2Value_)
                                && RubyGuards.isRubyString(arguments1Value_)
                                && RubyGuards.isRubyEncoding(arguments4Value_)) {
                            return root.splicePrepend(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(StringSplicePrimitiveNodeGen root, Object arguments2Value, Object arguments3Value) {
                    return new SplicePrependNode_(root, arguments2Value, arguments3Value);
                }
            }

            @GeneratedBy(StringSplicePrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StringSplicePrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE); // uninitialized
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(StringSplicePrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(StringSplicePrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(StringSplicePrimitiveNodeGen root) {
                    super(root, 0); // polymorphic
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(StringSplicePrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }
        }
    }
}
