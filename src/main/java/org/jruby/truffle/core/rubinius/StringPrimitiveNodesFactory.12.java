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
import org.jruby.truffle.core.string.StringGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(StringPrimitiveNodes.class)
public final class StringPrimitiveNodesFactory {

    @GeneratedBy(StringPrimitiveNodes.StringByteCharacterIndexNode.class)
    public static final class StringByteCharacterIndexNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringByteCharacterIndexNode> {

        @GeneratedBy(StringPrimitiveNodes.StringByteCharacterIndexNode.class)
        public static final class StringByteCharacterIndexNodeGen extends StringPrimitiveNodes.StringByteCharacterIndexNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;

            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;

            @Node.Child private BaseNode_ specialization_;

            private StringByteCharacterIndexNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public int executeStringByteCharacterIndex(VirtualFrame frameValue, DynamicObject arguments0Value, int arguments1Value, int arguments2Value) {
                return specialization_.executeInt1(frameValue, arguments0Value, arguments1Value, arguments2Value);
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
            public int executeInteger(VirtualFrame frameValue) {
                return specialization_.executeInt0(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringPrimitiveNodes.StringByteCharacterIndexNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected StringByteCharacterIndexNodeGen root;

                BaseNode_(StringByteCharacterIndexNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (StringByteCharacterIndexNodeGen)root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_, root.arguments1_, root.arguments2_ };
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                public int executeInt1(VirtualFrame frameValue, DynamicObject arguments0Value, int arguments1Value, int arguments2Value) {
                    return executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    return executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt0(VirtualFrame frameValue) {
                    return (Integer) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments1Value)) && (RubyTypesGen.isImplicitInteger(arguments2Value))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                            return StringByteCharacterIndexSingleByteNode_.create(root, arguments1Value, arguments2Value);
                        } else if (StringGuards.isFixedWidthEncoding(arguments0Value_)) {
                            return StringByteCharacterIndexFixedWidthNode_.create(root, arguments1Value, arguments2Value);
                        } else if (!StringGuards.isSingleByteOptimizable(arguments0Value_) && !StringGuards.isFixedWidthEncoding(arguments0Value_) && StringGuards.isValidUtf8(arguments0Value_)) {
                            return StringByteCharacterIndexValidUtf8Node_.create(root, arguments1Value, arguments2Value);
                        } else if (!StringGuards.isSingleByteOptimizable(arguments0Value_) && !StringGuards.isFixedWidthEncoding(arguments0Value_) && !StringGuards.isValidUtf8(arguments0Value_)) {
                            return StringByteCharacterIndexNode_.create(root, arguments1Value, arguments2Value);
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
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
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
                            } finally {
                                root.arguments1Type_ = _type;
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
                            } finally {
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

            @GeneratedBy(StringPrimitiveNodes.StringByteCharacterIndexNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StringByteCharacterIndexNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return (Integer) uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringByteCharacterIndexNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(StringPrimitiveNodes.StringByteCharacterIndexNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(StringByteCharacterIndexNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public int executeInt0(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public int executeInt1(VirtualFrame frameValue, DynamicObject arguments0Value, int arguments1Value, int arguments2Value) {
                    return getNext().executeInt1(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringByteCharacterIndexNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "stringByteCharacterIndexSingleByte(DynamicObject, int, int)", value = StringPrimitiveNodes.StringByteCharacterIndexNode.class)
            private static final class StringByteCharacterIndexSingleByteNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                StringByteCharacterIndexSingleByteNode_(StringByteCharacterIndexNodeGen root, Object arguments1Value, Object arguments2Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((StringByteCharacterIndexSingleByteNode_) other).arguments1ImplicitType && arguments2ImplicitType == ((StringByteCharacterIndexSingleByteNode_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt0(frameValue);
                }

                @Override
                public int executeInt0(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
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
                        return getNext().executeInt_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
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
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    if (StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                        return root.stringByteCharacterIndexSingleByte(arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                }

                @Override
                public int executeInt1(VirtualFrame frameValue, DynamicObject arguments0Value, int arguments1Value, int arguments2Value) {
                    if (StringGuards.isSingleByteOptimizable(arguments0Value)) {
                        return root.stringByteCharacterIndexSingleByte(arguments0Value, arguments1Value, arguments2Value);
                    } else {
                        return getNext().executeInt1(frameValue, arguments0Value, arguments1Value, arguments2Value);
                    }
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        if (StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                            return root.stringByteCharacterIndexSingleByte(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringByteCharacterIndexNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new StringByteCharacterIndexSingleByteNode_(root, arguments1Value, arguments2Value);
                }

            }

            @GeneratedBy(methodName = "stringByteCharacterIndexFixedWidth(DynamicObject, int, int)", value = StringPrimitiveNodes.StringByteCharacterIndexNode.class)
            private static final class StringByteCharacterIndexFixedWidthNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                StringByteCharacterIndexFixedWidthNode_(StringByteCharacterIndexNodeGen root, Object arguments1Value, Object arguments2Value) {
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((StringByteCharacterIndexFixedWidthNode_) other).arguments1ImplicitType && arguments2ImplicitType == ((StringByteCharacterIndexFixedWidthNode_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt0(frameValue);
                }

                @Override
                public int executeInt0(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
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
                        return getNext().executeInt_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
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
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    if (!(StringGuards.isSingleByteOptimizable(arguments0Value_)) && StringGuards.isFixedWidthEncoding(arguments0Value_)) {
                        return root.stringByteCharacterIndexFixedWidth(arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                }

                @Override
                public int executeInt1(VirtualFrame frameValue, DynamicObject arguments0Value, int arguments1Value, int arguments2Value) {
                    if (!(StringGuards.isSingleByteOptimizable(arguments0Value)) && StringGuards.isFixedWidthEncoding(arguments0Value)) {
                        return root.stringByteCharacterIndexFixedWidth(arguments0Value, arguments1Value, arguments2Value);
                    } else {
                        return getNext().executeInt1(frameValue, arguments0Value, arguments1Value, arguments2Value);
                    }
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        if (!(StringGuards.isSingleByteOptimizable(arguments0Value_)) && StringGuards.isFixedWidthEncoding(arguments0Value_)) {
                            return root.stringByteCharacterIndexFixedWidth(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringByteCharacterIndexNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new StringByteCharacterIndexFixedWidthNode_(root, arguments1Value, arguments2Value);
                }

            }

        }

    }

}
