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
import org.jruby.truffle.runtime.core.RubyBasicObject;
import org.jruby.truffle.runtime.core.RubyBignum;

@GeneratedBy(FixnumNodes.class)
public final class FixnumNodesFactory {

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

}
