/*
 * Checks whether an instance relates to a module by routing every call through a chain of Truffle
 * specialization nodes. The outer node owns the two operand children, instance and module, plus
 * one specialization child, and forwards every execute call to that child. The chain starts
 * uninitialized, and createNext picks a specialization for each new argument pair: a cached result
 * keyed on the instance's metaclass and the module, an uncached lookup for any Ruby module, or a
 * type-error path for a DynamicObject that is not a module. A cached entry is kept only while the
 * module's unmodified assumption holds, and every specialization reads the operands and helper
 * methods through the shared root.
 */
package org.jruby.truffle.nodes.objects;

import com.oracle.truffle.api.Assumption;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.InvalidAssumptionException;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.RubyContext;

/**
 * Outer node whose reported cost, execution and exposed specialization all come from the current
 * specialization child, which changes as the chain rewrites itself.
 */
@GeneratedBy(IsANode.class)
@SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
public final class IsANodeGen extends IsANode implements SpecializedNode {

    /**
     * Specializations read the operands through root instead of holding their own children;
     * instance yields the first value and module the second.
     */
    @Node.Child private RubyNode instance;
    @Node.Child private RubyNode module;

    /**
     * Head of the specialization chain; it begins as an uninitialized node and is replaced as new
     * argument pairs are seen.
     */
    @Node.Child private BaseNode specialization;

    private IsANodeGen(RubyContext context, SourceSection sourceSection, RubyNode instance, RubyNode module) {
        super(context, sourceSection);
        this.instance = instance;
        this.module = module;
        // The chain must exist before the first call, because every execute method dereferences
        // this field.
        this.specialization = UninitializedNode.create(this);
    }

    @Override
    public NodeCost getCost() {
        return specialization.getNodeCost();
    }

