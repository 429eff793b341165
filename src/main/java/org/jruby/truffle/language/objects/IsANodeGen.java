/*
 * Answers Ruby's is-a question, whether an instance belongs to a module, with a node that rewrites
 * itself as it runs. The root evaluates an instance child and a module child, then hands both
 * values to a chain of specialization nodes that starts out holding only an uninitialized node.
 * Each time no node in the chain accepts the values, createNext adds one of three kinds. A cached
 * node fixes the answer for one metaclass and module pair, guarded by that module's unmodified
 * assumption. An uncached node handles any Ruby module, and a type-error node handles
 * DynamicObjects that are not modules. Callers enter through the frame-based execute methods or
 * through executeIsA with values they have already evaluated.
 */
package org.jruby.truffle.language.objects;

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

import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

/**
 * The root node owns the child expressions, the exclusion flag and the head of the specialization
 * chain, and forwards every entry point to that head.
 */
@GeneratedBy(IsANode.class)
@SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
public final class IsANodeGen extends IsANode implements SpecializedNode {

    /**
     * Evaluated first in each frame-based execution, before the module child.
     */
    @Node.Child private RubyNode instance;
    @Node.Child private RubyNode module;
    /**
     * Starts false; once createNext sets it, no new cached specialization is ever built for this
     * node, so the chain stops growing with per-pair entries.
     */
    @CompilerDirectives.CompilationFinal private boolean excludeIsACached;
    /**
     * Head of the specialization chain; it is replaced as the chain is rewritten, so every entry
     * point reads it afresh.
     */
    @Node.Child private IsANodeGen.BaseNode specialization;

    private IsANodeGen(RubyNode instance, RubyNode module) {
        this.instance = instance;
        this.module = module;
        // The chain starts empty apart from the uninitialized node, so the first execution always
        // goes through createNext.
        this.specialization = IsANodeGen.UninitializedNode.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Reports the cost of whatever specialization currently heads the chain, so the cost
        // follows the rewrites.
        return this.specialization.getNodeCost();
    }

    @Override
    public boolean executeIsA(Object instanceValue, DynamicObject moduleValue) {
        return specialization.executeIsA(instanceValue, moduleValue);
    }

    @Override
    public Object execute(VirtualFrame frame) {
        return specialization.execute(frame);
    }

    @Override
    public void executeVoid(VirtualFrame frame) {
        specialization.executeVoid(frame);
    }

    @Override
    public boolean executeBoolean(VirtualFrame frame) {
        // Routes to executeBooleanFrame because the chain's own executeBoolean-style method has
        // that name.
        return specialization.executeBooleanFrame(frame);
    }

    public SpecializationNode getSpecializationNode() {
        return this.specialization;
    }

    @Override
    public Node deepCopy() {
        // After copying, the chain nodes would still point their root field at the original;
        // updateRoot re-targets them through setRoot.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static IsANode create(RubyNode instance, RubyNode module) {
        return new IsANodeGen(instance, module);
    }

