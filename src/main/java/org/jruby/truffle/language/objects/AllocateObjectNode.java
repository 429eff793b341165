/*
 * Builds a new instance from a class and a values array, using the class's instance factory, with
 * Truffle DSL specializations choosing the path. Callers build it with create(), whose null
 * children mean it is driven only through allocate, which forwards to the generated
 * executeAllocate. Each node caches up to CACHE_LIMIT distinct classes, together with their
 * singleton flag and factory. Past that, the uncached path reads both on every call. Singleton
 * classes always reach the specialization that raises TypeError, and a class whose factory is null
 * raises TypeError naming the class.
 */
package org.jruby.truffle.language.objects;

import com.oracle.truffle.api.Assumption;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;
import com.oracle.truffle.api.utilities.AlwaysValidAssumption;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.RaiseException;

/**
 * Allocates an instance of a class with the class's instance factory (the layout its instances
 * use; {@code values} fill the layout's fields in order, none for plain objects). A singleton class
 * cannot be instantiated (TypeError), nor a class without an allocator.
 * Create with {@link #create()} and call {@link #allocate(DynamicObject, Object...)}.
 */
@NodeChildren({ @NodeChild("classToAllocate"), @NodeChild("values") })
public abstract class AllocateObjectNode extends RubyNode {

    // Maximum number of distinct classes that allocateCached keeps entries for in one node before
    // allocateUncached takes over.
    protected static final int CACHE_LIMIT = 8;

    private final boolean useCallerFrameForTracing;

    // Both children are null, so executing the node as a tree child is not possible; use allocate
    // instead.
    public static AllocateObjectNode create() {
        return AllocateObjectNodeGen.create(null, null);
    }

    public AllocateObjectNode() {
        this(true);
    }

    public AllocateObjectNode(boolean useCallerFrameForTracing) {
        this.useCallerFrameForTracing = useCallerFrameForTracing;
    }

    public DynamicObject allocate(DynamicObject classToAllocate, Object... values) {
        return executeAllocate(classToAllocate, values);
    }

    protected abstract DynamicObject executeAllocate(DynamicObject classToAllocate, Object[] values);

    // Per cached class, the singleton flag and factory are read once, when the entry is made;
    // later calls with the same class only compare identity.
    @Specialization(guards = { "cachedClassToAllocate == classToAllocate", "!cachedIsSingleton", "!isTracing()" },
            assumptions = "getTracingAssumption()", limit = "getCacheLimit()")
    public DynamicObject allocateCached(DynamicObject classToAllocate, Object[] values,
                                        @Cached("classToAllocate") DynamicObject cachedClassToAllocate,
                                        @Cached("isSingleton(classToAllocate)") boolean cachedIsSingleton,
                                        @Cached("getInstanceFactory(classToAllocate)") DynamicObjectFactory factory) {
        return newInstance(classToAllocate, factory, values);
    }

    // Because of contains, once a ninth class is seen this replaces allocateCached entirely, and
    // every call then reads the factory again.
    @Specialization(contains = "allocateCached", guards = { "!isSingleton(classToAllocate)", "!isTracing()" },
            assumptions = "getTracingAssumption()")
    public DynamicObject allocateUncached(DynamicObject classToAllocate, Object[] values) {
        return newInstance(classToAllocate, getInstanceFactory(classToAllocate), values);
    }

    @Specialization(guards = { "!isSingleton(classToAllocate)", "isTracing()" },
            assumptions = "getTracingAssumption()")
    public DynamicObject allocateTracing(DynamicObject classToAllocate, Object[] values) {
        // No allocation tracing in this build (isTracing() is false): allocate as usual
        return newInstance(classToAllocate, getInstanceFactory(classToAllocate), values);
    }

    // All other specializations guard on !isSingleton, so a singleton class always lands here
    // whatever the cache state.
    @Specialization(guards = "isSingleton(classToAllocate)")
    public DynamicObject allocateSingleton(DynamicObject classToAllocate, Object[] values) {
        throw new RaiseException(coreExceptions().typeError("can't create instance of singleton class", this));
    }

    private DynamicObject newInstance(DynamicObject classToAllocate, DynamicObjectFactory factory, Object[] values) {
        // A class with no instance factory cannot be allocated, so this raises TypeError with the
        // message built by allocatorUndefined.
        if (factory == null) {
            throw new RaiseException(coreExceptions().typeError(allocatorUndefined(classToAllocate), this));
        }
        return factory.newInstance(values);
    }

    // The string concatenation and the name lookup run behind a Truffle boundary, so compiled code
    // calls them rather than inlining them.
    @TruffleBoundary
    private static String allocatorUndefined(DynamicObject classToAllocate) {
        return "allocator undefined for " + Layouts.MODULE.getFields(classToAllocate).getName();
    }

    protected Assumption getTracingAssumption() {
        // This assumption is never invalidated, so it never discards the specializations that name
        // it.
        return AlwaysValidAssumption.INSTANCE;
    }

    protected boolean isTracing() {
        return false;
    }

    protected boolean isSingleton(DynamicObject classToAllocate) {
        return Layouts.CLASS.getIsSingleton(classToAllocate);
    }

    protected DynamicObjectFactory getInstanceFactory(DynamicObject classToAllocate) {
        return Layouts.CLASS.getInstanceFactory(classToAllocate);
    }

    protected int getCacheLimit() {
        return CACHE_LIMIT;
    }

}
