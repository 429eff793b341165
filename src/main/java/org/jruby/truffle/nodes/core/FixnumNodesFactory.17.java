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
import org.jruby.truffle.runtime.core.RubyBignum;

@GeneratedBy(FixnumNodes.class)
public final class FixnumNodesFactory {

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

                    // The fallback only covers shift counts that are neither int nor long. An int
                    // or long count with a receiver that is neither Integer nor Long gets no
                    // specialization here and returns null.
                    if (!root.isInteger(arguments1Value) && !root.isLong(arguments1Value)) {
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
                    // values that could not have matched an int or long count case. Other values
                    // go on down the chain.
                    if (!root.isInteger(arguments1Value) && !root.isLong(arguments1Value)) {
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
}
