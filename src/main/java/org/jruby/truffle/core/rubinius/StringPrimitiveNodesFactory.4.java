package org.jruby.truffle.core.rubinius;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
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

// Node factories and specialized node classes for the string primitives, which dispatch on argument types.
@GeneratedBy(StringPrimitiveNodes.class)
public final class StringPrimitiveNodesFactory {

    @GeneratedBy(StringPrimitiveNodes.StringCheckNullSafePrimitiveNode.class)
    public static final class StringCheckNullSafePrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringCheckNullSafePrimitiveNode> {

        private static StringPrimitiveNodesFactory.StringCheckNullSafePrimitiveNodeFactory stringCheckNullSafePrimitiveNodeFactoryInstance;

        private StringCheckNullSafePrimitiveNodeFactory() {
            super(StringPrimitiveNodes.StringCheckNullSafePrimitiveNode.class, new Class<?>[]{RubyNode.class}, new Class<?>[][]{{RubyNode[].class}});
        }

        @Override
        public StringPrimitiveNodes.StringCheckNullSafePrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<StringPrimitiveNodes.StringCheckNullSafePrimitiveNode> getInstance() {
            if (stringCheckNullSafePrimitiveNodeFactoryInstance == null) {
                stringCheckNullSafePrimitiveNodeFactoryInstance = new StringPrimitiveNodesFactory.StringCheckNullSafePrimitiveNodeFactory();
            }
            return stringCheckNullSafePrimitiveNodeFactoryInstance;
        }

        public static StringPrimitiveNodes.StringCheckNullSafePrimitiveNode create(RubyNode[] arguments) {
            return new StringPrimitiveNodesFactory.StringCheckNullSafePrimitiveNodeFactory.StringCheckNullSafePrimitiveNodeGen(arguments);
        }

        @GeneratedBy(StringPrimitiveNodes.StringCheckNullSafePrimitiveNode.class)
        public static final class StringCheckNullSafePrimitiveNodeGen extends StringPrimitiveNodes.StringCheckNullSafePrimitiveNode {

            @Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private StringCheckNullSafePrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return stringCheckNullSafe(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }
        }
    }

    @GeneratedBy(StringPrimitiveNodes.StringChrAtPrimitiveNode.class)
    public static final class StringChrAtPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringChrAtPrimitiveNode> {

        private static StringPrimitiveNodesFactory.StringChrAtPrimitiveNodeFactory stringChrAtPrimitiveNodeFactoryInstance;

        private StringChrAtPrimitiveNodeFactory() {
            super(StringPrimitiveNodes.StringChrAtPrimitiveNode.class, new Class<?>[]{RubyNode.class, RubyNode.class}, new Class<?>[][]{{RubyNode[].class}});
        }

        @Override
        public StringPrimitiveNodes.StringChrAtPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<StringPrimitiveNodes.StringChrAtPrimitiveNode> getInstance() {
            if (stringChrAtPrimitiveNodeFactoryInstance == null) {
                stringChrAtPrimitiveNodeFactoryInstance = new StringPrimitiveNodesFactory.StringChrAtPrimitiveNodeFactory();
            }
            return stringChrAtPrimitiveNodeFactoryInstance;
        }

        public static StringPrimitiveNodes.StringChrAtPrimitiveNode create(RubyNode[] arguments) {
            return new StringPrimitiveNodesFactory.StringChrAtPrimitiveNodeFactory.StringChrAtPrimitiveNodeGen(arguments);
        }

        @GeneratedBy(StringPrimitiveNodes.StringChrAtPrimitiveNode.class)
        public static final class StringChrAtPrimitiveNodeGen extends StringPrimitiveNodes.StringChrAtPrimitiveNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Child private BaseNode_ specialization_;

            private StringChrAtPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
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

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringPrimitiveNodes.StringChrAtPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected StringPrimitiveNodesFactory.StringChrAtPrimitiveNodeFactory.StringChrAtPrimitiveNodeGen root;

                BaseNode_(StringPrimitiveNodesFactory.StringChrAtPrimitiveNodeFactory.StringChrAtPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (StringPrimitiveNodesFactory.StringChrAtPrimitiveNodeFactory.StringChrAtPrimitiveNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                @Override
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

                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value);

                            if (indexOutOfBounds(arguments0Value_, arguments1Value_)) {
                                return StringChrAtOutOfBoundsNode_.create(root, arguments1Value);
                            }

                            if (StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                                StringPrimitiveNodes.StringByteSubstringPrimitiveNode stringByteSubstringNode2 = StringPrimitiveNodes.StringByteSubstringPrimitiveNode.create(root.getContext(), root.getSourceSection());
                                return StringChrAtSingleByteNode_.create(root, arguments1Value, stringByteSubstringNode2);
                            }

                            if (!(indexOutOfBounds(arguments0Value_, arguments1Value_) || StringGuards.isSingleByteOptimizable(arguments0Value_))) {
                                StringPrimitiveNodes.StringByteSubstringPrimitiveNode stringByteSubstringNode3 = StringPrimitiveNodes.StringByteSubstringPrimitiveNode.create(root.getContext(), root.getSourceSection());
                                return StringChrAtNode_.create(root, arguments1Value, stringByteSubstringNode3);
                            }
                        }
                    }