    @GeneratedBy(IsANode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * Shared back-pointer through which every chain node reaches the children, the flag and
         * the IsANode helper methods.
         */
        @CompilerDirectives.CompilationFinal protected IsANodeGen root;

        BaseNode(IsANodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (IsANodeGen) root;
        }

        /**
         * Lists the children in the order execute evaluates them: instance, then module.
         */
        protected final Node[] getSuppliedChildren() {
            return new Node[]{root.instance, root.module};
        }

        /**
         * Runs a specialization once it has been chosen, using the already evaluated values; the
         * frame is not needed because the children are not evaluated again.
         */
        public final Object acceptAndExecute(Frame frame, Object instanceValue, Object moduleValue) {
            return executeBooleanGeneric(instanceValue, moduleValue);
        }

        public abstract boolean executeBooleanGeneric(Object instanceValue, Object moduleValue);

        /**
         * The default path widens the DynamicObject to Object and uses the generic check;
         * subclasses override it to skip the instanceof test.
         */
        public boolean executeIsA(Object instanceValue, DynamicObject moduleValue) {
            return executeBooleanGeneric(instanceValue, moduleValue);
        }

        /**
         * Both children are always evaluated before any guard runs, so the children's side effects
         * happen once per execution whichever specialization answers.
         */
        public Object execute(VirtualFrame frame) {
            Object instanceValue = root.instance.execute(frame);
            Object moduleValue = root.module.execute(frame);
            return executeBooleanGeneric(instanceValue, moduleValue);
        }

        public void executeVoid(VirtualFrame frame) {
            execute(frame);
        }

        public boolean executeBooleanFrame(VirtualFrame frame) {
            // executeBooleanGeneric's boolean is boxed by execute, and this cast unboxes it again.
            return (boolean) execute(frame);
        }

        // Picks the cached specialization while under the cache limit, otherwise falls back to uncached or type error
        protected final SpecializationNode createNext(Frame frame, Object instanceValue, Object moduleValue) {
            // Only DynamicObject module values can match any specialization; anything else falls
            // to the null return below.
            if (moduleValue instanceof DynamicObject) {
                DynamicObject moduleObject = (DynamicObject) moduleValue;
                // The metaclass is looked up once here and stored in the new node, which later
                // compares it by identity.
                final DynamicObject cachedMetaClass = root.getMetaClass(instanceValue);
                final DynamicObject cachedModule = moduleObject;
                // cachedMetaClass and cachedModule were just taken from these same arguments, so
                // the identity checks hold here. The outcome therefore depends on whether the
                // value is a Ruby module and whether cached specializations are still allowed.
                if (RubyGuards.isRubyModule(cachedModule) && root.getMetaClass(instanceValue) == cachedMetaClass && moduleObject == cachedModule && (!root.excludeIsACached)) {
                    // The is-a answer is computed once, when the node is built, and reused for
                    // every later match of the same pair.
                    final boolean result = root.isA(cachedMetaClass, cachedModule);
                    // If this assumption is already invalid, no cached node is built, and the code
                    // drops through to the uncached branch, which also sets the exclusion flag.
                    final Assumption assumption = root.getUnmodifiedAssumption(cachedModule);
                    if (isValid(assumption)) {
                        SpecializationNode s = IsANodeGen.IsACachedNode.create(root, cachedMetaClass, cachedModule, result, assumption);
                        // countSame counts cached nodes already in the chain. With a cache limit
                        // of 3 and three cached pairs present, a fourth pair fails this test and
                        // falls through to the uncached branch.
                        if (countSame(s) < root.getCacheLimit()) {
                            return s;
                        }
                    }
                }
                if (RubyGuards.isRubyModule(moduleObject)) {
                    // Setting the flag permanently disables cached specializations for this node,
                    // so lookups stay uncached after the limit has been reached once.
                    root.excludeIsACached = true;
                    return IsANodeGen.IsAUncachedNode.create(root);
                }
                // Reached only for a DynamicObject that is not a Ruby module.
                return IsANodeGen.IsATypeErrorNode.create(root);
            }
            // A non-DynamicObject module value matches no specialization.
            return null;
        }

        /**
         * Used once the chain holds more than one specialization; the polymorphic node then sits
         * at the head and forwards to the rest.
         */
        protected final SpecializationNode createPolymorphic() {
            return IsANodeGen.PolymorphicNode.create(root);
        }

        protected final BaseNode getNext() {
            return (BaseNode) next;
        }
    }

    @GeneratedBy(IsANode.class)
    private static final class UninitializedNode extends IsANodeGen.BaseNode {
        UninitializedNode(IsANodeGen root) {
            // The largest index keeps this node last in the chain, where it catches values no
            // other node accepts.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public boolean executeBooleanGeneric(Object instanceValue, Object moduleValue) {
            // No specialization exists yet, so the values go to the base uninitialized handling,
            // which calls createNext and rewrites the chain.
            return (boolean) uninitialized(null, instanceValue, moduleValue);
        }

        static IsANodeGen.BaseNode create(IsANodeGen root) {
            return new IsANodeGen.UninitializedNode(root);
        }
    }

    @GeneratedBy(IsANode.class)
    private static final class PolymorphicNode extends IsANodeGen.BaseNode {
        PolymorphicNode(IsANodeGen root) {
            // Index 0 places this node ahead of every real specialization.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object instanceValue, Object moduleValue) {
            return polymorphicMerge(newNode, super.merge(newNode, frame, instanceValue, moduleValue));
        }

        @Override
        public boolean executeBooleanFrame(VirtualFrame frame) {
            // Evaluates the children itself and passes the values straight to the first real
            // specialization.
            Object instanceValue = root.instance.execute(frame);
            Object moduleValue = root.module.execute(frame);
            return getNext().executeBooleanGeneric(instanceValue, moduleValue);
        }

        @Override
        public boolean executeIsA(Object instanceValue, DynamicObject moduleValue) {
            return getNext().executeIsA(instanceValue, moduleValue);
        }

        @Override
        public boolean executeBooleanGeneric(Object instanceValue, Object moduleValue) {
            return getNext().executeBooleanGeneric(instanceValue, moduleValue);
        }

