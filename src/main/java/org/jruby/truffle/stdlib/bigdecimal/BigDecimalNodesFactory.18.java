package org.jruby.truffle.stdlib.bigdecimal;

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
import com.oracle.truffle.api.profiles.BranchProfile;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(BigDecimalNodes.class)
public final class BigDecimalNodesFactory {

    @GeneratedBy(BigDecimalNodes.PrecsNode.class)
    public static final class PrecsNodeFactory implements NodeFactory<BigDecimalNodes.PrecsNode> {

        private static PrecsNodeFactory precsNodeFactoryInstance;

        private PrecsNodeFactory() {
        }

        public Class<BigDecimalNodes.PrecsNode> getNodeClass() {
            return BigDecimalNodes.PrecsNode.class;
        }

        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public BigDecimalNodes.PrecsNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BigDecimalNodes.PrecsNode> getInstance() {
            if (precsNodeFactoryInstance == null) {
                precsNodeFactoryInstance = new PrecsNodeFactory();
            }
            return precsNodeFactoryInstance;
        }

        public static BigDecimalNodes.PrecsNode create(RubyNode[] arguments) {
            return new PrecsNodeGen(arguments);
        }

        @GeneratedBy(BigDecimalNodes.PrecsNode.class)
        public static final class PrecsNodeGen extends BigDecimalNodes.PrecsNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;

            @Node.Child private BaseNode_ specialization_;

            private PrecsNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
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
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.PrecsNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected PrecsNodeGen root;

                BaseNode_(PrecsNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (PrecsNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return PrecsNormalNode_.create(root);
                        } else {
                            return PrecsSpecialNode_.create(root);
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

            }

            @GeneratedBy(BigDecimalNodes.PrecsNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(PrecsNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(PrecsNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BigDecimalNodes.PrecsNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(PrecsNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(PrecsNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "precsNormal(DynamicObject)", value = BigDecimalNodes.PrecsNode.class)
            private static final class PrecsNormalNode_ extends BaseNode_ {

                PrecsNormalNode_(PrecsNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.precsNormal(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(PrecsNodeGen root) {
                    return new PrecsNormalNode_(root);
                }
            }

            @GeneratedBy(methodName = "precsSpecial(DynamicObject)", value = BigDecimalNodes.PrecsNode.class)
            private static final class PrecsSpecialNode_ extends BaseNode_ {

                PrecsSpecialNode_(PrecsNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.precsSpecial(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(PrecsNodeGen root) {
                    return new PrecsSpecialNode_(root);
                }
            }
        }
    }

    @GeneratedBy(BigDecimalNodes.ToFNode.class)
    public static final class ToFNodeFactory implements NodeFactory<BigDecimalNodes.ToFNode> {

        private static ToFNodeFactory toFNodeFactoryInstance;

        private ToFNodeFactory() {
        }

        public Class<BigDecimalNodes.ToFNode> getNodeClass() {
            return BigDecimalNodes.ToFNode.class;
        }

        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public BigDecimalNodes.ToFNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BigDecimalNodes.ToFNode> getInstance() {
            if (toFNodeFactoryInstance == null) {
                toFNodeFactoryInstance = new ToFNodeFactory();
            }
            return toFNodeFactoryInstance;
        }

        public static BigDecimalNodes.ToFNode create(RubyNode[] arguments) {
            return new ToFNodeGen(arguments);
        }

        @GeneratedBy(BigDecimalNodes.ToFNode.class)
        public static final class ToFNodeGen extends BigDecimalNodes.ToFNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;

            @Node.Child private BaseNode_ specialization_;

            private ToFNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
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
            public double executeDouble(VirtualFrame frameValue) {
                return specialization_.executeDouble(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.ToFNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected ToFNodeGen root;

                BaseNode_(ToFNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ToFNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeDouble_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract double executeDouble_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return executeDouble_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public double executeDouble(VirtualFrame frameValue) {
                    return (double) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return ToFNormalNode_.create(root);
                        } else {
                            BranchProfile negInfinityProfile2 = BranchProfile.create();
                            BranchProfile posInfinityProfile2 = BranchProfile.create();
                            BranchProfile negZeroProfile2 = BranchProfile.create();
                            BranchProfile nanProfile2 = BranchProfile.create();
                            return ToFSpecialNode_.create(root, negInfinityProfile2, posInfinityProfile2, negZeroProfile2, nanProfile2);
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

            }

            @GeneratedBy(BigDecimalNodes.ToFNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ToFNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    return (double) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(ToFNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BigDecimalNodes.ToFNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ToFNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return getNext().executeDouble_(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ToFNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "toFNormal(DynamicObject)", value = BigDecimalNodes.ToFNode.class)
            private static final class ToFNormalNode_ extends BaseNode_ {

                ToFNormalNode_(ToFNodeGen root) {
                    super(root, 1);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    if (BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.toFNormal(arguments0Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.toFNormal(arguments0Value_);
                        }
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ToFNodeGen root) {
                    return new ToFNormalNode_(root);
                }
            }

            @GeneratedBy(methodName = "toFSpecial(DynamicObject, BranchProfile, BranchProfile, BranchProfile, BranchProfile)", value = BigDecimalNodes.ToFNode.class)
            private static final class ToFSpecialNode_ extends BaseNode_ {

                private final BranchProfile negInfinityProfile;
                private final BranchProfile posInfinityProfile;
                private final BranchProfile negZeroProfile;
                private final BranchProfile nanProfile;

                ToFSpecialNode_(ToFNodeGen root, BranchProfile negInfinityProfile, BranchProfile posInfinityProfile, BranchProfile negZeroProfile, BranchProfile nanProfile) {
                    super(root, 2);
                    this.negInfinityProfile = negInfinityProfile;
                    this.posInfinityProfile = posInfinityProfile;
                    this.negZeroProfile = negZeroProfile;
                    this.nanProfile = nanProfile;
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    if (!BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.toFSpecial(arguments0Value_, this.negInfinityProfile, this.posInfinityProfile, this.negZeroProfile, this.nanProfile);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.toFSpecial(arguments0Value_, this.negInfinityProfile, this.posInfinityProfile, this.negZeroProfile, this.nanProfile);
                        }
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ToFNodeGen root, BranchProfile negInfinityProfile, BranchProfile posInfinityProfile, BranchProfile negZeroProfile, BranchProfile nanProfile) {
                    return new ToFSpecialNode_(root, negInfinityProfile, posInfinityProfile, negZeroProfile, nanProfile);
                }
            }
        }
    }
}
