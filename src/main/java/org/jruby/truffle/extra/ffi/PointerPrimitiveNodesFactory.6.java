package org.jruby.truffle.extra.ffi;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(PointerPrimitiveNodes.class)
public final class PointerPrimitiveNodesFactory {

    @GeneratedBy(PointerPrimitiveNodes.PointerSetAtOffsetPrimitiveNode.class)
    public static final class PointerSetAtOffsetPrimitiveNodeFactory implements NodeFactory<PointerPrimitiveNodes.PointerSetAtOffsetPrimitiveNode> {

        @GeneratedBy(PointerPrimitiveNodes.PointerSetAtOffsetPrimitiveNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class PointerSetAtOffsetPrimitiveNodeGen extends PointerPrimitiveNodes.PointerSetAtOffsetPrimitiveNode implements SpecializedNode {

            /**
             * The three children are evaluated in field order, and every specialization preserves
             * that order on both the success and fallback paths.
             */
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;

            @GeneratedBy(methodName = "setAtOffsetLong(DynamicObject, int, int, long)", value = PointerPrimitiveNodes.PointerSetAtOffsetPrimitiveNode.class)
            private static final class SetAtOffsetLongNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;
                private final Class<?> arguments3ImplicitType;

                /**
                 * The implicit source classes are captured from the first values seen. Later calls
                 * accept only values of those same classes, so the node stays on one conversion
                 * path. For example, if an int was first seen for the offset, executeInteger is
                 * used directly.
                 */
                SetAtOffsetLongNode_(PointerSetAtOffsetPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // The number passed to super orders this specialization among its siblings.
                    // Here it comes before the ones created with 3 and 4.
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitLongClass(arguments3Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    }
                    SetAtOffsetLongNode_ that = (SetAtOffsetLongNode_) other;
                    if (arguments1ImplicitType != that.arguments1ImplicitType
                            || arguments2ImplicitType != that.arguments2ImplicitType
                            || arguments3ImplicitType != that.arguments3ImplicitType) {
                        return false;
                    }
                    return true;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        // The typed path is tried first. If a later specialization produced a
                        // non-long result, it arrives inside the exception and is returned
                        // unchanged as an Object, so the generic caller still sees the true value.
                        return executeLong(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        // Even though the first argument did not produce a DynamicObject, the
                        // remaining three children are still evaluated before delegating. Each
                        // child expression therefore runs exactly once per call, in order, and the
                        // next node gets already computed values instead of re-executing children
                        // with side effects.
                        return PointerSetAtOffsetPrimitiveNodeGen.expectLong(getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value));
                    }
                    int arguments1Value_;
                    try {
                        // When the captured class is int, the child is asked for an int directly
                        // and boxing is skipped. Any other captured class goes through the generic
                        // value and an implicit conversion. That conversion throws
                        // UnexpectedResultException if the value no longer has that class.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        // The first argument is passed on as already typed, and the second as the
                        // boxed value carried by the exception. Only the children not yet run are
                        // executed here, which keeps the rule that each child runs once.
                        return PointerSetAtOffsetPrimitiveNodeGen.expectLong(getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value));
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
                        Object arguments3Value = executeArguments3_(frameValue);
                        // The third and fourth arguments are handled the same way. Whatever was
                        // evaluated before the failure is forwarded as is, and only the fourth
                        // child is still executed.
                        return PointerSetAtOffsetPrimitiveNodeGen.expectLong(getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value));
                    }
                    long arguments3Value_;
                    try {
                        // The fourth argument is read as a long using the class captured at
                        // creation. A mismatch throws and is forwarded below.
                        arguments3Value_ = executeArguments3Long_(frameValue, arguments3ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        // Every child has run by this point, so nothing more is evaluated. The
                        // fourth value from the exception is handed to the next node along with
                        // the three typed values.
                        return PointerSetAtOffsetPrimitiveNodeGen.expectLong(getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult()));
                    }
                    // This specialization applies only when the third argument equals 7. Any other
                    // value, even with all types matching, falls through to the next node in the
                    // chain rather than failing here. So a call that passes 8 or 10 reaches the
                    // sibling specializations below.
                    if (arguments2Value_ == 7) {
                        return root.setAtOffsetLong(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                    }
                    // The types matched but the third argument was not 7. expectLong throws
                    // UnexpectedResultException if the next node returns something other than a
                    // long. That propagates to execute, which hands back the boxed result.
                    return PointerSetAtOffsetPrimitiveNodeGen.expectLong(getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // This is the generic entry used when values arrive already boxed. It checks
                    // the same types and the same third-argument value as executeLong. Anything
                    // that does not match is passed to the next node unchanged.
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType) && RubyTypesGen.isImplicitLong(arguments3Value, arguments3ImplicitType)) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                            int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                            long arguments3Value_ = RubyTypesGen.asImplicitLong(arguments3Value, arguments3ImplicitType);
                            // The same 7 guard as in executeLong keeps both entry paths in
                            // agreement about when this specialization handles the call.
                            if (arguments2Value_ == 7) {
                                return root.setAtOffsetLong(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                /**
                 * The factory captures implicit classes from the values that triggered
                 * specialization. Those values must already fit the int, int and long implicit
                 * types, or the captured classes would not describe them.
                 */
                static BaseNode_ create(PointerSetAtOffsetPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return new SetAtOffsetLongNode_(root, arguments1Value, arguments2Value, arguments3Value);
                }
            }

            @GeneratedBy(methodName = "setAtOffsetULong(DynamicObject, int, int, long)", value = PointerPrimitiveNodes.PointerSetAtOffsetPrimitiveNode.class)
            private static final class SetAtOffsetULongNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;
                private final Class<?> arguments3ImplicitType;

                SetAtOffsetULongNode_(PointerSetAtOffsetPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Order 3 places this specialization after the one created with 2 and before
                    // the one with 4.
                    super(root, 3);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitLongClass(arguments3Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    }
                    SetAtOffsetULongNode_ that = (SetAtOffsetULongNode_) other;
                    if (arguments1ImplicitType != that.arguments1ImplicitType
                            || arguments2ImplicitType != that.arguments2ImplicitType
                            || arguments3ImplicitType != that.arguments3ImplicitType) {
                        return false;
                    }
                    return true;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeLong(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        // The remaining children are still evaluated before delegating, so each
                        // child runs exactly once per call.
                        return PointerSetAtOffsetPrimitiveNodeGen.expectLong(getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value));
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
                        Object arguments3Value = executeArguments3_(frameValue);
                        return PointerSetAtOffsetPrimitiveNodeGen.expectLong(getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value));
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
                        Object arguments3Value = executeArguments3_(frameValue);
                        return PointerSetAtOffsetPrimitiveNodeGen.expectLong(getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value));
                    }
                    long arguments3Value_;
                    try {
                        arguments3Value_ = executeArguments3Long_(frameValue, arguments3ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        return PointerSetAtOffsetPrimitiveNodeGen.expectLong(getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult()));
                    }
                    // This specialization applies only when the third argument equals 8. Any other
                    // value falls through to the next node.
                    if (arguments2Value_ == 8) {
                        return root.setAtOffsetULong(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                    }
                    // Matching types with a third argument other than 8 fall through. A non-long
                    // result surfaces through execute as a boxed value.
                    return PointerSetAtOffsetPrimitiveNodeGen.expectLong(getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType) && RubyTypesGen.isImplicitLong(arguments3Value, arguments3ImplicitType)) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                            int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                            long arguments3Value_ = RubyTypesGen.asImplicitLong(arguments3Value, arguments3ImplicitType);
                            // The same 8 guard as the typed path keeps the boxed entry consistent
                            // with executeLong.
                            if (arguments2Value_ == 8) {
                                return root.setAtOffsetULong(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(PointerSetAtOffsetPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return new SetAtOffsetULongNode_(root, arguments1Value, arguments2Value, arguments3Value);
                }
            }

            @GeneratedBy(methodName = "setAtOffsetULL(DynamicObject, int, int, long)", value = PointerPrimitiveNodes.PointerSetAtOffsetPrimitiveNode.class)
            private static final class SetAtOffsetULLNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;
                private final Class<?> arguments3ImplicitType;

                SetAtOffsetULLNode_(PointerSetAtOffsetPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Order 4 is the highest of the three specializations shown here.
                    super(root, 4);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitLongClass(arguments3Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    }
                    SetAtOffsetULLNode_ that = (SetAtOffsetULLNode_) other;
                    if (arguments1ImplicitType != that.arguments1ImplicitType
                            || arguments2ImplicitType != that.arguments2ImplicitType
                            || arguments3ImplicitType != that.arguments3ImplicitType) {
                        return false;
                    }
                    return true;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeLong(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        // The remaining children are still evaluated before delegating, so none of
                        // them runs twice or is skipped.
                        return PointerSetAtOffsetPrimitiveNodeGen.expectLong(getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value));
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
                        Object arguments3Value = executeArguments3_(frameValue);
                        return PointerSetAtOffsetPrimitiveNodeGen.expectLong(getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value));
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
                        Object arguments3Value = executeArguments3_(frameValue);
                        return PointerSetAtOffsetPrimitiveNodeGen.expectLong(getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value));
                    }
                    long arguments3Value_;
                    try {
                        arguments3Value_ = executeArguments3Long_(frameValue, arguments3ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        return PointerSetAtOffsetPrimitiveNodeGen.expectLong(getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult()));
                    }
                    // This specialization applies only when the third argument equals 10. Any
                    // other value falls through to the next node.
                    if (arguments2Value_ == 10) {
                        return root.setAtOffsetULL(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                    }
                    // Matching types with a third argument other than 10 fall through. A non-long
                    // result surfaces through execute as a boxed value.
                    return PointerSetAtOffsetPrimitiveNodeGen.expectLong(getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType) && RubyTypesGen.isImplicitLong(arguments3Value, arguments3ImplicitType)) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                            int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                            long arguments3Value_ = RubyTypesGen.asImplicitLong(arguments3Value, arguments3ImplicitType);
                            // The same 10 guard as the typed path keeps the boxed entry consistent
                            // with executeLong.
                            if (arguments2Value_ == 10) {
                                return root.setAtOffsetULL(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(PointerSetAtOffsetPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return new SetAtOffsetULLNode_(root, arguments1Value, arguments2Value, arguments3Value);
                }
            }
        }
    }
}
