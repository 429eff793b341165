/*
 * Finds the method that a super call from the current method should reach for a given self,
 * caching results per pair of current method and self's metaclass. The chain in specialization_
 * starts uninitialized. Through createNext it adds either a cached entry, holding the looked-up
 * super method and an assumption that the metaclass is unmodified, or an uncached entry that
 * performs the lookup on every call. A cached entry hits only when the frame's current method and
 * self's metaclass both match by reference and its assumption still holds. An invalidated
 * assumption removes that entry from the chain.
 */
package org.jruby.truffle.nodes.supercall;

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
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.methods.InternalMethod;

@GeneratedBy(LookupSuperMethodNode.class)
@SuppressWarnings("unused")
@SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
public final class LookupSuperMethodNodeGen extends LookupSuperMethodNode implements SpecializedNode {

    /**
     * Child producing self, and the only child supplied to the specializations.
     */
    @Child private RubyNode self_;
    @Child private BaseNode_ specialization_;

    private LookupSuperMethodNodeGen(RubyContext context, SourceSection sourceSection, RubyNode self) {
        super(context, sourceSection);
        this.self_ = self;
        this.specialization_ = UninitializedNode_.create(this);
    }


    public NodeCost getCost() {
        return specialization_.getNodeCost();
    }

    @Override
    public InternalMethod executeLookupSuperMethod(VirtualFrame frameValue, Object selfValue) {
        // Typed entry that takes an already evaluated self and returns the method found.
        return specialization_.executeInternalMethod(frameValue, selfValue);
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
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // updateRoot re-points the copied chain's root fields to the copy.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static LookupSuperMethodNode create(RubyContext context, SourceSection sourceSection, RubyNode self) {
        return new LookupSuperMethodNodeGen(context, sourceSection, self);
    }

