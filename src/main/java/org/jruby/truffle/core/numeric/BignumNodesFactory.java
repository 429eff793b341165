package org.jruby.truffle.core.numeric;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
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
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(BignumNodes.class)
public final class BignumNodesFactory {

    /**
     * One factory per node class, all built through their shared singletons.
     */
    public static List<NodeFactory<? extends RubyNode>> getFactories() {
        return Arrays.asList(new NodeFactory[] { NegNodeFactory.getInstance(), AddNodeFactory.getInstance(),
                SubNodeFactory.getInstance(), MulNodeFactory.getInstance(), DivNodeFactory.getInstance(),
                IDivNodeFactory.getInstance(), ModNodeFactory.getInstance(), LessNodeFactory.getInstance(),
                LessEqualNodeFactory.getInstance(), EqualNodeFactory.getInstance(),
                GreaterEqualNodeFactory.getInstance(), GreaterNodeFactory.getInstance(),
                ComplementNodeFactory.getInstance(), BitAndNodeFactory.getInstance(), BitOrNodeFactory.getInstance(),
                BitXOrNodeFactory.getInstance(), LeftShiftNodeFactory.getInstance(),
                RightShiftNodeFactory.getInstance(), AbsNodeFactory.getInstance(), BitLengthNodeFactory.getInstance(),
                DivModNodeFactory.getInstance(), EvenNodeFactory.getInstance(), HashNodeFactory.getInstance(),
                OddNodeFactory.getInstance(), SizeNodeFactory.getInstance(), ToFNodeFactory.getInstance(),
                ToSNodeFactory.getInstance(), AllocateNodeFactory.getInstance(), BignumCompareNodeFactory.getInstance(),
                BignumPowPrimitiveNodeFactory.getInstance() });
    }

    @GeneratedBy(BignumNodes.NegNode.class)
    public static final class NegNodeFactory implements NodeFactory<BignumNodes.NegNode> {

        private NegNodeFactory() {
        }

