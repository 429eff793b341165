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
}
