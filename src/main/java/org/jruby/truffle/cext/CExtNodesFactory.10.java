package org.jruby.truffle.cext;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.MaterializedFrame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.ConditionProfile;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.cext.CExtNodes.BlockGivenNode;
import org.jruby.truffle.cext.CExtNodes.GetBlockNode;
import org.jruby.truffle.cext.CExtNodes.ToRubyStringNode;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(CExtNodes.class)
public final class CExtNodesFactory {

    @GeneratedBy(ToRubyStringNode.class)
    public static final class ToRubyStringNodeFactory implements NodeFactory<ToRubyStringNode> {

        private ToRubyStringNodeFactory() {
        }

        @Override
        public Class<ToRubyStringNode> getNodeClass() {
            return ToRubyStringNode.class;
        }

        @Override
        public List<Class<?>> getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public ToRubyStringNode createNode(Object... arguments) {
            // Exactly one argument is accepted, either a RubyNode[] or null. Any other count or
            // type is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ToRubyStringNode> getInstance() {
            // Lazy initialization without synchronization. Concurrent first calls may each build
            // an instance, and since the factory is stateless either instance works.
            if (toRubyStringNodeFactoryInstance == null) {
                toRubyStringNodeFactoryInstance = new ToRubyStringNodeFactory();
            }

            return toRubyStringNodeFactoryInstance;
        }

        public static ToRubyStringNode create(RubyNode[] arguments) {
            return new ToRubyStringNodeGen(arguments);
        }

        private static ToRubyStringNodeFactory toRubyStringNodeFactoryInstance;

        @GeneratedBy(ToRubyStringNode.class)
        public static final class ToRubyStringNodeGen extends ToRubyStringNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private BaseNode_ specialization_;

            private ToRubyStringNodeGen(RubyNode[] arguments) {
                // Only the first element is kept as the single child. A null or empty array leaves
                // the child null, and the first execute would then fail when it dereferences it.
                this.arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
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
                // Rewires the root field of every specialization in the copied chain to the copy,
                // so the copy does not run against the original's child.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ToRubyStringNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Read by compiled code as a constant. It changes only through setRoot when a node
                 * is copied.
                 */
                @CompilerDirectives.CompilationFinal protected ToRubyStringNodeGen root;

                BaseNode_(ToRubyStringNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ToRubyStringNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Reports the single child to the specialization framework, for example so it
                    // can build messages about unsupported arguments.
                    return new Node[]{root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value_) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value_);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value_);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value_) {
                    // Specializations are tried in this order: a StringCharPointerAdapter gets
                    // index 1, a DynamicObject that passes RubyGuards.isRubyString gets index 2.
                    // Any other value, including a DynamicObject that is not a Ruby string, yields
                    // null, so no specialization is added for it.
                    if (arguments0Value_ instanceof StringCharPointerAdapter) {
                        return ToRubyString0Node_.create(root);
                    }
                    if (arguments0Value_ instanceof DynamicObject) {
                        DynamicObject arguments0Value__ = (DynamicObject) arguments0Value_;
                        if (RubyGuards.isRubyString(arguments0Value__)) {
                            return ToRubyString1Node_.create(root);
                        }
                    }
                    return null;
                }

                @Override
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(ToRubyStringNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ToRubyStringNodeGen root) {
                    // Integer.MAX_VALUE places the uninitialized node last in the chain, so it is
                    // reached only after every installed specialization has rejected the value.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value_) {
                    // Routes the first value of an unseen kind into the specialization machinery.
                    // The cast holds because every specialization's result is a DynamicObject.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value_);
                }

                static BaseNode_ create(ToRubyStringNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(ToRubyStringNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ToRubyStringNodeGen root) {
                    // Index 0 places the polymorphic node at the head of the chain once more than
                    // one specialization is in use.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value_) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value_));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value_) {
                    return getNext().executeDynamicObject_(frameValue, arguments0Value_);
                }

                static BaseNode_ create(ToRubyStringNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "toRubyString(StringCharPointerAdapter)", value = ToRubyStringNode.class)
            private static final class ToRubyString0Node_ extends BaseNode_ {

                ToRubyString0Node_(ToRubyStringNodeGen root) {
                    // Index 1 orders this specialization ahead of the DynamicObject one (index 2),
                    // matching the order createNext checks them in.
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value_) {
                    if (arguments0Value_ instanceof StringCharPointerAdapter) {
                        StringCharPointerAdapter arguments0Value__ = (StringCharPointerAdapter) arguments0Value_;
                        return root.toRubyString(arguments0Value__);
                    } else {
                        // Not an adapter, so the value falls through to the next node, which may
                        // in the end trigger a new specialization.
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_);
                    }
                }

                static BaseNode_ create(ToRubyStringNodeGen root) {
                    return new ToRubyString0Node_(root);
                }

            }

