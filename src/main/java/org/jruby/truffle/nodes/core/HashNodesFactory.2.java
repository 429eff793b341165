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
import org.jruby.truffle.runtime.core.RubyHash;

@GeneratedBy(HashNodes.class)
public final class HashNodesFactory {

    @GeneratedBy(HashNodes.GetIndexNode.class)
    public static final class GetIndexNodeFactory extends NodeFactoryBase<HashNodes.GetIndexNode> {

        private static GetIndexNodeFactory getIndexNodeFactoryInstance;

        private GetIndexNodeFactory() {
            super(HashNodes.GetIndexNode.class, new Class[] {RubyNode.class, RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public HashNodes.GetIndexNode createNode(Object... arguments) {
            // A null element passes the type check and is cast through unchanged, so create gets
            // the nulls.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Lazy initialization without synchronization: concurrent first calls can each build a
         * separate factory, which does no harm because the factory holds no state.
         */
        public static NodeFactory<HashNodes.GetIndexNode> getInstance() {
            if (getIndexNodeFactoryInstance == null) {
                getIndexNodeFactoryInstance = new org.jruby.truffle.nodes.core.HashNodesFactory.GetIndexNodeFactory();
            }
            return getIndexNodeFactoryInstance;
        }

        public static HashNodes.GetIndexNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new GetIndexNodeFactory.GetIndexNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(HashNodes.GetIndexNode.class)
        public static final class GetIndexNodeGen extends HashNodes.GetIndexNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private BaseNode_ specialization_;

            private GetIndexNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or short arguments array leaves the missing children null; execute then
                // throws a NullPointerException instead of failing here.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every node starts uninitialized and specializes on its first execution, using
                // the values actually seen.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frame) {
                return specialization_.executeGeneric(frame);
            }

            @Override
            public Object executeGet(VirtualFrame frame, RubyHash hash, Object key) {
                // Called when the caller already has evaluated operands; it goes straight into the
                // specialization chain without running the child nodes.
                return specialization_.acceptAndExecute(frame, hash, key);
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
                // After a deep copy, the copied specializations still point at the old root until
                // updateRoot rebinds them.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(HashNodes.GetIndexNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final GetIndexNodeGen root;

                BaseNode_(GetIndexNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                public Object executeGeneric(Frame frame) {
                    // The hash child is always evaluated before the key child, which keeps the
                    // Ruby left-to-right order of side effects.
                    Object hash = root.arguments0_.execute((VirtualFrame) frame);
                    Object key = root.arguments1_.execute((VirtualFrame) frame);
                    return acceptAndExecute(frame, hash, key);
                }

                protected final SpecializationNode createNext(Frame frame, Object hash, Object key) {
                    // Only a RubyHash can select a specialization; any other receiver makes this
                    // return null, which leaves the generic fallback path to handle or reject it.
                    if (hash instanceof RubyHash) {
                        RubyHash hashValue = (RubyHash) hash;
                        // Guards are tested in the same order as the specialization indices 1, 2
                        // and 3, so a hash whose storage is null always gets GetNullNode_ even if
                        // the later checks would also hold.
                        if (HashGuards.isNull(hashValue)) {
                            // Adding a specialization rewrites the tree, so compiled code that
                            // assumed the old shape is invalidated before the new node is
                            // returned.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return GetNullNode_.create(root);
                        }
                        // Storage that is neither null nor buckets is treated as a packed array;
                        // there is no separate positive check for that layout.
                        if (!HashGuards.isBuckets(hashValue)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return GetPackedArrayNode_.create(root);
                        }
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        return GetBucketsNode_.create(root);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }
            }

            @GeneratedBy(HashNodes.GetIndexNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(GetIndexNodeGen root) {
                    // Integer.MAX_VALUE puts the uninitialized node after every real
                    // specialization, so it is reached only when no installed guard matched.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object hash, Object key) {
                    return uninitialized(frame, hash, key);
                }

                static BaseNode_ create(GetIndexNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(HashNodes.GetIndexNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(GetIndexNodeGen root) {
                    // Index 0 puts the polymorphic node ahead of the specializations it chains to
                    // through next.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object hash, Object key) {
                    // Merging in a new specialization can turn this chain into a polymorphic one,
                    // so the result of the base merge is passed through polymorphicMerge.
                    return polymorphicMerge(newNode, super.merge(newNode, frame, hash, key));
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object hash, Object key) {
                    return next.acceptAndExecute(frame, hash, key);
                }

                static BaseNode_ create(GetIndexNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "getNull(VirtualFrame, RubyHash, Object)", value = HashNodes.GetIndexNode.class)
            private static final class GetNullNode_ extends BaseNode_ {

                GetNullNode_(GetIndexNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object hash, Object key) {
                    // Each specialization re-checks its own guard on every call because a hash's
                    // storage can change between calls; on a mismatch it hands off to next instead
                    // of failing.
                    if (hash instanceof RubyHash) {
                        RubyHash hashValue = (RubyHash) hash;
                        if (HashGuards.isNull(hashValue)) {
                            return root.getNull((VirtualFrame) frame, hashValue, key);
                        }
                    }
                    return next.acceptAndExecute(frame, hash, key);
                }

                static BaseNode_ create(GetIndexNodeGen root) {
                    return new GetNullNode_(root);
                }

            }

            @GeneratedBy(methodName = "getPackedArray(VirtualFrame, RubyHash, Object)", value = HashNodes.GetIndexNode.class)
            private static final class GetPackedArrayNode_ extends BaseNode_ {

                GetPackedArrayNode_(GetIndexNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object hash, Object key) {
                    if (hash instanceof RubyHash) {
                        RubyHash hashValue = (RubyHash) hash;
                        // This repeats the inverse of both earlier guards, so packed-array
                        // handling never sees null or bucket storage even when it is reached
                        // without GetNullNode_ in front of it.
                        if (!HashGuards.isNull(hashValue) && !HashGuards.isBuckets(hashValue)) {
                            return root.getPackedArray((VirtualFrame) frame, hashValue, key);
                        }
                    }
                    return next.acceptAndExecute(frame, hash, key);
                }

                static BaseNode_ create(GetIndexNodeGen root) {
                    return new GetPackedArrayNode_(root);
                }

            }

            @GeneratedBy(methodName = "getBuckets(VirtualFrame, RubyHash, Object)", value = HashNodes.GetIndexNode.class)
            private static final class GetBucketsNode_ extends BaseNode_ {

                GetBucketsNode_(GetIndexNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object hash, Object key) {
                    if (hash instanceof RubyHash) {
                        RubyHash hashValue = (RubyHash) hash;
                        if (HashGuards.isBuckets(hashValue)) {
                            return root.getBuckets((VirtualFrame) frame, hashValue, key);
                        }
                    }
                    return next.acceptAndExecute(frame, hash, key);
                }

                static BaseNode_ create(GetIndexNodeGen root) {
                    return new GetBucketsNode_(root);
                }

            }
        }
    }

    @GeneratedBy(HashNodes.GetOrUndefinedNode.class)
    public static final class GetOrUndefinedNodeFactory extends NodeFactoryBase<HashNodes.GetOrUndefinedNode> {

        private static GetOrUndefinedNodeFactory getOrUndefinedNodeFactoryInstance;

        private GetOrUndefinedNodeFactory() {
            super(HashNodes.GetOrUndefinedNode.class, new Class[] {RubyNode.class, RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public HashNodes.GetOrUndefinedNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<HashNodes.GetOrUndefinedNode> getInstance() {
            if (getOrUndefinedNodeFactoryInstance == null) {
                getOrUndefinedNodeFactoryInstance = new org.jruby.truffle.nodes.core.HashNodesFactory.GetOrUndefinedNodeFactory();
            }
            return getOrUndefinedNodeFactoryInstance;
        }

        public static HashNodes.GetOrUndefinedNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new GetOrUndefinedNodeFactory.GetOrUndefinedNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(HashNodes.GetOrUndefinedNode.class)
        public static final class GetOrUndefinedNodeGen extends HashNodes.GetOrUndefinedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            private GetOrUndefinedNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                // This node has only one specialization, so it is fixed as monomorphic and never
                // rewrites itself.
                RubyHash hash;
                try {
                    hash = arguments0_.executeRubyHash(frame);
                } catch (UnexpectedResultException ex) {
                    Object key = arguments1_.execute(frame);
                    // The unexpected value is passed as the hash operand so the error message
                    // shows what was actually received.
                    throw unsupported(ex.getResult(), key);
                }
                Object key = arguments1_.execute(frame);
                return getOrUndefined(frame, hash, key);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * The children and values are listed in the same order as the operands, hash first and
             * then key, so each value lines up with the node that produced it.
             */
            protected UnsupportedSpecializationException unsupported(Object hash, Object key) {
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_}, new Object[] {hash, key});
            }
        }
    }
}
