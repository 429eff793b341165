/*
 * Invokes an `InternalMethod` with an argument array through a chain of specialization nodes
 * headed by `specialization_`. The chain starts as a single `UninitializedNode_`; on first use,
 * the `SpecializationNode` machinery calls `createNext`, which builds either a cached node holding
 * a `DirectCallNode` for one call target or an uncached node using an `IndirectCallNode`. Each
 * cached node checks the method's call target by identity and forwards mismatches down the chain,
 * where the uninitialized tail may add another entry until `getCacheLimit()` is reached. When the
 * chain holds more than one entry, a `PolymorphicNode_` heads it, and `getCost` reports whatever
 * the current head reports.
 */
package org.jruby.truffle.language.methods;

import com.oracle.truffle.api.CallTarget;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DirectCallNode;
import com.oracle.truffle.api.nodes.IndirectCallNode;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import org.jruby.truffle.language.RubyNode;

@GeneratedBy(CallInternalMethodNode.class)
@SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
public final class CallInternalMethodNodeGen extends CallInternalMethodNode implements SpecializedNode {

    @Child private RubyNode method_;
    @Child private RubyNode arguments0_;
    @Child private BaseNode_ specialization_;

    private CallInternalMethodNodeGen(RubyNode method, RubyNode[] arguments) {
        this.method_ = method;
        // Only the first argument node is kept; a null or empty array leaves `arguments0_` null.
        this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
        // The chain begins uninitialized and specialises itself on the first execution.
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        return specialization_.getNodeCost();
    }

