package org.jruby.truffle.core.array;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(ArrayNodes.class)
public final class ArrayNodesFactory {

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
}
