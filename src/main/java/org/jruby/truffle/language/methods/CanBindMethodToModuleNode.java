package org.jruby.truffle.language.methods;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.core.module.ModuleOperations;
import org.jruby.truffle.language.RubyNode;

/**
 * Whether a method may be bound to (define_method'd into, bound to instances of) a module: a
 * method of a module anywhere, a method of a class only in that class or its descendants.
 * Create with {@code CanBindMethodToModuleNodeGen.create(null, null)} and call {@link #executeCanBindMethodToModule}.
 */
@NodeChildren({ @NodeChild("method"), @NodeChild("module") })
public abstract class CanBindMethodToModuleNode extends RubyNode {

    protected static final int CACHE_LIMIT = 8;

    public abstract boolean executeCanBindMethodToModule(InternalMethod method, DynamicObject module);

    // The boolean is computed once per (declaring module, target module) pair, for up to 8 pairs,
    // and then returned from the cache.
    @Specialization(guards = { "isRubyModule(module)", "method.getDeclaringModule() == declaringModule", "module == cachedModule" },
            limit = "getCacheLimit()")
    protected boolean canBindMethodToCached(InternalMethod method, DynamicObject module,
                                            @Cached("method.getDeclaringModule()") DynamicObject declaringModule,
                                            @Cached("module") DynamicObject cachedModule,
                                            @Cached("canBindMethodTo(declaringModule, cachedModule)") boolean canBindMethodTo) {
        return canBindMethodTo;
    }

    // A module argument that is not a Ruby module matches no specialization, so the generated node
    // throws UnsupportedSpecializationException.
    @Specialization(guards = "isRubyModule(module)")
    protected boolean canBindMethodToUncached(InternalMethod method, DynamicObject module) {
        return canBindMethodTo(method.getDeclaringModule(), module);
    }

    // Protected rather than private so the @Cached expression above can call it.
    protected boolean canBindMethodTo(DynamicObject declaringModule, DynamicObject module) {
        return ModuleOperations.canBindMethodTo(declaringModule, module);
    }

    protected int getCacheLimit() {
        return CACHE_LIMIT;
    }

}
