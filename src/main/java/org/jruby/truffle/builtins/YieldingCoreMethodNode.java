/*
 * Base for core method nodes that call the block passed to them. One YieldNode child serves every
 * yield the node makes. yieldIsTruthy runs the block and applies the core library's truthiness
 * test to its result.
 */
package org.jruby.truffle.builtins;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.yield.YieldNode;

/**
 * The base of core method nodes that call their block: {@link #yield} calls it.
 */
public abstract class YieldingCoreMethodNode extends CoreMethodArrayArgumentsNode {

    /**
     * Created with the node and kept as an adopted child, so all calls from this node go through
     * the same dispatcher.
     */
    @Child private YieldNode dispatchNode = new YieldNode();

    public YieldingCoreMethodNode() {
    }

    public YieldingCoreMethodNode(RubyContext context, SourceSection sourceSection) {
        super(context, sourceSection);
    }

    public Object yield(VirtualFrame frame, DynamicObject block, Object... arguments) {
        return dispatchNode.dispatch(frame, block, arguments);
    }

    public boolean yieldIsTruthy(VirtualFrame frame, DynamicObject block, Object... arguments) {
        return coreLibrary().isTruthy(yield(frame, block, arguments));
    }

}
