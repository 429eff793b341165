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

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.NotProvided;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(StringPrimitiveNodes.class)
public final class StringPrimitiveNodesFactory {

    @GeneratedBy(StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
    public static final class StringByteSubstringPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringByteSubstringPrimitiveNode> {

        @GeneratedBy(StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
        public static final class StringByteSubstringPrimitiveNodeGen extends StringPrimitiveNodes.StringByteSubstringPrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;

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
}
