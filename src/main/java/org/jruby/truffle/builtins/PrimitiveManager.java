package org.jruby.truffle.builtins;

import org.jruby.truffle.core.rubinius.RubiniusPrimitiveConstructor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The primitives by name, as the method installer registers them from the factories.
 */
public class PrimitiveManager {

    /**
     * The map is concurrent, so lookups may run alongside registration. Adding a name again
     * replaces the earlier constructor.
     */
    private final Map<String, RubiniusPrimitiveConstructor> primitives = new ConcurrentHashMap<>();

    /** The primitive named {@code name}, or null if there is none. */
    public RubiniusPrimitiveConstructor getPrimitive(String name) {
        return primitives.get(name);
    }

    public void addPrimitive(String name, RubiniusPrimitiveConstructor constructor) {
        primitives.put(name, constructor);
    }

    public Iterable<String> getPrimitiveNames() {
        return primitives.keySet();
    }

}
