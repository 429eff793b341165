package org.jruby.truffle.core.objectspace;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.core.VMPrimitiveNodes;
import org.jruby.truffle.language.control.RaiseException;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The finalizers of a context ({@code ObjectSpace.define_finalizer}). Each is called with the
 * object's id once the garbage collector has freed the object, at the next {@code GC.start}, or
 * when the program ends for the objects still alive then. Finalizers run on the program's own
 * thread, never in the middle of other Ruby code.
 */
public final class FinalizerManager {

    /**
     * Keyed weakly by context so that a manager does not keep an ended context alive. get locks
     * this map, since a WeakHashMap is not thread-safe.
     */
    private static final Map<RubyContext, FinalizerManager> MANAGERS = new WeakHashMap<>();

    /**
     * Enqueued on the manager's queue once its object is collected. It keeps the object's id, not
     * the object, so finalizers can still be given the id afterwards.
     */
    private static final class FinalizerReference extends WeakReference<DynamicObject> {

        private final Object objectId;
        private final List<Object> finalizers = new ArrayList<>();

        FinalizerReference(DynamicObject object, Object objectId, ReferenceQueue<DynamicObject> queue) {
            super(object, queue);
            this.objectId = objectId;
        }

    }

    /**
     * Weak because the manager is a value in MANAGERS: a strong link back to its key would keep
     * that key from ever leaving the WeakHashMap.
     */
    private final WeakReference<RubyContext> contextReference;
    private final ReferenceQueue<DynamicObject> queue = new ReferenceQueue<>();
    /**
     * Keyed weakly so that registering a finalizer does not keep the object alive.
     */
    private final Map<DynamicObject, FinalizerReference> references = new WeakHashMap<>();
    /**
     * Holds each reference strongly until it has run, because a WeakReference that is itself
     * unreachable is never enqueued. Leaving this map is what marks a reference as run.
     */
    private final Map<FinalizerReference, Boolean> pending = new IdentityHashMap<>();

    private FinalizerManager(RubyContext context) {
        this.contextReference = new WeakReference<>(context);
    }

    @TruffleBoundary
    public static FinalizerManager get(RubyContext context) {
        synchronized (MANAGERS) {
            return MANAGERS.computeIfAbsent(context, FinalizerManager::new);
        }
    }

    /** Adds a finalizer (anything that responds to call) of the object. */
    @TruffleBoundary
    public synchronized void addFinalizer(DynamicObject object, Object finalizer) {
        FinalizerReference reference = references.get(object);
        if (reference == null) {
            // The id is read now, while the object still exists. There is one reference per
            // object, and its finalizers run in the order they were added.
            reference = new FinalizerReference(object, contextReference.get().send(object, "object_id", null), queue);
            references.put(object, reference);
            pending.put(reference, true);
        }
        reference.finalizers.add(finalizer);
    }

    /** Removes all the finalizers of the object. */
    @TruffleBoundary
    public synchronized void removeFinalizers(DynamicObject object) {
        final FinalizerReference reference = references.remove(object);
        if (reference != null) {
            // Once a reference is out of pending, run() skips it even if the collector enqueues it
            // later.
            pending.remove(reference);
        }
    }

    /** The finalizers not run yet (they are roots of the object graph). */
    @TruffleBoundary
    public synchronized List<Object> getFinalizers() {
        final List<Object> finalizers = new ArrayList<>();
        for (FinalizerReference reference : pending.keySet()) {
            finalizers.addAll(reference.finalizers);
        }
        return finalizers;
    }

    /** Runs the finalizers of the objects the garbage collector has freed. */
    @TruffleBoundary
    public static void runPendingFinalizers(RubyContext context) {
        final FinalizerManager manager = get(context);
        Reference<? extends DynamicObject> reference;
        // poll never blocks; the loop stops as soon as the queue is empty.
        while ((reference = manager.queue.poll()) != null) {
            manager.run((FinalizerReference) reference);
        }
    }

    /** Runs every finalizer still defined (the program ends). */
    @TruffleBoundary
    public static void runAllFinalizers(RubyContext context) {
        final FinalizerManager manager = get(context);
        // Iterates a copy, so finalizers that add or remove finalizers do not disturb the loop.
        for (FinalizerReference reference : manager.takeAll()) {
            manager.run(reference);
        }
    }

    private synchronized List<FinalizerReference> takeAll() {
        return new ArrayList<>(pending.keySet());
    }

    private void run(FinalizerReference reference) {
        final RubyContext context = contextReference.get();
        final List<Object> finalizers;
        synchronized (this) {
            // Removing the reference from pending under the lock lets only one caller run it, even
            // when runPendingFinalizers and runAllFinalizers race.
            if (pending.remove(reference) == null) {
                return;
            }
            finalizers = new ArrayList<>(reference.finalizers);
            reference.finalizers.clear();
        }
        // Called outside the lock, because finalizers run Ruby code that may call back into this
        // manager.
        for (Object finalizer : finalizers) {
            try {
                context.send(finalizer, "call", null, reference.objectId);
            } catch (RaiseException e) {
                if (VMPrimitiveNodes.systemExitStatus(context, e.getException()) == null) {
                    context.getBacktraceFormatter().printTopLevelException(e.getException(), context.getErr());
                }
            } catch (VMPrimitiveNodes.ExitException e) {
                // exit in a finalizer ends that finalizer only
            }
        }
    }

}
