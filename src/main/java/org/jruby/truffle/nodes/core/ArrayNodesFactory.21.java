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
import org.jruby.truffle.runtime.core.RubyArray;
import org.jruby.truffle.runtime.core.RubyProc;

@GeneratedBy(ArrayNodes.class)
public final class ArrayNodesFactory {

    @GeneratedBy(ArrayNodes.RejectInPlaceNode.class)
    public static final class RejectInPlaceNodeFactory extends NodeFactoryBase<ArrayNodes.RejectInPlaceNode> {

        private static ArrayNodesFactory.RejectInPlaceNodeFactory rejectInPlaceNodeFactoryInstance;

        private RejectInPlaceNodeFactory() {
            // The two RubyNode classes stand for the receiver and block children. The single
            // signature listed here must match the checks in createNode and the parameters of
            // create.
            super(ArrayNodes.RejectInPlaceNode.class, new Class[] {RubyNode.class, RubyNode.class}, new Class[][] {new Class[] {RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ArrayNodes.RejectInPlaceNode createNode(Object... arguments) {
            // Exactly three arguments are accepted, in the order context, source section, child
            // nodes, and each may be null. Any other count or type throws
            // IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ArrayNodes.RejectInPlaceNode> getInstance() {
            // The factory is built on the first call and that instance is returned from then on.
            if (rejectInPlaceNodeFactoryInstance == null) {
                rejectInPlaceNodeFactoryInstance = new ArrayNodesFactory.RejectInPlaceNodeFactory();
            }
            return rejectInPlaceNodeFactoryInstance;
        }

        public static ArrayNodes.RejectInPlaceNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new RejectInPlaceNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ArrayNodes.RejectInPlaceNode.class)
        public static final class RejectInPlaceNodeGen extends ArrayNodes.RejectInPlaceNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private BaseNode_ specialization_;

            private RejectInPlaceNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A missing or short arguments array leaves the child null, so callers must pass
                // at least two nodes for execute to work.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = ArrayNodesFactory.RejectInPlaceNodeFactory.RejectInPlaceNodeGen.UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.executeGeneric(frameValue);
            }

            @Override
            public NodeCost getCost() {
                // The cost reported follows whichever specialization currently heads the chain, so
                // it changes as the node rewrites itself.
                return specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copy still holds specialization nodes whose root field is final and points
                // at this node, so updateRoot is needed to make the copied chain refer to the
                // copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.RejectInPlaceNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final RejectInPlaceNodeGen root;

                BaseNode_(RejectInPlaceNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Children are listed in the same order they are evaluated in executeGeneric.
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                public Object executeGeneric(Frame frameValue) {
                    // The receiver is always evaluated before the block, and both are evaluated
                    // before any specialization is picked, so guards see finished values.
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = root.arguments1_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * Guards are tried in the order null, int, long, double, object, and the first
                 * match picks the specialization, so a new storage guard must go in this chain and
                 * get its own index. Null comes back when the receiver is not a RubyArray, the
                 * block is not a RubyProc, or no storage guard matches.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof RubyProc) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (ArrayGuards.isNullArray(arguments0Value_)) {
                            // Rewriting the chain changes the node tree, so compiled code built on
                            // the old chain is invalidated and execution moves to the interpreter
                            // before the new node is returned.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return RejectInPlaceNullNode_.create(root);
                        }
                        if (ArrayGuards.isIntArray(arguments0Value_)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return RejectInPlaceIntNode_.create(root);
                        }
                        if (ArrayGuards.isLongArray(arguments0Value_)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return RejectInPlaceLongNode_.create(root);
                        }
                        if (ArrayGuards.isDoubleArray(arguments0Value_)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return RejectInPlaceDoubleNode_.create(root);
                        }
                        if (ArrayGuards.isObjectArray(arguments0Value_)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return RejectInPlaceObjectNode_.create(root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    // Called when the chain needs a polymorphic head to hold more than one
                    // specialization at once.
                    return PolymorphicNode_.create(root);
                }
            }

            @GeneratedBy(ArrayNodes.RejectInPlaceNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(RejectInPlaceNodeGen root) {
                    // The uninitialized node takes the largest int as its index, while the
                    // polymorphic node takes 0 and the five specializations take 1 to 5, matching
                    // the order of the guards in createNext.
                    super(root, 0x7fffffff);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The first call goes through uninitialized, which uses createNext to choose
                    // the specialization that handles this and later calls.
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(RejectInPlaceNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(ArrayNodes.RejectInPlaceNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(RejectInPlaceNodeGen root) {
                    super(root, 0);
                }

                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The polymorphic head only forwards calls to the chain behind it; new
                    // specializations are merged in behind it rather than replacing what is
                    // already there.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(RejectInPlaceNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "rejectInPlaceNull(VirtualFrame, RubyArray, RubyProc)", value = ArrayNodes.RejectInPlaceNode.class)
            private static final class RejectInPlaceNullNode_ extends BaseNode_ {

                RejectInPlaceNullNode_(RejectInPlaceNodeGen root) {
                    super(root, 1);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value_, Object arguments1Value_) {
                    // The type and storage checks are repeated on every call because the same node
                    // can be handed arrays with different storage. A failed check falls through to
                    // the next node in the chain rather than failing, so the uninitialized node at
                    // the end can add a matching specialization.
                    if (arguments0Value_ instanceof RubyArray) {
                        RubyArray arguments0Value = (RubyArray) arguments0Value_;
                        if (arguments1Value_ instanceof RubyProc) {
                            RubyProc arguments1Value = (RubyProc) arguments1Value_;
                            if (ArrayGuards.isNullArray(arguments0Value)) {
                                // Only arrays with null storage reach rejectInPlaceNull.
                                return root.rejectInPlaceNull((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                            }
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                static BaseNode_ create(RejectInPlaceNodeGen root) {
                    return new RejectInPlaceNullNode_(root);
                }

            }

            @GeneratedBy(methodName = "rejectInPlaceInt(VirtualFrame, RubyArray, RubyProc)", value = ArrayNodes.RejectInPlaceNode.class)
            private static final class RejectInPlaceIntNode_ extends BaseNode_ {

                RejectInPlaceIntNode_(RejectInPlaceNodeGen root) {
                    super(root, 2);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value_, Object arguments1Value_) {
                    if (arguments0Value_ instanceof RubyArray) {
                        RubyArray arguments0Value = (RubyArray) arguments0Value_;
                        if (arguments1Value_ instanceof RubyProc) {
                            RubyProc arguments1Value = (RubyProc) arguments1Value_;
                            if (ArrayGuards.isIntArray(arguments0Value)) {
                                // Only arrays with int storage reach rejectInPlaceInt.
                                return root.rejectInPlaceInt((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                            }
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                static BaseNode_ create(RejectInPlaceNodeGen root) {
                    return new RejectInPlaceIntNode_(root);
                }

            }

            @GeneratedBy(methodName = "rejectInPlaceLong(VirtualFrame, RubyArray, RubyProc)", value = ArrayNodes.RejectInPlaceNode.class)
            private static final class RejectInPlaceLongNode_ extends BaseNode_ {

                RejectInPlaceLongNode_(RejectInPlaceNodeGen root) {
                    super(root, 3);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value_, Object arguments1Value_) {
                    if (arguments0Value_ instanceof RubyArray) {
                        RubyArray arguments0Value = (RubyArray) arguments0Value_;
                        if (arguments1Value_ instanceof RubyProc) {
                            RubyProc arguments1Value = (RubyProc) arguments1Value_;
                            if (ArrayGuards.isLongArray(arguments0Value)) {
                                // Only arrays with long storage reach rejectInPlaceLong.
                                return root.rejectInPlaceLong((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                            }
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                static BaseNode_ create(RejectInPlaceNodeGen root) {
                    return new RejectInPlaceLongNode_(root);
                }

            }

            @GeneratedBy(methodName = "rejectInPlaceDouble(VirtualFrame, RubyArray, RubyProc)", value = ArrayNodes.RejectInPlaceNode.class)
            private static final class RejectInPlaceDoubleNode_ extends BaseNode_ {

                RejectInPlaceDoubleNode_(RejectInPlaceNodeGen root) {
                    super(root, 4);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value_, Object arguments1Value_) {
                    if (arguments0Value_ instanceof RubyArray) {
                        RubyArray arguments0Value = (RubyArray) arguments0Value_;
                        if (arguments1Value_ instanceof RubyProc) {
                            RubyProc arguments1Value = (RubyProc) arguments1Value_;
                            if (ArrayGuards.isDoubleArray(arguments0Value)) {
                                // Only arrays with double storage reach rejectInPlaceDouble.
                                return root.rejectInPlaceDouble((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                            }
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                static BaseNode_ create(RejectInPlaceNodeGen root) {
                    return new RejectInPlaceDoubleNode_(root);
                }

            }

            @GeneratedBy(methodName = "rejectInPlaceObject(VirtualFrame, RubyArray, RubyProc)", value = ArrayNodes.RejectInPlaceNode.class)
            private static final class RejectInPlaceObjectNode_ extends BaseNode_ {

                RejectInPlaceObjectNode_(RejectInPlaceNodeGen root) {
                    super(root, 5);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value_, Object arguments1Value_) {
                    if (arguments0Value_ instanceof RubyArray) {
                        RubyArray arguments0Value = (RubyArray) arguments0Value_;
                        if (arguments1Value_ instanceof RubyProc) {
                            RubyProc arguments1Value = (RubyProc) arguments1Value_;
                            if (ArrayGuards.isObjectArray(arguments0Value)) {
                                // Only arrays with object storage reach rejectInPlaceObject.
                                return root.rejectInPlaceObject((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                            }
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                static BaseNode_ create(RejectInPlaceNodeGen root) {
                    return new RejectInPlaceObjectNode_(root);
                }

            }
        }
    }

}
