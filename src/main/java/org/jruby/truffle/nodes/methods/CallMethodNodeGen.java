/*
 * Calls an InternalMethod with an argument array through a chain of specialization nodes that
 * rewrite themselves as values are seen. The root starts with an UninitializedNode_; its first
 * execution goes to uninitialized, which uses createNext to build a node for the values. That node
 * is either a cached node bound to the method's call target through a DirectCallNode or, once the
 * cache limit is reached, an uncached node using an IndirectCallNode. Cached nodes compare call
 * targets by identity and pass misses down the chain. createPolymorphic supplies the
 * PolymorphicNode_ that heads a chain with more than one entry. Children are evaluated method
 * first, then arguments.
 */
package org.jruby.truffle.nodes.methods;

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
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.methods.InternalMethod;

@GeneratedBy(CallMethodNode.class)
@SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
public final class CallMethodNodeGen extends CallMethodNode implements SpecializedNode {

    @Child private RubyNode method_;
    @Child private RubyNode arguments_;
    /**
     * Head of the specialization chain; getCost, every execute method and getSpecializationNode
     * delegate to whatever node currently sits here.
     */
    @Child private BaseNode_ specialization_;

    private CallMethodNodeGen(RubyContext context, SourceSection sourceSection, RubyNode method, RubyNode[] arguments) {
        super(context, sourceSection);
        this.specialization_ = UninitializedNode_.create(this);
        this.method_ = method;
        // Only the first element of the arguments array becomes the child; a null or empty array
        // leaves arguments_ null.
        this.arguments_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
    }

    @Override
    public NodeCost getCost() {
        return specialization_.getNodeCost();
    }

    @Override
    public Object executeCallMethod(VirtualFrame frameValue, InternalMethod methodValue, Object[] argumentsValue) {
        // Values are supplied directly, so the method and arguments children are not evaluated on
        // this path.
        return specialization_.execute1(frameValue, methodValue, argumentsValue);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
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
        // After copying, updateRoot re-points the copied chain's root fields at the copy instead
        // of the original node.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static CallMethodNode create(RubyContext context, SourceSection sourceSection, RubyNode method, RubyNode[] arguments) {
        return new CallMethodNodeGen(context, sourceSection, method, arguments);
    }

