/*
 * Answers whether an InternalMethod can be bound to a Ruby module by sending each call through a
 * chain of specialization nodes headed by specialization_. The chain starts as UninitializedNode_.
 * On first use it builds a node through createNext: either a cached node keyed on the method's
 * declaring module and the module object, holding a precomputed answer, or an uncached node that
 * recomputes the answer on every call. Each node checks its guards and passes arguments it cannot
 * handle to getNext(). PolymorphicNode_ heads the chain once more than one kind of node is needed.
 * The method_ and module_ children supply the arguments when the node runs from a frame.
 */
package org.jruby.truffle.language.methods;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;

import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(CanBindMethodToModuleNode.class)
@SuppressWarnings("javadoc")
@SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
public final class CanBindMethodToModuleNodeGen extends CanBindMethodToModuleNode implements SpecializedNode {

    /**
     * Yields the method argument when run from a frame; a value that is not an InternalMethod
     * makes the typed nodes hand the pair on to the next node.
     */
    @Child private RubyNode method_;
    @Child private RubyNode module_;
    /**
     * Head of the specialization chain, to which every execute entry point delegates; the nodes
     * behind it change as new kinds of input arrive.
     */
    @Child private CanBindMethodToModuleNodeGen.BaseNode_ specialization_;

    private CanBindMethodToModuleNodeGen(RubyNode method, RubyNode module) {
        this.method_ = method;
        this.module_ = module;
        // Each instance starts unspecialized, so the first call decides which specialization is
        // built.
        this.specialization_ = CanBindMethodToModuleNodeGen.UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Reports the cost of whatever currently heads the chain, so the value changes as the
        // chain grows.
        return specialization_.getNodeCost();
    }

    @Override
    public boolean executeCanBindMethodToModule(InternalMethod methodValue, DynamicObject moduleValue) {
        // Entry point for callers that already hold typed arguments; neither child is executed on
        // this path.
        return specialization_.executeBoolean1(methodValue, moduleValue);
    }

