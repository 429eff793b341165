package org.jruby.truffle.core.rubinius;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.ConditionProfile;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(StringPrimitiveNodes.class)
public final class StringPrimitiveNodesFactory {

    @GeneratedBy(StringPrimitiveNodes.StringSplicePrimitiveNode.class)
    public static final class StringSplicePrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringSplicePrimitiveNode> {

        @GeneratedBy(StringPrimitiveNodes.StringSplicePrimitiveNode.class)
        public static final class StringSplicePrimitiveNodeGen extends StringPrimitiveNodes.StringSplicePrimitiveNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            @Child private RubyNode arguments3_;
            @Child private RubyNode arguments4_;

            @GeneratedBy(methodName = "spliceAppend(DynamicObject, DynamicObject, int, int, DynamicObject)", value = StringPrimitiveNodes.StringSplicePrimitiveNode.class)
            private static final class SpliceAppendNode_ extends BaseNode_ {

                private final Class<?> arguments2ImplicitType;
                private final Class<?> arguments3ImplicitType;

                SpliceAppendNode_(StringSplicePrimitiveNodeGen root, Object arguments2Value, Object arguments3Value) {
                    super(root, 2);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments3Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments2ImplicitType == ((SpliceAppendNode_) other).arguments2ImplicitType && arguments3ImplicitType == ((SpliceAppendNode_) other).arguments3ImplicitType;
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
                    if (root.indexAtEndBound(arguments0Value_, arguments2Value_)) {
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            if (RubyGuards.isRubyEncoding(arguments4Value_)) {
                                return root.spliceAppend(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                                int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                                if (RubyTypesGen.isImplicitInteger(arguments3Value, arguments3ImplicitType)) {
                                    int arguments3Value_ = RubyTypesGen.asImplicitInteger(arguments3Value, arguments3ImplicitType);
                                    if (arguments4Value instanceof DynamicObject) {
                                        DynamicObject arguments4Value_ = (DynamicObject) arguments4Value;
                                        if (root.indexAtEndBound(arguments0Value_, arguments2Value_)) {
                                            if (RubyGuards.isRubyString(arguments1Value_)) {
                                                if (RubyGuards.isRubyEncoding(arguments4Value_)) {
                                                    return root.spliceAppend(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(StringSplicePrimitiveNodeGen root, Object arguments2Value, Object arguments3Value) {
                    return new SpliceAppendNode_(root, arguments2Value, arguments3Value);
                }

            }

            @GeneratedBy(methodName = "splice(DynamicObject, DynamicObject, int, int, DynamicObject, ConditionProfile, ConditionProfile)", value = StringPrimitiveNodes.StringSplicePrimitiveNode.class)
            private static final class SpliceNode_ extends BaseNode_ {

                private final ConditionProfile insertStringIsEmptyProfile;
                private final ConditionProfile splitRightIsEmptyProfile;

                private final Class<?> arguments2ImplicitType;
                private final Class<?> arguments3ImplicitType;

                SpliceNode_(StringSplicePrimitiveNodeGen root, Object arguments2Value, Object arguments3Value, ConditionProfile insertStringIsEmptyProfile, ConditionProfile splitRightIsEmptyProfile) {
                    super(root, 3);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments3Value);
                    this.insertStringIsEmptyProfile = insertStringIsEmptyProfile;
                    this.splitRightIsEmptyProfile = splitRightIsEmptyProfile;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments2ImplicitType == ((SpliceNode_) other).arguments2ImplicitType && arguments3ImplicitType == ((SpliceNode_) other).arguments3ImplicitType;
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
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = root.arguments4_.execute(frameValue);
                        return expectDynamicObject(getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value, arguments4Value));
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = root.arguments4_.execute(frameValue);
                        return expectDynamicObject(getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value, arguments4Value));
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
                        return expectDynamicObject(getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value, arguments4Value));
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
                        return expectDynamicObject(getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult(), arguments4Value));
                    }
                    DynamicObject arguments4Value_;
                    try {
                        arguments4Value_ = root.arguments4_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return expectDynamicObject(getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, ex.getResult()));
                    }
                    if (!(root.indexAtEitherBounds(arguments0Value_, arguments2Value_))) {
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            if (RubyGuards.isRubyEncoding(arguments4Value_)) {
                                if (!(root.isRopeBuffer(arguments0Value_))) {
                                    return root.splice(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, insertStringIsEmptyProfile, splitRightIsEmptyProfile);
                                }
                            }
                        }
                    }
                    return expectDynamicObject(getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                                int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                                if (RubyTypesGen.isImplicitInteger(arguments3Value, arguments3ImplicitType)) {
                                    int arguments3Value_ = RubyTypesGen.asImplicitInteger(arguments3Value, arguments3ImplicitType);
                                    if (arguments4Value instanceof DynamicObject) {
                                        DynamicObject arguments4Value_ = (DynamicObject) arguments4Value;
                                        if (!(root.indexAtEitherBounds(arguments0Value_, arguments2Value_))) {
                                            if (RubyGuards.isRubyString(arguments1Value_)) {
                                                if (RubyGuards.isRubyEncoding(arguments4Value_)) {
                                                    if (!(root.isRopeBuffer(arguments0Value_))) {
                                                        return root.splice(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, insertStringIsEmptyProfile, splitRightIsEmptyProfile);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(StringSplicePrimitiveNodeGen root, Object arguments2Value, Object arguments3Value, ConditionProfile insertStringIsEmptyProfile, ConditionProfile splitRightIsEmptyProfile) {
                    return new SpliceNode_(root, arguments2Value, arguments3Value, insertStringIsEmptyProfile, splitRightIsEmptyProfile);
                }

            }
        }
    }

}
