/*
 * Allocates a Ruby object from a class object and an array of values, choosing an allocation
 * strategy at run time from what it sees. Evaluation reads the class child, then the values child,
 * and hands both to the chain held in specializationNode; that chain starts uninitialized, and on
 * a call it cannot handle, createNext picks a cached per-class factory, an uncached path, a
 * tracing path or a singleton path. Cached entries build up per class until the cache limit, after
 * which an uncached entry replaces them for good. Every entry except the singleton one is guarded
 * by the tracing assumption and removes itself when that assumption is invalidated.
 */
package org.jruby.truffle.nodes.objects;

import com.oracle.truffle.api.Assumption;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.InvalidAssumptionException;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(AllocateObjectNode.class)
@SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
public final class AllocateObjectNodeGen extends AllocateObjectNode implements com.oracle.truffle.api.dsl.internal.SpecializedNode {

    /**
     * Child evaluated first by BaseNode.execute; its result is expected to be the class object (a
     * DynamicObject).
     */
    @Child private RubyNode classToAllocateNode;
    /**
     * Child evaluated second; its result is expected to be a java.lang.Object[] of values for the
     * new object.
     */
    @Child private RubyNode valuesNode;
    /**
     * Head of the specialization chain; every execute entry point on this node delegates here, so
     * replacing it changes behaviour for all callers at once.
     */
    @Child private BaseNode specializationNode;
    /**
     * Set to true the first time createNext builds an uncached entry and never reset, so from then
     * on no new cached entries are built; compiled code treats its value as a constant.
     */
    @CompilerDirectives.CompilationFinal private boolean excludeAllocateCached;

    private AllocateObjectNodeGen(RubyContext context, SourceSection sourceSection, RubyNode classToAllocate, RubyNode values) {
        super(context, sourceSection);
        this.classToAllocateNode = classToAllocate;
        this.valuesNode = values;
        this.specializationNode = UninitializedNode.create(this);
    }

    /**
     * Same as the other constructor, but also forwards useCallerFrame to the superclass.
     */
    private AllocateObjectNodeGen(RubyContext context, SourceSection sourceSection, boolean useCallerFrame, RubyNode classToAllocate, RubyNode values) {
        super(context, sourceSection, useCallerFrame);
        this.classToAllocateNode = classToAllocate;
        this.valuesNode = values;
        this.specializationNode = UninitializedNode.create(this);
    }

    @Override
    public com.oracle.truffle.api.nodes.NodeCost getCost() {
        // Cost follows the current shape of the chain (uninitialized, one entry or polymorphic),
        // not this wrapper.
        return specializationNode.getNodeCost();
    }

    @Override
    public DynamicObject executeAllocateX(DynamicObject classToAllocate, java.lang.Object[] values) {
        return specializationNode.executeTyped(classToAllocate, values);
    }

