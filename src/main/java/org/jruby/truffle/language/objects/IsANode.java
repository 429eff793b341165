package org.jruby.truffle.language.objects;

import com.oracle.truffle.api.Assumption;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.core.module.ModuleOperations;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.RaiseException;

/**
 * {@code is_a?} / {@code kind_of?}: whether the module is among the ancestors of the value's
 * class (singleton class included). TypeError if the module is not a class or module.
 * Create with {@code IsANodeGen.create(instanceNode, moduleNode)} or null children and call {@link #executeIsA}.
 */
@NodeChildren({ @NodeChild("instance"), @NodeChild("module") })
public abstract class IsANode extends RubyNode {

    // Up to 8 (metaclass, module) pairs are cached per node before isAUncached replaces them.
    protected static final int CACHE_LIMIT = 8;

    public abstract boolean executeIsA(Object instance, DynamicObject module);

    // The answer is computed once per metaclass and module. It holds until any hierarchy change
    // invalidates the assumption. Objects of one class without singleton classes share an entry.
    @Specialization(guards = { "isRubyModule(cachedModule)", "getMetaClass(instance) == cachedMetaClass", "module == cachedModule" },
            assumptions = "getUnmodifiedAssumption(cachedModule)", limit = "getCacheLimit()")
    public boolean isACached(Object instance, DynamicObject module,
                             @Cached("getMetaClass(instance)") DynamicObject cachedMetaClass,
                             @Cached("module") DynamicObject cachedModule,
                             @Cached("isA(cachedMetaClass, cachedModule)") boolean result) {
        return result;
    }

    // Because of contains, this drops the cached entries and recomputes the ancestry test on every
    // call.
    @Specialization(guards = "isRubyModule(module)", contains = "isACached")
    public boolean isAUncached(Object instance, DynamicObject module) {
        return isA(getMetaClass(instance), module);
    }

    @Specialization(guards = "!isRubyModule(module)")
    public boolean isATypeError(Object instance, DynamicObject module) {
        throw new RaiseException(coreExceptions().typeError("class or module required", this));
    }

    protected boolean isA(DynamicObject metaClass, DynamicObject module) {
        // The test starts from the metaclass, so modules included into a singleton class count.
        return ModuleOperations.assignableTo(metaClass, module);
    }

    /** Any include or superclass change anywhere may change the answer. */
    protected Assumption getUnmodifiedAssumption(DynamicObject module) {
        // The module argument is not used: one context-wide assumption covers all modules.
        return getContext().getHierarchyUnmodifiedAssumption();
    }

    protected DynamicObject getMetaClass(Object object) {
        return coreLibrary().getMetaClass(object);
    }

    protected int getCacheLimit() {
        return CACHE_LIMIT;
    }

}
