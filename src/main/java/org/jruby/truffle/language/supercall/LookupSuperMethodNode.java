/*
 * Finds the method that a super call invokes, caching per pair of running method and self's
 * metaclass. A cached entry performs the lookup once and keeps the result while the metaclass's
 * unmodified assumption holds. Beyond eight pairs, or when a guard fails, the uncached path
 * repeats the lookup on every call. Both paths give null when the frame carries no method.
 */
package org.jruby.truffle.language.supercall;

import com.oracle.truffle.api.Assumption;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.core.module.ModuleOperations;
import org.jruby.truffle.language.RubyArguments;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.methods.InternalMethod;

/**
 * The method {@code super} calls: the next method of the running method's name after the running
 * method's declaring module in the ancestors of self's metaclass; null if there is none (the
 * caller raises NoMethodError or calls method_missing).
 * Create with {@code LookupSuperMethodNodeGen.create(selfNode)} (or a null child) and call
 * {@link #executeLookupSuperMethod}.
 */
@NodeChild(value = "self", type = RubyNode.class)
public abstract class LookupSuperMethodNode extends RubyNode {

    /**
     * Upper bound on the number of (method, metaclass) pairs cached at one call site.
     */
    protected static final int CACHE_LIMIT = 8;

    public abstract InternalMethod executeLookupSuperMethod(VirtualFrame frame, Object self);

    /**
     * Both guards compare by identity: the method comes from the frame's arguments and the
     * metaclass from self. Invalidating the metaclass's unmodified assumption discards the entry,
     * because superMethod was computed against that metaclass's state.
     */
    @Specialization(guards = { "getCurrentMethod(frame) == currentMethod", "metaClass(self) == selfMetaClass" },
            assumptions = "getUnmodifiedAssumption(selfMetaClass)", limit = "getCacheLimit()")
    protected InternalMethod lookupSuperMethodCachedDynamicObject(VirtualFrame frame, DynamicObject self,
                                                                  @Cached("getCurrentMethod(frame)") InternalMethod currentMethod,
                                                                  @Cached("metaClass(self)") DynamicObject selfMetaClass,
                                                                  @Cached("doLookup(currentMethod, selfMetaClass)") InternalMethod superMethod) {
        return superMethod;
    }

    @Specialization
    protected InternalMethod lookupSuperMethodUncached(VirtualFrame frame, Object self) {
        // Recomputes both inputs and the lookup on every execution; nothing is cached.
        return doLookup(getCurrentMethod(frame), metaClass(self));
    }

    protected InternalMethod getCurrentMethod(VirtualFrame frame) {
        return RubyArguments.getMethod(frame);
    }

    protected DynamicObject metaClass(Object object) {
        return coreLibrary().getMetaClass(object);
    }

    /**
     * The assumption lives in the module's fields and is what keeps cached lookups against this
     * module valid.
     */
    protected Assumption getUnmodifiedAssumption(DynamicObject module) {
        return Layouts.MODULE.getFields(module).getUnmodifiedAssumption();
    }

    /**
     * A frame without a method has no super method, and null is returned before any lookup. Any
     * other result, including an undefined method entry, is returned as ModuleOperations gives it.
     */
    protected InternalMethod doLookup(InternalMethod currentMethod, DynamicObject selfMetaClass) {
        if (currentMethod == null) {
            return null;
        }
        return ModuleOperations.lookupSuperMethod(currentMethod, selfMetaClass);
    }

    protected int getCacheLimit() {
        return CACHE_LIMIT;
    }

}
