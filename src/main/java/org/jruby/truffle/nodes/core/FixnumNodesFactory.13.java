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

}
