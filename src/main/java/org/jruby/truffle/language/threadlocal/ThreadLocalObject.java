package org.jruby.truffle.language.threadlocal;

import org.jruby.truffle.RubyContext;

/**
 * A value with one slot per thread (globals such as {@code $_} and {@code $~} that each thread
 * sees on its own). A thread that has not set it sees nil.
 */
public class ThreadLocalObject extends ThreadLocal<Object> {

    private final RubyContext context;

    public ThreadLocalObject(RubyContext context) {
        this.context = context;
    }

    /** A thread-local object whose slot for the current thread holds {@code value}. */
    public static ThreadLocalObject wrap(RubyContext context, Object value) {
        final ThreadLocalObject threadLocal = new ThreadLocalObject(context);
        // The value is set only for the calling thread. Every other thread still sees nil.
        threadLocal.set(value);
        return threadLocal;
    }

    @Override
    protected Object initialValue() {
        // Each thread's first get() goes through this, so a thread that never set a value sees
        // Ruby nil, not Java null.
        return context.getCoreLibrary().getNilObject();
    }

}
