package org.jruby.truffle.nodes.rubinius;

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
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyTypes;
import org.jruby.truffle.runtime.NotProvided;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.utilities.ConditionProfile;
import org.jruby.truffle.nodes.core.StringGuards;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import org.jruby.truffle.nodes.rubinius.StringPrimitiveNodes.StringCopyFromPrimitiveNode;
import org.jruby.truffle.nodes.rubinius.StringPrimitiveNodes.StringPreviousByteIndexPrimitiveNode;

@GeneratedBy(StringPrimitiveNodes.class)
public final class StringPrimitiveNodesFactory {

    /**
     * Each primitive in this file appears once. A primitive left out of this list cannot be looked
     * up through these factories.
     */
    public static List<NodeFactory<? extends RubiniusPrimitiveNode>> getFactories() {
        return Arrays.<NodeFactory<? extends RubiniusPrimitiveNode>>asList(
                CharacterAsciiPrimitiveNodeFactory.getInstance(),
                CharacterPrintablePrimitiveNodeFactory.getInstance(),
                StringAwkSplitPrimitiveNodeFactory.getInstance(),
                StringByteSubstringPrimitiveNodeFactory.getInstance(),
                StringCheckNullSafePrimitiveNodeFactory.getInstance(),
                StringChrAtPrimitiveNodeFactory.getInstance(),
                StringCompareSubstringPrimitiveNodeFactory.getInstance(),
                StringEqualPrimitiveNodeFactory.getInstance(),
                StringFindCharacterNodeFactory.getInstance(),
                StringFromCodepointPrimitiveNodeFactory.getInstance(),
                StringToFPrimitiveNodeFactory.getInstance(),
                StringIndexPrimitiveNodeFactory.getInstance(),
                CharacterByteIndexNodeFactory.getInstance(),
                StringByteCharacterIndexNodeFactory.getInstance(),
                StringCharacterIndexPrimitiveNodeFactory.getInstance(),
                StringByteIndexPrimitiveNodeFactory.getInstance(),
                StringPreviousByteIndexPrimitiveNodeFactory.getInstance(),
                StringCopyFromPrimitiveNodeFactory.getInstance(),
                StringResizeCapacityPrimitiveNodeFactory.getInstance(),
                StringRindexPrimitiveNodeFactory.getInstance(),
                StringPatternPrimitiveNodeFactory.getInstance(),
                StringToInumPrimitiveNodeFactory.getInstance(),
                StringByteAppendPrimitiveNodeFactory.getInstance(),
                StringSubstringPrimitiveNodeFactory.getInstance(),
                StringFromByteArrayPrimitiveNodeFactory.getInstance());
    }

    @GeneratedBy(StringPrimitiveNodes.CharacterAsciiPrimitiveNode.class)
    public static final class CharacterAsciiPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.CharacterAsciiPrimitiveNode> {

        private static CharacterAsciiPrimitiveNodeFactory characterAsciiPrimitiveNodeFactoryInstance;

