package org.jruby.truffle.nodes.core;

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
import com.oracle.truffle.api.source.SourceSection;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypes;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.NotProvided;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.core.RubyBasicObject;
import org.jruby.truffle.runtime.core.RubyBignum;
import org.jruby.truffle.runtime.core.RubyRange;

/**
 * Holds the node factories for the BigDecimal core methods. Each factory builds a
 * self-specializing node that rewrites itself according to the argument types it sees at run time.
 */
@GeneratedBy(BigDecimalNodes.class)
public final class BigDecimalNodesFactory {

    /**
     * The list order is the order in which the method nodes are handed to whoever registers them.
     */
    public static java.util.List<NodeFactory<? extends BigDecimalNodes.BigDecimalCoreMethodNode>> getFactories() {
        return Arrays.<NodeFactory<? extends BigDecimalNodes.BigDecimalCoreMethodNode>>asList(InitializeNodeFactory.getInstance(), AddOpNodeFactory.getInstance(), AddNodeFactory.getInstance(), SubOpNodeFactory.getInstance(), NegNodeFactory.getInstance(), SubNodeFactory.getInstance(), MultOpNodeFactory.getInstance(), MultNodeFactory.getInstance(), DivOpNodeFactory.getInstance(), CompareNodeFactory.getInstance(), ZeroNodeFactory.getInstance(), SignNodeFactory.getInstance(), NanNodeFactory.getInstance(), FiniteNodeFactory.getInstance(), InfiniteNodeFactory.getInstance(), PrecsNodeFactory.getInstance(), ToSNodeFactory.getInstance(), ToFNodeFactory.getInstance());
    }

    @GeneratedBy(BigDecimalNodes.InitializeNode.class)
    public static final class InitializeNodeFactory extends NodeFactoryBase<BigDecimalNodes.InitializeNode> {

        private static InitializeNodeFactory initializeNodeFactoryInstance;

