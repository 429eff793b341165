/*
 * Leaf node with no children: execute returns whatever the inherited assertNotCompiled method
 * returns, and executeVoid runs the same call and discards the value. Instances come only from the
 * static create method, and the cost is fixed at MONOMORPHIC since nothing is specialized.
 */
package org.jruby.truffle.nodes.debug;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.RubyContext;

@GeneratedBy(AssertNotCompiledNode.class)
public final class AssertNotCompiledNodeGen extends AssertNotCompiledNode {

    private AssertNotCompiledNodeGen(RubyContext context, SourceSection sourceSection) {
        super(context, sourceSection);
    }

    @Override
    public NodeCost getCost() {
        return NodeCost.MONOMORPHIC;
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return assertNotCompiled();
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        execute(frameValue);
        return;
    }

    public static AssertNotCompiledNode create(RubyContext context, SourceSection sourceSection) {
        return new AssertNotCompiledNodeGen(context, sourceSection);
    }
}
