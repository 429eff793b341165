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
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.UndefinedPlaceholder;
import org.jruby.truffle.runtime.core.RubyArray;
import org.jruby.truffle.runtime.core.RubyRange;

@GeneratedBy(ArrayNodes.class)
public final class ArrayNodesFactory {

    @GeneratedBy(ArrayNodes.IndexSetNode.class)
    public static final class IndexSetNodeFactory extends NodeFactoryBase<ArrayNodes.IndexSetNode> {

        private static IndexSetNodeFactory indexSetNodeFactoryInstance;

        private IndexSetNodeFactory() {
            super(ArrayNodes.IndexSetNode.class, new Class<?>[] { RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class }, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public ArrayNodes.IndexSetNode createNode(Object... arguments) {
            // Each argument may be null. A null passes the type check and is handed to create as
            // is. Any other count or type is rejected.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ArrayNodes.IndexSetNode> getInstance() {
            // The factory is created on the first call and reused after that.
            if (indexSetNodeFactoryInstance == null) {
                indexSetNodeFactoryInstance = new IndexSetNodeFactory();
            }
            return indexSetNodeFactoryInstance;
        }

        public static ArrayNodes.IndexSetNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new IndexSetNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ArrayNodes.IndexSetNode.class)
        public static final class IndexSetNodeGen extends ArrayNodes.IndexSetNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            @Child private RubyNode arguments3_;
            @Child private BaseNode_ specialization_;

            private IndexSetNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // If arguments is null or has fewer than four entries, the missing children stay
                // null. executeGeneric executes all four children without a check, so callers must
                // pass four nodes.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
                specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frame) {
                // Delegates to the current head of the specialization chain. That head changes as
                // new value types are seen.
                return specialization_.executeGeneric(frame);
            }

            @Override
            public NodeCost getCost() {
                // The reported cost follows the current chain, so it changes as the node
                // specializes.
                return specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The specialization nodes keep a root field. updateRoot points the copied chain
                // at the copy rather than at this node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.IndexSetNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final IndexSetNodeGen root;

                BaseNode_(IndexSetNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * The order is the same as the order in which the children are evaluated: array,
                 * index, second, third.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_, root.arguments1_, root.arguments2_, root.arguments3_ };
                }

                @Override
                public Object executeGeneric(Frame frame) {
                    // All four children run on every call, left to right, before any dispatch.
                    // This happens even when the chosen operation ignores thirdValue. Their side
                    // effects therefore always happen, and always in this order.
                    Object arrayValue = root.arguments0_.execute((VirtualFrame) frame);
                    Object indexValue = root.arguments1_.execute((VirtualFrame) frame);
                    Object secondValue = root.arguments2_.execute((VirtualFrame) frame);
                    Object thirdValue = root.arguments3_.execute((VirtualFrame) frame);
                    return acceptAndExecute(frame, arrayValue, indexValue, secondValue, thirdValue);
                }

