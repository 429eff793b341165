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

import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.runtime.core.RubyBasicObject;
import org.jruby.truffle.runtime.core.RubyBignum;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.DSLMetadata;
import org.jruby.truffle.runtime.UndefinedPlaceholder;

@GeneratedBy(FixnumNodes.class)
@SuppressWarnings({"unused", "cast", "unchecked", "fallthrough"})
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

    @GeneratedBy(FixnumNodes.AddNode.class)
    public static final class AddNodeFactory extends NodeFactoryBase<FixnumNodes.AddNode> {

        private static AddNodeFactory addNodeFactoryInstance;

        /**
         * The argument arrays describe the node: two RubyNode children, built from a single
         * constructor signature (RubyContext, SourceSection, RubyNode[]).
         */
        private AddNodeFactory() {
            super(FixnumNodes.AddNode.class, new Class[]{RubyNode.class, RubyNode.class},
                    new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public FixnumNodes.AddNode createNode(Object... arguments) {
            // Nulls pass the type checks, so a null context, source section or children array
            // reaches create unchanged. Any other count or type is rejected.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazy singleton with no synchronization. Two threads racing here may each build a
         * factory, and either one may be returned.
         */
        public static NodeFactory<FixnumNodes.AddNode> getInstance() {
            if (addNodeFactoryInstance == null) {
                addNodeFactoryInstance = new AddNodeFactory();
            }
            return addNodeFactoryInstance;
        }

        /**
         * Missing children are not rejected here: a null array, or one shorter than two, leaves
         * the matching child field null.
         */
        public static FixnumNodes.AddNode create(RubyContext context, SourceSection sourceSection,
                RubyNode[] arguments) {
            return new AddNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(FixnumNodes.AddNode.class)
        public static final class AddNodeGen extends FixnumNodes.AddNode
                implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            /**
             * These flags record which plain-add specializations have thrown ArithmeticException.
             * createNext reads them to choose the overflow variant for the same operand types.
             * CompilationFinal lets compiled code treat them as constants, which is why each write
             * is followed by a rewrite that invalidates.
             */
            @CompilerDirectives.CompilationFinal private boolean excludeAdd0_;
            @CompilerDirectives.CompilationFinal private boolean excludeAdd2_;
            @CompilerDirectives.CompilationFinal private boolean excludeAdd5_;
            @CompilerDirectives.CompilationFinal private boolean excludeAdd6_;

            /**
             * Head of the specialization chain. Every call goes through it, and the DSL runtime
             * replaces it as the node specializes.
             */
            @Node.Child private BaseNode_ specialization_;

            private AddNodeGen(RubyContext context, SourceSection sourceSection,
                    RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = ((arguments != null) && (0 < arguments.length)) ? arguments[0] : null;
                this.arguments1_ = ((arguments != null) && (1 < arguments.length)) ? arguments[1] : null;
                // The node starts uninitialized, so the first execution picks a specialization
                // from the operand types actually seen.
                this.specialization_ = UninitializedNode_.create(this);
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
                // A copied node needs its specialization chain pointed at the copy rather than the
                // original root. Without updateRoot the copy would read children and exclude flags
                // from the original.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(FixnumNodes.AddNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final AddNodeGen root;

                BaseNode_(AddNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Children in argument order, left operand first. The specialization machinery
                 * relies on this order.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // Both operands are always evaluated, left before right, before any type
                    // dispatch. So a side effect in either child happens exactly once per call,
                    // whichever specialization runs.
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = root.arguments1_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                // Picks a specialization for the operand types; once a plain add has overflowed,
                // the overflow-aware variant is chosen instead.
                protected final SpecializationNode createNext(Frame frameValue,
                        Object arguments0Value, Object arguments1Value) {
                    // Order matters. Integer and Long are tested before RubyBasicObject, and
                    // within each left type a primitive right operand is matched first. A
                    // RubyBasicObject is accepted only if isRational holds.
                    if (arguments0Value instanceof Integer) {
                        if (arguments1Value instanceof Integer) {
                            if (!root.excludeAdd0_) {
                                // Each branch leaves compiled code and invalidates it before the
                                // chain is rewritten, because the installed specialization is
                                // about to change.
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return Add0Node_.create(root);
                            } else {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return AddWithOverflow0Node_.create(root);
                            }
                        } else if (arguments1Value instanceof Double) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return Add1Node_.create(root);
                        } else if (arguments1Value instanceof Long) {
                            if (!root.excludeAdd2_) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return Add2Node_.create(root);
                            } else {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return AddWithOverflow1Node_.create(root);
                            }
                        } else if (arguments1Value instanceof RubyBignum) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return Add3Node_.create(root);
                        } else if (arguments1Value instanceof RubyBasicObject) {
                            RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                            if (root.isRational(arguments1Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return Add4Node_.create(root);
                            }
                        }
                    }
                    if (arguments0Value instanceof Long) {
                        if (arguments1Value instanceof Integer) {
                            if (!root.excludeAdd5_) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return Add5Node_.create(root);
                            } else {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return AddWithOverflow2Node_.create(root);
                            }
                        } else if (arguments1Value instanceof Long) {
                            if (!root.excludeAdd6_) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return Add6Node_.create(root);
                            } else {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return AddWithOverflow3Node_.create(root);
                            }
                        } else if (arguments1Value instanceof Double) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return Add7Node_.create(root);
                        } else if (arguments1Value instanceof RubyBignum) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return Add8Node_.create(root);
                        } else if (arguments1Value instanceof RubyBasicObject) {
                            RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                            if (root.isRational(arguments1Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return Add9Node_.create(root);
                            }
                        }
                    }
                    // Null means no specialization matches, for example a non-rational
                    // RubyBasicObject, a Double on the left, or a null operand. The base machinery
                    // then decides the outcome.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

            }

            @GeneratedBy(FixnumNodes.AddNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(AddNodeGen root) {
                    // Integer.MAX_VALUE as the index puts the uninitialized node after every
                    // concrete specialization in the chain order.
                    super(root, 2147483647);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value,
                        Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(AddNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(FixnumNodes.AddNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(AddNodeGen root) {
                    // Index 0 sorts the polymorphic head before the concrete specializations it
                    // links to through next.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue,
                        Object arguments0Value, Object arguments1Value) {
                    // When a second operand-type combination appears, the new specialization is
                    // merged into the existing chain instead of replacing it.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue,
                            arguments0Value, arguments1Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value,
                        Object arguments1Value) {
                    // The polymorphic head does no work of its own. It hands the operands to the
                    // first specialization in its chain.
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(AddNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "add(int, int)", value = FixnumNodes.AddNode.class)
            private static final class Add0Node_ extends BaseNode_ {

                Add0Node_(AddNodeGen root) {
                    // Indices 1 to 14 follow the order of the add methods in FixnumNodes.AddNode.
                    // Each overflow variant sits right after its plain add, so the plain add wins
                    // when both are present.
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value,
                        Object arguments1Value) {
                    if (arguments0Value instanceof Integer) {
                        int arguments0Value_ = (Integer) arguments0Value;
                        if (arguments1Value instanceof Integer) {
                            int arguments1Value_ = (Integer) arguments1Value;
                            // root.add(int, int) signals overflow by throwing ArithmeticException.
                            // For example, 2147483647 + 1 does not fit in an int.
                            try {
                                return root.add(arguments0Value_, arguments1Value_);
                            } catch (ArithmeticException ex) {
                                // The flag must be set before remove, because removal re-runs
                                // specialization and createNext must then see the exclusion to
                                // install AddWithOverflow0Node_.
                                root.excludeAdd0_ = true;
                                // The operands that overflowed are passed on, so the replacement
                                // specialization recomputes this same call. No result is lost.
                                return remove("threw rewrite exception", frameValue,
                                        arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    // If the operands do not match this node's types, the next node in the chain
                    // handles them. Mismatched types never cause a failure here.
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(AddNodeGen root) {
                    return new Add0Node_(root);
                }

            }

            @GeneratedBy(methodName = "addWithOverflow(int, int)", value = FixnumNodes.AddNode.class)
            private static final class AddWithOverflow0Node_ extends BaseNode_ {

                AddWithOverflow0Node_(AddNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value,
                        Object arguments1Value) {
                    if (arguments0Value instanceof Integer) {
                        int arguments0Value_ = (Integer) arguments0Value;
                        if (arguments1Value instanceof Integer) {
                            int arguments1Value_ = (Integer) arguments1Value;
                            // No try here. addWithOverflow is the variant used after an overflow,
                            // so an ArithmeticException from it is not caught by this node.
                            return root.addWithOverflow(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(AddNodeGen root) {
                    return new AddWithOverflow0Node_(root);
                }

            }

            @GeneratedBy(methodName = "add(int, double)", value = FixnumNodes.AddNode.class)
            private static final class Add1Node_ extends BaseNode_ {

                Add1Node_(AddNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value,
                        Object arguments1Value) {
                    if (arguments0Value instanceof Integer) {
                        int arguments0Value_ = (Integer) arguments0Value;
                        if (arguments1Value instanceof Double) {
                            double arguments1Value_ = (Double) arguments1Value;
                            return root.add(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(AddNodeGen root) {
                    return new Add1Node_(root);
                }

            }

            @GeneratedBy(methodName = "add(int, long)", value = FixnumNodes.AddNode.class)
            private static final class Add2Node_ extends BaseNode_ {

                Add2Node_(AddNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value,
                        Object arguments1Value) {
                    if (arguments0Value instanceof Integer) {
                        int arguments0Value_ = (Integer) arguments0Value;
                        if (arguments1Value instanceof Long) {
                            long arguments1Value_ = (Long) arguments1Value;
                            try {
                                // Same pattern as int+int: an overflow of the int plus long sum
                                // disables this specialization for good and switches to
                                // AddWithOverflow1Node_.
                                return root.add(arguments0Value_, arguments1Value_);
                            } catch (ArithmeticException ex) {
                                root.excludeAdd2_ = true;
                                return remove("threw rewrite exception", frameValue,
                                        arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(AddNodeGen root) {
                    return new Add2Node_(root);
                }

            }

            @GeneratedBy(methodName = "addWithOverflow(int, long)", value = FixnumNodes.AddNode.class)
            private static final class AddWithOverflow1Node_ extends BaseNode_ {

                AddWithOverflow1Node_(AddNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value,
                        Object arguments1Value) {
                    if (arguments0Value instanceof Integer) {
                        int arguments0Value_ = (Integer) arguments0Value;
                        if (arguments1Value instanceof Long) {
                            long arguments1Value_ = (Long) arguments1Value;
                            return root.addWithOverflow(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(AddNodeGen root) {
                    return new AddWithOverflow1Node_(root);
                }

            }

            @GeneratedBy(methodName = "add(int, RubyBignum)", value = FixnumNodes.AddNode.class)
            private static final class Add3Node_ extends BaseNode_ {

                Add3Node_(AddNodeGen root) {
                    super(root, 6);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value,
                        Object arguments1Value) {
                    if (arguments0Value instanceof Integer) {
                        int arguments0Value_ = (Integer) arguments0Value;
                        if (arguments1Value instanceof RubyBignum) {
                            RubyBignum arguments1Value_ = (RubyBignum) arguments1Value;
                            return root.add(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(AddNodeGen root) {
                    return new Add3Node_(root);
                }

            }

            @GeneratedBy(methodName = "add(VirtualFrame, int, RubyBasicObject)", value = FixnumNodes.AddNode.class)
            private static final class Add4Node_ extends BaseNode_ {

                Add4Node_(AddNodeGen root) {
                    super(root, 7);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value,
                        Object arguments1Value) {
                    if (arguments0Value instanceof Integer) {
                        int arguments0Value_ = (Integer) arguments0Value;
                        if (arguments1Value instanceof RubyBasicObject) {
                            RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                            // The isRational guard is checked on every call, not only at
                            // specialization time. Other RubyBasicObjects fall through to next.
                            if (root.isRational(arguments1Value_)) {
                                // Only the rational variants receive the frame; the primitive and
                                // Bignum adds do not take one.
                                return root.add((VirtualFrame) frameValue, arguments0Value_,
                                        arguments1Value_);
                            }
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(AddNodeGen root) {
                    return new Add4Node_(root);
                }

            }

            @GeneratedBy(methodName = "add(long, int)", value = FixnumNodes.AddNode.class)
            private static final class Add5Node_ extends BaseNode_ {

                Add5Node_(AddNodeGen root) {
                    super(root, 8);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value,
                        Object arguments1Value) {
                    if (arguments0Value instanceof Long) {
                        long arguments0Value_ = (Long) arguments0Value;
                        if (arguments1Value instanceof Integer) {
                            int arguments1Value_ = (Integer) arguments1Value;
                            try {
                                // An overflow of long plus int sets excludeAdd5_, after which
                                // AddWithOverflow2Node_ serves these types.
                                return root.add(arguments0Value_, arguments1Value_);
                            } catch (ArithmeticException ex) {
                                root.excludeAdd5_ = true;
                                return remove("threw rewrite exception", frameValue,
                                        arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(AddNodeGen root) {
                    return new Add5Node_(root);
                }

            }

            @GeneratedBy(methodName = "addWithOverflow(long, int)", value = FixnumNodes.AddNode.class)
            private static final class AddWithOverflow2Node_ extends BaseNode_ {

                AddWithOverflow2Node_(AddNodeGen root) {
                    super(root, 9);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value,
                        Object arguments1Value) {
                    if (arguments0Value instanceof Long) {
                        long arguments0Value_ = (Long) arguments0Value;
                        if (arguments1Value instanceof Integer) {
                            int arguments1Value_ = (Integer) arguments1Value;
                            return root.addWithOverflow(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(AddNodeGen root) {
                    return new AddWithOverflow2Node_(root);
                }

            }

            @GeneratedBy(methodName = "add(long, long)", value = FixnumNodes.AddNode.class)
            private static final class Add6Node_ extends BaseNode_ {

                Add6Node_(AddNodeGen root) {
                    super(root, 10);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value,
                        Object arguments1Value) {
                    if (arguments0Value instanceof Long) {
                        long arguments0Value_ = (Long) arguments0Value;
                        if (arguments1Value instanceof Long) {
                            long arguments1Value_ = (Long) arguments1Value;
                            try {
                                // long plus long overflows when the sum leaves the 64-bit range,
                                // for example Long.MAX_VALUE + 1. It then moves to
                                // AddWithOverflow3Node_.
                                return root.add(arguments0Value_, arguments1Value_);
                            } catch (ArithmeticException ex) {
                                root.excludeAdd6_ = true;
                                return remove("threw rewrite exception", frameValue,
                                        arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(AddNodeGen root) {
                    return new Add6Node_(root);
                }

            }

            @GeneratedBy(methodName = "addWithOverflow(long, long)", value = FixnumNodes.AddNode.class)
            private static final class AddWithOverflow3Node_ extends BaseNode_ {

                AddWithOverflow3Node_(AddNodeGen root) {
                    super(root, 11);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value,
                        Object arguments1Value) {
                    if (arguments0Value instanceof Long) {
                        long arguments0Value_ = (Long) arguments0Value;
                        if (arguments1Value instanceof Long) {
                            long arguments1Value_ = (Long) arguments1Value;
                            return root.addWithOverflow(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(AddNodeGen root) {
                    return new AddWithOverflow3Node_(root);
                }

            }

            @GeneratedBy(methodName = "add(long, double)", value = FixnumNodes.AddNode.class)
            private static final class Add7Node_ extends BaseNode_ {

                Add7Node_(AddNodeGen root) {
                    super(root, 12);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value,
                        Object arguments1Value) {
                    if (arguments0Value instanceof Long) {
                        long arguments0Value_ = (Long) arguments0Value;
                        if (arguments1Value instanceof Double) {
                            double arguments1Value_ = (Double) arguments1Value;
                            return root.add(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(AddNodeGen root) {
                    return new Add7Node_(root);
                }

            }

            @GeneratedBy(methodName = "add(long, RubyBignum)", value = FixnumNodes.AddNode.class)
            private static final class Add8Node_ extends BaseNode_ {

                Add8Node_(AddNodeGen root) {
                    super(root, 13);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value,
                        Object arguments1Value) {
                    if (arguments0Value instanceof Long) {
                        long arguments0Value_ = (Long) arguments0Value;
                        if (arguments1Value instanceof RubyBignum) {
                            RubyBignum arguments1Value_ = (RubyBignum) arguments1Value;
                            return root.add(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(AddNodeGen root) {
                    return new Add8Node_(root);
                }

            }

            @GeneratedBy(methodName = "add(VirtualFrame, long, RubyBasicObject)", value = FixnumNodes.AddNode.class)
            private static final class Add9Node_ extends BaseNode_ {

                Add9Node_(AddNodeGen root) {
                    super(root, 14);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value,
                        Object arguments1Value) {
                    if (arguments0Value instanceof Long) {
                        long arguments0Value_ = (Long) arguments0Value;
                        if (arguments1Value instanceof RubyBasicObject) {
                            RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                            // Same guard as Add4Node_, here for a long on the left. A non-rational
                            // right operand is passed down the chain.
                            if (root.isRational(arguments1Value_)) {
                                return root.add((VirtualFrame) frameValue, arguments0Value_,
                                        arguments1Value_);
                            }
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(AddNodeGen root) {
                    return new Add9Node_(root);
                }

            }

        }

    }

    @GeneratedBy(FixnumNodes.SubNode.class)
    public static final class SubNodeFactory extends NodeFactoryBase<FixnumNodes.SubNode> {
        private SubNodeFactory() {
            super(FixnumNodes.SubNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public FixnumNodes.SubNode createNode(Object... arguments) {
            // Accepts exactly three arguments, each null or of the expected type; a null passes
            // the check and is forwarded to create as it is.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily creates one shared instance. The check and assignment are not synchronized, so
         * concurrent first calls may each build a factory; every instance behaves the same.
         */
        public static NodeFactory<FixnumNodes.SubNode> getInstance() {
            if (SubNodeFactory.subNodeFactoryInstance == null) {
                SubNodeFactory.subNodeFactoryInstance = new SubNodeFactory();
            }
            return SubNodeFactory.subNodeFactoryInstance;
        }

        private static SubNodeFactory subNodeFactoryInstance = null;

        public static FixnumNodes.SubNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new SubNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(FixnumNodes.SubNode.class)
        public static final class SubNodeGen extends FixnumNodes.SubNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            /**
             * Set once the checked sub(int, int) has thrown ArithmeticException; from then on
             * createNext picks subWithOverflow for int-int operands instead, so a node that has
             * overflowed once never goes back to the throwing path. It is compilation-final, so
             * each write must come before the specialization chain is rewritten.
             */
            @CompilerDirectives.CompilationFinal private boolean excludeSub0_;
            @CompilerDirectives.CompilationFinal private boolean excludeSub1_;
            @CompilerDirectives.CompilationFinal private boolean excludeSub5_;
            @CompilerDirectives.CompilationFinal private boolean excludeSub6_;
            @Child private BaseNode_ specialization_;

            private SubNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A missing or short arguments array leaves the child null instead of throwing
                // here; execute would then fail when it calls that child.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every node starts uninitialized and specializes on its first execution.
                this.specialization_ = UninitializedNode_.create(this);
            }


            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.executeGeneric(frameValue);
            }

            @Override
            public NodeCost getCost() {
                return getSpecializationNode().getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // A copied node must have its specialization nodes point at the copy; updateRoot
                // repoints them so the copy does not rewrite the original's chain.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(FixnumNodes.SubNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final SubNodeGen root;

                /**
                 * Depth orders the specializations in the chain. Uninitialized uses
                 * Integer.MAX_VALUE so it always stays last, Polymorphic uses 0, and the concrete
                 * nodes run from 1 to 13 in declaration order, so each checked form sits just
                 * before its overflow form.
                 */
                BaseNode_(SubNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                /**
                 * Reports the two operand children so the specialization machinery can see them,
                 * in the same order they are evaluated.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // Both operands are evaluated left to right on every call, before any type
                    // test, so a child's side effects happen exactly once whatever specialization
                    // then handles the values.
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = root.arguments1_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * Picks the specialization for the first operand pair that reaches this node. The
                 * int and long branches are tried in order and a pair matching none of them gives
                 * null, which leaves the caller to handle the unsupported types. Every branch that
                 * returns a node first invalidates compiled code, because the chain is about to
                 * change.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Integer) {
                        if (arguments1Value instanceof Integer) {
                            // Either the checked int-int form or, after it has overflowed once,
                            // the overflow-tolerant form. Both are never offered for the same
                            // node; the exclude flag decides.
                            if (!root.excludeSub0_) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return Sub0Node_.create(root);
                            } else {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return SubWithOverflow0Node_.create(root);
                            }
                        } else if (arguments1Value instanceof Long) {
                            if (!root.excludeSub1_) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return Sub1Node_.create(root);
                            } else {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return SubWithOverflow1Node_.create(root);
                            }
                        } else if (arguments1Value instanceof RubyBignum) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return Sub2Node_.create(root);
                        } else if (arguments1Value instanceof Double) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return Sub3Node_.create(root);
                        } else if (arguments1Value instanceof RubyBasicObject) {
                            RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                            // A RubyBasicObject right operand is accepted only when isRational
                            // holds. Any other object falls through to the long checks, which
                            // cannot match an Integer left operand, so the result is null.
                            if (root.isRational(arguments1Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return Sub4Node_.create(root);
                            }
                        }
                    }
                    if (arguments0Value instanceof Long) {
                        if (arguments1Value instanceof Integer) {
                            if (!root.excludeSub5_) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return Sub5Node_.create(root);
                            } else {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return SubWithOverflow2Node_.create(root);
                            }
                        } else if (arguments1Value instanceof Long) {
                            if (!root.excludeSub6_) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return Sub6Node_.create(root);
                            } else {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return SubWithOverflow3Node_.create(root);
                            }
                        } else if (arguments1Value instanceof Double) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return Sub7Node_.create(root);
                        } else if (arguments1Value instanceof RubyBignum) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return Sub8Node_.create(root);
                        }
                    }
                    // Reached for any left operand that is neither Integer nor Long, and for a
                    // right operand type not listed above.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }
            }

            @GeneratedBy(FixnumNodes.SubNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SubNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SubNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(FixnumNodes.SubNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SubNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Holds no operation of its own; it only forwards to the chain of
                    // specializations behind it.
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SubNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "sub(int, int)", value = FixnumNodes.SubNode.class)
            private static final class Sub0Node_ extends BaseNode_ {

                Sub0Node_(SubNodeGen root) {
                    super(root, 1);
                }

                /**
                 * Handles only Integer-Integer pairs; any other pair is passed down the chain
                 * unchanged, so this node never converts types.
                 */
                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Integer && arguments1Value instanceof Integer) {
                        int arguments0Value_ = (int) (Integer) arguments0Value;
                        int arguments1Value_ = (int) (Integer) arguments1Value;
                        try {
                            return root.sub(arguments0Value_, arguments1Value_);
                        } catch (ArithmeticException ex) {
                            // Setting the flag before remove() matters: remove re-runs createNext
                            // with these same operands, and only with the flag set does it choose
                            // SubWithOverflow0Node_ rather than rebuilding this node and
                            // overflowing again.
                            root.excludeSub0_ = true;
                            return remove("threw rewrite exception", frameValue, arguments0Value_, arguments1Value_);
                        }
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(SubNodeGen root) {
                    return new Sub0Node_(root);
                }
            }

            @GeneratedBy(methodName = "subWithOverflow(int, int)", value = FixnumNodes.SubNode.class)
            private static final class SubWithOverflow0Node_ extends BaseNode_ {

                SubWithOverflow0Node_(SubNodeGen root) {
                    super(root, 2);
                }

                /**
                 * Accepts the same int-int pair as Sub0Node_, but subWithOverflow is not expected
                 * to throw, so no exclusion or removal happens here.
                 */
                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Integer && arguments1Value instanceof Integer) {
                        int arguments0Value_ = (int) (Integer) arguments0Value;
                        int arguments1Value_ = (int) (Integer) arguments1Value;
                        return root.subWithOverflow(arguments0Value_, arguments1Value_);
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(SubNodeGen root) {
                    return new SubWithOverflow0Node_(root);
                }
            }

            @GeneratedBy(methodName = "sub(int, long)", value = FixnumNodes.SubNode.class)
            private static final class Sub1Node_ extends BaseNode_ {

                Sub1Node_(SubNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Integer && arguments1Value instanceof Long) {
                        int arguments0Value_ = (int) (Integer) arguments0Value;
                        long arguments1Value_ = (long) (Long) arguments1Value;
                        try {
                            // Same scheme as Sub0Node_: an ArithmeticException sets excludeSub1_
                            // and removes this node so the next specialization for int-long is
                            // SubWithOverflow1Node_.
                            return root.sub(arguments0Value_, arguments1Value_);
                        } catch (ArithmeticException ex) {
                            root.excludeSub1_ = true;
                            return remove("threw rewrite exception", frameValue, arguments0Value_, arguments1Value_);
                        }
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(SubNodeGen root) {
                    return new Sub1Node_(root);
                }
            }

            @GeneratedBy(methodName = "subWithOverflow(int, long)", value = FixnumNodes.SubNode.class)
            private static final class SubWithOverflow1Node_ extends BaseNode_ {

                SubWithOverflow1Node_(SubNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Integer && arguments1Value instanceof Long) {
                        int arguments0Value_ = (int) (Integer) arguments0Value;
                        long arguments1Value_ = (long) (Long) arguments1Value;
                        return root.subWithOverflow(arguments0Value_, arguments1Value_);
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(SubNodeGen root) {
                    return new SubWithOverflow1Node_(root);
                }
            }

            @GeneratedBy(methodName = "sub(int, RubyBignum)", value = FixnumNodes.SubNode.class)
            private static final class Sub2Node_ extends BaseNode_ {

                Sub2Node_(SubNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Integer && arguments1Value instanceof RubyBignum) {
                        int arguments0Value_ = (int) (Integer) arguments0Value;
                        RubyBignum arguments1Value_ = (RubyBignum) arguments1Value;
                        // No try block: sub with a RubyBignum operand is not expected to raise
                        // ArithmeticException, so there is no overflow fallback for this pair. The
                        // same holds for the double and Rational forms.
                        return root.sub(arguments0Value_, arguments1Value_);
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(SubNodeGen root) {
                    return new Sub2Node_(root);
                }
            }

            @GeneratedBy(methodName = "sub(int, double)", value = FixnumNodes.SubNode.class)
            private static final class Sub3Node_ extends BaseNode_ {

                Sub3Node_(SubNodeGen root) {
                    super(root, 6);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Integer && arguments1Value instanceof Double) {
                        int arguments0Value_ = (int) (Integer) arguments0Value;
                        double arguments1Value_ = (double) (Double) arguments1Value;
                        return root.sub(arguments0Value_, arguments1Value_);
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(SubNodeGen root) {
                    return new Sub3Node_(root);
                }
            }

            @GeneratedBy(methodName = "sub(VirtualFrame, int, RubyBasicObject)", value = FixnumNodes.SubNode.class)
            private static final class Sub4Node_ extends BaseNode_ {

                Sub4Node_(SubNodeGen root) {
                    super(root, 7);
                }

                /**
                 * Unlike the other nodes, a type match is not enough; a non-rational
                 * RubyBasicObject also goes to next, and this node receives the frame because that
                 * sub overload takes it.
                 */
                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Integer && arguments1Value instanceof RubyBasicObject) {
                        int arguments0Value_ = (int) (Integer) arguments0Value;
                        RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                        if (root.isRational(arguments1Value_)) {
                            return root.sub((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SubNodeGen root) {
                    return new Sub4Node_(root);
                }
            }

            @GeneratedBy(methodName = "sub(long, int)", value = FixnumNodes.SubNode.class)
            private static final class Sub5Node_ extends BaseNode_ {

                Sub5Node_(SubNodeGen root) {
                    super(root, 8);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long && arguments1Value instanceof Integer) {
                        long arguments0Value_ = (long) (Long) arguments0Value;
                        int arguments1Value_ = (int) (Integer) arguments1Value;
                        try {
                            // The long-int checked form; overflow switches this pair permanently
                            // to SubWithOverflow2Node_.
                            return root.sub(arguments0Value_, arguments1Value_);
                        } catch (ArithmeticException ex) {
                            root.excludeSub5_ = true;
                            return remove("threw rewrite exception", frameValue, arguments0Value_, arguments1Value_);
                        }
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(SubNodeGen root) {
                    return new Sub5Node_(root);
                }
            }

            @GeneratedBy(methodName = "subWithOverflow(long, int)", value = FixnumNodes.SubNode.class)
            private static final class SubWithOverflow2Node_ extends BaseNode_ {

                SubWithOverflow2Node_(SubNodeGen root) {
                    super(root, 9);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long && arguments1Value instanceof Integer) {
                        long arguments0Value_ = (long) (Long) arguments0Value;
                        int arguments1Value_ = (int) (Integer) arguments1Value;
                        return root.subWithOverflow(arguments0Value_, arguments1Value_);
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(SubNodeGen root) {
                    return new SubWithOverflow2Node_(root);
                }
            }

            @GeneratedBy(methodName = "sub(long, long)", value = FixnumNodes.SubNode.class)
            private static final class Sub6Node_ extends BaseNode_ {

                Sub6Node_(SubNodeGen root) {
                    super(root, 10);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long && arguments1Value instanceof Long) {
                        long arguments0Value_ = (long) (Long) arguments0Value;
                        long arguments1Value_ = (long) (Long) arguments1Value;
                        try {
                            // The long-long checked form; overflow switches this pair permanently
                            // to SubWithOverflow3Node_.
                            return root.sub(arguments0Value_, arguments1Value_);
                        } catch (ArithmeticException ex) {
                            root.excludeSub6_ = true;
                            return remove("threw rewrite exception", frameValue, arguments0Value_, arguments1Value_);
                        }
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(SubNodeGen root) {
                    return new Sub6Node_(root);
                }
            }

            @GeneratedBy(methodName = "subWithOverflow(long, long)", value = FixnumNodes.SubNode.class)
            private static final class SubWithOverflow3Node_ extends BaseNode_ {

                SubWithOverflow3Node_(SubNodeGen root) {
                    super(root, 11);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long && arguments1Value instanceof Long) {
                        long arguments0Value_ = (long) (Long) arguments0Value;
                        long arguments1Value_ = (long) (Long) arguments1Value;
                        return root.subWithOverflow(arguments0Value_, arguments1Value_);
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(SubNodeGen root) {
                    return new SubWithOverflow3Node_(root);
                }
            }

            @GeneratedBy(methodName = "sub(long, double)", value = FixnumNodes.SubNode.class)
            private static final class Sub7Node_ extends BaseNode_ {

                Sub7Node_(SubNodeGen root) {
                    super(root, 12);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long && arguments1Value instanceof Double) {
                        long arguments0Value_ = (long) (Long) arguments0Value;
                        double arguments1Value_ = (double) (Double) arguments1Value;
                        return root.sub(arguments0Value_, arguments1Value_);
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(SubNodeGen root) {
                    return new Sub7Node_(root);
                }
            }

            @GeneratedBy(methodName = "sub(long, RubyBignum)", value = FixnumNodes.SubNode.class)
            private static final class Sub8Node_ extends BaseNode_ {

                Sub8Node_(SubNodeGen root) {
                    super(root, 13);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long && arguments1Value instanceof RubyBignum) {
                        long arguments0Value_ = (long) (Long) arguments0Value;
                        RubyBignum arguments1Value_ = (RubyBignum) arguments1Value;
                        return root.sub(arguments0Value_, arguments1Value_);
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(SubNodeGen root) {
                    return new Sub8Node_(root);
                }
            }
        }
    }

    @GeneratedBy(FixnumNodes.MulNode.class)
    public static final class MulNodeFactory extends NodeFactoryBase<FixnumNodes.MulNode> {

        private static MulNodeFactory mulNodeFactoryInstance;

        private MulNodeFactory() {
            super(FixnumNodes.MulNode.class,
                    new Class<?>[] {RubyNode.class, RubyNode.class},
                    new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public FixnumNodes.MulNode createNode(Object... arguments) {
            // Only the exact three-argument signature is accepted. Each slot may be null or must
            // have the declared type; any other shape or count throws.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<FixnumNodes.MulNode> getInstance() {
            // Lazy init with no locking. Two threads calling this at the same time may each build
            // an instance, and either one may end up being returned.
            if (mulNodeFactoryInstance == null) {
                mulNodeFactoryInstance = new MulNodeFactory();
            }
            return mulNodeFactoryInstance;
        }

        public static FixnumNodes.MulNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new MulNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(FixnumNodes.MulNode.class)
        public static final class MulNodeGen extends FixnumNodes.MulNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            /**
             * Each exclude flag is set the first time the matching exact-multiply specialization
             * throws ArithmeticException, and it is never cleared. CompilationFinal lets compiled
             * code treat it as a constant, which is why every write to it goes through a transfer
             * to the interpreter.
             */
            @CompilerDirectives.CompilationFinal private boolean excludeMul0_;
            @CompilerDirectives.CompilationFinal private boolean excludeMul1_;
            @CompilerDirectives.CompilationFinal private boolean excludeMul4_;
            @CompilerDirectives.CompilationFinal private boolean excludeMul5_;
            @Node.Child private BaseNode_ specialization_;

            private MulNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or short arguments array leaves the matching child null. execute would
                // then fail when it reaches that operand, so callers are expected to pass two
                // operand nodes.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every node starts uninitialized. The first execute specializes from the runtime
                // operand types it actually sees.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.executeGeneric(frameValue);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After the copy, updateRoot re-points the copied specialization chain at the new
                // root. Without it, the chain would still read children and exclude flags from the
                // original node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(FixnumNodes.MulNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                /**
                 * Specialization nodes keep no state of their own and read operands and flags
                 * through root, so every node in one chain has to share the same MulNodeGen.
                 */
                protected final MulNodeGen root;

                BaseNode_(MulNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_, root.arguments1_ };
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // Both operands are always evaluated, left then right, before any type
                    // dispatch. That keeps Ruby evaluation order the same no matter which
                    // specialization is active.
                    Object arguments0Value_ = this.root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * Picks the specialization for the first operand pair seen that has no node yet.
                 * Integer and Long on the left are tried before the RubyBasicObject rational
                 * cases, and null is returned when no pair matches, which leaves the framework to
                 * handle the unsupported types.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Integer) {
                        if (arguments1Value instanceof Integer) {
                            // The exclude flag is checked before the fast node is built: if an
                            // int*int multiply here has ever thrown ArithmeticException, the
                            // overflow-aware variant is installed straight away so the exception
                            // cannot repeat.
                            if (!root.excludeMul0_) {
                                // Invalidates compiled code before the specialization chain is
                                // rewritten, so no compiled code keeps running against the old
                                // chain.
                                com.oracle.truffle.api.CompilerDirectives.transferToInterpreterAndInvalidate();
                                return Mul0Node_.create(root);
                            } else {
                                com.oracle.truffle.api.CompilerDirectives.transferToInterpreterAndInvalidate();
                                return MulWithOverflow0Node_.create(root);
                            }
                        } else if (arguments1Value instanceof Long) {
                            if (!root.excludeMul1_) {
                                com.oracle.truffle.api.CompilerDirectives.transferToInterpreterAndInvalidate();
                                return Mul1Node_.create(root);
                            } else {
                                com.oracle.truffle.api.CompilerDirectives.transferToInterpreterAndInvalidate();
                                return MulWithOverflow1Node_.create(root);
                            }
                        } else if (arguments1Value instanceof Double) {
                            // Double and bignum operands have no overflow fallback, so their nodes
                            // are built without checking any exclude flag.
                            com.oracle.truffle.api.CompilerDirectives.transferToInterpreterAndInvalidate();
                            return Mul2Node_.create(root);
                        } else if (arguments1Value instanceof RubyBignum) {
                            com.oracle.truffle.api.CompilerDirectives.transferToInterpreterAndInvalidate();
                            return Mul3Node_.create(root);
                        }
                    }
                    if (arguments0Value instanceof Long) {
                        if (arguments1Value instanceof Integer) {
                            if (!root.excludeMul4_) {
                                com.oracle.truffle.api.CompilerDirectives.transferToInterpreterAndInvalidate();
                                return Mul4Node_.create(root);
                            } else {
                                com.oracle.truffle.api.CompilerDirectives.transferToInterpreterAndInvalidate();
                                return MulWithOverflow2Node_.create(root);
                            }
                        } else if (arguments1Value instanceof Long) {
                            if (!root.excludeMul5_) {
                                com.oracle.truffle.api.CompilerDirectives.transferToInterpreterAndInvalidate();
                                return Mul5Node_.create(root);
                            } else {
                                com.oracle.truffle.api.CompilerDirectives.transferToInterpreterAndInvalidate();
                                return MulWithOverflow3Node_.create(root);
                            }
                        } else if (arguments1Value instanceof Double) {
                            com.oracle.truffle.api.CompilerDirectives.transferToInterpreterAndInvalidate();
                            return Mul6Node_.create(root);
                        } else if (arguments1Value instanceof RubyBignum) {
                            com.oracle.truffle.api.CompilerDirectives.transferToInterpreterAndInvalidate();
                            return Mul7Node_.create(root);
                        }
                    }
                    // The rational cases need both a RubyBasicObject on the right and a passing
                    // isRational guard. A RubyBasicObject that is not rational falls through to
                    // the null return.
                    if (arguments1Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                        if (arguments0Value instanceof Integer) {
                            if (root.isRational(arguments1Value_)) {
                                com.oracle.truffle.api.CompilerDirectives.transferToInterpreterAndInvalidate();
                                return Mul8Node_.create(root);
                            }
                        }
                        if (arguments0Value instanceof Long) {
                            if (root.isRational(arguments1Value_)) {
                                com.oracle.truffle.api.CompilerDirectives.transferToInterpreterAndInvalidate();
                                return MulRationalNode_.create(root);
                            }
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

            }

            @GeneratedBy(FixnumNodes.MulNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(MulNodeGen root) {
                    // Integer.MAX_VALUE puts the uninitialized node last in the chain, so it is
                    // reached only when no installed specialization accepts the operands.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MulNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(FixnumNodes.MulNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(MulNodeGen root) {
                    // Index 0 puts the polymorphic node first, in front of the specialized nodes
                    // it chains to through next.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Once more than one specialization exists, the polymorphic merge keeps the
                    // older nodes in place and adds the new one to the chain instead of replacing
                    // it.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MulNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "mul(int, int)", value = FixnumNodes.MulNode.class)
            private static final class Mul0Node_ extends BaseNode_ {

                Mul0Node_(MulNodeGen root) {
                    // The index values 1 through 14 match the order of the cases in createNext.
                    // Overflow variants sit just after their exact counterpart.
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Each specialized node checks its own types again. On a mismatch it hands the
                    // operands to next, so a chain can hold several type combinations at once.
                    if (arguments0Value instanceof Integer) {
                        int arguments0Value_ = (int) arguments0Value;
                        if (arguments1Value instanceof Integer) {
                            int arguments1Value_ = (int) arguments1Value;
                            try {
                                return root.mul(arguments0Value_, arguments1Value_);
                            } catch (ArithmeticException ex) {
                                // Once this flag is set, createNext never picks Mul0Node_ again
                                // for int*int and builds MulWithOverflow0Node_ instead, so one
                                // overflow turns this call site to the overflow-aware path for
                                // good.
                                root.excludeMul0_ = true;
                                // remove() drops this specialization from the chain and re-runs
                                // the same operands through what replaces it, so the call that
                                // overflowed still returns a result instead of the exception.
                                return remove("threw rewrite exception", frameValue, arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MulNodeGen root) {
                    return new Mul0Node_(root);
                }
            }

            @GeneratedBy(methodName = "mulWithOverflow(int, int)", value = FixnumNodes.MulNode.class)
            private static final class MulWithOverflow0Node_ extends BaseNode_ {

                MulWithOverflow0Node_(MulNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Integer) {
                        int arguments0Value_ = (int) arguments0Value;
                        if (arguments1Value instanceof Integer) {
                            int arguments1Value_ = (int) arguments1Value;
                            // No try/catch here: mulWithOverflow is the fallback once exact
                            // multiplication has overflowed, so it is not expected to throw
                            // ArithmeticException.
                            return root.mulWithOverflow(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MulNodeGen root) {
                    return new MulWithOverflow0Node_(root);
                }
            }

            @GeneratedBy(methodName = "mul(int, long)", value = FixnumNodes.MulNode.class)
            private static final class Mul1Node_ extends BaseNode_ {

                Mul1Node_(MulNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Integer) {
                        int arguments0Value_ = (int) arguments0Value;
                        if (arguments1Value instanceof Long) {
                            long arguments1Value_ = (long) arguments1Value;
                            try {
                                return root.mul(arguments0Value_, arguments1Value_);
                            } catch (ArithmeticException ex) {
                                // Same rule as for int*int: after one ArithmeticException this
                                // int*long site only builds MulWithOverflow1Node_ from then on.
                                root.excludeMul1_ = true;
                                return remove("threw rewrite exception", frameValue, arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MulNodeGen root) {
                    return new Mul1Node_(root);
                }
            }

            @GeneratedBy(methodName = "mulWithOverflow(int, long)", value = FixnumNodes.MulNode.class)
            private static final class MulWithOverflow1Node_ extends BaseNode_ {

                MulWithOverflow1Node_(MulNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Integer) {
                        int arguments0Value_ = (int) arguments0Value;
                        if (arguments1Value instanceof Long) {
                            long arguments1Value_ = (long) arguments1Value;
                            return root.mulWithOverflow(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MulNodeGen root) {
                    return new MulWithOverflow1Node_(root);
                }
            }

            @GeneratedBy(methodName = "mul(int, double)", value = FixnumNodes.MulNode.class)
            private static final class Mul2Node_ extends BaseNode_ {

                Mul2Node_(MulNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Integer) {
                        int arguments0Value_ = (int) arguments0Value;
                        if (arguments1Value instanceof Double) {
                            double arguments1Value_ = (double) arguments1Value;
                            return root.mul(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MulNodeGen root) {
                    return new Mul2Node_(root);
                }
            }

            @GeneratedBy(methodName = "mul(int, RubyBignum)", value = FixnumNodes.MulNode.class)
            private static final class Mul3Node_ extends BaseNode_ {

                Mul3Node_(MulNodeGen root) {
                    super(root, 6);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Integer) {
                        int arguments0Value_ = (int) arguments0Value;
                        if (arguments1Value instanceof RubyBignum) {
                            RubyBignum arguments1Value_ = (RubyBignum) arguments1Value;
                            return root.mul(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MulNodeGen root) {
                    return new Mul3Node_(root);
                }
            }

            @GeneratedBy(methodName = "mul(long, int)", value = FixnumNodes.MulNode.class)
            private static final class Mul4Node_ extends BaseNode_ {

                Mul4Node_(MulNodeGen root) {
                    super(root, 7);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long) {
                        long arguments0Value_ = (long) arguments0Value;
                        if (arguments1Value instanceof Integer) {
                            int arguments1Value_ = (int) arguments1Value;
                            try {
                                return root.mul(arguments0Value_, arguments1Value_);
                            } catch (ArithmeticException ex) {
                                // After an overflow in long*int, later rewrites at this site pick
                                // MulWithOverflow2Node_.
                                root.excludeMul4_ = true;
                                return remove("threw rewrite exception", frameValue, arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MulNodeGen root) {
                    return new Mul4Node_(root);
                }
            }

            @GeneratedBy(methodName = "mulWithOverflow(long, int)", value = FixnumNodes.MulNode.class)
            private static final class MulWithOverflow2Node_ extends BaseNode_ {

                MulWithOverflow2Node_(MulNodeGen root) {
                    super(root, 8);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long) {
                        long arguments0Value_ = (long) arguments0Value;
                        if (arguments1Value instanceof Integer) {
                            int arguments1Value_ = (int) arguments1Value;
                            return root.mulWithOverflow(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MulNodeGen root) {
                    return new MulWithOverflow2Node_(root);
                }
            }

            @GeneratedBy(methodName = "mul(long, long)", value = FixnumNodes.MulNode.class)
            private static final class Mul5Node_ extends BaseNode_ {

                Mul5Node_(MulNodeGen root) {
                    super(root, 9);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long) {
                        long arguments0Value_ = (long) arguments0Value;
                        if (arguments1Value instanceof Long) {
                            long arguments1Value_ = (long) arguments1Value;
                            try {
                                return root.mul(arguments0Value_, arguments1Value_);
                            } catch (ArithmeticException ex) {
                                // After an overflow in long*long, later rewrites at this site pick
                                // MulWithOverflow3Node_.
                                root.excludeMul5_ = true;
                                return remove("threw rewrite exception", frameValue, arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MulNodeGen root) {
                    return new Mul5Node_(root);
                }
            }

            @GeneratedBy(methodName = "mulWithOverflow(long, long)", value = FixnumNodes.MulNode.class)
            private static final class MulWithOverflow3Node_ extends BaseNode_ {

                MulWithOverflow3Node_(MulNodeGen root) {
                    super(root, 10);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long) {
                        long arguments0Value_ = (long) arguments0Value;
                        if (arguments1Value instanceof Long) {
                            long arguments1Value_ = (long) arguments1Value;
                            return root.mulWithOverflow(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MulNodeGen root) {
                    return new MulWithOverflow3Node_(root);
                }
            }

            @GeneratedBy(methodName = "mul(long, double)", value = FixnumNodes.MulNode.class)
            private static final class Mul6Node_ extends BaseNode_ {

                Mul6Node_(MulNodeGen root) {
                    super(root, 11);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long) {
                        long arguments0Value_ = (long) arguments0Value;
                        if (arguments1Value instanceof Double) {
                            double arguments1Value_ = (double) arguments1Value;
                            return root.mul(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MulNodeGen root) {
                    return new Mul6Node_(root);
                }
            }

            @GeneratedBy(methodName = "mul(long, RubyBignum)", value = FixnumNodes.MulNode.class)
            private static final class Mul7Node_ extends BaseNode_ {

                Mul7Node_(MulNodeGen root) {
                    super(root, 12);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long) {
                        long arguments0Value_ = (long) arguments0Value;
                        if (arguments1Value instanceof RubyBignum) {
                            RubyBignum arguments1Value_ = (RubyBignum) arguments1Value;
                            return root.mul(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MulNodeGen root) {
                    return new Mul7Node_(root);
                }
            }

            @GeneratedBy(methodName = "mul(VirtualFrame, int, RubyBasicObject)", value = FixnumNodes.MulNode.class)
            private static final class Mul8Node_ extends BaseNode_ {

                Mul8Node_(MulNodeGen root) {
                    super(root, 13);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Integer) {
                        int arguments0Value_ = (int) arguments0Value;
                        if (arguments1Value instanceof RubyBasicObject) {
                            RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                            // isRational is checked again at execution time as well as in
                            // createNext, because the chain stays installed and a later
                            // RubyBasicObject may not be rational.
                            if (root.isRational(arguments1Value_)) {
                                // The frame is passed through because the rational multiply takes
                                // a VirtualFrame.
                                return root.mul((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MulNodeGen root) {
                    return new Mul8Node_(root);
                }
            }

            @GeneratedBy(methodName = "mulRational(VirtualFrame, long, RubyBasicObject)", value = FixnumNodes.MulNode.class)
            private static final class MulRationalNode_ extends BaseNode_ {

                MulRationalNode_(MulNodeGen root) {
                    super(root, 14);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long) {
                        long arguments0Value_ = (long) arguments0Value;
                        if (arguments1Value instanceof RubyBasicObject) {
                            RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                            if (root.isRational(arguments1Value_)) {
                                return root.mulRational((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MulNodeGen root) {
                    return new MulRationalNode_(root);
                }
            }

        }
    }

    @GeneratedBy(FixnumNodes.DivNode.class)
    public static final class DivNodeFactory extends NodeFactoryBase<FixnumNodes.DivNode> {

        /**
         * Lazily created shared instance. There is no synchronization, so two threads racing in
         * getInstance may each build a factory; both are equivalent, so callers must not rely on
         * identity.
         */
        private static DivNodeFactory divNodeFactoryInstance;

        private DivNodeFactory() {
            // Declares the two child node types and the single accepted constructor signature
            // (context, source section, argument nodes), which createNode checks against.
            super(FixnumNodes.DivNode.class, new Class[] {RubyNode.class, RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public FixnumNodes.DivNode createNode(Object... arguments) {
            // Reflective entry point: exactly three arguments are required, and each may be null
            // or must match the declared type. Any other shape falls through to the
            // IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<FixnumNodes.DivNode> getInstance() {
            if (divNodeFactoryInstance == null) {
                divNodeFactoryInstance = new DivNodeFactory();
            }
            return divNodeFactoryInstance;
        }

        /**
         * Typed entry point. Prefer it over createNode, since it skips the argument checks and
         * casts.
         */
        public static FixnumNodes.DivNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new DivNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(FixnumNodes.DivNode.class)
        public static final class DivNodeGen extends FixnumNodes.DivNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            /**
             * Set once the int/int fast path has thrown UnexpectedResultException. From then on
             * createNext picks divEdgeCase(int, int) for that pair. It is marked CompilationFinal,
             * so compiled code treats it as constant and it only changes after deoptimization.
             */
            @CompilerDirectives.CompilationFinal private boolean excludeDiv0_;
            /**
             * Same rule as excludeDiv0_, but for the int/long pair.
             */
            @CompilerDirectives.CompilationFinal private boolean excludeDiv1_;
            /**
             * Same rule as excludeDiv0_, but for the long/int pair.
             */
            @CompilerDirectives.CompilationFinal private boolean excludeDiv4_;
            /**
             * Same rule as excludeDiv0_, but for the long/long pair.
             */
            @CompilerDirectives.CompilationFinal private boolean excludeDiv5_;
            /**
             * Head of the specialization chain. It starts uninitialized and is rewritten as new
             * operand types arrive, so it must stay a child field for node replacement to work.
             */
            @Node.Child private BaseNode_ specialization_;

            private DivNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Missing or short argument arrays leave the child null; executeGeneric then fails
                // on first execution rather than here.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Nothing is specialized until the first execution, so the chain begins with the
                // uninitialized node.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Every call is routed through the current chain head, which may be replaced after
                // this call returns.
                return specialization_.executeGeneric(frameValue);
            }

            @Override
            public NodeCost getCost() {
                // Cost reflects the chain state: uninitialized, monomorphic or polymorphic.
                return this.specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copied tree still points its specialization nodes at the old root;
                // updateRoot rebinds them to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Common base for every link in the chain. Each link holds the owning DivNodeGen so it
             * can reach the children and the exclude flags.
             */
            @GeneratedBy(FixnumNodes.DivNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final DivNodeGen root;

                BaseNode_(DivNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Exposes the two operand children so the specialization machinery can inspect
                 * them.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // The left operand is evaluated before the right, which keeps Ruby's
                    // left-to-right side-effect order.
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = root.arguments1_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * Chooses a specialization for the concrete operand values just seen. The checks
                 * are tried in order, and the first match wins. A null return means no
                 * specialization applies to these values.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof Integer)) {
                        if ((arguments1Value instanceof Integer)) {
                            // The fast division path is chosen until it has failed once. After
                            // that, only the edge-case path is installed, so the pair never flips
                            // back and forth between the two.
                            if (!root.excludeDiv0_) {
                                // Installing a new specialization changes the tree, so any
                                // compiled code that assumed the old tree is discarded first.
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return Div0Node_.create(root);
                            } else {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return DivEdgeCase0Node_.create(root);
                            }
                        } else if ((arguments1Value instanceof Long)) {
                            if (!root.excludeDiv1_) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return Div1Node_.create(root);
                            } else {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return DivEdgeCase1Node_.create(root);
                            }
                        } else if ((arguments1Value instanceof Double)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return Div2Node_.create(root);
                        } else if ((arguments1Value instanceof RubyBignum)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return Div3Node_.create(root);
                        }
                    }
                    if ((arguments0Value instanceof Long)) {
                        if ((arguments1Value instanceof Integer)) {
                            if (!root.excludeDiv4_) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return Div4Node_.create(root);
                            } else {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return DivEdgeCase2Node_.create(root);
                            }
                        } else if ((arguments1Value instanceof Long)) {
                            if (!root.excludeDiv5_) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return Div5Node_.create(root);
                            } else {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return DivEdgeCase3Node_.create(root);
                            }
                        } else if ((arguments1Value instanceof Double)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return Div6Node_.create(root);
                        } else if ((arguments1Value instanceof RubyBignum)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return Div7Node_.create(root);
                        }
                    }
                    // The Rational case is checked only after all the numeric cases. An int
                    // dividend with a RubyBasicObject divisor that is not Rational gets no
                    // specialization.
                    if ((arguments0Value instanceof Integer)) {
                        if ((arguments1Value instanceof RubyBasicObject)) {
                            RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                            // The guard is evaluated at selection time, and Div8Node_ re-checks it
                            // on every call, because later objects of the same class may not be
                            // Rational.
                            if (root.isRational(arguments1Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return Div8Node_.create(root);
                            }
                        }
                    }
                    return null;
                }

                /**
                 * Used once more than one specialization is live. A PolymorphicNode_ then heads a
                 * chain of several typed links.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }
            }

            @GeneratedBy(FixnumNodes.DivNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(DivNodeGen root) {
                    // The index Integer.MAX_VALUE places this node at the end of the chain, where
                    // values that no typed link accepted arrive to trigger a new specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Hands off to the specialization machinery, which calls createNext, rewrites
                    // the chain, and executes the result for these same values.
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(DivNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(FixnumNodes.DivNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(DivNodeGen root) {
                    // Index 0 keeps the polymorphic head ahead of every typed link.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Combines the merge result into the existing polymorphic chain, so earlier
                    // specializations are kept rather than replaced.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Performs no checks itself; it simply forwards to the first typed link.
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(DivNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "div(int, int)", value = FixnumNodes.DivNode.class)
            private static final class Div0Node_ extends BaseNode_ {

                Div0Node_(DivNodeGen root) {
                    // The index numbers 1 to 13 fix the order of the links within a polymorphic
                    // chain, and they follow the order in which createNext tries each case.
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof Integer)) {
                        int arguments0Value_ = (int) (Integer) arguments0Value;
                        if ((arguments1Value instanceof Integer)) {
                            int arguments1Value_ = (int) (Integer) arguments1Value;
                            // The fast int/int path may signal that its result does not fit the
                            // expected type by throwing UnexpectedResultException.
                            try {
                                return root.div(arguments0Value_, arguments1Value_);
                            } catch (UnexpectedResultException ex) {
                                // The flag is set before remove, so any re-specialization
                                // triggered by remove already sees the exclusion and picks
                                // DivEdgeCase0Node_.
                                root.excludeDiv0_ = true;
                                // Drops this link and re-executes with the unboxed operands, so
                                // the current call still produces a result.
                                return remove("threw rewrite exception", frameValue, arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    // Operands of other types pass down the chain unchanged, eventually reaching
                    // the uninitialized node if no link accepts them.
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(DivNodeGen root) {
                    return new Div0Node_(root);
                }
            }

            @GeneratedBy(methodName = "divEdgeCase(int, int)", value = FixnumNodes.DivNode.class)
            private static final class DivEdgeCase0Node_ extends BaseNode_ {

                DivEdgeCase0Node_(DivNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof Integer)) {
                        int arguments0Value_ = (int) (Integer) arguments0Value;
                        if ((arguments1Value instanceof Integer)) {
                            int arguments1Value_ = (int) (Integer) arguments1Value;
                            // Generic path for int/int once the fast path has been excluded. It
                            // has no rewrite exception, so this link is never removed.
                            return root.divEdgeCase(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(DivNodeGen root) {
                    return new DivEdgeCase0Node_(root);
                }
            }

            @GeneratedBy(methodName = "div(int, long)", value = FixnumNodes.DivNode.class)
            private static final class Div1Node_ extends BaseNode_ {

                Div1Node_(DivNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof Integer)) {
                        int arguments0Value_ = (int) (Integer) arguments0Value;
                        if ((arguments1Value instanceof Long)) {
                            long arguments1Value_ = (long) (Long) arguments1Value;
                            try {
                                // Fast int/long path. On a rewrite exception it switches
                                // permanently to the edge-case path, the same way Div0Node_ does.
                                return root.div(arguments0Value_, arguments1Value_);
                            } catch (UnexpectedResultException ex) {
                                root.excludeDiv1_ = true;
                                return remove("threw rewrite exception", frameValue, arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(DivNodeGen root) {
                    return new Div1Node_(root);
                }
            }

            @GeneratedBy(methodName = "divEdgeCase(int, long)", value = FixnumNodes.DivNode.class)
            private static final class DivEdgeCase1Node_ extends BaseNode_ {

                DivEdgeCase1Node_(DivNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof Integer)) {
                        int arguments0Value_ = (int) (Integer) arguments0Value;
                        if ((arguments1Value instanceof Long)) {
                            long arguments1Value_ = (long) (Long) arguments1Value;
                            // Fallback for int/long after excludeDiv1_ is set. It cannot throw a
                            // rewrite exception.
                            return root.divEdgeCase(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(DivNodeGen root) {
                    return new DivEdgeCase1Node_(root);
                }
            }

            @GeneratedBy(methodName = "div(int, double)", value = FixnumNodes.DivNode.class)
            private static final class Div2Node_ extends BaseNode_ {

                Div2Node_(DivNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof Integer)) {
                        int arguments0Value_ = (int) (Integer) arguments0Value;
                        if ((arguments1Value instanceof Double)) {
                            double arguments1Value_ = (double) (Double) arguments1Value;
                            // The int is passed with a double divisor; there is no rewrite
                            // handling on this path.
                            return root.div(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(DivNodeGen root) {
                    return new Div2Node_(root);
                }
            }

            @GeneratedBy(methodName = "div(int, RubyBignum)", value = FixnumNodes.DivNode.class)
            private static final class Div3Node_ extends BaseNode_ {

                Div3Node_(DivNodeGen root) {
                    super(root, 6);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof Integer)) {
                        int arguments0Value_ = (int) (Integer) arguments0Value;
                        if ((arguments1Value instanceof RubyBignum)) {
                            RubyBignum arguments1Value_ = (RubyBignum) arguments1Value;
                            // Division by a RubyBignum has a single path that cannot throw a
                            // rewrite exception.
                            return root.div(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(DivNodeGen root) {
                    return new Div3Node_(root);
                }
            }

            @GeneratedBy(methodName = "div(long, int)", value = FixnumNodes.DivNode.class)
            private static final class Div4Node_ extends BaseNode_ {

                Div4Node_(DivNodeGen root) {
                    super(root, 7);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof Long)) {
                        long arguments0Value_ = (long) (Long) arguments0Value;
                        if ((arguments1Value instanceof Integer)) {
                            int arguments1Value_ = (int) (Integer) arguments1Value;
                            try {
                                // Fast long/int path. On a rewrite exception it sets excludeDiv4_
                                // and falls back to DivEdgeCase2Node_.
                                return root.div(arguments0Value_, arguments1Value_);
                            } catch (UnexpectedResultException ex) {
                                root.excludeDiv4_ = true;
                                return remove("threw rewrite exception", frameValue, arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(DivNodeGen root) {
                    return new Div4Node_(root);
                }
            }

            @GeneratedBy(methodName = "divEdgeCase(long, int)", value = FixnumNodes.DivNode.class)
            private static final class DivEdgeCase2Node_ extends BaseNode_ {

                DivEdgeCase2Node_(DivNodeGen root) {
                    super(root, 8);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof Long)) {
                        long arguments0Value_ = (long) (Long) arguments0Value;
                        if ((arguments1Value instanceof Integer)) {
                            int arguments1Value_ = (int) (Integer) arguments1Value;
                            // Fallback for long/int once excludeDiv4_ is set.
                            return root.divEdgeCase(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(DivNodeGen root) {
                    return new DivEdgeCase2Node_(root);
                }
            }

            @GeneratedBy(methodName = "div(long, long)", value = FixnumNodes.DivNode.class)
            private static final class Div5Node_ extends BaseNode_ {

                Div5Node_(DivNodeGen root) {
                    super(root, 9);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof Long)) {
                        long arguments0Value_ = (long) (Long) arguments0Value;
                        if ((arguments1Value instanceof Long)) {
                            long arguments1Value_ = (long) (Long) arguments1Value;
                            try {
                                // Fast long/long path. On a rewrite exception it sets excludeDiv5_
                                // and falls back to DivEdgeCase3Node_.
                                return root.div(arguments0Value_, arguments1Value_);
                            } catch (UnexpectedResultException ex) {
                                root.excludeDiv5_ = true;
                                return remove("threw rewrite exception", frameValue, arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(DivNodeGen root) {
                    return new Div5Node_(root);
                }
            }

            @GeneratedBy(methodName = "divEdgeCase(long, long)", value = FixnumNodes.DivNode.class)
            private static final class DivEdgeCase3Node_ extends BaseNode_ {

                DivEdgeCase3Node_(DivNodeGen root) {
                    super(root, 10);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof Long)) {
                        long arguments0Value_ = (long) (Long) arguments0Value;
                        if ((arguments1Value instanceof Long)) {
                            long arguments1Value_ = (long) (Long) arguments1Value;
                            // Fallback for long/long once excludeDiv5_ is set.
                            return root.divEdgeCase(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(DivNodeGen root) {
                    return new DivEdgeCase3Node_(root);
                }
            }

            @GeneratedBy(methodName = "div(long, double)", value = FixnumNodes.DivNode.class)
            private static final class Div6Node_ extends BaseNode_ {

                Div6Node_(DivNodeGen root) {
                    super(root, 11);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof Long)) {
                        long arguments0Value_ = (long) (Long) arguments0Value;
                        if ((arguments1Value instanceof Double)) {
                            double arguments1Value_ = (double) (Double) arguments1Value;
                            // Long dividend with a double divisor; this path has a single
                            // implementation.
                            return root.div(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(DivNodeGen root) {
                    return new Div6Node_(root);
                }
            }

            @GeneratedBy(methodName = "div(long, RubyBignum)", value = FixnumNodes.DivNode.class)
            private static final class Div7Node_ extends BaseNode_ {

                Div7Node_(DivNodeGen root) {
                    super(root, 12);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof Long)) {
                        long arguments0Value_ = (long) (Long) arguments0Value;
                        if ((arguments1Value instanceof RubyBignum)) {
                            RubyBignum arguments1Value_ = (RubyBignum) arguments1Value;
                            // Long dividend with a RubyBignum divisor; this path has a single
                            // implementation.
                            return root.div(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(DivNodeGen root) {
                    return new Div7Node_(root);
                }
            }

            @GeneratedBy(methodName = "div(VirtualFrame, int, RubyBasicObject)", value = FixnumNodes.DivNode.class)
            private static final class Div8Node_ extends BaseNode_ {

                Div8Node_(DivNodeGen root) {
                    super(root, 13);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof Integer)) {
                        int arguments0Value_ = (int) (Integer) arguments0Value;
                        if ((arguments1Value instanceof RubyBasicObject)) {
                            RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                            // The isRational guard is repeated on every call. A non-Rational
                            // object falls through to the next link instead of reaching div.
                            if (root.isRational(arguments1Value_)) {
                                // This is the only variant that receives the frame, cast to
                                // VirtualFrame, which DivNode's div(VirtualFrame, int,
                                // RubyBasicObject) requires.
                                return root.div((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(DivNodeGen root) {
                    return new Div8Node_(root);
                }
            }
        }
    }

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

    @GeneratedBy(FixnumNodes.DivModNode.class)
    public static final class DivModNodeFactory extends NodeFactoryBase<FixnumNodes.DivModNode> {

        private static DivModNodeFactory divModNodeFactoryInstance;

        private DivModNodeFactory() {
            // The child signature lists two RubyNode children, receiver and divisor. The single
            // constructor signature is context, source section, and argument array.
            super(FixnumNodes.DivModNode.class, new Class[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {{RubyContext.class, com.oracle.truffle.api.source.SourceSection.class, RubyNode[].class}});
        }

        @Override
        public FixnumNodes.DivModNode createNode(Object... arguments) {
            // Null is accepted for each of the three arguments; only a non-null value of the wrong
            // type, or a count other than three, is rejected.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<FixnumNodes.DivModNode> getInstance() {
            // Lazy creation without synchronization. Threads that race here may each build an
            // instance and return a different one.
            if (divModNodeFactoryInstance == null) {
                divModNodeFactoryInstance = new DivModNodeFactory();
            }
            return divModNodeFactoryInstance;
        }

        public static FixnumNodes.DivModNode create(RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, RubyNode[] arguments) {
            return new DivModNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(FixnumNodes.DivModNode.class)
        public static final class DivModNodeGen extends FixnumNodes.DivModNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private BaseNode_ specialization_;

            private DivModNodeGen(RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or short argument array leaves the missing child null, and executeGeneric
                // would then fail on it with a NullPointerException. Elements past index 1 are
                // ignored.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every node starts unspecialized; the first execution chooses a specialization
                // from the runtime types of the two operands.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Every execution goes through the current head of the specialization chain, which
                // can be replaced as new operand types show up.
                return specialization_.executeGeneric(frameValue);
            }

            public NodeCost getCost() {
                // The reported cost comes from the current specialization state, which rises from
                // uninitialized to monomorphic to polymorphic.
                return specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // updateRoot runs on the copy so its specialization chain refers to the new node
                // as root, not to the node it was copied from.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(FixnumNodes.DivModNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final DivModNodeGen root;

                BaseNode_(DivModNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * The returned order, receiver then divisor, matches the order of the values
                 * passed to acceptAndExecute.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // Both operands are always evaluated, receiver first, before any
                    // specialization sees them, so their side effects happen once per call in that
                    // order.
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = root.arguments1_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Candidate order follows the checks below: the int receiver forms are tried
                    // before the long ones, and within each the divisor is tested as Integer,
                    // Long, RubyBignum, then Double. A receiver or divisor of any other type gives
                    // null, so no specialization is added for that pair.
                    if (arguments0Value instanceof Integer) {
                        if (arguments1Value instanceof Integer) {
                            return DivMod0Node_.create(root);
                        }
                        if (arguments1Value instanceof Long) {
                            return DivMod1Node_.create(root);
                        }
                        if (arguments1Value instanceof RubyBignum) {
                            return DivMod2Node_.create(root);
                        }
                        if (arguments1Value instanceof Double) {
                            return DivMod3Node_.create(root);
                        }
                    }
                    if (arguments0Value instanceof Long) {
                        if (arguments1Value instanceof Integer) {
                            return DivMod4Node_.create(root);
                        }
                        if (arguments1Value instanceof Long) {
                            return DivMod5Node_.create(root);
                        }
                        if (arguments1Value instanceof RubyBignum) {
                            return DivMod6Node_.create(root);
                        }
                        if (arguments1Value instanceof Double) {
                            return DivMod7Node_.create(root);
                        }
                    }
                    // Null here tells the specialization machinery that no divMod variant accepts
                    // these argument types.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }
            }

            @GeneratedBy(FixnumNodes.DivModNode.class)
            private final static class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(DivModNodeGen root) {
                    // Integer.MAX_VALUE gives the uninitialized node the largest index, which
                    // keeps it at the tail of the chain, after every specialization already
                    // installed.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Reaching this node means no installed specialization accepted the values;
                    // uninitialized picks a new one through createNext and adds it.
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(DivModNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(FixnumNodes.DivModNode.class)
            private final static class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(DivModNodeGen root) {
                    // Index 0 comes before the indices 1 to 8 used by the divMod specializations,
                    // so the polymorphic node sits at the head of the chain.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The plain merge from the base class runs first, and its result is then
                    // passed to polymorphicMerge, so a new node joins the existing chain instead
                    // of replacing it.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The polymorphic head holds no guard of its own; every call passes to the
                    // chain of specializations collected behind it.
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(DivModNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "divMod(int, int)", value = FixnumNodes.DivModNode.class)
            private final static class DivMod0Node_ extends BaseNode_ {

                DivMod0Node_(DivModNodeGen root) {
                    // Indices 1 to 8 follow the declaration order of the divMod overloads: int
                    // receiver with int, long, bignum and double divisors, then the same four
                    // divisors for a long receiver.
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The guard repeats the type test from createNext because this node stays in
                    // the chain when later calls bring other types; a mismatch passes the call on
                    // to next instead of failing the cast.
                    if (arguments0Value instanceof Integer && arguments1Value instanceof Integer) {
                        int arguments0Value_ = (int) arguments0Value;
                        int arguments1Value_ = (int) arguments1Value;
                        return root.divMod(arguments0Value_, arguments1Value_);
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(DivModNodeGen root) {
                    return new DivMod0Node_(root);
                }
            }

            @GeneratedBy(methodName = "divMod(int, long)", value = FixnumNodes.DivModNode.class)
            private final static class DivMod1Node_ extends BaseNode_ {

                DivMod1Node_(DivModNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // An int receiver with a long divisor never takes the int-int path; each
                    // distinct pair of primitive types has its own node.
                    if (arguments0Value instanceof Integer && arguments1Value instanceof Long) {
                        int arguments0Value_ = (int) arguments0Value;
                        long arguments1Value_ = (long) arguments1Value;
                        return root.divMod(arguments0Value_, arguments1Value_);
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(DivModNodeGen root) {
                    return new DivMod1Node_(root);
                }
            }

            @GeneratedBy(methodName = "divMod(int, RubyBignum)", value = FixnumNodes.DivModNode.class)
            private final static class DivMod2Node_ extends BaseNode_ {

                DivMod2Node_(DivModNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // A RubyBignum divisor gets its own path, so a fixnum receiver with a big
                    // divisor is handled without first converting the receiver.
                    if (arguments0Value instanceof Integer && arguments1Value instanceof RubyBignum) {
                        int arguments0Value_ = (int) arguments0Value;
                        RubyBignum arguments1Value_ = (RubyBignum) arguments1Value;
                        return root.divMod(arguments0Value_, arguments1Value_);
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(DivModNodeGen root) {
                    return new DivMod2Node_(root);
                }
            }

            @GeneratedBy(methodName = "divMod(int, double)", value = FixnumNodes.DivModNode.class)
            private final static class DivMod3Node_ extends BaseNode_ {

                DivMod3Node_(DivModNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // A double divisor is handled by a separate overload, and numbers are never
                    // converted between fixnum and floating point in this node.
                    if (arguments0Value instanceof Integer && arguments1Value instanceof Double) {
                        int arguments0Value_ = (int) arguments0Value;
                        double arguments1Value_ = (double) arguments1Value;
                        return root.divMod(arguments0Value_, arguments1Value_);
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(DivModNodeGen root) {
                    return new DivMod3Node_(root);
                }
            }

            @GeneratedBy(methodName = "divMod(long, int)", value = FixnumNodes.DivModNode.class)
            private final static class DivMod4Node_ extends BaseNode_ {

                DivMod4Node_(DivModNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long && arguments1Value instanceof Integer) {
                        long arguments0Value_ = (long) arguments0Value;
                        int arguments1Value_ = (int) arguments1Value;
                        return root.divMod(arguments0Value_, arguments1Value_);
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(DivModNodeGen root) {
                    return new DivMod4Node_(root);
                }
            }

            @GeneratedBy(methodName = "divMod(long, long)", value = FixnumNodes.DivModNode.class)
            private final static class DivMod5Node_ extends BaseNode_ {

                DivMod5Node_(DivModNodeGen root) {
                    super(root, 6);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long && arguments1Value instanceof Long) {
                        long arguments0Value_ = (long) arguments0Value;
                        long arguments1Value_ = (long) arguments1Value;
                        return root.divMod(arguments0Value_, arguments1Value_);
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(DivModNodeGen root) {
                    return new DivMod5Node_(root);
                }
            }

            @GeneratedBy(methodName = "divMod(long, RubyBignum)", value = FixnumNodes.DivModNode.class)
            private final static class DivMod6Node_ extends BaseNode_ {

                DivMod6Node_(DivModNodeGen root) {
                    super(root, 7);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long && arguments1Value instanceof RubyBignum) {
                        long arguments0Value_ = (long) arguments0Value;
                        RubyBignum arguments1Value_ = (RubyBignum) arguments1Value;
                        return root.divMod(arguments0Value_, arguments1Value_);
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(DivModNodeGen root) {
                    return new DivMod6Node_(root);
                }
            }

            @GeneratedBy(methodName = "divMod(long, double)", value = FixnumNodes.DivModNode.class)
            private final static class DivMod7Node_ extends BaseNode_ {

                DivMod7Node_(DivModNodeGen root) {
                    super(root, 8);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long && arguments1Value instanceof Double) {
                        long arguments0Value_ = (long) arguments0Value;
                        double arguments1Value_ = (double) arguments1Value;
                        return root.divMod(arguments0Value_, arguments1Value_);
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(DivModNodeGen root) {
                    return new DivMod7Node_(root);
                }
            }
        }
    }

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

    @GeneratedBy(FixnumNodes.LessEqualNode.class)
    public static final class LessEqualNodeFactory extends NodeFactoryBase<FixnumNodes.LessEqualNode> {

        private static FixnumNodesFactory.LessEqualNodeFactory lessEqualNodeFactoryInstance;

        private LessEqualNodeFactory() {
            // The first array lists the child node types, two RubyNode operands. The second array
            // lists the single accepted create signature, which is (RubyContext, SourceSection,
            // RubyNode[]). createNode checks incoming arguments against that signature.
            super(FixnumNodes.LessEqualNode.class, new Class<?>[] { RubyNode.class, RubyNode.class }, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        public FixnumNodes.LessEqualNode createNode(Object... arguments) {
            // Each argument must be null or of the matching type, and there must be exactly three.
            // Nulls pass the check and reach create unchanged. Any other count or type is rejected
            // with IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return FixnumNodesFactory.LessEqualNodeFactory.create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<FixnumNodes.LessEqualNode> getInstance() {
            // The instance is created lazily with no synchronization. Two threads racing here may
            // each build a factory, and one of them is then overwritten. This is harmless only
            // because the factory holds no per-instance state beyond what its constructor fixes.
            if (lessEqualNodeFactoryInstance == null) {
                lessEqualNodeFactoryInstance = new FixnumNodesFactory.LessEqualNodeFactory();
            }
            return lessEqualNodeFactoryInstance;
        }

        public static FixnumNodes.LessEqualNode create(RubyContext context, SourceSection sourceSection, RubyNode[] children) {
            return new LessEqualNodeFactory.LessEqualNodeGen(context, sourceSection, children);
        }

        @GeneratedBy(FixnumNodes.LessEqualNode.class)
        public static final class LessEqualNodeGen extends FixnumNodes.LessEqualNode implements SpecializedNode {

            @Child
            private RubyNode arguments0_;
            @Child
            private RubyNode arguments1_;
            @Child
            private FixnumNodesFactory.LessEqualNodeFactory.LessEqualNodeGen.BaseNode_ specialization_;

            private LessEqualNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] children) {
                super(context, sourceSection);
                // A missing or short children array leaves the operand slot null rather than
                // failing here. executeGeneric dereferences both slots, so a node built with fewer
                // than two children fails only when it first executes.
                this.arguments0_ = children != null && 0 < children.length ? children[0] : null;
                this.arguments1_ = children != null && 1 < children.length ? children[1] : null;
                // Every node starts out uninitialized. The concrete type-pair specialization is
                // chosen on the first execution, not at construction.
                this.specialization_ = UninitializedNode_.create(this);
            }

            public Object execute(VirtualFrame frameValue) {
                return specialization_.executeGeneric(frameValue);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }
            
            @Override
            public Node deepCopy() {
                // After a deep copy, the specialization chain in the copy still points at the old
                // root. updateRoot repoints it at the copy, so that the copied specializations
                // read the copy's own operand children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(FixnumNodes.LessEqualNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final LessEqualNodeFactory.LessEqualNodeGen root;

                BaseNode_(FixnumNodesFactory.LessEqualNodeFactory.LessEqualNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                /**
                 * The array has a fixed order, left then right, which matches the order in which
                 * executeGeneric evaluates the operands.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_, root.arguments1_ };
                }

                public Object executeGeneric(Frame frame) {
                    // The left operand is evaluated before the right one, so side effects in the
                    // child nodes happen in source order. Both are evaluated before any type check
                    // is made.
                    Object leftValue = this.root.arguments0_.execute((VirtualFrame) frame);
                    Object rightValue = this.root.arguments1_.execute((VirtualFrame) frame);
                    return this.acceptAndExecute(frame, leftValue, rightValue);
                }

                // Picks the specialization matching the runtime types of both operands.
                protected final SpecializationNode createNext(Frame frame, Object leftValue, Object rightValue) {
                    // Integer is tested before Long on each side, so an int operand always selects
                    // an int-typed overload. For example, Integer 3 against Long 5 picks
                    // lessEqual(int, long), not the (long, long) form.
                    if (leftValue instanceof Integer) {
                        if (rightValue instanceof Integer) {
                            return LessEqual0Node_.create(this.root);
                        }
                        if (rightValue instanceof Long) {
                            return LessEqual1Node_.create(this.root);
                        }
                        if (rightValue instanceof Double) {
                            return LessEqual2Node_.create(this.root);
                        }
                        if (rightValue instanceof RubyBignum) {
                            return LessEqual3Node_.create(this.root);
                        }
                    }
                    if (leftValue instanceof Long) {
                        if (rightValue instanceof Integer) {
                            return LessEqual4Node_.create(this.root);
                        }
                        if (rightValue instanceof Long) {
                            return LessEqual5Node_.create(this.root);
                        }
                        if (rightValue instanceof Double) {
                            return LessEqual6Node_.create(this.root);
                        }
                        if (rightValue instanceof RubyBignum) {
                            return LessEqual7Node_.create(this.root);
                        }
                    }
                    // No specialization exists when the left operand is not Integer or Long, or
                    // when it is but the right operand is none of Integer, Long, Double or
                    // RubyBignum. A null result tells the specialization machinery that no case
                    // fits these values.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

            }

            @GeneratedBy(FixnumNodes.LessEqualNode.class)
            private final static class UninitializedNode_ extends LessEqualNodeFactory.LessEqualNodeGen.BaseNode_ {

                UninitializedNode_(FixnumNodesFactory.LessEqualNodeFactory.LessEqualNodeGen root) {
                    // Integer.MAX_VALUE as depth marks this as the uninitialized end of the chain.
                    // The first call through it installs a concrete specialization in front,
                    // chosen by createNext from the values it actually receives.
                    super(root, Integer.MAX_VALUE);
                }

                public Object acceptAndExecute(Frame frame, Object leftValue, Object rightValue) {
                    return uninitialized(frame, leftValue, rightValue);
                }

                static LessEqualNodeFactory.LessEqualNodeGen.BaseNode_ create(FixnumNodesFactory.LessEqualNodeFactory.LessEqualNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(FixnumNodes.LessEqualNode.class)
            private final static class PolymorphicNode_ extends LessEqualNodeFactory.LessEqualNodeGen.BaseNode_ {

                PolymorphicNode_(FixnumNodesFactory.LessEqualNodeFactory.LessEqualNodeGen root) {
                    // Depth 0 places the polymorphic head at the front of the chain. It only
                    // forwards to next, so several type pairs can sit side by side once more than
                    // one combination has been seen.
                    super(root, 0);
                }

                public com.oracle.truffle.api.dsl.internal.SpecializationNode merge(com.oracle.truffle.api.dsl.internal.SpecializationNode newNode, Frame frame, Object leftValue, Object rightValue) {
                    // The base merge runs first, and its result is then handed to
                    // polymorphicMerge. That is how a node that has already specialized on one
                    // type pair gains a second pair instead of being replaced.
                    return polymorphicMerge(newNode, super.merge(newNode, frame, leftValue, rightValue));
                }

                public Object acceptAndExecute(Frame frame, Object leftValue, Object rightValue) {
                    // This node does no comparison itself. It delegates to whichever
                    // specializations have been linked behind it.
                    return this.next.acceptAndExecute(frame, leftValue, rightValue);
                }

                static LessEqualNodeFactory.LessEqualNodeGen.BaseNode_ create(FixnumNodesFactory.LessEqualNodeFactory.LessEqualNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(value = FixnumNodes.LessEqualNode.class, methodName = "lessEqual(int, int)")
            private final static class LessEqual0Node_ extends LessEqualNodeFactory.LessEqualNodeGen.BaseNode_ {

                LessEqual0Node_(FixnumNodesFactory.LessEqualNodeFactory.LessEqualNodeGen root) {
                    // The depth values 1 through 8 follow the order of the overloads in
                    // createNext. Integer-left pairs take depths 1 to 4, and Long-left pairs take
                    // depths 5 to 8.
                    super(root, 1);
                }

                public Object acceptAndExecute(Frame frame, Object leftValue, Object rightValue) {
                    // This guard is checked on every call, not only the first. If a later call
                    // brings other operand types, control falls through to next and a further
                    // specialization can be added, without running this one on values it cannot
                    // cast.
                    if (leftValue instanceof Integer && rightValue instanceof Integer) {
                        int leftValue_ = (Integer) leftValue;
                        int rightValue_ = (Integer) rightValue;
                        return this.root.lessEqual(leftValue_, rightValue_);
                    }
                    return this.next.acceptAndExecute(frame, leftValue, rightValue);
                }

                static LessEqualNodeFactory.LessEqualNodeGen.BaseNode_ create(FixnumNodesFactory.LessEqualNodeFactory.LessEqualNodeGen root) {
                    return new LessEqual0Node_(root);
                }

            }

            @GeneratedBy(value = FixnumNodes.LessEqualNode.class, methodName = "lessEqual(int, long)")
            private final static class LessEqual1Node_ extends LessEqualNodeFactory.LessEqualNodeGen.BaseNode_ {

                LessEqual1Node_(FixnumNodesFactory.LessEqualNodeFactory.LessEqualNodeGen root) {
                    super(root, 2);
                }

                public Object acceptAndExecute(Frame frame, Object leftValue, Object rightValue) {
                    if (leftValue instanceof Integer && rightValue instanceof Long) {
                        int leftValue_ = (Integer) leftValue;
                        long rightValue_ = (Long) rightValue;
                        return this.root.lessEqual(leftValue_, rightValue_);
                    }
                    return this.next.acceptAndExecute(frame, leftValue, rightValue);
                }

                static LessEqualNodeFactory.LessEqualNodeGen.BaseNode_ create(FixnumNodesFactory.LessEqualNodeFactory.LessEqualNodeGen root) {
                    return new LessEqual1Node_(root);
                }

            }

            @GeneratedBy(value = FixnumNodes.LessEqualNode.class, methodName = "lessEqual(int, double)")
            private final static class LessEqual2Node_ extends LessEqualNodeFactory.LessEqualNodeGen.BaseNode_ {

                LessEqual2Node_(FixnumNodesFactory.LessEqualNodeFactory.LessEqualNodeGen root) {
                    super(root, 3);
                }

                public Object acceptAndExecute(Frame frame, Object leftValue, Object rightValue) {
                    if (leftValue instanceof Integer && rightValue instanceof Double) {
                        int leftValue_ = (Integer) leftValue;
                        double rightValue_ = (Double) rightValue;
                        return this.root.lessEqual(leftValue_, rightValue_);
                    }
                    return this.next.acceptAndExecute(frame, leftValue, rightValue);
                }

                static LessEqualNodeFactory.LessEqualNodeGen.BaseNode_ create(FixnumNodesFactory.LessEqualNodeFactory.LessEqualNodeGen root) {
                    return new LessEqual2Node_(root);
                }

            }

            @GeneratedBy(value = FixnumNodes.LessEqualNode.class, methodName = "lessEqual(int, RubyBignum)")
            private final static class LessEqual3Node_ extends LessEqualNodeFactory.LessEqualNodeGen.BaseNode_ {

                LessEqual3Node_(FixnumNodesFactory.LessEqualNodeFactory.LessEqualNodeGen root) {
                    super(root, 4);
                }

                public Object acceptAndExecute(Frame frame, Object leftValue, Object rightValue) {
                    if (leftValue instanceof Integer && rightValue instanceof RubyBignum) {
                        int leftValue_ = (Integer) leftValue;
                        RubyBignum rightValue_ = (RubyBignum) rightValue;
                        return this.root.lessEqual(leftValue_, rightValue_);
                    }
                    return this.next.acceptAndExecute(frame, leftValue, rightValue);
                }

                static LessEqualNodeFactory.LessEqualNodeGen.BaseNode_ create(FixnumNodesFactory.LessEqualNodeFactory.LessEqualNodeGen root) {
                    return new LessEqual3Node_(root);
                }

            }

            @GeneratedBy(value = FixnumNodes.LessEqualNode.class, methodName = "lessEqual(long, int)")
            private final static class LessEqual4Node_ extends LessEqualNodeFactory.LessEqualNodeGen.BaseNode_ {

                LessEqual4Node_(FixnumNodesFactory.LessEqualNodeFactory.LessEqualNodeGen root) {
                    super(root, 5);
                }

                public Object acceptAndExecute(Frame frame, Object leftValue, Object rightValue) {
                    if (leftValue instanceof Long && rightValue instanceof Integer) {
                        long leftValue_ = (Long) leftValue;
                        int rightValue_ = (Integer) rightValue;
                        return this.root.lessEqual(leftValue_, rightValue_);
                    }
                    return this.next.acceptAndExecute(frame, leftValue, rightValue);
                }

                static LessEqualNodeFactory.LessEqualNodeGen.BaseNode_ create(FixnumNodesFactory.LessEqualNodeFactory.LessEqualNodeGen root) {
                    return new LessEqual4Node_(root);
                }

            }

            @GeneratedBy(value = FixnumNodes.LessEqualNode.class, methodName = "lessEqual(long, long)")
            private final static class LessEqual5Node_ extends LessEqualNodeFactory.LessEqualNodeGen.BaseNode_ {

                LessEqual5Node_(FixnumNodesFactory.LessEqualNodeFactory.LessEqualNodeGen root) {
                    super(root, 6);
                }

                public Object acceptAndExecute(Frame frame, Object leftValue, Object rightValue) {
                    if (leftValue instanceof Long && rightValue instanceof Long) {
                        long leftValue_ = (Long) leftValue;
                        long rightValue_ = (Long) rightValue;
                        return this.root.lessEqual(leftValue_, rightValue_);
                    }
                    return this.next.acceptAndExecute(frame, leftValue, rightValue);
                }

                static LessEqualNodeFactory.LessEqualNodeGen.BaseNode_ create(FixnumNodesFactory.LessEqualNodeFactory.LessEqualNodeGen root) {
                    return new LessEqual5Node_(root);
                }

            }

            @GeneratedBy(value = FixnumNodes.LessEqualNode.class, methodName = "lessEqual(long, double)")
            private final static class LessEqual6Node_ extends LessEqualNodeFactory.LessEqualNodeGen.BaseNode_ {

                LessEqual6Node_(FixnumNodesFactory.LessEqualNodeFactory.LessEqualNodeGen root) {
                    super(root, 7);
                }

                public Object acceptAndExecute(Frame frame, Object leftValue, Object rightValue) {
                    if (leftValue instanceof Long && rightValue instanceof Double) {
                        long leftValue_ = (Long) leftValue;
                        double rightValue_ = (Double) rightValue;
                        return this.root.lessEqual(leftValue_, rightValue_);
                    }
                    return this.next.acceptAndExecute(frame, leftValue, rightValue);
                }

                static LessEqualNodeFactory.LessEqualNodeGen.BaseNode_ create(FixnumNodesFactory.LessEqualNodeFactory.LessEqualNodeGen root) {
                    return new LessEqual6Node_(root);
                }

            }

            @GeneratedBy(value = FixnumNodes.LessEqualNode.class, methodName = "lessEqual(long, RubyBignum)")
            private final static class LessEqual7Node_ extends LessEqualNodeFactory.LessEqualNodeGen.BaseNode_ {

                LessEqual7Node_(FixnumNodesFactory.LessEqualNodeFactory.LessEqualNodeGen root) {
                    super(root, 8);
                }

                public Object acceptAndExecute(Frame frame, Object leftValue, Object rightValue) {
                    if (leftValue instanceof Long && rightValue instanceof RubyBignum) {
                        long leftValue_ = (Long) leftValue;
                        RubyBignum rightValue_ = (RubyBignum) rightValue;
                        return this.root.lessEqual(leftValue_, rightValue_);
                    }
                    return this.next.acceptAndExecute(frame, leftValue, rightValue);
                }

                static LessEqualNodeFactory.LessEqualNodeGen.BaseNode_ create(FixnumNodesFactory.LessEqualNodeFactory.LessEqualNodeGen root) {
                    return new LessEqual7Node_(root);
                }

            }

        }

    }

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

    @GeneratedBy(FixnumNodes.GreaterEqualNode.class)
    public static final class GreaterEqualNodeFactory extends NodeFactoryBase<FixnumNodes.GreaterEqualNode> {

        private static GreaterEqualNodeFactory greaterEqualNodeFactoryInstance;

        private GreaterEqualNodeFactory() {
            // Declares two RubyNode child slots and a single constructor shape of context, source
            // section and child array, matching createNode and create below.
            super(FixnumNodes.GreaterEqualNode.class, new Class<?>[] { RubyNode.class, RubyNode.class }, new Class<?>[][] { { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        public FixnumNodes.GreaterEqualNode createNode(Object... arguments) {
            // Each argument may be null but must otherwise have the declared type; any other count
            // or type is rejected instead of being cast blindly.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily creates one shared factory. The check and assignment are not synchronized, so
         * concurrent first calls can each build an instance; since the factory holds no per-call
         * state, either result works.
         */
        public static NodeFactory<FixnumNodes.GreaterEqualNode> getInstance() {
            if (greaterEqualNodeFactoryInstance == null) {
                greaterEqualNodeFactoryInstance = new GreaterEqualNodeFactory();
            }
            return greaterEqualNodeFactoryInstance;
        }

        public static FixnumNodes.GreaterEqualNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new GreaterEqualNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(FixnumNodes.GreaterEqualNode.class)
        public static final class GreaterEqualNodeGen extends FixnumNodes.GreaterEqualNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            @Child private BaseNode_ specialization_;

            private GreaterEqualNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Missing or short argument arrays leave the child as null rather than failing
                // here; a null child then fails only when executeGeneric executes it.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every node starts uninitialized and specializes lazily on the first call, so
                // construction needs no knowledge of operand types.
                this.specialization_ = UninitializedNode_.create(this);
            }

            public Object execute(VirtualFrame frameValue) {
                return specialization_.executeGeneric((Frame) frameValue);
            }

            public NodeCost getCost() {
                // Reported cost follows the current head of the specialization chain, so it
                // changes as the node specializes or turns polymorphic.
                return specialization_.getNodeCost();
            }

            public SpecializationNode getSpecializationNode() {
                return (SpecializationNode) specialization_;
            }

            @Override
            public Node deepCopy() {
                // A plain deep copy would leave the copied specialization chain pointing at the
                // old root; updateRoot rebinds it to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(FixnumNodes.GreaterEqualNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {
            
                protected final GreaterEqualNodeGen root;
            
                BaseNode_(GreaterEqualNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }
            
                /**
                 * Returns the current children of the root on every call rather than a cached
                 * array, so replaced argument nodes are seen.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_, root.arguments1_ };
                }
            
                /**
                 * Picks the specialization for the first pair of operand values seen. The order of
                 * checks only matters between disjoint boxed types, so any Integer/Long left
                 * operand paired with an Integer, Long, Double or RubyBignum right operand maps to
                 * exactly one of eight nodes.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Integer) {
                        if (arguments1Value instanceof Integer) {
                            return GreaterEqual0Node_.create(root);
                        }
                        if (arguments1Value instanceof Long) {
                            return GreaterEqual1Node_.create(root);
                        }
                        if (arguments1Value instanceof Double) {
                            return GreaterEqual2Node_.create(root);
                        }
                        if (arguments1Value instanceof RubyBignum) {
                            return GreaterEqual3Node_.create(root);
                        }
                    }
                    if (arguments0Value instanceof Long) {
                        if (arguments1Value instanceof Integer) {
                            return GreaterEqual4Node_.create(root);
                        }
                        if (arguments1Value instanceof Long) {
                            return GreaterEqual5Node_.create(root);
                        }
                        if (arguments1Value instanceof Double) {
                            return GreaterEqual6Node_.create(root);
                        }
                        if (arguments1Value instanceof RubyBignum) {
                            return GreaterEqual7Node_.create(root);
                        }
                    }
                    // No pair above matched, so the caller gets no specialization node for these
                    // operand types; an Integer or Long left operand is required, and Double or
                    // RubyBignum on the left never matches here.
                    return null;
                }
            
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }
            
                /**
                 * Both operands are evaluated before dispatch, left first, so any side effects in
                 * the argument nodes happen in that order even when the chain then rewrites
                 * itself.
                 */
                public Object executeGeneric(Frame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = root.arguments1_.execute((VirtualFrame) frameValue);
                    return this.acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }
            }

            @GeneratedBy(FixnumNodes.GreaterEqualNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {
            
                UninitializedNode_(GreaterEqualNodeGen root) {
                    // Integer.MAX_VALUE puts the uninitialized node at the far end of the chain,
                    // so every specialized node, with indexes 1 to 8, is placed ahead of it.
                    super(root, Integer.MAX_VALUE);
                }
            
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The first execution reaches here and rewrites the chain from the actual
                    // operand values; later calls with the same types skip this path.
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }
            
                static BaseNode_ create(GreaterEqualNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(FixnumNodes.GreaterEqualNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {
            
                PolymorphicNode_(GreaterEqualNodeGen root) {
                    // Index 0 keeps the polymorphic node at the head of the chain, ahead of every
                    // specialization, once more than one operand type pair has been seen.
                    super(root, 0);
                }
            
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Merging goes through the base merge first and then polymorphicMerge, so
                    // adding a new type pair extends the existing chain instead of replacing the
                    // node already in use.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }
            
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The polymorphic head does no work itself; it only forwards to the first
                    // specialization in the chain.
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }
            
                static BaseNode_ create(GreaterEqualNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "greaterEqual(int, int)", value = FixnumNodes.GreaterEqualNode.class)
            private static final class GreaterEqual0Node_ extends BaseNode_ {
            
                GreaterEqual0Node_(GreaterEqualNodeGen root) {
                    super(root, 1);
                }
            
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Integer && arguments1Value instanceof Integer) {
                        int arguments0Value_ = (int) ((Integer) arguments0Value);
                        int arguments1Value_ = (int) ((Integer) arguments1Value);
                        // Unboxed int operands go straight to the primitive overload on the root
                        // node, avoiding boxing on the specialized path.
                        return root.greaterEqual(arguments0Value_, arguments1Value_);
                    } else {
                        // A type mismatch is not an error here; the values pass down the chain
                        // until a node accepts them or the uninitialized node specializes again.
                        return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                    }
                }
            
                static BaseNode_ create(GreaterEqualNodeGen root) {
                    return new GreaterEqual0Node_(root);
                }
            }

            @GeneratedBy(methodName = "greaterEqual(int, long)", value = FixnumNodes.GreaterEqualNode.class)
            private static final class GreaterEqual1Node_ extends BaseNode_ {
            
                GreaterEqual1Node_(GreaterEqualNodeGen root) {
                    super(root, 2);
                }
            
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Mixed int and long operands get their own node instead of widening the int
                    // here, so each operand order keeps its own overload.
                    if (arguments0Value instanceof Integer && arguments1Value instanceof Long) {
                        int arguments0Value_ = (int) ((Integer) arguments0Value);
                        long arguments1Value_ = (long) ((Long) arguments1Value);
                        return root.greaterEqual(arguments0Value_, arguments1Value_);
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                    }
                }
            
                static BaseNode_ create(GreaterEqualNodeGen root) {
                    return new GreaterEqual1Node_(root);
                }
            }

            @GeneratedBy(methodName = "greaterEqual(int, double)", value = FixnumNodes.GreaterEqualNode.class)
            private static final class GreaterEqual2Node_ extends BaseNode_ {
            
                GreaterEqual2Node_(GreaterEqualNodeGen root) {
                    super(root, 3);
                }
            
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Integer && arguments1Value instanceof Double) {
                        int arguments0Value_ = (int) ((Integer) arguments0Value);
                        double arguments1Value_ = (double) ((Double) arguments1Value);
                        return root.greaterEqual(arguments0Value_, arguments1Value_);
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                    }
                }
            
                static BaseNode_ create(GreaterEqualNodeGen root) {
                    return new GreaterEqual2Node_(root);
                }
            }

            @GeneratedBy(methodName = "greaterEqual(int, RubyBignum)", value = FixnumNodes.GreaterEqualNode.class)
            private static final class GreaterEqual3Node_ extends BaseNode_ {
            
                GreaterEqual3Node_(GreaterEqualNodeGen root) {
                    super(root, 4);
                }
            
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Integer && arguments1Value instanceof RubyBignum) {
                        int arguments0Value_ = (int) ((Integer) arguments0Value);
                        // The double cast is harmless: the instanceof test above already
                        // guarantees a RubyBignum.
                        RubyBignum arguments1Value_ = (RubyBignum) ((RubyBignum) arguments1Value);
                        return root.greaterEqual(arguments0Value_, arguments1Value_);
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                    }
                }
            
                static BaseNode_ create(GreaterEqualNodeGen root) {
                    return new GreaterEqual3Node_(root);
                }
            }

            @GeneratedBy(methodName = "greaterEqual(long, int)", value = FixnumNodes.GreaterEqualNode.class)
            private static final class GreaterEqual4Node_ extends BaseNode_ {
            
                GreaterEqual4Node_(GreaterEqualNodeGen root) {
                    super(root, 5);
                }
            
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long && arguments1Value instanceof Integer) {
                        long arguments0Value_ = (long) ((Long) arguments0Value);
                        int arguments1Value_ = (int) ((Integer) arguments1Value);
                        return root.greaterEqual(arguments0Value_, arguments1Value_);
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                    }
                }
            
                static BaseNode_ create(GreaterEqualNodeGen root) {
                    return new GreaterEqual4Node_(root);
                }
            }

            @GeneratedBy(methodName = "greaterEqual(long, long)", value = FixnumNodes.GreaterEqualNode.class)
            private static final class GreaterEqual5Node_ extends BaseNode_ {
            
                GreaterEqual5Node_(GreaterEqualNodeGen root) {
                    super(root, 6);
                }
            
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long && arguments1Value instanceof Long) {
                        long arguments0Value_ = (long) ((Long) arguments0Value);
                        long arguments1Value_ = (long) ((Long) arguments1Value);
                        return root.greaterEqual(arguments0Value_, arguments1Value_);
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                    }
                }
            
                static BaseNode_ create(GreaterEqualNodeGen root) {
                    return new GreaterEqual5Node_(root);
                }
            }

            @GeneratedBy(methodName = "greaterEqual(long, double)", value = FixnumNodes.GreaterEqualNode.class)
            private static final class GreaterEqual6Node_ extends BaseNode_ {
            
                GreaterEqual6Node_(GreaterEqualNodeGen root) {
                    super(root, 7);
                }
            
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long && arguments1Value instanceof Double) {
                        long arguments0Value_ = (long) ((Long) arguments0Value);
                        double arguments1Value_ = (double) ((Double) arguments1Value);
                        return root.greaterEqual(arguments0Value_, arguments1Value_);
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                    }
                }
            
                static BaseNode_ create(GreaterEqualNodeGen root) {
                    return new GreaterEqual6Node_(root);
                }
            }

            @GeneratedBy(methodName = "greaterEqual(long, RubyBignum)", value = FixnumNodes.GreaterEqualNode.class)
            private static final class GreaterEqual7Node_ extends BaseNode_ {
            
                GreaterEqual7Node_(GreaterEqualNodeGen root) {
                    super(root, 8);
                }
            
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long && arguments1Value instanceof RubyBignum) {
                        long arguments0Value_ = (long) ((Long) arguments0Value);
                        RubyBignum arguments1Value_ = (RubyBignum) ((RubyBignum) arguments1Value);
                        return root.greaterEqual(arguments0Value_, arguments1Value_);
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                    }
                }
            
                static BaseNode_ create(GreaterEqualNodeGen root) {
                    return new GreaterEqual7Node_(root);
                }
            }

        }
    }

    @GeneratedBy(FixnumNodes.GreaterNode.class)
    public static final class GreaterNodeFactory extends NodeFactoryBase<FixnumNodes.GreaterNode> {

        private static GreaterNodeFactory greaterNodeFactoryInstance = null;

        private GreaterNodeFactory() {
            // The second array lists one constructor signature: context, source section and the
            // child array. The first array gives the two child node types, receiver and operand.
            super(FixnumNodes.GreaterNode.class, new Class[] {RubyNode.class, RubyNode.class},
                    new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public FixnumNodes.GreaterNode createNode(Object... arguments) {
            // Accepts exactly three arguments: a context, a source section and a child array, in
            // that order. Any of them may be null, but a wrong type or count is refused.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<FixnumNodes.GreaterNode> getInstance() {
            // Builds the instance lazily on first request. Later calls return that same instance.
            if (greaterNodeFactoryInstance == null) {
                greaterNodeFactoryInstance = new GreaterNodeFactory();
            }
            return greaterNodeFactoryInstance;
        }

        public static FixnumNodes.GreaterNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new GreaterNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(FixnumNodes.GreaterNode.class)
        public static final class GreaterNodeGen extends FixnumNodes.GreaterNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private BaseNode_ specialization_;

            private GreaterNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A missing or short arguments array leaves the child as null rather than throwing
                // here. A call to execute then fails when it reaches this child.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Same rule for the right operand: it needs an array of length 2 or more,
                // otherwise it stays null.
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Each node starts uninitialized. It only commits to specializations after it sees
                // real values at run time.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // All work goes through the current head of the specialization chain. That head
                // may be replaced between calls.
                return specialization_.executeGeneric(frameValue);
            }

            public NodeCost getCost() {
                // The cost reported comes from the active specialization, so it changes as the
                // node rewrites itself.
                return specialization_.getNodeCost();
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copy's specialization chain still refers to the old root. updateRoot points
                // it at the copy, so the copy's specializations do not read the original's
                // children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(FixnumNodes.GreaterNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final GreaterNodeGen root;

                /**
                 * The index orders the specialization within the chain. Lower values come earlier.
                 */
                BaseNode_(GreaterNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Returns the children in the same order the specializations read them: receiver
                 * first, then operand.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {
                        root.arguments0_,
                        root.arguments1_
                    };
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // Both children run before any type test, left before right. A child with side
                    // effects therefore always runs once per call, whatever specialization is
                    // active.
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = root.arguments1_.execute((VirtualFrame) frameValue);
                    // The values are passed on already evaluated. Each specialization in the chain
                    // sees the same objects and never runs a child itself.
                    return acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * Picks the specialization for the first pair of values seen. The receiver's type
                 * is tested first and the operand's type second. For example, (Long 5, Double 2.5)
                 * skips the Integer block and yields Greater6Node_.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Integer) {
                        if (arguments1Value instanceof Integer) {
                            return Greater0Node_.create(root);
                        }
                        if (arguments1Value instanceof Long) {
                            return Greater1Node_.create(root);
                        }
                        if (arguments1Value instanceof Double) {
                            return Greater2Node_.create(root);
                        }
                        if (arguments1Value instanceof RubyBignum) {
                            return Greater3Node_.create(root);
                        }
                    }
                    if (arguments0Value instanceof Long) {
                        if (arguments1Value instanceof Integer) {
                            return Greater4Node_.create(root);
                        }
                        if (arguments1Value instanceof Long) {
                            return Greater5Node_.create(root);
                        }
                        if (arguments1Value instanceof Double) {
                            return Greater6Node_.create(root);
                        }
                        if (arguments1Value instanceof RubyBignum) {
                            return Greater7Node_.create(root);
                        }
                    }
                    // Only int and long receivers lead to a specialization, and for an int or long
                    // receiver only an Integer, Long, Double or RubyBignum operand does. Any other
                    // pair falls through to null, so no specialization is chosen for it.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

            }

            @GeneratedBy(FixnumNodes.GreaterNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {
                UninitializedNode_(GreaterNodeGen root) {
                    // Uses Integer.MAX_VALUE as its index, higher than every concrete
                    // specialization (1 to 8) and the polymorphic head (0).
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Called only while no specialization fits yet. It hands the already evaluated
                    // operands to the rewrite logic, so neither child runs a second time.
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GreaterNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(FixnumNodes.GreaterNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {
                PolymorphicNode_(GreaterNodeGen root) {
                    // Index 0 places the polymorphic head ahead of the concrete specializations,
                    // whose indices run from 1 to 8.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Lets the base merge try the new specialization against this chain first,
                    // then folds the result into the polymorphic chain. Once this node is in
                    // place, later unseen type pairs extend the chain and do not replace it.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // This head holds no type check of its own. Every call goes to the first
                    // specialization in the chain, and each specialization passes on to its next
                    // link when its types do not match.
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GreaterNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName="greater(int, int)", value=FixnumNodes.GreaterNode.class)
            private static final class Greater0Node_ extends BaseNode_ {
                Greater0Node_(GreaterNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Checks both types again on every call, because the chain may be polymorphic
                    // and hold values of other types.
                    if (arguments0Value instanceof Integer) {
                        if (arguments1Value instanceof Integer) {
                            int arguments0Value_ = ((Integer) arguments0Value).intValue();
                            int arguments1Value_ = ((Integer) arguments1Value).intValue();
                            return root.greater(arguments0Value_, arguments1Value_);
                        }
                    }
                    // On a type mismatch the unchanged values go to the next link. The last link
                    // is the uninitialized node, which can add a new specialization for this pair.
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GreaterNodeGen root) {
                    return new Greater0Node_(root);
                }
            }

            @GeneratedBy(methodName="greater(int, long)", value=FixnumNodes.GreaterNode.class)
            private static final class Greater1Node_ extends BaseNode_ {
                Greater1Node_(GreaterNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Integer) {
                        if (arguments1Value instanceof Long) {
                            int arguments0Value_ = ((Integer) arguments0Value).intValue();
                            long arguments1Value_ = ((Long) arguments1Value).longValue();
                            // The int receiver and long operand go to the (int, long) overload.
                            // Any widening to compare them happens inside greater.
                            return root.greater(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GreaterNodeGen root) {
                    return new Greater1Node_(root);
                }
            }

            @GeneratedBy(methodName="greater(int, double)", value=FixnumNodes.GreaterNode.class)
            private static final class Greater2Node_ extends BaseNode_ {
                Greater2Node_(GreaterNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Integer) {
                        if (arguments1Value instanceof Double) {
                            int arguments0Value_ = ((Integer) arguments0Value).intValue();
                            double arguments1Value_ = ((Double) arguments1Value).doubleValue();
                            return root.greater(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GreaterNodeGen root) {
                    return new Greater2Node_(root);
                }
            }

            @GeneratedBy(methodName="greater(int, RubyBignum)", value=FixnumNodes.GreaterNode.class)
            private static final class Greater3Node_ extends BaseNode_ {
                Greater3Node_(GreaterNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Integer) {
                        if (arguments1Value instanceof RubyBignum) {
                            int arguments0Value_ = ((Integer) arguments0Value).intValue();
                            RubyBignum arguments1Value_ = ((RubyBignum) arguments1Value);
                            // The RubyBignum operand is passed as the same object, not unboxed.
                            return root.greater(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GreaterNodeGen root) {
                    return new Greater3Node_(root);
                }
            }

            @GeneratedBy(methodName="greater(long, int)", value=FixnumNodes.GreaterNode.class)
            private static final class Greater4Node_ extends BaseNode_ {
                Greater4Node_(GreaterNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long) {
                        if (arguments1Value instanceof Integer) {
                            long arguments0Value_ = ((Long) arguments0Value).longValue();
                            int arguments1Value_ = ((Integer) arguments1Value).intValue();
                            return root.greater(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GreaterNodeGen root) {
                    return new Greater4Node_(root);
                }
            }

            @GeneratedBy(methodName="greater(long, long)", value=FixnumNodes.GreaterNode.class)
            private static final class Greater5Node_ extends BaseNode_ {
                Greater5Node_(GreaterNodeGen root) {
                    super(root, 6);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long) {
                        if (arguments1Value instanceof Long) {
                            long arguments0Value_ = ((Long) arguments0Value).longValue();
                            long arguments1Value_ = ((Long) arguments1Value).longValue();
                            return root.greater(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GreaterNodeGen root) {
                    return new Greater5Node_(root);
                }
            }

            @GeneratedBy(methodName="greater(long, double)", value=FixnumNodes.GreaterNode.class)
            private static final class Greater6Node_ extends BaseNode_ {
                Greater6Node_(GreaterNodeGen root) {
                    super(root, 7);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long) {
                        if (arguments1Value instanceof Double) {
                            long arguments0Value_ = ((Long) arguments0Value).longValue();
                            double arguments1Value_ = ((Double) arguments1Value).doubleValue();
                            return root.greater(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GreaterNodeGen root) {
                    return new Greater6Node_(root);
                }
            }

            @GeneratedBy(methodName="greater(long, RubyBignum)", value=FixnumNodes.GreaterNode.class)
            private static final class Greater7Node_ extends BaseNode_ {
                Greater7Node_(GreaterNodeGen root) {
                    super(root, 8);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long) {
                        if (arguments1Value instanceof RubyBignum) {
                            long arguments0Value_ = ((Long) arguments0Value).longValue();
                            RubyBignum arguments1Value_ = ((RubyBignum) arguments1Value);
                            // The long receiver is compared against the RubyBignum operand as it
                            // stands.
                            return root.greater(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GreaterNodeGen root) {
                    return new Greater7Node_(root);
                }
            }

        }

    }

    @GeneratedBy(FixnumNodes.ComplementNode.class)
    public static final class ComplementNodeFactory extends NodeFactoryBase<FixnumNodes.ComplementNode> {

        private static ComplementNodeFactory complementNodeFactoryInstance = null;

        private ComplementNodeFactory() {
            // Declares one child, the receiver, together with the same constructor signature as
            // GreaterNodeFactory.
            super(FixnumNodes.ComplementNode.class, new Class[] {RubyNode.class},
                    new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public FixnumNodes.ComplementNode createNode(Object... arguments) {
            // Uses the same three-argument signature check as the GreaterNode factory.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<FixnumNodes.ComplementNode> getInstance() {
            // Builds the instance lazily on first request and reuses it after that.
            if (complementNodeFactoryInstance == null) {
                complementNodeFactoryInstance = new ComplementNodeFactory();
            }
            return complementNodeFactoryInstance;
        }

        public static FixnumNodes.ComplementNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ComplementNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(FixnumNodes.ComplementNode.class)
        public static final class ComplementNodeGen extends FixnumNodes.ComplementNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            private ComplementNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // The single operand is taken from index 0. Any further elements of the array are
                // ignored.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Goes through the current head of the specialization chain, which may be replaced
                // as new receiver types appear.
                return specialization_.executeGeneric(frameValue);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Re-points the copied chain at this copy's root, for the same reason as in
                // GreaterNodeGen.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(FixnumNodes.ComplementNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final ComplementNodeGen root;

                BaseNode_(ComplementNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {
                        root.arguments0_
                    };
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof Integer) {
                        // The Integer test comes before the Long test. An Integer input always
                        // gets Complement0Node_, and the two tests never overlap.
                        return Complement0Node_.create(root);
                    }
                    if (arguments0Value instanceof Long) {
                        return Complement1Node_.create(root);
                    }
                    // Only Integer and Long receivers get a specialization. Any other value gives
                    // null and no specialization.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

            }

            @GeneratedBy(FixnumNodes.ComplementNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {
                UninitializedNode_(ComplementNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(ComplementNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(FixnumNodes.ComplementNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {
                PolymorphicNode_(ComplementNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return next.acceptAndExecute(frameValue, arguments0Value);
                }

                static BaseNode_ create(ComplementNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName="complement(int)", value=FixnumNodes.ComplementNode.class)
            private static final class Complement0Node_ extends BaseNode_ {
                Complement0Node_(ComplementNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // Unboxes the Integer so that the int overload of complement is the one
                    // called.
                    if (arguments0Value instanceof Integer) {
                        int arguments0Value_ = ((Integer) arguments0Value).intValue();
                        return root.complement(arguments0Value_);
                    }
                    // A value that is not an Integer goes on down the chain unchanged.
                    return next.acceptAndExecute(frameValue, arguments0Value);
                }

                static BaseNode_ create(ComplementNodeGen root) {
                    return new Complement0Node_(root);
                }
            }

            @GeneratedBy(methodName="complement(long)", value=FixnumNodes.ComplementNode.class)
            private static final class Complement1Node_ extends BaseNode_ {
                Complement1Node_(ComplementNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // Unboxes the Long so that the long overload of complement is the one called.
                    if (arguments0Value instanceof Long) {
                        long arguments0Value_ = ((Long) arguments0Value).longValue();
                        return root.complement(arguments0Value_);
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value);
                }

                static BaseNode_ create(ComplementNodeGen root) {
                    return new Complement1Node_(root);
                }
            }

        }

    }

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

    @GeneratedBy(FixnumNodes.LeftShiftNode.class)
    public static final class LeftShiftNodeFactory extends NodeFactoryBase<FixnumNodes.LeftShiftNode> {

        private static LeftShiftNodeFactory leftShiftNodeFactoryInstance;

        private LeftShiftNodeFactory() {
            super(FixnumNodes.LeftShiftNode.class, new Class<?>[]{RubyNode.class, RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public FixnumNodes.LeftShiftNode createNode(Object... arguments) {
            // Accepts exactly three arguments; each may be null, but a non-null value of the wrong
            // type is rejected rather than cast.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<FixnumNodes.LeftShiftNode> getInstance() {
            // Lazy creation without synchronization: two threads may each build an instance, which
            // is harmless only because the factory holds no state of its own.
            if (leftShiftNodeFactoryInstance == null) {
                leftShiftNodeFactoryInstance = new LeftShiftNodeFactory();
            }
            return leftShiftNodeFactoryInstance;
        }

        public static FixnumNodes.LeftShiftNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new LeftShiftNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(FixnumNodes.LeftShiftNode.class)
        public static final class LeftShiftNodeGen extends FixnumNodes.LeftShiftNode implements SpecializedNode {

            @Child private BaseNode_ specialization_;
            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            private LeftShiftNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Missing or short argument arrays leave the child null; executeGeneric would then
                // fail when it executes that child, so callers that use execute must supply both.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every node starts uninitialized and picks a specialization from the first values
                // it sees.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.executeGeneric(frameValue);
            }

            @Override
            public Object executeLeftShift(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                return specialization_.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After copying, the specialization chain must point at the copy as its root,
                // otherwise the copied chain would keep executing the original node's children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(FixnumNodes.LeftShiftNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final LeftShiftNodeGen root;

                /**
                 * The index orders specializations in the chain; lower numbers are checked first
                 * when several are active.
                 */
                BaseNode_(LeftShiftNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // Both operands are evaluated left to right before any specialization is
                    // chosen, so side effects of the receiver always happen first.
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = root.arguments1_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Integer) {
                        int arguments0Value_ = (Integer) arguments0Value;
                        if (arguments1Value instanceof Integer) {
                            int arguments1Value_ = (Integer) arguments1Value;
                            // The int/int path is tried in widening order: stay in int, then widen
                            // to long, then overflow, then the negative-shift case, so the
                            // narrowest result type wins for a given pair of values.
                            if (FixnumNodes.LeftShiftNode.isPositive(arguments1Value_) && FixnumNodes.LeftShiftNode.canShiftIntoInt(arguments0Value_, arguments1Value_)) {
                                // Replacing the specialization changes the tree, so compiled code
                                // that assumed the old node is invalidated before the new node is
                                // installed.
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return LeftShift0Node_.create(root);
                            }
                        }
                        // A long shift count is only specialized for an int receiver whose result
                        // still fits in an int; a long count with a long receiver, or a long count
                        // too large for int, is left to the fallback.
                        if (arguments1Value instanceof Long) {
                            long arguments1Value_ = (Long) arguments1Value;
                            if (FixnumNodes.LeftShiftNode.isPositive(arguments1Value_) && FixnumNodes.LeftShiftNode.canShiftIntoInt(arguments0Value_, arguments1Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return LeftShift1Node_.create(root);
                            }
                        }
                        // Reached after the int-into-int check failed for an int count, so this
                        // tries the wider result types for the same pair.
                        if (arguments1Value instanceof Integer) {
                            int arguments1Value_ = (Integer) arguments1Value;
                            if (FixnumNodes.LeftShiftNode.isPositive(arguments1Value_) && FixnumNodes.LeftShiftNode.canShiftIntoLong(arguments0Value_, arguments1Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return LeftShiftToLong0Node_.create(root);
                            }
                            // Once the count is non-negative but the result fits neither int nor
                            // long, the overflow variant handles it.
                            if (FixnumNodes.LeftShiftNode.isPositive(arguments1Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return LeftShiftWithOverflow0Node_.create(root);
                            }
                            // Negative counts are routed to a separate specialization; isPositive
                            // and isStrictlyNegative together cover every int count.
                            if (FixnumNodes.LeftShiftNode.isStrictlyNegative(arguments1Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return LeftShiftNeg0Node_.create(root);
                            }
                        }
                    }
                    if (arguments0Value instanceof Long) {
                        long arguments0Value_ = (Long) arguments0Value;
                        if (arguments1Value instanceof Integer) {
                            int arguments1Value_ = (Integer) arguments1Value;
                            if (FixnumNodes.LeftShiftNode.isPositive(arguments1Value_) && FixnumNodes.LeftShiftNode.canShiftIntoLong(arguments0Value_, arguments1Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return LeftShiftToLong1Node_.create(root);
                            }
                            if (FixnumNodes.LeftShiftNode.isPositive(arguments1Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return LeftShiftWithOverflow1Node_.create(root);
                            }
                            if (FixnumNodes.LeftShiftNode.isStrictlyNegative(arguments1Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return LeftShiftNeg1Node_.create(root);
                            }
                        }
                    }
                    // The fallback is chosen when the shift count is not an int; an int count that
                    // matched no guard above yields null here.
                    if (!(root.isInteger(arguments1Value))) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        return LeftShiftFallbackNode_.create(root);
                    }
                    // Null means no specialization accepts these values; for example an int count
                    // of zero with a long receiver reaches here only if none of its guards hold,
                    // so callers must handle a null result.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

            }

            @GeneratedBy(FixnumNodes.LeftShiftNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(LeftShiftNodeGen root) {
                    // The largest index keeps the uninitialized node at the end of the chain,
                    // where it catches values no active specialization accepts.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LeftShiftNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(FixnumNodes.LeftShiftNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(LeftShiftNodeGen root) {
                    // Index zero puts the polymorphic node at the head of the chain, ahead of all
                    // specializations.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Merging here keeps the already active specializations and adds the new one,
                    // instead of replacing the chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The polymorphic node computes nothing itself and always defers to the chain
                    // behind it.
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LeftShiftNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "leftShift(int, int)", value = FixnumNodes.LeftShiftNode.class)
            private static final class LeftShift0Node_ extends BaseNode_ {

                LeftShift0Node_(LeftShiftNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Integer) {
                        int arguments0Value_ = (Integer) arguments0Value;
                        if (arguments1Value instanceof Integer) {
                            int arguments1Value_ = (Integer) arguments1Value;
                            // The guard is checked again on every call because the values can
                            // change between executions; a failing guard passes the values on down
                            // the chain.
                            if (FixnumNodes.LeftShiftNode.isPositive(arguments1Value_) && FixnumNodes.LeftShiftNode.canShiftIntoInt(arguments0Value_, arguments1Value_)) {
                                return root.leftShift(arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LeftShiftNodeGen root) {
                    return new LeftShift0Node_(root);
                }

            }

            @GeneratedBy(methodName = "leftShift(int, long)", value = FixnumNodes.LeftShiftNode.class)
            private static final class LeftShift1Node_ extends BaseNode_ {

                LeftShift1Node_(LeftShiftNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Integer) {
                        int arguments0Value_ = (Integer) arguments0Value;
                        if (arguments1Value instanceof Long) {
                            long arguments1Value_ = (Long) arguments1Value;
                            // Same guard as at creation time: the long count must be non-negative
                            // and the result must still fit in an int.
                            if (FixnumNodes.LeftShiftNode.isPositive(arguments1Value_) && FixnumNodes.LeftShiftNode.canShiftIntoInt(arguments0Value_, arguments1Value_)) {
                                return root.leftShift(arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LeftShiftNodeGen root) {
                    return new LeftShift1Node_(root);
                }

            }

            @GeneratedBy(methodName = "leftShiftToLong(int, int)", value = FixnumNodes.LeftShiftNode.class)
            private static final class LeftShiftToLong0Node_ extends BaseNode_ {

                LeftShiftToLong0Node_(LeftShiftNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Integer) {
                        int arguments0Value_ = (Integer) arguments0Value;
                        if (arguments1Value instanceof Integer) {
                            int arguments1Value_ = (Integer) arguments1Value;
                            if (FixnumNodes.LeftShiftNode.isPositive(arguments1Value_) && FixnumNodes.LeftShiftNode.canShiftIntoLong(arguments0Value_, arguments1Value_)) {
                                return root.leftShiftToLong(arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LeftShiftNodeGen root) {
                    return new LeftShiftToLong0Node_(root);
                }

            }

            @GeneratedBy(methodName = "leftShiftWithOverflow(int, int)", value = FixnumNodes.LeftShiftNode.class)
            private static final class LeftShiftWithOverflow0Node_ extends BaseNode_ {

                LeftShiftWithOverflow0Node_(LeftShiftNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Integer) {
                        int arguments0Value_ = (Integer) arguments0Value;
                        if (arguments1Value instanceof Integer) {
                            int arguments1Value_ = (Integer) arguments1Value;
                            // Only the sign of the count is checked here, so this node accepts
                            // int/int pairs that the narrower specializations before it in the
                            // chain did not take.
                            if (FixnumNodes.LeftShiftNode.isPositive(arguments1Value_)) {
                                return root.leftShiftWithOverflow(arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LeftShiftNodeGen root) {
                    return new LeftShiftWithOverflow0Node_(root);
                }

            }

            @GeneratedBy(methodName = "leftShiftNeg(int, int)", value = FixnumNodes.LeftShiftNode.class)
            private static final class LeftShiftNeg0Node_ extends BaseNode_ {

                LeftShiftNeg0Node_(LeftShiftNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Integer) {
                        int arguments0Value_ = (Integer) arguments0Value;
                        if (arguments1Value instanceof Integer) {
                            int arguments1Value_ = (Integer) arguments1Value;
                            // A count of zero is not strictly negative, so zero never reaches this
                            // node.
                            if (FixnumNodes.LeftShiftNode.isStrictlyNegative(arguments1Value_)) {
                                return root.leftShiftNeg(arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LeftShiftNodeGen root) {
                    return new LeftShiftNeg0Node_(root);
                }

            }

            @GeneratedBy(methodName = "leftShiftToLong(long, int)", value = FixnumNodes.LeftShiftNode.class)
            private static final class LeftShiftToLong1Node_ extends BaseNode_ {

                LeftShiftToLong1Node_(LeftShiftNodeGen root) {
                    super(root, 6);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long) {
                        long arguments0Value_ = (Long) arguments0Value;
                        if (arguments1Value instanceof Integer) {
                            int arguments1Value_ = (Integer) arguments1Value;
                            if (FixnumNodes.LeftShiftNode.isPositive(arguments1Value_) && FixnumNodes.LeftShiftNode.canShiftIntoLong(arguments0Value_, arguments1Value_)) {
                                return root.leftShiftToLong(arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LeftShiftNodeGen root) {
                    return new LeftShiftToLong1Node_(root);
                }

            }

            @GeneratedBy(methodName = "leftShiftWithOverflow(long, int)", value = FixnumNodes.LeftShiftNode.class)
            private static final class LeftShiftWithOverflow1Node_ extends BaseNode_ {

                LeftShiftWithOverflow1Node_(LeftShiftNodeGen root) {
                    super(root, 7);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long) {
                        long arguments0Value_ = (Long) arguments0Value;
                        if (arguments1Value instanceof Integer) {
                            int arguments1Value_ = (Integer) arguments1Value;
                            // Accepts any non-negative int count for a long receiver; the narrower
                            // long result is tried first by the node with index 6.
                            if (FixnumNodes.LeftShiftNode.isPositive(arguments1Value_)) {
                                return root.leftShiftWithOverflow(arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LeftShiftNodeGen root) {
                    return new LeftShiftWithOverflow1Node_(root);
                }

            }

            @GeneratedBy(methodName = "leftShiftNeg(long, int)", value = FixnumNodes.LeftShiftNode.class)
            private static final class LeftShiftNeg1Node_ extends BaseNode_ {

                LeftShiftNeg1Node_(LeftShiftNodeGen root) {
                    super(root, 8);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long) {
                        long arguments0Value_ = (Long) arguments0Value;
                        if (arguments1Value instanceof Integer) {
                            int arguments1Value_ = (Integer) arguments1Value;
                            if (FixnumNodes.LeftShiftNode.isStrictlyNegative(arguments1Value_)) {
                                return root.leftShiftNeg(arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LeftShiftNodeGen root) {
                    return new LeftShiftNeg1Node_(root);
                }

            }

            @GeneratedBy(methodName = "leftShiftFallback(VirtualFrame, Object, Object)", value = FixnumNodes.LeftShiftNode.class)
            private static final class LeftShiftFallbackNode_ extends BaseNode_ {

                LeftShiftFallbackNode_(LeftShiftNodeGen root) {
                    super(root, 9);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The guard is the same one used at creation, so an int count arriving later
                    // is passed down the chain instead of taking the generic path.
                    if (!(root.isInteger(arguments1Value))) {
                        // The frame is cast to VirtualFrame because the generic path needs it;
                        // this node is only reached through execution with a virtual frame.
                        return root.leftShiftFallback((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LeftShiftNodeGen root) {
                    return new LeftShiftFallbackNode_(root);
                }

            }

        }

    }

    @GeneratedBy(FixnumNodes.RightShiftNode.class)
    public static final class RightShiftNodeFactory extends NodeFactoryBase<FixnumNodes.RightShiftNode> {

        /**
         * Shared factory instance for this node type.
         */
        private static RightShiftNodeFactory rightShiftNodeFactoryInstance;

        private RightShiftNodeFactory() {
            super(FixnumNodes.RightShiftNode.class, new Class[] { RubyNode.class, RubyNode.class }, new Class[][] { new Class[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        public FixnumNodes.RightShiftNode createNode(Object... arguments) {
            // Exactly three arguments are accepted. Each may be null or of the expected type, and
            // a null value is passed on unchecked to create.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext)arguments[0], (SourceSection)arguments[1], (RubyNode[])arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<FixnumNodes.RightShiftNode> getInstance() {
            // Lazy creation with no synchronization, so concurrent first calls may each build an
            // instance. Every instance is built the same way.
            if (rightShiftNodeFactoryInstance == null) {
                rightShiftNodeFactoryInstance = new RightShiftNodeFactory();
            }
            return rightShiftNodeFactoryInstance;
        }

        public static FixnumNodes.RightShiftNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new RightShiftNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(FixnumNodes.RightShiftNode.class)
        public static final class RightShiftNodeGen extends FixnumNodes.RightShiftNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private BaseNode_ specialization_;

            private RightShiftNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A missing or short array leaves the child null; execute would then fail when
                // executeGeneric dereferences it.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every node starts uninitialized and specializes on its first execution from the
                // types seen.
                this.specialization_ = UninitializedNode_.create(this);
            }

            public Object execute(VirtualFrame frameValue) {
                return specialization_.executeGeneric(frameValue);
            }

            /**
             * Entry for callers that have already evaluated both operands; it skips child
             * evaluation and goes straight into the specialization chain.
             */
            protected Object executeRightShift(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                return specialization_.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copy's specialization nodes still point at the old root until updateRoot
                // rebinds them to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(FixnumNodes.RightShiftNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final RightShiftNodeGen root;

                BaseNode_(RightShiftNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The children are listed in argument order, receiver first, as the
                    // specialization framework expects.
                    return new Node[] { root.arguments0_, root.arguments1_ };
                }

                public Object executeGeneric(Frame frameValue) {
                    // The receiver is evaluated before the shift count, which keeps Ruby's
                    // left-to-right order of side effects.
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue)
;
                    Object arguments1Value_ = root.arguments1_.execute((VirtualFrame) frameValue)
;
                    return acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Integer shift counts pick the int or long receiver case; any other receiver
                    // type falls through to the bignum and fallback checks below, and may end with
                    // null.
                    if (arguments1Value instanceof Integer) {
                        if (arguments0Value instanceof Integer) {
                            // Each new specialization rewrites the tree, so compiled code built on
                            // the old chain is invalidated before the switch.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return RightShift0Node_.create(root);
                        } else if (arguments0Value instanceof Long) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return RightShift1Node_.create(root);
                        }
                    }

                    if (arguments1Value instanceof RubyBignum) {
                        if (arguments0Value instanceof Integer) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return RightShift2Node_.create(root);
                        } else if (arguments0Value instanceof Long) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return RightShift3Node_.create(root);
                        }
                    }

                    // The fallback covers shift counts that are not int, long ones included. An int
                    // count with a receiver that is neither Integer nor Long gets no
                    // specialization here and returns null.
                    if (!root.isInteger(arguments1Value)) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        return RightShiftFallbackNode_.create(root);
                    }

                    // Null means no specialization accepts these argument types.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

            }

            @GeneratedBy(FixnumNodes.RightShiftNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(RightShiftNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node sorted after every real
                    // specialization, which use indices 1 to 5, so it stays the tail of the chain.
                    super(root, Integer.MAX_VALUE);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(RightShiftNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(FixnumNodes.RightShiftNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(RightShiftNodeGen root) {
                    // Index 0 puts the polymorphic node ahead of every specialization. It only
                    // forwards to the chain that follows it.
                    super(root, 0);
                }

                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Once more than one type combination has been seen, the chain is kept behind
                    // this node and new specializations are merged into it.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(RightShiftNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName="rightShift(VirtualFrame, int, int)", value=FixnumNodes.RightShiftNode.class)
            private static final class RightShift0Node_ extends BaseNode_ {

                RightShift0Node_(RightShiftNodeGen root) {
                    super(root, 1);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Integer && arguments1Value instanceof Integer) {
                        int arguments0Value_ = (Integer) arguments0Value;
                        int arguments1Value_ = (Integer) arguments1Value;
                        // The shift count is kept as an int and handed to the int, int overload on
                        // the parent.
                        return root.rightShift((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(RightShiftNodeGen root) {
                    return new RightShift0Node_(root);
                }
            }

            @GeneratedBy(methodName="rightShift(VirtualFrame, long, int)", value=FixnumNodes.RightShiftNode.class)
            private static final class RightShift1Node_ extends BaseNode_ {

                RightShift1Node_(RightShiftNodeGen root) {
                    super(root, 2);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long && arguments1Value instanceof Integer) {
                        long arguments0Value_ = (Long) arguments0Value;
                        int arguments1Value_ = (Integer) arguments1Value;
                        return root.rightShift((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(RightShiftNodeGen root) {
                    return new RightShift1Node_(root);
                }
            }

            @GeneratedBy(methodName="rightShift(int, RubyBignum)", value=FixnumNodes.RightShiftNode.class)
            private static final class RightShift2Node_ extends BaseNode_ {

                RightShift2Node_(RightShiftNodeGen root) {
                    super(root, 3);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Integer && arguments1Value instanceof RubyBignum) {
                        int arguments0Value_ = (Integer) arguments0Value;
                        RubyBignum arguments1Value_ = (RubyBignum) arguments1Value;
                        // A bignum shift count uses an overload that takes no frame.
                        return root.rightShift(arguments0Value_, arguments1Value_);
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(RightShiftNodeGen root) {
                    return new RightShift2Node_(root);
                }
            }

            @GeneratedBy(methodName="rightShift(long, RubyBignum)", value=FixnumNodes.RightShiftNode.class)
            private static final class RightShift3Node_ extends BaseNode_ {

                RightShift3Node_(RightShiftNodeGen root) {
                    super(root, 4);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long && arguments1Value instanceof RubyBignum) {
                        long arguments0Value_ = (Long) arguments0Value;
                        RubyBignum arguments1Value_ = (RubyBignum) arguments1Value;
                        return root.rightShift(arguments0Value_, arguments1Value_);
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(RightShiftNodeGen root) {
                    return new RightShift3Node_(root);
                }
            }

            @GeneratedBy(methodName="rightShiftFallback(VirtualFrame, Object, Object)", value=FixnumNodes.RightShiftNode.class)
            private static final class RightShiftFallbackNode_ extends BaseNode_ {

                RightShiftFallbackNode_(RightShiftNodeGen root) {
                    super(root, 5);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // This guard is the same as the one in createNext, so the fallback only takes
                    // values that could not have matched an int count case. Other values go on
                    // down the chain.
                    if (!root.isInteger(arguments1Value)) {
                        return root.rightShiftFallback((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(RightShiftNodeGen root) {
                    return new RightShiftFallbackNode_(root);
                }
            }
        }

    }
    @GeneratedBy(FixnumNodes.AbsNode.class)
    public static final class AbsNodeFactory extends NodeFactoryBase<FixnumNodes.AbsNode> {

        /**
         * Shared factory instance for the abs node type.
         */
        private static AbsNodeFactory absNodeFactoryInstance;

        private AbsNodeFactory() {
            // Abs has a single child node: the receiver.
            super(FixnumNodes.AbsNode.class, new Class[] { RubyNode.class }, new Class[][] { new Class[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        public FixnumNodes.AbsNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext)arguments[0], (SourceSection)arguments[1], (RubyNode[])arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<FixnumNodes.AbsNode> getInstance() {
            if (absNodeFactoryInstance == null) {
                absNodeFactoryInstance = new AbsNodeFactory();
            }
            return absNodeFactoryInstance;
        }

        public static FixnumNodes.AbsNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new AbsNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(FixnumNodes.AbsNode.class)
        public static final class AbsNodeGen extends FixnumNodes.AbsNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private BaseNode_ specialization_;

            private AbsNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first element is used. Any extra array entries are ignored.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            public Object execute(VirtualFrame frameValue) {
                return specialization_.executeGeneric(frameValue);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(FixnumNodes.AbsNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final AbsNodeGen root;

                BaseNode_(AbsNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_ };
                }

                public Object executeGeneric(Frame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue)
;
                    // Abs has no separate typed entry point, so values always come from evaluating
                    // the child.
                    return acceptAndExecute(frameValue, arguments0Value_);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // Unlike the right-shift case, these creations do not call
                    // transferToInterpreterAndInvalidate before returning the new node.
                    if (arguments0Value instanceof Integer) {
                        return Abs0Node_.create(root);
                    } else if (arguments0Value instanceof Long) {
                        return Abs1Node_.create(root);
                    }
                    // A receiver that is neither Integer nor Long matches no abs specialization,
                    // so null is returned.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

            }

            @GeneratedBy(FixnumNodes.AbsNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(AbsNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(AbsNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(FixnumNodes.AbsNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(AbsNodeGen root) {
                    super(root, 0);
                }

                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return next.acceptAndExecute(frameValue, arguments0Value);
                }

                static BaseNode_ create(AbsNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName="abs(int)", value=FixnumNodes.AbsNode.class)
            private static final class Abs0Node_ extends BaseNode_ {

                Abs0Node_(AbsNodeGen root) {
                    super(root, 1);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof Integer) {
                        int arguments0Value_ = (Integer) arguments0Value;
                        // The result comes back boxed as Object. How Integer.MIN_VALUE is handled
                        // is up to the parent abs(int).
                        return root.abs(arguments0Value_);
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(AbsNodeGen root) {
                    return new Abs0Node_(root);
                }
            }

            @GeneratedBy(methodName="abs(long)", value=FixnumNodes.AbsNode.class)
            private static final class Abs1Node_ extends BaseNode_ {

                Abs1Node_(AbsNodeGen root) {
                    super(root, 2);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof Long) {
                        long arguments0Value_ = (Long) arguments0Value;
                        // The result comes back boxed as Object. How Long.MIN_VALUE is handled is
                        // up to the parent abs(long).
                        return root.abs(arguments0Value_);
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(AbsNodeGen root) {
                    return new Abs1Node_(root);
                }
            }
        }

    }

    @GeneratedBy(FixnumNodes.BitLengthNode.class)
    public static final class BitLengthNodeFactory extends NodeFactoryBase<FixnumNodes.BitLengthNode> {

        private static BitLengthNodeFactory bitLengthNodeFactoryInstance;

        private BitLengthNodeFactory() {
            // Declares one RubyNode child and a single constructor shape of context, source
            // section and argument array.
            super(FixnumNodes.BitLengthNode.class, new Class[]{RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public FixnumNodes.BitLengthNode createNode(Object... arguments) {
            // Accepts exactly three arguments and allows null in each position; only the types are
            // checked, so a null context, source section or array reaches create unchanged.
            if ((arguments.length == 3 && ((arguments[0] == null || arguments[0] instanceof RubyContext)) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[]))) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<FixnumNodes.BitLengthNode> getInstance() {
            // Lazy creation without synchronization; two threads racing here may each build a
            // factory, and each gets a valid but different instance.
            if (bitLengthNodeFactoryInstance == null) {
                bitLengthNodeFactoryInstance = new BitLengthNodeFactory();
            }
            return bitLengthNodeFactoryInstance;
        }

        public static FixnumNodes.BitLengthNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new BitLengthNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(FixnumNodes.BitLengthNode.class)
        public static final class BitLengthNodeGen extends FixnumNodes.BitLengthNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            private BitLengthNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first element of arguments is used; a null or empty array leaves the
                // child null, and the first execute would then throw a NullPointerException.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Every node starts uninitialized, so the first execution picks the specialization
                // from the runtime type of the argument value.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.executeGeneric(frameValue);
            }

            /**
             * The reported cost follows the currently installed specialization, so it moves from
             * uninitialized to monomorphic to polymorphic as new types appear.
             */
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copy shares no specialization nodes with the original, and updateRoot points
                // them at the new root; without it, a copied node would dispatch into the old
                // tree.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(FixnumNodes.BitLengthNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final BitLengthNodeGen root;

                BaseNode_(BitLengthNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_};
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // The child is evaluated once, here, and the resulting value is passed down
                    // the whole chain, so each specialization only tests its type and never
                    // re-executes the child.
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_);
                }

                /**
                 * Decides the specialization for a newly seen value: Integer selects the int
                 * variant, Long the long variant. Any other type returns null, which leaves no
                 * specialization to install for that value.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof Integer) {
                        return BitLength0Node_.create(root);
                    }
                    if (arguments0Value instanceof Long) {
                        return BitLength1Node_.create(root);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

            }
            @GeneratedBy(FixnumNodes.BitLengthNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(BitLengthNodeGen root) {
                    // Integer.MAX_VALUE puts the uninitialized node last in the order, so it
                    // always stays at the tail of the chain and catches values no installed
                    // specialization accepts.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // Reaching this node means no earlier node took the value; uninitialized
                    // rewrites the chain for this value before it is executed.
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(BitLengthNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }
            @GeneratedBy(FixnumNodes.BitLengthNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(BitLengthNodeGen root) {
                    // Index 0 orders the polymorphic node ahead of the type-specific nodes, so it
                    // sits at the head of the chain and hands every value down.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Once a second type is seen, the new node is merged into the existing chain
                    // instead of replacing it, so an int and a long operand can both stay fast.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return next.acceptAndExecute(frameValue, arguments0Value);
                }

                static BaseNode_ create(BitLengthNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }
            @GeneratedBy(methodName = "bitLength(int)", value = FixnumNodes.BitLengthNode.class)
            private static final class BitLength0Node_ extends BaseNode_ {

                BitLength0Node_(BitLengthNodeGen root) {
                    // Index 1 orders the int variant before the long variant, which has index 2.
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // A non-Integer value is passed to the next node in the chain rather than
                    // rejected, so a type change triggers respecialization instead of a
                    // ClassCastException.
                    if ((arguments0Value instanceof Integer)) {
                        int arguments0Value_ = (int) ((Integer) arguments0Value);
                        return root.bitLength(arguments0Value_);
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(BitLengthNodeGen root) {
                    return new BitLength0Node_(root);
                }
            }
            @GeneratedBy(methodName = "bitLength(long)", value = FixnumNodes.BitLengthNode.class)
            private static final class BitLength1Node_ extends BaseNode_ {

                BitLength1Node_(BitLengthNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // The long variant passes anything but Long down the chain; an Integer that
                    // arrives here after respecialization is handled by the int node ahead of it
                    // or by the uninitialized tail.
                    if ((arguments0Value instanceof Long)) {
                        long arguments0Value_ = (long) ((Long) arguments0Value);
                        return root.bitLength(arguments0Value_);
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(BitLengthNodeGen root) {
                    return new BitLength1Node_(root);
                }
            }
        }

    }

    @GeneratedBy(FixnumNodes.FloorNode.class)
    public static final class FloorNodeFactory extends NodeFactoryBase<FixnumNodes.FloorNode> {

        private static FloorNodeFactory floorNodeFactoryInstance;

        private FloorNodeFactory() {
            super(FixnumNodes.FloorNode.class, new Class[]{RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public FixnumNodes.FloorNode createNode(Object... arguments) {
            if ((arguments.length == 3 && ((arguments[0] == null || arguments[0] instanceof RubyContext)) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[]))) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<FixnumNodes.FloorNode> getInstance() {
            if (floorNodeFactoryInstance == null) {
                floorNodeFactoryInstance = new FloorNodeFactory();
            }
            return floorNodeFactoryInstance;
        }

        public static FixnumNodes.FloorNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new FloorNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(FixnumNodes.FloorNode.class)
        public static final class FloorNodeGen extends FixnumNodes.FloorNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            private FloorNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // As for bit length, only the first argument node is kept; further elements of the
                // array are ignored.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.executeGeneric(frameValue);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(FixnumNodes.FloorNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final FloorNodeGen root;

                BaseNode_(FloorNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_};
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_);
                }

                /**
                 * Floor specializes only on int and long receivers; any other value gets no
                 * specialization from this method.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof Integer) {
                        return Floor0Node_.create(root);
                    }
                    if (arguments0Value instanceof Long) {
                        return Floor1Node_.create(root);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

            }
            @GeneratedBy(FixnumNodes.FloorNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(FloorNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(FloorNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }
            @GeneratedBy(FixnumNodes.FloorNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(FloorNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return next.acceptAndExecute(frameValue, arguments0Value);
                }

                static BaseNode_ create(FloorNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }
            @GeneratedBy(methodName = "floor(int)", value = FixnumNodes.FloorNode.class)
            private static final class Floor0Node_ extends BaseNode_ {

                Floor0Node_(FloorNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // A value of any other type goes to the next node, so mixed int and long
                    // receivers end up in the polymorphic chain.
                    if ((arguments0Value instanceof Integer)) {
                        int arguments0Value_ = (int) ((Integer) arguments0Value);
                        return root.floor(arguments0Value_);
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(FloorNodeGen root) {
                    return new Floor0Node_(root);
                }
            }
            @GeneratedBy(methodName = "floor(long)", value = FixnumNodes.FloorNode.class)
            private static final class Floor1Node_ extends BaseNode_ {

                Floor1Node_(FloorNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    if ((arguments0Value instanceof Long)) {
                        long arguments0Value_ = (long) ((Long) arguments0Value);
                        return root.floor(arguments0Value_);
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(FloorNodeGen root) {
                    return new Floor1Node_(root);
                }
            }
        }

    }

    @GeneratedBy(FixnumNodes.InspectNode.class)
    public static final class InspectNodeFactory extends NodeFactoryBase<FixnumNodes.InspectNode> {

        private static InspectNodeFactory inspectNodeFactoryInstance;

        private InspectNodeFactory() {
            super(FixnumNodes.InspectNode.class, new Class[]{RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public FixnumNodes.InspectNode createNode(Object... arguments) {
            if ((arguments.length == 3 && ((arguments[0] == null || arguments[0] instanceof RubyContext)) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[]))) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<FixnumNodes.InspectNode> getInstance() {
            if (inspectNodeFactoryInstance == null) {
                inspectNodeFactoryInstance = new InspectNodeFactory();
            }
            return inspectNodeFactoryInstance;
        }

        public static FixnumNodes.InspectNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new InspectNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(FixnumNodes.InspectNode.class)
        public static final class InspectNodeGen extends FixnumNodes.InspectNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            private InspectNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // The inspected value comes from the first argument node; a null or empty array
                // leaves the child null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.executeGeneric(frameValue);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(FixnumNodes.InspectNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final InspectNodeGen root;

                BaseNode_(InspectNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_};
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_);
                }

                /**
                 * Inspect specializes only on Integer and Long, matching the inspect(int) and
                 * inspect(long) overloads.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof Integer) {
                        return Inspect0Node_.create(root);
                    }
                    if (arguments0Value instanceof Long) {
                        return Inspect1Node_.create(root);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

            }
            @GeneratedBy(FixnumNodes.InspectNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(InspectNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(InspectNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }
            @GeneratedBy(FixnumNodes.InspectNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(InspectNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return next.acceptAndExecute(frameValue, arguments0Value);
                }

                static BaseNode_ create(InspectNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }
            @GeneratedBy(methodName = "inspect(int)", value = FixnumNodes.InspectNode.class)
            private static final class Inspect0Node_ extends BaseNode_ {

                Inspect0Node_(InspectNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // The unboxed int goes to the int overload; other types are passed down the
                    // chain unchanged.
                    if ((arguments0Value instanceof Integer)) {
                        int arguments0Value_ = (int) ((Integer) arguments0Value);
                        return root.inspect(arguments0Value_);
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(InspectNodeGen root) {
                    return new Inspect0Node_(root);
                }
            }
            @GeneratedBy(methodName = "inspect(long)", value = FixnumNodes.InspectNode.class)
            private static final class Inspect1Node_ extends BaseNode_ {

                Inspect1Node_(InspectNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    if ((arguments0Value instanceof Long)) {
                        long arguments0Value_ = (long) ((Long) arguments0Value);
                        return root.inspect(arguments0Value_);
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(InspectNodeGen root) {
                    return new Inspect1Node_(root);
                }
            }
        }

    }

    @GeneratedBy(FixnumNodes.SizeNode.class)
    public static final class SizeNodeFactory extends NodeFactoryBase<FixnumNodes.SizeNode> {

        private static SizeNodeFactory sizeNodeFactoryInstance;

        private SizeNodeFactory() {
            // The empty child list means size reads no operand, so no specialization chain is
            // built for this node.
            super(FixnumNodes.SizeNode.class, DSLMetadata.EMPTY_CLASS_ARRAY, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public FixnumNodes.SizeNode createNode(Object... arguments) {
            if ((arguments.length == 3 && ((arguments[0] == null || arguments[0] instanceof RubyContext)) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[]))) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<FixnumNodes.SizeNode> getInstance() {
            if (sizeNodeFactoryInstance == null) {
                sizeNodeFactoryInstance = new SizeNodeFactory();
            }
            return sizeNodeFactoryInstance;
        }

        public static FixnumNodes.SizeNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new SizeNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(FixnumNodes.SizeNode.class)
        public static final class SizeNodeGen extends FixnumNodes.SizeNode {

            private SizeNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                // The argument array is accepted for the shared constructor shape but discarded,
                // since size needs no operand.
                super(context, sourceSection);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Calls size directly with no type dispatch; the result does not depend on the
                // receiver's value.
                return size();
            }

            public NodeCost getCost() {
                // Always reports monomorphic, because this node has exactly one implementation and
                // never rewrites itself.
                return NodeCost.MONOMORPHIC;
            }

            protected UnsupportedSpecializationException unsupported() {
                // Builds the exception with empty node and value arrays, since size has no
                // children or operands to report.
                return new UnsupportedSpecializationException(this, new Node[0], new Object[0]);
            }
        }

    }

    @GeneratedBy(FixnumNodes.ToFNode.class)
    public static final class ToFNodeFactory extends NodeFactoryBase<FixnumNodes.ToFNode> {

        private static ToFNodeFactory toFNodeFactoryInstance;

        private ToFNodeFactory() {
            // Declares one RubyNode child for the receiver and a single constructor shape of
            // (RubyContext, SourceSection, RubyNode[]), which createNode checks against.
            super(FixnumNodes.ToFNode.class, new Class[] {RubyNode.class},
                    new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public FixnumNodes.ToFNode createNode(Object... arguments) {
            // Reflective creation entry point. It accepts exactly three arguments of the declared
            // types, with null allowed for each, and rejects anything else with
            // IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext)
                    && (arguments[1] == null || arguments[1] instanceof SourceSection)
                    && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Lazy singleton. The null check is not synchronized, so concurrent first calls may each
         * build an instance; the factory holds no per-call state.
         */
        public static NodeFactory<FixnumNodes.ToFNode> getInstance() {
            if (toFNodeFactoryInstance == null) {
                toFNodeFactoryInstance = new ToFNodeFactory();
            }
            return toFNodeFactoryInstance;
        }

        public static FixnumNodes.ToFNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ToFNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(FixnumNodes.ToFNode.class)
        public static final class ToFNodeGen extends FixnumNodes.ToFNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private BaseNode_ specialization_;

            private ToFNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or empty array leaves the child null, and executeGeneric would then throw
                // NullPointerException on the first execute.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.executeGeneric(frameValue);
            }

            /**
             * Reports the cost of the current chain head, so the value changes as the node
             * specializes.
             */
            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // After copying, the specialization chain must be pointed back at the copy.
                // Otherwise its nodes would keep referring to the original root.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(FixnumNodes.ToFNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final ToFNodeGen root;

                BaseNode_(ToFNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Exposes the argument children to the specialization framework, in the same order
                 * as the child classes declared in the factory constructor.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {this.root.arguments0_};
                }

                /**
                 * Maps the runtime type of the receiver value to a specialization: Integer selects
                 * toF(int) and Long selects toF(long). Any other type returns null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof Integer) {

                        return ToF0Node_.create(root);

                    }

                    if (arguments0Value instanceof Long) {

                        return ToF1Node_.create(root);

                    }

                    // A null result means no specialization in this node accepts the value.
                    return null;

                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // Evaluates the receiver child first and then dispatches on its value through
                    // the current chain head.
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);

                    return this.acceptAndExecute(frameValue, arguments0Value_);
                }

            }

            @GeneratedBy(FixnumNodes.ToFNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ToFNodeGen root) {
                    // Integer.MAX_VALUE places the uninitialized node after every real
                    // specialization (indexes 1 and 2), so it stays last in the chain and runs
                    // only when no installed node accepts the value.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return this.uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(ToFNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(FixnumNodes.ToFNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ToFNodeGen root) {
                    // Index 0 puts the polymorphic node at the head of the chain once more than
                    // one specialization has been installed.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Merges the new node into the chain behind this head, then applies the
                    // polymorphic merge step to the result.
                    return super.polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // Does no type check of its own and passes every call down to the first
                    // specialization in the chain.
                    return super.next.acceptAndExecute(frameValue, arguments0Value);
                }

                static BaseNode_ create(ToFNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "toF(int)", value = FixnumNodes.ToFNode.class)
            private static final class ToF0Node_ extends BaseNode_ {

                ToF0Node_(ToFNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // Only a boxed Integer takes this path. Anything else falls through to the
                    // next node, so a Long reaches ToF1Node_ or the uninitialized node.
                    if (arguments0Value instanceof Integer) {
                        int arguments0Value_ = (int) arguments0Value;

                        return root.toF(arguments0Value_);

                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value);
                }

                static BaseNode_ create(ToFNodeGen root) {
                    return new ToF0Node_(root);
                }

            }

            @GeneratedBy(methodName = "toF(long)", value = FixnumNodes.ToFNode.class)
            private static final class ToF1Node_ extends BaseNode_ {

                ToF1Node_(ToFNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof Long) {
                        long arguments0Value_ = (long) arguments0Value;

                        return root.toF(arguments0Value_);

                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value);
                }

                static BaseNode_ create(ToFNodeGen root) {
                    return new ToF1Node_(root);
                }

            }

        }

    }

    @GeneratedBy(FixnumNodes.ToSNode.class)
    public static final class ToSNodeFactory extends NodeFactoryBase<FixnumNodes.ToSNode> {

        private static ToSNodeFactory toSNodeFactoryInstance;

        private ToSNodeFactory() {
            // Two RubyNode children: the receiver and the optional radix argument.
            super(FixnumNodes.ToSNode.class, new Class[] {RubyNode.class, RubyNode.class},
                    new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public FixnumNodes.ToSNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext)
                    && (arguments[1] == null || arguments[1] instanceof SourceSection)
                    && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<FixnumNodes.ToSNode> getInstance() {
            if (toSNodeFactoryInstance == null) {
                toSNodeFactoryInstance = new ToSNodeFactory();
            }
            return toSNodeFactoryInstance;
        }

        public static FixnumNodes.ToSNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ToSNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(FixnumNodes.ToSNode.class)
        public static final class ToSNodeGen extends FixnumNodes.ToSNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private BaseNode_ specialization_;

            private ToSNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Missing entries leave the matching child null; both children are executed on
                // every call.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every new node starts uninitialized, and the chain is specialized lazily from
                // the first values seen.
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
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(FixnumNodes.ToSNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final ToSNodeGen root;

                BaseNode_(ToSNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {this.root.arguments0_, this.root.arguments1_};
                }

                /**
                 * Picks the next specialization from the runtime types of the argument values. The
                 * order of the checks fixes which toS overload is tried for each combination.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The UndefinedPlaceholder check comes first, so a call with no radix argument
                    // selects the one-argument forms; an int radix selects the radix forms. Any
                    // other pair of types returns null and leaves the specialization to the
                    // generic path.
                    if (arguments1Value instanceof UndefinedPlaceholder) {
                        if (arguments0Value instanceof Integer) {

                            return ToS0Node_.create(root);

                        }
                        if (arguments0Value instanceof Long) {

                            return ToS1Node_.create(root);

                        }
                    }
                    if (arguments1Value instanceof Integer) {
                        if (arguments0Value instanceof Integer) {

                            return ToS2Node_.create(root);

                        }
                        if (arguments0Value instanceof Long) {

                            return ToS3Node_.create(root);

                        }
                    }

                    // Reached when the second value is neither an UndefinedPlaceholder nor an
                    // Integer, or the first is neither Integer nor Long.
                    return null;

                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // Children are evaluated in order: the receiver first, then the radix, before
                    // dispatch.
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = root.arguments1_.execute((VirtualFrame) frameValue);

                    return this.acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

            }

            @GeneratedBy(FixnumNodes.ToSNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ToSNodeGen root) {
                    // Integer.MAX_VALUE keeps this node at the end of the chain, behind the four
                    // toS specializations with indexes 1 to 4.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ToSNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(FixnumNodes.ToSNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ToSNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return super.polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return super.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ToSNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "toS(int, UndefinedPlaceholder)", value = FixnumNodes.ToSNode.class)
            private static final class ToS0Node_ extends BaseNode_ {

                ToS0Node_(ToSNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Both conditions must hold. An int receiver with an Integer radix fails here
                    // and moves on to ToS2Node_.
                    if (arguments0Value instanceof Integer && arguments1Value instanceof UndefinedPlaceholder) {
                        int arguments0Value_ = (int) arguments0Value;
                        UndefinedPlaceholder arguments1Value_ = (UndefinedPlaceholder) arguments1Value;

                        return root.toS(arguments0Value_, arguments1Value_);

                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ToSNodeGen root) {
                    return new ToS0Node_(root);
                }

            }

            @GeneratedBy(methodName = "toS(long, UndefinedPlaceholder)", value = FixnumNodes.ToSNode.class)
            private static final class ToS1Node_ extends BaseNode_ {

                ToS1Node_(ToSNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof Long && arguments1Value instanceof UndefinedPlaceholder) {
                        long arguments0Value_ = (long) arguments0Value;
                        UndefinedPlaceholder arguments1Value_ = (UndefinedPlaceholder) arguments1Value;

                        return root.toS(arguments0Value_, arguments1Value_);

                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ToSNodeGen root) {
                    return new ToS1Node_(root);
                }

            }

            @GeneratedBy(methodName = "toS(int, int)", value = FixnumNodes.ToSNode.class)
            private static final class ToS2Node_ extends BaseNode_ {

                ToS2Node_(ToSNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The checks are nested rather than combined, but the effect is the same: both
                    // values must be Integers, otherwise the call goes to the next node.
                    if (arguments0Value instanceof Integer) {
                        int arguments0Value_ = (int) arguments0Value;
                        if (arguments1Value instanceof Integer) {
                            int arguments1Value_ = (int) arguments1Value;

                            return root.toS(arguments0Value_, arguments1Value_);

                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ToSNodeGen root) {
                    return new ToS2Node_(root);
                }

            }

            @GeneratedBy(methodName = "toS(long, int)", value = FixnumNodes.ToSNode.class)
            private static final class ToS3Node_ extends BaseNode_ {

                ToS3Node_(ToSNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Handles a long receiver with an int radix. A Long radix is not accepted by
                    // any specialization shown here.
                    if (arguments0Value instanceof Long) {
                        long arguments0Value_ = (long) arguments0Value;
                        if (arguments1Value instanceof Integer) {
                            int arguments1Value_ = (int) arguments1Value;

                            return root.toS(arguments0Value_, arguments1Value_);

                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ToSNodeGen root) {
                    return new ToS3Node_(root);
                }

            }

        }

    }

    @GeneratedBy(FixnumNodes.ZeroNode.class)
    public static final class ZeroNodeFactory extends NodeFactoryBase<FixnumNodes.ZeroNode> {

        private static ZeroNodeFactory zeroNodeFactoryInstance;

        private ZeroNodeFactory() {
            super(FixnumNodes.ZeroNode.class, new Class[] {RubyNode.class},
                    new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public FixnumNodes.ZeroNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext)
                    && (arguments[1] == null || arguments[1] instanceof SourceSection)
                    && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<FixnumNodes.ZeroNode> getInstance() {
            if (zeroNodeFactoryInstance == null) {
                zeroNodeFactoryInstance = new ZeroNodeFactory();
            }
            return zeroNodeFactoryInstance;
        }

        public static FixnumNodes.ZeroNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ZeroNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(FixnumNodes.ZeroNode.class)
        public static final class ZeroNodeGen extends FixnumNodes.ZeroNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private BaseNode_ specialization_;

            private ZeroNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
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
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(FixnumNodes.ZeroNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final ZeroNodeGen root;

                BaseNode_(ZeroNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {this.root.arguments0_};
                }

                /**
                 * Same dispatch as the other factories: Integer selects zero(int), Long selects
                 * zero(long), and anything else yields null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof Integer) {

                        return Zero0Node_.create(root);

                    }

                    if (arguments0Value instanceof Long) {

                        return Zero1Node_.create(root);

                    }

                    return null;

                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);

                    return this.acceptAndExecute(frameValue, arguments0Value_);
                }

            }

            @GeneratedBy(FixnumNodes.ZeroNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ZeroNodeGen root) {
                    // Integer.MAX_VALUE keeps this node behind the zero(int) and zero(long)
                    // specializations.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return this.uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(ZeroNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(FixnumNodes.ZeroNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ZeroNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return super.polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return super.next.acceptAndExecute(frameValue, arguments0Value);
                }

                static BaseNode_ create(ZeroNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "zero(int)", value = FixnumNodes.ZeroNode.class)
            private static final class Zero0Node_ extends BaseNode_ {

                Zero0Node_(ZeroNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof Integer) {
                        int arguments0Value_ = (int) arguments0Value;

                        return root.zero(arguments0Value_);

                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value);
                }

                static BaseNode_ create(ZeroNodeGen root) {
                    return new Zero0Node_(root);
                }

            }

            @GeneratedBy(methodName = "zero(long)", value = FixnumNodes.ZeroNode.class)
            private static final class Zero1Node_ extends BaseNode_ {

                Zero1Node_(ZeroNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof Long) {
                        long arguments0Value_ = (long) arguments0Value;

                        return root.zero(arguments0Value_);

                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value);
                }

                static BaseNode_ create(ZeroNodeGen root) {
                    return new Zero1Node_(root);
                }

            }

        }

    }
}
