package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.UndefinedPlaceholder;
import org.jruby.truffle.runtime.core.RubyHash;
import org.jruby.truffle.runtime.core.RubyProc;

@GeneratedBy(HashNodes.class)
public final class HashNodesFactory {

    @GeneratedBy(HashNodes.MergeNode.class)
    public static final class MergeNodeFactory extends NodeFactoryBase<HashNodes.MergeNode> {

        private static MergeNodeFactory mergeNodeFactoryInstance;

        private MergeNodeFactory() {
            // Declares three child nodes of type RubyNode and a single creation signature of
            // context, source section and children array.
            super(HashNodes.MergeNode.class, new Class<?>[] {RubyNode.class, RubyNode.class, RubyNode.class}, new Class[][] {new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public HashNodes.MergeNode createNode(Object... arguments) {
            // Nulls are accepted for each slot; only the count and the runtime types are checked.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<HashNodes.MergeNode> getInstance() {
            // Lazy creation without synchronization; two threads may each create a factory, which
            // is harmless because instances carry no state beyond the constructor's.
            if (mergeNodeFactoryInstance == null) {
                mergeNodeFactoryInstance = new MergeNodeFactory();
            }
            return mergeNodeFactoryInstance;
        }

        public static HashNodes.MergeNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new MergeNodeFactory.MergeNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(HashNodes.MergeNode.class)
        public static final class MergeNodeGen extends HashNodes.MergeNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            @Child private BaseNode_ specialization_;

            private MergeNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);

                // Missing or short argument arrays leave the corresponding child null;
                // executeGeneric would then throw on that child.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;

                // Every node starts unspecialized; the first execution picks a specialization from
                // the actual values.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frame) {
                return specialization_.executeGeneric(frame);
            }

            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // A copied tree still has specialization nodes pointing at the old root, so their
                // root references are updated to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(HashNodes.MergeNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final MergeNodeGen root;

                BaseNode_(MergeNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_};
                }

                @Override
                public Object executeGeneric(Frame frame) {
                    // All three children are evaluated, left to right, before any specialization
                    // is chosen, so their side effects happen exactly once per execution whichever
                    // path is taken.
                    Object arguments0Value = root.arguments0_.execute((VirtualFrame) (frame));
                    Object arguments1Value = root.arguments1_.execute((VirtualFrame) (frame));
                    Object arguments2Value = root.arguments2_.execute((VirtualFrame) (frame));
                    return acceptAndExecute(frame, arguments0Value, arguments1Value, arguments2Value);
                }

                protected final SpecializationNode createNext(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    {
                        if (arguments0Value instanceof RubyHash) {
                            RubyHash argument0 = (RubyHash) arguments0Value;
                            if (arguments1Value instanceof RubyHash) {
                                RubyHash argument1 = (RubyHash) arguments1Value;
                                if (arguments2Value instanceof UndefinedPlaceholder) {
                                    // An empty branch means the guard failed and the next
                                    // candidate is tried; the else branch builds the
                                    // specialization whose guards all hold. Here the receiver must
                                    // be a non-null, non-bucket (packed) hash, the other hash
                                    // null-stored, and the receiver not compare-by-identity.
                                    if (HashGuards.isNull(argument0) || HashGuards.isBuckets(argument0) || !HashGuards.isNull(argument1) || HashGuards.isCompareByIdentity(argument0)) {

                                    } else {
                                        // Replacing the specialization chain changes compiled
                                        // code, so control returns to the interpreter and existing
                                        // compiled code is invalidated before the new node is
                                        // installed.
                                        CompilerDirectives.transferToInterpreterAndInvalidate();
                                        return MergePackedArrayNullNode_.create(root);
                                    }
                                }
                                // The placeholder test is repeated for each candidate so that a
                                // failed guard in one falls through to the next in declaration
                                // order. The order matters: packed-with-null and
                                // packed-with-packed must be tried before the buckets case, whose
                                // guard alone would accept them too.
                                if (arguments2Value instanceof UndefinedPlaceholder) {
                                    if (HashGuards.isNull(argument0) || HashGuards.isBuckets(argument0) || HashGuards.isNull(argument1) || HashGuards.isBuckets(argument1) || HashGuards.isCompareByIdentity(argument0)) {

                                    } else {
                                        CompilerDirectives.transferToInterpreterAndInvalidate();
                                        return MergePackedArrayPackedArrayNode_.create(root);
                                    }
                                }
                                // This guard only excludes compare-by-identity, so any storage
                                // pair not caught above lands here.
                                if (arguments2Value instanceof UndefinedPlaceholder) {
                                    if (HashGuards.isCompareByIdentity(argument0)) {

                                    } else {
                                        CompilerDirectives.transferToInterpreterAndInvalidate();
                                        return MergeBucketsBucketsNode_.create(root);
                                    }
                                }
                                // A proc as third value selects the block-taking merge, regardless
                                // of storage.
                                if (arguments2Value instanceof RubyProc) {
                                    if (HashGuards.isCompareByIdentity(argument0)) {

                                    } else {
                                        CompilerDirectives.transferToInterpreterAndInvalidate();
                                        return Merge0Node_.create(root);
                                    }
                                }
                            }
                            // Reached whenever the earlier candidates did not match, including
                            // when the second value is a RubyHash but the third is neither a
                            // placeholder nor a proc; in that case the isRubyHash test fails this
                            // branch too and null is returned.
                            if (root.isRubyHash(arguments1Value) || HashGuards.isCompareByIdentity(argument0)) {

                            } else {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return Merge1Node_.create(root);
                            }
                        }
                    }
                    // Null tells the specialization machinery that no specialization accepts these
                    // values, so an unsupported-specialization error follows. A
                    // compare-by-identity receiver always ends up here, since every candidate
                    // excludes it.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }
            }

