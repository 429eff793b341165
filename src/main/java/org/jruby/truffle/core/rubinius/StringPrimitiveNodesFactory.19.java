package org.jruby.truffle.core.rubinius;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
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
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(StringPrimitiveNodes.class)
public final class StringPrimitiveNodesFactory {

    @GeneratedBy(StringPrimitiveNodes.StringPatternPrimitiveNode.class)
    public static final class StringPatternPrimitiveNodeFactory
            extends NodeFactoryBase<StringPrimitiveNodes.StringPatternPrimitiveNode> {

        @GeneratedBy(StringPrimitiveNodes.StringPatternPrimitiveNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class StringPatternPrimitiveNodeGen extends StringPrimitiveNodes.StringPatternPrimitiveNode
                implements SpecializedNode {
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

            private StringPatternPrimitiveNodeGen(RubyContext context, SourceSection sourceSection,
                    RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = ((arguments != null) && (0 < arguments.length)) ? arguments[0] : null;
                this.arguments1_ = ((arguments != null) && (1 < arguments.length)) ? arguments[1] : null;
                this.arguments2_ = ((arguments != null) && (2 < arguments.length)) ? arguments[2] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                return this.specialization_.executeDynamicObject(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringPrimitiveNodes.StringPatternPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {
                @CompilerDirectives.CompilationFinal
                protected StringPatternPrimitiveNodeGen root;

                BaseNode_(StringPatternPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = ((StringPatternPrimitiveNodeGen) (root));
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_, root.arguments1_, root.arguments2_ };
                }

                public final Object acceptAndExecute(Frame frameValue, java.lang.Object arguments0Value,
                        java.lang.Object arguments1Value, java.lang.Object arguments2Value) {
                    return executeDynamicObject_(((VirtualFrame) (frameValue)), arguments0Value, arguments1Value,
                            arguments2Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue,
                        java.lang.Object arguments0Value, java.lang.Object arguments1Value,
                        java.lang.Object arguments2Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    Object arguments2Value_ = this.executeArguments2_(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    return ((DynamicObject) (execute(frameValue)));
                }

                protected final SpecializationNode createNext(Frame frameValue, java.lang.Object arguments0Value,
                        java.lang.Object arguments1Value, java.lang.Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject)
                            && RubyTypesGen.isImplicitInteger(arguments1Value)) {
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value);
                        if (RubyTypesGen.isImplicitInteger(arguments2Value)) {
                            int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value);
                            if (arguments2Value_ >= 0) {
                                return StringPatternZeroNode_.create(this.root, arguments1Value, arguments2Value);
                            }
                        }
                        if (arguments2Value instanceof DynamicObject) {
                            DynamicObject arguments2Value_ = ((DynamicObject) (arguments2Value));
                            if (RubyGuards.isRubyString(arguments2Value_)
                                    && this.root.patternFitsEvenly(arguments2Value_, arguments1Value_)) {
                                return StringPatternFitsEvenlyNode_.create(this.root, arguments1Value);
                            }
                            if (RubyGuards.isRubyString(arguments2Value_)
                                    && !(this.root.patternFitsEvenly(arguments2Value_, arguments1Value_))) {
                                return StringPatternNode_.create(this.root, arguments1Value);
                            }
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return ((BaseNode_) (next));
                }

                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type__ = this.root.arguments1Type_;
                    try {
                        if (arguments1Type__ == int.class) {
                            return this.root.arguments1_.executeInteger(((VirtualFrame) (frameValue)));
                        }
                        if (arguments1Type__ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments1_.execute(((VirtualFrame) (frameValue)));
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                this.root.arguments1Type_ = _type;
                            }
                        }
                        return this.root.arguments1_.execute(((VirtualFrame) (frameValue)));
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type__ = this.root.arguments2Type_;
                    try {
                        if (arguments2Type__ == int.class) {
                            return this.root.arguments2_.executeInteger(((VirtualFrame) (frameValue)));
                        }
                        if (arguments2Type__ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments2_.execute(((VirtualFrame) (frameValue)));
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                this.root.arguments2Type_ = _type;
                            }
                        }
                        return this.root.arguments2_.execute(((VirtualFrame) (frameValue)));
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(StringPrimitiveNodes.StringPatternPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {
                UninitializedNode_(StringPatternPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue,
                        java.lang.Object arguments0Value, java.lang.Object arguments1Value,
                        java.lang.Object arguments2Value) {
                    return ((DynamicObject) (uninitialized(frameValue, arguments0Value, arguments1Value,
                            arguments2Value)));
                }

                static BaseNode_ create(StringPatternPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(StringPrimitiveNodes.StringPatternPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {
                PolymorphicNode_(StringPatternPrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue,
                        java.lang.Object arguments0Value, java.lang.Object arguments1Value,
                        java.lang.Object arguments2Value) {
                    return polymorphicMerge(
                            newNode,
                            super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue,
                        java.lang.Object arguments0Value, java.lang.Object arguments1Value,
                        java.lang.Object arguments2Value) {
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value,
                            arguments2Value);
                }

                static BaseNode_ create(StringPatternPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "stringPatternZero(DynamicObject, int, int)", value = StringPrimitiveNodes.StringPatternPrimitiveNode.class)
            private static final class StringPatternZeroNode_ extends BaseNode_ {
                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                StringPatternZeroNode_(StringPatternPrimitiveNodeGen root, Object arguments1Value,
                        Object arguments2Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other)
                            && (this.arguments1ImplicitType == ((StringPatternZeroNode_) (other)).arguments1ImplicitType)
                            && (this.arguments2ImplicitType ==
                                ((StringPatternZeroNode_) (other)).arguments2ImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value,
                                arguments2Value);
                    }
                    int arguments1Value_;
                    try {
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = this.root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__,
                                    this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult(),
                                arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        if (this.arguments2ImplicitType == int.class) {
                            arguments2Value_ = this.root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = this.executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__,
                                    this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_,
                                ex.getResult());
                    }
                    if (arguments2Value_ >= 0) {
                        return this.root.stringPatternZero(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_,
                            arguments2Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue,
                        java.lang.Object arguments0Value, java.lang.Object arguments1Value,
                        java.lang.Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject)
                            && RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType)
                            && RubyTypesGen.isImplicitInteger(arguments2Value, this.arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = ((DynamicObject) (arguments0Value));
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value,
                                this.arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value,
                                this.arguments2ImplicitType);
                        if (arguments2Value_ >= 0) {
                            return this.root.stringPatternZero(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value,
                            arguments2Value);
                }

                static BaseNode_ create(StringPatternPrimitiveNodeGen root, Object arguments1Value,
                        Object arguments2Value) {
                    return new StringPatternZeroNode_(root, arguments1Value, arguments2Value);
                }
            }

            @GeneratedBy(methodName = "stringPatternFitsEvenly(DynamicObject, int, DynamicObject)", value = StringPrimitiveNodes.StringPatternPrimitiveNode.class)
            private static final class StringPatternFitsEvenlyNode_ extends BaseNode_ {
                private final Class<?> arguments1ImplicitType;

                StringPatternFitsEvenlyNode_(StringPatternPrimitiveNodeGen root, Object arguments1Value) {
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other)
                            && (this.arguments1ImplicitType ==
                                ((StringPatternFitsEvenlyNode_) (other)).arguments1ImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value,
                                arguments2Value);
                    }
                    int arguments1Value_;
                    try {
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = this.root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__,
                                    this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult(),
                                arguments2Value);
                    }
                    DynamicObject arguments2Value_;
                    try {
                        arguments2Value_ = this.root.arguments2_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_,
                                ex.getResult());
                    }
                    if (RubyGuards.isRubyString(arguments2Value_)
                            && this.root.patternFitsEvenly(arguments2Value_, arguments1Value_)) {
                        return this.root.stringPatternFitsEvenly(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_,
                            arguments2Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue,
                        java.lang.Object arguments0Value, java.lang.Object arguments1Value,
                        java.lang.Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject)
                            && RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType)
                            && (arguments2Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = ((DynamicObject) (arguments0Value));
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value,
                                this.arguments1ImplicitType);
                        DynamicObject arguments2Value_ = ((DynamicObject) (arguments2Value));
                        if (RubyGuards.isRubyString(arguments2Value_)
                                && this.root.patternFitsEvenly(arguments2Value_, arguments1Value_)) {
                            return this.root
                                    .stringPatternFitsEvenly(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value,
                            arguments2Value);
                }

                static BaseNode_ create(StringPatternPrimitiveNodeGen root, Object arguments1Value) {
                    return new StringPatternFitsEvenlyNode_(root, arguments1Value);
                }
            }

            @GeneratedBy(methodName = "stringPattern(DynamicObject, int, DynamicObject)", value = StringPrimitiveNodes.StringPatternPrimitiveNode.class)
            private static final class StringPatternNode_ extends BaseNode_ {
                private final Class<?> arguments1ImplicitType;

                StringPatternNode_(StringPatternPrimitiveNodeGen root, Object arguments1Value) {
                    super(root, 3);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other)
                            && (this.arguments1ImplicitType ==
                                ((StringPatternNode_) (other)).arguments1ImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value,
                                arguments2Value);
                    }
                    int arguments1Value_;
                    try {
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = this.root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__,
                                    this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult(),
                                arguments2Value);
                    }
                    DynamicObject arguments2Value_;
                    try {
                        arguments2Value_ = this.root.arguments2_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_,
                                ex.getResult());
                    }
                    if (RubyGuards.isRubyString(arguments2Value_)
                            && !(this.root.patternFitsEvenly(arguments2Value_, arguments1Value_))) {
                        return this.root.stringPattern(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_,
                            arguments2Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue,
                        java.lang.Object arguments0Value, java.lang.Object arguments1Value,
                        java.lang.Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject)
                            && RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType)
                            && (arguments2Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = ((DynamicObject) (arguments0Value));
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value,
                                this.arguments1ImplicitType);
                        DynamicObject arguments2Value_ = ((DynamicObject) (arguments2Value));
                        if (RubyGuards.isRubyString(arguments2Value_)
                                && !(this.root.patternFitsEvenly(arguments2Value_, arguments1Value_))) {
                            return this.root.stringPattern(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value,
                            arguments2Value);
                }

                static BaseNode_ create(StringPatternPrimitiveNodeGen root, Object arguments1Value) {
                    return new StringPatternNode_(root, arguments1Value);
                }
            }
        }
    }

    @GeneratedBy(StringPrimitiveNodes.StringSplicePrimitiveNode.class)
    public static final class StringSplicePrimitiveNodeFactory
            extends NodeFactoryBase<StringPrimitiveNodes.StringSplicePrimitiveNode> {
        private static StringPrimitiveNodesFactory.StringSplicePrimitiveNodeFactory stringSplicePrimitiveNodeFactoryInstance;

        private StringSplicePrimitiveNodeFactory() {
            super(StringPrimitiveNodes.StringSplicePrimitiveNode.class,
                    new Class<?>[] { RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class },
                    new Class<?>[][] { { RubyNode[].class } });
        }
    }
}
