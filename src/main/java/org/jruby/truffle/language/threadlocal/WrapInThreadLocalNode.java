package org.jruby.truffle.language.threadlocal;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import org.jruby.truffle.language.RubyNode;

/**
 * Gives its child's value wrapped in a new {@link ThreadLocalObject} (set for the current thread).
 * Create with {@code WrapInThreadLocalNodeGen.create(valueNode)}.
 */
@NodeChild(value = "value", type = RubyNode.class)
public abstract class WrapInThreadLocalNode extends RubyNode {

    /**
     * Every execution creates a new ThreadLocalObject. Its creation and set() stay out of compiled
     * code.
     */
    @TruffleBoundary
    @Specialization
    protected ThreadLocalObject wrap(Object value) {
        return ThreadLocalObject.wrap(getContext(), value);
    }

}
