package org.jruby.truffle.core.rubinius;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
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

@GeneratedBy(IOPrimitiveNodes.class)
public final class IOPrimitiveNodesFactory {

    @GeneratedBy(IOPrimitiveNodes.IOReadIfAvailableNode.class)
    public static final class IOReadIfAvailableNodeFactory implements NodeFactory<IOPrimitiveNodes.IOReadIfAvailableNode> {

        private static IOReadIfAvailableNodeFactory iOReadIfAvailableNodeFactoryInstance;

        private IOReadIfAvailableNodeFactory() {
        }

        @Override
        public Class<IOPrimitiveNodes.IOReadIfAvailableNode> getNodeClass() {
            return IOPrimitiveNodes.IOReadIfAvailableNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class[] {RubyNode.class, RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[] {Arrays.asList(new Class[] {RubyNode[].class})});
        }

        @Override
        public IOPrimitiveNodes.IOReadIfAvailableNode createNode(Object... arguments) {
            // A null argument is accepted and reaches create, which then yields a node with no
            // children.
            if ((arguments.length == 1 && (arguments[0] instanceof RubyNode[] || arguments[0] == null))) {
                return create((((RubyNode[]) arguments[0])));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<IOPrimitiveNodes.IOReadIfAvailableNode> getInstance() {
            // Lazy creation is unsynchronized; concurrent first calls may build two instances,
            // which is harmless since the factory holds no state.
            if (iOReadIfAvailableNodeFactoryInstance == null) {
                iOReadIfAvailableNodeFactoryInstance = new IOReadIfAvailableNodeFactory();
            }
            return iOReadIfAvailableNodeFactoryInstance;
        }

        public static IOPrimitiveNodes.IOReadIfAvailableNode create(RubyNode[] arguments) {
            return new IOReadIfAvailableNodeFactory.IOReadIfAvailableNodeGen(arguments);
        }

        @GeneratedBy(IOPrimitiveNodes.IOReadIfAvailableNode.class)
        public static final class IOReadIfAvailableNodeGen extends IOPrimitiveNodes.IOReadIfAvailableNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Node.Child private BaseNode_ specialization_;

            private IOReadIfAvailableNodeGen(RubyNode[] arguments) {
                // A null or short array leaves the child null; executing such a node fails on the
                // missing child.
                this.arguments0_ = ((arguments != null && arguments.length > 0) ? arguments[0] : null);
                this.arguments1_ = ((arguments != null && arguments.length > 1) ? arguments[1] : null);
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
                // After copying, the specialization nodes still point at the old root; updateRoot
                // rebinds them via setRoot.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(IOPrimitiveNodes.IOReadIfAvailableNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected IOReadIfAvailableNodeGen root;

                BaseNode_(IOReadIfAvailableNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = ((IOReadIfAvailableNodeGen) root);
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_(((VirtualFrame) frameValue), arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Returns the read specialization only when the first value is a DynamicObject and
                 * the second converts implicitly to int; null means no specialization fits and the
                 * DSL reports the values as unsupported.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    {
                        if (arguments0Value instanceof DynamicObject) {
                            if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                                return ReadIfAvailableNode_.create(root, arguments1Value);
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

                // Records the type seen for the second argument on first execution and reuses it afterwards.
                protected final Object executeArguments1_(Frame frameValue) {
                    // Read once into a local so the checks below all see one value even though the
                    // catch and finally blocks may overwrite the field.
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger(((VirtualFrame) frameValue));
                        }
                        if (arguments1Type_ == null) {
                            // First execution only: leaves compiled code and invalidates it,
                            // because the cached type is about to change from unset to a fixed
                            // value.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments1_.execute(((VirtualFrame) frameValue));
                                // Only a boxed Integer earns the int fast path; any other value,
                                // including null, fixes the type to Object for good.
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Set in finally so the type is recorded even if the child throws;
                                // a throw records Object.class, so later runs take the generic
                                // path instead of probing again.
                                root.arguments1Type_ = _type;
                            }
                        }
                        return root.arguments1_.execute(((VirtualFrame) frameValue));
                    } catch (UnexpectedResultException ex) {
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }
            @GeneratedBy(IOPrimitiveNodes.IOReadIfAvailableNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(IOReadIfAvailableNodeGen root) {
                    // Integer.MAX_VALUE as index keeps this node last in the chain, after every
                    // real specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IOReadIfAvailableNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }
            @GeneratedBy(IOPrimitiveNodes.IOReadIfAvailableNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(IOReadIfAvailableNodeGen root) {
                    // Index 0 places the polymorphic head before all specializations; it only
                    // delegates to the next node.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Merging through the polymorphic head lets several specializations be chained
                    // instead of one replacing another.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IOReadIfAvailableNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }
            @GeneratedBy(methodName = "readIfAvailable(DynamicObject, int)", value = IOPrimitiveNodes.IOReadIfAvailableNode.class)
            private static final class ReadIfAvailableNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                ReadIfAvailableNode_(IOReadIfAvailableNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    // Fixes which implicit source type is converted to int; later values of
                    // another source type fall through to the next specialization rather than
                    // being converted.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two read specializations are the same only if they also convert from the
                    // same implicit type, so different source types can coexist in the polymorphic
                    // chain.
                    return super.isSame(other) && arguments1ImplicitType == ((ReadIfAvailableNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        // When the implicit type is int itself, the child is asked for a primitive
                        // int directly, avoiding boxing; otherwise the generic value is converted.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The already evaluated first value is passed on so its child is not
                        // executed twice.
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.readIfAvailable(arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                            return root.readIfAvailable(arguments0Value_, arguments1Value_);
                        }
                    }
                    // Values that do not fit this specialization go down the chain, which may
                    // specialize further or end in the uninitialized node.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IOReadIfAvailableNodeGen root, Object arguments1Value) {
                    return new ReadIfAvailableNode_(root, arguments1Value);
                }

            }

        }
    }

    @GeneratedBy(IOPrimitiveNodes.IOReopenPrimitiveNode.class)
    public static final class IOReopenPrimitiveNodeFactory implements NodeFactory<IOPrimitiveNodes.IOReopenPrimitiveNode> {

        private static IOReopenPrimitiveNodeFactory iOReopenPrimitiveNodeFactoryInstance;

        private IOReopenPrimitiveNodeFactory() {
        }

        @Override
        public Class<IOPrimitiveNodes.IOReopenPrimitiveNode> getNodeClass() {
            return IOPrimitiveNodes.IOReopenPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class[] {RubyNode.class, RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[] {Arrays.asList(new Class[] {RubyNode[].class})});
        }

        @Override
        public IOPrimitiveNodes.IOReopenPrimitiveNode createNode(Object... arguments) {
            if ((arguments.length == 1 && (arguments[0] instanceof RubyNode[] || arguments[0] == null))) {
                return create((((RubyNode[]) arguments[0])));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<IOPrimitiveNodes.IOReopenPrimitiveNode> getInstance() {
            if (iOReopenPrimitiveNodeFactoryInstance == null) {
                iOReopenPrimitiveNodeFactoryInstance = new IOReopenPrimitiveNodeFactory();
            }
            return iOReopenPrimitiveNodeFactoryInstance;
        }

        public static IOPrimitiveNodes.IOReopenPrimitiveNode create(RubyNode[] arguments) {
            return new IOReopenPrimitiveNodeFactory.IOReopenPrimitiveNodeGen(arguments);
        }

        @GeneratedBy(IOPrimitiveNodes.IOReopenPrimitiveNode.class)
        public static final class IOReopenPrimitiveNodeGen extends IOPrimitiveNodes.IOReopenPrimitiveNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            /**
             * Once set, compiled code no longer invalidates on later unsupported inputs, so
             * repeated failures do not cause repeated deoptimization.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private IOReopenPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = ((arguments != null && arguments.length > 0) ? arguments[0] : null);
                this.arguments1_ = ((arguments != null && arguments.length > 1) ? arguments[1] : null);
            }

            /**
             * Reports MONOMORPHIC always, as this node has a single specialization and no chain.
             */
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child still runs before the error is raised, keeping argument
                    // evaluation order the same as on success.
                    Object arguments1Value = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                DynamicObject arguments1Value_;
                try {
                    arguments1Value_ = arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                return reopen(frameValue, arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The exception carries both children and the values that failed, so the error can
                // name which argument had the wrong type.
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_}, new Object[] {arguments0Value, arguments1Value});
            }

        }
    }

}
