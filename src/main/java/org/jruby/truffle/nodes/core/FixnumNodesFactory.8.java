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
 * Factories that build the specializing Fixnum node classes. Each node picks its comparison
 * overload from the runtime types of its operands.
 */
@GeneratedBy(FixnumNodes.class)
public final class FixnumNodesFactory {

    @GeneratedBy(FixnumNodes.LessNode.class)
    public static final class LessNodeFactory extends NodeFactoryBase<FixnumNodes.LessNode> {
        private static LessNodeFactory lessNodeFactoryInstance;

        private LessNodeFactory() {
            // Declares two RubyNode operand children and one constructor signature of context,
            // source section and argument array; createNode checks against this same signature.
            super(FixnumNodes.LessNode.class, new Class<?>[]{RubyNode.class, RubyNode.class},
                    new Class<?>[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public FixnumNodes.LessNode createNode(Object... arguments) {
            // Nulls pass the type checks and are handed on to create, so only a wrong argument
            // count or a wrong non-null type is rejected here.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext)
                    && (arguments[1] == null || arguments[1] instanceof SourceSection)
                    && (arguments[2] == null || arguments[2] instanceof RubyNode[]))
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            else
                throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<FixnumNodes.LessNode> getInstance() {
            // Lazy initialization with no synchronization, so two threads may each build an
            // instance; the factory has no state beyond what the constructor passes to super, so
            // either one works the same.
            if (lessNodeFactoryInstance == null)
                lessNodeFactoryInstance = new LessNodeFactory();
            return lessNodeFactoryInstance;
        }

        public static FixnumNodes.LessNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new LessNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(FixnumNodes.LessNode.class)
        public static final class LessNodeGen extends FixnumNodes.LessNode implements SpecializedNode {
            @Node.Child
            private RubyNode arguments0_;
            @Node.Child
            private RubyNode arguments1_;
            @Node.Child
            private BaseNode_ specialization_;

            private LessNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A missing or short arguments array leaves the child null instead of throwing
                // here, so the failure only shows when execute reads that operand.
                this.arguments0_ = arguments !=null && 0 < arguments.length?arguments[0]:null;
                this.arguments1_ = arguments !=null && 1 < arguments.length?arguments[1]:null;
                // Every node starts with the uninitialized specialization and is rewritten on its
                // first executions as operand types are observed.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.executeGeneric(frameValue);
            }

            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copied tree still refers to the old root in its specialization nodes;
                // updateRoot points them at the new copy so the two trees do not share state.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(FixnumNodes.LessNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {
                protected final LessNodeGen root;

                BaseNode_(LessNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Lists the operand nodes in the same order as the arguments passed to less, index
                 * 0 first.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{this.root.arguments0_, this.root.arguments1_};
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // Both operands are evaluated in order, left before right, before any type
                    // test, so side effects of the operand nodes happen whichever specialization
                    // runs.
                    Object arguments0Value_ = this.root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * Picks the specialization for the first pair of values seen. The left operand
                 * must be an Integer or a Long, and the right operand may be Integer, Long, Double
                 * or RubyBignum, giving eight cases numbered 0 to 7 in that order.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {

                    // Integer is tested before Long for each operand, so a boxed int always
                    // selects an int overload and never widens to a long one.
                    if (arguments0Value instanceof Integer) {
                        if (arguments1Value instanceof Integer) {
                            return Less0Node_.create(this.root);
                        }
                        if (arguments1Value instanceof Long) {
                            return Less1Node_.create(this.root);
                        }
                        if (arguments1Value instanceof Double) {
                            return Less2Node_.create(this.root);
                        }
                        if (arguments1Value instanceof RubyBignum) {
                            return Less3Node_.create(this.root);
                        }
                    }
                    if (arguments0Value instanceof Long) {
                        if (arguments1Value instanceof Integer) {
                            return Less4Node_.create(this.root);
                        }
                        if (arguments1Value instanceof Long) {
                            return Less5Node_.create(this.root);
                        }
                        if (arguments1Value instanceof Double) {
                            return Less6Node_.create(this.root);
                        }
                        if (arguments1Value instanceof RubyBignum) {
                            return Less7Node_.create(this.root);
                        }
                    }
                    // Returning null means no specialization accepts this pair, such as a Double
                    // or RubyBignum left operand or a non-numeric right operand; how the
                    // specialization framework handles that case is decided outside this class.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }
            }

            @GeneratedBy(FixnumNodes.LessNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {
                UninitializedNode_(LessNodeGen root) {
                    // Integer.MAX_VALUE places the uninitialized node after every real
                    // specialization, whose indices run from 1 to 8, so it stays at the end of the
                    // chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Every call that reaches this node has matched no specialization yet, so it
                    // goes to the framework to rewrite the chain and then evaluate.
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LessNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(FixnumNodes.LessNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {
                PolymorphicNode_(LessNodeGen root) {
                    // Index 0 sorts the polymorphic node ahead of the specializations 1 to 8, so
                    // it heads the chain once more than one type pair has been seen.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The polymorphic node has no check of its own and only forwards to the chain
                    // of specializations behind it.
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LessNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "less(int, int)", value = FixnumNodes.LessNode.class)
            private static final class Less0Node_ extends BaseNode_ {
                Less0Node_(LessNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // If the type test fails, the call falls through to the next node in the
                    // chain, ending at the uninitialized node, which can add a new specialization.
                    if (arguments0Value instanceof Integer && arguments1Value instanceof Integer) {
                        int arguments0Value_ = (Integer) arguments0Value;
                        int arguments1Value_ = (Integer) arguments1Value;
                        return this.root.less(arguments0Value_, arguments1Value_);
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LessNodeGen root) {
                    return new Less0Node_(root);
                }
            }

            @GeneratedBy(methodName = "less(int, long)", value = FixnumNodes.LessNode.class)
            private static final class Less1Node_ extends BaseNode_ {
                Less1Node_(LessNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Integer && arguments1Value instanceof Long) {
                        int arguments0Value_ = (Integer) arguments0Value;
                        long arguments1Value_ = (Long) arguments1Value;
                        return this.root.less(arguments0Value_, arguments1Value_);
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LessNodeGen root) {
                    return new Less1Node_(root);
                }
            }

            @GeneratedBy(methodName = "less(int, double)", value = FixnumNodes.LessNode.class)
            private static final class Less2Node_ extends BaseNode_ {
                Less2Node_(LessNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Integer && arguments1Value instanceof Double) {
                        int arguments0Value_ = (Integer) arguments0Value;
                        double arguments1Value_ = (Double) arguments1Value;
                        return this.root.less(arguments0Value_, arguments1Value_);
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LessNodeGen root) {
                    return new Less2Node_(root);
                }
            }

            @GeneratedBy(methodName = "less(int, RubyBignum)", value = FixnumNodes.LessNode.class)
            private static final class Less3Node_ extends BaseNode_ {
                Less3Node_(LessNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Integer && arguments1Value instanceof RubyBignum) {
                        int arguments0Value_ = (Integer) arguments0Value;
                        RubyBignum arguments1Value_ = (RubyBignum) arguments1Value;
                        return this.root.less(arguments0Value_, arguments1Value_);
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LessNodeGen root) {
                    return new Less3Node_(root);
                }
            }

            @GeneratedBy(methodName = "less(long, int)", value = FixnumNodes.LessNode.class)
            private static final class Less4Node_ extends BaseNode_ {
                Less4Node_(LessNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long && arguments1Value instanceof Integer) {
                        long arguments0Value_ = (Long) arguments0Value;
                        int arguments1Value_ = (Integer) arguments1Value;
                        return this.root.less(arguments0Value_, arguments1Value_);
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LessNodeGen root) {
                    return new Less4Node_(root);
                }
            }

            @GeneratedBy(methodName = "less(long, long)", value = FixnumNodes.LessNode.class)
            private static final class Less5Node_ extends BaseNode_ {
                Less5Node_(LessNodeGen root) {
                    super(root, 6);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long && arguments1Value instanceof Long) {
                        long arguments0Value_ = (Long) arguments0Value;
                        long arguments1Value_ = (Long) arguments1Value;
                        return this.root.less(arguments0Value_, arguments1Value_);
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LessNodeGen root) {
                    return new Less5Node_(root);
                }
            }

            @GeneratedBy(methodName = "less(long, double)", value = FixnumNodes.LessNode.class)
            private static final class Less6Node_ extends BaseNode_ {
                Less6Node_(LessNodeGen root) {
                    super(root, 7);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long && arguments1Value instanceof Double) {
                        long arguments0Value_ = (Long) arguments0Value;
                        double arguments1Value_ = (Double) arguments1Value;
                        return this.root.less(arguments0Value_, arguments1Value_);
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LessNodeGen root) {
                    return new Less6Node_(root);
                }
            }

            @GeneratedBy(methodName = "less(long, RubyBignum)", value = FixnumNodes.LessNode.class)
            private static final class Less7Node_ extends BaseNode_ {
                Less7Node_(LessNodeGen root) {
                    super(root, 8);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long && arguments1Value instanceof RubyBignum) {
                        long arguments0Value_ = (Long) arguments0Value;
                        RubyBignum arguments1Value_ = (RubyBignum) arguments1Value;
                        return this.root.less(arguments0Value_, arguments1Value_);
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LessNodeGen root) {
                    return new Less7Node_(root);
                }
            }
        }
    }
}
