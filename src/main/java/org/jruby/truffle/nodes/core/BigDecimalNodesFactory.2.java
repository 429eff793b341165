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

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypes;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.NotProvided;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.core.RubyBasicObject;
import org.jruby.truffle.runtime.core.RubyBignum;

@GeneratedBy(BigDecimalNodes.class)
public final class BigDecimalNodesFactory {

    @GeneratedBy(BigDecimalNodes.InitializeNode.class)
    public static final class InitializeNodeFactory extends NodeFactoryBase<BigDecimalNodes.InitializeNode> {

        @GeneratedBy(BigDecimalNodes.InitializeNode.class)
        public static final class InitializeNodeGen extends BigDecimalNodes.InitializeNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;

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

        }
    }
}
