/*
 * Resolves the constant named by the name_ child inside the value produced by the module_ child,
 * using a self-rewriting specialization chain. The first execution asks createNext for a node. A
 * Ruby module with a String name gets a per-module-and-name cached entry, up to
 * root.getCacheLimit() entries. Further modules go to an uncached lookup, and any value that is
 * not a Ruby module goes to lookupNotModule. Cached entries reuse the constant and visibility
 * computed at specialization time, and they stay valid only while the module's unmodified
 * assumption holds. Nodes that do not match pass the call to the next node in the chain.
 */
package org.jruby.truffle.nodes.constants;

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
import com.oracle.truffle.api.utilities.ConditionProfile;

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.RubyConstant;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(LookupConstantNode.class)
@SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
public final class LookupConstantNodeGen extends LookupConstantNode implements SpecializedNode {

    /**
     * Child evaluated first by execute to produce the receiver module value.
     */
    @Child private RubyNode module_;
    /**
     * Child evaluated second to produce the constant name; only String names can be specialized.
     */
    @Child private RubyNode name_;

    @Child private BaseNode_ specialization_;

    private LookupConstantNodeGen(final RubyContext context, final SourceSection sourceSection, final boolean ignoreVisibility, final boolean lookInObject, final RubyNode module, final RubyNode name) {
        super(context, sourceSection, ignoreVisibility, lookInObject);
        module_ = module;
        name_ = name;
        // The chain starts uninitialized, so no lookup or caching happens until the first
        // execution.
        specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        return specialization_.getNodeCost();
    }

    @Override
    public RubyConstant executeLookupConstant(final VirtualFrame frameValue, final Object moduleValue, final String nameValue) {
        // Callers that already hold the module and name use this entry point; it skips both
        // children and enters the chain's typed path directly.
        return  specialization_.executeRubyConstant(frameValue, moduleValue, nameValue);
    }

    @Override
    public Object execute(final VirtualFrame frameValue) {
        return  specialization_.execute(frameValue);
    }

