/*
 * Evaluates its one child expression and passes the value to the inherited
 * assertCompilationConstant, returning whatever that method returns. The constructor is private,
 * so instances come only from the static create method. executeVoid runs the same path and drops
 * the result, and getCost always reports MONOMORPHIC because there is a single execution path.
 */
package org.jruby.truffle.nodes.debug;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.RubyContext;

@GeneratedBy(AssertConstantNode.class)
public final class AssertConstantNodeGen extends AssertConstantNode {

    @Node.Child private RubyNode value;

    private AssertConstantNodeGen(RubyContext context, SourceSection sourceSection, RubyNode value) {
        super(context, sourceSection);
        this.value = value;
    }

    @Override
    public NodeCost getCost() {
        return NodeCost.MONOMORPHIC;
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        // The child runs on every execution, so any side effects it has happen before the
        // assertion is checked.
        Object value_ = this.value.execute(frameValue);
        return assertCompilationConstant(value_);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        execute(frameValue);
        return;
    }

    public static AssertConstantNode create(RubyContext context, SourceSection sourceSection, RubyNode value) {
        return new AssertConstantNodeGen(context, sourceSection, value);
    }
}
