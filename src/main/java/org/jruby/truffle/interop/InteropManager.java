package org.jruby.truffle.interop;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The values a Ruby program exported to the engine ({@code Truffle::Interop.export}); the engine
 * finds them through {@code RubyLanguage.findExportedSymbol}, other languages and Ruby itself
 * through {@code Env.importSymbol}.
 */
public class InteropManager {

    /**
     * A later export under an existing name replaces the earlier value. ConcurrentHashMap rejects
     * a null name or a null object.
     */
    private final Map<String, Object> exported = new ConcurrentHashMap<>();

    @TruffleBoundary
    public void exportObject(String name, Object object) {
        exported.put(name, object);
    }

    /** Every export is explicit, so {@code onlyExplicit} does not change the answer. */
    @TruffleBoundary
    public Object findExportedSymbol(String name, boolean onlyExplicit) {
        // Returns null for a name that was never exported.
        return exported.get(name);
    }

}
