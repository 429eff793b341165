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
}
