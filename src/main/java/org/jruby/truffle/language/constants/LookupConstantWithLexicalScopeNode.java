package org.jruby.truffle.language.constants;

import com.oracle.truffle.api.Assumption;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.core.module.ModuleOperations;
import org.jruby.truffle.language.LexicalScope;
import org.jruby.truffle.language.RubyConstant;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.RaiseException;

/**
 * Looks up a bare constant {@code Name} from code in {@code lexicalScope}: the enclosing modules,
 * then the ancestors of the innermost one, then Object (see
 * {@link ModuleOperations#lookupConstantWithLexicalScope}). The constant or null; the answer is
 * cached until a constant is set anywhere. Create with
 * {@code LookupConstantWithLexicalScopeNodeGen.create(context, sourceSection, lexicalScope, name)}.
 */
public abstract class LookupConstantWithLexicalScopeNode extends RubyNode {

    private final LexicalScope lexicalScope;
    private final String name;

    public LookupConstantWithLexicalScopeNode(RubyContext context, SourceSection sourceSection, LexicalScope lexicalScope, String name) {
        super(context, sourceSection);
        this.lexicalScope = lexicalScope;
        this.name = name;
    }

    /** The innermost module of the lexical scope; Object outside any. */
    public DynamicObject getModule() {
        // A null scope, or one with no live module, falls back to Object. ReadConstantNode also
        // uses this as the module for a bare read.
        if (lexicalScope == null || lexicalScope.getLiveModule() == null) {
            return coreLibrary().getObjectClass();
        }
        return lexicalScope.getLiveModule();
    }

    public abstract RubyConstant executeLookupConstant(VirtualFrame frame);

    /**
     * There is no guard because the name and scope are fixed per node. A single cached result
     * serves every call until any constant is set anywhere.
     */
    @Specialization(assumptions = "getUnmodifiedAssumption(getModule())")
    protected RubyConstant lookupConstant(VirtualFrame frame,
                                          @Cached("doLookup()") RubyConstant constant,
                                          @Cached("isVisible(constant)") boolean isVisible) {
        // Visibility is decided once, at cache time. A private constant therefore raises on every
        // read until the cache is dropped.
        if (!isVisible) {
            throw new RaiseException(coreExceptions().nameErrorPrivateConstant(getModule(), name, this));
        }
        return constant;
    }

    /** Any constant set anywhere may change the answer (an enclosing module's, an ancestor's, Object's). */
    protected Assumption getUnmodifiedAssumption(DynamicObject module) {
        return getContext().getConstantsUnmodifiedAssumption();
    }

    @TruffleBoundary
    protected RubyConstant doLookup() {
        return ModuleOperations.lookupConstantWithLexicalScope(getContext(), lexicalScope, name);
    }

    protected boolean isVisible(RubyConstant constant) {
        // Null counts as visible, so a missing constant is returned rather than raised. Visibility
        // is checked against getModule(), which is Object where the scope has no module.
        return constant == null || constant.isVisibleTo(lexicalScope, getModule());
    }

}
