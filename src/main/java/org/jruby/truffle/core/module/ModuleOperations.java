/*
 * Resolves Ruby names against a module's ancestor list and a lexical scope chain. Each lookup
 * walks Layouts.MODULE.getFields(x).ancestors() in order and returns the first match, so ancestor
 * order sets precedence. The method lookups differ only in how undefined entries are treated, and
 * the super lookup skips every ancestor up to and including the declaring module. Constant lookup
 * through a lexical scope checks the enclosing modules, then the innermost module's ancestors,
 * then Object. Class variable reads and writes both go through findClassVariableOwner, which moves
 * a singleton class to its attached module before walking.
 */
package org.jruby.truffle.core.module;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.LexicalScope;
import org.jruby.truffle.language.RubyConstant;
import org.jruby.truffle.language.methods.InternalMethod;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Lookups along the ancestor chain and the lexical scope: methods, super methods, constants,
 * class variables, and module relations.
 */
public abstract class ModuleOperations {

    @TruffleBoundary
    public static boolean includesModule(DynamicObject module, DynamicObject other) {
        // Compares by identity and returns true when other appears anywhere in the ancestor list.
        for (DynamicObject ancestor : Layouts.MODULE.getFields(module).ancestors()) {
            if (ancestor == other) {
                return true;
            }
        }
        return false;
    }

    /** Whether an instance of {@code thisClass} is a kind of {@code otherModule}. */
    public static boolean assignableTo(DynamicObject thisClass, DynamicObject otherModule) {
        return includesModule(thisClass, otherModule);
    }

    public static boolean canBindMethodTo(DynamicObject origin, DynamicObject module) {
        // A method whose origin is not a class can be bound anywhere. A method from a class needs
        // that class among the target's ancestors.
        if (!Layouts.CLASS.isClass(origin)) {
            return true;
        }
        return includesModule(module, origin);
    }

    /** The method found for {@code name} from {@code module}, or null (undefined counts as absent). */
    @TruffleBoundary
    public static InternalMethod lookupMethod(DynamicObject module, String name) {
        for (DynamicObject ancestor : Layouts.MODULE.getFields(module).ancestors()) {
            final InternalMethod method = Layouts.MODULE.getFields(ancestor).getMethod(name);
            if (method != null) {
                // The first ancestor with an entry wins even when the entry is undefined. An
                // undefined entry ends the search with null rather than falling through to later
                // ancestors.
                return method.isUndefined() ? null : method;
            }
        }
        return null;
    }

    /** As {@link #lookupMethod} but returning undefined entries too. */
    @TruffleBoundary
    public static InternalMethod lookupMethodUncached(DynamicObject module, String name) {
        for (DynamicObject ancestor : Layouts.MODULE.getFields(module).ancestors()) {
            final InternalMethod method = Layouts.MODULE.getFields(ancestor).getMethod(name);
            if (method != null) {
                return method;
            }
        }
        return null;
    }

    /** The next method named {@code name} after {@code declaringModule} in the ancestors of {@code objectMetaClass}. */
    @TruffleBoundary
    public static InternalMethod lookupSuperMethod(InternalMethod currentMethod, DynamicObject objectMetaClass) {
        // The shared method info name is used when present. Otherwise the method's own name is
        // used.
        final String name = currentMethod.getSharedMethodInfo().getName() != null
                ? currentMethod.getSharedMethodInfo().getName() : currentMethod.getName();
        return lookupSuperMethod(currentMethod.getDeclaringModule(), name, objectMetaClass);
    }

    @TruffleBoundary
    public static InternalMethod lookupSuperMethod(DynamicObject declaringModule, String name, DynamicObject objectMetaClass) {
        // Ancestors before and including declaringModule are skipped. For example, with ancestors
        // [C, M, B] and declaringModule M, only B is searched. If declaringModule never appears in
        // the chain, nothing is searched and the result is null.
        boolean foundDeclaringModule = false;
        for (DynamicObject module : Layouts.MODULE.getFields(objectMetaClass).ancestors()) {
            if (module == declaringModule) {
                foundDeclaringModule = true;
            } else if (foundDeclaringModule) {
                final InternalMethod method = Layouts.MODULE.getFields(module).getMethod(name);
                if (method != null) {
                    // As in lookupMethod, an undefined entry stops the search and yields null.
                    return method.isUndefined() ? null : method;
                }
            }
        }
        return null;
    }

    @TruffleBoundary
    public static Map<String, InternalMethod> getAllMethods(DynamicObject module) {
        final Map<String, InternalMethod> methods = new LinkedHashMap<>();
        for (DynamicObject ancestor : Layouts.MODULE.getFields(module).ancestors()) {
            for (InternalMethod method : Layouts.MODULE.getFields(ancestor).getMethods()) {
                // Earlier ancestors shadow later ones of the same name, and LinkedHashMap keeps
                // first-seen order. Undefined entries are kept, so they still hide later
                // definitions.
                if (!methods.containsKey(method.getName())) {
                    methods.put(method.getName(), method);
                }
            }
        }
        return methods;
    }

