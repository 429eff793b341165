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
import org.jruby.truffle.language.SnippetNode;
import com.oracle.truffle.api.profiles.ConditionProfile;
import org.jruby.truffle.core.cast.ToIntNode;
import org.jruby.truffle.language.NotProvided;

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

    @GeneratedBy(BignumNodes.SubNode.class)
    public static final class SubNodeFactory implements NodeFactory<BignumNodes.SubNode> {

        private static SubNodeFactory subNodeFactoryInstance;

        private SubNodeFactory() {
        }

        @Override
        public BignumNodes.SubNode createNode(Object... arguments) {
            // Exactly one argument is accepted, either a RubyNode array or null; any other shape
            // is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                 throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<BignumNodes.SubNode> getNodeClass() {
            return BignumNodes.SubNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // The node has two children, the receiver first and the subtrahend second.
            return Arrays.asList(new Class[]{RubyNode.class, RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[]{RubyNode[].class})});
        }

        // Lazily created shared factory instance.
        public static NodeFactory<BignumNodes.SubNode> getInstance() {
            if (subNodeFactoryInstance == null) {
                subNodeFactoryInstance = new SubNodeFactory();
            }
            return subNodeFactoryInstance;
        }

        public static BignumNodes.SubNode create(RubyNode[] arguments) {
            return new SubNodeGen(arguments);
        }

        @GeneratedBy(BignumNodes.SubNode.class)
        public static final class SubNodeGen extends BignumNodes.SubNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Node.Child private BaseNode_ specialization_;

            private SubNodeGen(RubyNode[] arguments) {
                // A null or short array leaves the missing children null, and they are not checked
                // here.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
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
            public double executeDouble(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeDouble(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copy's specialization chain has to point at the copy, not at the node it was
                // copied from.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            private static double expectDouble(Object value) throws UnexpectedResultException {
                // A non-Double result throws with the value attached, so the caller can still use
                // it as an Object.
                if (value instanceof Double) {
                    return (double) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            @GeneratedBy(BignumNodes.SubNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected SubNodeGen root;

                BaseNode_(SubNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (SubNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The order here matches the order of the execute_ parameters: receiver, then
                    // argument.
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    // The receiver is always evaluated before the second operand.
                    Object arguments0Value_ = (Object) root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = (Object) executeArguments1_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // The result is discarded, but both children still run, so any side effects
                    // happen.
                    execute(frameValue);
                    return;
                }

                public double executeDouble(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectDouble(execute(frameValue));
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Checks run in a fixed order: an implicit long, which also covers int, is
                    // tried before an implicit double, and a Bignum comes last. Null means none of
                    // the three sub variants fits these values.
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            return Sub0Node_.create(root, arguments1Value);
                        } else if (RubyTypesGen.isImplicitDouble(arguments1Value)) {
                            return Sub1Node_.create(root, arguments1Value);
                        } else if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyBignum(arguments1Value_)) {
                                return Sub2Node_.create(root);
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
                        // The second operand's kind is learned once and then kept: null means not
                        // yet seen, and any other value picks the typed execute call to use from
                        // then on.
                        if (arguments1Type_ == double.class) {
                            return root.arguments1_.executeDouble((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == long.class) {
                            return root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // Writing the compilation-final type field needs compiled code to be
                            // dropped first, so this goes back to the interpreter before probing.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = (Object) root.arguments1_.execute((VirtualFrame) frameValue);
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

            @GeneratedBy(BignumNodes.SubNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SubNodeGen root) {
                    // This placeholder sits at the end of the chain until the first execution
                    // picks a real variant.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SubNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BignumNodes.SubNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SubNodeGen root) {
                    // This node only forwards, and merge keeps the existing variants next to a
                    // newly added one.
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

                static BaseNode_ create(SubNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "sub(DynamicObject, long)", value = BignumNodes.SubNode.class)
            private static final class Sub0Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                Sub0Node_(SubNodeGen root, Object arguments1Value) {
                    // Indexes 1, 2 and 3 follow the order in which createNext tries long, double
                    // and Bignum.
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                /**
                 * Instances made from different source types, such as int and long, are treated as
                 * different entries in the chain.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((Sub0Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // If the first operand is not a DynamicObject, the second is still
                        // evaluated before falling through, so each child runs exactly once and in
                        // order.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    long arguments1Value_;
                    try {
                        // The branch follows the source type seen at creation. For example, an int
                        // 5 is read with executeInteger and widened to 5L.
                        if (arguments1ImplicitType == long.class) {
                            arguments1Value_ = root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = RubyTypes.promoteToLong(root.arguments1_.executeInteger((VirtualFrame) frameValue));
                        } else {
                            Object arguments1Value__ = (Object) executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitLong(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The first operand has already been evaluated here, so its value is
                        // handed on with the boxed second operand rather than evaluated again.
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.sub(arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                            return root.sub(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SubNodeGen root, Object arguments1Value) {
                    return new Sub0Node_(root, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "sub(DynamicObject, double)", value = BignumNodes.SubNode.class)
            private static final class Sub1Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                Sub1Node_(SubNodeGen root, Object arguments1Value) {
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((Sub1Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // The double path is the main one, and a non-double result comes back boxed
                    // inside the exception.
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
                        // The fallback result must be a Double on this path, or expectDouble
                        // throws with that result attached.
                        return expectDouble(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    double arguments1Value_;
                    try {
                        if (arguments1ImplicitType == double.class) {
                            arguments1Value_ = root.arguments1_.executeDouble((VirtualFrame) frameValue);
                        } else {
                            Object arguments1Value__ = (Object) executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitDouble(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return expectDouble(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    return root.sub(arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitDouble(arguments1Value, arguments1ImplicitType)) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, arguments1ImplicitType);
                            return root.sub(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SubNodeGen root, Object arguments1Value) {
                    return new Sub1Node_(root, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "sub(DynamicObject, DynamicObject)", value = BignumNodes.SubNode.class)
            private static final class Sub2Node_ extends BaseNode_ {

                Sub2Node_(SubNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Only the second operand is checked as a Bignum; the first only needs to be a
                    // DynamicObject.
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyBignum(arguments1Value_)) {
                                return root.sub(arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SubNodeGen root) {
                    return new Sub2Node_(root);
                }

            }
        }
    }

    @GeneratedBy(BignumNodes.MulNode.class)
    public static final class MulNodeFactory implements NodeFactory<BignumNodes.MulNode> {

        private static MulNodeFactory mulNodeFactoryInstance;

        private MulNodeFactory() {
        }

        public Class<BignumNodes.MulNode> getNodeClass() {
            return BignumNodes.MulNode.class;
        }

        public List getExecutionSignature() {
            // Two evaluated operands, the receiver and the argument, in that order.
            return Arrays.asList(new Class<?>[] { RubyNode.class, RubyNode.class });
        }

        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        public BignumNodes.MulNode createNode(Object... arguments) {
            // Exactly one argument is accepted. It must be a RubyNode[] or null, and a null array
            // leaves both operand children null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BignumNodes.MulNode> getInstance() {
            // The instance is created lazily on first use and then reused.
            if (mulNodeFactoryInstance == null) {
                mulNodeFactoryInstance = new MulNodeFactory();
            }
            return mulNodeFactoryInstance;
        }

        public static BignumNodes.MulNode create(RubyNode[] arguments) {
            return new MulNodeGen(arguments);
        }

        @GeneratedBy(BignumNodes.MulNode.class)
        public static final class MulNodeGen extends BignumNodes.MulNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            /**
             * Null means not yet observed; double, int or long select that typed execute;
             * Object.class selects the generic path.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;

            @Node.Child private BaseNode_ specialization_;

            private MulNodeGen(RubyNode[] arguments) {
                // A short or null array leaves the missing operand children null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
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
            public double executeDouble(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeDouble(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Copied specialization nodes still point at the old root. updateRoot rebinds them
                // so they read the copy's children and type cache.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            private static double expectDouble(Object value) throws UnexpectedResultException {
                // Only a boxed Double passes. Any other value, including a Long or Integer, is
                // rethrown inside the exception.
                if (value instanceof Double) {
                    return (Double) value;
                }
                throw new UnexpectedResultException(value);
            }

            @GeneratedBy(BignumNodes.MulNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected MulNodeGen root;

                BaseNode_(MulNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (MulNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The children are handed over in argument order, matching the parameter order
                    // of execute_.
                    return new Node[] { root.arguments0_, root.arguments1_ };
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * The left operand is always evaluated before the right one.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * The result is discarded, but both operands are still evaluated for their side
                 * effects.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public double executeDouble(VirtualFrame frameValue) throws UnexpectedResultException {
                    // Throws UnexpectedResultException with the boxed result when the
                    // multiplication did not produce a Double.
                    return MulNodeGen.expectDouble(execute(frameValue));
                }

                /**
                 * Checks run in a fixed order: implicit long (which includes int), then implicit
                 * double, then Bignum, then the catch-all. Null is returned when the first operand
                 * is not a DynamicObject, or the second matches no case, because no specialization
                 * applies.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            return Mul0Node_.create(root, arguments1Value);
                        }
                        if (RubyTypesGen.isImplicitDouble(arguments1Value)) {
                            return Mul1Node_.create(root, arguments1Value);
                        }
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyBignum(arguments1Value_)) {
                                return Mul2Node_.create(root);
                            }
                        }
                        // This guard rules out every type handled above, so the catch-all never
                        // overlaps the earlier specializations.
                        if (!RubyGuards.isInteger(arguments1Value) && !RubyGuards.isLong(arguments1Value) && !RubyGuards.isDouble(arguments1Value) && !RubyGuards.isRubyBignum(arguments1Value)) {
                            // Each catch-all specialization gets its own SnippetNode, adopted as
                            // that node's child.
                            SnippetNode snippetNode4 = new SnippetNode();
                            return Mul3Node_.create(root, snippetNode4);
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
                 * Evaluates the second operand using the type recorded in arguments1Type_, so a
                 * child that keeps returning the same primitive can use its typed execute method
                 * without boxing. A null type means no value has been seen yet.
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
                            // arguments1Type_ is compilation-final, so compiled code built on the
                            // old null value has to be invalidated before the field changes.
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
                        // A typed execute returned some other kind of value, so the cache is
                        // widened to Object for good. The value carried by the exception is still
                        // returned, so the child is not run twice.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(BignumNodes.MulNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(MulNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node last in the chain.
                    // Specializations use 1 to 4 in declaration order, and the polymorphic head
                    // uses 0.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MulNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BignumNodes.MulNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(MulNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // When several specializations are active, this head node forwards every call
                    // to the first entry in the chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MulNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "mul(DynamicObject, long)", value = BignumNodes.MulNode.class)
            private static final class Mul0Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                Mul0Node_(MulNodeGen root, Object arguments1Value) {
                    // The index fixes this node's position among the specializations. Lower
                    // indexes sort earlier in the chain.
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two long specializations count as the same only if they coerce from the same
                    // source class. This lets an int-fed and a long-fed variant coexist.
                    return super.isSame(other) && arguments1ImplicitType == ((Mul0Node_) other).arguments1ImplicitType;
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
                        // There are three ways to get a long. A long child is read directly, an
                        // int child is widened, and anything else goes through the generic path.
                        // expectImplicitLong throws UnexpectedResultException on a mismatch.
                        if (arguments1ImplicitType == long.class) {
                            arguments1Value_ = root.arguments1_.executeLong(frameValue);
                        } else {
                            if (arguments1ImplicitType == int.class) {
                                arguments1Value_ = RubyTypes.promoteToLong(root.arguments1_.executeInteger(frameValue));
                            } else {
                                Object arguments1Value__ = executeArguments1_(frameValue);
                                arguments1Value_ = RubyTypesGen.expectImplicitLong(arguments1Value__, arguments1ImplicitType);
                            }
                        }
                    } catch (UnexpectedResultException ex) {
                        // Both values are already computed, so the next node in the chain gets
                        // them without running any child again.
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.mul(arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Used when the operands were already evaluated elsewhere. The implicit type
                    // must match the class captured at creation, or the values are passed along
                    // the chain.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        return root.mul(arguments0Value_, arguments1Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MulNodeGen root, Object arguments1Value) {
                    return new Mul0Node_(root, arguments1Value);
                }
            }

            @GeneratedBy(methodName = "mul(DynamicObject, double)", value = BignumNodes.MulNode.class)
            private static final class Mul1Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                Mul1Node_(MulNodeGen root, Object arguments1Value) {
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((Mul1Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // The generic entry reuses the double path. If a later node returns a
                    // non-double, that value arrives through the exception and is returned as is.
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
                        // expectDouble throws when the fallback result is not a Double, so callers
                        // of executeDouble still receive the value through the exception.
                        return MulNodeGen.expectDouble(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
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
                        return MulNodeGen.expectDouble(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    return root.mul(arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitDouble(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, arguments1ImplicitType);
                        return root.mul(arguments0Value_, arguments1Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MulNodeGen root, Object arguments1Value) {
                    return new Mul1Node_(root, arguments1Value);
                }
            }

            @GeneratedBy(methodName = "mul(DynamicObject, DynamicObject)", value = BignumNodes.MulNode.class)
            private static final class Mul2Node_ extends BaseNode_ {

                Mul2Node_(MulNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // Only Bignum second operands are handled here. Any other DynamicObject
                        // continues down the chain.
                        if (RubyGuards.isRubyBignum(arguments1Value_)) {
                            return root.mul(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MulNodeGen root) {
                    return new Mul2Node_(root);
                }
            }

            @GeneratedBy(methodName = "mul(VirtualFrame, DynamicObject, Object, SnippetNode)", value = BignumNodes.MulNode.class)
            private static final class Mul3Node_ extends BaseNode_ {

                @Node.Child private SnippetNode snippetNode;

                Mul3Node_(MulNodeGen root, SnippetNode snippetNode) {
                    super(root, 4);
                    this.snippetNode = snippetNode;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // The same exclusion as in createNext, checked again for each call, since
                        // this node may see values of other types later.
                        if (!RubyGuards.isInteger(arguments1Value) && !RubyGuards.isLong(arguments1Value) && !RubyGuards.isDouble(arguments1Value) && !RubyGuards.isRubyBignum(arguments1Value)) {
                            return root.mul(frameValue, arguments0Value_, arguments1Value, snippetNode);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MulNodeGen root, SnippetNode snippetNode) {
                    return new Mul3Node_(root, snippetNode);
                }
            }
        }
    }

    @GeneratedBy(BignumNodes.DivNode.class)
    public static final class DivNodeFactory implements NodeFactory<BignumNodes.DivNode> {

        private static DivNodeFactory divNodeFactoryInstance;

        private DivNodeFactory() {
        }

        @Override
        public Class<BignumNodes.DivNode> getNodeClass() {
            return BignumNodes.DivNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(new Class<?>[] {RubyNode[].class}));
        }

        @Override
        public BignumNodes.DivNode createNode(Object... arguments) {
            // A single null argument is accepted and passed to create, which then leaves both
            // children null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Created on the first call and returned on every later one.
         */
        public static NodeFactory<BignumNodes.DivNode> getInstance() {
            if (divNodeFactoryInstance == null) {
                divNodeFactoryInstance = new DivNodeFactory();
            }
            return divNodeFactoryInstance;
        }

        public static BignumNodes.DivNode create(RubyNode[] arguments) {
            return new DivNodeGen(arguments);
        }

        @GeneratedBy(BignumNodes.DivNode.class)
        public static final class DivNodeGen extends BignumNodes.DivNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            /**
             * Stays null until the second child first runs, then holds one of double, int, long or
             * Object.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;

            @Node.Child private DivNodeGen.BaseNode_ specialization_;

            private DivNodeGen(RubyNode[] arguments) {
                // A null or shorter array leaves the missing children null. Nothing here checks
                // for that.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            /**
             * Reports the cost of whatever specialization state the chain is in now.
             */
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object executeDiv(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                return this.specialization_.execute1(frameValue, arguments0Value, arguments1Value);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute0(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            @Override
            public double executeDouble(VirtualFrame frameValue) throws UnexpectedResultException {
                return this.specialization_.executeDouble(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // updateRoot is given the copy so each specialization's root field, set via
                // setRoot, points at the copy's children and not at the original node's.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Accepts only a boxed Double. Any other value, including an Integer or a Long, throws
             * with the value attached so the caller can still use it.
             */
            private static double expectDouble(Object value) throws UnexpectedResultException {
                if (value instanceof Double) {
                    return ((Double) value).doubleValue();
                }
                throw new UnexpectedResultException(value);
            }

            @GeneratedBy(BignumNodes.DivNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected DivNodeGen root;

                BaseNode_(DivNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Called when the chain is moved to a new root, for example after deepCopy.
                 */
                protected final void setRoot(Node root) {
                    this.root = (DivNodeGen) root;
                }

                /**
                 * Children in argument order: first operand, then second.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                /**
                 * Entry used when values are already evaluated, for example after a rewrite. The
                 * children are not executed again.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute1((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute1(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Evaluates the first child and then the second, so any side effects happen in
                 * that order.
                 */
                public Object execute0(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    return this.execute1(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * The children are still evaluated for their effects; only the result is dropped.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    this.execute0(frameValue);
                }

                public double executeDouble(VirtualFrame frameValue) throws UnexpectedResultException {
                    return DivNodeGen.expectDouble(this.execute0(frameValue));
                }

                /**
                 * Picks the first specialization whose guard accepts the values, in order: long
                 * (which also accepts int), then double, then Bignum. A second argument that is a
                 * DynamicObject but not a Bignum, or a first argument that is not a DynamicObject,
                 * matches nothing and yields null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        // isImplicitLong is tested before isImplicitDouble, so an int or long
                        // divisor never reaches the double specialization.
                        if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            return Div0Node_.create(root, arguments1Value);
                        }
                        if (RubyTypesGen.isImplicitDouble(arguments1Value)) {
                            return Div1Node_.create(root, arguments1Value);
                        }
                        if ((arguments1Value instanceof DynamicObject)) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyBignum(arguments1Value_)) {
                                return Div2Node_.create(root);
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
                 * Reads the second child through a primitive execute method picked from the type
                 * seen on the first run. A null type means nothing has been seen yet. Object.class
                 * means "use the boxed execute" and is never left again.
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
                            // arguments1Type_ is compilation-final, so compiled code must be
                            // invalidated before the field is written. Otherwise compiled code
                            // would keep reading the old null.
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

            @GeneratedBy(BignumNodes.DivNode.class)
            private static final class UninitializedNode_ extends DivNodeGen.BaseNode_ {

                UninitializedNode_(DivNodeGen root) {
                    // Takes the largest index, above the specialization indices 1 to 3.
                    super(root, java.lang.Integer.MAX_VALUE);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static DivNodeGen.BaseNode_ create(DivNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BignumNodes.DivNode.class)
            private static final class PolymorphicNode_ extends DivNodeGen.BaseNode_ {

                PolymorphicNode_(DivNodeGen root) {
                    // Index 0 is below every specialization index. This node only forwards to the
                    // rest of the chain.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Merging into the polymorphic state keeps the existing chain and adds newNode
                    // to it rather than replacing it.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute1(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().execute1(frameValue, arguments0Value, arguments1Value);
                }

                static DivNodeGen.BaseNode_ create(DivNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "div(DynamicObject, long)", value = BignumNodes.DivNode.class)
            private static final class Div0Node_ extends DivNodeGen.BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                Div0Node_(DivNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    // Records whether the implicit long came from an int or a long. Later runs
                    // then call the matching typed execute, for example int 3 read with
                    // executeInteger and promoted to 3L.
                    arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two long specializations with different recorded source types count as
                    // distinct, so an int-fed node and a long-fed node can coexist in the chain.
                    return super.isSame(other) && arguments1ImplicitType == ((Div0Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return getNext().execute1(frameValue, ex.getResult(), arguments1Value);
                    }
                    long arguments1Value_;
                    try {
                        // A long-recorded node reads the second child with executeLong directly,
                        // avoiding a boxed Long.
                        if (arguments1ImplicitType == long.class) {
                            arguments1Value_ = root.arguments1_.executeLong(frameValue);
                        } else if (arguments1ImplicitType == int.class) {
                            // An int is widened to long before division, for example 7 becomes 7L;
                            // the value does not change.
                            arguments1Value_ = RubyTypes.promoteToLong(root.arguments1_.executeInteger(frameValue));
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitLong(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute1(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.div(arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The value must convert from the recorded source type. A Long reaching a node
                    // recorded for int goes down the chain instead.
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        return root.div(arguments0Value_, arguments1Value_);
                    }
                    return getNext().execute1(frameValue, arguments0Value, arguments1Value);
                }

                static DivNodeGen.BaseNode_ create(DivNodeGen root, Object arguments1Value) {
                    return new Div0Node_(root, arguments1Value);
                }
            }

            @GeneratedBy(methodName = "div(DynamicObject, double)", value = BignumNodes.DivNode.class)
            private static final class Div1Node_ extends DivNodeGen.BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                Div1Node_(DivNodeGen root, Object arguments1Value) {
                    super(root, 2);
                    arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((Div1Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    // Routes through executeDouble. If a later specialization produced a
                    // non-double, the exception carries that result and it is returned as is.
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
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        // The chain may return a non-double. expectDouble then throws, and the
                        // caller of executeDouble receives the result inside the exception.
                        return DivNodeGen.expectDouble(getNext().execute1(frameValue, ex.getResult(), arguments1Value));
                    }
                    double arguments1Value_;
                    try {
                        // Only a value recorded as double is read with executeDouble. Other
                        // implicit sources go through the cached path and are converted with
                        // expectImplicitDouble.
                        if (arguments1ImplicitType == double.class) {
                            arguments1Value_ = root.arguments1_.executeDouble(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitDouble(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return DivNodeGen.expectDouble(getNext().execute1(frameValue, arguments0Value_, ex.getResult()));
                    }
                    return root.div(arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitDouble(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, arguments1ImplicitType);
                        return root.div(arguments0Value_, arguments1Value_);
                    }
                    return getNext().execute1(frameValue, arguments0Value, arguments1Value);
                }

                static DivNodeGen.BaseNode_ create(DivNodeGen root, Object arguments1Value) {
                    return new Div1Node_(root, arguments1Value);
                }
            }

            @GeneratedBy(methodName = "div(DynamicObject, DynamicObject)", value = BignumNodes.DivNode.class)
            private static final class Div2Node_ extends DivNodeGen.BaseNode_ {

                Div2Node_(DivNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The Bignum guard is checked again on every call, because the chain may hold
                    // other specializations for the same operand types.
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyBignum(arguments1Value_)) {
                            return root.div(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute1(frameValue, arguments0Value, arguments1Value);
                }

                static DivNodeGen.BaseNode_ create(DivNodeGen root) {
                    return new Div2Node_(root);
                }
            }
        }
    }

    @GeneratedBy(BignumNodes.IDivNode.class)
    public static final class IDivNodeFactory implements NodeFactory<BignumNodes.IDivNode> {

        private static IDivNodeFactory iDivNodeFactoryInstance;

        private IDivNodeFactory() {
        }

        @Override
        public Class<BignumNodes.IDivNode> getNodeClass() {
            return BignumNodes.IDivNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(new Class<?>[] {RubyNode[].class}));
        }

        @Override
        public BignumNodes.IDivNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BignumNodes.IDivNode> getInstance() {
            if (iDivNodeFactoryInstance == null) {
                iDivNodeFactoryInstance = new IDivNodeFactory();
            }
            return iDivNodeFactoryInstance;
        }

        public static BignumNodes.IDivNode create(RubyNode[] arguments) {
            return new IDivNodeGen(arguments);
        }

        @GeneratedBy(BignumNodes.IDivNode.class)
        public static final class IDivNodeGen extends BignumNodes.IDivNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            @Node.Child private IDivNodeGen.BaseNode_ specialization_;

            private IDivNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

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

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BignumNodes.IDivNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected IDivNodeGen root;

                BaseNode_(IDivNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (IDivNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    // Both children are executed boxed. This node keeps no record of the second
                    // argument's type.
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return this.execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                }

                /**
                 * The only specialization accepts any pair of values, so this never returns null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Each created node gets its own profile, so the branch it profiles is
                    // recorded separately per node.
                    ConditionProfile zeroProfile1 = ConditionProfile.createBinaryProfile();
                    return IdivNode_.create(root, zeroProfile1);
                }

            }

            @GeneratedBy(BignumNodes.IDivNode.class)
            private static final class UninitializedNode_ extends IDivNodeGen.BaseNode_ {

                UninitializedNode_(IDivNodeGen root) {
                    super(root, java.lang.Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static IDivNodeGen.BaseNode_ create(IDivNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * Index 1 places this single specialization ahead of the uninitialized node at
             * Integer.MAX_VALUE.
             */
            @GeneratedBy(methodName = "idiv(VirtualFrame, Object, Object, ConditionProfile)", value = BignumNodes.IDivNode.class)
            private static final class IdivNode_ extends IDivNodeGen.BaseNode_ {

                private final ConditionProfile zeroProfile;

                IdivNode_(IDivNodeGen root, ConditionProfile zeroProfile) {
                    super(root, 1);
                    this.zeroProfile = zeroProfile;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Frame and profile are passed through, and idiv decides how to handle the
                    // operand types.
                    return root.idiv(frameValue, arguments0Value, arguments1Value, zeroProfile);
                }

                static IDivNodeGen.BaseNode_ create(IDivNodeGen root, ConditionProfile zeroProfile) {
                    return new IdivNode_(root, zeroProfile);
                }
            }
        }
    }

    @GeneratedBy(BignumNodes.ModNode.class)
    public static final class ModNodeFactory implements NodeFactory<BignumNodes.ModNode> {

        private static ModNodeFactory modNodeFactoryInstance;
        private ModNodeFactory() {
        }

        @Override
        public Class<BignumNodes.ModNode> getNodeClass() {
            return BignumNodes.ModNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class<?>[]{RubyNode.class, RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(RubyNode[].class));
        }

        @Override
        public BignumNodes.ModNode createNode(Object... arguments) {
            // A null array is accepted. The node is then built with both children null.
            if (arguments.length == 1 && ((arguments[0] == null) || (arguments[0] instanceof RubyNode[]))) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BignumNodes.ModNode> getInstance() {
            if (modNodeFactoryInstance == null) {
                modNodeFactoryInstance = new ModNodeFactory();
            }
            return modNodeFactoryInstance;
        }

        public static BignumNodes.ModNode create(RubyNode[] arguments) {
            return new ModNodeGen(arguments);
        }

        @GeneratedBy(BignumNodes.ModNode.class)
        public static final class ModNodeGen extends BignumNodes.ModNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Child private BaseNode_ specialization_;

            private ModNodeGen(RubyNode[] arguments) {
                // Any missing array entry leaves that child null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            /**
             * Cost tracks whichever specialization is installed now.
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

            /**
             * Without updateRoot, the copied specialization nodes would keep pointing at the
             * original root.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BignumNodes.ModNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected ModNodeGen root;

                BaseNode_(ModNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ModNodeGen) root;
                }

                /**
                 * Order matches evaluation order: first argument, then second.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }
                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * The first argument is always evaluated before the second.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * Evaluates for side effects only; the result is dropped.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Picks the specialization for the values just seen. The order matters: an
                 * implicit long is tried before a Bignum, and the last branch only takes what is
                 * neither Integer, Long nor Bignum. That way the snippet path never overlaps the
                 * other two. Returns null when the first value is not a DynamicObject.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        if ((RubyTypesGen.isImplicitLong(arguments1Value))) {
                            return Mod0Node_.create(root, arguments1Value);
                        }
                        if ((arguments1Value instanceof DynamicObject)) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if ((RubyGuards.isRubyBignum(arguments1Value_))) {
                                return Mod1Node_.create(root);
                            }
                        }
                        // Same guard as in Mod2Node_.execute_, so a node created here accepts the
                        // values that created it.
                        if ((!(RubyGuards.isInteger(arguments1Value)) && !(RubyGuards.isLong(arguments1Value)) && !(RubyGuards.isRubyBignum(arguments1Value)))) {
                            SnippetNode snippetNode3 = new SnippetNode();
                            return Mod2Node_.create(root, snippetNode3);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }

                /**
                 * Reads the second argument using the type it has shown so far. The first run
                 * records int, long or Object. Later runs call the matching typed execute, so ints
                 * and longs stay unboxed.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments1Type_ == long.class) {
                            return root.arguments1_.executeLong((VirtualFrame) frameValue);
                        }
                        if (arguments1Type_ == null) {
                            // arguments1Type_ is CompilationFinal, so compiled code that read the
                            // old value must be discarded before it changes.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Set in finally so a throwing first evaluation still leaves
                                // Object.class. Without it the type would stay null and every
                                // later call would deoptimize again.
                                root.arguments1Type_ = _type;
                            }
                        }
                        return (root.arguments1_.execute((VirtualFrame) frameValue));
                    } catch (UnexpectedResultException ex) {
                        // A typed read failed, so fall back to generic execute for good. The type
                        // never narrows again. The boxed value the child did produce is returned,
                        // so it is not evaluated twice.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(BignumNodes.ModNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ModNodeGen root) {
                    // The uninitialized node gets the highest index. The polymorphic node gets 0,
                    // and the mod specializations 1 to 3 in createNext order.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ModNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BignumNodes.ModNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ModNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Merges the new specialization into the existing chain, then lets
                    // polymorphicMerge work on that result.
                    return this.polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Holds no logic of its own; it hands the values to the chain after it.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ModNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "mod(DynamicObject, long)", value = BignumNodes.ModNode.class)
            private static final class Mod0Node_ extends BaseNode_ {

                /**
                 * Records whether the long arrived as an int or a long. execute then calls the
                 * matching typed read. isSame compares it, so an int-fed node and a long-fed node
                 * count as different.
                 */
                private final Class<?> arguments1ImplicitType;

                Mod0Node_(ModNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((Mod0Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The first argument had an unexpected type, but the second must still be
                        // evaluated once, after the first, before the rest of the chain gets both.
                        Object arguments1Value = (executeArguments1_((VirtualFrame) frameValue));
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    long arguments1Value_;
                    try {
                        if (arguments1ImplicitType == long.class) {
                            arguments1Value_ = root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1ImplicitType == int.class) {
                            // An int second argument is widened to long, e.g. 7 becomes 7L, before
                            // mod.
                            arguments1Value_ = RubyTypes.promoteToLong(root.arguments1_.executeInteger((VirtualFrame) frameValue));
                        } else {
                            Object arguments1Value__ = (executeArguments1_((VirtualFrame) frameValue));
                            arguments1Value_ = RubyTypesGen.expectImplicitLong(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The first argument is already evaluated and is passed along rather than
                        // re-executed.
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.mod(arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Re-checks the same implicit type this node was created for. A long where an
                    // int was cached fails here and goes to the next node.
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        return root.mod(arguments0Value_, arguments1Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ModNodeGen root, Object arguments1Value) {
                    return new Mod0Node_(root, arguments1Value);
                }
            }

            @GeneratedBy(methodName = "mod(DynamicObject, DynamicObject)", value = BignumNodes.ModNode.class)
            private static final class Mod1Node_ extends BaseNode_ {

                Mod1Node_(ModNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // A DynamicObject that is not a Bignum falls through to the next
                        // specialization.
                        if ((RubyGuards.isRubyBignum(arguments1Value_))) {
                            return root.mod(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ModNodeGen root) {
                    return new Mod1Node_(root);
                }
            }

            @GeneratedBy(methodName = "mod(VirtualFrame, DynamicObject, Object, SnippetNode)", value = BignumNodes.ModNode.class)
            private static final class Mod2Node_ extends BaseNode_ {

                /**
                 * Marked Child so the snippet node is adopted into this node's tree.
                 */
                @Child private SnippetNode snippetNode;

                Mod2Node_(ModNodeGen root, SnippetNode snippetNode) {
                    super(root, 3);
                    this.snippetNode = snippetNode;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if ((!(RubyGuards.isInteger(arguments1Value)) && !(RubyGuards.isLong(arguments1Value)) && !(RubyGuards.isRubyBignum(arguments1Value)))) {
                            return root.mod(frameValue, arguments0Value_, arguments1Value, snippetNode);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ModNodeGen root, SnippetNode snippetNode) {
                    return new Mod2Node_(root, snippetNode);
                }
            }
        }
    }

    @GeneratedBy(BignumNodes.LessNode.class)
    public static final class LessNodeFactory implements NodeFactory<BignumNodes.LessNode> {

        private static LessNodeFactory lessNodeFactoryInstance;

        private LessNodeFactory() {
        }

        @Override
        public Class<BignumNodes.LessNode> getNodeClass() {
            return BignumNodes.LessNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class[] {RubyNode.class, RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            // The one accepted construction form is a single RubyNode[] holding the children. That
            // array must be the only element of the arguments passed to createNode.
            return Arrays.asList(new List[] {Arrays.asList(new Class[] {RubyNode[].class})});
        }

        @Override
        public BignumNodes.LessNode createNode(Object... arguments) {
            // A null array is accepted. Both children then end up null in the LessNodeGen
            // constructor.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) (RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Created lazily on first request, then reused for every later call.
         */
        public static NodeFactory<BignumNodes.LessNode> getInstance() {
            if (lessNodeFactoryInstance == null) {
                lessNodeFactoryInstance = new LessNodeFactory();
            }
            return lessNodeFactoryInstance;
        }

        public static BignumNodes.LessNode create(RubyNode[] arguments) {
            return new LessNodeGen(arguments);
        }

        @GeneratedBy(BignumNodes.LessNode.class)
        public static final class LessNodeGen extends BignumNodes.LessNode implements SpecializedNode {

            /**
             * The receiver. Every specialization below requires it to evaluate to a DynamicObject.
             */
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            /**
             * Primitive type seen from the second child: null means it has not run yet, and
             * Object.class means it is not narrowed. It is compilation-final, so any change must
             * first leave compiled code.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Node.Child private BaseNode_ specialization_;

            private LessNodeGen(RubyNode[] arguments) {
                // Missing entries become null instead of throwing, so an array shorter than two
                // yields a node with absent children.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Starts with an uninitialized chain. The first execution picks a specialization
                // from the actual argument values.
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
            public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
                return this.specialization_.executeBoolean(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copied chain still points at the old root until updateRoot repoints every
                // specialization at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * A non-Boolean result is carried inside the exception, so a caller expecting a
             * boolean can still retrieve the real value.
             */
            private static boolean expectBoolean(Object value) throws UnexpectedResultException {
                if (value instanceof Boolean) {
                    return ((Boolean) value).booleanValue();
                }
                throw new UnexpectedResultException(value);
            }

            @GeneratedBy(BignumNodes.LessNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected LessNodeGen root;

                BaseNode_(LessNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (LessNodeGen) root;
                }

                /**
                 * Order matches the execution signature: receiver first, then the compared value.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    // The receiver is always evaluated before the compared value, which preserves
                    // Ruby's left-to-right evaluation order.
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return this.execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // The comparison still runs for its side effects, such as coercion calls. Only
                    // the result is dropped.
                    execute(frameValue);
                    return;
                }

                public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
                    return LessNodeGen.expectBoolean(this.execute(frameValue));
                }

                /**
                 * Checks run in a fixed order: long-compatible, then double-compatible, then
                 * Bignum, then the coercion fallback. An int is taken by the long case, so it
                 * never reaches the double or coerced cases. The method returns null whenever the
                 * receiver is not a DynamicObject.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            return Less0Node_.create(root, arguments1Value);
                        }
                        if (RubyTypesGen.isImplicitDouble(arguments1Value)) {
                            return Less1Node_.create(root, arguments1Value);
                        }
                        // A DynamicObject that is not a Bignum skips this case and can still reach
                        // the coercion case below.
                        if ((arguments1Value instanceof DynamicObject)) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyBignum(arguments1Value_)) {
                                return Less2Node_.create(root);
                            }
                        }
                        // Its guard excludes exactly the types handled above, so this case never
                        // overlaps them.
                        if (!RubyGuards.isRubyBignum(arguments1Value) && !RubyGuards.isInteger(arguments1Value) && !RubyGuards.isLong(arguments1Value) && !RubyGuards.isDouble(arguments1Value)) {
                            // Each coerced specialization gets its own SnippetNode, adopted as a
                            // child at creation.
                            SnippetNode snippetNode4 = new SnippetNode();
                            return LessCoercedNode_.create(root, snippetNode4);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }

                // Executes the second child using the primitive type seen on first execution,
                // falling back to Object once a different type turns up.
                protected final Object executeArguments1_(Frame frameValue) {
                    // Example: the first run yields Integer 5, so int.class is recorded and later
                    // runs call executeInteger. If a later value is a Long, executeInteger throws,
                    // and the type falls back to Object.class.
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == double.class) {
                            return root.arguments1_.executeDouble((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == long.class) {
                            return root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // The first run records a compilation-final field, so compiled code is
                            // invalidated before it changes.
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
                                // Runs in finally, so an exception from the child still records
                                // Object.class. That prevents re-profiling on every call.
                                root.arguments1Type_ = _type;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Nothing shown resets the field to a primitive type once it is
                        // Object.class. From then on every run takes the generic path.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(BignumNodes.LessNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(LessNodeGen root) {
                    // The largest index keeps the uninitialized node at the tail of the chain,
                    // after every active specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LessNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BignumNodes.LessNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(LessNodeGen root) {
                    // Index 0 places the polymorphic node at the head, dispatching to the
                    // specializations behind it.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LessNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(value = BignumNodes.LessNode.class, methodName = "less(DynamicObject, long)")
            private static final class Less0Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                Less0Node_(LessNodeGen root, Object arguments1Value) {
                    // Indices 1 to 4 give the specializations their relative priority: long,
                    // double, Bignum, coerced.
                    super(root, 1);
                    // Records whether the second value arrived as int or long. The fast path can
                    // then call the matching typed execute.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Specializations for int and long sources are distinct, so each keeps its own
                    // typed fast path.
                    return super.isSame(other) && arguments1ImplicitType == ((Less0Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        // Goes through the boolean path. A non-boolean result from a later
                        // specialization comes back inside the exception.
                        return this.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The receiver did not match, yet the second child is still evaluated.
                        // Both children then run exactly once before the rest of the chain.
                        Object arguments1Value = executeArguments1_(frameValue);
                        return LessNodeGen.expectBoolean(this.getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    long arguments1Value_;
                    try {
                        if (arguments1ImplicitType == long.class) {
                            arguments1Value_ = root.arguments1_.executeLong(frameValue);
                        } else if (arguments1ImplicitType == int.class) {
                            // An int source is widened, so less always receives a long. For
                            // example, 7 becomes 7L.
                            arguments1Value_ = RubyTypes.promoteToLong(root.arguments1_.executeInteger(frameValue));
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            // Throws if the value no longer matches the recorded implicit type.
                            // The value is then passed on to the next specialization.
                            arguments1Value_ = RubyTypesGen.expectImplicitLong(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The second value is already evaluated here, so the real value is handed
                        // on rather than re-executing the child.
                        return LessNodeGen.expectBoolean(this.getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    return root.less(arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) &&
                            RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        return root.less(arguments0Value_, arguments1Value_);
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LessNodeGen root, Object arguments1Value) {
                    return new Less0Node_(root, arguments1Value);
                }
            }

            @GeneratedBy(value = BignumNodes.LessNode.class, methodName = "less(DynamicObject, double)")
            private static final class Less1Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                Less1Node_(LessNodeGen root, Object arguments1Value) {
                    super(root, 2);
                    // Records which source type is accepted as double, checked again in execute_.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((Less1Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return this.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return LessNodeGen.expectBoolean(this.getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    double arguments1Value_;
                    try {
                        if (arguments1ImplicitType == double.class) {
                            // Only a direct double source gets a typed execute. Any other implicit
                            // source goes through the profiled generic path.
                            arguments1Value_ = root.arguments1_.executeDouble(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitDouble(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return LessNodeGen.expectBoolean(this.getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    return root.less(arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) &&
                            RubyTypesGen.isImplicitDouble(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, arguments1ImplicitType);
                        return root.less(arguments0Value_, arguments1Value_);
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LessNodeGen root, Object arguments1Value) {
                    return new Less1Node_(root, arguments1Value);
                }
            }

            @GeneratedBy(value = BignumNodes.LessNode.class, methodName = "less(DynamicObject, DynamicObject)")
            private static final class Less2Node_ extends BaseNode_ {

                Less2Node_(LessNodeGen root) {
                    super(root, 3);
                }

                /**
                 * There is no execute override here. The base execute evaluates both children and
                 * dispatches through execute_.
                 */
                @Override
                public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return LessNodeGen.expectBoolean(this.getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return LessNodeGen.expectBoolean(this.getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    // A DynamicObject that is not a Bignum does not fit here. It continues down
                    // the chain, for example to the coercion case.
                    if (!RubyGuards.isRubyBignum(arguments1Value_)) {
                        return LessNodeGen.expectBoolean(this.getNext().execute_(frameValue, arguments0Value_, arguments1Value_));
                    }
                    return root.less(arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyBignum(arguments1Value_)) {
                            return root.less(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LessNodeGen root) {
                    return new Less2Node_(root);
                }
            }

            @GeneratedBy(value = BignumNodes.LessNode.class, methodName = "lessCoerced(VirtualFrame, DynamicObject, Object, SnippetNode)")
            private static final class LessCoercedNode_ extends BaseNode_ {

                /**
                 * A child, so it is adopted into the tree and copied with it.
                 */
                @Node.Child private SnippetNode snippetNode;

                LessCoercedNode_(LessNodeGen root, SnippetNode snippetNode) {
                    super(root, 4);
                    this.snippetNode = snippetNode;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The same guard as in createNext. It excludes Bignum, int, long and double,
                    // which have dedicated specializations.
                    if ((arguments0Value instanceof DynamicObject) &&
                            !RubyGuards.isRubyBignum(arguments1Value) && !RubyGuards.isInteger(arguments1Value) && !RubyGuards.isLong(arguments1Value) && !RubyGuards.isDouble(arguments1Value)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        return root.lessCoerced(frameValue, arguments0Value_, arguments1Value, this.snippetNode);
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LessNodeGen root, SnippetNode snippetNode) {
                    return new LessCoercedNode_(root, snippetNode);
                }
            }
        }
    }

    @GeneratedBy(BignumNodes.LessEqualNode.class)
    public static final class LessEqualNodeFactory implements NodeFactory<BignumNodes.LessEqualNode> {

        private LessEqualNodeFactory() {
        }

        @Override
        public Class<BignumNodes.LessEqualNode> getNodeClass() {
            return BignumNodes.LessEqualNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public BignumNodes.LessEqualNode createNode(Object... arguments) {
            // A null array is accepted as the single argument. The constructor then leaves both
            // operand children null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) (RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Created on first use with no locking. The factory has no instance state, so any instance
         * that gets stored serves equally well.
         */
        public static NodeFactory<BignumNodes.LessEqualNode> getInstance() {
            if (lessEqualNodeFactoryInstance == null) {
                lessEqualNodeFactoryInstance = new BignumNodesFactory.LessEqualNodeFactory();
            }
            return lessEqualNodeFactoryInstance;
        }

        public static BignumNodes.LessEqualNode create(RubyNode[] arguments) {
            return new LessEqualNodeGen(arguments);
        }

        private static BignumNodesFactory.LessEqualNodeFactory lessEqualNodeFactoryInstance;

        @GeneratedBy(BignumNodes.LessEqualNode.class)
        public static final class LessEqualNodeGen extends BignumNodes.LessEqualNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            /**
             * Null until the second operand has run once. After that it is double, int, long or
             * Object.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Child private LessEqualNodeGen.BaseNode_ specialization_;

            private LessEqualNodeGen(RubyNode[] arguments) {
                // Missing entries become null instead of failing. With fewer than two arguments,
                // the matching child is null and would fail when first executed.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every node starts uninitialized. Its first execution picks the real
                // specialization.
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
            public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeBoolean(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After copying, the specialization chain must point at the copy as its root, not
                // at the original node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * A non-Boolean result is thrown inside the exception. Callers can then recover it
             * with getResult instead of losing it.
             */
            private static boolean expectBoolean(Object value) throws UnexpectedResultException {
                if (value instanceof Boolean) {
                    return (boolean) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            @GeneratedBy(BignumNodes.LessEqualNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Compilation-final, so compiled code treats the root as a constant. setRoot is
                 * the only place it changes after construction.
                 */
                @CompilerDirectives.CompilationFinal protected LessEqualNodeGen root;

                BaseNode_(LessEqualNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (LessEqualNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // The order must match the execution signature: receiver first, then the
                    // argument.
                    return new Node[] { root.arguments0_, root.arguments1_ };
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
                    return LessEqualNodeGen.expectBoolean(execute(frameValue));
                }

                /**
                 * Picks the specialization for the first values seen. The order of the checks
                 * matters: long before double before Bignum before the coerced case. For example,
                 * an int second operand takes the long path, not the double one. Null means no
                 * specialization accepts a first operand that is not a DynamicObject.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            return LessEqual0Node_.create(root, arguments1Value);
                        }
                        if (RubyTypesGen.isImplicitDouble(arguments1Value)) {
                            return LessEqual1Node_.create(root, arguments1Value);
                        }
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyBignum(arguments1Value_)) {
                                return LessEqual2Node_.create(root);
                            }
                        }
                        // This guard must stay the same as the one in
                        // LessEqualCoercedNode_.execute_. Otherwise a value could be chosen here
                        // and then rejected there, or the reverse.
                        if (!(RubyGuards.isRubyBignum(arguments1Value)) && !(RubyGuards.isInteger(arguments1Value)) && !(RubyGuards.isLong(arguments1Value)) && !(RubyGuards.isDouble(arguments1Value))) {
                            SnippetNode snippetNode4 = new SnippetNode();
                            return LessEqualCoercedNode_.create(root, snippetNode4);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final LessEqualNodeGen.BaseNode_ getNext() {
                    return (LessEqualNodeGen.BaseNode_) next;
                }

                /**
                 * Evaluates the second operand using the primitive type seen the first time, so
                 * later runs can avoid boxing. The type is recorded once in arguments1Type_ and
                 * only ever widens to Object, never back. Every specialization reads the second
                 * operand through here, so all of them share the same record.
                 */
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
                        // A null type means the operand has not run yet. The field is
                        // compilation-final, so changing it must invalidate compiled code before
                        // the write.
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
                        // A typed execute returned another kind of value. Falling back to Object
                        // for good stops it from failing again, and the value it did produce is
                        // still returned.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(BignumNodes.LessEqualNode.class)
            private static final class UninitializedNode_ extends LessEqualNodeGen.BaseNode_ {

                UninitializedNode_(LessEqualNodeGen root) {
                    // Integer.MAX_VALUE puts this node last in the chain. Reaching it means no
                    // earlier specialization matched, so a new one is chosen from these values.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static LessEqualNodeGen.BaseNode_ create(LessEqualNodeGen root) {
                    return new LessEqualNodeGen.UninitializedNode_(root);
                }

            }

            @GeneratedBy(BignumNodes.LessEqualNode.class)
            private static final class PolymorphicNode_ extends LessEqualNodeGen.BaseNode_ {

                PolymorphicNode_(LessEqualNodeGen root) {
                    // Index 0 keeps the polymorphic node at the head, ahead of specializations 1
                    // to 4.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Adding a further specialization behind this head keeps the node polymorphic
                    // instead of replacing the chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Does no work itself. Each value is tried against the specializations behind
                    // it in order.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static LessEqualNodeGen.BaseNode_ create(LessEqualNodeGen root) {
                    return new LessEqualNodeGen.PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "lessEqual(DynamicObject, long)", value = BignumNodes.LessEqualNode.class)
            private static final class LessEqual0Node_ extends LessEqualNodeGen.BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                LessEqual0Node_(LessEqualNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    // Records whether the long came from an int or a long. The fast path below
                    // then knows which typed execute to call.
                    arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two long specializations are only the same if they saw the same source type.
                    // So an int-fed node and a long-fed node can both sit in the chain.
                    return super.isSame(other) && arguments1ImplicitType == ((LessEqualNodeGen.LessEqual0Node_) other).arguments1ImplicitType;
                }

                /**
                 * The boxed entry goes through the boolean path. Any non-Boolean result from
                 * further down the chain comes back out of the exception unchanged.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The first operand had the wrong type, but the second must still run
                        // before handing over. That way both children run exactly once and in
                        // order, even on this slow path.
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return LessEqualNodeGen.expectBoolean(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    long arguments1Value_;
                    try {
                        // Fast paths for the two source types this node may have been created for.
                        // Any other type goes through the shared evaluation and
                        // expectImplicitLong.
                        if (arguments1ImplicitType == long.class) {
                            arguments1Value_ = root.arguments1_.executeLong(frameValue);
                        } else if (arguments1ImplicitType == int.class) {
                            // An int operand is widened to long before the comparison, so 5
                            // compares as 5L.
                            arguments1Value_ = RubyTypes.promoteToLong(root.arguments1_.executeInteger(frameValue));
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitLong(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The first operand has already been evaluated. Its value is passed along
                        // with the unexpected second value, so it does not run again.
                        return LessEqualNodeGen.expectBoolean(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    return this.root.lessEqual(arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Matches only the source type recorded at creation. A long arriving at an
                    // int-fed node goes on down the chain.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitLong(arguments1Value, this.arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, this.arguments1ImplicitType);
                        return root.lessEqual(arguments0Value_, arguments1Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static LessEqualNodeGen.BaseNode_ create(LessEqualNodeGen root, Object arguments1Value) {
                    return new LessEqualNodeGen.LessEqual0Node_(root, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "lessEqual(DynamicObject, double)", value = BignumNodes.LessEqualNode.class)
            private static final class LessEqual1Node_ extends LessEqualNodeGen.BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                LessEqual1Node_(LessEqualNodeGen root, Object arguments1Value) {
                    super(root, 2);
                    arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((LessEqualNodeGen.LessEqual1Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return LessEqualNodeGen.expectBoolean(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    double arguments1Value_;
                    try {
                        if (arguments1ImplicitType == double.class) {
                            arguments1Value_ = root.arguments1_.executeDouble(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitDouble(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return LessEqualNodeGen.expectBoolean(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    return this.root.lessEqual(arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitDouble(arguments1Value, this.arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, this.arguments1ImplicitType);
                        return root.lessEqual(arguments0Value_, arguments1Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static LessEqualNodeGen.BaseNode_ create(LessEqualNodeGen root, Object arguments1Value) {
                    return new LessEqualNodeGen.LessEqual1Node_(root, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "lessEqual(DynamicObject, DynamicObject)", value = BignumNodes.LessEqualNode.class)
            private static final class LessEqual2Node_ extends LessEqualNodeGen.BaseNode_ {

                LessEqual2Node_(LessEqualNodeGen root) {
                    super(root, 3);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return LessEqualNodeGen.expectBoolean(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return LessEqualNodeGen.expectBoolean(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    // Both operands are evaluated before the Bignum guard is checked. So when the
                    // guard fails, the already-computed values are passed on rather than
                    // re-executed.
                    if (RubyGuards.isRubyBignum(arguments1Value_)) {
                        return this.root.lessEqual(arguments0Value_, arguments1Value_);
                    }
                    return LessEqualNodeGen.expectBoolean(getNext().execute_(frameValue, arguments0Value_, arguments1Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyBignum(arguments1Value_)) {
                            return root.lessEqual(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static LessEqualNodeGen.BaseNode_ create(LessEqualNodeGen root) {
                    return new LessEqualNodeGen.LessEqual2Node_(root);
                }

            }

            @GeneratedBy(methodName = "lessEqualCoerced(VirtualFrame, DynamicObject, Object, SnippetNode)", value = BignumNodes.LessEqualNode.class)
            private static final class LessEqualCoercedNode_ extends LessEqualNodeGen.BaseNode_ {

                /**
                 * Each coerced specialization owns its own snippet node as a child, created when
                 * the specialization is chosen.
                 */
                @Child private SnippetNode snippetNode;

                LessEqualCoercedNode_(LessEqualNodeGen root, SnippetNode snippetNode) {
                    super(root, 4);
                    this.snippetNode = snippetNode;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // The coerced path is only for operands that none of the numeric
                        // specializations handle.
                        if (!(RubyGuards.isRubyBignum(arguments1Value)) && !(RubyGuards.isInteger(arguments1Value)) && !(RubyGuards.isLong(arguments1Value)) && !(RubyGuards.isDouble(arguments1Value))) {
                            return root.lessEqualCoerced(frameValue, arguments0Value_, arguments1Value, this.snippetNode);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static LessEqualNodeGen.BaseNode_ create(LessEqualNodeGen root, SnippetNode snippetNode) {
                    return new LessEqualNodeGen.LessEqualCoercedNode_(root, snippetNode);
                }

            }
        }
    }

    @GeneratedBy(BignumNodes.EqualNode.class)
    public static final class EqualNodeFactory implements NodeFactory<BignumNodes.EqualNode> {

        private EqualNodeFactory() {
        }

        @Override
        public Class<BignumNodes.EqualNode> getNodeClass() {
            return BignumNodes.EqualNode.class;
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList((Class<?>) RubyNode.class, (Class<?>) RubyNode.class);
        }

        @Override
        public BignumNodes.EqualNode createNode(Object... arguments) {
            // Exactly one argument is accepted, either a RubyNode array or null. A null is passed
            // through and builds a node whose children are both null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The factory is created lazily. Later calls return the stored instance.
         */
        public static NodeFactory<BignumNodes.EqualNode> getInstance() {
            if (equalNodeFactoryInstance == null) {
                equalNodeFactoryInstance = new EqualNodeFactory();
            }
            return equalNodeFactoryInstance;
        }

        public static BignumNodes.EqualNode create(RubyNode[] arguments) {
            return new EqualNodeGen(arguments);
        }

        private static EqualNodeFactory equalNodeFactoryInstance;

        @GeneratedBy(BignumNodes.EqualNode.class)
        public static final class EqualNodeGen extends BignumNodes.EqualNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            /**
             * Null until the second child has run once. After that it holds double.class,
             * int.class, long.class or Object.class.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Node.Child private BaseNode_ specialization_;

            private EqualNodeGen(RubyNode[] arguments) {
                // A null or short array leaves the matching child null instead of throwing.
                this.arguments0_ = ((arguments != null && (0) < ((arguments).length)) ? (arguments[(0)]) : null);
                this.arguments1_ = ((arguments != null && (1) < ((arguments).length)) ? (arguments[(1)]) : null);
                // Every node starts with the uninitialized specialization and builds its chain
                // from the values seen at run time.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public java.lang.Object execute(VirtualFrame frameValue) {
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
                // The copied chain still points at the original root. updateRoot re-points each
                // specialization's root, through setRoot, to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BignumNodes.EqualNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Compilation-final, but setRoot still changes it, so that a copied tree refers to
                 * its own root.
                 */
                @CompilerDirectives.CompilationFinal protected EqualNodeGen root;

                BaseNode_(EqualNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (EqualNodeGen) root;
                }

                /**
                 * Returned in argument order, first child then second. This order has to match the
                 * value order used by acceptAndExecute and createNext.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                /**
                 * The framework calls in here with values that were already computed. The boolean
                 * result is boxed to fit the Object return type.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value_, Object arguments1Value_) {
                    return executeBoolean_((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                }

                public abstract boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_);

                public java.lang.Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = (Object) root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * The result is still computed, because running the children and the equal method
                 * cannot be skipped even when the value is unused.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Unboxes the result of execute. On this path every specialization produces a
                 * boolean.
                 */
                public boolean executeBoolean(VirtualFrame frameValue) {
                    return (boolean) execute(frameValue);
                }

                /**
                 * Picks the specialization for the current argument pair. The order matters: int
                 * is checked before long, and long before double, so an int argument lands in
                 * Equal0 even though it could also widen to long. A DynamicObject second argument
                 * splits on isRubyBignum into Equal3 or Equal4, whose guards exclude each other. A
                 * first argument that is not a DynamicObject, or a second argument that fits none
                 * of these cases, yields null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof com.oracle.truffle.api.object.DynamicObject) {
                        if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            return Equal0Node_.create(root, arguments1Value);
                        } else if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            return Equal1Node_.create(root, arguments1Value);
                        } else if (RubyTypesGen.isImplicitDouble(arguments1Value)) {
                            return Equal2Node_.create(root, arguments1Value);
                        } else if (arguments1Value instanceof com.oracle.truffle.api.object.DynamicObject) {
                            com.oracle.truffle.api.object.DynamicObject arguments1Value_ = (com.oracle.truffle.api.object.DynamicObject) arguments1Value;
                            if (org.jruby.truffle.language.RubyGuards.isRubyBignum(arguments1Value_)) {
                                return Equal3Node_.create(root);
                            } else {
                                return Equal4Node_.create(root);
                            }
                        }
                    }
                    return null;
                }

                /**
                 * Used once more than one specialization is active for this node.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                /**
                 * The next node in the chain. For the last real specialization it is the
                 * uninitialized node, which takes any values that no specialization accepts.
                 */
                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Profiles the static type of the second child so later runs can call its
                 * primitive execute method and skip boxing. A null type means no run has happened
                 * yet. Once the profile reads Object.class it stays there, because no path here
                 * narrows it again.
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
                            // The first run leaves compiled code, since the profile field is
                            // compilation-final and changing it invalidates compiled code that
                            // relied on it.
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
            @GeneratedBy(BignumNodes.EqualNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(EqualNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node after every real
                    // specialization, which use depths 1 to 5. The polymorphic node sits before
                    // them at depth 0.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return (boolean) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EqualNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }
            @GeneratedBy(BignumNodes.EqualNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(EqualNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value_, Object arguments1Value_) {
                    // The polymorphic node runs the ordinary merge first and then lets
                    // polymorphicMerge adjust the result, so that new specializations join the
                    // chain behind this node.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value_, arguments1Value_));
                }

                /**
                 * Runs each child exactly once, then hands both values to the chain. Walking the
                 * chain never runs a child again.
                 */
                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    Object arguments0Value_ = (Object) root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return getNext().executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_) {
                    return getNext().executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                }

                static BaseNode_ create(EqualNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }
            @GeneratedBy(methodName = "equal(DynamicObject, int)", value = BignumNodes.EqualNode.class)
            private static final class Equal0Node_ extends BaseNode_ {

                /**
                 * The concrete class the second argument arrived as, fixed when this node is
                 * created. Values of any other implicit source class do not match this node.
                 */
                private final Class<?> arguments1ImplicitType;

                Equal0Node_(EqualNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                /**
                 * Two Equal0 nodes built from different source classes are kept apart, so each
                 * source class gets its own chain entry.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && (arguments1ImplicitType == ((Equal0Node_) other).arguments1ImplicitType);
                }

                @Override
                public java.lang.Object execute(VirtualFrame frameValue) {
                    return executeBoolean(frameValue);
                }

                /**
                 * Fast path: the first child is asked directly for a DynamicObject, and the second
                 * for an int.
                 */
                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    com.oracle.truffle.api.object.DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = (com.oracle.truffle.api.object.DynamicObject) root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeBoolean_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        // The child is called through executeInteger only when the arguments
                        // arrived as int. Any other source class goes through the profiled generic
                        // path and is converted afterwards.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = (int) root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.equal(arguments0Value_, arguments1Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Slow path, used when the values are already computed. It must apply the same
                    // guard as the fast path, or the two paths could pick different
                    // specializations.
                    if (arguments0Value instanceof com.oracle.truffle.api.object.DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        com.oracle.truffle.api.object.DynamicObject arguments0Value_ = (com.oracle.truffle.api.object.DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        return root.equal(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EqualNodeGen root, Object arguments1Value) {
                    return new Equal0Node_(root, arguments1Value);
                }

            }
            @GeneratedBy(methodName = "equal(DynamicObject, long)", value = BignumNodes.EqualNode.class)
            private static final class Equal1Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                Equal1Node_(EqualNodeGen root, Object arguments1Value) {
                    super(root, 2);
                    // The recorded source class decides how executeBoolean reads the second child:
                    // as a long, as an int widened to long, or through the generic path.
                    arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && (arguments1ImplicitType == ((Equal1Node_) other).arguments1ImplicitType);
                }

                @Override
                public java.lang.Object execute(VirtualFrame frameValue) {
                    return executeBoolean(frameValue);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    com.oracle.truffle.api.object.DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = (com.oracle.truffle.api.object.DynamicObject) root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeBoolean_(frameValue, ex.getResult(), arguments1Value);
                    }
                    long arguments1Value_;
                    try {
                        if (arguments1ImplicitType == long.class) {
                            arguments1Value_ = (long) root.arguments1_.executeLong(frameValue);
                        } else if (arguments1ImplicitType == int.class) {
                            // An int source is widened to long, for example 7 becomes 7L, so one
                            // long-typed equal method serves both kinds of argument.
                            arguments1Value_ = (long) RubyTypes.promoteToLong(root.arguments1_.executeInteger(frameValue));
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitLong(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.equal(arguments0Value_, arguments1Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof com.oracle.truffle.api.object.DynamicObject && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) {
                        com.oracle.truffle.api.object.DynamicObject arguments0Value_ = (com.oracle.truffle.api.object.DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        return root.equal(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EqualNodeGen root, Object arguments1Value) {
                    return new Equal1Node_(root, arguments1Value);
                }

            }
            @GeneratedBy(methodName = "equal(DynamicObject, double)", value = BignumNodes.EqualNode.class)
            private static final class Equal2Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                Equal2Node_(EqualNodeGen root, Object arguments1Value) {
                    super(root, 3);
                    // As with the int and long variants, the source class is fixed here and
                    // checked again in executeBoolean_ and isSame.
                    arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && (arguments1ImplicitType == ((Equal2Node_) other).arguments1ImplicitType);
                }

                @Override
                public java.lang.Object execute(VirtualFrame frameValue) {
                    return executeBoolean(frameValue);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    com.oracle.truffle.api.object.DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = (com.oracle.truffle.api.object.DynamicObject) root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeBoolean_(frameValue, ex.getResult(), arguments1Value);
                    }
                    double arguments1Value_;
                    try {
                        if (arguments1ImplicitType == double.class) {
                            arguments1Value_ = (double) root.arguments1_.executeDouble(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitDouble(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.equal(arguments0Value_, arguments1Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof com.oracle.truffle.api.object.DynamicObject && RubyTypesGen.isImplicitDouble(arguments1Value, arguments1ImplicitType)) {
                        com.oracle.truffle.api.object.DynamicObject arguments0Value_ = (com.oracle.truffle.api.object.DynamicObject) arguments0Value;
                        double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, arguments1ImplicitType);
                        return root.equal(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EqualNodeGen root, Object arguments1Value) {
                    return new Equal2Node_(root, arguments1Value);
                }

            }
            @GeneratedBy(methodName = "equal(DynamicObject, DynamicObject)", value = BignumNodes.EqualNode.class)
            private static final class Equal3Node_ extends BaseNode_ {

                Equal3Node_(EqualNodeGen root) {
                    super(root, 4);
                }

                /**
                 * Both children must give DynamicObjects. Only a Bignum second argument is handled
                 * here; any other object goes down the chain, where Equal4 handles it.
                 */
                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    com.oracle.truffle.api.object.DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = (com.oracle.truffle.api.object.DynamicObject) root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeBoolean_(frameValue, ex.getResult(), arguments1Value);
                    }
                    com.oracle.truffle.api.object.DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = (com.oracle.truffle.api.object.DynamicObject) root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // This guard is checked after both children have run, so a failed guard reuses
                    // the computed values instead of running the children again.
                    if (org.jruby.truffle.language.RubyGuards.isRubyBignum(arguments1Value_)) {
                        return root.equal(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof com.oracle.truffle.api.object.DynamicObject && arguments1Value instanceof com.oracle.truffle.api.object.DynamicObject) {
                        com.oracle.truffle.api.object.DynamicObject arguments0Value_ = (com.oracle.truffle.api.object.DynamicObject) arguments0Value;
                        com.oracle.truffle.api.object.DynamicObject arguments1Value_ = (com.oracle.truffle.api.object.DynamicObject) arguments1Value;
                        if (org.jruby.truffle.language.RubyGuards.isRubyBignum(arguments1Value_)) {
                            return root.equal(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EqualNodeGen root) {
                    return new Equal3Node_(root);
                }

            }
            @GeneratedBy(methodName = "equal(VirtualFrame, DynamicObject, DynamicObject)", value = BignumNodes.EqualNode.class)
            private static final class Equal4Node_ extends BaseNode_ {

                Equal4Node_(EqualNodeGen root) {
                    super(root, 5);
                }

                /**
                 * This is the exact opposite of Equal3's guard. It takes DynamicObject pairs whose
                 * second value is not a Bignum, and it is the only variant that passes the frame
                 * on to equal.
                 */
                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    com.oracle.truffle.api.object.DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = (com.oracle.truffle.api.object.DynamicObject) root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeBoolean_(frameValue, ex.getResult(), arguments1Value);
                    }
                    com.oracle.truffle.api.object.DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = (com.oracle.truffle.api.object.DynamicObject) root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // Negated Bignum guard. Together with Equal3, every DynamicObject pair is
                    // covered by exactly one of the two nodes.
                    if (!(org.jruby.truffle.language.RubyGuards.isRubyBignum(arguments1Value_))) {
                        return root.equal(frameValue, arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof com.oracle.truffle.api.object.DynamicObject && arguments1Value instanceof com.oracle.truffle.api.object.DynamicObject) {
                        com.oracle.truffle.api.object.DynamicObject arguments0Value_ = (com.oracle.truffle.api.object.DynamicObject) arguments0Value;
                        com.oracle.truffle.api.object.DynamicObject arguments1Value_ = (com.oracle.truffle.api.object.DynamicObject) arguments1Value;
                        if (!(org.jruby.truffle.language.RubyGuards.isRubyBignum(arguments1Value_))) {
                            return root.equal(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EqualNodeGen root) {
                    return new Equal4Node_(root);
                }

            }
        }
    }

    @GeneratedBy(BignumNodes.GreaterEqualNode.class)
    public static final class GreaterEqualNodeFactory implements NodeFactory<BignumNodes.GreaterEqualNode> {

        private static GreaterEqualNodeFactory greaterEqualNodeFactoryInstance;

        private GreaterEqualNodeFactory() {
        }

        @Override
        public Class<BignumNodes.GreaterEqualNode> getNodeClass() {
            return BignumNodes.GreaterEqualNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // There are two operands, each produced by a RubyNode.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // The only constructor shape takes a single RubyNode[] that holds both operands.
            return Arrays.asList(Arrays.asList(new Class<?>[] {RubyNode[].class}));
        }

        @Override
        public BignumNodes.GreaterEqualNode createNode(Object... arguments) {
            // Exactly one argument is accepted, and it must be a RubyNode[] or null. Any other
            // shape is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the shared instance on the first call and returns the same one afterwards.
         */
        public static NodeFactory<BignumNodes.GreaterEqualNode> getInstance() {
            if (greaterEqualNodeFactoryInstance == null) {
                greaterEqualNodeFactoryInstance = new GreaterEqualNodeFactory();
            }
            return greaterEqualNodeFactoryInstance;
        }

        public static BignumNodes.GreaterEqualNode create(RubyNode[] arguments) {
            return new GreaterEqualNodeGen(arguments);
        }

        @GeneratedBy(BignumNodes.GreaterEqualNode.class)
        public static final class GreaterEqualNodeGen extends BignumNodes.GreaterEqualNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Child private BaseNode_ specialization_;

            /**
             * A null or short array leaves the missing operand children null. Nothing here checks
             * for that.
             */
            private GreaterEqualNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every node starts unspecialized and rewrites its chain on first execution.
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
            public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeBoolean(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            /**
             * The copied specialization nodes still point at the old root. updateRoot re-points
             * them at the copy through setRoot.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Unboxes a Boolean result. Any other value is thrown inside UnexpectedResultException
             * so the caller can still recover it with getResult().
             */
            private static boolean expectBoolean(Object value) throws UnexpectedResultException {
                if (value instanceof Boolean) {
                    return (boolean) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            @GeneratedBy(BignumNodes.GreaterEqualNode.class)
            private static abstract class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected GreaterEqualNodeGen root;

                BaseNode_(GreaterEqualNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (GreaterEqualNodeGen) root;
                }

                /**
                 * The order must match the execution signature: first operand, then second.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frame, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = (Object) root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    return this.execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * The result is computed and then discarded, so the operands' side effects still
                 * happen.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectBoolean(execute(frameValue));
                }

                /**
                 * Picks the specialization for the values just seen. The order of the checks is
                 * the priority: long first, then double, then a Bignum DynamicObject, and only
                 * then the coerced path. Null is returned when the first operand is not a
                 * DynamicObject, because no specialization accepts that.
                 */
                protected final SpecializationNode createNext(Frame frame, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            return GreaterEqual0Node_.create(root, arguments1Value);
                        }
                        if (RubyTypesGen.isImplicitDouble(arguments1Value)) {
                            return GreaterEqual1Node_.create(root, arguments1Value);
                        }
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyBignum(arguments1Value_)) {
                                return GreaterEqual2Node_.create(root);
                            }
                        }
                        // The coerced path is the catch-all for anything that is not a Bignum,
                        // Integer, Long or Double. The same four-way guard is repeated in
                        // GreaterEqualCoercedNode_ and must stay identical to it.
                        if (!(RubyGuards.isRubyBignum(arguments1Value)) && !(RubyGuards.isInteger(arguments1Value)) && !(RubyGuards.isLong(arguments1Value)) && !(RubyGuards.isDouble(arguments1Value))) {
                            // Each coerced specialization gets its own SnippetNode, which is
                            // adopted as its child.
                            SnippetNode snippetNode4 = new SnippetNode();
                            return GreaterEqualCoercedNode_.create(root, snippetNode4);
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
                 * Evaluates the second operand using the primitive type seen on earlier runs, so a
                 * specialized child can return a double, int or long unboxed. The cache only
                 * widens: null, then one primitive type or Object, and Object after any mismatch.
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
                        }
                        return root.arguments1_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }
            @GeneratedBy(BignumNodes.GreaterEqualNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(GreaterEqualNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node last in the chain.
                    // Specializations are ordered by index, from 1 for long to 4 for coerced.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GreaterEqualNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }
            @GeneratedBy(BignumNodes.GreaterEqualNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(GreaterEqualNodeGen root) {
                    // Index 0 places the polymorphic head before every specialization. It only
                    // forwards to the next node and merges newly created specializations into the
                    // chain.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object arguments0Value, Object arguments1Value) {
                    // super.merge runs first, and its result is then folded into the polymorphic
                    // chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frame, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GreaterEqualNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }
            @GeneratedBy(methodName = "greaterEqual(DynamicObject, long)", value = BignumNodes.GreaterEqualNode.class)
            private static final class GreaterEqual0Node_ extends BaseNode_ {

                /**
                 * Records whether the long operand came from an int or a long when this node was
                 * created. It stays fixed afterwards and picks which child execute method is
                 * called.
                 */
                private final Class<?> arguments1ImplicitType;

                GreaterEqual0Node_(GreaterEqualNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Nodes fed by an int and by a long are different specializations even though
                    // both call greaterEqual(DynamicObject, long).
                    return super.isSame(other) && this.arguments1ImplicitType == ((GreaterEqual0Node_) other).arguments1ImplicitType;
                }

                /**
                 * A fallback node may return a non-boolean. It arrives through
                 * UnexpectedResultException and is returned as it is.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                /**
                 * Each child is executed exactly once and in order. If the first operand is not a
                 * DynamicObject, the second is still evaluated before the already-computed values
                 * are handed to the next node in the chain.
                 */
                @Override
                public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = (DynamicObject) root.arguments0_.executeDynamicObject((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return expectBoolean(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    long arguments1Value_;
                    try {
                        if (this.arguments1ImplicitType == long.class) {
                            arguments1Value_ = root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (this.arguments1ImplicitType == int.class) {
                            // An int result is widened to long. For example, 7 becomes 7L before
                            // the comparison.
                            arguments1Value_ = RubyTypes.promoteToLong(root.arguments1_.executeInteger((VirtualFrame) frameValue));
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = (long) RubyTypesGen.expectImplicitLong(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The first operand has already been evaluated here, so its value is
                        // passed on rather than executing the child again.
                        return expectBoolean(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    return (boolean) root.greaterEqual(arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The guard uses the implicit type fixed at creation. A value that converts to
                    // long from another source type falls through to the next node.
                    if ((arguments0Value instanceof DynamicObject) && (RubyTypesGen.isImplicitLong(arguments1Value, this.arguments1ImplicitType))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, this.arguments1ImplicitType);
                        return root.greaterEqual(arguments0Value_, arguments1Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GreaterEqualNodeGen root, Object arguments1Value) {
                    return new GreaterEqual0Node_(root, arguments1Value);
                }

            }
            @GeneratedBy(methodName = "greaterEqual(DynamicObject, double)", value = BignumNodes.GreaterEqualNode.class)
            private static final class GreaterEqual1Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                GreaterEqual1Node_(GreaterEqualNodeGen root, Object arguments1Value) {
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments1ImplicitType == ((GreaterEqual1Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = (DynamicObject) root.arguments0_.executeDynamicObject((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return expectBoolean(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    double arguments1Value_;
                    try {
                        // Only a child already known to produce a double is asked for one
                        // directly. Other sources go through the cached-type path and are
                        // converted afterwards.
                        if (this.arguments1ImplicitType == double.class) {
                            arguments1Value_ = root.arguments1_.executeDouble((VirtualFrame) frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = (double) RubyTypesGen.expectImplicitDouble(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return expectBoolean(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    return (boolean) root.greaterEqual(arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (RubyTypesGen.isImplicitDouble(arguments1Value, this.arguments1ImplicitType))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, this.arguments1ImplicitType);
                        return root.greaterEqual(arguments0Value_, arguments1Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GreaterEqualNodeGen root, Object arguments1Value) {
                    return new GreaterEqual1Node_(root, arguments1Value);
                }

            }
            @GeneratedBy(methodName = "greaterEqual(DynamicObject, DynamicObject)", value = BignumNodes.GreaterEqualNode.class)
            private static final class GreaterEqual2Node_ extends BaseNode_ {

                GreaterEqual2Node_(GreaterEqualNodeGen root) {
                    super(root, 3);
                }

                /**
                 * Both operands may be DynamicObjects while the second is not a Bignum. That case
                 * is still passed down the chain rather than compared here.
                 */
                @Override
                public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = (DynamicObject) root.arguments0_.executeDynamicObject((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return expectBoolean(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = (DynamicObject) root.arguments1_.executeDynamicObject((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        return expectBoolean(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    // This is the guard from createNext, checked again on every execution because
                    // the type check alone does not imply a Bignum.
                    if (RubyGuards.isRubyBignum(arguments1Value_)) {
                        return (boolean) root.greaterEqual(arguments0Value_, arguments1Value_);
                    }
                    return expectBoolean(getNext().execute_(frameValue, arguments0Value_, arguments1Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyBignum(arguments1Value_)) {
                            return root.greaterEqual(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GreaterEqualNodeGen root) {
                    return new GreaterEqual2Node_(root);
                }

            }
            @GeneratedBy(methodName = "greaterEqualCoerced(VirtualFrame, DynamicObject, Object, SnippetNode)", value = BignumNodes.GreaterEqualNode.class)
            private static final class GreaterEqualCoercedNode_ extends BaseNode_ {

                /**
                 * Owned by this specialization and passed on every call to greaterEqualCoerced.
                 */
                @Child private SnippetNode snippetNode;

                GreaterEqualCoercedNode_(GreaterEqualNodeGen root, SnippetNode snippetNode) {
                    super(root, 4);
                    this.snippetNode = snippetNode;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!(RubyGuards.isRubyBignum(arguments1Value)) && !(RubyGuards.isInteger(arguments1Value)) && !(RubyGuards.isLong(arguments1Value)) && !(RubyGuards.isDouble(arguments1Value))) {
                            return root.greaterEqualCoerced(frameValue, arguments0Value_, arguments1Value, this.snippetNode);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GreaterEqualNodeGen root, SnippetNode snippetNode) {
                    return new GreaterEqualCoercedNode_(root, snippetNode);
                }

            }
        }
    }

    @GeneratedBy(BignumNodes.GreaterNode.class)
    public static final class GreaterNodeFactory implements NodeFactory<BignumNodes.GreaterNode> {

        private static GreaterNodeFactory greaterNodeFactoryInstance;

        private GreaterNodeFactory() {
        }

        @Override
        public Class<BignumNodes.GreaterNode> getNodeClass() {
            return BignumNodes.GreaterNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(new Class<?>[] {RubyNode[].class}));
        }

        @Override
        public BignumNodes.GreaterNode createNode(Object... arguments) {
            // Accepts exactly one argument, which must be a RubyNode array or null. Anything else
            // is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The factory is built on the first request and the same instance is returned after that.
         */
        public static NodeFactory<BignumNodes.GreaterNode> getInstance() {
            if (greaterNodeFactoryInstance == null) {
                greaterNodeFactoryInstance = new GreaterNodeFactory();
            }
            return greaterNodeFactoryInstance;
        }

        public static BignumNodes.GreaterNode create(RubyNode[] arguments) {
            return new GreaterNodeGen(arguments);
        }

        @GeneratedBy(BignumNodes.GreaterNode.class)
        public static final class GreaterNodeGen extends BignumNodes.GreaterNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private java.lang.Class<?> arguments1Type_;
            @Node.Child private BaseNode_ specialization_;

            private GreaterNodeGen(RubyNode[] arguments) {
                // A null or short array leaves the missing child null instead of failing here.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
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
            public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
                return this.specialization_.executeBoolean(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // After copying, the specialization nodes would still point at the old root.
                // updateRoot rebinds them to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Carries a non-boolean result inside the exception, so executeBoolean callers can
             * still use it.
             */
            private static boolean expectBoolean(Object value) throws UnexpectedResultException {
                if (value instanceof Boolean) {
                    return (boolean) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            @GeneratedBy(BignumNodes.GreaterNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected GreaterNodeGen root;

                BaseNode_(GreaterNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (GreaterNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The order must match the operand order used by execute_: first operand, then
                    // second.
                    return new Node[] {root.arguments0_, root.arguments1_};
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

                public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectBoolean(execute(frameValue));
                }

                /**
                 * Picks a specialization for the first operand pair that reaches this point. The
                 * checks run long, then double, then Bignum, then the coercion case, so an int or
                 * long operand never lands in the double case. Null means nothing fits, which
                 * always happens when the first operand is not a DynamicObject.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            return Greater0Node_.create(root, arguments1Value);
                        }
                        if (RubyTypesGen.isImplicitDouble(arguments1Value)) {
                            return Greater1Node_.create(root, arguments1Value);
                        }
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyBignum(arguments1Value_)) {
                                return Greater2Node_.create(root);
                            }
                        }
                        // This guard excludes every type handled above, so the coercion case never
                        // overlaps the direct comparisons. It must stay identical to the guard in
                        // GreaterCoercedNode_.
                        if (!RubyGuards.isRubyBignum(arguments1Value) && !RubyGuards.isInteger(arguments1Value) && !RubyGuards.isLong(arguments1Value) && !RubyGuards.isDouble(arguments1Value)) {
                            SnippetNode snippetNode4 = new SnippetNode();
                            return GreaterCoercedNode_.create(root, snippetNode4);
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
                 * Runs the second operand using the primitive type recorded on its first run, so
                 * later runs can skip boxing. A null type means no run has happened yet. Once a
                 * run returns a value of some other type, the type drops to Object and stays
                 * there.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    java.lang.Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == double.class) {
                            return root.arguments1_.executeDouble((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == long.class) {
                            return root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // The type field is compilation-final, so compiled code has to be
                            // invalidated before the field is written.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            java.lang.Class<?> _type = java.lang.Object.class;
                            try {
                                Object _value = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Double) {
                                    _type = double.class;
                                } else if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type = java.lang.Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments1Type_ = _type;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments1Type_ = java.lang.Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(BignumNodes.GreaterNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(GreaterNodeGen root) {
                    // Integer.MAX_VALUE places the uninitialized node after every real
                    // specialization in the chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GreaterNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BignumNodes.GreaterNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(GreaterNodeGen root) {
                    // Index 0 keeps the polymorphic node at the head of the chain. The
                    // specializations use 1 to 4, in the order createNext tries them.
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

                static BaseNode_ create(GreaterNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "greater(DynamicObject, long)", value = BignumNodes.GreaterNode.class)
            private static final class Greater0Node_ extends BaseNode_ {

                private final java.lang.Class<?> arguments1ImplicitType;

                Greater0Node_(GreaterNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    // The implicit source type of the second operand is fixed when this node is
                    // made. A later value with a different source type fails the guard and goes to
                    // the next node.
                    arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Nodes that differ only in their implicit source type count as different
                    // specializations, so both can sit in the chain.
                    return super.isSame(other) && arguments1ImplicitType == ((Greater0Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // If a later node in the chain returns a non-boolean, that value arrives
                    // inside the exception and is returned unchanged.
                    try {
                        return executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return expectBoolean(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    long arguments1Value_;
                    try {
                        if (arguments1ImplicitType == long.class) {
                            arguments1Value_ = root.arguments1_.executeLong(frameValue);
                        } else if (arguments1ImplicitType == int.class) {
                            // An int operand is widened to long before the comparison, so 5
                            // becomes 5L.
                            arguments1Value_ = RubyTypes.promoteToLong(root.arguments1_.executeInteger(frameValue));
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitLong(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The first operand that was already computed is passed on rather than
                        // executed again, so each child runs only once per execution.
                        return expectBoolean(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    return root.greater(arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        return root.greater(arguments0Value_, arguments1Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GreaterNodeGen root, Object arguments1Value) {
                    return new Greater0Node_(root, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "greater(DynamicObject, double)", value = BignumNodes.GreaterNode.class)
            private static final class Greater1Node_ extends BaseNode_ {

                private final java.lang.Class<?> arguments1ImplicitType;

                Greater1Node_(GreaterNodeGen root, Object arguments1Value) {
                    super(root, 2);
                    arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((Greater1Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return expectBoolean(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    double arguments1Value_;
                    try {
                        // Only a double source has a direct typed path. Any other implicit source
                        // runs generically and is converted by expectImplicitDouble.
                        if (arguments1ImplicitType == double.class) {
                            arguments1Value_ = root.arguments1_.executeDouble(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitDouble(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return expectBoolean(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    return root.greater(arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitDouble(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, arguments1ImplicitType);
                        return root.greater(arguments0Value_, arguments1Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GreaterNodeGen root, Object arguments1Value) {
                    return new Greater1Node_(root, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "greater(DynamicObject, DynamicObject)", value = BignumNodes.GreaterNode.class)
            private static final class Greater2Node_ extends BaseNode_ {

                Greater2Node_(GreaterNodeGen root) {
                    super(root, 3);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return expectBoolean(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return expectBoolean(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    // executeDynamicObject only proves the operand is a DynamicObject. The Bignum
                    // guard is still checked, and any other object falls through to the next node.
                    if (RubyGuards.isRubyBignum(arguments1Value_)) {
                        return root.greater(arguments0Value_, arguments1Value_);
                    }
                    return expectBoolean(getNext().execute_(frameValue, arguments0Value_, arguments1Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyBignum(arguments1Value_)) {
                            return root.greater(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GreaterNodeGen root) {
                    return new Greater2Node_(root);
                }

            }

            @GeneratedBy(methodName = "greaterCoerced(VirtualFrame, DynamicObject, Object, SnippetNode)", value = BignumNodes.GreaterNode.class)
            private static final class GreaterCoercedNode_ extends BaseNode_ {

                /**
                 * A child field, so the snippet node is adopted into the tree. createNext builds a
                 * fresh one for each coerced node.
                 */
                @Node.Child private SnippetNode snippetNode;

                GreaterCoercedNode_(GreaterNodeGen root, SnippetNode snippetNode) {
                    super(root, 4);
                    this.snippetNode = snippetNode;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!RubyGuards.isRubyBignum(arguments1Value) && !RubyGuards.isInteger(arguments1Value) && !RubyGuards.isLong(arguments1Value) && !RubyGuards.isDouble(arguments1Value)) {
                            return root.greaterCoerced(frameValue, arguments0Value_, arguments1Value, this.snippetNode);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GreaterNodeGen root, SnippetNode snippetNode) {
                    return new GreaterCoercedNode_(root, snippetNode);
                }

            }
        }
    }

    @GeneratedBy(BignumNodes.ComplementNode.class)
    public static final class ComplementNodeFactory implements NodeFactory<org.jruby.truffle.core.numeric.BignumNodes.ComplementNode> {

        private ComplementNodeFactory() {
        }

        @Override
        public Class<org.jruby.truffle.core.numeric.BignumNodes.ComplementNode> getNodeClass() {
            return org.jruby.truffle.core.numeric.BignumNodes.ComplementNode.class;
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[]{RubyNode[].class})});
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class[]{RubyNode.class});
        }

        @Override
        public org.jruby.truffle.core.numeric.BignumNodes.ComplementNode createNode(Object... arguments) {
            // The node accepts exactly one argument, which must be a RubyNode[] or null. Any other
            // shape is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static ComplementNodeFactory complementNodeFactoryInstance;

        /**
         * The factory instance is created on first request and then reused.
         */
        public static NodeFactory<org.jruby.truffle.core.numeric.BignumNodes.ComplementNode> getInstance() {
            if (complementNodeFactoryInstance == null) {
                complementNodeFactoryInstance = new ComplementNodeFactory();
            }
            return complementNodeFactoryInstance;
        }

        public static org.jruby.truffle.core.numeric.BignumNodes.ComplementNode create(RubyNode[] arguments) {
            return new ComplementNodeGen(arguments);
        }

        @GeneratedBy(BignumNodes.ComplementNode.class)
        public static final class ComplementNodeGen extends BignumNodes.ComplementNode {

            @Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ComplementNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the child unset instead of throwing at
                // construction.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // ComplementNode has a single DynamicObject specialization. Any other value
                    // from the child ends in UnsupportedSpecializationException instead of another
                    // path.
                    throw unsupported(ex.getResult());
                }
                return complement(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Evaluating the child still matters for its side effects. Only the result is
                // dropped.
                execute(frameValue);
                return;
            }

            /**
             * The first unsupported value invalidates compiled code, because seenUnsupported0 is
             * compilation-final. Later ones just build the exception.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { this.arguments0_ }, arguments0Value);
            }

            @Override
            public NodeCost getCost() {
                // With only one specialization, the cost is always reported as monomorphic.
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    @GeneratedBy(BignumNodes.BitAndNode.class)
    public static final class BitAndNodeFactory implements NodeFactory<org.jruby.truffle.core.numeric.BignumNodes.BitAndNode> {

        private BitAndNodeFactory() {
        }

        @Override
        public Class<org.jruby.truffle.core.numeric.BignumNodes.BitAndNode> getNodeClass() {
            return org.jruby.truffle.core.numeric.BignumNodes.BitAndNode.class;
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[]{RubyNode[].class})});
        }

        @Override
        public List getExecutionSignature() {
            // Nodes are built from one RubyNode[], but they execute two children: the receiver and
            // the other operand.
            return Arrays.asList(new Class[]{RubyNode.class, RubyNode.class});
        }

        @Override
        public org.jruby.truffle.core.numeric.BignumNodes.BitAndNode createNode(Object... arguments) {
            // The node accepts exactly one argument, which must be a RubyNode[] or null. Any other
            // shape is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static BitAndNodeFactory bitAndNodeFactoryInstance;

        public static NodeFactory<org.jruby.truffle.core.numeric.BignumNodes.BitAndNode> getInstance() {
            if (bitAndNodeFactoryInstance == null) {
                bitAndNodeFactoryInstance = new BitAndNodeFactory();
            }
            return bitAndNodeFactoryInstance;
        }

        public static org.jruby.truffle.core.numeric.BignumNodes.BitAndNode create(RubyNode[] arguments) {
            return new BitAndNodeGen(arguments);
        }

        @GeneratedBy(BignumNodes.BitAndNode.class)
        public static final class BitAndNodeGen extends BignumNodes.BitAndNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Child private BaseNode_ specialization_;

            private BitAndNodeGen(RubyNode[] arguments) {
                // Missing array entries leave the matching child unset instead of throwing at
                // construction.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);

            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
                return;
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            @Override
            public Node deepCopy() {
                // The specialization chain keeps a root reference. updateRoot makes a copied chain
                // point at the copy instead of the original node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BignumNodes.BitAndNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected BitAndNodeGen root;

                BaseNode_(BitAndNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * The cast assumes the new root is always a BitAndNodeGen.
                 */
                protected final void setRoot(Node root) {
                    this.root = (BitAndNodeGen) root;
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    // The receiver is read generically, and the second child goes through the
                    // type-cached read.
                    final Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    final Object arguments1Value_ = executeArguments1_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                   execute(frameValue);
                   return;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{this.root.arguments0_, this.root.arguments1_};
                }

                /**
                 * The checks run in a fixed order. An int or long second argument gets the long
                 * specialization, a Bignum gets the Bignum one, and anything that is neither
                 * Integer, Long nor Bignum gets the snippet one. If the first argument is not a
                 * DynamicObject, none of these applies and null is returned.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            return BitAnd0Node_.create(this.root, arguments1Value);
                        }
                        {
                            if (arguments1Value instanceof DynamicObject) {
                                final DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                                if (RubyGuards.isRubyBignum(arguments1Value_)) {
                                    return BitAnd1Node_.create(this.root);
                                }
                            }
                        }
                        if ((!RubyGuards.isInteger(arguments1Value)) && (!RubyGuards.isLong(arguments1Value)) && (!RubyGuards.isRubyBignum(arguments1Value))) {
                            final SnippetNode snippetNode_ = new SnippetNode();
                            return BitAnd2Node_.create(this.root, snippetNode_);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }

                /**
                 * Reads the second child with the type seen on its first run. While that type
                 * stays int or long, the typed execute is used and the value is not boxed. Once
                 * any call returns something else, the cached type becomes Object for good and
                 * every later read uses the generic execute.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    final Class<?> arguments1Type_ = this.root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return this.root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == long.class) {
                            return this.root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else {
                            if (arguments1Type_ == null) {
                                // arguments1Type_ is compilation-final, so compiled code must be
                                // thrown away before the field changes for the first time.
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                Class<?> type_ = Object.class;
                                try {
                                    Object value = this.root.arguments1_.execute((VirtualFrame) frameValue);
                                    if (value instanceof Integer) {
                                        type_ = int.class;
                                    } else if (value instanceof Long) {
                                        type_ = long.class;
                                    } else {
                                        type_ = Object.class;
                                    }
                                    return value;
                                } finally {
                                    // This runs in a finally block, so the cache is filled even if
                                    // the child throws. In that case type_ is still Object, so a
                                    // failed first read leaves the generic path in place and is
                                    // never retried as int or long.
                                    this.root.arguments1Type_ = type_;
                                }
                            } else {
                                return this.root.arguments1_.execute((VirtualFrame) frameValue);
                            }
                        }
                    } catch (UnexpectedResultException ex) {
                        // The typed read met a value of another type. Widening to Object here
                        // means the same mismatch cannot happen again, and the value is still
                        // returned.
                        this.root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(BignumNodes.BitAndNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(BitAndNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node after every real
                    // specialization, which use indexes 1 to 3. Reaching it means no existing node
                    // matched, so a new one is chosen from the values.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(BitAndNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BignumNodes.BitAndNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(BitAndNodeGen root) {
                    super(root, 0);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The polymorphic head does no work of its own. It passes the values down the
                    // chain of specialized nodes.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                static BaseNode_ create(BitAndNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(value = BignumNodes.BitAndNode.class, methodName = "bitAnd(DynamicObject, long)")
            private static final class BitAnd0Node_ extends BaseNode_ {

                /**
                 * This is fixed from the first second argument seen, either int or long. isSame
                 * compares it, so an int-fed node and a long-fed node count as different
                 * specializations.
                 */
                private final Class<?> arguments1ImplicitType;

                BitAnd0Node_(BitAndNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments1ImplicitType == ((BitAnd0Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException e) {
                        // The first child did not give a DynamicObject. The second child is still
                        // evaluated here before handing over, so both children run once and in
                        // order and the next node gets both values.
                        final Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, e.getResult(), arguments1Value);
                    }
                    long arguments1Value_;
                    try {
                        if (this.arguments1ImplicitType == long.class) {
                            arguments1Value_ = this.root.arguments1_.executeLong(frameValue);
                        } else if (this.arguments1ImplicitType == int.class) {
                            // An int argument is widened to long, so the bitAnd(DynamicObject,
                            // long) target serves both int and long. For example, an int 5 arrives
                            // as 5L.
                            arguments1Value_ = RubyTypes.promoteToLong(this.root.arguments1_.executeInteger(frameValue));
                        } else {
                            final Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitLong(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException e) {
                        // The first value is already computed at this point, so it is passed along
                        // rather than evaluated again.
                        return getNext().execute_(frameValue, arguments0Value_, e.getResult());
                    }
                    return this.root.bitAnd(arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitLong(arguments1Value, this.arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, this.arguments1ImplicitType);
                        return this.root.bitAnd(arguments0Value_, arguments1Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(BitAndNodeGen root, Object arguments1Value) {
                    return new BitAnd0Node_(root, arguments1Value);
                }

            }

            @GeneratedBy(value = BignumNodes.BitAndNode.class, methodName = "bitAnd(DynamicObject, DynamicObject)")
            private static final class BitAnd1Node_ extends BaseNode_ {

                BitAnd1Node_(BitAndNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // Only the second argument is tested for Bignum. The first one only has to
                        // be a DynamicObject.
                        if (RubyGuards.isRubyBignum(arguments1Value_)) {
                            return this.root.bitAnd(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(BitAndNodeGen root) {
                    return new BitAnd1Node_(root);
                }

            }

            @GeneratedBy(value = BignumNodes.BitAndNode.class, methodName = "bitAnd(VirtualFrame, DynamicObject, Object, SnippetNode)")
            private static final class BitAnd2Node_ extends BaseNode_ {

                /**
                 * The snippet node is made once in createNext and kept as a child, so every call
                 * through this specialization reuses it.
                 */
                @Child private SnippetNode snippetNode;

                BitAnd2Node_(BitAndNodeGen root, SnippetNode snippetNode) {
                    super(root, 3);
                    this.snippetNode = snippetNode;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // This is the same guard createNext used to build this node, so the node
                        // keeps matching exactly the values it was created for. Integer, Long and
                        // Bignum always fall through to the next node.
                        if ((!RubyGuards.isInteger(arguments1Value)) && (!RubyGuards.isLong(arguments1Value)) && (!RubyGuards.isRubyBignum(arguments1Value))) {
                            return this.root.bitAnd(frameValue, arguments0Value_, arguments1Value, this.snippetNode);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(BitAndNodeGen root, SnippetNode snippetNode) {
                    return new BitAnd2Node_(root, snippetNode);
                }

            }

        }
    }

    @GeneratedBy(BignumNodes.BitOrNode.class)
    public static final class BitOrNodeFactory implements NodeFactory<BignumNodes.BitOrNode> {

        private BitOrNodeFactory() {
        }

        @Override
        public Class<BignumNodes.BitOrNode> getNodeClass() {
            return BignumNodes.BitOrNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two child nodes are executed: the receiver and the right operand.
            return Arrays.asList(new Class<?>[] {RubyNode.class, RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            // One construction form exists, taking a single RubyNode[].
            return Arrays.asList(new List<?>[] {
                    Arrays.asList(new Class<?>[] {RubyNode[].class})});
        }

        @Override
        public BignumNodes.BitOrNode createNode(Object... arguments) {
            // Only a single argument is accepted, and it must be null or a RubyNode[]. Anything
            // else is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BignumNodes.BitOrNode> getInstance() {
            if (bitOrNodeFactoryInstance == null) {
                bitOrNodeFactoryInstance = new BitOrNodeFactory();
            }
            return bitOrNodeFactoryInstance;
        }

        public static BignumNodes.BitOrNode create(RubyNode[] arguments) {
            return new BitOrNodeFactory.BitOrNodeGen(arguments);
        }

        private static BitOrNodeFactory bitOrNodeFactoryInstance;

        @GeneratedBy(BignumNodes.BitOrNode.class)
        public static final class BitOrNodeGen extends BignumNodes.BitOrNode implements SpecializedNode {

            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            @Node.Child private BitOrNodeFactory.BitOrNodeGen.BaseNode_ specialization_;

            private BitOrNodeGen(RubyNode[] arguments) {
                // A null or short array leaves the missing children null. Entries beyond the
                // second are ignored.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = BitOrNodeFactory.BitOrNodeGen.UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                // Reports the cost of the current head of the chain, so the value changes as the
                // node specializes.
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Evaluates fully and discards the result, so the children's side effects still
                // happen.
                specialization_.executeVoid(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copy's specialization chain still points at the original node through root.
                // updateRoot re-points it, so the copy reads its own children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BignumNodes.BitOrNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected BitOrNodeFactory.BitOrNodeGen root;

                BaseNode_(BitOrNodeFactory.BitOrNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Re-points a chain at another BitOrNodeGen, for example after a deep copy. root
                 * is compilation-final, so this must happen before compilation.
                 */
                protected final void setRoot(Node root) {
                    this.root = (BitOrNodeFactory.BitOrNodeGen) root;
                }

                /**
                 * The order matches the operands: left, then right.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {
                            root.arguments0_,
                            root.arguments1_};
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
                 * Picks the specialization for values no current node accepts. Guards are tried in
                 * declaration order: long-compatible, then Bignum, then everything else. The last
                 * guard excludes int, long and Bignum, so no two of them can match the same right
                 * operand. A null result means no specialization accepts these values, for example
                 * when the left operand is not a DynamicObject.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            return BitOrNodeFactory.BitOrNodeGen.BitOr0Node_.create(root, arguments1Value);
                        }
                        if (arguments1Value instanceof DynamicObject && RubyGuards.isRubyBignum((DynamicObject) arguments1Value)) {
                            return BitOrNodeFactory.BitOrNodeGen.BitOr1Node_.create(root);
                        }
                        if (!((RubyGuards.isInteger(arguments1Value))) && !((RubyGuards.isLong(arguments1Value))) && !((RubyGuards.isRubyBignum(arguments1Value)))) {
                            SnippetNode snippetNode3 = new SnippetNode();
                            return BitOrNodeFactory.BitOrNodeGen.BitOr2Node_.create(root, snippetNode3);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return BitOrNodeFactory.BitOrNodeGen.PolymorphicNode_.create(root);
                }

                protected final BitOrNodeFactory.BitOrNodeGen.BaseNode_ getNext() {
                    return (BitOrNodeFactory.BitOrNodeGen.BaseNode_) next;
                }

                /**
                 * Produces the right operand, using the type profile in arguments1Type_ to call
                 * the unboxed executeInteger or executeLong when earlier values were always int or
                 * long. The profile moves one way only: unset, then int, long or Object. Once it
                 * is Object it never narrows again.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == long.class) {
                            return root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // The profile is compilation-final. Its first write must leave
                            // compiled code first, and any code built on the unset state must be
                            // thrown away.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // This is written in finally, so the profile is set even when the
                                // child throws. In that case _type is still Object.class, and
                                // later runs take the generic path.
                                root.arguments1Type_ = _type;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        {
                            // The child returned something other than the profiled primitive. The
                            // profile widens to Object for good, and the boxed value is still
                            // returned, so the child runs only once.
                            root.arguments1Type_ = Object.class;
                            return ex.getResult();
                        }
                    }
                }

            }

            @GeneratedBy(BignumNodes.BitOrNode.class)
            private static final class UninitializedNode_ extends BitOrNodeFactory.BitOrNodeGen.BaseNode_ {

                UninitializedNode_(BitOrNodeFactory.BitOrNodeGen root) {
                    // Integer.MAX_VALUE keeps this node last in the chain. Specializations use 1
                    // to 3 in declaration order, and the polymorphic head uses 0.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BitOrNodeFactory.BitOrNodeGen.BaseNode_ create(BitOrNodeFactory.BitOrNodeGen root) {
                    return new BitOrNodeFactory.BitOrNodeGen.UninitializedNode_(root);
                }

            }

            @GeneratedBy(BignumNodes.BitOrNode.class)
            private static final class PolymorphicNode_ extends BitOrNodeFactory.BitOrNodeGen.BaseNode_ {

                PolymorphicNode_(BitOrNodeFactory.BitOrNodeGen root) {
                    // Index 0 puts this node at the head of the chain, ahead of every
                    // specialization.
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

                static BitOrNodeFactory.BitOrNodeGen.BaseNode_ create(BitOrNodeFactory.BitOrNodeGen root) {
                    return new BitOrNodeFactory.BitOrNodeGen.PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "bitOr(DynamicObject, long)", value = BignumNodes.BitOrNode.class)
            private static final class BitOr0Node_ extends BitOrNodeFactory.BitOrNodeGen.BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                BitOr0Node_(BitOrNodeFactory.BitOrNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    // Records whether the first right operand was an int or a long. This node then
                    // accepts only values of that same source type.
                    arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two instances differ when their recorded source type differs. This lets an
                    // int-fed node and a long-fed node sit in the chain side by side.
                    return super.isSame(other) && arguments1ImplicitType == ((BitOrNodeFactory.BitOrNodeGen.BitOr0Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        {
                            // The right operand is still evaluated before moving on. Each child
                            // then runs exactly once per execution, left before right, whichever
                            // node ends up handling the values.
                            Object arguments1Value = executeArguments1_(frameValue);
                            return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                        }
                    }
                    long arguments1Value_;
                    try {
                        if (arguments1ImplicitType == long.class) {
                            arguments1Value_ = root.arguments1_.executeLong(frameValue);
                        } else if (arguments1ImplicitType == int.class) {
                            // An int right operand is widened to long, so 5 becomes 5L, and one
                            // bitOr(DynamicObject, long) covers both types.
                            arguments1Value_ = RubyTypes.promoteToLong(root.arguments1_.executeInteger(frameValue));
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitLong(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        {
                            // The left value has already been computed, so it is passed along
                            // rather than evaluated again.
                            return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                        }
                    }
                    return root.bitOr(arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Uses the source type fixed at creation. A long value reaching an int-fed
                    // node falls through to the next node.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        return root.bitOr(arguments0Value_, arguments1Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BitOrNodeFactory.BitOrNodeGen.BaseNode_ create(BitOrNodeFactory.BitOrNodeGen root, Object arguments1Value) {
                    return new BitOrNodeFactory.BitOrNodeGen.BitOr0Node_(root, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "bitOr(DynamicObject, DynamicObject)", value = BignumNodes.BitOrNode.class)
            private static final class BitOr1Node_ extends BitOrNodeFactory.BitOrNodeGen.BaseNode_ {

                BitOr1Node_(BitOrNodeFactory.BitOrNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Only the right operand is checked for Bignum. The left is only required to
                    // be a DynamicObject.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && RubyGuards.isRubyBignum((DynamicObject) arguments1Value)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        return root.bitOr(arguments0Value_, arguments1Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BitOrNodeFactory.BitOrNodeGen.BaseNode_ create(BitOrNodeFactory.BitOrNodeGen root) {
                    return new BitOrNodeFactory.BitOrNodeGen.BitOr1Node_(root);
                }

            }

            @GeneratedBy(methodName = "bitOr(VirtualFrame, DynamicObject, Object, SnippetNode)", value = BignumNodes.BitOrNode.class)
            private static final class BitOr2Node_ extends BitOrNodeFactory.BitOrNodeGen.BaseNode_ {

                @Node.Child private SnippetNode snippetNode;

                BitOr2Node_(BitOrNodeFactory.BitOrNodeGen root, SnippetNode snippetNode) {
                    super(root, 3);
                    this.snippetNode = snippetNode;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && !((RubyGuards.isInteger(arguments1Value))) && !((RubyGuards.isLong(arguments1Value))) && !((RubyGuards.isRubyBignum(arguments1Value)))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        return root.bitOr(frameValue, arguments0Value_, arguments1Value, snippetNode);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BitOrNodeFactory.BitOrNodeGen.BaseNode_ create(BitOrNodeFactory.BitOrNodeGen root, SnippetNode snippetNode) {
                    return new BitOrNodeFactory.BitOrNodeGen.BitOr2Node_(root, snippetNode);
                }

            }

        }

    }

    @GeneratedBy(BignumNodes.BitXOrNode.class)
    public static final class BitXOrNodeFactory implements NodeFactory<BignumNodes.BitXOrNode> {

        private static BitXOrNodeFactory bitXOrNodeFactoryInstance;

        private BitXOrNodeFactory() {
        }

        @Override
        public Class<BignumNodes.BitXOrNode> getNodeClass() {
            return BignumNodes.BitXOrNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(new Class<?>[] {RubyNode[].class}));
        }

        @Override
        public BignumNodes.BitXOrNode createNode(Object... arguments) {
            // Only a single RubyNode[] or null is accepted. Any other shape of arguments is
            // rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the shared factory on first use and returns the same one afterwards.
         */
        public static NodeFactory<BignumNodes.BitXOrNode> getInstance() {
            if (bitXOrNodeFactoryInstance == null) {
                bitXOrNodeFactoryInstance = new BitXOrNodeFactory();
            }

            return bitXOrNodeFactoryInstance;
        }

        public static BignumNodes.BitXOrNode create(RubyNode[] arguments) {
            return new BitXOrNodeGen(arguments);
        }

        @GeneratedBy(BignumNodes.BitXOrNode.class)
        public static final class BitXOrNodeGen extends BignumNodes.BitXOrNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private BaseNode_ specialization_;

            // Type observed for the second argument, used to pick a primitive execute method
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;

            private BitXOrNodeGen(RubyNode[] arguments) {
                // A missing argument leaves its child null. A null array leaves both children
                // null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Starts uninitialized. The first execution chooses a specialization from the
                // values it sees.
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

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copied specialization chain must point its root at the copy, not at the node
                // it was copied from.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BignumNodes.BitXOrNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected BitXOrNodeGen root;

                BaseNode_(BitXOrNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Called when a tree is copied, so root must be a BitXOrNodeGen.
                 */
                protected final void setRoot(Node root) {
                    this.root = (BitXOrNodeGen) root;
                }

                /**
                 * Child order matches the argument order: receiver first, then the operand.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                /**
                 * Frame arrives as the general type but is always used as a VirtualFrame here.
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


                /**
                 * The value is computed for its side effects and then discarded.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Checks run in the order the specializations are tried. Int or long arguments
                 * (implicit long) come first, then Bignum objects, and the last case takes
                 * anything that is none of these. It returns null when the receiver is not a
                 * DynamicObject, or when the argument is an integer-like value that none of the
                 * three cases took.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            return BitXOr0Node_.create(root, arguments1Value);
                        } else if (arguments1Value instanceof DynamicObject && RubyGuards.isRubyBignum((DynamicObject) arguments1Value)) {
                            return BitXOr1Node_.create(root);
                        } else if (!RubyGuards.isInteger(arguments1Value) && !RubyGuards.isLong(arguments1Value) && !RubyGuards.isRubyBignum(arguments1Value)) {

                            SnippetNode snippetNode3 = new SnippetNode();
                            return BitXOr2Node_.create(root, snippetNode3);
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
                 * Reads the second argument in the form last seen for it. The first read records
                 * Integer as int, Long as long and anything else as Object. Later reads then call
                 * executeInteger or executeLong directly, so the result stays unboxed.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    try {
                        Class<?> arguments1Type_ = root.arguments1Type_;
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == long.class) {
                            return root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // arguments1Type_ is compilation-final, so compiled code must be
                            // invalidated before the field changes from null.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Done in finally so the field is never left null. If the child
                                // throws, _type is still Object.class, and the generic path is
                                // used from then on.
                                root.arguments1Type_ = _type;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A typed read returned something else, so the profile widens to Object
                        // for good. The boxed value is still returned, so this call is not lost.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(BignumNodes.BitXOrNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(BitXOrNodeGen root) {
                    // The largest possible index, so this placeholder orders after every concrete
                    // specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_) {
                    return uninitialized(frameValue, arguments0Value_, arguments1Value_);
                }

                static BaseNode_ create(BitXOrNodeGen root) {
                    return new UninitializedNode_(root);
                }


            }

            @GeneratedBy(BignumNodes.BitXOrNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(BitXOrNodeGen root) {
                    // Index 0 puts this node at the head of the chain, ahead of the
                    // specializations it dispatches to.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value_, Object arguments1Value_) {
                    // The merge result is wrapped so a newly added specialization joins the
                    // existing chain instead of replacing it.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value_, arguments1Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_) {
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                static BaseNode_ create(BitXOrNodeGen root) {
                    return new PolymorphicNode_(root);
                }


            }

            @GeneratedBy(methodName = "bitXOr(DynamicObject, long)", value = BignumNodes.BitXOrNode.class)
            private static final class BitXOr0Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                BitXOr0Node_(BitXOrNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    // Records whether the argument arrived as int or long. Later calls read it the
                    // same way, and this specialization only matches values of that same implicit
                    // type.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    } else {
                        BitXOr0Node_ typedOther = (BitXOr0Node_) other;
                        return arguments1ImplicitType == typedOther.arguments1ImplicitType;
                    }
                }

                /**
                 * Typed fast path that avoids boxing. If either read returns an unexpected type,
                 * the boxed values go down the chain instead.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The second argument is still evaluated before handing off, so both
                        // children run exactly once and in order.
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    long arguments1Value_;
                    try {
                        if (arguments1ImplicitType == long.class) {
                            arguments1Value_ = root.arguments1_.executeLong(frameValue);
                        } else if (arguments1ImplicitType == int.class) {
                            // An int argument is widened to long. For example, 5 becomes 5L before
                            // the xor.
                            arguments1Value_ = RubyTypes.promoteToLong(root.arguments1_.executeInteger(frameValue));
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitLong(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.bitXOr(arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Used when a value arrived boxed. It falls through unless the receiver is a
                    // DynamicObject and the argument matches the implicit type recorded at
                    // creation.
                    if (!(arguments0Value instanceof DynamicObject) || !RubyTypesGen.isImplicitLong(arguments1Value, this.arguments1ImplicitType)) {
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                    }

                    DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                    long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, this.arguments1ImplicitType);
                    return root.bitXOr(arguments0Value_, arguments1Value_);
                }

                static BaseNode_ create(BitXOrNodeGen root, Object arguments1Value) {
                    return new BitXOr0Node_(root, arguments1Value);
                }


            }

            @GeneratedBy(methodName = "bitXOr(DynamicObject, DynamicObject)", value = BignumNodes.BitXOrNode.class)
            private static final class BitXOr1Node_ extends BaseNode_ {

                BitXOr1Node_(BitXOrNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (!(arguments0Value instanceof DynamicObject) || !(arguments1Value instanceof DynamicObject)) {
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                    }

                    DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                    DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                    // Any DynamicObject passes the type check, so non-Bignum objects must still be
                    // sent on down the chain here.
                    if (RubyGuards.isRubyBignum(arguments1Value_)) {
                        return root.bitXOr(arguments0Value_, arguments1Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(BitXOrNodeGen root) {
                    return new BitXOr1Node_(root);
                }


            }

            @GeneratedBy(methodName = "bitXOr(VirtualFrame, DynamicObject, Object, SnippetNode)", value = BignumNodes.BitXOrNode.class)
            private static final class BitXOr2Node_ extends BaseNode_ {

                @Node.Child private SnippetNode snippetNode;

                BitXOr2Node_(BitXOrNodeGen root, SnippetNode snippetNode) {
                    super(root, 3);
                    this.snippetNode = snippetNode;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (!(arguments0Value instanceof DynamicObject)) {
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                    }
                    DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                    // Double negation: falls through when the argument is an integer, a long or a
                    // Bignum. Those values belong to the other cases.
                    if (!(!RubyGuards.isInteger(arguments1Value) && !RubyGuards.isLong(arguments1Value) && !RubyGuards.isRubyBignum(arguments1Value))) {
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                    }
                    // The SnippetNode is a child of this node, so it keeps its state across calls.
                    return root.bitXOr(frameValue, arguments0Value_, arguments1Value, snippetNode);
                }

                static BaseNode_ create(BitXOrNodeGen root, SnippetNode snippetNode) {
                    return new BitXOr2Node_(root, snippetNode);
                }


            }

        }
    }

    @GeneratedBy(BignumNodes.LeftShiftNode.class)
    public static final class LeftShiftNodeFactory implements NodeFactory<BignumNodes.LeftShiftNode> {

        private static LeftShiftNodeFactory leftShiftNodeFactoryInstance;

        private LeftShiftNodeFactory() {
        }

        @Override
        public Class<BignumNodes.LeftShiftNode> getNodeClass() {
            return BignumNodes.LeftShiftNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class,
                            RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList(
                            RubyNode[].class));
        }

        @Override
        public BignumNodes.LeftShiftNode createNode(Object... arguments) {
            // Exactly one argument is accepted, the child array, and it may be null. Any other
            // shape is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }else {
                throw new IllegalArgumentException("Invalid create signature.");
            } 

        }

        public static NodeFactory<BignumNodes.LeftShiftNode> getInstance() {
            if (leftShiftNodeFactoryInstance == null) {
                leftShiftNodeFactoryInstance = new LeftShiftNodeFactory();
            }
            return leftShiftNodeFactoryInstance;
        }

        public static BignumNodes.LeftShiftNode create(RubyNode[] arguments) { return new LeftShiftNodeGen(arguments);}

        @GeneratedBy(BignumNodes.LeftShiftNode.class)
        public static final class LeftShiftNodeGen extends BignumNodes.LeftShiftNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            /**
             * Null means no value has been seen yet; otherwise int.class or Object.class. It is
             * compilation-final, so any write to it must be preceded by an invalidation.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;

            @Node.Child private BaseNode_ specialization_;

            private LeftShiftNodeGen(RubyNode[] arguments) {
                // A missing or short array leaves the corresponding child null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? (RubyNode) arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? (RubyNode) arguments[1] : null;
                // Every node starts unspecialized; the first execution builds the chain.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Reports the cost of the chain as currently specialized, so it changes as
                // specializations are added.
                return specialization_.getNodeCost();
            }

            @Override
            public Object executeLeftShift(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value) {
                return specialization_.execute1(frameValue, arguments0Value, arguments1Value);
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
                // Re-points the root field of every node in the copied chain at the copy. Without
                // this, a copy would read its children from the original node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BignumNodes.LeftShiftNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected LeftShiftNodeGen root;

                BaseNode_(LeftShiftNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Used when the chain is re-rooted after a copy. The cast assumes the new root is
                 * a LeftShiftNodeGen.
                 */
                protected final void setRoot(Node root) {
                    this.root = (LeftShiftNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Order matches the operand order: receiver first, shift count second.
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Operands arrive already evaluated, so no child is executed here.
                 */
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value) {
                    // generic execute1 method.
                    return execute_(frameValue, arguments0Value, arguments1Value);
                }

                /**
                 * The receiver is read as a plain Object; only the count uses the cached type.
                 */
                public Object execute0(VirtualFrame frameValue) {
                    // generic execute0 method.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * Evaluates fully for side effects and discards the result.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute0(frameValue);
                    return;
                }

                /**
                 * Picks a specialization for the first operand pair that reaches the uninitialized
                 * node. The checks run in order: implicit integer shift count, then Bignum count,
                 * then the catch-all. It returns null when the first operand is not a
                 * DynamicObject, so no specialization matches.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            // Each new int-count specialization gets its own profile, so branch
                            // counts are not shared between chain entries.
                            ConditionProfile bPositive1 = ConditionProfile.createBinaryProfile();
                            return LeftShift0Node_.create(root, arguments1Value, bPositive1);
                        }
                    }
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyBignum(arguments1Value_)) {
                                ToIntNode toIntNode2 = ToIntNode.create();
                                return LeftShift1Node_.create(root, toIntNode2);
                            }
                        }
                    }
                    if (arguments0Value instanceof DynamicObject) {
                        // Bignum, int and long counts are excluded here. The catch-all therefore
                        // never overlaps the Bignum case, and a long count takes neither of the
                        // two ToIntNode paths.
                        if (!RubyGuards.isRubyBignum(arguments1Value) && !RubyGuards.isInteger(arguments1Value) && !RubyGuards.isLong(arguments1Value)) {
                            ToIntNode toIntNode3 = ToIntNode.create();
                            return LeftShift2Node_.create(root, toIntNode3);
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
                 * Reads the second operand using the type cached in arguments1Type_, which only
                 * moves from null to int.class or Object.class, or from int.class to Object.class.
                 * This keeps the compiled path on one read while the operand stays an int.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        }
                        // The first read leaves compiled code and invalidates it, because it
                        // changes a compilation-final field. The recorded type is int.class only
                        // if that first value was an Integer.
                        if (arguments1Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer ) {
                                    _type = int.class;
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
            }

            @GeneratedBy(BignumNodes.LeftShiftNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(LeftShiftNodeGen root) {
                    // Integer.MAX_VALUE keeps this node at the end of the chain, after all
                    // specializations. Reaching it triggers specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LeftShiftNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BignumNodes.LeftShiftNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(LeftShiftNodeGen root) {
                    // Index 0 puts this node at the head of the chain, ahead of the
                    // specializations with indices 1 to 3.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Holds no logic of its own and always hands off to the first specialization
                    // in the chain.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LeftShiftNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "leftShift(DynamicObject, int, ConditionProfile)", value = BignumNodes.LeftShiftNode.class)
            private static final class LeftShift0Node_ extends BaseNode_ {

                private final ConditionProfile bPositive;
                private final Class<?> arguments1ImplicitType;

                LeftShift0Node_(LeftShiftNodeGen root, Object arguments1Value, ConditionProfile bPositive) {
                    super(root, 1);
                    // Fixes the source type the int was converted from, taken from the value that
                    // caused this node to be created. Later values of another implicit type fall
                    // through to the next node.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.bPositive = bPositive;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two int-count nodes differ only when their implicit source types differ.
                    // Counts from different source types are kept as separate chain entries
                    // instead of being merged.
                    return super.isSame(other) && (((LeftShift0Node_) other).arguments1ImplicitType == arguments1ImplicitType);
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    // If the first operand is not a DynamicObject, the second is still evaluated
                    // before falling through. Both children then run exactly once, in order, and
                    // the value already obtained is handed on.
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        // When the count came from an int, the child is read unboxed. Otherwise
                        // the value goes through the shared typed read and is converted.
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Passes on the value the child already produced so the next node does not
                        // evaluate it again.
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // The profile records how often the sign branch in leftShift is taken for this
                    // call site.
                    return root.leftShift(arguments0Value_, arguments1Value_, this.bPositive);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType)) {
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        return root.leftShift(arguments0Value, arguments1Value_, this.bPositive);
                    }
                    return getNext().execute1(frameValue, arguments0Value, arguments1Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType)) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                            return root.leftShift(arguments0Value_, arguments1Value_, this.bPositive);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LeftShiftNodeGen root, Object arguments1Value, ConditionProfile bPositive) {
                    return new LeftShift0Node_(root, arguments1Value, bPositive);
                }

            }

            @GeneratedBy(methodName = "leftShift(VirtualFrame, DynamicObject, DynamicObject, ToIntNode)", value = BignumNodes.LeftShiftNode.class)
            private static final class LeftShift1Node_ extends BaseNode_ {

                @Node.Child private ToIntNode toIntNode;

                LeftShift1Node_(LeftShiftNodeGen root, ToIntNode toIntNode) {
                    super(root, 2);
                    this.toIntNode = toIntNode;
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value) {
                    // The receiver is already typed here, so only the count needs checking.
                    if (arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyBignum(arguments1Value_)) {
                            return root.leftShift(frameValue, arguments0Value, arguments1Value_, this.toIntNode);
                        }
                    }
                    return getNext().execute1(frameValue, arguments0Value, arguments1Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyBignum(arguments1Value_)) {
                                return root.leftShift(frameValue, arguments0Value_, arguments1Value_, this.toIntNode);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LeftShiftNodeGen root, ToIntNode toIntNode) {
                    return new LeftShift1Node_(root, toIntNode);
                }

            }

            @GeneratedBy(methodName = "leftShift(VirtualFrame, DynamicObject, Object, ToIntNode)", value = BignumNodes.LeftShiftNode.class)
            private static final class LeftShift2Node_ extends BaseNode_ {

                @Node.Child private ToIntNode toIntNode;

                LeftShift2Node_(LeftShiftNodeGen root, ToIntNode toIntNode) {
                    super(root, 3);
                    this.toIntNode = toIntNode;
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value) {
                    // Same guard as in createNext. The two must stay identical, or values accepted
                    // at creation would be rejected on later runs.
                    if (!RubyGuards.isRubyBignum(arguments1Value) && !RubyGuards.isInteger(arguments1Value) && !RubyGuards.isLong(arguments1Value)) {
                        return root.leftShift(frameValue, arguments0Value, arguments1Value, this.toIntNode);
                    }
                    return getNext().execute1(frameValue, arguments0Value, arguments1Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!RubyGuards.isRubyBignum(arguments1Value) && !RubyGuards.isInteger(arguments1Value) && !RubyGuards.isLong(arguments1Value)) {
                            return root.leftShift(frameValue, arguments0Value_, arguments1Value, this.toIntNode);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LeftShiftNodeGen root, ToIntNode toIntNode) {
                    return new LeftShift2Node_(root, toIntNode);
                }

            }
        }
    }

    @GeneratedBy(BignumNodes.RightShiftNode.class)
    public static final class RightShiftNodeFactory implements NodeFactory<BignumNodes.RightShiftNode> {

        private static RightShiftNodeFactory rightShiftNodeFactoryInstance;

        private RightShiftNodeFactory() {
        }

        @Override
        public BignumNodes.RightShiftNode createNode(Object... arguments) {
            // Accepts exactly one argument, either a RubyNode array or null; anything else,
            // including an empty argument list, is rejected.
            if (arguments.length == 1) {
                if (arguments[0] == null || arguments[0] instanceof RubyNode[]) {
                    return create((RubyNode[]) arguments[0]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<BignumNodes.RightShiftNode> getNodeClass() {
            return BignumNodes.RightShiftNode.class;
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        /**
         * Created on first call and reused on later calls.
         */
        public static NodeFactory<BignumNodes.RightShiftNode> getInstance() {
            if (rightShiftNodeFactoryInstance == null) {
                rightShiftNodeFactoryInstance = new RightShiftNodeFactory();
            }
            return rightShiftNodeFactoryInstance;
        }

        public static BignumNodes.RightShiftNode create(RubyNode[] arguments) {
            return new RightShiftNodeGen(arguments);
        }

        @GeneratedBy(BignumNodes.RightShiftNode.class)
        public static final class RightShiftNodeGen extends BignumNodes.RightShiftNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private BaseNode_ specialization_;

            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_ ;

            private RightShiftNodeGen(RubyNode[] arguments) {
                // A null or short array leaves the missing child null instead of failing here.
                this.arguments0_ = arguments != null && 0 < arguments.length ? ((RubyNode) arguments[0]) : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? ((RubyNode) arguments[1]) : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object executeRightShift(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value) {
                return specialization_.execute1(frameValue, arguments0Value, arguments1Value);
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
            public int executeInteger(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeInt(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copied specialization chain still points at the old root until it is rebound
                // here; without it, a copy would execute the original node's children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Only a boxed Integer passes; a Long or any other result raises
             * UnexpectedResultException holding that value.
             */
            private static int expectInteger(Object value) throws UnexpectedResultException {
                if (value instanceof Integer) {
                    return (int) value;
                }
                throw new UnexpectedResultException(value);
            }

            @GeneratedBy(BignumNodes.RightShiftNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected RightShiftNodeGen root;

                BaseNode_(RightShiftNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Used when the chain is rebound to a copied root; the cast means the root is
                 * always a RightShiftNodeGen.
                 */
                protected final void setRoot(Node root) {
                    this.root = (RightShiftNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Order matches the execution signature: receiver first, shift amount second.
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Entry used when the receiver is already evaluated and typed as DynamicObject, so
                 * neither child executes again.
                 */
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value) {
                    return execute_(frameValue, arguments0Value, arguments1Value);
                }

                public Object execute0(VirtualFrame frameValue) {
                    // The receiver is read as a plain Object so any result reaches the guards; the
                    // shift amount goes through the type-recording path.
                    Object arguments0Value_ = (Object) root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = this.executeArguments1_((VirtualFrame) frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // Evaluates both operands and the shift only for their effects; the result is
                    // discarded.
                    execute0(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    return RightShiftNodeGen.expectInteger(execute0(frameValue));
                }

                /**
                 * Guard order decides which specialization a value lands in: an implicit int is
                 * tried before an implicit long, then a Bignum. The last case excludes Bignum,
                 * Integer and Long, so it never overlaps the earlier three. Null means no case
                 * fits these values, including any receiver that is not a DynamicObject.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            // A new binary profile per specialization instance, so the positive
                            // and negative shift counts seen here are profiled apart from any
                            // other node.
                            ConditionProfile bPositive1 = ConditionProfile.createBinaryProfile();
                            return RightShift0Node_.create(root, arguments1Value, bPositive1);
                        } else if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            return RightShift1Node_.create(root, arguments1Value);
                        } else if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyBignum(arguments1Value_)) {
                                return RightShift2Node_.create(root);
                            }
                        }
                        if (!RubyGuards.isRubyBignum(arguments1Value) && !RubyGuards.isInteger(arguments1Value) && !RubyGuards.isLong(arguments1Value)) {
                            ToIntNode toIntNode4 = ToIntNode.create();
                            return RightShift3Node_.create(root, toIntNode4);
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
                 * Reads the shift amount through the typed execute method matching the first
                 * observed value, so int and long amounts avoid boxing. The choice is a
                 * CompilationFinal field, so the first read changes it and must invalidate
                 * compiled code.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == long.class) {
                            return root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Sits in finally so a type is recorded even when the child
                                // throws; in that case it stays Object.class and later reads use
                                // the generic path.
                                root.arguments1Type_ = _type;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Once the child returns something other than the recorded primitive, the
                        // field drops to Object.class and never returns to int or long. The
                        // unexpected value is still returned, so this read does not fail.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(BignumNodes.RightShiftNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(RightShiftNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node at the end of the chain,
                    // after every specialization that gets inserted.
                    super(root, 2147483647);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(RightShiftNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BignumNodes.RightShiftNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(RightShiftNodeGen root) {
                    // Index 0 puts the polymorphic node ahead of all specializations once more
                    // than one is active.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Merging stays in the polymorphic chain instead of replacing the whole chain
                    // with the new node.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Does no work itself; the specializations after it each test their own
                    // guards.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(RightShiftNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "rightShift(DynamicObject, int, ConditionProfile)", value = BignumNodes.RightShiftNode.class)
            private static final class RightShift0Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final ConditionProfile bPositive;

                RightShift0Node_(RightShiftNodeGen root, Object arguments1Value, ConditionProfile bPositive) {
                    super(root, 1);
                    // Fixes the source class of the implicit int from the first value seen. Later
                    // values of another class fail the guard and fall through to the next
                    // specialization.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.bPositive = bPositive;
                }


                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two int specializations with different source classes count as distinct, so
                    // the chain may hold both.
                    return super.isSame(other) && arguments1ImplicitType == ((RightShift0Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = (DynamicObject) root.arguments0_.executeDynamicObject((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The second child is still evaluated before handing off, so both operands
                        // run once and in order even when the receiver has an unexpected type.
                        Object arguments1Value = this.executeArguments1_((VirtualFrame) frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = (int) root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_((VirtualFrame) frameValue);
                            // Also raises UnexpectedResultException when the value no longer
                            // converts from the recorded class; that is caught below and passed on
                            // with the receiver already evaluated.
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The receiver is not evaluated again here; its value is passed along with
                        // the unexpected shift amount.
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.rightShift(arguments0Value_, arguments1Value_, this.bPositive);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value) {
                    // The same guard as in the chain path, but the receiver needs no type test
                    // because the signature already fixes it.
                    if (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        return root.rightShift(arguments0Value, arguments1Value_, bPositive);
                    } else {
                        return getNext().execute1(frameValue, arguments0Value, arguments1Value);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        return root.rightShift(arguments0Value_, arguments1Value_, bPositive);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(RightShiftNodeGen root, Object arguments1Value, ConditionProfile bPositive) {
                    return new RightShift0Node_(root, arguments1Value, bPositive);
                }
            }

            @GeneratedBy(methodName = "rightShift(VirtualFrame, DynamicObject, long)", value = BignumNodes.RightShiftNode.class)
            private static final class RightShift1Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                RightShift1Node_(RightShiftNodeGen root, Object arguments1Value) {
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }


                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((RightShift1Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = (DynamicObject) root.arguments0_.executeDynamicObject((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_((VirtualFrame) frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    long arguments1Value_;
                    try {
                        if (arguments1ImplicitType == long.class) {
                            arguments1Value_ = (long) root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1ImplicitType == int.class) {
                            // An int-typed child feeds the long specialization by widening, for
                            // example 5 becomes 5L, so values stay the same.
                            arguments1Value_ = RubyTypes.promoteToLong(root.arguments1_.executeInteger((VirtualFrame) frameValue));
                        } else {
                            Object arguments1Value__ = this.executeArguments1_((VirtualFrame) frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitLong(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.rightShift((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value) {
                    if (RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) {
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        return root.rightShift(frameValue, arguments0Value, arguments1Value_);
                    } else {
                        return getNext().execute1(frameValue, arguments0Value, arguments1Value);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        return root.rightShift((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(RightShiftNodeGen root, Object arguments1Value) {
                    return new RightShift1Node_(root, arguments1Value);
                }
            }

            @GeneratedBy(methodName = "rightShift(DynamicObject, DynamicObject)", value = BignumNodes.RightShiftNode.class)
            private static final class RightShift2Node_ extends BaseNode_ {

                RightShift2Node_(RightShiftNodeGen root) {
                    super(root, 3);
                }

                /**
                 * Only the int result path is overridden. This overload of rightShift yields an
                 * int directly; results from later specializations must be boxed Integers, or
                 * UnexpectedResultException is thrown.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = (DynamicObject) root.arguments0_.executeDynamicObject((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_((VirtualFrame) frameValue);
                        return RightShiftNodeGen.expectInteger(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = (DynamicObject) root.arguments1_.executeDynamicObject((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        return RightShiftNodeGen.expectInteger(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    // Both operands being DynamicObject is not enough; a non-Bignum second operand
                    // goes on to the rest of the chain.
                    if (RubyGuards.isRubyBignum(arguments1Value_)) {
                        return root.rightShift(arguments0Value_, arguments1Value_);
                    } else {
                        return RightShiftNodeGen.expectInteger(getNext().execute_(frameValue, arguments0Value_, arguments1Value_));
                    }
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value) {
                    if (arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyBignum(arguments1Value_)) {
                            return root.rightShift(arguments0Value, arguments1Value_);
                        }
                    }
                    return getNext().execute1(frameValue, arguments0Value, arguments1Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyBignum(arguments1Value_)) {
                            return root.rightShift(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(RightShiftNodeGen root) {
                    return new RightShift2Node_(root);
                }
            }

            @GeneratedBy(methodName = "rightShift(VirtualFrame, DynamicObject, Object, ToIntNode)", value = BignumNodes.RightShiftNode.class)
            private static final class RightShift3Node_ extends BaseNode_ {

                /**
                 * A child node, so the coercion node is adopted into the tree and specializes with
                 * it.
                 */
                @Node.Child private ToIntNode toIntNode;

                RightShift3Node_(RightShiftNodeGen root, ToIntNode toIntNode) {
                    super(root, 4);
                    this.toIntNode = toIntNode;
                }


                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value) {
                    // Any shift amount that is not a Bignum, Integer or Long ends up here and goes
                    // through toIntNode. Adding a primitive case above requires widening this
                    // exclusion too.
                    if (!RubyGuards.isRubyBignum(arguments1Value) && !RubyGuards.isInteger(arguments1Value) && !RubyGuards.isLong(arguments1Value)) {
                        return root.rightShift((VirtualFrame) frameValue, arguments0Value, arguments1Value, toIntNode);
                    } else {
                        return getNext().execute1(frameValue, arguments0Value, arguments1Value);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!RubyGuards.isRubyBignum(arguments1Value) && !RubyGuards.isInteger(arguments1Value) && !RubyGuards.isLong(arguments1Value)) {
                            return root.rightShift((VirtualFrame) frameValue, arguments0Value_, arguments1Value, toIntNode);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(RightShiftNodeGen root, ToIntNode toIntNode) {
                    return new RightShift3Node_(root, toIntNode);
                }
            }

        }

    }

    @GeneratedBy(BignumNodes.AbsNode.class)
    public static final class AbsNodeFactory implements NodeFactory<BignumNodes.AbsNode> {

        private static AbsNodeFactory absNodeFactoryInstance;

        private AbsNodeFactory() {
        }

        @Override
        public Class<BignumNodes.AbsNode> getNodeClass() {
            return BignumNodes.AbsNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public java.util.List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public BignumNodes.AbsNode createNode(Object... arguments) {
            // Accepts exactly one argument, a RubyNode array or null. Any other shape throws
            // IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * The factory is created on the first call and reused for every call after that.
         */
        public static NodeFactory<BignumNodes.AbsNode> getInstance() {
            if (absNodeFactoryInstance == null) {
                absNodeFactoryInstance = new AbsNodeFactory();
            }
            return absNodeFactoryInstance;
        }

        public static BignumNodes.AbsNode create(RubyNode[] arguments) {
            return new AbsNodeFactory.AbsNodeGen(arguments);
        }

        @GeneratedBy(BignumNodes.AbsNode.class)
        public static final class AbsNodeGen extends BignumNodes.AbsNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private AbsNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the child null.
                this.arguments0_ = arguments == null || 0 >= arguments.length ? null : arguments[0];
            }

            @Override
            public NodeCost getCost() {
                // There is a single specialization and no rewriting, so the cost is fixed.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The child did not produce a DynamicObject. That case has no specialization,
                    // so the value is reported back as unsupported.
                    throw this.unsupported(ex.getResult());
                }
                return abs(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                // Only the first unsupported value invalidates compiled code. After that the flag
                // stays set, so later failures only build the exception.
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }

        }
    }

    @GeneratedBy(BignumNodes.BitLengthNode.class)
    public static final class BitLengthNodeFactory implements NodeFactory<BignumNodes.BitLengthNode> {

        private static BitLengthNodeFactory bitLengthNodeFactoryInstance;

        private BitLengthNodeFactory() {
        }

        @Override
        public Class<BignumNodes.BitLengthNode> getNodeClass() {
            return BignumNodes.BitLengthNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public java.util.List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public BignumNodes.BitLengthNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BignumNodes.BitLengthNode> getInstance() {
            if (bitLengthNodeFactoryInstance == null) {
                bitLengthNodeFactoryInstance = new BitLengthNodeFactory();
            }
            return bitLengthNodeFactoryInstance;
        }

        public static BignumNodes.BitLengthNode create(RubyNode[] arguments) {
            return new BitLengthNodeFactory.BitLengthNodeGen(arguments);
        }

        @GeneratedBy(BignumNodes.BitLengthNode.class)
        public static final class BitLengthNodeGen extends BignumNodes.BitLengthNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private BitLengthNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments == null || 0 >= arguments.length ? null : arguments[0];
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The int result is boxed for callers that expect an Object.
                return this.executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.executeInteger(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Any value that is not a DynamicObject is reported as unsupported, and no
                    // fallback path exists.
                    throw this.unsupported(ex.getResult());
                }
                return bitLength(arguments0Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }

        }
    }

    @GeneratedBy(value = BignumNodes.DivModNode.class)
    public static final class DivModNodeFactory implements NodeFactory<BignumNodes.DivModNode> {

        private static DivModNodeFactory divModNodeFactoryInstance;

        private DivModNodeFactory() {
        }

        @Override
        public Class<BignumNodes.DivModNode> getNodeClass() {
            return BignumNodes.DivModNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            // Execution takes two child nodes, while the constructor signature takes one array
            // holding both.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public java.util.List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public BignumNodes.DivModNode createNode(Object... arguments) {
            // Accepts exactly one argument, a RubyNode array or null. Anything else is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BignumNodes.DivModNode> getInstance() {
            if (divModNodeFactoryInstance == null) {
                divModNodeFactoryInstance = new DivModNodeFactory();
            }
            return divModNodeFactoryInstance;
        }

        public static BignumNodes.DivModNode create(RubyNode[] arguments) {
            return new DivModNodeFactory.DivModNodeGen(arguments);
        }

        @GeneratedBy(BignumNodes.DivModNode.class)
        public static final class DivModNodeGen extends BignumNodes.DivModNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private BaseNode_ specialization_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;

            /**
             * Missing entries in a null or short array leave the matching child null.
             */
            private DivModNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments == null || 0 >= arguments.length ? null : arguments[0];
                this.arguments1_ = arguments == null || 1 >= arguments.length ? null : arguments[1];
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The cost follows the current chain: uninitialized, monomorphic or polymorphic.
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
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                return this.specialization_.executeDynamicObject(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Node deepCopy() {
                // The copy's specialization chain still points at the old root. updateRoot rebinds
                // it, so the copy runs its own children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(value = BignumNodes.DivModNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected DivModNodeGen root;

                BaseNode_(DivModNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Called when the chain is rebound to a copied root. The new root must be a
                 * DivModNodeGen.
                 */
                protected final void setRoot(Node newRoot) {
                    this.root = ((DivModNodeGen) newRoot);
                }

                /**
                 * Reports the children in argument order, for use when a specialization failure is
                 * described.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {this.root.arguments0_, this.root.arguments1_};
                }

                /**
                 * Entry point for values that are already evaluated. It does not run any child
                 * again.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Always runs the first child generically and the second through the type cache,
                 * in that order.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    return this.executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    // Every specialization returns a DynamicObject, so the cast holds for all
                    // installed nodes.
                    return (DynamicObject) this.execute(frameValue);
                }

                /**
                 * Picks the specialization for the first matching pair, checked in order:
                 * long-convertible, double-convertible, then Bignum. A value that could convert to
                 * both long and double takes the long path. Null means no specialization accepts
                 * these values.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            return DivMod0Node_.create(this.root, arguments1Value);
                        }
                        if (RubyTypesGen.isImplicitDouble(arguments1Value)) {
                            return DivMod1Node_.create(this.root, arguments1Value);
                        }
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyBignum(arguments1Value_)) {
                                return DivMod2Node_.create(this.root);
                            }
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }

                /**
                 * Runs the second child with the most specific execute method seen so far. The
                 * type is cached on the root, so every specialization in the chain shares it. Once
                 * it is Object.class, the child is only ever executed generically and is never
                 * narrowed again.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    final Class<?> arguments1Type_ = this.root.arguments1Type_;
                    try {
                        if (arguments1Type_ == double.class) {
                            return this.root.arguments1_.executeDouble((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == int.class) {
                            return this.root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == long.class) {
                            return this.root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else {
                            // A null type means the child has never run. The first run leaves
                            // compiled code, executes generically, and records the boxed result's
                            // primitive type. For example, an Integer result makes later runs call
                            // executeInteger.
                            if (arguments1Type_ == null) {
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
                                    // Runs in finally, so the type is recorded even when the child
                                    // throws. In that case it stays Object.class, and later runs
                                    // stop taking the uninitialized path.
                                    this.root.arguments1Type_ = _type;
                                }
                            }
                            return this.root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(value = BignumNodes.DivModNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(DivModNodeGen root) {
                    // Integer.MAX_VALUE keeps this node at the end of the chain, after every real
                    // specialization, so only values nothing else accepts reach it.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Receiving values here triggers specialization and a rewrite of the chain,
                    // then executes with the new chain.
                    return (DynamicObject) this.uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(DivModNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(value = BignumNodes.DivModNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(DivModNodeGen root) {
                    // Index 0 places the polymorphic head before the specializations with indexes
                    // 1 to 3.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Merges the new node into the chain and lets the polymorphic head take over
                    // once more than one specialization is installed.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Forwards to the specializations that follow it in the chain.
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(DivModNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "divMod(DynamicObject, long)", value = BignumNodes.DivModNode.class)
            private static final class DivMod0Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                DivMod0Node_(DivModNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    // Fixes which source type feeds the long parameter, based on the first value
                    // seen. An int source is promoted on every later execution.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes count as the same only if they also convert from the same source
                    // type. That lets an int-fed node and a long-fed node coexist in the chain.
                    return super.isSame(other) && (this.arguments1ImplicitType == ((DivMod0Node_) other).arguments1ImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return this.executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The first child did not give a DynamicObject, but the second child still
                        // runs. Both children then execute exactly once, left to right, before
                        // falling back down the chain.
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value);
                    }
                    long arguments1Value_;
                    try {
                        if (this.arguments1ImplicitType == long.class) {
                            arguments1Value_ = this.root.arguments1_.executeLong(frameValue);
                        } else if (this.arguments1ImplicitType == int.class) {
                            // The cached source is int, so the value is widened to the long
                            // parameter.
                            arguments1Value_ = RubyTypes.promoteToLong(this.root.arguments1_.executeInteger(frameValue));
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            // Converts using the source type captured at creation. A mismatch
                            // throws UnexpectedResultException and falls back down the chain.
                            arguments1Value_ = RubyTypesGen.expectImplicitLong(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The first child's value is passed along as is, so the fallback never
                        // evaluates it a second time.
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return this.root.divMod(arguments0Value_, arguments1Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Rechecks the guard against the cached source type. The same Object value can
                    // then be accepted here or passed on to the next node.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitLong(arguments1Value, this.arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, this.arguments1ImplicitType);
                        return this.root.divMod(arguments0Value_, arguments1Value_);
                    }
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(DivModNodeGen root, Object arguments1Value) {
                    return new DivMod0Node_(root, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "divMod(DynamicObject, double)", value = BignumNodes.DivModNode.class)
            private static final class DivMod1Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                DivMod1Node_(DivModNodeGen root, Object arguments1Value) {
                    super(root, 2);
                    // Fixes the source type that converts to double, based on the first value
                    // seen.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Nodes whose double comes from different source types stay distinct in the
                    // chain.
                    return super.isSame(other) && (this.arguments1ImplicitType == ((DivMod1Node_) other).arguments1ImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return this.executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The second child still runs, so both children have executed once before
                        // the fallback.
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value);
                    }
                    double arguments1Value_;
                    try {
                        if (this.arguments1ImplicitType == double.class) {
                            arguments1Value_ = this.root.arguments1_.executeDouble(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            // Converts using the captured source type. A mismatch falls back down
                            // the chain with the value already evaluated.
                            arguments1Value_ = RubyTypesGen.expectImplicitDouble(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return this.root.divMod(arguments0Value_, arguments1Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitDouble(arguments1Value, this.arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, this.arguments1ImplicitType);
                        return this.root.divMod(arguments0Value_, arguments1Value_);
                    }
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(DivModNodeGen root, Object arguments1Value) {
                    return new DivMod1Node_(root, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "divMod(DynamicObject, DynamicObject)", value = BignumNodes.DivModNode.class)
            private static final class DivMod2Node_ extends BaseNode_ {

                DivMod2Node_(DivModNodeGen root) {
                    super(root, 3);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // A DynamicObject that is not a Bignum fails this guard and goes on to the
                        // next node.
                        if (RubyGuards.isRubyBignum(arguments1Value_)) {
                            return this.root.divMod(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(DivModNodeGen root) {
                    return new DivMod2Node_(root);
                }

            }
        }
    }

    /**
     * Factory for EvenNode. Both create and createNode build an EvenNodeGen around the first
     * argument node.
     */
    @GeneratedBy(BignumNodes.EvenNode.class)
    public static final class EvenNodeFactory implements NodeFactory<BignumNodes.EvenNode> {

        private static EvenNodeFactory evenNodeFactoryInstance;

        @Override
        public Class<BignumNodes.EvenNode> getNodeClass() {
            return BignumNodes.EvenNode.class;
        }

        public static NodeFactory<BignumNodes.EvenNode> getInstance() {
            // Created lazily on the first call. The factory has no fields, so any instance behaves
            // the same.
            if (evenNodeFactoryInstance == null) {
                evenNodeFactoryInstance = new EvenNodeFactory();
            }
            return evenNodeFactoryInstance;
        }

        public static BignumNodes.EvenNode create(RubyNode[] arguments) {
            return new EvenNodeGen(arguments);
        }

        private EvenNodeFactory() {
        }

        @Override
        public List getNodeSignatures() {
            // One constructor signature, which takes the array of argument nodes.
            return Arrays.asList(
                    Arrays.asList(
                            RubyNode[].class));
        }

        @Override
        public List getExecutionSignature() {
            // The node executes one child of type RubyNode.
            return Arrays.asList(
                    RubyNode.class);
        }

        @Override
        public BignumNodes.EvenNode createNode(Object... arguments) {
            // Accepts exactly one argument, either null or a RubyNode array. A null is passed on
            // to create and gives a node with no child.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * EvenNode with one child that must yield a DynamicObject. Any other result raises
         * UnsupportedSpecializationException.
         */
        @GeneratedBy(BignumNodes.EvenNode.class)
        public static final class EvenNodeGen extends BignumNodes.EvenNode {

            @Child private RubyNode arguments0_;
            /**
             * Compiled code reads this as a constant, so it is only written after invalidation. It
             * only ever changes from false to true.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private EvenNodeGen(RubyNode[] arguments) {
                // Only the first element becomes the child, and any further elements are ignored.
                // A null or empty array leaves the child null, and executing the node then throws
                // NullPointerException.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return even(arguments0Value_);
            }

            /**
             * Returns the exception rather than throwing it, so the caller can write "throw
             * unsupported(...)" and the compiler sees the value variable assigned on every path
             * that continues.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                // The first unsupported value deoptimizes and invalidates compiled code before the
                // flag is set, because compiled code treats the flag as a constant. Once the flag
                // is set, later failures build the exception without deoptimizing again.
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }
        }
    }

    /**
     * Factory for HashNode, with the same single-array signature as EvenNodeFactory.
     */
    @GeneratedBy(BignumNodes.HashNode.class)
    public static final class HashNodeFactory implements NodeFactory<BignumNodes.HashNode> {

        private static HashNodeFactory hashNodeFactoryInstance;

        @Override
        public Class<BignumNodes.HashNode> getNodeClass() {
            return BignumNodes.HashNode.class;
        }

        public static NodeFactory<BignumNodes.HashNode> getInstance() {
            if (hashNodeFactoryInstance == null) {
                hashNodeFactoryInstance = new HashNodeFactory();
            }
            return hashNodeFactoryInstance;
        }

        public static BignumNodes.HashNode create(RubyNode[] arguments) {
            return new HashNodeGen(arguments);
        }

        private HashNodeFactory() {
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(
                            RubyNode[].class));
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                    RubyNode.class);
        }

        @Override
        public BignumNodes.HashNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * HashNode with one DynamicObject child, whose value is passed to hash.
         */
        @GeneratedBy(BignumNodes.HashNode.class)
        public static final class HashNodeGen extends BignumNodes.HashNode {

            @Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private HashNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeInteger(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return hash(arguments0Value_);
            }

            /**
             * Same one-time deoptimization as in EvenNodeGen: only the first failure invalidates.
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

    /**
     * Factory for OddNode, with the same single-array signature as the other factories here.
     */
    @GeneratedBy(BignumNodes.OddNode.class)
    public static final class OddNodeFactory implements NodeFactory<BignumNodes.OddNode> {

        private static OddNodeFactory oddNodeFactoryInstance;

        @Override
        public Class<BignumNodes.OddNode> getNodeClass() {
            return BignumNodes.OddNode.class;
        }

        public static NodeFactory<BignumNodes.OddNode> getInstance() {
            if (oddNodeFactoryInstance == null) {
                oddNodeFactoryInstance = new OddNodeFactory();
            }
            return oddNodeFactoryInstance;
        }

        public static BignumNodes.OddNode create(RubyNode[] arguments) {
            return new OddNodeGen(arguments);
        }

        private OddNodeFactory() {
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(
                            RubyNode[].class));
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                    RubyNode.class);
        }

        @Override
        public BignumNodes.OddNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * OddNode with one DynamicObject child, whose value is passed to odd.
         */
        @GeneratedBy(BignumNodes.OddNode.class)
        public static final class OddNodeGen extends BignumNodes.OddNode {

            @Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private OddNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return odd(arguments0Value_);
            }

            /**
             * Same one-time deoptimization as in EvenNodeGen: only the first failure invalidates.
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

    /**
     * Factory for SizeNode, with the same single-array signature as the other factories here.
     */
    @GeneratedBy(BignumNodes.SizeNode.class)
    public static final class SizeNodeFactory implements NodeFactory<BignumNodes.SizeNode> {

        private static SizeNodeFactory sizeNodeFactoryInstance;

        @Override
        public Class<BignumNodes.SizeNode> getNodeClass() {
            return BignumNodes.SizeNode.class;
        }

        public static NodeFactory<BignumNodes.SizeNode> getInstance() {
            if (sizeNodeFactoryInstance == null) {
                sizeNodeFactoryInstance = new SizeNodeFactory();
            }
            return sizeNodeFactoryInstance;
        }

        public static BignumNodes.SizeNode create(RubyNode[] arguments) {
            return new SizeNodeGen(arguments);
        }

        private SizeNodeFactory() {
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(
                            RubyNode[].class));
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                    RubyNode.class);
        }

        @Override
        public BignumNodes.SizeNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * SizeNode with one DynamicObject child, whose value is passed to size as an int result.
         */
        @GeneratedBy(BignumNodes.SizeNode.class)
        public static final class SizeNodeGen extends BignumNodes.SizeNode {

            @Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private SizeNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeInteger(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return size(arguments0Value_);
            }

            /**
             * Same one-time deoptimization as in EvenNodeGen: only the first failure invalidates.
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

    /**
     * Factory for ToFNode, with the same single-array signature as the other factories here.
     */
    @GeneratedBy(BignumNodes.ToFNode.class)
    public static final class ToFNodeFactory implements NodeFactory<BignumNodes.ToFNode> {

        private static ToFNodeFactory toFNodeFactoryInstance;

        @Override
        public Class<BignumNodes.ToFNode> getNodeClass() {
            return BignumNodes.ToFNode.class;
        }

        public static NodeFactory<BignumNodes.ToFNode> getInstance() {
            if (toFNodeFactoryInstance == null) {
                toFNodeFactoryInstance = new ToFNodeFactory();
            }
            return toFNodeFactoryInstance;
        }

        public static BignumNodes.ToFNode create(RubyNode[] arguments) {
            return new ToFNodeGen(arguments);
        }

        private ToFNodeFactory() {
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(
                            RubyNode[].class));
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                    RubyNode.class);
        }

        @Override
        public BignumNodes.ToFNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * ToFNode with one DynamicObject child, whose value is converted by toF to a double.
         */
        @GeneratedBy(BignumNodes.ToFNode.class)
        public static final class ToFNodeGen extends BignumNodes.ToFNode {

            @Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ToFNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeDouble(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeDouble(frameValue);
            }

            @Override
            public double executeDouble(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return toF(arguments0Value_);
            }

            /**
             * Same one-time deoptimization as in EvenNodeGen: only the first failure invalidates.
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

    @GeneratedBy(BignumNodes.ToSNode.class)
    @SuppressWarnings("unchecked")
    public static final class ToSNodeFactory implements NodeFactory<BignumNodes.ToSNode> {

        private ToSNodeFactory() {
        }

        @Override
        public Class<BignumNodes.ToSNode> getNodeClass() {
            return BignumNodes.ToSNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Execution takes two child values, but the node is built from a single RubyNode[]
            // holding them.
            return Arrays.asList(org.jruby.truffle.language.RubyNode.class, org.jruby.truffle.language.RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(org.jruby.truffle.language.RubyNode[].class));
        }

        @Override
        public BignumNodes.ToSNode createNode(Object... arguments) {
            // Exactly one argument is accepted: a RubyNode[] or null. Any other count or type is
            // rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.language.RubyNode[])) {
                return create((org.jruby.truffle.language.RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static ToSNodeFactory toSNodeFactoryInstance = null;

        public static NodeFactory<BignumNodes.ToSNode> getInstance() {
            // The instance is created on first request and reused after that.
            if (toSNodeFactoryInstance == null) {
                toSNodeFactoryInstance = new BignumNodesFactory.ToSNodeFactory();
            }
            return toSNodeFactoryInstance;
        }

        public static BignumNodes.ToSNode create(org.jruby.truffle.language.RubyNode[] arguments) {
            return new BignumNodesFactory.ToSNodeFactory.ToSNodeGen(arguments);
        }

        @GeneratedBy(BignumNodes.ToSNode.class)
        public static final class ToSNodeGen extends BignumNodes.ToSNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private java.lang.Class<?> arguments1Type_;
            @Node.Child private BaseNode_ specialization_;

            private ToSNodeGen(org.jruby.truffle.language.RubyNode[] arguments) {
                // A null or short array leaves the missing children null rather than failing here.
                this.arguments0_ = (((arguments != null) && 0 < arguments.length) ? arguments[0] : null);
                this.arguments1_ = (((arguments != null) && 1 < arguments.length) ? arguments[1] : null);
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
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                return specialization_.executeDynamicObject(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copied root must be re-linked into its specialization nodes. Otherwise the
                // copy's chain would still read the original node's children and cached type.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BignumNodes.ToSNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected BignumNodesFactory.ToSNodeFactory.ToSNodeGen root;

                BaseNode_(BignumNodesFactory.ToSNodeFactory.ToSNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (BignumNodesFactory.ToSNodeFactory.ToSNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The order must match arguments0_ then arguments1_, the order the values are
                    // passed in everywhere else.
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    // The receiver is always evaluated before the second argument.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    // The cast holds because every executeDynamicObject_ returns a DynamicObject.
                    return (DynamicObject) execute(frameValue);
                }

                /**
                 * Picks the specialization for the values just seen. NotProvided is tested before
                 * the implicit integer case, and both require a DynamicObject receiver. A null
                 * result means neither toS variant applies to these values.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        if (((arguments1Value instanceof NotProvided))) {
                            return ToS0Node_.create(root);
                        }
                        if (((RubyTypesGen.isImplicitInteger(arguments1Value)))) {
                            return ToS1Node_.create(root, arguments1Value);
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
                 * Reads the second child according to the type cached on the root. A cached type
                 * of null means it has not run yet. int.class means it has only produced Integers
                 * so far, so executeInteger can skip boxing. Object.class means the generic
                 * execute path is used from then on.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == (int.class)) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // The first read changes compilation-final state, so compiled code
                            // that assumed the old value is invalidated before the write.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments1_.execute((VirtualFrame) frameValue);
                                _type = (_value instanceof Integer) ? int.class : Object.class;
                                return _value;
                            } finally {
                                // Runs in finally so a type is recorded even if the child throws;
                                // in that case _type is still Object.class and the int fast path
                                // is never tried.
                                root.arguments1Type_ = _type;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The demotion to Object.class is one-way: once the child returns a
                        // non-int, the int path is never used again. The boxed value from the
                        // exception is still returned, so this evaluation is not lost.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(BignumNodes.ToSNode.class)
            private static final class UninitializedNode_ extends BignumNodesFactory.ToSNodeFactory.ToSNodeGen.BaseNode_ {

                UninitializedNode_(BignumNodesFactory.ToSNodeFactory.ToSNodeGen root) {
                    // Gets Integer.MAX_VALUE as its index, the highest here (polymorphic 0, ToS0
                    // 1, ToS1 2).
                    super(root, 2147483647);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Both toS variants return DynamicObject, so the result of specializing can be
                    // cast.
                    return (DynamicObject) this.uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BignumNodesFactory.ToSNodeFactory.ToSNodeGen.BaseNode_ create(BignumNodesFactory.ToSNodeFactory.ToSNodeGen root) {
                    return new BignumNodesFactory.ToSNodeFactory.ToSNodeGen.UninitializedNode_(root);
                }
            }

            @GeneratedBy(BignumNodes.ToSNode.class)
            private static final class PolymorphicNode_ extends BignumNodesFactory.ToSNodeFactory.ToSNodeGen.BaseNode_ {

                PolymorphicNode_(BignumNodesFactory.ToSNodeFactory.ToSNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Merging into the polymorphic node keeps the chain of specializations already
                    // created and adds the new one.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The polymorphic head does no work itself and hands every call to the chain
                    // behind it.
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BignumNodesFactory.ToSNodeFactory.ToSNodeGen.BaseNode_ create(BignumNodesFactory.ToSNodeFactory.ToSNodeGen root) {
                    return new BignumNodesFactory.ToSNodeFactory.ToSNodeGen.PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "toS(DynamicObject, NotProvided)", value = BignumNodes.ToSNode.class)
            private static final class ToS0Node_ extends BignumNodesFactory.ToSNodeFactory.ToSNodeGen.BaseNode_ {

                ToS0Node_(BignumNodesFactory.ToSNodeFactory.ToSNodeGen root) {
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The guard is checked again because values reach this node through the chain
                    // from other specializations. On a mismatch it forwards to the next node
                    // rather than failing.
                    if ((arguments0Value instanceof DynamicObject) && ((arguments1Value instanceof NotProvided))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        return root.toS(arguments0Value_, arguments1Value_);
                    }
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BignumNodesFactory.ToSNodeFactory.ToSNodeGen.BaseNode_ create(BignumNodesFactory.ToSNodeFactory.ToSNodeGen root) {
                    return new BignumNodesFactory.ToSNodeFactory.ToSNodeGen.ToS0Node_(root);
                }
            }

            @GeneratedBy(methodName = "toS(DynamicObject, int)", value = BignumNodes.ToSNode.class)
            private static final class ToS1Node_ extends BignumNodesFactory.ToSNodeFactory.ToSNodeGen.BaseNode_ {

                /**
                 * Remembers which class the implicit integer arrived as, so later values are
                 * converted the same way.
                 */
                private final Class<?> arguments1ImplicitType;

                ToS1Node_(BignumNodesFactory.ToSNodeFactory.ToSNodeGen root, Object arguments1Value) {
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two ToS1 nodes count as the same only if they convert from the same implicit
                    // type. Otherwise a node for another source type would be treated as a
                    // duplicate.
                    return super.isSame(other) && this.arguments1ImplicitType == ((BignumNodesFactory.ToSNodeFactory.ToSNodeGen.ToS1Node_) other).arguments1ImplicitType;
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
                        // The receiver was not a DynamicObject, but the second child is still
                        // evaluated before falling through. This way both children run exactly
                        // once, in order, on every path.
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        // With an int source type the child is asked for an int directly. Any
                        // other implicit source goes through executeArguments1_ and is converted
                        // with the remembered type. A failed conversion lands in the catch below.
                        if (this.arguments1ImplicitType == (int.class)) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The receiver is already evaluated here, so it is passed on together with
                        // the unexpected second value instead of evaluating it again.
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.toS(arguments0Value_, arguments1Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Accepts the second value only if it matches this node's implicit type,
                    // keeping it consistent with the typed fast path above.
                    if ((arguments0Value instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        return root.toS(arguments0Value_, arguments1Value_);
                    }
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BignumNodesFactory.ToSNodeFactory.ToSNodeGen.BaseNode_ create(BignumNodesFactory.ToSNodeFactory.ToSNodeGen root, Object arguments1Value) {
                    return new BignumNodesFactory.ToSNodeFactory.ToSNodeGen.ToS1Node_(root, arguments1Value);
                }
            }
        }
    }

    @GeneratedBy(BignumNodes.AllocateNode.class)
    @SuppressWarnings("unchecked")
    public static final class AllocateNodeFactory implements NodeFactory<BignumNodes.AllocateNode> {

        private AllocateNodeFactory() {
        }

        @Override
        public Class<BignumNodes.AllocateNode> getNodeClass() {
            return BignumNodes.AllocateNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(org.jruby.truffle.language.RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(org.jruby.truffle.language.RubyNode.class));
        }

        @Override
        public BignumNodes.AllocateNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.language.RubyNode)) {
                return create((org.jruby.truffle.language.RubyNode) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static AllocateNodeFactory allocateNodeFactoryInstance = null;

        public static NodeFactory<BignumNodes.AllocateNode> getInstance() {
            // Same lazy single instance as the other factory.
            if (allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance = new BignumNodesFactory.AllocateNodeFactory();
            }
            return allocateNodeFactoryInstance;
        }

        public static BignumNodes.AllocateNode create(org.jruby.truffle.language.RubyNode operand) {
            return new BignumNodesFactory.AllocateNodeFactory.AllocateNodeGen(operand);
        }

        @GeneratedBy(BignumNodes.AllocateNode.class)
        public static final class AllocateNodeGen extends BignumNodes.AllocateNode {

            @Node.Child private RubyNode operand_;
            /**
             * Set on the first unsupported operand so that compiled code is invalidated only once.
             * Later unsupported values throw without another invalidation.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private AllocateNodeGen(org.jruby.truffle.language.RubyNode operand) {
                this.operand_ = operand;
            }

            @Override
            public org.jruby.truffle.language.RubyNode getOperand() {
                return this.operand_;
            }

            @Override
            public NodeCost getCost() {
                // There is a single specialization, so the cost is fixed.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject operandValue_;
                try {
                    // Only a DynamicObject operand is supported. Any other value is reported with
                    // the offending value attached.
                    operandValue_ = this.operand_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw this.unsupported(ex.getResult());
                }
                return this.allocate(operandValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object operandValue) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {operand_}, new Object[] {operandValue});
            }
        }
    }

    @GeneratedBy(BignumNodes.BignumCompareNode.class)
    public static final class BignumCompareNodeFactory implements NodeFactory<BignumNodes.BignumCompareNode> {

        private static BignumCompareNodeFactory bignumCompareNodeFactoryInstance;

        private BignumCompareNodeFactory() {
        }

        @Override
        public Class<BignumNodes.BignumCompareNode> getNodeClass() {
            return BignumNodes.BignumCompareNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // There are two children, the receiver and the argument to compare with.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public BignumNodes.BignumCompareNode createNode(Object... arguments) {
            // Only one argument is accepted, and it must be a RubyNode array or null. Any other
            // shape is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The factory holds no state, so a single lazily created instance serves every caller.
         */
        public static NodeFactory<BignumNodes.BignumCompareNode> getInstance() {
            if (BignumCompareNodeFactory.bignumCompareNodeFactoryInstance == null) {
                BignumCompareNodeFactory.bignumCompareNodeFactoryInstance = new BignumCompareNodeFactory();
            }
            return BignumCompareNodeFactory.bignumCompareNodeFactoryInstance;
        }

        public static BignumNodes.BignumCompareNode create(RubyNode[] arguments) {
            return new BignumCompareNodeFactory.BignumCompareNodeGen(arguments);
        }

        @GeneratedBy(BignumNodes.BignumCompareNode.class)
        public static final class BignumCompareNodeGen extends BignumNodes.BignumCompareNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            /**
             * This stays null until the second child has run once.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Node.Child private BaseNode_ specialization_;

            private BignumCompareNodeGen(RubyNode[] arguments) {
                // A null or short array leaves the missing children null, and createNode lets a
                // null array through to here.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every node starts unspecialized, and the first execution replaces this with a
                // concrete specialization.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The cost reflects the current specialization state, so it changes as the chain
                // is rewritten.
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
                // The copy shares no specialization nodes with the original. updateRoot points the
                // copied chain's root fields at the new node through setRoot.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * An int-typed execute accepts only an Integer result. Anything else is thrown back
             * inside UnexpectedResultException so the caller keeps the actual value.
             */
            private static int expectInteger(Object value) throws UnexpectedResultException {
                if (value instanceof Integer) {
                    return (int) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            @GeneratedBy(BignumNodes.BignumCompareNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected BignumCompareNodeGen root;

                BaseNode_(BignumCompareNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * The cast holds because a specialization chain only ever belongs to a
                 * BignumCompareNodeGen.
                 */
                protected final void setRoot(Node root) {
                    this.root = (BignumCompareNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // The children are returned in execution order: receiver first, then argument.
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue,Object arguments0Value,Object arguments1Value) {
                    return execute_((VirtualFrame)frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue,Object arguments0Value,Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    // The receiver is always evaluated before the argument, which follows Ruby's
                    // left-to-right evaluation order.
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = this.executeArguments1_((VirtualFrame) frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // The comparison still runs for its side effects even though the result is
                    // discarded.
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    // Fails with UnexpectedResultException when the active specialization returns
                    // something other than an Integer.
                    return BignumCompareNodeGen.expectInteger(execute(frameValue));
                }

                /**
                 * Picks the specialization for the first pair of values seen. Implicit long is
                 * tested before implicit double, so an int or long argument goes to Compare0 and
                 * never to a double node. Doubles split on infinity: finite values go to Compare1
                 * and infinite ones to CompareInfinity. A second DynamicObject goes to Compare2
                 * only if it is a Bignum, otherwise to CompareFallback.
                 */
                protected final SpecializationNode createNext(Frame frameValue,Object arguments0Value,Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            return Compare0Node_.create(root, arguments1Value);
                        } else if (RubyTypesGen.isImplicitDouble(arguments1Value)) {
                            double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value);
                            if (!RubyGuards.isInfinity(arguments1Value_)) {
                                return Compare1Node_.create(root, arguments1Value);
                            } else {
                                return CompareInfinityNode_.create(root, arguments1Value);
                            }
                        } else if ((arguments1Value instanceof DynamicObject)) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyBignum(arguments1Value_)) {
                                return Compare2Node_.create(root);
                            } else {
                                return CompareFallbackNode_.create(root);
                            }
                        } else {
                            // Returns null when the second value is none of the guarded kinds,
                            // because no specialization takes it.
                            return null;
                        }
                    } else {
                        // Every specialization needs a DynamicObject receiver, so any other first
                        // value yields null.
                        return null;
                    }
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Runs the second child while caching, in arguments1Type_, the primitive type it
                 * first produced. Later calls use executeDouble, executeInteger or executeLong for
                 * that type and skip boxing. A null type means the child has not run yet. Object
                 * means the generic execute path is used.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == double.class) {
                            return root.arguments1_.executeDouble((VirtualFrame)frameValue);
                        } else if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame)frameValue);
                        } else if (arguments1Type_  == long.class ) {
                            return root.arguments1_.executeLong((VirtualFrame)frameValue);
                        } else {
                            if (arguments1Type_ == null) {
                                // arguments1Type_ is CompilationFinal, so compiled code that read
                                // it must be invalidated before the field changes.
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                // Starting at Object means that if the child throws, the finally
                                // block still pins the generic path instead of leaving the type
                                // unset.
                                Class<?> _type = Object.class;
                                try {
                                    Object _value_ = root.arguments1_.execute((VirtualFrame)frameValue);
                                    if ((_value_ instanceof Double)) {
                                        _type = double.class;
                                    } else if ((_value_ instanceof Integer)) {
                                        _type = int.class;
                                    } else if ((_value_ instanceof Long)) {
                                        _type = long.class;
                                    } else {
                                        _type = Object.class;
                                    }
                                    return _value_;
                                } finally {
                                    // Recorded in finally so the first execution always settles
                                    // the type, even when execute throws.
                                    root.arguments1Type_ = _type;
                                }
                            }
                            return root.arguments1_.execute((VirtualFrame)frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A typed execute returned some other type. The cache drops to Object for
                        // good and is never narrowed again, and the boxed value in the exception
                        // is returned unchanged.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(BignumNodes.BignumCompareNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(BignumCompareNodeGen root) {
                    // MAX_VALUE orders this node after every specialization in the chain. Values
                    // that no earlier node accepts reach it and trigger specialization through
                    // uninitialized.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue,Object arguments0Value,Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(BignumCompareNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BignumNodes.BignumCompareNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(BignumCompareNodeGen root) {
                    // Index 0 puts the polymorphic head in front of the specialization chain.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue,Object arguments0Value,Object arguments1Value) {
                    // New specializations are folded into the existing chain behind this head
                    // instead of replacing it.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue,Object arguments0Value,Object arguments1Value) {
                    // Dispatches to the first specialization, and each one passes values it does
                    // not accept on through getNext.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(BignumCompareNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "compare(DynamicObject, long)", value = BignumNodes.BignumCompareNode.class)
            private static final class Compare0Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                Compare0Node_(BignumCompareNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    // Records whether the long arrived as an int or a long. For example, a first
                    // argument of 5 as an Integer selects the executeInteger path and widens it
                    // with promoteToLong.
                    arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Nodes fed by int and by long differ in how they read the child, so they
                    // count as distinct and are not merged.
                    return super.isSame(other) && arguments1ImplicitType == ((Compare0Node_)other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        // compare returns an int here. The boxed path reuses executeInt and
                        // unwraps the result when a later node in the chain returned something
                        // that is not an Integer.
                        return executeInt(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The first child did not give a DynamicObject, but the second child is
                        // still evaluated before handing off. Both children then run exactly once
                        // and in order.
                        Object arguments1Value = this.executeArguments1_((VirtualFrame) frameValue);
                        return BignumCompareNodeGen.expectInteger(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    long arguments1Value_;
                    try {
                        if (arguments1ImplicitType == long.class) {
                            arguments1Value_ = root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = RubyTypes.promoteToLong(root.arguments1_.executeInteger((VirtualFrame) frameValue));
                        } else {
                            Object arguments1Value__ = this.executeArguments1_((VirtualFrame) frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitLong(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The receiver has already been evaluated, so both values are passed on
                        // rather than running either child again.
                        return BignumCompareNodeGen.expectInteger(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    return root.compare(arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue,Object arguments0Value,Object arguments1Value) {
                    // The slow path gets already-evaluated values. It checks them against the
                    // implicit type recorded at construction, so an int-fed node never accepts a
                    // long and the reverse.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        return root.compare(arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(BignumCompareNodeGen root, Object arguments1Value) {
                    return new Compare0Node_(root, arguments1Value);
                }
            }

            @GeneratedBy(methodName = "compare(DynamicObject, double)", value = BignumNodes.BignumCompareNode.class)
            private static final class Compare1Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                Compare1Node_(BignumCompareNodeGen root, Object arguments1Value) {
                    // Index 2 places the finite-double node after the long node and before the
                    // infinity node.
                    super(root, 2);
                    arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((Compare1Node_)other).arguments1ImplicitType;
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
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_((VirtualFrame) frameValue);
                        return BignumCompareNodeGen.expectInteger(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    double arguments1Value_;
                    try {
                        if (arguments1ImplicitType == double.class) {
                            arguments1Value_ = root.arguments1_.executeDouble((VirtualFrame) frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_((VirtualFrame) frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitDouble(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return BignumCompareNodeGen.expectInteger(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    // The guard is checked after reading the value. An infinite double goes down
                    // the chain to the infinity node instead of into compare.
                    if (!RubyGuards.isInfinity(arguments1Value_)) {
                        return root.compare(arguments0Value_, arguments1Value_);
                    } else {
                        // expectInteger rethrows a non-int result from a later node as
                        // UnexpectedResultException, and execute unwraps it.
                        return BignumCompareNodeGen.expectInteger(getNext().execute_(frameValue, arguments0Value_, arguments1Value_));
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue,Object arguments0Value,Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitDouble(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, arguments1ImplicitType);
                        if (!RubyGuards.isInfinity(arguments1Value_)) {
                            return root.compare(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(BignumCompareNodeGen root, Object arguments1Value) {
                    return new Compare1Node_(root, arguments1Value);
                }
            }

            @GeneratedBy(methodName = "compareInfinity(DynamicObject, double)", value = BignumNodes.BignumCompareNode.class)
            private static final class CompareInfinityNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                CompareInfinityNode_(BignumCompareNodeGen root, Object arguments1Value) {
                    super(root, 3);
                    arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((CompareInfinityNode_)other).arguments1ImplicitType;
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
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_((VirtualFrame) frameValue);
                        return BignumCompareNodeGen.expectInteger(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    double arguments1Value_;
                    try {
                        if (arguments1ImplicitType == double.class) {
                            arguments1Value_ = root.arguments1_.executeDouble((VirtualFrame) frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_((VirtualFrame) frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitDouble(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return BignumCompareNodeGen.expectInteger(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    // This is the reverse of the Compare1 guard, so only infinite doubles reach
                    // compareInfinity and finite ones move on.
                    if (RubyGuards.isInfinity(arguments1Value_)) {
                        return root.compareInfinity(arguments0Value_, arguments1Value_);
                    } else {
                        return BignumCompareNodeGen.expectInteger(getNext().execute_(frameValue, arguments0Value_, arguments1Value_));
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue,Object arguments0Value,Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitDouble(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, arguments1ImplicitType);
                        if (RubyGuards.isInfinity(arguments1Value_)) {
                            return root.compareInfinity(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(BignumCompareNodeGen root, Object arguments1Value) {
                    return new CompareInfinityNode_(root, arguments1Value);
                }
            }

            @GeneratedBy(methodName = "compare(DynamicObject, DynamicObject)", value = BignumNodes.BignumCompareNode.class)
            private static final class Compare2Node_ extends BaseNode_ {

                Compare2Node_(BignumCompareNodeGen root) {
                    super(root, 4);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_((VirtualFrame) frameValue);
                        return BignumCompareNodeGen.expectInteger(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        return BignumCompareNodeGen.expectInteger(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    // The receiver and argument are both DynamicObjects, but only a Bignum
                    // argument belongs here. Anything else is left to the fallback node.
                    if (RubyGuards.isRubyBignum(arguments1Value_)) {
                        return root.compare(arguments0Value_, arguments1Value_);
                    } else {
                        return BignumCompareNodeGen.expectInteger(getNext().execute_(frameValue, arguments0Value_, arguments1Value_));
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue,Object arguments0Value,Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyBignum(arguments1Value_)) {
                            return root.compare(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(BignumCompareNodeGen root) {
                    return new Compare2Node_(root);
                }
            }

            @GeneratedBy(methodName = "compareFallback(DynamicObject, DynamicObject)", value = BignumNodes.BignumCompareNode.class)
            private static final class CompareFallbackNode_ extends BaseNode_ {

                CompareFallbackNode_(BignumCompareNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object execute_(VirtualFrame frameValue,Object arguments0Value,Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // This covers DynamicObject arguments that are not Bignums, which is the
                        // complement of Compare2's guard.
                        if (!RubyGuards.isRubyBignum(arguments1Value_)) {
                            return root.compareFallback(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(BignumCompareNodeGen root) {
                    return new CompareFallbackNode_(root);
                }
            }
        }
    }

    @GeneratedBy(BignumNodes.BignumPowPrimitiveNode.class)
    public static final class BignumPowPrimitiveNodeFactory implements NodeFactory<BignumNodes.BignumPowPrimitiveNode> {

        private static BignumPowPrimitiveNodeFactory bignumPowPrimitiveNodeFactoryInstance;

        private BignumPowPrimitiveNodeFactory() {
        }

        @Override
        public Class<BignumNodes.BignumPowPrimitiveNode> getNodeClass() {
            return BignumNodes.BignumPowPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two child values, matching the two RubyNode fields of the node.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // The only accepted constructor shape is a single RubyNode array.
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        /**
         * Expects exactly one argument, either a RubyNode[] or null. Any other shape is rejected.
         */
        @Override
        public BignumNodes.BignumPowPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The single factory is created lazily on the first call.
         */
        public static NodeFactory<BignumNodes.BignumPowPrimitiveNode> getInstance() {
            if (bignumPowPrimitiveNodeFactoryInstance == null) {
                bignumPowPrimitiveNodeFactoryInstance = new BignumPowPrimitiveNodeFactory();
            }
            return bignumPowPrimitiveNodeFactoryInstance;
        }

        public static BignumNodes.BignumPowPrimitiveNode create(RubyNode[] arguments) {
            return new BignumPowPrimitiveNodeGen(arguments);
        }

        @GeneratedBy(BignumNodes.BignumPowPrimitiveNode.class)
        public static final class BignumPowPrimitiveNodeGen extends BignumNodes.BignumPowPrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            /**
             * Treated as a constant in compiled code. The first write happens only after
             * transferToInterpreterAndInvalidate, so code compiled against the old value is
             * discarded.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Node.Child private BignumPowPrimitiveNodeGen.BaseNode_ specialization_;

            /**
             * A null or short array leaves the missing children null. Elements beyond the second
             * are ignored.
             */
            private BignumPowPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every node starts uninitialized. Specializations are chosen on first execution
                // from the actual argument values.
                this.specialization_ = BignumPowPrimitiveNodeGen.UninitializedNode_.create(this);
            }

            /**
             * Reports the cost of the specialization chain as it currently stands, which changes
             * as the node specializes.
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

            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeDynamicObject(frameValue);
            }

            @Override
            public double executeDouble(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeDouble(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            /**
             * The copied specialization chain is pointed at the copy, so the copy's nodes do not
             * keep executing the original's children.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * A value of the wrong type is wrapped in the exception so the caller can still use
             * it.
             */
            private static DynamicObject expectDynamicObject(Object value) throws UnexpectedResultException {
                if (value instanceof DynamicObject) {
                    return (DynamicObject) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            /**
             * Accepts only a boxed Double. Other numeric types are rejected rather than converted.
             */
            private static double expectDouble(Object value) throws UnexpectedResultException {
                if (value instanceof Double) {
                    return (Double) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            @GeneratedBy(BignumNodes.BignumPowPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Every specialization node refers back to the root that owns the children.
                 * setRoot rewires this reference when the tree is copied.
                 */
                @CompilerDirectives.CompilationFinal protected BignumPowPrimitiveNodeGen root;

                BaseNode_(BignumPowPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (BignumPowPrimitiveNodeGen) root;
                }

                /**
                 * Returned in execution-signature order, first argument then second.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Generic path. The first child is evaluated before the second, and the second is
                 * read through the type profile.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * The result is discarded, but both children still run for their side effects.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectDynamicObject(execute(frameValue));
                }

                public double executeDouble(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectDouble(execute(frameValue));
                }

                /**
                 * Picks the first specialization whose guard accepts the values, checked in the
                 * order int, long, double, then Bignum. Reordering these checks changes which pow
                 * overload handles a value that more than one guard accepts. Returns null when the
                 * first value is not a DynamicObject or no guard matches.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        if ((RubyTypesGen.isImplicitInteger(arguments1Value))) {
                            return BignumPowPrimitiveNodeGen.Pow0Node_.create(root, arguments1Value);
                        }
                        if ((RubyTypesGen.isImplicitLong(arguments1Value))) {
                            return BignumPowPrimitiveNodeGen.Pow1Node_.create(root, arguments1Value);
                        }
                        if ((RubyTypesGen.isImplicitDouble(arguments1Value))) {
                            return BignumPowPrimitiveNodeGen.Pow2Node_.create(root, arguments1Value);
                        }
                        if ((arguments1Value instanceof DynamicObject)) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if ((RubyGuards.isRubyBignum(arguments1Value_))) {
                                return BignumPowPrimitiveNodeGen.Pow3Node_.create(root);
                            }
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return BignumPowPrimitiveNodeGen.PolymorphicNode_.create(root);
                }

                protected final BignumPowPrimitiveNodeGen.BaseNode_ getNext() {
                    return (BignumPowPrimitiveNodeGen.BaseNode_) next;
                }

                /**
                 * Profiles the runtime type of the second child so later runs can call its typed
                 * execute method and avoid boxing. The recorded type is only ever set from null to
                 * a concrete class, or widened to Object.class.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == long.class) {
                            return root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == double.class) {
                            return root.arguments1_.executeDouble((VirtualFrame) frameValue);
                        } else {
                            // The first run has no profile yet. It leaves compiled code, executes
                            // the child generically and records the class of the value it actually
                            // got.
                            if (arguments1Type_ == null) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                // Starts as Object.class so that if the child throws, the finally
                                // block still records the generic type. A failing first run
                                // therefore does not leave the profile null.
                                Class<?> type = Object.class;
                                try {
                                    Object value = root.arguments1_.execute((VirtualFrame) frameValue);
                                    if (value instanceof Integer) {
                                        type = int.class;
                                    } else if (value instanceof Long) {
                                        type = long.class;
                                    } else if (value instanceof Double) {
                                        type = double.class;
                                    } else {
                                        type = Object.class;
                                    }
                                    return value;
                                } finally {
                                    // Runs even when the child throws, so every first run ends
                                    // with a non-null profile.
                                    root.arguments1Type_ = type;
                                }
                            }
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(BignumNodes.BignumPowPrimitiveNode.class)
            private static final class UninitializedNode_ extends BignumPowPrimitiveNodeGen.BaseNode_ {

                UninitializedNode_(BignumPowPrimitiveNodeGen root) {
                    // This node uses Integer.MAX_VALUE as its index, the largest int, above the
                    // indices 0 to 4 of every other node in this chain.
                    super(root, 2147483647);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BignumPowPrimitiveNodeGen.BaseNode_ create(BignumPowPrimitiveNodeGen root) {
                    return new BignumPowPrimitiveNodeGen.UninitializedNode_(root);
                }

            }

            @GeneratedBy(BignumNodes.BignumPowPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BignumPowPrimitiveNodeGen.BaseNode_ {

                PolymorphicNode_(BignumPowPrimitiveNodeGen root) {
                    super(root, 0);
                }

                /**
                 * Runs the default merge first, then folds the result into the polymorphic chain.
                 */
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                /**
                 * Holds no logic of its own and forwards every call to the chain of
                 * specializations behind it.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    BignumPowPrimitiveNodeGen.BaseNode_ next = this.getNext();
                    return next.execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BignumPowPrimitiveNodeGen.BaseNode_ create(BignumPowPrimitiveNodeGen root) {
                    return new BignumPowPrimitiveNodeGen.PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "pow(DynamicObject, int)", value = BignumNodes.BignumPowPrimitiveNode.class)
            private static final class Pow0Node_ extends BignumPowPrimitiveNodeGen.BaseNode_ {

                /**
                 * The class the second value had before implicit conversion to int, captured when
                 * this node was created. Later values must come from the same class to take this
                 * path.
                 */
                private final Class<?> arguments1ImplicitType;

                Pow0Node_(BignumPowPrimitiveNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                /**
                 * Two nodes count as the same only if they also convert from the same source
                 * class, so the chain can hold one node per source class.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((BignumPowPrimitiveNodeGen.Pow0Node_) other).arguments1ImplicitType;
                }

                /**
                 * The rest of the chain may produce a non-DynamicObject. In that case the
                 * exception carries the real value, which is returned as is.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                /**
                 * Fast path that reads both children through typed calls. Each child is executed
                 * exactly once, first before second, even when a type check fails part way.
                 */
                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return expectDynamicObject(this.getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return expectDynamicObject(this.getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    return root.pow(arguments0Value_, arguments1Value_);
                }

                /**
                 * Slow path that repeats the creation guard against the cached source class.
                 * Values it rejects go to the next node in the chain.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        return root.pow(arguments0Value_, arguments1Value_);
                    }
                    BignumPowPrimitiveNodeGen.BaseNode_ next = this.getNext();
                    return next.execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BignumPowPrimitiveNodeGen.BaseNode_ create(BignumPowPrimitiveNodeGen root, Object arguments1Value) {
                    return new BignumPowPrimitiveNodeGen.Pow0Node_(root, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "pow(DynamicObject, long)", value = BignumNodes.BignumPowPrimitiveNode.class)
            private static final class Pow1Node_ extends BignumPowPrimitiveNodeGen.BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                Pow1Node_(BignumPowPrimitiveNodeGen root, Object arguments1Value) {
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((BignumPowPrimitiveNodeGen.Pow1Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return expectDynamicObject(this.getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    long arguments1Value_;
                    // Reads a long directly, or reads an int and widens it, depending on the
                    // source class recorded at creation. Any other source class goes through the
                    // profiled generic read and conversion.
                    try {
                        if (arguments1ImplicitType == long.class) {
                            arguments1Value_ = root.arguments1_.executeLong(frameValue);
                        } else if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = RubyTypes.promoteToLong(root.arguments1_.executeInteger(frameValue));
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitLong(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return expectDynamicObject(this.getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    return root.pow(arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        return root.pow(arguments0Value_, arguments1Value_);
                    }
                    BignumPowPrimitiveNodeGen.BaseNode_ next = this.getNext();
                    return next.execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BignumPowPrimitiveNodeGen.BaseNode_ create(BignumPowPrimitiveNodeGen root, Object arguments1Value) {
                    return new BignumPowPrimitiveNodeGen.Pow1Node_(root, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "pow(DynamicObject, double)", value = BignumNodes.BignumPowPrimitiveNode.class)
            private static final class Pow2Node_ extends BignumPowPrimitiveNodeGen.BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                Pow2Node_(BignumPowPrimitiveNodeGen root, Object arguments1Value) {
                    super(root, 3);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((BignumPowPrimitiveNodeGen.Pow2Node_) other).arguments1ImplicitType;
                }

                /**
                 * The double result is boxed here. A fallback that yields something other than a
                 * Double arrives through the exception and is returned unchanged.
                 */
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
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return expectDouble(this.getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    double arguments1Value_;
                    try {
                        if (arguments1ImplicitType == double.class) {
                            arguments1Value_ = root.arguments1_.executeDouble(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitDouble(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return expectDouble(this.getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    return root.pow(arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitDouble(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, arguments1ImplicitType);
                        return root.pow(arguments0Value_, arguments1Value_);
                    }
                    BignumPowPrimitiveNodeGen.BaseNode_ next = this.getNext();
                    return next.execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BignumPowPrimitiveNodeGen.BaseNode_ create(BignumPowPrimitiveNodeGen root, Object arguments1Value) {
                    return new BignumPowPrimitiveNodeGen.Pow2Node_(root, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "pow(DynamicObject, DynamicObject)", value = BignumNodes.BignumPowPrimitiveNode.class)
            private static final class Pow3Node_ extends BignumPowPrimitiveNodeGen.BaseNode_ {

                Pow3Node_(BignumPowPrimitiveNodeGen root) {
                    super(root, 4);
                }

                /**
                 * No implicit-type state here. The only requirements are that both values are
                 * DynamicObjects and the second one passes the Bignum guard.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if ((RubyGuards.isRubyBignum(arguments1Value_))) {
                            return root.pow(arguments0Value_, arguments1Value_);
                        }
                    }
                    BignumPowPrimitiveNodeGen.BaseNode_ next = this.getNext();
                    return next.execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BignumPowPrimitiveNodeGen.BaseNode_ create(BignumPowPrimitiveNodeGen root) {
                    return new BignumPowPrimitiveNodeGen.Pow3Node_(root);
                }

            }
        }
    }
}
