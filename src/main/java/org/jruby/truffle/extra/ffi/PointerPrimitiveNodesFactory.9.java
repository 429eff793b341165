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
    @GeneratedBy(PointerPrimitiveNodes.PointerGetAtOffsetPrimitiveNode.class)
    public static final class PointerGetAtOffsetPrimitiveNodeFactory implements NodeFactory<PointerPrimitiveNodes.PointerGetAtOffsetPrimitiveNode> {
        @GeneratedBy(PointerPrimitiveNodes.PointerGetAtOffsetPrimitiveNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class PointerGetAtOffsetPrimitiveNodeGen extends PointerPrimitiveNodes.PointerGetAtOffsetPrimitiveNode implements SpecializedNode {

            /**
             * The three children are the pointer object, the offset and the type code, in that
             * evaluation order. Every specialization relies on this order when it partly evaluates
             * the arguments and delegates.
             */
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;

            @GeneratedBy(methodName = "getAtOffsetShort(DynamicObject, int, int)", value = PointerPrimitiveNodes.PointerGetAtOffsetPrimitiveNode.class)
            private static final class GetAtOffsetShortNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                GetAtOffsetShortNode_(PointerGetAtOffsetPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    // The number passed to the base node is this specialization's rank in the
                    // chain, and each sibling uses its own value (4, 5 and 6).
                    super(root, 4);
                    // The implicit source type of each integer argument is fixed when the node is
                    // created. Later values of a different source type fail the guards and go to
                    // the next specialization, instead of being widened here.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode further) {
                    // Two nodes of this kind count as the same only if both cached implicit types
                    // match. This keeps the chain from being merged when the argument source types
                    // differ.
                    return super.isSame(further) && this.arguments1ImplicitType == (((GetAtOffsetShortNode_) further).arguments1ImplicitType) && this.arguments2ImplicitType == (((GetAtOffsetShortNode_) further).arguments2ImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        // The generic entry point goes through the int path. When an argument or
                        // result does not fit that path, the exception carries the real value,
                        // which is returned as is.
                        return executeInt(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        // The next node returns a boxed Object, and expectInteger turns any
                        // non-int result back into an UnexpectedResultException, so callers of
                        // executeInt still get an int or that exception.
                        return PointerGetAtOffsetPrimitiveNodeGen.expectInteger(getNext().execute_(frameValue,ex.getResult(),arguments1Value,arguments2Value));
                    }
                    int arguments1Value_;
                    try {
                        // Reading the child as int directly is only valid when the cached implicit
                        // type is int itself. For any other recorded source type, the value is
                        // taken generically and converted to int with expectImplicitInteger.
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The first argument has already been evaluated by this point, so it is
                        // passed on as is rather than run again; only the third argument is still
                        // pending.
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return PointerGetAtOffsetPrimitiveNodeGen.expectInteger(getNext().execute_(frameValue,arguments0Value_,ex.getResult(),arguments2Value));
                    }
                    int arguments2Value_;
                    try {
                        if (this.arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = this.executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The value that failed the int expectation is carried in the exception
                        // and handed on unchanged, so the next node sees the original object and
                        // not a converted one.
                        return PointerGetAtOffsetPrimitiveNodeGen.expectInteger(getNext().execute_(frameValue,arguments0Value_,arguments1Value_,ex.getResult()));
                    }
                    // The type code in the third argument picks the reader: only 3 is handled
                    // here, and any other value falls through to the next node in the chain, even
                    // when all three argument types matched.
                    if ((arguments2Value_==3)) {
                        return root.getAtOffsetShort(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return PointerGetAtOffsetPrimitiveNodeGen.expectInteger(getNext().execute_(frameValue,arguments0Value_,arguments1Value_,arguments2Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The generic path accepts any objects and casts them only after the
                    // instanceof and implicit-integer checks succeed. On any mismatch it delegates
                    // without calling the reader.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, this.arguments2ImplicitType);
                        // This re-checks the same type-code guard as the typed path, so a generic
                        // call with code 3 reaches the same reader as the fast path and any other
                        // code moves on down the chain.
                        if ((arguments2Value_==3)) {
                            return root.getAtOffsetShort(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue,arguments0Value,arguments1Value,arguments2Value);
                }

                /**
                 * Factory used when this specialization is chosen, so the cached implicit types
                 * come from the argument values that triggered the choice.
                 */
                static BaseNode_ create(PointerGetAtOffsetPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new GetAtOffsetShortNode_(root, arguments1Value, arguments2Value);
                }
            }

            @GeneratedBy(methodName = "getAtOffsetUShort(DynamicObject, int, int)", value = PointerPrimitiveNodes.PointerGetAtOffsetPrimitiveNode.class)
            private static final class GetAtOffsetUShortNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                GetAtOffsetUShortNode_(PointerGetAtOffsetPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    // Rank 5 places this node between the signed-short and long specializations in
                    // the chain.
                    super(root, 5);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode further) {
                    return super.isSame(further) && this.arguments1ImplicitType == (((GetAtOffsetUShortNode_) further).arguments1ImplicitType) && this.arguments2ImplicitType == (((GetAtOffsetUShortNode_) further).arguments2ImplicitType);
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
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return PointerGetAtOffsetPrimitiveNodeGen.expectInteger(getNext().execute_(frameValue,ex.getResult(),arguments1Value,arguments2Value));
                    }
                    int arguments1Value_;
                    try {
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return PointerGetAtOffsetPrimitiveNodeGen.expectInteger(getNext().execute_(frameValue,arguments0Value_,ex.getResult(),arguments2Value));
                    }
                    int arguments2Value_;
                    try {
                        if (this.arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = this.executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return PointerGetAtOffsetPrimitiveNodeGen.expectInteger(getNext().execute_(frameValue,arguments0Value_,arguments1Value_,ex.getResult()));
                    }
                    // Only type code 4 is read as an unsigned short here, and every other code is
                    // passed on to the next node.
                    if ((arguments2Value_==4)) {
                        return root.getAtOffsetUShort(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return PointerGetAtOffsetPrimitiveNodeGen.expectInteger(getNext().execute_(frameValue,arguments0Value_,arguments1Value_,arguments2Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, this.arguments2ImplicitType);
                        // This is the same code-4 guard as on the typed path, so the generic and
                        // typed entry points agree on which calls this node serves.
                        if ((arguments2Value_==4)) {
                            return root.getAtOffsetUShort(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue,arguments0Value,arguments1Value,arguments2Value);
                }

                static BaseNode_ create(PointerGetAtOffsetPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new GetAtOffsetUShortNode_(root, arguments1Value, arguments2Value);
                }
            }

            @GeneratedBy(methodName = "getAtOffsetLong(DynamicObject, int, int)", value = PointerPrimitiveNodes.PointerGetAtOffsetPrimitiveNode.class)
            private static final class GetAtOffsetLongNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                GetAtOffsetLongNode_(PointerGetAtOffsetPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    // Rank 6 makes this the last of the three shown specializations.
                    super(root, 6);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode further) {
                    return super.isSame(further) && this.arguments1ImplicitType == (((GetAtOffsetLongNode_) further).arguments1ImplicitType) && this.arguments2ImplicitType == (((GetAtOffsetLongNode_) further).arguments2ImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        // This node yields a long, so the generic entry goes through executeLong
                        // rather than executeInt. Values that do not fit are returned from the
                        // exception.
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
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        // The argument values are passed on as is, and expectLong makes sure a
                        // non-long result surfaces as UnexpectedResultException for typed callers.
                        return PointerGetAtOffsetPrimitiveNodeGen.expectLong(getNext().execute_(frameValue,ex.getResult(),arguments1Value,arguments2Value));
                    }
                    int arguments1Value_;
                    try {
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return PointerGetAtOffsetPrimitiveNodeGen.expectLong(getNext().execute_(frameValue,arguments0Value_,ex.getResult(),arguments2Value));
                    }
                    int arguments2Value_;
                    try {
                        if (this.arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = this.executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return PointerGetAtOffsetPrimitiveNodeGen.expectLong(getNext().execute_(frameValue,arguments0Value_,arguments1Value_,ex.getResult()));
                    }
                    // Only type code 7 is served by the long reader, and all other codes continue
                    // down the chain.
                    if ((arguments2Value_==7)) {
                        return root.getAtOffsetLong(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return PointerGetAtOffsetPrimitiveNodeGen.expectLong(getNext().execute_(frameValue,arguments0Value_,arguments1Value_,arguments2Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, this.arguments2ImplicitType);
                        // This mirrors the code-7 guard of executeLong, so results are the same
                        // whichever entry point is used.
                        if ((arguments2Value_==7)) {
                            return root.getAtOffsetLong(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue,arguments0Value,arguments1Value,arguments2Value);
                }

                static BaseNode_ create(PointerGetAtOffsetPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new GetAtOffsetLongNode_(root, arguments1Value, arguments2Value);
                }
            }
        }
    }
}
