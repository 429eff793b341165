package org.jruby.truffle.cext;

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
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(CExtNodes.class)
public final class CExtNodesFactory {

    @GeneratedBy(CExtNodes.FromNativeHandleNode.class)
    public static final class FromNativeHandleNodeFactory implements NodeFactory<CExtNodes.FromNativeHandleNode> {

        private static FromNativeHandleNodeFactory fromNativeHandleNodeFactoryInstance;

        private FromNativeHandleNodeFactory() {
        }

        @Override
        public Class<CExtNodes.FromNativeHandleNode> getNodeClass() {
            return CExtNodes.FromNativeHandleNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public CExtNodes.FromNativeHandleNode createNode(Object... arguments) {
            // A single null argument is accepted and passes through to create as a null array.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<CExtNodes.FromNativeHandleNode> getInstance() {
            // The instance is created lazily without synchronization. Racing callers may each
            // build a factory, but every instance behaves the same.
            if (fromNativeHandleNodeFactoryInstance == null) {
                fromNativeHandleNodeFactoryInstance = new FromNativeHandleNodeFactory();
            }
            return fromNativeHandleNodeFactoryInstance;
        }

        public static CExtNodes.FromNativeHandleNode create(
                RubyNode[] arguments) {
            return new FromNativeHandleNodeGen(arguments);
        }

        @GeneratedBy(CExtNodes.FromNativeHandleNode.class)
        public static final class FromNativeHandleNodeGen extends CExtNodes.FromNativeHandleNode implements SpecializedNode {

            @Node.Child
            private RubyNode arguments0_;

            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;

            @Node.Child
            private BaseNode_ specialization_;

            private FromNativeHandleNodeGen(
                    RubyNode[] arguments) {
                // Only the first element of the array is used as the child. A null or empty array
                // leaves no child, and any read through it would then fail.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Each node starts uninitialized and picks its specialization from the first value
                // it sees.
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(
                    VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(
                    VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public DynamicObject executeDynamicObject(
                    VirtualFrame frameValue) {
                return specialization_.executeDynamicObject(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // A copied node tree still points its specialization nodes at the old root;
                // updateRoot rebinds them to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(CExtNodes.FromNativeHandleNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected FromNativeHandleNodeGen root;

                BaseNode_(FromNativeHandleNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (FromNativeHandleNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_ };
                }

                public final Object acceptAndExecute(
                        Frame frameValue, Object arguments0Value) {
                    return this.executeDynamicObject_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract DynamicObject executeDynamicObject_(
                        VirtualFrame frameValue, Object arguments0Value);

                public Object execute(
                        VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_);
                }

                public void executeVoid(
                        VirtualFrame frameValue) {
                    // The result is dropped, but the child and the specialization still run for
                    // their side effects.
                    execute(frameValue);
                    return;
                }

                public DynamicObject executeDynamicObject(
                        VirtualFrame frameValue) {
                    // The cast is needed because execute returns Object; every
                    // executeDynamicObject_ result is already a DynamicObject.
                    return (DynamicObject) execute(frameValue);
                }

                protected final SpecializationNode createNext(
                        Frame frameValue, Object arguments0Value) {
                    SpecializationNode result;
                    // Only a value that RubyTypesGen accepts as an implicit long gets a
                    // specialization. Any other value yields null, which leaves no specialization
                    // to handle it.
                    if (RubyTypesGen.isImplicitLong(arguments0Value)) {
                        result = FromNativeHandleNode_.create(root, arguments0Value);
                    } else {
                        result = null;
                    }

                    return result;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                protected final Object executeArguments0_(
                        Frame frameValue) {
                    // The read of arguments0Type_ happens once per call, so each call follows a
                    // single branch even if another call resets the field while it runs.
                    Class<?> arguments0Type_ = root.arguments0Type_;
                    try {
                        // int and long are checked before the generic path so a child that always
                        // produces primitives can be read without boxing.
                        if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == long.class) {
                            return root.arguments0_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // A null type means the child has never run; leaving compiled code
                            // here lets the first observed value pick the quickened read used from
                            // then on.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments0_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments0Type_ = (_type);
                            }
                        } else {
                            return root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // quickened type assumption failed -> reset quickening, return result
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(CExtNodes.FromNativeHandleNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(FromNativeHandleNodeGen root) {
                    // Integer.MAX_VALUE as the index places the uninitialized node last in the
                    // chain, behind every real specialization.
                    super(root, Integer.MAX_VALUE);
                }

                public DynamicObject executeDynamicObject_(
                        VirtualFrame frameValue, Object arguments0Value) {
                    return (DynamicObject) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(FromNativeHandleNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(CExtNodes.FromNativeHandleNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(FromNativeHandleNodeGen root) {
                    // Index 0 places the polymorphic node at the head of the chain, ahead of the
                    // fromNativeHandle(long) specialization at index 1.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value
                    ) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                public DynamicObject executeDynamicObject_(
                        VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(FromNativeHandleNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "fromNativeHandle(long)", value = CExtNodes.FromNativeHandleNode.class)
            private static final class FromNativeHandleNode_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                FromNativeHandleNode_(FromNativeHandleNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    // The concrete class behind the implicit long (for example int or long) is
                    // fixed at creation. Calls then use the matching typed read, and a value of
                    // another class goes to the next node.
                    arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two instances count as the same specialization only when they also share the
                    // implicit source type. An int-fed node and a long-fed node can therefore sit
                    // side by side in the chain.
                    return super.isSame(other) && arguments0ImplicitType == ((FromNativeHandleNode_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(
                        VirtualFrame frameValue) {
                    return executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(
                        VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        if (this.arguments0ImplicitType == long.class) {
                            arguments0Value_ = root.arguments0_.executeLong((VirtualFrame) frameValue); // implicit
                        } else if (this.arguments0ImplicitType == int.class) {
                            // An int from the child is widened to long here, so fromNativeHandle
                            // always receives a long. For example, int 7 becomes 7L.
                            arguments0Value_ = RubyTypes.promoteToLong(root.arguments0_.executeInteger((VirtualFrame) frameValue)); // implicitTrusted
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitLong(arguments0Value__, this.arguments0ImplicitType); // implicit
                        }
                    } catch (UnexpectedResultException ex) {
                        // When the typed read fails, the value it did produce is handed down the
                        // chain rather than lost, so the child is not run a second time.
                        return getNext().executeDynamicObject_(frameValue, ex.getResult());
                    }
                    return root.fromNativeHandle(arguments0Value_);
                }

                public DynamicObject executeDynamicObject_(
                        VirtualFrame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitLong(arguments0Value, this.arguments0ImplicitType)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, this.arguments0ImplicitType);
                        return root.fromNativeHandle(arguments0Value_);
                    }

                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(FromNativeHandleNodeGen root, Object arguments0Value) {
                    return new FromNativeHandleNode_(root, arguments0Value);
                }

            }

        }
    }
}
