package org.jruby.truffle.core.array;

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
import org.jruby.truffle.language.RubyNode;

/**
 * Generated node factories for the array nodes.
 */
@GeneratedBy(ArrayNodes.class)
public final class ArrayNodesFactory {

    public static List<NodeFactory<? extends RubyNode>> getFactories() {
        return Arrays.<NodeFactory<? extends RubyNode>>asList(ArrayNodesFactory.AllocateNodeFactory.getInstance(), ArrayNodesFactory.AddNodeFactory.getInstance(), ArrayNodesFactory.MulNodeFactory.getInstance(), ArrayNodesFactory.IndexNodeFactory.getInstance(), ArrayNodesFactory.IndexSetNodeFactory.getInstance(), ArrayNodesFactory.AtNodeFactory.getInstance(), ArrayNodesFactory.ClearNodeFactory.getInstance(), ArrayNodesFactory.CompactNodeFactory.getInstance(), ArrayNodesFactory.CompactBangNodeFactory.getInstance(), ArrayNodesFactory.ConcatNodeFactory.getInstance(), ArrayNodesFactory.DeleteNodeFactory.getInstance(), ArrayNodesFactory.DeleteAtNodeFactory.getInstance(), ArrayNodesFactory.EachNodeFactory.getInstance(), ArrayNodesFactory.EachWithIndexNodeFactory.getInstance(), ArrayNodesFactory.FillNodeFactory.getInstance(), ArrayNodesFactory.HashNodeFactory.getInstance(), ArrayNodesFactory.IncludeNodeFactory.getInstance(), ArrayNodesFactory.InitializeNodeFactory.getInstance(), ArrayNodesFactory.InitializeCopyNodeFactory.getInstance(), ArrayNodesFactory.InjectNodeFactory.getInstance(), ArrayNodesFactory.MapNodeFactory.getInstance(), ArrayNodesFactory.MapInPlaceNodeFactory.getInstance(), ArrayNodesFactory.PackNodeFactory.getInstance(), ArrayNodesFactory.PopNodeFactory.getInstance(), ArrayNodesFactory.AppendNodeFactory.getInstance(), ArrayNodesFactory.PushNodeFactory.getInstance(), ArrayNodesFactory.RejectNodeFactory.getInstance(), ArrayNodesFactory.DeleteIfNodeFactory.getInstance(), ArrayNodesFactory.RejectInPlaceNodeFactory.getInstance(), ArrayNodesFactory.ReplaceNodeFactory.getInstance(), ArrayNodesFactory.SelectNodeFactory.getInstance(), ArrayNodesFactory.ShiftNodeFactory.getInstance(), ArrayNodesFactory.SizeNodeFactory.getInstance(), ArrayNodesFactory.SortNodeFactory.getInstance(), ArrayNodesFactory.ZipNodeFactory.getInstance());
    }

    @GeneratedBy(ArrayNodes.AllocateNode.class)
    public static final class AllocateNodeFactory implements NodeFactory<ArrayNodes.AllocateNode> {

        private static AllocateNodeFactory allocateNodeFactoryInstance;

        private AllocateNodeFactory() {
        }