        static IsANodeGen.BaseNode create(IsANodeGen root) {
            return new IsANodeGen.PolymorphicNode(root);
        }
    }

    @GeneratedBy(methodName = "isACached(Object, DynamicObject, DynamicObject, DynamicObject, boolean)", value = IsANode.class)
    private static final class IsACachedNode extends IsANodeGen.BaseNode {
        private final DynamicObject cachedMetaClass;
        private final DynamicObject cachedModule;
        private final boolean result;
        @CompilerDirectives.CompilationFinal private final Assumption assumption;

        IsACachedNode(IsANodeGen root, DynamicObject cachedMetaClass, DynamicObject cachedModule, boolean result, Assumption assumption) {
            // Index 1 orders cached nodes before the uncached and type-error nodes.
            super(root, 1);
            this.cachedMetaClass = cachedMetaClass;
            this.cachedModule = cachedModule;
            this.result = result;
            this.assumption = assumption;
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object instanceValue, Object moduleValue) {
            // An uncached node answers every case a cached node would, so adding it removes all
            // cached nodes from the chain.
            if (((Object) newNode).getClass() == IsANodeGen.IsAUncachedNode.class) {
                removeSame("Contained by isAUncached(Object, DynamicObject)");
            }
            return super.merge(newNode, frame, instanceValue, moduleValue);
        }

