/*
 * Resolves a Ruby constant from a module value and a name string by routing each call through a
 * chain of specialization nodes headed by the specialization field. The chain starts as a single
 * uninitialized node. On first use, createNext looks at the actual arguments and installs one of
 * three nodes: a cached node keyed on one module object and name, an uncached node for any Ruby
 * module, or a node for values that are not Ruby modules. All specializations reach the module and
 * name children and the lookup helpers through a shared root reference. The chain grows as new
 * argument shapes arrive.
 */
package org.jruby.truffle.language.constants;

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
import com.oracle.truffle.api.profiles.ConditionProfile;

import org.jruby.truffle.language.RubyConstant;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(LookupConstantNode.class)
@SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
public final class LookupConstantNodeGen extends LookupConstantNode implements SpecializedNode {

    /**
     * Evaluated first by execute to produce the module argument, and handed out by
     * getSuppliedChildren.
     */
    @Child private RubyNode moduleNode_;
    /**
     * Evaluated after moduleNode_ to produce the name argument.
     */
    @Child private RubyNode nameNode_;
    /**
     * Head of the specialization chain. Every entry point below delegates here, so replacing this
     * child changes how all later calls dispatch.
     */
    @Child private BaseNode specialization;

    private LookupConstantNodeGen(final boolean ignoreVisibility, final boolean lookInObject, final RubyNode module, final RubyNode name) {
        super(ignoreVisibility, lookInObject);
        this.moduleNode_ = module;
        this.nameNode_ = name;
        // Starts with the uninitialized node so that the first call chooses a specialization from
        // real argument values.
        this.specialization = UninitializedNode.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Cost is reported from the current chain head, so it reflects whichever specializations
        // have been installed so far.
        return specialization.getNodeCost();
    }

    @Override
    public RubyConstant executeLookupConstant(final VirtualFrame frame, final Object module, final String name) {
        // The caller already has the module and name, so the child nodes are not executed on this
        // path.
        return specialization.executeRubyConstant(frame, module, name);
    }

    @Override
    public Object execute(final VirtualFrame frame) {
        return specialization.execute(frame);
    }

    @Override
    public void executeVoid(final VirtualFrame frame) {
        // Still evaluates both children and performs the lookup; only the result is dropped.
        specialization.executeVoid(frame);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization;
    }

    @Override
    public Node deepCopy() {
        // updateRoot rebinds the copied chain's root fields to the copy. Without it, the copied
        // specializations would keep reading children and helpers from the original node.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static LookupConstantNode create(final boolean ignoreVisibility, final boolean lookInObject, final RubyNode module, final RubyNode name) {
        return new LookupConstantNodeGen(ignoreVisibility, lookInObject, module, name);
    }

    @GeneratedBy(LookupConstantNode.class)
    private static abstract class BaseNode extends SpecializationNode {

        /**
         * Compilation-final so that compiled code treats the root as a constant; setRoot reassigns
         * it when the tree is copied.
         */
        @CompilerDirectives.CompilationFinal protected LookupConstantNodeGen root;

        BaseNode(final LookupConstantNodeGen root, final int index) {
            super(index);
            this.root = root;
        }

        @Override
        protected final void setRoot(final Node root) {
            this.root = (LookupConstantNodeGen) root;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            // The order matches the argument order, value0 (module) then value1 (name), used by
            // acceptAndExecute and createNext.
            return new Node[] {
                root.moduleNode_,
                root.nameNode_,
            };
        }

        @Override
        public final Object acceptAndExecute(final Frame frame0, final Object value0, final Object value1) {
            // Re-runs the chain with already-evaluated arguments. It takes the Object-typed path
            // because the name here cannot be assumed to be a String.
            return executeRubyConstantAny((VirtualFrame) frame0, value0, value1);
        }

        public abstract RubyConstant executeRubyConstantAny(final VirtualFrame frame, final Object module, final Object name);

        /**
         * By default the String name goes through the Object-typed path. The cached and uncached
         * nodes override this to skip the String type check.
         */
        public RubyConstant executeRubyConstant(final VirtualFrame frame, final Object module, final String name) {
            return executeRubyConstantAny(frame, module, name);
        }