    @Override
    public java.lang.Object execute(VirtualFrame frameValue) {
        return specializationNode.execute(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        specializationNode.executeVoid(frameValue);
    }

    @Override
    public com.oracle.truffle.api.dsl.internal.SpecializationNode getSpecializationNode() {
        return specializationNode;
    }

    @Override
    public Node deepCopy() {
        // After the copy, updateRoot re-points the copied chain's root references at the copy, so
        // copied entries do not read the children or excludeAllocateCached of the original node.
        return com.oracle.truffle.api.dsl.internal.SpecializationNode.updateRoot(super.deepCopy());
    }

    public static AllocateObjectNode create(RubyContext context, SourceSection sourceSection, RubyNode classToAllocate, RubyNode values) {
        return new AllocateObjectNodeGen(context, sourceSection, classToAllocate, values);
    }

    public static AllocateObjectNode create(RubyContext context, SourceSection sourceSection, boolean useCallerFrame, RubyNode classToAllocate, RubyNode values) {
        return new AllocateObjectNodeGen(context, sourceSection, useCallerFrame, classToAllocate, values);
    }

    @GeneratedBy(AllocateObjectNode.class)
    private abstract static class BaseNode extends com.oracle.truffle.api.dsl.internal.SpecializationNode {

        /**
         * Back-reference used to reach the children, the excludeAllocateCached flag and the
         * allocation helpers; setRoot swaps it when the tree is copied.
         */
        @CompilerDirectives.CompilationFinal protected AllocateObjectNodeGen root;

        BaseNode(AllocateObjectNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (AllocateObjectNodeGen) root;
        }

        /**
         * Order matters: class first, values second, matching the argument order of executeGeneric
         * and createNext.
         */
        protected final Node[] getSuppliedChildren() {
            return new Node[] { root.classToAllocateNode, root.valuesNode };
        }

        /**
         * The frame is not used; only the two already-evaluated values take part in dispatch.
         */
        public final Object acceptAndExecute(Frame frameValue,Object classToAllocateValue,Object valuesValue) {
            return executeGeneric(classToAllocateValue, valuesValue);
        }

        public abstract DynamicObject executeGeneric(java.lang.Object classToAllocate, java.lang.Object values);

        /**
         * Default typed entry just widens to executeGeneric; the strategy entries override it so
         * they can skip the instanceof checks.
         */
        public DynamicObject executeTyped(DynamicObject classToAllocate, java.lang.Object[] values) {
            return executeGeneric(classToAllocate, values);
        }

        /**
         * The class child is evaluated before the values child, and neither result is type-checked
         * here; each entry does its own instanceof checks and passes non-matching values down the
         * chain.
         */
        public java.lang.Object execute(VirtualFrame frameValue) {
            Object classToAllocateValue_ = root.classToAllocateNode.execute(frameValue);
            Object valuesValue_ = root.valuesNode.execute(frameValue);
            return executeGeneric(classToAllocateValue_, valuesValue_);
        }

        /**
         * Still performs the allocation for its side effects; only the returned object is dropped.
         */
        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        /**
         * Picks the entry for the first call that no existing entry handles, trying rules in a
         * fixed order: cached, uncached, tracing, singleton. If the class is not a DynamicObject
         * or the values are not an Object[], no rule applies and null is returned.
         */
        protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createNext(Frame frameValue, Object classToAllocateValue, Object valuesValue) {
            if (classToAllocateValue instanceof DynamicObject && valuesValue instanceof java.lang.Object[]) {
                DynamicObject classToAllocateTyped = (DynamicObject) classToAllocateValue;
                // The cached class is the incoming class itself, so the identity test on the next
                // line always holds here; it is the same test the entry repeats on later calls.
                DynamicObject cachedClassToAllocate = classToAllocateTyped;
                boolean cachedIsSingleton = root.isSingleton(classToAllocateTyped);
                // A cached entry is built only for a non-singleton class, while tracing is off and
                // before any uncached entry has disabled caching.
                if ((cachedClassToAllocate == classToAllocateTyped) && (!(cachedIsSingleton)) && (!(root.isTracing())) && !root.excludeAllocateCached) {
                    // The instance factory is looked up once here and kept in the entry, so later
                    // calls for the same class reuse it without another lookup.
                    DynamicObjectFactory factory = root.getInstanceFactory(classToAllocateTyped);
                    // Entries are built only while the tracing assumption is still valid; an
                    // already invalid assumption skips this rule and lets later rules decide.
                    Assumption assumption = root.getTracingAssumption();
                    if (isValid(assumption)) {
                       com.oracle.truffle.api.dsl.internal.SpecializationNode s = AllocateCachedNode.create(root, cachedClassToAllocate, cachedIsSingleton, factory, assumption);
                       // countSame counts cached entries already in the chain; with a limit of 3
                       // and three classes already cached, a fourth class gets s = null and drops
                       // through to the uncached rule below.
                       if (countSame(s) >= root.getCacheLimit()) {
                           // don't generate this specialization if the limit is hit
                           s = null;
                       }
                       if (s != null) {
                           return s;
                       }
                    }
                }
                // Reached for a non-singleton class when caching is disabled, the limit is hit or
                // the assumption was invalid; building this entry also disables caching for this
                // node permanently.
                if (!(root.isSingleton(classToAllocateTyped)) && !(root.isTracing())) {
                    Assumption assumption = root.getTracingAssumption();
                    if (isValid(assumption)) {
                        root.excludeAllocateCached = true;
                        return AllocateUncachedNode.create(root, assumption);
                    }
                }
                // Non-singleton classes while tracing is on go to the tracing path, which the
                // cached and uncached rules exclude.
                if (!(root.isSingleton(classToAllocateTyped)) && root.isTracing()) {
                    Assumption assumption = root.getTracingAssumption();
                    if (isValid(assumption)) {
                        return AllocateTracingNode.create(root, assumption);
                    }
                }
                // Singleton classes are never cached or traced here, and this rule needs no
                // assumption.
                if (root.isSingleton(classToAllocateTyped)) {
                    return AllocateSingletonNode.create(root);
                }
            }
            return null;
        }

        /**
         * The polymorphic head is used once the chain holds more than one entry; it only forwards
         * to the next entry.
         */
        protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createPolymorphic() {
            return PolymorphicNode.create(root);
        }

        protected final BaseNode getNext() {
            return (BaseNode) next;
        }
    }

    @GeneratedBy(AllocateObjectNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(AllocateObjectNodeGen root) {
            // The uninitialized node takes the largest index, the polymorphic head 0, and the four
            // strategies 1 to 4 in the order createNext tries them.
            super(root, Integer.MAX_VALUE);
        }

        public DynamicObject executeGeneric(java.lang.Object classToAllocate, java.lang.Object values) {
            // Hands the call to the specialization machinery with a null frame, which builds a new
            // entry through createNext and runs it for this call.
            return (DynamicObject) uninitialized(null, classToAllocate, values);
        }

        static BaseNode create(AllocateObjectNodeGen root) {
            return new UninitializedNode(root);
        }
    }

    @GeneratedBy(AllocateObjectNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(AllocateObjectNodeGen root) {
            super(root, 0);
        }

        @Override
        public com.oracle.truffle.api.dsl.internal.SpecializationNode merge(com.oracle.truffle.api.dsl.internal.SpecializationNode newNode, Frame frameValue, java.lang.Object classToAllocate, java.lang.Object values) {
            // Merges as the base class does, then lets polymorphicMerge fold the result into this
            // polymorphic head.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, classToAllocate, values));
        }

        public DynamicObject executeGeneric(java.lang.Object classToAllocate, java.lang.Object values) {
            // Holds no rule of its own, so the first real entry decides.
            return getNext().executeGeneric(classToAllocate, values);
        }

        static BaseNode create(AllocateObjectNodeGen root) {
            return new PolymorphicNode(root);
        }
    }

    @GeneratedBy(value = AllocateObjectNode.class, methodName = "allocateCached(DynamicObject, Object[], DynamicObject, boolean, DynamicObjectFactory)")
    private static final class AllocateCachedNode extends BaseNode {

        /**
         * Compared by reference, not by equals, so two distinct class objects always get separate
         * entries.
         */
        private final DynamicObject cachedClassToAllocate;
        private final boolean cachedIsSingleton;
        /**
         * Factory captured when the entry was built and passed to allocateCached on every hit.
         */
        private final DynamicObjectFactory factory;
        @CompilerDirectives.CompilationFinal private final Assumption assumption;

        AllocateCachedNode(AllocateObjectNodeGen root, DynamicObject cachedClassToAllocate, boolean cachedIsSingleton, DynamicObjectFactory factory, Assumption assumption) {
            super(root, 1);
            this.cachedClassToAllocate = cachedClassToAllocate;
            this.cachedIsSingleton = cachedIsSingleton;
            this.factory = factory;
            this.assumption = assumption;
        }

        @Override
        public com.oracle.truffle.api.dsl.internal.SpecializationNode merge(com.oracle.truffle.api.dsl.internal.SpecializationNode newNode, Frame frameValue, java.lang.Object classToAllocate, java.lang.Object values) {
            // Adding an uncached entry removes all cached entries, since the uncached path handles
            // every non-singleton class they could match.
            if (newNode.getClass() == AllocateUncachedNode.class) {
                removeSame("Contained by allocateUncached(DynamicObject, Object[])");
            }
            return super.merge(newNode, frameValue, classToAllocate, values);
        }

        /**
         * Reports a match when the incoming class is the cached one by reference, which keeps a
         * second entry for the same class out of the chain.
         */
        public boolean isIdentical(com.oracle.truffle.api.dsl.internal.SpecializationNode other, Frame frameValue, java.lang.Object classToAllocate, java.lang.Object values) {
            if (classToAllocate instanceof DynamicObject && values instanceof java.lang.Object[]) {
                DynamicObject classToAllocateTyped = (DynamicObject) classToAllocate;
                if (cachedClassToAllocate == classToAllocateTyped) {
                    // A cached entry is only built for a non-singleton class while tracing is off,
                    // so these asserts restate the conditions createNext checked.
                    assert !cachedIsSingleton;
                    assert !root.isTracing();
                    return true;
                }
            }
            return false;
        }

        @Override
        public DynamicObject executeTyped(DynamicObject classToAllocate, java.lang.Object[] values) {
            // On a different class the call moves to the next entry, so several cached entries
            // form a linear search by class identity.
            if (cachedClassToAllocate == classToAllocate) {
                assert !cachedIsSingleton;
                assert !root.isTracing();
                try {
                    // check throws once the tracing assumption is invalidated; removeThis then
                    // drops this entry and its result is returned as the allocation.
                    check(assumption);
                } catch (InvalidAssumptionException ae) {
                    return (DynamicObject) removeThis("Assumption [assumption0] invalidated", null, classToAllocate, values);
                }
                return root.allocateCached(classToAllocate, values, cachedClassToAllocate, cachedIsSingleton, factory);
            }
            return getNext().executeTyped(classToAllocate, values);
        }

        public DynamicObject executeGeneric(java.lang.Object classToAllocateValue, java.lang.Object valuesValue) {
            // Generic form of the typed path: values that are not a DynamicObject and an Object[]
            // skip this entry and go straight to the next one.
            if (classToAllocateValue instanceof DynamicObject && valuesValue instanceof java.lang.Object[]) {
                DynamicObject classToAllocateTyped = (DynamicObject) classToAllocateValue;
                java.lang.Object[] valuesTyped = (java.lang.Object[]) valuesValue;
                if (cachedClassToAllocate == classToAllocateTyped) {
                    assert !cachedIsSingleton;
                    assert !root.isTracing();
                    try {
                        check(assumption);
                    } catch (InvalidAssumptionException ae) {
                        return (DynamicObject) removeThis("Assumption [assumption0] invalidated", null, classToAllocateTyped, valuesTyped);
                    }
                    return root.allocateCached(classToAllocateTyped, valuesTyped, cachedClassToAllocate, cachedIsSingleton, factory);
                }
            }
            return getNext().executeGeneric(classToAllocateValue, valuesValue);
        }

        static BaseNode create(AllocateObjectNodeGen root, DynamicObject cachedClassToAllocate, boolean cachedIsSingleton, DynamicObjectFactory factory, Assumption assumption) {
            return new AllocateCachedNode(root, cachedClassToAllocate, cachedIsSingleton, factory, assumption);
        }
    }

    @GeneratedBy(value = AllocateObjectNode.class, methodName = "allocateUncached(DynamicObject, Object[])")
    private static final class AllocateUncachedNode extends BaseNode {

        @CompilerDirectives.CompilationFinal private final Assumption assumption;

        AllocateUncachedNode(AllocateObjectNodeGen root, Assumption assumption) {
            super(root, 2);
            this.assumption = assumption;
        }

        @Override
        public DynamicObject executeTyped(DynamicObject classToAllocate, java.lang.Object[] values) {
            // Handles any non-singleton class without remembering which one; singleton classes
            // fall through to the next entry.
            if (!(root.isSingleton(classToAllocate))) {
                assert !root.isTracing();
                try {
                    // Guarded by the same tracing assumption as the cached entries, so turning
                    // tracing on removes this entry on its next call.
                    check(assumption);
                } catch (InvalidAssumptionException ae) {
                    return (DynamicObject) removeThis("Assumption [assumption0] invalidated", null, classToAllocate, values);
                }
                return root.allocateUncached(classToAllocate, values);
            }
            return getNext().executeTyped(classToAllocate, values);
        }

        public DynamicObject executeGeneric(java.lang.Object classToAllocateValue, java.lang.Object valuesValue) {
            if (classToAllocateValue instanceof DynamicObject && valuesValue instanceof java.lang.Object[]) {
                DynamicObject classToAllocateTyped = (DynamicObject) classToAllocateValue;
                java.lang.Object[] valuesTyped = (java.lang.Object[]) valuesValue;
                // Same rule as the typed path, after first checking both value types.
                if (!(root.isSingleton(classToAllocateTyped))) {
                    assert !root.isTracing();
                    try {
                        check(assumption);
                    } catch (InvalidAssumptionException ae) {
                        return (DynamicObject) removeThis("Assumption [assumption0] invalidated", null, classToAllocateTyped, valuesTyped);
                    }
                    return root.allocateUncached(classToAllocateTyped, valuesTyped);
                }
            }
            return getNext().executeGeneric(classToAllocateValue, valuesValue);
        }

        static BaseNode create(AllocateObjectNodeGen root, Assumption assumption) {
            return new AllocateUncachedNode(root, assumption);
        }
    }

    @GeneratedBy(value = AllocateObjectNode.class, methodName = "allocateTracing(DynamicObject, Object[])")
    private static final class AllocateTracingNode extends BaseNode {

        @CompilerDirectives.CompilationFinal private final Assumption assumption;

        AllocateTracingNode(AllocateObjectNodeGen root, Assumption assumption) {
            super(root, 3);
            this.assumption = assumption;
        }

        @Override
        public DynamicObject executeTyped(DynamicObject classToAllocate, java.lang.Object[] values) {
            // Covers non-singleton classes while tracing is on; the assert restates the condition
            // under which createNext built it.
            if (!(root.isSingleton(classToAllocate))) {
                assert root.isTracing();
                try {
                    // The entry is removed through removeThis if the tracing assumption it was
                    // built under is invalidated.
                    check(assumption);
                } catch (InvalidAssumptionException ae) {
                    return (DynamicObject) removeThis("Assumption [assumption0] invalidated", null, classToAllocate, values);
                }
                return root.allocateTracing(classToAllocate, values);
            }
            return getNext().executeTyped(classToAllocate, values);
        }

        public DynamicObject executeGeneric(java.lang.Object classToAllocateValue, java.lang.Object valuesValue) {
            if (classToAllocateValue instanceof DynamicObject && valuesValue instanceof java.lang.Object[]) {
                DynamicObject classToAllocateTyped = (DynamicObject) classToAllocateValue;
                java.lang.Object[] valuesTyped = (java.lang.Object[]) valuesValue;
                // Same rule as the typed path, after first checking both value types.
                if (!(root.isSingleton(classToAllocateTyped))) {
                    assert root.isTracing();
                    try {
                        check(assumption);
                    } catch (InvalidAssumptionException ae) {
                        return (DynamicObject) removeThis("Assumption [assumption0] invalidated", null, classToAllocateTyped, valuesTyped);
                    }
                    return root.allocateTracing(classToAllocateTyped, valuesTyped);
                }
            }
            return getNext().executeGeneric(classToAllocateValue, valuesValue);
        }

        static BaseNode create(AllocateObjectNodeGen root, Assumption assumption) {
            return new AllocateTracingNode(root, assumption);
        }
    }

    @GeneratedBy(value = AllocateObjectNode.class, methodName = "allocateSingleton(DynamicObject, Object[])")
    private static final class AllocateSingletonNode extends BaseNode {

        AllocateSingletonNode(AllocateObjectNodeGen root) {
            super(root, 4);
        }

        @Override
        public DynamicObject executeTyped(DynamicObject classToAllocate, java.lang.Object[] values) {
            // No assumption check here, so this entry stays in the chain when tracing changes;
            // non-singleton classes go to the next entry.
            if (root.isSingleton(classToAllocate)) {
                return root.allocateSingleton(classToAllocate, values);
            }
            return getNext().executeTyped(classToAllocate, values);
        }

        public DynamicObject executeGeneric(java.lang.Object classToAllocateValue, java.lang.Object valuesValue) {
            if (classToAllocateValue instanceof DynamicObject && valuesValue instanceof java.lang.Object[]) {
                DynamicObject classToAllocateTyped = (DynamicObject) classToAllocateValue;
                java.lang.Object[] valuesTyped = (java.lang.Object[]) valuesValue;
                // Same singleton test as the typed path, after first checking both value types.
                if (root.isSingleton(classToAllocateTyped)) {
                    return root.allocateSingleton(classToAllocateTyped, valuesTyped);
                }
            }
            return getNext().executeGeneric(classToAllocateValue, valuesValue);
        }

        static BaseNode create(AllocateObjectNodeGen root) {
            return new AllocateSingletonNode(root);
        }
    }
}
