package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.CompilerDirectives;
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

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.core.RubyClass;
import org.jruby.truffle.runtime.core.RubyHash;

@GeneratedBy(HashNodes.class)
public final class HashNodesFactory {

    public static List<NodeFactory<? extends RubyNode>> getFactories() {
        // The order of this list is the order in which factories are exposed to callers. A new
        // node factory must also be added here to be included.
        return Arrays.asList(EqualNodeFactory.getInstance(), ConstructNodeFactory.getInstance(), GetIndexNodeFactory.getInstance(), GetOrUndefinedNodeFactory.getInstance(), SetIndexNodeFactory.getInstance(), ClearNodeFactory.getInstance(), CompareByIdentityNodeFactory.getInstance(), IsCompareByIdentityNodeFactory.getInstance(), DefaultProcNodeFactory.getInstance(), DeleteNodeFactory.getInstance(), EachNodeFactory.getInstance(), EmptyNodeFactory.getInstance(), InitializeNodeFactory.getInstance(), InitializeCopyNodeFactory.getInstance(), KeyNodeFactory.getInstance(), MapNodeFactory.getInstance(), MergeNodeFactory.getInstance(), SetDefaultNodeFactory.getInstance(), ShiftNodeFactory.getInstance(), SizeNodeFactory.getInstance(), RehashNodeFactory.getInstance(), DefaultValueNodeFactory.getInstance(), SetDefaultValueNodeFactory.getInstance(), SetDefaultProcNodeFactory.getInstance());
    }

    @GeneratedBy(HashNodes.EqualNode.class)
    public static final class EqualNodeFactory extends NodeFactoryBase<HashNodes.EqualNode> {

        private static EqualNodeFactory equalNodeFactoryInstance;

        @GeneratedBy(HashNodes.EqualNode.class)
        public static final class EqualNodeGen extends HashNodes.EqualNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private BaseNode_ specialization_;

            @GeneratedBy(HashNodes.EqualNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final EqualNodeGen root;

                BaseNode_(@SuppressWarnings("hiding") EqualNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_, root.arguments1_ };
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // Both argument children are evaluated in order before dispatch, so their side
                    // effects happen even when no specialization matches.
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = root.arguments1_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Candidates are tried from most to least specific. equalNull comes before
                    // equal because equal accepts every pair of hashes and would shadow it.
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        if (arguments1Value instanceof RubyHash) {
                            RubyHash arguments1Value_ = (RubyHash) arguments1Value;
                            // Both operands must satisfy HashGuards.isNull for the equalNull
                            // specialization; if only one does, the general equal specialization
                            // is chosen instead.
                            if (HashGuards.isNull(arguments0Value_) && HashGuards.isNull(arguments1Value_)) {
                                return EqualNullNode_.create(root);
                            }
                            return EqualNode_.create(root);
                        }
                        // A RubyHash receiver with a non-hash argument selects equalNonHash. A
                        // receiver that is not a RubyHash matches nothing here and falls through
                        // to the null return.
                        if (!root.isRubyHash(arguments1Value)) {
                            return EqualNonHashNode_.create(root);
                        }
                    }
                    // Returning null tells the specialization machinery that no specialization
                    // accepts these values, so the node cannot specialize for them.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

            }

