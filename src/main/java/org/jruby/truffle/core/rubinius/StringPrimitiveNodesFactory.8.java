package org.jruby.truffle.core.rubinius;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.ConditionProfile;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.RubyContext;
import org.jruby.truffle.core.string.StringGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(StringPrimitiveNodes.class)
public final class StringPrimitiveNodesFactory {

    // Factory and specialization nodes for the string character-finding primitive,
    // which choose an implementation by argument type, offset sign and whether the string is single-byte.
    @GeneratedBy(StringPrimitiveNodes.StringFindCharacterNode.class)
    public static final class StringFindCharacterNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringFindCharacterNode> {

        private static StringFindCharacterNodeFactory stringFindCharacterNodeFactoryInstance;

        private StringFindCharacterNodeFactory() {
            super(StringPrimitiveNodes.StringFindCharacterNode.class, new Class<?>[]{org.jruby.truffle.language.RubyNode.class, org.jruby.truffle.language.RubyNode.class}, new Class<?>[][]{new Class<?>[]{org.jruby.truffle.RubyContext.class, com.oracle.truffle.api.source.SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringPrimitiveNodes.StringFindCharacterNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((org.jruby.truffle.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringPrimitiveNodes.StringFindCharacterNode> getInstance() {
            if (stringFindCharacterNodeFactoryInstance == null) {
                stringFindCharacterNodeFactoryInstance = new StringFindCharacterNodeFactory();
            }
            return stringFindCharacterNodeFactoryInstance;
        }

        public static StringPrimitiveNodes.StringFindCharacterNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new StringFindCharacterNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringPrimitiveNodes.StringFindCharacterNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class StringFindCharacterNodeGen extends StringPrimitiveNodes.StringFindCharacterNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Node.Child private BaseNode_ specialization_;

            private StringFindCharacterNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = (((arguments != null && 0 < arguments.length)) ? arguments[0] : null);
                this.arguments1_ = (((arguments != null && 1 < arguments.length)) ? arguments[1] : null);
                this.specialization_ = ((BaseNode_) UninitializedNode_.create(this));
            }

            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringPrimitiveNodes.StringFindCharacterNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected StringFindCharacterNodeGen root;

                BaseNode_(StringFindCharacterNodeGen root, int index) {
                    super(index);
                    this.root = (StringFindCharacterNodeGen) root;
                }

                protected final void setRoot(Node root) {
                    this.root = (StringFindCharacterNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{this.root.arguments0_, this.root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject && (RubyTypesGen.isImplicitInteger(arguments1Value)))) {
                        DynamicObject arguments0Value_ = (DynamicObject) (arguments0Value);
                        int arguments1Value_ = (int) (RubyTypesGen.asImplicitInteger(arguments1Value));
                        if ((arguments1Value_ < 0)) {
                            return StringFindCharacterNegativeOffsetNode_.create(this.root, arguments1Value);
                        } else if ((arguments1Value_ >= 0) && ((StringGuards.isSingleByte(arguments0Value_)))) {
                            ConditionProfile offsetTooLargeProfile2__ = ConditionProfile.createBinaryProfile();
                            return StringFindCharacterSingleByteNode_.create(this.root, arguments1Value, offsetTooLargeProfile2__);
                        } else if ((arguments1Value_ >= 0) && !(StringGuards.isSingleByte(arguments0Value_))) {
                            ConditionProfile offsetTooLargeProfile3__ = ConditionProfile.createBinaryProfile();
                            return StringFindCharacterNode_.create(this.root, arguments1Value, offsetTooLargeProfile3__);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }

                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type = this.root.arguments1Type_;
                    try {
                        if (arguments1Type == int.class) {
                            return this.root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type == null) {
                            /* Uninitialized */
                            com.oracle.truffle.api.CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments1_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                }
                                return _value;
                            } finally {
                                this.root.arguments1Type_ = _type;
                            }
                        } else {
                            return this.root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }
            @GeneratedBy(StringPrimitiveNodes.StringFindCharacterNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StringFindCharacterNodeGen root) {
                    super(root, 2147483647);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StringFindCharacterNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(StringPrimitiveNodes.StringFindCharacterNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(StringFindCharacterNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StringFindCharacterNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "stringFindCharacterNegativeOffset(DynamicObject, int)", value = StringPrimitiveNodes.StringFindCharacterNode.class)
            private static final class StringFindCharacterNegativeOffsetNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                StringFindCharacterNegativeOffsetNode_(StringFindCharacterNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments1ImplicitType == ((StringFindCharacterNegativeOffsetNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = this.root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = (int) RubyTypesGen.expectImplicitInteger(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    if ((arguments1Value_ < 0)) {
                        return this.root.stringFindCharacterNegativeOffset((DynamicObject) arguments0Value_, (int) arguments1Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject && (RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType)))) {
                        DynamicObject arguments0Value_ = (DynamicObject) (arguments0Value);
                        int arguments1Value_ = (int) (RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType));
                        if ((arguments1Value_ < 0)) {
                            return this.root.stringFindCharacterNegativeOffset((DynamicObject) arguments0Value_, (int) arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StringFindCharacterNodeGen root, Object arguments1Value) {
                    return new StringFindCharacterNegativeOffsetNode_(root, arguments1Value);
                }
            }

            @GeneratedBy(methodName = "stringFindCharacterSingleByte(DynamicObject, int, ConditionProfile)", value = StringPrimitiveNodes.StringFindCharacterNode.class)
            private static final class StringFindCharacterSingleByteNode_ extends BaseNode_ {

                private final ConditionProfile offsetTooLargeProfile;
                private final Class<?> arguments1ImplicitType;

                StringFindCharacterSingleByteNode_(StringFindCharacterNodeGen root, Object arguments1Value, ConditionProfile offsetTooLargeProfile) {
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.offsetTooLargeProfile = offsetTooLargeProfile;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments1ImplicitType == ((StringFindCharacterSingleByteNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = this.root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = (int) RubyTypesGen.expectImplicitInteger(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    if ((arguments1Value_ >= 0) && ((StringGuards.isSingleByte(arguments0Value_)))) {
                        return this.root.stringFindCharacterSingleByte((DynamicObject) arguments0Value_, (int) arguments1Value_, this.offsetTooLargeProfile);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject && (RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType)))) {
                        DynamicObject arguments0Value_ = (DynamicObject) (arguments0Value);
                        int arguments1Value_ = (int) (RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType));
                        if ((arguments1Value_ >= 0) && ((StringGuards.isSingleByte(arguments0Value_)))) {
                            return this.root.stringFindCharacterSingleByte((DynamicObject) arguments0Value_, (int) arguments1Value_, this.offsetTooLargeProfile);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StringFindCharacterNodeGen root, Object arguments1Value, ConditionProfile offsetTooLargeProfile) {
                    return new StringFindCharacterSingleByteNode_(root, arguments1Value, offsetTooLargeProfile);
                }
            }

            @GeneratedBy(methodName = "stringFindCharacter(DynamicObject, int, ConditionProfile)", value = StringPrimitiveNodes.StringFindCharacterNode.class)
            private static final class StringFindCharacterNode_ extends BaseNode_ {

                private final ConditionProfile offsetTooLargeProfile;
                private final Class<?> arguments1ImplicitType;

                StringFindCharacterNode_(StringFindCharacterNodeGen root, Object arguments1Value, ConditionProfile offsetTooLargeProfile) {
                    super(root, 3);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.offsetTooLargeProfile = offsetTooLargeProfile;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments1ImplicitType == ((StringFindCharacterNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = this.root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = (int) RubyTypesGen.expectImplicitInteger(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    if ((arguments1Value_ >= 0) && !(StringGuards.isSingleByte(arguments0Value_))) {
                        return this.root.stringFindCharacter((DynamicObject) arguments0Value_, (int) arguments1Value_, this.offsetTooLargeProfile);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject && (RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType)))) {
                        DynamicObject arguments0Value_ = (DynamicObject) (arguments0Value);
                        int arguments1Value_ = (int) (RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType));
                        if ((arguments1Value_ >= 0) && !(StringGuards.isSingleByte(arguments0Value_))) {
                            return this.root.stringFindCharacter((DynamicObject) arguments0Value_, (int) arguments1Value_, this.offsetTooLargeProfile);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StringFindCharacterNodeGen root, Object arguments1Value, ConditionProfile offsetTooLargeProfile) {
                    return new StringFindCharacterNode_(root, arguments1Value, offsetTooLargeProfile);
                }
            }
        }
    }

}
