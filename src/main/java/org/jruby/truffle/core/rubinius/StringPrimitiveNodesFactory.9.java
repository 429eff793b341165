package org.jruby.truffle.core.rubinius;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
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
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(StringPrimitiveNodes.class)
public final class StringPrimitiveNodesFactory {

    @GeneratedBy(StringPrimitiveNodes.StringFromCodepointPrimitiveNode.class)
    public static final class StringFromCodepointPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringFromCodepointPrimitiveNode> {

        private static StringFromCodepointPrimitiveNodeFactory stringFromCodepointPrimitiveNodeFactoryInstance;

        private StringFromCodepointPrimitiveNodeFactory() {
            super(StringPrimitiveNodes.StringFromCodepointPrimitiveNode.class, new Class[] {RubyNode.class, RubyNode.class}, new Class[][] {{RubyNode[].class}});
        }

        @Override
        public StringPrimitiveNodes.StringFromCodepointPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return StringFromCodepointPrimitiveNodeFactory.create((org.jruby.truffle.language.RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringPrimitiveNodes.StringFromCodepointPrimitiveNode> getInstance() {
            if (stringFromCodepointPrimitiveNodeFactoryInstance == null) {
                stringFromCodepointPrimitiveNodeFactoryInstance = new StringFromCodepointPrimitiveNodeFactory();
            }
            return stringFromCodepointPrimitiveNodeFactoryInstance;
        }

        public static StringPrimitiveNodes.StringFromCodepointPrimitiveNode create(org.jruby.truffle.language.RubyNode[] arguments) {
            return new StringPrimitiveNodesFactory.StringFromCodepointPrimitiveNodeFactory.StringFromCodepointPrimitiveNodeGen(arguments);
        }

        @GeneratedBy(StringPrimitiveNodes.StringFromCodepointPrimitiveNode.class)
        public static final class StringFromCodepointPrimitiveNodeGen extends StringPrimitiveNodes.StringFromCodepointPrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            @Node.Child private BaseNode_ specialization_;

            private StringFromCodepointPrimitiveNodeGen(org.jruby.truffle.language.RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                return specialization_.executeDynamicObject(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringPrimitiveNodes.StringFromCodepointPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {
                @CompilerDirectives.CompilationFinal protected StringFromCodepointPrimitiveNodeGen root;

                BaseNode_(StringFromCodepointPrimitiveNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (StringFromCodepointPrimitiveNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }
                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }
                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    return (DynamicObject) execute(frameValue);
                }
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (((arguments1Value instanceof DynamicObject))) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if ((RubyTypesGen.isImplicitInteger(arguments0Value))) {
                            int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value);
                            if ((RubyGuards.isRubyEncoding(arguments1Value_) && root.isSimple(arguments0Value_, arguments1Value_))) {
                                ConditionProfile isUTF8Profile1 = ConditionProfile.createBinaryProfile();
                                ConditionProfile isUSAsciiProfile1 = ConditionProfile.createBinaryProfile();
                                ConditionProfile isAscii8BitProfile1 = ConditionProfile.createBinaryProfile();
                                return StringFromCodepointSimple0Node_.create(root, arguments0Value, isUTF8Profile1, isUSAsciiProfile1, isAscii8BitProfile1);
                            } else if ((RubyGuards.isRubyEncoding(arguments1Value_) && !(root.isSimple(arguments0Value_, arguments1Value_)))) {
                                return StringFromCodepointNode_.create(root, arguments0Value);
                            }
                        }
                        if ((RubyTypesGen.isImplicitLong(arguments0Value) && RubyGuards.isRubyEncoding(arguments1Value_))) {
                            ConditionProfile isUTF8Profile3 = ConditionProfile.createBinaryProfile();
                            ConditionProfile isUSAsciiProfile3 = ConditionProfile.createBinaryProfile();
                            ConditionProfile isAscii8BitProfile3 = ConditionProfile.createBinaryProfile();
                            return StringFromCodepointSimple1Node_.create(root, arguments0Value, isUTF8Profile3, isUSAsciiProfile3, isAscii8BitProfile3);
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

                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = root.arguments0Type_;
                    try {
                        if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == long.class) {
                            return root.arguments0_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments0_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments0Type_ = _type;
                            }
                        } else {
                            return root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(StringPrimitiveNodes.StringFromCodepointPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StringFromCodepointPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return (DynamicObject)uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StringFromCodepointPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(StringPrimitiveNodes.StringFromCodepointPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(StringFromCodepointPrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, (super.merge(newNode, frameValue, arguments0Value, arguments1Value)));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StringFromCodepointPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "stringFromCodepointSimple(int, DynamicObject, ConditionProfile, ConditionProfile, ConditionProfile)", value = StringPrimitiveNodes.StringFromCodepointPrimitiveNode.class)
            private static final class StringFromCodepointSimple0Node_ extends BaseNode_ {

                private final ConditionProfile isUTF8Profile;
                private final ConditionProfile isUSAsciiProfile;
                private final ConditionProfile isAscii8BitProfile;

                private final Class<?> arguments0ImplicitType;

                StringFromCodepointSimple0Node_(StringFromCodepointPrimitiveNodeGen root, Object arguments0Value, ConditionProfile isUTF8Profile, ConditionProfile isUSAsciiProfile, ConditionProfile isAscii8BitProfile) {
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                    this.isUTF8Profile = isUTF8Profile;
                    this.isUSAsciiProfile = isUSAsciiProfile;
                    this.isAscii8BitProfile = isAscii8BitProfile;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments0ImplicitType == ((StringFromCodepointSimple0Node_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject(frameValue);
                }
                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult());
                    }
                    if ((RubyGuards.isRubyEncoding(arguments1Value_) && root.isSimple(arguments0Value_, arguments1Value_))) {
                        return root.stringFromCodepointSimple(arguments0Value_, arguments1Value_, isUTF8Profile, isUSAsciiProfile, isAscii8BitProfile);
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }
                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType) && ((arguments1Value instanceof DynamicObject)))) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if ((RubyGuards.isRubyEncoding(arguments1Value_) && root.isSimple(arguments0Value_, arguments1Value_))) {
                            return root.stringFromCodepointSimple(arguments0Value_, arguments1Value_, isUTF8Profile, isUSAsciiProfile, isAscii8BitProfile);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StringFromCodepointPrimitiveNodeGen root, Object arguments0Value, ConditionProfile isUTF8Profile, ConditionProfile isUSAsciiProfile, ConditionProfile isAscii8BitProfile) {
                    return new StringFromCodepointSimple0Node_(root, arguments0Value, isUTF8Profile, isUSAsciiProfile, isAscii8BitProfile);
                }

            }

            @GeneratedBy(methodName = "stringFromCodepoint(int, DynamicObject)", value = StringPrimitiveNodes.StringFromCodepointPrimitiveNode.class)
            private static final class StringFromCodepointNode_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                StringFromCodepointNode_(StringFromCodepointPrimitiveNodeGen root, Object arguments0Value) {
                    super(root, 2);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments0ImplicitType == ((StringFromCodepointNode_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject(frameValue);
                }
                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult());
                    }
                    if ((RubyGuards.isRubyEncoding(arguments1Value_) && !(root.isSimple(arguments0Value_, arguments1Value_)))) {
                        return root.stringFromCodepoint(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }
                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType) && ((arguments1Value instanceof DynamicObject)))) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if ((RubyGuards.isRubyEncoding(arguments1Value_) && !(root.isSimple(arguments0Value_, arguments1Value_)))) {
                            return root.stringFromCodepoint(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StringFromCodepointPrimitiveNodeGen root, Object arguments0Value) {
                    return new StringFromCodepointNode_(root, arguments0Value);
                }

            }

