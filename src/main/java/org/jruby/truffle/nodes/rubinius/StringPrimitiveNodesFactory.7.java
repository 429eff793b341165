package org.jruby.truffle.nodes.rubinius;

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
import com.oracle.truffle.api.utilities.ConditionProfile;

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;

/**
 * The factory holds the specialization chain for the string equality primitive. It covers three
 * cases: same object, strings that are not comparable, and comparable strings.
 */
@GeneratedBy(StringPrimitiveNodes.class)
public final class StringPrimitiveNodesFactory {

    @GeneratedBy(StringPrimitiveNodes.StringEqualPrimitiveNode.class)
    public static final class StringEqualPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringEqualPrimitiveNode> {

        @GeneratedBy(StringPrimitiveNodes.StringEqualPrimitiveNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class StringEqualPrimitiveNodeGen extends StringPrimitiveNodes.StringEqualPrimitiveNode implements SpecializedNode {

            /**
             * Both operands come from child nodes. They are always evaluated in this order: first
             * arguments0_, then arguments1_.
             */
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            @GeneratedBy(StringPrimitiveNodes.StringEqualPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * The root is treated as a constant in compiled code. setRoot must run whenever
                 * the node is attached to a different root, or stale children would be read.
                 */
                @CompilerDirectives.CompilationFinal protected StringEqualPrimitiveNodeGen root;

                BaseNode_(StringEqualPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = ((StringEqualPrimitiveNodeGen) root);
                }

                /**
                 * The order arguments0, arguments1 must match the order in which the execute
                 * methods evaluate the children.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeBoolean_(arguments0Value, arguments1Value);
                }

                public abstract boolean executeBoolean_(Object arguments0Value, Object arguments1Value);

                /**
                 * The typed entry falls back to the generic path by default. Nodes override it to
                 * avoid type checks when both operands are already known to be DynamicObjects.
                 */
                public boolean executeBoolean1(DynamicObject arguments0Value, DynamicObject arguments1Value) {
                    return executeBoolean_(arguments0Value, arguments1Value);
                }

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return executeBoolean_(arguments0Value_, arguments1Value_);
                }

                /**
                 * The result is discarded, but both children are still evaluated for their side
                 * effects.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public boolean executeBoolean0(VirtualFrame frameValue) {
                    // The cast cannot see null, because execute returns the boxed result of
                    // executeBoolean_.
                    return (Boolean) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // The identity test comes before any profile is allocated. A pair that is
                        // the same object always gets the same-object node, and the not-comparable
                        // guard below can never accept it.
                        if (arguments0Value_ == arguments1Value_) {
                            return StringEqualsSameObjectNode_.create(root);
                        }
                        // Each candidate gets its own fresh profiles, and areComparable already
                        // records into them while the guard is tested. The node that is kept
                        // carries those same profile objects, so the first observed branches are
                        // not lost.
                        ConditionProfile sameEncodingProfile2 = ConditionProfile.createBinaryProfile();
                        ConditionProfile firstStringEmptyProfile2 = ConditionProfile.createBinaryProfile();
                        ConditionProfile secondStringEmptyProfile2 = ConditionProfile.createBinaryProfile();
                        ConditionProfile firstStringCR7BitProfile2 = ConditionProfile.createBinaryProfile();
                        ConditionProfile secondStringCR7BitProfile2 = ConditionProfile.createBinaryProfile();
                        ConditionProfile firstStringAsciiCompatible2 = ConditionProfile.createBinaryProfile();
                        ConditionProfile secondStringAsciiCompatible2 = ConditionProfile.createBinaryProfile();
                        // The identity test is always true here because an identical pair has
                        // already returned. It matches the guard that every execute path of the
                        // created node checks again. Only the second argument is tested as a Ruby
                        // string; the first only has to be a DynamicObject.
                        if (arguments0Value_ != arguments1Value_ && RubyGuards.isRubyString(arguments1Value_) && !root.areComparable(arguments0Value_, arguments1Value_, sameEncodingProfile2, firstStringEmptyProfile2, secondStringEmptyProfile2, firstStringCR7BitProfile2, secondStringCR7BitProfile2, firstStringAsciiCompatible2, secondStringAsciiCompatible2)) {
                            SpecializationNode s = StringEqualNotComparableNode_.create(root, sameEncodingProfile2, firstStringEmptyProfile2, secondStringEmptyProfile2, firstStringCR7BitProfile2, secondStringCR7BitProfile2, firstStringAsciiCompatible2, secondStringAsciiCompatible2);
                            // At most three instances of this specialization may sit in the chain.
                            // When that limit is reached, the pair falls through to the comparable
                            // candidate, or to null if that guard also rejects it.
                            if (countSame(s) < 3) {
                                return s;
                            }
                        }
                        ConditionProfile sameEncodingProfile3 = ConditionProfile.createBinaryProfile();
                        ConditionProfile firstStringEmptyProfile3 = ConditionProfile.createBinaryProfile();
                        ConditionProfile secondStringEmptyProfile3 = ConditionProfile.createBinaryProfile();
                        ConditionProfile firstStringCR7BitProfile3 = ConditionProfile.createBinaryProfile();
                        ConditionProfile secondStringCR7BitProfile3 = ConditionProfile.createBinaryProfile();
                        ConditionProfile firstStringAsciiCompatible3 = ConditionProfile.createBinaryProfile();
                        ConditionProfile secondStringAsciiCompatible3 = ConditionProfile.createBinaryProfile();
                        if (arguments0Value_ != arguments1Value_ && RubyGuards.isRubyString(arguments1Value_) && root.areComparable(arguments0Value_, arguments1Value_, sameEncodingProfile3, firstStringEmptyProfile3, secondStringEmptyProfile3, firstStringCR7BitProfile3, secondStringCR7BitProfile3, firstStringAsciiCompatible3, secondStringAsciiCompatible3)) {
                            // These three profiles are needed only by the comparable case. They
                            // are created only after its guard has passed.
                            ConditionProfile sameByteListProfile3 = ConditionProfile.createBinaryProfile();
                            ConditionProfile differentHashCodeProfile3 = ConditionProfile.createBinaryProfile();
                            ConditionProfile differentSizeProfile3 = ConditionProfile.createBinaryProfile();
                            SpecializationNode s = StringEqualNode_.create(root, sameEncodingProfile3, firstStringEmptyProfile3, secondStringEmptyProfile3, firstStringCR7BitProfile3, secondStringCR7BitProfile3, firstStringAsciiCompatible3, secondStringAsciiCompatible3, sameByteListProfile3, differentHashCodeProfile3, differentSizeProfile3);
                            if (countSame(s) < 3) {
                                return s;
                            }
                        }
                    }
                    // Null is returned when neither operand pair is two DynamicObjects or no guard
                    // accepts the values. It means no specialization here handles them.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final StringEqualPrimitiveNodeGen.BaseNode_ getNext() {
                    return (StringEqualPrimitiveNodeGen.BaseNode_) next;
                }

            }

            @GeneratedBy(StringPrimitiveNodes.StringEqualPrimitiveNode.class)
            private static final class UninitializedNode_ extends StringEqualPrimitiveNodeGen.BaseNode_ {

                UninitializedNode_(StringEqualPrimitiveNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node at the tail of the chain,
                    // after every specialized node. Index 0 puts the polymorphic node at the head,
                    // 1 orders the same-object node before 2, the not-comparable node.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public boolean executeBoolean_(Object arguments0Value, Object arguments1Value) {
                    // A null frame is passed because createNext never reads its frame argument.
                    // The boolean is boxed by the call chain and unboxed here.
                    return (Boolean) uninitialized(null, arguments0Value, arguments1Value);
                }

                static StringEqualPrimitiveNodeGen.BaseNode_ create(StringEqualPrimitiveNodeGen root) {
                    return new StringEqualPrimitiveNodeGen.UninitializedNode_(root);
                }

            }

            @GeneratedBy(StringPrimitiveNodes.StringEqualPrimitiveNode.class)
            private static final class PolymorphicNode_ extends StringEqualPrimitiveNodeGen.BaseNode_ {

                PolymorphicNode_(StringEqualPrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // polymorphicMerge is applied to the result of the default merge. A new
                    // specialization is then inserted behind this head node instead of replacing
                    // it.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                /**
                 * The children are evaluated generically once, at the head, and the values then
                 * travel down the chain. This avoids each node executing the children again.
                 */
                @Override
                public boolean executeBoolean0(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return getNext().executeBoolean_(arguments0Value_, arguments1Value_);
                }

                @Override
                public boolean executeBoolean1(DynamicObject arguments0Value, DynamicObject arguments1Value) {
                    return getNext().executeBoolean1(arguments0Value, arguments1Value);
                }

                @Override
                public boolean executeBoolean_(Object arguments0Value, Object arguments1Value) {
                    return getNext().executeBoolean_(arguments0Value, arguments1Value);
                }

                static StringEqualPrimitiveNodeGen.BaseNode_ create(StringEqualPrimitiveNodeGen root) {
                    return new StringEqualPrimitiveNodeGen.PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "stringEqualsSameObject(DynamicObject, DynamicObject)", value = StringPrimitiveNodes.StringEqualPrimitiveNode.class)
            private static final class StringEqualsSameObjectNode_ extends StringEqualPrimitiveNodeGen.BaseNode_ {

                StringEqualsSameObjectNode_(StringEqualPrimitiveNodeGen root) {
                    super(root, 1);
                }

                @Override
                public boolean executeBoolean0(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The second child is still evaluated after the first one returns an
                        // unexpected type, so both operands are computed exactly once and in
                        // order. The boxed values then go down the chain through the generic path.
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        return getNext().executeBoolean_(ex.getResult(), arguments1Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(arguments0Value_, ex.getResult());
                    }
                    // The identity guard must hold on every call. Two different objects go to the
                    // next node, even if they are both strings.
                    if (arguments0Value_ == arguments1Value_) {
                        return root.stringEqualsSameObject(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeBoolean_(arguments0Value_, arguments1Value_);
                }

                @Override
                public boolean executeBoolean1(DynamicObject arguments0Value, DynamicObject arguments1Value) {
                    if (arguments0Value == arguments1Value) {
                        return root.stringEqualsSameObject(arguments0Value, arguments1Value);
                    }
                    return getNext().executeBoolean1(arguments0Value, arguments1Value);
                }

                @Override
                public boolean executeBoolean_(Object arguments0Value, Object arguments1Value) {
                    // Values that are not DynamicObjects can never match this guard, so they go
                    // straight on to the next node.
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (arguments0Value_ == arguments1Value_) {
                            return root.stringEqualsSameObject(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeBoolean_(arguments0Value, arguments1Value);
                }

                static StringEqualPrimitiveNodeGen.BaseNode_ create(StringEqualPrimitiveNodeGen root) {
                    return new StringEqualPrimitiveNodeGen.StringEqualsSameObjectNode_(root);
                }

            }

            @GeneratedBy(methodName = "stringEqualNotComparable(DynamicObject, DynamicObject, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile)", value = StringPrimitiveNodes.StringEqualPrimitiveNode.class)
            private static final class StringEqualNotComparableNode_ extends StringEqualPrimitiveNodeGen.BaseNode_ {

                /**
                 * The same profile instances feed both the guard and stringEqualNotComparable.
                 * Branch statistics from testing the guard therefore also apply to the body.
                 */
                private final ConditionProfile sameEncodingProfile;
                private final ConditionProfile firstStringEmptyProfile;
                private final ConditionProfile secondStringEmptyProfile;
                private final ConditionProfile firstStringCR7BitProfile;
                private final ConditionProfile secondStringCR7BitProfile;
                private final ConditionProfile firstStringAsciiCompatible;
                private final ConditionProfile secondStringAsciiCompatible;

                StringEqualNotComparableNode_(StringEqualPrimitiveNodeGen root, ConditionProfile sameEncodingProfile, ConditionProfile firstStringEmptyProfile, ConditionProfile secondStringEmptyProfile, ConditionProfile firstStringCR7BitProfile, ConditionProfile secondStringCR7BitProfile, ConditionProfile firstStringAsciiCompatible, ConditionProfile secondStringAsciiCompatible) {
                    super(root, 2);
                    this.sameEncodingProfile = sameEncodingProfile;
                    this.firstStringEmptyProfile = firstStringEmptyProfile;
                    this.secondStringEmptyProfile = secondStringEmptyProfile;
                    this.firstStringCR7BitProfile = firstStringCR7BitProfile;
                    this.secondStringCR7BitProfile = secondStringCR7BitProfile;
                    this.firstStringAsciiCompatible = firstStringAsciiCompatible;
                    this.secondStringAsciiCompatible = secondStringAsciiCompatible;
                }

                /**
                 * This reports whether this node's guard accepts the values. It tests
                 * areComparable again with this node's own profiles, so the check also records
                 * into them.
                 */
                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (arguments0Value_ != arguments1Value_ && RubyGuards.isRubyString(arguments1Value_) && !root.areComparable(arguments0Value_, arguments1Value_, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible)) {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public boolean executeBoolean0(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        return getNext().executeBoolean_(ex.getResult(), arguments1Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(arguments0Value_, ex.getResult());
                    }
                    // The guard is checked again on every call, because a different pair of
                    // strings may be incomparable this time. If it fails, the typed pair is passed
                    // on unchanged.
                    if (arguments0Value_ != arguments1Value_ && RubyGuards.isRubyString(arguments1Value_) && !root.areComparable(arguments0Value_, arguments1Value_, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible)) {
                        return root.stringEqualNotComparable(arguments0Value_, arguments1Value_, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible);
                    }
                    // If the objects are the same or the strings are comparable, the call goes to
                    // the next node rather than failing. Later nodes or a rewrite then handle the
                    // pair.
                    return getNext().executeBoolean_(arguments0Value_, arguments1Value_);
                }

                @Override
                public boolean executeBoolean1(DynamicObject arguments0Value, DynamicObject arguments1Value) {
                    if (arguments0Value != arguments1Value && RubyGuards.isRubyString(arguments1Value) && !root.areComparable(arguments0Value, arguments1Value, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible)) {
                        return root.stringEqualNotComparable(arguments0Value, arguments1Value, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible);
                    }
                    return getNext().executeBoolean1(arguments0Value, arguments1Value);
                }

                @Override
                public boolean executeBoolean_(Object arguments0Value, Object arguments1Value) {
                    // The generic entry tests the types first, then the same guard as the typed
                    // entries.
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (arguments0Value_ != arguments1Value_ && RubyGuards.isRubyString(arguments1Value_) && !root.areComparable(arguments0Value_, arguments1Value_, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible)) {
                            return root.stringEqualNotComparable(arguments0Value_, arguments1Value_, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible);
                        }
                    }
                    return getNext().executeBoolean_(arguments0Value, arguments1Value);
                }

                static StringEqualPrimitiveNodeGen.BaseNode_ create(StringEqualPrimitiveNodeGen root, ConditionProfile sameEncodingProfile, ConditionProfile firstStringEmptyProfile, ConditionProfile secondStringEmptyProfile, ConditionProfile firstStringCR7BitProfile, ConditionProfile secondStringCR7BitProfile, ConditionProfile firstStringAsciiCompatible, ConditionProfile secondStringAsciiCompatible) {
                    return new StringEqualPrimitiveNodeGen.StringEqualNotComparableNode_(root, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible);
                }

            }

        }
    }
}