        public Object execute(final VirtualFrame frame) {
            // Module is evaluated before name, so any side effects of the two children happen in
            // that order.
            final Object module = root.moduleNode_.execute(frame);
            final Object name = root.nameNode_.execute(frame);
            return executeRubyConstantAny(frame, module, name);
        }

        public void executeVoid(final VirtualFrame frame) {
            execute(frame);
        }

        protected final SpecializationNode createNext(final Frame frame0, final Object value0, final Object value1) {
            // Every specialization requires a String name; any other name type reaches the final
            // return null.
            if (value1 instanceof String) {
                final String name = (String) value1;

                if (value0 instanceof DynamicObject) {
                    final DynamicObject module = (DynamicObject) value0;

                    // module1 and name1 alias the incoming arguments, so value0 == module1 always
                    // holds here. The remaining guards still run exactly as the cached
                    // specialization would run them.
                    final DynamicObject module1 = module;
                    final String name1 = name;
                    final ConditionProfile sameName1 = ConditionProfile.createBinaryProfile();
                    if (value0 == module1 && RubyGuards.isRubyModule(module1) && root.guardName(name, name1, sameName1)) {
                        // The lookup result, its visibility and the module's unmodified assumption
                        // are computed once here and stored in the cached node. That node then
                        // skips the lookup while the assumption stays valid.
                        final RubyConstant result = root.doLookup(module1, name1);
                        final boolean isVisible = root.isVisible(module1, result);
                        final Assumption assumption0 = root.getUnmodifiedAssumption(module1);

                        // If the assumption is already invalid, no cached node is built and
                        // control falls through to the uncached choice below.
                        if (isValid(assumption0)) {
                            final SpecializationNode s = LookupConstantCachedNode.create(root, module1, name1, result, isVisible, sameName1, assumption0);

                            // countSame counts nodes of this kind already in the chain. Once that
                            // count reaches the cache limit (for example 3 of 3), a new
                            // module/name pair is not cached and falls through to the uncached
                            // node.
                            if (countSame(s) < root.getCacheLimit()) {
                                return s;
                            }
                        }
                    }

                    // Reached when the module is a Ruby module but caching was refused. Each
                    // uncached node gets its own fresh pair of profiles.
                    if (RubyGuards.isRubyModule(module)) {
                        final ConditionProfile isVisibleProfile = ConditionProfile.createBinaryProfile();
                        final ConditionProfile isDeprecatedProfile = ConditionProfile.createBinaryProfile();
                        return LookupConstantUncachedNode.create(root, isVisibleProfile, isDeprecatedProfile);
                    }
                }

                // Covers any non-module value, including a DynamicObject that is not a Ruby module
                // and values of other classes.
                if (!(RubyGuards.isRubyModule(value0))) {
                    return LookupNotModuleNode.create(root);
                }
            }

            // Null tells the caller that no specialization accepts these arguments, for example
            // when the name is not a String.
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            // Supplies the head node used when the chain holds more than one specialization.
            return PolymorphicNode.create(root);
        }

        protected final BaseNode getNext() {
            return (BaseNode) next;
        }

    }

    @GeneratedBy(LookupConstantNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(final LookupConstantNodeGen root) {
            // Index Integer.MAX_VALUE sorts this node after every specialization index, keeping it
            // last in the chain.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public RubyConstant executeRubyConstantAny(final VirtualFrame frame, final Object value0, final Object value1) {
            // Hands the arguments to createNext through the uninitialized path. The result is cast
            // because that path returns Object.
            return (RubyConstant) uninitialized(frame, value0, value1);
        }

        static BaseNode create(final LookupConstantNodeGen root) {
            return new UninitializedNode(root);
        }

    }

