package org.jruby.truffle.core.format.convert;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import org.jruby.truffle.core.format.FormatNode;

@GeneratedBy(ToDoubleWithCoercionNode.class)
public final class ToDoubleWithCoercionNodeGen extends ToDoubleWithCoercionNode {

    @Child private FormatNode value_;

    private ToDoubleWithCoercionNodeGen(FormatNode value) {
        this.value_ = value;
    }

    @Override
    public NodeCost getCost() {
        // The cost is fixed, because there is only one execution path and nothing is rewritten.
        return NodeCost.MONOMORPHIC;
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        Object valueValue_ = this.value_.execute(frameValue);
        return toDouble(frameValue, valueValue_);
    }
    public static ToDoubleWithCoercionNode create(FormatNode value) {
        return new ToDoubleWithCoercionNodeGen(value);
    }
}
