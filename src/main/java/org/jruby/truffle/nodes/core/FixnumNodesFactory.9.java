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

}