        private InitializeNodeFactory() {
            super(BigDecimalNodes.InitializeNode.class, new Class<?>[]{RubyNode.class, RubyNode.class, RubyNode.class}, new Class<?>[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public BigDecimalNodes.InitializeNode createNode(Object... arguments) {
            // The declared signature has a RubyContext, a SourceSection and a RubyNode[], and null
            // is allowed in each position. Any other count or type is rejected instead of being
            // cast.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (Object[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * This is a lazily created singleton without synchronization. Two racing first calls may
         * each build an instance, but both are equivalent and stateless, so either one can be
         * used.
         */
        public static NodeFactory<BigDecimalNodes.InitializeNode> getInstance() {
            if (initializeNodeFactoryInstance == null) {
                initializeNodeFactoryInstance = new BigDecimalNodesFactory.InitializeNodeFactory();
            }
            return initializeNodeFactoryInstance;
        }

        /**
         * Builds a node whose chain starts uninitialized. Specializing happens on its first
         * execution.
         */
        public static BigDecimalNodes.InitializeNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new InitializeNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(BigDecimalNodes.InitializeNode.class)
        public static final class InitializeNodeGen extends BigDecimalNodes.InitializeNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            /**
             * These cache the primitive kind that arguments1 and arguments2 produced the first
             * time the node ran. Null means the argument has not been sampled yet.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
            @Node.Child private BigDecimalNodesFactory.InitializeNodeFactory.InitializeNodeGen.BaseNode_ specialization_;

            private InitializeNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A missing or short arguments array leaves the corresponding children null.
                // Executing such a node would then fail when it touches that child.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.specialization_ = BigDecimalNodesFactory.InitializeNodeFactory.InitializeNodeGen.UninitializedNode_.create(this);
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
            public RubyBasicObject executeRubyBasicObject(VirtualFrame frameValue) {
                return specialization_.executeRubyBasicObject(frameValue);
            }

            @Override
            public RubyRange.IntegerFixnumRange executeIntegerFixnumRange(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeIntegerFixnumRange(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After a copy, the specialization chain must point at the new root, otherwise the
                // copied nodes would keep reading the children of the original.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            private static RubyRange.IntegerFixnumRange expectIntegerFixnumRange(Object value) throws UnexpectedResultException {
                if (value instanceof RubyRange.IntegerFixnumRange) {
                    return (RubyRange.IntegerFixnumRange) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            @GeneratedBy(BigDecimalNodes.InitializeNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                protected final BigDecimalNodesFactory.InitializeNodeFactory.InitializeNodeGen root;

                BaseNode_(BigDecimalNodesFactory.InitializeNodeFactory.InitializeNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Lists the children in argument order, which the specialization machinery uses to
                 * match child positions with value positions.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_, root.arguments2_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return executeRubyBasicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract RubyBasicObject executeRubyBasicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                /**
                 * The three children are evaluated left to right, in argument order, before any
                 * specialization is chosen, which keeps Ruby's left-to-right evaluation.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    return executeRubyBasicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Runs through the IntegerFixnumRange path. A result that is not a range comes
                 * back through the exception and is cast, which assumes every result is a
                 * RubyBasicObject.
                 */
                public RubyBasicObject executeRubyBasicObject(VirtualFrame frameValue) {
                    try {
                        return executeIntegerFixnumRange(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return (RubyBasicObject) ex.getResult();
                    }
                }

                public RubyRange.IntegerFixnumRange executeIntegerFixnumRange(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectIntegerFixnumRange(execute(frameValue));
                }

                /**
                 * Picks the first specialization whose guards accept the sampled values, in a
                 * fixed order: an implicit long, then a Double, then a RubyBignum, then a
                 * BigDecimal or String object. A value that fits none of these yields null, so no
                 * specialization is installed for it.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof RubyBasicObject) {
                        if (arguments2Value instanceof NotProvided) {
                            if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                                return BigDecimalNodesFactory.InitializeNodeFactory.InitializeNodeGen.Initialize0Node_.create(root, arguments1Value);
                            }
                            if (arguments1Value instanceof Double) {
                                return BigDecimalNodesFactory.InitializeNodeFactory.InitializeNodeGen.Initialize1Node_.create(root);
                            }
                            if (arguments1Value instanceof RubyBignum) {
                                return BigDecimalNodesFactory.InitializeNodeFactory.InitializeNodeGen.Initialize2Node_.create(root);
                            }
                            if (arguments1Value instanceof RubyBasicObject) {
                                RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                                if (RubyGuards.isRubyBigDecimal(arguments1Value_)) {
                                    return BigDecimalNodesFactory.InitializeNodeFactory.InitializeNodeGen.Initialize3Node_.create(root);
                                }
                                if (RubyGuards.isRubyString(arguments1Value_)) {
                                    return BigDecimalNodesFactory.InitializeNodeFactory.InitializeNodeGen.InitializeFromString0Node_.create(root);
                                }
                            }
                        }
                        // This case is checked outside the NotProvided branch because its third
                        // argument must be an Integer, so a String with an explicit precision
                        // never lands in InitializeFromString0Node_.
                        if (arguments1Value instanceof RubyBasicObject && arguments2Value instanceof Integer) {
                            RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                            if (RubyGuards.isRubyString(arguments1Value_)) {
                                return BigDecimalNodesFactory.InitializeNodeFactory.InitializeNodeGen.InitializeFromString1Node_.create(root);
                            }
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return BigDecimalNodesFactory.InitializeNodeFactory.InitializeNodeGen.PolymorphicNode_.create(root);
                }

                protected final BigDecimalNodesFactory.InitializeNodeFactory.InitializeNodeGen.BaseNode_ getNext() {
                    return (BigDecimalNodesFactory.InitializeNodeFactory.InitializeNodeGen.BaseNode_) next;
                }

                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == double.class) {
                            return root.arguments1_.executeDouble((VirtualFrame) frameValue);
                        }
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments1Type_ == long.class) {
                            return root.arguments1_.executeLong((VirtualFrame) frameValue);
                        }
                        // A null type means this child has never run. The first run leaves
                        // compiled code, records the kind of value seen, and uses that kind as the
                        // fast path on later runs.
                        if (arguments1Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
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
                                root.arguments1Type_ = _type;
                            }
                        }
                        return root.arguments1_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        }
                        // Only int is cached for the third argument, since the only typed use is
                        // the precision Integer. NotProvided and other values stay on the generic
                        // execute path.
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

            @GeneratedBy(BigDecimalNodes.InitializeNode.class)
            private static final class UninitializedNode_ extends BigDecimalNodesFactory.InitializeNodeFactory.InitializeNodeGen.BaseNode_ {

                UninitializedNode_(BigDecimalNodesFactory.InitializeNodeFactory.InitializeNodeGen root) {
                    // Integer.MAX_VALUE places the uninitialized node after every real
                    // specialization in the chain, so it is reached only when none of them
                    // matched.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public RubyBasicObject executeRubyBasicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return (RubyBasicObject) uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BigDecimalNodesFactory.InitializeNodeFactory.InitializeNodeGen.BaseNode_ create(BigDecimalNodesFactory.InitializeNodeFactory.InitializeNodeGen root) {
                    return new BigDecimalNodesFactory.InitializeNodeFactory.InitializeNodeGen.UninitializedNode_(root);
                }
            }

            @GeneratedBy(BigDecimalNodes.InitializeNode.class)
            private static final class PolymorphicNode_ extends BigDecimalNodesFactory.InitializeNodeFactory.InitializeNodeGen.BaseNode_ {

                PolymorphicNode_(BigDecimalNodesFactory.InitializeNodeFactory.InitializeNodeGen root) {
                    // Index 0 puts the polymorphic node ahead of all specializations. It only
                    // delegates to the chain that follows it.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The merged chain is rebuilt as polymorphic so that several live
                    // specializations can coexist behind this head node.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public RubyBasicObject executeRubyBasicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return getNext().executeRubyBasicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BigDecimalNodesFactory.InitializeNodeFactory.InitializeNodeGen.BaseNode_ create(BigDecimalNodesFactory.InitializeNodeFactory.InitializeNodeGen root) {
                    return new BigDecimalNodesFactory.InitializeNodeFactory.InitializeNodeGen.PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "initialize(RubyBasicObject, long, NotProvided)", value = BigDecimalNodes.InitializeNode.class)
            private static final class Initialize0Node_ extends BigDecimalNodesFactory.InitializeNodeFactory.InitializeNodeGen.BaseNode_ {

                /**
                 * Records whether the first value seen was an int or a long. Later runs only
                 * accept that same kind, so an int site is not mixed with a long site.
                 */
                private final Class<?> arguments1ImplicitType;

                Initialize0Node_(BigDecimalNodesFactory.InitializeNodeFactory.InitializeNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((BigDecimalNodesFactory.InitializeNodeFactory.InitializeNodeGen.Initialize0Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeRubyBasicObject(frameValue);
                }

                @Override
                public RubyBasicObject executeRubyBasicObject(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().executeRubyBasicObject_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    long arguments1Value_;
                    try {
                        if (arguments1ImplicitType == long.class) {
                            arguments1Value_ = root.arguments1_.executeLong(frameValue);
                        } else {
                            if (arguments1ImplicitType == int.class) {
                                arguments1Value_ = RubyTypes.int2long(root.arguments1_.executeInteger(frameValue));
                            } else {
                                Object arguments1Value__ = executeArguments1_(frameValue);
                                throw new UnexpectedResultException(arguments1Value__);
                            }
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().executeRubyBasicObject_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    NotProvided arguments2Value_;
                    try {
                        arguments2Value_ = root.arguments2_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeRubyBasicObject_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    return root.initialize(arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public RubyBasicObject executeRubyBasicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof RubyBasicObject
                            && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType) && arguments2Value instanceof NotProvided) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        return root.initialize(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().executeRubyBasicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BigDecimalNodesFactory.InitializeNodeFactory.InitializeNodeGen.BaseNode_ create(BigDecimalNodesFactory.InitializeNodeFactory.InitializeNodeGen root, Object arguments1Value) {
                    return new BigDecimalNodesFactory.InitializeNodeFactory.InitializeNodeGen.Initialize0Node_(root, arguments1Value);
                }
            }

            @GeneratedBy(methodName = "initialize(RubyBasicObject, double, NotProvided)", value = BigDecimalNodes.InitializeNode.class)
            private static final class Initialize1Node_ extends BigDecimalNodesFactory.InitializeNodeFactory.InitializeNodeGen.BaseNode_ {

                Initialize1Node_(BigDecimalNodesFactory.InitializeNodeFactory.InitializeNodeGen root) {
                    // Index 2 orders this specialization after the implicit-long one, matching the
                    // guard order in createNext.
                    super(root, 2);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeRubyBasicObject(frameValue);
                }

                @Override
                public RubyBasicObject executeRubyBasicObject(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().executeRubyBasicObject_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    double arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDouble(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().executeRubyBasicObject_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    NotProvided arguments2Value_;
                    try {
                        arguments2Value_ = root.arguments2_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeRubyBasicObject_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    return root.initialize(arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public RubyBasicObject executeRubyBasicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof RubyBasicObject && arguments1Value instanceof Double
                            && arguments2Value instanceof NotProvided) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        double arguments1Value_ = (Double) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        return root.initialize(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().executeRubyBasicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BigDecimalNodesFactory.InitializeNodeFactory.InitializeNodeGen.BaseNode_ create(BigDecimalNodesFactory.InitializeNodeFactory.InitializeNodeGen root) {
                    return new BigDecimalNodesFactory.InitializeNodeFactory.InitializeNodeGen.Initialize1Node_(root);
                }
            }

            @GeneratedBy(methodName = "initialize(RubyBasicObject, RubyBignum, NotProvided)", value = BigDecimalNodes.InitializeNode.class)
            private static final class Initialize2Node_ extends BigDecimalNodesFactory.InitializeNodeFactory.InitializeNodeGen.BaseNode_ {

                Initialize2Node_(BigDecimalNodesFactory.InitializeNodeFactory.InitializeNodeGen root) {
                    // This node has no typed execute override. Every call evaluates the children
                    // generically in BaseNode_.execute and then checks the types here.
                    super(root, 3);
                }

                @Override
                public RubyBasicObject executeRubyBasicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof RubyBasicObject
                            && arguments1Value instanceof RubyBignum && arguments2Value instanceof NotProvided) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        RubyBignum arguments1Value_ = (RubyBignum) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        return root.initialize(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().executeRubyBasicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BigDecimalNodesFactory.InitializeNodeFactory.InitializeNodeGen.BaseNode_ create(BigDecimalNodesFactory.InitializeNodeFactory.InitializeNodeGen root) {
                    return new BigDecimalNodesFactory.InitializeNodeFactory.InitializeNodeGen.Initialize2Node_(root);
                }
            }

        }
    }

}
