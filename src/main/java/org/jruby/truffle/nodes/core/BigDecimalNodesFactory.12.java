package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.UnexpectedResultException;

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypes;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.core.RubyBasicObject;
import org.jruby.truffle.runtime.core.RubyBignum;

@GeneratedBy(BigDecimalNodes.class)
public final class BigDecimalNodesFactory {

    @GeneratedBy(BigDecimalNodes.CompareNode.class)
    public static final class CompareNodeFactory extends NodeFactoryBase<BigDecimalNodes.CompareNode> {

        @GeneratedBy(BigDecimalNodes.CompareNode.class)
        public static final class CompareNodeGen extends BigDecimalNodes.CompareNode implements SpecializedNode {

            @Node.Child
            private RubyNode arguments0_;
            @Node.Child
            private RubyNode arguments1_;

            // cached result type of arguments1_, null until it has been executed once
            @CompilerDirectives.CompilationFinal
            private Class<?> arguments1Type_;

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
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(CompareNodeGen root) {
                    // The highest ordinal keeps this node at the end of the chain. Reaching it
                    // means no installed specialization matched, so a new one has to be chosen.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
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

        }
    }

}
