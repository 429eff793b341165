package org.jruby.truffle.language.yield;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DirectCallNode;
import com.oracle.truffle.api.nodes.Node;

/** The direct call of one block call target, as {@link CallBlockNode} caches it. */
public class CallNodeWrapperNode extends Node {

    /**
     * It is a child, so the direct call node is adopted under the caching node and rewritten with
     * it.
     */
    @Child private DirectCallNode callNode;

    public CallNodeWrapperNode(DirectCallNode callNode) {
        this.callNode = callNode;
    }

    public Object call(VirtualFrame frame, Object[] arguments) {
        return callNode.call(frame, arguments);
    }

}
