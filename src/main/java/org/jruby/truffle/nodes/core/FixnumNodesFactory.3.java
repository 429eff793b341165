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

/**
 * Generated factories for the fixnum nodes, among them the subtraction node with
 * the node that dispatches on operand types and the specialization nodes that
 * handle each pair of operand types for subtraction.
 */
@GeneratedBy(FixnumNodes.class)
public final class FixnumNodesFactory {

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
}
