package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.core.RubyBignum;

@GeneratedBy(FixnumNodes.class)
public final class FixnumNodesFactory {

    @GeneratedBy(FixnumNodes.BitAndNode.class)
    public static final class BitAndNodeFactory extends NodeFactoryBase<FixnumNodes.BitAndNode> {

        private static BitAndNodeFactory bitAndNodeFactoryInstance;

        private BitAndNodeFactory() {
            // The first array lists the child node types the DSL expects (two RubyNode operands);
            // the second lists the one accepted constructor signature, which createNode checks
            // against.
            super(FixnumNodes.BitAndNode.class, new Class<?>[]{RubyNode.class,RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class,SourceSection.class,RubyNode[].class}});
        }

        @Override
        public FixnumNodes.BitAndNode createNode(Object... arguments) {
            // Only the exact three-argument shape (context, source section, node array) is
            // accepted; null is allowed in each slot because a null passes no instanceof check but
            // still fits the cast.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                // Any other count or argument type fails here rather than with a
                // ClassCastException inside create.
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<FixnumNodes.BitAndNode> getInstance() {
            // Lazy creation without synchronization: two threads racing here may each build a
            // factory, which is harmless only because the factory holds no per-instance state
            // beyond what the constructor fixes.
            if (bitAndNodeFactoryInstance == null) {
                bitAndNodeFactoryInstance = new BitAndNodeFactory();
            }
            return bitAndNodeFactoryInstance;
        }

        public static FixnumNodes.BitAndNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new BitAndNodeFactory.BitAndNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(FixnumNodes.BitAndNode.class)
        public static final class BitAndNodeGen extends FixnumNodes.BitAndNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private BaseNode_ specialization_;

            private BitAndNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or short argument array leaves the operand child null; execute would then
                // fail with a NullPointerException, so callers must pass at least two nodes.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every node starts uninitialized; the first execution picks a specialization from
                // the runtime types of the two operands.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.executeGeneric(frameValue);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // A deep copy still has specialization nodes whose root field points at the
                // original node, so the root references are rewritten to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(FixnumNodes.BitAndNode.class)
            private static abstract class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final BitAndNodeFactory.BitAndNodeGen root;

                /**
                 * The index orders this specialization among its siblings in the chain; lower
                 * numbers sort earlier, with polymorphic at 0 and uninitialized at
                 * Integer.MAX_VALUE so it always stays last.
                 */
                BaseNode_(BitAndNodeFactory.BitAndNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // Both operands are evaluated left to right before any type dispatch, so their
                    // side effects happen exactly once whichever specialization ends up handling
                    // the values.
                    Object arguments0Value_ = this.root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * Maps the observed operand types to the matching bitAnd specialization. For
                 * example an Integer and a Long give BitAnd1Node_, i.e. bitAnd(int, long). A
                 * RubyBignum on the left, or any other type on either side, matches nothing and
                 * yields null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Integer) {
                        if (arguments1Value instanceof Integer) {
                            return FixnumNodesFactory.BitAndNodeFactory.BitAndNodeGen.BitAnd0Node_.create(root);
                        } else if (arguments1Value instanceof Long) {
                            return FixnumNodesFactory.BitAndNodeFactory.BitAndNodeGen.BitAnd1Node_.create(root);
                        } else if (arguments1Value instanceof RubyBignum) {
                            return FixnumNodesFactory.BitAndNodeFactory.BitAndNodeGen.BitAnd2Node_.create(root);
                        }
                    }if (arguments0Value instanceof Long) {
                        if (arguments1Value instanceof Integer) {
                            return FixnumNodesFactory.BitAndNodeFactory.BitAndNodeGen.BitAnd3Node_.create(root);
                        } else if (arguments1Value instanceof Long) {
                            return FixnumNodesFactory.BitAndNodeFactory.BitAndNodeGen.BitAnd4Node_.create(root);
                        } else if (arguments1Value instanceof RubyBignum) {
                            return FixnumNodesFactory.BitAndNodeFactory.BitAndNodeGen.BitAnd5Node_.create(root);
                        }
                    }
                    // Null means no specialization fits these operand types; the handling of that
                    // case is left to the SpecializationNode base class.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

            }

