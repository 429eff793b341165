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
import com.oracle.truffle.api.source.SourceSection;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.RubyContext;
import org.jruby.truffle.core.string.StringGuards;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.nodes.Node.Child;
import org.jruby.truffle.core.rubinius.StringPrimitiveNodes.StringAwkSplitPrimitiveNode;
import org.jruby.truffle.core.rubinius.StringPrimitiveNodes.StringByteSubstringPrimitiveNode;
import org.jruby.truffle.language.RubyTypesGen;
import com.oracle.truffle.api.profiles.ConditionProfile;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.core.rubinius.StringPrimitiveNodes.StringCompareSubstringPrimitiveNode;
import org.jruby.truffle.core.rubinius.StringPrimitiveNodes.StringEqualPrimitiveNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.core.rubinius.StringPrimitiveNodes.StringIndexPrimitiveNode;
import org.jruby.truffle.core.rubinius.StringPrimitiveNodes.StringToFPrimitiveNode;
import org.jruby.truffle.core.rubinius.StringPrimitiveNodes.StringSplicePrimitiveNode;

@GeneratedBy(StringPrimitiveNodes.class)
public final class StringPrimitiveNodesFactory {

    public static List<NodeFactory<? extends RubiniusPrimitiveNode>> getFactories() {
        return Arrays.<NodeFactory<? extends RubiniusPrimitiveNode>>asList(CharacterAsciiPrimitiveNodeFactory.getInstance(), CharacterPrintablePrimitiveNodeFactory.getInstance(), StringAppendPrimitiveNodeFactory.getInstance(), StringAwkSplitPrimitiveNodeFactory.getInstance(), StringByteSubstringPrimitiveNodeFactory.getInstance(), StringCheckNullSafePrimitiveNodeFactory.getInstance(), StringChrAtPrimitiveNodeFactory.getInstance(), StringCompareSubstringPrimitiveNodeFactory.getInstance(), StringEqualPrimitiveNodeFactory.getInstance(), StringFindCharacterNodeFactory.getInstance(), StringFromCodepointPrimitiveNodeFactory.getInstance(), StringToFPrimitiveNodeFactory.getInstance(), StringIndexPrimitiveNodeFactory.getInstance(), CharacterByteIndexNodeFactory.getInstance(), StringByteCharacterIndexNodeFactory.getInstance(), StringCharacterIndexPrimitiveNodeFactory.getInstance(), StringByteIndexPrimitiveNodeFactory.getInstance(), StringPreviousByteIndexPrimitiveNodeFactory.getInstance(), StringCopyFromPrimitiveNodeFactory.getInstance(), StringRindexPrimitiveNodeFactory.getInstance(), StringPatternPrimitiveNodeFactory.getInstance(), StringSplicePrimitiveNodeFactory.getInstance(), StringToInumPrimitiveNodeFactory.getInstance(), StringByteAppendPrimitiveNodeFactory.getInstance(), StringSubstringPrimitiveNodeFactory.getInstance(), StringFromByteArrayPrimitiveNodeFactory.getInstance());
    }

    @GeneratedBy(StringPrimitiveNodes.CharacterAsciiPrimitiveNode.class)
    public static final class CharacterAsciiPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.CharacterAsciiPrimitiveNode> {

        private static CharacterAsciiPrimitiveNodeFactory characterAsciiPrimitiveNodeFactoryInstance;

        private CharacterAsciiPrimitiveNodeFactory() {
            super(StringPrimitiveNodes.CharacterAsciiPrimitiveNode.class, new Class<?>[]{RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyNode[].class}});
        }

