package org.jruby.truffle.core.rubinius;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.core.rubinius.StringPrimitiveNodes.StringCompareSubstringPrimitiveNode;
import org.jruby.truffle.core.rubinius.StringPrimitiveNodes.StringEqualPrimitiveNode;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(StringPrimitiveNodes.class)
public final class StringPrimitiveNodesFactory {

    @GeneratedBy(StringPrimitiveNodes.StringCompareSubstringPrimitiveNode.class)    
    public static final class StringCompareSubstringPrimitiveNodeFactory extends NodeFactoryBase<StringCompareSubstringPrimitiveNode> {

        private static StringCompareSubstringPrimitiveNodeFactory stringCompareSubstringPrimitiveNodeFactoryInstance;
    
        private StringCompareSubstringPrimitiveNodeFactory() {
            super(StringCompareSubstringPrimitiveNode.class,
                new Class<?>[]{RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class},
                new Class<?>[][]{
                    new Class[]{RubyNode[].class}    
                });
        }
    
        public StringCompareSubstringPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }
    
        public static NodeFactory<StringCompareSubstringPrimitiveNode> getInstance() {
            if (stringCompareSubstringPrimitiveNodeFactoryInstance == null) {
                stringCompareSubstringPrimitiveNodeFactoryInstance = new StringCompareSubstringPrimitiveNodeFactory();
            }
            return stringCompareSubstringPrimitiveNodeFactoryInstance;
        }
    
        public static StringCompareSubstringPrimitiveNode create(RubyNode[] arguments) {
            return new StringCompareSubstringPrimitiveNodeGen(arguments);
        }
    
        @GeneratedBy(StringPrimitiveNodes.StringCompareSubstringPrimitiveNode.class)    
        public static final class StringCompareSubstringPrimitiveNodeGen extends StringCompareSubstringPrimitiveNode implements SpecializedNode {
        
            @Child private RubyNode arguments0_;
        
            @Child private RubyNode arguments1_;
        
            @Child private RubyNode arguments2_;
        
            @CompilationFinal private Class<?> arguments2Type_;
        
            @Child private RubyNode arguments3_;
        
            @CompilationFinal private Class<?> arguments3Type_;
        
            @Child private BaseNode_ specialization_;
        