            @GeneratedBy(HashNodes.EqualNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(@SuppressWarnings("hiding") EqualNodeGen root) {
                    // Integer.MAX_VALUE is passed as the depth for the uninitialized node, while
                    // the concrete specializations use 1 to 3 and the polymorphic node uses 0.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EqualNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(HashNodes.EqualNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(@SuppressWarnings("hiding") EqualNodeGen root) {
                    // The polymorphic node sits at depth 0, ahead of the chain, and merges each
                    // new specialization into it once more than one case has been seen.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The ordinary merge result is handed to polymorphicMerge so that adding a
                    // second specialization turns the chain polymorphic instead of replacing the
                    // first.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The polymorphic node has no guard of its own; it only forwards to the chain
                    // behind it.
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EqualNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "equalNull(RubyHash, RubyHash)", value = HashNodes.EqualNode.class)
            private static final class EqualNullNode_ extends BaseNode_ {

                EqualNullNode_(@SuppressWarnings("hiding") EqualNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        if (arguments1Value instanceof RubyHash) {
                            RubyHash arguments1Value_ = (RubyHash) arguments1Value;
                            // The null guard is re-checked per call. Once either hash stops
                            // satisfying it, the call is passed to the next node in the chain
                            // rather than treated as equal.
                            if (HashGuards.isNull(arguments0Value_) && HashGuards.isNull(arguments1Value_)) {
                                return root.equalNull(arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EqualNodeGen root) {
                    return new EqualNullNode_(root);
                }

            }

            @GeneratedBy(methodName = "equal(RubyHash, RubyHash)", value = HashNodes.EqualNode.class)
            private static final class EqualNode_ extends BaseNode_ {

                EqualNode_(@SuppressWarnings("hiding") EqualNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        if (arguments1Value instanceof RubyHash) {
                            RubyHash arguments1Value_ = (RubyHash) arguments1Value;
                            return root.equal(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EqualNodeGen root) {
                    return new EqualNode_(root);
                }

            }

            @GeneratedBy(methodName = "equalNonHash(RubyHash, Object)", value = HashNodes.EqualNode.class)
            private static final class EqualNonHashNode_ extends BaseNode_ {

                EqualNonHashNode_(@SuppressWarnings("hiding") EqualNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        // The negated isRubyHash test mirrors createNext, so this node only
                        // handles calls whose argument is not a hash. Hash arguments go on down
                        // the chain.
                        if (!root.isRubyHash(arguments1Value)) {
                            return root.equalNonHash(arguments0Value_, arguments1Value);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EqualNodeGen root) {
                    return new EqualNonHashNode_(root);
                }

            }

            private EqualNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A missing or short arguments array leaves that child null. Executing such a node
                // then fails with a NullPointerException in executeGeneric.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every node starts uninitialized and specializes on its first execution from the
                // runtime types it sees.
                specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.executeGeneric(frameValue);
            }

            @Override
            public NodeCost getCost() {
                // The reported cost comes from the current head of the specialization chain, so it
                // changes as the node specializes or becomes polymorphic.
                return specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After a deep copy, updateRoot rebinds the copied specialization chain so its
                // root fields point at the copy rather than at the original node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

        }

        private EqualNodeFactory() {
            // The declared child types (two RubyNode) and the single constructor signature here
            // must match what createNode checks.
            super(HashNodes.EqualNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public HashNodes.EqualNode createNode(Object... arguments) {
            // The single accepted signature is (RubyContext, SourceSection, RubyNode[]). Null is
            // allowed in each position; any other count or type throws IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The instance is created lazily without synchronization. Concurrent first calls may each
         * build a factory, and whichever is stored last is the one kept.
         */
        public static NodeFactory<HashNodes.EqualNode> getInstance() {
            if (equalNodeFactoryInstance == null) {
                equalNodeFactoryInstance = new EqualNodeFactory();
            }
            return equalNodeFactoryInstance;
        }

        public static HashNodes.EqualNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new EqualNodeGen(context, sourceSection, arguments);
        }

    }

    @GeneratedBy(HashNodes.ConstructNode.class)
    public static final class ConstructNodeFactory extends NodeFactoryBase<HashNodes.ConstructNode> {

        private static ConstructNodeFactory constructNodeFactoryInstance;

        @GeneratedBy(HashNodes.ConstructNode.class)
        public static final class ConstructNodeGen extends HashNodes.ConstructNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private BaseNode_ specialization_;

            @GeneratedBy(HashNodes.ConstructNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final ConstructNodeGen root;

                BaseNode_(@SuppressWarnings("hiding") ConstructNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_, root.arguments1_ };
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = root.arguments1_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyClass) {
                        RubyClass arguments0Value_ = (RubyClass) arguments0Value;
                        if (arguments1Value instanceof Object[]) {
                            Object[] store = (Object[]) arguments1Value;
                            // The small-array-of-pairs check is tried first because
                            // constructFallback accepts any RubyClass with an Object[] store and
                            // would otherwise always win.
                            if (HashNodes.ConstructNode.isSmallArrayOfPairs(arguments0Value_, store)) {
                                // Invalidating here drops any compiled code that assumed the
                                // previous specialization chain, before the chain is rewritten to
                                // include the new specialization.
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                {
                                    return ConstructNode_.create(root);
                                }
                            }
                            // Reached for any Object[] that fails the small-pairs guard, for
                            // example a store that is too large or not laid out as pairs.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return ConstructFallbackNode_.create(root);
                        }
                    }
                    // A receiver that is not a RubyClass, or a second value that is not an
                    // Object[], has no matching specialization, so null is returned.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

            }

            @GeneratedBy(HashNodes.ConstructNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(@SuppressWarnings("hiding") ConstructNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ConstructNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(HashNodes.ConstructNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(@SuppressWarnings("hiding") ConstructNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ConstructNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "construct(VirtualFrame, RubyClass, Object[])", value = HashNodes.ConstructNode.class)
            private static final class ConstructNode_ extends BaseNode_ {

                ConstructNode_(@SuppressWarnings("hiding") ConstructNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyClass) {
                        RubyClass arguments0Value_ = (RubyClass) arguments0Value;
                        if (arguments1Value instanceof Object[]) {
                            Object[] store = (Object[]) arguments1Value;
                            // The guard is re-checked on every execution because an earlier store
                            // passing it says nothing about the next one; a failing store goes
                            // down the chain to constructFallback.
                            if (HashNodes.ConstructNode.isSmallArrayOfPairs(arguments0Value_, store)) {
                                return root.construct((VirtualFrame) frameValue, arguments0Value_, store);
                            }
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ConstructNodeGen root) {
                    return new ConstructNode_(root);
                }

            }

            @GeneratedBy(methodName = "constructFallback(VirtualFrame, RubyClass, Object[])", value = HashNodes.ConstructNode.class)
            private static final class ConstructFallbackNode_ extends BaseNode_ {

                ConstructFallbackNode_(@SuppressWarnings("hiding") ConstructNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyClass) {
                        RubyClass arguments0Value_ = (RubyClass) arguments0Value;
                        if (arguments1Value instanceof Object[]) {
                            Object[] store = (Object[]) arguments1Value;
                            return root.constructFallback((VirtualFrame) frameValue, arguments0Value_, store);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ConstructNodeGen root) {
                    return new ConstructFallbackNode_(root);
                }

            }

            private ConstructNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // As with EqualNodeGen, absent arguments leave the children null, and execution
                // will fail on them.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.executeGeneric(frameValue);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

        }

        private ConstructNodeFactory() {
            super(HashNodes.ConstructNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public HashNodes.ConstructNode createNode(Object... arguments) {
            // This matches the EqualNodeFactory check: exactly three arguments, each null or of
            // the expected type.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<HashNodes.ConstructNode> getInstance() {
            if (constructNodeFactoryInstance == null) {
                constructNodeFactoryInstance = new ConstructNodeFactory();
            }
            return constructNodeFactoryInstance;
        }

        public static HashNodes.ConstructNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ConstructNodeGen(context, sourceSection, arguments);
        }

    }

}