    @Override
    public boolean executeIsA(Object arg0Value_, DynamicObject arg1Value_) {
        return this.specialization.executeBooleanDynamic(arg0Value_, arg1Value_);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return this.specialization.execute(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        this.specialization.executeVoid(frameValue);
    }

    @Override
    public boolean executeBoolean(VirtualFrame frameValue) {
        return this.specialization.executeBooleanFrame(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return this.specialization;
    }

    @Override
    public Node deepCopy() {
        // updateRoot is given the copy so that its specialization nodes can be re-bound to the new
        // outer node through setRoot.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    /**
     * Only way to build the node, since the constructor is private.
     */
    public static IsANode create(RubyContext context, SourceSection sourceSection, RubyNode instance, RubyNode module) {
        return new IsANodeGen(context, sourceSection, instance, module);
    }
    /**
     * Base of every specialization: it holds the back reference to the outer node and supplies
     * default execute paths that evaluate both operands and funnel into executeBooleanValues.
     */
    @GeneratedBy(IsANode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * Null frame handed to uninitialized, which is called here without a frame.
         */
        protected static final IsANodeGen UNBOUND = null;

        /**
         * Compilation-final so that compiled code can treat the root as constant; it changes only
         * through setRoot.
         */
        @CompilerDirectives.CompilationFinal protected IsANodeGen root;

        BaseNode(IsANodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (IsANodeGen) root;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            // Kept in operand order, matching arg0 as instance and arg1 as module in every other
            // method.
            return new Node[] {root.instance, root.module};
        }

        @Override
        public final Object acceptAndExecute(Frame frameValue, Object arg0Value, Object arg1Value) {
            // The frame is ignored because the chain works on values that are already evaluated.
            return executeBooleanValues(arg0Value, arg1Value);
        }

        public abstract boolean executeBooleanValues(Object arg0Value_, Object arg1Value_);

        public boolean executeBooleanDynamic(Object arg0Value_, DynamicObject arg1Value_) {
            return executeBooleanValues(arg0Value_, arg1Value_);
        }

        public Object execute(VirtualFrame frameValue) {
            // Instance is evaluated before module, so any side effects of the two operand children
            // happen in that order.
            Object arg0Value_ = root.instance.execute(frameValue);
            Object arg1Value_ = root.module.execute(frameValue);
            return executeBooleanValues(arg0Value_, arg1Value_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        public boolean executeBooleanFrame(VirtualFrame frameValue) {
            // Unboxes the generic result, which relies on executeBooleanValues having produced a
            // boolean.
            return (Boolean) execute(frameValue);
        }
        /**
         * Picks the specialization to add for a new argument pair, trying cached, then uncached,
         * then type error. It returns null when the second value is not a DynamicObject, because
         * none of the three applies then.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object arg0Value, Object arg1Value) {
            if (arg1Value instanceof DynamicObject) {
                DynamicObject arg1Value_ = (DynamicObject) arg1Value;
                {
                    // The metaclass and the module form the cache key, and the isA result for that
                    // key is computed once here and stored in the new entry.
                    DynamicObject metaclass = root.metaClass(arg0Value);
                    DynamicObject module = arg1Value_;
                    if (RubyGuards.isRubyModule(module) && root.metaClass(arg0Value) == metaclass && (arg1Value_ == module)) {
                        boolean result = root.isA(metaclass, module);
                        // If the module's assumption is already invalid, no cached entry is built
                        // and control falls through to the uncached case.
                        Assumption assumption = root.getUnmodifiedAssumption(module);
                        if (isValid(assumption)) {
                            SpecializationNode newNode = IsACachedNode.create(root, metaclass, module, result, assumption);
                            // Caps the number of cached entries. For example, with a limit of 3,
                            // if countSame reports 3 then 3 < 3 fails and the pair is handled by
                            // the uncached node instead.
                            if (countSame(newNode) < root.getCacheLimit()) {
                                return newNode;
                            }
                        }
                    }
                }
                // A module that could not be cached, because the limit was reached or its
                // assumption was invalid, gets a full lookup on each call.
                if (RubyGuards.isRubyModule(arg1Value_)) {
                    return IsAUncachedNode.create(root);
                }
                // A DynamicObject that is not a Ruby module goes to the type-error specialization.
                return IsATypeErrorNode.create(root);
            }
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode.create(root);
        }

        protected final BaseNode getNext() {
            return (BaseNode) next;
        }

    }
    /**
     * Starting state of the chain, with the highest index. Executing it defers to the inherited
     * uninitialized handling so that a specialization is chosen for the arguments.
     */
    @GeneratedBy(IsANode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(IsANodeGen root) {
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public boolean executeBooleanValues(Object arg0Value_, Object arg1Value_) {
            // The cast relies on the chosen specialization returning a boolean.
            return (Boolean) uninitialized(UNBOUND, arg0Value_, arg1Value_);
        }

        static BaseNode create(IsANodeGen root) {
            return new UninitializedNode(root);
        }

    }
    /**
     * Heads the chain once it holds several specializations. It evaluates the operands itself and
     * forwards every call to the next node.
     */
    @GeneratedBy(IsANode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(IsANodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode other, Frame frameValue, Object arg0Value, Object arg1Value) {
            // The result of the ordinary merge is passed through polymorphicMerge so that this
            // node stays at the head.
            return polymorphicMerge(other, super.merge(other, frameValue, arg0Value, arg1Value));
        }

        @Override
        public boolean executeBooleanFrame(VirtualFrame frameValue) {
            // Operands are evaluated generically, since the nodes further down the chain expect
            // different types.
            Object arg0Value_ = root.instance.execute(frameValue);
            Object arg1Value_ = root.module.execute(frameValue);
            return getNext().executeBooleanValues(arg0Value_, arg1Value_);
        }

        @Override
        public boolean executeBooleanDynamic(Object arg0Value_, DynamicObject arg1Value_) {
            return getNext().executeBooleanDynamic(arg0Value_, arg1Value_);
        }

        @Override
        public boolean executeBooleanValues(Object arg0Value_, Object arg1Value_) {
            return getNext().executeBooleanValues(arg0Value_, arg1Value_);
        }

        static BaseNode create(IsANodeGen root) {
            return new PolymorphicNode(root);
        }

    }
    /**
     * Cached entry for one metaclass and module pair. The isA result computed in createNext is
     * handed to root.isACached while the pair matches and the assumption is still valid.
     */
    @GeneratedBy(methodName = "isACached(Object, DynamicObject, DynamicObject, DynamicObject, boolean)", value = IsANode.class)
    private static final class IsACachedNode extends BaseNode {

        private final DynamicObject cachedMetaClass;
        private final DynamicObject cachedModule;
        private final boolean result;
        /**
         * Compilation-final so that compiled code only has to test whether the assumption is still
         * valid.
         */
        @CompilerDirectives.CompilationFinal private final Assumption assumption;

        IsACachedNode(IsANodeGen root, DynamicObject cachedMetaClass, DynamicObject cachedModule, boolean result, Assumption assumption) {
            super(root, 1);
            this.cachedMetaClass = cachedMetaClass;
            this.cachedModule = cachedModule;
            this.result = result;
            this.assumption = assumption;
        }

        @Override
        public boolean isIdentical(SpecializationNode obj, Frame frameValue, Object arg0Value, Object arg1Value) {
            if (!(arg1Value instanceof DynamicObject)) {
                return false;
            }
            DynamicObject arg1Value_ = (DynamicObject) arg1Value;
            // Both comparisons use object identity, so only the same metaclass object and the same
            // module object match this entry.
            if (root.metaClass(arg0Value) == cachedMetaClass && (arg1Value_ == cachedModule)) {
                assert RubyGuards.isRubyModule(cachedModule);
                return true;
            }
            return false;
        }

        @Override
        public boolean executeBooleanFrame(VirtualFrame frameValue) {
            Object arg0Value_ = root.instance.execute(frameValue);
            DynamicObject arg1Value_;
            try {
                // The module operand is expected to be a DynamicObject; any other value arrives
                // inside the exception and is passed down the chain boxed.
                arg1Value_ = root.module.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().executeBooleanValues(arg0Value_, ex.getResult());
            }
            // A different metaclass or module is not this entry's pair, so the next node decides.
            if (! (root.metaClass(arg0Value_) == cachedMetaClass && (arg1Value_ == cachedModule))) {
                return getNext().executeBooleanValues(arg0Value_, arg1Value_);
            }
            assert RubyGuards.isRubyModule(cachedModule);
            try{
                // The assumption is checked only after the key matches, so only a matching pair
                // can evict this entry.
                check(assumption);
            }catch (InvalidAssumptionException ae) {
                // An invalidated entry removes itself, and the value returned by removeThis is
                // cast to boolean and used as the result.
                return (boolean) removeThis("Assumption [assumption0] invalidated", frameValue, arg0Value_, arg1Value_);
            }
            return root.isACached(arg0Value_, arg1Value_, cachedMetaClass, cachedModule, result);
        }

        @Override
        public boolean executeBooleanDynamic(Object arg0Value_, DynamicObject arg1Value_) {
            if (! (root.metaClass(arg0Value_) == cachedMetaClass && (arg1Value_ == cachedModule))) {
                return getNext().executeBooleanDynamic(arg0Value_, arg1Value_);
            }
            assert RubyGuards.isRubyModule(cachedModule);
            try{
                check(assumption);
            }catch (InvalidAssumptionException ae) {
                // This path has no frame, so null is passed instead.
                return (boolean) removeThis("Assumption [assumption0] invalidated", null, arg0Value_, arg1Value_);
            }
            return root.isACached(arg0Value_, arg1Value_, cachedMetaClass, cachedModule, result);
        }

        @Override
        public boolean executeBooleanValues(Object arg0Value_, Object arg1Value_) {
            if (arg1Value_ instanceof DynamicObject) {
                DynamicObject arg1Value__ = (DynamicObject) arg1Value_;
                {
                    if (root.metaClass(arg0Value_) == cachedMetaClass && (arg1Value__ == cachedModule)) {
                        assert RubyGuards.isRubyModule(cachedModule);
                        try{
                            check(assumption);
                        }catch (InvalidAssumptionException ae) {
                            return (boolean) removeThis("Assumption [assumption0] invalidated", null, arg0Value_, arg1Value__);
                        }
                        return root.isACached(arg0Value_, arg1Value__, cachedMetaClass, cachedModule, result);
                    }
                }
            }
            // Values that are not a DynamicObject, or that do not match the key, fall to the next
            // node.
            return getNext().executeBooleanValues(arg0Value_, arg1Value_);
        }

        static BaseNode create(IsANodeGen root, DynamicObject cachedMetaClass, DynamicObject cachedModule, boolean result, Assumption assumption) {
            return new IsACachedNode(root, cachedMetaClass, cachedModule, result, assumption);
        }

    }
    /**
     * Handles any Ruby module by calling root.isAUncached on every call, with no stored result.
     */
    @GeneratedBy(methodName = "isAUncached(Object, DynamicObject)", value = IsANode.class)
    private static final class IsAUncachedNode extends BaseNode {

        IsAUncachedNode(IsANodeGen root) {
            super(root, 2);
        }

        @Override
        public boolean executeBooleanFrame(VirtualFrame frameValue) {
            Object arg0Value_ = root.instance.execute(frameValue);
            DynamicObject arg1Value_;
            try {
                arg1Value_ = root.module.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().executeBooleanValues(arg0Value_, ex.getResult());
            }
            // The guard is the module test; a non-module value passes to the next node, which can
            // be the type-error node.
            if (!RubyGuards.isRubyModule(arg1Value_)) {
                return getNext().executeBooleanValues(arg0Value_, arg1Value_);
            }
            return root.isAUncached(arg0Value_, arg1Value_);
        }

        @Override
        public boolean executeBooleanDynamic(Object arg0Value_, DynamicObject arg1Value_) {
            if (!RubyGuards.isRubyModule(arg1Value_)) {
                return getNext().executeBooleanDynamic(arg0Value_, arg1Value_);
            }
            return root.isAUncached(arg0Value_, arg1Value_);
        }

        @Override
        public boolean executeBooleanValues(Object arg0Value_, Object arg1Value_) {
            if (arg1Value_ instanceof DynamicObject) {
                DynamicObject arg1Value__ = (DynamicObject) arg1Value_;
                {
                    DynamicObject module = (arg1Value__);
                    if (!RubyGuards.isRubyModule(module)) {
                        return getNext().executeBooleanValues(arg0Value_, arg1Value__);
                    }
                    return root.isAUncached(arg0Value_, module);
                }
            }
            return getNext().executeBooleanValues(arg0Value_, arg1Value_);
        }

        static BaseNode create(IsANodeGen root) {
            return new IsAUncachedNode(root);
        }

    }
    /**
     * Handles a DynamicObject that is not a Ruby module by calling root.isATypeError; its guard is
     * the inverse of the uncached node's guard.
     */
    @GeneratedBy(methodName = "isATypeError(Object, DynamicObject)", value = IsANode.class)
    private static final class IsATypeErrorNode extends BaseNode {

        IsATypeErrorNode(IsANodeGen root) {
            super(root, 3);
        }

        @Override
        public boolean executeBooleanFrame(VirtualFrame frameValue) {
            Object arg0Value_ = root.instance.execute(frameValue);
            DynamicObject arg1Value_;
            try {
                arg1Value_ = root.module.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().executeBooleanValues(arg0Value_, ex.getResult());
            }
            // Modules belong to the other specializations, so they are passed on.
            if (RubyGuards.isRubyModule(arg1Value_)) {
                return getNext().executeBooleanValues(arg0Value_, arg1Value_);
            }
            return root.isATypeError(arg0Value_, arg1Value_);
        }

        @Override
        public boolean executeBooleanDynamic(Object arg0Value_, DynamicObject arg1Value_) {
            if (RubyGuards.isRubyModule(arg1Value_)) {
                return getNext().executeBooleanDynamic(arg0Value_, arg1Value_);
            }
            return root.isATypeError(arg0Value_, arg1Value_);
        }

        @Override
        public boolean executeBooleanValues(Object arg0Value_, Object arg1Value_) {
            if (arg1Value_ instanceof DynamicObject) {
                DynamicObject arg1Value__ = (DynamicObject) arg1Value_;
                {
                    DynamicObject module = (arg1Value__);
                    if (RubyGuards.isRubyModule(module)) {
                        return getNext().executeBooleanValues(arg0Value_, arg1Value__);
                    }
                    return root.isATypeError(arg0Value_, module);
                }
            }
            // A second value that is not a DynamicObject is never handled here and always goes to
            // the next node.
            return getNext().executeBooleanValues(arg0Value_, arg1Value_);
        }

        static BaseNode create(IsANodeGen root) {
            return new IsATypeErrorNode(root);
        }

    }
}
