package org.jruby.truffle.core.rubinius;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.ConditionProfile;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(StringPrimitiveNodes.class)
public final class StringPrimitiveNodesFactory {

    @GeneratedBy(StringPrimitiveNodes.StringSubstringPrimitiveNode.class)
    public static final class StringSubstringPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringSubstringPrimitiveNode> {

        @GeneratedBy(StringPrimitiveNodes.StringSubstringPrimitiveNode.class)
        public static final class StringSubstringPrimitiveNodeGen extends StringPrimitiveNodes.StringSubstringPrimitiveNode implements SpecializedNode {

            @Node.Child
            private RubyNode arguments0_;
            @Node.Child
            private RubyNode arguments1_;
            @Node.Child
            private RubyNode arguments2_;
            @CompilerDirectives.CompilationFinal
            private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal
            private Class<?> arguments2Type_;
            @Node.Child
            private BaseNode_ specialization_;

            private StringSubstringPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue, DynamicObject stringValue, int startValue, int lengthValue) {
                return specialization_.execute1(frameValue, stringValue, startValue, lengthValue);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute0(frameValue);
            }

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

            @GeneratedBy(StringPrimitiveNodes.StringSubstringPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal
                protected StringSubstringPrimitiveNodeGen root;

                BaseNode_(StringSubstringPrimitiveNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(Node rootValue) {
                    this.root = (StringSubstringPrimitiveNodeGen) rootValue;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_, root.arguments2_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object stringValue, Object startValue, Object lengthValue) {
                    return execute_((VirtualFrame) frameValue, stringValue, startValue, lengthValue);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object stringValue, Object startValue, Object lengthValue);

                public Object execute1(VirtualFrame frameValue, DynamicObject stringValue, int startValue, int lengthValue) {
                    return execute_(frameValue, stringValue, startValue, lengthValue);
                }

                public Object execute0(VirtualFrame frameValue) {
                    Object stringValue = root.arguments0_.execute(frameValue);
                    Object startValue = executeArguments1_(frameValue);
                    Object lengthValue = executeArguments2_(frameValue);
                    return execute_(frameValue, stringValue, startValue, lengthValue);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute0(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object stringValue, Object startValue, Object lengthValue) {
                    if (stringValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(startValue) && RubyTypesGen.isImplicitInteger(lengthValue)) {
                        DynamicObject stringValue1 = (DynamicObject) stringValue;
                        int startValue1 = RubyTypesGen.asImplicitInteger(startValue);
                        int lengthValue1 = RubyTypesGen.asImplicitInteger(lengthValue);
                        if (!StringPrimitiveNodes.StringSubstringPrimitiveNode.indexTriviallyOutOfBounds(stringValue1, startValue1, lengthValue1)) {
                            ConditionProfile negativeIndexProfile = ConditionProfile.createBinaryProfile();
                            ConditionProfile stillNegativeIndexProfile = ConditionProfile.createBinaryProfile();
                            ConditionProfile tooLargeTotalProfile = ConditionProfile.createBinaryProfile();
                            ConditionProfile singleByteOptimizableProfile = ConditionProfile.createBinaryProfile();
                            ConditionProfile mutableRopeProfile = ConditionProfile.createBinaryProfile();
                            ConditionProfile foundSingleByteOptimizableDescendentProfile = ConditionProfile.createBinaryProfile();
                            return StringSubstringNode_.create(root, startValue, lengthValue, negativeIndexProfile, stillNegativeIndexProfile, tooLargeTotalProfile, singleByteOptimizableProfile, mutableRopeProfile, foundSingleByteOptimizableDescendentProfile);
                        } else {
                            return StringSubstringNegativeLengthNode_.create(root, startValue, lengthValue);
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

                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> startType = root.arguments1Type_;
                    try {
                        if (startType == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (startType == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (value instanceof Integer) {
                                    type = int.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                root.arguments1Type_ = type;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> lengthType = root.arguments2Type_;
                    try {
                        if (lengthType == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else if (lengthType == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = root.arguments2_.execute((VirtualFrame) frameValue);
                                if (value instanceof Integer) {
                                    type = int.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                root.arguments2Type_ = type;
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

            @GeneratedBy(StringPrimitiveNodes.StringSubstringPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StringSubstringPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object stringValue, Object startValue, Object lengthValue) {
                    return uninitialized(frameValue, stringValue, startValue, lengthValue);
                }

                static BaseNode_ create(StringSubstringPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(StringPrimitiveNodes.StringSubstringPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(StringSubstringPrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object stringValue, Object startValue, Object lengthValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, stringValue, startValue, lengthValue));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object stringValue, Object startValue, Object lengthValue) {
                    return getNext().execute_(frameValue, stringValue, startValue, lengthValue);
                }

                static BaseNode_ create(StringSubstringPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "stringSubstring(DynamicObject, int, int, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile)", value = StringPrimitiveNodes.StringSubstringPrimitiveNode.class)
            private static final class StringSubstringNode_ extends BaseNode_ {

                private final ConditionProfile negativeIndexProfile;
                private final ConditionProfile stillNegativeIndexProfile;
                private final ConditionProfile tooLargeTotalProfile;
                private final ConditionProfile singleByteOptimizableProfile;
                private final ConditionProfile mutableRopeProfile;
                private final ConditionProfile foundSingleByteOptimizableDescendentProfile;
                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                StringSubstringNode_(StringSubstringPrimitiveNodeGen root, Object startValue, Object lengthValue, ConditionProfile negativeIndexProfile, ConditionProfile stillNegativeIndexProfile, ConditionProfile tooLargeTotalProfile, ConditionProfile singleByteOptimizableProfile, ConditionProfile mutableRopeProfile, ConditionProfile foundSingleByteOptimizableDescendentProfile) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(startValue);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(lengthValue);
                    this.negativeIndexProfile = negativeIndexProfile;
                    this.stillNegativeIndexProfile = stillNegativeIndexProfile;
                    this.tooLargeTotalProfile = tooLargeTotalProfile;
                    this.singleByteOptimizableProfile = singleByteOptimizableProfile;
                    this.mutableRopeProfile = mutableRopeProfile;
                    this.foundSingleByteOptimizableDescendentProfile = foundSingleByteOptimizableDescendentProfile;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((StringSubstringNode_) other).arguments1ImplicitType && arguments2ImplicitType == ((StringSubstringNode_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject stringValue;
                    try {
                        stringValue = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object startValue = executeArguments1_(frameValue);
                        Object lengthValue = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), startValue, lengthValue);
                    }
                    int startValue;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            startValue = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object startValue__ = executeArguments1_(frameValue);
                            startValue = RubyTypesGen.expectImplicitInteger(startValue__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object lengthValue = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, stringValue, ex.getResult(), lengthValue);
                    }
                    int lengthValue;
                    try {
                        if (arguments2ImplicitType == int.class) {
                            lengthValue = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object lengthValue__ = executeArguments2_(frameValue);
                            lengthValue = RubyTypesGen.expectImplicitInteger(lengthValue__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, stringValue, startValue, ex.getResult());
                    }
                    if (!StringPrimitiveNodes.StringSubstringPrimitiveNode.indexTriviallyOutOfBounds(stringValue, startValue, lengthValue)) {
                        return root.stringSubstring(stringValue, startValue, lengthValue, this.negativeIndexProfile, this.stillNegativeIndexProfile, this.tooLargeTotalProfile, this.singleByteOptimizableProfile, this.mutableRopeProfile, this.foundSingleByteOptimizableDescendentProfile);
                    }
                    return getNext().execute_(frameValue, stringValue, startValue, lengthValue);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject stringValue, int startValue, int lengthValue) {
                    if (!StringPrimitiveNodes.StringSubstringPrimitiveNode.indexTriviallyOutOfBounds(stringValue, startValue, lengthValue)) {
                        return root.stringSubstring(stringValue, startValue, lengthValue, this.negativeIndexProfile, this.stillNegativeIndexProfile, this.tooLargeTotalProfile, this.singleByteOptimizableProfile, this.mutableRopeProfile, this.foundSingleByteOptimizableDescendentProfile);
                    }
                    return getNext().execute1(frameValue, stringValue, startValue, lengthValue);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object stringValue, Object startValue, Object lengthValue) {
                    if (stringValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(startValue, arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(lengthValue, arguments2ImplicitType)) {
                        DynamicObject stringValue1 = (DynamicObject) stringValue;
                        int startValue1 = RubyTypesGen.asImplicitInteger(startValue, arguments1ImplicitType);
                        int lengthValue1 = RubyTypesGen.asImplicitInteger(lengthValue, arguments2ImplicitType);
                        if (!StringPrimitiveNodes.StringSubstringPrimitiveNode.indexTriviallyOutOfBounds(stringValue1, startValue1, lengthValue1)) {
                            return root.stringSubstring(stringValue1, startValue1, lengthValue1, this.negativeIndexProfile, this.stillNegativeIndexProfile, this.tooLargeTotalProfile, this.singleByteOptimizableProfile, this.mutableRopeProfile, this.foundSingleByteOptimizableDescendentProfile);
                        }
                    }
                    return getNext().execute_(frameValue, stringValue, startValue, lengthValue);
                }

                static BaseNode_ create(StringSubstringPrimitiveNodeGen root, Object startValue, Object lengthValue, ConditionProfile negativeIndexProfile, ConditionProfile stillNegativeIndexProfile, ConditionProfile tooLargeTotalProfile, ConditionProfile singleByteOptimizableProfile, ConditionProfile mutableRopeProfile, ConditionProfile foundSingleByteOptimizableDescendentProfile) {
                    return new StringSubstringNode_(root, startValue, lengthValue, negativeIndexProfile, stillNegativeIndexProfile, tooLargeTotalProfile, singleByteOptimizableProfile, mutableRopeProfile, foundSingleByteOptimizableDescendentProfile);
                }

            }

            @GeneratedBy(methodName = "stringSubstringNegativeLength(DynamicObject, int, int)", value = StringPrimitiveNodes.StringSubstringPrimitiveNode.class)
            private static final class StringSubstringNegativeLengthNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                StringSubstringNegativeLengthNode_(StringSubstringPrimitiveNodeGen root, Object startValue, Object lengthValue) {
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(startValue);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(lengthValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((StringSubstringNegativeLengthNode_) other).arguments1ImplicitType && arguments2ImplicitType == ((StringSubstringNegativeLengthNode_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject stringValue;
                    try {
                        stringValue = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object startValue = executeArguments1_(frameValue);
                        Object lengthValue = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), startValue, lengthValue);
                    }
                    int startValue;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            startValue = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object startValue__ = executeArguments1_(frameValue);
                            startValue = RubyTypesGen.expectImplicitInteger(startValue__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object lengthValue = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, stringValue, ex.getResult(), lengthValue);
                    }
                    int lengthValue;
                    try {
                        if (arguments2ImplicitType == int.class) {
                            lengthValue = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object lengthValue__ = executeArguments2_(frameValue);
                            lengthValue = RubyTypesGen.expectImplicitInteger(lengthValue__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, stringValue, startValue, ex.getResult());
                    }
                    if (StringPrimitiveNodes.StringSubstringPrimitiveNode.indexTriviallyOutOfBounds(stringValue, startValue, lengthValue)) {
                        return root.stringSubstringNegativeLength(stringValue, startValue, lengthValue);
                    }
                    return getNext().execute_(frameValue, stringValue, startValue, lengthValue);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject stringValue, int startValue, int lengthValue) {
                    if (StringPrimitiveNodes.StringSubstringPrimitiveNode.indexTriviallyOutOfBounds(stringValue, startValue, lengthValue)) {
                        return root.stringSubstringNegativeLength(stringValue, startValue, lengthValue);
                    }
                    return getNext().execute1(frameValue, stringValue, startValue, lengthValue);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object stringValue, Object startValue, Object lengthValue) {
                    if (stringValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(startValue, arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(lengthValue, arguments2ImplicitType)) {
                        DynamicObject stringValue1 = (DynamicObject) stringValue;
                        int startValue1 = RubyTypesGen.asImplicitInteger(startValue, arguments1ImplicitType);
                        int lengthValue1 = RubyTypesGen.asImplicitInteger(lengthValue, arguments2ImplicitType);
                        if (StringPrimitiveNodes.StringSubstringPrimitiveNode.indexTriviallyOutOfBounds(stringValue1, startValue1, lengthValue1)) {
                            return root.stringSubstringNegativeLength(stringValue1, startValue1, lengthValue1);
                        }
                    }
                    return getNext().execute_(frameValue, stringValue, startValue, lengthValue);
                }

                static BaseNode_ create(StringSubstringPrimitiveNodeGen root, Object startValue, Object lengthValue) {
                    return new StringSubstringNegativeLengthNode_(root, startValue, lengthValue);
                }

            }

        }
    }

}
