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

@GeneratedBy(FixnumNodes.class)
public final class FixnumNodesFactory {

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
                        // too large for int, matches none of these branches.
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
                    // The fallback is chosen only when the shift count is neither int nor long; an
                    // int or long count that matched no guard above yields null here.
                    if (!(root.isInteger(arguments1Value)) && !(root.isLong(arguments1Value))) {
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
                    // The guard is the same one used at creation, so an int or long count arriving
                    // later is passed down the chain instead of taking the generic path.
                    if (!(root.isInteger(arguments1Value)) && !(root.isLong(arguments1Value))) {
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

}
