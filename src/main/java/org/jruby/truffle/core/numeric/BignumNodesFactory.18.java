package org.jruby.truffle.core.numeric;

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
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(BignumNodes.class)
public final class BignumNodesFactory {

    @GeneratedBy(BignumNodes.ToSNode.class)
    @SuppressWarnings("unchecked")
    public static final class ToSNodeFactory implements NodeFactory<BignumNodes.ToSNode> {

        private ToSNodeFactory() {
        }

        @Override
        public Class<BignumNodes.ToSNode> getNodeClass() {
            return BignumNodes.ToSNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Execution takes two child values, but the node is built from a single RubyNode[]
            // holding them.
            return Arrays.asList(org.jruby.truffle.language.RubyNode.class, org.jruby.truffle.language.RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(org.jruby.truffle.language.RubyNode[].class));
        }

        @Override
        public BignumNodes.ToSNode createNode(Object... arguments) {
            // Exactly one argument is accepted: a RubyNode[] or null. Any other count or type is
            // rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.language.RubyNode[])) {
                return create((org.jruby.truffle.language.RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static ToSNodeFactory toSNodeFactoryInstance = null;

        public static NodeFactory<BignumNodes.ToSNode> getInstance() {
            // The instance is created on first request and reused after that.
            if (toSNodeFactoryInstance == null) {
                toSNodeFactoryInstance = new BignumNodesFactory.ToSNodeFactory();
            }
            return toSNodeFactoryInstance;
        }

        public static BignumNodes.ToSNode create(org.jruby.truffle.language.RubyNode[] arguments) {
            return new BignumNodesFactory.ToSNodeFactory.ToSNodeGen(arguments);
        }

        @GeneratedBy(BignumNodes.ToSNode.class)
        public static final class ToSNodeGen extends BignumNodes.ToSNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private java.lang.Class<?> arguments1Type_;
            @Node.Child private BaseNode_ specialization_;

            private ToSNodeGen(org.jruby.truffle.language.RubyNode[] arguments) {
                // A null or short array leaves the missing children null rather than failing here.
                this.arguments0_ = (((arguments != null) && 0 < arguments.length) ? arguments[0] : null);
                this.arguments1_ = (((arguments != null) && 1 < arguments.length) ? arguments[1] : null);
                // Every node starts uninitialized and specializes on its first execution.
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
                // The copied root must be re-linked into its specialization nodes. Otherwise the
                // copy's chain would still read the original node's children and cached type.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BignumNodes.ToSNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected BignumNodesFactory.ToSNodeFactory.ToSNodeGen root;

                BaseNode_(BignumNodesFactory.ToSNodeFactory.ToSNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (BignumNodesFactory.ToSNodeFactory.ToSNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The order must match arguments0_ then arguments1_, the order the values are
                    // passed in everywhere else.
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    // The receiver is always evaluated before the second argument.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    // The cast holds because every executeDynamicObject_ returns a DynamicObject.
                    return (DynamicObject) execute(frameValue);
                }

                /**
                 * Picks the specialization for the values just seen. NotProvided is tested before
                 * the implicit integer case, and both require a DynamicObject receiver. A null
                 * result means neither toS variant applies to these values.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        if (((arguments1Value instanceof NotProvided))) {
                            return ToS0Node_.create(root);
                        }
                        if (((RubyTypesGen.isImplicitInteger(arguments1Value)))) {
                            return ToS1Node_.create(root, arguments1Value);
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
                 * Reads the second child according to the type cached on the root. A cached type
                 * of null means it has not run yet. int.class means it has only produced Integers
                 * so far, so executeInteger can skip boxing. Object.class means the generic
                 * execute path is used from then on.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == (int.class)) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // The first read changes compilation-final state, so compiled code
                            // that assumed the old value is invalidated before the write.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments1_.execute((VirtualFrame) frameValue);
                                _type = (_value instanceof Integer) ? int.class : Object.class;
                                return _value;
                            } finally {
                                // Runs in finally so a type is recorded even if the child throws;
                                // in that case _type is still Object.class and the int fast path
                                // is never tried.
                                root.arguments1Type_ = _type;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The demotion to Object.class is one-way: once the child returns a
                        // non-int, the int path is never used again. The boxed value from the
                        // exception is still returned, so this evaluation is not lost.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(BignumNodes.ToSNode.class)
            private static final class UninitializedNode_ extends BignumNodesFactory.ToSNodeFactory.ToSNodeGen.BaseNode_ {

                UninitializedNode_(BignumNodesFactory.ToSNodeFactory.ToSNodeGen root) {
                    // Gets Integer.MAX_VALUE as its index, the highest here (polymorphic 0, ToS0
                    // 1, ToS1 2).
                    super(root, 2147483647);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Both toS variants return DynamicObject, so the result of specializing can be
                    // cast.
                    return (DynamicObject) this.uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BignumNodesFactory.ToSNodeFactory.ToSNodeGen.BaseNode_ create(BignumNodesFactory.ToSNodeFactory.ToSNodeGen root) {
                    return new BignumNodesFactory.ToSNodeFactory.ToSNodeGen.UninitializedNode_(root);
                }
            }

            @GeneratedBy(BignumNodes.ToSNode.class)
            private static final class PolymorphicNode_ extends BignumNodesFactory.ToSNodeFactory.ToSNodeGen.BaseNode_ {

                PolymorphicNode_(BignumNodesFactory.ToSNodeFactory.ToSNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Merging into the polymorphic node keeps the chain of specializations already
                    // created and adds the new one.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The polymorphic head does no work itself and hands every call to the chain
                    // behind it.
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BignumNodesFactory.ToSNodeFactory.ToSNodeGen.BaseNode_ create(BignumNodesFactory.ToSNodeFactory.ToSNodeGen root) {
                    return new BignumNodesFactory.ToSNodeFactory.ToSNodeGen.PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "toS(DynamicObject, NotProvided)", value = BignumNodes.ToSNode.class)
            private static final class ToS0Node_ extends BignumNodesFactory.ToSNodeFactory.ToSNodeGen.BaseNode_ {

                ToS0Node_(BignumNodesFactory.ToSNodeFactory.ToSNodeGen root) {
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The guard is checked again because values reach this node through the chain
                    // from other specializations. On a mismatch it forwards to the next node
                    // rather than failing.
                    if ((arguments0Value instanceof DynamicObject) && ((arguments1Value instanceof NotProvided))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        return root.toS(arguments0Value_, arguments1Value_);
                    }
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BignumNodesFactory.ToSNodeFactory.ToSNodeGen.BaseNode_ create(BignumNodesFactory.ToSNodeFactory.ToSNodeGen root) {
                    return new BignumNodesFactory.ToSNodeFactory.ToSNodeGen.ToS0Node_(root);
                }
            }

            @GeneratedBy(methodName = "toS(DynamicObject, int)", value = BignumNodes.ToSNode.class)
            private static final class ToS1Node_ extends BignumNodesFactory.ToSNodeFactory.ToSNodeGen.BaseNode_ {

                /**
                 * Remembers which class the implicit integer arrived as, so later values are
                 * converted the same way.
                 */
                private final Class<?> arguments1ImplicitType;

                ToS1Node_(BignumNodesFactory.ToSNodeFactory.ToSNodeGen root, Object arguments1Value) {
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two ToS1 nodes count as the same only if they convert from the same implicit
                    // type. Otherwise a node for another source type would be treated as a
                    // duplicate.
                    return super.isSame(other) && this.arguments1ImplicitType == ((BignumNodesFactory.ToSNodeFactory.ToSNodeGen.ToS1Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The receiver was not a DynamicObject, but the second child is still
                        // evaluated before falling through. This way both children run exactly
                        // once, in order, on every path.
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        // With an int source type the child is asked for an int directly. Any
                        // other implicit source goes through executeArguments1_ and is converted
                        // with the remembered type. A failed conversion lands in the catch below.
                        if (this.arguments1ImplicitType == (int.class)) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The receiver is already evaluated here, so it is passed on together with
                        // the unexpected second value instead of evaluating it again.
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.toS(arguments0Value_, arguments1Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Accepts the second value only if it matches this node's implicit type,
                    // keeping it consistent with the typed fast path above.
                    if ((arguments0Value instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        return root.toS(arguments0Value_, arguments1Value_);
                    }
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BignumNodesFactory.ToSNodeFactory.ToSNodeGen.BaseNode_ create(BignumNodesFactory.ToSNodeFactory.ToSNodeGen root, Object arguments1Value) {
                    return new BignumNodesFactory.ToSNodeFactory.ToSNodeGen.ToS1Node_(root, arguments1Value);
                }
            }
        }
    }

    @GeneratedBy(BignumNodes.AllocateNode.class)
    @SuppressWarnings("unchecked")
    public static final class AllocateNodeFactory implements NodeFactory<BignumNodes.AllocateNode> {

        private AllocateNodeFactory() {
        }

        @Override
        public Class<BignumNodes.AllocateNode> getNodeClass() {
            return BignumNodes.AllocateNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(org.jruby.truffle.language.RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(org.jruby.truffle.language.RubyNode.class));
        }

        @Override
        public BignumNodes.AllocateNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.language.RubyNode)) {
                return create((org.jruby.truffle.language.RubyNode) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static AllocateNodeFactory allocateNodeFactoryInstance = null;

        public static NodeFactory<BignumNodes.AllocateNode> getInstance() {
            // Same lazy single instance as the other factory.
            if (allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance = new BignumNodesFactory.AllocateNodeFactory();
            }
            return allocateNodeFactoryInstance;
        }

        public static BignumNodes.AllocateNode create(org.jruby.truffle.language.RubyNode operand) {
            return new BignumNodesFactory.AllocateNodeFactory.AllocateNodeGen(operand);
        }

        @GeneratedBy(BignumNodes.AllocateNode.class)
        public static final class AllocateNodeGen extends BignumNodes.AllocateNode {

            @Node.Child private RubyNode operand_;
            /**
             * Set on the first unsupported operand so that compiled code is invalidated only once.
             * Later unsupported values throw without another invalidation.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private AllocateNodeGen(org.jruby.truffle.language.RubyNode operand) {
                this.operand_ = operand;
            }

            @Override
            public org.jruby.truffle.language.RubyNode getOperand() {
                return this.operand_;
            }

            @Override
            public NodeCost getCost() {
                // There is a single specialization, so the cost is fixed.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject operandValue_;
                try {
                    // Only a DynamicObject operand is supported. Any other value is reported with
                    // the offending value attached.
                    operandValue_ = this.operand_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw this.unsupported(ex.getResult());
                }
                return this.allocate(operandValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object operandValue) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {operand_}, new Object[] {operandValue});
            }
        }
    }

}
