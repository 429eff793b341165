package org.jruby.truffle.stdlib;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.DSLMetadata;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(BigDecimalNodes.class)
public final class BigDecimalNodesFactory {

    @GeneratedBy(BigDecimalNodes.BigDecimalCoerceNode.class)
    public static final class BigDecimalCoerceNodeGen extends BigDecimalNodes.BigDecimalCoerceNode
            implements SpecializedNode {
        @Node.Child
        private RubyNode value_;
        @Node.Child
        private BigDecimalNodes.RoundModeNode roundingMode_;
        @Node.Child
        private BigDecimalNodes.BigDecimalCastNode cast_;
        @Node.Child
        private BaseNode_ specialization_;

        private BigDecimalCoerceNodeGen(RubyNode value, BigDecimalNodes.RoundModeNode roundingMode,
                BigDecimalNodes.BigDecimalCastNode cast) {
            value_ = value;
            roundingMode_ = roundingMode;
            cast_ = cast;
            // Execution starts uninitialized; the first call picks a specialization and rewrites
            // this child in place.
            specialization_ = UninitializedNode_.create(this);
        }

        public NodeCost getCost() {
            // Cost follows the current specialization state, so it changes as the chain rewrites.
            return specialization_.getNodeCost();
        }

        @Override
        public DynamicObject executeBigDecimal(VirtualFrame frameValue, RoundingMode valueValue,
                Object roundingModeValue) {
            return specialization_.executeDynamicObject1(frameValue, valueValue, roundingModeValue);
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
            // A deep copy must repoint every specialization node's root at the copy, or the copy
            // would run children of the original tree.
            return SpecializationNode.updateRoot(super.deepCopy());
        }

        public static BigDecimalNodes.BigDecimalCoerceNode create(RubyNode value,
                BigDecimalNodes.RoundModeNode roundingMode, BigDecimalNodes.BigDecimalCastNode cast) {
            return new BigDecimalCoerceNodeGen(value, roundingMode, cast);
        }

        @GeneratedBy(BigDecimalNodes.BigDecimalCoerceNode.class)
        private abstract static class BaseNode_ extends SpecializationNode {
            @CompilerDirectives.CompilationFinal
            protected BigDecimalCoerceNodeGen root;

            /**
             * The index orders nodes within the specialization chain: lower indices sit nearer the
             * head.
             */
            BaseNode_(BigDecimalCoerceNodeGen root, int index) {
                super(index);
                this.root = root;
            }

            protected final void setRoot(Node root) {
                this.root = (BigDecimalCoerceNodeGen) root;
            }

            protected final Node[] getSuppliedChildren() {
                // Children are supplied in declaration order so unsupported-value errors line up
                // with the value, rounding mode and cast arguments.
                return new Node[]{root.value_, root.roundingMode_, root.cast_};
            }

            public final Object acceptAndExecute(Frame frameValue, Object valueValue, Object roundingModeValue,
                    Object castValue) {
                return execute_((VirtualFrame) frameValue, valueValue, roundingModeValue, castValue);
            }

            public abstract Object execute_(VirtualFrame frameValue, Object valueValue, Object roundingModeValue,
                    Object castValue);

            public DynamicObject executeDynamicObject1(VirtualFrame frameValue, RoundingMode valueValue,
                    Object roundingModeValue) {
                // The cast child runs before dispatch, so every specialization sees the
                // already-cast value; the rounding mode is cast unchecked, so a non-RoundingMode
                // result fails here with ClassCastException.
                Object castValue_ = root.cast_.executeObject(frameValue, valueValue, (RoundingMode) roundingModeValue);
                return (DynamicObject) execute_(frameValue, valueValue, roundingModeValue, castValue_);
            }

            public Object execute(VirtualFrame frameValue) {
                Object valueValue_ = root.value_.execute(frameValue);
                Object roundingModeValue_ = root.roundingMode_.execute(frameValue);
                // Children run in a fixed order: value, then rounding mode, then the cast of that
                // value under that mode. The cast depends on both earlier results, so this order
                // cannot change.
                Object castValue_ = root.cast_.executeObject(frameValue, valueValue_, (RoundingMode) roundingModeValue_);
                return execute_(frameValue, valueValue_, roundingModeValue_, castValue_);
            }

            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            // Picks the specialization matching the given values, or null when none applies.
            protected final SpecializationNode createNext(Frame frameValue, Object valueValue, Object roundingModeValue,
                    Object castValue) {
                // A BigDecimal cast result wins over the nil case, so doBigDecimal with a
                // BigDecimal is tried first; the nil case applies only when the cast yields nil
                // and the value is itself a Ruby BigDecimal.
                if (roundingModeValue instanceof RoundingMode) {
                    if (castValue instanceof BigDecimal) {
                        return BigDecimal0Node_.create(root);
                    }
                    if (valueValue instanceof DynamicObject && castValue instanceof DynamicObject) {
                        DynamicObject valueValue_ = (DynamicObject) valueValue;
                        DynamicObject castValue_ = (DynamicObject) castValue;
                        if (RubyGuards.isRubyBigDecimal(valueValue_) && root.isNil(castValue_)) {
                            return BigDecimal1Node_.create(root);
                        }
                    }
                }
                // Returning null means no specialization matches these values, and the framework
                // then reports them as unsupported.
                return null;
            }

            protected final SpecializationNode createPolymorphic() {
                return PolymorphicNode_.create(root);
            }

            protected final BaseNode_ getNext() {
                return (BaseNode_) next;
            }
        }

        @GeneratedBy(BigDecimalNodes.BigDecimalCoerceNode.class)
        private static final class UninitializedNode_ extends BaseNode_ {
            UninitializedNode_(BigDecimalCoerceNodeGen root) {
                // The uninitialized node takes the highest index so it always sorts last in the
                // chain and specializes on first use.
                super(root, Integer.MAX_VALUE);
            }

            @Override
            public Object execute_(VirtualFrame frameValue, Object valueValue, Object roundingModeValue,
                    Object castValue) {
                return uninitialized(frameValue, valueValue, roundingModeValue, castValue);
            }

            static BaseNode_ create(BigDecimalCoerceNodeGen root) {
                return new UninitializedNode_(root);
            }
        }

        @GeneratedBy(BigDecimalNodes.BigDecimalCoerceNode.class)
        private static final class PolymorphicNode_ extends BaseNode_ {
            PolymorphicNode_(BigDecimalCoerceNodeGen root) {
                // Index 0 places the polymorphic node at the head of the chain once more than one
                // specialization is active.
                super(root, 0);
            }

            @Override
            public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object valueValue,
                    Object roundingModeValue, Object castValue) {
                return polymorphicMerge(newNode,
                        super.merge(newNode, frameValue, valueValue, roundingModeValue, castValue));
            }

            @Override
            public Object execute_(VirtualFrame frameValue, Object valueValue, Object roundingModeValue,
                    Object castValue) {
                // The polymorphic head does no work of its own; it only forwards to the chain of
                // concrete specializations behind it.
                return getNext().execute_(frameValue, valueValue, roundingModeValue, castValue);
            }

            static BaseNode_ create(BigDecimalCoerceNodeGen root) {
                return new PolymorphicNode_(root);
            }
        }

