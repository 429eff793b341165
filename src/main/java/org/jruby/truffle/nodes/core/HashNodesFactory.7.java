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

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.core.RubyHash;
import org.jruby.truffle.runtime.core.RubyProc;

@GeneratedBy(HashNodes.class)
public final class HashNodesFactory {

    @GeneratedBy(HashNodes.MapNode.class)
    public static final class MapNodeFactory extends NodeFactoryBase<HashNodes.MapNode> {

        private static MapNodeFactory mapNodeFactoryInstance;

        private MapNodeFactory() {
            // The node takes two RubyNode children and has a single constructor shape:
            // (RubyContext, SourceSection, RubyNode[]).
            super(HashNodes.MapNode.class, new Class[]{RubyNode.class, RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        public HashNodes.MapNode createNode(Object... arguments) {
            // The checks accept null in each position but enforce the exact arity of 3 and the
            // element types. Any other shape throws IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<HashNodes.MapNode> getInstance() {
            // The instance is created lazily without synchronization. Concurrent first calls may
            // each create a factory, but every factory built this way is equivalent.
            if (mapNodeFactoryInstance == null) {
                mapNodeFactoryInstance = new MapNodeFactory();
            }
            return mapNodeFactoryInstance;
        }

        public static HashNodes.MapNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new MapNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(HashNodes.MapNode.class)
        public static final class MapNodeGen extends HashNodes.MapNode implements SpecializedNode {

            @Child
            private RubyNode arguments0_;
            @Child
            private RubyNode arguments1_;
            @Child
            private HashNodesFactory.MapNodeFactory.MapNodeGen.BaseNode_ specialization_;

            private MapNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A missing or short arguments array leaves the child null. executeGeneric would
                // then throw a NullPointerException on the first execute, so callers must supply
                // two children.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every node starts uninitialized and specializes on its first execution.
                this.specialization_ = HashNodesFactory.MapNodeFactory.MapNodeGen.UninitializedNode_.create(this);
            }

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
                // After copying, the specialization chain's root references are updated to point
                // at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(HashNodes.MapNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final HashNodesFactory.MapNodeFactory.MapNodeGen root;

                BaseNode_(HashNodesFactory.MapNodeFactory.MapNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                public Object executeGeneric(Frame frameValue) {
                    // Both children are always evaluated, first then second, before any guard is
                    // checked. So their side effects happen even when no specialization matches.
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = root.arguments1_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Map specializes only when the first value is a RubyHash and the second is a
                    // RubyProc. Any other pair makes createNext return null.
                    if (arguments0Value instanceof RubyHash && arguments1Value instanceof RubyProc) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        // The guards are tested in the order null, then not-buckets, then buckets.
                        // So a null hash always gets MapNullNode_, even though it also satisfies
                        // !isBuckets. The packed-array node repeats the !isNull check for this
                        // reason.
                        if (HashGuards.isNull(arguments0Value_)) {
                            // Specialization changes the node tree, so compiled code is
                            // invalidated and execution goes back to the interpreter before the
                            // new node is returned.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return HashNodesFactory.MapNodeFactory.MapNodeGen.MapNullNode_.create(root);
                        } else if (!HashGuards.isBuckets(arguments0Value_)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return HashNodesFactory.MapNodeFactory.MapNodeGen.MapPackedArrayNode_.create(root);
                        } else {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return HashNodesFactory.MapNodeFactory.MapNodeGen.MapBucketsNode_.create(root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return HashNodesFactory.MapNodeFactory.MapNodeGen.PolymorphicNode_.create(root);
                }
            }

            @GeneratedBy(HashNodes.MapNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(HashNodesFactory.MapNodeFactory.MapNodeGen root) {
                    // A depth of Integer.MAX_VALUE marks the uninitialized end of the chain.
                    // Reaching it triggers specialization through uninitialized(...).
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static HashNodesFactory.MapNodeFactory.MapNodeGen.BaseNode_ create(HashNodesFactory.MapNodeFactory.MapNodeGen root) {
                    return new HashNodesFactory.MapNodeFactory.MapNodeGen.UninitializedNode_(root);
                }

            }

            @GeneratedBy(HashNodes.MapNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(HashNodesFactory.MapNodeFactory.MapNodeGen root) {
                    // Depth 0 keeps the polymorphic node at the head of the chain. It only
                    // forwards to the specializations behind it.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // When a further specialization is added after this one, the chain is
                    // rewritten to include the polymorphic head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // This node only forwards. The next node in the chain does the guarded
                    // dispatch.
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static HashNodesFactory.MapNodeFactory.MapNodeGen.BaseNode_ create(HashNodesFactory.MapNodeFactory.MapNodeGen root) {
                    return new HashNodesFactory.MapNodeFactory.MapNodeGen.PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "mapNull(VirtualFrame, RubyHash, RubyProc)", value = HashNodes.MapNode.class)
            private static final class MapNullNode_ extends BaseNode_ {

                MapNullNode_(HashNodesFactory.MapNodeFactory.MapNodeGen root) {
                    // The depths 1 to 3 fix the order of the specializations in the chain: null,
                    // then packed array, then buckets.
                    super(root, 1);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value_, Object arguments1Value_) {
                    if (arguments0Value_ instanceof RubyHash && arguments1Value_ instanceof RubyProc) {
                        RubyHash arguments0Value = (RubyHash) arguments0Value_;
                        RubyProc arguments1Value = (RubyProc) arguments1Value_;
                        if (HashGuards.isNull(arguments0Value)) {
                            return root.mapNull((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                        }
                    }
                    // If the guards fail, the call moves on to the next node in the chain. That
                    // can end at the uninitialized node, which respecializes.
                    return next.acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                static HashNodesFactory.MapNodeFactory.MapNodeGen.BaseNode_ create(HashNodesFactory.MapNodeFactory.MapNodeGen root) {
                    return new HashNodesFactory.MapNodeFactory.MapNodeGen.MapNullNode_(root);
                }
            }

            @GeneratedBy(methodName = "mapPackedArray(VirtualFrame, RubyHash, RubyProc)", value = HashNodes.MapNode.class)
            private static final class MapPackedArrayNode_ extends BaseNode_ {

                MapPackedArrayNode_(HashNodesFactory.MapNodeFactory.MapNodeGen root) {
                    super(root, 2);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value_, Object arguments1Value_) {
                    if (arguments0Value_ instanceof RubyHash && arguments1Value_ instanceof RubyProc) {
                        RubyHash arguments0Value = (RubyHash) arguments0Value_;
                        RubyProc arguments1Value = (RubyProc) arguments1Value_;
                        // The !isNull check here keeps a null hash from running the packed-array
                        // path. Without it, if this node comes before MapNullNode_ in the chain,
                        // the null hash would be routed here.
                        if (!HashGuards.isNull(arguments0Value) && !HashGuards.isBuckets(arguments0Value)) {
                            return root.mapPackedArray((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                static HashNodesFactory.MapNodeFactory.MapNodeGen.BaseNode_ create(HashNodesFactory.MapNodeFactory.MapNodeGen root) {
                    return new HashNodesFactory.MapNodeFactory.MapNodeGen.MapPackedArrayNode_(root);
                }
            }

            @GeneratedBy(methodName = "mapBuckets(VirtualFrame, RubyHash, RubyProc)", value = HashNodes.MapNode.class)
            private static final class MapBucketsNode_ extends BaseNode_ {

                MapBucketsNode_(HashNodesFactory.MapNodeFactory.MapNodeGen root) {
                    super(root, 3);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value_, Object arguments1Value_) {
                    if (arguments0Value_ instanceof RubyHash && arguments1Value_ instanceof RubyProc) {
                        RubyHash arguments0Value = (RubyHash) arguments0Value_;
                        RubyProc arguments1Value = (RubyProc) arguments1Value_;
                        if (HashGuards.isBuckets(arguments0Value)) {
                            return root.mapBuckets((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                static HashNodesFactory.MapNodeFactory.MapNodeGen.BaseNode_ create(HashNodesFactory.MapNodeFactory.MapNodeGen root) {
                    return new HashNodesFactory.MapNodeFactory.MapNodeGen.MapBucketsNode_(root);
                }
            }
        }

    }

    @GeneratedBy(HashNodes.KeyNode.class)
    public static final class KeyNodeFactory extends NodeFactoryBase<HashNodes.KeyNode> {

        private static KeyNodeFactory keyNodeFactoryInstance;

        private KeyNodeFactory() {
            super(HashNodes.KeyNode.class, new Class[]{RubyNode.class, RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        public HashNodes.KeyNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<HashNodes.KeyNode> getInstance() {
            // The instance is created lazily without synchronization. Concurrent first calls may
            // each create a factory, but every factory built this way is equivalent.
            if (keyNodeFactoryInstance == null) {
                keyNodeFactoryInstance = new KeyNodeFactory();
            }
            return keyNodeFactoryInstance;
        }

        public static HashNodes.KeyNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new KeyNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(HashNodes.KeyNode.class)
        public static final class KeyNodeGen extends HashNodes.KeyNode implements SpecializedNode {

            @Child
            private RubyNode arguments0_;
            @Child
            private RubyNode arguments1_;
            @Child
            private HashNodesFactory.KeyNodeFactory.KeyNodeGen.BaseNode_ specialization_;

            private KeyNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A missing or short arguments array leaves the child null. executeGeneric would
                // then throw a NullPointerException on the first execute, so callers must supply
                // two children.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = HashNodesFactory.KeyNodeFactory.KeyNodeGen.UninitializedNode_.create(this);
            }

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
                // After copying, the specialization chain's root references are updated to point
                // at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(HashNodes.KeyNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final HashNodesFactory.KeyNodeFactory.KeyNodeGen root;

                BaseNode_(HashNodesFactory.KeyNodeFactory.KeyNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                public Object executeGeneric(Frame frameValue) {
                    // Both children are evaluated, in order, before dispatch. The key value is
                    // passed on without any type check.
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = root.arguments1_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        if (HashGuards.isNull(arguments0Value_)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return HashNodesFactory.KeyNodeFactory.KeyNodeGen.KeyNullNode_.create(root);
                        } else if (!HashGuards.isBuckets(arguments0Value_) && !HashGuards.isCompareByIdentity(arguments0Value_)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return HashNodesFactory.KeyNodeFactory.KeyNodeGen.KeyPackedArrayNode_.create(root);
                        } else if (HashGuards.isBuckets(arguments0Value_) && !HashGuards.isCompareByIdentity(arguments0Value_)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return HashNodesFactory.KeyNodeFactory.KeyNodeGen.KeyBucketsNode_.create(root);
                        }
                    }
                    // Returning null tells the specialization machinery that no specialization
                    // accepts these values. This happens when the first value is not a RubyHash,
                    // or is a compare-by-identity hash that is not in its null form.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return HashNodesFactory.KeyNodeFactory.KeyNodeGen.PolymorphicNode_.create(root);
                }
            }

            @GeneratedBy(HashNodes.KeyNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(HashNodesFactory.KeyNodeFactory.KeyNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static HashNodesFactory.KeyNodeFactory.KeyNodeGen.BaseNode_ create(HashNodesFactory.KeyNodeFactory.KeyNodeGen root) {
                    return new HashNodesFactory.KeyNodeFactory.KeyNodeGen.UninitializedNode_(root);
                }

            }

            @GeneratedBy(HashNodes.KeyNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(HashNodesFactory.KeyNodeFactory.KeyNodeGen root) {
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

                static HashNodesFactory.KeyNodeFactory.KeyNodeGen.BaseNode_ create(HashNodesFactory.KeyNodeFactory.KeyNodeGen root) {
                    return new HashNodesFactory.KeyNodeFactory.KeyNodeGen.PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "keyNull(RubyHash, Object)", value = HashNodes.KeyNode.class)
            private static final class KeyNullNode_ extends BaseNode_ {

                KeyNullNode_(HashNodesFactory.KeyNodeFactory.KeyNodeGen root) {
                    // The depths 1 to 3 order the chain the same way as in MapNode: null, then
                    // packed array, then buckets.
                    super(root, 1);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value_, Object arguments1Value) {
                    if (arguments0Value_ instanceof RubyHash) {
                        RubyHash arguments0Value = (RubyHash) arguments0Value_;
                        if (HashGuards.isNull(arguments0Value)) {
                            return root.keyNull(arguments0Value, arguments1Value);
                        }
                    }
                    // keyNull takes no frame, matching its signature in the annotation above. The
                    // second argument is passed through unchecked because no specialization
                    // constrains its type.
                    return next.acceptAndExecute(frameValue, arguments0Value_, arguments1Value);
                }

                static HashNodesFactory.KeyNodeFactory.KeyNodeGen.BaseNode_ create(HashNodesFactory.KeyNodeFactory.KeyNodeGen root) {
                    return new HashNodesFactory.KeyNodeFactory.KeyNodeGen.KeyNullNode_(root);
                }
            }

            @GeneratedBy(methodName = "keyPackedArray(VirtualFrame, RubyHash, Object)", value = HashNodes.KeyNode.class)
            private static final class KeyPackedArrayNode_ extends BaseNode_ {

                KeyPackedArrayNode_(HashNodesFactory.KeyNodeFactory.KeyNodeGen root) {
                    super(root, 2);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value_, Object arguments1Value) {
                    if (arguments0Value_ instanceof RubyHash) {
                        RubyHash arguments0Value = (RubyHash) arguments0Value_;
                        // This is the same guard set as createNext's packed-array branch, with
                        // !isNull added so a null hash is left to KeyNullNode_. Any change to the
                        // guards must be made in both places.
                        if (!HashGuards.isNull(arguments0Value) && !HashGuards.isBuckets(arguments0Value) && !HashGuards.isCompareByIdentity(arguments0Value)) {
                            return root.keyPackedArray((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value_, arguments1Value);
                }

                static HashNodesFactory.KeyNodeFactory.KeyNodeGen.BaseNode_ create(HashNodesFactory.KeyNodeFactory.KeyNodeGen root) {
                    return new HashNodesFactory.KeyNodeFactory.KeyNodeGen.KeyPackedArrayNode_(root);
                }
            }

            @GeneratedBy(methodName = "keyBuckets(VirtualFrame, RubyHash, Object)", value = HashNodes.KeyNode.class)
            private static final class KeyBucketsNode_ extends BaseNode_ {

                KeyBucketsNode_(HashNodesFactory.KeyNodeFactory.KeyNodeGen root) {
                    super(root, 3);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value_, Object arguments1Value) {
                    if (arguments0Value_ instanceof RubyHash) {
                        RubyHash arguments0Value = (RubyHash) arguments0Value_;
                        if (HashGuards.isBuckets(arguments0Value) && !HashGuards.isCompareByIdentity(arguments0Value)) {
                            return root.keyBuckets((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value_, arguments1Value);
                }

                static HashNodesFactory.KeyNodeFactory.KeyNodeGen.BaseNode_ create(HashNodesFactory.KeyNodeFactory.KeyNodeGen root) {
                    return new HashNodesFactory.KeyNodeFactory.KeyNodeGen.KeyBucketsNode_(root);
                }
            }
        }

    }

}
