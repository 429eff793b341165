/*
 * Finds the InternalMethod that a name resolves to for a receiver, caching results per receiver
 * metaclass and name. Calls enter through specialization_, which starts as UninitializedNode_ and
 * grows a chain through createNext. The chain can hold cached nodes, each keeping a looked-up
 * method plus an assumption that the metaclass is unmodified, and an uncached node that looks up
 * on every call. A cached node that finds its assumption invalid removes itself, and the call is
 * redone through the rest of the chain. The self_ and name_ children supply the arguments when the
 * node runs from a frame.
 */
package org.jruby.truffle.language.methods;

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

import org.jruby.truffle.language.RubyNode;

@GeneratedBy(LookupMethodNode.class)
@SuppressWarnings("javadoc")
@SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
public final class LookupMethodNodeGen extends LookupMethodNode implements SpecializedNode {

    @Child private RubyNode self_;
    @Child private RubyNode name_;
    @Child private LookupMethodNodeGen.BaseNode_ specialization_;

    private LookupMethodNodeGen(boolean ignoreVisibility, boolean onlyLookupPublic, RubyNode self, RubyNode name) {
        // The two visibility flags are handed to the superclass constructor; this class does not
        // read them.
        super(ignoreVisibility, onlyLookupPublic);
        this.self_ = self;
        this.name_ = name;
        // Each instance starts unspecialized, so the first call decides which lookup node is
        // built.
        this.specialization_ = LookupMethodNodeGen.UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        return specialization_.getNodeCost();
    }

    @Override
    public InternalMethod executeLookupMethod(VirtualFrame frameValue, Object selfValue, String nameValue) {
        // Typed entry point: the arguments are already evaluated, but the frame is still passed
        // because lookups take it.
        return specialization_.executeInternalMethod(frameValue, selfValue, nameValue);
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
    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // After a deep copy, the chain's nodes must take the copy as their root.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static LookupMethodNode create(boolean ignoreVisibility, boolean onlyLookupPublic, RubyNode self, RubyNode name) {
        return new LookupMethodNodeGen(ignoreVisibility, onlyLookupPublic, self, name);
    }

