package org.jruby.truffle.core.rubinius;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.ConditionProfile;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(StringPrimitiveNodes.class)
public final class StringPrimitiveNodesFactory {

    @GeneratedBy(StringPrimitiveNodes.StringEqualPrimitiveNode.class)
    public static final class StringEqualPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringEqualPrimitiveNode> {

        @GeneratedBy(StringPrimitiveNodes.StringEqualPrimitiveNode.class)
        public static final class StringEqualPrimitiveNodeGen extends StringPrimitiveNodes.StringEqualPrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            @GeneratedBy(methodName = "stringEqualNotComparable(DynamicObject, DynamicObject, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile)", value = StringPrimitiveNodes.StringEqualPrimitiveNode.class)
            private static final class StringEqualNotComparableNode_ extends BaseNode_ {

                private final ConditionProfile sameEncodingProfile;
                private final ConditionProfile firstStringEmptyProfile;
                private final ConditionProfile secondStringEmptyProfile;
                private final ConditionProfile firstStringCR7BitProfile;
                private final ConditionProfile secondStringCR7BitProfile;
                private final ConditionProfile firstStringAsciiCompatible;
                private final ConditionProfile secondStringAsciiCompatible;

                StringEqualNotComparableNode_(final StringEqualPrimitiveNodeGen root, final ConditionProfile sameEncodingProfile, final ConditionProfile firstStringEmptyProfile, final ConditionProfile secondStringEmptyProfile, final ConditionProfile firstStringCR7BitProfile, final ConditionProfile secondStringCR7BitProfile, final ConditionProfile firstStringAsciiCompatible, final ConditionProfile secondStringAsciiCompatible) {
                    super(root, 3);
                    this.sameEncodingProfile = sameEncodingProfile;
                    this.firstStringEmptyProfile = firstStringEmptyProfile;
                    this.secondStringEmptyProfile = secondStringEmptyProfile;
                    this.firstStringCR7BitProfile = firstStringCR7BitProfile;
                    this.secondStringCR7BitProfile = secondStringCR7BitProfile;
                    this.firstStringAsciiCompatible = firstStringAsciiCompatible;
                    this.secondStringAsciiCompatible = secondStringAsciiCompatible;
                }

                public boolean isIdentical(final SpecializationNode other, final Frame frameValue, final Object arguments0Value, final Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        final DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        final DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyString(arguments1Value_) && !StringPrimitiveNodes.StringEqualPrimitiveNode.ropeReferenceEqual(arguments0Value_, arguments1Value_) && !StringPrimitiveNodes.StringEqualPrimitiveNode.bytesReferenceEqual(arguments0Value_, arguments1Value_) && !(root.areComparable(arguments0Value_, arguments1Value_, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible))) {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public boolean executeBoolean0(final VirtualFrame frameValue) {
                    final DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        final Object arguments1Value = this.root.arguments1_.execute(frameValue);
                        return getNext().executeBoolean_(ex.getResult(), arguments1Value);
                    }
                    final DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = this.root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(arguments0Value_, ex.getResult());
                    }
                    if (RubyGuards.isRubyString(arguments1Value_) && !StringPrimitiveNodes.StringEqualPrimitiveNode.ropeReferenceEqual(arguments0Value_, arguments1Value_) && !StringPrimitiveNodes.StringEqualPrimitiveNode.bytesReferenceEqual(arguments0Value_, arguments1Value_)) {
                        if (!(this.root.areComparable(arguments0Value_, arguments1Value_, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible))) {
                            return this.root.stringEqualNotComparable(arguments0Value_, arguments1Value_, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible);
                        }
                    }
                    return getNext().executeBoolean_(arguments0Value_, arguments1Value_);
                }

                @Override
                public boolean executeBoolean1(final DynamicObject arguments0Value, final DynamicObject arguments1Value) {
                    if (RubyGuards.isRubyString(arguments1Value) && !StringPrimitiveNodes.StringEqualPrimitiveNode.ropeReferenceEqual(arguments0Value, arguments1Value) && !StringPrimitiveNodes.StringEqualPrimitiveNode.bytesReferenceEqual(arguments0Value, arguments1Value)) {
                        if (!(this.root.areComparable(arguments0Value, arguments1Value, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible))) {
                            return this.root.stringEqualNotComparable(arguments0Value, arguments1Value, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible);
                        }
                    }
                    return getNext().executeBoolean1(arguments0Value, arguments1Value);
                }

