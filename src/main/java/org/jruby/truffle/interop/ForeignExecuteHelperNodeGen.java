/*
 * Runs a foreign execute request against a Ruby proc or a Ruby method object, choosing the call
 * path from the receiver it actually sees. The outer node owns the receiver and arguments child
 * nodes and a chain of specialization nodes headed by specialization_. Every execute entry point
 * forwards into that chain. Each chain node re-checks its guard and hands values it rejects to
 * getNext(), so unmatched values reach the uninitialized node, which asks createNext for a proc or
 * method node. Chain nodes reach the children, callProc and callMethod only through their shared
 * root field.
 */
package org.jruby.truffle.interop;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObject;

import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.methods.CallBoundMethodNode;
import org.jruby.truffle.language.yield.CallBlockNode;

@GeneratedBy(ForeignExecuteHelperNode.class)
final class ForeignExecuteHelperNodeGen extends ForeignExecuteHelperNode implements SpecializedNode {

    /**
     * Evaluated first by execute0; its value becomes receiverValue for the chain.
     */
    @Child private RubyNode receiver_;
    @Child private RubyNode arguments_;
    /**
     * Current head of the specialization chain; it is replaced as the node specializes, so it is
     * always read here rather than cached.
     */
    @Child private BaseNode_ specialization_;

    private ForeignExecuteHelperNodeGen(RubyNode receiver, RubyNode arguments) {
        this.receiver_ = receiver;
        this.arguments_ = arguments;
        // Starts with only the uninitialized node, so the first execution decides which call path
        // to install.
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Cost comes from the chain head, so it changes as specialization proceeds.
        return specialization_.getNodeCost();
    }

