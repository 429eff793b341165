package org.jruby.truffle.language.constants;

import com.oracle.truffle.api.Assumption;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.ConditionProfile;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.core.module.ModuleOperations;
import org.jruby.truffle.language.RubyConstant;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.RaiseException;

/**
 * Looks up the constant {@code name} in a module and its ancestors ({@code Module::Name},
 * {@code const_get}); with {@code lookInObject}, a module (not a class) also sees Object's
 * constants. Answers the {@link RubyConstant} or null if there is none (the caller decides
 * about {@code const_missing}: {@link ReadConstantNode} does). A private constant raises
 * NameError unless {@code ignoreVisibility}; a non-module raises TypeError.
 * Create with {@code LookupConstantNodeGen.create(ignoreVisibility, lookInObject, null, null)} and call
 * {@link #executeLookupConstant}.
 */
@NodeChildren({ @NodeChild("module"), @NodeChild("name") })
public abstract class LookupConstantNode extends RubyNode {

    // Up to 8 module and name pairs each get a cached entry. Further pairs fall back to
    // lookupConstantUncached, which looks up on every call.
    protected static final int CACHE_LIMIT = 8;

    private final boolean ignoreVisibility;
    private final boolean lookInObject;

    public LookupConstantNode(boolean ignoreVisibility, boolean lookInObject) {
        this.ignoreVisibility = ignoreVisibility;
        this.lookInObject = lookInObject;
    }

    public abstract RubyConstant executeLookupConstant(VirtualFrame frame, Object module, String name);

    // doLookup and isVisible run once, when the entry is made. The entry stays valid only while
    // the context-wide constants-unmodified assumption holds, so a constant change anywhere drops
    // it.
    @Specialization(guards = { "module == cachedModule", "isRubyModule(cachedModule)", "guardName(name, cachedName, sameNameProfile)" },
            assumptions = "getUnmodifiedAssumption(cachedModule)", limit = "getCacheLimit()")
    protected RubyConstant lookupConstant(VirtualFrame frame, DynamicObject module, String name,
                                          @Cached("module") DynamicObject cachedModule,
                                          @Cached("name") String cachedName,
                                          @Cached("doLookup(cachedModule, cachedName)") RubyConstant constant,
                                          @Cached("isVisible(cachedModule, constant)") boolean isVisible,
                                          @Cached("createBinaryProfile()") ConditionProfile sameNameProfile) {
        // Only the visibility result is cached. A private constant raises NameError on every hit,
        // not just the first.
        if (!isVisible) {
            throw new RaiseException(coreExceptions().nameErrorPrivateConstant(module, name, this));
        }
        return constant;
    }

    @Specialization(guards = "isRubyModule(module)")
    protected RubyConstant lookupConstantUncached(VirtualFrame frame, DynamicObject module, String name,
                                                  @Cached("createBinaryProfile()") ConditionProfile isVisibleProfile,
                                                  @Cached("createBinaryProfile()") ConditionProfile isDeprecatedProfile) {
        // Walks the ancestors on every call. doLookup is a TruffleBoundary, so compiled code calls
        // it instead of inlining it.
        final RubyConstant constant = doLookup(module, name);
        final boolean isVisible = isVisible(module, constant);
        if (!isVisibleProfile.profile(isVisible)) {
            throw new RaiseException(coreExceptions().nameErrorPrivateConstant(module, name, this));
        }
        return constant;
    }

    @Specialization(guards = "!isRubyModule(module)")
    protected RubyConstant lookupNotModule(Object module, String name) {
        throw new RaiseException(coreExceptions().typeErrorIsNotAClassModule(module, this));
    }

    protected boolean guardName(String name, String cachedName, ConditionProfile sameNameProfile) {
        // The same String object is the common case (names from the parser and symbols)
        if (sameNameProfile.profile(name == cachedName)) {
            return true;
        }
        return cachedName.equals(name);
    }

    /** Any constant set anywhere may change the answer (also in an ancestor or in Object). */
    protected Assumption getUnmodifiedAssumption(DynamicObject module) {
        return getContext().getConstantsUnmodifiedAssumption();
    }

    @TruffleBoundary
    protected RubyConstant doLookup(DynamicObject module, String name) {
        // The first ancestor that defines the name wins, so a nearer ancestor hides a constant of
        // the same name further up.
        for (DynamicObject ancestor : Layouts.MODULE.getFields(module).ancestors()) {
            final RubyConstant constant = Layouts.MODULE.getFields(ancestor).getConstant(name);
            if (constant != null) {
                return constant;
            }
        }
        // Object is searched only after every ancestor missed, and never for a class.
        if (lookInObject && !Layouts.CLASS.isClass(module)) {
            return ModuleOperations.lookupConstant(getContext(), coreLibrary().getObjectClass(), name);
        }
        return null;
    }

    protected boolean isVisible(DynamicObject module, RubyConstant constant) {
        // A missing constant (null) counts as visible, so the caller gets null rather than a
        // private-constant NameError.
        return ignoreVisibility || constant == null || !constant.isPrivate();
    }

    protected int getCacheLimit() {
        return CACHE_LIMIT;
    }

}
