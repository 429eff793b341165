package org.jruby.truffle.core.rubinius;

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

@GeneratedBy(IOPrimitiveNodes.class)
public final class IOPrimitiveNodesFactory {

    @GeneratedBy(IOPrimitiveNodes.IOTruncatePrimitiveNode.class)
    public static final class IOTruncatePrimitiveNodeFactory implements NodeFactory<IOPrimitiveNodes.IOTruncatePrimitiveNode> {

        private static IOTruncatePrimitiveNodeFactory iOTruncatePrimitiveNodeFactoryInstance;

        private IOTruncatePrimitiveNodeFactory() {
        }

        @Override
        public Class<IOPrimitiveNodes.IOTruncatePrimitiveNode> getNodeClass() {
            return IOPrimitiveNodes.IOTruncatePrimitiveNode.class;
        }

        @SuppressWarnings("unchecked")
        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @SuppressWarnings("unchecked")
        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(
                    new Class<?>[] {RubyNode[].class}));
        }

        @Override
        public IOPrimitiveNodes.IOTruncatePrimitiveNode createNode(Object... arguments) {
            // The factory takes exactly one argument, a RubyNode array. A null element is allowed
            // and is passed on as a null array. Any other type falls through to the same
            // IllegalArgumentException.
            if (arguments.length != 1) {
                throw new IllegalArgumentException("Invalid create signature.");
            } else self: {
                Object arguments0 = arguments[0];
                if (arguments0 != null && !(arguments0 instanceof RubyNode[])) {
                    break self;
                }
                return create((RubyNode[]) arguments0);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<IOPrimitiveNodes.IOTruncatePrimitiveNode> getInstance() {
            // The singleton is created lazily without synchronization. Concurrent first calls may
            // each build an instance, and this is harmless because the factory keeps no state.
            if (iOTruncatePrimitiveNodeFactoryInstance == null) {
                iOTruncatePrimitiveNodeFactoryInstance = new IOTruncatePrimitiveNodeFactory();
            }
            return iOTruncatePrimitiveNodeFactoryInstance;
        }

        public static IOPrimitiveNodes.IOTruncatePrimitiveNode create(RubyNode[] arguments) {
            return new IOTruncatePrimitiveNodeFactory.IOTruncatePrimitiveNodeGen(arguments);
        }

        @GeneratedBy(IOPrimitiveNodes.IOTruncatePrimitiveNode.class)
        public static final class IOTruncatePrimitiveNodeGen extends IOPrimitiveNodes.IOTruncatePrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;

            @Node.Child private BaseNode_ specialization_;

            private IOTruncatePrimitiveNodeGen(RubyNode[] arguments) {
                // Missing or short argument arrays leave the child null rather than throwing at
                // construction. A null child fails only when it is executed.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frame) {
                return specialization_.execute(frame);
            }

            @Override
            public void executeVoid(VirtualFrame frame) {
                specialization_.executeVoid(frame);
            }

            @Override
            public int executeInteger(VirtualFrame frame) {
                return specialization_.executeInt(frame);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After copying, the specialization chain must point at the new root, or the copy
                // would read the original's children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(IOPrimitiveNodes.IOTruncatePrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected IOTruncatePrimitiveNodeFactory.IOTruncatePrimitiveNodeGen root;

                BaseNode_(IOTruncatePrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (IOTruncatePrimitiveNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The order of the children matches value0 and value1 in the execute methods.
                    // The specialization machinery depends on that order.
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frame, Object value0, Object value1) {
                    return executeInt_((VirtualFrame) frame, value0, value1);
                }

                public abstract int executeInt_(VirtualFrame frame, Object value0, Object value1);

                public Object execute(VirtualFrame frame) {
                    Object value0 = root.arguments0_.execute(frame);
                    Object value1 = executeArguments1_(frame);
                    return executeInt_(frame, value0, value1);
                }

                public void executeVoid(VirtualFrame frame) {
                    execute(frame);
                }

                public int executeInt(VirtualFrame frame) {
                    // The unboxing assumes every specialization yields an Integer. truncate
                    // returns int, so the cast holds for the shown chain.
                    return (Integer) execute(frame);
                }

                /**
                 * This picks the specialization for new argument values. Only a Ruby string with
                 * an int or long length matches. Anything else returns null, which leaves the
                 * operation with no matching specialization.
                 */
                protected final SpecializationNode createNext(Frame frame, Object arg0, Object arg1) {
                    if (arg0 instanceof DynamicObject && RubyTypesGen.isImplicitLong(arg1)) {
                        DynamicObject argument0Object_ = (DynamicObject) arg0;
                        if (RubyGuards.isRubyString(argument0Object_)) {
                            return TruncateNode_.create(root, arg1);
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
                 * Reads the second argument by the type cached in arguments1Type_. A null cache
                 * means the first run, so the value is read generically. That run records int,
                 * long or Object from the boxed result. After that, int and long are read unboxed.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> type = root.arguments1Type_;
                    try {
                        if (type == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (type == long.class) {
                            return root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (type == null) {
                            // The cache is CompilationFinal, so writing it from compiled code
                            // without invalidating would leave stale machine code.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            type = Object.class;
                            try {
                                Object arg = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (arg instanceof Integer) {
                                    type = int.class;
                                } else if (arg instanceof Long) {
                                    type = long.class;
                                } else {
                                    type = Object.class;
                                }
                                return arg;
                            } finally {
                                root.arguments1Type_ = type;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException e) {
                        root.arguments1Type_ = Object.class;
                        return e.getResult();
                    }
                }
            }

            @GeneratedBy(IOPrimitiveNodes.IOTruncatePrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(IOTruncatePrimitiveNodeGen root) {
                    // The uninitialized node sits at the end of every chain with the maximum
                    // index. Reaching it triggers specialization for the values it receives.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frame, Object value0, Object value1) {
                    // The result of truncate is an int, so the boxed result of specializing is
                    // unboxed here.
                    return (Integer) uninitialized(frame, value0, value1);
                }

                static BaseNode_ create(IOTruncatePrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(IOPrimitiveNodes.IOTruncatePrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(IOTruncatePrimitiveNodeGen root) {
                    // Index 0 places the polymorphic head before every concrete specialization.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object arg0, Object arg1) {
                    return polymorphicMerge(newNode, super.merge(newNode, frame, arg0, arg1));
                }

                /**
                 * Both children are read once here, and the values are then dispatched through the
                 * chain without re-executing.
                 */
                @Override
                public int executeInt(VirtualFrame frame) {
                    Object value0 = root.arguments0_.execute(frame);
                    Object value1 = executeArguments1_(frame);
                    return getNext().executeInt_(frame, value0, value1);
                }

                @Override
                public int executeInt_(VirtualFrame frame, Object value0, Object value1) {
                    return getNext().executeInt_(frame, value0, value1);
                }

                static BaseNode_ create(IOTruncatePrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "truncate(DynamicObject, long)", value = IOPrimitiveNodes.IOTruncatePrimitiveNode.class)
            private static final class TruncateNode_ extends BaseNode_ {

                /**
                 * This records which boxed type, int or long, satisfied the implicit long cast
                 * when the specialization was created. Reads take the matching fast path, and only
                 * that type is accepted afterwards.
                 */
                private final Class<?> arguments1ImplicitType;

                TruncateNode_(IOTruncatePrimitiveNodeGen root, Object arg1) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arg1);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((TruncateNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frame) {
                    return executeInt(frame);
                }

                @Override
                public int executeInt(VirtualFrame frame) {
                    DynamicObject argument0Value;
                    try {
                        argument0Value = root.arguments0_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException e) {
                        Object arg1Value_ = executeArguments1_(frame);
                        return getNext().executeInt_(frame, e.getResult(), arg1Value_);
                    }
                    long argument1Value;
                    try {
                        if (arguments1ImplicitType == long.class) {
                            argument1Value = root.arguments1_.executeLong(frame);
                        } else {
                            if (arguments1ImplicitType == int.class) {
                                // An int value is widened to long here. For example, 5 becomes 5L,
                                // so truncate always receives a long.
                                argument1Value = RubyTypes.promoteToLong(root.arguments1_.executeInteger(frame));
                            } else {
                                Object arg1Value_ = executeArguments1_(frame);
                                argument1Value = RubyTypesGen.expectImplicitLong(arg1Value_, arguments1ImplicitType);
                            }
                        }
                    } catch (UnexpectedResultException e) {
                        // The first argument has already been evaluated here. It is passed on with
                        // the unexpected second value rather than being re-read.
                        return getNext().executeInt_(frame, argument0Value, e.getResult());
                    }
                    // The guard is checked after both children run, so evaluation order and count
                    // match the generic path even when the guard fails.
                    if (RubyGuards.isRubyString(argument0Value)) {
                        return root.truncate(argument0Value, argument1Value);
                    }
                    return getNext().executeInt_(frame, argument0Value, argument1Value);
                }

                @Override
                public int executeInt_(VirtualFrame frame, Object arg0, Object arg1) {
                    if (arg0 instanceof DynamicObject && RubyTypesGen.isImplicitLong(arg1, arguments1ImplicitType)) {
                        DynamicObject argument0Value = (DynamicObject) arg0;
                        long argument1Value = RubyTypesGen.asImplicitLong(arg1, arguments1ImplicitType);
                        if (RubyGuards.isRubyString(argument0Value)) {
                            return root.truncate(argument0Value, argument1Value);
                        }
                    }
                    return getNext().executeInt_(frame, arg0, arg1);
                }

                static BaseNode_ create(IOTruncatePrimitiveNodeGen root, Object arg1) {
                    return new TruncateNode_(root, arg1);
                }
            }
        }
    }
}