        private CharacterAsciiPrimitiveNodeFactory() {
            // Declares one RubyNode child and a single constructor shape, matching the checks in
            // createNode.
            super(StringPrimitiveNodes.CharacterAsciiPrimitiveNode.class, new Class[] {RubyNode.class},
                    new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringPrimitiveNodes.CharacterAsciiPrimitiveNode createNode(Object... arguments) {
            // Exactly three arguments are accepted: context, source section and child array, each
            // of which may be null. Any other count or type throws IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext)
                    && (arguments[1] == null || arguments[1] instanceof SourceSection)
                    && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<StringPrimitiveNodes.CharacterAsciiPrimitiveNode> getInstance() {
            // The factory is built on first request and reused after that.
            if (characterAsciiPrimitiveNodeFactoryInstance == null) {
                characterAsciiPrimitiveNodeFactoryInstance = new CharacterAsciiPrimitiveNodeFactory();
            }
            return characterAsciiPrimitiveNodeFactoryInstance;
        }

        public static StringPrimitiveNodes.CharacterAsciiPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new CharacterAsciiPrimitiveNodeFactory.CharacterAsciiPrimitiveNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringPrimitiveNodes.CharacterAsciiPrimitiveNode.class)
        public static final class CharacterAsciiPrimitiveNodeGen extends StringPrimitiveNodes.CharacterAsciiPrimitiveNode {

            @Child private RubyNode arguments0_;

            /**
             * Makes sure only the first unsupported value invalidates compiled code. Later
             * failures just build the exception.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private CharacterAsciiPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or empty arguments array leaves the child null instead of throwing here.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            public NodeCost getCost() {
                // There is exactly one specialization and no rewriting, so the cost is fixed.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
                return;
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // A child that yields something other than a DynamicObject throws, and that
                    // value is reported as unsupported. No fallback path exists.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The value carried by the exception is passed on so the report shows what the
                    // child actually produced.
                    throw unsupported(ex.getResult());
                }
                return isCharacterAscii(arguments0Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // Carries the child node and its value so the failure can be reported against this
                // call site.
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }

        }

    }

    @GeneratedBy(StringPrimitiveNodes.CharacterPrintablePrimitiveNode.class)
    public static final class CharacterPrintablePrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.CharacterPrintablePrimitiveNode> {

        private static CharacterPrintablePrimitiveNodeFactory characterPrintablePrimitiveNodeFactoryInstance;

        private CharacterPrintablePrimitiveNodeFactory() {
            super(StringPrimitiveNodes.CharacterPrintablePrimitiveNode.class, new Class[] {RubyNode.class},
                    new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringPrimitiveNodes.CharacterPrintablePrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext)
                    && (arguments[1] == null || arguments[1] instanceof SourceSection)
                    && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<StringPrimitiveNodes.CharacterPrintablePrimitiveNode> getInstance() {
            if (characterPrintablePrimitiveNodeFactoryInstance == null) {
                characterPrintablePrimitiveNodeFactoryInstance = new CharacterPrintablePrimitiveNodeFactory();
            }
            return characterPrintablePrimitiveNodeFactoryInstance;
        }

        public static StringPrimitiveNodes.CharacterPrintablePrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new CharacterPrintablePrimitiveNodeFactory.CharacterPrintablePrimitiveNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringPrimitiveNodes.CharacterPrintablePrimitiveNode.class)
        public static final class CharacterPrintablePrimitiveNodeGen extends StringPrimitiveNodes.CharacterPrintablePrimitiveNode {

            @Child private RubyNode arguments0_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private CharacterPrintablePrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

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
                return;
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // A child that yields something other than a DynamicObject ends in an
                    // UnsupportedSpecializationException. No other type is accepted.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return isCharacterPrintable(arguments0Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    // The flag limits invalidation to the first unsupported value.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }

        }

    }

    @GeneratedBy(StringPrimitiveNodes.StringAwkSplitPrimitiveNode.class)
    public static final class StringAwkSplitPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringAwkSplitPrimitiveNode> {

        private static StringAwkSplitPrimitiveNodeFactory stringAwkSplitPrimitiveNodeFactoryInstance;

        private StringAwkSplitPrimitiveNodeFactory() {
            // Two children: the string and an implicit integer.
            super(StringPrimitiveNodes.StringAwkSplitPrimitiveNode.class, new Class[] {RubyNode.class, RubyNode.class},
                    new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringPrimitiveNodes.StringAwkSplitPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext)
                    && (arguments[1] == null || arguments[1] instanceof SourceSection)
                    && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<StringPrimitiveNodes.StringAwkSplitPrimitiveNode> getInstance() {
            if (stringAwkSplitPrimitiveNodeFactoryInstance == null) {
                stringAwkSplitPrimitiveNodeFactoryInstance = new StringAwkSplitPrimitiveNodeFactory();
            }
            return stringAwkSplitPrimitiveNodeFactoryInstance;
        }

        public static StringPrimitiveNodes.StringAwkSplitPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new StringAwkSplitPrimitiveNodeFactory.StringAwkSplitPrimitiveNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringPrimitiveNodes.StringAwkSplitPrimitiveNode.class)
        public static final class StringAwkSplitPrimitiveNodeGen extends StringPrimitiveNodes.StringAwkSplitPrimitiveNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            /**
             * Shared by every specialization in this node's chain, so a type change noticed by one
             * is seen by all.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Child private BaseNode_ specialization_;

            private StringAwkSplitPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Each child is taken only if the array is long enough. Missing positions stay
                // null.
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Starts unspecialized. The first execution chooses a specialization from the
                // values actually seen.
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
                // Repoints the specialization chain's root at the copy. Without this, a copied
                // node's specializations would read the original node's children and type profile.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringPrimitiveNodes.StringAwkSplitPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Each specialization reaches the children and shared type state through root.
                 * deepCopy and setRoot keep root pointing at the owning node.
                 */
                @CompilerDirectives.CompilationFinal protected StringAwkSplitPrimitiveNodeGen root;

                BaseNode_(StringAwkSplitPrimitiveNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (StringAwkSplitPrimitiveNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Lists the children in argument order so that failure reports can name the
                    // nodes that produced the rejected values.
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The generic frame is cast because every execute path here works on
                    // VirtualFrame.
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
                    return;
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    // execute always returns the result of executeDynamicObject_, so this cast
                    // cannot fail.
                    return (DynamicObject) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The only specialization needs a DynamicObject and an implicit integer.
                    // Returning null tells the specialization machinery that none applies to these
                    // values.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value)) {
                        return StringAwkSplitNode_.create(root, arguments1Value);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                // Evaluates the second argument, remembering on first use whether it produced an int
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type = root.arguments1Type_;
                    if (arguments1Type == int.class) {
                        try {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } catch (UnexpectedResultException ex) {
                            // Leaving int.class here means this child is never asked for an int
                            // again, so later calls take the boxed path. The value that came back
                            // in the exception is still returned, so no result is lost.
                            root.arguments1Type_ = Object.class;
                            return ex.getResult();
                        }
                    } else if (arguments1Type == null) {
                        // The first evaluation runs in the interpreter and invalidates compiled
                        // code, because the recorded type changes what compiled code may assume.
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        // Starts as Object.class so the finally block records the generic state if
                        // the child throws before the value's class is known.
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
                            // The type is stored even when execute throws, so the state never
                            // stays null after a first attempt.
                            root.arguments1Type_ = _type;
                        }
                    } else {
                        return root.arguments1_.execute((VirtualFrame) frameValue);
                    }
                }

            }

            @GeneratedBy(StringPrimitiveNodes.StringAwkSplitPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StringAwkSplitPrimitiveNodeGen root) {
                    // The uninitialized node takes the largest depth so that any real
                    // specialization that is created sorts ahead of it.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Specializes on the given values, then executes. The chain below it is
                    // rewritten as part of that call.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StringAwkSplitPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(StringPrimitiveNodes.StringAwkSplitPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(StringAwkSplitPrimitiveNodeGen root) {
                    // Depth 0 puts the polymorphic node at the head of the chain once more than
                    // one specialization is cached.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Merges the new specialization into the chain that this polymorphic head
                    // controls.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Holds no logic of its own and hands every call to the first cached
                    // specialization.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StringAwkSplitPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "stringAwkSplit(DynamicObject, int)", value = StringPrimitiveNodes.StringAwkSplitPrimitiveNode.class)
            private static final class StringAwkSplitNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                StringAwkSplitNode_(StringAwkSplitPrimitiveNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    // Records which class produced the implicit int for this cached node. For
                    // example, an Integer argument gives int.class and enables the executeInteger
                    // fast path below.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes that differ only in the class of their second argument are kept as
                    // separate cache entries.
                    return super.isSame(other) && this.arguments1ImplicitType == ((StringAwkSplitNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // If the first child gives something other than a DynamicObject, the
                        // second child is still evaluated before delegating. Both children then
                        // run once, in order, and the next node receives both values.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        // When the remembered class is int, the int is taken without boxing. Any
                        // other class goes through the shared profile and is converted to int.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The first value is already evaluated, so it is passed on rather than
                        // executed again.
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.stringAwkSplit(arguments0Value_, arguments1Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // This is the entry used with values that have already been evaluated, so both
                    // guards are checked again before the cast.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        return root.stringAwkSplit(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StringAwkSplitPrimitiveNodeGen root, Object arguments1Value) {
                    return new StringAwkSplitNode_(root, arguments1Value);
                }

            }

        }

    }

    /**
     * Builds nodes for the byte-substring primitive. The third argument may be a long, a double,
     * an int, an object or NotProvided, and the second an int or a long.
     */
    @GeneratedBy(StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
    public static final class StringByteSubstringPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringByteSubstringPrimitiveNode> {

        private static StringByteSubstringPrimitiveNodeFactory stringByteSubstringPrimitiveNodeFactoryInstance;

        private StringByteSubstringPrimitiveNodeFactory() {
            // Three children are declared, matching a primitive with three arguments.
            super(StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class,
                    new Class[] {RubyNode.class, RubyNode.class, RubyNode.class},
                    new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringPrimitiveNodes.StringByteSubstringPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext)
                    && (arguments[1] == null || arguments[1] instanceof SourceSection)
                    && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<StringPrimitiveNodes.StringByteSubstringPrimitiveNode> getInstance() {
            if (stringByteSubstringPrimitiveNodeFactoryInstance == null) {
                stringByteSubstringPrimitiveNodeFactoryInstance = new StringByteSubstringPrimitiveNodeFactory();
            }
            return stringByteSubstringPrimitiveNodeFactoryInstance;
        }

        public static StringPrimitiveNodes.StringByteSubstringPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new StringByteSubstringPrimitiveNodeGen(context, sourceSection, arguments);
        }

        /**
         * Owns the three argument child nodes. The specialization classes reach them through root,
         * so every specialization in the chain evaluates the same children.
         */
        @GeneratedBy(StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
        public static final class StringByteSubstringPrimitiveNodeGen extends StringPrimitiveNodes.StringByteSubstringPrimitiveNode implements SpecializedNode {

            /**
             * The string receiver. Every specialization reads it as a DynamicObject first, so it
             * is always evaluated before the other two.
             */
            @Node.Child private RubyNode arguments0_;
            /**
             * The start argument. Its static type differs by specialization: int in 2 to 4, long
             * in 5 to 7.
             */
            @Node.Child private RubyNode arguments1_;
            /**
             * The third argument. Which specialization applies depends mostly on its type.
             */
            @Node.Child private RubyNode arguments2_;

            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;

            @Child private BaseNode_ specialization_;

            private StringByteSubstringPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // An array shorter than three, or a null array, leaves the missing children null.
                // For example, a two-element array sets arguments2_ to null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                // Every node starts uninitialized, and the first execution installs a
                // specialization from the actual argument values.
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
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // A copied node would still share specialization nodes whose root points at the
                // original. updateRoot points them at the copy so they read the copy's children.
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
                    this.root = (StringByteSubstringPrimitiveNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The children are listed in argument order, and the framework relies on this
                    // order when rewriting the chain.
                    return new Node[] { root.arguments0_, root.arguments1_, root.arguments2_ };
                }

                /**
                 * The specialization framework hands over a general Frame. This node chain only
                 * runs with VirtualFrame, so the cast is expected to hold.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                public Object execute(VirtualFrame frameValue) {
                    // The arguments are evaluated strictly left to right. The second and third use
                    // the cached-type readers, which avoid boxing once a primitive type is known.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                /**
                 * The result is discarded, but all three arguments are still evaluated for their
                 * side effects.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * The order of checks picks the specialization. For each argument, int is tried
                 * before long and long before double. So an Integer that also passes the long or
                 * double checks still gets the int variant. Null means no specialization accepts
                 * these values, for example when the first argument is not a DynamicObject.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            if (arguments2Value instanceof NotProvided) {
                                return StringByteSubstring0Node_.create(root, arguments1Value);
                            }
                            if (RubyTypesGen.isImplicitInteger(arguments2Value)) {
                                return StringByteSubstring1Node_.create(root, arguments1Value, arguments2Value);
                            }
                            if (RubyTypesGen.isImplicitLong(arguments2Value)) {
                                return StringByteSubstring2Node_.create(root, arguments1Value, arguments2Value);
                            }
                            if (RubyTypesGen.isImplicitDouble(arguments2Value)) {
                                return StringByteSubstring3Node_.create(root, arguments1Value, arguments2Value);
                            }
                            if (arguments2Value instanceof DynamicObject) {
                                return StringByteSubstring4Node_.create(root, arguments1Value);
                            }
                        }
                        if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            if (arguments2Value instanceof NotProvided) {
                                return StringByteSubstring5Node_.create(root, arguments1Value);
                            }
                            if (RubyTypesGen.isImplicitInteger(arguments2Value)) {
                                return StringByteSubstring6Node_.create(root, arguments1Value, arguments2Value);
                            }
                            if (RubyTypesGen.isImplicitLong(arguments2Value)) {
                                return StringByteSubstring7Node_.create(root, arguments1Value, arguments2Value);
                            }
                            if (RubyTypesGen.isImplicitDouble(arguments2Value)) {
                                return StringByteSubstring8Node_.create(root, arguments1Value, arguments2Value);
                            }
                            if (arguments2Value instanceof DynamicObject) {
                                return StringByteSubstring9Node_.create(root, arguments1Value);
                            }
                        }
                        if (RubyTypesGen.isImplicitDouble(arguments1Value)) {
                            if (arguments2Value instanceof NotProvided) {
                                return StringByteSubstring10Node_.create(root, arguments1Value);
                            }
                            if (RubyTypesGen.isImplicitInteger(arguments2Value)) {
                                return StringByteSubstring11Node_.create(root, arguments1Value, arguments2Value);
                            }
                            if (RubyTypesGen.isImplicitLong(arguments2Value)) {
                                return StringByteSubstring12Node_.create(root, arguments1Value, arguments2Value);
                            }
                            if (RubyTypesGen.isImplicitDouble(arguments2Value)) {
                                return StringByteSubstring13Node_.create(root, arguments1Value, arguments2Value);
                            }
                            if (arguments2Value instanceof DynamicObject) {
                                return StringByteSubstring14Node_.create(root, arguments1Value);
                            }
                        }
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (arguments2Value instanceof NotProvided) {
                                // A range as the second argument is accepted only when the third
                                // argument is NotProvided.
                                if (RubyGuards.isRubyRange(arguments1Value_)) {
                                    return StringByteSubstring15Node_.create(root);
                                }
                            }
                            // Any non-range DynamicObject is accepted whatever the third argument
                            // is. A range with a provided third argument matches nothing, so null
                            // is returned.
                            if (!(RubyGuards.isRubyRange(arguments1Value_))) {
                                return StringByteSubstring16Node_.create(root);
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
                        // Cached primitive types read through the typed execute methods. If the
                        // child returns something else, they raise UnexpectedResultException,
                        // which is handled below.
                        if (arguments1Type_ == double.class) {
                            return root.arguments1_.executeDouble((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == long.class) {
                            return root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // The cached type fields are compilation-final, so compiled code must
                            // be invalidated before the first value's type is recorded here;
                            // otherwise compiled code would keep the old null branch.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            // First execution: remember the primitive type of the value seen.
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Double) {
                                    _type = double.class;
                                } else if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // This runs in finally so a type is always recorded, even when the
                                // child throws. In that case _type is still Object.class and later
                                // calls take the generic path.
                                root.arguments1Type_ = _type;
                            }
                        } else {
                            // Object.class, or any other non-primitive cached type, always uses
                            // the generic execute.
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The child produced a value of a different primitive type than the one
                        // cached. The slot drops to Object.class for good, and the value carried
                        // by the exception is returned so this evaluation is not lost or repeated.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final long executeArguments1Long_(Frame frameValue, Class<?> arguments1ImplicitType) throws UnexpectedResultException {
                    if (arguments1ImplicitType == long.class) {
                        return root.arguments1_.executeLong((VirtualFrame) frameValue);
                    } else if (arguments1ImplicitType == int.class) {
                        // An int source is widened to long. For example, 7 becomes 7L, so
                        // int-producing children also serve the long specializations.
                        return RubyTypes.promoteToLong(root.arguments1_.executeInteger((VirtualFrame) frameValue));
                    } else {
                        Object arguments1Value_ = executeArguments1_(frameValue);
                        // Sources other than int or long go through the generic read. The
                        // conversion throws UnexpectedResultException when the value does not fit
                        // the recorded implicit type.
                        return RubyTypesGen.expectImplicitLong(arguments1Value_, arguments1ImplicitType);
                    }
                }

                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = root.arguments2Type_;
                    try {
                        if (arguments2Type_ == double.class) {
                            return root.arguments2_.executeDouble((VirtualFrame) frameValue);
                        } else if (arguments2Type_ == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments2Type_ == long.class) {
                            return root.arguments2_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments2Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            // First execution: remember the primitive type of the value seen.
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments2_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Double) {
                                    _type = double.class;
                                } else if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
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
                        // Same rule as for the second argument: after one unexpected result this
                        // slot always runs through the generic execute.
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final long executeArguments2Long_(Frame frameValue, Class<?> arguments2ImplicitType) throws UnexpectedResultException {
                    if (arguments2ImplicitType == long.class) {
                        return root.arguments2_.executeLong((VirtualFrame) frameValue);
                    } else if (arguments2ImplicitType == int.class) {
                        // Same widening as for the second argument, for example 3 becomes 3L.
                        return RubyTypes.promoteToLong(root.arguments2_.executeInteger((VirtualFrame) frameValue));
                    } else {
                        Object arguments2Value_ = executeArguments2_(frameValue);
                        return RubyTypesGen.expectImplicitLong(arguments2Value_, arguments2ImplicitType);
                    }
                }

            }

            @GeneratedBy(StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StringByteSubstringPrimitiveNodeGen root) {
                    // Integer.MAX_VALUE keeps this placeholder after every real specialization
                    // (indices 1, 2, ...) when the chain is ordered.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return this.uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringByteSubstringPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }


            @GeneratedBy(StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(StringByteSubstringPrimitiveNodeGen root) {
                    // Index 0 puts the polymorphic head in front of every specialization.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The plain merge runs first, and its result is then folded into the
                    // polymorphic chain.
                    return this.polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The polymorphic head holds no guards of its own and always forwards to the
                    // first specialization in the chain.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringByteSubstringPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "stringByteSubstring(VirtualFrame, DynamicObject, int, NotProvided)", value = StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
            private static final class StringByteSubstring0Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                StringByteSubstring0Node_(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    // The source class of the second argument is captured once, at creation. Later
                    // values must come from that same class to pass the guards in execute_.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes of this kind count as the same only if they convert from the same
                    // source class, so variants with different implicit sources are kept apart.
                    return super.isSame(other) && arguments1ImplicitType == ((StringByteSubstring0Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The remaining arguments are still evaluated, in order, before
                        // delegating. Each child therefore runs exactly once per execution, and
                        // its side effects happen once.
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    int arguments1Value_;
                    try {
                        // If the value is cached as a plain int, reading it directly avoids
                        // boxing. Any other source goes through the generic read and an implicit
                        // conversion, which throws UnexpectedResultException if it can't convert.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        // The int read failed, so the unconverted value goes down the chain
                        // together with the already-evaluated first argument.
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    NotProvided arguments2Value_;
                    try {
                        // Any provided value makes this read fail, and execution then falls
                        // through to the next specialization.
                        arguments2Value_ = root.arguments2_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    return root.stringByteSubstring(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // This is the entry used when values arrive already evaluated. The guards
                    // repeat the ones from the constructor, using the recorded source type, and
                    // anything that fails is passed to the next node.
                    if ((arguments0Value instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) && (arguments2Value instanceof NotProvided)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        return root.stringByteSubstring(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value) {
                    return new StringByteSubstring0Node_(root, arguments1Value);
                }
            }

            @GeneratedBy(methodName = "stringByteSubstring(VirtualFrame, DynamicObject, int, int)", value = StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
            private static final class StringByteSubstring1Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                StringByteSubstring1Node_(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    // Both numeric arguments record their source classes. isSame compares both, so
                    // a change in either keeps the nodes distinct.
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((StringByteSubstring1Node_) other).arguments1ImplicitType && arguments2ImplicitType == ((StringByteSubstring1Node_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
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
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            // A value from a source other than int is converted here. A mismatch
                            // sends the already-read first and second arguments, plus the raw
                            // third value, down the chain.
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    return root.stringByteSubstring(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        return root.stringByteSubstring(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new StringByteSubstring1Node_(root, arguments1Value, arguments2Value);
                }
            }

            /**
             * Handles an int start and a long third argument. Values that do not fit are handed on
             * to the next node in the chain rather than rejected here.
             */
            @GeneratedBy(methodName = "stringByteSubstring(VirtualFrame, DynamicObject, int, long)", value = StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
            private static final class StringByteSubstring2Node_ extends BaseNode_ {

                /**
                 * The concrete source types seen when this node was created. Later values are
                 * accepted only if they carry the same source type, so each node converts from
                 * exactly one input type.
                 */
                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                /**
                 * Only the second and third arguments are captured. The first needs no implicit
                 * conversion because it must already be a DynamicObject.
                 */
                StringByteSubstring2Node_(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    // The number passed to the base is distinct per specialization, 3 through 8,
                    // rising in declaration order.
                    super(root, 3);
                    // Records the type of the first value seen, which is the type the int
                    // conversion will expect from then on.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitLongClass(arguments2Value);
                }

                /**
                 * Two nodes of this class count as the same specialization only if they also
                 * captured the same implicit source types. Otherwise an int-sourced node and a
                 * long-sourced node would be merged.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other)
                            && arguments1ImplicitType == ((StringByteSubstring2Node_) other).arguments1ImplicitType
                            && arguments2ImplicitType == ((StringByteSubstring2Node_) other).arguments2ImplicitType;
                }

                /**
                 * The typed fast path. Each child is asked for its expected type, and any mismatch
                 * ends the fast path at that child.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    // If the receiver is not a DynamicObject, the remaining two children are still
                    // evaluated here, in order, before delegating. Every child therefore runs
                    // exactly once per call, whatever path is taken.
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        {
                            Object arguments1Value_ = executeArguments1_(frameValue);
                            Object arguments2Value_ = executeArguments2_(frameValue);
                            // ex.getResult() carries the value the receiver actually produced, so
                            // nothing is evaluated twice on the slow path.
                            return getNext().execute_(frameValue, ex.getResult(), arguments1Value_, arguments2Value_);
                        }
                    }
                    int arguments1Value_;
                    try {
                        // When the captured type is int itself, the child can produce an unboxed
                        // int directly. Any other source goes through a generic read and a checked
                        // conversion.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            // Throws UnexpectedResultException if the value does not match the
                            // captured source type. That is caught below like a direct type
                            // mismatch.
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        {
                            // The receiver was already read as a DynamicObject. It is passed on
                            // together with the unexpected start value, and only the third child
                            // is left to run.
                            Object arguments2Value_ = executeArguments2_(frameValue);
                            return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value_);
                        }
                    }
                    long arguments2Value_;
                    try {
                        // The base helper reads the third child as a long using the captured
                        // source type. It throws if the value does not fit.
                        arguments2Value_ = executeArguments2Long_(frameValue, arguments2ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        // All three children have run by this point. The int start is boxed to
                        // pass it on unchanged.
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    return root.stringByteSubstring(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                /**
                 * The boxed path, reached when an earlier node in the chain gave up. Every
                 * argument is already evaluated, so this only checks types and either handles the
                 * call or passes it further down.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // All three checks must hold; if any one fails, the untouched boxed values go
                    // to the next node.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitLong(arguments2Value, arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Converts from the captured source type, which the check above has just
                        // confirmed.
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        long arguments2Value_ = RubyTypesGen.asImplicitLong(arguments2Value, arguments2ImplicitType);
                        return root.stringByteSubstring(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                    }
                }

                /**
                 * Captures the types of the values that caused this specialization to be chosen.
                 */
                static BaseNode_ create(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new StringByteSubstring2Node_(root, arguments1Value, arguments2Value);
                }
            }

            /**
             * Handles an int start and a double third argument. It mirrors the long variant above,
             * but reads the third argument with a double conversion.
             */
            @GeneratedBy(methodName = "stringByteSubstring(VirtualFrame, DynamicObject, int, double)", value = StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
            private static final class StringByteSubstring3Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                StringByteSubstring3Node_(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    // Ranks after the int-and-long specialization.
                    super(root, 4);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other)
                            && arguments1ImplicitType == ((StringByteSubstring3Node_) other).arguments1ImplicitType
                            && arguments2ImplicitType == ((StringByteSubstring3Node_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        {
                            Object arguments1Value_ = executeArguments1_(frameValue);
                            Object arguments2Value_ = executeArguments2_(frameValue);
                            return getNext().execute_(frameValue, ex.getResult(), arguments1Value_, arguments2Value_);
                        }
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
                        {
                            Object arguments2Value_ = executeArguments2_(frameValue);
                            return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value_);
                        }
                    }
                    double arguments2Value_;
                    try {
                        // An unboxed double read is possible only when the captured source type is
                        // double itself.
                        if (arguments2ImplicitType == double.class) {
                            arguments2Value_ = root.arguments2_.executeDouble(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitDouble(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    return root.stringByteSubstring(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitDouble(arguments2Value, arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        double arguments2Value_ = RubyTypesGen.asImplicitDouble(arguments2Value, arguments2ImplicitType);
                        return root.stringByteSubstring(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                    }
                }

                static BaseNode_ create(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new StringByteSubstring3Node_(root, arguments1Value, arguments2Value);
                }
            }

            /**
             * Handles an int start with an object as the third argument. Unlike the others, the
             * method it calls takes no frame.
             */
            @GeneratedBy(methodName = "stringByteSubstring(DynamicObject, int, DynamicObject)", value = StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
            private static final class StringByteSubstring4Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                StringByteSubstring4Node_(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value) {
                    // Only the start needs an implicit type. The third argument must already be a
                    // DynamicObject.
                    super(root, 5);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other)
                            && arguments1ImplicitType == ((StringByteSubstring4Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        {
                            Object arguments1Value_ = executeArguments1_(frameValue);
                            Object arguments2Value_ = executeArguments2_(frameValue);
                            return getNext().execute_(frameValue, ex.getResult(), arguments1Value_, arguments2Value_);
                        }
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
                        {
                            Object arguments2Value_ = executeArguments2_(frameValue);
                            return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value_);
                        }
                    }
                    DynamicObject arguments2Value_;
                    try {
                        // A non-object third argument makes this specialization give way to the
                        // next one.
                        arguments2Value_ = root.arguments2_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // Called without the frame, matching the three-argument signature this node is
                    // bound to.
                    return root.stringByteSubstring(arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && arguments2Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        return root.stringByteSubstring(arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                    }
                }

                static BaseNode_ create(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value) {
                    return new StringByteSubstring4Node_(root, arguments1Value);
                }
            }

            /**
             * Handles a long start when no third argument was given. The NotProvided marker stands
             * for the omitted argument and is matched by its type alone.
             */
            @GeneratedBy(methodName = "stringByteSubstring(VirtualFrame, DynamicObject, long, NotProvided)", value = StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
            private static final class StringByteSubstring5Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                StringByteSubstring5Node_(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value) {
                    // Ranks after all the int-start specializations.
                    super(root, 6);
                    // A long start still records its source type, so an int value can be widened
                    // here only if an int created this node.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other)
                            && arguments1ImplicitType == ((StringByteSubstring5Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        {
                            Object arguments1Value_ = executeArguments1_(frameValue);
                            Object arguments2Value_ = executeArguments2_(frameValue);
                            return getNext().execute_(frameValue, ex.getResult(), arguments1Value_, arguments2Value_);
                        }
                    }
                    long arguments1Value_;
                    try {
                        // Reads the start as a long through the captured source type. It throws
                        // when the value does not fit.
                        arguments1Value_ = executeArguments1Long_(frameValue, arguments1ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        {
                            Object arguments2Value_ = executeArguments2_(frameValue);
                            return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value_);
                        }
                    }
                    NotProvided arguments2Value_;
                    try {
                        // Any actual third value, rather than the NotProvided marker, makes this
                        // node give way.
                        arguments2Value_ = root.arguments2_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    return root.stringByteSubstring(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The third argument is tested by instanceof only, since NotProvided takes no
                    // implicit conversion.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType) && arguments2Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        return root.stringByteSubstring(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                    }
                }

                static BaseNode_ create(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value) {
                    return new StringByteSubstring5Node_(root, arguments1Value);
                }
            }

            /**
             * Handles a long start and an int third argument. Both captured types must match for a
             * value to be accepted.
             */
            @GeneratedBy(methodName = "stringByteSubstring(VirtualFrame, DynamicObject, long, int)", value = StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
            private static final class StringByteSubstring6Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                StringByteSubstring6Node_(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    // Ranks before the long-and-long specialization, so an int third argument is
                    // tried here first.
                    super(root, 7);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other)
                            && arguments1ImplicitType == ((StringByteSubstring6Node_) other).arguments1ImplicitType
                            && arguments2ImplicitType == ((StringByteSubstring6Node_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        {
                            Object arguments1Value_ = executeArguments1_(frameValue);
                            Object arguments2Value_ = executeArguments2_(frameValue);
                            return getNext().execute_(frameValue, ex.getResult(), arguments1Value_, arguments2Value_);
                        }
                    }
                    long arguments1Value_;
                    try {
                        arguments1Value_ = executeArguments1Long_(frameValue, arguments1ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        {
                            Object arguments2Value_ = executeArguments2_(frameValue);
                            return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value_);
                        }
                    }
                    int arguments2Value_;
                    try {
                        // The unboxed int read is used only when the captured source type is int
                        // itself.
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    return root.stringByteSubstring(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        return root.stringByteSubstring(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                    }
                }

                static BaseNode_ create(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new StringByteSubstring6Node_(root, arguments1Value, arguments2Value);
                }
            }

            /**
             * Handles a long start and a long third argument, the widest integer combination. Both
             * arguments go through the long conversion helpers.
             */
            @GeneratedBy(methodName = "stringByteSubstring(VirtualFrame, DynamicObject, long, long)", value = StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
            private static final class StringByteSubstring7Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                StringByteSubstring7Node_(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    // Ranks last of the specializations in this file.
                    super(root, 8);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitLongClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other)
                            && arguments1ImplicitType == ((StringByteSubstring7Node_) other).arguments1ImplicitType
                            && arguments2ImplicitType == ((StringByteSubstring7Node_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        {
                            Object arguments1Value_ = executeArguments1_(frameValue);
                            Object arguments2Value_ = executeArguments2_(frameValue);
                            return getNext().execute_(frameValue, ex.getResult(), arguments1Value_, arguments2Value_);
                        }
                    }
                    long arguments1Value_;
                    try {
                        arguments1Value_ = executeArguments1Long_(frameValue, arguments1ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        {
                            Object arguments2Value_ = executeArguments2_(frameValue);
                            return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value_);
                        }
                    }
                    long arguments2Value_;
                    try {
                        // A third argument that cannot be read as a long with the captured type is
                        // passed on, boxed, to the next node.
                        arguments2Value_ = executeArguments2Long_(frameValue, arguments2ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    return root.stringByteSubstring(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitLong(arguments2Value, arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        long arguments2Value_ = RubyTypesGen.asImplicitLong(arguments2Value, arguments2ImplicitType);
                        return root.stringByteSubstring(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                    }
                }

                static BaseNode_ create(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new StringByteSubstring7Node_(root, arguments1Value, arguments2Value);
                }
            }

            /**
             * Matches a long start and a double third argument. The matching method takes the
             * frame.
             */
            @GeneratedBy(methodName = "stringByteSubstring(VirtualFrame, DynamicObject, long, double)", value = StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
            private static final class StringByteSubstring8Node_ extends BaseNode_ {

                /**
                 * Records the class the start value actually had when this node was created. A
                 * value accepted as a long through implicit conversion keeps its own class here,
                 * and later values must have that same class to match.
                 */
                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                /**
                 * The implicit classes are fixed from the values seen at creation. A later value
                 * with a different source class misses here and goes to the next node, even if it
                 * would convert.
                 */
                StringByteSubstring8Node_(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    // Each specialization class passes its own number to the base, 9 through 14,
                    // in the order the classes appear.
                    super(root, 9);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments2Value);
                }

                /**
                 * Two instances of this class count as the same only if both cached implicit
                 * classes match. Without the extra checks, nodes built from different source
                 * types, such as one from an int start and one from a long start, would be treated
                 * as duplicates.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments1ImplicitType == ((StringByteSubstring8Node_) other).arguments1ImplicitType && this.arguments2ImplicitType == ((StringByteSubstring8Node_) other).arguments2ImplicitType;
                }

                /**
                 * Fast path. Arguments are evaluated strictly in order 0, 1, 2, and each child is
                 * evaluated exactly once.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Argument 0 had an unexpected type. The remaining arguments are still
                        // evaluated here so that their side effects happen once and in order. All
                        // values then go to the next node as plain objects.
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    long arguments1Value_;
                    try {
                        // The cached implicit class lets the start value be read as a long without
                        // boxing, when it has the expected source type.
                        arguments1Value_ = executeArguments1Long_(frameValue, this.arguments1ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        // Only argument 2 is still unevaluated. Arguments 0 and 1 are passed on as
                        // already computed, not re-executed.
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    double arguments2Value_;
                    try {
                        // When the cached class is double itself, the child is asked for a
                        // primitive double directly. Otherwise the value is read as an object and
                        // converted, and the conversion throws UnexpectedResultException if the
                        // value's class differs from the cached one.
                        if (this.arguments2ImplicitType == double.class) {
                            arguments2Value_ = root.arguments2_.executeDouble(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitDouble(arguments2Value__, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // All three arguments are now evaluated. The value that failed to match is
                        // forwarded as the exception carries it.
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // Reached only when all three arguments matched this specialization's types.
                    return root.stringByteSubstring(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                /**
                 * Slow or generic entry with arguments already evaluated. The checks run in
                 * argument order, and each value is converted only after all three checks pass.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        // isImplicitLong accepts only values whose class equals the cached
                        // implicit class, not any value convertible to long.
                        if (RubyTypesGen.isImplicitLong(arguments1Value, this.arguments1ImplicitType)) {
                            if (RubyTypesGen.isImplicitDouble(arguments2Value, this.arguments2ImplicitType)) {
                                DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                                long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, this.arguments1ImplicitType);
                                double arguments2Value_ = RubyTypesGen.asImplicitDouble(arguments2Value, this.arguments2ImplicitType);
                                return root.stringByteSubstring(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                            }
                        }
                    }
                    // Any mismatch passes the original, unconverted values to the next node, so a
                    // later specialization sees exactly what was computed.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                /**
                 * Called when this specialization is first chosen. The argument values decide the
                 * implicit classes that this node keeps for its whole life.
                 */
                static BaseNode_ create(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new StringByteSubstring8Node_(root, arguments1Value, arguments2Value);
                }
            }

            /**
             * Matches a long start and a DynamicObject third argument. Unlike the other
             * specializations, the matching method here takes no frame.
             */
            @GeneratedBy(methodName = "stringByteSubstring(DynamicObject, long, DynamicObject)", value = StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
            private static final class StringByteSubstring9Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                /**
                 * Only the start argument needs a cached implicit class. Arguments 0 and 2 are
                 * plain DynamicObject instance checks.
                 */
                StringByteSubstring9Node_(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value) {
                    super(root, 10);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments1ImplicitType == ((StringByteSubstring9Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    long arguments1Value_;
                    try {
                        arguments1Value_ = executeArguments1Long_(frameValue, this.arguments1ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    DynamicObject arguments2Value_;
                    try {
                        // Argument 2 must already be a DynamicObject. No implicit conversion
                        // applies, so any other type falls through to the next node.
                        arguments2Value_ = root.arguments2_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // The frame is not passed on, in line with the matching method.
                    return root.stringByteSubstring(arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitLong(arguments1Value, this.arguments1ImplicitType)) {
                            if (arguments2Value instanceof DynamicObject) {
                                DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                                long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, this.arguments1ImplicitType);
                                DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                                return root.stringByteSubstring(arguments0Value_, arguments1Value_, arguments2Value_);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value) {
                    return new StringByteSubstring9Node_(root, arguments1Value);
                }
            }

            /**
             * Matches a double start with the third argument absent. Absence is signalled by a
             * NotProvided value rather than by null.
             */
            @GeneratedBy(methodName = "stringByteSubstring(VirtualFrame, DynamicObject, double, NotProvided)", value = StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
            private static final class StringByteSubstring10Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                StringByteSubstring10Node_(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value) {
                    super(root, 11);
                    // A double start may come from a narrower numeric value through implicit
                    // conversion. The class of the first such value is the one this node keeps.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments1ImplicitType == ((StringByteSubstring10Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    double arguments1Value_;
                    try {
                        if (this.arguments1ImplicitType == double.class) {
                            arguments1Value_ = root.arguments1_.executeDouble(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitDouble(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    NotProvided arguments2Value_;
                    try {
                        // Succeeds only when the child yields NotProvided. An explicitly passed
                        // third argument of any type throws here and goes to the next node.
                        arguments2Value_ = root.arguments2_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    return root.stringByteSubstring(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitDouble(arguments1Value, this.arguments1ImplicitType)) {
                            // A null third argument fails this instanceof check and is handed on,
                            // not treated as absent.
                            if (arguments2Value instanceof NotProvided) {
                                DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                                double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, this.arguments1ImplicitType);
                                NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                                return root.stringByteSubstring(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value) {
                    return new StringByteSubstring10Node_(root, arguments1Value);
                }
            }

            /**
             * Matches a double start with an int third argument.
             */
            @GeneratedBy(methodName = "stringByteSubstring(VirtualFrame, DynamicObject, double, int)", value = StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
            private static final class StringByteSubstring11Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                StringByteSubstring11Node_(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    super(root, 12);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                    // The int class is cached separately from the double class of argument 1, so
                    // the two arguments vary independently when instances are compared.
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments1ImplicitType == ((StringByteSubstring11Node_) other).arguments1ImplicitType && this.arguments2ImplicitType == ((StringByteSubstring11Node_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    double arguments1Value_;
                    try {
                        if (this.arguments1ImplicitType == double.class) {
                            arguments1Value_ = root.arguments1_.executeDouble(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitDouble(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        // Direct int read only when the cached class is int itself. Otherwise the
                        // value is read as an object and checked against the cached class by
                        // expectImplicitInteger.
                        if (this.arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    return root.stringByteSubstring(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitDouble(arguments1Value, this.arguments1ImplicitType)) {
                            if (RubyTypesGen.isImplicitInteger(arguments2Value, this.arguments2ImplicitType)) {
                                DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                                double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, this.arguments1ImplicitType);
                                int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, this.arguments2ImplicitType);
                                return root.stringByteSubstring(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new StringByteSubstring11Node_(root, arguments1Value, arguments2Value);
                }
            }

            /**
             * Matches a double start with a long third argument. An int third argument can match
             * here instead of the previous specialization if that previous one did not accept it.
             */
            @GeneratedBy(methodName = "stringByteSubstring(VirtualFrame, DynamicObject, double, long)", value = StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
            private static final class StringByteSubstring12Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                StringByteSubstring12Node_(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    super(root, 13);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitLongClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments1ImplicitType == ((StringByteSubstring12Node_) other).arguments1ImplicitType && this.arguments2ImplicitType == ((StringByteSubstring12Node_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    double arguments1Value_;
                    try {
                        if (this.arguments1ImplicitType == double.class) {
                            arguments1Value_ = root.arguments1_.executeDouble(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitDouble(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    long arguments2Value_;
                    try {
                        // Reads argument 2 as a long, given the cached implicit class for it.
                        arguments2Value_ = executeArguments2Long_(frameValue, this.arguments2ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    return root.stringByteSubstring(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitDouble(arguments1Value, this.arguments1ImplicitType)) {
                            if (RubyTypesGen.isImplicitLong(arguments2Value, this.arguments2ImplicitType)) {
                                DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                                double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, this.arguments1ImplicitType);
                                long arguments2Value_ = RubyTypesGen.asImplicitLong(arguments2Value, this.arguments2ImplicitType);
                                return root.stringByteSubstring(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new StringByteSubstring12Node_(root, arguments1Value, arguments2Value);
                }
            }

            /**
             * Matches a double start and a double third argument. Each of the two arguments has
             * its own cached implicit class, so both must repeat their original source types to
             * stay on the fast path.
             */
            @GeneratedBy(methodName = "stringByteSubstring(VirtualFrame, DynamicObject, double, double)", value = StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
            private static final class StringByteSubstring13Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                StringByteSubstring13Node_(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    super(root, 14);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments1ImplicitType == ((StringByteSubstring13Node_) other).arguments1ImplicitType && this.arguments2ImplicitType == ((StringByteSubstring13Node_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    double arguments1Value_;
                    try {
                        if (this.arguments1ImplicitType == double.class) {
                            arguments1Value_ = root.arguments1_.executeDouble(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitDouble(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    double arguments2Value_;
                    try {
                        if (this.arguments2ImplicitType == double.class) {
                            arguments2Value_ = root.arguments2_.executeDouble(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitDouble(arguments2Value__, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    return root.stringByteSubstring(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitDouble(arguments1Value, this.arguments1ImplicitType)) {
                            if (RubyTypesGen.isImplicitDouble(arguments2Value, this.arguments2ImplicitType)) {
                                DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                                double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, this.arguments1ImplicitType);
                                double arguments2Value_ = RubyTypesGen.asImplicitDouble(arguments2Value, this.arguments2ImplicitType);
                                return root.stringByteSubstring(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new StringByteSubstring13Node_(root, arguments1Value, arguments2Value);
                }
            }

            @GeneratedBy(methodName = "stringByteSubstring(DynamicObject, double, DynamicObject)", value = StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
            private static final class StringByteSubstring14Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                StringByteSubstring14Node_(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value) {
                    super(root, 15);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments1ImplicitType == ((StringByteSubstring14Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frame) {
                    DynamicObject arguments0Typed;
                    try {
                        arguments0Typed = root.arguments0_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        // The first argument had an unexpected type. The other two children still
                        // run, in order, so each is evaluated exactly once before the next node
                        // takes over.
                        Object arguments1Value = executeArguments1_(frame);
                        Object arguments2Value = executeArguments2_(frame);
                        return getNext().execute_(frame, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    double arguments1Typed;
                    try {
                        // An exact double is read unboxed. Other source types recorded at creation
                        // go through the profiled read and are converted implicitly.
                        if (this.arguments1ImplicitType == double.class) {
                            arguments1Typed = root.arguments1_.executeDouble(frame);
                        } else {
                            Object arguments1Raw = executeArguments1_(frame);
                            arguments1Typed = RubyTypesGen.expectImplicitDouble(arguments1Raw, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frame);
                        return getNext().execute_(frame, arguments0Typed, ex.getResult(), arguments2Value);
                    }
                    DynamicObject arguments2Typed;
                    try {
                        arguments2Typed = root.arguments2_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frame, arguments0Typed, arguments1Typed, ex.getResult());
                    }
                    return root.stringByteSubstring(arguments0Typed, arguments1Typed, arguments2Typed);
                }

                @Override
                public Object execute_(VirtualFrame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Matches only values whose second argument has the implicit source type
                    // recorded when this node was created.
                    if ((arguments0Value instanceof DynamicObject) && (RubyTypesGen.isImplicitDouble(arguments1Value, this.arguments1ImplicitType)) && (arguments2Value instanceof DynamicObject)) {
                        DynamicObject arguments0Typed = (DynamicObject) arguments0Value;
                        double arguments1Typed = RubyTypesGen.asImplicitDouble(arguments1Value, this.arguments1ImplicitType);
                        DynamicObject arguments2Typed = (DynamicObject) arguments2Value;
                        return root.stringByteSubstring(arguments0Typed, arguments1Typed, arguments2Typed);
                    } else {
                        return getNext().execute_(frame, arguments0Value, arguments1Value, arguments2Value);
                    }
                }

                static BaseNode_ create(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value) {
                    return new StringByteSubstring14Node_(root, arguments1Value);
                }
            }

            @GeneratedBy(methodName = "stringByteSubstring(DynamicObject, DynamicObject, NotProvided)", value = StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
            private static final class StringByteSubstring15Node_ extends BaseNode_ {

                StringByteSubstring15Node_(StringByteSubstringPrimitiveNodeGen root) {
                    super(root, 16);
                }

                @Override
                public Object execute_(VirtualFrame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Matches only a Range as the second argument with the third argument absent.
                    // A Range with an explicit third argument falls through to later nodes.
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject) && (arguments2Value instanceof NotProvided)) {
                        DynamicObject arguments0Typed = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Typed = (DynamicObject) arguments1Value;
                        NotProvided arguments2Typed = (NotProvided) arguments2Value;
                        if (RubyGuards.isRubyRange(arguments1Typed)) {
                            return root.stringByteSubstring(arguments0Typed, arguments1Typed, arguments2Typed);
                        }
                    }
                    return getNext().execute_(frame, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringByteSubstringPrimitiveNodeGen root) {
                    return new StringByteSubstring15Node_(root);
                }
            }

            @GeneratedBy(methodName = "stringByteSubstring(DynamicObject, DynamicObject, Object)", value = StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
            private static final class StringByteSubstring16Node_ extends BaseNode_ {

                StringByteSubstring16Node_(StringByteSubstringPrimitiveNodeGen root) {
                    super(root, 17);
                }

                @Override
                public Object execute_(VirtualFrame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Takes any third value, but only when the second argument is not a Range. A
                    // Range never matches here.
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments0Typed = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Typed = (DynamicObject) arguments1Value;
                        if (!RubyGuards.isRubyRange(arguments1Typed)) {
                            return root.stringByteSubstring(arguments0Typed, arguments1Typed, arguments2Value);
                        }
                    }
                    return getNext().execute_(frame, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringByteSubstringPrimitiveNodeGen root) {
                    return new StringByteSubstring16Node_(root);
                }
            }

        }

    }

    @GeneratedBy(StringPrimitiveNodes.StringCheckNullSafePrimitiveNode.class)
    public static final class StringCheckNullSafePrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringCheckNullSafePrimitiveNode> {

        private static StringCheckNullSafePrimitiveNodeFactory stringCheckNullSafePrimitiveNodeFactoryInstance;

        private StringCheckNullSafePrimitiveNodeFactory() {
            // Declares one child of type RubyNode and a single constructor taking a context, a
            // source section and the child array.
            super(StringPrimitiveNodes.StringCheckNullSafePrimitiveNode.class, new Class<?>[]{RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringPrimitiveNodes.StringCheckNullSafePrimitiveNode createNode(Object... arguments) {
            // Requires exactly three arguments. Each may be null, or else must have the type in
            // the matching constructor position.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates one shared factory on first request and returns that same instance afterwards.
         */
        public static NodeFactory<StringPrimitiveNodes.StringCheckNullSafePrimitiveNode> getInstance() {
            if (stringCheckNullSafePrimitiveNodeFactoryInstance == null) {
                stringCheckNullSafePrimitiveNodeFactoryInstance = new StringCheckNullSafePrimitiveNodeFactory();
            }
            return stringCheckNullSafePrimitiveNodeFactoryInstance;
        }

        public static StringPrimitiveNodes.StringCheckNullSafePrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new StringCheckNullSafePrimitiveNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringPrimitiveNodes.StringCheckNullSafePrimitiveNode.class)
        public static final class StringCheckNullSafePrimitiveNodeGen extends StringPrimitiveNodes.StringCheckNullSafePrimitiveNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private StringCheckNullSafePrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A missing or empty argument array leaves the child null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            /**
             * There is a single code path, so the cost is always reported as monomorphic.
             */
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                // Only a DynamicObject is accepted. Any other value from the child ends in
                // UnsupportedSpecializationException rather than a fallback.
                DynamicObject arguments0Typed;
                try {
                    arguments0Typed = arguments0_.executeDynamicObject(frame);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return stringCheckNullSafe(arguments0Typed);
            }

            @Override
            public void executeVoid(VirtualFrame frame) {
                execute(frame);
            }

            /**
             * The first unsupported value invalidates compiled code once and sets the
             * compilation-final flag. Later failures throw without invalidating again.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }
        }
    }

    @GeneratedBy(StringPrimitiveNodes.StringChrAtPrimitiveNode.class)
    public static final class StringChrAtPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringChrAtPrimitiveNode> {

        private static StringChrAtPrimitiveNodeFactory stringChrAtPrimitiveNodeFactoryInstance;

        private StringChrAtPrimitiveNodeFactory() {
            super(StringPrimitiveNodes.StringChrAtPrimitiveNode.class, new Class<?>[]{RubyNode.class, RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringPrimitiveNodes.StringChrAtPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringPrimitiveNodes.StringChrAtPrimitiveNode> getInstance() {
            if (stringChrAtPrimitiveNodeFactoryInstance == null) {
                stringChrAtPrimitiveNodeFactoryInstance = new StringChrAtPrimitiveNodeFactory();
            }
            return stringChrAtPrimitiveNodeFactoryInstance;
        }

        public static StringPrimitiveNodes.StringChrAtPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new StringChrAtPrimitiveNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringPrimitiveNodes.StringChrAtPrimitiveNode.class)
        public static final class StringChrAtPrimitiveNodeGen extends StringPrimitiveNodes.StringChrAtPrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            /**
             * Profile for the second child's result type: null (not yet seen), int.class, or
             * Object.class. All specializations share it through the root.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            /**
             * Head of the specialization chain. It starts uninitialized and is replaced as
             * argument types are observed.
             */
            @Node.Child private BaseNode_ specialization_;

            private StringChrAtPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Children are taken by position. Array entries beyond the second are ignored, and
                // missing ones leave the child null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frame) {
                return this.specialization_.execute(frame);
            }

            @Override
            public void executeVoid(VirtualFrame frame) {
                this.specialization_.executeVoid(frame);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringPrimitiveNodes.StringChrAtPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected StringChrAtPrimitiveNodeGen root;

                BaseNode_(StringChrAtPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (StringChrAtPrimitiveNodeGen) root;
                }

                /**
                 * Children are listed in argument order, matching the values passed to execute_.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frame, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frame, Object arguments0Value, Object arguments1Value);

                /**
                 * Generic path: the first child is read as Object, the second through the type
                 * profile, and both are dispatched through execute_.
                 */
                public Object execute(VirtualFrame frame) {
                    Object arguments0Value = root.arguments0_.execute(frame);
                    Object arguments1Value = executeArguments1_(frame);
                    return execute_(frame, arguments0Value, arguments1Value);
                }

                public void executeVoid(VirtualFrame frame) {
                    execute(frame);
                }

                /**
                 * The only specialization needs a DynamicObject and a value implicitly convertible
                 * to int. Any other pair returns null, meaning nothing matches these values.
                 */
                protected final SpecializationNode createNext(Frame frame, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments1Value))) {
                        return StringChrAtNode_.create(root, arguments1Value);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Returns the second argument's value, using and updating a type profile kept on
                 * the root. A null profile means no value has been seen yet. int.class means every
                 * value so far was an Integer, so the unboxed executeInteger path is used.
                 * Object.class means the value is read generically from then on.
                 */
                protected final Object executeArguments1_(Frame frame) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frame);
                        } else if (arguments1Type_ == null) {
                            // The profile field is compilation-final, so compiled code that relied
                            // on the old state must be dropped before the field is written.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> valueType = Object.class;
                            try {
                                Object value = root.arguments1_.execute((VirtualFrame) frame);
                                if (value instanceof Integer) {
                                    valueType = int.class;
                                } else {
                                    valueType = Object.class;
                                }
                                return value;
                            } finally {
                                root.arguments1Type_ = valueType;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frame);
                        }
                    } catch (UnexpectedResultException ex) {
                        // An int-profiled child returned something other than an int. The profile
                        // is demoted to Object for good and is never set back to int, and the
                        // boxed result is still returned.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(StringPrimitiveNodes.StringChrAtPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StringChrAtPrimitiveNodeGen root) {
                    // Uses the largest possible index, above every other specialization of this
                    // node.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frame, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frame, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StringChrAtPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(StringPrimitiveNodes.StringChrAtPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(StringChrAtPrimitiveNodeGen root) {
                    // Index 0 is the lowest index in this node.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frame, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frame, Object arguments0Value, Object arguments1Value) {
                    return getNext().execute_(frame, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StringChrAtPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "stringChrAt(VirtualFrame, DynamicObject, int)", value = StringPrimitiveNodes.StringChrAtPrimitiveNode.class)
            private static final class StringChrAtNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                /**
                 * Records which concrete type of the first value seen converts implicitly to int.
                 * This node only accepts that type later.
                 */
                StringChrAtNode_(StringChrAtPrimitiveNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments1ImplicitType == ((StringChrAtNode_) other).arguments1ImplicitType;
                }

                /**
                 * Typed fast path. If a child yields an unexpected type, the children not yet run
                 * are still evaluated, in order, before the call passes to the next node. Each
                 * child therefore runs exactly once per execution.
                 */
                @Override
                public Object execute(VirtualFrame frame) {
                    DynamicObject arguments0Typed;
                    try {
                        arguments0Typed = root.arguments0_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frame);
                        return getNext().execute_(frame, ex.getResult(), arguments1Value);
                    }
                    int arguments1Typed;
                    try {
                        // Only an exact int value can take the unboxed read. Any other recorded
                        // source type goes through the profiled read and is converted with the
                        // recorded implicit type.
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Typed = root.arguments1_.executeInteger(frame);
                        } else {
                            Object arguments1Raw = executeArguments1_(frame);
                            arguments1Typed = RubyTypesGen.expectImplicitInteger(arguments1Raw, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The first argument is already typed. Only the rejected second value is
                        // handed on, boxed, so the first child is not executed again.
                        return getNext().execute_(frame, arguments0Typed, ex.getResult());
                    }
                    return root.stringChrAt(frame, arguments0Typed, arguments1Typed);
                }

                @Override
                public Object execute_(VirtualFrame frame, Object arguments0Value, Object arguments1Value) {
                    // Re-checks the values against the implicit type captured at creation. Values
                    // that would need a different conversion go to the next node.
                    if ((arguments0Value instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType))) {
                        DynamicObject arguments0Typed = (DynamicObject) arguments0Value;
                        int arguments1Typed = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        return root.stringChrAt(frame, arguments0Typed, arguments1Typed);
                    } else {
                        return getNext().execute_(frame, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(StringChrAtPrimitiveNodeGen root, Object arguments1Value) {
                    return new StringChrAtNode_(root, arguments1Value);
                }
            }
        }
    }

    @GeneratedBy(StringPrimitiveNodes.StringCompareSubstringPrimitiveNode.class)
    public static final class StringCompareSubstringPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringCompareSubstringPrimitiveNode> {

        private static StringCompareSubstringPrimitiveNodeFactory stringCompareSubstringPrimitiveNodeFactoryInstance;

        private StringCompareSubstringPrimitiveNodeFactory() {
            super(StringPrimitiveNodes.StringCompareSubstringPrimitiveNode.class, new Class[]{org.jruby.truffle.nodes.RubyNode.class, org.jruby.truffle.nodes.RubyNode.class, org.jruby.truffle.nodes.RubyNode.class, org.jruby.truffle.nodes.RubyNode.class}, new Class[][]{new Class[]{org.jruby.truffle.runtime.RubyContext.class, com.oracle.truffle.api.source.SourceSection.class, org.jruby.truffle.nodes.RubyNode[].class}});
        }

        @Override
        public StringPrimitiveNodes.StringCompareSubstringPrimitiveNode createNode(Object... arguments) {
            // Accepts exactly three arguments: context, source section and child array. Each may
            // be null, and any other shape is rejected.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.runtime.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.nodes.RubyNode[])) {
                return create((org.jruby.truffle.runtime.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.nodes.RubyNode[]) (org.jruby.truffle.nodes.RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The factory is built on first request and the same instance is returned after that.
         */
        public static NodeFactory<StringPrimitiveNodes.StringCompareSubstringPrimitiveNode> getInstance() {
            if (stringCompareSubstringPrimitiveNodeFactoryInstance == null) {
                stringCompareSubstringPrimitiveNodeFactoryInstance = new StringCompareSubstringPrimitiveNodeFactory();
            }
            return stringCompareSubstringPrimitiveNodeFactoryInstance;
        }

        public static StringPrimitiveNodes.StringCompareSubstringPrimitiveNode create(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode[] arguments) {
            return new StringCompareSubstringPrimitiveNodeFactory.StringCompareSubstringPrimitiveNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringPrimitiveNodes.StringCompareSubstringPrimitiveNode.class)
        public static final class StringCompareSubstringPrimitiveNodeGen extends StringPrimitiveNodes.StringCompareSubstringPrimitiveNode implements SpecializedNode {

            @com.oracle.truffle.api.nodes.Node.Child private BaseNode_ specialization_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
            @com.oracle.truffle.api.nodes.Node.Child private org.jruby.truffle.nodes.RubyNode arguments0_;
            @com.oracle.truffle.api.nodes.Node.Child private org.jruby.truffle.nodes.RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments3Type_;
            @com.oracle.truffle.api.nodes.Node.Child private org.jruby.truffle.nodes.RubyNode arguments2_;
            @com.oracle.truffle.api.nodes.Node.Child private org.jruby.truffle.nodes.RubyNode arguments3_;

            /**
             * A null or short argument array leaves the missing children null. Nothing here checks
             * that all four are present.
             */
            private StringCompareSubstringPrimitiveNodeGen(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
                // Every node starts uninitialized. The first execution chooses and installs a
                // specialization.
                this.specialization_ = UninitializedNode_.create(this);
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

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                return this.specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            /**
             * updateRoot points the specialization chain at the copy. Without it, the copied chain
             * would still read children of the original node.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringPrimitiveNodes.StringCompareSubstringPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected StringCompareSubstringPrimitiveNodeGen root;

                BaseNode_(StringCompareSubstringPrimitiveNodeGen root, int currentSpecializationsCount) {
                    super(currentSpecializationsCount);
                    this.root = root;
                }

                /**
                 * Called when the tree is copied, so that this node reads children from the copy
                 * rather than from the original.
                 */
                protected final void setRoot(Node root) {
                    this.root = (StringCompareSubstringPrimitiveNodeGen) root;
                }

                /**
                 * Order must match the argument order 0 to 3 used by createNext and executeInt_.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{this.root.arguments0_, this.root.arguments1_, this.root.arguments2_, this.root.arguments3_};
                }

                /**
                 * The frame is cast back to VirtualFrame because executeInt_ needs one.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return executeInt_(((VirtualFrame) frameValue), arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value);

                /**
                 * Generic evaluation. The first two children are always read as Object, while the
                 * two integer children go through their type profiles.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = this.executeArguments2_(frameValue);
                    Object arguments3Value_ = this.executeArguments3_(frameValue);
                    return executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Assumes execute returns an Integer. Every executeInt_ here returns int, so the
                 * boxed value is always an Integer.
                 */
                public int executeInt(VirtualFrame frameValue) {
                    return (Integer) execute(frameValue);
                }

                /**
                 * Chooses the node for a given set of values: two DynamicObjects, two implicit
                 * integers, and a second argument that is a Ruby string. Null means no
                 * specialization accepts these values.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && org.jruby.truffle.nodes.RubyTypesGen.isImplicitInteger(arguments2Value) && org.jruby.truffle.nodes.RubyTypesGen.isImplicitInteger(arguments3Value)) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            // Only the two integer values are passed on, because the new node
                            // records which class each of them came from.
                            return StringCompareSubstringNode_.create(this.root, arguments2Value, arguments3Value);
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

                /**
                 * Reads the third child using a type profile kept on the root. It starts unset
                 * (null), becomes int.class after the first result turns out to be an Integer, and
                 * otherwise becomes Object.class. Object.class is never changed back, so one
                 * non-Integer result means every later read goes through the boxed execute.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = this.root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return this.root.arguments2_.executeInteger(((VirtualFrame) frameValue));
                        } else if (arguments2Type_ == null) {
                            // The profile field is compilation-final, so it may only be written
                            // after leaving compiled code. Leaving also discards compiled code
                            // that still assumed the unset state.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments2_.execute(((VirtualFrame) frameValue));
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                this.root.arguments2Type_ = _type;
                            }
                        } else {
                            return this.root.arguments2_.execute(((VirtualFrame) frameValue));
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Same profiling as for the third child, kept in its own field so the two profiles
                 * change independently.
                 */
                protected final Object executeArguments3_(Frame frameValue) {
                    Class<?> arguments3Type_ = this.root.arguments3Type_;
                    try {
                        if (arguments3Type_ == int.class) {
                            return this.root.arguments3_.executeInteger(((VirtualFrame) frameValue));
                        } else if (arguments3Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments3_.execute(((VirtualFrame) frameValue));
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                this.root.arguments3Type_ = _type;
                            }
                        } else {
                            return this.root.arguments3_.execute(((VirtualFrame) frameValue));
                        }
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

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_, Object arguments3Value_) {
                    // The first call specializes this node and returns a boxed result of the
                    // chosen method, which is unboxed here.
                    return (Integer) uninitialized(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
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

                /**
                 * Evaluates all four children once, then lets the chain of specialized nodes after
                 * this one pick the match.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = this.executeArguments2_(frameValue);
                    Object arguments3Value_ = this.executeArguments3_(frameValue);
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(StringCompareSubstringPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "stringCompareSubstring(VirtualFrame, DynamicObject, DynamicObject, int, int)", value = StringPrimitiveNodes.StringCompareSubstringPrimitiveNode.class)
            private static final class StringCompareSubstringNode_ extends BaseNode_ {

                private final Class<?> arguments2ImplicitType;
                private final Class<?> arguments3ImplicitType;

                /**
                 * Records the class each implicit integer came from on the call that created this
                 * node. For example, a first call with Integers 3 and 5 stores that class for both
                 * positions. Later calls must supply values of those same classes to stay on this
                 * node.
                 */
                StringCompareSubstringNode_(StringCompareSubstringPrimitiveNodeGen root, Object arguments2Value, Object arguments3Value) {
                    super(root, 1);
                    this.arguments2ImplicitType = org.jruby.truffle.nodes.RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                    this.arguments3ImplicitType = org.jruby.truffle.nodes.RubyTypesGen.getImplicitIntegerClass(arguments3Value);
                }

                /**
                 * Two nodes of this kind count as the same only when their cached source classes
                 * match for both positions. Nodes for different pairs of classes can therefore
                 * coexist in the chain.
                 */
                @Override
                public boolean isSame(SpecializationNode other_) {
                    return super.isSame(other_) && this.arguments2ImplicitType == ((StringCompareSubstringNode_) other_).arguments2ImplicitType && this.arguments3ImplicitType == ((StringCompareSubstringNode_) other_).arguments3ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                /**
                 * Children run strictly in the order 0, 1, 2, 3. When one yields an unexpected
                 * type, only the children not yet run are executed before handing everything to
                 * the next specialization. Each child therefore runs exactly once per call, even
                 * when this path gives up part way.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The first child was not a DynamicObject. The other three are still
                        // evaluated here, because the next node in the chain gets values and does
                        // not run children again.
                        Object arguments1Value = this.root.arguments1_.execute(frameValue);
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        Object arguments3Value = this.executeArguments3_(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = this.root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        Object arguments3Value = this.executeArguments3_(frameValue);
                        return getNext().executeInt_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value);
                    }
                    int arguments2Value_;
                    try {
                        // When the cached source class is int.class, the child is asked for a
                        // primitive int directly. Otherwise the profiled generic read is used, and
                        // the value is converted from the cached class. A value of another class
                        // raises UnexpectedResultException and falls through to the chain.
                        if (this.arguments2ImplicitType == int.class) {
                            arguments2Value_ = this.root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = this.executeArguments2_(frameValue);
                            arguments2Value_ = org.jruby.truffle.nodes.RubyTypesGen.expectImplicitInteger(arguments2Value__, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments3Value = this.executeArguments3_(frameValue);
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value);
                    }
                    int arguments3Value_;
                    try {
                        if (this.arguments3ImplicitType == int.class) {
                            arguments3Value_ = this.root.arguments3_.executeInteger(frameValue);
                        } else {
                            Object arguments3Value__ = this.executeArguments3_(frameValue);
                            arguments3Value_ = org.jruby.truffle.nodes.RubyTypesGen.expectImplicitInteger(arguments3Value__, this.arguments3ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult());
                    }
                    // Only the second argument is checked to be a Ruby string. The first only has
                    // to be a DynamicObject.
                    if (RubyGuards.isRubyString(arguments1Value_)) {
                        return this.root.stringCompareSubstring(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                    }
                    // All four values have the right Java types, but the second is not a Ruby
                    // string, so the call is passed on unchanged.
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                /**
                 * Entry used when the values are already evaluated, for example by the polymorphic
                 * node or by an earlier node that gave up. Every guard is checked again here
                 * against the cached classes, and any failure moves on to the next node.
                 */
                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && org.jruby.truffle.nodes.RubyTypesGen.isImplicitInteger(arguments2Value, this.arguments2ImplicitType) && org.jruby.truffle.nodes.RubyTypesGen.isImplicitInteger(arguments3Value, this.arguments3ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        int arguments2Value_ = org.jruby.truffle.nodes.RubyTypesGen.asImplicitInteger(arguments2Value, this.arguments2ImplicitType);
                        int arguments3Value_ = org.jruby.truffle.nodes.RubyTypesGen.asImplicitInteger(arguments3Value, this.arguments3ImplicitType);
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            return this.root.stringCompareSubstring(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                        }
                    }
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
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
            super(StringPrimitiveNodes.StringEqualPrimitiveNode.class, new Class[]{org.jruby.truffle.nodes.RubyNode.class, org.jruby.truffle.nodes.RubyNode.class}, new Class[][]{new Class[]{org.jruby.truffle.runtime.RubyContext.class, com.oracle.truffle.api.source.SourceSection.class, org.jruby.truffle.nodes.RubyNode[].class}});
        }

        @Override
        public StringPrimitiveNodes.StringEqualPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.runtime.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.nodes.RubyNode[])) {
                return create((org.jruby.truffle.runtime.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.nodes.RubyNode[]) (org.jruby.truffle.nodes.RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringPrimitiveNodes.StringEqualPrimitiveNode> getInstance() {
            if (stringEqualPrimitiveNodeFactoryInstance == null) {
                stringEqualPrimitiveNodeFactoryInstance = new StringEqualPrimitiveNodeFactory();
            }
            return stringEqualPrimitiveNodeFactoryInstance;
        }

        public static StringPrimitiveNodes.StringEqualPrimitiveNode create(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode[] arguments) {
            return new StringEqualPrimitiveNodeFactory.StringEqualPrimitiveNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringPrimitiveNodes.StringEqualPrimitiveNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class StringEqualPrimitiveNodeGen extends StringPrimitiveNodes.StringEqualPrimitiveNode implements SpecializedNode {

            @com.oracle.truffle.api.nodes.Node.Child private BaseNode_ specialization_;

            /**
             * Both operands come from child nodes. They are always evaluated in this order: first
             * arguments0_, then arguments1_.
             */
            @Node.Child private RubyNode arguments0_;
            @com.oracle.truffle.api.nodes.Node.Child private org.jruby.truffle.nodes.RubyNode arguments1_;

            /**
             * Same layout as the substring node, with two children instead of four. Missing
             * entries become null.
             */
            private StringEqualPrimitiveNodeGen(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            /**
             * Entry for callers that already have both strings evaluated. It skips the child nodes
             * and goes straight to the specialization.
             */
            @Override
            public boolean executeStringEqual(DynamicObject arguments0Value, DynamicObject arguments1Value) {
                return this.specialization_.executeBoolean1(arguments0Value, arguments1Value);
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
                return this.specialization_.executeBoolean0(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringPrimitiveNodes.StringEqualPrimitiveNode.class)
            private static final class UninitializedNode_ extends StringEqualPrimitiveNodeGen.BaseNode_ {

                UninitializedNode_(StringEqualPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                /**
                 * No frame is available on this entry, so null is passed while specializing. The
                 * boxed result is always a Boolean.
                 */
                @Override
                public boolean executeBoolean_(Object arguments0Value_, Object arguments1Value_) {
                    return (Boolean) uninitialized(null, arguments0Value_, arguments1Value_);
                }

                static StringEqualPrimitiveNodeGen.BaseNode_ create(StringEqualPrimitiveNodeGen root) {
                    return new StringEqualPrimitiveNodeGen.UninitializedNode_(root);
                }

            }

            @GeneratedBy(StringPrimitiveNodes.StringEqualPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * The root is treated as a constant in compiled code. setRoot must run whenever
                 * the node is attached to a different root, or stale children would be read.
                 */
                @CompilerDirectives.CompilationFinal protected StringEqualPrimitiveNodeGen root;

                BaseNode_(StringEqualPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = ((StringEqualPrimitiveNodeGen) root);
                }

                /**
                 * The order arguments0, arguments1 must match the order in which the execute
                 * methods evaluate the children.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeBoolean_(arguments0Value, arguments1Value);
                }

                public abstract boolean executeBoolean_(Object arguments0Value, Object arguments1Value);

                /**
                 * The typed entry falls back to the generic path by default. Nodes override it to
                 * avoid type checks when both operands are already known to be DynamicObjects.
                 */
                public boolean executeBoolean1(DynamicObject arguments0Value, DynamicObject arguments1Value) {
                    return executeBoolean_(arguments0Value, arguments1Value);
                }

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return executeBoolean_(arguments0Value_, arguments1Value_);
                }

                /**
                 * The result is discarded, but both children are still evaluated for their side
                 * effects.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public boolean executeBoolean0(VirtualFrame frameValue) {
                    // The cast cannot see null, because execute returns the boxed result of
                    // executeBoolean_.
                    return (Boolean) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // The identity test comes before any profile is allocated. A pair that is
                        // the same object always gets the same-object node, and the not-comparable
                        // guard below can never accept it.
                        if (arguments0Value_ == arguments1Value_) {
                            return StringEqualsSameObjectNode_.create(root);
                        }
                        // Each candidate gets its own fresh profiles, and areComparable already
                        // records into them while the guard is tested. The node that is kept
                        // carries those same profile objects, so the first observed branches are
                        // not lost.
                        ConditionProfile sameEncodingProfile2 = ConditionProfile.createBinaryProfile();
                        ConditionProfile firstStringEmptyProfile2 = ConditionProfile.createBinaryProfile();
                        ConditionProfile secondStringEmptyProfile2 = ConditionProfile.createBinaryProfile();
                        ConditionProfile firstStringCR7BitProfile2 = ConditionProfile.createBinaryProfile();
                        ConditionProfile secondStringCR7BitProfile2 = ConditionProfile.createBinaryProfile();
                        ConditionProfile firstStringAsciiCompatible2 = ConditionProfile.createBinaryProfile();
                        ConditionProfile secondStringAsciiCompatible2 = ConditionProfile.createBinaryProfile();
                        // The identity test is always true here because an identical pair has
                        // already returned. It matches the guard that every execute path of the
                        // created node checks again. Only the second argument is tested as a Ruby
                        // string; the first only has to be a DynamicObject.
                        if (arguments0Value_ != arguments1Value_ && RubyGuards.isRubyString(arguments1Value_) && !root.areComparable(arguments0Value_, arguments1Value_, sameEncodingProfile2, firstStringEmptyProfile2, secondStringEmptyProfile2, firstStringCR7BitProfile2, secondStringCR7BitProfile2, firstStringAsciiCompatible2, secondStringAsciiCompatible2)) {
                            SpecializationNode s = StringEqualNotComparableNode_.create(root, sameEncodingProfile2, firstStringEmptyProfile2, secondStringEmptyProfile2, firstStringCR7BitProfile2, secondStringCR7BitProfile2, firstStringAsciiCompatible2, secondStringAsciiCompatible2);
                            // At most three instances of this specialization may sit in the chain.
                            // When that limit is reached, the pair falls through to the comparable
                            // candidate, or to null if that guard also rejects it.
                            if (countSame(s) < 3) {
                                return s;
                            }
                        }
                        ConditionProfile sameEncodingProfile3 = ConditionProfile.createBinaryProfile();
                        ConditionProfile firstStringEmptyProfile3 = ConditionProfile.createBinaryProfile();
                        ConditionProfile secondStringEmptyProfile3 = ConditionProfile.createBinaryProfile();
                        ConditionProfile firstStringCR7BitProfile3 = ConditionProfile.createBinaryProfile();
                        ConditionProfile secondStringCR7BitProfile3 = ConditionProfile.createBinaryProfile();
                        ConditionProfile firstStringAsciiCompatible3 = ConditionProfile.createBinaryProfile();
                        ConditionProfile secondStringAsciiCompatible3 = ConditionProfile.createBinaryProfile();
                        if (arguments0Value_ != arguments1Value_ && RubyGuards.isRubyString(arguments1Value_) && root.areComparable(arguments0Value_, arguments1Value_, sameEncodingProfile3, firstStringEmptyProfile3, secondStringEmptyProfile3, firstStringCR7BitProfile3, secondStringCR7BitProfile3, firstStringAsciiCompatible3, secondStringAsciiCompatible3)) {
                            // These three profiles are needed only by the comparable case. They
                            // are created only after its guard has passed.
                            ConditionProfile sameByteListProfile3 = ConditionProfile.createBinaryProfile();
                            ConditionProfile differentHashCodeProfile3 = ConditionProfile.createBinaryProfile();
                            ConditionProfile differentSizeProfile3 = ConditionProfile.createBinaryProfile();
                            SpecializationNode s = StringEqualNode_.create(root, sameEncodingProfile3, firstStringEmptyProfile3, secondStringEmptyProfile3, firstStringCR7BitProfile3, secondStringCR7BitProfile3, firstStringAsciiCompatible3, secondStringAsciiCompatible3, sameByteListProfile3, differentHashCodeProfile3, differentSizeProfile3);
                            if (countSame(s) < 3) {
                                return s;
                            }
                        }
                    }
                    // Null is returned when neither operand pair is two DynamicObjects or no guard
                    // accepts the values. It means no specialization here handles them.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final StringEqualPrimitiveNodeGen.BaseNode_ getNext() {
                    return (StringEqualPrimitiveNodeGen.BaseNode_) next;
                }

            }

            @GeneratedBy(StringPrimitiveNodes.StringEqualPrimitiveNode.class)
            private static final class PolymorphicNode_ extends StringEqualPrimitiveNodeGen.BaseNode_ {

                PolymorphicNode_(StringEqualPrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // polymorphicMerge is applied to the result of the default merge. A new
                    // specialization is then inserted behind this head node instead of replacing
                    // it.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                /**
                 * The children are evaluated generically once, at the head, and the values then
                 * travel down the chain. This avoids each node executing the children again.
                 */
                @Override
                public boolean executeBoolean0(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return getNext().executeBoolean_(arguments0Value_, arguments1Value_);
                }

                @Override
                public boolean executeBoolean1(DynamicObject arguments0Value, DynamicObject arguments1Value) {
                    return getNext().executeBoolean1(arguments0Value, arguments1Value);
                }

                @Override
                public boolean executeBoolean_(Object arguments0Value, Object arguments1Value) {
                    return getNext().executeBoolean_(arguments0Value, arguments1Value);
                }

                static StringEqualPrimitiveNodeGen.BaseNode_ create(StringEqualPrimitiveNodeGen root) {
                    return new StringEqualPrimitiveNodeGen.PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "stringEqualsSameObject(DynamicObject, DynamicObject)", value = StringPrimitiveNodes.StringEqualPrimitiveNode.class)
            private static final class StringEqualsSameObjectNode_ extends StringEqualPrimitiveNodeGen.BaseNode_ {

                StringEqualsSameObjectNode_(StringEqualPrimitiveNodeGen root) {
                    super(root, 1);
                }

                @Override
                public boolean executeBoolean0(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The second child is still evaluated after the first one returns an
                        // unexpected type, so both operands are computed exactly once and in
                        // order. The boxed values then go down the chain through the generic path.
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        return getNext().executeBoolean_(ex.getResult(), arguments1Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(arguments0Value_, ex.getResult());
                    }
                    // The identity guard must hold on every call. Two different objects go to the
                    // next node, even if they are both strings.
                    if (arguments0Value_ == arguments1Value_) {
                        return root.stringEqualsSameObject(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeBoolean_(arguments0Value_, arguments1Value_);
                }

                @Override
                public boolean executeBoolean1(DynamicObject arguments0Value, DynamicObject arguments1Value) {
                    if (arguments0Value == arguments1Value) {
                        return root.stringEqualsSameObject(arguments0Value, arguments1Value);
                    }
                    return getNext().executeBoolean1(arguments0Value, arguments1Value);
                }

                @Override
                public boolean executeBoolean_(Object arguments0Value, Object arguments1Value) {
                    // Values that are not DynamicObjects can never match this guard, so they go
                    // straight on to the next node.
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (arguments0Value_ == arguments1Value_) {
                            return root.stringEqualsSameObject(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeBoolean_(arguments0Value, arguments1Value);
                }

                static StringEqualPrimitiveNodeGen.BaseNode_ create(StringEqualPrimitiveNodeGen root) {
                    return new StringEqualPrimitiveNodeGen.StringEqualsSameObjectNode_(root);
                }

            }

            @GeneratedBy(methodName = "stringEqualNotComparable(DynamicObject, DynamicObject, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile)", value = StringPrimitiveNodes.StringEqualPrimitiveNode.class)
            private static final class StringEqualNotComparableNode_ extends StringEqualPrimitiveNodeGen.BaseNode_ {

                /**
                 * The same profile instances feed both the guard and stringEqualNotComparable.
                 * Branch statistics from testing the guard therefore also apply to the body.
                 */
                private final ConditionProfile sameEncodingProfile;
                private final ConditionProfile firstStringEmptyProfile;
                private final ConditionProfile secondStringEmptyProfile;
                private final ConditionProfile firstStringCR7BitProfile;
                private final ConditionProfile secondStringCR7BitProfile;
                private final ConditionProfile firstStringAsciiCompatible;
                private final ConditionProfile secondStringAsciiCompatible;

                StringEqualNotComparableNode_(StringEqualPrimitiveNodeGen root, ConditionProfile sameEncodingProfile, ConditionProfile firstStringEmptyProfile, ConditionProfile secondStringEmptyProfile, ConditionProfile firstStringCR7BitProfile, ConditionProfile secondStringCR7BitProfile, ConditionProfile firstStringAsciiCompatible, ConditionProfile secondStringAsciiCompatible) {
                    super(root, 2);
                    this.sameEncodingProfile = sameEncodingProfile;
                    this.firstStringEmptyProfile = firstStringEmptyProfile;
                    this.secondStringEmptyProfile = secondStringEmptyProfile;
                    this.firstStringCR7BitProfile = firstStringCR7BitProfile;
                    this.secondStringCR7BitProfile = secondStringCR7BitProfile;
                    this.firstStringAsciiCompatible = firstStringAsciiCompatible;
                    this.secondStringAsciiCompatible = secondStringAsciiCompatible;
                }

                /**
                 * This reports whether this node's guard accepts the values. It tests
                 * areComparable again with this node's own profiles, so the check also records
                 * into them.
                 */
                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (arguments0Value_ != arguments1Value_ && RubyGuards.isRubyString(arguments1Value_) && !root.areComparable(arguments0Value_, arguments1Value_, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible)) {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public boolean executeBoolean0(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        return getNext().executeBoolean_(ex.getResult(), arguments1Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(arguments0Value_, ex.getResult());
                    }
                    // The guard is checked again on every call, because a different pair of
                    // strings may be incomparable this time. If it fails, the typed pair is passed
                    // on unchanged.
                    if (arguments0Value_ != arguments1Value_ && RubyGuards.isRubyString(arguments1Value_) && !root.areComparable(arguments0Value_, arguments1Value_, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible)) {
                        return root.stringEqualNotComparable(arguments0Value_, arguments1Value_, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible);
                    }
                    // If the objects are the same or the strings are comparable, the call goes to
                    // the next node rather than failing. Later nodes or a rewrite then handle the
                    // pair.
                    return getNext().executeBoolean_(arguments0Value_, arguments1Value_);
                }

                @Override
                public boolean executeBoolean1(DynamicObject arguments0Value, DynamicObject arguments1Value) {
                    if (arguments0Value != arguments1Value && RubyGuards.isRubyString(arguments1Value) && !root.areComparable(arguments0Value, arguments1Value, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible)) {
                        return root.stringEqualNotComparable(arguments0Value, arguments1Value, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible);
                    }
                    return getNext().executeBoolean1(arguments0Value, arguments1Value);
                }

                @Override
                public boolean executeBoolean_(Object arguments0Value, Object arguments1Value) {
                    // The generic entry tests the types first, then the same guard as the typed
                    // entries.
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (arguments0Value_ != arguments1Value_ && RubyGuards.isRubyString(arguments1Value_) && !root.areComparable(arguments0Value_, arguments1Value_, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible)) {
                            return root.stringEqualNotComparable(arguments0Value_, arguments1Value_, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible);
                        }
                    }
                    return getNext().executeBoolean_(arguments0Value, arguments1Value);
                }

                static StringEqualPrimitiveNodeGen.BaseNode_ create(StringEqualPrimitiveNodeGen root, ConditionProfile sameEncodingProfile, ConditionProfile firstStringEmptyProfile, ConditionProfile secondStringEmptyProfile, ConditionProfile firstStringCR7BitProfile, ConditionProfile secondStringCR7BitProfile, ConditionProfile firstStringAsciiCompatible, ConditionProfile secondStringAsciiCompatible) {
                    return new StringEqualPrimitiveNodeGen.StringEqualNotComparableNode_(root, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible);
                }

            }

            /**
             * This specialization handles two distinct Ruby strings that areComparable accepts.
             * All other pairs are passed to the next node in the chain.
             */
            @GeneratedBy(methodName = "stringEqual(DynamicObject, DynamicObject, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile)", value = StringPrimitiveNodes.StringEqualPrimitiveNode.class)
            private static final class StringEqualNode_ extends BaseNode_ {

                private final ConditionProfile sameEncodingProfile;
                private final ConditionProfile firstStringEmptyProfile;
                private final ConditionProfile secondStringEmptyProfile;
                private final ConditionProfile firstStringCR7BitProfile;
                private final ConditionProfile secondStringCR7BitProfile;
                private final ConditionProfile firstStringAsciiCompatible;
                private final ConditionProfile secondStringAsciiCompatible;
                private final ConditionProfile sameByteListProfile;
                private final ConditionProfile differentHashCodeProfile;
                private final ConditionProfile differentSizeProfile;

                StringEqualNode_(StringEqualPrimitiveNodeGen root, ConditionProfile sameEncodingProfile, ConditionProfile firstStringEmptyProfile, ConditionProfile secondStringEmptyProfile, ConditionProfile firstStringCR7BitProfile, ConditionProfile secondStringCR7BitProfile, ConditionProfile firstStringAsciiCompatible, ConditionProfile secondStringAsciiCompatible, ConditionProfile sameByteListProfile, ConditionProfile differentHashCodeProfile, ConditionProfile differentSizeProfile) {
                    // The index orders this specialization among the others in its chain.
                    super(root, 3);
                    this.sameEncodingProfile = sameEncodingProfile;
                    this.firstStringEmptyProfile = firstStringEmptyProfile;
                    this.secondStringEmptyProfile = secondStringEmptyProfile;
                    this.firstStringCR7BitProfile = firstStringCR7BitProfile;
                    this.secondStringCR7BitProfile = secondStringCR7BitProfile;
                    this.firstStringAsciiCompatible = firstStringAsciiCompatible;
                    this.secondStringAsciiCompatible = secondStringAsciiCompatible;
                    this.sameByteListProfile = sameByteListProfile;
                    this.differentHashCodeProfile = differentHashCodeProfile;
                    this.differentSizeProfile = differentSizeProfile;
                }

                public boolean isIdentical(SpecializationNode other, Frame frame, Object arg0Value, Object arg1Value) {
                    if (!(arg0Value instanceof DynamicObject && arg1Value instanceof DynamicObject)) {
                        return false;
                    }
                    DynamicObject arg0Value_ = (DynamicObject) arg0Value;
                    DynamicObject arg1Value_ = (DynamicObject) arg1Value;
                    // This uses the same guard as the execute paths. The same object passed twice
                    // never matches here, and a first argument that is not a DynamicObject never
                    // matches either.
                    return arg0Value_ != arg1Value_ && RubyGuards.isRubyString(arg1Value_) && root.areComparable(arg0Value_, arg1Value_, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible);
                }

                @Override
                public boolean executeBoolean0(VirtualFrame frame) {
                    DynamicObject arg0Value__;
                    try {
                        arg0Value__ = root.arguments0_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        Object arg1Value_ = root.arguments1_.execute(frame);
                        return getNext().executeBoolean_(ex.getResult(), arg1Value_);
                    }
                    DynamicObject arg1Value__;
                    try {
                        arg1Value__ = root.arguments1_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        // Only the second child failed. The first value, already computed, is
                        // passed along rather than computed again.
                        return getNext().executeBoolean_(arg0Value__, ex.getResult());
                    }
                    // The identity and string checks run before areComparable, so the profiles
                    // passed to areComparable only record pairs of distinct strings.
                    if (arg0Value__ != arg1Value__ && RubyGuards.isRubyString(arg1Value__) && root.areComparable(arg0Value__, arg1Value__, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible)) {
                        return root.stringEqual(arg0Value__, arg1Value__, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible, sameByteListProfile, differentHashCodeProfile, differentSizeProfile);
                    }
                    return getNext().executeBoolean_(arg0Value__, arg1Value__);
                }

                @Override
                public boolean executeBoolean1(DynamicObject arg0Value, DynamicObject arg1Value) {
                    if (arg0Value != arg1Value && RubyGuards.isRubyString(arg1Value) && root.areComparable(arg0Value, arg1Value, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible)) {
                        return root.stringEqual(arg0Value, arg1Value, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible, sameByteListProfile, differentHashCodeProfile, differentSizeProfile);
                    }
                    // This stays on the typed path: the next node receives both DynamicObjects
                    // without boxing.
                    return getNext().executeBoolean1(arg0Value, arg1Value);
                }

                @Override
                public boolean executeBoolean_(Object arg0Value, Object arg1Value) {
                    if ((arg0Value instanceof DynamicObject)) {
                        DynamicObject arg0Value_ = (DynamicObject) arg0Value;
                        if ((arg1Value instanceof DynamicObject)) {
                            DynamicObject arg1Value_ = (DynamicObject) arg1Value;
                            if (arg0Value_ != arg1Value_ && RubyGuards.isRubyString(arg1Value_) && root.areComparable(arg0Value_, arg1Value_, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible)) {
                                return root.stringEqual(arg0Value_, arg1Value_, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible, sameByteListProfile, differentHashCodeProfile, differentSizeProfile);
                            }
                        }
                    }
                    return getNext().executeBoolean_(arg0Value, arg1Value);
                }

                static BaseNode_ create(StringEqualPrimitiveNodeGen root, ConditionProfile sameEncodingProfile, ConditionProfile firstStringEmptyProfile, ConditionProfile secondStringEmptyProfile, ConditionProfile firstStringCR7BitProfile, ConditionProfile secondStringCR7BitProfile, ConditionProfile firstStringAsciiCompatible, ConditionProfile secondStringAsciiCompatible, ConditionProfile sameByteListProfile, ConditionProfile differentHashCodeProfile, ConditionProfile differentSizeProfile) {
                    return new StringEqualNode_(root, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible, sameByteListProfile, differentHashCodeProfile, differentSizeProfile);
                }

            }

        }

    }

    /**
     * This factory builds StringFindCharacterNode instances from a context, a source section and
     * an array of argument nodes.
     */
    @GeneratedBy(StringPrimitiveNodes.StringFindCharacterNode.class)
    public static final class StringFindCharacterNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringFindCharacterNode> {

        private static StringFindCharacterNodeFactory stringFindCharacterNodeFactoryInstance;

        private StringFindCharacterNodeFactory() {
            super(StringPrimitiveNodes.StringFindCharacterNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringPrimitiveNodes.StringFindCharacterNode createNode(Object... arguments) {
            // All three arguments are required, and each one may be null. Any other count or type
            // is rejected.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.nodes.RubyNode[])) {
                return create((RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.nodes.RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringPrimitiveNodes.StringFindCharacterNode> getInstance() {
            // The instance is created on the first call and then reused.
            if (stringFindCharacterNodeFactoryInstance == null) {
                stringFindCharacterNodeFactoryInstance = new StringFindCharacterNodeFactory();
            }
            return stringFindCharacterNodeFactoryInstance;
        }

        public static StringPrimitiveNodes.StringFindCharacterNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new StringFindCharacterNodeGen(context, sourceSection, arguments);
        }

        /**
         * The node forwards every call to the head of its specialization chain. The chain is
         * rebuilt as new argument shapes appear.
         */
        @GeneratedBy(StringPrimitiveNodes.StringFindCharacterNode.class)
        public static final class StringFindCharacterNodeGen extends StringPrimitiveNodes.StringFindCharacterNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Child private BaseNode_ specialization_;

            private StringFindCharacterNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // If the array is null or has fewer than two entries, the missing children are
                // left null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Each new node starts uninitialized and picks a specialization from the first
                // values it executes.
                specialization_ = UninitializedNode_.create(this);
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

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // A plain copy would leave every specialization's root pointing at the original
                // node, so the copied chain would read the original's children; updateRoot points
                // the copy's chain at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringPrimitiveNodes.StringFindCharacterNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected StringFindCharacterNodeGen root;

                BaseNode_(StringFindCharacterNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = ((StringFindCharacterNodeGen) root);
                }

                protected final Node[] getSuppliedChildren() {
                    // The children are listed in evaluation order: the string first, then the
                    // index.
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                /**
                 * The frame is cast to VirtualFrame, so callers must pass one.
                 */
                public final Object acceptAndExecute(Frame frame, Object arg0Value_, Object arg1Value_) {
                    return execute_((VirtualFrame) frame, arg0Value_, arg1Value_);
                }

                public abstract Object execute_(VirtualFrame frame, Object arg0Value, Object arg1Value);

                /**
                 * The first child always runs before the second.
                 */
                public Object execute(VirtualFrame frame) {
                    Object arg0Value = root.arguments0_.execute(frame);
                    Object arg1Value = executeArguments1_(frame);
                    return execute_(frame, arg0Value, arg1Value);
                }

                public void executeVoid(VirtualFrame frame) {
                    execute(frame);
                }

                /**
                 * The specialization is picked from the first concrete values. A single-byte
                 * string with an implicit integer gets the single-byte node, and any other string
                 * with an implicit integer gets the general node. Null means no specialization
                 * accepts these values.
                 */
                protected final SpecializationNode createNext(Frame frame, Object arg0Value, Object arg1Value) {
                    if ((arg0Value instanceof DynamicObject)) {
                        DynamicObject arg0Value_ = (DynamicObject) arg0Value;
                        if (RubyTypesGen.isImplicitInteger(arg1Value)) {
                            if (StringGuards.isSingleByte(arg0Value_)) {
                                return StringFindCharacterSingleByteNode_.create(root, arg1Value);
                            }
                            return StringFindCharacterNode_.create(root, arg1Value);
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

                // Executes the second argument, remembering on first use whether it produced an int.
                protected final Object executeArguments1_(Frame frame) {
                    Class<?> arguments1Type = root.arguments1Type_;
                    try {
                        if (arguments1Type == Integer.TYPE) {
                            return root.arguments1_.executeInteger((VirtualFrame) frame);
                        } else if (arguments1Type == null) {
                            // arguments1Type_ is compilation-final, so any compiled code that read
                            // the old value has to be discarded before the field is written.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = root.arguments1_.execute((VirtualFrame) frame);
                                if (value instanceof Integer) {
                                    type = Integer.TYPE;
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

            }

            @GeneratedBy(StringPrimitiveNodes.StringFindCharacterNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StringFindCharacterNodeGen root) {
                    // Integer.MAX_VALUE keeps this node after every real specialization in the
                    // chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frame, Object arg0Value, Object arg1Value) {
                    return uninitialized(frame, arg0Value, arg1Value);
                }

                static BaseNode_ create(StringFindCharacterNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(StringPrimitiveNodes.StringFindCharacterNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(StringFindCharacterNodeGen root) {
                    // Index 0 places the polymorphic node ahead of the specializations it
                    // dispatches to.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object arg0Value_, Object arg1Value_) {
                    // When a new specialization is added, the chain is rebuilt with this node
                    // still at its head.
                    return polymorphicMerge(newNode, super.merge(newNode, frame, arg0Value_, arg1Value_));
                }

                @Override
                public Object execute_(VirtualFrame frame, Object arg0Value, Object arg1Value) {
                    return getNext().execute_(frame, arg0Value, arg1Value);
                }

                static BaseNode_ create(StringFindCharacterNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "stringFindCharacterSingleByte(DynamicObject, int)", value = StringPrimitiveNodes.StringFindCharacterNode.class)
            private static final class StringFindCharacterSingleByteNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                StringFindCharacterSingleByteNode_(StringFindCharacterNodeGen root, Object arg1Value) {
                    super(root, 1);
                    // This records which implicit-integer source class the first value had. Later
                    // values of a different class fail isImplicitInteger and fall through to the
                    // next node.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arg1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes that differ only in their recorded source class are treated as
                    // different, so both can be in the chain.
                    return super.isSame(other) && this.arguments1ImplicitType == ((StringFindCharacterSingleByteNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frame) {
                    DynamicObject arg0Value__;
                    try {
                        arg0Value__ = root.arguments0_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        // The first child failed, but the second child is still run once so that
                        // both are evaluated before delegating.
                        Object arg1Value = executeArguments1_(frame);
                        return getNext().execute_(frame, ex.getResult(), arg1Value);
                    }
                    int arg1Value__;
                    try {
                        // The direct executeInteger call is used only when the recorded class is
                        // int. Every other source class is read generically and then converted.
                        if (this.arguments1ImplicitType == Integer.TYPE) {
                            arg1Value__ = root.arguments1_.executeInteger(frame);
                        } else {
                            Object arg1Value_ = executeArguments1_(frame);
                            arg1Value__ = RubyTypesGen.expectImplicitInteger(arg1Value_, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frame, arg0Value__, ex.getResult());
                    }
                    // The string can fail this check at run time. Its already-converted int is
                    // then handed on instead of the child being run again.
                    if (StringGuards.isSingleByte(arg0Value__)) {
                        return root.stringFindCharacterSingleByte(arg0Value__, arg1Value__);
                    }
                    // arg1Value__ is boxed here, so the next node sees an Integer whatever the
                    // original source class was.
                    return getNext().execute_(frame, arg0Value__, arg1Value__);
                }

                @Override
                public Object execute_(VirtualFrame frame, Object arg0Value, Object arg1Value) {
                    // This is used for values that were already computed. The conversion accepts
                    // only the source class recorded at creation.
                    if ((arg0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arg1Value, this.arguments1ImplicitType)) {
                        DynamicObject arg0Value_ = (DynamicObject) arg0Value;
                        int arg1Value_ = RubyTypesGen.asImplicitInteger(arg1Value, this.arguments1ImplicitType);
                        if (StringGuards.isSingleByte(arg0Value_)) {
                            return root.stringFindCharacterSingleByte(arg0Value_, arg1Value_);
                        }
                    }
                    return getNext().execute_(frame, arg0Value, arg1Value);
                }

                static BaseNode_ create(StringFindCharacterNodeGen root, Object arg1Value) {
                    return new StringFindCharacterSingleByteNode_(root, arg1Value);
                }

            }

            @GeneratedBy(methodName = "stringFindCharacter(DynamicObject, int)", value = StringPrimitiveNodes.StringFindCharacterNode.class)
            private static final class StringFindCharacterNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                StringFindCharacterNode_(StringFindCharacterNodeGen root, Object arg1Value) {
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arg1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments1ImplicitType == ((StringFindCharacterNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frame) {
                    DynamicObject arg0Value__;
                    try {
                        arg0Value__ = root.arguments0_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        Object arg1Value = executeArguments1_(frame);
                        return getNext().execute_(frame, ex.getResult(), arg1Value);
                    }
                    int arg1Value__;
                    try {
                        if (this.arguments1ImplicitType == Integer.TYPE) {
                            arg1Value__ = root.arguments1_.executeInteger(frame);
                        } else {
                            Object arg1Value_ = executeArguments1_(frame);
                            arg1Value__ = RubyTypesGen.expectImplicitInteger(arg1Value_, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frame, arg0Value__, ex.getResult());
                    }
                    // This guard is the exact opposite of the single-byte node's guard, so any
                    // string is claimed by one of the two.
                    if (!StringGuards.isSingleByte(arg0Value__)) {
                        return root.stringFindCharacter(arg0Value__, arg1Value__);
                    }
                    return getNext().execute_(frame, arg0Value__, arg1Value__);
                }

                @Override
                public Object execute_(VirtualFrame frame, Object arg0Value, Object arg1Value) {
                    // This matches the single-byte node's generic path except that the guard is
                    // negated.
                    if ((arg0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arg1Value, this.arguments1ImplicitType)) {
                        DynamicObject arg0Value_ = (DynamicObject) arg0Value;
                        int arg1Value_ = RubyTypesGen.asImplicitInteger(arg1Value, this.arguments1ImplicitType);
                        if (!StringGuards.isSingleByte(arg0Value_)) {
                            return root.stringFindCharacter(arg0Value_, arg1Value_);
                        }
                    }
                    return getNext().execute_(frame, arg0Value, arg1Value);
                }

                static BaseNode_ create(StringFindCharacterNodeGen root, Object arg1Value) {
                    return new StringFindCharacterNode_(root, arg1Value);
                }

            }
        }
    }

    @GeneratedBy(StringPrimitiveNodes.StringFromCodepointPrimitiveNode.class)
    public static final class StringFromCodepointPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringFromCodepointPrimitiveNode> {
        private static StringFromCodepointPrimitiveNodeFactory stringFromCodepointPrimitiveNodeFactoryInstance;

        private StringFromCodepointPrimitiveNodeFactory() {
            // The node takes two RubyNode children and has one constructor: (RubyContext,
            // SourceSection, RubyNode[]).
            super(StringPrimitiveNodes.StringFromCodepointPrimitiveNode.class, new Class<?>[]{RubyNode.class, RubyNode.class}, new Class<?>[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringPrimitiveNodes.StringFromCodepointPrimitiveNode createNode(Object... arguments) {
            // The argument count must be exactly three. Each one may be null or of the declared
            // type, and anything else is rejected.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The instance is created on the first call and returned again on later calls.
         */
        public static NodeFactory<StringPrimitiveNodes.StringFromCodepointPrimitiveNode> getInstance() {
            if (stringFromCodepointPrimitiveNodeFactoryInstance == null) {
                stringFromCodepointPrimitiveNodeFactoryInstance = new StringFromCodepointPrimitiveNodeFactory();
            }

            return stringFromCodepointPrimitiveNodeFactoryInstance;
        }

        public static StringPrimitiveNodes.StringFromCodepointPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            // Starts in the uninitialized state. Specializations are built on the first
            // executions.
            return new StringFromCodepointPrimitiveNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringPrimitiveNodes.StringFromCodepointPrimitiveNode.class)
        public static final class StringFromCodepointPrimitiveNodeGen extends StringPrimitiveNodes.StringFromCodepointPrimitiveNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            /**
             * Null until the first generic evaluation of arg0, then int, long or Object.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            /**
             * Head of the specialization chain. Every execute call is forwarded to it.
             */
            @Child private BaseNode_ specialization_;

            private StringFromCodepointPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Missing entries in arguments become null children rather than failing here.
                arguments0_ = ((arguments != null && 0 < arguments.length) ? (arguments[0]) : (null));
                arguments1_ = ((arguments != null && 1 < arguments.length) ? (arguments[1]) : (null));
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The reported cost follows the current head of the specialization chain, so it
                // changes as the node specializes.
                return specialization_.getNodeCost();
            }

            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                return specialization_.executeDynamicObject(frameValue);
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
                // The specialization chain points back at its root. After a copy it must refer to
                // the new root, not the original.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringPrimitiveNodes.StringFromCodepointPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Compilation-final because the root only changes when the tree is copied.
                 */
                @CompilerDirectives.CompilationFinal protected StringFromCodepointPrimitiveNodeGen root;

                BaseNode_(StringFromCodepointPrimitiveNodeGen root, int order) {
                    super(order);
                    this.root = root;
                }

                /**
                 * setRoot casts, so only this node class may be passed as the root.
                 */
                protected final void setRoot(Node root) {
                    this.root = (StringFromCodepointPrimitiveNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // The children are read from the root, so replacing specialization nodes does
                    // not move them.
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                /**
                 * Generic path: evaluates arg0 through the type cache, then arg1, then dispatches
                 * on the boxed values.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    // The cast is unchecked here. Every concrete executeDynamicObject_ returns a
                    // DynamicObject.
                    return (DynamicObject) execute(frameValue);
                }

                /**
                 * Chooses the specialization for the observed values. The second value must be a
                 * DynamicObject that is a Ruby encoding. An implicit int goes to the simple or the
                 * general node depending on isSimple. Only a value that is not an implicit int but
                 * is an implicit long reaches the long node. Any other combination returns null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                            int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value);
                            if (RubyGuards.isRubyEncoding(arguments1Value_) && root.isSimple(arguments0Value_, arguments1Value_)) {
                                return StringFromCodepointSimple0Node_.create(root, arguments0Value);
                            } else if (RubyGuards.isRubyEncoding(arguments1Value_) && !root.isSimple(arguments0Value_, arguments1Value_)) {
                                return StringFromCodepointNode_.create(root, arguments0Value);
                            }
                        }
                        // An implicit int with an encoding has already returned above, so this
                        // branch is only reached by long-only values.
                        if (RubyTypesGen.isImplicitLong(arguments0Value) && RubyGuards.isRubyEncoding(arguments1Value_)) {
                            return StringFromCodepointSimple1Node_.create(root, arguments0Value);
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

                /**
                 * Picks how to run the first child from the type seen on its first run: int and
                 * long use the typed execute so the value is not boxed, and anything else uses the
                 * generic execute.
                 */
                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = root.arguments0Type_;
                    try {
                        if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == long.class) {
                            return root.arguments0_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // arguments0Type_ is compilation-final, so compiled code that assumed
                            // the old value must be dropped before the field is written.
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
                                // Written in finally so the type is recorded even if the child
                                // throws. In that case it stays Object, because _type is only
                                // narrowed after execute returns.
                                root.arguments0Type_ = _type;
                            }
                        }
                        return root.arguments0_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // A typed execute failed, so fall back to Object for good. Later runs then
                        // stop throwing, and the value already computed is still returned.
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(StringPrimitiveNodes.StringFromCodepointPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StringFromCodepointPrimitiveNodeGen root) {
                    // Integer.MAX_VALUE keeps this node at the end of the chain, behind every
                    // specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Unmatched values end up here. They are handed to the specializing logic,
                    // which uses createNext to build a node for them.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StringFromCodepointPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(StringPrimitiveNodes.StringFromCodepointPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(StringFromCodepointPrimitiveNodeGen root) {
                    // Order 0 places this node at the head of the chain when more than one
                    // specialization is active.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The polymorphic head only delegates. The specializations behind it check the
                    // guards.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StringFromCodepointPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "stringFromCodepointSimple(int, DynamicObject)", value = StringPrimitiveNodes.StringFromCodepointPrimitiveNode.class)
            private static final class StringFromCodepointSimple0Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                StringFromCodepointSimple0Node_(StringFromCodepointPrimitiveNodeGen root, Object arguments0Value) {
                    // The order numbers 1, 2 and 3 fix the position of the specializations in the
                    // chain. 0 is the polymorphic head and Integer.MAX_VALUE is the uninitialized
                    // tail.
                    super(root, 1);
                    // Records which implicit source type produced the int. The fast path reads the
                    // child with the matching typed execute.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes count as the same only if they also saw the same implicit source
                    // type. Nodes for different source types are kept apart.
                    return super.isSame(other) && arguments0ImplicitType == ((StringFromCodepointSimple0Node_) other).arguments0ImplicitType;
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
                        // arg1 is still evaluated before handing off. Both children then run
                        // exactly once, in order, even when the typed read of arg0 fails.
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // arg0 has already been evaluated, so only arg1's unexpected result is
                        // passed on. Neither child is run a second time.
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult());
                    }
                    if (RubyGuards.isRubyEncoding(arguments1Value_) && root.isSimple(arguments0Value_, arguments1Value_)) {
                        return root.stringFromCodepointSimple(arguments0Value_, arguments1Value_);
                    } else {
                        // Guards failed for these values, so the next node in the chain gets the
                        // already-computed values.
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                    }
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType) && arguments1Value instanceof DynamicObject) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyEncoding(arguments1Value_) && root.isSimple(arguments0Value_, arguments1Value_)) {
                            return root.stringFromCodepointSimple(arguments0Value_, arguments1Value_);
                        }
                    }
                    // Generic entry used when values arrive already computed. Values this node
                    // cannot handle are passed down the chain.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StringFromCodepointPrimitiveNodeGen root, Object arguments0Value) {
                    return new StringFromCodepointSimple0Node_(root, arguments0Value);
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
                    return super.isSame(other) && arguments0ImplicitType == ((StringFromCodepointNode_) other).arguments0ImplicitType;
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
                    // The guard is the negation of the simple node's guard, so for an int and an
                    // encoding exactly one of the two int nodes accepts.
                    if (RubyGuards.isRubyEncoding(arguments1Value_) && !root.isSimple(arguments0Value_, arguments1Value_)) {
                        return root.stringFromCodepoint(arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                    }
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType) && arguments1Value instanceof DynamicObject) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyEncoding(arguments1Value_) && !root.isSimple(arguments0Value_, arguments1Value_)) {
                            return root.stringFromCodepoint(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StringFromCodepointPrimitiveNodeGen root, Object arguments0Value) {
                    return new StringFromCodepointNode_(root, arguments0Value);
                }

            }

            @GeneratedBy(methodName = "stringFromCodepointSimple(long, DynamicObject)", value = StringPrimitiveNodes.StringFromCodepointPrimitiveNode.class)
            private static final class StringFromCodepointSimple1Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                StringFromCodepointSimple1Node_(StringFromCodepointPrimitiveNodeGen root, Object arguments0Value) {
                    super(root, 3);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((StringFromCodepointSimple1Node_) other).arguments0ImplicitType;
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
                            // An int child result is widened to long, so int values cached under
                            // this node still take the long path.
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
                    // Unlike the int node, isSimple is not checked for long values.
                    if (RubyGuards.isRubyEncoding(arguments1Value_)) {
                        return root.stringFromCodepointSimple(arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                    }
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (RubyTypesGen.isImplicitLong(arguments0Value, arguments0ImplicitType) && arguments1Value instanceof DynamicObject) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, arguments0ImplicitType);
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyEncoding(arguments1Value_)) {
                            return root.stringFromCodepointSimple(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StringFromCodepointPrimitiveNodeGen root, Object arguments0Value) {
                    return new StringFromCodepointSimple1Node_(root, arguments0Value);
                }

            }
        }
    }

    @GeneratedBy(StringPrimitiveNodes.StringToFPrimitiveNode.class)
    public static final class StringToFPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringToFPrimitiveNode> {

        private StringToFPrimitiveNodeFactory() {
            // One RubyNode child, built through a constructor taking a context, a source section
            // and the child array.
            super(StringPrimitiveNodes.StringToFPrimitiveNode.class, new Class[] {RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        private static StringToFPrimitiveNodeFactory stringToFPrimitiveNodeFactoryInstance;

        @Override
        public StringPrimitiveNodes.StringToFPrimitiveNode createNode(Object... arguments) {
            // Exactly three arguments are accepted, each either null or of the declared type.
            // Anything else is rejected.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create(((RubyContext) arguments[0]), ((SourceSection) arguments[1]), ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringPrimitiveNodes.StringToFPrimitiveNode> getInstance() {
            // The instance is created lazily on first request and reused afterwards.
            if (stringToFPrimitiveNodeFactoryInstance == null) {
                stringToFPrimitiveNodeFactoryInstance = new StringToFPrimitiveNodeFactory();
            }
            return stringToFPrimitiveNodeFactoryInstance;
        }

        public static StringPrimitiveNodes.StringToFPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new StringToFPrimitiveNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringPrimitiveNodes.StringToFPrimitiveNode.class)
        public static final class StringToFPrimitiveNodeGen extends StringPrimitiveNodes.StringToFPrimitiveNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private StringToFPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or empty array leaves the child null.
                this.arguments0_ = arguments == null ? null : 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // There is a single path with no specializations, so the cost never changes.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                final DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The child did not produce a DynamicObject, which this node cannot handle.
                    throw unsupported(ex.getResult());
                }
                return stringToF(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Still executes the child and the conversion for their side effects, then
                // discards the result.
                execute(frameValue);
                return ;
            }

            /**
             * Only the first unsupported value invalidates compiled code. The flag is
             * compilation-final, so later failures skip deoptimization. The exception is returned
             * for the caller to throw.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }
        }
    }

    @GeneratedBy(StringPrimitiveNodes.StringIndexPrimitiveNode.class)
    public static final class StringIndexPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringIndexPrimitiveNode> {

        private StringIndexPrimitiveNodeFactory() {
            // Three RubyNode children. The third must evaluate to an implicit integer for
            // stringIndex to apply.
            super(StringPrimitiveNodes.StringIndexPrimitiveNode.class, new Class[] {RubyNode.class, RubyNode.class, RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        private static StringIndexPrimitiveNodeFactory stringIndexPrimitiveNodeFactoryInstance;

        @Override
        public StringPrimitiveNodes.StringIndexPrimitiveNode createNode(Object... arguments) {
            // Same check as the single-child factory. Exactly three values, each null or of its
            // declared type.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create(((RubyContext) arguments[0]), ((SourceSection) arguments[1]), ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringPrimitiveNodes.StringIndexPrimitiveNode> getInstance() {
            if (stringIndexPrimitiveNodeFactoryInstance == null) {
                stringIndexPrimitiveNodeFactoryInstance = new StringIndexPrimitiveNodeFactory();
            }
            return stringIndexPrimitiveNodeFactoryInstance;
        }

        public static StringPrimitiveNodes.StringIndexPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new StringIndexPrimitiveNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringPrimitiveNodes.StringIndexPrimitiveNode.class)
        public static final class StringIndexPrimitiveNodeGen extends StringPrimitiveNodes.StringIndexPrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
            @Node.Child private BaseNode_ specialization_;

            private StringIndexPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Missing entries in a null or short array leave the matching child null.
                this.arguments0_ = arguments == null ? null : 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments == null ? null : 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments == null ? null : 2 < arguments.length ? arguments[2] : null;
                // Every node starts uninitialized and specializes on its first execution.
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
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Points the copied specialization chain at the copied root, not at the node it
                // was copied from.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringPrimitiveNodes.StringIndexPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected StringIndexPrimitiveNodeGen root;

                BaseNode_(StringIndexPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = ((StringIndexPrimitiveNodeGen) root);
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Children in argument order, used when reporting or rewriting the chain.
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Guards for the only specialization: two DynamicObjects, an implicit integer, and
                 * a Ruby string as the second argument. The first argument is not checked for
                 * being a string. Null means no specialization applies to these values.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof DynamicObject) {
                            if (RubyTypesGen.isImplicitInteger(arguments2Value)) {
                                DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                                if (RubyGuards.isRubyString(arguments1Value_)) {
                                    return StringIndexNode_.create(this.root, arguments2Value);
                                }
                            }
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Profiles the third child's result type on the root so every specialization
                 * shares it. Null means nothing has been seen yet, int.class means the child has
                 * only returned Integer, and Object.class means it is executed generically from
                 * then on.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = this.root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return this.root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments2Type_ == null) {
                            // The profile is compilation-final, so compiled code is invalidated
                            // before the first value is recorded.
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
                                // The type is written in a finally block so it is recorded even
                                // when the child throws. In that case it stays Object.class.
                                this.root.arguments2Type_ = _type;
                            }
                        } else {
                            return this.root.arguments2_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The child did not return an int after all. The profile drops to
                        // Object.class for good, and the boxed result is still returned so the
                        // value is not lost.
                        this.root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(StringPrimitiveNodes.StringIndexPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StringIndexPrimitiveNodeGen root) {
                    // Index Integer.MAX_VALUE keeps this node after the stringIndex node (1) and
                    // the polymorphic head (0).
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
                    // Merges the new node into the chain that follows this polymorphic head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The polymorphic head holds no logic of its own and tries each node after it.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringIndexPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "stringIndex(VirtualFrame, DynamicObject, DynamicObject, int)", value = StringPrimitiveNodes.StringIndexPrimitiveNode.class)
            private static final class StringIndexNode_ extends BaseNode_ {

                private final Class<?> arguments2ImplicitType;

                StringIndexNode_(StringIndexPrimitiveNodeGen root, Object arguments2Value) {
                    super(root, 1);
                    // Records the class the integer arrived as, so later calls convert from that
                    // class only.
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two stringIndex nodes count as the same only if they also convert the third
                    // argument from the same source class. A different class gives a separate
                    // node.
                    return super.isSame(other) && this.arguments2ImplicitType == ((StringIndexNode_) other).arguments2ImplicitType;
                }

                /**
                 * Fast path. Each child runs exactly once and in order. If a child's result does
                 * not fit, the remaining children are still evaluated and all values go to the
                 * next node, so no child is executed twice.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    final DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.root.arguments1_.execute(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        // The first child failed its type, so the other two are evaluated here
                        // before delegating.
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    final DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = this.root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The second child failed its type. Only the third remains to evaluate.
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    final int arguments2Value_;
                    try {
                        // When the profiled class is int, the value is read unboxed straight from
                        // the child.
                        if (this.arguments2ImplicitType == int.class) {
                            arguments2Value_ = this.root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            // Throws UnexpectedResultException when the value is no longer of the
                            // implicit integer class captured at creation. That sends this call
                            // down the chain.
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // The string guard runs after all three children are evaluated. A failing
                    // guard still passes the computed values on, with no re-execution.
                    if (RubyGuards.isRubyString(arguments1Value_)) {
                        return this.root.stringIndex(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof DynamicObject) {
                            if (RubyTypesGen.isImplicitInteger(arguments2Value, this.arguments2ImplicitType)) {
                                DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                                DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                                int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, this.arguments2ImplicitType);
                                if (RubyGuards.isRubyString(arguments1Value_)) {
                                    return this.root.stringIndex(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                                }
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringIndexPrimitiveNodeGen root, Object arguments2Value) {
                    return new StringIndexNode_(root, arguments2Value);
                }

            }
        }
    }

    /**
     * Factory for the node that maps a character index to a byte index. It has separate cases for
     * strings that can be indexed byte for byte and for multi-byte encodings.
     */
    @GeneratedBy(StringPrimitiveNodes.CharacterByteIndexNode.class)
    public static final class CharacterByteIndexNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.CharacterByteIndexNode> {

        private static CharacterByteIndexNodeFactory characterByteIndexNodeFactoryInstance;

        private CharacterByteIndexNodeFactory() {
            // Declares three child nodes and a single creation signature of context, source
            // section and child array.
            super(StringPrimitiveNodes.CharacterByteIndexNode.class, new Class[]{RubyNode.class, RubyNode.class, RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringPrimitiveNodes.CharacterByteIndexNode createNode(Object... arguments) {
            // Each of the three arguments may be null or of its declared type. Any other count or
            // type is rejected with IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Created on first request and reused after that.
         */
        public static NodeFactory<StringPrimitiveNodes.CharacterByteIndexNode> getInstance() {
            if (characterByteIndexNodeFactoryInstance == null) {
                characterByteIndexNodeFactoryInstance = new CharacterByteIndexNodeFactory();
            }
            return characterByteIndexNodeFactoryInstance;
        }

        public static StringPrimitiveNodes.CharacterByteIndexNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new CharacterByteIndexNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringPrimitiveNodes.CharacterByteIndexNode.class)
        public static final class CharacterByteIndexNodeGen extends StringPrimitiveNodes.CharacterByteIndexNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            /**
             * Type caches for the two index children, null until the first execution. Only the
             * second and third children have one, since the first is a string and never an int.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;

            /**
             * Current head of the specialization chain that every public execute method delegates
             * to.
             */
            @Node.Child private BaseNode_ specialization_;

            /**
             * Missing entries in a short or null arguments array leave the matching children null.
             * Every node starts uninitialized and specializes on its first execution.
             */
            private CharacterByteIndexNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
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
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            /**
             * Int entry point for callers. It avoids boxing when the active specialization
             * produces an int directly.
             */
            @Override
            public int executeInteger(VirtualFrame frameValue) {
                return specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Re-points the root field of each specialization node at the copy. Without this,
                // the copied chain would keep running the original node's children and type
                // caches.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringPrimitiveNodes.CharacterByteIndexNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected CharacterByteIndexNodeGen root;

                BaseNode_(CharacterByteIndexNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (CharacterByteIndexNodeGen) root;
                }

                /**
                 * Order must match the argument positions 0, 1, 2 used in every execute method.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_, root.arguments2_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                /**
                 * Generic path. The first child is always evaluated as Object, and the two index
                 * children go through the type caches above.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    return executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    // Unboxing cast. Every executeInt_ returns int, so execute always yields an
                    // Integer here.
                    return (int) execute(frameValue);
                }

                /**
                 * Picks the specialization for the values just seen. The first argument must be a
                 * DynamicObject and both indices must be implicit integers. The string guard then
                 * chooses the single-byte or the multi-byte case, so exactly one of the two fits
                 * any valid input. Any other mix of types returns null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value) && RubyTypesGen.isImplicitInteger(arguments2Value)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if ((StringGuards.isSingleByteOptimizable(arguments0Value_))) {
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
                    return (BaseNode_) next;
                }

                /**
                 * Returns the value of the second child, caching in arguments1Type_ which Java
                 * type it produced. The cache has three states: null before the first run,
                 * int.class while every value has been an Integer, and Object.class from then on.
                 * Moves only go from null to int.class or Object.class, and from int.class to
                 * Object.class, so a site never returns to the unboxed path.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments1Type_ == null) {
                            // arguments1Type_ is CompilationFinal, so compiled code treats it as a
                            // constant. The first write must leave compiled code and invalidate
                            // it, or compiled code would keep using the stale null.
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
                        // executeInteger met a non-int value. The site is demoted to Object.class
                        // for good, and the boxed value the child already computed is returned so
                        // the child is not run twice.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Mirrors executeArguments1_ for the third child, with its own cache in
                 * arguments2Type_.
                 */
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
                        }
                        return root.arguments2_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(StringPrimitiveNodes.CharacterByteIndexNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(CharacterByteIndexNodeGen root) {
                    // Integer.MAX_VALUE is the depth given to the node in place before any
                    // specialization. The polymorphic node uses 0, and the concrete cases use 1
                    // and 2.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // uninitialized returns Object, so the boxed Integer is unboxed here to
                    // satisfy the int-returning contract.
                    return (int) uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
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
                    // Merges through the base class and then applies the polymorphic merge to the
                    // result.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                /**
                 * Evaluates the three children once, then lets the chain of specializations after
                 * this node pick the one that accepts the values.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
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

                /**
                 * Fixed from the first index values seen, and compared in isSame.
                 */
                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                StringCharacterByteIndexNode_(CharacterByteIndexNodeGen root, Object arguments1Value, Object arguments2Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes of this class match only if they also agree on the implicit types
                    // of both index arguments. An int site and a site needing conversion stay
                    // separate entries.
                    return super.isSame(other) && arguments1ImplicitType == ((StringCharacterByteIndexNode_) other).arguments1ImplicitType && arguments2ImplicitType == ((StringCharacterByteIndexNode_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                /**
                 * The fast path evaluates children strictly in order 0, 1, 2. When one yields an
                 * unexpected type, the remaining children are still evaluated before the values go
                 * down the chain. Each child therefore runs exactly once per call, so its side
                 * effects are neither skipped nor repeated.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) {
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
                        // When the first value seen was a plain int, the child is asked for an int
                        // directly. Otherwise the generic value is converted with the implicit
                        // type fixed at construction, and a value of any other type throws
                        // UnexpectedResultException.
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
                    // The guard is checked on every call, not only when this node was chosen,
                    // because the same call site can later see a string that fails it. Such a
                    // string falls through to the next node in the chain.
                    if ((StringGuards.isSingleByteOptimizable(arguments0Value_))) {
                        return root.stringCharacterByteIndex(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                /**
                 * Entry used when the values are already evaluated, for example by the polymorphic
                 * node. It applies the same type and guard checks as executeInt without running
                 * any child.
                 */
                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        if ((StringGuards.isSingleByteOptimizable(arguments0Value_))) {
                            return root.stringCharacterByteIndex(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(CharacterByteIndexNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new StringCharacterByteIndexNode_(root, arguments1Value, arguments2Value);
                }

            }

            /**
             * Same shape as the single-byte node, with depth 2 against its 1 and the guard
             * inverted.
             */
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
                    return super.isSame(other) && arguments1ImplicitType == ((StringCharacterByteIndexMultiByteEncodingNode_) other).arguments1ImplicitType && arguments2ImplicitType == ((StringCharacterByteIndexMultiByteEncodingNode_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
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
                    // Negated form of the guard in the single-byte node. The two nodes together
                    // cover every string, and a string that meets the single-byte guard is passed
                    // on to the next node.
                    if (!(StringGuards.isSingleByteOptimizable(arguments0Value_))) {
                        return root.stringCharacterByteIndexMultiByteEncoding(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        if (!(StringGuards.isSingleByteOptimizable(arguments0Value_))) {
                            return root.stringCharacterByteIndexMultiByteEncoding(arguments0Value_, arguments1Value_, arguments2Value_);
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

    /**
     * Factory for the reverse mapping node, with the same creation signature and argument checks
     * as the factory above.
     */
    @GeneratedBy(StringPrimitiveNodes.StringByteCharacterIndexNode.class)
    public static final class StringByteCharacterIndexNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringByteCharacterIndexNode> {

        private static StringByteCharacterIndexNodeFactory stringByteCharacterIndexNodeFactoryInstance;

        private StringByteCharacterIndexNodeFactory() {
            super(StringPrimitiveNodes.StringByteCharacterIndexNode.class, new Class[]{RubyNode.class, RubyNode.class, RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringPrimitiveNodes.StringByteCharacterIndexNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Created on first request and reused after that.
         */
        public static NodeFactory<StringPrimitiveNodes.StringByteCharacterIndexNode> getInstance() {
            if (stringByteCharacterIndexNodeFactoryInstance == null) {
                stringByteCharacterIndexNodeFactoryInstance = new StringByteCharacterIndexNodeFactory();
            }
            return stringByteCharacterIndexNodeFactoryInstance;
        }

        public static StringPrimitiveNodes.StringByteCharacterIndexNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new StringByteCharacterIndexNodeGen(context, sourceSection, arguments);
        }

        /**
         * Node that chooses between the valid-UTF-8 and the other string specialization at run
         * time. Each specialization either handles the call itself or delegates to getNext().
         */
        @GeneratedBy(StringPrimitiveNodes.StringByteCharacterIndexNode.class)
        public static final class StringByteCharacterIndexNodeGen extends StringPrimitiveNodes.StringByteCharacterIndexNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;

            @Node.Child private BaseNode_ specialization_;

            /**
             * Missing entries in arguments leave the matching child null. A null or short array is
             * accepted here, but running a null child later fails.
             */
            private StringByteCharacterIndexNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                // Every node starts uninitialized and replaces this child with a specialization on
                // its first run.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public int executeStringBytCharacterIndex(VirtualFrame frameValue, DynamicObject arguments0Value, int arguments1Value, int arguments2Value) {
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

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copy still holds specialization nodes whose root points at the original.
                // updateRoot points them at the copy through setRoot.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringPrimitiveNodes.StringByteCharacterIndexNode.class)
            private static abstract class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected StringByteCharacterIndexNodeGen root;

                BaseNode_(StringByteCharacterIndexNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (StringByteCharacterIndexNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The order here must match argument order 0, 1, 2 as used by createNext and
                    // executeInt_.
                    return new Node[] { root.arguments0_, root.arguments1_, root.arguments2_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The int result is boxed here for callers that work only with Object.
                    return executeInt_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                public int executeInt1(VirtualFrame frameValue, DynamicObject arguments0Value, int arguments1Value, int arguments2Value) {
                    return executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public Object execute(VirtualFrame frameValue) {
                    // Children run left to right. Arguments 1 and 2 go through the type cache and
                    // argument 0 does not.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    return executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // Runs only for side effects. The result, including its unboxing, is
                    // discarded.
                    execute(frameValue);
                }

                public int executeInt0(VirtualFrame frameValue) {
                    // Unboxes the generic result. A null or non-Integer result would fail at this
                    // cast.
                    return (Integer) execute(frameValue);
                }

                /**
                 * Picks the specialization for the first argument set that matches. The guards are
                 * tried in order, so the fixed-width branch needs no single-byte check: the first
                 * branch has already taken every single-byte or ASCII-only string. When argument 0
                 * is not a DynamicObject, or either index is not an implicit integer, no branch
                 * applies and null is returned.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    {
                        if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value) && RubyTypesGen.isImplicitInteger(arguments2Value)) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            if (StringGuards.isSingleByteOptimizableOrAsciiOnly(arguments0Value_)) {
                                return StringByteCharacterIndexSingleByteNode_.create(root, arguments1Value, arguments2Value);
                            } else if (StringGuards.isFixedWidthEncoding(arguments0Value_) && !StringGuards.isValidUtf8(arguments0Value_)) {
                                return StringByteCharacterIndexFixedWidthNode_.create(root, arguments1Value, arguments2Value);
                            } else if (!StringGuards.isSingleByteOptimizableOrAsciiOnly(arguments0Value_) && !StringGuards.isFixedWidthEncoding(arguments0Value_)
                                    && StringGuards.isValidUtf8(arguments0Value_)) {
                                return StringByteCharacterIndexValidUtf8Node_.create(root, arguments1Value, arguments2Value);
                            } else if (!StringGuards.isSingleByteOptimizableOrAsciiOnly(arguments0Value_) && !StringGuards.isFixedWidthEncoding(arguments0Value_)
                                    && !StringGuards.isValidUtf8(arguments0Value_)) {
                                return StringByteCharacterIndexNode_.create(root, arguments1Value, arguments2Value);
                            }
                        }
                        return null;
                    }
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Caches how child 1 has behaved so far: null means it has not run yet, int.class
                 * means it returned Integer and is asked for an unboxed int, and Object.class
                 * means it is always run generically. The cache only ever moves from null to a
                 * class, or from int.class to Object.class.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            // The unboxed path. If the child cannot give an int, the exception
                            // below records that.
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // The first run changes a compilation-final field, so any compiled
                            // code that assumed the old value is dropped here.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> resultType = Object.class;
                            try {
                                Object resultValue = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (resultValue instanceof Integer) {
                                    resultType = int.class;
                                } else {
                                    resultType = Object.class;
                                }
                                return resultValue;
                            } finally {
                                // Written in finally so the cache leaves null even if the child
                                // throws; in that case it is recorded as Object.class.
                                root.arguments1Type_ = resultType;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The child returned something that is not an int, so it is demoted to
                        // generic execution for good and the value it did produce is still passed
                        // on.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Same caching rules as executeArguments1_, applied to child 2.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments2Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> resultType = Object.class;
                            try {
                                Object resultValue = root.arguments2_.execute((VirtualFrame) frameValue);
                                if (resultValue instanceof Integer) {
                                    resultType = int.class;
                                } else {
                                    resultType = Object.class;
                                }
                                return resultValue;
                            } finally {
                                // Recorded even when the child throws, as for child 1.
                                root.arguments2Type_ = resultType;
                            }
                        } else {
                            return root.arguments2_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Permanent demotion to generic execution for child 2.
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }
            @GeneratedBy(StringPrimitiveNodes.StringByteCharacterIndexNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StringByteCharacterIndexNodeGen root) {
                    // Integer.MAX_VALUE places this node behind every real specialization in the
                    // chain, so it runs only when nothing before it accepted the arguments.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Resolves and installs a specialization for these values and returns its
                    // result. The cast unboxes it, so a non-Integer result would fail here.
                    return (Integer) uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringByteCharacterIndexNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }
            @GeneratedBy(StringPrimitiveNodes.StringByteCharacterIndexNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(StringByteCharacterIndexNodeGen root) {
                    // Index 0 puts the polymorphic head ahead of every specialization. It only
                    // forwards to the chain after it.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Merging first follows the normal rules and then lets polymorphicMerge
                    // rebuild the chain with this node at its head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public int executeInt0(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    // Unlike the base version, this delegates straight to the next node's
                    // executeInt_ and does not dispatch on this node again.
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public int executeInt1(VirtualFrame frameValue, DynamicObject arguments0Value, int arguments1Value, int arguments2Value) {
                    {
                        return getNext().executeInt1(frameValue, arguments0Value, arguments1Value, arguments2Value);
                    }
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

                /**
                 * The implicit source type of each index, fixed when this node is created.
                 * int.class lets the child be run unboxed. Any other class means the value is
                 * converted with expectImplicitInteger, which throws UnexpectedResultException
                 * when the value no longer fits that type.
                 */
                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                StringByteCharacterIndexSingleByteNode_(StringByteCharacterIndexNodeGen root, Object arguments1Value, Object arguments2Value) {
                    // Index 1 places the single-byte case ahead of the fixed-width case, which
                    // uses index 2. This matches the order of the guards in createNext.
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && (arguments1ImplicitType == ((StringByteCharacterIndexSingleByteNode_) other).arguments1ImplicitType) && (arguments2ImplicitType == ((StringByteCharacterIndexSingleByteNode_) other).arguments2ImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt0(frameValue);
                }

                @Override
                public int executeInt0(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // If child 0 does not give a DynamicObject, the other two children are
                        // still run once each and in order, and all three values go to the next
                        // node. This keeps side effects from being skipped or repeated.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    int arguments1Value_;
                    try {
                        // int.class means the child can be asked for an int directly, with no
                        // boxing.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            // Throws UnexpectedResultException when the value is not an implicit
                            // integer of the recorded type.
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Child 2 has not run yet, so it is run here before falling through, for
                        // the same reason as above.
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
                        // All children have run by this point, so only the fallback is left.
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // The guard is checked only after all three children have run. A string that
                    // fails it is handed to the next node with the values already computed, so no
                    // child runs twice.
                    if (StringGuards.isSingleByteOptimizableOrAsciiOnly(arguments0Value_)) {
                        return root.stringByteCharacterIndexSingleByte(arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                }

                @Override
                public int executeInt1(VirtualFrame frameValue, DynamicObject arguments0Value, int arguments1Value, int arguments2Value) {
                    // The values are already typed, so only the string guard decides whether this
                    // node handles them.
                    if (StringGuards.isSingleByteOptimizableOrAsciiOnly(arguments0Value)) {
                        return root.stringByteCharacterIndexSingleByte(arguments0Value, arguments1Value, arguments2Value);
                    } else {
                        return getNext().executeInt1(frameValue, arguments0Value, arguments1Value, arguments2Value);
                    }
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Generic entry used by fallbacks and by the polymorphic node. It converts the
                    // boxed values only when they match this node's recorded implicit types, and
                    // otherwise passes everything on unchanged.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        if (StringGuards.isSingleByteOptimizableOrAsciiOnly(arguments0Value_)) {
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
                    return super.isSame(other) && (arguments1ImplicitType == ((StringByteCharacterIndexFixedWidthNode_) other).arguments1ImplicitType) && (arguments2ImplicitType == ((StringByteCharacterIndexFixedWidthNode_) other).arguments2ImplicitType);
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
                        // Same fallback as the single-byte node: the remaining children are still
                        // run before delegating.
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
                    // The guard includes the not-single-byte test itself, because this node can be
                    // reached on a call path that never went through the ordered checks in
                    // createNext.
                    if (!StringGuards.isSingleByteOptimizableOrAsciiOnly(arguments0Value_) && StringGuards.isFixedWidthEncoding(arguments0Value_) && !StringGuards.isValidUtf8(arguments0Value_)) {
                        return root.stringByteCharacterIndexFixedWidth(arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                }

                @Override
                public int executeInt1(VirtualFrame frameValue, DynamicObject arguments0Value, int arguments1Value, int arguments2Value) {
                    // Typed entry. The full guard is tested again because the call may come
                    // straight from the polymorphic node.
                    if (!StringGuards.isSingleByteOptimizableOrAsciiOnly(arguments0Value) && StringGuards.isFixedWidthEncoding(arguments0Value) && !StringGuards.isValidUtf8(arguments0Value)) {
                        return root.stringByteCharacterIndexFixedWidth(arguments0Value, arguments1Value, arguments2Value);
                    } else {
                        return getNext().executeInt1(frameValue, arguments0Value, arguments1Value, arguments2Value);
                    }
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Boxed values are converted only when they match the implicit types this node
                    // recorded.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        if (!StringGuards.isSingleByteOptimizableOrAsciiOnly(arguments0Value_) && StringGuards.isFixedWidthEncoding(arguments0Value_) && !StringGuards.isValidUtf8(arguments0Value_)) {
                            return root.stringByteCharacterIndexFixedWidth(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringByteCharacterIndexNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new StringByteCharacterIndexFixedWidthNode_(root, arguments1Value, arguments2Value);
                }

            }

            @GeneratedBy(methodName = "stringByteCharacterIndexValidUtf8(DynamicObject, int, int)", value = StringPrimitiveNodes.StringByteCharacterIndexNode.class)
            private static final class StringByteCharacterIndexValidUtf8Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                StringByteCharacterIndexValidUtf8Node_(StringByteCharacterIndexNodeGen root, Object arguments1Value, Object arguments2Value) {
                    super(root, 3);
                    // The implicit integer type is taken from the values seen when this
                    // specialization is created and stays fixed for its lifetime. Later arguments
                    // of another implicit type fail the expect and is checks and go to the next
                    // node.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two instances count as the same only if they also recorded the same implicit
                    // integer types, so a different recorded type makes a separate specialization.
                    return super.isSame(other) && (((StringByteCharacterIndexValidUtf8Node_) other).arguments1ImplicitType) == (arguments1ImplicitType) && (((StringByteCharacterIndexValidUtf8Node_) other).arguments2ImplicitType) == (arguments2ImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // The int result is boxed to satisfy the Object return type.
                    return executeInt0(frameValue);
                }

                @Override
                public int executeInt0(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The remaining arguments are still executed before handing off, so every
                        // child runs exactly once per call and in order. Skipping them would drop
                        // their side effects, and executing them later would repeat the earlier
                        // ones.
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    int arguments1Value_;
                    try {
                        // When the recorded type is int the child is asked for an int directly,
                        // avoiding a boxed Object. Otherwise the value is executed generically and
                        // converted, which throws UnexpectedResultException if it is not of the
                        // recorded type.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Argument 0 has already run and is passed along as is; only argument 2
                        // still has to be executed.
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return getNext().executeInt_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = this.executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // All three children have run by now, so only the value that failed the
                        // type expectation is forwarded in its boxed form.
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // Guard for this specialization: the string must be variable width (not
                    // single-byte optimizable, not ASCII only, not fixed width) and valid UTF-8.
                    // On a miss the already unboxed values are passed on rather than executing the
                    // children again.
                    if (!StringGuards.isSingleByteOptimizableOrAsciiOnly(arguments0Value_) && !StringGuards.isFixedWidthEncoding(arguments0Value_) && StringGuards.isValidUtf8(arguments0Value_)) {
                        return root.stringByteCharacterIndexValidUtf8(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                /**
                 * Entry for values that are already typed and converted; only the guard is checked
                 * again, and a miss continues on the next node's typed entry, not the generic one.
                 */
                @Override
                public int executeInt1(VirtualFrame frameValue, DynamicObject arguments0Value, int arguments1Value, int arguments2Value) {
                    if (!StringGuards.isSingleByteOptimizableOrAsciiOnly(arguments0Value) && !StringGuards.isFixedWidthEncoding(arguments0Value) && StringGuards.isValidUtf8(arguments0Value)) {
                        return root.stringByteCharacterIndexValidUtf8(arguments0Value, arguments1Value, arguments2Value);
                    }
                    return getNext().executeInt1(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                /**
                 * Generic entry for values of unknown type. Values are converted only after all
                 * three type checks pass; on any miss the original, unconverted values are
                 * forwarded.
                 */
                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, this.arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, this.arguments2ImplicitType);
                        if (!StringGuards.isSingleByteOptimizableOrAsciiOnly(arguments0Value_) && !StringGuards.isFixedWidthEncoding(arguments0Value_) && StringGuards.isValidUtf8(arguments0Value_)) {
                            return root.stringByteCharacterIndexValidUtf8(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                /**
                 * The two argument values fix the recorded implicit integer types. Argument 0
                 * records none because it must always be a DynamicObject.
                 */
                static BaseNode_ create(StringByteCharacterIndexNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new StringByteCharacterIndexValidUtf8Node_(root, arguments1Value, arguments2Value);
                }

            }

            /**
             * Handles variable-width strings that are not valid UTF-8; its argument handling
             * matches the valid-UTF-8 case exactly and only the final guard differs.
             */
            @GeneratedBy(methodName = "stringByteCharacterIndex(DynamicObject, int, int)", value = StringPrimitiveNodes.StringByteCharacterIndexNode.class)
            private static final class StringByteCharacterIndexNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                StringByteCharacterIndexNode_(StringByteCharacterIndexNodeGen root, Object arguments1Value, Object arguments2Value) {
                    super(root, 4);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && (((StringByteCharacterIndexNode_) other).arguments1ImplicitType) == (arguments1ImplicitType) && (((StringByteCharacterIndexNode_) other).arguments2ImplicitType) == (arguments2ImplicitType);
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
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return getNext().executeInt_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = this.executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // Same two encoding guards as the valid-UTF-8 case but with the UTF-8 check
                    // negated, so for any one string at most one of the two specializations can
                    // match. A string that is single-byte optimizable, ASCII only or fixed width
                    // matches neither and always goes to the next node.
                    if (!StringGuards.isSingleByteOptimizableOrAsciiOnly(arguments0Value_) && !StringGuards.isFixedWidthEncoding(arguments0Value_) && !StringGuards.isValidUtf8(arguments0Value_)) {
                        return root.stringByteCharacterIndex(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public int executeInt1(VirtualFrame frameValue, DynamicObject arguments0Value, int arguments1Value, int arguments2Value) {
                    if (!StringGuards.isSingleByteOptimizableOrAsciiOnly(arguments0Value) && !StringGuards.isFixedWidthEncoding(arguments0Value) && !StringGuards.isValidUtf8(arguments0Value)) {
                        return root.stringByteCharacterIndex(arguments0Value, arguments1Value, arguments2Value);
                    }
                    return getNext().executeInt1(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, this.arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, this.arguments2ImplicitType);
                        if (!StringGuards.isSingleByteOptimizableOrAsciiOnly(arguments0Value_) && !StringGuards.isFixedWidthEncoding(arguments0Value_) && !StringGuards.isValidUtf8(arguments0Value_)) {
                            return root.stringByteCharacterIndex(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringByteCharacterIndexNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new StringByteCharacterIndexNode_(root, arguments1Value, arguments2Value);
                }

            }

        }

    }

    @GeneratedBy(StringPrimitiveNodes.StringCharacterIndexPrimitiveNode.class)
    public static final class StringCharacterIndexPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringCharacterIndexPrimitiveNode> {

        private static StringPrimitiveNodesFactory.StringCharacterIndexPrimitiveNodeFactory stringCharacterIndexPrimitiveNodeFactoryInstance;

        private StringCharacterIndexPrimitiveNodeFactory() {
            super(StringPrimitiveNodes.StringCharacterIndexPrimitiveNode.class, new Class<?>[]{RubyNode.class, RubyNode.class, RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringPrimitiveNodes.StringCharacterIndexPrimitiveNode createNode(Object... args) {
            // There must be exactly three arguments. Each may be null or of the declared type, and
            // anything else is rejected with IllegalArgumentException.
            if ((args.length == 3 && (args[0] == null || args[0] instanceof RubyContext) && (args[1] == null || args[1] instanceof SourceSection) && (args[2] == null || args[2] instanceof RubyNode[]))) {
                return create((RubyContext) args[0], (SourceSection) args[1], (RubyNode[]) (RubyNode[]) args[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The factory is created on first request and reused after that.
         */
        public static NodeFactory<StringPrimitiveNodes.StringCharacterIndexPrimitiveNode> getInstance() {
            if (stringCharacterIndexPrimitiveNodeFactoryInstance == null) {
                stringCharacterIndexPrimitiveNodeFactoryInstance = new StringPrimitiveNodesFactory.StringCharacterIndexPrimitiveNodeFactory();
            }
            return stringCharacterIndexPrimitiveNodeFactoryInstance;
        }

        public static StringPrimitiveNodes.StringCharacterIndexPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new StringPrimitiveNodesFactory.StringCharacterIndexPrimitiveNodeFactory.StringCharacterIndexPrimitiveNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringPrimitiveNodes.StringCharacterIndexPrimitiveNode.class)
        public static final class StringCharacterIndexPrimitiveNodeGen extends StringPrimitiveNodes.StringCharacterIndexPrimitiveNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;

            /**
             * The cached kind of the third argument is null before the first run, then int.class
             * or Object.class. It is shared by every specialization node under this root.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;

            @Child private BaseNode_ specialization_;

            private StringCharacterIndexPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or short arguments array leaves the missing children null. Extra entries
                // beyond three are ignored.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;

                // Every root starts in the uninitialized state, and that state picks a
                // specialization on the first run.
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
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // A copy must have its specialization nodes repointed at the copied root.
                // Otherwise they would keep reading the children of the original.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringPrimitiveNodes.StringCharacterIndexPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected StringPrimitiveNodesFactory.StringCharacterIndexPrimitiveNodeFactory.StringCharacterIndexPrimitiveNodeGen root;

                BaseNode_(StringPrimitiveNodesFactory.StringCharacterIndexPrimitiveNodeFactory.StringCharacterIndexPrimitiveNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (StringPrimitiveNodesFactory.StringCharacterIndexPrimitiveNodeFactory.StringCharacterIndexPrimitiveNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // The order of this array matches arguments0_, arguments1_ and arguments2_.
                    return new Node[]{root.arguments0_, root.arguments1_, root.arguments2_};
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Frames passed in here are treated as VirtualFrame.
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                /**
                 * This is the generic path that evaluates all children in order and then
                 * dispatches on the boxed values.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                /**
                 * The result is discarded, but the children and the primitive still run for their
                 * side effects.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Only the combination of two DynamicObjects, where the second is a Ruby string,
                 * plus an implicit integer gets a specialization. For any other combination null
                 * is returned.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments2Value))) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            return StringCharacterIndexNode_.create(root, arguments2Value);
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

                /**
                 * The third argument's kind is learned from the first value it produces and kept
                 * in root.arguments2Type_. That lets later runs ask for an unboxed int. The cache
                 * only ever moves from null to int.class or Object.class, and from int.class to
                 * Object.class.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments2Type_ == null) {
                            // Writing a CompilationFinal field invalidates compiled code that
                            // assumed the old value, so this has to happen before the field
                            // changes.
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
                                // The finally block records a type even when the child throws, so
                                // the cache never stays null after the child has run once. In that
                                // case it stays Object.class.
                                root.arguments2Type_ = _type;
                            }
                        } else {
                            return root.arguments2_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Once the child has returned a non-int, the int path is dropped for good.
                        // The value it produced is still passed on, so the child is not run again.
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(StringPrimitiveNodes.StringCharacterIndexPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StringPrimitiveNodesFactory.StringCharacterIndexPrimitiveNodeFactory.StringCharacterIndexPrimitiveNodeGen root) {
                    // The uninitialized node is given the largest depth. Any value it receives
                    // goes through uninitialized, which chooses or builds a specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringPrimitiveNodesFactory.StringCharacterIndexPrimitiveNodeFactory.StringCharacterIndexPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }
            @GeneratedBy(StringPrimitiveNodes.StringCharacterIndexPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(StringPrimitiveNodesFactory.StringCharacterIndexPrimitiveNodeFactory.StringCharacterIndexPrimitiveNodeGen root) {
                    // The polymorphic head is depth 0. It only forwards to the chain behind it.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Merging in a new specialization first applies the default merge and then the
                    // polymorphic merge on the result.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringPrimitiveNodesFactory.StringCharacterIndexPrimitiveNodeFactory.StringCharacterIndexPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }
            @GeneratedBy(methodName = "stringCharacterIndex(DynamicObject, DynamicObject, int)", value = StringPrimitiveNodes.StringCharacterIndexPrimitiveNode.class)
            private static final class StringCharacterIndexNode_ extends BaseNode_ {

                private final Class<?> arguments2ImplicitType;

                StringCharacterIndexNode_(StringPrimitiveNodesFactory.StringCharacterIndexPrimitiveNodeFactory.StringCharacterIndexPrimitiveNodeGen root, Object arguments2Value) {
                    super(root, 1);
                    // Records which implicit integer class the third argument arrived as. This
                    // node then only accepts values of that same class.
                    arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes of this kind count as the same only if they convert the third
                    // argument from the same class. A second implicit integer source therefore
                    // gets its own entry in the chain.
                    return super.isSame(other) && arguments2ImplicitType == ((StringCharacterIndexNode_)other).arguments2ImplicitType;
                }

                /**
                 * The three arguments are evaluated once each and always in order 0, 1, 2. When
                 * one of them comes back with an unexpected type, the rest are still evaluated
                 * here and the values are handed to the next node. That way no child runs twice
                 * and the evaluation order is kept.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The first argument has already been consumed, so the second and third
                        // are evaluated here before falling back.
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        // When the integer was seen as a plain int, the child is asked for an int
                        // directly and no boxing occurs. Other implicit sources go through the
                        // generic path and are converted with the recorded class.
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // The string check applies to the second argument only. The first only has to
                    // be a DynamicObject.
                    if ((RubyGuards.isRubyString(arguments1Value_))) {
                        return root.stringCharacterIndex(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    // All three values are already typed here but fail the guard, so they go down
                    // the chain without being evaluated again.
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // This is the generic entry used when values arrive already computed. It
                    // checks the same guards as execute and passes anything that does not match to
                    // the next node.
                    if ((arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        if ((RubyGuards.isRubyString(arguments1Value_))) {
                            return root.stringCharacterIndex(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringPrimitiveNodesFactory.StringCharacterIndexPrimitiveNodeFactory.StringCharacterIndexPrimitiveNodeGen root, Object arguments2Value) {
                    return new StringCharacterIndexNode_(root, arguments2Value);
                }

            }
        }
    }

    /**
     * Factory holder for the byte-index primitive; the nested node dispatches on the types of its
     * three child arguments.
     */
    @GeneratedBy(StringPrimitiveNodes.StringByteIndexPrimitiveNode.class)
    public static final class StringByteIndexPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringByteIndexPrimitiveNode> {

        private static StringPrimitiveNodesFactory.StringByteIndexPrimitiveNodeFactory stringByteIndexPrimitiveNodeFactoryInstance;

        private StringByteIndexPrimitiveNodeFactory() {
            super(StringPrimitiveNodes.StringByteIndexPrimitiveNode.class, new Class<?>[]{RubyNode.class, RubyNode.class, RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringPrimitiveNodes.StringByteIndexPrimitiveNode createNode(Object... args) {
            if ((args.length == 3 && (args[0] == null || args[0] instanceof RubyContext) && (args[1] == null || args[1] instanceof SourceSection) && (args[2] == null || args[2] instanceof RubyNode[]))) {
                return create((RubyContext) args[0], (SourceSection) args[1], (RubyNode[]) (RubyNode[]) args[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringPrimitiveNodes.StringByteIndexPrimitiveNode> getInstance() {
            if (stringByteIndexPrimitiveNodeFactoryInstance == null) {
                stringByteIndexPrimitiveNodeFactoryInstance = new StringPrimitiveNodesFactory.StringByteIndexPrimitiveNodeFactory();
            }
            return stringByteIndexPrimitiveNodeFactoryInstance;
        }

        public static StringPrimitiveNodes.StringByteIndexPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new StringByteIndexPrimitiveNodeGen(context, sourceSection, arguments);
        }

        /**
         * Chooses among stringByteIndexSingleByte, stringByteIndex with an int second argument,
         * and stringByteIndex with a String second argument, based on the values actually seen at
         * run time.
         */
        @GeneratedBy(StringPrimitiveNodes.StringByteIndexPrimitiveNode.class)
        public static final class StringByteIndexPrimitiveNodeGen extends StringPrimitiveNodes.StringByteIndexPrimitiveNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;

            /**
             * Observed result types of the second and third children, shared by every node in the
             * specialization chain through root.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;

            @Child private BaseNode_ specialization_;

            private StringByteIndexPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A missing or short arguments array leaves the corresponding child null rather
                // than failing here.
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
            public Object execute(VirtualFrame frameValue) {
                // All execution goes through the current head of the specialization chain, which
                // is replaced as new value types are seen.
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
                // The root field in specialization nodes is not a child, so a plain copy would
                // still point at the original root. updateRoot rebinds the copied chain to the new
                // root.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringPrimitiveNodes.StringByteIndexPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected StringByteIndexPrimitiveNodeGen root;

                BaseNode_(StringByteIndexPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (StringByteIndexPrimitiveNodeGen)root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                public Object execute(VirtualFrame frameValue) {
                    // The first argument has no type cache and is always executed generically on
                    // this path.
                    Object arguments0Value_ = (Object) root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    Object arguments2Value_ = this.executeArguments2_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                /**
                 * Evaluates all children for their side effects and discards the result.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Picks the specialization for the current values, in priority order. The third
                 * argument must be an implicit integer for every specialization. With an integer
                 * second argument, the single-byte variant is tried before the general one. A
                 * String second argument selects StringByteIndex1Node_. Null means no
                 * specialization accepts these values.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments2Value)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            if (StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                                // Each specialization instance gets its own fresh profiles, so
                                // branch statistics are not shared between the single-byte and
                                // general paths.
                                ConditionProfile indexTooLargeProfile1 = ConditionProfile.createBinaryProfile();
                                return StringByteIndexSingleByteNode_.create(root, arguments1Value, arguments2Value, indexTooLargeProfile1);
                            }
                            ConditionProfile indexTooLargeProfile2 = ConditionProfile.createBinaryProfile();
                            ConditionProfile invalidByteProfile2 = ConditionProfile.createBinaryProfile();
                            return StringByteIndex0Node_.create(root, arguments1Value, arguments2Value, indexTooLargeProfile2, invalidByteProfile2);
                        } else {
                            if ((arguments1Value instanceof DynamicObject)) {
                                DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                                if (RubyGuards.isRubyString(arguments1Value_)) {
                                    return StringByteIndex1Node_.create(root, arguments2Value);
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

                /**
                 * Evaluates the second argument using a per-node type cache in
                 * root.arguments1Type_. Null means nothing has been observed yet. int.class means
                 * every value so far was an Integer, so executeInteger is used to avoid boxing.
                 * Object.class is terminal and never reverts to int.class.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger(((VirtualFrame) frameValue));
                        } else if (arguments1Type_ == null) {
                            // The cache field is compilation-final, so compiled code that read it
                            // must be invalidated before the field is written.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments1_.execute(((VirtualFrame) frameValue));
                                if ((_value instanceof Integer)) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments1Type_ = _type;
                            }
                        } else {
                            return root.arguments1_.execute(((VirtualFrame) frameValue));
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Same caching scheme as executeArguments1_, applied to the third argument through
                 * root.arguments2Type_.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return root.arguments2_.executeInteger(((VirtualFrame) frameValue));
                        } else if (arguments2Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments2_.execute(((VirtualFrame) frameValue));
                                if ((_value instanceof Integer)) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments2Type_ = _type;
                            }
                        } else {
                            return root.arguments2_.execute(((VirtualFrame) frameValue));
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(StringPrimitiveNodes.StringByteIndexPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StringByteIndexPrimitiveNodeGen root) {
                    // Integer.MAX_VALUE sorts the uninitialized node after every concrete
                    // specialization, so it is reached only when none of them accepts the values.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return this.uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringByteIndexPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(StringPrimitiveNodes.StringByteIndexPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(StringByteIndexPrimitiveNodeGen root) {
                    // Index 0 places the polymorphic node ahead of the concrete specializations.
                    // It has no guards of its own and only delegates through getNext.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return getNext().execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringByteIndexPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "stringByteIndexSingleByte(DynamicObject, int, int, ConditionProfile)", value = StringPrimitiveNodes.StringByteIndexPrimitiveNode.class)
            private static final class StringByteIndexSingleByteNode_ extends BaseNode_ {

                private final ConditionProfile indexTooLargeProfile;

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                StringByteIndexSingleByteNode_(StringByteIndexPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value, ConditionProfile indexTooLargeProfile) {
                    super(root, 1);
                    // Records the source type the integer arrived as, so later values are
                    // converted the same way. A value of a different source type fails the
                    // implicit-integer check and falls through to the next node.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                    this.indexTooLargeProfile = indexTooLargeProfile;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes of the same specialization are only the same if they also convert
                    // from the same implicit integer source types; otherwise both stay in the
                    // chain.
                    return super.isSame(other) && (this.arguments1ImplicitType == ((StringByteIndexSingleByteNode_) other).arguments1ImplicitType) && (this.arguments2ImplicitType == ((StringByteIndexSingleByteNode_) other).arguments2ImplicitType);
                }

                /**
                 * Fast path that evaluates the children with typed executes in argument order.
                 * When a child yields an unexpected type, the remaining children are still
                 * evaluated once and all values go to the next node. This way no child runs twice
                 * and evaluation order is kept.
                 */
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
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        if (this.arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = this.executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // The guard is checked only after all children are evaluated. On failure, the
                    // values already computed are passed on rather than re-executed.
                    if (StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                        return root.stringByteIndexSingleByte(arguments0Value_, arguments1Value_, arguments2Value_, indexTooLargeProfile);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        if (StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                            return root.stringByteIndexSingleByte(arguments0Value_, arguments1Value_, arguments2Value_, indexTooLargeProfile);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringByteIndexPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value, ConditionProfile indexTooLargeProfile) {
                    return new StringByteIndexSingleByteNode_(root, arguments1Value, arguments2Value, indexTooLargeProfile);
                }
            }

            @GeneratedBy(methodName = "stringByteIndex(DynamicObject, int, int, ConditionProfile, ConditionProfile)", value = StringPrimitiveNodes.StringByteIndexPrimitiveNode.class)
            private static final class StringByteIndex0Node_ extends BaseNode_ {

                private final ConditionProfile indexTooLargeProfile;
                private final ConditionProfile invalidByteProfile;

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                StringByteIndex0Node_(StringByteIndexPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value, ConditionProfile indexTooLargeProfile, ConditionProfile invalidByteProfile) {
                    // Index 2 orders this general variant after the single-byte one, matching the
                    // order in createNext.
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                    this.indexTooLargeProfile = indexTooLargeProfile;
                    this.invalidByteProfile = invalidByteProfile;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // As in the single-byte node, the implicit integer source types are part of
                    // node identity.
                    return super.isSame(other) && (this.arguments1ImplicitType == ((StringByteIndex0Node_) other).arguments1ImplicitType) && (this.arguments2ImplicitType == ((StringByteIndex0Node_) other).arguments2ImplicitType);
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
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        if (this.arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = this.executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // This guard is the exact negation of the single-byte node's guard, so for a
                    // given string at most one of the two int-index specializations accepts it.
                    if (!StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                        return root.stringByteIndex(arguments0Value_, arguments1Value_, arguments2Value_, indexTooLargeProfile, invalidByteProfile);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        // Same complementary guard as in execute, applied to boxed values arriving
                        // from earlier in the chain.
                        if (!StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                            return root.stringByteIndex(arguments0Value_, arguments1Value_, arguments2Value_, indexTooLargeProfile, invalidByteProfile);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringByteIndexPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value, ConditionProfile indexTooLargeProfile, ConditionProfile invalidByteProfile) {
                    return new StringByteIndex0Node_(root, arguments1Value, arguments2Value, indexTooLargeProfile, invalidByteProfile);
                }
            }

            @GeneratedBy(methodName = "stringByteIndex(DynamicObject, DynamicObject, int)", value = StringPrimitiveNodes.StringByteIndexPrimitiveNode.class)
            private static final class StringByteIndex1Node_ extends BaseNode_ {

                private final Class<?> arguments2ImplicitType;

                StringByteIndex1Node_(StringByteIndexPrimitiveNodeGen root, Object arguments2Value) {
                    // Index 3 places the String-argument variant after both int-index variants.
                    super(root, 3);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Only the third argument is an implicit integer here, so only its source type
                    // takes part in identity.
                    return super.isSame(other) && (this.arguments2ImplicitType == ((StringByteIndex1Node_) other).arguments2ImplicitType);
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
                    DynamicObject arguments1Value_;
                    try {
                        // The second child must produce a DynamicObject. Any other result,
                        // including an Integer, is passed down the chain instead.
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        if (this.arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = this.executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // Being a DynamicObject is not enough; the second argument must also be a Ruby
                    // String, and other objects go on down the chain.
                    if (RubyGuards.isRubyString(arguments1Value_)) {
                        return root.stringByteIndex(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The instanceof checks alone do not select this path. The isRubyString guard
                    // below must also pass.
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            return root.stringByteIndex(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringByteIndexPrimitiveNodeGen root, Object arguments2Value) {
                    return new StringByteIndex1Node_(root, arguments2Value);
                }
            }
        }
    }

    @GeneratedBy(StringPrimitiveNodes.StringCopyFromPrimitiveNode.class)
    public static final class StringCopyFromPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringCopyFromPrimitiveNode> {
        private static StringCopyFromPrimitiveNodeFactory stringCopyFromPrimitiveNodeFactoryInstance;
        private StringCopyFromPrimitiveNodeFactory() {
            // This registers five child slots and a single constructor signature: context, source
            // section and the child array.
            super(StringCopyFromPrimitiveNode.class,new Class[] {RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class},
            new Class<?>[][] {
                new Class[] {RubyContext.class, SourceSection.class, RubyNode[].class},
            }
        );
        }

        @Override
        public StringCopyFromPrimitiveNode createNode(Object... args) {
            // Exactly three arguments are accepted. Each may be null or must have the declared
            // type. Null passes the check and reaches create unchanged.
            if (((args).length == 3) && (((args)[0]) == null || (((args)[0]) instanceof RubyContext)) && (((args)[1]) == null || (((args)[1]) instanceof SourceSection)) && (((args)[2]) == null || (((args)[2]) instanceof RubyNode[]))) {
                return create(((RubyContext) (args)[0]), ((SourceSection) (args)[1]), ((RubyNode[]) (args)[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringCopyFromPrimitiveNode> getInstance() {
            // The factory is created on the first call and the same instance is returned
            // afterwards.
            if (stringCopyFromPrimitiveNodeFactoryInstance == null) {
                stringCopyFromPrimitiveNodeFactoryInstance = new StringCopyFromPrimitiveNodeFactory();
            }
            return stringCopyFromPrimitiveNodeFactoryInstance;
        }

        public static StringCopyFromPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new StringCopyFromPrimitiveNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringPrimitiveNodes.StringCopyFromPrimitiveNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class StringCopyFromPrimitiveNodeGen extends StringPrimitiveNodes.StringCopyFromPrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @Node.Child private RubyNode arguments3_;
            @Node.Child private RubyNode arguments4_;

            // State used for the specialiser.
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments3Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments4Type_;
            @Child private BaseNode_ specialization_;

            private StringCopyFromPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or short arguments array leaves the missing children null instead of
                // failing here.
                this.arguments0_ = arguments == null || 0 >= arguments.length ? null : ((RubyNode[]) arguments)[0];
                this.arguments1_ = arguments == null || 1 >= arguments.length ? null : ((RubyNode[]) arguments)[1];
                this.arguments2_ = arguments == null || 2 >= arguments.length ? null : ((RubyNode[]) arguments)[2];
                this.arguments3_ = arguments == null || 3 >= arguments.length ? null : ((RubyNode[]) arguments)[3];
                this.arguments4_ = arguments == null || 4 >= arguments.length ? null : ((RubyNode[]) arguments)[4];
                // Execution starts uninitialized. The first call picks a specialization from the
                // actual values.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                // The reported cost follows the current specialization, so it changes as the node
                // specializes.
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

            @GeneratedBy(StringPrimitiveNodes.StringCopyFromPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StringCopyFromPrimitiveNodeGen root) {
                    // Integer.MAX_VALUE places this node after every specialization in the chain.
                    // Reaching it calls uninitialized, which chooses a specialization for the
                    // values at hand.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // The result is cast, so a specialization chosen for this node must yield a
                    // DynamicObject.
                    return (DynamicObject) this.uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(StringCopyFromPrimitiveNodeGen rootNode) {
                    return new UninitializedNode_(rootNode);
                }

            }

            @Override
            public Node deepCopy() {
                // updateRoot repoints the copied specialization chain at this copy. Otherwise it
                // would keep executing the original node's children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringPrimitiveNodes.StringCopyFromPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * This points back at the node that owns the children and the type feedback.
                 * setRoot retargets it, and the cast there requires the new root to be a
                 * StringCopyFromPrimitiveNodeGen.
                 */
                @CompilerDirectives.CompilationFinal protected StringCopyFromPrimitiveNodeGen root;

                BaseNode_(StringCopyFromPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (StringCopyFromPrimitiveNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The order must match the argument order 0 through 4.
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_, root.arguments3_, root.arguments4_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value);

                /**
                 * Children run in argument order. Arguments 0 and 1 are always evaluated
                 * generically. Arguments 2 to 4 go through the helpers so that their int-or-Object
                 * feedback gets recorded.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = this.executeArguments2_(frameValue);
                    Object arguments3Value_ = this.executeArguments3_(frameValue);
                    Object arguments4Value_ = this.executeArguments4_(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    // The cast assumes the chain produced a DynamicObject, which every
                    // executeDynamicObject_ here declares.
                    return (DynamicObject) execute(frameValue);
                }

                // Picks the specialization that matches the given argument values, or null if none does.
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // Arguments 0 and 1 must both be DynamicObject, and arguments 2 to 4 must each
                    // convert implicitly to int, before either specialization is considered. Any
                    // other shape of input returns null.
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments2Value)) && (RubyTypesGen.isImplicitInteger(arguments3Value)) && (RubyTypesGen.isImplicitInteger(arguments4Value))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value);
                        int arguments3Value_ = RubyTypesGen.asImplicitInteger(arguments3Value);
                        int arguments4Value_ = RubyTypesGen.asImplicitInteger(arguments4Value);
                        // The fast path needs three things: arguments 1 is a Ruby string, the size
                        // in arguments 3 is zero or more, and neither offset is past its string as
                        // root.offsetTooLarge and root.offsetTooLargeRaw judge it.
                        if ((RubyGuards.isRubyString(arguments1Value_)) && arguments3Value_ >= 0 && !(root.offsetTooLarge(arguments2Value_, arguments1Value_)) && !(root.offsetTooLargeRaw(arguments4Value_, arguments0Value_))) {
                            // Each new specialization instance gets its own four profiles, so
                            // branch statistics are kept per node and never shared with another
                            // instance.
                            ConditionProfile negativeStartOffsetProfile1 = ConditionProfile.createBinaryProfile();
                            ConditionProfile sizeTooLargeInReplacementProfile1 = ConditionProfile.createBinaryProfile();
                            ConditionProfile negativeDestinationOffsetProfile1 = ConditionProfile.createBinaryProfile();
                            ConditionProfile sizeTooLargeInStringProfile1 = ConditionProfile.createBinaryProfile();
                            // The raw argument objects are passed rather than the converted ints,
                            // so the new node can record which boxed class each implicit integer
                            // came from.
                            return StringCopyFromNode_.create(root, arguments2Value, arguments3Value, arguments4Value, negativeStartOffsetProfile1, sizeTooLargeInReplacementProfile1, negativeDestinationOffsetProfile1, sizeTooLargeInStringProfile1);
                        } else if ((RubyGuards.isRubyString(arguments1Value_)) && (arguments3Value_ < 0 || root.offsetTooLarge(arguments2Value_, arguments1Value_) || root.offsetTooLargeRaw(arguments4Value_, arguments0Value_))) {
                            return StringCopyFromWithNegativeSizeNode_.create(root, arguments2Value, arguments3Value, arguments4Value);
                        }
                    }
                    // Null also results when arguments 1 is not a Ruby string, even if every other
                    // argument fits.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Type feedback for arguments 2 lives on root, so every node in the chain shares
                 * it and it survives changes to the chain. It starts null. It becomes int if the
                 * first value is an Integer and Object otherwise. Once it is Object, nothing here
                 * sets it back to int.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments2Type_ == null) {
                            // The first evaluation writes compilation-final state, so compiled
                            // code that read the old null value has to be discarded.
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
                        }
                        return root.arguments2_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Same protocol as executeArguments2_, applied to arguments 3 and its own root
                 * feedback field.
                 */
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
                        }
                        return root.arguments3_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        root.arguments3Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Same protocol as executeArguments2_, applied to arguments 4 and its own root
                 * feedback field.
                 */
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
                                Object _value = root.arguments4_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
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
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(StringCopyFromPrimitiveNodeGen root) {
                    // Index 0 puts this node ahead of the specializations it dispatches to.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value));
                }

                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // This node does no work itself and forwards to the first specialization
                    // behind it.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(StringCopyFromPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(value = StringPrimitiveNodes.StringCopyFromPrimitiveNode.class, methodName = "stringCopyFrom(DynamicObject, DynamicObject, int, int, int, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile)")
            private static final class StringCopyFromNode_ extends BaseNode_ {

                private final ConditionProfile negativeStartOffsetProfile;
                private final ConditionProfile sizeTooLargeInReplacementProfile;
                private final ConditionProfile negativeDestinationOffsetProfile;
                private final ConditionProfile sizeTooLargeInStringProfile;
                /**
                 * These hold the boxed class each implicit integer had when the node was created.
                 * Conversions in this node accept only that same class.
                 */
                private final Class<?> arguments2ImplicitType;
                private final Class<?> arguments3ImplicitType;
                private final Class<?> arguments4ImplicitType;

                StringCopyFromNode_(StringCopyFromPrimitiveNodeGen root, Object arguments2Value, Object arguments3Value, Object arguments4Value, ConditionProfile negativeStartOffsetProfile, ConditionProfile sizeTooLargeInReplacementProfile, ConditionProfile negativeDestinationOffsetProfile, ConditionProfile sizeTooLargeInStringProfile) {
                    super(root, 1);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments3Value);
                    this.arguments4ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments4Value);
                    this.negativeStartOffsetProfile = negativeStartOffsetProfile;
                    this.sizeTooLargeInReplacementProfile = sizeTooLargeInReplacementProfile;
                    this.negativeDestinationOffsetProfile = negativeDestinationOffsetProfile;
                    this.sizeTooLargeInStringProfile = sizeTooLargeInStringProfile;
                }

                public boolean isSame(SpecializationNode other) {
                    // Nodes whose implicit integer source classes differ count as different
                    // specializations, so more than one can sit in the chain at once.
                    return super.isSame(other) && ((StringCopyFromNode_) other).arguments2ImplicitType == this.arguments2ImplicitType && ((StringCopyFromNode_) other).arguments3ImplicitType == this.arguments3ImplicitType && ((StringCopyFromNode_) other).arguments4ImplicitType == this.arguments4ImplicitType;
                }

                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject(frameValue);
                }

                /**
                 * Each child is executed exactly once and in order. When one returns an unexpected
                 * type, the children after it are evaluated generically and all five values go to
                 * the next node, so no earlier child's side effects repeat.
                 */
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        Object arguments3Value = this.executeArguments3_(frameValue);
                        Object arguments4Value = this.executeArguments4_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        Object arguments3Value = this.executeArguments3_(frameValue);
                        Object arguments4Value = this.executeArguments4_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value, arguments4Value);
                    }
                    int arguments2Value_;
                    try {
                        // When the recorded implicit type is int, the child's typed entry point is
                        // used directly. Otherwise the value comes through the feedback helper and
                        // is converted, which throws UnexpectedResultException if its class no
                        // longer matches.
                        if (this.arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = this.executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments3Value = this.executeArguments3_(frameValue);
                        Object arguments4Value = this.executeArguments4_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value, arguments4Value);
                    }
                    int arguments3Value_;
                    try {
                        if (this.arguments3ImplicitType == int.class) {
                            arguments3Value_ = root.arguments3_.executeInteger(frameValue);
                        } else {
                            Object arguments3Value__ = this.executeArguments3_(frameValue);
                            arguments3Value_ = RubyTypesGen.expectImplicitInteger(arguments3Value__, this.arguments3ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments4Value = this.executeArguments4_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult(), arguments4Value);
                    }
                    int arguments4Value_;
                    try {
                        if (this.arguments4ImplicitType == int.class) {
                            arguments4Value_ = root.arguments4_.executeInteger(frameValue);
                        } else {
                            Object arguments4Value__ = this.executeArguments4_(frameValue);
                            arguments4Value_ = RubyTypesGen.expectImplicitInteger(arguments4Value__, this.arguments4ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, ex.getResult());
                    }
                    // The guards are checked again on every call because the size and offsets
                    // change from call to call. A failing value, such as a negative size, goes
                    // down the chain instead of reaching stringCopyFrom.
                    if ((RubyGuards.isRubyString(arguments1Value_)) && arguments3Value_ >= 0 && !(root.offsetTooLarge(arguments2Value_, arguments1Value_)) && !(root.offsetTooLargeRaw(arguments4Value_, arguments0Value_))) {
                        return root.stringCopyFrom(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, negativeStartOffsetProfile, sizeTooLargeInReplacementProfile, negativeDestinationOffsetProfile, sizeTooLargeInStringProfile);
                    } else {
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                    }
                }

                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // This entry takes values that were already evaluated. It accepts them only if
                    // they match this node's recorded implicit classes and pass the guards.
                    // Anything else goes to the next node.
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments2Value, this.arguments2ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments3Value, this.arguments3ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments4Value, this.arguments4ImplicitType))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, this.arguments2ImplicitType);
                        int arguments3Value_ = RubyTypesGen.asImplicitInteger(arguments3Value, this.arguments3ImplicitType);
                        int arguments4Value_ = RubyTypesGen.asImplicitInteger(arguments4Value, this.arguments4ImplicitType);
                        if ((RubyGuards.isRubyString(arguments1Value_)) && arguments3Value_ >= 0 && !(root.offsetTooLarge(arguments2Value_, arguments1Value_)) && !(root.offsetTooLargeRaw(arguments4Value_, arguments0Value_))) {
                            return root.stringCopyFrom(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, negativeStartOffsetProfile, sizeTooLargeInReplacementProfile, negativeDestinationOffsetProfile, sizeTooLargeInStringProfile);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(StringCopyFromPrimitiveNodeGen root, Object arguments2Value, Object arguments3Value, Object arguments4Value, ConditionProfile negativeStartOffsetProfile, ConditionProfile sizeTooLargeInReplacementProfile, ConditionProfile negativeDestinationOffsetProfile, ConditionProfile sizeTooLargeInStringProfile) {
                    return new StringCopyFromNode_(root, arguments2Value, arguments3Value, arguments4Value, negativeStartOffsetProfile, sizeTooLargeInReplacementProfile, negativeDestinationOffsetProfile, sizeTooLargeInStringProfile);
                }

            }

            @GeneratedBy(methodName = "stringCopyFromWithNegativeSize(DynamicObject, DynamicObject, int, int, int)", value = StringPrimitiveNodes.StringCopyFromPrimitiveNode.class)
            private static final class StringCopyFromWithNegativeSizeNode_ extends BaseNode_ {

                private final Class<?> arguments2ImplicitType;
                private final Class<?> arguments3ImplicitType;
                private final Class<?> arguments4ImplicitType;

                StringCopyFromWithNegativeSizeNode_(StringCopyFromPrimitiveNodeGen root, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // Index 2 places this specialization within the chain relative to its
                    // siblings.
                    super(root, 2);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments3Value);
                    this.arguments4ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments4Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two instances count as the same only if all three implicit source types
                    // match. An int argument and a differently typed integer argument therefore
                    // get separate entries in the chain.
                    return super.isSame(other) && arguments2ImplicitType == ((StringCopyFromWithNegativeSizeNode_) other).arguments2ImplicitType && arguments3ImplicitType == ((StringCopyFromWithNegativeSizeNode_) other).arguments3ImplicitType && arguments4ImplicitType == ((StringCopyFromWithNegativeSizeNode_) other).arguments4ImplicitType;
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
                        // Once one argument misses its expected type, the remaining arguments are
                        // still executed in left-to-right order and passed on boxed. Each child
                        // therefore runs exactly once per call, and the next node in the chain
                        // receives the value already computed in ex.getResult() instead of
                        // re-executing it.
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        Object arguments3Value = this.executeArguments3_(frameValue);
                        Object arguments4Value = this.executeArguments4_(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        Object arguments3Value = this.executeArguments3_(frameValue);
                        Object arguments4Value = this.executeArguments4_(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value, arguments4Value);
                    }
                    int arguments2Value_;
                    try {
                        // The implicit source type was fixed when this node was built. For int,
                        // executeInteger avoids boxing. Any other source type is executed
                        // generically and converted, and a value of another type throws to the
                        // catch below.
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = this.executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments3Value = this.executeArguments3_(frameValue);
                        Object arguments4Value = this.executeArguments4_(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value, arguments4Value);
                    }
                    int arguments3Value_;
                    try {
                        if (arguments3ImplicitType == int.class) {
                            arguments3Value_ = root.arguments3_.executeInteger(frameValue);
                        } else {
                            Object arguments3Value__ = this.executeArguments3_(frameValue);
                            arguments3Value_ = RubyTypesGen.expectImplicitInteger(arguments3Value__, arguments3ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments4Value = this.executeArguments4_(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult(), arguments4Value);
                    }
                    int arguments4Value_;
                    try {
                        if (arguments4ImplicitType == int.class) {
                            arguments4Value_ = root.arguments4_.executeInteger(frameValue);
                        } else {
                            Object arguments4Value__ = this.executeArguments4_(frameValue);
                            arguments4Value_ = RubyTypesGen.expectImplicitInteger(arguments4Value__, arguments4ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, ex.getResult());
                    }
                    // The bounds check below applies only when the source is a Ruby string. Any
                    // other object falls through to the next specialization untouched.
                    if (RubyGuards.isRubyString(arguments1Value_)) {
                        // A negative size, a source offset past the source string, or a
                        // destination offset past the raw destination all take the special path.
                        // Only in-range copies reach the following specialization.
                        if (arguments3Value_ < 0 || root.offsetTooLarge(arguments2Value_, arguments1Value_) || root.offsetTooLargeRaw(arguments4Value_, arguments0Value_)) {
                            return root.stringCopyFromWithNegativeSize(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                        } else {
                            return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                        }
                    }
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // Slow-path entry with boxed values. Each value is rechecked against the
                    // implicit types captured at construction, so a value of a different source
                    // type is never converted under the wrong rule.
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments3Value, arguments3ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments4Value, arguments4ImplicitType))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        int arguments3Value_ = RubyTypesGen.asImplicitInteger(arguments3Value, arguments3ImplicitType);
                        int arguments4Value_ = RubyTypesGen.asImplicitInteger(arguments4Value, arguments4ImplicitType);
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            if (arguments3Value_ < 0 || root.offsetTooLarge(arguments2Value_, arguments1Value_) || root.offsetTooLargeRaw(arguments4Value_, arguments0Value_)) {
                                return root.stringCopyFromWithNegativeSize(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                            }
                        }
                    }
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(StringCopyFromPrimitiveNodeGen root, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    return new StringCopyFromWithNegativeSizeNode_(root, arguments2Value, arguments3Value, arguments4Value);
                }
            }

        }

    }

    @GeneratedBy(StringPrimitiveNodes.StringPreviousByteIndexPrimitiveNode.class)
    public static final class StringPreviousByteIndexPrimitiveNodeFactory extends NodeFactoryBase<StringPreviousByteIndexPrimitiveNode> {
        private static StringPreviousByteIndexPrimitiveNodeFactory stringPreviousByteIndexPrimitiveNodeFactoryInstance;
        private StringPreviousByteIndexPrimitiveNodeFactory() {
            // This registers two child slots, the string and the index, and the same three-part
            // constructor signature.
            super(StringPreviousByteIndexPrimitiveNode.class,new Class[] {RubyNode.class, RubyNode.class},
            new Class<?>[][] {
                new Class[] {RubyContext.class, SourceSection.class, RubyNode[].class},
            }
        );
        }

        @Override
        public StringPreviousByteIndexPrimitiveNode createNode(Object... args) {
            if (((args).length == 3) && (((args)[0]) == null || (((args)[0]) instanceof RubyContext)) && (((args)[1]) == null || (((args)[1]) instanceof SourceSection)) && (((args)[2]) == null || (((args)[2]) instanceof RubyNode[]))) {
                return create(((RubyContext) (args)[0]), ((SourceSection) (args)[1]), ((RubyNode[]) (args)[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringPreviousByteIndexPrimitiveNode> getInstance() {
            // The factory is created on the first call and the same instance is returned
            // afterwards.
            if (stringPreviousByteIndexPrimitiveNodeFactoryInstance == null) {
                stringPreviousByteIndexPrimitiveNodeFactoryInstance = new StringPreviousByteIndexPrimitiveNodeFactory();
            }
            return stringPreviousByteIndexPrimitiveNodeFactoryInstance;
        }

        public static StringPreviousByteIndexPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new StringPreviousByteIndexPrimitiveNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringPreviousByteIndexPrimitiveNode.class)
        public static final class StringPreviousByteIndexPrimitiveNodeGen extends StringPreviousByteIndexPrimitiveNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @CompilationFinal private Class<?> arguments1Type_;
            @Child private BaseNode_ specialization_;

            private StringPreviousByteIndexPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or short arguments array leaves the missing children null instead of
                // failing here.
                this.arguments0_ = arguments == null || 0 >= arguments.length ? null : ((RubyNode[]) arguments)[0];
                this.arguments1_ = arguments == null || 1 >= arguments.length ? null : ((RubyNode[]) arguments)[1];
                // Execution starts uninitialized. The first call picks a specialization from the
                // actual values.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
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

            @GeneratedBy(StringPreviousByteIndexPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StringPreviousByteIndexPrimitiveNodeGen root) {
                    super(root, java.lang.Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StringPreviousByteIndexPrimitiveNodeGen rootNode) {
                    return new UninitializedNode_(rootNode);
                }

            }

            @GeneratedBy(methodName = "stringPreviousByteIndex(DynamicObject, int)", value = StringPreviousByteIndexPrimitiveNode.class)
            private static final class StringPreviousByteIndexNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                StringPreviousByteIndexNode_(StringPreviousByteIndexPrimitiveNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    // The source type of the first second-argument value is fixed here. This
                    // instance then only accepts values of that type.
                    this.arguments1ImplicitType = org.jruby.truffle.nodes.RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // The source type is part of identity. Two nodes that differ only in it are
                    // not treated as duplicates.
                    return super.isSame(other) && arguments1ImplicitType == ((StringPreviousByteIndexNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    int arguments1Value_;
                    try  {
                        // Fast path: ask the first child directly for a DynamicObject. This avoids
                        // boxing when the value has the expected type.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments0Value = ex.getResult();
                        // The first value did not match, but the second child is still evaluated.
                        // This keeps both children running in order before the rest of the chain
                        // decides.
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                    }
                    try  {
                        // Use executeInteger only when the value seen at creation was itself an
                        // int. For other source types the value is fetched generically and
                        // converted.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value = executeArguments1_(frameValue);
                            // This throws UnexpectedResultException when the value no longer has
                            // the recorded source type. That leads to the fallback below.
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = ex.getResult();
                        // The already evaluated first value is passed on, so the first child is
                        // not executed twice.
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value);
                    }
                    return root.stringPreviousByteIndex(arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Same conditions as createNext, applied to values that were already
                    // evaluated. Anything else goes to the next node in the chain.
                    if ((arguments0Value instanceof DynamicObject) && (org.jruby.truffle.nodes.RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = org.jruby.truffle.nodes.RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        return root.stringPreviousByteIndex(arguments0Value_, arguments1Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StringPreviousByteIndexPrimitiveNodeGen rootNode, Object arguments1Value) {
                    return new StringPreviousByteIndexNode_(rootNode, arguments1Value);
                }

            }

            @GeneratedBy(StringPreviousByteIndexPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(StringPreviousByteIndexPrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Merging here folds the new specialization into the chain behind this node.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // This node has no behaviour of its own and forwards to the chain after it.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StringPreviousByteIndexPrimitiveNodeGen rootNode) {
                    return new PolymorphicNode_(rootNode);
                }

            }
            @GeneratedBy(StringPreviousByteIndexPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilationFinal
                protected StringPreviousByteIndexPrimitiveNodeGen root;

                BaseNode_(StringPreviousByteIndexPrimitiveNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                @Override
                protected final void setRoot(com.oracle.truffle.api.nodes.Node newRoot) {
                    // Specializations reach their children through root. After a copy it must
                    // point at the copy, not the original node.
                    this.root = (StringPreviousByteIndexPrimitiveNodeGen) newRoot;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // The children are listed in argument order: the string first, then the index.
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                /**
                 * The frame arrives as Frame and is cast to VirtualFrame. A frame of another kind
                 * fails the cast.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                // Executes the second child, remembering on first use whether it yields an int
                protected final Object executeArguments1_(Frame frameValue) {
                    // The child's type is read once into a local so that every branch below tests
                    // the same value. int.class means a plain int was seen and executeInteger is
                    // tried. null means the child has not run yet. Any other value means run it
                    // generically.
                    final Class<?> arguments1Type = root.arguments1Type_;
                    try  {
                        if (arguments1Type == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            if (arguments1Type == null) {
                                // arguments1Type_ is compilation-final. It is written below, so
                                // compiled code that assumed the old value must be dropped first.
                                // Otherwise that code would keep using a stale type.
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                Class<?> _type = java.lang.Object.class;
                                try  {
                                    Object _value = root.arguments1_.execute((VirtualFrame) frameValue);
                                    if (_value instanceof java.lang.Integer) {
                                        _type = int.class;
                                        return _value;
                                    }
                                    _type = java.lang.Object.class;
                                    return _value;
                                } finally {
                                    // Set in finally so the type is recorded even if the child
                                    // throws. It is then Object, and later runs take the generic
                                    // branch instead of profiling again.
                                    root.arguments1Type_ = _type;
                                }
                            } else {
                                return root.arguments1_.execute((VirtualFrame) frameValue);
                            }
                        }
                    } catch (UnexpectedResultException ex) {
                        // The child did not yield an int after all. The type is downgraded to
                        // Object for good so executeInteger is not tried again, and the boxed
                        // result is still returned.
                        root.arguments1Type_ = java.lang.Object.class;
                        return ex.getResult();
                    }
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Generic path: both children are evaluated in order, then the values are
                    // dispatched through execute_.
                    Object arguments0Value = root.arguments0_.execute(frameValue);
                    Object arguments1Value = executeArguments1_(frameValue);
                    return execute_(frameValue, arguments0Value, arguments1Value);
                }

                @Override
                public void executeVoid(VirtualFrame frameValue) {
                    // The result is discarded, but both children still run for their side effects.
                    execute(frameValue);
                }

                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Only a DynamicObject paired with an implicit integer has a specialization.
                    // Returning null means none applies to these values.
                    if ((arguments0Value instanceof DynamicObject)) {
                        if ((org.jruby.truffle.nodes.RubyTypesGen.isImplicitInteger(arguments1Value))) {
                            return StringPreviousByteIndexNode_.create(root, arguments1Value);
                        }
                    }
                    return null;
                }

                @Override
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                @Override
                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @Override
            public Node deepCopy() {
                // updateRoot repoints the copied specialization chain at this copy. Otherwise it
                // would keep executing the original node's children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

        }

    }

    @GeneratedBy(StringPrimitiveNodes.StringResizeCapacityPrimitiveNode.class)
    public static final class StringResizeCapacityPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringResizeCapacityPrimitiveNode> {

        private StringResizeCapacityPrimitiveNodeFactory() {
            super(StringPrimitiveNodes.StringResizeCapacityPrimitiveNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringPrimitiveNodes.StringResizeCapacityPrimitiveNode createNode(Object... arguments) {
            // Exactly three arguments are accepted, each either null or of the declared type. Any
            // other shape is rejected before any cast is attempted.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static StringResizeCapacityPrimitiveNodeFactory stringResizeCapacityPrimitiveNodeFactoryInstance;

        /**
         * The factory is created on the first call and the same instance is returned afterwards.
         */
        public static NodeFactory<StringPrimitiveNodes.StringResizeCapacityPrimitiveNode> getInstance() {
            if (stringResizeCapacityPrimitiveNodeFactoryInstance == null) {
                stringResizeCapacityPrimitiveNodeFactoryInstance = new StringResizeCapacityPrimitiveNodeFactory();
            }
            return stringResizeCapacityPrimitiveNodeFactoryInstance;
        }

        public static StringPrimitiveNodes.StringResizeCapacityPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new StringResizeCapacityPrimitiveNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringPrimitiveNodes.StringResizeCapacityPrimitiveNode.class)
        public static final class StringResizeCapacityPrimitiveNodeGen extends StringPrimitiveNodes.StringResizeCapacityPrimitiveNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Child private BaseNode_ specialization_;

            private StringResizeCapacityPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A missing or short argument array leaves the corresponding child null rather
                // than failing here.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every node starts uninitialized. The first execution builds the real
                // specialization from the values it sees.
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
                // After copying, updateRoot points the root field of every specialization node at
                // the copy. Without it, the copied nodes would keep reading the original's
                // children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringPrimitiveNodes.StringResizeCapacityPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected StringResizeCapacityPrimitiveNodeGen root;

                BaseNode_(StringResizeCapacityPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (StringResizeCapacityPrimitiveNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The order must match the argument order used by execute: receiver first,
                    // then capacity.
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                /**
                 * The generic Frame is cast to VirtualFrame because the execution methods only
                 * accept VirtualFrame.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    // The receiver is executed before the capacity, which keeps Ruby's
                    // left-to-right argument evaluation.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                    return;
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    // executeDynamicObject_ is declared to return DynamicObject, so this cast
                    // narrows the type of execute's result.
                    return (DynamicObject) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // A specialization exists only for a DynamicObject receiver with a capacity
                    // that converts implicitly to int. Null reports that no specialization
                    // applies.
                    if ((arguments0Value instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments1Value))) {
                        return StringResizeCapacityNode_.create(root, arguments1Value);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * arguments1Type_ caches the type seen for the second argument. Null means nothing
                 * has been seen yet, int.class means only Integer values so far, and Object.class
                 * means generic execution from now on.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // Writing the compilation-final type field changes assumptions baked
                            // into compiled code. Control has to leave compiled code and
                            // invalidate it first.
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
                                // This runs in finally, so the type is recorded even if the child
                                // throws. In that case it stays Object.class, and the node never
                                // returns to the unseen state.
                                root.arguments1Type_ = _type;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // An int child that produced something else demotes the cache to
                        // Object.class for good. The already computed value is returned rather
                        // than executing the child again.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(StringPrimitiveNodes.StringResizeCapacityPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StringResizeCapacityPrimitiveNodeGen root) {
                    // Integer.MAX_VALUE as the index keeps this node ordered after every concrete
                    // specialization in the chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StringResizeCapacityPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(StringPrimitiveNodes.StringResizeCapacityPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(StringResizeCapacityPrimitiveNodeGen root) {
                    // Index 0 orders the polymorphic head before the specializations it dispatches
                    // to.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The merge result is wrapped so that the chain keeps this node at its head
                    // once more than one specialization exists.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // This node holds no logic of its own and forwards to the first specialization
                    // behind it.
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StringResizeCapacityPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "stringResizeCapacity(DynamicObject, int)", value = StringPrimitiveNodes.StringResizeCapacityPrimitiveNode.class)
            private static final class StringResizeCapacityNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                StringResizeCapacityNode_(StringResizeCapacityPrimitiveNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    // The source type of the first capacity value is fixed here. Later values must
                    // have the same type to stay on this specialization.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Instances with different captured capacity types are kept apart, so each
                    // keeps its own conversion.
                    return super.isSame(other) && arguments1ImplicitType == ((StringResizeCapacityNode_) other).arguments1ImplicitType;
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
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            // An int source reads the child unboxed. Other integer types execute
                            // generically and are converted from the recorded type.
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A capacity of an unexpected type goes to the next node together with the
                        // receiver already evaluated, so the receiver child is not run twice.
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.stringResizeCapacity(arguments0Value_, arguments1Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // This is the boxed path. The capacity must match the captured implicit type,
                    // otherwise the call moves on down the chain.
                    if ((arguments0Value instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        return root.stringResizeCapacity(arguments0Value_, arguments1Value_);
                    }
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StringResizeCapacityPrimitiveNodeGen root, Object arguments1Value) {
                    return new StringResizeCapacityNode_(root, arguments1Value);
                }
            }

        }
    }

    @GeneratedBy(StringPrimitiveNodes.StringRindexPrimitiveNode.class)
    public static final class StringRindexPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringRindexPrimitiveNode> {

        private static StringRindexPrimitiveNodeFactory stringRindexPrimitiveNodeFactoryInstance;

        private StringRindexPrimitiveNodeFactory() {
            super(StringPrimitiveNodes.StringRindexPrimitiveNode.class, new Class<?>[]{RubyNode.class, RubyNode.class, RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringPrimitiveNodes.StringRindexPrimitiveNode createNode(Object... arguments) {
            // Exactly three arguments are accepted: a context, a source section and a child array.
            // Each may be null, but any other count or type is rejected.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringPrimitiveNodes.StringRindexPrimitiveNode> getInstance() {
            // Created on first request and reused afterwards.
            if (stringRindexPrimitiveNodeFactoryInstance == null) {
                stringRindexPrimitiveNodeFactoryInstance = new StringRindexPrimitiveNodeFactory();
            }
            return stringRindexPrimitiveNodeFactoryInstance;
        }

        public static StringPrimitiveNodes.StringRindexPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new StringRindexPrimitiveNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringPrimitiveNodes.StringRindexPrimitiveNode.class)
        public static final class StringRindexPrimitiveNodeGen extends StringPrimitiveNodes.StringRindexPrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            /**
             * Null until the third child first runs, then int.class or Object.class.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
            @Node.Child private BaseNode_ specialization_;

            private StringRindexPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or short array leaves the missing children null. Executing the node then
                // fails on the first missing child.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                // Starts unspecialized, and the first execution picks a specialization from the
                // argument values.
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

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After copying, the root field of every node in the specialization chain must
                // point at the copy rather than the original.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringPrimitiveNodes.StringRindexPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected StringRindexPrimitiveNodeGen root;

                BaseNode_(StringRindexPrimitiveNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(Node newRoot) {
                    this.root = (StringRindexPrimitiveNodeGen) newRoot;
                }

                protected final Node[] getSuppliedChildren() {
                    // Same order as the constructor's children: receiver, string argument, integer
                    // argument.
                    return new Node[]{root.arguments0_, root.arguments1_, root.arguments2_};
                }

                public final Object acceptAndExecute(Frame frame, Object arguments0__, Object arguments1__, Object arguments2__) {
                    return execute_((VirtualFrame) frame, arguments0__, arguments1__, arguments2__);
                }

                public abstract Object execute_(VirtualFrame frame, Object arguments0__, Object arguments1__, Object arguments2__);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = this.executeArguments2_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                /**
                 * The result is discarded, but all children and the primitive still run for their
                 * side effects.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Mirrors the guards of the rindex specialization: a DynamicObject, a
                 * DynamicObject that is a Ruby string, and an implicit integer. Null means no
                 * specialization accepts these values.
                 */
                protected final SpecializationNode createNext(Frame frame, Object arguments0__, Object arguments1__, Object arguments2__) {
                    if (arguments0__ instanceof DynamicObject) {
                        if (arguments1__ instanceof DynamicObject) {
                            if (RubyTypesGen.isImplicitInteger(arguments2__)) {
                                DynamicObject arguments1Value_ = (DynamicObject) arguments1__;
                                if (RubyGuards.isRubyString(arguments1Value_)) {
                                    return StringRindexNode_.create(root, arguments2__);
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

                /**
                 * Reads the third child according to the type seen so far. Once the cached type
                 * becomes Object.class it never returns to int.class, so the node stops trying the
                 * unboxed path after one mismatch.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type__ = this.root.arguments2Type_;
                    try {
                        if (arguments2Type__ == int.class) {
                            return this.root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments2Type__ == null) {
                            // The first execution writes a compilation-final field, so compiled
                            // code that assumed the old value has to be dropped first.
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
                                // This is in a finally block so the type is recorded even when the
                                // child throws. In that case it stays Object.class and later calls
                                // use the generic path.
                                this.root.arguments2Type_ = _type;
                            }
                        } else {
                            return this.root.arguments2_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // executeInteger produced something other than an int. Switch permanently
                        // to generic execution and still return the value that was actually
                        // produced.
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(StringPrimitiveNodes.StringRindexPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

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
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(StringRindexPrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object arguments0__, Object arguments1__, Object arguments2__) {
                    // Adds the new specialization to the chain kept by this polymorphic node
                    // rather than replacing it.
                    return polymorphicMerge(newNode, super.merge(newNode, frame, arguments0__, arguments1__, arguments2__));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Holds no guards of its own and passes the values down the chain.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringRindexPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "stringRindex(DynamicObject, DynamicObject, int)", value = StringPrimitiveNodes.StringRindexPrimitiveNode.class)
            private static final class StringRindexNode_ extends BaseNode_ {

                private final Class<?> arguments2ImplicitType;

                StringRindexNode_(StringRindexPrimitiveNodeGen root, Object tmp_arguments2__) {
                    super(root, 1);
                    // Records which integer representation the third argument had. An instance
                    // built from a different representation then counts as a separate
                    // specialization.
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(tmp_arguments2__);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two rindex nodes are equal only if they convert the third argument from the
                    // same class.
                    return super.isSame(other) && arguments2ImplicitType == ((StringRindexNode_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Each child is executed exactly once, left to right. When one child returns
                    // an unexpected type, the children still to run are executed generically. All
                    // values, including ones already computed, are then handed to the next
                    // specialization, so no child's side effects repeat.
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.root.arguments1_.execute(frameValue);
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = this.root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        // Fast path when the integer arrived as a plain int. Otherwise the value
                        // is read generically and converted using the class recorded at
                        // specialization time. A mismatch raises UnexpectedResultException, which
                        // carries the raw value.
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = this.root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = this.executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // The second argument must be a Ruby string as well as a DynamicObject. The
                    // first argument only needs to be a DynamicObject.
                    if (RubyGuards.isRubyString(arguments1Value_)) {
                        return this.root.stringRindex(arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof DynamicObject) {
                            // Values arrive as Object here, so every guard is re-checked. The
                            // integer must match the class recorded when this node was created.
                            if (RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                                DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                                DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                                int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                                if (RubyGuards.isRubyString(arguments1Value_)) {
                                    return this.root.stringRindex(arguments0Value_, arguments1Value_, arguments2Value_);
                                }
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringRindexPrimitiveNodeGen root, Object arguments2__) {
                    return new StringRindexNode_(root, arguments2__);
                }
            }
        }
    }

    @GeneratedBy(StringPrimitiveNodes.StringPatternPrimitiveNode.class)
    public static final class StringPatternPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringPatternPrimitiveNode> {

        private static StringPatternPrimitiveNodeFactory stringPatternPrimitiveNodeFactoryInstance;

        private StringPatternPrimitiveNodeFactory() {
            // Same shape as the rindex factory: three RubyNode children, built from a context, a
            // source section and a child array.
            super(StringPrimitiveNodes.StringPatternPrimitiveNode.class, new Class<?>[]{RubyNode.class, RubyNode.class, RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringPrimitiveNodes.StringPatternPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringPrimitiveNodes.StringPatternPrimitiveNode> getInstance() {
            if (stringPatternPrimitiveNodeFactoryInstance == null) {
                stringPatternPrimitiveNodeFactoryInstance = new StringPatternPrimitiveNodeFactory();
            }
            return stringPatternPrimitiveNodeFactoryInstance;
        }

        public static StringPrimitiveNodes.StringPatternPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new StringPatternPrimitiveNodeGen(context, sourceSection, arguments);
        }
        @GeneratedBy(StringPrimitiveNodes.StringPatternPrimitiveNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class StringPatternPrimitiveNodeGen extends StringPrimitiveNodes.StringPatternPrimitiveNode implements SpecializedNode {
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
            @Node.Child private BaseNode_ specialization_;


            private StringPatternPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Argument slots missing from the array, or a null array, leave the matching child
                // field null. The execute paths read all three children without a null check.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                // Every instance starts with only the uninitialized node. The first execution
                // picks a specialization from the values it actually sees.
                this.specialization_ = UninitializedNode_.create(this);
            }


            @Override
            public NodeCost getCost() {
                // The cost reported is that of the current specialization chain.
                return this.specialization_.getNodeCost();
            }


            @Override
            public Object execute(VirtualFrame frame) {
                // All execution is delegated to the head of the specialization chain. That chain
                // changes as new argument types are seen.
                return this.specialization_.execute(frame);
            }


            @Override
            public void executeVoid(VirtualFrame frame) {
                this.specialization_.executeVoid(frame);
            }


            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frame) {
                return this.specialization_.executeDynamicObject(frame);
            }


            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }


            @Override
            public Node deepCopy() {
                // updateRoot is applied to the result of super.deepCopy(), which returns the
                // copied node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }


            @GeneratedBy(StringPrimitiveNodes.StringPatternPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {
                @CompilerDirectives.CompilationFinal protected StringPatternPrimitiveNodeGen root;

                BaseNode_(StringPatternPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (StringPatternPrimitiveNodeGen)root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The order is argument 0, 1, 2, which matches the value parameters of
                    // acceptAndExecute and createNext.
                    return new Node[] { root.arguments0_, root.arguments1_, root.arguments2_ };
                }

                public final Object acceptAndExecute(Frame frame, Object argument0Value, Object argument1Value, Object argument2Value) {
                    return executeDynamicObject_((VirtualFrame) frame, argument0Value, argument1Value, argument2Value);
                }
                public abstract DynamicObject executeDynamicObject_(VirtualFrame frame, Object argument0Value, Object argument1Value, Object argument2Value);

                /**
                 * Children are always evaluated in order 0, 1, 2. Arguments 1 and 2 go through the
                 * type-profiling helpers so an int child can stay unboxed.
                 */
                public Object execute(VirtualFrame frame) {
                    Object argument0Value = this.root.arguments0_.execute(frame);
                    Object argument1Value = executeArguments1_(frame);
                    Object argument2Value = executeArguments2_(frame);
                    return executeDynamicObject_(frame, argument0Value, argument1Value, argument2Value);
                }

                public void executeVoid(VirtualFrame frame) {
                    // The value is still computed for its side effects, and the result is
                    // discarded.
                    execute(frame);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frame) {
                    // The cast holds because every executeDynamicObject_ returns a DynamicObject.
                    return (DynamicObject)execute(frame);
                }

                /**
                 * Selects the specialization for one set of values. The zero and non-zero int
                 * checks split stringPatternZero from stringPattern, so exactly one of them
                 * matches an int count. A Ruby string third argument selects the string-pattern
                 * form. A null result means no specialization accepts these values.
                 */
                protected final SpecializationNode createNext(Frame frame, Object argument0Value, Object argument1Value, Object argument2Value) {
                    if (argument0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitInteger(argument1Value)) {
                            if (RubyTypesGen.isImplicitInteger(argument2Value)) {
                                int argument2__ = RubyTypesGen.asImplicitInteger(argument2Value);
                                if (argument2__ == 0) {
                                    return StringPatternZeroNode_.create(this.root, argument1Value, argument2Value);
                                }
                                if (argument2__ != 0) {
                                    return StringPattern0Node_.create(this.root, argument1Value, argument2Value);
                                }
                            }
                            // This is reached only when argument 2 is not an implicit integer,
                            // because both int branches above return.
                            if (argument2Value instanceof DynamicObject) {
                                DynamicObject argument2__ = (DynamicObject) argument2Value;
                                if (RubyGuards.isRubyString(argument2__)) {
                                    return StringPattern1Node_.create(this.root, argument1Value);
                                }
                            }
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Reads argument 1 using the type profile in arguments1Type_. A null profile means
                 * the child has not run yet. int.class calls executeInteger, and Object.class
                 * takes the generic path.
                 */
                protected final Object executeArguments1_(Frame frame) {
                    Class<?> argument1Type__ = this.root.arguments1Type_;
                    try {
                        if (argument1Type__ == int.class){
                            return this.root.arguments1_.executeInteger((VirtualFrame)frame);
                        }
                        else if (argument1Type__ == null){
                            // This is the first execution of this child, so compiled code is
                            // invalidated before the observed type is recorded. Code compiled
                            // afterwards then sees a stable arguments1Type_.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            {
                                Class<?> phase1Type = Object.class;
                                try {
                                    Object plainValue = this.root.arguments1_.execute((VirtualFrame)frame);
                                    // Only an Integer result selects the unboxed int path. Any
                                    // other result, including a boxed long or a Ruby object, fixes
                                    // the slot at Object.class.
                                    phase1Type = plainValue instanceof Integer ? int.class : Object.class;
                                    return plainValue;
                                }
                                finally {
                                    // This runs in finally so the slot is never left null after
                                    // the first execution. If execute throws, phase1Type is still
                                    // Object.class, so the generic path is recorded.
                                    this.root.arguments1Type_ = phase1Type;
                                }
                            }
                        }
                        else {
                            return this.root.arguments1_.execute((VirtualFrame)frame);
                        }
                    } catch (UnexpectedResultException ex) {
                        // executeInteger met a non-int value. The slot widens to Object.class for
                        // good, because nothing here ever sets it back to int.class, and the value
                        // carried by the exception is returned boxed.
                        this.root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * This is the type-profiled read of argument 2 and uses the same rules as
                 * executeArguments1_.
                 */
                protected final Object executeArguments2_(Frame frame) {
                    Class<?> argument2Type__ = this.root.arguments2Type_;
                    try {
                        if (argument2Type__ == int.class){
                            return this.root.arguments2_.executeInteger((VirtualFrame)frame);
                        }
                        else if (argument2Type__ == null){
                            // This works the same as the first observation of argument 1. See
                            // executeArguments1_.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            {
                                Class<?> phase1Type = Object.class;
                                try {
                                    Object plainValue = this.root.arguments2_.execute((VirtualFrame)frame);
                                    phase1Type = plainValue instanceof Integer ? int.class : Object.class;
                                    return plainValue;
                                }
                                finally {
                                    this.root.arguments2Type_ = phase1Type;
                                }
                            }
                        }
                        else {
                            return this.root.arguments2_.execute((VirtualFrame)frame);
                        }
                    } catch (UnexpectedResultException ex) {
                        // This widens argument 2 to the generic path for good, the same as
                        // argument 1.
                        this.root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(StringPrimitiveNodes.StringPatternPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {
                UninitializedNode_(StringPatternPrimitiveNodeGen root) {
                    // Integer.MAX_VALUE is the index of this node, and it is larger than every
                    // specialization index (1 to 3) and the polymorphic index (0).
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frame, Object argument0Value, Object argument1Value, Object argument2Value) {
                    // The cast holds because executeDynamicObject_ is declared to return a
                    // DynamicObject.
                    return (DynamicObject) uninitialized(frame, argument0Value, argument1Value, argument2Value);
                }

                static BaseNode_ create(StringPatternPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(StringPrimitiveNodes.StringPatternPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {
                PolymorphicNode_(StringPatternPrimitiveNodeGen root) {
                    // Index 0 is lower than every specialization index.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object argument0Value, Object argument1Value, Object argument2Value) {
                    // Combines the base merge result with this node's polymorphic merge.
                    return polymorphicMerge(newNode, super.merge(newNode, frame, argument0Value, argument1Value, argument2Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frame, Object argument0Value, Object argument1Value, Object argument2Value) {
                    // This node performs no operation itself. Every call is forwarded to the next
                    // node in the chain.
                    return getNext().executeDynamicObject_(frame, argument0Value, argument1Value, argument2Value);
                }

                static BaseNode_ create(StringPatternPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "stringPatternZero(DynamicObject, int, int)", value = StringPrimitiveNodes.StringPatternPrimitiveNode.class)
            private static final class StringPatternZeroNode_ extends BaseNode_ {
                /**
                 * These hold the class each argument had when this node was created. Later calls
                 * convert through these classes, and the unboxed int path is used only when a
                 * class is int.class.
                 */
                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;
    
                StringPatternZeroNode_(StringPatternPrimitiveNodeGen root, Object argument1Value, Object argument2Value) {
                    // Indices 1, 2 and 3 follow the order in which createNext tests the
                    // specializations: zero count, non-zero count, then string pattern.
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(argument1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(argument2Value);
                }

                /**
                 * Two nodes of this specialization count as the same only when both implicit
                 * integer source classes match. With different classes the chain keeps separate
                 * nodes, each with its own conversion.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    }
                    StringPatternZeroNode_ that = (StringPatternZeroNode_) other;
                    return this.arguments1ImplicitType == that.arguments1ImplicitType && this.arguments2ImplicitType == that.arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frame) {
                    // Execution goes through the typed path so the int children can be read
                    // without boxing.
                    return executeDynamicObject(frame);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frame) {
                    DynamicObject argument0Value_;
                    try {
                        argument0Value_ = this.root.arguments0_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        // Argument 0 failed its type check. Arguments 1 and 2 are still evaluated,
                        // in order, before handing off, so each child runs exactly once per call
                        // and side effects happen in the same order on every path.
                        Object argument1Value2 = executeArguments1_(frame);
                        Object argument2Value2 = executeArguments2_(frame);
                        return getNext().executeDynamicObject_(frame, ex.getResult(), argument1Value2, argument2Value2);
                    }
                    int argument1Value_;
                    try {
                        if (this.arguments1ImplicitType == int.class) {
                            argument1Value_ = this.root.arguments1_.executeInteger(frame);
                        } else {
                            Object argument1Value = executeArguments1_(frame);
                            // The cached implicit source class converts the value to int. A value
                            // of another class raises UnexpectedResultException, and the catch
                            // below forwards that value down the chain.
                            argument1Value_ = RubyTypesGen.expectImplicitInteger(argument1Value, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Argument 2 is still evaluated before falling through, so it runs exactly
                        // once even though argument 1 failed.
                        Object argument2Value2 = executeArguments2_(frame);
                        return getNext().executeDynamicObject_(frame, argument0Value_, ex.getResult(), argument2Value2);
                    }
                    int argument2Value_;
                    try {
                        if (this.arguments2ImplicitType == int.class) {
                            argument2Value_ = this.root.arguments2_.executeInteger(frame);
                        } else {
                            Object argument2Value = executeArguments2_(frame);
                            argument2Value_ = RubyTypesGen.expectImplicitInteger(argument2Value, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDynamicObject_(frame, argument0Value_, argument1Value_, ex.getResult());
                    }
                    // This guard is rechecked on every call. A non-zero count that arrives after
                    // this node was chosen falls through to the next node with the values already
                    // unboxed, so no child is evaluated again.
                    if (argument2Value_ == 0) {
                        return this.root.stringPatternZero(argument0Value_, argument1Value_, argument2Value_);
                    }
                    
    
                    // The guard failed, so the values, already unboxed, are forwarded to the next
                    // node.
                    return getNext().executeDynamicObject_(frame, argument0Value_, argument1Value_, argument2Value_);
                }

                /**
                 * This is the entry used when a preceding node has already evaluated the children.
                 * It repeats the type and guard checks against the cached implicit classes,
                 * because the values may be of any type.
                 */
                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frame, Object argument0Value, Object argument1Value, Object argument2Value) {
                    if (argument0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitInteger(argument1Value, this.arguments1ImplicitType)) {
                            if (RubyTypesGen.isImplicitInteger(argument2Value, this.arguments2ImplicitType)) {
                                DynamicObject argument0Value_ = (DynamicObject) argument0Value;
                                int argument1Value_ = RubyTypesGen.asImplicitInteger(argument1Value, this.arguments1ImplicitType);
                                int argument2Value_ = RubyTypesGen.asImplicitInteger(argument2Value, this.arguments2ImplicitType);
                                if (argument2Value_ == 0) {
                                    return this.root.stringPatternZero(argument0Value_, argument1Value_, argument2Value_);
                                }
                                
                            }
                        }
                    }
                    return getNext().executeDynamicObject_(frame, argument0Value, argument1Value, argument2Value);
        
                }

                static BaseNode_ create(StringPatternPrimitiveNodeGen root, Object argument1Value, Object argument2Value) {
                    return new StringPatternZeroNode_(root, argument1Value, argument2Value);
                }
            }

            @GeneratedBy(methodName = "stringPattern(DynamicObject, int, int)", value = StringPrimitiveNodes.StringPatternPrimitiveNode.class)
            private static final class StringPattern0Node_ extends BaseNode_ {
                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;
    
                StringPattern0Node_(StringPatternPrimitiveNodeGen root, Object argument1Value, Object argument2Value) {
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(argument1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(argument2Value);
                }

                /**
                 * Identity also depends on the cached source classes, as in the zero
                 * specialization.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    }
                    StringPattern0Node_ that = (StringPattern0Node_) other;
                    return this.arguments1ImplicitType == that.arguments1ImplicitType && this.arguments2ImplicitType == that.arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frame) {
                    return executeDynamicObject(frame);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frame) {
                    DynamicObject argument0Value_;
                    try {
                        argument0Value_ = this.root.arguments0_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        // The remaining children are evaluated before the hand-off so each runs
                        // once, in order.
                        Object argument1Value2 = executeArguments1_(frame);
                        Object argument2Value2 = executeArguments2_(frame);
                        return getNext().executeDynamicObject_(frame, ex.getResult(), argument1Value2, argument2Value2);
                    }
                    int argument1Value_;
                    try {
                        if (this.arguments1ImplicitType == int.class) {
                            argument1Value_ = this.root.arguments1_.executeInteger(frame);
                        } else {
                            Object argument1Value = executeArguments1_(frame);
                            argument1Value_ = RubyTypesGen.expectImplicitInteger(argument1Value, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object argument2Value2 = executeArguments2_(frame);
                        return getNext().executeDynamicObject_(frame, argument0Value_, ex.getResult(), argument2Value2);
                    }
                    int argument2Value_;
                    try {
                        if (this.arguments2ImplicitType == int.class) {
                            argument2Value_ = this.root.arguments2_.executeInteger(frame);
                        } else {
                            Object argument2Value = executeArguments2_(frame);
                            argument2Value_ = RubyTypesGen.expectImplicitInteger(argument2Value, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDynamicObject_(frame, argument0Value_, argument1Value_, ex.getResult());
                    }
                    // This is the mirror of the zero specialization's guard. A zero count falls
                    // through to the next node.
                    if (argument2Value_ != 0) {
                        return this.root.stringPattern(argument0Value_, argument1Value_, argument2Value_);
                    }
                    
    
                    // The guard failed, so the values, already unboxed, are forwarded to the next
                    // node.
                    return getNext().executeDynamicObject_(frame, argument0Value_, argument1Value_, argument2Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frame, Object argument0Value, Object argument1Value, Object argument2Value) {
                    if (argument0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitInteger(argument1Value, this.arguments1ImplicitType)) {
                            if (RubyTypesGen.isImplicitInteger(argument2Value, this.arguments2ImplicitType)) {
                                DynamicObject argument0Value_ = (DynamicObject) argument0Value;
                                int argument1Value_ = RubyTypesGen.asImplicitInteger(argument1Value, this.arguments1ImplicitType);
                                int argument2Value_ = RubyTypesGen.asImplicitInteger(argument2Value, this.arguments2ImplicitType);
                                if (argument2Value_ != 0) {
                                    return this.root.stringPattern(argument0Value_, argument1Value_, argument2Value_);
                                }
                                
                            }
                        }
                    }
                    return getNext().executeDynamicObject_(frame, argument0Value, argument1Value, argument2Value);
        
                }

                static BaseNode_ create(StringPatternPrimitiveNodeGen root, Object argument1Value, Object argument2Value) {
                    return new StringPattern0Node_(root, argument1Value, argument2Value);
                }
            }

            @GeneratedBy(methodName = "stringPattern(DynamicObject, int, DynamicObject)", value = StringPrimitiveNodes.StringPatternPrimitiveNode.class)
            private static final class StringPattern1Node_ extends BaseNode_ {
                /**
                 * Only argument 1 has an implicit integer conversion in this specialization.
                 * Argument 2 must be a DynamicObject.
                 */
                private final Class<?> arguments1ImplicitType;
    
                StringPattern1Node_(StringPatternPrimitiveNodeGen root, Object argument1Value) {
                    super(root, 3);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(argument1Value);
                }

                /**
                 * Only argument 1 has a cached source class, so it alone decides identity beyond
                 * the base check.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    }
                    StringPattern1Node_ that = (StringPattern1Node_) other;
                    return this.arguments1ImplicitType == that.arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frame) {
                    return executeDynamicObject(frame);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frame) {
                    DynamicObject argument0Value_;
                    try {
                        argument0Value_ = this.root.arguments0_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        // The remaining children are evaluated before the hand-off so each runs
                        // once, in order.
                        Object argument1Value2 = executeArguments1_(frame);
                        Object argument2Value2 = executeArguments2_(frame);
                        return getNext().executeDynamicObject_(frame, ex.getResult(), argument1Value2, argument2Value2);
                    }
                    int argument1Value_;
                    try {
                        if (this.arguments1ImplicitType == int.class) {
                            argument1Value_ = this.root.arguments1_.executeInteger(frame);
                        } else {
                            Object argument1Value = executeArguments1_(frame);
                            argument1Value_ = RubyTypesGen.expectImplicitInteger(argument1Value, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object argument2Value2 = executeArguments2_(frame);
                        return getNext().executeDynamicObject_(frame, argument0Value_, ex.getResult(), argument2Value2);
                    }
                    DynamicObject argument2Value_;
                    try {
                        // Argument 2 is not an implicit integer here, so it has no cached
                        // conversion class and is read directly as a DynamicObject.
                        argument2Value_ = this.root.arguments2_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDynamicObject_(frame, argument0Value_, argument1Value_, ex.getResult());
                    }
                    // A DynamicObject that is not a Ruby string fails this guard and is passed on
                    // unchanged.
                    if (RubyGuards.isRubyString(argument2Value_)) {
                        return this.root.stringPattern(argument0Value_, argument1Value_, argument2Value_);
                    }
                    
    
                    // The values are forwarded unchanged to the next node.
                    return getNext().executeDynamicObject_(frame, argument0Value_, argument1Value_, argument2Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frame, Object argument0Value, Object argument1Value, Object argument2Value) {
                    if (argument0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitInteger(argument1Value, this.arguments1ImplicitType)) {
                            if (argument2Value instanceof DynamicObject) {
                                DynamicObject argument0Value_ = (DynamicObject) argument0Value;
                                int argument1Value_ = RubyTypesGen.asImplicitInteger(argument1Value, this.arguments1ImplicitType);
                                DynamicObject argument2Value_ = (DynamicObject) argument2Value;
                                // The guard is checked again because the instanceof check alone
                                // also accepts non-string objects.
                                if (RubyGuards.isRubyString(argument2Value_)) {
                                    return this.root.stringPattern(argument0Value_, argument1Value_, argument2Value_);
                                }
                                
                            }
                        }
                    }
                    return getNext().executeDynamicObject_(frame, argument0Value, argument1Value, argument2Value);
        
                }

                static BaseNode_ create(StringPatternPrimitiveNodeGen root, Object argument1Value) {
                    return new StringPattern1Node_(root, argument1Value);
                }
            }

        }

    }

    @GeneratedBy(StringPrimitiveNodes.StringToInumPrimitiveNode.class)
    public static final class StringToInumPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringToInumPrimitiveNode> {

        private static StringToInumPrimitiveNodeFactory stringToInumPrimitiveNodeFactoryInstance = null;

        private StringToInumPrimitiveNodeFactory() {
            super(StringPrimitiveNodes.StringToInumPrimitiveNode.class, new Class<?>[] { RubyNode.class, RubyNode.class, RubyNode.class }, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class } } 
            );
        }

        @Override
        public StringPrimitiveNodes.StringToInumPrimitiveNode createNode(Object... arguments) {
            // Requires exactly three arguments. Each one may be null, but otherwise it must have
            // the declared type. Anything else is rejected before any cast.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Created on first request and reused after that.
         */
        public static NodeFactory<StringPrimitiveNodes.StringToInumPrimitiveNode> getInstance() {
            if (stringToInumPrimitiveNodeFactoryInstance == null) {
                stringToInumPrimitiveNodeFactoryInstance = new StringToInumPrimitiveNodeFactory();
            }
            return stringToInumPrimitiveNodeFactoryInstance;
        }

        public static StringPrimitiveNodes.StringToInumPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) { 
            return new StringToInumPrimitiveNodeFactory.StringToInumPrimitiveNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringPrimitiveNodes.StringToInumPrimitiveNode.class)
        public static final class StringToInumPrimitiveNodeGen extends StringPrimitiveNodes.StringToInumPrimitiveNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;

            /**
             * Type profiles for the second and third children. Null means the child has not run
             * yet.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_; 
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_; 

            @Child private BaseNode_ specialization_;

            /**
             * A null or short argument array leaves the missing children null.
             */
            private StringToInumPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) { 
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length  ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length  ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length  ? arguments[2] : null;
                // Every node starts uninitialized and is replaced by a specialization on first
                // execution.
                specialization_ = UninitializedNode_.create(this);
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

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            /**
             * The copy's specialization chain still points at the old root. updateRoot re-targets
             * it, so copied nodes read their own children and not the original's.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringPrimitiveNodes.StringToInumPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected StringToInumPrimitiveNodeGen root;

                BaseNode_(StringToInumPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Used when the chain is moved onto a copied root, as done in deepCopy.
                 */
                protected final void setRoot(final Node root) {
                    this.root = (StringToInumPrimitiveNodeGen) root;
                }

                /**
                 * Order must match arguments0 through arguments2, because failure reports pair
                 * these nodes with the values by position.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_, root.arguments1_, root.arguments2_ };
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                /**
                 * Children are evaluated in declaration order before dispatch. The second and
                 * third go through the type profiles.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                /**
                 * The result is discarded, but all children and the operation still run for their
                 * side effects.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                }

                /**
                 * Decides which specialization fits the given values. Only a DynamicObject, a
                 * value that converts implicitly to int, and a Boolean qualify. Null means no
                 * specialization matches these values.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value) && arguments2Value instanceof Boolean) {
                        return StringToInumNode_.create(root, arguments1Value);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Picks how to read the second child from the type recorded on first use: null
                 * means nothing seen yet, int.class means read an unboxed int, and anything else
                 * means read a plain Object from then on.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // The recorded type is a compilation-final field, so compiled code is
                            // dropped before it changes. Otherwise compiled code would keep the
                            // old, unset view.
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

                /**
                 * Same profiling as the second child, but tracking boolean instead of int.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = root.arguments2Type_;
                    try {
                        if (arguments2Type_ == boolean.class) {
                            return root.arguments2_.executeBoolean((VirtualFrame) frameValue);
                        } else if (arguments2Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();

                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments2_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Boolean) {
                                    _type = boolean.class;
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

            @GeneratedBy(StringPrimitiveNodes.StringToInumPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StringToInumPrimitiveNodeGen root) {
                    // The index orders nodes in the chain. The largest value keeps the
                    // uninitialized node at the end, where it catches values that no earlier node
                    // accepted.
                    super(root, Integer.MAX_VALUE);
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringToInumPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(StringPrimitiveNodes.StringToInumPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(StringToInumPrimitiveNodeGen root) {
                    // Index 0 puts the polymorphic head in front of every specialization.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Merges the new node into the chain and then lets the polymorphic head
                    // rearrange it.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The head does no work itself and always defers to the first real
                    // specialization.
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringToInumPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "stringToInum(DynamicObject, int, boolean)", value = StringPrimitiveNodes.StringToInumPrimitiveNode.class)
            private static final class StringToInumNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                StringToInumNode_(StringToInumPrimitiveNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    // The implicit source class is fixed from the value that first triggered this
                    // node. Later values of another class do not match.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                /**
                 * Two nodes of this kind are only the same if they convert the second argument
                 * from the same implicit class. This lets separate instances exist for different
                 * source types.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments1ImplicitType == ((StringToInumNode_) other).arguments1ImplicitType;
                }

                /**
                 * Reads each child with the narrowest accessor this specialization expects. When a
                 * read fails, any children not yet run are evaluated once, in order, before the
                 * call is handed down the chain. This way every child runs exactly once, and none
                 * of its side effects are skipped or repeated.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    int arguments1Value_;
                    try {
                        // When the first value seen was a plain int, the child is read as int
                        // directly. Any other implicit source type goes through Object and is
                        // converted using that recorded class.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            // Throws UnexpectedResultException if the value is not of the recorded
                            // implicit class. The catch below then falls back to the next node
                            // with the raw value.
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    boolean arguments2Value_;
                    try {
                        arguments2Value_ = root.arguments2_.executeBoolean((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    return root.stringToInum(arguments0Value_, arguments1Value_, arguments2Value_);
                }

                /**
                 * Boxed entry used when another node in the chain passes values down. Values that
                 * do not match this node's types, including a different implicit integer source
                 * class, go on to the next node.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && arguments2Value instanceof Boolean) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        boolean arguments2Value_ = (boolean) arguments2Value;
                        return root.stringToInum(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringToInumPrimitiveNodeGen root, Object arguments1Value) {
                    return new StringToInumNode_(root, arguments1Value);
                }

            }
        }

    }

    @GeneratedBy(StringPrimitiveNodes.StringByteAppendPrimitiveNode.class)
    public static final class StringByteAppendPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringByteAppendPrimitiveNode> {

        private static StringByteAppendPrimitiveNodeFactory stringByteAppendPrimitiveNodeFactoryInstance = null;

        private StringByteAppendPrimitiveNodeFactory() {
            super(StringPrimitiveNodes.StringByteAppendPrimitiveNode.class, new Class<?>[] { RubyNode.class, RubyNode.class }, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class } } 
            );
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
                stringByteAppendPrimitiveNodeFactoryInstance = new StringByteAppendPrimitiveNodeFactory();
            }
            return stringByteAppendPrimitiveNodeFactoryInstance;
        }

        public static StringPrimitiveNodes.StringByteAppendPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) { 
            return new StringByteAppendPrimitiveNodeFactory.StringByteAppendPrimitiveNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringPrimitiveNodes.StringByteAppendPrimitiveNode.class)
        public static final class StringByteAppendPrimitiveNodeGen extends StringPrimitiveNodes.StringByteAppendPrimitiveNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            /**
             * Set on the first unsupported input so later failures do not invalidate compiled code
             * again.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0; 

            private StringByteAppendPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) { 
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length  ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length  ? arguments[1] : null;
            }

            /**
             * With a single specialization and no chain, the reported cost is fixed.
             */
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * No specialization chain here. Both arguments must be DynamicObjects, and the second
             * must also pass the Ruby string guard, or an UnsupportedSpecializationException is
             * thrown.
             */
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child is still evaluated after the first fails. This keeps its
                    // side effects and gives the exception both actual values.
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

            public void executeVoid(VirtualFrame frameValue) {
                this.execute(frameValue);
            }

            /**
             * Only the first failure discards compiled code. After the flag is set, compiled code
             * builds the exception without deoptimizing again. The exception is returned, not
             * thrown, so each caller writes throw and the compiler sees the path end.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { arguments0_, arguments1_ }, new Object[] { arguments0Value, arguments1Value });
            }

        }
    }

    /**
     * Factory for the substring primitive, whose node takes a receiver, an integer start and an
     * integer length.
     */
    @GeneratedBy(StringPrimitiveNodes.StringSubstringPrimitiveNode.class)
    public static final class StringSubstringPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringSubstringPrimitiveNode> {

        private static StringSubstringPrimitiveNodeFactory stringSubstringPrimitiveNodeFactoryInstance = null;

        private StringSubstringPrimitiveNodeFactory() {
            super(StringPrimitiveNodes.StringSubstringPrimitiveNode.class, new Class<?>[] { RubyNode.class, RubyNode.class, RubyNode.class }, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class } } 
            );
        }

        @Override
        public StringPrimitiveNodes.StringSubstringPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringPrimitiveNodes.StringSubstringPrimitiveNode> getInstance() {
            if (stringSubstringPrimitiveNodeFactoryInstance == null) {
                stringSubstringPrimitiveNodeFactoryInstance = new StringSubstringPrimitiveNodeFactory();
            }
            return stringSubstringPrimitiveNodeFactoryInstance;
        }

        public static StringPrimitiveNodes.StringSubstringPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) { 
            return new StringSubstringPrimitiveNodeFactory.StringSubstringPrimitiveNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringPrimitiveNodes.StringSubstringPrimitiveNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON") 
        public static final class StringSubstringPrimitiveNodeGen extends StringPrimitiveNodes.StringSubstringPrimitiveNode implements SpecializedNode {

            /**
             * Children are run in declaration order: the string first, then the start argument,
             * then the length.
             */
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;

            /**
             * Null until the first execution records the observed type. The field is
             * compilation-final, so changing it needs an invalidation.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_; 
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_; 

            @Child private BaseNode_ specialization_;

            private StringSubstringPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) { 
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length  ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length  ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length  ? arguments[2] : null;
                specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            /**
             * Entry for callers that already hold typed values. It skips the children and
             * dispatches straight into the specialization chain.
             */
            public Object execute(VirtualFrame frameValue, DynamicObject arguments0Value, int arguments1Value, int arguments2Value) {
                return specialization_.execute1(frameValue, arguments0Value, arguments1Value, arguments2Value);
            }

            /**
             * Evaluates the children through the specialization chain.
             */
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute0(frameValue);
            }

            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringPrimitiveNodes.StringSubstringPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StringSubstringPrimitiveNodeGen root) {
                    // Largest index, so this node stays last in the chain.
                    super(root, Integer.MAX_VALUE);
                }

                /**
                 * Values reaching here matched no earlier node. They trigger specialization of the
                 * chain.
                 */
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringSubstringPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(StringPrimitiveNodes.StringSubstringPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected StringSubstringPrimitiveNodeGen root;

                /**
                 * The index identifies this specialization's position in the chain. Uninitialized
                 * uses Integer.MAX_VALUE, polymorphic uses 0, and the two substring nodes use 1
                 * and 2, matching the order in which createNext tries them.
                 */
                BaseNode_(StringSubstringPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * The cast only succeeds for a StringSubstringPrimitiveNodeGen.
                 */
                protected final void setRoot(Node root) {
                    this.root = ((StringSubstringPrimitiveNodeGen) root);
                }

                /**
                 * Returns the children in argument order, which must stay aligned with the
                 * parameters of execute_.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_, root.arguments2_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return execute_(((VirtualFrame) frameValue), arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                /**
                 * Default typed entry boxes the values and takes the generic path; specializations
                 * that can use the ints directly override it.
                 */
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, int arguments1Value, int arguments2Value) {
                    return execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                /**
                 * Evaluates the child nodes and dispatches on their values.
                 */
                public Object execute0(VirtualFrame frameValue) {
                    // The string is always run generically here; the start and length go through
                    // the type-caching helpers.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                /**
                 * Runs the full evaluation for its side effects and discards the result.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute0(frameValue);
                }

                /**
                 * Creates the next specialization node in the chain, or returns null when no
                 * specialization matches the given values.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments1Value)) && (RubyTypesGen.isImplicitInteger(arguments2Value))) {
                        DynamicObject arguments0Value_ = ((DynamicObject) arguments0Value);
                        // Only the length is converted here, because the guards test its sign and
                        // never read the start argument.
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value);
                        if (StringGuards.isSingleByteOptimizable(arguments0Value_) && arguments2Value_ >= 0) {
                            // Each specialization instance gets its own fresh profiles, so branch
                            // statistics are not shared with other nodes.
                            ConditionProfile emptyStringProfile1 = ConditionProfile.createBinaryProfile();
                            ConditionProfile tooLargeBeginProfile1 = ConditionProfile.createBinaryProfile();
                            ConditionProfile negativeBeginProfile1 = ConditionProfile.createBinaryProfile();
                            ConditionProfile stillNegativeBeginProfile1 = ConditionProfile.createBinaryProfile();
                            ConditionProfile tooLargeTotalProfile1 = ConditionProfile.createBinaryProfile();
                            ConditionProfile negativeLengthProfile1 = ConditionProfile.createBinaryProfile();
                            return StringSubstringSingleByteOptimizableNode_.create(root, arguments1Value, arguments2Value, emptyStringProfile1, tooLargeBeginProfile1, negativeBeginProfile1, stillNegativeBeginProfile1, tooLargeTotalProfile1, negativeLengthProfile1);
                        }
                        if (!StringGuards.isSingleByteOptimizable(arguments0Value_) && arguments2Value_ >= 0) {
                            return StringSubstringNode_.create(root, arguments1Value, arguments2Value);
                        }
                        if (arguments2Value_ < 0) {
                            return StringSubstringNegativeLengthNode_.create(root, arguments1Value, arguments2Value);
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

                /**
                 * Runs child 1 by the type it has shown so far, cached in root.arguments1Type_.
                 * Null means not yet observed, int.class means every value so far was an Integer,
                 * and Object.class means generic execution from now on; the cache only ever moves
                 * from null to int.class or Object.class, and from int.class to Object.class.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = (root.arguments1Type_);
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger(((VirtualFrame) frameValue));
                        } else if (arguments1Type_ == null) {
                            // The type field is compilation-final, so compiled code must be
                            // invalidated before it is written.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            // Starts as Object.class so that if the child throws, the finally
                            // block still records a generic type and the next run does not
                            // re-enter this path.
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments1_.execute(((VirtualFrame) frameValue));
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            }
                            finally {
                                root.arguments1Type_ = _type;
                            }
                        } else {
                            return root.arguments1_.execute(((VirtualFrame) frameValue));
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Same type-caching scheme as executeArguments1_, applied to child 2.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = (root.arguments2Type_);
                    try {
                        if (arguments2Type_ == int.class) {
                            return root.arguments2_.executeInteger(((VirtualFrame) frameValue));
                        } else if (arguments2Type_ == null) {
                            // The type field is compilation-final and must be invalidated before
                            // it is written.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            // Defaults to Object.class so a throwing child still leaves a settled,
                            // generic type.
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments2_.execute(((VirtualFrame) frameValue));
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            }
                            finally {
                                root.arguments2Type_ = _type;
                            }
                        } else {
                            return root.arguments2_.execute(((VirtualFrame) frameValue));
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(StringPrimitiveNodes.StringSubstringPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(StringSubstringPrimitiveNodeGen root) {
                    // Index 0 puts the polymorphic node at the head of the chain.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The default merge result is passed through polymorphicMerge so that the new
                    // node joins the polymorphic chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Does no work itself; every call is delegated to the chain behind it.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringSubstringPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * DSL-generated node for the following guards:
             *
             * <pre>
             *     StringGuards.isSingleByteOptimizable(string)
             *     arguments2_ >= 0
             * </pre>
             */
            @GeneratedBy(methodName = "stringSubstringSingleByteOptimizable(DynamicObject, int, int, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile)", value = StringPrimitiveNodes.StringSubstringPrimitiveNode.class)
            private static final class StringSubstringSingleByteOptimizableNode_ extends BaseNode_ {

                private final ConditionProfile emptyStringProfile;
                private final ConditionProfile tooLargeBeginProfile;
                private final ConditionProfile negativeBeginProfile;
                private final ConditionProfile stillNegativeBeginProfile;
                private final ConditionProfile tooLargeTotalProfile;
                private final ConditionProfile negativeLengthProfile;
                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                StringSubstringSingleByteOptimizableNode_(StringSubstringPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value, ConditionProfile emptyStringProfile, ConditionProfile tooLargeBeginProfile, ConditionProfile negativeBeginProfile, ConditionProfile stillNegativeBeginProfile, ConditionProfile tooLargeTotalProfile, ConditionProfile negativeLengthProfile) {
                    super(root, 1);
                    // The implicit-integer class is fixed from the value that created this node. A
                    // later value of a different source class fails isImplicitInteger(value, type)
                    // and goes to the next node.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                    this.emptyStringProfile = emptyStringProfile;
                    this.tooLargeBeginProfile = tooLargeBeginProfile;
                    this.negativeBeginProfile = negativeBeginProfile;
                    this.stillNegativeBeginProfile = stillNegativeBeginProfile;
                    this.tooLargeTotalProfile = tooLargeTotalProfile;
                    this.negativeLengthProfile = negativeLengthProfile;
                }

                /**
                 * Two nodes are the same only if they also recorded the same implicit source
                 * types; otherwise a differently typed instance could be wrongly merged with this
                 * one.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) &&
                            arguments1ImplicitType == ((StringSubstringSingleByteOptimizableNode_) other).arguments1ImplicitType &&
                            arguments2ImplicitType == ((StringSubstringSingleByteOptimizableNode_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    int arguments1Value_;
                    try {
                        // When the recorded source type is int, the child runs unboxed. Otherwise
                        // the generic result is converted, and expectImplicitInteger throws
                        // UnexpectedResultException if it does not fit.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value_ex = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value_ex, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value_ex = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value_ex, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // The guards depend on runtime values, such as the string and the sign of the
                    // length, so they are checked again on every call. A value that fails them
                    // goes to the next node rather than rewriting this one.
                    if (StringGuards.isSingleByteOptimizable(arguments0Value_) && arguments2Value_ >= 0) {
                        return root.stringSubstringSingleByteOptimizable(arguments0Value_, arguments1Value_, arguments2Value_, emptyStringProfile, tooLargeBeginProfile, negativeBeginProfile, stillNegativeBeginProfile, tooLargeTotalProfile, negativeLengthProfile);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, int arguments1Value, int arguments2Value) {
                    if (StringGuards.isSingleByteOptimizable(arguments0Value) && arguments2Value >= 0) {
                        return root.stringSubstringSingleByteOptimizable(arguments0Value, arguments1Value, arguments2Value, emptyStringProfile, tooLargeBeginProfile, negativeBeginProfile, stillNegativeBeginProfile, tooLargeTotalProfile, negativeLengthProfile);
                    }
                    return getNext().execute1(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Generic entry: values are checked against the recorded implicit types before
                    // conversion, and anything else goes down the chain unchanged.
                    if ((arguments0Value instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        if (StringGuards.isSingleByteOptimizable(arguments0Value_) && arguments2Value_ >= 0) {
                            return root.stringSubstringSingleByteOptimizable(arguments0Value_, arguments1Value_, arguments2Value_, emptyStringProfile, tooLargeBeginProfile, negativeBeginProfile, stillNegativeBeginProfile, tooLargeTotalProfile, negativeLengthProfile);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringSubstringPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value, ConditionProfile emptyStringProfile, ConditionProfile tooLargeBeginProfile, ConditionProfile negativeBeginProfile, ConditionProfile stillNegativeBeginProfile, ConditionProfile tooLargeTotalProfile, ConditionProfile negativeLengthProfile) {
                    return new StringSubstringSingleByteOptimizableNode_(root, arguments1Value, arguments2Value, emptyStringProfile, tooLargeBeginProfile, negativeBeginProfile, stillNegativeBeginProfile, tooLargeTotalProfile, negativeLengthProfile);
                }
            }

            /**
             * DSL-generated node for the following guards:
             *
             * <pre>
             *     !StringGuards.isSingleByteOptimizable(string)
             *     arguments2_ >= 0
             * </pre>
             */
            @GeneratedBy(methodName = "stringSubstring(DynamicObject, int, int)", value = StringPrimitiveNodes.StringSubstringPrimitiveNode.class)
            private static final class StringSubstringNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                /**
                 * Implicit source types are fixed from the values that created this node.
                 */
                StringSubstringNode_(StringSubstringPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                /**
                 * Nodes with different recorded implicit types must stay distinct in the chain.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) &&
                            arguments1ImplicitType == ((StringSubstringNode_) other).arguments1ImplicitType &&
                            arguments2ImplicitType == ((StringSubstringNode_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value_ex = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value_ex, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value_ex = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value_ex, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // Rechecked per call because the string's state and the length sign vary at
                    // runtime.
                    if (!StringGuards.isSingleByteOptimizable(arguments0Value_) && arguments2Value_ >= 0) {
                        return root.stringSubstring(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, int arguments1Value, int arguments2Value) {
                    if (!StringGuards.isSingleByteOptimizable(arguments0Value) && arguments2Value >= 0) {
                        return root.stringSubstring(arguments0Value, arguments1Value, arguments2Value);
                    }
                    return getNext().execute1(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Values must match the recorded implicit types before they can be converted
                    // to int.
                    if ((arguments0Value instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        if (!StringGuards.isSingleByteOptimizable(arguments0Value_) && arguments2Value_ >= 0) {
                            return root.stringSubstring(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringSubstringPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new StringSubstringNode_(root, arguments1Value, arguments2Value);
                }
            }

            /**
             * Handles a call whose length argument is negative. All other values are passed on
             * unchanged to the next node in the chain.
             */
            @GeneratedBy(methodName = "stringSubstringNegativeLength(DynamicObject, int, int)", value = StringPrimitiveNodes.StringSubstringPrimitiveNode.class)
            private static final class StringSubstringNegativeLengthNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                StringSubstringNegativeLengthNode_(StringSubstringPrimitiveNodeGen root, Object arguments1Value_, Object arguments2Value_) {
                    super(root, 3);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value_);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value_);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes count as the same only if they also convert both integer arguments
                    // from the same implicit types. Otherwise a node for another source type would
                    // be treated as a duplicate.
                    return super.isSame(other) && arguments1ImplicitType == ((StringSubstringNegativeLengthNode_) other).arguments1ImplicitType && arguments2ImplicitType == ((StringSubstringNegativeLengthNode_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value_ = executeArguments1_(frameValue);
                        Object arguments2Value_ = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value_, arguments2Value_);
                    }
                    int arguments1Value_;
                    try {
                        // The implicit type was fixed when this node was created. Only int uses
                        // executeInteger directly; any other type runs the child generically, and
                        // expectImplicitInteger throws UnexpectedResultException if the value no
                        // longer matches.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Argument 2 is evaluated before handing off, for the same reason as
                        // argument 0's fallback: each child runs once per call, left to right.
                        Object arguments2Value_ = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value_);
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
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // This is the only condition for this specialization. A length of -1 goes to
                    // stringSubstringNegativeLength, while a length of 0 or more passes the
                    // already evaluated values down the chain.
                    if (arguments2Value_ < 0) {
                        return root.stringSubstringNegativeLength(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value_, int arguments1Value_, int arguments2Value_) {
                    if (arguments2Value_ < 0) {
                        return root.stringSubstringNegativeLength(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute1(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_) {
                    if ((arguments0Value_ instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments1Value_, arguments1ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments2Value_, arguments2ImplicitType))) {
                        DynamicObject arguments0Value__ = (DynamicObject) arguments0Value_;
                        int arguments1Value__ = RubyTypesGen.asImplicitInteger(arguments1Value_, arguments1ImplicitType);
                        int arguments2Value__ = RubyTypesGen.asImplicitInteger(arguments2Value_, arguments2ImplicitType);
                        if (arguments2Value__ < 0) {
                            return root.stringSubstringNegativeLength(arguments0Value__, arguments1Value__, arguments2Value__);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                static BaseNode_ create(StringSubstringPrimitiveNodeGen root, Object arguments1Value_, Object arguments2Value_) {
                    return new StringSubstringNegativeLengthNode_(root, arguments1Value_, arguments2Value_);
                }

            }
        }

    }

    /**
     * Factory for the primitive that builds a string from a byte array, an integer start and an
     * integer length.
     */
    @GeneratedBy(StringPrimitiveNodes.StringFromByteArrayPrimitiveNode.class)
    public static final class StringFromByteArrayPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringFromByteArrayPrimitiveNode> {

        private static StringFromByteArrayPrimitiveNodeFactory stringFromByteArrayPrimitiveNodeFactoryInstance;

        private StringFromByteArrayPrimitiveNodeFactory() {
            super(StringPrimitiveNodes.StringFromByteArrayPrimitiveNode.class, new Class<?>[] {RubyNode.class, RubyNode.class, RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringPrimitiveNodes.StringFromByteArrayPrimitiveNode createNode(Object... arguments) {
            // Exactly three arguments are required, and each may be null or of the expected type.
            // Any other shape, such as two arguments or a String first, throws
            // IllegalArgumentException.
            if (arguments.length == 3 && ((arguments[0] == null) || (arguments[0] instanceof RubyContext))
                    && ((arguments[1] == null) || (arguments[1] instanceof SourceSection))
                    && ((arguments[2] == null) || (arguments[2] instanceof RubyNode[]))) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * The factory is created on the first call and the same instance is returned afterwards.
         */
        public static NodeFactory<StringPrimitiveNodes.StringFromByteArrayPrimitiveNode> getInstance() {
            if (stringFromByteArrayPrimitiveNodeFactoryInstance == null) {
                stringFromByteArrayPrimitiveNodeFactoryInstance = new StringFromByteArrayPrimitiveNodeFactory();
            }
            return stringFromByteArrayPrimitiveNodeFactoryInstance;
        }

        public static StringPrimitiveNodes.StringFromByteArrayPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new StringFromByteArrayPrimitiveNodeGen(context, sourceSection, arguments);
        }

        /**
         * The node takes three children and delegates each execution to the specialization
         * currently installed in specialization_.
         */
        @GeneratedBy(StringPrimitiveNodes.StringFromByteArrayPrimitiveNode.class)
        public static final class StringFromByteArrayPrimitiveNodeGen extends StringPrimitiveNodes.StringFromByteArrayPrimitiveNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            /**
             * These are written once, when the children are first executed, and are read by
             * compiled code as constants until invalidated.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
            @Child private BaseNode_ specialization_;

            private StringFromByteArrayPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or short arguments array leaves the missing children null rather than
                // throwing here.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                // Every new node starts uninitialized and specializes on its first execution.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The reported cost follows whichever specialization is currently installed, so it
                // changes as the node specializes.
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
                // The copied tree still has specialization nodes whose root field points at the
                // original node, so updateRoot repoints them at the copy. Without it, the copy
                // would read the original's children and type fields.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Common base for the specializations. It keeps the root, evaluates the arguments and
             * decides which node to create next.
             */
            @GeneratedBy(StringPrimitiveNodes.StringFromByteArrayPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected StringFromByteArrayPrimitiveNodeGen root;

                BaseNode_(StringFromByteArrayPrimitiveNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (StringFromByteArrayPrimitiveNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // The order must match the parameter order of the execute methods: receiver
                    // first, then the two integers.
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_) {
                    // The framework calls this untyped entry, and it is routed to the
                    // DynamicObject-returning path that every node in the chain implements.
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_);

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Arguments are evaluated strictly in order 0, 1, 2. Arguments 1 and 2 go
                    // through the type-recording helpers.
                    Object arguments0Value = root.arguments0_.execute(frameValue);
                    Object arguments1Value = executeArguments1_(frameValue);
                    Object arguments2Value = executeArguments2_(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                @Override
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    // This cast holds because every path in the chain returns the DynamicObject
                    // produced by executeDynamicObject_.
                    return (DynamicObject) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_) {
                    // This specialization is offered only for a DynamicObject that passes
                    // isRubiniusByteArray, with two implicit integers. Null means no
                    // specialization applies to these values.
                    if ((arguments0Value_ instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments1Value_)) && (RubyTypesGen.isImplicitInteger(arguments2Value_))) {
                        DynamicObject arguments0Value__ = (DynamicObject) arguments0Value_;
                        if (RubyGuards.isRubiniusByteArray(arguments0Value__)) {
                            return StringFromByteArrayNode_.create(root, arguments1Value_, arguments2Value_);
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

                // The argument's type is recorded on first execution and used afterwards.
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> localArguments1Type_ = root.arguments1Type_;
                    try {
                        if (localArguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (localArguments1Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> valueType = Object.class;
                            try {
                                Object value = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (value instanceof Integer) {
                                    valueType = int.class;
                                } else {
                                    valueType = Object.class;
                                }
                                return value;
                            } finally {
                                root.arguments1Type_ = valueType;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The child returned something other than an int on the int fast path, so
                        // this argument is demoted to Object for good. The value is still returned
                        // so this execution continues.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> localArguments2Type_ = root.arguments2Type_;
                    try {
                        if (localArguments2Type_ == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else if (localArguments2Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> valueType = Object.class;
                            try {
                                Object value = root.arguments2_.execute((VirtualFrame) frameValue);
                                if (value instanceof Integer) {
                                    valueType = int.class;
                                } else {
                                    valueType = Object.class;
                                }
                                return value;
                            } finally {
                                root.arguments2Type_ = valueType;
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

            /**
             * Placeholder installed before the first execution. Each call goes through
             * uninitialized, which selects and installs a specialization.
             */
            @GeneratedBy(StringPrimitiveNodes.StringFromByteArrayPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StringFromByteArrayPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_) {
                    return (DynamicObject) uninitialized(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                static BaseNode_ create(StringFromByteArrayPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            /**
             * Used once more than one specialization is needed. The actual checks happen in the
             * nodes that follow it.
             */
            @GeneratedBy(StringPrimitiveNodes.StringFromByteArrayPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(StringFromByteArrayPrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_) {
                    // After the normal merge, polymorphicMerge combines the new node with the
                    // existing chain rather than replacing it.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value_, arguments1Value_, arguments2Value_));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_) {
                    // This node adds no guard of its own. It only forwards to the chain behind it.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                static BaseNode_ create(StringFromByteArrayPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Applies when argument 0 passes isRubiniusByteArray and both integers convert from
             * the implicit types recorded at creation.
             */
            @GeneratedBy(methodName = "stringFromByteArray(DynamicObject, int, int)", value = StringPrimitiveNodes.StringFromByteArrayPrimitiveNode.class)
            private static final class StringFromByteArrayNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                StringFromByteArrayNode_(StringFromByteArrayPrimitiveNodeGen root, Object arguments1Value_, Object arguments2Value_) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value_);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value_);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((StringFromByteArrayNode_) other).arguments1ImplicitType && arguments2ImplicitType == ((StringFromByteArrayNode_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // The generic entry reuses the typed path so both apply the same guards and
                    // fallbacks.
                    return executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value_ = executeArguments1_(frameValue);
                        // Arguments 1 and 2 are still evaluated before the fallback so each child
                        // runs once, as in the other paths.
                        Object arguments2Value_ = executeArguments2_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value_, arguments2Value_);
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
                        Object arguments2Value_ = executeArguments2_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult(), arguments2Value_);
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
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // The byte array guard is checked only after all three children have run, so
                    // their side effects happen even when the guard fails and the next node
                    // handles the values.
                    if (RubyGuards.isRubiniusByteArray(arguments0Value_)) {
                        return root.stringFromByteArray(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_) {
                    // The boxed entry re-checks each value against the implicit types captured
                    // when this node was built. A value that converts differently falls through to
                    // the next node instead of being coerced here.
                    if ((arguments0Value_ instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments1Value_, arguments1ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments2Value_, arguments2ImplicitType))) {
                        DynamicObject arguments0Value__ = (DynamicObject) arguments0Value_;
                        int arguments1Value__ = RubyTypesGen.asImplicitInteger(arguments1Value_, arguments1ImplicitType);
                        int arguments2Value__ = RubyTypesGen.asImplicitInteger(arguments2Value_, arguments2ImplicitType);
                        if (RubyGuards.isRubiniusByteArray(arguments0Value__)) {
                            return root.stringFromByteArray(arguments0Value__, arguments1Value__, arguments2Value__);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                static BaseNode_ create(StringFromByteArrayPrimitiveNodeGen root, Object arguments1Value_, Object arguments2Value_) {
                    return new StringFromByteArrayNode_(root, arguments1Value_, arguments2Value_);
                }

            }
        }
    }

}
