package org.jruby.truffle.nodes.rubinius;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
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
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(StringPrimitiveNodes.class)
public final class StringPrimitiveNodesFactory {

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

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;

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
        }

    }

}
