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
        }
    }
}
