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

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(FixnumNodes.class)
public final class FixnumNodesFactory {

    public static List<NodeFactory<? extends CoreMethodNode>> getFactories() {
        // The order of this list is the order in which the factories are exposed to the code that
        // installs these core methods.
        return Arrays.<NodeFactory<? extends CoreMethodNode>>asList(NegNodeFactory.getInstance(), AddNodeFactory.getInstance(), SubNodeFactory.getInstance(), MulNodeFactory.getInstance(), DivNodeFactory.getInstance(), ModNodeFactory.getInstance(), DivModNodeFactory.getInstance(), LessNodeFactory.getInstance(), LessEqualNodeFactory.getInstance(), EqualNodeFactory.getInstance(), CompareNodeFactory.getInstance(), GreaterEqualNodeFactory.getInstance(), GreaterNodeFactory.getInstance(), ComplementNodeFactory.getInstance(), BitAndNodeFactory.getInstance(), BitOrNodeFactory.getInstance(), BitXOrNodeFactory.getInstance(), LeftShiftNodeFactory.getInstance(), RightShiftNodeFactory.getInstance(), AbsNodeFactory.getInstance(), BitLengthNodeFactory.getInstance(), FloorNodeFactory.getInstance(), InspectNodeFactory.getInstance(), SizeNodeFactory.getInstance(), ToFNodeFactory.getInstance(), ToSNodeFactory.getInstance(), ZeroNodeFactory.getInstance());
    }

    @GeneratedBy(FixnumNodes.NegNode.class)
    public static final class NegNodeFactory extends NodeFactoryBase<FixnumNodes.NegNode> {

        private static NegNodeFactory negNodeFactoryInstance;

