package org.jruby.truffle.core.rubinius;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.core.string.StringGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(StringPrimitiveNodes.class)
public final class StringPrimitiveNodesFactory {

    @GeneratedBy(StringPrimitiveNodes.StringByteCharacterIndexNode.class)
    public static final class StringByteCharacterIndexNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringByteCharacterIndexNode> {

        @GeneratedBy(StringPrimitiveNodes.StringByteCharacterIndexNode.class)
        public static final class StringByteCharacterIndexNodeGen extends StringPrimitiveNodes.StringByteCharacterIndexNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;

            @GeneratedBy(methodName = "stringByteCharacterIndex(DynamicObject, int, int)", value = StringPrimitiveNodes.StringByteCharacterIndexNode.class)
            private static final class StringByteCharacterIndexNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                StringByteCharacterIndexNode_(StringByteCharacterIndexNodeGen root, Object indexObject, Object offsetObject) {
                    super(root, 4);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(indexObject);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(offsetObject);
                }

                @Override
                public boolean isSame(SpecializationNode other_) {
                    return super.isSame(other_) && arguments1ImplicitType == ((StringByteCharacterIndexNode_) other_).arguments1ImplicitType && arguments2ImplicitType == ((StringByteCharacterIndexNode_) other_).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt0(frameValue);
                }

                @Override
                public int executeInt0(VirtualFrame frameValue) {
                    Object indexObject_;
                    Object offsetObject_;
                    DynamicObject stringValue_;
                    try {
                        stringValue_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        indexObject_ = executeArguments1_(frameValue);
                        offsetObject_ = executeArguments2_(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), indexObject_, offsetObject_);
                    }
                    int indexValue_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            indexValue_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            indexObject_ = executeArguments1_(frameValue);
                            indexValue_ = RubyTypesGen.expectImplicitInteger(indexObject_, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        offsetObject_ = executeArguments2_(frameValue);
                        return getNext().executeInt_(frameValue, stringValue_, ex.getResult(), offsetObject_);
                    }
                    int offsetValue_;
                    try {
                        if (arguments2ImplicitType == int.class) {
                            offsetValue_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            offsetObject_ = executeArguments2_(frameValue);
                            offsetValue_ = RubyTypesGen.expectImplicitInteger(offsetObject_, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frameValue, stringValue_, indexValue_, ex.getResult());
                    }
                    if (!StringGuards.isSingleByteOptimizable(stringValue_)
                            && !StringGuards.isFixedWidthEncoding(stringValue_)
                            && !StringGuards.isValidUtf8(stringValue_)) {
                        return root.stringByteCharacterIndex(stringValue_, indexValue_, offsetValue_);
                    }
                    return getNext().executeInt_(frameValue, stringValue_, indexValue_, offsetValue_);
                }

                @Override
                public int executeInt1(VirtualFrame frameValue, DynamicObject stringValue, int indexValue, int offsetValue) {
                    if (!StringGuards.isSingleByteOptimizable(stringValue)
                            && !StringGuards.isFixedWidthEncoding(stringValue)
                            && !StringGuards.isValidUtf8(stringValue)) {
                        return root.stringByteCharacterIndex(stringValue, indexValue, offsetValue);
                    }
                    return getNext().executeInt1(frameValue, stringValue, indexValue, offsetValue);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object stringValue, Object indexValue, Object offsetValue) {
                    if ((stringValue instanceof DynamicObject)
                            && RubyTypesGen.isImplicitInteger(indexValue, arguments1ImplicitType)
                            && RubyTypesGen.isImplicitInteger(offsetValue, arguments2ImplicitType)) {
                        DynamicObject stringValue1 = (DynamicObject) stringValue;
                        int indexValue1 = RubyTypesGen.asImplicitInteger(indexValue, arguments1ImplicitType);
                        int offsetValue1 = RubyTypesGen.asImplicitInteger(offsetValue, arguments2ImplicitType);
                        if (!StringGuards.isSingleByteOptimizable(stringValue1)
                                && !StringGuards.isFixedWidthEncoding(stringValue1)
                                && !StringGuards.isValidUtf8(stringValue1)) {
                            return root.stringByteCharacterIndex(stringValue1, indexValue1, offsetValue1);
                        }
                    }
                    return getNext().executeInt_(frameValue, stringValue, indexValue, offsetValue);
                }

