package org.jruby.truffle.core.array;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DirectCallNode;
import com.oracle.truffle.api.nodes.IndirectCallNode;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.core.rope.Rope;
import org.jruby.truffle.core.string.StringCachingGuards;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.SnippetNode;

@GeneratedBy(ArrayNodes.class)
public final class ArrayNodesFactory {

    @GeneratedBy(ArrayNodes.MapInPlaceNode.class)
    public static final class MapInPlaceNodeFactory implements NodeFactory<ArrayNodes.MapInPlaceNode> {

        private MapInPlaceNodeFactory() {}

        @Override
        public ArrayNodes.MapInPlaceNode createNode(Object... arguments) {
            // Exactly one argument is accepted, either a RubyNode[] or null; anything else is
            // rejected here.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<ArrayNodes.MapInPlaceNode> getNodeClass() {
            return ArrayNodes.MapInPlaceNode.class;
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(
                            RubyNode[].class));
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                    RubyNode.class,
                    RubyNode.class);
        }

        private static MapInPlaceNodeFactory mapInPlaceNodeFactoryInstance;
        /**
         * This lazy singleton is not synchronized, so two threads may briefly create separate
         * factory instances; each instance behaves the same.
         */
        public static NodeFactory<ArrayNodes.MapInPlaceNode> getInstance() {
            if (mapInPlaceNodeFactoryInstance == null) {
                mapInPlaceNodeFactoryInstance = new MapInPlaceNodeFactory();
            }
            return mapInPlaceNodeFactoryInstance;
        }

        public static ArrayNodes.MapInPlaceNode create(RubyNode[] arguments) {
            return new MapInPlaceNodeGen(arguments);
        }

        @GeneratedBy(ArrayNodes.MapInPlaceNode.class)
        public static final class MapInPlaceNodeGen extends ArrayNodes.MapInPlaceNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private BaseNode_ specialization_;

            private MapInPlaceNodeGen(RubyNode[] arguments) {
                // Missing children are stored as null when the array is short or null; execute
                // would then fail when it reads such a child.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Each node starts in the uninitialized state and specializes itself on its first
                // execution.
                this.specialization_ = UninitializedNode_.create(this);
            }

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

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // After a deep copy, updateRoot points the copied specialization chain back at the
                // copy instead of the original root.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.MapInPlaceNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * The root is compilation-final: it is rewritten only through setRoot, for example
                 * after a deep copy.
                 */
                @CompilerDirectives.CompilationFinal protected MapInPlaceNodeGen root;

                BaseNode_(MapInPlaceNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (MapInPlaceNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Children are always evaluated in order, receiver first, then the second
                 * argument, before any specialization is dispatched.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Both arguments must be DynamicObjects, and the strategy is taken from the
                    // array itself, so every array with a different storage strategy adds its own
                    // entry to the chain.
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // The strategy is computed from the receiver and then checked with
                        // matches; only a matching strategy is cached, and MapNode_.execute_
                        // re-checks that match on every call.
                        ArrayStrategy strategy1 = ArrayStrategy.of(arguments0Value_);
                        if (strategy1.matches(arguments0Value_)) {
                            // Each cached strategy gets its own write node, built by the root
                            // node, so writes stay specialized to the storage of that entry.
                            ArrayWriteNormalizedNode writeNode1 = root.createWriteNode();
                            {
                                SpecializationNode s = MapNode_.create(root, strategy1, writeNode1);
                                // At most 25 MapNode_ entries, one per distinct ArrayStrategy, may
                                // be chained; once that many exist createNext returns null and the
                                // node falls back to the polymorphic or generic handling of
                                // SpecializationNode.
                                if (countSame(s) < 25) {
                                    return s;
                                }
                            }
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

            @GeneratedBy(ArrayNodes.MapInPlaceNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(MapInPlaceNodeGen root) {
                    // With index Integer.MAX_VALUE the uninitialized node sorts last, so it always
                    // sits at the tail of the chain and catches unmatched inputs.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MapInPlaceNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(ArrayNodes.MapInPlaceNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(MapInPlaceNodeGen root) {
                    // Index 0 places the polymorphic node at the head of the chain, ahead of every
                    // specialization.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MapInPlaceNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "map(VirtualFrame, DynamicObject, DynamicObject, ArrayStrategy, ArrayWriteNormalizedNode)", value = ArrayNodes.MapInPlaceNode.class)
            private static final class MapNode_ extends BaseNode_ {

                private final ArrayStrategy strategy;
                @Node.Child private ArrayWriteNormalizedNode writeNode;

                MapNode_(MapInPlaceNodeGen root, ArrayStrategy strategy, ArrayWriteNormalizedNode writeNode) {
                    // The indexes give specialization order: cached 1, uncached 2, generic pack 3
                    // in PackNodeGen; map 1 here.
                    super(root, 1);
                    this.strategy = strategy;
                    this.writeNode = writeNode;
                }

                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Two MapNode_ entries are treated as identical when the cached strategy
                        // matches the receiver; the block argument plays no part in this test.
                        if (strategy.matches(arguments0Value_)) {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // A receiver whose storage no longer matches the cached strategy falls
                        // through to the next node in the chain, which may end up specializing
                        // again.
                        if (strategy.matches(arguments0Value_)) {
                            return root.map(frameValue, arguments0Value_, arguments1Value_, strategy, writeNode);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MapInPlaceNodeGen root, ArrayStrategy strategy, ArrayWriteNormalizedNode writeNode) {
                    return new MapNode_(root, strategy, writeNode);
                }
            }
        }
    }

    @GeneratedBy(ArrayNodes.PackNode.class)
    public static final class PackNodeFactory implements NodeFactory<ArrayNodes.PackNode> {

        private PackNodeFactory() {}

        @Override
        public ArrayNodes.PackNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<ArrayNodes.PackNode> getNodeClass() {
            return ArrayNodes.PackNode.class;
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(
                            RubyNode[].class));
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                    RubyNode.class,
                    RubyNode.class);
        }

        private static PackNodeFactory packNodeFactoryInstance;
        public static NodeFactory<ArrayNodes.PackNode> getInstance() {
            if (packNodeFactoryInstance == null) {
                packNodeFactoryInstance = new PackNodeFactory();
            }
            return packNodeFactoryInstance;
        }

        public static ArrayNodes.PackNode create(RubyNode[] arguments) {
            return new PackNodeGen(arguments);
        }

        @GeneratedBy(ArrayNodes.PackNode.class)
        public static final class PackNodeGen extends ArrayNodes.PackNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            /**
             * This flag is compilation-final and only ever changes from false to true, inside
             * createNext.
             */
            @CompilerDirectives.CompilationFinal private boolean excludePackCached_;
            @Node.Child private BaseNode_ specialization_;

            private PackNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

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

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.PackNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected PackNodeGen root;

                BaseNode_(PackNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (PackNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            // privatizeRope runs before the isRubyString check, so it is also
                            // called when the argument turns out not to be a string.
                            Rope cachedFormat1 = StringCachingGuards.privatizeRope(arguments1Value_);
                            // The format rope is privatized before the guards run, so the cached
                            // entry keys on this rope value; later calls match by rope equality,
                            // not by string identity.
                            if (RubyGuards.isRubyString(arguments1Value_) && StringCachingGuards.ropesEqual(arguments1Value_, cachedFormat1) && !(root.excludePackCached_)) {
                                int cachedFormatLength1 = StringCachingGuards.ropeLength(cachedFormat1);
                                DirectCallNode callPackNode1 = DirectCallNode.create(root.compileFormat(arguments1Value_));
                                {
                                    SpecializationNode s = PackCachedNode_.create(root, cachedFormat1, cachedFormatLength1, callPackNode1);
                                    // The number of cached format entries is bounded by
                                    // getCacheLimit(); past that limit this branch falls through
                                    // and the next string format goes to the uncached
                                    // specialization instead.
                                    if (countSame(s) < root.getCacheLimit()) {
                                        return s;
                                    }
                                }
                            }
                            if (RubyGuards.isRubyString(arguments1Value_)) {
                                IndirectCallNode callPackNode2 = IndirectCallNode.create();
                                {
                                    // Once any string format reaches the uncached path, this flag
                                    // stops new cached entries from being created, so the chain
                                    // cannot keep growing with one DirectCallNode per format.
                                    root.excludePackCached_ = true;
                                    return PackUncachedNode_.create(root, callPackNode2);
                                }
                            }
                        }
                        // This specialization takes any format argument that is not a string,
                        // boolean, int, long or nil, and hands it to pack with a SnippetNode; the
                        // same guard is repeated in PackNode_.execute_ and the two must stay
                        // identical.
                        if (!(RubyGuards.isRubyString(arguments1Value)) && !(RubyGuards.isBoolean(arguments1Value)) && !(RubyGuards.isInteger(arguments1Value)) && !(RubyGuards.isLong(arguments1Value)) && !(root.isNil(arguments1Value))) {
                            {
                                SnippetNode snippetNode3 = new SnippetNode();
                                return PackNode_.create(root, snippetNode3);
                            }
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

            @GeneratedBy(ArrayNodes.PackNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(PackNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(PackNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(ArrayNodes.PackNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(PackNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(PackNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "packCached(VirtualFrame, DynamicObject, DynamicObject, Rope, int, DirectCallNode)", value = ArrayNodes.PackNode.class)
            private static final class PackCachedNode_ extends BaseNode_ {

                private final Rope cachedFormat;
                private final int cachedFormatLength;
                @Node.Child private DirectCallNode callPackNode;

                PackCachedNode_(PackNodeGen root, Rope cachedFormat, int cachedFormatLength, DirectCallNode callPackNode) {
                    super(root, 1);
                    this.cachedFormat = cachedFormat;
                    this.cachedFormatLength = cachedFormatLength;
                    this.callPackNode = callPackNode;
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Adding the uncached specialization removes every cached entry, because the
                    // indirect call handles any string format those entries handled.
                    if (newNode.getClass() == PackUncachedNode_.class) {
                        removeSame("Contained by packUncached(VirtualFrame, DynamicObject, DynamicObject, IndirectCallNode)");
                    }
                    return super.merge(newNode, frameValue, arguments0Value, arguments1Value);
                }

                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // Identity of cached entries is rope equality with the cached format, so a
                        // second string with equal contents reuses this entry.
                        if (RubyGuards.isRubyString(arguments1Value_) && StringCachingGuards.ropesEqual(arguments1Value_, cachedFormat)) {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyString(arguments1Value_) && StringCachingGuards.ropesEqual(arguments1Value_, cachedFormat)) {
                            // The cached length is passed along with the rope, so it is worked out
                            // once at specialization time rather than on every call.
                            return root.packCached(frameValue, arguments0Value_, arguments1Value_, cachedFormat, cachedFormatLength, callPackNode);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(PackNodeGen root, Rope cachedFormat, int cachedFormatLength, DirectCallNode callPackNode) {
                    return new PackCachedNode_(root, cachedFormat, cachedFormatLength, callPackNode);
                }
            }

            @GeneratedBy(methodName = "packUncached(VirtualFrame, DynamicObject, DynamicObject, IndirectCallNode)", value = ArrayNodes.PackNode.class)
            private static final class PackUncachedNode_ extends BaseNode_ {

                @Node.Child private IndirectCallNode callPackNode;

                PackUncachedNode_(PackNodeGen root, IndirectCallNode callPackNode) {
                    super(root, 2);
                    this.callPackNode = callPackNode;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // Any Ruby string is accepted here; the format is compiled on each call
                        // through the indirect call node.
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            return root.packUncached(frameValue, arguments0Value_, arguments1Value_, callPackNode);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(PackNodeGen root, IndirectCallNode callPackNode) {
                    return new PackUncachedNode_(root, callPackNode);
                }
            }

            @GeneratedBy(methodName = "pack(VirtualFrame, DynamicObject, Object, SnippetNode)", value = ArrayNodes.PackNode.class)
            private static final class PackNode_ extends BaseNode_ {

                @Node.Child private SnippetNode snippetNode;

                PackNode_(PackNodeGen root, SnippetNode snippetNode) {
                    super(root, 3);
                    this.snippetNode = snippetNode;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!(RubyGuards.isRubyString(arguments1Value)) && !(RubyGuards.isBoolean(arguments1Value)) && !(RubyGuards.isInteger(arguments1Value)) && !(RubyGuards.isLong(arguments1Value)) && !(root.isNil(arguments1Value))) {
                            return root.pack(frameValue, arguments0Value_, arguments1Value, snippetNode);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(PackNodeGen root, SnippetNode snippetNode) {
                    return new PackNode_(root, snippetNode);
                }
            }
        }
    }

    @GeneratedBy(ArrayNodes.PopNode.class)
    public static final class PopNodeFactory implements NodeFactory<ArrayNodes.PopNode> {

        private PopNodeFactory() {}

        @Override
        public ArrayNodes.PopNode createNode(Object... arguments) {
            // The PopNode factory uses the same one-argument signature rule as the other
            // factories.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<ArrayNodes.PopNode> getNodeClass() {
            return ArrayNodes.PopNode.class;
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(
                            RubyNode[].class));
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                    RubyNode.class,
                    RubyNode.class);
        }

        private static PopNodeFactory popNodeFactoryInstance;
        public static NodeFactory<ArrayNodes.PopNode> getInstance() {
            if (popNodeFactoryInstance == null) {
                popNodeFactoryInstance = new PopNodeFactory();
            }
            return popNodeFactoryInstance;
        }

        public static ArrayNodes.PopNode create(RubyNode[] arguments) {
            return new PopNodeGen(arguments);
        }

        @GeneratedBy(ArrayNodes.PopNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class PopNodeGen extends ArrayNodes.PopNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
        }
    }
}
