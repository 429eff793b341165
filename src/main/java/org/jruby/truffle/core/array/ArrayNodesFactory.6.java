package org.jruby.truffle.core.array;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.BranchProfile;
import com.oracle.truffle.api.profiles.ConditionProfile;

import org.jruby.truffle.core.cast.ToIntRangeNode;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(ArrayNodes.class)
public final class ArrayNodesFactory {

    @GeneratedBy(ArrayNodes.IndexSetNode.class)
    public static final class IndexSetNodeFactory implements NodeFactory<ArrayNodes.IndexSetNode> {

        @GeneratedBy(ArrayNodes.IndexSetNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class IndexSetNodeGen extends ArrayNodes.IndexSetNode implements SpecializedNode {
            @Node.Child
            private RubyNode arguments0_;
            @Node.Child
            private RubyNode arguments1_;
            @Node.Child
            private RubyNode arguments2_;
            @Node.Child
            private RubyNode arguments3_;

            /**
             * Handles assignment of an Array into a start/length slice, with profiles for negative
             * start, copying, self-assignment, empty replacement and growth.
             */
            @GeneratedBy(methodName = "setOtherArray(VirtualFrame, DynamicObject, int, int, DynamicObject, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile)", value = ArrayNodes.IndexSetNode.class)
            private static final class SetOtherArrayNode_ extends BaseNode_ {
                private final ConditionProfile negativeIndexProfile;
                private final ConditionProfile needCopy;
                private final ConditionProfile recursive;
                private final ConditionProfile emptyReplacement;
                private final ConditionProfile grow;
                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                SetOtherArrayNode_(IndexSetNodeGen root, Object arguments1Value, Object arguments2Value, ConditionProfile negativeIndexProfile, ConditionProfile needCopy, ConditionProfile recursive, ConditionProfile emptyReplacement, ConditionProfile grow) {
                    // The number passed to the superclass orders this specialization relative to
                    // the others in the chain.
                    super(root, 5);
                    // The implicit integer classes are fixed from the first values seen, so this
                    // node only matches later calls whose start and length arrive as the same
                    // source types.
                    arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                    this.negativeIndexProfile = negativeIndexProfile;
                    this.needCopy = needCopy;
                    this.recursive = recursive;
                    this.emptyReplacement = emptyReplacement;
                    this.grow = grow;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two instances are equal only if their implicit source types also match, so a
                    // node for a different type source is not treated as a duplicate.
                    return super.isSame(other) && arguments1ImplicitType == ((SetOtherArrayNode_) other).arguments1ImplicitType && arguments2ImplicitType == ((SetOtherArrayNode_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // Children are evaluated in order 0 to 3; when one returns an unexpected
                        // type, the remaining children are still executed once so every argument
                        // is evaluated exactly once before handing the raw values to the next
                        // node.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = root.arguments3_.execute(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value);
                    }
                    int arguments1Value_;
                    try {
                        // The implicit type recorded at creation picks the fast path: an int
                        // source is read directly, any other implicit integer source is read
                        // generically and converted, and a mismatch throws
                        // UnexpectedResultException.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = root.arguments3_.execute(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value);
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
                        Object arguments3Value = root.arguments3_.execute(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value);
                    }
                    DynamicObject arguments3Value_;
                    try {
                        arguments3Value_ = root.arguments3_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult());
                    }
                    // The replacement must be an Array whose size differs from the length
                    // argument; an equal size falls through to a later specialization in the
                    // chain.
                    if (RubyGuards.isRubyArray(arguments3Value_) && arguments2Value_ != root.getArraySize(arguments3Value_)) {
                        return root.setOtherArray(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, negativeIndexProfile, needCopy, recursive, emptyReplacement, grow);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Same guard as the frame path, but the receiver is already known to be a
                    // DynamicObject, so only arguments 1 to 3 are checked.
                    if (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType) && arguments3Value instanceof DynamicObject) {
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        DynamicObject arguments3Value_ = (DynamicObject) arguments3Value;
                        if (RubyGuards.isRubyArray(arguments3Value_) && arguments2Value_ != root.getArraySize(arguments3Value_)) {
                            return root.setOtherArray(frameValue, arguments0Value, arguments1Value_, arguments2Value_, arguments3Value_, negativeIndexProfile, needCopy, recursive, emptyReplacement, grow);
                        }
                    }
                    return getNext().execute1(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Generic entry with untyped values: every argument is checked and converted
                    // here, and any failure is passed on unchanged to the next node.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType) && arguments3Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        DynamicObject arguments3Value_ = (DynamicObject) arguments3Value;
                        if (RubyGuards.isRubyArray(arguments3Value_) && arguments2Value_ != root.getArraySize(arguments3Value_)) {
                            return root.setOtherArray(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, negativeIndexProfile, needCopy, recursive, emptyReplacement, grow);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(IndexSetNodeGen root, Object arguments1Value, Object arguments2Value, ConditionProfile negativeIndexProfile, ConditionProfile needCopy, ConditionProfile recursive, ConditionProfile emptyReplacement, ConditionProfile grow) {
                    return new SetOtherArrayNode_(root, arguments1Value, arguments2Value, negativeIndexProfile, needCopy, recursive, emptyReplacement, grow);
                }
            }

            /**
             * Covers slice assignment whose start or length still needs conversion to int; only
             * the negative index profile is kept.
             */
            @GeneratedBy(methodName = "setStartLengthNotInt(VirtualFrame, DynamicObject, Object, Object, Object, ConditionProfile)", value = ArrayNodes.IndexSetNode.class)
            private static final class SetStartLengthNotIntNode_ extends BaseNode_ {
                private final ConditionProfile negativeIndexProfile;

                SetStartLengthNotIntNode_(IndexSetNodeGen root, ConditionProfile negativeIndexProfile) {
                    super(root, 6);
                    this.negativeIndexProfile = negativeIndexProfile;
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // This is the negation of the guard in execute_: when start and length are
                    // both integers, or no value was provided, the call belongs to another
                    // specialization.
                    if (RubyGuards.isInteger(arguments1Value) && RubyGuards.isInteger(arguments2Value) || !RubyGuards.wasProvided(arguments3Value)) {
                        return getNext().execute1(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                    } else {
                        return root.setStartLengthNotInt(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, negativeIndexProfile);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Matches when start or length is not an integer while a value is still
                        // provided, so a conversion takes place before the slice assignment.
                        if ((!RubyGuards.isInteger(arguments1Value) || !RubyGuards.isInteger(arguments2Value)) && RubyGuards.wasProvided(arguments3Value)) {
                            return root.setStartLengthNotInt(frameValue, arguments0Value_, arguments1Value, arguments2Value, arguments3Value, negativeIndexProfile);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(IndexSetNodeGen root, ConditionProfile negativeIndexProfile) {
                    return new SetStartLengthNotIntNode_(root, negativeIndexProfile);
                }
            }

            /**
             * Handles assignment through an integer Range with no fourth argument; the Range begin
             * and end may be negative, and the error profile covers the invalid case.
             */
            @GeneratedBy(methodName = "setRange(VirtualFrame, DynamicObject, DynamicObject, Object, NotProvided, ConditionProfile, ConditionProfile, BranchProfile)", value = ArrayNodes.IndexSetNode.class)
            private static final class SetRangeNode_ extends BaseNode_ {
                private final ConditionProfile negativeBeginProfile;
                private final ConditionProfile negativeEndProfile;
                private final BranchProfile errorProfile;

                SetRangeNode_(IndexSetNodeGen root, ConditionProfile negativeBeginProfile, ConditionProfile negativeEndProfile, BranchProfile errorProfile) {
                    super(root, 7);
                    this.negativeBeginProfile = negativeBeginProfile;
                    this.negativeEndProfile = negativeEndProfile;
                    this.errorProfile = errorProfile;
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // The fourth argument must be the NotProvided marker: with a Range key there
                    // is only one value, carried in the third argument.
                    if (arguments1Value instanceof DynamicObject && arguments3Value instanceof NotProvided) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        // Only integer Ranges are taken here; other Ranges are left to the node
                        // that converts them.
                        if (RubyGuards.isIntRange(arguments1Value_)) {
                            return root.setRange(frameValue, arguments0Value, arguments1Value_, arguments2Value, arguments3Value_, negativeBeginProfile, negativeEndProfile, errorProfile);
                        }
                    }
                    return getNext().execute1(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments3Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        if (RubyGuards.isIntRange(arguments1Value_)) {
                            return root.setRange(frameValue, arguments0Value_, arguments1Value_, arguments2Value, arguments3Value_, negativeBeginProfile, negativeEndProfile, errorProfile);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(IndexSetNodeGen root, ConditionProfile negativeBeginProfile, ConditionProfile negativeEndProfile, BranchProfile errorProfile) {
                    return new SetRangeNode_(root, negativeBeginProfile, negativeEndProfile, errorProfile);
                }
            }

            /**
             * Handles a Range that is not an integer Range, converting it through the child
             * ToIntRangeNode before assigning.
             */
            @GeneratedBy(methodName = "setOtherRange(VirtualFrame, DynamicObject, DynamicObject, Object, NotProvided, ToIntRangeNode)", value = ArrayNodes.IndexSetNode.class)
            private static final class SetOtherRangeNode_ extends BaseNode_ {
                /**
                 * Kept as a child node so the conversion node is adopted into the tree and can
                 * specialize on its own.
                 */
                @Node.Child
                private ToIntRangeNode toIntRangeNode;

                SetOtherRangeNode_(IndexSetNodeGen root, ToIntRangeNode toIntRangeNode) {
                    super(root, 8);
                    this.toIntRangeNode = toIntRangeNode;
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments1Value instanceof DynamicObject && arguments3Value instanceof NotProvided) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        // The two checks exclude integer Ranges, which SetRangeNode_ handles, and
                        // anything that is not a Range at all.
                        if (!RubyGuards.isIntRange(arguments1Value_)) {
                            if (RubyGuards.isRubyRange(arguments1Value_)) {
                                return root.setOtherRange(frameValue, arguments0Value, arguments1Value_, arguments2Value, arguments3Value_, toIntRangeNode);
                            }
                        }
                    }
                    return getNext().execute1(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments3Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        if (!RubyGuards.isIntRange(arguments1Value_)) {
                            if (RubyGuards.isRubyRange(arguments1Value_)) {
                                return root.setOtherRange(frameValue, arguments0Value_, arguments1Value_, arguments2Value, arguments3Value_, toIntRangeNode);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(IndexSetNodeGen root, ToIntRangeNode toIntRangeNode) {
                    return new SetOtherRangeNode_(root, toIntRangeNode);
                }
            }

        }
    }

}