    @GeneratedBy(LookupSuperMethodNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Owning node, marked compilation-final; only setRoot resets it, when the tree is copied.
         */
        protected @CompilerDirectives.CompilationFinal LookupSuperMethodNodeGen root;

        BaseNode_(LookupSuperMethodNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (LookupSuperMethodNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return (new Node[] {root.self_});
        }

        public final Object acceptAndExecute(Frame frameValue, Object selfValue) {
            // Used to re-run the chain after it is rewritten, such as after removeThis drops an
            // invalid cached entry.
            return executeInternalMethod((VirtualFrame) frameValue, selfValue);
        }

        public abstract InternalMethod executeInternalMethod(VirtualFrame frameValue, Object selfValue);

        /**
         * Evaluates self, then dispatches; executeVoid discards the result.
         */
        public Object execute(VirtualFrame frameValue) {
            Object selfValue_ = root.self_.execute(frameValue);
            return executeInternalMethod(frameValue, selfValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        /**
         * Never returns null: values that can't be cached fall back to the uncached entry.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object selfValue) {
            SpecializationNode s;
            if (selfValue instanceof com.oracle.truffle.api.object.DynamicObject) {
                com.oracle.truffle.api.object.DynamicObject selfValue_ = (com.oracle.truffle.api.object.DynamicObject) selfValue;

                // First part of the cache key: the method running in this frame, read from the
                // frame.
                InternalMethod currentMethod = root.getCurrentMethod((VirtualFrame) frameValue);
                com.oracle.truffle.api.object.DynamicObject selfMetaClass = root.metaClass(selfValue_);
                // Checks the guard against the values just read, the same test the cached entry
                // runs on each call.
                if (root.getCurrentMethod((VirtualFrame) frameValue) == currentMethod && root.metaClass(selfValue_) == selfMetaClass) {
                    // Leaves compiled code and invalidates it before doing the slow lookup.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    InternalMethod superMethod = root.doLookup(currentMethod, selfMetaClass);
                    // Taken after the lookup; the cached super method stays valid only while this
                    // assumption holds.
                    Assumption assumption = root.getUnmodifiedAssumption(selfMetaClass);
                    // An assumption that is already invalid gets no cached entry, so the uncached
                    // one is used instead.
                    if (isValid(assumption)) {
                        s = LookupSuperMethodCachedDynamicObjectNode_.create(root, currentMethod, selfMetaClass, superMethod, assumption);
                        // For example, with a limit of 2 and two cached (method, metaclass) pairs
                        // already present, a third pair goes uncached.
                        if (countSame(s) < root.getCacheLimit()) {
                            return s;
                        }
                    }
                }
            }
            // Reached when self isn't a DynamicObject, the assumption is invalid or the cache is
            // full.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return LookupSuperMethodUncachedNode_.create(root);
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

    }

    @GeneratedBy(LookupSuperMethodNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(LookupSuperMethodNodeGen root) {
            // Sorted last, so it catches values that no earlier entry handled.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public InternalMethod executeInternalMethod(VirtualFrame frameValue, Object selfValue) {
            // Specializes with these values, then returns the new entry's result cast to
            // InternalMethod.
            return (InternalMethod) uninitialized(frameValue, selfValue);
        }

        static BaseNode_ create(LookupSuperMethodNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    @GeneratedBy(LookupSuperMethodNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(LookupSuperMethodNodeGen root) {
            // Index 0 keeps this node first in the chain.
            super(root, 0);

        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object selfValue) {
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, selfValue));
        }

        @Override
        public InternalMethod executeInternalMethod(VirtualFrame frameValue, Object selfValue) {
            return getNext().executeInternalMethod(frameValue, selfValue);
        }

        static BaseNode_ create(LookupSuperMethodNodeGen root) {
            return new PolymorphicNode_(root);
        }
    }

    @GeneratedBy(methodName = "lookupSuperMethodCachedDynamicObject(VirtualFrame, DynamicObject, InternalMethod, DynamicObject, InternalMethod)", value = LookupSuperMethodNode.class)
    private static final class LookupSuperMethodCachedDynamicObjectNode_ extends BaseNode_ {

        private final InternalMethod currentMethod;
        private final com.oracle.truffle.api.object.DynamicObject selfMetaClass;
        /**
         * Result of doLookup when the entry was created, passed to
         * lookupSuperMethodCachedDynamicObject while the key and assumption still match.
         */
        private final InternalMethod superMethod;
        private final @CompilerDirectives.CompilationFinal Assumption assumption;

        LookupSuperMethodCachedDynamicObjectNode_(LookupSuperMethodNodeGen root, InternalMethod currentMethod, com.oracle.truffle.api.object.DynamicObject selfMetaClass, InternalMethod superMethod,
                        Assumption assumption) {
            super(root, 1);
            this.currentMethod = currentMethod;
            this.selfMetaClass = selfMetaClass;
            this.superMethod = superMethod;
            this.assumption = assumption;
        }

        /**
         * Lets a merge detect an existing entry with the same key.
         */
        public boolean isIdentical(SpecializationNode other_, Frame frameValue, Object selfValue) {
            if (selfValue instanceof com.oracle.truffle.api.object.DynamicObject) {
                com.oracle.truffle.api.object.DynamicObject selfValue_ = (com.oracle.truffle.api.object.DynamicObject) selfValue;
                if (root.getCurrentMethod((VirtualFrame) frameValue) == currentMethod && root.metaClass(selfValue_) == selfMetaClass) {

                    return true;
                }
            }
            return false;
        }

        @Override
        public InternalMethod executeInternalMethod(VirtualFrame frameValue, Object selfValue) {
            if (selfValue instanceof com.oracle.truffle.api.object.DynamicObject) {
                com.oracle.truffle.api.object.DynamicObject selfValue_ = (com.oracle.truffle.api.object.DynamicObject) selfValue;
                if (root.getCurrentMethod(frameValue) == currentMethod && root.metaClass(selfValue_) == selfMetaClass) {

                    // The assumption is checked only after the key matches. On
                    // InvalidAssumptionException, removeThis drops this entry and re-dispatches
                    // the values through the rewritten chain, and that result is returned.
                    try {
                        check(assumption);
                    } catch (InvalidAssumptionException ae) {
                        return (InternalMethod) removeThis("Assumption [assumption0] invalidated", frameValue, selfValue_);
                    }
                    return root.lookupSuperMethodCachedDynamicObject(frameValue, selfValue_, currentMethod, selfMetaClass, superMethod);
                }
            }
            // A key that doesn't match, or a self that isn't a DynamicObject, moves down the
            // chain.
            return getNext().executeInternalMethod(frameValue, selfValue);
        }

        static BaseNode_ create(LookupSuperMethodNodeGen root, InternalMethod currentMethod, com.oracle.truffle.api.object.DynamicObject selfMetaClass, InternalMethod superMethod, Assumption assumption) {
            return new LookupSuperMethodCachedDynamicObjectNode_(root, currentMethod, selfMetaClass, superMethod, assumption);
        }
    }

    @GeneratedBy(methodName = "lookupSuperMethodUncached(VirtualFrame, Object)", value = LookupSuperMethodNode.class)
    private static final class LookupSuperMethodUncachedNode_ extends BaseNode_ {

        LookupSuperMethodUncachedNode_(LookupSuperMethodNodeGen root) {
            super(root, 2);

        }

        @Override
        public InternalMethod executeInternalMethod(VirtualFrame frameValue, Object selfValue) {
            // Accepts any self and performs the lookup on every call.
            return root.lookupSuperMethodUncached(frameValue, selfValue);
        }

        static BaseNode_ create(LookupSuperMethodNodeGen root) {
            return new LookupSuperMethodUncachedNode_(root);
        }
    }
}
