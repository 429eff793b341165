package org.jruby.truffle.core.rubinius;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.ConditionProfile;
import org.jruby.truffle.core.string.StringGuards;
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
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;

            @GeneratedBy(StringPrimitiveNodes.StringPreviousByteIndexPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected StringPreviousByteIndexPrimitiveNodeGen root;

                BaseNode_(StringPreviousByteIndexPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (StringPreviousByteIndexPrimitiveNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{
                        root.arguments0_,
                        root.arguments1_
                    };
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }
                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectInteger(execute(frameValue));
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    {
                        if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value);
                            if(arguments1Value_ < 0) {
                                  return StringPreviousByteIndexNegativeIndexNode_.create(root, arguments1Value);
                            }
                        }
                        if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value);
                            if(arguments1Value_ == 0) {
                                  return StringPreviousByteIndexZeroIndexNode_.create(root, arguments1Value);
                            }
                        }
                        if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value);
                            if(arguments1Value_ > 0 && StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                                  return StringPreviousByteIndexSingleByteOptimizableNode_.create(root, arguments1Value);
                            }
                        }
                        if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value);
                            ConditionProfile firstCharacterProfile4 = null;
                            if(arguments1Value_ > 0 && !StringGuards.isSingleByteOptimizable(arguments0Value_) && StringGuards.isFixedWidthEncoding(arguments0Value_)) {
                                  firstCharacterProfile4 = ConditionProfile.createBinaryProfile();
                                  return StringPreviousByteIndexFixedWidthEncodingNode_.create(root, arguments1Value, firstCharacterProfile4);
                            }
                        }
                        if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value);
                            if(arguments1Value_ > 0 && !StringGuards.isSingleByteOptimizable(arguments0Value_) && !StringGuards.isFixedWidthEncoding(arguments0Value_)) {
                                  return StringPreviousByteIndexNode_.create(root, arguments1Value);
                            }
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

                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments1Type_ == null) {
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

            @GeneratedBy(StringPrimitiveNodes.StringPreviousByteIndexPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StringPreviousByteIndexPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StringPreviousByteIndexPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(StringPrimitiveNodes.StringPreviousByteIndexPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(StringPreviousByteIndexPrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    BaseNode_ next_ = getNext();
                    return next_.execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StringPreviousByteIndexPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "stringPreviousByteIndexNegativeIndex(DynamicObject, int)", value = StringPrimitiveNodes.StringPreviousByteIndexPrimitiveNode.class)
            private static final class StringPreviousByteIndexNegativeIndexNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                StringPreviousByteIndexNegativeIndexNode_(StringPreviousByteIndexPrimitiveNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((StringPreviousByteIndexNegativeIndexNode_) other).arguments1ImplicitType;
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
                    if (arguments1Value_ < 0) {
                        return root.stringPreviousByteIndexNegativeIndex(arguments0Value_, arguments1Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        if (arguments1Value_ < 0) {
                            return root.stringPreviousByteIndexNegativeIndex(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StringPreviousByteIndexPrimitiveNodeGen root, Object arguments1Value) {
                    return new StringPreviousByteIndexNegativeIndexNode_(root, arguments1Value);
                }
            }

            @GeneratedBy(methodName = "stringPreviousByteIndexZeroIndex(DynamicObject, int)", value = StringPrimitiveNodes.StringPreviousByteIndexPrimitiveNode.class)
            private static final class StringPreviousByteIndexZeroIndexNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                StringPreviousByteIndexZeroIndexNode_(StringPreviousByteIndexPrimitiveNodeGen root, Object arguments1Value) {
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((StringPreviousByteIndexZeroIndexNode_) other).arguments1ImplicitType;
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
                    if (arguments1Value_ == 0) {
                        return root.stringPreviousByteIndexZeroIndex(arguments0Value_, arguments1Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        if (arguments1Value_ == 0) {
                            return root.stringPreviousByteIndexZeroIndex(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StringPreviousByteIndexPrimitiveNodeGen root, Object arguments1Value) {
                    return new StringPreviousByteIndexZeroIndexNode_(root, arguments1Value);
                }
            }

            @GeneratedBy(methodName = "stringPreviousByteIndexSingleByteOptimizable(DynamicObject, int)", value = StringPrimitiveNodes.StringPreviousByteIndexPrimitiveNode.class)
            private static final class StringPreviousByteIndexSingleByteOptimizableNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                StringPreviousByteIndexSingleByteOptimizableNode_(StringPreviousByteIndexPrimitiveNodeGen root, Object arguments1Value) {
                    super(root, 3);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((StringPreviousByteIndexSingleByteOptimizableNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeInt(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return expectInteger(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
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
                        return expectInteger(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    if (arguments1Value_ > 0 && StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                        return root.stringPreviousByteIndexSingleByteOptimizable(arguments0Value_, arguments1Value_);
                    }
                    return expectInteger(getNext().execute_(frameValue, arguments0Value_, arguments1Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        if (arguments1Value_ > 0 && StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                            return root.stringPreviousByteIndexSingleByteOptimizable(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StringPreviousByteIndexPrimitiveNodeGen root, Object arguments1Value) {
                    return new StringPreviousByteIndexSingleByteOptimizableNode_(root, arguments1Value);
                }
            }

            @GeneratedBy(methodName = "stringPreviousByteIndexFixedWidthEncoding(DynamicObject, int, ConditionProfile)", value = StringPrimitiveNodes.StringPreviousByteIndexPrimitiveNode.class)
            private static final class StringPreviousByteIndexFixedWidthEncodingNode_ extends BaseNode_ {

                private final ConditionProfile firstCharacterProfile;
                private final Class<?> arguments1ImplicitType;

                StringPreviousByteIndexFixedWidthEncodingNode_(StringPreviousByteIndexPrimitiveNodeGen root, Object arguments1Value, ConditionProfile firstCharacterProfile) {
                    super(root, 4);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.firstCharacterProfile = firstCharacterProfile;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((StringPreviousByteIndexFixedWidthEncodingNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeInt(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return expectInteger(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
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
                        return expectInteger(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    if (arguments1Value_ > 0 && !StringGuards.isSingleByteOptimizable(arguments0Value_) && StringGuards.isFixedWidthEncoding(arguments0Value_)) {
                        return root.stringPreviousByteIndexFixedWidthEncoding(arguments0Value_, arguments1Value_, firstCharacterProfile);
                    }
                    return expectInteger(getNext().execute_(frameValue, arguments0Value_, arguments1Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        if (arguments1Value_ > 0 && !StringGuards.isSingleByteOptimizable(arguments0Value_) && StringGuards.isFixedWidthEncoding(arguments0Value_)) {
                            return root.stringPreviousByteIndexFixedWidthEncoding(arguments0Value_, arguments1Value_, firstCharacterProfile);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StringPreviousByteIndexPrimitiveNodeGen root, Object arguments1Value, ConditionProfile firstCharacterProfile) {
                    return new StringPreviousByteIndexFixedWidthEncodingNode_(root, arguments1Value, firstCharacterProfile);
                }
            }
        }

    }
}
