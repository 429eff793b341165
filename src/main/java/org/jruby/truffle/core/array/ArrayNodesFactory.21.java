package org.jruby.truffle.core.array;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(ArrayNodes.class)
public final class ArrayNodesFactory {
    /**
     * Factory for the generated reject-in-place node. The nodes it creates dispatch on the array
     * strategy of the first argument.
     */
    @GeneratedBy(ArrayNodes.RejectInPlaceNode.class)
    public static final class RejectInPlaceNodeFactory implements NodeFactory<ArrayNodes.RejectInPlaceNode> {


        private RejectInPlaceNodeFactory() {
        }

        @GeneratedBy(ArrayNodes.RejectInPlaceNode.class)
        private abstract static class BaseNode_ extends SpecializationNode {

            @CompilerDirectives.CompilationFinal protected RejectInPlaceNodeGen root;

            BaseNode_(RejectInPlaceNodeGen root, int depth) {
                super(depth);
                this.root = root;
            }

            @Override
            protected final void setRoot(Node root) {
                this.root = (RejectInPlaceNodeGen) root;
            }
            protected final Node[] getSuppliedChildren() {
                return new Node[] {
                            root.arguments0_,
                            root.arguments1_
                };
            }

            public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
            }

            public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);
            /**
             * This typed entry skips the instanceof checks. Specializations override it, and by
             * default it forwards to the untyped path.
             */
            public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, DynamicObject arguments1Value) {
                return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
            }

            public Object execute0(VirtualFrame frameValue) {
                // Both children are evaluated left to right before dispatching. The chain
                // therefore always sees the already computed argument values.
                Object arguments0Value = root.arguments0_.execute(frameValue);
                Object arguments1Value = root.arguments1_.execute(frameValue);
                return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
            }

            public void executeVoid(VirtualFrame frameValue) {
                // The result is discarded, but the children and the chosen specialization still
                // run for their side effects.
                execute0(frameValue);
                return;
            }

            protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                int initialCount = 0;
                if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                    DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                    ArrayStrategy strategy1 = ArrayStrategy.of(arguments0Value_);
                    // The strategy is derived from arguments0Value_ but checked again with
                    // matches, the same guard RejectInPlaceOtherNode_ uses at execution time. The
                    // new node is created only when that guard would let this value through. The
                    // second argument is required to be a DynamicObject, but its strategy is never
                    // examined.
                    if (strategy1.matches(arguments0Value_)) {
                        SpecializationNode s = RejectInPlaceOtherNode_.create(root, strategy1);
                        initialCount = countSame(s);
                        // Each new RejectInPlaceOtherNode_ is added to the chain only while fewer
                        // than 25 nodes of the same kind are already present. At 25 or more, or
                        // when the first argument is not a DynamicObject whose strategy matches
                        // it, null is returned and no new specialization is added.
                        if (initialCount < 25) {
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

        @GeneratedBy(ArrayNodes.RejectInPlaceNode.class)
        private static final class PolymorphicNode_  extends BaseNode_ {

            PolymorphicNode_(RejectInPlaceNodeGen root) {
                // Depth 0 puts the polymorphic node at the head of the chain, ahead of the
                // specializations it dispatches to through getNext.
                super(root, 0);
            }

            @Override
            public final SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                // Merging a new specialization through the polymorphic head goes through
                // polymorphicMerge. That way the head stays in front of the updated chain.
                return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
            }


            @Override
            public final Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {

                return getNext().execute_(frameValue, arguments0Value, arguments1Value);
            }

            static BaseNode_ create(RejectInPlaceNodeGen root) {
                return new PolymorphicNode_(root);
            }
        }

        @GeneratedBy(ArrayNodes.RejectInPlaceNode.class)
        private static final class UninitializedNode_  extends BaseNode_ {

            UninitializedNode_(RejectInPlaceNodeGen root) {
                // A depth of Integer.MAX_VALUE places this node at the end of any chain. Reaching
                // it means no earlier specialization accepted the values, so uninitialized
                // rewrites the chain.
                super(root, Integer.MAX_VALUE);
            }


            @Override
            public final Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {

                return uninitialized(frameValue, arguments0Value, arguments1Value);
            }

            static BaseNode_ create(RejectInPlaceNodeGen root) {
                return new UninitializedNode_(root);
            }
        }

        @GeneratedBy(methodName = "rejectInPlaceOther(VirtualFrame, DynamicObject, DynamicObject, ArrayStrategy)", value = ArrayNodes.RejectInPlaceNode.class)
        private static final class RejectInPlaceOtherNode_  extends BaseNode_ {

            private final ArrayStrategy strategy;

            RejectInPlaceOtherNode_(RejectInPlaceNodeGen root, ArrayStrategy strategy) {
                // Depth 1 ranks each strategy-guarded specialization between the polymorphic head
                // and the uninitialized tail.
                super(root, 1);
                this.strategy = strategy;
            }

            /**
             * This reports whether the values would pass this node's own guards, meaning its type
             * checks and strategy match. The chain uses that answer when merging a newly created
             * node. The second argument only has to be a DynamicObject.
             */
            public final boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                if ((arguments0Value instanceof DynamicObject)) {
                    DynamicObject arguments0Value_ = (DynamicObject)arguments0Value;

                    if ((arguments1Value instanceof DynamicObject)) {
                        if ((strategy.matches(arguments0Value_))) {
                            return true;
                        }
                    }
                }
                return false;
            }

            @Override
            public final Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, DynamicObject arguments1Value) {
                // Here the arguments are already typed as DynamicObject, so only the strategy
                // guard remains. A mismatch falls through to the next node with the same typed
                // call.
                if ((strategy.matches(arguments0Value))) {
                    return root.rejectInPlaceOther(frameValue, arguments0Value, arguments1Value, strategy);
                } else {

                    return getNext().execute1(frameValue, arguments0Value, arguments1Value);
                }
            }

            @Override
            public final Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                if ((arguments0Value instanceof DynamicObject)) {
                    DynamicObject arguments0Value_ = (DynamicObject)arguments0Value;
                    if ((arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments1Value_ = (DynamicObject)arguments1Value;
                        if ((strategy.matches(arguments0Value_))) {
                            return root.rejectInPlaceOther(frameValue, arguments0Value_, arguments1Value_, strategy);
                        }
                    }

                }
                // Any failed guard (wrong type or non-matching strategy) passes the untyped values
                // down the chain. Eventually they reach UninitializedNode_, which specializes
                // again.
                return getNext().execute_(frameValue, arguments0Value, arguments1Value);
            }

            static BaseNode_ create(RejectInPlaceNodeGen root, ArrayStrategy strategy) {
                return new RejectInPlaceOtherNode_(root, strategy);
            }
        }

        @GeneratedBy(ArrayNodes.RejectInPlaceNode.class)
        public static final class RejectInPlaceNodeGen extends ArrayNodes.RejectInPlaceNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private BaseNode_ specialization_;

            private RejectInPlaceNodeGen(RubyNode[] arguments) {
                super();
                // A null array or a short array leaves the missing children null. Executing the
                // node through execute0 would then fail on the null child, while
                // executeRejectInPlace does not read the children.
                this.arguments0_ = (((arguments != null && 0 < arguments.length))? arguments[0] : null);
                this.arguments1_ = (((arguments != null && 1 < arguments.length))? arguments[1] : null);
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The reported cost is that of the current head of the specialization chain, which
                // changes as the chain is rewritten.
                return specialization_.getNodeCost();
            }

            @Override
            public Object executeRejectInPlace(VirtualFrame frameValue, DynamicObject array, DynamicObject value) {
                return specialization_.execute1(frameValue, array, value);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute0(frameValue);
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
                // After a deep copy, the specialization nodes must point their root field at the
                // copied generated node and not at the original. Otherwise root.rejectInPlaceOther
                // or root.replace would be called on the wrong tree.
                return SpecializationNode.updateRoot(super.deepCopy());
            }


        }

        public List getNodeSignatures() {
            // The one node signature is a single RubyNode array, matching the RejectInPlaceNodeGen
            // constructor and createNode.
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        public Class<ArrayNodes.RejectInPlaceNode> getNodeClass() {
            return ArrayNodes.RejectInPlaceNode.class;
        }

        public ArrayNodes.RejectInPlaceNode createNode(Object... arguments) {
            // A single argument is expected, either a RubyNode array or null. Null yields a node
            // with no children. Any other shape is rejected with IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public List getExecutionSignature() {
            // The execution signature lists two RubyNode children, which match arguments0_ and
            // arguments1_ in order.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        public static NodeFactory<ArrayNodes.RejectInPlaceNode> getInstance() {
            // The singleton is created lazily without synchronization, so concurrent first calls
            // may each build an instance. Because the factory holds no state, any one of them
            // works the same.
            if (rejectInPlaceNodeFactoryInstance == null) {
                rejectInPlaceNodeFactoryInstance = new RejectInPlaceNodeFactory();
            }
            return rejectInPlaceNodeFactoryInstance;
        }

        public static ArrayNodes.RejectInPlaceNode create(RubyNode[] arguments) {
            return new RejectInPlaceNodeGen(arguments);
        }

        private static RejectInPlaceNodeFactory rejectInPlaceNodeFactoryInstance;

    }

    /**
     * Factory for the generated replace node. The nodes it creates dispatch on the pair of
     * strategies belonging to the receiver and to the other array.
     */
    @GeneratedBy(ArrayNodes.ReplaceNode.class)
    public static final class ReplaceNodeFactory implements NodeFactory<ArrayNodes.ReplaceNode> {

        private ReplaceNodeFactory() {
        }

        @GeneratedBy(ArrayNodes.ReplaceNode.class)
        private abstract static class BaseNode_ extends SpecializationNode {

            @CompilerDirectives.CompilationFinal protected ReplaceNodeGen root;

            BaseNode_(ReplaceNodeGen root, int depth) {
                super(depth);
                this.root = root;
            }

            @Override
            protected final void setRoot(Node root) {
                this.root = (ReplaceNodeGen) root;
            }
            protected final Node[] getSuppliedChildren() {
                return new Node[] {
                            root.array_,
                            root.other_
                };
            }

            public final Object acceptAndExecute(Frame frameValue, Object arrayValue, Object otherValue) {
                // The frame is dropped because the replace specialization takes no VirtualFrame.
                return executeDynamicObject_(arrayValue, otherValue);
            }

            public abstract DynamicObject executeDynamicObject_(Object arrayValue, Object otherValue);
            public DynamicObject executeDynamicObject1(DynamicObject arrayValue, DynamicObject otherValue) {
                return executeDynamicObject_(arrayValue, otherValue);
            }

            public Object execute(VirtualFrame frameValue) {
                // Children are evaluated in order, array before other, so their side effects
                // happen in that order.
                Object arrayValue = root.array_.execute(frameValue);
                Object otherValue = root.other_.execute(frameValue);
                return executeDynamicObject_(arrayValue, otherValue);
            }

            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
                return;
            }

            protected final SpecializationNode createNext(Frame frameValue, Object arrayValue, Object otherValue) {
                int initialCount = 0;
                if (arrayValue instanceof DynamicObject && otherValue instanceof DynamicObject) {
                    DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                    DynamicObject otherValue_ = (DynamicObject) otherValue;
                    ArrayStrategy strategy1 = ArrayStrategy.of(arrayValue_);
                    ArrayStrategy strategy2 = ArrayStrategy.of(otherValue_);
                    // Both strategies come from the values themselves, so the check can only fail
                    // if ArrayStrategy.of returns a strategy that does not match its own input.
                    // The resulting node is guarded on the pair, so an array whose storage changes
                    // later falls through to the next node in the chain.
                    if (strategy1.matches(arrayValue_) && strategy2.matches(otherValue_)) {
                        SpecializationNode s = ReplaceNode_.create(root, strategy1, strategy2);
                        initialCount = countSame(s);
                        // Caps the chain at 25 ReplaceNode_ instances, one for each pair of array
                        // and other strategies that has been seen. Past that cap, or when either
                        // value is not a DynamicObject with a matching strategy, the method
                        // returns null.
                        if (initialCount < 25) {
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

        @GeneratedBy(ArrayNodes.ReplaceNode.class)
        private static final class PolymorphicNode_  extends BaseNode_ {

            PolymorphicNode_(ReplaceNodeGen root) {
                super(root, 0);
            }

            @Override
            public final SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arrayValue, Object otherValue) {
                return polymorphicMerge(newNode, super.merge(newNode, frameValue, arrayValue, otherValue));
            }


            @Override
            public final DynamicObject executeDynamicObject_(Object arrayValue, Object otherValue) {

                return getNext().executeDynamicObject_(arrayValue, otherValue);
            }

            static BaseNode_ create(ReplaceNodeGen root) {
                return new PolymorphicNode_(root);
            }
        }

        @GeneratedBy(ArrayNodes.ReplaceNode.class)
        private static final class UninitializedNode_  extends BaseNode_ {

            UninitializedNode_(ReplaceNodeGen root) {
                super(root, Integer.MAX_VALUE);
            }


            @Override
            public final DynamicObject executeDynamicObject_(Object arrayValue, Object otherValue) {

                // ReplaceNode executes without a frame, so null is passed. The cast assumes the
                // rewritten chain returns a DynamicObject, as replace does.
                return (DynamicObject) uninitialized(null, arrayValue, otherValue);
            }

            static BaseNode_ create(ReplaceNodeGen root) {
                return new UninitializedNode_(root);
            }
        }

        @GeneratedBy(methodName = "replace(DynamicObject, DynamicObject, ArrayStrategy, ArrayStrategy)", value = ArrayNodes.ReplaceNode.class)
        private static final class ReplaceNode_  extends BaseNode_ {

            private final ArrayStrategy arrayStrategy;
            private final ArrayStrategy otherStrategy;

            ReplaceNode_(ReplaceNodeGen root, ArrayStrategy arrayStrategy, ArrayStrategy otherStrategy) {
                super(root, 1);
                this.arrayStrategy = arrayStrategy;
                this.otherStrategy = otherStrategy;
            }

            public final boolean isIdentical(SpecializationNode other, Frame frameValue, Object arrayValue, Object otherValue) {
                if ((arrayValue instanceof DynamicObject)) {
                    DynamicObject arrayValue_ = (DynamicObject)arrayValue;

                    if ((otherValue instanceof DynamicObject)) {
                        DynamicObject otherValue_ = (DynamicObject)otherValue;

                        if ((arrayStrategy.matches(arrayValue_)) && (otherStrategy.matches(otherValue_))) {
                            return true;
                        }
                    }
                }
                return false;
            }

            @Override
            public final DynamicObject executeDynamicObject1(DynamicObject arrayValue, DynamicObject otherValue) {
                if ((arrayStrategy.matches(arrayValue)) && (otherStrategy.matches(otherValue))) {
                    return root.replace(arrayValue, otherValue, arrayStrategy, otherStrategy);
                } else {

                    return getNext().executeDynamicObject1(arrayValue, otherValue);
                }
            }

            @Override
            public final DynamicObject executeDynamicObject_(Object arrayValue, Object otherValue) {
                if ((arrayValue instanceof DynamicObject)) {
                    DynamicObject arrayValue_ = (DynamicObject)arrayValue;
                    if ((otherValue instanceof DynamicObject)) {
                        DynamicObject otherValue_ = (DynamicObject)otherValue;
                        if ((arrayStrategy.matches(arrayValue_)) && (otherStrategy.matches(otherValue_))) {
                            return root.replace(arrayValue_, otherValue_, arrayStrategy, otherStrategy);
                        }
                    }

                }
                return getNext().executeDynamicObject_(arrayValue, otherValue);
            }

            static BaseNode_ create(ReplaceNodeGen root, ArrayStrategy arrayStrategy, ArrayStrategy otherStrategy) {
                return new ReplaceNode_(root, arrayStrategy, otherStrategy);
            }
        }

        @GeneratedBy(ArrayNodes.ReplaceNode.class)
        public static final class ReplaceNodeGen extends ArrayNodes.ReplaceNode implements SpecializedNode {

            @Child private RubyNode array_;
            @Child private RubyNode other_;
            @Child private BaseNode_ specialization_;

            private ReplaceNodeGen(RubyNode array, RubyNode other) {
                super();
                this.array_ = array;
                // The second child is passed through coerceOtherToAry before it is stored. From
                // then on, execute reads other from the coerced node rather than the one that was
                // supplied.
                this.other_ = coerceOtherToAry(other);
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public DynamicObject executeReplace(DynamicObject array, DynamicObject other) {
                return specialization_.executeDynamicObject1(array, other);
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
                // The same root relinking as for RejectInPlaceNodeGen is needed, so the copied
                // chain calls replace on the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }


        }

        public List getNodeSignatures() {
            // These two RubyNode parameters match create(array, other) and the ReplaceNodeGen
            // constructor.
            return Arrays.asList(Arrays.asList(RubyNode.class, RubyNode.class));
        }

        public Class<ArrayNodes.ReplaceNode> getNodeClass() {
            return ArrayNodes.ReplaceNode.class;
        }

        public ArrayNodes.ReplaceNode createNode(Object... arguments) {
            // Exactly two arguments are expected, each either a RubyNode or null. Anything else
            // throws IllegalArgumentException.
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        public static NodeFactory<ArrayNodes.ReplaceNode> getInstance() {
            // The singleton is created lazily in the same unsynchronized way as
            // RejectInPlaceNodeFactory.getInstance.
            if (replaceNodeFactoryInstance == null) {
                replaceNodeFactoryInstance = new ReplaceNodeFactory();
            }
            return replaceNodeFactoryInstance;
        }

        public static ArrayNodes.ReplaceNode create(RubyNode array, RubyNode other) {
            return new ReplaceNodeGen(array, other);
        }

        private static ReplaceNodeFactory replaceNodeFactoryInstance;

    }
}