    @Override
    public java.lang.Object execute(VirtualFrame frameValue) {
        return specialization_.execute(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        specialization_.executeVoid(frameValue);
    }

    @Override
    public boolean executeBoolean(VirtualFrame frameValue) {
        return specialization_.executeBoolean0(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // After a deep copy, the nodes in the chain must take the copy as their root, not the node
        // it was copied from.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    /**
     * Narrows a child's result to InternalMethod. Any other value, null included, is wrapped in
     * UnexpectedResultException so the caller can still pass it down the chain.
     */
    private static InternalMethod expectInternalMethod(Object returnValue) throws UnexpectedResultException {
        if (returnValue instanceof InternalMethod) {
            return (InternalMethod) returnValue;
        } else {
            throw new UnexpectedResultException(returnValue);
        }
    }

    public static CanBindMethodToModuleNode create(RubyNode method, RubyNode module) {
        return new CanBindMethodToModuleNodeGen(method, module);
    }

    @GeneratedBy(CanBindMethodToModuleNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {
        /**
         * Owning node, read for its children, for the canBindMethodTo methods and for
         * getCacheLimit; setRoot rewrites it after a copy.
         */
        @CompilerDirectives.CompilationFinal protected CanBindMethodToModuleNodeGen root;

        BaseNode_(CanBindMethodToModuleNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (CanBindMethodToModuleNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            // Children are listed in argument order, method first and then module.
            return new Node[] {this.root.method_, this.root.module_};
        }

        public final Object acceptAndExecute(Frame frameValue, Object methodValue, Object moduleValue) {
            // The frame is ignored because both arguments are already evaluated.
            return executeBoolean_(methodValue, moduleValue);
        }

        public abstract boolean executeBoolean_(java.lang.Object methodValue, java.lang.Object moduleValue);

        public boolean executeBoolean1(InternalMethod methodValue, DynamicObject moduleValue) {
            return executeBoolean_(methodValue, moduleValue);
        }

        public java.lang.Object execute(VirtualFrame frameValue) {
            // method_ is evaluated before module_, and then the untyped pair is routed through the
            // chain.
            Object methodValue_ = this.root.method_.execute(frameValue);
            Object moduleValue_ = this.root.module_.execute(frameValue);
            return executeBoolean_(methodValue_, moduleValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        public boolean executeBoolean0(VirtualFrame frameValue) {
            // Unboxes the Boolean returned by execute; this path runs only in nodes that do not
            // override it, such as the uninitialized one.
            return (boolean) execute(frameValue);
        }

        /**
         * Picks a specialization for a new argument pair. Both arguments must be an InternalMethod
         * and a DynamicObject, and the module must pass isRubyModule; otherwise null is returned
         * and no specialization applies.
         */
        protected final SpecializationNode createNext(Frame frameValue, java.lang.Object methodValue, java.lang.Object moduleValue) {
            if (methodValue instanceof InternalMethod && moduleValue instanceof DynamicObject) {
                InternalMethod methodValue_ = (InternalMethod) methodValue;
                DynamicObject moduleValue_ = (DynamicObject) moduleValue;
                {
                    // Captures the key for a cached entry: the method's declaring module and the
                    // module object itself, both compared by reference afterwards.
                    DynamicObject declaringModule1__ = methodValue_.getDeclaringModule();
                    DynamicObject cachedModule1__ = moduleValue_;
                    if ((RubyGuards.isRubyModule(moduleValue_)) && methodValue_.getDeclaringModule() == declaringModule1__ && moduleValue_ == cachedModule1__) {
                        // The answer is computed once here and stored in the cached node, so later
                        // calls that match reuse it.
                        boolean canBindMethodTo = this.root.canBindMethodTo(declaringModule1__, cachedModule1__);
                        SpecializationNode s = CanBindMethodToCachedNode_.create(this.root, declaringModule1__, cachedModule1__, canBindMethodTo);
                        // A cached node is kept only while the count of nodes like it stays under
                        // the cache limit. For example, with a limit of 3 and three cached entries
                        // already present, a fourth distinct pair gets no cache entry.
                        if (countSame(s) < this.root.getCacheLimit()) {
                            return s;
                        }
                    }
                }
                // Fallback when caching is refused; it needs only a Ruby module.
                if ((RubyGuards.isRubyModule(moduleValue_))) {
                    return CanBindMethodToUncachedNode_.create(this.root);
                }
            }
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(this.root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }
    }

    @GeneratedBy(CanBindMethodToModuleNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(CanBindMethodToModuleNodeGen root) {
            // The largest index sorts this node last, so specializations built from it are placed
            // ahead of it.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public boolean executeBoolean_(java.lang.Object methodValue, java.lang.Object moduleValue) {
            // Builds and installs a specialization for these arguments through createNext and
            // returns its result. The frame is null because nothing on this path reads one.
            return (boolean) uninitialized(null, methodValue, moduleValue);
        }

        static BaseNode_ create(CanBindMethodToModuleNodeGen root) {
            return new UninitializedNode_(root);
        }

    }

    @GeneratedBy(CanBindMethodToModuleNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(CanBindMethodToModuleNodeGen root) {
            // Index 0 puts the polymorphic node at the front of the chain.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object methodValue, Object moduleValue) {
            // Merges the new node into the existing chain instead of replacing it, so earlier
            // cached entries survive.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, methodValue, moduleValue));
        }

        @Override
        public boolean executeBoolean0(VirtualFrame frameValue) {
            // Evaluates both children here, method first, and passes the untyped values on,
            // because the next node may expect other types.
            Object methodValue_ = this.root.method_.execute(frameValue);
            Object moduleValue_ = this.root.module_.execute(frameValue);
            return getNext().executeBoolean_(methodValue_, moduleValue_);
        }

        @Override
        public boolean executeBoolean1(InternalMethod methodValue, DynamicObject moduleValue) {
            return getNext().executeBoolean1(methodValue, moduleValue);
        }

        @Override
        public boolean executeBoolean_(java.lang.Object methodValue, java.lang.Object moduleValue) {
            return getNext().executeBoolean_(methodValue, moduleValue);
        }

        static BaseNode_ create(CanBindMethodToModuleNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }

    @GeneratedBy(methodName = "canBindMethodToCached(InternalMethod, DynamicObject, DynamicObject, DynamicObject, boolean)", value = CanBindMethodToModuleNode.class)
    private static final class CanBindMethodToCachedNode_ extends BaseNode_ {

        /**
         * Key of this entry, matched by reference against the method's declaring module.
         */
        private final DynamicObject declaringModule;
        /**
         * Module object this entry answers for, matched by reference, so a different module object
         * misses even if it is otherwise alike.
         */
        private final DynamicObject cachedModule;
        /**
         * Result of canBindMethodTo for this key, computed when the entry was built.
         */
        private final boolean canBindMethodTo;

        CanBindMethodToCachedNode_(CanBindMethodToModuleNodeGen root, DynamicObject declaringModule, DynamicObject cachedModule, boolean canBindMethodTo) {
            // Index 1 places cached entries ahead of the uncached node, which has index 2.
            super(root, 1);
            this.declaringModule = declaringModule;
            this.cachedModule = cachedModule;
            this.canBindMethodTo = canBindMethodTo;
        }

        /**
         * Reports whether this entry already covers the given arguments, using the same guards as
         * execution, so that a duplicate entry is not built.
         */
        public boolean isIdentical(SpecializationNode other, Frame frameValue, Object methodValue, Object moduleValue) {
            if (methodValue instanceof InternalMethod && moduleValue instanceof DynamicObject) {
                InternalMethod methodValue_ = (InternalMethod) methodValue;
                DynamicObject moduleValue_ = (DynamicObject) moduleValue;
                if ((RubyGuards.isRubyModule(moduleValue_)) && methodValue_.getDeclaringModule() == this.declaringModule && moduleValue_ == this.cachedModule) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean executeBoolean0(VirtualFrame frameValue) {
            InternalMethod methodValue_;
            // If the method child yields something other than an InternalMethod, the module child
            // is still evaluated, so both children run once and in order before the pair moves
            // down the chain.
            try {
                methodValue_ = CanBindMethodToModuleNodeGen.expectInternalMethod(this.root.method_.execute(frameValue));
            } catch (UnexpectedResultException ex) {
                Object moduleValue = this.root.module_.execute(frameValue);
                return getNext().executeBoolean_(ex.getResult(), moduleValue);
            }
            DynamicObject moduleValue_;
            try {
                // Asks the module child for a typed result. A value that is not a DynamicObject
                // arrives in the exception and is passed on together with the method already
                // computed.
                moduleValue_ = this.root.module_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().executeBoolean_(methodValue_, ex.getResult());
            }
            // All three guards must hold. A method declared in another module, or a module other
            // than the cached one, misses and falls through to the next node.
            if ((RubyGuards.isRubyModule(moduleValue_)) && methodValue_.getDeclaringModule() == this.declaringModule && moduleValue_ == this.cachedModule) {
                // The stored answer is passed in along with the key.
                return this.root.canBindMethodToCached(methodValue_, moduleValue_, declaringModule, cachedModule, canBindMethodTo);
            }
            return getNext().executeBoolean_(methodValue_, moduleValue_);
        }

        @Override
        public boolean executeBoolean1(InternalMethod methodValue, DynamicObject moduleValue) {
            if ((RubyGuards.isRubyModule(moduleValue)) && methodValue.getDeclaringModule() == this.declaringModule && moduleValue == this.cachedModule) {
                return this.root.canBindMethodToCached(methodValue, moduleValue, declaringModule, cachedModule, canBindMethodTo);
            }
            // On a miss, the typed arguments go to the next node without being boxed.
            return getNext().executeBoolean1(methodValue, moduleValue);
        }

        @Override
        public boolean executeBoolean_(java.lang.Object methodValue, java.lang.Object moduleValue) {
            // This entry point accepts any objects, so the types are checked before the guards.
            if (methodValue instanceof InternalMethod && moduleValue instanceof DynamicObject) {
                InternalMethod methodValue_ = (InternalMethod) methodValue;
                DynamicObject moduleValue_ = (DynamicObject) moduleValue;
                if ((RubyGuards.isRubyModule(moduleValue_)) && methodValue_.getDeclaringModule() == this.declaringModule && moduleValue_ == this.cachedModule) {
                    return this.root.canBindMethodToCached(methodValue_, moduleValue_, declaringModule, cachedModule, canBindMethodTo);
                }
            }
            return getNext().executeBoolean_(methodValue, moduleValue);
        }

        static BaseNode_ create(CanBindMethodToModuleNodeGen root, DynamicObject declaringModule, DynamicObject cachedModule, boolean canBindMethodTo) {
            return new CanBindMethodToCachedNode_(root, declaringModule, cachedModule, canBindMethodTo);
        }

    }

    @GeneratedBy(methodName = "canBindMethodToUncached(InternalMethod, DynamicObject)", value = CanBindMethodToModuleNode.class)
    private static final class CanBindMethodToUncachedNode_ extends BaseNode_ {

        CanBindMethodToUncachedNode_(CanBindMethodToModuleNodeGen root) {
            // Index 2 sorts this node after every cached entry.
            super(root, 2);
        }

        @Override
        public boolean executeBoolean0(VirtualFrame frameValue) {
            InternalMethod methodValue_;
            try {
                // Same order of evaluation as in the cached node: a method of the wrong type still
                // lets the module child run before the pair is passed on.
                methodValue_ = CanBindMethodToModuleNodeGen.expectInternalMethod(this.root.method_.execute(frameValue));
            } catch (UnexpectedResultException ex) {
                Object moduleValue = this.root.module_.execute(frameValue);
                return getNext().executeBoolean_(ex.getResult(), moduleValue);
            }
            DynamicObject moduleValue_;
            try {
                moduleValue_ = this.root.module_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().executeBoolean_(methodValue_, ex.getResult());
            }
            if ((RubyGuards.isRubyModule(moduleValue_))) {
                // Computes the answer on every call and keeps no per-module state.
                return this.root.canBindMethodToUncached(methodValue_, moduleValue_);
            }
            return getNext().executeBoolean_(methodValue_, moduleValue_);
        }

        @Override
        public boolean executeBoolean1(InternalMethod methodValue, DynamicObject moduleValue) {
            if ((RubyGuards.isRubyModule(moduleValue))) {
                return this.root.canBindMethodToUncached(methodValue, moduleValue);
            }
            return getNext().executeBoolean1(methodValue, moduleValue);
        }

        @Override
        public boolean executeBoolean_(java.lang.Object methodValue, java.lang.Object moduleValue) {
            // Pairs of other types, or modules that fail isRubyModule, go to the next node.
            if (methodValue instanceof InternalMethod && moduleValue instanceof DynamicObject) {
                InternalMethod methodValue_ = (InternalMethod) methodValue;
                DynamicObject moduleValue_ = (DynamicObject) moduleValue;
                if ((RubyGuards.isRubyModule(moduleValue_))) {
                    return this.root.canBindMethodToUncached(methodValue_, moduleValue_);
                }
            }
            return getNext().executeBoolean_(methodValue, moduleValue);
        }

        static BaseNode_ create(CanBindMethodToModuleNodeGen root) {
            return new CanBindMethodToUncachedNode_(root);
        }

    }
}
