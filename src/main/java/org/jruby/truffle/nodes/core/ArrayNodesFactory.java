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
import com.oracle.truffle.api.CompilerDirectives;
import org.jruby.truffle.runtime.core.RubyString;
import org.jruby.truffle.runtime.UndefinedPlaceholder;
import org.jruby.truffle.runtime.core.RubyRange;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import org.jruby.truffle.runtime.core.RubyProc;
import org.jruby.truffle.runtime.core.RubySymbol;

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

    @GeneratedBy(ArrayNodes.MulNode.class)
    public static final class MulNodeFactory extends NodeFactoryBase<ArrayNodes.MulNode> {
        
        private static MulNodeFactory mulNodeFactoryInstance;
        
        private MulNodeFactory() {
            // Declares two child operands and a single create signature: context, source section
            // and argument nodes.
            super(ArrayNodes.MulNode.class, new Class<?>[]{RubyNode.class, RubyNode.class}, new Class<?>[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }
        
        @Override
        public ArrayNodes.MulNode createNode(Object... arguments) {
            // Accepts exactly three arguments. Each may be null, otherwise it must have the listed
            // type. Any other shape throws IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }
        
        public static NodeFactory<ArrayNodes.MulNode> getInstance() {
            // The factory is created on the first call and the same instance is returned
            // afterwards.
            if (mulNodeFactoryInstance == null) {
                mulNodeFactoryInstance = new ArrayNodesFactory.MulNodeFactory();
            }
            return mulNodeFactoryInstance;
        }
        
        public static ArrayNodes.MulNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new MulNodeGen(context, sourceSection, arguments);
        }
        
        @GeneratedBy(ArrayNodes.MulNode.class)
        public static final class MulNodeGen extends ArrayNodes.MulNode implements SpecializedNode {
        
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private BaseNode_ specialization_;
            
            private MulNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or short arguments array leaves the matching child null, with no error
                // raised here.
                arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
                arguments1_ = (arguments != null && 1 < arguments.length) ? arguments[1] : null;
                // Starts uninitialized; the first execute builds the real chain from the values it
                // sees.
                specialization_ = UninitializedNode_.create(this);
            }
            
            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.executeGeneric(frameValue);
            }
            
            @Override
            public NodeCost getCost() {
                // The cost reported reflects the current state of the specialization chain, from
                // uninitialized through monomorphic to polymorphic.
                return this.specialization_.getNodeCost();
            }
            
            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }
            
            @Override
            public Node deepCopy() {
                // A plain deep copy would leave the copied chain's root field pointing at the
                // original node and its children. updateRoot points the copied chain at the copy
                // instead.
                return SpecializationNode.updateRoot(super.deepCopy());
            }
            
            @GeneratedBy(ArrayNodes.MulNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {
                
                protected final MulNodeGen root;
                
                /**
                 * The index fixes this node's position in the chain. Specializations use 1 to 7 in
                 * the same order as the checks in createNext, so the chain tries them in that
                 * order.
                 */
                BaseNode_(MulNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }
                
                /**
                 * The order here matches arguments0_ then arguments1_, the same order the operands
                 * are evaluated in.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{this.root.arguments0_, this.root.arguments1_};
                }
                
                @Override
                public Object executeGeneric(Frame frameValue) {
                    // Both operands are evaluated exactly once, receiver first, before dispatch.
                    // The same values are then passed along the whole chain, so no child is
                    // executed again.
                    Object arguments0Value_ = this.root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute((VirtualFrame) frameValue);
                    return this.acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }
                
                /**
                 * Picks the specialization for the first values seen. Checks run in a fixed order
                 * and the first one that matches wins, so an array whose storage passes none of
                 * the five strategy guards falls through to the later checks.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (arguments1Value instanceof Integer) {
                            if (ArrayGuards.isNull(arguments0Value_)) {
                                // Rewriting the chain must not happen in compiled code. Compiled
                                // code is invalidated and control moves to the interpreter before
                                // the new node is created.
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return MulEmptyNode_.create(this.root);
                            }
                            if (ArrayGuards.isIntegerFixnum(arguments0Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return MulIntegerFixnumNode_.create(this.root);
                            }
                            if (ArrayGuards.isLongFixnum(arguments0Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return MulLongFixnumNode_.create(this.root);
                            }
                            if (ArrayGuards.isFloat(arguments0Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return MulFloatNode_.create(this.root);
                            }
                            if (ArrayGuards.isObject(arguments0Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return MulObject0Node_.create(this.root);
                            }
                        }
                        // The instanceof test only makes the cast possible. Selection still
                        // depends on isRubyString, and the same pair of tests is repeated in
                        // MulObject1Node_.
                        if (arguments1Value instanceof RubyString) {
                            RubyString arguments1Value_ = (RubyString) arguments1Value;
                            if (this.root.isRubyString(arguments1Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return MulObject1Node_.create(this.root);
                            }
                        }
                        // Catch-all for any count that is not a Ruby string. This also covers an
                        // Integer count whose array storage matched none of the strategy guards
                        // above.
                        if (!this.root.isRubyString(arguments1Value)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return MulObjectCountNode_.create(this.root);
                        }
                    }
                    // Returning null means no specialization accepts this receiver and count; a
                    // receiver that is not a RubyArray always ends up here.
                    return null;
                }
                
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }
            }
            
            @GeneratedBy(ArrayNodes.MulNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {
        
                UninitializedNode_(MulNodeGen root) {
                    // The largest index keeps the uninitialized node at the tail of the chain, so
                    // it runs only after every installed specialization has rejected the values.
                    super(root, Integer.MAX_VALUE);
                }
                
                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.uninitialized(frameValue, arguments0Value, arguments1Value);
                }
                
                static BaseNode_ create(final MulNodeGen root) {
                    return new UninitializedNode_(root);
                }
        
            }
            
            @GeneratedBy(ArrayNodes.MulNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {
        
                PolymorphicNode_(MulNodeGen root) {
                    // Index 0 keeps the polymorphic node at the head of the chain once more than
                    // one specialization is active.
                    super(root, 0);
                }
                
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Merging a new specialization into the chain also keeps this polymorphic head
                    // in front of it.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }
                
                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The polymorphic node does no work itself; it forwards the values to the
                    // first specialization behind it.
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }
                
                static BaseNode_ create(final MulNodeGen root) {
                    return new PolymorphicNode_(root);
                }
        
            }
            
            @GeneratedBy(methodName = "mulEmpty(RubyArray, int)", value = ArrayNodes.MulNode.class)
            private static final class MulEmptyNode_ extends BaseNode_ {
        
                MulEmptyNode_(MulNodeGen root) {
                    super(root, 1);
                }
                
                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Each specialization repeats the type and guard checks that selected it,
                    // because later calls may bring other values. When a check fails, the values
                    // go to the next node instead of this one.
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof Integer) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        // The Integer is unboxed here. It cannot be null because the instanceof
                        // test above has already passed.
                        int arguments1Value_ = (int) arguments1Value;
                        if (ArrayGuards.isNull(arguments0Value_)) {
                            return this.root.mulEmpty(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }
                
                static BaseNode_ create(final MulNodeGen root) {
                    return new MulEmptyNode_(root);
                }
        
            }
            
            @GeneratedBy(methodName = "mulIntegerFixnum(RubyArray, int)", value = ArrayNodes.MulNode.class)
            private static final class MulIntegerFixnumNode_ extends BaseNode_ {
        
                MulIntegerFixnumNode_(MulNodeGen root) {
                    super(root, 2);
                }
                
                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof Integer) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        int arguments1Value_ = (int) arguments1Value;
                        if (ArrayGuards.isIntegerFixnum(arguments0Value_)) {
                            return this.root.mulIntegerFixnum(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }
                
                static BaseNode_ create(final MulNodeGen root) {
                    return new MulIntegerFixnumNode_(root);
                }
        
            }
            
            @GeneratedBy(methodName = "mulLongFixnum(RubyArray, int)", value = ArrayNodes.MulNode.class)
            private static final class MulLongFixnumNode_ extends BaseNode_ {
        
                MulLongFixnumNode_(MulNodeGen root) {
                    super(root, 3);
                }
                
                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof Integer) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        int arguments1Value_ = (int) arguments1Value;
                        if (ArrayGuards.isLongFixnum(arguments0Value_)) {
                            return this.root.mulLongFixnum(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }
                
                static BaseNode_ create(final MulNodeGen root) {
                    return new MulLongFixnumNode_(root);
                }
        
            }
            
            @GeneratedBy(methodName = "mulFloat(RubyArray, int)", value = ArrayNodes.MulNode.class)
            private static final class MulFloatNode_ extends BaseNode_ {
        
                MulFloatNode_(MulNodeGen root) {
                    super(root, 4);
                }
                
                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof Integer) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        int arguments1Value_ = (int) arguments1Value;
                        if (ArrayGuards.isFloat(arguments0Value_)) {
                            return this.root.mulFloat(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }
                
                static BaseNode_ create(final MulNodeGen root) {
                    return new MulFloatNode_(root);
                }
        
            }
            
            @GeneratedBy(methodName = "mulObject(RubyArray, int)", value = ArrayNodes.MulNode.class)
            private static final class MulObject0Node_ extends BaseNode_ {
        
                MulObject0Node_(MulNodeGen root) {
                    super(root, 5);
                }
                
                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof Integer) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        int arguments1Value_ = (int) arguments1Value;
                        if (ArrayGuards.isObject(arguments0Value_)) {
                            return this.root.mulObject(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }
                
                static BaseNode_ create(final MulNodeGen root) {
                    return new MulObject0Node_(root);
                }
        
            }
            
            /**
             * The "1" suffix tells this mulObject overload (frame, array, string) apart from
             * MulObject0Node_, which takes an int count.
             */
            @GeneratedBy(methodName = "mulObject(VirtualFrame, RubyArray, RubyString)", value = ArrayNodes.MulNode.class)
            private static final class MulObject1Node_ extends BaseNode_ {
        
                MulObject1Node_(MulNodeGen root) {
                    super(root, 6);
                }
                
                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Handles a string count. It is kept separate from the Integer cases because
                    // it needs the frame.
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof RubyString) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyString arguments1Value_ = (RubyString) arguments1Value;
                        if (this.root.isRubyString(arguments1Value_)) {
                            return this.root.mulObject((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }
                
                static BaseNode_ create(final MulNodeGen root) {
                    return new MulObject1Node_(root);
                }
        
            }
            
            @GeneratedBy(methodName = "mulObjectCount(VirtualFrame, RubyArray, Object)", value = ArrayNodes.MulNode.class)
            private static final class MulObjectCountNode_ extends BaseNode_ {
        
                MulObjectCountNode_(MulNodeGen root) {
                    super(root, 7);
                }
                
                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // There is no type test on the count, only the string guard. Any non-string
                    // value, boxed Integer included, reaches mulObjectCount.
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (!this.root.isRubyString(arguments1Value)) {
                            return this.root.mulObjectCount((VirtualFrame) frameValue, arguments0Value_, arguments1Value);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }
                
                static BaseNode_ create(final MulNodeGen root) {
                    return new MulObjectCountNode_(root);
                }
        
            }
        
        }
        
    }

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
                // The index child is wrapped by coerceIndexToInt when the node is built.
                // executeIntegerFixnum in execute is then called on that wrapper, not on the raw
                // index node.
                index_ = coerceIndexToInt(index);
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

    /**
     * Builds ClearNode instances around one child that must yield a RubyArray.
     */
    @GeneratedBy(ArrayNodes.ClearNode.class)
    public static final class ClearNodeFactory extends NodeFactoryBase<ArrayNodes.ClearNode> {
        private static ClearNodeFactory clearNodeFactoryInstance;

        private ClearNodeFactory() {
            // Registers RubyNode as the one child type and a single constructor signature:
            // context, source section and child array. createNode checks its arguments against
            // that same order.
            super(ArrayNodes.ClearNode.class, new Class[]{RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ArrayNodes.ClearNode createNode(Object... arguments) {
            // Exactly three arguments are accepted, in the order of the registered signature. A
            // null passes each type test, so nulls reach the node constructor unchanged. Any other
            // count or type is rejected with IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ArrayNodes.ClearNode> getInstance() {
            // The factory is created on first request, and the same instance is returned
            // afterwards.
            if (clearNodeFactoryInstance == null) {
                clearNodeFactoryInstance = new ClearNodeFactory();
            }
            return clearNodeFactoryInstance;
        }

        public static ArrayNodes.ClearNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ClearNodeFactory.ClearNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ArrayNodes.ClearNode.class)
        public static final class ClearNodeGen extends ArrayNodes.ClearNode {

            @Child
            private RubyNode arguments0_;

            private ClearNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first child is used and any further elements are ignored. A null or
                // empty array leaves the child null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                RubyArray arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return clear(arguments0Value_);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Pairs the one child with the value it produced, so a failure can be traced to that
             * child.
             */
            protected UnsupportedSpecializationException unsupported(Object arguments0Value) {
                return new UnsupportedSpecializationException(this, new Node[]{this.arguments0_}, new Object[]{arguments0Value});
            }
        }
    }

    /**
     * Builds CompactNode instances. Each one specializes on the storage kind of the array its
     * child produces.
     */
    @GeneratedBy(ArrayNodes.CompactNode.class)
    public static final class CompactNodeFactory extends NodeFactoryBase<ArrayNodes.CompactNode> {
        private static CompactNodeFactory compactNodeFactoryInstance;

        private CompactNodeFactory() {
            super(ArrayNodes.CompactNode.class, new Class[]{RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ArrayNodes.CompactNode createNode(Object... arguments) {
            // Same check as in ClearNodeFactory: three arguments are required, and null is allowed
            // in each position.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ArrayNodes.CompactNode> getInstance() {
            if (compactNodeFactoryInstance == null) {
                compactNodeFactoryInstance = new CompactNodeFactory();
            }
            return compactNodeFactoryInstance;
        }

        public static ArrayNodes.CompactNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new CompactNodeFactory.CompactNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ArrayNodes.CompactNode.class)
        public static final class CompactNodeGen extends ArrayNodes.CompactNode implements SpecializedNode {

            @Child
            private RubyNode arguments0_;
            @Child
            private CompactNodeFactory.CompactNodeGen.BaseNode_ specialization_;

            private CompactNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first child is used; a null or empty array leaves it null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Starts in the uninitialized state, so the first execution picks a specialization
                // from the actual argument.
                this.specialization_ = CompactNodeFactory.CompactNodeGen.UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.executeGeneric(frameValue);
            }

            @Override
            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // Each chain entry keeps a final reference to its root node. updateRoot rebinds
                // the copied chain to the copy, so a cloned tree does not run against this node's
                // child or specialize this node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * The common base for every entry in the chain. It evaluates the child, creates new
             * specializations, and switches to polymorphic mode.
             */
            @GeneratedBy(ArrayNodes.CompactNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final CompactNodeFactory.CompactNodeGen root;

                BaseNode_(CompactNodeFactory.CompactNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * A new array is built on each call and holds the single child. It is used when
                 * reporting a value that no specialization accepts.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{this.root.arguments0_};
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // The frame is cast back to VirtualFrame because the child's execute method
                    // takes only that type.
                    Object arguments0Value_ = this.root.arguments0_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_);
                }

                /**
                 * Picks the specialization for a value seen for the first time. The guards are
                 * tried in this order: int, long, double, then object storage, and the first that
                 * holds wins. Null is returned when the value is not a RubyArray, or when it is
                 * one whose storage passes none of the four guards.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    {
                        if (arguments0Value instanceof RubyArray) {
                            RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                            if (ArrayGuards.isIntArray(arguments0Value_)) {
                                return CompactNodeFactory.CompactNodeGen.CompactIntNode_.create(this.root);
                            }
                            if (ArrayGuards.isLongArray(arguments0Value_)) {
                                return CompactNodeFactory.CompactNodeGen.CompactLongNode_.create(this.root);
                            }
                            if (ArrayGuards.isDoubleArray(arguments0Value_)) {
                                return CompactNodeFactory.CompactNodeGen.CompactDoubleNode_.create(this.root);
                            }
                            if (ArrayGuards.isObjectArray(arguments0Value_)) {
                                return CompactNodeFactory.CompactNodeGen.CompactObjectsNode_.create(this.root);
                            }
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return CompactNodeFactory.CompactNodeGen.PolymorphicNode_.create(this.root);
                }
            }

            @GeneratedBy(ArrayNodes.CompactNode.class)
            private static final class UninitializedNode_ extends CompactNodeFactory.CompactNodeGen.BaseNode_ {

                UninitializedNode_(CompactNodeFactory.CompactNodeGen root) {
                    // Integer.MAX_VALUE puts this entry above every real specialization index (1
                    // to 4) and the polymorphic index 0. It is the entry reached when nothing
                    // earlier in the chain accepts the value.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static CompactNodeFactory.CompactNodeGen.BaseNode_ create(CompactNodeFactory.CompactNodeGen root) {
                    return new CompactNodeFactory.CompactNodeGen.UninitializedNode_(root);
                }
            }

            @GeneratedBy(ArrayNodes.CompactNode.class)
            private static final class PolymorphicNode_ extends CompactNodeFactory.CompactNodeGen.BaseNode_ {

                PolymorphicNode_(CompactNodeFactory.CompactNodeGen root) {
                    // Index 0 is below every specialization. This entry only forwards to the chain
                    // and holds no guard of its own.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // This entry has no guard, so every value goes straight to the first
                    // specialization behind it.
                    return this.next.acceptAndExecute(frameValue, arguments0Value);
                }

                static CompactNodeFactory.CompactNodeGen.BaseNode_ create(CompactNodeFactory.CompactNodeGen root) {
                    return new CompactNodeFactory.CompactNodeGen.PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "compactInt(RubyArray)", value = ArrayNodes.CompactNode.class)
            private static final class CompactIntNode_ extends CompactNodeFactory.CompactNodeGen.BaseNode_ {

                CompactIntNode_(CompactNodeFactory.CompactNodeGen root) {
                    // Indices 1 to 4 follow the order in which createNext tests the guards: int,
                    // long, double, object.
                    super(root, 1);
                }

                /**
                 * The guard is checked again on every call because the same node can later receive
                 * an array with different storage. If the guard fails, the value goes on down the
                 * chain, and the uninitialized entry at the end specializes again.
                 */
                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    {
                        if (arguments0Value instanceof RubyArray) {
                            RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                            if (ArrayGuards.isIntArray(arguments0Value_)) {
                                return this.root.compactInt(arguments0Value_);
                            }
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value);
                }

                static CompactNodeFactory.CompactNodeGen.BaseNode_ create(CompactNodeFactory.CompactNodeGen root) {
                    return new CompactNodeFactory.CompactNodeGen.CompactIntNode_(root);
                }
            }

            @GeneratedBy(methodName = "compactLong(RubyArray)", value = ArrayNodes.CompactNode.class)
            private static final class CompactLongNode_ extends CompactNodeFactory.CompactNodeGen.BaseNode_ {

                CompactLongNode_(CompactNodeFactory.CompactNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    {
                        if (arguments0Value instanceof RubyArray) {
                            RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                            if (ArrayGuards.isLongArray(arguments0Value_)) {
                                return this.root.compactLong(arguments0Value_);
                            }
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value);
                }

                static CompactNodeFactory.CompactNodeGen.BaseNode_ create(CompactNodeFactory.CompactNodeGen root) {
                    return new CompactNodeFactory.CompactNodeGen.CompactLongNode_(root);
                }
            }

            @GeneratedBy(methodName = "compactDouble(RubyArray)", value = ArrayNodes.CompactNode.class)
            private static final class CompactDoubleNode_ extends CompactNodeFactory.CompactNodeGen.BaseNode_ {

                CompactDoubleNode_(CompactNodeFactory.CompactNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    {
                        if (arguments0Value instanceof RubyArray) {
                            RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                            if (ArrayGuards.isDoubleArray(arguments0Value_)) {
                                return this.root.compactDouble(arguments0Value_);
                            }
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value);
                }

                static CompactNodeFactory.CompactNodeGen.BaseNode_ create(CompactNodeFactory.CompactNodeGen root) {
                    return new CompactNodeFactory.CompactNodeGen.CompactDoubleNode_(root);
                }
            }

            @GeneratedBy(methodName = "compactObjects(RubyArray)", value = ArrayNodes.CompactNode.class)
            private static final class CompactObjectsNode_ extends CompactNodeFactory.CompactNodeGen.BaseNode_ {

                CompactObjectsNode_(CompactNodeFactory.CompactNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    {
                        if (arguments0Value instanceof RubyArray) {
                            RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                            if (ArrayGuards.isObjectArray(arguments0Value_)) {
                                return this.root.compactObjects(arguments0Value_);
                            }
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value);
                }

                static CompactNodeFactory.CompactNodeGen.BaseNode_ create(CompactNodeFactory.CompactNodeGen root) {
                    return new CompactNodeFactory.CompactNodeGen.CompactObjectsNode_(root);
                }
            }
        }
    }

    /**
     * Builds CompactBangNode instances. Each one specializes on whether the array's storage is
     * object-based or not.
     */
    @GeneratedBy(ArrayNodes.CompactBangNode.class)
    public static final class CompactBangNodeFactory extends NodeFactoryBase<ArrayNodes.CompactBangNode> {
        private static CompactBangNodeFactory compactBangNodeFactoryInstance;

        private CompactBangNodeFactory() {
            super(ArrayNodes.CompactBangNode.class, new Class[]{RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ArrayNodes.CompactBangNode createNode(Object... arguments) {
            // Same check as in ClearNodeFactory: three arguments are required, and null is allowed
            // in each position.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ArrayNodes.CompactBangNode> getInstance() {
            if (compactBangNodeFactoryInstance == null) {
                compactBangNodeFactoryInstance = new CompactBangNodeFactory();
            }
            return compactBangNodeFactoryInstance;
        }

        public static ArrayNodes.CompactBangNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new CompactBangNodeFactory.CompactBangNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ArrayNodes.CompactBangNode.class)
        public static final class CompactBangNodeGen extends ArrayNodes.CompactBangNode implements SpecializedNode {

            @Child
            private RubyNode arguments0_;
            @Child
            private CompactBangNodeFactory.CompactBangNodeGen.BaseNode_ specialization_;

            private CompactBangNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Starts uninitialized; the first execution chooses between the object and
                // non-object paths.
                this.specialization_ = CompactBangNodeFactory.CompactBangNodeGen.UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.executeGeneric(frameValue);
            }

            @Override
            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // Same as in CompactNodeGen. Each chain entry keeps a final reference to its root
                // node, so the copy's chain must be rebound to the copy and not left pointing at
                // this node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * The common base for every entry in the CompactBang chain; it works the same way as
             * in CompactNodeGen.
             */
            @GeneratedBy(ArrayNodes.CompactBangNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final CompactBangNodeFactory.CompactBangNodeGen root;

                BaseNode_(CompactBangNodeFactory.CompactBangNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{this.root.arguments0_};
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_);
                }

                /**
                 * Picks the specialization for a value seen for the first time. The two guards are
                 * exact opposites, so every RubyArray gets either CompactNotObjectsNode_ or
                 * CompactObjectsNode_. Null is returned only when the value is not a RubyArray at
                 * all.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    {
                        if (arguments0Value instanceof RubyArray) {
                            RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                            if (!ArrayGuards.isObject(arguments0Value_)) {
                                return CompactBangNodeFactory.CompactBangNodeGen.CompactNotObjectsNode_.create(this.root);
                            }
                            return CompactBangNodeFactory.CompactBangNodeGen.CompactObjectsNode_.create(this.root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return CompactBangNodeFactory.CompactBangNodeGen.PolymorphicNode_.create(this.root);
                }
            }

            @GeneratedBy(ArrayNodes.CompactBangNode.class)
            private static final class UninitializedNode_ extends CompactBangNodeFactory.CompactBangNodeGen.BaseNode_ {

                UninitializedNode_(CompactBangNodeFactory.CompactBangNodeGen root) {
                    // Integer.MAX_VALUE puts this entry above the specialization indices 1 and 2
                    // and the polymorphic index 0.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static CompactBangNodeFactory.CompactBangNodeGen.BaseNode_ create(CompactBangNodeFactory.CompactBangNodeGen root) {
                    return new CompactBangNodeFactory.CompactBangNodeGen.UninitializedNode_(root);
                }
            }

            @GeneratedBy(ArrayNodes.CompactBangNode.class)
            private static final class PolymorphicNode_ extends CompactBangNodeFactory.CompactBangNodeGen.BaseNode_ {

                PolymorphicNode_(CompactBangNodeFactory.CompactBangNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return this.next.acceptAndExecute(frameValue, arguments0Value);
                }

                static CompactBangNodeFactory.CompactBangNodeGen.BaseNode_ create(CompactBangNodeFactory.CompactBangNodeGen root) {
                    return new CompactBangNodeFactory.CompactBangNodeGen.PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "compactNotObjects(RubyArray)", value = ArrayNodes.CompactBangNode.class)
            private static final class CompactNotObjectsNode_ extends CompactBangNodeFactory.CompactBangNodeGen.BaseNode_ {

                CompactNotObjectsNode_(CompactBangNodeFactory.CompactBangNodeGen root) {
                    super(root, 1);
                }

                /**
                 * The guard is checked again on every call. An array whose storage has since
                 * become object-based falls through to the next entry in the chain.
                 */
                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    {
                        if (arguments0Value instanceof RubyArray) {
                            RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                            if (!ArrayGuards.isObject(arguments0Value_)) {
                                return this.root.compactNotObjects(arguments0Value_);
                            }
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value);
                }

                static CompactBangNodeFactory.CompactBangNodeGen.BaseNode_ create(CompactBangNodeFactory.CompactBangNodeGen root) {
                    return new CompactBangNodeFactory.CompactBangNodeGen.CompactNotObjectsNode_(root);
                }
            }

            @GeneratedBy(methodName = "compactObjects(RubyArray)", value = ArrayNodes.CompactBangNode.class)
            private static final class CompactObjectsNode_ extends CompactBangNodeFactory.CompactBangNodeGen.BaseNode_ {

                CompactObjectsNode_(CompactBangNodeFactory.CompactBangNodeGen root) {
                    super(root, 2);
                }

                /**
                 * Guard is isObject, the complement of CompactNotObjectsNode_. Together the two
                 * cover every RubyArray.
                 */
                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    {
                        if (arguments0Value instanceof RubyArray) {
                            RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                            if (ArrayGuards.isObject(arguments0Value_)) {
                                return this.root.compactObjects(arguments0Value_);
                            }
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value);
                }

                static CompactBangNodeFactory.CompactBangNodeGen.BaseNode_ create(CompactBangNodeFactory.CompactBangNodeGen root) {
                    return new CompactBangNodeFactory.CompactBangNodeGen.CompactObjectsNode_(root);
                }
            }
        }
    }

    @GeneratedBy(ArrayNodes.ConcatNode.class)
    public static final class ConcatNodeFactory extends NodeFactoryBase<ArrayNodes.ConcatNode> {

        private static ConcatNodeFactory concatNodeFactoryInstance;

        private ConcatNodeFactory() {
            // Two RubyNode children, and one constructor shape of context, source section and the
            // two children.
            super(ArrayNodes.ConcatNode.class, new Class[] { RubyNode.class, RubyNode.class }, new Class[][] { { RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class } });
        }

        @Override
        public ArrayNodes.ConcatNode createNode(Object... arguments) {
            // Accepts exactly four arguments in constructor order; any slot may be null, but a
            // non-null value of the wrong type, or any other count, raises
            // IllegalArgumentException.
            if (arguments.length == 4 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the shared factory on the first call and returns that same instance on later
         * calls.
         */
        public static NodeFactory<ArrayNodes.ConcatNode> getInstance() {
            if (concatNodeFactoryInstance == null) {
                concatNodeFactoryInstance = new ConcatNodeFactory();
            }
            return concatNodeFactoryInstance;
        }

        public static ArrayNodes.ConcatNode create(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode other) {
            return new ConcatNodeFactory.ConcatNodeGen(context, sourceSection, array, other);
        }

        @GeneratedBy(ArrayNodes.ConcatNode.class)
        public static final class ConcatNodeGen extends ArrayNodes.ConcatNode implements SpecializedNode {

            @Node.Child private RubyNode array_;
            @Node.Child private RubyNode other_;
            @Node.Child private BaseNode_ specialization_;

            private ConcatNodeGen(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode other) {
                super(context, sourceSection);
                this.array_ = array;
                // The second operand is stored as the result of coerceOtherToAry, so every
                // specialization receives whatever that call produces rather than the raw child.
                this.other_ = coerceOtherToAry(other);
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Every execution goes through the current head of the specialization chain.
                return specialization_.executeGeneric(frameValue);
            }

            @Override
            public RubyArray executeConcat(RubyArray arrayValue, RubyArray otherValue) {
                // Passes a null frame. The concat cases take only the two arrays, so they never
                // read it.
                return (RubyArray) specialization_.acceptAndExecute(null, arrayValue, otherValue);
            }

            @Override
            public NodeCost getCost() {
                // Reports the cost of whichever specialization is currently installed.
                return specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // updateRoot makes the copied specialization chain refer to the copy, because each
                // specialization holds a final root reference.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.ConcatNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final ConcatNodeGen root;

                BaseNode_(ConcatNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Order matches evaluation order: receiver first, then the other operand.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.array_, root.other_ };
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // The array child is evaluated before the other child, so any side effects
                    // happen in left-to-right source order.
                    Object arrayValue_ = root.array_.execute((VirtualFrame) frameValue);
                    Object otherValue_ = root.other_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arrayValue_, otherValue_);
                }

                /**
                 * Picks the specialization for the first values seen. The checks run in a fixed
                 * order and the first matching guard wins, so the storage-specific cases must come
                 * before the unguarded concat case, which accepts any two RubyArrays.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arrayValue, Object otherValue) {
                    if (arrayValue instanceof RubyArray && otherValue instanceof RubyArray) {
                        RubyArray arrayValue_ = (RubyArray) arrayValue;
                        RubyArray otherValue_ = (RubyArray) otherValue;
                        if (ArrayGuards.areBothNull(arrayValue_, otherValue_)) {
                            return ConcatNullNode_.create(root);
                        }
                        if (ArrayGuards.areBothIntegerFixnum(arrayValue_, otherValue_)) {
                            return ConcatIntegerFixnumNode_.create(root);
                        }
                        if (ArrayGuards.areBothLongFixnum(arrayValue_, otherValue_)) {
                            return ConcatLongFixnumNode_.create(root);
                        }
                        if (ArrayGuards.areBothFloat(arrayValue_, otherValue_)) {
                            return ConcatDoubleNode_.create(root);
                        }
                        if (ArrayGuards.areBothObject(arrayValue_, otherValue_)) {
                            return ConcatObjectNode_.create(root);
                        }
                        return ConcatNode_.create(root);
                    }
                    // Null means no specialization applies when either operand is not a RubyArray.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }
            }
            @GeneratedBy(ArrayNodes.ConcatNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ConcatNodeGen root) {
                    // Integer.MAX_VALUE ranks this placeholder after every real case. The first
                    // execution replaces it through uninitialized().
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object otherValue) {
                    return uninitialized(frameValue, arrayValue, otherValue);
                }

                static BaseNode_ create(ConcatNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }
            @GeneratedBy(ArrayNodes.ConcatNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ConcatNodeGen root) {
                    // Index 0 puts the polymorphic head before the concrete cases it dispatches
                    // to.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arrayValue, Object otherValue) {
                    // Merging a new case keeps all existing cases reachable instead of replacing
                    // the current one.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arrayValue, otherValue));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object otherValue) {
                    // The polymorphic head does no work itself and always forwards to the first
                    // case in the chain.
                    return next.acceptAndExecute(frameValue, arrayValue, otherValue);
                }

                static BaseNode_ create(ConcatNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }
            @GeneratedBy(methodName = "concatNull(RubyArray, RubyArray)", value = ArrayNodes.ConcatNode.class)
            private static final class ConcatNullNode_ extends BaseNode_ {

                ConcatNullNode_(ConcatNodeGen root) {
                    // Indexes 1 to 6 follow the same order as the guard checks in createNext.
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object otherValue) {
                    // Each case repeats its own guard at run time. If the guard fails, for example
                    // after the array's storage changes, the call passes down the chain instead of
                    // taking the wrong path.
                    if (arrayValue instanceof RubyArray && otherValue instanceof RubyArray) {
                        RubyArray arrayValue_ = (RubyArray) arrayValue;
                        RubyArray otherValue_ = (RubyArray) otherValue;
                        if (ArrayGuards.areBothNull(arrayValue_, otherValue_)) {
                            return root.concatNull(arrayValue_, otherValue_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arrayValue, otherValue);
                }

                static BaseNode_ create(ConcatNodeGen root) {
                    return new ConcatNullNode_(root);
                }
            }
            @GeneratedBy(methodName = "concatIntegerFixnum(RubyArray, RubyArray)", value = ArrayNodes.ConcatNode.class)
            private static final class ConcatIntegerFixnumNode_ extends BaseNode_ {

                ConcatIntegerFixnumNode_(ConcatNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object otherValue) {
                    if (arrayValue instanceof RubyArray && otherValue instanceof RubyArray) {
                        RubyArray arrayValue_ = (RubyArray) arrayValue;
                        RubyArray otherValue_ = (RubyArray) otherValue;
                        if (ArrayGuards.areBothIntegerFixnum(arrayValue_, otherValue_)) {
                            return root.concatIntegerFixnum(arrayValue_, otherValue_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arrayValue, otherValue);
                }

                static BaseNode_ create(ConcatNodeGen root) {
                    return new ConcatIntegerFixnumNode_(root);
                }
            }
            @GeneratedBy(methodName = "concatLongFixnum(RubyArray, RubyArray)", value = ArrayNodes.ConcatNode.class)
            private static final class ConcatLongFixnumNode_ extends BaseNode_ {

                ConcatLongFixnumNode_(ConcatNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object otherValue) {
                    if (arrayValue instanceof RubyArray && otherValue instanceof RubyArray) {
                        RubyArray arrayValue_ = (RubyArray) arrayValue;
                        RubyArray otherValue_ = (RubyArray) otherValue;
                        if (ArrayGuards.areBothLongFixnum(arrayValue_, otherValue_)) {
                            return root.concatLongFixnum(arrayValue_, otherValue_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arrayValue, otherValue);
                }

                static BaseNode_ create(ConcatNodeGen root) {
                    return new ConcatLongFixnumNode_(root);
                }
            }
            @GeneratedBy(methodName = "concatDouble(RubyArray, RubyArray)", value = ArrayNodes.ConcatNode.class)
            private static final class ConcatDoubleNode_ extends BaseNode_ {

                ConcatDoubleNode_(ConcatNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object otherValue) {
                    if (arrayValue instanceof RubyArray && otherValue instanceof RubyArray) {
                        RubyArray arrayValue_ = (RubyArray) arrayValue;
                        RubyArray otherValue_ = (RubyArray) otherValue;
                        if (ArrayGuards.areBothFloat(arrayValue_, otherValue_)) {
                            return root.concatDouble(arrayValue_, otherValue_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arrayValue, otherValue);
                }

                static BaseNode_ create(ConcatNodeGen root) {
                    return new ConcatDoubleNode_(root);
                }
            }
            @GeneratedBy(methodName = "concatObject(RubyArray, RubyArray)", value = ArrayNodes.ConcatNode.class)
            private static final class ConcatObjectNode_ extends BaseNode_ {

                ConcatObjectNode_(ConcatNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object otherValue) {
                    if (arrayValue instanceof RubyArray && otherValue instanceof RubyArray) {
                        RubyArray arrayValue_ = (RubyArray) arrayValue;
                        RubyArray otherValue_ = (RubyArray) otherValue;
                        if (ArrayGuards.areBothObject(arrayValue_, otherValue_)) {
                            return root.concatObject(arrayValue_, otherValue_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arrayValue, otherValue);
                }

                static BaseNode_ create(ConcatNodeGen root) {
                    return new ConcatObjectNode_(root);
                }
            }
            @GeneratedBy(methodName = "concat(RubyArray, RubyArray)", value = ArrayNodes.ConcatNode.class)
            private static final class ConcatNode_ extends BaseNode_ {

                ConcatNode_(ConcatNodeGen root) {
                    super(root, 6);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object otherValue) {
                    // This last concat case has no storage guard. It handles any pair of
                    // RubyArrays that no earlier case matched.
                    if (arrayValue instanceof RubyArray && otherValue instanceof RubyArray) {
                        RubyArray arrayValue_ = (RubyArray) arrayValue;
                        RubyArray otherValue_ = (RubyArray) otherValue;
                        return root.concat(arrayValue_, otherValue_);
                    }
                    return next.acceptAndExecute(frameValue, arrayValue, otherValue);
                }

                static BaseNode_ create(ConcatNodeGen root) {
                    return new ConcatNode_(root);
                }
            }
        }
    }
    @GeneratedBy(ArrayNodes.DeleteNode.class)
    public static final class DeleteNodeFactory extends NodeFactoryBase<ArrayNodes.DeleteNode> {

        private static DeleteNodeFactory deleteNodeFactoryInstance;

        private DeleteNodeFactory() {
            // Two RubyNode children, but the constructor takes them packed in one RubyNode array.
            super(ArrayNodes.DeleteNode.class, new Class[] { RubyNode.class, RubyNode.class }, new Class[][] { { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public ArrayNodes.DeleteNode createNode(Object... arguments) {
            // Accepts exactly three arguments, with the children passed as one RubyNode array. Any
            // slot may be null.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ArrayNodes.DeleteNode> getInstance() {
            if (deleteNodeFactoryInstance == null) {
                deleteNodeFactoryInstance = new DeleteNodeFactory();
            }
            return deleteNodeFactoryInstance;
        }

        public static ArrayNodes.DeleteNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new DeleteNodeFactory.DeleteNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ArrayNodes.DeleteNode.class)
        public static final class DeleteNodeGen extends ArrayNodes.DeleteNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private BaseNode_ specialization_;

            private DeleteNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first two entries are used. A null or shorter array leaves the missing
                // child null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.executeGeneric(frameValue);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.DeleteNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final DeleteNodeGen root;

                BaseNode_(DeleteNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_, root.arguments1_ };
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // The receiver is evaluated before the argument.
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = root.arguments1_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * Only the first argument's storage decides the case; the second argument can be
                 * any value. If the first value is not a RubyArray, or its storage is neither
                 * integer-fixnum nor object, null is returned and no specialization is chosen.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (ArrayGuards.isIntegerFixnum(arguments0Value_)) {
                            // Invalidates compiled code before the chain changes, so no compiled
                            // code keeps running against the old specialization.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return DeleteIntegerFixnumNode_.create(root);
                        }
                        if (ArrayGuards.isObject(arguments0Value_)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return DeleteObjectNode_.create(root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }
            }
            @GeneratedBy(ArrayNodes.DeleteNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(DeleteNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(DeleteNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }
            @GeneratedBy(ArrayNodes.DeleteNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(DeleteNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(DeleteNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }
            @GeneratedBy(methodName = "deleteIntegerFixnum(VirtualFrame, RubyArray, Object)", value = ArrayNodes.DeleteNode.class)
            private static final class DeleteIntegerFixnumNode_ extends BaseNode_ {

                DeleteIntegerFixnumNode_(DeleteNodeGen root) {
                    // Indexes 1 and 2 follow the order of the checks in createNext.
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (ArrayGuards.isIntegerFixnum(arguments0Value_)) {
                            // The cast is needed because the delete methods take a VirtualFrame,
                            // while the chain passes a plain Frame.
                            return root.deleteIntegerFixnum((VirtualFrame) frameValue, arguments0Value_, arguments1Value);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(DeleteNodeGen root) {
                    return new DeleteIntegerFixnumNode_(root);
                }
            }
            @GeneratedBy(methodName = "deleteObject(VirtualFrame, RubyArray, Object)", value = ArrayNodes.DeleteNode.class)
            private static final class DeleteObjectNode_ extends BaseNode_ {

                DeleteObjectNode_(DeleteNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (ArrayGuards.isObject(arguments0Value_)) {
                            return root.deleteObject((VirtualFrame) frameValue, arguments0Value_, arguments1Value);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(DeleteNodeGen root) {
                    return new DeleteObjectNode_(root);
                }
            }
        }
    }

    @GeneratedBy(ArrayNodes.DeleteAtNode.class)
    public static final class DeleteAtNodeFactory extends NodeFactoryBase<ArrayNodes.DeleteAtNode> {

        private DeleteAtNodeFactory() {
            // Lists the two child node types, array and index, and the one constructor signature:
            // context, source section, array node, index node.
            super(ArrayNodes.DeleteAtNode.class, new Class[] {RubyNode.class, RubyNode.class},
                    new Class[][] {{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public ArrayNodes.DeleteAtNode createNode(Object... arguments) {
            // Accepts exactly four arguments. Each one may be null or an instance of the matching
            // constructor parameter type, and nulls go through to create unchanged.
            if (arguments.length == 4 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
            }
            // Thrown for any other argument count or for an argument of the wrong type.
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * The factory is created on the first call and the same instance is returned afterwards.
         */
        public static NodeFactory<ArrayNodes.DeleteAtNode> getInstance() {
            if (deleteAtNodeFactoryInstance == null) {
                deleteAtNodeFactoryInstance = new DeleteAtNodeFactory();
            }
            return deleteAtNodeFactoryInstance;
        }

        /**
         * Builds the specialized node directly. It starts in the uninitialized state and picks a
         * specialization on its first execution.
         */
        public static ArrayNodes.DeleteAtNode create(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode index) {
            return new DeleteAtNodeGen(context, sourceSection, array, index);
        }

        private static DeleteAtNodeFactory deleteAtNodeFactoryInstance;

        @GeneratedBy(ArrayNodes.DeleteAtNode.class)
        public static final class DeleteAtNodeGen extends ArrayNodes.DeleteAtNode implements SpecializedNode {

            @Node.Child private RubyNode array_;
            @Node.Child private RubyNode index_;

            private DeleteAtNodeGen(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode index) {
                super(context, sourceSection);
                this.array_ = array;
                // The index child is stored as whatever coerceIndexToInt returns, not the node
                // passed in. Every specialization below matches only an Integer index, so any
                // other index value skips them all.
                this.index_ = coerceIndexToInt(index);
                // Every new node starts uninitialized, so the first execute goes through
                // createNext.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // All execution goes through the current head of the specialization chain, which
                // is replaced as the node rewrites itself.
                return specialization_.executeGeneric(frameValue);
            }

            @Override
            public NodeCost getCost() {
                // Reports the cost of whichever specialization is currently installed, so it
                // changes as the chain is rewritten.
                return this.specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            // Set once an in-bounds specialization has failed, so only the general one is chosen afterwards.
            @CompilerDirectives.CompilationFinal private boolean excludeDeleteAtIntegerFixnumInBounds_;
            /**
             * Each flag only ever goes from false to true. Compiled code may treat these as
             * constants, so each is written only on the path that also rewrites the specialization
             * chain.
             */
            @CompilerDirectives.CompilationFinal private boolean excludeDeleteAtLongFixnumInBounds_;
            @CompilerDirectives.CompilationFinal private boolean excludeDeleteAtFloatInBounds_;
            @CompilerDirectives.CompilationFinal private boolean excludeDeleteAtObjectInBounds_;

            @Node.Child private BaseNode_ specialization_;

            /**
             * Common base for every state of the chain. It holds the shared child evaluation and
             * the choice of the next specialization for this node.
             */
            @GeneratedBy(ArrayNodes.DeleteAtNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final DeleteAtNodeGen root;

                BaseNode_(DeleteAtNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * The order here is array first, then index, matching the child order given to the
                 * factory.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.array_, root.index_};
                }

                /**
                 * Evaluates the array child before the index child, so their side effects run in
                 * that order. Then it passes both values down the specialization chain.
                 */
                @Override
                public Object executeGeneric(Frame frameValue) {
                    // The cast assumes every caller passes a VirtualFrame; execute on the root
                    // node takes only that type.
                    Object arrayValue_ = this.root.array_.execute((VirtualFrame) frameValue);
                    Object indexValue_ = this.root.index_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arrayValue_, indexValue_);
                }

                /**
                 * Picks the next specialization for the values just seen. The order matters: for
                 * each storage kind the in-bounds variant is offered first and the general variant
                 * only once its exclude flag is set. A null return means no specialization fits,
                 * which is always the case when the array is not a RubyArray or the index is not
                 * an Integer.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arrayValue, Object indexValue) {
                    if (arrayValue instanceof RubyArray) {
                        RubyArray arrayValue_ = (RubyArray) arrayValue;
                        if (indexValue instanceof Integer) {
                            if (ArrayGuards.isIntegerFixnum(arrayValue_) && !root.excludeDeleteAtIntegerFixnumInBounds_) {
                                return DeleteAtIntegerFixnumInBoundsNode_.create(root);
                            }
                            // Reached for an integer-fixnum array only when the in-bounds variant
                            // is excluded. Setting the flag again here keeps it set before the
                            // general node is installed, so a later createNext never offers the
                            // in-bounds node alongside it.
                            if (ArrayGuards.isIntegerFixnum(arrayValue_)) {
                                root.excludeDeleteAtIntegerFixnumInBounds_ = true;
                                return DeleteAtIntegerFixnumNode_.create(root);
                            }
                            if (ArrayGuards.isLongFixnum(arrayValue_) && !root.excludeDeleteAtLongFixnumInBounds_) {
                                return DeleteAtLongFixnumInBoundsNode_.create(root);
                            }
                            if (ArrayGuards.isLongFixnum(arrayValue_)) {
                                root.excludeDeleteAtLongFixnumInBounds_ = true;
                                return DeleteAtLongFixnumNode_.create(root);
                            }
                            if (ArrayGuards.isFloat(arrayValue_) && !root.excludeDeleteAtFloatInBounds_) {
                                return DeleteAtFloatInBoundsNode_.create(root);
                            }
                            if (ArrayGuards.isFloat(arrayValue_)) {
                                root.excludeDeleteAtFloatInBounds_ = true;
                                return DeleteAtFloatNode_.create(root);
                            }
                            if (ArrayGuards.isObject(arrayValue_) && !root.excludeDeleteAtObjectInBounds_) {
                                return DeleteAtObjectInBoundsNode_.create(root);
                            }
                            if (ArrayGuards.isObject(arrayValue_)) {
                                root.excludeDeleteAtObjectInBounds_ = true;
                                return DeleteAtObjectNode_.create(root);
                            }
                            // Tested last, so an array that also passes one of the storage guards
                            // above is handled there and not here.
                            if (ArrayGuards.isNullOrEmpty(arrayValue_)) {
                                return DeleteAtNullOrEmptyNode_.create(root);
                            }
                        }
                    }
                    // No specialization takes this combination of values.
                    return null;
                }

                /**
                 * Used once more than one specialization is needed for the values this node has
                 * seen.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

            }

            @GeneratedBy(ArrayNodes.DeleteAtNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(DeleteAtNodeGen root) {
                    // Integer.MAX_VALUE gives the uninitialized node the highest index, so it
                    // stays at the tail of the chain and is reached only when no installed
                    // specialization accepts the values.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object indexValue) {
                    return uninitialized(frameValue, arrayValue, indexValue);
                }

                static BaseNode_ create(DeleteAtNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(ArrayNodes.DeleteAtNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(DeleteAtNodeGen root) {
                    // Index 0 places the polymorphic node ahead of the specializations, which hold
                    // indices 1 to 9 in the order the DeleteAtNode methods are tried.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arrayValue, Object indexValue) {
                    // Merges the new specialization through the base rules first, then lets the
                    // polymorphic node fold the result into its chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arrayValue, indexValue));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object indexValue) {
                    // The polymorphic node does no work of its own; it only forwards to the first
                    // specialization in its chain.
                    return next.acceptAndExecute(frameValue, arrayValue, indexValue);
                }

                static BaseNode_ create(DeleteAtNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Fast path for integer-fixnum arrays. It replaces itself with the general
             * integer-fixnum node the first time the index is out of its range.
             */
            @GeneratedBy(methodName = "deleteAtIntegerFixnumInBounds(RubyArray, int)", value = ArrayNodes.DeleteAtNode.class)
            private static final class DeleteAtIntegerFixnumInBoundsNode_ extends BaseNode_ {

                DeleteAtIntegerFixnumInBoundsNode_(DeleteAtNodeGen root) {
                    super(root, 1);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arrayValue, Object indexValue) {
                    // Once the general integer-fixnum node joins the chain, this in-bounds node is
                    // dropped. The general node accepts every value this one does, so keeping both
                    // would only add a guard check.
                    if (newNode.getClass() == DeleteAtIntegerFixnumNode_.class) {
                        removeSame("Contained by deleteAtIntegerFixnum(RubyArray, int)");
                    }
                    return super.merge(newNode, frameValue, arrayValue, indexValue);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object indexValue) {
                    if (arrayValue instanceof RubyArray) {
                        RubyArray arrayValue_ = (RubyArray) arrayValue;
                        if (indexValue instanceof Integer) {
                            // Unboxes the Integer once so the Ruby method receives a primitive
                            // int.
                            int indexValue_ = (int) (Integer) indexValue;
                            if (ArrayGuards.isIntegerFixnum(arrayValue_)) {
                                // The in-bounds method signals an index it cannot handle by
                                // throwing UnexpectedResultException instead of returning a value.
                                try {
                                    return root.deleteAtIntegerFixnumInBounds(arrayValue_, indexValue_);
                                } catch (UnexpectedResultException ex) {
                                    // Set before remove so that rebuilding the chain through
                                    // createNext skips the in-bounds variant and installs
                                    // deleteAtIntegerFixnum instead. Without the flag, the failing
                                    // node would be chosen again.
                                    root.excludeDeleteAtIntegerFixnumInBounds_ = true;
                                    return remove("threw rewrite exception", frameValue, arrayValue_, indexValue_);
                                }
                            }
                        }
                    }
                    // Values that fail this node's guards are passed down the chain unchanged.
                    return next.acceptAndExecute(frameValue, arrayValue, indexValue);
                }

                static BaseNode_ create(DeleteAtNodeGen root) {
                    return new DeleteAtIntegerFixnumInBoundsNode_(root);
                }
            }

            /**
             * General integer-fixnum path, installed only after the in-bounds variant has been
             * excluded.
             */
            @GeneratedBy(methodName = "deleteAtIntegerFixnum(RubyArray, int)", value = ArrayNodes.DeleteAtNode.class)
            private static final class DeleteAtIntegerFixnumNode_ extends BaseNode_ {

                DeleteAtIntegerFixnumNode_(DeleteAtNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object indexValue) {
                    if (arrayValue instanceof RubyArray) {
                        RubyArray arrayValue_ = (RubyArray) arrayValue;
                        if (indexValue instanceof Integer) {
                            int indexValue_ = (int) (Integer) indexValue;
                            if (ArrayGuards.isIntegerFixnum(arrayValue_)) {
                                return root.deleteAtIntegerFixnum(arrayValue_, indexValue_);
                            }
                        }
                    }
                    return next.acceptAndExecute(frameValue, arrayValue, indexValue);
                }

                static BaseNode_ create(DeleteAtNodeGen root) {
                    return new DeleteAtIntegerFixnumNode_(root);
                }
            }

            @GeneratedBy(methodName = "deleteAtLongFixnumInBounds(RubyArray, int)", value = ArrayNodes.DeleteAtNode.class)
            private static final class DeleteAtLongFixnumInBoundsNode_ extends BaseNode_ {

                DeleteAtLongFixnumInBoundsNode_(DeleteAtNodeGen root) {
                    super(root, 3);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arrayValue, Object indexValue) {
                    // Drops this node when the general long-fixnum node arrives, because that node
                    // covers every value this one accepts.
                    if (newNode.getClass() == DeleteAtLongFixnumNode_.class) {
                        removeSame("Contained by deleteAtLongFixnum(RubyArray, int)");
                    }
                    return super.merge(newNode, frameValue, arrayValue, indexValue);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object indexValue) {
                    if (arrayValue instanceof RubyArray) {
                        RubyArray arrayValue_ = (RubyArray) arrayValue;
                        if (indexValue instanceof Integer) {
                            int indexValue_ = (int) (Integer) indexValue;
                            if (ArrayGuards.isLongFixnum(arrayValue_)) {
                                try {
                                    return root.deleteAtLongFixnumInBounds(arrayValue_, indexValue_);
                                } catch (UnexpectedResultException ex) {
                                    // Excludes the in-bounds variant for good, so the rebuilt
                                    // chain uses deleteAtLongFixnum.
                                    root.excludeDeleteAtLongFixnumInBounds_ = true;
                                    return remove("threw rewrite exception", frameValue, arrayValue_, indexValue_);
                                }
                            }
                        }
                    }
                    return next.acceptAndExecute(frameValue, arrayValue, indexValue);
                }

                static BaseNode_ create(DeleteAtNodeGen root) {
                    return new DeleteAtLongFixnumInBoundsNode_(root);
                }
            }

            @GeneratedBy(methodName = "deleteAtLongFixnum(RubyArray, int)", value = ArrayNodes.DeleteAtNode.class)
            private static final class DeleteAtLongFixnumNode_ extends BaseNode_ {

                DeleteAtLongFixnumNode_(DeleteAtNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object indexValue) {
                    if (arrayValue instanceof RubyArray) {
                        RubyArray arrayValue_ = (RubyArray) arrayValue;
                        if (indexValue instanceof Integer) {
                            int indexValue_ = (int) (Integer) indexValue;
                            if (ArrayGuards.isLongFixnum(arrayValue_)) {
                                return root.deleteAtLongFixnum(arrayValue_, indexValue_);
                            }
                        }
                    }
                    return next.acceptAndExecute(frameValue, arrayValue, indexValue);
                }

                static BaseNode_ create(DeleteAtNodeGen root) {
                    return new DeleteAtLongFixnumNode_(root);
                }
            }

            @GeneratedBy(methodName = "deleteAtFloatInBounds(RubyArray, int)", value = ArrayNodes.DeleteAtNode.class)
            private static final class DeleteAtFloatInBoundsNode_ extends BaseNode_ {

                DeleteAtFloatInBoundsNode_(DeleteAtNodeGen root) {
                    super(root, 5);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arrayValue, Object indexValue) {
                    // Drops this node when the general float node arrives, because that node
                    // covers every value this one accepts.
                    if (newNode.getClass() == DeleteAtFloatNode_.class) {
                        removeSame("Contained by deleteAtFloat(RubyArray, int)");
                    }
                    return super.merge(newNode, frameValue, arrayValue, indexValue);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object indexValue) {
                    if (arrayValue instanceof RubyArray) {
                        RubyArray arrayValue_ = (RubyArray) arrayValue;
                        if (indexValue instanceof Integer) {
                            int indexValue_ = (int) (Integer) indexValue;
                            if (ArrayGuards.isFloat(arrayValue_)) {
                                try {
                                    return root.deleteAtFloatInBounds(arrayValue_, indexValue_);
                                } catch (UnexpectedResultException ex) {
                                    // Excludes the in-bounds variant for good, so the rebuilt
                                    // chain uses deleteAtFloat.
                                    root.excludeDeleteAtFloatInBounds_ = true;
                                    return remove("threw rewrite exception", frameValue, arrayValue_, indexValue_);
                                }
                            }
                        }
                    }
                    return next.acceptAndExecute(frameValue, arrayValue, indexValue);
                }

                static BaseNode_ create(DeleteAtNodeGen root) {
                    return new DeleteAtFloatInBoundsNode_(root);
                }
            }

            @GeneratedBy(methodName = "deleteAtFloat(RubyArray, int)", value = ArrayNodes.DeleteAtNode.class)
            private static final class DeleteAtFloatNode_ extends BaseNode_ {

                DeleteAtFloatNode_(DeleteAtNodeGen root) {
                    super(root, 6);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object indexValue) {
                    if (arrayValue instanceof RubyArray) {
                        RubyArray arrayValue_ = (RubyArray) arrayValue;
                        if (indexValue instanceof Integer) {
                            int indexValue_ = (int) (Integer) indexValue;
                            if (ArrayGuards.isFloat(arrayValue_)) {
                                return root.deleteAtFloat(arrayValue_, indexValue_);
                            }
                        }
                    }
                    return next.acceptAndExecute(frameValue, arrayValue, indexValue);
                }

                static BaseNode_ create(DeleteAtNodeGen root) {
                    return new DeleteAtFloatNode_(root);
                }
            }

            @GeneratedBy(methodName = "deleteAtObjectInBounds(RubyArray, int)", value = ArrayNodes.DeleteAtNode.class)
            private static final class DeleteAtObjectInBoundsNode_ extends BaseNode_ {

                DeleteAtObjectInBoundsNode_(DeleteAtNodeGen root) {
                    super(root, 7);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arrayValue, Object indexValue) {
                    // Drops this node when the general object node arrives, because that node
                    // covers every value this one accepts.
                    if (newNode.getClass() == DeleteAtObjectNode_.class) {
                        removeSame("Contained by deleteAtObject(RubyArray, int)");
                    }
                    return super.merge(newNode, frameValue, arrayValue, indexValue);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object indexValue) {
                    if (arrayValue instanceof RubyArray) {
                        RubyArray arrayValue_ = (RubyArray) arrayValue;
                        if (indexValue instanceof Integer) {
                            int indexValue_ = (int) (Integer) indexValue;
                            if (ArrayGuards.isObject(arrayValue_)) {
                                try {
                                    return root.deleteAtObjectInBounds(arrayValue_, indexValue_);
                                } catch (UnexpectedResultException ex) {
                                    // Excludes the in-bounds variant for good, so the rebuilt
                                    // chain uses deleteAtObject.
                                    root.excludeDeleteAtObjectInBounds_ = true;
                                    return remove("threw rewrite exception", frameValue, arrayValue_, indexValue_);
                                }
                            }
                        }
                    }
                    return next.acceptAndExecute(frameValue, arrayValue, indexValue);
                }

                static BaseNode_ create(DeleteAtNodeGen root) {
                    return new DeleteAtObjectInBoundsNode_(root);
                }
            }

            @GeneratedBy(methodName = "deleteAtObject(RubyArray, int)", value = ArrayNodes.DeleteAtNode.class)
            private static final class DeleteAtObjectNode_ extends BaseNode_ {

                DeleteAtObjectNode_(DeleteAtNodeGen root) {
                    super(root, 8);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object indexValue) {
                    if (arrayValue instanceof RubyArray) {
                        RubyArray arrayValue_ = (RubyArray) arrayValue;
                        if (indexValue instanceof Integer) {
                            int indexValue_ = (int) (Integer) indexValue;
                            if (ArrayGuards.isObject(arrayValue_)) {
                                return root.deleteAtObject(arrayValue_, indexValue_);
                            }
                        }
                    }
                    return next.acceptAndExecute(frameValue, arrayValue, indexValue);
                }

                static BaseNode_ create(DeleteAtNodeGen root) {
                    return new DeleteAtObjectNode_(root);
                }
            }

            /**
             * Covers arrays that match ArrayGuards.isNullOrEmpty. It has no in-bounds variant and
             * no exclude flag.
             */
            @GeneratedBy(methodName = "deleteAtNullOrEmpty(RubyArray, int)", value = ArrayNodes.DeleteAtNode.class)
            private static final class DeleteAtNullOrEmptyNode_ extends BaseNode_ {

                DeleteAtNullOrEmptyNode_(DeleteAtNodeGen root) {
                    super(root, 9);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object indexValue) {
                    if (arrayValue instanceof RubyArray) {
                        RubyArray arrayValue_ = (RubyArray) arrayValue;
                        if (indexValue instanceof Integer) {
                            int indexValue_ = (int) (Integer) indexValue;
                            if (ArrayGuards.isNullOrEmpty(arrayValue_)) {
                                return root.deleteAtNullOrEmpty(arrayValue_, indexValue_);
                            }
                        }
                    }
                    return next.acceptAndExecute(frameValue, arrayValue, indexValue);
                }

                static BaseNode_ create(DeleteAtNodeGen root) {
                    return new DeleteAtNullOrEmptyNode_(root);
                }
            }

            /**
             * Each BaseNode_ keeps a root field that points back to this node. After copying,
             * updateRoot makes the copied specialization nodes refer to the copy instead of the
             * original.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }
        }
    }

    /**
     * Factory for ArrayNodes.EachNode. The node has two RubyNode children: the array and the
     * block, which may be an UndefinedPlaceholder when no block was given. It is built from a
     * RubyContext, a SourceSection and a RubyNode array.
     */
    @GeneratedBy(ArrayNodes.EachNode.class)
    public static final class EachNodeFactory extends NodeFactoryBase<ArrayNodes.EachNode> {
        private static EachNodeFactory eachNodeFactoryInstance;

        private EachNodeFactory() {
            super(ArrayNodes.EachNode.class, new Class<?>[]{RubyNode.class, RubyNode.class}, new Class<?>[][]{new Class[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ArrayNodes.EachNode createNode(Object... arguments) {
            // Exactly three arguments are accepted, and each may be null, since instanceof is
            // false for null. Any other count or type throws instead of building a node.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ArrayNodes.EachNode> getInstance() {
            // The factory is built on the first call and reused afterwards.
            if (eachNodeFactoryInstance == null) {
                eachNodeFactoryInstance = new EachNodeFactory();
            }
            return eachNodeFactoryInstance;
        }

        public static ArrayNodes.EachNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new EachNodeGen(context, sourceSection, arguments);
        }

        /**
         * Runs each through a chain of specialization nodes held in specialization_, and replaces
         * that chain as new argument types are seen.
         */
        @GeneratedBy(ArrayNodes.EachNode.class)
        public static final class EachNodeGen extends ArrayNodes.EachNode implements SpecializedNode {
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private BaseNode_ specialization_;

            private EachNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first two entries are used and the rest are ignored. A null or shorter
                // array leaves the missing child null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every new node starts uninitialized, so the first execution picks a
                // specialization from the values actually seen.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.executeGeneric(frameValue);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // updateRoot makes the copied specialization chain refer to the copy rather than
                // to this node. Without it, the copy would dispatch through the original's
                // children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Common base of every node in the chain. It evaluates the children once and hands
             * their values to acceptAndExecute of the current head.
             */
            @GeneratedBy(ArrayNodes.EachNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {
                protected final EachNodeGen root;

                BaseNode_(EachNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * The order here matches the evaluation order in executeGeneric: receiver, then
                 * block.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // Both children are always evaluated, receiver first and then the block,
                    // before any specialization is consulted. Their side effects therefore happen
                    // once per call, whichever path runs.
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = root.arguments1_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * Chooses the next specialization from the values just seen, and order decides
                 * ties. An UndefinedPlaceholder block wins first; then storage is tried as null,
                 * int, long, float and object. Null comes back when nothing fits, such as a
                 * non-array receiver or a block that is neither a RubyProc nor an
                 * UndefinedPlaceholder.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (arguments1Value instanceof UndefinedPlaceholder) {
                            // Rewriting the tree changes what compiled code assumed, so execution
                            // must leave compiled code and invalidate it before the new node is
                            // made.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return EachEnumeratorNode_.create(root);
                        }
                        if (arguments1Value instanceof RubyProc) {
                            if (ArrayGuards.isNull(arguments0Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return EachNullNode_.create(root);
                            }
                            if (ArrayGuards.isIntegerFixnum(arguments0Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return EachIntegerFixnumNode_.create(root);
                            }
                            if (ArrayGuards.isLongFixnum(arguments0Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return EachLongFixnumNode_.create(root);
                            }
                            if (ArrayGuards.isFloat(arguments0Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return EachFloatNode_.create(root);
                            }
                            if (ArrayGuards.isObject(arguments0Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return EachObjectNode_.create(root);
                            }
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }
            }

            @GeneratedBy(ArrayNodes.EachNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {
                UninitializedNode_(EachNodeGen root) {
                    // Integer.MAX_VALUE keeps this node behind every specialization (indices 1 to
                    // 6), so it is reached only when none of them accepted the values.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(ArrayNodes.EachNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {
                PolymorphicNode_(EachNodeGen root) {
                    // Index 0 puts the polymorphic node ahead of every specialization; it only
                    // forwards to the chain behind it.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Combines the newly created specialization with the existing chain instead of
                    // discarding either.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Used when no block is given; the second value is an UndefinedPlaceholder.
             */
            @GeneratedBy(methodName = "eachEnumerator(VirtualFrame, RubyArray, UndefinedPlaceholder)", value = ArrayNodes.EachNode.class)
            private static final class EachEnumeratorNode_ extends BaseNode_ {
                EachEnumeratorNode_(EachNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof UndefinedPlaceholder) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        UndefinedPlaceholder arguments1Value_ = (UndefinedPlaceholder) arguments1Value;
                        return root.eachEnumerator((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                    }
                    // A mismatch passes the values down the chain, for example when a block is
                    // given to a site first run without one. It ends at the uninitialized node,
                    // which specializes again.
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachNodeGen root) {
                    return new EachEnumeratorNode_(root);
                }
            }

            /**
             * Used only while the array passes ArrayGuards.isNull; other storage falls through.
             */
            @GeneratedBy(methodName = "eachNull(VirtualFrame, RubyArray, RubyProc)", value = ArrayNodes.EachNode.class)
            private static final class EachNullNode_ extends BaseNode_ {
                EachNullNode_(EachNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof RubyProc) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyProc arguments1Value_ = (RubyProc) arguments1Value;
                        // The storage kind is not part of the Java type, so this guard is
                        // rechecked on every call. An array whose storage changed since
                        // specialization falls through to the next node.
                        if (ArrayGuards.isNull(arguments0Value_)) {
                            return root.eachNull((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachNodeGen root) {
                    return new EachNullNode_(root);
                }
            }

            /**
             * Used only while the array passes ArrayGuards.isIntegerFixnum; other storage falls
             * through.
             */
            @GeneratedBy(methodName = "eachIntegerFixnum(VirtualFrame, RubyArray, RubyProc)", value = ArrayNodes.EachNode.class)
            private static final class EachIntegerFixnumNode_ extends BaseNode_ {
                EachIntegerFixnumNode_(EachNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof RubyProc) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyProc arguments1Value_ = (RubyProc) arguments1Value;
                        if (ArrayGuards.isIntegerFixnum(arguments0Value_)) {
                            return root.eachIntegerFixnum((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachNodeGen root) {
                    return new EachIntegerFixnumNode_(root);
                }
            }

            /**
             * Used only while the array passes ArrayGuards.isLongFixnum; other storage falls
             * through.
             */
            @GeneratedBy(methodName = "eachLongFixnum(VirtualFrame, RubyArray, RubyProc)", value = ArrayNodes.EachNode.class)
            private static final class EachLongFixnumNode_ extends BaseNode_ {
                EachLongFixnumNode_(EachNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof RubyProc) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyProc arguments1Value_ = (RubyProc) arguments1Value;
                        if (ArrayGuards.isLongFixnum(arguments0Value_)) {
                            return root.eachLongFixnum((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachNodeGen root) {
                    return new EachLongFixnumNode_(root);
                }
            }

            /**
             * Used only while the array passes ArrayGuards.isFloat; other storage falls through.
             */
            @GeneratedBy(methodName = "eachFloat(VirtualFrame, RubyArray, RubyProc)", value = ArrayNodes.EachNode.class)
            private static final class EachFloatNode_ extends BaseNode_ {
                EachFloatNode_(EachNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof RubyProc) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyProc arguments1Value_ = (RubyProc) arguments1Value;
                        if (ArrayGuards.isFloat(arguments0Value_)) {
                            return root.eachFloat((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachNodeGen root) {
                    return new EachFloatNode_(root);
                }
            }

            /**
             * Used only while the array passes ArrayGuards.isObject; other storage falls through.
             */
            @GeneratedBy(methodName = "eachObject(VirtualFrame, RubyArray, RubyProc)", value = ArrayNodes.EachNode.class)
            private static final class EachObjectNode_ extends BaseNode_ {
                EachObjectNode_(EachNodeGen root) {
                    super(root, 6);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof RubyProc) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyProc arguments1Value_ = (RubyProc) arguments1Value;
                        if (ArrayGuards.isObject(arguments0Value_)) {
                            return root.eachObject((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachNodeGen root) {
                    return new EachObjectNode_(root);
                }
            }
        }
    }

    @GeneratedBy(ArrayNodes.EachWithIndexNode.class)
    public static final class EachWithIndexNodeFactory extends NodeFactoryBase<ArrayNodes.EachWithIndexNode> {

        /**
         * Created lazily on the first getInstance call and then reused for every later call.
         */
        private static EachWithIndexNodeFactory eachWithIndexNodeFactoryInstance;

        private EachWithIndexNodeFactory() {
            // Declares two RubyNode children and a single accepted constructor signature (context,
            // source section, node array). createNode checks its arguments against that same
            // signature.
            super(ArrayNodes.EachWithIndexNode.class, new Class[] {org.jruby.truffle.nodes.RubyNode.class, org.jruby.truffle.nodes.RubyNode.class}, new Class[][] {{org.jruby.truffle.runtime.RubyContext.class, com.oracle.truffle.api.source.SourceSection.class, org.jruby.truffle.nodes.RubyNode[].class}});
        }

        @Override
        public ArrayNodes.EachWithIndexNode createNode(java.lang.Object... arguments) {
            // Each of the three arguments may be null or of the declared type. Any other count or
            // type is rejected rather than cast.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.runtime.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.nodes.RubyNode[])) {
                return create((org.jruby.truffle.runtime.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.nodes.RubyNode[]) (org.jruby.truffle.nodes.RubyNode[]) arguments[2]);
            } else {
                throw new java.lang.IllegalArgumentException("Invalid create signature.");
            }
        }

        public static com.oracle.truffle.api.dsl.NodeFactory<ArrayNodes.EachWithIndexNode> getInstance() {
            if (eachWithIndexNodeFactoryInstance == null) {
                eachWithIndexNodeFactoryInstance = new EachWithIndexNodeFactory();
            }
            return eachWithIndexNodeFactoryInstance;
        }

        public static ArrayNodes.EachWithIndexNode create(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode[] arguments) {
            return new EachWithIndexNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ArrayNodes.EachWithIndexNode.class)
        public static final class EachWithIndexNodeGen extends ArrayNodes.EachWithIndexNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private EachWithIndexNodeGen.BaseNode_ specialization_;

            private EachWithIndexNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A missing or short argument array leaves that child null. The first execute
                // would then fail when it evaluates the child.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every node starts uninitialized and chooses a specialization only on its first
                // execution, from the values it actually sees.
                this.specialization_ = EachWithIndexNodeGen.UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.executeGeneric(frameValue);
            }

            @Override
            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The plain copy would keep specialization nodes whose root field points at the
                // original node. updateRoot is applied so that the copied chain refers to the copy
                // instead.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.EachWithIndexNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final EachWithIndexNodeGen root;

                BaseNode_(EachWithIndexNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Returns the children in argument order (the receiver array first, then the
                 * block), matching the value order used by executeGeneric.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // Both children are always evaluated, receiver first, before any
                    // specialization is chosen. This keeps their side effects in source order
                    // whichever path runs.
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = root.arguments1_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * Chooses the specialization for values no installed node accepted. The guards are
                 * tried in order and the first match wins. A null-store array therefore always
                 * takes eachWithEmpty, even if a later guard would also hold. Returning null means
                 * no specialization fits these values.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (arguments1Value instanceof RubyProc) {
                            // The storage checks are mutually exclusive only as far as ArrayGuards
                            // makes them. Reordering these tests changes which method handles an
                            // array.
                            if (ArrayGuards.isNull(arguments0Value_)) {
                                // Installing a new node changes compiled code, so execution drops
                                // to the interpreter and invalidates that code before the chain is
                                // rewritten.
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return EachWithEmptyNode_.create(root);
                            }
                            if (ArrayGuards.isIntegerFixnum(arguments0Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return EachWithIndexIntNode_.create(root);
                            }
                            if (ArrayGuards.isLongFixnum(arguments0Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return EachWithIndexLongNode_.create(root);
                            }
                            if (ArrayGuards.isFloat(arguments0Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return EachWithIndexDoubleNode_.create(root);
                            }
                            if (ArrayGuards.isObject(arguments0Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return EachWithIndexObject0Node_.create(root);
                            }
                        }
                        // Reached for a RubyArray whose second value is the placeholder, which is
                        // used when no block was passed. A RubyProc that matched none of the
                        // storage guards also ends here, fails this test and yields null.
                        if (arguments1Value instanceof UndefinedPlaceholder) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return EachWithIndexObject1Node_.create(root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }
            }

            @GeneratedBy(ArrayNodes.EachWithIndexNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(EachWithIndexNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node after every concrete
                    // specialization (indices 1 to 6) in the chain. New values therefore only
                    // reach it after all installed nodes have declined them.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Falls back to the uninitialized path, which calls createNext and links the
                    // chosen node into the chain.
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachWithIndexNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(ArrayNodes.EachWithIndexNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(EachWithIndexNodeGen root) {
                    // Index 0 places the polymorphic node ahead of all concrete specializations.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // When another specialization is added, the node is merged into the existing
                    // chain instead of replacing it. Values seen earlier keep their fast paths.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Holds no logic of its own and forwards to the first concrete specialization
                    // in the chain.
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachWithIndexNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "eachWithEmpty(VirtualFrame, RubyArray, RubyProc)", value = ArrayNodes.EachWithIndexNode.class)
            private static final class EachWithEmptyNode_ extends BaseNode_ {

                EachWithEmptyNode_(EachWithIndexNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof RubyProc) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyProc arguments1Value_ = (RubyProc) arguments1Value;
                        // The types alone are not enough. The array's storage is re-checked on
                        // every call because the same array object can change storage between
                        // calls.
                        if (ArrayGuards.isNull(arguments0Value_)) {
                            return root.eachWithEmpty((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    // Values this node declines move to the next node in the chain, eventually
                    // reaching the uninitialized node. That can trigger a respecialization.
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachWithIndexNodeGen root) {
                    return new EachWithEmptyNode_(root);
                }
            }

            @GeneratedBy(methodName = "eachWithIndexInt(VirtualFrame, RubyArray, RubyProc)", value = ArrayNodes.EachWithIndexNode.class)
            private static final class EachWithIndexIntNode_ extends BaseNode_ {

                EachWithIndexIntNode_(EachWithIndexNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof RubyProc) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyProc arguments1Value_ = (RubyProc) arguments1Value;
                        if (ArrayGuards.isIntegerFixnum(arguments0Value_)) {
                            return root.eachWithIndexInt((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachWithIndexNodeGen root) {
                    return new EachWithIndexIntNode_(root);
                }
            }

            @GeneratedBy(methodName = "eachWithIndexLong(VirtualFrame, RubyArray, RubyProc)", value = ArrayNodes.EachWithIndexNode.class)
            private static final class EachWithIndexLongNode_ extends BaseNode_ {

                EachWithIndexLongNode_(EachWithIndexNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof RubyProc) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyProc arguments1Value_ = (RubyProc) arguments1Value;
                        if (ArrayGuards.isLongFixnum(arguments0Value_)) {
                            return root.eachWithIndexLong((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachWithIndexNodeGen root) {
                    return new EachWithIndexLongNode_(root);
                }
            }

            @GeneratedBy(methodName = "eachWithIndexDouble(VirtualFrame, RubyArray, RubyProc)", value = ArrayNodes.EachWithIndexNode.class)
            private static final class EachWithIndexDoubleNode_ extends BaseNode_ {

                EachWithIndexDoubleNode_(EachWithIndexNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof RubyProc) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyProc arguments1Value_ = (RubyProc) arguments1Value;
                        if (ArrayGuards.isFloat(arguments0Value_)) {
                            return root.eachWithIndexDouble((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachWithIndexNodeGen root) {
                    return new EachWithIndexDoubleNode_(root);
                }
            }

            /**
             * The suffix 0 distinguishes this block-taking overload of eachWithIndexObject from
             * the block-less one below, which has the suffix 1.
             */
            @GeneratedBy(methodName = "eachWithIndexObject(VirtualFrame, RubyArray, RubyProc)", value = ArrayNodes.EachWithIndexNode.class)
            private static final class EachWithIndexObject0Node_ extends BaseNode_ {

                EachWithIndexObject0Node_(EachWithIndexNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof RubyProc) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyProc arguments1Value_ = (RubyProc) arguments1Value;
                        if (ArrayGuards.isObject(arguments0Value_)) {
                            return root.eachWithIndexObject((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachWithIndexNodeGen root) {
                    return new EachWithIndexObject0Node_(root);
                }
            }

            @GeneratedBy(methodName = "eachWithIndexObject(VirtualFrame, RubyArray, UndefinedPlaceholder)", value = ArrayNodes.EachWithIndexNode.class)
            private static final class EachWithIndexObject1Node_ extends BaseNode_ {

                EachWithIndexObject1Node_(EachWithIndexNodeGen root) {
                    super(root, 6);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof UndefinedPlaceholder) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        UndefinedPlaceholder arguments1Value_ = (UndefinedPlaceholder) arguments1Value;
                        // No storage guard applies here. Any RubyArray passed without a block
                        // takes this path, whatever its storage.
                        return root.eachWithIndexObject((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachWithIndexNodeGen root) {
                    return new EachWithIndexObject1Node_(root);
                }
            }
        }
    }

    @GeneratedBy(ArrayNodes.IncludeNode.class)
    public static final class IncludeNodeFactory extends NodeFactoryBase<ArrayNodes.IncludeNode> {
        private static IncludeNodeFactory includeNodeFactoryInstance;

        private IncludeNodeFactory() {
            super(ArrayNodes.IncludeNode.class, new Class[] { RubyNode.class, RubyNode.class },
                    new Class[][] { { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public ArrayNodes.IncludeNode createNode(Object... arguments) {
            // Only a call with exactly three arguments is accepted. Each may be null or must have
            // its position's type; any other shape throws IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext)
                    && (arguments[1] == null || arguments[1] instanceof SourceSection)
                    && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ArrayNodes.IncludeNode> getInstance() {
            // The instance is built on first request and reused after that.
            if (includeNodeFactoryInstance == null) {
                includeNodeFactoryInstance = new IncludeNodeFactory();
            }
            return includeNodeFactoryInstance;
        }

        public static ArrayNodes.IncludeNode create(RubyContext context, SourceSection sourceSection,
                RubyNode[] arguments) {
            return new IncludeNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ArrayNodes.IncludeNode.class)
        public static final class IncludeNodeGen extends ArrayNodes.IncludeNode implements SpecializedNode {
            /**
             * Receiver expression, as the first of the two child nodes.
             */
            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            /**
             * Head of the specialization chain. It starts uninitialized and is replaced as the
             * receiver kinds seen at this site change.
             */
            @Child private BaseNode_ specialization_;

            private IncludeNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A missing entry leaves its child null. executeGeneric calls both children
                // without a check, so this node can run only when both are supplied.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.executeGeneric(frameValue);
            }

            /**
             * Reports the cost of whatever specialization is currently installed, not of this
             * wrapper.
             */
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copied specialization chain must refer to the copy as its root rather than
                // to the node it was copied from.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.IncludeNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {
                protected final IncludeNodeGen root;

                BaseNode_(IncludeNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The order must match the order in which executeGeneric evaluates the
                    // children.
                    return new Node[] { root.arguments0_, root.arguments1_ };
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // Both children are evaluated before any dispatch, receiver first. This keeps
                    // their side effects in source order whichever specialization runs.
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = root.arguments1_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                // Picks the specialization matching the storage kind of the receiver array.
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value,
                        Object arguments1Value) {
                    // Guards are tried in a fixed order, and the first match wins. A receiver that
                    // is not a RubyArray, or one whose storage matches no guard, yields null.
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (ArrayGuards.isNull(arguments0Value_)) {
                            // Compiled code that reaches this point is discarded before the chain
                            // is rewritten, so it never runs against a stale specialization.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return IncludeNullNode_.create(root);
                        }
                        if (ArrayGuards.isIntegerFixnum(arguments0Value_)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return IncludeIntegerFixnumNode_.create(root);
                        }
                        if (ArrayGuards.isLongFixnum(arguments0Value_)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return IncludeLongFixnumNode_.create(root);
                        }
                        if (ArrayGuards.isFloat(arguments0Value_)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return IncludeFloatNode_.create(root);
                        }
                        if (ArrayGuards.isObject(arguments0Value_)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return IncludeObjectNode_.create(root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }
            }

            @GeneratedBy(ArrayNodes.IncludeNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {
                UninitializedNode_(IncludeNodeGen root) {
                    // Integer.MAX_VALUE places this node after every real specialization, so it is
                    // reached only when none of them accepts the values.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IncludeNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(ArrayNodes.IncludeNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {
                PolymorphicNode_(IncludeNodeGen root) {
                    // The polymorphic head takes index 0, ahead of the specializations numbered 1
                    // to 5.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value,
                        Object arguments1Value) {
                    // Combines the newly created specialization with the existing chain instead of
                    // replacing it. This lets several receiver kinds be handled at one site.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Holds no logic of its own and forwards straight to the chain behind it.
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IncludeNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "includeNull(VirtualFrame, RubyArray, Object)", value = ArrayNodes.IncludeNode.class)
            private static final class IncludeNullNode_ extends BaseNode_ {
                IncludeNullNode_(IncludeNodeGen root) {
                    // Indices 1 to 5 follow the order in which createNext tries the guards.
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The guard is rechecked on every call because a site that once saw this
                    // storage kind may later see another. On a mismatch the call passes to the
                    // next node in the chain.
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (ArrayGuards.isNull(arguments0Value_)) {
                            return root.includeNull((VirtualFrame) frameValue, arguments0Value_, arguments1Value);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IncludeNodeGen root) {
                    return new IncludeNullNode_(root);
                }
            }

            @GeneratedBy(methodName = "includeIntegerFixnum(VirtualFrame, RubyArray, Object)", value = ArrayNodes.IncludeNode.class)
            private static final class IncludeIntegerFixnumNode_ extends BaseNode_ {
                IncludeIntegerFixnumNode_(IncludeNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Same recheck as in the null case. Only a receiver whose storage is integer
                    // fixnums reaches includeIntegerFixnum.
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (ArrayGuards.isIntegerFixnum(arguments0Value_)) {
                            return root.includeIntegerFixnum((VirtualFrame) frameValue, arguments0Value_, arguments1Value);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IncludeNodeGen root) {
                    return new IncludeIntegerFixnumNode_(root);
                }
            }

            @GeneratedBy(methodName = "includeLongFixnum(VirtualFrame, RubyArray, Object)", value = ArrayNodes.IncludeNode.class)
            private static final class IncludeLongFixnumNode_ extends BaseNode_ {
                IncludeLongFixnumNode_(IncludeNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Only a receiver whose storage is long fixnums reaches includeLongFixnum.
                    // Others go to the next node.
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (ArrayGuards.isLongFixnum(arguments0Value_)) {
                            return root.includeLongFixnum((VirtualFrame) frameValue, arguments0Value_, arguments1Value);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IncludeNodeGen root) {
                    return new IncludeLongFixnumNode_(root);
                }
            }

            @GeneratedBy(methodName = "includeFloat(VirtualFrame, RubyArray, Object)", value = ArrayNodes.IncludeNode.class)
            private static final class IncludeFloatNode_ extends BaseNode_ {
                IncludeFloatNode_(IncludeNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Only a receiver whose storage is floats reaches includeFloat. Others go to
                    // the next node.
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (ArrayGuards.isFloat(arguments0Value_)) {
                            return root.includeFloat((VirtualFrame) frameValue, arguments0Value_, arguments1Value);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IncludeNodeGen root) {
                    return new IncludeFloatNode_(root);
                }
            }

            @GeneratedBy(methodName = "includeObject(VirtualFrame, RubyArray, Object)", value = ArrayNodes.IncludeNode.class)
            private static final class IncludeObjectNode_ extends BaseNode_ {
                IncludeObjectNode_(IncludeNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Only a receiver whose storage is objects reaches includeObject. Others go to
                    // the next node, ending at the uninitialized node.
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (ArrayGuards.isObject(arguments0Value_)) {
                            return root.includeObject((VirtualFrame) frameValue, arguments0Value_, arguments1Value);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IncludeNodeGen root) {
                    return new IncludeObjectNode_(root);
                }
            }
        }
    }

    @GeneratedBy(ArrayNodes.InitializeNode.class)
    public static final class InitializeNodeFactory extends NodeFactoryBase<ArrayNodes.InitializeNode> {

        private InitializeNodeFactory() {
            // Four RubyNode children and a single creation signature are declared: (RubyContext,
            // SourceSection, RubyNode[]). createNode checks its arguments against this signature.
            super(ArrayNodes.InitializeNode.class, new Class<?>[] { RubyNode.class , RubyNode.class , RubyNode.class , RubyNode.class }, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public ArrayNodes.InitializeNode createNode(Object... arguments) {
            // Exactly three arguments are accepted, and each may be null or of the declared type.
            // Two arguments, four arguments, or a wrong type all end in IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static InitializeNodeFactory initializeNodeFactoryInstance = null;

        public static NodeFactory<ArrayNodes.InitializeNode> getInstance() {
            // The factory is created on the first call, and the stored instance is returned after
            // that.
            if (initializeNodeFactoryInstance == null) {
                initializeNodeFactoryInstance = new InitializeNodeFactory();
            }
            return initializeNodeFactoryInstance;
        }

        public static ArrayNodes.InitializeNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new InitializeNodeFactory.InitializeNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ArrayNodes.InitializeNode.class)
        public static final class InitializeNodeGen extends ArrayNodes.InitializeNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            @Child private RubyNode arguments3_;
            @Child private InitializeNodeGen.BaseNode_ specialization_;

            private InitializeNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Missing entries, or a null array, leave a child null. Entries past index 3 are
                // ignored, so an array of 5 nodes keeps only the first 4.
                this.arguments0_ = arguments == null || 0 >= arguments.length ? null : arguments[0];
                this.arguments1_ = arguments == null || 1 >= arguments.length ? null : arguments[1];
                this.arguments2_ = arguments == null || 2 >= arguments.length ? null : arguments[2];
                this.arguments3_ = arguments == null || 3 >= arguments.length ? null : arguments[3];
                // Every node starts out with the uninitialized specialization. Specializations are
                // added on first execution, once real values are known.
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
                // The specialization nodes keep a reference to their root. updateRoot is applied
                // to the copy so the copied chain refers to the copy and not to this node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.InitializeNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final InitializeNodeGen root;

                BaseNode_(InitializeNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Lists the four children in argument order. Any that were never supplied are
                    // included as null.
                    return new Node[] { root.arguments0_, root.arguments1_, root.arguments2_, root.arguments3_ };
                }

                /**
                 * All four children are evaluated first, in order 0 to 3, and only then is a
                 * specialization chosen. Any side effects of the argument nodes therefore happen
                 * in that order, whichever case ends up matching.
                 */
                public Object executeGeneric(Frame frameValue) {
                    // The child is called without a null check, so all four argument nodes must
                    // have been supplied.
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = root.arguments1_.execute((VirtualFrame) frameValue);
                    Object arguments2Value_ = root.arguments2_.execute((VirtualFrame) frameValue);
                    Object arguments3Value_ = root.arguments3_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                /**
                 * Picks the first specialization whose type checks match the evaluated values, and
                 * the order of these checks is what resolves overlaps. Integer, Long and Double
                 * fill values are tried before the Object case, so (array, 3, 0L, placeholder)
                 * gets Initialize4Node_ and not Initialize6Node_. A value that fits no branch,
                 * such as a non-array receiver, a Long size with a fill value, or a placeholder
                 * size with a RubyProc, reaches the final return null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof RubyArray) {
                        if (arguments3Value instanceof UndefinedPlaceholder) {
                            if (arguments2Value instanceof UndefinedPlaceholder) {
                                if (arguments1Value instanceof UndefinedPlaceholder) {
                                    // Rewriting the specialization chain must not happen inside
                                    // compiled code, so compiled code that assumed the old chain
                                    // is invalidated and execution continues in the interpreter.
                                    // Every branch that returns a new node does this first.
                                    CompilerDirectives.transferToInterpreterAndInvalidate();
                                    return Initialize0Node_.create(root);
                                } else if (arguments1Value instanceof Integer) {
                                    CompilerDirectives.transferToInterpreterAndInvalidate();
                                    return Initialize1Node_.create(root);
                                } else if (arguments1Value instanceof Long) {
                                    CompilerDirectives.transferToInterpreterAndInvalidate();
                                    return Initialize2Node_.create(root);
                                }
                            }
                            // Reached when arguments3Value is a placeholder and arguments2Value is
                            // either not a placeholder or matched no size type in the block above.
                            // A Long size stops here, because only int sizes take a fill value.
                            if (arguments1Value instanceof Integer) {
                                if (arguments2Value instanceof Integer) {
                                    CompilerDirectives.transferToInterpreterAndInvalidate();
                                    return Initialize3Node_.create(root);
                                } else if (arguments2Value instanceof Long) {
                                    CompilerDirectives.transferToInterpreterAndInvalidate();
                                    return Initialize4Node_.create(root);
                                } else if (arguments2Value instanceof Double) {
                                    CompilerDirectives.transferToInterpreterAndInvalidate();
                                    return Initialize5Node_.create(root);
                                }
                                // The Object case excludes the placeholder, so (array, 3,
                                // placeholder, placeholder) can only be handled by
                                // Initialize1Node_, which the block above already returned. Any
                                // other fill value, such as a RubyArray, lands here as long as the
                                // last argument is a placeholder.
                                if (!root.isUndefinedPlaceholder(arguments2Value)) {
                                    CompilerDirectives.transferToInterpreterAndInvalidate();
                                    return Initialize6Node_.create(root);
                                }
                            }
                        }
                        // This block is reached when the block above returned nothing, including
                        // when arguments3Value was not a placeholder. That is how (array, 3,
                        // placeholder, proc) gets to Initialize7Node_ even though arguments3Value
                        // fails the first check.
                        if (arguments2Value instanceof UndefinedPlaceholder) {
                            if (arguments1Value instanceof Integer) {
                                if (arguments3Value instanceof RubyProc) {
                                    CompilerDirectives.transferToInterpreterAndInvalidate();
                                    return Initialize7Node_.create(root);
                                }
                            }
                            // An array in the second position is accepted only when both later
                            // arguments are placeholders.
                            if (arguments1Value instanceof RubyArray) {
                                if (arguments3Value instanceof UndefinedPlaceholder) {
                                    CompilerDirectives.transferToInterpreterAndInvalidate();
                                    return Initialize8Node_.create(root);
                                }
                            }
                        }
                    }
                    // Null means no specialization accepts these values. No node is created for
                    // that case here.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

            }
            @GeneratedBy(ArrayNodes.InitializeNode.class)
            private static final class UninitializedNode_ extends InitializeNodeGen.BaseNode_ {

                UninitializedNode_(InitializeNodeGen root) {
                    // Integer.MAX_VALUE keeps this depth apart from the 0 of the polymorphic node
                    // and the 1 to 9 of the specializations.
                    super(root, Integer.MAX_VALUE);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static InitializeNodeGen.BaseNode_ create(InitializeNodeGen root) {
                    return new InitializeNodeFactory.InitializeNodeGen.UninitializedNode_(root);
                }
            }
            @GeneratedBy(ArrayNodes.InitializeNode.class)
            private static final class PolymorphicNode_ extends InitializeNodeGen.BaseNode_ {

                PolymorphicNode_(InitializeNodeGen root) {
                    // Depth 0 sets this node apart from the specializations, which use 1 to 9.
                    super(root, 0);
                }

                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // The merge done by the superclass is handed to polymorphicMerge together with
                    // the new node.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value));
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // This node adds no check of its own and passes every call to the next node in
                    // the chain.
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static InitializeNodeGen.BaseNode_ create(InitializeNodeGen root) {
                    return new InitializeNodeFactory.InitializeNodeGen.PolymorphicNode_(root);
                }
            }
            @GeneratedBy(methodName = "initialize(RubyArray, UndefinedPlaceholder, UndefinedPlaceholder, UndefinedPlaceholder)", value = ArrayNodes.InitializeNode.class)
            private static final class Initialize0Node_ extends InitializeNodeGen.BaseNode_ {

                Initialize0Node_(InitializeNodeGen root) {
                    // Depths 1 to 9 follow the order in which createNext tests the cases.
                    // Initialize0Node_ is 1 and Initialize8Node_ is 9.
                    super(root, 1);
                }

                /**
                 * The argument types are checked again on every call because the chain can hold
                 * several specializations. On any mismatch the call is passed to next rather than
                 * failing here.
                 */
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (arguments1Value instanceof UndefinedPlaceholder) {
                            UndefinedPlaceholder arguments1Value_ = (UndefinedPlaceholder) arguments1Value;
                            if (arguments2Value instanceof UndefinedPlaceholder) {
                                UndefinedPlaceholder arguments2Value_ = (UndefinedPlaceholder) arguments2Value;
                                if (arguments3Value instanceof UndefinedPlaceholder) {
                                    UndefinedPlaceholder arguments3Value_ = (UndefinedPlaceholder) arguments3Value;
                                    return root.initialize(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                                }
                            }
                        }
                    }
                    // Values that do not fit this case are passed down the chain unchanged.
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static InitializeNodeGen.BaseNode_ create(InitializeNodeGen root) {
                    return new InitializeNodeFactory.InitializeNodeGen.Initialize0Node_(root);
                }
            }
            @GeneratedBy(methodName = "initialize(RubyArray, int, UndefinedPlaceholder, UndefinedPlaceholder)", value = ArrayNodes.InitializeNode.class)
            private static final class Initialize1Node_ extends InitializeNodeGen.BaseNode_ {

                Initialize1Node_(InitializeNodeGen root) {
                    super(root, 2);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (arguments1Value instanceof Integer) {
                            // Unboxing the Integer gives the primitive int that the matching
                            // initialize overload takes.
                            int arguments1Value_ = (Integer) arguments1Value;
                            if (arguments2Value instanceof UndefinedPlaceholder) {
                                UndefinedPlaceholder arguments2Value_ = (UndefinedPlaceholder) arguments2Value;
                                if (arguments3Value instanceof UndefinedPlaceholder) {
                                    UndefinedPlaceholder arguments3Value_ = (UndefinedPlaceholder) arguments3Value;
                                    return root.initialize(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                                }
                            }
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static InitializeNodeGen.BaseNode_ create(InitializeNodeGen root) {
                    return new InitializeNodeFactory.InitializeNodeGen.Initialize1Node_(root);
                }
            }
            @GeneratedBy(methodName = "initialize(RubyArray, long, UndefinedPlaceholder, UndefinedPlaceholder)", value = ArrayNodes.InitializeNode.class)
            private static final class Initialize2Node_ extends InitializeNodeGen.BaseNode_ {

                Initialize2Node_(InitializeNodeGen root) {
                    super(root, 3);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (arguments1Value instanceof Long) {
                            // A Long size selects the long overload. createNext builds this case
                            // only when both later arguments are placeholders.
                            long arguments1Value_ = (Long) arguments1Value;
                            if (arguments2Value instanceof UndefinedPlaceholder) {
                                UndefinedPlaceholder arguments2Value_ = (UndefinedPlaceholder) arguments2Value;
                                if (arguments3Value instanceof UndefinedPlaceholder) {
                                    UndefinedPlaceholder arguments3Value_ = (UndefinedPlaceholder) arguments3Value;
                                    return root.initialize(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                                }
                            }
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static InitializeNodeGen.BaseNode_ create(InitializeNodeGen root) {
                    return new InitializeNodeFactory.InitializeNodeGen.Initialize2Node_(root);
                }
            }
            @GeneratedBy(methodName = "initialize(RubyArray, int, int, UndefinedPlaceholder)", value = ArrayNodes.InitializeNode.class)
            private static final class Initialize3Node_ extends InitializeNodeGen.BaseNode_ {

                Initialize3Node_(InitializeNodeGen root) {
                    super(root, 4);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (arguments1Value instanceof Integer) {
                            int arguments1Value_ = (Integer) arguments1Value;
                            if (arguments2Value instanceof Integer) {
                                int arguments2Value_ = (Integer) arguments2Value;
                                if (arguments3Value instanceof UndefinedPlaceholder) {
                                    UndefinedPlaceholder arguments3Value_ = (UndefinedPlaceholder) arguments3Value;
                                    return root.initialize(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                                }
                            }
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static InitializeNodeGen.BaseNode_ create(InitializeNodeGen root) {
                    return new InitializeNodeFactory.InitializeNodeGen.Initialize3Node_(root);
                }
            }
            @GeneratedBy(methodName = "initialize(RubyArray, int, long, UndefinedPlaceholder)", value = ArrayNodes.InitializeNode.class)
            private static final class Initialize4Node_ extends InitializeNodeGen.BaseNode_ {

                Initialize4Node_(InitializeNodeGen root) {
                    super(root, 5);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (arguments1Value instanceof Integer) {
                            int arguments1Value_ = (Integer) arguments1Value;
                            if (arguments2Value instanceof Long) {
                                long arguments2Value_ = (Long) arguments2Value;
                                if (arguments3Value instanceof UndefinedPlaceholder) {
                                    UndefinedPlaceholder arguments3Value_ = (UndefinedPlaceholder) arguments3Value;
                                    return root.initialize(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                                }
                            }
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static InitializeNodeGen.BaseNode_ create(InitializeNodeGen root) {
                    return new InitializeNodeFactory.InitializeNodeGen.Initialize4Node_(root);
                }
            }
            @GeneratedBy(methodName = "initialize(RubyArray, int, double, UndefinedPlaceholder)", value = ArrayNodes.InitializeNode.class)
            private static final class Initialize5Node_ extends InitializeNodeGen.BaseNode_ {

                Initialize5Node_(InitializeNodeGen root) {
                    super(root, 6);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (arguments1Value instanceof Integer) {
                            int arguments1Value_ = (Integer) arguments1Value;
                            if (arguments2Value instanceof Double) {
                                double arguments2Value_ = (Double) arguments2Value;
                                if (arguments3Value instanceof UndefinedPlaceholder) {
                                    UndefinedPlaceholder arguments3Value_ = (UndefinedPlaceholder) arguments3Value;
                                    return root.initialize(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                                }
                            }
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static InitializeNodeGen.BaseNode_ create(InitializeNodeGen root) {
                    return new InitializeNodeFactory.InitializeNodeGen.Initialize5Node_(root);
                }
            }
            @GeneratedBy(methodName = "initialize(RubyArray, int, Object, UndefinedPlaceholder)", value = ArrayNodes.InitializeNode.class)
            private static final class Initialize6Node_ extends InitializeNodeGen.BaseNode_ {

                Initialize6Node_(InitializeNodeGen root) {
                    super(root, 7);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (arguments1Value instanceof Integer) {
                            int arguments1Value_ = (Integer) arguments1Value;
                            if (arguments3Value instanceof UndefinedPlaceholder) {
                                UndefinedPlaceholder arguments3Value_ = (UndefinedPlaceholder) arguments3Value;
                                // This check repeats the exclusion made in createNext. A
                                // placeholder in the third position falls through to the next node
                                // and is never passed on as an Object fill value.
                                if (!root.isUndefinedPlaceholder(arguments2Value)) {
                                    // The fill value is passed on uncast, as the Object it was
                                    // evaluated to.
                                    return root.initialize(arguments0Value_, arguments1Value_, arguments2Value, arguments3Value_);
                                }
                            }
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static InitializeNodeGen.BaseNode_ create(InitializeNodeGen root) {
                    return new InitializeNodeFactory.InitializeNodeGen.Initialize6Node_(root);
                }
            }
            /**
             * This is the only case whose last argument is not a placeholder.
             */
            @GeneratedBy(methodName = "initialize(VirtualFrame, RubyArray, int, UndefinedPlaceholder, RubyProc)", value = ArrayNodes.InitializeNode.class)
            private static final class Initialize7Node_ extends InitializeNodeGen.BaseNode_ {

                Initialize7Node_(InitializeNodeGen root) {
                    super(root, 8);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (arguments1Value instanceof Integer) {
                            int arguments1Value_ = (Integer) arguments1Value;
                            if (arguments2Value instanceof UndefinedPlaceholder) {
                                UndefinedPlaceholder arguments2Value_ = (UndefinedPlaceholder) arguments2Value;
                                if (arguments3Value instanceof RubyProc) {
                                    RubyProc arguments3Value_ = (RubyProc) arguments3Value;
                                    // Only this case receives the frame, cast to VirtualFrame,
                                    // along with the RubyProc taken from the last argument.
                                    return root.initialize((VirtualFrame) frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                                }
                            }
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static InitializeNodeGen.BaseNode_ create(InitializeNodeGen root) {
                    return new InitializeNodeFactory.InitializeNodeGen.Initialize7Node_(root);
                }
            }
            @GeneratedBy(methodName = "initialize(RubyArray, RubyArray, UndefinedPlaceholder, UndefinedPlaceholder)", value = ArrayNodes.InitializeNode.class)
            private static final class Initialize8Node_ extends InitializeNodeGen.BaseNode_ {

                Initialize8Node_(InitializeNodeGen root) {
                    super(root, 9);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (arguments1Value instanceof RubyArray) {
                            RubyArray arguments1Value_ = (RubyArray) arguments1Value;
                            if (arguments2Value instanceof UndefinedPlaceholder) {
                                UndefinedPlaceholder arguments2Value_ = (UndefinedPlaceholder) arguments2Value;
                                if (arguments3Value instanceof UndefinedPlaceholder) {
                                    UndefinedPlaceholder arguments3Value_ = (UndefinedPlaceholder) arguments3Value;
                                    return root.initialize(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                                }
                            }
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static InitializeNodeGen.BaseNode_ create(InitializeNodeGen root) {
                    return new InitializeNodeFactory.InitializeNodeGen.Initialize8Node_(root);
                }
            }
        }
    }

    // Factory and specialization tree for the initialize-copy node, which picks a handler
    // from the storage kind of the array being copied from.
    @GeneratedBy(ArrayNodes.InitializeCopyNode.class)
    public static final class InitializeCopyNodeFactory extends NodeFactoryBase<ArrayNodes.InitializeCopyNode> {

        private static InitializeCopyNodeFactory initializeCopyNodeFactoryInstance;

        private InitializeCopyNodeFactory() {
            // Declares two child node types and one create signature (context, source section,
            // self, from). createNode checks callers against that same signature.
            super(ArrayNodes.InitializeCopyNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public ArrayNodes.InitializeCopyNode createNode(Object... args) {
            // Exactly four arguments are accepted. Each may be null or of the declared type, so a
            // null context or source section gets past this check.
            if (args.length == 4 && (args[0] == null || args[0] instanceof RubyContext) && (args[1] == null || args[1] instanceof SourceSection) && (args[2] == null || args[2] instanceof RubyNode) && (args[3] == null || args[3] instanceof RubyNode)) {
                return create((RubyContext) args[0], (SourceSection) args[1], (RubyNode) args[2], (RubyNode) args[3]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Returns the single factory instance used for reflective creation through createNode.
         */
        public static NodeFactory<ArrayNodes.InitializeCopyNode> getInstance() {
            // The shared factory is created on the first call and reused by every later call.
            if (initializeCopyNodeFactoryInstance == null) {
                initializeCopyNodeFactoryInstance = new InitializeCopyNodeFactory();
            }
            return initializeCopyNodeFactoryInstance;
        }

        /**
         * Direct typed entry point. It skips the argument checks that createNode performs.
         */
        public static ArrayNodes.InitializeCopyNode create(RubyContext context, SourceSection sourceSection, RubyNode self, RubyNode from) {
            return new InitializeCopyNodeGen(context, sourceSection, self, from);
        }

        @GeneratedBy(ArrayNodes.InitializeCopyNode.class)
        public static final class InitializeCopyNodeGen extends ArrayNodes.InitializeCopyNode implements SpecializedNode {

            @Node.Child private RubyNode self_;
            @Node.Child private RubyNode from_;
            @Node.Child private BaseNode_ specialization_;

            private InitializeCopyNodeGen(RubyContext context, SourceSection sourceSection, RubyNode self, RubyNode from) {
                super(context, sourceSection);
                this.self_ = self;
                // The source array is wrapped by coerceOtherToAry before it is stored, so the
                // from_ child yields the coerced value and every guard below sees that rather than
                // the raw argument.
                this.from_ = coerceOtherToAry(from);
                // Every new node starts at the uninitialized link. Specializations are added only
                // once real values arrive.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.executeGeneric(frameValue);
            }

            @Override
            public NodeCost getCost() {
                // Cost is reported by whichever specialization is currently installed, so it
                // changes as the chain is rewritten.
                return specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copy is passed to SpecializationNode.updateRoot so that its specialization
                // chain is tied to the new node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.InitializeCopyNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                /**
                 * Every link keeps the owning node so it can reach the operand children and call
                 * the handler methods.
                 */
                protected final InitializeCopyNodeGen root;

                BaseNode_(InitializeCopyNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Lists the two operand children in the same order in which they are executed.
                    return new Node[] {root.self_, root.from_};
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // self is evaluated before from, so any side effects of the two children run
                    // in that order.
                    Object selfValue_ = root.self_.execute((VirtualFrame) frameValue);
                    Object fromValue_ = root.from_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, selfValue_, fromValue_);
                }

                /**
                 * Guards are tried in a fixed order: null, integer fixnum, long fixnum, float,
                 * object. The first one that holds picks the handler, so reordering these blocks
                 * changes which handler wins when more than one guard could hold.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object selfValue_, Object fromValue_) {
                    if (selfValue_ instanceof RubyArray && fromValue_ instanceof RubyArray) {
                        RubyArray selfValue = (RubyArray) selfValue_;
                        RubyArray fromValue = (RubyArray) fromValue_;
                        // isOtherNull is checked first, so an empty-storage source never reaches
                        // the typed handlers.
                        if (ArrayGuards.isOtherNull(selfValue, fromValue)) {
                            return InitializeCopyNullNode_.create(root);
                        }
                    }
                    if (selfValue_ instanceof RubyArray && fromValue_ instanceof RubyArray) {
                        RubyArray selfValue = (RubyArray) selfValue_;
                        RubyArray fromValue = (RubyArray) fromValue_;
                        if (ArrayGuards.isOtherIntegerFixnum(selfValue, fromValue)) {
                            return InitializeCopyIntegerFixnumNode_.create(root);
                        }
                    }
                    if (selfValue_ instanceof RubyArray && fromValue_ instanceof RubyArray) {
                        RubyArray selfValue = (RubyArray) selfValue_;
                        RubyArray fromValue = (RubyArray) fromValue_;
                        if (ArrayGuards.isOtherLongFixnum(selfValue, fromValue)) {
                            return InitializeCopyLongFixnumNode_.create(root);
                        }
                    }
                    if (selfValue_ instanceof RubyArray && fromValue_ instanceof RubyArray) {
                        RubyArray selfValue = (RubyArray) selfValue_;
                        RubyArray fromValue = (RubyArray) fromValue_;
                        if (ArrayGuards.isOtherFloat(selfValue, fromValue)) {
                            return InitializeCopyFloatNode_.create(root);
                        }
                    }
                    if (selfValue_ instanceof RubyArray && fromValue_ instanceof RubyArray) {
                        RubyArray selfValue = (RubyArray) selfValue_;
                        RubyArray fromValue = (RubyArray) fromValue_;
                        if (ArrayGuards.isOtherObject(selfValue, fromValue)) {
                            return InitializeCopyObjectNode_.create(root);
                        }
                    }
                    {
                        // Reached when no guard holds, including when either value is not a
                        // RubyArray. No specialization is produced for that pair.
                        return null;
                    }
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }
            }

            @GeneratedBy(ArrayNodes.InitializeCopyNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(InitializeCopyNodeGen root) {
                    // Integer.MAX_VALUE marks the uninitialized link. It routes every call to
                    // uninitialized, which picks and installs a specialization for the values
                    // seen.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object selfValue_, Object fromValue_) {
                    return uninitialized(frameValue, selfValue_, fromValue_);
                }

                static BaseNode_ create(InitializeCopyNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(ArrayNodes.InitializeCopyNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(InitializeCopyNodeGen root) {
                    // Depth 0 sets the polymorphic link apart from the specialization links, which
                    // start at 1.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object selfValue_, Object fromValue_) {
                    // Combines the result of the normal merge with this polymorphic head, so
                    // several storage-kind handlers can sit in one chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, selfValue_, fromValue_));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object selfValue_, Object fromValue_) {
                    // Holds no guard of its own and always forwards to the first link behind it.
                    return next.acceptAndExecute(frameValue, selfValue_, fromValue_);
                }

                static BaseNode_ create(InitializeCopyNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "initializeCopyNull(RubyArray, RubyArray)", value = ArrayNodes.InitializeCopyNode.class)
            private static final class InitializeCopyNullNode_ extends BaseNode_ {

                InitializeCopyNullNode_(InitializeCopyNodeGen root) {
                    // Depths 1 to 5 on the specialization links follow the order in which
                    // createNext checks their guards.
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object selfValue_, Object fromValue_) {
                    if (selfValue_ instanceof RubyArray && fromValue_ instanceof RubyArray) {
                        RubyArray selfValue = (RubyArray) selfValue_;
                        RubyArray fromValue = (RubyArray) fromValue_;
                        if (ArrayGuards.isOtherNull(selfValue, fromValue)) {
                            return root.initializeCopyNull(selfValue, fromValue);
                        }
                    }
                    // When the guard no longer holds, for example because the source array's
                    // storage kind changed since this link was installed, the call moves on down
                    // the chain instead of running the wrong copy handler.
                    return next.acceptAndExecute(frameValue, selfValue_, fromValue_);
                }

                static BaseNode_ create(InitializeCopyNodeGen root) {
                    return new InitializeCopyNullNode_(root);
                }
            }

            @GeneratedBy(methodName = "initializeCopyIntegerFixnum(RubyArray, RubyArray)", value = ArrayNodes.InitializeCopyNode.class)
            private static final class InitializeCopyIntegerFixnumNode_ extends BaseNode_ {

                InitializeCopyIntegerFixnumNode_(InitializeCopyNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object selfValue_, Object fromValue_) {
                    if (selfValue_ instanceof RubyArray && fromValue_ instanceof RubyArray) {
                        RubyArray selfValue = (RubyArray) selfValue_;
                        RubyArray fromValue = (RubyArray) fromValue_;
                        if (ArrayGuards.isOtherIntegerFixnum(selfValue, fromValue)) {
                            return root.initializeCopyIntegerFixnum(selfValue, fromValue);
                        }
                    }
                    return next.acceptAndExecute(frameValue, selfValue_, fromValue_);
                }

                static BaseNode_ create(InitializeCopyNodeGen root) {
                    return new InitializeCopyIntegerFixnumNode_(root);
                }
            }

            @GeneratedBy(methodName = "initializeCopyLongFixnum(RubyArray, RubyArray)", value = ArrayNodes.InitializeCopyNode.class)
            private static final class InitializeCopyLongFixnumNode_ extends BaseNode_ {

                InitializeCopyLongFixnumNode_(InitializeCopyNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object selfValue_, Object fromValue_) {
                    if (selfValue_ instanceof RubyArray && fromValue_ instanceof RubyArray) {
                        RubyArray selfValue = (RubyArray) selfValue_;
                        RubyArray fromValue = (RubyArray) fromValue_;
                        if (ArrayGuards.isOtherLongFixnum(selfValue, fromValue)) {
                            return root.initializeCopyLongFixnum(selfValue, fromValue);
                        }
                    }
                    return next.acceptAndExecute(frameValue, selfValue_, fromValue_);
                }

                static BaseNode_ create(InitializeCopyNodeGen root) {
                    return new InitializeCopyLongFixnumNode_(root);
                }
            }

            @GeneratedBy(methodName = "initializeCopyFloat(RubyArray, RubyArray)", value = ArrayNodes.InitializeCopyNode.class)
            private static final class InitializeCopyFloatNode_ extends BaseNode_ {

                InitializeCopyFloatNode_(InitializeCopyNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object selfValue_, Object fromValue_) {
                    if (selfValue_ instanceof RubyArray && fromValue_ instanceof RubyArray) {
                        RubyArray selfValue = (RubyArray) selfValue_;
                        RubyArray fromValue = (RubyArray) fromValue_;
                        if (ArrayGuards.isOtherFloat(selfValue, fromValue)) {
                            return root.initializeCopyFloat(selfValue, fromValue);
                        }
                    }
                    return next.acceptAndExecute(frameValue, selfValue_, fromValue_);
                }

                static BaseNode_ create(InitializeCopyNodeGen root) {
                    return new InitializeCopyFloatNode_(root);
                }
            }

            @GeneratedBy(methodName = "initializeCopyObject(RubyArray, RubyArray)", value = ArrayNodes.InitializeCopyNode.class)
            private static final class InitializeCopyObjectNode_ extends BaseNode_ {

                InitializeCopyObjectNode_(InitializeCopyNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object selfValue_, Object fromValue_) {
                    if (selfValue_ instanceof RubyArray && fromValue_ instanceof RubyArray) {
                        RubyArray selfValue = (RubyArray) selfValue_;
                        RubyArray fromValue = (RubyArray) fromValue_;
                        if (ArrayGuards.isOtherObject(selfValue, fromValue)) {
                            return root.initializeCopyObject(selfValue, fromValue);
                        }
                    }
                    return next.acceptAndExecute(frameValue, selfValue_, fromValue_);
                }

                static BaseNode_ create(InitializeCopyNodeGen root) {
                    return new InitializeCopyObjectNode_(root);
                }
            }
        }
    }

    @GeneratedBy(ArrayNodes.InjectNode.class)
    public static final class InjectNodeFactory extends NodeFactoryBase<ArrayNodes.InjectNode> {

        private static InjectNodeFactory injectNodeFactoryInstance;

        private InjectNodeFactory() {
            // Declares the three child node types and the single constructor signature accepted by
            // createNode.
            super(ArrayNodes.InjectNode.class, new Class<?>[]{RubyNode.class, RubyNode.class, RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ArrayNodes.InjectNode createNode(Object... arguments) {
            // Exactly three arguments are accepted. Each may be null or of the declared type, and
            // any other shape throws.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The factory is created on the first request and the same instance is returned after
         * that.
         */
        public static NodeFactory<ArrayNodes.InjectNode> getInstance() {
            if (injectNodeFactoryInstance == null) {
                injectNodeFactoryInstance = new InjectNodeFactory();
            }
            return injectNodeFactoryInstance;
        }

        /**
         * The array is passed as is; the node reads its first three entries.
         */
        public static ArrayNodes.InjectNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new InjectNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ArrayNodes.InjectNode.class)
        public static final class InjectNodeGen extends ArrayNodes.InjectNode implements SpecializedNode {

            @Node.Child
            private RubyNode arguments0_;
            @Node.Child
            private RubyNode arguments1_;
            @Node.Child
            private RubyNode arguments2_;
            @Node.Child
            private BaseNode_ specialization_;

            private InjectNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Missing or extra entries are not rejected. Children beyond the array's length,
                // or all three when the array is null, are left null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                // Every instance starts uninitialized. The first execution chooses a
                // specialization from the actual values.
                this.specialization_ = InjectNodeGen.UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.executeGeneric((VirtualFrame) frameValue);
            }

            public NodeCost getCost() {
                // Cost is reported by whichever specialization is currently installed, so it
                // changes as the node specializes.
                return specialization_.getNodeCost();
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // Specialization nodes keep a final reference to their root. The copied chain is
                // updated to point at the copy rather than at the node it was copied from.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.InjectNode.class)
            private static abstract class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final InjectNodeGen root;

                BaseNode_(InjectNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Returns the children in the same order as the arguments passed to the
                 * specializations.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_, root.arguments2_};
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // All three children are evaluated in this order before any dispatch, even
                    // when no specialization will match the values.
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = root.arguments1_.execute((VirtualFrame) frameValue);
                    Object arguments2Value_ = root.arguments2_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                /**
                 * Guards are tried in a fixed order: a block with integer, long, float or object
                 * storage first, and only then the symbol form with no block. The first one that
                 * holds picks the specialization. A block with storage matching none of the four
                 * falls through to the symbol check, which needs an undefined third argument, so
                 * it ends in null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (arguments2Value instanceof RubyProc) {
                            if (ArrayGuards.isIntegerFixnum(arguments0Value_)) {
                                // The node tree is about to be rewritten, so execution leaves
                                // compiled code and any code compiled against the old tree is
                                // invalidated.
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return ArrayNodesFactory.InjectNodeFactory.InjectNodeGen.InjectIntegerFixnumNode_.create(root);
                            } else if (ArrayGuards.isLongFixnum(arguments0Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return ArrayNodesFactory.InjectNodeFactory.InjectNodeGen.InjectLongFixnumNode_.create(root);
                            } else if (ArrayGuards.isFloat(arguments0Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return ArrayNodesFactory.InjectNodeFactory.InjectNodeGen.InjectFloatNode_.create(root);
                            } else if (ArrayGuards.isObject(arguments0Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return ArrayNodesFactory.InjectNodeFactory.InjectNodeGen.InjectObjectNode_.create(root);
                            }
                        }
                        // The symbol form has no storage guard, so it serves arrays of any
                        // storage.
                        if (arguments1Value instanceof RubySymbol && arguments2Value instanceof UndefinedPlaceholder) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return ArrayNodesFactory.InjectNodeFactory.InjectNodeGen.InjectNode_.create(root);
                        }
                    }
                    // Null means no specialization accepts these values.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }
            }

            @GeneratedBy(ArrayNodes.InjectNode.class)
            private final static class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(InjectNodeGen root) {
                    // The largest index keeps the uninitialized node at the end of the chain,
                    // behind every specialization already installed.
                    super(root, Integer.MAX_VALUE);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InjectNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(ArrayNodes.InjectNode.class)
            private final static class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(InjectNodeGen root) {
                    // Index 0 keeps the polymorphic node ahead of the specializations it delegates
                    // to.
                    super(root, 0);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                @Override
                public final SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The newly chosen specialization is merged into the existing chain rather
                    // than replacing it.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                static BaseNode_ create(InjectNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "injectIntegerFixnum(VirtualFrame, RubyArray, Object, RubyProc)", value = ArrayNodes.InjectNode.class)
            private final static class InjectIntegerFixnumNode_ extends BaseNode_ {

                InjectIntegerFixnumNode_(InjectNodeGen root) {
                    // Indices 1 to 5 follow the order in which createNext tries the guards.
                    super(root, 1);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof RubyArray && arguments2Value instanceof RubyProc) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyProc arguments2Value_ = (RubyProc) arguments2Value;
                        // The same node can see arrays with different storage, so the storage
                        // guard is checked again on every call. A failed check hands the values to
                        // the next node in the chain rather than throwing.
                        if (ArrayGuards.isIntegerFixnum(arguments0Value_)) {
                            return root.injectIntegerFixnum((VirtualFrame) frameValue, arguments0Value_, arguments1Value, arguments2Value_);
                        }
                    }
                    // Reached when the receiver is not an array, the block is not a proc, or the
                    // storage guard fails.
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InjectNodeGen root) {
                    return new InjectIntegerFixnumNode_(root);
                }
            }

            @GeneratedBy(methodName = "injectLongFixnum(VirtualFrame, RubyArray, Object, RubyProc)", value = ArrayNodes.InjectNode.class)
            private final static class InjectLongFixnumNode_ extends BaseNode_ {

                InjectLongFixnumNode_(InjectNodeGen root) {
                    super(root, 2);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof RubyArray && arguments2Value instanceof RubyProc) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyProc arguments2Value_ = (RubyProc) arguments2Value;
                        if (ArrayGuards.isLongFixnum(arguments0Value_)) {
                            return root.injectLongFixnum((VirtualFrame) frameValue, arguments0Value_, arguments1Value, arguments2Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InjectNodeGen root) {
                    return new InjectLongFixnumNode_(root);
                }
            }

            @GeneratedBy(methodName = "injectFloat(VirtualFrame, RubyArray, Object, RubyProc)", value = ArrayNodes.InjectNode.class)
            private final static class InjectFloatNode_ extends BaseNode_ {

                InjectFloatNode_(InjectNodeGen root) {
                    super(root, 3);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof RubyArray && arguments2Value instanceof RubyProc) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyProc arguments2Value_ = (RubyProc) arguments2Value;
                        if (ArrayGuards.isFloat(arguments0Value_)) {
                            return root.injectFloat((VirtualFrame) frameValue, arguments0Value_, arguments1Value, arguments2Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InjectNodeGen root) {
                    return new InjectFloatNode_(root);
                }
            }

            @GeneratedBy(methodName = "injectObject(VirtualFrame, RubyArray, Object, RubyProc)", value = ArrayNodes.InjectNode.class)
            private final static class InjectObjectNode_ extends BaseNode_ {

                InjectObjectNode_(InjectNodeGen root) {
                    super(root, 4);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof RubyArray && arguments2Value instanceof RubyProc) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyProc arguments2Value_ = (RubyProc) arguments2Value;
                        if (ArrayGuards.isObject(arguments0Value_)) {
                            return root.injectObject((VirtualFrame) frameValue, arguments0Value_, arguments1Value, arguments2Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InjectNodeGen root) {
                    return new InjectObjectNode_(root);
                }
            }

            @GeneratedBy(methodName = "inject(VirtualFrame, RubyArray, RubySymbol, UndefinedPlaceholder)", value = ArrayNodes.InjectNode.class)
            private final static class InjectNode_ extends BaseNode_ {

                InjectNode_(InjectNodeGen root) {
                    super(root, 5);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Only the types are checked here. The symbol variant applies to any array
                    // storage.
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof RubySymbol && arguments2Value instanceof UndefinedPlaceholder) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubySymbol arguments1Value_ = (RubySymbol) arguments1Value;
                        UndefinedPlaceholder arguments2Value_ = (UndefinedPlaceholder) arguments2Value;
                        return root.inject((VirtualFrame) frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InjectNodeGen root) {
                    return new InjectNode_(root);
                }
            }
        }
    }

    /**
     * Factory for map-in-place nodes. The node takes two children, the receiver and the block, and
     * picks its code path from how the array stores its elements.
     */
    @GeneratedBy(ArrayNodes.MapInPlaceNode.class)
    public static final class MapInPlaceNodeFactory extends NodeFactoryBase<ArrayNodes.MapInPlaceNode> {

        private MapInPlaceNodeFactory() {
            // The two RubyNode entries match the two child slots that the node reads from the
            // arguments array.
            super(ArrayNodes.MapInPlaceNode.class, new Class[]{RubyNode.class, RubyNode.class},
                    new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ArrayNodes.MapInPlaceNode createNode(Object... arguments) {
            // Each of the three arguments may be null but must otherwise have the declared type.
            // Any other count or type is rejected, so a mismatch fails here and not in a cast.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the factory on first call and returns the cached object after that. The check
         * and the store are not synchronized.
         */
        public static NodeFactory<ArrayNodes.MapInPlaceNode> getInstance() {
            if (mapInPlaceNodeFactoryInstance == null) {
                mapInPlaceNodeFactoryInstance = new MapInPlaceNodeFactory();
            }
            return mapInPlaceNodeFactoryInstance;
        }
        private static MapInPlaceNodeFactory mapInPlaceNodeFactoryInstance;

        public static  ArrayNodes.MapInPlaceNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new MapInPlaceNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ArrayNodes.MapInPlaceNode.class)
        public static final class MapInPlaceNodeGen extends ArrayNodes.MapInPlaceNode implements SpecializedNode {

            /**
             * If the arguments array is null or shorter than two, the missing children stay null.
             * Extra entries are ignored.
             */
            private MapInPlaceNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every node starts with an uninitialized chain. The first execution decides which
                // specialization to install.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private BaseNode_ specialization_;

            @Override
            public Object execute(VirtualFrame frameValue) {
                // All work goes through the current head of the specialization chain, which can be
                // replaced as new argument shapes appear.
                return specialization_.executeGeneric(frameValue);
            }

            @Override
            public NodeCost getCost() {
                // The cost comes from the installed chain, so it changes as the node specializes.
                return specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // A plain copy would leave the copied chain's root pointing at the old node.
                // Updating the root makes the copy execute its own children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Common base for every link in the chain. Each link holds the outer node so it can
             * read the children and call the specialization methods.
             */
            @GeneratedBy(ArrayNodes.MapInPlaceNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final MapInPlaceNodeGen root;

                BaseNode_(MapInPlaceNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The order must match the order the children are evaluated in and the order
                    // the values are passed on: receiver first, then block.
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // Both children run before any dispatch, receiver then block. Their side
                    // effects therefore happen once and in source order, whichever link handles
                    // the values.
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = root.arguments1_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * Chooses the specialization for values that no installed link accepted. The
                 * guards are tried in the order null, integer fixnum, object, and the first match
                 * wins. The result is null when the values are not a RubyArray with a RubyProc, or
                 * when the storage matches none of the three guards.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof RubyProc) {
                        {
                            RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                            if ((ArrayGuards.isNull(arguments0Value_))) {
                                // Changing the chain invalidates compiled code that assumed the
                                // old chain, so execution leaves compiled code before the new link
                                // is returned.
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return MapInPlaceNullNode_.create(root);
                            } else if ((ArrayGuards.isIntegerFixnum(arguments0Value_))) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return MapInPlaceFixnumIntegerNode_.create(root);
                            } else if ((ArrayGuards.isObject(arguments0Value_))) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return MapInPlaceObjectNode_.create(root);
                            }
                        }
                    }
                    return null;
                }

                /**
                 * Used once more than one specialization has to coexist for this node.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

            }

            /**
             * Placeholder at the end of the chain. Reaching it means no earlier link accepted the
             * values, so it triggers specialization.
             */
            @GeneratedBy(ArrayNodes.MapInPlaceNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(MapInPlaceNodeGen root) {
                    // MAX_VALUE ranks this link after every real specialization, which keeps it
                    // last.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MapInPlaceNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            /**
             * Head of the chain once the node holds several specializations. It only forwards to
             * the links behind it.
             */
            @GeneratedBy(ArrayNodes.MapInPlaceNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(MapInPlaceNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Folds the newly chosen link into the existing chain, so links that already
                    // work are kept and not replaced.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MapInPlaceNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Path for arrays whose storage passes ArrayGuards.isNull. This path does not take the
             * frame.
             */
            @GeneratedBy(methodName = "mapInPlaceNull(RubyArray, RubyProc)", value = ArrayNodes.MapInPlaceNode.class)
            private static final class MapInPlaceNullNode_ extends BaseNode_ {

                MapInPlaceNullNode_(MapInPlaceNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Each link checks the types and its guard again on every call. A value that
                    // no longer fits, for example an array whose storage has changed, falls
                    // through to the next link and is not handled here.
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof RubyProc) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyProc arguments1Value_ = (RubyProc) arguments1Value;
                        if ((ArrayGuards.isNull(arguments0Value_))) {
                            return root.mapInPlaceNull(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MapInPlaceNodeGen root) {
                    return new MapInPlaceNullNode_(root);
                }

            }

            /**
             * Path for arrays whose storage passes isIntegerFixnum. The frame is passed on, unlike
             * the null path.
             */
            @GeneratedBy(methodName = "mapInPlaceFixnumInteger(VirtualFrame, RubyArray, RubyProc)", value = ArrayNodes.MapInPlaceNode.class)
            private static final class MapInPlaceFixnumIntegerNode_ extends BaseNode_ {

                MapInPlaceFixnumIntegerNode_(MapInPlaceNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof RubyProc) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyProc arguments1Value_ = (RubyProc) arguments1Value;
                        if ((ArrayGuards.isIntegerFixnum(arguments0Value_))) {
                            // The frame is cast to VirtualFrame because the node method declares
                            // that type. The caller of executeGeneric supplies a VirtualFrame.
                            return root.mapInPlaceFixnumInteger((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MapInPlaceNodeGen root) {
                    return new MapInPlaceFixnumIntegerNode_(root);
                }

            }

            /**
             * Path for arrays whose storage passes isObject. It is the last guard tried in
             * createNext.
             */
            @GeneratedBy(methodName = "mapInPlaceObject(VirtualFrame, RubyArray, RubyProc)", value = ArrayNodes.MapInPlaceNode.class)
            private static final class MapInPlaceObjectNode_ extends BaseNode_ {

                MapInPlaceObjectNode_(MapInPlaceNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof RubyProc) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyProc arguments1Value_ = (RubyProc) arguments1Value;
                        if ((ArrayGuards.isObject(arguments0Value_))) {
                            return root.mapInPlaceObject((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MapInPlaceNodeGen root) {
                    return new MapInPlaceObjectNode_(root);
                }

            }
        }

    }

    /**
     * Factory for max nodes without a block. They have a single child, the receiver, which must
     * evaluate to a RubyArray.
     */
    @GeneratedBy(ArrayNodes.MaxNode.class)
    public static final class MaxNodeFactory extends NodeFactoryBase<ArrayNodes.MaxNode> {

        private MaxNodeFactory() {
            super(ArrayNodes.MaxNode.class, new Class[]{RubyNode.class},
                    new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ArrayNodes.MaxNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ArrayNodes.MaxNode> getInstance() {
            if (maxNodeFactoryInstance == null) {
                maxNodeFactoryInstance = new MaxNodeFactory();
            }
            return maxNodeFactoryInstance;
        }
        private static MaxNodeFactory maxNodeFactoryInstance;

        public static  ArrayNodes.MaxNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new MaxNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ArrayNodes.MaxNode.class)
        public static final class MaxNodeGen extends ArrayNodes.MaxNode {

            private MaxNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or empty arguments array leaves the receiver child null.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Node.Child private RubyNode arguments0_;

            @Override
            public Object execute(VirtualFrame frameValue) {
                RubyArray arguments0Value_;
                try {
                    // Asks the child for a RubyArray directly. A child that produces some other
                    // value throws and hands back the value it did produce.
                    arguments0Value_ = arguments0_.executeArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The actual non-array value is reported together with the child that produced
                    // it, so the error shows what was received.
                    throw unsupported(ex.getResult());
                }
                return max(frameValue, arguments0Value_);
            }

            @Override
            public NodeCost getCost() {
                // There is a single path with no chain, so the cost is always MONOMORPHIC.
                return NodeCost.MONOMORPHIC;
            }

            protected UnsupportedSpecializationException unsupported(Object arguments0Value) {
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, arguments0Value);
            }
        }

    }

    /**
     * Factory for max nodes with a block. Both children are evaluated as plain objects, so this
     * node does no type check before calling max.
     */
    @GeneratedBy(ArrayNodes.MaxBlockNode.class)
    public static final class MaxBlockNodeFactory extends NodeFactoryBase<ArrayNodes.MaxBlockNode> {

        private MaxBlockNodeFactory() {
            super(ArrayNodes.MaxBlockNode.class, new Class[]{RubyNode.class, RubyNode.class},
                    new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ArrayNodes.MaxBlockNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ArrayNodes.MaxBlockNode> getInstance() {
            if (maxBlockNodeFactoryInstance == null) {
                maxBlockNodeFactoryInstance = new MaxBlockNodeFactory();
            }
            return maxBlockNodeFactoryInstance;
        }
        private static MaxBlockNodeFactory maxBlockNodeFactoryInstance;

        public static  ArrayNodes.MaxBlockNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new MaxBlockNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ArrayNodes.MaxBlockNode.class)
        public static final class MaxBlockNodeGen extends ArrayNodes.MaxBlockNode {

            private MaxBlockNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            @Override
            public Object execute(VirtualFrame frameValue) {
                Object arguments0Value_ = arguments0_.execute(frameValue);
                // The receiver is evaluated before the block, in source order.
                Object arguments1Value_ = arguments1_.execute(frameValue);
                return max(frameValue, arguments0Value_, arguments1Value_);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            protected UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_}, arguments0Value, arguments1Value);
            }
        }

    }

    /**
     * Factory for min nodes without a block. It matches the max factory: one child, which must
     * evaluate to a RubyArray.
     */
    @GeneratedBy(ArrayNodes.MinNode.class)
    public static final class MinNodeFactory extends NodeFactoryBase<ArrayNodes.MinNode> {

        private MinNodeFactory() {
            super(ArrayNodes.MinNode.class, new Class[]{RubyNode.class},
                    new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ArrayNodes.MinNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ArrayNodes.MinNode> getInstance() {
            if (minNodeFactoryInstance == null) {
                minNodeFactoryInstance = new MinNodeFactory();
            }
            return minNodeFactoryInstance;
        }
        private static MinNodeFactory minNodeFactoryInstance;

        public static  ArrayNodes.MinNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new MinNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ArrayNodes.MinNode.class)
        public static final class MinNodeGen extends ArrayNodes.MinNode {

            private MinNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Node.Child private RubyNode arguments0_;

            @Override
            public Object execute(VirtualFrame frameValue) {
                RubyArray arguments0Value_;
                try {
                    // A non-array result turns into an UnsupportedSpecializationException that
                    // carries the received value.
                    arguments0Value_ = arguments0_.executeArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return min(frameValue, arguments0Value_);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            protected UnsupportedSpecializationException unsupported(Object arguments0Value) {
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, arguments0Value);
            }
        }

    }

    /**
     * Factory for min nodes with a block. Both children are passed to min unchecked, receiver
     * first and then block.
     */
    @GeneratedBy(ArrayNodes.MinBlockNode.class)
    public static final class MinBlockNodeFactory extends NodeFactoryBase<ArrayNodes.MinBlockNode> {

        private MinBlockNodeFactory() {
            super(ArrayNodes.MinBlockNode.class, new Class[]{RubyNode.class, RubyNode.class},
                    new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ArrayNodes.MinBlockNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ArrayNodes.MinBlockNode> getInstance() {
            if (minBlockNodeFactoryInstance == null) {
                minBlockNodeFactoryInstance = new MinBlockNodeFactory();
            }
            return minBlockNodeFactoryInstance;
        }
        private static MinBlockNodeFactory minBlockNodeFactoryInstance;

        public static  ArrayNodes.MinBlockNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new MinBlockNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ArrayNodes.MinBlockNode.class)
        public static final class MinBlockNodeGen extends ArrayNodes.MinBlockNode {

            private MinBlockNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            @Override
            public Object execute(VirtualFrame frameValue) {
                Object arguments0Value_ = arguments0_.execute(frameValue);
                Object arguments1Value_ = arguments1_.execute(frameValue);
                return min(frameValue, arguments0Value_, arguments1Value_);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            protected UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_}, arguments0Value, arguments1Value);
            }
        }

    }

    @GeneratedBy(ArrayNodes.PackNode.class)
    public static final class PackNodeFactory extends NodeFactoryBase<ArrayNodes.PackNode> {
        private static PackNodeFactory packNodeFactoryInstance;
        private PackNodeFactory() {
            // Declares two RubyNode children and a single constructor signature of (RubyContext,
            // SourceSection, RubyNode[]).
            super(ArrayNodes.PackNode.class, new Class<?>[]{RubyNode.class,RubyNode.class}, new Class<?>[][]{{RubyContext.class,SourceSection.class,RubyNode[].class}});
        }

        @Override
        public ArrayNodes.PackNode createNode(Object... arguments) {
            // Each of the three slots may be null. Any other count or type is rejected instead of
            // failing later on a cast.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ArrayNodes.PackNode> getInstance() {
            // The factory is created on the first call and the same instance is returned after
            // that.
            if (packNodeFactoryInstance == null) {
                packNodeFactoryInstance = new PackNodeFactory();
            }

            return packNodeFactoryInstance;
        }

        public static ArrayNodes.PackNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new PackNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ArrayNodes.PackNode.class)
        public static final class PackNodeGen extends ArrayNodes.PackNode implements SpecializedNode {
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private BaseNode_ specialization_;

            private PackNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // With fewer than two entries, or a null array, the missing child stays null, and
                // execute then fails with a NullPointerException when it reaches that child.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every node starts uninitialized and specializes on its first execution.
                specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.executeGeneric(frameValue);
            }

            public NodeCost getCost() {
                // The cost is taken from the current chain, so it changes as the node moves from
                // uninitialized to specialized or polymorphic.
                return specialization_.getNodeCost();
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Re-points the copied specialization chain at the copy, so the copy's
                // specializations read the copy's children and not the original's.
                return SpecializationNode.updateRoot(super.deepCopy());
            }


            @GeneratedBy(ArrayNodes.PackNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {
                protected final PackNodeGen root;

                BaseNode_(PackNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Lists the children in the same order execute evaluates them.
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // The receiver child is evaluated before the argument child, so side effects
                    // happen in source order.
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = root.arguments1_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (arguments1Value instanceof RubyString) {
                            RubyString arguments1Value_ = (RubyString) arguments1Value;
                            // The order of these checks sets which specialization is installed:
                            // the two narrow fast paths are tried before Pack0Node_, which accepts
                            // any RubyArray with a RubyString. Moving Pack0Node_ first would mean
                            // the fast paths are never selected.
                            if ((root.arrayIsInts(arguments0Value_)) && (root.formatIsXN2000(arguments0Value_, arguments1Value_))) {
                                // The specialization chain is about to change, so any compiled
                                // code built on the old chain is invalidated and execution
                                // continues in the interpreter.
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return PackXN2000Node_.create(root);
                            }
                            if ((root.arrayIsLongs(arguments0Value_)) && (root.formatIsLStar(arguments0Value_, arguments1Value_))) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return PackLStarNode_.create(root);
                            }
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return Pack0Node_.create(root);
                        }
                        // Only reached when the second value is not a RubyString, so this repeats
                        // the guard of the Object overload. It keeps strings from ever taking the
                        // generic Object path.
                        if (!root.isRubyString(arguments1Value)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return Pack1Node_.create(root);
                        }
                    }
                    // A first value that is not a RubyArray matches no specialization, and null
                    // reports that to the caller.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }
            }

            @GeneratedBy(ArrayNodes.PackNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {
                UninitializedNode_(PackNodeGen root) {
                    // The index orders nodes in the chain. MAX_VALUE keeps the uninitialized node
                    // at the tail, so input that no installed specialization accepts ends up here
                    // and triggers further specialization.
                    super(root, java.lang.Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(PackNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(ArrayNodes.PackNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {
                PolymorphicNode_(PackNodeGen root) {
                    // Index 0 places the polymorphic node at the head of the chain, in front of
                    // every specialization.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Merges the new specialization into the existing chain instead of replacing
                    // it, so earlier specializations stay installed.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Holds no fast path of its own and hands every call to the first
                    // specialization behind it.
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(PackNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "packXN2000(RubyArray, RubyString)", value = ArrayNodes.PackNode.class)
            private static final class PackXN2000Node_ extends BaseNode_ {
                PackXN2000Node_(PackNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Types and guards are checked again on each call because the chain can hold
                    // several specializations. Input that fails them is passed down the chain
                    // rather than rejected.
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof RubyString) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyString arguments1Value_ = (RubyString) arguments1Value;
                        // The receiver must satisfy arrayIsInts and the format must satisfy
                        // formatIsXN2000. If either fails, the call continues down the chain and
                        // can reach Pack0Node_.
                        if ((root.arrayIsInts(arguments0Value_)) && (root.formatIsXN2000(arguments0Value_, arguments1Value_))) {
                            return root.packXN2000(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(PackNodeGen root) {
                    return new PackXN2000Node_(root);
                }
            }

            @GeneratedBy(methodName = "packLStar(RubyArray, RubyString)", value = ArrayNodes.PackNode.class)
            private static final class PackLStarNode_ extends BaseNode_ {
                PackLStarNode_(PackNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof RubyString) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyString arguments1Value_ = (RubyString) arguments1Value;
                        // The receiver must satisfy arrayIsLongs and the format must satisfy
                        // formatIsLStar. If either fails, the call falls through to the next
                        // specialization.
                        if ((root.arrayIsLongs(arguments0Value_)) && (root.formatIsLStar(arguments0Value_, arguments1Value_))) {
                            return root.packLStar(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(PackNodeGen root) {
                    return new PackLStarNode_(root);
                }
            }

            @GeneratedBy(methodName = "pack(VirtualFrame, RubyArray, RubyString)", value = ArrayNodes.PackNode.class)
            private static final class Pack0Node_ extends BaseNode_ {
                Pack0Node_(PackNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof RubyString) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyString arguments1Value_ = (RubyString) arguments1Value;
                        // The frame goes through unchanged; Frame is cast to VirtualFrame because
                        // the pack overloads require it.
                        return root.pack((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(PackNodeGen root) {
                    return new Pack0Node_(root);
                }
            }

            @GeneratedBy(methodName = "pack(VirtualFrame, RubyArray, Object)", value = ArrayNodes.PackNode.class)
            private static final class Pack1Node_ extends BaseNode_ {
                Pack1Node_(PackNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (!root.isRubyString(arguments1Value)) {
                            // Reached only with a RubyArray and a value that is not a RubyString.
                            return root.pack((VirtualFrame) frameValue, arguments0Value_, arguments1Value);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(PackNodeGen root) {
                    return new Pack1Node_(root);
                }
            }
        }
    }

    @GeneratedBy(ArrayNodes.PopNode.class)
    public static final class PopNodeFactory extends NodeFactoryBase<ArrayNodes.PopNode> {
        private static PopNodeFactory popNodeFactoryInstance;
        private PopNodeFactory() {
            super(ArrayNodes.PopNode.class, new Class<?>[]{RubyNode.class,RubyNode.class}, new Class<?>[][]{{RubyContext.class,SourceSection.class,RubyNode[].class}});
        }

        @Override
        public ArrayNodes.PopNode createNode(Object... arguments) {
            // The same argument check as PackNodeFactory.createNode: nulls are accepted, and a
            // wrong count or type throws IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ArrayNodes.PopNode> getInstance() {
            // Created on the first call and reused afterwards.
            if (popNodeFactoryInstance == null) {
                popNodeFactoryInstance = new PopNodeFactory();
            }

            return popNodeFactoryInstance;
        }

        public static ArrayNodes.PopNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new PopNodeGen(context, sourceSection, arguments);
        }

        /**
         * PopNodeGen runs pop with a count through a chain of nodes. Each node tests its own
         * guards and, on a miss, passes the same arguments to next unchanged. For each storage
         * guard an in-bounds node comes paired with a general one. The WithNum and WithNumObj
         * families are split by whether num is an Integer.
         */
        @GeneratedBy(ArrayNodes.PopNode.class)
        public static final class PopNodeGen extends ArrayNodes.PopNode implements SpecializedNode {
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private BaseNode_ specialization_;
            @CompilerDirectives.CompilationFinal private boolean excludePopIntegerFixnumInBounds_;
            @CompilerDirectives.CompilationFinal private boolean excludePopLongFixnumInBounds_;
            @CompilerDirectives.CompilationFinal private boolean excludePopFloatInBounds_;
            @CompilerDirectives.CompilationFinal private boolean excludePopIntegerFixnumInBoundsWithNum_;
            @CompilerDirectives.CompilationFinal private boolean excludePopLongFixnumInBoundsWithNum_;
            @CompilerDirectives.CompilationFinal private boolean excludePopFloatInBoundsWithNum_;
            @CompilerDirectives.CompilationFinal private boolean excludePopIntegerFixnumInBoundsWithNumObj_;
            @CompilerDirectives.CompilationFinal private boolean excludePopLongFixnumInBoundsWithNumObj_;
            @CompilerDirectives.CompilationFinal private boolean excludePopFloatInBoundsWithNumObj_;

            /**
             * The construction rules match PackNodeGen: missing children are left null and the
             * chain starts uninitialized.
             */
            private PopNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.executeGeneric(frameValue);
            }

            @Override
            public Object executePop(VirtualFrame frameValue, RubyArray arguments0Value, Object arguments1Value) {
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
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(value = ArrayNodes.PopNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                /**
                 * Integer.MAX_VALUE keeps this node at the end of the chain, so it only runs when
                 * every specialization's guard has failed.
                 */
                UninitializedNode_(PopNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * Common base for every node in the pop chain. Each one reads its children through the
             * root so that all specializations share the same two argument nodes.
             */
            @GeneratedBy(value = ArrayNodes.PopNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {
                protected final PopNodeGen root;

                /**
                 * The index fixes this node's place in the specialization chain. The uninitialized
                 * node uses Integer.MAX_VALUE, the polymorphic node 0, and the specializations 1
                 * to 8 in the order they are tried.
                 */
                BaseNode_(PopNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_, root.arguments1_ };
                }

                /**
                 * Evaluates the array argument before the count argument, then dispatches both
                 * values through the chain. Swapping the two execute calls would change the order
                 * in which their side effects happen.
                 */
                @Override
                public Object executeGeneric(Frame frame) {
                    Object arrayValue = root.arguments0_.execute((VirtualFrame) frame);
                    Object numValue = root.arguments1_.execute((VirtualFrame) frame);
                    return acceptAndExecute(frame, arrayValue, numValue);
                }

                /**
                 * Picks the specialization to add for the given values. Returns null when
                 * arrayValue is not a RubyArray, or when no guard matches. Every branch calls
                 * transferToInterpreterAndInvalidate before changing the chain, so compiled code
                 * built on the old chain is discarded. For each array kind, the in-bounds variant
                 * is chosen first unless it has been excluded.
                 */
                protected final SpecializationNode createNext(Frame frame, Object arrayValue, Object numValue) {
                    if (arrayValue instanceof RubyArray) {
                        RubyArray array = (RubyArray) arrayValue;
                        // An UndefinedPlaceholder as numValue selects the count-less variants.
                        if (numValue instanceof UndefinedPlaceholder) {
                            // An array that is null or empty always goes to popNil, whatever its
                            // storage kind. This check has to stay ahead of the kind checks.
                            if (ArrayGuards.isNullOrEmpty(array)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return PopNilNode_.create(root);
                            }
                            if (ArrayGuards.isIntegerFixnum(array) && (!(root.excludePopIntegerFixnumInBounds_))) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return PopIntegerFixnumInBoundsNode_.create(root);
                            }
                            // Reached only when the in-bounds variant is excluded. Setting the
                            // flag here as well keeps the in-bounds variant from being recreated
                            // later next to the general one.
                            if (ArrayGuards.isIntegerFixnum(array)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                root.excludePopIntegerFixnumInBounds_ = true;
                                return PopIntegerFixnumNode_.create(root);
                            }
                            if (ArrayGuards.isLongFixnum(array) && (!(root.excludePopLongFixnumInBounds_))) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return PopLongFixnumInBoundsNode_.create(root);
                            }
                            if (ArrayGuards.isLongFixnum(array)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                root.excludePopLongFixnumInBounds_ = true;
                                return PopLongFixnumNode_.create(root);
                            }
                            if (ArrayGuards.isFloat(array) && (!(root.excludePopFloatInBounds_))) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return PopFloatInBoundsNode_.create(root);
                            }
                            if (ArrayGuards.isFloat(array)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                root.excludePopFloatInBounds_ = true;
                                return PopFloatNode_.create(root);
                            }
                            // Object storage has no in-bounds variant and no exclude flag.
                            if (ArrayGuards.isObject(array)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return PopObjectNode_.create(root);
                            }
                        }
                        // A null or empty array with any count other than the placeholder goes to
                        // the nil-with-count variant. Because this check comes first, empty arrays
                        // never reach the Integer or object-count branches below.
                        if (ArrayGuards.isNullOrEmpty(array) && (!(root.isUndefinedPlaceholder(numValue)))) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return PopNilWithNumNode_.create(root);
                        }
                        // An Integer count selects the WithNum variants. Any other non-placeholder
                        // count falls through to the WithNumObj variants further down.
                        if (numValue instanceof Integer) {
                            if (ArrayGuards.isIntegerFixnum(array) && (!(root.excludePopIntegerFixnumInBoundsWithNum_))) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return PopIntegerFixnumInBoundsWithNumNode_.create(root);
                            }
                            if (ArrayGuards.isIntegerFixnum(array)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                root.excludePopIntegerFixnumInBoundsWithNum_ = true;
                                return PopIntegerFixnumWithNumNode_.create(root);
                            }
                            if (ArrayGuards.isLongFixnum(array) && (!(root.excludePopLongFixnumInBoundsWithNum_))) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return PopLongFixnumInBoundsWithNumNode_.create(root);
                            }
                            if (ArrayGuards.isLongFixnum(array)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                root.excludePopLongFixnumInBoundsWithNum_ = true;
                                return PopLongFixnumWithNumNode_.create(root);
                            }
                            if (ArrayGuards.isFloat(array) && (!(root.excludePopFloatInBoundsWithNum_))) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return PopFloatInBoundsWithNumNode_.create(root);
                            }
                            if (ArrayGuards.isFloat(array)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                root.excludePopFloatInBoundsWithNum_ = true;
                                return PopFloatWithNumNode_.create(root);
                            }
                            if (ArrayGuards.isObject(array)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return PopObjectWithNumNode_.create(root);
                            }
                        }
                        // The WithNumObj variants take counts that are neither Integer nor the
                        // placeholder. Each guard repeats both checks because control also reaches
                        // here when the Integer branch above found no matching array kind.
                        if (ArrayGuards.isIntegerFixnum(array) && (!(root.isInteger(numValue))) && (!(root.isUndefinedPlaceholder(numValue))) && (!(root.excludePopIntegerFixnumInBoundsWithNumObj_))) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return PopIntegerFixnumInBoundsWithNumObjNode_.create(root);
                        }
                        if (ArrayGuards.isIntegerFixnum(array) && (!(root.isInteger(numValue))) && (!(root.isUndefinedPlaceholder(numValue)))) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            root.excludePopIntegerFixnumInBoundsWithNumObj_ = true;
                            return PopIntegerFixnumWithNumObjNode_.create(root);
                        }
                        if (ArrayGuards.isLongFixnum(array) && (!(root.isInteger(numValue))) && (!(root.isUndefinedPlaceholder(numValue))) && (!(root.excludePopLongFixnumInBoundsWithNumObj_))) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return PopLongFixnumInBoundsWithNumObjNode_.create(root);
                        }
                        if (ArrayGuards.isLongFixnum(array) && (!(root.isInteger(numValue))) && (!(root.isUndefinedPlaceholder(numValue)))) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            root.excludePopLongFixnumInBoundsWithNumObj_ = true;
                            return PopLongFixnumWithNumObjNode_.create(root);
                        }
                        if (ArrayGuards.isFloat(array) && (!(root.isInteger(numValue))) && (!(root.isUndefinedPlaceholder(numValue))) && (!(root.excludePopFloatInBoundsWithNumObj_))) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return PopFloatInBoundsWithNumObjNode_.create(root);
                        }
                        if (ArrayGuards.isFloat(array) && (!(root.isInteger(numValue))) && (!(root.isUndefinedPlaceholder(numValue)))) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            root.excludePopFloatInBoundsWithNumObj_ = true;
                            return PopFloatWithNumObjNode_.create(root);
                        }
                        if (ArrayGuards.isObject(array) && (!(root.isInteger(numValue))) && (!(root.isUndefinedPlaceholder(numValue)))) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return PopObjectWithNumObjNode_.create(root);
                        }
                    }
                    // No specialization matches these values.
                    return null;
                }

                /**
                 * Polymorphic head node, used once the chain holds more than one specialization.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }
            }

            @GeneratedBy(value = ArrayNodes.PopNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(PopNodeGen root) {
                    super(root, 0);
                }

                /**
                 * Merges the new specialization into the chain and keeps this node as the
                 * polymorphic head.
                 */
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object arrayValue, Object numValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frame, arrayValue, numValue));
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arrayValue_, Object numValue_) {
                    return next.acceptAndExecute(frame, arrayValue_, numValue_);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Handles a null or empty array when no count is given.
             */
            @GeneratedBy(methodName = "popNil(VirtualFrame, RubyArray, UndefinedPlaceholder)", value = ArrayNodes.PopNode.class)
            private static final class PopNilNode_ extends BaseNode_ {

                PopNilNode_(PopNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arrayValue_, Object numValue_) {
                    if (arrayValue_ instanceof RubyArray && numValue_ instanceof UndefinedPlaceholder) {
                        RubyArray array = (RubyArray) arrayValue_;
                        UndefinedPlaceholder num = (UndefinedPlaceholder) numValue_;
                        if (ArrayGuards.isNullOrEmpty(array)) {
                            return root.popNil((VirtualFrame) frame, array, num);
                        }
                    }
                    return next.acceptAndExecute(frame, arrayValue_, numValue_);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PopNilNode_(root);
                }
            }

            @GeneratedBy(methodName = "popIntegerFixnumInBounds(VirtualFrame, RubyArray, UndefinedPlaceholder)", value = ArrayNodes.PopNode.class)
            private static final class PopIntegerFixnumInBoundsNode_ extends BaseNode_ {

                PopIntegerFixnumInBoundsNode_(PopNodeGen root) {
                    super(root, 2);
                }

                /**
                 * When the general integer-fixnum variant joins the chain, this in-bounds node is
                 * dropped, because the general variant accepts every value this one accepts.
                 */
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object arrayValue, Object numValue) {
                    if (newNode.getClass() == PopIntegerFixnumNode_.class) {
                        removeSame("Contained by popIntegerFixnum(VirtualFrame, RubyArray, UndefinedPlaceholder)");
                    }
                    return super.merge(newNode, frame, arrayValue, numValue);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arrayValue_, Object numValue_) {
                    if (arrayValue_ instanceof RubyArray && numValue_ instanceof UndefinedPlaceholder) {
                        RubyArray array = (RubyArray) arrayValue_;
                        UndefinedPlaceholder num = (UndefinedPlaceholder) numValue_;
                        if (ArrayGuards.isIntegerFixnum(array)) {
                            // popIntegerFixnumInBounds signals that it cannot give a result by
                            // throwing UnexpectedResultException.
                            try {
                                return root.popIntegerFixnumInBounds((VirtualFrame) frame, array, num);
                            } catch (UnexpectedResultException ex) {
                                // The flag must be set before remove re-specializes. Otherwise
                                // createNext would pick this in-bounds variant again and could
                                // loop on the same input.
                                root.excludePopIntegerFixnumInBounds_ = true;
                                return remove("threw rewrite exception", frame, array, num);
                            }
                        }
                    }
                    return next.acceptAndExecute(frame, arrayValue_, numValue_);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PopIntegerFixnumInBoundsNode_(root);
                }
            }

            @GeneratedBy(methodName = "popIntegerFixnum(VirtualFrame, RubyArray, UndefinedPlaceholder)", value = ArrayNodes.PopNode.class)
            private static final class PopIntegerFixnumNode_ extends BaseNode_ {

                PopIntegerFixnumNode_(PopNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arrayValue_, Object numValue_) {
                    if (arrayValue_ instanceof RubyArray && numValue_ instanceof UndefinedPlaceholder) {
                        RubyArray array = (RubyArray) arrayValue_;
                        UndefinedPlaceholder num = (UndefinedPlaceholder) numValue_;
                        // General integer-fixnum pop with no count and no in-bounds assumption.
                        if (ArrayGuards.isIntegerFixnum(array)) {
                            return root.popIntegerFixnum((VirtualFrame) frame, array, num);
                        }
                    }
                    return next.acceptAndExecute(frame, arrayValue_, numValue_);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PopIntegerFixnumNode_(root);
                }
            }

            @GeneratedBy(methodName = "popLongFixnumInBounds(VirtualFrame, RubyArray, UndefinedPlaceholder)", value = ArrayNodes.PopNode.class)
            private static final class PopLongFixnumInBoundsNode_ extends BaseNode_ {

                PopLongFixnumInBoundsNode_(PopNodeGen root) {
                    super(root, 4);
                }

                /**
                 * When the general long-fixnum variant is added, this node is removed because that
                 * variant covers it.
                 */
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object arrayValue, Object numValue) {
                    if (newNode.getClass() == PopLongFixnumNode_.class) {
                        removeSame("Contained by popLongFixnum(VirtualFrame, RubyArray, UndefinedPlaceholder)");
                    }
                    return super.merge(newNode, frame, arrayValue, numValue);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arrayValue_, Object numValue_) {
                    if (arrayValue_ instanceof RubyArray && numValue_ instanceof UndefinedPlaceholder) {
                        RubyArray array = (RubyArray) arrayValue_;
                        UndefinedPlaceholder num = (UndefinedPlaceholder) numValue_;
                        if (ArrayGuards.isLongFixnum(array)) {
                            try {
                                return root.popLongFixnumInBounds((VirtualFrame) frame, array, num);
                            } catch (UnexpectedResultException ex) {
                                // Excluded before remove, so re-specialization picks
                                // popLongFixnum.
                                root.excludePopLongFixnumInBounds_ = true;
                                return remove("threw rewrite exception", frame, array, num);
                            }
                        }
                    }
                    return next.acceptAndExecute(frame, arrayValue_, numValue_);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PopLongFixnumInBoundsNode_(root);
                }
            }

            @GeneratedBy(methodName = "popLongFixnum(VirtualFrame, RubyArray, UndefinedPlaceholder)", value = ArrayNodes.PopNode.class)
            private static final class PopLongFixnumNode_ extends BaseNode_ {

                PopLongFixnumNode_(PopNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arrayValue_, Object numValue_) {
                    if (arrayValue_ instanceof RubyArray && numValue_ instanceof UndefinedPlaceholder) {
                        RubyArray array = (RubyArray) arrayValue_;
                        UndefinedPlaceholder num = (UndefinedPlaceholder) numValue_;
                        // General long-fixnum pop with no in-bounds assumption.
                        if (ArrayGuards.isLongFixnum(array)) {
                            return root.popLongFixnum((VirtualFrame) frame, array, num);
                        }
                    }
                    return next.acceptAndExecute(frame, arrayValue_, numValue_);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PopLongFixnumNode_(root);
                }
            }

            @GeneratedBy(methodName = "popFloatInBounds(VirtualFrame, RubyArray, UndefinedPlaceholder)", value = ArrayNodes.PopNode.class)
            private static final class PopFloatInBoundsNode_ extends BaseNode_ {

                PopFloatInBoundsNode_(PopNodeGen root) {
                    super(root, 6);
                }

                /**
                 * When the general float variant is added, this node is removed because that
                 * variant covers it.
                 */
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object arrayValue, Object numValue) {
                    if (newNode.getClass() == PopFloatNode_.class) {
                        removeSame("Contained by popFloat(VirtualFrame, RubyArray, UndefinedPlaceholder)");
                    }
                    return super.merge(newNode, frame, arrayValue, numValue);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arrayValue_, Object numValue_) {
                    if (arrayValue_ instanceof RubyArray && numValue_ instanceof UndefinedPlaceholder) {
                        RubyArray array = (RubyArray) arrayValue_;
                        UndefinedPlaceholder num = (UndefinedPlaceholder) numValue_;
                        if (ArrayGuards.isFloat(array)) {
                            try {
                                return root.popFloatInBounds((VirtualFrame) frame, array, num);
                            } catch (UnexpectedResultException ex) {
                                // Excluded before remove, so re-specialization picks popFloat.
                                root.excludePopFloatInBounds_ = true;
                                return remove("threw rewrite exception", frame, array, num);
                            }
                        }
                    }
                    return next.acceptAndExecute(frame, arrayValue_, numValue_);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PopFloatInBoundsNode_(root);
                }
            }

            @GeneratedBy(methodName = "popFloat(VirtualFrame, RubyArray, UndefinedPlaceholder)", value = ArrayNodes.PopNode.class)
            private static final class PopFloatNode_ extends BaseNode_ {

                PopFloatNode_(PopNodeGen root) {
                    super(root, 7);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arrayValue_, Object numValue_) {
                    if (arrayValue_ instanceof RubyArray && numValue_ instanceof UndefinedPlaceholder) {
                        RubyArray array = (RubyArray) arrayValue_;
                        UndefinedPlaceholder num = (UndefinedPlaceholder) numValue_;
                        // General float pop with no in-bounds assumption.
                        if (ArrayGuards.isFloat(array)) {
                            return root.popFloat((VirtualFrame) frame, array, num);
                        }
                    }
                    return next.acceptAndExecute(frame, arrayValue_, numValue_);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PopFloatNode_(root);
                }
            }

            @GeneratedBy(methodName = "popObject(VirtualFrame, RubyArray, UndefinedPlaceholder)", value = ArrayNodes.PopNode.class)
            private static final class PopObjectNode_ extends BaseNode_ {

                PopObjectNode_(PopNodeGen root) {
                    super(root, 8);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arrayValue_, Object numValue_) {
                    if (arrayValue_ instanceof RubyArray && numValue_ instanceof UndefinedPlaceholder) {
                        RubyArray array = (RubyArray) arrayValue_;
                        UndefinedPlaceholder num = (UndefinedPlaceholder) numValue_;
                        // Object-storage pop with no count. It has no in-bounds variant.
                        if (ArrayGuards.isObject(array)) {
                            return root.popObject((VirtualFrame) frame, array, num);
                        }
                    }
                    return next.acceptAndExecute(frame, arrayValue_, numValue_);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PopObjectNode_(root);
                }
            }

            @GeneratedBy(methodName = "popNilWithNum(VirtualFrame, RubyArray, Object)", value = ArrayNodes.PopNode.class)
            private static final class PopNilWithNumNode_ extends BaseNode_ {
                PopNilWithNumNode_(PopNodeGen root) {
                    super(root, 9);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object array, Object num) {
                    if (array instanceof RubyArray) {
                        RubyArray rubyArray = (RubyArray) array;
                        // This node takes an explicit count on a null-stored or empty array. The
                        // placeholder test leaves pop without a count to other nodes. Neither
                        // guard looks at num's type, so an Integer and a non-Integer count both
                        // qualify here when the array is empty.
                        if (ArrayGuards.isNullOrEmpty(rubyArray) && !root.isUndefinedPlaceholder(num)) {
                            return root.popNilWithNum((VirtualFrame) frame, rubyArray, num);
                        }
                    }
                    return next.acceptAndExecute(frame, array, num);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PopNilWithNumNode_(root);
                }
            }

            @GeneratedBy(methodName = "popIntegerFixnumInBoundsWithNum(VirtualFrame, RubyArray, int)", value = ArrayNodes.PopNode.class)
            private static final class PopIntegerFixnumInBoundsWithNumNode_ extends BaseNode_ {
                PopIntegerFixnumInBoundsWithNumNode_(PopNodeGen root) {
                    super(root, 10);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object array, Object num) {
                    if (((Object) newNode).getClass() == PopIntegerFixnumWithNumNode_.class) {
                        removeSame("Contained by popIntegerFixnumWithNum(VirtualFrame, RubyArray, int)");
                    }
                    return super.merge(newNode, frame, array, num);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object array, Object num) {
                    // The Integer test is on the boxed num, which is unboxed for the typed call
                    // below.
                    if (array instanceof RubyArray && ((num) instanceof Integer)) {
                        RubyArray rubyArray = (RubyArray) array;
                        int intNum = (int) ((Integer) (num));
                        if (ArrayGuards.isIntegerFixnum(rubyArray)) {
                            try {
                                return root.popIntegerFixnumInBoundsWithNum((VirtualFrame) frame, rubyArray, intNum);
                            } catch (UnexpectedResultException ex) {
                                // The flag is written before remove() so that it is already set
                                // when the call is dispatched again.
                                root.excludePopIntegerFixnumInBoundsWithNum_ = true;
                                // remove() takes Object arguments, so the unboxed count is boxed
                                // again with Integer.valueOf.
                                return remove("threw rewrite exception", frame, rubyArray, Integer.valueOf(intNum));
                            }
                        }
                    }
                    return next.acceptAndExecute(frame, array, num);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PopIntegerFixnumInBoundsWithNumNode_(root);
                }
            }

            @GeneratedBy(methodName = "popIntegerFixnumWithNum(VirtualFrame, RubyArray, int)", value = ArrayNodes.PopNode.class)
            private static final class PopIntegerFixnumWithNumNode_ extends BaseNode_ {
                PopIntegerFixnumWithNumNode_(PopNodeGen root) {
                    super(root, 11);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object array, Object num) {
                    if (array instanceof RubyArray && ((num) instanceof Integer)) {
                        RubyArray rubyArray = (RubyArray) array;
                        int intNum = (int) ((Integer) (num));
                        if (ArrayGuards.isIntegerFixnum(rubyArray)) {
                            // There is no catch here, so anything popIntegerFixnumWithNum throws
                            // reaches the caller and the node stays in the chain.
                            return root.popIntegerFixnumWithNum((VirtualFrame) frame, rubyArray, intNum);
                        }
                    }
                    return next.acceptAndExecute(frame, array, num);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PopIntegerFixnumWithNumNode_(root);
                }
            }

            @GeneratedBy(methodName = "popLongFixnumInBoundsWithNum(VirtualFrame, RubyArray, int)", value = ArrayNodes.PopNode.class)
            private static final class PopLongFixnumInBoundsWithNumNode_ extends BaseNode_ {
                PopLongFixnumInBoundsWithNumNode_(PopNodeGen root) {
                    super(root, 12);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object array, Object num) {
                    // This is the same containment rule as for the integer-fixnum pair, under the
                    // long-fixnum guard.
                    if (((Object) newNode).getClass() == PopLongFixnumWithNumNode_.class) {
                        removeSame("Contained by popLongFixnumWithNum(VirtualFrame, RubyArray, int)");
                    }
                    return super.merge(newNode, frame, array, num);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object array, Object num) {
                    if (array instanceof RubyArray && ((num) instanceof Integer)) {
                        RubyArray rubyArray = (RubyArray) array;
                        int intNum = (int) ((Integer) (num));
                        if (ArrayGuards.isLongFixnum(rubyArray)) {
                            try {
                                return root.popLongFixnumInBoundsWithNum((VirtualFrame) frame, rubyArray, intNum);
                            } catch (UnexpectedResultException ex) {
                                // This follows the integer-fixnum in-bounds case: mark excluded
                                // first, then remove and run again.
                                root.excludePopLongFixnumInBoundsWithNum_ = true;
                                return remove("threw rewrite exception", frame, rubyArray, Integer.valueOf(intNum));
                            }
                        }
                    }
                    return next.acceptAndExecute(frame, array, num);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PopLongFixnumInBoundsWithNumNode_(root);
                }
            }

            @GeneratedBy(methodName = "popLongFixnumWithNum(VirtualFrame, RubyArray, int)", value = ArrayNodes.PopNode.class)
            private static final class PopLongFixnumWithNumNode_ extends BaseNode_ {
                PopLongFixnumWithNumNode_(PopNodeGen root) {
                    super(root, 13);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object array, Object num) {
                    if (array instanceof RubyArray && ((num) instanceof Integer)) {
                        RubyArray rubyArray = (RubyArray) array;
                        int intNum = (int) ((Integer) (num));
                        if (ArrayGuards.isLongFixnum(rubyArray)) {
                            // As with the general integer-fixnum node, exceptions propagate and no
                            // flag is involved.
                            return root.popLongFixnumWithNum((VirtualFrame) frame, rubyArray, intNum);
                        }
                    }
                    return next.acceptAndExecute(frame, array, num);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PopLongFixnumWithNumNode_(root);
                }
            }

            @GeneratedBy(methodName = "popFloatInBoundsWithNum(VirtualFrame, RubyArray, int)", value = ArrayNodes.PopNode.class)
            private static final class PopFloatInBoundsWithNumNode_ extends BaseNode_ {
                PopFloatInBoundsWithNumNode_(PopNodeGen root) {
                    super(root, 14);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object array, Object num) {
                    // This is the same containment rule, for float storage.
                    if (((Object) newNode).getClass() == PopFloatWithNumNode_.class) {
                        removeSame("Contained by popFloatWithNum(VirtualFrame, RubyArray, int)");
                    }
                    return super.merge(newNode, frame, array, num);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object array, Object num) {
                    if (array instanceof RubyArray && ((num) instanceof Integer)) {
                        RubyArray rubyArray = (RubyArray) array;
                        int intNum = (int) ((Integer) (num));
                        if (ArrayGuards.isFloat(rubyArray)) {
                            try {
                                return root.popFloatInBoundsWithNum((VirtualFrame) frame, rubyArray, intNum);
                            } catch (UnexpectedResultException ex) {
                                // Mark excluded first, then remove and run again, as in the other
                                // in-bounds nodes.
                                root.excludePopFloatInBoundsWithNum_ = true;
                                return remove("threw rewrite exception", frame, rubyArray, Integer.valueOf(intNum));
                            }
                        }
                    }
                    return next.acceptAndExecute(frame, array, num);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PopFloatInBoundsWithNumNode_(root);
                }
            }

            @GeneratedBy(methodName = "popFloatWithNum(VirtualFrame, RubyArray, int)", value = ArrayNodes.PopNode.class)
            private static final class PopFloatWithNumNode_ extends BaseNode_ {
                PopFloatWithNumNode_(PopNodeGen root) {
                    super(root, 15);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object array, Object num) {
                    if (array instanceof RubyArray && ((num) instanceof Integer)) {
                        RubyArray rubyArray = (RubyArray) array;
                        int intNum = (int) ((Integer) (num));
                        if (ArrayGuards.isFloat(rubyArray)) {
                            return root.popFloatWithNum((VirtualFrame) frame, rubyArray, intNum);
                        }
                    }
                    return next.acceptAndExecute(frame, array, num);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PopFloatWithNumNode_(root);
                }
            }

            @GeneratedBy(methodName = "popObjectWithNum(VirtualFrame, RubyArray, int)", value = ArrayNodes.PopNode.class)
            private static final class PopObjectWithNumNode_ extends BaseNode_ {
                PopObjectWithNumNode_(PopNodeGen root) {
                    super(root, 16);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object array, Object num) {
                    if (array instanceof RubyArray && ((num) instanceof Integer)) {
                        RubyArray rubyArray = (RubyArray) array;
                        int intNum = (int) ((Integer) (num));
                        // Object storage has no in-bounds partner here, so this node has no
                        // exclude flag and no merge override.
                        if (ArrayGuards.isObject(rubyArray)) {
                            return root.popObjectWithNum((VirtualFrame) frame, rubyArray, intNum);
                        }
                    }
                    return next.acceptAndExecute(frame, array, num);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PopObjectWithNumNode_(root);
                }
            }

            @GeneratedBy(methodName = "popIntegerFixnumInBoundsWithNumObj(VirtualFrame, RubyArray, Object)", value = ArrayNodes.PopNode.class)
            private static final class PopIntegerFixnumInBoundsWithNumObjNode_ extends BaseNode_ {
                PopIntegerFixnumInBoundsWithNumObjNode_(PopNodeGen root) {
                    super(root, 17);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object array, Object num) {
                    // When the general integer-fixnum WithNumObj node is added, this in-bounds
                    // node is removed as contained by it, just as in the WithNum pair.
                    if (((Object) newNode).getClass() == PopIntegerFixnumWithNumObjNode_.class) {
                        removeSame("Contained by popIntegerFixnumWithNumObj(VirtualFrame, RubyArray, Object)");
                    }
                    return super.merge(newNode, frame, array, num);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object array, Object num) {
                    if (array instanceof RubyArray) {
                        RubyArray rubyArray = (RubyArray) array;
                        // !isInteger keeps this node from competing with the int-typed node for
                        // the same call. !isUndefinedPlaceholder requires that a count was
                        // actually given. num reaches the method without conversion.
                        if (ArrayGuards.isIntegerFixnum(rubyArray) && !root.isInteger(num) && !root.isUndefinedPlaceholder(num)) {
                            try {
                                return root.popIntegerFixnumInBoundsWithNumObj((VirtualFrame) frame, rubyArray, num);
                            } catch (UnexpectedResultException ex) {
                                root.excludePopIntegerFixnumInBoundsWithNumObj_ = true;
                                // num is handed to remove() as received; no reboxing is needed
                                // because it was never unboxed.
                                return remove("threw rewrite exception", frame, rubyArray, num);
                            }
                        }
                    }
                    return next.acceptAndExecute(frame, array, num);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PopIntegerFixnumInBoundsWithNumObjNode_(root);
                }
            }

            @GeneratedBy(methodName = "popIntegerFixnumWithNumObj(VirtualFrame, RubyArray, Object)", value = ArrayNodes.PopNode.class)
            private static final class PopIntegerFixnumWithNumObjNode_ extends BaseNode_ {
                PopIntegerFixnumWithNumObjNode_(PopNodeGen root) {
                    super(root, 18);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object array, Object num) {
                    if (array instanceof RubyArray) {
                        RubyArray rubyArray = (RubyArray) array;
                        // These guards are identical to those of the in-bounds node above it. Once
                        // that node is removed, calls it used to take land here.
                        if (ArrayGuards.isIntegerFixnum(rubyArray) && !root.isInteger(num) && !root.isUndefinedPlaceholder(num)) {
                            return root.popIntegerFixnumWithNumObj((VirtualFrame) frame, rubyArray, num);
                        }
                    }
                    return next.acceptAndExecute(frame, array, num);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PopIntegerFixnumWithNumObjNode_(root);
                }
            }

            @GeneratedBy(methodName = "popLongFixnumInBoundsWithNumObj(VirtualFrame, RubyArray, Object)", value = ArrayNodes.PopNode.class)
            private static final class PopLongFixnumInBoundsWithNumObjNode_ extends BaseNode_ {
                PopLongFixnumInBoundsWithNumObjNode_(PopNodeGen root) {
                    super(root, 19);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object array, Object num) {
                    // This is the same containment rule, for long-fixnum storage with an Object
                    // count.
                    if (((Object) newNode).getClass() == PopLongFixnumWithNumObjNode_.class) {
                        removeSame("Contained by popLongFixnumWithNumObj(VirtualFrame, RubyArray, Object)");
                    }
                    return super.merge(newNode, frame, array, num);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object array, Object num) {
                    if (array instanceof RubyArray) {
                        RubyArray rubyArray = (RubyArray) array;
                        // This uses the same Object-count guards as the integer-fixnum variant,
                        // under the long-fixnum storage guard.
                        if (ArrayGuards.isLongFixnum(rubyArray) && !root.isInteger(num) && !root.isUndefinedPlaceholder(num)) {
                            try {
                                return root.popLongFixnumInBoundsWithNumObj((VirtualFrame) frame, rubyArray, num);
                            } catch (UnexpectedResultException ex) {
                                // Mark excluded first, then remove and run again.
                                root.excludePopLongFixnumInBoundsWithNumObj_ = true;
                                return remove("threw rewrite exception", frame, rubyArray, num);
                            }
                        }
                    }
                    return next.acceptAndExecute(frame, array, num);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PopLongFixnumInBoundsWithNumObjNode_(root);
                }
            }

            @GeneratedBy(methodName = "popLongFixnumWithNumObj(VirtualFrame, RubyArray, Object)", value = ArrayNodes.PopNode.class)
            private static final class PopLongFixnumWithNumObjNode_ extends BaseNode_ {
                PopLongFixnumWithNumObjNode_(PopNodeGen root) {
                    super(root, 20);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object array, Object num) {
                    if (array instanceof RubyArray) {
                        RubyArray rubyArray = (RubyArray) array;
                        if (ArrayGuards.isLongFixnum(rubyArray) && !root.isInteger(num) && !root.isUndefinedPlaceholder(num)) {
                            return root.popLongFixnumWithNumObj((VirtualFrame) frame, rubyArray, num);
                        }
                    }
                    return next.acceptAndExecute(frame, array, num);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PopLongFixnumWithNumObjNode_(root);
                }
            }

            @GeneratedBy(methodName = "popFloatInBoundsWithNumObj(VirtualFrame, RubyArray, Object)", value = ArrayNodes.PopNode.class)
            private static final class PopFloatInBoundsWithNumObjNode_ extends BaseNode_ {
                PopFloatInBoundsWithNumObjNode_(PopNodeGen root) {
                    super(root, 21);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object array, Object num) {
                    // This is the same containment rule, for float storage with an Object count.
                    if (((Object) newNode).getClass() == PopFloatWithNumObjNode_.class) {
                        removeSame("Contained by popFloatWithNumObj(VirtualFrame, RubyArray, Object)");
                    }
                    return super.merge(newNode, frame, array, num);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object array, Object num) {
                    if (array instanceof RubyArray) {
                        RubyArray rubyArray = (RubyArray) array;
                        // These are the Object-count guards under the float storage guard.
                        if (ArrayGuards.isFloat(rubyArray) && !root.isInteger(num) && !root.isUndefinedPlaceholder(num)) {
                            try {
                                return root.popFloatInBoundsWithNumObj((VirtualFrame) frame, rubyArray, num);
                            } catch (UnexpectedResultException ex) {
                                // Mark excluded first, then remove and run again.
                                root.excludePopFloatInBoundsWithNumObj_ = true;
                                return remove("threw rewrite exception", frame, rubyArray, num);
                            }
                        }
                    }
                    return next.acceptAndExecute(frame, array, num);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PopFloatInBoundsWithNumObjNode_(root);
                }
            }

            @GeneratedBy(methodName = "popFloatWithNumObj(VirtualFrame, RubyArray, Object)", value = ArrayNodes.PopNode.class)
            private static final class PopFloatWithNumObjNode_ extends BaseNode_ {
                PopFloatWithNumObjNode_(PopNodeGen root) {
                    super(root, 22);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object array, Object num) {
                    if (array instanceof RubyArray) {
                        RubyArray rubyArray = (RubyArray) array;
                        if (ArrayGuards.isFloat(rubyArray) && !root.isInteger(num) && !root.isUndefinedPlaceholder(num)) {
                            return root.popFloatWithNumObj((VirtualFrame) frame, rubyArray, num);
                        }
                    }
                    return next.acceptAndExecute(frame, array, num);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PopFloatWithNumObjNode_(root);
                }
            }

            @GeneratedBy(methodName = "popObjectWithNumObj(VirtualFrame, RubyArray, Object)", value = ArrayNodes.PopNode.class)
            private static final class PopObjectWithNumObjNode_ extends BaseNode_ {
                PopObjectWithNumObjNode_(PopNodeGen root) {
                    super(root, 23);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object array, Object num) {
                    if (array instanceof RubyArray) {
                        RubyArray rubyArray = (RubyArray) array;
                        // Object storage with an Object count also has no in-bounds partner. A
                        // miss on these guards goes to next like any other.
                        if (ArrayGuards.isObject(rubyArray) && !root.isInteger(num) && !root.isUndefinedPlaceholder(num)) {
                            return root.popObjectWithNumObj((VirtualFrame) frame, rubyArray, num);
                        }
                    }
                    return next.acceptAndExecute(frame, array, num);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PopObjectWithNumObjNode_(root);
                }
            }
        }
    }

    @GeneratedBy(ArrayNodes.ProductNode.class)
    public static final class ProductNodeFactory extends NodeFactoryBase<ArrayNodes.ProductNode> {

        private static ArrayNodesFactory.ProductNodeFactory productNodeFactoryInstance;

        private ProductNodeFactory() {
            // Declares two RubyNode children and a single constructor shape: context, source
            // section and the child array.
            super(ArrayNodes.ProductNode.class, new Class<?>[]{ RubyNode.class, RubyNode.class }, new Class<?>[][]{ new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public ArrayNodes.ProductNode createNode(Object... arguments) {
            // Exactly three arguments are accepted. Each may be null or an instance of the
            // declared type, and nulls pass through the casts to create unchanged.
            if (arguments.length == 3 && (arguments[0] == null || (arguments[0] instanceof RubyContext)) && (arguments[1] == null || (arguments[1] instanceof SourceSection)) && (arguments[2] == null || (arguments[2] instanceof RubyNode[]))) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            // Thrown for a wrong argument count or any argument of the wrong type.
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ArrayNodes.ProductNode> getInstance() {
            // The factory is created on the first call and reused afterwards.
            if (productNodeFactoryInstance == null) {
                productNodeFactoryInstance = new ArrayNodesFactory.ProductNodeFactory();
            }
            return productNodeFactoryInstance;
        }

        public static ArrayNodes.ProductNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ArrayNodesFactory.ProductNodeFactory.ProductNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ArrayNodes.ProductNode.class)
        public static final class ProductNodeGen extends ArrayNodes.ProductNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            private ProductNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or short argument array leaves the missing children null. The arguments
                // array is not kept; only its first two entries are read.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                RubyArray arguments0Value_;
                try {
                    // executeArray throws UnexpectedResultException when the child produces
                    // something other than a RubyArray. The value it actually produced is carried
                    // in ex.getResult().
                    arguments0Value_ = arguments0_.executeArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child is still evaluated after the first one fails. This keeps
                    // its side effects in their usual order and lets the exception report both
                    // values instead of just the first.
                    Object arguments1Value = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                RubyArray arguments1Value_;
                try {
                    arguments1Value_ = arguments1_.executeArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                // Only one combination is accepted: both values must be arrays and pass these two
                // ArrayGuards checks. Anything else ends in the same exception as a failed
                // executeArray, so there is no fallback path.
                if (ArrayGuards.isObject(arguments0Value_) && ArrayGuards.isOtherObject(arguments0Value_, arguments1Value_)) {
                    return product(arguments0Value_, arguments1Value_);
                }
                throw unsupported(arguments0Value_, arguments1Value_);
            }

            @Override
            public NodeCost getCost() {
                // Reported as monomorphic because this node has exactly one path and no
                // specialization chain that could grow.
                return NodeCost.MONOMORPHIC;
            }

            protected UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                // Both child nodes are attached in argument order, so the exception can show which
                // child produced which value.
                return new UnsupportedSpecializationException(this, new Node[]{this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }
        }
    }

    @GeneratedBy(ArrayNodes.PushNode.class)
    public static final class PushNodeFactory extends NodeFactoryBase<ArrayNodes.PushNode> {

        private static ArrayNodesFactory.PushNodeFactory pushNodeFactoryInstance;

        private PushNodeFactory() {
            // Two RubyNode children, supplied as one RubyNode[] after the context and source
            // section.
            super(ArrayNodes.PushNode.class, new Class<?>[]{ RubyNode.class, RubyNode.class }, new Class<?>[][]{ new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public ArrayNodes.PushNode createNode(Object... arguments) {
            // Same signature rule as the product factory: three arguments, each null or of the
            // declared type.
            if (arguments.length == 3 && (arguments[0] == null || (arguments[0] instanceof RubyContext)) && (arguments[1] == null || (arguments[1] instanceof SourceSection)) && (arguments[2] == null || (arguments[2] instanceof RubyNode[]))) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ArrayNodes.PushNode> getInstance() {
            // Lazily created on the first call and then reused for every later call.
            if (pushNodeFactoryInstance == null) {
                pushNodeFactoryInstance = new ArrayNodesFactory.PushNodeFactory();
            }
            return pushNodeFactoryInstance;
        }

        public static ArrayNodes.PushNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ArrayNodesFactory.PushNodeFactory.PushNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ArrayNodes.PushNode.class)
        public static final class PushNodeGen extends ArrayNodes.PushNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private PushNodeGen.BaseNode_ specialization_;

            private PushNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first two entries are used. Extra entries are ignored, and missing ones
                // become null children.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // A new node starts with only the uninitialized entry. Specializations are added
                // on the first execution rather than at construction.
                this.specialization_ = PushNodeGen.UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.executeGeneric(frameValue);
            }

            @Override
            public NodeCost getCost() {
                // The cost follows whatever entry currently heads the chain, so it changes as
                // specializations are added.
                return specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Each chain node keeps a final reference to its root. After copying, the chain
                // has to be re-pointed at the new PushNodeGen so that the copy does not dispatch
                // through the original's children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.PushNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final PushNodeGen root;

                /**
                 * The index is fixed per entry kind: 0 for polymorphic, 1 to 10 for the push cases
                 * in createNext order, and Integer.MAX_VALUE for uninitialized.
                 */
                BaseNode_(PushNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // The order here matches the argument order used for the values, so a failure
                    // report pairs each child with its own value.
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // Both children are evaluated exactly once, left to right, before any guard
                    // runs. Every specialization in the chain then works with these
                    // already-computed values and never re-executes a child.
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = root.arguments1_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * Picks the specialization for the first values seen. The tests run in a fixed
                 * order and the first match wins. The empty (isNull) cases come before the typed
                 * ones, and within each storage kind the single-value cases come before the
                 * general one. Moving a general test such as isNull alone or isLongFixnum alone
                 * above its single-value tests would hide those tests. The indexes passed to each
                 * specialization's constructor, 1 to 10, follow this same order.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof Object[]) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        // Both empty-array single-value cases require an empty array. Which one is
                        // chosen depends on whether the pushed value is checked as an integer
                        // fixnum or as a long fixnum.
                        if (ArrayGuards.isNull(arguments0Value_) && root.isSingleIntegerFixnum(arguments0Value_, arguments1Value_)) {
                            return PushNodeGen.PushEmptySingleIntegerFixnumNode_.create(root);
                        }
                        if (ArrayGuards.isNull(arguments0Value_) && root.isSingleLongFixnum(arguments0Value_, arguments1Value_)) {
                            return PushNodeGen.PushEmptySingleIntegerLongNode_.create(root);
                        }
                        // Catches every empty array that the two single-value tests above did not
                        // take.
                        if (ArrayGuards.isNull(arguments0Value_)) {
                            return PushNodeGen.PushEmptyObjectsNode_.create(root);
                        }
                        // For integer-fixnum storage, the single-integer case is tried before the
                        // general one, which explicitly excludes it.
                        if (ArrayGuards.isIntegerFixnum(arguments0Value_) && root.isSingleIntegerFixnum(arguments0Value_, arguments1Value_)) {
                            return PushNodeGen.PushIntegerFixnumSingleIntegerFixnumNode_.create(root);
                        }
                        // This guard excludes both single-value shapes, so it never overlaps the
                        // single-integer case above. A single long pushed onto an integer-fixnum
                        // array does not match it.
                        if (ArrayGuards.isIntegerFixnum(arguments0Value_) && !root.isSingleIntegerFixnum(arguments0Value_, arguments1Value_) && !root.isSingleLongFixnum(arguments0Value_, arguments1Value_)) {
                            return PushNodeGen.PushIntegerFixnumNode_.create(root);
                        }
                        // For long-fixnum storage, a single integer is tried before a single long.
                        // Both come before the catch-all long case.
                        if (ArrayGuards.isLongFixnum(arguments0Value_) && root.isSingleIntegerFixnum(arguments0Value_, arguments1Value_)) {
                            return PushNodeGen.PushLongFixnumSingleIntegerFixnumNode_.create(root);
                        }
                        if (ArrayGuards.isLongFixnum(arguments0Value_) && root.isSingleLongFixnum(arguments0Value_, arguments1Value_)) {
                            return PushNodeGen.PushLongFixnumSingleLongFixnumNode_.create(root);
                        }
                        // Catches the long-fixnum arrays left after the single-integer and
                        // single-long tests above.
                        if (ArrayGuards.isLongFixnum(arguments0Value_)) {
                            return PushNodeGen.PushLongFixnumNode_.create(root);
                        }
                        // The float and object cases test only the array's storage, so they accept
                        // any pushed values.
                        if (ArrayGuards.isFloat(arguments0Value_)) {
                            return PushNodeGen.PushFloatNode_.create(root);
                        }
                        if (ArrayGuards.isObject(arguments0Value_)) {
                            return PushNodeGen.PushObjectNode_.create(root);
                        }
                    }
                    // Returned when the values are not a RubyArray plus an Object[], or when no
                    // guard below matched.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PushNodeGen.PolymorphicNode_.create(root);
                }

            }
            @GeneratedBy(ArrayNodes.PushNode.class)
            private static final class UninitializedNode_ extends PushNodeGen.BaseNode_ {

                UninitializedNode_(PushNodeGen root) {
                    // Integer.MAX_VALUE is larger than every specialization index (0 to 10), so
                    // this entry's index sorts after all of them.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Reached only when no installed specialization accepted the values. It hands
                    // them to uninitialized, which is where createNext is consulted.
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static PushNodeGen.BaseNode_ create(PushNodeGen root) {
                    return new PushNodeGen.UninitializedNode_(root);
                }

            }
            @GeneratedBy(ArrayNodes.PushNode.class)
            private static final class PolymorphicNode_ extends PushNodeGen.BaseNode_ {

                PolymorphicNode_(PushNodeGen root) {
                    // Index 0 is below every specialization index.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Runs the normal merge first and then passes that result, together with the
                    // new node, to polymorphicMerge.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Holds no guard of its own and forwards every call to the chain behind it.
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static PushNodeGen.BaseNode_ create(PushNodeGen root) {
                    return new PushNodeGen.PolymorphicNode_(root);
                }

            }
            @GeneratedBy(methodName = "pushEmptySingleIntegerFixnum(RubyArray, Object[])", value = ArrayNodes.PushNode.class)
            private static final class PushEmptySingleIntegerFixnumNode_ extends PushNodeGen.BaseNode_ {

                PushEmptySingleIntegerFixnumNode_(PushNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Every specialization repeats the type check and the guard that createNext
                    // used. A later call with different values therefore falls through to next
                    // instead of running the wrong push method.
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof Object[]) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        if (ArrayGuards.isNull(arguments0Value_) && root.isSingleIntegerFixnum(arguments0Value_, arguments1Value_)) {
                            return root.pushEmptySingleIntegerFixnum(arguments0Value_, arguments1Value_);
                        }
                    }
                    // Values that fail this node's check are passed down the chain unchanged.
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static PushNodeGen.BaseNode_ create(PushNodeGen root) {
                    return new PushNodeGen.PushEmptySingleIntegerFixnumNode_(root);
                }

            }
            @GeneratedBy(methodName = "pushEmptySingleIntegerLong(RubyArray, Object[])", value = ArrayNodes.PushNode.class)
            private static final class PushEmptySingleIntegerLongNode_ extends PushNodeGen.BaseNode_ {

                PushEmptySingleIntegerLongNode_(PushNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof Object[]) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        // The guard tests for a single long fixnum, while the method called is
                        // pushEmptySingleIntegerLong.
                        if (ArrayGuards.isNull(arguments0Value_) && root.isSingleLongFixnum(arguments0Value_, arguments1Value_)) {
                            return root.pushEmptySingleIntegerLong(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static PushNodeGen.BaseNode_ create(PushNodeGen root) {
                    return new PushNodeGen.PushEmptySingleIntegerLongNode_(root);
                }

            }
            @GeneratedBy(methodName = "pushEmptyObjects(RubyArray, Object[])", value = ArrayNodes.PushNode.class)
            private static final class PushEmptyObjectsNode_ extends PushNodeGen.BaseNode_ {

                PushEmptyObjectsNode_(PushNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof Object[]) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        // Tests only that the array is empty, so it accepts any pushed values. It
                        // is placed after the two single-value empty cases and would shadow them
                        // if it came first.
                        if (ArrayGuards.isNull(arguments0Value_)) {
                            return root.pushEmptyObjects(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static PushNodeGen.BaseNode_ create(PushNodeGen root) {
                    return new PushNodeGen.PushEmptyObjectsNode_(root);
                }

            }
            @GeneratedBy(methodName = "pushIntegerFixnumSingleIntegerFixnum(RubyArray, Object[])", value = ArrayNodes.PushNode.class)
            private static final class PushIntegerFixnumSingleIntegerFixnumNode_ extends PushNodeGen.BaseNode_ {

                PushIntegerFixnumSingleIntegerFixnumNode_(PushNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof Object[]) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        if (ArrayGuards.isIntegerFixnum(arguments0Value_) && root.isSingleIntegerFixnum(arguments0Value_, arguments1Value_)) {
                            return root.pushIntegerFixnumSingleIntegerFixnum(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static PushNodeGen.BaseNode_ create(PushNodeGen root) {
                    return new PushNodeGen.PushIntegerFixnumSingleIntegerFixnumNode_(root);
                }

            }
            @GeneratedBy(methodName = "pushIntegerFixnum(RubyArray, Object[])", value = ArrayNodes.PushNode.class)
            private static final class PushIntegerFixnumNode_ extends PushNodeGen.BaseNode_ {

                PushIntegerFixnumNode_(PushNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof Object[]) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        // The guard matches createNext exactly, including both negations. If this
                        // check and that one ever differ, this node can either be installed and
                        // never match, or match values meant for another case.
                        if (ArrayGuards.isIntegerFixnum(arguments0Value_) && !root.isSingleIntegerFixnum(arguments0Value_, arguments1Value_) && !root.isSingleLongFixnum(arguments0Value_, arguments1Value_)) {
                            return root.pushIntegerFixnum(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static PushNodeGen.BaseNode_ create(PushNodeGen root) {
                    return new PushNodeGen.PushIntegerFixnumNode_(root);
                }

            }
            @GeneratedBy(methodName = "pushLongFixnumSingleIntegerFixnum(RubyArray, Object[])", value = ArrayNodes.PushNode.class)
            private static final class PushLongFixnumSingleIntegerFixnumNode_ extends PushNodeGen.BaseNode_ {

                PushLongFixnumSingleIntegerFixnumNode_(PushNodeGen root) {
                    super(root, 6);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof Object[]) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        // The array holds long fixnums while the pushed value is checked as an
                        // integer fixnum, so this case differs from the one that follows only in
                        // the single-value test.
                        if (ArrayGuards.isLongFixnum(arguments0Value_) && root.isSingleIntegerFixnum(arguments0Value_, arguments1Value_)) {
                            return root.pushLongFixnumSingleIntegerFixnum(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static PushNodeGen.BaseNode_ create(PushNodeGen root) {
                    return new PushNodeGen.PushLongFixnumSingleIntegerFixnumNode_(root);
                }

            }
            @GeneratedBy(methodName = "pushLongFixnumSingleLongFixnum(RubyArray, Object[])", value = ArrayNodes.PushNode.class)
            private static final class PushLongFixnumSingleLongFixnumNode_ extends PushNodeGen.BaseNode_ {

                PushLongFixnumSingleLongFixnumNode_(PushNodeGen root) {
                    super(root, 7);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof Object[]) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        if (ArrayGuards.isLongFixnum(arguments0Value_) && root.isSingleLongFixnum(arguments0Value_, arguments1Value_)) {
                            return root.pushLongFixnumSingleLongFixnum(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static PushNodeGen.BaseNode_ create(PushNodeGen root) {
                    return new PushNodeGen.PushLongFixnumSingleLongFixnumNode_(root);
                }

            }
            @GeneratedBy(methodName = "pushLongFixnum(RubyArray, Object[])", value = ArrayNodes.PushNode.class)
            private static final class PushLongFixnumNode_ extends PushNodeGen.BaseNode_ {

                PushLongFixnumNode_(PushNodeGen root) {
                    super(root, 8);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof Object[]) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        // Tests only the storage kind, so it also accepts single-value pushes that
                        // reach it because the more specific nodes are absent from the chain.
                        if (ArrayGuards.isLongFixnum(arguments0Value_)) {
                            return root.pushLongFixnum(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static PushNodeGen.BaseNode_ create(PushNodeGen root) {
                    return new PushNodeGen.PushLongFixnumNode_(root);
                }

            }
            @GeneratedBy(methodName = "pushFloat(RubyArray, Object[])", value = ArrayNodes.PushNode.class)
            private static final class PushFloatNode_ extends PushNodeGen.BaseNode_ {

                PushFloatNode_(PushNodeGen root) {
                    super(root, 9);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof Object[]) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        // Any values may be pushed here. The only condition is that the array's
                        // storage is float.
                        if (ArrayGuards.isFloat(arguments0Value_)) {
                            return root.pushFloat(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static PushNodeGen.BaseNode_ create(PushNodeGen root) {
                    return new PushNodeGen.PushFloatNode_(root);
                }

            }
            @GeneratedBy(methodName = "pushObject(RubyArray, Object[])", value = ArrayNodes.PushNode.class)
            private static final class PushObjectNode_ extends PushNodeGen.BaseNode_ {

                PushObjectNode_(PushNodeGen root) {
                    super(root, 10);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof Object[]) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        // This is the last case in createNext order, and it requires only object
                        // storage.
                        if (ArrayGuards.isObject(arguments0Value_)) {
                            return root.pushObject(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static PushNodeGen.BaseNode_ create(PushNodeGen root) {
                    return new PushNodeGen.PushObjectNode_(root);
                }

            }
        }
    }

    @GeneratedBy(ArrayNodes.PushOneNode.class)
    public static final class PushOneNodeFactory extends NodeFactoryBase<ArrayNodes.PushOneNode> {

        private static PushOneNodeFactory pushOneNodeFactoryInstance;

        private PushOneNodeFactory() {
            super(ArrayNodes.PushOneNode.class, new Class[] {RubyNode.class, RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ArrayNodes.PushOneNode createNode(Object... arguments) {
            // Accepts exactly three arguments: context, source section and child array. Each may
            // be null, but any other type or count throws IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Returns one shared factory, created on the first call and reused afterwards.
         */
        public static NodeFactory<ArrayNodes.PushOneNode> getInstance() {
            if (pushOneNodeFactoryInstance == null) {
                pushOneNodeFactoryInstance = new PushOneNodeFactory();
            }
            return pushOneNodeFactoryInstance;
        }

        public static ArrayNodes.PushOneNode create(RubyContext context, SourceSection source, RubyNode[] arguments) {
            return new PushOneNodeGen(context, source, arguments);
        }

        @GeneratedBy(ArrayNodes.PushOneNode.class)
        public static final class PushOneNodeGen extends ArrayNodes.PushOneNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            @Child private BaseNode_ specialization_;

            private PushOneNodeGen(RubyContext context, SourceSection source, RubyNode[] arguments) {
                super(context, source);
                // A null or short argument array leaves a child null. The node can then be built
                // but not executed: executeGeneric calls execute on both children, so both must be
                // present.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.executeGeneric(frameValue);
            }

            /**
             * The cost reported is that of the current specialization chain, which changes as the
             * chain is rewritten.
             */
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // updateRoot repoints the copied specialization chain at the copy as its root.
                // Without it, the copied specializations would keep reading children from, and
                // calling into, this node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.PushOneNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final PushOneNodeGen root;

                BaseNode_(PushOneNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                /**
                 * Children are listed in the same order their values are passed to
                 * acceptAndExecute: receiver first, then the pushed value.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // The receiver is evaluated before the pushed value, and both are evaluated
                    // once, before any guard runs. A specialization that fails its guard hands the
                    // same values down the chain rather than re-evaluating the children.
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = root.arguments1_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * Guards are tried in order and the first match wins. A RubyArray that passes
                 * ArrayGuards.isNull becomes PushEmpty even if a later guard would also match. For
                 * an integer-fixnum array, the pushed value picks the node. A Java Integer gives
                 * PushIntegerFixnumIntegerFixnum. A value for which root.isInteger is false gives
                 * PushIntegerFixnumObject. Reordering these checks changes which push method
                 * handles the value.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if ((ArrayGuards.isNull(arguments0Value_))) {
                            return PushEmptyNode_.create(root);
                        }
                        if ((arguments1Value instanceof Integer) && (ArrayGuards.isIntegerFixnum(arguments0Value_))) {
                            return PushIntegerFixnumIntegerFixnumNode_.create(root);
                        }
                        if ((ArrayGuards.isIntegerFixnum(arguments0Value_)) && !(root.isInteger(arguments1Value))) {
                            return PushIntegerFixnumObjectNode_.create(root);
                        }
                        if ((ArrayGuards.isObject(arguments0Value_))) {
                            return PushObjectObjectNode_.create(root);
                        }
                    }
                    // A non-RubyArray receiver, or an array matching none of the guards above,
                    // yields null, meaning no specialization applies to these values.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }
            }

            @GeneratedBy(ArrayNodes.PushOneNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(PushOneNodeGen root) {
                    // Integer.MAX_VALUE keeps this node at the tail of the chain. Every value that
                    // no specialization accepts falls through to it and triggers creation of a new
                    // specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(PushOneNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(ArrayNodes.PushOneNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(PushOneNodeGen root) {
                    // Depth 0 puts the polymorphic node at the head of the chain once more than
                    // one specialization is active. It only forwards to the next node.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Runs the normal merge first, then lets polymorphicMerge restructure the
                    // chain around the newly created node.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(PushOneNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "pushEmpty(RubyArray, Object)", value = ArrayNodes.PushOneNode.class)
            private static final class PushEmptyNode_ extends BaseNode_ {

                PushEmptyNode_(PushOneNodeGen root) {
                    // The depth numbers 1 to 4 follow the guard order in createNext and fix each
                    // specialization's position in the chain.
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Every specialization re-checks its own guard on each call, because the
                    // array's storage can change after the node was created. On a mismatch the
                    // values go to the next node instead of failing.
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if ((ArrayGuards.isNull(arguments0Value_))) {
                            return root.pushEmpty(arguments0Value_, arguments1Value);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(PushOneNodeGen root) {
                    return new PushEmptyNode_(root);
                }
            }

            @GeneratedBy(methodName = "pushIntegerFixnumIntegerFixnum(RubyArray, int)", value = ArrayNodes.PushOneNode.class)
            private static final class PushIntegerFixnumIntegerFixnumNode_ extends BaseNode_ {

                PushIntegerFixnumIntegerFixnumNode_(PushOneNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof RubyArray) && (arguments1Value instanceof Integer)) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        // Safe to unbox here: the instanceof Integer check above already holds.
                        int arguments1Value_ = (int) arguments1Value;
                        if ((ArrayGuards.isIntegerFixnum(arguments0Value_))) {
                            return root.pushIntegerFixnumIntegerFixnum(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(PushOneNodeGen root) {
                    return new PushIntegerFixnumIntegerFixnumNode_(root);
                }
            }

            @GeneratedBy(methodName = "pushIntegerFixnumObject(RubyArray, Object)", value = ArrayNodes.PushOneNode.class)
            private static final class PushIntegerFixnumObjectNode_ extends BaseNode_ {

                PushIntegerFixnumObjectNode_(PushOneNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        // Same guard as in createNext: an Integer value is left to the preceding
                        // node, or to a new node built by the uninitialized tail.
                        if ((ArrayGuards.isIntegerFixnum(arguments0Value_)) && !(root.isInteger(arguments1Value))) {
                            return root.pushIntegerFixnumObject(arguments0Value_, arguments1Value);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(PushOneNodeGen root) {
                    return new PushIntegerFixnumObjectNode_(root);
                }
            }

            @GeneratedBy(methodName = "pushObjectObject(RubyArray, Object)", value = ArrayNodes.PushOneNode.class)
            private static final class PushObjectObjectNode_ extends BaseNode_ {

                PushObjectObjectNode_(PushOneNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if ((ArrayGuards.isObject(arguments0Value_))) {
                            return root.pushObjectObject(arguments0Value_, arguments1Value);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(PushOneNodeGen root) {
                    return new PushObjectObjectNode_(root);
                }
            }
        }
    }

    @GeneratedBy(ArrayNodes.RejectNode.class)
    public static final class RejectNodeFactory extends NodeFactoryBase<ArrayNodes.RejectNode> {

        private static RejectNodeFactory rejectNodeFactoryInstance;

        private RejectNodeFactory() {
            super(ArrayNodes.RejectNode.class, new Class[] {RubyNode.class, RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ArrayNodes.RejectNode createNode(Object... arguments) {
            // Same contract as PushOneNodeFactory.createNode: three arguments, each null or of the
            // expected type.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ArrayNodes.RejectNode> getInstance() {
            if (rejectNodeFactoryInstance == null) {
                rejectNodeFactoryInstance = new RejectNodeFactory();
            }
            return rejectNodeFactoryInstance;
        }

        public static ArrayNodes.RejectNode create(RubyContext context, SourceSection source, RubyNode[] arguments) {
            return new RejectNodeGen(context, source, arguments);
        }

        @GeneratedBy(ArrayNodes.RejectNode.class)
        public static final class RejectNodeGen extends ArrayNodes.RejectNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            @Child private BaseNode_ specialization_;

            private RejectNodeGen(RubyContext context, SourceSection source, RubyNode[] arguments) {
                super(context, source);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.executeGeneric(frameValue);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.RejectNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final RejectNodeGen root;

                BaseNode_(RejectNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                /**
                 * Array child first, then the block child, matching the order of values passed to
                 * acceptAndExecute.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = root.arguments1_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * Both values are type-checked before any storage guard. isNull is tried first,
                 * then isObject, then isIntegerFixnum, and the first match wins.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof RubyArray) && (arguments1Value instanceof RubyProc)) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if ((ArrayGuards.isNull(arguments0Value_))) {
                            // Invalidates any compiled code for this node and continues in the
                            // interpreter before the chain is rewritten, so compiled code never
                            // runs against the old chain.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return SelectNullNode_.create(root);
                        }
                        if ((ArrayGuards.isObject(arguments0Value_))) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return SelectObjectNode_.create(root);
                        }
                        if ((ArrayGuards.isIntegerFixnum(arguments0Value_))) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return SelectFixnumIntegerNode_.create(root);
                        }
                    }
                    // Reached when the receiver is not a RubyArray, the second value is not a
                    // RubyProc, or the storage matches none of the three guards.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }
            }

            @GeneratedBy(ArrayNodes.RejectNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(RejectNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(RejectNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(ArrayNodes.RejectNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(RejectNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Only forwards. All guard checks happen in the specialization nodes behind
                    // it.
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(RejectNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "selectNull(VirtualFrame, RubyArray, RubyProc)", value = ArrayNodes.RejectNode.class)
            private static final class SelectNullNode_ extends BaseNode_ {

                SelectNullNode_(RejectNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The frame is passed through to the select method cast to VirtualFrame. This
                    // relies on executeGeneric having been reached from execute(VirtualFrame).
                    if ((arguments0Value instanceof RubyArray) && arguments1Value instanceof RubyProc) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyProc arguments1Value_ = (RubyProc) arguments1Value;
                        if ((ArrayGuards.isNull(arguments0Value_))) {
                            return root.selectNull((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(RejectNodeGen root) {
                    return new SelectNullNode_(root);
                }
            }

            @GeneratedBy(methodName = "selectObject(VirtualFrame, RubyArray, RubyProc)", value = ArrayNodes.RejectNode.class)
            private static final class SelectObjectNode_ extends BaseNode_ {

                SelectObjectNode_(RejectNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof RubyArray) && arguments1Value instanceof RubyProc) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyProc arguments1Value_ = (RubyProc) arguments1Value;
                        if ((ArrayGuards.isObject(arguments0Value_))) {
                            return root.selectObject((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(RejectNodeGen root) {
                    return new SelectObjectNode_(root);
                }
            }

            @GeneratedBy(methodName = "selectFixnumInteger(VirtualFrame, RubyArray, RubyProc)", value = ArrayNodes.RejectNode.class)
            private static final class SelectFixnumIntegerNode_ extends BaseNode_ {

                SelectFixnumIntegerNode_(RejectNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof RubyArray) && arguments1Value instanceof RubyProc) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyProc arguments1Value_ = (RubyProc) arguments1Value;
                        if ((ArrayGuards.isIntegerFixnum(arguments0Value_))) {
                            return root.selectFixnumInteger((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(RejectNodeGen root) {
                    return new SelectFixnumIntegerNode_(root);
                }
            }
        }
    }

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

    @GeneratedBy(ArrayNodes.ReplaceNode.class)
    public static final class ReplaceNodeFactory extends NodeFactoryBase<ArrayNodes.ReplaceNode> {

        private static ReplaceNodeFactory replaceNodeFactoryInstance;

        private ReplaceNodeFactory() {
            // Declares two RubyNode execution children and one constructor signature; createNode
            // below accepts only that signature.
            super(ArrayNodes.ReplaceNode.class, new Class<?>[]{RubyNode.class, RubyNode.class}, new Class<?>[][]{{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public ArrayNodes.ReplaceNode createNode(Object... arguments) {
            // Exactly four arguments are accepted, in constructor order. Each may be null or of
            // the declared type, and null passes the check and is cast through unchanged. Any
            // other count or type raises IllegalArgumentException.
            if (arguments.length == 4 && (((arguments[0] == null) || ((arguments[0]) instanceof RubyContext))) && (((arguments[1] == null) || ((arguments[1]) instanceof SourceSection))) && (((arguments[2] == null) || ((arguments[2]) instanceof RubyNode))) && (((arguments[3] == null) || ((arguments[3]) instanceof RubyNode)))) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * The factory is created on the first call and the same instance is returned after that.
         */
        public static NodeFactory<ArrayNodes.ReplaceNode> getInstance() {
            if (replaceNodeFactoryInstance == null) {
                replaceNodeFactoryInstance = new ReplaceNodeFactory();
            }
            return replaceNodeFactoryInstance;
        }

        public static ArrayNodes.ReplaceNode create(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode other) {
            return new ReplaceNodeGen(context, sourceSection, array, other);
        }

        @GeneratedBy(ArrayNodes.ReplaceNode.class)
        public static final class ReplaceNodeGen extends ArrayNodes.ReplaceNode implements SpecializedNode {

            @Node.Child private RubyNode array_;
            @Node.Child private RubyNode other_;
            @Node.Child private BaseNode_ specialization_;

            private ReplaceNodeGen(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode other) {
                super(context, sourceSection);
                this.array_ = array;
                // The other operand is stored already wrapped by coerceOtherToAry, so every
                // specialization below sees the coerced value as its second argument, never the
                // raw child's result.
                this.other_ = coerceOtherToAry(other);
                // Every node starts uninitialized; the first execute picks a specialization from
                // the actual values.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.executeGeneric(frameValue);
            }

            @Override
            public NodeCost getCost() {
                // Reports the cost of whichever specialization is installed, so the value changes
                // as the chain is rewritten.
                return specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // updateRoot makes the copied specialization chain refer to the copy as its root;
                // without it the copy's specializations would read the original node's children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.ReplaceNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final ReplaceNodeGen root;

                BaseNode_(ReplaceNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Same order as the execution order in executeGeneric: array first, then
                    // other.
                    return new Node[]{root.array_, root.other_};
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // Children run in a fixed order, array before other, exactly once per
                    // execution. Their results are passed down the chain so that no specialization
                    // evaluates a child again.
                    Object arrayValue_ = root.array_.execute((VirtualFrame) frameValue);
                    Object otherValue_ = root.other_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arrayValue_, otherValue_);
                }

                /**
                 * Picks the specialization for the first pair of values no existing node accepted.
                 * The guards run in this fixed order and the first match wins, so an array
                 * satisfying more than one guard always gets the earlier one. Reordering these
                 * tests changes which replace method runs. Null is returned when either value is
                 * not a RubyArray or no guard holds.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arrayValue, Object otherValue) {
                    if ((arrayValue instanceof RubyArray) && (otherValue instanceof RubyArray)) {
                        RubyArray arrayValue_ = (RubyArray) arrayValue;
                        RubyArray otherValue_ = (RubyArray) otherValue;
                        // Checked first, so an array matching this guard and a later one always
                        // gets the plain replace.
                        if (ArrayGuards.isOtherNull(arrayValue_, otherValue_)) {
                            return ReplaceNode_.create(root);
                        }
                        if (ArrayGuards.isOtherIntegerFixnum(arrayValue_, otherValue_)) {
                            return ReplaceIntegerFixnumNode_.create(root);
                        }
                        if (ArrayGuards.isOtherLongFixnum(arrayValue_, otherValue_)) {
                            return ReplaceLongFixnumNode_.create(root);
                        }
                        if (ArrayGuards.isOtherFloat(arrayValue_, otherValue_)) {
                            return ReplaceFloatNode_.create(root);
                        }
                        if (ArrayGuards.isOtherObject(arrayValue_, otherValue_)) {
                            return ReplaceObjectNode_.create(root);
                        }
                        return null;
                    } else {
                        return null;
                    }
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }
            }

            @GeneratedBy(ArrayNodes.ReplaceNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ReplaceNodeGen root) {
                    // The largest index keeps this node at the end of the chain, so it runs only
                    // when every installed specialization before it has declined the values.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object otherValue) {
                    // Reaching this node means no installed specialization accepted the values;
                    // uninitialized chooses one through createNext and rewrites the chain.
                    return uninitialized(frameValue, arrayValue, otherValue);
                }

                static BaseNode_ create(ReplaceNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(ArrayNodes.ReplaceNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ReplaceNodeGen root) {
                    // Index 0 places the polymorphic node ahead of all specializations, which are
                    // numbered 1 upwards in the order createNext tests their guards.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arrayValue, Object otherValue) {
                    // Merges the new specialization into the existing chain, so the chain keeps
                    // every specialization seen so far instead of replacing the one that missed.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arrayValue, otherValue));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object otherValue) {
                    // Does no work of its own and always delegates, so the cost of a polymorphic
                    // chain is the walk through its members.
                    return next.acceptAndExecute(frameValue, arrayValue, otherValue);
                }

                static BaseNode_ create(ReplaceNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "replace(RubyArray, RubyArray)", value = ArrayNodes.ReplaceNode.class)
            private static final class ReplaceNode_ extends BaseNode_ {

                ReplaceNode_(ReplaceNodeGen root) {
                    // Indexes 1 to 5 follow the order in which createNext tests the guards.
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object otherValue) {
                    // Both the type and the guard are checked again on every call, because the
                    // array's storage can change after this node was installed. A miss falls
                    // through to next instead of failing, and reaching the uninitialized tail adds
                    // a specialization for the new storage.
                    if ((arrayValue instanceof RubyArray) && (otherValue instanceof RubyArray)) {
                        RubyArray arrayValue_ = (RubyArray) arrayValue;
                        RubyArray otherValue_ = (RubyArray) otherValue;
                        if (ArrayGuards.isOtherNull(arrayValue_, otherValue_)) {
                            return root.replace(arrayValue_, otherValue_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arrayValue, otherValue);
                }

                static BaseNode_ create(ReplaceNodeGen root) {
                    return new ReplaceNode_(root);
                }
            }

            @GeneratedBy(methodName = "replaceIntegerFixnum(RubyArray, RubyArray)", value = ArrayNodes.ReplaceNode.class)
            private static final class ReplaceIntegerFixnumNode_ extends BaseNode_ {

                ReplaceIntegerFixnumNode_(ReplaceNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object otherValue) {
                    if ((arrayValue instanceof RubyArray) && (otherValue instanceof RubyArray)) {
                        RubyArray arrayValue_ = (RubyArray) arrayValue;
                        RubyArray otherValue_ = (RubyArray) otherValue;
                        if (ArrayGuards.isOtherIntegerFixnum(arrayValue_, otherValue_)) {
                            return root.replaceIntegerFixnum(arrayValue_, otherValue_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arrayValue, otherValue);
                }

                static BaseNode_ create(ReplaceNodeGen root) {
                    return new ReplaceIntegerFixnumNode_(root);
                }
            }

            @GeneratedBy(methodName = "replaceLongFixnum(RubyArray, RubyArray)", value = ArrayNodes.ReplaceNode.class)
            private static final class ReplaceLongFixnumNode_ extends BaseNode_ {

                ReplaceLongFixnumNode_(ReplaceNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object otherValue) {
                    if ((arrayValue instanceof RubyArray) && (otherValue instanceof RubyArray)) {
                        RubyArray arrayValue_ = (RubyArray) arrayValue;
                        RubyArray otherValue_ = (RubyArray) otherValue;
                        if (ArrayGuards.isOtherLongFixnum(arrayValue_, otherValue_)) {
                            return root.replaceLongFixnum(arrayValue_, otherValue_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arrayValue, otherValue);
                }

                static BaseNode_ create(ReplaceNodeGen root) {
                    return new ReplaceLongFixnumNode_(root);
                }
            }

            @GeneratedBy(methodName = "replaceFloat(RubyArray, RubyArray)", value = ArrayNodes.ReplaceNode.class)
            private static final class ReplaceFloatNode_ extends BaseNode_ {

                ReplaceFloatNode_(ReplaceNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object otherValue) {
                    if ((arrayValue instanceof RubyArray) && (otherValue instanceof RubyArray)) {
                        RubyArray arrayValue_ = (RubyArray) arrayValue;
                        RubyArray otherValue_ = (RubyArray) otherValue;
                        if (ArrayGuards.isOtherFloat(arrayValue_, otherValue_)) {
                            return root.replaceFloat(arrayValue_, otherValue_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arrayValue, otherValue);
                }

                static BaseNode_ create(ReplaceNodeGen root) {
                    return new ReplaceFloatNode_(root);
                }
            }

            @GeneratedBy(methodName = "replaceObject(RubyArray, RubyArray)", value = ArrayNodes.ReplaceNode.class)
            private static final class ReplaceObjectNode_ extends BaseNode_ {

                ReplaceObjectNode_(ReplaceNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object otherValue) {
                    if ((arrayValue instanceof RubyArray) && (otherValue instanceof RubyArray)) {
                        RubyArray arrayValue_ = (RubyArray) arrayValue;
                        RubyArray otherValue_ = (RubyArray) otherValue;
                        if (ArrayGuards.isOtherObject(arrayValue_, otherValue_)) {
                            return root.replaceObject(arrayValue_, otherValue_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arrayValue, otherValue);
                }

                static BaseNode_ create(ReplaceNodeGen root) {
                    return new ReplaceObjectNode_(root);
                }
            }
        }
    }

    @GeneratedBy(ArrayNodes.SelectNode.class)
    public static final class SelectNodeFactory extends NodeFactoryBase<ArrayNodes.SelectNode> {

        private static SelectNodeFactory selectNodeFactoryInstance;

        private SelectNodeFactory() {
            // Execution children are two RubyNodes although the constructor takes an array; the
            // constructor splits the array into the two child fields.
            super(ArrayNodes.SelectNode.class, new Class<?>[]{RubyNode.class, RubyNode.class}, new Class<?>[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ArrayNodes.SelectNode createNode(Object... arguments) {
            // Exactly three arguments, the last an array of RubyNode. A null array passes here and
            // ends up as two null children.
            if (arguments.length == 3 && (((arguments[0] == null) || ((arguments[0]) instanceof RubyContext))) && (((arguments[1] == null) || ((arguments[1]) instanceof SourceSection))) && (((arguments[2] == null) || ((arguments[2]) instanceof RubyNode[])))) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ArrayNodes.SelectNode> getInstance() {
            if (selectNodeFactoryInstance == null) {
                selectNodeFactoryInstance = new SelectNodeFactory();
            }
            return selectNodeFactoryInstance;
        }

        public static ArrayNodes.SelectNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new SelectNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ArrayNodes.SelectNode.class)
        public static final class SelectNodeGen extends ArrayNodes.SelectNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private BaseNode_ specialization_;

            private SelectNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or short array leaves the matching child null, yet executeGeneric calls
                // execute on both children unconditionally, so callers must supply at least two
                // nodes. Entries past the second are not kept.
                this.arguments0_ = (arguments != null) && (0 < arguments.length) ? arguments[0] : null;
                this.arguments1_ = (arguments != null) && (1 < arguments.length) ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.executeGeneric(frameValue);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.SelectNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final SelectNodeGen root;

                BaseNode_(SelectNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Order matches executeGeneric: first argument, then second.
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = root.arguments1_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * Only the first value's storage is examined when choosing a specialization; the
                 * second need only be a RubyProc. Each match transfers to the interpreter and
                 * invalidates compiled code before the chain changes, so compiled code never keeps
                 * running against the old chain.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof RubyArray) && (arguments1Value instanceof RubyProc)) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        // Tested before isObject and isIntegerFixnum; the first guard that holds
                        // decides the specialization.
                        if (ArrayGuards.isNull(arguments0Value_)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return SelectNullNode_.create(root);
                        }
                        if (ArrayGuards.isObject(arguments0Value_)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return SelectObjectNode_.create(root);
                        }
                        if (ArrayGuards.isIntegerFixnum(arguments0Value_)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return SelectFixnumIntegerNode_.create(root);
                        }
                        return null;
                    } else {
                        return null;
                    }
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }
            }

            @GeneratedBy(ArrayNodes.SelectNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SelectNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SelectNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(ArrayNodes.SelectNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SelectNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SelectNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "selectNull(VirtualFrame, RubyArray, RubyProc)", value = ArrayNodes.SelectNode.class)
            private static final class SelectNullNode_ extends BaseNode_ {

                SelectNullNode_(SelectNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof RubyArray) && (arguments1Value instanceof RubyProc)) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyProc arguments1Value_ = (RubyProc) arguments1Value;
                        if (ArrayGuards.isNull(arguments0Value_)) {
                            // The frame is passed on because selectNull takes a VirtualFrame,
                            // unlike the replace methods.
                            return root.selectNull((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SelectNodeGen root) {
                    return new SelectNullNode_(root);
                }
            }

            @GeneratedBy(methodName = "selectObject(VirtualFrame, RubyArray, RubyProc)", value = ArrayNodes.SelectNode.class)
            private static final class SelectObjectNode_ extends BaseNode_ {

                SelectObjectNode_(SelectNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof RubyArray) && (arguments1Value instanceof RubyProc)) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyProc arguments1Value_ = (RubyProc) arguments1Value;
                        if (ArrayGuards.isObject(arguments0Value_)) {
                            return root.selectObject((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SelectNodeGen root) {
                    return new SelectObjectNode_(root);
                }
            }

            @GeneratedBy(methodName = "selectFixnumInteger(VirtualFrame, RubyArray, RubyProc)", value = ArrayNodes.SelectNode.class)
            private static final class SelectFixnumIntegerNode_ extends BaseNode_ {

                SelectFixnumIntegerNode_(SelectNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof RubyArray) && (arguments1Value instanceof RubyProc)) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyProc arguments1Value_ = (RubyProc) arguments1Value;
                        if (ArrayGuards.isIntegerFixnum(arguments0Value_)) {
                            return root.selectFixnumInteger((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SelectNodeGen root) {
                    return new SelectFixnumIntegerNode_(root);
                }
            }
        }
    }

    @GeneratedBy(ArrayNodes.ShiftNode.class)
    public static final class ShiftNodeFactory extends NodeFactoryBase<ArrayNodes.ShiftNode> {

        private static ShiftNodeFactory shiftNodeFactoryInstance;

        private ShiftNodeFactory() {
            super(ArrayNodes.ShiftNode.class, new Class<?>[]{RubyNode.class, RubyNode.class}, new Class<?>[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ArrayNodes.ShiftNode createNode(Object... arguments) {
            // Same shape check as for select: three arguments, each either null or of its declared
            // type.
            if (arguments.length == 3 && (((arguments[0] == null) || ((arguments[0]) instanceof RubyContext))) && (((arguments[1] == null) || ((arguments[1]) instanceof SourceSection))) && (((arguments[2] == null) || ((arguments[2]) instanceof RubyNode[])))) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ArrayNodes.ShiftNode> getInstance() {
            if (shiftNodeFactoryInstance == null) {
                shiftNodeFactoryInstance = new ShiftNodeFactory();
            }
            return shiftNodeFactoryInstance;
        }

        public static ArrayNodes.ShiftNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ShiftNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ArrayNodes.ShiftNode.class)
        public static final class ShiftNodeGen extends ArrayNodes.ShiftNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            /**
             * Compilation-final, so compiled code treats the value as a constant; changing it
             * takes effect in compiled code only after that code is invalidated.
             */
            @CompilerDirectives.CompilationFinal private boolean excludeShiftIntegerFixnumInBounds_;
            @CompilerDirectives.CompilationFinal private boolean excludeShiftLongFixnumInBounds_;
            @CompilerDirectives.CompilationFinal private boolean excludeShiftFloatInBounds_;
            @CompilerDirectives.CompilationFinal private boolean excludePopIntegerFixnumInBoundsWithNum_;
            @CompilerDirectives.CompilationFinal private boolean excludeShiftLongFixnumInBoundsWithNum_;
            @CompilerDirectives.CompilationFinal private boolean excludeShiftFloatInBoundsWithNum_;
            @CompilerDirectives.CompilationFinal private boolean excludeShiftIntegerFixnumInBoundsWithNumObj_;
            @CompilerDirectives.CompilationFinal private boolean excludeShiftLongFixnumInBoundsWithNumObj_;
            @CompilerDirectives.CompilationFinal private boolean excludeShiftFloatInBoundsWithNumObj_;
            @Node.Child private BaseNode_ specialization_;

            private ShiftNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A missing or short arguments array leaves the matching child null.
                // executeGeneric reads both children without checking, so only executeShift works
                // on a node built that way.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every node starts uninitialized. The first execution specializes it through
                // createNext.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // This entry point evaluates both child nodes first. executeShift below takes
                // values that have already been evaluated.
                return this.specialization_.executeGeneric(frameValue);
            }

            @Override
            public Object executeShift(VirtualFrame frameValue, RubyArray arguments0Value, Object arguments1Value) {
                return this.specialization_.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
            }

            public NodeCost getCost() {
                // The reported cost is the cost of the current head of the specialization chain,
                // so it changes as the node specializes.
                return this.specialization_.getNodeCost();
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // The root reference inside the specialization nodes is final, so after copying it
                // is repointed. Otherwise the copied chain would read and write the exclude flags
                // and children of the original node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.ShiftNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {
                protected final ShiftNodeGen root;

                BaseNode_(ShiftNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    // This order must match executeGeneric: the receiver array comes first, then
                    // the optional count.
                    return new Node[]{this.root.arguments0_, this.root.arguments1_};
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // The cast relies on the frame reaching here through execute, which only
                    // passes a VirtualFrame.
                    Object arguments0Value_ = this.root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute((VirtualFrame) frameValue);
                    return this.acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * This picks the first specialization whose guards accept the values. The order of
                 * the checks below decides which one wins when several would match.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (arguments1Value instanceof UndefinedPlaceholder) {
                            // The empty check must come before the typed checks. An empty array of
                            // any storage kind then resolves to shiftNil, and the typed in-bounds
                            // variants below only ever see non-empty arrays.
                            if (ArrayGuards.isNullOrEmpty(arguments0Value_)) {
                                // Every branch invalidates compiled code before it writes an
                                // exclude flag or returns a new node. Compiled code may have
                                // folded the CompilationFinal flags and the current chain as
                                // constants.
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftNilNode_.create(this.root);
                            }
                            if (ArrayGuards.isIntegerFixnum(arguments0Value_) && !this.root.excludeShiftIntegerFixnumInBounds_) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftIntegerFixnumInBoundsNode_.create(this.root);
                            }
                            if (ArrayGuards.isIntegerFixnum(arguments0Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                // Choosing the general variant also sets the exclude flag. That
                                // keeps a later createNext from adding the narrower in-bounds node
                                // next to it, and merge in ShiftIntegerFixnumInBoundsNode_ removes
                                // an in-bounds node that is already in the chain.
                                this.root.excludeShiftIntegerFixnumInBounds_ = true;
                                return ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftIntegerFixnumNode_.create(this.root);
                            }
                            if (ArrayGuards.isLongFixnum(arguments0Value_) && !this.root.excludeShiftLongFixnumInBounds_) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftLongFixnumInBoundsNode_.create(this.root);
                            }
                            if (ArrayGuards.isLongFixnum(arguments0Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                this.root.excludeShiftLongFixnumInBounds_ = true;
                                return ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftLongFixnumNode_.create(this.root);
                            }
                            if (ArrayGuards.isFloat(arguments0Value_) && !this.root.excludeShiftFloatInBounds_) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftFloatInBoundsNode_.create(this.root);
                            }
                            if (ArrayGuards.isFloat(arguments0Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                this.root.excludeShiftFloatInBounds_ = true;
                                return ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftFloatNode_.create(this.root);
                            }
                            if (ArrayGuards.isObject(arguments0Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftObjectNode_.create(this.root);
                            }
                        }
                        // This check runs for every second argument that is not the placeholder,
                        // so an empty array with any count goes to shiftNilWithNum before the
                        // Integer and object-count branches are tried.
                        if (ArrayGuards.isNullOrEmpty(arguments0Value_) && !this.root.isUndefinedPlaceholder(arguments1Value)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftNilWithNumNode_.create(this.root);
                        }
                        // An Integer count picks the WithNum variants. Any other non-placeholder
                        // count falls through to the WithNumObj variants below. The names,
                        // including the Pop prefix on the integer-storage case, are the method
                        // names as declared.
                        if (arguments1Value instanceof Integer) {
                            if (ArrayGuards.isIntegerFixnum(arguments0Value_) && !this.root.excludePopIntegerFixnumInBoundsWithNum_) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.PopIntegerFixnumInBoundsWithNumNode_.create(this.root);
                            }
                            if (ArrayGuards.isIntegerFixnum(arguments0Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                this.root.excludePopIntegerFixnumInBoundsWithNum_ = true;
                                return ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.PopIntegerFixnumWithNumNode_.create(this.root);
                            }
                            if (ArrayGuards.isLongFixnum(arguments0Value_) && !this.root.excludeShiftLongFixnumInBoundsWithNum_) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftLongFixnumInBoundsWithNumNode_.create(this.root);
                            }
                            if (ArrayGuards.isLongFixnum(arguments0Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                this.root.excludeShiftLongFixnumInBoundsWithNum_ = true;
                                return ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftLongFixnumWithNumNode_.create(this.root);
                            }
                            if (ArrayGuards.isFloat(arguments0Value_) && !this.root.excludeShiftFloatInBoundsWithNum_) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftFloatInBoundsWithNumNode_.create(this.root);
                            }
                            if (ArrayGuards.isFloat(arguments0Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                this.root.excludeShiftFloatInBoundsWithNum_ = true;
                                return ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftFloatWithNumNode_.create(this.root);
                            }
                            if (ArrayGuards.isObject(arguments0Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftObjectWithNumNode_.create(this.root);
                            }
                        }
                        // isInteger and isUndefinedPlaceholder are tested again here because this
                        // block is reached for every non-empty array, including ones whose count
                        // was an Integer of an unmatched storage kind.
                        if (ArrayGuards.isIntegerFixnum(arguments0Value_) && !this.root.isInteger(arguments1Value) && !this.root.isUndefinedPlaceholder(arguments1Value) && !this.root.excludeShiftIntegerFixnumInBoundsWithNumObj_) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftIntegerFixnumInBoundsWithNumObjNode_.create(this.root);
                        }
                        if (ArrayGuards.isIntegerFixnum(arguments0Value_) && !this.root.isInteger(arguments1Value) && !this.root.isUndefinedPlaceholder(arguments1Value)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            this.root.excludeShiftIntegerFixnumInBoundsWithNumObj_ = true;
                            return ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftIntegerFixnumWithNumObjNode_.create(this.root);
                        }
                        if (ArrayGuards.isLongFixnum(arguments0Value_) && !this.root.isInteger(arguments1Value) && !this.root.isUndefinedPlaceholder(arguments1Value) && !this.root.excludeShiftLongFixnumInBoundsWithNumObj_) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftLongFixnumInBoundsWithNumObjNode_.create(this.root);
                        }
                        if (ArrayGuards.isLongFixnum(arguments0Value_) && !this.root.isInteger(arguments1Value) && !this.root.isUndefinedPlaceholder(arguments1Value)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            this.root.excludeShiftLongFixnumInBoundsWithNumObj_ = true;
                            return ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftLongFixnumWithNumObjNode_.create(this.root);
                        }
                        if (ArrayGuards.isFloat(arguments0Value_) && !this.root.isInteger(arguments1Value) && !this.root.isUndefinedPlaceholder(arguments1Value) && !this.root.excludeShiftFloatInBoundsWithNumObj_) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftFloatInBoundsWithNumObjNode_.create(this.root);
                        }
                        if (ArrayGuards.isFloat(arguments0Value_) && !this.root.isInteger(arguments1Value) && !this.root.isUndefinedPlaceholder(arguments1Value)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            this.root.excludeShiftFloatInBoundsWithNumObj_ = true;
                            return ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftFloatWithNumObjNode_.create(this.root);
                        }
                        if (ArrayGuards.isObject(arguments0Value_) && !this.root.isInteger(arguments1Value) && !this.root.isUndefinedPlaceholder(arguments1Value)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftObjectWithNumObjNode_.create(this.root);
                        }
                    }
                    // Returning null means no guard matched these values, for example when the
                    // first value is not a RubyArray or the array storage is none of the kinds
                    // tested above.
                    return null;
                }

                /**
                 * Used once the chain holds more than one specialization. From then on calls
                 * dispatch through PolymorphicNode_.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.PolymorphicNode_.create(this.root);
                }
            }

            @GeneratedBy(ArrayNodes.ShiftNode.class)
            private static final class UninitializedNode_ extends ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.BaseNode_ {
                UninitializedNode_(ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen root) {
                    // Integer.MAX_VALUE keeps this node last in the ordering. Specializations
                    // created by createNext go ahead of it, so it only runs when none of them
                    // match.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // This reaches the uninitialized path, which specializes the node for these
                    // values and executes them.
                    return this.uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.BaseNode_ create(ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen root) {
                    return new ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.UninitializedNode_(root);
                }
            }

            @GeneratedBy(ArrayNodes.ShiftNode.class)
            private static final class PolymorphicNode_ extends ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.BaseNode_ {
                PolymorphicNode_(ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen root) {
                    // Index 0 puts this node ahead of every specialization. It only forwards to
                    // the chain behind it.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The ordinary merge runs first, and its result is then folded into the
                    // polymorphic chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // This node has no guards of its own and hands every call to the first
                    // specialization behind it.
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.BaseNode_ create(ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen root) {
                    return new ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "shiftNil(VirtualFrame, RubyArray, UndefinedPlaceholder)", value = ArrayNodes.ShiftNode.class)
            private static final class ShiftNilNode_ extends ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.BaseNode_ {
                ShiftNilNode_(ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen root) {
                    // Indices 1 to 6 follow the order in which createNext tests the no-count
                    // cases: empty first, then integer, long and float, with the in-bounds variant
                    // before its general one.
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Guards are checked again on every call because the chain can hold several
                    // specializations. Values that fail them are passed on to next and are not
                    // handled here.
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof UndefinedPlaceholder) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        UndefinedPlaceholder arguments1Value_ = (UndefinedPlaceholder) arguments1Value;
                        if (ArrayGuards.isNullOrEmpty(arguments0Value_)) {
                            return this.root.shiftNil((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    // Falling through to next lets a later node, or ultimately the uninitialized
                    // node, handle or specialize for these values.
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.BaseNode_ create(ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen root) {
                    return new ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftNilNode_(root);
                }
            }

            @GeneratedBy(methodName = "shiftIntegerFixnumInBounds(VirtualFrame, RubyArray, UndefinedPlaceholder)", value = ArrayNodes.ShiftNode.class)
            private static final class ShiftIntegerFixnumInBoundsNode_ extends ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.BaseNode_ {
                ShiftIntegerFixnumInBoundsNode_(ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen root) {
                    super(root, 2);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // When the general integer variant joins the chain, this in-bounds node is
                    // redundant, because every value it accepts is also accepted there. It is
                    // removed instead of staying as a dead first check.
                    if (newNode.getClass() == ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftIntegerFixnumNode_.class) {
                        removeSame("Contained by shiftIntegerFixnum(VirtualFrame, RubyArray, UndefinedPlaceholder)");
                    }
                    return super.merge(newNode, frameValue, arguments0Value, arguments1Value);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof UndefinedPlaceholder) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        UndefinedPlaceholder arguments1Value_ = (UndefinedPlaceholder) arguments1Value;
                        // Emptiness is not tested again here. createNext only installs this node
                        // after the empty check failed, but later calls on empty integer arrays
                        // still reach shiftIntegerFixnumInBounds, which may throw to fall back.
                        if (ArrayGuards.isIntegerFixnum(arguments0Value_)) {
                            try {
                                return this.root.shiftIntegerFixnumInBounds((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                            } catch (UnexpectedResultException ex) {
                                this.root.excludeShiftIntegerFixnumInBounds_ = true;
                                return this.remove("threw rewrite exception", frameValue, arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.BaseNode_ create(ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen root) {
                    return new ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftIntegerFixnumInBoundsNode_(root);
                }
            }

            @GeneratedBy(methodName = "shiftIntegerFixnum(VirtualFrame, RubyArray, UndefinedPlaceholder)", value = ArrayNodes.ShiftNode.class)
            private static final class ShiftIntegerFixnumNode_ extends ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.BaseNode_ {
                ShiftIntegerFixnumNode_(ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof UndefinedPlaceholder) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        UndefinedPlaceholder arguments1Value_ = (UndefinedPlaceholder) arguments1Value;
                        if (ArrayGuards.isIntegerFixnum(arguments0Value_)) {
                            return this.root.shiftIntegerFixnum((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.BaseNode_ create(ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen root) {
                    return new ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftIntegerFixnumNode_(root);
                }
            }

            @GeneratedBy(methodName = "shiftLongFixnumInBounds(VirtualFrame, RubyArray, UndefinedPlaceholder)", value = ArrayNodes.ShiftNode.class)
            private static final class ShiftLongFixnumInBoundsNode_ extends ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.BaseNode_ {
                ShiftLongFixnumInBoundsNode_(ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen root) {
                    super(root, 4);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The general long variant accepts everything this node accepts, so this node
                    // is removed when that variant is merged in.
                    if (newNode.getClass() == ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftLongFixnumNode_.class) {
                        removeSame("Contained by shiftLongFixnum(VirtualFrame, RubyArray, UndefinedPlaceholder)");
                    }
                    return super.merge(newNode, frameValue, arguments0Value, arguments1Value);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof UndefinedPlaceholder) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        UndefinedPlaceholder arguments1Value_ = (UndefinedPlaceholder) arguments1Value;
                        if (ArrayGuards.isLongFixnum(arguments0Value_)) {
                            try {
                                return this.root.shiftLongFixnumInBounds((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                            } catch (UnexpectedResultException ex) {
                                this.root.excludeShiftLongFixnumInBounds_ = true;
                                return this.remove("threw rewrite exception", frameValue, arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.BaseNode_ create(ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen root) {
                    return new ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftLongFixnumInBoundsNode_(root);
                }
            }

            @GeneratedBy(methodName = "shiftLongFixnum(VirtualFrame, RubyArray, UndefinedPlaceholder)", value = ArrayNodes.ShiftNode.class)
            private static final class ShiftLongFixnumNode_ extends ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.BaseNode_ {
                ShiftLongFixnumNode_(ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof UndefinedPlaceholder) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        UndefinedPlaceholder arguments1Value_ = (UndefinedPlaceholder) arguments1Value;
                        if (ArrayGuards.isLongFixnum(arguments0Value_)) {
                            return this.root.shiftLongFixnum((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.BaseNode_ create(ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen root) {
                    return new ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftLongFixnumNode_(root);
                }
            }

            @GeneratedBy(methodName = "shiftFloatInBounds(VirtualFrame, RubyArray, UndefinedPlaceholder)", value = ArrayNodes.ShiftNode.class)
            private static final class ShiftFloatInBoundsNode_ extends ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.BaseNode_ {
                ShiftFloatInBoundsNode_(ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen root) {
                    super(root, 6);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The general float variant accepts everything this node accepts, so this node
                    // is removed when that variant is merged in.
                    if (newNode.getClass() == ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftFloatNode_.class) {
                        removeSame("Contained by shiftFloat(VirtualFrame, RubyArray, UndefinedPlaceholder)");
                    }
                    return super.merge(newNode, frameValue, arguments0Value, arguments1Value);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof UndefinedPlaceholder) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        UndefinedPlaceholder arguments1Value_ = (UndefinedPlaceholder) arguments1Value;
                        if (ArrayGuards.isFloat(arguments0Value_)) {
                            try {
                                return this.root.shiftFloatInBounds((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                            } catch (UnexpectedResultException ex) {
                                this.root.excludeShiftFloatInBounds_ = true;
                                return this.remove("threw rewrite exception", frameValue, arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.BaseNode_ create(ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen root) {
                    return new ArrayNodesFactory.ShiftNodeFactory.ShiftNodeGen.ShiftFloatInBoundsNode_(root);
                }
            }

            @GeneratedBy(methodName = "shiftFloatInBoundsWithNumObj(VirtualFrame, RubyArray, Object)", value = ArrayNodes.ShiftNode.class)
            private static final class ShiftFloatInBoundsWithNumObjNode_ extends BaseNode_ {

                ShiftFloatInBoundsWithNumObjNode_(ShiftNodeGen root) {
                    super(root, 21);
                }

                /**
                 * Once the general float specialization joins the chain, this narrower one adds
                 * nothing, since every input it accepts is also accepted there.
                 */
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object arguments0Value, Object arguments1Value) {
                    // The more general float specialization contains this one
                    if (newNode.getClass() == ShiftFloatWithNumObjNode_.class) {
                        removeSame("Contained by shiftFloatWithNumObj(VirtualFrame, RubyArray, Object)");
                    }
                    return super.merge(newNode, frame, arguments0Value, arguments1Value);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value) {
                    // Float storage and a count that is neither an int nor absent. Integer counts
                    // and the no-count case fall through to the other shift forms.
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (ArrayGuards.isFloat(arguments0Value_)) {
                            // Rejecting integers keeps this node clear of the int-count shift
                            // forms.
                            if (!root.isInteger(arguments1Value)) {
                                if (!root.isUndefinedPlaceholder(arguments1Value)) {
                                    try {
                                        return root.shiftFloatInBoundsWithNumObj((VirtualFrame) frame, arguments0Value_, arguments1Value);
                                    } catch (UnexpectedResultException ex) {
                                        root.excludeShiftFloatInBoundsWithNumObj_ = true;
                                        // The in-bounds float path can no longer be trusted, so
                                        // this node is dropped from the chain and the same
                                        // arguments are re-dispatched instead of failing the call.
                                        return remove("threw rewrite exception", frame, arguments0Value_, arguments1Value);
                                    }
                                }
                            }
                        }
                    }
                    // Guards failed, so the next node in the chain tries the same arguments.
                    return next.acceptAndExecute(frame, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ShiftNodeGen root) {
                    return new ShiftFloatInBoundsWithNumObjNode_(root);
                }

            }
            @GeneratedBy(methodName = "shiftFloatWithNumObj(VirtualFrame, RubyArray, Object)", value = ArrayNodes.ShiftNode.class)
            private static final class ShiftFloatWithNumObjNode_ extends BaseNode_ {

                ShiftFloatWithNumObjNode_(ShiftNodeGen root) {
                    super(root, 22);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (ArrayGuards.isFloat(arguments0Value_)) {
                            if (!root.isInteger(arguments1Value)) {
                                if (!root.isUndefinedPlaceholder(arguments1Value)) {
                                    return root.shiftFloatWithNumObj((VirtualFrame) frame, arguments0Value_, arguments1Value);
                                }
                            }
                        }
                    }
                    return next.acceptAndExecute(frame, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ShiftNodeGen root) {
                    return new ShiftFloatWithNumObjNode_(root);
                }

            }
            @GeneratedBy(methodName = "shiftObjectWithNumObj(VirtualFrame, RubyArray, Object)", value = ArrayNodes.ShiftNode.class)
            private static final class ShiftObjectWithNumObjNode_ extends BaseNode_ {

                ShiftObjectWithNumObjNode_(ShiftNodeGen root) {
                    super(root, 23);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value) {
                    // Same guards as the float form but for object storage. It has no
                    // rewrite-exception fallback.
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (ArrayGuards.isObject(arguments0Value_)) {
                            if (!root.isInteger(arguments1Value)) {
                                if (!root.isUndefinedPlaceholder(arguments1Value)) {
                                    return root.shiftObjectWithNumObj((VirtualFrame) frame, arguments0Value_, arguments1Value);
                                }
                            }
                        }
                    }
                    return next.acceptAndExecute(frame, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ShiftNodeGen root) {
                    return new ShiftObjectWithNumObjNode_(root);
                }

            }

        }
    }

    @GeneratedBy(ArrayNodes.SizeNode.class)
    public static final class SizeNodeFactory extends NodeFactoryBase<ArrayNodes.SizeNode> {

        private static SizeNodeFactory sizeNodeFactoryInstance;

        private SizeNodeFactory() {
            // Declares one RubyNode child and a single creation signature of context, source
            // section and node array.
            super(ArrayNodes.SizeNode.class, new Class[] {RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ArrayNodes.SizeNode createNode(Object... arguments) {
            // Exactly three arguments are needed: context, source section and child nodes. Each
            // may be null, but a non-null value of the wrong type is rejected.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create(((RubyContext) arguments[0]), ((SourceSection) arguments[1]), ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Built on the first call and the same instance is returned afterwards.
         */
        public static NodeFactory<ArrayNodes.SizeNode> getInstance() {
            if (sizeNodeFactoryInstance == null) {
                sizeNodeFactoryInstance = new SizeNodeFactory();
            }
            return sizeNodeFactoryInstance;
        }

        public static ArrayNodes.SizeNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new SizeNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ArrayNodes.SizeNode.class)
        public static final class SizeNodeGen extends ArrayNodes.SizeNode {

            @Node.Child private RubyNode arguments0_;

            private SizeNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or empty argument array leaves this child null. The node can only execute
                // when at least one argument node was supplied.
                arguments0_ = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
            }

            @Override
            public Object execute(VirtualFrame frame) {
                RubyArray arguments0Value_;
                try {
                    // Size is only defined for arrays. A child that yields anything else is
                    // reported with its actual value instead of being coerced.
                    arguments0Value_ = arguments0_.executeArray(frame);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return size(arguments0Value_);
            }

            @Override
            public NodeCost getCost() {
                // There is one fixed code path and no specialization chain, so the cost never
                // changes.
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Wraps the failing value with its child so the error names the offending operand.
             */
            protected UnsupportedSpecializationException unsupported(Object arguments0Value) {
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }

        }
    }

    @GeneratedBy(ArrayNodes.SortNode.class)
    public static final class SortNodeFactory extends NodeFactoryBase<ArrayNodes.SortNode> {

        private static SortNodeFactory sortNodeFactoryInstance;

        private SortNodeFactory() {
            // Declares two RubyNode children, the array and the sort argument, under the same
            // creation signature as size.
            super(ArrayNodes.SortNode.class, new Class[] {RubyNode.class, RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @GeneratedBy(ArrayNodes.SortNode.class)
        public static final class SortNodeGen extends ArrayNodes.SortNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private BaseNode_ specialization_;

            private SortNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Missing entries leave the child null, and executeGeneric reads both children
                // unconditionally.
                arguments0_ = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
                arguments1_ = ((arguments != null && 1 < arguments.length) ? arguments[1] : null);
                // Starts uninitialized, so the first execution chooses a real specialization from
                // the argument values.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frame) {
                return specialization_.executeGeneric(frame);
            }

            @Override
            public NodeCost getCost() {
                // Reflects the current head of the chain, so the cost changes as specializations
                // are added.
                return specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Without updateRoot the copy's specialization nodes would keep pointing at the
                // original node's children and fields.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.SortNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final SortNodeGen root;

                BaseNode_(SortNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Gives the two argument children in the same order as the values, so a mismatch
                 * can be reported against the right child.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                @Override
                public Object executeGeneric(Frame frame) {
                    // Both children run, first then second, before any guard is checked, so their
                    // side effects happen even when no specialization matches.
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frame);
                    Object arguments1Value_ = root.arguments1_.execute((VirtualFrame) frame);
                    return acceptAndExecute(frame, arguments0Value_, arguments1Value_);
                }

                /**
                 * Picks the specialization for the first arguments seen, in priority order: null
                 * storage first, then short sorts for small int, long or object arrays with no
                 * block, then any array with a proc, then any large array with non-null storage.
                 * Null means none of these guards matched, as for a small array with other storage
                 * and no block.
                 */
                protected final SpecializationNode createNext(Frame frame, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (ArrayGuards.isNull(arguments0Value_)) {
                            // The tree is about to change shape, so compiled code built on the old
                            // shape is invalidated and execution falls back to the interpreter.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return SortNullNode_.create(root);
                        } else {
                            // A placeholder second argument means no block was given. Only then
                            // are the very short sorts considered.
                            if (arguments1Value instanceof UndefinedPlaceholder) {
                                if (ArrayGuards.isIntegerFixnum(arguments0Value_) && ArrayNodes.SortNode.isSmall(arguments0Value_)) {
                                    CompilerDirectives.transferToInterpreterAndInvalidate();
                                    return SortVeryShortIntegerFixnumNode_.create(root);
                                } else if (ArrayGuards.isLongFixnum(arguments0Value_) && ArrayNodes.SortNode.isSmall(arguments0Value_)) {
                                    CompilerDirectives.transferToInterpreterAndInvalidate();
                                    return SortVeryShortLongFixnumNode_.create(root);
                                } else if (ArrayGuards.isObject(arguments0Value_) && ArrayNodes.SortNode.isSmall(arguments0Value_)) {
                                    CompilerDirectives.transferToInterpreterAndInvalidate();
                                    return SortVeryShortObjectNode_.create(root);
                                }
                            }
                            // A proc takes this path whatever the storage kind or size, because
                            // the matching node checks nothing but the two types.
                            if (arguments1Value instanceof RubyProc) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return SortUsingRubinius0Node_.create(root);
                            }
                            if (!ArrayGuards.isNull(arguments0Value_)) {
                                if (!ArrayNodes.SortNode.isSmall(arguments0Value_)) {
                                    CompilerDirectives.transferToInterpreterAndInvalidate();
                                    return SortUsingRubinius1Node_.create(root);
                                }
                            }
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

            }
            @GeneratedBy(ArrayNodes.SortNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SortNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value) {
                    // Every call that reaches this node triggers specialization for these argument
                    // values.
                    return uninitialized(frame, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SortNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }
            @GeneratedBy(ArrayNodes.SortNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SortNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object arguments0Value, Object arguments1Value) {
                    // Adds the new node to the chain and keeps this node at its head, so several
                    // specializations can be active at once.
                    return polymorphicMerge(newNode, super.merge(newNode, frame, arguments0Value, arguments1Value));
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value) {
                    // Holds no guard of its own and always defers to the chain behind it.
                    return next.acceptAndExecute(frame, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SortNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }
            @GeneratedBy(methodName = "sortNull(RubyArray, Object)", value = ArrayNodes.SortNode.class)
            private static final class SortNullNode_ extends BaseNode_ {

                SortNullNode_(SortNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        // Null storage is handled before any other sort guard, whatever the second
                        // argument is.
                        if (ArrayGuards.isNull(arguments0Value_)) {
                            return root.sortNull(arguments0Value_, arguments1Value);
                        }
                    }
                    return next.acceptAndExecute(frame, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SortNodeGen root) {
                    return new SortNullNode_(root);
                }

            }
            @GeneratedBy(methodName = "sortVeryShortIntegerFixnum(VirtualFrame, RubyArray, UndefinedPlaceholder)", value = ArrayNodes.SortNode.class)
            private static final class SortVeryShortIntegerFixnumNode_ extends BaseNode_ {

                SortVeryShortIntegerFixnumNode_(SortNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value) {
                    // Both guards must hold: no block and int storage, and the array must also
                    // pass isSmall.
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof UndefinedPlaceholder) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        UndefinedPlaceholder arguments1Value_ = (UndefinedPlaceholder) arguments1Value;
                        if (ArrayGuards.isIntegerFixnum(arguments0Value_)) {
                            if (ArrayNodes.SortNode.isSmall(arguments0Value_)) {
                                return root.sortVeryShortIntegerFixnum((VirtualFrame) frame, arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return next.acceptAndExecute(frame, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SortNodeGen root) {
                    return new SortVeryShortIntegerFixnumNode_(root);
                }

            }
            @GeneratedBy(methodName = "sortVeryShortLongFixnum(VirtualFrame, RubyArray, UndefinedPlaceholder)", value = ArrayNodes.SortNode.class)
            private static final class SortVeryShortLongFixnumNode_ extends BaseNode_ {

                SortVeryShortLongFixnumNode_(SortNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value) {
                    // Both guards must hold: no block and long storage, and the array must also
                    // pass isSmall.
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof UndefinedPlaceholder) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        UndefinedPlaceholder arguments1Value_ = (UndefinedPlaceholder) arguments1Value;
                        if (ArrayGuards.isLongFixnum(arguments0Value_)) {
                            if (ArrayNodes.SortNode.isSmall(arguments0Value_)) {
                                return root.sortVeryShortLongFixnum((VirtualFrame) frame, arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return next.acceptAndExecute(frame, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SortNodeGen root) {
                    return new SortVeryShortLongFixnumNode_(root);
                }

            }
            @GeneratedBy(methodName = "sortVeryShortObject(VirtualFrame, RubyArray, UndefinedPlaceholder)", value = ArrayNodes.SortNode.class)
            private static final class SortVeryShortObjectNode_ extends BaseNode_ {

                SortVeryShortObjectNode_(SortNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value) {
                    // Both guards must hold: no block and object storage, and the array must also
                    // pass isSmall.
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof UndefinedPlaceholder) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        UndefinedPlaceholder arguments1Value_ = (UndefinedPlaceholder) arguments1Value;
                        if (ArrayGuards.isObject(arguments0Value_)) {
                            if (ArrayNodes.SortNode.isSmall(arguments0Value_)) {
                                return root.sortVeryShortObject((VirtualFrame) frame, arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return next.acceptAndExecute(frame, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SortNodeGen root) {
                    return new SortVeryShortObjectNode_(root);
                }

            }
            @GeneratedBy(methodName = "sortUsingRubinius(VirtualFrame, RubyArray, RubyProc)", value = ArrayNodes.SortNode.class)
            private static final class SortUsingRubinius0Node_ extends BaseNode_ {

                SortUsingRubinius0Node_(SortNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof RubyProc) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyProc arguments1Value_ = (RubyProc) arguments1Value;
                        // No storage or size guard is applied, so any array paired with a proc is
                        // accepted.
                        return root.sortUsingRubinius((VirtualFrame) frame, arguments0Value_, arguments1Value_);
                    }
                    return next.acceptAndExecute(frame, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SortNodeGen root) {
                    return new SortUsingRubinius0Node_(root);
                }

            }
            /**
             * Matches any large array with non-null storage whatever the second argument is,
             * including the no-block placeholder, which is why the second argument stays an Object
             * here.
             */
            @GeneratedBy(methodName = "sortUsingRubinius(VirtualFrame, RubyArray, Object)", value = ArrayNodes.SortNode.class)
            private static final class SortUsingRubinius1Node_ extends BaseNode_ {

                SortUsingRubinius1Node_(SortNodeGen root) {
                    super(root, 6);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (!ArrayGuards.isNull(arguments0Value_)) {
                            if (!ArrayNodes.SortNode.isSmall(arguments0Value_)) {
                                // The isSmall check fails here, so small arrays are always left to
                                // the short sorts or the proc path.
                                return root.sortUsingRubinius((VirtualFrame) frame, arguments0Value_, arguments1Value);
                            }
                        }
                    }
                    return next.acceptAndExecute(frame, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SortNodeGen root) {
                    return new SortUsingRubinius1Node_(root);
                }

            }
        }

        @Override
        public ArrayNodes.SortNode createNode(Object... arguments) {
            // Exactly three arguments are needed: context, source section and child nodes. Each
            // may be null, but a non-null value of the wrong type is rejected.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create(((RubyContext) arguments[0]), ((SourceSection) arguments[1]), ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Built on the first call and the same instance is returned afterwards.
         */
        public static NodeFactory<ArrayNodes.SortNode> getInstance() {
            if (sortNodeFactoryInstance == null) {
                sortNodeFactoryInstance = new SortNodeFactory();
            }
            return sortNodeFactoryInstance;
        }

        public static ArrayNodes.SortNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new SortNodeGen(context, sourceSection, arguments);
        }

    }

    @GeneratedBy(ArrayNodes.UniqNode.class)
    public static final class UniqNodeFactory extends NodeFactoryBase<ArrayNodes.UniqNode> {
        private static UniqNodeFactory uniqNodeFactoryInstance;
        
        private UniqNodeFactory() {
            // Declares one child of type RubyNode and a single constructor signature: context,
            // source section, children.
            super(ArrayNodes.UniqNode.class, new Class<?>[]{RubyNode.class}, new Class<?>[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }
        
        @Override
        public ArrayNodes.UniqNode createNode(Object... arguments) {
            // Accepts exactly three arguments in the order context, source section, children. Each
            // may be null but must otherwise have the declared type; anything else is rejected.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }
        
        public static NodeFactory<ArrayNodes.UniqNode> getInstance() {
            // Created on first call and reused afterwards.
            if (uniqNodeFactoryInstance == null) {
                uniqNodeFactoryInstance = new ArrayNodesFactory.UniqNodeFactory();
            }
            return uniqNodeFactoryInstance;
        }
        
        public static ArrayNodes.UniqNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new UniqNodeFactory.UniqNodeGen(context, sourceSection, arguments);
        }
        
        @GeneratedBy(ArrayNodes.UniqNode.class)
        public static final class UniqNodeGen extends ArrayNodes.UniqNode {
        
            @Node.Child private RubyNode arguments0_;
        
            private UniqNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or empty children array leaves this child null instead of failing here.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }
        
            @Override
            public Object execute(VirtualFrame frameValue) {
                RubyArray arguments0Value_;
                try {
                    // executeArray throws when the child's value is not a RubyArray. The exception
                    // holds the actual value, which is reported rather than converted.
                    arguments0Value_ = arguments0_.executeArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return uniq(arguments0Value_);
            }
            
            @Override
            public NodeCost getCost() {
                // There is a single specialization and no rewriting, so the cost is fixed.
                return NodeCost.MONOMORPHIC;
            }
            
            /**
             * Carries this node, its child and the offending value for the error report.
             */
            protected UnsupportedSpecializationException unsupported(Object arguments0Value) {
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {
                        arguments0Value});
            }
        }
        
    }

    @GeneratedBy(ArrayNodes.UnshiftNode.class)
    public static final class UnshiftNodeFactory extends NodeFactoryBase<ArrayNodes.UnshiftNode> {
        private static UnshiftNodeFactory unshiftNodeFactoryInstance;
        
        private UnshiftNodeFactory() {
            // Two RubyNode children: the array and the values to put in front of it.
            super(ArrayNodes.UnshiftNode.class, new Class<?>[]{RubyNode.class, RubyNode.class}, new Class<?>[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }
        
        @Override
        public ArrayNodes.UnshiftNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }
        
        public static NodeFactory<ArrayNodes.UnshiftNode> getInstance() {
            if (unshiftNodeFactoryInstance == null) {
                unshiftNodeFactoryInstance = new ArrayNodesFactory.UnshiftNodeFactory();
            }
            return unshiftNodeFactoryInstance;
        }
        
        public static ArrayNodes.UnshiftNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new UnshiftNodeFactory.UnshiftNodeGen(context, sourceSection, arguments);
        }
        
        @GeneratedBy(ArrayNodes.UnshiftNode.class)
        public static final class UnshiftNodeGen extends ArrayNodes.UnshiftNode {
        
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
        
            private UnshiftNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Fewer than two children leave the missing ones null; execute then fails on the
                // null child, not in the constructor.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }
        
            @Override
            public Object execute(VirtualFrame frameValue) {
                RubyArray arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child still runs when the first fails, so the exception reports
                    // both values in child order, and the second child's side effects happen just
                    // as on the success path.
                    Object arguments1Value = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                Object[] arguments1Value_;
                try {
                    arguments1Value_ = arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The first value is already known here, so only the second child's unexpected
                    // result goes into the report.
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                return unshift(arguments0Value_, arguments1Value_);
            }
            
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
            
            /**
             * Reports both children and their values in child order, even when only one value had
             * the wrong type.
             */
            protected UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_}, new Object[] {
                        arguments0Value, arguments1Value});
            }
        }
        
    }

    @GeneratedBy(ArrayNodes.ZipNode.class)
    public static final class ZipNodeFactory extends NodeFactoryBase<ArrayNodes.ZipNode> {
        private static ZipNodeFactory zipNodeFactoryInstance;
        
        private ZipNodeFactory() {
            // Two RubyNode children: the receiver array and the other arguments as Object[].
            super(ArrayNodes.ZipNode.class, new Class<?>[]{RubyNode.class, RubyNode.class}, new Class<?>[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }
        
        @Override
        public ArrayNodes.ZipNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }
        
        public static NodeFactory<ArrayNodes.ZipNode> getInstance() {
            if (zipNodeFactoryInstance == null) {
                zipNodeFactoryInstance = new ArrayNodesFactory.ZipNodeFactory();
            }
            return zipNodeFactoryInstance;
        }
        
        public static ArrayNodes.ZipNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ZipNodeFactory.ZipNodeGen(context, sourceSection, arguments);
        }
        
        @GeneratedBy(ArrayNodes.ZipNode.class)
        public static final class ZipNodeGen extends ArrayNodes.ZipNode implements SpecializedNode {
        
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private BaseNode_ specialization_;
        
            private ZipNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Starts uninitialized; the first execute picks a specialization from the values
                // actually seen.
                this.specialization_ = ZipNodeFactory.ZipNodeGen.UninitializedNode_.create(this);
            }
        
            @Override
            public Object execute(VirtualFrame frameValue) {
                // Dispatches through the current head of the specialization chain, which changes
                // as specializations are added.
                return specialization_.executeGeneric(frameValue);
            }
            
            @Override
            public NodeCost getCost() {
                // Cost follows the current chain head, so it changes as the node specializes.
                return specialization_.getNodeCost();
            }
            
            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }
            
            @Override
            public Node deepCopy() {
                // The copy's specialization chain must refer to the copied root. Otherwise the
                // copied node would read the children of the node it was copied from.
                return SpecializationNode.updateRoot(super.deepCopy());
            }
            
            @GeneratedBy(ArrayNodes.ZipNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {
            
                protected final ZipNodeGen root;
                
                /**
                 * The index orders this node among the other nodes in the chain.
                 */
                BaseNode_(ZipNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }
                
                /**
                 * Children in argument order, used when a failure has to name the nodes that
                 * produced the values.
                 */
                protected final Node[] getSuppliedChildren() {
                    // Same order as the values passed to acceptAndExecute, so reported nodes line
                    // up with reported values.
                    return new Node[]{root.arguments0_, root.arguments1_};
                }
                
                @Override
                public Object executeGeneric(Frame frameValue) {
                    // Both children run exactly once, left to right, before dispatch. Every node
                    // in the chain then sees the same values, and walking the chain never
                    // re-executes a child.
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = root.arguments1_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }
                
                /**
                 * Guards are tried in this order and the first match picks the specialization, so
                 * the order must match the indices 1 to 5. The negated-guard branches are only
                 * reached after both positive branches failed. Returning null means no branch
                 * matched, which is always the case unless the first value is a RubyArray and the
                 * second an Object[].
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof RubyArray) && (arguments1Value instanceof Object[])) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        // Index 1 is the fast case: object storage zipped with one integer-fixnum
                        // array.
                        if (ArrayGuards.isObject(arguments0Value_) && ArrayGuards.isOtherSingleIntegerFixnumArray(arguments0Value_, arguments1Value_)) {
                            // Leave compiled code and invalidate it before the specialization
                            // chain is rewritten, so no compiled code keeps running against the
                            // old chain.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            BaseNode_ newNode = ZipNodeFactory.ZipNodeGen.ZipObjectIntegerFixnumNode_.create(root);
                            return newNode;
                        }
                        // Index 2: object storage zipped with one object array.
                        if (ArrayGuards.isObject(arguments0Value_) && ArrayGuards.isOtherSingleObjectArray(arguments0Value_, arguments1Value_)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            BaseNode_ newNode = ZipNodeFactory.ZipNodeGen.ZipObjectObjectNode_.create(root);
                            return newNode;
                        }
                        // Index 3: the other argument is not a single object array.
                        if (!(ArrayGuards.isOtherSingleObjectArray(arguments0Value_, arguments1Value_))) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            BaseNode_ newNode = ZipNodeFactory.ZipNodeGen.ZipObjectObjectNotSingleObjectNode_.create(root);
                            return newNode;
                        }
                        // Index 4: the other argument is not a single integer-fixnum array.
                        if (!(ArrayGuards.isOtherSingleIntegerFixnumArray(arguments0Value_, arguments1Value_))) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            BaseNode_ newNode = ZipNodeFactory.ZipNodeGen.ZipObjectObjectNotSingleIntegerNode_.create(root);
                            return newNode;
                        }
                        // Index 5: the first array fails isObject.
                        if (!(ArrayGuards.isObject(arguments0Value_))) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            BaseNode_ newNode = ZipNodeFactory.ZipNodeGen.ZipObjectObjectNotObjectNode_.create(root);
                            return newNode;
                        }
                    }
                    return null;
                }
                
                protected final SpecializationNode createPolymorphic() {
                    // Used once more than one specialization is active; the concrete nodes then
                    // hang off this one.
                    BaseNode_ polymorphic = ZipNodeFactory.ZipNodeGen.PolymorphicNode_.create(root);
                    return polymorphic;
                }
            }
        
            @GeneratedBy(ArrayNodes.ZipNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {
            
                UninitializedNode_(ZipNodeGen root) {
                    // Integer.MAX_VALUE places this node after every specialization index (1 to
                    // 5), so it is reached only when none of them accepted the values.
                    super(root, Integer.MAX_VALUE);
                }
            
                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // First execution, or no specialization accepted the values: pick or create
                    // one from these values and run it.
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }
            
                static BaseNode_ create(ZipNodeGen root) {
                    return new ZipNodeFactory.ZipNodeGen.UninitializedNode_(root);
                }
            }
        
            @GeneratedBy(ArrayNodes.ZipNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {
            
                PolymorphicNode_(ZipNodeGen root) {
                    // Index 0 places this node ahead of all specializations; it only forwards to
                    // the next node in the chain.
                    super(root, 0);
                }
                
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Merges the newly created specialization into the polymorphic chain instead
                    // of replacing the chain's head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }
            
                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Never executes anything itself; all work happens further down the chain.
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }
            
                static BaseNode_ create(ZipNodeGen root) {
                    return new ZipNodeFactory.ZipNodeGen.PolymorphicNode_(root);
                }
            }
        
            @GeneratedBy(methodName = "zipObjectIntegerFixnum(RubyArray, Object[])", value = ArrayNodes.ZipNode.class)
            private static final class ZipObjectIntegerFixnumNode_ extends BaseNode_ {
            
                ZipObjectIntegerFixnumNode_(ZipNodeGen root) {
                    super(root, 1);
                }
            
                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Guards are checked again on every call, because values can change between
                    // executions; on a mismatch the call falls through to the next node.
                    if ((arguments0Value instanceof RubyArray) && (arguments1Value instanceof Object[])) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        if (ArrayGuards.isObject(arguments0Value_) && ArrayGuards.isOtherSingleIntegerFixnumArray(arguments0Value_, arguments1Value_)) {
                            // Reached only with object storage and one integer-fixnum array as the
                            // other argument.
                            return root.zipObjectIntegerFixnum(arguments0Value_, arguments1Value_);
                        }
                    }
                    // No match: let the next node in the chain try, and finally the uninitialized
                    // node, which may add a specialization.
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }
            
                static BaseNode_ create(ZipNodeGen root) {
                    return new ZipNodeFactory.ZipNodeGen.ZipObjectIntegerFixnumNode_(root);
                }
            }
        
            @GeneratedBy(methodName = "zipObjectObject(RubyArray, Object[])", value = ArrayNodes.ZipNode.class)
            private static final class ZipObjectObjectNode_ extends BaseNode_ {
            
                ZipObjectObjectNode_(ZipNodeGen root) {
                    super(root, 2);
                }
            
                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof RubyArray) && (arguments1Value instanceof Object[])) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        if (ArrayGuards.isObject(arguments0Value_) && ArrayGuards.isOtherSingleObjectArray(arguments0Value_, arguments1Value_)) {
                            // Reached only with object storage and one object array as the other
                            // argument.
                            return root.zipObjectObject(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }
            
                static BaseNode_ create(ZipNodeGen root) {
                    return new ZipNodeFactory.ZipNodeGen.ZipObjectObjectNode_(root);
                }
            }
        
            @GeneratedBy(methodName = "zipObjectObjectNotSingleObject(VirtualFrame, RubyArray, Object[])", value = ArrayNodes.ZipNode.class)
            private static final class ZipObjectObjectNotSingleObjectNode_ extends BaseNode_ {
            
                ZipObjectObjectNotSingleObjectNode_(ZipNodeGen root) {
                    super(root, 3);
                }
            
                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof RubyArray) && (arguments1Value instanceof Object[])) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        // Only the negated guard is checked here. Unlike index 2, the first array
                        // does not have to pass isObject.
                        if (!(ArrayGuards.isOtherSingleObjectArray(arguments0Value_, arguments1Value_))) {
                            // This specialization and indices 4 and 5 need the frame, so the
                            // generic frame is cast here.
                            return root.zipObjectObjectNotSingleObject((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }
            
                static BaseNode_ create(ZipNodeGen root) {
                    return new ZipNodeFactory.ZipNodeGen.ZipObjectObjectNotSingleObjectNode_(root);
                }
            }
        
            @GeneratedBy(methodName = "zipObjectObjectNotSingleInteger(VirtualFrame, RubyArray, Object[])", value = ArrayNodes.ZipNode.class)
            private static final class ZipObjectObjectNotSingleIntegerNode_ extends BaseNode_ {
            
                ZipObjectObjectNotSingleIntegerNode_(ZipNodeGen root) {
                    super(root, 4);
                }
            
                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof RubyArray) && (arguments1Value instanceof Object[])) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        // Matches whenever the other argument is not a single integer-fixnum
                        // array, whatever the first array's storage.
                        if (!(ArrayGuards.isOtherSingleIntegerFixnumArray(arguments0Value_, arguments1Value_))) {
                            return root.zipObjectObjectNotSingleInteger((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }
            
                static BaseNode_ create(ZipNodeGen root) {
                    return new ZipNodeFactory.ZipNodeGen.ZipObjectObjectNotSingleIntegerNode_(root);
                }
            }
        
            @GeneratedBy(methodName = "zipObjectObjectNotObject(VirtualFrame, RubyArray, Object[])", value = ArrayNodes.ZipNode.class)
            private static final class ZipObjectObjectNotObjectNode_ extends BaseNode_ {
            
                ZipObjectObjectNotObjectNode_(ZipNodeGen root) {
                    super(root, 5);
                }
            
                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof RubyArray) && (arguments1Value instanceof Object[])) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        // Catches a first array that fails isObject, whatever the shape of the
                        // other argument.
                        if (!(ArrayGuards.isObject(arguments0Value_))) {
                            return root.zipObjectObjectNotObject((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }
            
                static BaseNode_ create(ZipNodeGen root) {
                    return new ZipNodeFactory.ZipNodeGen.ZipObjectObjectNotObjectNode_(root);
                }
            }
        
        }
        
    }

}
