package org.jruby.truffle.nodes.core;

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

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;

@GeneratedBy(StringNodes.class)
public final class StringNodesFactory {

    @GeneratedBy(StringNodes.GetIndexNode.class)
    public static final class GetIndexNodeFactory extends NodeFactoryBase<StringNodes.GetIndexNode> {

        @GeneratedBy(StringNodes.GetIndexNode.class)
        public static final class GetIndexNodeGen extends StringNodes.GetIndexNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
            @Node.Child private BaseNode_ specialization_;

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringNodes.GetIndexNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected GetIndexNodeGen root;

                BaseNode_(GetIndexNodeGen root, int ordinal) {
                    super(ordinal);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (GetIndexNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Candidates are tried in this order and the first match wins, so the
                    // int-index case is checked before the generic-object case on the next branch,
                    // and reordering would shadow the narrower specialization. The optional third
                    // argument counts as absent either when it was not provided or when it is the
                    // Rubinius undefined value.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value) && (RubyGuards.wasNotProvided(arguments2Value) || root.isRubiniusUndefined(arguments2Value))) {
                        return GetIndex0Node_.create(root, arguments1Value);
                    } else if (arguments0Value instanceof DynamicObject && !(RubyGuards.isRubyRange(arguments1Value)) && !(RubyGuards.isRubyRegexp(arguments1Value)) && !(RubyGuards.isRubyString(arguments1Value)) && (RubyGuards.wasNotProvided(arguments2Value) || root.isRubiniusUndefined(arguments2Value))) {
                        return GetIndex1Node_.create(root);
                    } else if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && RubyGuards.isIntegerFixnumRange(((DynamicObject) arguments1Value)) && (RubyGuards.wasNotProvided(arguments2Value) || root.isRubiniusUndefined(arguments2Value))) {
                        return SliceIntegerRangeNode_.create(root);
                    } else if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && RubyGuards.isLongFixnumRange(((DynamicObject) arguments1Value)) && (RubyGuards.wasNotProvided(arguments2Value) || root.isRubiniusUndefined(arguments2Value))) {
                        return SliceLongRangeNode_.create(root);
                    } else if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && RubyGuards.isObjectRange(((DynamicObject) arguments1Value)) && (RubyGuards.wasNotProvided(arguments2Value) || root.isRubiniusUndefined(arguments2Value))) {
                        return SliceObjectRangeNode_.create(root);
                    } else if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value) && RubyTypesGen.isImplicitInteger(arguments2Value)) {
                        return Slice0Node_.create(root, arguments1Value, arguments2Value);
                    } else if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value) && RubyGuards.wasProvided(arguments2Value)) {
                        return Slice10Node_.create(root, arguments1Value);
                    } else if (arguments0Value instanceof DynamicObject && !(RubyGuards.isRubyRange(arguments1Value)) && !(RubyGuards.isRubyRegexp(arguments1Value)) && !(RubyGuards.isRubyString(arguments1Value)) && RubyGuards.wasProvided(arguments2Value)) {
                        return Slice20Node_.create(root);
                    } else if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && RubyGuards.isRubyRegexp(((DynamicObject) arguments1Value)) && (RubyGuards.wasNotProvided(arguments2Value) || root.isRubiniusUndefined(arguments2Value))) {
                        return Slice11Node_.create(root);
                    } else if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && RubyGuards.isRubyRegexp(((DynamicObject) arguments1Value)) && RubyGuards.wasProvided(arguments2Value)) {
                        return SliceCaptureNode_.create(root);
                    } else if (arguments0Value instanceof DynamicObject && (RubyGuards.wasNotProvided(arguments2Value) || root.isRubiniusUndefined(arguments2Value)) && arguments1Value instanceof DynamicObject && RubyGuards.isRubyString(((DynamicObject) arguments1Value))) {
                        return Slice21Node_.create(root);
                    } else {
                        // A null result means no specialization accepts these argument values, and
                        // the DSL runtime handles that case.
                        return null;
                    }
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return ((BaseNode_) next);
                }

                protected final Object executeArguments1_(Frame frameValue) {
                    // The type seen on first execution is cached per call site in arguments1Type_.
                    // Null means not yet profiled, int.class means the child is asked for an
                    // unboxed int, and Object.class means it is always executed generically.
                    Class<?> arguments1Type_ = root.arguments1Type_;

                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // Writing the profile changes compilation-final state, so compiled
                            // code is invalidated before the field is written.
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
                            } finally
                            {
                                // The profile is written in finally, so a child that throws still
                                // leaves a recorded type (Object) and is not profiled again on the
                                // next call.
                                root.arguments1Type_ = _type;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The child returned something other than an int, so the profile falls
                        // back to Object permanently. The boxed value is still returned, so this
                        // call does not lose its result.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final Object executeArguments2_(Frame frameValue) {
                    // Same profiling as for the second argument. The third argument is often a
                    // not-provided marker rather than an int, in which case the profile settles on
                    // Object.
                    Class<?> arguments2Type_ = root.arguments2Type_;

                    try {
                        if (arguments2Type_ == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments2Type_ == null) {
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
                            } finally
                            {
                                root.arguments2Type_ = _type;
                            }
                        } else {
                            return root.arguments2_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(StringNodes.GetIndexNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(GetIndexNodeGen root) {
                    // The ordinal of Integer.MAX_VALUE sorts the uninitialized node after every
                    // real specialization in the chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(GetIndexNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(StringNodes.GetIndexNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(GetIndexNodeGen root) {
                    // Ordinal 0 places the polymorphic node at the head of the chain, ahead of
                    // specializations 1 to 6.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The polymorphic node does no work itself and only forwards to the chain of
                    // installed specializations behind it.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(GetIndexNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "getIndex(VirtualFrame, DynamicObject, int, Object)", value = StringNodes.GetIndexNode.class)
            private static final class GetIndex0Node_ extends BaseNode_ {

                /**
                 * This field holds the concrete class that was implicitly converted to int when
                 * the node was created. Two instances are the same specialization only if this
                 * class matches, so an int index and a different implicit-integer source get
                 * separate chain entries.
                 */
                private final Class<?> arguments1ImplicitType;

                GetIndex0Node_(GetIndexNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((GetIndex0Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // The fast path asks the receiver child for a DynamicObject directly. If
                        // that fails, the remaining arguments must still be evaluated, in order,
                        // before handing off to the next node, so every child runs exactly once.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            // When the index arrived as another implicit-integer type, it is
                            // converted here. If the value no longer has the cached class,
                            // UnexpectedResultException sends it down the chain.
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        // The third argument is evaluated only after the failure, keeping
                        // left-to-right evaluation with no child run twice.
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    // The first two arguments already match this specialization, but a provided
                    // length means a slice form applies instead, so the call is passed down the
                    // chain.
                    if (RubyGuards.wasNotProvided(arguments2Value_) || root.isRubiniusUndefined(arguments2Value_)) {
                        return root.getIndex(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // This is the generic entry used when the values are already boxed. The guard
                    // repeats the checks from createNext, but the index must have exactly the
                    // cached implicit class.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        if (RubyGuards.wasNotProvided(arguments2Value) || root.isRubiniusUndefined(arguments2Value)) {
                            return root.getIndex(frameValue, arguments0Value_, arguments1Value_, arguments2Value);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(GetIndexNodeGen root, Object arguments1Value) {
                    return new GetIndex0Node_(root, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "getIndex(VirtualFrame, DynamicObject, Object, Object)", value = StringNodes.GetIndexNode.class)
            private static final class GetIndex1Node_ extends BaseNode_ {

                GetIndex1Node_(GetIndexNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // This fallback takes any index that is not a Range, Regexp or String, for
                    // example a Float or another object, provided no length is given. Its
                    // exclusions keep it from stealing the range, regexp and string cases tried
                    // later.
                    if (arguments0Value instanceof DynamicObject && !(RubyGuards.isRubyRange(arguments1Value)) && !(RubyGuards.isRubyRegexp(arguments1Value)) && !(RubyGuards.isRubyString(arguments1Value)) && (RubyGuards.wasNotProvided(arguments2Value) || root.isRubiniusUndefined(arguments2Value))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        return root.getIndex(frameValue, arguments0Value_, arguments1Value, arguments2Value);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(GetIndexNodeGen root) {
                    return new GetIndex1Node_(root);
                }

            }

            @GeneratedBy(methodName = "sliceIntegerRange(VirtualFrame, DynamicObject, DynamicObject, Object)", value = StringNodes.GetIndexNode.class)
            private static final class SliceIntegerRangeNode_ extends BaseNode_ {

                SliceIntegerRangeNode_(GetIndexNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Only ranges whose ends are int-sized reach this path. Long-ended and
                    // object-ended ranges fail this guard and fall to the following nodes.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && RubyGuards.isIntegerFixnumRange(((DynamicObject) arguments1Value)) && (RubyGuards.wasNotProvided(arguments2Value) || root.isRubiniusUndefined(arguments2Value))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        return root.sliceIntegerRange(frameValue, arguments0Value_, arguments1Value_, arguments2Value);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(GetIndexNodeGen root) {
                    return new SliceIntegerRangeNode_(root);
                }

            }

            @GeneratedBy(methodName = "sliceLongRange(VirtualFrame, DynamicObject, DynamicObject, Object)", value = StringNodes.GetIndexNode.class)
            private static final class SliceLongRangeNode_ extends BaseNode_ {

                SliceLongRangeNode_(GetIndexNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && RubyGuards.isLongFixnumRange(((DynamicObject) arguments1Value)) && (RubyGuards.wasNotProvided(arguments2Value) || root.isRubiniusUndefined(arguments2Value))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        return root.sliceLongRange(frameValue, arguments0Value_, arguments1Value_, arguments2Value);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(GetIndexNodeGen root) {
                    return new SliceLongRangeNode_(root);
                }

            }

            @GeneratedBy(methodName = "sliceObjectRange(VirtualFrame, DynamicObject, DynamicObject, Object)", value = StringNodes.GetIndexNode.class)
            private static final class SliceObjectRangeNode_ extends BaseNode_ {

                SliceObjectRangeNode_(GetIndexNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && RubyGuards.isObjectRange(((DynamicObject) arguments1Value)) && (RubyGuards.wasNotProvided(arguments2Value) || root.isRubiniusUndefined(arguments2Value))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        return root.sliceObjectRange(frameValue, arguments0Value_, arguments1Value_, arguments2Value);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(GetIndexNodeGen root) {
                    return new SliceObjectRangeNode_(root);
                }

            }

            @GeneratedBy(methodName = "slice(VirtualFrame, DynamicObject, int, int)", value = StringNodes.GetIndexNode.class)
            private static final class Slice0Node_ extends BaseNode_ {

                /**
                 * Each of start and length keeps its own implicit-integer class, and isSame
                 * compares both of them.
                 */
                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                Slice0Node_(GetIndexNodeGen root, Object arguments1Value, Object arguments2Value) {
                    super(root, 6);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((Slice0Node_) other).arguments1ImplicitType && arguments2ImplicitType == ((Slice0Node_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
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
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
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
                        // Here the receiver and start were already converted successfully. Only
                        // the length is passed along as its raw result.
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    return root.slice(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Two integers mean slice(start, length) with no check on a not-provided
                    // marker. A marker is not an implicit integer, so calls that omit the length
                    // never match here.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        return root.slice(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(GetIndexNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new Slice0Node_(root, arguments1Value, arguments2Value);
                }

            }

        }
    }
}