            @GeneratedBy(FixnumNodes.BitAndNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(BitAndNodeFactory.BitAndNodeGen root) {
                    // Integer.MAX_VALUE keeps this node at the end of any chain, so it is only
                    // reached when no earlier specialization accepted the values.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                @SuppressWarnings("unused")
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Reaching this node triggers specialization: a new node is created for these
                    // values and spliced into the chain, then the operation is executed.
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(BitAndNodeFactory.BitAndNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(FixnumNodes.BitAndNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(BitAndNodeFactory.BitAndNodeGen root) {
                    // Index 0 places the polymorphic head before all typed specializations.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Once more than one operand type pair has been seen, new specializations are
                    // added to the chain behind this head instead of replacing the current one.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // This node does no work itself; it hands the values to the first
                    // specialization in the chain, which tries each in turn.
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(BitAndNodeFactory.BitAndNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "bitAnd(int, int)", value = FixnumNodes.BitAndNode.class)
            private static final class BitAnd0Node_ extends BaseNode_ {

                BitAnd0Node_(BitAndNodeFactory.BitAndNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The guard re-checks both types on every call; if they no longer match, the
                    // values pass down the chain, ending at the uninitialized node, which
                    // specializes again.
                    if (arguments0Value instanceof Integer && arguments1Value instanceof Integer) {
                        int arguments0Value_ = (Integer) arguments0Value;
                        int arguments1Value_ = (Integer) arguments1Value;
                        // Unboxes to primitive ints so the int, int overload of bitAnd is selected
                        // rather than a boxed or wider one.
                        return this.root.bitAnd(arguments0Value_, arguments1Value_);
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(BitAndNodeFactory.BitAndNodeGen root) {
                    return new BitAnd0Node_(root);
                }

            }

            @GeneratedBy(methodName = "bitAnd(int, long)", value = FixnumNodes.BitAndNode.class)
            private static final class BitAnd1Node_ extends BaseNode_ {

                BitAnd1Node_(BitAndNodeFactory.BitAndNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Integer && arguments1Value instanceof Long) {
                        int arguments0Value_ = (Integer) arguments0Value;
                        long arguments1Value_ = (Long) arguments1Value;
                        // Here the left value stays an int and the right a long; the overload
                        // chosen is bitAnd(int, long), so any widening happens inside that method.
                        return this.root.bitAnd(arguments0Value_, arguments1Value_);
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(BitAndNodeFactory.BitAndNodeGen root) {
                    return new BitAnd1Node_(root);
                }

            }

            @GeneratedBy(methodName = "bitAnd(int, RubyBignum)", value = FixnumNodes.BitAndNode.class)
            private static final class BitAnd2Node_ extends BaseNode_ {

                BitAnd2Node_(BitAndNodeFactory.BitAndNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Integer && arguments1Value instanceof RubyBignum) {
                        int arguments0Value_ = (Integer) arguments0Value;
                        RubyBignum arguments1Value_ = (RubyBignum) arguments1Value;
                        // Only an Integer on the left is paired with a RubyBignum here; a Bignum
                        // on the left has no specialization in this chain.
                        return this.root.bitAnd(arguments0Value_, arguments1Value_);
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(BitAndNodeFactory.BitAndNodeGen root) {
                    return new BitAnd2Node_(root);
                }

            }

            @GeneratedBy(methodName = "bitAnd(long, int)", value = FixnumNodes.BitAndNode.class)
            private static final class BitAnd3Node_ extends BaseNode_ {

                BitAnd3Node_(BitAndNodeFactory.BitAndNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long && arguments1Value instanceof Integer) {
                        long arguments0Value_ = (Long) arguments0Value;
                        int arguments1Value_ = (Integer) arguments1Value;
                        // Mirror of the int, long case with the operands reversed, kept separate
                        // so the long, int overload of bitAnd receives the values in their
                        // original order.
                        return this.root.bitAnd(arguments0Value_, arguments1Value_);
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(BitAndNodeFactory.BitAndNodeGen root) {
                    return new BitAnd3Node_(root);
                }

            }

            @GeneratedBy(methodName = "bitAnd(long, long)", value = FixnumNodes.BitAndNode.class)
            private static final class BitAnd4Node_ extends BaseNode_ {

                BitAnd4Node_(BitAndNodeFactory.BitAndNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long && arguments1Value instanceof Long) {
                        long arguments0Value_ = (Long) arguments0Value;
                        long arguments1Value_ = (Long) arguments1Value;
                        return this.root.bitAnd(arguments0Value_, arguments1Value_);
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(BitAndNodeFactory.BitAndNodeGen root) {
                    return new BitAnd4Node_(root);
                }

            }

            @GeneratedBy(methodName = "bitAnd(long, RubyBignum)", value = FixnumNodes.BitAndNode.class)
            private static final class BitAnd5Node_ extends BaseNode_ {

                BitAnd5Node_(BitAndNodeFactory.BitAndNodeGen root) {
                    super(root, 6);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long && arguments1Value instanceof RubyBignum) {
                        long arguments0Value_ = (Long) arguments0Value;
                        RubyBignum arguments1Value_ = (RubyBignum) arguments1Value;
                        // Last typed specialization, index 6; a long paired with a RubyBignum is
                        // handled by bitAnd(long, RubyBignum).
                        return this.root.bitAnd(arguments0Value_, arguments1Value_);
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(BitAndNodeFactory.BitAndNodeGen root) {
                    return new BitAnd5Node_(root);
                }

            }
        }

    }

    @GeneratedBy(FixnumNodes.BitOrNode.class)
    public static final class BitOrNodeFactory extends NodeFactoryBase<FixnumNodes.BitOrNode> {

        private static BitOrNodeFactory bitOrNodeFactoryInstance;

        private BitOrNodeFactory() {
            // Same shape as the bitAnd factory: two RubyNode children and one constructor
            // signature of context, source section and node array.
            super(FixnumNodes.BitOrNode.class, new Class<?>[]{RubyNode.class,RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class,SourceSection.class,RubyNode[].class}});
        }

        @Override
        public FixnumNodes.BitOrNode createNode(Object... arguments) {
            // Null is accepted in each of the three slots; any other count or argument type is
            // rejected below.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<FixnumNodes.BitOrNode> getInstance() {
            // Unsynchronized lazy singleton, as for the bitAnd factory; a race can only create a
            // duplicate stateless factory.
            if (bitOrNodeFactoryInstance == null) {
                bitOrNodeFactoryInstance = new BitOrNodeFactory();
            }
            return bitOrNodeFactoryInstance;
        }

        public static FixnumNodes.BitOrNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new BitOrNodeFactory.BitOrNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(FixnumNodes.BitOrNode.class)
        public static final class BitOrNodeGen extends FixnumNodes.BitOrNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private BaseNode_ specialization_;

            private BitOrNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Fewer than two operand nodes, or a null array, leaves a child null and execution
                // would fail with a NullPointerException.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.executeGeneric(frameValue);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copied specialization chain must have its root references redirected to the
                // copy, otherwise it would evaluate the original node's children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(FixnumNodes.BitOrNode.class)
            private static abstract class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final BitOrNodeFactory.BitOrNodeGen root;

                BaseNode_(BitOrNodeFactory.BitOrNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // Left operand is evaluated before the right, once each, before the type
                    // dispatch.
                    Object arguments0Value_ = this.root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * Picks the bitOr specialization from the operand types. For example a Long and a
                 * RubyBignum give BitOr5Node_, i.e. bitOr(long, RubyBignum). Unmatched
                 * combinations, including a RubyBignum on the left, yield null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Integer) {
                        if (arguments1Value instanceof Integer) {
                            return FixnumNodesFactory.BitOrNodeFactory.BitOrNodeGen.BitOr0Node_.create(root);
                        } else if (arguments1Value instanceof Long) {
                            return FixnumNodesFactory.BitOrNodeFactory.BitOrNodeGen.BitOr1Node_.create(root);
                        } else if (arguments1Value instanceof RubyBignum) {
                            return FixnumNodesFactory.BitOrNodeFactory.BitOrNodeGen.BitOr2Node_.create(root);
                        }
                    }if (arguments0Value instanceof Long) {
                        if (arguments1Value instanceof Integer) {
                            return FixnumNodesFactory.BitOrNodeFactory.BitOrNodeGen.BitOr3Node_.create(root);
                        } else if (arguments1Value instanceof Long) {
                            return FixnumNodesFactory.BitOrNodeFactory.BitOrNodeGen.BitOr4Node_.create(root);
                        } else if (arguments1Value instanceof RubyBignum) {
                            return FixnumNodesFactory.BitOrNodeFactory.BitOrNodeGen.BitOr5Node_.create(root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

            }

            @GeneratedBy(FixnumNodes.BitOrNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(BitOrNodeFactory.BitOrNodeGen root) {
                    // Always last in the chain, so it is reached only after every typed
                    // specialization has rejected the values.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                @SuppressWarnings("unused")
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(BitOrNodeFactory.BitOrNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(FixnumNodes.BitOrNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(BitOrNodeFactory.BitOrNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // After a second type pair appears, later specializations are appended behind
                    // this head rather than rewriting the node.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(BitOrNodeFactory.BitOrNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "bitOr(int, int)", value = FixnumNodes.BitOrNode.class)
            private static final class BitOr0Node_ extends BaseNode_ {

                BitOr0Node_(BitOrNodeFactory.BitOrNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Both types are checked on every call; a mismatch passes the values down the
                    // chain instead of casting.
                    if (arguments0Value instanceof Integer && arguments1Value instanceof Integer) {
                        int arguments0Value_ = (Integer) arguments0Value;
                        int arguments1Value_ = (Integer) arguments1Value;
                        return this.root.bitOr(arguments0Value_, arguments1Value_);
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(BitOrNodeFactory.BitOrNodeGen root) {
                    return new BitOr0Node_(root);
                }

            }

            @GeneratedBy(methodName = "bitOr(int, long)", value = FixnumNodes.BitOrNode.class)
            private static final class BitOr1Node_ extends BaseNode_ {

                BitOr1Node_(BitOrNodeFactory.BitOrNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Integer && arguments1Value instanceof Long) {
                        int arguments0Value_ = (Integer) arguments0Value;
                        long arguments1Value_ = (Long) arguments1Value;
                        // The int stays an int and the long a long, so the bitOr(int, long)
                        // overload is chosen and any widening happens inside it.
                        return this.root.bitOr(arguments0Value_, arguments1Value_);
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(BitOrNodeFactory.BitOrNodeGen root) {
                    return new BitOr1Node_(root);
                }

            }

            @GeneratedBy(methodName = "bitOr(int, RubyBignum)", value = FixnumNodes.BitOrNode.class)
            private static final class BitOr2Node_ extends BaseNode_ {

                BitOr2Node_(BitOrNodeFactory.BitOrNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Integer && arguments1Value instanceof RubyBignum) {
                        int arguments0Value_ = (Integer) arguments0Value;
                        RubyBignum arguments1Value_ = (RubyBignum) arguments1Value;
                        return this.root.bitOr(arguments0Value_, arguments1Value_);
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(BitOrNodeFactory.BitOrNodeGen root) {
                    return new BitOr2Node_(root);
                }

            }

            @GeneratedBy(methodName = "bitOr(long, int)", value = FixnumNodes.BitOrNode.class)
            private static final class BitOr3Node_ extends BaseNode_ {

                BitOr3Node_(BitOrNodeFactory.BitOrNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long && arguments1Value instanceof Integer) {
                        long arguments0Value_ = (Long) arguments0Value;
                        int arguments1Value_ = (Integer) arguments1Value;
                        // Operands keep their original order so bitOr(long, int) is called, not
                        // the int, long overload.
                        return this.root.bitOr(arguments0Value_, arguments1Value_);
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(BitOrNodeFactory.BitOrNodeGen root) {
                    return new BitOr3Node_(root);
                }

            }

            @GeneratedBy(methodName = "bitOr(long, long)", value = FixnumNodes.BitOrNode.class)
            private static final class BitOr4Node_ extends BaseNode_ {

                BitOr4Node_(BitOrNodeFactory.BitOrNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long && arguments1Value instanceof Long) {
                        long arguments0Value_ = (Long) arguments0Value;
                        long arguments1Value_ = (Long) arguments1Value;
                        return this.root.bitOr(arguments0Value_, arguments1Value_);
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(BitOrNodeFactory.BitOrNodeGen root) {
                    return new BitOr4Node_(root);
                }

            }

            @GeneratedBy(methodName = "bitOr(long, RubyBignum)", value = FixnumNodes.BitOrNode.class)
            private static final class BitOr5Node_ extends BaseNode_ {

                BitOr5Node_(BitOrNodeFactory.BitOrNodeGen root) {
                    super(root, 6);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long && arguments1Value instanceof RubyBignum) {
                        long arguments0Value_ = (Long) arguments0Value;
                        RubyBignum arguments1Value_ = (RubyBignum) arguments1Value;
                        // Index 6, the last typed specialization of bitOr.
                        return this.root.bitOr(arguments0Value_, arguments1Value_);
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(BitOrNodeFactory.BitOrNodeGen root) {
                    return new BitOr5Node_(root);
                }

            }
        }

    }
}
