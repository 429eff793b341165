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
import org.jruby.truffle.nodes.RubyTypesGen;

@GeneratedBy(StringPrimitiveNodes.class)
public final class StringPrimitiveNodesFactory {

    @GeneratedBy(StringPrimitiveNodes.StringCopyFromPrimitiveNode.class)
    public static final class StringCopyFromPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringCopyFromPrimitiveNode> {

        @GeneratedBy(StringPrimitiveNodes.StringCopyFromPrimitiveNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class StringCopyFromPrimitiveNodeGen extends StringPrimitiveNodes.StringCopyFromPrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @Node.Child private RubyNode arguments3_;
            @Node.Child private RubyNode arguments4_;

            // State used for the specialiser.
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments3Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments4Type_;

            @GeneratedBy(StringPrimitiveNodes.StringCopyFromPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * This points back at the node that owns the children and the type feedback.
                 * setRoot retargets it, and the cast there requires the new root to be a
                 * StringCopyFromPrimitiveNodeGen.
                 */
                @CompilerDirectives.CompilationFinal protected StringCopyFromPrimitiveNodeGen root;

                BaseNode_(StringCopyFromPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (StringCopyFromPrimitiveNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The order must match the argument order 0 through 4.
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_, root.arguments3_, root.arguments4_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value);

                /**
                 * Children run in argument order. Arguments 0 and 1 are always evaluated
                 * generically. Arguments 2 to 4 go through the helpers so that their int-or-Object
                 * feedback gets recorded.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = this.executeArguments2_(frameValue);
                    Object arguments3Value_ = this.executeArguments3_(frameValue);
                    Object arguments4Value_ = this.executeArguments4_(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    // The cast assumes the chain produced a DynamicObject, which every
                    // executeDynamicObject_ here declares.
                    return (DynamicObject) execute(frameValue);
                }

                // Picks the specialization that matches the given argument values, or null if none does.
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // Arguments 0 and 1 must both be DynamicObject, and arguments 2 to 4 must each
                    // convert implicitly to int, before either specialization is considered. Any
                    // other shape of input returns null.
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments2Value)) && (RubyTypesGen.isImplicitInteger(arguments3Value)) && (RubyTypesGen.isImplicitInteger(arguments4Value))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value);
                        int arguments3Value_ = RubyTypesGen.asImplicitInteger(arguments3Value);
                        int arguments4Value_ = RubyTypesGen.asImplicitInteger(arguments4Value);
                        // The fast path needs three things: arguments 1 is a Ruby string, the size
                        // in arguments 3 is zero or more, and neither offset is past its string as
                        // root.offsetTooLarge and root.offsetTooLargeRaw judge it.
                        if ((RubyGuards.isRubyString(arguments1Value_)) && arguments3Value_ >= 0 && !(root.offsetTooLarge(arguments2Value_, arguments1Value_)) && !(root.offsetTooLargeRaw(arguments4Value_, arguments0Value_))) {
                            // Each new specialization instance gets its own four profiles, so
                            // branch statistics are kept per node and never shared with another
                            // instance.
                            ConditionProfile negativeStartOffsetProfile1 = ConditionProfile.createBinaryProfile();
                            ConditionProfile sizeTooLargeInReplacementProfile1 = ConditionProfile.createBinaryProfile();
                            ConditionProfile negativeDestinationOffsetProfile1 = ConditionProfile.createBinaryProfile();
                            ConditionProfile sizeTooLargeInStringProfile1 = ConditionProfile.createBinaryProfile();
                            // The raw argument objects are passed rather than the converted ints,
                            // so the new node can record which boxed class each implicit integer
                            // came from.
                            return StringCopyFromNode_.create(root, arguments2Value, arguments3Value, arguments4Value, negativeStartOffsetProfile1, sizeTooLargeInReplacementProfile1, negativeDestinationOffsetProfile1, sizeTooLargeInStringProfile1);
                        } else if ((RubyGuards.isRubyString(arguments1Value_)) && (arguments3Value_ < 0 || root.offsetTooLarge(arguments2Value_, arguments1Value_) || root.offsetTooLargeRaw(arguments4Value_, arguments0Value_))) {
                            return StringCopyFromWithNegativeSizeNode_.create(root, arguments2Value, arguments3Value, arguments4Value);
                        }
                    }
                    // Null also results when arguments 1 is not a Ruby string, even if every other
                    // argument fits.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Type feedback for arguments 2 lives on root, so every node in the chain shares
                 * it and it survives changes to the chain. It starts null. It becomes int if the
                 * first value is an Integer and Object otherwise. Once it is Object, nothing here
                 * sets it back to int.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments2Type_ == null) {
                            // The first evaluation writes compilation-final state, so compiled
                            // code that read the old null value has to be discarded.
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
                        }
                        return root.arguments2_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Same protocol as executeArguments2_, applied to arguments 3 and its own root
                 * feedback field.
                 */
                protected final Object executeArguments3_(Frame frameValue) {
                    Class<?> arguments3Type_ = root.arguments3Type_;
                    try {
                        if (arguments3Type_ == int.class) {
                            return root.arguments3_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments3Type_ == null) {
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
                        }
                        return root.arguments3_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        root.arguments3Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Same protocol as executeArguments2_, applied to arguments 4 and its own root
                 * feedback field.
                 */
                protected final Object executeArguments4_(Frame frameValue) {
                    Class<?> arguments4Type_ = root.arguments4Type_;
                    try {
                        if (arguments4Type_ == int.class) {
                            return root.arguments4_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments4Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments4_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments4Type_ = _type;
                            }
                        }
                        return root.arguments4_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        root.arguments4Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(StringPrimitiveNodes.StringCopyFromPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StringCopyFromPrimitiveNodeGen root) {
                    // Integer.MAX_VALUE places this node after every specialization in the chain.
                    // Reaching it calls uninitialized, which chooses a specialization for the
                    // values at hand.
                    super(root, Integer.MAX_VALUE);
                }

                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(StringCopyFromPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(StringPrimitiveNodes.StringCopyFromPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(StringCopyFromPrimitiveNodeGen root) {
                    // Index 0 puts this node ahead of the specializations it dispatches to.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value));
                }

                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // This node does no work itself and forwards to the first specialization
                    // behind it.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(StringCopyFromPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(value = StringPrimitiveNodes.StringCopyFromPrimitiveNode.class, methodName = "stringCopyFrom(DynamicObject, DynamicObject, int, int, int, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile)")
            private static final class StringCopyFromNode_ extends BaseNode_ {

                private final ConditionProfile negativeStartOffsetProfile;
                private final ConditionProfile sizeTooLargeInReplacementProfile;
                private final ConditionProfile negativeDestinationOffsetProfile;
                private final ConditionProfile sizeTooLargeInStringProfile;
                /**
                 * These hold the boxed class each implicit integer had when the node was created.
                 * Conversions in this node accept only that same class.
                 */
                private final Class<?> arguments2ImplicitType;
                private final Class<?> arguments3ImplicitType;
                private final Class<?> arguments4ImplicitType;

                StringCopyFromNode_(StringCopyFromPrimitiveNodeGen root, Object arguments2Value, Object arguments3Value, Object arguments4Value, ConditionProfile negativeStartOffsetProfile, ConditionProfile sizeTooLargeInReplacementProfile, ConditionProfile negativeDestinationOffsetProfile, ConditionProfile sizeTooLargeInStringProfile) {
                    super(root, 1);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments3Value);
                    this.arguments4ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments4Value);
                    this.negativeStartOffsetProfile = negativeStartOffsetProfile;
                    this.sizeTooLargeInReplacementProfile = sizeTooLargeInReplacementProfile;
                    this.negativeDestinationOffsetProfile = negativeDestinationOffsetProfile;
                    this.sizeTooLargeInStringProfile = sizeTooLargeInStringProfile;
                }

                public boolean isSame(SpecializationNode other) {
                    // Nodes whose implicit integer source classes differ count as different
                    // specializations, so more than one can sit in the chain at once.
                    return super.isSame(other) && ((StringCopyFromNode_) other).arguments2ImplicitType == this.arguments2ImplicitType && ((StringCopyFromNode_) other).arguments3ImplicitType == this.arguments3ImplicitType && ((StringCopyFromNode_) other).arguments4ImplicitType == this.arguments4ImplicitType;
                }

                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject(frameValue);
                }

                /**
                 * Each child is executed exactly once and in order. When one returns an unexpected
                 * type, the children after it are evaluated generically and all five values go to
                 * the next node, so no earlier child's side effects repeat.
                 */
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        Object arguments3Value = this.executeArguments3_(frameValue);
                        Object arguments4Value = this.executeArguments4_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        Object arguments3Value = this.executeArguments3_(frameValue);
                        Object arguments4Value = this.executeArguments4_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value, arguments4Value);
                    }
                    int arguments2Value_;
                    try {
                        // When the recorded implicit type is int, the child's typed entry point is
                        // used directly. Otherwise the value comes through the feedback helper and
                        // is converted, which throws UnexpectedResultException if its class no
                        // longer matches.
                        if (this.arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = this.executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments3Value = this.executeArguments3_(frameValue);
                        Object arguments4Value = this.executeArguments4_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value, arguments4Value);
                    }
                    int arguments3Value_;
                    try {
                        if (this.arguments3ImplicitType == int.class) {
                            arguments3Value_ = root.arguments3_.executeInteger(frameValue);
                        } else {
                            Object arguments3Value__ = this.executeArguments3_(frameValue);
                            arguments3Value_ = RubyTypesGen.expectImplicitInteger(arguments3Value__, this.arguments3ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments4Value = this.executeArguments4_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult(), arguments4Value);
                    }
                    int arguments4Value_;
                    try {
                        if (this.arguments4ImplicitType == int.class) {
                            arguments4Value_ = root.arguments4_.executeInteger(frameValue);
                        } else {
                            Object arguments4Value__ = this.executeArguments4_(frameValue);
                            arguments4Value_ = RubyTypesGen.expectImplicitInteger(arguments4Value__, this.arguments4ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, ex.getResult());
                    }
                    // The guards are checked again on every call because the size and offsets
                    // change from call to call. A failing value, such as a negative size, goes
                    // down the chain instead of reaching stringCopyFrom.
                    if ((RubyGuards.isRubyString(arguments1Value_)) && arguments3Value_ >= 0 && !(root.offsetTooLarge(arguments2Value_, arguments1Value_)) && !(root.offsetTooLargeRaw(arguments4Value_, arguments0Value_))) {
                        return root.stringCopyFrom(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, negativeStartOffsetProfile, sizeTooLargeInReplacementProfile, negativeDestinationOffsetProfile, sizeTooLargeInStringProfile);
                    } else {
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                    }
                }

                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // This entry takes values that were already evaluated. It accepts them only if
                    // they match this node's recorded implicit classes and pass the guards.
                    // Anything else goes to the next node.
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments2Value, this.arguments2ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments3Value, this.arguments3ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments4Value, this.arguments4ImplicitType))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, this.arguments2ImplicitType);
                        int arguments3Value_ = RubyTypesGen.asImplicitInteger(arguments3Value, this.arguments3ImplicitType);
                        int arguments4Value_ = RubyTypesGen.asImplicitInteger(arguments4Value, this.arguments4ImplicitType);
                        if ((RubyGuards.isRubyString(arguments1Value_)) && arguments3Value_ >= 0 && !(root.offsetTooLarge(arguments2Value_, arguments1Value_)) && !(root.offsetTooLargeRaw(arguments4Value_, arguments0Value_))) {
                            return root.stringCopyFrom(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, negativeStartOffsetProfile, sizeTooLargeInReplacementProfile, negativeDestinationOffsetProfile, sizeTooLargeInStringProfile);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(StringCopyFromPrimitiveNodeGen root, Object arguments2Value, Object arguments3Value, Object arguments4Value, ConditionProfile negativeStartOffsetProfile, ConditionProfile sizeTooLargeInReplacementProfile, ConditionProfile negativeDestinationOffsetProfile, ConditionProfile sizeTooLargeInStringProfile) {
                    return new StringCopyFromNode_(root, arguments2Value, arguments3Value, arguments4Value, negativeStartOffsetProfile, sizeTooLargeInReplacementProfile, negativeDestinationOffsetProfile, sizeTooLargeInStringProfile);
                }

            }

        }
    }
}
