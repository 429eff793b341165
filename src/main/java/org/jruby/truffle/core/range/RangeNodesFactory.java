/*
 * Builds the Truffle nodes behind the Range core methods: each NodeFactory creates a node class
 * that evaluates its child argument nodes and then picks, by value type and guard, which
 * RangeNodes method to call. Most nodes keep a chain of specialization links under a
 * specialization_ child. A call enters the head link, and each link either calls the matching
 * method on its root node or passes the same values to the next link; the uninitialized tail grows
 * the chain through createNext when nothing matched. Every link reaches its owning node through a
 * root field, which deepCopy re-points so copies never share children. The InternalSet and
 * Allocate nodes have no chain, accept one input shape and throw
 * UnsupportedSpecializationException for anything else.
 */
package org.jruby.truffle.core.range;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.core.array.ArrayBuilderNode;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

/**
 * Groups one factory per Range core-method node, each with its node class nested inside, plus
 * three standalone setter node classes and the allocator factory. The factories hold no state
 * apart from their lazily created singleton instances.
 */
@GeneratedBy(RangeNodes.class)
public final class RangeNodesFactory {

    /**
     * Lists the factories in a fixed order: map, each, ExcludeEnd, begin, dup, end, step, ToA, new
     * and allocate, ten in all. Arrays.asList returns a fixed-size list, so callers can replace
     * entries but not add or remove them. The InternalSet*NodeGen classes are absent and are only
     * reachable through their static create methods.
     */
    public static java.util.List<NodeFactory<? extends org.jruby.truffle.builtins.CoreMethodNode>> getFactories() {
        return Arrays.<NodeFactory<? extends org.jruby.truffle.builtins.CoreMethodNode>>asList(org.jruby.truffle.core.range.RangeNodesFactory.MapNodeFactory.getInstance(), org.jruby.truffle.core.range.RangeNodesFactory.EachNodeFactory.getInstance(), org.jruby.truffle.core.range.RangeNodesFactory.ExcludeEndNodeFactory.getInstance(), org.jruby.truffle.core.range.RangeNodesFactory.BeginNodeFactory.getInstance(), org.jruby.truffle.core.range.RangeNodesFactory.DupNodeFactory.getInstance(), org.jruby.truffle.core.range.RangeNodesFactory.EndNodeFactory.getInstance(), org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.getInstance(), org.jruby.truffle.core.range.RangeNodesFactory.ToANodeFactory.getInstance(), org.jruby.truffle.core.range.RangeNodesFactory.NewNodeFactory.getInstance(), org.jruby.truffle.core.range.RangeNodesFactory.AllocateNodeFactory.getInstance());
    }

    /**
     * Factory for the map node; it knows one way to build the node, from an array of argument
     * nodes, and hands back MapNodeGen instances.
     */
    @GeneratedBy(RangeNodes.MapNode.class)
    public static final class MapNodeFactory implements NodeFactory<org.jruby.truffle.core.range.RangeNodes.MapNode> {

        /**
         * Singleton created on the first getInstance call and reused by later calls; it is null
         * until then.
         */
        private static MapNodeFactory mapNodeFactoryInstance;

        private MapNodeFactory() {
        }

        /**
         * Reports MapNode as the produced class, the type createNode returns.
         */
        @Override
        public java.lang.Class<org.jruby.truffle.core.range.RangeNodes.MapNode> getNodeClass() {
            return org.jruby.truffle.core.range.RangeNodes.MapNode.class;
        }

        /**
         * Declares two RubyNode inputs, the same two children MapNodeGen evaluates on each call:
         * the range first, then the block.
         */
        @Override
        public java.util.List getExecutionSignature() {
            return java.util.Arrays.asList(org.jruby.truffle.language.RubyNode.class, org.jruby.truffle.language.RubyNode.class);
        }

        /**
         * One accepted constructor shape: a single RubyNode[] argument. createNode enforces
         * exactly this shape.
         */
        @Override
        public java.util.List getNodeSignatures() {
            return java.util.Arrays.<java.util.List<java.lang.Class<?>>>asList(java.util.Arrays.<java.lang.Class<?>>asList(org.jruby.truffle.language.RubyNode[].class));
        }

