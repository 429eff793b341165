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

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.core.RubyBasicObject;
import org.jruby.truffle.runtime.core.RubyBignum;

/**
 * Factory holder for the specialized DivNode; only DivNodeFactory is declared here, and it builds
 * nodes whose behaviour is picked at run time from the operand types seen so far.
 */
@GeneratedBy(FixnumNodes.class)
public final class FixnumNodesFactory {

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
}
