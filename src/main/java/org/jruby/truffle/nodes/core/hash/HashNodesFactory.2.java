package org.jruby.truffle.nodes.core.hash;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import com.oracle.truffle.api.utilities.BranchProfile;
import com.oracle.truffle.api.utilities.ConditionProfile;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(HashNodes.class)
@SuppressWarnings("unused")
public final class HashNodesFactory {

    @GeneratedBy(HashNodes.GetIndexNode.class)
    @SuppressWarnings("unused")
    public static final class GetIndexNodeFactory extends NodeFactoryBase<HashNodes.GetIndexNode> {

        private static GetIndexNodeFactory getIndexNodeFactoryInstance;

        private GetIndexNodeFactory() {
            super(HashNodes.GetIndexNode.class, new Class[]{RubyNode.class, RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        @SuppressWarnings({"unchecked", "hiding", "rawtypes"})
        public HashNodes.GetIndexNode createNode(Object... arguments) {
            // Exactly three arguments are accepted. Each one may be null, but when it is not null
            // it must have the listed type, or the call throws.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * The factory is created on first request and reused after that.
         */
        public static NodeFactory<HashNodes.GetIndexNode> getInstance() {
            if (getIndexNodeFactoryInstance == null) { getIndexNodeFactoryInstance = new GetIndexNodeFactory(); }
            return getIndexNodeFactoryInstance;
        }

        public static HashNodes.GetIndexNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) { return new GetIndexNodeGen(context, sourceSection, arguments); }

        @GeneratedBy(HashNodes.GetIndexNode.class)
        @SuppressWarnings("unused")
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class GetIndexNodeGen extends HashNodes.GetIndexNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            /**
             * When true, a constant-index node is never created. It is set once the general packed
             * case has been chosen.
             */
            @CompilerDirectives.CompilationFinal private boolean excludeGetConstantIndexPackedArray_;

            @Node.Child private BaseNode_ specialization_;

            private GetIndexNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or short array leaves the matching child null. Only executeGet, which
                // takes values already evaluated, works then, because execute and executeVoid run
                // both children.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object executeGet(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value) {
                return specialization_.execute1(frameValue, arguments0Value, arguments1Value);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute0(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copied chain still refers to the old root, so updateRoot repoints it to the
                // copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(HashNodes.GetIndexNode.class)
            @SuppressWarnings("unchecked")
            private static abstract class BaseNode_ extends SpecializationNode {

                /**
                 * Written only at construction and through setRoot when the tree is copied.
                 */
                protected @CompilerDirectives.CompilationFinal GetIndexNodeGen root;

                BaseNode_(GetIndexNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (GetIndexNodeGen) root;
                }

                /**
                 * The order must match arguments0_ then arguments1_, the same order in which
                 * execute0 evaluates them.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                /**
                 * Every node in the chain implements this method. It either handles the input or
                 * passes it to getNext().
                 */
                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * This entry takes values that are already evaluated and skips the child nodes.
                 * The receiver is already typed as a DynamicObject, so the case nodes override it
                 * to skip the instanceof test.
                 */
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value) {
                    return execute_(frameValue, arguments0Value, arguments1Value);
                }

                public Object execute0(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * Both children still run for their side effects, and the result is discarded.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute0(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // The null-hash case is tested first, so index, hash and eql are never run
                        // against a null hash.
                        if ((HashGuards.isNullHash(arguments0Value_))) {
                            // Any compiled code is discarded before the chain is rewritten, so it
                            // cannot keep running the old specialization.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return GetNullNode_.create(root);
                        }
                        // The index is computed before any guard uses it. It may be negative or
                        // past the end when the key is absent, which is why the guard checks the
                        // range before calling getHashedAt or getKeyAt.
                        int cachedIndex2 = root.index((VirtualFrame) frameValue, arguments0Value_, arguments1Value);
                        // This case is chosen only when the key already sits at a valid slot of a
                        // packed hash that is not compare-by-identity. A slot is valid when its
                        // index is in the range 0 to size minus 1 and both its stored hash and its
                        // key match. It is also skipped once the exclude flag is set. If the chain
                        // already holds a node of this kind, countSame blocks a second one, and
                        // the lookup falls through to the general packed case below.
                        if ((HashGuards.isPackedHash(arguments0Value_)) && !HashGuards.isCompareByIdentity(arguments0Value_) && cachedIndex2 >= 0 && cachedIndex2 < root.getSize(arguments0Value_) && root.hash((VirtualFrame) frameValue, arguments1Value) == root.getHashedAt(arguments0Value_, cachedIndex2) && root.eql((VirtualFrame) frameValue, arguments1Value, root.getKeyAt(arguments0Value_, cachedIndex2)) && !root.excludeGetConstantIndexPackedArray_) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            SpecializationNode s = GetConstantIndexPackedArrayNode_.create(root, cachedIndex2);
                            // A limit of one applies: one constant-index node at most.
                            if (countSame(s) < 1) {
                                return s;
                            }
                        }
                        if ((HashGuards.isPackedHash(arguments0Value_))) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            // Each new packed node gets its own fresh profiles, so profiling data
                            // is never shared between nodes.
                            ConditionProfile byIdentityProfile3 = ConditionProfile.createBinaryProfile();
                            BranchProfile notInHashProfile3 = BranchProfile.create();
                            BranchProfile useDefaultProfile3 = BranchProfile.create();
                            // From here on, no constant-index node is ever created for this node.
                            // The flag is CompilationFinal, so it is only written in the
                            // interpreter, after the invalidation above.
                            root.excludeGetConstantIndexPackedArray_ = true;
                            return GetPackedArrayNode_.create(root, byIdentityProfile3, notInHashProfile3, useDefaultProfile3);
                        }
                        if ((HashGuards.isBucketHash(arguments0Value_))) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            BranchProfile notInHashProfile4 = BranchProfile.create();
                            BranchProfile useDefaultProfile4 = BranchProfile.create();
                            return GetBucketsNode_.create(root, notInHashProfile4, useDefaultProfile4);
                        }
                    }
                    // Returning null means no case applies, for example when the receiver is not a
                    // DynamicObject or is a hash of none of the three kinds. No node is added in
                    // that case.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(HashNodes.GetIndexNode.class)
            @SuppressWarnings("unchecked")
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(GetIndexNodeGen root) {
                    // Integer.MAX_VALUE keeps this node at the end of the chain, after the ordered
                    // cases 1 to 4.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GetIndexNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(HashNodes.GetIndexNode.class)
            @SuppressWarnings("unchecked")
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(GetIndexNodeGen root) {
                    // Index 0 places the polymorphic node ahead of every case in the chain.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The plain merge runs first, and then polymorphicMerge adjusts the result for
                    // the polymorphic head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The polymorphic head handles nothing itself and always passes the call down
                    // the chain.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GetIndexNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "getNull(VirtualFrame, DynamicObject, Object)", value = HashNodes.GetIndexNode.class)
            @SuppressWarnings("unchecked")
            private static final class GetNullNode_ extends BaseNode_ {

                GetNullNode_(GetIndexNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value) {
                    // If the receiver is not a null hash, the call passes to the next node in the
                    // chain.
                    if ((HashGuards.isNullHash(arguments0Value))) {
                        return root.getNull(frameValue, arguments0Value, arguments1Value);
                    }
                    return getNext().execute1(frameValue, arguments0Value, arguments1Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if ((HashGuards.isNullHash(arguments0Value_))) {
                            return root.getNull(frameValue, arguments0Value_, arguments1Value);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GetIndexNodeGen root) {
                    return new GetNullNode_(root);
                }
            }

            @GeneratedBy(methodName = "getConstantIndexPackedArray(VirtualFrame, DynamicObject, Object, int)", value = HashNodes.GetIndexNode.class)
            @SuppressWarnings("unchecked")
            private static final class GetConstantIndexPackedArrayNode_ extends BaseNode_ {

                private final int cachedIndex;

                GetConstantIndexPackedArrayNode_(GetIndexNodeGen root, int cachedIndex) {
                    super(root, 2);
                    this.cachedIndex = cachedIndex;
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The general packed node handles every input a constant-index node handles,
                    // so existing constant-index nodes are dropped from the chain when it arrives.
                    if (newNode.getClass() == GetPackedArrayNode_.class) {
                        removeSame("Contained by getPackedArray(VirtualFrame, DynamicObject, Object, ConditionProfile, BranchProfile, BranchProfile)");
                    }
                    return super.merge(newNode, frameValue, arguments0Value, arguments1Value);
                }

                @Override
                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Uses the same guard as the execute methods, so a new node counts as
                        // identical only when it would serve this same cached slot.
                        if ((HashGuards.isPackedHash(arguments0Value_)) && !HashGuards.isCompareByIdentity(arguments0Value_) && cachedIndex < root.getSize(arguments0Value_) && root.hash((VirtualFrame) frameValue, arguments1Value) == root.getHashedAt(arguments0Value_, cachedIndex) && root.eql((VirtualFrame) frameValue, arguments1Value, root.getKeyAt(arguments0Value_, cachedIndex))) {
                            // The index is never below 0 here, because createNext only builds this
                            // node after checking cachedIndex >= 0. Only the upper bound needs a
                            // runtime check.
                            assert cachedIndex >= 0;
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value) {
                    // Each call re-checks the size, stored hash and key equality at the cached
                    // slot. If the hash has changed, for example through a removal or a different
                    // receiver, the call falls through to the next node instead of reading a stale
                    // slot.
                    if ((HashGuards.isPackedHash(arguments0Value)) && !HashGuards.isCompareByIdentity(arguments0Value) && cachedIndex < root.getSize(arguments0Value) && root.hash(frameValue, arguments1Value) == root.getHashedAt(arguments0Value, cachedIndex) && root.eql(frameValue, arguments1Value, root.getKeyAt(arguments0Value, cachedIndex))) {
                        assert cachedIndex >= 0;
                        return root.getConstantIndexPackedArray(frameValue, arguments0Value, arguments1Value, cachedIndex);
                    }
                    return getNext().execute1(frameValue, arguments0Value, arguments1Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if ((HashGuards.isPackedHash(arguments0Value_)) && !HashGuards.isCompareByIdentity(arguments0Value_) && cachedIndex < root.getSize(arguments0Value_) && root.hash(frameValue, arguments1Value) == root.getHashedAt(arguments0Value_, cachedIndex) && root.eql(frameValue, arguments1Value, root.getKeyAt(arguments0Value_, cachedIndex))) {
                            assert cachedIndex >= 0;
                            return root.getConstantIndexPackedArray(frameValue, arguments0Value_, arguments1Value, cachedIndex);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GetIndexNodeGen root, int cachedIndex) {
                    return new GetConstantIndexPackedArrayNode_(root, cachedIndex);
                }
            }

            @GeneratedBy(methodName = "getPackedArray(VirtualFrame, DynamicObject, Object, ConditionProfile, BranchProfile, BranchProfile)", value = HashNodes.GetIndexNode.class)
            @SuppressWarnings("unchecked")
            private static final class GetPackedArrayNode_ extends BaseNode_ {

                private final ConditionProfile byIdentityProfile;
                private final BranchProfile notInHashProfile;
                private final BranchProfile useDefaultProfile;

                GetPackedArrayNode_(GetIndexNodeGen root, ConditionProfile byIdentityProfile, BranchProfile notInHashProfile, BranchProfile useDefaultProfile) {
                    super(root, 3);
                    this.byIdentityProfile = byIdentityProfile;
                    this.notInHashProfile = notInHashProfile;
                    this.useDefaultProfile = useDefaultProfile;
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value) {
                    if ((HashGuards.isPackedHash(arguments0Value))) {
                        return root.getPackedArray(frameValue, arguments0Value, arguments1Value, byIdentityProfile, notInHashProfile, useDefaultProfile);
                    }
                    return getNext().execute1(frameValue, arguments0Value, arguments1Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if ((HashGuards.isPackedHash(arguments0Value_))) {
                            return root.getPackedArray(frameValue, arguments0Value_, arguments1Value, byIdentityProfile, notInHashProfile, useDefaultProfile);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GetIndexNodeGen root, ConditionProfile byIdentityProfile, BranchProfile notInHashProfile, BranchProfile useDefaultProfile) {
                    return new GetPackedArrayNode_(root, byIdentityProfile, notInHashProfile, useDefaultProfile);
                }
            }

            @GeneratedBy(methodName = "getBuckets(VirtualFrame, DynamicObject, Object, BranchProfile, BranchProfile)", value = HashNodes.GetIndexNode.class)
            @SuppressWarnings("unchecked")
            private static final class GetBucketsNode_ extends BaseNode_ {

                private final BranchProfile notInHashProfile;
                private final BranchProfile useDefaultProfile;

                GetBucketsNode_(GetIndexNodeGen root, BranchProfile notInHashProfile, BranchProfile useDefaultProfile) {
                    super(root, 4);
                    this.notInHashProfile = notInHashProfile;
                    this.useDefaultProfile = useDefaultProfile;
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value) {
                    if ((HashGuards.isBucketHash(arguments0Value))) {
                        return root.getBuckets(frameValue, arguments0Value, arguments1Value, notInHashProfile, useDefaultProfile);
                    }
                    return getNext().execute1(frameValue, arguments0Value, arguments1Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if ((HashGuards.isBucketHash(arguments0Value_))) {
                            return root.getBuckets(frameValue, arguments0Value_, arguments1Value, notInHashProfile, useDefaultProfile);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GetIndexNodeGen root, BranchProfile notInHashProfile, BranchProfile useDefaultProfile) {
                    return new GetBucketsNode_(root, notInHashProfile, useDefaultProfile);
                }
            }
        }
    }

    @GeneratedBy(HashNodes.GetOrUndefinedNode.class)
    @SuppressWarnings("unused")
    public static final class GetOrUndefinedNodeFactory extends NodeFactoryBase<HashNodes.GetOrUndefinedNode> {

        private static GetOrUndefinedNodeFactory getOrUndefinedNodeFactoryInstance;

        private GetOrUndefinedNodeFactory() {
            super(HashNodes.GetOrUndefinedNode.class, new Class[]{RubyNode.class, RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        @SuppressWarnings({"unchecked", "hiding", "rawtypes"})
        public HashNodes.GetOrUndefinedNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<HashNodes.GetOrUndefinedNode> getInstance() {
            if (getOrUndefinedNodeFactoryInstance == null) { getOrUndefinedNodeFactoryInstance = new GetOrUndefinedNodeFactory(); }
            return getOrUndefinedNodeFactoryInstance;
        }

        public static HashNodes.GetOrUndefinedNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) { return new GetOrUndefinedNodeGen(context, sourceSection, arguments); }

        @GeneratedBy(HashNodes.GetOrUndefinedNode.class)
        @SuppressWarnings("unused")
        public static final class GetOrUndefinedNodeGen extends HashNodes.GetOrUndefinedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private GetOrUndefinedNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                // There is a single case with no rewriting, so the cost is always reported as
                // MONOMORPHIC.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child is still evaluated before throwing. Its side effects happen
                    // in normal order, and the exception carries both values.
                    Object arguments1Value = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                Object arguments1Value_ = arguments1_.execute(frameValue);
                return getOrUndefined(frameValue, arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                // Invalidation happens only the first time. After the flag is set, later
                // unsupported inputs throw without discarding compiled code again.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_}, arguments0Value, arguments1Value);
            }
        }
    }

}
