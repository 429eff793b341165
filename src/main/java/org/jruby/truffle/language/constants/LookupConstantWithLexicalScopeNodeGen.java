/*
 * Resolves one constant for a fixed lexical scope and name through a self-rewriting child chain.
 * The root's only child, specialization_, starts as an uninitialized node whose first execution
 * calls createNext. createNext performs the lookup once, records whether the constant is visible,
 * and keeps the module's unmodified assumption. The node it installs then replays those cached
 * values on every call. When that assumption is invalidated, the cached node removes itself so
 * that the next execution specializes again from a fresh lookup.
 */
package org.jruby.truffle.language.constants;

import com.oracle.truffle.api.Assumption;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.InvalidAssumptionException;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.language.LexicalScope;
import org.jruby.truffle.language.RubyConstant;
import org.jruby.truffle.RubyContext;

@GeneratedBy(LookupConstantWithLexicalScopeNode.class)
public final class LookupConstantWithLexicalScopeNodeGen extends LookupConstantWithLexicalScopeNode implements SpecializedNode {

    /**
     * Current head of the specialization chain; every execute variant and getCost delegate to it,
     * and it is replaced in place as the chain rewrites.
     */
    @Child private BaseNode_ specialization_;

    private LookupConstantWithLexicalScopeNodeGen(final RubyContext context, final SourceSection sourceSection, final LexicalScope lexicalScope, final String name) {
        super(context, sourceSection, lexicalScope, name);
        // Starting uninitialized defers the constant lookup until the first execution instead of
        // doing it at construction.
        specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        return specialization_.getNodeCost();
    }

    @Override
    public Object execute(final VirtualFrame frameValue) {
        return  specialization_.execute(frameValue);
    }

    @Override
    public RubyConstant executeLookupConstant(final VirtualFrame frameValue) {
        // The typed entry point casts the result of the generic execute on the active
        // specialization to RubyConstant.
        return  specialization_.executeRubyConstant(frameValue);
    }

    @Override
    public void executeVoid(final VirtualFrame frameValue) {
        // The result is discarded, but the lookup still runs through executeRubyConstant, so its
        // side effects and exceptions still occur.
        specialization_.executeVoid(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // After copying, updateRoot re-points the copied specialization nodes at the new root
        // through setRoot, so they do not keep calling back into the original node.
        return SpecializationNode.updateRoot(super.deepCopy());
    }
    
    
    public static LookupConstantWithLexicalScopeNode create(final RubyContext context, final SourceSection sourceSection, final LexicalScope lexicalScope, final String name) {
        return new LookupConstantWithLexicalScopeNodeGen(context, sourceSection, lexicalScope, name);
    }
    @GeneratedBy(LookupConstantWithLexicalScopeNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Back-reference used to reach doLookup, isVisible, getModule and lookupConstant;
         * compilation-final lets compiled code treat it as a constant.
         */
        @CompilerDirectives.CompilationFinal protected LookupConstantWithLexicalScopeNodeGen root;

        BaseNode_(final LookupConstantWithLexicalScopeNodeGen root, final int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(final Node root) {
            this.root = (LookupConstantWithLexicalScopeNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            // The lookup takes no child-evaluated operands, so there are no supplied children to
            // report.
            return new Node[0];
        }

        public final Object acceptAndExecute(final Frame frameValue) {

            return  execute((VirtualFrame) frameValue);
        }
        public abstract Object execute(VirtualFrame frameValue);

        public  RubyConstant executeRubyConstant(VirtualFrame frameValue) {
            return  (RubyConstant) execute(frameValue);
        }
        public void executeVoid(VirtualFrame frameValue) {
            executeRubyConstant(frameValue);
        }

        /**
         * Does the full lookup exactly once per specialization. It resolves the constant, computes
         * its visibility, and fetches the unmodified assumption of root.getModule(), then caches
         * all three in a LookupConstantNode_.
         */
        protected final SpecializationNode createNext(final Frame frameValue) {
            final RubyConstant constant1 = root.doLookup();
            final boolean isVisible1 = root.isVisible(constant1);
            final Assumption assumption0_1 = root.getUnmodifiedAssumption(root.getModule());
            // An assumption that is already invalid is never cached; in that case createNext
            // installs nothing and returns null.
            if (isValid(assumption0_1)) { 
                    return  LookupConstantNode_.create(root, constant1, isVisible1, assumption0_1);
            }
            return null;
        }
    }
    @GeneratedBy(LookupConstantWithLexicalScopeNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

    UninitializedNode_(final LookupConstantWithLexicalScopeNodeGen root) {
            // Integer.MAX_VALUE orders this placeholder after every real specialization.
            super(root, Integer.MAX_VALUE);
    }

    @Override
    public Object execute(final VirtualFrame frameValue) {

        return  uninitialized(frameValue);
    }

    static BaseNode_ create(final LookupConstantWithLexicalScopeNodeGen root) {
            return  new UninitializedNode_(root);
    }
    }
    @GeneratedBy(methodName = "lookupConstant(VirtualFrame, RubyConstant, boolean)", value = LookupConstantWithLexicalScopeNode.class)
    private static final class LookupConstantNode_ extends BaseNode_ {

    private final RubyConstant constant;
    private final boolean isVisible;
    /**
     * The assumption guarding the cached constant and visibility; it is checked before every
     * reuse.
     */
    @CompilerDirectives.CompilationFinal private final Assumption assumption0_;

    LookupConstantNode_(final LookupConstantWithLexicalScopeNodeGen root, final RubyConstant constant, final boolean isVisible, final Assumption assumption0_) {
            super(root, 1);
            this.constant = constant;
            this.isVisible = isVisible;
            this.assumption0_ = assumption0_;
    }

    @Override
    public Object execute(final VirtualFrame frameValue) {
        try {
            // check throws once the module has been modified since the lookup, which makes the
            // cached constant and visibility stale.
            check(assumption0_);
        } catch (InvalidAssumptionException ae) {
            // Removes this cached node and re-executes with the same frame, so the caller receives
            // the result of a fresh specialization.
            return removeThis("Assumption [assumption0] invalidated", frameValue);
        }
        // The cached constant and visibility are passed in, so no lookup is repeated on this path.
        return root.lookupConstant(frameValue, constant, isVisible);
    }

    static BaseNode_ create(final LookupConstantWithLexicalScopeNodeGen root, final RubyConstant constant, final boolean isVisible, final Assumption assumption0_) {
            return new LookupConstantNode_(root, constant, isVisible, assumption0_);
    }
    }
}
