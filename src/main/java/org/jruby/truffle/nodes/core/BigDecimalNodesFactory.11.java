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
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypes;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.core.RubyBasicObject;
import org.jruby.truffle.runtime.core.RubyBignum;

@GeneratedBy(BigDecimalNodes.class)
public final class BigDecimalNodesFactory {

    @GeneratedBy(BigDecimalNodes.DivOpNode.class)
    public static final class DivOpNodeFactory extends NodeFactoryBase<BigDecimalNodes.DivOpNode> {

        private DivOpNodeFactory() {
            super(BigDecimalNodes.DivOpNode.class,
                    new Class[]{RubyNode.class, RubyNode.class},
                    new Class[][] {{
                            RubyContext.class,
                            SourceSection.class,
                            RubyNode[].class
                    }});
        }

        public BigDecimalNodes.DivOpNode createNode(Object... arguments) {
            if (arguments.length == 3) {
                // Each of the three arguments may be null or of the declared type. Anything else,
                // including a different count, ends in the exception below.
                if ((arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                    return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BigDecimalNodes.DivOpNode> getInstance() {
            // The lazy singleton has no synchronization. Concurrent first calls may each build a
            // factory, and the last write wins.
            if (divOpNodeFactoryInstance == null) {
                divOpNodeFactoryInstance = new BigDecimalNodesFactory.DivOpNodeFactory();
            }
            return divOpNodeFactoryInstance;
        }

        private static DivOpNodeFactory divOpNodeFactoryInstance;

        public static BigDecimalNodes.DivOpNode create(RubyContext context, SourceSection sourceSection,
                                                       RubyNode[] arguments) {
            return new BigDecimalNodesFactory.DivOpNodeFactory.DivOpNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(BigDecimalNodes.DivOpNode.class)
        public static final class DivOpNodeGen extends BigDecimalNodes.DivOpNode
                implements SpecializedNode {

            @Child
            private RubyNode arguments0_;
            @Child
            private RubyNode arguments1_;
            @Child
            private BaseNode_ specialization_;
            @CompilerDirectives.CompilationFinal
            private Class<?> arguments1Type_;

            private DivOpNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A missing or short array leaves the child null instead of failing here. The node
                // then fails only when that child is executed.
                this.arguments0_ = ((arguments != null && 0 < arguments.length) ? (arguments[0]) : null);
                this.arguments1_ = ((arguments != null && 1 < arguments.length) ? (arguments[1]) : null);
                // Every node starts uninitialized and specializes itself on its first execution.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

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
                // After a deep copy, the specialization chain's root references are updated to
                // point at the copy instead of the original node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.DivOpNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                protected final DivOpNodeGen root;

                BaseNode_(DivOpNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * This is the entry point for the specialization framework, which passes a plain
                 * Frame. The cast assumes the frame is always a VirtualFrame.
                 */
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

                // Evaluates the second argument, remembering the primitive type it produced the first time.
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type__ = root.arguments1Type_;
                    try {
                        // Once the second argument has produced a primitive, later runs call the
                        // matching typed execute method. If it then returns something else, the
                        // UnexpectedResultException below sets the type to Object for good and
                        // returns the boxed value, so the cached type only ever moves from null to
                        // a primitive to Object.
                        if (arguments1Type__ == double.class) {
                            return root.arguments1_.executeDouble((VirtualFrame) frameValue);
                        } else if (arguments1Type__ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type__ == long.class) {
                            return root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1Type__ == null) {
                            // The first run records the observed type into a CompilationFinal
                            // field. Compiled code must be invalidated first so that it does not
                            // keep a folded null type after the field changes.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> arguments1Type = Object.class;
                            try {
                                Object arguments1__ = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (arguments1__ instanceof Double) {
                                    arguments1Type = double.class;
                                } else if (arguments1__ instanceof Integer) {
                                    arguments1Type = int.class;
                                } else if (arguments1__ instanceof Long) {
                                    arguments1Type = long.class;
                                } else {
                                    arguments1Type = Object.class;
                                }
                                return arguments1__;
                            } finally {
                                root.arguments1Type_ = arguments1Type;
                            }
                        } else {
                            // Object is the settled state: the child is always evaluated
                            // generically and no further type changes happen.
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * This lists the children in argument order (receiver first), matching the order
                 * of the values passed to execute_.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value,
                                                              Object arguments1Value) {
                    // The checks run in specialization order (long, double, bignum, BigDecimal),
                    // so the first matching guard decides which node is added. Every branch
                    // requires the receiver to pass isNormal. A null result means no
                    // specialization fits, and the chain's uninitialized handling deals with that
                    // case.
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        // isImplicitLong accepts ints as well as longs, so an Integer argument
                        // selects the long specialization and is widened there.
                        if (RubyTypesGen.isImplicitLong(arguments1Value)
                                && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return Div0Node_.create(root, arguments1Value);
                        } else if (arguments1Value instanceof Double
                                && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return Div1Node_.create(root);
                        } else if (arguments1Value instanceof RubyBignum
                                && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return Div2Node_.create(root);
                        } else if (arguments1Value instanceof RubyBasicObject) {
                            RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                            // In the BigDecimal case the guard also checks the argument: it must
                            // be a BigDecimal and must itself be normal, not just the receiver.
                            if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)
                                    && RubyGuards.isRubyBigDecimal(arguments1Value_)
                                    && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments1Value_)) {
                                return Div3Node_.create(root);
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

            @GeneratedBy(BigDecimalNodes.DivOpNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(DivOpNodeGen root) {
                    super(root, 0);
                }

                static BaseNode_ create(BigDecimalNodesFactory.DivOpNodeFactory.DivOpNodeGen root) {
                    return new BigDecimalNodesFactory.DivOpNodeFactory.DivOpNodeGen.PolymorphicNode_(root);
                }

                @Override
                public com.oracle.truffle.api.dsl.internal.SpecializationNode merge(
                        com.oracle.truffle.api.dsl.internal.SpecializationNode newNode,
                        Frame frameValue,
                        Object arguments0Value, Object arguments1Value) {
                    // Merging happens in two steps. The default merge runs first, then
                    // polymorphicMerge folds its result into this polymorphic chain, so more
                    // specializations can sit side by side.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value,
                                       Object arguments1Value) {
                    // The polymorphic head does no work itself. It hands the values to the first
                    // specialization in the chain, and each one either handles them or passes them
                    // to its successor.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }
            }

            @GeneratedBy(BigDecimalNodes.DivOpNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(DivOpNodeGen root) {
                    // Integer.MAX_VALUE puts the uninitialized node after every real
                    // specialization (indexes 1 to 4), so it is always the tail of the chain.
                    super(root, Integer.MAX_VALUE);
                }

                static BaseNode_ create(BigDecimalNodesFactory.DivOpNodeFactory.DivOpNodeGen root) {
                    return new BigDecimalNodesFactory.DivOpNodeFactory.DivOpNodeGen.UninitializedNode_(root);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value,
                                       Object arguments1Value) {
                    // This is reached only when no specialization in front of it accepted the
                    // values. It triggers specialization for the current arguments.
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }
            }

            @GeneratedBy(methodName = "div(RubyBasicObject, long)",
                    value = BigDecimalNodes.DivOpNode.class)
            private static final class Div0Node_ extends BaseNode_ {

                /**
                 * This records whether the long argument first arrived as an int or a long. The
                 * fast path then uses the matching typed execute, and isSame treats two Div0 nodes
                 * with different source types as different.
                 */
                private final Class<?> arguments1ImplicitType;

                Div0Node_(DivOpNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                static BaseNode_ create(BigDecimalNodesFactory.DivOpNodeFactory.DivOpNodeGen root,
                                        Object arguments1Value) {
                    return new BigDecimalNodesFactory.DivOpNodeFactory.DivOpNodeGen.Div0Node_(root,
                            arguments1Value);
                }

                @Override
                public boolean isSame(com.oracle.truffle.api.dsl.internal.SpecializationNode other) {
                    return super.isSame(other) &&
                            this.arguments1ImplicitType == ((Div0Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    try {
                        // If the receiver is not a RubyBasicObject, the second argument still has
                        // to be evaluated before delegating. Both values must reach the next node,
                        // and each child must be evaluated exactly once.
                        arguments0Value_ = root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    long arguments1Value_;
                    try {
                        // Only int and long are expected here. Any other recorded type is
                        // evaluated generically and rethrown as an UnexpectedResultException so
                        // the value falls through to the next node unchanged.
                        if (this.arguments1ImplicitType == long.class) {
                            arguments1Value_ = root.arguments1_.executeLong(frameValue);
                        } else if (this.arguments1ImplicitType == int.class) {
                            int arguments1Value = root.arguments1_.executeInteger(frameValue);
                            // The int result is widened to long so that div(RubyBasicObject, long)
                            // handles both. For example, an int 3 becomes 3L.
                            arguments1Value_ = RubyTypes.int2long(arguments1Value);
                        } else {
                            Object arguments1Value = executeArguments1_(frameValue);
                            throw new UnexpectedResultException(arguments1Value);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // The guard is checked after both children are evaluated. A non-normal
                    // receiver still passes both evaluated values on, so neither child is run
                    // twice.
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.div(arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value,
                                       Object arguments1Value) {
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        // This uses the implicit type recorded at creation, so a value of the
                        // other integral type is rejected here and passed to the next node.
                        if (RubyTypesGen.isImplicitLong(arguments1Value, this.arguments1ImplicitType)) {
                            long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value,
                                    this.arguments1ImplicitType);
                            if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                                return root.div(arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }
            }

            @GeneratedBy(methodName = "div(RubyBasicObject, double)",
                    value = BigDecimalNodes.DivOpNode.class)
            private static final class Div1Node_ extends BaseNode_ {

                Div1Node_(DivOpNodeGen root) {
                    super(root, 2);
                }

                static BaseNode_ create(BigDecimalNodesFactory.DivOpNodeFactory.DivOpNodeGen root) {
                    return new BigDecimalNodesFactory.DivOpNodeFactory.DivOpNodeGen.Div1Node_(root);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    try {
                        // The fast path evaluates the receiver and then the double argument with
                        // typed executes. A type miss on either one passes the values that were
                        // already computed to the next node.
                        arguments0Value_ = root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    double arguments1Value_;
                    try {
                        // Only Double matches here. An int or long argument raises
                        // UnexpectedResultException and is handled further down the chain, not
                        // converted.
                        arguments1Value_ = root.arguments1_.executeDouble(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.div(arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value,
                                       Object arguments1Value) {
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        // There is no implicit widening for this specialization: only a boxed
                        // Double qualifies.
                        if (arguments1Value instanceof Double) {
                            double arguments1Value_ = (Double) arguments1Value;
                            if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                                return root.div(arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }
            }

            @GeneratedBy(methodName = "div(RubyBasicObject, RubyBignum)",
                    value = BigDecimalNodes.DivOpNode.class)
            private static final class Div2Node_ extends BaseNode_ {

                Div2Node_(DivOpNodeGen root) {
                    super(root, 3);
                }

                static BaseNode_ create(BigDecimalNodesFactory.DivOpNodeFactory.DivOpNodeGen root) {
                    return new BigDecimalNodesFactory.DivOpNodeFactory.DivOpNodeGen.Div2Node_(root);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value,
                                       Object arguments1Value) {
                    // There is no typed fast path for bignums, so the inherited generic execute
                    // evaluates both children and calls this check.
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        if (arguments1Value instanceof RubyBignum) {
                            RubyBignum arguments1Value_ = (RubyBignum) arguments1Value;
                            if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                                return root.div(arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }
            }

            @GeneratedBy(methodName = "div(RubyBasicObject, RubyBasicObject)",
                    value = BigDecimalNodes.DivOpNode.class)
            private static final class Div3Node_ extends BaseNode_ {

                Div3Node_(DivOpNodeGen root) {
                    super(root, 4);
                }

                static BaseNode_ create(BigDecimalNodesFactory.DivOpNodeFactory.DivOpNodeGen root) {
                    return new BigDecimalNodesFactory.DivOpNodeFactory.DivOpNodeGen.Div3Node_(root);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value,
                                       Object arguments1Value) {
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        if (arguments1Value instanceof RubyBasicObject) {
                            RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                            // The argument must be a BigDecimal, and both operands must pass
                            // isNormal. Other RubyBasicObjects, or BigDecimals that are not
                            // normal, fall through to the next node.
                            if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)
                                    && RubyGuards.isRubyBigDecimal(arguments1Value_)
                                    && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments1Value_)) {
                                return root.div(arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }
            }

        }
    }

    @GeneratedBy(BigDecimalNodes.CompareNode.class)
    public static final class CompareNodeFactory extends NodeFactoryBase<BigDecimalNodes.CompareNode> {

        private CompareNodeFactory() {
            super(BigDecimalNodes.CompareNode.class,
                    new Class[]{RubyNode.class, RubyNode.class},
                    new Class[][] {{
                            RubyContext.class,
                            SourceSection.class,
                            RubyNode[].class
                    }});
        }

        public BigDecimalNodes.CompareNode createNode(Object... arguments) {
            if (arguments.length == 3) {
                if ((arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                    return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BigDecimalNodes.CompareNode> getInstance() {
            if (compareNodeFactoryInstance == null) {
                compareNodeFactoryInstance = new BigDecimalNodesFactory.CompareNodeFactory();
            }
            return compareNodeFactoryInstance;
        }

        private static CompareNodeFactory compareNodeFactoryInstance;

        public static BigDecimalNodes.CompareNode create(RubyContext context, SourceSection sourceSection,
                                                         RubyNode[] arguments) {
            return new BigDecimalNodesFactory.CompareNodeFactory.CompareNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(BigDecimalNodes.CompareNode.class)
        public static final class CompareNodeGen extends BigDecimalNodes.CompareNode
                implements SpecializedNode {

            @Child
            private RubyNode arguments0_;

            @Child
            private RubyNode arguments1_;

            @Child
            private BaseNode_ specialization_;

            @CompilerDirectives.CompilationFinal
            private Class<?> arguments1Type_;

            private CompareNodeGen(RubyContext context, SourceSection sourceSection,
                                   RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = ((arguments != null && 0 < arguments.length) ? (arguments[0]) : null);
                this.arguments1_ = ((arguments != null && 1 < arguments.length) ? (arguments[1]) : null);
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) throws UnexpectedResultException {
                // The int result comes from the specialization chain. If a comparison yields a
                // non-Integer, an UnexpectedResultException carries the boxed value.
                return this.specialization_.executeInt(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * This unboxes an Integer. Any other value, including null, is rethrown wrapped so
             * that the caller can fall back to the generic result.
             */
            private static int expectInteger(Object value) throws UnexpectedResultException {
                if (value instanceof Integer) {
                    return (Integer) value;
                }
                throw new UnexpectedResultException(value);
            }

            @GeneratedBy(BigDecimalNodes.CompareNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(CompareNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                static BaseNode_ create(BigDecimalNodesFactory.CompareNodeFactory.CompareNodeGen root) {
                    return new BigDecimalNodesFactory.CompareNodeFactory.CompareNodeGen.UninitializedNode_(root);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value,
                                       Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }
            }

        }
    }
}
