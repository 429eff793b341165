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
    }

}
