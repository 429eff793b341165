package org.jruby.truffle.nodes.rubinius;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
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

    @GeneratedBy(StringPrimitiveNodes.StringCopyFromPrimitiveNode.class)
    public static final class StringCopyFromPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringCopyFromPrimitiveNode> {

        @GeneratedBy(StringPrimitiveNodes.StringCopyFromPrimitiveNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class StringCopyFromPrimitiveNodeGen extends StringPrimitiveNodes.StringCopyFromPrimitiveNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            @Child private RubyNode arguments3_;
            @Child private RubyNode arguments4_;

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
}
