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
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(StringNodes.class)
public final class StringNodesFactory {

    @GeneratedBy(StringNodes.DeleteBangNode.class)
    public static final class DeleteBangNodeFactory extends NodeFactoryBase<StringNodes.DeleteBangNode> {

        private DeleteBangNodeFactory() {
            // The first array lists the child node types, here a receiver and an argument list.
            // The second lists the single constructor signature that createNode accepts.
            super(StringNodes.DeleteBangNode.class, new Class[] {RubyNode.class, RubyNode.class},
                    new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringNodes.DeleteBangNode createNode(Object... arguments) {
            // Exactly three arguments are accepted, and each one may be null or of the expected
            // type. Any other shape is rejected rather than partially cast.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.DeleteBangNode> getInstance() {
            // The instance is created lazily on the first call and reused afterwards. There is no
            // synchronization around the check.
            if (deleteBangNodeFactoryInstance == null) {
                deleteBangNodeFactoryInstance = new StringNodesFactory.DeleteBangNodeFactory();
            }
            return deleteBangNodeFactoryInstance;
        }

        private static DeleteBangNodeFactory deleteBangNodeFactoryInstance;

        public static StringNodes.DeleteBangNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new DeleteBangNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.DeleteBangNode.class)
        public static final class DeleteBangNodeGen extends StringNodes.DeleteBangNode {

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            private DeleteBangNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or short arguments array leaves the child null. Execute would then fail
                // on the first child access, so callers must supply at least two children.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                // This node has only one typed path and never rewrites itself, so its cost is
                // fixed.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child is still evaluated even though the first produced an
                    // unexpected type. This keeps both children's side effects in source order,
                    // and lets the exception report both operand values.
                    Object arguments1Value = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                Object[] arguments1Value_;
                try {
                    arguments1Value_ = arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    // At this point the first child has already run, so its value is paired with
                    // the second child's unexpected result. The first child is not evaluated
                    // again.
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                return deleteBang(frameValue, arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // The result is discarded, but the full evaluation, including the children and the
                // call, still runs for its side effects.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                // The flag is compilation-final, so compiled code treats it as a constant. Only
                // the first unsupported call deoptimizes and invalidates. Later calls just build
                // the exception without forcing another recompile.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The children are reported alongside the values in the same order, argument 0
                // then argument 1, so each value lines up with the node that produced it.
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_}, new Object[] {arguments0Value, arguments1Value});
            }

        }
    }

    @GeneratedBy(StringNodes.DowncaseBangNode.class)
    public static final class DowncaseBangNodeFactory extends NodeFactoryBase<StringNodes.DowncaseBangNode> {

