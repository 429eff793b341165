/*
 * Runs a Ruby InternalMethod call with an argument array, and adapts to the methods seen at this
 * site. The root node holds two child expressions and a chain of specialization nodes. execute
 * evaluates the children and feeds their values down the chain. executeCallMethod enters the chain
 * with values the caller has already computed. When no entry matches, the uninitialized end calls
 * createNext, which adds a direct-call entry for each distinct method identity up to the cache
 * limit and then one indirect-call entry that accepts any method.
 */
package org.jruby.truffle.nodes.supercall;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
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
public final class CallMethodNodeGen extends CallMethodNode implements SpecializedNode {

    /**
     * Expression whose value must be an InternalMethod for any specialization to accept it.
     */
    @Child private RubyNode method;
    /**
     * Expression expected to produce the Object[] of call arguments.
     */
    @Child private RubyNode argument;

    /**
     * Head of the specialization chain; every execute and cost query is delegated to it.
     */
    @Child private BaseNode specialization;

    private CallMethodNodeGen(RubyContext context, SourceSection sourceSection, RubyNode method, RubyNode[] arguments) {
        super(context, sourceSection);
        this.method = method;
        {
            // Only the first expression of the array is kept; with a null or empty array this
            // child stays null.
            this.argument = arguments != null && arguments.length > 0 ? arguments[0] : null;
        }
        // Starts as the uninitialized entry, so the first execution builds the first real
        // specialization.
        this.specialization = UninitializedNode.create(this);
    }

    @Override
    public NodeCost getCost() {
        // The cost reported reflects the current chain, so it changes as specializations are
        // added.
        return specialization.getNodeCost();
    }

    @Override
    public java.lang.Object executeCallMethod(VirtualFrame frameValue, InternalMethod methodValue, java.lang.Object[] argumentValue) {
        return specialization.executeMethod(frameValue, methodValue, argumentValue);
    }

