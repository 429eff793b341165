package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(StringNodes.class)
public final class StringNodesFactory {

    @GeneratedBy(StringNodes.GetIndexNode.class)
    public static final class GetIndexNodeFactory extends NodeFactoryBase<StringNodes.GetIndexNode> {

        @GeneratedBy(StringNodes.GetIndexNode.class)
        public static final class GetIndexNodeGen extends StringNodes.GetIndexNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            @GeneratedBy(methodName = "slice(VirtualFrame, DynamicObject, int, Object)", value = StringNodes.GetIndexNode.class)
            private static final class Slice10Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                Slice10Node_(GetIndexNodeGen root, Object arguments1Value) {
                    super(root, 7);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((Slice10Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    Object arguments2Value_ = this.executeArguments2_(frameValue);
                    if ((RubyGuards.wasProvided(arguments2Value_))) {
                        return root.slice(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        if ((RubyGuards.wasProvided(arguments2Value))) {
                            return root.slice(frameValue, arguments0Value_, arguments1Value_, arguments2Value);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(GetIndexNodeGen root, Object arguments1Value) {
                    return new Slice10Node_(root, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "slice(VirtualFrame, DynamicObject, Object, Object)", value = StringNodes.GetIndexNode.class)
            private static final class Slice20Node_ extends BaseNode_ {

                Slice20Node_(GetIndexNodeGen root) {
                    super(root, 8);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!RubyGuards.isRubyRange(arguments1Value)) {
                            if (!RubyGuards.isRubyRegexp(arguments1Value)) {
                                if (!RubyGuards.isRubyString(arguments1Value)) {
                                    if ((RubyGuards.wasProvided(arguments2Value))) {
                                        return root.slice(frameValue, arguments0Value_, arguments1Value, arguments2Value);
                                    }
                                }
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(GetIndexNodeGen root) {
                    return new Slice20Node_(root);
                }

            }

            @GeneratedBy(methodName = "slice1(VirtualFrame, DynamicObject, DynamicObject, Object)", value = StringNodes.GetIndexNode.class)
            private static final class Slice11Node_ extends BaseNode_ {

                Slice11Node_(GetIndexNodeGen root) {
                    super(root, 9);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if ((RubyGuards.isRubyRegexp(arguments1Value_))) {
                                if ((RubyGuards.wasNotProvided(arguments2Value) || root.isRubiniusUndefined(arguments2Value))) {
                                    return root.slice1(frameValue, arguments0Value_, arguments1Value_, arguments2Value);
                                }
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(GetIndexNodeGen root) {
                    return new Slice11Node_(root);
                }

            }

            @GeneratedBy(methodName = "sliceCapture(VirtualFrame, DynamicObject, DynamicObject, Object)", value = StringNodes.GetIndexNode.class)
            private static final class SliceCaptureNode_ extends BaseNode_ {

                SliceCaptureNode_(GetIndexNodeGen root) {
                    super(root, 10);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if ((RubyGuards.isRubyRegexp(arguments1Value_))) {
                                if ((RubyGuards.wasProvided(arguments2Value))) {
                                    return root.sliceCapture(frameValue, arguments0Value_, arguments1Value_, arguments2Value);
                                }
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(GetIndexNodeGen root) {
                    return new SliceCaptureNode_(root);
                }

            }

            @GeneratedBy(methodName = "slice2(VirtualFrame, DynamicObject, DynamicObject, Object)", value = StringNodes.GetIndexNode.class)
            private static final class Slice21Node_ extends BaseNode_ {

                Slice21Node_(GetIndexNodeGen root) {
                    super(root, 11);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if ((RubyGuards.wasNotProvided(arguments2Value) || root.isRubiniusUndefined(arguments2Value))) {
                                if ((RubyGuards.isRubyString(arguments1Value_))) {
                                    return root.slice2(frameValue, arguments0Value_, arguments1Value_, arguments2Value);
                                }
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(GetIndexNodeGen root) {
                    return new Slice21Node_(root);
                }

            }

        }
    }

    @GeneratedBy(StringNodes.ASCIIOnlyNode.class)
    public static final class ASCIIOnlyNodeFactory extends NodeFactoryBase<StringNodes.ASCIIOnlyNode> {

        private ASCIIOnlyNodeFactory() {
            super(org.jruby.truffle.nodes.core.StringNodes.ASCIIOnlyNode.class, new Class<?>[]{
                org.jruby.truffle.nodes.RubyNode.class
            }, new Class<?>[][]{
                new Class<?>[]{
                    org.jruby.truffle.runtime.RubyContext.class,
                    com.oracle.truffle.api.source.SourceSection.class,
                    org.jruby.truffle.nodes.RubyNode[].class
                }
            });
        }

        private static ASCIIOnlyNodeFactory aSCIIOnlyNodeFactoryInstance;

        @Override
        public StringNodes.ASCIIOnlyNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.runtime.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.nodes.RubyNode[])) {
                return create((org.jruby.truffle.runtime.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.nodes.RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.ASCIIOnlyNode> getInstance() {
            return ASCIIOnlyNodeFactory.aSCIIOnlyNodeFactoryInstance != null ? ASCIIOnlyNodeFactory.aSCIIOnlyNodeFactoryInstance : (ASCIIOnlyNodeFactory.aSCIIOnlyNodeFactoryInstance = new ASCIIOnlyNodeFactory());
        }

        public static StringNodes.ASCIIOnlyNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ASCIIOnlyNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.ASCIIOnlyNode.class)
        public static final class ASCIIOnlyNodeGen extends StringNodes.ASCIIOnlyNode {

            @Node.Child private RubyNode arguments0_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ASCIIOnlyNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                arguments0_ = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return asciiOnly(arguments0Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { arguments0_ }, arguments0Value);
            }

        }
    }

    @GeneratedBy(StringNodes.BNode.class)
    public static final class BNodeFactory extends NodeFactoryBase<StringNodes.BNode> {

        private BNodeFactory() {
            super(org.jruby.truffle.nodes.core.StringNodes.BNode.class, new Class<?>[]{
                org.jruby.truffle.nodes.RubyNode.class
            }, new Class<?>[][]{
                new Class<?>[]{
                    org.jruby.truffle.runtime.RubyContext.class,
                    com.oracle.truffle.api.source.SourceSection.class,
                    org.jruby.truffle.nodes.RubyNode[].class
                }
            });
        }

        private static BNodeFactory bNodeFactoryInstance;

        @Override
        public StringNodes.BNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.runtime.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.nodes.RubyNode[])) {
                return create((org.jruby.truffle.runtime.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.nodes.RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.BNode> getInstance() {
            return BNodeFactory.bNodeFactoryInstance != null ? BNodeFactory.bNodeFactoryInstance : (BNodeFactory.bNodeFactoryInstance = new BNodeFactory());
        }

        public static StringNodes.BNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new BNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.BNode.class)
        public static final class BNodeGen extends StringNodes.BNode {

            @Node.Child private RubyNode arguments0_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private BNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                arguments0_ = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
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
                return b(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { arguments0_ }, arguments0Value);
            }

        }
    }

    @GeneratedBy(StringNodes.BytesNode.class)
    public static final class BytesNodeFactory extends NodeFactoryBase<StringNodes.BytesNode> {

        private BytesNodeFactory() {
            super(org.jruby.truffle.nodes.core.StringNodes.BytesNode.class, new Class<?>[]{
                org.jruby.truffle.nodes.RubyNode.class
            }, new Class<?>[][]{
                new Class<?>[]{
                    org.jruby.truffle.runtime.RubyContext.class,
                    com.oracle.truffle.api.source.SourceSection.class,
                    org.jruby.truffle.nodes.RubyNode[].class
                }
            });
        }

        private static BytesNodeFactory bytesNodeFactoryInstance;

        @Override
        public StringNodes.BytesNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.runtime.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.nodes.RubyNode[])) {
                return create((org.jruby.truffle.runtime.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.nodes.RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.BytesNode> getInstance() {
            return BytesNodeFactory.bytesNodeFactoryInstance != null ? BytesNodeFactory.bytesNodeFactoryInstance : (BytesNodeFactory.bytesNodeFactoryInstance = new BytesNodeFactory());
        }

        public static StringNodes.BytesNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new BytesNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.BytesNode.class)
        public static final class BytesNodeGen extends StringNodes.BytesNode {

            @Node.Child private RubyNode arguments0_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private BytesNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                arguments0_ = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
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
                return bytes(frameValue, arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { arguments0_ }, arguments0Value);
            }

        }
    }

    @GeneratedBy(StringNodes.ByteSizeNode.class)
    public static final class ByteSizeNodeFactory extends NodeFactoryBase<StringNodes.ByteSizeNode> {

        private ByteSizeNodeFactory() {
            super(org.jruby.truffle.nodes.core.StringNodes.ByteSizeNode.class, new Class<?>[]{
                org.jruby.truffle.nodes.RubyNode.class
            }, new Class<?>[][]{
                new Class<?>[]{
                    org.jruby.truffle.runtime.RubyContext.class,
                    com.oracle.truffle.api.source.SourceSection.class,
                    org.jruby.truffle.nodes.RubyNode[].class
                }
            });
        }

        private static ByteSizeNodeFactory byteSizeNodeFactoryInstance;

        @Override
        public StringNodes.ByteSizeNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.runtime.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.nodes.RubyNode[])) {
                return create((org.jruby.truffle.runtime.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.nodes.RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.ByteSizeNode> getInstance() {
            return ByteSizeNodeFactory.byteSizeNodeFactoryInstance != null ? ByteSizeNodeFactory.byteSizeNodeFactoryInstance : (ByteSizeNodeFactory.byteSizeNodeFactoryInstance = new ByteSizeNodeFactory());
        }

        public static StringNodes.ByteSizeNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ByteSizeNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.ByteSizeNode.class)
        public static final class ByteSizeNodeGen extends StringNodes.ByteSizeNode {

            @Node.Child private RubyNode arguments0_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ByteSizeNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                arguments0_ = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeInteger(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return byteSize(arguments0Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { arguments0_ }, arguments0Value);
            }

        }
    }
}
