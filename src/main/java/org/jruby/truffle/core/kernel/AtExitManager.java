package org.jruby.truffle.core.kernel;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.core.VMPrimitiveNodes;
import org.jruby.truffle.core.objectspace.FinalizerManager;
import org.jruby.truffle.core.proc.ProcOperations;
import org.jruby.truffle.language.control.RaiseException;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The blocks registered with {@code at_exit} in a context. They run once, when the context is
 * disposed (the program ends), the last registered first; the ones registered as "always" (the
 * core library's own) run after the program's. Then the finalizers still defined run.
 */
public final class AtExitManager {

    /**
     * Weak keys let a disposed, unreachable context drop its manager. WeakHashMap is not
     * thread-safe, hence the lock in get.
     */
    private static final Map<RubyContext, AtExitManager> MANAGERS = new WeakHashMap<>();

    private final Deque<DynamicObject> runOnExit = new ArrayDeque<>();
    private final Deque<DynamicObject> runOnExitAlways = new ArrayDeque<>();

    @TruffleBoundary
    public static AtExitManager get(RubyContext context) {
        synchronized (MANAGERS) {
            return MANAGERS.computeIfAbsent(context, c -> new AtExitManager());
        }
    }

    @TruffleBoundary
    public synchronized void add(DynamicObject block, boolean always) {
        if (always) {
            // Used as stacks: push and pop make the last registered block run first.
            runOnExitAlways.push(block);
        } else {
            runOnExit.push(block);
        }
    }

    /** The blocks not run yet. */
    @TruffleBoundary
    public synchronized List<DynamicObject> getBlocks() {
        // In running order: program blocks, last registered first, then the always ones.
        final List<DynamicObject> blocks = new ArrayList<>(runOnExit);
        blocks.addAll(runOnExitAlways);
        return blocks;
    }

    /**
     * Runs every registered block once. An exception a block raises (not exit's SystemExit) is
     * printed to the context's error stream, and the next block runs. The status that the last
     * block calling exit gave, which the process ends with; null if none did.
     */
    @TruffleBoundary
    public static Integer runAtExitHooks(RubyContext context) {
        final AtExitManager manager = get(context);
        Integer exitStatus = null;
        DynamicObject block;
        // next is asked each time, so a block registered by a running at_exit block runs too,
        // before the older ones left.
        while ((block = manager.next()) != null) {
            try {
                ProcOperations.rootCall(block);
            } catch (RaiseException e) {
                // A non-null status marks exit's SystemExit: recorded rather than printed, a later
                // exit overriding it.
                final Integer status = VMPrimitiveNodes.systemExitStatus(context, e.getException());
                if (status == null) {
                    context.getBacktraceFormatter().printTopLevelException(e.getException(), context.getErr());
                } else {
                    exitStatus = status;
                }
            } catch (VMPrimitiveNodes.ExitException e) {
                // exit inside an at_exit block ends that block; the others still run
            }
        }
        // Finalizers run only after every at_exit block, including the always ones.
        FinalizerManager.runAllFinalizers(context);
        return exitStatus;
    }

    private synchronized DynamicObject next() {
        // Program blocks are all drained before any always block.
        if (!runOnExit.isEmpty()) {
            return runOnExit.pop();
        }
        return runOnExitAlways.isEmpty() ? null : runOnExitAlways.pop();
    }

}