    @GeneratedBy(LookupConstantNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(final LookupConstantNodeGen root) {
            // Index 0 sorts this node ahead of all specializations, so it sits at the head.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(final SpecializationNode newNode, final Frame frame0, final Object value0, final Object value1) {
            // Merges the new node into the chain behind this head, then lets polymorphicMerge
            // settle the head for the resulting chain.
            return polymorphicMerge(newNode, super.merge(newNode, frame0, value0, value1));
        }

        @Override
        public RubyConstant executeRubyConstantAny(final VirtualFrame frame, final Object value0, final Object value1) {
            // Adds no logic of its own; every call goes straight to the first specialization
            // behind it.
            return getNext().executeRubyConstantAny(frame, value0, value1);
        }

        static BaseNode create(final LookupConstantNodeGen root) {
            return new PolymorphicNode(root);
        }

    }

    @GeneratedBy(methodName = "lookupConstant(VirtualFrame, DynamicObject, String, DynamicObject, String, RubyConstant, boolean, ConditionProfile)", value = LookupConstantNode.class)
    private static final class LookupConstantCachedNode extends BaseNode {

        /**
         * Compared by identity with the incoming module, so only this exact object hits the cache.
         */
        private final DynamicObject cachedModule_;
        private final String cachedName;
        private final RubyConstant constant;
        private final boolean isVisible;
        /**
         * Passed to guardName and lookupConstant on every hit.
         */
        private final ConditionProfile sameName;
        /**
         * Taken from getUnmodifiedAssumption for cachedModule_ at creation. Once it is invalid,
         * this node removes itself on its next call.
         */
        @CompilerDirectives.CompilationFinal private final Assumption assumption0;

        LookupConstantCachedNode(final LookupConstantNodeGen root, final DynamicObject cachedModule, final String cachedName, final RubyConstant constant, final boolean isVisible, final ConditionProfile sameName, final Assumption assumption0) {
            // Index 1 orders cached nodes before the uncached node (2) and the non-module node
            // (3).
            super(root, 1);
            this.cachedModule_ = cachedModule;
            this.cachedName = cachedName;
            this.constant = constant;
            this.isVisible = isVisible;
            this.sameName = sameName;
            this.assumption0 = assumption0;
        }

        @Override
        public boolean isIdentical(final SpecializationNode other, final Frame frame0, final Object value0, final Object value1) {
            // Lets the chain detect that a node for this module and name already exists, so the
            // same pair is not cached twice.
            if (value0 instanceof DynamicObject && value1 instanceof String) {
                final DynamicObject module = (DynamicObject) value0;
                final String name = (String) value1;

                if (module == cachedModule_ && root.guardName(name, cachedName, sameName)) {
                    assert RubyGuards.isRubyModule(cachedModule_);
                    return true;
                }
            }
            return false;
        }

        @Override
        public RubyConstant executeRubyConstant(final VirtualFrame frame, final Object module, final String name) {
            try {
                // Checked before the guards so a stale constant is not returned. removeThis drops
                // this node and re-dispatches the call, and its result is returned.
                check(assumption0);
            } catch (final InvalidAssumptionException ae) {
                return (RubyConstant) removeThis("Assumption [assumption0] invalidated", frame, module, name);
            }
            if (module instanceof DynamicObject) {
                final DynamicObject module1 = (DynamicObject) module;

                // A mismatch falls through to the next node, which may be another cached pair, the
                // uncached node or the uninitialized node.
                if (module1 == cachedModule_ && root.guardName(name, cachedName, sameName)) {
                    assert RubyGuards.isRubyModule(cachedModule_);
                    return root.lookupConstant(frame, module1, name, cachedModule_, cachedName, constant, isVisible, sameName);
                }
            }
            return getNext().executeRubyConstant(frame, module, name);
        }

        @Override
        public RubyConstant executeRubyConstantAny(final VirtualFrame frame, final Object module, final Object name) {
            try {
                check(assumption0);
            } catch (final InvalidAssumptionException ae) {
                return (RubyConstant) removeThis("Assumption [assumption0] invalidated", frame, module, name);
            }
            // Both argument types are checked here because this entry receives Object values.
            if (module instanceof DynamicObject) {
                final DynamicObject module1 = (DynamicObject) module;

                if (name instanceof String) {
                    final String name1 = (String) name;

                    if (module1 == cachedModule_ && root.guardName(name1, cachedName, sameName)) {
                        assert RubyGuards.isRubyModule(cachedModule_);
                        return root.lookupConstant(frame, module1, name1, cachedModule_, cachedName, constant, isVisible, sameName);
                    }
                }
            }
            return getNext().executeRubyConstantAny(frame, module, name);
        }

