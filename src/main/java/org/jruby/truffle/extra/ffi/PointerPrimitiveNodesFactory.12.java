package org.jruby.truffle.extra.ffi;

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
import org.jruby.truffle.language.RubyTypesGen;

/*
 * Generated node factories and specialised node implementations for the pointer primitives.
 */
@GeneratedBy(PointerPrimitiveNodes.class)
public final class PointerPrimitiveNodesFactory {

    @GeneratedBy(PointerPrimitiveNodes.PointerReadStringToNullPrimitiveNode.class)
    public static final class PointerReadStringToNullPrimitiveNodeFactory implements NodeFactory<PointerPrimitiveNodes.PointerReadStringToNullPrimitiveNode> {

        private static PointerReadStringToNullPrimitiveNodeFactory pointerReadStringToNullPrimitiveNodeFactoryInstance;

        private PointerReadStringToNullPrimitiveNodeFactory() {
        }

        public Class<PointerPrimitiveNodes.PointerReadStringToNullPrimitiveNode> getNodeClass() {
            return PointerPrimitiveNodes.PointerReadStringToNullPrimitiveNode.class;
        }

        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(
                        RubyNode[].class));
        }

        public PointerPrimitiveNodes.PointerReadStringToNullPrimitiveNode createNode(Object... arguments) {
            // Only a single RubyNode[] argument, or null, is accepted; anything else is rejected
            // instead of being cast.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<PointerPrimitiveNodes.PointerReadStringToNullPrimitiveNode> getInstance() {
            // Lazily created singleton with no synchronization, so two racing threads may each
            // build an instance; this is harmless because the factory holds no state.
            if (pointerReadStringToNullPrimitiveNodeFactoryInstance == null) {
                pointerReadStringToNullPrimitiveNodeFactoryInstance = new PointerReadStringToNullPrimitiveNodeFactory();
            }
            return pointerReadStringToNullPrimitiveNodeFactoryInstance;
        }

        public static PointerPrimitiveNodes.PointerReadStringToNullPrimitiveNode create(RubyNode[] arguments) {
            return new PointerReadStringToNullPrimitiveNodeGen(arguments);
        }


        @GeneratedBy(PointerPrimitiveNodes.PointerReadStringToNullPrimitiveNode.class)
        public static final class PointerReadStringToNullPrimitiveNodeGen extends PointerPrimitiveNodes.PointerReadStringToNullPrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            private PointerReadStringToNullPrimitiveNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the child null; no check is made here, so executing
                // such a node fails when the child is read.
                this.arguments0_ = (((arguments != null) && (0 < arguments.length)) ? arguments[0] : null);
                this.specialization_ = UninitializedNode_.create(this);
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
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Node deepCopy() {
                // After a copy, the specialization nodes must point back to the new root rather
                // than the old one, otherwise they would read children of the original tree.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(PointerPrimitiveNodes.PointerReadStringToNullPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Compilation-final because the root only changes through setRoot when the tree is
                 * copied, so compiled code may treat it as a constant.
                 */
                @CompilerDirectives.CompilationFinal protected PointerReadStringToNullPrimitiveNodeGen root;

                BaseNode_(final PointerReadStringToNullPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (PointerReadStringToNullPrimitiveNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // Entry point used when the chain is rewritten with values already evaluated,
                    // so the children are not run a second time.
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value = root.arguments0_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Chooses the specialization from the first value: a DynamicObject that is a null
                 * pointer goes to readNullPointer, any other DynamicObject to readStringToNull,
                 * and a value that is not a DynamicObject gets no specialization.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // The two guards are exact complements, so for any DynamicObject only one
                        // of the two specializations can match.
                        if (RubyGuards.isNullPointer(arguments0Value_)) {
                            return ReadNullPointerNode_.create(root);
                        } else {
                            return ReadStringToNullNode_.create(root);
                        }
                    } else {
                        return null;
                    }
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(PointerPrimitiveNodes.PointerReadStringToNullPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(PointerReadStringToNullPrimitiveNodeGen root) {
                    // Integer.MAX_VALUE ranks the uninitialized node after every real
                    // specialization, so it stays at the end of the chain and is only reached when
                    // nothing else matches.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    // The first execution goes through uninitialized(), which picks and installs a
                    // specialization and then runs it; the cast relies on every specialization
                    // returning a DynamicObject.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(PointerReadStringToNullPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(PointerPrimitiveNodes.PointerReadStringToNullPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(PointerReadStringToNullPrimitiveNodeGen root) {
                    // Index 0 keeps the polymorphic node ahead of the specializations it
                    // dispatches to.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Once several specializations exist, a newly created one is merged into the
                    // polymorphic chain rather than replacing the node.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(PointerReadStringToNullPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "readNullPointer(DynamicObject)", value = PointerPrimitiveNodes.PointerReadStringToNullPrimitiveNode.class)
            private static final class ReadNullPointerNode_ extends BaseNode_ {

                ReadNullPointerNode_(PointerReadStringToNullPrimitiveNodeGen root) {
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    // The guard is checked again on each call because this node can sit in a chain
                    // next to other specializations; a value that fails it is passed to the next
                    // node.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isNullPointer(arguments0Value_)) {
                            return root.readNullPointer(arguments0Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(PointerReadStringToNullPrimitiveNodeGen root) {
                    return new ReadNullPointerNode_(root);
                }
            }

            @GeneratedBy(methodName = "readStringToNull(DynamicObject)", value = PointerPrimitiveNodes.PointerReadStringToNullPrimitiveNode.class)
            private static final class ReadStringToNullNode_ extends BaseNode_ {

                ReadStringToNullNode_(PointerReadStringToNullPrimitiveNodeGen root) {
                    super(root, 2);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Negated null-pointer guard: null pointers fall through to the next node
                        // so they reach readNullPointer.
                        if (!(RubyGuards.isNullPointer(arguments0Value_))) {
                            return root.readStringToNull(arguments0Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(PointerReadStringToNullPrimitiveNodeGen root) {
                    return new ReadStringToNullNode_(root);
                }
            }
        }
    }

    @GeneratedBy(PointerPrimitiveNodes.PointerWriteIntPrimitiveNode.class)
    public static final class PointerWriteIntPrimitiveNodeFactory implements NodeFactory<PointerPrimitiveNodes.PointerWriteIntPrimitiveNode> {

        private static PointerWriteIntPrimitiveNodeFactory pointerWriteIntPrimitiveNodeFactoryInstance;

        private PointerWriteIntPrimitiveNodeFactory() {
        }

        public Class<PointerPrimitiveNodes.PointerWriteIntPrimitiveNode> getNodeClass() {
            return PointerPrimitiveNodes.PointerWriteIntPrimitiveNode.class;
        }

        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(
                        RubyNode[].class));
        }

        public PointerPrimitiveNodes.PointerWriteIntPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<PointerPrimitiveNodes.PointerWriteIntPrimitiveNode> getInstance() {
            if (pointerWriteIntPrimitiveNodeFactoryInstance == null) {
                pointerWriteIntPrimitiveNodeFactoryInstance = new PointerWriteIntPrimitiveNodeFactory();
            }
            return pointerWriteIntPrimitiveNodeFactoryInstance;
        }

        public static PointerPrimitiveNodes.PointerWriteIntPrimitiveNode create(RubyNode[] arguments) {
            return new PointerWriteIntPrimitiveNodeGen(arguments);
        }


        @GeneratedBy(PointerPrimitiveNodes.PointerWriteIntPrimitiveNode.class)
        public static final class PointerWriteIntPrimitiveNodeGen extends PointerPrimitiveNodes.PointerWriteIntPrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Node.Child private BaseNode_ specialization_;

            private PointerWriteIntPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = (((arguments != null) && (0 < arguments.length)) ? arguments[0] : null);
                // Missing trailing arguments are stored as null, so an array with fewer than two
                // nodes yields a node that cannot execute its second child.
                this.arguments1_ = (((arguments != null) && (1 < arguments.length)) ? arguments[1] : null);
                this.specialization_ = UninitializedNode_.create(this);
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
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(PointerPrimitiveNodes.PointerWriteIntPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected PointerWriteIntPrimitiveNodeGen root;

                BaseNode_(final PointerWriteIntPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (PointerWriteIntPrimitiveNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value = root.arguments0_.execute(frameValue);
                    Object arguments1Value = executeArguments1_(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    // The cast is unchecked here; it holds because every specialization of this
                    // node returns a DynamicObject.
                    return (DynamicObject) this.execute(frameValue);
                }

                /**
                 * Only a DynamicObject paired with a value that RubyTypesGen accepts as an
                 * implicit integer is specialized; the class of that value is fixed into the new
                 * node.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value)) {
                        return AddressNode_.create(root, arguments1Value);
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
                 * The observed kind of the second child is cached in arguments1Type_ so later
                 * calls can ask it for an int directly; once it is Object.class the generic
                 * execute path is used from then on.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // First execution only: leaving compiled code here lets the cached
                            // type be set from the value actually seen, and the finally block
                            // records that type even if the child throws.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                    return (_value);
                                } else {
                                    _type = Object.class;
                                    return (_value);
                                }
                            } finally {
                                root.arguments1Type_ = _type;
                            }
                        }
                        return root.arguments1_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The child was asked for an int but produced something else, so the type
                        // cache is widened to Object.class for good and the value it did produce
                        // is passed on unchanged.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(PointerPrimitiveNodes.PointerWriteIntPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(PointerWriteIntPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(PointerWriteIntPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(PointerPrimitiveNodes.PointerWriteIntPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(PointerWriteIntPrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(PointerWriteIntPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "address(DynamicObject, int)", value = PointerPrimitiveNodes.PointerWriteIntPrimitiveNode.class)
            private static final class AddressNode_ extends BaseNode_ {

                /**
                 * The implicit integer class seen when this specialization was made; a value of
                 * another class falls through to the next node instead of being converted.
                 */
                private final Class<?> arguments1ImplicitType;

                AddressNode_(PointerWriteIntPrimitiveNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two address specializations are the same only if they were made for the same
                    // implicit integer class, so a new class adds a separate entry in the chain.
                    return super.isSame(other) && arguments1ImplicitType == ((AddressNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject(frameValue);
                }

                /**
                 * Fast path: each child is asked for the exact type this specialization needs, and
                 * on an UnexpectedResultException the value already computed is handed down the
                 * chain instead of being evaluated again.
                 */
                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The first child failed before the second ran, so the second is evaluated
                        // here to keep the left-to-right order and to run each child exactly once.
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        // When the cached implicit type is int the child is asked for an int
                        // directly; for any other implicit integer class the value is read
                        // generically and converted, throwing if it no longer matches.
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.address(arguments0Value_, arguments1Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        return root.address(arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(PointerWriteIntPrimitiveNodeGen root, Object arguments1Value) {
                    return new AddressNode_(root, arguments1Value);
                }
            }
        }
    }
}
