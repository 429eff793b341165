/*
 * Evaluates one child expression and passes its value to lastStringWrite, returning whatever that
 * call returns. Nodes are built only through create because the constructor is private, and
 * getValue exposes the child.
 */
package org.jruby.truffle.nodes.rubinius;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(RubiniusLastStringWriteNode.class)
public final class RubiniusLastStringWriteNodeGen extends RubiniusLastStringWriteNode {

    @Node.Child
    private RubyNode value_;

    private RubiniusLastStringWriteNodeGen(RubyContext context, SourceSection sourceSection, RubyNode value) {
        super(context, sourceSection);
        this.value_ = value;
    }

    @Override
    protected RubyNode getValue() {
        return value_;
    }

    @Override
    public NodeCost getCost() {
        // Reported as MONOMORPHIC on every call because the node has only one execution path.
        return NodeCost.MONOMORPHIC;
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        Object valueValue_ = this.value_.execute(frameValue);
        return lastStringWrite(valueValue_);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        // Runs the full execution and drops the result, so the write still takes place.
        execute(frameValue);
    }

    public static RubiniusLastStringWriteNode create(RubyContext context, SourceSection sourceSection, RubyNode value) {
        return new RubiniusLastStringWriteNodeGen(context, sourceSection, value);
    }
}