                /**
                 * Picks the specialization for values that no node in the chain has accepted yet.
                 * The checks run in a fixed order, and the first match wins. An Integer index with
                 * an UndefinedPlaceholder third value always goes to SetNode_, whatever the second
                 * value is. A null result means none of the six guards fit these values.
                 */
                protected final SpecializationNode createNext(Frame frame, Object arrayValue, Object indexValue, Object secondValue, Object thirdValue) {
                    if (arrayValue instanceof RubyArray) {
                        RubyArray array = (RubyArray) arrayValue;
                        if (indexValue instanceof Integer) {
                            if (thirdValue instanceof UndefinedPlaceholder) {
                                // Compiled code is invalidated before the chain is rewritten, so
                                // code built for the old chain is not used for the new one.
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return SetNode_.create(root);
                            }
                            if (secondValue instanceof Integer) {
                                // At this point thirdValue is known not to be an
                                // UndefinedPlaceholder, because that case returned above. So this
                                // guard mainly separates plain objects from a RubyArray third
                                // value, which is handled just below.
                                if (!root.isRubyArray(thirdValue) && !root.isUndefinedPlaceholder(thirdValue)) {
                                    CompilerDirectives.transferToInterpreterAndInvalidate();
                                    return SetObjectNode_.create(root);
                                }
                                if (thirdValue instanceof RubyArray) {
                                    CompilerDirectives.transferToInterpreterAndInvalidate();
                                    return SetOtherArrayNode_.create(root);
                                }
                            }
                        }
                        // A range index is only taken in the two-argument form, where the third
                        // value is the placeholder. A range with an explicit third value matches
                        // nothing here.
                        if (indexValue instanceof RubyRange.IntegerFixnumRange && thirdValue instanceof UndefinedPlaceholder) {
                            if (!root.isRubyArray(secondValue)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return SetRangeNode_.create(root);
                            }
                            if (secondValue instanceof RubyArray) {
                                RubyArray second = (RubyArray) secondValue;
                                // The guard on SetRangeArrayNode_ is the exact negation of the
                                // guard on SetIntegerFixnumRangeNode_. So for a RubyArray second
                                // value, exactly one of the two applies. Keep the two guards in
                                // step if either one changes.
                                if (!ArrayGuards.areBothIntegerFixnum(array, second)) {
                                    CompilerDirectives.transferToInterpreterAndInvalidate();
                                    return SetRangeArrayNode_.create(root);
                                }
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return SetIntegerFixnumRangeNode_.create(root);
                            }
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

            }

            @GeneratedBy(ArrayNodes.IndexSetNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(IndexSetNodeGen root) {
                    // The index sets this node's place in the chain. Integer.MAX_VALUE keeps the
                    // uninitialized node at the end, where it catches values the earlier nodes
                    // reject.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arrayValue, Object indexValue, Object secondValue, Object thirdValue) {
                    return uninitialized(frame, arrayValue, indexValue, secondValue, thirdValue);
                }

                static BaseNode_ create(IndexSetNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(ArrayNodes.IndexSetNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(IndexSetNodeGen root) {
                    // Index 0 puts this node ahead of the specializations, which use indices 1 to
                    // 6 in the same order as the checks in createNext.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object arrayValue, Object indexValue, Object secondValue, Object thirdValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frame, arrayValue, indexValue, secondValue, thirdValue));
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arrayValue, Object indexValue, Object secondValue, Object thirdValue) {
                    // Adds no guard of its own and passes the values straight to the rest of the
                    // chain.
                    return next.acceptAndExecute(frame, arrayValue, indexValue, secondValue, thirdValue);
                }

                static BaseNode_ create(IndexSetNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "set(VirtualFrame, RubyArray, int, Object, UndefinedPlaceholder)", value = ArrayNodes.IndexSetNode.class)
            private static final class SetNode_ extends BaseNode_ {

                SetNode_(IndexSetNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arrayValue, Object indexValue, Object secondValue, Object thirdValue) {
                    // Each specialization checks its own guard again on every call. Values that
                    // fail it pass to next, so a later node or the uninitialized tail can handle
                    // them.
                    if ((arrayValue instanceof RubyArray) && (indexValue instanceof Integer) && (thirdValue instanceof UndefinedPlaceholder)) {
                        RubyArray array = (RubyArray) arrayValue;
                        int index = (Integer) indexValue;
                        UndefinedPlaceholder third = (UndefinedPlaceholder) thirdValue;
                        return root.set((VirtualFrame) frame, array, index, secondValue, third);
                    }
                    return next.acceptAndExecute(frame, arrayValue, indexValue, secondValue, thirdValue);
                }

                static BaseNode_ create(IndexSetNodeGen root) {
                    return new SetNode_(root);
                }

            }

            @GeneratedBy(methodName = "setObject(VirtualFrame, RubyArray, int, int, Object)", value = ArrayNodes.IndexSetNode.class)
            private static final class SetObjectNode_ extends BaseNode_ {

                SetObjectNode_(IndexSetNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arrayValue, Object indexValue, Object secondValue, Object thirdValue) {
                    // Matches only when thirdValue is neither a RubyArray nor an
                    // UndefinedPlaceholder. This is the same test createNext uses for
                    // SetObjectNode_.
                    if ((arrayValue instanceof RubyArray) && (indexValue instanceof Integer) && (secondValue instanceof Integer) && !(root.isRubyArray(thirdValue) || root
                                    .isUndefinedPlaceholder(thirdValue))) {
                        RubyArray array = (RubyArray) arrayValue;
                        int index = (Integer) indexValue;
                        int second = (Integer) secondValue;
                        return root.setObject((VirtualFrame) frame, array, index, second, thirdValue);
                    }
                    return next.acceptAndExecute(frame, arrayValue, indexValue, secondValue, thirdValue);
                }

                static BaseNode_ create(IndexSetNodeGen root) {
                    return new SetObjectNode_(root);
                }

            }

            @GeneratedBy(methodName = "setOtherArray(VirtualFrame, RubyArray, int, int, RubyArray)", value = ArrayNodes.IndexSetNode.class)
            private static final class SetOtherArrayNode_ extends BaseNode_ {

                SetOtherArrayNode_(IndexSetNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arrayValue, Object indexValue, Object secondValue, Object thirdValue) {
                    if ((arrayValue instanceof RubyArray) && (indexValue instanceof Integer) && (secondValue instanceof Integer) && (thirdValue instanceof RubyArray)) {
                        RubyArray array = (RubyArray) arrayValue;
                        int index = (Integer) indexValue;
                        int second = (Integer) secondValue;
                        RubyArray third = (RubyArray) thirdValue;
                        return root.setOtherArray((VirtualFrame) frame, array, index, second, third);
                    }
                    return next.acceptAndExecute(frame, arrayValue, indexValue, secondValue, thirdValue);
                }

                static BaseNode_ create(IndexSetNodeGen root) {
                    return new SetOtherArrayNode_(root);
                }

            }

            @GeneratedBy(methodName = "setRange(VirtualFrame, RubyArray, IntegerFixnumRange, Object, UndefinedPlaceholder)", value = ArrayNodes.IndexSetNode.class)
            private static final class SetRangeNode_ extends BaseNode_ {

                SetRangeNode_(IndexSetNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arrayValue, Object indexValue, Object secondValue, Object thirdValue) {
                    // secondValue may be any non-array value here. Array right-hand sides go to
                    // the two range-array nodes instead.
                    if ((arrayValue instanceof RubyArray) && (indexValue instanceof RubyRange.IntegerFixnumRange) && (thirdValue instanceof UndefinedPlaceholder) && !root
                                    .isRubyArray(secondValue)) {
                        RubyArray array = (RubyArray) arrayValue;
                        RubyRange.IntegerFixnumRange index = (RubyRange.IntegerFixnumRange) indexValue;
                        UndefinedPlaceholder third = (UndefinedPlaceholder) thirdValue;
                        return root.setRange((VirtualFrame) frame, array, index, secondValue, third);
                    }
                    return next.acceptAndExecute(frame, arrayValue, indexValue, secondValue, thirdValue);
                }

                static BaseNode_ create(IndexSetNodeGen root) {
                    return new SetRangeNode_(root);
                }

            }

            @GeneratedBy(methodName = "setRangeArray(VirtualFrame, RubyArray, IntegerFixnumRange, RubyArray, UndefinedPlaceholder)", value = ArrayNodes.IndexSetNode.class)
            private static final class SetRangeArrayNode_ extends BaseNode_ {

                SetRangeArrayNode_(IndexSetNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arrayValue, Object indexValue, Object secondValue, Object thirdValue) {
                    // The casts inside areBothIntegerFixnum are safe because the instanceof checks
                    // before them short-circuit first.
                    if ((arrayValue instanceof RubyArray) && (indexValue instanceof RubyRange.IntegerFixnumRange) && (secondValue instanceof RubyArray) && (thirdValue instanceof UndefinedPlaceholder) && !ArrayGuards
                                    .areBothIntegerFixnum(((RubyArray) arrayValue), ((RubyArray) secondValue))) {
                        RubyArray array = (RubyArray) arrayValue;
                        RubyRange.IntegerFixnumRange index = (RubyRange.IntegerFixnumRange) indexValue;
                        RubyArray second = (RubyArray) secondValue;
                        UndefinedPlaceholder third = (UndefinedPlaceholder) thirdValue;
                        return root.setRangeArray((VirtualFrame) frame, array, index, second, third);
                    }
                    return next.acceptAndExecute(frame, arrayValue, indexValue, secondValue, thirdValue);
                }

                static BaseNode_ create(IndexSetNodeGen root) {
                    return new SetRangeArrayNode_(root);
                }

            }

            @GeneratedBy(methodName = "setIntegerFixnumRange(VirtualFrame, RubyArray, IntegerFixnumRange, RubyArray, UndefinedPlaceholder)", value = ArrayNodes.IndexSetNode.class)
            private static final class SetIntegerFixnumRangeNode_ extends BaseNode_ {

                SetIntegerFixnumRangeNode_(IndexSetNodeGen root) {
                    super(root, 6);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arrayValue, Object indexValue, Object secondValue, Object thirdValue) {
                    if ((arrayValue instanceof RubyArray) && (indexValue instanceof RubyRange.IntegerFixnumRange) && (secondValue instanceof RubyArray) && (thirdValue instanceof UndefinedPlaceholder) && ArrayGuards
                                    .areBothIntegerFixnum(((RubyArray) arrayValue), ((RubyArray) secondValue))) {
                        RubyArray array = (RubyArray) arrayValue;
                        RubyRange.IntegerFixnumRange index = (RubyRange.IntegerFixnumRange) indexValue;
                        RubyArray second = (RubyArray) secondValue;
                        UndefinedPlaceholder third = (UndefinedPlaceholder) thirdValue;
                        return root.setIntegerFixnumRange((VirtualFrame) frame, array, index, second, third);
                    }
                    return next.acceptAndExecute(frame, arrayValue, indexValue, secondValue, thirdValue);
                }

                static BaseNode_ create(IndexSetNodeGen root) {
                    return new SetIntegerFixnumRangeNode_(root);
                }

            }

        }
    }

    @GeneratedBy(ArrayNodes.AtNode.class)
    public static final class AtNodeFactory extends NodeFactoryBase<ArrayNodes.AtNode> {

        private static AtNodeFactory atNodeFactoryInstance;

        private AtNodeFactory() {
            super(ArrayNodes.AtNode.class, new Class<?>[] { RubyNode.class, RubyNode.class }, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class } });
        }

        @Override
        public ArrayNodes.AtNode createNode(Object... arguments) {
            if (arguments.length == 4 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ArrayNodes.AtNode> getInstance() {
            if (atNodeFactoryInstance == null) {
                atNodeFactoryInstance = new AtNodeFactory();
            }
            return atNodeFactoryInstance;
        }

        public static ArrayNodes.AtNode create(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode index) {
            return new AtNodeGen(context, sourceSection, array, index);
        }

        @GeneratedBy(ArrayNodes.AtNode.class)
        public static final class AtNodeGen extends ArrayNodes.AtNode {

            @Child private RubyNode array_;
            @Child private RubyNode index_;

            private AtNodeGen(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode index) {
                super(context, sourceSection);
                array_ = array;
                // The index child is wrapped by coerceOtherToInt when the node is built.
                // executeIntegerFixnum in execute is then called on that wrapper, not on the raw
                // index node.
                index_ = coerceOtherToInt(index);
            }

            @Override
            public Object execute(VirtualFrame frame) {
                RubyArray arrayValue;
                try {
                    arrayValue = array_.executeArray(frame);
                }
                catch (UnexpectedResultException ex) {
                    // When the array value is not a RubyArray, the index is still evaluated. This
                    // keeps the same evaluation order as the normal path and lets the exception
                    // report both values.
                    Object indexValue = index_.execute(frame);
                    throw unsupported(ex.getResult(), indexValue);
                }
                int indexValue;
                try {
                    indexValue = index_.executeIntegerFixnum(frame);
                }
                catch (UnexpectedResultException ex) {
                    // The array has already been evaluated, so only the index is unexpected. Its
                    // actual value comes from the exception result.
                    throw unsupported(arrayValue, ex.getResult());
                }
                return at(frame, arrayValue, indexValue);
            }

            @Override
            public NodeCost getCost() {
                // There is one fixed path with no chain to rewrite, so the cost is always
                // MONOMORPHIC.
                return NodeCost.MONOMORPHIC;
            }

            /**
             * The children are listed as array, then index, matching the order of the two values
             * passed in.
             */
            protected UnsupportedSpecializationException unsupported(Object arrayValue, Object indexValue) {
                return new UnsupportedSpecializationException(this, new Node[] { array_, index_ }, arrayValue, indexValue);
            }

        }
    }
}
