package org.jruby.truffle.stdlib.bigdecimal;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;
import com.oracle.truffle.api.profiles.ConditionProfile;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.nodes.Node.Child;
import org.jruby.truffle.language.dispatch.CallDispatchHeadNode;
import org.jruby.truffle.stdlib.bigdecimal.BigDecimalNodes.DivNode;
import org.jruby.truffle.stdlib.bigdecimal.BigDecimalNodes.DivOpNode;
import org.jruby.truffle.core.cast.IntegerCastNode;
import com.oracle.truffle.api.profiles.BranchProfile;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.SnippetNode;
import org.jruby.truffle.core.numeric.FixnumOrBignumNode;
import org.jruby.truffle.stdlib.bigdecimal.BigDecimalNodes.FiniteNode;
import org.jruby.truffle.stdlib.bigdecimal.BigDecimalNodes.InfiniteNode;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;

@GeneratedBy(BigDecimalNodes.class)
public final class BigDecimalNodesFactory {

    public static List<NodeFactory<? extends CoreMethodNode>> getFactories() {
        // Registers one factory per core method node of BigDecimalNodes. Adding a node class there
        // means adding its getInstance() here too, or it never gets installed.
        return Arrays.asList(InitializeNodeFactory.getInstance(),
            AddOpNodeFactory.getInstance(),
            AddNodeFactory.getInstance(),
            SubOpNodeFactory.getInstance(),
            SubNodeFactory.getInstance(),
            NegNodeFactory.getInstance(),
            MultOpNodeFactory.getInstance(),
            MultNodeFactory.getInstance(),
            DivOpNodeFactory.getInstance(),
            DivNodeFactory.getInstance(),
            DivModNodeFactory.getInstance(),
            RemainderNodeFactory.getInstance(),
            ModuloNodeFactory.getInstance(),
            PowerNodeFactory.getInstance(),
            SqrtNodeFactory.getInstance(),
            CompareNodeFactory.getInstance(),
            ZeroNodeFactory.getInstance(),
            SignNodeFactory.getInstance(),
            NanNodeFactory.getInstance(),
            ExponentNodeFactory.getInstance(),
            AbsNodeFactory.getInstance(),
            RoundNodeFactory.getInstance(),
            FiniteNodeFactory.getInstance(),
            InfiniteNodeFactory.getInstance(),
            PrecsNodeFactory.getInstance(),
            ToFNodeFactory.getInstance(),
            UnscaledNodeFactory.getInstance(),
            ToINodeFactory.getInstance(),
            AllocateNodeFactory.getInstance());
    }

    /**
     * Factory for the three-child initialize node. The children are the receiver, the value, and
     * an optional third argument that is either NotProvided or an implicit integer.
     */
    @GeneratedBy(BigDecimalNodes.InitializeNode.class)
    public static final class InitializeNodeFactory implements NodeFactory<BigDecimalNodes.InitializeNode> {

        private InitializeNodeFactory() {
        }

