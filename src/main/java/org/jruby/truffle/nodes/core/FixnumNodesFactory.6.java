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

    /**
     * Factory for the Fixnum mod node. It creates ModNodeGen instances, which pick a mod overload
     * from the runtime types of the receiver and the argument.
     */
    @GeneratedBy(FixnumNodes.ModNode.class)
    public static final class ModNodeFactory extends NodeFactoryBase<FixnumNodes.ModNode> {

        private static ModNodeFactory modNodeFactoryInstance;

        private ModNodeFactory() {
            // The first array lists the two child node types (left and right operand); the second
            // gives the one constructor signature that createNode accepts.
            super(FixnumNodes.ModNode.class, new Class[]{RubyNode.class, RubyNode.class},
                    new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public FixnumNodes.ModNode createNode(Object... arguments) {
            // Only the exact (RubyContext, SourceSection, RubyNode[]) shape is accepted; nulls are
            // let through the instanceof guards, and any other count or type throws.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<FixnumNodes.ModNode> getInstance() {
            // Lazy creation without synchronization, so racing threads may build more than one
            // factory. Because the factory holds no state, any of those instances works.
            if (modNodeFactoryInstance == null) {
                modNodeFactoryInstance = new ModNodeFactory();
            }
            return modNodeFactoryInstance;
        }

        public static FixnumNodes.ModNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ModNodeGen(context, sourceSection, arguments);
        }

        /**
         * Specializing implementation of ModNode. It holds the two operand children plus the head
         * of a chain of specialization nodes, and every execute goes through that chain.
         */
        @GeneratedBy(FixnumNodes.ModNode.class)
        public static final class ModNodeGen extends FixnumNodes.ModNode implements SpecializedNode {

            @Node.Child
            private RubyNode arguments0_;
            @Node.Child
            private RubyNode arguments1_;
            @Node.Child
            private BaseNode_ specialization_;

            private ModNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A missing or short arguments array leaves that child null; execute would then
                // fail with a NullPointerException when it evaluates the operand.
                this.arguments0_ = (((arguments != null) && (0 < arguments.length)) ? (arguments[0]) : (null));
                this.arguments1_ = (((arguments != null) && (1 < arguments.length)) ? (arguments[1]) : (null));
                // Every new node starts uninitialized and specializes on its first execution, so
                // the chain matches the types this call site actually sees.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.executeGeneric(frameValue);
            }

            @Override
            public NodeCost getCost() {
                // Cost is reported by the current specialization, so it changes as the node
                // specializes.
                return specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After a deep copy the specialization nodes still point at the old root;
                // updateRoot makes them point at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Common base for all specializations. It evaluates the operands and builds new
             * specializations through root, the ModNodeGen that owns the chain.
             */
            @GeneratedBy(FixnumNodes.ModNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final ModNodeGen root;

                BaseNode_(ModNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Gives the framework the two operand nodes, in the same order as the argument
                 * values passed to acceptAndExecute.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // Both operands are evaluated, left first, before any type test, so their side
                    // effects happen once per call whichever specialization ends up running.
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = root.arguments1_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * Picks the specialization for the first observed pair of argument types. The
                 * order of the checks only matters for readability here, since each branch
                 * requires an exact Integer, Long, Double or RubyBignum pair and no pair matches
                 * two branches.
                 */
                protected final SpecializationNode createNext(final Frame frameValue, final Object arguments0Value_, final Object arguments1Value_) {
                    if ((arguments0Value_ instanceof Integer)) {
                        if ((arguments1Value_ instanceof Integer)) {
                            return Mod0Node_.create(root);
                        }
                        if ((arguments1Value_ instanceof Long)) {
                            return Mod1Node_.create(root);
                        }
                        if ((arguments1Value_ instanceof Double)) {
                            return Mod2Node_.create(root);
                        }
                    }
                    if ((arguments0Value_ instanceof Long)) {
                        if ((arguments1Value_ instanceof Double)) {
                            return Mod3Node_.create(root);
                        }
                        if ((arguments1Value_ instanceof Integer)) {
                            return Mod4Node_.create(root);
                        }
                        if ((arguments1Value_ instanceof Long)) {
                            return Mod5Node_.create(root);
                        }
                    }
                    // Bignum divisors are tested only after the Integer and Long pairs, so a
                    // Fixnum receiver with a RubyBignum argument reaches here; any other receiver
                    // type with a RubyBignum falls through to null.
                    if ((arguments1Value_ instanceof RubyBignum)) {
                        if ((arguments0Value_ instanceof Integer)) {
                            return Mod6Node_.create(root);
                        }
                        if ((arguments0Value_ instanceof Long)) {
                            return Mod7Node_.create(root);
                        }
                    }
                    // Returning null means no mod specialization fits these argument types; what
                    // happens next is decided by the specialization framework, not by this node.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }
            }

            @GeneratedBy(FixnumNodes.ModNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ModNodeGen root) {
                    // Integer.MAX_VALUE places the uninitialized node after every concrete
                    // specialization, so it is only reached when no installed specialization
                    // accepted the values.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ModNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(FixnumNodes.ModNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ModNodeGen root) {
                    // Index 0 puts the polymorphic node ahead of the Mod specializations, so it
                    // heads the chain once more than one type pair has been seen.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(final SpecializationNode newNode, final Frame frameValue, final Object argumentsValue, final Object arguments1Value) {
                    // Merging through polymorphicMerge keeps earlier specializations in the chain
                    // when a new type pair shows up, rather than replacing them.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, argumentsValue, arguments1Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The polymorphic node does no work itself; it hands the values to the chain
                    // of specializations behind it.
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ModNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "mod(int, int)", value = FixnumNodes.ModNode.class)
            private static final class Mod0Node_ extends BaseNode_ {

                Mod0Node_(ModNodeGen root) {
                    // Indices 1 to 8 follow the declaration order of the mod overloads and set
                    // where each specialization sits in the chain.
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Both checks are needed because this node may stay installed after other type
                    // pairs appear; it must only take the int, int case.
                    if (((arguments0Value instanceof Integer) && (arguments1Value instanceof Integer))) {
                        int arguments0Value_ = (Integer) arguments0Value;
                        int arguments1Value_ = (Integer) arguments1Value;
                        return root.mod(arguments0Value_, arguments1Value_);
                    }
                    // Values that don't match this node's types go on to the next node in the
                    // chain, which at the end is the uninitialized node that specializes again.
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ModNodeGen root) {
                    return new Mod0Node_(root);
                }
            }

            @GeneratedBy(methodName = "mod(int, long)", value = FixnumNodes.ModNode.class)
            private static final class Mod1Node_ extends BaseNode_ {

                Mod1Node_(ModNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (((arguments0Value instanceof Integer) && (arguments1Value instanceof Long))) {
                        int arguments0Value_ = (Integer) arguments0Value;
                        long arguments1Value_ = (Long) arguments1Value;
                        return root.mod(arguments0Value_, arguments1Value_);
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ModNodeGen root) {
                    return new Mod1Node_(root);
                }
            }

            @GeneratedBy(methodName = "mod(int, double)", value = FixnumNodes.ModNode.class)
            private static final class Mod2Node_ extends BaseNode_ {

                Mod2Node_(ModNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (((arguments0Value instanceof Integer) && (arguments1Value instanceof Double))) {
                        int arguments0Value_ = (Integer) arguments0Value;
                        double arguments1Value_ = (Double) arguments1Value;
                        return root.mod(arguments0Value_, arguments1Value_);
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ModNodeGen root) {
                    return new Mod2Node_(root);
                }
            }

            @GeneratedBy(methodName = "mod(long, double)", value = FixnumNodes.ModNode.class)
            private static final class Mod3Node_ extends BaseNode_ {

                Mod3Node_(ModNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (((arguments0Value instanceof Long) && (arguments1Value instanceof Double))) {
                        long arguments0Value_ = (Long) arguments0Value;
                        double arguments1Value_ = (Double) arguments1Value;
                        return root.mod(arguments0Value_, arguments1Value_);
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ModNodeGen root) {
                    return new Mod3Node_(root);
                }
            }

            @GeneratedBy(methodName = "mod(long, int)", value = FixnumNodes.ModNode.class)
            private static final class Mod4Node_ extends BaseNode_ {

                Mod4Node_(ModNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (((arguments0Value instanceof Long) && (arguments1Value instanceof Integer))) {
                        long arguments0Value_ = (Long) arguments0Value;
                        int arguments1Value_ = (Integer) arguments1Value;
                        return root.mod(arguments0Value_, arguments1Value_);
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ModNodeGen root) {
                    return new Mod4Node_(root);
                }
            }

            @GeneratedBy(methodName = "mod(long, long)", value = FixnumNodes.ModNode.class)
            private static final class Mod5Node_ extends BaseNode_ {

                Mod5Node_(ModNodeGen root) {
                    super(root, 6);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (((arguments0Value instanceof Long) && (arguments1Value instanceof Long))) {
                        long arguments0Value_ = (Long) arguments0Value;
                        long arguments1Value_ = (Long) arguments1Value;
                        return root.mod(arguments0Value_, arguments1Value_);
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ModNodeGen root) {
                    return new Mod5Node_(root);
                }
            }

            @GeneratedBy(methodName = "mod(int, RubyBignum)", value = FixnumNodes.ModNode.class)
            private static final class Mod6Node_ extends BaseNode_ {

                Mod6Node_(ModNodeGen root) {
                    super(root, 7);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (((arguments0Value instanceof Integer) && (arguments1Value instanceof RubyBignum))) {
                        int arguments0Value_ = (Integer) arguments0Value;
                        RubyBignum arguments1Value_ = (RubyBignum) arguments1Value;
                        return root.mod(arguments0Value_, arguments1Value_);
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ModNodeGen root) {
                    return new Mod6Node_(root);
                }
            }

            @GeneratedBy(methodName = "mod(long, RubyBignum)", value = FixnumNodes.ModNode.class)
            private static final class Mod7Node_ extends BaseNode_ {

                Mod7Node_(ModNodeGen root) {
                    super(root, 8);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (((arguments0Value instanceof Long) && (arguments1Value instanceof RubyBignum))) {
                        long arguments0Value_ = (Long) arguments0Value;
                        RubyBignum arguments1Value_ = (RubyBignum) arguments1Value;
                        return root.mod(arguments0Value_, arguments1Value_);
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ModNodeGen root) {
                    return new Mod7Node_(root);
                }
            }
        }
    }
}
