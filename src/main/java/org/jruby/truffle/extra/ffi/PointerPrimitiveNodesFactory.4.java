package org.jruby.truffle.extra.ffi;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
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

@GeneratedBy(PointerPrimitiveNodes.class)
public final class PointerPrimitiveNodesFactory {

    @GeneratedBy(PointerPrimitiveNodes.PointerReadStringPrimitiveNode.class)
    public static final class PointerReadStringPrimitiveNodeFactory implements NodeFactory<PointerPrimitiveNodes.PointerReadStringPrimitiveNode> {

        private PointerReadStringPrimitiveNodeFactory() {
        }

        @Override
        public PointerPrimitiveNodes.PointerReadStringPrimitiveNode createNode(Object... arguments) {
            // Only a single RubyNode[] argument, or a null array, is accepted. This matches
            // getNodeSignatures, and anything else is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<PointerPrimitiveNodes.PointerReadStringPrimitiveNode> getNodeClass() {
            return PointerPrimitiveNodes.PointerReadStringPrimitiveNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two child slots: the pointer object and the value that readString takes as an int.
            return Arrays.<Class<? extends Node>>asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(RubyNode[].class));
        }

        /**
         * Lazy singleton without synchronization. Concurrent first calls may each build an
         * instance, which is harmless because the factory holds no state.
         */
        public static NodeFactory<PointerPrimitiveNodes.PointerReadStringPrimitiveNode> getInstance() {
            if (pointerReadStringPrimitiveNodeFactoryInstance == null) {
                pointerReadStringPrimitiveNodeFactoryInstance = new PointerReadStringPrimitiveNodeFactory();
            }
            return pointerReadStringPrimitiveNodeFactoryInstance;
        }

        private static PointerReadStringPrimitiveNodeFactory pointerReadStringPrimitiveNodeFactoryInstance;

        public static PointerPrimitiveNodes.PointerReadStringPrimitiveNode create(RubyNode[] arguments) {
            return new PointerReadStringPrimitiveNodeGen(arguments);
        }

        @GeneratedBy(PointerPrimitiveNodes.PointerReadStringPrimitiveNode.class)
        public static final class PointerReadStringPrimitiveNodeGen extends PointerPrimitiveNodes.PointerReadStringPrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Node.Child private BaseNode_ specialization_;

