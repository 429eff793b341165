/*
 * Resolves a constant, whose name is fixed at construction, against the lexical scope read from
 * the current frame, dispatching through a chain of specialization nodes. The first call runs
 * createNext. It looks the constant up once for the frame's lexical scope and installs a node that
 * caches the result, guarded by scope identity and by an assumption on the scope's live module.
 * When that assumption is already invalid or the cache limit is reached, an uncached node with no
 * guards is installed instead, and it looks the constant up on every call.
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
import com.oracle.truffle.api.profiles.ConditionProfile;

import org.jruby.truffle.language.LexicalScope;
import org.jruby.truffle.language.RubyConstant;

@GeneratedBy(LookupConstantWithDynamicScopeNode.class)
@SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
public final class LookupConstantWithDynamicScopeNodeGen extends LookupConstantWithDynamicScopeNode implements SpecializedNode {

    /**
     * Initialized at the field so the chain exists before any execute. With no child nodes, the
     * frame is the only input.
     */
    @Child private BaseNode specialization = UninitializedNode.create(this);

    private LookupConstantWithDynamicScopeNodeGen(final String name) {
        super(name);
    }

    @Override
    public NodeCost getCost() {
        return specialization.getNodeCost();
    }

    @Override
    public Object execute(final VirtualFrame frame) {
        return specialization.execute(frame);
    }

    @Override
    public RubyConstant executeLookupConstant(final VirtualFrame frame) {
        // The chain's execute returns Object; executeRubyConstant casts it back to RubyConstant.
        return specialization.executeRubyConstant(frame);
    }

    @Override
    public void executeVoid(final VirtualFrame frame) {
        // Performs the lookup and discards the constant.
        specialization.executeVoid(frame);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization;
    }

    @Override
    public Node deepCopy() {
        // Rebinds each copied specialization's root to the copy, so the copy does not keep using
        // the original node.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static LookupConstantWithDynamicScopeNode create(final String name) {
        return new LookupConstantWithDynamicScopeNodeGen(name);
    }

    @GeneratedBy(LookupConstantWithDynamicScopeNode.class)
    private static abstract class BaseNode extends SpecializationNode {

        @CompilerDirectives.CompilationFinal protected LookupConstantWithDynamicScopeNodeGen root;

        BaseNode(final LookupConstantWithDynamicScopeNodeGen root, final int index) {
            super(index);
            this.root = root;
        }

        @Override
        protected final void setRoot(final Node root) {
            this.root = (LookupConstantWithDynamicScopeNodeGen) root;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            // Empty because this node has no child nodes: the name lives on the root and the scope
            // comes from the frame.
            return new Node[] {
            };
        }

        @Override
        public final Object acceptAndExecute(final Frame frame0) {
            return execute((VirtualFrame) frame0);
        }

        public abstract Object execute(final VirtualFrame frame);

        public RubyConstant executeRubyConstant(final VirtualFrame frame) {
            // Narrows the Object result of execute for callers that need the constant itself.
            return (RubyConstant) execute(frame);
        }

        public void executeVoid(final VirtualFrame frame) {
            executeRubyConstant(frame);
        }

        protected final SpecializationNode createNext(final Frame frame0) {
            {
                final LexicalScope lexicalScope1 = root.getLexicalScope((VirtualFrame) frame0);
                // Compares the scope with a second read from the same frame, so the cached path is
                // tried when getLexicalScope yields the same object both times.
                if (root.getLexicalScope((VirtualFrame) frame0) == lexicalScope1) {
                    // Discards compiled code before the chain is changed, so no compiled code
                    // keeps running against the old chain.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    final RubyConstant result = root.doLookup(lexicalScope1);
                    final boolean isVisible = root.isVisible(lexicalScope1, result);
                    // The assumption comes from the scope's live module, while the guard in the
                    // cached node keys on the identity of the scope object.
                    final Assumption assumption0 = root.getUnmodifiedAssumption(lexicalScope1.getLiveModule());

                    if (isValid(assumption0)) {
                        final SpecializationNode s = LookupConstantNode.create(root, lexicalScope1, result, isVisible, assumption0);

                        // The cache limit bounds how many cached scope nodes coexist. For example,
                        // with a limit of 2 and two different scopes already cached, a third scope
                        // falls through to the uncached node.
                        if (countSame(s) < root.getCacheLimit()) {
                            return s;
                        }
                    }
                }
            }

            // Reached when the assumption was already invalid or the cache is full.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            final ConditionProfile isVisibleProfile = ConditionProfile.createBinaryProfile();
            final ConditionProfile isDeprecatedProfile = ConditionProfile.createBinaryProfile();
            return LookupConstantUncachedNode.create(root, isVisibleProfile, isDeprecatedProfile);
        }

        protected final BaseNode getNext() {
            return (BaseNode) next;
        }

    }

    @GeneratedBy(LookupConstantWithDynamicScopeNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(final LookupConstantWithDynamicScopeNodeGen root) {
            // Index MAX_VALUE keeps this node last in the chain.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute(final VirtualFrame frame) {
            return uninitialized(frame);
        }

        static BaseNode create(final LookupConstantWithDynamicScopeNodeGen root) {
            return new UninitializedNode(root);
        }

    }

    @GeneratedBy(methodName = "lookupConstant(VirtualFrame, LexicalScope, RubyConstant, boolean)", value = LookupConstantWithDynamicScopeNode.class)
    private static final class LookupConstantNode extends BaseNode {

        /**
         * The scope this node serves; only frames whose lexical scope is this very object use the
         * stored constant.
         */
        private final LexicalScope lexicalScope1;
        private final RubyConstant constant;
        private final boolean isVisible;
        /**
         * Checked at the start of each execute. Once it is invalid, this node removes itself.
         */
        @CompilerDirectives.CompilationFinal private final Assumption assumption0;

        LookupConstantNode(final LookupConstantWithDynamicScopeNodeGen root, final LexicalScope lexicalScope1, final RubyConstant constant, final boolean isVisible, final Assumption assumption0) {
            super(root, 1);
            this.lexicalScope1 = lexicalScope1;
            this.constant = constant;
            this.isVisible = isVisible;
            this.assumption0 = assumption0;
        }

        @Override
        public boolean isIdentical(final SpecializationNode other, final Frame frame0) {
            // Two nodes are the same entry when the frame's lexical scope is this node's scope,
            // which prevents caching one scope twice.
            if (root.getLexicalScope((VirtualFrame) frame0) == lexicalScope1) {
                return true;
            }
            return false;
        }

        @Override
        public Object execute(final VirtualFrame frame) {
            try {
                check(assumption0);
            } catch (final InvalidAssumptionException ae) {
                // removeThis unlinks this node and re-runs the call on the remaining chain.
                return removeThis("Assumption [assumption0] invalidated", frame);
            }
            // Identity comparison: any other scope object goes to the next node.
            if (root.getLexicalScope(frame) == lexicalScope1) {
                return root.lookupConstant(frame, lexicalScope1, constant, isVisible);
            }
            return getNext().execute(frame);
        }

        static BaseNode create(final LookupConstantWithDynamicScopeNodeGen root, final LexicalScope lexicalScope1, final RubyConstant constant, final boolean isVisible, final Assumption assumption0) {
            return new LookupConstantNode(root, lexicalScope1, constant, isVisible, assumption0);
        }

    }

    @GeneratedBy(methodName = "lookupConstantUncached(VirtualFrame, ConditionProfile, ConditionProfile)", value = LookupConstantWithDynamicScopeNode.class)
    private static final class LookupConstantUncachedNode extends BaseNode {

        private final ConditionProfile isVisibleProfile;
        private final ConditionProfile isDeprecatedProfile;

        LookupConstantUncachedNode(final LookupConstantWithDynamicScopeNodeGen root, final ConditionProfile isVisibleProfile, final ConditionProfile isDeprecatedProfile) {
            super(root, 2);
            this.isVisibleProfile = isVisibleProfile;
            this.isDeprecatedProfile = isDeprecatedProfile;
        }

        @Override
        public Object execute(final VirtualFrame frame) {
            // No guard, so any frame is accepted and the lookup is done on every call.
            return root.lookupConstantUncached(frame, isVisibleProfile, isDeprecatedProfile);
        }

        static BaseNode create(final LookupConstantWithDynamicScopeNodeGen root, final ConditionProfile isVisibleProfile, final ConditionProfile isDeprecatedProfile) {
            return new LookupConstantUncachedNode(root, isVisibleProfile, isDeprecatedProfile);
        }

    }

}
