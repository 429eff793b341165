package org.jruby.truffle.core.rubinius;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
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
import org.jruby.truffle.core.rubinius.StringPrimitiveNodes.StringIndexPrimitiveNode;
import org.jruby.truffle.core.rubinius.StringPrimitiveNodes.StringToFPrimitiveNode;
import org.jruby.truffle.core.string.StringGuards;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

/**
 * Generated node factories for the string primitives, including the factories, specialization
 * chains and execution paths for the string-to-float and string-index primitives.
 */
@GeneratedBy(StringPrimitiveNodes.class)
public final class StringPrimitiveNodesFactory {

    @GeneratedBy(StringPrimitiveNodes.StringToFPrimitiveNode.class)
    public static final class StringToFPrimitiveNodeFactory extends NodeFactoryBase<StringToFPrimitiveNode> {

        private static StringToFPrimitiveNodeFactory stringToFPrimitiveNodeFactoryInstance;

        @GeneratedBy(StringPrimitiveNodes.StringToFPrimitiveNode.class)
        public static final class StringToFPrimitiveNodeGen extends StringToFPrimitiveNode {

            @Child private RubyNode arguments0_;

            @CompilationFinal private boolean seenUnsupported0;

            private StringToFPrimitiveNodeGen(RubyNode[] arguments) {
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
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return stringToF(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }

        }

        private StringToFPrimitiveNodeFactory() {
            super(StringToFPrimitiveNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] { new Class<?>[] { RubyNode[].class } } );
        }

        @Override
        public StringToFPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringToFPrimitiveNode> getInstance() {
            if (stringToFPrimitiveNodeFactoryInstance == null) {
                stringToFPrimitiveNodeFactoryInstance = new StringToFPrimitiveNodeFactory();
            }
            return stringToFPrimitiveNodeFactoryInstance;
        }

        public static StringToFPrimitiveNode create(RubyNode[] arguments) {
            return new StringToFPrimitiveNodeGen(arguments);
        }
    }

    @GeneratedBy(StringPrimitiveNodes.StringIndexPrimitiveNode.class)
    public static final class StringIndexPrimitiveNodeFactory extends NodeFactoryBase<StringIndexPrimitiveNode> {

        private static StringIndexPrimitiveNodeFactory stringIndexPrimitiveNodeFactoryInstance;

        @GeneratedBy(StringPrimitiveNodes.StringIndexPrimitiveNode.class)
        public static final class StringIndexPrimitiveNodeGen extends StringIndexPrimitiveNode implements SpecializedNode {

            @Child private BaseNode_ specialization_;

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;

            @CompilationFinal private Class<?> arguments2Type_;

