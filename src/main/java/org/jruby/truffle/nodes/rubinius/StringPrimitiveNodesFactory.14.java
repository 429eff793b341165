package org.jruby.truffle.nodes.rubinius;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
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
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(StringPrimitiveNodes.class)
public final class StringPrimitiveNodesFactory {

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
    }
}
