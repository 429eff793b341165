package org.jruby.truffle.language;

import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.core.module.ModuleOperations;

/**
 * A constant of a module: its value, the module it is declared in and whether it is private.
 */
public class RubyConstant {

    private final DynamicObject declaringModule;
    private final Object value;
    private final boolean isPrivate;
    private final boolean autoload;

    public RubyConstant(DynamicObject declaringModule, Object value, boolean isPrivate, boolean autoload) {
        this.declaringModule = declaringModule;
        this.value = value;
        this.isPrivate = isPrivate;
        this.autoload = autoload;
    }

    public DynamicObject getDeclaringModule() {
        return declaringModule;
    }

    public Object getValue() {
        return value;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public boolean isAutoload() {
        return autoload;
    }

    /**
     * Instances are immutable. The same object comes back when the flag is unchanged, so identity
     * shows whether anything changed.
     */
    public RubyConstant withPrivate(boolean isPrivate) {
        if (isPrivate == this.isPrivate) {
            return this;
        }
        return new RubyConstant(declaringModule, value, isPrivate, autoload);
    }

    /**
     * A private constant is visible only from code whose lexical scope is (or is nested in) a
     * module that includes the declaring module.
     */
    public boolean isVisibleTo(LexicalScope lexicalScope, DynamicObject module) {
        if (!isPrivate) {
            return true;
        }
        // Looked up through the declaring module itself, the constant is visible from code
        // lexically inside that module.
        if (module == declaringModule) {
            LexicalScope scope = lexicalScope;
            while (scope != null) {
                if (scope.getLiveModule() == declaringModule) {
                    return true;
                }
                scope = scope.getParent();
            }
        }
        // Otherwise any enclosing module that includes the declaring module grants access. Scopes
        // with no live module yet, or a non-module, are skipped.
        LexicalScope scope = lexicalScope;
        while (scope != null) {
            final DynamicObject live = scope.getLiveModule();
            if (live != null && Layouts.MODULE.isModule(live) && ModuleOperations.includesModule(live, declaringModule)) {
                return true;
            }
            scope = scope.getParent();
        }
        return false;
    }

}
