package org.jruby.truffle.core.array;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.ConditionProfile;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;
import org.jruby.truffle.language.SnippetNode;

/**
 * Node factories generated for the ArrayNodes built-ins.
 */
@GeneratedBy(ArrayNodes.class)
public final class ArrayNodesFactory {

    /**
     * @see ArrayNodes.IndexSetNode
     */
    @GeneratedBy(ArrayNodes.IndexSetNode.class)
    public static final class IndexSetNodeFactory implements NodeFactory<ArrayNodes.IndexSetNode> {

        @GeneratedBy(ArrayNodes.IndexSetNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class IndexSetNodeGen extends ArrayNodes.IndexSetNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            @Child private RubyNode arguments3_;

            @GeneratedBy(methodName = "setObject(VirtualFrame, DynamicObject, int, int, Object, ArrayStrategy, ConditionProfile, SnippetNode)", value = ArrayNodes.IndexSetNode.class)
            private static final class SetObjectNode_ extends BaseNode_ {

                private final ArrayStrategy strategy;
                private final ConditionProfile negativeIndexProfile;
                @Child private SnippetNode snippetNode;
                // Implicit integer source types observed when this specialization was created.
                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                SetObjectNode_(IndexSetNodeGen root, Object arguments1Value, Object arguments2Value, ArrayStrategy strategy, ConditionProfile negativeIndexProfile, SnippetNode snippetNode) {
                    // The second argument gives this specialization's place in the chain relative
                    // to the other IndexSetNode specializations; SetOtherIntArraySameLengthNode_
                    // uses 4.
                    super(root, 3);
                    // The implicit integer class of the index and count is fixed once, here; later
                    // calls accept only values of that same source type, and any other type falls
                    // through to the next specialization.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                    this.strategy = strategy;
                    this.negativeIndexProfile = negativeIndexProfile;
                    this.snippetNode = snippetNode;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two instances count as the same specialization only when they also cached
                    // the same implicit source types, so one created for a different index or
                    // count type stays separate in the chain.
                    return super.isSame(other)
                        && arguments1ImplicitType == ((SetObjectNode_) other).arguments1ImplicitType
                        && arguments2ImplicitType == ((SetObjectNode_) other).arguments2ImplicitType;
                }

                /**
                 * Repeats the full guard set against raw values so the specialization machinery
                 * can tell whether an existing instance already covers these arguments.
                 */
                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof DynamicObject
                            && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)
                            && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)
                            && !RubyGuards.isRubyArray(arguments3Value) && RubyGuards.wasProvided(arguments3Value)
                            && strategy.specializesFor(arguments3Value)) {
                        return true;
                    }
                    return false;
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // When the receiver is not a DynamicObject, the remaining arguments are
                        // still evaluated in order before delegating, so each child node runs
                        // exactly once and the next specialization receives all four values.
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = root.arguments3_.execute(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value);
                    }
                    int arguments1Value_;
                    try {
                        // When the index was a plain int at creation, the child is asked for an
                        // int directly; otherwise the value is read generically and converted
                        // using the cached implicit type, which throws UnexpectedResultException
                        // when it no longer matches.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The receiver has already been evaluated; only the arguments after the
                        // failed one are executed here, and the value carried by the exception
                        // stands in for the index.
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
                        // Only the last argument is still unevaluated at this point; the count
                        // from the exception is passed on unchanged.
                        Object arguments3Value = root.arguments3_.execute(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value);
                    }
                    Object arguments3Value_ = root.arguments3_.execute(frameValue);
                    // The value must be a non-array that was actually supplied and that this
                    // node's cached strategy can hold; an array value or an omitted argument falls
                    // through, so a strategy mismatch moves on to the next specialization rather
                    // than storing into the wrong representation.
                    if (!RubyGuards.isRubyArray(arguments3Value_) && RubyGuards.wasProvided(arguments3Value_) && strategy.specializesFor(arguments3Value_)) {
                        return root.setObject(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, strategy, negativeIndexProfile, snippetNode);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // The receiver is already typed as a DynamicObject in this entry, so only the
                    // index, count and value guards are checked before calling setObject.
                    if (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)
                            && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        if (!RubyGuards.isRubyArray(arguments3Value) && RubyGuards.wasProvided(arguments3Value) && strategy.specializesFor(arguments3Value)) {
                            return root.setObject(frameValue, arguments0Value, arguments1Value_, arguments2Value_, arguments3Value, strategy, negativeIndexProfile, snippetNode);
                        }
                    }
                    return getNext().execute1(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Generic entry: every argument arrives as Object and each guard is
                    // re-checked; when any one fails, the call is handed on unchanged down the
                    // chain.
                    if (arguments0Value instanceof DynamicObject
                            && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)
                            && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        if (!RubyGuards.isRubyArray(arguments3Value) && RubyGuards.wasProvided(arguments3Value) && strategy.specializesFor(arguments3Value)) {
                            return root.setObject(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value, strategy, negativeIndexProfile, snippetNode);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(IndexSetNodeGen root, Object arguments1Value, Object arguments2Value, ArrayStrategy strategy, ConditionProfile negativeIndexProfile, SnippetNode snippetNode) {
                    return new SetObjectNode_(root, arguments1Value, arguments2Value, strategy, negativeIndexProfile, snippetNode);
                }

            }

            @GeneratedBy(methodName = "setOtherIntArraySameLength(DynamicObject, int, int, DynamicObject, ConditionProfile)", value = ArrayNodes.IndexSetNode.class)
            private static final class SetOtherIntArraySameLengthNode_ extends BaseNode_ {

                private final ConditionProfile negativeIndexProfile;
                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                SetOtherIntArraySameLengthNode_(IndexSetNodeGen root, Object arguments1Value, Object arguments2Value, ConditionProfile negativeIndexProfile) {
                    // Placed at 4, after SetObjectNode_ at 3, in the specialization order.
                    super(root, 4);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                    this.negativeIndexProfile = negativeIndexProfile;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other)
                        && arguments1ImplicitType == ((SetOtherIntArraySameLengthNode_) other).arguments1ImplicitType
                        && arguments2ImplicitType == ((SetOtherIntArraySameLengthNode_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = root.arguments3_.execute(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value);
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
                        // The replacement must evaluate to a DynamicObject; any other result is
                        // passed on with the index and count already converted to ints.
                        arguments3Value_ = root.arguments3_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult());
                    }
                    // Only a Ruby array whose size equals the count argument (arguments2) takes
                    // this path; a differing length, or any non-array object, is handed to the
                    // next specialization, so setOtherIntArraySameLength can rely on the
                    // replacement being exactly as long as the slice it overwrites.
                    if (RubyGuards.isRubyArray(arguments3Value_) && arguments2Value_ == root.getArraySize(arguments3Value_)) {
                        return root.setOtherIntArraySameLength(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, negativeIndexProfile);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Besides the integer guards, the value has to be a DynamicObject before it
                    // can be checked for being a Ruby array of matching size.
                    if (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)
                            && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)
                            && arguments3Value instanceof DynamicObject) {
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        DynamicObject arguments3Value_ = (DynamicObject) arguments3Value;
                        if (RubyGuards.isRubyArray(arguments3Value_) && arguments2Value_ == root.getArraySize(arguments3Value_)) {
                            return root.setOtherIntArraySameLength(arguments0Value, arguments1Value_, arguments2Value_, arguments3Value_, negativeIndexProfile);
                        }
                    }
                    return getNext().execute1(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof DynamicObject
                            && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)
                            && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)
                            && arguments3Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        DynamicObject arguments3Value_ = (DynamicObject) arguments3Value;
                        if (RubyGuards.isRubyArray(arguments3Value_) && arguments2Value_ == root.getArraySize(arguments3Value_)) {
                            return root.setOtherIntArraySameLength(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, negativeIndexProfile);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(IndexSetNodeGen root, Object arguments1Value, Object arguments2Value, ConditionProfile negativeIndexProfile) {
                    return new SetOtherIntArraySameLengthNode_(root, arguments1Value, arguments2Value, negativeIndexProfile);
                }

            }

        }
    }

}
