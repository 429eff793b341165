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

    /**
     * This factory builds the node that reads a value from a pointer. The specialization is chosen
     * from the third argument.
     */
    @GeneratedBy(PointerPrimitiveNodes.PointerGetAtOffsetPrimitiveNode.class)
    public static final class PointerGetAtOffsetPrimitiveNodeFactory implements NodeFactory<PointerPrimitiveNodes.PointerGetAtOffsetPrimitiveNode> {

        @GeneratedBy(PointerPrimitiveNodes.PointerGetAtOffsetPrimitiveNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class PointerGetAtOffsetPrimitiveNodeGen extends PointerPrimitiveNodes.PointerGetAtOffsetPrimitiveNode implements SpecializedNode {

            /**
             * There are three argument children: the pointer, an offset and a type code. Because
             * they run in this order, each one runs exactly once per call.
             */
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;

            /**
             * This specialization handles a read at an offset when the type argument is 8. The
             * second and third arguments are taken as ints after implicit integer conversion.
             */
            @GeneratedBy(methodName = "getAtOffsetULong(DynamicObject, int, int)", value = PointerPrimitiveNodes.PointerGetAtOffsetPrimitiveNode.class)
            private static final class GetAtOffsetULongNode_ extends BaseNode_ {

                /**
                 * These fields record the implicit integer class observed when this node was
                 * created. Reads then convert only from that class, and an argument of another
                 * class causes the call to defer to the next node.
                 */
                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                GetAtOffsetULongNode_(PointerGetAtOffsetPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    // The number passed to the base node is this specialization's position in the
                    // ordering (ULong 7, ULL 8, String 9). It controls where the node sits in the
                    // chain.
                    super(root, 7);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    }
                    // Two nodes count as the same specialization only if they also recorded the
                    // same implicit types, so one argument shape cannot reuse a node built for
                    // another.
                    return arguments1ImplicitType == ((GetAtOffsetULongNode_) other).arguments1ImplicitType && arguments2ImplicitType == ((GetAtOffsetULongNode_) other).arguments2ImplicitType;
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
                        // The result from the next node has to be checked as a long, because this
                        // method is declared to return long; a value of another type is raised as
                        // an UnexpectedResultException and handled by execute.
                        return PointerGetAtOffsetPrimitiveNodeGen.expectLong(getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value));
                    }
                    int arguments1Value_;
                    try {
                        // When the recorded implicit type is int, the child is asked for an int
                        // directly. Otherwise the value is taken as an Object and converted, and
                        // the conversion fails if its runtime class differs from the one recorded.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        return PointerGetAtOffsetPrimitiveNodeGen.expectLong(getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value));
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
                        return PointerGetAtOffsetPrimitiveNodeGen.expectLong(getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult()));
                    }
                    // The ULong path is taken only when the type argument equals 8; any other
                    // value is handed to the next specialization in the chain, so this node never
                    // answers for a different type code.
                    if (arguments2Value_ == 8) {
                        return root.getAtOffsetULong(arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return PointerGetAtOffsetPrimitiveNodeGen.expectLong(getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_));
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        // This repeats the guard from executeLong so that the generic entry point
                        // accepts exactly the same inputs as the fast path; if the two checks
                        // differed, a value could be handled here but rejected there.
                        if (arguments2Value_ == 8) {
                            return root.getAtOffsetULong(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                /**
                 * This factory captures the implicit classes of the first values seen, and the new
                 * node stays fixed to those classes for its whole life.
                 */
                static BaseNode_ create(PointerGetAtOffsetPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new GetAtOffsetULongNode_(root, arguments1Value, arguments2Value);
                }
            }

            /**
             * This specialization handles the type argument 10 and otherwise has the same argument
             * handling as the ULong node.
             */
            @GeneratedBy(methodName = "getAtOffsetULL(DynamicObject, int, int)", value = PointerPrimitiveNodes.PointerGetAtOffsetPrimitiveNode.class)
            private static final class GetAtOffsetULLNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                GetAtOffsetULLNode_(PointerGetAtOffsetPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    super(root, 8);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    }
                    return arguments1ImplicitType == ((GetAtOffsetULLNode_) other).arguments1ImplicitType && arguments2ImplicitType == ((GetAtOffsetULLNode_) other).arguments2ImplicitType;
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
                        return PointerGetAtOffsetPrimitiveNodeGen.expectLong(getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value));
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
                        return PointerGetAtOffsetPrimitiveNodeGen.expectLong(getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value));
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
                        return PointerGetAtOffsetPrimitiveNodeGen.expectLong(getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult()));
                    }
                    // ULL is selected only by a type argument of 10; other values fall through to
                    // the next node unchanged.
                    if (arguments2Value_ == 10) {
                        return root.getAtOffsetULL(arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return PointerGetAtOffsetPrimitiveNodeGen.expectLong(getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_));
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        // Must stay identical to the check in executeLong, for the same reason as
                        // the ULong node.
                        if (arguments2Value_ == 10) {
                            return root.getAtOffsetULL(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(PointerGetAtOffsetPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new GetAtOffsetULLNode_(root, arguments1Value, arguments2Value);
                }
            }

            /**
             * This specialization handles the type argument 15 and returns a DynamicObject instead
             * of a long.
             */
            @GeneratedBy(methodName = "getAtOffsetString(DynamicObject, int, int)", value = PointerPrimitiveNodes.PointerGetAtOffsetPrimitiveNode.class)
            private static final class GetAtOffsetStringNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                GetAtOffsetStringNode_(PointerGetAtOffsetPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    super(root, 9);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    }
                    return arguments1ImplicitType == ((GetAtOffsetStringNode_) other).arguments1ImplicitType && arguments2ImplicitType == ((GetAtOffsetStringNode_) other).arguments2ImplicitType;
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
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        // The result from the next node has to be checked as a DynamicObject to
                        // meet this method's return type; any other value is raised as an
                        // exception and caught in execute.
                        return PointerGetAtOffsetPrimitiveNodeGen.expectDynamicObject(getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value));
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
                        return PointerGetAtOffsetPrimitiveNodeGen.expectDynamicObject(getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value));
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
                        return PointerGetAtOffsetPrimitiveNodeGen.expectDynamicObject(getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult()));
                    }
                    // String reads are selected only by a type argument of 15; every other value
                    // goes on to the next specialization.
                    if (arguments2Value_ == 15) {
                        return root.getAtOffsetString(arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return PointerGetAtOffsetPrimitiveNodeGen.expectDynamicObject(getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_));
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        // Must stay identical to the check in executeDynamicObject, for the same
                        // reason as the ULong node.
                        if (arguments2Value_ == 15) {
                            return root.getAtOffsetString(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(PointerGetAtOffsetPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new GetAtOffsetStringNode_(root, arguments1Value, arguments2Value);
                }
            }
        }
    }
}
