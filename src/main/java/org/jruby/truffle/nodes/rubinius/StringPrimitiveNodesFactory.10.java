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
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(StringPrimitiveNodes.class)
public final class StringPrimitiveNodesFactory {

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
}
