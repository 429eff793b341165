package org.jruby.truffle.language.constants;

import com.oracle.truffle.api.Assumption;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.ConditionProfile;
import org.jruby.truffle.core.module.ModuleOperations;
import org.jruby.truffle.language.LexicalScope;
import org.jruby.truffle.language.RubyArguments;
import org.jruby.truffle.language.RubyConstant;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.methods.InternalMethod;

/**
 * Looks up a bare constant {@code Name} in the lexical scope of the running method (taken from the
 * frame, so one node serves code whose lexical scope is only known when it runs, e.g. a method
 * body shared by several modules): the enclosing modules, then the ancestors of the innermost
 * one, then Object (see {@link ModuleOperations#lookupConstantWithLexicalScope}). The constant or
 * null. Create with {@code LookupConstantWithDynamicScopeNodeGen.create(name)}.
 */
public abstract class LookupConstantWithDynamicScopeNode extends RubyNode {

    /**
     * Up to this many distinct lexical scopes get their own cached lookup in one node; scopes seen
     * beyond that go to the uncached specialization, which looks up on every call.
     */
    protected static final int CACHE_LIMIT = 8;

    private final String name;

    public LookupConstantWithDynamicScopeNode(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract RubyConstant executeLookupConstant(VirtualFrame frame);

    /**
     * One cached entry per lexical scope. The lookup and its visibility are computed when the
     * scope is first seen and kept until any constant is set, because the assumption is
     * context-wide.
     */
    @Specialization(guards = "getLexicalScope(frame) == lexicalScope",
            assumptions = "getUnmodifiedAssumption(lexicalScope.getLiveModule())", limit = "getCacheLimit()")
    protected RubyConstant lookupConstant(VirtualFrame frame,
                                          @Cached("getLexicalScope(frame)") LexicalScope lexicalScope,
                                          @Cached("doLookup(lexicalScope)") RubyConstant constant,
                                          @Cached("isVisible(lexicalScope, constant)") boolean isVisible) {
        // The constant was found but is private to this scope. The NameError names the scope's
        // innermost module.
        if (!isVisible) {
            throw new RaiseException(coreExceptions().nameErrorPrivateConstant(lexicalScope.getLiveModule(), name, this));
        }
        return constant;
    }

    @Specialization
    protected RubyConstant lookupConstantUncached(VirtualFrame frame,
                                                  @Cached("createBinaryProfile()") ConditionProfile isVisibleProfile,
                                                  @Cached("createBinaryProfile()") ConditionProfile isDeprecatedProfile) {
        final LexicalScope lexicalScope = getLexicalScope(frame);
        // Null when nothing is found. isVisible treats null as visible, so the null reaches the
        // caller.
        final RubyConstant constant = doLookup(lexicalScope);
        if (!isVisibleProfile.profile(isVisible(lexicalScope, constant))) {
            throw new RaiseException(coreExceptions().nameErrorPrivateConstant(lexicalScope.getLiveModule(), name, this));
        }
        return constant;
    }

    /** The lexical scope of the running method (the root scope at the top level). */
    protected LexicalScope getLexicalScope(VirtualFrame frame) {
        final InternalMethod method = RubyArguments.getMethod(frame);
        // A frame with no method, or a method without a lexical scope, is looked up from the root
        // scope, as at the top level.
        if (method == null || method.getSharedMethodInfo().getLexicalScope() == null) {
            return getContext().getRootLexicalScope();
        }
        return method.getSharedMethodInfo().getLexicalScope();
    }

    /** Any constant set anywhere may change the answer (an enclosing module's, an ancestor's, Object's). */
    protected Assumption getUnmodifiedAssumption(DynamicObject module) {
        return getContext().getConstantsUnmodifiedAssumption();
    }

    @TruffleBoundary
    protected RubyConstant doLookup(LexicalScope lexicalScope) {
        return ModuleOperations.lookupConstantWithLexicalScope(getContext(), lexicalScope, name);
    }

    protected boolean isVisible(LexicalScope lexicalScope, RubyConstant constant) {
        // A missing constant counts as visible, so the caller gets null and decides what a missing
        // constant means.
        return constant == null || constant.isVisibleTo(lexicalScope, lexicalScope.getLiveModule());
    }

    /**
     * This is a method so that the limit expression of the cached specialization can call it.
     */
    protected int getCacheLimit() {
        return CACHE_LIMIT;
    }

}
