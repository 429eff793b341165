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
}
