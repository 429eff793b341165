package org.jruby.truffle.nodes.core.hash;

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
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.NotProvided;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(HashNodes.class)
public final class HashNodesFactory {

    @GeneratedBy(HashNodes.MergeNode.class)
    public static final class MergeNodeFactory extends NodeFactoryBase<HashNodes.MergeNode> {

        private static MergeNodeFactory mergeNodeFactoryInstance;

        private MergeNodeFactory() {
            // Declares three RubyNode children and a single constructor signature. createNode
            // checks against the same signature.
            super(HashNodes.MergeNode.class, new Class[] {RubyNode.class, RubyNode.class, RubyNode.class},
                    new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public HashNodes.MergeNode createNode(Object... arguments) {
            // Accepts exactly three arguments, each either null or of the declared type: context,
            // source section and child array. Any other shape throws IllegalArgumentException.
            if (arguments.length == 3) {
                if ((arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                    return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Creates the shared factory on the first call and returns the same instance afterwards.
         */
        public static NodeFactory<HashNodes.MergeNode> getInstance() {
            if (mergeNodeFactoryInstance == null) {
                mergeNodeFactoryInstance = new MergeNodeFactory();
            }
            return mergeNodeFactoryInstance;
        }

        public static HashNodes.MergeNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new MergeNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(HashNodes.MergeNode.class)
        public static final class MergeNodeGen extends HashNodes.MergeNode implements SpecializedNode {

            @GeneratedBy(methodName = "merge(VirtualFrame, DynamicObject, Object, Object)", value = HashNodes.MergeNode.class)
            private static final class Merge1Node_ extends BaseNode_ {

                Merge1Node_(MergeNodeGen root) {
                    // Index 11 places this catch-all for a non-hash second value after every
                    // hash-shape specialization, whose indices are 1 to 7.
                    super(root, 11);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The guards are repeated on every call because a later call may bring values
                    // of a different shape. On mismatch the call passes down the chain, reaching
                    // the uninitialized node if nothing else accepts it.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!RubyGuards.isRubyHash(arguments1Value)) {
                            // Passes the frame through, unlike the empty-shape paths, which take
                            // no frame.
                            return root.merge(frameValue, arguments0Value_, arguments1Value, arguments2Value);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(MergeNodeGen root) {
                    return new Merge1Node_(root);
                }

            }
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @Node.Child private BaseNode_ specialization_;

            /**
             * A null or short arguments array leaves the missing children null rather than failing
             * here. Index 0 is the receiver and 1 and 2 are the merge arguments.
             */
            private MergeNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                // Every node starts with only the uninitialized specialization, and the chain is
                // built from the first values seen.
                this.specialization_ = UninitializedNode_.create(this);
            }

            /**
             * The reported cost is that of the current head of the specialization chain, so it
             * changes as the node specializes or goes polymorphic.
             */
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // All execution goes through the current specialization chain, which may be
                // replaced as new value shapes arrive.
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            /**
             * After copying, updateRoot repoints the copied chain's root fields at the copy
             * through setRoot. Without it, the copy's specializations would still read children
             * and call methods on the original node.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(HashNodes.MergeNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Compiled code treats this as a constant, so it is changed only through setRoot
                 * while a copy is being fixed up.
                 */
                @CompilerDirectives.CompilationFinal protected MergeNodeGen root;

                BaseNode_(MergeNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (MergeNodeGen) root;
                }

                /**
                 * The order must match arguments0_, arguments1_, arguments2_, because
                 * specialization and rewriting pass values positionally in that order.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_};
                }

                /**
                 * The frame passed in here is cast to VirtualFrame, so a caller must supply a
                 * virtual frame.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                /**
                 * Evaluates the three children strictly in order 0, 1, 2, so side effects of the
                 * receiver expression happen before those of the arguments.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = root.arguments2_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                /**
                 * The result is dropped, but all three children are still evaluated and the merge
                 * still runs for its side effects.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Picks the specialization for the first values that reach the uninitialized node.
                 * Checks run top to bottom and the first match wins, so moving a branch changes
                 * which node handles overlapping shapes. The empty cases come first, and the
                 * non-empty guards on the later pairs keep those pairs off the empty shapes.
                 * Returning null means no specialization accepts these values.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (arguments2Value instanceof NotProvided) {
                                if (HashGuards.isNullHash(arguments0Value_) && RubyGuards.isRubyHash(arguments1Value_) && HashGuards.isNullHash(arguments1Value_)) {
                                    return MergeEmptyEmptyNode_.create(root);
                                }
                                if (HashGuards.isEmptyHash(arguments0Value_) && RubyGuards.isRubyHash(arguments1Value_) && HashGuards.isPackedHash(arguments1Value_)) {
                                    return MergeEmptyPackedNode_.create(root);
                                }
                                if (HashGuards.isPackedHash(arguments0Value_) && RubyGuards.isRubyHash(arguments1Value_) && HashGuards.isEmptyHash(arguments1Value_)) {
                                    return MergePackedEmptyNode_.create(root);
                                }
                                if (HashGuards.isEmptyHash(arguments0Value_) && RubyGuards.isRubyHash(arguments1Value_) && HashGuards.isBucketHash(arguments1Value_)) {
                                    return MergeEmptyBucketsNode_.create(root);
                                }
                                if (HashGuards.isBucketHash(arguments0Value_) && RubyGuards.isRubyHash(arguments1Value_) && HashGuards.isEmptyHash(arguments1Value_)) {
                                    return MergeBucketsEmptyNode_.create(root);
                                }
                                // Packed-into-packed also requires the receiver not to compare by
                                // identity. An identity-comparing packed receiver falls through to
                                // the later branches, unlike the bucket pair below, which has no
                                // such check.
                                if (HashGuards.isPackedHash(arguments0Value_) && !HashGuards.isEmptyHash(arguments0Value_) && RubyGuards.isRubyHash(arguments1Value_) && HashGuards.isPackedHash(arguments1Value_) && !HashGuards.isEmptyHash(arguments1Value_) && !HashGuards.isCompareByIdentity(arguments0Value_)) {
                                    return MergePackedPackedNode_.create(root);
                                }
                                if (HashGuards.isBucketHash(arguments0Value_) && !HashGuards.isEmptyHash(arguments0Value_) && RubyGuards.isRubyHash(arguments1Value_) && HashGuards.isBucketHash(arguments1Value_) && !HashGuards.isEmptyHash(arguments1Value_)) {
                                    return MergeBucketsBucketsNode_.create(root);
                                }
                                if (HashGuards.isPackedHash(arguments0Value_) && !HashGuards.isEmptyHash(arguments0Value_) && RubyGuards.isRubyHash(arguments1Value_) && HashGuards.isBucketHash(arguments1Value_) && !HashGuards.isEmptyHash(arguments1Value_)) {
                                    return MergePackedBucketsNode_.create(root);
                                }
                                if (HashGuards.isBucketHash(arguments0Value_) && !HashGuards.isEmptyHash(arguments0Value_) && RubyGuards.isRubyHash(arguments1Value_) && HashGuards.isPackedHash(arguments1Value_) && !HashGuards.isEmptyHash(arguments1Value_)) {
                                    return MergeBucketsPackedNode_.create(root);
                                }
                            }
                            // Reached when the third value is not NotProvided, and also when it is
                            // but no storage pair matched. This needs the third value to be a
                            // DynamicObject and the receiver not to compare by identity.
                            if (arguments2Value instanceof DynamicObject && RubyGuards.isRubyHash(arguments1Value_) && !HashGuards.isCompareByIdentity(arguments0Value_)) {
                                return Merge0Node_.create(root);
                            }
                        }
                        // This checks the raw value, so it also catches a second value that is not
                        // a DynamicObject at all, such as a boxed Integer or a String.
                        if (!RubyGuards.isRubyHash(arguments1Value)) {
                            return Merge1Node_.create(root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                /**
                 * The next field is held as a SpecializationNode and cast here, since every node
                 * in this chain is a BaseNode_.
                 */
                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(HashNodes.MergeNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(MergeNodeGen root) {
                    // Integer.MAX_VALUE sorts this node to the end of the chain, so any value that
                    // no active specialization accepts ends up here and triggers respecialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Reaching this node means no earlier specialization accepted the values, so
                    // the chain is extended or rewritten for them.
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(MergeNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(HashNodes.MergeNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(MergeNodeGen root) {
                    // Index 0 keeps the polymorphic node at the head of the chain, ahead of
                    // specializations 1 to 7 and 11.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Lets the superclass insert newNode by index first, then hands the result to
                    // polymorphicMerge so the chain stays headed by this node.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Holds no guards itself and simply forwards to the first specialization in
                    // the chain.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(MergeNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "mergeEmptyEmpty(DynamicObject, DynamicObject, NotProvided)", value = HashNodes.MergeNode.class)
            private static final class MergeEmptyEmptyNode_ extends BaseNode_ {

                MergeEmptyEmptyNode_(MergeNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments2Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        // Both sides must be null hashes here, not merely empty, so an empty hash
                        // with other storage skips this node.
                        if (HashGuards.isNullHash(arguments0Value_) && RubyGuards.isRubyHash(arguments1Value_) && HashGuards.isNullHash(arguments1Value_)) {
                            return root.mergeEmptyEmpty(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(MergeNodeGen root) {
                    return new MergeEmptyEmptyNode_(root);
                }

            }

            @GeneratedBy(methodName = "mergeEmptyPacked(DynamicObject, DynamicObject, NotProvided)", value = HashNodes.MergeNode.class)
            private static final class MergeEmptyPackedNode_ extends BaseNode_ {

                MergeEmptyPackedNode_(MergeNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments2Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        // The receiver only needs to be empty here, whatever its storage, while
                        // the argument must be packed.
                        if (HashGuards.isEmptyHash(arguments0Value_) && RubyGuards.isRubyHash(arguments1Value_) && HashGuards.isPackedHash(arguments1Value_)) {
                            return root.mergeEmptyPacked(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(MergeNodeGen root) {
                    return new MergeEmptyPackedNode_(root);
                }

            }

            @GeneratedBy(methodName = "mergePackedEmpty(DynamicObject, DynamicObject, NotProvided)", value = HashNodes.MergeNode.class)
            private static final class MergePackedEmptyNode_ extends BaseNode_ {

                MergePackedEmptyNode_(MergeNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments2Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        if (HashGuards.isPackedHash(arguments0Value_) && RubyGuards.isRubyHash(arguments1Value_) && HashGuards.isEmptyHash(arguments1Value_)) {
                            return root.mergePackedEmpty(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(MergeNodeGen root) {
                    return new MergePackedEmptyNode_(root);
                }

            }

            @GeneratedBy(methodName = "mergeEmptyBuckets(DynamicObject, DynamicObject, NotProvided)", value = HashNodes.MergeNode.class)
            private static final class MergeEmptyBucketsNode_ extends BaseNode_ {

                MergeEmptyBucketsNode_(MergeNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments2Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        if (HashGuards.isEmptyHash(arguments0Value_) && RubyGuards.isRubyHash(arguments1Value_) && HashGuards.isBucketHash(arguments1Value_)) {
                            return root.mergeEmptyBuckets(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(MergeNodeGen root) {
                    return new MergeEmptyBucketsNode_(root);
                }

            }

            @GeneratedBy(methodName = "mergeBucketsEmpty(DynamicObject, DynamicObject, NotProvided)", value = HashNodes.MergeNode.class)
            private static final class MergeBucketsEmptyNode_ extends BaseNode_ {

                MergeBucketsEmptyNode_(MergeNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments2Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        if (HashGuards.isBucketHash(arguments0Value_) && RubyGuards.isRubyHash(arguments1Value_) && HashGuards.isEmptyHash(arguments1Value_)) {
                            return root.mergeBucketsEmpty(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(MergeNodeGen root) {
                    return new MergeBucketsEmptyNode_(root);
                }

            }

            @GeneratedBy(methodName = "mergePackedPacked(VirtualFrame, DynamicObject, DynamicObject, NotProvided)", value = HashNodes.MergeNode.class)
            private static final class MergePackedPackedNode_ extends BaseNode_ {

                MergePackedPackedNode_(MergeNodeGen root) {
                    super(root, 6);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments2Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        // These guards must stay identical to the matching branch in createNext.
                        // Otherwise a node created for these values would reject them on its first
                        // call and keep passing them down the chain.
                        if (HashGuards.isPackedHash(arguments0Value_) && !HashGuards.isEmptyHash(arguments0Value_) && RubyGuards.isRubyHash(arguments1Value_) && HashGuards.isPackedHash(arguments1Value_) && !HashGuards.isEmptyHash(arguments1Value_) && !HashGuards.isCompareByIdentity(arguments0Value_)) {
                            return root.mergePackedPacked(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(MergeNodeGen root) {
                    return new MergePackedPackedNode_(root);
                }

            }

            @GeneratedBy(methodName = "mergeBucketsBuckets(VirtualFrame, DynamicObject, DynamicObject, NotProvided)", value = HashNodes.MergeNode.class)
            private static final class MergeBucketsBucketsNode_ extends BaseNode_ {

                MergeBucketsBucketsNode_(MergeNodeGen root) {
                    super(root, 7);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments2Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        // Unlike the packed pair, this branch has no identity-comparison check on
                        // the receiver.
                        if (HashGuards.isBucketHash(arguments0Value_) && !HashGuards.isEmptyHash(arguments0Value_) && RubyGuards.isRubyHash(arguments1Value_) && HashGuards.isBucketHash(arguments1Value_) && !HashGuards.isEmptyHash(arguments1Value_)) {
                            return root.mergeBucketsBuckets(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(MergeNodeGen root) {
                    return new MergeBucketsBucketsNode_(root);
                }

            }

        }

    }

}
