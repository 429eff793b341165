package org.jruby.truffle.language.methods;

import com.oracle.truffle.api.CallTarget;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DirectCallNode;
import com.oracle.truffle.api.nodes.IndirectCallNode;
import org.jruby.truffle.language.RubyNode;

/**
 * Calls an {@link InternalMethod} with frame arguments made by
 * {@link org.jruby.truffle.language.RubyArguments#pack} (self, block and arguments in there):
 * direct calls for the first call targets seen, then indirect calls.
 * Create with {@code CallInternalMethodNodeGen.create(null, new RubyNode[] {})} and call {@link #executeCallMethod}.
 */
@NodeChildren({ @NodeChild("method"), @NodeChild(value = "arguments", type = RubyNode[].class) })
public abstract class CallInternalMethodNode extends RubyNode {

    // Up to 8 distinct call targets each get a direct call node; a ninth moves the node to
    // indirect calls.
    protected static final int CACHE_LIMIT = 8;

    public abstract Object executeCallMethod(VirtualFrame frame, InternalMethod method, Object[] frameArguments);

    // Keyed on the call target, not the InternalMethod, so copies made by withName or
    // withVisibility share one cache entry.
    @Specialization(guards = "method.getCallTarget() == cachedCallTarget", limit = "getCacheLimit()")
    protected Object callMethodCached(VirtualFrame frame, InternalMethod method, Object[] frameArguments,
                                      @Cached("method.getCallTarget()") CallTarget cachedCallTarget,
                                      @Cached("create(cachedCallTarget)") DirectCallNode callNode) {
        return callNode.call(frame, frameArguments);
    }

    // Once the uncached form is in use, the cached entries are dropped and every call goes through
    // the indirect node.
    @Specialization(contains = "callMethodCached")
    protected Object callMethodUncached(VirtualFrame frame, InternalMethod method, Object[] frameArguments,
                                        @Cached("create()") IndirectCallNode indirectCallNode) {
        return indirectCallNode.call(frame, method.getCallTarget(), frameArguments);
    }

    protected int getCacheLimit() {
        return CACHE_LIMIT;
    }

}
