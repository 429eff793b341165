package org.jruby.truffle.language;

import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.object.DynamicObject;

/**
 * The lexical nesting of modules at a point of the program (for constant lookup and for where
 * {@code def} puts a method). The outermost scope of a file has {@code Object} as its module and
 * {@link #NONE} as its parent.
 */
public class LexicalScope {

    /**
     * NONE is null, so the end of the parent chain is tested against null.
     */
    public static final LexicalScope NONE = null;

    private final LexicalScope parent;
    /**
     * Compiled code may treat this as a constant, so a later set may not be seen by code already
     * compiled.
     */
    @CompilationFinal private DynamicObject liveModule;

    public LexicalScope(LexicalScope parent, DynamicObject liveModule) {
        this.parent = parent;
        this.liveModule = liveModule;
    }

    public LexicalScope(LexicalScope parent) {
        this(parent, null);
    }

    public LexicalScope getParent() {
        return parent;
    }

    public DynamicObject getLiveModule() {
        return liveModule;
    }

    public void unsafeSetLiveModule(DynamicObject liveModule) {
        this.liveModule = liveModule;
    }

    public void setLiveModule(DynamicObject liveModule) {
        this.liveModule = liveModule;
    }

    @Override
    public String toString() {
        // Innermost first, e.g. " :: Foo :: Object" for Foo nested in the file scope.
        return " :: " + liveModule + (parent == null ? "" : parent.toString());
    }

}
