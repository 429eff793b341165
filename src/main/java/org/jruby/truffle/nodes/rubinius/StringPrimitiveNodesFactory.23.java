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

/**
 * Holds the node factories for the string primitives. Each one wires three child nodes into a
 * chain of specializations chosen from the runtime values.
 */
@GeneratedBy(StringPrimitiveNodes.class)
public final class StringPrimitiveNodesFactory {

    /**
     * Factory for the substring primitive, whose node takes a receiver, an integer start and an
     * integer length.
     */
    @GeneratedBy(StringPrimitiveNodes.StringSubstringPrimitiveNode.class)
    public static final class StringSubstringPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringSubstringPrimitiveNode> {

        @GeneratedBy(StringPrimitiveNodes.StringSubstringPrimitiveNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class StringSubstringPrimitiveNodeGen extends StringPrimitiveNodes.StringSubstringPrimitiveNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;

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