        @Override
        public StringPrimitiveNodes.CharacterAsciiPrimitiveNode createNode(Object... args) {
            if (args.length == 1 && (args[0] == null || args[0] instanceof RubyNode[])) {
                return create((RubyNode[]) args[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<StringPrimitiveNodes.CharacterAsciiPrimitiveNode> getInstance() {
            if (characterAsciiPrimitiveNodeFactoryInstance == null) {
                characterAsciiPrimitiveNodeFactoryInstance = new CharacterAsciiPrimitiveNodeFactory();
            } return characterAsciiPrimitiveNodeFactoryInstance;
        }

        public static StringPrimitiveNodes.CharacterAsciiPrimitiveNode create(RubyNode[] args) {
            return new CharacterAsciiPrimitiveNodeFactory.CharacterAsciiPrimitiveNodeGen(args);
        }

        @GeneratedBy(StringPrimitiveNodes.CharacterAsciiPrimitiveNode.class)
        public static final class CharacterAsciiPrimitiveNodeGen extends StringPrimitiveNodes.CharacterAsciiPrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            private CharacterAsciiPrimitiveNodeGen(RubyNode[] args) {
                this.arguments0_ = args != null && 0 < args.length ? args[0] : null;
                this.specialization_ = CharacterAsciiPrimitiveNodeGen.UninitializedNode_.create(this);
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
            public boolean executeBoolean(VirtualFrame frameValue) {
                return this.specialization_.executeBoolean(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringPrimitiveNodes.CharacterAsciiPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected CharacterAsciiPrimitiveNodeFactory.CharacterAsciiPrimitiveNodeGen root;

                BaseNode_(CharacterAsciiPrimitiveNodeFactory.CharacterAsciiPrimitiveNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (CharacterAsciiPrimitiveNodeFactory.CharacterAsciiPrimitiveNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return this.executeBoolean_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value = root.arguments0_.execute(frameValue);
                    return executeBoolean_(frameValue, arguments0Value);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public boolean executeBoolean(VirtualFrame frameValue) {
                    return (boolean) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (StringGuards.is7Bit(arguments0Value_)) {
                            return CharacterAsciiPrimitiveNodeGen.IsCharacterAsciiNode_.create(root);
                        } else {
                            return CharacterAsciiPrimitiveNodeGen.IsCharacterAsciiMultiByteNode_.create(root);
                        }
                    } else {
                        return null;
                    }
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final CharacterAsciiPrimitiveNodeFactory.CharacterAsciiPrimitiveNodeGen.BaseNode_ getNext() {
                    return (CharacterAsciiPrimitiveNodeFactory.CharacterAsciiPrimitiveNodeGen.BaseNode_) this.next;
                }
            }

            @GeneratedBy(StringPrimitiveNodes.CharacterAsciiPrimitiveNode.class)
            private final static class UninitializedNode_ extends CharacterAsciiPrimitiveNodeFactory.CharacterAsciiPrimitiveNodeGen.BaseNode_ {

                UninitializedNode_(CharacterAsciiPrimitiveNodeFactory.CharacterAsciiPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    return (boolean) uninitialized(frameValue, arguments0Value);
                }

                static CharacterAsciiPrimitiveNodeFactory.CharacterAsciiPrimitiveNodeGen.BaseNode_ create(CharacterAsciiPrimitiveNodeFactory.CharacterAsciiPrimitiveNodeGen root) {
                    return new CharacterAsciiPrimitiveNodeFactory.CharacterAsciiPrimitiveNodeGen.UninitializedNode_(root);
                }
            }

            @GeneratedBy(StringPrimitiveNodes.CharacterAsciiPrimitiveNode.class)
            private final static class PolymorphicNode_ extends CharacterAsciiPrimitiveNodeFactory.CharacterAsciiPrimitiveNodeGen.BaseNode_ {

                PolymorphicNode_(CharacterAsciiPrimitiveNodeFactory.CharacterAsciiPrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    Object arguments0Value = root.arguments0_.execute(frameValue);
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static CharacterAsciiPrimitiveNodeFactory.CharacterAsciiPrimitiveNodeGen.BaseNode_ create(CharacterAsciiPrimitiveNodeFactory.CharacterAsciiPrimitiveNodeGen root) {
                    return new CharacterAsciiPrimitiveNodeFactory.CharacterAsciiPrimitiveNodeGen.PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "isCharacterAscii(DynamicObject)", value = StringPrimitiveNodes.CharacterAsciiPrimitiveNode.class)
            private final static class IsCharacterAsciiNode_ extends CharacterAsciiPrimitiveNodeFactory.CharacterAsciiPrimitiveNodeGen.BaseNode_ {

                IsCharacterAsciiNode_(CharacterAsciiPrimitiveNodeFactory.CharacterAsciiPrimitiveNodeGen root) {
                    super(root, 1);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    DynamicObject arguments0Value;
                    try {
                        arguments0Value = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    if (StringGuards.is7Bit(arguments0Value)) {
                        return root.isCharacterAscii(arguments0Value);
                    } else {
                        return getNext().executeBoolean_(frameValue, arguments0Value);
                    }
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (StringGuards.is7Bit(arguments0Value_)) {
                            return root.isCharacterAscii(arguments0Value_);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static CharacterAsciiPrimitiveNodeFactory.CharacterAsciiPrimitiveNodeGen.BaseNode_ create(CharacterAsciiPrimitiveNodeFactory.CharacterAsciiPrimitiveNodeGen root) {
                    return new CharacterAsciiPrimitiveNodeFactory.CharacterAsciiPrimitiveNodeGen.IsCharacterAsciiNode_(root);
                }
            }

            @GeneratedBy(methodName = "isCharacterAsciiMultiByte(DynamicObject)", value = StringPrimitiveNodes.CharacterAsciiPrimitiveNode.class)
            private final static class IsCharacterAsciiMultiByteNode_ extends CharacterAsciiPrimitiveNodeFactory.CharacterAsciiPrimitiveNodeGen.BaseNode_ {

                IsCharacterAsciiMultiByteNode_(CharacterAsciiPrimitiveNodeFactory.CharacterAsciiPrimitiveNodeGen root) {
                    super(root, 2);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    DynamicObject arguments0Value;
                    try {
                        arguments0Value = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    if (!StringGuards.is7Bit(arguments0Value)) {
                        return root.isCharacterAsciiMultiByte(arguments0Value);
                    } else {
                        return getNext().executeBoolean_(frameValue, arguments0Value);
                    }
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!StringGuards.is7Bit(arguments0Value_)) {
                            return root.isCharacterAsciiMultiByte(arguments0Value_);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static CharacterAsciiPrimitiveNodeFactory.CharacterAsciiPrimitiveNodeGen.BaseNode_ create(CharacterAsciiPrimitiveNodeFactory.CharacterAsciiPrimitiveNodeGen root) {
                    return new CharacterAsciiPrimitiveNodeFactory.CharacterAsciiPrimitiveNodeGen.IsCharacterAsciiMultiByteNode_(root);
                }
            }
        }
    }

    @GeneratedBy(StringPrimitiveNodes.CharacterPrintablePrimitiveNode.class)
    public static final class CharacterPrintablePrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.CharacterPrintablePrimitiveNode> {

        private static CharacterPrintablePrimitiveNodeFactory characterPrintablePrimitiveNodeFactoryInstance;

        private CharacterPrintablePrimitiveNodeFactory() {
            super(StringPrimitiveNodes.CharacterPrintablePrimitiveNode.class, new Class<?>[]{RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyNode[].class}});
        }

        @Override
        public StringPrimitiveNodes.CharacterPrintablePrimitiveNode createNode(Object... args) {
            if (args.length == 1 && (args[0] == null || args[0] instanceof RubyNode[])) {
                return create((RubyNode[]) args[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<StringPrimitiveNodes.CharacterPrintablePrimitiveNode> getInstance() {
            if (characterPrintablePrimitiveNodeFactoryInstance == null) {
                characterPrintablePrimitiveNodeFactoryInstance = new CharacterPrintablePrimitiveNodeFactory();
            } return characterPrintablePrimitiveNodeFactoryInstance;
        }

        public static StringPrimitiveNodes.CharacterPrintablePrimitiveNode create(RubyNode[] args) {
            return new CharacterPrintablePrimitiveNodeFactory.CharacterPrintablePrimitiveNodeGen(args);
        }

        @GeneratedBy(StringPrimitiveNodes.CharacterPrintablePrimitiveNode.class)
        public static final class CharacterPrintablePrimitiveNodeGen extends StringPrimitiveNodes.CharacterPrintablePrimitiveNode {

            @Node.Child private RubyNode arguments0_;

            private CharacterPrintablePrimitiveNodeGen(RubyNode[] args) {
                this.arguments0_ = args != null && 0 < args.length ? args[0] : null;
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
                DynamicObject arguments0Value;
                try {
                    arguments0Value = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return isCharacterPrintable(arguments0Value);
            }

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{arguments0_}, new Object[]{arguments0Value});
            }
        }
    }

    @GeneratedBy(StringPrimitiveNodes.StringAppendPrimitiveNode.class)
    public static final class StringAppendPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringAppendPrimitiveNode> {

        private static StringAppendPrimitiveNodeFactory stringAppendPrimitiveNodeFactoryInstance;

        private StringAppendPrimitiveNodeFactory() {
            super(StringPrimitiveNodes.StringAppendPrimitiveNode.class, new Class<?>[]{RubyNode.class, RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringPrimitiveNodes.StringAppendPrimitiveNode createNode(Object... args) {
            if (args.length == 3 && (args[0] == null || args[0] instanceof RubyContext) && (args[1] == null || args[1] instanceof SourceSection) && (args[2] == null || args[2] instanceof RubyNode[])) {
                return create((RubyContext) args[0], (SourceSection) args[1], (RubyNode[]) args[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<StringPrimitiveNodes.StringAppendPrimitiveNode> getInstance() {
            if (stringAppendPrimitiveNodeFactoryInstance == null) {
                stringAppendPrimitiveNodeFactoryInstance = new StringAppendPrimitiveNodeFactory();
            } return stringAppendPrimitiveNodeFactoryInstance;
        }

        public static StringPrimitiveNodes.StringAppendPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] args) {
            return new StringAppendPrimitiveNodeFactory.StringAppendPrimitiveNodeGen(context, sourceSection, args);
        }

        @GeneratedBy(StringPrimitiveNodes.StringAppendPrimitiveNode.class)
        public static final class StringAppendPrimitiveNodeGen extends StringPrimitiveNodes.StringAppendPrimitiveNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            private StringAppendPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] args) {
                super(context, sourceSection);
                this.arguments0_ = args != null && 0 < args.length ? args[0] : null;
                this.arguments1_ = args != null && 1 < args.length ? args[1] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public DynamicObject executeStringAppend(DynamicObject arguments0Value, DynamicObject arguments1Value) {
                if (RubyGuards.isRubyString(arguments1Value)) {
                    return stringAppend(arguments0Value, arguments1Value);
                }
                throw unsupported(arguments0Value, arguments1Value);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object arguments1Value = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                DynamicObject arguments1Value_;
                try {
                    arguments1Value_ = arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                if (RubyGuards.isRubyString(arguments1Value_)) {
                    return stringAppend(arguments0Value_, arguments1Value_);
                }
                throw unsupported(arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{arguments0_, arguments1_}, new Object[]{arguments0Value, arguments1Value});
            }
        }
    }

    @GeneratedBy(StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
    public static final class StringByteSubstringPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringByteSubstringPrimitiveNode> {

        private static StringByteSubstringPrimitiveNodeFactory stringByteSubstringPrimitiveNodeFactoryInstance;

        private StringByteSubstringPrimitiveNodeFactory() {
            super(StringByteSubstringPrimitiveNode.class, new Class<?>[] {RubyNode.class, RubyNode.class, RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public StringByteSubstringPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 5 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode) && (arguments[4] == null || arguments[4] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3], (RubyNode) arguments[4]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringByteSubstringPrimitiveNode> getInstance() {
            if (stringByteSubstringPrimitiveNodeFactoryInstance == null) {
                stringByteSubstringPrimitiveNodeFactoryInstance = new StringByteSubstringPrimitiveNodeFactory();
            }
            return stringByteSubstringPrimitiveNodeFactoryInstance;
        }

        public static StringByteSubstringPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode string, RubyNode index, RubyNode length) {
            return new StringByteSubstringPrimitiveNodeGen(context, sourceSection, string, index, length);
        }

        @GeneratedBy(StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
        public static final class StringByteSubstringPrimitiveNodeGen extends StringPrimitiveNodes.StringByteSubstringPrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode string_;
            @Node.Child private RubyNode index_;
            @Node.Child private RubyNode length_;
            @CompilerDirectives.CompilationFinal private Class<?> indexType_;
            @CompilerDirectives.CompilationFinal private Class<?> lengthType_;
            @Node.Child private StringByteSubstringPrimitiveNodeGen.BaseNode_ specialization_;

            private StringByteSubstringPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode string, RubyNode index, RubyNode length) {
                super(context, sourceSection);
                this.string_ = string;
                this.index_ = coerceIndexToInt(index);
                this.length_ = coerceLengthToInt(length);
                this.specialization_ = StringByteSubstringPrimitiveNodeGen.UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            public Object executeStringByteSubstring(DynamicObject string, Object index, Object length) {
                return specialization_.execute1(string, index, length);
            }

            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute0(frameValue);
            }

            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected StringByteSubstringPrimitiveNodeGen root;

                BaseNode_(StringByteSubstringPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (StringByteSubstringPrimitiveNodeGen)root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.string_, root.index_, root.length_ };
                }

                public final Object acceptAndExecute(Frame frameValue, Object string, Object index, Object length) {
                    return execute_(string, index, length);
                }

                public abstract Object execute_(Object string, Object index, Object length);

                public Object execute1(DynamicObject string, Object index, Object length) {
                    return execute_(string, index, length);
                }

                public Object execute0(VirtualFrame frameValue) {
                    Object string = root.string_.execute(frameValue);
                    Object index = this.executeIndex_(frameValue);
                    Object length = this.executeLength_(frameValue);
                    return execute_(string, index, length);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute0(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object string, Object index, Object length) {
                    if (string instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitInteger(index)) {
                            if (length instanceof NotProvided) {
                                ConditionProfile negativeLengthProfile1 = ConditionProfile.createBinaryProfile();
                                ConditionProfile indexOutOfBoundsProfile1 = ConditionProfile.createBinaryProfile();
                                ConditionProfile lengthTooLongProfile1 = ConditionProfile.createBinaryProfile();
                                ConditionProfile nilSubstringProfile1 = ConditionProfile.createBinaryProfile();
                                ConditionProfile emptySubstringProfile1 = ConditionProfile.createBinaryProfile();
                                return StringByteSubstring0Node_.create(root, index, negativeLengthProfile1, indexOutOfBoundsProfile1, lengthTooLongProfile1, nilSubstringProfile1, emptySubstringProfile1);
                            }
                            if (RubyTypesGen.isImplicitInteger(length)) {
                                ConditionProfile negativeLengthProfile2 = ConditionProfile.createBinaryProfile();
                                ConditionProfile indexOutOfBoundsProfile2 = ConditionProfile.createBinaryProfile();
                                ConditionProfile lengthTooLongProfile2 = ConditionProfile.createBinaryProfile();
                                return StringByteSubstring1Node_.create(root, index, length, negativeLengthProfile2, indexOutOfBoundsProfile2, lengthTooLongProfile2);
                            }
                        }
                        if (index instanceof DynamicObject && length instanceof NotProvided) {
                            DynamicObject index_ = (DynamicObject) index;
                            if (RubyGuards.isRubyRange(index_)) {
                                return StringByteSubstring2Node_.create(root);
                            }
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return StringByteSubstringPrimitiveNodeGen.PolymorphicNode_.create(root);
                }

                protected final StringByteSubstringPrimitiveNodeGen.BaseNode_ getNext() {
                    return (StringByteSubstringPrimitiveNodeGen.BaseNode_)next;
                }

                protected final Object executeIndex_(Frame frameValue) {
                    Class<?> indexType_ = root.indexType_;
                    try {
                        if (indexType_ == int.class) {
                            return root.index_.executeInteger((VirtualFrame)frameValue);
                        } else if (indexType_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> resultType = Object.class;
                            try {
                                Object resultValue = root.index_.execute((VirtualFrame)frameValue);
                                if (resultValue instanceof Integer) {
                                    resultType = int.class;
                                } else {
                                    resultType = Object.class;
                                }
                                return resultValue;
                            } finally {
                                root.indexType_ = resultType;
                            }
                        } else {
                            return root.index_.execute((VirtualFrame)frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.indexType_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final Object executeLength_(Frame frameValue) {
                    Class<?> lengthType_ = root.lengthType_;
                    try {
                        if (lengthType_ == int.class) {
                            return root.length_.executeInteger((VirtualFrame)frameValue);
                        } else if (lengthType_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> resultType = Object.class;
                            try {
                                Object resultValue = root.length_.execute((VirtualFrame)frameValue);
                                if (resultValue instanceof Integer) {
                                    resultType = int.class;
                                } else {
                                    resultType = Object.class;
                                }
                                return resultValue;
                            } finally {
                                root.lengthType_ = resultType;
                            }
                        } else {
                            return root.length_.execute((VirtualFrame)frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.lengthType_ = Object.class;
                        return ex.getResult();
                    }
                }

            }
            @GeneratedBy(StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(StringByteSubstringPrimitiveNodeGen root) {
                    super(root, 0);
                }

                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object string, Object index, Object length) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, string, index, length));
                }

                public Object execute_(Object string, Object index, Object length) {
                    return getNext().execute_(string, index, length);
                }

                static StringByteSubstringPrimitiveNodeGen.BaseNode_ create(StringByteSubstringPrimitiveNodeGen root) {
                    return new StringByteSubstringPrimitiveNodeGen.PolymorphicNode_(root);
                }

            }
            @GeneratedBy(methodName = "stringByteSubstring(DynamicObject, int, NotProvided, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile)", value = StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
            private static final class StringByteSubstring0Node_ extends BaseNode_ {

                private final ConditionProfile negativeLengthProfile;
                private final ConditionProfile indexOutOfBoundsProfile;
                private final ConditionProfile lengthTooLongProfile;
                private final ConditionProfile nilSubstringProfile;
                private final ConditionProfile emptySubstringProfile;
                private final Class<?> indexImplicitType;

                StringByteSubstring0Node_(StringByteSubstringPrimitiveNodeGen root, Object index, ConditionProfile negativeLengthProfile, ConditionProfile indexOutOfBoundsProfile, ConditionProfile lengthTooLongProfile, ConditionProfile nilSubstringProfile, ConditionProfile emptySubstringProfile) {
                    super(root, 1);
                    this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(index);
                    this.negativeLengthProfile = negativeLengthProfile;
                    this.indexOutOfBoundsProfile = indexOutOfBoundsProfile;
                    this.lengthTooLongProfile = lengthTooLongProfile;
                    this.nilSubstringProfile = nilSubstringProfile;
                    this.emptySubstringProfile = emptySubstringProfile;
                }

                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.indexImplicitType == ((StringByteSubstringPrimitiveNodeGen.StringByteSubstring0Node_)other).indexImplicitType;
                }

                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject string_;
                    try {
                        string_ = root.string_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object index = this.executeIndex_(frameValue);
                        Object length = this.executeLength_(frameValue);
                        return getNext().execute_(ex.getResult(), index, length);
                    }
                    int index_;
                    try {
                        if (this.indexImplicitType == int.class) {
                            index_ = root.index_.executeInteger(frameValue);
                        } else {
                            Object indexValue = executeIndex_(frameValue);
                            index_ = RubyTypesGen.expectImplicitInteger(indexValue, this.indexImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object length = this.executeLength_(frameValue);
                        return getNext().execute_(string_, ex.getResult(), length);
                    }
                    NotProvided length_;
                    try {
                        length_ = root.length_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(string_, index_, ex.getResult());
                    }
                    return root.stringByteSubstring(string_, index_, length_, this.negativeLengthProfile, this.indexOutOfBoundsProfile, this.lengthTooLongProfile, this.nilSubstringProfile, this.emptySubstringProfile);
                }

                public Object execute1(DynamicObject string, Object index, Object length) {
                    if (RubyTypesGen.isImplicitInteger(index, this.indexImplicitType) && length instanceof NotProvided) {
                        int index_ = RubyTypesGen.asImplicitInteger(index, this.indexImplicitType);
                        NotProvided length_ = (NotProvided) length;
                        return root.stringByteSubstring(string, index_, length_, this.negativeLengthProfile, this.indexOutOfBoundsProfile, this.lengthTooLongProfile, this.nilSubstringProfile, this.emptySubstringProfile);
                    }
                    return getNext().execute1(string, index, length);
                }

                public Object execute_(Object string, Object index, Object length) {
                    if (string instanceof DynamicObject && RubyTypesGen.isImplicitInteger(index, this.indexImplicitType) && length instanceof NotProvided) {
                        DynamicObject string_ = (DynamicObject) string;
                        int index_ = RubyTypesGen.asImplicitInteger(index, this.indexImplicitType);
                        NotProvided length_ = (NotProvided) length;
                        return root.stringByteSubstring(string_, index_, length_, this.negativeLengthProfile, this.indexOutOfBoundsProfile, this.lengthTooLongProfile, this.nilSubstringProfile, this.emptySubstringProfile);
                    }
                    return getNext().execute_(string, index, length);
                }

                static StringByteSubstringPrimitiveNodeGen.BaseNode_ create(StringByteSubstringPrimitiveNodeGen root, Object index, ConditionProfile negativeLengthProfile, ConditionProfile indexOutOfBoundsProfile, ConditionProfile lengthTooLongProfile, ConditionProfile nilSubstringProfile, ConditionProfile emptySubstringProfile) {
                    return new StringByteSubstringPrimitiveNodeGen.StringByteSubstring0Node_(root, index, negativeLengthProfile, indexOutOfBoundsProfile, lengthTooLongProfile, nilSubstringProfile, emptySubstringProfile);
                }

            }
            @GeneratedBy(methodName = "stringByteSubstring(DynamicObject, int, int, ConditionProfile, ConditionProfile, ConditionProfile)", value = StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
            private static final class StringByteSubstring1Node_ extends BaseNode_ {

                private final ConditionProfile negativeLengthProfile;
                private final ConditionProfile indexOutOfBoundsProfile;
                private final ConditionProfile lengthTooLongProfile;
                private final Class<?> indexImplicitType;
                private final Class<?> lengthImplicitType;

                StringByteSubstring1Node_(StringByteSubstringPrimitiveNodeGen root, Object index, Object length, ConditionProfile negativeLengthProfile, ConditionProfile indexOutOfBoundsProfile, ConditionProfile lengthTooLongProfile) {
                    super(root, 2);
                    this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(index);
                    this.lengthImplicitType = RubyTypesGen.getImplicitIntegerClass(length);
                    this.negativeLengthProfile = negativeLengthProfile;
                    this.indexOutOfBoundsProfile = indexOutOfBoundsProfile;
                    this.lengthTooLongProfile = lengthTooLongProfile;
                }

                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.indexImplicitType == ((StringByteSubstringPrimitiveNodeGen.StringByteSubstring1Node_)other).indexImplicitType && this.lengthImplicitType == ((StringByteSubstringPrimitiveNodeGen.StringByteSubstring1Node_)other).lengthImplicitType;
                }

                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject string_;
                    try {
                        string_ = root.string_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object index = this.executeIndex_(frameValue);
                        Object length = this.executeLength_(frameValue);
                        return getNext().execute_(ex.getResult(), index, length);
                    }
                    int index_;
                    try {
                        if (this.indexImplicitType == int.class) {
                            index_ = root.index_.executeInteger(frameValue);
                        } else {
                            Object indexValue = executeIndex_(frameValue);
                            index_ = RubyTypesGen.expectImplicitInteger(indexValue, this.indexImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object length = this.executeLength_(frameValue);
                        return getNext().execute_(string_, ex.getResult(), length);
                    }
                    int length_;
                    try {
                        if (this.lengthImplicitType == int.class) {
                            length_ = root.length_.executeInteger(frameValue);
                        } else {
                            Object lengthValue = executeLength_(frameValue);
                            length_ = RubyTypesGen.expectImplicitInteger(lengthValue, this.lengthImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(string_, index_, ex.getResult());
                    }
                    return root.stringByteSubstring(string_, index_, length_, this.negativeLengthProfile, this.indexOutOfBoundsProfile, this.lengthTooLongProfile);
                }

                public Object execute1(DynamicObject string, Object index, Object length) {
                    if (RubyTypesGen.isImplicitInteger(index, this.indexImplicitType) && RubyTypesGen.isImplicitInteger(length, this.lengthImplicitType)) {
                        int index_ = RubyTypesGen.asImplicitInteger(index, this.indexImplicitType);
                        int length_ = RubyTypesGen.asImplicitInteger(length, this.lengthImplicitType);
                        return root.stringByteSubstring(string, index_, length_, this.negativeLengthProfile, this.indexOutOfBoundsProfile, this.lengthTooLongProfile);
                    }
                    return getNext().execute1(string, index, length);
                }

                public Object execute_(Object string, Object index, Object length) {
                    if (string instanceof DynamicObject && RubyTypesGen.isImplicitInteger(index, this.indexImplicitType) && RubyTypesGen.isImplicitInteger(length, this.lengthImplicitType)) {
                        DynamicObject string_ = (DynamicObject) string;
                        int index_ = RubyTypesGen.asImplicitInteger(index, this.indexImplicitType);
                        int length_ = RubyTypesGen.asImplicitInteger(length, this.lengthImplicitType);
                        return root.stringByteSubstring(string_, index_, length_, this.negativeLengthProfile, this.indexOutOfBoundsProfile, this.lengthTooLongProfile);
                    }
                    return getNext().execute_(string, index, length);
                }

                static StringByteSubstringPrimitiveNodeGen.BaseNode_ create(StringByteSubstringPrimitiveNodeGen root, Object index, Object length, ConditionProfile negativeLengthProfile, ConditionProfile indexOutOfBoundsProfile, ConditionProfile lengthTooLongProfile) {
                    return new StringByteSubstringPrimitiveNodeGen.StringByteSubstring1Node_(root, index, length, negativeLengthProfile, indexOutOfBoundsProfile, lengthTooLongProfile);
                }

            }
            @GeneratedBy(methodName = "stringByteSubstring(DynamicObject, DynamicObject, NotProvided)", value = StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
            private static final class StringByteSubstring2Node_ extends BaseNode_ {

                StringByteSubstring2Node_(StringByteSubstringPrimitiveNodeGen root) {
                    super(root, 3);
                }

                public Object execute1(DynamicObject string, Object index, Object length) {
                    if (index instanceof DynamicObject && length instanceof NotProvided) {
                        DynamicObject index_ = (DynamicObject) index;
                        NotProvided length_ = (NotProvided) length;
                        if (RubyGuards.isRubyRange(index_)) {
                            return root.stringByteSubstring(string, index_, length_);
                        }
                    }
                    return getNext().execute1(string, index, length);
                }

                public Object execute_(Object string, Object index, Object length) {
                    if (string instanceof DynamicObject && index instanceof DynamicObject && length instanceof NotProvided) {
                        DynamicObject string_ = (DynamicObject) string;
                        DynamicObject index_ = (DynamicObject) index;
                        NotProvided length_ = (NotProvided) length;
                        if (RubyGuards.isRubyRange(index_)) {
                            return root.stringByteSubstring(string_, index_, length_);
                        }
                    }
                    return getNext().execute_(string, index, length);
                }

                static StringByteSubstringPrimitiveNodeGen.BaseNode_ create(StringByteSubstringPrimitiveNodeGen root) {
                    return new StringByteSubstringPrimitiveNodeGen.StringByteSubstring2Node_(root);
                }

            }
            @GeneratedBy(StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StringByteSubstringPrimitiveNodeGen root) {
                    super(root, 2147483647);
                }

                public Object execute_(Object string, Object index, Object length) {
                    return uninitialized(null, string, index, length);
                }

                static StringByteSubstringPrimitiveNodeGen.BaseNode_ create(StringByteSubstringPrimitiveNodeGen root) {
                    return new StringByteSubstringPrimitiveNodeGen.UninitializedNode_(root);
                }

            }
        }

    }
    @GeneratedBy(StringPrimitiveNodes.StringAwkSplitPrimitiveNode.class)
    public static final class StringAwkSplitPrimitiveNodeFactory extends NodeFactoryBase<StringAwkSplitPrimitiveNode> {

        private static StringAwkSplitPrimitiveNodeFactory stringAwkSplitPrimitiveNodeFactoryInstance;

        private StringAwkSplitPrimitiveNodeFactory() {
            super(StringAwkSplitPrimitiveNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringAwkSplitPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringAwkSplitPrimitiveNode> getInstance() {
            if (stringAwkSplitPrimitiveNodeFactoryInstance == null) {
                stringAwkSplitPrimitiveNodeFactoryInstance = new StringAwkSplitPrimitiveNodeFactory();
            }
            return stringAwkSplitPrimitiveNodeFactoryInstance;
        }

        public static StringAwkSplitPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new StringAwkSplitPrimitiveNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringAwkSplitPrimitiveNode.class)
        public static final class StringAwkSplitPrimitiveNodeGen extends StringAwkSplitPrimitiveNode implements SpecializedNode {

            @CompilationFinal private Class<?> arguments1Type_;

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            @Child private BaseNode_ specialization_;

            private StringAwkSplitPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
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
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringAwkSplitPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected StringAwkSplitPrimitiveNodeGen root;

                BaseNode_(StringAwkSplitPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (StringAwkSplitPrimitiveNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    return (DynamicObject) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value)) {
                        return StringAwkSplitNode_.create(root, arguments1Value);
                    } else {
                        return null;
                    }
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

            }
            @GeneratedBy(StringAwkSplitPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StringAwkSplitPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StringAwkSplitPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }
            @GeneratedBy(StringAwkSplitPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(StringAwkSplitPrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StringAwkSplitPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }
            @GeneratedBy(methodName = "stringAwkSplit(DynamicObject, int)", value = StringAwkSplitPrimitiveNode.class)
            private static final class StringAwkSplitNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                StringAwkSplitNode_(StringAwkSplitPrimitiveNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) return false;
                    return arguments1ImplicitType == ((StringAwkSplitNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value);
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
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.stringAwkSplit(arguments0Value_, arguments1Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        return root.stringAwkSplit(arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(StringAwkSplitPrimitiveNodeGen root, Object arguments1Value) {
                    return new StringAwkSplitNode_(root, arguments1Value);
                }

            }
        }

    }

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
    public static final class StringEqualPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringEqualPrimitiveNode> {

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
        public static final class StringEqualPrimitiveNodeGen extends StringPrimitiveNodes.StringEqualPrimitiveNode implements SpecializedNode {
        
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

            @GeneratedBy(StringPrimitiveNodes.StringEqualPrimitiveNode.class)
            private static abstract class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected StringEqualPrimitiveNodeGen root;

                BaseNode_(StringEqualPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (StringEqualPrimitiveNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frame, Object operand0Value_, Object operand1Value_) {
                    return executeBoolean_(operand0Value_, operand1Value_);
                }

                public abstract boolean executeBoolean_(Object operand0Value, Object operand1Value);

                public boolean executeBoolean1(DynamicObject operand0Value, DynamicObject operand1Value) {
                    return executeBoolean_(operand0Value, operand1Value);
                }

                public Object execute(VirtualFrame frame) {
                    Object operand0Value_ = root.arguments0_.execute(frame);
                    Object operand1Value_ = root.arguments1_.execute(frame);
                    return executeBoolean_(operand0Value_, operand1Value_);
                }

                public void executeVoid(VirtualFrame frame) {
                    execute(frame);
                }

                public boolean executeBoolean0(VirtualFrame frame) {
                    return (Boolean) execute(frame);
                }

                // Picks the first specialization whose guards accept the given values; the
                // cached specializations are limited to fewer than three instances each.
                protected final SpecializationNode createNext(Frame frame, Object operand0Value_, Object operand1Value_) {
                    if (operand0Value_ instanceof DynamicObject && operand1Value_ instanceof DynamicObject) {
                        DynamicObject operand0Value = (DynamicObject) operand0Value_;
                        DynamicObject operand1Value = (DynamicObject) operand1Value_;
                        if (RubyGuards.isRubyString(operand1Value) && StringPrimitiveNodes.StringEqualPrimitiveNode.ropeReferenceEqual(operand0Value, operand1Value)) {
                            return StringEqualsRopeEqualsNode_.create(root);
                        } else if (RubyGuards.isRubyString(operand1Value) && !StringPrimitiveNodes.StringEqualPrimitiveNode.ropeReferenceEqual(operand0Value, operand1Value) && StringPrimitiveNodes.StringEqualPrimitiveNode.bytesReferenceEqual(operand0Value, operand1Value)) {
                            return StringEqualsBytesEqualsNode_.create(root);
                        } else {
                            {
                                ConditionProfile sameEncodingProfile3__ = ConditionProfile.createBinaryProfile();
                                ConditionProfile firstStringEmptyProfile3__ = ConditionProfile.createBinaryProfile();
                                ConditionProfile secondStringEmptyProfile3__ = ConditionProfile.createBinaryProfile();
                                ConditionProfile firstStringCR7BitProfile3__ = ConditionProfile.createBinaryProfile();
                                ConditionProfile secondStringCR7BitProfile3__ = ConditionProfile.createBinaryProfile();
                                ConditionProfile firstStringAsciiCompatible3__ = ConditionProfile.createBinaryProfile();
                                ConditionProfile secondStringAsciiCompatible3__ = ConditionProfile.createBinaryProfile();
                                if (RubyGuards.isRubyString(operand1Value) && !StringPrimitiveNodes.StringEqualPrimitiveNode.ropeReferenceEqual(operand0Value, operand1Value) && !StringPrimitiveNodes.StringEqualPrimitiveNode.bytesReferenceEqual(operand0Value, operand1Value) && !root.areComparable(operand0Value, operand1Value, sameEncodingProfile3__, firstStringEmptyProfile3__, secondStringEmptyProfile3__, firstStringCR7BitProfile3__, secondStringCR7BitProfile3__, firstStringAsciiCompatible3__, secondStringAsciiCompatible3__)) {
                                    SpecializationNode s = StringEqualNotComparableNode_.create(root, sameEncodingProfile3__, firstStringEmptyProfile3__, secondStringEmptyProfile3__, firstStringCR7BitProfile3__, secondStringCR7BitProfile3__, firstStringAsciiCompatible3__, secondStringAsciiCompatible3__);
                                    if (countSame(s) < 3) {
                                        return s;
                                    }
                                }
                            }
                            {
                                ConditionProfile sameEncodingProfile4__ = ConditionProfile.createBinaryProfile();
                                ConditionProfile firstStringEmptyProfile4__ = ConditionProfile.createBinaryProfile();
                                ConditionProfile secondStringEmptyProfile4__ = ConditionProfile.createBinaryProfile();
                                ConditionProfile firstStringCR7BitProfile4__ = ConditionProfile.createBinaryProfile();
                                ConditionProfile secondStringCR7BitProfile4__ = ConditionProfile.createBinaryProfile();
                                ConditionProfile firstStringAsciiCompatible4__ = ConditionProfile.createBinaryProfile();
                                ConditionProfile secondStringAsciiCompatible4__ = ConditionProfile.createBinaryProfile();
                                if (RubyGuards.isRubyString(operand1Value) && !StringPrimitiveNodes.StringEqualPrimitiveNode.ropeReferenceEqual(operand0Value, operand1Value) && !StringPrimitiveNodes.StringEqualPrimitiveNode.bytesReferenceEqual(operand0Value, operand1Value) && root.areComparable(operand0Value, operand1Value, sameEncodingProfile4__, firstStringEmptyProfile4__, secondStringEmptyProfile4__, firstStringCR7BitProfile4__, secondStringCR7BitProfile4__, firstStringAsciiCompatible4__, secondStringAsciiCompatible4__)) {
                                    ConditionProfile differentSizeProfile4__ = ConditionProfile.createBinaryProfile();
                                    SpecializationNode s = EqualNode_.create(root, sameEncodingProfile4__, firstStringEmptyProfile4__, secondStringEmptyProfile4__, firstStringCR7BitProfile4__, secondStringCR7BitProfile4__, firstStringAsciiCompatible4__, secondStringAsciiCompatible4__, differentSizeProfile4__);
                                    if (countSame(s) < 3) {
                                        return s;
                                    }
                                }
                            }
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

            }

            @GeneratedBy(StringPrimitiveNodes.StringEqualPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(StringEqualPrimitiveNodeGen root) {
                    super(root, 0);
                }

                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object operand0Value_, Object operand1Value_) {
                    return polymorphicMerge(newNode, super.merge(newNode, frame, operand0Value_, operand1Value_));
                }

                public boolean executeBoolean0(VirtualFrame frame) {
                    Object operand0Value_ = root.arguments0_.execute(frame);
                    Object operand1Value_ = root.arguments1_.execute(frame);
                    return getNext().executeBoolean_(operand0Value_, operand1Value_);
                }

                public boolean executeBoolean1(DynamicObject operand0Value, DynamicObject operand1Value) {
                    return getNext().executeBoolean1(operand0Value, operand1Value);
                }

                public boolean executeBoolean_(Object operand0Value, Object operand1Value) {
                    return getNext().executeBoolean_(operand0Value, operand1Value);
                }

                static BaseNode_ create(StringEqualPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "stringEqualsRopeEquals(DynamicObject, DynamicObject)", value = StringPrimitiveNodes.StringEqualPrimitiveNode.class)
            private static final class StringEqualsRopeEqualsNode_ extends BaseNode_ {

                StringEqualsRopeEqualsNode_(StringEqualPrimitiveNodeGen root) {
                    super(root, 1);
                }

                public boolean executeBoolean0(VirtualFrame frame) {
                    DynamicObject operand0Value_;
                    try {
                        operand0Value_ = root.arguments0_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        Object operand1Value_ = root.arguments1_.execute(frame);
                        return getNext().executeBoolean_(ex.getResult(), operand1Value_);
                    }

                    DynamicObject operand1Value_;
                    try {
                        operand1Value_ = root.arguments1_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(operand0Value_, ex.getResult());
                    }

                    if (RubyGuards.isRubyString(operand1Value_) && StringPrimitiveNodes.StringEqualPrimitiveNode.ropeReferenceEqual(operand0Value_, operand1Value_)) {
                        return root.stringEqualsRopeEquals(operand0Value_, operand1Value_);
                    }
                    return getNext().executeBoolean_(operand0Value_, operand1Value_);
                }

                public boolean executeBoolean1(DynamicObject operand0Value, DynamicObject operand1Value) {
                    if (RubyGuards.isRubyString(operand1Value) && StringPrimitiveNodes.StringEqualPrimitiveNode.ropeReferenceEqual(operand0Value, operand1Value)) {
                        return root.stringEqualsRopeEquals(operand0Value, operand1Value);
                    }
                    return getNext().executeBoolean1(operand0Value, operand1Value);
                }

                public boolean executeBoolean_(Object operand0Value_, Object operand1Value_) {
                    if (operand0Value_ instanceof DynamicObject && operand1Value_ instanceof DynamicObject) {
                        DynamicObject operand0Value = (DynamicObject) operand0Value_;
                        DynamicObject operand1Value = (DynamicObject) operand1Value_;
                        if (RubyGuards.isRubyString(operand1Value) && StringPrimitiveNodes.StringEqualPrimitiveNode.ropeReferenceEqual(operand0Value, operand1Value)) {
                            return root.stringEqualsRopeEquals(operand0Value, operand1Value);
                        }
                    }
                    return getNext().executeBoolean_(operand0Value_, operand1Value_);
                }

                static BaseNode_ create(StringEqualPrimitiveNodeGen root) {
                    return new StringEqualsRopeEqualsNode_(root);
                }

            }

            @GeneratedBy(methodName = "stringEqualsBytesEquals(DynamicObject, DynamicObject)", value = StringPrimitiveNodes.StringEqualPrimitiveNode.class)
            private static final class StringEqualsBytesEqualsNode_ extends BaseNode_ {

                StringEqualsBytesEqualsNode_(StringEqualPrimitiveNodeGen root) {
                    super(root, 2);
                }

                public boolean executeBoolean0(VirtualFrame frame) {
                    DynamicObject operand0Value_;
                    try {
                        operand0Value_ = root.arguments0_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        Object operand1Value_ = root.arguments1_.execute(frame);
                        return getNext().executeBoolean_(ex.getResult(), operand1Value_);
                    }

                    DynamicObject operand1Value_;
                    try {
                        operand1Value_ = root.arguments1_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(operand0Value_, ex.getResult());
                    }

                    if (RubyGuards.isRubyString(operand1Value_) && !StringPrimitiveNodes.StringEqualPrimitiveNode.ropeReferenceEqual(operand0Value_, operand1Value_) && StringPrimitiveNodes.StringEqualPrimitiveNode.bytesReferenceEqual(operand0Value_, operand1Value_)) {
                        return root.stringEqualsBytesEquals(operand0Value_, operand1Value_);
                    }
                    return getNext().executeBoolean_(operand0Value_, operand1Value_);
                }

                public boolean executeBoolean1(DynamicObject operand0Value, DynamicObject operand1Value) {
                    if (RubyGuards.isRubyString(operand1Value) && !StringPrimitiveNodes.StringEqualPrimitiveNode.ropeReferenceEqual(operand0Value, operand1Value) && StringPrimitiveNodes.StringEqualPrimitiveNode.bytesReferenceEqual(operand0Value, operand1Value)) {
                        return root.stringEqualsBytesEquals(operand0Value, operand1Value);
                    }
                    return getNext().executeBoolean1(operand0Value, operand1Value);
                }

                public boolean executeBoolean_(Object operand0Value_, Object operand1Value_) {
                    if (operand0Value_ instanceof DynamicObject && operand1Value_ instanceof DynamicObject) {
                        DynamicObject operand0Value = (DynamicObject) operand0Value_;
                        DynamicObject operand1Value = (DynamicObject) operand1Value_;
                        if (RubyGuards.isRubyString(operand1Value) && !StringPrimitiveNodes.StringEqualPrimitiveNode.ropeReferenceEqual(operand0Value, operand1Value) && StringPrimitiveNodes.StringEqualPrimitiveNode.bytesReferenceEqual(operand0Value, operand1Value)) {
                            return root.stringEqualsBytesEquals(operand0Value, operand1Value);
                        }
                    }
                    return getNext().executeBoolean_(operand0Value_, operand1Value_);
                }

                static BaseNode_ create(StringEqualPrimitiveNodeGen root) {
                    return new StringEqualsBytesEqualsNode_(root);
                }

            }

            @GeneratedBy(methodName = "stringEqualNotComparable(DynamicObject, DynamicObject, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile)", value = StringPrimitiveNodes.StringEqualPrimitiveNode.class)
            private static final class StringEqualNotComparableNode_ extends BaseNode_ {

                private final ConditionProfile sameEncodingProfile;
                private final ConditionProfile firstStringEmptyProfile;
                private final ConditionProfile secondStringEmptyProfile;
                private final ConditionProfile firstStringCR7BitProfile;
                private final ConditionProfile secondStringCR7BitProfile;
                private final ConditionProfile firstStringAsciiCompatible;
                private final ConditionProfile secondStringAsciiCompatible;

                StringEqualNotComparableNode_(final StringEqualPrimitiveNodeGen root, final ConditionProfile sameEncodingProfile, final ConditionProfile firstStringEmptyProfile, final ConditionProfile secondStringEmptyProfile, final ConditionProfile firstStringCR7BitProfile, final ConditionProfile secondStringCR7BitProfile, final ConditionProfile firstStringAsciiCompatible, final ConditionProfile secondStringAsciiCompatible) {
                    super(root, 3);
                    this.sameEncodingProfile = sameEncodingProfile;
                    this.firstStringEmptyProfile = firstStringEmptyProfile;
                    this.secondStringEmptyProfile = secondStringEmptyProfile;
                    this.firstStringCR7BitProfile = firstStringCR7BitProfile;
                    this.secondStringCR7BitProfile = secondStringCR7BitProfile;
                    this.firstStringAsciiCompatible = firstStringAsciiCompatible;
                    this.secondStringAsciiCompatible = secondStringAsciiCompatible;
                }

                public boolean isIdentical(final SpecializationNode other, final Frame frameValue, final Object arguments0Value, final Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        final DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        final DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyString(arguments1Value_) && !StringPrimitiveNodes.StringEqualPrimitiveNode.ropeReferenceEqual(arguments0Value_, arguments1Value_) && !StringPrimitiveNodes.StringEqualPrimitiveNode.bytesReferenceEqual(arguments0Value_, arguments1Value_) && !(root.areComparable(arguments0Value_, arguments1Value_, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible))) {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public boolean executeBoolean0(final VirtualFrame frameValue) {
                    final DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        final Object arguments1Value = this.root.arguments1_.execute(frameValue);
                        return getNext().executeBoolean_(ex.getResult(), arguments1Value);
                    }
                    final DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = this.root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(arguments0Value_, ex.getResult());
                    }
                    if (RubyGuards.isRubyString(arguments1Value_) && !StringPrimitiveNodes.StringEqualPrimitiveNode.ropeReferenceEqual(arguments0Value_, arguments1Value_) && !StringPrimitiveNodes.StringEqualPrimitiveNode.bytesReferenceEqual(arguments0Value_, arguments1Value_)) {
                        if (!(this.root.areComparable(arguments0Value_, arguments1Value_, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible))) {
                            return this.root.stringEqualNotComparable(arguments0Value_, arguments1Value_, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible);
                        }
                    }
                    return getNext().executeBoolean_(arguments0Value_, arguments1Value_);
                }

                @Override
                public boolean executeBoolean1(final DynamicObject arguments0Value, final DynamicObject arguments1Value) {
                    if (RubyGuards.isRubyString(arguments1Value) && !StringPrimitiveNodes.StringEqualPrimitiveNode.ropeReferenceEqual(arguments0Value, arguments1Value) && !StringPrimitiveNodes.StringEqualPrimitiveNode.bytesReferenceEqual(arguments0Value, arguments1Value)) {
                        if (!(this.root.areComparable(arguments0Value, arguments1Value, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible))) {
                            return this.root.stringEqualNotComparable(arguments0Value, arguments1Value, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible);
                        }
                    }
                    return getNext().executeBoolean1(arguments0Value, arguments1Value);
                }

                @Override
                public boolean executeBoolean_(final Object arguments0Value, final Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        final DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        final DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyString(arguments1Value_) && !StringPrimitiveNodes.StringEqualPrimitiveNode.ropeReferenceEqual(arguments0Value_, arguments1Value_) && !StringPrimitiveNodes.StringEqualPrimitiveNode.bytesReferenceEqual(arguments0Value_, arguments1Value_)) {
                            if (!(this.root.areComparable(arguments0Value_, arguments1Value_, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible))) {
                                return this.root.stringEqualNotComparable(arguments0Value_, arguments1Value_, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible);
                            }
                        }
                    }
                    return getNext().executeBoolean_(arguments0Value, arguments1Value);
                }

                static BaseNode_ create(final StringEqualPrimitiveNodeGen root, final ConditionProfile sameEncodingProfile, final ConditionProfile firstStringEmptyProfile, final ConditionProfile secondStringEmptyProfile, final ConditionProfile firstStringCR7BitProfile, final ConditionProfile secondStringCR7BitProfile, final ConditionProfile firstStringAsciiCompatible, final ConditionProfile secondStringAsciiCompatible) {
                    return new StringEqualNotComparableNode_(root, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible);
                }
            }

            @GeneratedBy(methodName = "equal(DynamicObject, DynamicObject, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile)", value = StringPrimitiveNodes.StringEqualPrimitiveNode.class)
            private static final class EqualNode_ extends BaseNode_ {

                private final ConditionProfile sameEncodingProfile;
                private final ConditionProfile firstStringEmptyProfile;
                private final ConditionProfile secondStringEmptyProfile;
                private final ConditionProfile firstStringCR7BitProfile;
                private final ConditionProfile secondStringCR7BitProfile;
                private final ConditionProfile firstStringAsciiCompatible;
                private final ConditionProfile secondStringAsciiCompatible;
                private final ConditionProfile differentSizeProfile;

                EqualNode_(final StringEqualPrimitiveNodeGen root, final ConditionProfile sameEncodingProfile, final ConditionProfile firstStringEmptyProfile, final ConditionProfile secondStringEmptyProfile, final ConditionProfile firstStringCR7BitProfile, final ConditionProfile secondStringCR7BitProfile, final ConditionProfile firstStringAsciiCompatible, final ConditionProfile secondStringAsciiCompatible, final ConditionProfile differentSizeProfile) {
                    super(root, 4);
                    this.sameEncodingProfile = sameEncodingProfile;
                    this.firstStringEmptyProfile = firstStringEmptyProfile;
                    this.secondStringEmptyProfile = secondStringEmptyProfile;
                    this.firstStringCR7BitProfile = firstStringCR7BitProfile;
                    this.secondStringCR7BitProfile = secondStringCR7BitProfile;
                    this.firstStringAsciiCompatible = firstStringAsciiCompatible;
                    this.secondStringAsciiCompatible = secondStringAsciiCompatible;
                    this.differentSizeProfile = differentSizeProfile;
                }

                public boolean isIdentical(final SpecializationNode other, final Frame frameValue, final Object arguments0Value, final Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        final DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        final DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyString(arguments1Value_) && !StringPrimitiveNodes.StringEqualPrimitiveNode.ropeReferenceEqual(arguments0Value_, arguments1Value_) && !StringPrimitiveNodes.StringEqualPrimitiveNode.bytesReferenceEqual(arguments0Value_, arguments1Value_) && this.root.areComparable(arguments0Value_, arguments1Value_, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible)) {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public boolean executeBoolean0(final VirtualFrame frameValue) {
                    final DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        final Object arguments1Value = this.root.arguments1_.execute(frameValue);
                        return getNext().executeBoolean_(ex.getResult(), arguments1Value);
                    }
                    final DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = this.root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(arguments0Value_, ex.getResult());
                    }
                    if (RubyGuards.isRubyString(arguments1Value_) && !StringPrimitiveNodes.StringEqualPrimitiveNode.ropeReferenceEqual(arguments0Value_, arguments1Value_) && !StringPrimitiveNodes.StringEqualPrimitiveNode.bytesReferenceEqual(arguments0Value_, arguments1Value_) && root.areComparable(arguments0Value_, arguments1Value_, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible)) {
                        return this.root.equal(arguments0Value_, arguments1Value_, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible, differentSizeProfile);
                    }
                    return getNext().executeBoolean_(arguments0Value_, arguments1Value_);
                }

                @Override
                public boolean executeBoolean1(final DynamicObject arguments0Value, final DynamicObject arguments1Value) {
                    if (RubyGuards.isRubyString(arguments1Value) && !StringPrimitiveNodes.StringEqualPrimitiveNode.ropeReferenceEqual(arguments0Value, arguments1Value) && !StringPrimitiveNodes.StringEqualPrimitiveNode.bytesReferenceEqual(arguments0Value, arguments1Value) && root.areComparable(arguments0Value, arguments1Value, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible)) {
                        return this.root.equal(arguments0Value, arguments1Value, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible, differentSizeProfile);
                    }
                    return getNext().executeBoolean1(arguments0Value, arguments1Value);
                }

                @Override
                public boolean executeBoolean_(final Object arguments0Value, final Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        final DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        final DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyString(arguments1Value_) && !StringPrimitiveNodes.StringEqualPrimitiveNode.ropeReferenceEqual(arguments0Value_, arguments1Value_) && !StringPrimitiveNodes.StringEqualPrimitiveNode.bytesReferenceEqual(arguments0Value_, arguments1Value_) && this.root.areComparable(arguments0Value_, arguments1Value_, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible)) {
                            return this.root.equal(arguments0Value_, arguments1Value_, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible, differentSizeProfile);
                        }
                    }
                    return getNext().executeBoolean_(arguments0Value, arguments1Value);
                }

                static BaseNode_ create(final StringEqualPrimitiveNodeGen root, final ConditionProfile sameEncodingProfile, final ConditionProfile firstStringEmptyProfile, final ConditionProfile secondStringEmptyProfile, final ConditionProfile firstStringCR7BitProfile, final ConditionProfile secondStringCR7BitProfile, final ConditionProfile firstStringAsciiCompatible, final ConditionProfile secondStringAsciiCompatible, final ConditionProfile differentSizeProfile) {
                    return new EqualNode_(root, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible, differentSizeProfile);
                }
            }
        
        }
    
    }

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

    @GeneratedBy(StringPrimitiveNodes.CharacterByteIndexNode.class)
    public static final class CharacterByteIndexNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.CharacterByteIndexNode> {

        private static CharacterByteIndexNodeFactory characterByteIndexNodeFactoryInstance;

        private CharacterByteIndexNodeFactory() {
            super(StringPrimitiveNodes.CharacterByteIndexNode.class, new Class[] {RubyNode.class, RubyNode.class, RubyNode.class}, new Class[][] {{RubyNode[].class}});
        }

        @Override
        public StringPrimitiveNodes.CharacterByteIndexNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<StringPrimitiveNodes.CharacterByteIndexNode> getInstance() {
            if (characterByteIndexNodeFactoryInstance == null) {
                characterByteIndexNodeFactoryInstance = new CharacterByteIndexNodeFactory();
            }
            return characterByteIndexNodeFactoryInstance;
        }

        public static StringPrimitiveNodes.CharacterByteIndexNode create(RubyNode[] arguments) {
            return new CharacterByteIndexNodeGen(arguments);
        }

        @GeneratedBy(StringPrimitiveNodes.CharacterByteIndexNode.class)
        public static final class CharacterByteIndexNodeGen extends StringPrimitiveNodes.CharacterByteIndexNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;

            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;

            @Child private BaseNode_ specialization_;

            private CharacterByteIndexNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public int executeInt(VirtualFrame frameValue, DynamicObject arguments0Value, int arguments1Value, int arguments2Value) {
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

            @GeneratedBy(StringPrimitiveNodes.CharacterByteIndexNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected CharacterByteIndexNodeGen root;

                BaseNode_(CharacterByteIndexNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (CharacterByteIndexNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_};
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
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    Object arguments2Value_ = this.executeArguments2_(frameValue);
                    return executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt0(VirtualFrame frameValue) {
                    return (Integer) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && (RubyTypesGen.isImplicitInteger(arguments1Value)) && (RubyTypesGen.isImplicitInteger(arguments2Value))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                            return StringCharacterByteIndexNode_.create(root, arguments1Value, arguments2Value);
                        } else {
                            return StringCharacterByteIndexMultiByteEncodingNode_.create(root, arguments1Value, arguments2Value);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return ((BaseNode_) next);
                }

                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = this.root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return this.root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            if (arguments1Type_ == null) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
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
                            }
                            return this.root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = this.root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return this.root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            if (arguments2Type_ == null) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                Class<?> _type = Object.class;
                                try {
                                    Object _value = this.root.arguments2_.execute((VirtualFrame) frameValue);
                                    if (_value instanceof Integer) {
                                        _type = int.class;
                                    }
                                    return _value;
                                } finally {
                                    this.root.arguments2Type_ = _type;
                                }
                            }
                            return this.root.arguments2_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(StringPrimitiveNodes.CharacterByteIndexNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(CharacterByteIndexNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return (Integer) uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(CharacterByteIndexNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(StringPrimitiveNodes.CharacterByteIndexNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(CharacterByteIndexNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public int executeInt0(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    Object arguments2Value_ = this.executeArguments2_(frameValue);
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

                static BaseNode_ create(CharacterByteIndexNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "stringCharacterByteIndex(DynamicObject, int, int)", value = StringPrimitiveNodes.CharacterByteIndexNode.class)
            private static final class StringCharacterByteIndexNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                StringCharacterByteIndexNode_(CharacterByteIndexNodeGen root, Object arguments1Value, Object arguments2Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && (this.arguments1ImplicitType == ((StringCharacterByteIndexNode_) other).arguments1ImplicitType) && (this.arguments2ImplicitType == ((StringCharacterByteIndexNode_) other).arguments2ImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt0(frameValue);
                }

                @Override
                public int executeInt0(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    int arguments1Value_;
                    try {
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = this.root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return getNext().executeInt_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        if (this.arguments2ImplicitType == int.class) {
                            arguments2Value_ = this.root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = this.executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    if (StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                        return this.root.stringCharacterByteIndex(arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                }

                @Override
                public int executeInt1(VirtualFrame frameValue, DynamicObject arguments0Value, int arguments1Value, int arguments2Value) {
                    if (StringGuards.isSingleByteOptimizable(arguments0Value)) {
                        return this.root.stringCharacterByteIndex(arguments0Value, arguments1Value, arguments2Value);
                    } else {
                        return getNext().executeInt1(frameValue, arguments0Value, arguments1Value, arguments2Value);
                    }
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments2Value, this.arguments2ImplicitType))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, this.arguments2ImplicitType);
                        if (StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                            return this.root.stringCharacterByteIndex(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(CharacterByteIndexNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new StringCharacterByteIndexNode_(root, arguments1Value, arguments2Value);
                }

            }

            @GeneratedBy(methodName = "stringCharacterByteIndexMultiByteEncoding(DynamicObject, int, int)", value = StringPrimitiveNodes.CharacterByteIndexNode.class)
            private static final class StringCharacterByteIndexMultiByteEncodingNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                StringCharacterByteIndexMultiByteEncodingNode_(CharacterByteIndexNodeGen root, Object arguments1Value, Object arguments2Value) {
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && (this.arguments1ImplicitType == ((StringCharacterByteIndexMultiByteEncodingNode_) other).arguments1ImplicitType) && (this.arguments2ImplicitType == ((StringCharacterByteIndexMultiByteEncodingNode_) other).arguments2ImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt0(frameValue);
                }

                @Override
                public int executeInt0(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    int arguments1Value_;
                    try {
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = this.root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return getNext().executeInt_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        if (this.arguments2ImplicitType == int.class) {
                            arguments2Value_ = this.root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = this.executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    if (!StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                        return this.root.stringCharacterByteIndexMultiByteEncoding(arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                }

                @Override
                public int executeInt1(VirtualFrame frameValue, DynamicObject arguments0Value, int arguments1Value, int arguments2Value) {
                    if (!StringGuards.isSingleByteOptimizable(arguments0Value)) {
                        return this.root.stringCharacterByteIndexMultiByteEncoding(arguments0Value, arguments1Value, arguments2Value);
                    } else {
                        return getNext().executeInt1(frameValue, arguments0Value, arguments1Value, arguments2Value);
                    }
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments2Value, this.arguments2ImplicitType))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, this.arguments2ImplicitType);
                        if (!StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                            return this.root.stringCharacterByteIndexMultiByteEncoding(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(CharacterByteIndexNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new StringCharacterByteIndexMultiByteEncodingNode_(root, arguments1Value, arguments2Value);
                }

            }
        }
    }

    @GeneratedBy(StringPrimitiveNodes.StringByteCharacterIndexNode.class)
    public static final class StringByteCharacterIndexNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringByteCharacterIndexNode> {

        private static StringByteCharacterIndexNodeFactory stringByteCharacterIndexNodeFactoryInstance;

        private StringByteCharacterIndexNodeFactory() {
            super(StringPrimitiveNodes.StringByteCharacterIndexNode.class, new Class[] {RubyNode.class, RubyNode.class, RubyNode.class}, new Class[][] {{RubyNode[].class}});
        }

        @Override
        public StringPrimitiveNodes.StringByteCharacterIndexNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<StringPrimitiveNodes.StringByteCharacterIndexNode> getInstance() {
            if (stringByteCharacterIndexNodeFactoryInstance == null) {
                stringByteCharacterIndexNodeFactoryInstance = new StringByteCharacterIndexNodeFactory();
            }
            return stringByteCharacterIndexNodeFactoryInstance;
        }

        public static StringPrimitiveNodes.StringByteCharacterIndexNode create(RubyNode[] arguments) {
            return new StringByteCharacterIndexNodeGen(arguments);
        }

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

            @GeneratedBy(methodName = "stringByteCharacterIndex(DynamicObject, int, int)", value = StringPrimitiveNodes.StringByteCharacterIndexNode.class)
            private static final class StringByteCharacterIndexNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                StringByteCharacterIndexNode_(StringByteCharacterIndexNodeGen root, Object indexObject, Object offsetObject) {
                    super(root, 4);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(indexObject);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(offsetObject);
                }

                @Override
                public boolean isSame(SpecializationNode other_) {
                    return super.isSame(other_) && arguments1ImplicitType == ((StringByteCharacterIndexNode_) other_).arguments1ImplicitType && arguments2ImplicitType == ((StringByteCharacterIndexNode_) other_).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt0(frameValue);
                }

                @Override
                public int executeInt0(VirtualFrame frameValue) {
                    Object indexObject_;
                    Object offsetObject_;
                    DynamicObject stringValue_;
                    try {
                        stringValue_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        indexObject_ = executeArguments1_(frameValue);
                        offsetObject_ = executeArguments2_(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), indexObject_, offsetObject_);
                    }
                    int indexValue_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            indexValue_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            indexObject_ = executeArguments1_(frameValue);
                            indexValue_ = RubyTypesGen.expectImplicitInteger(indexObject_, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        offsetObject_ = executeArguments2_(frameValue);
                        return getNext().executeInt_(frameValue, stringValue_, ex.getResult(), offsetObject_);
                    }
                    int offsetValue_;
                    try {
                        if (arguments2ImplicitType == int.class) {
                            offsetValue_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            offsetObject_ = executeArguments2_(frameValue);
                            offsetValue_ = RubyTypesGen.expectImplicitInteger(offsetObject_, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frameValue, stringValue_, indexValue_, ex.getResult());
                    }
                    if (!StringGuards.isSingleByteOptimizable(stringValue_)
                            && !StringGuards.isFixedWidthEncoding(stringValue_)
                            && !StringGuards.isValidUtf8(stringValue_)) {
                        return root.stringByteCharacterIndex(stringValue_, indexValue_, offsetValue_);
                    }
                    return getNext().executeInt_(frameValue, stringValue_, indexValue_, offsetValue_);
                }

                @Override
                public int executeInt1(VirtualFrame frameValue, DynamicObject stringValue, int indexValue, int offsetValue) {
                    if (!StringGuards.isSingleByteOptimizable(stringValue)
                            && !StringGuards.isFixedWidthEncoding(stringValue)
                            && !StringGuards.isValidUtf8(stringValue)) {
                        return root.stringByteCharacterIndex(stringValue, indexValue, offsetValue);
                    }
                    return getNext().executeInt1(frameValue, stringValue, indexValue, offsetValue);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object stringValue, Object indexValue, Object offsetValue) {
                    if ((stringValue instanceof DynamicObject)
                            && RubyTypesGen.isImplicitInteger(indexValue, arguments1ImplicitType)
                            && RubyTypesGen.isImplicitInteger(offsetValue, arguments2ImplicitType)) {
                        DynamicObject stringValue1 = (DynamicObject) stringValue;
                        int indexValue1 = RubyTypesGen.asImplicitInteger(indexValue, arguments1ImplicitType);
                        int offsetValue1 = RubyTypesGen.asImplicitInteger(offsetValue, arguments2ImplicitType);
                        if (!StringGuards.isSingleByteOptimizable(stringValue1)
                                && !StringGuards.isFixedWidthEncoding(stringValue1)
                                && !StringGuards.isValidUtf8(stringValue1)) {
                            return root.stringByteCharacterIndex(stringValue1, indexValue1, offsetValue1);
                        }
                    }
                    return getNext().executeInt_(frameValue, stringValue, indexValue, offsetValue);
                }

                static BaseNode_ create(StringByteCharacterIndexNodeGen root, Object indexObject, Object offsetObject) {
                    return new StringByteCharacterIndexNode_(root, indexObject, offsetObject);
                }
            }

            @GeneratedBy(methodName = "stringByteCharacterIndexValidUtf8(DynamicObject, int, int)", value = StringPrimitiveNodes.StringByteCharacterIndexNode.class)
            private static final class StringByteCharacterIndexValidUtf8Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                StringByteCharacterIndexValidUtf8Node_(StringByteCharacterIndexNodeGen root, Object indexObject, Object offsetObject) {
                    super(root, 3);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(indexObject);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(offsetObject);
                }

                @Override
                public boolean isSame(SpecializationNode other_) {
                    return super.isSame(other_) && arguments1ImplicitType == ((StringByteCharacterIndexValidUtf8Node_) other_).arguments1ImplicitType && arguments2ImplicitType == ((StringByteCharacterIndexValidUtf8Node_) other_).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt0(frameValue);
                }

                @Override
                public int executeInt0(VirtualFrame frameValue) {
                    Object indexObject_;
                    Object offsetObject_;
                    DynamicObject stringValue_;
                    try {
                        stringValue_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        indexObject_ = executeArguments1_(frameValue);
                        offsetObject_ = executeArguments2_(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), indexObject_, offsetObject_);
                    }
                    int indexValue_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            indexValue_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            indexObject_ = executeArguments1_(frameValue);
                            indexValue_ = RubyTypesGen.expectImplicitInteger(indexObject_, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        offsetObject_ = executeArguments2_(frameValue);
                        return getNext().executeInt_(frameValue, stringValue_, ex.getResult(), offsetObject_);
                    }
                    int offsetValue_;
                    try {
                        if (arguments2ImplicitType == int.class) {
                            offsetValue_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            offsetObject_ = executeArguments2_(frameValue);
                            offsetValue_ = RubyTypesGen.expectImplicitInteger(offsetObject_, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frameValue, stringValue_, indexValue_, ex.getResult());
                    }
                    if (!StringGuards.isSingleByteOptimizable(stringValue_)
                            && !StringGuards.isFixedWidthEncoding(stringValue_)
                            && StringGuards.isValidUtf8(stringValue_)) {
                        return root.stringByteCharacterIndexValidUtf8(stringValue_, indexValue_, offsetValue_);
                    }
                    return getNext().executeInt_(frameValue, stringValue_, indexValue_, offsetValue_);
                }

                @Override
                public int executeInt1(VirtualFrame frameValue, DynamicObject stringValue, int indexValue, int offsetValue) {
                    if (!StringGuards.isSingleByteOptimizable(stringValue)
                            && !StringGuards.isFixedWidthEncoding(stringValue)
                            && StringGuards.isValidUtf8(stringValue)) {
                        return root.stringByteCharacterIndexValidUtf8(stringValue, indexValue, offsetValue);
                    }
                    return getNext().executeInt1(frameValue, stringValue, indexValue, offsetValue);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object stringValue, Object indexValue, Object offsetValue) {
                    if ((stringValue instanceof DynamicObject)
                            && RubyTypesGen.isImplicitInteger(indexValue, arguments1ImplicitType)
                            && RubyTypesGen.isImplicitInteger(offsetValue, arguments2ImplicitType)) {
                        DynamicObject stringValue1 = (DynamicObject) stringValue;
                        int indexValue1 = RubyTypesGen.asImplicitInteger(indexValue, arguments1ImplicitType);
                        int offsetValue1 = RubyTypesGen.asImplicitInteger(offsetValue, arguments2ImplicitType);
                        if (!StringGuards.isSingleByteOptimizable(stringValue1)
                                && !StringGuards.isFixedWidthEncoding(stringValue1)
                                && StringGuards.isValidUtf8(stringValue1)) {
                            return root.stringByteCharacterIndexValidUtf8(stringValue1, indexValue1, offsetValue1);
                        }
                    }
                    return getNext().executeInt_(frameValue, stringValue, indexValue, offsetValue);
                }

                static BaseNode_ create(StringByteCharacterIndexNodeGen root, Object indexObject, Object offsetObject) {
                    return new StringByteCharacterIndexValidUtf8Node_(root, indexObject, offsetObject);
                }
            }

        }

    }

    @GeneratedBy(StringPrimitiveNodes.StringCharacterIndexPrimitiveNode.class)
    public static final class StringCharacterIndexPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringCharacterIndexPrimitiveNode> {

        private static StringCharacterIndexPrimitiveNodeFactory stringCharacterIndexPrimitiveNodeFactoryInstance;

        private StringCharacterIndexPrimitiveNodeFactory() {
            super(StringPrimitiveNodes.StringCharacterIndexPrimitiveNode.class, new Class<?>[]{RubyNode.class, RubyNode.class, RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyNode[].class}});
        }

        @Override
        public StringPrimitiveNodes.StringCharacterIndexPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create(((RubyNode[]) arguments[0]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringPrimitiveNodes.StringCharacterIndexPrimitiveNode> getInstance() {
            if (stringCharacterIndexPrimitiveNodeFactoryInstance == null) {
                stringCharacterIndexPrimitiveNodeFactoryInstance = new StringCharacterIndexPrimitiveNodeFactory();
            }
            return stringCharacterIndexPrimitiveNodeFactoryInstance;
        }

        public static StringPrimitiveNodes.StringCharacterIndexPrimitiveNode create(RubyNode[] arguments) {
            return new StringCharacterIndexPrimitiveNodeGen(arguments);
        }

        @GeneratedBy(StringPrimitiveNodes.StringCharacterIndexPrimitiveNode.class)
        public static final class StringCharacterIndexPrimitiveNodeGen extends StringPrimitiveNodes.StringCharacterIndexPrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
            @Node.Child private BaseNode_ specialization_;

            private StringCharacterIndexPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frame) {
                return specialization_.execute(frame);
            }

            @Override
            public void executeVoid(VirtualFrame frame) {
                specialization_.executeVoid(frame);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringPrimitiveNodes.StringCharacterIndexPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected StringCharacterIndexPrimitiveNodeGen root;

                BaseNode_(StringCharacterIndexPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (StringCharacterIndexPrimitiveNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{this.root.arguments0_, this.root.arguments1_, this.root.arguments2_};
                }

                @Override
                public final Object acceptAndExecute(Frame frame, Object receiverValue, Object targetValue, Object positionValue) {
                    return this.execute_((VirtualFrame) frame, receiverValue, targetValue, positionValue);
                }

                public abstract Object execute_(VirtualFrame frame, Object receiver, Object target, Object position);

                public Object execute(VirtualFrame frame) {
                    Object receiverValue_ = this.root.arguments0_.execute(frame);
                    Object targetValue_ = this.root.arguments1_.execute(frame);
                    Object positionValue_ = this.executeArguments2_(frame);
                    return this.execute_(frame, receiverValue_, targetValue_, positionValue_);
                }

                public void executeVoid(VirtualFrame frame) {
                    this.execute(frame);
                }

                protected final SpecializationNode createNext(Frame frame, Object receiverValue, Object targetValue, Object positionValue) {
                    if (receiverValue instanceof DynamicObject) {
                        if (targetValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(positionValue)) {
                            DynamicObject targetValue_ = (DynamicObject) targetValue;
                            if (RubyGuards.isRubyString(targetValue_)) {
                                    return StringCharacterIndexNode_.create(this.root, positionValue);
                            }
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

                protected final Object executeArguments2_(Frame frame) {
                    Class<?> positionType_ = this.root.arguments2Type_;
                    try {
                        if (positionType_ == int.class) {
                            return this.root.arguments2_.executeInteger((VirtualFrame) frame);
                        } else if (positionType_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = this.root.arguments2_.execute((VirtualFrame) frame);
                                if (value instanceof Integer) {
                                    type = int.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                this.root.arguments2Type_ = type;
                            }
                        } else {
                            return this.root.arguments2_.execute((VirtualFrame) frame);
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(StringPrimitiveNodes.StringCharacterIndexPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StringCharacterIndexPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frame, Object receiver, Object target, Object position) {
                    return uninitialized(frame, receiver, target, position);
                }

                static BaseNode_ create(StringCharacterIndexPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(StringPrimitiveNodes.StringCharacterIndexPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(StringCharacterIndexPrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object receiver, Object target, Object position) {
                    return polymorphicMerge(newNode, super.merge(newNode, frame, receiver, target, position));
                }

                @Override
                public Object execute_(VirtualFrame frame, Object receiver, Object target, Object position) {
                    return this.getNext().execute_(frame, receiver, target, position);
                }

                static BaseNode_ create(StringCharacterIndexPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "stringCharacterIndex(DynamicObject, DynamicObject, int)", value = StringPrimitiveNodes.StringCharacterIndexPrimitiveNode.class)
            private static final class StringCharacterIndexNode_ extends BaseNode_ {

                private final Class<?> arguments2ImplicitType;

                StringCharacterIndexNode_(StringCharacterIndexPrimitiveNodeGen root, Object positionValue) {
                    super(root, 1);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(positionValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    }
                    StringCharacterIndexNode_ typedOther = (StringCharacterIndexNode_) other;
                    return this.arguments2ImplicitType == typedOther.arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frame) {
                    DynamicObject receiverValue_;
                    try {
                        receiverValue_ = this.root.arguments0_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        Object targetValue_ = this.root.arguments1_.execute(frame);
                        Object positionValue_ = this.executeArguments2_(frame);
                        return this.getNext().execute_(frame, ex.getResult(), targetValue_, positionValue_);
                    }
                    DynamicObject targetValue_;
                    try {
                        targetValue_ = this.root.arguments1_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        Object positionValue_ = this.executeArguments2_(frame);
                        return this.getNext().execute_(frame, receiverValue_, ex.getResult(), positionValue_);
                    }
                    int positionValue_;
                    try {
                        if (this.arguments2ImplicitType == int.class) {
                            positionValue_ = this.root.arguments2_.executeInteger(frame);
                        } else {
                            Object positionValue__ = this.executeArguments2_(frame);
                            positionValue_ = RubyTypesGen.expectImplicitInteger(positionValue__, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().execute_(frame, receiverValue_, targetValue_, ex.getResult());
                    }
                    if (RubyGuards.isRubyString(targetValue_)) {
                        return this.root.stringCharacterIndex(receiverValue_, targetValue_, positionValue_);
                    }
                    return this.getNext().execute_(frame, receiverValue_, targetValue_, positionValue_);
                }

                @Override
                public Object execute_(VirtualFrame frame, Object receiver, Object target, Object position) {
                    if (receiver instanceof DynamicObject && target instanceof DynamicObject && RubyTypesGen.isImplicitInteger(position, this.arguments2ImplicitType)) {
                        DynamicObject receiverValue_ = (DynamicObject) receiver;
                        DynamicObject targetValue_ = (DynamicObject) target;
                        int positionValue_ = RubyTypesGen.asImplicitInteger(position, this.arguments2ImplicitType);
                        if (RubyGuards.isRubyString(targetValue_)) {
                            return this.root.stringCharacterIndex(receiverValue_, targetValue_, positionValue_);
                        }
                    }
                    return this.getNext().execute_(frame, receiver, target, position);
                }

                static BaseNode_ create(StringCharacterIndexPrimitiveNodeGen root, Object positionValue) {
                    return new StringCharacterIndexNode_(root, positionValue);
                }

            }
        }

    }
    @GeneratedBy(StringPrimitiveNodes.StringByteIndexPrimitiveNode.class)
    public static final class StringByteIndexPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringByteIndexPrimitiveNode> {

        private static StringByteIndexPrimitiveNodeFactory stringByteIndexPrimitiveNodeFactoryInstance;

        private StringByteIndexPrimitiveNodeFactory() {
            super(StringPrimitiveNodes.StringByteIndexPrimitiveNode.class, new Class<?>[]{RubyNode.class, RubyNode.class, RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyNode[].class}});
        }

        @Override
        public StringPrimitiveNodes.StringByteIndexPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create(((RubyNode[]) arguments[0]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringPrimitiveNodes.StringByteIndexPrimitiveNode> getInstance() {
            if (stringByteIndexPrimitiveNodeFactoryInstance == null) {
                stringByteIndexPrimitiveNodeFactoryInstance = new StringByteIndexPrimitiveNodeFactory();
            }
            return stringByteIndexPrimitiveNodeFactoryInstance;
        }

        public static StringPrimitiveNodes.StringByteIndexPrimitiveNode create(RubyNode[] arguments) {
            return new StringByteIndexPrimitiveNodeGen(arguments);
        }

        @GeneratedBy(StringPrimitiveNodes.StringByteIndexPrimitiveNode.class)
        public static final class StringByteIndexPrimitiveNodeGen extends StringPrimitiveNodes.StringByteIndexPrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
            @Node.Child private BaseNode_ specialization_;

            private StringByteIndexPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frame) {
                return specialization_.execute(frame);
            }

            @Override
            public void executeVoid(VirtualFrame frame) {
                specialization_.executeVoid(frame);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringPrimitiveNodes.StringByteIndexPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected StringByteIndexPrimitiveNodeGen root;

                BaseNode_(StringByteIndexPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (StringByteIndexPrimitiveNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{this.root.arguments0_, this.root.arguments1_, this.root.arguments2_};
                }

                @Override
                public final Object acceptAndExecute(Frame frame, Object receiverValue, Object targetValue, Object positionValue) {
                    return this.execute_((VirtualFrame) frame, receiverValue, targetValue, positionValue);
                }

                public abstract Object execute_(VirtualFrame frame, Object receiver, Object target, Object position);

                public Object execute(VirtualFrame frame) {
                    Object receiverValue_ = this.root.arguments0_.execute(frame);
                    Object targetValue_ = this.executeArguments1_(frame);
                    Object positionValue_ = this.executeArguments2_(frame);
                    return this.execute_(frame, receiverValue_, targetValue_, positionValue_);
                }

                public void executeVoid(VirtualFrame frame) {
                    this.execute(frame);
                }

                protected final SpecializationNode createNext(Frame frame, Object receiverValue, Object targetValue, Object positionValue) {
                    if (receiverValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(positionValue)) {
                        DynamicObject receiverValue_ = (DynamicObject) receiverValue;
                        if (RubyTypesGen.isImplicitInteger(targetValue)) {
                                if (StringGuards.isSingleByteOptimizable(receiverValue_)) {
                                    ConditionProfile indexTooLargeProfile_ = ConditionProfile.createBinaryProfile();
                                    return StringByteIndexSingleByteNode_.create(this.root, targetValue, positionValue, indexTooLargeProfile_);
                                } else {
                                    ConditionProfile indexTooLargeProfile__ = ConditionProfile.createBinaryProfile();
                                    ConditionProfile invalidByteProfile_ = ConditionProfile.createBinaryProfile();
                                    return StringByteIndex0Node_.create(this.root, targetValue, positionValue, indexTooLargeProfile__, invalidByteProfile_);
                                }
                        } else if (targetValue instanceof DynamicObject) {
                            DynamicObject targetValue_ = (DynamicObject) targetValue;
                            if (RubyGuards.isRubyString(targetValue_)) {
                                    ConditionProfile emptyPatternProfile_ = ConditionProfile.createBinaryProfile();
                                    ConditionProfile brokenCodeRangeProfile_ = ConditionProfile.createBinaryProfile();
                                    return StringByteIndex1Node_.create(this.root, positionValue, emptyPatternProfile_, brokenCodeRangeProfile_);
                            }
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

                protected final Object executeArguments1_(Frame frame) {
                    Class<?> targetType_ = this.root.arguments1Type_;
                    try {
                        if (targetType_ == int.class) {
                            return this.root.arguments1_.executeInteger((VirtualFrame) frame);
                        } else if (targetType_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = this.root.arguments1_.execute((VirtualFrame) frame);
                                if (value instanceof Integer) {
                                    type = int.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                this.root.arguments1Type_ = type;
                            }
                        } else {
                            return this.root.arguments1_.execute((VirtualFrame) frame);
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final Object executeArguments2_(Frame frame) {
                    Class<?> positionType_ = this.root.arguments2Type_;
                    try {
                        if (positionType_ == int.class) {
                            return this.root.arguments2_.executeInteger((VirtualFrame) frame);
                        } else if (positionType_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = this.root.arguments2_.execute((VirtualFrame) frame);
                                if (value instanceof Integer) {
                                    type = int.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                this.root.arguments2Type_ = type;
                            }
                        } else {
                            return this.root.arguments2_.execute((VirtualFrame) frame);
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            // Mended: the three specialization nodes that createNext makes were missing from this
            // piece; they are written in the form of the other specialization nodes of this file.
            @GeneratedBy(methodName = "stringByteIndexSingleByte(DynamicObject, int, int, ConditionProfile)", value = StringPrimitiveNodes.StringByteIndexPrimitiveNode.class)
            private static final class StringByteIndexSingleByteNode_ extends BaseNode_ {

                private final ConditionProfile indexTooLargeProfile;
                private final Class<?> targetImplicitType;
                private final Class<?> positionImplicitType;

                StringByteIndexSingleByteNode_(StringByteIndexPrimitiveNodeGen root, Object targetValue, Object positionValue, ConditionProfile indexTooLargeProfile) {
                    super(root, 1);
                    this.targetImplicitType = RubyTypesGen.getImplicitIntegerClass(targetValue);
                    this.positionImplicitType = RubyTypesGen.getImplicitIntegerClass(positionValue);
                    this.indexTooLargeProfile = indexTooLargeProfile;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && targetImplicitType == ((StringByteIndexSingleByteNode_) other).targetImplicitType
                            && positionImplicitType == ((StringByteIndexSingleByteNode_) other).positionImplicitType;
                }

                @Override
                public Object execute_(VirtualFrame frame, Object receiver, Object target, Object position) {
                    if (receiver instanceof DynamicObject && RubyTypesGen.isImplicitInteger(target, targetImplicitType) && RubyTypesGen.isImplicitInteger(position, positionImplicitType)) {
                        DynamicObject receiver_ = (DynamicObject) receiver;
                        int target_ = RubyTypesGen.asImplicitInteger(target, targetImplicitType);
                        int position_ = RubyTypesGen.asImplicitInteger(position, positionImplicitType);
                        if (StringGuards.isSingleByteOptimizable(receiver_)) {
                            return this.root.stringByteIndexSingleByte(receiver_, target_, position_, this.indexTooLargeProfile);
                        }
                    }
                    return this.getNext().execute_(frame, receiver, target, position);
                }

                static BaseNode_ create(StringByteIndexPrimitiveNodeGen root, Object targetValue, Object positionValue, ConditionProfile indexTooLargeProfile) {
                    return new StringByteIndexSingleByteNode_(root, targetValue, positionValue, indexTooLargeProfile);
                }

            }

            @GeneratedBy(methodName = "stringByteIndex(DynamicObject, int, int, ConditionProfile, ConditionProfile)", value = StringPrimitiveNodes.StringByteIndexPrimitiveNode.class)
            private static final class StringByteIndex0Node_ extends BaseNode_ {

                private final ConditionProfile indexTooLargeProfile;
                private final ConditionProfile invalidByteProfile;
                private final Class<?> targetImplicitType;
                private final Class<?> positionImplicitType;

                StringByteIndex0Node_(StringByteIndexPrimitiveNodeGen root, Object targetValue, Object positionValue, ConditionProfile indexTooLargeProfile, ConditionProfile invalidByteProfile) {
                    super(root, 2);
                    this.targetImplicitType = RubyTypesGen.getImplicitIntegerClass(targetValue);
                    this.positionImplicitType = RubyTypesGen.getImplicitIntegerClass(positionValue);
                    this.indexTooLargeProfile = indexTooLargeProfile;
                    this.invalidByteProfile = invalidByteProfile;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && targetImplicitType == ((StringByteIndex0Node_) other).targetImplicitType
                            && positionImplicitType == ((StringByteIndex0Node_) other).positionImplicitType;
                }

                @Override
                public Object execute_(VirtualFrame frame, Object receiver, Object target, Object position) {
                    if (receiver instanceof DynamicObject && RubyTypesGen.isImplicitInteger(target, targetImplicitType) && RubyTypesGen.isImplicitInteger(position, positionImplicitType)) {
                        DynamicObject receiver_ = (DynamicObject) receiver;
                        int target_ = RubyTypesGen.asImplicitInteger(target, targetImplicitType);
                        int position_ = RubyTypesGen.asImplicitInteger(position, positionImplicitType);
                        if (!StringGuards.isSingleByteOptimizable(receiver_)) {
                            return this.root.stringByteIndex(receiver_, target_, position_, this.indexTooLargeProfile, this.invalidByteProfile);
                        }
                    }
                    return this.getNext().execute_(frame, receiver, target, position);
                }

                static BaseNode_ create(StringByteIndexPrimitiveNodeGen root, Object targetValue, Object positionValue, ConditionProfile indexTooLargeProfile, ConditionProfile invalidByteProfile) {
                    return new StringByteIndex0Node_(root, targetValue, positionValue, indexTooLargeProfile, invalidByteProfile);
                }

            }

            @GeneratedBy(methodName = "stringByteIndex(DynamicObject, DynamicObject, int, ConditionProfile, ConditionProfile)", value = StringPrimitiveNodes.StringByteIndexPrimitiveNode.class)
            private static final class StringByteIndex1Node_ extends BaseNode_ {

                private final ConditionProfile emptyPatternProfile;
                private final ConditionProfile brokenCodeRangeProfile;
                private final Class<?> positionImplicitType;

                StringByteIndex1Node_(StringByteIndexPrimitiveNodeGen root, Object positionValue, ConditionProfile emptyPatternProfile, ConditionProfile brokenCodeRangeProfile) {
                    super(root, 3);
                    this.positionImplicitType = RubyTypesGen.getImplicitIntegerClass(positionValue);
                    this.emptyPatternProfile = emptyPatternProfile;
                    this.brokenCodeRangeProfile = brokenCodeRangeProfile;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && positionImplicitType == ((StringByteIndex1Node_) other).positionImplicitType;
                }

                @Override
                public Object execute_(VirtualFrame frame, Object receiver, Object target, Object position) {
                    if (receiver instanceof DynamicObject && target instanceof DynamicObject && RubyTypesGen.isImplicitInteger(position, positionImplicitType)) {
                        DynamicObject receiver_ = (DynamicObject) receiver;
                        DynamicObject target_ = (DynamicObject) target;
                        int position_ = RubyTypesGen.asImplicitInteger(position, positionImplicitType);
                        if (RubyGuards.isRubyString(target_)) {
                            return this.root.stringByteIndex(receiver_, target_, position_, this.emptyPatternProfile, this.brokenCodeRangeProfile);
                        }
                    }
                    return this.getNext().execute_(frame, receiver, target, position);
                }

                static BaseNode_ create(StringByteIndexPrimitiveNodeGen root, Object positionValue, ConditionProfile emptyPatternProfile, ConditionProfile brokenCodeRangeProfile) {
                    return new StringByteIndex1Node_(root, positionValue, emptyPatternProfile, brokenCodeRangeProfile);
                }

            }

            @GeneratedBy(StringPrimitiveNodes.StringByteIndexPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StringByteIndexPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frame, Object receiver, Object target, Object position) {
                    return uninitialized(frame, receiver, target, position);
                }

                static BaseNode_ create(StringByteIndexPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(StringPrimitiveNodes.StringByteIndexPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(StringByteIndexPrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object receiver, Object target, Object position) {
                    return polymorphicMerge(newNode, super.merge(newNode, frame, receiver, target, position));
                }

                @Override
                public Object execute_(VirtualFrame frame, Object receiver, Object target, Object position) {
                    return this.getNext().execute_(frame, receiver, target, position);
                }

                static BaseNode_ create(StringByteIndexPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

        }
    }

    @GeneratedBy(StringPrimitiveNodes.StringPreviousByteIndexPrimitiveNode.class)
    public static final class StringPreviousByteIndexPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringPreviousByteIndexPrimitiveNode> {

        // Mended: the factory members and the Gen's root members below were missing from this
        // piece; they are written as in the neighbouring factories.
        private static StringPreviousByteIndexPrimitiveNodeFactory stringPreviousByteIndexPrimitiveNodeFactoryInstance;

        private StringPreviousByteIndexPrimitiveNodeFactory() {
            super(StringPrimitiveNodes.StringPreviousByteIndexPrimitiveNode.class, new Class<?>[]{RubyNode.class, RubyNode.class}, new Class<?>[][]{{RubyNode[].class}});
        }

        @Override
        public StringPrimitiveNodes.StringPreviousByteIndexPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringPrimitiveNodes.StringPreviousByteIndexPrimitiveNode> getInstance() {
            if (stringPreviousByteIndexPrimitiveNodeFactoryInstance == null) {
                stringPreviousByteIndexPrimitiveNodeFactoryInstance = new StringPreviousByteIndexPrimitiveNodeFactory();
            }
            return stringPreviousByteIndexPrimitiveNodeFactoryInstance;
        }

        public static StringPrimitiveNodes.StringPreviousByteIndexPrimitiveNode create(RubyNode[] arguments) {
            return new StringPreviousByteIndexPrimitiveNodeGen(arguments);
        }

        @GeneratedBy(StringPrimitiveNodes.StringPreviousByteIndexPrimitiveNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class StringPreviousByteIndexPrimitiveNodeGen extends StringPrimitiveNodes.StringPreviousByteIndexPrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Node.Child private BaseNode_ specialization_;

            private StringPreviousByteIndexPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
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

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringPrimitiveNodes.StringPreviousByteIndexPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected StringPreviousByteIndexPrimitiveNodeGen root;

                BaseNode_(StringPreviousByteIndexPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (StringPreviousByteIndexPrimitiveNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{
                        root.arguments0_,
                        root.arguments1_
                    };
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }
                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectInteger(execute(frameValue));
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    {
                        if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value);
                            if(arguments1Value_ < 0) {
                                  return StringPreviousByteIndexNegativeIndexNode_.create(root, arguments1Value);
                            }
                        }
                        if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value);
                            if(arguments1Value_ == 0) {
                                  return StringPreviousByteIndexZeroIndexNode_.create(root, arguments1Value);
                            }
                        }
                        if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value);
                            if(arguments1Value_ > 0 && StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                                  return StringPreviousByteIndexSingleByteOptimizableNode_.create(root, arguments1Value);
                            }
                        }
                        if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value);
                            ConditionProfile firstCharacterProfile4 = null;
                            if(arguments1Value_ > 0 && !StringGuards.isSingleByteOptimizable(arguments0Value_) && StringGuards.isFixedWidthEncoding(arguments0Value_)) {
                                  firstCharacterProfile4 = ConditionProfile.createBinaryProfile();
                                  return StringPreviousByteIndexFixedWidthEncodingNode_.create(root, arguments1Value, firstCharacterProfile4);
                            }
                        }
                        if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value);
                            if(arguments1Value_ > 0 && !StringGuards.isSingleByteOptimizable(arguments0Value_) && !StringGuards.isFixedWidthEncoding(arguments0Value_)) {
                                  return StringPreviousByteIndexNode_.create(root, arguments1Value);
                            }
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
                        }
                        if (arguments1Type_ == null) {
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
                        }
                        return root.arguments1_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(StringPrimitiveNodes.StringPreviousByteIndexPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StringPreviousByteIndexPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StringPreviousByteIndexPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(StringPrimitiveNodes.StringPreviousByteIndexPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(StringPreviousByteIndexPrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    BaseNode_ next_ = getNext();
                    return next_.execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StringPreviousByteIndexPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "stringPreviousByteIndexNegativeIndex(DynamicObject, int)", value = StringPrimitiveNodes.StringPreviousByteIndexPrimitiveNode.class)
            private static final class StringPreviousByteIndexNegativeIndexNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                StringPreviousByteIndexNegativeIndexNode_(StringPreviousByteIndexPrimitiveNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((StringPreviousByteIndexNegativeIndexNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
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
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    if (arguments1Value_ < 0) {
                        return root.stringPreviousByteIndexNegativeIndex(arguments0Value_, arguments1Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        if (arguments1Value_ < 0) {
                            return root.stringPreviousByteIndexNegativeIndex(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StringPreviousByteIndexPrimitiveNodeGen root, Object arguments1Value) {
                    return new StringPreviousByteIndexNegativeIndexNode_(root, arguments1Value);
                }
            }

            @GeneratedBy(methodName = "stringPreviousByteIndexZeroIndex(DynamicObject, int)", value = StringPrimitiveNodes.StringPreviousByteIndexPrimitiveNode.class)
            private static final class StringPreviousByteIndexZeroIndexNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                StringPreviousByteIndexZeroIndexNode_(StringPreviousByteIndexPrimitiveNodeGen root, Object arguments1Value) {
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((StringPreviousByteIndexZeroIndexNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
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
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    if (arguments1Value_ == 0) {
                        return root.stringPreviousByteIndexZeroIndex(arguments0Value_, arguments1Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        if (arguments1Value_ == 0) {
                            return root.stringPreviousByteIndexZeroIndex(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StringPreviousByteIndexPrimitiveNodeGen root, Object arguments1Value) {
                    return new StringPreviousByteIndexZeroIndexNode_(root, arguments1Value);
                }
            }

            @GeneratedBy(methodName = "stringPreviousByteIndexSingleByteOptimizable(DynamicObject, int)", value = StringPrimitiveNodes.StringPreviousByteIndexPrimitiveNode.class)
            private static final class StringPreviousByteIndexSingleByteOptimizableNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                StringPreviousByteIndexSingleByteOptimizableNode_(StringPreviousByteIndexPrimitiveNodeGen root, Object arguments1Value) {
                    super(root, 3);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((StringPreviousByteIndexSingleByteOptimizableNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeInt(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return expectInteger(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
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
                        return expectInteger(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    if (arguments1Value_ > 0 && StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                        return root.stringPreviousByteIndexSingleByteOptimizable(arguments0Value_, arguments1Value_);
                    }
                    return expectInteger(getNext().execute_(frameValue, arguments0Value_, arguments1Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        if (arguments1Value_ > 0 && StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                            return root.stringPreviousByteIndexSingleByteOptimizable(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StringPreviousByteIndexPrimitiveNodeGen root, Object arguments1Value) {
                    return new StringPreviousByteIndexSingleByteOptimizableNode_(root, arguments1Value);
                }
            }

            @GeneratedBy(methodName = "stringPreviousByteIndexFixedWidthEncoding(DynamicObject, int, ConditionProfile)", value = StringPrimitiveNodes.StringPreviousByteIndexPrimitiveNode.class)
            private static final class StringPreviousByteIndexFixedWidthEncodingNode_ extends BaseNode_ {

                private final ConditionProfile firstCharacterProfile;
                private final Class<?> arguments1ImplicitType;

                StringPreviousByteIndexFixedWidthEncodingNode_(StringPreviousByteIndexPrimitiveNodeGen root, Object arguments1Value, ConditionProfile firstCharacterProfile) {
                    super(root, 4);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.firstCharacterProfile = firstCharacterProfile;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((StringPreviousByteIndexFixedWidthEncodingNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeInt(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return expectInteger(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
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
                        return expectInteger(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    if (arguments1Value_ > 0 && !StringGuards.isSingleByteOptimizable(arguments0Value_) && StringGuards.isFixedWidthEncoding(arguments0Value_)) {
                        return root.stringPreviousByteIndexFixedWidthEncoding(arguments0Value_, arguments1Value_, firstCharacterProfile);
                    }
                    return expectInteger(getNext().execute_(frameValue, arguments0Value_, arguments1Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        if (arguments1Value_ > 0 && !StringGuards.isSingleByteOptimizable(arguments0Value_) && StringGuards.isFixedWidthEncoding(arguments0Value_)) {
                            return root.stringPreviousByteIndexFixedWidthEncoding(arguments0Value_, arguments1Value_, firstCharacterProfile);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StringPreviousByteIndexPrimitiveNodeGen root, Object arguments1Value, ConditionProfile firstCharacterProfile) {
                    return new StringPreviousByteIndexFixedWidthEncodingNode_(root, arguments1Value, firstCharacterProfile);
                }
            }

            @GeneratedBy(methodName = "stringPreviousByteIndex(DynamicObject, int)", value = StringPrimitiveNodes.StringPreviousByteIndexPrimitiveNode.class)
            private static final class StringPreviousByteIndexNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                StringPreviousByteIndexNode_(StringPreviousByteIndexPrimitiveNodeGen root, Object arguments1Value) {
                    super(root, 5);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(com.oracle.truffle.api.dsl.internal.SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    }
                    return arguments1ImplicitType == ((StringPreviousByteIndexNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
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
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    if ((arguments1Value_ > 0 && !StringGuards.isSingleByteOptimizable(arguments0Value_)) && !StringGuards.isFixedWidthEncoding(arguments0Value_)) {
                        return root.stringPreviousByteIndex(arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        if ((arguments1Value_ > 0 && !StringGuards.isSingleByteOptimizable(arguments0Value_)) && !StringGuards.isFixedWidthEncoding(arguments0Value_)) {
                            return root.stringPreviousByteIndex(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StringPreviousByteIndexPrimitiveNodeGen root, Object arguments1Value) {
                    return new StringPreviousByteIndexNode_(root, arguments1Value);
                }

            }
        }

    }

    @GeneratedBy(StringPrimitiveNodes.StringCopyFromPrimitiveNode.class)
    public static final class StringCopyFromPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringCopyFromPrimitiveNode> {

        private static StringCopyFromPrimitiveNodeFactory stringCopyFromPrimitiveNodeFactoryInstance;

        private StringCopyFromPrimitiveNodeFactory() {
            super(StringPrimitiveNodes.StringCopyFromPrimitiveNode.class, new Class<?>[]{RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class}, new Class<?>[][]{{RubyNode[].class}});
        }

        @Override
        public StringPrimitiveNodes.StringCopyFromPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringPrimitiveNodes.StringCopyFromPrimitiveNode> getInstance() {
            if (stringCopyFromPrimitiveNodeFactoryInstance == null) {
                stringCopyFromPrimitiveNodeFactoryInstance = new StringCopyFromPrimitiveNodeFactory();
            }
            return stringCopyFromPrimitiveNodeFactoryInstance;
        }

        public static StringPrimitiveNodes.StringCopyFromPrimitiveNode create(RubyNode[] arguments) {
            return new StringCopyFromPrimitiveNodeGen(arguments);
        }

        @GeneratedBy(StringPrimitiveNodes.StringCopyFromPrimitiveNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class StringCopyFromPrimitiveNodeGen extends StringPrimitiveNodes.StringCopyFromPrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @Node.Child private RubyNode arguments3_;
            @Node.Child private RubyNode arguments4_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments3Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments4Type_;
            @Node.Child private BaseNode_ specialization_;

            private StringCopyFromPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
                this.arguments4_ = arguments != null && 4 < arguments.length ? arguments[4] : null;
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

            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                return specialization_.executeDynamicObject(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringPrimitiveNodes.StringCopyFromPrimitiveNode.class)
            private abstract static class BaseNode_ extends com.oracle.truffle.api.dsl.internal.SpecializationNode {

                @CompilerDirectives.CompilationFinal protected StringCopyFromPrimitiveNodeGen root;

                BaseNode_(StringCopyFromPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (StringCopyFromPrimitiveNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_, root.arguments2_, root.arguments3_, root.arguments4_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    Object arguments3Value_ = executeArguments3_(frameValue);
                    Object arguments4Value_ = executeArguments4_(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    return (DynamicObject) execute(frameValue);
                }

                @Override
                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createNext(final Frame frameValue, final Object arguments0Value, final Object arguments1Value, final Object arguments2Value, final Object arguments3Value, final Object arguments4Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments2Value) && RubyTypesGen.isImplicitInteger(arguments3Value) && RubyTypesGen.isImplicitInteger(arguments4Value)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value);
                        int arguments3Value_ = RubyTypesGen.asImplicitInteger(arguments3Value);
                        int arguments4Value_ = RubyTypesGen.asImplicitInteger(arguments4Value);
                        if (RubyGuards.isRubyString(arguments1Value_) && arguments3Value_ >= 0 && (!root.offsetTooLarge(arguments2Value_, arguments1Value_)) && (!root.offsetTooLargeRaw(arguments4Value_, arguments0Value_))) {
                            {
                                ConditionProfile negativeStartOffsetProfile1 = ConditionProfile.createBinaryProfile();
                                ConditionProfile sizeTooLargeInReplacementProfile1 = ConditionProfile.createBinaryProfile();
                                ConditionProfile negativeDestinationOffsetProfile1 = ConditionProfile.createBinaryProfile();
                                ConditionProfile sizeTooLargeInStringProfile1 = ConditionProfile.createBinaryProfile();
                                return StringCopyFromNode_.create(root, arguments2Value, arguments3Value, arguments4Value, negativeStartOffsetProfile1, sizeTooLargeInReplacementProfile1, negativeDestinationOffsetProfile1, sizeTooLargeInStringProfile1);
                            }
                        } else if (RubyGuards.isRubyString(arguments1Value_) && (arguments3Value_ < 0 || root.offsetTooLarge(arguments2Value_, arguments1Value_) || root.offsetTooLargeRaw(arguments4Value_, arguments0Value_))) {
                            {
                                return StringCopyFromWithNegativeSizeNode_.create(root, arguments2Value, arguments3Value, arguments4Value);
                            }
                        }
                    }
                    return null;
                }

                @Override
                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments2Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                final Object _value = root.arguments2_.execute((VirtualFrame) frameValue);
                                _type = _value instanceof Integer ? int.class : Object.class;
                                return _value;
                            } finally {
                                root.arguments2Type_ = _type;
                            }
                        }
                        return root.arguments2_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final Object executeArguments3_(Frame frameValue) {
                    Class<?> arguments3Type_ = root.arguments3Type_;
                    try {
                        if (arguments3Type_ == int.class) {
                            return root.arguments3_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments3Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                final Object _value = root.arguments3_.execute((VirtualFrame) frameValue);
                                _type = _value instanceof Integer ? int.class : Object.class;
                                return _value;
                            } finally {
                                root.arguments3Type_ = _type;
                            }
                        }
                        return root.arguments3_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        root.arguments3Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final Object executeArguments4_(Frame frameValue) {
                    Class<?> arguments4Type_ = root.arguments4Type_;
                    try {
                        if (arguments4Type_ == int.class) {
                            return root.arguments4_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments4Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                final Object _value = root.arguments4_.execute((VirtualFrame) frameValue);
                                _type = _value instanceof Integer ? int.class : Object.class;
                                return _value;
                            } finally {
                                root.arguments4Type_ = _type;
                            }
                        }
                        return root.arguments4_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        root.arguments4Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(StringPrimitiveNodes.StringCopyFromPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StringCopyFromPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(StringCopyFromPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(StringPrimitiveNodes.StringCopyFromPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(StringCopyFromPrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(final SpecializationNode newNode, final Frame frameValue, final Object arguments0Value, final Object arguments1Value, final Object arguments2Value, final Object arguments3Value, final Object arguments4Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(StringCopyFromPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "stringCopyFrom(DynamicObject, DynamicObject, int, int, int, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile)", value = StringPrimitiveNodes.StringCopyFromPrimitiveNode.class)
            private static final class StringCopyFromNode_ extends BaseNode_ {

                private final ConditionProfile negativeStartOffsetProfile;
                private final ConditionProfile sizeTooLargeInReplacementProfile;
                private final ConditionProfile negativeDestinationOffsetProfile;
                private final ConditionProfile sizeTooLargeInStringProfile;
                private final Class<?> arguments2ImplicitType;
                private final Class<?> arguments3ImplicitType;
                private final Class<?> arguments4ImplicitType;

                StringCopyFromNode_(StringCopyFromPrimitiveNodeGen root, Object startValue, Object countValue, Object destValue, ConditionProfile negativeStartOffsetProfile, ConditionProfile sizeTooLargeInReplacementProfile, ConditionProfile negativeDestinationOffsetProfile, ConditionProfile sizeTooLargeInStringProfile) {
                    super(root, 1);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(startValue);
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(countValue);
                    this.arguments4ImplicitType = RubyTypesGen.getImplicitIntegerClass(destValue);
                    this.negativeStartOffsetProfile = negativeStartOffsetProfile;
                    this.sizeTooLargeInReplacementProfile = sizeTooLargeInReplacementProfile;
                    this.negativeDestinationOffsetProfile = negativeDestinationOffsetProfile;
                    this.sizeTooLargeInStringProfile = sizeTooLargeInStringProfile;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments2ImplicitType == ((StringCopyFromNode_) other).arguments2ImplicitType && this.arguments3ImplicitType == ((StringCopyFromNode_) other).arguments3ImplicitType && this.arguments4ImplicitType == ((StringCopyFromNode_) other).arguments4ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject receiverNodeValue_;
                    try {
                        receiverNodeValue_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object sourceNodeValue = root.arguments1_.execute(frameValue);
                        Object startNodeValue = this.executeArguments2_(frameValue);
                        Object countNodeValue = this.executeArguments3_(frameValue);
                        Object destNodeValue = this.executeArguments4_(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, ex.getResult(), sourceNodeValue, startNodeValue, countNodeValue, destNodeValue);
                    }
                    DynamicObject sourceNodeValue_;
                    try {
                        sourceNodeValue_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object startNodeValue = this.executeArguments2_(frameValue);
                        Object countNodeValue = this.executeArguments3_(frameValue);
                        Object destNodeValue = this.executeArguments4_(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, receiverNodeValue_, ex.getResult(), startNodeValue, countNodeValue, destNodeValue);
                    }
                    int startNodeValue_;
                    try {
                        if (this.arguments2ImplicitType == int.class) {
                            startNodeValue_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object startNodeValue = this.executeArguments2_(frameValue);
                            startNodeValue_ = RubyTypesGen.expectImplicitInteger(startNodeValue, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object countNodeValue = this.executeArguments3_(frameValue);
                        Object destNodeValue = this.executeArguments4_(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, receiverNodeValue_, sourceNodeValue_, ex.getResult(), countNodeValue, destNodeValue);
                    }
                    int countNodeValue_;
                    try {
                        if (this.arguments3ImplicitType == int.class) {
                            countNodeValue_ = root.arguments3_.executeInteger(frameValue);
                        } else {
                            Object countNodeValue = this.executeArguments3_(frameValue);
                            countNodeValue_ = RubyTypesGen.expectImplicitInteger(countNodeValue, this.arguments3ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object destNodeValue = this.executeArguments4_(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, receiverNodeValue_, sourceNodeValue_, startNodeValue_, ex.getResult(), destNodeValue);
                    }
                    int destNodeValue_;
                    try {
                        if (this.arguments4ImplicitType == int.class) {
                            destNodeValue_ = root.arguments4_.executeInteger(frameValue);
                        } else {
                            Object destNodeValue = this.executeArguments4_(frameValue);
                            destNodeValue_ = RubyTypesGen.expectImplicitInteger(destNodeValue, this.arguments4ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeDynamicObject_(frameValue, receiverNodeValue_, sourceNodeValue_, startNodeValue_, countNodeValue_, ex.getResult());
                    }
                    if ((RubyGuards.isRubyString(sourceNodeValue_) && countNodeValue_ >= 0 && !root.offsetTooLarge(startNodeValue_,sourceNodeValue_) && !root.offsetTooLargeRaw(destNodeValue_,receiverNodeValue_))) {
                        return root.stringCopyFrom(receiverNodeValue_, sourceNodeValue_, startNodeValue_, countNodeValue_, destNodeValue_, negativeStartOffsetProfile, sizeTooLargeInReplacementProfile, negativeDestinationOffsetProfile, sizeTooLargeInStringProfile);
                    }
                    return this.getNext().executeDynamicObject_(frameValue, receiverNodeValue_, sourceNodeValue_, startNodeValue_, countNodeValue_, destNodeValue_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object receiverNodeValue, Object sourceNodeValue, Object startNodeValue, Object countNodeValue, Object destNodeValue) {
                    if ((receiverNodeValue instanceof DynamicObject) && (sourceNodeValue instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(startNodeValue, this.arguments2ImplicitType) && RubyTypesGen.isImplicitInteger(countNodeValue, this.arguments3ImplicitType) && RubyTypesGen.isImplicitInteger(destNodeValue, this.arguments4ImplicitType)) {
                        DynamicObject receiverNodeValue_ = (DynamicObject) receiverNodeValue;
                        DynamicObject sourceNodeValue_ = (DynamicObject) sourceNodeValue;
                        int startNodeValue_ = RubyTypesGen.asImplicitInteger(startNodeValue, this.arguments2ImplicitType);
                        int countNodeValue_ = RubyTypesGen.asImplicitInteger(countNodeValue, this.arguments3ImplicitType);
                        int destNodeValue_ = RubyTypesGen.asImplicitInteger(destNodeValue, this.arguments4ImplicitType);
                        if ((RubyGuards.isRubyString(sourceNodeValue_) && countNodeValue_ >= 0 && !root.offsetTooLarge(startNodeValue_,sourceNodeValue_) && !root.offsetTooLargeRaw(destNodeValue_,receiverNodeValue_))) {
                            return root.stringCopyFrom(receiverNodeValue_, sourceNodeValue_, startNodeValue_, countNodeValue_, destNodeValue_, negativeStartOffsetProfile, sizeTooLargeInReplacementProfile, negativeDestinationOffsetProfile, sizeTooLargeInStringProfile);
                        }
                    }
                    return this.getNext().executeDynamicObject_(frameValue, receiverNodeValue, sourceNodeValue, startNodeValue, countNodeValue, destNodeValue);
                }

                static BaseNode_ create(StringCopyFromPrimitiveNodeGen root, Object startValue, Object countValue, Object destValue, ConditionProfile negativeStartOffsetProfile, ConditionProfile sizeTooLargeInReplacementProfile, ConditionProfile negativeDestinationOffsetProfile, ConditionProfile sizeTooLargeInStringProfile) {
                    return new StringCopyFromNode_(root, startValue, countValue, destValue, negativeStartOffsetProfile, sizeTooLargeInReplacementProfile, negativeDestinationOffsetProfile, sizeTooLargeInStringProfile);
                }

            }

            @GeneratedBy(methodName = "stringCopyFromWithNegativeSize(DynamicObject, DynamicObject, int, int, int)", value = StringPrimitiveNodes.StringCopyFromPrimitiveNode.class)
            private static final class StringCopyFromWithNegativeSizeNode_ extends BaseNode_ {

                private final Class<?> arguments2ImplicitType;
                private final Class<?> arguments3ImplicitType;
                private final Class<?> arguments4ImplicitType;

                StringCopyFromWithNegativeSizeNode_(StringCopyFromPrimitiveNodeGen root, Object startValue, Object countValue, Object destValue) {
                    super(root, 2);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(startValue);
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(countValue);
                    this.arguments4ImplicitType = RubyTypesGen.getImplicitIntegerClass(destValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments2ImplicitType == ((StringCopyFromWithNegativeSizeNode_) other).arguments2ImplicitType && this.arguments3ImplicitType == ((StringCopyFromWithNegativeSizeNode_) other).arguments3ImplicitType && this.arguments4ImplicitType == ((StringCopyFromWithNegativeSizeNode_) other).arguments4ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject receiverNodeValue_;
                    try {
                        receiverNodeValue_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object sourceNodeValue = root.arguments1_.execute(frameValue);
                        Object startNodeValue = this.executeArguments2_(frameValue);
                        Object countNodeValue = this.executeArguments3_(frameValue);
                        Object destNodeValue = this.executeArguments4_(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, ex.getResult(), sourceNodeValue, startNodeValue, countNodeValue, destNodeValue);
                    }
                    DynamicObject sourceNodeValue_;
                    try {
                        sourceNodeValue_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object startNodeValue = this.executeArguments2_(frameValue);
                        Object countNodeValue = this.executeArguments3_(frameValue);
                        Object destNodeValue = this.executeArguments4_(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, receiverNodeValue_, ex.getResult(), startNodeValue, countNodeValue, destNodeValue);
                    }
                    int startNodeValue_;
                    try {
                        if (this.arguments2ImplicitType == int.class) {
                            startNodeValue_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object startNodeValue = this.executeArguments2_(frameValue);
                            startNodeValue_ = RubyTypesGen.expectImplicitInteger(startNodeValue, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object countNodeValue = this.executeArguments3_(frameValue);
                        Object destNodeValue = this.executeArguments4_(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, receiverNodeValue_, sourceNodeValue_, ex.getResult(), countNodeValue, destNodeValue);
                    }
                    int countNodeValue_;
                    try {
                        if (this.arguments3ImplicitType == int.class) {
                            countNodeValue_ = root.arguments3_.executeInteger(frameValue);
                        } else {
                            Object countNodeValue = this.executeArguments3_(frameValue);
                            countNodeValue_ = RubyTypesGen.expectImplicitInteger(countNodeValue, this.arguments3ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object destNodeValue = this.executeArguments4_(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, receiverNodeValue_, sourceNodeValue_, startNodeValue_, ex.getResult(), destNodeValue);
                    }
                    int destNodeValue_;
                    try {
                        if (this.arguments4ImplicitType == int.class) {
                            destNodeValue_ = root.arguments4_.executeInteger(frameValue);
                        } else {
                            Object destNodeValue = this.executeArguments4_(frameValue);
                            destNodeValue_ = RubyTypesGen.expectImplicitInteger(destNodeValue, this.arguments4ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeDynamicObject_(frameValue, receiverNodeValue_, sourceNodeValue_, startNodeValue_, countNodeValue_, ex.getResult());
                    }
                    if (((RubyGuards.isRubyString(sourceNodeValue_)) && (countNodeValue_ < 0 || root.offsetTooLarge(startNodeValue_,sourceNodeValue_) || root.offsetTooLargeRaw(destNodeValue_,receiverNodeValue_)))) {
                        return root.stringCopyFromWithNegativeSize(receiverNodeValue_, sourceNodeValue_, startNodeValue_, countNodeValue_, destNodeValue_);
                    }
                    return this.getNext().executeDynamicObject_(frameValue, receiverNodeValue_, sourceNodeValue_, startNodeValue_, countNodeValue_, destNodeValue_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object receiverNodeValue, Object sourceNodeValue, Object startNodeValue, Object countNodeValue, Object destNodeValue) {
                    if ((receiverNodeValue instanceof DynamicObject) && (sourceNodeValue instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(startNodeValue, this.arguments2ImplicitType) && RubyTypesGen.isImplicitInteger(countNodeValue, this.arguments3ImplicitType) && RubyTypesGen.isImplicitInteger(destNodeValue, this.arguments4ImplicitType)) {
                        DynamicObject receiverNodeValue_ = (DynamicObject) receiverNodeValue;
                        DynamicObject sourceNodeValue_ = (DynamicObject) sourceNodeValue;
                        int startNodeValue_ = RubyTypesGen.asImplicitInteger(startNodeValue, this.arguments2ImplicitType);
                        int countNodeValue_ = RubyTypesGen.asImplicitInteger(countNodeValue, this.arguments3ImplicitType);
                        int destNodeValue_ = RubyTypesGen.asImplicitInteger(destNodeValue, this.arguments4ImplicitType);
                        if (((RubyGuards.isRubyString(sourceNodeValue_)) && (countNodeValue_ < 0 || root.offsetTooLarge(startNodeValue_,sourceNodeValue_) || root.offsetTooLargeRaw(destNodeValue_,receiverNodeValue_)))) {
                            return root.stringCopyFromWithNegativeSize(receiverNodeValue_, sourceNodeValue_, startNodeValue_, countNodeValue_, destNodeValue_);
                        }
                    }
                    return this.getNext().executeDynamicObject_(frameValue, receiverNodeValue, sourceNodeValue, startNodeValue, countNodeValue, destNodeValue);
                }

                static BaseNode_ create(StringCopyFromPrimitiveNodeGen root, Object startValue, Object countValue, Object destValue) {
                    return new StringCopyFromWithNegativeSizeNode_(root, startValue, countValue, destValue);
                }

            }
        }
    }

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
    public static final class StringPatternPrimitiveNodeFactory
            extends NodeFactoryBase<StringPrimitiveNodes.StringPatternPrimitiveNode> {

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

        @Override
        public StringSplicePrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) (RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringSplicePrimitiveNode> getInstance() {
            if (stringSplicePrimitiveNodeFactoryInstance == null) {
                stringSplicePrimitiveNodeFactoryInstance = new StringSplicePrimitiveNodeFactory();
            }
            return stringSplicePrimitiveNodeFactoryInstance;
        }

        public static StringSplicePrimitiveNode create(RubyNode[] arguments ) {
            return new StringSplicePrimitiveNodeGen(arguments);
        }

        @GeneratedBy(StringPrimitiveNodes.StringSplicePrimitiveNode.class)
        public static final class StringSplicePrimitiveNodeGen extends StringPrimitiveNodes.StringSplicePrimitiveNode
                implements SpecializedNode {

            @Node.Child
            private RubyNode arguments0_;

            @Node.Child
            private RubyNode arguments1_;

            @Node.Child
            private RubyNode arguments2_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;

            @Node.Child
            private RubyNode arguments3_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments3Type_;

            @Node.Child
            private RubyNode arguments4_;
            @Child private BaseNode_ specialization_;

            private StringSplicePrimitiveNodeGen(RubyNode[] arguments) {
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
                arguments4_ = arguments != null && 4 < arguments.length ? arguments[4] : null;
                specialization_ = UninitializedNode_.create(this);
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

            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeDynamicObject(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public com.oracle.truffle.api.nodes.Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            private static DynamicObject expectDynamicObject(Object value) throws UnexpectedResultException {
                if (value instanceof DynamicObject) {
                    return (DynamicObject) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            @GeneratedBy(StringSplicePrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected StringSplicePrimitiveNodeGen root;

                BaseNode_(StringSplicePrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (StringSplicePrimitiveNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_, root.arguments3_, root.arguments4_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    Object arguments3Value_ = executeArguments3_(frameValue);
                    Object arguments4Value_ = root.arguments4_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectDynamicObject(execute(frameValue));
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    if (arguments0Value instanceof DynamicObject
                            && arguments1Value instanceof DynamicObject
                            && RubyTypesGen.isImplicitInteger(arguments2Value)
                            && RubyTypesGen.isImplicitInteger(arguments3Value)
                            && arguments4Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value);
                        DynamicObject arguments4Value_ = (DynamicObject) arguments4Value;
                        if (root.indexAtStartBound(arguments2Value_)
                                && RubyGuards.isRubyString(arguments1Value_)
                                && RubyGuards.isRubyEncoding(arguments4Value_)) {
                            return SplicePrependNode_.create(root, arguments2Value, arguments3Value);
                        }
                        if (root.indexAtEndBound(arguments0Value_, arguments2Value_)
                                && RubyGuards.isRubyString(arguments1Value_)
                                && RubyGuards.isRubyEncoding(arguments4Value_)) {
                            return SpliceAppendNode_.create(root, arguments2Value, arguments3Value);
                        }
                        if (!root.indexAtEitherBounds(arguments0Value_, arguments2Value_)
                                && RubyGuards.isRubyString(arguments1Value_)
                                && RubyGuards.isRubyEncoding(arguments4Value_)
                                && !root.isRopeBuffer(arguments0Value_)) {
                            ConditionProfile insertStringIsEmptyProfile3 = ConditionProfile.createBinaryProfile();
                            ConditionProfile splitRightIsEmptyProfile3 = ConditionProfile.createBinaryProfile();
                            return SpliceNode_.create(root, arguments2Value, arguments3Value, insertStringIsEmptyProfile3, splitRightIsEmptyProfile3);
                        }
                        if (!root.indexAtEitherBounds(arguments0Value_, arguments2Value_)
                                && RubyGuards.isRubyString(arguments1Value_)
                                && RubyGuards.isRubyEncoding(arguments4Value_)
                                && root.isRopeBuffer(arguments0Value_)
                                && StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                            ConditionProfile sameCodeRangeProfile4 = ConditionProfile.createBinaryProfile();
                            ConditionProfile brokenCodeRangeProfile4 = ConditionProfile.createBinaryProfile();
                            return SpliceBufferNode_.create(root, arguments2Value, arguments3Value, sameCodeRangeProfile4, brokenCodeRangeProfile4);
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

                protected final Object executeArguments3_(Frame frameValue) {
                    Class<?> arguments3Type_ = root.arguments3Type_;
                    try {
                        if (arguments3Type_ == int.class) {
                            return root.arguments3_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments3Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments3_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments3Type_ = _type;
                            }
                        } else {
                            return root.arguments3_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments3Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }
            @GeneratedBy(methodName = "splicePrepend(DynamicObject, DynamicObject, int, int, DynamicObject)", value = StringSplicePrimitiveNode.class)
            private static final class SplicePrependNode_ extends BaseNode_ {

                private final Class<?> arguments2ImplicitType;
                private final Class<?> arguments3ImplicitType;

                SplicePrependNode_(StringSplicePrimitiveNodeGen root, Object arguments2Value, Object arguments3Value) {
                    super(root, 1);
                    arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                    arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments3Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other)
                            && arguments2ImplicitType == ((SplicePrependNode_) other).arguments2ImplicitType
                            && arguments3ImplicitType == ((SplicePrependNode_) other).arguments3ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = root.arguments4_.execute(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = root.arguments4_.execute(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value, arguments4Value);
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
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = root.arguments4_.execute(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value, arguments4Value);
                    }
                    int arguments3Value_;
                    try {
                        if (arguments3ImplicitType == int.class) {
                            arguments3Value_ = root.arguments3_.executeInteger(frameValue);
                        } else {
                            Object arguments3Value__ = executeArguments3_(frameValue);
                            arguments3Value_ = RubyTypesGen.expectImplicitInteger(arguments3Value__, arguments3ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments4Value = root.arguments4_.execute(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult(), arguments4Value);
                    }
                    DynamicObject arguments4Value_;
                    try {
                        arguments4Value_ = root.arguments4_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, ex.getResult());
                    }
                    if (root.indexAtStartBound(arguments2Value_)
                            && RubyGuards.isRubyString(arguments1Value_)
                            && RubyGuards.isRubyEncoding(arguments4Value_)) {
                        return root.splicePrepend(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    if (arguments0Value instanceof DynamicObject
                            && arguments1Value instanceof DynamicObject
                            && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)
                            && RubyTypesGen.isImplicitInteger(arguments3Value, arguments3ImplicitType)
                            && arguments4Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        int arguments3Value_ = RubyTypesGen.asImplicitInteger(arguments3Value, arguments3ImplicitType);
                        DynamicObject arguments4Value_ = (DynamicObject) arguments4Value;
                        if (root.indexAtStartBound(arguments2Value_)
                                && RubyGuards.isRubyString(arguments1Value_)
                                && RubyGuards.isRubyEncoding(arguments4Value_)) {
                            return root.splicePrepend(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(StringSplicePrimitiveNodeGen root, Object arguments2Value, Object arguments3Value) {
                    return new SplicePrependNode_(root, arguments2Value, arguments3Value);
                }
            }

            @GeneratedBy(StringSplicePrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StringSplicePrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE); // uninitialized
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(StringSplicePrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(StringSplicePrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(StringSplicePrimitiveNodeGen root) {
                    super(root, 0); // polymorphic
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(StringSplicePrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "spliceAppend(DynamicObject, DynamicObject, int, int, DynamicObject)", value = StringPrimitiveNodes.StringSplicePrimitiveNode.class)
            private static final class SpliceAppendNode_ extends BaseNode_ {

                private final Class<?> arguments2ImplicitType;
                private final Class<?> arguments3ImplicitType;

                SpliceAppendNode_(StringSplicePrimitiveNodeGen root, Object arguments2Value, Object arguments3Value) {
                    super(root, 2);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments3Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments2ImplicitType == ((SpliceAppendNode_) other).arguments2ImplicitType && arguments3ImplicitType == ((SpliceAppendNode_) other).arguments3ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = root.arguments4_.execute(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = root.arguments4_.execute(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value, arguments4Value);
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
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = root.arguments4_.execute(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value, arguments4Value);
                    }
                    int arguments3Value_;
                    try {
                        if (arguments3ImplicitType == int.class) {
                            arguments3Value_ = root.arguments3_.executeInteger(frameValue);
                        } else {
                            Object arguments3Value__ = executeArguments3_(frameValue);
                            arguments3Value_ = RubyTypesGen.expectImplicitInteger(arguments3Value__, arguments3ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments4Value = root.arguments4_.execute(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult(), arguments4Value);
                    }
                    DynamicObject arguments4Value_;
                    try {
                        arguments4Value_ = root.arguments4_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, ex.getResult());
                    }
                    if (root.indexAtEndBound(arguments0Value_, arguments2Value_)) {
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            if (RubyGuards.isRubyEncoding(arguments4Value_)) {
                                return root.spliceAppend(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                                int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                                if (RubyTypesGen.isImplicitInteger(arguments3Value, arguments3ImplicitType)) {
                                    int arguments3Value_ = RubyTypesGen.asImplicitInteger(arguments3Value, arguments3ImplicitType);
                                    if (arguments4Value instanceof DynamicObject) {
                                        DynamicObject arguments4Value_ = (DynamicObject) arguments4Value;
                                        if (root.indexAtEndBound(arguments0Value_, arguments2Value_)) {
                                            if (RubyGuards.isRubyString(arguments1Value_)) {
                                                if (RubyGuards.isRubyEncoding(arguments4Value_)) {
                                                    return root.spliceAppend(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(StringSplicePrimitiveNodeGen root, Object arguments2Value, Object arguments3Value) {
                    return new SpliceAppendNode_(root, arguments2Value, arguments3Value);
                }

            }

            @GeneratedBy(methodName = "splice(DynamicObject, DynamicObject, int, int, DynamicObject, ConditionProfile, ConditionProfile)", value = StringPrimitiveNodes.StringSplicePrimitiveNode.class)
            private static final class SpliceNode_ extends BaseNode_ {

                private final ConditionProfile insertStringIsEmptyProfile;
                private final ConditionProfile splitRightIsEmptyProfile;

                private final Class<?> arguments2ImplicitType;
                private final Class<?> arguments3ImplicitType;

                SpliceNode_(StringSplicePrimitiveNodeGen root, Object arguments2Value, Object arguments3Value, ConditionProfile insertStringIsEmptyProfile, ConditionProfile splitRightIsEmptyProfile) {
                    super(root, 3);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments3Value);
                    this.insertStringIsEmptyProfile = insertStringIsEmptyProfile;
                    this.splitRightIsEmptyProfile = splitRightIsEmptyProfile;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments2ImplicitType == ((SpliceNode_) other).arguments2ImplicitType && arguments3ImplicitType == ((SpliceNode_) other).arguments3ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = root.arguments4_.execute(frameValue);
                        return expectDynamicObject(getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value, arguments4Value));
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = root.arguments4_.execute(frameValue);
                        return expectDynamicObject(getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value, arguments4Value));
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
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = root.arguments4_.execute(frameValue);
                        return expectDynamicObject(getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value, arguments4Value));
                    }
                    int arguments3Value_;
                    try {
                        if (arguments3ImplicitType == int.class) {
                            arguments3Value_ = root.arguments3_.executeInteger(frameValue);
                        } else {
                            Object arguments3Value__ = executeArguments3_(frameValue);
                            arguments3Value_ = RubyTypesGen.expectImplicitInteger(arguments3Value__, arguments3ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments4Value = root.arguments4_.execute(frameValue);
                        return expectDynamicObject(getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult(), arguments4Value));
                    }
                    DynamicObject arguments4Value_;
                    try {
                        arguments4Value_ = root.arguments4_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return expectDynamicObject(getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, ex.getResult()));
                    }
                    if (!(root.indexAtEitherBounds(arguments0Value_, arguments2Value_))) {
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            if (RubyGuards.isRubyEncoding(arguments4Value_)) {
                                if (!(root.isRopeBuffer(arguments0Value_))) {
                                    return root.splice(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, insertStringIsEmptyProfile, splitRightIsEmptyProfile);
                                }
                            }
                        }
                    }
                    return expectDynamicObject(getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                                int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                                if (RubyTypesGen.isImplicitInteger(arguments3Value, arguments3ImplicitType)) {
                                    int arguments3Value_ = RubyTypesGen.asImplicitInteger(arguments3Value, arguments3ImplicitType);
                                    if (arguments4Value instanceof DynamicObject) {
                                        DynamicObject arguments4Value_ = (DynamicObject) arguments4Value;
                                        if (!(root.indexAtEitherBounds(arguments0Value_, arguments2Value_))) {
                                            if (RubyGuards.isRubyString(arguments1Value_)) {
                                                if (RubyGuards.isRubyEncoding(arguments4Value_)) {
                                                    if (!(root.isRopeBuffer(arguments0Value_))) {
                                                        return root.splice(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, insertStringIsEmptyProfile, splitRightIsEmptyProfile);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(StringSplicePrimitiveNodeGen root, Object arguments2Value, Object arguments3Value, ConditionProfile insertStringIsEmptyProfile, ConditionProfile splitRightIsEmptyProfile) {
                    return new SpliceNode_(root, arguments2Value, arguments3Value, insertStringIsEmptyProfile, splitRightIsEmptyProfile);
                }

            }

            @GeneratedBy(methodName =
                    "spliceBuffer(DynamicObject, DynamicObject, int, int, DynamicObject, ConditionProfile, ConditionProfile)",
                    value = StringPrimitiveNodes.StringSplicePrimitiveNode.class)
            private static final class SpliceBufferNode_ extends BaseNode_ {

            private final Class<?> arguments2ImplicitType;

            private final Class<?> arguments3ImplicitType;

            private final ConditionProfile sameCodeRangeProfile;

            private final ConditionProfile brokenCodeRangeProfile;

            SpliceBufferNode_(StringSplicePrimitiveNodeGen root, Object arguments2Value, Object arguments3Value, ConditionProfile sameCodeRangeProfile, ConditionProfile brokenCodeRangeProfile) {
                super(root, 0x4);
                this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                this.arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments3Value);
                this.sameCodeRangeProfile = sameCodeRangeProfile;
                this.brokenCodeRangeProfile = brokenCodeRangeProfile;
            }

            @Override
            public boolean isSame(SpecializationNode other) {
                return super.isSame(other)
                    && this.arguments2ImplicitType == ((SpliceBufferNode_) other).arguments2ImplicitType
                    && this.arguments3ImplicitType == ((SpliceBufferNode_) other).arguments3ImplicitType;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                try {
                    return executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    return ex.getResult();
                }
            }

            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    return StringSplicePrimitiveNodeGen.expectDynamicObject(getNext().execute_(frameValue, ex.getResult(), root.arguments1_.execute(frameValue), executeArguments2_(frameValue), executeArguments3_(frameValue), root.arguments4_.execute(frameValue)));
                }
                DynamicObject arguments1Value_;
                try {
                    arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    return StringSplicePrimitiveNodeGen.expectDynamicObject(getNext().execute_(frameValue, arguments0Value_, ex.getResult(), executeArguments2_(frameValue), executeArguments3_(frameValue), root.arguments4_.execute(frameValue)));
                }
                int arguments2Value_;
                try {
                    if (this.arguments2ImplicitType == int.class) {
                        arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                    } else {
                        Object arguments2Value__ = executeArguments2_(frameValue);
                        arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, this.arguments2ImplicitType);
                    }
                } catch (UnexpectedResultException ex) {
                    return StringSplicePrimitiveNodeGen.expectDynamicObject(getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), executeArguments3_(frameValue), root.arguments4_.execute(frameValue)));
                }
                int arguments3Value_;
                try {
                    if (this.arguments3ImplicitType == int.class) {
                        arguments3Value_ = root.arguments3_.executeInteger(frameValue);
                    } else {
                        Object arguments3Value__ = executeArguments3_(frameValue);
                        arguments3Value_ = RubyTypesGen.expectImplicitInteger(arguments3Value__, this.arguments3ImplicitType);
                    }
                } catch (UnexpectedResultException ex) {
                    return StringSplicePrimitiveNodeGen.expectDynamicObject(getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult(), root.arguments4_.execute(frameValue)));
                }
                DynamicObject arguments4Value_;
                try {
                    arguments4Value_ = root.arguments4_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    return StringSplicePrimitiveNodeGen.expectDynamicObject(getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, ex.getResult()));
                }
                if ((
                        !(root.indexAtEitherBounds(arguments0Value_, arguments2Value_)) &&
                            RubyGuards.isRubyString(arguments1Value_) &&
                            RubyGuards.isRubyEncoding(arguments4Value_) &&
                            root.isRopeBuffer(arguments0Value_)) &&
                        StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                    return root.spliceBuffer(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, this.sameCodeRangeProfile, this.brokenCodeRangeProfile);
                }
                return StringSplicePrimitiveNodeGen.expectDynamicObject(getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_));
            }

            @Override
            public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                if ((arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments2Value, this.arguments2ImplicitType) && RubyTypesGen.isImplicitInteger(arguments3Value, this.arguments3ImplicitType) && arguments4Value instanceof DynamicObject)) {
                    DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                    DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                    int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, this.arguments2ImplicitType);
                    int arguments3Value_ = RubyTypesGen.asImplicitInteger(arguments3Value, this.arguments3ImplicitType);
                    DynamicObject arguments4Value_ = (DynamicObject) arguments4Value;
                    if ((
                            !(root.indexAtEitherBounds(arguments0Value_, arguments2Value_)) &&
                                RubyGuards.isRubyString(arguments1Value_) &&
                                RubyGuards.isRubyEncoding(arguments4Value_) &&
                                root.isRopeBuffer(arguments0Value_)) &&
                            StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                        return root.spliceBuffer(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, this.sameCodeRangeProfile, this.brokenCodeRangeProfile);
                    }
                }
                return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
            }

            static BaseNode_ create(StringSplicePrimitiveNodeGen root, Object arguments2Value, Object arguments3Value, ConditionProfile sameCodeRangeProfile, ConditionProfile brokenCodeRangeProfile) {
                return new SpliceBufferNode_(root, arguments2Value, arguments3Value, sameCodeRangeProfile, brokenCodeRangeProfile);
            }

            } // SpliceBufferNode_

        } // StringSplicePrimitiveNodeGen

    } // StringSplicePrimitiveNodeFactory

    @GeneratedBy(StringPrimitiveNodes.StringToInumPrimitiveNode.class)
    public static final class StringToInumPrimitiveNodeFactory
            extends NodeFactoryBase<StringPrimitiveNodes.StringToInumPrimitiveNode> {

        @GeneratedBy(StringPrimitiveNodes.StringToInumPrimitiveNode.class)
        public static final class StringToInumPrimitiveNodeGen extends StringPrimitiveNodes.StringToInumPrimitiveNode
                implements SpecializedNode {

            @GeneratedBy(StringPrimitiveNodes.StringToInumPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

            UninitializedNode_(StringToInumPrimitiveNodeGen root) {
                super(root, Integer.MAX_VALUE);
            }

            @Override
            public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
            }

            static BaseNode_ create(StringToInumPrimitiveNodeGen root) {
                return new UninitializedNode_(root);
            }

            } // UninitializedNode_

            @GeneratedBy(methodName =
                    "stringToInum(DynamicObject, int, boolean)",
                    value = StringPrimitiveNodes.StringToInumPrimitiveNode.class)
            private static final class StringToInumNode_ extends BaseNode_ {

            private final Class<?> arguments1ImplicitType;

            StringToInumNode_(StringToInumPrimitiveNodeGen root, Object arguments1Value) {
                super(root, 0x1);
                this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
            }

            @Override
            public boolean isSame(SpecializationNode other) {
                return super.isSame(other)
                    && this.arguments1ImplicitType == ((StringToInumNode_) other).arguments1ImplicitType;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    return getNext().execute_(frameValue, ex.getResult(), executeArguments1_(frameValue), executeArguments2_(frameValue));
                }
                int arguments1Value_;
                try {
                    if (this.arguments1ImplicitType == int.class) {
                        arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                    } else {
                        Object arguments1Value__ = executeArguments1_(frameValue);
                        arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, this.arguments1ImplicitType);
                    }
                } catch (UnexpectedResultException ex) {
                    return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), executeArguments2_(frameValue));
                }
                boolean arguments2Value_;
                try {
                    arguments2Value_ = root.arguments2_.executeBoolean(frameValue);
                } catch (UnexpectedResultException ex) {
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                }
                return root.stringToInum(arguments0Value_, arguments1Value_, arguments2Value_);
            }

            @Override
            public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                if ((arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType) && arguments2Value instanceof Boolean)) {
                    DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                    int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                    boolean arguments2Value_ = (boolean) arguments2Value;
                    return root.stringToInum(arguments0Value_, arguments1Value_, arguments2Value_);
                }
                return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
            }

            static BaseNode_ create(StringToInumPrimitiveNodeGen root, Object arguments1Value) {
                return new StringToInumNode_(root, arguments1Value);
            }

            } // StringToInumNode_

            @GeneratedBy(StringPrimitiveNodes.StringToInumPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

            PolymorphicNode_(StringToInumPrimitiveNodeGen root) {
                super(root, 0);
            }

            @Override
            public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                return polymorphicMerge(newNode, super.merge(newNode, frame, arguments0Value, arguments1Value, arguments2Value));
            }

            @Override
            public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
            }

            static BaseNode_ create(StringToInumPrimitiveNodeGen root) {
                return new PolymorphicNode_(root);
            }

            } // PolymorphicNode_

        @Node.Child
        private RubyNode arguments1_;

        @Node.Child
        private RubyNode arguments0_;

        @Node.Child
        private RubyNode arguments2_;

        @CompilerDirectives.CompilationFinal
        private Class<?> arguments1Type_;

        @CompilerDirectives.CompilationFinal
        private Class<?> arguments2Type_;
            private StringToInumPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

        @Node.Child
        private BaseNode_ specialization_;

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

            @GeneratedBy(StringPrimitiveNodes.StringToInumPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

            @CompilerDirectives.CompilationFinal
            protected StringToInumPrimitiveNodeGen root;

            BaseNode_(StringToInumPrimitiveNodeGen root, int index) {
                super(index);
                this.root = root;
            }

            protected final void setRoot(Node root) {
                this.root = (StringToInumPrimitiveNodeGen) root;
            }

            protected final Node[] getSuppliedChildren() {
                return new Node[] {
                    root.arguments0_,
                    root.arguments1_,
                    root.arguments2_
                };
            }

            public final Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                return this.execute_((VirtualFrame) frame, arguments0Value, arguments1Value, arguments2Value);
            }

            public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

            public Object execute(VirtualFrame frameValue) {
                Object arguments0Value_ = root.arguments0_.execute(frameValue);
                Object arguments1Value_ = executeArguments1_(frameValue);
                Object arguments2Value_ = executeArguments2_(frameValue);
                return this.execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
            }

            public void executeVoid(VirtualFrame frameValue) {
                this.execute(frameValue);
            }

            protected final SpecializationNode createNext(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value) && arguments2Value instanceof Boolean) {
                    return StringPrimitiveNodesFactory.StringToInumPrimitiveNodeFactory.StringToInumPrimitiveNodeGen.StringToInumNode_.create(root, arguments1Value);
                } else {
                    return null;
                }
            }

            protected final SpecializationNode createPolymorphic() {
                return StringPrimitiveNodesFactory.StringToInumPrimitiveNodeFactory.StringToInumPrimitiveNodeGen.PolymorphicNode_.create(root);
            }

            protected final BaseNode_ getNext() {
                return (BaseNode_)this.next;
            }

            protected final Object executeArguments1_(Frame frame) {
                Class<?> arguments1Type_ = root.arguments1Type_;
                try {
                    if (arguments1Type_ == int.class) {
                        return root.arguments1_.executeInteger((VirtualFrame) frame);
                    } else if (arguments1Type_ == null) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        Class<?> type = Object.class;
                        try {
                            Object value = root.arguments1_.execute((VirtualFrame) frame);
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
                        return root.arguments1_.execute((VirtualFrame) frame);
                    }
                } catch (UnexpectedResultException ex) {
                    root.arguments1Type_ = Object.class;
                    return ex.getResult();
                }
            }

            protected final Object executeArguments2_(Frame frame) {
                Class<?> arguments2Type_ = root.arguments2Type_;
                try {
                    if (arguments2Type_ == boolean.class) {
                        return root.arguments2_.executeBoolean((VirtualFrame) frame);
                    } else if (arguments2Type_ == null) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        Class<?> type = Object.class;
                        try {
                            Object value = root.arguments2_.execute((VirtualFrame) frame);
                            if (value instanceof Boolean) {
                                type = boolean.class;
                            } else {
                                type = Object.class;
                            }
                            return value;
                        } finally {
                            root.arguments2Type_ = type;
                        }
                    } else {
                        return root.arguments2_.execute((VirtualFrame) frame);
                    }
                } catch (UnexpectedResultException ex) {
                    root.arguments2Type_ = Object.class;
                    return ex.getResult();
                }
            }

            } // BaseNode_

        } // StringToInumPrimitiveNodeGen

        private StringToInumPrimitiveNodeFactory() {
            super(StringPrimitiveNodes.StringToInumPrimitiveNode.class, new Class<?>[] {
                    RubyNode.class,
                    RubyNode.class,
                    RubyNode.class
                }
                , new Class<?>[][] {
                    new Class<?>[] {
                        RubyNode[].class
                    }
                });
        }

        @Override
        public StringPrimitiveNodes.StringToInumPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }
        private static StringToInumPrimitiveNodeFactory stringToInumPrimitiveNodeFactoryInstance;

        public static NodeFactory<StringPrimitiveNodes.StringToInumPrimitiveNode> getInstance() {
            if (stringToInumPrimitiveNodeFactoryInstance == null) {
                stringToInumPrimitiveNodeFactoryInstance = new StringToInumPrimitiveNodeFactory();
            }
            return stringToInumPrimitiveNodeFactoryInstance;
        }
        public static StringPrimitiveNodes.StringToInumPrimitiveNode create(RubyNode[] arguments) { return new StringToInumPrimitiveNodeGen(arguments); }
    }

    @GeneratedBy(StringPrimitiveNodes.StringByteAppendPrimitiveNode.class)
    public static final class StringByteAppendPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringByteAppendPrimitiveNode> {

        private static StringPrimitiveNodesFactory.StringByteAppendPrimitiveNodeFactory stringByteAppendPrimitiveNodeFactoryInstance;

        private StringByteAppendPrimitiveNodeFactory() {
            super(StringPrimitiveNodes.StringByteAppendPrimitiveNode.class, new Class<?>[]{RubyNode.class, RubyNode.class}, new Class<?>[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringPrimitiveNodes.StringByteAppendPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringPrimitiveNodes.StringByteAppendPrimitiveNode> getInstance() {
            if (stringByteAppendPrimitiveNodeFactoryInstance == null) {
                stringByteAppendPrimitiveNodeFactoryInstance = new StringPrimitiveNodesFactory.StringByteAppendPrimitiveNodeFactory();
            }
            return stringByteAppendPrimitiveNodeFactoryInstance;
        }

        public static StringPrimitiveNodes.StringByteAppendPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new StringPrimitiveNodesFactory.StringByteAppendPrimitiveNodeFactory.StringByteAppendPrimitiveNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringPrimitiveNodes.StringByteAppendPrimitiveNode.class)
        public static final class StringByteAppendPrimitiveNodeGen extends StringPrimitiveNodes.StringByteAppendPrimitiveNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private StringByteAppendPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                arguments0_ = ((arguments != null) && (0 < arguments.length) ? arguments[0] : null);
                arguments1_ = ((arguments != null) && (1 < arguments.length) ? arguments[1] : null);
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
                    Object arguments1Value = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                DynamicObject arguments1Value_;
                try {
                    arguments1Value_ = arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                if (RubyGuards.isRubyString(arguments1Value_)) {
                    return stringByteAppend(arguments0Value_, arguments1Value_);
                }
                throw unsupported(arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{arguments0_, arguments1_}, new Object[]{arguments0Value, arguments1Value});
            }
        }
    }

    @GeneratedBy(StringPrimitiveNodes.StringSubstringPrimitiveNode.class)
    public static final class StringSubstringPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringSubstringPrimitiveNode> {

        private static StringPrimitiveNodesFactory.StringSubstringPrimitiveNodeFactory stringSubstringPrimitiveNodeFactoryInstance;

        private StringSubstringPrimitiveNodeFactory() {
            super(StringPrimitiveNodes.StringSubstringPrimitiveNode.class, new Class<?>[]{RubyNode.class, RubyNode.class, RubyNode.class}, new Class<?>[][]{{RubyNode[].class}});
        }

        @Override
        public StringPrimitiveNodes.StringSubstringPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringPrimitiveNodes.StringSubstringPrimitiveNode> getInstance() {
            if (stringSubstringPrimitiveNodeFactoryInstance == null) {
                stringSubstringPrimitiveNodeFactoryInstance = new StringPrimitiveNodesFactory.StringSubstringPrimitiveNodeFactory();
            }
            return stringSubstringPrimitiveNodeFactoryInstance;
        }

        public static StringPrimitiveNodes.StringSubstringPrimitiveNode create(RubyNode[] arguments) {
            return new StringSubstringPrimitiveNodeGen(arguments);
        }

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

    @GeneratedBy(StringPrimitiveNodes.StringFromByteArrayPrimitiveNode.class)
    public static final class StringFromByteArrayPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringFromByteArrayPrimitiveNode> {

        private static StringFromByteArrayPrimitiveNodeFactory stringFromByteArrayPrimitiveNodeFactoryInstance;

        private StringFromByteArrayPrimitiveNodeFactory() {
            super(StringPrimitiveNodes.StringFromByteArrayPrimitiveNode.class, new Class<?>[] {RubyNode.class, RubyNode.class, RubyNode.class}, new Class<?>[][] {{RubyNode[].class}});
        }

        public StringPrimitiveNodes.StringFromByteArrayPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringPrimitiveNodes.StringFromByteArrayPrimitiveNode> getInstance() {
            if (stringFromByteArrayPrimitiveNodeFactoryInstance == null) {
                stringFromByteArrayPrimitiveNodeFactoryInstance = new StringFromByteArrayPrimitiveNodeFactory();
            }
            return stringFromByteArrayPrimitiveNodeFactoryInstance;
        }

        public static StringPrimitiveNodes.StringFromByteArrayPrimitiveNode create(RubyNode[] children) {
            return new StringFromByteArrayPrimitiveNodeFactory.StringFromByteArrayPrimitiveNodeGen(children);
        }

        @GeneratedBy(StringPrimitiveNodes.StringFromByteArrayPrimitiveNode.class)
        public static final class StringFromByteArrayPrimitiveNodeGen extends StringPrimitiveNodes.StringFromByteArrayPrimitiveNode implements SpecializedNode {
            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
            @Child private BaseNode_ specialization_;

            private StringFromByteArrayPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments == null || 0 >= arguments.length ? null : arguments[0];
                this.arguments1_ = arguments == null || 1 >= arguments.length ? null : arguments[1];
                this.arguments2_ = arguments == null || 2 >= arguments.length ? null : arguments[2];
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frame) {
                return specialization_.execute(frame);
            }

            @Override
            public void executeVoid(VirtualFrame frame) {
                specialization_.executeVoid(frame);
            }

            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frame) {
                return specialization_.executeDynamicObject(frame);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringPrimitiveNodes.StringFromByteArrayPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {
                @CompilerDirectives.CompilationFinal protected StringFromByteArrayPrimitiveNodeGen root;

                BaseNode_(StringFromByteArrayPrimitiveNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(Node newRoot) {
                    this.root = (StringFromByteArrayPrimitiveNodeGen) newRoot;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                public Object execute(VirtualFrame frame) {
                    Object arguments0Value_ = root.arguments0_.execute(frame);
                    Object arguments1Value_ = this.executeArguments1_(frame);
                    Object arguments2Value_ = this.executeArguments2_(frame);
                    return executeDynamicObject_(frame, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frame) {
                    execute(frame);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frame) {
                    return (DynamicObject) execute(frame);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value) && RubyTypesGen.isImplicitInteger(arguments2Value)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubiniusByteArray(arguments0Value_)) {
                            return StringFromByteArrayNode_.create(root, arguments1Value, arguments2Value);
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

            @GeneratedBy(StringPrimitiveNodes.StringFromByteArrayPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StringFromByteArrayPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return (DynamicObject) this.uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringFromByteArrayPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(StringPrimitiveNodes.StringFromByteArrayPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(StringFromByteArrayPrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return this.polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringFromByteArrayPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "stringFromByteArray(DynamicObject, int, int)", value = StringPrimitiveNodes.StringFromByteArrayPrimitiveNode.class)
            private static final class StringFromByteArrayNode_ extends BaseNode_ {
                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                StringFromByteArrayNode_(StringFromByteArrayPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((StringFromByteArrayNode_) other).arguments1ImplicitType && arguments2ImplicitType == ((StringFromByteArrayNode_) other).arguments2ImplicitType;
                }

                public Object execute(VirtualFrame frame) {
                    return executeDynamicObject(frame);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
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
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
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
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }

                    if (RubyGuards.isRubiniusByteArray(arguments0Value_)) {
                        return root.stringFromByteArray(arguments0Value_, arguments1Value_, arguments2Value_);
                    }

                    return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        if (RubyGuards.isRubiniusByteArray(arguments0Value_)) {
                            return root.stringFromByteArray(arguments0Value_, arguments1Value_, arguments2Value_);
                        }

                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringFromByteArrayPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new StringFromByteArrayNode_(root, arguments1Value, arguments2Value);
                }
            }
        }
    }
}