                @Override
                public boolean executeBoolean_(final Object arguments0Value, final Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        final DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        final DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyString(arguments1Value_) && !StringPrimitiveNodes.StringEqualPrimitiveNode.ropeReferenceEqual(arguments0Value_, arguments1Value_) && !StringPrimitiveNodes.StringEqualPrimitiveNode.bytesReferenceEqual(arguments0Value_, arguments1Value_)) {
                            if (!(this.root.areComparable(arguments0Value_, arguments1Value_, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible))) {
                                return this.root.stringEqualNotComparable(arguments0Value_, arguments1Value_, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible);
                            }
                        }
                    }
                    return getNext().executeBoolean_(arguments0Value, arguments1Value);
                }

                static BaseNode_ create(final StringEqualPrimitiveNodeGen root, final ConditionProfile sameEncodingProfile, final ConditionProfile firstStringEmptyProfile, final ConditionProfile secondStringEmptyProfile, final ConditionProfile firstStringCR7BitProfile, final ConditionProfile secondStringCR7BitProfile, final ConditionProfile firstStringAsciiCompatible, final ConditionProfile secondStringAsciiCompatible) {
                    return new StringEqualNotComparableNode_(root, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible);
                }
            }

            @GeneratedBy(methodName = "equal(DynamicObject, DynamicObject, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile)", value = StringPrimitiveNodes.StringEqualPrimitiveNode.class)
            private static final class EqualNode_ extends BaseNode_ {

                private final ConditionProfile sameEncodingProfile;
                private final ConditionProfile firstStringEmptyProfile;
                private final ConditionProfile secondStringEmptyProfile;
                private final ConditionProfile firstStringCR7BitProfile;
                private final ConditionProfile secondStringCR7BitProfile;
                private final ConditionProfile firstStringAsciiCompatible;
                private final ConditionProfile secondStringAsciiCompatible;
                private final ConditionProfile differentSizeProfile;

                EqualNode_(final StringEqualPrimitiveNodeGen root, final ConditionProfile sameEncodingProfile, final ConditionProfile firstStringEmptyProfile, final ConditionProfile secondStringEmptyProfile, final ConditionProfile firstStringCR7BitProfile, final ConditionProfile secondStringCR7BitProfile, final ConditionProfile firstStringAsciiCompatible, final ConditionProfile secondStringAsciiCompatible, final ConditionProfile differentSizeProfile) {
                    super(root, 4);
                    this.sameEncodingProfile = sameEncodingProfile;
                    this.firstStringEmptyProfile = firstStringEmptyProfile;
                    this.secondStringEmptyProfile = secondStringEmptyProfile;
                    this.firstStringCR7BitProfile = firstStringCR7BitProfile;
                    this.secondStringCR7BitProfile = secondStringCR7BitProfile;
                    this.firstStringAsciiCompatible = firstStringAsciiCompatible;
                    this.secondStringAsciiCompatible = secondStringAsciiCompatible;
                    this.differentSizeProfile = differentSizeProfile;
                }

                public boolean isIdentical(final SpecializationNode other, final Frame frameValue, final Object arguments0Value, final Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        final DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        final DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyString(arguments1Value_) && !StringPrimitiveNodes.StringEqualPrimitiveNode.ropeReferenceEqual(arguments0Value_, arguments1Value_) && !StringPrimitiveNodes.StringEqualPrimitiveNode.bytesReferenceEqual(arguments0Value_, arguments1Value_) && this.root.areComparable(arguments0Value_, arguments1Value_, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible)) {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public boolean executeBoolean0(final VirtualFrame frameValue) {
                    final DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        final Object arguments1Value = this.root.arguments1_.execute(frameValue);
                        return getNext().executeBoolean_(ex.getResult(), arguments1Value);
                    }
                    final DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = this.root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(arguments0Value_, ex.getResult());
                    }
                    if (RubyGuards.isRubyString(arguments1Value_) && !StringPrimitiveNodes.StringEqualPrimitiveNode.ropeReferenceEqual(arguments0Value_, arguments1Value_) && !StringPrimitiveNodes.StringEqualPrimitiveNode.bytesReferenceEqual(arguments0Value_, arguments1Value_) && root.areComparable(arguments0Value_, arguments1Value_, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible)) {
                        return this.root.equal(arguments0Value_, arguments1Value_, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible, differentSizeProfile);
                    }
                    return getNext().executeBoolean_(arguments0Value_, arguments1Value_);
                }

                @Override
                public boolean executeBoolean1(final DynamicObject arguments0Value, final DynamicObject arguments1Value) {
                    if (RubyGuards.isRubyString(arguments1Value) && !StringPrimitiveNodes.StringEqualPrimitiveNode.ropeReferenceEqual(arguments0Value, arguments1Value) && !StringPrimitiveNodes.StringEqualPrimitiveNode.bytesReferenceEqual(arguments0Value, arguments1Value) && root.areComparable(arguments0Value, arguments1Value, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible)) {
                        return this.root.equal(arguments0Value, arguments1Value, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible, differentSizeProfile);
                    }
                    return getNext().executeBoolean1(arguments0Value, arguments1Value);
                }

                @Override
                public boolean executeBoolean_(final Object arguments0Value, final Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        final DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        final DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyString(arguments1Value_) && !StringPrimitiveNodes.StringEqualPrimitiveNode.ropeReferenceEqual(arguments0Value_, arguments1Value_) && !StringPrimitiveNodes.StringEqualPrimitiveNode.bytesReferenceEqual(arguments0Value_, arguments1Value_) && this.root.areComparable(arguments0Value_, arguments1Value_, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible)) {
                            return this.root.equal(arguments0Value_, arguments1Value_, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible, differentSizeProfile);
                        }
                    }
                    return getNext().executeBoolean_(arguments0Value, arguments1Value);
                }

                static BaseNode_ create(final StringEqualPrimitiveNodeGen root, final ConditionProfile sameEncodingProfile, final ConditionProfile firstStringEmptyProfile, final ConditionProfile secondStringEmptyProfile, final ConditionProfile firstStringCR7BitProfile, final ConditionProfile secondStringCR7BitProfile, final ConditionProfile firstStringAsciiCompatible, final ConditionProfile secondStringAsciiCompatible, final ConditionProfile differentSizeProfile) {
                    return new EqualNode_(root, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible, differentSizeProfile);
                }
            }

        }
    }

}
