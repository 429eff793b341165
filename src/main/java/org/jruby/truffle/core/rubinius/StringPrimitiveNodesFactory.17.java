package org.jruby.truffle.core.rubinius;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.ConditionProfile;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(StringPrimitiveNodes.class)
public final class StringPrimitiveNodesFactory {

    @GeneratedBy(StringPrimitiveNodes.StringCopyFromPrimitiveNode.class)
    public static final class StringCopyFromPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringCopyFromPrimitiveNode> {

        @GeneratedBy(StringPrimitiveNodes.StringCopyFromPrimitiveNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class StringCopyFromPrimitiveNodeGen extends StringPrimitiveNodes.StringCopyFromPrimitiveNode implements SpecializedNode {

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

            @GeneratedBy(methodName = "stringCopyFrom(DynamicObject, DynamicObject, int, int, int, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile)", value = StringPrimitiveNodes.StringCopyFromPrimitiveNode.class)
            private static final class StringCopyFromNode_ extends BaseNode_ {

                private final ConditionProfile negativeStartOffsetProfile;
                private final ConditionProfile sizeTooLargeInReplacementProfile;
                private final ConditionProfile negativeDestinationOffsetProfile;
                private final ConditionProfile sizeTooLargeInStringProfile;
                private final Class<?> arguments2ImplicitType;
                private final Class<?> arguments3ImplicitType;
                private final Class<?> arguments4ImplicitType;

                StringCopyFromNode_(StringCopyFromPrimitiveNodeGen root, Object startValue, Object countValue, Object destValue, ConditionProfile negativeStartOffsetProfile, ConditionProfile sizeTooLargeInReplacementProfile, ConditionProfile negativeDestinationOffsetProfile, ConditionProfile sizeTooLargeInStringProfile) {
                    super(root, 1);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(startValue);
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(countValue);
                    this.arguments4ImplicitType = RubyTypesGen.getImplicitIntegerClass(destValue);
                    this.negativeStartOffsetProfile = negativeStartOffsetProfile;
                    this.sizeTooLargeInReplacementProfile = sizeTooLargeInReplacementProfile;
                    this.negativeDestinationOffsetProfile = negativeDestinationOffsetProfile;
                    this.sizeTooLargeInStringProfile = sizeTooLargeInStringProfile;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments2ImplicitType == ((StringCopyFromNode_) other).arguments2ImplicitType && this.arguments3ImplicitType == ((StringCopyFromNode_) other).arguments3ImplicitType && this.arguments4ImplicitType == ((StringCopyFromNode_) other).arguments4ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject receiverNodeValue_;
                    try {
                        receiverNodeValue_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object sourceNodeValue = root.arguments1_.execute(frameValue);
                        Object startNodeValue = this.executeArguments2_(frameValue);
                        Object countNodeValue = this.executeArguments3_(frameValue);
                        Object destNodeValue = this.executeArguments4_(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, ex.getResult(), sourceNodeValue, startNodeValue, countNodeValue, destNodeValue);
                    }
                    DynamicObject sourceNodeValue_;
                    try {
                        sourceNodeValue_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object startNodeValue = this.executeArguments2_(frameValue);
                        Object countNodeValue = this.executeArguments3_(frameValue);
                        Object destNodeValue = this.executeArguments4_(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, receiverNodeValue_, ex.getResult(), startNodeValue, countNodeValue, destNodeValue);
                    }
                    int startNodeValue_;
                    try {
                        if (this.arguments2ImplicitType == int.class) {
                            startNodeValue_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object startNodeValue = this.executeArguments2_(frameValue);
                            startNodeValue_ = RubyTypesGen.expectImplicitInteger(startNodeValue, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object countNodeValue = this.executeArguments3_(frameValue);
                        Object destNodeValue = this.executeArguments4_(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, receiverNodeValue_, sourceNodeValue_, ex.getResult(), countNodeValue, destNodeValue);
                    }
                    int countNodeValue_;
                    try {
                        if (this.arguments3ImplicitType == int.class) {
                            countNodeValue_ = root.arguments3_.executeInteger(frameValue);
                        } else {
                            Object countNodeValue = this.executeArguments3_(frameValue);
                            countNodeValue_ = RubyTypesGen.expectImplicitInteger(countNodeValue, this.arguments3ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object destNodeValue = this.executeArguments4_(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, receiverNodeValue_, sourceNodeValue_, startNodeValue_, ex.getResult(), destNodeValue);
                    }
                    int destNodeValue_;
                    try {
                        if (this.arguments4ImplicitType == int.class) {
                            destNodeValue_ = root.arguments4_.executeInteger(frameValue);
                        } else {
                            Object destNodeValue = this.executeArguments4_(frameValue);
                            destNodeValue_ = RubyTypesGen.expectImplicitInteger(destNodeValue, this.arguments4ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeDynamicObject_(frameValue, receiverNodeValue_, sourceNodeValue_, startNodeValue_, countNodeValue_, ex.getResult());
                    }
                    if ((RubyGuards.isRubyString(sourceNodeValue_) && countNodeValue_ >= 0 && !root.offsetTooLarge(startNodeValue_,sourceNodeValue_) && !root.offsetTooLargeRaw(destNodeValue_,receiverNodeValue_))) {
                        return root.stringCopyFrom(receiverNodeValue_, sourceNodeValue_, startNodeValue_, countNodeValue_, destNodeValue_, negativeStartOffsetProfile, sizeTooLargeInReplacementProfile, negativeDestinationOffsetProfile, sizeTooLargeInStringProfile);
                    }
                    return this.getNext().executeDynamicObject_(frameValue, receiverNodeValue_, sourceNodeValue_, startNodeValue_, countNodeValue_, destNodeValue_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object receiverNodeValue, Object sourceNodeValue, Object startNodeValue, Object countNodeValue, Object destNodeValue) {
                    if ((receiverNodeValue instanceof DynamicObject) && (sourceNodeValue instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(startNodeValue, this.arguments2ImplicitType) && RubyTypesGen.isImplicitInteger(countNodeValue, this.arguments3ImplicitType) && RubyTypesGen.isImplicitInteger(destNodeValue, this.arguments4ImplicitType)) {
                        DynamicObject receiverNodeValue_ = (DynamicObject) receiverNodeValue;
                        DynamicObject sourceNodeValue_ = (DynamicObject) sourceNodeValue;
                        int startNodeValue_ = RubyTypesGen.asImplicitInteger(startNodeValue, this.arguments2ImplicitType);
                        int countNodeValue_ = RubyTypesGen.asImplicitInteger(countNodeValue, this.arguments3ImplicitType);
                        int destNodeValue_ = RubyTypesGen.asImplicitInteger(destNodeValue, this.arguments4ImplicitType);
                        if ((RubyGuards.isRubyString(sourceNodeValue_) && countNodeValue_ >= 0 && !root.offsetTooLarge(startNodeValue_,sourceNodeValue_) && !root.offsetTooLargeRaw(destNodeValue_,receiverNodeValue_))) {
                            return root.stringCopyFrom(receiverNodeValue_, sourceNodeValue_, startNodeValue_, countNodeValue_, destNodeValue_, negativeStartOffsetProfile, sizeTooLargeInReplacementProfile, negativeDestinationOffsetProfile, sizeTooLargeInStringProfile);
                        }
                    }
                    return this.getNext().executeDynamicObject_(frameValue, receiverNodeValue, sourceNodeValue, startNodeValue, countNodeValue, destNodeValue);
                }

                static BaseNode_ create(StringCopyFromPrimitiveNodeGen root, Object startValue, Object countValue, Object destValue, ConditionProfile negativeStartOffsetProfile, ConditionProfile sizeTooLargeInReplacementProfile, ConditionProfile negativeDestinationOffsetProfile, ConditionProfile sizeTooLargeInStringProfile) {
                    return new StringCopyFromNode_(root, startValue, countValue, destValue, negativeStartOffsetProfile, sizeTooLargeInReplacementProfile, negativeDestinationOffsetProfile, sizeTooLargeInStringProfile);
                }

            }

            @GeneratedBy(methodName = "stringCopyFromWithNegativeSize(DynamicObject, DynamicObject, int, int, int)", value = StringPrimitiveNodes.StringCopyFromPrimitiveNode.class)
            private static final class StringCopyFromWithNegativeSizeNode_ extends BaseNode_ {

                private final Class<?> arguments2ImplicitType;
                private final Class<?> arguments3ImplicitType;
                private final Class<?> arguments4ImplicitType;

                StringCopyFromWithNegativeSizeNode_(StringCopyFromPrimitiveNodeGen root, Object startValue, Object countValue, Object destValue) {
                    super(root, 2);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(startValue);
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(countValue);
                    this.arguments4ImplicitType = RubyTypesGen.getImplicitIntegerClass(destValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments2ImplicitType == ((StringCopyFromWithNegativeSizeNode_) other).arguments2ImplicitType && this.arguments3ImplicitType == ((StringCopyFromWithNegativeSizeNode_) other).arguments3ImplicitType && this.arguments4ImplicitType == ((StringCopyFromWithNegativeSizeNode_) other).arguments4ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject receiverNodeValue_;
                    try {
                        receiverNodeValue_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object sourceNodeValue = root.arguments1_.execute(frameValue);
                        Object startNodeValue = this.executeArguments2_(frameValue);
                        Object countNodeValue = this.executeArguments3_(frameValue);
                        Object destNodeValue = this.executeArguments4_(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, ex.getResult(), sourceNodeValue, startNodeValue, countNodeValue, destNodeValue);
                    }
                    DynamicObject sourceNodeValue_;
                    try {
                        sourceNodeValue_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object startNodeValue = this.executeArguments2_(frameValue);
                        Object countNodeValue = this.executeArguments3_(frameValue);
                        Object destNodeValue = this.executeArguments4_(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, receiverNodeValue_, ex.getResult(), startNodeValue, countNodeValue, destNodeValue);
                    }
                    int startNodeValue_;
                    try {
                        if (this.arguments2ImplicitType == int.class) {
                            startNodeValue_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object startNodeValue = this.executeArguments2_(frameValue);
                            startNodeValue_ = RubyTypesGen.expectImplicitInteger(startNodeValue, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object countNodeValue = this.executeArguments3_(frameValue);
                        Object destNodeValue = this.executeArguments4_(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, receiverNodeValue_, sourceNodeValue_, ex.getResult(), countNodeValue, destNodeValue);
                    }
                    int countNodeValue_;
                    try {
                        if (this.arguments3ImplicitType == int.class) {
                            countNodeValue_ = root.arguments3_.executeInteger(frameValue);
                        } else {
                            Object countNodeValue = this.executeArguments3_(frameValue);
                            countNodeValue_ = RubyTypesGen.expectImplicitInteger(countNodeValue, this.arguments3ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object destNodeValue = this.executeArguments4_(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, receiverNodeValue_, sourceNodeValue_, startNodeValue_, ex.getResult(), destNodeValue);
                    }
                    int destNodeValue_;
                    try {
                        if (this.arguments4ImplicitType == int.class) {
                            destNodeValue_ = root.arguments4_.executeInteger(frameValue);
                        } else {
                            Object destNodeValue = this.executeArguments4_(frameValue);
                            destNodeValue_ = RubyTypesGen.expectImplicitInteger(destNodeValue, this.arguments4ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeDynamicObject_(frameValue, receiverNodeValue_, sourceNodeValue_, startNodeValue_, countNodeValue_, ex.getResult());
                    }
                    if (((RubyGuards.isRubyString(sourceNodeValue_)) && (countNodeValue_ < 0 || root.offsetTooLarge(startNodeValue_,sourceNodeValue_) || root.offsetTooLargeRaw(destNodeValue_,receiverNodeValue_)))) {
                        return root.stringCopyFromWithNegativeSize(receiverNodeValue_, sourceNodeValue_, startNodeValue_, countNodeValue_, destNodeValue_);
                    }
                    return this.getNext().executeDynamicObject_(frameValue, receiverNodeValue_, sourceNodeValue_, startNodeValue_, countNodeValue_, destNodeValue_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object receiverNodeValue, Object sourceNodeValue, Object startNodeValue, Object countNodeValue, Object destNodeValue) {
                    if ((receiverNodeValue instanceof DynamicObject) && (sourceNodeValue instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(startNodeValue, this.arguments2ImplicitType) && RubyTypesGen.isImplicitInteger(countNodeValue, this.arguments3ImplicitType) && RubyTypesGen.isImplicitInteger(destNodeValue, this.arguments4ImplicitType)) {
                        DynamicObject receiverNodeValue_ = (DynamicObject) receiverNodeValue;
                        DynamicObject sourceNodeValue_ = (DynamicObject) sourceNodeValue;
                        int startNodeValue_ = RubyTypesGen.asImplicitInteger(startNodeValue, this.arguments2ImplicitType);
                        int countNodeValue_ = RubyTypesGen.asImplicitInteger(countNodeValue, this.arguments3ImplicitType);
                        int destNodeValue_ = RubyTypesGen.asImplicitInteger(destNodeValue, this.arguments4ImplicitType);
                        if (((RubyGuards.isRubyString(sourceNodeValue_)) && (countNodeValue_ < 0 || root.offsetTooLarge(startNodeValue_,sourceNodeValue_) || root.offsetTooLargeRaw(destNodeValue_,receiverNodeValue_)))) {
                            return root.stringCopyFromWithNegativeSize(receiverNodeValue_, sourceNodeValue_, startNodeValue_, countNodeValue_, destNodeValue_);
                        }
                    }
                    return this.getNext().executeDynamicObject_(frameValue, receiverNodeValue, sourceNodeValue, startNodeValue, countNodeValue, destNodeValue);
                }

                static BaseNode_ create(StringCopyFromPrimitiveNodeGen root, Object startValue, Object countValue, Object destValue) {
                    return new StringCopyFromWithNegativeSizeNode_(root, startValue, countValue, destValue);
                }

            }
        }
    }
}
