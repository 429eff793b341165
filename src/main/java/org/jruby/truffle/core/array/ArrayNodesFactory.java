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
import com.oracle.truffle.api.profiles.BranchProfile;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyTypesGen;
import com.oracle.truffle.api.profiles.ConditionProfile;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.core.cast.ToIntRangeNode;
import org.jruby.truffle.language.SnippetNode;
import org.jruby.truffle.language.dispatch.CallDispatchHeadNode;
import org.jruby.truffle.language.RubyTypes;
import com.oracle.truffle.api.nodes.DirectCallNode;
import com.oracle.truffle.api.nodes.IndirectCallNode;
import org.jruby.truffle.core.rope.Rope;
import org.jruby.truffle.core.string.StringCachingGuards;

/**
 * Generated node factories for the array nodes.
 */
@GeneratedBy(ArrayNodes.class)
@SuppressWarnings("unused")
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

    @GeneratedBy(ArrayNodes.MulNode.class)
    public static final class MulNodeFactory implements NodeFactory<ArrayNodes.MulNode> {

        @Override
        public Class<ArrayNodes.MulNode> getNodeClass() {
            return ArrayNodes.MulNode.class;
        }

        private static MulNodeFactory mulNodeFactoryInstance;

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class[]{RubyNode.class, RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[]{RubyNode[].class})});
        }

        @Override
        public ArrayNodes.MulNode createNode(Object... arguments) {
            // Exactly one argument is accepted, and it may be null, which create passes on so both
            // children end up null.
            if ((arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[]))) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private MulNodeFactory() {
        }

        public static NodeFactory<ArrayNodes.MulNode> getInstance() {
            // The instance is created lazily without synchronization, so two threads racing here
            // may each build one; the factory holds no state, so either copy behaves the same.
            if (mulNodeFactoryInstance == null) {
                mulNodeFactoryInstance = new MulNodeFactory();
            }
            return mulNodeFactoryInstance;
        }

        public static ArrayNodes.MulNode create(RubyNode[] arguments) {
            return new MulNodeGen(arguments);
        }

        @GeneratedBy(ArrayNodes.MulNode.class)
        public static final class MulNodeGen extends ArrayNodes.MulNode implements SpecializedNode {

            @Node.Child private MulNodeGen.BaseNode_ specialization_;
            @Node.Child private RubyNode arguments0_;
            /**
             * Records how the second child has produced values so far: null before the first run,
             * int.class while it has only returned Integer, Object.class once anything else was
             * seen. It only ever widens from int.class to Object.class, never back.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Node.Child private RubyNode arguments1_;

            private MulNodeGen(RubyNode[] arguments) {
                // A missing or short arguments array leaves the child null rather than failing
                // here; only the first two entries are used and extra ones are ignored.
                arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
                arguments1_ = (arguments != null && 1 < arguments.length) ? arguments[1] : null;
                // Every new node starts uninitialized; the first execution picks a specialization
                // from the values it actually sees.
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

            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeDynamicObject(frameValue);
            }

            /**
             * Narrows a generic result to DynamicObject; any other value, including null, is
             * rethrown wrapped so the caller can fall back to the Object path.
             */
            private static DynamicObject expectDynamicObject(Object value) throws UnexpectedResultException {
                if (value instanceof DynamicObject) {
                    return (DynamicObject) value;
                }
                throw new UnexpectedResultException(value);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copied tree still has specialization nodes whose root field points at the
                // original node; updateRoot rebinds them to the copy so its children are read, not
                // the original's.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.MulNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(MulNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Combines the freshly specialized chain with this polymorphic head, so it
                    // grows in place instead of being replaced.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Carries no guard of its own; it only dispatches to the first specialization
                    // in the chain.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MulNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "mulOther(DynamicObject, int, ArrayStrategy, BranchProfile)", value = ArrayNodes.MulNode.class)
            private static final class MulOtherNode_ extends BaseNode_ {

                private final ArrayStrategy strategy;
                private final BranchProfile errorProfile;
                private final Class<?> arguments1ImplicitType;

                MulOtherNode_(MulNodeGen root, Object arguments1Value, ArrayStrategy strategy, BranchProfile errorProfile) {
                    super(root, 1);
                    // Fixes which implicit integer conversion this specialization accepts, taken
                    // from the value that created it; a value of another source type fails the
                    // guard and moves down the chain.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.strategy = strategy;
                    this.errorProfile = errorProfile;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two instances only count as the same specialization when they also agree on
                    // the implicit integer source type, so one is kept per source type.
                    return super.isSame(other) && arguments1ImplicitType == ((MulOtherNode_) other).arguments1ImplicitType;
                }

                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                            // The strategy was taken from the array that created this node; arrays
                            // whose storage no longer matches it are handed to the next node in
                            // the chain.
                            if (strategy.matches(arguments0Value_)) {
                                return true;
                            }
                        }
                    }
                    return false;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The first child did not produce a DynamicObject, but the second child
                        // must still be evaluated exactly once before delegating, so its side
                        // effects keep their order.
                        Object arguments1Value = executeArguments1_(frameValue);
                        return MulNodeGen.expectDynamicObject(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    int arguments1Value_;
                    try {
                        // When the child has so far returned only ints, the unboxed call avoids
                        // boxing; otherwise the boxed value is converted according to the cached
                        // implicit type.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The first value was already computed, so it is passed on rather than
                        // re-executing that child.
                        return MulNodeGen.expectDynamicObject(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    if (strategy.matches(arguments0Value_)) {
                        return root.mulOther(arguments0Value_, arguments1Value_, strategy, errorProfile);
                    }
                    return MulNodeGen.expectDynamicObject(getNext().execute_(frameValue, arguments0Value_, arguments1Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                            int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                            if (strategy.matches(arguments0Value_)) {
                                return root.mulOther(arguments0Value_, arguments1Value_, strategy, errorProfile);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MulNodeGen root, Object arguments1Value, ArrayStrategy strategy, BranchProfile errorProfile) {
                    return new MulOtherNode_(root, arguments1Value, strategy, errorProfile);
                }
            }

            @GeneratedBy(ArrayNodes.MulNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected MulNodeGen root;

                BaseNode_(MulNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (MulNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                    return MulNodeGen.expectDynamicObject(execute(frameValue));
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            // The strategy is chosen from this array's current storage and then
                            // fixed into the new specialization.
                            ArrayStrategy strategy1 = ArrayStrategy.of(arguments0Value_);
                            if (strategy1.matches(arguments0Value_)) {
                                BranchProfile errorProfile1 = BranchProfile.create();
                                SpecializationNode s = MulOtherNode_.create(root, arguments1Value, strategy1, errorProfile1);
                                // At most 25 specializations with the same identity are created;
                                // past that limit, integer arguments produce no new node here.
                                if (countSame(s) < 25) {
                                    return s;
                                }
                            }
                        }
                        // A non-integer multiplier goes to the fallback. An integer that reaches
                        // this point yields null, which leaves the choice to the specialization
                        // machinery.
                        if (!RubyGuards.isInteger(arguments1Value)) {
                            return Fallback0Node_.create(root);
                        }
                    }
                    // Null means no specialization applies to these values.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if ((arguments1Type_ == int.class)) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if ((arguments1Type_ == null)) {
                            // The first run decides the cached type, so compiled code that assumed
                            // the unset state must be discarded before the field is written.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments1Type_ = _type;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(ArrayNodes.MulNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(MulNodeGen root) {
                    // Integer.MAX_VALUE places this node after every real specialization, so it
                    // always stays at the end of the chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MulNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(methodName = "fallback(DynamicObject, Object)", value = ArrayNodes.MulNode.class)
            private static final class Fallback0Node_ extends BaseNode_ {

                Fallback0Node_(MulNodeGen root) {
                    // Index 2 orders the fallback after the multiply specialization at index 1.
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Integer multipliers are excluded here, so they keep reaching mulOther or
                        // the uninitialized node, which can add a specialization for a new
                        // strategy.
                        if (!RubyGuards.isInteger(arguments1Value)) {
                            return root.fallback(arguments0Value_, arguments1Value);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MulNodeGen root) {
                    return new Fallback0Node_(root);
                }
            }
        }
    }

    @GeneratedBy(ArrayNodes.IndexNode.class)
    public static final class IndexNodeFactory implements NodeFactory<ArrayNodes.IndexNode> {

        private static IndexNodeFactory indexNodeFactoryInstance;

        private IndexNodeFactory() {
        }

        @Override
        public Class<ArrayNodes.IndexNode> getNodeClass() {
            return ArrayNodes.IndexNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public ArrayNodes.IndexNode createNode(Object... arguments) {
            // A single null argument is accepted and passed on. The node constructor then leaves
            // all three children null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ArrayNodes.IndexNode> getInstance() {
            // The instance is created lazily on first use, without synchronization, so two threads
            // could each build one. The factory has no state, so either instance behaves the same.
            return ArrayNodesFactory.IndexNodeFactory.indexNodeFactoryInstance == null ? ArrayNodesFactory.IndexNodeFactory.indexNodeFactoryInstance = new ArrayNodesFactory.IndexNodeFactory() : ArrayNodesFactory.IndexNodeFactory.indexNodeFactoryInstance;
        }

        public static ArrayNodes.IndexNode create(RubyNode[] arguments) {
            return new IndexNodeGen(arguments);
        }

        @GeneratedBy(ArrayNodes.IndexNode.class)
        public static final class IndexNodeGen extends ArrayNodes.IndexNode implements SpecializedNode {

            @Node.Child
            private RubyNode arguments0_;
            @Node.Child
            private RubyNode arguments1_;
            @Node.Child
            private RubyNode arguments2_;

            @CompilerDirectives.CompilationFinal
            private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal
            private Class<?> arguments2Type_;
            @Node.Child
            private BaseNode_ specialization_;

            private IndexNodeGen(RubyNode[] arguments) {
                // Entries missing from a short or null array leave the matching child null.
                // execute later dereferences these children without checking.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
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
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeDynamicObject(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After a deep copy, the specialization chain is re-pointed at the copied root so
                // it does not keep referring to the original node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            private static DynamicObject expectDynamicObject(Object value) throws UnexpectedResultException {
                if (value instanceof DynamicObject) {
                    return (DynamicObject) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            @GeneratedBy(ArrayNodes.IndexNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal
                protected IndexNodeGen root;

                BaseNode_(IndexNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (IndexNodeGen) root;
                }

                /**
                 * The order here, receiver, index, then length, must match the order the execute
                 * methods evaluate the children.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_, root.arguments2_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectDynamicObject(execute(frameValue));
                }

                /**
                 * Tries the specializations in a fixed order, so the first matching case wins.
                 * With an implicit integer index, a missing length selects IndexNode_ and an
                 * implicit integer length selects Slice0Node_. Otherwise the int-range check and
                 * the two fallbacks are tried. Returning null means no specialization accepts
                 * these values, which happens whenever the receiver is not a DynamicObject.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (((RubyTypesGen.isImplicitInteger(arguments1Value)))) {
                            if (arguments2Value instanceof NotProvided) {
                                return ArrayNodesFactory.IndexNodeFactory.IndexNodeGen.IndexNode_.create(root, arguments1Value);
                            } else if (((RubyTypesGen.isImplicitInteger(arguments2Value)))) {
                                return ArrayNodesFactory.IndexNodeFactory.IndexNodeGen.Slice0Node_.create(root, arguments1Value, arguments2Value);
                            }
                        }
                        if (arguments2Value instanceof NotProvided) {
                            if (arguments1Value instanceof DynamicObject) {
                                DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                                if (RubyGuards.isIntRange(arguments1Value_)) {
                                    ConditionProfile negativeBeginProfile3 = ConditionProfile.createBinaryProfile();
                                    ConditionProfile negativeEndProfile3 = ConditionProfile.createBinaryProfile();
                                    return ArrayNodesFactory.IndexNodeFactory.IndexNodeGen.Slice1Node_.create(root, negativeBeginProfile3, negativeEndProfile3);
                                }
                            }
                            // This guard is the complement of the integer and int-range cases, so
                            // fallbackIndex only receives index values the specializations above
                            // do not handle. Widening either earlier guard without narrowing this
                            // one would let two specializations claim the same input.
                            if (((!RubyGuards.isInteger(arguments1Value)) && (!RubyGuards.isIntRange(arguments1Value)))) {
                                return ArrayNodesFactory.IndexNodeFactory.IndexNodeGen.FallbackIndexNode_.create(root);
                            }
                        }
                        // This is reached when a length was provided but either value is not an
                        // implicit integer. An int-range index with a length is excluded here, so
                        // that combination matches no specialization and createNext returns null.
                        if (((!RubyGuards.isIntRange(arguments1Value)) && RubyGuards.wasProvided(arguments2Value))) {
                            return ArrayNodesFactory.IndexNodeFactory.IndexNodeGen.FallbackSliceNode_.create(root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return ArrayNodesFactory.IndexNodeFactory.IndexNodeGen.PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Reads the index child using the type recorded on the root. The first run, when
                 * the type is null, records int.class if the value was an Integer and Object.class
                 * otherwise. Later runs call executeInteger only while the type stays int.class. A
                 * failed executeInteger downgrades the type to Object.class for good, so the type
                 * only ever moves null -> int -> Object.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // Recording the type changes compilation-final state, so compiled code
                            // is dropped before the write.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments1Type_ = _type;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The child produced a non-int value. The value it carried is still
                        // returned, so this call does not lose it, and later calls stop attempting
                        // the int path.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * This mirrors executeArguments1_ for the third child, which is the length or the
                 * end of a slice. It keeps its own recorded type, so the two children can settle
                 * on different paths.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments2Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments2_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments2Type_ = _type;
                            }
                        } else {
                            return root.arguments2_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(ArrayNodes.IndexNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(IndexNodeGen root) {
                    // Integer.MAX_VALUE places this node last in the chain, after every concrete
                    // specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_) {
                    return uninitialized(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                static BaseNode_ create(IndexNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(ArrayNodes.IndexNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(IndexNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // When a new specialization is added, the chain is merged under this node, and
                    // polymorphicMerge decides whether the node stays polymorphic.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_) {
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                static BaseNode_ create(IndexNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "index(DynamicObject, int, NotProvided)", value = ArrayNodes.IndexNode.class)
            private static final class IndexNode_ extends BaseNode_ {

                /**
                 * This is the implicit integer class seen when the node was created. isSame
                 * compares it, so the same specialization reached through a different implicit
                 * type gets its own node instead of being shared.
                 */
                private final Class<?> arguments1ImplicitType;

                IndexNode_(IndexNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && (arguments1ImplicitType == ((IndexNode_) other).arguments1ImplicitType);
                }

                /**
                 * Each child is evaluated exactly once and in order: receiver, index, then length.
                 * When one of them yields an unexpected type, the values already computed and the
                 * exception's result are passed on to the next node, and only the children not yet
                 * run are executed. Running a child again here would repeat its side effects.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    int arguments1Value_;
                    try {
                        // When the recorded implicit type is plain int, the child is asked for an
                        // int directly. Any other implicit type goes through the generic read and
                        // is then converted. Either path throws UnexpectedResultException if the
                        // value does not match.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    NotProvided arguments2Value_;
                    try {
                        // index() only applies when no length was given. A real length here falls
                        // through the chain to a slice specialization.
                        arguments2Value_ = root.arguments2_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    return root.index(arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_) {
                    // This is the generic entry used when an earlier node passes its values along.
                    // The guard repeats the check done in createNext, but it is tied to the cached
                    // implicit type.
                    if (arguments0Value_ instanceof DynamicObject && ((RubyTypesGen.isImplicitInteger(arguments1Value_, arguments1ImplicitType))) && arguments2Value_ instanceof NotProvided) {
                        DynamicObject arguments0Value__ = (DynamicObject) arguments0Value_;
                        int arguments1Value__ = RubyTypesGen.asImplicitInteger(arguments1Value_, arguments1ImplicitType);
                        NotProvided arguments2Value__ = (NotProvided) arguments2Value_;
                        return root.index(arguments0Value__, arguments1Value__, arguments2Value__);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                }

                static BaseNode_ create(IndexNodeGen root, Object arguments1Value) {
                    return new IndexNode_(root, arguments1Value);
                }
            }

            @GeneratedBy(methodName = "slice(VirtualFrame, DynamicObject, int, int)", value = ArrayNodes.IndexNode.class)
            private static final class Slice0Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                Slice0Node_(IndexNodeGen root, Object arguments1Value, Object arguments2Value) {
                    super(root, 2);
                    arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && (arguments1ImplicitType == ((Slice0Node_) other).arguments1ImplicitType) && (arguments2ImplicitType == ((Slice0Node_) other).arguments2ImplicitType);
                }

                /**
                 * The slice result is typed as a DynamicObject. A non-DynamicObject result comes
                 * back as the payload of the exception and is returned unchanged.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        // expectDynamicObject rethrows if the next node returns something other
                        // than a DynamicObject. This keeps executeDynamicObject's contract for
                        // values taken from the rest of the chain.
                        return expectDynamicObject(getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value));
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        return expectDynamicObject(getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value));
                    }
                    int arguments2Value_;
                    try {
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // At this point all three children have run. Only the length failed its
                        // check, so its value comes from the exception and nothing is evaluated
                        // again.
                        return expectDynamicObject(getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult()));
                    }
                    return root.slice(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_) {
                    if (arguments0Value_ instanceof DynamicObject && ((RubyTypesGen.isImplicitInteger(arguments1Value_, arguments1ImplicitType))) && ((RubyTypesGen.isImplicitInteger(arguments2Value_, arguments2ImplicitType)))) {
                        DynamicObject arguments0Value__ = (DynamicObject) arguments0Value_;
                        int arguments1Value__ = RubyTypesGen.asImplicitInteger(arguments1Value_, arguments1ImplicitType);
                        int arguments2Value__ = RubyTypesGen.asImplicitInteger(arguments2Value_, arguments2ImplicitType);
                        return root.slice(frameValue, arguments0Value__, arguments1Value__, arguments2Value__);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                }

                static BaseNode_ create(IndexNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new Slice0Node_(root, arguments1Value, arguments2Value);
                }
            }

            @GeneratedBy(methodName = "slice(VirtualFrame, DynamicObject, DynamicObject, NotProvided, ConditionProfile, ConditionProfile)", value = ArrayNodes.IndexNode.class)
            private static final class Slice1Node_ extends BaseNode_ {

                /**
                 * These profiles are created once per specialization instance in createNext and
                 * passed into slice, so each node keeps its own branch statistics for negative
                 * begin and end values.
                 */
                private final ConditionProfile negativeBeginProfile;
                private final ConditionProfile negativeEndProfile;

                Slice1Node_(IndexNodeGen root, ConditionProfile negativeBeginProfile, ConditionProfile negativeEndProfile) {
                    super(root, 3);
                    this.negativeBeginProfile = negativeBeginProfile;
                    this.negativeEndProfile = negativeEndProfile;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_) {
                    if (arguments0Value_ instanceof DynamicObject && arguments1Value_ instanceof DynamicObject && arguments2Value_ instanceof NotProvided) {
                        DynamicObject arguments0Value__ = (DynamicObject) arguments0Value_;
                        DynamicObject arguments1Value__ = (DynamicObject) arguments1Value_;
                        NotProvided arguments2Value__ = (NotProvided) arguments2Value_;
                        // Being a DynamicObject is not enough here. Only int ranges take this
                        // path, and any other object falls through to the fallbacks.
                        if (RubyGuards.isIntRange(arguments1Value__)) {
                            return root.slice(frameValue, arguments0Value__, arguments1Value__, arguments2Value__, negativeBeginProfile, negativeEndProfile);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                static BaseNode_ create(IndexNodeGen root, ConditionProfile negativeBeginProfile, ConditionProfile negativeEndProfile) {
                    return new Slice1Node_(root, negativeBeginProfile, negativeEndProfile);
                }
            }

            @GeneratedBy(methodName = "fallbackIndex(VirtualFrame, DynamicObject, Object, NotProvided)", value = ArrayNodes.IndexNode.class)
            private static final class FallbackIndexNode_ extends BaseNode_ {

                FallbackIndexNode_(IndexNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_) {
                    if (arguments0Value_ instanceof DynamicObject && arguments2Value_ instanceof NotProvided) {
                        DynamicObject arguments0Value__ = (DynamicObject) arguments0Value_;
                        NotProvided arguments2Value__ = (NotProvided) arguments2Value_;
                        // A plain Integer index is refused even when it did not match IndexNode_'s
                        // cached implicit type. Such a value continues down the chain rather than
                        // being handled by the fallback.
                        if (((!RubyGuards.isInteger(arguments1Value_)) && (!RubyGuards.isIntRange(arguments1Value_)))) {
                            return root.fallbackIndex(frameValue, arguments0Value__, arguments1Value_, arguments2Value__);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                static BaseNode_ create(IndexNodeGen root) {
                    return new FallbackIndexNode_(root);
                }
            }

            @GeneratedBy(methodName = "fallbackSlice(VirtualFrame, DynamicObject, Object, Object)", value = ArrayNodes.IndexNode.class)
            private static final class FallbackSliceNode_ extends BaseNode_ {

                FallbackSliceNode_(IndexNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_) {
                    if (arguments0Value_ instanceof DynamicObject) {
                        DynamicObject arguments0Value__ = (DynamicObject) arguments0Value_;
                        // wasProvided requires an explicit length. An int-range index with a
                        // length is refused here and continues down the chain.
                        if (((!RubyGuards.isIntRange(arguments1Value_)) && RubyGuards.wasProvided(arguments2Value_))) {
                            return root.fallbackSlice(frameValue, arguments0Value__, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                static BaseNode_ create(IndexNodeGen root) {
                    return new FallbackSliceNode_(root);
                }
            }
        }
    }

    /**
     * @see ArrayNodes.IndexSetNode
     */
    @GeneratedBy(ArrayNodes.IndexSetNode.class)
    public static final class IndexSetNodeFactory implements NodeFactory<ArrayNodes.IndexSetNode> {

        private static IndexSetNodeFactory indexSetNodeFactoryInstance;

        private IndexSetNodeFactory() {
        }

        @Override
        public Class<ArrayNodes.IndexSetNode> getNodeClass() {
            return ArrayNodes.IndexSetNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Four children are listed, one more than the index node's three.
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public ArrayNodes.IndexSetNode createNode(Object... arguments) {
            // A lone null is accepted and passes a null children array on to the constructor.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ArrayNodes.IndexSetNode> getInstance() {
            // The instance is created lazily without synchronization, so two threads racing here
            // may each build one factory. That is harmless because the factory holds no state.
            return indexSetNodeFactoryInstance == null ? indexSetNodeFactoryInstance = new IndexSetNodeFactory() : indexSetNodeFactoryInstance;
        }

        public static ArrayNodes.IndexSetNode create(RubyNode[] arguments) {
            return new IndexSetNodeGen(arguments);
        }

        @GeneratedBy(ArrayNodes.IndexSetNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class IndexSetNodeGen extends ArrayNodes.IndexSetNode implements SpecializedNode {
            @Node.Child
            private RubyNode arguments0_;
            @Node.Child
            private RubyNode arguments1_;
            @Node.Child
            private RubyNode arguments2_;
            @Node.Child
            private RubyNode arguments3_;

            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;

            @Child private BaseNode_ specialization_;

            private IndexSetNodeGen(RubyNode[] arguments) {
                // Missing trailing children are stored as null rather than rejected. Execution
                // later dereferences them, so callers must supply all four.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object executeSet(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                return this.specialization_.execute1(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute0(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copied tree's specialization nodes still refer to the old root, so
                // updateRoot points them at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.IndexSetNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected IndexSetNodeGen root;

                /**
                 * The index gives this node's place among the specializations, which the base
                 * class uses for ordering and merging.
                 */
                BaseNode_(IndexSetNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (IndexSetNodeGen) root;
                }

                /**
                 * Children are listed in argument order, the same order execute0 evaluates them
                 * in.
                 */
                @Override
                protected final Node[] getSuppliedChildren() {
                    Node[] nodes = new Node[4];
                    nodes[0] = root.arguments0_;
                    nodes[1] = root.arguments1_;
                    nodes[2] = root.arguments2_;
                    nodes[3] = root.arguments3_;
                    return nodes;
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value);

                /**
                 * The receiver is already known to be a DynamicObject here, but the generic
                 * version widens it again. Specializations override this to skip the check.
                 */
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                /**
                 * Children are evaluated left to right, from receiver through the fourth argument.
                 * Every specialized execute0 must keep this order so that side effects happen once
                 * and in sequence.
                 */
                public Object execute0(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    Object arguments3Value_ = root.arguments3_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute0(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Shape checks are tried in a fixed order, and the first match wins. The
                    // single-index form comes first, needing only the receiver to be a
                    // DynamicObject and the fourth argument to be NotProvided.
                    if ((arguments0Value instanceof DynamicObject)) {
                        if ((arguments3Value instanceof NotProvided)) {
                            if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                                ConditionProfile negativeIndexProfile1 = ConditionProfile.createBinaryProfile();
                                return Set0Node_.create(root, arguments1Value, negativeIndexProfile1);
                            }
                            // A non-integer, non-range index with no fourth argument goes to the
                            // generic set, which receives the frame.
                            if (!(RubyGuards.isInteger(arguments1Value)) && !(RubyGuards.isRubyRange(arguments1Value))) {
                                return Set1Node_.create(root);
                            }
                        }
                        // Start/length form: both index and length must convert to an implicit
                        // integer. The length is unboxed here only so it can be compared with the
                        // replacement array's size.
                        if ((RubyTypesGen.isImplicitInteger(arguments1Value) && RubyTypesGen.isImplicitInteger(arguments2Value))) {
                            int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value);
                            ArrayStrategy strategy3 = ArrayStrategy.forValue(arguments3Value);
                            // The replacement must be a provided value that is not a Ruby array,
                            // and the strategy chosen for that value must accept it, before the
                            // object-set specialization is built.
                            if ((!(RubyGuards.isRubyArray(arguments3Value)) && RubyGuards.wasProvided(arguments3Value) && strategy3.specializesFor(arguments3Value))) {
                                ConditionProfile negativeIndexProfile3 = ConditionProfile.createBinaryProfile();
                                SnippetNode snippetNode3 = new SnippetNode();
                                SpecializationNode s = SetObjectNode_.create(root, arguments1Value, arguments2Value, strategy3, negativeIndexProfile3, snippetNode3);
                                // Once 25 equal SetObjectNode_ instances are already in the chain,
                                // this case falls through to the later checks, which keeps the
                                // chain from growing without bound for each strategy and
                                // start/length pair.
                                if (countSame(s) < 25) {
                                    return s;
                                }
                            }
                            if (arguments3Value instanceof DynamicObject) {
                                DynamicObject arguments3Value_ = (DynamicObject) arguments3Value;
                                // The replacement array's size decides the case. When the length
                                // equals the replacement size the slice is overwritten in place;
                                // any other length goes to SetOtherArrayNode_, which carries
                                // profiles for copying, recursion, an empty replacement and
                                // growth.
                                if ((RubyGuards.isRubyArray(arguments3Value_) && arguments2Value_ == root.getArraySize(arguments3Value_))) {
                                    ConditionProfile negativeIndexProfile4 = ConditionProfile.createBinaryProfile();
                                    return SetOtherIntArraySameLengthNode_.create(root, arguments1Value, arguments2Value, negativeIndexProfile4);
                                } else if ((RubyGuards.isRubyArray(arguments3Value_) && arguments2Value_ != root.getArraySize(arguments3Value_))) {
                                    ConditionProfile negativeIndexProfile5 = ConditionProfile.createBinaryProfile();
                                    ConditionProfile needCopy5 = ConditionProfile.createBinaryProfile();
                                    ConditionProfile recursive5 = ConditionProfile.createBinaryProfile();
                                    ConditionProfile emptyReplacement5 = ConditionProfile.createBinaryProfile();
                                    ConditionProfile grow5 = ConditionProfile.createBinaryProfile();
                                    return SetOtherArrayNode_.create(root, arguments1Value, arguments2Value, negativeIndexProfile5, needCopy5, recursive5, emptyReplacement5, grow5);
                                }
                            }
                        }
                        // This matches when start or length is not a plain Integer but a
                        // replacement was given, including implicit-integer values that did not
                        // match the shapes above.
                        if ((!(RubyGuards.isInteger(arguments1Value)) || !(RubyGuards.isInteger(arguments2Value))) && RubyGuards.wasProvided(arguments3Value)) {
                            ConditionProfile negativeIndexProfile6 = ConditionProfile.createBinaryProfile();
                            return SetStartLengthNotIntNode_.create(root, negativeIndexProfile6);
                        }
                        // A range index is only taken in the two-argument form. An int range gets
                        // begin and end profiles, and any other Ruby range is first converted
                        // through ToIntRangeNode.
                        if ((arguments1Value instanceof DynamicObject) && (arguments3Value instanceof NotProvided)) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isIntRange(arguments1Value_)) {
                                ConditionProfile negativeBeginProfile7 = ConditionProfile.createBinaryProfile();
                                ConditionProfile negativeEndProfile7 = ConditionProfile.createBinaryProfile();
                                BranchProfile errorProfile7 = BranchProfile.create();
                                return SetRangeNode_.create(root, negativeBeginProfile7, negativeEndProfile7, errorProfile7);
                            } else if (RubyGuards.isRubyRange(arguments1Value_)) {
                                ToIntRangeNode toIntRangeNode8 = ToIntRangeNode.create();
                                return SetOtherRangeNode_.create(root, toIntRangeNode8);
                            }
                        }
                    }
                    // Returning null means no specialization fits these values.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * The type seen on the first run is cached in arguments1Type_. After that, int
                 * values use the unboxed executeInteger path, and the first non-int result
                 * switches the cache to Object.class for good.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // The first run invalidates compiled code because arguments1Type_ is
                            // CompilationFinal and is about to change.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // This is set in finally so the cache is filled even if execute
                                // throws; in that case it stays at Object.class.
                                root.arguments1Type_ = _type;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The child returned something other than an int, so the boxed result is
                        // used and the slot goes generic.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * This follows the same caching scheme as executeArguments1_, applied to the
                 * length/value argument.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments2Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments2_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments2Type_ = _type;
                            }
                        } else {
                            return root.arguments2_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(ArrayNodes.IndexSetNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(IndexSetNodeGen root) {
                    // Integer.MAX_VALUE puts the uninitialized node at the end of any chain, so it
                    // is reached only after every installed specialization has declined.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return this.uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(IndexSetNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(ArrayNodes.IndexSetNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(IndexSetNodeGen root) {
                    // Index 0 places the polymorphic head in front of all specializations, and it
                    // just forwards to the chain behind it.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // The base merge runs first, and its result is then folded into the
                    // polymorphic chain.
                    return this.polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(IndexSetNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "set(DynamicObject, int, Object, NotProvided, ConditionProfile)", value = ArrayNodes.IndexSetNode.class)
            private static final class Set0Node_ extends BaseNode_ {

                private final ConditionProfile negativeIndexProfile;
                private final Class<?> arguments1ImplicitType;

                Set0Node_(IndexSetNodeGen root, Object arguments1Value, ConditionProfile negativeIndexProfile) {
                    super(root,  1);
                    // The implicit-integer source class seen on creation is fixed per node. Values
                    // of a different source class go down the chain, and isSame treats nodes with
                    // different classes as distinct.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.negativeIndexProfile = negativeIndexProfile;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments1ImplicitType == ((Set0Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // When the receiver is not a DynamicObject, the remaining children are
                        // still evaluated in order before the next specialization gets the values.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = root.arguments3_.execute(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value);
                    }
                    int arguments1Value_;
                    try {
                        // If the cached class is int, the index is read unboxed. Otherwise it is
                        // executed generically and converted, and a failed conversion throws and
                        // hands off.
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The index did not fit, so the arguments not yet evaluated are run, and
                        // the whole call goes to the next node with the value already produced.
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = root.arguments3_.execute(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value);
                    }
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    NotProvided arguments3Value_;
                    try {
                        // A fourth argument that was actually given makes this single-index form
                        // inapplicable.
                        arguments3Value_ = root.arguments3_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult());
                    }
                    return root.set(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, this.negativeIndexProfile);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Only the index type and the absent fourth argument are checked. The value
                    // argument is passed through as Object.
                    if (RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType) && (arguments3Value instanceof NotProvided)) {
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        return root.set(arguments0Value, arguments1Value_, arguments2Value, arguments3Value_, this.negativeIndexProfile);
                    } else {
                        return getNext().execute1(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType) && (arguments3Value instanceof NotProvided)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        return root.set(arguments0Value_, arguments1Value_, arguments2Value, arguments3Value_, this.negativeIndexProfile);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                    }
                }

                static BaseNode_ create(IndexSetNodeGen root, Object arguments1Value, ConditionProfile negativeIndexProfile) {
                    return new Set0Node_(root, arguments1Value, negativeIndexProfile);
                }

            }

            @GeneratedBy(methodName = "set(VirtualFrame, DynamicObject, Object, Object, NotProvided)", value = ArrayNodes.IndexSetNode.class)
            private static final class Set1Node_ extends BaseNode_ {

                Set1Node_(IndexSetNodeGen root) {
                    // Index 2 places this after Set0Node_, so integer indices are tried first.
                    super(root, 2);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if ((arguments3Value instanceof NotProvided)) {
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        // Integers and ranges are rejected here even though creation already
                        // excluded them, because execute1 can receive different values later.
                        if (!(RubyGuards.isInteger(arguments1Value)) && !(RubyGuards.isRubyRange(arguments1Value))) {
                            return root.set(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value_);
                        } else {
                            return getNext().execute1(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                        }
                    } else {
                        return getNext().execute1(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments3Value instanceof NotProvided)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        if (!(RubyGuards.isInteger(arguments1Value)) && !(RubyGuards.isRubyRange(arguments1Value))) {
                            return root.set(frameValue, arguments0Value_, arguments1Value, arguments2Value, arguments3Value_);
                        } else {
                            return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                        }
                    } else {
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                    }
                }

                static BaseNode_ create(IndexSetNodeGen root) {
                    return new Set1Node_(root);
                }

            }

            @GeneratedBy(methodName = "setObject(VirtualFrame, DynamicObject, int, int, Object, ArrayStrategy, ConditionProfile, SnippetNode)", value = ArrayNodes.IndexSetNode.class)
            private static final class SetObjectNode_ extends BaseNode_ {

                private final ArrayStrategy strategy;
                private final ConditionProfile negativeIndexProfile;
                @Child private SnippetNode snippetNode;
                // Implicit integer source types observed when this specialization was created.
                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                SetObjectNode_(IndexSetNodeGen root, Object arguments1Value, Object arguments2Value, ArrayStrategy strategy, ConditionProfile negativeIndexProfile, SnippetNode snippetNode) {
                    // The second argument gives this specialization's place in the chain relative
                    // to the other IndexSetNode specializations; SetOtherIntArraySameLengthNode_
                    // uses 4.
                    super(root, 3);
                    // The implicit integer class of the index and count is fixed once, here; later
                    // calls accept only values of that same source type, and any other type falls
                    // through to the next specialization.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                    this.strategy = strategy;
                    this.negativeIndexProfile = negativeIndexProfile;
                    this.snippetNode = snippetNode;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two instances count as the same specialization only when they also cached
                    // the same implicit source types, so one created for a different index or
                    // count type stays separate in the chain.
                    return super.isSame(other)
                        && arguments1ImplicitType == ((SetObjectNode_) other).arguments1ImplicitType
                        && arguments2ImplicitType == ((SetObjectNode_) other).arguments2ImplicitType;
                }

                /**
                 * Repeats the full guard set against raw values so the specialization machinery
                 * can tell whether an existing instance already covers these arguments.
                 */
                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof DynamicObject
                            && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)
                            && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)
                            && !RubyGuards.isRubyArray(arguments3Value) && RubyGuards.wasProvided(arguments3Value)
                            && strategy.specializesFor(arguments3Value)) {
                        return true;
                    }
                    return false;
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // When the receiver is not a DynamicObject, the remaining arguments are
                        // still evaluated in order before delegating, so each child node runs
                        // exactly once and the next specialization receives all four values.
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = root.arguments3_.execute(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value);
                    }
                    int arguments1Value_;
                    try {
                        // When the index was a plain int at creation, the child is asked for an
                        // int directly; otherwise the value is read generically and converted
                        // using the cached implicit type, which throws UnexpectedResultException
                        // when it no longer matches.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The receiver has already been evaluated; only the arguments after the
                        // failed one are executed here, and the value carried by the exception
                        // stands in for the index.
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = root.arguments3_.execute(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value);
                    }
                    int arguments2Value_;
                    try {
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Only the last argument is still unevaluated at this point; the count
                        // from the exception is passed on unchanged.
                        Object arguments3Value = root.arguments3_.execute(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value);
                    }
                    Object arguments3Value_ = root.arguments3_.execute(frameValue);
                    // The value must be a non-array that was actually supplied and that this
                    // node's cached strategy can hold; an array value or an omitted argument falls
                    // through, so a strategy mismatch moves on to the next specialization rather
                    // than storing into the wrong representation.
                    if (!RubyGuards.isRubyArray(arguments3Value_) && RubyGuards.wasProvided(arguments3Value_) && strategy.specializesFor(arguments3Value_)) {
                        return root.setObject(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, strategy, negativeIndexProfile, snippetNode);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // The receiver is already typed as a DynamicObject in this entry, so only the
                    // index, count and value guards are checked before calling setObject.
                    if (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)
                            && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        if (!RubyGuards.isRubyArray(arguments3Value) && RubyGuards.wasProvided(arguments3Value) && strategy.specializesFor(arguments3Value)) {
                            return root.setObject(frameValue, arguments0Value, arguments1Value_, arguments2Value_, arguments3Value, strategy, negativeIndexProfile, snippetNode);
                        }
                    }
                    return getNext().execute1(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Generic entry: every argument arrives as Object and each guard is
                    // re-checked; when any one fails, the call is handed on unchanged down the
                    // chain.
                    if (arguments0Value instanceof DynamicObject
                            && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)
                            && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        if (!RubyGuards.isRubyArray(arguments3Value) && RubyGuards.wasProvided(arguments3Value) && strategy.specializesFor(arguments3Value)) {
                            return root.setObject(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value, strategy, negativeIndexProfile, snippetNode);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(IndexSetNodeGen root, Object arguments1Value, Object arguments2Value, ArrayStrategy strategy, ConditionProfile negativeIndexProfile, SnippetNode snippetNode) {
                    return new SetObjectNode_(root, arguments1Value, arguments2Value, strategy, negativeIndexProfile, snippetNode);
                }

            }

            @GeneratedBy(methodName = "setOtherIntArraySameLength(DynamicObject, int, int, DynamicObject, ConditionProfile)", value = ArrayNodes.IndexSetNode.class)
            private static final class SetOtherIntArraySameLengthNode_ extends BaseNode_ {

                private final ConditionProfile negativeIndexProfile;
                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                SetOtherIntArraySameLengthNode_(IndexSetNodeGen root, Object arguments1Value, Object arguments2Value, ConditionProfile negativeIndexProfile) {
                    // Placed at 4, after SetObjectNode_ at 3, in the specialization order.
                    super(root, 4);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                    this.negativeIndexProfile = negativeIndexProfile;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other)
                        && arguments1ImplicitType == ((SetOtherIntArraySameLengthNode_) other).arguments1ImplicitType
                        && arguments2ImplicitType == ((SetOtherIntArraySameLengthNode_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = root.arguments3_.execute(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value);
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = root.arguments3_.execute(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value);
                    }
                    int arguments2Value_;
                    try {
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments3Value = root.arguments3_.execute(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value);
                    }
                    DynamicObject arguments3Value_;
                    try {
                        // The replacement must evaluate to a DynamicObject; any other result is
                        // passed on with the index and count already converted to ints.
                        arguments3Value_ = root.arguments3_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult());
                    }
                    // Only a Ruby array whose size equals the count argument (arguments2) takes
                    // this path; a differing length, or any non-array object, is handed to the
                    // next specialization, so setOtherIntArraySameLength can rely on the
                    // replacement being exactly as long as the slice it overwrites.
                    if (RubyGuards.isRubyArray(arguments3Value_) && arguments2Value_ == root.getArraySize(arguments3Value_)) {
                        return root.setOtherIntArraySameLength(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, negativeIndexProfile);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Besides the integer guards, the value has to be a DynamicObject before it
                    // can be checked for being a Ruby array of matching size.
                    if (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)
                            && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)
                            && arguments3Value instanceof DynamicObject) {
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        DynamicObject arguments3Value_ = (DynamicObject) arguments3Value;
                        if (RubyGuards.isRubyArray(arguments3Value_) && arguments2Value_ == root.getArraySize(arguments3Value_)) {
                            return root.setOtherIntArraySameLength(arguments0Value, arguments1Value_, arguments2Value_, arguments3Value_, negativeIndexProfile);
                        }
                    }
                    return getNext().execute1(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof DynamicObject
                            && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)
                            && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)
                            && arguments3Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        DynamicObject arguments3Value_ = (DynamicObject) arguments3Value;
                        if (RubyGuards.isRubyArray(arguments3Value_) && arguments2Value_ == root.getArraySize(arguments3Value_)) {
                            return root.setOtherIntArraySameLength(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, negativeIndexProfile);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(IndexSetNodeGen root, Object arguments1Value, Object arguments2Value, ConditionProfile negativeIndexProfile) {
                    return new SetOtherIntArraySameLengthNode_(root, arguments1Value, arguments2Value, negativeIndexProfile);
                }

            }

            /**
             * Handles assignment of an Array into a start/length slice, with profiles for negative
             * start, copying, self-assignment, empty replacement and growth.
             */
            @GeneratedBy(methodName = "setOtherArray(VirtualFrame, DynamicObject, int, int, DynamicObject, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile)", value = ArrayNodes.IndexSetNode.class)
            private static final class SetOtherArrayNode_ extends BaseNode_ {
                private final ConditionProfile negativeIndexProfile;
                private final ConditionProfile needCopy;
                private final ConditionProfile recursive;
                private final ConditionProfile emptyReplacement;
                private final ConditionProfile grow;
                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                SetOtherArrayNode_(IndexSetNodeGen root, Object arguments1Value, Object arguments2Value, ConditionProfile negativeIndexProfile, ConditionProfile needCopy, ConditionProfile recursive, ConditionProfile emptyReplacement, ConditionProfile grow) {
                    // The number passed to the superclass orders this specialization relative to
                    // the others in the chain.
                    super(root, 5);
                    // The implicit integer classes are fixed from the first values seen, so this
                    // node only matches later calls whose start and length arrive as the same
                    // source types.
                    arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                    this.negativeIndexProfile = negativeIndexProfile;
                    this.needCopy = needCopy;
                    this.recursive = recursive;
                    this.emptyReplacement = emptyReplacement;
                    this.grow = grow;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two instances are equal only if their implicit source types also match, so a
                    // node for a different type source is not treated as a duplicate.
                    return super.isSame(other) && arguments1ImplicitType == ((SetOtherArrayNode_) other).arguments1ImplicitType && arguments2ImplicitType == ((SetOtherArrayNode_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // Children are evaluated in order 0 to 3; when one returns an unexpected
                        // type, the remaining children are still executed once so every argument
                        // is evaluated exactly once before handing the raw values to the next
                        // node.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = root.arguments3_.execute(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value);
                    }
                    int arguments1Value_;
                    try {
                        // The implicit type recorded at creation picks the fast path: an int
                        // source is read directly, any other implicit integer source is read
                        // generically and converted, and a mismatch throws
                        // UnexpectedResultException.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = root.arguments3_.execute(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value);
                    }
                    int arguments2Value_;
                    try {
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments3Value = root.arguments3_.execute(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value);
                    }
                    DynamicObject arguments3Value_;
                    try {
                        arguments3Value_ = root.arguments3_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult());
                    }
                    // The replacement must be an Array whose size differs from the length
                    // argument; an equal size falls through to a later specialization in the
                    // chain.
                    if (RubyGuards.isRubyArray(arguments3Value_) && arguments2Value_ != root.getArraySize(arguments3Value_)) {
                        return root.setOtherArray(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, negativeIndexProfile, needCopy, recursive, emptyReplacement, grow);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Same guard as the frame path, but the receiver is already known to be a
                    // DynamicObject, so only arguments 1 to 3 are checked.
                    if (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType) && arguments3Value instanceof DynamicObject) {
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        DynamicObject arguments3Value_ = (DynamicObject) arguments3Value;
                        if (RubyGuards.isRubyArray(arguments3Value_) && arguments2Value_ != root.getArraySize(arguments3Value_)) {
                            return root.setOtherArray(frameValue, arguments0Value, arguments1Value_, arguments2Value_, arguments3Value_, negativeIndexProfile, needCopy, recursive, emptyReplacement, grow);
                        }
                    }
                    return getNext().execute1(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Generic entry with untyped values: every argument is checked and converted
                    // here, and any failure is passed on unchanged to the next node.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType) && arguments3Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        DynamicObject arguments3Value_ = (DynamicObject) arguments3Value;
                        if (RubyGuards.isRubyArray(arguments3Value_) && arguments2Value_ != root.getArraySize(arguments3Value_)) {
                            return root.setOtherArray(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, negativeIndexProfile, needCopy, recursive, emptyReplacement, grow);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(IndexSetNodeGen root, Object arguments1Value, Object arguments2Value, ConditionProfile negativeIndexProfile, ConditionProfile needCopy, ConditionProfile recursive, ConditionProfile emptyReplacement, ConditionProfile grow) {
                    return new SetOtherArrayNode_(root, arguments1Value, arguments2Value, negativeIndexProfile, needCopy, recursive, emptyReplacement, grow);
                }
            }

            /**
             * Covers slice assignment whose start or length still needs conversion to int; only
             * the negative index profile is kept.
             */
            @GeneratedBy(methodName = "setStartLengthNotInt(VirtualFrame, DynamicObject, Object, Object, Object, ConditionProfile)", value = ArrayNodes.IndexSetNode.class)
            private static final class SetStartLengthNotIntNode_ extends BaseNode_ {
                private final ConditionProfile negativeIndexProfile;

                SetStartLengthNotIntNode_(IndexSetNodeGen root, ConditionProfile negativeIndexProfile) {
                    super(root, 6);
                    this.negativeIndexProfile = negativeIndexProfile;
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // This is the negation of the guard in execute_: when start and length are
                    // both integers, or no value was provided, the call belongs to another
                    // specialization.
                    if (RubyGuards.isInteger(arguments1Value) && RubyGuards.isInteger(arguments2Value) || !RubyGuards.wasProvided(arguments3Value)) {
                        return getNext().execute1(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                    } else {
                        return root.setStartLengthNotInt(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, negativeIndexProfile);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Matches when start or length is not an integer while a value is still
                        // provided, so a conversion takes place before the slice assignment.
                        if ((!RubyGuards.isInteger(arguments1Value) || !RubyGuards.isInteger(arguments2Value)) && RubyGuards.wasProvided(arguments3Value)) {
                            return root.setStartLengthNotInt(frameValue, arguments0Value_, arguments1Value, arguments2Value, arguments3Value, negativeIndexProfile);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(IndexSetNodeGen root, ConditionProfile negativeIndexProfile) {
                    return new SetStartLengthNotIntNode_(root, negativeIndexProfile);
                }
            }

            /**
             * Handles assignment through an integer Range with no fourth argument; the Range begin
             * and end may be negative, and the error profile covers the invalid case.
             */
            @GeneratedBy(methodName = "setRange(VirtualFrame, DynamicObject, DynamicObject, Object, NotProvided, ConditionProfile, ConditionProfile, BranchProfile)", value = ArrayNodes.IndexSetNode.class)
            private static final class SetRangeNode_ extends BaseNode_ {
                private final ConditionProfile negativeBeginProfile;
                private final ConditionProfile negativeEndProfile;
                private final BranchProfile errorProfile;

                SetRangeNode_(IndexSetNodeGen root, ConditionProfile negativeBeginProfile, ConditionProfile negativeEndProfile, BranchProfile errorProfile) {
                    super(root, 7);
                    this.negativeBeginProfile = negativeBeginProfile;
                    this.negativeEndProfile = negativeEndProfile;
                    this.errorProfile = errorProfile;
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // The fourth argument must be the NotProvided marker: with a Range key there
                    // is only one value, carried in the third argument.
                    if (arguments1Value instanceof DynamicObject && arguments3Value instanceof NotProvided) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        // Only integer Ranges are taken here; other Ranges are left to the node
                        // that converts them.
                        if (RubyGuards.isIntRange(arguments1Value_)) {
                            return root.setRange(frameValue, arguments0Value, arguments1Value_, arguments2Value, arguments3Value_, negativeBeginProfile, negativeEndProfile, errorProfile);
                        }
                    }
                    return getNext().execute1(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments3Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        if (RubyGuards.isIntRange(arguments1Value_)) {
                            return root.setRange(frameValue, arguments0Value_, arguments1Value_, arguments2Value, arguments3Value_, negativeBeginProfile, negativeEndProfile, errorProfile);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(IndexSetNodeGen root, ConditionProfile negativeBeginProfile, ConditionProfile negativeEndProfile, BranchProfile errorProfile) {
                    return new SetRangeNode_(root, negativeBeginProfile, negativeEndProfile, errorProfile);
                }
            }

            /**
             * Handles a Range that is not an integer Range, converting it through the child
             * ToIntRangeNode before assigning.
             */
            @GeneratedBy(methodName = "setOtherRange(VirtualFrame, DynamicObject, DynamicObject, Object, NotProvided, ToIntRangeNode)", value = ArrayNodes.IndexSetNode.class)
            private static final class SetOtherRangeNode_ extends BaseNode_ {
                /**
                 * Kept as a child node so the conversion node is adopted into the tree and can
                 * specialize on its own.
                 */
                @Node.Child
                private ToIntRangeNode toIntRangeNode;

                SetOtherRangeNode_(IndexSetNodeGen root, ToIntRangeNode toIntRangeNode) {
                    super(root, 8);
                    this.toIntRangeNode = toIntRangeNode;
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments1Value instanceof DynamicObject && arguments3Value instanceof NotProvided) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        // The two checks exclude integer Ranges, which SetRangeNode_ handles, and
                        // anything that is not a Range at all.
                        if (!RubyGuards.isIntRange(arguments1Value_)) {
                            if (RubyGuards.isRubyRange(arguments1Value_)) {
                                return root.setOtherRange(frameValue, arguments0Value, arguments1Value_, arguments2Value, arguments3Value_, toIntRangeNode);
                            }
                        }
                    }
                    return getNext().execute1(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments3Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        if (!RubyGuards.isIntRange(arguments1Value_)) {
                            if (RubyGuards.isRubyRange(arguments1Value_)) {
                                return root.setOtherRange(frameValue, arguments0Value_, arguments1Value_, arguments2Value, arguments3Value_, toIntRangeNode);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(IndexSetNodeGen root, ToIntRangeNode toIntRangeNode) {
                    return new SetOtherRangeNode_(root, toIntRangeNode);
                }
            }

        }
    }


    @GeneratedBy(ArrayNodes.ClearNode.class)
    public static final class ClearNodeFactory implements NodeFactory<ArrayNodes.ClearNode> {
        private ClearNodeFactory() {
        }
        @Override
        public ArrayNodes.ClearNode createNode(Object... arguments) {
            // The factory accepts exactly one argument, which must be a RubyNode[] or null. Any
            // other shape is rejected rather than coerced.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }
        @Override
        public Class<ArrayNodes.ClearNode> getNodeClass() {
            return ArrayNodes.ClearNode.class;
        }
        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }
        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList((Class<?>) RubyNode[].class));
        }

        private static ClearNodeFactory clearNodeFactoryInstance;
        /**
         * The singleton is created lazily without synchronization. Concurrent first calls may each
         * build an instance, but the instances are equivalent.
         */
        public static NodeFactory<ArrayNodes.ClearNode> getInstance() {
            if (clearNodeFactoryInstance == null) {
                clearNodeFactoryInstance = new ClearNodeFactory();
            }
            return clearNodeFactoryInstance;
        }

        public static ArrayNodes.ClearNode create(RubyNode[] arguments) {
            return new ClearNodeGen(arguments);
        }

        @GeneratedBy(ArrayNodes.ClearNode.class)
        public static final class ClearNodeGen extends ArrayNodes.ClearNode implements SpecializedNode {
            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            private ClearNodeGen(RubyNode[] arguments) {
                // Only the first element of the argument array is used, and it becomes the
                // receiver. A null or empty array leaves the child null.
                this.arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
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

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After a copy, the specialization chain's root references must point at the copy,
                // not the original node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.ClearNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * The root is compilation-final, so it is treated as a constant in compiled code.
                 * It changes only through setRoot during copying.
                 */
                @CompilerDirectives.CompilationFinal protected ClearNodeGen root;

                BaseNode_(ClearNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ClearNodeGen) root;
                }

                /**
                 * The children are exposed in execution order: receiver first, then index, for the
                 * AtNode variant.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value);
                }
                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    // The receiver is evaluated once here, and the value is then dispatched
                    // through the chain.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // The strategy is derived from the array itself and captured in the new
                        // node. That node then only serves arrays for which this strategy still
                        // matches; any other array falls through to the next node in the chain.
                        ArrayStrategy strategy1 = ArrayStrategy.of(arguments0Value_);
                        if (strategy1.matches(arguments0Value_)) {
                            SpecializationNode s = ClearNode_.create(root, strategy1);
                            // Caps the chain at 25 ClearNode_ entries that compare as the same.
                            // Past that, createNext returns null and the node goes no further down
                            // this path, which bounds growth when many distinct strategies are
                            // seen.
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

            @GeneratedBy(ArrayNodes.ClearNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ClearNodeGen root) {
                    // Integer.MAX_VALUE is the depth given to the uninitialized node, which sits
                    // at the chain's tail.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    return (DynamicObject) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(ClearNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(ArrayNodes.ClearNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ClearNodeGen root) {
                    // Depth 0 places the polymorphic node at the head, where it delegates to the
                    // specialized chain behind it.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    // The polymorphic node holds no logic of its own; each call goes to the first
                    // specialization in the chain.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ClearNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "clear(DynamicObject, ArrayStrategy)", value = ArrayNodes.ClearNode.class)
            private static final class ClearNode_ extends BaseNode_ {

                private final ArrayStrategy strategy;

                ClearNode_(ClearNodeGen root, ArrayStrategy strategy) {
                    super(root, 1);
                    this.strategy = strategy;
                }

                /**
                 * Reports a match for any DynamicObject the cached strategy accepts. An existing
                 * entry is then reused for such an array instead of a duplicate strategy node
                 * being added.
                 */
                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (strategy.matches(arguments0Value_)) {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (strategy.matches(arguments0Value_)) {
                            return root.clear(arguments0Value_, strategy);
                        }
                    }
                    // The array is not a DynamicObject or is held in a different storage than this
                    // node was built for. The next node in the chain handles it, which may
                    // specialize again.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ClearNodeGen root, ArrayStrategy strategy) {
                    return new ClearNode_(root, strategy);
                }
            }
        }
    }

    @GeneratedBy(ArrayNodes.AtNode.class)
    public static final class AtNodeFactory implements NodeFactory<ArrayNodes.AtNode> {
        private AtNodeFactory() {
        }
        @Override
        public ArrayNodes.AtNode createNode(Object... arguments) {
            // Exactly two arguments are required, each either a RubyNode or null.
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }
        @Override
        public Class<ArrayNodes.AtNode> getNodeClass() {
            return ArrayNodes.AtNode.class;
        }
        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }
        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList((Class<?>) RubyNode.class, (Class<?>) RubyNode.class));
        }

        private static AtNodeFactory atNodeFactoryInstance;
        public static NodeFactory<ArrayNodes.AtNode> getInstance() {
            if (atNodeFactoryInstance == null) {
                atNodeFactoryInstance = new AtNodeFactory();
            }
            return atNodeFactoryInstance;
        }

        public static ArrayNodes.AtNode create(RubyNode array, RubyNode index) {
            return new AtNodeGen(array, index);
        }

        @GeneratedBy(ArrayNodes.AtNode.class)
        public static final class AtNodeGen extends ArrayNodes.AtNode implements SpecializedNode {
            @Node.Child private RubyNode array_;
            @Node.Child private RubyNode index_;
            @CompilerDirectives.CompilationFinal private Class<?> indexType_;
            @Node.Child private BaseNode_ specialization_;

            private AtNodeGen(RubyNode array, RubyNode index) {
                this.array_ = array;
                // The index child is wrapped in a coercion node, so the value reaching at() is
                // converted toward an int first.
                this.index_ = coerceIndexToInt(index);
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

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.AtNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected AtNodeGen root;

                BaseNode_(AtNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (AtNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.array_, root.index_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arrayValue, Object indexValue) {
                    return execute_((VirtualFrame) frameValue, arrayValue, indexValue);
                }
                public abstract Object execute_(VirtualFrame frameValue, Object arrayValue, Object indexValue);

                /**
                 * The array is evaluated before the index, which keeps Ruby's left-to-right
                 * argument order.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arrayValue_ = root.array_.execute(frameValue);
                    Object indexValue_ = executeIndex_(frameValue);
                    return execute_(frameValue, arrayValue_, indexValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arrayValue, Object indexValue) {
                    // at() is chosen only when the index is an implicit integer. Any other index
                    // gives null, and the call is left to the generic specialization machinery.
                    if (arrayValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(indexValue)) {
                        return AtNode_.create(root, indexValue);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Caches how the index child behaves so later runs can take the unboxed path. Null
                 * means not yet observed, int.class means the last probe produced an Integer, and
                 * Object.class means generic. The state only moves away from int.class, never
                 * back.
                 */
                protected final Object executeIndex_(Frame frameValue) {
                    Class<?> indexType_ = root.indexType_;
                    try {
                        if (indexType_ == int.class) {
                            return root.index_.executeInteger((VirtualFrame) frameValue);
                        } else if (indexType_ == null) {
                            // The first run leaves compiled code, because it writes a
                            // compilation-final field; compiled code that read the old null would
                            // otherwise stay stale.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.index_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.indexType_ = _type;
                            }
                        } else {
                            return root.index_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.indexType_= Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(ArrayNodes.AtNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(AtNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arrayValue, Object indexValue) {
                    return uninitialized(frameValue, arrayValue, indexValue);
                }

                static BaseNode_ create(AtNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(ArrayNodes.AtNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(AtNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arrayValue, Object indexValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arrayValue, indexValue));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arrayValue, Object indexValue) {
                    return getNext().execute_(frameValue, arrayValue, indexValue);
                }

                static BaseNode_ create(AtNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "at(DynamicObject, int)", value = ArrayNodes.AtNode.class)
            private static final class AtNode_ extends BaseNode_ {

                private final Class<?> indexImplicitType;

                /**
                 * Records which concrete type produced the integer index, taken from the value
                 * that triggered specialization. Only values of that same type take this node's
                 * path.
                 */
                AtNode_(AtNodeGen root, Object indexValue) {
                    super(root, 1);
                    this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    }
                    // Two at() specializations count as the same only if they also agree on the
                    // implicit integer source type. Entries for different index representations
                    // stay distinct in the chain.
                    return indexImplicitType == ((AtNode_) other).indexImplicitType;
                }

                /**
                 * Fast path that asks the children for typed values directly, rather than boxing
                 * them and going through execute_.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arrayValue_;
                    try {
                        arrayValue_ = root.array_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object indexValue = executeIndex_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), indexValue);
                    }

                    int indexValue_;
                    try {
                        // When the index was seen as a plain int, it is read unboxed. Otherwise
                        // the general path runs and the value is converted from the recorded
                        // implicit type.
                        if (indexImplicitType == int.class) {
                            indexValue_ = root.index_.executeInteger(frameValue);
                        } else {
                            Object indexValue__ = executeIndex_(frameValue);
                            indexValue_ = RubyTypesGen.expectImplicitInteger(indexValue__, indexImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arrayValue_, ex.getResult());
                    }

                    return root.at(arrayValue_, indexValue_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arrayValue, Object indexValue) {
                    if (arrayValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType)) {
                        DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                        int indexValue_ = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
                        return root.at(arrayValue_, indexValue_);
                    }
                    return getNext().execute_(frameValue, arrayValue, indexValue);
                }

                static BaseNode_ create(AtNodeGen root, Object indexValue) {
                    return new AtNode_(root, indexValue);
                }
            }
        }
    }

    @GeneratedBy(ArrayNodes.CompactNode.class)
    public static final class CompactNodeFactory implements NodeFactory<ArrayNodes.CompactNode> {

        private static CompactNodeFactory compactNodeFactoryInstance;

        private CompactNodeFactory() {
        }

        @Override
        public Class<ArrayNodes.CompactNode> getNodeClass() {
            return ArrayNodes.CompactNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class[]{RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[]{RubyNode[].class})});
        }

        @Override
        public ArrayNodes.CompactNode createNode(Object... arguments) {
            if (arguments.length == 1) {
                // A null element is accepted and passed through as a null array.
                if (arguments[0] == null || arguments[0] instanceof RubyNode[]) {
                    return create((RubyNode[]) arguments[0]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ArrayNodes.CompactNode> getInstance() {
            // Lazy creation with no synchronization, so two threads may each build an instance.
            // The factory has no state, so either instance works.
            if (compactNodeFactoryInstance == null) {
                compactNodeFactoryInstance = new CompactNodeFactory();
            }

            return compactNodeFactoryInstance;
        }

        public static ArrayNodes.CompactNode create(RubyNode[] arguments) {
            return new CompactNodeGen(arguments);
        }

        @GeneratedBy(ArrayNodes.CompactNode.class)
        public static final class CompactNodeGen extends ArrayNodes.CompactNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            private CompactNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the child null, and executing it would then fail
                // with a NullPointerException. Only element 0 is used.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Every new node starts uninitialized and specializes on the first execution.
                this.specialization_ = UninitializedNode_.create(this);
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
                // A copied node must point its specialization chain back at the copy, not at the
                // original root.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.CompactNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Treated as a constant by the compiler. It changes only through setRoot when the
                 * tree is copied.
                 */
                @CompilerDirectives.CompilationFinal protected CompactNodeGen root;

                BaseNode_(CompactNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (CompactNodeGen) root;
                }

                /**
                 * Lists the children whose values are reported in an
                 * UnsupportedSpecializationException.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    // The argument is evaluated once here, and every node in the chain receives
                    // that same value.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Builds the next specialization for a value no cached node handled. Returns null
                 * when nothing applies, which leads to an unsupported-specialization failure. The
                 * two candidates split on whether the array's strategy accepts nil, so at most one
                 * can be chosen for a given strategy.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        ArrayStrategy strategy1_ = ArrayStrategy.of(arguments0Value_);
                        if (strategy1_.matches(arguments0Value_)) {
                            if (!strategy1_.accepts(root.nil())) {
                                SpecializationNode s = CompactPrimitiveNode_.create(root, strategy1_);
                                // Caps the number of identical specializations in the chain at 25.
                                // If the cap is hit, this candidate is skipped and the next one is
                                // tried.
                                if (countSame(s) < 25) {
                                    return s;
                                }
                            }
                        }
                        // The strategy is looked up again rather than reusing strategy1_, so each
                        // guard group binds its own value. For the same array both lookups give a
                        // matching strategy, and only the nil-acceptance test differs.
                        ArrayStrategy strategy2_ = ArrayStrategy.of(arguments0Value_);
                        if (strategy2_.matches(arguments0Value_)) {
                            // Only strategies that can hold nil reach compactObjects. Primitive
                            // strategies cannot hold nil, so they are routed to compactPrimitive
                            // above.
                            if (strategy2_.accepts(root.nil())) {
                                SpecializationNode s = CompactObjectsNode_.create(root, strategy2_);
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

            @GeneratedBy(ArrayNodes.CompactNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(CompactNodeGen root) {
                    // Integer.MAX_VALUE keeps this node last in the chain, after every real
                    // specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(CompactNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(ArrayNodes.CompactNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(CompactNodeGen root) {
                    // Index 0 places the polymorphic head before every specialization.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Once more than one specialization is present, the chain is rewritten under
                    // this head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // Does nothing itself; only forwards to the first real specialization.
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(CompactNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "compactPrimitive(DynamicObject, ArrayStrategy)", value = ArrayNodes.CompactNode.class)
            private static final class CompactPrimitiveNode_ extends BaseNode_ {

                private final ArrayStrategy strategy;

                CompactPrimitiveNode_(CompactNodeGen root, ArrayStrategy strategy) {
                    super(root, 1);
                    this.strategy = strategy;
                }

                /**
                 * Decides whether a new node duplicates this cached one. Only the DynamicObject
                 * type check and strategy.matches are rechecked. The nil test is only asserted,
                 * because it depends on the cached strategy alone and was settled when the node
                 * was created.
                 */
                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value) {
                    if (!(arguments0Value instanceof DynamicObject)) {
                        return false;
                    }
                    DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                    if (!(strategy.matches(arguments0Value_))) {
                        return false;
                    }
                    // Holds because creation required that the strategy does not accept nil, and
                    // the strategy field is final.
                    assert !(strategy.accepts(root.nil()));
                    return true;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // On a guard miss, control falls through to the next node in the chain. This
                    // ends at UninitializedNode_, which specializes again.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (strategy.matches(arguments0Value_)) {
                            assert !(strategy.accepts(root.nil()));
                            return root.compactPrimitive(arguments0Value_, strategy);
                        }
                    }
                    // Delegates down the chain, so the order of nodes decides which specialization
                    // wins first.
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(CompactNodeGen root, ArrayStrategy strategy) {
                    return new CompactPrimitiveNode_(root, strategy);
                }

            }

            @GeneratedBy(methodName = "compactObjects(DynamicObject, ArrayStrategy)", value = ArrayNodes.CompactNode.class)
            private static final class CompactObjectsNode_ extends BaseNode_ {

                private final ArrayStrategy strategy;

                CompactObjectsNode_(CompactNodeGen root, ArrayStrategy strategy) {
                    super(root, 2);
                    this.strategy = strategy;
                }

                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value) {
                    if (!(arguments0Value instanceof DynamicObject)) {
                        return false;
                    }
                    DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                    if (!(strategy.matches(arguments0Value_))) {
                        return false;
                    }
                    // Holds because createNext builds this node only for strategies that accept
                    // nil.
                    assert strategy.accepts(root.nil());
                    return true;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (strategy.matches(arguments0Value_)) {
                            assert strategy.accepts(root.nil());
                            return root.compactObjects(arguments0Value_, strategy);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(CompactNodeGen root, ArrayStrategy strategy) {
                    return new CompactObjectsNode_(root, strategy);
                }

            }

        }

    }

    @GeneratedBy(ArrayNodes.CompactBangNode.class)
    public static final class CompactBangNodeFactory implements NodeFactory<ArrayNodes.CompactBangNode> {

        private static CompactBangNodeFactory compactBangNodeFactoryInstance;

        private CompactBangNodeFactory() {
        }

        @Override
        public Class<ArrayNodes.CompactBangNode> getNodeClass() {
            return ArrayNodes.CompactBangNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class[]{RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[]{RubyNode[].class})});
        }

        @Override
        public ArrayNodes.CompactBangNode createNode(Object... arguments) {
            if (arguments.length == 1) {
                if (arguments[0] == null || arguments[0] instanceof RubyNode[]) {
                    return create((RubyNode[]) arguments[0]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ArrayNodes.CompactBangNode> getInstance() {
            if (compactBangNodeFactoryInstance == null) {
                compactBangNodeFactoryInstance = new CompactBangNodeFactory();
            }

            return compactBangNodeFactoryInstance;
        }

        public static ArrayNodes.CompactBangNode create(RubyNode[] arguments) {
            return new CompactBangNodeGen(arguments);
        }

        @GeneratedBy(ArrayNodes.CompactBangNode.class)
        public static final class CompactBangNodeGen extends ArrayNodes.CompactBangNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            private CompactBangNodeGen(RubyNode[] arguments) {
                // Only the first argument node is used. A null or empty array leaves the child
                // null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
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
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.CompactBangNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected CompactBangNodeGen root;

                BaseNode_(CompactBangNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (CompactBangNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Same selection as in CompactNode. Strategies that cannot hold nil go to
                 * compactNotObjects, and strategies that can go to compactObjects. Each kind is
                 * capped at 25 copies in the chain.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        ArrayStrategy strategy1_ = ArrayStrategy.of(arguments0Value_);
                        if (strategy1_.matches(arguments0Value_)) {
                            if (!strategy1_.accepts(root.nil())) {
                                SpecializationNode s = CompactNotObjectsNode_.create(root, strategy1_);
                                if (countSame(s) < 25) {
                                    return s;
                                }
                            }
                        }
                        ArrayStrategy strategy2_ = ArrayStrategy.of(arguments0Value_);
                        if (strategy2_.matches(arguments0Value_)) {
                            if (strategy2_.accepts(root.nil())) {
                                SpecializationNode s = CompactObjectsNode_.create(root, strategy2_);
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

            @GeneratedBy(ArrayNodes.CompactBangNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(CompactBangNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(CompactBangNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(ArrayNodes.CompactBangNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(CompactBangNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(CompactBangNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "compactNotObjects(DynamicObject, ArrayStrategy)", value = ArrayNodes.CompactBangNode.class)
            private static final class CompactNotObjectsNode_ extends BaseNode_ {

                private final ArrayStrategy strategy;

                CompactNotObjectsNode_(CompactBangNodeGen root, ArrayStrategy strategy) {
                    super(root, 1);
                    this.strategy = strategy;
                }

                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value) {
                    if (!(arguments0Value instanceof DynamicObject)) {
                        return false;
                    }
                    DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                    if (!(strategy.matches(arguments0Value_))) {
                        return false;
                    }
                    // Holds because this node is created only when the strategy rejects nil.
                    assert !(strategy.accepts(root.nil()));
                    return true;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (strategy.matches(arguments0Value_)) {
                            assert !(strategy.accepts(root.nil()));
                            return root.compactNotObjects(arguments0Value_, strategy);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(CompactBangNodeGen root, ArrayStrategy strategy) {
                    return new CompactNotObjectsNode_(root, strategy);
                }

            }

            @GeneratedBy(methodName = "compactObjects(DynamicObject, ArrayStrategy)", value = ArrayNodes.CompactBangNode.class)
            private static final class CompactObjectsNode_ extends BaseNode_ {

                private final ArrayStrategy strategy;

                CompactObjectsNode_(CompactBangNodeGen root, ArrayStrategy strategy) {
                    super(root, 2);
                    this.strategy = strategy;
                }

                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value) {
                    if (!(arguments0Value instanceof DynamicObject)) {
                        return false;
                    }
                    DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                    if (!(strategy.matches(arguments0Value_))) {
                        return false;
                    }
                    // Holds because this node is created only when the strategy accepts nil.
                    assert strategy.accepts(root.nil());
                    return true;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (strategy.matches(arguments0Value_)) {
                            assert strategy.accepts(root.nil());
                            return root.compactObjects(arguments0Value_, strategy);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(CompactBangNodeGen root, ArrayStrategy strategy) {
                    return new CompactObjectsNode_(root, strategy);
                }

            }

        }

    }

    @GeneratedBy(ArrayNodes.ConcatNode.class)
    public static final class ConcatNodeFactory implements NodeFactory<ArrayNodes.ConcatNode> {

        private static ConcatNodeFactory concatNodeFactoryInstance;

        private ConcatNodeFactory() {
        }

        @Override
        public Class<ArrayNodes.ConcatNode> getNodeClass() {
            return ArrayNodes.ConcatNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class[]{RubyNode.class, RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[]{RubyNode.class, RubyNode.class})});
        }

        @Override
        public ArrayNodes.ConcatNode createNode(Object... arguments) {
            if (arguments.length == 2) {
                if ((arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                    return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ArrayNodes.ConcatNode> getInstance() {
            if (concatNodeFactoryInstance == null) {
                concatNodeFactoryInstance = new ConcatNodeFactory();
            }

            return concatNodeFactoryInstance;
        }

        public static ArrayNodes.ConcatNode create(RubyNode array, RubyNode other) {
            return new ConcatNodeGen(array, other);
        }

        @GeneratedBy(ArrayNodes.ConcatNode.class)
        public static final class ConcatNodeGen extends ArrayNodes.ConcatNode {

            @Node.Child private RubyNode array_;
            @Node.Child private RubyNode other_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ConcatNodeGen(RubyNode array, RubyNode other) {
                this.array_ = array;
                // The other operand is passed through coerceOtherToAry at construction, so execute
                // always evaluates the coerced node.
                this.other_ = coerceOtherToAry(other);
            }

            public NodeCost getCost() {
                // A single specialization exists, so the cost is always reported as monomorphic.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arrayValue_;
                try {
                    // Both operands must evaluate to DynamicObject, and any other result is
                    // unsupported.
                    arrayValue_ = array_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second operand is still evaluated before failing, so its side effects
                    // happen and the exception carries both values.
                    Object otherValue = other_.execute(frameValue);
                    throw unsupported(ex.getResult(), otherValue);
                }
                DynamicObject otherValue_;
                try {
                    otherValue_ = other_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Evaluation stops here, so the first operand's value is already known and is
                    // reported with the second.
                    throw unsupported(arrayValue_, ex.getResult());
                }
                return concat(arrayValue_, otherValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arrayValue, Object otherValue) {
                // Deoptimizes only on the first failure. Setting the CompilationFinal flag then
                // stops later failures from invalidating compiled code again.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{array_, other_}, new Object[]{arrayValue, otherValue});
            }

        }

    }

    @GeneratedBy(ArrayNodes.DeleteNode.class)
    @SuppressWarnings("unused")
    public static final class DeleteNodeFactory implements NodeFactory<ArrayNodes.DeleteNode> {

        private DeleteNodeFactory() {
        }

        @Override
        public Class<ArrayNodes.DeleteNode> getNodeClass() {
            return ArrayNodes.DeleteNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class<?>[] {RubyNode.class, RubyNode.class, RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(RubyNode[].class));
        }

        @Override
        public ArrayNodes.DeleteNode createNode(Object... arguments) {
            // Accepts exactly one argument, which must be a RubyNode array or null; anything else
            // is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static DeleteNodeFactory deleteNodeFactoryInstance;

        /**
         * Created lazily without synchronization; concurrent first calls may build separate
         * factories, which all behave alike since the class has no state.
         */
        public static NodeFactory<ArrayNodes.DeleteNode> getInstance() {
            if (deleteNodeFactoryInstance == null) {
                deleteNodeFactoryInstance = new DeleteNodeFactory();
            }
            return deleteNodeFactoryInstance;
        }

        public static ArrayNodes.DeleteNode create(RubyNode[] arguments) {
            return new DeleteNodeFactory.DeleteNodeGen(arguments);
        }

        @GeneratedBy(ArrayNodes.DeleteNode.class)
        @SuppressWarnings("unused")
        public static final class DeleteNodeGen extends ArrayNodes.DeleteNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            @Child private DeleteNodeFactory.DeleteNodeGen.BaseNode_ specialization_;

            private DeleteNodeGen(RubyNode[] arguments) {
                // A missing or short argument array leaves the remaining children null instead of
                // throwing.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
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

            /**
             * After copying, the specialization chain's root links are repointed to the copy so it
             * does not refer back to the original node.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.DeleteNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Compilation-final so compiled code can treat the root as a constant; it is only
                 * reset through setRoot when the tree is copied.
                 */
                @CompilerDirectives.CompilationFinal protected DeleteNodeFactory.DeleteNodeGen root;
                BaseNode_(DeleteNodeFactory.DeleteNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (DeleteNodeFactory.DeleteNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return execute_(((VirtualFrame) frameValue), arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = this.root.arguments2_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Builds a delete node keyed to the array strategy of the first argument; any
                 * other first argument yields null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // The strategy is taken from the array itself, and the node only serves
                        // arrays that this strategy matches.
                        ArrayStrategy strategy1 = ArrayStrategy.of(arguments0Value_);
                        SpecializationNode s;
                        if (strategy1.matches(arguments0Value_)) {
                            s = DeleteNode_.create(root, strategy1);
                            // Caps the chain at 25 delete nodes; past that, null is returned.
                            if (countSame(s) < 25) return s;
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final DeleteNodeFactory.DeleteNodeGen.BaseNode_ getNext() {
                    return (DeleteNodeFactory.DeleteNodeGen.BaseNode_) next;
                }
            }

            @GeneratedBy(ArrayNodes.DeleteNode.class)
            private static final class UninitializedNode_ extends DeleteNodeFactory.DeleteNodeGen.BaseNode_ {

                /**
                 * Integer.MAX_VALUE places this node last in the chain; reaching it triggers
                 * specialization for the actual arguments.
                 */
                UninitializedNode_(DeleteNodeFactory.DeleteNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static DeleteNodeFactory.DeleteNodeGen.BaseNode_ create(DeleteNodeFactory.DeleteNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(ArrayNodes.DeleteNode.class)
            private static final class PolymorphicNode_ extends DeleteNodeFactory.DeleteNodeGen.BaseNode_ {

                /**
                 * Index 0 places the polymorphic head ahead of all specialized nodes; it only
                 * forwards to the next node.
                 */
                PolymorphicNode_(DeleteNodeFactory.DeleteNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static DeleteNodeFactory.DeleteNodeGen.BaseNode_ create(DeleteNodeFactory.DeleteNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "delete(VirtualFrame, DynamicObject, Object, Object, ArrayStrategy)", value = ArrayNodes.DeleteNode.class)
            private static final class DeleteNode_ extends DeleteNodeFactory.DeleteNodeGen.BaseNode_ {

                private final ArrayStrategy strategy;

                DeleteNode_(DeleteNodeFactory.DeleteNodeGen root, ArrayStrategy strategy) {
                    // Index 1 orders this specialization between the polymorphic head (0) and the
                    // uninitialized tail.
                    super(root, 1);
                    this.strategy = strategy;
                }

                /**
                 * Decides whether an existing node already covers the given arguments, so that no
                 * duplicate node is added for the same strategy.
                 */
                @Override
                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (strategy.matches(arguments0Value_)) {
                            return true;
                        }
                    }
                    return false;
                }

                /**
                 * Handles arrays that match this node's strategy and delegates anything else down
                 * the chain.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (strategy.matches(arguments0Value_)) {
                            return this.root.delete(frameValue, arguments0Value_, arguments1Value, arguments2Value, strategy);
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static DeleteNodeFactory.DeleteNodeGen.BaseNode_ create(DeleteNodeFactory.DeleteNodeGen root, ArrayStrategy strategy) {
                    return new DeleteNode_(root, strategy);
                }
            }
        }
    }

    @GeneratedBy(ArrayNodes.DeleteAtNode.class)
    @SuppressWarnings("unused")
    public static final class DeleteAtNodeFactory implements NodeFactory<ArrayNodes.DeleteAtNode> {

        private DeleteAtNodeFactory() {
        }

        @Override
        public Class<ArrayNodes.DeleteAtNode> getNodeClass() {
            return ArrayNodes.DeleteAtNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class<?>[] {RubyNode.class, RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(RubyNode.class,
                            RubyNode.class));
        }

        @Override
        public ArrayNodes.DeleteAtNode createNode(Object... arguments) {
            // Accepts exactly two arguments, each a RubyNode or null, in array-then-index order.
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static DeleteAtNodeFactory deleteAtNodeFactoryInstance;

        public static NodeFactory<ArrayNodes.DeleteAtNode> getInstance() {
            if (deleteAtNodeFactoryInstance == null) {
                deleteAtNodeFactoryInstance = new DeleteAtNodeFactory();
            }
            return deleteAtNodeFactoryInstance;
        }

        public static ArrayNodes.DeleteAtNode create(RubyNode array, RubyNode index) {
            return new DeleteAtNodeFactory.DeleteAtNodeGen(array, index);
        }

        @GeneratedBy(ArrayNodes.DeleteAtNode.class)
        @SuppressWarnings("unused")
        public static final class DeleteAtNodeGen extends ArrayNodes.DeleteAtNode implements SpecializedNode {

            @Child private RubyNode array_;
            @Child private RubyNode index_;
            /**
             * Null until the first run; afterwards int or Object, as learned by executeIndex_.
             */
            @CompilerDirectives.CompilationFinal private Class<?> indexType_;
            @Child private DeleteAtNodeFactory.DeleteAtNodeGen.BaseNode_ specialization_;

            private DeleteAtNodeGen(RubyNode array, RubyNode index) {
                this.array_ = array;
                // The index child is wrapped at construction, so every index read goes through
                // coerceIndexToInt.
                this.index_ = coerceIndexToInt(index);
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
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.DeleteAtNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected DeleteAtNodeFactory.DeleteAtNodeGen root;
                BaseNode_(DeleteAtNodeFactory.DeleteAtNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (DeleteAtNodeFactory.DeleteAtNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.array_, root.index_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arrayValue, Object indexValue) {
                    return execute_(((VirtualFrame) frameValue), arrayValue, indexValue);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arrayValue, Object indexValue);

                public Object execute(VirtualFrame frameValue) {
                    // The array is evaluated before the index, keeping Ruby's left-to-right
                    // argument order.
                    Object arrayValue_ = this.root.array_.execute(frameValue);
                    Object indexValue_ = this.executeIndex_(frameValue);
                    return execute_(frameValue, arrayValue_, indexValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Builds a deleteAt node for the current arguments only when the array is a
                 * DynamicObject and the index is implicitly an integer; returns null when no
                 * specialization applies.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arrayValue, Object indexValue) {
                    if ((arrayValue instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(indexValue)) {
                        DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                        ArrayStrategy strategy1 = ArrayStrategy.of(arrayValue_);
                        SpecializationNode s;
                        if (strategy1.matches(arrayValue_)) {
                            // Fresh binary profiles per node, so the branch statistics for
                            // negative and out-of-range indexes are not shared between array
                            // strategies.
                            ConditionProfile negativeIndexProfile1 = ConditionProfile.createBinaryProfile();
                            ConditionProfile notInBoundsProfile1 = ConditionProfile.createBinaryProfile();
                            s = DeleteAtNode_.create(root, indexValue, strategy1, negativeIndexProfile1, notInBoundsProfile1);
                            // Caps the chain at 25 nodes with the same specialization; past that,
                            // null is returned and the framework handles the rest without adding
                            // more.
                            if (countSame(s) < 25) return s;
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final DeleteAtNodeFactory.DeleteAtNodeGen.BaseNode_ getNext() {
                    return (DeleteAtNodeFactory.DeleteAtNodeGen.BaseNode_) next;
                }

                /**
                 * Reads the index child and learns its result type on the first run: an Integer
                 * result fixes indexType_ to int so later runs call executeInteger and skip
                 * boxing; anything else fixes it to Object.
                 */
                protected final Object executeIndex_(Frame frameValue) {
                    Class<?> indexType_ = this.root.indexType_;

                    try {
                        if (indexType_ == int.class) {
                            return this.root.index_.executeInteger((VirtualFrame) frameValue);
                        } else if (indexType_ == null) {
                            // The type field is compilation-final, so compiled code that assumed
                            // the old null value must be invalidated before the field is written.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.index_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                this.root.indexType_ = _type;
                            }
                        }
                        return this.root.index_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        this.root.indexType_ = Object.class;
                        return ex.getResult();

                    }
                }
            }

            @GeneratedBy(ArrayNodes.DeleteAtNode.class)
            private static final class UninitializedNode_ extends DeleteAtNodeFactory.DeleteAtNodeGen.BaseNode_ {

                UninitializedNode_(DeleteAtNodeFactory.DeleteAtNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arrayValue, Object indexValue) {
                    return uninitialized(frameValue, arrayValue, indexValue);
                }

                static DeleteAtNodeFactory.DeleteAtNodeGen.BaseNode_ create(DeleteAtNodeFactory.DeleteAtNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(ArrayNodes.DeleteAtNode.class)
            private static final class PolymorphicNode_ extends DeleteAtNodeFactory.DeleteAtNodeGen.BaseNode_ {

                PolymorphicNode_(DeleteAtNodeFactory.DeleteAtNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arrayValue, Object indexValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arrayValue, indexValue));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arrayValue, Object indexValue) {
                    return this.getNext().execute_(frameValue, arrayValue, indexValue);
                }

                static DeleteAtNodeFactory.DeleteAtNodeGen.BaseNode_ create(DeleteAtNodeFactory.DeleteAtNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "deleteAt(DynamicObject, int, ArrayStrategy, ConditionProfile, ConditionProfile)", value = ArrayNodes.DeleteAtNode.class)
            private static final class DeleteAtNode_ extends DeleteAtNodeFactory.DeleteAtNodeGen.BaseNode_ {

                private final ArrayStrategy strategy;
                private final ConditionProfile negativeIndexProfile;
                private final ConditionProfile notInBoundsProfile;
                private final Class<?> indexImplicitType;

                DeleteAtNode_(DeleteAtNodeFactory.DeleteAtNodeGen root, Object indexValue, ArrayStrategy strategy, ConditionProfile negativeIndexProfile, ConditionProfile notInBoundsProfile) {
                    super(root, 1);
                    // Records which implicit integer representation the first index had; this node
                    // then only accepts indexes of that same representation.
                    this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
                    this.strategy = strategy;
                    this.negativeIndexProfile = negativeIndexProfile;
                    this.notInBoundsProfile = notInBoundsProfile;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && indexImplicitType == ((DeleteAtNode_) other).indexImplicitType;
                }

                @Override
                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arrayValue, Object indexValue) {
                    if ((arrayValue instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType)) {
                        DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                        if (strategy.matches(arrayValue_)) {
                            return true;
                        }
                    }
                    return false;
                }

                /**
                 * Fast path that asks the children for a DynamicObject and an int directly,
                 * avoiding boxing; any mismatch falls through to the next node in the chain with
                 * the values already computed, so no child is ever executed twice.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arrayValue_;
                    try {
                        arrayValue_ = this.root.array_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object indexValue = this.executeIndex_(frameValue);
                        return this.getNext().execute_(frameValue, ex.getResult(), indexValue);
                    }
                    int indexValue_;
                    try {
                        // When the index was first seen as a plain int, the child is asked for an
                        // int; otherwise the general value is read and converted with the implicit
                        // integer rule fixed at creation.
                        if (indexImplicitType == int.class) {
                            indexValue_ = this.root.index_.executeInteger(frameValue);
                        } else {
                            Object indexValue__ = this.executeIndex_(frameValue);
                            indexValue_ = RubyTypesGen.expectImplicitInteger(indexValue__, indexImplicitType);
                        }

                    } catch (UnexpectedResultException ex) {
                        return this.getNext().execute_(frameValue, arrayValue_, ex.getResult());
                    }
                    if (strategy.matches(arrayValue_)) {
                        return this.root.deleteAt(arrayValue_, indexValue_, strategy, negativeIndexProfile, notInBoundsProfile);
                    }
                    return this.getNext().execute_(frameValue, arrayValue_, indexValue_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arrayValue, Object indexValue) {
                    if ((arrayValue instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType)) {
                        DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                        int indexValue_ = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
                        if (strategy.matches(arrayValue_)) {
                            return this.root.deleteAt(arrayValue_, indexValue_, strategy, negativeIndexProfile, notInBoundsProfile);
                        }
                    }
                    return this.getNext().execute_(frameValue, arrayValue, indexValue);
                }

                static DeleteAtNodeFactory.DeleteAtNodeGen.BaseNode_ create(DeleteAtNodeFactory.DeleteAtNodeGen root, Object indexValue, ArrayStrategy strategy, ConditionProfile negativeIndexProfile, ConditionProfile notInBoundsProfile) {
                    return new DeleteAtNode_(root, indexValue, strategy, negativeIndexProfile, notInBoundsProfile);
                }
            }
        }
    }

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

    @com.oracle.truffle.api.dsl.GeneratedBy(org.jruby.truffle.core.array.ArrayNodes.FillNode.class)
    public static final class FillNodeFactory implements NodeFactory<org.jruby.truffle.core.array.ArrayNodes.FillNode> {

        private static FillNodeFactory fillNodeFactoryInstance;

        private FillNodeFactory() {
        }

        @Override
        public java.lang.Class<org.jruby.truffle.core.array.ArrayNodes.FillNode> getNodeClass() {
            return org.jruby.truffle.core.array.ArrayNodes.FillNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                org.jruby.truffle.language.RubyNode.class,
                org.jruby.truffle.language.RubyNode.class,
                org.jruby.truffle.language.RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                    org.jruby.truffle.language.RubyNode[].class));
        }

        @Override
        public org.jruby.truffle.core.array.ArrayNodes.FillNode createNode(java.lang.Object... arguments) {
            // A single argument that is null or a RubyNode[] is accepted; null yields a node with
            // all children null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.language.RubyNode[])) {
                return create((org.jruby.truffle.language.RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Lazily created singleton; the null check is unsynchronized, so concurrent first calls
         * may each create an instance, which is harmless because the factory holds no state.
         */
        public static NodeFactory<org.jruby.truffle.core.array.ArrayNodes.FillNode> getInstance() {
            if (fillNodeFactoryInstance == null) {
                fillNodeFactoryInstance = new FillNodeFactory();
            }
            return fillNodeFactoryInstance;
        }

        public static org.jruby.truffle.core.array.ArrayNodes.FillNode create(org.jruby.truffle.language.RubyNode[] arguments) {
            return new FillNodeGen(arguments);
        }


        @com.oracle.truffle.api.dsl.GeneratedBy(org.jruby.truffle.core.array.ArrayNodes.FillNode.class)
        @com.oracle.truffle.api.dsl.internal.SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class FillNodeGen extends org.jruby.truffle.core.array.ArrayNodes.FillNode implements com.oracle.truffle.api.dsl.internal.SpecializedNode {

            @com.oracle.truffle.api.nodes.Node.Child private org.jruby.truffle.language.RubyNode arguments0_;
            @com.oracle.truffle.api.nodes.Node.Child private org.jruby.truffle.language.RubyNode arguments1_;
            @com.oracle.truffle.api.nodes.Node.Child private org.jruby.truffle.language.RubyNode arguments2_;
            @com.oracle.truffle.api.nodes.Node.Child private BaseNode_ specialization_;

            private FillNodeGen(org.jruby.truffle.language.RubyNode[] arguments) {
                // Missing or short argument arrays leave the extra children null; executing such a
                // node would fail when a child is read, so callers must supply all three.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                // Every node starts uninitialized; the first execution rewrites this chain with a
                // concrete specialization based on the values seen.
                this.specialization_ = UninitializedNode_.create(this);
            }

			@Override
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

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // After copying, the specialization nodes still point at the old root; updateRoot
                // rebinds them to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @com.oracle.truffle.api.dsl.GeneratedBy(org.jruby.truffle.core.array.ArrayNodes.FillNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Each specialization reads its children through this root, so it must be rebound
                 * whenever the tree is copied.
                 */
                @com.oracle.truffle.api.CompilerDirectives.CompilationFinal protected FillNodeGen root;

                BaseNode_(FillNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (FillNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    Node[] nodes = new Node[3];
                    nodes[0] = this.root.arguments0_;
                    nodes[1] = this.root.arguments1_;
                    nodes[2] = this.root.arguments2_;
                    return nodes;
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value_,
                        Object arguments1Value_, Object arguments2Value_) {
                    return execute_((VirtualFrame) frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value_,
                        Object arguments1Value_, Object arguments2Value_);

                public Object execute(VirtualFrame frameValue) {
                    // The three children are evaluated left to right before any guard runs, so
                    // their side effects always happen exactly once per call, whichever
                    // specialization ends up handling it.
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = this.root.arguments2_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue,
                        java.lang.Object arguments0Value_, java.lang.Object arguments1Value_,
                        java.lang.Object arguments2Value_) {
                    // Chooses which specialization to install for the first set of argument values
                    // seen; the checks run in the same order as the specialization indices 1, 2,
                    // 3, so the strategy path is preferred over the fallbacks.
                    if (arguments0Value_ instanceof DynamicObject) {
                        DynamicObject arguments0Value = (DynamicObject) arguments0Value_;
                        if (arguments1Value_ instanceof Object[]) {
                            Object[] arguments1Value = (Object[]) arguments1Value_;
                            if (arguments2Value_ instanceof NotProvided) {
                                {
                                    // The strategy is picked from the receiver's current storage;
                                    // the guards below must hold for the same values or this
                                    // specialization is not installed and the fallback is used
                                    // instead.
                                    ArrayStrategy strategy1 = ArrayStrategy.of(arguments0Value);
                                    // Only the single-value form of fill with no range argument
                                    // gets the fast path; any other argument count, or a value the
                                    // storage cannot hold, falls to the fallback below.
                                    if (arguments1Value.length == 1 && strategy1.matches(arguments0Value)
                                            && strategy1.accepts(this.root.value(arguments1Value))) {
                                        SpecializationNode s = FillNode_.create(root, strategy1);
                                        // Caps how many copies of this specialization, one per
                                        // distinct strategy, can sit in the chain; at 25 or more,
                                        // no new copy is added and the fallback is chosen instead.
                                        if (countSame(s) < 25) {
                                            return s;
                                        }
                                    }
                                }
                                {
                                    // Reached when the fast-path guards fail or the cap is hit;
                                    // the fallback dispatches a method call, so it handles any
                                    // receiver that is a DynamicObject with an Object[] argument
                                    // list.
                                    CallDispatchHeadNode callFillInternal2 = CallDispatchHeadNode.createMethodCall();
                                    return FillFallback0Node_.create(root, callFillInternal2);
                                }
                            } else {
                                // A third argument that is neither NotProvided nor a DynamicObject
                                // matches no specialization, so null is returned from this method.
                                if (arguments2Value_ instanceof DynamicObject) {
                                    {
                                        CallDispatchHeadNode callFillInternal3 = CallDispatchHeadNode.createMethodCall();
                                        return FillFallback1Node_.create(root, callFillInternal3);
                                    }
                                }
                            }
                        }
                    }
                    // Null tells the specialization machinery that no specialization accepts these
                    // argument types.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }
            @com.oracle.truffle.api.dsl.GeneratedBy(org.jruby.truffle.core.array.ArrayNodes.FillNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(FillNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node ordered after every real
                    // specialization in the chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_,
                        Object arguments1Value_, Object arguments2Value_) {
                    return uninitialized(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                static BaseNode_ create(FillNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @com.oracle.truffle.api.dsl.GeneratedBy(org.jruby.truffle.core.array.ArrayNodes.FillNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {


                PolymorphicNode_(FillNodeGen root) {
                    // Index 0 keeps the polymorphic head in front of all specializations once more
                    // than one is active.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue,
                        Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Merges the new specialization into the existing chain instead of replacing
                    // it, so previously seen strategies keep their fast paths.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value,
                            arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_,
                        Object arguments1Value_, Object arguments2Value_) {
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                static BaseNode_ create(FillNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @com.oracle.truffle.api.dsl.GeneratedBy(methodName = "fill(DynamicObject, Object[], NotProvided, ArrayStrategy)", value = org.jruby.truffle.core.array.ArrayNodes.FillNode.class)
            private static final class FillNode_ extends BaseNode_ {

                private final ArrayStrategy strategy;

                FillNode_(FillNodeGen root, ArrayStrategy strategy) {
                    super(root, 1);
                    this.strategy = strategy;
                }

                /**
                 * Lets the machinery detect that a FillNode_ with an equal guard outcome is
                 * already present, so a duplicate strategy is not appended.
                 */
                @Override
                public boolean isIdentical(SpecializationNode other, Frame frameValue,
                        Object arguments0Value_, Object arguments1Value_, Object arguments2Value_) {
                    if (arguments0Value_ instanceof DynamicObject) {
                        DynamicObject arguments0Value = (DynamicObject) arguments0Value_;
                        if (arguments1Value_ instanceof java.lang.Object[]) {
                            Object[] arguments1Value = (java.lang.Object[]) arguments1Value_;
                            if (arguments2Value_ instanceof NotProvided) {
                                // Same guard as in createNext; keeping them identical is what
                                // makes the duplicate check and the execution check agree.
                                if (arguments1Value.length == 1 && this.strategy.matches(arguments0Value)
                                        && this.strategy.accepts(this.root.value(arguments1Value))) {
                                    return true;
                                }
                            }
                        }
                    }
                    return false;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_,
                        Object arguments1Value_, Object arguments2Value_) {
                    if (arguments0Value_ instanceof DynamicObject) {
                        DynamicObject arguments0Value = (DynamicObject) arguments0Value_;
                        if (arguments1Value_ instanceof java.lang.Object[]) {
                            Object[] arguments1Value = (java.lang.Object[]) arguments1Value_;
                            if (arguments2Value_ instanceof NotProvided) {
                                NotProvided arguments2Value = (NotProvided) arguments2Value_;
                                if (arguments1Value.length == 1 && this.strategy.matches(arguments0Value)
                                        && this.strategy.accepts(this.root.value(arguments1Value))) {
                                    return this.root.fill(arguments0Value, arguments1Value, arguments2Value,
                                            this.strategy);
                                }
                            }
                        }
                    }
                    // Values that no longer match this strategy pass down the chain; the
                    // uninitialized tail then adds a new specialization or switches to
                    // polymorphic.
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                static BaseNode_ create(FillNodeGen root, ArrayStrategy strategy) {
                    return new FillNode_(root, strategy);
                }
            }

            @com.oracle.truffle.api.dsl.GeneratedBy(methodName = "fillFallback(VirtualFrame, DynamicObject, Object[], NotProvided, CallDispatchHeadNode)", value = org.jruby.truffle.core.array.ArrayNodes.FillNode.class)
            private static final class FillFallback0Node_ extends BaseNode_ {

                /**
                 * Kept as a child so the dispatch node's own inline caches persist between calls.
                 */
                @com.oracle.truffle.api.nodes.Node.Child private CallDispatchHeadNode callFillInternal;

                FillFallback0Node_(FillNodeGen root, CallDispatchHeadNode callFillInternal) {
                    super(root, 2);
                    this.callFillInternal = callFillInternal;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_,
                        Object arguments1Value_, Object arguments2Value_) {
                    if (arguments0Value_ instanceof DynamicObject) {
                        DynamicObject arguments0Value = (DynamicObject) arguments0Value_;
                        if (arguments1Value_ instanceof java.lang.Object[]) {
                            Object[] arguments1Value = (java.lang.Object[]) arguments1Value_;
                            if (arguments2Value_ instanceof NotProvided) {
                                NotProvided arguments2Value = (NotProvided) arguments2Value_;
                                return this.root.fillFallback(frameValue, arguments0Value, arguments1Value,
                                        arguments2Value, callFillInternal);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                static BaseNode_ create(FillNodeGen root,
                        CallDispatchHeadNode callFillInternal) {
                    return new FillFallback0Node_(root, callFillInternal);
                }
            }

            /**
             * Handles fill calls whose third argument is an object rather than absent, always
             * through method dispatch.
             */
            @com.oracle.truffle.api.dsl.GeneratedBy(methodName = "fillFallback(VirtualFrame, DynamicObject, Object[], DynamicObject, CallDispatchHeadNode)", value = org.jruby.truffle.core.array.ArrayNodes.FillNode.class)
            private static final class FillFallback1Node_ extends BaseNode_ {

                @com.oracle.truffle.api.nodes.Node.Child private CallDispatchHeadNode callFillInternal;

                FillFallback1Node_(FillNodeGen root, CallDispatchHeadNode callFillInternal) {
                    super(root, 3);
                    this.callFillInternal = callFillInternal;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_,
                        Object arguments1Value_, Object arguments2Value_) {
                    if (arguments0Value_ instanceof DynamicObject) {
                        DynamicObject arguments0Value = (DynamicObject) arguments0Value_;
                        if (arguments1Value_ instanceof java.lang.Object[]) {
                            Object[] arguments1Value = (java.lang.Object[]) arguments1Value_;
                            if (arguments2Value_ instanceof DynamicObject) {
                                DynamicObject arguments2Value = (DynamicObject) arguments2Value_;
                                return this.root.fillFallback(frameValue, arguments0Value, arguments1Value, arguments2Value,
                                        callFillInternal);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                static BaseNode_ create(FillNodeGen root,
                        CallDispatchHeadNode callFillInternal) {
                    return new FillFallback1Node_(root, callFillInternal);
                }
            }
        }
    }
    @com.oracle.truffle.api.dsl.GeneratedBy(org.jruby.truffle.core.array.ArrayNodes.HashNode.class)
    public static final class HashNodeFactory implements NodeFactory<org.jruby.truffle.core.array.ArrayNodes.HashNode> {

        private static HashNodeFactory hashNodeFactoryInstance;

        private HashNodeFactory() {
        }

        @Override
        public java.lang.Class<org.jruby.truffle.core.array.ArrayNodes.HashNode> getNodeClass() {
            return org.jruby.truffle.core.array.ArrayNodes.HashNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                org.jruby.truffle.language.RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                    org.jruby.truffle.language.RubyNode[].class));
        }

        @Override
        public org.jruby.truffle.core.array.ArrayNodes.HashNode createNode(java.lang.Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.language.RubyNode[])) {
                return create((org.jruby.truffle.language.RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<org.jruby.truffle.core.array.ArrayNodes.HashNode> getInstance() {
            if (hashNodeFactoryInstance == null) {
                hashNodeFactoryInstance = new HashNodeFactory();
            }
            return hashNodeFactoryInstance;
        }

        public static org.jruby.truffle.core.array.ArrayNodes.HashNode create(org.jruby.truffle.language.RubyNode[] arguments) {
            return new HashNodeGen(arguments);
        }


        @com.oracle.truffle.api.dsl.GeneratedBy(org.jruby.truffle.core.array.ArrayNodes.HashNode.class)
        public static final class HashNodeGen extends org.jruby.truffle.core.array.ArrayNodes.HashNode implements com.oracle.truffle.api.dsl.internal.SpecializedNode {

            @com.oracle.truffle.api.nodes.Node.Child private org.jruby.truffle.language.RubyNode arguments0_;
            @com.oracle.truffle.api.nodes.Node.Child private BaseNode_ specialization_;

            private HashNodeGen(org.jruby.truffle.language.RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

			@Override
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

            @Override
            public long executeLong(VirtualFrame frameValue) {
                return this.specialization_.executeLong(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @com.oracle.truffle.api.dsl.GeneratedBy(org.jruby.truffle.core.array.ArrayNodes.HashNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @com.oracle.truffle.api.CompilerDirectives.CompilationFinal protected HashNodeGen root;

                BaseNode_(HashNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (HashNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    Node[] nodes = new Node[1];
                    nodes[0] = this.root.arguments0_;
                    return nodes;
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value_) {
                    return executeLong_((VirtualFrame) frameValue, arguments0Value_);
                }

                public abstract long executeLong_(VirtualFrame frameValue, Object arguments0Value_);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    return executeLong_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public long executeLong(VirtualFrame frameValue) {
                    // The boxed result is cast back; this only holds because every executeLong_
                    // implementation returns a long.
                    return (long) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue,
                        java.lang.Object arguments0Value_) {
                    if (arguments0Value_ instanceof DynamicObject) {
                        DynamicObject arguments0Value = (DynamicObject) arguments0Value_;
                        {
                            ArrayStrategy strategy1 = ArrayStrategy.of(arguments0Value);
                            // The hash fast path requires only that the strategy matches the
                            // receiver; there is no fallback, so a non-DynamicObject receiver
                            // returns null from createNext.
                            if (strategy1.matches(arguments0Value)) {
                                CallDispatchHeadNode toHashNode1 = CallDispatchHeadNode.createMethodCall();
                                SpecializationNode s = HashNode_.create(root, strategy1, toHashNode1);
                                // Same limit as fill: at most 25 strategy-specific hash
                                // specializations before none is added.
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
            @com.oracle.truffle.api.dsl.GeneratedBy(org.jruby.truffle.core.array.ArrayNodes.HashNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(HashNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value_) {
                    return (long) uninitialized(frameValue, arguments0Value_);
                }

                static BaseNode_ create(HashNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @com.oracle.truffle.api.dsl.GeneratedBy(org.jruby.truffle.core.array.ArrayNodes.HashNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {


                PolymorphicNode_(HashNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue,
                        Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                /**
                 * Evaluates the child once here and hands the value down, avoiding a second
                 * evaluation of the argument along the chain.
                 */
                @Override
                public long executeLong(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    return getNext().executeLong_(frameValue, arguments0Value_);
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value_) {
                    return getNext().executeLong_(frameValue, arguments0Value_);
                }

                static BaseNode_ create(HashNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @com.oracle.truffle.api.dsl.GeneratedBy(methodName = "hash(VirtualFrame, DynamicObject, ArrayStrategy, CallDispatchHeadNode)", value = org.jruby.truffle.core.array.ArrayNodes.HashNode.class)
            private static final class HashNode_ extends BaseNode_ {

                private final ArrayStrategy strategy;
                /**
                 * One dispatch node per strategy specialization, used by hash for element hashing
                 * calls.
                 */
                @com.oracle.truffle.api.nodes.Node.Child private CallDispatchHeadNode toHashNode;

                HashNode_(HashNodeGen root, ArrayStrategy strategy, CallDispatchHeadNode toHashNode) {
                    super(root, 1);
                    this.strategy = strategy;
                    this.toHashNode = toHashNode;
                }

                @Override
                public boolean isIdentical(SpecializationNode other, Frame frameValue,
                        Object arguments0Value_) {
                    if (arguments0Value_ instanceof DynamicObject) {
                        DynamicObject arguments0Value = (DynamicObject) arguments0Value_;
                        if (this.strategy.matches(arguments0Value)) {
                            return true;
                        }
                    }
                    return false;
                }

                /**
                 * Asks the child for a DynamicObject directly to avoid boxing; if it yields
                 * another type, that value is routed down the chain rather than re-evaluating the
                 * child.
                 */
                @Override
                public long executeLong(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The unexpected value has already been computed, so it is passed on
                        // instead of executing the child again.
                        return getNext().executeLong_(frameValue, ex.getResult());
                    }
                    if (this.strategy.matches(arguments0Value_)) {
                        return this.root.hash(frameValue, arguments0Value_, this.strategy, toHashNode);
                    }
                    // A DynamicObject whose storage no longer matches this strategy is handed to
                    // later specializations.
                    return getNext().executeLong_(frameValue, arguments0Value_);
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value_) {
                    if (arguments0Value_ instanceof DynamicObject) {
                        DynamicObject arguments0Value = (DynamicObject) arguments0Value_;
                        if (this.strategy.matches(arguments0Value)) {
                            return this.root.hash(frameValue, arguments0Value, this.strategy, toHashNode);
                        }
                    }
                    return getNext().executeLong_(frameValue, arguments0Value_);
                }

                static BaseNode_ create(HashNodeGen root, ArrayStrategy strategy,
                        CallDispatchHeadNode toHashNode) {
                    return new HashNode_(root, strategy, toHashNode);
                }
            }
        }
    }

    @GeneratedBy(ArrayNodes.IncludeNode.class)
    public static final class IncludeNodeFactory implements NodeFactory<ArrayNodes.IncludeNode> {

        private static IncludeNodeFactory includeNodeFactoryInstance;

        private IncludeNodeFactory() {
        }

        @Override
        public Class<ArrayNodes.IncludeNode> getNodeClass() {
            return ArrayNodes.IncludeNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class<?>[] {RubyNode.class, RubyNode.class });
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(new Class<?>[] {RubyNode[].class }));
        }

        @Override
        public ArrayNodes.IncludeNode createNode(Object... arguments) {
            // One argument is accepted: a RubyNode array or null. A null array leaves every child
            // null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ArrayNodes.IncludeNode> getInstance() {
            // Lazy singleton without synchronization: two threads may each create an instance,
            // which does no harm because the factory keeps no state.
            if (includeNodeFactoryInstance == null) {
                includeNodeFactoryInstance = new IncludeNodeFactory();
            }
            return includeNodeFactoryInstance;
        }

        public static ArrayNodes.IncludeNode create(RubyNode[] arguments) {
            return new IncludeNodeFactory.IncludeNodeGen(arguments);
        }

        @GeneratedBy(ArrayNodes.IncludeNode.class)
        public static final class IncludeNodeGen extends ArrayNodes.IncludeNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private BaseNode_ specialization_;

            private IncludeNodeGen(RubyNode[] arguments) {
                // Missing entries leave their child null rather than throwing, so a short array
                // builds the node but fails when that child is executed.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override()
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override()
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override()
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            @Override()
            public boolean executeBoolean(VirtualFrame frameValue) {
                return this.specialization_.executeBoolean(frameValue);
            }

            @Override()
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.IncludeNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected IncludeNodeGen root;

                BaseNode_(IncludeNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (IncludeNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {this.root.arguments0_, this.root.arguments1_ };
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeBoolean_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    return executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public boolean executeBoolean(VirtualFrame frameValue) {
                    // The include result is boxed in execute and unboxed here; every include path
                    // returns a boolean, so the cast holds.
                    return (Boolean) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        ArrayStrategy strategy1 = ArrayStrategy.of(arguments0Value_);
                        // The strategy is read from the array itself, so a node is made only for
                        // the storage the receiver has when it is first seen; other arrays later
                        // go down the chain.
                        if (strategy1.matches(arguments0Value_)) {
                            SpecializationNode s = IncludeNode_.create(root, strategy1);
                            // At most 25 include specializations of the same kind, one per array
                            // strategy, are kept in the chain; past that the call yields nothing
                            // from here, so no further strategy-specific node is added.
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

            @GeneratedBy(ArrayNodes.IncludeNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(IncludeNodeGen root) {
                    // The uninitialized node takes index Integer.MAX_VALUE so it always sits last
                    // in the chain; reaching it means no existing specialization matched.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return (Boolean) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IncludeNodeGen root) {
                    return new IncludeNodeFactory.IncludeNodeGen.UninitializedNode_(root);
                }

            }

            @GeneratedBy(ArrayNodes.IncludeNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(IncludeNodeGen root) {
                    // The polymorphic head takes index 0 so it sits in front of every
                    // specialization and just forwards to the next node.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    return getNext().executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().executeBoolean_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IncludeNodeGen root) {
                    return new IncludeNodeFactory.IncludeNodeGen.PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "include(VirtualFrame, DynamicObject, Object, ArrayStrategy)", value = ArrayNodes.IncludeNode.class)
            private static final class IncludeNode_ extends BaseNode_ {

                private final ArrayStrategy strategy;

                IncludeNode_(IncludeNodeGen root, ArrayStrategy strategy) {
                    super(root, 1);
                    this.strategy = strategy;
                }

                /**
                 * Two include nodes count as the same when this node's strategy already matches
                 * the array, so no duplicate is added for a strategy already in the chain.
                 */
                @Override
                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (this.strategy.matches(arguments0Value_)) {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.root.arguments1_.execute(frameValue);
                        return getNext().executeBoolean_(frameValue, ex.getResult(), arguments1Value);
                    }
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    // A strategy mismatch is not an error; a later node in the chain, or a new
                    // specialization, handles the array.
                    if (this.strategy.matches(arguments0Value_)) {
                        return this.root.include(frameValue, arguments0Value_, arguments1Value_, strategy);
                    } else {
                        return getNext().executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                    }
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (this.strategy.matches(arguments0Value_)) {
                            return this.root.include(frameValue, arguments0Value_, arguments1Value, strategy);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IncludeNodeGen root, ArrayStrategy strategy) {
                    return new IncludeNodeFactory.IncludeNodeGen.IncludeNode_(root, strategy);
                }

            }

        }

    }

    @GeneratedBy(ArrayNodes.InitializeNode.class)
    public static final class InitializeNodeFactory implements NodeFactory<ArrayNodes.InitializeNode> {

        private static InitializeNodeFactory initializeNodeFactoryInstance;

        private InitializeNodeFactory() {
        }

        @Override
        public Class<ArrayNodes.InitializeNode> getNodeClass() {
            return ArrayNodes.InitializeNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class<?>[] {RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class });
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(new Class<?>[] {RubyNode[].class }));
        }

        @Override
        public ArrayNodes.InitializeNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ArrayNodes.InitializeNode> getInstance() {
            if (initializeNodeFactoryInstance == null) {
                initializeNodeFactoryInstance = new InitializeNodeFactory();
            }
            return initializeNodeFactoryInstance;
        }

        public static ArrayNodes.InitializeNode create(RubyNode[] arguments) {
            return new InitializeNodeFactory.InitializeNodeGen(arguments);
        }

        /**
         * Node for Array initialize with four child arguments: the receiver, a size or source, a
         * fill value and a block. Each specialization below is a link in a chain, and a node
         * passes any input its guards reject to getNext().
         */
        @GeneratedBy(ArrayNodes.InitializeNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class InitializeNodeGen extends ArrayNodes.InitializeNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @Node.Child private RubyNode arguments3_;
            @Node.Child private BaseNode_ specialization_;

            private InitializeNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override()
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override()
            public DynamicObject executeInitialize(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                return this.specialization_.executeDynamicObject1(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
            }

            @Override()
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override()
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            @Override()
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                return this.specialization_.executeDynamicObject0(frameValue);
            }

            @Override()
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            private static DynamicObject expectDynamicObject(Object value) throws UnexpectedResultException {
                if (value instanceof DynamicObject) {
                    return (DynamicObject) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            @GeneratedBy(ArrayNodes.InitializeNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected InitializeNodeGen root;

                BaseNode_(InitializeNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (InitializeNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {this.root.arguments0_, this.root.arguments1_, this.root.arguments2_, this.root.arguments3_ };
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value);

                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Every initialize specialization returns the array it set up, so the cast to
                    // DynamicObject holds for the execute_ result.
                    return (DynamicObject) execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = this.root.arguments2_.execute(frameValue);
                    Object arguments3Value_ = this.root.arguments3_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public DynamicObject executeDynamicObject0(VirtualFrame frameValue) throws UnexpectedResultException {
                    // The generic result is checked here, and a non-DynamicObject comes back
                    // through UnexpectedResultException carrying the value.
                    return InitializeNodeGen.expectDynamicObject(execute(frameValue));
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        // With no size and no value the block alone decides the node: no block
                        // means plain initialize, a block object means block only.
                        if (arguments1Value instanceof NotProvided && arguments2Value instanceof NotProvided) {
                            if (arguments3Value instanceof NotProvided) {
                                return InitializeNoArgsNode_.create(root);
                            }
                            if (arguments3Value instanceof DynamicObject) {
                                return InitializeOnlyBlockNode_.create(root);
                            }
                        }
                        if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value);
                            if (arguments1Value_ < 0) {
                                return InitializeNegativeIntSizeNode_.create(root, arguments1Value);
                            }
                        }
                        if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value);
                            if (arguments1Value_ < 0) {
                                return InitializeNegativeLongSizeNode_.create(root, arguments1Value);
                            }
                        }
                        if (arguments3Value instanceof NotProvided) {
                            if (arguments2Value instanceof NotProvided) {
                                if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                                    long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value);
                                    // Any long at or above Integer.MAX_VALUE with no value and no
                                    // block gets its own node before the plain size case; an int
                                    // can never reach this bound, so only long inputs match here,
                                    // and sizes from 0 up to Integer.MAX_VALUE - 1 fall through.
                                    if (arguments1Value_ >= Integer.MAX_VALUE) {
                                        return InitializeSizeTooBigNode_.create(root, arguments1Value);
                                    }
                                }
                                if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                                    int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value);
                                    if (arguments1Value_ >= 0) {
                                        return InitializeWithSizeNoValueNode_.create(root, arguments1Value);
                                    }
                                }
                            }
                            if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                                int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value);
                                ArrayStrategy strategy7 = ArrayStrategy.forValue(arguments2Value);
                                // The strategy comes from the fill value, not from the array; the
                                // value must have been provided and be one the strategy
                                // specializes for. For example, Array.new(3, 0) with an int
                                // strategy can match, while a value the strategy does not
                                // specialize for falls through to the later checks.
                                if (arguments1Value_ >= 0 && RubyGuards.wasProvided(arguments2Value) && strategy7.specializesFor(arguments2Value)) {
                                    // Each new size-and-value specialization gets a fresh binary
                                    // profile, so branch counts are never shared between instances
                                    // built for different strategies.
                                    ConditionProfile needsFill7 = ConditionProfile.createBinaryProfile();
                                    SpecializationNode s = InitializeWithSizeAndValueNode_.create(root, arguments1Value, strategy7, needsFill7);
                                    // Same bound of 25 as the include case: past it, a further
                                    // strategy is not added and this branch yields nothing.
                                    if (countSame(s) < 25) {
                                        return s;
                                    }
                                }
                            }
                            // Catches a size argument that is neither int nor long, such as an
                            // object that still needs converting, when a fill value is present;
                            // only reached with no block.
                            if (RubyGuards.wasProvided(arguments1Value) && !RubyGuards.isInteger(arguments1Value) && !RubyGuards
                                            .isLong(arguments1Value) && RubyGuards.wasProvided(arguments2Value)) {
                                return InitializeSizeOtherNode_.create(root);
                            }
                        }
                        // A block with a non-negative int size builds the array element by
                        // element; a fill value, if present, does not stop this match.
                        if (RubyTypesGen.isImplicitInteger(arguments1Value) && arguments3Value instanceof DynamicObject) {
                            int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value);
                            if (arguments1Value_ >= 0) {
                                ArrayBuilderNode arrayBuilder9 = ArrayBuilderNode.create();
                                return InitializeBlockNode_.create(root, arguments1Value, arrayBuilder9);
                            }
                        }
                        if (arguments2Value instanceof NotProvided) {
                            if (arguments1Value instanceof DynamicObject) {
                                DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                                if (RubyGuards.isRubyArray(arguments1Value_)) {
                                    // The replace node is created once, when this specialization
                                    // is chosen, and kept with it, so later copies from arrays
                                    // reuse the same node.
                                    ArrayNodes.ReplaceNode replaceNode10 = root.createReplaceNode();
                                    return InitializeFromArrayNode_.create(root, replaceNode10);
                                }
                            }
                            // The last case is a single non-integer, non-array argument with no
                            // value and no block; anything not matched by any branch leaves
                            // createNext returning null.
                            if (arguments3Value instanceof NotProvided && !RubyGuards.isInteger(arguments1Value) && !RubyGuards
                                            .isLong(arguments1Value) && RubyGuards.wasProvided(arguments1Value) && !RubyGuards.isRubyArray(arguments1Value)) {
                                return InitializeNode_.create(root);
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

                /**
                 * Reads the size as a long when the caller expects one: a recorded int is widened
                 * with promoteToLong; for any other type the generic value must convert implicitly
                 * to long or UnexpectedResultException is thrown.
                 */
                protected final long executeArguments1Long_(Frame frameValue, Class<?> arguments1ImplicitType) throws UnexpectedResultException {
                    if (arguments1ImplicitType == long.class) {
                        return this.root.arguments1_.executeLong((VirtualFrame) frameValue);
                    } else if (arguments1ImplicitType == int.class) {
                        return RubyTypes.promoteToLong(this.root.arguments1_.executeInteger((VirtualFrame) frameValue));
                    }
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return RubyTypesGen.expectImplicitLong(arguments1Value_, arguments1ImplicitType);
                }

                protected final Object executeArguments1_(Frame frameValue) {
                    // arguments1Type_ records how the size argument was seen first: int, long, or
                    // Object. It starts null; the first execution evaluates the child generically,
                    // records the type from the result, and deoptimizes so compiled code sees the
                    // fixed type.
                    Class<?> arguments1Type_ = this.root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return this.root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == long.class) {
                            return this.root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments1_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                this.root.arguments1Type_ = _type;
                            }
                        } else {
                            return this.root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(ArrayNodes.InitializeNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(InitializeNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new InitializeNodeFactory.InitializeNodeGen.UninitializedNode_(root);
                }

            }

            @GeneratedBy(ArrayNodes.InitializeNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(InitializeNodeGen root) {
                    // The integers passed to super differ for each specialization (0 to 5 in this
                    // class). InitializeNegativeIntSizeNode_ uses 3 and
                    // InitializeNegativeLongSizeNode_ uses 4, so the int check is given a lower
                    // number than the long check.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // polymorphicMerge wraps the result of the normal merge so that a new
                    // specialization joins this chain instead of replacing the existing ones.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // The polymorphic head does no matching of its own. Every call is delegated to
                    // the first specialization in the chain.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "initializeNoArgs(DynamicObject, NotProvided, NotProvided, NotProvided)", value = ArrayNodes.InitializeNode.class)
            private static final class InitializeNoArgsNode_ extends BaseNode_ {

                InitializeNoArgsNode_(InitializeNodeGen root) {
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value_, Object arguments2Value_, Object arguments3Value_) {
                    // The zero-argument form matches only when all three trailing arguments are
                    // NotProvided. A size, a fill value or a block sends the call on to the next
                    // node.
                    if ((arguments1Value_ instanceof NotProvided) && (arguments2Value_ instanceof NotProvided) && (arguments3Value_ instanceof NotProvided)) {
                        NotProvided arguments1Value = (NotProvided) arguments1Value_;
                        NotProvided arguments2Value = (NotProvided) arguments2Value_;
                        NotProvided arguments3Value = (NotProvided) arguments3Value_;
                        return root.initializeNoArgs(arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                    }
                    return getNext().executeDynamicObject1(frameValue, arguments0Value, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_, Object arguments3Value_) {
                    if ((arguments0Value_ instanceof DynamicObject) && (arguments1Value_ instanceof NotProvided) && (arguments2Value_ instanceof NotProvided) && (arguments3Value_ instanceof NotProvided)) {
                        DynamicObject arguments0Value = (DynamicObject) arguments0Value_;
                        NotProvided arguments1Value = (NotProvided) arguments1Value_;
                        NotProvided arguments2Value = (NotProvided) arguments2Value_;
                        NotProvided arguments3Value = (NotProvided) arguments3Value_;
                        return root.initializeNoArgs(arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new InitializeNoArgsNode_(root);
                }

            }

            @GeneratedBy(methodName = "initializeOnlyBlock(DynamicObject, NotProvided, NotProvided, DynamicObject)", value = ArrayNodes.InitializeNode.class)
            private static final class InitializeOnlyBlockNode_ extends BaseNode_ {

                InitializeOnlyBlockNode_(InitializeNodeGen root) {
                    super(root, 2);
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value_, Object arguments2Value_, Object arguments3Value_) {
                    // Matches an absent size and fill with a block present. The block is only
                    // tested for being a DynamicObject, not for any further kind.
                    if ((arguments1Value_ instanceof NotProvided) && (arguments2Value_ instanceof NotProvided) && (arguments3Value_ instanceof DynamicObject)) {
                        NotProvided arguments1Value = (NotProvided) arguments1Value_;
                        NotProvided arguments2Value = (NotProvided) arguments2Value_;
                        DynamicObject arguments3Value = (DynamicObject) arguments3Value_;
                        return root.initializeOnlyBlock(arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                    }
                    return getNext().executeDynamicObject1(frameValue, arguments0Value, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_, Object arguments3Value_) {
                    if ((arguments0Value_ instanceof DynamicObject) && (arguments1Value_ instanceof NotProvided) && (arguments2Value_ instanceof NotProvided) && (arguments3Value_ instanceof DynamicObject)) {
                        DynamicObject arguments0Value = (DynamicObject) arguments0Value_;
                        NotProvided arguments1Value = (NotProvided) arguments1Value_;
                        NotProvided arguments2Value = (NotProvided) arguments2Value_;
                        DynamicObject arguments3Value = (DynamicObject) arguments3Value_;
                        return root.initializeOnlyBlock(arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new InitializeOnlyBlockNode_(root);
                }

            }

            @GeneratedBy(methodName = "initializeNegativeIntSize(DynamicObject, int, Object, Object)", value = ArrayNodes.InitializeNode.class)
            private static final class InitializeNegativeIntSizeNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                InitializeNegativeIntSizeNode_(InitializeNodeGen root, Object arguments1Value_) {
                    super(root, 3);
                    // The implicit source type of the size argument is recorded at creation time.
                    // Later sizes only match this node if they have the same source type; a value
                    // of another type goes to the next node even if it is negative.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value_);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes count as the same specialization only if their recorded implicit
                    // types also match. This lets separate instances exist for different source
                    // types of the size argument.
                    return super.isSame(other) && this.arguments1ImplicitType == ((InitializeNegativeIntSizeNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // The generic entry point reuses the typed path. If that path ends up
                    // producing a non-DynamicObject result, the value carried by the
                    // UnexpectedResultException is returned unchanged.
                    try {
                        return executeDynamicObject0(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public DynamicObject executeDynamicObject0(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value;
                    try {
                        arguments0Value = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        Object arguments3Value = root.arguments3_.execute(frameValue);
                        // expectDynamicObject rethrows as UnexpectedResultException when the next
                        // node returns something other than a DynamicObject. The caller's typed
                        // entry point expects that behavior.
                        return expectDynamicObject(getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value));
                    }
                    int arguments1Value;
                    try {
                        // The implicit type is fixed when the node is created. When the first size
                        // seen was a plain int, the child is asked directly for an int. Any other
                        // source type is read as an Object and converted by expectImplicitInteger,
                        // which throws UnexpectedResultException on a mismatch.
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value_ = executeArguments1_(frameValue);
                            arguments1Value = RubyTypesGen.expectImplicitInteger(arguments1Value_, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        Object arguments3Value = root.arguments3_.execute(frameValue);
                        return expectDynamicObject(getNext().execute_(frameValue, arguments0Value, ex.getResult(), arguments2Value, arguments3Value));
                    }
                    Object arguments2Value = root.arguments2_.execute(frameValue);
                    Object arguments3Value = root.arguments3_.execute(frameValue);
                    // Runs only after all four children have been evaluated, so each child runs
                    // exactly once per call whether this branch is taken or not. A size of 0 or
                    // more is not handled here and falls through to the next specialization with
                    // the already computed values.
                    if (arguments1Value < 0    ) {
                        return root.initializeNegativeIntSize(arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                    }
                    return expectDynamicObject(getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value));
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value_, Object arguments2Value, Object arguments3Value) {
                    // Used when the receiver is already known to be a DynamicObject. Only the size
                    // is checked and converted here; arguments 2 and 3 are passed through untyped.
                    if (RubyTypesGen.isImplicitInteger(arguments1Value_, this.arguments1ImplicitType)) {
                        int arguments1Value = RubyTypesGen.asImplicitInteger(arguments1Value_, this.arguments1ImplicitType);
                        if (arguments1Value < 0    ) {
                            return root.initializeNegativeIntSize(arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                        }
                    }
                    return getNext().executeDynamicObject1(frameValue, arguments0Value, arguments1Value_, arguments2Value, arguments3Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value, Object arguments3Value) {
                    // This is the slow-path entry with fully boxed values. The receiver type and
                    // the size conversion are both checked before the negative test. Any mismatch
                    // goes to the next node with the original objects.
                    if ((arguments0Value_ instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments1Value_, this.arguments1ImplicitType)) {
                        DynamicObject arguments0Value = (DynamicObject) arguments0Value_;
                        int arguments1Value = RubyTypesGen.asImplicitInteger(arguments1Value_, this.arguments1ImplicitType);
                        if (arguments1Value < 0    ) {
                            return root.initializeNegativeIntSize(arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(InitializeNodeGen root, Object arguments1Value_) {
                    return new InitializeNegativeIntSizeNode_(root, arguments1Value_);
                }

            }

            @GeneratedBy(methodName = "initializeNegativeLongSize(DynamicObject, long, Object, Object)", value = ArrayNodes.InitializeNode.class)
            private static final class InitializeNegativeLongSizeNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                InitializeNegativeLongSizeNode_(InitializeNodeGen root, Object arguments1Value_) {
                    super(root, 4);
                    // The long variant records which implicit long source type created it. Values
                    // of other source types miss this node and are passed down the chain.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value_);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments1ImplicitType == ((InitializeNegativeLongSizeNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeDynamicObject0(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public DynamicObject executeDynamicObject0(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value;
                    try {
                        arguments0Value = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        Object arguments3Value = root.arguments3_.execute(frameValue);
                        return expectDynamicObject(getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value));
                    }
                    long arguments1Value;
                    try {
                        arguments1Value = executeArguments1Long_(frameValue, this.arguments1ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        Object arguments3Value = root.arguments3_.execute(frameValue);
                        return expectDynamicObject(getNext().execute_(frameValue, arguments0Value, ex.getResult(), arguments2Value, arguments3Value));
                    }
                    Object arguments2Value = root.arguments2_.execute(frameValue);
                    Object arguments3Value = root.arguments3_.execute(frameValue);
                    if (arguments1Value < 0    ) {
                        return root.initializeNegativeLongSize(arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                    }
                    return expectDynamicObject(getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value));
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value_, Object arguments2Value, Object arguments3Value) {
                    if (RubyTypesGen.isImplicitLong(arguments1Value_, this.arguments1ImplicitType)) {
                        long arguments1Value = RubyTypesGen.asImplicitLong(arguments1Value_, this.arguments1ImplicitType);
                        if (arguments1Value < 0    ) {
                            return root.initializeNegativeLongSize(arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                        }
                    }
                    return getNext().executeDynamicObject1(frameValue, arguments0Value, arguments1Value_, arguments2Value, arguments3Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value, Object arguments3Value) {
                    if ((arguments0Value_ instanceof DynamicObject) && RubyTypesGen.isImplicitLong(arguments1Value_, this.arguments1ImplicitType)) {
                        DynamicObject arguments0Value = (DynamicObject) arguments0Value_;
                        long arguments1Value = RubyTypesGen.asImplicitLong(arguments1Value_, this.arguments1ImplicitType);
                        if (arguments1Value < 0    ) {
                            return root.initializeNegativeLongSize(arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(InitializeNodeGen root, Object arguments1Value_) {
                    return new InitializeNegativeLongSizeNode_(root, arguments1Value_);
                }

            }

            @GeneratedBy(methodName = "initializeSizeTooBig(DynamicObject, long, NotProvided, NotProvided)", value = ArrayNodes.InitializeNode.class)
            private static final class InitializeSizeTooBigNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                InitializeSizeTooBigNode_(InitializeNodeGen root, Object arguments1Value_) {
                    super(root, 5);
                    // This records the implicit long source type in the same way as the negative
                    // long size node. The two nodes share a source type but test different size
                    // ranges.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value_);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments1ImplicitType == ((InitializeSizeTooBigNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeDynamicObject0(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public DynamicObject executeDynamicObject0(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value;
                    try {
                        arguments0Value = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        Object arguments3Value = root.arguments3_.execute(frameValue);
                        return expectDynamicObject(getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value));
                    }
                    long arguments1Value;
                    try {
                        arguments1Value = executeArguments1Long_(frameValue, this.arguments1ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        Object arguments3Value = root.arguments3_.execute(frameValue);
                        return expectDynamicObject(getNext().execute_(frameValue, arguments0Value, ex.getResult(), arguments2Value, arguments3Value));
                    }
                    // Unlike the negative-size specializations, this one matches only when the
                    // third and fourth arguments are NotProvided. A size that is too big but comes
                    // with a fill value or a block is passed on down the chain.
                    NotProvided arguments2Value;
                    try {
                        arguments2Value = root.arguments2_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments3Value = root.arguments3_.execute(frameValue);
                        return expectDynamicObject(getNext().execute_(frameValue, arguments0Value, arguments1Value, ex.getResult(), arguments3Value));
                    }
                    NotProvided arguments3Value;
                    try {
                        arguments3Value = root.arguments3_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return expectDynamicObject(getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, ex.getResult()));
                    }
                    // The bound is inclusive: a size of exactly Integer.MAX_VALUE (2147483647) is
                    // also routed to initializeSizeTooBig, while 2147483646 falls through to the
                    // next specialization.
                    if (arguments1Value >= Integer.MAX_VALUE    ) {
                        return root.initializeSizeTooBig(arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                    }
                    return expectDynamicObject(getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value));
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value_, Object arguments2Value_, Object arguments3Value_) {
                    // All three conditions must hold: a long-convertible size of the recorded type
                    // and two NotProvided trailing arguments. Only then is the size limit tested.
                    if (RubyTypesGen.isImplicitLong(arguments1Value_, this.arguments1ImplicitType) && (arguments2Value_ instanceof NotProvided) && (arguments3Value_ instanceof NotProvided)) {
                        long arguments1Value = RubyTypesGen.asImplicitLong(arguments1Value_, this.arguments1ImplicitType);
                        NotProvided arguments2Value = (NotProvided) arguments2Value_;
                        NotProvided arguments3Value = (NotProvided) arguments3Value_;
                        if (arguments1Value >= Integer.MAX_VALUE    ) {
                            return root.initializeSizeTooBig(arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                        }
                    }
                    return getNext().executeDynamicObject1(frameValue, arguments0Value, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_, Object arguments3Value_) {
                    if ((arguments0Value_ instanceof DynamicObject) && RubyTypesGen.isImplicitLong(arguments1Value_, this.arguments1ImplicitType) && (arguments2Value_ instanceof NotProvided) && (arguments3Value_ instanceof NotProvided)) {
                        DynamicObject arguments0Value = (DynamicObject) arguments0Value_;
                        long arguments1Value = RubyTypesGen.asImplicitLong(arguments1Value_, this.arguments1ImplicitType);
                        NotProvided arguments2Value = (NotProvided) arguments2Value_;
                        NotProvided arguments3Value = (NotProvided) arguments3Value_;
                        if (arguments1Value >= Integer.MAX_VALUE    ) {
                            return root.initializeSizeTooBig(arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                static BaseNode_ create(InitializeNodeGen root, Object arguments1Value_) {
                    return new InitializeSizeTooBigNode_(root, arguments1Value_);
                }

            }

            @GeneratedBy(methodName = "initializeWithSizeNoValue(DynamicObject, int, NotProvided, NotProvided)", value = ArrayNodes.InitializeNode.class)
            private static final class InitializeWithSizeNoValueNode_ extends ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen.BaseNode_ {

                /**
                 * The implicit integer type seen when this specialization was created; later
                 * executions must see the same type or fall through to the next node.
                 */
                private final Class<?> sizeImplicitType;

                InitializeWithSizeNoValueNode_(ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen root, Object sizeObject) {
                    // The number passed to super identifies this specialization within the chain;
                    // the others use 7, 8, 9 and 10.
                    super(root, 6);
                    this.sizeImplicitType = RubyTypesGen.getImplicitIntegerClass(sizeObject);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes of this kind count as the same only if they also agree on the
                    // implicit integer type of the size, so one built for int is not reused for a
                    // long.
                    return super.isSame(other) && sizeImplicitType == ((ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen.InitializeWithSizeNoValueNode_) other).sizeImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        // A result that is not a DynamicObject arrives as an
                        // UnexpectedResultException and is returned as a plain Object.
                        return executeDynamicObject0(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public DynamicObject executeDynamicObject0(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arrayObject_;
                    try {
                        arrayObject_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object sizeObject = executeArguments1_(frameValue);
                        Object valueObject = root.arguments2_.execute(frameValue);
                        Object blockObject = root.arguments3_.execute(frameValue);
                        return InitializeNodeGen.expectDynamicObject(getNext().execute_(frameValue, ex.getResult(), sizeObject, valueObject, blockObject));
                    }
                    int sizeValue;
                    try {
                        // When the recorded type is int the size child is run without boxing. Any
                        // other implicit type is run generically and then converted to an int.
                        if (sizeImplicitType == int.class) {
                            sizeValue = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object sizeObject = executeArguments1_(frameValue);
                            sizeValue = RubyTypesGen.expectImplicitInteger(sizeObject, sizeImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object valueObject = root.arguments2_.execute(frameValue);
                        Object blockObject = root.arguments3_.execute(frameValue);
                        return InitializeNodeGen.expectDynamicObject(getNext().execute_(frameValue, arrayObject_, ex.getResult(), valueObject, blockObject));
                    }
                    NotProvided valueValue;
                    try {
                        valueValue = root.arguments2_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object blockObject = root.arguments3_.execute(frameValue);
                        return InitializeNodeGen.expectDynamicObject(getNext().execute_(frameValue, arrayObject_, sizeValue, ex.getResult(), blockObject));
                    }
                    NotProvided blockValue;
                    try {
                        blockValue = root.arguments3_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return InitializeNodeGen.expectDynamicObject(getNext().execute_(frameValue, arrayObject_, sizeValue, valueValue, ex.getResult()));
                    }
                    // A negative size fails this guard and goes down the chain rather than
                    // reaching initializeWithSizeNoValue, so that method only ever sees sizes of
                    // zero or more.
                    if (sizeValue >= 0) {
                        return root.initializeWithSizeNoValue(arrayObject_, sizeValue, valueValue, blockValue);
                    }

                    return InitializeNodeGen.expectDynamicObject(getNext().execute_(frameValue, arrayObject_, sizeValue, valueValue, blockValue));
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, DynamicObject arrayObject, Object sizeObject, Object valueObject, Object blockObject) {
                    // The size must convert to int through the same implicit type this node
                    // recorded; a size of any other type goes to the next node.
                    if (!(RubyTypesGen.isImplicitInteger(sizeObject, sizeImplicitType))) {
                        return getNext().executeDynamicObject1(frameValue, arrayObject, sizeObject, valueObject, blockObject);
                    }
                    int sizeValue = RubyTypesGen.asImplicitInteger(sizeObject, sizeImplicitType);
                    if (!(valueObject instanceof NotProvided)) {
                        return getNext().executeDynamicObject1(frameValue, arrayObject, sizeObject, valueObject, blockObject);
                    }
                    NotProvided value = (NotProvided) valueObject;
                    if (!(blockObject instanceof NotProvided)) {
                        return getNext().executeDynamicObject1(frameValue, arrayObject, sizeObject, valueObject, blockObject);
                    }
                    NotProvided block = (NotProvided) blockObject;
                    if (sizeValue >= 0) {
                        return root.initializeWithSizeNoValue(arrayObject, sizeValue, value, block);
                    }

                    return getNext().executeDynamicObject1(frameValue, arrayObject, sizeObject, value, block);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arrayObject, Object sizeObject, Object valueObject, Object blockObject) {
                    if (!(arrayObject instanceof DynamicObject)) {
                        return getNext().execute_(frameValue, arrayObject, sizeObject, valueObject, blockObject);
                    }
                    DynamicObject arrayObject_ = (DynamicObject) arrayObject;
                    if (!(RubyTypesGen.isImplicitInteger(sizeObject, sizeImplicitType))) {
                        return getNext().execute_(frameValue, arrayObject, sizeObject, valueObject, blockObject);
                    }
                    int sizeValue = RubyTypesGen.asImplicitInteger(sizeObject, sizeImplicitType);
                    if (!(valueObject instanceof NotProvided)) {
                        return getNext().execute_(frameValue, arrayObject, sizeObject, valueObject, blockObject);
                    }
                    NotProvided value = (NotProvided) valueObject;
                    if (!(blockObject instanceof NotProvided)) {
                        return getNext().execute_(frameValue, arrayObject, sizeObject, valueObject, blockObject);
                    }
                    NotProvided block = (NotProvided) blockObject;
                    if (sizeValue >= 0) {
                        return root.initializeWithSizeNoValue(arrayObject_, sizeValue, value, block);
                    }

                    // The receiver is already cast here, but it is handed on unchanged to the next
                    // node.
                    return getNext().execute_(frameValue, arrayObject_, sizeObject, value, block);
                }

                static ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen.BaseNode_ create(ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen root, Object sizeObject) {
                    return new ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen.InitializeWithSizeNoValueNode_(root, sizeObject);
                }

            }
            @GeneratedBy(methodName = "initializeWithSizeAndValue(DynamicObject, int, Object, NotProvided, ArrayStrategy, ConditionProfile)", value = ArrayNodes.InitializeNode.class)
            private static final class InitializeWithSizeAndValueNode_ extends ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen.BaseNode_ {

                /**
                 * The array strategy and fill profile are fixed at creation. This node only
                 * handles values the strategy specializes for, and any other value moves on to the
                 * next node.
                 */
                private final ArrayStrategy strategy;
                private final ConditionProfile needsFill;
                private final Class<?> sizeImplicitType;

                InitializeWithSizeAndValueNode_(ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen root, Object sizeObject, ArrayStrategy strategy, ConditionProfile needsFill) {
                    super(root, 7);
                    this.sizeImplicitType = RubyTypesGen.getImplicitIntegerClass(sizeObject);
                    this.strategy = strategy;
                    this.needsFill = needsFill;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && sizeImplicitType == ((ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen.InitializeWithSizeAndValueNode_) other).sizeImplicitType;
                }

                /**
                 * Repeats every guard of this specialization against the given arguments. It
                 * returns true only when all of them hold, so a node already present in the chain
                 * can be matched instead of a new one being added.
                 */
                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arrayObject, Object sizeObject, Object valueObject, Object blockObject) {
                    if (!(arrayObject instanceof DynamicObject)) {
                        return false;
                    }
                    if (!(RubyTypesGen.isImplicitInteger(sizeObject, sizeImplicitType))) {
                        return false;
                    }
                    if (!(blockObject instanceof NotProvided)) {
                        return false;
                    }
                    int sizeValue = RubyTypesGen.asImplicitInteger(sizeObject, sizeImplicitType);
                    if (!(sizeValue >= 0)) {
                        return false;
                    }
                    if (!(RubyGuards.wasProvided(valueObject))) {
                        return false;
                    }
                    if (!(strategy.specializesFor(valueObject))) {
                        return false;
                    }
                    return true;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeDynamicObject0(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public DynamicObject executeDynamicObject0(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arrayObject_;
                    try {
                        arrayObject_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object sizeObject = executeArguments1_(frameValue);
                        Object valueObject = root.arguments2_.execute(frameValue);
                        Object blockObject = root.arguments3_.execute(frameValue);
                        return InitializeNodeGen.expectDynamicObject(getNext().execute_(frameValue, ex.getResult(), sizeObject, valueObject, blockObject));
                    }
                    int sizeValue;
                    try {
                        if (sizeImplicitType == int.class) {
                            sizeValue = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object sizeObject = executeArguments1_(frameValue);
                            sizeValue = RubyTypesGen.expectImplicitInteger(sizeObject, sizeImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object valueObject = root.arguments2_.execute(frameValue);
                        Object blockObject = root.arguments3_.execute(frameValue);
                        return InitializeNodeGen.expectDynamicObject(getNext().execute_(frameValue, arrayObject_, ex.getResult(), valueObject, blockObject));
                    }
                    // The fill value is read as a plain Object because its type is checked later
                    // against the strategy, not by the child.
                    Object valueValue = root.arguments2_.execute(frameValue);
                    NotProvided blockValue;
                    try {
                        blockValue = root.arguments3_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return InitializeNodeGen.expectDynamicObject(getNext().execute_(frameValue, arrayObject_, sizeValue, valueValue, ex.getResult()));
                    }
                    // Three guards in order: the size must not be negative, a value must have been
                    // passed, and the strategy must accept that value. If any one fails, the next
                    // node takes the call.
                    if (sizeValue >= 0) {
                        if (RubyGuards.wasProvided(valueValue)) {
                            if (strategy.specializesFor(valueValue)) {
                                return root.initializeWithSizeAndValue(arrayObject_, sizeValue, valueValue, blockValue, strategy, needsFill);
                            }
                        }
                    }

                    return InitializeNodeGen.expectDynamicObject(getNext().execute_(frameValue, arrayObject_, sizeValue, valueValue, blockValue));
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, DynamicObject arrayObject, Object sizeObject, Object valueObject, Object blockObject) {
                    if (!(RubyTypesGen.isImplicitInteger(sizeObject, sizeImplicitType))) {
                        return getNext().executeDynamicObject1(frameValue, arrayObject, sizeObject, valueObject, blockObject);
                    }
                    int sizeValue = RubyTypesGen.asImplicitInteger(sizeObject, sizeImplicitType);
                    if (!(blockObject instanceof NotProvided)) {
                        return getNext().executeDynamicObject1(frameValue, arrayObject, sizeObject, valueObject, blockObject);
                    }
                    NotProvided block = (NotProvided) blockObject;
                    if (sizeValue >= 0) {
                        if (RubyGuards.wasProvided(valueObject)) {
                            if (strategy.specializesFor(valueObject)) {
                                return root.initializeWithSizeAndValue(arrayObject, sizeValue, valueObject, block, strategy, needsFill);
                            }
                        }
                    }

                    return getNext().executeDynamicObject1(frameValue, arrayObject, sizeObject, valueObject, block);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arrayObject, Object sizeObject, Object valueObject, Object blockObject) {
                    if (!(arrayObject instanceof DynamicObject)) {
                        return getNext().execute_(frameValue, arrayObject, sizeObject, valueObject, blockObject);
                    }
                    DynamicObject arrayObject_ = (DynamicObject) arrayObject;
                    if (!(RubyTypesGen.isImplicitInteger(sizeObject, sizeImplicitType))) {
                        return getNext().execute_(frameValue, arrayObject, sizeObject, valueObject, blockObject);
                    }
                    int sizeValue = RubyTypesGen.asImplicitInteger(sizeObject, sizeImplicitType);
                    if (!(blockObject instanceof NotProvided)) {
                        return getNext().execute_(frameValue, arrayObject, sizeObject, valueObject, blockObject);
                    }
                    NotProvided block = (NotProvided) blockObject;
                    if (sizeValue >= 0) {
                        if (RubyGuards.wasProvided(valueObject)) {
                            if (strategy.specializesFor(valueObject)) {
                                return root.initializeWithSizeAndValue(arrayObject_, sizeValue, valueObject, block, strategy, needsFill);
                            }
                        }
                    }

                    return getNext().execute_(frameValue, arrayObject_, sizeObject, valueObject, block);
                }

                static ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen.BaseNode_ create(ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen root, Object sizeObject, ArrayStrategy strategy, ConditionProfile needsFill) {
                    return new ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen.InitializeWithSizeAndValueNode_(root, sizeObject, strategy, needsFill);
                }

            }
            /**
             * Handles a size that is neither an int nor a long but was passed along with a value,
             * such as an object that needs converting. No block may be given.
             */
            @GeneratedBy(methodName = "initializeSizeOther(VirtualFrame, DynamicObject, Object, Object, NotProvided)", value = ArrayNodes.InitializeNode.class)
            private static final class InitializeSizeOtherNode_ extends ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen.BaseNode_ {

                InitializeSizeOtherNode_(ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen root) {
                    super(root, 8);
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, DynamicObject arrayObject, Object sizeObject, Object valueObject, Object blockObject) {
                    if (!(blockObject instanceof NotProvided)) {
                        return getNext().executeDynamicObject1(frameValue, arrayObject, sizeObject, valueObject, blockObject);
                    }
                    NotProvided block = (NotProvided) blockObject;
                    // Int and long sizes are left to the integer specializations, including a
                    // negative int or a long that did not fit in int.
                    if (RubyGuards.wasProvided(sizeObject)) {
                        if (!(RubyGuards.isInteger(sizeObject))) {
                            if (!(RubyGuards.isLong(sizeObject))) {
                                if (RubyGuards.wasProvided(valueObject)) {
                                    return root.initializeSizeOther(frameValue, arrayObject, sizeObject, valueObject, block);
                                }
                            }
                        }
                    }

                    return getNext().executeDynamicObject1(frameValue, arrayObject, sizeObject, valueObject, block);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arrayObject, Object sizeObject, Object valueObject, Object blockObject) {
                    if (!(arrayObject instanceof DynamicObject)) {
                        return getNext().execute_(frameValue, arrayObject, sizeObject, valueObject, blockObject);
                    }
                    DynamicObject arrayObject_ = (DynamicObject) arrayObject;
                    if (!(blockObject instanceof NotProvided)) {
                        return getNext().execute_(frameValue, arrayObject, sizeObject, valueObject, blockObject);
                    }
                    NotProvided block = (NotProvided) blockObject;
                    if (RubyGuards.wasProvided(sizeObject)) {
                        if (!(RubyGuards.isInteger(sizeObject))) {
                            if (!(RubyGuards.isLong(sizeObject))) {
                                if (RubyGuards.wasProvided(valueObject)) {
                                    return root.initializeSizeOther(frameValue, arrayObject_, sizeObject, valueObject, block);
                                }
                            }
                        }
                    }

                    return getNext().execute_(frameValue, arrayObject_, sizeObject, valueObject, block);
                }

                static ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen.BaseNode_ create(ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen root) {
                    return new ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen.InitializeSizeOtherNode_(root);
                }

            }
            @GeneratedBy(methodName = "initializeBlock(VirtualFrame, DynamicObject, int, Object, DynamicObject, ArrayBuilderNode)", value = ArrayNodes.InitializeNode.class)
            private static final class InitializeBlockNode_ extends ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen.BaseNode_ {

                @Child private ArrayBuilderNode arrayBuilder;

                private final Class<?> sizeImplicitType;

                InitializeBlockNode_(ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen root, Object sizeObject, ArrayBuilderNode arrayBuilder) {
                    super(root, 9);
                    this.sizeImplicitType = RubyTypesGen.getImplicitIntegerClass(sizeObject);
                    this.arrayBuilder = arrayBuilder;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && sizeImplicitType == ((ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen.InitializeBlockNode_) other).sizeImplicitType;
                }

                /**
                 * This execute returns Object because initializeBlock's result is not narrowed to
                 * DynamicObject, unlike the other specializations.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arrayObject_;
                    try {
                        arrayObject_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object sizeObject = executeArguments1_(frameValue);
                        Object valueObject = root.arguments2_.execute(frameValue);
                        Object blockObject = root.arguments3_.execute(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), sizeObject, valueObject, blockObject);
                    }
                    int sizeValue;
                    try {
                        if (sizeImplicitType == int.class) {
                            sizeValue = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object sizeObject = executeArguments1_(frameValue);
                            sizeValue = RubyTypesGen.expectImplicitInteger(sizeObject, sizeImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object valueObject = root.arguments2_.execute(frameValue);
                        Object blockObject = root.arguments3_.execute(frameValue);
                        return getNext().execute_(frameValue, arrayObject_, ex.getResult(), valueObject, blockObject);
                    }
                    Object valueValue = root.arguments2_.execute(frameValue);
                    DynamicObject blockValue;
                    try {
                        // A block is expected here as a DynamicObject. Anything else, such as
                        // NotProvided, takes the exception path to the next node.
                        blockValue = root.arguments3_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arrayObject_, sizeValue, valueValue, ex.getResult());
                    }
                    // As in the other size paths, a negative size does not reach initializeBlock
                    // and moves on down the chain.
                    if (sizeValue >= 0) {
                        return root.initializeBlock(frameValue, arrayObject_, sizeValue, valueValue, blockValue, arrayBuilder);
                    }

                    return getNext().execute_(frameValue, arrayObject_, sizeValue, valueValue, blockValue);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arrayObject, Object sizeObject, Object valueObject, Object blockObject) {
                    if (!(arrayObject instanceof DynamicObject)) {
                        return getNext().execute_(frameValue, arrayObject, sizeObject, valueObject, blockObject);
                    }
                    DynamicObject arrayObject_ = (DynamicObject) arrayObject;
                    if (!(RubyTypesGen.isImplicitInteger(sizeObject, sizeImplicitType))) {
                        return getNext().execute_(frameValue, arrayObject, sizeObject, valueObject, blockObject);
                    }
                    int sizeValue = RubyTypesGen.asImplicitInteger(sizeObject, sizeImplicitType);
                    if (!(blockObject instanceof DynamicObject)) {
                        return getNext().execute_(frameValue, arrayObject, sizeObject, valueObject, blockObject);
                    }
                    DynamicObject blockValue = (DynamicObject) blockObject;
                    if (sizeValue >= 0) {
                        return root.initializeBlock(frameValue, arrayObject_, sizeValue, valueObject, blockValue, arrayBuilder);
                    }

                    return getNext().execute_(frameValue, arrayObject, sizeObject, valueObject, blockObject);
                }

                static ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen.BaseNode_ create(ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen root, Object sizeObject, ArrayBuilderNode arrayBuilder) {
                    return new ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen.InitializeBlockNode_(root, sizeObject, arrayBuilder);
                }

            }
            /**
             * Covers initializing from a source Ruby array when no fill value was given. The block
             * argument is passed through without any check.
             */
            @GeneratedBy(methodName = "initializeFromArray(DynamicObject, DynamicObject, NotProvided, Object, ReplaceNode)", value = ArrayNodes.InitializeNode.class)
            private static final class InitializeFromArrayNode_ extends ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen.BaseNode_ {

                /**
                 * Replace node that initializeFromArray uses to copy the contents of the source.
                 */
                @Child private ArrayNodes.ReplaceNode replaceNode;

                InitializeFromArrayNode_(ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen root, ArrayNodes.ReplaceNode replaceNode) {
                    super(root, 10);
                    this.replaceNode = replaceNode;
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, DynamicObject arrayObject, Object sourceObject, Object valueObject, Object blockObject) {
                    if (!(sourceObject instanceof DynamicObject)) {
                        return getNext().executeDynamicObject1(frameValue, arrayObject, sourceObject, valueObject, blockObject);
                    }
                    DynamicObject sourceValue = (DynamicObject) sourceObject;
                    if (!(valueObject instanceof NotProvided)) {
                        return getNext().executeDynamicObject1(frameValue, arrayObject, sourceObject, valueObject, blockObject);
                    }
                    NotProvided value = (NotProvided) valueObject;
                    // A DynamicObject that is not a Ruby array, such as a hash, fails this guard
                    // and goes to the next node.
                    if (!RubyGuards.isRubyArray(sourceValue)) {
                        return getNext().executeDynamicObject1(frameValue, arrayObject, sourceValue, value, blockObject);
                    }
                    return root.initializeFromArray(arrayObject, sourceValue, value, blockObject, replaceNode);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arrayObject, Object sourceObject, Object valueObject, Object blockObject) {
                    if (!(arrayObject instanceof DynamicObject)) {
                        return getNext().execute_(frameValue, arrayObject, sourceObject, valueObject, blockObject);
                    }
                    DynamicObject arrayObject_ = (DynamicObject) arrayObject;
                    if (!(sourceObject instanceof DynamicObject)) {
                        return getNext().execute_(frameValue, arrayObject, sourceObject, valueObject, blockObject);
                    }
                    DynamicObject sourceValue = (DynamicObject) sourceObject;
                    if (!(valueObject instanceof NotProvided)) {
                        return getNext().execute_(frameValue, arrayObject, sourceObject, valueObject, blockObject);
                    }
                    NotProvided value = (NotProvided) valueObject;
                    if (!RubyGuards.isRubyArray(sourceValue)) {
                        return getNext().execute_(frameValue, arrayObject_, sourceValue, value, blockObject);
                    }
                    return root.initializeFromArray(arrayObject_, sourceValue, value, blockObject, replaceNode);
                }

                static ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen.BaseNode_ create(ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen root, ArrayNodes.ReplaceNode replaceNode) {
                    return new ArrayNodesFactory.InitializeNodeFactory.InitializeNodeGen.InitializeFromArrayNode_(root, replaceNode);
                }

            }

            @GeneratedBy(methodName = "initialize(VirtualFrame, DynamicObject, Object, NotProvided, NotProvided)", value = ArrayNodes.InitializeNode.class)
            private static final class InitializeNode_ extends BaseNode_ {

                InitializeNode_(InitializeNodeGen root) {
                    // The index 11 fixes this form's place in the chain relative to the other
                    // forms.
                    super(root, 11);
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // This form handles only one-argument calls. The third and fourth arguments
                    // must both be NotProvided.
                    if ((arguments2Value instanceof NotProvided) && (arguments3Value instanceof NotProvided)) {
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        // The single argument must be provided and must not be an int, a long or
                        // an array. Those values are left to other forms further down the chain.
                        if (!(RubyGuards.isInteger(arguments1Value)) && !(RubyGuards.isLong(arguments1Value)) && RubyGuards.wasProvided(arguments1Value) && !(RubyGuards.isRubyArray(arguments1Value))) {
                            return root.initialize(frameValue, arguments0Value, arguments1Value, arguments2Value_, arguments3Value_);
                        }
                    }
                    return getNext().executeDynamicObject1(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // The generic entry also checks that the receiver is a DynamicObject, because
                    // here it arrives untyped.
                    if ((arguments0Value instanceof DynamicObject) && (arguments2Value instanceof NotProvided) && (arguments3Value instanceof NotProvided)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        if (!(RubyGuards.isInteger(arguments1Value)) && !(RubyGuards.isLong(arguments1Value)) && RubyGuards.wasProvided(arguments1Value) && !(RubyGuards.isRubyArray(arguments1Value))) {
                            return root.initialize(frameValue, arguments0Value_, arguments1Value, arguments2Value_, arguments3Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new InitializeNode_(root);
                }
            }

        }

    }

    @GeneratedBy(ArrayNodes.InitializeCopyNode.class)
    public static final class InitializeCopyNodeFactory implements NodeFactory<ArrayNodes.InitializeCopyNode> {

        private static InitializeCopyNodeFactory initializeCopyNodeFactoryInstance;

        private InitializeCopyNodeFactory() {
        }

        @Override
        public Class<ArrayNodes.InitializeCopyNode> getNodeClass() {
            return ArrayNodes.InitializeCopyNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class[]{RubyNode.class, RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[]{RubyNode.class, RubyNode.class})});
        }

        @Override
        public ArrayNodes.InitializeCopyNode createNode(Object... arguments) {
            // A null element is accepted. Casting null to RubyNode is allowed and yields a null
            // child. Any other count or type is rejected.
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * The factory is created on the first call and the same instance is returned after that.
         */
        public static NodeFactory<ArrayNodes.InitializeCopyNode> getInstance() {
            if (initializeCopyNodeFactoryInstance == null) {
                initializeCopyNodeFactoryInstance = new InitializeCopyNodeFactory();
            }
            return initializeCopyNodeFactoryInstance;
        }

        public static ArrayNodes.InitializeCopyNode create(RubyNode self, RubyNode from) {
            return new InitializeCopyNodeGen(self, from);
        }

        @GeneratedBy(ArrayNodes.InitializeCopyNode.class)
        public static final class InitializeCopyNodeGen extends ArrayNodes.InitializeCopyNode implements SpecializedNode {

            @Node.Child private RubyNode self_;
            @Node.Child private RubyNode from_;
            @Node.Child private BaseNode_ specialization_;

            private InitializeCopyNodeGen(RubyNode self, RubyNode from) {
                self_ = self;
                // from is wrapped once at construction by coerceOtherToAry. Every execution
                // therefore sees its value after that coercion.
                from_ = coerceOtherToAry(from);
                specialization_ = UninitializedNode_.create(this);
            }

            /**
             * The cost reported is that of the current head of the specialization chain.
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
                // Void execution still evaluates every child and the specialization. Only the
                // result is discarded.
                specialization_.executeVoid(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After copying, updateRoot repoints every specialization node's root at the copy.
                // Without it the copy would dispatch to the original node's children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.InitializeCopyNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * root is compilation-final. It only changes through setRoot when the tree is
                 * copied.
                 */
                @CompilerDirectives.CompilationFinal protected InitializeCopyNodeGen root;

                BaseNode_(InitializeCopyNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (InitializeCopyNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The order must match the order of values given to acceptAndExecute and
                    // createNext: self first, then from.
                    return new Node[]{root.self_, root.from_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object selfValue, Object fromValue) {
                    // The frame is cast to VirtualFrame. Callers of acceptAndExecute must pass
                    // one.
                    return executeDynamicObject_((VirtualFrame) frameValue, selfValue, fromValue);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object selfValue, Object fromValue);

                public Object execute(VirtualFrame frameValue) {
                    // self is always evaluated before from, which preserves the left-to-right
                    // order of the arguments.
                    Object selfValue_ = root.self_.execute(frameValue);
                    Object fromValue_ = root.from_.execute(frameValue);
                    return executeDynamicObject_(frameValue, selfValue_, fromValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object selfValue, Object fromValue) {
                    // Both values must be DynamicObjects. Otherwise null is returned and no
                    // specialization is cached.
                    if ((selfValue instanceof DynamicObject) && (fromValue instanceof DynamicObject)) {
                        // A single ReplaceNode is built when this specialization is chosen and
                        // kept as its child. It is reused for every later copy through this node.
                        ArrayNodes.ReplaceNode replaceNode1 = root.createReplaceNode();
                        return InitializeCopyNode_.create(root, replaceNode1);
                    }
                    return null;
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(ArrayNodes.InitializeCopyNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(InitializeCopyNodeGen root) {
                    // Integer.MAX_VALUE orders the uninitialized node after every real
                    // specialization, so it always ends the chain. Reaching it triggers
                    // specialization for the current values.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object selfValue, Object fromValue) {
                    return (DynamicObject) uninitialized(frameValue, selfValue, fromValue);
                }

                static BaseNode_ create(InitializeCopyNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(methodName = "initializeCopy(DynamicObject, DynamicObject, ReplaceNode)", value = ArrayNodes.InitializeCopyNode.class)
            private static final class InitializeCopyNode_ extends BaseNode_ {

                @Node.Child private ArrayNodes.ReplaceNode replaceNode;

                InitializeCopyNode_(InitializeCopyNodeGen root, ArrayNodes.ReplaceNode replaceNode) {
                    super(root, 1);
                    this.replaceNode = replaceNode;
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object selfValue, Object fromValue) {
                    // Even after specialization, the types are re-checked on every call. Values of
                    // any other type go on down the chain.
                    if ((selfValue instanceof DynamicObject) && (fromValue instanceof DynamicObject)) {
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        DynamicObject fromValue_ = (DynamicObject) fromValue;
                        return root.initializeCopy(selfValue_, fromValue_, replaceNode);
                    }
                    return getNext().executeDynamicObject_(frameValue, selfValue, fromValue);
                }

                static BaseNode_ create(InitializeCopyNodeGen root, ArrayNodes.ReplaceNode replaceNode) {
                    return new InitializeCopyNode_(root, replaceNode);
                }
            }
        }
    }
    @GeneratedBy(ArrayNodes.InjectNode.class)
    public static final class InjectNodeFactory implements NodeFactory<ArrayNodes.InjectNode>
    {

        private static InjectNodeFactory injectNodeFactoryInstance;

        private InjectNodeFactory() {
        }

        @Override
        public Class<ArrayNodes.InjectNode> getNodeClass() {
            return ArrayNodes.InjectNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class[]{RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[]{RubyNode[].class})});
        }

        @Override
        public ArrayNodes.InjectNode createNode(Object... arguments) {
            // A single RubyNode[] is expected; a null array is accepted and passed on.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * The instance is created on first use and then reused.
         */
        public static NodeFactory<ArrayNodes.InjectNode> getInstance() {
            if (injectNodeFactoryInstance == null) {
                injectNodeFactoryInstance = new InjectNodeFactory();
            }
            return injectNodeFactoryInstance;
        }

        public static ArrayNodes.InjectNode create(RubyNode[] arguments) {
            return new InjectNodeGen(arguments);
        }

        @GeneratedBy(ArrayNodes.InjectNode.class)
        public static final class InjectNodeGen extends ArrayNodes.InjectNode implements SpecializedNode
        {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @Node.Child private RubyNode arguments3_;
            @Node.Child private BaseNode_ specialization_;

            private InjectNodeGen(RubyNode[] arguments) {
                // Arguments beyond the array's length, or all of them when it is null, leave the
                // matching child null.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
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
                // updateRoot repoints the copied specialization chain at the copied node, not the
                // original.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.InjectNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * root is compilation-final and only reassigned through setRoot after a deep copy.
                 */
                @CompilerDirectives.CompilationFinal protected InjectNodeGen root;

                BaseNode_(InjectNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (InjectNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The child order here must match the argument order used by execute and
                    // createNext.
                    return new Node[]{root.arguments0_, root.arguments1_, root.arguments2_, root.arguments3_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // The frame is cast to VirtualFrame, so a materialized frame of another kind
                    // would fail here.
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value);

                public Object execute(VirtualFrame frameValue) {
                    // The four arguments are evaluated strictly in order, 0 to 3, before any
                    // specialization check runs.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = root.arguments2_.execute(frameValue);
                    Object arguments3Value_ = root.arguments3_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // The result is computed and discarded, so side effects of the children and
                    // the block still happen.
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if ((arguments2Value instanceof NotProvided) && (arguments3Value instanceof DynamicObject)) {
                            // The empty-array cases are tested before the strategy-based ones. The
                            // strategy cases all require a non-empty array, so the two groups
                            // never both match. Keeping empty arrays first means they never pick
                            // up an ArrayStrategy.
                            if (ArrayGuards.isEmptyArray(arguments0Value_) && RubyGuards.wasProvided(arguments1Value)) {
                                return InjectEmptyArrayNode_.create(root);
                            }
                            // This is the same empty-array case as above, but without an initial
                            // value. The first test uses wasProvided and this one requires
                            // NotProvided, so at most one of the two applies to a given call.
                            if ((arguments1Value instanceof NotProvided) && ArrayGuards.isEmptyArray(arguments0Value_)) {
                                return InjectEmptyArrayNoInitialNode_.create(root);
                            }
                            // The strategy is read from the receiver at the moment of
                            // specialization and stored in the node. The matches() check then
                            // confirms the array still has that strategy. Later calls re-test
                            // matches() so that arrays with another storage fall through.
                            ArrayStrategy strategy3 = ArrayStrategy.of(arguments0Value_);
                            if (strategy3.matches(arguments0Value_) && !ArrayGuards.isEmptyArray(arguments0Value_) && RubyGuards.wasProvided(arguments1Value)) {
                                SpecializationNode s = InjectWithInitialNode_.create(root, strategy3);
                                // Each strategy-specific node is only cached while fewer than 25
                                // nodes of the same kind sit in the chain. Once the cap is
                                // reached, this candidate is dropped and the later checks are
                                // tried. If none match, null is returned.
                                if (countSame(s) < 25) {
                                    return s;
                                }
                            }
                            // With no initial value, inject starts from the first element, so this
                            // case also requires a non-empty array.
                            if ((arguments1Value instanceof NotProvided)) {
                                ArrayStrategy strategy4 = ArrayStrategy.of(arguments0Value_);
                                if (strategy4.matches(arguments0Value_) && !ArrayGuards.isEmptyArray(arguments0Value_)) {
                                    SpecializationNode s = InjectNoInitialNode_.create(root, strategy4);
                                    if (countSame(s) < 25) {
                                        return s;
                                    }
                                }
                            }
                        }
                        // The symbol forms are only considered when no block was passed in the
                        // fourth argument. A call with both a symbol and a block therefore never
                        // reaches them.
                        if ((arguments3Value instanceof NotProvided)) {
                            if ((arguments2Value instanceof DynamicObject)) {
                                DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                                // Here the symbol is the third argument and the initial value is
                                // the second. The lower branches cover the symbol being passed as
                                // the second argument with no third.
                                if (RubyGuards.isRubySymbol(arguments2Value_) && ArrayGuards.isEmptyArray(arguments0Value_) && RubyGuards.wasProvided(arguments1Value)) {
                                    return InjectSymbolEmptyArrayNode_.create(root);
                                }
                            }
                            // With a single argument that is a symbol, that symbol is the
                            // operator, not an initial value. This reading needs the third
                            // argument to be NotProvided.
                            if ((arguments1Value instanceof DynamicObject) && (arguments2Value instanceof NotProvided)) {
                                DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                                if (RubyGuards.isRubySymbol(arguments1Value_) && ArrayGuards.isEmptyArray(arguments0Value_)) {
                                    return InjectSymbolEmptyArrayNoInitialNode_.create(root);
                                }
                            }
                            if ((arguments2Value instanceof DynamicObject)) {
                                DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                                ArrayStrategy strategy7 = ArrayStrategy.of(arguments0Value_);
                                if (RubyGuards.isRubySymbol(arguments2Value_) && strategy7.matches(arguments0Value_) && !ArrayGuards.isEmptyArray(arguments0Value_) && RubyGuards.wasProvided(arguments1Value)) {
                                    SpecializationNode s = InjectSymbolWithInitialNode_.create(root, strategy7);
                                    if (countSame(s) < 25) {
                                        return s;
                                    }
                                }
                            }
                            if ((arguments1Value instanceof DynamicObject) && (arguments2Value instanceof NotProvided)) {
                                DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                                ArrayStrategy strategy8 = ArrayStrategy.of(arguments0Value_);
                                if (RubyGuards.isRubySymbol(arguments1Value_) && strategy8.matches(arguments0Value_) && !ArrayGuards.isEmptyArray(arguments0Value_)) {
                                    SpecializationNode s = InjectSymbolNoInitialNode_.create(root, strategy8);
                                    if (countSame(s) < 25) {
                                        return s;
                                    }
                                }
                            }
                        }
                    }
                    // Returning null tells the specialization machinery that no cached form fits
                    // these values.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(ArrayNodes.InjectNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(InjectNodeGen root) {
                    // Integer.MAX_VALUE keeps this node last, so any call no cached node accepts
                    // lands here and causes a new specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(InjectNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(ArrayNodes.InjectNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(InjectNodeGen root) {
                    // Index 0 places the polymorphic node ahead of all specializations. It only
                    // forwards calls to the chain behind it.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // New nodes are merged as usual first, and then the chain is rebuilt in
                    // polymorphic form.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // This node adds no guard of its own. Every call is handled by the chain after
                    // it.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(InjectNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "injectEmptyArray(VirtualFrame, DynamicObject, Object, NotProvided, DynamicObject)", value = ArrayNodes.InjectNode.class)
            private static final class InjectEmptyArrayNode_ extends BaseNode_ {

                InjectEmptyArrayNode_(InjectNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Guards are re-tested on each call, since a cached node can be reached with
                    // different values later. A non-empty receiver here falls through to the next
                    // node.
                    if ((arguments0Value instanceof DynamicObject) && (arguments2Value instanceof NotProvided) && (arguments3Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        DynamicObject arguments3Value_ = (DynamicObject) arguments3Value;
                        // The initial value must be provided. The no-initial empty case below
                        // requires NotProvided instead.
                        if (ArrayGuards.isEmptyArray(arguments0Value_) && RubyGuards.wasProvided(arguments1Value)) {
                            return root.injectEmptyArray(frameValue, arguments0Value_, arguments1Value, arguments2Value_, arguments3Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(InjectNodeGen root) {
                    return new InjectEmptyArrayNode_(root);
                }
            }

            @GeneratedBy(methodName = "injectEmptyArrayNoInitial(VirtualFrame, DynamicObject, NotProvided, NotProvided, DynamicObject)", value = ArrayNodes.InjectNode.class)
            private static final class InjectEmptyArrayNoInitialNode_ extends BaseNode_ {

                InjectEmptyArrayNoInitialNode_(InjectNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // All four type checks are done before any cast, so a mismatch falls through
                    // instead of throwing.
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof NotProvided) && (arguments2Value instanceof NotProvided) && (arguments3Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        DynamicObject arguments3Value_ = (DynamicObject) arguments3Value;
                        // Only empty arrays take this path. Non-empty ones without an initial
                        // value go to the strategy-based form.
                        if (ArrayGuards.isEmptyArray(arguments0Value_)) {
                            return root.injectEmptyArrayNoInitial(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(InjectNodeGen root) {
                    return new InjectEmptyArrayNoInitialNode_(root);
                }
            }

            @GeneratedBy( methodName = "injectWithInitial(VirtualFrame, DynamicObject, Object, NotProvided, DynamicObject, ArrayStrategy)", value = ArrayNodes.InjectNode.class)
            private static final class InjectWithInitialNode_ extends BaseNode_
            {

                private final ArrayStrategy strategy;

                InjectWithInitialNode_( InjectNodeGen root, ArrayStrategy strategy )
                {
                    // The index passed to super fixes this specialization's place in the chain;
                    // the inject specializations here use 3 to 8, in the order their methods are
                    // declared.
                    super( root, 3 );
                    this.strategy = strategy;
                }

                /**
                 * Tells the DSL whether an existing node already covers these arguments, so an
                 * equal specialization is not added twice; it repeats the guards of execute_.
                 */
                public boolean isIdentical( SpecializationNode other_, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value )
                {
                    if ( arguments0Value instanceof DynamicObject && arguments2Value instanceof NotProvided && arguments3Value instanceof DynamicObject )
                    {
                        DynamicObject arguments0Value_ = ( (DynamicObject) arguments0Value );
                        // The non-empty check keeps this specialization apart from
                        // injectSymbolEmptyArray; wasProvided on the second argument separates it
                        // from injectNoInitial, whose second argument must be NotProvided.
                        if ( strategy.matches( arguments0Value_ ) && !ArrayGuards.isEmptyArray( arguments0Value_ ) && RubyGuards.wasProvided( arguments1Value ) )
                        {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public Object execute_( VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value )
                {
                    if ( arguments0Value instanceof DynamicObject && arguments2Value instanceof NotProvided && arguments3Value instanceof DynamicObject )
                    {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        DynamicObject arguments3Value_ = (DynamicObject) arguments3Value;
                        if ( strategy.matches( arguments0Value_ ) && !ArrayGuards.isEmptyArray( arguments0Value_ ) && RubyGuards.wasProvided( arguments1Value ) )
                        {
                            return root.injectWithInitial( frameValue, arguments0Value_, arguments1Value, arguments2Value_, arguments3Value_, strategy );
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value,arguments1Value,arguments2Value,arguments3Value);
                }

                static BaseNode_ create( InjectNodeGen root, ArrayStrategy strategy )
                {
                    return new InjectWithInitialNode_( root, strategy );
                }
            }

            @GeneratedBy( methodName = "injectNoInitial(VirtualFrame, DynamicObject, NotProvided, NotProvided, DynamicObject, ArrayStrategy)", value = ArrayNodes.InjectNode.class)
            private static final class InjectNoInitialNode_ extends BaseNode_
            {

                private final ArrayStrategy strategy;

                InjectNoInitialNode_( InjectNodeGen root, ArrayStrategy strategy )
                {
                    super( root, 4 );
                    this.strategy = strategy;
                }

                public boolean isIdentical( SpecializationNode other_, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value )
                {
                    if ( arguments0Value instanceof DynamicObject && arguments1Value instanceof NotProvided && arguments2Value instanceof NotProvided && arguments3Value instanceof DynamicObject )
                    {
                        DynamicObject arguments0Value_ = ( (DynamicObject) arguments0Value );
                        // No initial value: both middle arguments are NotProvided and the fourth
                        // carries the block, so the receiver must not be empty.
                        if ( strategy.matches( arguments0Value_ ) && !ArrayGuards.isEmptyArray( arguments0Value_ ) )
                        {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public Object execute_( VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value )
                {
                    if ( arguments0Value instanceof DynamicObject && arguments1Value instanceof NotProvided && arguments2Value instanceof NotProvided && arguments3Value instanceof DynamicObject )
                    {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        DynamicObject arguments3Value_ = (DynamicObject) arguments3Value;
                        if ( strategy.matches( arguments0Value_ ) && !ArrayGuards.isEmptyArray( arguments0Value_ ) )
                        {
                            return root.injectNoInitial( frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, strategy );
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value,arguments1Value,arguments2Value,arguments3Value);
                }

                static BaseNode_ create( InjectNodeGen root, ArrayStrategy strategy )
                {
                    return new InjectNoInitialNode_( root, strategy );
                }
            }

            @GeneratedBy( methodName = "injectSymbolEmptyArray(VirtualFrame, DynamicObject, Object, DynamicObject, NotProvided)", value = ArrayNodes.InjectNode.class)
            private static final class InjectSymbolEmptyArrayNode_ extends BaseNode_
            {

                InjectSymbolEmptyArrayNode_( InjectNodeGen root )
                {
                    super( root, 5 );
                }

                @Override
                public Object execute_( VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value )
                {
                    if ( arguments0Value instanceof DynamicObject && arguments2Value instanceof DynamicObject && arguments3Value instanceof NotProvided )
                    {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        // Matches only an empty receiver, with a Symbol as third argument and an
                        // initial value given; the non-empty symbol cases need a matching strategy
                        // instead.
                        if ( RubyGuards.isRubySymbol( arguments2Value_ ) && ArrayGuards.isEmptyArray( arguments0Value_ ) && RubyGuards.wasProvided( arguments1Value ) )
                        {
                            return root.injectSymbolEmptyArray( frameValue, arguments0Value_, arguments1Value, arguments2Value_, arguments3Value_ );
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value,arguments1Value,arguments2Value,arguments3Value);
                }

                static BaseNode_ create( InjectNodeGen root )
                {
                    return new InjectSymbolEmptyArrayNode_( root );
                }
            }

            @GeneratedBy( methodName = "injectSymbolEmptyArrayNoInitial(VirtualFrame, DynamicObject, DynamicObject, NotProvided, NotProvided)", value = ArrayNodes.InjectNode.class)
            private static final class InjectSymbolEmptyArrayNoInitialNode_ extends BaseNode_
            {

                InjectSymbolEmptyArrayNoInitialNode_( InjectNodeGen root )
                {
                    super( root, 6 );
                }

                @Override
                public Object execute_( VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value )
                {
                    if ( arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments2Value instanceof NotProvided && arguments3Value instanceof NotProvided )
                    {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        // Empty receiver with a Symbol as second argument and no initial value;
                        // the fourth argument must be NotProvided, so a block cannot be passed
                        // here too.
                        if ( RubyGuards.isRubySymbol( arguments1Value_ ) && ArrayGuards.isEmptyArray( arguments0Value_ ) )
                        {
                            return root.injectSymbolEmptyArrayNoInitial( frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_ );
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value,arguments1Value,arguments2Value,arguments3Value);
                }

                static BaseNode_ create( InjectNodeGen root )
                {
                    return new InjectSymbolEmptyArrayNoInitialNode_( root );
                }
            }

            @GeneratedBy( methodName = "injectSymbolWithInitial(VirtualFrame, DynamicObject, Object, DynamicObject, NotProvided, ArrayStrategy)", value = ArrayNodes.InjectNode.class)
            private static final class InjectSymbolWithInitialNode_ extends BaseNode_
            {

                private final ArrayStrategy strategy;

                InjectSymbolWithInitialNode_( InjectNodeGen root, ArrayStrategy strategy )
                {
                    super( root, 7 );
                    this.strategy = strategy;
                }

                public boolean isIdentical( SpecializationNode other_, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value )
                {
                    if ( arguments0Value instanceof DynamicObject && arguments2Value instanceof DynamicObject && arguments3Value instanceof NotProvided )
                    {
                        DynamicObject arguments0Value_ = ( (DynamicObject) arguments0Value );
                        DynamicObject arguments2Value_ = ( (DynamicObject) arguments2Value );
                        // Same as injectWithInitial but with a Symbol in place of a block: the
                        // third argument must be a Symbol and the fourth NotProvided.
                        if ( RubyGuards.isRubySymbol( arguments2Value_ ) && strategy.matches( arguments0Value_ ) && !ArrayGuards.isEmptyArray( arguments0Value_ ) && RubyGuards
                                .wasProvided( arguments1Value ) )
                        {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public Object execute_( VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value )
                {
                    if ( arguments0Value instanceof DynamicObject && arguments2Value instanceof DynamicObject && arguments3Value instanceof NotProvided )
                    {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        if ( RubyGuards.isRubySymbol( arguments2Value_ ) && strategy.matches( arguments0Value_ ) && !ArrayGuards.isEmptyArray( arguments0Value_ ) && RubyGuards
                                .wasProvided( arguments1Value ) )
                        {
                            return root.injectSymbolWithInitial( frameValue, arguments0Value_, arguments1Value, arguments2Value_, arguments3Value_, strategy );
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value,arguments1Value,arguments2Value,arguments3Value);
                }

                static BaseNode_ create( InjectNodeGen root, ArrayStrategy strategy )
                {
                    return new InjectSymbolWithInitialNode_( root, strategy );
                }
            }

            @GeneratedBy( methodName = "injectSymbolNoInitial(VirtualFrame, DynamicObject, DynamicObject, NotProvided, NotProvided, ArrayStrategy)", value = ArrayNodes.InjectNode.class)
            private static final class InjectSymbolNoInitialNode_ extends BaseNode_
            {

                private final ArrayStrategy strategy;

                InjectSymbolNoInitialNode_( InjectNodeGen root, ArrayStrategy strategy )
                {
                    super( root, 8 );
                    this.strategy = strategy;
                }

                public boolean isIdentical( SpecializationNode other_, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value )
                {
                    if ( arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments2Value instanceof NotProvided && arguments3Value instanceof NotProvided )
                    {
                        DynamicObject arguments0Value_ = ( (DynamicObject) arguments0Value );
                        DynamicObject arguments1Value_ = ( (DynamicObject) arguments1Value );
                        // Symbol in the second argument and nothing after it; the receiver must
                        // match the cached strategy and not be empty.
                        if ( RubyGuards.isRubySymbol( arguments1Value_ ) && strategy.matches( arguments0Value_ ) && !ArrayGuards.isEmptyArray( arguments0Value_ ) )
                        {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public Object execute_( VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value )
                {
                    if ( arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments2Value instanceof NotProvided && arguments3Value instanceof NotProvided )
                    {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        if ( RubyGuards.isRubySymbol( arguments1Value_ ) && strategy.matches( arguments0Value_ ) && !ArrayGuards.isEmptyArray( arguments0Value_ ) )
                        {
                            return root.injectSymbolNoInitial( frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, strategy );
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value,arguments1Value,arguments2Value,arguments3Value);
                }

                static BaseNode_ create( InjectNodeGen root, ArrayStrategy strategy )
                {
                    return new InjectSymbolNoInitialNode_( root, strategy );
                }
            }

        }
    }

    @GeneratedBy(ArrayNodes.MapNode.class)
    public static final class MapNodeFactory implements NodeFactory<ArrayNodes.MapNode>
    {

        private MapNodeFactory()
        {
        }

        @Override
        public Class<ArrayNodes.MapNode> getNodeClass()
        {
            return ArrayNodes.MapNode.class;
        }

        @Override
        public List getExecutionSignature()
        {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures()
        {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public ArrayNodes.MapNode createNode(Object... arguments)
        {
            // Exactly one argument is accepted; a null array is allowed and leads to both child
            // slots being null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[]))
            {
                return create((RubyNode[]) arguments[0]);
            }
            else
            {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The instance is created lazily with no locking, so two threads racing here may each
         * build one; both are equivalent.
         */
        public static NodeFactory<ArrayNodes.MapNode> getInstance()
        {
            if (mapNodeFactoryInstance == null)
            {
                mapNodeFactoryInstance = new MapNodeFactory();
            }
            return mapNodeFactoryInstance;
        }

        private static MapNodeFactory mapNodeFactoryInstance;

        public static ArrayNodes.MapNode create(RubyNode[] arguments)
        {
            return new MapNodeGen(arguments);
        }

        @GeneratedBy(ArrayNodes.MapNode.class)
        public static final class MapNodeGen extends ArrayNodes.MapNode implements SpecializedNode
        {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private BaseNode_ specialization_;

            private MapNodeGen(RubyNode[] arguments)
            {
                // A missing or short argument array leaves the child null; execute would then fail
                // when it reads that child.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every node starts uninitialized; the first call specializes it through
                // createNext.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost()
            {
                // The reported cost is that of the current specialization chain, so it changes as
                // the node specializes.
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue)
            {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue)
            {
                specialization_.executeVoid(frameValue);
            }

            public SpecializationNode getSpecializationNode()
            {
                return specialization_;
            }

            @Override
            public Node deepCopy()
            {
                // A copied tree still holds nodes whose root points at the original, so updateRoot
                // repoints them at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.MapNode.class)
            private abstract static class BaseNode_ extends SpecializationNode
            {

                /**
                 * CompilationFinal lets the compiler treat root as constant; it is only reassigned
                 * through setRoot when the tree is copied.
                 */
                @CompilerDirectives.CompilationFinal protected MapNodeGen root;

                BaseNode_(MapNodeGen root, int index)
                {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node value)
                {
                    this.root = (MapNodeGen) value;
                }

                protected final Node[] getSuppliedChildren()
                {
                    // The children are returned in execution order: receiver first, then block.
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value)
                {
                    return execute_( (VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue)
                {
                    // The receiver is evaluated before the block, so side effects happen in that
                    // order.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue)
                {
                    // The result is discarded, but both children and the specialization still run.
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value)
                {
                    // Both the receiver and the block must be DynamicObjects; any other case
                    // returns null and gets no map specialization.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject)
                    {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // The strategy is derived from the receiver and checked against it at
                        // once; the node built here only handles receivers whose storage later
                        // matches this same strategy.
                        ArrayStrategy newStrategy = ArrayStrategy.of(arguments0Value_);
                        if (newStrategy.matches(arguments0Value_))
                        {
                            ArrayBuilderNode newArrayBuilder = ArrayBuilderNode.create();
                            SpecializationNode specialization = MapNode_.create(root, newStrategy, newArrayBuilder);
                            // Caps how many map specializations of the same kind can sit in the
                            // chain; from the 25th on, no new node is built and null is returned,
                            // so the node goes generic instead of growing without bound.
                            if (countSame(specialization) < 25)
                            {
                                return specialization;
                            }
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic()
                {
                    // Once more than one specialization is in use, this node sits at the head of
                    // the chain and only forwards calls.
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext()
                {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(ArrayNodes.MapNode.class)
            private static final class UninitializedNode_ extends BaseNode_
            {

                UninitializedNode_(MapNodeGen root)
                {
                    // Integer.MAX_VALUE sorts this node last, so every specialization is inserted
                    // ahead of the catch-all that triggers specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value)
                {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MapNodeGen root)
                {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(ArrayNodes.MapNode.class)
            private static final class PolymorphicNode_ extends BaseNode_
            {

                PolymorphicNode_(MapNodeGen root)
                {
                    // Index 0 keeps the polymorphic head in front of every specialization.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value)
                {
                    // The ordinary merge runs first and its result is then folded into the
                    // polymorphic chain.
                    return polymorphicMerge( newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value)
                {
                    return getNext().execute_(frameValue, arguments0Value,arguments1Value);
                }

                static BaseNode_ create(MapNodeGen root)
                {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy( methodName = "map(VirtualFrame, DynamicObject, DynamicObject, ArrayStrategy, ArrayBuilderNode)", value = ArrayNodes.MapNode.class)
            private static final class MapNode_ extends BaseNode_
            {

                private final ArrayStrategy strategy;
                /**
                 * Each map specialization owns its own builder as a child, so builder state is
                 * never shared between strategies.
                 */
                @Node.Child private ArrayBuilderNode arrayBuilder;

                MapNode_( MapNodeGen root, ArrayStrategy strategy, ArrayBuilderNode arrayBuilder )
                {
                    super( root, 1 );
                    this.strategy = strategy;
                    this.arrayBuilder = arrayBuilder;
                }

                public boolean isIdentical( SpecializationNode other_, Frame frameValue, Object arguments0Value, Object arguments1Value )
                {
                    if ( arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject )
                    {
                        DynamicObject arguments0Value_ = ( (DynamicObject) arguments0Value );
                        // Only the strategy decides identity; the builder is not compared, so two
                        // nodes that differ only in builder count as the same.
                        if ( strategy.matches( arguments0Value_ ) )
                        {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public Object execute_( VirtualFrame frameValue, Object arguments0Value, Object arguments1Value )
                {
                    if ( arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject )
                    {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if ( strategy.matches( arguments0Value_ ) )
                        {
                            // A receiver whose storage no longer matches this strategy falls
                            // through to the next node in the chain instead of being handled with
                            // the wrong storage layout.
                            return root.map( frameValue, arguments0Value_, arguments1Value_, strategy, arrayBuilder );
                        }
                    }
                    return getNext().execute_( frameValue, arguments0Value, arguments1Value );
                }

                static BaseNode_ create( MapNodeGen root, ArrayStrategy strategy, ArrayBuilderNode arrayBuilder )
                {
                    return new MapNode_( root, strategy, arrayBuilder );
                }
            }
        }
    }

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
            @Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;

            @Child private BaseNode_ specialization_;

            private PopNodeGen(RubyNode [] arguments) {
                // Missing or short argument arrays leave the child null rather than failing here;
                // execute0 then needs both children present.
                this.arguments0_ = arguments == null || 0 >= arguments.length ? null : arguments[0];
                this.arguments1_ = arguments == null || 1 >= arguments.length ? null : arguments[1];
                // Every node starts uninitialized; the first execution picks a specialization from
                // the actual values.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Cost reflects the current chain, so it changes as specializations are added or
                // the node turns polymorphic.
                return this.specialization_.getNodeCost();
            }

            @Override
            public Object executePop(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value) {
                return specialization_.execute1(frameValue, arguments0Value, arguments1Value);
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
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copy still points its chain at the old root; updateRoot rewires it to the
                // copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.PopNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected PopNodeGen root;

                BaseNode_(PopNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // The cast assumes only a PopNodeGen is ever passed as root.
                    this.root = (PopNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Order matters: element 0 is the array, element 1 is the count, matching the
                    // execute argument order.
                    return new Node [] {root.arguments0_, root.arguments1_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value) {
                    return execute_(frameValue, arguments0Value, arguments1Value);
                }

                /**
                 * Both children are evaluated in order, array first, then count, before any guard
                 * is checked.
                 */
                public Object execute0(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute0(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (arguments1Value instanceof NotProvided) {
                                return PopNode_.create(root);
                        }
                        if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value);
                            // The integer guards are tried in this order and are mutually
                            // exclusive: negative first, then any non-negative count on an empty
                            // array, then zero on a non-empty array, then a positive count on a
                            // non-empty array. For example a count of 0 on an empty array goes to
                            // PopEmpty, not PopZeroNotEmpty.
                            if (arguments1Value_ < 0) {
                                    return PopNNegativeNode_.create(root, arguments1Value);
                            }
                            if (arguments1Value_ >= 0 && ArrayGuards.isEmptyArray(arguments0Value_)) {
                                    return PopEmptyNode_.create(root, arguments1Value);
                            }
                            if (arguments1Value_ == 0 && !ArrayGuards.isEmptyArray(arguments0Value_)) {
                                    return PopZeroNotEmptyNode_.create(root, arguments1Value);
                            }
                            // The array's storage strategy is sampled here and baked into the new
                            // node; the node only serves arrays whose strategy still matches, so a
                            // differently stored array builds another entry instead of reusing
                            // this one.
                            ArrayStrategy strategy5 = ArrayStrategy.of(arguments0Value_);
                            if (arguments1Value_ > 0 && !ArrayGuards.isEmptyArray(arguments0Value_) && strategy5.matches(arguments0Value_)) {
                                 ConditionProfile minProfile5 = ConditionProfile.createBinaryProfile();
                                SpecializationNode s = PopNotEmptyNode_.create(root, arguments1Value, strategy5, minProfile5);
                                // At most 24 PopNotEmpty entries that compare equal under isSame
                                // may sit in the chain; once that many exist, no new one is added
                                // and the search falls through to the later guards, ending in null
                                // if none match.
                                if (countSame(s) < 25) {
                                    return s;
                                }
                            }
                        }
                        // Counts that are neither int nor long but were given are sent to the
                        // conversion specialization; a long count that failed every integer guard
                        // above gets no node here and createNext returns null.
                        if (RubyGuards.wasProvided(arguments1Value) && !RubyGuards.isInteger(arguments1Value) && !RubyGuards.isLong(arguments1Value)) {
                                return PopNToIntNode_.create(root);
                        }
                    }
                    // Null means no specialization accepts these values.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Evaluates the second argument while learning its type. The first run records
                 * int.class if the value was an Integer, otherwise Object.class; later runs with
                 * int.class ask the child for an int directly, and if that ever fails the type
                 * drops to Object.class for good so it is not retried.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            // No type recorded yet: leave compiled code, since the recorded type
                            // is compilation-final and changing it must invalidate what was
                            // compiled.
                            if (arguments1Type_ == null) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                Class<?> _type = Object.class;
                                try {
                                    Object _value = root.arguments1_.execute((VirtualFrame) frameValue);
                                    if (_value instanceof Integer) {
                                        _type = int.class;
                                    } else {
                                        _type = Object.class;
                                    }
                                    return _value;
                                } finally {
                                    root.arguments1Type_ = _type;
                                }
                            } else {
                                return root.arguments1_.execute((VirtualFrame) frameValue);
                            }
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(ArrayNodes.PopNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(PopNodeGen root) {
                    // Integer.MAX_VALUE keeps this node at the end of the chain, after every real
                    // specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(ArrayNodes.PopNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(PopNodeGen root) {
                    // Index 0 puts the polymorphic head before every other entry.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The head only dispatches; each entry in turn either handles the call or
                    // passes it on.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Handles a call with no count given, returning the single-element form of pop.
             */
            @GeneratedBy(methodName = "pop(DynamicObject, NotProvided)", value = ArrayNodes.PopNode.class)
            private static final class PopNode_ extends BaseNode_ {

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value) {
                    if (arguments1Value instanceof NotProvided) {
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        return root.pop(arguments0Value, arguments1Value_);
                    } else {
                        return getNext().execute1(frameValue, arguments0Value, arguments1Value);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        return root.pop(arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value );
                    }
                }

                PopNode_(PopNodeGen root) {
                    // Indexes 1 to 4 fix the order of entries in the chain, matching the guard
                    // order in createNext.
                    super(root, 1);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PopNode_(root);
                }

            }

            @GeneratedBy(methodName = "popNNegative(VirtualFrame, DynamicObject, int)", value = ArrayNodes.PopNode.class)
            private static final class PopNNegativeNode_ extends BaseNode_ {

                /**
                 * The implicit integer source type seen when this node was built; values of
                 * another source type do not match, which also makes two nodes with different
                 * types distinct under isSame.
                 */
                private final Class<?> arguments1ImplicitType;

                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    }
                    return arguments1ImplicitType == ((PopNNegativeNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The array child failed its type, but the count must still be evaluated
                        // once before handing both on.
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // Only counts below zero are handled here; zero and positive counts go on down
                    // the chain.
                    if (arguments1Value_ < 0) {
                        return root.popNNegative(frameValue, arguments0Value_, arguments1Value_);
                    } else {
                        // The int is boxed when passed on, so later entries see it as an Integer
                        // object.
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_);
                    }
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        if (arguments1Value_ < 0) {
                            return root.popNNegative(frameValue, arguments0Value, arguments1Value_);
                        }
                    }
                    return getNext().execute1(frameValue, arguments0Value, arguments1Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                            int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                            if (arguments1Value_ < 0) {
                                return root.popNNegative(frameValue, arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value );
                }

                PopNNegativeNode_(PopNodeGen root, Object arguments1Value) {
                    super(root, 2);
                    // Recorded once at creation; the value passed in is the count that triggered
                    // this specialization.
                    arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                static BaseNode_ create(PopNodeGen root, Object arguments1Value) {
                    return new PopNNegativeNode_(root, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "popEmpty(VirtualFrame, DynamicObject, int)", value = ArrayNodes.PopNode.class)
            private static final class PopEmptyNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    }
                    return arguments1ImplicitType == ((PopEmptyNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // Any count of zero or more on an empty array is handled here, regardless of
                    // its size.
                    if (arguments1Value_ >= 0 && ArrayGuards.isEmptyArray(arguments0Value_)) {
                        // The array's emptiness is checked on each call, so an array that later
                        // gains elements moves on to another entry.
                        return root.popEmpty(frameValue, arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_);
                    }
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        if (arguments1Value_ >= 0 && ArrayGuards.isEmptyArray(arguments0Value)) {
                            return root.popEmpty(frameValue, arguments0Value, arguments1Value_);
                        }
                    }
                    return getNext().execute1(frameValue, arguments0Value, arguments1Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                            int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                            if (arguments1Value_ >= 0 && ArrayGuards.isEmptyArray(arguments0Value_)) {
                                return root.popEmpty(frameValue, arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value );
                }

                PopEmptyNode_(PopNodeGen root, Object arguments1Value) {
                    super(root, 3);
                    arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                static BaseNode_ create(PopNodeGen root, Object arguments1Value) {
                    return new PopEmptyNode_(root, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "popZeroNotEmpty(DynamicObject, int)", value = ArrayNodes.PopNode.class)
            private static final class PopZeroNotEmptyNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    }
                    return arguments1ImplicitType == ((PopZeroNotEmptyNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // Zero on a non-empty array is handled separately from positive counts and
                    // needs no frame.
                    if (arguments1Value_ == 0 && !ArrayGuards.isEmptyArray(arguments0Value_)) {
                        return root.popZeroNotEmpty(arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_);
                    }
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        if (arguments1Value_ == 0 && !ArrayGuards.isEmptyArray(arguments0Value)) {
                            return root.popZeroNotEmpty(arguments0Value, arguments1Value_);
                        }
                    }
                    return getNext().execute1(frameValue, arguments0Value, arguments1Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                            int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                            if (arguments1Value_ == 0 && !ArrayGuards.isEmptyArray(arguments0Value_)) {
                                return root.popZeroNotEmpty(arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value );
                }

                PopZeroNotEmptyNode_(PopNodeGen root, Object arguments1Value) {
                    super(root, 4);
                    // Same as the other integer nodes: the source type of the first count fixes
                    // what this node accepts.
                    arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                static BaseNode_ create(PopNodeGen root, Object arguments1Value) {
                    return new PopZeroNotEmptyNode_(root, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "popNotEmpty(DynamicObject, int, ArrayStrategy, ConditionProfile)", value = ArrayNodes.PopNode.class)
            private static final class PopNotEmptyNode_ extends BaseNode_ {

                private final ArrayStrategy strategy;
                private final ConditionProfile minProfile;
                private final Class<?> arguments1ImplicitType;

                PopNotEmptyNode_(PopNodeGen root, Object arguments1Value_, ArrayStrategy strategy, ConditionProfile minProfile) {
                    // 5 is this specialization's order index in the chain, so it is tried before
                    // PopNToInt, which has index 6.
                    super(root, 5);
                    // The implicit integer class is taken from the first count value seen and
                    // fixed for this node; later counts of another implicit class fail
                    // isImplicitInteger and fall through.
                    arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value_);
                    this.strategy = strategy;
                    this.minProfile = minProfile;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    }
                    // Two PopNotEmpty nodes count as the same only if they also cached the same
                    // implicit integer class, so a long count and an int count get separate nodes.
                    return arguments1ImplicitType == ((PopNotEmptyNode_) other).arguments1ImplicitType;
                }

                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value_, Object arguments1Value_) {
                    if (arguments0Value_ instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value_, arguments1ImplicitType)) {
                        DynamicObject arguments0Value__ = (DynamicObject) arguments0Value_;
                        int n = RubyTypesGen.asImplicitInteger(arguments1Value_, arguments1ImplicitType);
                        // Same guards as the execute paths: a positive count, a non-empty array
                        // and a matching strategy.
                        if (n > 0 && !ArrayGuards.isEmptyArray(arguments0Value__) && strategy.matches(arguments0Value__)) {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    PopNodeGen root = this.root;
                    int arguments1Value_;
                    DynamicObject arguments0Value__;
                    try {
                        arguments0Value__ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value__ = executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value__);
                    }
                    try {
                        // When the cached implicit type is int, the child can be asked for an int
                        // directly, with no boxing; any other cached type goes through the generic
                        // value and an implicit conversion to int.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = (int) root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value_temp = executeArguments1_(frameValue);
                            arguments1Value_ = (int) RubyTypesGen.expectImplicitInteger(arguments1Value_temp, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value__, ex.getResult());
                    }

                    if (arguments1Value_ > 0 && !ArrayGuards.isEmptyArray(arguments0Value__) && strategy.matches(arguments0Value__)) {
                        return root.popNotEmpty(arguments0Value__, arguments1Value_, strategy, minProfile);
                    }

                    BaseNode_ currentNext_ = this;
                    currentNext_ = currentNext_.getNext();
                    return currentNext_.execute_(frameValue, arguments0Value__, arguments1Value_);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value_, Object arguments1Value_) {
                    if (RubyTypesGen.isImplicitInteger(arguments1Value_, this.arguments1ImplicitType)) {
                        PopNodeGen root = this.root;
                        int n;
                        ArrayStrategy strategy;
                        ConditionProfile minProfile;
                        n = RubyTypesGen.asImplicitInteger(arguments1Value_, this.arguments1ImplicitType);
                        if (n > 0 && !ArrayGuards.isEmptyArray(arguments0Value_) && (strategy = this.strategy).matches(arguments0Value_)) {
                            minProfile = this.minProfile;
                            return root.popNotEmpty(arguments0Value_, n, strategy, minProfile);
                        }
                    }
                    return getNext().execute1(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_) {
                    PopNodeGen root = this.root;
                    int n;
                    DynamicObject arguments0Value__;
                    ArrayStrategy strategy;
                    ConditionProfile minProfile;
                    if (arguments0Value_ instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value_, this.arguments1ImplicitType)) {
                        arguments0Value__ = (DynamicObject) arguments0Value_;
                        n = RubyTypesGen.asImplicitInteger(arguments1Value_, this.arguments1ImplicitType);
                        // A positive count on a non-empty array whose storage the cached strategy
                        // matches goes to popNotEmpty; a count of zero or less, an empty array, or
                        // another strategy falls through to the next node.
                        if (n > 0 && !ArrayGuards.isEmptyArray(arguments0Value__) && (strategy = this.strategy).matches(arguments0Value__)) {
                            minProfile = this.minProfile;
                            return root.popNotEmpty(arguments0Value__, n, strategy, minProfile);
                        }

                    } else {
                        BaseNode_ currentNext_ = this;
                        currentNext_ = currentNext_.getNext();
                        return currentNext_.execute_(frameValue, arguments0Value_, arguments1Value_);
                    }
                    // Reached when both values have the right types but a guard failed, so the
                    // call is handed on unchanged to the next node in the chain.
                    BaseNode_ currentNext_ = this;
                    currentNext_ = currentNext_.getNext();
                    return currentNext_.execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                static BaseNode_ create(PopNodeGen root, Object arguments1Value_, ArrayStrategy strategy, ConditionProfile minProfile) {
                    return new PopNotEmptyNode_(root, arguments1Value_, strategy, minProfile);
                }
            }

            @GeneratedBy(methodName = "popNToInt(VirtualFrame, DynamicObject, Object)", value = ArrayNodes.PopNode.class)
            private static final class PopNToIntNode_ extends BaseNode_ {

                PopNToIntNode_(PopNodeGen root) {
                    // Index 6 places this node after PopNotEmpty in the chain.
                    super(root, 6);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value_, Object arguments1Value_) {
                    // Only a count that was given and is neither int nor long is sent to
                    // popNToInt; int, long and missing counts go on to the next node.
                    if (RubyGuards.wasProvided(arguments1Value_) && !RubyGuards.isInteger(arguments1Value_) && !RubyGuards.isLong(arguments1Value_)) {
                        return root.popNToInt(frameValue, arguments0Value_, arguments1Value_);
                    }
                    return getNext().execute1(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_) {
                    if (arguments0Value_ instanceof DynamicObject) {
                        DynamicObject arguments0Value__ = (DynamicObject) arguments0Value_;
                        if (RubyGuards.wasProvided(arguments1Value_) && !RubyGuards.isInteger(arguments1Value_) && !RubyGuards.isLong(arguments1Value_)) {
                            return root.popNToInt(frameValue, arguments0Value__, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PopNToIntNode_(root);
                }
            }

        }
    }

    @GeneratedBy(ArrayNodes.AppendNode.class)
    public static final class AppendNodeFactory implements NodeFactory<ArrayNodes.AppendNode> {

        private AppendNodeFactory() {
        }

        @Override
        public Class<ArrayNodes.AppendNode> getNodeClass() {
            return ArrayNodes.AppendNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.<Class<?>>asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                Arrays.<Class<?>>asList(RubyNode[].class));
        }

        @Override
        public ArrayNodes.AppendNode createNode(Object... arguments) {
            // Exactly one argument is accepted, a RubyNode[] or null; anything else is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static AppendNodeFactory appendNodeFactoryInstance;

        public static NodeFactory<ArrayNodes.AppendNode> getInstance() {
            // The instance is created lazily without synchronization, so concurrent first calls
            // may each build a factory. Factories hold no state, so any of them can be used.
            if (appendNodeFactoryInstance == null) {
                appendNodeFactoryInstance = new AppendNodeFactory();
            }
            return appendNodeFactoryInstance;
        }

        public static ArrayNodes.AppendNode create(RubyNode[] arguments) {
            return new AppendNodeGen(arguments);
        }

        @GeneratedBy(ArrayNodes.AppendNode.class)
        public static final class AppendNodeGen extends ArrayNodes.AppendNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private AppendNodeGen(RubyNode[] arguments) {
                // Missing or short argument arrays leave the child fields null; createNode accepts
                // a null array for this reason.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                // Append has a single specialization, so the node always reports itself as
                // monomorphic.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object arguments1Value = (Object) arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                Object arguments1Value_ = (Object) arguments1_.execute(frameValue);
                return append(arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value_, Object arguments1Value_) {
                // The first failure deoptimizes and flags the node so that compiled code is
                // rebuilt. Later failures skip the invalidation, and every failure still throws.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { arguments0_, arguments1_}, new Object[] {arguments0Value_, arguments1Value_});
            }
        }
    }

    @GeneratedBy(ArrayNodes.PushNode.class)
    public static final class PushNodeFactory implements NodeFactory<ArrayNodes.PushNode> {

        private PushNodeFactory() {
        }

        @Override
        public Class<ArrayNodes.PushNode> getNodeClass() {
            return ArrayNodes.PushNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // The push node takes three children: the array, an optional single value and the rest
            // values as an Object[].
            return Arrays.<Class<?>>asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                Arrays.<Class<?>>asList(RubyNode[].class));
        }

        @Override
        public ArrayNodes.PushNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static PushNodeFactory pushNodeFactoryInstance;

        public static NodeFactory<ArrayNodes.PushNode> getInstance() {
            // Created lazily as for AppendNodeFactory; a race only builds an extra stateless
            // instance.
            if (pushNodeFactoryInstance == null) {
                pushNodeFactoryInstance = new PushNodeFactory();
            }
            return pushNodeFactoryInstance;
        }

        public static ArrayNodes.PushNode create(RubyNode[] arguments) {
            return new PushNodeGen(arguments);
        }

        @GeneratedBy(ArrayNodes.PushNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class PushNodeGen extends ArrayNodes.PushNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            @Child private BaseNode_ specialization_;

            private PushNodeGen(RubyNode[] arguments) {
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                // The chain starts with only the uninitialized node and specializes on the first
                // execution.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // A deep copy must point every specialization node at the new root; otherwise the
                // nodes would go on reading the children of the original root.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base of the chain of PushNode specializations; each node falls through to its next node.
             */
            @GeneratedBy(ArrayNodes.PushNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected PushNodeGen root;

                BaseNode_(PushNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * The root node may need to be updated during deep copy.
                 */
                protected final void setRoot(Node root) {
                    // Called during a deep copy; the cast assumes the new root is always a
                    // PushNodeGen.
                    this.root = (PushNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_, root.arguments1_, root.arguments2_};
                }

                @Override
                public final Object acceptAndExecute(Frame frame, Object arg1Value, Object arg2Value, Object arg3Value) {
                    return executeDynamicObject_((VirtualFrame) frame, arg1Value, arg2Value, arg3Value);
                }

                /* Executes the specialization. */
                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_);

                /* Evaluates the child nodes and executes the specialization with their values. */
                public Object execute(VirtualFrame frameValue) {
                    // All three children are evaluated left to right before dispatch, so side
                    // effects follow argument order whatever specialization is taken.
                    Object arguments0Value_ = (Object) root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = (Object) root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = (Object) root.arguments2_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Creates the specialization node matching the given values, or null if none matches.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_) {
                    // The array must be a DynamicObject and the rest arguments an Object[]; any
                    // other combination creates no specialization and yields null.
                    if ((arguments0Value_ instanceof DynamicObject) && (arguments2Value_ instanceof Object[])) {
                        Object[] arguments2Value__ = (Object[]) arguments2Value_;
                        // No single value and no rest values means pushZero; an explicit
                        // NotProvided is needed here, since wasProvided alone would not tell it
                        // apart.
                        if (arguments1Value_ instanceof NotProvided && arguments2Value__.length == 0) {
                            return PushZeroNode_.create(root);
                        } else if (arguments2Value__.length == 0 && RubyGuards.wasProvided(arguments1Value_)) {
                            return PushOneNode_.create(root);
                        } else if (arguments2Value__.length > 0 && RubyGuards.wasProvided(arguments1Value_)) {
                            return PushManyNode_.create(root);
                        } else {
                            return null;
                        }
                    } else {
                        return null;
                    }
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) super.next;
                }
            }

            @GeneratedBy(ArrayNodes.PushNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(PushNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node last in the chain, so every
                    // real specialization is tried before it.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_) {
                    // The uninitialized node specializes the chain for these values and runs the
                    // result; pushing always returns the array as a DynamicObject.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                static BaseNode_ create(PushNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * Specialization for pushing nothing onto an array.
             */
            @GeneratedBy(methodName = "pushZero(DynamicObject, NotProvided, Object[])", value = ArrayNodes.PushNode.class)
            private static final class PushZeroNode_ extends BaseNode_ {

                PushZeroNode_(PushNodeGen root) {
                    // Indices 1 to 3 fix the order PushZero, PushOne, PushMany in the chain; the
                    // polymorphic node uses 0 and sits at the head.
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_) {
                    PushNodeGen root = this.root;
                    DynamicObject arguments0Value__;
                    NotProvided arguments1Value__;
                    Object[] arguments2Value__;
                    // Both the NotProvided type test and the empty-rest test must pass; otherwise
                    // the values go to the next node.
                    if ((arguments0Value_ instanceof DynamicObject) && (arguments1Value_ instanceof NotProvided) && (arguments2Value_ instanceof Object[])) {
                        arguments0Value__ = (DynamicObject) arguments0Value_;
                        arguments1Value__ = (NotProvided) arguments1Value_;
                        arguments2Value__ = (Object[]) arguments2Value_;
                        if (arguments2Value__.length == 0) {
                            return root.pushZero(arguments0Value__, arguments1Value__, arguments2Value__);
                        }

                    }

                    BaseNode_ next = this.getNext();
                    return next.executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                static BaseNode_ create(PushNodeGen root) {
                    return new PushZeroNode_(root);
                }
            }

            /**
             * Specialization for pushing a single value onto an array.
             */
            @GeneratedBy(methodName = "pushOne(DynamicObject, Object, Object[])", value = ArrayNodes.PushNode.class)
            private static final class PushOneNode_ extends BaseNode_ {

                PushOneNode_(PushNodeGen root) {
                    super(root, 2);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_) {
                    PushNodeGen root = this.root;
                    DynamicObject arguments0Value__;
                    Object arguments1Value__;
                    Object[] arguments2Value__;
                    if ((arguments0Value_ instanceof DynamicObject) && (arguments2Value_ instanceof Object[])) {
                        arguments0Value__ = (DynamicObject) arguments0Value_;
                        arguments1Value__ = (Object) arguments1Value_;
                        arguments2Value__ = (Object[]) arguments2Value_;
                        // A NotProvided single value fails wasProvided here, so such calls fall
                        // through to the next node and never reach pushOne.
                        if (arguments2Value__.length == 0 && RubyGuards.wasProvided(arguments1Value__)) {
                            return root.pushOne(arguments0Value__, arguments1Value__, arguments2Value__);
                        }

                    }

                    BaseNode_ next = this.getNext();
                    return next.executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                static BaseNode_ create(PushNodeGen root) {
                    return new PushOneNode_(root);
                }
            }

            /**
             * Specialization for pushing several values onto an array.
             */
            @GeneratedBy(methodName = "pushMany(VirtualFrame, DynamicObject, Object, Object[])", value = ArrayNodes.PushNode.class)
            private static final class PushManyNode_ extends BaseNode_ {

                PushManyNode_(PushNodeGen root) {
                    super(root, 3);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_) {
                    PushNodeGen root = this.root;
                    DynamicObject arguments0Value__;
                    Object arguments1Value__;
                    Object[] arguments2Value__;
                    if ((arguments0Value_ instanceof DynamicObject) && (arguments2Value_ instanceof Object[])) {
                        arguments0Value__ = (DynamicObject) arguments0Value_;
                        arguments1Value__ = (Object) arguments1Value_;
                        arguments2Value__ = (Object[]) arguments2Value_;
                        // Needs at least one rest value and a given single value; an empty rest
                        // array falls through.
                        if (arguments2Value__.length > 0 && RubyGuards.wasProvided(arguments1Value__)) {
                            return root.pushMany(frameValue, arguments0Value__, arguments1Value__, arguments2Value__);
                        }

                    }

                    BaseNode_ next = this.getNext();
                    return next.executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                static BaseNode_ create(PushNodeGen root) {
                    return new PushManyNode_(root);
                }
            }

            /**
             * BaseNode for polymorphic situations of PushNode.
             */
            @GeneratedBy(ArrayNodes.PushNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(PushNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_) {
                    // Merges the new node into the chain and then lets the chain be rewritten as
                    // polymorphic, so that several push shapes can be cached side by side.
                    return this.polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value_, arguments1Value_, arguments2Value_));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_) {
                    // The polymorphic head does no work itself and hands every call to the first
                    // cached specialization.
                    BaseNode_ next = this.getNext();
                    return next.executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                static BaseNode_ create(PushNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }
        }
    }

    @GeneratedBy(ArrayNodes.RejectNode.class)
    public static final class RejectNodeFactory implements NodeFactory<ArrayNodes.RejectNode> {

        private RejectNodeFactory() {
        }

        @Override
        public Class<ArrayNodes.RejectNode> getNodeClass() {
            return ArrayNodes.RejectNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(RubyNode[].class));
        }

        @Override
        public ArrayNodes.RejectNode createNode(Object... arguments) {
            // A single null argument is accepted and forwarded, yielding a node with both children
            // null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static RejectNodeFactory rejectNodeFactoryInstance;

        public static NodeFactory<ArrayNodes.RejectNode> getInstance() {
            // This lazy initialization is unsynchronized, so concurrent first calls may create
            // more than one factory instance; any of them behaves the same, since the factory
            // holds no state.
            if (rejectNodeFactoryInstance == null) {
                rejectNodeFactoryInstance = new RejectNodeFactory();
            }
            return rejectNodeFactoryInstance;
        }

        public static ArrayNodes.RejectNode create(RubyNode[] arguments) {
            return new RejectNodeGen(arguments);
        }

        @GeneratedBy(ArrayNodes.RejectNode.class)
        public static final class RejectNodeGen extends ArrayNodes.RejectNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            @Child private BaseNode_ specialization_;

            private RejectNodeGen(RubyNode[] arguments) {
                // Missing or short argument arrays leave the child null; execute would then fail
                // with a NullPointerException on first use instead of here.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Each node starts unspecialized; the first execution builds the real chain from
                // the observed argument types.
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
            public com.oracle.truffle.api.dsl.internal.SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After copying, the specialization nodes must point at the copy rather than the
                // original, otherwise the copy would read the original's child nodes.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.RejectNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Compilation-final: the root is treated as a constant in compiled code and is
                 * only reassigned via setRoot when the tree is copied.
                 */
                @CompilerDirectives.CompilationFinal protected RejectNodeGen root;

                BaseNode_(RejectNodeGen root, int order) {
                    super(order);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (RejectNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Order matches the execution signature: receiver first, then the second
                    // argument.
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The Frame is cast to VirtualFrame unchecked; callers of the chain pass the
                    // frame received from execute.
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    // Both children are always evaluated, in order, before dispatch, even when the
                    // first value already rules out every specialization.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // There is no void-specific path; the result of execute is computed and
                    // dropped, so side effects are the same as for execute.
                    execute(frameValue);
                    return;
                }

                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Both the receiver and the second argument must be DynamicObject; only the
                    // receiver's type is used to pick a strategy, and the second value is cast
                    // later in execute_.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        {
                            // The strategy is derived from the receiver itself, so the matches
                            // check below can only fail if the receiver changes between these two
                            // calls; it is kept so that the new node is installed only for a
                            // receiver its own guard accepts.
                            ArrayStrategy strategy1 = ArrayStrategy.of(arguments0Value_);
                            // The same guard is repeated in RejectOtherNode_.execute_ and
                            // isIdentical, so a node created here always accepts the receiver that
                            // caused its creation.
                            if (strategy1.matches(arguments0Value_)) {
                                ArrayBuilderNode arrayBuilder1 = ArrayBuilderNode.create();
                                SpecializationNode s = RejectOtherNode_.create(root, strategy1, arrayBuilder1);
                                // Caps the specialization chain at 25 instances of this
                                // specialization; at 25 or more, null is returned and no further
                                // strategy-specific node is added.
                                if (countSame(s) < 25) {
                                    return s;
                                }
                            }
                        }
                    }
                    // Null means no specialization applies to these values; the chain then treats
                    // the arguments as unsupported instead of caching anything.
                    return null;
                }

                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(ArrayNodes.RejectNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(RejectNodeGen root) {
                    // Integer.MAX_VALUE places the uninitialized node last in the chain, so every
                    // specialized node is tried before specialization is triggered again.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(RejectNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(ArrayNodes.RejectNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(RejectNodeGen root) {
                    // Order 0 places the polymorphic node at the head of the chain once more than
                    // one specialization is active; it only delegates to the next node.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode_, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Merging is delegated to the superclass first, then its result is passed to
                    // polymorphicMerge so the chain keeps its polymorphic head.
                    return polymorphicMerge(newNode_, super.merge(newNode_, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(RejectNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "rejectOther(VirtualFrame, DynamicObject, DynamicObject, ArrayStrategy, ArrayBuilderNode)", value = ArrayNodes.RejectNode.class)
            private static final class RejectOtherNode_ extends BaseNode_ {

                private final ArrayStrategy strategy;
                @Child private ArrayBuilderNode arrayBuilder;

                RejectOtherNode_(RejectNodeGen root, ArrayStrategy strategy, ArrayBuilderNode arrayBuilder) {
                    // Order 1 places this node between the polymorphic head (0) and the
                    // uninitialized tail (MAX_VALUE).
                    super(root, 1);
                    this.strategy = strategy;
                    this.arrayBuilder = arrayBuilder;
                }

                @Override
                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Two RejectOtherNode_ instances count as identical when this node's
                        // strategy accepts the receiver, so an existing node is reused instead of
                        // adding a duplicate for the same strategy.
                        if (this.strategy.matches(arguments0Value_)) {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (this.strategy.matches(arguments0Value_)) {
                            return root.rejectOther(frameValue, arguments0Value_, arguments1Value_, this.strategy, this.arrayBuilder);
                        }
                    }
                    // A receiver whose strategy no longer matches, or a non-DynamicObject
                    // argument, falls through to the next node in the chain, which may be another
                    // RejectOtherNode_ for a different strategy, or the uninitialized node that
                    // specializes again.
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(RejectNodeGen root, ArrayStrategy strategy, ArrayBuilderNode arrayBuilder) {
                    return new RejectOtherNode_(root, strategy, arrayBuilder);
                }

            }
        }
    }

    @GeneratedBy(ArrayNodes.DeleteIfNode.class)
    public static final class DeleteIfNodeFactory implements NodeFactory<ArrayNodes.DeleteIfNode> {

        private DeleteIfNodeFactory() {
        }

        @Override
        public Class<ArrayNodes.DeleteIfNode> getNodeClass() {
            return ArrayNodes.DeleteIfNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(RubyNode[].class));
        }

        @Override
        public ArrayNodes.DeleteIfNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static DeleteIfNodeFactory deleteIfNodeFactoryInstance;

        public static NodeFactory<ArrayNodes.DeleteIfNode> getInstance() {
            if (deleteIfNodeFactoryInstance == null) {
                deleteIfNodeFactoryInstance = new DeleteIfNodeFactory();
            }
            return deleteIfNodeFactoryInstance;
        }

        public static ArrayNodes.DeleteIfNode create(RubyNode[] arguments) {
            return new DeleteIfNodeGen(arguments);
        }

        @GeneratedBy(ArrayNodes.DeleteIfNode.class)
        public static final class DeleteIfNodeGen extends ArrayNodes.DeleteIfNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            @Child private BaseNode_ specialization_;

            private DeleteIfNodeGen(RubyNode[] arguments) {
                // Same defensive child extraction as in RejectNodeGen; a null or short array
                // leaves the children null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Specialization is deferred to the first execution, as in RejectNodeGen.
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
            public com.oracle.truffle.api.dsl.internal.SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.DeleteIfNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected DeleteIfNodeGen root;

                BaseNode_(DeleteIfNodeGen root, int order) {
                    super(order);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // Called when the tree is copied so the chain reads the children of the copy.
                    this.root = (DeleteIfNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                    return;
                }

                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Unlike reject, delete_if has a single specialization with no strategy guard,
                    // so any pair of DynamicObject values installs it and there is no limit on
                    // instances.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        {
                            // A fresh RejectInPlaceNode is created per installed specialization
                            // and adopted as that node's child, so no two specializations share
                            // one.
                            ArrayNodes.RejectInPlaceNode rejectInPlaceNode1 = root.createRejectInPlaceNode();
                            return DeleteIfNode_.create(root, rejectInPlaceNode1);
                        }
                    }
                    return null;
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(ArrayNodes.DeleteIfNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(DeleteIfNodeGen root) {
                    // Keeps the uninitialized node at the tail of the chain so the specialized
                    // node is tried first.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(DeleteIfNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(methodName = "deleteIf(VirtualFrame, DynamicObject, DynamicObject, RejectInPlaceNode)", value = ArrayNodes.DeleteIfNode.class)
            private static final class DeleteIfNode_ extends BaseNode_ {

                @Child private ArrayNodes.RejectInPlaceNode rejectInPlaceNode;

                DeleteIfNode_(DeleteIfNodeGen root, ArrayNodes.RejectInPlaceNode rejectInPlaceNode) {
                    // Order 1 places this node ahead of the uninitialized tail.
                    super(root, 1);
                    this.rejectInPlaceNode = rejectInPlaceNode;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        return root.deleteIf(frameValue, arguments0Value_, arguments1Value_, this.rejectInPlaceNode);
                    }
                    // Non-DynamicObject values fall through to the next node, which ends in the
                    // uninitialized node; since createNext returns null for them, they are never
                    // cached.
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(DeleteIfNodeGen root, ArrayNodes.RejectInPlaceNode rejectInPlaceNode) {
                    return new DeleteIfNode_(root, rejectInPlaceNode);
                }

            }
        }
    }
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

    @GeneratedBy(ArrayNodes.SelectNode.class)
    public static final class SelectNodeFactory implements NodeFactory<ArrayNodes.SelectNode> {

        private SelectNodeFactory() {
        }

        @Override
        public Class<ArrayNodes.SelectNode> getNodeClass() {
            return ArrayNodes.SelectNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(RubyNode[].class));
        }

        @Override
        public ArrayNodes.SelectNode createNode(Object... arguments) {
            // The single argument has to be a RubyNode[] or null. A null array makes both children
            // null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static SelectNodeFactory selectNodeFactoryInstance;

        /**
         * The factory is created lazily without any locking, so two threads calling this at the
         * same time may each build an instance. Both instances behave the same.
         */
        public static NodeFactory<ArrayNodes.SelectNode> getInstance() {
            if (selectNodeFactoryInstance == null) {
                selectNodeFactoryInstance = new SelectNodeFactory();
            }
            return selectNodeFactoryInstance;
        }

        public static ArrayNodes.SelectNode create(RubyNode[] arguments) {
            return new SelectNodeGen(arguments);
        }

        @GeneratedBy(ArrayNodes.SelectNode.class)
        public static final class SelectNodeGen extends ArrayNodes.SelectNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            @Node.Child private BaseNode_ specialization_;

            private SelectNodeGen(RubyNode[] arguments) {
                // Missing or short argument arrays leave the child null. Only the first two
                // entries are used, and any others are ignored.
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
                // After copying, the specialization nodes must point at the new root. Otherwise
                // they would go on reading the children of the original node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.SelectNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected SelectNodeGen root;

                BaseNode_(SelectNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (SelectNodeGen)root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // The order here must match the order of the execute_ parameters, because the
                    // DSL matches these children to the values by position.
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                @Override
                @SuppressWarnings("unused")
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Both children are run in order, first then second, before the chain is entered,
                 * so their side effects always happen in that order.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return this.execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Select needs both of its values to be DynamicObjects. The strategy is taken
                    // from the first one, and the case is only built when that strategy matches
                    // it.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        ArrayStrategy strategy1 = ArrayStrategy.of(arguments0Value_);
                        if (strategy1.matches(arguments0Value_)) {
                            ArrayBuilderNode arrayBuilder1 = ArrayBuilderNode.create();
                            SpecializationNode s = SelectOtherNode_.create(root, strategy1, arrayBuilder1);
                            // As in the shift chain, at most 25 strategy cases are kept. After
                            // that this returns null, so no new case is added for these values.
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

            @GeneratedBy(ArrayNodes.SelectNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SelectNodeGen root) {
                    // Integer.MAX_VALUE places this node at the end of the chain, so any values no
                    // case takes end up here and trigger specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SelectNodeGen root) {

                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(ArrayNodes.SelectNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SelectNodeGen root) {
                    // Index 0 places this node at the head of the chain once specialization goes
                    // polymorphic. It only hands calls on to the cases behind it.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {

                    // Any case added after going polymorphic is merged into the chain behind this
                    // head node.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SelectNodeGen root) {

                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "selectOther(VirtualFrame, DynamicObject, DynamicObject, ArrayStrategy, ArrayBuilderNode)", value = ArrayNodes.SelectNode.class)
            private static final class SelectOtherNode_ extends BaseNode_ {

                private final ArrayStrategy strategy;
                @Node.Child private ArrayBuilderNode arrayBuilder;

                SelectOtherNode_(SelectNodeGen root, ArrayStrategy strategy, ArrayBuilderNode arrayBuilder) {
                    super(root, 1);
                    this.strategy = strategy;
                    this.arrayBuilder = arrayBuilder;
                }

                @Override
                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (strategy.matches(arguments0Value_)) {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (strategy.matches(arguments0Value_)) {
                            return root.selectOther(frameValue, arguments0Value_, arguments1Value_, strategy, arrayBuilder);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SelectNodeGen root, ArrayStrategy strategy, ArrayBuilderNode arrayBuilder) {

                    return new SelectOtherNode_(root, strategy, arrayBuilder);
                }

            }
        }

    }

    @GeneratedBy(ArrayNodes.ShiftNode.class)
    public static final class ShiftNodeFactory implements NodeFactory<ArrayNodes.ShiftNode> {

        private ShiftNodeFactory() {
        }

        @Override
        public Class<ArrayNodes.ShiftNode> getNodeClass() {
            return ArrayNodes.ShiftNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(RubyNode.class, RubyNode.class));
        }

        @Override
        public ArrayNodes.ShiftNode createNode(Object... arguments) {
            // Each of the two arguments may be a RubyNode or null, and anything else is rejected.
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static ShiftNodeFactory shiftNodeFactoryInstance;

        /**
         * The factory is created lazily without any locking, so two threads calling this at the
         * same time may each build an instance. Both instances behave the same.
         */
        public static NodeFactory<ArrayNodes.ShiftNode> getInstance() {
            if (shiftNodeFactoryInstance == null) {
                shiftNodeFactoryInstance = new ShiftNodeFactory();
            }
            return shiftNodeFactoryInstance;
        }

        public static ArrayNodes.ShiftNode create(RubyNode array, RubyNode n) {
            return new ShiftNodeGen(array, n);
        }

        @GeneratedBy(ArrayNodes.ShiftNode.class)
        @SuppressFBWarnings({"SA_LOCAL_SELF_COMPARISON"})
        public static final class ShiftNodeGen extends ArrayNodes.ShiftNode implements SpecializedNode {

            @Node.Child private RubyNode array_;
            @Node.Child private RubyNode n_;
            // This records what the n child has yielded. It is null until the first call, then
            // either int.class or Object.class, and it only ever moves toward Object.
            @CompilerDirectives.CompilationFinal private Class<?> nType_;

            @Node.Child private BaseNode_ specialization_;

            private ShiftNodeGen(RubyNode array, RubyNode n) {
                this.array_ = array;
                this.n_ = n;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object executeShift(VirtualFrame frameValue, DynamicObject arrayValue, Object nValue) {
                return specialization_.execute1(frameValue, arrayValue, nValue);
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
                // After copying, the specialization nodes must point at the new root. Otherwise
                // they would go on reading the children of the original node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.ShiftNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected ShiftNodeGen root;

                BaseNode_(ShiftNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (ShiftNodeGen)root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // The order here must match the order of the execute_ parameters: the array
                    // first, then n.
                    return new Node[] {root.array_, root.n_};
                }

                @Override
                @SuppressWarnings("unused")
                public final Object acceptAndExecute(Frame frameValue, Object arrayValue, Object nValue) {
                    return this.execute_((VirtualFrame) frameValue, arrayValue, nValue);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arrayValue, Object nValue);

                /**
                 * This is the path for callers who already have the array and n values, so neither
                 * child runs here.
                 */
                public Object execute1(VirtualFrame frameValue, DynamicObject arrayValue, Object nValue) {
                    return this.execute_(frameValue, arrayValue, nValue);
                }

                /**
                 * The array child runs before n. Then n is read through executeN_ so that its type
                 * profile is used.
                 */
                public Object execute0(VirtualFrame frameValue) {
                    Object arrayValue_ = root.array_.execute(frameValue);
                    Object nValue_ = this.executeN_(frameValue);
                    return this.execute_(frameValue, arrayValue_, nValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    this.execute0(frameValue);
                }

                /**
                 * The order of these checks sets which case a call falls into. An empty array with
                 * no n is caught before the strategy case, and for an int n the checks go
                 * negative, then zero, then positive with an empty array, then positive with a
                 * non-empty array. Returning null means no case applies to these values.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arrayValue, Object nValue) {
                    if (arrayValue instanceof DynamicObject) {
                        DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                        if (nValue instanceof NotProvided) {
                            if (ArrayGuards.isEmptyArray(arrayValue_)) {
                                return ShiftEmptyNode_.create(root);
                            }
                            ArrayStrategy strategy2 = ArrayStrategy.of(arrayValue_);
                            if (strategy2.matches(arrayValue_) && !(ArrayGuards.isEmptyArray(arrayValue_))) {
                                SpecializationNode s = ShiftOtherNode_.create(root, strategy2);
                                // New strategy-keyed cases are only added while fewer than 25 of
                                // the same kind are in the chain, which caps the chain length when
                                // many array strategies are seen.
                                if (countSame(s) < 25) {
                                    return s;
                                }
                            }
                        }
                        // An implicit integer is turned into an int here only to pick the case.
                        // The original nValue is what gets passed to each case node.
                        if (RubyTypesGen.isImplicitInteger(nValue)) {
                            int nValue_ = RubyTypesGen.asImplicitInteger(nValue);
                            if (nValue_ < 0) {
                                return ShiftNegativeNode_.create(root, nValue);
                            }
                            if (nValue_ == 0) {
                                return ShiftZeroNode_.create(root, nValue);
                            }
                            if (nValue_ > 0 && ArrayGuards.isEmptyArray(arrayValue_)) {
                                return ShiftManyEmptyNode_.create(root, nValue);
                            }
                            ArrayStrategy strategy6 = ArrayStrategy.of(arrayValue_);
                            // minProfile6 is a fresh profile owned by this one case node, so the
                            // count it records is not shared with other strategies.
                            if (nValue_ > 0 && strategy6.matches(arrayValue_) && !(ArrayGuards.isEmptyArray(arrayValue_))) {
                                ConditionProfile minProfile6 = ConditionProfile.createBinaryProfile();
                                SpecializationNode s = ShiftManyNode_.create(root, nValue, strategy6, minProfile6);
                                if (countSame(s) < 25) {
                                    return s;
                                }
                            }
                        }
                        // This catch-all only applies when n was given and is neither an Integer
                        // nor a Long, so NotProvided and integer-like values never reach it.
                        if (RubyGuards.wasProvided(nValue) && (!(RubyGuards.isInteger(nValue))) && (!(RubyGuards.isLong(nValue)))) {
                            return ShiftNToIntNode_.create(root);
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

                // Executes the n child, remembering on first use whether it yields an int so later calls can ask for one directly.
                protected final Object executeN_(Frame frameValue) {
                    Class<?> nType_ = root.nType_;
                    try {
                        // Once n has yielded an Integer, it is read through executeInteger, which
                        // skips boxing; if it later yields something else, the
                        // UnexpectedResultException handler below drops back to the generic path
                        // for good.
                        if (nType_ == int.class) {
                            return root.n_.executeInteger((VirtualFrame) frameValue);
                        } else if (nType_ == null) {
                                // The first call must leave compiled code, because it writes the
                                // CompilationFinal field nType_, and compiled code that had folded
                                // the old value has to be invalidated.
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                // This is preset to Object before n runs, so if n throws, the
                                // finally block still stores Object and no later call will try the
                                // int-only path.
                                nType_ = Object.class;
                                try {

                                    Object result = root.n_.execute((VirtualFrame) frameValue);

                                    if (result instanceof Integer) {
                                        nType_ = int.class;
                                    } else {
                                        nType_ = Object.class;
                                    }

                                    return result;
                                } finally {
                                    // This is written in finally so nType_ is never left null
                                    // after the first call, whether n returns or throws.
                                    root.nType_ = nType_;
                                }

                        } else {
                            return root.n_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Once n returns a non-int through executeInteger, the int fast path is
                        // given up for good, and the value n actually produced is still returned.
                        root.nType_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(ArrayNodes.ShiftNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ShiftNodeGen root) {
                    // Integer.MAX_VALUE places this node at the end of the chain, where values
                    // that no case handles cause a new case to be built.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arrayValue, Object nValue) {
                    return uninitialized(frameValue, arrayValue, nValue);
                }

                static BaseNode_ create(ShiftNodeGen root) {

                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(ArrayNodes.ShiftNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ShiftNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arrayValue, Object nValue) {

                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arrayValue, nValue));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arrayValue, Object nValue) {
                    return getNext().execute_(frameValue, arrayValue, nValue);
                }

                static BaseNode_ create(ShiftNodeGen root) {

                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "shiftEmpty(DynamicObject, NotProvided)", value = ArrayNodes.ShiftNode.class)
            private static final class ShiftEmptyNode_ extends BaseNode_ {

                ShiftEmptyNode_(ShiftNodeGen root) {
                    super(root, 1);
                }

                /**
                 * This is the entry point used by executeShift, where the array is already known
                 * to be a DynamicObject. Only n and the emptiness guard are checked before falling
                 * through to the next case.
                 */
                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arrayValue, Object nValue) {
                    if (nValue instanceof NotProvided) {
                        NotProvided nValue_ = (NotProvided) nValue;
                        if (ArrayGuards.isEmptyArray(arrayValue)) {
                            return root.shiftEmpty(arrayValue, nValue_);
                        }
                    }
                    return getNext().execute1(frameValue, arrayValue, nValue);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arrayValue, Object nValue) {
                    // The generic entry has to test the type of both values, because it gets them
                    // from the children as plain Objects.
                    if (arrayValue instanceof DynamicObject && nValue instanceof NotProvided) {
                        DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                        NotProvided nValue_ = (NotProvided) nValue;
                        if (ArrayGuards.isEmptyArray(arrayValue_)) {
                            return root.shiftEmpty(arrayValue_, nValue_);
                        }
                    }
                    return getNext().execute_(frameValue, arrayValue, nValue);
                }

                static BaseNode_ create(ShiftNodeGen root) {

                    return new ShiftEmptyNode_(root);
                }

            }

            @GeneratedBy(methodName = "shiftOther(DynamicObject, NotProvided, ArrayStrategy)", value = ArrayNodes.ShiftNode.class)
            private static final class ShiftOtherNode_ extends BaseNode_ {

                private final ArrayStrategy strategy;

                ShiftOtherNode_(ShiftNodeGen root, ArrayStrategy strategy) {
                    super(root, 2);
                    this.strategy = strategy;
                }

                @Override
                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arrayValue, Object nValue) {
                    if (arrayValue instanceof DynamicObject && nValue instanceof NotProvided) {
                        DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                        if (strategy.matches(arrayValue_) && !(ArrayGuards.isEmptyArray(arrayValue_))) {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arrayValue, Object nValue) {
                    if (nValue instanceof NotProvided) {
                        NotProvided nValue_ = (NotProvided) nValue;
                        // The non-empty guard is checked again on every call. An array that has
                        // become empty since this case was made falls through to the next case,
                        // not to shiftOther.
                        if (strategy.matches(arrayValue) && !(ArrayGuards.isEmptyArray(arrayValue))) {
                            return root.shiftOther(arrayValue, nValue_, strategy);
                        }
                    }
                    return getNext().execute1(frameValue, arrayValue, nValue);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arrayValue, Object nValue) {
                    if (arrayValue instanceof DynamicObject && nValue instanceof NotProvided) {
                        DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                        NotProvided nValue_ = (NotProvided) nValue;
                        if (strategy.matches(arrayValue_) && !(ArrayGuards.isEmptyArray(arrayValue_))) {
                            return root.shiftOther(arrayValue_, nValue_, strategy);
                        }
                    }
                    return getNext().execute_(frameValue, arrayValue, nValue);
                }

                static BaseNode_ create(ShiftNodeGen root, ArrayStrategy strategy) {

                    return new ShiftOtherNode_(root, strategy);
                }

            }

            @GeneratedBy(methodName = "shiftNegative(DynamicObject, int)", value = ArrayNodes.ShiftNode.class)
            private static final class ShiftNegativeNode_ extends BaseNode_ {

                /**
                 * Integer representation n had when this node was created, from
                 * getImplicitIntegerClass. Later values are only accepted if they convert
                 * implicitly to int from that same class, which keeps the cast on the hot path
                 * monomorphic.
                 */
                private final Class<?> nImplicitType;

                ShiftNegativeNode_(ShiftNodeGen root, Object nValue) {
                    // The number passed to super is this specialization's index. The zero, empty
                    // and many cases use 4, 5 and 6, and the n-to-int conversion uses 7.
                    super(root, 3);
                    nImplicitType = RubyTypesGen.getImplicitIntegerClass(nValue);
                }

                @Override
                public boolean isSame(SpecializationNode o) {
                    // Two negative-shift nodes count as the same only if they agree on n's
                    // implicit type, so nodes for different n representations can sit side by side
                    // in the chain.
                    return super.isSame(o) && nImplicitType == ((ShiftNegativeNode_) o).nImplicitType;
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject arrayValue_;
                    try {
                        arrayValue_ = root.array_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object nValue = this.executeN_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), nValue);
                    }
                    int nValue_;
                    try {
                        // Fast path: when n was a plain int at specialization time, read it
                        // unboxed. Any other representation is evaluated generically and
                        // converted, and a value that cannot be converted throws
                        // UnexpectedResultException.
                        if (this.nImplicitType == int.class) {
                            nValue_ = root.n_.executeInteger(frameValue);
                        } else {
                            Object nValue__ = this.executeN_(frameValue);
                            nValue_ = RubyTypesGen.expectImplicitInteger(nValue__, this.nImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arrayValue_, ex.getResult());
                    }
                    // Only negative counts are handled here. Zero and positive counts continue
                    // down the chain to the zero, empty and many cases.
                    if (nValue_ < 0) {
                        return root.shiftNegative(arrayValue_, nValue_);
                    }
                    return getNext().execute_(frameValue, arrayValue_, nValue_);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arrayValue, Object nValue) {
                    if (RubyTypesGen.isImplicitInteger(nValue, this.nImplicitType)) {
                        int nValue_ = RubyTypesGen.asImplicitInteger(nValue, this.nImplicitType);
                        if (nValue_ < 0) {
                            return root.shiftNegative(arrayValue, nValue_);
                        }
                    }
                    return getNext().execute1(frameValue, arrayValue, nValue);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arrayValue, Object nValue) {
                    if (arrayValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(nValue, this.nImplicitType)) {
                        DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                        int nValue_ = RubyTypesGen.asImplicitInteger(nValue, this.nImplicitType);
                        if (nValue_ < 0) {
                            return root.shiftNegative(arrayValue_, nValue_);
                        }
                    }
                    return getNext().execute_(frameValue, arrayValue, nValue);
                }

                static BaseNode_ create(ShiftNodeGen root, Object nValue) {
                    return new ShiftNegativeNode_(root, nValue);
                }
            }

            @GeneratedBy(methodName = "shiftZero(DynamicObject, int)", value = ArrayNodes.ShiftNode.class)
            private static final class ShiftZeroNode_ extends BaseNode_ {

                private final Class<?> nImplicitType;

                ShiftZeroNode_(ShiftNodeGen root, Object nValue) {
                    super(root, 4);
                    nImplicitType = RubyTypesGen.getImplicitIntegerClass(nValue);
                }

                @Override
                public boolean isSame(SpecializationNode o) {
                    return super.isSame(o) && nImplicitType == ((ShiftZeroNode_) o).nImplicitType;
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject arrayValue_;
                    try {
                        arrayValue_ = root.array_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object nValue = this.executeN_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), nValue);
                    }
                    int nValue_;
                    try {
                        if (this.nImplicitType == int.class) {
                            nValue_ = root.n_.executeInteger(frameValue);
                        } else {
                            Object nValue__ = this.executeN_(frameValue);
                            nValue_ = RubyTypesGen.expectImplicitInteger(nValue__, this.nImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arrayValue_, ex.getResult());
                    }
                    // Exactly zero is handled here. Negative counts have already been taken by
                    // index 3, and positive counts continue on.
                    if (nValue_ == 0) {
                        return root.shiftZero(arrayValue_, nValue_);
                    }
                    return getNext().execute_(frameValue, arrayValue_, nValue_);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arrayValue, Object nValue) {
                    if (RubyTypesGen.isImplicitInteger(nValue, this.nImplicitType)) {
                        int nValue_ = RubyTypesGen.asImplicitInteger(nValue, this.nImplicitType);
                        if (nValue_ == 0) {
                            return root.shiftZero(arrayValue, nValue_);
                        }
                    }
                    return getNext().execute1(frameValue, arrayValue, nValue);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arrayValue, Object nValue) {
                    if (arrayValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(nValue, this.nImplicitType)) {
                        DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                        int nValue_ = RubyTypesGen.asImplicitInteger(nValue, this.nImplicitType);
                        if (nValue_ == 0) {
                            return root.shiftZero(arrayValue_, nValue_);
                        }
                    }
                    return getNext().execute_(frameValue, arrayValue, nValue);
                }

                static BaseNode_ create(ShiftNodeGen root, Object nValue) {
                    return new ShiftZeroNode_(root, nValue);
                }
            }

            @GeneratedBy(methodName = "shiftManyEmpty(DynamicObject, int)", value = ArrayNodes.ShiftNode.class)
            private static final class ShiftManyEmptyNode_ extends BaseNode_ {

                private final Class<?> nImplicitType;

                ShiftManyEmptyNode_(ShiftNodeGen root, Object nValue) {
                    super(root, 5);
                    nImplicitType = RubyTypesGen.getImplicitIntegerClass(nValue);
                }

                /**
                 * Guard order matters: n > 0 is checked before emptiness, so a zero or negative
                 * count on an empty array is still routed to the zero or negative cases instead of
                 * being treated as shifting many from nothing.
                 */
                @Override
                public boolean isSame(SpecializationNode o) {
                    return super.isSame(o) && nImplicitType == ((ShiftManyEmptyNode_) o).nImplicitType;
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject arrayValue_;
                    try {
                        arrayValue_ = root.array_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object nValue = this.executeN_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), nValue);
                    }
                    int nValue_;
                    try {
                        if (this.nImplicitType == int.class) {
                            nValue_ = root.n_.executeInteger(frameValue);
                        } else {
                            Object nValue__ = this.executeN_(frameValue);
                            nValue_ = RubyTypesGen.expectImplicitInteger(nValue__, this.nImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arrayValue_, ex.getResult());
                    }
                    // Both conditions are needed. For example, shifting 2 from an empty array
                    // comes here, but shifting 2 from [1, 2, 3] continues on to shiftMany.
                    if (nValue_ > 0 && ArrayGuards.isEmptyArray(arrayValue_)) {
                        return root.shiftManyEmpty(arrayValue_, nValue_);
                    }
                    return getNext().execute_(frameValue, arrayValue_, nValue_);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arrayValue, Object nValue) {
                    if (RubyTypesGen.isImplicitInteger(nValue, this.nImplicitType)) {
                        int nValue_ = RubyTypesGen.asImplicitInteger(nValue, this.nImplicitType);
                        if (nValue_ > 0 && ArrayGuards.isEmptyArray(arrayValue)) {
                            return root.shiftManyEmpty(arrayValue, nValue_);
                        }
                    }
                    return getNext().execute1(frameValue, arrayValue, nValue);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arrayValue, Object nValue) {
                    if (arrayValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(nValue, this.nImplicitType)) {
                        DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                        int nValue_ = RubyTypesGen.asImplicitInteger(nValue, this.nImplicitType);
                        if (nValue_ > 0 && ArrayGuards.isEmptyArray(arrayValue_)) {
                            return root.shiftManyEmpty(arrayValue_, nValue_);
                        }
                    }
                    return getNext().execute_(frameValue, arrayValue, nValue);
                }

                static BaseNode_ create(ShiftNodeGen root, Object nValue) {
                    return new ShiftManyEmptyNode_(root, nValue);
                }
            }

            @GeneratedBy(methodName = "shiftMany(DynamicObject, int, ArrayStrategy, ConditionProfile)", value = ArrayNodes.ShiftNode.class)
            private static final class ShiftManyNode_ extends BaseNode_ {

                /**
                 * The storage strategy captured when this node was created; every entry point
                 * checks strategy.matches before calling shiftMany, so an array whose storage has
                 * since changed falls through to the next node.
                 */
                private final ArrayStrategy strategy;
                /**
                 * Profile passed unchanged to shiftMany; keeping one instance per node means each
                 * call site records its own branch statistics.
                 */
                private final ConditionProfile minProfile;
                private final Class<?> nImplicitType;

                ShiftManyNode_(ShiftNodeGen root, Object nValue, ArrayStrategy strategy, ConditionProfile minProfile) {
                    super(root, 6);
                    nImplicitType = RubyTypesGen.getImplicitIntegerClass(nValue);
                    this.strategy = strategy;
                    this.minProfile = minProfile;
                }

                @Override
                public boolean isSame(SpecializationNode o) {
                    return super.isSame(o) && nImplicitType == ((ShiftManyNode_) o).nImplicitType;
                }

                public boolean isIdentical(SpecializationNode o, Frame frameValue, Object arrayValue, Object nValue) {
                    if (arrayValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(nValue, this.nImplicitType)) {
                        DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                        int nValue_ = RubyTypesGen.asImplicitInteger(nValue, this.nImplicitType);
                        // Cache identity for this specialization: a call only reuses this node
                        // when n is positive, the array is non-empty and its storage still matches
                        // the captured strategy; otherwise a different strategy needs its own
                        // node.
                        if (nValue_ > 0 && strategy.matches(arrayValue_) && !ArrayGuards.isEmptyArray(arrayValue_)) {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject arrayValue_;
                    try {
                        arrayValue_ = root.array_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object nValue = this.executeN_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), nValue);
                    }
                    int nValue_;
                    try {
                        if (this.nImplicitType == int.class) {
                            nValue_ = root.n_.executeInteger(frameValue);
                        } else {
                            Object nValue__ = this.executeN_(frameValue);
                            nValue_ = RubyTypesGen.expectImplicitInteger(nValue__, this.nImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arrayValue_, ex.getResult());
                    }
                    // Shifting from a non-empty array whose storage matches the captured strategy.
                    // An empty array never gets here because the empty case is tried first.
                    if (nValue_ > 0 && strategy.matches(arrayValue_) && !ArrayGuards.isEmptyArray(arrayValue_)) {
                        return root.shiftMany(arrayValue_, nValue_, strategy, minProfile);
                    }
                    return getNext().execute_(frameValue, arrayValue_, nValue_);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arrayValue, Object nValue) {
                    if (RubyTypesGen.isImplicitInteger(nValue, this.nImplicitType)) {
                        int nValue_ = RubyTypesGen.asImplicitInteger(nValue, this.nImplicitType);
                        if (nValue_ > 0 && strategy.matches(arrayValue) && !ArrayGuards.isEmptyArray(arrayValue)) {
                            return root.shiftMany(arrayValue, nValue_, strategy, minProfile);
                        }
                    }
                    return getNext().execute1(frameValue, arrayValue, nValue);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arrayValue, Object nValue) {
                    if (arrayValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(nValue, this.nImplicitType)) {
                        DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                        int nValue_ = RubyTypesGen.asImplicitInteger(nValue, this.nImplicitType);
                        if (nValue_ > 0 && strategy.matches(arrayValue_) && !ArrayGuards.isEmptyArray(arrayValue_)) {
                            return root.shiftMany(arrayValue_, nValue_, strategy, minProfile);
                        }
                    }
                    return getNext().execute_(frameValue, arrayValue, nValue);
                }

                static BaseNode_ create(ShiftNodeGen root, Object nValue, ArrayStrategy strategy, ConditionProfile minProfile) {
                    return new ShiftManyNode_(root, nValue, strategy, minProfile);
                }
            }

            @GeneratedBy(methodName = "shiftNToInt(VirtualFrame, DynamicObject, Object)", value = ArrayNodes.ShiftNode.class)
            private static final class ShiftNToIntNode_ extends BaseNode_ {

                ShiftNToIntNode_(ShiftNodeGen root) {
                    super(root, 7);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arrayValue, Object nValue) {
                    // wasProvided keeps a shift with no argument out of this path. Longs are
                    // excluded and left to other nodes.
                    if (RubyGuards.wasProvided(nValue) && !RubyGuards.isInteger(nValue) && !RubyGuards.isLong(nValue)) {
                        return root.shiftNToInt(frameValue, arrayValue, nValue);
                    }
                    return getNext().execute1(frameValue, arrayValue, nValue);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arrayValue, Object nValue) {
                    if (arrayValue instanceof DynamicObject) {
                        DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                        if (RubyGuards.wasProvided(nValue) && !RubyGuards.isInteger(nValue) && !RubyGuards.isLong(nValue)) {
                            return root.shiftNToInt(frameValue, arrayValue_, nValue);
                        }
                    }
                    return getNext().execute_(frameValue, arrayValue, nValue);
                }

                static BaseNode_ create(ShiftNodeGen root) {
                    return new ShiftNToIntNode_(root);
                }
            }
        }

    }

    @GeneratedBy(ArrayNodes.SizeNode.class)
    public static final class SizeNodeFactory implements NodeFactory<ArrayNodes.SizeNode> {

        @Override
        public Class<ArrayNodes.SizeNode> getNodeClass() {
            return ArrayNodes.SizeNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class<?>[] {
                        RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List<?>[] {
                        Arrays.asList(new Class<?>[] {
                                    RubyNode[].class})});
        }

        @Override
        public ArrayNodes.SizeNode createNode(Object... arguments) {
            // A single null argument is accepted and creates a node with no children.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }
        private static SizeNodeFactory sizeNodeFactoryInstance;

        /**
         * Lazy creation is unsynchronized, so concurrent first calls may each build an instance;
         * the factory holds no state, so any instance serves.
         */
        public static NodeFactory<ArrayNodes.SizeNode> getInstance() {
            if (sizeNodeFactoryInstance == null) {
                sizeNodeFactoryInstance = new SizeNodeFactory();
            }
            return sizeNodeFactoryInstance;
        }

        public static ArrayNodes.SizeNode create(RubyNode[] arguments) {
            return new SizeNodeGen(arguments);
        }

        private SizeNodeFactory() {
        }

        @GeneratedBy(ArrayNodes.SizeNode.class)
        public static final class SizeNodeGen extends ArrayNodes.SizeNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;

            @Node.Child private BaseNode_ specialization_;

            private SizeNodeGen(RubyNode[] arguments) {
                // A null or empty argument array leaves the child null; execution would then fail
                // when the child is evaluated, so callers must supply one child.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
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
            public int executeInteger(VirtualFrame frameValue) {
                return specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After a deep copy the specialization nodes still point at the old root;
                // updateRoot re-links them to the copied node through setRoot.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.SizeNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * CompilationFinal lets compiled code treat root as a constant; it is changed only
                 * through setRoot during copying.
                 */
                @CompilerDirectives.CompilationFinal protected SizeNodeGen root;

                BaseNode_(SizeNodeGen root,  int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (SizeNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {
                            root.arguments0_
                    };
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return executeInt_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    // The cast unboxes the Integer returned by execute; executeInt_ always returns
                    // an int, so the value is never null here.
                    return (int) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    {
                        // Only a DynamicObject whose strategy matches its own storage gets a
                        // specialization; any other value yields null, so no specialization exists
                        // for non-array receivers.
                        if (arguments0Value instanceof DynamicObject) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            ArrayStrategy strategy1 = ArrayStrategy.of(arguments0Value_);
                            if (strategy1.matches(arguments0Value_)) {
                                SpecializationNode s = SizeNode_.create(root, strategy1);
                                // The chain may hold at most 24 size specializations with the same
                                // strategy; the 25th distinct one is refused, and returning null
                                // lets the framework fall back (typically to the polymorphic or
                                // generic path) rather than growing the chain without bound.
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

            @GeneratedBy(ArrayNodes.SizeNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SizeNodeGen root) {
                    // Integer.MAX_VALUE places the uninitialized node last in the chain, so it
                    // runs only when no earlier specialization accepted the arguments.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    // uninitialized rewrites the chain and executes the new node; its Object
                    // result is cast back because size always yields an int.
                    return (int) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(SizeNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(ArrayNodes.SizeNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SizeNodeGen root) {
                    // Index 0 keeps the polymorphic node at the head of the chain, ahead of every
                    // specialization.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // polymorphicMerge is applied on top of the default merge so new
                    // specializations are inserted behind this head node.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    // The polymorphic head only delegates; each specialization behind it checks
                    // its own guards in order.
                    return getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(SizeNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "size(DynamicObject, ArrayStrategy)", value = ArrayNodes.SizeNode.class)
            private static final class SizeNode_ extends BaseNode_ {

                private final ArrayStrategy strategy;

                SizeNode_(SizeNodeGen root, ArrayStrategy strategy) {
                    super(root, 1);
                    this.strategy = strategy;
                }

                @Override
                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Two size nodes count as the same when this node's strategy accepts the
                        // new value; countSame uses this to enforce the limit of 25.
                        if ((strategy.matches(arguments0Value_))) {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // Asking the child for a DynamicObject directly avoids boxing; if it
                        // yields something else, that value is passed on to the next node in the
                        // chain instead of failing.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frameValue, ex.getResult());
                    }
                    // A DynamicObject whose storage no longer matches this strategy falls through
                    // to the next specialization, which may rewrite the chain.
                    if ((strategy.matches(arguments0Value_))) {
                        return root.size(arguments0Value_, strategy);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if ((strategy.matches(arguments0Value_))) {
                            return root.size(arguments0Value_, strategy);
                        }
                    }
                    return getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(SizeNodeGen root, ArrayStrategy strategy) {
                    return new SizeNode_(root, strategy);
                }

            }

        }
    }

    @GeneratedBy(ArrayNodes.SortNode.class)
    public static final class SortNodeFactory implements NodeFactory<ArrayNodes.SortNode> {

        @Override
        public Class<ArrayNodes.SortNode> getNodeClass() {
            return ArrayNodes.SortNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class<?>[] {
                        RubyNode.class, RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List<?>[] {
                        Arrays.asList(new Class<?>[] {
                                    RubyNode[].class})});
        }

        @Override
        public ArrayNodes.SortNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }
        private static SortNodeFactory sortNodeFactoryInstance;

        public static NodeFactory<ArrayNodes.SortNode> getInstance() {
            if (sortNodeFactoryInstance == null) {
                sortNodeFactoryInstance = new SortNodeFactory();
            }
            return sortNodeFactoryInstance;
        }

        public static ArrayNodes.SortNode create(RubyNode[] arguments) {
            return new SortNodeGen(arguments);
        }

        private SortNodeFactory() {
        }

        @GeneratedBy(ArrayNodes.SortNode.class)
        public static final class SortNodeGen extends ArrayNodes.SortNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;

            @Node.Child private RubyNode arguments1_;

            @Node.Child private BaseNode_ specialization_;

            private SortNodeGen(RubyNode[] arguments) {
                // Missing entries leave the child null; sort expects two children, the array and
                // the block argument.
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
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.SortNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected SortNodeGen root;

                BaseNode_(SortNodeGen root,  int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (SortNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {
                            root.arguments0_, root.arguments1_
                    };
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    // Both children are always evaluated, in order, before any specialization is
                    // chosen.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    {
                        if (arguments0Value instanceof DynamicObject) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            // Empty arrays are checked first, so sortNull handles them whether or
                            // not a block is given; every later branch assumes a non-empty array.
                            if ((ArrayGuards.isEmptyArray(arguments0Value_))) {
                                return SortNullNode_.create(root);
                            }
                            // A NotProvided second argument means no block was passed; a
                            // DynamicObject second argument (below) is treated as the block.
                            if ((arguments1Value instanceof NotProvided)) {
                                ArrayStrategy strategy2 = ArrayStrategy.of(arguments0Value_);
                                // The non-empty check repeats the earlier guard only as written in
                                // the specialization; empty arrays already returned SortNullNode_
                                // above, so this branch is reached only for non-empty arrays.
                                if ((!(ArrayGuards.isEmptyArray(arguments0Value_))) && root.isSmall(arguments0Value_) && strategy2.matches(arguments0Value_)) {
                                    SpecializationNode s = SortVeryShortNode_.create(root, strategy2);
                                    // Very-short sorts are cached per strategy up to 24 instances;
                                    // beyond that no node is created here, and for small arrays
                                    // the large-array branch below does not match, so null is
                                    // returned.
                                    if (countSame(s) < 25) {
                                        return s;
                                    }
                                }
                                // Large arrays share one specialization regardless of strategy, so
                                // it is created without a count limit and holds its own
                                // SnippetNode child.
                                if (((!(ArrayGuards.isEmptyArray(arguments0Value_))) && !(root.isSmall(arguments0Value_)))) {
                                    SnippetNode snippetNode3 = new SnippetNode();
                                    return SortLargeArrayNode_.create(root, snippetNode3);
                                }
                            }
                            if ((arguments1Value instanceof DynamicObject)) {
                                // With a block, object-storage arrays and all other storages take
                                // separate specializations; the two guards are complementary, so
                                // any non-empty array matches one of them.
                                if ((!(ArrayGuards.isEmptyArray(arguments0Value_)) && ArrayGuards.isObjectArray(arguments0Value_))) {
                                    return SortObjectWithBlockNode_.create(root);
                                }
                                if (((!(ArrayGuards.isEmptyArray(arguments0Value_)) && !(ArrayGuards.isObjectArray(arguments0Value_))))) {
                                    SnippetNode snippet5 = new SnippetNode();
                                    return SortWithBlockNode_.create(root, snippet5);
                                }
                            }
                        }
                    }
                    // Reached when the receiver is not a DynamicObject, or the second argument is
                    // neither NotProvided nor a DynamicObject, or a very-short limit was hit.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(ArrayNodes.SortNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SortNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SortNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(ArrayNodes.SortNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SortNodeGen root) {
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

                static BaseNode_ create(SortNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "sortNull(DynamicObject, Object)", value = ArrayNodes.SortNode.class)
            private static final class SortNullNode_ extends BaseNode_ {

                SortNullNode_(SortNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Only empty arrays take this node; the second argument is passed through
                    // whatever it is.
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if ((ArrayGuards.isEmptyArray(arguments0Value_))) {
                            return root.sortNull(arguments0Value_, arguments1Value);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SortNodeGen root) {
                    return new SortNullNode_(root);
                }

            }

            @GeneratedBy(methodName = "sortVeryShort(VirtualFrame, DynamicObject, NotProvided, ArrayStrategy)", value = ArrayNodes.SortNode.class)
            private static final class SortVeryShortNode_ extends BaseNode_ {

                private final ArrayStrategy strategy;

                SortVeryShortNode_(SortNodeGen root, ArrayStrategy strategy) {
                    super(root, 2);
                    this.strategy = strategy;
                }

                /**
                 * Identity for very-short sorts requires the same guards as execution: no block,
                 * non-empty, small, and a matching strategy.
                 */
                @Override
                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof NotProvided)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!(ArrayGuards.isEmptyArray(arguments0Value_)) && root.isSmall(arguments0Value_) && strategy.matches(arguments0Value_)) {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof NotProvided)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        if ((!(ArrayGuards.isEmptyArray(arguments0Value_))) && root.isSmall(arguments0Value_) && strategy.matches(arguments0Value_)) {
                            return root.sortVeryShort(frameValue, arguments0Value_, arguments1Value_, strategy);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SortNodeGen root, ArrayStrategy strategy) {
                    return new SortVeryShortNode_(root, strategy);
                }

            }

            @GeneratedBy(methodName = "sortLargeArray(VirtualFrame, DynamicObject, NotProvided, SnippetNode)", value = ArrayNodes.SortNode.class)
            private static final class SortLargeArrayNode_ extends BaseNode_ {

                @Node.Child private SnippetNode snippetNode;

                SortLargeArrayNode_(SortNodeGen root, SnippetNode snippetNode) {
                    super(root, 3);
                    this.snippetNode = snippetNode;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof NotProvided)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        // Only non-empty arrays that are not small take this path; small ones
                        // belong to the very-short specialization.
                        if (!(ArrayGuards.isEmptyArray(arguments0Value_)) && !(root.isSmall(arguments0Value_))) {
                            return root.sortLargeArray(frameValue, arguments0Value_, arguments1Value_, snippetNode);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SortNodeGen root, SnippetNode snippetNode) {
                    return new SortLargeArrayNode_(root, snippetNode);
                }

            }

            @GeneratedBy(methodName = "sortObjectWithBlock(DynamicObject, DynamicObject)", value = ArrayNodes.SortNode.class)
            private static final class SortObjectWithBlockNode_ extends BaseNode_ {

                SortObjectWithBlockNode_(SortNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if ((!(ArrayGuards.isEmptyArray(arguments0Value_)) && ArrayGuards.isObjectArray(arguments0Value_))) {
                            return root.sortObjectWithBlock(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SortNodeGen root) {
                    return new SortObjectWithBlockNode_(root);
                }

            }

            @GeneratedBy(methodName = "sortWithBlock(VirtualFrame, DynamicObject, DynamicObject, SnippetNode)", value = ArrayNodes.SortNode.class)
            private static final class SortWithBlockNode_ extends BaseNode_ {

                @Node.Child private SnippetNode snippet;

                SortWithBlockNode_(SortNodeGen root, SnippetNode snippet) {
                    super(root, 5);
                    this.snippet = snippet;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // Non-object storages with a block go through the snippet; object storages
                        // are handled by SortObjectWithBlockNode_ at an earlier index.
                        if ((!(ArrayGuards.isEmptyArray(arguments0Value_)) && !(ArrayGuards.isObjectArray(arguments0Value_)))) {
                            return root.sortWithBlock(frameValue, arguments0Value_, arguments1Value_, snippet);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SortNodeGen root, SnippetNode snippet) {
                    return new SortWithBlockNode_(root, snippet);
                }

            }

        }
    }

    @GeneratedBy(ArrayNodes.ZipNode.class)
    public static final class ZipNodeFactory implements NodeFactory<ArrayNodes.ZipNode> {

        @GeneratedBy(ArrayNodes.ZipNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class ZipNodeGen extends ArrayNodes.ZipNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @Node.Child private RubyNode arguments3_;
            @Node.Child private BaseNode_ specialization_;

            private ZipNodeGen(RubyNode[] arguments) {
                // A missing or short array leaves the remaining children null. execute calls all
                // four children, so a node built without four arguments can only be driven through
                // acceptAndExecute with values already computed.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                // The reported cost follows whichever specialization state is currently installed.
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
                // The copy's specialization chain still refers to the old root. updateRoot rebinds
                // it to the copy, so the copy does not dispatch into the original node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.ZipNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * The root is fixed for compiled code. It changes only through setRoot, when a
                 * copy is rebound.
                 */
                @CompilerDirectives.CompilationFinal protected ZipNodeGen root;

                BaseNode_(ZipNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = ((ZipNodeGen) root);
                }

                protected final Node[] getSuppliedChildren() {
                    // The order here matches the order of the execution signature and of the
                    // parameters of execute_.
                    return new Node[] { root.arguments0_, root.arguments1_, root.arguments2_, root.arguments3_ };
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // The frame passed in here must be a VirtualFrame, or the cast fails.
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value);

                public Object execute(VirtualFrame frameValue) {
                    // The arguments are evaluated left to right, one after another, before
                    // dispatch. Any side effects in them therefore happen in this order.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = root.arguments2_.execute(frameValue);
                    Object arguments3Value_ = root.arguments3_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // The void form still evaluates everything and runs the operation, but drops
                    // the result.
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Chooses the specialization to add for the given values. The checks run in
                    // order, and the first match wins. Null means no specialization accepts these
                    // values.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments2Value instanceof Object[]) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        Object[] arguments2Value_ = (Object[]) arguments2Value;
                        if (arguments3Value instanceof NotProvided) {
                            ArrayStrategy aStrategy1 = ArrayStrategy.of(arguments0Value_);
                            ArrayStrategy bStrategy1 = ArrayStrategy.of(arguments1Value_);
                            // The strategies are read from the current values and stored in the
                            // new node. Later calls reuse that node only while both arrays still
                            // match the same strategies.
                            if (org.jruby.truffle.language.RubyGuards.isRubyArray(arguments1Value_) && aStrategy1.matches(arguments0Value_) && bStrategy1.matches(arguments1Value_) && (arguments2Value_.length == 0)) {
                                ArrayStrategy generalized1 = aStrategy1.generalizeNew(bStrategy1);
                                // Each specialized instance gets its own profile, so branch
                                // statistics are not shared between strategy pairs.
                                ConditionProfile bNotSmallerProfile1 = ConditionProfile.createBinaryProfile();
                                SpecializationNode s = ZipObjectIntegerFixnumNode_.create(root, aStrategy1, bStrategy1, generalized1, bNotSmallerProfile1);
                                // At most 24 strategy-specialized instances are kept in the chain.
                                // Beyond that, an array argument with no extra arguments matches
                                // neither check below, so without a block this returns null.
                                if (countSame(s) < 25) {
                                    return s;
                                }
                            }
                            // Reached for an array second argument when the strategy-specialized
                            // case failed its guards, is over its cap, or there are further
                            // arguments.
                            if (org.jruby.truffle.language.RubyGuards.isRubyArray(arguments1Value_) && (arguments2Value_.length > 0)) {
                                return ZipObjectObjectNotSingleObjectNode_.create(root);
                            }
                            if (!org.jruby.truffle.language.RubyGuards.isRubyArray(arguments1Value_)) {
                                return ZipObjectObjectNotArrayNode_.create(root);
                            }
                        }
                        // A block argument selects the block form whatever the other arguments
                        // are, as long as the first three have the expected types.
                        if (arguments3Value instanceof DynamicObject) {
                            return ZipBlockNode_.create(root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                /**
                 * Every node in this chain extends BaseNode_, so this cast holds.
                 */
                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(ArrayNodes.ZipNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ZipNodeGen root) {
                    // Integer.MAX_VALUE is the largest index, so this placeholder orders after
                    // every real specialization. Reaching it triggers specialization for the
                    // current values.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(ZipNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(ArrayNodes.ZipNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ZipNodeGen root) {
                    // Index 0 orders this node first. It only forwards to the rest of the chain,
                    // and merging through it keeps all existing specializations.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Merging through this node keeps the chain polymorphic instead of replacing
                    // it with a single specialization.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(ZipNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "zipObjectIntegerFixnum(DynamicObject, DynamicObject, Object[], NotProvided, ArrayStrategy, ArrayStrategy, ArrayStrategy, ConditionProfile)", value = ArrayNodes.ZipNode.class)
            private static final class ZipObjectIntegerFixnumNode_ extends BaseNode_ {

                private final ArrayStrategy aStrategy;
                private final ArrayStrategy bStrategy;
                private final ArrayStrategy generalized;
                private final ConditionProfile bNotSmallerProfile;

                ZipObjectIntegerFixnumNode_(ZipNodeGen root, ArrayStrategy aStrategy, ArrayStrategy bStrategy, ArrayStrategy generalized, ConditionProfile bNotSmallerProfile) {
                    // Indices 1 to 4 give the specializations a fixed order relative to each other
                    // within the chain.
                    super(root, 1);
                    this.aStrategy = aStrategy;
                    this.bStrategy = bStrategy;
                    this.generalized = generalized;
                    this.bNotSmallerProfile = bNotSmallerProfile;
                }

                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // These are the same guards as in execute_. Returning true lets an equivalent
                    // existing node be reused instead of adding another copy with the same
                    // strategies.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments2Value instanceof Object[] && arguments3Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        Object[] arguments2Value_ = (Object[]) arguments2Value;
                        if (org.jruby.truffle.language.RubyGuards.isRubyArray(arguments1Value_) && aStrategy.matches(arguments0Value_) && bStrategy.matches(arguments1Value_) && (arguments2Value_.length == 0)) {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments2Value instanceof Object[] && arguments3Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        Object[] arguments2Value_ = (Object[]) arguments2Value;
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        if (org.jruby.truffle.language.RubyGuards.isRubyArray(arguments1Value_) && aStrategy.matches(arguments0Value_) && bStrategy.matches(arguments1Value_) && (arguments2Value_.length == 0)) {
                            return root.zipObjectIntegerFixnum(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, aStrategy, bStrategy, generalized, bNotSmallerProfile);
                        }
                    }
                    // Any value that fails the type checks or guards is passed down the chain. The
                    // uninitialized node at the end then specializes for it.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(ZipNodeGen root, ArrayStrategy aStrategy, ArrayStrategy bStrategy, ArrayStrategy generalized, ConditionProfile bNotSmallerProfile) {
                    return new ZipObjectIntegerFixnumNode_(root, aStrategy, bStrategy, generalized, bNotSmallerProfile);
                }

            }

            @GeneratedBy(methodName = "zipObjectObjectNotSingleObject(VirtualFrame, DynamicObject, DynamicObject, Object[], NotProvided)", value = ArrayNodes.ZipNode.class)
            private static final class ZipObjectObjectNotSingleObjectNode_ extends BaseNode_ {

                ZipObjectObjectNotSingleObjectNode_(ZipNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments2Value instanceof Object[] && arguments3Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        Object[] arguments2Value_ = (Object[]) arguments2Value;
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        if (org.jruby.truffle.language.RubyGuards.isRubyArray(arguments1Value_) && (arguments2Value_.length > 0)) {
                            return root.zipObjectObjectNotSingleObject(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                        }
                    }
                    // Values that fail the checks are passed down the chain.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(ZipNodeGen root) {
                    return new ZipObjectObjectNotSingleObjectNode_(root);
                }

            }

            @GeneratedBy(methodName = "zipObjectObjectNotArray(VirtualFrame, DynamicObject, DynamicObject, Object[], NotProvided)", value = ArrayNodes.ZipNode.class)
            private static final class ZipObjectObjectNotArrayNode_ extends BaseNode_ {

                ZipObjectObjectNotArrayNode_(ZipNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments2Value instanceof Object[] && arguments3Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        Object[] arguments2Value_ = (Object[]) arguments2Value;
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        if (!org.jruby.truffle.language.RubyGuards.isRubyArray(arguments1Value_)) {
                            return root.zipObjectObjectNotArray(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                        }
                    }
                    // Values that fail the checks are passed down the chain.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(ZipNodeGen root) {
                    return new ZipObjectObjectNotArrayNode_(root);
                }

            }

            @GeneratedBy(methodName = "zipBlock(VirtualFrame, DynamicObject, DynamicObject, Object[], DynamicObject)", value = ArrayNodes.ZipNode.class)
            private static final class ZipBlockNode_ extends BaseNode_ {

                ZipBlockNode_(ZipNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments2Value instanceof Object[] && arguments3Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        Object[] arguments2Value_ = (Object[]) arguments2Value;
                        DynamicObject arguments3Value_ = (DynamicObject) arguments3Value;
                        return root.zipBlock(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                    }
                    // Values that fail the checks are passed down the chain.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(ZipNodeGen root) {
                    return new ZipBlockNode_(root);
                }

            }

        }

        private static ZipNodeFactory zipNodeFactoryInstance;

        private ZipNodeFactory() {
        }

        @Override
        public Class<ArrayNodes.ZipNode> getNodeClass() {
            return ArrayNodes.ZipNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Four children, evaluated in the order used by execute.
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                    RubyNode[].class));
        }

        @Override
        public ArrayNodes.ZipNode createNode(Object... arguments) {
            // A null array is accepted and yields a node with no children. Any other argument
            // shape is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ArrayNodes.ZipNode> getInstance() {
            // The factory is created on first use and then reused.
            if (zipNodeFactoryInstance == null) {
                zipNodeFactoryInstance = new ZipNodeFactory();
            }
            return zipNodeFactoryInstance;
        }

        public static ArrayNodes.ZipNode create(RubyNode[] arguments) {
            return new ZipNodeGen(arguments);
        }

    }

}