            @GeneratedBy(methodName = "toRubyString(DynamicObject)", value = ToRubyStringNode.class)
            private static final class ToRubyString1Node_ extends BaseNode_ {

                ToRubyString1Node_(ToRubyStringNodeGen root) {
                    // Index 2 keeps this specialization after the StringCharPointerAdapter one.
                    super(root, 2);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value_) {
                    if (arguments0Value_ instanceof DynamicObject) {
                        DynamicObject arguments0Value__ = (DynamicObject) arguments0Value_;
                        if (RubyGuards.isRubyString(arguments0Value__)) {
                            return root.toRubyString(arguments0Value__);
                        }
                    }
                    // Covers both a non-DynamicObject and a DynamicObject that is not a Ruby
                    // string. Either way the value falls through to the next node.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value_);
                }

                static BaseNode_ create(ToRubyStringNodeGen root) {
                    return new ToRubyString1Node_(root);
                }

            }

        }
    }

    @GeneratedBy(BlockGivenNode.class)
    public static final class BlockGivenNodeFactory implements NodeFactory<BlockGivenNode> {

        private BlockGivenNodeFactory() {
        }

        @Override
        public Class<BlockGivenNode> getNodeClass() {
            return BlockGivenNode.class;
        }

        @Override
        public List<Class<?>> getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public BlockGivenNode createNode(Object... arguments) {
            // Exactly one argument is accepted, either a RubyNode[] or null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BlockGivenNode> getInstance() {
            // Lazy initialization without synchronization. Since the factory is stateless, a
            // duplicate instance from a race makes no difference.
            if (blockGivenNodeFactoryInstance == null) {
                blockGivenNodeFactoryInstance = new BlockGivenNodeFactory();
            }

            return blockGivenNodeFactoryInstance;
        }

        public static BlockGivenNode create(RubyNode[] arguments) {
            return new BlockGivenNodeGen(arguments);
        }

        private static BlockGivenNodeFactory blockGivenNodeFactoryInstance;

        @GeneratedBy(BlockGivenNode.class)
        public static final class BlockGivenNodeGen extends BlockGivenNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private BaseNode_ specialization_;

            private BlockGivenNodeGen(RubyNode[] arguments) {
                // Only the first element is kept as the single child. A null or empty array leaves
                // the child null, and execute would then fail on it.
                this.arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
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
            public int executeInteger(VirtualFrame frameValue) {
                return specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Rewires the root field of every copied specialization to the new node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Narrows an evaluated value to a MaterializedFrame. Otherwise it throws with the
             * value attached, so the caller can reuse that value.
             */
            private static MaterializedFrame expectMaterializedFrame(Object value) throws UnexpectedResultException {
                if (value instanceof MaterializedFrame) {
                    return (MaterializedFrame) value;
                }
                throw new UnexpectedResultException(value);
            }

            @GeneratedBy(BlockGivenNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected BlockGivenNodeGen root;

                BaseNode_(BlockGivenNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (BlockGivenNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value_) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value_);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value_);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return executeInt_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    // Generic path boxes the result through execute and then unboxes it. The
                    // specialized nodes override executeInt to avoid this.
                    return (int) execute(frameValue);
                }

                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value_) {
                    // A MaterializedFrame argument gets a fresh binary ConditionProfile per
                    // specialization instance, so each BlockGiven0Node_ profiles its own block
                    // check and the profile is not shared with other nodes.
                    if (arguments0Value_ instanceof MaterializedFrame) {
                        ConditionProfile blockProfile1 = ConditionProfile.createBinaryProfile();
                        return BlockGiven0Node_.create(root, blockProfile1);
                    }
                    // NotProvided covers the case with no frame to inspect. Any value that is
                    // neither a MaterializedFrame nor NotProvided yields null, so no
                    // specialization is added for it.
                    if (arguments0Value_ instanceof NotProvided) {
                        return BlockGiven1Node_.create(root);
                    }
                    return null;
                }

                @Override
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(BlockGivenNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(BlockGivenNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value_) {
                    // Routes an unseen value into specialization. The cast unboxes the Integer
                    // that the blockGiven specializations return.
                    return (int) uninitialized(frameValue, arguments0Value_);
                }

                static BaseNode_ create(BlockGivenNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BlockGivenNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(BlockGivenNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value_) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value_));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    // Evaluates the child once and passes its value down the chain of
                    // specializations.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value_) {
                    return getNext().executeInt_(frameValue, arguments0Value_);
                }

                static BaseNode_ create(BlockGivenNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "blockGiven(MaterializedFrame, ConditionProfile)", value = BlockGivenNode.class)
            private static final class BlockGiven0Node_ extends BaseNode_ {

                private final ConditionProfile blockProfile;

                BlockGiven0Node_(BlockGivenNodeGen root, ConditionProfile blockProfile) {
                    // Index 1 orders the MaterializedFrame case ahead of the NotProvided case
                    // (index 2).
                    super(root, 1);
                    this.blockProfile = blockProfile;
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    MaterializedFrame arguments0Value_;
                    try {
                        // Fast path expects the child to produce a MaterializedFrame. If it does
                        // not, the value already computed is handed down the chain through
                        // ex.getResult() rather than executing the child a second time.
                        arguments0Value_ = expectMaterializedFrame(root.arguments0_.execute(frameValue));
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frameValue, ex.getResult());
                    }
                    return root.blockGiven(arguments0Value_, this.blockProfile);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value_) {
                    if (arguments0Value_ instanceof MaterializedFrame) {
                        MaterializedFrame arguments0Value__ = (MaterializedFrame) arguments0Value_;
                        return root.blockGiven(arguments0Value__, this.blockProfile);
                    } else {
                        return getNext().executeInt_(frameValue, arguments0Value_);
                    }
                }

                static BaseNode_ create(BlockGivenNodeGen root, ConditionProfile blockProfile) {
                    return new BlockGiven0Node_(root, blockProfile);
                }

            }

            @GeneratedBy(methodName = "blockGiven(NotProvided)", value = BlockGivenNode.class)
            private static final class BlockGiven1Node_ extends BaseNode_ {

                BlockGiven1Node_(BlockGivenNodeGen root) {
                    super(root, 2);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    NotProvided arguments0Value_;
                    try {
                        // Asks the child for a NotProvided directly. On a mismatch the produced
                        // value is forwarded down the chain via ex.getResult(), so the child is
                        // evaluated exactly once per call.
                        arguments0Value_ = root.arguments0_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frameValue, ex.getResult());
                    }
                    return root.blockGiven(arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value_) {
                    if (arguments0Value_ instanceof NotProvided) {
                        NotProvided arguments0Value__ = (NotProvided) arguments0Value_;
                        return root.blockGiven(arguments0Value__);
                    } else {
                        return getNext().executeInt_(frameValue, arguments0Value_);
                    }
                }

                static BaseNode_ create(BlockGivenNodeGen root) {
                    return new BlockGiven1Node_(root);
                }

            }

        }
    }

    @GeneratedBy(GetBlockNode.class)
    public static final class GetBlockNodeFactory implements NodeFactory<GetBlockNode> {

        private GetBlockNodeFactory() {
        }

        @Override
        public Class<GetBlockNode> getNodeClass() {
            return GetBlockNode.class;
        }

        @Override
        public List<Class<?>> getExecutionSignature() {
            // Empty signature, since this node evaluates no children.
            return Arrays.asList();
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public GetBlockNode createNode(Object... arguments) {
            // The RubyNode[] argument is accepted but GetBlockNodeGen ignores it.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<GetBlockNode> getInstance() {
            // Lazy initialization without synchronization. Since the factory is stateless, a
            // duplicate instance from a race makes no difference.
            if (getBlockNodeFactoryInstance == null) {
                getBlockNodeFactoryInstance = new GetBlockNodeFactory();
            }

            return getBlockNodeFactoryInstance;
        }

        public static GetBlockNode create(RubyNode[] arguments) {
            return new GetBlockNodeGen(arguments);
        }

        private static GetBlockNodeFactory getBlockNodeFactoryInstance;

        @GeneratedBy(GetBlockNode.class)
        public static final class GetBlockNodeGen extends GetBlockNode {

            /**
             * Takes no children; the arguments array is not used.
             */
            private GetBlockNodeGen(RubyNode[] arguments) {
            }

            @Override
            public NodeCost getCost() {
                // Reports MONOMORPHIC because this node has a single fixed behaviour with no
                // specialization chain.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Ignores the frame and returns whatever getBlock produces.
                return getBlock();
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

        }
    }

}
