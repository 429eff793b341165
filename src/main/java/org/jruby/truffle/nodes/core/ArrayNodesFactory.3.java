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
import org.jruby.truffle.runtime.UndefinedPlaceholder;
import org.jruby.truffle.runtime.core.RubyArray;
import org.jruby.truffle.runtime.core.RubyRange;

// Generated factory class for the array nodes.
// Holds the factory for the index node: its instance access, node creation, and
// the specialization chain that selects an execution path for each argument shape.
@GeneratedBy(ArrayNodes.class)
public final class ArrayNodesFactory {

    @GeneratedBy(ArrayNodes.IndexNode.class)
    public static final class IndexNodeFactory extends NodeFactoryBase<ArrayNodes.IndexNode> {

        private static IndexNodeFactory indexNodeFactoryInstance;

        private IndexNodeFactory() {
            super(ArrayNodes.IndexNode.class, new Class[] { RubyNode.class, RubyNode.class, RubyNode.class },
                    new Class[][] { { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public ArrayNodes.IndexNode createNode(Object... arguments) {
            // Exactly three arguments are accepted, in the order context, source section, child
            // array, and each may be null. Any other count or type is rejected with
            // IllegalArgumentException.
            if (!(arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[]))) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
        }

        public static NodeFactory<ArrayNodes.IndexNode> getInstance() {
            // The first call that finds no instance creates it, and later calls return that same
            // object.
            if (indexNodeFactoryInstance == null) {
                indexNodeFactoryInstance = new IndexNodeFactory();
            }
            return indexNodeFactoryInstance;
        }

        public static ArrayNodes.IndexNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new IndexNodeFactory.IndexNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ArrayNodes.IndexNode.class)
        public static final class IndexNodeGen extends ArrayNodes.IndexNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            @Child private BaseNode_ specialization_;

            private IndexNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or short array leaves the missing children null. Index 0 is the receiver,
                // 1 the index, and 2 the optional length.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // All calls go through the current head of the chain, which starts as
                // UninitializedNode_ and is replaced as shapes are seen.
                return specialization_.executeGeneric(frameValue);
            }

            @Override
            public NodeCost getCost() {
                // The reported cost follows the chain's current state, not this wrapper.
                return specialization_.getNodeCost();
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copied chain's nodes hold a final root field, so they are rebound to the
                // copy and do not keep pointing at this node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.IndexNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final IndexNodeGen root;

                BaseNode_(IndexNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The order must match arguments0_ to arguments2_ as they are evaluated in
                    // executeGeneric.
                    return new Node[] { root.arguments0_, root.arguments1_, root.arguments2_ };
                }

                /**
                 * All three children are evaluated left to right before any shape is chosen. Their
                 * side effects therefore happen in the same order whichever specialization runs.
                 */
                public Object executeGeneric(Frame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = root.arguments1_.execute((VirtualFrame) frameValue);
                    Object arguments2Value_ = root.arguments2_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Shapes are tested in this order: Integer with no third argument, then
                    // Integer and Integer, then IntegerFixnumRange with no third argument, then
                    // any other index with no third argument, and last any non-range index with
                    // some third argument. A receiver that is not a RubyArray, or a range paired
                    // with a third argument, matches nothing and yields null.
                    if (arguments0Value instanceof RubyArray) {
                        if (arguments1Value instanceof Integer) {
                            if (arguments2Value instanceof UndefinedPlaceholder) {
                                // Leave compiled code before the chain is rewritten, so no
                                // compiled code keeps running on the old chain. The same holds for
                                // every branch below.
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return IndexNode_.create(root);
                            }
                            if (arguments2Value instanceof Integer) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return Slice0Node_.create(root);
                            }
                        }
                        if (arguments2Value instanceof UndefinedPlaceholder) {
                            if (arguments1Value instanceof RubyRange.IntegerFixnumRange) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return Slice1Node_.create(root);
                            }
                            // Any index that is neither an Integer nor an IntegerFixnumRange lands
                            // here when no third argument is given, for example a String key.
                            if (!root.isInteger(arguments1Value) && !root.isIntegerFixnumRange(arguments1Value)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return FallbackIndexNode_.create(root);
                            }
                        }
                        // This test does not exclude an Integer index. So (array, 1, "x") reaches
                        // fallbackSlice, while (array, 1, 2) was already taken by Slice0Node_
                        // above.
                        if (!root.isIntegerFixnumRange(arguments1Value) && !root.isUndefinedPlaceholder(arguments2Value)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return FallbackSliceNode_.create(root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }
            }

            @GeneratedBy(ArrayNodes.IndexNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(IndexNodeGen root) {
                    // The uninitialized end of the chain takes the largest depth value. The
                    // specializations use 1 to 5, in the order createNext tests them, and the
                    // polymorphic node uses 0.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Reaching this node means no existing specialization accepted the values, so
                    // the chain is extended for this argument shape.
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(IndexNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(ArrayNodes.IndexNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(IndexNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Merging goes through polymorphicMerge, so a new specialization is added next
                    // to the existing ones and does not replace them.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // This node handles nothing itself and passes every call down the chain.
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(IndexNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "index(VirtualFrame, RubyArray, int, UndefinedPlaceholder)", value = ArrayNodes.IndexNode.class)
            private static final class IndexNode_ extends BaseNode_ {

                IndexNode_(IndexNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Each specialization tests its own argument types and passes non-matching
                    // values on to next. A shape change therefore falls through to a later node
                    // instead of failing.
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof Integer && arguments2Value instanceof UndefinedPlaceholder) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        // The cast unboxes the Integer that was tested just above.
                        int arguments1Value_ = (int) arguments1Value;
                        UndefinedPlaceholder arguments2Value_ = (UndefinedPlaceholder) arguments2Value;
                        return root.index((VirtualFrame) frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(IndexNodeGen root) {
                    return new IndexNode_(root);
                }
            }

            @GeneratedBy(methodName = "slice(VirtualFrame, RubyArray, int, int)", value = ArrayNodes.IndexNode.class)
            private static final class Slice0Node_ extends BaseNode_ {

                Slice0Node_(IndexNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof Integer && arguments2Value instanceof Integer) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        int arguments1Value_ = (int) arguments1Value;
                        int arguments2Value_ = (int) arguments2Value;
                        return root.slice((VirtualFrame) frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(IndexNodeGen root) {
                    return new Slice0Node_(root);
                }
            }

            @GeneratedBy(methodName = "slice(VirtualFrame, RubyArray, IntegerFixnumRange, UndefinedPlaceholder)", value = ArrayNodes.IndexNode.class)
            private static final class Slice1Node_ extends BaseNode_ {

                Slice1Node_(IndexNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof RubyRange.IntegerFixnumRange && arguments2Value instanceof UndefinedPlaceholder) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyRange.IntegerFixnumRange arguments1Value_ = (RubyRange.IntegerFixnumRange) arguments1Value;
                        UndefinedPlaceholder arguments2Value_ = (UndefinedPlaceholder) arguments2Value;
                        return root.slice((VirtualFrame) frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(IndexNodeGen root) {
                    return new Slice1Node_(root);
                }
            }

            @GeneratedBy(methodName = "fallbackIndex(VirtualFrame, RubyArray, Object, UndefinedPlaceholder)", value = ArrayNodes.IndexNode.class)
            private static final class FallbackIndexNode_ extends BaseNode_ {

                FallbackIndexNode_(IndexNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof RubyArray && arguments2Value instanceof UndefinedPlaceholder) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        UndefinedPlaceholder arguments2Value_ = (UndefinedPlaceholder) arguments2Value;
                        // The index is typed Object, so the shapes that have their own nodes are
                        // excluded again here. Without this test, an Integer or a range could
                        // reach fallbackIndex whenever this node sits ahead of their node in the
                        // chain.
                        if (!root.isInteger(arguments1Value) && !root.isIntegerFixnumRange(arguments1Value)) {
                            return root.fallbackIndex((VirtualFrame) frameValue, arguments0Value_, arguments1Value, arguments2Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(IndexNodeGen root) {
                    return new FallbackIndexNode_(root);
                }
            }

            @GeneratedBy(methodName = "fallbackSlice(VirtualFrame, RubyArray, Object, Object)", value = ArrayNodes.IndexNode.class)
            private static final class FallbackSliceNode_ extends BaseNode_ {

                FallbackSliceNode_(IndexNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        // An Integer index with a non-Integer third argument is accepted here,
                        // matching the selection rule in createNext.
                        if (!root.isIntegerFixnumRange(arguments1Value) && !root.isUndefinedPlaceholder(arguments2Value)) {
                            return root.fallbackSlice((VirtualFrame) frameValue, arguments0Value_, arguments1Value, arguments2Value);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(IndexNodeGen root) {
                    return new FallbackSliceNode_(root);
                }
            }
        }
    }
}
