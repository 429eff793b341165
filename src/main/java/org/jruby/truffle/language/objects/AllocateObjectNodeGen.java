/*
 * Allocates a new object for a class value by sending every call through a chain of specialization
 * links headed by specialization_. The chain starts as an uninitialized link, and on the first
 * call createNext looks at the class value and picks one of four allocation paths: cached,
 * uncached, tracing or singleton. When the chain holds more than one link, a polymorphic link sits
 * at its head. The cached, uncached and tracing links depend on the tracing assumption and remove
 * themselves once it is invalidated. Once an uncached link exists, excludeAllocateCached_ stops
 * any new cached links from being built.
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
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;

import org.jruby.truffle.language.RubyNode;

/**
 * Every public execute entry point hands off to the current head link, so rewriting the chain
 * changes how calls behave without replacing this node.
 */
@GeneratedBy(AllocateObjectNode.class)
@SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
public final class AllocateObjectNodeGen extends AllocateObjectNode implements SpecializedNode {

    /**
     * Evaluated before values_ in BaseNode_.execute, and its result is the class being
     * instantiated.
     */
    @Child private RubyNode classToAllocate_;
    /**
     * A specialization is only chosen when this child yields an Object[]; any other result leaves
     * createNext without a link to return.
     */
    @Child private RubyNode values_;
    /**
     * Set once the uncached path has been chosen and never cleared, so from then on createNext
     * skips cached links and the node stays generic; CompilationFinal lets compiled code fold it
     * as a constant.
     */
    @CompilerDirectives.CompilationFinal private boolean excludeAllocateCached_;

    /**
     * Replaced as links are added or removed, so read it on each call rather than holding a
     * reference to it.
     */
    @Child private BaseNode_ specialization_;

    private AllocateObjectNodeGen(RubyNode classToAllocate, RubyNode values) {
        super();
        this.classToAllocate_ = classToAllocate;
        this.values_ = values;
        this.specialization_ = UninitializedNode_.create(this);
    }

    /**
     * Differs from the two-argument constructor only in forwarding the tracing flag to the
     * superclass; the chain still starts uninitialized.
     */
    private AllocateObjectNodeGen(boolean useCallerFrameForTracing, RubyNode classToAllocate, RubyNode values) {
        super(useCallerFrameForTracing);
        this.classToAllocate_ = classToAllocate;
        this.values_ = values;
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        // The cost follows the chain's current state rather than a fixed value, so tools see it
        // change as the node specializes.
        return specialization_.getNodeCost();
    }

