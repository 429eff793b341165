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
import org.jruby.truffle.nodes.core.array.ArrayBuilderNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(HashNodes.class)
public final class HashNodesFactory {
    @GeneratedBy(HashNodes.InitializeCopyNode.class)
    public static final class InitializeCopyNodeFactory extends NodeFactoryBase<HashNodes.InitializeCopyNode> {
        private static InitializeCopyNodeFactory initializeCopyNodeFactoryInstance;

        private InitializeCopyNodeFactory() {
            // Declares two RubyNode children and a single constructor signature (RubyContext,
            // SourceSection, RubyNode[]). This must stay in step with createNode and create.
            super(HashNodes.InitializeCopyNode.class, new Class[]{
                RubyNode.class, 
                RubyNode.class}, new Class[][]{{
                RubyContext.class, 
                SourceSection.class, 
                RubyNode[].class}
            });
        }

        @Override
        public HashNodes.InitializeCopyNode createNode(Object... arguments) {
            // Exactly three arguments are accepted, in the order context, source section, children
            // array. Each may be null but must otherwise have the matching type; anything else
            // raises IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) &&
                (arguments[1] == null || arguments[1] instanceof SourceSection) &&
                (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext)arguments[0], (SourceSection)arguments[1], (RubyNode[])arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The factory is built on the first call and the same instance is returned afterwards.
         */
        public static NodeFactory<HashNodes.InitializeCopyNode> getInstance() {
            if (initializeCopyNodeFactoryInstance == null) {
                initializeCopyNodeFactoryInstance = new InitializeCopyNodeFactory();
            }
            return initializeCopyNodeFactoryInstance;
        }

        public static HashNodes.InitializeCopyNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new InitializeCopyNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(HashNodes.InitializeCopyNode.class)
        public static final class InitializeCopyNodeGen extends HashNodes.InitializeCopyNode implements SpecializedNode {
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private BaseNode_ specialization_;

            /**
             * The children array may be null or short; missing entries leave the matching child
             * null. Nothing here rejects that, but execute reads both children.
             */
            private InitializeCopyNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first two entries are kept; any further entries are ignored.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every new node starts uninitialized; the first execution chooses a
                // specialization from the actual argument values.
                specialization_ = UninitializedNode_.create(this);
            }

            /**
             * The reported cost comes from the current head of the specialization chain and
             * changes as specializations are added.
             */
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

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // A plain deep copy would leave the copied specialization nodes pointing at the
                // original root. updateRoot rewires each node's root field, through setRoot, to
                // the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(HashNodes.InitializeCopyNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {
                /**
                 * Treated as constant in compiled code, so it is only reassigned through setRoot
                 * when a tree is copied.
                 */
                @CompilerDirectives.CompilationFinal protected InitializeCopyNodeGen root;

                BaseNode_(InitializeCopyNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (InitializeCopyNodeGen) root;
                }

                /**
                 * Order must match arguments0_ then arguments1_, the order in which the values are
                 * evaluated and passed to execute_.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                /**
                 * Entry point for values that have already been evaluated, skipping the child
                 * nodes. The frame is cast to VirtualFrame, so a different Frame type fails here.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * The receiver is evaluated before the source, so side effects of the two child
                 * expressions happen in that order. Both children must be non-null by the time
                 * this runs.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * Runs the full execution, including specialization, and discards the result.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Guard order decides which specialization a new receiver/source pair
                    // installs. The three hash cases require the source to be a Ruby hash and test
                    // its storage kind; the receiver only has to be a DynamicObject.
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyHash(arguments1Value_) && HashGuards.isNullHash(arguments1Value_)) {
                                return ReplaceNullNode_.create(root);
                            }
                            if (RubyGuards.isRubyHash(arguments1Value_) && HashGuards.isPackedHash(arguments1Value_)) {
                                return ReplacePackedArrayNode_.create(root);
                            }
                            if (RubyGuards.isRubyHash(arguments1Value_) && HashGuards.isBucketHash(arguments1Value_)) {
                                return ReplaceBuckets0Node_.create(root);
                            }
                        }
                        // This last case takes any source that is not a Ruby hash, DynamicObject
                        // or not, and uses the frame-taking replaceBuckets overload. A Ruby hash
                        // matching none of the null, packed or bucket guards reaches the return
                        // null below, meaning no specialization applies.
                        if (!RubyGuards.isRubyHash(arguments1Value)) {
                            return ReplaceBuckets1Node_.create(root);
                        }
                    }
                    return null;
                }

                /**
                 * Used once the chain holds more than one specialization, so that several storage
                 * kinds can be served at the same site.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(HashNodes.InitializeCopyNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {
                UninitializedNode_(InitializeCopyNodeGen root) {
                    // Integer.MAX_VALUE keeps this node at the tail of the chain. Any call that no
                    // installed specialization accepts ends up here and triggers creation of a new
                    // one.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(InitializeCopyNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(HashNodes.InitializeCopyNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {
                PolymorphicNode_(InitializeCopyNodeGen root) {
                    // Index 0 puts the polymorphic node ahead of every specialization. It holds no
                    // guard of its own and only forwards to the rest of the chain.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Combines the default merge result with polymorphic handling, so a newly
                    // created specialization joins the existing chain instead of replacing it.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(InitializeCopyNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "replaceNull(DynamicObject, DynamicObject)", value = HashNodes.InitializeCopyNode.class)
            private static final class ReplaceNullNode_ extends BaseNode_ {
                ReplaceNullNode_(InitializeCopyNodeGen root) {
                    // Indices 1 to 4 follow the order of the checks in createNext. Reordering one
                    // without the other changes which specialization is tried first.
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyHash(arguments1Value_) && HashGuards.isNullHash(arguments1Value_)) {
                            return root.replaceNull(arguments0Value_, arguments1Value_);
                        }
                    }
                    // When the source's storage kind has changed since this node was installed,
                    // the call falls through to the next node. It may then reach the uninitialized
                    // tail and add another specialization.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(InitializeCopyNodeGen root) {
                    return new ReplaceNullNode_(root);
                }
            }

            @GeneratedBy(methodName = "replacePackedArray(DynamicObject, DynamicObject)", value = HashNodes.InitializeCopyNode.class)
            private static final class ReplacePackedArrayNode_ extends BaseNode_ {
                ReplacePackedArrayNode_(InitializeCopyNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // A packed source keeps this path; any other storage kind falls through to
                        // the next node.
                        if (RubyGuards.isRubyHash(arguments1Value_) && HashGuards.isPackedHash(arguments1Value_)) {
                            return root.replacePackedArray(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(InitializeCopyNodeGen root) {
                    return new ReplacePackedArrayNode_(root);
                }
            }

            @GeneratedBy(methodName = "replaceBuckets(DynamicObject, DynamicObject)", value = HashNodes.InitializeCopyNode.class)
            private static final class ReplaceBuckets0Node_ extends BaseNode_ {
                ReplaceBuckets0Node_(InitializeCopyNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // The receiver is not checked for being a hash, only for being a
                        // DynamicObject.
                        if (RubyGuards.isRubyHash(arguments1Value_) && HashGuards.isBucketHash(arguments1Value_)) {
                            return root.replaceBuckets(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(InitializeCopyNodeGen root) {
                    return new ReplaceBuckets0Node_(root);
                }
            }

            @GeneratedBy(methodName = "replaceBuckets(VirtualFrame, DynamicObject, Object)", value = HashNodes.InitializeCopyNode.class)
            private static final class ReplaceBuckets1Node_ extends BaseNode_ {
                ReplaceBuckets1Node_(InitializeCopyNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The source is deliberately not cast here, because this case accepts values
                    // of any Java type as long as they are not Ruby hashes.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!RubyGuards.isRubyHash(arguments1Value)) {
                            return root.replaceBuckets(frameValue, arguments0Value_, arguments1Value);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(InitializeCopyNodeGen root) {
                    return new ReplaceBuckets1Node_(root);
                }
            }
        }
    }

    @GeneratedBy(HashNodes.MapNode.class)
    public static final class MapNodeFactory extends NodeFactoryBase<HashNodes.MapNode> {
        private static MapNodeFactory mapNodeFactoryInstance;

        private MapNodeFactory() {
            super(HashNodes.MapNode.class, new Class[]{
                RubyNode.class, 
                RubyNode.class}, new Class[][]{{
                RubyContext.class, 
                SourceSection.class, 
                RubyNode[].class}
            });
        }

        @Override
        public HashNodes.MapNode createNode(Object... arguments) {
            // Same three-argument rule as InitializeCopyNodeFactory.createNode; nulls are allowed,
            // wrong types raise IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) &&
                (arguments[1] == null || arguments[1] instanceof SourceSection) &&
                (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext)arguments[0], (SourceSection)arguments[1], (RubyNode[])arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<HashNodes.MapNode> getInstance() {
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
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private BaseNode_ specialization_;

            private MapNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Same children rules as InitializeCopy: a missing entry leaves the child null,
                // and entries past the second are ignored.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                specialization_ = UninitializedNode_.create(this);
            }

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

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Rewires the root of every specialization node in the copied tree to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(HashNodes.MapNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {
                @CompilerDirectives.CompilationFinal protected MapNodeGen root;

                BaseNode_(MapNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (MapNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                /**
                 * Values are passed in already evaluated; dispatch goes through the
                 * DynamicObject-typed execute method.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * The receiver is evaluated before the second argument.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Only the receiver's storage kind is tested; the second argument only has to be a
                 * DynamicObject. Each packed or bucket specialization gets its own
                 * ArrayBuilderNode, made here from the root's context, so builders are never
                 * shared between the two paths. The null-storage path builds nothing.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (HashGuards.isNullHash(arguments0Value_)) {
                            return MapNullNode_.create(root);
                        }
                        if (HashGuards.isPackedHash(arguments0Value_)) {
                            ArrayBuilderNode arrayBuilderNode2 = ArrayBuilderNode.create(root.getContext());
                            return MapPackedArrayNode_.create(root, arrayBuilderNode2);
                        }
                        if (HashGuards.isBucketHash(arguments0Value_)) {
                            ArrayBuilderNode arrayBuilderNode3 = ArrayBuilderNode.create(root.getContext());
                            return MapBucketsNode_.create(root, arrayBuilderNode3);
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

            @GeneratedBy(HashNodes.MapNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {
                UninitializedNode_(MapNodeGen root) {
                    // Kept last in the chain so that unmatched calls create a new specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The cast relies on every Map specialization producing a DynamicObject.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MapNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(HashNodes.MapNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {
                PolymorphicNode_(MapNodeGen root) {
                    // Placed first in the chain; it only forwards calls.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MapNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "mapNull(VirtualFrame, DynamicObject, DynamicObject)", value = HashNodes.MapNode.class)
            private static final class MapNullNode_ extends BaseNode_ {
                MapNullNode_(MapNodeGen root) {
                    // Indices 1 to 3 follow the order of the checks in createNext.
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // Only the receiver's storage is checked. The second argument is passed
                        // through as a DynamicObject without further guards.
                        if (HashGuards.isNullHash(arguments0Value_)) {
                            return root.mapNull(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MapNodeGen root) {
                    return new MapNullNode_(root);
                }
            }

            @GeneratedBy(methodName = "mapPackedArray(VirtualFrame, DynamicObject, DynamicObject, ArrayBuilderNode)", value = HashNodes.MapNode.class)
            private static final class MapPackedArrayNode_ extends BaseNode_ {
                /**
                 * Kept as a child node so it belongs to this specialization and is reused across
                 * calls that take the packed path.
                 */
                @Node.Child private ArrayBuilderNode arrayBuilderNode;

                MapPackedArrayNode_(MapNodeGen root, ArrayBuilderNode arrayBuilderNode) {
                    super(root, 2);
                    this.arrayBuilderNode = arrayBuilderNode;
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // Re-checked on every call, because a hash's storage can change between
                        // calls. A receiver that is no longer packed is passed down the chain.
                        if (HashGuards.isPackedHash(arguments0Value_)) {
                            return root.mapPackedArray(frameValue, arguments0Value_, arguments1Value_, arrayBuilderNode);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MapNodeGen root, ArrayBuilderNode arrayBuilderNode) {
                    return new MapPackedArrayNode_(root, arrayBuilderNode);
                }
            }

            @GeneratedBy(methodName = "mapBuckets(VirtualFrame, DynamicObject, DynamicObject, ArrayBuilderNode)", value = HashNodes.MapNode.class)
            private static final class MapBucketsNode_ extends BaseNode_ {
                /**
                 * Separate from the packed path's builder, so each path keeps its own builder
                 * state.
                 */
                @Node.Child private ArrayBuilderNode arrayBuilderNode;

                MapBucketsNode_(MapNodeGen root, ArrayBuilderNode arrayBuilderNode) {
                    super(root, 3);
                    this.arrayBuilderNode = arrayBuilderNode;
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (HashGuards.isBucketHash(arguments0Value_)) {
                            return root.mapBuckets(frameValue, arguments0Value_, arguments1Value_, arrayBuilderNode);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MapNodeGen root, ArrayBuilderNode arrayBuilderNode) {
                    return new MapBucketsNode_(root, arrayBuilderNode);
                }
            }
        }
    }
}