    @GeneratedBy(LookupMethodNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {
        /**
         * Owning node, read for its children, metaClass, the lookup methods,
         * getUnmodifiedAssumption and getCacheLimit.
         */
        @CompilerDirectives.CompilationFinal protected LookupMethodNodeGen root;

        BaseNode_(LookupMethodNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (LookupMethodNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[] {this.root.self_, this.root.name_};
        }

        public final Object acceptAndExecute(Frame frameValue, Object selfValue, Object nameValue) {
            // The frame is cast to VirtualFrame because every lookup method takes one.
            return executeInternalMethod_((VirtualFrame) frameValue, selfValue, nameValue);
        }

        public abstract InternalMethod executeInternalMethod_(VirtualFrame frameValue, java.lang.Object selfValue, java.lang.Object nameValue);

        public InternalMethod executeInternalMethod(VirtualFrame frameValue, Object selfValue, String nameValue) {
            return executeInternalMethod_(frameValue, selfValue, nameValue);
        }

        public java.lang.Object execute(VirtualFrame frameValue) {
            // self_ is evaluated before name_.
            Object selfValue_ = this.root.self_.execute(frameValue);
            Object nameValue_ = this.root.name_.execute(frameValue);
            return executeInternalMethod_(frameValue, selfValue_, nameValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        protected final SpecializationNode createNext(Frame frameValue, java.lang.Object selfValue, java.lang.Object nameValue) {
            // Only a String name gets a specialization; for any other name null is returned.
            if (nameValue instanceof String) {
                String nameValue_ = (String) nameValue;
                {
                    // The key is the receiver's metaclass plus the name. Names are compared by
                    // reference, so an equal string that is a distinct instance does not match
                    // this entry.
                    DynamicObject selfMetaClass1__ = this.root.metaClass(selfValue);
                    String cachedName1__ = nameValue_;
                    if (this.root.metaClass(selfValue) == selfMetaClass1__ && nameValue_ == cachedName1__) {
                        // Leaves compiled code and invalidates it before the full lookup, since
                        // the chain is about to change.
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        // The lookup is done once here and its result is stored in the cached
                        // node.
                        InternalMethod method1 = this.root.doLookup((VirtualFrame) frameValue, selfValue, nameValue_);
                        Assumption assumption0_ = this.root.getUnmodifiedAssumption(selfMetaClass1__);
                        // The entry is cached only if the metaclass's unmodified assumption is
                        // still valid; an assumption that is already invalid leads to the uncached
                        // node.
                        if (isValid(assumption0_)) {
                            SpecializationNode s = LookupMethodCachedNode_.create(this.root, selfMetaClass1__, cachedName1__, method1, assumption0_);
                            // For example, with a cache limit of 2 and entries for two metaclasses
                            // already present, a receiver of a third metaclass at this site gets
                            // the uncached node.
                            if (countSame(s) < this.root.getCacheLimit()) {
                                return s;
                            }
                        }
                    }
                }
                // Reached when caching is refused or the assumption is already invalid; every
                // String name ends up here.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return LookupMethodUncachedNode_.create(this.root);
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

    @GeneratedBy(LookupMethodNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(LookupMethodNodeGen root) {
            // The largest index keeps this node last in the chain.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public InternalMethod executeInternalMethod_(VirtualFrame frameValue, java.lang.Object selfValue, java.lang.Object nameValue) {
            // Builds a specialization through createNext and casts its result to the method found.
            return (InternalMethod) uninitialized(frameValue, selfValue, nameValue);
        }

        static BaseNode_ create(LookupMethodNodeGen root) {
            return new UninitializedNode_(root);
        }

    }

    @GeneratedBy(LookupMethodNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(LookupMethodNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object selfValue, Object nameValue) {
            // The new node joins the existing chain, so earlier cached entries are kept.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, selfValue, nameValue));
        }

        @Override
        public InternalMethod executeInternalMethod_(VirtualFrame frameValue, java.lang.Object selfValue, java.lang.Object nameValue) {
            // Forwards the call to the first real specialization behind this node.
            return getNext().executeInternalMethod_(frameValue, selfValue, nameValue);
        }

        static BaseNode_ create(LookupMethodNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }

    @GeneratedBy(methodName = "lookupMethodCached(VirtualFrame, Object, String, DynamicObject, String, InternalMethod)", value = LookupMethodNode.class)
    private static final class LookupMethodCachedNode_ extends BaseNode_ {

        /**
         * Metaclass of the receivers this entry serves, compared by reference with
         * metaClass(selfValue).
         */
        private final DynamicObject selfMetaClass;
        /**
         * Name this entry serves, compared by reference and not by equals.
         */
        private final String cachedName;
        /**
         * Method found when the entry was built, returned while the assumption holds and the key
         * matches.
         */
        private final InternalMethod method;
        /**
         * Invalidated when the metaclass changes; CompilationFinal lets compiled code treat the
         * reference as a constant.
         */
        @CompilerDirectives.CompilationFinal private final Assumption assumption0_;

        LookupMethodCachedNode_(LookupMethodNodeGen root, DynamicObject selfMetaClass, String cachedName, InternalMethod method, Assumption assumption0__) {
            super(root, 1);
            this.selfMetaClass = selfMetaClass;
            this.cachedName = cachedName;
            this.method = method;
            this.assumption0_ = assumption0__;
        }

        public boolean isIdentical(SpecializationNode other, Frame frameValue, Object selfValue, Object nameValue) {
            if (nameValue instanceof String) {
                String nameValue_ = (String) nameValue;
                if (this.root.metaClass(selfValue) == this.selfMetaClass && nameValue_ == this.cachedName) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public InternalMethod executeInternalMethod(VirtualFrame frameValue, Object selfValue, String nameValue) {
            try {
                // The assumption is checked first, so a stale entry never serves a result even
                // when the key matches.
                check(assumption0_);
            } catch (InvalidAssumptionException ae) {
                // Removes this entry from the chain and redoes the call through what remains,
                // which leads to a fresh lookup.
                return (InternalMethod) removeThis("Assumption [assumption0] invalidated", frameValue, selfValue, nameValue);
            }
            // Both parts of the key must match; otherwise the call goes on to the next node.
            if (this.root.metaClass(selfValue) == this.selfMetaClass && nameValue == this.cachedName) {
                return this.root.lookupMethodCached(frameValue, selfValue, nameValue, selfMetaClass, cachedName, method);
            }
            return getNext().executeInternalMethod(frameValue, selfValue, nameValue);
        }

        @Override
        public InternalMethod executeInternalMethod_(VirtualFrame frameValue, java.lang.Object selfValue, java.lang.Object nameValue) {
            try {
                check(assumption0_);
            } catch (InvalidAssumptionException ae) {
                return (InternalMethod) removeThis("Assumption [assumption0] invalidated", frameValue, selfValue, nameValue);
            }
            // This entry point accepts any objects, so the name's type is checked before the key.
            if (nameValue instanceof String) {
                String nameValue_ = (String) nameValue;
                if (this.root.metaClass(selfValue) == this.selfMetaClass && nameValue_ == this.cachedName) {
                    return this.root.lookupMethodCached(frameValue, selfValue, nameValue_, selfMetaClass, cachedName, method);
                }
            }
            return getNext().executeInternalMethod_(frameValue, selfValue, nameValue);
        }

        static BaseNode_ create(LookupMethodNodeGen root, DynamicObject selfMetaClass, String cachedName, InternalMethod method, Assumption assumption0__) {
            return new LookupMethodCachedNode_(root, selfMetaClass, cachedName, method, assumption0__);
        }

    }

    @GeneratedBy(methodName = "lookupMethodUncached(VirtualFrame, Object, String)", value = LookupMethodNode.class)
    private static final class LookupMethodUncachedNode_ extends BaseNode_ {

        LookupMethodUncachedNode_(LookupMethodNodeGen root) {
            super(root, 2);
        }

        @Override
        public InternalMethod executeInternalMethod(VirtualFrame frameValue, Object selfValue, String nameValue) {
            // Performs a full lookup on every call, with nothing cached.
            return this.root.lookupMethodUncached(frameValue, selfValue, nameValue);
        }

        @Override
        public InternalMethod executeInternalMethod_(VirtualFrame frameValue, java.lang.Object selfValue, java.lang.Object nameValue) {
            if (nameValue instanceof String) {
                String nameValue_ = (String) nameValue;
                return this.root.lookupMethodUncached(frameValue, selfValue, nameValue_);
            }
            // A name that is not a String is passed to the next node.
            return getNext().executeInternalMethod_(frameValue, selfValue, nameValue);
        }

        static BaseNode_ create(LookupMethodNodeGen root) {
            return new LookupMethodUncachedNode_(root);
        }

    }
}
