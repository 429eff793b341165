/*
 * Returns the thread-locals object of the thread running this node, asking the context's thread
 * manager for both. With a cache limit of one, the first thread to run the node is remembered
 * together with its thread-locals object. Once a different thread runs it, the uncached path
 * replaces the cached one and asks the thread manager on every execution.
 */
package org.jruby.truffle.language.threadlocal;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.language.RubyNode;

/**
 * The object holding the current thread's thread-local variables ({@code Thread.current[:x]},
 * thread-local globals). Create with {@code ThreadLocalObjectNodeGen.create()}.
 */
public abstract class ThreadLocalObjectNode extends RubyNode {

    /**
     * Only one thread can be cached. A second thread moves the node permanently to the uncached
     * path.
     */
    protected static final int CACHE_LIMIT = 1;

    public abstract DynamicObject executeDynamicObject(VirtualFrame frame);

    /**
     * The guard compares thread objects by identity. The cached thread-locals object is reused for
     * as long as that thread is the one running.
     */
    @Specialization(guards = "cachedThread == getCurrentThread(frame)", limit = "getCacheLimit()")
    protected DynamicObject getThreadLocalObjectCached(VirtualFrame frame,
                                                       @Cached("getCurrentThread(frame)") DynamicObject cachedThread,
                                                       @Cached("getThreadLocals(cachedThread)") DynamicObject cachedThreadLocals) {
        return cachedThreadLocals;
    }

    @Specialization(contains = "getThreadLocalObjectCached")
    protected DynamicObject getThreadLocalObjectUncached(VirtualFrame frame) {
        return getThreadLocals(getCurrentThread(frame));
    }

    /**
     * The thread comes from the thread manager, not from the frame, which this method does not
     * read.
     */
    protected DynamicObject getCurrentThread(VirtualFrame frame) {
        return getContext().getThreadManager().getCurrentThread();
    }

    protected DynamicObject getThreadLocals(DynamicObject thread) {
        return getContext().getThreadManager().getThreadLocals(thread);
    }

    protected int getCacheLimit() {
        return CACHE_LIMIT;
    }

}
