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

    @GeneratedBy(ArrayNodes.EachNode.class)
    public static final class EachNodeFactory implements NodeFactory<ArrayNodes.EachNode> {

        private EachNodeFactory() {
        }

        @Override
        public Class<ArrayNodes.EachNode> getNodeClass() {
            return ArrayNodes.EachNode.class;
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[] {Arrays.asList(new Class[] {RubyNode[].class})});
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class[] {RubyNode.class, RubyNode.class});
        }

        @Override
        public ArrayNodes.EachNode createNode(Object... arguments) {
            // A null argument is accepted and passed on to create. The node is then built without
            // children.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static EachNodeFactory eachNodeFactoryInstance;

        /**
         * The instance is created lazily, and the check has no synchronization. Two threads racing
         * here could each build an instance, but either one behaves the same.
         */
        public static NodeFactory<ArrayNodes.EachNode> getInstance() {
            if (eachNodeFactoryInstance == null) {
                eachNodeFactoryInstance = new EachNodeFactory();
            }
            return eachNodeFactoryInstance;
        }

        public static ArrayNodes.EachNode create(RubyNode[] arguments) {
            return new EachNodeGen(arguments);
        }

        @GeneratedBy(ArrayNodes.EachNode.class)
        public static final class EachNodeGen extends ArrayNodes.EachNode implements SpecializedNode {

            private EachNodeGen(RubyNode[] arguments) {
                // A missing or short array leaves the child as null rather than failing here. The
                // failure comes later, on the first execute.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private BaseNode_ specialization_;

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
                // The copied specialization chain still points at the old root until updateRoot
                // rebinds it to this copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.EachNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Compilation-final lets the compiler treat root as a constant. setRoot reassigns
                 * it after a deepCopy, so the copied chain refers to the new root.
                 */
                @CompilerDirectives.CompilationFinal protected EachNodeGen root;

                BaseNode_(EachNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (EachNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The frame is cast to VirtualFrame without a check. Callers must pass the
                    // frame they received during execution.
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    // Argument 0 is always evaluated before argument 1, so their side effects
                    // happen in that order. Neither child is checked for null, so a node built
                    // from a short or null array fails here.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    SpecializationNode s;
                    // Both arguments must be DynamicObject for a specialization to be created. Any
                    // other pair gets null, and this node has no other specialization that could
                    // take it.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        {
                            {
                                // The strategy is derived from the array (argument 0) at the
                                // moment it first reaches this point. That strategy is then fixed
                                // into the new node. Argument 1 is only type-checked as a
                                // DynamicObject; nothing else about it is tested.
                                ArrayStrategy strategy1 = ArrayStrategy.of(arguments0Value_);
                                if ((strategy1.matches(arguments0Value_))) {
                                    s = EachOtherNode_.create(root, strategy1);
                                    // At most 25 nodes of this kind may sit in the chain. Once
                                    // countSame reaches 25, null is returned, and the chain stops
                                    // growing with new strategies.
                                    if (countSame(s) < 25) {
                                        return s;
                                    }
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

            @GeneratedBy(ArrayNodes.EachNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(EachNodeGen root) {
                    // Integer.MAX_VALUE gives this node the last position in the chain. It is
                    // always at the tail, where it catches any arguments that earlier nodes did
                    // not accept.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(ArrayNodes.EachNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(EachNodeGen root) {
                    // Index 0 places the polymorphic node at the head of the chain. It passes
                    // every call straight through to the node after it.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The merge result from the superclass is wrapped so the chain can grow in
                    // polymorphic form when more than one strategy is in use.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "eachOther(VirtualFrame, DynamicObject, DynamicObject, ArrayStrategy)", value = ArrayNodes.EachNode.class)
            private static final class EachOtherNode_ extends BaseNode_ {

                private final ArrayStrategy strategy;

                EachOtherNode_(EachNodeGen root, ArrayStrategy strategy) {
                    super(root, 1);
                    this.strategy = strategy;
                }

                /**
                 * Two EachOtherNode_ instances count as the same when this node's own strategy
                 * matches the incoming array. A second node is therefore not added for an array
                 * this one already handles.
                 */
                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        {
                            if ((strategy.matches(arguments0Value_))) {
                                return true;
                            }
                        }
                    }
                    return false;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // The fixed strategy is checked again on every call, because the array's
                        // storage may have changed since this node was created. When it no longer
                        // matches, the call goes to the next node in the chain instead of calling
                        // eachOther.
                        if ((strategy.matches(arguments0Value_))) {
                            return root.eachOther(frameValue, arguments0Value_, arguments1Value_, strategy);
                        }
                    }
                    // This fall-through also covers arguments that are not DynamicObject. The next
                    // node is either another strategy node or the uninitialized node, which
                    // specializes again.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachNodeGen root, ArrayStrategy strategy) {
                    return new EachOtherNode_(root, strategy);
                }
            }
        }
    }

    @GeneratedBy(ArrayNodes.EachWithIndexNode.class)
    public static final class EachWithIndexNodeFactory implements NodeFactory<ArrayNodes.EachWithIndexNode> {

        private EachWithIndexNodeFactory() {
        }

        @Override
        public Class<ArrayNodes.EachWithIndexNode> getNodeClass() {
            return ArrayNodes.EachWithIndexNode.class;
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[] {Arrays.asList(new Class[] {RubyNode[].class})});
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class[] {RubyNode.class, RubyNode.class});
        }

        @Override
        public ArrayNodes.EachWithIndexNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static EachWithIndexNodeFactory eachWithIndexNodeFactoryInstance;

        public static NodeFactory<ArrayNodes.EachWithIndexNode> getInstance() {
            if (eachWithIndexNodeFactoryInstance == null) {
                eachWithIndexNodeFactoryInstance = new EachWithIndexNodeFactory();
            }
            return eachWithIndexNodeFactoryInstance;
        }

        public static ArrayNodes.EachWithIndexNode create(RubyNode[] arguments) {
            return new EachWithIndexNodeGen(arguments);
        }

        @GeneratedBy(ArrayNodes.EachWithIndexNode.class)
        public static final class EachWithIndexNodeGen extends ArrayNodes.EachWithIndexNode implements SpecializedNode {

            private EachWithIndexNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private BaseNode_ specialization_;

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
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.EachWithIndexNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected EachWithIndexNodeGen root;

                BaseNode_(EachWithIndexNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (EachWithIndexNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    // Argument 0 is evaluated before argument 1. A null child fails at this point.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    SpecializationNode s;
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        {
                            {
                                // The strategy comes from the array at first use and is fixed into
                                // the new node. Argument 1 only has to be a DynamicObject.
                                ArrayStrategy strategy1 = ArrayStrategy.of(arguments0Value_);
                                if ((strategy1.matches(arguments0Value_))) {
                                    s = EachWithIndexOtherNode_.create(root, strategy1);
                                    // At most 25 strategy nodes are allowed in the chain. After
                                    // that, null is returned and no further strategy node is
                                    // added.
                                    if (countSame(s) < 25) {
                                        return s;
                                    }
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

            @GeneratedBy(ArrayNodes.EachWithIndexNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(EachWithIndexNodeGen root) {
                    // The uninitialized node always sits last in the chain and specializes again
                    // when the arguments are not handled earlier.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachWithIndexNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(ArrayNodes.EachWithIndexNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(EachWithIndexNodeGen root) {
                    // The polymorphic head node only forwards calls to the node after it.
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

                static BaseNode_ create(EachWithIndexNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "eachWithIndexOther(VirtualFrame, DynamicObject, DynamicObject, ArrayStrategy)", value = ArrayNodes.EachWithIndexNode.class)
            private static final class EachWithIndexOtherNode_ extends BaseNode_ {

                private final ArrayStrategy strategy;

                EachWithIndexOtherNode_(EachWithIndexNodeGen root, ArrayStrategy strategy) {
                    super(root, 1);
                    this.strategy = strategy;
                }

                /**
                 * The node counts as the same one when its strategy already matches the incoming
                 * array, so no duplicate is added.
                 */
                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        {
                            if ((strategy.matches(arguments0Value_))) {
                                return true;
                            }
                        }
                    }
                    return false;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // The strategy is checked on every call, since the array's storage can
                        // change. When it does not match, the call moves on to the next node.
                        if ((strategy.matches(arguments0Value_))) {
                            return root.eachWithIndexOther(frameValue, arguments0Value_, arguments1Value_, strategy);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachWithIndexNodeGen root, ArrayStrategy strategy) {
                    return new EachWithIndexOtherNode_(root, strategy);
                }
            }
        }
    }

}