    @Override
    public java.lang.Object execute(VirtualFrame frameValue) {
        return specialization.executeChildren(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        specialization.executeVoid(frameValue);
    }

    public SpecializationNode getSpecializationNode() {
        return specialization;
    }

    @Override
    public Node deepCopy() {
        // The copy's specialization nodes still point at the old root, so updateRoot rebinds them
        // to the copy.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static CallMethodNode create(RubyContext context, SourceSection sourceSection, RubyNode method, RubyNode[] arguments) {
        return new CallMethodNodeGen(context, sourceSection, method, arguments);
    }

    @GeneratedBy(CallMethodNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * Shared root, through which each entry reaches the children and the
         * callMethodCached/callMethodUncached bodies.
         */
        protected final CallMethodNodeGen root;

        BaseNode(CallMethodNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final Node[] getSuppliedChildren() {
            // Order must match the parameter order (method, argument) of executeSpecialized.
            return new Node[]{root.method, root.argument};
        }

        @Override
        public final java.lang.Object acceptAndExecute(Frame frameValue, java.lang.Object method, java.lang.Object argument) {
            // Entry point the specialization library uses to re-run the chain after rewriting it.
            return executeSpecialized((VirtualFrame) frameValue, method, argument);
        }

        public abstract java.lang.Object executeSpecialized(VirtualFrame frameValue, java.lang.Object method, java.lang.Object argument);

        public java.lang.Object executeMethod(VirtualFrame frameValue, InternalMethod methodValue, java.lang.Object[] argumentValue) {
            // Typed entry widens to Object, so entries that don't override it fall back to the
            // type checks in executeSpecialized.
            return executeSpecialized(frameValue, methodValue, argumentValue);
        }

        public java.lang.Object executeChildren(VirtualFrame frameValue) {
            // The method is evaluated before the argument, keeping left-to-right side effects.
            java.lang.Object methodValue_ = root.method.execute(frameValue);
            java.lang.Object argumentValue_ = root.argument.execute(frameValue);
            return executeSpecialized(frameValue, methodValue_, argumentValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            // The result is discarded, but both children and the call still run.
            executeChildren(frameValue);
        }

        protected final SpecializationNode createNext(Frame frameValue, java.lang.Object method, java.lang.Object argument) {
            // Values of any other type produce no specialization (null).
            if (method instanceof InternalMethod && argument instanceof java.lang.Object[]) {
                InternalMethod methodValue = (InternalMethod) method;
                InternalMethod cachedMethod = methodValue;
                if (methodValue == cachedMethod) {
                    // The direct call is bound to this one method's call target, so the entry is
                    // valid only for that identity.
                    DirectCallNode callNode = DirectCallNode.create(cachedMethod.getCallTarget());
                    SpecializationNode specialized = CallMethodCachedNode.create(root, cachedMethod, callNode);
                    // The cached entry is returned only while the chain holds fewer matching
                    // entries than CallMethodNode.getCacheLimit(). For example, with a limit of 0
                    // it is never returned and every call goes indirect.
                    if (countSame(specialized) < CallMethodNode.getCacheLimit()) {
                        return specialized;
                    }
                }
                // The fallback builds a single IndirectCallNode that can call whatever target each
                // method supplies.
                IndirectCallNode indirectCallNode = IndirectCallNode.create();
                return CallMethodUncachedNode.create(root, indirectCallNode);
            }
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            // Head node the library installs when the chain holds more than one kind of entry.
            return PolymorphicNode.create(root);
        }

        protected final BaseNode getNext() {
            return (BaseNode) next;
        }
    }

    @GeneratedBy(CallMethodNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(CallMethodNodeGen root) {
            // Integer.MAX_VALUE keeps this entry at the end of the chain, after every real
            // specialization.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public java.lang.Object executeSpecialized(VirtualFrame frameValue, java.lang.Object method, java.lang.Object argument) {
            // Reaching here means no earlier entry accepted the values, so a new specialization is
            // built and then run.
            return uninitialized(frameValue, method, argument);
        }

        static BaseNode create(CallMethodNodeGen root) {
            return new UninitializedNode(root);
        }

    }

    @GeneratedBy(CallMethodNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(CallMethodNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, java.lang.Object method, java.lang.Object argument) {
            // polymorphicMerge lets the library fold the newly created entry into the existing
            // chain.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, method, argument));
        }

        @Override
        public java.lang.Object executeSpecialized(VirtualFrame frameValue, java.lang.Object method, java.lang.Object argument) {
            // Holds no logic of its own and simply forwards to the first real entry.
            return getNext().executeSpecialized(frameValue, method, argument);
        }

        static BaseNode create(CallMethodNodeGen root) {
            return new PolymorphicNode(root);
        }
    }

    @GeneratedBy(methodName = "callMethodCached(VirtualFrame, InternalMethod, Object[], InternalMethod, DirectCallNode)", value = CallMethodNode.class)
    private static final class CallMethodCachedNode extends BaseNode {

        /**
         * Identity, not equality, decides a match, so a redefined method with a new InternalMethod
         * object misses this entry.
         */
        private final InternalMethod cachedMethod;
        /**
         * Child node so the runtime can inline or split the target this entry is bound to.
         */
        @Child private DirectCallNode callNode;

        CallMethodCachedNode(CallMethodNodeGen root, InternalMethod cachedMethod, DirectCallNode callNode) {
            super(root, 1);
            this.cachedMethod = cachedMethod;
            this.callNode = callNode;
        }

        @Override
        public boolean isIdentical(SpecializationNode newNode, Frame frameValue, java.lang.Object method, java.lang.Object argument) {
            // The library uses this check to avoid adding a duplicate entry for a method already
            // cached.
            if (!(method instanceof InternalMethod)) {
                return false;
            }
            if (!(argument instanceof java.lang.Object[])) {
                return false;
            }
            InternalMethod methodValue = (InternalMethod) method;
            if (!(methodValue == cachedMethod)) {
                return false;
            }
            return true;
        }

        @Override
        public java.lang.Object executeMethod(VirtualFrame frameValue, InternalMethod methodValue, java.lang.Object[] argumentValue) {
            // Values already typed need only the identity test, skipping the instanceof checks.
            if (methodValue == cachedMethod) {
                return root.callMethodCached(frameValue, methodValue, argumentValue, cachedMethod, callNode);
            } else {
                // A different method falls through to the next entry, eventually reaching
                // uninitialized, which may add a new one.
                return getNext().executeMethod(frameValue, methodValue, argumentValue);
            }
        }

        @Override
        public java.lang.Object executeSpecialized(VirtualFrame frameValue, java.lang.Object method, java.lang.Object argument) {
            if (method instanceof InternalMethod && argument instanceof java.lang.Object[]) {
                InternalMethod methodValue = (InternalMethod) method;
                java.lang.Object[] argumentValue = (java.lang.Object[]) argument;
                // Both type checks and the identity check must pass; otherwise the next entry is
                // tried.
                if (methodValue == cachedMethod) {
                    return root.callMethodCached(frameValue, methodValue, argumentValue, cachedMethod, callNode);
                }
            }
            // Wrong types or another method pass on unchanged.
            return getNext().executeSpecialized(frameValue, method, argument);
        }

        static BaseNode create(CallMethodNodeGen root, InternalMethod cachedMethod, DirectCallNode callNode) {
            return new CallMethodCachedNode(root, cachedMethod, callNode);
        }
    }

    @GeneratedBy(methodName = "callMethodUncached(VirtualFrame, InternalMethod, Object[], IndirectCallNode)", value = CallMethodNode.class)
    private static final class CallMethodUncachedNode extends BaseNode {

        /**
         * One indirect call node serves every method that reaches this entry.
         */
        @Child private IndirectCallNode indirectCallNode;

        CallMethodUncachedNode(CallMethodNodeGen root, IndirectCallNode indirectCallNode) {
            super(root, 2);
            this.indirectCallNode = indirectCallNode;
        }

        @Override
        public java.lang.Object executeMethod(VirtualFrame frameValue, InternalMethod methodValue, java.lang.Object[] argumentValue) {
            // Accepts any method without an identity check, so it ends lookups for well-typed
            // values.
            return root.callMethodUncached(frameValue, methodValue, argumentValue, indirectCallNode);
        }

        @Override
        public java.lang.Object executeSpecialized(VirtualFrame frameValue, java.lang.Object method, java.lang.Object argument) {
            if (method instanceof InternalMethod && argument instanceof java.lang.Object[]) {
                InternalMethod methodValue = (InternalMethod) method;
                java.lang.Object[] argumentValue = (java.lang.Object[]) argument;
                return root.callMethodUncached(frameValue, methodValue, argumentValue, indirectCallNode);
            }
            // Only values of the wrong type pass beyond this entry.
            return getNext().executeSpecialized(frameValue, method, argument);
        }

        static BaseNode create(CallMethodNodeGen root, IndirectCallNode indirectCallNode) {
            return new CallMethodUncachedNode(root, indirectCallNode);
        }
    }
}