                    return null;
                }

                @Override
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = this.root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return this.root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments1_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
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

            @GeneratedBy(StringPrimitiveNodes.StringChrAtPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StringPrimitiveNodesFactory.StringChrAtPrimitiveNodeFactory.StringChrAtPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StringPrimitiveNodesFactory.StringChrAtPrimitiveNodeFactory.StringChrAtPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(StringPrimitiveNodes.StringChrAtPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(StringPrimitiveNodesFactory.StringChrAtPrimitiveNodeFactory.StringChrAtPrimitiveNodeGen root) {
                    super(root, 0/* polymorphic */);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StringPrimitiveNodesFactory.StringChrAtPrimitiveNodeFactory.StringChrAtPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "stringChrAtOutOfBounds(DynamicObject, int)", value = StringPrimitiveNodes.StringChrAtPrimitiveNode.class)
            private static final class StringChrAtOutOfBoundsNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                StringChrAtOutOfBoundsNode_(StringPrimitiveNodesFactory.StringChrAtPrimitiveNodeFactory.StringChrAtPrimitiveNodeGen root, Object arguments1Value) {
                    super(root, 1 /* first */);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments1ImplicitType == ((StringChrAtOutOfBoundsNode_) other).arguments1ImplicitType;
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
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    if (indexOutOfBounds(arguments0Value_, arguments1Value_)) {
                        return this.root.stringChrAtOutOfBounds(arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject)
                            && (RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        if (indexOutOfBounds(arguments0Value_, arguments1Value_)) {
                            return this.root.stringChrAtOutOfBounds(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StringPrimitiveNodesFactory.StringChrAtPrimitiveNodeFactory.StringChrAtPrimitiveNodeGen root, Object arguments1Value) {
                    return new StringChrAtOutOfBoundsNode_(root, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "stringChrAtSingleByte(DynamicObject, int, StringByteSubstringPrimitiveNode)", value = StringPrimitiveNodes.StringChrAtPrimitiveNode.class)
            private static final class StringChrAtSingleByteNode_ extends BaseNode_ {

                @Child private StringPrimitiveNodes.StringByteSubstringPrimitiveNode stringByteSubstringNode;
                private final Class<?> arguments1ImplicitType;

                StringChrAtSingleByteNode_(StringPrimitiveNodesFactory.StringChrAtPrimitiveNodeFactory.StringChrAtPrimitiveNodeGen root, Object arguments1Value, StringPrimitiveNodes.StringByteSubstringPrimitiveNode stringByteSubstringNode) {
                    super(root, 2 /* SingleByte */);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.stringByteSubstringNode = stringByteSubstringNode;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments1ImplicitType == ((StringChrAtSingleByteNode_) other).arguments1ImplicitType;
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
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    if (indexOutOfBounds(arguments0Value_, arguments1Value_)) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_);
                    }
                    if (StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                        return this.root.stringChrAtSingleByte(arguments0Value_, arguments1Value_, this.stringByteSubstringNode);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject)
                            && (RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        if (!indexOutOfBounds(arguments0Value_, arguments1Value_)) {
                            if (StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                                return this.root.stringChrAtSingleByte(arguments0Value_, arguments1Value_, this.stringByteSubstringNode);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StringPrimitiveNodesFactory.StringChrAtPrimitiveNodeFactory.StringChrAtPrimitiveNodeGen root, Object arguments1Value, StringPrimitiveNodes.StringByteSubstringPrimitiveNode stringByteSubstringNode) {
                    return new StringChrAtSingleByteNode_(root, arguments1Value, stringByteSubstringNode);
                }

            }

            @GeneratedBy(methodName = "stringChrAt(DynamicObject, int, StringByteSubstringPrimitiveNode)", value = StringPrimitiveNodes.StringChrAtPrimitiveNode.class)
            private static final class StringChrAtNode_ extends BaseNode_ {

                @Child private StringPrimitiveNodes.StringByteSubstringPrimitiveNode stringByteSubstringNode;
                private final Class<?> arguments1ImplicitType;

                StringChrAtNode_(StringPrimitiveNodesFactory.StringChrAtPrimitiveNodeFactory.StringChrAtPrimitiveNodeGen root, Object arguments1Value, StringPrimitiveNodes.StringByteSubstringPrimitiveNode stringByteSubstringNode) {
                    super(root, 3 /* MultiByte */);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.stringByteSubstringNode = stringByteSubstringNode;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments1ImplicitType == ((StringChrAtNode_) other).arguments1ImplicitType;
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
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    if (indexOutOfBounds(arguments0Value_, arguments1Value_)) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_);
                    }
                    if (StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_);
                    } else {
                        return this.root.stringChrAt(arguments0Value_, arguments1Value_, this.stringByteSubstringNode);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject)
                            && (RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        if (!indexOutOfBounds(arguments0Value_, arguments1Value_)) {
                            if (!StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                                return this.root.stringChrAt(arguments0Value_, arguments1Value_, this.stringByteSubstringNode);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StringPrimitiveNodesFactory.StringChrAtPrimitiveNodeFactory.StringChrAtPrimitiveNodeGen root, Object arguments1Value, StringPrimitiveNodes.StringByteSubstringPrimitiveNode stringByteSubstringNode) {
                    return new StringChrAtNode_(root, arguments1Value, stringByteSubstringNode);
                }

            }

        }
    }

}
