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
}
