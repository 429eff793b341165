package org.jruby.truffle.cext;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.HiddenKey;
import org.jruby.truffle.RubyContext;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * The native handles of a context: a number that compiled C keeps in place of a Ruby object.
 * An object gets one handle, the first time it is asked for, and keeps it; the object stays
 * reachable while the context lives, as C may hold the handle anywhere. The table of a context
 * lives in a hidden field of its {@code Truffle} module.
 */
public final class NativeHandles {

    /** Handles are multiples of 8 from 8 on, so 0 is never one. */
    private static final long HANDLE_STEP = 8;

    private static final HiddenKey NATIVE_HANDLES = new HiddenKey("native_handles");

    private final Map<DynamicObject, Long> handlesOfObjects = new IdentityHashMap<>();
    private final Map<Long, DynamicObject> objectsOfHandles = new HashMap<>();
    /**
     * The last handle given out, 0 before the first. So the first object gets 8 and the third gets
     * 24.
     */
    private long lastHandle = 0;

    @TruffleBoundary
    public static NativeHandles of(RubyContext context) {
        final DynamicObject truffleModule = context.getCoreLibrary().getTruffleModule();
        // Locking the module means two threads asking at once share one table instead of each
        // defining its own.
        synchronized (truffleModule) {
            NativeHandles handles = (NativeHandles) truffleModule.get(NATIVE_HANDLES);
            if (handles == null) {
                handles = new NativeHandles();
                truffleModule.define(NATIVE_HANDLES, handles, 0);
            }
            return handles;
        }
    }

    @TruffleBoundary
    public synchronized long toNativeHandle(DynamicObject object) {
        // Objects are looked up by identity, so two equal but distinct objects get distinct
        // handles. Asking again for an object gives back the same handle.
        final Long handle = handlesOfObjects.get(object);
        if (handle != null) {
            return handle;
        }
        lastHandle += HANDLE_STEP;
        handlesOfObjects.put(object, lastHandle);
        objectsOfHandles.put(lastHandle, object);
        return lastHandle;
    }

    /** The object of a handle, or null if no object has it. */
    @TruffleBoundary
    public synchronized DynamicObject fromNativeHandle(long handle) {
        // Null for 0, for a number that is not a multiple of 8, and for one above lastHandle.
        return objectsOfHandles.get(handle);
    }

}
