package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.core.RubyBasicObject;

@GeneratedBy(BigDecimalNodes.class)
public final class BigDecimalNodesFactory {
    /**
     * Factory and specialized node for the infinite query. Dispatch depends on whether the
     * BigDecimal argument is normal or special.
     */
    @GeneratedBy(BigDecimalNodes.InfiniteNode.class)
    public static final class InfiniteNodeFactory extends NodeFactoryBase<BigDecimalNodes.InfiniteNode> {

        private static InfiniteNodeFactory infiniteNodeFactoryInstance;

        private InfiniteNodeFactory() {
            super(BigDecimalNodes.InfiniteNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][]{new Class[] {RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public BigDecimalNodes.InfiniteNode createNode(Object... arguments) {
            // All three arguments must be present, and each must be null or of its declared type.
            // A null context, section or child array passes this check and reaches create
            // unchanged.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BigDecimalNodes.InfiniteNode> getInstance() {
            // This lazy singleton has no synchronization, so concurrent first calls may each build
            // a separate factory instance. The factories hold no per-call state, so any of them
            // serves.
            if (infiniteNodeFactoryInstance == null) {
                infiniteNodeFactoryInstance = new InfiniteNodeFactory();
            }
            return infiniteNodeFactoryInstance;
        }

        public static BigDecimalNodes.InfiniteNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new InfiniteNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(BigDecimalNodes.InfiniteNode.class)
        public static final class InfiniteNodeGen extends BigDecimalNodes.InfiniteNode implements SpecializedNode {

            @Node.Child
            private RubyNode arguments0_;
            @Node.Child
            private BaseNode_ specialization_;

            private InfiniteNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                
                // Only the first child node is used; extra children are ignored. A null or empty
                // array leaves arguments0_ null, so execute would then fail when it evaluates the
                // child.
                this.arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
                // Every new node starts uninitialized. The first execution replaces this with a
                // concrete specialization chosen from the runtime value.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // After a copy, the specialization nodes must be pointed at the copied root.
                // Otherwise they would keep calling into the original node's children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

        
            @GeneratedBy(BigDecimalNodes.InfiniteNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                protected final InfiniteNodeGen root;

                BaseNode_(InfiniteNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }


                /**
                 * The only supplied child is the argument node. The specialization machinery uses
                 * it when it rewrites the chain.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract  Object execute_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    // The child is evaluated exactly once per call. Its result is passed down the
                    // chain so that fallthrough never evaluates it a second time.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);

                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // No void path exists, so the value is computed and then dropped.
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // Only a RubyBasicObject selects a specialization; any other value returns
                    // null here, so the argument has no matching specialization.
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        // The choice between the normal and special variant depends only on
                        // isNormal, so every BigDecimal argument goes to exactly one of the two.
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return InfiniteNormalNode_.create(root);
                        } else {
                            return InfiniteSpecialNode_.create(root);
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

            @GeneratedBy(BigDecimalNodes.InfiniteNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(InfiniteNodeGen root) {
                    // Integer.MAX_VALUE as the index keeps the uninitialized node ordered after
                    // every real specialization in the chain, so it is reached only when no
                    // earlier node accepts the value.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_( VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }


                static BaseNode_ create(InfiniteNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.InfiniteNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(InfiniteNodeGen root) {
                    // Index 0 sorts the polymorphic head before specializations 1 and 2. It only
                    // forwards to the chain behind it.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // This merges the new specialization into the existing chain so that both the
                    // normal and special variants stay cached after mixed inputs.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public  Object execute_( VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().execute_(frameValue, arguments0Value);
                }


                static BaseNode_ create(InfiniteNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "infiniteNormal(RubyBasicObject)", value = BigDecimalNodes.InfiniteNode.class)
            private static final class InfiniteNormalNode_ extends BaseNode_ {

                InfiniteNormalNode_(InfiniteNodeGen root) {
                    // Index 1 is tried before the special variant (index 2) when both sit in a
                    // polymorphic chain.
                    super(root, 1);
                }

                @Override
                public  Object execute_( VirtualFrame frameValue, Object arguments0Value) {
                    // The guard is checked again on every call because a node may see a different
                    // value than the one that created it. A mismatch falls through to the next
                    // node in the chain, ending at the uninitialized node, which specializes
                    // again.
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.infiniteNormal(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }


                static BaseNode_ create(InfiniteNodeGen root) {
                    return new InfiniteNormalNode_(root);
                }

            }

            @GeneratedBy(methodName = "infiniteSpecial(RubyBasicObject)", value = BigDecimalNodes.InfiniteNode.class)
            private static final class InfiniteSpecialNode_ extends BaseNode_ {

                InfiniteSpecialNode_(InfiniteNodeGen root) {
                    super(root, 2);
                }

                @Override
                public  Object execute_( VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        // This is the negation of the guard in InfiniteNormalNode_, so for a given
                        // object exactly one of the two handles it.
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.infiniteSpecial(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }


                static BaseNode_ create(InfiniteNodeGen root) {
                    return new InfiniteSpecialNode_(root);
                }

            }

        }

    }
    /**
     * Factory for the precs query, built the same way as InfiniteNodeFactory. Dispatch is on
     * isNormal in the same order.
     */
    @GeneratedBy(BigDecimalNodes.PrecsNode.class)
    public static final class PrecsNodeFactory extends NodeFactoryBase<BigDecimalNodes.PrecsNode> {

        private static PrecsNodeFactory precsNodeFactoryInstance;

        private PrecsNodeFactory() {
            super(BigDecimalNodes.PrecsNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][]{new Class[] {RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public BigDecimalNodes.PrecsNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BigDecimalNodes.PrecsNode> getInstance() {
            // This is the same unsynchronized lazy singleton as InfiniteNodeFactory.getInstance.
            if (precsNodeFactoryInstance == null) {
                precsNodeFactoryInstance = new PrecsNodeFactory();
            }
            return precsNodeFactoryInstance;
        }

        public static BigDecimalNodes.PrecsNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new PrecsNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(BigDecimalNodes.PrecsNode.class)
        public static final class PrecsNodeGen extends BigDecimalNodes.PrecsNode implements SpecializedNode {

            @Node.Child
            private RubyNode arguments0_;
            @Node.Child
            private BaseNode_ specialization_;

            private PrecsNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                
                // Only the first child is kept. A null or empty array leaves the child null.
                this.arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

        
            @GeneratedBy(BigDecimalNodes.PrecsNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                protected final PrecsNodeGen root;

                BaseNode_(PrecsNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }


                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract  Object execute_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);

                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // A value that is not a RubyBasicObject yields null, so no specialization is
                    // created for it.
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return PrecsNormalNode_.create(root);
                        } else {
                            return PrecsSpecialNode_.create(root);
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

            @GeneratedBy(BigDecimalNodes.PrecsNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(PrecsNodeGen root) {
                    // The maximum index keeps this node last in the chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_( VirtualFrame frameValue, Object arguments0Value) {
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
                    // This keeps both the normal and special specializations cached once mixed
                    // inputs have been seen.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public  Object execute_( VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().execute_(frameValue, arguments0Value);
                }


                static BaseNode_ create(PrecsNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "precsNormal(RubyBasicObject)", value = BigDecimalNodes.PrecsNode.class)
            private static final class PrecsNormalNode_ extends BaseNode_ {

                PrecsNormalNode_(PrecsNodeGen root) {
                    super(root, 1);
                }

                @Override
                public  Object execute_( VirtualFrame frameValue, Object arguments0Value) {
                    // The guard is rechecked on every call. A non-normal or non-RubyBasicObject
                    // value falls through to the next node.
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.precsNormal(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }


                static BaseNode_ create(PrecsNodeGen root) {
                    return new PrecsNormalNode_(root);
                }

            }

            @GeneratedBy(methodName = "precsSpecial(RubyBasicObject)", value = BigDecimalNodes.PrecsNode.class)
            private static final class PrecsSpecialNode_ extends BaseNode_ {

                PrecsSpecialNode_(PrecsNodeGen root) {
                    super(root, 2);
                }

                @Override
                public  Object execute_( VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        // This is the inverse of the PrecsNormalNode_ guard, so each object takes
                        // exactly one of the two paths.
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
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
}