        private NegNodeFactory() {
            super(FixnumNodes.NegNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public FixnumNodes.NegNode createNode(Object... arguments) {
            // A null entry is allowed in each position, because null passes the instanceof
            // alternatives. Any other count or type of argument is rejected with
            // IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<FixnumNodes.NegNode> getInstance() {
            // The instance is created lazily without synchronization. Two racing threads can each
            // build a factory, and one of them overwrites the other. The factory holds no per-call
            // state.
            if (negNodeFactoryInstance == null) {
                negNodeFactoryInstance = new NegNodeFactory();
            }
            return negNodeFactoryInstance;
        }

        public static FixnumNodes.NegNode create(RubyContext context, SourceSection source, RubyNode[] arguments) {
            return new NegNodeFactory.NegNodeGen(context, source, arguments);
        }

        @GeneratedBy(FixnumNodes.NegNode.class)
        public static final class NegNodeGen extends FixnumNodes.NegNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            /**
             * These flags are set once, when neg throws ArithmeticException, and they stay set for
             * the life of the node. CompilationFinal lets compiled code treat them as constants,
             * so a write to them has to go along with a node rewrite, as remove() does here.
             */
            @CompilerDirectives.CompilationFinal private boolean excludeNeg0_;
            @CompilerDirectives.CompilationFinal private boolean excludeNeg1_;
            @Node.Child private NegNodeFactory.NegNodeGen.BaseNode_ specialization_;

            private NegNodeGen(RubyContext context, SourceSection source, RubyNode[] arguments) {
                super(context, source);
                // A missing or empty arguments array leaves the operand null. In that case
                // executeGeneric fails on the first execute.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = NegNodeFactory.NegNodeGen.UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.executeGeneric(frameValue);
            }

            @Override
            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // After a copy, the specialization chain has to point at the new root. Otherwise
                // the copied nodes would keep reading arguments0_ and the exclude flags of the
                // original node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(FixnumNodes.NegNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final NegNodeFactory.NegNodeGen root;

                BaseNode_(NegNodeFactory.NegNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // The operand is evaluated exactly once per call. The chain then receives the
                    // value itself and never re-evaluates the child.
                    Object argumentValue = root.arguments0_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, argumentValue);
                }

                /**
                 * Picks the specialization for a new argument type. For Integer and Long it
                 * chooses the plain neg while its exclude flag is clear, and the overflow variant
                 * once the flag is set. Any other type returns null, which leaves no
                 * specialization that accepts the value.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object argumentValue) {
                    if (argumentValue instanceof Integer) {
                        if (!root.excludeNeg0_) {
                            return Neg0Node_.create(root);
                        } else {
                            return NegWithOverflow0Node_.create(root);
                        }
                    } else if (argumentValue instanceof Long) {
                        if (!root.excludeNeg1_) {
                            return Neg1Node_.create(root);
                        } else {
                            return NegWithOverflow1Node_.create(root);
                        }
                    } else {
                        return null;
                    }
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }
            }

            @GeneratedBy(FixnumNodes.NegNode.class)
            private static final class UninitializedNode_ extends NegNodeFactory.NegNodeGen.BaseNode_ {

                UninitializedNode_(NegNodeFactory.NegNodeGen root) {
                    // The largest int is used as the depth, so the uninitialized node always sits
                    // at the end of the chain. An argument that no earlier specialization accepts
                    // reaches it and triggers uninitialized(), which adds a new specialization.
                    super(root, 2147483647);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object argumentValue) {
                    return this.uninitialized(frameValue, argumentValue);
                }

                static NegNodeFactory.NegNodeGen.BaseNode_ create(NegNodeFactory.NegNodeGen root) {
                    return new NegNodeFactory.NegNodeGen.UninitializedNode_(root);
                }
            }

            @GeneratedBy(FixnumNodes.NegNode.class)
            private static final class PolymorphicNode_ extends NegNodeFactory.NegNodeGen.BaseNode_ {

                PolymorphicNode_(NegNodeFactory.NegNodeGen root) {
                    // Depth 0 keeps the polymorphic head in front of every specialization. Its
                    // acceptAndExecute only forwards to next.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object argumentValue) {
                    // polymorphicMerge is applied to the result of the default merge. It is this
                    // step that lets a node which has already seen one type also accept another.
                    return this.polymorphicMerge(newNode, super.merge(newNode, frameValue, argumentValue));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object argumentValue) {
                    return this.next.acceptAndExecute(frameValue, argumentValue);
                }

                static NegNodeFactory.NegNodeGen.BaseNode_ create(NegNodeFactory.NegNodeGen root) {
                    return new NegNodeFactory.NegNodeGen.PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "neg(int)", value = FixnumNodes.NegNode.class)
            private static final class Neg0Node_ extends NegNodeFactory.NegNodeGen.BaseNode_ {

                Neg0Node_(NegNodeFactory.NegNodeGen root) {
                    // The depth values 1 to 4 fix the order of the specializations in the chain.
                    // The int paths come before the long paths, and each plain neg comes before
                    // its overflow variant.
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object argumentValue) {
                    // A type test that fails passes the value down the chain instead of rewriting.
                    // This is how one polymorphic node serves both Integer and Long arguments.
                    if (argumentValue instanceof Integer) {
                        int argumentValue_ = (int) ((Integer) argumentValue);
                        try {
                            return root.neg(argumentValue_);
                        } catch (ArithmeticException ex) {
                            // Latch the exclusion before remove() so that createNext, which runs
                            // when this node is removed, picks NegWithOverflow0Node_ for Integer
                            // arguments. If the order were reversed, neg(int) would be specialized
                            // again and throw again on the same value.
                            root.excludeNeg0_ = true;
                            // The argument is re-dispatched by remove() after this node is
                            // dropped. The result therefore comes from negWithOverflow(int), so
                            // the operation that overflowed still returns a value rather than
                            // propagating the exception.
                            return remove("threw rewrite exception", frameValue, argumentValue_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, argumentValue);
                }

                static NegNodeFactory.NegNodeGen.BaseNode_ create(NegNodeFactory.NegNodeGen root) {
                    return new NegNodeFactory.NegNodeGen.Neg0Node_(root);
                }
            }

            @GeneratedBy(methodName = "negWithOverflow(int)", value = FixnumNodes.NegNode.class)
            private static final class NegWithOverflow0Node_ extends NegNodeFactory.NegNodeGen.BaseNode_ {

                NegWithOverflow0Node_(NegNodeFactory.NegNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object argumentValue) {
                    if (argumentValue instanceof Integer) {
                        int argumentValue_ = (int) ((Integer) argumentValue);
                        return root.negWithOverflow(argumentValue_);
                    }
                    return this.next.acceptAndExecute(frameValue, argumentValue);
                }

                static NegNodeFactory.NegNodeGen.BaseNode_ create(NegNodeFactory.NegNodeGen root) {
                    return new NegNodeFactory.NegNodeGen.NegWithOverflow0Node_(root);
                }
            }

            @GeneratedBy(methodName = "neg(long)", value = FixnumNodes.NegNode.class)
            private static final class Neg1Node_ extends NegNodeFactory.NegNodeGen.BaseNode_ {

                Neg1Node_(NegNodeFactory.NegNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object argumentValue) {
                    if (argumentValue instanceof Long) {
                        long argumentValue_ = (long) ((Long) argumentValue);
                        try {
                            return root.neg(argumentValue_);
                        } catch (ArithmeticException ex) {
                            // Same latch for the long path: once neg(long) has thrown
                            // ArithmeticException, every later Long argument goes to
                            // NegWithOverflow1Node_. The flag is never reset, so the node never
                            // returns to the plain neg(long) path.
                            root.excludeNeg1_ = true;
                            return remove("threw rewrite exception", frameValue, argumentValue_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, argumentValue);
                }

                static NegNodeFactory.NegNodeGen.BaseNode_ create(NegNodeFactory.NegNodeGen root) {
                    return new NegNodeFactory.NegNodeGen.Neg1Node_(root);
                }
            }

            @GeneratedBy(methodName = "negWithOverflow(long)", value = FixnumNodes.NegNode.class)
            private static final class NegWithOverflow1Node_ extends NegNodeFactory.NegNodeGen.BaseNode_ {

                NegWithOverflow1Node_(NegNodeFactory.NegNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object argumentValue) {
                    if (argumentValue instanceof Long) {
                        long argumentValue_ = (long) ((Long) argumentValue);
                        return root.negWithOverflow(argumentValue_);
                    }
                    return this.next.acceptAndExecute(frameValue, argumentValue);
                }

                static NegNodeFactory.NegNodeGen.BaseNode_ create(NegNodeFactory.NegNodeGen root) {
                    return new NegNodeFactory.NegNodeGen.NegWithOverflow1Node_(root);
                }
            }
        }
    }
}
