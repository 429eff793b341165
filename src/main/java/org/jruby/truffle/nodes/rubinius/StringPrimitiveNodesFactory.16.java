package org.jruby.truffle.nodes.rubinius;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.nodes.rubinius.StringPrimitiveNodes.StringCopyFromPrimitiveNode;
import org.jruby.truffle.nodes.rubinius.StringPrimitiveNodes.StringPreviousByteIndexPrimitiveNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(StringPrimitiveNodes.class)
public final class StringPrimitiveNodesFactory {

    @GeneratedBy(StringPrimitiveNodes.StringCopyFromPrimitiveNode.class)
    public static final class StringCopyFromPrimitiveNodeFactory extends NodeFactoryBase<StringCopyFromPrimitiveNode> {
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

        @GeneratedBy(StringCopyFromPrimitiveNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class StringCopyFromPrimitiveNodeGen extends StringCopyFromPrimitiveNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            @Child private RubyNode arguments3_;
            @Child private RubyNode arguments4_;
            @CompilationFinal private Class<?> arguments2Type_;
            @CompilationFinal private Class<?> arguments3Type_;
            @CompilationFinal private Class<?> arguments4Type_;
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

            @GeneratedBy(StringCopyFromPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StringCopyFromPrimitiveNodeGen root) {
                    super(root, java.lang.Integer.MAX_VALUE);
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
}