            @GeneratedBy(HashNodes.MergeNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(MergeNodeGen root) {
                    // Integer.MAX_VALUE places the uninitialized node last in the chain, after
                    // every real specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return uninitialized(frame, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(MergeNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(HashNodes.MergeNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(MergeNodeGen root) {
                    // Index 0 keeps the polymorphic node at the head, ahead of specializations 1
                    // to 5.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode changedNode, Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Lets the polymorphic head absorb a newly created specialization into the
                    // existing chain instead of replacing it.
                    return polymorphicMerge(changedNode, super.merge(changedNode, frame, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return next.acceptAndExecute(frame, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(MergeNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "mergePackedArrayNull(RubyHash, RubyHash, UndefinedPlaceholder)", value = HashNodes.MergeNode.class)
            private static final class MergePackedArrayNullNode_ extends BaseNode_ {

                MergePackedArrayNullNode_(MergeNodeGen root) {
                    // The indices 1 to 5 follow the order of the candidates in createNext and fix
                    // each node's position in the chain.
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    {
                        if (arguments0Value instanceof RubyHash) {
                            RubyHash argument0 = (RubyHash) arguments0Value;
                            if (arguments1Value instanceof RubyHash) {
                                RubyHash argument1 = (RubyHash) arguments1Value;
                                if (arguments2Value instanceof UndefinedPlaceholder) {
                                    UndefinedPlaceholder argument2 = (UndefinedPlaceholder) arguments2Value;
                                    // These conditions must stay identical to the ones in
                                    // createNext; if they drifted, a node could be created whose
                                    // own check then always fails and defers to the next node.
                                    if (!HashGuards.isNull(argument0) && !HashGuards.isBuckets(argument0) && HashGuards.isNull(argument1) && !HashGuards.isCompareByIdentity(argument0)) {
                                        return root.mergePackedArrayNull(argument0, argument1, argument2);
                                    }
                                }
                            }
                        }
                    }
                    // Values this specialization rejects go on down the chain, eventually reaching
                    // the uninitialized node, which specializes again.
                    return next.acceptAndExecute(frame, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(MergeNodeGen root) {
                    return new MergePackedArrayNullNode_(root);
                }
            }

            @GeneratedBy(methodName = "mergePackedArrayPackedArray(VirtualFrame, RubyHash, RubyHash, UndefinedPlaceholder)", value = HashNodes.MergeNode.class)
            private static final class MergePackedArrayPackedArrayNode_ extends BaseNode_ {

                MergePackedArrayPackedArrayNode_(MergeNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    {
                        if (arguments0Value instanceof RubyHash) {
                            RubyHash argument0 = (RubyHash) arguments0Value;
                            if (arguments1Value instanceof RubyHash) {
                                RubyHash argument1 = (RubyHash) arguments1Value;
                                if (arguments2Value instanceof UndefinedPlaceholder) {
                                    UndefinedPlaceholder argument2 = (UndefinedPlaceholder) arguments2Value;
                                    // Both hashes must be packed (neither null nor buckets) for
                                    // this path.
                                    if (!HashGuards.isNull(argument0) && !HashGuards.isBuckets(argument0) && !HashGuards.isNull(argument1) && !HashGuards.isBuckets(argument1) && !HashGuards.isCompareByIdentity(argument0)) {
                                        return root.mergePackedArrayPackedArray((VirtualFrame) frame, argument0, argument1, argument2);
                                    }
                                }
                            }
                        }
                    }
                    return next.acceptAndExecute(frame, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(MergeNodeGen root) {
                    return new MergePackedArrayPackedArrayNode_(root);
                }
            }

            @GeneratedBy(methodName = "mergeBucketsBuckets(RubyHash, RubyHash, UndefinedPlaceholder)", value = HashNodes.MergeNode.class)
            private static final class MergeBucketsBucketsNode_ extends BaseNode_ {

                MergeBucketsBucketsNode_(MergeNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    {
                        if (arguments0Value instanceof RubyHash) {
                            RubyHash argument0 = (RubyHash) arguments0Value;
                            if (arguments1Value instanceof RubyHash) {
                                RubyHash argument1 = (RubyHash) arguments1Value;
                                if (arguments2Value instanceof UndefinedPlaceholder) {
                                    UndefinedPlaceholder argument2 = (UndefinedPlaceholder) arguments2Value;
                                    // Accepts every storage mix for non-identity receivers, so it
                                    // also covers cases the two packed specializations turned
                                    // down.
                                    if (!HashGuards.isCompareByIdentity(argument0)) {
                                        return root.mergeBucketsBuckets(argument0, argument1, argument2);
                                    }
                                }
                            }
                        }
                    }
                    return next.acceptAndExecute(frame, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(MergeNodeGen root) {
                    return new MergeBucketsBucketsNode_(root);
                }
            }

            @GeneratedBy(methodName = "merge(VirtualFrame, RubyHash, RubyHash, RubyProc)", value = HashNodes.MergeNode.class)
            private static final class Merge0Node_ extends BaseNode_ {

                Merge0Node_(MergeNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    {
                        if (arguments0Value instanceof RubyHash) {
                            RubyHash argument0 = (RubyHash) arguments0Value;
                            if (arguments1Value instanceof RubyHash) {
                                RubyHash argument1 = (RubyHash) arguments1Value;
                                if (arguments2Value instanceof RubyProc) {
                                    RubyProc argument2 = (RubyProc) arguments2Value;
                                    if (!HashGuards.isCompareByIdentity(argument0)) {
                                        return root.merge((VirtualFrame) frame, argument0, argument1, argument2);
                                    }
                                }
                            }
                        }
                    }
                    return next.acceptAndExecute(frame, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(MergeNodeGen root) {
                    return new Merge0Node_(root);
                }
            }

            @GeneratedBy(methodName = "merge(VirtualFrame, RubyHash, Object, Object)", value = HashNodes.MergeNode.class)
            private static final class Merge1Node_ extends BaseNode_ {

                Merge1Node_(MergeNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    {
                        if (arguments0Value instanceof RubyHash) {
                            RubyHash argument0 = (RubyHash) arguments0Value;
                            // Only a second value that is not a RubyHash reaches this general
                            // path; the third value is passed on untyped.
                            if (!root.isRubyHash(arguments1Value) && !HashGuards.isCompareByIdentity(argument0)) {
                                return root.merge((VirtualFrame) frame, argument0, arguments1Value, arguments2Value);
                            }
                        }
                    }
                    return next.acceptAndExecute(frame, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(MergeNodeGen root) {
                    return new Merge1Node_(root);
                }
            }
        }
    }

    @GeneratedBy(HashNodes.SetDefaultNode.class)
    public static final class SetDefaultNodeFactory extends NodeFactoryBase<HashNodes.SetDefaultNode> {

        private static SetDefaultNodeFactory setDefaultNodeFactoryInstance;

        private SetDefaultNodeFactory() {
            // Same layout as the merge factory, but with two child nodes.
            super(HashNodes.SetDefaultNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class[][] {new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public HashNodes.SetDefaultNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<HashNodes.SetDefaultNode> getInstance() {
            if (setDefaultNodeFactoryInstance == null) {
                setDefaultNodeFactoryInstance = new SetDefaultNodeFactory();
            }
            return setDefaultNodeFactoryInstance;
        }

        public static HashNodes.SetDefaultNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new SetDefaultNodeFactory.SetDefaultNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(HashNodes.SetDefaultNode.class)
        public static final class SetDefaultNodeGen extends HashNodes.SetDefaultNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            private SetDefaultNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                RubyHash arguments0Value_;
                try {
                    // The first child is asked for a RubyHash directly; any other result raises
                    // UnexpectedResultException carrying the value.
                    arguments0Value_ = arguments0_.executeRubyHash(frame);
                } catch (UnexpectedResultException ex) {
                    // The second child is still evaluated before failing, so its side effects
                    // happen as on the normal path and both values appear in the error.
                    Object arguments1Value = arguments1_.execute(frame);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                Object arguments1Value_ = arguments1_.execute(frame);
                return setDefault(frame, arguments0Value_, arguments1Value_);
            }

            public NodeCost getCost() {
                // There is only one specialization, so the cost is fixed.
                return NodeCost.MONOMORPHIC;
            }

            protected UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }
        }
    }
}
