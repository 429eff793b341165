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
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(StringPrimitiveNodes.class)
public final class StringPrimitiveNodesFactory {

    @GeneratedBy(StringPrimitiveNodes.StringRindexPrimitiveNode.class)
    public static final class StringRindexPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringRindexPrimitiveNode> {

        private static StringPrimitiveNodesFactory.StringRindexPrimitiveNodeFactory stringRindexPrimitiveNodeFactoryInstance;

        private StringRindexPrimitiveNodeFactory() {
            super(StringPrimitiveNodes.StringRindexPrimitiveNode.class, new Class<?>[]{RubyNode.class, RubyNode.class, RubyNode.class}, new Class<?>[][]{{org.jruby.truffle.RubyContext.class, com.oracle.truffle.api.source.SourceSection.class, org.jruby.truffle.language.RubyNode[].class}});
        }

        @Override
        public StringPrimitiveNodes.StringRindexPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.language.RubyNode[])) {
                return create((org.jruby.truffle.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.language.RubyNode[]) ((org.jruby.truffle.language.RubyNode[])arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringPrimitiveNodes.StringRindexPrimitiveNode> getInstance() {
            if (stringRindexPrimitiveNodeFactoryInstance == null) {
                stringRindexPrimitiveNodeFactoryInstance = new StringPrimitiveNodesFactory.StringRindexPrimitiveNodeFactory();
            }
            return stringRindexPrimitiveNodeFactoryInstance;
        }

        public static StringPrimitiveNodes.StringRindexPrimitiveNode create(org.jruby.truffle.RubyContext context, com.oracle.truffle.api.source.SourceSection source, org.jruby.truffle.language.RubyNode[] arguments) {
            return new StringRindexPrimitiveNodeGen(context, source, arguments);
        }

        @GeneratedBy(StringPrimitiveNodes.StringRindexPrimitiveNode.class)
        public static final class StringRindexPrimitiveNodeGen extends StringPrimitiveNodes.StringRindexPrimitiveNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
            @Child private BaseNode_ specialization_;

            private StringRindexPrimitiveNodeGen(org.jruby.truffle.RubyContext context, com.oracle.truffle.api.source.SourceSection source, org.jruby.truffle.language.RubyNode[] arguments) {
                super(context, source);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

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

            public com.oracle.truffle.api.dsl.internal.SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return com.oracle.truffle.api.dsl.internal.SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringPrimitiveNodes.StringRindexPrimitiveNode.class)
            private abstract static class BaseNode_ extends com.oracle.truffle.api.dsl.internal.SpecializationNode {

                @CompilerDirectives.CompilationFinal protected StringRindexPrimitiveNodeGen root;

                BaseNode_(StringRindexPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (StringRindexPrimitiveNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_};
                }

                public final Object acceptAndExecute(com.oracle.truffle.api.frame.Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = this.executeArguments2_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createNext(com.oracle.truffle.api.frame.Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        if ((arguments1Value instanceof DynamicObject)) {
                            DynamicObject arguments1Value_ = (DynamicObject)arguments1Value;
                            if (RubyTypesGen.isImplicitInteger(arguments2Value)) {
                                if (RubyGuards.isRubyString(arguments1Value_)) {
                                    return StringRindexNode_.create(root, arguments2Value);
                                }
                            }
                        }
                    }
                    return null;
                }

                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_)next;
                }

                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = this.root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return this.root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments2Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try{
                                Object _value = this.root.arguments2_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer)
                                    _type = int.class;
                                else
                                    _type = Object.class;
                                return _value;
                            } finally {
                                this.root.arguments2Type_ = _type;
                            }
                        } else {
                            return this.root.arguments2_.execute((VirtualFrame) frameValue);
                        }
                    }  catch (UnexpectedResultException ex) {
                        this.root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }


            }

            @GeneratedBy(StringPrimitiveNodes.StringRindexPrimitiveNode.class)
            private static final class UninitializedNode_ extends StringPrimitiveNodesFactory.StringRindexPrimitiveNodeFactory.StringRindexPrimitiveNodeGen.BaseNode_ {

                UninitializedNode_(StringRindexPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringRindexPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(StringPrimitiveNodes.StringRindexPrimitiveNode.class)
            private static final class PolymorphicNode_ extends StringPrimitiveNodesFactory.StringRindexPrimitiveNodeFactory.StringRindexPrimitiveNodeGen.BaseNode_ {

                PolymorphicNode_(StringRindexPrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public com.oracle.truffle.api.dsl.internal.SpecializationNode merge(com.oracle.truffle.api.dsl.internal.SpecializationNode newNode, com.oracle.truffle.api.frame.Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringRindexPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "stringRindex(DynamicObject, DynamicObject, int)", value = StringPrimitiveNodes.StringRindexPrimitiveNode.class)
            private static final class StringRindexNode_ extends StringPrimitiveNodesFactory.StringRindexPrimitiveNodeFactory.StringRindexPrimitiveNodeGen.BaseNode_ {

                private final Class<?> arguments2ImplicitType;

                StringRindexNode_(StringRindexPrimitiveNodeGen root, Object arguments2Value) {
                    super(root, 1);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(com.oracle.truffle.api.dsl.internal.SpecializationNode other) {
                    return super.isSame(other) && this.arguments2ImplicitType == (((StringRindexNode_) other).arguments2ImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = this.executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    if (RubyGuards.isRubyString(arguments1Value_)) {
                        return root.stringRindex(arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        if ((arguments1Value instanceof DynamicObject)) {
                            if (RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                                DynamicObject arguments0Value_ = (DynamicObject)arguments0Value;
                                DynamicObject arguments1Value_ = (DynamicObject)arguments1Value;
                                int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                                if (RubyGuards.isRubyString(arguments1Value_)) {
                                    return root.stringRindex(arguments0Value_, arguments1Value_, arguments2Value_);
                                } else {
                                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                                }
                            } else {
                                return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                            }
                        } else {
                            return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                        }
                    } else {
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                    }
                }

                static BaseNode_ create(StringRindexPrimitiveNodeGen root, Object arguments2Value) {
                    return new StringRindexNode_(root, arguments2Value);
                }

            }

        }

    }

    @GeneratedBy(StringPrimitiveNodes.StringPatternPrimitiveNode.class)
    public static final class StringPatternPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringPatternPrimitiveNode> {

        private static StringPrimitiveNodesFactory.StringPatternPrimitiveNodeFactory stringPatternPrimitiveNodeFactoryInstance;

        private StringPatternPrimitiveNodeFactory() {
            super(StringPrimitiveNodes.StringPatternPrimitiveNode.class, new Class<?>[]{RubyNode.class, RubyNode.class, RubyNode.class}, new Class<?>[][]{{org.jruby.truffle.RubyContext.class, com.oracle.truffle.api.source.SourceSection.class, org.jruby.truffle.language.RubyNode[].class}});
        }

        @Override
        public StringPrimitiveNodes.StringPatternPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.language.RubyNode[])) {
                return create((org.jruby.truffle.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.language.RubyNode[]) ((org.jruby.truffle.language.RubyNode[])arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringPrimitiveNodes.StringPatternPrimitiveNode> getInstance() {
            if (stringPatternPrimitiveNodeFactoryInstance == null) {
                stringPatternPrimitiveNodeFactoryInstance = new StringPrimitiveNodesFactory.StringPatternPrimitiveNodeFactory();
            }
            return stringPatternPrimitiveNodeFactoryInstance;
        }

        public static StringPrimitiveNodes.StringPatternPrimitiveNode create(org.jruby.truffle.RubyContext context, com.oracle.truffle.api.source.SourceSection source, org.jruby.truffle.language.RubyNode[] arguments) {
            return new StringPatternPrimitiveNodeGen(context, source, arguments);
        }

    }
}
