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

            @GeneratedBy(methodName = "initialize(RubyBasicObject, RubyBasicObject, NotProvided)", value = BigDecimalNodes.InitializeNode.class)
            private static final class Initialize3Node_ extends BaseNode_ {

                Initialize3Node_(InitializeNodeGen root) {
                    super(root, 0x00000004);
                }

                @Override
                public RubyBasicObject executeRubyBasicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof RubyBasicObject) && (arguments1Value instanceof RubyBasicObject) && (arguments2Value instanceof NotProvided)) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        if (RubyGuards.isRubyBigDecimal(arguments1Value_)) {
                            return root.initialize(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().executeRubyBasicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new Initialize3Node_(root);
                }
            }

            @GeneratedBy(methodName = "initializeFromString(RubyBasicObject, RubyBasicObject, NotProvided)", value = BigDecimalNodes.InitializeNode.class)
            private static final class InitializeFromString0Node_ extends BaseNode_ {

                InitializeFromString0Node_(InitializeNodeGen root) {
                    super(root, 0x00000005);
                }

                @Override
                public RubyBasicObject executeRubyBasicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof RubyBasicObject) && (arguments1Value instanceof RubyBasicObject) && (arguments2Value instanceof NotProvided)) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            return root.initializeFromString(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().executeRubyBasicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new InitializeFromString0Node_(root);
                }
            }

            @GeneratedBy(methodName = "initializeFromString(RubyBasicObject, RubyBasicObject, int)", value = BigDecimalNodes.InitializeNode.class)
            private static final class InitializeFromString1Node_ extends BaseNode_ {

                InitializeFromString1Node_(InitializeNodeGen root) {
                    super(root, 0x00000006);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeRubyBasicObject(frameValue);
                }

                @Override
                public RubyBasicObject executeRubyBasicObject(VirtualFrame frameValue) {
                    Object arguments1Value;
                    Object arguments2Value;
                    RubyBasicObject arguments0Value_;
                    try {
                        // On a type miss in any child, the children not yet run are evaluated
                        // before delegating, so each child executes once per call and the boxed
                        // result is used in its place.
                        arguments0Value_ = root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        arguments1Value = executeArguments1_(frameValue);
                        arguments2Value = executeArguments2_(frameValue);
                        return getNext().executeRubyBasicObject_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    RubyBasicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        arguments2Value = executeArguments2_(frameValue);
                        return getNext().executeRubyBasicObject_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        // The third argument is read as an int; any other value, including
                        // NotProvided, leaves through the exception to the next specialization.
                        arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeRubyBasicObject_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    if (RubyGuards.isRubyString(arguments1Value_)) {
                        return root.initializeFromString(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().executeRubyBasicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public RubyBasicObject executeRubyBasicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof RubyBasicObject) && (arguments1Value instanceof RubyBasicObject) && (arguments2Value instanceof Integer)) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                        int arguments2Value_ = (Integer) arguments2Value;
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            return root.initializeFromString(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().executeRubyBasicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new InitializeFromString1Node_(root);
                }
            }

        }
    }

    @GeneratedBy(BigDecimalNodes.AddOpNode.class)
    public static final class AddOpNodeFactory extends NodeFactoryBase<BigDecimalNodes.AddOpNode> {

        private static AddOpNodeFactory addOpNodeFactoryInstance;

        private AddOpNodeFactory() {
            super(BigDecimalNodes.AddOpNode.class, new Class[] {RubyNode.class, RubyNode.class},
                    new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public BigDecimalNodes.AddOpNode createNode(Object... arguments) {
            // Each slot may be null or of the declared type; any other count or type is rejected
            // with IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create(((RubyContext) arguments[0]), ((SourceSection) arguments[1]), ((RubyNode[]) arguments[2]));
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BigDecimalNodes.AddOpNode> getInstance() {
            // Lazy creation with no locking: two threads may each build a factory, which only
            // costs an extra instance since the factory keeps no per-call state.
            if (addOpNodeFactoryInstance == null) {
                addOpNodeFactoryInstance = new AddOpNodeFactory();
            }
            return addOpNodeFactoryInstance;
        }

        public static BigDecimalNodes.AddOpNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new AddOpNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(BigDecimalNodes.AddOpNode.class)
        public static final class AddOpNodeGen extends BigDecimalNodes.AddOpNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;

            @Node.Child private BaseNode_ specialization_;

            private AddOpNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Missing or short argument arrays leave the child null rather than failing here.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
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
                // After copying, updateRoot points the copied specialization chain at the new root
                // instead of the original.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.AddOpNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                protected final AddOpNodeGen root;

                BaseNode_(AddOpNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {this.root.arguments0_, this.root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Tries the specializations in order: the four normal-receiver cases (long,
                 * Double, Bignum, normal BigDecimal), then the special cases for a non-normal
                 * receiver or argument. Returning null means no specialization matches these
                 * values.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        // isImplicitLong is tried before the Double and Bignum checks, so an int
                        // or long argument always gets Add0 rather than a later case.
                        if (RubyTypesGen.isImplicitLong(arguments1Value) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return Add0Node_.create(root, arguments1Value);
                        } else if ((arguments1Value instanceof Double) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return Add1Node_.create(root);
                        } else if ((arguments1Value instanceof RubyBignum) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return Add2Node_.create(root);
                        } else if ((arguments1Value instanceof RubyBasicObject) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                            if (RubyGuards.isRubyBigDecimal(arguments1Value_)) {
                                if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments1Value_)) {
                                    return Add3Node_.create(root);
                                }
                            }
                        }
                        if (RubyTypesGen.isImplicitLong(arguments1Value) && !(BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                            return AddSpecial0Node_.create(root, arguments1Value);
                        } else if ((arguments1Value instanceof Double) && !(BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                            return AddSpecial1Node_.create(root);
                        } else if ((arguments1Value instanceof RubyBignum) && !(BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                            return AddSpecial2Node_.create(root);
                        } else if ((arguments1Value instanceof RubyBasicObject)) {
                            RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                            if (RubyGuards.isRubyBigDecimal(arguments1Value_)) {
                                if (!(BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) || !(BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments1Value_))) {
                                    return AddSpecial3Node_.create(root);
                                }
                            }
                        }
                    }
                    // Reached for a receiver that is not a RubyBasicObject, or an argument that
                    // fits none of the guards.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * The implicit type fixed when this specialization was created picks the typed
                 * child call; int results are widened to long. Any other recorded type evaluates
                 * the child generically and throws, so the caller falls back to the next
                 * specialization with the boxed value.
                 */
                protected final long executeArguments1Long_(Frame frameValue, Class<?> arguments1ImplicitType) throws UnexpectedResultException {
                    if (arguments1ImplicitType == long.class) {
                        return root.arguments1_.executeLong((VirtualFrame) frameValue);
                    } else if (arguments1ImplicitType == int.class) {
                        return RubyTypes.int2long(root.arguments1_.executeInteger((VirtualFrame) frameValue));
                    } else {
                        Object arguments1Value_ = executeArguments1_(frameValue);
                        throw new UnexpectedResultException(arguments1Value_);
                    }
                }

                // Executes the second argument using the primitive type seen on first execution.
                protected final Object executeArguments1_(Frame frameValue) {
                    // The type is read once into a local so the whole dispatch uses one consistent
                    // value even if a catch below widens the field to Object.
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == double.class) {
                            return root.arguments1_.executeDouble((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == long.class) {
                            return root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // First execution only: leaves compiled code and invalidates it,
                            // because the field about to be written is CompilationFinal and
                            // compiled code must not keep the old null.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (value instanceof Double) {
                                    type = double.class;
                                } else if (value instanceof Integer) {
                                    type = int.class;
                                } else if (value instanceof Long) {
                                    type = long.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                root.arguments1Type_ = type;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(BigDecimalNodes.AddOpNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(AddOpNodeGen root) {
                    // Integer.MAX_VALUE as the index keeps this node last in the specialization
                    // chain, so every real specialization is tried before it.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(AddOpNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BigDecimalNodes.AddOpNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(AddOpNodeGen root) {
                    // Index 0 puts this node at the head of the chain; it only delegates, and
                    // merge keeps the chain polymorphic as more specializations are added.
                    super(root, 0x00000000);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(AddOpNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "add(RubyBasicObject, long)", value = BigDecimalNodes.AddOpNode.class)
            private static final class Add0Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                Add0Node_(AddOpNodeGen root, Object arguments1Value) {
                    super(root, 0x00000001);
                    // The int or long class of the first argument seen is fixed here; isSame
                    // compares it, so an Add0 for int and an Add0 for long are separate chain
                    // entries.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((Add0Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    Object arguments1Value;
                    RubyBasicObject arguments0Value_;
                    try {
                        // If the receiver turns out not to be a RubyBasicObject, the second
                        // argument is still evaluated exactly once before handing both boxed
                        // values to the next specialization, so child side effects run only once.
                        arguments0Value_ = root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        arguments1Value = executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    long arguments1Value_;
                    try {
                        arguments1Value_ = executeArguments1Long_(frameValue, arguments1ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        // The receiver is already evaluated, so only the boxed second argument
                        // from the exception is passed on; no child runs twice.
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // The isNormal guard is checked only after both children run, so a non-normal
                    // receiver still passes evaluated values down the chain instead of
                    // re-executing.
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.add(arguments0Value_, arguments1Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The implicit-type check uses the class fixed at creation, so a long value
                    // reaching an int-typed Add0 is passed to the next node.
                    if ((arguments0Value instanceof RubyBasicObject) && (RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType))) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.add(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(AddOpNodeGen root, Object arguments1Value) {
                    return new Add0Node_(root, arguments1Value);
                }
            }

            @GeneratedBy(methodName = "add(RubyBasicObject, double)", value = BigDecimalNodes.AddOpNode.class)
            private static final class Add1Node_ extends BaseNode_ {

                Add1Node_(AddOpNodeGen minirubyRoot) {
                    // The number passed to super orders this specialization among its siblings;
                    // the add and addSpecial numbers here run from 2 to 8.
                    super(minirubyRoot, 2);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    double arguments1Value_;
                    try {
                        // The first operand is evaluated before the second, as in the Ruby source,
                        // so a failed speculation here still evaluates the second operand exactly
                        // once before falling back to the generic chain.
                        arguments0Value_ = this.root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments0Value = ex.getResult();
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        // The boxed result in the exception is the value actually produced, so the
                        // next node re-dispatches on it instead of re-executing the child.
                        return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                    }
                    try {
                        // The first operand has already been evaluated, so its value is passed on;
                        // re-evaluating it in the fallback would repeat its side effects.
                        arguments1Value_ = this.root.arguments1_.executeDouble(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments0Value = arguments0Value_;
                        Object arguments1Value = ex.getResult();
                        return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                    }
                    // Only a normal BigDecimal receiver takes the plain add; a special receiver
                    // goes down the chain to an addSpecial specialization.
                    if ((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                        return this.root.add(arguments0Value_, arguments1Value_);
                    } else {
                        Object arguments0Value = arguments0Value_;
                        Object arguments1Value = arguments1Value_;
                        return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Generic entry used when a value arrives boxed; a boxed Double is unboxed
                    // here, and any other type or a receiver that is not normal is handed to the
                    // next node.
                    if ((arguments0Value instanceof RubyBasicObject) && (arguments1Value instanceof Double)) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        double arguments1Value_ = (Double) arguments1Value;
                        if ((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                            return this.root.add(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                /**
                 * Factory used when the chain specializes; the root is kept so the node can reach
                 * the child nodes and the add methods.
                 */
                static BaseNode_ create(AddOpNodeGen minirubyRoot) {
                    return new Add1Node_(minirubyRoot);
                }

            }
            /**
             * Has no typed execute, so values always come boxed through execute_; a RubyBignum
             * operand is matched only by its runtime class.
             */
            @GeneratedBy(methodName = "add(RubyBasicObject, RubyBignum)", value = BigDecimalNodes.AddOpNode.class)
            private static final class Add2Node_ extends BaseNode_ {

                Add2Node_(AddOpNodeGen minirubyRoot) {
                    super(minirubyRoot, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof RubyBasicObject) && (arguments1Value instanceof RubyBignum)) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        RubyBignum arguments1Value_ = (RubyBignum) arguments1Value;
                        if ((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                            return this.root.add(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(AddOpNodeGen minirubyRoot) {
                    return new Add2Node_(minirubyRoot);
                }

            }
            /**
             * The right operand must itself be a BigDecimal and both sides must be normal; a right
             * operand that is not a BigDecimal matches neither this node nor AddSpecial3Node_ and
             * falls through to the next node.
             */
            @GeneratedBy(methodName = "add(RubyBasicObject, RubyBasicObject)", value = BigDecimalNodes.AddOpNode.class)
            private static final class Add3Node_ extends BaseNode_ {

                Add3Node_(AddOpNodeGen minirubyRoot) {
                    super(minirubyRoot, 4);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof RubyBasicObject) && (arguments1Value instanceof RubyBasicObject)) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                        // The guards are checked left to right, and isNormal on the right operand
                        // runs only after isRubyBigDecimal has accepted it.
                        if ((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) && (RubyGuards.isRubyBigDecimal(arguments1Value_)) && (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments1Value_))) {
                            return this.root.add(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(AddOpNodeGen minirubyRoot) {
                    return new Add3Node_(minirubyRoot);
                }

            }

            /**
             * Covers a receiver that is not normal with an integer right operand; the operand may
             * arrive as any type that converts implicitly to long.
             */
            @GeneratedBy(methodName = "addSpecial(RubyBasicObject, long)", value = BigDecimalNodes.AddOpNode.class)
            private static final class AddSpecial0Node_ extends BaseNode_ {

                /**
                 * The concrete source type of the implicit long is fixed when this node is created
                 * from the first value seen, so later values convert the same way.
                 */
                private final Class<?> arguments1ImplicitType;

                AddSpecial0Node_(AddOpNodeGen minirubyRoot, Object arguments1Value) {
                    super(minirubyRoot, 5);
                    // Recorded from the value that caused this specialization, for example an int
                    // that is widened to long.
                    arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                /**
                 * Two nodes of this kind count as the same only if they also widen from the same
                 * source type, so one per implicit source type can exist in the chain.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    }
                    return (arguments1ImplicitType == ((AddSpecial0Node_) other).arguments1ImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    long arguments1Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments0Value = ex.getResult();
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                    }
                    try {
                        // Converts the right operand using the recorded source type; a value of a
                        // different type throws and is passed boxed to the next node.
                        arguments1Value_ = this.executeArguments1Long_(frameValue, this.arguments1ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        Object arguments0Value = arguments0Value_;
                        Object arguments1Value = ex.getResult();
                        return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                    }
                    // The negated guard makes this the counterpart of Add1Node_: it handles
                    // exactly the receivers that the plain add rejects.
                    if (!(BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                        return this.root.addSpecial(arguments0Value_, arguments1Value_);
                    } else {
                        Object arguments0Value = arguments0Value_;
                        Object arguments1Value = arguments1Value_;
                        return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Both the type check and the conversion use the recorded source type, so a
                    // long-convertible value of another source type is not accepted here.
                    if ((arguments0Value instanceof RubyBasicObject) && (RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType))) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        if (!(BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                            return this.root.addSpecial(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                /**
                 * The triggering value is needed here, unlike the other factories, to record its
                 * implicit long source type.
                 */
                static BaseNode_ create(AddOpNodeGen minirubyRoot, Object arguments1Value) {
                    return new AddSpecial0Node_(minirubyRoot, arguments1Value);
                }

            }
            /**
             * Same receiver guard as AddSpecial0Node_ but takes a double directly, with no
             * implicit conversion.
             */
            @GeneratedBy(methodName = "addSpecial(RubyBasicObject, double)", value = BigDecimalNodes.AddOpNode.class)
            private static final class AddSpecial1Node_ extends BaseNode_ {

                AddSpecial1Node_(AddOpNodeGen minirubyRoot) {
                    super(minirubyRoot, 6);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    double arguments1Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments0Value = ex.getResult();
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                    }
                    try {
                        arguments1Value_ = this.root.arguments1_.executeDouble(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments0Value = arguments0Value_;
                        Object arguments1Value = ex.getResult();
                        return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                    }
                    // Only a receiver that is not normal reaches addSpecial; a normal one falls
                    // through to the next node.
                    if (!(BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                        return this.root.addSpecial(arguments0Value_, arguments1Value_);
                    } else {
                        Object arguments0Value = arguments0Value_;
                        Object arguments1Value = arguments1Value_;
                        return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof RubyBasicObject) && (arguments1Value instanceof Double)) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        double arguments1Value_ = (Double) arguments1Value;
                        if (!(BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                            return this.root.addSpecial(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(AddOpNodeGen minirubyRoot) {
                    return new AddSpecial1Node_(minirubyRoot);
                }

            }
            /**
             * Like Add2Node_, there is no typed execute, so only the boxed path reaches this node.
             */
            @GeneratedBy(methodName = "addSpecial(RubyBasicObject, RubyBignum)", value = BigDecimalNodes.AddOpNode.class)
            private static final class AddSpecial2Node_ extends BaseNode_ {

                AddSpecial2Node_(AddOpNodeGen minirubyRoot) {
                    super(minirubyRoot, 7);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof RubyBasicObject) && (arguments1Value instanceof RubyBignum)) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        RubyBignum arguments1Value_ = (RubyBignum) arguments1Value;
                        if (!(BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                            return this.root.addSpecial(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(AddOpNodeGen minirubyRoot) {
                    return new AddSpecial2Node_(minirubyRoot);
                }

            }
            /**
             * Takes the special path when either side is not normal, as long as the right operand
             * is a BigDecimal.
             */
            @GeneratedBy(methodName = "addSpecial(RubyBasicObject, RubyBasicObject)", value = BigDecimalNodes.AddOpNode.class)
            private static final class AddSpecial3Node_ extends BaseNode_ {

                AddSpecial3Node_(AddOpNodeGen minirubyRoot) {
                    super(minirubyRoot, 8);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof RubyBasicObject) && (arguments1Value instanceof RubyBasicObject)) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                        // The condition is the complement of the Add3Node_ normality guard for
                        // BigDecimal operands, so a pair of BigDecimals matches exactly one of the
                        // two nodes.
                        if ((RubyGuards.isRubyBigDecimal(arguments1Value_)) && (!(BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) || !(BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments1Value_)))) {
                            return this.root.addSpecial(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(AddOpNodeGen minirubyRoot) {
                    return new AddSpecial3Node_(minirubyRoot);
                }

            }

        }
    }

    @GeneratedBy(BigDecimalNodes.AddNode.class)
    public static final class AddNodeFactory extends NodeFactoryBase<BigDecimalNodes.AddNode> {

        private static AddNodeFactory addNodeFactoryInstance;

        private AddNodeFactory() {
            super(BigDecimalNodes.AddNode.class, new Class<?>[] { RubyNode.class, RubyNode.class, RubyNode.class }, new Class<?>[][]{new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class }});
        }

        @Override
        public BigDecimalNodes.AddNode createNode(Object... arguments) {
            // Each argument may be null or of the declared type. Any other count or type is
            // rejected rather than coerced.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * The singleton is created lazily without synchronization. Concurrent first calls may
         * build separate but equivalent factories.
         */
        public static NodeFactory<BigDecimalNodes.AddNode> getInstance() {
            if (addNodeFactoryInstance == null) {
                addNodeFactoryInstance = new AddNodeFactory();
            }
            return addNodeFactoryInstance;
        }

        public static BigDecimalNodes.AddNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new AddNodeFactory.AddNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(BigDecimalNodes.AddNode.class)
        public static final class AddNodeGen extends BigDecimalNodes.AddNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            /**
             * This is a per-node profile of the primitive type the child returned. null means it
             * has not been observed yet, and Object means the generic path is used. It is
             * compilation-final, so compiled code treats it as a constant until invalidated.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
            @Node.Child private AddNodeFactory.AddNodeGen.BaseNode_ specialization_;

            private AddNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Missing entries, or a null array, leave the child null. Construction succeeds,
                // but executing a null child throws NullPointerException.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                // Every node starts uninitialized. The first execution specializes it based on the
                // values actually seen.
                this.specialization_ = AddNodeFactory.AddNodeGen.UninitializedNode_.create(this);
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
                // A copied tree must have its specialization nodes pointed at the new root.
                // Otherwise they would keep reading the children of the original node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.AddNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                protected final AddNodeGen root;

                BaseNode_(AddNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * This gives the specialization machinery the three child nodes in argument order.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_, root.arguments1_, root.arguments2_ };
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                public Object execute(VirtualFrame frameValue) {
                    // arguments0 is always executed generically here. Only arguments1 and
                    // arguments2 are read through their type profiles.
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // The result is evaluated and then dropped, so side effects still happen
                    // exactly once.
                    execute(frameValue);
                }

                /**
                 * This tries the candidates in order: long-convertible, Double, RubyBignum, then
                 * BigDecimal. The first one whose guards hold is used. Returning null means no
                 * specialization applies to these values. Every candidate needs the receiver to be
                 * a normal RubyBasicObject and the third argument to be an Integer.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof RubyBasicObject && arguments2Value instanceof Integer) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        // This branch takes any value that RubyTypesGen can widen to long, such as
                        // an int. The concrete source type is passed to Add0Node_ so that later
                        // calls read it the same way.
                        if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                                return AddNodeFactory.AddNodeGen.Add0Node_.create(root, arguments1Value);
                            }
                        }
                        if (arguments1Value instanceof Double) {
                            if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                                return AddNodeFactory.AddNodeGen.Add1Node_.create(root);
                            }
                        }
                        if (arguments1Value instanceof RubyBignum) {
                            if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                                return AddNodeFactory.AddNodeGen.Add2Node_.create(root);
                            }
                        }
                        if (arguments1Value instanceof RubyBasicObject) {
                            RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                            // isRubyBigDecimal is checked before isNormal is called on the second
                            // argument. A plain RubyBasicObject that is not a BigDecimal therefore
                            // never matches here.
                            if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && RubyGuards.isRubyBigDecimal(arguments1Value_)) {
                                if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments1Value_)) {
                                    return AddNodeFactory.AddNodeGen.Add3Node_.create(root);
                                }
                            }
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return AddNodeFactory.AddNodeGen.PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (AddNodeFactory.AddNodeGen.BaseNode_) next;
                }

                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = this.root.arguments1Type_;
                    try {
                        // A cached type of double, int or long makes this call the matching typed
                        // execute method; a mismatch throws UnexpectedResultException and drops to
                        // the catch below.
                        if (arguments1Type_ == double.class) {
                            return this.root.arguments1_.executeDouble((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == int.class) {
                            return this.root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == long.class) {
                            return this.root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // The first run on this path records which primitive type arguments1_
                            // produced. Invalidation ensures compiled code that assumed no type
                            // had been seen yet is thrown away.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments1_.execute((VirtualFrame) frameValue);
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
                                this.root.arguments1Type_ = _type;
                            }
                        } else {
                            return this.root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * This works the same way as executeArguments1_, but only int is profiled, because
                 * every add specialization takes an int as its third argument.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = this.root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return this.root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments2Type_ == null) {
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
                                this.root.arguments2Type_ = _type;
                            }
                        } else {
                            return this.root.arguments2_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(BigDecimalNodes.AddNode.class)
            private static final class UninitializedNode_ extends AddNodeFactory.AddNodeGen.BaseNode_ {

                /**
                 * Index Integer.MAX_VALUE keeps the uninitialized node last in the chain. Reaching
                 * it starts specialization through uninitialized().
                 */
                UninitializedNode_(AddNodeGen root) {
                    super(root, 2147483647);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static AddNodeFactory.AddNodeGen.BaseNode_ create(AddNodeGen root) {
                    return new AddNodeFactory.AddNodeGen.UninitializedNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.AddNode.class)
            private static final class PolymorphicNode_ extends AddNodeFactory.AddNodeGen.BaseNode_ {

                /**
                 * Index 0 places the polymorphic node at the head, ahead of every concrete
                 * specialization.
                 */
                PolymorphicNode_(AddNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // This combines the newly created specialization into the existing chain
                    // instead of replacing it. As a result, several argument shapes can be handled
                    // at the same site.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static AddNodeFactory.AddNodeGen.BaseNode_ create(AddNodeGen root) {
                    return new AddNodeFactory.AddNodeGen.PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "add(RubyBasicObject, long, int)", value = BigDecimalNodes.AddNode.class)
            private static final class Add0Node_ extends AddNodeFactory.AddNodeGen.BaseNode_ {

                /**
                 * This is the concrete type, int or long, that arguments1 had when the node was
                 * created. Two Add0Node_ instances with different source types count as distinct
                 * specializations.
                 */
                private final Class<?> arguments1ImplicitType;

                Add0Node_(AddNodeGen root, Object arguments1Value) {
                    // Indices 1 to 4 keep the chain in the same order that createNext tests its
                    // candidates. Index 1 means the long form is tried before the double, bignum
                    // and BigDecimal forms.
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes are equal only if they read arguments1 through the same implicit
                    // type. Because of this, an int-fed node and a long-fed node can exist
                    // together in the chain.
                    return super.isSame(other) && this.arguments1ImplicitType == ((AddNodeFactory.AddNodeGen.Add0Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    long arguments1Value_;
                    try {
                        if (arguments1ImplicitType == long.class) {
                            arguments1Value_ = this.root.arguments1_.executeLong(frameValue);
                        } else if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = RubyTypes.int2long(this.root.arguments1_.executeInteger(frameValue));
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            throw new UnexpectedResultException(arguments1Value__);
                        }
                    } catch (UnexpectedResultException ex) {
                        // By this point only arguments2 has not been evaluated, so it is executed
                        // once before falling through with values already held.
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        arguments2Value_ = this.root.arguments2_.executeInteger(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // If the guard fails at run time, for example because the receiver is no
                    // longer normal, control passes down the chain rather than failing. The
                    // uninitialized tail may then add a more general specialization.
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return this.root.add(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // This is the generic entry used when an earlier node delegates with boxed
                    // values. It re-checks every type and guard the typed execute relies on,
                    // because any value might arrive here.
                    if (arguments0Value instanceof RubyBasicObject && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType) && arguments2Value instanceof Integer) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = (int) arguments2Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return this.root.add(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static AddNodeFactory.AddNodeGen.BaseNode_ create(AddNodeGen root, Object arguments1Value) {
                    return new AddNodeFactory.AddNodeGen.Add0Node_(root, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "add(RubyBasicObject, double, int)", value = BigDecimalNodes.AddNode.class)
            private static final class Add1Node_ extends AddNodeFactory.AddNodeGen.BaseNode_ {

                Add1Node_(AddNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    double arguments1Value_;
                    try {
                        // A non-double value, such as an int, throws here and is handled further
                        // down the chain. No int-to-double widening is done in this node.
                        arguments1Value_ = this.root.arguments1_.executeDouble(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        arguments2Value_ = this.root.arguments2_.executeInteger(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return this.root.add(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof RubyBasicObject && arguments1Value instanceof Double && arguments2Value instanceof Integer) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        double arguments1Value_ = (double) arguments1Value;
                        int arguments2Value_ = (int) arguments2Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return this.root.add(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static AddNodeFactory.AddNodeGen.BaseNode_ create(AddNodeGen root) {
                    return new AddNodeFactory.AddNodeGen.Add1Node_(root);
                }

            }

            @GeneratedBy(methodName = "add(RubyBasicObject, RubyBignum, int)", value = BigDecimalNodes.AddNode.class)
            private static final class Add2Node_ extends AddNodeFactory.AddNodeGen.BaseNode_ {

                Add2Node_(AddNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    RubyBignum arguments1Value_;
                    try {
                        arguments1Value_ = this.root.arguments1_.executeRubyBignum(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        arguments2Value_ = this.root.arguments2_.executeInteger(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return this.root.add(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof RubyBasicObject && arguments1Value instanceof RubyBignum && arguments2Value instanceof Integer) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        RubyBignum arguments1Value_ = (RubyBignum) arguments1Value;
                        int arguments2Value_ = (int) arguments2Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return this.root.add(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static AddNodeFactory.AddNodeGen.BaseNode_ create(AddNodeGen root) {
                    return new AddNodeFactory.AddNodeGen.Add2Node_(root);
                }

            }

            @GeneratedBy(methodName = "add(RubyBasicObject, RubyBasicObject, int)", value = BigDecimalNodes.AddNode.class)
            private static final class Add3Node_ extends AddNodeFactory.AddNodeGen.BaseNode_ {

                Add3Node_(AddNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    RubyBasicObject arguments1Value_;
                    try {
                        arguments1Value_ = this.root.arguments1_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        arguments2Value_ = this.root.arguments2_.executeInteger(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // This check must match createNext exactly. Both arguments must be normal, and
                    // the second must also be a BigDecimal, before add is called.
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && RubyGuards.isRubyBigDecimal(arguments1Value_)) {
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments1Value_)) {
                            return this.root.add(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The boxed path applies the same guards as the typed execute above. This
                    // makes the result independent of which entry point was used.
                    if (arguments0Value instanceof RubyBasicObject && arguments1Value instanceof RubyBasicObject && arguments2Value instanceof Integer) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                        int arguments2Value_ = (int) arguments2Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && RubyGuards.isRubyBigDecimal(arguments1Value_)) {
                            if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments1Value_)) {
                                return this.root.add(arguments0Value_, arguments1Value_, arguments2Value_);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static AddNodeFactory.AddNodeGen.BaseNode_ create(AddNodeGen root) {
                    return new AddNodeFactory.AddNodeGen.Add3Node_(root);
                }

            }

        }
    }

    @GeneratedBy(BigDecimalNodes.SubOpNode.class)
    public static final class SubOpNodeFactory extends NodeFactoryBase<BigDecimalNodes.SubOpNode> {

        private static SubOpNodeFactory subOpNodeFactoryInstance;

        private SubOpNodeFactory() {
            super(BigDecimalNodes.SubOpNode.class, new Class[]{RubyNode.class, RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public BigDecimalNodes.SubOpNode createNode(Object... arguments) {
            // Each argument must be null or of the declared type, which mirrors the single
            // signature given to the superclass. Any other count or type is rejected.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the instance lazily without synchronization. Concurrent first calls may each
         * build a separate, equivalent factory.
         */
        public static NodeFactory<BigDecimalNodes.SubOpNode> getInstance() {
            if (subOpNodeFactoryInstance == null) {
                subOpNodeFactoryInstance = new SubOpNodeFactory();
            }
            return subOpNodeFactoryInstance;
        }

        public static BigDecimalNodes.SubOpNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new SubOpNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(BigDecimalNodes.SubOpNode.class)
        public static final class SubOpNodeGen extends BigDecimalNodes.SubOpNode implements SpecializedNode {

            @Node.Child
            private RubyNode arguments0_;
            @Node.Child
            private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal
            private Class<?> arguments1Type_;
            @Node.Child
            private BaseNode_ specialization_;

            private SubOpNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Missing or short argument arrays leave the child null. Executing that child
                // later would then fail with a NullPointerException.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every node starts uninitialized and specializes on its first execution.
                this.specialization_ = UninitializedNode_.create(this);
            }

            /**
             * The reported cost follows the current specialization, so it changes as the chain is
             * rewritten.
             */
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
                // The copied root still refers to the old specialization chain. updateRoot points
                // the copied specialization nodes at the new root.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.SubOpNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                protected final SubOpNodeGen root;

                BaseNode_(SubOpNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Exposes the two children in argument order, first the receiver and then the
                 * operand.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * The receiver is always executed before the second argument.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Picks the specialization for the values just seen, trying guards in the listed
                 * order. The normal cases (long, double, Bignum, then another normal BigDecimal)
                 * are checked before the special cases. A non-RubyBasicObject receiver, or a
                 * second argument that no guard accepts, gives null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        // An implicit long covers both int and long values. The specialization
                        // records which of the two it saw, so later reads can use the matching
                        // typed execute.
                        if (RubyTypesGen.isImplicitLong(arguments1Value) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return Sub0Node_.create(root, arguments1Value);
                        }
                        if ((arguments1Value instanceof Double) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return Sub1Node_.create(root);
                        }
                        if ((arguments1Value instanceof RubyBignum) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return Sub2Node_.create(root);
                        }
                        if (arguments1Value instanceof RubyBasicObject) {
                            RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                            if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && RubyGuards.isRubyBigDecimal(arguments1Value_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments1Value_)) {
                                return SubNormalNode_.create(root);
                            }
                        }
                        if (RubyTypesGen.isImplicitLong(arguments1Value) && !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return SubSpecial0Node_.create(root, arguments1Value);
                        }
                        if ((arguments1Value instanceof Double) && !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return SubSpecial1Node_.create(root);
                        }
                        if ((arguments1Value instanceof RubyBignum) && !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return SubSpecial2Node_.create(root);
                        }
                        if (arguments1Value instanceof RubyBasicObject) {
                            RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                            // This matches when either side is not normal. The earlier subNormal
                            // check has already taken the case where both are normal.
                            if (RubyGuards.isRubyBigDecimal(arguments1Value_) && ( !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) || !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments1Value_))) {
                                return SubSpecial3Node_.create(root);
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
                 * Reads the second argument as a long, widening an int when that was the recorded
                 * type. Any other recorded type, or a value of an unexpected type, ends in
                 * UnexpectedResultException carrying the generic value, so the caller can fall
                 * through to the next specialization.
                 */
                protected final long executeArguments1Long_(Frame frameValue, Class<?> arguments1ImplicitType) throws UnexpectedResultException {
                    if (arguments1ImplicitType == long.class) {
                        return root.arguments1_.executeLong((VirtualFrame) frameValue);
                    } else if (arguments1ImplicitType == int.class) {
                        return RubyTypes.int2long(root.arguments1_.executeInteger((VirtualFrame) frameValue));
                    } else {
                        Object arguments1Value_ = executeArguments1_(frameValue);
                        throw new UnexpectedResultException(arguments1Value_);
                    }
                }

                // Executes the second argument using the primitive type seen on first execution,
                // falling back to Object once a different type shows up.
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == double.class) {
                            return root.arguments1_.executeDouble((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == long.class) {
                            return root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // A null type means no execution has been seen yet. The transfer keeps
                            // this profiling step out of compiled code and invalidates code that
                            // assumed the old null state.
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
                                // The type is stored in a finally block. If the child throws, the
                                // cache is still set, to Object, so the uninitialized branch
                                // cannot run again.
                                root.arguments1Type_ = _type;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A typed execute gave back a value of another type. The cache widens to
                        // Object so that later runs use the generic execute and stop throwing. The
                        // already computed value is returned, so the child is not executed twice.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(BigDecimalNodes.SubOpNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SubOpNodeGen root) {
                    // Integer.MAX_VALUE as the index keeps the uninitialized node at the end of
                    // the chain, after every concrete specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Reaching this node means no installed specialization accepted the values.
                    // The uninitialized handling builds a new node through createNext and runs it.
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SubOpNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.SubOpNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SubOpNodeGen root) {
                    // Index 0 puts the polymorphic node at the head of the chain. Its execute_
                    // only forwards to the nodes behind it.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Merges a newly created specialization into the existing chain instead of
                    // replacing it, so that earlier cases stay installed.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SubOpNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "sub(RubyBasicObject, long)", value = BigDecimalNodes.SubOpNode.class)
            private static final class Sub0Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                Sub0Node_(SubOpNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    // Records whether the first value seen was an int or a long. isSame compares
                    // this field, so an int-based node and a long-based node for the same method
                    // count as distinct entries in the chain.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((Sub0Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    // The fast path executes both children with typed methods. Each fallback
                    // passes along the values already computed, so no child is executed a second
                    // time.
                    try {
                        arguments0Value_ = root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The first argument was not a RubyBasicObject, but the second still has
                        // to be evaluated before delegating. That keeps the left-to-right
                        // evaluation order and hands both values to the next node.
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    long arguments1Value_;
                    try {
                        arguments1Value_ = executeArguments1Long_(frameValue, arguments1ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // The receiver type matched, but the isNormal guard failed. The long value is
                    // passed on unchanged so that a later special-case node can take it.
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.sub(arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The generic entry point re-checks the type and guard here, because it is
                    // reached from other nodes in the chain with arbitrary Object values.
                    if ((arguments0Value instanceof RubyBasicObject) && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.sub(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SubOpNodeGen root, Object arguments1Value) {
                    return new Sub0Node_(root, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "sub(RubyBasicObject, double)", value = BigDecimalNodes.SubOpNode.class)
            private static final class Sub1Node_ extends BaseNode_ {

                Sub1Node_(SubOpNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    double arguments1Value_;
                    try {
                        // A double read can fail when the child now produces another type. The
                        // result carried by the exception is forwarded so that a later node can
                        // handle it.
                        arguments1Value_ = root.arguments1_.executeDouble(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.sub(arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof RubyBasicObject) && (arguments1Value instanceof Double)) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        double arguments1Value_ = (Double) arguments1Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.sub(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SubOpNodeGen root) {
                    return new Sub1Node_(root);
                }

            }

            @GeneratedBy(methodName = "sub(RubyBasicObject, RubyBignum)", value = BigDecimalNodes.SubOpNode.class)
            private static final class Sub2Node_ extends BaseNode_ {

                Sub2Node_(SubOpNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // No typed fast path is needed for Bignum. The generic execute in the base
                    // class evaluates both children and calls this method.
                    if ((arguments0Value instanceof RubyBasicObject) && (arguments1Value instanceof RubyBignum)) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        RubyBignum arguments1Value_ = (RubyBignum) arguments1Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.sub(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SubOpNodeGen root) {
                    return new Sub2Node_(root);
                }

            }

            @GeneratedBy(methodName = "subNormal(RubyBasicObject, RubyBasicObject)", value = BigDecimalNodes.SubOpNode.class)
            private static final class SubNormalNode_ extends BaseNode_ {

                SubNormalNode_(SubOpNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof RubyBasicObject) && (arguments1Value instanceof RubyBasicObject)) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                        // Both operands must be normal, and the second must be a BigDecimal. A
                        // RubyBasicObject of any other kind falls through.
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && RubyGuards.isRubyBigDecimal(arguments1Value_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments1Value_)) {
                            return root.subNormal(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SubOpNodeGen root) {
                    return new SubNormalNode_(root);
                }

            }

            @GeneratedBy(methodName = "subSpecial(RubyBasicObject, long)", value = BigDecimalNodes.SubOpNode.class)
            private static final class SubSpecial0Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                SubSpecial0Node_(SubOpNodeGen root, Object arguments1Value) {
                    super(root, 5);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((SubSpecial0Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    long arguments1Value_;
                    try {
                        arguments1Value_ = executeArguments1Long_(frameValue, arguments1ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // This is the inverse of Sub0Node_: it handles only receivers that are not
                    // normal, such as special values, and hands normal receivers on.
                    if ( !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.subSpecial(arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof RubyBasicObject) && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        if ( !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.subSpecial(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SubOpNodeGen root, Object arguments1Value) {
                    return new SubSpecial0Node_(root, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "subSpecial(RubyBasicObject, double)", value = BigDecimalNodes.SubOpNode.class)
            private static final class SubSpecial1Node_ extends BaseNode_ {
                SubSpecial1Node_(final SubOpNodeGen root) {
                    // The ordinal fixes this node's place among the SubOp specializations when the
                    // chain is ordered. Ordinals 6 to 8 belong to the three subSpecial variants.
                    super(root, 6);
                }

                @Override
                public Object execute(final VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Once the first argument is not a RubyBasicObject, this node cannot
                        // apply, so the second argument is evaluated generically and both values
                        // go down the chain. It must still be evaluated here, or its side effects
                        // would be lost.
                        final Object arguments1Value = executeArguments1_(frameValue);
                        return this.getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    double arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDouble(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Here the first argument was already evaluated, so its value is passed on
                        // rather than re-executed. Evaluating it again would repeat its side
                        // effects.
                        return this.getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // This specialization only covers non-normal receivers. A normal receiver
                    // falls through to the next node in the chain, which can rewrite the chain to
                    // a specialization that matches.
                    if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        {
                            return root.subSpecial(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(final VirtualFrame frameValue, final Object arguments0Value, final Object arguments1Value) {
                    // This is the boxed entry point used when an earlier node in the chain has
                    // already evaluated the children. It checks the types again because nothing
                    // guarantees what the values are.
                    if (arguments0Value instanceof RubyBasicObject && arguments1Value instanceof Double) {
                        final RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        final double arguments1Value_ = (Double) arguments1Value;
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            {
                                return root.subSpecial(arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(final SubOpNodeGen root) {
                    return new SubSpecial1Node_(root);
                }
            }

            @GeneratedBy(methodName = "subSpecial(RubyBasicObject, RubyBignum)", value = BigDecimalNodes.SubOpNode.class)
            private static final class SubSpecial2Node_ extends BaseNode_ {
                SubSpecial2Node_(final SubOpNodeGen root) {
                    super(root, 7);
                }

                @Override
                public Object execute_(final VirtualFrame frameValue, final Object arguments0Value, final Object arguments1Value) {
                    if (arguments0Value instanceof RubyBasicObject && arguments1Value instanceof RubyBignum) {
                        final RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        final RubyBignum arguments1Value_ = (RubyBignum) arguments1Value;
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            {
                                return root.subSpecial(arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(final SubOpNodeGen root) {
                    return new SubSpecial2Node_(root);
                }
            }

            @GeneratedBy(methodName = "subSpecial(RubyBasicObject, RubyBasicObject)", value = BigDecimalNodes.SubOpNode.class)
            private static final class SubSpecial3Node_ extends BaseNode_ {
                SubSpecial3Node_(final SubOpNodeGen root) {
                    super(root, 8);
                }

                @Override
                public Object execute_(final VirtualFrame frameValue, final Object arguments0Value, final Object arguments1Value) {
                    if (arguments0Value instanceof RubyBasicObject && arguments1Value instanceof RubyBasicObject) {
                        final RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        final RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                        // Both operands must be BigDecimals, and at least one must be non-normal.
                        // Two normal BigDecimals fall through so that the ordinary subtraction
                        // path handles them.
                        if (RubyGuards.isRubyBigDecimal(arguments1Value_) && (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) || !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments1Value_))) {
                            {
                                return root.subSpecial(arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(final SubOpNodeGen root) {
                    return new SubSpecial3Node_(root);
                }
            }

        }

    }

    @GeneratedBy(BigDecimalNodes.NegNode.class)
    public static final class NegNodeFactory extends NodeFactoryBase<BigDecimalNodes.NegNode> {
        private static NegNodeFactory negNodeFactoryInstance;

        private NegNodeFactory() {
            super(BigDecimalNodes.NegNode.class, new Class<?>[]{RubyNode.class}, new Class<?>[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public BigDecimalNodes.NegNode createNode(final Object... arguments) {
            // Each slot may be null or of the declared type; any other arity or type is rejected.
            // A null argument array is allowed and leaves the child unset in the node constructor.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The factory instance is created lazily without synchronization. Concurrent first calls
         * may each build one, which is harmless only because the factory keeps no state of its
         * own.
         */
        public static NodeFactory<BigDecimalNodes.NegNode> getInstance() {
            if (negNodeFactoryInstance == null) {
                negNodeFactoryInstance = new NegNodeFactory();
            }
            return negNodeFactoryInstance;
        }

        public static BigDecimalNodes.NegNode create(RubyContext context, SourceSection sourceSection, final RubyNode[] arguments) {
            return new NegNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(BigDecimalNodes.NegNode.class)
        public static final class NegNodeGen extends BigDecimalNodes.NegNode implements SpecializedNode {
            @Child private RubyNode arguments0_;
            @Child private BaseNode_ specialization_;

            private NegNodeGen(RubyContext context, SourceSection sourceSection, final RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or empty argument array leaves the child null. Executing the node in that
                // state would then fail at the first child execution.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Every node starts uninitialized. The first execution replaces this with the
                // specialization that matches the runtime value.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The reported cost follows the current specialization, so it changes as the chain
                // is rewritten (uninitialized, monomorphic, polymorphic).
                return this.specialization_.getNodeCost();
            }

            @Override
            public Object execute(final VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(final VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // After a copy, the specialization nodes still point at the old root. updateRoot
                // rebinds them to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.NegNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {
                protected final NegNodeGen root;

                BaseNode_(final NegNodeGen root, final int ordinal) {
                    super(ordinal);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The children array is rebuilt on every call from the current child. It
                    // therefore reflects any replacement of the argument node.
                    return new Node[]{root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(final Frame frameValue, final Object arguments0Value) {
                    return this.execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(final VirtualFrame frameValue, final Object arguments0Value);

                public Object execute(final VirtualFrame frameValue) {
                    final Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return this.execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(final VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * The guards mirror the three specializations below and are tried in the same
                 * order. A normal nonzero value goes to negNormal, a normal zero to negNormalZero,
                 * and any non-normal value to negSpecial.
                 */
                protected final SpecializationNode createNext(final Frame frameValue, final Object arguments0Value) {
                    if (arguments0Value instanceof RubyBasicObject) {
                        final RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && !BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(arguments0Value_)) {
                            return NegNormalNode_.create(root);
                        }
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(arguments0Value_)) {
                            return NegNormalZeroNode_.create(root);
                        }
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return NegSpecialNode_.create(root);
                        }
                    }
                    // A null result means no specialization accepts the value, for example one
                    // that is not a RubyBasicObject. The specialization runtime then handles that
                    // case.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(BigDecimalNodes.NegNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {
                UninitializedNode_(final NegNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node ordered last, so new
                    // specializations are inserted ahead of it.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(final VirtualFrame frameValue, final Object arguments0Value) {
                    // Calling uninitialized chooses a specialization through createNext, rewrites
                    // the chain, and executes the value.
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(final NegNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BigDecimalNodes.NegNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {
                PolymorphicNode_(final NegNodeGen root) {
                    // Ordinal 0 places the polymorphic head before every concrete specialization.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // When a second, different specialization becomes active, the merge turns this
                    // node into the dispatch head. It then delegates to the chain below.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object execute_(final VirtualFrame frameValue, final Object arguments0Value) {
                    return this.getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(final NegNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "negNormal(RubyBasicObject)", value = BigDecimalNodes.NegNode.class)
            private static final class NegNormalNode_ extends BaseNode_ {
                NegNormalNode_(final NegNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(final VirtualFrame frameValue, final Object arguments0Value) {
                    if (arguments0Value instanceof RubyBasicObject) {
                        final RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        // The guard is checked again on every call because a BigDecimal's normal
                        // or zero status is a property of the value, not of its type. On a miss,
                        // control moves to the next node instead of being rewritten in place.
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && !BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(arguments0Value_)) {
                            {
                                return root.negNormal(arguments0Value_);
                            }
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(final NegNodeGen root) {
                    return new NegNormalNode_(root);
                }
            }

            @GeneratedBy(methodName = "negNormalZero(RubyBasicObject)", value = BigDecimalNodes.NegNode.class)
            private static final class NegNormalZeroNode_ extends BaseNode_ {
                NegNormalZeroNode_(final NegNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(final VirtualFrame frameValue, final Object arguments0Value) {
                    if (arguments0Value instanceof RubyBasicObject) {
                        final RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        // Zero is handled apart from other normal values, so a negated zero gets
                        // its own result path from negNormalZero.
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(arguments0Value_)) {
                            {
                                return root.negNormalZero(arguments0Value_);
                            }
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(final NegNodeGen root) {
                    return new NegNormalZeroNode_(root);
                }
            }

            @GeneratedBy(methodName = "negSpecial(RubyBasicObject)", value = BigDecimalNodes.NegNode.class)
            private static final class NegSpecialNode_ extends BaseNode_ {
                NegSpecialNode_(final NegNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute_(final VirtualFrame frameValue, final Object arguments0Value) {
                    if (arguments0Value instanceof RubyBasicObject) {
                        final RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            {
                                return root.negSpecial(arguments0Value_);
                            }
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(final NegNodeGen root) {
                    return new NegSpecialNode_(root);
                }
            }
        }
    }

    @GeneratedBy(BigDecimalNodes.SubNode.class)
    public static final class SubNodeFactory extends NodeFactoryBase<BigDecimalNodes.SubNode> {

        private static SubNodeFactory subNodeFactoryInstance;

        private SubNodeFactory() {
            super(BigDecimalNodes.SubNode.class, new Class[] {RubyNode.class, RubyNode.class, RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public BigDecimalNodes.SubNode createNode(Object... arguments) {
            // Exactly three arguments are accepted, each null or of the declared type; anything
            // else is rejected instead of failing in a cast later.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The instance is created lazily without synchronization, so concurrent first calls may
         * each build their own factory.
         */
        public static NodeFactory<BigDecimalNodes.SubNode> getInstance() {
            if (subNodeFactoryInstance == null) {
                subNodeFactoryInstance = new SubNodeFactory();
            }
            return subNodeFactoryInstance;
        }

        public static BigDecimalNodes.SubNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new SubNodeFactory.SubNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(BigDecimalNodes.SubNode.class)
        public static final class SubNodeGen extends BigDecimalNodes.SubNode implements SpecializedNode {

            @Node.Child
            private RubyNode arguments0_;
            @Node.Child
            private RubyNode arguments1_;
            @Node.Child
            private RubyNode arguments2_;

            /**
             * These record which typed execute method to use for the second and third arguments.
             * Null means not yet observed; Object means generic from now on.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;

            @Node.Child
            private BaseNode_ specialization_;

            private SubNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Missing or short argument arrays leave the extra children null; the first child
                // is dereferenced without a check when the node runs, so callers are expected to
                // supply all three.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                // Every node starts uninitialized and specializes itself on its first run.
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
                // After a deep copy the specialization chain is pointed back at the copy, so it
                // does not keep referring to the original root.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.SubNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                protected final SubNodeFactory.SubNodeGen root;

                BaseNode_(SubNodeFactory.SubNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * The order here must match the order of the children in the node.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_};
                }

                /**
                 * The frame is cast to VirtualFrame; callers must pass the same frame that execute
                 * received.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                /**
                 * Arguments are evaluated left to right, and each one exactly once, before any
                 * specialization is picked.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Specializations are tried in a fixed order: implicit long, then double, then
                    // bignum, then BigDecimal. A value that fits an earlier guard never reaches a
                    // later one, so changing the order changes which sub overload runs. Null means
                    // no specialization fits, and the caller decides what follows.
                    if (arguments0Value instanceof RubyBasicObject && arguments2Value instanceof Integer) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        // isImplicitLong accepts any value that converts to long, for example an
                        // Integer 5, which becomes 5L, so int and long share one specialization.
                        if (RubyTypesGen.isImplicitLong(arguments1Value) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            // The second argument's current value is passed so the new node can
                            // remember whether it arrived as int or long.
                            return Sub0Node_.create(root, (arguments1Value));
                        }
                        if (arguments1Value instanceof Double && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return Sub1Node_.create(root);
                        }
                        if (arguments1Value instanceof RubyBignum && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return Sub2Node_.create(root);
                        }
                        if (arguments1Value instanceof RubyBasicObject) {
                            RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                            // Unlike the other cases, this one also checks the second operand: it
                            // must be a BigDecimal and normal. Any other RubyBasicObject falls
                            // through to null.
                            if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && RubyGuards.isRubyBigDecimal(arguments1Value_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments1Value_)) {
                                return Sub3Node_.create(root);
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
                        if (arguments1Type_ == double.class) {
                            // A typed read can throw UnexpectedResultException; the handler below
                            // widens the slot to Object when that happens.
                            return root.arguments1_.executeDouble((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == long.class) {
                            return root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // First call with no recorded type: leave compiled code and invalidate
                            // it, because the type slot is compilation-final and is about to
                            // change. The value's boxed class then picks which typed execute
                            // method later calls use.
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
                                // The type is recorded in a finally block so that even if the
                                // child throws, the slot leaves the unset state and later calls
                                // stop transferring to the interpreter; a throw records Object,
                                // the generic path.
                                root.arguments1Type_ = _type;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A typed execute returned something else, so the slot drops to Object for
                        // good and every later call uses the generic execute. The value already
                        // computed is still returned, so the child is not run twice.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments2Type_ == null) {
                            // Only int is tracked for the third argument, because every
                            // specialization requires it to be an Integer.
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
                        } else {
                            return root.arguments2_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Same widening as for the second argument: once a non-int shows up, the
                        // third argument is always read through the generic execute.
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(BigDecimalNodes.SubNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SubNodeFactory.SubNodeGen root) {
                    // Integer.MAX_VALUE puts this node last in the chain; any call that reaches it
                    // triggers specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(SubNodeFactory.SubNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.SubNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SubNodeFactory.SubNodeGen root) {
                    // Index 0 puts this node at the head once more than one specialization is in
                    // place; it only forwards to the chain behind it.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The merge result is run through polymorphicMerge so that a newly added
                    // specialization is linked into the existing chain rather than replacing it.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // This node does no work of its own and delegates every call to the next node.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(SubNodeFactory.SubNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "sub(RubyBasicObject, long, int)", value = BigDecimalNodes.SubNode.class)
            private static final class Sub0Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                Sub0Node_(SubNodeFactory.SubNodeGen root, Object arguments1Value) {
                    // Indices 1 to 4 follow the order of the checks in createNext, which keeps the
                    // chain ordered the same way.
                    super(root, 1);
                    // The class of the value that first matched is fixed here, int or long, and
                    // decides which typed execute this node calls later. A value of the other
                    // class goes down the chain instead of being converted.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass((arguments1Value));
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes count as the same only if they also read the second argument as
                    // the same implicit type; otherwise an int node and a long node could be
                    // merged as duplicates.
                    return super.isSame(other) && arguments1ImplicitType == ((Sub0Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The first argument was not a RubyBasicObject. The other two are still
                        // evaluated here, in order, before the chain is consulted, so every child
                        // runs exactly once per call.
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    long arguments1Value_;
                    try {
                        if (arguments1ImplicitType == long.class) {
                            arguments1Value_ = root.arguments1_.executeLong(frameValue);
                        } else {
                            // With neither long nor int recorded, the second argument is read
                            // generically and handed on as an unexpected result, so the fallback
                            // below deals with it.
                            if (arguments1ImplicitType != int.class) {
                                Object arguments1Value__ = executeArguments1_(frameValue);
                                throw new UnexpectedResultException(arguments1Value__);
                            }
                            // An int read is widened to long before sub is called, so sub always
                            // receives a long whichever form came in.
                            arguments1Value_ = RubyTypes.int2long(root.arguments1_.executeInteger(frameValue));
                        }
                    } catch (UnexpectedResultException ex) {
                        // Arguments that are already evaluated are passed on as they are, so no
                        // child is executed a second time.
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // The guard is checked only after all three arguments have been read, because
                    // an unmet guard must still pass fully evaluated values down the chain.
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.sub(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    // A non-normal first operand goes to the next node and may become a different
                    // specialization; this node never handles it.
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The boxed form is checked against the recorded implicit type, so a Long
                    // value reaching an int node is passed on instead of being converted.
                    if ((arguments0Value instanceof RubyBasicObject) && (RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) && (arguments2Value instanceof Integer)) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = (Integer) arguments2Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.sub(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(SubNodeFactory.SubNodeGen root, Object arguments1Value) {
                    return new Sub0Node_(root, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "sub(RubyBasicObject, double, int)", value = BigDecimalNodes.SubNode.class)
            private static final class Sub1Node_ extends BaseNode_ {

                Sub1Node_(SubNodeFactory.SubNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    double arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDouble(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.sub(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // A double operand arrives boxed as Double; a Float or an Integer will not
                    // match here.
                    if ((arguments0Value instanceof RubyBasicObject) && (arguments1Value instanceof Double) && (arguments2Value instanceof Integer)) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        double arguments1Value_ = (Double) arguments1Value;
                        int arguments2Value_ = (Integer) arguments2Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.sub(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(SubNodeFactory.SubNodeGen root) {
                    return new Sub1Node_(root);
                }

            }

            @GeneratedBy(methodName = "sub(RubyBasicObject, RubyBignum, int)", value = BigDecimalNodes.SubNode.class)
            private static final class Sub2Node_ extends BaseNode_ {

                Sub2Node_(SubNodeFactory.SubNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    RubyBignum arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeRubyBignum(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.sub(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof RubyBasicObject) && (arguments1Value instanceof RubyBignum) && (arguments2Value instanceof Integer)) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        RubyBignum arguments1Value_ = (RubyBignum) arguments1Value;
                        int arguments2Value_ = (Integer) arguments2Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.sub(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(SubNodeFactory.SubNodeGen root) {
                    return new Sub2Node_(root);
                }

            }

            @GeneratedBy(methodName = "sub(RubyBasicObject, RubyBasicObject, int)", value = BigDecimalNodes.SubNode.class)
            private static final class Sub3Node_ extends BaseNode_ {

                Sub3Node_(SubNodeFactory.SubNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    RubyBasicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // Both operands must be normal and the second a BigDecimal; otherwise the call
                    // goes to the next node, which may specialize further.
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && RubyGuards.isRubyBigDecimal(arguments1Value_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments1Value_)) {
                        return root.sub(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof RubyBasicObject) && (arguments1Value instanceof RubyBasicObject) && (arguments2Value instanceof Integer)) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                        int arguments2Value_ = (Integer) arguments2Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && RubyGuards.isRubyBigDecimal(arguments1Value_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments1Value_)) {
                            return root.sub(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(SubNodeFactory.SubNodeGen root) {
                    return new Sub3Node_(root);
                }

            }
        }
    }

    @GeneratedBy(BigDecimalNodes.MultOpNode.class)
    public static final class MultOpNodeFactory extends NodeFactoryBase<BigDecimalNodes.MultOpNode> {

        private static MultOpNodeFactory multOpNodeFactoryInstance;

        private MultOpNodeFactory() {
            // This declares two RubyNode children and a single constructor signature of
            // (RubyContext, SourceSection, RubyNode[]).
            super(BigDecimalNodes.MultOpNode.class, new Class[] {RubyNode.class, RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public BigDecimalNodes.MultOpNode createNode(Object... arguments) {
            // Exactly three arguments are needed. Each may be null or of the declared type, and
            // null passes the instanceof checks. Any other shape throws IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BigDecimalNodes.MultOpNode> getInstance() {
            if (multOpNodeFactoryInstance == null) {
                multOpNodeFactoryInstance = new MultOpNodeFactory();
            }
            return multOpNodeFactoryInstance;
        }

        public static BigDecimalNodes.MultOpNode create(RubyContext operatorContext, SourceSection operatorSourceSection, RubyNode[] operatorArguments) {
            return new MultOpNodeGen(operatorContext, operatorSourceSection, operatorArguments);
        }

        @GeneratedBy(BigDecimalNodes.MultOpNode.class)
        public static final class MultOpNodeGen extends BigDecimalNodes.MultOpNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Child private BaseNode_ specialization_;

            private MultOpNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or short arguments array leaves the missing children null. Executing such
                // a node fails when that child is read.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every node starts uninitialized and specializes on its first execution.
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                // The reported cost follows the current specialization state.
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
                // The specialization chain of the copy is made to refer to the new root, not the
                // original.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.MultOpNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                protected final MultOpNodeGen root;

                BaseNode_(MultOpNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    // These are the children whose values feed the specialization guards, in
                    // operand order.
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * The first operand is evaluated before the second, which keeps Ruby's
                 * left-to-right order.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // The result is evaluated and discarded; this still runs both children and the
                    // multiplication.
                    execute(frameValue);
                }

                /**
                 * This picks the specialization for the first pair of values seen. The checks on
                 * the normal first operand come first; after them, the checks for a non-normal
                 * first operand. The second operand is tested in a fixed order: implicit long,
                 * then Double, then RubyBignum, then a BigDecimal object. A Double is not an
                 * implicit long, so its order relative to the long check does not change the
                 * result. The method returns null when the first operand is not a RubyBasicObject,
                 * or when no guard holds. An example of no guard holding is a second operand that
                 * is a RubyBasicObject but not a BigDecimal.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof org.jruby.truffle.runtime.core.RubyBasicObject) {
                        org.jruby.truffle.runtime.core.RubyBasicObject arguments0Value_ = (org.jruby.truffle.runtime.core.RubyBasicObject) arguments0Value;
                        if (RubyTypesGen.isImplicitLong(arguments1Value) && org.jruby.truffle.nodes.core.BigDecimalNodes.BigDecimalCoreMethodNode.isNormal((arguments0Value_))) {
                            return Mult0Node_.create(root, arguments1Value);
                        } else if (arguments1Value instanceof Double && org.jruby.truffle.nodes.core.BigDecimalNodes.BigDecimalCoreMethodNode.isNormal((arguments0Value_))) {
                            return Mult1Node_.create(root);
                        } else if (arguments1Value instanceof org.jruby.truffle.runtime.core.RubyBignum && org.jruby.truffle.nodes.core.BigDecimalNodes.BigDecimalCoreMethodNode.isNormal((arguments0Value_))) {
                            return Mult2Node_.create(root);
                        } else if (arguments1Value instanceof org.jruby.truffle.runtime.core.RubyBasicObject) {
                            org.jruby.truffle.runtime.core.RubyBasicObject arguments1Value_ = (org.jruby.truffle.runtime.core.RubyBasicObject) arguments1Value;
                            if (org.jruby.truffle.nodes.core.BigDecimalNodes.BigDecimalCoreMethodNode.isNormal((arguments0Value_)) && org.jruby.truffle.nodes.RubyGuards.isRubyBigDecimal(arguments1Value_) && org.jruby.truffle.nodes.core.BigDecimalNodes.BigDecimalCoreMethodNode.isNormal((arguments1Value_))) {
                                return Mult3Node_.create(root);
                            } else if (org.jruby.truffle.nodes.core.BigDecimalNodes.BigDecimalCoreMethodNode.isNormal((arguments0Value_)) && org.jruby.truffle.nodes.RubyGuards.isRubyBigDecimal(arguments1Value_) && !org.jruby.truffle.nodes.core.BigDecimalNodes.BigDecimalCoreMethodNode.isNormal((arguments1Value_))) {
                                return MultNormalSpecialNode_.create(root);
                            }
                        }
                        // Here the first operand failed isNormal, or the second was an unmatched
                        // object. Only the specializations for a non-normal first operand can
                        // match now.
                        if (RubyTypesGen.isImplicitLong(arguments1Value) && !org.jruby.truffle.nodes.core.BigDecimalNodes.BigDecimalCoreMethodNode.isNormal((arguments0Value_))) {
                            return MultSpecialNormal0Node_.create(root, arguments1Value);
                        } else if (arguments1Value instanceof Double && !org.jruby.truffle.nodes.core.BigDecimalNodes.BigDecimalCoreMethodNode.isNormal((arguments0Value_))) {
                            return MultSpecialNormal1Node_.create(root);
                        } else if (arguments1Value instanceof org.jruby.truffle.runtime.core.RubyBignum && !org.jruby.truffle.nodes.core.BigDecimalNodes.BigDecimalCoreMethodNode.isNormal((arguments0Value_))) {
                            return MultSpecialNormal2Node_.create(root);
                        } else if (arguments1Value instanceof org.jruby.truffle.runtime.core.RubyBasicObject) {
                            org.jruby.truffle.runtime.core.RubyBasicObject arguments1Value_ = (org.jruby.truffle.runtime.core.RubyBasicObject) arguments1Value;
                            if (!org.jruby.truffle.nodes.core.BigDecimalNodes.BigDecimalCoreMethodNode.isNormal((arguments0Value_)) && org.jruby.truffle.nodes.RubyGuards.isRubyBigDecimal(arguments1Value_) && org.jruby.truffle.nodes.core.BigDecimalNodes.BigDecimalCoreMethodNode.isNormal((arguments1Value_))) {
                                return MultSpecialNormal3Node_.create(root);
                            } else if (!org.jruby.truffle.nodes.core.BigDecimalNodes.BigDecimalCoreMethodNode.isNormal((arguments0Value_)) && org.jruby.truffle.nodes.RubyGuards.isRubyBigDecimal(arguments1Value_) && !org.jruby.truffle.nodes.core.BigDecimalNodes.BigDecimalCoreMethodNode.isNormal((arguments1Value_))) {
                                return MultSpecialNode_.create(root);
                            }
                        }
                    }
                    // Null means no specialization accepts these values.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    // The chain is kept to BaseNode_ nodes, so this cast holds.
                    return (BaseNode_) next;
                }

                /**
                 * This reads the second operand as a long for Mult0Node_. An int result is
                 * widened, for example 7 becomes 7L. With any other recorded type, the child is
                 * still evaluated once, generically. Its value is then thrown inside
                 * UnexpectedResultException so the caller can pass it down the chain.
                 */
                protected final long executeArguments1Long_(Frame frameValue, Class<?> arguments1ImplicitType) throws UnexpectedResultException {
                    if (arguments1ImplicitType == long.class) {
                        return root.arguments1_.executeLong((VirtualFrame) frameValue);
                    } else if (arguments1ImplicitType == int.class) {
                        return RubyTypes.int2long(root.arguments1_.executeInteger((VirtualFrame) frameValue));
                    } else {
                        Object arguments1Value_ = executeArguments1_(frameValue);
                        throw new UnexpectedResultException(arguments1Value_);
                    }
                }

                protected final Object executeArguments1_(Frame frameValue) {
                    // The first evaluation records the child's result kind. Later calls use the
                    // matching primitive execute method. A null type means the child has not run
                    // yet. Any other class, including Object.class, means the generic execute
                    // path.
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == double.class) {
                            return root.arguments1_.executeDouble((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == long.class) {
                            return root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // A compiled-code assumption rests on arguments1Type_, so leave
                            // compiled code before the first write to it. Otherwise the compiled
                            // code would keep using the old value.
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
                                // The type is recorded in finally, so it is set even when the
                                // child throws. In that case it stays Object.class, because _type
                                // is assigned only after execute returns. A second evaluation
                                // therefore never takes the null branch again.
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
            }

            @GeneratedBy(BigDecimalNodes.MultOpNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(MultOpNodeGen root) {
                    // The highest index keeps this node last in the chain, behind every
                    // specialization added before it.
                    super(root, 2147483647);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MultOpNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BigDecimalNodes.MultOpNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(MultOpNodeGen root) {
                    // Index 0 places this node at the head of the chain once more than one
                    // specialization is active.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // This delegates to the chain of specializations that follows it.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MultOpNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(value = BigDecimalNodes.MultOpNode.class, methodName = "mult(RubyBasicObject, long)")
            private static final class Mult0Node_ extends BaseNode_ {

                /**
                 * This holds whether the long operand was first seen as an int or as a long. Reads
                 * must widen it the same way.
                 */
                private final Class<?> arguments1ImplicitType;

                Mult0Node_(MultOpNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two Mult0Node_ instances are the same only if they widen from the same
                    // source type. An int form and a long form can therefore both live in the
                    // chain.
                    return super.isSame(other) && arguments1ImplicitType == ((Mult0Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    org.jruby.truffle.runtime.core.RubyBasicObject arguments0Value_;
                    try {
                        // The first operand is read in its typed form.
                        arguments0Value_ = root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The second child is still evaluated before delegating. Every path runs
                        // both children exactly once, in order.
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    long arguments1Value_;
                    try {
                        arguments1Value_ = executeArguments1Long_(frameValue, arguments1ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        // The first operand was already evaluated and is passed on with the
                        // untyped second value, so it is not evaluated again.
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    if (org.jruby.truffle.nodes.core.BigDecimalNodes.BigDecimalCoreMethodNode.isNormal((arguments0Value_))) {
                        return root.mult(arguments0Value_, arguments1Value_);
                    } else {
                        // A non-normal first operand is handled by a later node in the chain.
                        return this.getNext().execute_(frameValue, arguments0Value_, arguments1Value_);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // This accepts the second operand only if it matches the implicit type
                    // recorded at creation.
                    if (arguments0Value instanceof org.jruby.truffle.runtime.core.RubyBasicObject && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) {
                        org.jruby.truffle.runtime.core.RubyBasicObject arguments0Value_ = (org.jruby.truffle.runtime.core.RubyBasicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        if (org.jruby.truffle.nodes.core.BigDecimalNodes.BigDecimalCoreMethodNode.isNormal((arguments0Value_))) {
                            return root.mult(arguments0Value_, arguments1Value_);
                        }
                    }
                    // Every failed guard falls through to the next node in the chain, ending at
                    // UninitializedNode_.
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MultOpNodeGen root, Object arguments1Value) {
                    return new Mult0Node_(root, arguments1Value);
                }
            }

            @GeneratedBy(value = BigDecimalNodes.MultOpNode.class, methodName = "mult(RubyBasicObject, double)")
            private static final class Mult1Node_ extends BaseNode_ {

                Mult1Node_(MultOpNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    org.jruby.truffle.runtime.core.RubyBasicObject arguments0Value_;
                    try {
                        // This reads the first operand in its typed form, the same way as in
                        // Mult0Node_.
                        arguments0Value_ = root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The second operand is evaluated even here, so both children run once
                        // before delegating.
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    double arguments1Value_;
                    try {
                        // This reads a double directly. A non-double result ends up in the
                        // exception and goes down the chain.
                        arguments1Value_ = root.arguments1_.executeDouble(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    if (org.jruby.truffle.nodes.core.BigDecimalNodes.BigDecimalCoreMethodNode.isNormal((arguments0Value_))) {
                        return root.mult(arguments0Value_, arguments1Value_);
                    } else {
                        return this.getNext().execute_(frameValue, arguments0Value_, arguments1Value_);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Only a boxed Double matches. An Integer or Long falls through, even if it
                    // could be widened.
                    if (arguments0Value instanceof org.jruby.truffle.runtime.core.RubyBasicObject && arguments1Value instanceof Double) {
                        org.jruby.truffle.runtime.core.RubyBasicObject arguments0Value_ = (org.jruby.truffle.runtime.core.RubyBasicObject) arguments0Value;
                        double arguments1Value_ = (Double) arguments1Value;
                        if (org.jruby.truffle.nodes.core.BigDecimalNodes.BigDecimalCoreMethodNode.isNormal((arguments0Value_))) {
                            return root.mult(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MultOpNodeGen root) {
                    return new Mult1Node_(root);
                }
            }

            @GeneratedBy(value = BigDecimalNodes.MultOpNode.class, methodName = "mult(RubyBasicObject, RubyBignum)")
            private static final class Mult2Node_ extends BaseNode_ {

                Mult2Node_(MultOpNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Both the type check and isNormal must hold. Otherwise the call goes to the
                    // next node.
                    if (arguments0Value instanceof org.jruby.truffle.runtime.core.RubyBasicObject && arguments1Value instanceof org.jruby.truffle.runtime.core.RubyBignum) {
                        org.jruby.truffle.runtime.core.RubyBasicObject arguments0Value_ = (org.jruby.truffle.runtime.core.RubyBasicObject) arguments0Value;
                        org.jruby.truffle.runtime.core.RubyBignum arguments1Value_ = (org.jruby.truffle.runtime.core.RubyBignum) arguments1Value;
                        if (org.jruby.truffle.nodes.core.BigDecimalNodes.BigDecimalCoreMethodNode.isNormal((arguments0Value_))) {
                            return root.mult(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MultOpNodeGen root) {
                    return new Mult2Node_(root);
                }
            }

            @GeneratedBy(value = BigDecimalNodes.MultOpNode.class, methodName = "mult(RubyBasicObject, RubyBasicObject)")
            private static final class Mult3Node_ extends BaseNode_ {

                Mult3Node_(MultOpNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof org.jruby.truffle.runtime.core.RubyBasicObject && arguments1Value instanceof org.jruby.truffle.runtime.core.RubyBasicObject) {
                        org.jruby.truffle.runtime.core.RubyBasicObject arguments0Value_ = (org.jruby.truffle.runtime.core.RubyBasicObject) arguments0Value;
                        org.jruby.truffle.runtime.core.RubyBasicObject arguments1Value_ = (org.jruby.truffle.runtime.core.RubyBasicObject) arguments1Value;
                        // The second object must be a BigDecimal and must be normal. The first
                        // operand must be normal too.
                        if (org.jruby.truffle.nodes.core.BigDecimalNodes.BigDecimalCoreMethodNode.isNormal((arguments0Value_)) && org.jruby.truffle.nodes.RubyGuards.isRubyBigDecimal(arguments1Value_) && org.jruby.truffle.nodes.core.BigDecimalNodes.BigDecimalCoreMethodNode.isNormal((arguments1Value_))) {
                            return root.mult(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MultOpNodeGen root) {
                    return new Mult3Node_(root);
                }
            }

            @GeneratedBy(value = BigDecimalNodes.MultOpNode.class, methodName = "multNormalSpecial(RubyBasicObject, RubyBasicObject)")
            private static final class MultNormalSpecialNode_ extends BaseNode_ {

                MultNormalSpecialNode_(MultOpNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof org.jruby.truffle.runtime.core.RubyBasicObject && arguments1Value instanceof org.jruby.truffle.runtime.core.RubyBasicObject) {
                        org.jruby.truffle.runtime.core.RubyBasicObject arguments0Value_ = (org.jruby.truffle.runtime.core.RubyBasicObject) arguments0Value;
                        org.jruby.truffle.runtime.core.RubyBasicObject arguments1Value_ = (org.jruby.truffle.runtime.core.RubyBasicObject) arguments1Value;
                        // This mirrors Mult3Node_, except that here the second BigDecimal must not
                        // be normal.
                        if (org.jruby.truffle.nodes.core.BigDecimalNodes.BigDecimalCoreMethodNode.isNormal((arguments0Value_)) && org.jruby.truffle.nodes.RubyGuards.isRubyBigDecimal(arguments1Value_) && !org.jruby.truffle.nodes.core.BigDecimalNodes.BigDecimalCoreMethodNode.isNormal((arguments1Value_))) {
                            return root.multNormalSpecial(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MultOpNodeGen root) {
                    return new MultNormalSpecialNode_(root);
                }
            }

            // MultOpNode.multSpecialNormal(RubyBasicObject, long)
            @GeneratedBy(methodName = "multSpecialNormal(RubyBasicObject, long)", value = BigDecimalNodes.MultOpNode.class)
            private static final class MultSpecialNormal0Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                /**
                 * Records which implicit long-convertible class the argument had when this node
                 * was created; later calls match only values of that same source type, so a
                 * different boxed type goes down the chain.
                 */
                MultSpecialNormal0Node_(MultOpNodeGen root, Object arguments1Value) {
                    // The integer passed up is this specialization's fixed order among the
                    // MultOpNode variants; the long case sits before the double case (7), the
                    // Bignum case (8) and the object cases (9, 10).
                    super(root, 6);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two instances count as the same only when their recorded implicit type
                    // matches too, so separate nodes can exist for different source types of the
                    // long argument.
                    return super.isSame(other) && this.arguments1ImplicitType == ((MultSpecialNormal0Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frame) {
                    RubyBasicObject arguments0Value;
                    try {
                        // arguments0
                        arguments0Value = this.root.arguments0_.executeRubyBasicObject(frame);
                    } catch (UnexpectedResultException ex0) {
                        // The second argument still has to be evaluated, so that both operands
                        // reach the next node even though the first one was not a RubyBasicObject.
                        Object arguments1Value1 = this.executeArguments1_(frame);
                        // The unexpected result carries the value that was actually produced; it
                        // is passed on so the next node does not evaluate the child a second time.
                        return getNext().execute_(frame, ex0.getResult(), arguments1Value1);
                    }

                    long arguments1Value;
                    try {
                        // arguments1
                        arguments1Value = this.executeArguments1Long_(frame, this.arguments1ImplicitType);
                    } catch (UnexpectedResultException ex1) {
                        // Both operand values are already known here, so the next node gets them
                        // directly and neither child runs again.
                        return getNext().execute_(frame, arguments0Value, ex1.getResult());
                    }

                    // multSpecialNormal(RubyBasicObject, long)
                    if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value)) {
                        return this.root.multSpecialNormal(arguments0Value, arguments1Value);
                    }

                    // Both types matched but the guard failed, so the already evaluated values go
                    // on to the next specialization in the chain.
                    return getNext().execute_(frame, arguments0Value, arguments1Value);
                }

                @Override
                public Object execute_(VirtualFrame frame, Object arguments0Value_, Object arguments1Value_) {
                    if (arguments0Value_ instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value = (RubyBasicObject) arguments0Value_;

                        // Accepts the value only when it converts to long through the same
                        // implicit type that was recorded for this node.
                        if (RubyTypesGen.isImplicitLong(arguments1Value_, this.arguments1ImplicitType)) {
                            long arguments1Value = RubyTypesGen.asImplicitLong(arguments1Value_, this.arguments1ImplicitType);

                            if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value)) {
                                return this.root.multSpecialNormal(arguments0Value, arguments1Value);
                            }
                        }

                    }
                    return getNext().execute_(frame, arguments0Value_, arguments1Value_);
                }

                static BaseNode_ create(MultOpNodeGen root, Object arguments1Value) {
                    return new MultSpecialNormal0Node_(root, arguments1Value);
                }

            }

            // MultOpNode.multSpecialNormal(RubyBasicObject, double)
            @GeneratedBy(methodName = "multSpecialNormal(RubyBasicObject, double)", value = BigDecimalNodes.MultOpNode.class)
            private static final class MultSpecialNormal1Node_ extends BaseNode_ {

                MultSpecialNormal1Node_(MultOpNodeGen root) {
                    super(root, 7);
                }

                @Override
                public Object execute(VirtualFrame frame) {
                    RubyBasicObject arguments0Value;
                    try {
                        // arguments0
                        arguments0Value = this.root.arguments0_.executeRubyBasicObject(frame);
                    } catch (UnexpectedResultException ex0) {
                        Object arguments1Value1 = this.executeArguments1_(frame);
                        return getNext().execute_(frame, ex0.getResult(), arguments1Value1);
                    }

                    double arguments1Value;
                    try {
                        // arguments1
                        arguments1Value = this.root.arguments1_.executeDouble(frame);
                    } catch (UnexpectedResultException ex1) {
                        return getNext().execute_(frame, arguments0Value, ex1.getResult());
                    }

                    // multSpecialNormal(RubyBasicObject, double)
                    if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value)) {
                        return this.root.multSpecialNormal(arguments0Value, arguments1Value);
                    }

                    return getNext().execute_(frame, arguments0Value, arguments1Value);
                }

                @Override
                public Object execute_(VirtualFrame frame, Object arguments0Value_, Object arguments1Value_) {
                    if (arguments0Value_ instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value = (RubyBasicObject) arguments0Value_;

                        // Only a boxed Double matches here; other numeric boxes are not converted
                        // to double by this node.
                        if (arguments1Value_ instanceof Double) {
                            double arguments1Value = (Double) arguments1Value_;

                            if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value)) {
                                return this.root.multSpecialNormal(arguments0Value, arguments1Value);
                            }

                        }

                    }
                    return getNext().execute_(frame, arguments0Value_, arguments1Value_);
                }

                static BaseNode_ create(MultOpNodeGen root) {
                    return new MultSpecialNormal1Node_(root);
                }

            }

            // MultOpNode.multSpecialNormal(RubyBasicObject, RubyBignum)
            @GeneratedBy(methodName = "multSpecialNormal(RubyBasicObject, RubyBignum)", value = BigDecimalNodes.MultOpNode.class)
            private static final class MultSpecialNormal2Node_ extends BaseNode_ {

                MultSpecialNormal2Node_(MultOpNodeGen root) {
                    super(root, 8);
                }

                /**
                 * This node has only the generic entry, so both operands arrive already evaluated
                 * and boxed.
                 */
                @Override
                public Object execute_(VirtualFrame frame, Object arguments0Value_, Object arguments1Value_) {
                    if (arguments0Value_ instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value = (RubyBasicObject) arguments0Value_;

                        if (arguments1Value_ instanceof RubyBignum) {
                            RubyBignum arguments1Value = (RubyBignum) arguments1Value_;

                            if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value)) {
                                return this.root.multSpecialNormal(arguments0Value, arguments1Value);
                            }

                        }

                    }
                    return getNext().execute_(frame, arguments0Value_, arguments1Value_);
                }

                static BaseNode_ create(MultOpNodeGen root) {
                    return new MultSpecialNormal2Node_(root);
                }

            }

            // MultOpNode.multSpecialNormal(RubyBasicObject, RubyBasicObject)
            @GeneratedBy(methodName = "multSpecialNormal(RubyBasicObject, RubyBasicObject)", value = BigDecimalNodes.MultOpNode.class)
            private static final class MultSpecialNormal3Node_ extends BaseNode_ {

                MultSpecialNormal3Node_(MultOpNodeGen root) {
                    super(root, 9);
                }

                @Override
                public Object execute_(VirtualFrame frame, Object arguments0Value_, Object arguments1Value_) {
                    if (arguments0Value_ instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value = (RubyBasicObject) arguments0Value_;

                        if (arguments1Value_ instanceof RubyBasicObject) {
                            RubyBasicObject arguments1Value = (RubyBasicObject) arguments1Value_;

                            // Receiver not normal and argument a normal BigDecimal. Combined with
                            // MultSpecialNode_, this splits the BigDecimal-times-BigDecimal case
                            // by whether the argument is normal.
                            if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value)) {
                                // A RubyBasicObject that is not a BigDecimal fails this check and
                                // goes on down the chain.
                                if (RubyGuards.isRubyBigDecimal(arguments1Value)) {
                                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments1Value)) {
                                        return this.root.multSpecialNormal(arguments0Value, arguments1Value);
                                    }
                                }
                            }

                        }

                    }
                    return getNext().execute_(frame, arguments0Value_, arguments1Value_);
                }

                static BaseNode_ create(MultOpNodeGen root) {
                    return new MultSpecialNormal3Node_(root);
                }

            }

            // MultOpNode.multSpecial(RubyBasicObject, RubyBasicObject)
            @GeneratedBy(methodName = "multSpecial(RubyBasicObject, RubyBasicObject)", value = BigDecimalNodes.MultOpNode.class)
            private static final class MultSpecialNode_ extends BaseNode_ {

                MultSpecialNode_(MultOpNodeGen root) {
                    super(root, 10);
                }

                @Override
                public Object execute_(VirtualFrame frame, Object arguments0Value_, Object arguments1Value_) {
                    if (arguments0Value_ instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value = (RubyBasicObject) arguments0Value_;

                        if (arguments1Value_ instanceof RubyBasicObject) {
                            RubyBasicObject arguments1Value = (RubyBasicObject) arguments1Value_;

                            if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value)) {
                                if (RubyGuards.isRubyBigDecimal(arguments1Value)) {
                                    // Both operands are non-normal BigDecimals here, the
                                    // counterpart of the normal-argument check in
                                    // MultSpecialNormal3Node_.
                                    if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments1Value)) {
                                        return this.root.multSpecial(arguments0Value, arguments1Value);
                                    }
                                }
                            }

                        }

                    }
                    return getNext().execute_(frame, arguments0Value_, arguments1Value_);
                }

                static BaseNode_ create(MultOpNodeGen root) {
                    return new MultSpecialNode_(root);
                }

            }

        }

    }

    @GeneratedBy(BigDecimalNodes.MultNode.class)
    public static final class MultNodeFactory extends NodeFactoryBase<BigDecimalNodes.MultNode> {
        private static MultNodeFactory multNodeFactoryInstance;

        private MultNodeFactory() {
            super(BigDecimalNodes.MultNode.class, new Class[] {RubyNode.class, RubyNode.class, RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        public BigDecimalNodes.MultNode createNode(Object... arguments) {
            // Each argument may be null or the expected type; a different count or a wrong type
            // gives IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BigDecimalNodes.MultNode> getInstance() {
            // Lazy and not synchronized: two threads may each build an instance, which does no
            // harm since the factory keeps no per-instance state.
            if (multNodeFactoryInstance == null) {
                multNodeFactoryInstance = new MultNodeFactory();
            }

            return multNodeFactoryInstance;
        }

        public static BigDecimalNodes.MultNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new MultNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(BigDecimalNodes.MultNode.class)
        public static final class MultNodeGen extends BigDecimalNodes.MultNode implements SpecializedNode {

            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;

            @Child private BaseNode_ specialization_;

            private MultNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A short or null array leaves the missing children null; execute then reads
                // arguments0_ directly, so at least the first child must be present.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;

                this.specialization_ = new UninitializedNode_(this);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            public void executeVoid(VirtualFrame frameValue) {
                // Runs the full evaluation and discards the result, so child side effects and
                // specialization still happen exactly as in execute.
                specialization_.executeVoid(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @SuppressWarnings("unchecked")
            public Node deepCopy() {
                // A copied tree still points at the old root through its specialization nodes;
                // updateRoot points them at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.MultNode.class)
            private static abstract class BaseNode_ extends SpecializationNode {
                protected final MultNodeGen root;

                BaseNode_(MultNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Children are listed in evaluation order, matching the order execute runs
                    // them.
                    return new Node[] { root.arguments0_, root.arguments1_, root.arguments2_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    Object arguments2Value_ = this.executeArguments2_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Every specialization needs an RubyBasicObject receiver and an Integer third
                    // argument; without both, no specialization fits and null is returned.
                    if ((arguments0Value instanceof RubyBasicObject) && (arguments2Value instanceof Integer)) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        // Order matters: an implicit long (int or long) is tried before Double,
                        // Bignum and the generic object case, so the earliest matching
                        // specialization is the one installed.
                        if ((RubyTypesGen.isImplicitLong(arguments1Value)) && ((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)))) {
                            return Mult0Node_.create(root, arguments1Value);
                        } else if ((arguments1Value instanceof Double) && ((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)))) {
                            return Mult1Node_.create(root);
                        } else if ((arguments1Value instanceof RubyBignum) && ((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)))) {
                            return Mult2Node_.create(root);
                        } else if (arguments1Value instanceof RubyBasicObject) {
                            RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                            if ((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) && (RubyGuards.isRubyBigDecimal(arguments1Value_)) && ((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments1Value_)))) {
                                return Mult3Node_.create(root);
                            }
                        }

                    }
                    // Null means no specialization accepts these values; how that is reported is
                    // left to the SpecializationNode base class.
                    return null;

                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                // Executes the child with the primitive type seen on first run, widening to Object once another type shows up.
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == double.class) {
                            return root.arguments1_.executeDouble((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == long.class) {
                            return root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // First run: invalidate compiled code before recording the type,
                            // because arguments1Type_ is compilation-final and compiled code must
                            // not keep the old null value.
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
                                // Written in finally so a type is recorded even if the child
                                // throws; an exception leaves Object.class, which disables the
                                // primitive fast paths for this child from then on.
                                root.arguments1Type_ = _type;
                            }
                        } else {
                            // Reached once the slot has widened to Object; every later call goes
                            // through the generic execute.
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A primitive guess failed once, so the slot drops to Object for good; the
                        // value that did come back is still returned, so nothing is evaluated
                        // twice.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                // Executes the child as int while it keeps returning ints, otherwise as Object.
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments2Type_ == null) {
                            // Same one-time profiling as executeArguments1_, with only int tracked
                            // for this child.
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
                        } else {
                            return root.arguments2_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Widening is one-way: after a non-int result this child is always run
                        // through the generic execute.
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }
            @GeneratedBy(BigDecimalNodes.MultNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {
                UninitializedNode_(MultNodeGen root) {
                    // Integer.MAX_VALUE puts the uninitialized node after every concrete
                    // specialization, whose indices run 1 to 4, so it always stays last in the
                    // chain.
                    super(root, Integer.MAX_VALUE);
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(MultNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }
            @GeneratedBy(BigDecimalNodes.MultNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {
                PolymorphicNode_(MultNodeGen root) {
                    // Index 0 keeps the polymorphic node at the head of the chain, ahead of the
                    // specializations it delegates to.
                    super(root, 0);
                }

                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The base merge runs first and its result goes to polymorphicMerge, so a new
                    // specialization is linked into the existing chain rather than replacing it.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Holds no logic of its own; the first specialization behind it whose guards
                    // match handles the call.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(MultNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }
            @GeneratedBy(methodName = "mult(RubyBasicObject, long, int)", value = BigDecimalNodes.MultNode.class)
            private static final class Mult0Node_ extends BaseNode_ {
                /**
                 * Records whether the second argument was an int or a long when this node was
                 * made, so later calls read the child with the matching typed execute and widen
                 * ints to long.
                 */
                private final Class<?> arguments1ImplicitType;

                Mult0Node_(MultNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);

                }

                public boolean isSame(SpecializationNode other) {
                    // Two Mult0 nodes count as the same only if they widen from the same source
                    // type; an int-fed and a long-fed node can therefore both be in the chain.
                    return super.isSame(other) && arguments1ImplicitType == ((Mult0Node_) other).arguments1ImplicitType;
                }

                public Object execute(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // After the first child fails its typed read, the other two children are
                        // still run in their usual order before deferring, so every child is
                        // evaluated exactly once.
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    long arguments1Value_;
                    try {
                        if (arguments1ImplicitType == long.class) {
                            arguments1Value_ = root.arguments1_.executeLong(frameValue);
                        } else if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = RubyTypes.int2long(root.arguments1_.executeInteger(frameValue));
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            throw new UnexpectedResultException(arguments1Value__);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The third child has not run yet; it is run here, so it is still
                        // evaluated once even when this node gives up.
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // isNormal is checked only after all three children have run; on failure the
                    // already computed values go down the chain and are not recomputed.
                    if ((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                        return root.mult(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Passing the recorded implicit type to the check accepts only the source type
                    // this node was built for, e.g. a Long reaching an int-built node fails and
                    // moves on.
                    if ((arguments0Value instanceof RubyBasicObject) && (RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) && (arguments2Value instanceof Integer)) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = (int) arguments2Value;
                        if ((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                            return root.mult(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(MultNodeGen root, Object arguments1Value) {
                    return new Mult0Node_(root, arguments1Value);
                }
            }
            @GeneratedBy(methodName = "mult(RubyBasicObject, double, int)", value = BigDecimalNodes.MultNode.class)
            private static final class Mult1Node_ extends BaseNode_ {
                Mult1Node_(MultNodeGen root) {
                    super(root, 2);
                }

                public Object execute(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    double arguments1Value_;
                    try {
                        // Only a double is accepted here; an int or long value makes this node
                        // pass the call to the next one.
                        arguments1Value_ = root.arguments1_.executeDouble(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    if ((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                        return root.mult(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof RubyBasicObject) && (arguments1Value instanceof Double) && (arguments2Value instanceof Integer)) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        double arguments1Value_ = (double) arguments1Value;
                        int arguments2Value_ = (int) arguments2Value;
                        if ((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                            return root.mult(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(MultNodeGen root) {
                    return new Mult1Node_(root);
                }
            }
            @GeneratedBy(methodName = "mult(RubyBasicObject, RubyBignum, int)", value = BigDecimalNodes.MultNode.class)
            private static final class Mult2Node_ extends BaseNode_ {
                Mult2Node_(MultNodeGen root) {
                    super(root, 3);
                }

                public Object execute(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    RubyBignum arguments1Value_;
                    try {
                        // Only a RubyBignum passes; an int or long that fits in a machine word
                        // goes to the next node.
                        arguments1Value_ = root.arguments1_.executeRubyBignum(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    if ((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                        return root.mult(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof RubyBasicObject) && (arguments1Value instanceof RubyBignum) && (arguments2Value instanceof Integer)) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        RubyBignum arguments1Value_ = (RubyBignum) arguments1Value;
                        int arguments2Value_ = (int) arguments2Value;
                        if ((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                            return root.mult(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(MultNodeGen root) {
                    return new Mult2Node_(root);
                }
            }
            @GeneratedBy(methodName = "mult(RubyBasicObject, RubyBasicObject, int)", value = BigDecimalNodes.MultNode.class)
            private static final class Mult3Node_ extends BaseNode_ {
                Mult3Node_(MultNodeGen root) {
                    super(root, 4);
                }

                public Object execute(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    RubyBasicObject arguments1Value_;
                    try {
                        // This read only confirms a RubyBasicObject; whether it is a normal
                        // BigDecimal is checked after all children have run.
                        arguments1Value_ = root.arguments1_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // Both operands must pass isNormal and the second must be a Ruby BigDecimal;
                    // any other object is handed down the chain unchanged.
                    if ((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) && (RubyGuards.isRubyBigDecimal(arguments1Value_)) && ((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments1Value_)))) {
                        return root.mult(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof RubyBasicObject) && (arguments1Value instanceof RubyBasicObject) && (arguments2Value instanceof Integer)) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                        int arguments2Value_ = (int) arguments2Value;
                        if ((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) && (RubyGuards.isRubyBigDecimal(arguments1Value_)) && ((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments1Value_)))) {
                            return root.mult(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(MultNodeGen root) {
                    return new Mult3Node_(root);
                }
            }
            
        }}

    @GeneratedBy(BigDecimalNodes.DivOpNode.class)
    public static final class DivOpNodeFactory extends NodeFactoryBase<BigDecimalNodes.DivOpNode> {

        private DivOpNodeFactory() {
            super(BigDecimalNodes.DivOpNode.class,
                    new Class[]{RubyNode.class, RubyNode.class},
                    new Class[][] {{
                            RubyContext.class,
                            SourceSection.class,
                            RubyNode[].class
                    }});
        }

        public BigDecimalNodes.DivOpNode createNode(Object... arguments) {
            if (arguments.length == 3) {
                // Each of the three arguments may be null or of the declared type. Anything else,
                // including a different count, ends in the exception below.
                if ((arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                    return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BigDecimalNodes.DivOpNode> getInstance() {
            // The lazy singleton has no synchronization. Concurrent first calls may each build a
            // factory, and the last write wins.
            if (divOpNodeFactoryInstance == null) {
                divOpNodeFactoryInstance = new BigDecimalNodesFactory.DivOpNodeFactory();
            }
            return divOpNodeFactoryInstance;
        }

        private static DivOpNodeFactory divOpNodeFactoryInstance;

        public static BigDecimalNodes.DivOpNode create(RubyContext context, SourceSection sourceSection,
                                                       RubyNode[] arguments) {
            return new BigDecimalNodesFactory.DivOpNodeFactory.DivOpNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(BigDecimalNodes.DivOpNode.class)
        public static final class DivOpNodeGen extends BigDecimalNodes.DivOpNode
                implements SpecializedNode {

            @Child
            private RubyNode arguments0_;
            @Child
            private RubyNode arguments1_;
            @Child
            private BaseNode_ specialization_;
            @CompilerDirectives.CompilationFinal
            private Class<?> arguments1Type_;

            private DivOpNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A missing or short array leaves the child null instead of failing here. The node
                // then fails only when that child is executed.
                this.arguments0_ = ((arguments != null && 0 < arguments.length) ? (arguments[0]) : null);
                this.arguments1_ = ((arguments != null && 1 < arguments.length) ? (arguments[1]) : null);
                // Every node starts uninitialized and specializes itself on its first execution.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // After a deep copy, the specialization chain's root references are updated to
                // point at the copy instead of the original node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.DivOpNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                protected final DivOpNodeGen root;

                BaseNode_(DivOpNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * This is the entry point for the specialization framework, which passes a plain
                 * Frame. The cast assumes the frame is always a VirtualFrame.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                // Evaluates the second argument, remembering the primitive type it produced the first time.
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type__ = root.arguments1Type_;
                    try {
                        // Once the second argument has produced a primitive, later runs call the
                        // matching typed execute method. If it then returns something else, the
                        // UnexpectedResultException below sets the type to Object for good and
                        // returns the boxed value, so the cached type only ever moves from null to
                        // a primitive to Object.
                        if (arguments1Type__ == double.class) {
                            return root.arguments1_.executeDouble((VirtualFrame) frameValue);
                        } else if (arguments1Type__ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type__ == long.class) {
                            return root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1Type__ == null) {
                            // The first run records the observed type into a CompilationFinal
                            // field. Compiled code must be invalidated first so that it does not
                            // keep a folded null type after the field changes.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> arguments1Type = Object.class;
                            try {
                                Object arguments1__ = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (arguments1__ instanceof Double) {
                                    arguments1Type = double.class;
                                } else if (arguments1__ instanceof Integer) {
                                    arguments1Type = int.class;
                                } else if (arguments1__ instanceof Long) {
                                    arguments1Type = long.class;
                                } else {
                                    arguments1Type = Object.class;
                                }
                                return arguments1__;
                            } finally {
                                root.arguments1Type_ = arguments1Type;
                            }
                        } else {
                            // Object is the settled state: the child is always evaluated
                            // generically and no further type changes happen.
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * This lists the children in argument order (receiver first), matching the order
                 * of the values passed to execute_.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value,
                                                              Object arguments1Value) {
                    // The checks run in specialization order (long, double, bignum, BigDecimal),
                    // so the first matching guard decides which node is added. Every branch
                    // requires the receiver to pass isNormal. A null result means no
                    // specialization fits, and the chain's uninitialized handling deals with that
                    // case.
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        // isImplicitLong accepts ints as well as longs, so an Integer argument
                        // selects the long specialization and is widened there.
                        if (RubyTypesGen.isImplicitLong(arguments1Value)
                                && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return Div0Node_.create(root, arguments1Value);
                        } else if (arguments1Value instanceof Double
                                && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return Div1Node_.create(root);
                        } else if (arguments1Value instanceof RubyBignum
                                && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return Div2Node_.create(root);
                        } else if (arguments1Value instanceof RubyBasicObject) {
                            RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                            // In the BigDecimal case the guard also checks the argument: it must
                            // be a BigDecimal and must itself be normal, not just the receiver.
                            if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)
                                    && RubyGuards.isRubyBigDecimal(arguments1Value_)
                                    && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments1Value_)) {
                                return Div3Node_.create(root);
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
            }

            @GeneratedBy(BigDecimalNodes.DivOpNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(DivOpNodeGen root) {
                    super(root, 0);
                }

                static BaseNode_ create(BigDecimalNodesFactory.DivOpNodeFactory.DivOpNodeGen root) {
                    return new BigDecimalNodesFactory.DivOpNodeFactory.DivOpNodeGen.PolymorphicNode_(root);
                }

                @Override
                public com.oracle.truffle.api.dsl.internal.SpecializationNode merge(
                        com.oracle.truffle.api.dsl.internal.SpecializationNode newNode,
                        Frame frameValue,
                        Object arguments0Value, Object arguments1Value) {
                    // Merging happens in two steps. The default merge runs first, then
                    // polymorphicMerge folds its result into this polymorphic chain, so more
                    // specializations can sit side by side.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value,
                                       Object arguments1Value) {
                    // The polymorphic head does no work itself. It hands the values to the first
                    // specialization in the chain, and each one either handles them or passes them
                    // to its successor.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }
            }

            @GeneratedBy(BigDecimalNodes.DivOpNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(DivOpNodeGen root) {
                    // Integer.MAX_VALUE puts the uninitialized node after every real
                    // specialization (indexes 1 to 4), so it is always the tail of the chain.
                    super(root, Integer.MAX_VALUE);
                }

                static BaseNode_ create(BigDecimalNodesFactory.DivOpNodeFactory.DivOpNodeGen root) {
                    return new BigDecimalNodesFactory.DivOpNodeFactory.DivOpNodeGen.UninitializedNode_(root);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value,
                                       Object arguments1Value) {
                    // This is reached only when no specialization in front of it accepted the
                    // values. It triggers specialization for the current arguments.
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }
            }

            @GeneratedBy(methodName = "div(RubyBasicObject, long)",
                    value = BigDecimalNodes.DivOpNode.class)
            private static final class Div0Node_ extends BaseNode_ {

                /**
                 * This records whether the long argument first arrived as an int or a long. The
                 * fast path then uses the matching typed execute, and isSame treats two Div0 nodes
                 * with different source types as different.
                 */
                private final Class<?> arguments1ImplicitType;

                Div0Node_(DivOpNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                static BaseNode_ create(BigDecimalNodesFactory.DivOpNodeFactory.DivOpNodeGen root,
                                        Object arguments1Value) {
                    return new BigDecimalNodesFactory.DivOpNodeFactory.DivOpNodeGen.Div0Node_(root,
                            arguments1Value);
                }

                @Override
                public boolean isSame(com.oracle.truffle.api.dsl.internal.SpecializationNode other) {
                    return super.isSame(other) &&
                            this.arguments1ImplicitType == ((Div0Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    try {
                        // If the receiver is not a RubyBasicObject, the second argument still has
                        // to be evaluated before delegating. Both values must reach the next node,
                        // and each child must be evaluated exactly once.
                        arguments0Value_ = root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    long arguments1Value_;
                    try {
                        // Only int and long are expected here. Any other recorded type is
                        // evaluated generically and rethrown as an UnexpectedResultException so
                        // the value falls through to the next node unchanged.
                        if (this.arguments1ImplicitType == long.class) {
                            arguments1Value_ = root.arguments1_.executeLong(frameValue);
                        } else if (this.arguments1ImplicitType == int.class) {
                            int arguments1Value = root.arguments1_.executeInteger(frameValue);
                            // The int result is widened to long so that div(RubyBasicObject, long)
                            // handles both. For example, an int 3 becomes 3L.
                            arguments1Value_ = RubyTypes.int2long(arguments1Value);
                        } else {
                            Object arguments1Value = executeArguments1_(frameValue);
                            throw new UnexpectedResultException(arguments1Value);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // The guard is checked after both children are evaluated. A non-normal
                    // receiver still passes both evaluated values on, so neither child is run
                    // twice.
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.div(arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value,
                                       Object arguments1Value) {
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        // This uses the implicit type recorded at creation, so a value of the
                        // other integral type is rejected here and passed to the next node.
                        if (RubyTypesGen.isImplicitLong(arguments1Value, this.arguments1ImplicitType)) {
                            long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value,
                                    this.arguments1ImplicitType);
                            if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                                return root.div(arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }
            }

            @GeneratedBy(methodName = "div(RubyBasicObject, double)",
                    value = BigDecimalNodes.DivOpNode.class)
            private static final class Div1Node_ extends BaseNode_ {

                Div1Node_(DivOpNodeGen root) {
                    super(root, 2);
                }

                static BaseNode_ create(BigDecimalNodesFactory.DivOpNodeFactory.DivOpNodeGen root) {
                    return new BigDecimalNodesFactory.DivOpNodeFactory.DivOpNodeGen.Div1Node_(root);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    try {
                        // The fast path evaluates the receiver and then the double argument with
                        // typed executes. A type miss on either one passes the values that were
                        // already computed to the next node.
                        arguments0Value_ = root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    double arguments1Value_;
                    try {
                        // Only Double matches here. An int or long argument raises
                        // UnexpectedResultException and is handled further down the chain, not
                        // converted.
                        arguments1Value_ = root.arguments1_.executeDouble(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.div(arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value,
                                       Object arguments1Value) {
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        // There is no implicit widening for this specialization: only a boxed
                        // Double qualifies.
                        if (arguments1Value instanceof Double) {
                            double arguments1Value_ = (Double) arguments1Value;
                            if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                                return root.div(arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }
            }

            @GeneratedBy(methodName = "div(RubyBasicObject, RubyBignum)",
                    value = BigDecimalNodes.DivOpNode.class)
            private static final class Div2Node_ extends BaseNode_ {

                Div2Node_(DivOpNodeGen root) {
                    super(root, 3);
                }

                static BaseNode_ create(BigDecimalNodesFactory.DivOpNodeFactory.DivOpNodeGen root) {
                    return new BigDecimalNodesFactory.DivOpNodeFactory.DivOpNodeGen.Div2Node_(root);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value,
                                       Object arguments1Value) {
                    // There is no typed fast path for bignums, so the inherited generic execute
                    // evaluates both children and calls this check.
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        if (arguments1Value instanceof RubyBignum) {
                            RubyBignum arguments1Value_ = (RubyBignum) arguments1Value;
                            if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                                return root.div(arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }
            }

            @GeneratedBy(methodName = "div(RubyBasicObject, RubyBasicObject)",
                    value = BigDecimalNodes.DivOpNode.class)
            private static final class Div3Node_ extends BaseNode_ {

                Div3Node_(DivOpNodeGen root) {
                    super(root, 4);
                }

                static BaseNode_ create(BigDecimalNodesFactory.DivOpNodeFactory.DivOpNodeGen root) {
                    return new BigDecimalNodesFactory.DivOpNodeFactory.DivOpNodeGen.Div3Node_(root);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value,
                                       Object arguments1Value) {
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        if (arguments1Value instanceof RubyBasicObject) {
                            RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                            // The argument must be a BigDecimal, and both operands must pass
                            // isNormal. Other RubyBasicObjects, or BigDecimals that are not
                            // normal, fall through to the next node.
                            if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)
                                    && RubyGuards.isRubyBigDecimal(arguments1Value_)
                                    && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments1Value_)) {
                                return root.div(arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }
            }

        }
    }

    @GeneratedBy(BigDecimalNodes.CompareNode.class)
    public static final class CompareNodeFactory extends NodeFactoryBase<BigDecimalNodes.CompareNode> {

        private CompareNodeFactory() {
            super(BigDecimalNodes.CompareNode.class,
                    new Class[]{RubyNode.class, RubyNode.class},
                    new Class[][] {{
                            RubyContext.class,
                            SourceSection.class,
                            RubyNode[].class
                    }});
        }

        public BigDecimalNodes.CompareNode createNode(Object... arguments) {
            if (arguments.length == 3) {
                if ((arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                    return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BigDecimalNodes.CompareNode> getInstance() {
            if (compareNodeFactoryInstance == null) {
                compareNodeFactoryInstance = new BigDecimalNodesFactory.CompareNodeFactory();
            }
            return compareNodeFactoryInstance;
        }

        private static CompareNodeFactory compareNodeFactoryInstance;

        public static BigDecimalNodes.CompareNode create(RubyContext context, SourceSection sourceSection,
                                                         RubyNode[] arguments) {
            return new BigDecimalNodesFactory.CompareNodeFactory.CompareNodeGen(context, sourceSection, arguments);
        }

        /**
         * A specialized node with two operand children. Each inner class tries one specialization
         * and, if its guard fails, delegates to the next node in the chain.
         */
        @GeneratedBy(BigDecimalNodes.CompareNode.class)
        public static final class CompareNodeGen extends BigDecimalNodes.CompareNode implements SpecializedNode {

            @Node.Child
            private RubyNode arguments0_;
            @Node.Child
            private RubyNode arguments1_;

            @Child
            private BaseNode_ specialization_;

            @CompilerDirectives.CompilationFinal
            private Class<?> arguments1Type_;

            private CompareNodeGen(RubyContext context, SourceSection sourceSection,
                                   RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = ((arguments != null && 0 < arguments.length) ? (arguments[0]) : null);
                this.arguments1_ = ((arguments != null && 1 < arguments.length) ? (arguments[1]) : null);
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) throws UnexpectedResultException {
                // The int result comes from the specialization chain. If a comparison yields a
                // non-Integer, an UnexpectedResultException carries the boxed value.
                return this.specialization_.executeInt(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * This unboxes an Integer. Any other value, including null, is rethrown wrapped so
             * that the caller can fall back to the generic result.
             */
            private static int expectInteger(Object value) throws UnexpectedResultException {
                if (value instanceof Integer) {
                    return (Integer) value;
                }
                throw new UnexpectedResultException(value);
            }

            @GeneratedBy(BigDecimalNodes.CompareNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(CompareNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                static BaseNode_ create(BigDecimalNodesFactory.CompareNodeFactory.CompareNodeGen root) {
                    return new BigDecimalNodesFactory.CompareNodeFactory.CompareNodeGen.UninitializedNode_(root);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value,
                                       Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

            }

            @GeneratedBy(BigDecimalNodes.CompareNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {
                protected final CompareNodeGen root;

                BaseNode_(CompareNodeGen root, int ordinal) {
                    super(ordinal);
                    this.root = root;
                }

                /**
                 * The order here matches the argument order that acceptAndExecute and execute_
                 * receive: receiver first, then the compared value.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * The children run in argument order, once each. The second child goes through
                 * executeArguments1_ so that its cached result type is used and updated.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * This runs the whole comparison for its side effects and drops the result.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * This throws UnexpectedResultException, carrying the actual result, when the
                 * chosen specialization does not return an int.
                 */
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    return CompareNodeGen.expectInteger(execute(frameValue));
                }

                /**
                 * The order of the checks sets priority. The specializations for a normal receiver
                 * come first: long, then double, then Bignum, then a normal BigDecimal. The
                 * special-receiver forms come after them. This returns null when the receiver is
                 * not a RubyBasicObject or when no guard matches, so the value pair has no
                 * specialization.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof RubyBasicObject)) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        // This accepts an int as well as a long. Compare0Node_ records which of
                        // the two it saw.
                        if (RubyTypesGen.isImplicitLong(arguments1Value) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return Compare0Node_.create(root, arguments1Value);
                        } else if ((arguments1Value instanceof Double) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return Compare1Node_.create(root);
                        } else if ((arguments1Value instanceof RubyBignum) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return Compare2Node_.create(root);
                        } else if ((arguments1Value instanceof RubyBasicObject)) {
                            RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                            if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && RubyGuards.isRubyBigDecimal(arguments1Value_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments1Value_)) {
                                return CompareNormalNode_.create(root);
                            }
                        }
                        if (RubyTypesGen.isImplicitLong(arguments1Value) && !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return CompareSpecial0Node_.create(root, arguments1Value);
                        } else if ((arguments1Value instanceof Double) && !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return CompareSpecial1Node_.create(root);
                        } else if ((arguments1Value instanceof RubyBignum) && !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return CompareSpecial2Node_.create(root);
                        } else if ((arguments1Value instanceof RubyBasicObject)) {
                            RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                            // A NaN receiver matches here before the BigDecimal, nil or coerced
                            // cases, whatever the class of the argument.
                            if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNan(arguments0Value_)) {
                                return CompareSpecialNanNode_.create(root);
                            } else if (RubyGuards.isRubyBigDecimal(arguments1Value_) && (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) || !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments1Value_)) && (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) || !BigDecimalNodes.BigDecimalCoreMethodNode.isNan(arguments0Value_))) {
                                return CompareSpecial3Node_.create(root);
                            } else if ((root.isNil(arguments1Value_))) {
                                return CompareNilNode_.create(root);
                            } else if (!(RubyGuards.isRubyBigDecimal(arguments1Value_)) && !(root.isNil(arguments1Value_))) {
                                return CompareCoercedNode_.create(root);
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
                 * This widens an int result to long. For any other cached type it runs the child
                 * as Object and throws with that value, so the caller can hand it to the next
                 * specialization instead of losing it.
                 */
                protected final long executeArguments1Long_(Frame frameValue, Class<?> arguments1ImplicitType) throws UnexpectedResultException {
                    if (arguments1ImplicitType == long.class) {
                        return (long) root.arguments1_.executeLong((VirtualFrame) frameValue);
                    } else if (arguments1ImplicitType == int.class) {
                        return (long) RubyTypes.int2long(root.arguments1_.executeInteger((VirtualFrame) frameValue));
                    } else {
                        Object arguments1Value_ = this.executeArguments1_(frameValue);
                        throw new UnexpectedResultException(arguments1Value_);
                    }
                }

                /**
                 * Executes arguments1_ through the cached result type, recording that type on
                 * the first execution and falling back to Object when a typed execute fails.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    // The field is read once into a local, so every test below uses the same
                    // cached type even if another path updates the field.
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == double.class) {
                            return root.arguments1_.executeDouble((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == long.class) {
                            return root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // arguments1Type_ is CompilationFinal, so compiled code has to be
                            // invalidated before the field is first written. Otherwise that code
                            // would keep assuming the old value.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            // This starts as Object so that a child which throws still leaves a
                            // recorded type. After that, later calls use the generic execute path.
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
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(BigDecimalNodes.CompareNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(CompareNodeGen root) {
                    // Ordinal 0 puts this node in front of all the specializations once more than
                    // one is active. It only passes calls on to the chain behind it.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // This folds a newly created specialization into the chain that already sits
                    // behind this node, instead of replacing it.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "compare(RubyBasicObject, long)", value = BigDecimalNodes.CompareNode.class)
            private static final class Compare0Node_ extends BaseNode_ {

                /**
                 * This holds int.class or long.class, the form the long argument had when this
                 * specialization was created. Reads of the second child follow it.
                 */
                private final Class<?> arguments1ImplicitType;

                Compare0Node_(CompareNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Nodes that differ only in int versus long input count as separate entries,
                    // so a chain can hold one of each.
                    return super.isSame(other) && arguments1ImplicitType == ((Compare0Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // The typed path is tried first. A non-int result comes back through the
                    // exception and is returned unchanged.
                    try {
                        return executeInt(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    // When the receiver is not a RubyBasicObject, the second child is still
                    // evaluated before delegating. Both children then run exactly once and in
                    // order.
                    RubyBasicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return CompareNodeGen.expectInteger(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    long arguments1Value_;
                    try {
                        // The read follows the recorded implicit type. A mismatch sends the
                        // already computed receiver and the actual value down the chain.
                        arguments1Value_ = executeArguments1Long_(frameValue, this.arguments1ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        return CompareNodeGen.expectInteger(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    // The guard is checked again on every call, because a receiver can stop being
                    // normal. A non-normal receiver is passed on to the special-value
                    // specializations.
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.compare(arguments0Value_, arguments1Value_);
                    }
                    return CompareNodeGen.expectInteger(getNext().execute_(frameValue, arguments0Value_, arguments1Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // This applies only when the value has the same implicit form that was
                    // recorded, int or long. Anything else moves on down the chain.
                    if ((arguments0Value instanceof RubyBasicObject) && (RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType))) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        // This widens an int to long. For example, an Integer 5 becomes 5L before
                        // the comparison.
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.compare(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root, Object arguments1Value) {
                    return new Compare0Node_(root, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "compare(RubyBasicObject, double)", value = BigDecimalNodes.CompareNode.class)
            private static final class Compare1Node_ extends BaseNode_ {

                Compare1Node_(CompareNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeInt(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    // This follows the same order as the long case: the receiver first, then the
                    // double. Each failure delegates with whatever values have already been
                    // computed.
                    RubyBasicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return CompareNodeGen.expectInteger(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    double arguments1Value_;
                    try {
                        // This uses executeDouble directly, so it does not consult or update the
                        // cached type of the second child.
                        arguments1Value_ = root.arguments1_.executeDouble(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return CompareNodeGen.expectInteger(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.compare(arguments0Value_, arguments1Value_);
                    }
                    return CompareNodeGen.expectInteger(getNext().execute_(frameValue, arguments0Value_, arguments1Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof RubyBasicObject) && arguments1Value instanceof Double) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        double arguments1Value_ = (Double) arguments1Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.compare(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new Compare1Node_(root);
                }

            }

            @GeneratedBy(methodName = "compare(RubyBasicObject, RubyBignum)", value = BigDecimalNodes.CompareNode.class)
            private static final class Compare2Node_ extends BaseNode_ {

                Compare2Node_(CompareNodeGen root) {
                    super(root, 3);
                }

                /**
                 * This node does not override execute, so the generic path of the base class is
                 * used, and the typed read here applies only to int callers.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    RubyBasicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return CompareNodeGen.expectInteger(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    RubyBignum arguments1Value_;
                    try {
                        // A value that is not a Bignum, such as a Fixnum-sized long, goes to the
                        // next node. It is not converted.
                        arguments1Value_ = root.arguments1_.executeRubyBignum(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return CompareNodeGen.expectInteger(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.compare(arguments0Value_, arguments1Value_);
                    }
                    return CompareNodeGen.expectInteger(getNext().execute_(frameValue, arguments0Value_, arguments1Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof RubyBasicObject) && arguments1Value instanceof RubyBignum) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        RubyBignum arguments1Value_ = (RubyBignum) arguments1Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.compare(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new Compare2Node_(root);
                }

            }

            @GeneratedBy(methodName = "compareNormal(RubyBasicObject, RubyBasicObject)", value = BigDecimalNodes.CompareNode.class)
            private static final class CompareNormalNode_ extends BaseNode_ {

                CompareNormalNode_(CompareNodeGen root) {
                    super(root, 4);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    RubyBasicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return CompareNodeGen.expectInteger(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    RubyBasicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return CompareNodeGen.expectInteger(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    // The check that the second argument is a BigDecimal is needed here, because
                    // executeRubyBasicObject also accepts other Ruby objects, such as nil or
                    // values that need coercion.
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && RubyGuards.isRubyBigDecimal(arguments1Value_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments1Value_)) {
                        return root.compareNormal(arguments0Value_, arguments1Value_);
                    }
                    return CompareNodeGen.expectInteger(getNext().execute_(frameValue, arguments0Value_, arguments1Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof RubyBasicObject) && (arguments1Value instanceof RubyBasicObject)) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && RubyGuards.isRubyBigDecimal(arguments1Value_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments1Value_)) {
                            return root.compareNormal(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new CompareNormalNode_(root);
                }

            }

            @GeneratedBy(methodName = "compareSpecial(RubyBasicObject, long)", value = BigDecimalNodes.CompareNode.class)
            private static final class CompareSpecial0Node_ extends BaseNode_ {

                // The implicit source type that was seen for the long argument when this node was created.
                private final Class<?> arguments1ImplicitType;

                CompareSpecial0Node_(CompareNodeGen root, Object arguments1Value) {
                    // The numbers passed to super (5 to 11) appear to order the specializations in
                    // the chain. Changing them could alter which guard is tried first.
                    super(root, 5);
                    // Records which boxed source type (for example an int widened to long) was
                    // seen first. The node then only accepts values of that same implicit type.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two instances count as the same specialization only if they were created for
                    // the same implicit long source type. A different source type gets its own
                    // node in the chain.
                    return super.isSame(other) && (this.arguments1ImplicitType == ((CompareSpecial0Node_)other).arguments1ImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    CompareNodeGen root = this.root;
                    Object arguments1Value_ = null;
                    RubyBasicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The receiver was not a RubyBasicObject, but the second child must still
                        // be evaluated once before delegating. The chain then receives both
                        // values, and side effects keep the left-to-right order.
                        arguments1Value_ = this.executeArguments1_(frameValue);
                        return this.getNext().execute_(frameValue, ex.getResult(), arguments1Value_);
                    }
                    long arguments1Value;
                    try {
                        // The conversion uses the implicit type recorded at creation. A value of
                        // another type throws, and the raw result is forwarded down the chain.
                        arguments1Value = this.executeArguments1Long_(frameValue, this.arguments1ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        // The receiver has already been executed here. Only the boxed second value
                        // taken from the exception is passed on, so the first child never runs
                        // again.
                        return this.getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // The guard is checked only after both operands are executed and typed. A
                    // normal receiver falls through to the next specialization with the values
                    // already computed, so the children are not evaluated twice.
                    if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.compareSpecial(arguments0Value_, arguments1Value);
                    }
                    return this.getNext().execute_(frameValue, arguments0Value_, arguments1Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    CompareNodeGen root = this.root;
                    // Every guard failure, whether a wrong receiver type, a wrong argument type or
                    // a normal receiver, falls through to getNext(). The full chain therefore has
                    // to end in a node that handles whatever is left.
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        // On the generic path, only values matching the recorded implicit long
                        // type pass. Others go to the next specialization even if they could be
                        // widened.
                        if (RubyTypesGen.isImplicitLong(arguments1Value, this.arguments1ImplicitType)) {
                            long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, this.arguments1ImplicitType);
                            if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                                return root.compareSpecial(arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root, Object arguments1Value) {
                    return new CompareSpecial0Node_(root, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "compareSpecial(RubyBasicObject, double)", value = BigDecimalNodes.CompareNode.class)
            private static final class CompareSpecial1Node_ extends BaseNode_ {

                CompareSpecial1Node_(CompareNodeGen root) {
                    super(root, 6);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    CompareNodeGen root = this.root;
                    Object arguments1Value_ = null;
                    RubyBasicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        arguments1Value_ = this.executeArguments1_(frameValue);
                        return this.getNext().execute_(frameValue, ex.getResult(), arguments1Value_);
                    }
                    double arguments1Value;
                    try {
                        // A double is read directly, with no implicit conversion. A long or int
                        // second argument makes this throw and goes to the next node.
                        arguments1Value = root.arguments1_.executeDouble(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.compareSpecial(arguments0Value_, arguments1Value);
                    }
                    return this.getNext().execute_(frameValue, arguments0Value_, arguments1Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    CompareNodeGen root = this.root;
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        // Only a boxed Double matches, so integer values never reach the double
                        // overload through this path.
                        if (arguments1Value instanceof Double) {
                            double arguments1Value_ = (Double) arguments1Value;
                            if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                                return root.compareSpecial(arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new CompareSpecial1Node_(root);
                }

            }

            @GeneratedBy(methodName = "compareSpecial(RubyBasicObject, RubyBignum)", value = BigDecimalNodes.CompareNode.class)
            private static final class CompareSpecial2Node_ extends BaseNode_ {

                CompareSpecial2Node_(CompareNodeGen root) {
                    super(root, 7);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    CompareNodeGen root = this.root;
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        // This class has no fast-path execute override. Matching always goes
                        // through the generic execute_ with boxed values.
                        if (arguments1Value instanceof RubyBignum) {
                            RubyBignum arguments1Value_ = (RubyBignum) arguments1Value;
                            if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                                return root.compareSpecial(arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new CompareSpecial2Node_(root);
                }

            }

            @GeneratedBy(methodName = "compareSpecialNan(RubyBasicObject, RubyBasicObject)", value = BigDecimalNodes.CompareNode.class)
            private static final class CompareSpecialNanNode_ extends BaseNode_ {

                CompareSpecialNanNode_(CompareNodeGen root) {
                    super(root, 8);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    CompareNodeGen root = this.root;
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        if (arguments1Value instanceof RubyBasicObject) {
                            RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                            // The isNormal check comes before isNan in the guard. A receiver is
                            // treated as NaN here only when it is also not normal.
                            if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNan(arguments0Value_)) {
                                return root.compareSpecialNan(arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new CompareSpecialNanNode_(root);
                }

            }

            @GeneratedBy(methodName = "compareSpecial(RubyBasicObject, RubyBasicObject)", value = BigDecimalNodes.CompareNode.class)
            private static final class CompareSpecial3Node_ extends BaseNode_ {

                CompareSpecial3Node_(CompareNodeGen root) {
                    super(root, 9);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    CompareNodeGen root = this.root;
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        if (arguments1Value instanceof RubyBasicObject) {
                            RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                            // Matches only when the other operand is a BigDecimal, at least one
                            // side is not normal, and the receiver is not a NaN. A non-normal NaN
                            // receiver is left to the NaN specialization.
                            if (RubyGuards.isRubyBigDecimal(arguments1Value_) && (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) || !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments1Value_)) && (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) || !BigDecimalNodes.BigDecimalCoreMethodNode.isNan(arguments0Value_))) {
                                return root.compareSpecial(arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new CompareSpecial3Node_(root);
                }

            }

            @GeneratedBy(methodName = "compareNil(RubyBasicObject, RubyBasicObject)", value = BigDecimalNodes.CompareNode.class)
            private static final class CompareNilNode_ extends BaseNode_ {

                CompareNilNode_(CompareNodeGen root) {
                    super(root, 10);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    CompareNodeGen root = this.root;
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        if (arguments1Value instanceof RubyBasicObject) {
                            RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                            // Nil is tested on the second operand only. The receiver may be normal
                            // or special.
                            if (root.isNil(arguments1Value_)) {
                                return root.compareNil(arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new CompareNilNode_(root);
                }

            }

            @GeneratedBy(methodName = "compareCoerced(VirtualFrame, RubyBasicObject, RubyBasicObject)", value = BigDecimalNodes.CompareNode.class)
            private static final class CompareCoercedNode_ extends BaseNode_ {

                CompareCoercedNode_(CompareNodeGen root) {
                    super(root, 11);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    CompareNodeGen root = this.root;
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        if (arguments1Value instanceof RubyBasicObject) {
                            RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                            // This is the catch-all for a RubyBasicObject operand that is neither
                            // a BigDecimal nor nil, such as a Bignum-like or user object. Those
                            // operands are handed to compareCoerced with the frame.
                            if (!RubyGuards.isRubyBigDecimal(arguments1Value_) && !root.isNil(arguments1Value_)) {
                                // The frame is passed because this path may call back into Ruby
                                // code to coerce the operand.
                                return root.compareCoerced(frameValue, arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new CompareCoercedNode_(root);
                }

            }

        }
    }

    @GeneratedBy(BigDecimalNodes.SignNode.class)
    public static final class SignNodeFactory extends NodeFactoryBase<BigDecimalNodes.SignNode> {

        private static SignNodeFactory signNodeFactoryInstance;

        private SignNodeFactory() {
            // The signature arrays describe one RubyNode child and a single constructor taking
            // context, source section and argument nodes, and must agree with createNode's checks.
            super(BigDecimalNodes.SignNode.class, new Class[] { RubyNode.class }, new Class[][] { new Class[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public BigDecimalNodes.SignNode createNode(Object... arguments) {
            // Each argument must be null or of the declared type, and there must be exactly three
            // of them; anything else is rejected rather than cast.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BigDecimalNodes.SignNode> getInstance() {
            // The singleton is created lazily with no synchronization, so two threads racing here
            // may each build a factory; the instances are interchangeable because the constructor
            // holds no state beyond fixed signature data.
            if (signNodeFactoryInstance == null) {
                signNodeFactoryInstance = new SignNodeFactory();
            }
            return signNodeFactoryInstance;
        }

        public static BigDecimalNodes.SignNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new SignNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(BigDecimalNodes.SignNode.class)
        public static final class SignNodeGen extends BigDecimalNodes.SignNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;

            @Node.Child private BaseNode_ specialization_;

            @GeneratedBy(BigDecimalNodes.SignNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                protected final SignNodeGen root;

                BaseNode_(SignNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The child is supplied so the specialization machinery can re-evaluate it
                    // when rewriting; it must be the same node that execute reads.
                    return new Node[] { root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return executeInt_(frameValue, arguments0Value_);
                }


                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }


                public int executeInt(VirtualFrame frameValue) {
                    // The unboxing cast relies on every specialization of this node returning an
                    // int.
                    return (Integer) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        // Classification order matters: a normal zero must match here before the
                        // non-zero normal case, so the second branch repeats the isNormal test and
                        // negates isNormalZero to keep the three guards mutually exclusive.
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(arguments0Value_)) {
                            return SignNormalZeroNode_.create(root);
                        } else if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && !BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(arguments0Value_)) {
                            return SignNormalNode_.create(root);
                        } else if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return SignSpecialNode_.create(root);
                        }
                    }
                    // Anything that is not a RubyBasicObject matches no specialization; returning
                    // null lets the specialization machinery treat the value as unsupported.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(BigDecimalNodes.SignNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SignNodeGen root) {
                    // Integer.MAX_VALUE as the index keeps the uninitialized node last in the
                    // chain, so it runs only after every installed specialization has declined the
                    // value.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    // The first call with a given kind of value lands here; uninitialized picks a
                    // specialization through createNext, installs it and returns its result, which
                    // is then unboxed to int.
                    return (Integer) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(SignNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BigDecimalNodes.SignNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SignNodeGen root) {
                    // Index 0 places the polymorphic node ahead of the specific specializations,
                    // so it heads the chain once more than one of them is active.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Merging keeps the existing chain and adds the new specialization instead of
                    // replacing it, so previously seen kinds of value keep their fast path.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    // The polymorphic node computes nothing itself; it evaluates the child once
                    // and hands the value to the chain below it.
                    return getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(SignNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "signNormalZero(RubyBasicObject)", value = BigDecimalNodes.SignNode.class)
            private static final class SignNormalZeroNode_ extends BaseNode_ {

                SignNormalZeroNode_(SignNodeGen root) {
                    // Indices 1, 2 and 3 fix the order of the sign specializations within the
                    // chain: normal zero, then normal non-zero, then special values.
                    super(root, 1);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    try {
                        // Asking the child for a RubyBasicObject directly avoids boxing on the
                        // fast path; an UnexpectedResultException carries the actual value for the
                        // slow path.
                        arguments0Value_ = root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // When the child produces something other than a RubyBasicObject, the
                        // boxed result is passed down the chain rather than failing, so a later
                        // specialization or the uninitialized node can still handle it.
                        return getNext().executeInt_(frameValue, ex.getResult());
                    }
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(arguments0Value_)) {
                        return root.signNormalZero(arguments0Value_);
                    }
                    // The value has the right type but fails this guard, so the remaining chain
                    // decides; each specialization only answers for inputs its own guard accepts.
                    return getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    // The generic entry re-checks type and guard because it can receive any value
                    // passed down from a node earlier in the chain.
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(arguments0Value_)) {
                            return root.signNormalZero(arguments0Value_);
                        }
                    }
                    return getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(SignNodeGen root) {
                    return new SignNormalZeroNode_(root);
                }
            }

            @GeneratedBy(methodName = "signNormal(RubyBasicObject)", value = BigDecimalNodes.SignNode.class)
            private static final class SignNormalNode_ extends BaseNode_ {

                SignNormalNode_(SignNodeGen root) {
                    super(root, 2);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frameValue, ex.getResult());
                    }
                    // This guard has to stay the exact complement of the zero guard within normal
                    // values, otherwise a value could match two sign specializations or none.
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && !BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(arguments0Value_)) {
                        return root.signNormal(arguments0Value_);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && !BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(arguments0Value_)) {
                            return root.signNormal(arguments0Value_);
                        }
                    }
                    return getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(SignNodeGen root) {
                    return new SignNormalNode_(root);
                }
            }

            @GeneratedBy(methodName = "signSpecial(RubyBasicObject)", value = BigDecimalNodes.SignNode.class)
            private static final class SignSpecialNode_ extends BaseNode_ {

                SignSpecialNode_(SignNodeGen root) {
                    super(root, 3);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frameValue, ex.getResult());
                    }
                    // Every value that is not normal goes to signSpecial, whether or not it is
                    // zero, so the three sign guards together cover all RubyBasicObject inputs.
                    if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.signSpecial(arguments0Value_);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.signSpecial(arguments0Value_);
                        }
                    }
                    return getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(SignNodeGen root) {
                    return new SignSpecialNode_(root);
                }
            }

            private SignNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first argument node is used. A null or empty array leaves the child
                // null, and executing the node would then fail when the child is evaluated.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Every new node starts uninitialized and specializes on first execution, so a
                // node has no fast path until it has seen a value.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The reported cost comes from the current specialization chain, so it changes as
                // the node rewrites itself.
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
            public int executeInteger(VirtualFrame frameValue) {
                // executeInteger on the node is routed to executeInt on the chain; the names
                // differ between RubyNode and the specialization base.
                return specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // A plain deep copy would leave the copied specializations pointing at the old
                // root; updateRoot re-links them to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }
        }
    }

    @GeneratedBy(BigDecimalNodes.ZeroNode.class)
    public static final class ZeroNodeFactory extends NodeFactoryBase<BigDecimalNodes.ZeroNode> {

        private static ZeroNodeFactory zeroNodeFactoryInstance;

        private ZeroNodeFactory() {
            super(BigDecimalNodes.ZeroNode.class, new Class[] { RubyNode.class }, new Class[][] { new Class[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public BigDecimalNodes.ZeroNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BigDecimalNodes.ZeroNode> getInstance() {
            if (zeroNodeFactoryInstance == null) {
                zeroNodeFactoryInstance = new ZeroNodeFactory();
            }
            return zeroNodeFactoryInstance;
        }

        public static BigDecimalNodes.ZeroNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ZeroNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(BigDecimalNodes.ZeroNode.class)
        public static final class ZeroNodeGen extends BigDecimalNodes.ZeroNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;

            @Node.Child private BaseNode_ specialization_;

            @GeneratedBy(BigDecimalNodes.ZeroNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                protected final ZeroNodeGen root;

                BaseNode_(ZeroNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeBoolean_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return executeBoolean_(frameValue, arguments0Value_);
                }


                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }


                public boolean executeBoolean(VirtualFrame frameValue) {
                    // The unboxing cast relies on every specialization of this node returning a
                    // boolean.
                    return (Boolean) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        // Unlike sign, zero needs only two cases: normal values go to zeroNormal
                        // and every other RubyBasicObject goes to zeroSpecial, so the guards cover
                        // all of them.
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return ZeroNormalNode_.create(root);
                        } else {
                            return ZeroSpecialNode_.create(root);
                        }
                    }
                    // Values that are not RubyBasicObject match neither zero specialization.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(BigDecimalNodes.ZeroNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ZeroNodeGen root) {
                    // The maximum index keeps this node at the tail, behind every installed zero
                    // specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    return (Boolean) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(ZeroNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BigDecimalNodes.ZeroNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ZeroNodeGen root) {
                    // Index 0 puts the polymorphic node in front of both zero specializations once
                    // both are in use.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return getNext().executeBoolean_(frameValue, arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ZeroNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "zeroNormal(RubyBasicObject)", value = BigDecimalNodes.ZeroNode.class)
            private static final class ZeroNormalNode_ extends BaseNode_ {

                ZeroNormalNode_(ZeroNodeGen root) {
                    // Indices 1 and 2 order the normal case before the special case in the chain.
                    super(root, 1);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // A non-RubyBasicObject result is handed on boxed so the rest of the chain
                        // can still decide.
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.zeroNormal(arguments0Value_);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.zeroNormal(arguments0Value_);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ZeroNodeGen root) {
                    return new ZeroNormalNode_(root);
                }
            }

            @GeneratedBy(methodName = "zeroSpecial(RubyBasicObject)", value = BigDecimalNodes.ZeroNode.class)
            private static final class ZeroSpecialNode_ extends BaseNode_ {

                ZeroSpecialNode_(ZeroNodeGen root) {
                    super(root, 2);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    // Special values are exactly the ones that fail isNormal, making this guard
                    // the complement of zeroNormal's.
                    if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.zeroSpecial(arguments0Value_);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.zeroSpecial(arguments0Value_);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ZeroNodeGen root) {
                    return new ZeroSpecialNode_(root);
                }
            }

            private ZeroNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Same child rule as the sign node: only the first argument is kept, and null or
                // an empty array leaves no child to evaluate.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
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
            public boolean executeBoolean(VirtualFrame frameValue) {
                return specialization_.executeBoolean(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Re-linking after copying keeps the copied zero specializations bound to the new
                // root.
                return SpecializationNode.updateRoot(super.deepCopy());
            }
        }
    }

    @GeneratedBy(BigDecimalNodes.NanNode.class)
    public static final class NanNodeFactory extends NodeFactoryBase<BigDecimalNodes.NanNode> {

        /**
         * Lazily created shared instance. The null check in getInstance has no synchronization, so
         * two threads racing on first use can each build a factory; both are equivalent, and only
         * one stays stored.
         */
        private static NanNodeFactory nanNodeFactoryInstance;

        private NanNodeFactory() {
            // Declares the single accepted constructor shape (RubyContext, SourceSection,
            // RubyNode[]) and RubyNode as the one execution child type; createNode checks calls
            // against this shape.
            super(BigDecimalNodes.NanNode.class, new Class[] {RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public BigDecimalNodes.NanNode createNode(Object... arguments) {
            // Null passes for every slot, so createNode(null, null, null) is accepted. Any other
            // count or type, such as a two-element array or a String in slot 0, throws
            // IllegalArgumentException.
            if (arguments.length == 3 && ((arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[]))) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BigDecimalNodes.NanNode> getInstance() {
            if (nanNodeFactoryInstance == null) {
                nanNodeFactoryInstance = new NanNodeFactory();
            }
            return nanNodeFactoryInstance;
        }

        /**
         * The arguments array is read only at index 0; extra entries are ignored.
         */
        public static BigDecimalNodes.NanNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new BigDecimalNodesFactory.NanNodeFactory.NanNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(BigDecimalNodes.NanNode.class)
        public static final class NanNodeGen extends BigDecimalNodes.NanNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private BigDecimalNodesFactory.NanNodeFactory.NanNodeGen.BaseNode_ specialization_;

            private NanNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // An empty or null array leaves the child null. The node then fails on first
                // execute, because every path reads arguments0_ without a check.
                this.arguments0_ = (arguments != null && arguments.length > 0 ? arguments[0] : null);
                // Every node starts uninitialized. The first execution picks a real specialization
                // from the argument it sees.
                this.specialization_ = BigDecimalNodesFactory.NanNodeFactory.NanNodeGen.UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // All execute variants go through the current head of the specialization chain,
                // which can be replaced at run time; this is why specialization_ is a @Child and
                // not a final field.
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                return specialization_.executeBoolean(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // A plain deep copy would leave the copied chain pointing at the old root.
                // updateRoot rebinds it to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.NanNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                protected final BigDecimalNodesFactory.NanNodeFactory.NanNodeGen root;

                BaseNode_(BigDecimalNodesFactory.NanNodeFactory.NanNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Lists the child whose value is fed into specialization, so the framework
                    // knows what createNext will receive.
                    return new Node[] {root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // The framework calls this after a rewrite to run the new specialization with
                    // a value that was already evaluated, so the child is not executed a second
                    // time.
                    return executeBoolean_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    return executeBoolean_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public boolean executeBoolean(VirtualFrame frameValue) {
                    // The cast unboxes the Object result. Every executeBoolean_ returns a boolean,
                    // so the cast holds for any specialization in this chain.
                    return (boolean) execute(frameValue);
                }

                /**
                 * Picks a specialization for a new argument value. A RubyBasicObject goes to the
                 * normal or special branch depending on isNormal. Any other type returns null,
                 * which the framework treats as no matching specialization, so a non-object
                 * argument ends in an error rather than a result.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return BigDecimalNodesFactory.NanNodeFactory.NanNodeGen.NanNormalNode_.create(this.root);
                        } else {
                            return BigDecimalNodesFactory.NanNodeFactory.NanNodeGen.NanSpecialNode_.create(this.root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return BigDecimalNodesFactory.NanNodeFactory.NanNodeGen.PolymorphicNode_.create(this.root);
                }

                /**
                 * The next link in the chain. Each specialization falls through to it when its own
                 * guard fails, and the chain ends at UninitializedNode_.
                 */
                protected final BigDecimalNodesFactory.NanNodeFactory.NanNodeGen.BaseNode_ getNext() {
                    return (BigDecimalNodesFactory.NanNodeFactory.NanNodeGen.BaseNode_) next;
                }
            }

            @GeneratedBy(BigDecimalNodes.NanNode.class)
            private static final class UninitializedNode_ extends BigDecimalNodesFactory.NanNodeFactory.NanNodeGen.BaseNode_ {

                UninitializedNode_(BigDecimalNodesFactory.NanNodeFactory.NanNodeGen root) {
                    // Integer.MAX_VALUE sorts this node after every real specialization, so it
                    // always stays at the tail of the chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    // Reaching here means no existing specialization matched. uninitialized()
                    // calls createNext, inserts the result into the chain and runs it with this
                    // same value.
                    return (boolean) uninitialized(frameValue, arguments0Value);
                }

                static BigDecimalNodesFactory.NanNodeFactory.NanNodeGen.BaseNode_ create(BigDecimalNodesFactory.NanNodeFactory.NanNodeGen root) {
                    return new BigDecimalNodesFactory.NanNodeFactory.NanNodeGen.UninitializedNode_(root);
                }
            }

            @GeneratedBy(BigDecimalNodes.NanNode.class)
            private static final class PolymorphicNode_ extends BigDecimalNodesFactory.NanNodeFactory.NanNodeGen.BaseNode_ {

                PolymorphicNode_(BigDecimalNodesFactory.NanNodeFactory.NanNodeGen root) {
                    // Index 0 keeps the polymorphic node at the head once both the normal and
                    // special specializations are active.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Inserted when more than one specialization is needed. polymorphicMerge then
                    // hands the chain to this head instead of replacing it.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    // The child is run once as a plain Object, because the polymorphic head cannot
                    // assume the RubyBasicObject fast path holds for every entry.
                    return this.getNext().executeBoolean_(frameValue, arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    return this.getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BigDecimalNodesFactory.NanNodeFactory.NanNodeGen.BaseNode_ create(BigDecimalNodesFactory.NanNodeFactory.NanNodeGen root) {
                    return new BigDecimalNodesFactory.NanNodeFactory.NanNodeGen.PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "nanNormal(RubyBasicObject)", value = BigDecimalNodes.NanNode.class)
            private static final class NanNormalNode_ extends BigDecimalNodesFactory.NanNodeFactory.NanNodeGen.BaseNode_ {

                NanNormalNode_(BigDecimalNodesFactory.NanNodeFactory.NanNodeGen root) {
                    // Index 1 sorts nanNormal ahead of nanSpecial (index 2). The two guards are
                    // exact opposites, so the order decides only which one is tested first, not
                    // which one wins.
                    super(root, 1);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    try {
                        // Asks the child for a RubyBasicObject directly, to avoid boxing. If the
                        // child produces another type, that value is passed down the chain and no
                        // result is lost.
                        arguments0Value_ = this.root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return this.root.nanNormal(arguments0Value_);
                    } else {
                        // A non-normal value here falls through; a later link, normally one built
                        // for nanSpecial, handles it.
                        return this.getNext().executeBoolean_(frameValue, arguments0Value_);
                    }
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    // The same guard as executeBoolean, for callers that already hold the
                    // evaluated value. Both paths must keep the identical guard, or the two would
                    // send one value to different methods.
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return this.root.nanNormal(arguments0Value_);
                        }
                    }
                    return this.getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BigDecimalNodesFactory.NanNodeFactory.NanNodeGen.BaseNode_ create(BigDecimalNodesFactory.NanNodeFactory.NanNodeGen root) {
                    return new BigDecimalNodesFactory.NanNodeFactory.NanNodeGen.NanNormalNode_(root);
                }
            }

            @GeneratedBy(methodName = "nanSpecial(RubyBasicObject)", value = BigDecimalNodes.NanNode.class)
            private static final class NanSpecialNode_ extends BigDecimalNodesFactory.NanNodeFactory.NanNodeGen.BaseNode_ {

                NanSpecialNode_(BigDecimalNodesFactory.NanNodeFactory.NanNodeGen root) {
                    super(root, 2);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    // The guard is the negation of the one in NanNormalNode_. Together the two
                    // cover every RubyBasicObject, so after both exist the uninitialized tail is
                    // reached only by other types.
                    if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return this.root.nanSpecial(arguments0Value_);
                    } else {
                        return this.getNext().executeBoolean_(frameValue, arguments0Value_);
                    }
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return this.root.nanSpecial(arguments0Value_);
                        }
                    }
                    return this.getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BigDecimalNodesFactory.NanNodeFactory.NanNodeGen.BaseNode_ create(BigDecimalNodesFactory.NanNodeFactory.NanNodeGen root) {
                    return new BigDecimalNodesFactory.NanNodeFactory.NanNodeGen.NanSpecialNode_(root);
                }
            }
        }
    }

    /**
     * Mirrors NanNodeFactory exactly, with finiteNormal and finiteSpecial in place of nanNormal
     * and nanSpecial. A change to the dispatch logic in one factory should be made in the other as
     * well.
     */
    @GeneratedBy(BigDecimalNodes.FiniteNode.class)
    public static final class FiniteNodeFactory extends NodeFactoryBase<BigDecimalNodes.FiniteNode> {

        /**
         * Same unsynchronized lazy singleton as in NanNodeFactory.
         */
        private static FiniteNodeFactory finiteNodeFactoryInstance;

        private FiniteNodeFactory() {
            super(BigDecimalNodes.FiniteNode.class, new Class[] {RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public BigDecimalNodes.FiniteNode createNode(Object... arguments) {
            if (arguments.length == 3 && ((arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[]))) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BigDecimalNodes.FiniteNode> getInstance() {
            if (finiteNodeFactoryInstance == null) {
                finiteNodeFactoryInstance = new FiniteNodeFactory();
            }
            return finiteNodeFactoryInstance;
        }

        public static BigDecimalNodes.FiniteNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(BigDecimalNodes.FiniteNode.class)
        public static final class FiniteNodeGen extends BigDecimalNodes.FiniteNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen.BaseNode_ specialization_;

            private FiniteNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // As in NanNodeGen: a missing first argument leaves the child null, and the node
                // fails on first execute.
                this.arguments0_ = (arguments != null && arguments.length > 0 ? arguments[0] : null);
                this.specialization_ = BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen.UninitializedNode_.create(this);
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
            public boolean executeBoolean(VirtualFrame frameValue) {
                return specialization_.executeBoolean(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.FiniteNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                protected final BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen root;

                BaseNode_(BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeBoolean_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    return executeBoolean_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public boolean executeBoolean(VirtualFrame frameValue) {
                    return (boolean) execute(frameValue);
                }

                /**
                 * Same selection rule as NanNodeGen.createNext: isNormal chooses finiteNormal or
                 * finiteSpecial, and a non-RubyBasicObject returns null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen.FiniteNormalNode_.create(this.root);
                        } else {
                            return BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen.FiniteSpecialNode_.create(this.root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen.PolymorphicNode_.create(this.root);
                }

                protected final BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen.BaseNode_ getNext() {
                    return (BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen.BaseNode_) next;
                }
            }

            @GeneratedBy(BigDecimalNodes.FiniteNode.class)
            private static final class UninitializedNode_ extends BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen.BaseNode_ {

                UninitializedNode_(BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    return (boolean) uninitialized(frameValue, arguments0Value);
                }

                static BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen.BaseNode_ create(BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen root) {
                    return new BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen.UninitializedNode_(root);
                }
            }

            @GeneratedBy(BigDecimalNodes.FiniteNode.class)
            private static final class PolymorphicNode_ extends BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen.BaseNode_ {

                PolymorphicNode_(BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    return this.getNext().executeBoolean_(frameValue, arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    return this.getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen.BaseNode_ create(BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen root) {
                    return new BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen.PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "finiteNormal(RubyBasicObject)", value = BigDecimalNodes.FiniteNode.class)
            private static final class FiniteNormalNode_ extends BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen.BaseNode_ {

                FiniteNormalNode_(BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen root) {
                    // Index 1 puts finiteNormal ahead of finiteSpecial (index 2). The guards
                    // exclude each other, so the order affects only lookup cost.
                    super(root, 1);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // A child result of an unexpected type skips this specialization and goes
                        // down the chain with the already-computed value.
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return this.root.finiteNormal(arguments0Value_);
                    } else {
                        return this.getNext().executeBoolean_(frameValue, arguments0Value_);
                    }
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return this.root.finiteNormal(arguments0Value_);
                        }
                    }
                    return this.getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen.BaseNode_ create(BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen root) {
                    return new BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen.FiniteNormalNode_(root);
                }
            }

            @GeneratedBy(methodName = "finiteSpecial(RubyBasicObject)", value = BigDecimalNodes.FiniteNode.class)
            private static final class FiniteSpecialNode_ extends BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen.BaseNode_ {

                FiniteSpecialNode_(BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen root) {
                    super(root, 2);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    // Negated guard. Together with FiniteNormalNode_ it partitions all
                    // RubyBasicObject inputs.
                    if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return this.root.finiteSpecial(arguments0Value_);
                    } else {
                        return this.getNext().executeBoolean_(frameValue, arguments0Value_);
                    }
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return this.root.finiteSpecial(arguments0Value_);
                        }
                    }
                    return this.getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen.BaseNode_ create(BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen root) {
                    return new BigDecimalNodesFactory.FiniteNodeFactory.FiniteNodeGen.FiniteSpecialNode_(root);
                }
            }
        }
    }
    /**
     * Factory and specialized node for the infinite query. Dispatch depends on whether the
     * BigDecimal argument is normal or special.
     */
    @GeneratedBy(BigDecimalNodes.InfiniteNode.class)
    public static final class InfiniteNodeFactory extends NodeFactoryBase<BigDecimalNodes.InfiniteNode> {

        private static InfiniteNodeFactory infiniteNodeFactoryInstance;

        private InfiniteNodeFactory() {
            super(BigDecimalNodes.InfiniteNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][]{new Class[] {RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public BigDecimalNodes.InfiniteNode createNode(Object... arguments) {
            // All three arguments must be present, and each must be null or of its declared type.
            // A null context, section or child array passes this check and reaches create
            // unchanged.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BigDecimalNodes.InfiniteNode> getInstance() {
            // This lazy singleton has no synchronization, so concurrent first calls may each build
            // a separate factory instance. The factories hold no per-call state, so any of them
            // serves.
            if (infiniteNodeFactoryInstance == null) {
                infiniteNodeFactoryInstance = new InfiniteNodeFactory();
            }
            return infiniteNodeFactoryInstance;
        }

        public static BigDecimalNodes.InfiniteNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new InfiniteNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(BigDecimalNodes.InfiniteNode.class)
        public static final class InfiniteNodeGen extends BigDecimalNodes.InfiniteNode implements SpecializedNode {

            @Node.Child
            private RubyNode arguments0_;
            @Node.Child
            private BaseNode_ specialization_;

            private InfiniteNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                
                // Only the first child node is used; extra children are ignored. A null or empty
                // array leaves arguments0_ null, so execute would then fail when it evaluates the
                // child.
                this.arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
                // Every new node starts uninitialized. The first execution replaces this with a
                // concrete specialization chosen from the runtime value.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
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
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // After a copy, the specialization nodes must be pointed at the copied root.
                // Otherwise they would keep calling into the original node's children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

        
            @GeneratedBy(BigDecimalNodes.InfiniteNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                protected final InfiniteNodeGen root;

                BaseNode_(InfiniteNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }


                /**
                 * The only supplied child is the argument node. The specialization machinery uses
                 * it when it rewrites the chain.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract  Object execute_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    // The child is evaluated exactly once per call. Its result is passed down the
                    // chain so that fallthrough never evaluates it a second time.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);

                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // No void path exists, so the value is computed and then dropped.
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // Only a RubyBasicObject selects a specialization; any other value returns
                    // null here, so the argument has no matching specialization.
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        // The choice between the normal and special variant depends only on
                        // isNormal, so every BigDecimal argument goes to exactly one of the two.
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return InfiniteNormalNode_.create(root);
                        } else {
                            return InfiniteSpecialNode_.create(root);
                        }
                    } else {
                        return null;
                    }
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(BigDecimalNodes.InfiniteNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(InfiniteNodeGen root) {
                    // Integer.MAX_VALUE as the index keeps the uninitialized node ordered after
                    // every real specialization in the chain, so it is reached only when no
                    // earlier node accepts the value.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_( VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }


                static BaseNode_ create(InfiniteNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.InfiniteNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(InfiniteNodeGen root) {
                    // Index 0 sorts the polymorphic head before specializations 1 and 2. It only
                    // forwards to the chain behind it.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // This merges the new specialization into the existing chain so that both the
                    // normal and special variants stay cached after mixed inputs.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public  Object execute_( VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().execute_(frameValue, arguments0Value);
                }


                static BaseNode_ create(InfiniteNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "infiniteNormal(RubyBasicObject)", value = BigDecimalNodes.InfiniteNode.class)
            private static final class InfiniteNormalNode_ extends BaseNode_ {

                InfiniteNormalNode_(InfiniteNodeGen root) {
                    // Index 1 is tried before the special variant (index 2) when both sit in a
                    // polymorphic chain.
                    super(root, 1);
                }

                @Override
                public  Object execute_( VirtualFrame frameValue, Object arguments0Value) {
                    // The guard is checked again on every call because a node may see a different
                    // value than the one that created it. A mismatch falls through to the next
                    // node in the chain, ending at the uninitialized node, which specializes
                    // again.
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.infiniteNormal(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }


                static BaseNode_ create(InfiniteNodeGen root) {
                    return new InfiniteNormalNode_(root);
                }

            }

            @GeneratedBy(methodName = "infiniteSpecial(RubyBasicObject)", value = BigDecimalNodes.InfiniteNode.class)
            private static final class InfiniteSpecialNode_ extends BaseNode_ {

                InfiniteSpecialNode_(InfiniteNodeGen root) {
                    super(root, 2);
                }

                @Override
                public  Object execute_( VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        // This is the negation of the guard in InfiniteNormalNode_, so for a given
                        // object exactly one of the two handles it.
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.infiniteSpecial(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }


                static BaseNode_ create(InfiniteNodeGen root) {
                    return new InfiniteSpecialNode_(root);
                }

            }

        }

    }
    /**
     * Factory for the precs query, built the same way as InfiniteNodeFactory. Dispatch is on
     * isNormal in the same order.
     */
    @GeneratedBy(BigDecimalNodes.PrecsNode.class)
    public static final class PrecsNodeFactory extends NodeFactoryBase<BigDecimalNodes.PrecsNode> {

        private static PrecsNodeFactory precsNodeFactoryInstance;

        private PrecsNodeFactory() {
            super(BigDecimalNodes.PrecsNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][]{new Class[] {RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public BigDecimalNodes.PrecsNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BigDecimalNodes.PrecsNode> getInstance() {
            // This is the same unsynchronized lazy singleton as InfiniteNodeFactory.getInstance.
            if (precsNodeFactoryInstance == null) {
                precsNodeFactoryInstance = new PrecsNodeFactory();
            }
            return precsNodeFactoryInstance;
        }

        public static BigDecimalNodes.PrecsNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new PrecsNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(BigDecimalNodes.PrecsNode.class)
        public static final class PrecsNodeGen extends BigDecimalNodes.PrecsNode implements SpecializedNode {

            @Node.Child
            private RubyNode arguments0_;
            @Node.Child
            private BaseNode_ specialization_;

            private PrecsNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                
                // Only the first child is kept. A null or empty array leaves the child null.
                this.arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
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
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

        
            @GeneratedBy(BigDecimalNodes.PrecsNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                protected final PrecsNodeGen root;

                BaseNode_(PrecsNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }


                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract  Object execute_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);

                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // A value that is not a RubyBasicObject yields null, so no specialization is
                    // created for it.
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return PrecsNormalNode_.create(root);
                        } else {
                            return PrecsSpecialNode_.create(root);
                        }
                    } else {
                        return null;
                    }
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(BigDecimalNodes.PrecsNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(PrecsNodeGen root) {
                    // The maximum index keeps this node last in the chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_( VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }


                static BaseNode_ create(PrecsNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.PrecsNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(PrecsNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // This keeps both the normal and special specializations cached once mixed
                    // inputs have been seen.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public  Object execute_( VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().execute_(frameValue, arguments0Value);
                }


                static BaseNode_ create(PrecsNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "precsNormal(RubyBasicObject)", value = BigDecimalNodes.PrecsNode.class)
            private static final class PrecsNormalNode_ extends BaseNode_ {

                PrecsNormalNode_(PrecsNodeGen root) {
                    super(root, 1);
                }

                @Override
                public  Object execute_( VirtualFrame frameValue, Object arguments0Value) {
                    // The guard is rechecked on every call. A non-normal or non-RubyBasicObject
                    // value falls through to the next node.
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.precsNormal(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }


                static BaseNode_ create(PrecsNodeGen root) {
                    return new PrecsNormalNode_(root);
                }

            }

            @GeneratedBy(methodName = "precsSpecial(RubyBasicObject)", value = BigDecimalNodes.PrecsNode.class)
            private static final class PrecsSpecialNode_ extends BaseNode_ {

                PrecsSpecialNode_(PrecsNodeGen root) {
                    super(root, 2);
                }

                @Override
                public  Object execute_( VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        // This is the inverse of the PrecsNormalNode_ guard, so each object takes
                        // exactly one of the two paths.
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.precsSpecial(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }


                static BaseNode_ create(PrecsNodeGen root) {
                    return new PrecsSpecialNode_(root);
                }

            }

        }

    }

    @GeneratedBy(BigDecimalNodes.ToSNode.class)
    public static final class ToSNodeFactory extends NodeFactoryBase<BigDecimalNodes.ToSNode> {

        private ToSNodeFactory() {
            super(BigDecimalNodes.ToSNode.class, new Class[] { RubyNode.class }, new Class<?>[][] { { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public BigDecimalNodes.ToSNode createNode(Object... arguments) {
            // Each argument is type checked but may be null, so a null context, source section or
            // argument array is passed on to create unchanged.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static ToSNodeFactory toSNodeFactoryInstance;

        public static NodeFactory<BigDecimalNodes.ToSNode> getInstance() {
            // The instance is created lazily without synchronization, so concurrent first calls
            // may build more than one factory; this is harmless because the factory holds no
            // per-instance state.
            if (toSNodeFactoryInstance == null) { toSNodeFactoryInstance = new ToSNodeFactory(); }
            return toSNodeFactoryInstance;
        }

        public static BigDecimalNodes.ToSNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ToSNodeFactory.ToSNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(BigDecimalNodes.ToSNode.class)
        public static final class ToSNodeGen extends BigDecimalNodes.ToSNode implements com.oracle.truffle.api.dsl.internal.SpecializedNode {

            @Child private RubyNode arguments0_;

            private ToSNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or empty argument array leaves arguments0_ null, and execute would then
                // fail with a NullPointerException when it evaluates the receiver.
                this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
                // The specialization chain starts uninitialized; the first execute replaces it
                // with a real specialization based on the receiver it sees.
                this.specialization_ = ToSNodeFactory.ToSNodeGen.UninitializedNode_.create(this);
            }

            @Child private BaseNode_ specialization_;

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
            public com.oracle.truffle.api.dsl.internal.SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After a deep copy the specialization nodes would still point at the old root, so
                // updateRoot rebinds them to the copy.
                return com.oracle.truffle.api.dsl.internal.SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.ToSNode.class)
            private abstract static class BaseNode_ extends com.oracle.truffle.api.dsl.internal.SpecializationNode {

                protected final ToSNodeGen root;

                BaseNode_(ToSNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Only the single receiver child is supplied, matching the one-element
                    // RubyNode signature given to the factory.
                    return new Node[]{ root.arguments0_ };
                }

                @Override
                public final Object acceptAndExecute(Frame frame, Object receiverValue) {
                    // acceptAndExecute is the entry point used by the specialization runtime once
                    // it has already evaluated the receiver, so the child is not executed again
                    // here.
                    return executeRubyBasicObject_((VirtualFrame) frame, receiverValue);
                }

                public abstract RubyBasicObject executeRubyBasicObject_(VirtualFrame frameValue, Object receiverValue);

                public Object execute(VirtualFrame frameValue) {
                    Object receiverValue = root.arguments0_.execute(frameValue);
                    return executeRubyBasicObject_(frameValue, receiverValue);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createNext(Frame frameValue, Object receiverValue) {
                    if (receiverValue instanceof RubyBasicObject) {
                        RubyBasicObject receiverValue_ = (RubyBasicObject) receiverValue;
                        // isNormal picks the specialization for the first receiver seen; a later
                        // receiver that fails this check will add the special node after this one
                        // instead of replacing it.
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(receiverValue_)) {
                            return ToSNormalNode_.create(root);
                        }
                        return ToSSpecialNode_.create(root);
                    }
                    // A non-RubyBasicObject receiver gets no specialization, so neither toSNormal
                    // nor toSSpecial runs for it and the specialization runtime decides what
                    // happens next.
                    return null;
                }

                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(BigDecimalNodes.ToSNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ToSNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node sorted after every real
                    // specialization (indices 0 to 2) in the chain.
                    super(root, Integer.MAX_VALUE);
                }

                public RubyBasicObject executeRubyBasicObject_(VirtualFrame frameValue, Object receiverValue) {
                    // uninitialized selects or creates a specialization for this receiver and runs
                    // it; its result is cast because the ToS specializations all return
                    // RubyBasicObject.
                    return (RubyBasicObject) uninitialized(frameValue, receiverValue);
                }

                static BaseNode_ create(ToSNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.ToSNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ToSNodeGen root) {
                    // Index 0 places the polymorphic node ahead of the specializations it
                    // dispatches to through getNext.
                    super(root, 0);
                }

                @Override
                public com.oracle.truffle.api.dsl.internal.SpecializationNode merge(com.oracle.truffle.api.dsl.internal.SpecializationNode newNode, Frame frameValue, Object receiverValue) {
                    // polymorphicMerge is applied after the default merge so that, once a second
                    // specialization is added, the chain head becomes this dispatching node.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, receiverValue));
                }

                @Override
                public RubyBasicObject executeRubyBasicObject_(VirtualFrame frameValue, Object receiverValue) {
                    return getNext().executeRubyBasicObject_(frameValue, receiverValue);
                }

                static BaseNode_ create(ToSNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName="toSNormal(RubyBasicObject)", value=BigDecimalNodes.ToSNode.class)
            private static final class ToSNormalNode_ extends BaseNode_ {

                ToSNormalNode_(ToSNodeGen root) {
                    super(root, 1);
                }

                public RubyBasicObject executeRubyBasicObject_(VirtualFrame frameValue, Object receiverValue) {
                    if (receiverValue instanceof RubyBasicObject) {
                        RubyBasicObject receiverValue_ = (RubyBasicObject) receiverValue;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(receiverValue_)) {
                            return root.toSNormal(receiverValue_);
                        }
                    }
                    // A receiver that fails this guard falls through to the next node in the
                    // chain; for the uninitialized tail that triggers respecialization.
                    return getNext().executeRubyBasicObject_(frameValue, receiverValue);
                }

                static BaseNode_ create(ToSNodeGen root) {
                    return new ToSNormalNode_(root);
                }

            }

            @GeneratedBy(methodName="toSSpecial(RubyBasicObject)", value=BigDecimalNodes.ToSNode.class)
            private static final class ToSSpecialNode_ extends BaseNode_ {

                ToSSpecialNode_(ToSNodeGen root) {
                    super(root, 2);
                }

                public RubyBasicObject executeRubyBasicObject_(VirtualFrame frameValue, Object receiverValue) {
                    if (receiverValue instanceof RubyBasicObject) {
                        RubyBasicObject receiverValue_ = (RubyBasicObject) receiverValue;
                        // The negated isNormal check makes this node the exact complement of
                        // ToSNormalNode_, so a receiver that is a RubyBasicObject always matches
                        // one of the two.
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(receiverValue_)) {
                            return root.toSSpecial(receiverValue_);
                        }
                    }
                    return getNext().executeRubyBasicObject_(frameValue, receiverValue);
                }

                static BaseNode_ create(ToSNodeGen root) {
                    return new ToSSpecialNode_(root);
                }

            }
        }

    }

    @GeneratedBy(BigDecimalNodes.ToFNode.class)
    public static final class ToFNodeFactory extends NodeFactoryBase<BigDecimalNodes.ToFNode> {

        private ToFNodeFactory() {
            super(BigDecimalNodes.ToFNode.class, new Class[] { RubyNode.class }, new Class<?>[][] { { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public BigDecimalNodes.ToFNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static ToFNodeFactory toFNodeFactoryInstance;

        public static NodeFactory<BigDecimalNodes.ToFNode> getInstance() {
            if (toFNodeFactoryInstance == null) { toFNodeFactoryInstance = new ToFNodeFactory(); }
            return toFNodeFactoryInstance;
        }

        public static BigDecimalNodes.ToFNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ToFNodeFactory.ToFNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(BigDecimalNodes.ToFNode.class)
        public static final class ToFNodeGen extends BigDecimalNodes.ToFNode implements com.oracle.truffle.api.dsl.internal.SpecializedNode {

            @Child private RubyNode arguments0_;

            private ToFNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
                this.specialization_ = ToFNodeFactory.ToFNodeGen.UninitializedNode_.create(this);
            }

            @Child private BaseNode_ specialization_;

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
            public double executeDouble(VirtualFrame frameValue) {
                return specialization_.executeDouble(frameValue);
            }

            @Override
            public com.oracle.truffle.api.dsl.internal.SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return com.oracle.truffle.api.dsl.internal.SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.ToFNode.class)
            private abstract static class BaseNode_ extends com.oracle.truffle.api.dsl.internal.SpecializationNode {

                protected final ToFNodeGen root;

                BaseNode_(ToFNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{ root.arguments0_ };
                }

                @Override
                public final Object acceptAndExecute(Frame frame, Object receiverValue) {
                    return executeDouble_((VirtualFrame) frame, receiverValue);
                }

                public abstract double executeDouble_(VirtualFrame frameValue, Object receiverValue);

                public Object execute(VirtualFrame frameValue) {
                    Object receiverValue = root.arguments0_.execute(frameValue);
                    return executeDouble_(frameValue, receiverValue);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public double executeDouble(VirtualFrame frameValue) {
                    // The generic path boxes the result and unboxes it again; a null or non-Double
                    // result here would throw on the cast.
                    return (double) execute(frameValue);
                }

                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createNext(Frame frameValue, Object receiverValue) {
                    if (receiverValue instanceof RubyBasicObject) {
                        RubyBasicObject receiverValue_ = (RubyBasicObject) receiverValue;
                        // The normal or special choice mirrors ToS; only RubyBasicObject receivers
                        // get a specialization here.
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(receiverValue_)) {
                            return ToFNormalNode_.create(root);
                        }
                        return ToFSpecialNode_.create(root);
                    }
                    return null;
                }

                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(BigDecimalNodes.ToFNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ToFNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                public double executeDouble_(VirtualFrame frameValue, Object receiverValue) {
                    // The cast assumes that whichever specialization handles the receiver yields a
                    // double, as both ToF specializations do.
                    return (double) uninitialized(frameValue, receiverValue);
                }

                static BaseNode_ create(ToFNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.ToFNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ToFNodeGen root) {
                    super(root, 0);
                }

                @Override
                public com.oracle.truffle.api.dsl.internal.SpecializationNode merge(com.oracle.truffle.api.dsl.internal.SpecializationNode newNode, Frame frameValue, Object receiverValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, receiverValue));
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    // The receiver is evaluated only once here and then handed to the chain, so
                    // the specializations after this node do not execute the child again.
                    Object receiverValue_ = root.arguments0_.execute(frameValue);
                    return getNext().executeDouble_(frameValue, receiverValue_);
                }

                public double executeDouble_(VirtualFrame frameValue, Object receiverValue) {
                    return getNext().executeDouble_(frameValue, receiverValue);
                }

                static BaseNode_ create(ToFNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName="toFNormal(RubyBasicObject)", value=BigDecimalNodes.ToFNode.class)
            private static final class ToFNormalNode_ extends BaseNode_ {

                ToFNormalNode_(ToFNodeGen root) {
                    super(root, 1);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    RubyBasicObject receiverValue_;
                    try {
                        // This asks the child for a typed RubyBasicObject so the generic Object
                        // path and its instanceof check are skipped.
                        receiverValue_ = root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // When the child yields some other type, the value carried by the
                        // exception is passed down the chain rather than executing the child a
                        // second time.
                        return getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(receiverValue_)) {
                        return root.toFNormal(receiverValue_);
                    }
                    // A RubyBasicObject that is not normal is passed on, where ToFSpecialNode_ or
                    // the uninitialized node handles it.
                    return getNext().executeDouble_(frameValue, receiverValue_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object receiverValue) {
                    if (receiverValue instanceof RubyBasicObject) {
                        RubyBasicObject receiverValue_ = (RubyBasicObject) receiverValue;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(receiverValue_)) {
                            return root.toFNormal(receiverValue_);
                        }
                    }
                    return getNext().executeDouble_(frameValue, receiverValue);
                }

                static BaseNode_ create(ToFNodeGen root) {
                    return new ToFNormalNode_(root);
                }

            }

            @GeneratedBy(methodName="toFSpecial(RubyBasicObject)", value=BigDecimalNodes.ToFNode.class)
            private static final class ToFSpecialNode_ extends BaseNode_ {

                ToFSpecialNode_(ToFNodeGen root) {
                    super(root, 2);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    RubyBasicObject receiverValue_;
                    try {
                        receiverValue_ = root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // This has the same fallback as the normal node: a value that is not a
                        // RubyBasicObject keeps going down the chain with its already evaluated
                        // result.
                        return getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    // This is the complement of the guard in ToFNormalNode_; a normal receiver
                    // falls through to the rest of the chain.
                    if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(receiverValue_)) {
                        return root.toFSpecial(receiverValue_);
                    }
                    return getNext().executeDouble_(frameValue, receiverValue_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object receiverValue) {
                    if (receiverValue instanceof RubyBasicObject) {
                        RubyBasicObject receiverValue_ = (RubyBasicObject) receiverValue;
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(receiverValue_)) {
                            return root.toFSpecial(receiverValue_);
                        }
                    }
                    return getNext().executeDouble_(frameValue, receiverValue);
                }

                static BaseNode_ create(ToFNodeGen root) {
                    return new ToFSpecialNode_(root);
                }

            }
        }

    }

}