            @GeneratedBy(methodName = "stringFromCodepointSimple(long, DynamicObject, ConditionProfile, ConditionProfile, ConditionProfile)", value = StringPrimitiveNodes.StringFromCodepointPrimitiveNode.class)
            private static final class StringFromCodepointSimple1Node_ extends BaseNode_ {

                private final ConditionProfile isUTF8Profile;
                private final ConditionProfile isUSAsciiProfile;
                private final ConditionProfile isAscii8BitProfile;

                private final Class<?> arguments0ImplicitType;

                StringFromCodepointSimple1Node_(StringFromCodepointPrimitiveNodeGen root, Object arguments0Value, ConditionProfile isUTF8Profile, ConditionProfile isUSAsciiProfile, ConditionProfile isAscii8BitProfile) {
                    super(root, 3);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                    this.isUTF8Profile = isUTF8Profile;
                    this.isUSAsciiProfile = isUSAsciiProfile;
                    this.isAscii8BitProfile = isAscii8BitProfile;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments0ImplicitType == ((StringFromCodepointSimple1Node_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject(frameValue);
                }
                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        if (arguments0ImplicitType == long.class) {
                            arguments0Value_ = root.arguments0_.executeLong(frameValue);
                        } else if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = RubyTypes.promoteToLong(root.arguments0_.executeInteger(frameValue));
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitLong(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult());
                    }
                    if (RubyGuards.isRubyEncoding(arguments1Value_)) {
                        return root.stringFromCodepointSimple(arguments0Value_, arguments1Value_, isUTF8Profile, isUSAsciiProfile, isAscii8BitProfile);
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }
                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((RubyTypesGen.isImplicitLong(arguments0Value, arguments0ImplicitType) && ((arguments1Value instanceof DynamicObject)))) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, arguments0ImplicitType);
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyEncoding(arguments1Value_)) {
                            return root.stringFromCodepointSimple(arguments0Value_, arguments1Value_, isUTF8Profile, isUSAsciiProfile, isAscii8BitProfile);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StringFromCodepointPrimitiveNodeGen root, Object arguments0Value, ConditionProfile isUTF8Profile, ConditionProfile isUSAsciiProfile, ConditionProfile isAscii8BitProfile) {
                    return new StringFromCodepointSimple1Node_(root, arguments0Value, isUTF8Profile, isUSAsciiProfile, isAscii8BitProfile);
                }

            }
        }

    }
}