    @Override
    public void executeVoid(final VirtualFrame frameValue) {
        specialization_.executeVoid(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // The copy's specialization nodes are re-pointed at the new root through setRoot, so they
        // read the copy's module_ and name_ children.
        return SpecializationNode.updateRoot(super.deepCopy());
    }
    
    
    public static LookupConstantNode create(final RubyContext context, final SourceSection sourceSection, final boolean ignoreVisibility, final boolean lookInObject, final RubyNode module, final RubyNode name) {
        return new LookupConstantNodeGen(context, sourceSection, ignoreVisibility, lookInObject, module, name);
    }
    @GeneratedBy(LookupConstantNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        @CompilerDirectives.CompilationFinal protected LookupConstantNodeGen root;

        BaseNode_(final LookupConstantNodeGen root, final int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(final Node root) {
            this.root = (LookupConstantNodeGen) root;
        }
        protected final Node[] getSuppliedChildren() {
            // Reports module_ and name_ as the operands that feed every specialization.
            return new Node[] {root.module_, root.name_};
        }
        public final Object acceptAndExecute(final Frame frameValue, final Object moduleValue, final Object nameValue) {

            return executeRubyConstant_((VirtualFrame) frameValue, moduleValue, nameValue);
        }
        public abstract RubyConstant executeRubyConstant_(VirtualFrame frameValue, Object moduleValue, Object nameValue);
        /**
         * Typed variant for a name already known to be a String. Specializations override it to
         * avoid the instanceof check on the name, and the base version falls back to the untyped
         * path.
         */
        public RubyConstant executeRubyConstant(VirtualFrame frameValue, Object moduleValue, String nameValue) {
            return  executeRubyConstant_(frameValue, moduleValue, nameValue);
        }
        /**
         * Order matters: module_ is evaluated before name_, so side effects of the module
         * expression happen first.
         */
        public Object execute(VirtualFrame frameValue) {
            final Object moduleValue = root.module_.execute(frameValue);
            final Object nameValue = root.name_.execute(frameValue);

            return  executeRubyConstant_(frameValue, moduleValue, nameValue);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        /**
         * Builds the candidate cache entry from the current values themselves, so the identity and
         * name guards normally pass on creation. It then performs doLookup and isVisible and takes
         * the module's unmodified assumption. The entry is kept only if the assumption is valid
         * and countSame(s) is below getCacheLimit(). For example, if the limit is 2 and countSame
         * reports 2, the candidate is dropped and the uncached node is chosen instead.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object moduleValue, Object nameValue) {
            if (nameValue instanceof String) {
                final String nameValue_ = (String)nameValue;
                if (moduleValue instanceof DynamicObject) {
                    final DynamicObject moduleValue_ = (DynamicObject)moduleValue;

                    {
                        final DynamicObject cachedModule1 = moduleValue_;
                        final String cachedName1 = nameValue_;
                        // Each cached entry gets its own binary profile, which guardName uses when
                        // comparing the incoming name with the cached one.
                        ConditionProfile sameNameProfile1 = ConditionProfile.createBinaryProfile();
                        if ((RubyGuards.isRubyModule(moduleValue_)) && (((moduleValue_ == cachedModule1))) && (root.guardName(nameValue_, cachedName1, sameNameProfile1))) {
                            final RubyConstant constant1 = root.doLookup(cachedModule1, cachedName1);
                            final boolean isVisible1 = root.isVisible(cachedModule1, constant1);
                            final Assumption assumption0_1 = root.getUnmodifiedAssumption(cachedModule1);
                            if (isValid(assumption0_1)) { 
                                    SpecializationNode s = LookupConstantNode_.create(root, cachedModule1, cachedName1, constant1, isVisible1, sameNameProfile1, assumption0_1);
                                    if (countSame(s) < root.getCacheLimit()) {
                                        return s;
                                     }
                            }
                        }
                    }
                    // Reached for a Ruby module when the cache is full, the guards failed or the
                    // assumption was already invalid; from then on, lookups for that module are
                    // done on every call.
                    if (RubyGuards.isRubyModule(moduleValue_)) {
                        return LookupConstantUncachedNode_.create(root);
                    }
                }
                // Covers both non-DynamicObject values and DynamicObjects that are not Ruby
                // modules.
                if (!(RubyGuards.isRubyModule(moduleValue))) {
                    return LookupNotModuleNode_.create(root);
                }
            }
            // A name that is not a String matches no specialization, so nothing is created.
            return null;
        }

        /**
         * Used when the chain must hold more than one specialization; the polymorphic node at its
         * head only forwards calls down the chain.
         */
        protected final SpecializationNode createPolymorphic() {
                return PolymorphicNode_.create(root);
        }
        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }
    }
    @GeneratedBy(LookupConstantNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

    UninitializedNode_(final LookupConstantNodeGen root) {
            // Integer.MAX_VALUE keeps this placeholder ordered after every real specialization.
            super(root, Integer.MAX_VALUE);
    }

    @Override
    public RubyConstant executeRubyConstant_(final VirtualFrame frameValue, final Object moduleValue, final Object nameValue) {

        return (RubyConstant) uninitialized(frameValue, moduleValue, nameValue);
    }

    static BaseNode_ create(final LookupConstantNodeGen root) {
            return  new UninitializedNode_(root);
    }
    }
    @GeneratedBy(LookupConstantNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

    PolymorphicNode_(final LookupConstantNodeGen root) {
            super(root, 0);
    }

    @Override
    public SpecializationNode merge(final SpecializationNode newNode, final Frame frameValue, final Object moduleValue, final Object nameValue) {
        // Combines the base merge result with polymorphicMerge so that adding an entry keeps the
        // chain headed by this polymorphic node.
        return polymorphicMerge(newNode, super.merge(newNode, frameValue, moduleValue, nameValue));
    }
    @Override
    public RubyConstant executeRubyConstant_(final VirtualFrame frameValue, final Object moduleValue, final Object nameValue) {
        // Holds no guard of its own and always delegates to the first real specialization behind
        // it.
        final BaseNode_ next_ = getNext();

        return  (RubyConstant) next_.executeRubyConstant_(frameValue, moduleValue, nameValue);
    }

    static BaseNode_ create(final LookupConstantNodeGen root) {
            return  new PolymorphicNode_(root);
    }
    }
    @GeneratedBy(methodName = "lookupConstant(VirtualFrame, DynamicObject, String, DynamicObject, String, RubyConstant, boolean, ConditionProfile)", value = LookupConstantNode.class)
    private static final class LookupConstantNode_ extends BaseNode_ {

    /**
     * The entry matches only this exact module object, by reference; another module gets its own
     * entry.
     */
    private final DynamicObject cachedModule;
    private final String cachedName;
    private final RubyConstant constant;
    private final boolean isVisible;
    /**
     * Profile shared with guardName for this entry's name comparison.
     */
    private final ConditionProfile sameNameProfile;
    /**
     * Tied to cachedModule; once invalidated, the cached constant and visibility are no longer
     * trusted.
     */
    @CompilerDirectives.CompilationFinal private final Assumption assumption0_;

    LookupConstantNode_(final LookupConstantNodeGen root, final DynamicObject cachedModule, final String cachedName, final RubyConstant constant, final boolean isVisible, final ConditionProfile sameNameProfile, final Assumption assumption0_) {
            super(root, 1);
            this.cachedModule = cachedModule;
            this.cachedName = cachedName;
            this.constant = constant;
            this.isVisible = isVisible;
            this.sameNameProfile = sameNameProfile;
            this.assumption0_ = assumption0_;
    }

    @Override
    public boolean isIdentical(final SpecializationNode other, final Frame frameValue, final Object moduleValue, final Object nameValue) {
        if ((moduleValue instanceof DynamicObject) && (nameValue instanceof String)) {
            final DynamicObject moduleValue_ = (DynamicObject)moduleValue;
            final String nameValue_ = (String)nameValue;

            return (RubyGuards.isRubyModule(moduleValue_)) && (((moduleValue_ == cachedModule))) && (root.guardName(nameValue_, cachedName, sameNameProfile));
        } else {
            return false;
        }
    }

    @Override
    public RubyConstant executeRubyConstant(final VirtualFrame frameValue, final Object moduleValue, final String nameValue) {
        // On the typed path the name is already a String, so only the module's type needs
        // checking.
        if ((moduleValue instanceof DynamicObject)) {
            final DynamicObject moduleValue_ = (DynamicObject)moduleValue;

            // The guards are checked in this order: the value is a Ruby module, it is the same
            // object as cachedModule, and guardName accepts the name.
            if ((RubyGuards.isRubyModule(moduleValue_)) && (((moduleValue_ == cachedModule))) && (root.guardName(nameValue, cachedName, sameNameProfile))) {
                try {
                    check(assumption0_);
                } catch (InvalidAssumptionException ae) {
                    // Drops the stale entry and re-executes with the same values, so the caller
                    // receives a freshly specialized result.
                    return (RubyConstant) removeThis("Assumption [assumption0] invalidated", frameValue, moduleValue_, nameValue);
                }
                // Both the incoming and the cached module and name are passed, along with the
                // cached constant and visibility, so no lookup is needed here.
                return  root.lookupConstant(frameValue, moduleValue_, nameValue, cachedModule, cachedName, constant, isVisible, sameNameProfile);
            }
        }
        // On any guard miss the call passes to the next node, which may be another cached entry,
        // the uncached node or the not-module node.
        final BaseNode_ next_ = getNext();

        return  (RubyConstant) next_.executeRubyConstant(frameValue, moduleValue, nameValue);
    }

    @Override
    public RubyConstant executeRubyConstant_(final VirtualFrame frameValue, final Object moduleValue, final Object nameValue) {
        if ((moduleValue instanceof DynamicObject) && (nameValue instanceof String)) {
            final DynamicObject moduleValue_ = (DynamicObject)moduleValue;
            final String nameValue_ = (String)nameValue;

            if ((RubyGuards.isRubyModule(moduleValue_)) && (((moduleValue_ == cachedModule))) && (root.guardName(nameValue_, cachedName, sameNameProfile))) {
                try {
                    check(assumption0_);
                } catch (InvalidAssumptionException ae) {
                    return (RubyConstant) removeThis("Assumption [assumption0] invalidated", frameValue, moduleValue_, nameValue_);
                }
                return  root.lookupConstant(frameValue, moduleValue_, nameValue_, cachedModule, cachedName, constant, isVisible, sameNameProfile);
            }
        }
        final BaseNode_ next_ = getNext();

        return  (RubyConstant) next_.executeRubyConstant_(frameValue, moduleValue, nameValue);
    }

    static BaseNode_ create(final LookupConstantNodeGen root, final DynamicObject cachedModule, final String cachedName, final RubyConstant constant, final boolean isVisible, final ConditionProfile sameNameProfile, final Assumption assumption0_) {
            return new LookupConstantNode_(root, cachedModule, cachedName, constant, isVisible, sameNameProfile, assumption0_);
    }
    }
    @GeneratedBy(methodName = "lookupConstantUncached(DynamicObject, String)", value = LookupConstantNode.class)
    private static final class LookupConstantUncachedNode_ extends BaseNode_ {

    LookupConstantUncachedNode_(final LookupConstantNodeGen root) {
            // Index 2 ranks it after the cached entries and before the not-module case.
            super(root, 2);
    }

    @Override
    public RubyConstant executeRubyConstant(final VirtualFrame frameValue, final Object moduleValue, final String nameValue) {
        if ((moduleValue instanceof DynamicObject)) {
            final DynamicObject moduleValue_ = (DynamicObject)moduleValue;

            if ((RubyGuards.isRubyModule(moduleValue_))) {
                // Resolves the constant afresh on every call, with no caching.
                return  root.lookupConstantUncached(moduleValue_, nameValue);
            }
        }
        final BaseNode_ next_ = getNext();

        return  (RubyConstant) next_.executeRubyConstant(frameValue, moduleValue, nameValue);
    }

    @Override
    public RubyConstant executeRubyConstant_(final VirtualFrame frameValue, final Object moduleValue, final Object nameValue) {
        if ((moduleValue instanceof DynamicObject) && (nameValue instanceof String)) {
            final DynamicObject moduleValue_ = (DynamicObject)moduleValue;
            final String nameValue_ = (String)nameValue;

            if ((RubyGuards.isRubyModule(moduleValue_))) {
                return  root.lookupConstantUncached(moduleValue_, nameValue_);
            }
        }
        final BaseNode_ next_ = getNext();

        return  (RubyConstant) next_.executeRubyConstant_(frameValue, moduleValue, nameValue);
    }

    static BaseNode_ create(final LookupConstantNodeGen root) {
            return  new LookupConstantUncachedNode_(root);
    }
    }
    @GeneratedBy(methodName = "lookupNotModule(Object, String)", value = LookupConstantNode.class)
    private static final class LookupNotModuleNode_ extends BaseNode_ {

    LookupNotModuleNode_(final LookupConstantNodeGen root) {
            // Index 3 makes this the last real specialization in the ordering.
            super(root, 3);
    }

    @Override
    public RubyConstant executeRubyConstant(final VirtualFrame frameValue, final Object moduleValue, final String nameValue) {
        // The typed path accepts any value that is not a Ruby module, not just DynamicObjects.
        if (!(RubyGuards.isRubyModule(moduleValue))) {
            return  root.lookupNotModule(moduleValue, nameValue);
        }
        final BaseNode_ next_ = getNext();

        return  (RubyConstant) next_.executeRubyConstant(frameValue, moduleValue, nameValue);
    }

    @Override
    public RubyConstant executeRubyConstant_(final VirtualFrame frameValue, final Object moduleValue, final Object nameValue) {
        // On the untyped path a String name is required before the not-module check applies;
        // otherwise the call passes on down the chain.
        if ((nameValue instanceof String)) {
            final String nameValue_ = (String)nameValue;

            if (!(RubyGuards.isRubyModule(moduleValue))) {
                return  root.lookupNotModule(moduleValue, nameValue_);
            }
        }
        final BaseNode_ next_ = getNext();

        return  (RubyConstant) next_.executeRubyConstant_(frameValue, moduleValue, nameValue);
    }

    static BaseNode_ create(final LookupConstantNodeGen root) {
            return  new LookupNotModuleNode_(root);
    }
    }
}
