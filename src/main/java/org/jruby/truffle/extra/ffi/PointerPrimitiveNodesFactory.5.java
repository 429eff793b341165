package org.jruby.truffle.extra.ffi;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(PointerPrimitiveNodes.class)
public final class PointerPrimitiveNodesFactory {

    @GeneratedBy(PointerPrimitiveNodes.PointerSetAtOffsetPrimitiveNode.class)
    public static final class PointerSetAtOffsetPrimitiveNodeFactory implements NodeFactory<PointerPrimitiveNodes.PointerSetAtOffsetPrimitiveNode> {

        @GeneratedBy(PointerPrimitiveNodes.PointerSetAtOffsetPrimitiveNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class PointerSetAtOffsetPrimitiveNodeGen extends PointerPrimitiveNodes.PointerSetAtOffsetPrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @Node.Child private RubyNode arguments3_;

            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments3Type_;

            @Node.Child private BaseNode_ specialization_;

            private PointerSetAtOffsetPrimitiveNodeGen(RubyNode[] arguments) {
                // Missing or short argument arrays leave the remaining children null, so this node
                // expects exactly four argument nodes.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
                // Starts uninitialized; the first execute builds the specialization chain from the
                // values it actually sees.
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
            public int executeInteger(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeInt(frameValue);
            }

            @Override
            public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeLong(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copied specialization nodes still point at the old root, so updateRoot
                // rebinds them to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            private static int expectInteger(Object value) throws UnexpectedResultException {
                if (value instanceof Integer) {
                    return (int) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            private static long expectLong(Object value) throws UnexpectedResultException {
                if (value instanceof Long) {
                    return (long) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            @GeneratedBy(PointerPrimitiveNodes.PointerSetAtOffsetPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected PointerSetAtOffsetPrimitiveNodeGen root;

                BaseNode_(PointerSetAtOffsetPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (PointerSetAtOffsetPrimitiveNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_, root.arguments3_};
                }

                /**
                 * Bridge used by the SpecializationNode machinery. It assumes the frame is a
                 * VirtualFrame and casts it without checking.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value);

                /**
                 * The four arguments are evaluated left to right. Arguments 1 to 3 go through the
                 * type-profiling readers so that their recorded types stay current.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    Object arguments2Value_ = this.executeArguments2_(frameValue);
                    Object arguments3Value_ = this.executeArguments3_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Succeeds only when the chosen specialization returns an Integer; any other
                 * result is thrown back to the caller inside UnexpectedResultException.
                 */
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectInteger(execute(frameValue));
                }

                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectLong(execute(frameValue));
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    arguments: if (arguments0Value instanceof DynamicObject) {
                        if (!RubyTypesGen.isImplicitInteger(arguments1Value) || !RubyTypesGen.isImplicitInteger(arguments2Value)) {
                            break arguments;
                        }
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value);
                        // The third argument picks the specialization: 5 selects the int store; 7,
                        // 8 and 10 the long-valued stores, and only when the fourth argument fits
                        // implicitly in a long. Any other value, or a non-DynamicObject pointer,
                        // yields null and no specialization is created.
                        if (RubyTypesGen.isImplicitInteger(arguments3Value) && (arguments2Value_ == 5)) {
                            return SetAtOffsetIntNode_.create(root, arguments1Value, arguments2Value, arguments3Value);
                        }
                        if (RubyTypesGen.isImplicitLong(arguments3Value)) {
                            if ((arguments2Value_ == 7)) {
                                return SetAtOffsetLongNode_.create(root, arguments1Value, arguments2Value, arguments3Value);
                            }
                            if ((arguments2Value_ == 8)) {
                                return SetAtOffsetULongNode_.create(root, arguments1Value, arguments2Value, arguments3Value);
                            }
                            if ((arguments2Value_ == 10)) {
                                return SetAtOffsetULLNode_.create(root, arguments1Value, arguments2Value, arguments3Value);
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
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // The first execution records the type the child actually produced.
                            // Later runs use executeInteger when that type was int.class. A later
                            // mismatch moves the slot to Object.class for good, so the recorded
                            // type only ever widens.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments1_.execute((VirtualFrame) frameValue);
                                _type = _value instanceof Integer ? int.class : Object.class;
                                return _value;
                            } finally {
                                root.arguments1Type_ = _type;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The child returned something other than the recorded type; the slot is
                        // widened to Object.class and the actual value is used.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments2Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments2_.execute((VirtualFrame) frameValue);
                                _type = _value instanceof Integer ? int.class : Object.class;
                                return _value;
                            } finally {
                                root.arguments2Type_ = _type;
                            }
                        } else {
                            return root.arguments2_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Reads the fourth argument as a long. An int producer is widened with
                 * promoteToLong. Any other recorded type goes through the generic read, and the
                 * implicit-long cast may throw UnexpectedResultException.
                 */
                protected final long executeArguments3Long_(Frame frameValue, Class<?> arguments3ImplicitType) throws UnexpectedResultException {
                    if (arguments3ImplicitType == long.class) {
                        return root.arguments3_.executeLong((VirtualFrame) frameValue);
                    } else if (arguments3ImplicitType == int.class) {
                        return RubyTypes.promoteToLong(root.arguments3_.executeInteger((VirtualFrame) frameValue));
                    } else {
                        Object arguments3Value_ = this.executeArguments3_(frameValue);
                        return RubyTypesGen.expectImplicitLong(arguments3Value_, arguments3ImplicitType);
                    }
                }

                protected final Object executeArguments3_(Frame frameValue) {
                    Class<?> arguments3Type_ = root.arguments3Type_;
                    try {
                        if (arguments3Type_ == int.class) {
                            return root.arguments3_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments3Type_ == long.class) {
                            return root.arguments3_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments3Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments3_.execute((VirtualFrame) frameValue);
                                // Only the fourth argument also tracks long, because the
                                // SetAtOffsetLong/ULong/ULL specializations read it as a long.
                                _type = _value instanceof Integer ? int.class : _value instanceof Long ? long.class : Object.class;
                                return _value;
                            } finally {
                                root.arguments3Type_ = _type;
                            }
                        } else {
                            return root.arguments3_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments3Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }
            @GeneratedBy(PointerPrimitiveNodes.PointerSetAtOffsetPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(PointerSetAtOffsetPrimitiveNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node last in the chain, after
                    // every real specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_, Object arguments3Value_) {
                    return uninitialized(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                static BaseNode_ create(PointerSetAtOffsetPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }
            @GeneratedBy(PointerPrimitiveNodes.PointerSetAtOffsetPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(PointerSetAtOffsetPrimitiveNodeGen root) {
                    // Index 0 places the polymorphic node ahead of all specializations; it only
                    // forwards calls to the chain behind it.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_, Object arguments3Value_) {
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                static BaseNode_ create(PointerSetAtOffsetPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }
            @GeneratedBy(methodName = "setAtOffsetInt(DynamicObject, int, int, int)", value = PointerPrimitiveNodes.PointerSetAtOffsetPrimitiveNode.class)
            private static final class SetAtOffsetIntNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;
                private final Class<?> arguments3ImplicitType;

                /**
                 * The implicit source class of each integer argument is fixed here, at creation
                 * time. isSame compares these classes, so the same guard seen with different
                 * source types gives separate specialization nodes.
                 */
                SetAtOffsetIntNode_(PointerSetAtOffsetPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments3Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other)
                        && (arguments1ImplicitType == ((SetAtOffsetIntNode_) other).arguments1ImplicitType)
                        && (arguments2ImplicitType == ((SetAtOffsetIntNode_) other).arguments2ImplicitType)
                        && (arguments3ImplicitType == ((SetAtOffsetIntNode_) other).arguments3ImplicitType);
                }

                /**
                 * Generic entry point: the int fast path is tried first, and a value that does not
                 * fit in an int comes back boxed through the exception.
                 */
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
                        // Once the pointer fails its type check, the remaining arguments are still
                        // evaluated, in order, so that each child runs exactly once before the
                        // next specialization takes over with generic values.
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        Object arguments3Value = this.executeArguments3_(frameValue);
                        // The chain returns an Object, and expectInteger turns a non-Integer
                        // result into UnexpectedResultException. execute() below catches that
                        // exception and returns the boxed value.
                        return expectInteger(
                            getNext().execute_(
                                frameValue,
                                ex.getResult(),
                                arguments1Value,
                                arguments2Value,
                                arguments3Value));
                    }
                    int arguments1Value_;
                    try {
                        // When the recorded source type is int, the value is read directly without
                        // boxing. Otherwise it is read generically and converted, and an
                        // incompatible value throws and falls through to the next node.
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Only the arguments not yet evaluated are executed here; the ones already
                        // read are passed on as they are, so no child node runs twice.
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        Object arguments3Value = this.executeArguments3_(frameValue);
                        return expectInteger(
                            getNext().execute_(
                                frameValue,
                                arguments0Value_,
                                ex.getResult(),
                                arguments2Value,
                                arguments3Value));
                    }
                    int arguments2Value_;
                    try {
                        if (this.arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = this.executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments3Value = this.executeArguments3_(frameValue);
                        return expectInteger(
                            getNext().execute_(
                                frameValue,
                                arguments0Value_,
                                arguments1Value_,
                                ex.getResult(),
                                arguments3Value));
                    }
                    int arguments3Value_;
                    try {
                        if (this.arguments3ImplicitType == int.class) {
                            arguments3Value_ = root.arguments3_.executeInteger(frameValue);
                        } else {
                            Object arguments3Value__ = this.executeArguments3_(frameValue);
                            arguments3Value_ = RubyTypesGen.expectImplicitInteger(arguments3Value__, this.arguments3ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return expectInteger(
                            getNext().execute_(
                                frameValue,
                                arguments0Value_,
                                arguments1Value_,
                                arguments2Value_,
                                ex.getResult()));
                    }
                    // The type checks above only prove the arguments are ints; the guard on the
                    // third argument must still hold, otherwise the call falls through to the next
                    // node in the chain.
                    if ((arguments2Value_ == 5)) {
                        return root.setAtOffsetInt(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                    }
                    return expectInteger(
                        getNext().execute_(
                            frameValue,
                            arguments0Value_,
                            arguments1Value_,
                            arguments2Value_,
                            arguments3Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Slow-path entry point used by other nodes in the chain. The checks mirror
                    // the typed path in executeInt, but work on values that have already been
                    // evaluated.
                    arguments: if (arguments0Value instanceof DynamicObject) {
                        if (!RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType) || !RubyTypesGen.isImplicitInteger(arguments2Value, this.arguments2ImplicitType) || !RubyTypesGen.isImplicitInteger(arguments3Value, this.arguments3ImplicitType)) {
                            break arguments;
                        }
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, this.arguments2ImplicitType);
                        int arguments3Value_ = RubyTypesGen.asImplicitInteger(arguments3Value, this.arguments3ImplicitType);
                        if ((arguments2Value_ == 5)) {
                            return root.setAtOffsetInt(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(PointerSetAtOffsetPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return new SetAtOffsetIntNode_(root, arguments1Value, arguments2Value, arguments3Value);
                }

            }
        }

    }
}