    @Override
    public Object executeCallMethod(VirtualFrame frameValue, InternalMethod methodValue_, Object[] arguments0Value_) {
        return specialization_.execute1(frameValue, methodValue_, arguments0Value_);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return specialization_.execute0(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        specialization_.executeVoid(frameValue);
        return;
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // `updateRoot` walks the copied chain and calls `setRoot`, so each specialization refers
        // to the copied node rather than the node it was copied from.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static CallInternalMethodNode create(RubyNode method, RubyNode[] arguments) {
        return new CallInternalMethodNodeGen(method, arguments);
    }

    @GeneratedBy(CallInternalMethodNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Back-reference used to reach the children and the `callMethod*` implementations;
         * compilation-final because it only changes through `setRoot` after copying.
         */
        @CompilerDirectives.CompilationFinal protected CallInternalMethodNodeGen root;

        BaseNode_(CallInternalMethodNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (CallInternalMethodNodeGen) root;
        }

        /**
         * Child nodes in the same order as the `execute_` parameters, method first, then
         * arguments.
         */
        protected final Node[] getSuppliedChildren() {
            return new Node[] {root.method_, root.arguments0_};
        }


        public abstract Object execute_(VirtualFrame frameValue, Object methodValue_, Object arguments0Value_);

        @Override
        public final Object acceptAndExecute(Frame frame, Object methodValue, Object arguments0Value) {
            return execute_((VirtualFrame) frame, methodValue, arguments0Value);
        }

        /**
         * Typed entry point; by default it forwards to the untyped `execute_`, while
         * specializations override it to avoid re-checking types.
         */
        public Object execute1(VirtualFrame frameValue, InternalMethod methodValue_, Object[] arguments0Value_) {
            return execute_(frameValue, methodValue_, arguments0Value_);
        }

        /**
         * Evaluates method then arguments, with no type checks here; each specialization's
         * `execute_` performs them.
         */
        public Object execute0(VirtualFrame frameValue) {
            Object methodValue_ = root.method_.execute(frameValue);
            Object arguments0Value_ = root.arguments0_.execute(frameValue);
            return execute_(frameValue, methodValue_, arguments0Value_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute0(frameValue);
        }

        /**
         * Chooses which specialization to add for values that reached the uninitialized end of the
         * chain.
         */
        protected final SpecializationNode createNext(Frame frame, Object methodValue, Object arguments0Value) {
            if (methodValue instanceof InternalMethod && arguments0Value instanceof Object[]) {
                InternalMethod methodValue_ = (InternalMethod) methodValue;
                // The call target is read from this same method and the guard then compares
                // against it, so the guard is checked on the value just cached.
                CallTarget cachedCallTarget1 = methodValue_.getCallTarget();
                if (methodValue_.getCallTarget() == cachedCallTarget1) {
                    DirectCallNode callNode1 = DirectCallNode.create(cachedCallTarget1);
                    SpecializationNode s = CallMethodCachedNode_.create(root, cachedCallTarget1, callNode1);
                    // `countSame` counts chain entries identical to `s`. For example, with a limit
                    // of 3, three distinct call targets each get a cached `DirectCallNode`, and
                    // the fourth gets the uncached node below.
                    if (countSame(s) < root.getCacheLimit()) {
                        return s;
                    }
                }
                // Fallback when the cache is full; it accepts any `InternalMethod` through a
                // shared `IndirectCallNode`.
                IndirectCallNode indirectCallNode2 = IndirectCallNode.create();
                return CallMethodUncachedNode_.create(root, indirectCallNode2);
            }
            // Null means neither specialization accepts these values, such as a method value that
            // is not an `InternalMethod`.
            return null;
        }

        /**
         * Used by the base machinery as the chain head once more than one specialization is
         * active.
         */
        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

    }

    @GeneratedBy(methodName = "callMethodCached(VirtualFrame, InternalMethod, Object[], CallTarget, DirectCallNode)", value = CallInternalMethodNode.class)
    private static final class CallMethodCachedNode_ extends BaseNode_ {

        /**
         * Compared by reference identity, not equality, so only the exact same call target hits
         * this entry.
         */
        private final CallTarget cachedCallTarget;
        @Child private DirectCallNode callNode;

        CallMethodCachedNode_(CallInternalMethodNodeGen root, CallTarget cachedCallTarget, DirectCallNode callNode) {
            super(root, 1);
            this.cachedCallTarget = cachedCallTarget;
            this.callNode = callNode;
        }

        @Override
        public boolean isIdentical(SpecializationNode other, Frame frame, Object methodValue, Object arguments0Value) {
            if (methodValue instanceof InternalMethod && arguments0Value instanceof Object[]) {
                InternalMethod methodValue_ = (InternalMethod) methodValue;
                if (methodValue_.getCallTarget() == cachedCallTarget) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public Object execute1(VirtualFrame frameValue, InternalMethod methodValue_, Object[] arguments0Value_) {
            if (methodValue_.getCallTarget() == cachedCallTarget) {
                return root.callMethodCached(frameValue, methodValue_, arguments0Value_, cachedCallTarget, callNode);
            }
            // On a different call target, control passes down the chain, eventually to the
            // uncached node or the uninitialized tail.
            return ((BaseNode_) next).execute1(frameValue, methodValue_, arguments0Value_);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object methodValue_, Object arguments0Value_) {
            if (methodValue_ instanceof InternalMethod && arguments0Value_ instanceof Object[]) {
                InternalMethod methodValue__ = (InternalMethod) methodValue_;
                Object[] arguments0Value__ = (Object[]) arguments0Value_;
                if (methodValue__.getCallTarget() == cachedCallTarget) {
                    return root.callMethodCached(frameValue, methodValue__, arguments0Value__, cachedCallTarget, callNode);
                }
            }
            return ((BaseNode_) next).execute_(frameValue, methodValue_, arguments0Value_);
        }

        static BaseNode_ create(CallInternalMethodNodeGen root, CallTarget cachedCallTarget, DirectCallNode callNode) {
            return new CallMethodCachedNode_(root, cachedCallTarget, callNode);
        }

    }

    @GeneratedBy(methodName = "callMethodUncached(VirtualFrame, InternalMethod, Object[], IndirectCallNode)", value = CallInternalMethodNode.class)
    private static final class CallMethodUncachedNode_ extends BaseNode_ {

        @Child private IndirectCallNode indirectCallNode;

        CallMethodUncachedNode_(CallInternalMethodNodeGen root, IndirectCallNode indirectCallNode) {
            // Index 2 places it after cached entries (index 1), so specific call targets are tried
            // before the indirect fallback.
            super(root, 2);
            this.indirectCallNode = indirectCallNode;
        }

        @Override
        public Object execute1(VirtualFrame frameValue, InternalMethod methodValue_, Object[] arguments0Value_) {
            return root.callMethodUncached(frameValue, methodValue_, arguments0Value_, indirectCallNode);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object methodValue_, Object arguments0Value_) {
            // No call-target guard: any `InternalMethod` with an `Object[]` is dispatched
            // indirectly.
            if (methodValue_ instanceof InternalMethod && arguments0Value_ instanceof Object[]) {
                InternalMethod methodValue__ = (InternalMethod) methodValue_;
                Object[] arguments0Value__ = (Object[]) arguments0Value_;
                return root.callMethodUncached(frameValue, methodValue__, arguments0Value__, indirectCallNode);
            }
            return ((BaseNode_) next).execute_(frameValue, methodValue_, arguments0Value_);
        }

        static BaseNode_ create(CallInternalMethodNodeGen root, IndirectCallNode indirectCallNode) {
            return new CallMethodUncachedNode_(root, indirectCallNode);
        }

    }

    @GeneratedBy(CallInternalMethodNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(CallInternalMethodNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object methodValue, Object arguments0Value) {
            // Combines the normal merge result with polymorphic bookkeeping so this node stays at
            // the head when new entries are added.
            return polymorphicMerge(newNode, super.merge(newNode, frame, methodValue, arguments0Value));
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object methodValue_, Object arguments0Value_) {
            // Adds no logic of its own; it only delegates to the first real specialization behind
            // it.
            return getNext().execute_(frameValue, methodValue_, arguments0Value_);
        }

        static BaseNode_ create(CallInternalMethodNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }

    @GeneratedBy(CallInternalMethodNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(CallInternalMethodNodeGen root) {
            // The maximum index keeps this node ordered last, at the tail of the chain.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object methodValue_, Object arguments0Value_) {
            // Hands control to `SpecializationNode.uninitialized`, which calls `createNext`,
            // rewrites the chain and then runs the chosen specialization.
            return uninitialized(frameValue, methodValue_, arguments0Value_);
        }

        static BaseNode_ create(CallInternalMethodNodeGen root) {
            return new UninitializedNode_(root);
        }

    }

}