        private DowncaseBangNodeFactory() {
            // Only one child, the receiver, is declared for downcase!.
            super(StringNodes.DowncaseBangNode.class, new Class[] {RubyNode.class},
                    new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringNodes.DowncaseBangNode createNode(Object... arguments) {
            // This uses the same three-argument shape check as the delete! factory.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.DowncaseBangNode> getInstance() {
            if (downcaseBangNodeFactoryInstance == null) {
                downcaseBangNodeFactoryInstance = new StringNodesFactory.DowncaseBangNodeFactory();
            }
            return downcaseBangNodeFactoryInstance;
        }

        private static DowncaseBangNodeFactory downcaseBangNodeFactoryInstance;

        public static StringNodes.DowncaseBangNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new DowncaseBangNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.DowncaseBangNode.class)
        public static final class DowncaseBangNodeGen extends StringNodes.DowncaseBangNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            private DowncaseBangNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Missing children are stored as null rather than rejected here. Execution assumes
                // the receiver child is present.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Every node starts uninitialized and picks a specialization on its first
                // execution.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The cost reflects whichever specialization is currently installed, so it changes
                // as the chain is rewritten.
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copied specialization nodes would still point at the old root, so updateRoot
                // rebinds them to the copy. Otherwise the copy would read children through the
                // original node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StringNodes.DowncaseBangNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected DowncaseBangNodeGen root;

                BaseNode_(DowncaseBangNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // This is called when the tree is copied or rebound, and it assumes the new
                    // root is always a DowncaseBangNodeGen.
                    this.root = (DowncaseBangNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Only the single receiver child is supplied, which matches the one-element
                    // child type list given to the factory.
                    return new Node[] {root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frame, Object arguments0Value) {
                    // The frame is cast because specialization callbacks pass a plain Frame, while
                    // the execute methods need a VirtualFrame.
                    return executeDynamicObject_((VirtualFrame) frame, arguments0Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frame, Object arguments0Value) {
                    // The next specialization is chosen from the first value seen. A
                    // single-byte-optimizable string gets the single-byte path and any other
                    // DynamicObject gets the general path. A value that is not a DynamicObject
                    // matches neither, which is signalled by returning null.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                            return WncaseSingleByteNode_.create(root);
                        } else {
                            return WncaseNode_.create(root);
                        }
                    } else {
                        return null;
                    }
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(StringNodes.DowncaseBangNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(DowncaseBangNodeGen root) {
                    // Integer.MAX_VALUE places this node after every real specialization, so it is
                    // only reached when no other node accepted the value.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    // The cast is valid only because every downcase specialization returns a
                    // DynamicObject.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(DowncaseBangNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(StringNodes.DowncaseBangNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(DowncaseBangNodeGen root) {
                    // Index 0 places the polymorphic node ahead of the concrete specializations
                    // once more than one has been installed.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object arguments0Value) {
                    // The merged chain is wrapped so that, after a second specialization is added,
                    // the node reports and behaves as polymorphic.
                    return polymorphicMerge(newNode, super.merge(newNode, frame, arguments0Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(DowncaseBangNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "downcaseSingleByte(DynamicObject)", value = StringNodes.DowncaseBangNode.class)
            private static final class WncaseSingleByteNode_ extends BaseNode_ {

                WncaseSingleByteNode_(DowncaseBangNodeGen root) {
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // The guard is checked again on every call, not only when this node was
                        // chosen. The same node can later see a string that is no longer
                        // single-byte optimizable, and that string must fall through to the next
                        // node in the chain.
                        if (StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                            return root.downcaseSingleByte(arguments0Value_);
                        }
                    }
                    // Anything rejected by the guard is handed down the chain. The uninitialized
                    // node at the end then specializes again.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(DowncaseBangNodeGen root) {
                    return new WncaseSingleByteNode_(root);
                }

            }

            @GeneratedBy(methodName = "downcase(DynamicObject)", value = StringNodes.DowncaseBangNode.class)
            private static final class WncaseNode_ extends BaseNode_ {

                WncaseNode_(DowncaseBangNodeGen root) {
                    super(root, 2);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // This is the inverse guard of the single-byte node, so exactly one of the
                        // two specializations accepts any given DynamicObject.
                        if (!StringGuards.isSingleByteOptimizable(arguments0Value_)) {
                            return root.downcase(arguments0Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(DowncaseBangNodeGen root) {
                    return new WncaseNode_(root);
                }

            }

        }
    }

    @GeneratedBy(StringNodes.EachByteNode.class)
    public static final class EachByteNodeFactory extends NodeFactoryBase<StringNodes.EachByteNode> {

        private EachByteNodeFactory() {
            // Two children are declared: the receiver and a second DynamicObject passed to
            // eachByte.
            super(StringNodes.EachByteNode.class, new Class[] {RubyNode.class, RubyNode.class},
                    new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringNodes.EachByteNode createNode(Object... arguments) {
            // This uses the same three-argument shape check as the other factories.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<StringNodes.EachByteNode> getInstance() {
            if (eachByteNodeFactoryInstance == null) {
                eachByteNodeFactoryInstance = new StringNodesFactory.EachByteNodeFactory();
            }
            return eachByteNodeFactoryInstance;
        }

        private static EachByteNodeFactory eachByteNodeFactoryInstance;

        public static StringNodes.EachByteNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new EachByteNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(StringNodes.EachByteNode.class)
        public static final class EachByteNodeGen extends StringNodes.EachByteNode {

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            private EachByteNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                // There is a single typed path with no rewriting, so the cost is always
                // monomorphic.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child is evaluated even on failure, for the same reason as in
                    // delete!: it preserves side-effect order and gives the exception both values.
                    Object arguments1Value = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                DynamicObject arguments1Value_;
                try {
                    arguments1Value_ = arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                return eachByte(frameValue, arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                // As above, the transfer to the interpreter happens once. After the flag flips,
                // compiled code no longer contains the deoptimization point.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_}, new Object[] {arguments0Value, arguments1Value});
            }

        }
    }

}