    @Override
    protected DynamicObject executeAllocate(DynamicObject classToAllocateValue, Object[] valuesValue) {
        return specialization_.executeDynamicObject1(classToAllocateValue, valuesValue);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return specialization_.execute(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        specialization_.executeVoid(frameValue);
    }

    public SpecializationNode getSpecializationNode() {
        return this.specialization_;
    }

    @Override
    public Node deepCopy() {
        // After super.deepCopy, updateRoot points the copied links at the copy through setRoot, so
        // they do not read the original node's children.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static AllocateObjectNode create(RubyNode classToAllocate, RubyNode values) {
        return new AllocateObjectNodeGen(classToAllocate, values);
    }

    public static AllocateObjectNode create(boolean useCallerFrameForTracing, RubyNode classToAllocate, RubyNode values) {
        return new AllocateObjectNodeGen(useCallerFrameForTracing, classToAllocate, values);
    }

    @GeneratedBy(AllocateObjectNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Shared by every link in the chain for child access, guards and the allocate methods;
         * setRoot is the only place it is changed.
         */
        @CompilerDirectives.CompilationFinal protected AllocateObjectNodeGen root;

        BaseNode_(AllocateObjectNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (AllocateObjectNodeGen) root;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            // The order here matches acceptAndExecute's parameters, which are the class first and
            // the values second.
            return new Node[] { this.root.classToAllocate_, this.root.values_ };
        }

        @Override()
        public final Object acceptAndExecute(Frame frameValue, Object classToAllocateValue, Object valuesValue) {
            return executeDynamicObject_(classToAllocateValue, valuesValue);
        }

        public abstract DynamicObject executeDynamicObject_(Object classToAllocateValue, Object valuesValue);

        /**
         * This base version widens back to the untyped path, and specialized links override it to
         * compare the typed arguments directly.
         */
        public DynamicObject executeDynamicObject1(DynamicObject classToAllocateValue, Object[] valuesValue) {
            return executeDynamicObject_(classToAllocateValue, valuesValue);
        }

        /**
         * The class child runs before the values child, so side effects of the two happen in that
         * fixed order.
         */
        public Object execute(VirtualFrame frameValue) {
            Object classToAllocateValue_ = root.classToAllocate_.execute(frameValue);
            Object valuesValue_ = root.values_.execute(frameValue);
            return executeDynamicObject_(classToAllocateValue_, valuesValue_);
        }

        /**
         * The allocated object is discarded, but allocation and any side effects of the children
         * still happen.
         */
        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        /**
         * Tries the cases in priority order: cached, then uncached, then tracing, then singleton.
         * If the class is not a DynamicObject or the values are not an Object[], none of them
         * applies and it returns null.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object classToAllocateValue, Object valuesValue) {
            if (classToAllocateValue instanceof DynamicObject && valuesValue instanceof Object[]) {
                DynamicObject classToAllocateValue_ = (DynamicObject) classToAllocateValue;
                // Because the cached class is the incoming value itself, the identity test below
                // always holds, so the real gate is: not a singleton, not tracing, and not
                // excluded.
                DynamicObject cachedClassToAllocate1 = (DynamicObject) classToAllocateValue_;
                boolean cachedIsSingleton1 = root.isSingleton(classToAllocateValue_);
                if (cachedClassToAllocate1 == classToAllocateValue_ && !cachedIsSingleton1 && !root.isTracing() && !root.excludeAllocateCached_) {
                    // The factory is looked up once here and stored in the link, so later calls
                    // with the same class skip the lookup.
                    DynamicObjectFactory factory1 = root.getInstanceFactory(classToAllocateValue_);
                    Assumption assumption0_1 = root.getTracingAssumption();
                    if (isValid(assumption0_1)) {
                        SpecializationNode s = AllocateCachedNode_.create(root, cachedClassToAllocate1, cachedIsSingleton1, factory1, assumption0_1);
                        // countSame counts the cached links that already exist. For example, with
                        // a limit of 3 and three classes already cached, a fourth class gets no
                        // cached link and falls through to the uncached case below.
                        if (countSame(s) < root.getCacheLimit()) {
                            return s;
                        }
                    }
                }
                if (!root.isSingleton(classToAllocateValue_) && !root.isTracing()) {
                    Assumption assumption0_2 = root.getTracingAssumption();
                    if (isValid(assumption0_2)) {
                        // Setting the flag before returning keeps createNext from building more
                        // cached links, and AllocateCachedNode_.merge then drops the existing
                        // ones.
                        root.excludeAllocateCached_ = true;
                        return AllocateUncachedNode_.create(root, assumption0_2);
                    }
                }
                // This is reached only while tracing is on; each of the three assumption-guarded
                // cases needs the assumption to be valid when its link is built.
                if (!root.isSingleton(classToAllocateValue_) && (root.isTracing())) {
                    Assumption assumption0_3 = root.getTracingAssumption();
                    if (isValid(assumption0_3)) {
                        return AllocateTracingNode_.create(root, assumption0_3);
                    }
                }
                // The singleton link holds no assumption, so unlike the three links above it never
                // removes itself.
                if ((root.isSingleton(classToAllocateValue_))) {
                    return AllocateSingletonNode_.create(root);
                }
            }
            return null;
        }

        /**
         * Used once a second link is needed; its index of 0 puts it ahead of every real
         * specialization.
         */
        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            // The field is typed as a SpecializationNode, so it is cast here to reach the
            // executeDynamicObject methods.
            return (BaseNode_) next;
        }

    }

