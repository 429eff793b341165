package org.jruby.truffle.extra.ffi;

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
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

// Factories and specialized nodes for the pointer primitives: pointer arithmetic and integer reads.
@GeneratedBy(PointerPrimitiveNodes.class)
public final class PointerPrimitiveNodesFactory {

    @GeneratedBy(PointerPrimitiveNodes.PointerAddPrimitiveNode.class)
    public static final class PointerAddPrimitiveNodeFactory implements NodeFactory<PointerPrimitiveNodes.PointerAddPrimitiveNode> {

        private static PointerAddPrimitiveNodeFactory pointerAddPrimitiveNodeFactoryInstance;

        private PointerAddPrimitiveNodeFactory() {
        }

        @Override
        public Class<PointerPrimitiveNodes.PointerAddPrimitiveNode> getNodeClass() {
            return PointerPrimitiveNodes.PointerAddPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class[]{RubyNode.class, RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[]{RubyNode[].class})});
        }

        @Override
        public PointerPrimitiveNodes.PointerAddPrimitiveNode createNode(Object... arguments) {
            // A null array is accepted; the node is then built with both children null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return PointerPrimitiveNodesFactory.PointerAddPrimitiveNodeFactory.create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<PointerPrimitiveNodes.PointerAddPrimitiveNode> getInstance() {
            // The instance is created lazily without synchronization, so two threads may briefly
            // create separate factories; both are stateless and interchangeable.
            if (pointerAddPrimitiveNodeFactoryInstance == null) {
                pointerAddPrimitiveNodeFactoryInstance = new PointerAddPrimitiveNodeFactory();
            }
            return pointerAddPrimitiveNodeFactoryInstance;
        }

        public static PointerPrimitiveNodes.PointerAddPrimitiveNode create(RubyNode[] arguments) {
            return new PointerAddPrimitiveNodeGen(arguments);
        }

        @GeneratedBy(PointerPrimitiveNodes.PointerAddPrimitiveNode.class)
        public static final class PointerAddPrimitiveNodeGen extends PointerPrimitiveNodes.PointerAddPrimitiveNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Child private BaseNode_ specialization_;

            private PointerAddPrimitiveNodeGen(RubyNode[] arguments) {
                // Missing entries leave a child null instead of throwing, so an array shorter than
                // two elements yields a node that fails only when executed.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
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
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                return specialization_.executeDynamicObject(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copied tree still points at the old root in its specialization nodes;
                // updateRoot rewires them to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(PointerPrimitiveNodes.PointerAddPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected PointerPrimitiveNodesFactory.PointerAddPrimitiveNodeFactory.PointerAddPrimitiveNodeGen root;

                BaseNode_(PointerPrimitiveNodesFactory.PointerAddPrimitiveNodeFactory.PointerAddPrimitiveNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (PointerPrimitiveNodesFactory.PointerAddPrimitiveNodeFactory.PointerAddPrimitiveNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // These are the two children whose values the specialization machinery
                    // re-evaluates or reports when dispatch fails.
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object pointerValue, Object offsetValue) {
                    return executeDynamicObject_((VirtualFrame) frameValue, pointerValue, offsetValue);
                }
                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object pointerValue, Object offsetValue);

                public Object execute(VirtualFrame frameValue) {
                    Object pointerValue_ = this.root.arguments0_.execute(frameValue);
                    Object offsetValue_ = executeArguments1_(frameValue);
                    return executeDynamicObject_(frameValue, pointerValue_, offsetValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    return (DynamicObject) execute(frameValue);
                }

                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object pointerValue, Object offsetValue) {
                    // Order matters: int is tried before long, so an int offset selects Add0Node_
                    // even though it would also pass the implicit long check.
                    if ((pointerValue instanceof DynamicObject)) {
                        if (RubyTypesGen.isImplicitInteger(offsetValue)) {
                            return Add0Node_.create(root, offsetValue);
                        }
                        if (RubyTypesGen.isImplicitLong(offsetValue)) {
                            return Add1Node_.create(root, offsetValue);
                        }
                    }
                    // Returning null here means no specialization fits, so the dispatch reports
                    // the arguments as unsupported.
                    return null;
                }

                @Override
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> offsetType = this.root.arguments1Type_;
                    try {
                        if (offsetType == int.class) {
                            return this.root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (offsetType == long.class) {
                            return this.root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (offsetType == null) {
                            // no specialization yet.
                            CompilerDirectives.transferToInterpreterAndInvalidate();

                            Class<?> type = Object.class;
                            try {
                                Object value = this.root.arguments1_.execute((VirtualFrame) frameValue);
                                if (value instanceof Integer) {
                                    type = int.class;
                                } else if (value instanceof Long) {
                                    type = long.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                this.root.arguments1Type_ = type;
                            }
                        } else {
                            return this.root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException e) {
                        this.root.arguments1Type_ = Object.class;
                        // The value already computed by the child is passed on, so the child is
                        // never evaluated twice for one call.
                        return e.getResult();
                    }
                }
            }

            @GeneratedBy(PointerPrimitiveNodes.PointerAddPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(PointerPrimitiveNodesFactory.PointerAddPrimitiveNodeFactory.PointerAddPrimitiveNodeGen root) {
                    // The maximum depth keeps the uninitialized node at the end of the chain,
                    // where it triggers specialization for values no other node accepts.
                    super(root, Integer.MAX_VALUE);
                }

                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object pointerValue, Object offsetValue) {
                    return (DynamicObject) uninitialized(frameValue, pointerValue, offsetValue);
                }

                static BaseNode_ create(PointerPrimitiveNodesFactory.PointerAddPrimitiveNodeFactory.PointerAddPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(PointerPrimitiveNodes.PointerAddPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(PointerPrimitiveNodesFactory.PointerAddPrimitiveNodeFactory.PointerAddPrimitiveNodeGen root) {
                    // Depth 0 places the polymorphic node at the head, and it only forwards to the
                    // first specialized node.
                    super(root, 0);
                }

                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object pointerValue, Object offsetValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frame, pointerValue, offsetValue));
                }

                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object pointerValue, Object offsetValue) {
                    return getNext().executeDynamicObject_(frameValue, pointerValue, offsetValue);
                }

                static BaseNode_ create(PointerPrimitiveNodesFactory.PointerAddPrimitiveNodeFactory.PointerAddPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "add(DynamicObject, int)", value = PointerPrimitiveNodes.PointerAddPrimitiveNode.class)
            private static final class Add0Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                Add0Node_(PointerPrimitiveNodesFactory.PointerAddPrimitiveNodeFactory.PointerAddPrimitiveNodeGen root, Object offsetValue) {
                    // Depths 1 and 2 order Add0Node_ before Add1Node_ in the chain, so the int
                    // variant is tried first.
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(offsetValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes count as the same only if they convert from the same implicit
                    // source type, so int-sourced and long-sourced offsets can coexist in the
                    // polymorphic chain.
                    return super.isSame(other) && this.arguments1ImplicitType == ((Add0Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject pointerValue;
                    try {
                        pointerValue = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException e) {
                        Object offsetValue = executeArguments1_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, e.getResult(), offsetValue);
                    }
                    int offsetValue;
                    try {
                        if (this.arguments1ImplicitType == int.class) {
                            offsetValue = this.root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object offsetValue_ = executeArguments1_(frameValue);
                            offsetValue = RubyTypesGen.expectImplicitInteger(offsetValue_, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException e) {
                        return getNext().executeDynamicObject_(frameValue, pointerValue, e.getResult());
                    }
                    return this.root.add(pointerValue, offsetValue);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object pointerValue, Object offsetValue) {
                    // The slow path checks against the implicit type recorded at creation, so a
                    // value of another source type falls through to the next node instead of being
                    // converted differently.
                    if ((pointerValue instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(offsetValue, this.arguments1ImplicitType)) {
                        DynamicObject pointerValue_ = (DynamicObject) pointerValue;
                        int offsetValue_ = RubyTypesGen.asImplicitInteger(offsetValue, this.arguments1ImplicitType);
                        return this.root.add(pointerValue_, offsetValue_);
                    } else {
                        return getNext().executeDynamicObject_(frameValue, pointerValue, offsetValue);
                    }
                }

                static BaseNode_ create(PointerPrimitiveNodesFactory.PointerAddPrimitiveNodeFactory.PointerAddPrimitiveNodeGen root, Object offsetValue) {
                    return new Add0Node_(root, offsetValue);
                }

            }

            @GeneratedBy(methodName = "add(DynamicObject, long)", value = PointerPrimitiveNodes.PointerAddPrimitiveNode.class)
            private static final class Add1Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                Add1Node_(PointerPrimitiveNodesFactory.PointerAddPrimitiveNodeFactory.PointerAddPrimitiveNodeGen root, Object offsetValue) {
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(offsetValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments1ImplicitType == ((Add1Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject pointerValue;
                    try {
                        pointerValue = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException e) {
                        Object offsetValue = executeArguments1_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, e.getResult(), offsetValue);
                    }
                    long offsetValue;
                    try {
                        if (this.arguments1ImplicitType == long.class) {
                            offsetValue = this.root.arguments1_.executeLong(frameValue);
                        } else if (this.arguments1ImplicitType == int.class) {
                            offsetValue = RubyTypes.promoteToLong(this.root.arguments1_.executeInteger(frameValue));
                        } else {
                            Object offsetValue_ = executeArguments1_(frameValue);
                            offsetValue = RubyTypesGen.expectImplicitLong(offsetValue_, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException e) {
                        return getNext().executeDynamicObject_(frameValue, pointerValue, e.getResult());
                    }
                    return this.root.add(pointerValue, offsetValue);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object pointerValue, Object offsetValue) {
                    if ((pointerValue instanceof DynamicObject) && RubyTypesGen.isImplicitLong(offsetValue, this.arguments1ImplicitType)) {
                        DynamicObject pointerValue_ = (DynamicObject) pointerValue;
                        long offsetValue_ = RubyTypesGen.asImplicitLong(offsetValue, this.arguments1ImplicitType);
                        return this.root.add(pointerValue_, offsetValue_);
                    } else {
                        return getNext().executeDynamicObject_(frameValue, pointerValue, offsetValue);
                    }
                }

                static BaseNode_ create(PointerPrimitiveNodesFactory.PointerAddPrimitiveNodeFactory.PointerAddPrimitiveNodeGen root, Object offsetValue) {
                    return new Add1Node_(root, offsetValue);
                }

            }

        }
    }

    @GeneratedBy(PointerPrimitiveNodes.PointerReadIntPrimitiveNode.class)
    public static final class PointerReadIntPrimitiveNodeFactory implements NodeFactory<PointerPrimitiveNodes.PointerReadIntPrimitiveNode> {

        private static PointerReadIntPrimitiveNodeFactory pointerReadIntPrimitiveNodeFactoryInstance;

        private PointerReadIntPrimitiveNodeFactory() {
        }

        @Override
        public Class<PointerPrimitiveNodes.PointerReadIntPrimitiveNode> getNodeClass() {
            return PointerPrimitiveNodes.PointerReadIntPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class[]{RubyNode.class, RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[]{RubyNode[].class})});
        }

        @Override
        public PointerPrimitiveNodes.PointerReadIntPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return PointerPrimitiveNodesFactory.PointerReadIntPrimitiveNodeFactory.create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<PointerPrimitiveNodes.PointerReadIntPrimitiveNode> getInstance() {
            if (pointerReadIntPrimitiveNodeFactoryInstance == null) {
                pointerReadIntPrimitiveNodeFactoryInstance = new PointerReadIntPrimitiveNodeFactory();
            }
            return pointerReadIntPrimitiveNodeFactoryInstance;
        }

        public static PointerPrimitiveNodes.PointerReadIntPrimitiveNode create(RubyNode[] arguments) {
            return new PointerReadIntPrimitiveNodeGen(arguments);
        }

        @GeneratedBy(PointerPrimitiveNodes.PointerReadIntPrimitiveNode.class)
        public static final class PointerReadIntPrimitiveNodeGen extends PointerPrimitiveNodes.PointerReadIntPrimitiveNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private PointerReadIntPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                // This node has a single fixed specialization, so it always reports monomorphic
                // cost.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeInteger(frameValue);
            }

            /**
             * The pointer must evaluate to a DynamicObject and the second child to a boolean; any
             * other type raises UnsupportedSpecializationException.
             */
            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject pointerValue;
                try {
                    pointerValue = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException e) {
                    // The second child is still evaluated so both argument values can be reported
                    // in the exception.
                    Object signedValue_ = this.arguments1_.execute(frameValue);
                    throw unsupported(e.getResult(), signedValue_);
                }
                boolean signedValue;
                try {
                    signedValue = this.arguments1_.executeBoolean(frameValue);
                } catch (UnexpectedResultException e) {
                    throw unsupported(pointerValue, e.getResult());
                }
                // When isSigned rejects the flag the read is not attempted and the call is
                // reported as unsupported.
                if (isSigned(signedValue)) {
                    return readInt(pointerValue, signedValue);
                }
                throw unsupported(pointerValue, signedValue);
            }

            private UnsupportedSpecializationException unsupported(Object pointerValue, Object signedValue) {
                // The first unsupported call invalidates compiled code once, so the throw path is
                // not compiled under the assumption that it never happens.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, pointerValue, signedValue);
            }
        }
    }
}
