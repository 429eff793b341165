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

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.core.RubyArray;

@GeneratedBy(ArrayNodes.class)
public final class ArrayNodesFactory {

    public static List<NodeFactory<? extends RubyNode>> getFactories() {
        // The order of this list is the order callers see the factories. Arrays.asList returns a
        // fixed-size list, so adding or removing entries through it throws
        // UnsupportedOperationException.
        return Arrays.<NodeFactory<? extends RubyNode>>asList(AddNodeFactory.getInstance(), MulNodeFactory.getInstance(), IndexNodeFactory.getInstance(), IndexSetNodeFactory.getInstance(), AtNodeFactory.getInstance(), ClearNodeFactory.getInstance(), CompactNodeFactory.getInstance(), CompactBangNodeFactory.getInstance(), ConcatNodeFactory.getInstance(), DeleteNodeFactory.getInstance(), DeleteAtNodeFactory.getInstance(), EachNodeFactory.getInstance(), EachWithIndexNodeFactory.getInstance(), IncludeNodeFactory.getInstance(), InitializeNodeFactory.getInstance(), InitializeCopyNodeFactory.getInstance(), InjectNodeFactory.getInstance(), InsertNodeFactory.getInstance(), MapNodeFactory.getInstance(), MapInPlaceNodeFactory.getInstance(), MaxNodeFactory.getInstance(), MaxBlockNodeFactory.getInstance(), MinNodeFactory.getInstance(), MinBlockNodeFactory.getInstance(), PackNodeFactory.getInstance(), PopNodeFactory.getInstance(), ProductNodeFactory.getInstance(), PushNodeFactory.getInstance(), PushOneNodeFactory.getInstance(), RejectNodeFactory.getInstance(), DeleteIfNodeFactory.getInstance(), RejectInPlaceNodeFactory.getInstance(), ReplaceNodeFactory.getInstance(), SelectNodeFactory.getInstance(), ShiftNodeFactory.getInstance(), SizeNodeFactory.getInstance(), SortNodeFactory.getInstance(), UniqNodeFactory.getInstance(), UnshiftNodeFactory.getInstance(), ZipNodeFactory.getInstance());
    }

    @GeneratedBy(ArrayNodes.AddNode.class)
    public static final class AddNodeFactory extends NodeFactoryBase<ArrayNodes.AddNode> {

        private static AddNodeFactory addNodeFactoryInstance;

        private AddNodeFactory() {
            // The first array gives the child types, the two operand nodes. The second lists the
            // single accepted create signature, which createNode checks against.
            super(ArrayNodes.AddNode.class, new Class<?>[] { RubyNode.class, RubyNode.class }, new Class<?>[][] { { RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class } });
        }