        /**
         * Lets the chain recognise that a node for this metaclass and module already exists, so
         * the same pair is not cached twice.
         */
        public boolean isIdentical(SpecializationNode other, Frame frame, Object instanceValue, Object moduleValue) {
            if (moduleValue instanceof DynamicObject) {
                DynamicObject moduleObject = (DynamicObject) moduleValue;
                if (root.getMetaClass(instanceValue) == cachedMetaClass && moduleObject == cachedModule) {
                    assert RubyGuards.isRubyModule(cachedModule);
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean executeBooleanFrame(VirtualFrame frame) {
            Object instanceValue = root.instance.execute(frame);
            DynamicObject moduleObject;
            try {
                moduleObject = root.module.executeDynamicObject(frame);
            } catch (UnexpectedResultException ex) {
                // A module value that is not a DynamicObject cannot match, so the raw result goes
                // down the chain through the generic path.
                return getNext().executeBooleanGeneric(instanceValue, ex.getResult());
            }
            try {
                check(assumption);
            } catch (InvalidAssumptionException ae) {
                // When the module has changed, this node drops itself from the chain and the same
                // values are handled by what remains, which may build a fresh node.
                return (Boolean) removeThis("Assumption [assumption0] invalidated", frame, instanceValue, moduleObject);
            }
            // Both comparisons are by identity: the same metaclass object and the same module
            // object as when the node was built.
            if (root.getMetaClass(instanceValue) == cachedMetaClass && moduleObject == cachedModule) {
                assert RubyGuards.isRubyModule(cachedModule);
                return root.isACached(instanceValue, moduleObject, cachedMetaClass, cachedModule, result);
            }
            // A different pair passes to the next node, which may be another cached node, the
            // uncached node or the uninitialized node.
            return getNext().executeBooleanGeneric(instanceValue, moduleObject);
        }

        @Override
        public boolean executeIsA(Object instanceValue, DynamicObject moduleValue) {
            try {
                check(assumption);
            } catch (InvalidAssumptionException ae) {
                // No frame is available on this path, so null is passed while the node removes
                // itself.
                return (Boolean) removeThis("Assumption [assumption0] invalidated", (Frame) null, instanceValue, moduleValue);
            }
            if (root.getMetaClass(instanceValue) == cachedMetaClass && moduleValue == cachedModule) {
                assert RubyGuards.isRubyModule(cachedModule);
                return root.isACached(instanceValue, moduleValue, cachedMetaClass, cachedModule, result);
            }
            return getNext().executeIsA(instanceValue, moduleValue);
        }

        @Override
        public boolean executeBooleanGeneric(Object instanceValue, Object moduleValue) {
            try {
                check(assumption);
            } catch (InvalidAssumptionException ae) {
                return (Boolean) removeThis("Assumption [assumption0] invalidated", (Frame) null, instanceValue, moduleValue);
            }
            if (moduleValue instanceof DynamicObject) {
                DynamicObject moduleObject = (DynamicObject) moduleValue;
                if (root.getMetaClass(instanceValue) == cachedMetaClass && moduleObject == cachedModule) {
                    assert RubyGuards.isRubyModule(cachedModule);
                    return root.isACached(instanceValue, moduleObject, cachedMetaClass, cachedModule, result);
                }
            }
            return getNext().executeBooleanGeneric(instanceValue, moduleValue);
        }

        static IsANodeGen.BaseNode create(IsANodeGen root, DynamicObject cachedMetaClass, DynamicObject cachedModule, boolean result, Assumption assumption) {
            return new IsANodeGen.IsACachedNode(root, cachedMetaClass, cachedModule, result, assumption);
        }
    }

    @GeneratedBy(methodName = "isAUncached(Object, DynamicObject)", value = IsANode.class)
    private static final class IsAUncachedNode extends IsANodeGen.BaseNode {
        IsAUncachedNode(IsANodeGen root) {
            // Index 2 places this after cached nodes and before the type-error node.
            super(root, 2);
        }

        @Override
        public boolean executeBooleanFrame(VirtualFrame frame) {
            Object instanceValue = root.instance.execute(frame);
            DynamicObject moduleObject;
            try {
                moduleObject = root.module.executeDynamicObject(frame);
            } catch (UnexpectedResultException ex) {
                // A non-DynamicObject result continues down the chain, where no specialization
                // accepts it.
                return getNext().executeBooleanGeneric(instanceValue, ex.getResult());
            }
            // Only Ruby modules get the uncached lookup; other DynamicObjects go on to the
            // type-error node, if the chain has one, or else to the uninitialized node.
            if (RubyGuards.isRubyModule(moduleObject)) {
                return root.isAUncached(instanceValue, moduleObject);
            }
            return getNext().executeBooleanGeneric(instanceValue, moduleObject);
        }

        @Override
        public boolean executeIsA(Object instanceValue, DynamicObject moduleValue) {
            if (RubyGuards.isRubyModule(moduleValue)) {
                return root.isAUncached(instanceValue, moduleValue);
            }
            return getNext().executeIsA(instanceValue, moduleValue);
        }

        @Override
        public boolean executeBooleanGeneric(Object instanceValue, Object moduleValue) {
            if (moduleValue instanceof DynamicObject) {
                DynamicObject moduleObject = (DynamicObject) moduleValue;
                if (RubyGuards.isRubyModule(moduleObject)) {
                    return root.isAUncached(instanceValue, moduleObject);
                }
            }
            return getNext().executeBooleanGeneric(instanceValue, moduleValue);
        }

        static IsANodeGen.BaseNode create(IsANodeGen root) {
            return new IsANodeGen.IsAUncachedNode(root);
        }
    }

    @GeneratedBy(methodName = "isATypeError(Object, DynamicObject)", value = IsANode.class)
    private static final class IsATypeErrorNode extends IsANodeGen.BaseNode {
        IsATypeErrorNode(IsANodeGen root) {
            // Index 3 places the type-error node after both lookup specializations.
            super(root, 3);
        }

        @Override
        public boolean executeBooleanFrame(VirtualFrame frame) {
            Object instanceValue = root.instance.execute(frame);
            DynamicObject moduleObject;
            try {
                moduleObject = root.module.executeDynamicObject(frame);
            } catch (UnexpectedResultException ex) {
                return getNext().executeBooleanGeneric(instanceValue, ex.getResult());
            }
            // The guard is the inverse of the uncached node's guard, so every DynamicObject module
            // value is claimed by exactly one of the two nodes.
            if (!RubyGuards.isRubyModule(moduleObject)) {
                return root.isATypeError(instanceValue, moduleObject);
            }
            return getNext().executeBooleanGeneric(instanceValue, moduleObject);
        }

        @Override
        public boolean executeIsA(Object instanceValue, DynamicObject moduleValue) {
            if (!RubyGuards.isRubyModule(moduleValue)) {
                return root.isATypeError(instanceValue, moduleValue);
            }
            return getNext().executeIsA(instanceValue, moduleValue);
        }

        @Override
        public boolean executeBooleanGeneric(Object instanceValue, Object moduleValue) {
            if (moduleValue instanceof DynamicObject) {
                DynamicObject moduleObject = (DynamicObject) moduleValue;
                if (!RubyGuards.isRubyModule(moduleObject)) {
                    return root.isATypeError(instanceValue, moduleObject);
                }
            }
            // Ruby modules and non-DynamicObject values both pass on to the next node.
            return getNext().executeBooleanGeneric(instanceValue, moduleValue);
        }

        static IsANodeGen.BaseNode create(IsANodeGen root) {
            return new IsANodeGen.IsATypeErrorNode(root);
        }
    }
}
