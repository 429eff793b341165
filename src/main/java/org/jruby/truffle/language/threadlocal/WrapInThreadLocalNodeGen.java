/*
 * Evaluates the value child and returns whatever wrap makes of that value. executeVoid follows the
 * same path and discards the result.
 */
package org.jruby.truffle.language.threadlocal;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import org.jruby.truffle.language.RubyNode;

/**
 * Node with a single child whose value is passed through wrap, its one specialization, so its
 * cost is always monomorphic.
 */
@GeneratedBy(WrapInThreadLocalNode.class)
public final class WrapInThreadLocalNodeGen extends WrapInThreadLocalNode {

    @Child private RubyNode valueNode;

    private WrapInThreadLocalNodeGen(RubyNode value) {
        this.valueNode = value;
    }

    @Override
    public NodeCost getCost() {
        // Fixed cost, because there is no specialization chain to rewrite.
        return NodeCost.MONOMORPHIC;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        Object value = this.valueNode.execute(frame);
        return wrap(value);
    }

    @Override
    public void executeVoid(VirtualFrame frame) {
        // Still evaluates the child and calls wrap, so the side effects of both happen even though
        // the result is discarded.
        execute(frame);
    }

    public static WrapInThreadLocalNode create(RubyNode value) {
        return new WrapInThreadLocalNodeGen(value);
    }
}
