package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(StringNodes.class)
public final class StringNodesFactory {

    @GeneratedBy(StringNodes.ReverseBangNode.class)
    public static final class ReverseBangNodeFactory extends NodeFactoryBase<StringNodes.ReverseBangNode> {

        private static ReverseBangNodeFactory reverseBangNodeFactoryInstance;

        private ReverseBangNodeFactory() {
            super(StringNodes.ReverseBangNode.class, new Class[] {RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringNodes.ReverseBangNode createNode(Object... arguments) {
            // Null is accepted in every position; only the count and the types of non-null
            // arguments are checked before the casts.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.ReverseBangNode> getInstance() {
            if (reverseBangNodeFactoryInstance == null) {
                reverseBangNodeFactoryInstance = new StringNodesFactory.ReverseBangNodeFactory();
            }
            return reverseBangNodeFactoryInstance;
        }

        public static StringNodes.ReverseBangNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ReverseBangNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.ReverseBangNode.class)
        public static final class ReverseBangNodeGen extends StringNodes.ReverseBangNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private ReverseBangNodeGen.BaseNode_ specialization_;

            private ReverseBangNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or empty arguments array leaves the receiver child null, and execute
                // would then fail when it reads the child.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = ReverseBangNodeGen.UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The cost reflects whichever specialization chain is currently installed, so it
                // changes as the node specializes.
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // A plain deep copy would leave the copied specialization nodes pointing at the
                // old root; updateRoot repoints them at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringNodes.ReverseBangNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * The root is fixed for compiled code and is only changed through setRoot, for
                 * example after a copy.
                 */
                @CompilerDirectives.CompilationFinal protected ReverseBangNodeGen root;

                BaseNode_(ReverseBangNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ReverseBangNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    // The receiver is evaluated exactly once per call and then dispatched through
                    // the chain.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // The guards are tried in a fixed order: the no-op case first, then the
                        // single-byte case, then the general reverse. The first matching guard
                        // decides which specialization is added to the chain, so reordering these
                        // branches changes which method handles a string that meets more than one
                        // guard.
                        if (StringNodes.ReverseBangNode.reverseIsEqualToSelf(arguments0Value_)) {
                            return ReverseNoOpNode_.create(root);
                        } else if (StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                            return ReverseSingleByteOptimizableNode_.create(root);
                        } else if (!StringNodes.ReverseBangNode.reverseIsEqualToSelf(arguments0Value_) && !StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                            return ReverseNode_.create(root);
                        }
                    }
                    // Null reports that no specialization accepts the value, including any
                    // argument that is not a DynamicObject.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final ReverseBangNodeGen.BaseNode_ getNext() {
                    return (ReverseBangNodeGen.BaseNode_) next;
                }

            }

            @GeneratedBy(StringNodes.ReverseBangNode.class)
            private static final class UninitializedNode_ extends ReverseBangNodeGen.BaseNode_ {

                UninitializedNode_(ReverseBangNodeGen root) {
                    // Integer.MAX_VALUE sorts this node after every real specialization, so it is
                    // only reached when none of them accepts the value.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    // The cast holds because every specialization in this chain returns a
                    // DynamicObject.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value);
                }

                static ReverseBangNodeGen.BaseNode_ create(ReverseBangNodeGen root) {
                    return new ReverseBangNodeGen.UninitializedNode_(root);
                }

            }

            @GeneratedBy(StringNodes.ReverseBangNode.class)
            private static final class PolymorphicNode_ extends ReverseBangNodeGen.BaseNode_ {

                PolymorphicNode_(ReverseBangNodeGen root) {
                    // Index 0 places the polymorphic head before the specializations, which use 1
                    // to 3 in declaration order: no-op, single-byte, general.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Every new specialization merged into a polymorphic chain goes through
                    // polymorphicMerge, so the chain stays headed by this node.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    // The head does no checking of its own and simply forwards to the first
                    // specialization in the chain.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static ReverseBangNodeGen.BaseNode_ create(ReverseBangNodeGen root) {
                    return new ReverseBangNodeGen.PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "reverseNoOp(DynamicObject)", value = StringNodes.ReverseBangNode.class)
            private static final class ReverseNoOpNode_ extends ReverseBangNodeGen.BaseNode_ {

                ReverseNoOpNode_(ReverseBangNodeGen root) {
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (StringNodes.ReverseBangNode.reverseIsEqualToSelf(arguments0Value_)) {
                            return root.reverseNoOp(arguments0Value_);
                        }
                    }
                    // When the guard fails, the value is passed on down the chain. The
                    // uninitialized node at the end then either specializes or rejects it.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static ReverseBangNodeGen.BaseNode_ create(ReverseBangNodeGen root) {
                    return new ReverseBangNodeGen.ReverseNoOpNode_(root);
                }

            }