    // Constants

    /** A constant of {@code module} or its ancestors (and Object's for a module), or null. */
    @TruffleBoundary
    public static RubyConstant lookupConstant(RubyContext context, DynamicObject module, String name) {
        for (DynamicObject ancestor : Layouts.MODULE.getFields(module).ancestors()) {
            final RubyConstant constant = Layouts.MODULE.getFields(ancestor).getConstant(name);
            if (constant != null) {
                return constant;
            }
        }
        // Only non-class modules fall back to Object's chain. A class returns null after its own
        // ancestors. The recursive call passes the Object class, so it does not recurse again.
        if (!Layouts.CLASS.isClass(module)) {
            return lookupConstant(context, context.getCoreLibrary().getObjectClass(), name);
        }
        return null;
    }

    /** A constant of the module only (no ancestors), or null. */
    public static RubyConstant lookupConstantOnly(DynamicObject module, String name) {
        return Layouts.MODULE.getFields(module).getConstant(name);
    }

    /**
     * A constant seen from code in {@code lexicalScope}: the enclosing modules' own constants
     * (innermost first, not the top-level Object), then the ancestors of the innermost module, then
     * Object's.
     */
    @TruffleBoundary
    public static RubyConstant lookupConstantWithLexicalScope(RubyContext context, LexicalScope lexicalScope, String name) {
        final DynamicObject objectClass = context.getCoreLibrary().getObjectClass();
        LexicalScope scope = lexicalScope;
        // The parent != null test stops before the outermost scope, so the top-level module's own
        // table is not checked in this loop. A scope with a null live module is skipped, but its
        // parents are still visited.
        while (scope != null && scope.getParent() != null) {
            final DynamicObject module = scope.getLiveModule();
            if (module != null) {
                final RubyConstant constant = Layouts.MODULE.getFields(module).getConstant(name);
                if (constant != null) {
                    return constant;
                }
            }
            scope = scope.getParent();
        }
        // With no scope or no live module, the ancestor search starts from Object.
        final DynamicObject innermost = lexicalScope == null || lexicalScope.getLiveModule() == null
                ? objectClass : lexicalScope.getLiveModule();
        final RubyConstant constant = lookupConstant(context, innermost, name);
        if (constant != null) {
            return constant;
        }
        // This is reached when the innermost module is a class whose chain lacks the name. For a
        // non-class module, lookupConstant has already tried Object, so this repeats that search.
        return lookupConstant(context, objectClass, name);
    }

    // Class variables

    /** The module (in the ancestors of {@code module}) that holds class variable {@code name}, or null. */
    @TruffleBoundary
    public static DynamicObject findClassVariableOwner(DynamicObject module, String name) {
        DynamicObject start = module;
        // A singleton class whose attached object is a module starts the search from that module.
        // So class variables referenced from a class-level method resolve through the class
        // itself.
        if (Layouts.CLASS.isClass(start) && Layouts.CLASS.getIsSingleton(start)) {
            final DynamicObject attached = Layouts.CLASS.getAttached(start);
            if (Layouts.MODULE.isModule(attached)) {
                start = attached;
            }
        }
        for (DynamicObject ancestor : Layouts.MODULE.getFields(start).ancestors()) {
            if (Layouts.MODULE.getFields(ancestor).getClassVariables().containsKey(name)) {
                return ancestor;
            }
        }
        return null;
    }

    @TruffleBoundary
    public static Object lookupClassVariable(DynamicObject module, String name) {
        // Null means no ancestor holds the name. A found value is read from the owner's own map.
        final DynamicObject owner = findClassVariableOwner(module, name);
        if (owner == null) {
            return null;
        }
        return Layouts.MODULE.getFields(owner).getClassVariables().get(name);
    }

    @TruffleBoundary
    public static void setClassVariable(DynamicObject module, String name, Object value) {
        final DynamicObject owner = findClassVariableOwner(module, name);
        // An existing variable is updated on the owner found up the chain. So a subclass writing
        // an inherited name changes the ancestor's entry rather than shadowing it.
        if (owner != null) {
            Layouts.MODULE.getFields(owner).getClassVariables().put(name, value);
        } else {
            // A new variable is created on the module itself, moved from a singleton class to its
            // attached module by the same rule as findClassVariableOwner.
            DynamicObject target = module;
            if (Layouts.CLASS.isClass(target) && Layouts.CLASS.getIsSingleton(target)
                    && Layouts.MODULE.isModule(Layouts.CLASS.getAttached(target))) {
                target = Layouts.CLASS.getAttached(target);
            }
            Layouts.MODULE.getFields(target).getClassVariables().put(name, value);
        }
    }

}