        @GeneratedBy(methodName = "doBigDecimal(VirtualFrame, Object, RoundingMode, BigDecimal)", value = BigDecimalNodes.BigDecimalCoerceNode.class)
        private static final class BigDecimal0Node_ extends BaseNode_ {
            BigDecimal0Node_(BigDecimalCoerceNodeGen root) {
                super(root, 1);
            }

            @Override
            public Object execute_(VirtualFrame frameValue, Object valueValue, Object roundingModeValue,
                    Object castValue) {
                // The guards are checked again on every call because this node stays in a chain;
                // on a miss it passes the values to the next node instead of failing.
                if (roundingModeValue instanceof RoundingMode && castValue instanceof BigDecimal) {
                    RoundingMode roundingModeValue_ = (RoundingMode) roundingModeValue;
                    BigDecimal castValue_ = (BigDecimal) castValue;
                    return root.doBigDecimal(frameValue, valueValue, roundingModeValue_, castValue_);
                }
                return getNext().execute_(frameValue, valueValue, roundingModeValue, castValue);
            }

            static BaseNode_ create(BigDecimalCoerceNodeGen root) {
                return new BigDecimal0Node_(root);
            }
        }

        @GeneratedBy(methodName = "doBigDecimal(DynamicObject, RoundingMode, DynamicObject)", value = BigDecimalNodes.BigDecimalCoerceNode.class)
        private static final class BigDecimal1Node_ extends BaseNode_ {
            BigDecimal1Node_(BigDecimalCoerceNodeGen root) {
                super(root, 2);
            }

