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

@GeneratedBy(ArrayNodes.class)
public final class ArrayNodesFactory {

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
}
