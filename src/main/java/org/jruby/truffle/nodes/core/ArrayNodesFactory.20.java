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

    @GeneratedBy(ArrayNodes.DeleteIfNode.class)
    public static final class DeleteIfNodeFactory extends NodeFactoryBase<ArrayNodes.DeleteIfNode> {

        private static DeleteIfNodeFactory deleteIfNodeFactoryInstance;

        private DeleteIfNodeFactory() {
            // Declares two child node types, the receiver and the block, and a single creation
            // signature of context, source section and child nodes.
            super(ArrayNodes.DeleteIfNode.class, new Class<?>[] { RubyNode.class, RubyNode.class }, new Class<?>[][] { { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public ArrayNodes.DeleteIfNode createNode(Object... arguments) {
            // Exactly three arguments are accepted. Each may be null, but a non-null value must
            // have the declared type, otherwise the call is rejected.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Returns one shared factory, created on the first call.
         */
        public static NodeFactory<ArrayNodes.DeleteIfNode> getInstance() {
            if(deleteIfNodeFactoryInstance == null){
                deleteIfNodeFactoryInstance = new DeleteIfNodeFactory();
            }
            return deleteIfNodeFactoryInstance;
        }

        /**
         * Every node starts with the uninitialized specialization, and the specialization is
         * picked on its first execution.
         */
        public static ArrayNodes.DeleteIfNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new DeleteIfNodeFactory.DeleteIfNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ArrayNodes.DeleteIfNode.class)
        public static final class DeleteIfNodeGen extends ArrayNodes.DeleteIfNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            /**
             * This field holds the head of the specialization chain. Rewriting the chain replaces
             * it, so execute, getCost and getSpecializationNode always read its current value.
             */
            @Child private DeleteIfNodeGen.BaseNode_ specialization_;

            private DeleteIfNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null arguments array, or one with fewer entries, leaves the matching child
                // null instead of throwing here.
                this.arguments0_ = (((arguments) != null && 0 < (arguments).length) ? (arguments)[0] : null);
                this.arguments1_ = (((arguments) != null && 1 < (arguments).length) ? (arguments)[1] : null);
                specialization_ = DeleteIfNodeGen.UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.executeGeneric(frameValue);
            }

            @Override
            public NodeCost getCost() {
                // The cost reflects the current chain, so it changes as specializations are added.
                return this.specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The specialization nodes keep a final reference to their root, so the copy's
                // chain is rebound to the new root rather than left pointing at the original.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.DeleteIfNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final DeleteIfNodeGen root;

                /**
                 * The index places the node in the chain, and root gives access to the children
                 * and the rejectInPlace methods.
                 */
                BaseNode_(DeleteIfNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Position 0 is the receiver array and position 1 is the block. Each call builds a
                 * new array.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_, root.arguments1_ };
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // The receiver array is evaluated before the block, matching the order of the
                    // children in getSuppliedChildren.
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = root.arguments1_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                // Picks the specialization that matches the array's storage kind.
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Both types are required together, so a RubyArray paired with anything but a
                    // RubyProc matches no specialization.
                    if ((((arguments0Value instanceof RubyArray && arguments1Value instanceof RubyProc)))) {
                        {
                            RubyArray arguments0Value_ = ((RubyArray) arguments0Value);
                            // Guards are tried in this order and the first match wins, so an array
                            // whose storage is null is always handed to the null specialization
                            // before the int, long, double and object checks run.
                            if (ArrayGuards.isNullArray(arguments0Value_)) {
                                // The node tree is about to be rewritten, so any compiled code
                                // built on the old tree is invalidated and execution continues in
                                // the interpreter.
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return DeleteIfNodeGen.RejectInPlaceNullNode_.create(root);
                            }

                        }
                        {
                            // Each guard block casts the same value again under its own name, so
                            // the blocks stay independent of one another.
                            RubyArray arguments0Value_1 = ((RubyArray) arguments0Value);
                            if (ArrayGuards.isIntArray(arguments0Value_1)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return DeleteIfNodeGen.RejectInPlaceIntNode_.create(root);
                            }

                        }
                        {
                            RubyArray arguments0Value_2 = ((RubyArray) arguments0Value);
                            if (ArrayGuards.isLongArray(arguments0Value_2)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return DeleteIfNodeGen.RejectInPlaceLongNode_.create(root);
                            }

                        }
                        {
                            RubyArray arguments0Value_3 = ((RubyArray) arguments0Value);
                            if (ArrayGuards.isDoubleArray(arguments0Value_3)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return DeleteIfNodeGen.RejectInPlaceDoubleNode_.create(root);
                            }

                        }
                        {
                            RubyArray arguments0Value_4 = ((RubyArray) arguments0Value);
                            if (ArrayGuards.isObjectArray(arguments0Value_4)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return DeleteIfNodeGen.RejectInPlaceObjectNode_.create(root);
                            }

                        }
                    }
                    // Null means none of the five specializations accepts these values: the first
                    // value is not a RubyArray, the second is not a RubyProc, or the storage
                    // matches none of the five guards.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    // Used once a second specialization must be kept alongside an existing one.
                    return DeleteIfNodeGen.PolymorphicNode_.create(root);
                }
            }

            @GeneratedBy(ArrayNodes.DeleteIfNode.class)
            private static final class UninitializedNode_ extends DeleteIfNodeGen.BaseNode_ {

                UninitializedNode_(DeleteIfNodeGen root) {
                    // Index values set each node's place in the chain: polymorphic 0, the five
                    // specializations 1 to 5 in guard order, and uninitialized at
                    // Integer.MAX_VALUE after all of them.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Reached only when no earlier node in the chain accepted the values, so this
                    // is where a new specialization gets chosen and installed.
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static DeleteIfNodeGen.BaseNode_ create(DeleteIfNodeGen root) {
                    return new DeleteIfNodeGen.UninitializedNode_(root);
                }
            }

            @GeneratedBy(ArrayNodes.DeleteIfNode.class)
            private static final class PolymorphicNode_ extends DeleteIfNodeGen.BaseNode_ {

                PolymorphicNode_(DeleteIfNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The base merge runs first, and its result is then combined with the new node
                    // so that several storage kinds can stay active at once.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // This node does no work itself and always forwards to the specialization
                    // chain behind it.
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static DeleteIfNodeGen.BaseNode_ create(DeleteIfNodeGen root) {
                    return new DeleteIfNodeGen.PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "rejectInPlaceNull(VirtualFrame, RubyArray, RubyProc)", value = ArrayNodes.DeleteIfNode.class)
            private static final class RejectInPlaceNullNode_ extends DeleteIfNodeGen.BaseNode_ {

                RejectInPlaceNullNode_(DeleteIfNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((((arguments0Value instanceof RubyArray && arguments1Value instanceof RubyProc)))) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyProc arguments1Value_ = (RubyProc) arguments1Value;
                        if (ArrayGuards.isNullArray(arguments0Value_)) {
                            return root.rejectInPlaceNull((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    // The guard is checked again on every call because the array's storage kind
                    // can change between calls. An array that held ints and now holds objects
                    // falls through to the next node in the chain.
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static DeleteIfNodeGen.BaseNode_ create(DeleteIfNodeGen root) {
                    return new DeleteIfNodeGen.RejectInPlaceNullNode_(root);
                }
            }

            @GeneratedBy(methodName = "rejectInPlaceInt(VirtualFrame, RubyArray, RubyProc)", value = ArrayNodes.DeleteIfNode.class)
            private static final class RejectInPlaceIntNode_ extends DeleteIfNodeGen.BaseNode_ {

                RejectInPlaceIntNode_(DeleteIfNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((((arguments0Value instanceof RubyArray && arguments1Value instanceof RubyProc)))) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyProc arguments1Value_ = (RubyProc) arguments1Value;
                        if (ArrayGuards.isIntArray(arguments0Value_)) {
                            return root.rejectInPlaceInt((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static DeleteIfNodeGen.BaseNode_ create(DeleteIfNodeGen root) {
                    return new DeleteIfNodeGen.RejectInPlaceIntNode_(root);
                }
            }

            @GeneratedBy(methodName = "rejectInPlaceLong(VirtualFrame, RubyArray, RubyProc)", value = ArrayNodes.DeleteIfNode.class)
            private static final class RejectInPlaceLongNode_ extends DeleteIfNodeGen.BaseNode_ {

                RejectInPlaceLongNode_(DeleteIfNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((((arguments0Value instanceof RubyArray && arguments1Value instanceof RubyProc)))) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyProc arguments1Value_ = (RubyProc) arguments1Value;
                        if (ArrayGuards.isLongArray(arguments0Value_)) {
                            return root.rejectInPlaceLong((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static DeleteIfNodeGen.BaseNode_ create(DeleteIfNodeGen root) {
                    return new DeleteIfNodeGen.RejectInPlaceLongNode_(root);
                }
            }

            @GeneratedBy(methodName = "rejectInPlaceDouble(VirtualFrame, RubyArray, RubyProc)", value = ArrayNodes.DeleteIfNode.class)
            private static final class RejectInPlaceDoubleNode_ extends DeleteIfNodeGen.BaseNode_ {

                RejectInPlaceDoubleNode_(DeleteIfNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((((arguments0Value instanceof RubyArray && arguments1Value instanceof RubyProc)))) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyProc arguments1Value_ = (RubyProc) arguments1Value;
                        if (ArrayGuards.isDoubleArray(arguments0Value_)) {
                            return root.rejectInPlaceDouble((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static DeleteIfNodeGen.BaseNode_ create(DeleteIfNodeGen root) {
                    return new DeleteIfNodeGen.RejectInPlaceDoubleNode_(root);
                }
            }

            @GeneratedBy(methodName = "rejectInPlaceObject(VirtualFrame, RubyArray, RubyProc)", value = ArrayNodes.DeleteIfNode.class)
            private static final class RejectInPlaceObjectNode_ extends DeleteIfNodeGen.BaseNode_ {

                RejectInPlaceObjectNode_(DeleteIfNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((((arguments0Value instanceof RubyArray && arguments1Value instanceof RubyProc)))) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyProc arguments1Value_ = (RubyProc) arguments1Value;
                        if (ArrayGuards.isObjectArray(arguments0Value_)) {
                            return root.rejectInPlaceObject((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static DeleteIfNodeGen.BaseNode_ create(DeleteIfNodeGen root) {
                    return new DeleteIfNodeGen.RejectInPlaceObjectNode_(root);
                }
            }
        }
    }
}
