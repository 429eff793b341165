package org.jruby.truffle.core.thread;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.HiddenKey;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.core.CoreLibrary;

/**
 * The context's threads. So far: the Thread object of the running Java thread with its
 * thread-local variables, and {@link #runUntilResult}, which runs an action that may block,
 * retrying it when the Java thread is interrupted while waiting. (Thread creation, the Thread
 * layout and interrupts belong to the concurrency part.)
 */
public class ThreadManager {

    /** Hidden field of a thread object holding its thread-local variables object. */
    private static final HiddenKey THREAD_LOCALS_IDENTIFIER = new HiddenKey("threadLocals");

    private final RubyContext context;
    private final ThreadLocal<DynamicObject> currentThread = new ThreadLocal<>();

    public ThreadManager(RubyContext context) {
        this.context = context;
    }

    /**
     * The Ruby Thread object of the running Java thread, made on first use (an instance of Thread
     * with a fresh thread-locals object).
     */
    @TruffleBoundary
    public DynamicObject getCurrentThread() {
        DynamicObject thread = currentThread.get();
        if (thread == null) {
            final CoreLibrary coreLibrary = context.getCoreLibrary();
            thread = Layouts.BASIC_OBJECT.createBasicObject(Layouts.CLASS.getInstanceFactory(coreLibrary.getThreadClass()));
            thread.define(THREAD_LOCALS_IDENTIFIER,
                    Layouts.BASIC_OBJECT.createBasicObject(Layouts.CLASS.getInstanceFactory(coreLibrary.getObjectClass())), 0);
            currentThread.set(thread);
        }
        return thread;
    }

    /** The object holding a thread's thread-local variables (as instance variables). */
    @TruffleBoundary
    public DynamicObject getThreadLocals(DynamicObject thread) {
        return (DynamicObject) thread.get(THREAD_LOCALS_IDENTIFIER);
    }

    public interface BlockingAction<T> {
        T block() throws InterruptedException;
    }

    /** Runs {@code action} until it returns without being interrupted; its result. */
    @TruffleBoundary
    public <T> T runUntilResult(Node currentNode, BlockingAction<T> action) {
        while (true) {
            try {
                return action.block();
            } catch (InterruptedException e) {
                // Interrupted while waiting: try again
            }
        }
    }

}
