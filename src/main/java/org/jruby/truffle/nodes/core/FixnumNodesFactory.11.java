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

/**
 * Factory for the nodes of FixnumNodes. CompareNode dispatches through a self-rewriting chain of
 * type specializations.
 */
@GeneratedBy(FixnumNodes.class)
@SuppressWarnings({"unused", "cast", "unchecked", "fallthrough"})
public final class FixnumNodesFactory {

    @GeneratedBy(FixnumNodes.CompareNode.class)
    @SuppressWarnings("unused")
    public static final class CompareNodeFactory extends NodeFactoryBase<FixnumNodes.CompareNode> {

        private static CompareNodeFactory compareNodeFactoryInstance = null;

        private CompareNodeFactory() {
            // Declares two RubyNode children and a single create signature: context, source
            // section and an argument-node array.
            super(FixnumNodes.CompareNode.class, new Class[] {RubyNode.class, RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public FixnumNodes.CompareNode createNode(Object... arguments) {
            // Needs exactly three arguments, each null or of the declared type; null passes the
            // instanceof checks and is forwarded as is.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<FixnumNodes.CompareNode> getInstance() {
            // The check and the assignment are not synchronized. Concurrent first calls may each
            // build a factory, and one of them is the instance kept afterwards.
            if (compareNodeFactoryInstance == null) {
                compareNodeFactoryInstance = new FixnumNodesFactory.CompareNodeFactory();
            }
            return compareNodeFactoryInstance;
        }

        public static FixnumNodes.CompareNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new CompareNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(FixnumNodes.CompareNode.class)
        public static final class CompareNodeGen extends FixnumNodes.CompareNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private BaseNode_ specialization_;

            private CompareNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or short array leaves the child null; executeGeneric then throws on first
                // execution instead of at construction.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every node starts uninitialized. Its first execution picks a typed
                // specialization from the runtime types of both operands.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.executeGeneric(frameValue);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Copies are rewired so their specialization nodes point at the copied root
                // instead of the original.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(FixnumNodes.CompareNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final CompareNodeGen root;

                BaseNode_(CompareNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * The order matches the operand order used by executeGeneric: the left operand
                 * first, then the right.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // Both operands are always evaluated, left then right, before any
                    // specialization is chosen. This keeps side effects in source order.
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = root.arguments1_.execute((VirtualFrame) frameValue);
                    return this.acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * Picks the specialization for the observed operand types, testing pairs in the
                 * same order as the index numbers 1 to 9. Moving a branch changes which node is
                 * installed first and its place in the chain.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Integer) {
                        if (arguments1Value instanceof Integer) {
                            return Compare0Node_.create(root);
                        }
                    }
                    if (arguments0Value instanceof Integer) {
                        if (arguments1Value instanceof Long) {
                            return Compare1Node_.create(root);
                        }
                    }
                    if (arguments0Value instanceof Integer) {
                        if (arguments1Value instanceof Double) {
                            return Compare2Node_.create(root);
                        }
                    }
                    if (arguments0Value instanceof Integer) {
                        if (arguments1Value instanceof RubyBignum) {
                            return Compare3Node_.create(root);
                        }
                    }
                    if (arguments0Value instanceof Long) {
                        if (arguments1Value instanceof Integer) {
                            return Compare4Node_.create(root);
                        }
                    }
                    if (arguments0Value instanceof Long) {
                        if (arguments1Value instanceof Long) {
                            return Compare5Node_.create(root);
                        }
                    }
                    if (arguments0Value instanceof Long) {
                        if (arguments1Value instanceof Double) {
                            return Compare6Node_.create(root);
                        }
                    }
                    if (arguments0Value instanceof Long) {
                        if (arguments1Value instanceof RubyBignum) {
                            return Compare7Node_.create(root);
                        }
                    }
                    // Catch-all for any right operand that no earlier branch claimed, including an
                    // int or long left operand paired with a right operand of another type. The
                    // left operand is not tested here, so a Double left with a String right also
                    // lands in compare(Object, Object).
                    if (!(root.isInteger(arguments1Value)) && !(root.isLong(arguments1Value)) && !(root.isDouble(arguments1Value)) && !(root.isRubyBignum(arguments1Value))) {
                        return Compare8Node_.create(root);
                    }
                    // A null result means no specialization accepts these values; the right
                    // operand is an Integer, Long, Double or RubyBignum but the left operand is
                    // neither Integer nor Long.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

            }

            @GeneratedBy(FixnumNodes.CompareNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(CompareNodeGen root) {
                    // Integer.MAX_VALUE sorts the uninitialized node after every concrete
                    // specialization, so it is reached only when none of them accepted the values.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(FixnumNodes.CompareNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(CompareNodeGen root) {
                    // Index 0 keeps the polymorphic node at the head of the chain, in front of the
                    // typed nodes whose indices run from 1 to 9.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Merges the newly created specialization into the existing chain instead of
                    // replacing it, so earlier specializations stay reachable.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Holds no logic of its own; it only delegates to the chain of specializations
                    // behind it.
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "compare(int, int)", value = FixnumNodes.CompareNode.class)
            private static final class Compare0Node_ extends BaseNode_ {

                Compare0Node_(CompareNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Integer) {
                        if (arguments1Value instanceof Integer) {
                            int arguments0Value_ = (Integer) arguments0Value;
                            int arguments1Value_ = (Integer) arguments1Value;
                            // Unboxes both operands to int so the primitive overload of compare
                            // runs without further type checks.
                            return root.compare(arguments0Value_, arguments1Value_);
                        }
                    }
                    // Types that do not match fall through to the next node in the chain rather
                    // than failing. That lets one call site hold several specializations at once.
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new Compare0Node_(root);
                }

            }

            @GeneratedBy(methodName = "compare(int, long)", value = FixnumNodes.CompareNode.class)
            private static final class Compare1Node_ extends BaseNode_ {

                Compare1Node_(CompareNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Integer) {
                        if (arguments1Value instanceof Long) {
                            int arguments0Value_ = (Integer) arguments0Value;
                            long arguments1Value_ = (Long) arguments1Value;
                            // The left operand is unboxed to int and the right to long, then
                            // passed to the mixed overload compare(int, long).
                            return root.compare(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new Compare1Node_(root);
                }

            }

            @GeneratedBy(methodName = "compare(int, double)", value = FixnumNodes.CompareNode.class)
            private static final class Compare2Node_ extends BaseNode_ {

                Compare2Node_(CompareNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Integer) {
                        if (arguments1Value instanceof Double) {
                            int arguments0Value_ = (Integer) arguments0Value;
                            double arguments1Value_ = (Double) arguments1Value;
                            return root.compare(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new Compare2Node_(root);
                }

            }

            @GeneratedBy(methodName = "compare(int, RubyBignum)", value = FixnumNodes.CompareNode.class)
            private static final class Compare3Node_ extends BaseNode_ {

                Compare3Node_(CompareNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Integer) {
                        if (arguments1Value instanceof RubyBignum) {
                            int arguments0Value_ = (Integer) arguments0Value;
                            RubyBignum arguments1Value_ = (RubyBignum) arguments1Value;
                            // The Bignum operand is passed through as an object; only the left
                            // operand is unboxed to int.
                            return root.compare(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new Compare3Node_(root);
                }

            }

            @GeneratedBy(methodName = "compare(long, int)", value = FixnumNodes.CompareNode.class)
            private static final class Compare4Node_ extends BaseNode_ {

                Compare4Node_(CompareNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long) {
                        if (arguments1Value instanceof Integer) {
                            long arguments0Value_ = (Long) arguments0Value;
                            int arguments1Value_ = (Integer) arguments1Value;
                            // The left operand is unboxed to long and the right to int, then
                            // passed to the mixed overload compare(long, int).
                            return root.compare(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new Compare4Node_(root);
                }

            }

            @GeneratedBy(methodName = "compare(long, long)", value = FixnumNodes.CompareNode.class)
            private static final class Compare5Node_ extends BaseNode_ {

                Compare5Node_(CompareNodeGen root) {
                    super(root, 6);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long) {
                        if (arguments1Value instanceof Long) {
                            long arguments0Value_ = (Long) arguments0Value;
                            long arguments1Value_ = (Long) arguments1Value;
                            return root.compare(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new Compare5Node_(root);
                }

            }

            @GeneratedBy(methodName = "compare(long, double)", value = FixnumNodes.CompareNode.class)
            private static final class Compare6Node_ extends BaseNode_ {

                Compare6Node_(CompareNodeGen root) {
                    super(root, 7);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long) {
                        if (arguments1Value instanceof Double) {
                            long arguments0Value_ = (Long) arguments0Value;
                            double arguments1Value_ = (Double) arguments1Value;
                            return root.compare(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new Compare6Node_(root);
                }

            }

            @GeneratedBy(methodName = "compare(long, RubyBignum)", value = FixnumNodes.CompareNode.class)
            private static final class Compare7Node_ extends BaseNode_ {

                Compare7Node_(CompareNodeGen root) {
                    super(root, 8);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long) {
                        if (arguments1Value instanceof RubyBignum) {
                            long arguments0Value_ = (Long) arguments0Value;
                            RubyBignum arguments1Value_ = (RubyBignum) arguments1Value;
                            return root.compare(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new Compare7Node_(root);
                }

            }

            @GeneratedBy(methodName = "compare(Object, Object)", value = FixnumNodes.CompareNode.class)
            private static final class Compare8Node_ extends BaseNode_ {

                Compare8Node_(CompareNodeGen root) {
                    super(root, 9);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Same guard as the last branch of createNext. It must stay the exact negation
                    // of the four primitive checks, or a value could match both this node and a
                    // typed one.
                    if (!(root.isInteger(arguments1Value)) && !(root.isLong(arguments1Value)) && !(root.isDouble(arguments1Value)) && !(root.isRubyBignum(arguments1Value))) {
                        // Only the right operand is constrained, so the left may be any object,
                        // including an Integer or Long, when paired with a non-numeric right
                        // operand.
                        return root.compare(arguments0Value, arguments1Value);
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new Compare8Node_(root);
                }

            }

        }

    }
}
