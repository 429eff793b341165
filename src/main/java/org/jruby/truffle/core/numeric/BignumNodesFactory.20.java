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

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

/*
 * Factory and specialization nodes for BignumNodes.BignumPowPrimitiveNode, which dispatch power
 * operations by the runtime types of their two arguments.
 */
@GeneratedBy(BignumNodes.class)
public final class BignumNodesFactory {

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