        @Override
        public BignumNodes.NegNode createNode(Object... arguments) {
            // The only accepted form is a single argument that is a RubyNode[] or null. Any other
            // count or type is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<BignumNodes.NegNode> getNodeClass() {
            return BignumNodes.NegNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One evaluated operand: the receiver.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        public static NodeFactory<BignumNodes.NegNode> getInstance() {
            // The instance is created on first request and reused afterwards.
            if (negNodeFactoryInstance == null) {
                negNodeFactoryInstance = new NegNodeFactory();
            }
            return negNodeFactoryInstance;
        }

        public static BignumNodes.NegNode create(RubyNode[] arguments) {
            return new NegNodeGen(arguments);
        }

        private static NegNodeFactory negNodeFactoryInstance;

        @GeneratedBy(BignumNodes.NegNode.class)
        public static final class NegNodeGen extends BignumNodes.NegNode {

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;
            @Node.Child private RubyNode arguments0_;

            private NegNodeGen(RubyNode[] arguments) {
                // A null array or an empty array leaves the child null. Execution then needs the
                // child to be set before use.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // There is only one specialization, add-free neg on DynamicObject, so the cost is
                // fixed.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // The operand must be a DynamicObject. Anything else is reported as
                    // unsupported, with no fallback.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return neg(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
                return;
            }

            /**
             * Only the first failure invalidates compiled code. Once the compilation-final flag is
             * true, compiled code keeps throwing without deoptimizing again.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The exception carries the child and the value that failed, for the error
                // message.
                return new UnsupportedSpecializationException(this, new Node[] { arguments0_ }, arguments0Value);
            }
        }
    }

    @GeneratedBy(BignumNodes.AddNode.class)
    public static final class AddNodeFactory implements NodeFactory<BignumNodes.AddNode> {

        private AddNodeFactory() {
        }

        @Override
        public BignumNodes.AddNode createNode(Object... arguments) {
            // This uses the same single-argument signature as NegNode. The array supplies both
            // operands.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<BignumNodes.AddNode> getNodeClass() {
            return BignumNodes.AddNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two evaluated operands: the receiver and the value added to it.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        public static NodeFactory<BignumNodes.AddNode> getInstance() {
            // The instance is created lazily, as in the other factories.
            if (addNodeFactoryInstance == null) {
                addNodeFactoryInstance = new AddNodeFactory();
            }
            return addNodeFactoryInstance;
        }

        public static BignumNodes.AddNode create(RubyNode[] arguments) {
            return new AddNodeGen(arguments);
        }

        private static AddNodeFactory addNodeFactoryInstance;

        @GeneratedBy(BignumNodes.AddNode.class)
        public static final class AddNodeGen extends BignumNodes.AddNode implements SpecializedNode {

            @Node.Child private BaseNode_ specialization_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            private AddNodeGen(RubyNode[] arguments) {
                // Missing positions become null children rather than an error.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every node starts uninitialized. The first execution picks a specialization from
                // the actual operand values.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The cost reflects the current chain, so it changes as specializations are added.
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
            public double executeDouble(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeDouble(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            /**
             * Only a boxed Double passes. Any other value is handed back to the caller through the
             * exception.
             */
            private static double expectDouble(Object value) throws UnexpectedResultException {
                if (value instanceof Double) {
                    return (Double) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BignumNodes.AddNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected AddNodeGen root;

                BaseNode_(AddNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // This is called when a chain is rebound to a new AddNodeGen, as during
                    // deepCopy.
                    this.root = (AddNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The children are exposed in operand order for error reporting and
                    // specialization.
                    return new Node[] { root.arguments0_, root.arguments1_ };
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    // The receiver is always read generically. Only the second operand has a
                    // cached executor type.
                    Object arguments0Value = (Object) root.arguments0_.execute(frameValue);
                    Object arguments1Value = executeArguments1_(frameValue);
                    return execute_(frameValue, arguments0Value, arguments1Value);
                }

                /**
                 * The result is computed for its side effects and then discarded.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                    return;
                }

                public double executeDouble(VirtualFrame frameValue) throws UnexpectedResultException {
                    // The generic result is unboxed only when it is a Double. Anything else
                    // escapes via UnexpectedResultException.
                    return expectDouble(execute(frameValue));
                }

                /**
                 * Order matters. A value that converts implicitly to long binds add(long) before
                 * the double or bignum cases are tried. Returning null means none of the three
                 * specializations accepts these values.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            return Add0Node_.create(root, arguments1Value);
                        }
                        if (RubyTypesGen.isImplicitDouble(arguments1Value)) {
                            return Add1Node_.create(root, arguments1Value);
                        }
                        // Only the second operand is checked for bignum here. The receiver only
                        // needs to be a DynamicObject.
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyBignum(arguments1Value_)) {
                                return Add2Node_.create(root);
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
                 * Reads the second operand with the narrowest executor seen so far, so a stable
                 * int, long or double child is not boxed on every call. arguments1Type_ is shared
                 * by every node in the chain, so one widening affects all of them.
                 */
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
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(BignumNodes.AddNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(AddNodeGen root) {
                    // The index orders nodes in the chain. MAX_VALUE keeps the uninitialized node
                    // after every concrete specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(AddNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BignumNodes.AddNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(AddNodeGen root) {
                    // Index 0 puts the polymorphic head in front of the specializations 1 to 3.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(AddNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "add(DynamicObject, long)", value = BignumNodes.AddNode.class)
            private static final class Add0Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                Add0Node_(AddNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    // Records which source type, such as int or long, was converted to long. Later
                    // calls read the child with that same executor.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((Add0Node_) other).arguments1ImplicitType;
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
                        // The cached source type picks the executor, so no boxed value or generic
                        // conversion is needed.
                        if (arguments1ImplicitType == long.class) {
                            arguments1Value_ = root.arguments1_.executeLong(frameValue);
                        } else if (arguments1ImplicitType == int.class) {
                            // An int operand is widened to long before the bignum addition.
                            arguments1Value_ = RubyTypes.promoteToLong(root.arguments1_.executeInteger(frameValue));
                        } else {
                            // Any other implicit source is read generically and converted. If it
                            // cannot be converted, UnexpectedResultException sends it down the
                            // chain.
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitLong(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.add(arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // This re-checks the guard against the implicit type chosen at creation. A
                    // long produced from a different source type falls through.
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        return root.add(arguments0Value_, arguments1Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(AddNodeGen root, Object arguments1Value) {
                    return new Add0Node_(root, arguments1Value);
                }
            }

            @GeneratedBy(methodName = "add(DynamicObject, double)", value = BignumNodes.AddNode.class)
            private static final class Add1Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                Add1Node_(AddNodeGen root, Object arguments1Value) {
                    super(root, 2);
                    // Same scheme as the long case, for sources that convert implicitly to double.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((Add1Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeDouble(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        // If the next node's result is not a double, expectDouble throws with that
                        // result. execute catches it and returns the value unchanged.
                        return expectDouble(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    double arguments1Value_;
                    try {
                        if (arguments1ImplicitType == double.class) {
                            arguments1Value_ = root.arguments1_.executeDouble(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitDouble(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return expectDouble(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    return root.add(arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitDouble(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, arguments1ImplicitType);
                        return root.add(arguments0Value_, arguments1Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(AddNodeGen root, Object arguments1Value) {
                    return new Add1Node_(root, arguments1Value);
                }
            }

            @GeneratedBy(methodName = "add(DynamicObject, DynamicObject)", value = BignumNodes.AddNode.class)
            private static final class Add2Node_ extends BaseNode_ {

                Add2Node_(AddNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Both operands must be DynamicObjects, and the second must be a bignum.
                    // Anything else falls through to the next node.
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyBignum(arguments1Value_)) {
                            return root.add(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(AddNodeGen root) {
                    return new Add2Node_(root);
                }
            }
        }
    }
}