                static BaseNode_ create(StringByteCharacterIndexNodeGen root, Object indexObject, Object offsetObject) {
                    return new StringByteCharacterIndexNode_(root, indexObject, offsetObject);
                }
            }

            @GeneratedBy(methodName = "stringByteCharacterIndexValidUtf8(DynamicObject, int, int)", value = StringPrimitiveNodes.StringByteCharacterIndexNode.class)
            private static final class StringByteCharacterIndexValidUtf8Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                StringByteCharacterIndexValidUtf8Node_(StringByteCharacterIndexNodeGen root, Object indexObject, Object offsetObject) {
                    super(root, 3);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(indexObject);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(offsetObject);
                }

                @Override
                public boolean isSame(SpecializationNode other_) {
                    return super.isSame(other_) && arguments1ImplicitType == ((StringByteCharacterIndexValidUtf8Node_) other_).arguments1ImplicitType && arguments2ImplicitType == ((StringByteCharacterIndexValidUtf8Node_) other_).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt0(frameValue);
                }

                @Override
                public int executeInt0(VirtualFrame frameValue) {
                    Object indexObject_;
                    Object offsetObject_;
                    DynamicObject stringValue_;
                    try {
                        stringValue_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        indexObject_ = executeArguments1_(frameValue);
                        offsetObject_ = executeArguments2_(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), indexObject_, offsetObject_);
                    }
                    int indexValue_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            indexValue_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            indexObject_ = executeArguments1_(frameValue);
                            indexValue_ = RubyTypesGen.expectImplicitInteger(indexObject_, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        offsetObject_ = executeArguments2_(frameValue);
                        return getNext().executeInt_(frameValue, stringValue_, ex.getResult(), offsetObject_);
                    }
                    int offsetValue_;
                    try {
                        if (arguments2ImplicitType == int.class) {
                            offsetValue_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            offsetObject_ = executeArguments2_(frameValue);
                            offsetValue_ = RubyTypesGen.expectImplicitInteger(offsetObject_, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frameValue, stringValue_, indexValue_, ex.getResult());
                    }
                    if (!StringGuards.isSingleByteOptimizable(stringValue_)
                            && !StringGuards.isFixedWidthEncoding(stringValue_)
                            && StringGuards.isValidUtf8(stringValue_)) {
                        return root.stringByteCharacterIndexValidUtf8(stringValue_, indexValue_, offsetValue_);
                    }
                    return getNext().executeInt_(frameValue, stringValue_, indexValue_, offsetValue_);
                }

                @Override
                public int executeInt1(VirtualFrame frameValue, DynamicObject stringValue, int indexValue, int offsetValue) {
                    if (!StringGuards.isSingleByteOptimizable(stringValue)
                            && !StringGuards.isFixedWidthEncoding(stringValue)
                            && StringGuards.isValidUtf8(stringValue)) {
                        return root.stringByteCharacterIndexValidUtf8(stringValue, indexValue, offsetValue);
                    }
                    return getNext().executeInt1(frameValue, stringValue, indexValue, offsetValue);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object stringValue, Object indexValue, Object offsetValue) {
                    if ((stringValue instanceof DynamicObject)
                            && RubyTypesGen.isImplicitInteger(indexValue, arguments1ImplicitType)
                            && RubyTypesGen.isImplicitInteger(offsetValue, arguments2ImplicitType)) {
                        DynamicObject stringValue1 = (DynamicObject) stringValue;
                        int indexValue1 = RubyTypesGen.asImplicitInteger(indexValue, arguments1ImplicitType);
                        int offsetValue1 = RubyTypesGen.asImplicitInteger(offsetValue, arguments2ImplicitType);
                        if (!StringGuards.isSingleByteOptimizable(stringValue1)
                                && !StringGuards.isFixedWidthEncoding(stringValue1)
                                && StringGuards.isValidUtf8(stringValue1)) {
                            return root.stringByteCharacterIndexValidUtf8(stringValue1, indexValue1, offsetValue1);
                        }
                    }
                    return getNext().executeInt_(frameValue, stringValue, indexValue, offsetValue);
                }

                static BaseNode_ create(StringByteCharacterIndexNodeGen root, Object indexObject, Object offsetObject) {
                    return new StringByteCharacterIndexValidUtf8Node_(root, indexObject, offsetObject);
                }
            }

        }
    }

}
