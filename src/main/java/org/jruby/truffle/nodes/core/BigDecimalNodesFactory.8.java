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

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypes;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(BigDecimalNodes.class)
public final class BigDecimalNodesFactory {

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

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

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
        }

    }

}