    @GeneratedBy(CallMethodNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Back-reference to the owning node, used to reach its children and its callMethodCached,
         * callMethodUncached and getCacheLimit; setRoot replaces it when the tree is copied.
         */
        @CompilerDirectives.CompilationFinal protected CallMethodNodeGen root;

        BaseNode_(CallMethodNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (CallMethodNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[] { root.method_, root.arguments_ };
        }

        /**
         * Generic entry used by the specialization machinery; it only narrows the Frame to
         * VirtualFrame.
         */
        public final Object acceptAndExecute(Frame frameValue, Object methodValue, Object argumentsValue) {
            return execute_(((VirtualFrame) frameValue), methodValue, argumentsValue);
        }

        public abstract Object execute_(VirtualFrame frameValue, Object methodValue, Object argumentsValue);

        /**
         * The default path sends typed values through the untyped execute_. The call nodes
         * override this to skip the instanceof tests.
         */
        public Object execute1(VirtualFrame frameValue, InternalMethod methodValue, Object[] argumentsValue) {
            return execute_(frameValue, methodValue, argumentsValue);
        }

        public Object execute0(VirtualFrame frameValue) {
            // The method child is evaluated before the arguments child, which fixes the order of
            // their side effects.
            Object methodValue = root.method_.execute(frameValue);
            Object argumentsValue = root.arguments_.execute(frameValue);
            return execute_(frameValue, methodValue, argumentsValue);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute0(frameValue);
            return;
        }

        /**
         * Returns null when the values are not an InternalMethod and an Object[], meaning no
         * specialization applies.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object methodValue, Object argumentsValue) {
            if (methodValue instanceof InternalMethod && argumentsValue instanceof Object[]) {
                InternalMethod methodValue_ = (InternalMethod) methodValue;
                CallTarget cachedCallTarget = methodValue_.getCallTarget();
                // The guard re-reads the call target just captured, so for a method whose call
                // target stays the same it passes and a cached node is attempted.
                if (methodValue_.getCallTarget() == cachedCallTarget) {
                    DirectCallNode callNode = DirectCallNode.create(cachedCallTarget);
                    SpecializationNode s = CallMethodCachedNode_.create(root, cachedCallTarget, callNode);
                    // countSame counts nodes of the same kind already in the chain. For example,
                    // with a cache limit of 3 and three cached nodes present, 3 < 3 fails and the
                    // uncached node is built instead.
                    if (countSame(s) < root.getCacheLimit()) {
                        return s;
                    }
                }
                // Fallback that works for any call target, because the IndirectCallNode receives
                // the target per call rather than binding one.
                IndirectCallNode indirectCallNode = IndirectCallNode.create();
                return CallMethodUncachedNode_.create(root, indirectCallNode);
            }
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

    }

    @GeneratedBy(CallMethodNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(CallMethodNodeGen root) {
            // Index Integer.MAX_VALUE keeps this node at the end of the chain, so any value that
            // no other node accepts reaches uninitialized and causes a rewrite. The other indexes
            // are polymorphic 0, cached 1 and uncached 2.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object methodValue, Object argumentsValue) {
            return uninitialized(frameValue, methodValue, argumentsValue);
        }

        static BaseNode_ create(CallMethodNodeGen root) {
            return new UninitializedNode_(root);
        }

    }

    @GeneratedBy(CallMethodNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(CallMethodNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object methodValue, Object argumentsValue) {
            // Merges the new node into the existing chain first, then lets polymorphicMerge adjust
            // the polymorphic head for the result.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, methodValue, argumentsValue));
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object methodValue, Object argumentsValue) {
            // Holds no logic of its own; it forwards to the first real specialization after it.
            return getNext().execute_(frameValue, methodValue, argumentsValue);
        }

        static BaseNode_ create(CallMethodNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }

    @GeneratedBy(methodName = "callMethodCached(VirtualFrame, InternalMethod, Object[], CallTarget, DirectCallNode)", value = CallMethodNode.class)
    private static final class CallMethodCachedNode_ extends BaseNode_ {

        /**
         * Identity key for this entry; only methods whose getCallTarget returns this exact object
         * are served here.
         */
        private final CallTarget cachedCallTarget;
        @Child private DirectCallNode callNode;

        CallMethodCachedNode_(CallMethodNodeGen root, CallTarget cachedCallTarget, DirectCallNode callNode) {
            super(root, 1);
            this.cachedCallTarget = cachedCallTarget;
            this.callNode = callNode;
        }

        @Override
        public boolean isIdentical(SpecializationNode other, Frame frameValue, Object methodValue, Object argumentsValue) {
            if (methodValue instanceof InternalMethod && argumentsValue instanceof Object[]) {
                InternalMethod methodValue_ = (InternalMethod) methodValue;
                if (methodValue_.getCallTarget() == cachedCallTarget) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public Object execute1(VirtualFrame frameValue, InternalMethod methodValue, Object[] argumentsValue) {
            // The arguments are already typed here, so only the call target needs comparing.
            if (methodValue.getCallTarget() == cachedCallTarget) {
                return root.callMethodCached(frameValue, methodValue, argumentsValue, cachedCallTarget, callNode);
            }
            // On a miss the call continues down the chain, ending at the uninitialized node if
            // nothing matches.
            return getNext().execute1(frameValue, methodValue, argumentsValue);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object methodValue, Object argumentsValue) {
            if (methodValue instanceof InternalMethod && argumentsValue instanceof Object[]) {
                InternalMethod methodValue_ = (InternalMethod) methodValue;
                Object[] argumentsValue_ = (Object[]) ((Object[]) argumentsValue);
                if (methodValue_.getCallTarget() == cachedCallTarget) {
                    return root.callMethodCached(frameValue, methodValue_, argumentsValue_, cachedCallTarget, callNode);
                }
            }
            return getNext().execute_(frameValue, methodValue, argumentsValue);
        }

        static BaseNode_ create(CallMethodNodeGen root, CallTarget cachedCallTarget, DirectCallNode callNode) {
            return new CallMethodCachedNode_(root, cachedCallTarget, callNode);
        }

    }

    @GeneratedBy(methodName = "callMethodUncached(VirtualFrame, InternalMethod, Object[], IndirectCallNode)", value = CallMethodNode.class)
    private static final class CallMethodUncachedNode_ extends BaseNode_ {

        @Child private IndirectCallNode indirectCallNode;

        CallMethodUncachedNode_(CallMethodNodeGen root, IndirectCallNode indirectCallNode) {
            super(root, 2);
            this.indirectCallNode = indirectCallNode;
        }

        @Override
        public Object execute1(VirtualFrame frameValue, InternalMethod methodValue, Object[] argumentsValue) {
            return root.callMethodUncached(frameValue, methodValue, argumentsValue, indirectCallNode);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object methodValue, Object argumentsValue) {
            if (methodValue instanceof InternalMethod && argumentsValue instanceof Object[]) {
                InternalMethod methodValue_ = (InternalMethod) methodValue;
                Object[] argumentsValue_ = (Object[]) ((Object[]) argumentsValue);
                return root.callMethodUncached(frameValue, methodValue_, argumentsValue_, indirectCallNode);
            }
            // Only values of the wrong type are forwarded, which leads to the uninitialized node
            // and a rewrite attempt.
            return getNext().execute_(frameValue, methodValue, argumentsValue);
        }

        static BaseNode_ create(CallMethodNodeGen root, IndirectCallNode indirectCallNode) {
            return new CallMethodUncachedNode_(root, indirectCallNode);
        }

    }

}
