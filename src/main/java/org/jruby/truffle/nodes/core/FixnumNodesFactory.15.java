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

    @GeneratedBy(FixnumNodes.BitXOrNode.class)
    public static final class BitXOrNodeFactory extends NodeFactoryBase<FixnumNodes.BitXOrNode> {

        private static BitXOrNodeFactory bitXOrNodeFactoryInstance = null;

        private BitXOrNodeFactory() {
            // This declares the execution signature as two RubyNode children and the only
            // constructor shape as (RubyContext, SourceSection, RubyNode[]). createNode checks its
            // arguments against this shape.
            super(FixnumNodes.BitXOrNode.class, new Class<?>[] { RubyNode.class, RubyNode.class }, new Class<?>[][] { { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public FixnumNodes.BitXOrNode createNode(Object... arguments) {
            // The three values must be a RubyContext, a SourceSection and a RubyNode[] in that
            // order, each of them possibly null. Any other count or type is rejected.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return (FixnumNodes.BitXOrNode) create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /** Returns a reusable singleton of this factory. */
        public static NodeFactory<FixnumNodes.BitXOrNode> getInstance() {
            // The singleton is created lazily without synchronization. Concurrent first calls may
            // each build a factory, and the last write wins. The factory holds no per-call state.
            if (bitXOrNodeFactoryInstance == null) {
                bitXOrNodeFactoryInstance = new BitXOrNodeFactory();
            }
            return bitXOrNodeFactoryInstance;
        }

        /** Creates a new node with an uninitialized specialization. */
        public static FixnumNodes.BitXOrNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new BitXOrNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(FixnumNodes.BitXOrNode.class)
        public static final class BitXOrNodeGen extends FixnumNodes.BitXOrNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private BaseNode_ specialization_;

            private BitXOrNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A missing or short arguments array leaves the child null rather than throwing.
                // The failure then shows up only when executeGeneric runs the child.
                this.arguments0_ = arguments != null && 0 < arguments.length ? (RubyNode) arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? (RubyNode) arguments[1] : null;
                // Every new node starts uninitialized and picks its specialization from the first
                // values it sees.
                this.specialization_ = UninitializedNode_.create(this);
            }

            public Object execute(VirtualFrame frameValue) {
                return specialization_.executeGeneric(frameValue);
            }

            @Override
            public NodeCost getCost() {
                // The cost is reported from the current head of the specialization chain, so it
                // changes as the node specializes or turns polymorphic.
                return specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After a deep copy the specialization chain still points at the old root.
                // updateRoot rebinds it to the copy so that root.bitXOr and the children resolve
                // to the new node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(FixnumNodes.BitXOrNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final BitXOrNodeGen root;

                BaseNode_(BitXOrNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The children are listed as receiver then argument, matching the order in
                    // which executeGeneric evaluates them.
                    return new Node[] { root.arguments0_, root.arguments1_ };
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // Both operands are evaluated left to right before dispatch, so any side
                    // effects of the receiver happen before those of the argument. Both children
                    // must be non-null, or this dereference fails.
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = root.arguments1_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Only an Integer or Long receiver gets a specialization, paired with an
                    // Integer, Long or RubyBignum argument. Any other pair falls through to null.
                    if (arguments0Value instanceof Integer) {
                        if (arguments1Value instanceof Integer) {
                            return BitXOr0Node_.create(root);
                        } else if (arguments1Value instanceof Long) {
                            return BitXOr1Node_.create(root);
                        } else if (arguments1Value instanceof RubyBignum) {
                            return BitXOr2Node_.create(root);
                        }
                    }
                    if (arguments0Value instanceof Long) {
                        if (arguments1Value instanceof Integer) {
                            return BitXOr3Node_.create(root);
                        } else if (arguments1Value instanceof Long) {
                            return BitXOr4Node_.create(root);
                        } else if (arguments1Value instanceof RubyBignum) {
                            return BitXOr5Node_.create(root);
                        }
                    }
                    // A null here means no specialization matches the observed pair of values.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

            }

            @GeneratedBy(FixnumNodes.BitXOrNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(BitXOrNodeGen root) {
                    // Integer.MAX_VALUE sorts this node after every concrete specialization
                    // (indices 1 to 6), so it stays at the end of the chain and is reached only
                    // when nothing earlier accepts the values.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The first execution goes through uninitialized, which builds a
                    // specialization via createNext and then runs it on these values.
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(BitXOrNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(FixnumNodes.BitXOrNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(BitXOrNodeGen root) {
                    // Index 0 places the polymorphic node ahead of all specializations, so it sits
                    // at the head of the chain and delegates to them through next.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object arguments0Value, Object arguments1Value) {
                    // The base merge runs first, and polymorphicMerge then folds its result into
                    // this chain, so one node can hold several type pairs at once.
                    return polymorphicMerge(newNode, super.merge(newNode, frame, arguments0Value, arguments1Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The polymorphic node does no work of its own. It always forwards to the
                    // first specialization in its chain.
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(BitXOrNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "bitXOr(int, int)", value = FixnumNodes.BitXOrNode.class)
            private static final class BitXOr0Node_ extends BaseNode_ {

                BitXOr0Node_(BitXOrNodeGen root) {
                    // Indices 1 to 6 follow the declaration order of the bitXOr overloads, so
                    // int/int is tried before int/long and so on. Changing the numbers changes the
                    // order in which the chain tests types.
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Each specialization first checks the exact boxed types it was built for.
                    // When the check fails it passes the same values on to next, so a later type
                    // change falls through instead of throwing a ClassCastException.
                    if (arguments0Value instanceof Integer && arguments1Value instanceof Integer) {
                        int arguments0Value_ = (int) ((Integer) arguments0Value);
                        int arguments1Value_ = (int) ((Integer) arguments1Value);
                        return root.bitXOr(arguments0Value_, arguments1Value_);
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(BitXOrNodeGen root) {
                    return new BitXOr0Node_(root);
                }

            }

            @GeneratedBy(methodName = "bitXOr(int, long)", value = FixnumNodes.BitXOrNode.class)
            private static final class BitXOr1Node_ extends BaseNode_ {

                BitXOr1Node_(BitXOrNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Integer && arguments1Value instanceof Long) {
                        int arguments0Value_ = (int) ((Integer) arguments0Value);
                        long arguments1Value_ = (long) ((Long) arguments1Value);
                        return root.bitXOr(arguments0Value_, arguments1Value_);
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(BitXOrNodeGen root) {
                    return new BitXOr1Node_(root);
                }

            }

            @GeneratedBy(methodName = "bitXOr(int, RubyBignum)", value = FixnumNodes.BitXOrNode.class)
            private static final class BitXOr2Node_ extends BaseNode_ {

                BitXOr2Node_(BitXOrNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Integer && arguments1Value instanceof RubyBignum) {
                        int arguments0Value_ = (int) ((Integer) arguments0Value);
                        RubyBignum arguments1Value_ = (RubyBignum) arguments1Value;
                        return root.bitXOr(arguments0Value_, arguments1Value_);
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(BitXOrNodeGen root) {
                    return new BitXOr2Node_(root);
                }

            }

            @GeneratedBy(methodName = "bitXOr(long, int)", value = FixnumNodes.BitXOrNode.class)
            private static final class BitXOr3Node_ extends BaseNode_ {

                BitXOr3Node_(BitXOrNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long && arguments1Value instanceof Integer) {
                        long arguments0Value_ = (long) ((Long) arguments0Value);
                        int arguments1Value_ = (int) ((Integer) arguments1Value);
                        return root.bitXOr(arguments0Value_, arguments1Value_);
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(BitXOrNodeGen root) {
                    return new BitXOr3Node_(root);
                }

            }

            @GeneratedBy(methodName = "bitXOr(long, long)", value = FixnumNodes.BitXOrNode.class)
            private static final class BitXOr4Node_ extends BaseNode_ {

                BitXOr4Node_(BitXOrNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long && arguments1Value instanceof Long) {
                        long arguments0Value_ = (long) ((Long) arguments0Value);
                        long arguments1Value_ = (long) ((Long) arguments1Value);
                        return root.bitXOr(arguments0Value_, arguments1Value_);
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(BitXOrNodeGen root) {
                    return new BitXOr4Node_(root);
                }

            }

            @GeneratedBy(methodName = "bitXOr(long, RubyBignum)", value = FixnumNodes.BitXOrNode.class)
            private static final class BitXOr5Node_ extends BaseNode_ {

                BitXOr5Node_(BitXOrNodeGen root) {
                    super(root, 6);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long && arguments1Value instanceof RubyBignum) {
                        long arguments0Value_ = (long) ((Long) arguments0Value);
                        RubyBignum arguments1Value_ = (RubyBignum) arguments1Value;
                        return root.bitXOr(arguments0Value_, arguments1Value_);
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(BitXOrNodeGen root) {
                    return new BitXOr5Node_(root);
                }

            }
        }
    }
}
