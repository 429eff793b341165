/*
 * Dispatches a pair of array objects to stealStorage, or to stealStorageNoOp when both are the
 * same object, caching their storage strategies in a chain of specialization nodes, and provides
 * the NodeFactory that builds these nodes. The factory checks the arguments given to createNode
 * and builds a node whose two child expressions come from the supplied array. At run time both
 * children are evaluated in order and the pair goes down the chain: a no-op node handles the
 * same-object case, and strategy nodes handle distinct arrays whose strategies match the ones they
 * cached. Pairs no node accepts reach the uninitialized tail, which builds and links a new node.
 */
package org.jruby.truffle.core.array;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jruby.truffle.language.RubyNode;

@GeneratedBy(TruffleArrayNodes.class)
public final class TruffleArrayNodesFactory {

    /**
     * The list holds one factory, the shared instance.
     */
    public static List<NodeFactory<TruffleArrayNodes.StealStorageNode>> getFactories() {
        return Collections.singletonList(StealStorageNodeFactory.getInstance());
    }

    @GeneratedBy(TruffleArrayNodes.StealStorageNode.class)
    public static final class StealStorageNodeFactory implements NodeFactory<TruffleArrayNodes.StealStorageNode> {

        /**
         * Shared factory, created lazily on the first getInstance call and reused after.
         */
        private static StealStorageNodeFactory stealStorageNodeFactoryInstance;

        private StealStorageNodeFactory() {
        }

        @Override
        public Class<TruffleArrayNodes.StealStorageNode> getNodeClass() {
            return TruffleArrayNodes.StealStorageNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // The node takes two RubyNode child expressions.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // One accepted construction form: a single RubyNode[] holding the children.
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public TruffleArrayNodes.StealStorageNode createNode(Object... arguments) {
            // Only one argument is accepted, and it must be null or a RubyNode[]. Example:
            // createNode(new RubyNode[] {a, b}) yields a node with children a and b, while
            // createNode(a, b) has two arguments and throws.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TruffleArrayNodes.StealStorageNode> getInstance() {
            if (stealStorageNodeFactoryInstance == null) {
                stealStorageNodeFactoryInstance = new StealStorageNodeFactory();
            }
            return stealStorageNodeFactoryInstance;
        }

        public static TruffleArrayNodes.StealStorageNode create(RubyNode[] arguments) {
            return new StealStorageNodeGen(arguments);
        }

        @GeneratedBy(TruffleArrayNodes.StealStorageNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class StealStorageNodeGen extends TruffleArrayNodes.StealStorageNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            /**
             * Head of the specialization chain that every execute method delegates to.
             */
            @Node.Child private BaseNode_ specialization_;

            private StealStorageNodeGen(RubyNode[] arguments) {
                // Missing entries become null: a null array leaves both children null, and a
                // one-element array leaves the second one null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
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
                // Re-points the copied specialization nodes at the copy through setRoot.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(TruffleArrayNodes.StealStorageNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Back-reference used to reach the children and the stealStorage methods;
                 * compilation-final since it changes only when a copy is re-rooted.
                 */
                @CompilerDirectives.CompilationFinal protected StealStorageNodeGen root;

                BaseNode_(StealStorageNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (StealStorageNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The frame is cast to VirtualFrame because the chain methods take one.
                    return executeDynamicObject_(((VirtualFrame) frameValue), arguments0Value, arguments1Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    // The first child is evaluated before the second, so any side effects run in
                    // that order.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Chooses the node for a pair not yet covered; only pairs of DynamicObject
                 * qualify, and anything else gives null. The same-object test comes first, so
                 * passing one array as both arguments yields the no-op node with no strategy
                 * lookup. Otherwise each array's strategy comes from ArrayStrategy.of and must
                 * pass its own matches check. Example: arrays A and B with strategies S and T give
                 * a node caching S and T. A later pair with S and U adds another node, until
                 * countSame reports 25 nodes of that kind.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (arguments0Value_ == arguments1Value_) {
                            return StealStorageNoOpNode_.create(root);
                        }
                        ArrayStrategy strategy2 = ArrayStrategy.of(arguments0Value_);
                        ArrayStrategy otherStrategy2 = ArrayStrategy.of(arguments1Value_);
                        // The distinctness test mirrors the guard that the steal node rechecks on
                        // each call.
                        if (arguments0Value_ != arguments1Value_ && strategy2.matches(arguments0Value_) && otherStrategy2.matches(arguments1Value_)) {
                            SpecializationNode s = StealStorageNode_.create(root, strategy2, otherStrategy2);
                            if (countSame(s) < 25) {
                                return s;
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

            @GeneratedBy(TruffleArrayNodes.StealStorageNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StealStorageNodeGen root) {
                    // The largest index keeps this node behind every specialization, so only
                    // uncovered pairs reach it.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StealStorageNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }
            @GeneratedBy(TruffleArrayNodes.StealStorageNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(StealStorageNodeGen root) {
                    // Index 0 places this node ahead of the specialization nodes.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Forwards each call to the first node behind it.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StealStorageNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }
            @GeneratedBy(methodName = "stealStorageNoOp(DynamicObject, DynamicObject)", value = TruffleArrayNodes.StealStorageNode.class)
            private static final class StealStorageNoOpNode_ extends BaseNode_ {

                StealStorageNoOpNode_(StealStorageNodeGen root) {
                    // Index 1 orders this node before the steal nodes at index 2, so a same-object
                    // pair is taken here first.
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // This is an identity comparison, not equality: two distinct arrays with
                        // the same contents go on down the chain.
                        if (arguments0Value_ == arguments1Value_) {
                            return root.stealStorageNoOp((arguments0Value_), (arguments1Value_));
                        }
                    }
                    // Pairs of distinct objects, or non-DynamicObject values, continue to the next
                    // node.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StealStorageNodeGen root) {
                    return new StealStorageNoOpNode_(root);
                }

            }
            @GeneratedBy(methodName = "stealStorage(DynamicObject, DynamicObject, ArrayStrategy, ArrayStrategy)", value = TruffleArrayNodes.StealStorageNode.class)
            private static final class StealStorageNode_ extends BaseNode_ {

                /**
                 * Strategy cached for the first argument and checked against each later first
                 * argument.
                 */
                private final ArrayStrategy strategy;
                /**
                 * Strategy cached for the second argument.
                 */
                private final ArrayStrategy otherStrategy;

                StealStorageNode_(StealStorageNodeGen root, ArrayStrategy strategy, ArrayStrategy otherStrategy) {
                    super(root, 2);
                    this.strategy = strategy;
                    this.otherStrategy = otherStrategy;
                }

                @Override
                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (arguments0Value_ != arguments1Value_ && strategy.matches(arguments0Value_) && otherStrategy.matches(arguments1Value_)) {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // All three conditions are rechecked on each call, since the cached
                        // strategies hold only for the arrays seen when the node was built.
                        // Example: a pair whose first array now reports another strategy fails
                        // matches and falls through.
                        if (arguments0Value_ != arguments1Value_ && strategy.matches(arguments0Value_) && otherStrategy.matches(arguments1Value_)) {
                            return root.stealStorage((arguments0Value_), (arguments1Value_), strategy, otherStrategy);
                        }
                    }
                    // Misses continue down the chain, ending at the uninitialized node, which may
                    // add a new specialization.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StealStorageNodeGen root, ArrayStrategy strategy, ArrayStrategy otherStrategy) {
                    return new StealStorageNode_(root, strategy, otherStrategy);
                }

            }
        }
    }
}