            @GeneratedBy(methodName = "reverseSingleByteOptimizable(DynamicObject)", value = StringNodes.ReverseBangNode.class)
            private static final class ReverseSingleByteOptimizableNode_ extends ReverseBangNodeGen.BaseNode_ {

                ReverseSingleByteOptimizableNode_(ReverseBangNodeGen root) {
                    super(root, 2);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // The no-op guard is checked again here even though ReverseNoOpNode_ comes
                        // earlier in the order. This node can sit in a chain without a no-op node
                        // ahead of it, so without the recheck a string whose reverse equals itself
                        // would be handled here.
                        if (!StringNodes.ReverseBangNode.reverseIsEqualToSelf(arguments0Value_) && StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                            return root.reverseSingleByteOptimizable(arguments0Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static ReverseBangNodeGen.BaseNode_ create(ReverseBangNodeGen root) {
                    return new ReverseBangNodeGen.ReverseSingleByteOptimizableNode_(root);
                }

            }

            @GeneratedBy(methodName = "reverse(DynamicObject)", value = StringNodes.ReverseBangNode.class)
            private static final class ReverseNode_ extends ReverseBangNodeGen.BaseNode_ {

                ReverseNode_(ReverseBangNodeGen root) {
                    super(root, 3);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Both negations are required for the same reason: this node must reject
                        // anything an earlier specialization would have taken, whatever nodes the
                        // chain actually holds.
                        if (!StringNodes.ReverseBangNode.reverseIsEqualToSelf(arguments0Value_) && !StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                            return root.reverse(arguments0Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static ReverseBangNodeGen.BaseNode_ create(ReverseBangNodeGen root) {
                    return new ReverseBangNodeGen.ReverseNode_(root);
                }

            }

        }
    }

    @GeneratedBy(StringNodes.TrBangNode.class)
    public static final class TrBangNodeFactory extends NodeFactoryBase<StringNodes.TrBangNode> {

        private static TrBangNodeFactory trBangNodeFactoryInstance;

        private TrBangNodeFactory() {
            super(StringNodes.TrBangNode.class, new Class[] {RubyNode.class, RubyNode.class, RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public StringNodes.TrBangNode createNode(Object... arguments) {
            // Five arguments are expected: context, source section, then the self, fromStr and
            // toStrNode children, in that order.
            if (arguments.length == 5 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode) && (arguments[4] == null || arguments[4] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3], (RubyNode) arguments[4]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.TrBangNode> getInstance() {
            if (trBangNodeFactoryInstance == null) {
                trBangNodeFactoryInstance = new StringNodesFactory.TrBangNodeFactory();
            }
            return trBangNodeFactoryInstance;
        }

        public static StringNodes.TrBangNode create(RubyContext context, SourceSection sourceSection, RubyNode self, RubyNode fromStr, RubyNode toStrNode) {
            return new TrBangNodeGen(context, sourceSection, self, fromStr, toStrNode);
        }

        @GeneratedBy(StringNodes.TrBangNode.class)
        public static final class TrBangNodeGen extends StringNodes.TrBangNode {

            @Node.Child private RubyNode self_;
            @Node.Child private RubyNode fromStr_;
            @Node.Child private RubyNode toStrNode_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private TrBangNodeGen(RubyContext context, SourceSection sourceSection, RubyNode self, RubyNode fromStr, RubyNode toStrNode) {
                super(context, sourceSection);
                this.self_ = self;
                // Both string arguments are wrapped in their coercion nodes here, so execute sees
                // already-coerced values for them, but not for self.
                this.fromStr_ = coerceFromStrToString(fromStr);
                this.toStrNode_ = coerceToStrToString(toStrNode);
            }

            @Override
            public NodeCost getCost() {
                // This node has a single path and never changes its specialization, so it always
                // reports monomorphic.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject selfValue_;
                try {
                    selfValue_ = this.self_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object fromStrValue = this.fromStr_.execute(frameValue);
                    Object toStrNodeValue = this.toStrNode_.execute(frameValue);
                    throw unsupported(ex.getResult(), fromStrValue, toStrNodeValue);
                }
                DynamicObject fromStrValue_;
                try {
                    fromStrValue_ = this.fromStr_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object toStrNodeValue = this.toStrNode_.execute(frameValue);
                    throw unsupported(selfValue_, ex.getResult(), toStrNodeValue);
                }
                DynamicObject toStrNodeValue_;
                try {
                    toStrNodeValue_ = this.toStrNode_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(selfValue_, fromStrValue_, ex.getResult());
                }
                // DynamicObject alone is not enough; both coerced arguments must also be Ruby
                // strings before trBang is called.
                if (RubyGuards.isRubyString(fromStrValue_) && RubyGuards.isRubyString(toStrNodeValue_)) {
                    return trBang(frameValue, selfValue_, fromStrValue_, toStrNodeValue_);
                }
                // A DynamicObject that is not a Ruby string ends here with all three evaluated
                // values attached to the exception.
                throw unsupported(selfValue_, fromStrValue_, toStrNodeValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // The result is discarded, but the children and trBang still run for their side
                // effects.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object selfValue, Object fromStrValue, Object toStrNodeValue) {
                // The deoptimize-and-invalidate step happens only the first time. Later failures
                // just build the exception, because the flag is already set in the recompiled
                // code.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The child nodes and their values are listed in the same order, self, fromStr,
                // toStrNode, so each value lines up with the node that produced it.
                return new UnsupportedSpecializationException(this, new Node[] {this.self_, this.fromStr_, this.toStrNode_}, new Object[] {selfValue, fromStrValue, toStrNodeValue});
            }

        }
    }

    @GeneratedBy(StringNodes.TrSBangNode.class)
    public static final class TrSBangNodeFactory extends NodeFactoryBase<StringNodes.TrSBangNode> {

        private static TrSBangNodeFactory trSBangNodeFactoryInstance;

        private TrSBangNodeFactory() {
            super(StringNodes.TrSBangNode.class, new Class[] {RubyNode.class, RubyNode.class, RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public StringNodes.TrSBangNode createNode(Object... arguments) {
            if (arguments.length == 5 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode) && (arguments[4] == null || arguments[4] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3], (RubyNode) arguments[4]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.TrSBangNode> getInstance() {
            if (trSBangNodeFactoryInstance == null) {
                trSBangNodeFactoryInstance = new StringNodesFactory.TrSBangNodeFactory();
            }
            return trSBangNodeFactoryInstance;
        }

        public static StringNodes.TrSBangNode create(RubyContext context, SourceSection sourceSection, RubyNode self, RubyNode fromStr, RubyNode toStrNode) {
            return new TrSBangNodeGen(context, sourceSection, self, fromStr, toStrNode);
        }

        @GeneratedBy(StringNodes.TrSBangNode.class)
        public static final class TrSBangNodeGen extends StringNodes.TrSBangNode {

            @Node.Child private RubyNode self_;
            @Node.Child private RubyNode fromStr_;
            @Node.Child private RubyNode toStrNode_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private TrSBangNodeGen(RubyContext context, SourceSection sourceSection, RubyNode self, RubyNode fromStr, RubyNode toStrNode) {
                super(context, sourceSection);
                this.self_ = self;
                this.fromStr_ = coerceFromStrToString(fromStr);
                this.toStrNode_ = coerceToStrToString(toStrNode);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject selfValue_;
                try {
                    selfValue_ = this.self_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object fromStrValue = this.fromStr_.execute(frameValue);
                    Object toStrNodeValue = this.toStrNode_.execute(frameValue);
                    throw unsupported(ex.getResult(), fromStrValue, toStrNodeValue);
                }
                DynamicObject fromStrValue_;
                try {
                    fromStrValue_ = this.fromStr_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object toStrNodeValue = this.toStrNode_.execute(frameValue);
                    throw unsupported(selfValue_, ex.getResult(), toStrNodeValue);
                }
                DynamicObject toStrNodeValue_;
                try {
                    toStrNodeValue_ = this.toStrNode_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(selfValue_, fromStrValue_, ex.getResult());
                }
                // Both coerced arguments must be Ruby strings, not just DynamicObjects, before
                // trSBang is called.
                if (RubyGuards.isRubyString(fromStrValue_) && RubyGuards.isRubyString(toStrNodeValue_)) {
                    return trSBang(frameValue, selfValue_, fromStrValue_, toStrNodeValue_);
                }
                throw unsupported(selfValue_, fromStrValue_, toStrNodeValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object selfValue, Object fromStrValue, Object toStrNodeValue) {
                // The interpreter transfer and invalidation happen only on the first unsupported
                // call.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.self_, this.fromStr_, this.toStrNode_}, new Object[] {selfValue, fromStrValue, toStrNodeValue});
            }

        }
    }
}