        @Override
        public Class<ArrayNodes.AllocateNode> getNodeClass() {
            return ArrayNodes.AllocateNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class<?>[] {RubyNode.class});
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList(new Class<?>[] {RubyNode[].class}));
        }

        @Override
        public ArrayNodes.AllocateNode createNode(Object... arguments) {
            // A null array is accepted; the constructor then leaves the child null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily created singleton with no synchronization; two threads racing here may each build
         * an instance, and either one works since the factory holds no state.
         */
        public static NodeFactory<ArrayNodes.AllocateNode> getInstance() {
            if (allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance = new AllocateNodeFactory();
            }
            return allocateNodeFactoryInstance;
        }

        public static ArrayNodes.AllocateNode create(RubyNode[] arguments) {
            return new AllocateNodeGen(arguments);
        }

        @GeneratedBy(ArrayNodes.AllocateNode.class)
        public static final class AllocateNodeGen extends ArrayNodes.AllocateNode {

            @Node.Child private RubyNode arguments0_;
            /**
             * Compilation-final flag so compiled code is invalidated only the first time an
             * unsupported value appears, not on every later one.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private AllocateNodeGen(RubyNode[] arguments) {
                // Only the first element is used; a null or empty array gives a null child, and
                // execute would then fail on first use.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // There is only one specialization, so the node is always reported as monomorphic.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // A child result that is not a DynamicObject cannot be allocated from and is
                    // reported as unsupported with the value that was produced.
                    throw unsupported(ex.getResult());
                }
                return allocate(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    // Drops compiled code before the flag is written, since compiled code assumed
                    // the value could not change.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, arguments0Value);
            }

        }
    }

    @GeneratedBy(ArrayNodes.AddNode.class)
    public static final class AddNodeFactory implements NodeFactory<ArrayNodes.AddNode> {

        private static AddNodeFactory addNodeFactoryInstance;

        private AddNodeFactory() {
        }

        @Override
        public Class<ArrayNodes.AddNode> getNodeClass() {
            return ArrayNodes.AddNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class<?>[] {RubyNode.class, RubyNode.class});
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList(new Class<?>[] {RubyNode.class, RubyNode.class}));
        }

        @Override
        public ArrayNodes.AddNode createNode(Object... arguments) {
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ArrayNodes.AddNode> getInstance() {
            if (addNodeFactoryInstance == null) {
                addNodeFactoryInstance = new AddNodeFactory();
            }
            return addNodeFactoryInstance;
        }

        public static ArrayNodes.AddNode create(RubyNode a, RubyNode b) {
            return new AddNodeGen(a, b);
        }

        @GeneratedBy(ArrayNodes.AddNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class AddNodeGen extends ArrayNodes.AddNode implements SpecializedNode {

            @Node.Child private RubyNode a_;
            @Node.Child private RubyNode b_;
            @Node.Child private AddNodeGen.BaseNode_ specialization_;

            private AddNodeGen(RubyNode a, RubyNode b) {
                this.a_ = a;
                // The second operand is wrapped by coerceOtherToAry before being stored as a
                // child, so every execution sees the coerced value, not the raw argument.
                this.b_ = coerceOtherToAry(b);
                // Every node starts uninitialized; the first execution replaces this with a
                // specialization chosen from the actual operand values.
                this.specialization_ = AddNodeGen.UninitializedNode_.create(this);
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
                // A copied tree still has specialization nodes pointing at the old root;
                // updateRoot rewires them to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.AddNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Compilation-final so the compiler can treat the root reference as a constant;
                 * setRoot is the only place it changes, used when the tree is copied.
                 */
                @CompilerDirectives.CompilationFinal protected AddNodeGen root;

                BaseNode_(AddNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (AddNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.a_, root.b_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object aValue, Object bValue) {
                    return executeDynamicObject_((VirtualFrame) frameValue, aValue, bValue);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object aValue, Object bValue);

                public Object execute(VirtualFrame frameValue) {
                    // Both operands are always evaluated, left before right, before any
                    // specialization check, so side effects in the child nodes occur in Ruby
                    // order.
                    Object aValue_ = root.a_.execute(frameValue);
                    Object bValue_ = root.b_.execute(frameValue);
                    return executeDynamicObject_(frameValue, aValue_, bValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        {
                            // Same-strategy case is tried first, so two arrays with one storage
                            // strategy never fall to the generalizing case; the limit of 25 caps
                            // how many such nodes with distinct strategies this chain may hold.
                            ArrayStrategy strategy1 = ArrayStrategy.of(aValue_);
                            if (strategy1.matches(aValue_) && strategy1.matches(bValue_)) {
                                SpecializationNode s = AddNodeGen.AddSameTypeNode_.create(root, strategy1);
                                // Each strategy pair gets its own cached node; once 25 of a kind
                                // exist no new one is made and specialization stops growing for
                                // that case.
                                if (countSame(s) < 25) {
                                    return s;
                                }
                            }
                        }
                        {
                            ArrayStrategy aStrategy2 = ArrayStrategy.of(aValue_);
                            ArrayStrategy bStrategy2 = ArrayStrategy.of(bValue_);
                            // Requires differing strategies, which keeps this case disjoint from
                            // the same-type one and lets the asserts in AddGeneralizeNode_ hold.
                            if (aStrategy2.matches(aValue_) && bStrategy2.matches(bValue_) && aStrategy2 != bStrategy2) {
                                // The wider strategy is computed once here and cached in the node,
                                // so each execution only checks the two input strategies before
                                // adding.
                                ArrayStrategy generalized2 = aStrategy2.generalizeNew(bStrategy2);
                                SpecializationNode s = AddNodeGen.AddGeneralizeNode_.create(root, aStrategy2, bStrategy2, generalized2);
                                if (countSame(s) < 25) {
                                    return s;
                                }
                            }
                        }
                    }
                    // Null means no specialization fits, for example a non-DynamicObject operand
                    // or a strategy that no longer matches its array; the framework then reports
                    // the values as unsupported.
                    return null;
                }

                @Override
                protected final SpecializationNode createPolymorphic() {
                    return AddNodeGen.PolymorphicNode_.create(root);
                }

                protected final AddNodeGen.BaseNode_ getNext() {
                    return (AddNodeGen.BaseNode_) next;
                }

            }

            @GeneratedBy(ArrayNodes.AddNode.class)
            private static final class UninitializedNode_ extends AddNodeGen.BaseNode_ {

                UninitializedNode_(AddNodeGen root) {
                    // Index Integer.MAX_VALUE keeps the uninitialized node at the end of the
                    // chain, after all specialized nodes.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    // uninitialized() installs a matching specialization and runs it; the cast
                    // holds because every specialization here yields a DynamicObject.
                    return (DynamicObject) uninitialized(frameValue, aValue, bValue);
                }

                static AddNodeGen.BaseNode_ create(AddNodeGen root) {
                    return new AddNodeGen.UninitializedNode_(root);
                }
            }

            @GeneratedBy(ArrayNodes.AddNode.class)
            private static final class PolymorphicNode_ extends AddNodeGen.BaseNode_ {

                PolymorphicNode_(AddNodeGen root) {
                    // Index 0 puts the polymorphic node at the head of the chain, ahead of
                    // specializations with indices 1 and 2.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object aValue, Object bValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, aValue, bValue));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    // The polymorphic head does no work itself; it hands the values to the first
                    // cached specialization.
                    return getNext().executeDynamicObject_(frameValue, aValue, bValue);
                }

                static AddNodeGen.BaseNode_ create(AddNodeGen root) {
                    return new AddNodeGen.PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "addSameType(DynamicObject, DynamicObject, ArrayStrategy)", value = ArrayNodes.AddNode.class)
            private static final class AddSameTypeNode_ extends AddNodeGen.BaseNode_ {

                private final ArrayStrategy strategy;

                AddSameTypeNode_(AddNodeGen root, ArrayStrategy strategy) {
                    super(root, 1);
                    this.strategy = strategy;
                }

                @Override
                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        // Counts as identical when both arrays still use the cached strategy, so
                        // an existing node is reused rather than a duplicate added.
                        if (strategy.matches(aValue_) && strategy.matches(bValue_)) {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        if (strategy.matches(aValue_) && strategy.matches(bValue_)) {
                            return root.addSameType(aValue_, bValue_, strategy);
                        }
                    }
                    // A miss, because of another type or a changed strategy, falls through to the
                    // next node and eventually to the uninitialized one, which may specialize
                    // again.
                    return getNext().executeDynamicObject_(frameValue, aValue, bValue);
                }

                static AddNodeGen.BaseNode_ create(AddNodeGen root, ArrayStrategy strategy) {
                    return new AddNodeGen.AddSameTypeNode_(root, strategy);
                }
            }

            @GeneratedBy(methodName = "addGeneralize(DynamicObject, DynamicObject, ArrayStrategy, ArrayStrategy, ArrayStrategy)", value = ArrayNodes.AddNode.class)
            private static final class AddGeneralizeNode_ extends AddNodeGen.BaseNode_ {

                private final ArrayStrategy aStrategy;
                private final ArrayStrategy bStrategy;
                private final ArrayStrategy generalized;

                AddGeneralizeNode_(AddNodeGen root, ArrayStrategy aStrategy, ArrayStrategy bStrategy, ArrayStrategy generalized) {
                    super(root, 2);
                    this.aStrategy = aStrategy;
                    this.bStrategy = bStrategy;
                    this.generalized = generalized;
                }

                @Override
                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        // Order matters: the cached pair is (left, right), so swapped operands
                        // need their own node.
                        if (aStrategy.matches(aValue_) && bStrategy.matches(bValue_)) {
                            assert aStrategy != bStrategy;
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        if (aStrategy.matches(aValue_) && bStrategy.matches(bValue_)) {
                            assert aStrategy != bStrategy;
                            return root.addGeneralize(aValue_, bValue_, aStrategy, bStrategy, generalized);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, aValue, bValue);
                }

                static AddNodeGen.BaseNode_ create(AddNodeGen root, ArrayStrategy aStrategy,
                        ArrayStrategy bStrategy, ArrayStrategy generalized) {
                    return new AddNodeGen.AddGeneralizeNode_(root, aStrategy, bStrategy, generalized);
                }
            }

        }
    }

}
