/*
 * Holds the immutable description of one method: shared info, name, declaring module, visibility,
 * flags, an optional proc and the call target. Copies made by `withName`, `withDeclaringModule`,
 * `withVisibility` and `undefined` share the same call target and shared info, so they run the
 * same code. `isVisibleTo` decides visibility from a caller's self. `LookupMethodNode` uses it at
 * lookup time with a null caller for non-protected methods, and again with the real caller's self
 * for protected ones. `MethodDefinitionNode` and `ModuleBodyDefinitionNode` create instances with
 * the shorter constructor.
 */
package org.jruby.truffle.language.methods;

import com.oracle.truffle.api.CallTarget;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.core.module.ModuleOperations;
import org.jruby.truffle.language.LexicalScope;
import org.jruby.truffle.language.Visibility;

/**
 * A method as stored in a module's method table: its call target, name, declaring module and
 * visibility. Immutable: the {@code with*} methods return changed copies.
 */
public class InternalMethod {

    private final SharedMethodInfo sharedMethodInfo;
    private final String name;
    private final DynamicObject declaringModule;
    private final Visibility visibility;
    /**
     * Set to true only through `undefined()`; every other constructor path and copy keeps the
     * current value.
     */
    private final boolean undefined;
    private final boolean builtIn;
    /** The Proc a method was defined from with define_method, or null. */
    private final DynamicObject proc;
    /**
     * Executed by `CallInternalMethodNode`, which caches direct calls keyed on this exact object.
     */
    private final CallTarget callTarget;

    public InternalMethod(SharedMethodInfo sharedMethodInfo, String name, DynamicObject declaringModule,
                          Visibility visibility, CallTarget callTarget) {
        // Methods built this way are defined, not built in and have no proc.
        this(sharedMethodInfo, name, declaringModule, visibility, false, false, null, callTarget);
    }

    public InternalMethod(SharedMethodInfo sharedMethodInfo, String name, DynamicObject declaringModule,
                          Visibility visibility, boolean undefined, boolean builtIn, DynamicObject proc, CallTarget callTarget) {
        // Null is allowed; otherwise the module must be a Ruby module, checked only when
        // assertions are on.
        assert declaringModule == null || Layouts.MODULE.isModule(declaringModule);
        this.sharedMethodInfo = sharedMethodInfo;
        this.name = name;
        this.declaringModule = declaringModule;
        this.visibility = visibility;
        this.undefined = undefined;
        this.builtIn = builtIn;
        this.proc = proc;
        this.callTarget = callTarget;
    }

    public SharedMethodInfo getSharedMethodInfo() {
        return sharedMethodInfo;
    }

    public String getName() {
        return name;
    }

    public DynamicObject getDeclaringModule() {
        return declaringModule;
    }

    public Visibility getVisibility() {
        return visibility;
    }

    public boolean isUndefined() {
        return undefined;
    }

    public boolean isBuiltIn() {
        return builtIn;
    }

    public DynamicObject getProc() {
        return proc;
    }

    public CallTarget getCallTarget() {
        return callTarget;
    }

    public LexicalScope getLexicalScope() {
        // All copies made by the `with*` methods share one lexical scope because it lives in the
        // shared info.
        return sharedMethodInfo.getLexicalScope();
    }

    public InternalMethod withName(String newName) {
        // Returns this same object when nothing changes, so callers may get back the instance they
        // passed in.
        if (newName.equals(name)) {
            return this;
        }
        return new InternalMethod(sharedMethodInfo, newName, declaringModule, visibility, undefined, builtIn, proc, callTarget);
    }

    public InternalMethod withDeclaringModule(DynamicObject newDeclaringModule) {
        if (newDeclaringModule == declaringModule) {
            return this;
        }
        return new InternalMethod(sharedMethodInfo, name, newDeclaringModule, visibility, undefined, builtIn, proc, callTarget);
    }

    public InternalMethod withVisibility(Visibility newVisibility) {
        if (newVisibility == visibility) {
            return this;
        }
        return new InternalMethod(sharedMethodInfo, name, declaringModule, newVisibility, undefined, builtIn, proc, callTarget);
    }

    public InternalMethod undefined() {
        // Always a new object, even if this one is already undefined; the name, module and call
        // target stay the same.
        return new InternalMethod(sharedMethodInfo, name, declaringModule, visibility, true, builtIn, proc, callTarget);
    }

    /**
     * Whether code running with {@code callerSelf} may call this method: private methods only
     * with an implicit receiver (checked by the caller), protected ones from an instance of the
     * declaring module.
     */
    public boolean isVisibleTo(RubyContext context, Object callerSelf) {
        switch (visibility) {
            case PUBLIC:
            // Module functions count as public here.
            case MODULE_FUNCTION:
                return true;
            case PROTECTED:
                // Protected: visible when the caller self's metaclass is assignable to the
                // declaring module. For example, an instance of a subclass of the declaring class
                // passes.
                return ModuleOperations.assignableTo(context.getCoreLibrary().getMetaClass(callerSelf), declaringModule);
            case PRIVATE:
            // Private and any other visibility report false; a private method is still callable
            // with an implicit receiver, but that decision is made by the caller.
            default:
                return false;
        }
    }

    @Override
    public String toString() {
        return "#<InternalMethod " + name + ">";
    }

}