        @Override
        public ArrayNodes.AddNode createNode(Object... arguments) {
            // Accepts exactly four arguments. Each may be null or must be an instance of the
            // declared type: RubyContext, SourceSection, RubyNode, RubyNode. Nulls pass this check
            // and are cast without error. Any other count or type throws IllegalArgumentException.
            if (arguments.length == 4 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ArrayNodes.AddNode> getInstance() {
            // The instance is created lazily on the first call and then reused on later calls.
            if (addNodeFactoryInstance == null) {
                addNodeFactoryInstance = new AddNodeFactory();
            }
            return addNodeFactoryInstance;
        }

        public static ArrayNodes.AddNode create(RubyContext context, SourceSection sourceSection, RubyNode a, RubyNode b) {
            return new AddNodeGen(context, sourceSection, a, b);
        }

        @GeneratedBy(ArrayNodes.AddNode.class)
        public static final class AddNodeGen extends ArrayNodes.AddNode implements SpecializedNode {

            /**
             * a_ and b_ are children of this node. The specialization nodes read them through root
             * and do not own copies.
             */
            @Node.Child private RubyNode a_;
            @Node.Child private RubyNode b_;

            @Node.Child private BaseNode_ specialization_;

            private AddNodeGen(RubyContext context, SourceSection sourceSection, RubyNode a, RubyNode b) {
                super(context, sourceSection);
                this.a_ = a;
                // Only the second operand is wrapped by coerceOtherToAry before it is stored, so
                // b_ evaluates the coerced value while a_ is evaluated unchanged. Every
                // specialization guard below therefore sees b after coercion.
                this.b_ = coerceOtherToAry(b);
                // Every new node starts in the uninitialized state. The first execution selects a
                // specialization from the operand values.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.executeGeneric(frameValue);
            }

            @Override
            public NodeCost getCost() {
                // The reported cost is that of whichever specialization is currently installed, so
                // it changes as the node specializes.
                return specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copied specialization nodes still hold the original root, so updateRoot
                // makes the copy's chain refer to the copied node and not to this one.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.AddNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final AddNodeGen root;

                BaseNode_(AddNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Returns the stored children, so the second entry is the coerced wrapper
                    // built in the constructor, not the node originally passed as b.
                    return new Node[] { root.a_, root.b_ };
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // The left operand is always evaluated before the right one, and both are
                    // evaluated on every call before any guard runs. Side effects of a therefore
                    // happen first even when no specialization applies. The frame passed in must
                    // be a VirtualFrame or the cast throws ClassCastException.
                    Object aValue_ = (Object) root.a_.execute((VirtualFrame) frameValue);
                    Object bValue_ = (Object) root.b_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, aValue_, bValue_);
                }

                /**
                 * Guards are tried from top to bottom and the first match wins, so order matters.
                 * A null-storage pair is caught by the null-and-null case before the other null
                 * cases can see it, and an object-and-null pair goes to AddObjectNull before
                 * AddObject. The empty checks come last, so they only apply when no storage-type
                 * pairing matched. Returns null when either value is not a RubyArray or when no
                 * guard holds.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof RubyArray && bValue instanceof RubyArray) {
                        RubyArray aValue_ = (RubyArray) aValue;
                        RubyArray bValue_ = (RubyArray) bValue;
                        if (ArrayGuards.isNull(aValue_) && ArrayGuards.isNull(bValue_)) {
                            return AddNullNode_.create(root);
                        } else if (ArrayGuards.isObject(aValue_) && ArrayGuards.isNull(bValue_)) {
                            return AddObjectNullNode_.create(root);
                        } else if (ArrayGuards.areBothIntegerFixnum(aValue_, bValue_)) {
                            return AddBothIntegerFixnumNode_.create(root);
                        } else if (ArrayGuards.areBothLongFixnum(aValue_, bValue_)) {
                            return AddBothLongFixnumNode_.create(root);
                        } else if (ArrayGuards.areBothFloat(aValue_, bValue_)) {
                            return AddBothFloatNode_.create(root);
                        } else if (ArrayGuards.areBothObject(aValue_, bValue_)) {
                            return AddBothObjectNode_.create(root);
                        } else if (ArrayGuards.isNull(aValue_) && ArrayGuards.isOtherIntegerFixnum(aValue_, bValue_)) {
                            return AddNullIntegerFixnumNode_.create(root);
                        } else if (ArrayGuards.isNull(aValue_) && ArrayGuards.isOtherLongFixnum(aValue_, bValue_)) {
                            return AddNullLongFixnumNode_.create(root);
                        } else if (ArrayGuards.isNull(aValue_) && ArrayGuards.isOtherObject(aValue_, bValue_)) {
                            return AddNullObjectNode_.create(root);
                        } else if (!ArrayGuards.isObject(aValue_) && ArrayGuards.isOtherObject(aValue_, bValue_)) {
                            return AddOtherObjectNode_.create(root);
                        } else if (ArrayGuards.isObject(aValue_) && !ArrayGuards.isOtherObject(aValue_, bValue_)) {
                            return AddObjectNode_.create(root);
                        } else if (ArrayGuards.isEmpty(aValue_)) {
                            return AddEmptyNode_.create(root);
                        } else if (ArrayGuards.isOtherEmpty(aValue_, bValue_)) {
                            return AddOtherEmptyNode_.create(root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

            }

            @GeneratedBy(ArrayNodes.AddNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(AddNodeGen root) {
                    // Integer.MAX_VALUE is the highest possible index, and the polymorphic node
                    // takes 0, the lowest. That keeps both apart from the numbered specializations
                    // 1 to 13.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object aValue, Object bValue) {
                    // Any operand pair reaching this node has matched no installed specialization,
                    // so it goes through uninitialized to select one.
                    return uninitialized(frameValue, aValue, bValue);
                }

                static BaseNode_ create(AddNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(ArrayNodes.AddNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(AddNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object aValue, Object bValue) {
                    // polymorphicMerge is applied on top of the ordinary merge result, so a new
                    // specialization is added to the existing chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, aValue, bValue));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object aValue, Object bValue) {
                    // The polymorphic node does no work itself. It forwards the operands to the
                    // first node of the chain.
                    return this.next.acceptAndExecute(frameValue, aValue, bValue);
                }

                static BaseNode_ create(AddNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "addNull(RubyArray, RubyArray)", value = ArrayNodes.AddNode.class)
            private static final class AddNullNode_ extends BaseNode_ {

                AddNullNode_(AddNodeGen root) {
                    // The index 1 to 13 of each specialization follows its position in the guard
                    // chain in createNext. Reordering the guards there without renumbering these
                    // indices, or the reverse, puts the two out of step.
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object aValue, Object bValue) {
                    // Each specialization repeats its own guard on every call. A pair that no
                    // longer matches is passed down the chain to next rather than failing here.
                    if (aValue instanceof RubyArray && bValue instanceof RubyArray) {
                        RubyArray aValue_ = (RubyArray) aValue;
                        RubyArray bValue_ = (RubyArray) bValue;
                        if (ArrayGuards.isNull(aValue_) && ArrayGuards.isNull(bValue_)) {
                            return root.addNull(aValue_, bValue_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, aValue, bValue);
                }

                static BaseNode_ create(AddNodeGen root) {
                    return new AddNullNode_(root);
                }
            }

            @GeneratedBy(methodName = "addObjectNull(RubyArray, RubyArray)", value = ArrayNodes.AddNode.class)
            private static final class AddObjectNullNode_ extends BaseNode_ {

                AddObjectNullNode_(AddNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof RubyArray && bValue instanceof RubyArray) {
                        RubyArray aValue_ = (RubyArray) aValue;
                        RubyArray bValue_ = (RubyArray) bValue;
                        if (ArrayGuards.isObject(aValue_) && ArrayGuards.isNull(bValue_)) {
                            return root.addObjectNull(aValue_, bValue_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, aValue, bValue);
                }

                static BaseNode_ create(AddNodeGen root) {
                    return new AddObjectNullNode_(root);
                }
            }

            @GeneratedBy(methodName = "addBothIntegerFixnum(RubyArray, RubyArray)", value = ArrayNodes.AddNode.class)
            private static final class AddBothIntegerFixnumNode_ extends BaseNode_ {

                AddBothIntegerFixnumNode_(AddNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof RubyArray && bValue instanceof RubyArray) {
                        RubyArray aValue_ = (RubyArray) aValue;
                        RubyArray bValue_ = (RubyArray) bValue;
                        if (ArrayGuards.areBothIntegerFixnum(aValue_, bValue_)) {
                            return root.addBothIntegerFixnum(aValue_, bValue_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, aValue, bValue);
                }

                static BaseNode_ create(AddNodeGen root) {
                    return new AddBothIntegerFixnumNode_(root);
                }
            }

            @GeneratedBy(methodName = "addBothLongFixnum(RubyArray, RubyArray)", value = ArrayNodes.AddNode.class)
            private static final class AddBothLongFixnumNode_ extends BaseNode_ {

                AddBothLongFixnumNode_(AddNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof RubyArray && bValue instanceof RubyArray) {
                        RubyArray aValue_ = (RubyArray) aValue;
                        RubyArray bValue_ = (RubyArray) bValue;
                        if (ArrayGuards.areBothLongFixnum(aValue_, bValue_)) {
                            return root.addBothLongFixnum(aValue_, bValue_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, aValue, bValue);
                }

                static BaseNode_ create(AddNodeGen root) {
                    return new AddBothLongFixnumNode_(root);
                }
            }

            @GeneratedBy(methodName = "addBothFloat(RubyArray, RubyArray)", value = ArrayNodes.AddNode.class)
            private static final class AddBothFloatNode_ extends BaseNode_ {

                AddBothFloatNode_(AddNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof RubyArray && bValue instanceof RubyArray) {
                        RubyArray aValue_ = (RubyArray) aValue;
                        RubyArray bValue_ = (RubyArray) bValue;
                        if (ArrayGuards.areBothFloat(aValue_, bValue_)) {
                            return root.addBothFloat(aValue_, bValue_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, aValue, bValue);
                }

                static BaseNode_ create(AddNodeGen root) {
                    return new AddBothFloatNode_(root);
                }
            }

            @GeneratedBy(methodName = "addBothObject(RubyArray, RubyArray)", value = ArrayNodes.AddNode.class)
            private static final class AddBothObjectNode_ extends BaseNode_ {

                AddBothObjectNode_(AddNodeGen root) {
                    super(root, 6);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof RubyArray && bValue instanceof RubyArray) {
                        RubyArray aValue_ = (RubyArray) aValue;
                        RubyArray bValue_ = (RubyArray) bValue;
                        if (ArrayGuards.areBothObject(aValue_, bValue_)) {
                            return root.addBothObject(aValue_, bValue_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, aValue, bValue);
                }

                static BaseNode_ create(AddNodeGen root) {
                    return new AddBothObjectNode_(root);
                }
            }

            @GeneratedBy(methodName = "addNullIntegerFixnum(RubyArray, RubyArray)", value = ArrayNodes.AddNode.class)
            private static final class AddNullIntegerFixnumNode_ extends BaseNode_ {

                AddNullIntegerFixnumNode_(AddNodeGen root) {
                    super(root, 7);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof RubyArray && bValue instanceof RubyArray) {
                        RubyArray aValue_ = (RubyArray) aValue;
                        RubyArray bValue_ = (RubyArray) bValue;
                        if (ArrayGuards.isNull(aValue_) && ArrayGuards.isOtherIntegerFixnum(aValue_, bValue_)) {
                            return root.addNullIntegerFixnum(aValue_, bValue_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, aValue, bValue);
                }

                static BaseNode_ create(AddNodeGen root) {
                    return new AddNullIntegerFixnumNode_(root);
                }
            }

            @GeneratedBy(methodName = "addNullLongFixnum(RubyArray, RubyArray)", value = ArrayNodes.AddNode.class)
            private static final class AddNullLongFixnumNode_ extends BaseNode_ {

                AddNullLongFixnumNode_(AddNodeGen root) {
                    super(root, 8);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof RubyArray && bValue instanceof RubyArray) {
                        RubyArray aValue_ = (RubyArray) aValue;
                        RubyArray bValue_ = (RubyArray) bValue;
                        if (ArrayGuards.isNull(aValue_) && ArrayGuards.isOtherLongFixnum(aValue_, bValue_)) {
                            return root.addNullLongFixnum(aValue_, bValue_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, aValue, bValue);
                }

                static BaseNode_ create(AddNodeGen root) {
                    return new AddNullLongFixnumNode_(root);
                }
            }

            @GeneratedBy(methodName = "addNullObject(RubyArray, RubyArray)", value = ArrayNodes.AddNode.class)
            private static final class AddNullObjectNode_ extends BaseNode_ {

                AddNullObjectNode_(AddNodeGen root) {
                    super(root, 9);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof RubyArray && bValue instanceof RubyArray) {
                        RubyArray aValue_ = (RubyArray) aValue;
                        RubyArray bValue_ = (RubyArray) bValue;
                        if (ArrayGuards.isNull(aValue_) && ArrayGuards.isOtherObject(aValue_, bValue_)) {
                            return root.addNullObject(aValue_, bValue_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, aValue, bValue);
                }

                static BaseNode_ create(AddNodeGen root) {
                    return new AddNullObjectNode_(root);
                }
            }

            @GeneratedBy(methodName = "addOtherObject(RubyArray, RubyArray)", value = ArrayNodes.AddNode.class)
            private static final class AddOtherObjectNode_ extends BaseNode_ {

                AddOtherObjectNode_(AddNodeGen root) {
                    super(root, 10);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof RubyArray && bValue instanceof RubyArray) {
                        RubyArray aValue_ = (RubyArray) aValue;
                        RubyArray bValue_ = (RubyArray) bValue;
                        // This takes a pair where the left array does not have object storage and
                        // the right one does. The mirrored case, left object and right not, is
                        // handled by AddObjectNode_.
                        if (!ArrayGuards.isObject(aValue_) && ArrayGuards.isOtherObject(aValue_, bValue_)) {
                            return root.addOtherObject(aValue_, bValue_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, aValue, bValue);
                }

                static BaseNode_ create(AddNodeGen root) {
                    return new AddOtherObjectNode_(root);
                }
            }

            @GeneratedBy(methodName = "addObject(RubyArray, RubyArray)", value = ArrayNodes.AddNode.class)
            private static final class AddObjectNode_ extends BaseNode_ {

                AddObjectNode_(AddNodeGen root) {
                    super(root, 11);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof RubyArray && bValue instanceof RubyArray) {
                        RubyArray aValue_ = (RubyArray) aValue;
                        RubyArray bValue_ = (RubyArray) bValue;
                        // Left with object storage and right without it. An object-and-null pair
                        // never gets here on first specialization because AddObjectNull is checked
                        // earlier in createNext.
                        if (ArrayGuards.isObject(aValue_) && !ArrayGuards.isOtherObject(aValue_, bValue_)) {
                            return root.addObject(aValue_, bValue_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, aValue, bValue);
                }

                static BaseNode_ create(AddNodeGen root) {
                    return new AddObjectNode_(root);
                }
            }

            @GeneratedBy(methodName = "addEmpty(RubyArray, RubyArray)", value = ArrayNodes.AddNode.class)
            private static final class AddEmptyNode_ extends BaseNode_ {

                AddEmptyNode_(AddNodeGen root) {
                    super(root, 12);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof RubyArray && bValue instanceof RubyArray) {
                        RubyArray aValue_ = (RubyArray) aValue;
                        RubyArray bValue_ = (RubyArray) bValue;
                        // Only the left array is tested for emptiness, so the right array may hold
                        // any storage. This case is reached only when none of the storage-type
                        // pairings above matched.
                        if (ArrayGuards.isEmpty(aValue_)) {
                            return root.addEmpty(aValue_, bValue_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, aValue, bValue);
                }

                static BaseNode_ create(AddNodeGen root) {
                    return new AddEmptyNode_(root);
                }
            }

            @GeneratedBy(methodName = "addOtherEmpty(RubyArray, RubyArray)", value = ArrayNodes.AddNode.class)
            private static final class AddOtherEmptyNode_ extends BaseNode_ {

                AddOtherEmptyNode_(AddNodeGen root) {
                    super(root, 13);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof RubyArray && bValue instanceof RubyArray) {
                        RubyArray aValue_ = (RubyArray) aValue;
                        RubyArray bValue_ = (RubyArray) bValue;
                        // Only the right array is tested for emptiness, and this is the last guard
                        // in createNext. A pair that fails it leaves createNext returning null.
                        if (ArrayGuards.isOtherEmpty(aValue_, bValue_)) {
                            return root.addOtherEmpty(aValue_, bValue_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, aValue, bValue);
                }

                static BaseNode_ create(AddNodeGen root) {
                    return new AddOtherEmptyNode_(root);
                }
            }
        }

    }

}
