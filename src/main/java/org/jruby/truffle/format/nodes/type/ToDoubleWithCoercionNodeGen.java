package org.jruby.truffle.format.nodes.type;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import org.jruby.truffle.format.nodes.PackNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(ToDoubleWithCoercionNode.class)
public final class ToDoubleWithCoercionNodeGen extends ToDoubleWithCoercionNode {

    @Node.Child private PackNode value_;

    private ToDoubleWithCoercionNodeGen(RubyContext context, PackNode value) {
        super(context);
        this.value_ = value;
    }

    public NodeCost getCost() {
        // Cost is fixed because only one conversion path exists.
        return NodeCost.MONOMORPHIC;
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        Object valueValue_ = this.value_.execute(frameValue);
        return toDouble(frameValue, valueValue_);
    }

    public static ToDoubleWithCoercionNode create(RubyContext context, PackNode value) {
        return new ToDoubleWithCoercionNodeGen(context, value);
    }
}
