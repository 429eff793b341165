/*
 * Decides what to do with a hash key, given the key and a boolean compare-by-identity flag. The
 * result comes from one of four root methods. alreadyFrozen handles a frozen Ruby string, whatever
 * the flag. dupAndFreeze handles an unfrozen string when the flag is false. compareByIdentity
 * handles an unfrozen string when the flag is true. passThrough handles every non-string key.
 * There are two entry points: executeFreezeIfNeeded takes both values from the caller, and execute
 * or executeVoid evaluate keyNode and then compareByIdentityNode as children. A chain of
 * specialization nodes, grown lazily by createNext, does the dispatch. compareByIdentityNodeType
 * is shared state that caches what the flag child has returned, so later evaluations can ask it
 * for a primitive boolean.
 */
package org.jruby.truffle.core.hash;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;

import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(FreezeHashKeyIfNeededNode.class)
public final class FreezeHashKeyIfNeededNodeGen extends FreezeHashKeyIfNeededNode implements SpecializedNode {
    /**
     * Child producing the key when the node runs through execute or executeVoid;
     * executeFreezeIfNeeded ignores it.
     */
    @Child private RubyNode keyNode;
    /**
     * Child producing the flag; it is always evaluated after keyNode.
     */
    @Child private RubyNode compareByIdentityNode;
    /**
     * Null until the flag child first runs, then boolean.class if that result was a Boolean,
     * otherwise Object.class. It drops to Object.class for good once executeBoolean throws
     * UnexpectedResultException.
     */
    @CompilerDirectives.CompilationFinal private Class<?> compareByIdentityNodeType;
    /**
     * Head of the dispatch chain; it starts uninitialized, and getCost reports its cost.
     */
    @Child private BaseNode specialization;

    private FreezeHashKeyIfNeededNodeGen(RubyNode keyNode,RubyNode compareByIdentityNode) {
        this.keyNode = keyNode;
        this.compareByIdentityNode = compareByIdentityNode;
        this.specialization = UninitializedNode.create(this);
    }

    @Override
    public NodeCost getCost() {
        return this.specialization.getNodeCost();
    }

    @Override
    public Object executeFreezeIfNeeded(final VirtualFrame frameValue, final Object keyValue,
            final boolean compareByIdentityValue) {
        // The caller supplies both values here, so neither child is evaluated on this path.
        return this.specialization.executeArgs(frameValue, keyValue, compareByIdentityValue);
    }

    @Override
    public Object execute(final VirtualFrame frameValue) {
        return this.specialization.executeChildren(frameValue);
    }