    @Override
    public Object executeCall(VirtualFrame frameValue, Object receiverValue, Object[] argumentsValue) {
        // The caller has already evaluated the receiver and arguments, so the child nodes are not
        // executed on this path.
        return specialization_.execute1(frameValue, receiverValue, argumentsValue);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        // Runs both child nodes and then dispatches on their values.
        return specialization_.execute0(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        specialization_.executeVoid(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // A plain copy leaves the chain nodes pointing at the old root; updateRoot re-points them
        // through setRoot.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ForeignExecuteHelperNode create(RubyNode receiver, RubyNode arguments) {
        return new ForeignExecuteHelperNodeGen(receiver, arguments);
    }

    @GeneratedBy(ForeignExecuteHelperNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Marked compilation-final so compiled code can treat the root as a constant; only setRoot
         * changes it after construction.
         */
        @CompilerDirectives.CompilationFinal protected ForeignExecuteHelperNodeGen root;

        BaseNode_(ForeignExecuteHelperNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        @Override
        protected final void setRoot(Node newRoot) {
            this.root = (ForeignExecuteHelperNodeGen) newRoot;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            // Order is receiver then arguments, matching the parameter order of execute_.
            return new Node[] { root.receiver_, root.arguments_ };
        }

        @Override
        public final Object acceptAndExecute(Frame frame, Object receiverArgument, Object argumentsArgument) {
            return execute_((VirtualFrame) frame, receiverArgument, argumentsArgument);
        }

        public abstract Object execute_(VirtualFrame frameValue, Object receiverValue, Object argumentsValue);

        /**
         * Widens the array to Object and takes the generic path; the proc and method nodes
         * override this to skip the array type check.
         */
        public Object execute1(VirtualFrame frameValue, Object receiverValue, Object[] argumentsValue) {
            return execute_(frameValue, receiverValue, argumentsValue);
        }

        public Object execute0(VirtualFrame frameValue) {
            // The receiver is evaluated before the arguments, so any side effects of the children
            // happen in that order.
            Object receiverValue_ = root.receiver_.execute(frameValue);
            Object argumentsValue_ = root.arguments_.execute(frameValue);
            return execute_(frameValue, receiverValue_, argumentsValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            // Runs the full evaluation and discards the result.
            execute0(frameValue);
        }

        /**
         * Example: a Ruby proc receiver with Object[] {1, 2} yields a CallProcNode_ with a fresh
         * CallBlockNode. A Ruby method object yields a CallMethodNode_. The proc test is made
         * first.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object receiverValue, Object argumentsValue) {
            if (receiverValue instanceof DynamicObject && argumentsValue instanceof Object[]) {
                DynamicObject receiverValue_ = (DynamicObject) receiverValue;
                if (RubyGuards.isRubyProc(receiverValue_)) {
                    // Each installed specialization gets its own call node, so the proc and method
                    // paths keep separate call-site state.
                    CallBlockNode callBlockNode1 = root.createCallBlockNode();
                return CallProcNode_.create(root, callBlockNode1);
                 } else if (RubyGuards.isRubyMethod(receiverValue_)) {
                    CallBoundMethodNode callBoundMethodNode2 = root.createCallBoundMethodNode();
                return CallMethodNode_.create(root, callBoundMethodNode2);
                 }
            }
            // Null means no specialization accepts these values, for example a DynamicObject that
            // is neither a proc nor a method, or arguments that are not an Object[].
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

    }

    @GeneratedBy(ForeignExecuteHelperNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(ForeignExecuteHelperNodeGen root) {
            // The largest index places this node last in the chain, where it catches every value
            // the other nodes reject.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object receiverValue, Object argumentsValue) {
            // Hands the values to the base uninitialized handling, which uses createNext to extend
            // the chain and then executes.
            return uninitialized(frameValue, receiverValue, argumentsValue);
        }

        static BaseNode_ create(ForeignExecuteHelperNodeGen root) {
            return new UninitializedNode_(root);
        }

    }

    @GeneratedBy(ForeignExecuteHelperNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(ForeignExecuteHelperNodeGen root) {
            // Index 0 places this node ahead of both call specializations once the chain holds
            // more than one.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode node, Frame frame, Object receiverArgument, Object argumentsArgument) {
            // Merges the new node as usual, then lets polymorphicMerge fit the result into the
            // polymorphic chain.
            return polymorphicMerge(node, super.merge(node, frame, receiverArgument, argumentsArgument));
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object receiverValue, Object argumentsValue) {
            // Does no work itself; the specialization nodes behind it perform the call.
            return getNext().execute_(frameValue, receiverValue, argumentsValue);
        }

        static BaseNode_ create(ForeignExecuteHelperNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }

    @GeneratedBy(methodName = "callProc(VirtualFrame, DynamicObject, Object[], CallBlockNode)", value = ForeignExecuteHelperNode.class)
    private static final class CallProcNode_ extends BaseNode_ {

        @Child private CallBlockNode callBlockNode;

        CallProcNode_(ForeignExecuteHelperNodeGen root, CallBlockNode callBlockNode) {
            // Index 1 ranks the proc path ahead of the method path, which uses index 2.
            super(root, 1);
            this.callBlockNode = callBlockNode;
        }

        @Override
        public Object execute1(VirtualFrame frameValue, Object receiverValue, Object[] argumentsValue) {
            // No array check is needed here because the arguments are already typed as Object[].
            if (receiverValue instanceof DynamicObject) {
                DynamicObject receiverValue_ = (DynamicObject) receiverValue;
                if (RubyGuards.isRubyProc(receiverValue_)) {
                    return root.callProc(frameValue, receiverValue_, argumentsValue, callBlockNode);
                }
            }
            // A receiver that is not a proc falls through to the next node, which may be the
            // method node or the uninitialized node.
            return getNext().execute1(frameValue, receiverValue, argumentsValue);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object receiverValue, Object argumentsValue) {
            // Both guards from createNext are re-checked, since later values may differ from the
            // ones that created this node.
            if (receiverValue instanceof DynamicObject && argumentsValue instanceof Object[]) {
                DynamicObject receiverValue_ = (DynamicObject) receiverValue;
                Object[] argumentsValue_ = (Object[]) argumentsValue;
                if (RubyGuards.isRubyProc(receiverValue_)) {
                    return root.callProc(frameValue, receiverValue_, argumentsValue_, callBlockNode);
                }
            }
            return getNext().execute_(frameValue, receiverValue, argumentsValue);
        }

        static BaseNode_ create(ForeignExecuteHelperNodeGen root, CallBlockNode callBlockNode) {
            return new CallProcNode_(root, callBlockNode);
        }

    }

    @GeneratedBy(methodName = "callMethod(VirtualFrame, DynamicObject, Object[], CallBoundMethodNode)", value = ForeignExecuteHelperNode.class)
    private static final class CallMethodNode_ extends BaseNode_ {

        @Child private CallBoundMethodNode callBoundMethodNode;

        CallMethodNode_(ForeignExecuteHelperNodeGen root, CallBoundMethodNode callBoundMethodNode) {
            // Index 2 places this node after the proc node in the chain.
            super(root, 2);
            this.callBoundMethodNode = callBoundMethodNode;
        }

        @Override
        public Object execute1(VirtualFrame frameValue, Object receiverValue, Object[] argumentsValue) {
            // Same fast path as the proc node, but guarded on a Ruby method object.
            if (receiverValue instanceof DynamicObject) {
                DynamicObject receiverValue_ = (DynamicObject) receiverValue;
                if (RubyGuards.isRubyMethod(receiverValue_)) {
                    return root.callMethod(frameValue, receiverValue_, argumentsValue, callBoundMethodNode);
                }
            }
            return getNext().execute1(frameValue, receiverValue, argumentsValue);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object receiverValue, Object argumentsValue) {
            if (receiverValue instanceof DynamicObject && argumentsValue instanceof Object[]) {
                DynamicObject receiverValue_ = (DynamicObject) receiverValue;
                Object[] argumentsValue_ = (Object[]) argumentsValue;
                if (RubyGuards.isRubyMethod(receiverValue_)) {
                    return root.callMethod(frameValue, receiverValue_, argumentsValue_, callBoundMethodNode);
                }
            }
            // Values that fail the method guard continue down the chain and can trigger a further
            // specialization.
            return getNext().execute_(frameValue, receiverValue, argumentsValue);
        }

        static BaseNode_ create(ForeignExecuteHelperNodeGen root, CallBoundMethodNode callBoundMethodNode) {
            return new CallMethodNode_(root, callBoundMethodNode);
        }

    }

}
