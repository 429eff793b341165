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
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.core.RubyBasicObject;
import org.jruby.truffle.runtime.core.RubyBignum;

@GeneratedBy(BigDecimalNodes.class)
public final class BigDecimalNodesFactory {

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

}
