/*
 * Keeps one GlobalVariableStorage per name in a concurrent map. Reads and writes create the
 * storage on first use with the default value, and aliasing puts one storage under several names.
 */
package org.jruby.truffle.language.globals;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * The global variables of a context, by name with the {@code $}.
 */
public class GlobalVariables {

    private final Object defaultValue;
    private final ConcurrentMap<String, GlobalVariableStorage> variables = new ConcurrentHashMap<>();

    public GlobalVariables(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @TruffleBoundary
    public GlobalVariableStorage getStorage(String name) {
        // computeIfAbsent is atomic, so threads racing on a new name all get the same storage.
        return variables.computeIfAbsent(name, n -> new GlobalVariableStorage(defaultValue));
    }

    @TruffleBoundary
    public Object get(String name) {
        return getStorage(name).getValue();
    }

    @TruffleBoundary
    public void put(String name, Object value) {
        // Goes through setValueInternal, which also invalidates the storage's unchanged
        // assumption.
        getStorage(name).setValueInternal(value);
    }

    @TruffleBoundary
    public boolean contains(String name) {
        // Unlike get and put, this creates nothing.
        return variables.containsKey(name);
    }

    @TruffleBoundary
    public Collection<String> keys() {
        return variables.keySet();
    }

    @TruffleBoundary
    public void alias(String name, GlobalVariableStorage storage) {
        variables.put(name, storage);
    }

}
