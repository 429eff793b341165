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

}