        /**
         * Accepts one argument that is null or a RubyNode[]. Example: createNode(new RubyNode[]
         * {range, block}) builds a node; createNode(range, block) passes two arguments, fails the
         * length test and throws IllegalArgumentException. A null array is allowed and leaves both
         * children null.
         */
        @Override
        public org.jruby.truffle.core.range.RangeNodes.MapNode createNode(java.lang.Object... arguments) {
            if (arguments.length == 1) {
                if (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.language.RubyNode[]) {
                    return create((org.jruby.truffle.language.RubyNode[]) arguments[0]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Lazily creates the shared factory on first use; later calls return the same object while
         * the field stays set.
         */
        public static NodeFactory<org.jruby.truffle.core.range.RangeNodes.MapNode> getInstance() {
            if (mapNodeFactoryInstance == null) {
                mapNodeFactoryInstance = new org.jruby.truffle.core.range.RangeNodesFactory.MapNodeFactory();
            }
            return mapNodeFactoryInstance;
        }

        /**
         * Builds a fresh node whose chain starts uninitialized, so the first execution picks the
         * specialization.
         */
        public static org.jruby.truffle.core.range.RangeNodes.MapNode create(org.jruby.truffle.language.RubyNode[] arguments) {
            return new org.jruby.truffle.core.range.RangeNodesFactory.MapNodeFactory.MapNodeGen(arguments);
        }

        /**
         * Node that runs the map core method: it owns the two argument children and delegates
         * every execution to the chain under specialization_. It implements SpecializedNode so the
         * framework can reach the chain through getSpecializationNode.
         */
        @GeneratedBy(RangeNodes.MapNode.class)
        public static final class MapNodeGen extends org.jruby.truffle.core.range.RangeNodes.MapNode implements SpecializedNode {

            @Child private org.jruby.truffle.core.range.RangeNodesFactory.MapNodeFactory.MapNodeGen.BaseNode_ specialization_;

            /**
             * Copies up to two entries from the array; a shorter array leaves the later child
             * null, and a null array leaves both null. Example: a one-element array sets
             * arguments0_ and leaves arguments1_ null. The chain is built last because
             * UninitializedNode_.create stores this node as its root.
             */
            private MapNodeGen(org.jruby.truffle.language.RubyNode[] arguments) {
                this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
                this.arguments1_ = arguments != null && arguments.length > 1 ? arguments[1] : null;
                this.specialization_ = org.jruby.truffle.core.range.RangeNodesFactory.MapNodeFactory.MapNodeGen.UninitializedNode_.create(this);
            }

            /**
             * First child; its value is the range the isIntRange guard inspects.
             */
            @Child private org.jruby.truffle.language.RubyNode arguments0_;

            /**
             * All evaluation happens in the chain, so this node never reads its children itself.
             */
            @Override
            public java.lang.Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            /**
             * Second child; its value is passed to map as the block.
             */
            @Child private org.jruby.truffle.language.RubyNode arguments1_;

            /**
             * Runs the same evaluation as execute and drops the result; the children still run, so
             * their side effects still happen.
             */
            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public com.oracle.truffle.api.dsl.internal.SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            /**
             * Reports the cost of the current chain, so it changes as specializations are added
             * rather than being fixed for the class.
             */
            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            /**
             * A plain deep copy would leave the copied chain's root fields pointing at the old
             * node; updateRoot walks the copied chain and re-points them through setRoot, so each
             * copy evaluates its own children.
             */
            @Override
            public com.oracle.truffle.api.nodes.Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base for every link in the map chain: it evaluates children, dispatches, and knows
             * how to build the next link.
             */
            @GeneratedBy(RangeNodes.MapNode.class)
            private static abstract class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected org.jruby.truffle.core.range.RangeNodesFactory.MapNodeFactory.MapNodeGen root;

                BaseNode_(org.jruby.truffle.core.range.RangeNodesFactory.MapNodeFactory.MapNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Called with the copy during deepCopy; the cast assumes the chain is only ever
                 * attached to a MapNodeGen.
                 */
                protected final void setRoot(com.oracle.truffle.api.nodes.Node root) {
                    this.root = (org.jruby.truffle.core.range.RangeNodesFactory.MapNodeFactory.MapNodeGen) root;
                }

                /**
                 * Returns the children in the same order as the values passed to acceptAndExecute
                 * and createNext, so index 0 is the range and index 1 the block.
                 */
                protected final com.oracle.truffle.api.nodes.Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                /**
                 * Entry for values that were already evaluated, such as when the framework runs a
                 * newly installed link; it must not run the children again. The Frame is cast
                 * because every link works on a VirtualFrame.
                 */
                @Override
                public final java.lang.Object acceptAndExecute(com.oracle.truffle.api.frame.Frame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                /**
                 * Each link implements this with its own guard check and, on a miss, forwards the
                 * unchanged values to getNext().
                 */
                public abstract DynamicObject executeDynamicObject_(com.oracle.truffle.api.frame.VirtualFrame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value);

                /**
                 * The one place where the children run: range first, then block, each once per
                 * call, before any guard is checked. Links below only ever see the evaluated
                 * values.
                 */
                public java.lang.Object execute(VirtualFrame frameValue) {
                    java.lang.Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    java.lang.Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * Map always produces a value, so the void form computes it and drops it.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Chooses the link to add for values no existing link handled. Only the int-range
                 * case exists: both values must be DynamicObjects and the range must pass
                 * isIntRange. Example: an int range with a block gets a MapNode_ with its own new
                 * ArrayBuilderNode; a long or object range yields null.
                 */
                protected final SpecializationNode createNext(com.oracle.truffle.api.frame.Frame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)) {
                        DynamicObject fromValue__ = ((DynamicObject) arguments0Value);
                        if ((RubyGuards.isIntRange(fromValue__))) {
                            ArrayBuilderNode arrayBuilder1 = ArrayBuilderNode.create();
                            return MapNode_.create(root, arrayBuilder1);
                        }
                    }
                    return null;
                }

                /**
                 * The cast holds because every link in this chain extends this BaseNode_.
                 */
                protected final org.jruby.truffle.core.range.RangeNodesFactory.MapNodeFactory.MapNodeGen.BaseNode_ getNext() {
                    return (org.jruby.truffle.core.range.RangeNodesFactory.MapNodeFactory.MapNodeGen.BaseNode_) this.next;
                }
            }

            /**
             * Tail of the chain. Its index Integer.MAX_VALUE ranks it after every real
             * specialization, so it is reached only when no other link matched.
             */
            @GeneratedBy(RangeNodes.MapNode.class)
            private static final class UninitializedNode_ extends org.jruby.truffle.core.range.RangeNodesFactory.MapNodeFactory.MapNodeGen.BaseNode_ {

                UninitializedNode_(org.jruby.truffle.core.range.RangeNodesFactory.MapNodeFactory.MapNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                /**
                 * Hands the values to the inherited uninitialized method, which asks createNext
                 * for a link, installs it and runs it. The result is cast because map returns a
                 * DynamicObject.
                 */
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value) {
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(org.jruby.truffle.core.range.RangeNodesFactory.MapNodeFactory.MapNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            /**
             * The single specialization of map: an int range with a block. Index 1 orders it
             * before the tail.
             */
            @GeneratedBy(methodName = "map(VirtualFrame, DynamicObject, DynamicObject, ArrayBuilderNode)", value = RangeNodes.MapNode.class)
            private static final class MapNode_ extends org.jruby.truffle.core.range.RangeNodesFactory.MapNodeFactory.MapNodeGen.BaseNode_ {

                /**
                 * Builder owned by this link; createNext makes a new one for each MapNode_, so
                 * separate nodes never share builder state.
                 */
                @Child private ArrayBuilderNode arrayBuilder;

                MapNode_(org.jruby.truffle.core.range.RangeNodesFactory.MapNodeFactory.MapNodeGen root, ArrayBuilderNode arrayBuilder) {
                    super(root, 1);
                    this.arrayBuilder = arrayBuilder;
                }

                /**
                 * Re-checks the types and the int-range guard on every call, since the same node
                 * can later see other ranges. Example: a call with an object range misses here and
                 * goes to the tail, where createNext finds no link to add.
                 */
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)) {
                        DynamicObject fromValue__ = ((DynamicObject) arguments0Value);
                        DynamicObject blockValue__ = ((DynamicObject) arguments1Value);
                        if ((RubyGuards.isIntRange(fromValue__))) {
                            return root.map(frameValue, fromValue__, blockValue__, arrayBuilder);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static org.jruby.truffle.core.range.RangeNodesFactory.MapNodeFactory.MapNodeGen.BaseNode_ create(org.jruby.truffle.core.range.RangeNodesFactory.MapNodeFactory.MapNodeGen root, ArrayBuilderNode arrayBuilder) {
                    return new MapNode_(root, arrayBuilder);
                }

            }

        }

    }

    /**
     * Factory for the each node, built from an array of two argument nodes: the range and the
     * block value.
     */
    @GeneratedBy(RangeNodes.EachNode.class)
    public static final class EachNodeFactory implements NodeFactory<org.jruby.truffle.core.range.RangeNodes.EachNode> {

        /**
         * Lazily set by getInstance and reused afterwards.
         */
        private static EachNodeFactory eachNodeFactoryInstance;

        private EachNodeFactory() {
        }

        @Override
        public java.lang.Class<org.jruby.truffle.core.range.RangeNodes.EachNode> getNodeClass() {
            return org.jruby.truffle.core.range.RangeNodes.EachNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            // Two RubyNode inputs, range then block, matching what EachNodeGen evaluates.
            return java.util.Arrays.asList(org.jruby.truffle.language.RubyNode.class, org.jruby.truffle.language.RubyNode.class);
        }

        @Override
        public java.util.List getNodeSignatures() {
            return java.util.Arrays.<java.util.List<java.lang.Class<?>>>asList(java.util.Arrays.<java.lang.Class<?>>asList(org.jruby.truffle.language.RubyNode[].class));
        }

        /**
         * Same contract as the other array-based factories here: one argument, null or a
         * RubyNode[], or else IllegalArgumentException. Example: passing a single RubyNode instead
         * of an array throws.
         */
        @Override
        public org.jruby.truffle.core.range.RangeNodes.EachNode createNode(java.lang.Object... arguments) {
            if (arguments.length == 1) {
                if (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.language.RubyNode[]) {
                    return create((org.jruby.truffle.language.RubyNode[]) arguments[0]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<org.jruby.truffle.core.range.RangeNodes.EachNode> getInstance() {
            if (eachNodeFactoryInstance == null) {
                eachNodeFactoryInstance = new org.jruby.truffle.core.range.RangeNodesFactory.EachNodeFactory();
            }
            return eachNodeFactoryInstance;
        }

        /**
         * Returns a new node with an uninitialized chain; the specialization is picked by the
         * values of the first call.
         */
        public static org.jruby.truffle.core.range.RangeNodes.EachNode create(org.jruby.truffle.language.RubyNode[] arguments) {
            return new org.jruby.truffle.core.range.RangeNodesFactory.EachNodeFactory.EachNodeGen(arguments);
        }

        /**
         * Node for each over a range. Unlike map it has five specializations and a polymorphic
         * head, so one node can serve int, long and object ranges, with or without a block.
         */
        @GeneratedBy(RangeNodes.EachNode.class)
        public static final class EachNodeGen extends org.jruby.truffle.core.range.RangeNodes.EachNode implements SpecializedNode {

            @Child private org.jruby.truffle.core.range.RangeNodesFactory.EachNodeFactory.EachNodeGen.BaseNode_ specialization_;

            /**
             * Copies up to two array entries, null for any the array lacks, then builds the chain
             * with this node as root.
             */
            private EachNodeGen(org.jruby.truffle.language.RubyNode[] arguments) {
                this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
                this.arguments1_ = arguments != null && arguments.length > 1 ? arguments[1] : null;
                this.specialization_ = org.jruby.truffle.core.range.RangeNodesFactory.EachNodeFactory.EachNodeGen.UninitializedNode_.create(this);
            }

            /**
             * Range child, evaluated first.
             */
            @Child private org.jruby.truffle.language.RubyNode arguments0_;

            @Override
            public java.lang.Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            /**
             * Block child, evaluated second; the links treat a DynamicObject value as a block and
             * a NotProvided value as no block, and choose on that.
             */
            @Child private org.jruby.truffle.language.RubyNode arguments1_;

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public com.oracle.truffle.api.dsl.internal.SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            /**
             * Re-points the copied chain at the copy through setRoot, so a copy never evaluates
             * the old node's children.
             */
            @Override
            public com.oracle.truffle.api.nodes.Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Shared base of the each chain; holds the root link and the evaluation order.
             */
            @GeneratedBy(RangeNodes.EachNode.class)
            private static abstract class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected org.jruby.truffle.core.range.RangeNodesFactory.EachNodeFactory.EachNodeGen root;

                BaseNode_(org.jruby.truffle.core.range.RangeNodesFactory.EachNodeFactory.EachNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Used when the chain moves to a copied node; the cast ties the chain to
                 * EachNodeGen.
                 */
                protected final void setRoot(com.oracle.truffle.api.nodes.Node root) {
                    this.root = (org.jruby.truffle.core.range.RangeNodesFactory.EachNodeFactory.EachNodeGen) root;
                }

                protected final com.oracle.truffle.api.nodes.Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                /**
                 * Runs this link on values evaluated elsewhere, without touching the children.
                 */
                @Override
                public final java.lang.Object acceptAndExecute(com.oracle.truffle.api.frame.Frame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract java.lang.Object execute_(com.oracle.truffle.api.frame.VirtualFrame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value);

                /**
                 * Evaluates range then block exactly once, then enters the chain at this link.
                 */
                public java.lang.Object execute(VirtualFrame frameValue) {
                    java.lang.Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    java.lang.Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Picks by block type first, then by range kind. Example: an int range with a
                 * block DynamicObject yields EachIntNode_; the same range with NotProvided skips
                 * the first group and yields EachObjectNode_; an object range with a block fails
                 * the int and long tests and the NotProvided group, reaching Each1Node_. A range
                 * passing none of the three guards yields null.
                 */
                protected final SpecializationNode createNext(com.oracle.truffle.api.frame.Frame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject range__ = ((DynamicObject) arguments0Value);
                        if (arguments1Value instanceof DynamicObject) {
                            if ((RubyGuards.isIntRange(range__))) {
                                return EachIntNode_.create(root);
                            }
                            if ((RubyGuards.isLongRange(range__))) {
                                return EachLongNode_.create(root);
                            }
                        }
                        // Without a block, an int or long range goes to eachObject, while an object
                        // range goes to each.
                        if (arguments1Value instanceof NotProvided) {
                            if ((RubyGuards.isIntRange(range__) || RubyGuards.isLongRange(range__))) {
                                return EachObjectNode_.create(root);
                            }
                            if ((RubyGuards.isObjectRange(range__))) {
                                return Each0Node_.create(root);
                            }
                        }
                        if ((arguments1Value instanceof DynamicObject) && (RubyGuards.isObjectRange(range__))) {
                            return Each1Node_.create(root);
                        }
                    }
                    return null;
                }

                /**
                 * Supplies the polymorphic head the framework installs when the chain has to hold
                 * several links.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final org.jruby.truffle.core.range.RangeNodesFactory.EachNodeFactory.EachNodeGen.BaseNode_ getNext() {
                    return (org.jruby.truffle.core.range.RangeNodesFactory.EachNodeFactory.EachNodeGen.BaseNode_) this.next;
                }
            }

            /**
             * Tail link at index Integer.MAX_VALUE; reached only when every real link missed.
             */
            @GeneratedBy(RangeNodes.EachNode.class)
            private static final class UninitializedNode_ extends org.jruby.truffle.core.range.RangeNodesFactory.EachNodeFactory.EachNodeGen.BaseNode_ {

                UninitializedNode_(org.jruby.truffle.core.range.RangeNodesFactory.EachNodeFactory.EachNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                /**
                 * Defers to the inherited uninitialized method, which builds a link with
                 * createNext, installs it and returns its result.
                 */
                public java.lang.Object execute_(VirtualFrame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(org.jruby.truffle.core.range.RangeNodesFactory.EachNodeFactory.EachNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            /**
             * Head used when the chain is polymorphic; index 0 places it before every
             * specialization.
             */
            @GeneratedBy(RangeNodes.EachNode.class)
            private static final class PolymorphicNode_ extends org.jruby.truffle.core.range.RangeNodesFactory.EachNodeFactory.EachNodeGen.BaseNode_ {

                PolymorphicNode_(org.jruby.truffle.core.range.RangeNodesFactory.EachNodeFactory.EachNodeGen root) {
                    super(root, 0);
                }

                /**
                 * Merges a new link into the existing chain and then lets polymorphicMerge adjust
                 * the result for the polymorphic state.
                 */
                @Override
                public SpecializationNode merge(com.oracle.truffle.api.dsl.internal.SpecializationNode newNode, com.oracle.truffle.api.frame.Frame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                /**
                 * Does no checks of its own: it forwards the values to the first real link.
                 */
                public java.lang.Object execute_(VirtualFrame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(org.jruby.truffle.core.range.RangeNodesFactory.EachNodeFactory.EachNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Int range with a block; index 1, so it is tried before the long and object links.
             */
            @GeneratedBy(methodName = "eachInt(VirtualFrame, DynamicObject, DynamicObject)", value = RangeNodes.EachNode.class)
            private static final class EachIntNode_ extends org.jruby.truffle.core.range.RangeNodesFactory.EachNodeFactory.EachNodeGen.BaseNode_ {

                EachIntNode_(org.jruby.truffle.core.range.RangeNodesFactory.EachNodeFactory.EachNodeGen root) {
                    super(root, 1);
                }

                /**
                 * Example: an int range plus a block calls eachInt; an int range with NotProvided
                 * fails the instanceof test and moves on to the next link.
                 */
                public java.lang.Object execute_(VirtualFrame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)) {
                        DynamicObject range__ = ((DynamicObject) arguments0Value);
                        DynamicObject blockValue__ = ((DynamicObject) arguments1Value);
                        if ((RubyGuards.isIntRange(range__))) {
                            return root.eachInt(frameValue, range__, blockValue__);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static org.jruby.truffle.core.range.RangeNodesFactory.EachNodeFactory.EachNodeGen.BaseNode_ create(org.jruby.truffle.core.range.RangeNodesFactory.EachNodeFactory.EachNodeGen root) {
                    return new EachIntNode_(root);
                }

            }

            /**
             * Long range with a block; index 2.
             */
            @GeneratedBy(methodName = "eachLong(VirtualFrame, DynamicObject, DynamicObject)", value = RangeNodes.EachNode.class)
            private static final class EachLongNode_ extends org.jruby.truffle.core.range.RangeNodesFactory.EachNodeFactory.EachNodeGen.BaseNode_ {

                EachLongNode_(org.jruby.truffle.core.range.RangeNodesFactory.EachNodeFactory.EachNodeGen root) {
                    super(root, 2);
                }

                /**
                 * Same shape as the int link, but guarded by isLongRange and calling eachLong.
                 */
                public java.lang.Object execute_(VirtualFrame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)) {
                        DynamicObject range__ = ((DynamicObject) arguments0Value);
                        DynamicObject blockValue__ = ((DynamicObject) arguments1Value);
                        if ((RubyGuards.isLongRange(range__))) {
                            return root.eachLong(frameValue, range__, blockValue__);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static org.jruby.truffle.core.range.RangeNodesFactory.EachNodeFactory.EachNodeGen.BaseNode_ create(org.jruby.truffle.core.range.RangeNodesFactory.EachNodeFactory.EachNodeGen root) {
                    return new EachLongNode_(root);
                }

            }

            /**
             * Int or long range without a block; index 3.
             */
            @GeneratedBy(methodName = "eachObject(VirtualFrame, DynamicObject, NotProvided)", value = RangeNodes.EachNode.class)
            private static final class EachObjectNode_ extends org.jruby.truffle.core.range.RangeNodesFactory.EachNodeFactory.EachNodeGen.BaseNode_ {

                EachObjectNode_(org.jruby.truffle.core.range.RangeNodesFactory.EachNodeFactory.EachNodeGen root) {
                    super(root, 3);
                }

                /**
                 * NotProvided is passed through as unusedBlock__ so the call matches the
                 * eachObject signature; its value is only cast, never inspected here.
                 */
                public java.lang.Object execute_(VirtualFrame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value) {
                    // This takes an int or long range with no block, although it is named eachObject.
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof NotProvided)) {
                        DynamicObject range__ = ((DynamicObject) arguments0Value);
                        NotProvided unusedBlock__ = ((NotProvided) arguments1Value);
                        if ((RubyGuards.isIntRange(range__) || RubyGuards.isLongRange(range__))) {
                            return root.eachObject(frameValue, range__, unusedBlock__);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static org.jruby.truffle.core.range.RangeNodesFactory.EachNodeFactory.EachNodeGen.BaseNode_ create(org.jruby.truffle.core.range.RangeNodesFactory.EachNodeFactory.EachNodeGen root) {
                    return new EachObjectNode_(root);
                }

            }

            /**
             * Object range without a block; index 4.
             */
            @GeneratedBy(methodName = "each(VirtualFrame, DynamicObject, NotProvided)", value = RangeNodes.EachNode.class)
            private static final class Each0Node_ extends org.jruby.truffle.core.range.RangeNodesFactory.EachNodeFactory.EachNodeGen.BaseNode_ {

                Each0Node_(org.jruby.truffle.core.range.RangeNodesFactory.EachNodeFactory.EachNodeGen root) {
                    super(root, 4);
                }

                /**
                 * Example: an object range with NotProvided calls each with that NotProvided; an
                 * int range here fails isObjectRange and moves on.
                 */
                public java.lang.Object execute_(VirtualFrame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof NotProvided)) {
                        DynamicObject range__ = ((DynamicObject) arguments0Value);
                        NotProvided unusedBlock__ = ((NotProvided) arguments1Value);
                        if ((RubyGuards.isObjectRange(range__))) {
                            return root.each(frameValue, range__, unusedBlock__);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(org.jruby.truffle.core.range.RangeNodesFactory.EachNodeFactory.EachNodeGen root) {
                    return new Each0Node_(root);
                }

            }

            /**
             * Object range with a block; index 5, the last real link.
             */
            @GeneratedBy(methodName = "each(VirtualFrame, DynamicObject, DynamicObject)", value = RangeNodes.EachNode.class)
            private static final class Each1Node_ extends org.jruby.truffle.core.range.RangeNodesFactory.EachNodeFactory.EachNodeGen.BaseNode_ {

                Each1Node_(org.jruby.truffle.core.range.RangeNodesFactory.EachNodeFactory.EachNodeGen root) {
                    super(root, 5);
                }

                /**
                 * Calls the same each method as Each0Node_, but with the DynamicObject block
                 * instead of NotProvided.
                 */
                public java.lang.Object execute_(VirtualFrame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)) {
                        DynamicObject range__ = ((DynamicObject) arguments0Value);
                        DynamicObject blockValue__ = ((DynamicObject) arguments1Value);
                        if ((RubyGuards.isObjectRange(range__))) {
                            return root.each(frameValue, range__, blockValue__);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static org.jruby.truffle.core.range.RangeNodesFactory.EachNodeFactory.EachNodeGen.BaseNode_ create(org.jruby.truffle.core.range.RangeNodesFactory.EachNodeFactory.EachNodeGen root) {
                    return new Each1Node_(root);
                }

            }

        }

    }

    /**
     * Factory for the node that returns a range's ExcludeEnd boolean; it has one child, the range.
     */
    @GeneratedBy(RangeNodes.ExcludeEndNode.class)
    public static final class ExcludeEndNodeFactory implements NodeFactory<org.jruby.truffle.core.range.RangeNodes.ExcludeEndNode> {

        private static ExcludeEndNodeFactory excludeEndNodeFactoryInstance;

        private ExcludeEndNodeFactory() {
        }

        @Override
        public java.lang.Class<org.jruby.truffle.core.range.RangeNodes.ExcludeEndNode> getNodeClass() {
            return org.jruby.truffle.core.range.RangeNodes.ExcludeEndNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            // One RubyNode input, the range.
            return java.util.Arrays.asList(org.jruby.truffle.language.RubyNode.class);
        }

        @Override
        public java.util.List getNodeSignatures() {
            return java.util.Arrays.<java.util.List<java.lang.Class<?>>>asList(java.util.Arrays.<java.lang.Class<?>>asList(org.jruby.truffle.language.RubyNode[].class));
        }

        /**
         * Accepts only a single null or RubyNode[] argument; anything else throws
         * IllegalArgumentException.
         */
        @Override
        public org.jruby.truffle.core.range.RangeNodes.ExcludeEndNode createNode(java.lang.Object... arguments) {
            if (arguments.length == 1) {
                if (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.language.RubyNode[]) {
                    return create((org.jruby.truffle.language.RubyNode[]) arguments[0]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Creates the factory the first time and returns that instance from then on.
         */
        public static NodeFactory<org.jruby.truffle.core.range.RangeNodes.ExcludeEndNode> getInstance() {
            if (excludeEndNodeFactoryInstance == null) {
                excludeEndNodeFactoryInstance = new org.jruby.truffle.core.range.RangeNodesFactory.ExcludeEndNodeFactory();
            }
            return excludeEndNodeFactoryInstance;
        }

        public static org.jruby.truffle.core.range.RangeNodes.ExcludeEndNode create(org.jruby.truffle.language.RubyNode[] arguments) {
            return new org.jruby.truffle.core.range.RangeNodesFactory.ExcludeEndNodeFactory.ExcludeEndNodeGen(arguments);
        }

        /**
         * Node answering the ExcludeEnd query with a boolean. It adds executeBoolean so callers
         * that want a primitive can avoid boxing on the int, long and object links.
         */
        @GeneratedBy(RangeNodes.ExcludeEndNode.class)
        public static final class ExcludeEndNodeGen extends org.jruby.truffle.core.range.RangeNodes.ExcludeEndNode implements SpecializedNode {

            @Child private org.jruby.truffle.core.range.RangeNodesFactory.ExcludeEndNodeFactory.ExcludeEndNodeGen.BaseNode_ specialization_;

            /**
             * Takes only the first array entry; further entries are ignored, and a null or empty
             * array leaves the child null.
             */
            private ExcludeEndNodeGen(org.jruby.truffle.language.RubyNode[] arguments) {
                this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
                this.specialization_ = org.jruby.truffle.core.range.RangeNodesFactory.ExcludeEndNodeFactory.ExcludeEndNodeGen.UninitializedNode_.create(this);
            }

            @Child private org.jruby.truffle.language.RubyNode arguments0_;

            @Override
            public java.lang.Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            /**
             * Typed entry: forwards to the head's executeBoolean, which the specialization links
             * override to read the range and return a primitive.
             */
            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                return specialization_.executeBoolean(frameValue);
            }

            @Override
            public com.oracle.truffle.api.dsl.internal.SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public com.oracle.truffle.api.nodes.Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base of the ExcludeEnd chain; the generic path boxes the boolean, while the typed
             * path avoids that where a link overrides executeBoolean.
             */
            @GeneratedBy(RangeNodes.ExcludeEndNode.class)
            private static abstract class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected org.jruby.truffle.core.range.RangeNodesFactory.ExcludeEndNodeFactory.ExcludeEndNodeGen root;

                BaseNode_(org.jruby.truffle.core.range.RangeNodesFactory.ExcludeEndNodeFactory.ExcludeEndNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(com.oracle.truffle.api.nodes.Node root) {
                    this.root = (org.jruby.truffle.core.range.RangeNodesFactory.ExcludeEndNodeFactory.ExcludeEndNodeGen) root;
                }

                /**
                 * Single child; it matches the one value passed to acceptAndExecute.
                 */
                protected final com.oracle.truffle.api.nodes.Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                @Override
                public final java.lang.Object acceptAndExecute(com.oracle.truffle.api.frame.Frame frameValue, java.lang.Object arguments0Value) {
                    return executeBoolean_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract boolean executeBoolean_(com.oracle.truffle.api.frame.VirtualFrame frameValue, java.lang.Object arguments0Value);

                /**
                 * Generic path: evaluates the range once and returns the link's boolean boxed as
                 * Object.
                 */
                public java.lang.Object execute(VirtualFrame frameValue) {
                    java.lang.Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return executeBoolean_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Typed fallback for links that do not override it; it goes through execute and
                 * unboxes, so a non-Boolean result would fail the cast.
                 */
                public boolean executeBoolean(VirtualFrame frameValue) {
                    return (boolean) execute(frameValue);
                }

                /**
                 * Tests the three range kinds in the order int, long, object. Example: a long
                 * range yields ExcludeEndLongNode_; a value that is not a DynamicObject, or a
                 * DynamicObject passing none of the guards, yields null.
                 */
                protected final SpecializationNode createNext(com.oracle.truffle.api.frame.Frame frameValue, java.lang.Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject range__ = ((DynamicObject) arguments0Value);
                        if ((RubyGuards.isIntRange(range__))) {
                            return ExcludeEndIntNode_.create(root);
                        }
                        if ((RubyGuards.isLongRange(range__))) {
                            return ExcludeEndLongNode_.create(root);
                        }
                        if ((RubyGuards.isObjectRange(range__))) {
                            return ExcludeEndObjectNode_.create(root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final org.jruby.truffle.core.range.RangeNodesFactory.ExcludeEndNodeFactory.ExcludeEndNodeGen.BaseNode_ getNext() {
                    return (org.jruby.truffle.core.range.RangeNodesFactory.ExcludeEndNodeFactory.ExcludeEndNodeGen.BaseNode_) this.next;
                }
            }

            /**
             * Tail link, reached only when no specialization matched.
             */
            @GeneratedBy(RangeNodes.ExcludeEndNode.class)
            private static final class UninitializedNode_ extends org.jruby.truffle.core.range.RangeNodesFactory.ExcludeEndNodeFactory.ExcludeEndNodeGen.BaseNode_ {

                UninitializedNode_(org.jruby.truffle.core.range.RangeNodesFactory.ExcludeEndNodeFactory.ExcludeEndNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                /**
                 * Delegates to uninitialized, which installs a link via createNext and runs it;
                 * the Object result is unboxed.
                 */
                public boolean executeBoolean_(VirtualFrame frameValue, java.lang.Object arguments0Value) {
                    return (boolean) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(org.jruby.truffle.core.range.RangeNodesFactory.ExcludeEndNodeFactory.ExcludeEndNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            /**
             * Polymorphic head at index 0 that forwards to the real links.
             */
            @GeneratedBy(RangeNodes.ExcludeEndNode.class)
            private static final class PolymorphicNode_ extends org.jruby.truffle.core.range.RangeNodesFactory.ExcludeEndNodeFactory.ExcludeEndNodeGen.BaseNode_ {

                PolymorphicNode_(org.jruby.truffle.core.range.RangeNodesFactory.ExcludeEndNodeFactory.ExcludeEndNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(com.oracle.truffle.api.dsl.internal.SpecializationNode newNode, com.oracle.truffle.api.frame.Frame frameValue, java.lang.Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                /**
                 * Overrides the boxed fallback, so the head also reads the range once and asks the
                 * next link for a primitive boolean.
                 */
                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    java.lang.Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return getNext().executeBoolean_(frameValue, arguments0Value_);
                }

                /**
                 * Already evaluated values pass straight to the first real link.
                 */
                public boolean executeBoolean_(VirtualFrame frameValue, java.lang.Object arguments0Value) {
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(org.jruby.truffle.core.range.RangeNodesFactory.ExcludeEndNodeFactory.ExcludeEndNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Int-range link, index 1.
             */
            @GeneratedBy(methodName = "excludeEndInt(DynamicObject)", value = RangeNodes.ExcludeEndNode.class)
            private static final class ExcludeEndIntNode_ extends org.jruby.truffle.core.range.RangeNodesFactory.ExcludeEndNodeFactory.ExcludeEndNodeGen.BaseNode_ {

                ExcludeEndIntNode_(org.jruby.truffle.core.range.RangeNodesFactory.ExcludeEndNodeFactory.ExcludeEndNodeGen root) {
                    super(root, 1);
                }

                /**
                 * Typed fast path: reads the range with executeDynamicObject. If the child returns
                 * another type, the UnexpectedResultException carries that value, which goes to
                 * the next link so the child is not evaluated twice. A DynamicObject that is not
                 * an int range also goes to the next link.
                 */
                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    try {
                        DynamicObject range__ = root.arguments0_.executeDynamicObject(frameValue);
                        if ((RubyGuards.isIntRange(range__))) {
                            return root.excludeEndInt(range__);
                        }
                        return getNext().executeBoolean_(frameValue, range__);
                    } catch (UnexpectedResultException ex) {
                        java.lang.Object range__ = ex.getResult();
                        return getNext().executeBoolean_(frameValue, range__);
                    }
                }

                /**
                 * Guard check on already evaluated values; misses are forwarded unchanged.
                 */
                public boolean executeBoolean_(VirtualFrame frameValue, java.lang.Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject range__ = ((DynamicObject) arguments0Value);
                        if ((RubyGuards.isIntRange(range__))) {
                            return root.excludeEndInt(range__);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(org.jruby.truffle.core.range.RangeNodesFactory.ExcludeEndNodeFactory.ExcludeEndNodeGen root) {
                    return new ExcludeEndIntNode_(root);
                }

            }

            /**
             * Long-range link, index 2.
             */
            @GeneratedBy(methodName = "excludeEndLong(DynamicObject)", value = RangeNodes.ExcludeEndNode.class)
            private static final class ExcludeEndLongNode_ extends org.jruby.truffle.core.range.RangeNodesFactory.ExcludeEndNodeFactory.ExcludeEndNodeGen.BaseNode_ {

                ExcludeEndLongNode_(org.jruby.truffle.core.range.RangeNodesFactory.ExcludeEndNodeFactory.ExcludeEndNodeGen root) {
                    super(root, 2);
                }

                /**
                 * Same typed path as the int link, guarded by isLongRange and calling
                 * excludeEndLong.
                 */
                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    try {
                        DynamicObject range__ = root.arguments0_.executeDynamicObject(frameValue);
                        if ((RubyGuards.isLongRange(range__))) {
                            return root.excludeEndLong(range__);
                        }
                        return getNext().executeBoolean_(frameValue, range__);
                    } catch (UnexpectedResultException ex) {
                        java.lang.Object range__ = ex.getResult();
                        return getNext().executeBoolean_(frameValue, range__);
                    }
                }

                public boolean executeBoolean_(VirtualFrame frameValue, java.lang.Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject range__ = ((DynamicObject) arguments0Value);
                        if ((RubyGuards.isLongRange(range__))) {
                            return root.excludeEndLong(range__);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(org.jruby.truffle.core.range.RangeNodesFactory.ExcludeEndNodeFactory.ExcludeEndNodeGen root) {
                    return new ExcludeEndLongNode_(root);
                }

            }

            /**
             * Object-range link, index 3, the last one before the tail.
             */
            @GeneratedBy(methodName = "excludeEndObject(DynamicObject)", value = RangeNodes.ExcludeEndNode.class)
            private static final class ExcludeEndObjectNode_ extends org.jruby.truffle.core.range.RangeNodesFactory.ExcludeEndNodeFactory.ExcludeEndNodeGen.BaseNode_ {

                ExcludeEndObjectNode_(org.jruby.truffle.core.range.RangeNodesFactory.ExcludeEndNodeFactory.ExcludeEndNodeGen root) {
                    super(root, 3);
                }

                /**
                 * Same typed path with the isObjectRange guard.
                 */
                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    try {
                        DynamicObject range__ = root.arguments0_.executeDynamicObject(frameValue);
                        if ((RubyGuards.isObjectRange(range__))) {
                            return root.excludeEndObject(range__);
                        }
                        return getNext().executeBoolean_(frameValue, range__);
                    } catch (UnexpectedResultException ex) {
                        java.lang.Object range__ = ex.getResult();
                        return getNext().executeBoolean_(frameValue, range__);
                    }
                }

                public boolean executeBoolean_(VirtualFrame frameValue, java.lang.Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject range__ = ((DynamicObject) arguments0Value);
                        if ((RubyGuards.isObjectRange(range__))) {
                            return root.excludeEndObject(range__);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(org.jruby.truffle.core.range.RangeNodesFactory.ExcludeEndNodeFactory.ExcludeEndNodeGen root) {
                    return new ExcludeEndObjectNode_(root);
                }

            }

        }

    }

    /**
     * Factory for the begin node; it has one child, the range.
     */
    @GeneratedBy(RangeNodes.BeginNode.class)
    public static final class BeginNodeFactory implements NodeFactory<org.jruby.truffle.core.range.RangeNodes.BeginNode> {

        private static BeginNodeFactory beginNodeFactoryInstance;

        private BeginNodeFactory() {
        }

        @Override
        public java.lang.Class<org.jruby.truffle.core.range.RangeNodes.BeginNode> getNodeClass() {
            return org.jruby.truffle.core.range.RangeNodes.BeginNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            // Single RubyNode input, the range.
            return java.util.Arrays.asList(org.jruby.truffle.language.RubyNode.class);
        }

        @Override
        public java.util.List getNodeSignatures() {
            return java.util.Arrays.<java.util.List<java.lang.Class<?>>>asList(java.util.Arrays.<java.lang.Class<?>>asList(org.jruby.truffle.language.RubyNode[].class));
        }

        /**
         * Requires exactly one argument that is null or a RubyNode[].
         */
        @Override
        public org.jruby.truffle.core.range.RangeNodes.BeginNode createNode(java.lang.Object... arguments) {
            if (arguments.length == 1) {
                if (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.language.RubyNode[]) {
                    return create((org.jruby.truffle.language.RubyNode[]) arguments[0]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<org.jruby.truffle.core.range.RangeNodes.BeginNode> getInstance() {
            if (beginNodeFactoryInstance == null) {
                beginNodeFactoryInstance = new org.jruby.truffle.core.range.RangeNodesFactory.BeginNodeFactory();
            }
            return beginNodeFactoryInstance;
        }

        public static org.jruby.truffle.core.range.RangeNodes.BeginNode create(org.jruby.truffle.language.RubyNode[] arguments) {
            return new org.jruby.truffle.core.range.RangeNodesFactory.BeginNodeFactory.BeginNodeGen(arguments);
        }

        /**
         * Node returning a range's begin value. It offers int and long typed entries besides the
         * generic one, so int and long ranges can yield primitives.
         */
        @GeneratedBy(RangeNodes.BeginNode.class)
        public static final class BeginNodeGen extends org.jruby.truffle.core.range.RangeNodes.BeginNode implements SpecializedNode {

            @Child private org.jruby.truffle.core.range.RangeNodesFactory.BeginNodeFactory.BeginNodeGen.BaseNode_ specialization_;

            /**
             * Only the first array entry is used; a null or empty array leaves the child null.
             */
            private BeginNodeGen(org.jruby.truffle.language.RubyNode[] arguments) {
                this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
                this.specialization_ = org.jruby.truffle.core.range.RangeNodesFactory.BeginNodeFactory.BeginNodeGen.UninitializedNode_.create(this);
            }

            @Child private org.jruby.truffle.language.RubyNode arguments0_;

            @Override
            public java.lang.Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            /**
             * Declared to throw UnexpectedResultException: when the chain's result is not an
             * Integer, the value comes back inside the exception instead of being converted.
             */
            @Override
            public int executeInteger(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeInt(frameValue);
            }

            /**
             * Like executeInteger but for long; the value reaches the caller inside
             * UnexpectedResultException when it is not a Long.
             */
            @Override
            public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeLong(frameValue);
            }

            @Override
            public com.oracle.truffle.api.dsl.internal.SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public com.oracle.truffle.api.nodes.Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Unboxes only an Integer. Example: Integer 3 returns 3; Long 3L is not an Integer and
             * is thrown back inside UnexpectedResultException, so no widening or narrowing happens
             * here.
             */
            private static int expectInteger(java.lang.Object value) throws UnexpectedResultException {
                if (value instanceof Integer) {
                    return (int) value;
                }
                throw new UnexpectedResultException(value);
            }

            /**
             * Unboxes only a Long; an Integer is not accepted, so an int begin requested as a long
             * ends in UnexpectedResultException.
             */
            private static long expectLong(java.lang.Object value) throws UnexpectedResultException {
                if (value instanceof Long) {
                    return (long) value;
                }
                throw new UnexpectedResultException(value);
            }

            /**
             * Base of the begin chain; links return Object on the generic path and only some
             * override the typed ones.
             */
            @GeneratedBy(RangeNodes.BeginNode.class)
            private static abstract class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected org.jruby.truffle.core.range.RangeNodesFactory.BeginNodeFactory.BeginNodeGen root;

                BaseNode_(org.jruby.truffle.core.range.RangeNodesFactory.BeginNodeFactory.BeginNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(com.oracle.truffle.api.nodes.Node root) {
                    this.root = (org.jruby.truffle.core.range.RangeNodesFactory.BeginNodeFactory.BeginNodeGen) root;
                }

                protected final com.oracle.truffle.api.nodes.Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                @Override
                public final java.lang.Object acceptAndExecute(com.oracle.truffle.api.frame.Frame frameValue, java.lang.Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract java.lang.Object execute_(com.oracle.truffle.api.frame.VirtualFrame frameValue, java.lang.Object arguments0Value);

                /**
                 * Evaluates the range once, then enters the chain.
                 */
                public java.lang.Object execute(VirtualFrame frameValue) {
                    java.lang.Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Typed fallback for links without their own executeInt, such as BeginLongNode_
                 * and BeginObjectNode_: runs the generic path and unboxes only if the result is an
                 * Integer.
                 */
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectInteger(execute(frameValue));
                }

                /**
                 * Typed fallback for links without their own executeLong. Example: on
                 * BeginIntNode_ an int range's begin comes back as an Integer, which expectLong
                 * rejects with UnexpectedResultException.
                 */
                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectLong(execute(frameValue));
                }

                /**
                 * The order is int range, then long range, then object range.
                 */
                protected final SpecializationNode createNext(com.oracle.truffle.api.frame.Frame frameValue, java.lang.Object arguments0Value) {
                    // A non-DynamicObject operand skips all three tests and yields null, as does a
                    // DynamicObject failing every guard.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject range__ = ((DynamicObject) arguments0Value);
                        if ((RubyGuards.isIntRange(range__))) {
                            return BeginIntNode_.create(root);
                        }
                        if ((RubyGuards.isLongRange(range__))) {
                            return BeginLongNode_.create(root);
                        }
                        if ((RubyGuards.isObjectRange(range__))) {
                            return BeginObjectNode_.create(root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final org.jruby.truffle.core.range.RangeNodesFactory.BeginNodeFactory.BeginNodeGen.BaseNode_ getNext() {
                    return (org.jruby.truffle.core.range.RangeNodesFactory.BeginNodeFactory.BeginNodeGen.BaseNode_) this.next;
                }
            }

            /**
             * Tail link reached only when every specialization missed.
             */
            @GeneratedBy(RangeNodes.BeginNode.class)
            private static final class UninitializedNode_ extends org.jruby.truffle.core.range.RangeNodesFactory.BeginNodeFactory.BeginNodeGen.BaseNode_ {

                UninitializedNode_(org.jruby.truffle.core.range.RangeNodesFactory.BeginNodeFactory.BeginNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                /**
                 * Installs a link through uninitialized and returns that link's result as is.
                 */
                public java.lang.Object execute_(VirtualFrame frameValue, java.lang.Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(org.jruby.truffle.core.range.RangeNodesFactory.BeginNodeFactory.BeginNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            /**
             * Polymorphic head at index 0; forwards without checks.
             */
            @GeneratedBy(RangeNodes.BeginNode.class)
            private static final class PolymorphicNode_ extends org.jruby.truffle.core.range.RangeNodesFactory.BeginNodeFactory.BeginNodeGen.BaseNode_ {

                PolymorphicNode_(org.jruby.truffle.core.range.RangeNodesFactory.BeginNodeFactory.BeginNodeGen root) {
                    super(root, 0);
                }

                /**
                 * Merges the new link, then applies polymorphicMerge to the resulting chain.
                 */
                @Override
                public SpecializationNode merge(com.oracle.truffle.api.dsl.internal.SpecializationNode newNode, com.oracle.truffle.api.frame.Frame frameValue, java.lang.Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                public java.lang.Object execute_(VirtualFrame frameValue, java.lang.Object arguments0Value) {
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(org.jruby.truffle.core.range.RangeNodesFactory.BeginNodeFactory.BeginNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Int-range link, index 1.
             */
            @GeneratedBy(methodName = "beginInt(DynamicObject)", value = RangeNodes.BeginNode.class)
            private static final class BeginIntNode_ extends org.jruby.truffle.core.range.RangeNodesFactory.BeginNodeFactory.BeginNodeGen.BaseNode_ {

                BeginIntNode_(org.jruby.truffle.core.range.RangeNodesFactory.BeginNodeFactory.BeginNodeGen root) {
                    super(root, 1);
                }

                /**
                 * Typed path that skips boxing. Example: an int range returns beginInt directly; a
                 * long range misses the guard, the next link returns a boxed Long, and
                 * expectInteger throws it back inside UnexpectedResultException. A
                 * non-DynamicObject child result arrives in the caught exception and is passed on
                 * the same way.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject range__;
                    try {
                        range__ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return expectInteger(getNext().execute_(frameValue, ex.getResult()));
                    }
                    if ((RubyGuards.isIntRange(range__))) {
                        return root.beginInt(range__);
                    }
                    return expectInteger(getNext().execute_(frameValue, range__));
                }

                /**
                 * Generic path; returns beginInt boxed when the guard holds.
                 */
                public java.lang.Object execute_(VirtualFrame frameValue, java.lang.Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject range__ = ((DynamicObject) arguments0Value);
                        if ((RubyGuards.isIntRange(range__))) {
                            return root.beginInt(range__);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static org.jruby.truffle.core.range.RangeNodesFactory.BeginNodeFactory.BeginNodeGen.BaseNode_ create(org.jruby.truffle.core.range.RangeNodesFactory.BeginNodeFactory.BeginNodeGen root) {
                    return new BeginIntNode_(root);
                }

            }

            /**
             * Long-range link, index 2.
             */
            @GeneratedBy(methodName = "beginLong(DynamicObject)", value = RangeNodes.BeginNode.class)
            private static final class BeginLongNode_ extends org.jruby.truffle.core.range.RangeNodesFactory.BeginNodeFactory.BeginNodeGen.BaseNode_ {

                BeginLongNode_(org.jruby.truffle.core.range.RangeNodesFactory.BeginNodeFactory.BeginNodeGen root) {
                    super(root, 2);
                }

                /**
                 * Mirror of the int path for long: beginLong is returned as a primitive, and
                 * anything else comes back from the next link through expectLong.
                 */
                @Override
                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject range__;
                    try {
                        range__ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return expectLong(getNext().execute_(frameValue, ex.getResult()));
                    }
                    if ((RubyGuards.isLongRange(range__))) {
                        return root.beginLong(range__);
                    }
                    return expectLong(getNext().execute_(frameValue, range__));
                }

                public java.lang.Object execute_(VirtualFrame frameValue, java.lang.Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject range__ = ((DynamicObject) arguments0Value);
                        if ((RubyGuards.isLongRange(range__))) {
                            return root.beginLong(range__);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static org.jruby.truffle.core.range.RangeNodesFactory.BeginNodeFactory.BeginNodeGen.BaseNode_ create(org.jruby.truffle.core.range.RangeNodesFactory.BeginNodeFactory.BeginNodeGen root) {
                    return new BeginLongNode_(root);
                }

            }

            /**
             * Object-range link, index 3. It has no typed override, so executeInt and executeLong
             * reach it through the base fallbacks.
             */
            @GeneratedBy(methodName = "beginObject(DynamicObject)", value = RangeNodes.BeginNode.class)
            private static final class BeginObjectNode_ extends org.jruby.truffle.core.range.RangeNodesFactory.BeginNodeFactory.BeginNodeGen.BaseNode_ {

                BeginObjectNode_(org.jruby.truffle.core.range.RangeNodesFactory.BeginNodeFactory.BeginNodeGen root) {
                    super(root, 3);
                }

                /**
                 * Returns beginObject's Object result for object ranges; otherwise the values go
                 * to the tail.
                 */
                public java.lang.Object execute_(VirtualFrame frameValue, java.lang.Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject range__ = ((DynamicObject) arguments0Value);
                        if ((RubyGuards.isObjectRange(range__))) {
                            return root.beginObject(range__);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static org.jruby.truffle.core.range.RangeNodesFactory.BeginNodeFactory.BeginNodeGen.BaseNode_ create(org.jruby.truffle.core.range.RangeNodesFactory.BeginNodeFactory.BeginNodeGen root) {
                    return new BeginObjectNode_(root);
                }

            }

        }

    }

    /**
     * Factory for the dup node. Unlike most factories here it takes a single RubyNode operand, not
     * an array.
     */
    @GeneratedBy(RangeNodes.DupNode.class)
    public static final class DupNodeFactory implements NodeFactory<org.jruby.truffle.core.range.RangeNodes.DupNode> {

        private static DupNodeFactory dupNodeFactoryInstance;

        private DupNodeFactory() {
        }

        @Override
        public java.lang.Class<org.jruby.truffle.core.range.RangeNodes.DupNode> getNodeClass() {
            return org.jruby.truffle.core.range.RangeNodes.DupNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            return java.util.Arrays.asList(org.jruby.truffle.language.RubyNode.class);
        }

        @Override
        public java.util.List getNodeSignatures() {
            // One constructor shape: a single RubyNode.
            return java.util.Arrays.<java.util.List<java.lang.Class<? extends Node>>>asList(java.util.Arrays.asList(org.jruby.truffle.language.RubyNode.class));
        }

        /**
         * Accepts exactly one argument that is null or a RubyNode. Example: passing a RubyNode[]
         * fails the instanceof test and throws IllegalArgumentException.
         */
        @Override
        public org.jruby.truffle.core.range.RangeNodes.DupNode createNode(java.lang.Object... arguments) {
            if (arguments.length == 1) {
                if (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.language.RubyNode) {
                    return create((org.jruby.truffle.language.RubyNode) arguments[0]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<org.jruby.truffle.core.range.RangeNodes.DupNode> getInstance() {
            if (dupNodeFactoryInstance == null) {
                dupNodeFactoryInstance = new org.jruby.truffle.core.range.RangeNodesFactory.DupNodeFactory();
            }
            return dupNodeFactoryInstance;
        }

        /**
         * Builds a node whose operand is the given child.
         */
        public static org.jruby.truffle.core.range.RangeNodes.DupNode create(org.jruby.truffle.language.RubyNode operand__) {
            return new org.jruby.truffle.core.range.RangeNodesFactory.DupNodeFactory.DupNodeGen(operand__);
        }

        /**
         * Node that copies a range; it picks between three copy methods by range kind.
         */
        @GeneratedBy(RangeNodes.DupNode.class)
        public static final class DupNodeGen extends org.jruby.truffle.core.range.RangeNodes.DupNode implements SpecializedNode {

            @Child private org.jruby.truffle.core.range.RangeNodesFactory.DupNodeFactory.DupNodeGen.BaseNode_ specialization_;

            /**
             * Stores the operand before creating the chain, since the chain's links read it
             * through root.
             */
            private DupNodeGen(org.jruby.truffle.language.RubyNode operand__) {
                this.operand_ = operand__;
                this.specialization_ = org.jruby.truffle.core.range.RangeNodesFactory.DupNodeFactory.DupNodeGen.UninitializedNode_.create(this);
            }

            @Child private org.jruby.truffle.language.RubyNode operand_;

            @Override
            public java.lang.Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public com.oracle.truffle.api.dsl.internal.SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public com.oracle.truffle.api.nodes.Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Exposes the operand child, the same node this node evaluates.
             */
            @Override
            public org.jruby.truffle.language.RubyNode getOperand() {
                return operand_;
            }

            /**
             * Base of the dup chain; every link returns a DynamicObject.
             */
            @GeneratedBy(RangeNodes.DupNode.class)
            private static abstract class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected org.jruby.truffle.core.range.RangeNodesFactory.DupNodeFactory.DupNodeGen root;

                BaseNode_(org.jruby.truffle.core.range.RangeNodesFactory.DupNodeFactory.DupNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(com.oracle.truffle.api.nodes.Node root) {
                    this.root = (org.jruby.truffle.core.range.RangeNodesFactory.DupNodeFactory.DupNodeGen) root;
                }

                protected final com.oracle.truffle.api.nodes.Node[] getSuppliedChildren() {
                    return new Node[] {root.operand_};
                }

                @Override
                public final java.lang.Object acceptAndExecute(com.oracle.truffle.api.frame.Frame frameValue, java.lang.Object operandValue) {
                    return executeDynamicObject_((VirtualFrame) frameValue, operandValue);
                }

                public abstract DynamicObject executeDynamicObject_(com.oracle.truffle.api.frame.VirtualFrame frameValue, java.lang.Object operandValue);

                /**
                 * Evaluates the operand once per call, then dispatches.
                 */
                public java.lang.Object execute(VirtualFrame frameValue) {
                    java.lang.Object operandValue_ = root.operand_.execute(frameValue);
                    return executeDynamicObject_(frameValue, operandValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Order int, long, object. Example: an object range yields DupNode_; a long range
                 * yields DupLongRangeNode_; anything that is not a DynamicObject yields null.
                 */
                protected final SpecializationNode createNext(com.oracle.truffle.api.frame.Frame frameValue, java.lang.Object operandValue) {
                    if (operandValue instanceof DynamicObject) {
                        DynamicObject operand__ = ((DynamicObject) operandValue);
                        if ((RubyGuards.isIntRange(operand__))) {
                            return DupIntRangeNode_.create(root);
                        }
                        if ((RubyGuards.isLongRange(operand__))) {
                            return DupLongRangeNode_.create(root);
                        }
                        if ((RubyGuards.isObjectRange(operand__))) {
                            return DupNode_.create(root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final org.jruby.truffle.core.range.RangeNodesFactory.DupNodeFactory.DupNodeGen.BaseNode_ getNext() {
                    return (org.jruby.truffle.core.range.RangeNodesFactory.DupNodeFactory.DupNodeGen.BaseNode_) this.next;
                }
            }

            /**
             * Tail link; installs a link through uninitialized and casts the result to
             * DynamicObject.
             */
            @GeneratedBy(RangeNodes.DupNode.class)
            private static final class UninitializedNode_ extends org.jruby.truffle.core.range.RangeNodesFactory.DupNodeFactory.DupNodeGen.BaseNode_ {

                UninitializedNode_(org.jruby.truffle.core.range.RangeNodesFactory.DupNodeFactory.DupNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, java.lang.Object operandValue) {
                    return (DynamicObject) uninitialized(frameValue, operandValue);
                }

                static BaseNode_ create(org.jruby.truffle.core.range.RangeNodesFactory.DupNodeFactory.DupNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            /**
             * Polymorphic head, index 0.
             */
            @GeneratedBy(RangeNodes.DupNode.class)
            private static final class PolymorphicNode_ extends org.jruby.truffle.core.range.RangeNodesFactory.DupNodeFactory.DupNodeGen.BaseNode_ {

                PolymorphicNode_(org.jruby.truffle.core.range.RangeNodesFactory.DupNodeFactory.DupNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(com.oracle.truffle.api.dsl.internal.SpecializationNode newNode, com.oracle.truffle.api.frame.Frame frameValue, java.lang.Object operandValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, operandValue));
                }

                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, java.lang.Object operandValue) {
                    return getNext().executeDynamicObject_(frameValue, operandValue);
                }

                static BaseNode_ create(org.jruby.truffle.core.range.RangeNodesFactory.DupNodeFactory.DupNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Int-range link, index 1, calling dupIntRange.
             */
            @GeneratedBy(methodName = "dupIntRange(DynamicObject)", value = RangeNodes.DupNode.class)
            private static final class DupIntRangeNode_ extends org.jruby.truffle.core.range.RangeNodesFactory.DupNodeFactory.DupNodeGen.BaseNode_ {

                DupIntRangeNode_(org.jruby.truffle.core.range.RangeNodesFactory.DupNodeFactory.DupNodeGen root) {
                    super(root, 1);
                }

                /**
                 * Misses are forwarded unchanged, so a later link or the tail handles other
                 * ranges.
                 */
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, java.lang.Object operandValue) {
                    if (operandValue instanceof DynamicObject) {
                        DynamicObject operand__ = ((DynamicObject) operandValue);
                        if ((RubyGuards.isIntRange(operand__))) {
                            return root.dupIntRange(operand__);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, operandValue);
                }

                static org.jruby.truffle.core.range.RangeNodesFactory.DupNodeFactory.DupNodeGen.BaseNode_ create(org.jruby.truffle.core.range.RangeNodesFactory.DupNodeFactory.DupNodeGen root) {
                    return new DupIntRangeNode_(root);
                }

            }

            /**
             * Long-range link, index 2, calling dupLongRange.
             */
            @GeneratedBy(methodName = "dupLongRange(DynamicObject)", value = RangeNodes.DupNode.class)
            private static final class DupLongRangeNode_ extends org.jruby.truffle.core.range.RangeNodesFactory.DupNodeFactory.DupNodeGen.BaseNode_ {

                DupLongRangeNode_(org.jruby.truffle.core.range.RangeNodesFactory.DupNodeFactory.DupNodeGen root) {
                    super(root, 2);
                }

                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, java.lang.Object operandValue) {
                    if (operandValue instanceof DynamicObject) {
                        DynamicObject operand__ = ((DynamicObject) operandValue);
                        if ((RubyGuards.isLongRange(operand__))) {
                            return root.dupLongRange(operand__);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, operandValue);
                }

                static org.jruby.truffle.core.range.RangeNodesFactory.DupNodeFactory.DupNodeGen.BaseNode_ create(org.jruby.truffle.core.range.RangeNodesFactory.DupNodeFactory.DupNodeGen root) {
                    return new DupLongRangeNode_(root);
                }

            }

            /**
             * Object-range link, index 3, calling dup.
             */
            @GeneratedBy(methodName = "dup(DynamicObject)", value = RangeNodes.DupNode.class)
            private static final class DupNode_ extends org.jruby.truffle.core.range.RangeNodesFactory.DupNodeFactory.DupNodeGen.BaseNode_ {

                DupNode_(org.jruby.truffle.core.range.RangeNodesFactory.DupNodeFactory.DupNodeGen root) {
                    super(root, 3);
                }

                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, java.lang.Object operandValue) {
                    if (operandValue instanceof DynamicObject) {
                        DynamicObject operand__ = ((DynamicObject) operandValue);
                        if ((RubyGuards.isObjectRange(operand__))) {
                            return root.dup(operand__);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, operandValue);
                }

                static org.jruby.truffle.core.range.RangeNodesFactory.DupNodeFactory.DupNodeGen.BaseNode_ create(org.jruby.truffle.core.range.RangeNodesFactory.DupNodeFactory.DupNodeGen root) {
                    return new DupNode_(root);
                }

            }

        }

    }

    /**
     * Factory for the end node; it has one child, the range.
     */
    @GeneratedBy(RangeNodes.EndNode.class)
    public static final class EndNodeFactory implements NodeFactory<org.jruby.truffle.core.range.RangeNodes.EndNode> {

        private static EndNodeFactory endNodeFactoryInstance;

        private EndNodeFactory() {
        }

        @Override
        public java.lang.Class<org.jruby.truffle.core.range.RangeNodes.EndNode> getNodeClass() {
            return org.jruby.truffle.core.range.RangeNodes.EndNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            return java.util.Arrays.asList(org.jruby.truffle.language.RubyNode.class);
        }

        @Override
        public java.util.List getNodeSignatures() {
            return java.util.Arrays.<java.util.List<java.lang.Class<?>>>asList(java.util.Arrays.<java.lang.Class<?>>asList(org.jruby.truffle.language.RubyNode[].class));
        }

        /**
         * Accepts only a single null or RubyNode[] argument.
         */
        @Override
        public org.jruby.truffle.core.range.RangeNodes.EndNode createNode(java.lang.Object... arguments) {
            if (arguments.length == 1) {
                if (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.language.RubyNode[]) {
                    return create((org.jruby.truffle.language.RubyNode[]) arguments[0]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<org.jruby.truffle.core.range.RangeNodes.EndNode> getInstance() {
            if (endNodeFactoryInstance == null) {
                endNodeFactoryInstance = new org.jruby.truffle.core.range.RangeNodesFactory.EndNodeFactory();
            }
            return endNodeFactoryInstance;
        }

        public static org.jruby.truffle.core.range.RangeNodes.EndNode create(org.jruby.truffle.language.RubyNode[] arguments) {
            return new org.jruby.truffle.core.range.RangeNodesFactory.EndNodeFactory.EndNodeGen(arguments);
        }

        /**
         * Node returning a range's end value, with int and long typed entries like the begin node.
         */
        @GeneratedBy(RangeNodes.EndNode.class)
        public static final class EndNodeGen extends org.jruby.truffle.core.range.RangeNodes.EndNode implements SpecializedNode {

            @Child private org.jruby.truffle.core.range.RangeNodesFactory.EndNodeFactory.EndNodeGen.BaseNode_ specialization_;

            private EndNodeGen(org.jruby.truffle.language.RubyNode[] arguments) {
                this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
                this.specialization_ = org.jruby.truffle.core.range.RangeNodesFactory.EndNodeFactory.EndNodeGen.UninitializedNode_.create(this);
            }

            @Child private org.jruby.truffle.language.RubyNode arguments0_;

            @Override
            public java.lang.Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            /**
             * Returns an int only when the chain's result is an Integer; otherwise the value is
             * thrown back in UnexpectedResultException.
             */
            @Override
            public int executeInteger(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeInt(frameValue);
            }

            /**
             * Returns a long only for a Long result; an Integer is thrown back rather than
             * widened.
             */
            @Override
            public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeLong(frameValue);
            }

            @Override
            public com.oracle.truffle.api.dsl.internal.SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public com.oracle.truffle.api.nodes.Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Example: Integer 10 gives 10; Long 10L throws UnexpectedResultException holding 10L.
             */
            private static int expectInteger(java.lang.Object value) throws UnexpectedResultException {
                if (value instanceof Integer) {
                    return (int) value;
                }
                throw new UnexpectedResultException(value);
            }

            /**
             * Example: Long 10L gives 10L; Integer 10 is rejected and thrown back.
             */
            private static long expectLong(java.lang.Object value) throws UnexpectedResultException {
                if (value instanceof Long) {
                    return (long) value;
                }
                throw new UnexpectedResultException(value);
            }

            /**
             * Base of the end chain; links return Object unless they override a typed path.
             */
            @GeneratedBy(RangeNodes.EndNode.class)
            private static abstract class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected org.jruby.truffle.core.range.RangeNodesFactory.EndNodeFactory.EndNodeGen root;

                BaseNode_(org.jruby.truffle.core.range.RangeNodesFactory.EndNodeFactory.EndNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(com.oracle.truffle.api.nodes.Node root) {
                    this.root = (org.jruby.truffle.core.range.RangeNodesFactory.EndNodeFactory.EndNodeGen) root;
                }

                protected final com.oracle.truffle.api.nodes.Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                @Override
                public final java.lang.Object acceptAndExecute(com.oracle.truffle.api.frame.Frame frameValue, java.lang.Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract java.lang.Object execute_(com.oracle.truffle.api.frame.VirtualFrame frameValue, java.lang.Object arguments0Value);

                public java.lang.Object execute(VirtualFrame frameValue) {
                    java.lang.Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Fallback used by links without their own executeInt, such as EndLongNode_ and
                 * EndObjectNode_.
                 */
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectInteger(execute(frameValue));
                }

                /**
                 * Fallback for links without their own executeLong, including EndIntNode_, where
                 * an int result fails expectLong.
                 */
                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectLong(execute(frameValue));
                }

                /**
                 * The end value follows the same three-way split as the begin value.
                 */
                protected final SpecializationNode createNext(com.oracle.truffle.api.frame.Frame frameValue, java.lang.Object arguments0Value) {
                    // Example: an object range yields EndObjectNode_; a non-DynamicObject yields
                    // null.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject range__ = ((DynamicObject) arguments0Value);
                        if ((RubyGuards.isIntRange(range__))) {
                            return EndIntNode_.create(root);
                        }
                        if ((RubyGuards.isLongRange(range__))) {
                            return EndLongNode_.create(root);
                        }
                        if ((RubyGuards.isObjectRange(range__))) {
                            return EndObjectNode_.create(root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final org.jruby.truffle.core.range.RangeNodesFactory.EndNodeFactory.EndNodeGen.BaseNode_ getNext() {
                    return (org.jruby.truffle.core.range.RangeNodesFactory.EndNodeFactory.EndNodeGen.BaseNode_) this.next;
                }
            }

            /**
             * Tail link; reached when nothing else matched.
             */
            @GeneratedBy(RangeNodes.EndNode.class)
            private static final class UninitializedNode_ extends org.jruby.truffle.core.range.RangeNodesFactory.EndNodeFactory.EndNodeGen.BaseNode_ {

                UninitializedNode_(org.jruby.truffle.core.range.RangeNodesFactory.EndNodeFactory.EndNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                public java.lang.Object execute_(VirtualFrame frameValue, java.lang.Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(org.jruby.truffle.core.range.RangeNodesFactory.EndNodeFactory.EndNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            /**
             * Polymorphic head, index 0; no checks of its own.
             */
            @GeneratedBy(RangeNodes.EndNode.class)
            private static final class PolymorphicNode_ extends org.jruby.truffle.core.range.RangeNodesFactory.EndNodeFactory.EndNodeGen.BaseNode_ {

                PolymorphicNode_(org.jruby.truffle.core.range.RangeNodesFactory.EndNodeFactory.EndNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(com.oracle.truffle.api.dsl.internal.SpecializationNode newNode, com.oracle.truffle.api.frame.Frame frameValue, java.lang.Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                public java.lang.Object execute_(VirtualFrame frameValue, java.lang.Object arguments0Value) {
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(org.jruby.truffle.core.range.RangeNodesFactory.EndNodeFactory.EndNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Int-range link, index 1.
             */
            @GeneratedBy(methodName = "endInt(DynamicObject)", value = RangeNodes.EndNode.class)
            private static final class EndIntNode_ extends org.jruby.truffle.core.range.RangeNodesFactory.EndNodeFactory.EndNodeGen.BaseNode_ {

                EndIntNode_(org.jruby.truffle.core.range.RangeNodesFactory.EndNodeFactory.EndNodeGen root) {
                    super(root, 1);
                }

                /**
                 * Example: an int range returns endInt unboxed; an object range misses, the next
                 * link's Object result goes through expectInteger, and a non-Integer reaches the
                 * caller inside UnexpectedResultException.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject range__;
                    try {
                        range__ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return expectInteger(getNext().execute_(frameValue, ex.getResult()));
                    }
                    if ((RubyGuards.isIntRange(range__))) {
                        return root.endInt(range__);
                    }
                    return expectInteger(getNext().execute_(frameValue, range__));
                }

                public java.lang.Object execute_(VirtualFrame frameValue, java.lang.Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject range__ = ((DynamicObject) arguments0Value);
                        if ((RubyGuards.isIntRange(range__))) {
                            return root.endInt(range__);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static org.jruby.truffle.core.range.RangeNodesFactory.EndNodeFactory.EndNodeGen.BaseNode_ create(org.jruby.truffle.core.range.RangeNodesFactory.EndNodeFactory.EndNodeGen root) {
                    return new EndIntNode_(root);
                }

            }

            /**
             * Long-range link, index 2.
             */
            @GeneratedBy(methodName = "endLong(DynamicObject)", value = RangeNodes.EndNode.class)
            private static final class EndLongNode_ extends org.jruby.truffle.core.range.RangeNodesFactory.EndNodeFactory.EndNodeGen.BaseNode_ {

                EndLongNode_(org.jruby.truffle.core.range.RangeNodesFactory.EndNodeFactory.EndNodeGen root) {
                    super(root, 2);
                }

                /**
                 * Reads the range unboxed and returns endLong; a child result of another type
                 * arrives in the exception and goes to the next link.
                 */
                @Override
                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject range__;
                    try {
                        range__ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return expectLong(getNext().execute_(frameValue, ex.getResult()));
                    }
                    if ((RubyGuards.isLongRange(range__))) {
                        return root.endLong(range__);
                    }
                    return expectLong(getNext().execute_(frameValue, range__));
                }

                public java.lang.Object execute_(VirtualFrame frameValue, java.lang.Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject range__ = ((DynamicObject) arguments0Value);
                        if ((RubyGuards.isLongRange(range__))) {
                            return root.endLong(range__);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static org.jruby.truffle.core.range.RangeNodesFactory.EndNodeFactory.EndNodeGen.BaseNode_ create(org.jruby.truffle.core.range.RangeNodesFactory.EndNodeFactory.EndNodeGen root) {
                    return new EndLongNode_(root);
                }

            }

            /**
             * Object-range link, index 3; with no typed override, typed callers reach it through
             * the base fallbacks.
             */
            @GeneratedBy(methodName = "endObject(DynamicObject)", value = RangeNodes.EndNode.class)
            private static final class EndObjectNode_ extends org.jruby.truffle.core.range.RangeNodesFactory.EndNodeFactory.EndNodeGen.BaseNode_ {

                EndObjectNode_(org.jruby.truffle.core.range.RangeNodesFactory.EndNodeFactory.EndNodeGen root) {
                    super(root, 3);
                }

                public java.lang.Object execute_(VirtualFrame frameValue, java.lang.Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject range__ = ((DynamicObject) arguments0Value);
                        if ((RubyGuards.isObjectRange(range__))) {
                            return root.endObject(range__);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static org.jruby.truffle.core.range.RangeNodesFactory.EndNodeFactory.EndNodeGen.BaseNode_ create(org.jruby.truffle.core.range.RangeNodesFactory.EndNodeFactory.EndNodeGen root) {
                    return new EndObjectNode_(root);
                }

            }

        }

    }

    /**
     * Factory for the step node; it has three children: range, step and block.
     */
    @GeneratedBy(RangeNodes.StepNode.class)
    public static final class StepNodeFactory implements NodeFactory<org.jruby.truffle.core.range.RangeNodes.StepNode> {

        private static StepNodeFactory stepNodeFactoryInstance;

        private StepNodeFactory() {
        }

        @Override
        public java.lang.Class<org.jruby.truffle.core.range.RangeNodes.StepNode> getNodeClass() {
            return org.jruby.truffle.core.range.RangeNodes.StepNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            // Three RubyNode inputs in evaluation order: range, step, block.
            return java.util.Arrays.asList(org.jruby.truffle.language.RubyNode.class, org.jruby.truffle.language.RubyNode.class, org.jruby.truffle.language.RubyNode.class);
        }

        @Override
        public java.util.List getNodeSignatures() {
            return java.util.Arrays.<java.util.List<java.lang.Class<?>>>asList(java.util.Arrays.<java.lang.Class<?>>asList(org.jruby.truffle.language.RubyNode[].class));
        }

        /**
         * Accepts one null or RubyNode[] argument, else IllegalArgumentException.
         */
        @Override
        public org.jruby.truffle.core.range.RangeNodes.StepNode createNode(java.lang.Object... arguments) {
            if (arguments.length == 1) {
                if (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.language.RubyNode[]) {
                    return create((org.jruby.truffle.language.RubyNode[]) arguments[0]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<org.jruby.truffle.core.range.RangeNodes.StepNode> getInstance() {
            if (stepNodeFactoryInstance == null) {
                stepNodeFactoryInstance = new org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory();
            }
            return stepNodeFactoryInstance;
        }

        public static org.jruby.truffle.core.range.RangeNodes.StepNode create(org.jruby.truffle.language.RubyNode[] arguments) {
            return new org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen(arguments);
        }

        /**
         * Node for step over a range. Its chain has fourteen specializations, chosen by range
         * kind, by whether the step and block values are NotProvided, and, for the fast int and
         * long paths, by whether the step is a positive implicit integer.
         */
        @GeneratedBy(RangeNodes.StepNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class StepNodeGen extends org.jruby.truffle.core.range.RangeNodes.StepNode implements SpecializedNode {

            @Child private org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen.BaseNode_ specialization_;

            /**
             * Copies up to three array entries, null for any the array lacks, then builds the
             * chain with this node as root.
             */
            private StepNodeGen(org.jruby.truffle.language.RubyNode[] arguments) {
                this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
                this.arguments1_ = arguments != null && arguments.length > 1 ? arguments[1] : null;
                this.arguments2_ = arguments != null && arguments.length > 2 ? arguments[2] : null;
                this.specialization_ = org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen.UninitializedNode_.create(this);
            }

            /**
             * Range child, evaluated first.
             */
            @Child private org.jruby.truffle.language.RubyNode arguments0_;

            @Override
            public java.lang.Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            /**
             * Step child, evaluated second through executeArguments1_, which uses the type
             * recorded in arguments1Type_.
             */
            @Child private org.jruby.truffle.language.RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            /**
             * Block child, evaluated third.
             */
            @Child private org.jruby.truffle.language.RubyNode arguments2_;

            @Override
            public com.oracle.truffle.api.dsl.internal.SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public com.oracle.truffle.api.nodes.Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base of the step chain; holds the evaluation order and the logic that records the
             * step's type.
             */
            @GeneratedBy(RangeNodes.StepNode.class)
            private static abstract class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen root;

                BaseNode_(org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(com.oracle.truffle.api.nodes.Node root) {
                    this.root = (org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen) root;
                }

                /**
                 * Children in argument order: range, step, block.
                 */
                protected final com.oracle.truffle.api.nodes.Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_};
                }

                @Override
                public final java.lang.Object acceptAndExecute(com.oracle.truffle.api.frame.Frame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value, java.lang.Object arguments2Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract java.lang.Object execute_(com.oracle.truffle.api.frame.VirtualFrame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value, java.lang.Object arguments2Value);

                /**
                 * Evaluates range, step and block once each, in that order; the step goes through
                 * executeArguments1_ so the recorded type is used.
                 */
                public java.lang.Object execute(VirtualFrame frameValue) {
                    java.lang.Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    java.lang.Object arguments1Value_ = this.executeArguments1_(frameValue);
                    java.lang.Object arguments2Value_ = root.arguments2_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Example: an int range, Integer step 2 and a block give StepInt0Node_, built with
                 * the step to record its type. With step 0 the positive test fails and the int
                 * range reaches StepFallbackIntNode_ if wasProvided accepts 0. With step and block
                 * both NotProvided, an int range reaches StepInt1Node_ and an object range
                 * StepObject1Node_.
                 */
                protected final SpecializationNode createNext(com.oracle.truffle.api.frame.Frame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value, java.lang.Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject range__ = ((DynamicObject) arguments0Value);
                        if (arguments2Value instanceof DynamicObject) {
                            // Only this group converts the step to an int, and only positive
                            // values are taken. Both the int and the long range links receive an
                            // int step here.
                            if ((RubyTypesGen.isImplicitInteger(arguments1Value))) {
                                int stepImplicit = RubyTypesGen.asImplicitInteger(arguments1Value);
                                if ((RubyGuards.isIntRange(range__)) && (stepImplicit > 0)) {
                                    return StepInt0Node_.create(root, arguments1Value);
                                }
                                if ((RubyGuards.isLongRange(range__)) && (stepImplicit > 0)) {
                                    return StepLong0Node_.create(root, arguments1Value);
                                }
                            }
                            // A provided step that is not a positive implicit integer lands here
                            // for int and long ranges with a block. Example: step -1 with a block
                            // on an int range, when wasProvided accepts it.
                            if ((RubyGuards.isIntRange(range__)) && (RubyGuards.wasProvided(arguments1Value))) {
                                return StepFallbackIntNode_.create(root);
                            }
                            if ((RubyGuards.isLongRange(range__)) && (RubyGuards.wasProvided(arguments1Value))) {
                                return StepFallbackLongNode_.create(root);
                            }
                        }
                        // No step: an int range picks StepInt1Node_ or StepInt2Node_ depending on
                        // whether the block is NotProvided or a DynamicObject.
                        if (arguments1Value instanceof NotProvided) {
                            if ((arguments2Value instanceof NotProvided) && (RubyGuards.isIntRange(range__))) {
                                return StepInt1Node_.create(root);
                            }
                            if ((arguments2Value instanceof DynamicObject) && (RubyGuards.isIntRange(range__))) {
                                return StepInt2Node_.create(root);
                            }
                        }
                        if (arguments2Value instanceof NotProvided) {
                            // Without a block, an int range with any provided step goes here.
                            if ((RubyGuards.isIntRange(range__)) && (RubyGuards.wasProvided(arguments1Value))) {
                                return StepInt3Node_.create(root);
                            }
                            if ((arguments1Value instanceof NotProvided) && (RubyGuards.isLongRange(range__))) {
                                return StepLong1Node_.create(root);
                            }
                        }
                        // A long range with a block but no step.
                        if ((arguments1Value instanceof NotProvided) && (arguments2Value instanceof DynamicObject) && (RubyGuards.isLongRange(range__))) {
                            return StepLong2Node_.create(root);
                        }
                        // Without a block, a long range accepts any provided step, including ints
                        // and longs, as the int range does above.
                        if ((arguments2Value instanceof NotProvided) && (RubyGuards.isLongRange(range__)) && (RubyGuards.wasProvided(arguments1Value))) {
                            return StepLong3Node_.create(root);
                        }
                        // Object ranges with a block accept any provided step through
                        // StepObject0Node_; no positive check or int conversion applies.
                        if ((arguments2Value instanceof DynamicObject) && (RubyGuards.isObjectRange(range__)) && (RubyGuards.wasProvided(arguments1Value))) {
                            return StepObject0Node_.create(root);
                        }
                        // Object range with no step, split by whether a block is present.
                        if (arguments1Value instanceof NotProvided) {
                            if ((arguments2Value instanceof NotProvided) && (RubyGuards.isObjectRange(range__))) {
                                return StepObject1Node_.create(root);
                            }
                            if ((arguments2Value instanceof DynamicObject) && (RubyGuards.isObjectRange(range__))) {
                                return StepObject2Node_.create(root);
                            }
                        }
                        // Last case: object range, provided step, no block. Values matching none
                        // of the tests return null.
                        if ((arguments2Value instanceof NotProvided) && (RubyGuards.isObjectRange(range__)) && (RubyGuards.wasProvided(arguments1Value))) {
                            return StepNode_.create(root);
                        }
                    }
                    return null;
                }

                /**
                 * Supplies the polymorphic head for when the chain holds several links.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen.BaseNode_ getNext() {
                    return (org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen.BaseNode_) this.next;
                }

                /**
                 * Evaluates the step using the recorded type. Example: the first call sees Integer
                 * 2, so int.class is stored and later calls use executeInteger. If a later step is
                 * a non-Integer such as a Double, executeInteger throws UnexpectedResultException,
                 * the type becomes Object.class and the carried value is returned, so the step is
                 * still evaluated only once.
                 */
                protected final java.lang.Object executeArguments1_(com.oracle.truffle.api.frame.Frame frameValue) {
                    Class<?> arguments1Type__ = root.arguments1Type_;
                    try {
                        if ((arguments1Type__ == int.class)) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if ((arguments1Type__ == null)) {
                            // The first call leaves compiled code, because it writes
                            // arguments1Type_, which compiled code treats as a constant.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> arguments1Type__type__ = java.lang.Object.class;
                            try {
                                java.lang.Object arguments1Value_ = (root.arguments1_.execute((VirtualFrame) frameValue));
                                // Only Integer gets the specialized int path; every other value,
                                // including a Long, records Object.class.
                                arguments1Type__type__ = (arguments1Value_ instanceof Integer ? int.class : java.lang.Object.class);
                                return arguments1Value_;
                            } finally {
                                // Runs in finally, so even if the step child throws, the type is
                                // recorded as Object.class and the first-call branch is not taken
                                // again.
                                root.arguments1Type_ = arguments1Type__type__;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The widening to Object.class is permanent: no code here resets it to
                        // int.class.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            /**
             * Tail link; reached only when no specialization matched.
             */
            @GeneratedBy(RangeNodes.StepNode.class)
            private static final class UninitializedNode_ extends org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen.BaseNode_ {

                UninitializedNode_(org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                /**
                 * Installs a link chosen by createNext through uninitialized and returns its
                 * result.
                 */
                public java.lang.Object execute_(VirtualFrame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value, java.lang.Object arguments2Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            /**
             * Polymorphic head at index 0.
             */
            @GeneratedBy(RangeNodes.StepNode.class)
            private static final class PolymorphicNode_ extends org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen.BaseNode_ {

                PolymorphicNode_(org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(com.oracle.truffle.api.dsl.internal.SpecializationNode newNode, com.oracle.truffle.api.frame.Frame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value, java.lang.Object arguments2Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                public java.lang.Object execute_(VirtualFrame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value, java.lang.Object arguments2Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Int range, positive implicit-integer step and a block; index 1, the first real link.
             */
            @GeneratedBy(methodName = "stepInt(VirtualFrame, DynamicObject, int, DynamicObject)", value = RangeNodes.StepNode.class)
            private static final class StepInt0Node_ extends org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen.BaseNode_ {

                /**
                 * Source type of the step, taken from the value seen when this link was created;
                 * the link only accepts steps convertible from that type.
                 */
                private final Class<?> arguments1ImplicitType;

                StepInt0Node_(org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen root, Object step) {
                    super(root, 1);
                    // getImplicitIntegerClass reports which implicit-integer source the creating
                    // value had, so later conversions use the same one.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(step);
                }

                /**
                 * Two links of this class count as the same only when they were built for the same
                 * step source type, so links for different step types are kept apart.
                 */
                @Override
                public boolean isSame(com.oracle.truffle.api.dsl.internal.SpecializationNode other) {
                    return super.isSame(other) && this.arguments1ImplicitType == ((StepInt0Node_) other).arguments1ImplicitType;
                }

                /**
                 * Evaluates range, step and block in order, each exactly once. When a child yields
                 * an unexpected type, the remaining children are evaluated generically and all
                 * values go to the next link, so no child runs twice.
                 */
                @Override
                public java.lang.Object execute(VirtualFrame frameValue) {
                    DynamicObject range__;
                    try {
                        range__ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        java.lang.Object step = executeArguments1_(frameValue);
                        java.lang.Object blockValue_ = root.arguments2_.execute(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), step, blockValue_);
                    }
                    int stepImplicit0;
                    try {
                        // With an int source the step child is asked for an int directly; other
                        // sources are evaluated through executeArguments1_ and converted with
                        // expectImplicitInteger, which throws UnexpectedResultException when the
                        // value does not fit the recorded source type.
                        if ((this.arguments1ImplicitType == int.class)) {
                            stepImplicit0 = root.arguments1_.executeInteger(frameValue);
                        } else {
                            java.lang.Object step = executeArguments1_(frameValue);
                            stepImplicit0 = RubyTypesGen.expectImplicitInteger(step, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        java.lang.Object blockValue_ = root.arguments2_.execute(frameValue);
                        return getNext().execute_(frameValue, range__, ex.getResult(), blockValue_);
                    }
                    DynamicObject blockValue__;
                    try {
                        blockValue__ = root.arguments2_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The step is already an int here, so it is passed on boxed to the next
                        // link.
                        return getNext().execute_(frameValue, range__, stepImplicit0, ex.getResult());
                    }
                    // Example: step 3 on an int range calls stepInt; step 0 or -2 fails the
                    // positive test and goes to the next link even though all types matched.
                    if ((RubyGuards.isIntRange(range__)) && (stepImplicit0 > 0)) {
                        return root.stepInt(frameValue, range__, stepImplicit0, blockValue__);
                    }
                    return getNext().execute_(frameValue, range__, stepImplicit0, blockValue__);
                }

                /**
                 * Checks the step against this link's recorded source type, so a value from
                 * another implicit-integer source misses here and may lead to a separate
                 * StepInt0Node_.
                 */
                public java.lang.Object execute_(VirtualFrame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value, java.lang.Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject range__ = ((DynamicObject) arguments0Value);
                        if ((RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType))) {
                            int stepImplicit0 = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                            if ((arguments2Value instanceof DynamicObject)) {
                                DynamicObject blockValue__ = ((DynamicObject) arguments2Value);
                                if ((RubyGuards.isIntRange(range__)) && (stepImplicit0 > 0)) {
                                    return root.stepInt(frameValue, range__, stepImplicit0, blockValue__);
                                }
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen.BaseNode_ create(org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen root, Object step) {
                    return new StepInt0Node_(root, step);
                }

            }

            /**
             * Long range, positive implicit-integer step and a block; index 2. The step is still
             * converted to an int.
             */
            @GeneratedBy(methodName = "stepLong(VirtualFrame, DynamicObject, int, DynamicObject)", value = RangeNodes.StepNode.class)
            private static final class StepLong0Node_ extends org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen.BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                StepLong0Node_(org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen root, Object step) {
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(step);
                }

                @Override
                public boolean isSame(com.oracle.truffle.api.dsl.internal.SpecializationNode other) {
                    return super.isSame(other) && this.arguments1ImplicitType == ((StepLong0Node_) other).arguments1ImplicitType;
                }

                /**
                 * Same three-stage evaluation as StepInt0Node_.execute, each child run once, with
                 * the guard switched to isLongRange.
                 */
                @Override
                public java.lang.Object execute(VirtualFrame frameValue) {
                    DynamicObject range__;
                    try {
                        range__ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        java.lang.Object step = executeArguments1_(frameValue);
                        java.lang.Object blockValue_ = root.arguments2_.execute(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), step, blockValue_);
                    }
                    int stepImplicit1;
                    try {
                        if ((this.arguments1ImplicitType == int.class)) {
                            stepImplicit1 = root.arguments1_.executeInteger(frameValue);
                        } else {
                            java.lang.Object step = executeArguments1_(frameValue);
                            stepImplicit1 = RubyTypesGen.expectImplicitInteger(step, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        java.lang.Object blockValue_ = root.arguments2_.execute(frameValue);
                        return getNext().execute_(frameValue, range__, ex.getResult(), blockValue_);
                    }
                    DynamicObject blockValue__;
                    try {
                        blockValue__ = root.arguments2_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, range__, stepImplicit1, ex.getResult());
                    }
                    // Example: step 5 on a long range calls stepLong with 5; a non-positive step
                    // goes to the next link.
                    if ((RubyGuards.isLongRange(range__)) && (stepImplicit1 > 0)) {
                        return root.stepLong(frameValue, range__, stepImplicit1, blockValue__);
                    }
                    return getNext().execute_(frameValue, range__, stepImplicit1, blockValue__);
                }

                public java.lang.Object execute_(VirtualFrame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value, java.lang.Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject range__ = ((DynamicObject) arguments0Value);
                        if ((RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType))) {
                            int stepImplicit1 = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                            if ((arguments2Value instanceof DynamicObject)) {
                                DynamicObject blockValue__ = ((DynamicObject) arguments2Value);
                                if ((RubyGuards.isLongRange(range__)) && (stepImplicit1 > 0)) {
                                    return root.stepLong(frameValue, range__, stepImplicit1, blockValue__);
                                }
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen.BaseNode_ create(org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen root, Object step) {
                    return new StepLong0Node_(root, step);
                }

            }

            /**
             * Int range with a block and any provided step the fast link did not take; index 3.
             * The step is passed as an unconverted Object.
             */
            @GeneratedBy(methodName = "stepFallbackInt(VirtualFrame, DynamicObject, Object, DynamicObject)", value = RangeNodes.StepNode.class)
            private static final class StepFallbackIntNode_ extends org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen.BaseNode_ {

                StepFallbackIntNode_(org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen root) {
                    super(root, 3);
                }

                public java.lang.Object execute_(VirtualFrame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value, java.lang.Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject range__ = ((DynamicObject) arguments0Value);
                        if ((arguments2Value instanceof DynamicObject)) {
                            DynamicObject blockValue__ = ((DynamicObject) arguments2Value);
                            // The step's type is not checked here, only wasProvided.
                            if ((RubyGuards.isIntRange(range__)) && (RubyGuards.wasProvided(arguments1Value))) {
                                return root.stepFallbackInt(frameValue, range__, arguments1Value, blockValue__);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen.BaseNode_ create(org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen root) {
                    return new StepFallbackIntNode_(root);
                }

            }

            /**
             * Long-range counterpart of the int fallback; index 4.
             */
            @GeneratedBy(methodName = "stepFallbackLong(VirtualFrame, DynamicObject, Object, DynamicObject)", value = RangeNodes.StepNode.class)
            private static final class StepFallbackLongNode_ extends org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen.BaseNode_ {

                StepFallbackLongNode_(org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen root) {
                    super(root, 4);
                }

                public java.lang.Object execute_(VirtualFrame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value, java.lang.Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject range__ = ((DynamicObject) arguments0Value);
                        if ((arguments2Value instanceof DynamicObject)) {
                            DynamicObject blockValue__ = ((DynamicObject) arguments2Value);
                            if ((RubyGuards.isLongRange(range__)) && (RubyGuards.wasProvided(arguments1Value))) {
                                return root.stepFallbackLong(frameValue, range__, arguments1Value, blockValue__);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen.BaseNode_ create(org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen root) {
                    return new StepFallbackLongNode_(root);
                }

            }

            /**
             * Int range with neither step nor block; index 5.
             */
            @GeneratedBy(methodName = "stepInt(VirtualFrame, DynamicObject, NotProvided, NotProvided)", value = RangeNodes.StepNode.class)
            private static final class StepInt1Node_ extends org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen.BaseNode_ {

                StepInt1Node_(org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen root) {
                    super(root, 5);
                }

                public java.lang.Object execute_(VirtualFrame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value, java.lang.Object arguments2Value) {
                    // All three type tests are made together; the two NotProvided values are
                    // passed through unchanged.
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof NotProvided) && (arguments2Value instanceof NotProvided)) {
                        DynamicObject range__ = ((DynamicObject) arguments0Value);
                        NotProvided step__ = ((NotProvided) arguments1Value);
                        NotProvided block__ = ((NotProvided) arguments2Value);
                        if ((RubyGuards.isIntRange(range__))) {
                            return root.stepInt(frameValue, range__, step__, block__);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen.BaseNode_ create(org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen root) {
                    return new StepInt1Node_(root);
                }

            }

            /**
             * Int range with a block and no step; index 6.
             */
            @GeneratedBy(methodName = "stepInt(VirtualFrame, DynamicObject, NotProvided, DynamicObject)", value = RangeNodes.StepNode.class)
            private static final class StepInt2Node_ extends org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen.BaseNode_ {

                StepInt2Node_(org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen root) {
                    super(root, 6);
                }

                public java.lang.Object execute_(VirtualFrame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value, java.lang.Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof NotProvided) && (arguments2Value instanceof DynamicObject)) {
                        DynamicObject range__ = ((DynamicObject) arguments0Value);
                        NotProvided step__ = ((NotProvided) arguments1Value);
                        DynamicObject block__ = ((DynamicObject) arguments2Value);
                        if ((RubyGuards.isIntRange(range__))) {
                            return root.stepInt(frameValue, range__, step__, block__);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen.BaseNode_ create(org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen root) {
                    return new StepInt2Node_(root);
                }

            }

            /**
             * Int range with a provided step and no block; index 7.
             */
            @GeneratedBy(methodName = "stepInt(VirtualFrame, DynamicObject, Object, NotProvided)", value = RangeNodes.StepNode.class)
            private static final class StepInt3Node_ extends org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen.BaseNode_ {

                StepInt3Node_(org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen root) {
                    super(root, 7);
                }

                public java.lang.Object execute_(VirtualFrame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value, java.lang.Object arguments2Value) {
                    // The step is only checked by wasProvided, so an Integer or any other provided
                    // value is taken.
                    if ((arguments0Value instanceof DynamicObject) && (arguments2Value instanceof NotProvided)) {
                        DynamicObject range__ = ((DynamicObject) arguments0Value);
                        NotProvided block__ = ((NotProvided) arguments2Value);
                        if ((RubyGuards.isIntRange(range__)) && (RubyGuards.wasProvided(arguments1Value))) {
                            return root.stepInt(frameValue, range__, arguments1Value, block__);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen.BaseNode_ create(org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen root) {
                    return new StepInt3Node_(root);
                }

            }

            /**
             * Long range with neither step nor block; index 8.
             */
            @GeneratedBy(methodName = "stepLong(VirtualFrame, DynamicObject, NotProvided, NotProvided)", value = RangeNodes.StepNode.class)
            private static final class StepLong1Node_ extends org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen.BaseNode_ {

                StepLong1Node_(org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen root) {
                    super(root, 8);
                }

                public java.lang.Object execute_(VirtualFrame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value, java.lang.Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof NotProvided) && (arguments2Value instanceof NotProvided)) {
                        DynamicObject range__ = ((DynamicObject) arguments0Value);
                        NotProvided step__ = ((NotProvided) arguments1Value);
                        NotProvided block__ = ((NotProvided) arguments2Value);
                        if ((RubyGuards.isLongRange(range__))) {
                            return root.stepLong(frameValue, range__, step__, block__);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen.BaseNode_ create(org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen root) {
                    return new StepLong1Node_(root);
                }

            }

            /**
             * Long range with a block and no step; index 9.
             */
            @GeneratedBy(methodName = "stepLong(VirtualFrame, DynamicObject, NotProvided, DynamicObject)", value = RangeNodes.StepNode.class)
            private static final class StepLong2Node_ extends org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen.BaseNode_ {

                StepLong2Node_(org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen root) {
                    super(root, 9);
                }

                public java.lang.Object execute_(VirtualFrame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value, java.lang.Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof NotProvided) && (arguments2Value instanceof DynamicObject)) {
                        DynamicObject range__ = ((DynamicObject) arguments0Value);
                        NotProvided step__ = ((NotProvided) arguments1Value);
                        DynamicObject block__ = ((DynamicObject) arguments2Value);
                        if ((RubyGuards.isLongRange(range__))) {
                            return root.stepLong(frameValue, range__, step__, block__);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen.BaseNode_ create(org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen root) {
                    return new StepLong2Node_(root);
                }

            }

            /**
             * Long range with a provided step and no block; index 10.
             */
            @GeneratedBy(methodName = "stepLong(VirtualFrame, DynamicObject, Object, NotProvided)", value = RangeNodes.StepNode.class)
            private static final class StepLong3Node_ extends org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen.BaseNode_ {

                StepLong3Node_(org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen root) {
                    super(root, 10);
                }

                public java.lang.Object execute_(VirtualFrame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value, java.lang.Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments2Value instanceof NotProvided)) {
                        DynamicObject range__ = ((DynamicObject) arguments0Value);
                        NotProvided block__ = ((NotProvided) arguments2Value);
                        if ((RubyGuards.isLongRange(range__)) && (RubyGuards.wasProvided(arguments1Value))) {
                            return root.stepLong(frameValue, range__, arguments1Value, block__);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen.BaseNode_ create(org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen root) {
                    return new StepLong3Node_(root);
                }

            }

            /**
             * Object range with a provided step and a block; index 11.
             */
            @GeneratedBy(methodName = "stepObject(VirtualFrame, DynamicObject, Object, DynamicObject)", value = RangeNodes.StepNode.class)
            private static final class StepObject0Node_ extends org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen.BaseNode_ {

                StepObject0Node_(org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen root) {
                    super(root, 11);
                }

                public java.lang.Object execute_(VirtualFrame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value, java.lang.Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments2Value instanceof DynamicObject)) {
                        DynamicObject range__ = ((DynamicObject) arguments0Value);
                        DynamicObject block__ = ((DynamicObject) arguments2Value);
                        if ((RubyGuards.isObjectRange(range__)) && (RubyGuards.wasProvided(arguments1Value))) {
                            return root.stepObject(frameValue, range__, arguments1Value, block__);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen.BaseNode_ create(org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen root) {
                    return new StepObject0Node_(root);
                }

            }

            /**
             * Object range with neither step nor block; index 12.
             */
            @GeneratedBy(methodName = "stepObject(VirtualFrame, DynamicObject, NotProvided, NotProvided)", value = RangeNodes.StepNode.class)
            private static final class StepObject1Node_ extends org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen.BaseNode_ {

                StepObject1Node_(org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen root) {
                    super(root, 12);
                }

                public java.lang.Object execute_(VirtualFrame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value, java.lang.Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof NotProvided) && (arguments2Value instanceof NotProvided)) {
                        DynamicObject range__ = ((DynamicObject) arguments0Value);
                        NotProvided step__ = ((NotProvided) arguments1Value);
                        NotProvided block__ = ((NotProvided) arguments2Value);
                        if ((RubyGuards.isObjectRange(range__))) {
                            return root.stepObject(frameValue, range__, step__, block__);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen.BaseNode_ create(org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen root) {
                    return new StepObject1Node_(root);
                }

            }

            /**
             * Object range with a block and no step; index 13.
             */
            @GeneratedBy(methodName = "stepObject(VirtualFrame, DynamicObject, NotProvided, DynamicObject)", value = RangeNodes.StepNode.class)
            private static final class StepObject2Node_ extends org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen.BaseNode_ {

                StepObject2Node_(org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen root) {
                    super(root, 13);
                }

                public java.lang.Object execute_(VirtualFrame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value, java.lang.Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof NotProvided) && (arguments2Value instanceof DynamicObject)) {
                        DynamicObject range__ = ((DynamicObject) arguments0Value);
                        NotProvided step__ = ((NotProvided) arguments1Value);
                        DynamicObject blockValue__ = ((DynamicObject) arguments2Value);
                        if ((RubyGuards.isObjectRange(range__))) {
                            return root.stepObject(frameValue, range__, step__, blockValue__);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen.BaseNode_ create(org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen root) {
                    return new StepObject2Node_(root);
                }

            }

            /**
             * Object range with a provided step and no block; index 14, the last real link before
             * the tail. It calls step rather than stepObject.
             */
            @GeneratedBy(methodName = "step(VirtualFrame, DynamicObject, Object, NotProvided)", value = RangeNodes.StepNode.class)
            private static final class StepNode_ extends org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen.BaseNode_ {

                StepNode_(org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen root) {
                    super(root, 14);
                }

                /**
                 * Example: an object range with step 2 and a NotProvided block calls step; the
                 * same call with an int range fails isObjectRange and moves on to the tail.
                 */
                public java.lang.Object execute_(VirtualFrame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value, java.lang.Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments2Value instanceof NotProvided)) {
                        DynamicObject range__ = ((DynamicObject) arguments0Value);
                        NotProvided block__ = ((NotProvided) arguments2Value);
                        if ((RubyGuards.isObjectRange(range__)) && (RubyGuards.wasProvided(arguments1Value))) {
                            return root.step(frameValue, range__, arguments1Value, block__);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen.BaseNode_ create(org.jruby.truffle.core.range.RangeNodesFactory.StepNodeFactory.StepNodeGen root) {
                    return new StepNode_(root);
                }

            }

        }

    }

    /**
     * Factory for the ToA node; it has one child, the range.
     */
    @GeneratedBy(RangeNodes.ToANode.class)
    public static final class ToANodeFactory implements NodeFactory<org.jruby.truffle.core.range.RangeNodes.ToANode> {

        private static ToANodeFactory toANodeFactoryInstance;

        private ToANodeFactory() {
        }

        @Override
        public java.lang.Class<org.jruby.truffle.core.range.RangeNodes.ToANode> getNodeClass() {
            return org.jruby.truffle.core.range.RangeNodes.ToANode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            return java.util.Arrays.asList(org.jruby.truffle.language.RubyNode.class);
        }

        @Override
        public java.util.List getNodeSignatures() {
            return java.util.Arrays.<java.util.List<java.lang.Class<?>>>asList(java.util.Arrays.<java.lang.Class<?>>asList(org.jruby.truffle.language.RubyNode[].class));
        }

        /**
         * Accepts only one null or RubyNode[] argument.
         */
        @Override
        public org.jruby.truffle.core.range.RangeNodes.ToANode createNode(java.lang.Object... arguments) {
            if (arguments.length == 1) {
                if (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.language.RubyNode[]) {
                    return create((org.jruby.truffle.language.RubyNode[]) arguments[0]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<org.jruby.truffle.core.range.RangeNodes.ToANode> getInstance() {
            if (toANodeFactoryInstance == null) {
                toANodeFactoryInstance = new org.jruby.truffle.core.range.RangeNodesFactory.ToANodeFactory();
            }
            return toANodeFactoryInstance;
        }

        public static org.jruby.truffle.core.range.RangeNodes.ToANode create(org.jruby.truffle.language.RubyNode[] arguments) {
            return new org.jruby.truffle.core.range.RangeNodesFactory.ToANodeFactory.ToANodeGen(arguments);
        }

        /**
         * Node converting a range to an array, with two specializations: int ranges and object
         * ranges.
         */
        @GeneratedBy(RangeNodes.ToANode.class)
        public static final class ToANodeGen extends org.jruby.truffle.core.range.RangeNodes.ToANode implements SpecializedNode {

            @Child private org.jruby.truffle.core.range.RangeNodesFactory.ToANodeFactory.ToANodeGen.BaseNode_ specialization_;

            private ToANodeGen(org.jruby.truffle.language.RubyNode[] arguments) {
                this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
                this.specialization_ = org.jruby.truffle.core.range.RangeNodesFactory.ToANodeFactory.ToANodeGen.UninitializedNode_.create(this);
            }

            @Child private org.jruby.truffle.language.RubyNode arguments0_;

            @Override
            public java.lang.Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public com.oracle.truffle.api.dsl.internal.SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public com.oracle.truffle.api.nodes.Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(RangeNodes.ToANode.class)
            private static abstract class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected org.jruby.truffle.core.range.RangeNodesFactory.ToANodeFactory.ToANodeGen root;

                BaseNode_(org.jruby.truffle.core.range.RangeNodesFactory.ToANodeFactory.ToANodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(com.oracle.truffle.api.nodes.Node root) {
                    this.root = (org.jruby.truffle.core.range.RangeNodesFactory.ToANodeFactory.ToANodeGen) root;
                }

                protected final com.oracle.truffle.api.nodes.Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                @Override
                public final java.lang.Object acceptAndExecute(com.oracle.truffle.api.frame.Frame frameValue, java.lang.Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract java.lang.Object execute_(com.oracle.truffle.api.frame.VirtualFrame frameValue, java.lang.Object arguments0Value);

                /**
                 * Evaluates the range once and enters the chain.
                 */
                public java.lang.Object execute(VirtualFrame frameValue) {
                    java.lang.Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Only int and object ranges get links. Example: a long range passes neither
                 * guard, so nothing is added for it and null is returned.
                 */
                protected final SpecializationNode createNext(com.oracle.truffle.api.frame.Frame frameValue, java.lang.Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject range__ = ((DynamicObject) arguments0Value);
                        if ((RubyGuards.isIntRange(range__))) {
                            return ToA0Node_.create(root);
                        }
                        if ((RubyGuards.isObjectRange(range__))) {
                            return ToA1Node_.create(root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final org.jruby.truffle.core.range.RangeNodesFactory.ToANodeFactory.ToANodeGen.BaseNode_ getNext() {
                    return (org.jruby.truffle.core.range.RangeNodesFactory.ToANodeFactory.ToANodeGen.BaseNode_) this.next;
                }
            }

            @GeneratedBy(RangeNodes.ToANode.class)
            private static final class UninitializedNode_ extends org.jruby.truffle.core.range.RangeNodesFactory.ToANodeFactory.ToANodeGen.BaseNode_ {

                UninitializedNode_(org.jruby.truffle.core.range.RangeNodesFactory.ToANodeFactory.ToANodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                public java.lang.Object execute_(VirtualFrame frameValue, java.lang.Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(org.jruby.truffle.core.range.RangeNodesFactory.ToANodeFactory.ToANodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(RangeNodes.ToANode.class)
            private static final class PolymorphicNode_ extends org.jruby.truffle.core.range.RangeNodesFactory.ToANodeFactory.ToANodeGen.BaseNode_ {

                PolymorphicNode_(org.jruby.truffle.core.range.RangeNodesFactory.ToANodeFactory.ToANodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(com.oracle.truffle.api.dsl.internal.SpecializationNode newNode, com.oracle.truffle.api.frame.Frame frameValue, java.lang.Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                public java.lang.Object execute_(VirtualFrame frameValue, java.lang.Object arguments0Value) {
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(org.jruby.truffle.core.range.RangeNodesFactory.ToANodeFactory.ToANodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Int-range link, index 1; calls the toA overload taking only the range.
             */
            @GeneratedBy(methodName = "toA(DynamicObject)", value = RangeNodes.ToANode.class)
            private static final class ToA0Node_ extends org.jruby.truffle.core.range.RangeNodesFactory.ToANodeFactory.ToANodeGen.BaseNode_ {

                ToA0Node_(org.jruby.truffle.core.range.RangeNodesFactory.ToANodeFactory.ToANodeGen root) {
                    super(root, 1);
                }

                public java.lang.Object execute_(VirtualFrame frameValue, java.lang.Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject range__ = ((DynamicObject) arguments0Value);
                        if ((RubyGuards.isIntRange(range__))) {
                            return root.toA(range__);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static org.jruby.truffle.core.range.RangeNodesFactory.ToANodeFactory.ToANodeGen.BaseNode_ create(org.jruby.truffle.core.range.RangeNodesFactory.ToANodeFactory.ToANodeGen root) {
                    return new ToA0Node_(root);
                }

            }

            /**
             * Object-range link, index 2; calls the toA overload that also takes the frame.
             */
            @GeneratedBy(methodName = "toA(VirtualFrame, DynamicObject)", value = RangeNodes.ToANode.class)
            private static final class ToA1Node_ extends org.jruby.truffle.core.range.RangeNodesFactory.ToANodeFactory.ToANodeGen.BaseNode_ {

                ToA1Node_(org.jruby.truffle.core.range.RangeNodesFactory.ToANodeFactory.ToANodeGen root) {
                    super(root, 2);
                }

                public java.lang.Object execute_(VirtualFrame frameValue, java.lang.Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject range__ = ((DynamicObject) arguments0Value);
                        if ((RubyGuards.isObjectRange(range__))) {
                            return root.toA(frameValue, range__);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static org.jruby.truffle.core.range.RangeNodesFactory.ToANodeFactory.ToANodeGen.BaseNode_ create(org.jruby.truffle.core.range.RangeNodesFactory.ToANodeFactory.ToANodeGen root) {
                    return new ToA1Node_(root);
                }

            }

        }

    }

/**
 * Node that calls setBegin on an object range. It has no specialization chain: it handles one
 * input shape and throws UnsupportedSpecializationException for anything else.
 */
@GeneratedBy(RangeNodes.InternalSetBeginNode.class)
public static final class InternalSetBeginNodeGen extends RangeNodes.InternalSetBeginNode {

    /**
     * Target range, evaluated first as a DynamicObject.
     */
    @Child private RubyNode self_;
    /**
     * New begin value, evaluated second, of any type.
     */
    @Child private RubyNode begin_;

    /**
     * Private; instances come only from create.
     */
    private InternalSetBeginNodeGen(RubyNode self, RubyNode begin) {
        this.self_ = self;
        this.begin_ = begin;
    }

    /**
     * Evaluates self then begin on every path, so begin runs even when self has the wrong type.
     * Example: self returns an Integer, executeDynamicObject throws with it, begin is still
     * evaluated, and both values are reported through unsupported.
     */
    @Override
    public java.lang.Object execute(VirtualFrame frameValue) {
        DynamicObject self__;
        try {
            self__ = self_.executeDynamicObject(frameValue);
        } catch (UnexpectedResultException ex) {
            java.lang.Object begin__ = begin_.execute(frameValue);
            throw unsupported(ex.getResult(), begin__);
        }
        java.lang.Object begin__ = begin_.execute(frameValue);
        // A DynamicObject failing isObjectRange is reported as unsupported, together with the
        // already evaluated begin value.
        if ((RubyGuards.isObjectRange(self__))) {
            return setBegin(self__, begin__);
        } else {
            throw unsupported(self__, begin__);
        }
    }

    /**
     * Always reports monomorphic, since this node has a single fixed path.
     */
    @Override
    public NodeCost getCost() {
        return NodeCost.MONOMORPHIC;
    }

    /**
     * Runs the full execution, including setBegin, and drops the result.
     */
    @Override
    public void executeVoid(VirtualFrame frameValue) {
        execute(frameValue);
    }

    @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

    /**
     * Builds, but does not throw, the exception; callers throw it. It records this node, both
     * children and the two values that failed.
     */
    private UnsupportedSpecializationException unsupported(java.lang.Object self, java.lang.Object begin) {
        if (!seenUnsupported0) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            seenUnsupported0 = true;
        }
        return new UnsupportedSpecializationException(this, new Node[] {self_, begin_}, new Object[] {self, begin});
    }

    /**
     * The only way to build the node; self and begin become its children.
     */
    public static RangeNodes.InternalSetBeginNode create(RubyNode self, RubyNode begin) {
        return new org.jruby.truffle.core.range.RangeNodesFactory.InternalSetBeginNodeGen(self, begin);
    }

}

/**
 * Same structure as the begin setter, calling setEnd on an object range.
 */
@GeneratedBy(RangeNodes.InternalSetEndNode.class)
public static final class InternalSetEndNodeGen extends RangeNodes.InternalSetEndNode {

    @Child private RubyNode self_;
    @Child private RubyNode end_;

    private InternalSetEndNodeGen(RubyNode self, RubyNode end) {
        this.self_ = self;
        this.end_ = end;
    }

    /**
     * Self is evaluated first, then end, on every path; a self of the wrong type still causes end
     * to run before unsupported is thrown.
     */
    @Override
    public java.lang.Object execute(VirtualFrame frameValue) {
        DynamicObject self__;
        try {
            self__ = self_.executeDynamicObject(frameValue);
        } catch (UnexpectedResultException ex) {
            java.lang.Object end__ = end_.execute(frameValue);
            throw unsupported(ex.getResult(), end__);
        }
        java.lang.Object end__ = end_.execute(frameValue);
        // A DynamicObject failing isObjectRange is reported with both values.
        if ((RubyGuards.isObjectRange(self__))) {
            return setEnd(self__, end__);
        } else {
            throw unsupported(self__, end__);
        }
    }

    @Override
    public NodeCost getCost() {
        return NodeCost.MONOMORPHIC;
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        execute(frameValue);
    }

    /**
     * Turns true on the first failure so the invalidation happens only once.
     */
    @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

    /**
     * Records this node, both children and the values for the exception the caller throws.
     */
    private UnsupportedSpecializationException unsupported(java.lang.Object self, java.lang.Object end) {
        if (!seenUnsupported0) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            seenUnsupported0 = true;
        }
        return new UnsupportedSpecializationException(this, new Node[] {self_, end_}, new Object[] {self, end});
    }

    /**
     * Builds the node with self and end as children.
     */
    public static RangeNodes.InternalSetEndNode create(RubyNode self, RubyNode end) {
        return new org.jruby.truffle.core.range.RangeNodesFactory.InternalSetEndNodeGen(self, end);
    }

}

/**
 * Setter for the ExcludeEnd flag of an object range. It works in booleans: the flag child is read
 * with executeBoolean and the result is a boolean too.
 */
@GeneratedBy(RangeNodes.InternalSetExcludeEndNode.class)
public static final class InternalSetExcludeEndNodeGen extends RangeNodes.InternalSetExcludeEndNode {

    @Child private RubyNode self_;
    @Child private RubyNode excludeEnd_;

    private InternalSetExcludeEndNodeGen(RubyNode self, RubyNode excludeEnd) {
        this.self_ = self;
        // The flag child is stored as the node castToBoolean returns for it, so executeBoolean
        // below runs on that node rather than on the one passed in.
        this.excludeEnd_ = castToBoolean(excludeEnd);
    }

    /**
     * Boxes the boolean result of executeBoolean.
     */
    @Override
    public java.lang.Object execute(VirtualFrame frameValue) {
        return executeBoolean(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        executeBoolean(frameValue);
    }

    /**
     * Evaluates self then the flag, each once. A flag child that throws UnexpectedResultException
     * carries a non-boolean value, which is reported as unsupported along with self.
     */
    @Override
    public boolean executeBoolean(VirtualFrame frameValue) {
        DynamicObject self__;
        try {
            self__ = self_.executeDynamicObject(frameValue);
        } catch (UnexpectedResultException ex) {
            java.lang.Object excludeEnd__ = excludeEnd_.execute(frameValue);
            throw unsupported(ex.getResult(), excludeEnd__);
        }
        boolean excludeEnd__;
        try {
            excludeEnd__ = excludeEnd_.executeBoolean(frameValue);
        } catch (UnexpectedResultException ex) {
            throw unsupported(self__, ex.getResult());
        }
        // Example: an object range and true call setExcludeEnd; a DynamicObject failing
        // isObjectRange is reported with its boolean.
        if ((RubyGuards.isObjectRange(self__))) {
            return setExcludeEnd(self__, excludeEnd__);
        } else {
            throw unsupported(self__, excludeEnd__);
        }
    }

    @Override
    public NodeCost getCost() {
        return NodeCost.MONOMORPHIC;
    }

    /**
     * Set once on the first unsupported input, so compiled code is invalidated only that time.
     */
    @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

    private UnsupportedSpecializationException unsupported(java.lang.Object self, java.lang.Object excludeEnd) {
        if (!seenUnsupported0) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            seenUnsupported0 = true;
        }
        return new UnsupportedSpecializationException(this, new Node[] {self_, excludeEnd_}, new Object[] {self, excludeEnd});
    }

    public static RangeNodes.InternalSetExcludeEndNode create(RubyNode self, RubyNode excludeEnd) {
        return new org.jruby.truffle.core.range.RangeNodesFactory.InternalSetExcludeEndNodeGen(self, excludeEnd);
    }

}

    /**
     * Factory for the range constructor node; it takes four separate RubyNode children, not an
     * array.
     */
    @GeneratedBy(RangeNodes.NewNode.class)
    public static final class NewNodeFactory implements NodeFactory<org.jruby.truffle.core.range.RangeNodes.NewNode> {

        private static NewNodeFactory newNodeFactoryInstance;

        private NewNodeFactory() {
        }

        @Override
        public java.lang.Class<org.jruby.truffle.core.range.RangeNodes.NewNode> getNodeClass() {
            return org.jruby.truffle.core.range.RangeNodes.NewNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            // Four inputs in evaluation order: class, begin, end, ExcludeEnd flag.
            return java.util.Arrays.asList(org.jruby.truffle.language.RubyNode.class, org.jruby.truffle.language.RubyNode.class, org.jruby.truffle.language.RubyNode.class, org.jruby.truffle.language.RubyNode.class);
        }

        @Override
        public java.util.List getNodeSignatures() {
            // One constructor shape of four RubyNode parameters.
            return java.util.Arrays.<java.util.List<java.lang.Class<? extends Node>>>asList(java.util.Arrays.asList(org.jruby.truffle.language.RubyNode.class, org.jruby.truffle.language.RubyNode.class, org.jruby.truffle.language.RubyNode.class, org.jruby.truffle.language.RubyNode.class));
        }

        /**
         * Needs exactly four arguments, each null or a RubyNode. Example: three arguments, or a
         * RubyNode[] in any slot, throw IllegalArgumentException.
         */
        @Override
        public org.jruby.truffle.core.range.RangeNodes.NewNode createNode(java.lang.Object... arguments) {
            if (arguments.length == 4) {
                if ((arguments[0] == null || arguments[0] instanceof org.jruby.truffle.language.RubyNode) && (arguments[1] == null || arguments[1] instanceof org.jruby.truffle.language.RubyNode) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.language.RubyNode) && (arguments[3] == null || arguments[3] instanceof org.jruby.truffle.language.RubyNode)) {
                    return create((org.jruby.truffle.language.RubyNode) arguments[0], (org.jruby.truffle.language.RubyNode) arguments[1], (org.jruby.truffle.language.RubyNode) arguments[2], (org.jruby.truffle.language.RubyNode) arguments[3]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<org.jruby.truffle.core.range.RangeNodes.NewNode> getInstance() {
            if (newNodeFactoryInstance == null) {
                newNodeFactoryInstance = new org.jruby.truffle.core.range.RangeNodesFactory.NewNodeFactory();
            }
            return newNodeFactoryInstance;
        }

        /**
         * Builds a node with the four children; the flag child is coerced in the constructor.
         */
        public static org.jruby.truffle.core.range.RangeNodes.NewNode create(org.jruby.truffle.language.RubyNode rubyClass__, org.jruby.truffle.language.RubyNode begin__, org.jruby.truffle.language.RubyNode end__, org.jruby.truffle.language.RubyNode excludeEnd__) {
            return new org.jruby.truffle.core.range.RangeNodesFactory.NewNodeFactory.NewNodeGen(rubyClass__, begin__, end__, excludeEnd__);
        }

        /**
         * Node that creates a range from a class, two ends and a flag. It records the observed
         * types of begin, end and flag and picks between int, long-fitting-int, long and object
         * range creation.
         */
        @GeneratedBy(RangeNodes.NewNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class NewNodeGen extends org.jruby.truffle.core.range.RangeNodes.NewNode implements SpecializedNode {

            @Child private org.jruby.truffle.core.range.RangeNodesFactory.NewNodeFactory.NewNodeGen.BaseNode_ specialization_;

            /**
             * Stores the children, wrapping the flag child with coerceToBoolean, and builds the
             * chain last, since the links read the children through root.
             */
            private NewNodeGen(org.jruby.truffle.language.RubyNode rubyClass__, org.jruby.truffle.language.RubyNode begin__, org.jruby.truffle.language.RubyNode end__, org.jruby.truffle.language.RubyNode excludeEnd__) {
                this.rubyClass_ = rubyClass__;
                this.begin_ = begin__;
                this.end_ = end__;
                this.excludeEnd_ = coerceToBoolean(excludeEnd__);
                this.specialization_ = org.jruby.truffle.core.range.RangeNodesFactory.NewNodeFactory.NewNodeGen.UninitializedNode_.create(this);
            }

            /**
             * Class child, evaluated first and compared by identity with rangeClass.
             */
            @Child private org.jruby.truffle.language.RubyNode rubyClass_;
            @CompilerDirectives.CompilationFinal private Class<?> beginType_;
            @CompilerDirectives.CompilationFinal private Class<?> endType_;
            @CompilerDirectives.CompilationFinal private Class<?> excludeEndType_;

            @Override
            public java.lang.Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Child private org.jruby.truffle.language.RubyNode begin_;

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Child private org.jruby.truffle.language.RubyNode end_;

            /**
             * Typed entry returning a DynamicObject; a non-DynamicObject result reaches the caller
             * inside UnexpectedResultException.
             */
            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeDynamicObject(frameValue);
            }

            @Child private org.jruby.truffle.language.RubyNode excludeEnd_;

            @Override
            public com.oracle.truffle.api.dsl.internal.SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public com.oracle.truffle.api.nodes.Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Passes a DynamicObject through; any other value is thrown back inside
             * UnexpectedResultException.
             */
            private static DynamicObject expectDynamicObject(java.lang.Object value) throws UnexpectedResultException {
                if (value instanceof DynamicObject) {
                    return (DynamicObject) value;
                }
                throw new UnexpectedResultException(value);
            }

            /**
             * Base of the new-range chain, with the shared type-recording reads of begin, end and
             * flag.
             */
            @GeneratedBy(RangeNodes.NewNode.class)
            private static abstract class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected org.jruby.truffle.core.range.RangeNodesFactory.NewNodeFactory.NewNodeGen root;

                BaseNode_(org.jruby.truffle.core.range.RangeNodesFactory.NewNodeFactory.NewNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(com.oracle.truffle.api.nodes.Node root) {
                    this.root = (org.jruby.truffle.core.range.RangeNodesFactory.NewNodeFactory.NewNodeGen) root;
                }

                /**
                 * Children in argument order: class, begin, end, flag.
                 */
                protected final com.oracle.truffle.api.nodes.Node[] getSuppliedChildren() {
                    return new Node[] {root.rubyClass_, root.begin_, root.end_, root.excludeEnd_};
                }

                @Override
                public final java.lang.Object acceptAndExecute(com.oracle.truffle.api.frame.Frame frameValue, java.lang.Object rubyClassValue, java.lang.Object beginValue, java.lang.Object endValue, java.lang.Object excludeEndValue) {
                    return execute_((VirtualFrame) frameValue, rubyClassValue, beginValue, endValue, excludeEndValue);
                }

                public abstract java.lang.Object execute_(com.oracle.truffle.api.frame.VirtualFrame frameValue, java.lang.Object rubyClassValue, java.lang.Object beginValue, java.lang.Object endValue, java.lang.Object excludeEndValue);

                /**
                 * Evaluates class, begin, end and flag in that order, once each; the last three go
                 * through the type-recording helpers.
                 */
                public java.lang.Object execute(VirtualFrame frameValue) {
                    java.lang.Object rubyClassValue_ = root.rubyClass_.execute(frameValue);
                    java.lang.Object beginValue_ = this.executeBegin_(frameValue);
                    java.lang.Object endValue_ = this.executeEnd_(frameValue);
                    java.lang.Object excludeEndValue_ = this.executeExcludeEnd_(frameValue);
                    return execute_(frameValue, rubyClassValue_, beginValue_, endValue_, excludeEndValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Typed fallback for links without their own override: runs the generic path and
                 * checks for a DynamicObject.
                 */
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectDynamicObject(execute(frameValue));
                }

                /**
                 * Needs a DynamicObject class and a Boolean flag; otherwise null. Example: Integer
                 * ends 1 and 5 with rangeClass give IntRangeNode_. Any other class, with a Boolean
                 * flag, fails the first three tests, which all require rangeClass, and reaches
                 * ObjectRangeNode_.
                 */
                protected final SpecializationNode createNext(com.oracle.truffle.api.frame.Frame frameValue, java.lang.Object rubyClassValue, java.lang.Object beginValue, java.lang.Object endValue, java.lang.Object excludeEndValue) {
                    if ((rubyClassValue instanceof DynamicObject) && (excludeEndValue instanceof Boolean)) {
                        DynamicObject rubyClassValue__ = ((DynamicObject) rubyClassValue);
                        if ((RubyTypesGen.isImplicitInteger(beginValue)) && (RubyTypesGen.isImplicitInteger(endValue)) && (rubyClassValue__ == root.rangeClass)) {
                            return IntRangeNode_.create(root, beginValue, endValue);
                        }
                        // Long ends split on fitsIntoInteger: both passing gives
                        // LongFittingIntRangeNode_, either failing gives LongRangeNode_. Both need
                        // rangeClass.
                        if ((RubyTypesGen.isImplicitLong(beginValue)) && (RubyTypesGen.isImplicitLong(endValue))) {
                            long beginValue__ = RubyTypesGen.asImplicitLong(beginValue);
                            long endValue__ = RubyTypesGen.asImplicitLong(endValue);
                            if ((rubyClassValue__ == root.rangeClass) && (root.fitsIntoInteger(beginValue__)) && (root.fitsIntoInteger(endValue__))) {
                                return LongFittingIntRangeNode_.create(root, beginValue, endValue);
                            }
                            if ((rubyClassValue__ == root.rangeClass) && ((!(root.fitsIntoInteger(beginValue__)) || !(root.fitsIntoInteger(endValue__))))) {
                                return LongRangeNode_.create(root, beginValue, endValue);
                            }
                        }
                        // This condition is the negation of the int-or-long test in
                        // ObjectRangeNode_, so that link is never made for a rangeClass range
                        // whose ends both pass isIntOrLong.
                        if (rubyClassValue__ != root.rangeClass || !(root.isIntOrLong(beginValue)) || !(root.isIntOrLong(endValue))) {
                            return ObjectRangeNode_.create(root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final org.jruby.truffle.core.range.RangeNodesFactory.NewNodeFactory.NewNodeGen.BaseNode_ getNext() {
                    return (org.jruby.truffle.core.range.RangeNodesFactory.NewNodeFactory.NewNodeGen.BaseNode_) this.next;
                }

                /**
                 * Reads begin as a long using the given source type, not the root's recorded type:
                 * a long source is read directly, an int source is read as an int and widened with
                 * promoteToLong, and anything else goes through executeBegin_ and
                 * expectImplicitLong. Example: an int source returning 7 gives 7L.
                 */
                protected final long executeBeginLong_(com.oracle.truffle.api.frame.Frame frameValue, Class<?> beginType__) throws UnexpectedResultException {
                    if ((beginType__ == long.class)) {
                        return root.begin_.executeLong((VirtualFrame) frameValue);
                    } else if ((beginType__ == int.class)) {
                        return RubyTypes.promoteToLong(root.begin_.executeInteger((VirtualFrame) frameValue));
                    } else {
                        Object value = executeBegin_(frameValue);
                        return RubyTypesGen.expectImplicitLong(value, beginType__);
                    }
                }

                /**
                 * Evaluates begin by the recorded type: a typed read for int or long, a generic
                 * read otherwise. Example: the first call returns Integer 4, so int.class is
                 * stored and later calls use executeInteger; a later Long makes that read throw,
                 * the type becomes Object.class and the carried value is returned.
                 */
                protected final java.lang.Object executeBegin_(com.oracle.truffle.api.frame.Frame frameValue) {
                    Class<?> beginType__ = root.beginType_;
                    try {
                        if ((beginType__ == int.class)) {
                            return root.begin_.executeInteger((VirtualFrame) frameValue);
                        } else if ((beginType__ == long.class)) {
                            return root.begin_.executeLong((VirtualFrame) frameValue);
                        } else if ((beginType__ == null)) {
                            // The first call leaves compiled code because it writes beginType_,
                            // which compiled code treats as a constant.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> beginType__type__ = java.lang.Object.class;
                            try {
                                java.lang.Object beginValue_ = (root.begin_.execute((VirtualFrame) frameValue));
                                // Integer maps to int.class, Long to long.class, and anything else
                                // to Object.class.
                                beginType__type__ = (beginValue_ instanceof Integer ? int.class : (beginValue_ instanceof Long ? long.class : java.lang.Object.class));
                                return beginValue_;
                            } finally {
                                // In finally, so the type is recorded even when begin throws; in
                                // that case it stays Object.class.
                                root.beginType_ = beginType__type__;
                            }
                        } else {
                            return root.begin_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Once Object.class, nothing here changes it back, so begin is read
                        // generically from then on.
                        root.beginType_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Same as executeBeginLong_ for the end child: a long read, an int read widened by
                 * promoteToLong, or a generic read checked with expectImplicitLong.
                 */
                protected final long executeEndLong_(com.oracle.truffle.api.frame.Frame frameValue, Class<?> endType__) throws UnexpectedResultException {
                    if ((endType__ == long.class)) {
                        return root.end_.executeLong((VirtualFrame) frameValue);
                    } else if ((endType__ == int.class)) {
                        return RubyTypes.promoteToLong(root.end_.executeInteger((VirtualFrame) frameValue));
                    } else {
                        Object value = executeEnd_(frameValue);
                        return RubyTypesGen.expectImplicitLong(value, endType__);
                    }
                }

                /**
                 * End counterpart of executeBegin_, recording endType_ the same way.
                 */
                protected final java.lang.Object executeEnd_(com.oracle.truffle.api.frame.Frame frameValue) {
                    Class<?> endType__ = root.endType_;
                    try {
                        if ((endType__ == int.class)) {
                            return root.end_.executeInteger((VirtualFrame) frameValue);
                        } else if ((endType__ == long.class)) {
                            return root.end_.executeLong((VirtualFrame) frameValue);
                        } else if ((endType__ == null)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> endType__type__ = java.lang.Object.class;
                            try {
                                java.lang.Object endValue_ = (root.end_.execute((VirtualFrame) frameValue));
                                // Integer maps to int.class, Long to long.class, and anything else
                                // to Object.class.
                                endType__type__ = (endValue_ instanceof Integer ? int.class : (endValue_ instanceof Long ? long.class : java.lang.Object.class));
                                return endValue_;
                            } finally {
                                root.endType_ = endType__type__;
                            }
                        } else {
                            return root.end_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.endType_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Flag counterpart: a Boolean value records boolean.class and is read with
                 * executeBoolean later; anything else records Object.class.
                 */
                protected final java.lang.Object executeExcludeEnd_(com.oracle.truffle.api.frame.Frame frameValue) {
                    Class<?> excludeEndType__ = root.excludeEndType_;
                    try {
                        if ((excludeEndType__ == boolean.class)) {
                            return root.excludeEnd_.executeBoolean((VirtualFrame) frameValue);
                        } else if ((excludeEndType__ == null)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> excludeEndType__type__ = java.lang.Object.class;
                            try {
                                java.lang.Object excludeEndValue_ = (root.excludeEnd_.execute((VirtualFrame) frameValue));
                                excludeEndType__type__ = (excludeEndValue_ instanceof Boolean ? boolean.class : java.lang.Object.class);
                                return excludeEndValue_;
                            } finally {
                                // Recorded even if the flag child throws, since this runs in
                                // finally.
                                root.excludeEndType_ = excludeEndType__type__;
                            }
                        } else {
                            return root.excludeEnd_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.excludeEndType_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            /**
             * Tail link; reached only after every specialization missed.
             */
            @GeneratedBy(RangeNodes.NewNode.class)
            private static final class UninitializedNode_ extends org.jruby.truffle.core.range.RangeNodesFactory.NewNodeFactory.NewNodeGen.BaseNode_ {

                UninitializedNode_(org.jruby.truffle.core.range.RangeNodesFactory.NewNodeFactory.NewNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                public java.lang.Object execute_(VirtualFrame frameValue, java.lang.Object rubyClassValue, java.lang.Object beginValue, java.lang.Object endValue, java.lang.Object excludeEndValue) {
                    return uninitialized(frameValue, rubyClassValue, beginValue, endValue, excludeEndValue);
                }

                static BaseNode_ create(org.jruby.truffle.core.range.RangeNodesFactory.NewNodeFactory.NewNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            /**
             * Polymorphic head at index 0.
             */
            @GeneratedBy(RangeNodes.NewNode.class)
            private static final class PolymorphicNode_ extends org.jruby.truffle.core.range.RangeNodesFactory.NewNodeFactory.NewNodeGen.BaseNode_ {

                PolymorphicNode_(org.jruby.truffle.core.range.RangeNodesFactory.NewNodeFactory.NewNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(com.oracle.truffle.api.dsl.internal.SpecializationNode newNode, com.oracle.truffle.api.frame.Frame frameValue, java.lang.Object rubyClassValue, java.lang.Object beginValue, java.lang.Object endValue, java.lang.Object excludeEndValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, rubyClassValue, beginValue, endValue, excludeEndValue));
                }

                public java.lang.Object execute_(VirtualFrame frameValue, java.lang.Object rubyClassValue, java.lang.Object beginValue, java.lang.Object endValue, java.lang.Object excludeEndValue) {
                    return getNext().execute_(frameValue, rubyClassValue, beginValue, endValue, excludeEndValue);
                }

                static BaseNode_ create(org.jruby.truffle.core.range.RangeNodesFactory.NewNodeFactory.NewNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Range of rangeClass from two implicit-integer ends; index 1.
             */
            @GeneratedBy(methodName = "intRange(DynamicObject, int, int, boolean)", value = RangeNodes.NewNode.class)
            private static final class IntRangeNode_ extends org.jruby.truffle.core.range.RangeNodesFactory.NewNodeFactory.NewNodeGen.BaseNode_ {

                /**
                 * Implicit-integer source types of begin and end, as seen when this link was made.
                 */
                private final Class<?> beginImplicitType;
                private final Class<?> endImplicitType;

                IntRangeNode_(org.jruby.truffle.core.range.RangeNodesFactory.NewNodeFactory.NewNodeGen root, Object begin, Object last) {
                    super(root, 1);
                    this.beginImplicitType = RubyTypesGen.getImplicitIntegerClass(begin);
                    this.endImplicitType = RubyTypesGen.getImplicitIntegerClass(last);
                }

                /**
                 * Treated as the same link only when both source types match, so links for
                 * different source types stay separate.
                 */
                @Override
                public boolean isSame(com.oracle.truffle.api.dsl.internal.SpecializationNode other) {
                    return super.isSame(other) && this.beginImplicitType == ((IntRangeNode_) other).beginImplicitType && this.endImplicitType == ((IntRangeNode_) other).endImplicitType;
                }

                /**
                 * Delegates to the typed path; when that path gets a non-DynamicObject from a
                 * later link, the exception's carried value is returned here instead.
                 */
                @Override
                public java.lang.Object execute(VirtualFrame frameValue) {
                    try {
                        return executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                /**
                 * Reads class, begin, end and flag in order, each once. At the first unexpected
                 * type, the rest are read generically and everything goes to the next link.
                 * Example: a begin of another type under an int source type throws, so end and
                 * flag are read with the generic helpers and the begin value is passed on.
                 */
                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject rubyClassValue;
                    try {
                        rubyClassValue = root.rubyClass_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        java.lang.Object beginValue = executeBegin_(frameValue);
                        java.lang.Object endValue = executeEnd_(frameValue);
                        java.lang.Object excludeEndValue = executeExcludeEnd_(frameValue);
                        return expectDynamicObject(getNext().execute_(frameValue, ex.getResult(), beginValue, endValue, excludeEndValue));
                    }
                    int beginValue;
                    try {
                        // An int source allows a direct executeInteger; other sources go through
                        // the recorder and expectImplicitInteger.
                        if ((beginImplicitType == int.class)) {
                            beginValue = root.begin_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            java.lang.Object beginValue__ = (this.executeBegin_(frameValue));
                            beginValue = RubyTypesGen.expectImplicitInteger(beginValue__, beginImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        java.lang.Object endValue = executeEnd_(frameValue);
                        java.lang.Object excludeEndValue = executeExcludeEnd_(frameValue);
                        return expectDynamicObject(getNext().execute_(frameValue, rubyClassValue, ex.getResult(), endValue, excludeEndValue));
                    }
                    int endValue;
                    try {
                        if ((endImplicitType == int.class)) {
                            endValue = root.end_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            java.lang.Object endValue__ = (this.executeEnd_(frameValue));
                            endValue = RubyTypesGen.expectImplicitInteger(endValue__, endImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        java.lang.Object excludeEndValue = executeExcludeEnd_(frameValue);
                        return expectDynamicObject(getNext().execute_(frameValue, rubyClassValue, beginValue, ex.getResult(), excludeEndValue));
                    }
                    boolean excludeEndValue;
                    try {
                        excludeEndValue = root.excludeEnd_.executeBoolean((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        return expectDynamicObject(getNext().execute_(frameValue, rubyClassValue, beginValue, endValue, ex.getResult()));
                    }
                    // Example: rangeClass with ends 1 and 5 and flag false calls
                    // intRange(rangeClass, 1, 5, false); any other class goes to the next link
                    // instead.
                    if ((rubyClassValue == root.rangeClass)) {
                        return root.intRange(rubyClassValue, beginValue, endValue, excludeEndValue);
                    }
                    return expectDynamicObject(getNext().execute_(frameValue, rubyClassValue, beginValue, endValue, excludeEndValue));
                }

                /**
                 * Checks already evaluated values against this link's recorded source types;
                 * misses go to the next link.
                 */
                public java.lang.Object execute_(VirtualFrame frameValue, java.lang.Object rubyClassValue, java.lang.Object beginValue, java.lang.Object endValue, java.lang.Object excludeEndValue) {
                    if ((rubyClassValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(beginValue, beginImplicitType)) && (RubyTypesGen.isImplicitInteger(endValue, endImplicitType)) && (excludeEndValue instanceof Boolean)) {
                        DynamicObject rubyClassValue__ = ((DynamicObject) rubyClassValue);
                        int beginValue__ = RubyTypesGen.asImplicitInteger(beginValue, beginImplicitType);
                        int endValue__ = RubyTypesGen.asImplicitInteger(endValue, endImplicitType);
                        boolean excludeEndValue__ = ((boolean) ((Boolean) excludeEndValue));
                        if ((rubyClassValue__ == root.rangeClass)) {
                            return root.intRange(rubyClassValue__, beginValue__, endValue__, excludeEndValue__);
                        }
                    }
                    return getNext().execute_(frameValue, rubyClassValue, beginValue, endValue, excludeEndValue);
                }

                static org.jruby.truffle.core.range.RangeNodesFactory.NewNodeFactory.NewNodeGen.BaseNode_ create(org.jruby.truffle.core.range.RangeNodesFactory.NewNodeFactory.NewNodeGen root, Object begin, Object last) {
                    return new IntRangeNode_(root, begin, last);
                }

            }

            /**
             * Range of rangeClass from implicit-long ends that both pass fitsIntoInteger; index 2.
             */
            @GeneratedBy(methodName = "longFittingIntRange(DynamicObject, long, long, boolean)", value = RangeNodes.NewNode.class)
            private static final class LongFittingIntRangeNode_ extends org.jruby.truffle.core.range.RangeNodesFactory.NewNodeFactory.NewNodeGen.BaseNode_ {

                private final Class<?> beginImplicitType;
                private final Class<?> endImplicitType;

                /**
                 * Records the implicit-long source types of begin and end from the values that
                 * created this link.
                 */
                LongFittingIntRangeNode_(org.jruby.truffle.core.range.RangeNodesFactory.NewNodeFactory.NewNodeGen root, Object begin, Object last) {
                    super(root, 2);
                    this.beginImplicitType = RubyTypesGen.getImplicitLongClass(begin);
                    this.endImplicitType = RubyTypesGen.getImplicitLongClass(last);
                }

                @Override
                public boolean isSame(com.oracle.truffle.api.dsl.internal.SpecializationNode other) {
                    return super.isSame(other) && this.beginImplicitType == ((LongFittingIntRangeNode_) other).beginImplicitType && this.endImplicitType == ((LongFittingIntRangeNode_) other).endImplicitType;
                }

                @Override
                public java.lang.Object execute(VirtualFrame frameValue) {
                    try {
                        return executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject rubyClassValue;
                    try {
                        rubyClassValue = root.rubyClass_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        java.lang.Object beginValue = executeBegin_(frameValue);
                        java.lang.Object endValue = executeEnd_(frameValue);
                        java.lang.Object excludeEndValue = executeExcludeEnd_(frameValue);
                        return expectDynamicObject(getNext().execute_(frameValue, ex.getResult(), beginValue, endValue, excludeEndValue));
                    }
                    long beginValue;
                    // Reads begin as a long through executeBeginLong_, so an int-typed begin is
                    // widened instead of failing.
                    try {
                        beginValue = executeBeginLong_(frameValue, beginImplicitType);
                    } catch (UnexpectedResultException ex) {
                        java.lang.Object endValue = executeEnd_(frameValue);
                        java.lang.Object excludeEndValue = executeExcludeEnd_(frameValue);
                        return expectDynamicObject(getNext().execute_(frameValue, rubyClassValue, ex.getResult(), endValue, excludeEndValue));
                    }
                    long endValue;
                    try {
                        endValue = executeEndLong_(frameValue, endImplicitType);
                    } catch (UnexpectedResultException ex) {
                        java.lang.Object excludeEndValue = executeExcludeEnd_(frameValue);
                        return expectDynamicObject(getNext().execute_(frameValue, rubyClassValue, beginValue, ex.getResult(), excludeEndValue));
                    }
                    boolean excludeEndValue;
                    try {
                        excludeEndValue = root.excludeEnd_.executeBoolean((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        return expectDynamicObject(getNext().execute_(frameValue, rubyClassValue, beginValue, endValue, ex.getResult()));
                    }
                    // Checked after all four reads; values failing fitsIntoInteger go to the next
                    // link, where LongRangeNode_ can take them.
                    if ((rubyClassValue == root.rangeClass) && (root.fitsIntoInteger(beginValue)) && (root.fitsIntoInteger(endValue))) {
                        return root.longFittingIntRange(rubyClassValue, beginValue, endValue, excludeEndValue);
                    }
                    return expectDynamicObject(getNext().execute_(frameValue, rubyClassValue, beginValue, endValue, excludeEndValue));
                }

                public java.lang.Object execute_(VirtualFrame frameValue, java.lang.Object rubyClassValue, java.lang.Object beginValue, java.lang.Object endValue, java.lang.Object excludeEndValue) {
                    if ((rubyClassValue instanceof DynamicObject) && (RubyTypesGen.isImplicitLong(beginValue, beginImplicitType)) && (RubyTypesGen.isImplicitLong(endValue, endImplicitType)) && (excludeEndValue instanceof Boolean)) {
                        DynamicObject rubyClassValue__ = ((DynamicObject) rubyClassValue);
                        long beginValue__ = RubyTypesGen.asImplicitLong(beginValue, beginImplicitType);
                        long endValue__ = RubyTypesGen.asImplicitLong(endValue, endImplicitType);
                        boolean excludeEndValue__ = ((boolean) ((Boolean) excludeEndValue));
                        if ((rubyClassValue__ == root.rangeClass) && (root.fitsIntoInteger(beginValue__)) && (root.fitsIntoInteger(endValue__))) {
                            return root.longFittingIntRange(rubyClassValue__, beginValue__, endValue__, excludeEndValue__);
                        }
                    }
                    return getNext().execute_(frameValue, rubyClassValue, beginValue, endValue, excludeEndValue);
                }

                static org.jruby.truffle.core.range.RangeNodesFactory.NewNodeFactory.NewNodeGen.BaseNode_ create(org.jruby.truffle.core.range.RangeNodesFactory.NewNodeFactory.NewNodeGen root, Object begin, Object last) {
                    return new LongFittingIntRangeNode_(root, begin, last);
                }

            }

            /**
             * Range of rangeClass from implicit-long ends where at least one fails
             * fitsIntoInteger; index 3.
             */
            @GeneratedBy(methodName = "longRange(DynamicObject, long, long, boolean)", value = RangeNodes.NewNode.class)
            private static final class LongRangeNode_ extends org.jruby.truffle.core.range.RangeNodesFactory.NewNodeFactory.NewNodeGen.BaseNode_ {

                private final Class<?> beginImplicitType;
                private final Class<?> endImplicitType;

                LongRangeNode_(org.jruby.truffle.core.range.RangeNodesFactory.NewNodeFactory.NewNodeGen root, Object begin, Object last) {
                    super(root, 3);
                    this.beginImplicitType = RubyTypesGen.getImplicitLongClass(begin);
                    this.endImplicitType = RubyTypesGen.getImplicitLongClass(last);
                }

                @Override
                public boolean isSame(com.oracle.truffle.api.dsl.internal.SpecializationNode other) {
                    return super.isSame(other) && this.beginImplicitType == ((LongRangeNode_) other).beginImplicitType && this.endImplicitType == ((LongRangeNode_) other).endImplicitType;
                }

                @Override
                public java.lang.Object execute(VirtualFrame frameValue) {
                    try {
                        return executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject rubyClassValue;
                    try {
                        rubyClassValue = root.rubyClass_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        java.lang.Object beginValue = executeBegin_(frameValue);
                        java.lang.Object endValue = executeEnd_(frameValue);
                        java.lang.Object excludeEndValue = executeExcludeEnd_(frameValue);
                        return expectDynamicObject(getNext().execute_(frameValue, ex.getResult(), beginValue, endValue, excludeEndValue));
                    }
                    long beginValue;
                    try {
                        beginValue = executeBeginLong_(frameValue, beginImplicitType);
                    } catch (UnexpectedResultException ex) {
                        java.lang.Object endValue = executeEnd_(frameValue);
                        java.lang.Object excludeEndValue = executeExcludeEnd_(frameValue);
                        return expectDynamicObject(getNext().execute_(frameValue, rubyClassValue, ex.getResult(), endValue, excludeEndValue));
                    }
                    long endValue;
                    try {
                        endValue = executeEndLong_(frameValue, endImplicitType);
                    } catch (UnexpectedResultException ex) {
                        java.lang.Object excludeEndValue = executeExcludeEnd_(frameValue);
                        return expectDynamicObject(getNext().execute_(frameValue, rubyClassValue, beginValue, ex.getResult(), excludeEndValue));
                    }
                    boolean excludeEndValue;
                    try {
                        excludeEndValue = root.excludeEnd_.executeBoolean((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        return expectDynamicObject(getNext().execute_(frameValue, rubyClassValue, beginValue, endValue, ex.getResult()));
                    }
                    // The opposite split from LongFittingIntRangeNode_: this holds when either end
                    // fails fitsIntoInteger.
                    if ((rubyClassValue == root.rangeClass) && ((!(root.fitsIntoInteger(beginValue)) || !(root.fitsIntoInteger(endValue))))) {
                        return root.longRange(rubyClassValue, beginValue, endValue, excludeEndValue);
                    }
                    return expectDynamicObject(getNext().execute_(frameValue, rubyClassValue, beginValue, endValue, excludeEndValue));
                }

                public java.lang.Object execute_(VirtualFrame frameValue, java.lang.Object rubyClassValue, java.lang.Object beginValue, java.lang.Object endValue, java.lang.Object excludeEndValue) {
                    if ((rubyClassValue instanceof DynamicObject) && (RubyTypesGen.isImplicitLong(beginValue, beginImplicitType)) && (RubyTypesGen.isImplicitLong(endValue, endImplicitType)) && (excludeEndValue instanceof Boolean)) {
                        DynamicObject rubyClassValue__ = ((DynamicObject) rubyClassValue);
                        long beginValue__ = RubyTypesGen.asImplicitLong(beginValue, beginImplicitType);
                        long endValue__ = RubyTypesGen.asImplicitLong(endValue, endImplicitType);
                        boolean excludeEndValue__ = ((boolean) ((Boolean) excludeEndValue));
                        if ((rubyClassValue__ == root.rangeClass) && ((!(root.fitsIntoInteger(beginValue__)) || !(root.fitsIntoInteger(endValue__))))) {
                            return root.longRange(rubyClassValue__, beginValue__, endValue__, excludeEndValue__);
                        }
                    }
                    return getNext().execute_(frameValue, rubyClassValue, beginValue, endValue, excludeEndValue);
                }

                static org.jruby.truffle.core.range.RangeNodesFactory.NewNodeFactory.NewNodeGen.BaseNode_ create(org.jruby.truffle.core.range.RangeNodesFactory.NewNodeFactory.NewNodeGen root, Object begin, Object last) {
                    return new LongRangeNode_(root, begin, last);
                }

            }

            /**
             * Any class other than rangeClass, or ends that do not both pass isIntOrLong; index 4,
             * the last real link.
             */
            @GeneratedBy(methodName = "objectRange(VirtualFrame, DynamicObject, Object, Object, boolean)", value = RangeNodes.NewNode.class)
            private static final class ObjectRangeNode_ extends org.jruby.truffle.core.range.RangeNodesFactory.NewNodeFactory.NewNodeGen.BaseNode_ {

                ObjectRangeNode_(org.jruby.truffle.core.range.RangeNodesFactory.NewNodeFactory.NewNodeGen root) {
                    super(root, 4);
                }

                /**
                 * Reads begin and end generically since any type is allowed; only the class and
                 * the flag have typed reads.
                 */
                @Override
                public java.lang.Object execute(VirtualFrame frameValue) {
                    DynamicObject rubyClassValue;
                    try {
                        rubyClassValue = root.rubyClass_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        java.lang.Object beginValue = executeBegin_(frameValue);
                        java.lang.Object endValue = executeEnd_(frameValue);
                        java.lang.Object excludeEndValue = executeExcludeEnd_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), beginValue, endValue, excludeEndValue);
                    }
                    java.lang.Object beginValue = executeBegin_(frameValue);
                    java.lang.Object endValue = executeEnd_(frameValue);
                    boolean excludeEndValue;
                    try {
                        excludeEndValue = root.excludeEnd_.executeBoolean((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, rubyClassValue, beginValue, endValue, ex.getResult());
                    }
                    // Values that one of the numeric links could handle go to the next link;
                    // everything else calls objectRange.
                    if ((rubyClassValue == root.rangeClass && (root.isIntOrLong(beginValue)) && (root.isIntOrLong(endValue)))) {
                        return getNext().execute_(frameValue, rubyClassValue, beginValue, endValue, excludeEndValue);
                    } else {
                        return root.objectRange(frameValue, rubyClassValue, beginValue, endValue, excludeEndValue);
                    }
                }

                /**
                 * Requires a DynamicObject class and a Boolean flag; the negated test matches the
                 * one used in createNext.
                 */
                public java.lang.Object execute_(VirtualFrame frameValue, java.lang.Object rubyClassValue, java.lang.Object beginValue, java.lang.Object endValue, java.lang.Object excludeEndValue) {
                    if ((rubyClassValue instanceof DynamicObject) && (excludeEndValue instanceof Boolean)) {
                        DynamicObject rubyClassValue__ = ((DynamicObject) rubyClassValue);
                        boolean excludeEndValue__ = ((boolean) ((Boolean) excludeEndValue));
                        if (!(rubyClassValue__ == root.rangeClass && (root.isIntOrLong(beginValue)) && (root.isIntOrLong(endValue)))) {
                            return root.objectRange(frameValue, rubyClassValue__, beginValue, endValue, excludeEndValue__);
                        }
                    }
                    return getNext().execute_(frameValue, rubyClassValue, beginValue, endValue, excludeEndValue);
                }

                static org.jruby.truffle.core.range.RangeNodesFactory.NewNodeFactory.NewNodeGen.BaseNode_ create(org.jruby.truffle.core.range.RangeNodesFactory.NewNodeFactory.NewNodeGen root) {
                    return new ObjectRangeNode_(root);
                }

            }

        }

    }

/**
 * Factory for the allocate node; it takes a single RubyNode operand.
 */
@GeneratedBy(RangeNodes.AllocateNode.class)
public static final class AllocateNodeFactory implements NodeFactory<RangeNodes.AllocateNode> {

    private static AllocateNodeFactory allocateNodeFactoryInstance;

    private AllocateNodeFactory() {
    }

    public Class<RangeNodes.AllocateNode> getNodeClass() {
        return RangeNodes.AllocateNode.class;
    }

    public java.util.List getExecutionSignature() {
        return Arrays.asList(RubyNode.class);
    }

    public java.util.List getNodeSignatures() {
        return Arrays.<java.util.List<Class<? extends Node>>>asList(Arrays.asList(RubyNode.class));
    }

    /**
     * Builds a node from one null or RubyNode argument; any other count or type throws
     * IllegalArgumentException.
     */
    public RangeNodes.AllocateNode createNode(Object... args) {
        if (args.length == 1 && (args[0] == null || args[0] instanceof RubyNode)) {
            return create((RubyNode) args[0]);
        } else {
            throw new IllegalArgumentException("Invalid create signature.");
        }
    }

    /**
     * Creates the factory on first use and returns the same instance afterwards.
     */
    public static NodeFactory<RangeNodes.AllocateNode> getInstance() {
        if (allocateNodeFactoryInstance == null) {
            allocateNodeFactoryInstance = new AllocateNodeFactory();
        }
        return allocateNodeFactoryInstance;
    }

    /**
     * Builds the node with the operand as its only child.
     */
    public static RangeNodes.AllocateNode create(RubyNode operand) {
        return new AllocateNodeGen(operand);
    }

    /**
     * Node that calls allocate on a DynamicObject operand; it has no specialization chain and one
     * fixed path.
     */
    @GeneratedBy(RangeNodes.AllocateNode.class)
    public static final class AllocateNodeGen extends RangeNodes.AllocateNode {

        private AllocateNodeGen(RubyNode operand) {
            this.operand_ = operand;
        }

        @Child private RubyNode operand_;

        /**
         * Reads the operand as a DynamicObject; any other value is reported through unsupported
         * instead of reaching allocate.
         */
        @Override
        public java.lang.Object execute(VirtualFrame frameValue) {
            DynamicObject operand__;
            try {
                operand__ = operand_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                throw unsupported(ex.getResult());
            }
            return allocate(operand__);
        }

        /**
         * Always monomorphic, since there is only one path.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        /**
         * Exposes the operand child this node evaluates.
         */
        @Override
        public RubyNode getOperand() {
            return operand_;
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

        /**
         * Builds the exception naming this node, its operand child and the value; execute throws
         * it.
         */
        private UnsupportedSpecializationException unsupported(java.lang.Object operand) {
            if (!seenUnsupported0) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                seenUnsupported0 = true;
            }
            return new UnsupportedSpecializationException(this, new Node[] {operand_}, new Object[] {operand});
        }

    }
}
}
