package org.jruby.truffle.core.numeric;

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
import com.oracle.truffle.api.profiles.ConditionProfile;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(BignumNodes.class)
public final class BignumNodesFactory {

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
}
