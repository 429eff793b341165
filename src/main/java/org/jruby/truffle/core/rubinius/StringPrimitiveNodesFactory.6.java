package org.jruby.truffle.core.rubinius;

import com.oracle.truffle.api.CompilerDirectives;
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

            @GeneratedBy(StringPrimitiveNodes.StringEqualPrimitiveNode.class)
            private static abstract class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected StringEqualPrimitiveNodeGen root;

                BaseNode_(StringEqualPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (StringEqualPrimitiveNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frame, Object operand0Value_, Object operand1Value_) {
                    return executeBoolean_(operand0Value_, operand1Value_);
                }

                public abstract boolean executeBoolean_(Object operand0Value, Object operand1Value);

                public boolean executeBoolean1(DynamicObject operand0Value, DynamicObject operand1Value) {
                    return executeBoolean_(operand0Value, operand1Value);
                }

                public Object execute(VirtualFrame frame) {
                    Object operand0Value_ = root.arguments0_.execute(frame);
                    Object operand1Value_ = root.arguments1_.execute(frame);
                    return executeBoolean_(operand0Value_, operand1Value_);
                }

                public void executeVoid(VirtualFrame frame) {
                    execute(frame);
                }

                public boolean executeBoolean0(VirtualFrame frame) {
                    return (Boolean) execute(frame);
                }

                // Picks the first specialization whose guards accept the given values; the
                // cached specializations are limited to fewer than three instances each.
                protected final SpecializationNode createNext(Frame frame, Object operand0Value_, Object operand1Value_) {
                    if (operand0Value_ instanceof DynamicObject && operand1Value_ instanceof DynamicObject) {
                        DynamicObject operand0Value = (DynamicObject) operand0Value_;
                        DynamicObject operand1Value = (DynamicObject) operand1Value_;
                        if (StringPrimitiveNodes.StringEqualPrimitiveNode.ropeReferenceEqual(operand0Value, operand1Value)) {
                            return StringEqualsRopeEqualsNode_.create(root);
                        } else if (RubyGuards.isRubyString(operand1Value) && !StringPrimitiveNodes.StringEqualPrimitiveNode.ropeReferenceEqual(operand0Value, operand1Value) && StringPrimitiveNodes.StringEqualPrimitiveNode.bytesReferenceEqual(operand0Value, operand1Value)) {
                            return StringEqualsBytesEqualsNode_.create(root);
                        } else {
                            {
                                ConditionProfile sameEncodingProfile3__ = ConditionProfile.createBinaryProfile();
                                ConditionProfile firstStringEmptyProfile3__ = ConditionProfile.createBinaryProfile();
                                ConditionProfile secondStringEmptyProfile3__ = ConditionProfile.createBinaryProfile();
                                ConditionProfile firstStringCR7BitProfile3__ = ConditionProfile.createBinaryProfile();
                                ConditionProfile secondStringCR7BitProfile3__ = ConditionProfile.createBinaryProfile();
                                ConditionProfile firstStringAsciiCompatible3__ = ConditionProfile.createBinaryProfile();
                                ConditionProfile secondStringAsciiCompatible3__ = ConditionProfile.createBinaryProfile();
                                if (RubyGuards.isRubyString(operand1Value) && !StringPrimitiveNodes.StringEqualPrimitiveNode.ropeReferenceEqual(operand0Value, operand1Value) && !StringPrimitiveNodes.StringEqualPrimitiveNode.bytesReferenceEqual(operand0Value, operand1Value) && !root.areComparable(operand0Value, operand1Value, sameEncodingProfile3__, firstStringEmptyProfile3__, secondStringEmptyProfile3__, firstStringCR7BitProfile3__, secondStringCR7BitProfile3__, firstStringAsciiCompatible3__, secondStringAsciiCompatible3__)) {
                                    SpecializationNode s = StringEqualNotComparableNode_.create(root, sameEncodingProfile3__, firstStringEmptyProfile3__, secondStringEmptyProfile3__, firstStringCR7BitProfile3__, secondStringCR7BitProfile3__, firstStringAsciiCompatible3__, secondStringAsciiCompatible3__);
                                    if (countSame(s) < 3) {
                                        return s;
                                    }
                                }
                            }
                            {
                                ConditionProfile sameEncodingProfile4__ = ConditionProfile.createBinaryProfile();
                                ConditionProfile firstStringEmptyProfile4__ = ConditionProfile.createBinaryProfile();
                                ConditionProfile secondStringEmptyProfile4__ = ConditionProfile.createBinaryProfile();
                                ConditionProfile firstStringCR7BitProfile4__ = ConditionProfile.createBinaryProfile();
                                ConditionProfile secondStringCR7BitProfile4__ = ConditionProfile.createBinaryProfile();
                                ConditionProfile firstStringAsciiCompatible4__ = ConditionProfile.createBinaryProfile();
                                ConditionProfile secondStringAsciiCompatible4__ = ConditionProfile.createBinaryProfile();
                                if (RubyGuards.isRubyString(operand1Value) && !StringPrimitiveNodes.StringEqualPrimitiveNode.ropeReferenceEqual(operand0Value, operand1Value) && !StringPrimitiveNodes.StringEqualPrimitiveNode.bytesReferenceEqual(operand0Value, operand1Value) && root.areComparable(operand0Value, operand1Value, sameEncodingProfile4__, firstStringEmptyProfile4__, secondStringEmptyProfile4__, firstStringCR7BitProfile4__, secondStringCR7BitProfile4__, firstStringAsciiCompatible4__, secondStringAsciiCompatible4__)) {
                                    ConditionProfile differentSizeProfile4__ = ConditionProfile.createBinaryProfile();
                                    SpecializationNode s = EqualNode_.create(root, sameEncodingProfile4__, firstStringEmptyProfile4__, secondStringEmptyProfile4__, firstStringCR7BitProfile4__, secondStringCR7BitProfile4__, firstStringAsciiCompatible4__, secondStringAsciiCompatible4__, differentSizeProfile4__);
                                    if (countSame(s) < 3) {
                                        return s;
                                    }
                                }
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

            }

            @GeneratedBy(StringPrimitiveNodes.StringEqualPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StringEqualPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                public boolean executeBoolean_(Object operand0Value, Object operand1Value) {
                    return (Boolean) uninitialized(null, operand0Value, operand1Value);
                }

                static BaseNode_ create(StringEqualPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(StringPrimitiveNodes.StringEqualPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(StringEqualPrimitiveNodeGen root) {
                    super(root, 0);
                }

                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object operand0Value_, Object operand1Value_) {
                    return polymorphicMerge(newNode, super.merge(newNode, frame, operand0Value_, operand1Value_));
                }

                public boolean executeBoolean0(VirtualFrame frame) {
                    Object operand0Value_ = root.arguments0_.execute(frame);
                    Object operand1Value_ = root.arguments1_.execute(frame);
                    return getNext().executeBoolean_(operand0Value_, operand1Value_);
                }

                public boolean executeBoolean1(DynamicObject operand0Value, DynamicObject operand1Value) {
                    return getNext().executeBoolean1(operand0Value, operand1Value);
                }

                public boolean executeBoolean_(Object operand0Value, Object operand1Value) {
                    return getNext().executeBoolean_(operand0Value, operand1Value);
                }

                static BaseNode_ create(StringEqualPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "stringEqualsRopeEquals(DynamicObject, DynamicObject)", value = StringPrimitiveNodes.StringEqualPrimitiveNode.class)
            private static final class StringEqualsRopeEqualsNode_ extends BaseNode_ {

                StringEqualsRopeEqualsNode_(StringEqualPrimitiveNodeGen root) {
                    super(root, 1);
                }

                public boolean executeBoolean0(VirtualFrame frame) {
                    DynamicObject operand0Value_;
                    try {
                        operand0Value_ = root.arguments0_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        Object operand1Value_ = root.arguments1_.execute(frame);
                        return getNext().executeBoolean_(ex.getResult(), operand1Value_);
                    }

                    DynamicObject operand1Value_;
                    try {
                        operand1Value_ = root.arguments1_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(operand0Value_, ex.getResult());
                    }

                    if (StringPrimitiveNodes.StringEqualPrimitiveNode.ropeReferenceEqual(operand0Value_, operand1Value_)) {
                        return root.stringEqualsRopeEquals(operand0Value_, operand1Value_);
                    }
                    return getNext().executeBoolean_(operand0Value_, operand1Value_);
                }

                public boolean executeBoolean1(DynamicObject operand0Value, DynamicObject operand1Value) {
                    if (StringPrimitiveNodes.StringEqualPrimitiveNode.ropeReferenceEqual(operand0Value, operand1Value)) {
                        return root.stringEqualsRopeEquals(operand0Value, operand1Value);
                    }
                    return getNext().executeBoolean1(operand0Value, operand1Value);
                }

                public boolean executeBoolean_(Object operand0Value_, Object operand1Value_) {
                    if (operand0Value_ instanceof DynamicObject && operand1Value_ instanceof DynamicObject) {
                        DynamicObject operand0Value = (DynamicObject) operand0Value_;
                        DynamicObject operand1Value = (DynamicObject) operand1Value_;
                        if (StringPrimitiveNodes.StringEqualPrimitiveNode.ropeReferenceEqual(operand0Value, operand1Value)) {
                            return root.stringEqualsRopeEquals(operand0Value, operand1Value);
                        }
                    }
                    return getNext().executeBoolean_(operand0Value_, operand1Value_);
                }

                static BaseNode_ create(StringEqualPrimitiveNodeGen root) {
                    return new StringEqualsRopeEqualsNode_(root);
                }

            }

            @GeneratedBy(methodName = "stringEqualsBytesEquals(DynamicObject, DynamicObject)", value = StringPrimitiveNodes.StringEqualPrimitiveNode.class)
            private static final class StringEqualsBytesEqualsNode_ extends BaseNode_ {

                StringEqualsBytesEqualsNode_(StringEqualPrimitiveNodeGen root) {
                    super(root, 2);
                }

                public boolean executeBoolean0(VirtualFrame frame) {
                    DynamicObject operand0Value_;
                    try {
                        operand0Value_ = root.arguments0_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        Object operand1Value_ = root.arguments1_.execute(frame);
                        return getNext().executeBoolean_(ex.getResult(), operand1Value_);
                    }

                    DynamicObject operand1Value_;
                    try {
                        operand1Value_ = root.arguments1_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(operand0Value_, ex.getResult());
                    }

                    if (RubyGuards.isRubyString(operand1Value_) && !StringPrimitiveNodes.StringEqualPrimitiveNode.ropeReferenceEqual(operand0Value_, operand1Value_) && StringPrimitiveNodes.StringEqualPrimitiveNode.bytesReferenceEqual(operand0Value_, operand1Value_)) {
                        return root.stringEqualsBytesEquals(operand0Value_, operand1Value_);
                    }
                    return getNext().executeBoolean_(operand0Value_, operand1Value_);
                }

                public boolean executeBoolean1(DynamicObject operand0Value, DynamicObject operand1Value) {
                    if (RubyGuards.isRubyString(operand1Value) && !StringPrimitiveNodes.StringEqualPrimitiveNode.ropeReferenceEqual(operand0Value, operand1Value) && StringPrimitiveNodes.StringEqualPrimitiveNode.bytesReferenceEqual(operand0Value, operand1Value)) {
                        return root.stringEqualsBytesEquals(operand0Value, operand1Value);
                    }
                    return getNext().executeBoolean1(operand0Value, operand1Value);
                }

                public boolean executeBoolean_(Object operand0Value_, Object operand1Value_) {
                    if (operand0Value_ instanceof DynamicObject && operand1Value_ instanceof DynamicObject) {
                        DynamicObject operand0Value = (DynamicObject) operand0Value_;
                        DynamicObject operand1Value = (DynamicObject) operand1Value_;
                        if (RubyGuards.isRubyString(operand1Value) && !StringPrimitiveNodes.StringEqualPrimitiveNode.ropeReferenceEqual(operand0Value, operand1Value) && StringPrimitiveNodes.StringEqualPrimitiveNode.bytesReferenceEqual(operand0Value, operand1Value)) {
                            return root.stringEqualsBytesEquals(operand0Value, operand1Value);
                        }
                    }
                    return getNext().executeBoolean_(operand0Value_, operand1Value_);
                }

                static BaseNode_ create(StringEqualPrimitiveNodeGen root) {
                    return new StringEqualsBytesEqualsNode_(root);
                }

            }

        }

    }

}