            private PointerReadStringPrimitiveNodeGen(RubyNode[] arguments) {
                // A missing or short argument array leaves the child null. Executing that slot
                // would then fail, so callers are expected to pass exactly two nodes.
                this.arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
                this.arguments1_ = (arguments != null && 1 < arguments.length) ? arguments[1] : null;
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
                // After a copy, the specialization nodes still point at the old root. updateRoot
                // re-targets them to the copy, since BaseNode_.root is used to reach the children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(PointerPrimitiveNodes.PointerReadStringPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Root is compilation-final and is only reset through setRoot during a deep copy.
                 */
                @CompilerDirectives.CompilationFinal protected PointerReadStringPrimitiveNodeGen root;

                BaseNode_(PointerReadStringPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (PointerReadStringPrimitiveNodeGen) root;
                }

                /**
                 * Order matters: index 0 and 1 must match the argument positions used in
                 * acceptAndExecute and createNext.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    return (DynamicObject) execute(frameValue);
                }

                /**
                 * Chooses a specialization from the first observed values. readString applies only
                 * to a DynamicObject together with an implicit integer. A null result means no
                 * specialization fits, and the SpecializationNode machinery handles that case.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            return ReadStringNode_.create(root, arguments1Value);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }

                /**
                 * Returns the second argument's value while learning its type once. When
                 * arguments1Type_ is null, it runs the generic execute, records int.class only if
                 * the result is an Integer, and otherwise records Object.class. Later calls then
                 * take either the executeInteger path or the generic path.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // arguments1Type_ is compilation-final, so compiled code must be
                            // invalidated before it changes. Otherwise compiled code would keep a
                            // stale type assumption.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Object _value;
                            Class<?> _type = Object.class;
                            try {
                                _value = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                            } finally {
                                // This write sits in finally so the type is recorded even if the
                                // child throws. A failing first evaluation still leaves
                                // arguments1Type_ non-null, so the slow learning branch never runs
                                // again.
                                root.arguments1Type_ = _type;
                            }
                            return _value;
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(PointerPrimitiveNodes.PointerReadStringPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(PointerReadStringPrimitiveNodeGen root) {
                    // Integer.MAX_VALUE orders the uninitialized node last in the chain, so real
                    // specializations are always tried before it triggers rewriting.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(PointerReadStringPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(PointerPrimitiveNodes.PointerReadStringPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(PointerReadStringPrimitiveNodeGen root) {
                    // Index 0 puts the polymorphic head in front of every concrete specialization.
                    // It only forwards calls to the next node.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Merging into a polymorphic chain keeps the existing specializations and
                    // appends the new one, rather than replacing the chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(PointerReadStringPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "readString(DynamicObject, int)", value = PointerPrimitiveNodes.PointerReadStringPrimitiveNode.class)
            private static final class ReadStringNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                ReadStringNode_(PointerReadStringPrimitiveNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                /**
                 * Two ReadStringNode_ instances count as the same specialization only if they
                 * convert the second argument from the same implicit class. An int-sourced node
                 * and a node with another source class can therefore both sit in the chain.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((ReadStringNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject(frameValue);
                }

                @Override
                public  DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    // Fast path. It asks the first child directly for a DynamicObject. On a
                    // mismatch, the second argument is still evaluated here, so both children
                    // always run in the same order before the call is handed to the next
                    // specialization with the boxed values.
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        // The integer source class is fixed when this node is created. When it is
                        // int, the child is asked for an int directly. Any other implicit source
                        // goes through the generic value and is converted with
                        // expectImplicitInteger.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The second value does not fit this specialization's implicit type. The
                        // already-evaluated first value is passed along with it, so no child is
                        // executed twice.
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.readString(arguments0Value_, arguments1Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Generic entry used by the chain and by fallbacks. It only claims the call
                    // when both types match this node's recorded implicit class, and otherwise
                    // defers to the next node.
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                            return root.readString(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(PointerReadStringPrimitiveNodeGen root, Object arguments1Value) {
                    return new ReadStringNode_(root, arguments1Value);
                }

            }
        }
    }

    @GeneratedBy(PointerPrimitiveNodes.PointerSetAutoreleasePrimitiveNode.class)
    public static final class PointerSetAutoreleasePrimitiveNodeFactory implements NodeFactory<PointerPrimitiveNodes.PointerSetAutoreleasePrimitiveNode> {

        private PointerSetAutoreleasePrimitiveNodeFactory() {
        }

        @Override
        public PointerPrimitiveNodes.PointerSetAutoreleasePrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<PointerPrimitiveNodes.PointerSetAutoreleasePrimitiveNode> getNodeClass() {
            return PointerPrimitiveNodes.PointerSetAutoreleasePrimitiveNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.<Class<? extends Node>>asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(RubyNode[].class));
        }

        public static NodeFactory<PointerPrimitiveNodes.PointerSetAutoreleasePrimitiveNode> getInstance() {
            if (pointerSetAutoreleasePrimitiveNodeFactoryInstance == null) {
                pointerSetAutoreleasePrimitiveNodeFactoryInstance = new PointerSetAutoreleasePrimitiveNodeFactory();
            }
            return pointerSetAutoreleasePrimitiveNodeFactoryInstance;
        }

        private static PointerSetAutoreleasePrimitiveNodeFactory pointerSetAutoreleasePrimitiveNodeFactoryInstance;

        public static PointerPrimitiveNodes.PointerSetAutoreleasePrimitiveNode create(RubyNode[] arguments) {
            return new PointerSetAutoreleasePrimitiveNodeGen(arguments);
        }

        @GeneratedBy(PointerPrimitiveNodes.PointerSetAutoreleasePrimitiveNode.class)
        public static final class PointerSetAutoreleasePrimitiveNodeGen extends PointerPrimitiveNodes.PointerSetAutoreleasePrimitiveNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            /**
             * Set once the first mismatch occurs, so the transfer to the interpreter happens only
             * on the first unsupported call. Later ones just build the exception.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private PointerSetAutoreleasePrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
                this.arguments1_ = (arguments != null && 1 < arguments.length) ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child is still evaluated after the first one fails, so the
                    // exception reports both actual argument values.
                    Object arguments1Value = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                boolean arguments1Value_;
                try {
                    arguments1Value_ = arguments1_.executeBoolean(frameValue);
                } catch (UnexpectedResultException ex) {
                    // A non-boolean second argument has no fallback here. This node has a single
                    // specialization, which is why getCost is always MONOMORPHIC.
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                return setAutorelease(arguments0Value_, arguments1Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, new Object[] {arguments0Value, arguments1Value});
            }

        }
    }

    @GeneratedBy(PointerPrimitiveNodes.PointerSetAtOffsetPrimitiveNode.class)
    public static final class PointerSetAtOffsetPrimitiveNodeFactory implements NodeFactory<PointerPrimitiveNodes.PointerSetAtOffsetPrimitiveNode> {

        private PointerSetAtOffsetPrimitiveNodeFactory() {
        }

        @Override
        public PointerPrimitiveNodes.PointerSetAtOffsetPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<PointerPrimitiveNodes.PointerSetAtOffsetPrimitiveNode> getNodeClass() {
            return PointerPrimitiveNodes.PointerSetAtOffsetPrimitiveNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Four children: execution runs arguments0_ through arguments3_, with arguments1 to
            // arguments3 each keeping its own learned type.
            return Arrays.<Class<? extends Node>>asList(RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(RubyNode[].class));
        }

        public static NodeFactory<PointerPrimitiveNodes.PointerSetAtOffsetPrimitiveNode> getInstance() {
            if (pointerSetAtOffsetPrimitiveNodeFactoryInstance == null) {
                pointerSetAtOffsetPrimitiveNodeFactoryInstance = new PointerSetAtOffsetPrimitiveNodeFactory();
            }
            return pointerSetAtOffsetPrimitiveNodeFactoryInstance;
        }

        private static PointerSetAtOffsetPrimitiveNodeFactory pointerSetAtOffsetPrimitiveNodeFactoryInstance;

        public static PointerPrimitiveNodes.PointerSetAtOffsetPrimitiveNode create(RubyNode[] arguments) {
            return new PointerSetAtOffsetPrimitiveNodeGen(arguments);
        }

        @GeneratedBy(PointerPrimitiveNodes.PointerSetAtOffsetPrimitiveNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class PointerSetAtOffsetPrimitiveNodeGen extends PointerPrimitiveNodes.PointerSetAtOffsetPrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @Node.Child private RubyNode arguments3_;
            /**
             * Each type field starts as null and is filled on first execution, the same way
             * arguments1Type_ is in the read-string node. As compilation-final fields, changing
             * them requires invalidation.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments3Type_;
            @Node.Child private BaseNode_ specialization_;

        }
    }

}