        static BaseNode create(final LookupConstantNodeGen root, final DynamicObject cachedModule, final String cachedName, final RubyConstant constant, final boolean isVisible, final ConditionProfile sameName, final Assumption assumption0) {
            return new LookupConstantCachedNode(root, cachedModule, cachedName, constant, isVisible, sameName, assumption0);
        }

    }

    @GeneratedBy(methodName = "lookupConstantUncached(VirtualFrame, DynamicObject, String, ConditionProfile, ConditionProfile)", value = LookupConstantNode.class)
    private static final class LookupConstantUncachedNode extends BaseNode {

        /**
         * Fresh profiles per node, passed to lookupConstantUncached on every call.
         */
        private final ConditionProfile isVisibleProfile;
        private final ConditionProfile isDeprecatedProfile;

        LookupConstantUncachedNode(final LookupConstantNodeGen root, final ConditionProfile isVisibleProfile, final ConditionProfile isDeprecatedProfile) {
            super(root, 2);
            this.isVisibleProfile = isVisibleProfile;
            this.isDeprecatedProfile = isDeprecatedProfile;
        }

        @Override
        public RubyConstant executeRubyConstant(final VirtualFrame frame, final Object module, final String name) {
            if (module instanceof DynamicObject) {
                final DynamicObject module1 = (DynamicObject) module;

                // Any Ruby module matches, so this node takes every module that the cached nodes
                // missed, with no cache limit.
                if (RubyGuards.isRubyModule(module1)) {
                    return root.lookupConstantUncached(frame, module1, name, isVisibleProfile, isDeprecatedProfile);
                }
            }
            return getNext().executeRubyConstant(frame, module, name);
        }

        @Override
        public RubyConstant executeRubyConstantAny(final VirtualFrame frame, final Object module, final Object name) {
            if (module instanceof DynamicObject) {
                final DynamicObject module1 = (DynamicObject) module;

                if (name instanceof String) {
                    final String name1 = (String) name;

                    if (RubyGuards.isRubyModule(module1)) {
                        return root.lookupConstantUncached(frame, module1, name1, isVisibleProfile, isDeprecatedProfile);
                    }
                }
            }
            return getNext().executeRubyConstantAny(frame, module, name);
        }

        static BaseNode create(final LookupConstantNodeGen root, final ConditionProfile isVisibleProfile, final ConditionProfile isDeprecatedProfile) {
            return new LookupConstantUncachedNode(root, isVisibleProfile, isDeprecatedProfile);
        }

    }

    @GeneratedBy(methodName = "lookupNotModule(Object, String)", value = LookupConstantNode.class)
    private static final class LookupNotModuleNode extends BaseNode {

        LookupNotModuleNode(final LookupConstantNodeGen root) {
            super(root, 3);
        }

        @Override
        public RubyConstant executeRubyConstant(final VirtualFrame frame, final Object module, final String name) {
            // The name is already a String on this path, so only the module needs checking.
            if (!(RubyGuards.isRubyModule(module))) {
                return root.lookupNotModule(module, name);
            }
            return getNext().executeRubyConstant(frame, module, name);
        }

        @Override
        public RubyConstant executeRubyConstantAny(final VirtualFrame frame, final Object module, final Object name) {
            // A non-String name is passed down the chain unhandled.
            if (name instanceof String) {
                final String name1 = (String) name;

                if (!(RubyGuards.isRubyModule(module))) {
                    return root.lookupNotModule(module, name1);
                }
            }
            return getNext().executeRubyConstantAny(frame, module, name);
        }

        static BaseNode create(final LookupConstantNodeGen root) {
            return new LookupNotModuleNode(root);
        }

    }

}
