package org.jruby.truffle.language.methods;

import com.oracle.truffle.api.Assumption;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.core.module.ModuleOperations;
import org.jruby.truffle.language.RubyArguments;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.Visibility;

/**
 * Looks up the method {@code name} of a receiver from its metaclass (singleton class first); null
 * if there is none, or (unless {@code ignoreVisibility}) if the caller may not call it: with
 * {@code onlyLookupPublic} only public methods count, otherwise the visibility rules for the
 * caller's self apply. Create with {@code LookupMethodNodeGen.create(ignoreVisibility, onlyLookupPublic, null, null)}
 * and call {@link #executeLookupMethod}.
 */
@NodeChildren({ @NodeChild("self"), @NodeChild("name") })
public abstract class LookupMethodNode extends RubyNode {

    protected static final int CACHE_LIMIT = 8;

    private final boolean ignoreVisibility;
    private final boolean onlyLookupPublic;

    public LookupMethodNode(boolean ignoreVisibility, boolean onlyLookupPublic) {
        this.ignoreVisibility = ignoreVisibility;
        this.onlyLookupPublic = onlyLookupPublic;
    }

    public abstract InternalMethod executeLookupMethod(VirtualFrame frame, Object self, String name);

    // The name is compared with ==, so an equal String that is a different instance takes another
    // cache entry. Null results are cached too. An entry is dropped when the metaclass's
    // unmodified assumption is invalidated.
    @Specialization(guards = { "metaClass(self) == selfMetaClass", "name == cachedName" },
            assumptions = "getUnmodifiedAssumption(selfMetaClass)", limit = "getCacheLimit()")
    protected InternalMethod lookupMethodCached(VirtualFrame frame, Object self, String name,
                                                @Cached("metaClass(self)") DynamicObject selfMetaClass,
                                                @Cached("name") String cachedName,
                                                @Cached("doLookup(frame, self, name)") InternalMethod method) {
        // The protected check runs on every call, because it depends on the caller's self, which
        // is not part of the cache key.
        return checkProtected(frame, method);
    }

    @Specialization
    protected InternalMethod lookupMethodUncached(VirtualFrame frame, Object self, String name) {
        return checkProtected(frame, doLookup(frame, self, name));
    }

    protected DynamicObject metaClass(Object object) {
        return coreLibrary().getMetaClass(object);
    }

    protected Assumption getUnmodifiedAssumption(DynamicObject module) {
        return Layouts.MODULE.getFields(module).getUnmodifiedAssumption();
    }

    /**
     * The method as far as it does not depend on the caller (so it can be cached per metaclass):
     * a protected method is kept here and checked against the caller's self by {@link #checkProtected}.
     */
    protected InternalMethod doLookup(VirtualFrame frame, Object self, String name) {
        // The frame and self are used only for their metaclass, so the result is the same for
        // every receiver of that metaclass.
        return lookup(metaClass(self), name);
    }

    @TruffleBoundary
    private InternalMethod lookup(DynamicObject metaClass, String name) {
        final InternalMethod method = ModuleOperations.lookupMethod(metaClass, name);
        if (method == null || ignoreVisibility) {
            return method;
        }
        if (onlyLookupPublic) {
            // Only PUBLIC passes here; MODULE_FUNCTION and PROTECTED methods give null.
            return method.getVisibility() == Visibility.PUBLIC ? method : null;
        }
        if (method.getVisibility() == Visibility.PROTECTED) {
            // Kept for checkProtected, which knows the caller's self.
            return method;
        }
        // Only PUBLIC, MODULE_FUNCTION and PRIVATE reach here; with a null self only private
        // methods give null.
        return method.isVisibleTo(getContext(), null) ? method : null;
    }

    private InternalMethod checkProtected(VirtualFrame frame, InternalMethod method) {
        if (method != null && !ignoreVisibility && method.getVisibility() == Visibility.PROTECTED
                && !isVisibleTo(method, RubyArguments.getSelf(frame))) {
            return null;
        }
        return method;
    }

    // Keeps the ancestor walk out of compiled code.
    @TruffleBoundary
    private boolean isVisibleTo(InternalMethod method, Object callerSelf) {
        return method.isVisibleTo(getContext(), callerSelf);
    }

    protected int getCacheLimit() {
        return CACHE_LIMIT;
    }

}
