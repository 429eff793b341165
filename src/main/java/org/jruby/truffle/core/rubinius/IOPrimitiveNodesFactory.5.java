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
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

/**
 * Factory holder for the IOSocketReadNode primitive; nodes are built through the nested factory,
 * never by calling the node constructor directly.
 */
@GeneratedBy(IOPrimitiveNodes.class)
public final class IOPrimitiveNodesFactory {

    @GeneratedBy(IOPrimitiveNodes.IOSocketReadNode.class)
    public static final class IOSocketReadNodeFactory implements NodeFactory<IOPrimitiveNodes.IOSocketReadNode> {

        private IOSocketReadNodeFactory() {
        }

        @Override
        public Class<IOPrimitiveNodes.IOSocketReadNode> getNodeClass() {
            return IOPrimitiveNodes.IOSocketReadNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class<?>[] { RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class });
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List<?>[] { Arrays.asList(new Class<?>[] { RubyNode[].class }) });
        }

        @Override
        public IOPrimitiveNodes.IOSocketReadNode createNode(Object... args) {
            // Accepts exactly one argument, a RubyNode array or null; any other shape is rejected.
            if (args.length == 1 && (args[0] == null || args[0] instanceof RubyNode[])) {
                return create((RubyNode[]) args[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Created lazily without locking, so two threads racing the first call may each build an
         * instance; the factory holds no state, so either one serves.
         */
        private static IOSocketReadNodeFactory iOSocketReadNodeFactoryInstance;

        public static NodeFactory<IOPrimitiveNodes.IOSocketReadNode> getInstance() {
            if (iOSocketReadNodeFactoryInstance == null) {
                iOSocketReadNodeFactoryInstance = new IOSocketReadNodeFactory();
            }
            return iOSocketReadNodeFactoryInstance;
        }

        public static IOPrimitiveNodes.IOSocketReadNode create(RubyNode[] arguments) {
            return new IOSocketReadNodeGen(arguments);
        }

        @GeneratedBy(IOPrimitiveNodes.IOSocketReadNode.class)
        public static final class IOSocketReadNodeGen extends IOPrimitiveNodes.IOSocketReadNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            @Child private RubyNode arguments3_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments3Type_;
            @Child private BaseNode_ specialization_;

            private IOSocketReadNodeGen(RubyNode[] arguments) {
                // Missing or short argument arrays leave the unfilled child slots null rather than
                // throwing here.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
                // Every new node starts uninitialized; the first execution picks the
                // specialization from the values it sees.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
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
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After a copy, the specialization chain still points at the old root, so
                // updateRoot rebinds it to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(IOPrimitiveNodes.IOSocketReadNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected IOSocketReadNodeGen root;

                BaseNode_(IOSocketReadNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (IOSocketReadNodeGen) root;
                }

                /**
                 * Children in evaluation order, 0 to 3, matching the four RubyNode entries of the
                 * execution signature.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_, root.arguments1_, root.arguments2_, root.arguments3_ };
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value);

                public Object execute(VirtualFrame frameValue) {
                    // Argument 0 is always evaluated generically here; only arguments 1 to 3 carry
                    // a cached type slot.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                     Object arguments1Value_ = this.executeArguments1_(frameValue);
                     Object arguments2Value_ = this.executeArguments2_(frameValue);
                     Object arguments3Value_ = this.executeArguments3_(frameValue);
                     return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // The result is discarded, but the children and socketRead still run for their
                    // side effects.
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    {
                        // The only specialization accepts a DynamicObject receiver and three
                        // values accepted as implicit integers; anything else yields null, leaving
                        // no matching specialization.
                        if (arguments0Value instanceof DynamicObject && (RubyTypesGen.isImplicitInteger(arguments1Value)) && (RubyTypesGen.isImplicitInteger(arguments2Value)) && (RubyTypesGen.isImplicitInteger(arguments3Value))) {
                            return SocketReadNode_.create(root, arguments1Value, arguments2Value, arguments3Value);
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
                        // Once the slot is recorded as int, the child is asked for an unboxed int;
                        // if it produces something else, the catch below widens the slot to Object
                        // for good.
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        }
                        // The first execution records what this child produced, so later runs can
                        // pick the int fast path or the generic path without checking again.
                        if (arguments1Type_ == null) {
                            // Writing the CompilationFinal type field changes what compiled code
                            // assumes, so compiled code must be discarded before the write.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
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

                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments2Type_ == null) {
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
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final Object executeArguments3_(Frame frameValue) {
                    Class<?> arguments3Type_ = root.arguments3Type_;
                    try {
                        if (arguments3Type_ == int.class) {
                            return root.arguments3_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments3Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments3_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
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

            @GeneratedBy(IOPrimitiveNodes.IOSocketReadNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(IOSocketReadNodeGen root) {
                    // Integer.MAX_VALUE depth keeps the uninitialized node at the end of the
                    // chain, so it is reached only after every specialized node has rejected the
                    // arguments.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(IOSocketReadNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(IOPrimitiveNodes.IOSocketReadNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(IOSocketReadNodeGen root) {
                    // Depth 0 places the polymorphic node at the head of the chain; it only
                    // forwards to the nodes behind it.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Merging through polymorphicMerge keeps several socketRead variants chained
                    // instead of swapping one for another.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(IOSocketReadNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(value = { IOPrimitiveNodes.IOSocketReadNode.class }, methodName = "socketRead(DynamicObject, int, int, int)")
            private static final class SocketReadNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;
                private final Class<?> arguments3ImplicitType;

                SocketReadNode_(IOSocketReadNodeGen root, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    super(root, 1);
                    // The concrete source class of each implicit integer is fixed here, so this
                    // node only matches later values whose representation is the same as on the
                    // first call.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments3Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two socketRead nodes are the same only if all three implicit source types
                    // agree; nodes that differ in any one coexist in the chain.
                    return super.isSame(other) && arguments1ImplicitType == ((SocketReadNode_) other).arguments1ImplicitType && arguments2ImplicitType == ((SocketReadNode_) other).arguments2ImplicitType && arguments3ImplicitType == ((SocketReadNode_) other).arguments3ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Argument 0 was not a DynamicObject, so the remaining arguments are still
                        // evaluated in order before falling through to the next node, keeping each
                        // child executed exactly once per call.
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        Object arguments3Value = this.executeArguments3_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value);
                    }
                    int arguments1Value_;
                    try {
                        // When the implicit type is int, the child is asked for an int directly;
                        // otherwise the generic value is converted, and a value of another
                        // representation raises UnexpectedResultException.
                        arguments1Value_ = this.arguments1ImplicitType == int.class ? root.arguments1_.executeInteger(frameValue) : RubyTypesGen.expectImplicitInteger(executeArguments1_(frameValue), this.arguments1ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        // Arguments 2 and 3 must still run even though argument 1 failed the int
                        // check, so side effects of every child happen once and in order.
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        Object arguments3Value = this.executeArguments3_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value);
                    }
                    int arguments2Value_;
                    try {
                        arguments2Value_ = this.arguments2ImplicitType == int.class ? root.arguments2_.executeInteger(frameValue) : RubyTypesGen.expectImplicitInteger(executeArguments2_(frameValue), this.arguments2ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        Object arguments3Value = this.executeArguments3_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value);
                    }
                    int arguments3Value_;
                    try {
                        arguments3Value_ = this.arguments3ImplicitType == int.class ? root.arguments3_.executeInteger(frameValue) : RubyTypesGen.expectImplicitInteger(executeArguments3_(frameValue), this.arguments3ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        // All four children have run by this point; only the mismatching value is
                        // handed on, which keeps evaluation order identical to the generic path.
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult());
                    }
                    return root.socketRead(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Re-checks each argument against the recorded implicit types, so values that
                    // match the guard only through a different representation fall to the next
                    // node.
                    if (arguments0Value instanceof DynamicObject && (RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments2Value, this.arguments2ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments3Value, this.arguments3ImplicitType))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, this.arguments2ImplicitType);
                        int arguments3Value_ = RubyTypesGen.asImplicitInteger(arguments3Value, this.arguments3ImplicitType);
                        return root.socketRead(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                    }
                }

                static BaseNode_ create(IOSocketReadNodeGen root, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return new SocketReadNode_(root, arguments1Value, arguments2Value, arguments3Value);
                }
            }
        }
    }
}