    @Override
    public void executeVoid(final VirtualFrame frameValue) {
        this.specialization.executeVoid(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization;
    }

    @Override
    public Node deepCopy() {
        // Rebinds every node in the copied chain to the copy, so they read the copy's children and
        // call its methods.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    @GeneratedBy(FreezeHashKeyIfNeededNode.class)
    private abstract static class BaseNode extends SpecializationNode {
        @CompilerDirectives.CompilationFinal protected FreezeHashKeyIfNeededNodeGen root;

        BaseNode(FreezeHashKeyIfNeededNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node value) {
            this.root = (FreezeHashKeyIfNeededNodeGen) value;
        }

        protected final Node[] getSuppliedChildren() {
            // Both children, in the order executeChildren evaluates them.
            return new Node[] {root.keyNode, root.compareByIdentityNode};
        }

        public final Object acceptAndExecute(final Frame frameValue, final Object keyValue,
                final Object compareByIdentityValue) {
            return executeSpecialized((VirtualFrame) frameValue, keyValue, compareByIdentityValue);
        }

        public abstract Object executeSpecialized(final VirtualFrame frameValue, final Object keyValue,
                final Object compareByIdentityValue);

        /**
         * The default boxes the flag into the generic path; each specialization overrides this so
         * a primitive boolean is tested directly.
         */
        public Object executeArgs(final VirtualFrame frameValue, final Object keyValue,
                final boolean compareByIdentityValue) {
            return executeSpecialized(frameValue, keyValue, compareByIdentityValue);
        }

        public Object executeChildren(final VirtualFrame frameValue) {
            // The key is evaluated before the flag; every override of executeChildren keeps this
            // order, even when it bails out early.
            final Object keyValue = root.keyNode.execute(frameValue);
            final Object compareByIdentityValue = executeCompareByIdentity(frameValue);
            return executeSpecialized(frameValue, keyValue, compareByIdentityValue);
        }

        public void executeVoid(final VirtualFrame frameValue) {
            executeChildren(frameValue);
        }

        /**
         * Builds the specialization for the first key and flag no node accepted. For example, an
         * unfrozen string key with flag true fails the first two tests and becomes
         * CompareByIdentityNode. A frozen string becomes AlreadyFrozenNode even when the flag is
         * true.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object keyValue,
                Object compareByIdentityValue) {
            if (compareByIdentityValue instanceof Boolean) {
                final boolean assignableCompareByIdentityValue = (boolean) compareByIdentityValue;
                if (keyValue instanceof DynamicObject) {
                    final DynamicObject assignableKeyValue = (DynamicObject) keyValue;
                    if (RubyGuards.isRubyString(assignableKeyValue) &&
                            this.root.isFrozen(assignableKeyValue)) {
                        return AlreadyFrozenNode.create(root);
                    } else if (RubyGuards.isRubyString(assignableKeyValue) &&
                            !this.root.isFrozen(assignableKeyValue) &&
                            !assignableCompareByIdentityValue) {
                        return DupAndFreezeNode.create(root);
                    } else if (RubyGuards.isRubyString(assignableKeyValue) &&
                            !this.root.isFrozen(assignableKeyValue) &&
                            assignableCompareByIdentityValue) {
                        return CompareByIdentityNode.create(root);
                    }
                }
                // Together, the three branches above cover every string key, so this is reached
                // only with a DynamicObject that is not a Ruby string or with a value of another
                // type.
                if (!RubyGuards.isRubyString(keyValue)) {
                    return PassThroughNode.create(root);
                }
            }
            // Reached when the flag is not a Boolean; no specialization accepts that.
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode.create(root);
        }

        protected final BaseNode getNext() {
            return (BaseNode) next;
        }

        /**
         * Evaluates the flag child according to the cached type. With boolean.class it asks for a
         * primitive. With null it probes once and records the result. With Object.class it always
         * uses the generic execute.
         */
        protected final Object executeCompareByIdentity(Frame frameValue) {
            final Class<?> compareByIdentityNodeType = root.compareByIdentityNodeType;
            try {
                if (compareByIdentityNodeType == boolean.class) {
                    return root.compareByIdentityNode.executeBoolean((VirtualFrame) frameValue);
                } else if (compareByIdentityNodeType == null) {
                    // The first evaluation leaves compiled code and invalidates it, because the
                    // cached type is about to change.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    Class<?> resultType = Object.class;
                    try {
                        final Object result = root.compareByIdentityNode.execute((VirtualFrame) frameValue);
                        if (result instanceof Boolean) {
                            resultType = boolean.class;
                            return result;
                        }
                        return result;
                    } finally {
                        // Runs in finally, so the type is recorded even if the child throws, and
                        // it then stays Object.class.
                        root.compareByIdentityNodeType = resultType;
                    }
                } else {
                    return root.compareByIdentityNode.execute((VirtualFrame) frameValue);
                }
            } catch (UnexpectedResultException ex) {
                root.compareByIdentityNodeType = Object.class;
                return ex.getResult();
            }
        }
    }

    @GeneratedBy(FreezeHashKeyIfNeededNode.class)
    private static final class UninitializedNode extends BaseNode {
        UninitializedNode(FreezeHashKeyIfNeededNodeGen root) {
            // Integer.MAX_VALUE keeps this node at the tail, after every specialization.
            super(root, 2147483647);
        }

        @Override
        public Object executeSpecialized(final VirtualFrame frameValue, final Object keyValue,
                final Object compareByIdentityValue) {
            return uninitialized(frameValue, keyValue, compareByIdentityValue);
        }

        static BaseNode create(FreezeHashKeyIfNeededNodeGen currentRoot) {
            return new UninitializedNode(currentRoot);
        }
    }

    @GeneratedBy(FreezeHashKeyIfNeededNode.class)
    private static final class PolymorphicNode extends BaseNode {
        PolymorphicNode(FreezeHashKeyIfNeededNodeGen root) {
            // Index 0 puts the polymorphic node at the head of the chain.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object keyValue,
                Object compareByIdentityValue) {
            // Lets the base merge run, then has polymorphicMerge fold its result into the chain
            // this node heads.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, keyValue, compareByIdentityValue));
        }

        @Override
        public Object executeSpecialized(final VirtualFrame frameValue, final Object keyValue,
                final Object compareByIdentityValue) {
            final BaseNode currentResult = this.getNext();
            // Forwards to the first specialization; the guards are checked there, not here.
            return currentResult.executeSpecialized(frameValue, keyValue, compareByIdentityValue);
        }

        static BaseNode create(FreezeHashKeyIfNeededNodeGen currentRoot) {
            return new PolymorphicNode(currentRoot);
        }
    }

    @GeneratedBy(methodName = "alreadyFrozen(DynamicObject, boolean)", value = FreezeHashKeyIfNeededNode.class)
    private static final class AlreadyFrozenNode extends BaseNode {
        AlreadyFrozenNode(FreezeHashKeyIfNeededNodeGen root) {
            super(root, 1);
        }

        @Override
        public Object executeChildren(final VirtualFrame frameValue) {
            final DynamicObject keyValue;
            try {
                // Asks for the key as a DynamicObject so no generic Object result needs checking
                // on the fast path.
                keyValue = root.keyNode.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                // The key was not a DynamicObject, but the flag child must still run once, in its
                // usual order, before both values go down the generic path.
                final Object compareByIdentityValue = executeCompareByIdentity(frameValue);
                return getNext().executeSpecialized(frameValue, ex.getResult(), compareByIdentityValue);
            }
            final boolean compareByIdentityValue;
            try {
                compareByIdentityValue = root.compareByIdentityNode.executeBoolean(frameValue);
            } catch (UnexpectedResultException ex) {
                // The key is already in hand, so only the flag's actual value is passed on.
                return getNext().executeSpecialized(frameValue, keyValue, ex.getResult());
            }
            // Here guardBehaviour returns the negation of the guard, so alreadyFrozen runs when it
            // is false, that is, for a frozen Ruby string.
            if (!guardBehaviour(keyValue, compareByIdentityValue)) {
                return root.alreadyFrozen(keyValue, compareByIdentityValue);
            } else {
                return getNext().executeSpecialized(frameValue, keyValue, compareByIdentityValue);
            }
        }

        @Override
        public Object executeArgs(final VirtualFrame frameValue, final Object keyValue,
                final boolean compareByIdentityValue) {
            // Non-DynamicObject keys cannot be frozen strings and go straight to the next node
            // with the flag still unboxed.
            if (keyValue instanceof DynamicObject) {
                final DynamicObject assignableKeyValue = (DynamicObject) keyValue;
                if (!guardBehaviour(assignableKeyValue, compareByIdentityValue)) {
                    return root.alreadyFrozen(assignableKeyValue, compareByIdentityValue);
                }
            }
            final BaseNode currentResult = this.getNext();
            return currentResult.executeArgs(frameValue, keyValue, compareByIdentityValue);
        }

        @Override
        public Object executeSpecialized(final VirtualFrame frameValue, final Object keyValue,
                final Object compareByIdentityValue) {
            // Both values must have the expected types before the guard can be tested; otherwise
            // the call moves on down the chain.
            if (keyValue instanceof DynamicObject && compareByIdentityValue instanceof Boolean) {
                final DynamicObject assignableKeyValue = (DynamicObject) keyValue;
                final boolean assignableCompareByIdentityValue = (boolean) compareByIdentityValue;
                if (!guardBehaviour(assignableKeyValue, assignableCompareByIdentityValue)) {
                    return root.alreadyFrozen(assignableKeyValue, assignableCompareByIdentityValue);
                }
            }
            final BaseNode currentResult = this.getNext();
            return currentResult.executeSpecialized(frameValue, keyValue, compareByIdentityValue);
        }

        private boolean guardBehaviour(final DynamicObject keyValue, final boolean compareByIdentityValue) {
            // The flag plays no part: a frozen string is handled the same way in both identity
            // modes.
            return !(RubyGuards.isRubyString(keyValue) && this.root.isFrozen(keyValue));
        }

        static BaseNode create(FreezeHashKeyIfNeededNodeGen currentRoot) {
            return new AlreadyFrozenNode(currentRoot);
        }
    }

    @GeneratedBy(methodName = "dupAndFreeze(VirtualFrame, DynamicObject, boolean)", value = FreezeHashKeyIfNeededNode.class)
    private static final class DupAndFreezeNode extends BaseNode {
        DupAndFreezeNode(FreezeHashKeyIfNeededNodeGen root) {
            super(root, 2);
        }

        @Override
        public Object executeChildren(final VirtualFrame frameValue) {
            final DynamicObject keyValue;
            try {
                // Same fast path as AlreadyFrozenNode; only the guard and the target method
                // differ.
                keyValue = root.keyNode.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                final Object compareByIdentityValue = executeCompareByIdentity(frameValue);
                return getNext().executeSpecialized(frameValue, ex.getResult(), compareByIdentityValue);
            }
            final boolean compareByIdentityValue;
            try {
                compareByIdentityValue = root.compareByIdentityNode.executeBoolean(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().executeSpecialized(frameValue, keyValue, ex.getResult());
            }
            // Unlike AlreadyFrozenNode, this guard is stated directly, so dupAndFreeze runs when
            // it is true.
            if (guardBehaviour(keyValue, compareByIdentityValue)) {
                return root.dupAndFreeze(frameValue, keyValue, compareByIdentityValue);
            } else {
                return getNext().executeSpecialized(frameValue, keyValue, compareByIdentityValue);
            }
        }

        @Override
        public Object executeArgs(final VirtualFrame frameValue, final Object keyValue,
                final boolean compareByIdentityValue) {
            if (keyValue instanceof DynamicObject) {
                final DynamicObject assignableKeyValue = (DynamicObject) keyValue;
                // A primitive flag is tested here without boxing, and a failed guard keeps it
                // unboxed for the next node's executeArgs.
                if (guardBehaviour(assignableKeyValue, compareByIdentityValue)) {
                    return root.dupAndFreeze(frameValue, assignableKeyValue, compareByIdentityValue);
                }
            }
            final BaseNode currentResult = this.getNext();
            return currentResult.executeArgs(frameValue, keyValue, compareByIdentityValue);
        }

        @Override
        public Object executeSpecialized(final VirtualFrame frameValue, final Object keyValue,
                final Object compareByIdentityValue) {
            if (keyValue instanceof DynamicObject && compareByIdentityValue instanceof Boolean) {
                final DynamicObject assignableKeyValue = (DynamicObject) keyValue;
                final boolean assignableCompareByIdentityValue = (boolean) compareByIdentityValue;
                // On this generic path, both values arrive boxed and were type-checked just above.
                if (guardBehaviour(assignableKeyValue, assignableCompareByIdentityValue)) {
                    return root.dupAndFreeze(frameValue, assignableKeyValue, assignableCompareByIdentityValue);
                }
            }
            final BaseNode currentResult = this.getNext();
            return currentResult.executeSpecialized(frameValue, keyValue, compareByIdentityValue);
        }

        private boolean guardBehaviour(final DynamicObject keyValue, final boolean compareByIdentityValue) {
            // Holds for an unfrozen Ruby string with the flag false; for example, an unfrozen
            // string with flag true fails here and reaches CompareByIdentityNode.
            return (RubyGuards.isRubyString(keyValue) &&
                    !this.root.isFrozen(keyValue) &&
                    !compareByIdentityValue);
        }

        static BaseNode create(FreezeHashKeyIfNeededNodeGen currentRoot) {
            return new DupAndFreezeNode(currentRoot);
        }
    }

    @GeneratedBy(methodName = "compareByIdentity(VirtualFrame, DynamicObject, boolean)", value = FreezeHashKeyIfNeededNode.class)
    private static final class CompareByIdentityNode extends BaseNode {
        CompareByIdentityNode(FreezeHashKeyIfNeededNodeGen root) {
            super(root, 3);
        }

        @Override
        public Object executeChildren(final VirtualFrame frameValue) {
            final DynamicObject keyValue;
            try {
                keyValue = root.keyNode.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                // The flag child is evaluated even after the key check fails, so both children run
                // exactly once per call.
                final Object compareByIdentityValue = executeCompareByIdentity(frameValue);
                return getNext().executeSpecialized(frameValue, ex.getResult(), compareByIdentityValue);
            }
            final boolean compareByIdentityValue;
            try {
                compareByIdentityValue = root.compareByIdentityNode.executeBoolean(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().executeSpecialized(frameValue, keyValue, ex.getResult());
            }
            // Runs compareByIdentity only when the guard holds; any other pair goes on to the next
            // node.
            if (guardBehaviour(keyValue, compareByIdentityValue)) {
                return root.compareByIdentity(frameValue, keyValue, compareByIdentityValue);
            } else {
                return getNext().executeSpecialized(frameValue, keyValue, compareByIdentityValue);
            }
        }

        @Override
        public Object executeArgs(final VirtualFrame frameValue, final Object keyValue,
                final boolean compareByIdentityValue) {
            if (keyValue instanceof DynamicObject) {
                final DynamicObject assignableKeyValue = (DynamicObject) keyValue;
                if (guardBehaviour(assignableKeyValue, compareByIdentityValue)) {
                    // Reached only when the key is a DynamicObject; other keys are passed on with
                    // the flag unboxed.
                    return root.compareByIdentity(frameValue, assignableKeyValue, compareByIdentityValue);
                }
            }
            final BaseNode currentResult = this.getNext();
            return currentResult.executeArgs(frameValue, keyValue, compareByIdentityValue);
        }

        @Override
        public Object executeSpecialized(final VirtualFrame frameValue, final Object keyValue,
                final Object compareByIdentityValue) {
            if (keyValue instanceof DynamicObject && compareByIdentityValue instanceof Boolean) {
                final DynamicObject assignableKeyValue = (DynamicObject) keyValue;
                final boolean assignableCompareByIdentityValue = (boolean) compareByIdentityValue;
                if (guardBehaviour(assignableKeyValue, assignableCompareByIdentityValue)) {
                    // Called only with both values unboxed and type-checked.
                    return root.compareByIdentity(frameValue, assignableKeyValue, assignableCompareByIdentityValue);
                }
            }
            final BaseNode currentResult = this.getNext();
            return currentResult.executeSpecialized(frameValue, keyValue, compareByIdentityValue);
        }

        private boolean guardBehaviour(final DynamicObject keyValue, final boolean compareByIdentityValue) {
            // The mirror of DupAndFreezeNode's guard, differing only in requiring the flag to be
            // true, so an unfrozen string matches exactly one of the two.
            return (RubyGuards.isRubyString(keyValue) &&
                    !this.root.isFrozen(keyValue) &&
                    compareByIdentityValue);
        }

        static BaseNode create(FreezeHashKeyIfNeededNodeGen currentRoot) {
            return new CompareByIdentityNode(currentRoot);
        }
    }

    @GeneratedBy(methodName = "passThrough(Object, boolean)", value = FreezeHashKeyIfNeededNode.class)
    private static final class PassThroughNode extends BaseNode {
        PassThroughNode(FreezeHashKeyIfNeededNodeGen root) {
            super(root, 4);
        }

        @Override
        public Object executeChildren(final VirtualFrame frameValue) {
            // The generic execute is used for the key, since any non-string value, of any type,
            // qualifies here.
            final Object keyValue = root.keyNode.execute(frameValue);
            final boolean compareByIdentityValue;
            try {
                compareByIdentityValue = root.compareByIdentityNode.executeBoolean(frameValue);
            } catch (UnexpectedResultException ex) {
                // Only the flag has a typed fast path here, so only its failure needs handling
                // before the guard.
                return getNext().executeSpecialized(frameValue, keyValue, ex.getResult());
            }
            if (guardBehaviour(keyValue, compareByIdentityValue)) {
                return root.passThrough(keyValue, compareByIdentityValue);
            } else {
                return getNext().executeSpecialized(frameValue, keyValue, compareByIdentityValue);
            }
        }

        @Override
        public Object executeArgs(final VirtualFrame frameValue, final Object keyValue,
                final boolean compareByIdentityValue) {
            // The key is not cast first, because the guard accepts any Object.
            if (guardBehaviour(keyValue, compareByIdentityValue)) {
                return root.passThrough(keyValue, compareByIdentityValue);
            }
            final BaseNode currentResult = this.getNext();
            return currentResult.executeArgs(frameValue, keyValue, compareByIdentityValue);
        }

        @Override
        public Object executeSpecialized(final VirtualFrame frameValue, final Object keyValue,
                final Object compareByIdentityValue) {
            // Only the flag's type is checked; any key type can pass.
            if (compareByIdentityValue instanceof Boolean) {
                final boolean assignableCompareByIdentityValue = (boolean) compareByIdentityValue;
                if (guardBehaviour(keyValue, assignableCompareByIdentityValue)) {
                    return root.passThrough(keyValue, assignableCompareByIdentityValue);
                }
            }
            final BaseNode currentResult = this.getNext();
            return currentResult.executeSpecialized(frameValue, keyValue, compareByIdentityValue);
        }

        private boolean guardBehaviour(final Object keyValue, final boolean compareByIdentityValue) {
            // The flag is ignored, so non-string keys pass through in both identity modes.
            return !RubyGuards.isRubyString(keyValue);
        }

        static BaseNode create(FreezeHashKeyIfNeededNodeGen currentRoot) {
            return new PassThroughNode(currentRoot);
        }
    }

    /**
     * Sole way to build the node; both children are fixed here and the chain starts uninitialized.
     */
    public static FreezeHashKeyIfNeededNode create(RubyNode keyNode,RubyNode compareByIdentityNode) {
        return new FreezeHashKeyIfNeededNodeGen(keyNode,compareByIdentityNode);
    }
}