            private StringCompareSubstringPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }
        
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }
        
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }
        
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }
        
            @Override
            public int executeInteger(VirtualFrame frameValue) {
                return specialization_.executeInt(frameValue);
            }
        
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }
        
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }
        
            @GeneratedBy(StringPrimitiveNodes.StringCompareSubstringPrimitiveNode.class)        
            private abstract static class BaseNode_ extends SpecializationNode {
            
                @CompilationFinal protected StringCompareSubstringPrimitiveNodeGen root;
            
                BaseNode_(StringCompareSubstringPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }
            
                protected final void setRoot(Node root) {
                    this.root = (StringCompareSubstringPrimitiveNodeGen) root;
                }
            
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_, root.arguments2_, root.arguments3_};
                }
            
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return executeInt_((VirtualFrame)frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }
            
                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value);
            
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    Object arguments3Value_ = executeArguments3_(frameValue);
                    return executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }
            
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }
            
                public int executeInt(VirtualFrame frameValue) {
                    return (Integer) execute(frameValue);
                }
            
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments2Value) && RubyTypesGen.isImplicitInteger(arguments3Value)) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                             return StringCompareSubstringNode_.create(root, arguments2Value, arguments3Value);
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
            
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = this.root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return this.root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments2Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments2_.execute((VirtualFrame) frameValue);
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
                        return this.root.arguments2_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            
                protected final Object executeArguments3_(Frame frameValue) {
                    Class<?> arguments3Type_ = this.root.arguments3Type_;
                    try {
                        if (arguments3Type_ == int.class) {
                            return this.root.arguments3_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments3Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments3_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                this.root.arguments3Type_ = _type;
                            }
                        }
                        return this.root.arguments3_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments3Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            
            }
        
            @GeneratedBy(StringPrimitiveNodes.StringCompareSubstringPrimitiveNode.class)        
            private static final class UninitializedNode_ extends BaseNode_ {
            
                UninitializedNode_(StringCompareSubstringPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }
            
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return (Integer) uninitialized((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }
            
                static BaseNode_ create(StringCompareSubstringPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }
            
            }
        
            @GeneratedBy(StringPrimitiveNodes.StringCompareSubstringPrimitiveNode.class)        
            private static final class PolymorphicNode_ extends BaseNode_ {
            
                PolymorphicNode_(StringCompareSubstringPrimitiveNodeGen root) {
                    super(root, 0);
                }
                
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value));
                }
            
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute((VirtualFrame) frameValue);
                    Object arguments2Value_ = executeArguments2_((VirtualFrame) frameValue);
                    Object arguments3Value_ = executeArguments3_((VirtualFrame) frameValue);
                    return getNext().executeInt_((VirtualFrame) frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }
            
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return getNext().executeInt_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }
            
                static BaseNode_ create(StringCompareSubstringPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            
            }
        
            @GeneratedBy(methodName = "stringCompareSubstring(VirtualFrame, DynamicObject, DynamicObject, int, int)", value = StringCompareSubstringPrimitiveNode.class)        
            private static final class StringCompareSubstringNode_ extends BaseNode_ {
            
                private final Class<?> arguments2ImplicitType;
            
                private final Class<?> arguments3ImplicitType;
            
                StringCompareSubstringNode_(StringCompareSubstringPrimitiveNodeGen root, Object arguments2Value, Object arguments3Value) {
                    super(root, 1);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments3Value);
                }
            
                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    } else {
                        return this.arguments2ImplicitType == (((StringCompareSubstringNode_) other).arguments2ImplicitType) && this.arguments3ImplicitType == (((StringCompareSubstringNode_) other).arguments3ImplicitType);
                    }
                }
            
                public Object execute(VirtualFrame frameValue) {
                    return executeInt((VirtualFrame) frameValue);
                }
            
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.root.arguments1_.execute((VirtualFrame) frameValue);
                        Object arguments2Value = executeArguments2_((VirtualFrame) frameValue);
                        Object arguments3Value = executeArguments3_((VirtualFrame) frameValue);
                        return getNext().executeInt_((VirtualFrame) frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = this.root.arguments1_.executeDynamicObject((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_((VirtualFrame) frameValue);
                        Object arguments3Value = executeArguments3_((VirtualFrame) frameValue);
                        return getNext().executeInt_((VirtualFrame) frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value);
                    }
                    int arguments2Value_;
                    try {
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = this.root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_((VirtualFrame) frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments3Value = executeArguments3_((VirtualFrame) frameValue);
                        return getNext().executeInt_((VirtualFrame) frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value);
                    }
                    int arguments3Value_;
                    try {
                        if (arguments3ImplicitType == int.class) {
                            arguments3Value_ = this.root.arguments3_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            Object arguments3Value__ = executeArguments3_((VirtualFrame) frameValue);
                            arguments3Value_ = RubyTypesGen.expectImplicitInteger(arguments3Value__, arguments3ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_((VirtualFrame) frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult());
                    }
                    if (RubyGuards.isRubyString(arguments1Value_)) {
                        return root.stringCompareSubstring((VirtualFrame) frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                    } else {
                        return getNext().executeInt_((VirtualFrame) frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                    }
                }
            
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType) && RubyTypesGen.isImplicitInteger(arguments3Value, arguments3ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        int arguments3Value_ = RubyTypesGen.asImplicitInteger(arguments3Value, arguments3ImplicitType);
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            return root.stringCompareSubstring((VirtualFrame) frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                        }
                    }
                    return getNext().executeInt_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }
            
                static BaseNode_ create(StringCompareSubstringPrimitiveNodeGen root, Object arguments2Value, Object arguments3Value) {
                    return new StringCompareSubstringNode_(root, arguments2Value, arguments3Value);
                }
            
            }
        
        }
    
    }

    @GeneratedBy(StringPrimitiveNodes.StringEqualPrimitiveNode.class)    
    public static final class StringEqualPrimitiveNodeFactory extends NodeFactoryBase<StringEqualPrimitiveNode> {

        private static StringEqualPrimitiveNodeFactory stringEqualPrimitiveNodeFactoryInstance;
    
        private StringEqualPrimitiveNodeFactory() {
           super(StringEqualPrimitiveNode.class,
               new Class<?>[]{RubyNode.class, RubyNode.class},
               new Class<?>[][]{
                   new Class[]{RubyNode[].class}    
               });
        }
    
        public StringEqualPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<StringEqualPrimitiveNode> getInstance() {
            if (stringEqualPrimitiveNodeFactoryInstance == null) {
                stringEqualPrimitiveNodeFactoryInstance = new StringEqualPrimitiveNodeFactory();
            }
            return stringEqualPrimitiveNodeFactoryInstance;
        }

        public static StringEqualPrimitiveNode create(RubyNode[] arguments) {
            return new StringEqualPrimitiveNodeGen(arguments);
        }

        @GeneratedBy(StringPrimitiveNodes.StringEqualPrimitiveNode.class)    
        public static final class StringEqualPrimitiveNodeGen extends StringEqualPrimitiveNode implements SpecializedNode {
        
            @Child private RubyNode arguments0_;
        
            @Child private RubyNode arguments1_;
        
            @Child private BaseNode_ specialization_;
        
            private StringEqualPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }
        
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }
        
            public boolean executeStringEqual(DynamicObject arguments0Value, DynamicObject arguments1Value) {
                return specialization_.executeBoolean1(arguments0Value, arguments1Value);
            }
        
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }
        
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }
        
            public boolean executeBoolean(VirtualFrame frameValue) {
                return specialization_.executeBoolean0(frameValue);
            }
        
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }
        
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }
        
            @GeneratedBy(StringPrimitiveNodes.StringEqualPrimitiveNode.class)        
            private static final class UninitializedNode_ extends BaseNode_ {
            
                UninitializedNode_(StringEqualPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }
            
                public boolean executeBoolean_(Object arguments0Value, Object arguments1Value) {
                    return (Boolean) uninitialized(null, arguments0Value, arguments1Value);
                }
            
                static BaseNode_ create(StringEqualPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }
            
            }
        
        }
    
    }

}
