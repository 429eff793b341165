package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.CompilerDirectives;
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

    @GeneratedBy(FixnumNodes.EqualNode.class)
    public static final class EqualNodeFactory extends NodeFactoryBase<FixnumNodes.EqualNode> {

        private static EqualNodeFactory equalNodeFactoryInstance;

        private EqualNodeFactory() {
            super(FixnumNodes.EqualNode.class, new Class<?>[] { RubyNode.class, RubyNode.class }, new Class<?>[][] { { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public FixnumNodes.EqualNode createNode(Object... arguments) {
            // A null element is accepted for each of the three slots, but the array length must be
            // exactly 3 and each non-null element must have the expected type.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<FixnumNodes.EqualNode> getInstance() {
            // Lazy creation with no synchronization. Two threads can each build an instance, and
            // the value last written is the one that is kept.
            if (equalNodeFactoryInstance == null) {
                equalNodeFactoryInstance = new EqualNodeFactory();
            }
            return equalNodeFactoryInstance;
        }

        public static FixnumNodes.EqualNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new EqualNodeGen(context, sourceSection, arguments);
        }

        /**
         * The node is specialized on the Java types of the left and right operands. A chain of
         * specialization nodes handles each type pair.
         */
        @GeneratedBy(FixnumNodes.EqualNode.class)
        public static final class EqualNodeGen extends FixnumNodes.EqualNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private BaseNode_ specialization_;

            private EqualNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or short array leaves the missing child null. executeGeneric would then
                // throw a NullPointerException on the first call.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every node starts uninitialized. The first call to execute picks a
                // specialization from the runtime types of the two operands.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.executeGeneric(frameValue);
            }

            @Override
            public NodeCost getCost() {
                // The cost is taken from the specialization that is current, so it changes as the
                // chain is rewritten.
                return specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After a copy, the specialization nodes still point at the old root. updateRoot
                // rebinds them to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(FixnumNodes.EqualNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final EqualNodeGen root;

                BaseNode_(EqualNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * These are the operand nodes this node owns. They live on the root, not on each
                 * specialization, so they are shared by every specialization in the chain.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_, root.arguments1_ };
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // Both operands are always evaluated, left then right, before dispatch. A
                    // child whose execution has side effects therefore runs it exactly once per
                    // call.
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = root.arguments1_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * Picks the specialization for the first pair of values seen. The order of the
                 * checks decides which node wins: the Integer left cases come first, then the Long
                 * left cases, then the generic fallback.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Integer) {
                        if (arguments1Value instanceof Integer) {
                            // The specialization chain is about to be rewritten, so compiled code
                            // that assumed the old chain is invalidated before the new node is
                            // returned.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return Equal0Node_.create(root);
                        } else if (arguments1Value instanceof Long) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return Equal1Node_.create(root);
                        } else if (arguments1Value instanceof Double) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return Equal2Node_.create(root);
                        } else if (arguments1Value instanceof RubyBignum) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return Equal3Node_.create(root);
                        }
                    }
                    if (arguments0Value instanceof Long) {
                        if (arguments1Value instanceof Integer) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return Equal4Node_.create(root);
                        } else if (arguments1Value instanceof Long) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return Equal5Node_.create(root);
                        } else if (arguments1Value instanceof Double) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return Equal6Node_.create(root);
                        } else if (arguments1Value instanceof RubyBignum) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return Equal7Node_.create(root);
                        }
                    }
                    // Fallback case: any left operand whose right operand is not an Integer, Long
                    // or RubyBignum. The guard repeats the one in Equal8Node_, so both must change
                    // together. A Long left operand with a Double right operand never reaches
                    // here, because the Double check above returns first.
                    if (!root.isInteger(arguments1Value) && !root.isLong(arguments1Value) && !root.isRubyBignum(arguments1Value)) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        return Equal8Node_.create(root);
                    }
                    // Returning null means no specialization accepts these values. This happens
                    // when the right operand is an Integer, Long or RubyBignum but the left
                    // operand is neither Integer nor Long.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

            }

            @GeneratedBy(FixnumNodes.EqualNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(EqualNodeGen root) {
                    // The largest index puts the uninitialized node at the end of the chain. Any
                    // specialization added later is tried before it.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EqualNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(FixnumNodes.EqualNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(EqualNodeGen root) {
                    // Index 0 puts the polymorphic node ahead of every typed specialization, whose
                    // indices run from 1 to 9.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Merges the new specialization into the chain that already exists, instead of
                    // replacing the chain, so the pairs of types seen earlier stay fast.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Passes the values down the chain. Each typed node either handles them or
                    // forwards them to its own next node.
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EqualNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Each typed node's index, from 1 to 9, gives its position in the chain. The order
             * follows createNext: int/int, int/long, int/double, int/RubyBignum, then the same
             * four right-hand types for a long left operand, then the generic case.
             */
            @GeneratedBy(methodName = "equal(int, int)", value = FixnumNodes.EqualNode.class)
            private static final class Equal0Node_ extends BaseNode_ {

                Equal0Node_(EqualNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // When the type check fails, the values are forwarded to the next node. This
                    // covers the case where a call site sees new operand types later.
                    if (arguments0Value instanceof Integer && arguments1Value instanceof Integer) {
                        int arguments0Value_ = (int) arguments0Value;
                        int arguments1Value_ = (int) arguments1Value;
                        return root.equal(arguments0Value_, arguments1Value_);
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EqualNodeGen root) {
                    return new Equal0Node_(root);
                }

            }

            @GeneratedBy(methodName = "equal(int, long)", value = FixnumNodes.EqualNode.class)
            private static final class Equal1Node_ extends BaseNode_ {

                Equal1Node_(EqualNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Integer && arguments1Value instanceof Long) {
                        int arguments0Value_ = (int) arguments0Value;
                        long arguments1Value_ = (long) arguments1Value;
                        return root.equal(arguments0Value_, arguments1Value_);
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EqualNodeGen root) {
                    return new Equal1Node_(root);
                }

            }

            @GeneratedBy(methodName = "equal(int, double)", value = FixnumNodes.EqualNode.class)
            private static final class Equal2Node_ extends BaseNode_ {

                Equal2Node_(EqualNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Integer && arguments1Value instanceof Double) {
                        int arguments0Value_ = (int) arguments0Value;
                        double arguments1Value_ = (double) arguments1Value;
                        return root.equal(arguments0Value_, arguments1Value_);
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EqualNodeGen root) {
                    return new Equal2Node_(root);
                }

            }

            @GeneratedBy(methodName = "equal(int, RubyBignum)", value = FixnumNodes.EqualNode.class)
            private static final class Equal3Node_ extends BaseNode_ {

                Equal3Node_(EqualNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Integer && arguments1Value instanceof RubyBignum) {
                        int arguments0Value_ = (int) arguments0Value;
                        RubyBignum arguments1Value_ = (RubyBignum) arguments1Value;
                        return root.equal(arguments0Value_, arguments1Value_);
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EqualNodeGen root) {
                    return new Equal3Node_(root);
                }

            }

            @GeneratedBy(methodName = "equal(long, int)", value = FixnumNodes.EqualNode.class)
            private static final class Equal4Node_ extends BaseNode_ {

                Equal4Node_(EqualNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long && arguments1Value instanceof Integer) {
                        long arguments0Value_ = (long) arguments0Value;
                        int arguments1Value_ = (int) arguments1Value;
                        return root.equal(arguments0Value_, arguments1Value_);
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EqualNodeGen root) {
                    return new Equal4Node_(root);
                }

            }

            @GeneratedBy(methodName = "equal(long, long)", value = FixnumNodes.EqualNode.class)
            private static final class Equal5Node_ extends BaseNode_ {

                Equal5Node_(EqualNodeGen root) {
                    super(root, 6);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long && arguments1Value instanceof Long) {
                        long arguments0Value_ = (long) arguments0Value;
                        long arguments1Value_ = (long) arguments1Value;
                        return root.equal(arguments0Value_, arguments1Value_);
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EqualNodeGen root) {
                    return new Equal5Node_(root);
                }

            }

            @GeneratedBy(methodName = "equal(long, double)", value = FixnumNodes.EqualNode.class)
            private static final class Equal6Node_ extends BaseNode_ {

                Equal6Node_(EqualNodeGen root) {
                    super(root, 7);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long && arguments1Value instanceof Double) {
                        long arguments0Value_ = (long) arguments0Value;
                        double arguments1Value_ = (double) arguments1Value;
                        return root.equal(arguments0Value_, arguments1Value_);
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EqualNodeGen root) {
                    return new Equal6Node_(root);
                }

            }

            @GeneratedBy(methodName = "equal(long, RubyBignum)", value = FixnumNodes.EqualNode.class)
            private static final class Equal7Node_ extends BaseNode_ {

                Equal7Node_(EqualNodeGen root) {
                    super(root, 8);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long && arguments1Value instanceof RubyBignum) {
                        long arguments0Value_ = (long) arguments0Value;
                        RubyBignum arguments1Value_ = (RubyBignum) arguments1Value;
                        return root.equal(arguments0Value_, arguments1Value_);
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EqualNodeGen root) {
                    return new Equal7Node_(root);
                }

            }

            @GeneratedBy(methodName = "equal(VirtualFrame, Object, Object)", value = FixnumNodes.EqualNode.class)
            private static final class Equal8Node_ extends BaseNode_ {

                Equal8Node_(EqualNodeGen root) {
                    super(root, 9);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The guard checks only the right operand. The left operand can be any value,
                    // including an Integer or Long whose typed case was not chosen.
                    if (!root.isInteger(arguments1Value) && !root.isLong(arguments1Value) && !root.isRubyBignum(arguments1Value)) {
                        return root.equal((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EqualNodeGen root) {
                    return new Equal8Node_(root);
                }

            }
        }
    }
}