            @Override
            public Object execute_(VirtualFrame frameValue, Object valueValue, Object roundingModeValue,
                    Object castValue) {
                if (valueValue instanceof DynamicObject && roundingModeValue instanceof RoundingMode
                        && castValue instanceof DynamicObject) {
                    DynamicObject valueValue_ = (DynamicObject) valueValue;
                    RoundingMode roundingModeValue_ = (RoundingMode) roundingModeValue;
                    DynamicObject castValue_ = (DynamicObject) castValue;
                    // This matches only a Ruby BigDecimal value whose cast came back nil; any
                    // other pair falls through to the next node in the chain.
                    if (RubyGuards.isRubyBigDecimal(valueValue_) && root.isNil(castValue_)) {
                        return root.doBigDecimal(valueValue_, roundingModeValue_, castValue_);
                    }
                }
                return getNext().execute_(frameValue, valueValue, roundingModeValue, castValue);
            }

            static BaseNode_ create(BigDecimalCoerceNodeGen root) {
                return new BigDecimal1Node_(root);
            }
        }
    }

    @GeneratedBy(BigDecimalNodes.AllocateNode.class)
    public static final class AllocateNodeFactory extends NodeFactoryBase<BigDecimalNodes.AllocateNode> {
        private static AllocateNodeFactory allocateNodeFactoryInstance;

        private AllocateNodeFactory() {
            super(BigDecimalNodes.AllocateNode.class, new Class[]{RubyNode.class}, new Class[][]{{RubyNode[].class}});
        }

        @Override
        public BigDecimalNodes.AllocateNode createNode(Object... arguments) {
            // A single null argument is accepted and yields a node whose argument child is null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BigDecimalNodes.AllocateNode> getInstance() {
            // Lazy creation without locking; two threads racing here can each build an instance,
            // which is harmless since the factory holds no state.
            if (allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance = new AllocateNodeFactory();
            }
            return allocateNodeFactoryInstance;
        }

        public static BigDecimalNodes.AllocateNode create(RubyNode[] arguments) {
            return new AllocateNodeGen(arguments);
        }

        @GeneratedBy(BigDecimalNodes.AllocateNode.class)
        public static final class AllocateNodeGen extends BigDecimalNodes.AllocateNode {
            @Node.Child
            private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            private AllocateNodeGen(RubyNode[] arguments) {
                // Only the first argument node is kept; any further ones are ignored, and a null
                // or empty array leaves the child null.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            public NodeCost getCost() {
                // Only one path exists, so the node always reports itself monomorphic.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // A non-DynamicObject argument cannot be allocated, so it is reported as an
                    // unsupported specialization carrying the actual value.
                    throw unsupported(ex.getResult());
                }
                return allocate(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                // The first miss deoptimizes compiled code and sets the flag, so later misses
                // throw without invalidating again.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{arguments0_},
                        new Object[]{arguments0Value});
            }
        }
    }

    @GeneratedBy(BigDecimalNodes.RoundModeNode.class)
    public static final class RoundModeNodeFactory extends NodeFactoryBase<BigDecimalNodes.RoundModeNode> {
        private static RoundModeNodeFactory roundModeNodeFactoryInstance;

        private RoundModeNodeFactory() {
            // No child nodes and one creation signature with no arguments.
            super(BigDecimalNodes.RoundModeNode.class, DSLMetadata.EMPTY_CLASS_ARRAY,
                    new Class[][]{DSLMetadata.EMPTY_CLASS_ARRAY});
        }

        @Override
        public BigDecimalNodes.RoundModeNode createNode(Object... arguments) {
            // Any argument passed is rejected since this node takes no children.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BigDecimalNodes.RoundModeNode> getInstance() {
            if (roundModeNodeFactoryInstance == null) {
                roundModeNodeFactoryInstance = new RoundModeNodeFactory();
            }
            return roundModeNodeFactoryInstance;
        }

        public static BigDecimalNodes.RoundModeNode create() {
            return new RoundModeNodeGen();
        }

        @GeneratedBy(BigDecimalNodes.RoundModeNode.class)
        public static final class RoundModeNodeGen extends BigDecimalNodes.RoundModeNode {
            private RoundModeNodeGen() {
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeRoundingMode_(frameValue);
            }

            public RoundingMode executeRoundingMode_(VirtualFrame frameValue) {
                return doGetRoundMode(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // The rounding mode is still computed when the result is unused, keeping any
                // effects of reading it.
                executeRoundingMode_(frameValue);
            }
        }
    }
}