            private StringIndexPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            @GeneratedBy(StringPrimitiveNodes.StringIndexPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected StringIndexPrimitiveNodeGen root;

                BaseNode_(StringIndexPrimitiveNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (StringIndexPrimitiveNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] { this.root.arguments0_,  this.root.arguments1_,  this.root.arguments2_ };
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return this.execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = this.executeArguments2_(frameValue);
                    return this.execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectDynamicObject(this.execute(frameValue));
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject)
                            && (arguments1Value instanceof DynamicObject)
                            && (RubyTypesGen.isImplicitInteger(arguments2Value))) {
                        DynamicObject arguments1Value_ = ((DynamicObject) arguments1Value);
                        if (RubyGuards.isRubyString(arguments1Value_)
                                && StringGuards.isBrokenCodeRange(arguments1Value_)) {
                            return StringIndexBrokenCodeRangeNode_.create(this.root, arguments2Value);
                        }
                        if (RubyGuards.isRubyString(arguments1Value_)
                                && !(StringGuards.isBrokenCodeRange(arguments1Value_))) {
                            return StringIndexNode_.create(this.root, arguments2Value);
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

                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = this.root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return this.root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments2Type_ == null) {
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

            }

            @GeneratedBy(StringPrimitiveNodes.StringIndexPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StringIndexPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringIndexPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(StringPrimitiveNodes.StringIndexPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(StringIndexPrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringIndexPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "stringIndexBrokenCodeRange(DynamicObject, DynamicObject, int)", value = StringPrimitiveNodes.StringIndexPrimitiveNode.class)
            private static final class StringIndexBrokenCodeRangeNode_ extends BaseNode_ {

                private final Class<?> arguments2ImplicitType;

                StringIndexBrokenCodeRangeNode_(StringIndexPrimitiveNodeGen root, Object arguments2Value) {
                    super(root, 1);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && (this.arguments2ImplicitType == ((StringIndexBrokenCodeRangeNode_) other).arguments2ImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return this.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.root.arguments1_.execute(frameValue);
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return expectDynamicObject(this.getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value));
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = this.root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return expectDynamicObject(this.getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value));
                    }
                    int arguments2Value_;
                    try {
                        if (this.arguments2ImplicitType == int.class) {
                            arguments2Value_ = this.root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value = this.executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return expectDynamicObject(this.getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult()));
                    }
                    if (RubyGuards.isRubyString(arguments1Value_)
                            && StringGuards.isBrokenCodeRange(arguments1Value_)) {
                        return this.root.stringIndexBrokenCodeRange(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return expectDynamicObject(this.getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject)
                            && (arguments1Value instanceof DynamicObject)
                            && (RubyTypesGen.isImplicitInteger(arguments2Value, this.arguments2ImplicitType))) {
                        DynamicObject arguments0Value_ = ((DynamicObject) arguments0Value);
                        DynamicObject arguments1Value_ = ((DynamicObject) arguments1Value);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, this.arguments2ImplicitType);
                        if (RubyGuards.isRubyString(arguments1Value_)
                                && StringGuards.isBrokenCodeRange(arguments1Value_)) {
                            return this.root.stringIndexBrokenCodeRange(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringIndexPrimitiveNodeGen root, Object arguments2Value) {
                    return new StringIndexBrokenCodeRangeNode_(root, arguments2Value);
                }

            }


            @GeneratedBy(methodName = "stringIndex(VirtualFrame, DynamicObject, DynamicObject, int)", value = StringPrimitiveNodes.StringIndexPrimitiveNode.class)
            private static final class StringIndexNode_ extends BaseNode_ {

                private final Class<?> arguments2ImplicitType;

                StringIndexNode_(StringIndexPrimitiveNodeGen root, Object arguments2Value) {
                    super(root, 2);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && (this.arguments2ImplicitType == ((StringIndexNode_) other).arguments2ImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.root.arguments1_.execute(frameValue);
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return this.getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = this.root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return this.getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        if (this.arguments2ImplicitType == int.class) {
                            arguments2Value_ = this.root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value = this.executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    if (RubyGuards.isRubyString(arguments1Value_)
                            && !(StringGuards.isBrokenCodeRange(arguments1Value_))) {
                        return this.root.stringIndex(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return this.getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject)
                            && (arguments1Value instanceof DynamicObject)
                            && (RubyTypesGen.isImplicitInteger(arguments2Value, this.arguments2ImplicitType))) {
                        DynamicObject arguments0Value_ = ((DynamicObject) arguments0Value);
                        DynamicObject arguments1Value_ = ((DynamicObject) arguments1Value);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, this.arguments2ImplicitType);
                        if (RubyGuards.isRubyString(arguments1Value_)
                                && !(StringGuards.isBrokenCodeRange(arguments1Value_))) {
                            return this.root.stringIndex(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringIndexPrimitiveNodeGen root, Object arguments2Value) {
                    return new StringIndexNode_(root, arguments2Value);
                }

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
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                return this.specialization_.executeDynamicObject(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            private static DynamicObject expectDynamicObject(Object value) throws UnexpectedResultException {
                if (value instanceof DynamicObject) {
                    return (DynamicObject) value;
                }
                throw new UnexpectedResultException(value);
            }
        }

        private StringIndexPrimitiveNodeFactory() {
            super(StringIndexPrimitiveNode.class, new Class<?>[] {RubyNode.class, RubyNode.class, RubyNode.class}, new Class<?>[][] { new Class<?>[] { RubyNode[].class } } );
        }

        @Override
        public StringIndexPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringIndexPrimitiveNode> getInstance() {
            if (stringIndexPrimitiveNodeFactoryInstance == null) {
                stringIndexPrimitiveNodeFactoryInstance = new StringIndexPrimitiveNodeFactory();
            }
            return stringIndexPrimitiveNodeFactoryInstance;
        }

        public static StringIndexPrimitiveNode create(RubyNode[] arguments) {
            return new StringIndexPrimitiveNodeGen(arguments);
        }
    }
}