        @Override
        public Class<BigDecimalNodes.InitializeNode> getNodeClass() {
            return BigDecimalNodes.InitializeNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class<?>[] { RubyNode.class, RubyNode.class, RubyNode.class });
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[] { Arrays.asList(new Class<?>[] { RubyNode[].class }) });
        }

        @Override
        public BigDecimalNodes.InitializeNode createNode(Object... arguments) {
            // Accepts exactly one argument, a RubyNode array, and allows it to be null. A null or
            // short array leaves the missing children null, as the InitializeNodeGen constructor
            // shows.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the instance lazily on the first call and returns that same instance afterwards.
         * There is no synchronization, so racing first calls may each build one. The factory holds
         * no state, so any of them serves.
         */
        public static NodeFactory<BigDecimalNodes.InitializeNode> getInstance() {
            if (initializeNodeFactoryInstance == null) {
                initializeNodeFactoryInstance = new InitializeNodeFactory();
            }
            return initializeNodeFactoryInstance;
        }

        public static BigDecimalNodes.InitializeNode create(RubyNode[] arguments) {
            return new InitializeNodeGen(arguments);
        }

        private static InitializeNodeFactory initializeNodeFactoryInstance;

        @GeneratedBy(BigDecimalNodes.InitializeNode.class)
        public static final class InitializeNodeGen extends BigDecimalNodes.InitializeNode implements SpecializedNode {

            @Node.Child
            private RubyNode arguments0_;
            @Node.Child
            private RubyNode arguments1_;
            @Node.Child
            private RubyNode arguments2_;
            /**
             * The type observed for the third argument on its first execution: null until then,
             * then int.class or Object.class. It is compilation-final, so every change must happen
             * after a transfer to the interpreter.
             */
            @CompilerDirectives.CompilationFinal
            private Class<?> arguments2Type_;

            @Node.Child
            private BaseNode_ specialization_;

            private InitializeNodeGen(RubyNode[] arguments) {
                // Positions beyond the array length, or a null array, produce null children. The
                // execute paths call these children without a null check, so callers must supply
                // all three.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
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
                // The plain deep copy would leave the copied specialization nodes pointing at the
                // old root. updateRoot re-targets them at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.InitializeNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Back-reference to the owning node. It is updated through setRoot when the tree
                 * is copied, which is why it is not final.
                 */
                @CompilerDirectives.CompilationFinal protected InitializeNodeGen root;

                BaseNode_(InitializeNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (InitializeNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // The order must match the execution signature (argument 0, 1, 2). The
                    // framework pairs these children with the values it passes in that order.
                    return new Node[] { root.arguments0_, root.arguments1_, root.arguments2_ };
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                /**
                 * Evaluates the children strictly left to right, each exactly once, before
                 * dispatching. Ruby argument side effects depend on that order.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Chooses the specialization for the first values seen. A NotProvided third
                    // argument is tested before the implicit-integer check. A null result means
                    // neither initialize variant accepts these values.
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments2Value instanceof NotProvided) {
                            return Initialize0Node_.create(root);
                        }
                        if (RubyTypesGen.isImplicitInteger(arguments2Value)) {
                            // Captures the concrete source type of the implicit integer now, so
                            // later fast paths can read it without probing.
                            return Initialize1Node_.create(root, arguments2Value);
                        }
                    }
                    return null;
                }

                /**
                 * Used once more than one specialization is active. It then sits at the head of
                 * the chain and forwards to the entries behind it.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Speculatively reads the third child as a primitive int once an Integer has been
                 * seen, which avoids boxing. Any non-int result permanently widens the cached type
                 * to Object.class.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            if (arguments2Type_ == null) {
                                // The first call writes a compilation-final field, so compiled
                                // code that assumed the old value must be invalidated first.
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
                                    // Runs even when the child throws, so the type is fixed to
                                    // Object.class in that case rather than left null. A null type
                                    // would send every later call back through this invalidating
                                    // path.
                                    root.arguments2Type_ = _type;
                                }
                            } else {
                                return root.arguments2_.execute((VirtualFrame) frameValue);
                            }
                        }
                    } catch (UnexpectedResultException ex) {
                        // The speculation failed once. Falling back to Object for good stops the
                        // read from re-speculating and deoptimizing repeatedly. The value already
                        // produced is returned rather than re-executing the child.
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(BigDecimalNodes.InitializeNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(InitializeNodeGen root) {
                    // The highest index keeps the uninitialized node at the end of the chain.
                    // Values no active specialization accepts fall through to it, and it triggers
                    // specialization.
                    super(root, java.lang.Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BigDecimalNodes.InitializeNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(InitializeNodeGen root) {
                    // Index 0 places the polymorphic node ahead of every concrete specialization.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "initialize(VirtualFrame, DynamicObject, Object, NotProvided)", value = BigDecimalNodes.InitializeNode.class)
            private static final class Initialize0Node_ extends BaseNode_ {

                Initialize0Node_(InitializeNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The guards repeat the createNext conditions. Values that no longer fit move
                    // on to the next chain entry instead of failing a cast.
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments2Value instanceof NotProvided) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                            return root.initialize(frameValue, arguments0Value_, arguments1Value, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new Initialize0Node_(root);
                }
            }

            @GeneratedBy(methodName = "initialize(VirtualFrame, DynamicObject, Object, int)", value = BigDecimalNodes.InitializeNode.class)
            private static final class Initialize1Node_ extends BaseNode_ {

                /**
                 * The boxed or primitive class the implicit integer arrived as when this node was
                 * created. Each distinct class gets its own specialization instance.
                 */
                private final Class<?> arguments2ImplicitType;

                Initialize1Node_(InitializeNodeGen root, Object arguments2Value) {
                    super(root, 2);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two Initialize1Node_ instances are only the same specialization when they
                    // convert from the same implicit source type. Without this, a second integer
                    // representation would be merged into a node that cannot read it.
                    return super.isSame(other) && arguments2ImplicitType == ((Initialize1Node_) other).arguments2ImplicitType;
                }

                /**
                 * Typed fast path. It reads the receiver as a DynamicObject and the third argument
                 * as an int directly, skipping the generic execute_ dispatch.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The receiver is already evaluated when the type check fails, so the
                        // remaining children still run here before delegating. This keeps each
                        // child evaluated once and in order.
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    int arguments2Value_;
                    try {
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            // Throws UnexpectedResultException when the value is no longer the
                            // captured implicit integer type. That is handled just below, like a
                            // failed primitive read.
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The first two values are passed as already computed. Only the third,
                        // unexpected result is handed on, so no child runs twice.
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    return root.initialize(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                            return root.initialize(frameValue, arguments0Value_, arguments1Value, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InitializeNodeGen root, Object arguments2Value) {
                    return new Initialize1Node_(root, arguments2Value);
                }
            }
        }
    }

    /**
     * Factory for the two-operand addition node. The operands are a and b, with b passed through
     * castB when the node is constructed.
     */
    @GeneratedBy(BigDecimalNodes.AddOpNode.class)
    public static final class AddOpNodeFactory implements NodeFactory<BigDecimalNodes.AddOpNode> {

        private AddOpNodeFactory() {
        }

        @Override
        public Class<BigDecimalNodes.AddOpNode> getNodeClass() {
            return BigDecimalNodes.AddOpNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class<?>[] { RubyNode.class, RubyNode.class });
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[] { Arrays.asList(new Class<?>[] { RubyNode.class, RubyNode.class }) });
        }

        @Override
        public BigDecimalNodes.AddOpNode createNode(Object... arguments) {
            // Requires exactly two arguments, each a RubyNode or null.
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BigDecimalNodes.AddOpNode> getInstance() {
            if (addOpNodeFactoryInstance == null) {
                addOpNodeFactoryInstance = new AddOpNodeFactory();
            }
            return addOpNodeFactoryInstance;
        }

        public static BigDecimalNodes.AddOpNode create(RubyNode a, RubyNode b) {
            return new AddOpNodeGen(a, b);
        }

        private static AddOpNodeFactory addOpNodeFactoryInstance;

        @GeneratedBy(BigDecimalNodes.AddOpNode.class)
        public static final class AddOpNodeGen extends BigDecimalNodes.AddOpNode implements SpecializedNode {

            @Node.Child
            private RubyNode a_;
            @Node.Child
            private RubyNode b_;

            @Node.Child
            private BaseNode_ specialization_;

            private AddOpNodeGen(RubyNode a, RubyNode b) {
                this.a_ = a;
                // The second operand is wrapped or converted by castB before it becomes a child.
                // Values reaching the specializations have already gone through that cast.
                this.b_ = castB(b);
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
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.AddOpNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected AddOpNodeGen root;

                BaseNode_(AddOpNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (AddOpNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.a_, root.b_ };
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object aValue, Object bValue) {
                    return execute_((VirtualFrame) frameValue, aValue, bValue);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object aValue, Object bValue);

                public Object execute(VirtualFrame frameValue) {
                    Object aValue_ = root.a_.execute(frameValue);
                    Object bValue_ = root.b_.execute(frameValue);
                    return execute_(frameValue, aValue_, bValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object aValue, Object bValue) {
                    // Both operands must be DynamicObjects. AddNode_ is chosen when a is normal
                    // and b is a normal Ruby BigDecimal. AddSpecialNode_ is chosen when b is a
                    // BigDecimal and either side is not normal. The two guards cannot both hold
                    // for the same pair, because the first requires both normal and the second
                    // requires at least one non-normal.
                    if (aValue instanceof DynamicObject) {
                        if (bValue instanceof DynamicObject) {
                            DynamicObject aValue_ = (DynamicObject) aValue;
                            DynamicObject bValue_ = (DynamicObject) bValue;
                            if (BigDecimalCoreMethodNode.isNormal(aValue_)) {
                                if (BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                                    return AddNode_.create(root);
                                }
                            }
                            if (RubyGuards.isRubyBigDecimal(bValue_)) {
                                if (!BigDecimalCoreMethodNode.isNormal(aValue_) || !BigDecimalCoreMethodNode.isNormal(bValue_)) {
                                    return AddSpecialNode_.create(root);
                                }
                            }
                        }
                    }
                    // Other operand combinations match neither add variant.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(BigDecimalNodes.AddOpNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(AddOpNodeGen root) {
                    // The highest index keeps this node last, behind any active specialization.
                    super(root, java.lang.Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    return uninitialized(frameValue, aValue, bValue);
                }

                static BaseNode_ create(AddOpNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BigDecimalNodes.AddOpNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(AddOpNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object aValue, Object bValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, aValue, bValue));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(AddOpNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "add(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.AddOpNode.class)
            private static final class AddNode_ extends BaseNode_ {

                AddNode_(AddOpNodeGen root) {
                    // Index 1 orders the normal-value add ahead of the special-value add, which
                    // has index 2.
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    // Re-checks the creation guards on every call. A later non-normal operand
                    // moves on to the next entry, such as addSpecial, rather than reaching add.
                    if (aValue instanceof DynamicObject) {
                        if (bValue instanceof DynamicObject) {
                            DynamicObject aValue_ = (DynamicObject) aValue;
                            DynamicObject bValue_ = (DynamicObject) bValue;
                            if (BigDecimalCoreMethodNode.isNormal(aValue_)) {
                                if (BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                                    return root.add(frameValue, aValue_, bValue_);
                                }
                            }
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(AddOpNodeGen root) {
                    return new AddNode_(root);
                }
            }

            @GeneratedBy(methodName = "addSpecial(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.AddOpNode.class)
            private static final class AddSpecialNode_ extends BaseNode_ {

                AddSpecialNode_(AddOpNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject) {
                        if (bValue instanceof DynamicObject) {
                            DynamicObject aValue_ = (DynamicObject) aValue;
                            DynamicObject bValue_ = (DynamicObject) bValue;
                            // Only b is checked to be a BigDecimal here. a is only required to be
                            // a DynamicObject, and then one of the two must be non-normal.
                            if (RubyGuards.isRubyBigDecimal(bValue_)) {
                                if (!BigDecimalCoreMethodNode.isNormal(aValue_) || !BigDecimalCoreMethodNode.isNormal(bValue_)) {
                                    return root.addSpecial(frameValue, aValue_, bValue_);
                                }
                            }
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(AddOpNodeGen root) {
                    return new AddSpecialNode_(root);
                }
            }
        }
    }

    @GeneratedBy(BigDecimalNodes.AddNode.class)
    public static final class AddNodeFactory implements NodeFactory<BigDecimalNodes.AddNode> {

        private AddNodeFactory() {}

        @Override
        public Class<BigDecimalNodes.AddNode> getNodeClass() {
            return BigDecimalNodes.AddNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class));
        }

        @Override
        public BigDecimalNodes.AddNode createNode(Object... arguments) {
            // Exactly three arguments, each a RubyNode or null; anything else is rejected rather
            // than cast.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1], (RubyNode) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily created without synchronization; a race can build two factories, but they hold no
         * state and behave alike.
         */
        public static NodeFactory<BigDecimalNodes.AddNode> getInstance() {
            if (addNodeFactoryInstance == null) {
                addNodeFactoryInstance = new AddNodeFactory();
            }
            return addNodeFactoryInstance;
        }

        public static BigDecimalNodes.AddNode create(RubyNode a, RubyNode b, RubyNode precision) {
            return new AddNodeFactory.AddNodeGen(a, b, precision);
        }

        private static AddNodeFactory addNodeFactoryInstance;

        @GeneratedBy(BigDecimalNodes.AddNode.class)
        public static final class AddNodeGen extends BigDecimalNodes.AddNode implements SpecializedNode {

            @CompilerDirectives.CompilationFinal private Class<?> precisionType_;

            @Node.Child private RubyNode a_;
            @Node.Child private RubyNode b_;
            @Node.Child private RubyNode precision_;
            @Node.Child private BaseNode_ specialization_;

            private AddNodeGen(RubyNode a, RubyNode b, RubyNode precision) {
                this.a_ = a;
                // b is passed through castB before being stored; a and precision are stored
                // unchanged.
                this.b_ = castB(b);
                this.precision_ = precision;
                // Every new node starts uninitialized and specializes on its first execution.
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
                // After a copy the specialization chain still points at the old root, so it is
                // pointed at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.AddNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected AddNodeGen root;

                BaseNode_(AddNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (AddNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Order must match the execute_ parameters: a, b, precision.
                    return new Node[] {root.a_, root.b_, root.precision_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    return execute_((VirtualFrame) frameValue, aValue, bValue, precisionValue);
                }

                public abstract Object execute_(VirtualFrame frame, Object a, Object b, Object precision);

                public Object execute(VirtualFrame frameValue) {
                    Object aValue_ = root.a_.execute(frameValue);
                    Object bValue_ = root.b_.execute(frameValue);
                    // Precision goes through the type-caching reader, while a and b are executed
                    // generically.
                    Object precisionValue_ = this.executePrecision_(frameValue);
                    return execute_(frameValue, aValue_, bValue_, precisionValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Picks the specialization for values that reached the uninitialized node;
                 * returning null means no specialization accepts them.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    // Both operands must be DynamicObjects and the precision must be accepted as
                    // an implicit integer, or neither specialization applies.
                    if ((aValue instanceof DynamicObject) && (bValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(precisionValue))) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        // Both operands are normal BigDecimals: use the plain add path. This check
                        // runs first, so it wins over the special path.
                        if (BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            return AddNode_.create(root, precisionValue);
                        }
                        // b is a BigDecimal but at least one side is not normal: use addSpecial. A
                        // b that is not a BigDecimal matches neither guard.
                        if ((RubyGuards.isRubyBigDecimal(bValue_)) && (!BigDecimalCoreMethodNode.isNormal(aValue_) || !BigDecimalCoreMethodNode.isNormal(bValue_))) {
                            return AddSpecialNode_.create(root, precisionValue);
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

                protected final Object executePrecision_(Frame frameValue) {
                    // The precision child's observed type is cached on the root and shared by
                    // every specialization; null means not yet observed.
                    Class<?> precisionType_ = root.precisionType_;
                    try {
                        // Once an int has been seen, the child is asked for a primitive int; any
                        // other result throws and drops the cache to Object below.
                        if (precisionType_ == int.class) {
                            return root.precision_.executeInteger((VirtualFrame) frameValue);
                        } else if (precisionType_ == null) {
                            // First execution: leave compiled code, because the cached type is
                            // about to change.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.precision_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Set in finally so the type is recorded even when the child
                                // throws; a throw leaves it as Object, so later runs take the
                                // generic path.
                                root.precisionType_ = _type;
                            }
                        } else {
                            return root.precision_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Widening is one-way; precisionType_ never goes back to int.class after
                        // this.
                        root.precisionType_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(BigDecimalNodes.AddNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(AddNodeGen root) {
                    // Integer.MAX_VALUE puts the uninitialized node at the end of the chain, so it
                    // is reached only when no installed specialization matched.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object a, Object b, Object precision) {
                    // Reaching here triggers respecialization with the values already evaluated,
                    // so the children are not run again.
                    return uninitialized(frameValue, a, b, precision);
                }

                static BaseNode_ create(AddNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BigDecimalNodes.AddNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(AddNodeGen root) {
                    // Index 0 keeps the polymorphic head in front of the concrete specializations,
                    // which have indices 1 and 2.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, aValue, bValue, precisionValue));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object a, Object b, Object precision) {
                    // The head does no work of its own; it hands the call to the first
                    // specialization in the chain.
                    return this.getNext().execute_(frameValue, a, b, precision);
                }

                static BaseNode_ create(AddNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "add(VirtualFrame, DynamicObject, DynamicObject, int)", value = BigDecimalNodes.AddNode.class)
            private static final class AddNode_ extends BaseNode_ {

                /**
                 * Implicit source type of precision recorded when this node was created; values of
                 * another implicit type fall through to the next node.
                 */
                private final Class<?> precisionImplicitType;

                AddNode_(AddNodeGen root, Object precisionValue) {
                    super(root, 1);
                    this.precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precisionValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two add nodes are the same only if they convert precision from the same
                    // implicit type, so differing types get separate chain entries.
                    return super.isSame(other) && this.precisionImplicitType == ((AddNode_) other).precisionImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject aValue_;
                    DynamicObject bValue_;
                    int precisionValue_;
                    try {
                        // Operands are evaluated in order a, b, precision. When one has an
                        // unexpected type, the others are still evaluated before falling through,
                        // so no child is skipped or run twice.
                        aValue_ = root.a_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object bValue = root.b_.execute(frameValue);
                        Object precisionValue = this.executePrecision_(frameValue);
                        return this.getNext().execute_(frameValue, ex.getResult(), bValue, precisionValue);
                    }
                    try {
                        bValue_ = root.b_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object precisionValue = this.executePrecision_(frameValue);
                        return this.getNext().execute_(frameValue, aValue_, ex.getResult(), precisionValue);
                    }
                    try {
                        // Fast path: an int precision is read unboxed; other implicit types go
                        // through the shared reader and are then converted.
                        if (precisionImplicitType == int.class) {
                            precisionValue_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precisionValue__ = this.executePrecision_(frameValue);
                            precisionValue_ = RubyTypesGen.expectImplicitInteger(precisionValue__, precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Precision did not convert: pass the raw value on so later nodes or
                        // respecialization can deal with it.
                        return this.getNext().execute_(frameValue, aValue_, bValue_, ex.getResult());
                    }
                    // The guard is checked again on every call because a normal value now does not
                    // mean a normal value next time.
                    if (BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                        return root.add(frameValue, aValue_, bValue_, precisionValue_);
                    } else {
                        return this.getNext().execute_(frameValue, aValue_, bValue_, precisionValue_);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object a, Object b, Object precision) {
                    // Generic entry used from the polymorphic chain; it checks types and guards
                    // itself and passes the call on if any check fails.
                    if ((a instanceof DynamicObject) && (b instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(precision, this.precisionImplicitType))) {
                        DynamicObject aValue_ = (DynamicObject) a;
                        DynamicObject bValue_ = (DynamicObject) b;
                        int precisionValue_ = RubyTypesGen.asImplicitInteger(precision, this.precisionImplicitType);
                        if (BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            return root.add(frameValue, aValue_, bValue_, precisionValue_);
                        }
                    }
                    return this.getNext().execute_(frameValue, a, b, precision);
                }

                static BaseNode_ create(AddNodeGen root, Object precisionValue) {
                    return new AddNode_(root, precisionValue);
                }
            }

            @GeneratedBy(methodName = "addSpecial(VirtualFrame, DynamicObject, DynamicObject, int)", value = BigDecimalNodes.AddNode.class)
            private static final class AddSpecialNode_ extends BaseNode_ {

                private final Class<?> precisionImplicitType;

                AddSpecialNode_(AddNodeGen root, Object precisionValue) {
                    // Index 2 puts addSpecial after add in the chain, matching the order in which
                    // createNext tests the guards.
                    super(root, 2);
                    this.precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precisionValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.precisionImplicitType == ((AddSpecialNode_) other).precisionImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject aValue_;
                    DynamicObject bValue_;
                    int precisionValue_;
                    try {
                        aValue_ = root.a_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object bValue = root.b_.execute(frameValue);
                        Object precisionValue = this.executePrecision_(frameValue);
                        return this.getNext().execute_(frameValue, ex.getResult(), bValue, precisionValue);
                    }
                    try {
                        bValue_ = root.b_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object precisionValue = this.executePrecision_(frameValue);
                        return this.getNext().execute_(frameValue, aValue_, ex.getResult(), precisionValue);
                    }
                    try {
                        if (precisionImplicitType == int.class) {
                            precisionValue_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precisionValue__ = this.executePrecision_(frameValue);
                            precisionValue_ = RubyTypesGen.expectImplicitInteger(precisionValue__, precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().execute_(frameValue, aValue_, bValue_, ex.getResult());
                    }
                    // Same rule as createNext: b must be a BigDecimal and at least one operand
                    // must not be normal.
                    if ((RubyGuards.isRubyBigDecimal(bValue_)) && (!BigDecimalCoreMethodNode.isNormal(aValue_) || !BigDecimalCoreMethodNode.isNormal(bValue_))) {
                        return root.addSpecial(frameValue, aValue_, bValue_, precisionValue_);
                    } else {
                        return this.getNext().execute_(frameValue, aValue_, bValue_, precisionValue_);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object a, Object b, Object precision) {
                    if ((a instanceof DynamicObject) && (b instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(precision, this.precisionImplicitType))) {
                        DynamicObject aValue_ = (DynamicObject) a;
                        DynamicObject bValue_ = (DynamicObject) b;
                        int precisionValue_ = RubyTypesGen.asImplicitInteger(precision, this.precisionImplicitType);
                        if ((RubyGuards.isRubyBigDecimal(bValue_)) && (!BigDecimalCoreMethodNode.isNormal(aValue_) || !BigDecimalCoreMethodNode.isNormal(bValue_))) {
                            return root.addSpecial(frameValue, aValue_, bValue_, precisionValue_);
                        }
                    }
                    return this.getNext().execute_(frameValue, a, b, precision);
                }

                static BaseNode_ create(AddNodeGen root, Object precisionValue) {
                    return new AddSpecialNode_(root, precisionValue);
                }
            }
        }
    }

    @GeneratedBy(BigDecimalNodes.SubOpNode.class)
    public static final class SubOpNodeFactory implements NodeFactory<BigDecimalNodes.SubOpNode> {

        private SubOpNodeFactory() {}

        @Override
        public Class<BigDecimalNodes.SubOpNode> getNodeClass() {
            return BigDecimalNodes.SubOpNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class, RubyNode.class));
        }

        @Override
        public BigDecimalNodes.SubOpNode createNode(Object... arguments) {
            // Exactly two arguments, each a RubyNode or null; other arities or types are rejected.
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BigDecimalNodes.SubOpNode> getInstance() {
            if (subOpNodeFactoryInstance == null) {
                subOpNodeFactoryInstance = new SubOpNodeFactory();
            }
            return subOpNodeFactoryInstance;
        }

        public static BigDecimalNodes.SubOpNode create(RubyNode a, RubyNode b) {
            return new SubOpNodeFactory.SubOpNodeGen(a, b);
        }

        private static SubOpNodeFactory subOpNodeFactoryInstance;

        @GeneratedBy(BigDecimalNodes.SubOpNode.class)
        public static final class SubOpNodeGen extends BigDecimalNodes.SubOpNode implements SpecializedNode {

            @Node.Child private RubyNode a_;
            @Node.Child private RubyNode b_;
            @Node.Child private BaseNode_ specialization_;

            private SubOpNodeGen(RubyNode a, RubyNode b) {
                this.a_ = a;
                // As in the add node, only b is passed through castB.
                this.b_ = castB(b);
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
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.SubOpNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected SubOpNodeGen root;

                BaseNode_(SubOpNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (SubOpNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Order must match the execute_ parameters: a, b.
                    return new Node[] {root.a_, root.b_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object aValue, Object bValue) {
                    return execute_((VirtualFrame) frameValue, aValue, bValue);
                }

                public abstract Object execute_(VirtualFrame frame, Object a, Object b);

                public Object execute(VirtualFrame frameValue) {
                    Object aValue_ = root.a_.execute(frameValue);
                    Object bValue_ = root.b_.execute(frameValue);
                    return execute_(frameValue, aValue_, bValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Same choice as for add, but with no precision operand. The normal-operand guard
                 * is tested first, so subNormal is preferred.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object aValue, Object bValue) {
                    if ((aValue instanceof DynamicObject) && (bValue instanceof DynamicObject)) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        if (BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            return SubNormalNode_.create(root);
                        }
                        if ((RubyGuards.isRubyBigDecimal(bValue_)) && (!BigDecimalCoreMethodNode.isNormal(aValue_) || !BigDecimalCoreMethodNode.isNormal(bValue_))) {
                            return SubSpecialNode_.create(root);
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

            @GeneratedBy(BigDecimalNodes.SubOpNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SubOpNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object a, Object b) {
                    return uninitialized(frameValue, a, b);
                }

                static BaseNode_ create(SubOpNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BigDecimalNodes.SubOpNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SubOpNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object aValue, Object bValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, aValue, bValue));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object a, Object b) {
                    return this.getNext().execute_(frameValue, a, b);
                }

                static BaseNode_ create(SubOpNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "subNormal(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.SubOpNode.class)
            private static final class SubNormalNode_ extends BaseNode_ {

                SubNormalNode_(SubOpNodeGen root) {
                    // Index 1 puts subNormal ahead of subSpecial in the chain.
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object a, Object b) {
                    if ((a instanceof DynamicObject) && (b instanceof DynamicObject)) {
                        DynamicObject aValue_ = (DynamicObject) a;
                        DynamicObject bValue_ = (DynamicObject) b;
                        // The guard is checked on each call; if it fails the values go down the
                        // chain and may trigger respecialization.
                        if (BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            return root.subNormal(frameValue, aValue_, bValue_);
                        }
                    }
                    return this.getNext().execute_(frameValue, a, b);
                }

                static BaseNode_ create(SubOpNodeGen root) {
                    return new SubNormalNode_(root);
                }
            }

            @GeneratedBy(methodName = "subSpecial(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.SubOpNode.class)
            private static final class SubSpecialNode_ extends BaseNode_ {

                SubSpecialNode_(SubOpNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object a, Object b) {
                    if ((a instanceof DynamicObject) && (b instanceof DynamicObject)) {
                        DynamicObject aValue_ = (DynamicObject) a;
                        DynamicObject bValue_ = (DynamicObject) b;
                        // b must be a BigDecimal and at least one operand must not be normal;
                        // otherwise the call is passed on.
                        if ((RubyGuards.isRubyBigDecimal(bValue_)) && (!BigDecimalCoreMethodNode.isNormal(aValue_) || !BigDecimalCoreMethodNode.isNormal(bValue_))) {
                            return root.subSpecial(frameValue, aValue_, bValue_);
                        }
                    }
                    return this.getNext().execute_(frameValue, a, b);
                }

                static BaseNode_ create(SubOpNodeGen root) {
                    return new SubSpecialNode_(root);
                }
            }
        }
    }

    @GeneratedBy(BigDecimalNodes.SubNode.class)
    public static final class SubNodeFactory implements NodeFactory<BigDecimalNodes.SubNode> {

        private SubNodeFactory() {
        }

        @Override
        public Class<BigDecimalNodes.SubNode> getNodeClass() {
            return BigDecimalNodes.SubNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                    RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(
                            RubyNode.class,
                            RubyNode.class,
                            RubyNode.class));
        }

        @Override
        public BigDecimalNodes.SubNode createNode(Object... arguments) {
            // Null children are accepted; any other count or type of argument is rejected.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1], (RubyNode) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static SubNodeFactory subNodeFactoryInstance;

        /**
         * Lazy creation with no locking; if two threads race, two factories may be made, but they
         * behave the same, so nothing depends on which one wins.
         */
        public static NodeFactory<BigDecimalNodes.SubNode> getInstance() {
            if (subNodeFactoryInstance == null) {
                subNodeFactoryInstance = new SubNodeFactory();
            }
            return subNodeFactoryInstance;
        }

        public static BigDecimalNodes.SubNode create(RubyNode a, RubyNode b, RubyNode precision) {
            return new SubNodeGen(a, b, precision);
        }

        @GeneratedBy(BigDecimalNodes.SubNode.class)
        public static final class SubNodeGen extends BigDecimalNodes.SubNode implements SpecializedNode {

            @Node.Child private RubyNode a_;
            @Node.Child private RubyNode b_;
            @Node.Child private RubyNode precision_;
            @CompilerDirectives.CompilationFinal private Class<?> precisionType_;
            @Node.Child private BaseNode_ specialization_;

            private SubNodeGen(RubyNode a, RubyNode b, RubyNode precision) {
                this.a_ = a;
                // Operand b, unlike a and precision, goes through castB before being stored.
                this.b_ = castB(b);
                this.precision_ = precision;
                // Every node starts uninitialized; the first execution chooses a specialization
                // from the values it actually sees.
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
                // A copied root still points its specialization chain at the old root until
                // updateRoot re-links it.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.SubNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected SubNodeGen root;

                BaseNode_(SubNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (SubNodeGen)root;
                }

                /**
                 * The order here matches execution order: a, b, then precision.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.a_, root.b_, root.precision_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    return execute_((VirtualFrame)frameValue, aValue, bValue, precisionValue);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue);

                /**
                 * Generic path: all three children are evaluated as objects before a
                 * specialization is chosen.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object aValue_ = (Object) root.a_.execute(frameValue);
                    Object bValue_ = (Object) root.b_.execute(frameValue);
                    Object precisionValue_ = (Object) executePrecision_(frameValue);
                    return execute_(frameValue, aValue_, bValue_, precisionValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    // Only objects paired with an implicit-integer precision can specialize; any
                    // other combination falls through to null, so no specialization is created for
                    // it.
                    if ((aValue instanceof DynamicObject) && (bValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(precisionValue))) {
                        {
                            DynamicObject aValue_ = (DynamicObject) aValue;
                            DynamicObject bValue_ = (DynamicObject) bValue;
                            // The normal case is tried first, so when both operands are normal
                            // BigDecimals the special case is never chosen, even though its guard
                            // would also accept a non-BigDecimal a.
                            if ((BigDecimalCoreMethodNode.isNormal(aValue_)) && (BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_))) {
                                return SubNormalNode_.create(root, precisionValue);
                            }
                        }
                        {
                            DynamicObject aValue_ = (DynamicObject) aValue;
                            DynamicObject bValue_ = (DynamicObject) bValue;
                            // Special applies only when b is a BigDecimal and at least one side is
                            // not normal; the two guards therefore never both match when a and b
                            // are both normal BigDecimals.
                            if ((RubyGuards.isRubyBigDecimal(bValue_)) && ((!(BigDecimalCoreMethodNode.isNormal(aValue_)) || !(BigDecimalCoreMethodNode.isNormal(bValue_))))) {
                                return SubSpecialNode_.create(root, precisionValue);
                            }
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_)next;
                }

                /**
                 * The precision type is learned from the first execution and then fixed: int once
                 * the first value is an Integer, Object otherwise. A later non-int value on the
                 * int path rewrites the type to Object for good, so it never goes back to int.
                 */
                protected final Object executePrecision_(Frame frameValue) {
                    Class<?> precisionType_ = root.precisionType_;
                    try {
                        if (precisionType_ == int.class) {
                            return root.precision_.executeInteger((VirtualFrame)frameValue);
                        }
                        if (precisionType_ == null) {
                            // The first execution leaves compiled code, because the recorded type
                            // is about to change and compiled code that assumed null must not keep
                            // running.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.precision_.execute((VirtualFrame)frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.precisionType_ = _type;
                            }
                        }
                        return root.precision_.execute((VirtualFrame)frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The child produced a value that was not an int; its result is still
                        // returned so nothing is evaluated twice.
                        root.precisionType_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(BigDecimalNodes.SubNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SubNodeGen root) {
                    // The largest index keeps the uninitialized node at the end of the chain,
                    // where unmatched values trigger specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    return uninitialized(frameValue, aValue, bValue, precisionValue);
                }

                static BaseNode_ create(SubNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.SubNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SubNodeGen root) {
                    // Index 0 puts the polymorphic head in front of every specialization, and it
                    // just hands off to the first of them.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, aValue, bValue, precisionValue));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    return getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static BaseNode_ create(SubNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName="subNormal(VirtualFrame, DynamicObject, DynamicObject, int)", value=BigDecimalNodes.SubNode.class)
            private static final class SubNormalNode_ extends BaseNode_ {

                private final Class<?> precisionImplicitType;

                SubNormalNode_(SubNodeGen root, Object precisionValue) {
                    // Index 1 orders the normal case ahead of the special case (index 2), matching
                    // the order of the checks in createNext.
                    super(root, 1);
                    this.precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precisionValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes are the same only if their precision implicit types also match, so
                    // int and other implicit-integer precisions get separate chain entries.
                    return super.isSame(other) && (this.precisionImplicitType == ((SubNormalNode_)other).precisionImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Each operand is taken in its expected form first. If a child yields
                    // something else, the remaining children are still evaluated in order a, b,
                    // precision, and the values go down the chain, so every child runs exactly
                    // once per call.
                    DynamicObject aValue_;
                    try {
                        aValue_ = (DynamicObject) root.a_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object bValue = (Object) root.b_.execute(frameValue);
                        Object precisionValue = (Object) executePrecision_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), bValue, precisionValue);
                    }
                    DynamicObject bValue_;
                    try {
                        bValue_ = (DynamicObject) root.b_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object precisionValue = (Object) executePrecision_(frameValue);
                        return getNext().execute_(frameValue, aValue_, ex.getResult(), precisionValue);
                    }
                    int precisionValue_;
                    try {
                        // On the int path, precision is read straight as an int. Any other
                        // implicit-integer type goes through the generic read and a conversion
                        // that is checked against the type seen when this node was created.
                        if (this.precisionImplicitType == int.class) {
                            precisionValue_ = (int)root.precision_.executeInteger(frameValue);
                        } else {
                            Object precisionValue__ = (Object) executePrecision_(frameValue);
                            precisionValue_ = (int) RubyTypesGen.expectImplicitInteger(precisionValue__, this.precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, aValue_, bValue_, ex.getResult());
                    }
                    // The guard is checked again on each call, since operand state can change
                    // between calls; failing it hands the already evaluated values to the next
                    // node rather than re-running children.
                    if ((BigDecimalCoreMethodNode.isNormal(aValue_)) && (BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_))) {
                        return root.subNormal(frameValue, aValue_, bValue_, precisionValue_);
                    } else {
                        return getNext().execute_(frameValue, aValue_, bValue_, precisionValue_);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    // The implicit-integer check uses the type captured at creation, so a
                    // precision of a different implicit type does not match here and moves on down
                    // the chain.
                    if ((aValue instanceof DynamicObject) && (bValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(precisionValue, this.precisionImplicitType))) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        int precisionValue_ = (int) RubyTypesGen.asImplicitInteger(precisionValue, this.precisionImplicitType);
                        if ((BigDecimalCoreMethodNode.isNormal(aValue_)) && (BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_))) {
                            return root.subNormal(frameValue, aValue_, bValue_, precisionValue_);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static BaseNode_ create(SubNodeGen root, Object precisionValue) {
                    return new SubNormalNode_(root, precisionValue);
                }

            }

            @GeneratedBy(methodName="subSpecial(VirtualFrame, DynamicObject, DynamicObject, int)", value=BigDecimalNodes.SubNode.class)
            private static final class SubSpecialNode_ extends BaseNode_ {

                private final Class<?> precisionImplicitType;

                SubSpecialNode_(SubNodeGen root, Object precisionValue) {
                    super(root, 2);
                    this.precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precisionValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Nodes with a different precision implicit type count as different, so each
                    // one gets its own entry in the chain.
                    return super.isSame(other) && (this.precisionImplicitType == ((SubSpecialNode_)other).precisionImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject aValue_;
                    try {
                        aValue_ = (DynamicObject) root.a_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object bValue = (Object) root.b_.execute(frameValue);
                        Object precisionValue = (Object) executePrecision_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), bValue, precisionValue);
                    }
                    DynamicObject bValue_;
                    try {
                        bValue_ = (DynamicObject) root.b_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object precisionValue = (Object) executePrecision_(frameValue);
                        return getNext().execute_(frameValue, aValue_, ex.getResult(), precisionValue);
                    }
                    int precisionValue_;
                    try {
                        if (this.precisionImplicitType == int.class) {
                            precisionValue_ = (int)root.precision_.executeInteger(frameValue);
                        } else {
                            Object precisionValue__ = (Object) executePrecision_(frameValue);
                            precisionValue_ = (int) RubyTypesGen.expectImplicitInteger(precisionValue__, this.precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, aValue_, bValue_, ex.getResult());
                    }
                    // Same guard as in createNext; on mismatch the values evaluated so far are
                    // passed on, not recomputed.
                    if ((RubyGuards.isRubyBigDecimal(bValue_)) && ((!(BigDecimalCoreMethodNode.isNormal(aValue_)) || !(BigDecimalCoreMethodNode.isNormal(bValue_))))) {
                        return root.subSpecial(frameValue, aValue_, bValue_, precisionValue_);
                    } else {
                        return getNext().execute_(frameValue, aValue_, bValue_, precisionValue_);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    if ((aValue instanceof DynamicObject) && (bValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(precisionValue, this.precisionImplicitType))) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        int precisionValue_ = (int) RubyTypesGen.asImplicitInteger(precisionValue, this.precisionImplicitType);
                        if ((RubyGuards.isRubyBigDecimal(bValue_)) && ((!(BigDecimalCoreMethodNode.isNormal(aValue_)) || !(BigDecimalCoreMethodNode.isNormal(bValue_))))) {
                            return root.subSpecial(frameValue, aValue_, bValue_, precisionValue_);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static BaseNode_ create(SubNodeGen root, Object precisionValue) {
                    return new SubSpecialNode_(root, precisionValue);
                }

            }
        }
    }

    @GeneratedBy(BigDecimalNodes.NegNode.class)
    public static final class NegNodeFactory implements NodeFactory<BigDecimalNodes.NegNode> {

        private static NegNodeFactory negNodeFactoryInstance;

        private NegNodeFactory() {
        }

        @Override
        public Class<BigDecimalNodes.NegNode> getNodeClass() {
            return BigDecimalNodes.NegNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public BigDecimalNodes.NegNode createNode(Object... args) {
            // A single null element is accepted and passed through as a null array. The
            // constructor then leaves arguments0_ null.
            if (args.length == 1 && (args[0] == null || args[0] instanceof RubyNode[])) {
                return create((RubyNode[]) args[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BigDecimalNodes.NegNode> getInstance() {
            // Lazy creation with no synchronization. Concurrent first calls may each build a
            // separate factory. Since the factory holds no state, any of these instances behaves
            // the same.
            if (negNodeFactoryInstance == null) {
                negNodeFactoryInstance = new NegNodeFactory();
            }
            return negNodeFactoryInstance;
        }

        public static BigDecimalNodes.NegNode create(RubyNode[] arguments) {
            return new NegNodeGen(arguments);
        }

        @GeneratedBy(BigDecimalNodes.NegNode.class)
        public static final class NegNodeGen extends BigDecimalNodes.NegNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private BaseNode_ specialization_;

            private NegNodeGen(RubyNode[] arguments) {
                // Only the first argument node is used and any further elements are ignored. An
                // empty or null array leaves the child null, so executing this node would fail.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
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
                // After a deep copy, the specialization nodes still point at the old root.
                // updateRoot re-points them at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.NegNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * CompilationFinal lets compiled code treat root as constant. It changes only
                 * through setRoot, during copying.
                 */
                @CompilerDirectives.CompilationFinal protected NegNodeGen root;

                BaseNode_(NegNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (NegNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Exposes the child node so the specialization framework can evaluate the
                    // argument itself when it rewrites.
                    return new Node[] { this.root.arguments0_ };
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                /**
                 * Evaluates the argument exactly once and then dispatches, so side effects of the
                 * child run a single time per call.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                /**
                 * Negation is still computed when the result is discarded, so the argument's side
                 * effects are kept.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Chooses the specialization for a value that no installed specialization
                 * accepted. The guards split DynamicObjects three ways: normal and non-zero,
                 * normal zero, and not normal. Anything that is not a DynamicObject falls through
                 * to null, which leaves no specialization able to handle it.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // The same guard must be repeated in NegNormalNode_.execute_. If the two
                        // drift apart, a value could be specialized here and then rejected there,
                        // which would keep rewriting the chain.
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_) && !BigDecimalCoreMethodNode.isNormalZero(arguments0Value_)) {
                            return NegNormalNode_.create(this.root);
                        } else if (BigDecimalCoreMethodNode.isNormal(arguments0Value_) && BigDecimalCoreMethodNode.isNormalZero(arguments0Value_)) {
                            return NegNormalZeroNode_.create(this.root);
                        } else if (!BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            // Each NegSpecialNode_ gets its own three profiles, so branch
                            // statistics for NaN, negative zero and infinity are gathered per call
                            // site and never shared.
                            ConditionProfile nanProfile3 = ConditionProfile.createBinaryProfile();
                            ConditionProfile negZeroProfile3 = ConditionProfile.createBinaryProfile();
                            ConditionProfile infProfile3 = ConditionProfile.createBinaryProfile();
                            return NegSpecialNode_.create(this.root, nanProfile3, negZeroProfile3, infProfile3);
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

            }

            @GeneratedBy(BigDecimalNodes.NegNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(NegNodeGen root) {
                    // Integer.MAX_VALUE sorts the uninitialized node after every real
                    // specialization, so it is only reached when no earlier guard matches.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(NegNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.NegNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(NegNodeGen root) {
                    // Index 0 places the polymorphic node ahead of the specializations, at the
                    // head of the chain.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // Holds no logic of its own and only delegates down the chain of
                    // specializations.
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(NegNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "negNormal(VirtualFrame, DynamicObject)", value = BigDecimalNodes.NegNode.class)
            private static final class NegNormalNode_ extends BaseNode_ {

                NegNormalNode_(NegNodeGen root) {
                    // Indices 1 to 3 follow the order of the guards in createNext. Earlier indices
                    // are tried first once several specializations are installed.
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_) && !BigDecimalCoreMethodNode.isNormalZero(arguments0Value_)) {
                            return this.root.negNormal(frameValue, arguments0Value_);
                        }
                    }
                    // A failed guard passes the value to the next node rather than throwing.
                    // Eventually it reaches the uninitialized node, which can add a new
                    // specialization.
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(NegNodeGen root) {
                    return new NegNormalNode_(root);
                }

            }

            @GeneratedBy(methodName = "negNormalZero(VirtualFrame, DynamicObject)", value = BigDecimalNodes.NegNode.class)
            private static final class NegNormalZeroNode_ extends BaseNode_ {

                NegNormalZeroNode_(NegNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_) && BigDecimalCoreMethodNode.isNormalZero(arguments0Value_)) {
                            return this.root.negNormalZero(frameValue, arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(NegNodeGen root) {
                    return new NegNormalZeroNode_(root);
                }

            }

            @GeneratedBy(methodName = "negSpecial(VirtualFrame, DynamicObject, ConditionProfile, ConditionProfile, ConditionProfile)", value = BigDecimalNodes.NegNode.class)
            private static final class NegSpecialNode_ extends BaseNode_ {

                private final ConditionProfile nanProfile;
                private final ConditionProfile negZeroProfile;
                private final ConditionProfile infProfile;

                NegSpecialNode_(NegNodeGen root, ConditionProfile nanProfile, ConditionProfile negZeroProfile, ConditionProfile infProfile) {
                    super(root, 3);
                    this.nanProfile = nanProfile;
                    this.negZeroProfile = negZeroProfile;
                    this.infProfile = infProfile;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return this.root.negSpecial(frameValue, arguments0Value_, this.nanProfile, this.negZeroProfile, this.infProfile);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(NegNodeGen root, ConditionProfile nanProfile, ConditionProfile negZeroProfile, ConditionProfile infProfile) {
                    return new NegSpecialNode_(root, nanProfile, negZeroProfile, infProfile);
                }

            }

        }
    }

    @GeneratedBy(BigDecimalNodes.MultOpNode.class)
    public static final class MultOpNodeFactory implements NodeFactory<BigDecimalNodes.MultOpNode> {

        private static MultOpNodeFactory multOpNodeFactoryInstance;

        private MultOpNodeFactory() {
        }

        @Override
        public Class<BigDecimalNodes.MultOpNode> getNodeClass() {
            return BigDecimalNodes.MultOpNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class, RubyNode.class));
        }

        @Override
        public BigDecimalNodes.MultOpNode createNode(Object... args) {
            // Either child may be null and still passes the signature check. The null is stored as
            // the child and only fails once the node executes.
            if (args.length == 2 && (args[0] == null || args[0] instanceof RubyNode) && (args[1] == null || args[1] instanceof RubyNode)) {
                return create((RubyNode) args[0], (RubyNode) args[1]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BigDecimalNodes.MultOpNode> getInstance() {
            // Same unsynchronized lazy singleton as NegNodeFactory. Any duplicate instances
            // created by a race are equivalent.
            if (multOpNodeFactoryInstance == null) {
                multOpNodeFactoryInstance = new MultOpNodeFactory();
            }
            return multOpNodeFactoryInstance;
        }

        public static BigDecimalNodes.MultOpNode create(RubyNode a, RubyNode b) {
            return new MultOpNodeGen(a, b);
        }

        @GeneratedBy(BigDecimalNodes.MultOpNode.class)
        public static final class MultOpNodeGen extends BigDecimalNodes.MultOpNode implements SpecializedNode {

            @Child private RubyNode a_;
            @Child private RubyNode b_;
            @Child private BaseNode_ specialization_;

            private MultOpNodeGen(RubyNode aNode, RubyNode bNode) {
                this.a_ = aNode;
                // The right-hand child goes through castB before it is stored. The specializations
                // below receive its value only in the form castB produces.
                this.b_ = castB(bNode);
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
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
                // Re-points the copied specialization chain at the new root node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.MultOpNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected MultOpNodeGen root;

                BaseNode_(MultOpNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (MultOpNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Both operand children are supplied, in a-then-b order, matching the
                    // parameter order of acceptAndExecute.
                    return new Node[] { this.root.a_, this.root.b_ };
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object aValue, Object bValue) {
                    return execute_((VirtualFrame) frameValue, aValue, bValue);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object aValue, Object bValue);

                /**
                 * a is always evaluated before b, which keeps the left-to-right order of operand
                 * side effects.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object aValue_ = this.root.a_.execute(frameValue);
                    Object bValue_ = this.root.b_.execute(frameValue);
                    return execute_(frameValue, aValue_, bValue_);
                }

                /**
                 * The product is computed even when the result is unused, so both operands are
                 * still evaluated.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * The second operand is checked with the RubyBigDecimal variants of the guards,
                 * while the first uses isNormal. Guards are tried in order and the first match
                 * wins. Operands that are not both DynamicObjects, or that match none of the
                 * guards, yield null, so no specialization is installed.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        if (BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            return MultNode_.create(this.root);
                        } else if (BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                            return MultNormalSpecialNode_.create(this.root);
                        } else if (!BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            return MultSpecialNormalNode_.create(this.root);
                        } else if (!BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                            return MultSpecialNode_.create(this.root);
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

            }

            @GeneratedBy(BigDecimalNodes.MultOpNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(MultOpNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node last in the chain, after all
                    // specializations.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    return uninitialized(frameValue, aValue, bValue);
                }

                static BaseNode_ create(MultOpNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.MultOpNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(MultOpNodeGen root) {
                    // Index 0 places the polymorphic node at the head of the chain once more than
                    // one specialization is active.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object aValue, Object bValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, aValue, bValue));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(MultOpNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "mult(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.MultOpNode.class)
            private static final class MultNode_ extends BaseNode_ {

                MultNode_(MultOpNodeGen root) {
                    // Indices 1 to 4 follow the guard order in createNext: normal*normal,
                    // normal*special, special*normal, special*special.
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        // This guard must match the first branch of createNext exactly. Otherwise
                        // the value would be specialized here and then rejected, and rewriting
                        // would not settle.
                        if (BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            return this.root.mult(frameValue, aValue_, bValue_);
                        }
                    }
                    // On a guard miss the operands go down the chain, reaching the uninitialized
                    // node last. That node may install another specialization.
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(MultOpNodeGen root) {
                    return new MultNode_(root);
                }

            }

            @GeneratedBy(methodName = "multNormalSpecial(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.MultOpNode.class)
            private static final class MultNormalSpecialNode_ extends BaseNode_ {

                MultNormalSpecialNode_(MultOpNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        if (BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                            return this.root.multNormalSpecial(frameValue, aValue_, bValue_);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(MultOpNodeGen root) {
                    return new MultNormalSpecialNode_(root);
                }

            }

            @GeneratedBy(methodName = "multSpecialNormal(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.MultOpNode.class)
            private static final class MultSpecialNormalNode_ extends BaseNode_ {

                MultSpecialNormalNode_(MultOpNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        if (!BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            return this.root.multSpecialNormal(frameValue, aValue_, bValue_);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(MultOpNodeGen root) {
                    return new MultSpecialNormalNode_(root);
                }

            }

            @GeneratedBy(methodName = "multSpecial(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.MultOpNode.class)
            private static final class MultSpecialNode_ extends BaseNode_ {

                MultSpecialNode_(MultOpNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        if (!BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                            return this.root.multSpecial(frameValue, aValue_, bValue_);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(MultOpNodeGen root) {
                    return new MultSpecialNode_(root);
                }

            }

        }
    }

    @GeneratedBy(BigDecimalNodes.MultNode.class)
    public static final class MultNodeFactory implements NodeFactory<BigDecimalNodes.MultNode> {
        private static MultNodeFactory multNodeFactoryInstance;

        private MultNodeFactory() {
        }

        public Class<BigDecimalNodes.MultNode> getNodeClass() {
            return BigDecimalNodes.MultNode.class;
        }

        public List getExecutionSignature() {
            // One RubyNode per child: a, b and precision, in that order.
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }

        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class));
        }

        public BigDecimalNodes.MultNode createNode(Object...arguments) {
            // Null children are accepted; only a wrong count or a non-RubyNode argument is
            // rejected.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1], (RubyNode) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BigDecimalNodes.MultNode> getInstance() {
            // Lazy creation without synchronization; two threads racing here may each build an
            // instance, and both behave the same.
            if (multNodeFactoryInstance == null) {
                multNodeFactoryInstance = new MultNodeFactory();
            }
            return multNodeFactoryInstance;
        }

        /**
         * Builds a fresh node with its specialization chain in the uninitialized state.
         */
        public static BigDecimalNodes.MultNode create(RubyNode a, RubyNode b, RubyNode precision) {
            return new MultNodeFactory.MultNodeGen(a, b, precision);
        }

        @GeneratedBy(BigDecimalNodes.MultNode.class)
        public static final class MultNodeGen extends BigDecimalNodes.MultNode implements SpecializedNode {

            @Child private RubyNode a_;
            @Child private RubyNode b_;
            @Child private RubyNode precision_;

            /**
             * Head of the specialization chain; it is replaced as new value types are seen, and
             * every execute goes through it.
             */
            @Child private MultNodeFactory.MultNodeGen.BaseNode_ specialization_;

            /**
             * Type seen for the precision child: null until first run, then int.class or
             * Object.class. CompilationFinal lets compiled code treat it as a constant, so every
             * change must first invalidate.
             */
            @CompilerDirectives.CompilationFinal private Class<?> precisionType_;

            private MultNodeGen(RubyNode a, RubyNode b, RubyNode precision) {
                this.a_ = a;
                this.b_ = castB(b);
                this.precision_ = precision;

                this.specialization_ = MultNodeFactory.MultNodeGen.UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The reported cost follows the current specialization state.
                return this.specialization_.getNodeCost();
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
                // After a deep copy the specialization nodes must point at the copied root, not
                // the original one.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.MultNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected MultNodeFactory.MultNodeGen root;

                protected final void setRoot(Node root) {
                    this.root = (MultNodeFactory.MultNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Children are listed in their evaluation order: a, b, precision.
                    return new Node[]{root.a_, root.b_, root.precision_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    return execute_((VirtualFrame) frameValue, aValue, bValue, precisionValue);
                }

                BaseNode_(MultNodeFactory.MultNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                public abstract Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue);

                public Object execute(VirtualFrame frameValue) {
                    // Operands are evaluated left to right, then precision; every fallback path
                    // keeps this order.
                    Object aValue_ = root.a_.execute(frameValue);
                    Object bValue_ = root.b_.execute(frameValue);
                    Object precisionValue_ = executePrecision_(frameValue);
                    return execute_(frameValue, aValue_, bValue_, precisionValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // The result is thrown away, but all children are still evaluated for their
                    // side effects.
                    execute(frameValue);
                    return;
                }

                protected final SpecializationNode createNext(Frame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    // Each check in this chain must match the guard of the node it builds, or a
                    // freshly inserted node would reject the very values that caused its creation.
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(precisionValue)) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        // The four branches cover both combinations of a normal or special left
                        // operand with a normal or special right operand; an operand pair that
                        // fits none of them falls through to null.
                        if (BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            return MultNode_.create(root, precisionValue);
                        } else if (BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                            return MultNormalSpecialNode_.create(root, precisionValue);
                        } else if (!BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            return MultSpecialNormalNode_.create(root, precisionValue);
                        } else if (!BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                            return MultSpecialNode_.create(root, precisionValue);
                        }
                    }
                    // A null result means no specialization accepts these values, which leaves the
                    // unsupported-type handling to the base SpecializationNode.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final MultNodeFactory.MultNodeGen.BaseNode_ getNext() {
                    return (MultNodeFactory.MultNodeGen.BaseNode_) next;
                }

                protected final Object executePrecision_(Frame frameValue) {
                    Class<?> precisionType_ = root.precisionType_;
                    try {
                        if (precisionType_ == int.class) {
                            return root.precision_.executeInteger((VirtualFrame) frameValue);
                        } else if (precisionType_ == null) {
                            // The first execution profiles the precision child so later executions
                            // can ask for a primitive int directly and skip boxing.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            // The observed type is recorded even when execution throws.
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.precision_.execute((VirtualFrame) frameValue);
                                // Only a boxed Integer earns the int fast path; any other value,
                                // null included, records Object.
                                _type = !(_value instanceof Integer) ? Object.class : int.class;
                                return _value;
                            } finally {
                                root.precisionType_ = _type;
                            }
                        } else {
                            // Object was recorded, so the generic execute is used and no
                            // UnexpectedResultException is expected.
                            return root.precision_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Once the child has returned a non-int, the recorded type is widened to
                        // Object for good, so later executions take the generic path instead of
                        // failing the same way again.
                        root.precisionType_ = Object.class;
                        // The value that did not fit is still passed on, so a wrong guess changes
                        // only the path taken, never the result.
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(BigDecimalNodes.MultNode.class)
            private static final class UninitializedNode_ extends MultNodeFactory.MultNodeGen.BaseNode_ {

                UninitializedNode_(MultNodeFactory.MultNodeGen root) {
                    // The largest index places this node at the end of the chain, where it catches
                    // every value no earlier node accepts.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    return uninitialized(frameValue, aValue, bValue, precisionValue);
                }

                static MultNodeFactory.MultNodeGen.BaseNode_ create(MultNodeFactory.MultNodeGen root) {
                    return new MultNodeFactory.MultNodeGen.UninitializedNode_(root);
                }
            }

            @GeneratedBy(BigDecimalNodes.MultNode.class)
            private static final class PolymorphicNode_ extends MultNodeFactory.MultNodeGen.BaseNode_ {

                PolymorphicNode_(MultNodeFactory.MultNodeGen root) {
                    // Index 0 keeps this node at the head of the chain once more than one
                    // specialization is active.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    // The merge result passes through polymorphicMerge so that the chain stays
                    // headed by this node when a new specialization is added.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, aValue, bValue, precisionValue));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    // This node only forwards; the actual work is done by the specializations
                    // after it.
                    return getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static MultNodeFactory.MultNodeGen.BaseNode_ create(MultNodeFactory.MultNodeGen root) {
                    return new MultNodeFactory.MultNodeGen.PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "mult(VirtualFrame, DynamicObject, DynamicObject, int)", value = BigDecimalNodes.MultNode.class)
            private static final class MultNode_ extends MultNodeFactory.MultNodeGen.BaseNode_ {

                private final Class<?> precisionImplicitType;

                MultNode_(MultNodeFactory.MultNodeGen root, Object precisionValue) {
                    super(root, 1);
                    // The precision type is fixed when the node is built and cannot change
                    // afterwards.
                    precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precisionValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes count as the same only if they also agree on the precision type,
                    // so differing precision types get separate nodes in the chain.
                    return super.isSame(other) && precisionImplicitType == (((MultNodeFactory.MultNodeGen.MultNode_) other).precisionImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject aValue_;
                    try {
                        aValue_ = root.a_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The remaining children are still evaluated, in the same order as the
                        // generic path, so their side effects happen exactly once before control
                        // moves down the chain.
                        Object bValue = root.b_.execute(frameValue);
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), bValue, precisionValue);
                    }
                    DynamicObject bValue_;
                    try {
                        bValue_ = root.b_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The left value has already been computed, so only the precision child is
                        // still evaluated here.
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute_(frameValue, aValue_, ex.getResult(), precisionValue);
                    }
                    int precisionValue_;
                    try {
                        // The int fast path is taken only when this node was built from a plain
                        // int precision; any other implicit integer type is converted through
                        // RubyTypesGen.
                        if (precisionImplicitType == int.class) {
                            precisionValue_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precisionValue__ = executePrecision_(frameValue);
                            precisionValue_ = RubyTypesGen.expectImplicitInteger(precisionValue__, precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Both operands are already evaluated; only the precision that did not
                        // convert is handed on unconverted.
                        return getNext().execute_(frameValue, aValue_, bValue_, ex.getResult());
                    }
                    if (BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                        return root.mult(frameValue, aValue_, bValue_, precisionValue_);
                    } else {
                        // The operands have the expected types but the guard failed, so a later
                        // node in the chain decides.
                        return getNext().execute_(frameValue, aValue_, bValue_, precisionValue_);
                    }
                }

                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    // The precision must match the implicit integer type this node was built for;
                    // a different type, even one convertible to int, goes to the next node.
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(precisionValue, precisionImplicitType)) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        int precisionValue_ = RubyTypesGen.asImplicitInteger(precisionValue, precisionImplicitType);
                        if (BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            return root.mult(frameValue, aValue_, bValue_, precisionValue_);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static MultNodeFactory.MultNodeGen.BaseNode_ create(MultNodeFactory.MultNodeGen root, Object precisionValue) {
                    return new MultNodeFactory.MultNodeGen.MultNode_(root, precisionValue);
                }
            }

            /**
             * Same pattern as MultNode_, but the right operand must be a special BigDecimal while
             * the left one is normal.
             */
            @GeneratedBy(methodName = "multNormalSpecial(VirtualFrame, DynamicObject, DynamicObject, int)", value = BigDecimalNodes.MultNode.class)
            private static final class MultNormalSpecialNode_ extends MultNodeFactory.MultNodeGen.BaseNode_ {

                private final Class<?> precisionImplicitType;

                MultNormalSpecialNode_(MultNodeFactory.MultNodeGen root, Object precisionValue) {
                    super(root, 2);
                    precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precisionValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Nodes that differ in precision type stay separate in the chain.
                    return super.isSame(other) && precisionImplicitType == (((MultNodeFactory.MultNodeGen.MultNormalSpecialNode_) other).precisionImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject aValue_;
                    try {
                        aValue_ = root.a_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // As in MultNode_, the later children are evaluated before falling back so
                        // each one runs exactly once.
                        Object bValue = root.b_.execute(frameValue);
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), bValue, precisionValue);
                    }
                    DynamicObject bValue_;
                    try {
                        bValue_ = root.b_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute_(frameValue, aValue_, ex.getResult(), precisionValue);
                    }
                    int precisionValue_;
                    try {
                        // The int fast path is taken only when this node was built from a plain
                        // int precision.
                        if (precisionImplicitType == int.class) {
                            precisionValue_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precisionValue__ = executePrecision_(frameValue);
                            precisionValue_ = RubyTypesGen.expectImplicitInteger(precisionValue__, precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, aValue_, bValue_, ex.getResult());
                    }
                    // This guard differs from MultNode_ only in requiring a special right operand.
                    if (BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                        return root.multNormalSpecial(frameValue, aValue_, bValue_, precisionValue_);
                    } else {
                        return getNext().execute_(frameValue, aValue_, bValue_, precisionValue_);
                    }
                }

                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(precisionValue, precisionImplicitType)) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        int precisionValue_ = RubyTypesGen.asImplicitInteger(precisionValue, precisionImplicitType);
                        if (BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                            return root.multNormalSpecial(frameValue, aValue_, bValue_, precisionValue_);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static MultNodeFactory.MultNodeGen.BaseNode_ create(MultNodeFactory.MultNodeGen root, Object precisionValue) {
                    return new MultNodeFactory.MultNodeGen.MultNormalSpecialNode_(root, precisionValue);
                }
            }

            /**
             * Guard for this node: the left operand is not normal and the right one is a normal
             * BigDecimal.
             */
            @GeneratedBy(methodName = "multSpecialNormal(VirtualFrame, DynamicObject, DynamicObject, int)", value = BigDecimalNodes.MultNode.class)
            private static final class MultSpecialNormalNode_ extends MultNodeFactory.MultNodeGen.BaseNode_ {

                private final Class<?> precisionImplicitType;

                MultSpecialNormalNode_(MultNodeFactory.MultNodeGen root, Object precisionValue) {
                    super(root, 3);
                    precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precisionValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Nodes that differ in precision type stay separate in the chain.
                    return super.isSame(other) && precisionImplicitType == (((MultNodeFactory.MultNodeGen.MultSpecialNormalNode_) other).precisionImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject aValue_;
                    try {
                        aValue_ = root.a_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // As in MultNode_, the later children are evaluated before falling back so
                        // each one runs exactly once.
                        Object bValue = root.b_.execute(frameValue);
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), bValue, precisionValue);
                    }
                    DynamicObject bValue_;
                    try {
                        bValue_ = root.b_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute_(frameValue, aValue_, ex.getResult(), precisionValue);
                    }
                    int precisionValue_;
                    try {
                        // The int fast path is taken only when this node was built from a plain
                        // int precision.
                        if (precisionImplicitType == int.class) {
                            precisionValue_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precisionValue__ = executePrecision_(frameValue);
                            precisionValue_ = RubyTypesGen.expectImplicitInteger(precisionValue__, precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, aValue_, bValue_, ex.getResult());
                    }
                    // A left operand that is not normal and a right one that is normal; anything
                    // else moves on down the chain.
                    if (!BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                        return root.multSpecialNormal(frameValue, aValue_, bValue_, precisionValue_);
                    } else {
                        return getNext().execute_(frameValue, aValue_, bValue_, precisionValue_);
                    }
                }

                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(precisionValue, precisionImplicitType)) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        int precisionValue_ = RubyTypesGen.asImplicitInteger(precisionValue, precisionImplicitType);
                        if (!BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            return root.multSpecialNormal(frameValue, aValue_, bValue_, precisionValue_);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static MultNodeFactory.MultNodeGen.BaseNode_ create(MultNodeFactory.MultNodeGen root, Object precisionValue) {
                    return new MultNodeFactory.MultNodeGen.MultSpecialNormalNode_(root, precisionValue);
                }
            }

            /**
             * Guard for this node: the left operand is not normal and the right one is a special
             * BigDecimal.
             */
            @GeneratedBy(methodName = "multSpecial(VirtualFrame, DynamicObject, DynamicObject, int)", value = BigDecimalNodes.MultNode.class)
            private static final class MultSpecialNode_ extends MultNodeFactory.MultNodeGen.BaseNode_ {

                private final Class<?> precisionImplicitType;

                MultSpecialNode_(MultNodeFactory.MultNodeGen root, Object precisionValue) {
                    super(root, 4);
                    precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precisionValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Nodes that differ in precision type stay separate in the chain.
                    return super.isSame(other) && precisionImplicitType == (((MultNodeFactory.MultNodeGen.MultSpecialNode_) other).precisionImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject aValue_;
                    try {
                        aValue_ = root.a_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // As in MultNode_, the later children are evaluated before falling back so
                        // each one runs exactly once.
                        Object bValue = root.b_.execute(frameValue);
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), bValue, precisionValue);
                    }
                    DynamicObject bValue_;
                    try {
                        bValue_ = root.b_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute_(frameValue, aValue_, ex.getResult(), precisionValue);
                    }
                    int precisionValue_;
                    try {
                        // The int fast path is taken only when this node was built from a plain
                        // int precision.
                        if (precisionImplicitType == int.class) {
                            precisionValue_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precisionValue__ = executePrecision_(frameValue);
                            precisionValue_ = RubyTypesGen.expectImplicitInteger(precisionValue__, precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, aValue_, bValue_, ex.getResult());
                    }
                    // Both operands are outside the normal case; otherwise the next node decides.
                    if (!BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                        return root.multSpecial(frameValue, aValue_, bValue_, precisionValue_);
                    } else {
                        return getNext().execute_(frameValue, aValue_, bValue_, precisionValue_);
                    }
                }

                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(precisionValue, precisionImplicitType)) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        int precisionValue_ = RubyTypesGen.asImplicitInteger(precisionValue, precisionImplicitType);
                        if (!BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                            return root.multSpecial(frameValue, aValue_, bValue_, precisionValue_);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static MultNodeFactory.MultNodeGen.BaseNode_ create(MultNodeFactory.MultNodeGen root, Object precisionValue) {
                    return new MultNodeFactory.MultNodeGen.MultSpecialNode_(root, precisionValue);
                }
            }
        }
    }

    @GeneratedBy(BigDecimalNodes.DivOpNode.class)
    public static final class DivOpNodeFactory implements NodeFactory<DivOpNode> {

        private static DivOpNodeFactory divOpNodeFactoryInstance;

        private DivOpNodeFactory() {
        }

        @Override
        public Class<DivOpNode> getNodeClass() {
            return DivOpNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class, RubyNode.class));
        }

        @Override
        public DivOpNode createNode(Object... arguments) {
            // Null children are accepted; only the count and the RubyNode type are checked before
            // casting.
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazy singleton without synchronization: concurrent first calls can each build an
         * instance, which is harmless because the factory has no state.
         */
        public static NodeFactory<DivOpNode> getInstance() {
            if (divOpNodeFactoryInstance == null) {
                divOpNodeFactoryInstance = new DivOpNodeFactory();
            }
            return divOpNodeFactoryInstance;
        }

        public static DivOpNode create(RubyNode a, RubyNode b) {
            return new DivOpNodeGen(a, b);
        }

        @GeneratedBy(BigDecimalNodes.DivOpNode.class)
        public static final class DivOpNodeGen extends DivOpNode implements SpecializedNode {

            @Child private RubyNode a_;
            @Child private RubyNode b_;

            @Child private BaseNode_ specialization_;

            private DivOpNodeGen(RubyNode a, RubyNode b) {
                a_ = a;
                // b is passed through castB before being stored, while a is stored unchanged.
                b_ = castB(b);
                // Every new node starts uninitialized and specializes on its first execution.
                specialization_ = UninitializedNode_.create(this);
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
                // After a deep copy the specialization chain still points at the old root;
                // updateRoot rewires it to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.DivOpNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Not final because setRoot replaces it when the tree is copied.
                 */
                @CompilationFinal protected DivOpNodeGen root;

                BaseNode_(DivOpNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (DivOpNodeGen) root;
                }

                /**
                 * Order a, b must match the parameter order of acceptAndExecute.
                 */
                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.a_, root.b_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object aValue, Object bValue) {
                    return execute_((VirtualFrame) frameValue, aValue, bValue);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object aValue, Object bValue);

                /**
                 * Operands are evaluated left to right, a before b, before any specialization
                 * check runs; a side effect in b therefore always follows one in a.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object aValue_ = root.a_.execute(frameValue);
                    Object bValue_ = root.b_.execute(frameValue);
                    return execute_(frameValue, aValue_, bValue_);
                }

                /**
                 * No void fast path exists; the result is computed and dropped.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Builds the next specialization for the observed operands, checking the four
                 * normal/special combinations in a fixed order; null means no specialization
                 * applies to these values.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        // a uses isNormal while b uses isNormalRubyBigDecimal, so b's check also
                        // covers whether b is a Ruby BigDecimal at all; a's check does not.
                        if (BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            return DivNode_.create(root);
                        }
                    }
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        if (BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                            return DivNormalSpecialNode_.create(root);
                        }
                    }
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        if (!BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            return DivSpecialNormalNode_.create(root);
                        }
                    }
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        if (!BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                            return DivSpecialSpecialNode_.create(root);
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
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(DivOpNodeGen root) {
                    // Integer.MAX_VALUE places this node last in the chain, so it is reached only
                    // when no cached specialization accepted the values.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    return uninitialized(frameValue, aValue, bValue);
                }

                static BaseNode_ create(DivOpNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BigDecimalNodes.DivOpNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(DivOpNodeGen root) {
                    // Index 0 places the polymorphic node first; it delegates every call to the
                    // rest of the chain.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object aValue, Object bValue) {
                    // Merges the new specialization into the chain and then lets polymorphicMerge
                    // decide whether the chain is kept or rewritten.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, aValue, bValue));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(DivOpNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "div(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.DivOpNode.class)
            private static final class DivNode_ extends BaseNode_ {

                DivNode_(DivOpNodeGen root) {
                    // The indices 1 to 4 follow the order used in createNext and fix each
                    // specialization's position in the chain.
                    super(root, 1);
                }

                /**
                 * Runs div only while the guard still holds; otherwise falls through to the next
                 * node in the chain, which ends at UninitializedNode_ and may respecialize.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        if (BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            return root.div(frameValue, aValue_, bValue_);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(DivOpNodeGen root) {
                    return new DivNode_(root);
                }
            }

            @GeneratedBy(methodName = "divNormalSpecial(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.DivOpNode.class)
            private static final class DivNormalSpecialNode_ extends BaseNode_ {

                DivNormalSpecialNode_(DivOpNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        if (BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                            return root.divNormalSpecial(frameValue, aValue_, bValue_);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(DivOpNodeGen root) {
                    return new DivNormalSpecialNode_(root);
                }
            }

            @GeneratedBy(methodName = "divSpecialNormal(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.DivOpNode.class)
            private static final class DivSpecialNormalNode_ extends BaseNode_ {

                DivSpecialNormalNode_(DivOpNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        if (!BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            return root.divSpecialNormal(frameValue, aValue_, bValue_);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(DivOpNodeGen root) {
                    return new DivSpecialNormalNode_(root);
                }
            }

            @GeneratedBy(methodName = "divSpecialSpecial(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.DivOpNode.class)
            private static final class DivSpecialSpecialNode_ extends BaseNode_ {

                DivSpecialSpecialNode_(DivOpNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        if (!BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                            return root.divSpecialSpecial(frameValue, aValue_, bValue_);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(DivOpNodeGen root) {
                    return new DivSpecialSpecialNode_(root);
                }
            }
        }
    }

    /**
     * Factory for the division node; it builds the chain of specialization nodes below, each
     * guarding one combination of operand kinds and precision kind.
     */
    @GeneratedBy(BigDecimalNodes.DivNode.class)
    public static final class DivNodeFactory implements NodeFactory<BigDecimalNodes.DivNode> {

        private static DivNodeFactory divNodeFactoryInstance;

        private DivNodeFactory() {
        }

        @Override
        public Class<DivNode> getNodeClass() {
            return DivNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class));
        }

        @Override
        public DivNode createNode(Object... arguments) {
            // Exactly three arguments, each null or a RubyNode, in the order a, b, precision.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1], (RubyNode) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<DivNode> getInstance() {
            if (divNodeFactoryInstance == null) {
                divNodeFactoryInstance = new DivNodeFactory();
            }
            return divNodeFactoryInstance;
        }

        public static DivNode create(RubyNode a, RubyNode b, RubyNode precision) {
            return new DivNodeGen(a, b, precision);
        }

        /**
         * Holds the three operand child nodes. Each specialization reads them through its root. If
         * a node's guard fails, it passes the values already computed to getNext(), so a later
         * specialization handles them without running the children a second time.
         */
        @GeneratedBy(BigDecimalNodes.DivNode.class)
        public static final class DivNodeGen extends BigDecimalNodes.DivNode implements SpecializedNode {

            /**
             * Dividend child. It is always evaluated first, before b_ and precision_.
             */
            @Node.Child private RubyNode a_;
            @Node.Child private RubyNode b_;
            /**
             * Precision child. It yields either NotProvided, for the no-precision variants, or a
             * value convertible to int through the implicit integer conversion.
             */
            @Node.Child private RubyNode precision_;

            /**
             * Caches the observed type of the precision child; CompilationFinal lets compiled code
             * treat it as a constant until it is changed, which happens only after
             * transferToInterpreterAndInvalidate or on an unexpected result.
             */
            @CompilationFinal private Class<?> precisionType_;

            @Child private BaseNode_ specialization_;

            private DivNodeGen(RubyNode a, RubyNode b, RubyNode precision) {
                a_ = a;
                b_ = castB(b);
                precision_ = precision;
                specialization_ = UninitializedNode_.create(this);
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
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.DivNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected DivNodeGen root;

                BaseNode_(DivNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (DivNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // The order a, b, precision must match the parameter order of acceptAndExecute
                    // and execute_.
                    return new Node[]{root.a_, root.b_, root.precision_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    return execute_((VirtualFrame) frameValue, aValue, bValue, precisionValue);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue);

                /**
                 * Evaluation order is a, then b, then precision; precision goes through
                 * executePrecision_ so an int-returning child can skip boxing.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object aValue_ = root.a_.execute(frameValue);
                    Object bValue_ = root.b_.execute(frameValue);
                    Object precisionValue_ = executePrecision_(frameValue);
                    return execute_(frameValue, aValue_, bValue_, precisionValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Tries the eight cases in a fixed order and returns the first whose guard
                 * matches, or null when none does. Each pair differs only in precision:
                 * NotProvided selects the 0 variant, an implicit Integer the 1 variant. Guards on
                 * a are isNormal or its negation, guards on b are isNormalRubyBigDecimal or
                 * isSpecialRubyBigDecimal, so reordering changes which node is cached only where
                 * guards overlap.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        if (precisionValue instanceof NotProvided && BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            // Profiles and the dispatch node are created fresh per specialization
                            // instance, so each cached node profiles only the calls it handles.
                            ConditionProfile bZeroProfile1 = ConditionProfile.createBinaryProfile();
                            CallDispatchHeadNode floorNode1 = CallDispatchHeadNode.createMethodCall();
                            return Div0Node_.create(root, bZeroProfile1, floorNode1);
                        }
                    }
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        if (RubyTypesGen.isImplicitInteger(precisionValue) && BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            ConditionProfile zeroPrecisionProfile2 = ConditionProfile.createBinaryProfile();
                            // The precision value seen at specialization time is handed to the
                            // node, which may use it when it later checks or converts the
                            // argument.
                            return Div1Node_.create(root, precisionValue, zeroPrecisionProfile2);
                        }
                    }
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        if (precisionValue instanceof NotProvided && BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                            ConditionProfile negativeZeroProfile3 = ConditionProfile.createBinaryProfile();
                            ConditionProfile nanProfile3 = ConditionProfile.createBinaryProfile();
                            return DivNormalSpecial0Node_.create(root, negativeZeroProfile3, nanProfile3);
                        }
                    }
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        if (RubyTypesGen.isImplicitInteger(precisionValue) && BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                            return DivNormalSpecial1Node_.create(root, precisionValue);
                        }
                    }
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        if (precisionValue instanceof NotProvided && !BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            ConditionProfile zeroDivisionProfile5 = ConditionProfile.createBinaryProfile();
                            ConditionProfile nanProfile5 = ConditionProfile.createBinaryProfile();
                            ConditionProfile infinityProfile5 = ConditionProfile.createBinaryProfile();
                            return DivSpecialNormal0Node_.create(root, zeroDivisionProfile5, nanProfile5, infinityProfile5);
                        }
                    }
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        if (RubyTypesGen.isImplicitInteger(precisionValue) && !BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            return DivSpecialNormal1Node_.create(root, precisionValue);
                        }
                    }
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        if (precisionValue instanceof NotProvided && !BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                            ConditionProfile negZeroProfile7 = ConditionProfile.createBinaryProfile();
                            ConditionProfile nanProfile7 = ConditionProfile.createBinaryProfile();
                            return DivSpecialSpecial0Node_.create(root, negZeroProfile7, nanProfile7);
                        }
                    }
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        if (RubyTypesGen.isImplicitInteger(precisionValue) && !BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                            return DivSpecialSpecial1Node_.create(root, precisionValue);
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

                protected final Object executePrecision_(Frame frameValue) {
                    Class<?> precisionType_ = root.precisionType_;
                    try {
                        // precisionType_ is null until the first execution, then int.class or
                        // Object.class; it only moves from int.class to Object.class, never back.
                        if (precisionType_ == int.class) {
                            return root.precision_.executeInteger((VirtualFrame) frameValue);
                        } else if (precisionType_ == null) {
                            // First execution only: the observed type of precision is recorded so
                            // later executions either call executeInteger directly (int) or
                            // execute generically (Object). The finally block records the type
                            // even if the child throws, which leaves it as Object.class.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.precision_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.precisionType_ = _type;
                            }
                        } else {
                            return root.precision_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.precisionType_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(BigDecimalNodes.DivNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(DivNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    return uninitialized(frameValue, aValue, bValue, precisionValue);
                }

                static BaseNode_ create(DivNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BigDecimalNodes.DivNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(DivNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, aValue, bValue, precisionValue));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    return getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static BaseNode_ create(DivNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Division of two normal BigDecimal values with no precision given. It keeps a profile
             * for a zero divisor and a call node used to floor the result.
             */
            @GeneratedBy(methodName = "div(VirtualFrame, DynamicObject, DynamicObject, NotProvided, ConditionProfile, CallDispatchHeadNode)", value = BigDecimalNodes.DivNode.class)
            private static final class Div0Node_ extends BaseNode_ {

                private final ConditionProfile bZeroProfile;
                @Node.Child private CallDispatchHeadNode floorNode;

                Div0Node_(DivNodeGen root, ConditionProfile bZeroProfile, CallDispatchHeadNode floorNode) {
                    // The integer passed to the base constructor identifies this specialization.
                    // Each class below passes a different one, from 1 to 8.
                    super(root, 1);
                    this.bZeroProfile = bZeroProfile;
                    this.floorNode = floorNode;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    // Only values that match all three expected types can take this path. Any
                    // other mix, such as a precision that is an int, falls through to the next
                    // node in the chain.
                    if ((aValue instanceof DynamicObject) && (bValue instanceof DynamicObject) && (precisionValue instanceof NotProvided)) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        NotProvided precisionValue_ = (NotProvided) precisionValue;
                        // Both operands must be normal here; special operands are handled by the
                        // other specializations. The first operand is checked with isNormal and
                        // the second with isNormalRubyBigDecimal.
                        if ((BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_))) {
                            return root.div(frameValue, aValue_, bValue_, precisionValue_, bZeroProfile, floorNode);
                        }
                    }
                    // Guard failed, so the same already-evaluated values are handed on unchanged.
                    // No child is executed again.
                    return getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static BaseNode_ create(DivNodeGen root, ConditionProfile bZeroProfile, CallDispatchHeadNode floorNode) {
                    return new DivNodeFactory.DivNodeGen.Div0Node_(root, bZeroProfile, floorNode);
                }

            }

            /**
             * Division of two normal values with an integer precision. The precision may arrive as
             * any type that converts implicitly to int.
             */
            @GeneratedBy(methodName = "div(VirtualFrame, DynamicObject, DynamicObject, int, ConditionProfile)", value = BigDecimalNodes.DivNode.class)
            private static final class Div1Node_ extends BaseNode_ {

                private final ConditionProfile zeroPrecisionProfile;
                /**
                 * Source type of the precision, fixed from the first value this node saw. Later
                 * values must have the same source type or the node falls through.
                 */
                private final Class<?> precisionImplicitType;

                Div1Node_(DivNodeGen root, Object precisionValue, ConditionProfile zeroPrecisionProfile) {
                    super(root, 2);
                    // The implicit type is decided once, at construction. For example, if the
                    // first precision seen is an int, the fast executeInteger path is taken from
                    // then on.
                    this.precisionImplicitType = (RubyTypesGen.getImplicitIntegerClass(precisionValue));
                    this.zeroPrecisionProfile = zeroPrecisionProfile;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes of this class count as the same only if they also agree on the
                    // precision source type. This lets one chain hold separate copies for
                    // different source types.
                    if (!(super.isSame(other))) {
                        return false;
                    }
                    return ((precisionImplicitType == ((Div1Node_) other).precisionImplicitType));
                }

                /**
                 * Typed fast path. The children are evaluated in order a, b, precision, each with
                 * a typed execute where possible.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject aValue_;
                    try {
                        // If a_ does not produce a DynamicObject, ex.getResult() carries the value
                        // it produced. That value is not evaluated again.
                        aValue_ = root.a_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The remaining children are still evaluated before delegating. This keeps
                        // every child evaluated exactly once and in source order, so side effects
                        // in b_ or precision_ are not skipped.
                        Object bValue = root.b_.execute(frameValue);
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), bValue, precisionValue);
                    }
                    DynamicObject bValue_;
                    try {
                        bValue_ = root.b_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // a_ has already been consumed, so only precision_ is left to evaluate
                        // before handing off.
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute_(frameValue, aValue_, ex.getResult(), precisionValue);
                    }
                    int precisionValue_;
                    try {
                        // When the recorded type is int, the child is asked for an int directly
                        // and no conversion is needed. Otherwise the generic value is converted,
                        // and the conversion throws if its type differs from the recorded one.
                        if (precisionImplicitType == int.class) {
                            precisionValue_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precisionValue__ = executePrecision_(frameValue);
                            precisionValue_ = RubyTypesGen.expectImplicitInteger(precisionValue__, precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // All three children have run by this point. The value that failed the
                        // precision type is forwarded as it is.
                        return getNext().execute_(frameValue, aValue_, bValue_, ex.getResult());
                    }
                    if ((BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_))) {
                        return root.div(frameValue, aValue_, bValue_, precisionValue_, zeroPrecisionProfile);
                    }
                    // Types matched but the operands are not both normal. The int precision is
                    // boxed when passed on, and the next node converts it back through its own
                    // guard.
                    return getNext().execute_(frameValue, aValue_, bValue_, precisionValue_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    // Generic entry used when values come from an earlier node. It accepts a
                    // precision only if its type matches the recorded implicit type.
                    if ((aValue instanceof DynamicObject) && (bValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(precisionValue, precisionImplicitType))) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        int precisionValue_ = RubyTypesGen.asImplicitInteger(precisionValue, precisionImplicitType);
                        if ((BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_))) {
                            return root.div(frameValue, aValue_, bValue_, precisionValue_, zeroPrecisionProfile);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static BaseNode_ create(DivNodeGen root, Object precisionValue, ConditionProfile zeroPrecisionProfile) {
                    return new DivNodeFactory.DivNodeGen.Div1Node_(root, precisionValue, zeroPrecisionProfile);
                }

            }

            /**
             * Normal dividend with a special divisor and no precision. Its profiles cover a
             * negative-zero result and a NaN result.
             */
            @GeneratedBy(methodName = "divNormalSpecial(VirtualFrame, DynamicObject, DynamicObject, NotProvided, ConditionProfile, ConditionProfile)", value = BigDecimalNodes.DivNode.class)
            private static final class DivNormalSpecial0Node_ extends BaseNode_ {

                private final ConditionProfile negativeZeroProfile;
                private final ConditionProfile nanProfile;

                DivNormalSpecial0Node_(DivNodeGen root, ConditionProfile negativeZeroProfile, ConditionProfile nanProfile) {
                    super(root, 3);
                    this.negativeZeroProfile = negativeZeroProfile;
                    this.nanProfile = nanProfile;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    if ((aValue instanceof DynamicObject) && (bValue instanceof DynamicObject) && (precisionValue instanceof NotProvided)) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        NotProvided precisionValue_ = (NotProvided) precisionValue;
                        // isSpecialRubyBigDecimal on the divisor separates this case from
                        // Div0Node_, which needs a normal divisor.
                        if ((BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_))) {
                            return root.divNormalSpecial(frameValue, aValue_, bValue_, precisionValue_, negativeZeroProfile, nanProfile);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static BaseNode_ create(DivNodeGen root, ConditionProfile negativeZeroProfile, ConditionProfile nanProfile) {
                    return new DivNodeFactory.DivNodeGen.DivNormalSpecial0Node_(root, negativeZeroProfile, nanProfile);
                }

            }

            /**
             * Normal dividend with a special divisor and an integer precision. It uses no
             * profiles.
             */
            @GeneratedBy(methodName = "divNormalSpecial(VirtualFrame, DynamicObject, DynamicObject, int)", value = BigDecimalNodes.DivNode.class)
            private static final class DivNormalSpecial1Node_ extends BaseNode_ {

                private final Class<?> precisionImplicitType;

                DivNormalSpecial1Node_(DivNodeGen root, Object precisionValue) {
                    super(root, 4);
                    this.precisionImplicitType = (RubyTypesGen.getImplicitIntegerClass(precisionValue));
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!(super.isSame(other))) {
                        return false;
                    }
                    return ((precisionImplicitType == ((DivNormalSpecial1Node_) other).precisionImplicitType));
                }

                /**
                 * Evaluation order and fallback rules are the same as Div1Node_.execute; only the
                 * operand guard and the target method differ.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject aValue_;
                    try {
                        aValue_ = root.a_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object bValue = root.b_.execute(frameValue);
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), bValue, precisionValue);
                    }
                    DynamicObject bValue_;
                    try {
                        bValue_ = root.b_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute_(frameValue, aValue_, ex.getResult(), precisionValue);
                    }
                    int precisionValue_;
                    try {
                        if (precisionImplicitType == int.class) {
                            precisionValue_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precisionValue__ = executePrecision_(frameValue);
                            precisionValue_ = RubyTypesGen.expectImplicitInteger(precisionValue__, precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, aValue_, bValue_, ex.getResult());
                    }
                    // Requires a normal dividend and a special divisor.
                    if ((BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_))) {
                        return root.divNormalSpecial(frameValue, aValue_, bValue_, precisionValue_);
                    }
                    return getNext().execute_(frameValue, aValue_, bValue_, precisionValue_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    if ((aValue instanceof DynamicObject) && (bValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(precisionValue, precisionImplicitType))) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        int precisionValue_ = RubyTypesGen.asImplicitInteger(precisionValue, precisionImplicitType);
                        if ((BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_))) {
                            return root.divNormalSpecial(frameValue, aValue_, bValue_, precisionValue_);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static BaseNode_ create(DivNodeGen root, Object precisionValue) {
                    return new DivNodeFactory.DivNodeGen.DivNormalSpecial1Node_(root, precisionValue);
                }

            }

            /**
             * Special dividend with a normal divisor and no precision. Its profiles cover division
             * by zero, NaN and infinity.
             */
            @GeneratedBy(methodName = "divSpecialNormal(VirtualFrame, DynamicObject, DynamicObject, NotProvided, ConditionProfile, ConditionProfile, ConditionProfile)", value = BigDecimalNodes.DivNode.class)
            private static final class DivSpecialNormal0Node_ extends BaseNode_ {

                private final ConditionProfile zeroDivisionProfile;
                private final ConditionProfile nanProfile;
                private final ConditionProfile infinityProfile;

                DivSpecialNormal0Node_(DivNodeGen root, ConditionProfile zeroDivisionProfile, ConditionProfile nanProfile, ConditionProfile infinityProfile) {
                    super(root, 5);
                    this.zeroDivisionProfile = zeroDivisionProfile;
                    this.nanProfile = nanProfile;
                    this.infinityProfile = infinityProfile;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    if ((aValue instanceof DynamicObject) && (bValue instanceof DynamicObject) && (precisionValue instanceof NotProvided)) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        NotProvided precisionValue_ = (NotProvided) precisionValue;
                        // isNormal(a) == false picks out a special dividend. The divisor must be
                        // normal.
                        if (((BigDecimalCoreMethodNode.isNormal(aValue_) == false) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_))) {
                            return root.divSpecialNormal(frameValue, aValue_, bValue_, precisionValue_, zeroDivisionProfile, nanProfile, infinityProfile);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static BaseNode_ create(DivNodeGen root, ConditionProfile zeroDivisionProfile, ConditionProfile nanProfile, ConditionProfile infinityProfile) {
                    return new DivNodeFactory.DivNodeGen.DivSpecialNormal0Node_(root, zeroDivisionProfile, nanProfile, infinityProfile);
                }

            }

            /**
             * Special dividend with a normal divisor and an integer precision.
             */
            @GeneratedBy(methodName = "divSpecialNormal(VirtualFrame, DynamicObject, DynamicObject, int)", value = BigDecimalNodes.DivNode.class)
            private static final class DivSpecialNormal1Node_ extends BaseNode_ {

                private final Class<?> precisionImplicitType;

                DivSpecialNormal1Node_(DivNodeGen root, Object precisionValue) {
                    super(root, 6);
                    this.precisionImplicitType = (RubyTypesGen.getImplicitIntegerClass(precisionValue));
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!(super.isSame(other))) {
                        return false;
                    }
                    return ((precisionImplicitType == ((DivSpecialNormal1Node_) other).precisionImplicitType));
                }

                /**
                 * Evaluation order and fallback rules are the same as Div1Node_.execute.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject aValue_;
                    try {
                        aValue_ = root.a_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object bValue = root.b_.execute(frameValue);
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), bValue, precisionValue);
                    }
                    DynamicObject bValue_;
                    try {
                        bValue_ = root.b_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute_(frameValue, aValue_, ex.getResult(), precisionValue);
                    }
                    int precisionValue_;
                    try {
                        if (precisionImplicitType == int.class) {
                            precisionValue_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precisionValue__ = executePrecision_(frameValue);
                            precisionValue_ = RubyTypesGen.expectImplicitInteger(precisionValue__, precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, aValue_, bValue_, ex.getResult());
                    }
                    if (((BigDecimalCoreMethodNode.isNormal(aValue_) == false) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_))) {
                        return root.divSpecialNormal(frameValue, aValue_, bValue_, precisionValue_);
                    }
                    return getNext().execute_(frameValue, aValue_, bValue_, precisionValue_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    if ((aValue instanceof DynamicObject) && (bValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(precisionValue, precisionImplicitType))) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        int precisionValue_ = RubyTypesGen.asImplicitInteger(precisionValue, precisionImplicitType);
                        if (((BigDecimalCoreMethodNode.isNormal(aValue_) == false) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_))) {
                            return root.divSpecialNormal(frameValue, aValue_, bValue_, precisionValue_);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static BaseNode_ create(DivNodeGen root, Object precisionValue) {
                    return new DivNodeFactory.DivNodeGen.DivSpecialNormal1Node_(root, precisionValue);
                }

            }

            /**
             * Both operands special and no precision given. Its profiles cover a negative-zero
             * result and a NaN result.
             */
            @GeneratedBy(methodName = "divSpecialSpecial(VirtualFrame, DynamicObject, DynamicObject, NotProvided, ConditionProfile, ConditionProfile)", value = BigDecimalNodes.DivNode.class)
            private static final class DivSpecialSpecial0Node_ extends BaseNode_ {

                private final ConditionProfile negZeroProfile;
                private final ConditionProfile nanProfile;

                DivSpecialSpecial0Node_(DivNodeGen root, ConditionProfile negZeroProfile, ConditionProfile nanProfile) {
                    super(root, 7);
                    this.negZeroProfile = negZeroProfile;
                    this.nanProfile = nanProfile;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    if ((aValue instanceof DynamicObject) && (bValue instanceof DynamicObject) && (precisionValue instanceof NotProvided)) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        NotProvided precisionValue_ = (NotProvided) precisionValue;
                        // This guard and the DivNormalSpecial guards differ only in isNormal on
                        // the dividend. The four operand kinds therefore do not overlap, so at
                        // most one specialization of each precision kind can match a given pair.
                        if (((BigDecimalCoreMethodNode.isNormal(aValue_) == false) && BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_))) {
                            return root.divSpecialSpecial(frameValue, aValue_, bValue_, precisionValue_, negZeroProfile, nanProfile);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static BaseNode_ create(DivNodeGen root, ConditionProfile negZeroProfile, ConditionProfile nanProfile) {
                    return new DivNodeFactory.DivNodeGen.DivSpecialSpecial0Node_(root, negZeroProfile, nanProfile);
                }

            }

            /**
             * Both operands special with an integer precision. This is the last specialization,
             * index 8. Values that fail its guard go to whatever getNext() returns.
             */
            @GeneratedBy(methodName = "divSpecialSpecial(VirtualFrame, DynamicObject, DynamicObject, int)", value = BigDecimalNodes.DivNode.class)
            private static final class DivSpecialSpecial1Node_ extends BaseNode_ {

                private final Class<?> precisionImplicitType;

                DivSpecialSpecial1Node_(DivNodeGen root, Object precisionValue) {
                    super(root, 8);
                    this.precisionImplicitType = (RubyTypesGen.getImplicitIntegerClass(precisionValue));
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!(super.isSame(other))) {
                        return false;
                    }
                    return ((precisionImplicitType == ((DivSpecialSpecial1Node_) other).precisionImplicitType));
                }

                /**
                 * Evaluation order and fallback rules are the same as Div1Node_.execute.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject aValue_;
                    try {
                        aValue_ = root.a_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object bValue = root.b_.execute(frameValue);
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), bValue, precisionValue);
                    }
                    DynamicObject bValue_;
                    try {
                        bValue_ = root.b_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute_(frameValue, aValue_, ex.getResult(), precisionValue);
                    }
                    int precisionValue_;
                    try {
                        if (precisionImplicitType == int.class) {
                            precisionValue_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precisionValue__ = executePrecision_(frameValue);
                            precisionValue_ = RubyTypesGen.expectImplicitInteger(precisionValue__, precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, aValue_, bValue_, ex.getResult());
                    }
                    if (((BigDecimalCoreMethodNode.isNormal(aValue_) == false) && BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_))) {
                        return root.divSpecialSpecial(frameValue, aValue_, bValue_, precisionValue_);
                    }
                    return getNext().execute_(frameValue, aValue_, bValue_, precisionValue_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    // A precision whose source type differs from the one recorded at construction
                    // fails here. It is then forwarded, so another node can handle it.
                    if ((aValue instanceof DynamicObject) && (bValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(precisionValue, precisionImplicitType))) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        int precisionValue_ = RubyTypesGen.asImplicitInteger(precisionValue, precisionImplicitType);
                        if (((BigDecimalCoreMethodNode.isNormal(aValue_) == false) && BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_))) {
                            return root.divSpecialSpecial(frameValue, aValue_, bValue_, precisionValue_);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static BaseNode_ create(DivNodeGen root, Object precisionValue) {
                    return new DivNodeFactory.DivNodeGen.DivSpecialSpecial1Node_(root, precisionValue);
                }

            }
        }

    }

    @GeneratedBy(BigDecimalNodes.DivModNode.class)
    public static final class DivModNodeFactory implements NodeFactory<BigDecimalNodes.DivModNode> {

        private static DivModNodeFactory divModNodeFactoryInstance;

        private DivModNodeFactory() {
        }

        @Override
        public Class<BigDecimalNodes.DivModNode> getNodeClass() {
            return BigDecimalNodes.DivModNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two RubyNode operands are expected: the dividend and the divisor.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class, RubyNode.class));
        }

        @Override
        public BigDecimalNodes.DivModNode createNode(Object... arguments) {
            // Null arguments are accepted here. Only a non-null argument that is not a RubyNode,
            // or an argument count other than two, is rejected.
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode)
                    && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BigDecimalNodes.DivModNode> getInstance() {
            // The instance is created lazily and without synchronization, so concurrent first
            // calls may each build their own factory instance.
            if (divModNodeFactoryInstance == null) {
                divModNodeFactoryInstance = new DivModNodeFactory();
            }
            return divModNodeFactoryInstance;
        }

        public static BigDecimalNodes.DivModNode create(RubyNode a, RubyNode b) {
            return new DivModNodeGen(a, b);
        }

        @GeneratedBy(BigDecimalNodes.DivModNode.class)
        public static final class DivModNodeGen extends BigDecimalNodes.DivModNode implements SpecializedNode {

            private DivModNodeGen(RubyNode a, RubyNode b) {
                this.a_ = a;
                // The divisor child goes through castB before it is stored, so b_ can hold a
                // different node than the one passed in.
                this.b_ = castB(b);
                // Every instance starts uninitialized. The first execution chooses a
                // specialization from the actual operand values.
                specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {return specialization_.execute(frameValue);}

            @Override
            public void executeVoid(VirtualFrame frameValue) {specialization_.executeVoid(frameValue);}

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public com.oracle.truffle.api.nodes.Node deepCopy() {
                // After the copy, the specialization chain must point at the new root. Otherwise
                // the copied chain would keep executing the original node's a_ and b_ children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.DivModNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * The root is CompilationFinal because it is only reassigned through setRoot when
                 * the tree is copied.
                 */
                @CompilerDirectives.CompilationFinal protected DivModNodeGen root;

                BaseNode_(DivModNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(com.oracle.truffle.api.nodes.Node root) {
                    this.root = (DivModNodeGen) root;
                }

                protected final com.oracle.truffle.api.nodes.Node[] getSuppliedChildren() {
                    return new com.oracle.truffle.api.nodes.Node[]{root.a_, root.b_};
                }

                /**
                 * The frame passed in here is cast to VirtualFrame, so callers must supply a
                 * VirtualFrame.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object aValue, Object bValue) {
                    return execute_((VirtualFrame) frameValue, aValue, bValue);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object aValue, Object bValue);

                public Object execute(VirtualFrame frameValue) {
                    // The dividend child is evaluated before the divisor child, which keeps Ruby's
                    // left-to-right evaluation order for the operands.
                    Object aValue_ = root.a_.execute(frameValue);
                    Object bValue_ = root.b_.execute(frameValue);
                    return execute_(frameValue, aValue_, bValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                // Picks the first specialization whose guards accept the operands, or null if none does.
                protected final SpecializationNode createNext(Frame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        if (bValue instanceof DynamicObject) {
                            DynamicObject bValue_ = (DynamicObject) bValue;
                            // Order matters: guards are tried top to bottom and the first match
                            // wins. The plain divmod case needs both operands non-zero, the
                            // zero-dividend case needs a zero dividend with a non-zero divisor,
                            // and the zero-divisor case takes any normal dividend, including zero,
                            // so 0 divmod 0 lands there.
                            if ((BigDecimalCoreMethodNode.isNormal(aValue_)) && (BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) && !(BigDecimalCoreMethodNode.isNormalZero(aValue_)) && !(BigDecimalCoreMethodNode.isNormalZero(bValue_))) {
                                return DivmodNode_.create(root);
                            } else if ((BigDecimalCoreMethodNode.isNormal(aValue_)) && (BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) && (BigDecimalCoreMethodNode.isNormalZero(aValue_)) && !(BigDecimalCoreMethodNode.isNormalZero(bValue_))) {
                                return DivmodZeroDividendNode_.create(root);
                            } else if ((BigDecimalCoreMethodNode.isNormal(aValue_)) && (BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) && (BigDecimalCoreMethodNode.isNormalZero(bValue_))) {
                                return DivmodZeroDivisorNode_.create(root);
                            } else if ((RubyGuards.isRubyBigDecimal(bValue_)) && (!(BigDecimalCoreMethodNode.isNormal(aValue_)) || !(BigDecimalCoreMethodNode.isNormal(bValue_)))) {
                                {
                                    // These children and profiles are built once, when this
                                    // specialization is chosen. They are then owned by the
                                    // resulting node, so their profiling state persists across
                                    // later calls instead of being rebuilt each time.
                                    CallDispatchHeadNode signCall4 = CallDispatchHeadNode.createMethodCall();
                                    IntegerCastNode signIntegerCast4 = root.createIntegerCastNode();
                                    com.oracle.truffle.api.profiles.ConditionProfile nanProfile4 = com.oracle.truffle.api.profiles.ConditionProfile.createBinaryProfile();
                                    com.oracle.truffle.api.profiles.ConditionProfile normalNegProfile4 = com.oracle.truffle.api.profiles.ConditionProfile.createBinaryProfile();
                                    com.oracle.truffle.api.profiles.ConditionProfile negNormalProfile4 = com.oracle.truffle.api.profiles.ConditionProfile.createBinaryProfile();
                                    com.oracle.truffle.api.profiles.ConditionProfile infinityProfile4 = com.oracle.truffle.api.profiles.ConditionProfile.createBinaryProfile();
                                    return DivmodSpecialNode_.create(root, signCall4, signIntegerCast4, nanProfile4, normalNegProfile4, negNormalProfile4, infinityProfile4);
                                }
                            }
                        }
                    }
                    // A null result here means no specialization accepts these operand types. That
                    // happens, for example, when either value is not a DynamicObject.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(BigDecimalNodes.DivModNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(DivModNodeGen root) {
                    // The index Integer.MAX_VALUE keeps this node ordered after every real
                    // specialization, which use indexes 1 to 4, so it remains at the end of the
                    // chain as the fallback.
                    super(root, java.lang.Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    return uninitialized(frameValue, aValue, bValue);
                }

                static BaseNode_ create(DivModNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BigDecimalNodes.DivModNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(DivModNodeGen root) {
                    // Index 0 places this node ahead of every specialization in the chain.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object aValue, Object bValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, aValue, bValue));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    // Delegates to the chain of specializations installed after it. Each one
                    // re-checks its own guards and passes the call along on a miss.
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(DivModNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "divmod(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.DivModNode.class)
            private static final class DivmodNode_ extends BaseNode_ {

                DivmodNode_(DivModNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    // The guards are re-checked on every call because operand values can change
                    // between executions. On a miss, control falls through to the next
                    // specialization in the chain.
                    if (aValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        if (bValue instanceof DynamicObject) {
                            DynamicObject bValue_ = (DynamicObject) bValue;
                            if ((BigDecimalCoreMethodNode.isNormal(aValue_)) && (BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) && !(BigDecimalCoreMethodNode.isNormalZero(aValue_)) && !(BigDecimalCoreMethodNode.isNormalZero(bValue_))) {
                                return root.divmod(frameValue, aValue_, bValue_);
                            }
                        }
                    }
                    // When this node's guards fail, the call is passed to the next node, which
                    // eventually reaches the uninitialized node and can add a new specialization.
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(DivModNodeGen root) {
                    return new DivmodNode_(root);
                }
            }

            @GeneratedBy(methodName = "divmodZeroDividend(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.DivModNode.class)
            private static final class DivmodZeroDividendNode_ extends BaseNode_ {

                DivmodZeroDividendNode_(DivModNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        if (bValue instanceof DynamicObject) {
                            DynamicObject bValue_ = (DynamicObject) bValue;
                            if ((BigDecimalCoreMethodNode.isNormal(aValue_)) && (BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) && (BigDecimalCoreMethodNode.isNormalZero(aValue_)) && !(BigDecimalCoreMethodNode.isNormalZero(bValue_))) {
                                return root.divmodZeroDividend(frameValue, aValue_, bValue_);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(DivModNodeGen root) {
                    return new DivmodZeroDividendNode_(root);
                }
            }

            @GeneratedBy(methodName = "divmodZeroDivisor(DynamicObject, DynamicObject)", value = BigDecimalNodes.DivModNode.class)
            private static final class DivmodZeroDivisorNode_ extends BaseNode_ {

                DivmodZeroDivisorNode_(DivModNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        if (bValue instanceof DynamicObject) {
                            DynamicObject bValue_ = (DynamicObject) bValue;
                            if ((BigDecimalCoreMethodNode.isNormal(aValue_)) && (BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) && (BigDecimalCoreMethodNode.isNormalZero(bValue_))) {
                                // This is the only specialization that is called without the
                                // frame.
                                return root.divmodZeroDivisor(aValue_, bValue_);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(DivModNodeGen root) {
                    return new DivmodZeroDivisorNode_(root);
                }
            }

            @GeneratedBy(methodName = "divmodSpecial(VirtualFrame, DynamicObject, DynamicObject, CallDispatchHeadNode, IntegerCastNode, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile)", value = BigDecimalNodes.DivModNode.class)
            private static final class DivmodSpecialNode_ extends BaseNode_ {

                @Node.Child private CallDispatchHeadNode signCall;
                @Node.Child private IntegerCastNode signIntegerCast;
                private final com.oracle.truffle.api.profiles.ConditionProfile nanProfile;
                private final com.oracle.truffle.api.profiles.ConditionProfile normalNegProfile;
                private final com.oracle.truffle.api.profiles.ConditionProfile negNormalProfile;
                private final com.oracle.truffle.api.profiles.ConditionProfile infinityProfile;

                DivmodSpecialNode_(DivModNodeGen root, CallDispatchHeadNode signCall, IntegerCastNode signIntegerCast, com.oracle.truffle.api.profiles.ConditionProfile nanProfile, com.oracle.truffle.api.profiles.ConditionProfile normalNegProfile, com.oracle.truffle.api.profiles.ConditionProfile negNormalProfile, com.oracle.truffle.api.profiles.ConditionProfile infinityProfile) {
                    super(root, 4);
                    this.signCall = signCall;
                    this.signIntegerCast = signIntegerCast;
                    this.nanProfile = nanProfile;
                    this.normalNegProfile = normalNegProfile;
                    this.negNormalProfile = negNormalProfile;
                    this.infinityProfile = infinityProfile;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        if (bValue instanceof DynamicObject) {
                            DynamicObject bValue_ = (DynamicObject) bValue;
                            // This is the same guard used in createNext, so any operands that were
                            // accepted when the chain was built are also accepted here on later
                            // calls.
                            if ((RubyGuards.isRubyBigDecimal(bValue_)) && (!(BigDecimalCoreMethodNode.isNormal(aValue_)) || !(BigDecimalCoreMethodNode.isNormal(bValue_)))) {
                                return root.divmodSpecial(frameValue, aValue_, bValue_, signCall, signIntegerCast, nanProfile, normalNegProfile, negNormalProfile, infinityProfile);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(DivModNodeGen root, CallDispatchHeadNode signCall, IntegerCastNode signIntegerCast, com.oracle.truffle.api.profiles.ConditionProfile nanProfile, com.oracle.truffle.api.profiles.ConditionProfile normalNegProfile, com.oracle.truffle.api.profiles.ConditionProfile negNormalProfile, com.oracle.truffle.api.profiles.ConditionProfile infinityProfile) {
                    return new DivmodSpecialNode_(root, signCall, signIntegerCast, nanProfile, normalNegProfile, negNormalProfile, infinityProfile);
                }
            }

            @Node.Child private RubyNode a_;
            @Node.Child private RubyNode b_;
            @Node.Child private BaseNode_ specialization_;
        }
    }
    @GeneratedBy(BigDecimalNodes.RemainderNode.class)
    public static final class RemainderNodeFactory implements NodeFactory<BigDecimalNodes.RemainderNode> {

         private RemainderNodeFactory() {
             super();
         }

         @Override
         public Class<BigDecimalNodes.RemainderNode> getNodeClass() {
            return BigDecimalNodes.RemainderNode.class;
         }

         public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
         }

         public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class, RubyNode.class));
         }

         @Override
         public BigDecimalNodes.RemainderNode createNode(Object... arguments) {
            // Exactly two arguments are accepted, each null or a RubyNode. Any other count or type
            // throws IllegalArgumentException.
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
               return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            } else {
               throw new IllegalArgumentException("Invalid create signature.");
            }
         }

         public static NodeFactory<BigDecimalNodes.RemainderNode> getInstance() {
            // The instance is created lazily on first call with no locking. It is then reused.
            if (remainderNodeFactoryInstance == null) {
              remainderNodeFactoryInstance = new RemainderNodeFactory();
            }
            return remainderNodeFactoryInstance;
         }

         public static BigDecimalNodes.RemainderNode create(RubyNode a, RubyNode b) {
            return new RemainderNodeGen(a, b);
         }

        private static RemainderNodeFactory remainderNodeFactoryInstance;

        @GeneratedBy(BigDecimalNodes.RemainderNode.class)
        public static final class RemainderNodeGen extends BigDecimalNodes.RemainderNode implements SpecializedNode {

            @Child private RubyNode a_;
            @Child private RubyNode b_;

            @Child private BaseNode_ specialization_;

            private RemainderNodeGen(RubyNode a, RubyNode b) {
                super();
                this.a_ = a;
                // Only b goes through castB; a is stored as given.
                this.b_ = castB(b);
                // Every node starts uninitialized; the first execution picks a case from the
                // actual operands.
                specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The cost reported reflects the current state of the chain, so it changes as
                // cases are added.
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
                // Without updateRoot, the copied specialization nodes would still point at the
                // original root and read its children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.RemainderNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * root is compilation-final. It is replaced only through setRoot, which the copy
                 * logic uses to rebind the chain.
                 */
                @CompilerDirectives.CompilationFinal protected RemainderNodeGen root;

                BaseNode_(RemainderNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (RemainderNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // The children are read from root each time, so after a copy they come from
                    // the rebound root.
                    return new Node[] {root.a_, root.b_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object aValue, Object bValue) {
                    // The frame passed in here is assumed to be a VirtualFrame; any other Frame
                    // causes a ClassCastException.
                    return execute_((VirtualFrame) frameValue, aValue, bValue);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object aValue, Object bValue);

                public Object execute(VirtualFrame frameValue) {
                    // a is always evaluated before b, so any side effects of the child nodes
                    // happen in that order.
                    Object aValue_ = root.a_.execute(frameValue);
                    Object bValue_ = root.b_.execute(frameValue);
                    return execute_(frameValue, aValue_, bValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // The result is dropped, but both children are still evaluated and dispatched
                    // as in execute.
                    execute(frameValue);
                }

                /**
                 * Candidate cases are tried in a fixed order and the first whose guard holds is
                 * installed. The first two differ only in whether b is a normal zero, so at most
                 * one of them matches. The third takes any pair where b is a BigDecimal and either
                 * operand is not normal.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        if (BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_) && !BigDecimalCoreMethodNode.isNormalZero(bValue_)) {
                            return RemainderNode_.create(root);
                        }
                    }
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        if (BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_) && BigDecimalCoreMethodNode.isNormalZero(bValue_)) {
                            return RemainderZeroNode_.create(root);
                        }
                    }
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        if (RubyGuards.isRubyBigDecimal(bValue_) && (!BigDecimalCoreMethodNode.isNormal(aValue_) || !BigDecimalCoreMethodNode.isNormal(bValue_))) {
                            // A new binary profile is made each time this case is installed, so
                            // every installed node keeps its own branch counts rather than sharing
                            // them with other call sites.
                            ConditionProfile zeroProfile3 = ConditionProfile.createBinaryProfile();
                            return RemainderSpecialNode_.create(root, zeroProfile3);
                        }
                    }
                    // Null means none of the three guards accepted these operands, so no case is
                    // added to the chain for them.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(BigDecimalNodes.RemainderNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(RemainderNodeGen root) {
                    // The index is Integer.MAX_VALUE, so this node always sorts after every real
                    // case and stays at the tail of the chain. Reaching it means no installed
                    // guard matched, and it hands the operands to uninitialized to pick or add a
                    // case.
                    super(root, 2147483647);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    return uninitialized(frameValue, aValue, bValue);
                }

                static BaseNode_ create(RemainderNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BigDecimalNodes.RemainderNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(RemainderNodeGen root) {
                    // Index 0 puts this node before every real case (indices 1 to 3). It only
                    // forwards to the chain that follows.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object aValue, Object bValue) {
                    // The result of the normal merge is passed through polymorphicMerge so this
                    // head node stays in front of the merged chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, aValue, bValue));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(RemainderNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "remainder(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.RemainderNode.class)
            private static final class RemainderNode_ extends BaseNode_ {

                RemainderNode_(RemainderNodeGen root) {
                    // Index 1 matches the first branch of createNext, so chain order follows guard
                    // order.
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        // The guard is checked again on every call because an installed case stays
                        // in place when operands change. When it fails, the call falls through to
                        // the next node in the chain.
                        if (BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_) && !BigDecimalCoreMethodNode.isNormalZero(bValue_)) {
                            return root.remainder(frameValue, aValue_, bValue_);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(RemainderNodeGen root) {
                    return new RemainderNode_(root);
                }
            }

            @GeneratedBy(methodName = "remainderZero(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.RemainderNode.class)
            private static final class RemainderZeroNode_ extends BaseNode_ {

                RemainderZeroNode_(RemainderNodeGen root) {
                    // Index 2 matches the second branch of createNext.
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        // Re-checked on each call; a normal a with a normal zero b lands here, and
                        // anything else goes down the chain.
                        if (BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_) && BigDecimalCoreMethodNode.isNormalZero(bValue_)) {
                            return root.remainderZero(frameValue, aValue_, bValue_);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(RemainderNodeGen root) {
                    return new RemainderZeroNode_(root);
                }
            }

            @GeneratedBy(methodName = "remainderSpecial(VirtualFrame, DynamicObject, DynamicObject, ConditionProfile)", value = BigDecimalNodes.RemainderNode.class)
            private static final class RemainderSpecialNode_ extends BaseNode_ {

                private final ConditionProfile zeroProfile;

                RemainderSpecialNode_(RemainderNodeGen root, ConditionProfile zeroProfile) {
                    // Index 3 matches the third branch of createNext.
                    super(root, 3);
                    this.zeroProfile = zeroProfile;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        // Only b is required to be a BigDecimal here; a is only tested for being
                        // not normal. When it fails, the call goes to the next node.
                        if (RubyGuards.isRubyBigDecimal(bValue_) && (!BigDecimalCoreMethodNode.isNormal(aValue_) || !BigDecimalCoreMethodNode.isNormal(bValue_))) {
                            return root.remainderSpecial(frameValue, aValue_, bValue_, zeroProfile);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(RemainderNodeGen root, ConditionProfile zeroProfile) {
                    return new RemainderSpecialNode_(root, zeroProfile);
                }
            }

        }
    }

    @GeneratedBy(BigDecimalNodes.ModuloNode.class)
    public static final class ModuloNodeFactory implements NodeFactory<BigDecimalNodes.ModuloNode> {

         private ModuloNodeFactory() {
             super();
         }

         @Override
         public Class<BigDecimalNodes.ModuloNode> getNodeClass() {
            return BigDecimalNodes.ModuloNode.class;
         }

         public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
         }

         public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class, RubyNode.class));
         }

         @Override
         public BigDecimalNodes.ModuloNode createNode(Object... arguments) {
            // Two arguments, each null or a RubyNode; anything else throws
            // IllegalArgumentException.
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
               return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            } else {
               throw new IllegalArgumentException("Invalid create signature.");
            }
         }

         public static NodeFactory<BigDecimalNodes.ModuloNode> getInstance() {
            // Created lazily on first request with no locking, then reused.
            if (moduloNodeFactoryInstance == null) {
              moduloNodeFactoryInstance = new ModuloNodeFactory();
            }
            return moduloNodeFactoryInstance;
         }

         public static BigDecimalNodes.ModuloNode create(RubyNode a, RubyNode b) {
            return new ModuloNodeGen(a, b);
         }

        private static ModuloNodeFactory moduloNodeFactoryInstance;

        @GeneratedBy(BigDecimalNodes.ModuloNode.class)
        public static final class ModuloNodeGen extends BigDecimalNodes.ModuloNode implements SpecializedNode {

            @Child private RubyNode a_;
            @Child private RubyNode b_;

            @Child private BaseNode_ specialization_;

            private ModuloNodeGen(RubyNode a, RubyNode b) {
                super();
                this.a_ = a;
                // Only b is passed through castB; a is kept unchanged.
                this.b_ = castB(b);
                // Starts uninitialized; cases are installed on first use from the operand values
                // seen.
                specialization_ = UninitializedNode_.create(this);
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
                // updateRoot rebinds the copied chain to the new root so it reads the copy's a_
                // and b_.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.ModuloNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Compilation-final; it changes only through setRoot when the tree is copied.
                 */
                @CompilerDirectives.CompilationFinal protected ModuloNodeGen root;

                BaseNode_(ModuloNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ModuloNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Read through root, so a copy's chain sees that copy's children.
                    return new Node[] {root.a_, root.b_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object aValue, Object bValue) {
                    // The frame is cast to VirtualFrame, so callers must pass one.
                    return execute_((VirtualFrame) frameValue, aValue, bValue);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object aValue, Object bValue);

                public Object execute(VirtualFrame frameValue) {
                    // a is evaluated before b; that order is visible to any side effects in the
                    // children.
                    Object aValue_ = root.a_.execute(frameValue);
                    Object bValue_ = root.b_.execute(frameValue);
                    return execute_(frameValue, aValue_, bValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // The result is dropped, but the operands are still evaluated and dispatched.
                    execute(frameValue);
                }

                /**
                 * Same order as in RemainderNodeGen: non-zero normal divisor, then normal zero
                 * divisor, then the special case for non-normal operands. The first match wins and
                 * null means none applied.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        if (BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_) && !BigDecimalCoreMethodNode.isNormalZero(bValue_)) {
                            return ModuloNode_.create(root);
                        }
                    }
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        if (BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_) && BigDecimalCoreMethodNode.isNormalZero(bValue_)) {
                            return ModuloZeroNode_.create(root);
                        }
                    }
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        if (RubyGuards.isRubyBigDecimal(bValue_) && (!BigDecimalCoreMethodNode.isNormal(aValue_) || !BigDecimalCoreMethodNode.isNormal(bValue_))) {
                            // Five fresh binary profiles are made per installed node, one for each
                            // branch moduloSpecial reports on. They are passed in the order of the
                            // moduloSpecial signature, so that order must be kept.
                            ConditionProfile nanProfile3 = ConditionProfile.createBinaryProfile();
                            ConditionProfile normalNegProfile3 = ConditionProfile.createBinaryProfile();
                            ConditionProfile negNormalProfile3 = ConditionProfile.createBinaryProfile();
                            ConditionProfile posNegInfProfile3 = ConditionProfile.createBinaryProfile();
                            ConditionProfile negPosInfProfile3 = ConditionProfile.createBinaryProfile();
                            return ModuloSpecialNode_.create(root, nanProfile3, normalNegProfile3, negNormalProfile3, posNegInfProfile3, negPosInfProfile3);
                        }
                    }
                    // Null means none of the guards accepted these operands, so no case is added.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(BigDecimalNodes.ModuloNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ModuloNodeGen root) {
                    // The index is Integer.MAX_VALUE, so this node is always ordered last in the
                    // chain and only sees operands no installed case accepted.
                    super(root, 2147483647);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    return uninitialized(frameValue, aValue, bValue);
                }

                static BaseNode_ create(ModuloNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BigDecimalNodes.ModuloNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ModuloNodeGen root) {
                    // Index 0 keeps this node at the head, ahead of cases 1 to 3, and it only
                    // forwards.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object aValue, Object bValue) {
                    // The merged chain is wrapped by polymorphicMerge so this forwarding head
                    // stays first.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, aValue, bValue));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(ModuloNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "modulo(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.ModuloNode.class)
            private static final class ModuloNode_ extends BaseNode_ {

                ModuloNode_(ModuloNodeGen root) {
                    // Index 1 matches the first branch of createNext.
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        // Re-checked on every call; on failure the operands pass to the next node
                        // in the chain.
                        if (BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_) && !BigDecimalCoreMethodNode.isNormalZero(bValue_)) {
                            return root.modulo(frameValue, aValue_, bValue_);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(ModuloNodeGen root) {
                    return new ModuloNode_(root);
                }
            }

            @GeneratedBy(methodName = "moduloZero(DynamicObject, DynamicObject)", value = BigDecimalNodes.ModuloNode.class)
            private static final class ModuloZeroNode_ extends BaseNode_ {

                ModuloZeroNode_(ModuloNodeGen root) {
                    // Index 2 matches the second branch of createNext.
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        // moduloZero gets no frame, unlike the other two cases.
                        if (BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_) && BigDecimalCoreMethodNode.isNormalZero(bValue_)) {
                            return root.moduloZero(aValue_, bValue_);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(ModuloNodeGen root) {
                    return new ModuloZeroNode_(root);
                }
            }

            @GeneratedBy(methodName = "moduloSpecial(VirtualFrame, DynamicObject, DynamicObject, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile)", value = BigDecimalNodes.ModuloNode.class)
            private static final class ModuloSpecialNode_ extends BaseNode_ {

                private final ConditionProfile nanProfile;
                private final ConditionProfile normalNegProfile;
                private final ConditionProfile negNormalProfile;
                private final ConditionProfile posNegInfProfile;
                private final ConditionProfile negPosInfProfile;

                ModuloSpecialNode_(ModuloNodeGen root, ConditionProfile nanProfile, ConditionProfile normalNegProfile, ConditionProfile negNormalProfile, ConditionProfile posNegInfProfile, ConditionProfile negPosInfProfile) {
                    // Index 3 matches the third branch of createNext.
                    super(root, 3);
                    this.nanProfile = nanProfile;
                    this.normalNegProfile = normalNegProfile;
                    this.negNormalProfile = negNormalProfile;
                    this.posNegInfProfile = posNegInfProfile;
                    this.negPosInfProfile = negPosInfProfile;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        // Only b must be a BigDecimal; either operand being not normal selects
                        // this case.
                        if (RubyGuards.isRubyBigDecimal(bValue_) && (!BigDecimalCoreMethodNode.isNormal(aValue_) || !BigDecimalCoreMethodNode.isNormal(bValue_))) {
                            return root.moduloSpecial(frameValue, aValue_, bValue_, nanProfile, normalNegProfile, negNormalProfile, posNegInfProfile, negPosInfProfile);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(ModuloNodeGen root, ConditionProfile nanProfile, ConditionProfile normalNegProfile, ConditionProfile negNormalProfile, ConditionProfile posNegInfProfile, ConditionProfile negPosInfProfile) {
                    return new ModuloSpecialNode_(root, nanProfile, normalNegProfile, negNormalProfile, posNegInfProfile, negPosInfProfile);
                }
            }

        }
    }

    @GeneratedBy(BigDecimalNodes.PowerNode.class)
    public static final class PowerNodeFactory implements NodeFactory<BigDecimalNodes.PowerNode> {

        @Override
        public Class<BigDecimalNodes.PowerNode> getNodeClass() {
            return BigDecimalNodes.PowerNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                    RubyNode.class,
                    RubyNode.class,
                    RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.<Class<?>>asList(
                            RubyNode.class,
                            RubyNode.class,
                            RubyNode.class));
        }

        @Override
        public BigDecimalNodes.PowerNode createNode(Object... arguments) {
            // Each argument may be null or a RubyNode. Anything else, or a number of arguments
            // other than three, is rejected.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1], (RubyNode) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BigDecimalNodes.PowerNode> getInstance() {
            if (powerNodeFactoryInstance == null) {
                powerNodeFactoryInstance = new PowerNodeFactory();
            }
            return powerNodeFactoryInstance;
        }

        private static PowerNodeFactory powerNodeFactoryInstance;

        private PowerNodeFactory() {
        }

        public static BigDecimalNodes.PowerNode create(RubyNode self, RubyNode exponent, RubyNode precision) {
            return new PowerNodeGen(self, exponent, precision);
        }

        @GeneratedBy(BigDecimalNodes.PowerNode.class)
        public static final class PowerNodeGen extends BigDecimalNodes.PowerNode implements SpecializedNode {

            @Child private RubyNode self_;
            @Child private RubyNode exponent_;
            @Child private RubyNode precision_;

            /**
             * These fields are null until the first execution. They then hold int.class or
             * Object.class, and Object.class is never narrowed back to int.class.
             */
            @CompilerDirectives.CompilationFinal private Class<?> exponentType_;
            @CompilerDirectives.CompilationFinal private Class<?> precisionType_;

            @Child private BaseNode_ specialization_;

            private PowerNodeGen(RubyNode self, RubyNode exponent, RubyNode precision) {
                this.self_ = self;
                this.exponent_ = exponent;
                this.precision_ = precision;
                // Every new node starts unspecialized. The first execution picks a specialization
                // based on the values it sees.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The reported cost is that of the current specialization chain, so it changes as
                // the node specializes.
                return specialization_.getNodeCost();
            }

            @Override
            public Object executePower(VirtualFrame frameValue, Object selfValue, Object exponentValue, Object precisionValue) {
                return specialization_.execute1(frameValue, selfValue, exponentValue, precisionValue);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute0(frameValue);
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
                // After copying, the specialization nodes still point at the old root. updateRoot
                // repoints them at the copy, and without it the copy would read the original's
                // children and type caches.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.PowerNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected PowerNodeGen root;

                BaseNode_(PowerNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (PowerNodeGen) root;
                }

                /**
                 * The order here must match the child fields and the execution signature: self,
                 * exponent, precision.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {
                        root.self_,
                        root.exponent_,
                        root.precision_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object selfValue, Object exponentValue, Object precisionValue) {
                    return execute1((VirtualFrame) frameValue, selfValue, exponentValue, precisionValue);
                }

                public abstract Object execute1(VirtualFrame frameValue, Object selfValue, Object exponentValue, Object precisionValue);

                /**
                 * Children are evaluated in declaration order: self, then exponent, then
                 * precision. Exponent and precision go through the cached-type helpers.
                 */
                public Object execute0(VirtualFrame frameValue) {
                    Object selfValue_ = root.self_.execute(frameValue);
                    Object exponentValue_ = executeExponent_(frameValue);
                    Object precisionValue_ = executePrecision_(frameValue);
                    return execute1(frameValue, selfValue_, exponentValue_, precisionValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute0(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object selfValue, Object exponentValue, Object precisionValue) {
                    if (selfValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(exponentValue)) {
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        // Specializations are tried in order: a finite self with no precision goes
                        // to Power0, a finite self with an integer precision goes to Power1, and
                        // any self that is not normal goes to Power2 whatever the precision is.
                        // The profiles are created here so that each specialization instance gets
                        // its own.
                        if (precisionValue instanceof NotProvided && (BigDecimalCoreMethodNode.isNormal((selfValue_)))) {
                            return Power0Node_.create(root, exponentValue);
                        } else if (RubyTypesGen.isImplicitInteger(precisionValue) && (BigDecimalCoreMethodNode.isNormal((selfValue_)))) {
                            ConditionProfile positiveExponentProfile2 = ConditionProfile.createBinaryProfile();
                            ConditionProfile zeroProfile2 = ConditionProfile.createBinaryProfile();
                            ConditionProfile zeroExponentProfile2 = ConditionProfile.createBinaryProfile();
                            return Power1Node_.create(root, exponentValue, precisionValue, positiveExponentProfile2, zeroProfile2, zeroExponentProfile2);
                        } else if (!(BigDecimalCoreMethodNode.isNormal((selfValue_)))) {
                            BranchProfile nanProfile3 = BranchProfile.create();
                            BranchProfile posInfinityProfile3 = BranchProfile.create();
                            BranchProfile negInfinityProfile3 = BranchProfile.create();
                            BranchProfile negZeroProfile3 = BranchProfile.create();
                            return Power2Node_.create(root, exponentValue, nanProfile3, posInfinityProfile3, negInfinityProfile3, negZeroProfile3);
                        }
                    }
                    // No specialization matches, for example when self is not a DynamicObject or
                    // the exponent is not an implicit integer. The null tells the caller that no
                    // specialization applies to these values.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                protected final Object executeExponent_(Frame frameValue) {
                    Class<?> exponentType_ = root.exponentType_;
                    try {
                        // Once the exponent has been seen as an int, execute it unboxed. If it
                        // later yields something else, the catch below widens the cache.
                        if (exponentType_ == int.class) {
                            return root.exponent_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (exponentType_ == null) {
                            // The first execution has not seen a type yet. Deopt before writing
                            // the compilation-final field, so compiled code never reads a stale
                            // value.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = root.exponent_.execute((VirtualFrame) frameValue);
                                // Only a boxed Integer narrows the exponent to int. Any other
                                // value, such as a long, makes this node use the generic execute
                                // from now on.
                                if (value instanceof Integer) {
                                    type = int.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                // This runs in a finally block so the type is recorded even if the
                                // child throws. In that case it stays Object, and the node then
                                // always takes the generic path.
                                root.exponentType_ = type;
                            }
                        }
                        return (root.exponent_.execute((VirtualFrame) frameValue));
                    } catch (UnexpectedResultException ex) {
                        // The child returned a value that is not an int, so the cached int
                        // assumption is dropped for good. The value the child actually produced is
                        // still returned.
                        root.exponentType_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * This follows the same caching rules as executeExponent_, but for the precision
                 * child. NotProvided or other non-Integer values settle the type to Object.
                 */
                protected final Object executePrecision_(Frame frameValue) {
                    Class<?> precisionType_ = root.precisionType_;
                    try {
                        if (precisionType_ == int.class) {
                            return root.precision_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (precisionType_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = root.precision_.execute((VirtualFrame) frameValue);
                                if (value instanceof Integer) {
                                    type = int.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                // The type is recorded even if the child throws, exactly as for
                                // the exponent.
                                root.precisionType_ = type;
                            }
                        }
                        return (root.precision_.execute((VirtualFrame) frameValue));
                    } catch (UnexpectedResultException ex) {
                        // A non-int precision widens the cache to Object permanently.
                        root.precisionType_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(BigDecimalNodes.PowerNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(PowerNodeGen root) {
                    // The uninitialized node sits at index Integer.MAX_VALUE so that it always
                    // stays at the end of the specialization chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, Object selfValue, Object exponentValue, Object precisionValue) {
                    return uninitialized(frameValue, selfValue, exponentValue, precisionValue);
                }

                static BaseNode_ create(PowerNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BigDecimalNodes.PowerNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(PowerNodeGen root) {
                    // The polymorphic node uses index 0 so that it heads the chain once more than
                    // one specialization is active.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object selfValue, Object exponentValue, Object precisionValue) {
                    // This wraps the result of the ordinary merge so that the chain gains a
                    // polymorphic head when a new specialization is added.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, selfValue, exponentValue, precisionValue));
                }

                @Override
                public Object execute1(VirtualFrame frameValue, Object selfValue, Object exponentValue, Object precisionValue) {
                    // The polymorphic head does no work of its own. It hands the call to the first
                    // concrete specialization after it.
                    return getNext().execute1(frameValue, selfValue, exponentValue, precisionValue);
                }

                static BaseNode_ create(PowerNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "power(VirtualFrame, DynamicObject, int, NotProvided)", value = BigDecimalNodes.PowerNode.class)
            private static final class Power0Node_ extends BaseNode_ {

                private final Class<?> exponentImplicitType;

                Power0Node_(PowerNodeGen root, Object exponentValue) {
                    // The indices 1, 2 and 3 follow the declaration order of the power overloads
                    // and set where each specialization sits in the chain.
                    super(root, 1);
                    // Records which implicit-integer source type the exponent had when this node
                    // was built. Later values are checked and converted against that one type
                    // only.
                    this.exponentImplicitType = RubyTypesGen.getImplicitIntegerClass(exponentValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two Power0 nodes count as the same only if they coerce the exponent from the
                    // same implicit type. This keeps nodes for different source types from being
                    // merged.
                    return super.isSame(other) && (this.exponentImplicitType == ((Power0Node_) other).exponentImplicitType);
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject selfValue_;
                    try {
                        selfValue_ = root.self_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Self was not a DynamicObject. The exponent and precision are still
                        // evaluated, in order, so each child runs exactly once before the next
                        // specialization takes over.
                        Object exponentValue = executeExponent_(frameValue);
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute1(frameValue, ex.getResult(), exponentValue, precisionValue);
                    }
                    int exponentValue_;
                    try {
                        if (exponentImplicitType == int.class) {
                            exponentValue_ = root.exponent_.executeInteger(frameValue);
                        } else {
                            Object exponentValue__ = executeExponent_(frameValue);
                            exponentValue_ = RubyTypesGen.expectImplicitInteger(exponentValue__, exponentImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The exponent failed to narrow. The precision is still evaluated so that
                        // every child has run before the call falls through with the unexpected
                        // value.
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute1(frameValue, selfValue_, ex.getResult(), precisionValue);
                    }
                    NotProvided precisionValue_;
                    try {
                        precisionValue_ = root.precision_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Precision was supplied, so this specialization no longer fits. All three
                        // values are passed on and none are re-executed.
                        return getNext().execute1(frameValue, selfValue_, exponentValue_, ex.getResult());
                    }
                    // The isNormal guard is checked only after all children have been evaluated. A
                    // self that is not normal must be handled by a later specialization such as
                    // Power2.
                    if (BigDecimalCoreMethodNode.isNormal((selfValue_))) {
                        return root.power(frameValue, selfValue_, exponentValue_, precisionValue_);
                    } else {
                        return getNext().execute1(frameValue, selfValue_, exponentValue_, precisionValue_);
                    }
                }

                @Override
                public Object execute1(VirtualFrame frameValue, Object selfValue, Object exponentValue, Object precisionValue) {
                    // These are the same guards as in createNext. The exponent must also match the
                    // implicit integer type that was captured when this node was built.
                    if ((selfValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(exponentValue, exponentImplicitType)) && (precisionValue instanceof NotProvided)) {
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        int exponentValue_ = RubyTypesGen.asImplicitInteger(exponentValue, exponentImplicitType);
                        NotProvided precisionValue_ = (NotProvided) precisionValue;
                        if (BigDecimalCoreMethodNode.isNormal((selfValue_))) {
                            return root.power(frameValue, selfValue_, exponentValue_, precisionValue_);
                        }
                    }
                    return getNext().execute1(frameValue, selfValue, exponentValue, precisionValue);
                }

                static BaseNode_ create(PowerNodeGen root, Object exponentValue) {
                    return new Power0Node_(root, exponentValue);
                }
            }

            @GeneratedBy(methodName = "power(VirtualFrame, DynamicObject, int, int, ConditionProfile, ConditionProfile, ConditionProfile)", value = BigDecimalNodes.PowerNode.class)
            private static final class Power1Node_ extends BaseNode_ {

                private final ConditionProfile positiveExponentProfile;
                private final ConditionProfile zeroProfile;
                private final ConditionProfile zeroExponentProfile;
                private final Class<?> exponentImplicitType;
                private final Class<?> precisionImplicitType;

                Power1Node_(PowerNodeGen root, Object exponentValue, Object precisionValue, ConditionProfile positiveExponentProfile, ConditionProfile zeroProfile, ConditionProfile zeroExponentProfile) {
                    super(root, 2);
                    // Both implicit-integer source types are fixed at creation, taken from the
                    // first exponent and precision that reached this specialization.
                    this.exponentImplicitType = RubyTypesGen.getImplicitIntegerClass(exponentValue);
                    this.precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precisionValue);
                    this.positiveExponentProfile = positiveExponentProfile;
                    this.zeroProfile = zeroProfile;
                    this.zeroExponentProfile = zeroExponentProfile;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Both the exponent and the precision implicit types must match for two Power1
                    // nodes to count as the same.
                    return super.isSame(other) && (this.exponentImplicitType == ((Power1Node_) other).exponentImplicitType) && (this.precisionImplicitType == ((Power1Node_) other).precisionImplicitType);
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject selfValue_;
                    try {
                        selfValue_ = root.self_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Even when self fails to narrow, the exponent and precision are evaluated
                        // before falling through, so that child side effects happen once and in
                        // order.
                        Object exponentValue = executeExponent_(frameValue);
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute1(frameValue, ex.getResult(), exponentValue, precisionValue);
                    }
                    int exponentValue_;
                    try {
                        if (exponentImplicitType == int.class) {
                            exponentValue_ = root.exponent_.executeInteger(frameValue);
                        } else {
                            Object exponentValue__ = executeExponent_(frameValue);
                            exponentValue_ = RubyTypesGen.expectImplicitInteger(exponentValue__, exponentImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // When the exponent fails to narrow, the precision is still evaluated
                        // before falling through.
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute1(frameValue, selfValue_, ex.getResult(), precisionValue);
                    }
                    int precisionValue_;
                    try {
                        if (precisionImplicitType == int.class) {
                            precisionValue_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precisionValue__ = executePrecision_(frameValue);
                            precisionValue_ = RubyTypesGen.expectImplicitInteger(precisionValue__, precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // When the precision is not an implicit integer of the cached type, the
                        // call falls through with the values already computed.
                        return getNext().execute1(frameValue, selfValue_, exponentValue_, ex.getResult());
                    }
                    // This specialization only serves finite values. A self that is not normal
                    // goes on down the chain.
                    if (BigDecimalCoreMethodNode.isNormal((selfValue_))) {
                        return root.power(frameValue, selfValue_, exponentValue_, precisionValue_, positiveExponentProfile, zeroProfile, zeroExponentProfile);
                    } else {
                        return getNext().execute1(frameValue, selfValue_, exponentValue_, precisionValue_);
                    }
                }

                @Override
                public Object execute1(VirtualFrame frameValue, Object selfValue, Object exponentValue, Object precisionValue) {
                    if ((selfValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(exponentValue, exponentImplicitType)) && (RubyTypesGen.isImplicitInteger(precisionValue, precisionImplicitType))) {
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        int exponentValue_ = RubyTypesGen.asImplicitInteger(exponentValue, exponentImplicitType);
                        int precisionValue_ = RubyTypesGen.asImplicitInteger(precisionValue, precisionImplicitType);
                        if (BigDecimalCoreMethodNode.isNormal((selfValue_))) {
                            return root.power(frameValue, selfValue_, exponentValue_, precisionValue_, positiveExponentProfile, zeroProfile, zeroExponentProfile);
                        }
                    }
                    return getNext().execute1(frameValue, selfValue, exponentValue, precisionValue);
                }

                static BaseNode_ create(PowerNodeGen root, Object exponentValue, Object precisionValue, ConditionProfile positiveExponentProfile, ConditionProfile zeroProfile, ConditionProfile zeroExponentProfile) {
                    return new Power1Node_(root, exponentValue, precisionValue, positiveExponentProfile, zeroProfile, zeroExponentProfile);
                }
            }

            @GeneratedBy(methodName = "power(VirtualFrame, DynamicObject, int, Object, BranchProfile, BranchProfile, BranchProfile, BranchProfile)", value = BigDecimalNodes.PowerNode.class)
            private static final class Power2Node_ extends BaseNode_ {

                private final BranchProfile nanProfile;
                private final BranchProfile posInfinityProfile;
                private final BranchProfile negInfinityProfile;
                private final BranchProfile negZeroProfile;
                private final Class<?> exponentImplicitType;

                Power2Node_(PowerNodeGen root, Object exponentValue, BranchProfile nanProfile, BranchProfile posInfinityProfile, BranchProfile negInfinityProfile, BranchProfile negZeroProfile) {
                    super(root, 3);
                    // The exponent source type is captured here. The four branch profiles are
                    // passed in so that each instance has its own.
                    this.exponentImplicitType = RubyTypesGen.getImplicitIntegerClass(exponentValue);
                    this.nanProfile = nanProfile;
                    this.posInfinityProfile = posInfinityProfile;
                    this.negInfinityProfile = negInfinityProfile;
                    this.negZeroProfile = negZeroProfile;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Only the exponent implicit type separates Power2 instances, because the
                    // precision is untyped.
                    return super.isSame(other) && (this.exponentImplicitType == ((Power2Node_) other).exponentImplicitType);
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject selfValue_;
                    try {
                        selfValue_ = root.self_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object exponentValue = executeExponent_(frameValue);
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute1(frameValue, ex.getResult(), exponentValue, precisionValue);
                    }
                    int exponentValue_;
                    try {
                        if (exponentImplicitType == int.class) {
                            exponentValue_ = root.exponent_.executeInteger(frameValue);
                        } else {
                            Object exponentValue__ = executeExponent_(frameValue);
                            exponentValue_ = RubyTypesGen.expectImplicitInteger(exponentValue__, exponentImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute1(frameValue, selfValue_, ex.getResult(), precisionValue);
                    }
                    // Precision is not narrowed here. Power2 accepts any precision value,
                    // including NotProvided or an integer.
                    Object precisionValue_ = executePrecision_(frameValue);
                    // The guard is inverted compared with Power0 and Power1. Only a self that is
                    // not normal is handled here.
                    if (!BigDecimalCoreMethodNode.isNormal((selfValue_))) {
                        return root.power(frameValue, selfValue_, exponentValue_, precisionValue_, nanProfile, posInfinityProfile, negInfinityProfile, negZeroProfile);
                    } else {
                        return getNext().execute1(frameValue, selfValue_, exponentValue_, precisionValue_);
                    }
                }

                @Override
                public Object execute1(VirtualFrame frameValue, Object selfValue, Object exponentValue, Object precisionValue) {
                    // The guard has no precision check, which matches the Object precision
                    // parameter of this power overload.
                    if ((selfValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(exponentValue, exponentImplicitType))) {
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        int exponentValue_ = RubyTypesGen.asImplicitInteger(exponentValue, exponentImplicitType);
                        if (!BigDecimalCoreMethodNode.isNormal((selfValue_))) {
                            return root.power(frameValue, selfValue_, exponentValue_, precisionValue, nanProfile, posInfinityProfile, negInfinityProfile, negZeroProfile);
                        }
                    }
                    return getNext().execute1(frameValue, selfValue, exponentValue, precisionValue);
                }

                static BaseNode_ create(PowerNodeGen root, Object exponentValue, BranchProfile nanProfile, BranchProfile posInfinityProfile, BranchProfile negInfinityProfile, BranchProfile negZeroProfile) {
                    return new Power2Node_(root, exponentValue, nanProfile, posInfinityProfile, negInfinityProfile, negZeroProfile);
                }
            }
        }
    }

    @GeneratedBy(BigDecimalNodes.SqrtNode.class)
    public static final class SqrtNodeFactory implements NodeFactory<BigDecimalNodes.SqrtNode> {

        private SqrtNodeFactory() {
        }

        @Override
        public Class<BigDecimalNodes.SqrtNode> getNodeClass() {
            return BigDecimalNodes.SqrtNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class[] {RubyNode.class, RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[] {Arrays.asList(new Class[] {RubyNode.class, RubyNode.class})});
        }

        @Override
        public BigDecimalNodes.SqrtNode createNode(Object... arguments) {
            // Exactly two arguments, each either null or a RubyNode; null passes the instanceof
            // test, so a null child is accepted here.
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode)
                    && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Lazy singleton with no synchronization; two threads calling at once could each build an
         * instance, which is harmless because the factory has no state.
         */
        private static SqrtNodeFactory sqrtNodeFactoryInstance;

        public static NodeFactory<BigDecimalNodes.SqrtNode> getInstance() {
            if (sqrtNodeFactoryInstance == null) {
                sqrtNodeFactoryInstance = new SqrtNodeFactory();
            }
            return sqrtNodeFactoryInstance;
        }

        public static BigDecimalNodes.SqrtNode create(RubyNode self, RubyNode precision) {
            return new SqrtNodeGen(self, precision);
        }

        @GeneratedBy(BigDecimalNodes.SqrtNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class SqrtNodeGen extends BigDecimalNodes.SqrtNode implements SpecializedNode {

            @Child private RubyNode self_;
            @Child private RubyNode precision_;
            /**
             * CompilationFinal: compiled code treats the cached precision type as a constant, so
             * any change must invalidate that code first.
             */
            @CompilerDirectives.CompilationFinal private Class<?> precisionType_;

            /**
             * Head of the specialization chain; starts as the uninitialized node and is rewritten
             * as new argument types turn up.
             */
            @Child private BaseNode_ specialization_;

            private SqrtNodeGen(RubyNode self, RubyNode precision) {
                this.self_ = self;
                this.precision_ = precision;
                // No specialization exists before the first run; the first execute goes through
                // uninitialized() and builds one.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object executeSqrt(VirtualFrame frameValue, DynamicObject selfValue, int precisionValue) {
                return specialization_.execute1(frameValue, selfValue, precisionValue);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute0(frameValue);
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
                // The copy's specialization nodes still point at the old root, so updateRoot
                // repoints them at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.SqrtNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Back-reference to the owning node, used to reach the children and the
                 * specialization methods; setRoot resets it after a deep copy.
                 */
                @CompilerDirectives.CompilationFinal protected SqrtNodeGen root;

                BaseNode_(SqrtNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(Node r) {
                    this.root = (SqrtNodeGen) r;
                }

                /**
                 * Order matches the execution signature: self first, then precision.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.self_, root.precision_};
                }

                public abstract Object execute_(VirtualFrame frameValue, Object selfValue, Object precisionValue);

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object selfValue, Object precisionValue) {
                    return execute_((VirtualFrame) frameValue, selfValue, precisionValue);
                }

                public Object execute1(VirtualFrame frameValue, DynamicObject selfValue, int precisionValue) {
                    return execute_(frameValue, selfValue, precisionValue);
                }

                /**
                 * Generic path: both children are evaluated here, self before precision, and the
                 * results go into the chain.
                 */
                public Object execute0(VirtualFrame frameValue) {
                    Object selfValue_ = root.self_.execute(frameValue);
                    Object precisionValue_ = executePrecision_(frameValue);
                    return execute_(frameValue, selfValue_, precisionValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute0(frameValue);
                }

                /**
                 * Picks the specialization for values that no cached node accepted, testing guards
                 * in a fixed order: negative precision, zero, normal value with positive
                 * precision, then non-normal value with positive precision. Returns null when self
                 * is not a DynamicObject or the precision is not an implicit integer, so no
                 * specialization applies.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object selfValue, Object precisionValue) {
                    if (selfValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(precisionValue)) {
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        int precisionValue_ = RubyTypesGen.asImplicitInteger(precisionValue);
                        if (precisionValue_ < 0) {
                            // The raw precisionValue is passed, not the int, because the new node
                            // records which implicit integer type it came from.
                            return SqrtNegativePrecisionNode_.create(root, precisionValue);
                        }
                        if (precisionValue_ == 0) {
                            return SqrtZeroPrecisionNode_.create(root, precisionValue);
                        }
                        // The precisionValue_ > 0 test repeats what the two earlier branches
                        // already ensure, but it keeps the guard identical to the one SqrtNode_
                        // checks at run time.
                        if (BigDecimalCoreMethodNode.isNormal(selfValue_) && precisionValue_ > 0) {
                            // Each new node gets its own profile objects, so branch statistics are
                            // not shared across specializations.
                            ConditionProfile positiveValueProfile3 = ConditionProfile.createBinaryProfile();
                            return SqrtNode_.create(root, precisionValue, positiveValueProfile3);
                        }
                        if (!BigDecimalCoreMethodNode.isNormal(selfValue_) && precisionValue_ > 0) {
                            BranchProfile nanProfile4 = BranchProfile.create();
                            BranchProfile posInfProfile4 = BranchProfile.create();
                            BranchProfile negInfProfile4 = BranchProfile.create();
                            BranchProfile negZeroProfile4 = BranchProfile.create();
                            return SqrtSpecialNode_.create(root, precisionValue, nanProfile4, posInfProfile4, negInfProfile4, negZeroProfile4);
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

                protected final Object executePrecision_(Frame frameValue) {
                    // Reads the type the precision child has produced so far; null means it has
                    // never run, int.class that it has only produced Integer, Object.class that it
                    // has produced something else at least once.
                    Class<?> precisionType_ = root.precisionType_;
                    try {
                        if (precisionType_ == int.class) {
                            return root.precision_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            if (precisionType_ == null) {
                                // The first run records a result type, so any compiled code that
                                // assumed an empty cache must be thrown away before the field is
                                // written.
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                Class<?> _type = Object.class;
                                try {
                                    Object _value = root.precision_.execute((VirtualFrame) frameValue);
                                    if (_value instanceof Integer) {
                                        _type = int.class;
                                    } else {
                                        _type = Object.class;
                                    }
                                    return _value;
                                } finally {
                                    root.precisionType_ = _type;
                                }
                            } else {
                                return root.precision_.execute((VirtualFrame) frameValue);
                            }
                        }
                    } catch (UnexpectedResultException ex) {
                        root.precisionType_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(BigDecimalNodes.SqrtNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SqrtNodeGen root) {
                    // Integer.MAX_VALUE puts this node last in the chain, so a value no cached
                    // node accepts reaches uninitialized() and a new specialization is created.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object selfValue, Object precisionValue) {
                    return uninitialized(frameValue, selfValue, precisionValue);
                }

                static BaseNode_ create(SqrtNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BigDecimalNodes.SqrtNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SqrtNodeGen root) {
                    // Depth 0 puts this node at the head of the chain once the node turns
                    // polymorphic; it just passes every call to the nodes after it.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object selfValue, Object precisionValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, selfValue, precisionValue));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object selfValue, Object precisionValue) {
                    return getNext().execute_(frameValue, selfValue, precisionValue);
                }

                static BaseNode_ create(SqrtNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "sqrtNegativePrecision(VirtualFrame, DynamicObject, int)", value = BigDecimalNodes.SqrtNode.class)
            private static final class SqrtNegativePrecisionNode_ extends BaseNode_ {

                /**
                 * The implicit integer type seen when this node was built; the node handles only
                 * precision values that convert from this same type.
                 */
                private final Class<?> precisionImplicitType;

                SqrtNegativePrecisionNode_(SqrtNodeGen root, Object precisionValue) {
                    // The depth numbers 1 to 4 give the chain order, which matches the guard order
                    // in createNext: negative, zero, sqrt, sqrtSpecial.
                    super(root, 1);
                    this.precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precisionValue);
                }

                /**
                 * Two nodes of this kind are only the same if they were built for the same
                 * implicit integer type, so a value of another type gets a node of its own.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && precisionImplicitType == ((SqrtNegativePrecisionNode_) other).precisionImplicitType;
                }

                /**
                 * Runs both children itself and only runs the specialization when both produce the
                 * expected types. If self is not a DynamicObject, precision is still evaluated
                 * before passing on, so the next node gets both values and no child runs twice.
                 */
                @Override
                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject selfValue_;
                    try {
                        selfValue_ = root.self_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), precisionValue);
                    }
                    int precisionValue_;
                    try {
                        // When precision was seen as a plain int, executeInteger avoids boxing;
                        // otherwise the generic value is converted through the recorded implicit
                        // type.
                        if (precisionImplicitType == int.class) {
                            precisionValue_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precisionValue__ = executePrecision_(frameValue);
                            precisionValue_ = RubyTypesGen.expectImplicitInteger(precisionValue__, precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // self has already been evaluated, so the fallback reuses selfValue_
                        // rather than running the child again.
                        return getNext().execute_(frameValue, selfValue_, ex.getResult());
                    }
                    if (precisionValue_ < 0) {
                        return root.sqrtNegativePrecision(frameValue, selfValue_, precisionValue_);
                    }
                    // Types matched but the guard failed, so the call falls through to the next
                    // node, which may also trigger a new specialization.
                    return getNext().execute_(frameValue, selfValue_, precisionValue_);
                }

                /**
                 * Fast entry for callers that already hold a DynamicObject and an int: only the
                 * guard is checked, with no type checks.
                 */
                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject selfValue, int precisionValue) {
                    if (precisionValue < 0) {
                        return root.sqrtNegativePrecision(frameValue, selfValue, precisionValue);
                    }
                    return getNext().execute1(frameValue, selfValue, precisionValue);
                }

                /**
                 * Generic entry used by the chain and by fallbacks; the value must pass the
                 * DynamicObject check, the implicit integer check for the recorded type, and the
                 * guard.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object selfValue, Object precisionValue) {
                    if (selfValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(precisionValue, precisionImplicitType)) {
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        int precisionValue_ = RubyTypesGen.asImplicitInteger(precisionValue, precisionImplicitType);
                        if (precisionValue_ < 0) {
                            return root.sqrtNegativePrecision(frameValue, selfValue_, precisionValue_);
                        }
                    }
                    return getNext().execute_(frameValue, selfValue, precisionValue);
                }

                static BaseNode_ create(SqrtNodeGen root, Object precisionValue) {
                    return new SqrtNegativePrecisionNode_(root, precisionValue);
                }
            }

            @GeneratedBy(methodName = "sqrtZeroPrecision(VirtualFrame, DynamicObject, int)", value = BigDecimalNodes.SqrtNode.class)
            private static final class SqrtZeroPrecisionNode_ extends BaseNode_ {

                private final Class<?> precisionImplicitType;

                SqrtZeroPrecisionNode_(SqrtNodeGen root, Object precisionValue) {
                    super(root, 2);
                    this.precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precisionValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && precisionImplicitType == ((SqrtZeroPrecisionNode_) other).precisionImplicitType;
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject selfValue_;
                    try {
                        selfValue_ = root.self_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), precisionValue);
                    }
                    int precisionValue_;
                    try {
                        if (precisionImplicitType == int.class) {
                            precisionValue_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precisionValue__ = executePrecision_(frameValue);
                            precisionValue_ = RubyTypesGen.expectImplicitInteger(precisionValue__, precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, selfValue_, ex.getResult());
                    }
                    if (precisionValue_ == 0) {
                        return root.sqrtZeroPrecision(frameValue, selfValue_, precisionValue_);
                    }
                    return getNext().execute_(frameValue, selfValue_, precisionValue_);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject selfValue, int precisionValue) {
                    if (precisionValue == 0) {
                        return root.sqrtZeroPrecision(frameValue, selfValue, precisionValue);
                    }
                    return getNext().execute1(frameValue, selfValue, precisionValue);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object selfValue, Object precisionValue) {
                    if (selfValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(precisionValue, precisionImplicitType)) {
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        int precisionValue_ = RubyTypesGen.asImplicitInteger(precisionValue, precisionImplicitType);
                        if (precisionValue_ == 0) {
                            return root.sqrtZeroPrecision(frameValue, selfValue_, precisionValue_);
                        }
                    }
                    return getNext().execute_(frameValue, selfValue, precisionValue);
                }

                static BaseNode_ create(SqrtNodeGen root, Object precisionValue) {
                    return new SqrtZeroPrecisionNode_(root, precisionValue);
                }
            }

            @GeneratedBy(methodName = "sqrt(VirtualFrame, DynamicObject, int, ConditionProfile)", value = BigDecimalNodes.SqrtNode.class)
            private static final class SqrtNode_ extends BaseNode_ {

                /**
                 * Built once in createNext and reused on every call, so the profile keeps counting
                 * across calls to this node.
                 */
                private final ConditionProfile positiveValueProfile;
                private final Class<?> precisionImplicitType;

                SqrtNode_(SqrtNodeGen root, Object precisionValue, ConditionProfile positiveValueProfile) {
                    super(root, 3);
                    this.precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precisionValue);
                    this.positiveValueProfile = positiveValueProfile;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && precisionImplicitType == ((SqrtNode_) other).precisionImplicitType;
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject selfValue_;
                    try {
                        selfValue_ = root.self_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), precisionValue);
                    }
                    int precisionValue_;
                    try {
                        if (precisionImplicitType == int.class) {
                            precisionValue_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precisionValue__ = executePrecision_(frameValue);
                            precisionValue_ = RubyTypesGen.expectImplicitInteger(precisionValue__, precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, selfValue_, ex.getResult());
                    }
                    // Same guard as in createNext; a non-normal self or non-positive precision
                    // falls through to the other nodes.
                    if (BigDecimalCoreMethodNode.isNormal(selfValue_) && precisionValue_ > 0) {
                        return root.sqrt(frameValue, selfValue_, precisionValue_, positiveValueProfile);
                    }
                    return getNext().execute_(frameValue, selfValue_, precisionValue_);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject selfValue, int precisionValue) {
                    if (BigDecimalCoreMethodNode.isNormal(selfValue) && precisionValue > 0) {
                        return root.sqrt(frameValue, selfValue, precisionValue, positiveValueProfile);
                    }
                    return getNext().execute1(frameValue, selfValue, precisionValue);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object selfValue, Object precisionValue) {
                    if (selfValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(precisionValue, precisionImplicitType)) {
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        int precisionValue_ = RubyTypesGen.asImplicitInteger(precisionValue, precisionImplicitType);
                        if (BigDecimalCoreMethodNode.isNormal(selfValue_) && precisionValue_ > 0) {
                            return root.sqrt(frameValue, selfValue_, precisionValue_, positiveValueProfile);
                        }
                    }
                    return getNext().execute_(frameValue, selfValue, precisionValue);
                }

                static BaseNode_ create(SqrtNodeGen root, Object precisionValue, ConditionProfile positiveValueProfile) {
                    return new SqrtNode_(root, precisionValue, positiveValueProfile);
                }
            }

            @GeneratedBy(methodName = "sqrtSpecial(VirtualFrame, DynamicObject, int, BranchProfile, BranchProfile, BranchProfile, BranchProfile)", value = BigDecimalNodes.SqrtNode.class)
            private static final class SqrtSpecialNode_ extends BaseNode_ {

                /**
                 * Four separate branch profiles, one per special case that sqrtSpecial handles, so
                 * that a case never taken can stay out of compiled code.
                 */
                private final BranchProfile nanProfile;
                private final BranchProfile posInfProfile;
                private final BranchProfile negInfProfile;
                private final BranchProfile negZeroProfile;
                private final Class<?> precisionImplicitType;

                SqrtSpecialNode_(SqrtNodeGen root, Object precisionValue, BranchProfile nanProfile, BranchProfile posInfProfile, BranchProfile negInfProfile, BranchProfile negZeroProfile) {
                    super(root, 4);
                    this.precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precisionValue);
                    this.nanProfile = nanProfile;
                    this.posInfProfile = posInfProfile;
                    this.negInfProfile = negInfProfile;
                    this.negZeroProfile = negZeroProfile;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && precisionImplicitType == ((SqrtSpecialNode_) other).precisionImplicitType;
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject selfValue_;
                    try {
                        selfValue_ = root.self_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), precisionValue);
                    }
                    int precisionValue_;
                    try {
                        if (precisionImplicitType == int.class) {
                            precisionValue_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precisionValue__ = executePrecision_(frameValue);
                            precisionValue_ = RubyTypesGen.expectImplicitInteger(precisionValue__, precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, selfValue_, ex.getResult());
                    }
                    // The exact opposite of SqrtNode_'s normality test, so for positive precision
                    // each self value goes to exactly one of the two nodes.
                    if (!BigDecimalCoreMethodNode.isNormal(selfValue_) && precisionValue_ > 0) {
                        return root.sqrtSpecial(frameValue, selfValue_, precisionValue_, nanProfile, posInfProfile, negInfProfile, negZeroProfile);
                    }
                    return getNext().execute_(frameValue, selfValue_, precisionValue_);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject selfValue, int precisionValue) {
                    if (!BigDecimalCoreMethodNode.isNormal(selfValue) && precisionValue > 0) {
                        return root.sqrtSpecial(frameValue, selfValue, precisionValue, nanProfile, posInfProfile, negInfProfile, negZeroProfile);
                    }
                    return getNext().execute1(frameValue, selfValue, precisionValue);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object selfValue, Object precisionValue) {
                    if (selfValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(precisionValue, precisionImplicitType)) {
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        int precisionValue_ = RubyTypesGen.asImplicitInteger(precisionValue, precisionImplicitType);
                        if (!BigDecimalCoreMethodNode.isNormal(selfValue_) && precisionValue_ > 0) {
                            return root.sqrtSpecial(frameValue, selfValue_, precisionValue_, nanProfile, posInfProfile, negInfProfile, negZeroProfile);
                        }
                    }
                    return getNext().execute_(frameValue, selfValue, precisionValue);
                }

                static BaseNode_ create(SqrtNodeGen root, Object precisionValue, BranchProfile nanProfile, BranchProfile posInfProfile, BranchProfile negInfProfile, BranchProfile negZeroProfile) {
                    return new SqrtSpecialNode_(root, precisionValue, nanProfile, posInfProfile, negInfProfile, negZeroProfile);
                }
            }

        }

    }

    /**
     * This factory builds comparison nodes that take two child nodes, the receiver and the
     * compared value.
     */
    @GeneratedBy(BigDecimalNodes.CompareNode.class)
    public static final class CompareNodeFactory implements NodeFactory<BigDecimalNodes.CompareNode> {

        private static CompareNodeFactory compareNodeFactoryInstance;

        private CompareNodeFactory() {
        }

        @Override
        public Class<BigDecimalNodes.CompareNode> getNodeClass() {
            return BigDecimalNodes.CompareNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class[] {RubyNode.class, RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[]{
                Arrays.asList(new Class[]{
                        RubyNode[].class})});
        }

        @Override
        public BigDecimalNodes.CompareNode createNode(Object... arguments) {
            // A null array is accepted and passed on. The constructor then leaves both children
            // null.
            if (arguments.length == 1 && (arguments[ 0 ] == null || arguments[ 0 ] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BigDecimalNodes.CompareNode> getInstance() {
            // The instance is created lazily without synchronization. Two threads that race here
            // may each build their own instance, which is harmless because the factory has no
            // state.
            if (compareNodeFactoryInstance == null) {
                compareNodeFactoryInstance = new CompareNodeFactory();
            }
            return compareNodeFactoryInstance;
        }

        public static BigDecimalNodes.CompareNode create(RubyNode[] arguments) {
            return new CompareNodeGen(arguments);
        }

        /**
         * Execution is delegated to a chain of specialization nodes chosen by the runtime types of
         * the two operands.
         */
        @GeneratedBy(BigDecimalNodes.CompareNode.class)
        public static final class CompareNodeGen extends BigDecimalNodes.CompareNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            /**
             * This is null until the first evaluation of the second argument. After that it is
             * double, int, long or Object, and it only ever widens to Object.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;

            /**
             * This is the head of the specialization chain. It starts as the uninitialized node
             * and is replaced as values are seen.
             */
            @Node.Child private BaseNode_ specialization_;

            private CompareNodeGen(RubyNode[] arguments) {
                // A missing or short array leaves the corresponding child null. Executing such a
                // child would then fail when it is evaluated.
                this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[ 0 ] : null;
                this.arguments1_ = arguments != null && arguments.length > 1 ? arguments[ 1 ] : null;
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
            public int executeInteger(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeInt(frameValue);
            }


            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copy's specialization nodes still point at the original root. updateRoot
                // repoints them to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            private static int expectInteger(Object value) throws UnexpectedResultException {
                if (value instanceof Integer) {
                    return (int) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            /**
             * This is the shared base for each link in the chain. Every link holds the root so it
             * can reach the children and the recorded argument type.
             */
            @GeneratedBy(BigDecimalNodes.CompareNode.class)
            private static abstract class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected CompareNodeGen root;

                BaseNode_(CompareNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (CompareNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The order of the children matches execution order: the receiver first, then
                    // the compared value.
                    return new Node[]{this.root.arguments0_, this.root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    // The receiver is always evaluated before the second argument, so side effects
                    // happen left to right.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // There is no cheaper void path; the comparison still runs and its result is
                    // dropped.
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    // A non-Integer result raises UnexpectedResultException carrying the value, so
                    // callers can fall back to the boxed result.
                    return expectInteger(execute(frameValue));
                }

                /**
                 * Candidates are tested in a fixed order, and the first guard that holds picks the
                 * node to add.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject    ) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // isNormal on the receiver appears in every guard of the first group. A
                        // long or double right operand with a special receiver therefore falls to
                        // the CompareSpecial nodes instead.
                        if (RubyTypesGen.isImplicitLong(arguments1Value) && BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return Compare0Node_.create(root, arguments1Value);
                        } else if (RubyTypesGen.isImplicitDouble(arguments1Value) && BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return Compare1Node_.create(root, arguments1Value);
                        } else if (arguments1Value instanceof DynamicObject    ) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (BigDecimalCoreMethodNode.isNormal(arguments0Value_) && RubyGuards.isRubyBignum(arguments1Value_)) {
                                return Compare2Node_.create(root);
                            } else if (BigDecimalCoreMethodNode.isNormal(arguments0Value_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(arguments1Value_)) {
                                return CompareNormalNode_.create(root);
                            }
                        }
                        // The special branches are tried only after the normal ones fail. For each
                        // right-hand type they mirror the normal guard with isNormal negated, so a
                        // non-normal receiver never reaches the plain compare methods.
                        if (RubyTypesGen.isImplicitLong(arguments1Value) && !BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return CompareSpecial0Node_.create(root, arguments1Value);
                        } else if (RubyTypesGen.isImplicitDouble(arguments1Value) && !BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return CompareSpecial1Node_.create(root, arguments1Value);
                        } else if (arguments1Value instanceof DynamicObject    ) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (!BigDecimalCoreMethodNode.isNormal(arguments0Value_) && RubyGuards.isRubyBignum(arguments1Value_)) {
                                return CompareSpecialBignumNode_.create(root);
                            } else if (!BigDecimalCoreMethodNode.isNormal(arguments0Value_) && BigDecimalCoreMethodNode.isNan(arguments0Value_)) {
                                return CompareSpecialNanNode_.create(root);
                            } else if (RubyGuards.isRubyBigDecimal(arguments1Value_) && (!BigDecimalCoreMethodNode.isNormal(arguments0Value_) || !BigDecimalCoreMethodNode.isNormal(arguments1Value_)) && (BigDecimalCoreMethodNode.isNormal(arguments0Value_) || !BigDecimalCoreMethodNode.isNan(arguments0Value_))) {
                                return CompareSpecial2Node_.create(root);
                            } else if (root.isNil(arguments1Value_)) {
                                return CompareNilNode_.create(root);
                            } else if (!RubyGuards.isRubyBigDecimal(arguments1Value_) && !root.isNil(arguments1Value_)) {
                                // Each coerced specialization gets its own SnippetNode instance.
                                SnippetNode snippetNode11 = new SnippetNode();
                                return CompareCoercedNode_.create(root, snippetNode11);
                            }
                        }
                    }
                    // Returning null means no specialization accepts these values, including the
                    // case where the first argument is not a DynamicObject.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                protected final long executeArguments1Long_(Frame frameValue, Class<?> arguments1ImplicitType) throws UnexpectedResultException {
                    // A long source is read directly. An int source is read as int and widened, so
                    // 5 becomes 5L. Anything else goes through the generic value and an implicit
                    // conversion check.
                    if (arguments1ImplicitType == long.class) {
                        return root.arguments1_.executeLong((VirtualFrame) frameValue);
                    } else if (arguments1ImplicitType == int.class) {
                        return RubyTypes.promoteToLong(root.arguments1_.executeInteger((VirtualFrame) frameValue));
                    } else {
                        Object arguments1Value_ = executeArguments1_(frameValue);
                        return RubyTypesGen.expectImplicitLong(arguments1Value_, arguments1ImplicitType);
                    }
                }

                // The first execution records the primitive type of the second argument for later calls.
                protected final Object executeArguments1_(Frame frameValue) {
                    // The field is read once into a local so that all the branches below test the
                    // same value.
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == double.class) {
                            return root.arguments1_.executeDouble((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == long.class) {
                            return root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // Reaching here means no type has been recorded yet. The field is
                            // compilation-final, so compiled code must be invalidated before it is
                            // written.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            // The type starts as Object.class. If the child execute throws, the
                            // finally block still writes a definite type instead of leaving null.
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Double    ) {
                                    _type = double.class;
                                } else if (_value instanceof Integer    ) {
                                    _type = int.class;
                                } else if (_value instanceof Long    ) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // The finally block records the observed type even if evaluating
                                // the second argument throws, so the next call does not probe
                                // again. In that case the type stays Object.class, which makes
                                // later calls use the generic execute path.
                                root.arguments1Type_ = _type;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A typed execute returned something other than the recorded primitive
                        // type, so the recording is widened to Object.class for good. The value
                        // carried by the exception is still returned, so this call is not lost.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(BigDecimalNodes.CompareNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(CompareNodeGen root) {
                    // Integer.MAX_VALUE sorts this node after every real specialization, so it
                    // always ends the chain.
                    super(root, Integer.MAX_VALUE);
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.CompareNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(CompareNodeGen root) {
                    // Index 0 keeps the polymorphic node in front of all specialization nodes.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The result of the normal merge is passed through polymorphicMerge so that
                    // adding a new node keeps the chain under this head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // This node does no work itself and always hands the call to the first
                    // specialization behind it.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * This handles a normal BigDecimal receiver compared with any value that converts
             * implicitly to long.
             */
            @GeneratedBy(methodName = "compare(DynamicObject, long)", value = BigDecimalNodes.CompareNode.class)
            private static final class Compare0Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                Compare0Node_(CompareNodeGen root, Object arguments1Value) {
                    // The index orders specializations within the chain: long is 1, double is 2,
                    // Bignum is 3 and normal BigDecimal is 4.
                    super(root, 1);
                    // The implicit class is fixed from the first value seen, for example int.class
                    // when that value was an Integer. Later values must have that same source type
                    // to take this fast path.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two Compare0 nodes are only the same if they widen the second argument from
                    // the same implicit type. This lets an int-fed node and a long-fed node exist
                    // side by side.
                    return super.isSame(other) && arguments1ImplicitType == ((Compare0Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        // The int path is reused for the generic execute. A non-int result from a
                        // later node in the chain comes back through the exception and is returned
                        // as an Object.
                        return executeInt(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The first argument did not evaluate to a DynamicObject. The second
                        // argument is still evaluated here, so both are evaluated exactly once
                        // before the chain takes over.
                        Object arguments1Value = executeArguments1_(frameValue);
                        return expectInteger(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    long arguments1Value_;
                    try {
                        arguments1Value_ = executeArguments1Long_(frameValue, arguments1ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        // The receiver has already been evaluated, so it is passed on as a value
                        // rather than being executed again.
                        return expectInteger(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    if (BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.compare(arguments0Value_, arguments1Value_);
                    } else     {
                        // The types matched, but the receiver is not normal, so the rest of the
                        // chain handles it. expectInteger rethrows if that handler produced a
                        // non-int.
                        return expectInteger(getNext().execute_(frameValue, arguments0Value_, arguments1Value_));
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject     && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.compare(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root, Object arguments1Value) {
                    return new Compare0Node_(root, arguments1Value);
                }

            }

            /**
             * This handles a normal BigDecimal receiver compared with any value that converts
             * implicitly to double.
             */
            @GeneratedBy(methodName = "compare(DynamicObject, double)", value = BigDecimalNodes.CompareNode.class)
            private static final class Compare1Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                Compare1Node_(CompareNodeGen root, Object arguments1Value) {
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((Compare1Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeInt(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return expectInteger(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    double arguments1Value_;
                    try {
                        // Only a true double source is read directly. Other implicit double
                        // sources go through the generic value and are converted.
                        if (arguments1ImplicitType == double.class) {
                            arguments1Value_ = root.arguments1_.executeDouble((VirtualFrame) frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitDouble(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return expectInteger(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    if (BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.compare(arguments0Value_, arguments1Value_);
                    } else     {
                        return expectInteger(getNext().execute_(frameValue, arguments0Value_, arguments1Value_));
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject     && RubyTypesGen.isImplicitDouble(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, arguments1ImplicitType);
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.compare(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root, Object arguments1Value) {
                    return new Compare1Node_(root, arguments1Value);
                }

            }

            /**
             * This handles a normal BigDecimal receiver compared with a Bignum.
             */
            @GeneratedBy(methodName = "compare(DynamicObject, DynamicObject)", value = BigDecimalNodes.CompareNode.class)
            private static final class Compare2Node_ extends BaseNode_ {

                Compare2Node_(CompareNodeGen root) {
                    super(root, 3);
                }

                /**
                 * Compare2 and CompareNormal do not override execute. The generic execute in
                 * BaseNode_ evaluates the operands as Objects, and only executeInt uses typed
                 * DynamicObject reads.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return expectInteger(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return expectInteger(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    // Being a DynamicObject is not enough: the right operand must be a Bignum and
                    // the receiver must be normal. Otherwise the call moves down the chain.
                    if (BigDecimalCoreMethodNode.isNormal(arguments0Value_) && RubyGuards.isRubyBignum(arguments1Value_)) {
                        return root.compare(arguments0Value_, arguments1Value_);
                    } else     {
                        return expectInteger(getNext().execute_(frameValue, arguments0Value_, arguments1Value_));
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject     && arguments1Value instanceof DynamicObject    ) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_) && RubyGuards.isRubyBignum(arguments1Value_)) {
                            return root.compare(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new Compare2Node_(root);
                }

            }

            /**
             * This handles two normal BigDecimals.
             */
            @GeneratedBy(methodName = "compareNormal(DynamicObject, DynamicObject)", value = BigDecimalNodes.CompareNode.class)
            private static final class CompareNormalNode_ extends BaseNode_ {

                CompareNormalNode_(CompareNodeGen root) {
                    super(root, 4);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return expectInteger(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return expectInteger(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    // Both operands must be normal here. The right operand is checked with
                    // isNormalRubyBigDecimal, which also requires it to be a BigDecimal.
                    if (BigDecimalCoreMethodNode.isNormal(arguments0Value_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(arguments1Value_)) {
                        return root.compareNormal(arguments0Value_, arguments1Value_);
                    } else     {
                        return expectInteger(getNext().execute_(frameValue, arguments0Value_, arguments1Value_));
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject     && arguments1Value instanceof DynamicObject    ) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(arguments1Value_)) {
                            return root.compareNormal(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new CompareNormalNode_(root);
                }

            }

            @GeneratedBy(methodName = "compareSpecial(VirtualFrame, DynamicObject, long)", value = BigDecimalNodes.CompareNode.class)
            private static final class CompareSpecial0Node_ extends BaseNode_ {

                /**
                 * Records which implicit long source type (for example a raw long or a widened
                 * int) was seen when this node was created, so later calls read the child the same
                 * way and skip the type check.
                 */
                private final Class<?> arguments1ImplicitType;

                CompareSpecial0Node_(CompareNodeGen root, Object arguments1Value) {
                    super(root, 5 );
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes of this kind count as the same only if they were built for the
                    // same implicit source type, so the same specialization can coexist for
                    // different argument types.
                    return super.isSame(other) && this.arguments1ImplicitType == ((CompareSpecial0Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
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
                    // Falling through to getNext() keeps the specialization chain intact: a normal
                    // BigDecimal is left to later nodes rather than being answered here.
                    if (!BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.compareSpecial(frameValue, arguments0Value_, arguments1Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // This generic path re-checks both the receiver type and the recorded implicit
                    // type, because values arriving here may come from any earlier node in the
                    // chain.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        if (!BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.compareSpecial(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root, Object arguments1Value) {
                    return new CompareSpecial0Node_(root, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "compareSpecial(VirtualFrame, DynamicObject, double)", value = BigDecimalNodes.CompareNode.class)
            private static final class CompareSpecial1Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                CompareSpecial1Node_(CompareNodeGen root, Object arguments1Value) {
                    super(root, 6 );
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments1ImplicitType == ((CompareSpecial1Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    double arguments1Value_;
                    try {
                        // When the recorded source type is already double the child can be read
                        // directly as a double; any other implicit source (such as long or int) is
                        // read generically and widened by expectImplicitDouble.
                        if (arguments1ImplicitType == double.class) {
                            arguments1Value_ = root.arguments1_.executeDouble(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitDouble(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    if (!BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.compareSpecial(frameValue, arguments0Value_, arguments1Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitDouble(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, arguments1ImplicitType);
                        if (!BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.compareSpecial(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root, Object arguments1Value) {
                    return new CompareSpecial1Node_(root, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "compareSpecialBignum(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.CompareNode.class)
            private static final class CompareSpecialBignumNode_ extends BaseNode_ {

                CompareSpecialBignumNode_(CompareNodeGen root) {
                    super(root, 7 );
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // This path applies only when the receiver is NaN, an infinity or a signed
                        // zero and the other value is a Bignum; a normal receiver falls through to
                        // the next node.
                        if (!BigDecimalCoreMethodNode.isNormal(arguments0Value_) && RubyGuards.isRubyBignum(arguments1Value_)) {
                            return root.compareSpecialBignum(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new CompareSpecialBignumNode_(root);
                }

            }

            @GeneratedBy(methodName = "compareSpecialNan(DynamicObject, DynamicObject)", value = BigDecimalNodes.CompareNode.class)
            private static final class CompareSpecialNanNode_ extends BaseNode_ {

                CompareSpecialNanNode_(CompareNodeGen root) {
                    super(root, 8 );
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // The first check is implied by the second, since NaN is never normal; the
                        // pair keeps this node's guard consistent with the others in the chain.
                        if (!BigDecimalCoreMethodNode.isNormal(arguments0Value_) && BigDecimalCoreMethodNode.isNan(arguments0Value_)) {
                            return root.compareSpecialNan(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new CompareSpecialNanNode_(root);
                }

            }

            @GeneratedBy(methodName = "compareSpecial(DynamicObject, DynamicObject)", value = BigDecimalNodes.CompareNode.class)
            private static final class CompareSpecial2Node_ extends BaseNode_ {

                CompareSpecial2Node_(CompareNodeGen root) {
                    super(root, 9 );
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // This node is reached only if the argument is a BigDecimal, at least one
                        // side is not normal, and the receiver is not NaN. A NaN receiver is
                        // therefore always handled by the earlier NaN node.
                        if (RubyGuards.isRubyBigDecimal(arguments1Value_)
                                && (!BigDecimalCoreMethodNode.isNormal(arguments0Value_) || !BigDecimalCoreMethodNode.isNormal(arguments1Value_))
                                && (BigDecimalCoreMethodNode.isNormal(arguments0Value_) || !BigDecimalCoreMethodNode.isNan(arguments0Value_))) {
                            return root.compareSpecial(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new CompareSpecial2Node_(root);
                }

            }

            @GeneratedBy(methodName = "compareNil(DynamicObject, DynamicObject)", value = BigDecimalNodes.CompareNode.class)
            private static final class CompareNilNode_ extends BaseNode_ {

                CompareNilNode_(CompareNodeGen root) {
                    super(root, 10 );
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // Comparing with nil is handled apart from coercion; the coerced path
                        // below excludes nil explicitly, so the two never overlap.
                        if (root.isNil(arguments1Value_)) {
                            return root.compareNil(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new CompareNilNode_(root);
                }

            }

            @GeneratedBy(methodName = "compareCoerced(VirtualFrame, DynamicObject, DynamicObject, SnippetNode)", value = BigDecimalNodes.CompareNode.class)
            private static final class CompareCoercedNode_ extends BaseNode_ {

                @Node.Child
                private SnippetNode snippetNode;

                CompareCoercedNode_(CompareNodeGen root, SnippetNode snippetNode) {
                    super(root, 11 );
                    this.snippetNode = snippetNode;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // This is the catch-all for any other object. It calls compareCoerced
                        // through the cached snippetNode, which is a child of this specialization
                        // so that it is adopted and reused across calls.
                        if (!RubyGuards.isRubyBigDecimal(arguments1Value_) && !root.isNil(arguments1Value_)) {
                            return root.compareCoerced(frameValue, arguments0Value_, arguments1Value_, this.snippetNode);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root, SnippetNode snippetNode) {
                    return new CompareCoercedNode_(root, snippetNode);
                }

            }

        }

    }
    @GeneratedBy(BigDecimalNodes.ZeroNode.class)
    public static final class ZeroNodeFactory implements NodeFactory<BigDecimalNodes.ZeroNode> {

        /**
         * This lazily created singleton is not synchronized, so two threads may each build an
         * instance. That does no harm because the factory holds no state.
         */
        private static ZeroNodeFactory zeroNodeFactoryInstance;

        private ZeroNodeFactory() {
        }

        @Override
        public Class<BigDecimalNodes.ZeroNode> getNodeClass() {
            return BigDecimalNodes.ZeroNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public BigDecimalNodes.ZeroNode createNode(Object... arguments) {
            // A null argument array is accepted and produces a node with no child; any other shape
            // or count is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BigDecimalNodes.ZeroNode> getInstance() {
            if (zeroNodeFactoryInstance == null) {
                zeroNodeFactoryInstance = new ZeroNodeFactory();
            }
            return zeroNodeFactoryInstance;
        }

        public static BigDecimalNodes.ZeroNode create(RubyNode[] arguments) {
            return new ZeroNodeGen(arguments);
        }

        @GeneratedBy(BigDecimalNodes.ZeroNode.class)
        public static final class ZeroNodeGen extends BigDecimalNodes.ZeroNode implements SpecializedNode {

            @Node.Child
            private RubyNode arguments0_;
            @Node.Child
            private BaseNode_ specialization_;

            private ZeroNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves arguments0_ null, so executing such a node would
                // fail when it reads the child.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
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

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                return specialization_.executeBoolean(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After a deep copy, the copied specialization chain would still refer to the old
                // root; updateRoot points each chain node at the new copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.ZeroNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {
                /**
                 * This field is final for compilation, but setRoot rewrites it after a deepCopy;
                 * that is only sound because the copy is made before it is compiled.
                 */
                @CompilerDirectives.CompilationFinal protected ZeroNodeGen root;

                BaseNode_(ZeroNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ZeroNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_};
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
                    // This cast assumes that every specialization of this node yields a boolean;
                    // the chain's nodes all return results from executeBoolean_.
                    return (boolean)execute(frameValue);
                }

                /**
                 * Each BigDecimal is routed by whether it is normal: normal values use zeroNormal
                 * and the rest (NaN, infinities, zeros) use zeroSpecial. A non-DynamicObject gets
                 * null, which means no specialization matches.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return ZeroNormalNode_.create(root);
                        }
                        return ZeroSpecialNode_.create(root);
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

            @GeneratedBy(BigDecimalNodes.ZeroNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ZeroNodeGen root) {
                    // Integer.MAX_VALUE sorts the uninitialized node last in the chain, so every
                    // concrete specialization is tried before rewriting happens.
                    super(root, Integer.MAX_VALUE );
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    return (boolean) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(ZeroNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.ZeroNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ZeroNodeGen root) {
                    // Index 0 puts the polymorphic node at the head, ahead of the concrete nodes
                    // numbered 1 and 2.
                    super(root, 0 );
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Once more than one specialization is active, new nodes are merged into the
                    // chain behind this head rather than replacing it.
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

            @GeneratedBy(methodName = "zeroNormal(DynamicObject)", value = BigDecimalNodes.ZeroNode.class)
            private static final class ZeroNormalNode_ extends BaseNode_ {

                ZeroNormalNode_(ZeroNodeGen root) {
                    super(root, 1 );
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    // The guard is checked again on every call because a BigDecimal that was
                    // normal earlier says nothing about the next value; if it fails, the next node
                    // is tried.
                    if (BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.zeroNormal(arguments0Value_);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.zeroNormal(arguments0Value_);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ZeroNodeGen root) {
                    return new ZeroNormalNode_(root);
                }

            }

            @GeneratedBy(methodName = "zeroSpecial(DynamicObject)", value = BigDecimalNodes.ZeroNode.class)
            private static final class ZeroSpecialNode_ extends BaseNode_ {

                ZeroSpecialNode_(ZeroNodeGen root) {
                    super(root, 2 );
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    // This is the complement of ZeroNormalNode_'s guard, so any DynamicObject is
                    // accepted by exactly one of the two nodes.
                    if (!BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.zeroSpecial(arguments0Value_);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.zeroSpecial(arguments0Value_);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ZeroNodeGen root) {
                    return new ZeroSpecialNode_(root);
                }

            }

        }

    }

    @GeneratedBy(BigDecimalNodes.NanNode.class)
    public static final class NanNodeFactory implements NodeFactory<BigDecimalNodes.NanNode> {

        private static NanNodeFactory nanNodeFactoryInstance;

        private NanNodeFactory() {
        }

        @Override
        public Class<BigDecimalNodes.NanNode> getNodeClass() {
            return BigDecimalNodes.NanNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public BigDecimalNodes.NanNode createNode(Object... arguments) {
            // Only a single RubyNode[] (or null) is accepted, matching the one signature listed in
            // getNodeSignatures.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily created singleton without synchronization. Two threads racing here may each build
         * a factory, which is harmless because the factory holds no state.
         */
        public static NodeFactory<BigDecimalNodes.NanNode> getInstance() {
            if (NanNodeFactory.nanNodeFactoryInstance == null) {
                NanNodeFactory.nanNodeFactoryInstance = new NanNodeFactory();
            }
            return NanNodeFactory.nanNodeFactoryInstance;
        }

        public static BigDecimalNodes.NanNode create(RubyNode[] arguments) {
            return new BigDecimalNodesFactory.NanNodeFactory.NanNodeGen(arguments);
        }

        @GeneratedBy(BigDecimalNodes.NanNode.class)
        public static final class NanNodeGen extends BigDecimalNodes.NanNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            private NanNodeGen(RubyNode[] arguments) {
                // A null or empty argument array leaves the child null, and every execute path
                // dereferences it at once, so callers must pass at least one child node.
                this.arguments0_ = (((arguments != null && 0 < arguments.length)) ? (arguments[0]) : (null));
                this.specialization_ = BigDecimalNodesFactory.NanNodeFactory.NanNodeGen.UninitializedNode_.create(this);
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
                // After copying, the specialization nodes still point at the old root; updateRoot
                // rebinds them through setRoot to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.NanNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * CompilationFinal lets compiled code treat the root as a constant; setRoot only
                 * changes it while the tree is copied.
                 */
                @CompilerDirectives.CompilationFinal protected NanNodeGen root;

                BaseNode_(NanNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (NanNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The children supplied to the DSL runtime are read from the root, so they
                    // reflect the current child after a rewrite.
                    return new Node[] { root.arguments0_ };
                }

                @Override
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
                    // The cast unboxes the generic result. It holds only while every
                    // specialization returns a boolean.
                    return (boolean) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // The normal/special split decides which specialization is installed; a
                        // later value of the other kind falls through getNext() and adds the other
                        // specialization to the chain.
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return NanNormalNode_.create(root);
                        } else {
                            return NanSpecialNode_.create(root);
                        }
                    } else {
                        // Anything that is not a DynamicObject gets no specialization, so the
                        // Truffle DSL runtime handles the value as unsupported rather than calling
                        // nanNormal or nanSpecial.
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

            @GeneratedBy(BigDecimalNodes.NanNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(NanNodeGen root) {
                    // Integer.MAX_VALUE as the index keeps the uninitialized node last in the
                    // chain, after every concrete specialization (index 1 to 3) and the
                    // polymorphic head (index 0).
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    return (boolean) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(NanNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.NanNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(NanNodeGen root) {
                    // Index 0 places the polymorphic node ahead of all specializations; it only
                    // forwards to the chain behind it.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Merges the new specialization into the chain, then lets polymorphicMerge
                    // decide whether the chain stays polymorphic or must be rewritten.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    // Evaluates the child once, then hands the value to the first specialization
                    // behind this node.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return getNext().executeBoolean_(frameValue, arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(NanNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "nanNormal(DynamicObject)", value = BigDecimalNodes.NanNode.class)
            private static final class NanNormalNode_ extends BaseNode_ {

                NanNormalNode_(NanNodeGen root) {
                    super(root, 1);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    // The guard is checked again on every call because the node stays installed
                    // for later values of a different kind.
                    if (BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.nanNormal(arguments0Value_);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.nanNormal(arguments0Value_);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(NanNodeGen root) {
                    return new NanNormalNode_(root);
                }

            }

            @GeneratedBy(methodName = "nanSpecial(DynamicObject)", value = BigDecimalNodes.NanNode.class)
            private static final class NanSpecialNode_ extends BaseNode_ {

                NanSpecialNode_(NanNodeGen root) {
                    super(root, 2);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    // Negation of the NanNormalNode_ guard, so exactly one of the two NaN
                    // specializations accepts any given DynamicObject.
                    if (!BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.nanSpecial(arguments0Value_);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.nanSpecial(arguments0Value_);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(NanNodeGen root) {
                    return new NanSpecialNode_(root);
                }

            }
        }
    }

    @GeneratedBy(BigDecimalNodes.SignNode.class)
    public static final class SignNodeFactory implements NodeFactory<BigDecimalNodes.SignNode> {

        private static SignNodeFactory signNodeFactoryInstance;

        private SignNodeFactory() {
        }

        @Override
        public Class<BigDecimalNodes.SignNode> getNodeClass() {
            return BigDecimalNodes.SignNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public BigDecimalNodes.SignNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BigDecimalNodes.SignNode> getInstance() {
            if (BigDecimalNodesFactory.SignNodeFactory.signNodeFactoryInstance == null) {
                BigDecimalNodesFactory.SignNodeFactory.signNodeFactoryInstance = new SignNodeFactory();
            }
            return BigDecimalNodesFactory.SignNodeFactory.signNodeFactoryInstance;
        }

        public static BigDecimalNodes.SignNode create(RubyNode[] arguments) {
            return new BigDecimalNodesFactory.SignNodeFactory.SignNodeGen(arguments);
        }

        @GeneratedBy(BigDecimalNodes.SignNode.class)
        public static final class SignNodeGen extends BigDecimalNodes.SignNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            private SignNodeGen(RubyNode[] arguments) {
                this.arguments0_ = (((arguments != null && 0 < arguments.length)) ? (arguments[0]) : (null));
                this.specialization_ = BigDecimalNodesFactory.SignNodeFactory.SignNodeGen.UninitializedNode_.create(this);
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
            public int executeInteger(VirtualFrame frameValue) {
                // executeInteger on the node delegates to executeInt on the chain, so typed
                // callers avoid boxing the sign.
                return specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.SignNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected SignNodeGen root;

                BaseNode_(SignNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (SignNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_ };
                }

                @Override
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
                    // Same unboxing as the boolean variant: every sign specialization returns an
                    // int, so the cast does not fail for supported values.
                    return (int) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // The three guards cover every DynamicObject: normal zero, normal non-zero
                        // and non-normal. Zero is tested before non-zero, so a normal zero never
                        // reaches signNormal.
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_) && BigDecimalCoreMethodNode.isNormalZero(arguments0Value_)) {
                            return SignNormalZeroNode_.create(root);
                        } else if (BigDecimalCoreMethodNode.isNormal(arguments0Value_) && !BigDecimalCoreMethodNode.isNormalZero(arguments0Value_)) {
                            // Each installed SignNormalNode_ gets its own fresh profile, so branch
                            // counts for the sign test are not shared with other call sites or
                            // with later re-specializations.
                            ConditionProfile positiveProfile2 = ConditionProfile.createBinaryProfile();
                            return SignNormalNode_.create(root, positiveProfile2);
                        } else if (!BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return SignSpecialNode_.create(root);
                        }
                    }
                    // The guards are exhaustive for DynamicObject, so this return is reached only
                    // for other types, which leaves the value unsupported.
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
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    return (int) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(SignNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.SignNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SignNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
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

            @GeneratedBy(methodName = "signNormalZero(VirtualFrame, DynamicObject)", value = BigDecimalNodes.SignNode.class)
            private static final class SignNormalZeroNode_ extends BaseNode_ {

                SignNormalZeroNode_(SignNodeGen root) {
                    super(root, 1);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frameValue, ex.getResult());
                    }
                    // Both conditions are needed: isNormalZero is tested only together with
                    // isNormal, so that a special value is never classified as zero.
                    if (BigDecimalCoreMethodNode.isNormal(arguments0Value_) && BigDecimalCoreMethodNode.isNormalZero(arguments0Value_)) {
                        return root.signNormalZero(frameValue, arguments0Value_);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_) && BigDecimalCoreMethodNode.isNormalZero(arguments0Value_)) {
                            return root.signNormalZero(frameValue, arguments0Value_);
                        }
                    }
                    return getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(SignNodeGen root) {
                    return new SignNormalZeroNode_(root);
                }

            }

            @GeneratedBy(methodName = "signNormal(VirtualFrame, DynamicObject, ConditionProfile)", value = BigDecimalNodes.SignNode.class)
            private static final class SignNormalNode_ extends BaseNode_ {

                private final ConditionProfile positiveProfile;

                SignNormalNode_(SignNodeGen root, ConditionProfile positiveProfile) {
                    super(root, 2);
                    this.positiveProfile = positiveProfile;
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frameValue, ex.getResult());
                    }
                    // A normal non-zero value goes to signNormal with the profile created when
                    // this node was installed.
                    if (BigDecimalCoreMethodNode.isNormal(arguments0Value_) && !BigDecimalCoreMethodNode.isNormalZero(arguments0Value_)) {
                        return root.signNormal(frameValue, arguments0Value_, positiveProfile);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_) && !BigDecimalCoreMethodNode.isNormalZero(arguments0Value_)) {
                            return root.signNormal(frameValue, arguments0Value_, positiveProfile);
                        }
                    }
                    return getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(SignNodeGen root, ConditionProfile positiveProfile) {
                    return new SignNormalNode_(root, positiveProfile);
                }

            }

            @GeneratedBy(methodName = "signSpecial(VirtualFrame, DynamicObject)", value = BigDecimalNodes.SignNode.class)
            private static final class SignSpecialNode_ extends BaseNode_ {

                SignSpecialNode_(SignNodeGen root) {
                    super(root, 3);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frameValue, ex.getResult());
                    }
                    // Non-normal values take this path whatever their magnitude, so the zero test
                    // is not applied to them.
                    if (!BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.signSpecial(frameValue, arguments0Value_);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.signSpecial(frameValue, arguments0Value_);
                        }
                    }
                    return getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(SignNodeGen root) {
                    return new SignSpecialNode_(root);
                }

            }
        }
    }

    @GeneratedBy(BigDecimalNodes.ExponentNode.class)
    public static final class ExponentNodeFactory implements NodeFactory<BigDecimalNodes.ExponentNode> {

        private static ExponentNodeFactory exponentNodeFactoryInstance;

        private ExponentNodeFactory() {
        }

        @Override
        public Class<BigDecimalNodes.ExponentNode> getNodeClass() {
            return BigDecimalNodes.ExponentNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class[]{RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            // There is a single construction signature: one RubyNode array holding the argument
            // children.
            return Arrays.asList(new List[]{Arrays.asList(new Class[]{RubyNode[].class})});
        }

        @Override
        public BigDecimalNodes.ExponentNode createNode(Object... arguments) {
            // Exactly one argument is accepted, and it must be a RubyNode array or null. Any other
            // shape is rejected rather than adapted.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The singleton is created lazily without synchronization. Concurrent first calls may
         * build more than one instance. The factory holds no state, so any of them behaves the
         * same.
         */
        public static NodeFactory<BigDecimalNodes.ExponentNode> getInstance() {
            if (exponentNodeFactoryInstance == null) {
                exponentNodeFactoryInstance = new ExponentNodeFactory();
            }
            return exponentNodeFactoryInstance;
        }

        public static BigDecimalNodes.ExponentNode create(RubyNode[] arguments) {
            return new ExponentNodeGen(arguments);
        }

        @GeneratedBy(BigDecimalNodes.ExponentNode.class)
        public static final class ExponentNodeGen extends BigDecimalNodes.ExponentNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            private ExponentNodeGen(RubyNode[] arguments) {
                // Only the first element is used. A null or empty array leaves the child null, and
                // executing such a node would then fail with a NullPointerException.
                this.arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
                // Each node starts uninitialized and picks a specialization from the first value
                // it sees.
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
            public int executeInteger(VirtualFrame frameValue) throws UnexpectedResultException {
                return this.specialization_.executeInt(frameValue);
            }

            @Override
            public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                return this.specialization_.executeLong(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After the tree is copied, the specialization chain still points at the old root.
                // updateRoot rebinds it, so the copy runs against its own child.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * This helper unboxes only an exact Integer. Any other value, including a Long, is
             * rethrown inside UnexpectedResultException so the caller can take the boxed result
             * instead.
             */
            private static int expectInteger(Object value) throws UnexpectedResultException {
                if (value instanceof Integer) {
                    return ((Integer) value).intValue();
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            /**
             * This helper unboxes only an exact Long. An Integer result is not widened and is
             * reported as unexpected.
             */
            private static long expectLong(Object value) throws UnexpectedResultException {
                if (value instanceof Long) {
                    return ((Long) value).longValue();
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            @GeneratedBy(BigDecimalNodes.ExponentNode.class)
            private static abstract class BaseNode_ extends SpecializationNode {

                /**
                 * The root is compilation-final. It changes only through setRoot during a deep
                 * copy, so compiled code may treat it as a constant.
                 */
                @CompilerDirectives.CompilationFinal protected ExponentNodeGen root;

                BaseNode_(ExponentNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ExponentNodeGen) root;
                }

                /**
                 * This exposes the single argument child to the specialization framework, for
                 * example for rewrite and introspection.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_ };
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectInteger(execute(frameValue));
                }

                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectLong(execute(frameValue));
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Exactly one of the three guards below holds for any DynamicObject, so
                        // once the argument is a DynamicObject a specialization is always found.
                        // Anything else returns null, which tells the specialization machinery
                        // that no specialization applies.
                        if ((BigDecimalCoreMethodNode.isNormal(arguments0Value_)) && !(BigDecimalCoreMethodNode.isNormalZero(arguments0Value_))) {
                            return ExponentNode_.create(root);
                        }
                        if ((BigDecimalCoreMethodNode.isNormal(arguments0Value_)) && (BigDecimalCoreMethodNode.isNormalZero(arguments0Value_))) {
                            return ExponentZeroNode_.create(root);
                        }
                        if (!(BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                            return ExponentSpecialNode_.create(root);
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

            @GeneratedBy(BigDecimalNodes.ExponentNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ExponentNodeGen root) {
                    // 2147483647 is Integer.MAX_VALUE. This index sorts the uninitialized node
                    // after every real specialization, so it always stays at the end of the chain.
                    super(root, 2147483647);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static final BaseNode_ create(ExponentNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.ExponentNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ExponentNodeGen root) {
                    // Index 0 puts the polymorphic head before every specialization, whose indices
                    // start at 1.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // The ordinary merge result is passed through polymorphicMerge. That way,
                    // adding a second specialization turns the chain into a polymorphic one
                    // instead of replacing the first specialization.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // The polymorphic node only delegates. The actual dispatch happens in the
                    // chain of specializations linked through next.
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static final BaseNode_ create(ExponentNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "exponent(DynamicObject)", value = BigDecimalNodes.ExponentNode.class)
            private static final class ExponentNode_ extends BaseNode_ {

                ExponentNode_(ExponentNodeGen root) {
                    super(root, 1);
                }

                @Override
                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The child produced something other than a DynamicObject. The actual
                        // value is passed on through the generic path, so a later specialization
                        // or a rewrite can still handle it.
                        return expectLong(getNext().execute_(frameValue, ex.getResult()));
                    }
                    // The guard is checked again even on the typed path, because the chain may be
                    // polymorphic. A value that fails it falls through to the next node, which may
                    // be another specialization or the uninitialized node that rewrites the chain.
                    if ((BigDecimalCoreMethodNode.isNormal(arguments0Value_)) && !(BigDecimalCoreMethodNode.isNormalZero(arguments0Value_))) {
                        return root.exponent(arguments0Value_);
                    }
                    // The result of the next node is unboxed as a long. A value of another type
                    // raises UnexpectedResultException, which carries the value back to the caller
                    // for the generic path.
                    return expectLong(getNext().execute_(frameValue, arguments0Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if ((BigDecimalCoreMethodNode.isNormal(arguments0Value_)) && !(BigDecimalCoreMethodNode.isNormalZero(arguments0Value_))) {
                            return root.exponent(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static final BaseNode_ create(ExponentNodeGen root) {
                    return new ExponentNode_(root);
                }

            }

            @GeneratedBy(methodName = "exponentZero(DynamicObject)", value = BigDecimalNodes.ExponentNode.class)
            private static final class ExponentZeroNode_ extends BaseNode_ {

                ExponentZeroNode_(ExponentNodeGen root) {
                    super(root, 2);
                }

                /**
                 * The zero and special cases return int, so they override executeInt. The normal
                 * nonzero case overrides executeLong instead. A caller asking for the other
                 * primitive type goes through execute and the expect helpers.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return expectInteger(getNext().execute_(frameValue, ex.getResult()));
                    }
                    if ((BigDecimalCoreMethodNode.isNormal(arguments0Value_)) && (BigDecimalCoreMethodNode.isNormalZero(arguments0Value_))) {
                        return root.exponentZero(arguments0Value_);
                    }
                    return expectInteger(getNext().execute_(frameValue, arguments0Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if ((BigDecimalCoreMethodNode.isNormal(arguments0Value_)) && (BigDecimalCoreMethodNode.isNormalZero(arguments0Value_))) {
                            return root.exponentZero(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static final BaseNode_ create(ExponentNodeGen root) {
                    return new ExponentZeroNode_(root);
                }

            }

            @GeneratedBy(methodName = "exponentSpecial(DynamicObject)", value = BigDecimalNodes.ExponentNode.class)
            private static final class ExponentSpecialNode_ extends BaseNode_ {

                ExponentSpecialNode_(ExponentNodeGen root) {
                    super(root, 3);
                }

                /**
                 * The guard here is the complement of isNormal, so NaN, infinities and other
                 * non-normal values all land in this node regardless of zero-ness.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return expectInteger(getNext().execute_(frameValue, ex.getResult()));
                    }
                    if (!(BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                        return root.exponentSpecial(arguments0Value_);
                    }
                    return expectInteger(getNext().execute_(frameValue, arguments0Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!(BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                            return root.exponentSpecial(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static final BaseNode_ create(ExponentNodeGen root) {
                    return new ExponentSpecialNode_(root);
                }

            }
        }
    }

    @GeneratedBy(BigDecimalNodes.AbsNode.class)
    public static final class AbsNodeFactory implements NodeFactory<BigDecimalNodes.AbsNode> {

        private static AbsNodeFactory absNodeFactoryInstance;

        private AbsNodeFactory() {
        }

        @Override
        public Class<BigDecimalNodes.AbsNode> getNodeClass() {
            return BigDecimalNodes.AbsNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class[]{RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[]{RubyNode[].class})});
        }

        @Override
        public BigDecimalNodes.AbsNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BigDecimalNodes.AbsNode> getInstance() {
            if (absNodeFactoryInstance == null) {
                absNodeFactoryInstance = new AbsNodeFactory();
            }
            return absNodeFactoryInstance;
        }

        public static BigDecimalNodes.AbsNode create(RubyNode[] arguments) {
            return new AbsNodeGen(arguments);
        }

        @GeneratedBy(BigDecimalNodes.AbsNode.class)
        public static final class AbsNodeGen extends BigDecimalNodes.AbsNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            private AbsNodeGen(RubyNode[] arguments) {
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
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.AbsNode.class)
            private static abstract class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected AbsNodeGen root;

                BaseNode_(AbsNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (AbsNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_ };
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Normal values take the plain abs path. Every other DynamicObject falls
                        // to the special path, so a DynamicObject always gets a specialization
                        // here.
                        if ((BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                            return AbsNode_.create(root);
                        }
                        {
                            // Fresh profiles are created for each special specialization instance.
                            // That way, each branch for negative infinity, negative zero and
                            // positive infinity is recorded separately for this node only.
                            BranchProfile negInfProfile2 = BranchProfile.create();
                            BranchProfile negZeroProfile2 = BranchProfile.create();
                            BranchProfile posInfProfile2 = BranchProfile.create();
                            return AbsSpecialNode_.create(root, negInfProfile2, negZeroProfile2, posInfProfile2);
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

            @GeneratedBy(BigDecimalNodes.AbsNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(AbsNodeGen root) {
                    super(root, 2147483647);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static final BaseNode_ create(AbsNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.AbsNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(AbsNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static final BaseNode_ create(AbsNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "abs(VirtualFrame, DynamicObject)", value = BigDecimalNodes.AbsNode.class)
            private static final class AbsNode_ extends BaseNode_ {

                AbsNode_(AbsNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if ((BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                            return root.abs(frameValue, arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static final BaseNode_ create(AbsNodeGen root) {
                    return new AbsNode_(root);
                }

            }

            @GeneratedBy(methodName = "absSpecial(VirtualFrame, DynamicObject, BranchProfile, BranchProfile, BranchProfile)", value = BigDecimalNodes.AbsNode.class)
            private static final class AbsSpecialNode_ extends BaseNode_ {

                /**
                 * These profiles are owned by this node and passed unchanged to absSpecial on
                 * every call, which keeps the branch history across executions.
                 */
                private final BranchProfile negInfProfile;
                private final BranchProfile negZeroProfile;
                private final BranchProfile posInfProfile;

                AbsSpecialNode_(AbsNodeGen root, BranchProfile negInfProfile, BranchProfile negZeroProfile, BranchProfile posInfProfile) {
                    super(root, 2);
                    this.negInfProfile = negInfProfile;
                    this.negZeroProfile = negZeroProfile;
                    this.posInfProfile = posInfProfile;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Only non-normal values reach absSpecial. Normal values fall through to
                        // the next node in the chain.
                        if (!(BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                            return root.absSpecial(frameValue, arguments0Value_, negInfProfile, negZeroProfile, posInfProfile);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static final BaseNode_ create(AbsNodeGen root, BranchProfile negInfProfile, BranchProfile negZeroProfile, BranchProfile posInfProfile) {
                    return new AbsSpecialNode_(root, negInfProfile, negZeroProfile, posInfProfile);
                }

            }
        }
    }




    @GeneratedBy(BigDecimalNodes.RoundNode.class)
    public static final class RoundNodeFactory implements NodeFactory<BigDecimalNodes.RoundNode> {

        private static RoundNodeFactory roundNodeFactoryInstance;

        private RoundNodeFactory() {
        }

        @Override
        public Class<BigDecimalNodes.RoundNode> getNodeClass() {
            return BigDecimalNodes.RoundNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Round takes three argument children, but only one RubyNode array is accepted at
            // construction. The node class receives that array as is.
            return Arrays.asList(new Class[]{RubyNode.class, RubyNode.class, RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[]{RubyNode[].class})});
        }

        @Override
        public BigDecimalNodes.RoundNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BigDecimalNodes.RoundNode> getInstance() {
            if (roundNodeFactoryInstance == null) {
                roundNodeFactoryInstance = new RoundNodeFactory();
            }
            return roundNodeFactoryInstance;
        }

        public static BigDecimalNodes.RoundNode create(RubyNode[] arguments) {
            return new RoundNodeGen(arguments);
        }


        @GeneratedBy(BigDecimalNodes.RoundNode.class)
        public static final class RoundNodeGen extends BigDecimalNodes.RoundNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
            @Node.Child private BaseNode_ specialization_;

            private RoundNodeGen(RubyNode[] arguments) {

                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;

                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;

                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;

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
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.RoundNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected RoundNodeGen root;

                BaseNode_(RoundNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (RoundNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {
                    root.arguments0_,
                    root.arguments1_,
                    root.arguments2_,
                    };
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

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
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // With no third argument, round() takes the zero-argument form when the
                        // first is missing and the one-argument form when it is an implicit
                        // integer; both need a normal (finite, nonzero) receiver. Otherwise the
                        // search falls through to the two-argument and special-value forms below.
                        if (arguments2Value instanceof NotProvided) {
                            if (arguments1Value instanceof NotProvided
                                    && BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                                return BigDecimalNodesFactory.RoundNodeFactory.RoundNodeGen.Round0Node_.create(root, new FixnumOrBignumNode());
                            } else if (RubyTypesGen.isImplicitInteger(arguments1Value)
                                    && BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                                return BigDecimalNodesFactory.RoundNodeFactory.RoundNodeGen.Round1Node_.create(root, arguments1Value);
                            }

                        }
                        // Reached when the third argument was given or when the earlier pair of
                        // forms did not match. The order of the checks fixes which specialization
                        // wins whenever several guards would accept the same values.
                        if (RubyTypesGen.isImplicitInteger(arguments1Value)
                                && RubyTypesGen.isImplicitInteger(arguments2Value)
                                && BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return BigDecimalNodesFactory.RoundNodeFactory.RoundNodeGen.Round2Node_.create(root, arguments1Value, arguments2Value);
                        } else if (arguments1Value instanceof NotProvided
                                && !BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            // A non-normal receiver with no digits argument gets its own profiles
                            // for negative infinity, positive infinity, negative zero and NaN, so
                            // each rare branch is profiled on its own.
                            return BigDecimalNodesFactory.RoundNodeFactory.RoundNodeGen.RoundSpecial0Node_.create(root, new FixnumOrBignumNode(), BranchProfile.create(), BranchProfile.create(), BranchProfile.create(), BranchProfile.create());
                        } else if (!BigDecimalCoreMethodNode.isNormal(arguments0Value_)
                                && RubyGuards.wasProvided(arguments1Value)) {
                            return BigDecimalNodesFactory.RoundNodeFactory.RoundNodeGen.RoundSpecial1Node_.create(root);
                        }
                    }
                    // Null means no specialization accepts these values, and the specialization
                    // machinery then handles the failed match.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Caches the observed type of the second argument in the root so that later runs
                 * can call executeInteger and skip boxing. The type is null until the first run,
                 * int.class while every value has been an Integer, and Object.class for good once
                 * any other value, or an UnexpectedResultException, is seen.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // The first run records the type, so any compiled code that relied on
                            // the null state has to be thrown away.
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
                 * Same type caching as executeArguments1_, applied to the third argument.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments2Type_ == null) {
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
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(BigDecimalNodes.RoundNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(RoundNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node at the end of the chain, so
                    // it only runs after every installed specialization has rejected the values.
                    super (root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return this.uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(RoundNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BigDecimalNodes.RoundNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(RoundNodeGen root) {
                    // Index 0 places the polymorphic head in front of all concrete
                    // specializations, and it hands every call to the next node in the chain.
                    super (root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Merges the newly created specialization into the chain that the polymorphic
                    // head already holds, instead of replacing that chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(RoundNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "round(VirtualFrame, DynamicObject, NotProvided, NotProvided, FixnumOrBignumNode)", value = BigDecimalNodes.RoundNode.class)
            private static final class Round0Node_ extends BaseNode_ {

                @Node.Child private FixnumOrBignumNode fixnumOrBignumNode;

                Round0Node_(RoundNodeGen root, FixnumOrBignumNode fixnumOrBignumNode) {
                    // Indices 1 to 5 follow the order in which createNext tries the guards, and
                    // they fix each specialization's place in the chain.
                    super (root, 1);
                    this.fixnumOrBignumNode = fixnumOrBignumNode;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Guards are checked again on every call. Values that no longer match go down
                    // the chain, not to round().
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof NotProvided) && (arguments2Value instanceof NotProvided)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.round(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, fixnumOrBignumNode);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(RoundNodeGen root, FixnumOrBignumNode fixnumOrBignumNode) {
                    return new Round0Node_(root, fixnumOrBignumNode);
                }
            }

            @GeneratedBy(methodName = "round(VirtualFrame, DynamicObject, int, NotProvided)", value = BigDecimalNodes.RoundNode.class)
            private static final class Round1Node_ extends BaseNode_ {

                /**
                 * Records whether the digits argument arrived as an int or as another
                 * implicit-integer type, so the same conversion is used on every run.
                 */
                private final Class<?> arguments1ImplicitType;

                Round1Node_(RoundNodeGen root, Object arguments1Value) {
                    super (root, 2);
                    arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two Round1 nodes count as the same only if they also convert the digits
                    // argument from the same source type. Otherwise one would reject values the
                    // other accepts.
                    return super.isSame(other) && arguments1ImplicitType == ((Round1Node_) other).arguments1ImplicitType;
                }

                /**
                 * A typed fast path. Each argument is evaluated at most once, in order. When a
                 * typed execute fails, the arguments not yet evaluated are still run, so their
                 * side effects happen, and then every value is handed down the chain.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    int arguments1Value_;
                    try {
                        // Read the int directly only when the implicit type is int itself. Other
                        // types go through the generic path and are converted.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    NotProvided arguments2Value_;
                    try {
                        // This form requires that the third argument is absent. Any real value
                        // ends up in the next specialization.
                        arguments2Value_ = root.arguments2_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // The receiver's type matched, but round() here only handles finite, nonzero
                    // values. Special values are passed along the chain.
                    if (BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.round(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && (arguments2Value instanceof NotProvided)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.round(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(RoundNodeGen root, Object arguments1Value) {
                    return new Round1Node_(root, arguments1Value);
                }
            }

            @GeneratedBy(methodName = "round(VirtualFrame, DynamicObject, int, int)", value = BigDecimalNodes.RoundNode.class)
            private static final class Round2Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                Round2Node_(RoundNodeGen root, Object arguments1Value, Object arguments2Value) {
                    super (root, 3);
                    // The two argument slots can have different implicit source types, and each
                    // one is recorded separately.
                    arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Equal only when both arguments would be converted from the same source
                    // types.
                    return super.isSame(other) && arguments1ImplicitType == ((Round2Node_) other).arguments1ImplicitType && arguments2ImplicitType == ((Round2Node_) other).arguments2ImplicitType;
                }

                /**
                 * Same typed fast path as Round1Node_, but both the second and third arguments are
                 * read as implicit integers.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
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
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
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
                    if (BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.round(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.round(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(RoundNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new Round2Node_(root, arguments1Value, arguments2Value);
                }
            }

            @GeneratedBy(methodName = "roundSpecial(DynamicObject, NotProvided, Object, FixnumOrBignumNode, BranchProfile, BranchProfile, BranchProfile, BranchProfile)", value = BigDecimalNodes.RoundNode.class)
            private static final class RoundSpecial0Node_ extends BaseNode_ {

                @Node.Child private FixnumOrBignumNode fixnumOrBignumNode;
                private final BranchProfile negInfinityProfile;
                private final BranchProfile posInfinityProfile;
                private final BranchProfile negZeroProfile;
                private final BranchProfile nanProfile;

                RoundSpecial0Node_(RoundNodeGen root, FixnumOrBignumNode fixnumOrBignumNode, BranchProfile negInfinityProfile, BranchProfile posInfinityProfile, BranchProfile negZeroProfile, BranchProfile nanProfile) {
                    super (root, 4);
                    this.fixnumOrBignumNode = fixnumOrBignumNode;
                    this.negInfinityProfile = negInfinityProfile;
                    this.posInfinityProfile = posInfinityProfile;
                    this.negZeroProfile = negZeroProfile;
                    this.nanProfile = nanProfile;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The third argument is not checked here, so any value, provided or not, goes
                    // on to roundSpecial.
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof NotProvided)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        if (!BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.roundSpecial(arguments0Value_, arguments1Value_, arguments2Value, fixnumOrBignumNode, negInfinityProfile, posInfinityProfile, negZeroProfile, nanProfile);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(RoundNodeGen root, FixnumOrBignumNode fixnumOrBignumNode, BranchProfile negInfinityProfile, BranchProfile posInfinityProfile, BranchProfile negZeroProfile, BranchProfile nanProfile) {
                    return new RoundSpecial0Node_(root, fixnumOrBignumNode, negInfinityProfile, posInfinityProfile, negZeroProfile, nanProfile);
                }
            }

            @GeneratedBy(methodName = "roundSpecial(DynamicObject, Object, Object)", value = BigDecimalNodes.RoundNode.class)
            private static final class RoundSpecial1Node_ extends BaseNode_ {

                RoundSpecial1Node_(RoundNodeGen root) {
                    super (root, 5);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // This is the only form that accepts a digits argument of any type; it
                        // applies only when the receiver is not normal.
                        if (!BigDecimalCoreMethodNode.isNormal(arguments0Value_) && RubyGuards.wasProvided(arguments1Value)) {
                            return root.roundSpecial(arguments0Value_, arguments1Value, arguments2Value);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(RoundNodeGen root) {
                    return new RoundSpecial1Node_(root);
                }
            }
        }
    }

    @GeneratedBy(BigDecimalNodes.InfiniteNode.class)
    public static final class InfiniteNodeFactory implements NodeFactory<InfiniteNode> {

        private InfiniteNodeFactory() {
        }

        @Override
        public Class<InfiniteNode> getNodeClass() {
            return InfiniteNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.<Class<?>>asList(RubyNode[].class));
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.<Class<?>>asList(
                    RubyNode.class);
        }

        @Override
        public InfiniteNode createNode(Object... arguments) {
            // Accepts exactly one argument, which must be a RubyNode array or null; anything else
            // is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static InfiniteNodeFactory infiniteNodeFactoryInstance;

        public static NodeFactory<InfiniteNode> getInstance() {
            // Lazy creation without synchronization: racing threads may build separate instances,
            // but the factory holds no state, so any of them is equivalent.
            if (infiniteNodeFactoryInstance == null) {
                infiniteNodeFactoryInstance = new InfiniteNodeFactory();
            }
            return infiniteNodeFactoryInstance;
        }

        public static InfiniteNode create(RubyNode[] arguments) {
            return new InfiniteNodeGen(arguments);
        }

        @GeneratedBy(BigDecimalNodes.InfiniteNode.class)
        public static final class InfiniteNodeGen extends InfiniteNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private BaseNode_ specialization_;

            private InfiniteNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the child null; executing the node afterwards would
                // then fail when the child is evaluated.
                this.arguments0_ = arguments != null && 0 < arguments.length ? (RubyNode) arguments[0] : null;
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
                // The copied specialization chain still points at the old root until updateRoot
                // rebinds each node to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.InfiniteNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(InfiniteNodeGen root) {
                    // Integer.MAX_VALUE sorts the uninitialized node last, so the chain tries
                    // every installed specialization before rewriting.
                    super(root, 2147483647);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(InfiniteNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.InfiniteNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(InfiniteNodeGen root) {
                    // Index 0 puts the polymorphic head in front of all specializations once more
                    // than one has been installed.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Once both the normal and the special cases have been seen, the chain is kept
                    // as a polymorphic list rather than being replaced.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(InfiniteNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "infiniteNormal(DynamicObject)", value = BigDecimalNodes.InfiniteNode.class)
            private static final class InfiniteNormalNode_ extends BaseNode_ {

                InfiniteNormalNode_(InfiniteNodeGen root) {
                    // Index 1 keeps the normal case ahead of the special case, index 2, in the
                    // chain.
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // On a failed guard the value is passed on, not re-evaluated, so the child
                    // runs only once per execution.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.infiniteNormal(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(InfiniteNodeGen root) {
                    return new InfiniteNormalNode_(root);
                }

            }

            @GeneratedBy(methodName = "infiniteSpecial(DynamicObject)", value = BigDecimalNodes.InfiniteNode.class)
            private static final class InfiniteSpecialNode_ extends BaseNode_ {

                InfiniteSpecialNode_(InfiniteNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!(BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                            return root.infiniteSpecial(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(InfiniteNodeGen root) {
                    return new InfiniteSpecialNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.InfiniteNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * CompilationFinal lets compiled code treat the root as a constant; setRoot
                 * rebinds it after deepCopy.
                 */
                @CompilerDirectives.CompilationFinal protected InfiniteNodeGen root;

                BaseNode_(InfiniteNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (InfiniteNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // The child evaluated before dispatch; the framework uses it to reach the
                    // argument node.
                    return new Node[] {root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // The framework supplies a generic Frame, but execution here always takes
                    // place within a VirtualFrame.
                    return this.execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    // The argument is evaluated once, and the resulting value is threaded through
                    // the specialization chain.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return this.execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // The result is computed for its side effects and then dropped; the argument
                    // is still evaluated.
                    this.execute(frameValue);
                }

                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // The isNormal guard splits DynamicObjects into two specializations; the
                    // instanceof test runs first because the guard takes only a DynamicObject.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return InfiniteNormalNode_.create(root);
                        } else {
                            return InfiniteSpecialNode_.create(root);
                        }
                    }
                    // Null means no specialization covers this value, such as a non-DynamicObject
                    // argument.
                    return null;
                }

                @Override
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

        }

    }

    @GeneratedBy(BigDecimalNodes.FiniteNode.class)
    public static final class FiniteNodeFactory implements NodeFactory<FiniteNode> {

        private FiniteNodeFactory() {
        }

        @Override
        public Class<FiniteNode> getNodeClass() {
            return FiniteNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.<Class<?>>asList(RubyNode[].class));
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.<Class<?>>asList(
                    RubyNode.class);
        }

        @Override
        public FiniteNode createNode(Object... arguments) {
            // Takes a single RubyNode[] (or null), mirroring the infinite factory.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static FiniteNodeFactory finiteNodeFactoryInstance;

        public static NodeFactory<FiniteNode> getInstance() {
            // Lazy singleton, unsynchronized, as in the infinite factory; the instance holds no
            // state.
            if (finiteNodeFactoryInstance == null) {
                finiteNodeFactoryInstance = new FiniteNodeFactory();
            }
            return finiteNodeFactoryInstance;
        }

        public static FiniteNode create(RubyNode[] arguments) {
            return new FiniteNodeGen(arguments);
        }

        @GeneratedBy(BigDecimalNodes.FiniteNode.class)
        public static final class FiniteNodeGen extends FiniteNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private BaseNode_ specialization_;

            private FiniteNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the child null, as in the infinite node.
                this.arguments0_ = arguments != null && 0 < arguments.length ? (RubyNode) arguments[0] : null;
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
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.FiniteNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                /**
                 * The specialization index orders nodes in the chain; Integer.MAX_VALUE keeps the
                 * uninitialized node after every real specialization.
                 */
                UninitializedNode_(FiniteNodeGen root) {
                    super(root, 2147483647);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    // The cast assumes the specialization that gets installed returns a Boolean,
                    // which is the case for both the finite and the special paths.
                    return (Boolean) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(FiniteNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.FiniteNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(FiniteNodeGen root) {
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

                static BaseNode_ create(FiniteNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "finiteNormal(DynamicObject)", value = BigDecimalNodes.FiniteNode.class)
            private static final class FiniteNormalNode_ extends BaseNode_ {

                FiniteNormalNode_(FiniteNodeGen root) {
                    super(root, 1);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // Asks the child for a DynamicObject directly to avoid boxing; any other
                        // result comes back inside UnexpectedResultException.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The child has already been evaluated, so its actual result is passed
                        // down the chain instead of executing the child a second time.
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    if (BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.finiteNormal(arguments0Value_);
                    }
                    // A DynamicObject that is not normal is not handled here; it falls through so
                    // the chain can specialize for the special case.
                    return getNext().executeBoolean_(frameValue, arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.finiteNormal(arguments0Value_);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(FiniteNodeGen root) {
                    return new FiniteNormalNode_(root);
                }

            }

            @GeneratedBy(methodName = "finiteSpecial(DynamicObject)", value = BigDecimalNodes.FiniteNode.class)
            private static final class FiniteSpecialNode_ extends BaseNode_ {

                FiniteSpecialNode_(FiniteNodeGen root) {
                    super(root, 2);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // Same fast path as the normal specialization, with the guard inverted.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    if (!(BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                        return root.finiteSpecial(arguments0Value_);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!(BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                            return root.finiteSpecial(arguments0Value_);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(FiniteNodeGen root) {
                    return new FiniteSpecialNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.FiniteNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected FiniteNodeGen root;

                BaseNode_(FiniteNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (FiniteNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return this.executeBoolean_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return this.executeBoolean_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                }

                public boolean executeBoolean(VirtualFrame frameValue) {
                    // Boxes through execute and unboxes, so a specialization that yields a
                    // non-Boolean fails here with a ClassCastException.
                    return (boolean) this.execute(frameValue);
                }

                /**
                 * Picks the specialization for the first value seen: normal and non-normal
                 * DynamicObjects get separate nodes, so each guard checks a single condition.
                 */
                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return FiniteNormalNode_.create(root);
                        } else {
                            return FiniteSpecialNode_.create(root);
                        }
                    }
                    // Any value that is not a DynamicObject matches no specialization; null tells
                    // the framework that no specialization applies.
                    return null;
                }

                @Override
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

        }

    }

    @GeneratedBy(BigDecimalNodes.PrecsNode.class)
    public static final class PrecsNodeFactory implements NodeFactory<BigDecimalNodes.PrecsNode> {

        private static PrecsNodeFactory precsNodeFactoryInstance;

        private PrecsNodeFactory() {
        }

        public Class<BigDecimalNodes.PrecsNode> getNodeClass() {
            return BigDecimalNodes.PrecsNode.class;
        }

        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public BigDecimalNodes.PrecsNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BigDecimalNodes.PrecsNode> getInstance() {
            if (precsNodeFactoryInstance == null) {
                precsNodeFactoryInstance = new PrecsNodeFactory();
            }
            return precsNodeFactoryInstance;
        }

        public static BigDecimalNodes.PrecsNode create(RubyNode[] arguments) {
            return new PrecsNodeGen(arguments);
        }

        @GeneratedBy(BigDecimalNodes.PrecsNode.class)
        public static final class PrecsNodeGen extends BigDecimalNodes.PrecsNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;

            @Node.Child private BaseNode_ specialization_;

            private PrecsNodeGen(RubyNode[] arguments) {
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
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.PrecsNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected PrecsNodeGen root;

                BaseNode_(PrecsNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (PrecsNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return PrecsNormalNode_.create(root);
                        } else {
                            return PrecsSpecialNode_.create(root);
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

            @GeneratedBy(BigDecimalNodes.PrecsNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(PrecsNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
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
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(PrecsNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "precsNormal(DynamicObject)", value = BigDecimalNodes.PrecsNode.class)
            private static final class PrecsNormalNode_ extends BaseNode_ {

                PrecsNormalNode_(PrecsNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.precsNormal(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(PrecsNodeGen root) {
                    return new PrecsNormalNode_(root);
                }
            }

            @GeneratedBy(methodName = "precsSpecial(DynamicObject)", value = BigDecimalNodes.PrecsNode.class)
            private static final class PrecsSpecialNode_ extends BaseNode_ {

                PrecsSpecialNode_(PrecsNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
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

    @GeneratedBy(BigDecimalNodes.ToFNode.class)
    public static final class ToFNodeFactory implements NodeFactory<BigDecimalNodes.ToFNode> {

        private static ToFNodeFactory toFNodeFactoryInstance;

        private ToFNodeFactory() {
        }

        public Class<BigDecimalNodes.ToFNode> getNodeClass() {
            return BigDecimalNodes.ToFNode.class;
        }

        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public BigDecimalNodes.ToFNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BigDecimalNodes.ToFNode> getInstance() {
            if (toFNodeFactoryInstance == null) {
                toFNodeFactoryInstance = new ToFNodeFactory();
            }
            return toFNodeFactoryInstance;
        }

        public static BigDecimalNodes.ToFNode create(RubyNode[] arguments) {
            return new ToFNodeGen(arguments);
        }

        @GeneratedBy(BigDecimalNodes.ToFNode.class)
        public static final class ToFNodeGen extends BigDecimalNodes.ToFNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;

            @Node.Child private BaseNode_ specialization_;

            private ToFNodeGen(RubyNode[] arguments) {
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
            public double executeDouble(VirtualFrame frameValue) {
                return specialization_.executeDouble(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.ToFNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected ToFNodeGen root;

                BaseNode_(ToFNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ToFNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeDouble_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract double executeDouble_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return executeDouble_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public double executeDouble(VirtualFrame frameValue) {
                    return (double) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return ToFNormalNode_.create(root);
                        } else {
                            BranchProfile negInfinityProfile2 = BranchProfile.create();
                            BranchProfile posInfinityProfile2 = BranchProfile.create();
                            BranchProfile negZeroProfile2 = BranchProfile.create();
                            BranchProfile nanProfile2 = BranchProfile.create();
                            return ToFSpecialNode_.create(root, negInfinityProfile2, posInfinityProfile2, negZeroProfile2, nanProfile2);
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

            @GeneratedBy(BigDecimalNodes.ToFNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ToFNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    return (double) uninitialized(frameValue, arguments0Value);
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
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return getNext().executeDouble_(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ToFNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "toFNormal(DynamicObject)", value = BigDecimalNodes.ToFNode.class)
            private static final class ToFNormalNode_ extends BaseNode_ {

                ToFNormalNode_(ToFNodeGen root) {
                    super(root, 1);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    if (BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.toFNormal(arguments0Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.toFNormal(arguments0Value_);
                        }
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ToFNodeGen root) {
                    return new ToFNormalNode_(root);
                }
            }

            @GeneratedBy(methodName = "toFSpecial(DynamicObject, BranchProfile, BranchProfile, BranchProfile, BranchProfile)", value = BigDecimalNodes.ToFNode.class)
            private static final class ToFSpecialNode_ extends BaseNode_ {

                private final BranchProfile negInfinityProfile;
                private final BranchProfile posInfinityProfile;
                private final BranchProfile negZeroProfile;
                private final BranchProfile nanProfile;

                ToFSpecialNode_(ToFNodeGen root, BranchProfile negInfinityProfile, BranchProfile posInfinityProfile, BranchProfile negZeroProfile, BranchProfile nanProfile) {
                    super(root, 2);
                    this.negInfinityProfile = negInfinityProfile;
                    this.posInfinityProfile = posInfinityProfile;
                    this.negZeroProfile = negZeroProfile;
                    this.nanProfile = nanProfile;
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    if (!BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.toFSpecial(arguments0Value_, this.negInfinityProfile, this.posInfinityProfile, this.negZeroProfile, this.nanProfile);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.toFSpecial(arguments0Value_, this.negInfinityProfile, this.posInfinityProfile, this.negZeroProfile, this.nanProfile);
                        }
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ToFNodeGen root, BranchProfile negInfinityProfile, BranchProfile posInfinityProfile, BranchProfile negZeroProfile, BranchProfile nanProfile) {
                    return new ToFSpecialNode_(root, negInfinityProfile, posInfinityProfile, negZeroProfile, nanProfile);
                }
            }
        }
    }

    @GeneratedBy(BigDecimalNodes.UnscaledNode.class)
    public static final class UnscaledNodeFactory
        implements NodeFactory<BigDecimalNodes.UnscaledNode> {

        private static UnscaledNodeFactory unscaledNodeFactoryInstance;

        private UnscaledNodeFactory() {}

        @Override
        public Class<BigDecimalNodes.UnscaledNode>
            getNodeClass() {
            return BigDecimalNodes.UnscaledNode.class;
        }

        @Override
        public List
            getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(
                RubyNode[].class));
        }

        @Override
        public BigDecimalNodes.UnscaledNode
            createNode(Object... arguments) {
            // Accepts only a single RubyNode[] or a null; any other arity or type is rejected
            // instead of being coerced.
            if (arguments.length == 1
                && (arguments[0] == null
                || arguments[0] instanceof RubyNode[])) {
                return create(
                    (RubyNode[]) arguments[0]);
            }  else {
                throw new IllegalArgumentException(
                    "Invalid create signature.");
            }
        }

        public static NodeFactory<BigDecimalNodes.UnscaledNode>
            getInstance() {
            // Lazy, unsynchronized creation: two threads racing here can each build an instance,
            // which does no harm because the factory holds no state.
            if (unscaledNodeFactoryInstance == null) {
                unscaledNodeFactoryInstance =
                    new UnscaledNodeFactory();
            }
            return unscaledNodeFactoryInstance;
        }

        public static BigDecimalNodes.UnscaledNode
            create(RubyNode[] arguments) {
            return new UnscaledNodeFactory.UnscaledNodeGen(
                arguments);
        }


        @GeneratedBy(BigDecimalNodes.UnscaledNode.class)
        public static final class UnscaledNodeGen
            extends BigDecimalNodes.UnscaledNode implements SpecializedNode {

            @Child
            private RubyNode arguments0_;

            @Child
            private BaseNode_ specialization_;

            private UnscaledNodeGen(RubyNode[] arguments) {
                // A null or empty argument array leaves the child null, and execute would then
                // fail on first use; callers must pass at least one node.
                this.arguments0_ = arguments != null
                    && 0 < arguments.length ? arguments[0]
                    : null;
                // Every node starts uninitialized and specializes itself on its first execution.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(
                VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(
                VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After a copy, the specialization nodes still point to the old root; updateRoot
                // rebinds them to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }


            @GeneratedBy(BigDecimalNodes.UnscaledNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                BaseNode_(
                    UnscaledNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Treated as a constant by the compiler; setRoot is the only place that changes
                 * it, during a copy.
                 */
                @CompilerDirectives.CompilationFinal
                protected UnscaledNodeGen root;

                protected final void
                    setRoot(Node rootNode) {
                    root = (UnscaledNodeGen) rootNode;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                public final Object acceptAndExecute(
                    Frame frameValue,
                    Object arguments0Value) {
                    // The frame is cast to VirtualFrame with no check; callers must always pass a
                    // VirtualFrame.
                    return this.execute_((VirtualFrame) frameValue,
                        arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue,
                                                Object arguments0Value);

                public Object execute(
                    VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return this.execute_(frameValue,
                        arguments0Value_);
                }

                public void executeVoid(
                    VirtualFrame frameValue) {
                    this.execute(frameValue);
                }

                protected final SpecializationNode
                    createNext(Frame frameValue, Object arguments0Value) {
                    // Chooses the specialization from the argument's runtime shape: a normal
                    // BigDecimal goes to unscaled, every other DynamicObject to unscaledSpecial,
                    // and a non-DynamicObject gets no specialization, which leaves the chain
                    // without a match.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // The two branches are exact complements on isNormal, so every
                        // DynamicObject matches exactly one of the two specializations.
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return UnscaledNode_.create(root);
                        } else {
                            return UnscaledSpecialNode_.create(root);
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


            @GeneratedBy(BigDecimalNodes.UnscaledNode.class)
            private static final class UninitializedNode_
                extends BaseNode_ {

                UninitializedNode_(UnscaledNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node last in the chain, so any
                    // value that no installed specialization accepts reaches it and triggers
                    // rewriting.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(
                    VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(UnscaledNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }


            @GeneratedBy(BigDecimalNodes.UnscaledNode.class)
            private static final class PolymorphicNode_
                extends BaseNode_ {

                PolymorphicNode_(UnscaledNodeGen root) {
                    // Index 0 places the polymorphic node at the head of the chain once more than
                    // one specialization has been installed.
                    super(root, 0);
                }

                @Override
                public SpecializationNode
                    merge(SpecializationNode newNode,
                    Frame frameValue, Object arguments0Value) {
                    // Merges the new specialization into the existing chain rather than replacing
                    // it, so both the normal and special cases stay handled side by side.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object execute_(
                    VirtualFrame frameValue, Object arguments0Value) {
                    // The polymorphic node decides nothing by itself; it only forwards to the
                    // first real specialization behind it.
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(UnscaledNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }


            @GeneratedBy(methodName = "unscaled(DynamicObject)", value = BigDecimalNodes.UnscaledNode.class)
            private static final class UnscaledNode_
                extends BaseNode_ {

                UnscaledNode_(UnscaledNodeGen root) {
                    // Indices 1 and 2 give the fixed order of the two specializations when both
                    // are installed: the normal case is tested first.
                    super(root, 1);
                }

                @Override
                public Object execute_(
                    VirtualFrame frameValue, Object arguments0Value) {
                    // The guard is checked again on every call because the chain can hold both
                    // specializations; a value that fails it goes on to the next node, not to an
                    // error.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.unscaled(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(UnscaledNodeGen root) {
                    return new UnscaledNode_(root);
                }

            }


            @GeneratedBy(methodName = "unscaledSpecial(DynamicObject)", value = BigDecimalNodes.UnscaledNode.class)
            private static final class UnscaledSpecialNode_
                extends BaseNode_ {

                UnscaledSpecialNode_(UnscaledNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(
                    VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.unscaledSpecial(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(UnscaledNodeGen root) {
                    return new UnscaledSpecialNode_(root);
                }

            }

        }
    }

    @GeneratedBy(BigDecimalNodes.ToINode.class)
    public static final class ToINodeFactory
        implements NodeFactory<BigDecimalNodes.ToINode> {

        private static ToINodeFactory toINodeFactoryInstance;

        private ToINodeFactory() {}

        @Override
        public Class<BigDecimalNodes.ToINode>
            getNodeClass() {
            return BigDecimalNodes.ToINode.class;
        }

        @Override
        public List
            getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(
                RubyNode[].class));
        }

        @Override
        public BigDecimalNodes.ToINode
            createNode(Object... arguments) {
            if (arguments.length == 1
                && (arguments[0] == null
                || arguments[0] instanceof RubyNode[])) {
                return create(
                    (RubyNode[]) arguments[0]);
            }  else {
                throw new IllegalArgumentException(
                    "Invalid create signature.");
            }
        }

        public static NodeFactory<BigDecimalNodes.ToINode>
            getInstance() {
            if (toINodeFactoryInstance == null) {
                toINodeFactoryInstance =
                    new ToINodeFactory();
            }
            return toINodeFactoryInstance;
        }

        public static BigDecimalNodes.ToINode
            create(RubyNode[] arguments) {
            return new ToINodeFactory.ToINodeGen(
                arguments);
        }


        @GeneratedBy(BigDecimalNodes.ToINode.class)
        public static final class ToINodeGen
            extends BigDecimalNodes.ToINode implements SpecializedNode {

            @Child
            private RubyNode arguments0_;

            @Child
            private BaseNode_ specialization_;

            private ToINodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null
                    && 0 < arguments.length ? arguments[0]
                    : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(
                VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(
                VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public int executeInteger(
                VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Unboxes a specialization result for the int execute path; any non-Integer value,
             * including a Bignum-style result, is thrown back wrapped so the caller can fall back
             * to the generic Object result.
             */
            private static int
                expectInteger(
                Object value) throws UnexpectedResultException {
                if ((value instanceof Integer)) {
                    return (int) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }


            @GeneratedBy(BigDecimalNodes.ToINode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                BaseNode_(
                    ToINodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @CompilerDirectives.CompilationFinal
                protected ToINodeGen root;

                protected final void
                    setRoot(Node rootNode) {
                    root = (ToINodeGen) rootNode;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                public final Object acceptAndExecute(
                    Frame frameValue,
                    Object arguments0Value) {
                    return this.execute_((VirtualFrame) frameValue,
                        arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue,
                                                Object arguments0Value);

                public Object execute(
                    VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return this.execute_(frameValue,
                        arguments0Value_);
                }

                public void executeVoid(
                    VirtualFrame frameValue) {
                    this.execute(frameValue);
                }

                public int executeInt(
                    VirtualFrame frameValue) throws UnexpectedResultException {
                    // Always goes through the boxed execute and then narrows, so an int caller of
                    // a normal value pays for boxing and may get UnexpectedResultException.
                    return ToINodeFactory.ToINodeGen.expectInteger(this.execute(frameValue));
                }

                protected final SpecializationNode
                    createNext(Frame frameValue, Object arguments0Value) {
                    // Same split as the unscaled factory, but the normal branch also builds a
                    // fresh FixnumOrBignumNode, which becomes a child of that specialization node
                    // only.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            // One FixnumOrBignumNode per installed specialization, so the
                            // integer-narrowing state it holds is not shared between different ToI
                            // call sites.
                            FixnumOrBignumNode fixnumOrBignumNode1 = new FixnumOrBignumNode();
                            return ToINormalNode_.create(root, fixnumOrBignumNode1);
                        } else {
                            return ToISpecialNode_.create(root);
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


            @GeneratedBy(BigDecimalNodes.ToINode.class)
            private static final class UninitializedNode_
                extends BaseNode_ {

                UninitializedNode_(ToINodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(
                    VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(ToINodeGen root) {
                    return new UninitializedNode_(root);
                }

            }


            @GeneratedBy(BigDecimalNodes.ToINode.class)
            private static final class PolymorphicNode_
                extends BaseNode_ {

                PolymorphicNode_(ToINodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode
                    merge(SpecializationNode newNode,
                    Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object execute_(
                    VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ToINodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }


            @GeneratedBy(methodName = "toINormal(DynamicObject, FixnumOrBignumNode)", value = BigDecimalNodes.ToINode.class)
            private static final class ToINormalNode_
                extends BaseNode_ {

                @Child
                private FixnumOrBignumNode fixnumOrBignumNode;

                ToINormalNode_(ToINodeGen root, FixnumOrBignumNode fixnumOrBignumNode) {
                    super(root, 1);
                    this.fixnumOrBignumNode = fixnumOrBignumNode;
                }

                @Override
                public Object execute_(
                    VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.toINormal(arguments0Value_, fixnumOrBignumNode);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ToINodeGen root, FixnumOrBignumNode fixnumOrBignumNode) {
                    return new ToINormalNode_(root, fixnumOrBignumNode);
                }

            }


            @GeneratedBy(methodName = "toISpecial(DynamicObject)", value = BigDecimalNodes.ToINode.class)
            private static final class ToISpecialNode_
                extends BaseNode_ {

                ToISpecialNode_(ToINodeGen root) {
                    super(root, 2);
                }

                /**
                 * An int fast path that exists only for the special case; the normal case goes
                 * through the generic execute and expectInteger instead.
                 */
                @Override
                public int executeInt(
                    VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        // Read the child through its DynamicObject-typed path so the common case
                        // skips boxing; a non-DynamicObject result comes back in the exception and
                        // is passed along the chain unchanged.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // A value of the wrong type is handed to the next specialization, and its
                        // result must still be an Integer or the caller receives
                        // UnexpectedResultException.
                        return ToINodeFactory.ToINodeGen.expectInteger(getNext().execute_(frameValue, ex.getResult()));
                    }
                    // This specialization only covers values that are not normal; a normal value
                    // falls through to the next node, which can produce a non-int result.
                    if (!BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.toISpecial(arguments0Value_);
                    } else {
                        return ToINodeFactory.ToINodeGen.expectInteger(getNext().execute_(frameValue, arguments0Value_));
                    }
                }

                @Override
                public Object execute_(
                    VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.toISpecial(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ToINodeGen root) {
                    return new ToISpecialNode_(root);
                }

            }

        }
    }

    @GeneratedBy(BigDecimalNodes.AllocateNode.class)
    public static final class AllocateNodeFactory
        implements NodeFactory<BigDecimalNodes.AllocateNode> {

        private static AllocateNodeFactory allocateNodeFactoryInstance;

        private AllocateNodeFactory() {}

        @Override
        public Class<BigDecimalNodes.AllocateNode>
            getNodeClass() {
            return BigDecimalNodes.AllocateNode.class;
        }

        @Override
        public List
            getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(
                RubyNode[].class));
        }

        @Override
        public BigDecimalNodes.AllocateNode
            createNode(Object... arguments) {
            if (arguments.length == 1
                && (arguments[0] == null
                || arguments[0] instanceof RubyNode[])) {
                return create(
                    (RubyNode[]) arguments[0]);
            }  else {
                throw new IllegalArgumentException(
                    "Invalid create signature.");
            }
        }

        public static NodeFactory<BigDecimalNodes.AllocateNode>
            getInstance() {
            if (allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance =
                    new AllocateNodeFactory();
            }
            return allocateNodeFactoryInstance;
        }

        public static BigDecimalNodes.AllocateNode
            create(RubyNode[] arguments) {
            return new AllocateNodeFactory.AllocateNodeGen(
                arguments);
        }


        @GeneratedBy(BigDecimalNodes.AllocateNode.class)
        public static final class AllocateNodeGen
            extends BigDecimalNodes.AllocateNode {

            @Child
            private RubyNode arguments0_;

            /**
             * Compilation-final flag, so the deoptimization below happens only the first time an
             * unsupported value is seen.
             */
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            private AllocateNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null
                    && 0 < arguments.length ? arguments[0]
                    : null;
            }

            @Override
            public NodeCost getCost() {
                // Always reports monomorphic because there is a single specialization and it never
                // rewrites itself.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(
                VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Only a DynamicObject can be allocated; any other value turns into
                    // UnsupportedSpecializationException instead of a fallback.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return allocate(arguments0Value_);
            }

            @Override
            public void executeVoid(
                VirtualFrame frameValue) {
                // Allocation is still performed when the result is unused, because allocate itself
                // has to run.
                this.execute(frameValue);
            }

            private UnsupportedSpecializationException
                unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    // The flag is changed only after invalidating, so compiled code that treated
                    // it as a constant is thrown away first and not left using a stale value.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The exception names this node and its single child, so the error report shows
                // which argument had the unsupported value.
                return new UnsupportedSpecializationException(this,
                    new Node[] {arguments0_}, arguments0Value);
            }

        }
    }

}