    @GeneratedBy(AllocateObjectNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(AllocateObjectNodeGen root) {
            // This uses the largest possible index, ranking the link after the real
            // specializations numbered 1 to 4.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public DynamicObject executeDynamicObject_(Object classToAllocateValue, Object valuesValue) {
            // Passes a null frame because allocation never reads the frame; the Object returned
            // from the specializing path is cast to the allocated type.
            return (DynamicObject) uninitialized(null, classToAllocateValue, valuesValue);
        }

        static BaseNode_ create(AllocateObjectNodeGen root) {
            return new UninitializedNode_(root);
        }

    }

    @GeneratedBy(AllocateObjectNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(AllocateObjectNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object classToAllocateValue, Object valuesValue) {
            // The base merge inserts the new link, and polymorphicMerge then keeps this node at
            // the head of the chain.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, classToAllocateValue, valuesValue));
        }

        @Override
        public DynamicObject executeDynamicObject_(Object classToAllocateValue, Object valuesValue) {
            // Performs no checks of its own; the links after it apply their guards in index order.
            return (DynamicObject) getNext().executeDynamicObject_(classToAllocateValue, valuesValue);
        }

        static BaseNode_ create(AllocateObjectNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }

    /**
     * Serves a single class, compared by identity, using an instance factory that was looked up
     * once in createNext.
     */
    @GeneratedBy(methodName = "allocateCached(DynamicObject, Object[], DynamicObject, boolean, DynamicObjectFactory)", value = AllocateObjectNode.class)
    private static final class AllocateCachedNode_ extends BaseNode_ {

        private final DynamicObject cachedClassToAllocate;
        /**
         * This is always false, because createNext builds cached links only for non-singleton
         * classes.
         */
        private final boolean cachedIsSingleton;
        private final DynamicObjectFactory factory;
        /**
         * This is the tracing assumption that held when the link was built; invalidating it makes
         * the link remove itself on the next call.
         */
        @CompilerDirectives.CompilationFinal private final Assumption assumption0_;

        AllocateCachedNode_(AllocateObjectNodeGen root, DynamicObject cachedClassToAllocate, boolean cachedIsSingleton, DynamicObjectFactory factory, Assumption assumption0_) {
            super(root, 1);
            this.cachedClassToAllocate = cachedClassToAllocate;
            this.cachedIsSingleton = cachedIsSingleton;
            this.factory = factory;
            this.assumption0_ = assumption0_;
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object classToAllocateValue, Object valuesValue) {
            // An uncached link handles every class a cached link could, so adding one removes all
            // cached links through removeSame.
            if (newNode.getClass() == org.jruby.truffle.language.objects.AllocateObjectNodeGen.AllocateUncachedNode_.class) {
                removeSame("Contained by allocateUncached(DynamicObject, Object[])");
            }
            return super.merge(newNode, frameValue, classToAllocateValue, valuesValue);
        }

        @Override
        public boolean isIdentical(SpecializationNode other, Frame frameValue, Object classToAllocateValue, Object valuesValue) {
            if (classToAllocateValue instanceof DynamicObject && valuesValue instanceof Object[]) {
                DynamicObject classToAllocateValue_ = (DynamicObject) classToAllocateValue;
                if (cachedClassToAllocate == classToAllocateValue_) {
                    assert (!cachedIsSingleton);
                    assert (!root.isTracing());
                    return true;
                }
            }
            return false;
        }

        @Override
        public DynamicObject executeDynamicObject1(DynamicObject classToAllocateValue, Object[] valuesValue) {
            try {
                // check throws when the assumption has been invalidated; removeThis then unlinks
                // this link and runs the call again on the chain that remains.
                check(assumption0_);
            } catch (InvalidAssumptionException ae) {
                return (DynamicObject) removeThis("Assumption [assumption0] invalidated", null, classToAllocateValue, valuesValue);
            }
            // Any other class passes to the next link, which may be another cached class, the
            // uncached path, or the uninitialized link that triggers specializing again.
            if (cachedClassToAllocate == classToAllocateValue) {
                assert (!cachedIsSingleton);
                assert (!root.isTracing());
                return (DynamicObject) root.allocateCached(classToAllocateValue, valuesValue, this.cachedClassToAllocate, this.cachedIsSingleton, this.factory);
            } else {
                return (DynamicObject) getNext().executeDynamicObject1(classToAllocateValue, valuesValue);
            }
        }

        @Override
        public DynamicObject executeDynamicObject_(Object classToAllocateValue, Object valuesValue) {
            try {
                check(assumption0_);
            } catch (InvalidAssumptionException ae) {
                return (DynamicObject) removeThis("Assumption [assumption0] invalidated", null, classToAllocateValue, valuesValue);
            }
            if (classToAllocateValue instanceof DynamicObject && valuesValue instanceof Object[]) {
                DynamicObject classToAllocateValue_ = (DynamicObject) classToAllocateValue;
                Object[] valuesValue_ = (Object[]) valuesValue;
                if (cachedClassToAllocate == classToAllocateValue_) {
                    assert (!cachedIsSingleton);
                    assert (!root.isTracing());
                    return (DynamicObject) root.allocateCached(classToAllocateValue_, valuesValue_, this.cachedClassToAllocate, this.cachedIsSingleton, this.factory);
                }
            }
            // Wrong argument types and classes that do not match the cache both end up in the next
            // link.
            return (DynamicObject) getNext().executeDynamicObject_(classToAllocateValue, valuesValue);
        }

        static BaseNode_ create(AllocateObjectNodeGen root, DynamicObject cachedClassToAllocate, boolean cachedIsSingleton, DynamicObjectFactory factory, Assumption assumption0_) {
            return new AllocateCachedNode_(root, cachedClassToAllocate, cachedIsSingleton, factory, assumption0_);
        }

    }

    @GeneratedBy(methodName = "allocateUncached(DynamicObject, Object[])", value = AllocateObjectNode.class)
    private static final class AllocateUncachedNode_ extends BaseNode_ {

        /**
         * The same tracing assumption as the cached links; it guards allocation that runs when
         * tracing is off.
         */
        @CompilerDirectives.CompilationFinal private final Assumption assumption0_;

        AllocateUncachedNode_(AllocateObjectNodeGen root, Assumption assumption0_) {
            super(root, 2);
            this.assumption0_ = assumption0_;
        }

        @Override
        public DynamicObject executeDynamicObject1(DynamicObject classToAllocateValue, Object[] valuesValue) {
            try {
                check(assumption0_);
            } catch (InvalidAssumptionException ae) {
                return (DynamicObject) removeThis("Assumption [assumption0] invalidated", null, classToAllocateValue, valuesValue);
            }
            // Singleton classes are not handled here, so they continue down the chain to the
            // singleton link.
            if (!root.isSingleton(classToAllocateValue)) {
                assert (!root.isTracing());
                return (DynamicObject) root.allocateUncached(classToAllocateValue, valuesValue);
            } else {
                return (DynamicObject) getNext().executeDynamicObject1(classToAllocateValue, valuesValue);
            }
        }

        @Override
        public DynamicObject executeDynamicObject_(Object classToAllocateValue, Object valuesValue) {
            try {
                check(assumption0_);
            } catch (InvalidAssumptionException ae) {
                return (DynamicObject) removeThis("Assumption [assumption0] invalidated", null, classToAllocateValue, valuesValue);
            }
            if (classToAllocateValue instanceof DynamicObject && valuesValue instanceof Object[]) {
                DynamicObject classToAllocateValue_ = (DynamicObject) classToAllocateValue;
                Object[] valuesValue_ = (Object[]) valuesValue;
                if (!root.isSingleton(classToAllocateValue_)) {
                    assert (!root.isTracing());
                    return (DynamicObject) root.allocateUncached(classToAllocateValue_, valuesValue_);
                }
            }
            return (DynamicObject) getNext().executeDynamicObject_(classToAllocateValue, valuesValue);
        }

        static BaseNode_ create(AllocateObjectNodeGen root, Assumption assumption0_) {
            return new AllocateUncachedNode_(root, assumption0_);
        }

    }

    @GeneratedBy(methodName = "allocateTracing(DynamicObject, Object[])", value = AllocateObjectNode.class)
    private static final class AllocateTracingNode_ extends BaseNode_ {

        /**
         * This link is only built while tracing is on, and the assert below restates that
         * condition.
         */
        @CompilerDirectives.CompilationFinal private final Assumption assumption0_;

        AllocateTracingNode_(AllocateObjectNodeGen root, Assumption assumption0_) {
            super(root, 3);
            this.assumption0_ = assumption0_;
        }

        @Override
        public DynamicObject executeDynamicObject1(DynamicObject classToAllocateValue, Object[] valuesValue) {
            try {
                check(assumption0_);
            } catch (InvalidAssumptionException ae) {
                return (DynamicObject) removeThis("Assumption [assumption0] invalidated", null, classToAllocateValue, valuesValue);
            }
            if (!root.isSingleton(classToAllocateValue)) {
                assert (root.isTracing());
                // Takes the tracing allocation path instead of the cached or uncached one.
                return (DynamicObject) root.allocateTracing(classToAllocateValue, valuesValue);
            } else {
                return (DynamicObject) getNext().executeDynamicObject1(classToAllocateValue, valuesValue);
            }
        }

        @Override
        public DynamicObject executeDynamicObject_(Object classToAllocateValue, Object valuesValue) {
            try {
                check(assumption0_);
            } catch (InvalidAssumptionException ae) {
                return (DynamicObject) removeThis("Assumption [assumption0] invalidated", null, classToAllocateValue, valuesValue);
            }
            if (classToAllocateValue instanceof DynamicObject && valuesValue instanceof Object[]) {
                DynamicObject classToAllocateValue_ = (DynamicObject) classToAllocateValue;
                Object[] valuesValue_ = (Object[]) valuesValue;
                if (!root.isSingleton(classToAllocateValue_)) {
                    assert (root.isTracing());
                    return (DynamicObject) root.allocateTracing(classToAllocateValue_, valuesValue_);
                }
            }
            return (DynamicObject) getNext().executeDynamicObject_(classToAllocateValue, valuesValue);
        }

        static BaseNode_ create(AllocateObjectNodeGen root, Assumption assumption0_) {
            return new AllocateTracingNode_(root, assumption0_);
        }

    }

    @GeneratedBy(methodName = "allocateSingleton(DynamicObject, Object[])", value = AllocateObjectNode.class)
    private static final class AllocateSingletonNode_ extends BaseNode_ {

        /**
         * Holds no assumption and runs no check, so this link stays valid even when tracing is
         * turned on or off.
         */
        AllocateSingletonNode_(AllocateObjectNodeGen root) {
            super(root, 4);
        }

        @Override
        public DynamicObject executeDynamicObject1(DynamicObject classToAllocateValue, Object[] valuesValue) {
            // Only singleton classes are allocated here; all others fall through to the next link.
            if ((root.isSingleton(classToAllocateValue))) {
                return (DynamicObject) root.allocateSingleton(classToAllocateValue, valuesValue);
            } else {
                return (DynamicObject) getNext().executeDynamicObject1(classToAllocateValue, valuesValue);
            }
        }

        @Override
        public DynamicObject executeDynamicObject_(Object classToAllocateValue, Object valuesValue) {
            if (classToAllocateValue instanceof DynamicObject && valuesValue instanceof Object[]) {
                DynamicObject classToAllocateValue_ = (DynamicObject) classToAllocateValue;
                Object[] valuesValue_ = (Object[]) valuesValue;
                if ((root.isSingleton(classToAllocateValue_))) {
                    return (DynamicObject) root.allocateSingleton(classToAllocateValue_, valuesValue_);
                }
            }
            return (DynamicObject) getNext().executeDynamicObject_(classToAllocateValue, valuesValue);
        }

        static BaseNode_ create(AllocateObjectNodeGen root) {
            return new AllocateSingletonNode_(root);
        }

    }
}
