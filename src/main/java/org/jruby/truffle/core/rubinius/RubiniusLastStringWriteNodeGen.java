/*
 * Node that evaluates its one child and hands the value to lastStringWrite, returning that result.
 * It has no specializations, so it always reports MONOMORPHIC cost. Instances come only from
 * create because the constructor is private.
 */
package org.jruby.truffle.core.rubinius;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import org.jruby.truffle.language.RubyNode;

@GeneratedBy(RubiniusLastStringWriteNode.class)
public final class RubiniusLastStringWriteNodeGen extends RubiniusLastStringWriteNode {

    @Node.Child private RubyNode value_;

    private RubiniusLastStringWriteNodeGen(RubyNode value) {
        this.value_ = value;
    }

    @Override
    protected RubyNode getValue() {
        return value_;
    }

    @Override
    public NodeCost getCost() {
        return NodeCost.MONOMORPHIC;
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        Object valueValue_ = this.value_.execute(frameValue);
        return lastStringWrite(valueValue_);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        // The write still happens; only its result is discarded.
        execute(frameValue);
        return;
    }

    public static RubiniusLastStringWriteNode create(RubyNode value) {
        return new RubiniusLastStringWriteNodeGen(value);
    }
}
